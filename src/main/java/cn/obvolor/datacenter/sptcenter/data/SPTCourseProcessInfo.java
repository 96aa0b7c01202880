package cn.obvolor.datacenter.sptcenter.data;

/**
 * Reply data filled by SPTGetAllCourseProcessList, SPTGetAnyCourseProcess, SPTGetAuditedLogsOfWorkTask, SPTGetClinicalAuditLogList, SPTGetClinicalLogList, SPTGetDiseaseAuditLogList, SPTGetDiseaseLogList, SPTGetWorkTaskLogs, SPTNoramlLogListInfo.
 */
public class SPTCourseProcessInfo {
    public String courseid;
    public String courseName;
    public String finishedCount;
    public String totalNeedCount;
    public String auditNum;
}
