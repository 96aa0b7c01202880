package cn.obvolor.datacenter.hpucenter.data;

/**
 * Reply data filled by HPUGetTransferDeps.
 */
public class TFdepInfo {
    public String id;
    public String name;
}
