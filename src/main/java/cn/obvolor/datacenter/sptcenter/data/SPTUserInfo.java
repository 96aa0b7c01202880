package cn.obvolor.datacenter.sptcenter.data;

/**
 * Reply data filled by SPTGetUserInfo.
 */
public class SPTUserInfo {
    public String num;
    public String trainDate;
}
