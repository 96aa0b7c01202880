package cn.obvolor.datacenter.medicalcenter.data;

/**
 * Reply data filled by MDSGetSchoolList.
 */
public class MDSSchoolInfo {
    public String id;
    public String name;
    public String district;
}
