package cn.obvolor.datacenter.meetingmanage.data;

/**
 * Result of ResetMeetingPwd: rc and rd as the server sends them.
 */
public class ResetMeetingPwdInfo {
    public int rc;
    public String rd;
}
