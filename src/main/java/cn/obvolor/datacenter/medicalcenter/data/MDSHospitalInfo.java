package cn.obvolor.datacenter.medicalcenter.data;

/**
 * Reply data filled by MDSAppGetHospitals, MDSAppSearchHospitals.
 */
public class MDSHospitalInfo {
    public String hospitalId;
    public String hospitalName;
}
