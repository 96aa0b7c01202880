package cn.obvolor.datacenter.cases.data;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply data filled by CaseGetMyDraftCaseList.
 */
public class DraftCaseData {
    public int existFlg;
    public List<CaseData> caseDataList = new ArrayList<>();
}
