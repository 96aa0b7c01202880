package cn.obvolor.datacenter.hpucenter.data;

import java.util.ArrayList;

/**
 * One range of the triage list (HPUGetTriageList) with its triage requests.
 */
public class TriageListInfo {
    public String rangeNumber;
    public ArrayList<RequestInfo> requestInfos = new ArrayList<>();
}
