package cn.obvolor.datacenter.sptcenter.data;

/**
 * Reply data filled by SPTGetOtherTaskAuditProcessList.
 */
public class SPTTaskAuditProcessInfo {
    public String taskType;
    public String taskName;
    public String totalCount;
}
