package cn.obvolor.datacenter.meetingmanage.data;

/**
 * Meeting created by CreateMeeting: its id and the host's phone id.
 */
public class MeetingInfo {
    public String meetingId;
    public String adminPhoneId;
}
