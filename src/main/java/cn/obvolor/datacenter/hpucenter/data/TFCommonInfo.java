package cn.obvolor.datacenter.hpucenter.data;

/**
 * Reply data filled by HPUCreateTftm.
 */
public class TFCommonInfo {
    public String tfId;
}
