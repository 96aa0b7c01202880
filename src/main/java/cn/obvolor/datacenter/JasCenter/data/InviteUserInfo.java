package cn.obvolor.datacenter.JasCenter.data;

/**
 * Reply data filled by GetInviteList.
 */
public class InviteUserInfo {
    public String name;
    public String mobile;
    public String state;
}
