package cn.obvolor.datacenter.sptcenter.data;

/**
 * Reply data filled by MDSGetUserInfo, MDSappLogin, SPTGetBaseList, SPTGetUserInfo, SPTInfo.
 */
public class SPTBaseInfo {
    public String baseId;
    public String baseName;
    public String showName;
    public String associationName;
    public String associationId;
}
