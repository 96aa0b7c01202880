package cn.obvolor.datacenter.vmscenter.data;

/**
 * All fields start null. id is kept as a String, not a number.
 */
public class VmsUserInfo {
    //账号ID
    public String id;
    //手机号
    public String mobile;
    //昵称
    public String nickname;
    //部门名称
    public String depname;
    //头像URL
    public String headurl;
    //会议号
    public String meetingnube;
}
