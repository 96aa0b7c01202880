package cn.obvolor.datacenter.medicalcenter.data;

/**
 * Reply data filled by MDSAppGetProvinces.
 */
public class MDSProviceInfo {
    public String proviceId;
    public String proviceName;
}
