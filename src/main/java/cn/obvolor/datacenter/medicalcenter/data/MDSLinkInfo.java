/*
 * One link entry with a name, url, icon and privilege fields; the flags privilegeFlg and refuseFlg
 * are kept as strings.
 */
package cn.obvolor.datacenter.medicalcenter.data;

/**
 * Reply data filled by MDSGetLinkList.
 */
public class MDSLinkInfo {
    public String name;
    public String subName;
    public String url;
    public String createTime;
    public String privilegeFlg;
    public String privilegeTip;
    public String privilegeNube;
    public String showIcon;
    public String refuseFlg;
}
