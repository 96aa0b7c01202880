package cn.obvolor.datacenter.OlsCenter.data;

/**
 * Reply data filled by GetPackageInfo.
 */
public class ResponsePackageInfo {
    public int upgradeFlg;
    public String name;
    public String version;
    public String url;
    public String sha1;
}
