package cn.obvolor.datacenter.medicalcenter.data;

/**
 * Reply data filled by MDSAppGetDepartments, MDSAppSearchDepartments, MDSDepartmentInfoA.
 */
public class MDSDepartmentInfoB {
    public String departmentId;
    public String departmentName;
}
