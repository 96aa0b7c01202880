package cn.obvolor.datacenter.sptcenter.data;

/**
 * Reply data filled by SPTGetSrList.
 */
public class SPTSrInfo {
    public String researchId;
    public String researchName;
    public String hasTemp;
}
