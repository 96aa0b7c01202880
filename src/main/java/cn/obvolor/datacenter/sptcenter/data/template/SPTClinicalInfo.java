package cn.obvolor.datacenter.sptcenter.data.template;

/**
 * Reply data filled by SPTGetClinicalList.
 */
public class SPTClinicalInfo {
    public String clinicalName;
    public String clinicalId;
}
