package cn.obvolor.jmeetingsdk;

/**
 * 创建（预约）会议的结果，随onCreatMeeting回调返回
 */
public class MeetingInfo {
}
