package cn.obvolor.datacenter.hpucenter.data;

/**
 * Reply data filled by HPUGetTfScheduls, TFSchedInfo.
 */
public class TFSectionInfo {
    public String id;
    public String name;
}
