/*
 * One log entry held entirely as strings: the ids id, logId, subjectId and log_user_info_id, the
 * names of student, patient, disease, course, role and department, plus auditTime, taskType and
 * the status flags logStaus, isChecked and nowAudit.
 */
package cn.obvolor.datacenter.sptcenter.data;

/**
 * Reply data filled by SPTGetAuditedLogsOfWorkTask, SPTGetClinicalAuditLogList, SPTGetClinicalLogList, SPTGetDiseaseAuditLogList, SPTGetDiseaseLogList, SPTGetOtherTaskAuditLogList, SPTGetOtherTaskLogList, SPTGetWaittingAuditLogList, SPTGetWorkTaskLogs, SPTNoramlLogListInfo.
 */
public class SPTNoramlInfo {
    public String auditTime;
    public String diseaseName;
    public String roleName;
    public String patientName;
    public String name;
    public String id;
    public String logStaus;
    public String subjectId;
    public String log_user_info_id;
    public String courseName;
    public String logId;
    public String studentName;
    public String isChecked;
    public String nowAudit;
    public String taskType;
    public String departName;
}
