package cn.obvolor.datacenter.meetingmanage.data;

/**
 * Live (ZB) invitation of a meeting: SMS text, picture and live address.
 */
public class MeetingZBInvitationInfo {
    public String invitationSMS;
    public String meetingPictureURL;
    public String zbURL;

    @Override
    public String toString() {
        return "MeetingZBInvitationInfo [invitationSMS=" + invitationSMS + ", meetingPictureURL=" + meetingPictureURL
                + ", zbURL=" + zbURL + "]";
    }
}
