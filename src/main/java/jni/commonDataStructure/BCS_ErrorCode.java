package jni.commonDataStructure;

/**
 * @brief 错误码
 */
public class BCS_ErrorCode {

    /**
     * @brief 错误
     */
    public static final int BCS_FAILED  = -98;

    //SDK内部错误，大于900，小于1000
    public static final int BCS_STATUS_TIMEOUT        = -982;	///< 请求超时
    /**
     * This block holds SDK-internal codes. All of them are negative and lie between -1000 and
     * -900, and they are declared out of numeric order, so neighbouring lines do not show the next
     * free value. They are separate from BCS_FAILED (-98) and from the repeated-request codes
     * BCS_REQ_DOING (-99) and BCS_REQ_ALREADY_SUC (-100). A test such as code < 0 lumps all of
     * these together, yet BCS_REQ_ALREADY_SUC reports that a repeated call has already succeeded.
     * A caller that wants only real failures must therefore test that value first. The sign also
     * matters: -98 is BCS_FAILED, while 98 is BCS_LOCK_MEETING_ERROR.
     */
    public static final int BCS_MEETING_ALREADY_END   = -914;	///< 会议已经结束
    /**
     * These are plain int constants, not an enum, so any int is accepted where an error code is
     * expected, including values defined nowhere in this class. Keep every value distinct. If two
     * constants share a value and both are used as case labels in one switch, it stops compiling,
     * and an if-else chain would quietly take the first match.
     */
    public static final int BCS_STATUS_UNINVITED      = -959;	///< 会议外部成员，需要邀请
    /**
     * -958 and -959 are adjacent but differ in what a caller can do about them. Per their
     * descriptions, an invitation answers -959, while -958 comes from the account belonging to a
     * different enterprise than the meeting.
     */
    public static final int BCS_STATUS_DIFF_ENTERPRISE = -958;	///< 与会议不同企业，无法加入
    /**
     * Positive codes start at BCS_SUCCESS (0) and rise by one up to 132. Several of them describe
     * states rather than faults, such as 58 for a connected call and 70 for mute being lifted, so
     * a nonzero value alone does not mean an operation failed.
     */
    public static final int BCS_STATUS_LOCKED         = -935;	///< 会议已锁定，非会议创建用户不能进入会议
    /**
     * A static final int initialised with a literal is a compile-time constant and is inlined into
     * every class that reads it. Changing a value here does not reach already-compiled callers
     * until they are rebuilt.
     */
    public static final int BCS_STATUS_PARTENMAX      = -904;	///< 会议人数已满

    /**
     * @brief 成功
     */
    public static final int BCS_SUCCESS = 0;

    /**
     * @brief 鉴权失败
     */
    public static final int BCS_ERROR_AUTH = 1;

    /**
     * @brief 会议相关功能未初始化
     */
    public static final int BCS_ERROR_INIT = 2;

    /**
     * @brief 参数错误
     */
    public static final int BCS_ERROR_PARAM = 3;

    /**
     * @brief 入会失败
     */
    public static final int BCS_ERROR_JOIN_MEETING = 4;

    /**
     * @brief 入会时多次调用会议接口，被SDK拦截
     */
    public static final int BCS_INVALIDATE_MEETING_SERVICE = 5;

    /**
     * @brief 开始订阅视频流
     */
    public static final int BCS_START_SUBSCRIBE_VIDEO = 6;

    /**
     * @brief 取消订阅视频流
     */
    public static final int BCS_STOP_SUBSCRIBE_VIDEO = 7;

    /**
     * @brief 开始订阅音频流
     */
    public static final int BCS_START_SUBSCRIBE_AUDIO = 8;

    /**
     * @brief 取消订阅音频流
     */
    public static final int BCS_STOP_SUBSCRIBE_AUDIO = 9;

    /**
     * @brief 暂停订阅流
     */
    public static final int BCS_PAUSE_SUBSCRIBE = 10;

    /**
     * @brief 恢复订阅流
     */
    public static final int BCS_RESUME_SUBSCRIBE = 11;

    /**
     * @brief 退出会议
     */
    public static final int BCS_QUIT_MEETING = 12;
    /**
     * @brief 结束会议
     */
    public static final int BCS_DESTROY_MEETING = 13;

    /**
     * @brief 获取会议参会人员
     */
    public static final int BCS_GET_PARTICIPANT = 14;

    /**
     * @brief 视频同步
     */
    public static final int BCS_PUBLISH_VIDEO = 15;

    /**
     * @brief 音频同步
     */
    public static final int BCS_PUBLISH_AUDIO = 16;

    /**
     * @brief 设置会议模式
     */
    public static final int BCS_SET_MEETING_MODE = 17;

    /**
     * @brief 锁定会议
     */
    public static final int BCS_LOCK_MEETING = 18;

    /**
     * @brief 执行主持人操作
     */
    public static final int BCS_HOST_OPERATE = 19;

    /**
     * @brief 开启群组消息
     */
    public static final int BCS_ENABLE_IM = 20;

    /**
     * @brief 交接主持人
     */
    public static final int BCS_HANDOVER_HOST = 21;

    /**
     * @brief 邀请入会
     */
    public static final int BCS_MEETING_INVITE = 22;
    /**
     * @brief 截图
     */
    public static final int BCS_SCREEN_SHOT = 23;

    /**
     * @brief 发送会议信息
     */
    public static final int BCS_SEND_MEETING_MSG = 24;
    /**
     * @brief 向指定用户发送消息
     */
    public static final int BCS_SEND_MSG_TO = 25;
    /**
     * @brief 群发消息
     */
    public static final int BCS_BROADCAST_MSG = 26;
    /**
     * @brief 设置会议自定义参数
     */
    public static final int BCS_SET_MEETING_CUSTOM_PARAM = 27;
    /**
     * @brief 获取会议自定义参数
     */
    public static final int BCS_GET_MEETING_CUSTOM_PARAM = 28;
    /**
     * @brief 参数异常
     */
    public static final int BCS_USER_PARAM                = 29;

    /**
     * @brief 创建直播录制
     */
    public static final int BCS_CREATE_LIVE_RECORD = 30;
    /**
     * @brief 设置会议直播参数
     */
    public static final int BCS_UPDATE_LIVE_PARAM = 31;
    /**
     * @brief 开始会议直播
     */
    public static final int BCS_START_LIVE = 32;

    /**
     * @brief 开始执行录制
     */
    public static final int BCS_START_RECORD = 33;
    /**
     * @brief 请求私有视频
     */
    public static final int BCS_REQUEST_PRIVATE_VIDEO = 34;
    /**
     * @brief 停止会议
     */
    public static final int BCS_STOP_MEETING          = 35;
    /**
     * @brief 切换摄像头
     */
    public static final int BCS_SWITCH_CAPTURE_DEVICE = 36;
    /**
     * @brief 切换扬声器
     */
    public static final int BCS_SWITCH_SPEAKER_DEVICE = 37;
    /**
     * @brief 摄像头被占用
     */
    public static final int BCS_CAMERA_BUSY = 38;
    /**
     * @brief 停止录制
     */
    public static final int BCS_STOP_RECORD = 39;
    /**
     * @brief 主持人踢人
     */
    public static final int BCS_ERROR_HOST_OPERATE_KICK_USER = 40;
    /**
     * @brief 主持人开启发言
     */
    public static final int BCS_ERROR_HOST_OPERATE_START_SPEAK = 41;
    /**
     * @brief 主持人停止发言
     */
    public static final int BCS_ERROR_HOST_OPERATE_STOP_SPEAK = 42;
    /**
     * @brief 主持人操作手放下
     */
    public static final int BCS_ERROR_HOST_OPERATE_HAND_DOWN = 43;
    /**
     * @brief 主持人操作打开摄像头
     */
    public static final int BCS_ERROR_HOST_OPERATE_OPEN_CAMERA = 44;
    /**
     * @brief 主持人操作关闭摄像头
     */
    public static final int BCS_ERROR_HOST_OPERATE_CLOSE_CAMERA = 45;
    /**
     * @brief 主持人操作打开麦克风
     */
    public static final int BCS_ERROR_HOST_OPERATE_OPEN_MIC = 46;
    /**
     * @brief 主持人操作关闭麦克风
     */
    public static final int BCS_ERROR_HOST_OPERATE_CLOSE_MIC = 47;
    /**
     * @brief 主持人开启共享
     */
    public static final int BCS_ERROR_HOST_OPERATE_OPEN_SCREENSHARE = 48;
    /**
     * @brief 主持人关闭共享
     */
    public static final int BCS_ERROR_HOST_OPERATE_CLOSE_SCREENSHARE = 49;
    /**
     * @brief 主持人开启扬声器
     */
    public static final int BCS_ERROR_HOST_OPERATE_OPEN_SPEAKER = 50;
    /**
     * @brief 主持人关闭扬声器
     */
    public static final int BCS_ERROR_HOST_OPERATE_CLOSE_SPEAKER = 51;
    /**
     * @brief 开始播放音频测试
     */
    public static final int BCS_START_SOUND_TEST = 52;
    /**
     * @brief 停止直播
     */
    public static final int BCS_STOP_LIVE = 53;
    /**
     * @brief 开始视频测试
     */
    public static final int BCS_START_VIDEO_TEST = 54;
    /**
     * @brief 取消视频同步
     */
    public static final int BCS_UNPUBLISH_VIDEO = 55;
    /**
     * @brief 取消音频同步
     */
    public static final int BCS_UNPUBLISH_AUDIO = 56;
    /**
     * @brief 通话正在重连
     */
    public static final int BCS_MEETING_RECONECTING = 57;
    /**
     * @brief 通话已经连接
     */
    public static final int BCS_MEETING_CONNECTED = 58;
    /**
     * @brief 通话已经断开
     */
    public static final int BCS_MEETING_DISCONNECTED = 59;
    /**
     * @brief 获取地址错误
     */
    public static final int BCS_MEETING_GET_ADDR_ERR  = 60;
    /**
     * @brief 媒体转发异常
     */
    public static final int BCS_MEETING_MEDIATRANS_EXCEPTION = 61;
    /**
     * @brief 会议Token过期
     */
    public static final int BCS_MEETING_TOKEN_EXPIRED = 62;

    /**
     * @brief 共享冲突
     */
    public static final int BCS_SHARE_CONFLICT        = 63;
    /**
     * @brief 开始轮巡
     */
    public static final int BCS_START_POLLING         = 64;
    /**
     * @brief 结束轮巡
     */
    public static final int BCS_STOP_POLLING          = 65;
    /**
     * @brief 设置演讲者
     */
    public static final int BCS_SET_PRESENTER         = 66;
    /**
     * @brief 取消演讲者
     */
    public static final int BCS_CANCEL_PRESENTER      = 67;
    /**
     * @brief 会议关闭状态
     */
    public static final int BCS_MEETING_INVALIDATE    = 68;
    /**
     * @brief 会议静音
     */
    public static final int BCS_MEETING_MUTE          = 69;
    /**
     * @brief 会议已解除静音
     */
    public static final int BCS_MEETING_MUTEABLE      = 70;
    /**
     * @brief 举手操作失败
     */
    public static final int BCS_RAISE_HAND_ERROR      = 71;
    /**
     * @brief 取消举手失败
     */
    public static final int BCS_DOWN_HAND_ERROR       = 72;
    /**
     * @brief 开始扬声器测试
     */
    public static final int BCS_ERROR_START_SPEAKER_TEST = 73;
    /**
     * @brief 停止扬声器测试
     */
    public static final int BCS_STOP_SOUND_TEST       = 74;
    /**
     * @brief 开始录音测试
     */
    public static final int BCS_START_RECORD_SOUND_TEST = 75;
    /**
     * @brief 停止视频采集测试
     */
    public static final int BCS_STOP_TEST_VIDEO_CAPTURE = 76;
    /**
     * @brief 创建视频源
     */
    public static final int BCS_CREATE_VIDEO_SOURCE   = 77;
    /**
     * @brief 创建视频组合源
     */
    public static final int BCS_CREATE_COMPOSE_SOURCE = 78;
    /**
     * @brief 添加组合源
     */
    public static final int BCS_ADD_COMPOSE_SOURCE    = 79;
    /**
     * @brief 从组合源中移除
     */
    public static final int BCS_REMOVE_SOURCE_FROM_COMPOSE_SOURCE = 80;
    /**
     * @brief 配置组合源
     */
    public static final int BCS_CONFIG_COMPOSE_SOURCE = 81;
    /**
     * @brief 设置本地源的位置
     */
    public static final int BCS_SET_SOURCE_LOCATION   = 82;
    /**
     * @brief 由组合源切换为单源
     */
    public static final int BCS_SWITCH_COMPOSE_SOURCE= 83;
    /**
     * @brief 最大化视频源
     */
    public static final int BCS_MAX_VIDEO_SOURCE      = 84;
    /**
     * @brief 恢复最大化的视频源
     */
    public static final int BCS_RESTORE_MAXIMIZED_VIDEO_SOURCE = 85;
    /**
     * @brief 添加马赛克遮罩
     */
    public static final int BCS_ADD_MOSAIC_REGION     = 86;
    /**
     * @brief 移除马赛克遮罩
     */
    public static final int BCS_REMOVE_MOSAIC_REGION  = 87;
    /**
     * @brief 停止渲染音频AudioCanvas中的音频数据
     */
    public static final int BCS_STOP_RENDER_AUDIO     = 88;
    /**
     * @brief 操作画笔选择，设置AnnotationView圈选
     */
    public static final int BCS_OPERATE_SELECT        = 89;
    /**
     * @brief 退出画笔圈选状态
     */
    public static final int BCS_CANCEL_DRAW           = 90;
    /**
     * @brief 选择画笔画图，设置AnnotationView画笔
     */
    public static final int BCS_OPERATE_DRAW          = 91;
    /**
     * @brief 设置输入的媒体数据类型
     */
    public static final int BCS_SET_INPUT_MEDIA_DATA_TYPE = 92;
    /**
     * @brief 设置输出的媒体数据类型
     */
    public static final int BCS_SET_OUTPUT_MEDIA_DATA_TYPE= 93;
    /**
     * @brief 开始画图
     */
    public static final int BCS_START_DRAW            = 94;
    /**
     * @brief 停止画图
     */
    public static final int BCS_STOP_DRAW             = 95;
    /**
     * @brief 设置会议主题和小组名称失败
     */
    public static final int BCS_SET_CAPTION_AND_THEME_ERROR = 96;
    /**
     * @brief 移除视频源
     */
    public static final int BCS_DEL_VIDEO_SOURCE      = 97;

    /**
     * @brief 锁定会议失败
     */
    public static final int BCS_LOCK_MEETING_ERROR    = 98;
    /**
     * @brief 设置视频质量
     */
    public static final int BCS_ERROR_SET_CLARITY     = 99;
    /**
     * @brief 操作不允许
     */
    public static final int BCS_OP_NOT_ALLOW          = 100;

    /**
     * @brief hostcode校验错误
     */
    public static final int BCS_STATUS_PASSWDERR = 101;
    /**
     * @brief 解析json错误
     */
    public static final int BCS_PARSE_JSON = 102;
    /**
     * @brief 用户已经是主持人
     */
    public static final int BCS_USER_ALEADY_BE_HOST = 103;
    /**
     * @brief 主持人已存在
     */
    public static final int BCS_HOST_ALEADY_EXIST = 104;

    /**
     * @brief 服务网络异常
     */
    public static final int BCS_PAAS_NET_ERROR  = 105;

    /**
     * @brief 账号锁定
     */
    public static final int BCS_ACCOUNT_LOCKED  = 106;

    /**
     * @brief sdk未初始化或未注册成功
     */
    public static final int BCS_SDK_NOT_INIT_OR_AUTH = 107;

    /**
     * @brief 账号禁止入会
     */
    public static final int BCS_ACCOUNT_FORBIDDEN = 108;

    /**
     * @brief 账号未注册
     */
    public static final int BCS_ACCOUNT_NOT_REGISTER = 109;

    /**
     * @brief 新密码与原密码相同
     */
    public static final int BCS_NEW_PWD_SAME_AS_OLD_PWD = 110;

    /**
     * @brief 原密码错误
     */
    public static final int BCS_OLD_PWD_INVALIDATE = 111;

    /**
     * @brief 验证码错误
     */
    public static final int BCS_CHECK_CODE_INVALIDATE = 112;

    /**
     * @brief vms内部错误或Iot服务异常
     */
    public static final int BCS_VMS_INNER_ERROR = 113;

    /**
     * @brief 用户名或密码错误
     */
    public static final int BCS_USERNAME_OR_PWD_INVALIDATE = 114;

    /**
     * @brief 会议Token错误
     */
    public static final int BCS_MEETING_TOKEN_INVALIDATE = 115;

    /**
     * @brief 服务停止
     */
    public static final int BCS_SERVICE_STOPPED = 116;

    /**
     * @brief 账号不存在
     */
    public static final int BCS_ACCOUNT_NOT_EXIST = 117;

    /**
     * @brief 账号已存在
     */
    public static final int BCS_ACCOUNT_EXIST = 118;

    /**
     * @brief 产品包不存在
     */
    public static final int BCS_PRODUCT_ID_NOT_EXIST = 119;

    /**
     * @brief 没有内容
     */
    public static final int BCS_CONTENT_NOT_EXIST = 120;

    /**
     * @brief 直播地址不存在
     */
    public static final int BCS_LIVE_NOT_EXIST = 121;

    /**
     * @brief 短信发送频繁
     */
    public static final int BCS_SEND_TOO_OFTEN = 122;

    /**
     * @brief 设备登录标识错误
     */
    public static final int BCS_DEVICE_LOGIN_FAIL = 123;

    /**
     * @brief 账号无更新
     */
    public static final int BCS_NO_NEED_UPDATE = 124;

    /**
     * @brief 网络状况异常
     */
    public static final int BCS_NET_STATUS_EXCEPTION = 125;

    /**
     * @brief 设备不支持禁用
     */
    public static final int BCS_DEVICE_FORBIDDEN = 126;

    /**
     * @brief 第二路共享失败
     */
    public static final int BCS_SHARINGPERMISSIONFAIL = 127;

    /**
     * @brief 媒体转发器启动失败
     */
    public static final int BCS_MEDIAPLUGINSTARTUPFAILED = 128;

    /**
     * @brief 编解码失败
     */
    public static final int BCS_ENCODINGFAILED = 129;

    /**
     * @brief 前台服务未获取context
     */
    public static final int BCS_NOTSETCONTEXT = 130;

    /**
     * @brief 未获取第二路共享权限
     */
    public static final int BCS_NOSHARINGPERMISSIONOBTAINED = 131;

    /**
     * @brief 前台服务未获得class
     */
    public static final int BCS_FOREGROUPSERVICENOTOBTAINEDCLASS = 132;

    /**
     * @brief 重复请求的接口已经执行成功
     */
    public static final int BCS_REQ_ALREADY_SUC = -100;

    /**
     * @brief 重复请求的接口正在执行中
     */
    public static final int BCS_REQ_DOING = -99;
}
