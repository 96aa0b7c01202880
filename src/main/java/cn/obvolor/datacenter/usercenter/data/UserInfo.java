package cn.obvolor.datacenter.usercenter.data;

/**
 * Account returned by the user center (activate, change or reset password).
 */
public class UserInfo {
    public String appType;
    public String nubeNumber;
    public String mobile;
    public String uid;
}
