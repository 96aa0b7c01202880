package cn.obvolor.datacenter.jhycenter.data;

/**
 * Reply data filled by JHYappJIGetMCUrl.
 */
public class JHYVipInfo {
    public String memberCenterUrl;
}
