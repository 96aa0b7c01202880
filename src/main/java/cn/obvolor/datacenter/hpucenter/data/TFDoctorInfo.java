package cn.obvolor.datacenter.hpucenter.data;

/**
 * Reply data filled by HPUGetTfScheduls, TFSchedInfo.
 */
public class TFDoctorInfo {
    public String id;
    public String name;
}
