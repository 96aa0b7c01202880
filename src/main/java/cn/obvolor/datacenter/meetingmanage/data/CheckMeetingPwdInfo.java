package cn.obvolor.datacenter.meetingmanage.data;

/**
 * Meeting password check result (CheckMeetingPwd): rc 0 means the password matches, rd is the server's text.
 */
public class CheckMeetingPwdInfo {
    public int rc;
    public String rd;
}
