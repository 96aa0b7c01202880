package cn.obvolor.datacenter.hpucenter.instant.data;

/**
 * Reply data filled by DeptDoctorList, HPUGetDeptDoctorList.
 */
public class DeptDoctorInfo {
    public String id;
    public String name;
    public String headThumUrl;
    public String nube;
}
