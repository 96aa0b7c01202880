package cn.obvolor.datacenter.hpucenter.data;

/**
 * Reply data filled by HPUGetTriageDoctorList, HPUGetTriageInfo.
 */
public class TriageDoctorInfo {
    public String id;
    public String name;
    public String professional;
    public String headThumUrl;
    public String nubeNumber;
}
