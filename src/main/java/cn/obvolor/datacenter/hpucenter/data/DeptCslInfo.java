package cn.obvolor.datacenter.hpucenter.data;

import java.util.ArrayList;

/**
 * Reply data filled by DepCslInfo, HPUGetListcslsBydate.
 */
public class DeptCslInfo {
    public String deptId;
    public String deptName;
    public ArrayList<CslRangeInfo> rangeInfos = new ArrayList<>();
}
