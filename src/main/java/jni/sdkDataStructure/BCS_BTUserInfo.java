/*
 * Describes one meeting participant as a flat record of identity, role flags, media and sharing
 * state, hand-raise and sequence numbers, record and live status, drawing flags, join parameters
 * and three stream slots. An instance can be built in two ways. The no-arg constructor sets every
 * flag false, counters to 0 and the stream types to fixed values, leaving strings and objects
 * null. The all-args constructor stores each argument directly in its field. All fields are public
 * and mutable, so every holder of a shared instance sees changes made by any other.
 */
package jni.sdkDataStructure;

/**
 * 会议与会者信息描述
 *
 */
public class BCS_BTUserInfo {
    /**
     * Null after the no-arg constructor; toString then prints null inside the quotes.
     */
    public String accountId;///用户id
    public String accountName;///用户名
    public int speakType;///发言类型
    public boolean isMaster;///是否主持人
    public boolean isPresenter;///是否动态主讲人
    public boolean isSharing;///是否正在共享屏幕
    public boolean isViceSharing;///是否正在辅流共享
    public boolean isMicOpening;///是否正在开启音频数据
    public boolean isCameraOpening;///是否正在开启视频数据
    public boolean isLocalLocking;///是否是本地锁定
    public boolean isHandup; //是否举手
    /**
     * Set to 0 with isHandup false by the no-arg constructor; nothing here keeps the two in step,
     * so callers must update both.
     */
    public long handupTIme; //举手时间
    /**
     * The no-arg constructor does not assign this, so it keeps Java's default of 0, the same value
     * speakSeq is given explicitly.
     */
    public long joinSeq; ///加入会议序列号
    public long speakSeq; ///发言序号
    public boolean isSupportPTZ; ///是否支持云台控制
    public boolean is_vice_support_ptz;///是否辅流支持云台
    public boolean record_sts;///录制状态
    public boolean live_sts;///直播状态
    public boolean is_creator;///是否创建者
    public boolean is_joint_host;///是否联席主持人（超级主持人）
    public boolean is_device_ctrl;///是否支持设备信息更新
    public boolean is_vice_device_ctrl;///是否支持辅流信息更新
    public boolean is_ps_support_ptz;//是否支持旁路云台控制
    public boolean is_ps_device_ctrl;//是否支持旁路设备控制
    public boolean need_compatiable;////是否支持老版本兼容(即旧产品)
    public boolean local_record_sts;//本地录制状态
    public boolean local_live_sts;//本地直播状态
    public boolean main_share_enable_draw;//主流共享是否开启标注
    public boolean vice_share_enable_draw;//辅流共享是否开启标注
    public boolean personal_enable_draw;//个人是否开启标注
    public BCS_UserJoinParam join_param;///入会参数，可能为空
    public int qc_speak_sts;//权控讨论

    //流数据(按原有流类型递增)
    public int share_type, vice_share_type, camera_type;///最后的视频共享模式，辅流类型，视频类型
    public CameraCtrlInfo cc_info, vice_cc_info, personal_cc_info;///主流控制信息，辅流控制信息，个人流控制信息
    public DeviceCtrlInfo dc_info, vice_dc_info, personal_dc_info;///主流设备信息，辅流设备信息，个人流设备信息

    /**
     * Builds a participant with everything off or zero. Most of these assignments equal Java's
     * field defaults. The only non-default values are the three stream types set at the end.
     * accountId, accountName, join_param and the six info objects stay null.
     */
    public BCS_BTUserInfo() {
        speakType = 0;
        isMaster = false;
        isPresenter = false;
        isSharing = false;
        isViceSharing = false;
        isMicOpening = false;
        isCameraOpening = false;
        isLocalLocking = false;
        isHandup = false;
        handupTIme = 0;
        speakSeq = 0;
        isSupportPTZ = false;
        is_vice_support_ptz = false;
        record_sts = false;
        live_sts = false;
        is_creator = false;
        is_joint_host = false;
        is_device_ctrl = false;
        is_vice_device_ctrl = false;
        is_ps_support_ptz = false;
        is_ps_device_ctrl = false;
        need_compatiable = false;
        local_record_sts = false;
        local_live_sts = false;
        main_share_enable_draw = false;
        vice_share_enable_draw = false;
        personal_enable_draw = false;
        qc_speak_sts = 0;
        // Gives non-zero starting types: share_type 3, vice_share_type 5 and camera_type 1, even
        // though cc_info and the other info objects are still null.
        share_type = 3;//默认填充开启自适应
        vice_share_type = 5;//默认填充开启自适应
        camera_type = 1;//默认填充开启自适应
    }

    @Override
    public String toString() {
        // Concatenates the fields in a fixed order for logging. join_param and qc_speak_sts are
        // not included. Nested objects print through their own toString, or as null.
        return "BCS_BTUserInfo{" +
                "accountId='" + accountId + '\'' +
                ", accountName='" + accountName + '\'' +
                ", speakType=" + speakType +
                ", isMaster=" + isMaster +
                ", isPresenter=" + isPresenter +
                ", isSharing=" + isSharing +
                ", isViceSharing=" + isViceSharing +
                ", isMicOpening=" + isMicOpening +
                ", isCameraOpening=" + isCameraOpening +
                ", isLocalLocking=" + isLocalLocking +
                ", isHandup=" + isHandup +
                ", handupTIme=" + handupTIme +
                ", joinSeq=" + joinSeq +
                ", speakSeq=" + speakSeq +
                ", isSupportPTZ=" + isSupportPTZ +
                ", is_vice_support_ptz=" + is_vice_support_ptz +
                ", record_sts=" + record_sts +
                ", live_sts=" + live_sts +
                ", is_creator=" + is_creator +
                ", is_joint_host=" + is_joint_host +
                ", is_device_ctrl=" + is_device_ctrl +
                ", is_vice_device_ctrl=" + is_vice_device_ctrl +
                ", is_ps_support_ptz=" + is_ps_support_ptz +
                ", is_ps_device_ctrl=" + is_ps_device_ctrl +
                ", need_compatiable=" + need_compatiable +
                ", local_record_sts=" + local_record_sts +
                ", local_live_sts=" + local_live_sts +
                ", main_share_enable_draw=" + main_share_enable_draw +
                ", vice_share_enable_draw=" + vice_share_enable_draw +
                ", personal_enable_draw=" + personal_enable_draw +
                ", share_type=" + share_type +
                ", vice_share_type=" + vice_share_type +
                ", camera_type=" + camera_type +
                ", cc_info=" + cc_info +
                ", dc_info=" + dc_info +
                ", vice_cc_info=" + vice_cc_info +
                ", vice_dc_info=" + vice_dc_info +
                ", personal_cc_info=" + personal_cc_info +
                ", personal_dc_info=" + personal_dc_info +
                '}';
    }

    /**
     * Takes every field in one call. Parameter order follows the field declarations except at the
     * end, where camera and device info alternate by stream: cc, dc, vice cc, vice dc, personal
     * cc, personal dc. The compiler cannot tell neighbouring parameters of the same type apart,
     * such as the many booleans, so a shifted argument silently lands in the wrong field.
     */
    public BCS_BTUserInfo(String accountId,
                          String accountName,
                          int speakType,
                          boolean isMaster,
                          boolean isPresenter,
                          boolean isSharing,
                          boolean isViceSharing,
                          boolean isMicOpening,
                          boolean isCameraOpening,
                          boolean isLocalLocking,
                          boolean isHandup,
                          long handupTIme,
                          long joinSeq,
                          long speakSeq,
                          boolean isSupportPTZ,
                          boolean is_vice_support_ptz,
                          boolean record_sts,
                          boolean live_sts,
                          boolean is_creator,
                          boolean is_joint_host,
                          boolean is_device_ctrl,
                          boolean is_vice_device_ctrl,
                          boolean is_ps_support_ptz,
                          boolean is_ps_device_ctrl,
                          boolean need_compatiable,
                          boolean local_record_sts,
                          boolean local_live_sts,
                          boolean main_share_enable_draw,
                          boolean vice_share_enable_draw,
                          boolean personal_enable_draw,
                          BCS_UserJoinParam join_param,
                          int qc_speak_sts,
                          int share_type, int vice_share_type, int camera_type,
                          CameraCtrlInfo cc_info, DeviceCtrlInfo dc_info,
                          CameraCtrlInfo vice_cc_info, DeviceCtrlInfo vice_dc_info,
                          CameraCtrlInfo personal_cc_info, DeviceCtrlInfo personal_dc_info) {
        // Each assignment stores the argument as given: object arguments are kept by reference,
        // not copied, and null stays null.
        this.accountId = accountId;
        this.accountName = accountName;
        this.speakType = speakType;
        this.isMaster = isMaster;
        this.isPresenter = isPresenter;
        this.isSharing = isSharing;
        this.isViceSharing = isViceSharing;
        this.isMicOpening = isMicOpening;
        this.isCameraOpening = isCameraOpening;
        this.isLocalLocking = isLocalLocking;
        this.isHandup = isHandup;
        this.handupTIme = handupTIme;
        this.joinSeq = joinSeq;
        this.speakSeq = speakSeq;
        this.isSupportPTZ = isSupportPTZ;
        this.is_vice_support_ptz = is_vice_support_ptz;
        this.record_sts = record_sts;
        this.live_sts = live_sts;
        this.is_creator = is_creator;
        this.is_joint_host = is_joint_host;
        this.is_device_ctrl = is_device_ctrl;
        this.is_vice_device_ctrl = is_vice_device_ctrl;
        this.is_ps_support_ptz = is_ps_support_ptz;
        this.is_ps_device_ctrl = is_ps_device_ctrl;
        this.need_compatiable = need_compatiable;
        this.local_record_sts = local_record_sts;
        this.local_live_sts = local_live_sts;
        this.main_share_enable_draw = main_share_enable_draw;
        this.vice_share_enable_draw = vice_share_enable_draw;
        this.personal_enable_draw = personal_enable_draw;
        this.join_param = join_param;
        this.qc_speak_sts = qc_speak_sts;
        this.share_type = share_type;
        this.vice_share_type = vice_share_type;
        this.camera_type = camera_type;
        this.cc_info = cc_info;
        this.dc_info = dc_info;
        this.vice_cc_info = vice_cc_info;
        this.vice_dc_info = vice_dc_info;
        this.personal_cc_info = personal_cc_info;
        this.personal_dc_info = personal_dc_info;
    }
}
