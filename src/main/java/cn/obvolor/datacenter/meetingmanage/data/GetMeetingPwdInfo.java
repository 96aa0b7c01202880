package cn.obvolor.datacenter.meetingmanage.data;

/**
 * Result of GetMeetingPwd.
 */
public class GetMeetingPwdInfo {
    public String meetingPwd;
}
