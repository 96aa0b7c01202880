package cn.obvolor.datacenter.globalCare.data;

/**
 * Reply data filled by GlobalGetUserInfo.
 */
public class GlobalUserInfo {
    public String nube;
    public String nickName;
    public String mobile;
    public String headUrl;
    public String areaCode;
}
