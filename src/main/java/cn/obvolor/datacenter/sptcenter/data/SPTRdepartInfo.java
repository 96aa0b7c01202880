package cn.obvolor.datacenter.sptcenter.data;

/**
 * Reply data filled by SPTCourseInfo, SPTGetOutDepartList, SPTGetRotaryDeparts.
 */
public class SPTRdepartInfo {
    public String deptId;
    public String deptName;
}
