package cn.obvolor.datacenter.meetingmanage.data;

/**
 * Result of CheckHasMeetingPwd: whether the meeting has a password (1 yes) and its host.
 */
public class CheckHasMeetingPwdInfo {
    public int hasMeetingPwd;
    public String meetingHost;
}
