package cn.obvolor.jmeetingsdk;

/**
 * 当前会议列表中的一项，随onNowMeetings回调返回
 */
public class MeetingItem {
}
