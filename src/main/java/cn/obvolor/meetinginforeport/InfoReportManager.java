package cn.obvolor.meetinginforeport;

import cn.obvolor.log.CustomLog;

/**
 * Meeting-usage report: startMeeting notes how and into which meeting the user came, and
 * stopMeetingAndReport reports that meeting with its duration when the meeting room closes.
 * Nothing is reported without a start.
 */
public class InfoReportManager {
    private static final String TAG = "InfoReportManager";

    public enum JoinMeetingStyle {
        InputId, // 输入会议号
        FromList, // 从列表中进入
        Invited // 被邀请
    }

    private static JoinMeetingStyle sStyle;
    private static int sMeetingId;
    private static long sStartTime;

    public static synchronized void startMeeting(JoinMeetingStyle style, int meetingId) {
        sStyle = style;
        sMeetingId = meetingId;
        sStartTime = System.currentTimeMillis();
        CustomLog.i(TAG, "startMeeting, style =" + style + ", meetingId =" + meetingId);
    }

    public static synchronized void stopMeetingAndReport() {
        if (sStyle == null) {
            CustomLog.i(TAG, "stopMeetingAndReport, no meeting started");
            return;
        }
        long seconds = (System.currentTimeMillis() - sStartTime) / 1000;
        CustomLog.i(TAG, "meeting report: meetingId =" + sMeetingId + ", joinStyle =" + sStyle
                + ", durationSeconds =" + seconds);
        sStyle = null;
        sMeetingId = 0;
        sStartTime = 0;
    }
}
