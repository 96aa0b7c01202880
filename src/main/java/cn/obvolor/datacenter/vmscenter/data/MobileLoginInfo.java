/*
 * Holds one logged-in account's profile, enterprise details and meeting keys and tokens as public
 * fields, with authtype and platform as ints. A few getters and setters sit beside the fields and
 * touch only nickname, email, meetingnube, token and headUrl.
 */
package cn.obvolor.datacenter.vmscenter.data;

/**
 * The logged-in VMS account (VmsMobileLogin internal/usergroup/login), also kept in the login cache
 * by AccountManager.
 */
public class MobileLoginInfo {
    public String nickname;
    public String nubernum;
    public String email;
    public String mobile;
    public String headUrl;
    public String userid;
    public String meetingnube;
    public String meetingappkey;
    public String token;
    public int authtype;
    public String enterpriseName;
    public String appid;
    public String enterpriseappkey;
    public String groupId;
    /**
     * meetingtimestamp is a String like the other meeting fields, not a number.
     */
    public String meetingtoken;
    public String meetingtimestamp;
    public String meetingversion;
    public int platform;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getEmail() {
        return email;
    }

    public String getMeetingnube() {
        return meetingnube;
    }

    public String getToken() {
        return token;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }
}
