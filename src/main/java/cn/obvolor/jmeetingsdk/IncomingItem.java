package cn.obvolor.jmeetingsdk;

import java.io.Serializable;

/**
 * An incoming meeting invitation (event 1200 of IncomingMessageManage), sent to the main process
 * as the broadcast's eventContent.
 */
public class IncomingItem implements Serializable {
    public String inviterId;
    public String inviterName;
    public int meetingId;
    public String meetingTopic;
    public String meetingPwd;
    public int meetingType;

    @Override
    public String toString() {
        return "IncomingItem{inviterId=" + inviterId + ", inviterName=" + inviterName + ", meetingId=" + meetingId
                + ", meetingTopic=" + meetingTopic + ", meetingType=" + meetingType + "}";
    }
}
