/*
 * Holds integer result codes as public static final constants, with no methods or lookup tables,
 * so a code carries no text of its own. Zero means success, the positive codes run without gaps
 * from 1 to 129 with each naming one failure case, and the remaining three codes are negative.
 * Because each value is a compile-time constant, Java inlines it into the classes that use it, so
 * renumbering a code also requires recompiling those classes. The codes are grouped roughly by
 * area: subscription, meeting and host management, device and test operations, video source,
 * compose and drawing work, and finally account and service errors.
 */
package galnefen.net.conference.uitl;

/**
 * Bcs错误码
 */
public class BCS_ErrorCode {
    /** 成功 */
    public static final int BCS_SUCCESS = 0;
    /**
     * The negative values sit outside the 0 to 129 range used by the other codes. Their magnitudes
     * 98, 99 and 100 equal BCS_LOCK_MEETING_ERROR, BCS_MEETING_ALREADY_END and
     * BCS_ERROR_SET_CLARITY, so codes must be compared by exact signed value and never by absolute
     * value.
     */
    public static final int BCS_FAILED = -98;
    /**
     * Together with -98 and -100 this forms a contiguous negative block, so a sign test such as
     * code < 0 separates these three from both success and the numbered failures.
     */
    public static final int BCS_REQ_DOING = -99;
    /**
     * This value differs from BCS_SUCCESS, so a check for == BCS_SUCCESS alone will not count this
     * code as success.
     */
    public static final int BCS_REQ_ALREADY_SUC = -100;
    /**
     * 鉴权失败
     */
    public static final int BCS_ERROR_AUTH = 1;
    /**
     * 初始化失败
     */
    public static final int BCS_ERROR_INIT = 2;
    /**
     * 参数错误
     */
    public static final int BCS_ERROR_PARAM = 3;
    /**
     * 不能设置正在通话的会议的参数
     */
    public static final int BCS_ERROR_JOIN_MEETING = 4;
    /**
     * 会议业务无效状态
     */
    public static final int BCS_INVALIDATE_MEETING_SERVICE = 5;
    //订阅动作
    /**
     * 开始订阅视频失败
     */
    public static final int BCS_START_SUBSCRIBE_VIDEO = 6;
    /**
     * 停止订阅视频失败
     */
    public static final int BCS_STOP_SUBSCRIBE_VIDEO = 7;
    /**
     * 开始订阅音频失败
     */
    public static final int BCS_START_SUBSCRIBE_AUDIO = 8;
    /**
     * 停止订阅音频失败
     */
    public static final int BCS_STOP_SUBSCRIBE_AUDIO = 9;
    /**
     * 暂停订阅失败
     */
    public static final int BCS_PAUSE_SUBSCRIBE = 10;
    /**
     * 恢复订阅失败
     */
    public static final int BCS_RESUME_SUBSCRIBE = 11;

    // 会议管理动作
    /**
     * 退出会议
     */
    public static final int BCS_QUIT_MEETING = 12;
    /**
     * 结束会议错误
     */
    public static final int BCS_DESTROY_MEETING = 13;
    /**
     * 获取会议人员列表
     */
    public static final int BCS_GET_PARTICIPANT = 14;
    /**
     * 推视频
     */
    public static final int BCS_PUBLISH_VIDEO = 15;
    /**
     * 推语音
     */
    public static final int BCS_PUBLISH_AUDIO = 16;
    /**
     * 设置会场模式
     */
    public static final int BCS_SET_MEETING_MODE = 17;
    /**
     * 锁定会议
     */
    public static final int BCS_LOCK_MEETING = 18;
    /**
     * 主持人操作失败
     */
    public static final int BCS_HOST_OPERATE = 19;
    /**
     * 开启IM失败
     */
    public static final int BCS_ENABLE_IM = 20;
    /**
     * 转让主持人权限
     */
    public static final int BCS_HANDOVER_HOST = 21;
    /**
     * 邀请会议错误
     */
    public static final int BCS_MEETING_INVITE = 22;
    /**
     * 会议内截屏
     */
    public static final int BCS_SCREEN_SHOT = 23;
    /**
     * 发送会议消息
     */
    public static final int BCS_SEND_MEETING_MSG = 24;
    /**
     * 发送消息
     */
    public static final int BCS_SEND_MSG_TO = 25;
    /**
     * 广播消息
     */
    public static final int BCS_BROADCAST_MSG = 26;
    /**
     * 设置会议自定义参数
     */
    public static final int BCS_SET_MEETING_CUSTOM_PARAM = 27;
    /**
     * 获取会议的自定义参数
     */
    public static final int BCS_GET_MEETING_CUSTOM_PARAM = 28;
    /**
     * 查询用户指定的参数值
     */
    public static final int BCS_USER_PARAM = 29;
    /**
     * 创建网络会议
     */
    public static final int BCS_CREATE_LIVE_RECORD = 30;
    /**
     * 更新网络会议信息
     */
    public static final int BCS_UPDATE_LIVE_PARAM = 31;
    /**
     * 开始直播
     */
    public static final int BCS_START_LIVE = 32;
    /**
     * 开始录制
     */
    public static final int BCS_START_RECORD = 33;
    /**
     * 申请私有视频失败
     */
    public static final int BCS_REQUEST_PRIVATE_VIDEO = 34;
    /**
     * 停止会议
     */
    public static final int BCS_STOP_MEETING = 35;
    /**
     * 切换采集设备
     */
    public static final int BCS_SWITCH_CAPTURE_DEVICE = 36;
    /**
     * 切换扬声器设备
     */
    public static final int BCS_SWITCH_SPEAKER_DEVICE = 37;
    /**
     * 摄像头忙
     */
    public static final int BCS_CAMERA_BUSY = 38;
    /**
     * 停止录制
     */
    public static final int BCS_STOP_RECORD = 39;
    /**
     * 踢人
     */
    public static final int BCS_ERROR_HOST_OPERATE_KICK_USER = 40;
    /**
     * 允许发言
     */
    public static final int BCS_ERROR_HOST_OPERATE_START_SPEAK = 41;
    /**
     * 禁止发言
     */
    public static final int BCS_ERROR_HOST_OPERATE_STOP_SPEAK = 42;
    /**
     * 放下举手
     */
    public static final int BCS_ERROR_HOST_OPERATE_HAND_DOWN = 43;
    /**
     * 命令打开摄像头
     */
    public static final int BCS_ERROR_HOST_OPERATE_OPEN_CAMERA = 44;
    /**
     * 命令关闭摄像头
     */
    public static final int BCS_ERROR_HOST_OPERATE_CLOSE_CAMERA = 45;
    /**
     * 命令打开麦克风
     */
    public static final int BCS_ERROR_HOST_OPERATE_OPEN_MIC = 46;
    /**
     * 命令关闭麦克风
     */
    public static final int BCS_ERROR_HOST_OPERATE_CLOSE_MIC = 47;
    /**
     * 命令打开屏幕共享
     */
    public static final int BCS_ERROR_HOST_OPERATE_OPEN_SCREENSHARE = 48;
    /**
     * 命令关闭屏幕共享
     */
    public static final int BCS_ERROR_HOST_OPERATE_CLOSE_SCREENSHARE = 49;
    /**
     * 命令打开扬声器
     */
    public static final int BCS_ERROR_HOST_OPERATE_OPEN_SPEAKER = 50;
    /**
     * 命令关闭扬声器
     */
    public static final int BCS_ERROR_HOST_OPERATE_CLOSE_SPEAKER = 51;
    /**
     * 开始音量测试
     */
    public static final int BCS_START_SOUND_TEST = 52;
    /**
     * 停止直播
     */
    public static final int BCS_STOP_LIVE = 53;
    /**
     * 开始视频采集
     */
    public static final int BCS_START_VIDEO_TEST = 54;
    /**
     * 停视频
     */
    public static final int BCS_UNPUBLISH_VIDEO = 55;
    /**
     * 停音频
     */
    public static final int BCS_UNPUBLISH_AUDIO = 56;
    /**
     * 会议重连
     */
    public static final int BCS_MEETING_RECONECTING = 57;
    /**
     * 与会场连接失败
     */
    public static final int BCS_MEETING_CONNECTED = 58;
    /**
     * 与会场断开
     */
    public static final int BCS_MEETING_DISCONNECTED = 59;
    /**
     * 获取不到媒体服务器地址(短时间内请求次数太多)
     */
    public static final int BCS_MEETING_GET_ADDR_ERR = 60;
    /**
     * 发布流异常
     */
    public static final int BCS_MEETING_MEDIATRANS_EXCEPTION = 61;
    /**
     * 媒体流token过期
     */
    public static final int BCS_MEETING_TOKEN_EXPIRED = 62;
    /**
     * 当前会议有人分享中
     */
    public static final int BCS_SHARE_CONFLICT = 63;
    /**
     * 开始轮询
     */
    public static final int BCS_START_POLLING = 64;
    /**
     * 停止轮询
     */
    public static final int BCS_STOP_POLLING = 65;
    /**
     * 设置主讲人
     */
    public static final int BCS_SET_PRESENTER = 66;
    /**
     * 取消主讲人
     */
    public static final int BCS_CANCEL_PRESENTER = 67;
    /**
     * 插拔线无效
     */
    public static final int BCS_MEETING_INVALIDATE = 68;
    /**
     * 禁言
     */
    public static final int BCS_MEETING_MUTE = 69;
    /**
     * 开启发言
     */
    public static final int BCS_MEETING_MUTEABLE = 70;
    /**
     * 举手失败
     */
    public static final int BCS_RAISE_HAND_ERROR = 71;
    /**
     * 放下举手失败
     */
    public static final int BCS_DOWN_HAND_ERROR = 72;
    /**
     * 开始音箱测试
     */
    public static final int BCS_ERROR_START_SPEAKER_TEST = 73;
    /**
     * 停止音箱测试
     */
    public static final int BCS_STOP_SOUND_TEST = 74;
    /**
     * 开始录音
     */
    public static final int BCS_START_RECORD_SOUND_TEST = 75;
    /**
     * 停视频测试
     */
    public static final int BCS_STOP_TEST_VIDEO_CAPTURE = 76;

    /**
     * 创建视频源错误码
     */
    public static final int BCS_CREATE_VIDEO_SOURCE = 77;
    /**
     * 创建合屏源错误码
     */
    public static final int BCS_CREATE_COMPOSE_SOURCE = 78;
    /**
     * 添加合屏源错误码
     */
    public static final int BCS_ADD_COMPOSE_SOURCE = 79;
    /**
     * 移除合屏源错误码
     */
    public static final int BCS_REMOVE_SOURCE_FROM_COMPOSE_SOURCE = 80;
    /**
     * 配置合屏源错误码
     */
    public static final int BCS_CONFIG_COMPOSE_SOURCE = 81;
    /**
     * 设置合屏源在画面中位置
     */
    public static final int BCS_SET_SOURCE_LOCATION = 82;
    /**
     * 切换合屏源错误码
     */
    public static final int BCS_SWITCH_COMPOSE_SOURCE = 83;
    /**
     * 最大分割单元大小错误码
     */
    public static final int BCS_MAX_VIDEO_SOURCE = 84;
    /**
     * 还原放大画面错误码
     */
    public static final int BCS_RESTORE_MAXIMIZED_VIDEO_SOURCE = 85;
    /**
     * 添加拼接画面
     */
    public static final int BCS_ADD_MOSAIC_REGION = 86;
    /**
     * 删除拼接画面
     */
    public static final int BCS_REMOVE_MOSAIC_REGION = 87;
    /**
     * 停止音频渲染错误码
     */
    public static final int BCS_STOP_RENDER_AUDIO = 88;
    /**
     * 操作框选画面错误码
     */
    public static final int BCS_OPERATE_SELECT = 89;
    /**
     * 取消绘制
     */
    public static final int BCS_CANCEL_DRAW = 90;
    /**
     * 操作绘制蒙层
     */
    public static final int BCS_OPERATE_DRAW = 91;
    /**
     * 设置输入媒体数据类型错误码
     */
    public static final int BCS_SET_INPUT_MEDIA_DATA_TYPE = 92;
    /**
     * 设置输出媒体数据类型
     */
    public static final int BCS_SET_OUTPUT_MEDIA_DATA_TYPE = 93;
    /**
     * 开始绘制错误码
     */
    public static final int BCS_START_DRAW = 94;
    /**
     * 停止绘制
     */
    public static final int BCS_STOP_DRAW = 95;
    /**
     * 设置字幕主题错误码
     */
    public static final int BCS_SET_CAPTION_AND_THEME_ERROR = 96;
    /**
     * 删除视频源错误码
     */
    public static final int BCS_DEL_VIDEO_SOURCE = 97;
    /**
     * 锁定会议失败
     */
    public static final int BCS_LOCK_MEETING_ERROR = 98;
    /**
     * 会议已结束
     */
    public static final int BCS_MEETING_ALREADY_END = 99;
    /**
     * 设置最大清晰度失败
     */
    public static final int BCS_ERROR_SET_CLARITY = 100;
    /**
     * 当前操作不允许[空会不允许结束\走开始信令]
     */
    public static final int BCS_OP_NOT_ALLOW = 101;
    /**
     * 会议密码不正确
     */
    public static final int BCS_STATUS_PASSWDERR = 102;
    /**
     * 会议人数超标
     */
    public static final int BCS_STATUS_PARTENMAX = 103;
    /**
     * 解析json串失败
     */
    public static final int BCS_PARSE_JSON = 104;
    /**
     * 用户已经是主持人
     */
    public static final int BCS_USER_ALEADY_BE_HOST = 105;
    /**
     * 主持人已存在
     */
    public static final int BCS_HOST_ALEADY_EXIST = 106;
    /**
     * PaaS网络错误
     */
    public static final int BCS_PAAS_NET_ERROR = 107;
    /**
     * 状态是锁定的
     */
    public static final int BCS_STATUS_LOCKED = 108;
    /**
     * 帐号已锁定
     */
    public static final int BCS_ACCOUNT_LOCKED = 109;
    /**
     * Sdk还未初始化，或者未鉴权成功，或者正在被可视对讲多次调用
     */
    public static final int BCS_SDK_NOT_INIT_OR_AUTH = 110;
    /**
     * 帐号已被禁止使用
     */
    public static final int BCS_ACCOUNT_FORBIDDEN = 111;
    /**
     * 帐号未注册
     */
    public static final int BCS_ACCOUNT_NOT_REGISTER = 112;
    /**
     * 新密码与原密码相同
     */
    public static final int BCS_NEW_PWD_SAME_AS_OLD_PWD = 113;
    /**
     * 原密码不正确
     */
    public static final int BCS_OLD_PWD_INVALIDATE = 114;
    /**
     * 验证码无效
     */
    public static final int BCS_CHECK_CODE_INVALIDATE = 115;
    /**
     * vms内部错误
     */
    public static final int BCS_VMS_INNER_ERROR = 116;
    /**
     * 用户名或密码一个或两个都不正确
     */
    public static final int BCS_USERNAME_OR_PWD_INVALIDATE = 117;

    /**
     * 会议令牌无效
     */
    public static final int BCS_MEETING_TOKEN_INVALIDATE = 118;

    /**
     *服务停止
     */
    public static final int BCS_SERVICE_STOPPED = 119;
    /**
     *用户不存在
     */
    public static final int BCS_ACCOUNT_NOT_EXIST = 120;
    /**
     *用户存在
     */
    public static final int BCS_ACCOUNT_EXIST = 121;
    /**
     * 应用id不存在
     */
    public static final int BCS_PRODUCT_ID_NOT_EXIST = 122;
    /**
     * 内容不存在
     */
    public static final int BCS_CONTENT_NOT_EXIST = 123;
    /**
     * 直播不存在
     */
    public static final int BCS_LIVE_NOT_EXIST = 124;
    /**
     * 发送太频繁
     */
    public static final int BCS_SEND_TOO_OFTEN = 125;
    /**
     * 设备登录失败
     */
    public static final int BCS_DEVICE_LOGIN_FAIL = 126;

    /**
     * 协议版本不能更新
     */
    public static final int BCS_NO_NEED_UPDATE = 127;

    /**
     * 网络状态异常
     */
    public static final int BCS_NET_STATUS_EXCEPTION = 128;

    /**
     * 设备被禁止使用
     */
    public static final int BCS_DEVICE_FORBIDDEN = 129;

}
