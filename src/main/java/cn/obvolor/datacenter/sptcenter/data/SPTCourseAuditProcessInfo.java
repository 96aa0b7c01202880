package cn.obvolor.datacenter.sptcenter.data;

/**
 * Reply data filled by SPTGetAllCourseAuditProcessList.
 */
public class SPTCourseAuditProcessInfo {
    public String courseid;
    public String courseName;
    public String finishedCount;
}
