/*
 * Integer codes that identify the notifications the SDK reports; some carry parameters, as their
 * javadoc notes. The constants are compile-time ints inlined into callers, so renumbering one only
 * reaches classes recompiled afterwards. Values cover 0 to 54, 58 to 139 and 181, and no two
 * constants share a value. They are not declared in numeric order: most of 58 to 95 come after
 * 139. A switch over them should keep a default branch for gaps such as 55 to 57.
 */
package cn.obvolor.butelopensdk.constconfig;

public class NotifyType {
    /**
     * Joining is 0, so an unset int field that reads 0 cannot be told apart from a join
     * notification.
     */
    public final static int PERSON_JOIN_MEETING = 0;
    public final static int PERSON_EXIT_MEETING = 1;
    public final static int PERSON_ASK_FOR_SPEAK = 2;

    /**
     *  @deprecated
     */
    @Deprecated
    public final static int MEETING_FINISHED = 3;

    /**
     *  一个成员被准许发言，其他成员收到的通知
     */
    public final static int BE_GRABED = 4;

    /**
     * 回调接口onStartMeetingWithParam成功时，会同时通知此消息
     */
    @Deprecated
    public final static int START_MEETING_SUC = 5;

    /**
     * 回调接口onStartMeetingWithParam失败时，会同时通知此消息
     */
    @Deprecated
    public final static int START_MEETING_FAIL = 6;


    /**
     *  发言流发生异常处理成功时的消息，
     *  收到此消息后，需要刷新界面上的视频数据。
     *
     *  streamID为正在使用的视频流ID
     */
    public final static int HANDLE_EXCEPTION_SUC = 7;

    /**
     *  发言流发生异常处理失败时的消息
     *  此时建议用户，重新开启发言。
     */
    public final static int HANDLE_EXCEPTION_FAIL = 8;

    /**
     * @deprecated use {@link NotifyType#NOTIFY_MUTE_STATE_CHANGE} instead
     * N个END向自己发言:N个End希望能加入到一个子群。
     * 当发起端收到该消息后，把N个End加到此子群中。
     * EPISODE_ADD:array_String
     * 该array_String中的每一个String，需要加到此子群中。
     */
    @Deprecated
    public final static int EPISODE_ADD = 9;

    /**
     * @deprecated use {@link NotifyType#NOTIFY_MUTE_STATE_CHANGE} instead
     * 当前发言方要求删除这些End。
     * EPISODE_REMOVE:array_String
     * 该array_String中的每一个String，需要从此子群中删除。
     */
    @Deprecated
    public final static int EPISODE_REMOVE = 10;

    /**
     * @deprecated use {@link NotifyType#NOTIFY_MUTE_STATE_CHANGE} instead
     *
     *  当前发言会议进入静默状态。
     *  End需要暂停拉流，以节省接口带宽，并降低CPU消耗。
     */
    @Deprecated
    public final static int EPISODE_STOP = 11;

    /**
     * 当前会议MODE发生改变，新的Mode值为此消息附带的字符串数组中的第一个字符串。
     * "1"：文档模式；
     * "2"：视频模式；
     * "3"：自由模式；
     * params为新MODE值的字符串数组
     */
    public final static int SERVER_NOTICE_MEETING_MODE_CHANGE = 12;

    /**
     * This server raise-hand request (13) is separate from NOTIFY_RAISE_HAND (114); a switch case
     * for one does not match the other.
     */
    public final static int SERVER_NOTICE_USER_ASK_FOR_RAISE_HAND = 13;

    /**
     * Distinct from SERVER_NOTICE_MEETING_START_LIVING (91) and from the START_LIVING and
     * STOP_LIVING pair (138, 139).
     */
    public final static int SERVER_NOTICE_LIVE = 14;

    /**
     * 当前会议DataCastServer锁定情况
     * 0 解锁
     * 1 锁定
     */
    public final static int NOTIFY_LOCK_INFO = 15;

    /**
     * 成员数量发生变化
     */
    public final static int PARTICIPANT_CHANGED = 16;

    /**
     * 音频输入设备异常
     * param为异常的具体原因
     */
    public final static int AUDIO_IN_DEVICE_INIT_FAILED = 17;

    /**
     * 音频输出设备异常
     * param为异常的具体原因
     */
    public final static int AUDIO_OUT_DEVICE_INIT_FAILED = 18;

    /**
     * 摄像头打开异常
     * param为异常的具体原因
     */
    public final static int CAMERA_OPEN_FAILED = 19;

    /**
     * 人数满1路发言成功
     */
    public final static int MIC_1_SPEAK_SUC = 20;

    /**
     * 人数满1路发言失败
     */
    public final static int MIC_1_SPEAK_FAIL = 21;

    /**
     * 人数满1路停止发言成功
     */
    public final static int MIC_1_STOP_SPEAK_SUC = 22;

    /**
     * 人数满1路停止发言失败
     */
    public final static int MIC_1_STOP_SPEAK_FAIL = 23;

    /**
     * 2路发言成功
     */
    public final static int MIC_2_SPEAK_SUC = 24;

    /**
     * 2路发言失败
     */
    public final static int MIC_2_SPEAK_FAIL = 25;

    /**
     * 2路停止发言成功
     */
    public final static int MIC_2_STOP_SPEAK_SUC = 26;

    /**
     * 2路停止发言失败
     */
    public final static int MIC_2_STOP_SPEAK_FAIL = 27;

    /**
     * START_SPEAK and STOP_SPEAK (28, 29) have no path number and no success/failure split, unlike
     * the MIC_1 and MIC_2 codes 20 to 27.
     */
    public final static int START_SPEAK = 28;

    public final static int STOP_SPEAK = 29;

    /**
     * 在线会议和视频会议切换发言，切换成功后发送该消息
     * params参数为"1"时，会议为在线会议
     * params参数为"2"时，会议为文档/视频发言
     */
    public final static int CHANGE_MODE = 30;

    /**
     * 发言方上线
     */
    public final static int SPEAKER_ON_LINE = 31;

    /**
     * 发言方下线
     */
    public final static int SPEAKER_OFF_LINE = 32;

    /**
     * 切换分辨率为VGA
     *
     * 在码率比较低或者网络情况较差时，服务器会通过此通知和现在的接流画质（大约每隔1s左右切换一次），请客户关注此通知{@link NotifyType#NOTIFY_NET_STATUS}更改接流画质
     */
    public final static int CHANGE_TO_VGA = 33;

    /**
     * 切换分辨率为QVGA
     */
    public final static int CHANGE_TO_QVGA = 34;

    /**
     * 接收质量差（拉流时的网络拥塞或者服务器出流到用户的带宽不够）
     */
    public final static int MEDIAPLAY_REMOTE_NETWORK_POOR = 35;

    /**
     * 推流质量差（推流成功率为0时的弹框）
     */
    public final static int MEDIAPLAY_LOCAL_NETWORK_POOR = 36;

    /**
     * 所有网络拥塞
     */
    public final static int MEDIAPLAY_ALL_NETWORK_POOR = 37;

    /**
     * 远程打开摄像头麦克风。 当自己处于发言人列表时，远程点击自己的发言按钮，就是打开麦克风。
     */
    public final static int REMOTE_OPEN_MIC_CAMERA = 38;

    /**
     * 远程关闭摄像头麦克风。 当自己处于发言人列表时，远程点击关闭自己的发言按钮，就是关闭麦克风。
     */
    public final static int REMOTE_CLOSE_MIC_CAMERA = 39;

    /**
     * 切换场景失败 ，请参考状态码判断异常类型
     */
    public final static int OWN_CHANGE_VIDEOTOAUDIO_FAIL = 40;

    /**
     * 切换纯音频场景，该字段表示所有人员参会
     * 所有人员发言人都切换为纯音频 ，切换成功后广播该消息
     */
    public final static int OWN_CHANGE_AUDIOTOVIDEO = 41;

    /**
     * 所有人员参会 (接入分会场后 所有人员都处于纯音频状态下)，分会场中自动切换到纯音频会议 时， 在所有的推拉流中含有视频流，则按照默认逻辑执行，只有纯音频会议时，报内部异常，让用 户自己推纯音频才可以进行，并且要求所有人员都开启静音，防止声音影响主会场
     */
    public final static int AUTO_SWITCH_TO_AUDIO = 42;

    /**
     * 心跳返回的获取网络类型状态
     */
    public final static int GET_NET_INFO = 43;


    /**
     * 文档正在被点名操作，不能进行其它操作
     */
    public final static int START_SHARE_DOC = 44;
    /**
     * 文档点名操作已经结束，文档操作恢复可操作的状态
     */
    public final static int STOP_SHARE_DOC = 45;

    /**
     * 文档正在被点名操作时， 点名的用户修改文档名
     */
    public final static int SHARE_NAME_CHANGE = 46;

    /**
     * 内部异常
     */
    public final static int EXCEPTION = 47;

    /**
     * 会议上下文初始化失败
     */
    public final static int MEETING_CONTEXT_INIT_FAILED = 48;

    /**
     * OTHER_EXCEPTION through TOKEN_TIME_OUT (49 to 54) continue the run begun by EXCEPTION (47);
     * only RELEASE_SUC (53) names a success.
     */
    public final static int OTHER_EXCEPTION = 49;

    public final static int ACCOUNT_CONTEXT_NOT_EXIST = 50;

    public final static int MANAGER_NOT_EXIST = 51;

    public final static int SERVER_WRONG = 52;

    public final static int RELEASE_SUC = 53;

    public final static int TOKEN_TIME_OUT = 54;

    /**
     * 清晰度更改成功 ，每次接流组包更改时收到该通知，可在此处做界面的更改，（具体参考 Demo 实现每次流变化 ）
     */
    public final static int NOTIFY_NET_STATUS = 86;


    /**
     * END_MEETING (88) is a separate code from the deprecated MEETING_FINISHED (3).
     */
    public final static int SERVER_NOTICE_END_MEETING = 88;

    /**
     * The recording start and stop codes are consecutive, 89 and 90.
     */
    public final static int SERVER_NOTICE_START_RECORDING = 89;

    public final static int SERVER_NOTICE_STOP_RECORDING = 90;

    public final static int SERVER_NOTICE_MEETING_START_LIVING = 91;

    public final static int NOTIFY_VOLUME_UPDATE = 92;

    public final static int NOTIFY_QUERY_STATE = 93;

    /**
     * The master-id change (94) is separate from SERVER_NOTICE_NEW_HOSTID_CHANGED (135).
     */
    public final static int SERVER_NOTICE_MASTERID_CHANGED = 94;

    /**
     * 96 follows NOTIFY_VIDEO_START_RENDER (95), which is declared at the end of the class.
     */
    public final static int NOTIFY_SURFACEVIEW_STATE_CHANGE = 96;

    /**
     * 该消息是广播给所有人，当前正在发言的人会收到需要关闭扬声器，其他人该消息可不处理
     */
    public final static int NOTIFY_USER_CLOSE_LOUDSPEAKER = 97;

    /**
     * 该消息是广播给所有人，接受端收到消息后，处理自己的回调接口
     */
    public final static int NOTIFY_DATA_SHARE_RESPONSE = 98;

    /**
     * 当会议界面布局所需要显示的画面有变化时收到消息
     */
    public final static int NOTIFY_LAYOUT_CHANGE = 99;

    public final static int NOTIFY_MEET_CAPTION = 100;

    /**
     * 接收到消息为，当前对应的主题号，主题号所对应图片或背景颜色，APP根据实际发送端的情况进行处理
     */
    public final static int NOTIFY_MEET_THEME = 101;

    /**
     * The chat state change (102) is separate from the receipt of a chat message (103).
     */
    public final static int NOTIFY_MEETING_CHAT_STATE_CHANGE = 102;

    /**
     * 会议消息收到对应的消息内容，对应 MeetingMessage 实体内容
     */
    public final static int NOTIFY_RECEIVE_MEETING_CHAT_MESSAGE = 103;

    /**
     * 104 and 105 start and stop poll-and-push; MASTER_WILL_START_POLL_AND_PUSH (106) is a third,
     * separate code.
     */
    public final static int SERVER_NOTICE_START_POLL_AND_PUSH = 104;

    public final static int  SERVER_NOTICE_STOP_POLL_AND_PUSH = 105;

    /**
     * 会议开始给到主持人的通知
     */
    public final static int MASTER_WILL_START_POLL_AND_PUSH = 106;
    /**
     * NOTICE_START_RENDER (107) and NOTIFY_VIDEO_START_RENDER (95) are two distinct render codes.
     */
    public final static int NOTICE_START_RENDER = 107;
    /**
     * The failure counterpart to START_SHARE_DOC (44), though the two are numbered far apart.
     */
    public final static int START_SHARE_DOC_FAIL = 108;
    public final static int NOTICE_PUBLISH_SCREEN_RECORD_VIDEO = 109;
    public final static int NOTIFY_MEETING_PRESENTER = 110;
    public final static int NOTIFY_USER_INTERACTIVE_STATE_CHANGE = 111;
    /**
     * MPU publish and unpublish (112, 113) parallel the plain stream pair
     * SERVER_NOTICE_STREAM_PUBLISH and UNPUBLISH (62, 63).
     */
    public final static int SERVER_NOTICE_MPU_STREAM_PUBLISH = 112;
    public final static int SERVER_NOTICE_MPU_STREAM_UNPUBLISH = 113;
    public final static int NOTIFY_RAISE_HAND = 114;
    public final static int SERVER_NOTIFY_USER_SET_STATE_CHANGE = 115;
    public final static int SERVER_NOTIFY_MASTER_CLEAR_USER_STATE = 116;
    /**
     * The deprecated EPISODE_ADD, EPISODE_REMOVE and EPISODE_STOP codes (9 to 11) point here.
     */
    public final static int NOTIFY_MUTE_STATE_CHANGE = 117;
    public final static int BATCH_SPEAKER_CMD = 118;
    public final static int NOTIFY_SPEAKER_LIST_CHANGE = 119;

    public final static int NOTIFY_SERVER_SYNC_USERDATA = 120;
    public final static int NOTIFY_LOCAL_MIC_STATE_CHANGE = 121;
    /**
     * A second screen-sharing pair (122, 123), distinct from SERVER_NOTICE_START and
     * STOP_SCREEN_SHAREING (58, 59).
     */
    public final static int SERVER_NOTICE_START_SCREEN_SHAREING2 = 122;
    public final static int SERVER_NOTICE_STOP_SCREEN_SHAREING2 = 123;
    public final static int NOTIFY_MASTER_CAMRA_CTRL_RESP = 124;
    public final static int NOTIFY_RECEIVE_PTZ_INFO_RESP = 125;
    /**
     * NOTIFY_NET_STATUS2 (126) is a separate code from NOTIFY_NET_STATUS (86).
     */
    public final static int NOTIFY_NET_STATUS2 = 126;
    public final static int NOTIFY_SCREEN_SHARE_TAKE_PIC_RESULT = 127;
    public final static int NOTIFY_SWITCH_COMPOSED_SOURCE_RESP = 128;
    public final static int NOTIFY_DATA_VIDEO_STYLE_CHANGE = 129;
    /**
     * The EWB share start and stop codes are 130 and 131, a separate set from EwbType's 1 and 0.
     */
    public final static int NOTIFY_START_SHARE_EWB = 130;
    public final static int NOTIFY_STOP_SHARE_EWB = 131;
    /**
     * Codes 132 to 139 close the sequential block; 139 is the highest value before the jump to
     * 181.
     */
    public final static int NOTIFY_RELAY_CONNECTION_STATE_CHANGE = 132;
    public final static int SERVER_NOTICE_COHOST_CHANGED = 133;
    public final static int SERVER_NOTICE_ASYNC_COHOST_DATA = 134;
    public final static int SERVER_NOTICE_NEW_HOSTID_CHANGED = 135;
    public final static int SPEAKER_CAMERA_REMOTE_CONTROL_STATUS_CHANGED = 136;
    public final static int SPEAKER_SIMULATION_REMOTE_CONTROL_STATUS_CHANGED = 137;
    public final static int SERVER_NOTICE_START_LIVING = 138;
    public final static int SERVER_NOTICE_STOP_LIVING = 139;
    /**
     * From here on, values fall back into the 58 to 95 range out of numeric order. The loudspeaker
     * codes run 71 open, 72 close, 73 user open, 74 user close, but they are declared as 72, 75,
     * 74, 73, 71.
     */
    public final static int CLOSE_LUNDSPEAKER = 72;
    public final static int SERVER_NOTICE_OPERATE_STREAM = 75;
    public final static int USER_CLOSE_LUNDSPEAKER = 74;
    public final static int USER_OPEN_LOUNDSPEAKER = 73;
    public final static int OPEN_LOUNDSPEAKER = 71;
    /**
     * 181 is the only code above 139.
     */
    public final static int SERVICE_NOTICE_981 = 181;
    /**
     * 被踢
     */
    public static final int BE_KICKED = 69;
    /**
     * The master closing a user's mic (84) is declared apart from the matching open,
     * MASTER_OPEN_USER_MIC (83).
     */
    public static final int MASTER_CLOSE_USER_MIC = 84;
    /**
     * OPEN_MIC and CLOSE_MIC (67, 68) are separate from the master-driven mic codes 83 and 84.
     */
    public static final int OPEN_MIC = 67;
    public static final int CLOSE_MIC = 68;
    /**
     * Codes 58 to 61 are declared in descending order.
     */
    public static final int SERVER_NOTICE_MAIN_SPEAKER_INVALID = 61;
    public static final int SERVER_NOTICE_NEW_MAIN_SPEAKER = 60;
    public static final int SERVER_NOTICE_STOP_SCREEN_SHAREING = 59;
    public static final int SERVER_NOTICE_START_SCREEN_SHAREING = 58;
    /**
     * Camera open and close (65, 66) are separate from the master-driven camera codes 81 and 82.
     */
    public static final int OPEN_CAMERA = 65;
    public static final int CLOSE_CAMERA = 66;
    public static final int SIGNAL_STRENGTH_UPDATE = 70;
    /**
     * 76 is the master's loudspeaker request; 77 to 80 report open success, open failure, close
     * success and close failure, in that order.
     */
    public static final int MASTER_OPERATE_USER_LOUDSPEAKER = 76;
    public static final int MASTER_OPEN_USERLOUDSPEAKER_SUCCESS = 77;
    public static final int MASTER_OPEN_USERLOUDSPEAKER_FAIL = 78;
    public static final int MASTER_CLOSE_USERLOUDSPEAKER_SUCCESS = 79;
    public static final int MASTER_CLOSE_USERLOUDSPEAKER_FAIL = 80;
    public static final int MASTER_OPEN_USER_CAMERA = 81;
    public static final int MASTER_CLOSE_USER_CAMERA = 82;
    public static final int MASTER_OPEN_USER_MIC = 83;
    public static final int NOTIFY_CPU_OVERLOAD = 85;
    public static final int SERVER_NOTICE_STREAM_PUBLISH = 62;
    public static final int SERVER_NOTICE_STREAM_UNPUBLISH = 63;
    /**
     * The speaker video parameter update (64) completes the stream run of 62 to 64.
     */
    public static final int SPEAKER_VIDEO_PARAM_UPDATE = 64;
    /**
     * 87 follows NOTIFY_NET_STATUS (86), which is declared much earlier.
     */
    public static final int NOTIFY_VIDEO_CLOSE_ADAPT = 87;
    /**
     * 95 fills the gap between 94 and 96 in the upper block.
     */
    public static final int NOTIFY_VIDEO_START_RENDER = 95;


}
