/*
 * Holds the shared integer codes for the conference package: message send outcomes, roles and
 * meeting modes, video fill and camera kinds, proxy types, remote-call message ids, rate-control
 * errors, general and meeting error codes, and network states. Every field is a static final int
 * with no behaviour, so callers compare raw values against them. Several groups reuse small
 * numbers such as 0, 1 and 2, so a value only has meaning together with the group or parameter it
 * came from.
 */
package galnefen.net.conference;

/**
 * 全局错误码定义
 */
public class Constants {
    //常量

    public static final int SEND_SUCCESS = 100;
    /**
     * Send outcomes run from 100 to 102, apart from the zero-or-negative error codes below.
     */
    public static final int SEND_FAIL = 101;
    public static final int SEND_TIME_OUT = 102;
    public static final int CUSTOM_MSG_ID = 60001;
    /**
     * The handshake request and response ids differ by one. The remote-call ids further down use
     * the same request and response pairing.
     */
    public static final int HANDSHAKE_REQUEST = 29901;
    public static final int HANDSHAKE_RESP = 29902;
    /**
     * COMMON_ROLE and MASTER_ROLE share the values 1 and 2 with FREE_MODE and MASTER_MODE, so a
     * role and a mode cannot be told apart by number alone.
     */
    public static final int COMMON_ROLE = 1;
    public static final int MASTER_ROLE = 2;
    public static final int FREE_MODE = 1;
    public static final int MASTER_MODE = 2;
    /**
     * Fill modes are not in numeric order: stretch is -1, keeping the ratio with black bars is 0,
     * and zooming without black bars is -2.
     */
    public static final int FILL_MODE_STRETCH = -1;
    public static final int FILL_MODE_RAWRATIO_WITHBLACK = 0;
    public static final int FILL_MODE_RAWRATIO_ZOOM_NOBLACK = -2;

    public static final int PROXY_HTTP = 1;
    public static final int PROXY_SOCKS5 = 2;

    /**
     * Camera kinds run from 0 to 4, with 0 as the unknown case.
     */
    public static final int CAMERA_UNKNOW = 0;
    public static final int CAMERA_FRONT = 1;
    public static final int CAMERA_BACK = 2;
    public static final int CAMERA_UVC = 3;
    public static final int CAMERA_HEAD = 4;
    /**
     * These match the code parameter of the video style callback in ConferenceListener, where 0
     * means a composed picture and 1 a single stream.
     */
    public static final int DATA_VIDEO_STYLE_COMPOSE = 0;
    public static final int DATA_VIDEO_STYLE_MAX = 1;

    // 无人机云台拍摄类型
    public static final int ERROR_UNSUPPORT_ZOOM = -1010;
    /**
     * The unsupported-operation codes form a contiguous run from -1010 to -1017.
     */
    public static final int ERROR_UNSUPPORT_FOCUS = -1011;
    public static final int ERROR_UNSUPPORT_MOVE = -1012;
    public static final int ERROR_UNSUPPORT_PRESET = -1013;
    public static final int ERROR_UNSUPPORT_SWITCHCAMERA = -1014;
    public static final int ERROR_UNSUPPORT_GOHOME = -1015;
    public static final int ERROR_UNSUPPORT_MIRROR = -1016;
    public static final int ERROR_UNSUPPORT_MOVESPEED = -1017;

    /**
     * Zero is the success value. Every ERR_ and ERROR_ code here is negative, while the
     * rate-control codes are positive.
     */
    public static final int OK = 0;

    // 远程协助相关消息
    public static final int REMOTE_CALL_CANCEL = 31005;
    /**
     * Each request id has its response one higher: 31001 is answered by 31002, and 31003 by 31004.
     * The cancel message 31005 has no response id.
     */
    public static final int REMOTE_CALL_ACTIVE_JOIN_MEETING = 31001;
    public static final int REMOTE_CALL_INVITE_JOIN_MEETING = 31003;
    public static final int REMOTE_CALL_ACTIVE_JOIN_MEETING_RESP = 31002;
    public static final int REMOTE_CALL_INVITE_JOIN_MEETING_RESP = 31004;

    /*********  码率自适应新增错误码*********/
    /**
     * 发送创建码率自适应隧道请求失败
     */
    public static final int RCTRL_ERROR_CODE_CREATE_TUNNEL_FAIL = 10000;

    /**
     * 远程码率控制功能被屏蔽
     */
    public static final int RCTRL_ERROR_CODE_IN_BALCKLIST = 10001;

    /**
     * 对方禁用远程码率控制功能
     */
    public static final int RCTRL_ERROR_CODE_CTRL_DISABLED = 10002;

    /**
     * 对方拒绝调节码率
     */
    public static final int RCTRL_ERROR_CODE_REJECTED = 10003;

    /**
     * SDK版本不兼容
     */
    public static final int RCTRL_ERROR_CODE_APP_VER_NOT_COMPATIBLE = 10004;

    /**
     * 码率控制隧道已关闭
     */
    public static final int RCTRL_ERROR_CODE_TUNNEL_CLOSED = 10005;

    /**
     * 发送对方所在的设备不支持
     */
    public static final int RCTRL_ERROR_CODE_BAD_APPTYPE = 10006;


    //错误码
    public static final int ERR_FAILED = -99;    // Failed
    /**
     * Basic call errors run from -1 to -10, with -99 as the generic failure and -18 for the SDK
     * version.
     */
    public static final int ERR_NOT_INIT = -1;            // 未初始化
    public static final int ERR_PARAM_INVALID = -2;    // 参数错误
    public static final int ERR_REINIT = -3;            // 重复初始化
    public static final int ERR_REFUSED = -4;         // 连接凭证被拒
    public static final int ERR_STP_IN_USE = -6;       // STP接口正在被使用
    public static final int ERR_HTTP_IN_USE = -5;      // HTTP接口正在被使用

    public static final int ERR_NO_PERMISSION = -7; // 没有权限

    public static final int ERR_MAX_SPEAKER_NUM = -8;    //连续发言人数超过上限
    public static final int ERR_MASTER_MODE = -9; //主持人模式下锁定会议,自己不是主持人不能发起锁定
    public static final int ERR_IS_INITING = -10;        // 初始化中

    public static final int ERR_SDK_VERSION = -18;// SDK版本号错误


    /**
     * The -2000 range covers asynchronous, login and meeting-admission failures.
     */
    public static final int ERR_ASYNC_FAILED = -2000;           //异步调用失败
    public static final int ERR_HTTP_TIMEOUT = -2001;           //异步调用执行超时
    public static final int ERR_GET_NPS_FAILED = -2002;         //获取NPS失败
    public static final int ERR_ACCOUNT_NOT_EXIST = -2003;      //账号不存在
    public static final int ERR_AUTH_FAILED = -2004;            //登录失败
    public static final int ERR_TOKEN_INVALID = -2005;          //用户Token失效
    public static final int ERR_MEETINGID_INVALID = -2010;      //会议Id非法
    public static final int ERR_MEETING_END = -2011;            //会议已结束
    public static final int ERR_MEETING_LOCKED = -2012;         //会议已锁定


    /**
     * The -2050 range holds in-meeting faults and rejoin results. ERR_REJOIN_MEETING_SUCCESS is
     * negative even though it reports success, so callers cannot treat every negative value as a
     * failure.
     */
    public static final int ERR_STP_TIMEOUT = -2050;           //安全传输通道响应超时
    public static final int ERR_CAMERA_EXCEPTION = -2051;       //发送视频失败
    public static final int ERR_MIC_EXCEPTION = -2052;          //发送音频失败
    public static final int ERR_OFFLINE_EXCEPTION = -2053;      //设备离线
    public static final int ERR_BE_KICK_OFF_EXCEPTION = -2054;  //被踢下线


    public static final int ERR_REJOIN_MEETING_SUCCESS = -2055;  //重新入会成功
    public static final int ERR_REJOIN_MEETING_FAIL = -2056;  //重新入会失败
    public static final int ERR_MEETING_OTHER_EXCEPTION = -2057;  //会中常见错误，此时话务数据链路应该还正常
    public static final int ERR_MEETING_CPU_OVERLOAD = -2058;     //CPU过载
    public static final int ERR_MEETING_NET_CHANGED = -2059;     //由于广域网改变，发生重邀
    public static final int ERR_JOIN_MEETING_FAIL = -2060;     //连接入会认证服务器失败
    public static final int ERR_PARTICIPANT_FULL = -2061;      //会议人员达到上限
    public static final int ERR_MEETING_PWD_ERROR = -2062;      //会议密码错误
    public static final int ERR_USER_ALREADY_BE_MASTER = -2063;        //在新的会议账号下该用户已经是主持人
    public static final int ERR_MASTER_ALREADY_EXIST = -2064;           //已经存在主持人不允许再设置当前用户为主持人
    public static final int ERR_MEETING_MASTER_PWD_ERROR = -2065;     //会议主持人密码错误
    public static final int ERR_PASS_NET_ERROR = -2066;     //广域网异常，导致ticket获取失败，此时需要重弹
    public static final int ERR_INVALID_MEETING_ID = -2067;       // 会议号非法
    public static final int ERR_INVALID_ACCOUNT_ID = -2068;       // 接口参数accountID非法


    /**
     * Sharing errors use the -3000 range and are declared out of numeric order, starting with
     * -3003.
     */
    public static final int ERR_NO_SHARE_PERMISSION = -3003;  //没有主流数据共享权限
    public static final int ERR_OTHER_SHARING = -3001;        //正在使用其他外来资源进行共享
    public static final int ERR_SHARING = -3002;             //已经在共享，不能重复共享
    public static final int ERR_START_SHARE_FAIL = -3004;             //开始共享失败（详细参考共享错误信息）
    public static final int ERR_STOP_SHARE_FAIL = -3005;             //停止共享失败 （详细参考共享错误信息）

    /**
     * This code sits apart from the -2000 to -2012 login block and carries the same description as
     * ERR_TOKEN_INVALID (-2005).
     */
    public static final int ERR_ACCESSTOKEN_EXPIRE = -2013;     // 用户Token失效

    /**
     * Network states run from 0 to 2 in the order good, weak, bad.
     */
    public static final int NETWORK_STATE_GOOD = 0;
    public static final int NETWORK_STATE_WEAK = 1;
    public static final int NETWORK_STATE_BAD = 2;

}
