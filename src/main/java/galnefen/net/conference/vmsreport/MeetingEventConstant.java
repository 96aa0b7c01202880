/*
 * Holds integer codes for meeting-related actions, 1001 to 1028, and for event severity types,
 * 2001 to 2003. The two sets sit in separate thousand ranges, so an action code never equals an
 * event type.
 */
package galnefen.net.conference.vmsreport;

public class MeetingEventConstant {
    /**
     * Action codes run consecutively with no gaps up to 1028, so the next free action code is
     * 1029.
     */
    public static final int ACTION_GET_NPS = 1001;
    public static final int ACTION_LOGIN = 1002;
    public static final int ACTION_REGISTER = 1003;
    public static final int ACTION_UPGRADE = 1004;
    public static final int ACTION_MODIFY_NAME = 1005;
    public static final int ACTION_GET_HTTPDNS = 1006;

    public static final int ACTION_CREATE_MEETING = 1007;
    public static final int ACTION_JOIN_MEETING = 1008;
    public static final int ACTION_RESERVE_MEETING = 1009;
    public static final int ACTION_CHECK_MEETING_PWD = 1010;
    public static final int ACTION_CHECK_NETWORK = 1011;
    /**
     * Paired names such as ON_OR_OFF share one code for both directions, so the code by itself
     * does not tell which way the action went.
     */
    public static final int ACTION_SPEAK_ON_OR_OFF = 1012;
    public static final int ACTION_OPEN_OR_CLOSE_SHARE = 1013;
    public static final int ACTION_OPEN_OR_CLOSE_CAMERA = 1014;
    public static final int ACTION_OPEN_OR_CLOSE_MIC = 1015;
    public static final int ACTION_SET_OR_CANCEL_PRESENTER = 1016;//设置 or 取消设置主讲人
    public static final int ACTION_TRANSFER_MASTER = 1017;//转让会议主持人
    public static final int ACTION_SET_MEETING_MODE = 1018;//设置会议模式
    public static final int ACTION_LOCK_OR_UNLOCK_MEETING = 1019;//锁定 or 解锁会议
    public static final int ACTION_SET_OR_CANCEL_MEETING_PWD = 1020;//设置 or 取消会议密码

    public static final int ACTION_SET_OR_CANCEL_ALL_MUTE = 1021;//设置 or 取消全员静音
    public static final int ACTION_HANDS_UP_OR_DOWN = 1022;//举手 or 放下
    public static final int ACTION_SWITCH_CAMERA = 1023;//切换摄像头
    public static final int ACTION_KICK_OUT_FROM_MEETINGROOM = 1024;//踢人
    public static final int ACTION_SET_OR_CANCEL_CAPTIONS = 1025;//设置 or 取消字幕
    public static final int ACTION_START_OR_STOP_CLOUD_RECORD = 1026;//开启 or 停止云录制
    public static final int ACTION_MEETING_EXCEPTION = 1027;//会议异常
    public static final int ACTION_REPORT_TASK_RESULT = 1028;//回复收到Task消息任务。


    /**
     * Ordered by rising severity: info, then warning, then error.
     */
    public static final int EVENT_TYPE_INFO = 2001;
    public static final int EVENT_TYPE_WARNING = 2002;
    public static final int EVENT_TYPE_ERROR = 2003;

}
