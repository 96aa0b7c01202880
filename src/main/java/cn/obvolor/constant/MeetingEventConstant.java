package cn.obvolor.constant;

/**
 * 同步操作事件常量定义
 */
public class MeetingEventConstant
{

   
    /**
     * 运行类型
     */
    // 信息
    public static final int EVENT_TYPE_INFO = 2001;

    // 警告
    public static final int EVENT_TYPE_WARNING = 2002;

    // 错误
    public static final int EVENT_TYPE_ERROR = 2003;


    /**
     * 获取npsIp
     */
    public static final int ACTION_GET_NPS = 1001;

    /**
     * 登陆
     */
    public static final int ACTION_LOGIN = 1002;

    /**
     * 注册
     */
    public static final int ACTION_REGISTER = 1003;

    /**
     * 升级
     */
    public static final int ACTION_UPGRADE = 1004;

    /**
     * 用户修改昵称
     */
    public static final int ACTION_MODIFY_NAME = 1005;

    /**
     * 获取httpdns地址
     */
    public static final int ACTION_GET_HTTPDNS = 1006;

    /**
     * 创建会议
     */
    public static final int ACTION_CREATE_MEETING = 1007;

    /**
     * 加入会议
     */
    public static final int ACTION_JOIN_MEETING = 1008;

    /**
     * 预约会议
     */
    public static final int ACTION_RESERVE_MEETING = 1009;

    /**
     * 验证会议密码
     */
    public static final int ACTION_CHECK_MEETING_PWD = 1010;

    /**
     * 检查音视频网络info
     */
    public static final int ACTION_CHECK_NETWORK = 1011;

    /**
     * 开关共享
     */
    public static final int ACTION_OPEN_OR_CLOSE_SHARE = 1013;

    /**
     * 开关摄像头
     */
    public static final int ACTION_OPEN_OR_CLOSE_CAMERA = 1014;

    /**
     * 开关麦克风
     */
    public static final int ACTION_OPEN_OR_CLOSE_MIC = 1015;

    /**
     * 指定主讲人或取消主讲人
     */
    public static final int ACTION_SET_OR_CANCEL_PRESENTER = 1016;

    /**
     * 主持人切换
     */
    public static final int ACTION_TRANSFER_MASTER = 1017;

    /**
     * 会议模式设置
     */
    public static final int ACTION_SET_MEETING_MODE = 1018;

    /**
     * 会议锁定或解锁
     */
    public static final int ACTION_LOCK_OR_UNLOCK_MEETING = 1019;

    /**
     * 设置或取消会议密码
     */
    public static final int ACTION_SET_OR_CANCEL_MEETING_PWD = 1020;

    /**
     * 设置或取消全体静音
     */
    public static final int ACTION_SET_OR_CANCEL_ALL_MUTE = 1021;

    /**
     * 举手或取消举手
     */
    public static final int ACTION_HANDS_UP_OR_DOWN = 1022;

    /**
     * 切换摄像头
     */
    public static final int ACTION_SWITCH_CAMERA = 1023;

    /**
     * 踢出会场
     */
    public static final int ACTION_KICK_OUT_FROM_MEETINGROOM = 1024;

    /**
     * 开启或取消字幕
     */
    public static final int ACTION_SET_OR_CANCEL_CAPTIONS = 1025;

    /**
     * 开启或停止云录制
     */
    public static final int ACTION_START_OR_STOP_CLOUD_RECORD = 1026;

    /**
     * 开关扬声器
     */
    public static final int ACTION_SPEAK_ON_OR_OFF = 1012;

    /**
     * 异常事件
     */
    public static final int ACTION_MEETING_EXCEPTION = 1027;

    /**
     * 通知appUI层运行结果 回调
     */
    public static final int ACTION_REPORT_TASK_RESULT = 1028;

    /**
     * 设置会议主持人密码
     */
    public static final int ACTION_INPUT_HOST_PWD = 1029;

}
