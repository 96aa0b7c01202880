package cn.obvolor.datacenter.sptcenter.data;

/**
 * Reply data filled by SPTGetOtherTaskAuditLogList, SPTGetOtherTaskLogList, SPTGetOtherTaskProcessList, SPTNoramlLogListInfo.
 */
public class SPTTaskProcessInfo {
    public String finishedCount;
    public String totalNeedCount;
    public String taskName;
    public String taskType;
}
