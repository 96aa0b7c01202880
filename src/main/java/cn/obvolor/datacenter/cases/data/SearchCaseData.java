package cn.obvolor.datacenter.cases.data;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply data filled by CaseSearchCaseList.
 */
public class SearchCaseData {
    public int existFlg;
    public List<CaseData> caseDataList = new ArrayList<>();
}
