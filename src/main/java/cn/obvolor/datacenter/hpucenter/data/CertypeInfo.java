package cn.obvolor.datacenter.hpucenter.data;

/**
 * Reply data filled by HPUGetlisrcards.
 */
public class CertypeInfo {
    public String cerType;
    public String cerName;
}
