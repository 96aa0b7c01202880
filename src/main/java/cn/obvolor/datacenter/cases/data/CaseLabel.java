package cn.obvolor.datacenter.cases.data;

/**
 * Reply data filled by CaseGetLabelList.
 */
public class CaseLabel {
    public String id;
    public String name;
}
