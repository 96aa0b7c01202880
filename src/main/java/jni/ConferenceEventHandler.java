package jni;

import java.util.HashMap;

import jni.sdkDataStructure.BCS_BTUserInfo;
import jni.sdkDataStructure.BCS_CaptionAndThemeStyle;
import jni.sdkDataStructure.BCS_ChatMessageInfo;
import jni.sdkDataStructure.BCS_JointHost;
import jni.sdkDataStructure.BCS_KeyValueInfo;
import jni.sdkDataStructure.BCS_NetStatusEX;
import jni.sdkDataStructure.BCS_TranslationInfo;
import jni.sdkDataStructure.BCS_UserJoinParam;
import jni.sdkDataStructure.BCS_VideoEncParam;
import jni.sdkDataStructure.CameraCtrlInfo;
import jni.sdkDataStructure.DeviceCtrlInfo;

/**
 * 会议事件回调接口
 * 用于处理会议相关的所有事件回调，根据需要实现相应的方法
 */
public interface ConferenceEventHandler {
    /**
     * 会议结束回调
     * @param meetingId 会议ID
     */
    default void onMeetingFinish(String meetingId) {
    }

    /**
     * 会议异常回调
     * @param errorCode 错误码
     */
    default void onMeetingException(int errorCode) {
    }

    /**
     * 会议模式切换回调
     * @param newMode 新的会议模式
     */
    default void onMeetingModeChange(int newMode) {
    }

    /**
     * 字幕显示状态变更回调
     * @param userId 用户ID
     * @param state 显示状态
     */
    default void OnShowSubtitlesStatusChange(String userId, boolean state) {
    }

    /**
     * 翻译数据通知回调
     * @param userId 用户ID
     * @param translateInfo 翻译信息
     */
    default void OnTranslationDataNotify(String userId, BCS_TranslationInfo translateInfo) {
    }

    /**
     * 用户开始发言回调
     * @param userId 用户ID
     * @param userName 用户名称
     * @param mediaType 媒体类型
     */
    default void onStartSpeak(String userId, String userName, int mediaType) {
    }

    /**
     * 用户停止发言回调
     * @param userId 用户ID
     * @param userName 用户名称
     * @param mediaType 媒体类型
     */
    default void onStopSpeak(String userId, String userName, int mediaType) {
    }

    /**
     * 语音激活事件回调
     * @param userId 用户ID
     * @param activeUsers 活动用户列表
     */
    default void onVoiceActivateEvent(String userId, String[] activeUsers) {
    }

    /**
     * PCM音频帧回调
     * @param userId 用户ID
     * @param streamId 流ID
     * @param mediaType 媒体类型
     * @param data 音频数据
     * @param sampleRate 采样率
     * @param channels 通道数
     * @param bitsPerSample 每样本位数
     */
    default void on_audio_frame_pcm(String userId, String streamId, int mediaType, byte[] data,
        int sampleRate, int channels, int bitsPerSample) {
    }

    /**
     * 会议控制消息回调
     * @param meetingId 会议ID
     * @param message 控制消息
     */
    default void on_recv_meeting_ctrl_msg(String meetingId, String message) {
    }

    /**
     * 用户加入会议回调
     * @param userId 用户ID
     * @param userName 用户名称
     * @param mediaType 媒体类型
     * @param extraInfo 额外信息
     * @param isStreamingSDK 是否为推流SDK
     */
    default void onUserJoin(String userId, String userName, int mediaType, BCS_UserJoinParam extraInfo, boolean isStreamingSDK) {
    }

    /**
     * 用户离开会议回调
     * @param userId 用户ID
     * @param userName 用户名称
     */
    default void onUserLeave(String userId, String userName) {
    }

    /**
     * 用户打开相机回调
     * @param userId 用户ID
     * @param streamType 流类型
     * @param cameraInfo 相机信息
     * @param deviceInfo 设备信息
     * @param isStreamingSDK 是否为推流SDK
     */
    default void onUserOpenCamera(String userId, int streamType, CameraCtrlInfo cameraInfo, DeviceCtrlInfo deviceInfo, boolean isStreamingSDK) {
    }

    /**
     * 用户关闭相机回调
     * @param userId 用户ID
     * @param streamType 流类型
     */
    default void onUserCloseCamera(String userId, int streamType) {
    }

    /**
     * 用户打开麦克风回调
     * @param userId 用户ID
     */
    default void onUserOpenMic(String userId) {
    }

    /**
     * 用户关闭麦克风回调
     * @param userId 用户ID
     */
    default void onUserCloseMic(String userId) {
    }

    /**
     * 用户打开共享回调
     * @param userId 用户ID
     * @param shareType 共享类型
     * @param cameraInfo 相机信息
     * @param deviceInfo 设备信息
     * @param isStreamingSDK 是否为推流SDK
     */
    default void onUserOpenShare(String userId, int shareType, CameraCtrlInfo cameraInfo, DeviceCtrlInfo deviceInfo, boolean isStreamingSDK) {
    }

    /**
     * 用户关闭共享回调
     * @param userId 用户ID
     * @param shareType 共享类型
     * @param param 参数
     */
    default void onUserCloseShare(String userId, int shareType, boolean param) {
    }

    /**
     * 音量变化回调
     * @param userId 用户ID
     * @param streamId 流ID
     * @param volume 音量值
     * @param mediaType 媒体类型
     */
    default void on_volume(String userId, String streamId, int volume, int mediaType) {
    }

    /**
     * 音频分贝回调
     * @param userId 用户ID
     * @param volume 音量值
     * @param isStreamingSDK 是否为推流SDK
     */
    default void on_audio_db(String userId, int volume, boolean isStreamingSDK) {
    }

    /**
     * 网络状态变化回调
     * @param userId 用户ID
     * @param mediaType 媒体类型
     * @param netType 网络类型
     * @param netQuality 网络质量
     * @param isStreamingSDK 是否为推流SDK
     */
    default void onNetworkStateChange(String userId, int mediaType, boolean netType, int netQuality, int isStreamingSDK) {
    }

    /**
     * 流网络等级回调
     * @param userId 用户ID
     * @param streamType 流类型
     * @param netType 网络类型
     * @param netQuality 网络质量
     * @param isStreamingSDK 是否为推流SDK
     */
    default void on_stream_net_level(String userId, int streamType, boolean netType, int netQuality, int isStreamingSDK) {
    }

    /**
     * 主持人ID变更回调
     * @param oldMasterId 原主持人ID
     * @param newMasterId 新主持人ID
     */
    default void onMasterIdChanged(String oldMasterId, String newMasterId) {
    }

    /**
     * 离线回调
     */
    default void onOffline() {
    }

    /**
     * 会议静音状态变更回调
     * @param isMuted 是否静音
     */
    default void onMeetingMuteStateChange(int isMuted) {
    }

    /**
     * 会议锁定状态变更回调
     * @param isLocked 是否锁定
     */
    default void onMeetingLockStateChange(int isLocked) {
    }

    /**
     * 会议加密状态变更回调
     * @param state 加密状态
     */
    default void onMeetingEncryptStateChange(int state) {
    }

    /**
     * 会议混流状态变更回调
     * @param state 混流状态
     */
    default void onMeetingMixComStateChange(int state) {
    }

    /**
     * 全体扬声器静音状态变更回调
     * @param isMuted 是否静音
     */
    default void onSpeakersStateBatchChange(int isMuted) {
    }

    /**
     * 会议全员允许开启麦克风状态变更回调
     * @param isAllow 是否允许
     */
    default void onAllowOpenMicStateChange(int isAllow) {
    }

    /**
     * 视频开始渲染回调
     * @param userId 用户ID
     * @param streamType 流类型
     * @param resolution 分辨率
     */
    default void onVideoStartRender(String userId, int streamType, int resolution) {
    }

    /**
     * 被强制退出会议回调
     */
    default void onQuitMeetingForced() {
    }

    /**
     * 会议全员聊天状态变更回调
     * @param isAllow 是否允许聊天
     */
    default void onMeetingChatStateChange(int isAllow) {
    }


    /**
     * 主持人允许举手状态通知回调
     * @param isAllow 是否允许举手
     */
    default void onMeetingPreInviteStateChange(int isAllow) {
    }

    /**
     * 用户举手状态通知回调
     * @param userId 用户ID
     * @param state 举手状态
     */
    default void onUserHandStateChange(String userId, int state) {
    }

    /**
     * 收到自定义消息通知回调
     * @param userId 用户ID
     * @param msgType 消息类型
     * @param message 消息内容
     */
    default void onReceiveCustomMsg(String userId, int msgType, String message) {
    }

    /**
     * 主持人打开用户屏幕共享通知回调
     * @param streamType 流类型
     */
    default void onMasterOpenUserScreenShare(int streamType) {
    }

    /**
     * 主持人关闭用户屏幕共享通知回调
     * @param streamType 流类型
     */
    default void onMasterCloseUserScreenShare(int streamType) {
    }

    /**
     * 主持人更改用户媒体状态通知回调
     * @param userId 用户ID
     * @param streamType 流类型
     */
    default void onMasterChangeUserMediaState(int userId, int streamType) {
    }

    /**
     * 主持人即将开始轮询
     */
    default void onMasterWillStarPolling() {
    }

    /**
     * 停止轮询
     */
    default void onMasterStopPolling() {
    }

    /**
     * 开始轮询
     */
    default void onMasterStartPolling() {
    }

    /**
     * 收到会议邀请通知回调
     * @param meetingId 会议ID
     * @param password 密码
     * @param masterId 主持人ID
     */
    default void onReceiveMeetingInvite(String meetingId, String password, String masterId) {
    }

    /**
     * 收到广播消息通知回调
     * @param userId 用户ID
     */
    default void onReceiveBroakcastMsg(int userId, String msgType) {
    }

    /**
     * 锁定窗口变更通知回调
     * @param userId 用户ID
     */
    default void onLockWindowChange(String userId) {
    }

    /**
     * 直播录制状态通知回调
     * @param isRecording 是否正在录制
     * @param isPaused 是否暂停
     * @param isStarted 是否开始
     * @param duration 时长
     * @param size 大小
     */
    default void onLiveRecordStateChange(boolean isRecording, boolean isPaused, boolean isStarted, long duration, long size) {
    }

    /**
     * 主讲人变更通知回调
     * @param userId 用户ID
     */
    default void onPresenterChange(String userId) {
    }

    /**
     * 应用插件消息通知回调
     * @param message 消息内容
     */
    default void on_web_app_plugin_msg(String message, String extra, String userId, String appName, int appId, String pluginName,
        String pluginId) {
    }

    /**
     * 成功打开指定mpu 通知回调
     * @param mpuIndex mpu的下标
     * @param param mpu的参数
     */
    default void onOpenMpuInfo(int param, int mpuIndex) {
    }

    /**
     * 成功关闭指定mpu 通知回调
     * @param mpuIndex mpu的下标
     * @param allow 是否成功
     */
    default void onCloseMpuInfo(int mpuIndex, int allow) {
    }

    /**
     * 收到远程控制响应通知回调
     * @param remoteId 远端id
     * @param remoteName 远端name
     */
    default void on_start_remote_ctrl_resp(int remark, String remoteName, int remoteType, int remoteId,
        String userId, int errorcode) {
    }

    /**
     * 收到取消远程控制请求通知回调
     * @param remoteName remoteName
     */
    default void on_cancel_remote_ctrl_req(String remoteName, int remoteType) {
    }

    /**
     * 发言状态通知回调
     * @param remoteId 远端id
     */
    default void on_qc_speak_status(String remoteId, int isRequest) {
    }

    /**
     * 码流描述信息变更回调
     * @param remoteId 远端id
     */
    default void on_stream_desc_change(String remoteId, int remoteType, CameraCtrlInfo cameraCtrlInfo,
        DeviceCtrlInfo deviceCtrlInfo, boolean is_svc) {
    }

    /**
     * 收到发起远程控制请求回调
     * @param remoteId 远端id
     */
    default void on_start_remote_ctrl_req(String remoteId, int remoteType, String userId) {
    }

    /**
     * 收到停止远程控制请求回调
     * @param remoteId 远端id
     * @param remoteName 远端name
     */
    default void on_stop_remote_ctrl_req(String remoteId, String remoteName, int remoteCtrl) {
    }

    /**
     * 屏幕共享出错通知回调
     */
    default void on_screen_sharing_error(int remoteId, String remoteName) {
    }

    /**
     * 本地网络状态通知
     */
    default void on_local_net_status(BCS_NetStatusEX mediaType, BCS_NetStatusEX videoType, BCS_NetStatusEX cpuValue) {
    }

    /**
     * 远端网络状态通知
     * @param userId 用户id
     */
    default void on_remote_net_status(String userId, BCS_NetStatusEX mediaType) {
    }

    /**
     * 云端直播流事件通知
     */
    default void on_cloud_live_stream_event(String liveId, int videoType) {
    }

    /**
     * 云端录制事件通知
     */
    default void on_cloud_recording_event(String liveId, int event, String info) {
    }

    /**
     * 直播状态变化
     * @param liveId 直播Id
     * @param iscreated 是否创建
     */
    default void on_live_state_change(String liveId, boolean iscreated) {
    }

    /**
     * 录制状态变化
     * @param liveId 录制Id
     * @param iscreated 是否创建
     */
    default void on_record_state_change(String liveId, boolean iscreated) {
    }

    /**
     * 收到摄像头控制消息回调
     * @param userId 用户id
     * @param remoteId 远端id
     */
    default void on_recv_camera_ctrl_msg(String userId, String remoteId, int remoteName) {
    }

    /**
     * 收到摄像头控制响应回调
     */
    default void onReceiveCameraCtrlResp(int result, int type) {
    }

    /**
     * 视频参数变更回调
     * @param userId 用户id
     */
    default void on_video_param_change(String userId, int remoteName, BCS_VideoEncParam remoteType, int remoteId) {
    }

    /**
     * USB 设备状态通知回调
     * @param usbId usb id
     */
    default void on_usb_device_status(String usbId, int usbName, int usbType) {
    }

    /**
     * 设备状态事件通知回调
     * @param deviceId 设备id
     */
    default void onDeviceStatusEvent(String deviceId, int deviceType, int status) {
    }

    /**
     * 录制分片事件回调
     */
    default void on_record_fragmentation_event(boolean none) {
    }

    /**
     * 收到远程控制消息通知回调
     * @param userId 用户id
     * @param remoteId 远端ID
     */
    default void on_recv_remote_ctrl_msg(String userId, String remoteId) {
    }

    /**
     * 收到同步鼠标轨迹消息通知回调
     */
    default void on_recv_syn_mouse_trail(String remoteType, String remoteId) {
    }

    /**
     * 混流绘制事件
     * @param user_id 用户id
     * @param is_open 是否打开
     */
    default void on_video_compose_draw_event(String user_id, boolean is_open) {
    }

    /**
     * 收到模拟消息通知回调
     * @param user_id 用户id
     */
    default void on_recv_simulation_msg(String user_id, String mediaType, boolean msg, boolean remoteId, int remoteName) {
    }

    /**
     * 加入嘉宾事件
     * @param leders 嘉宾列表
     */
    default void on_join_guest_change(BCS_JointHost[] leders, boolean isFlag) {
    }

    /**
     * 媒体输入事件通知
     */
    default void onMediaInputEvent(String remark, int remarkName, int remarkType) {
    }

    /**
     * 扬声器音量变化回调
     */
    default void onSpeakerVolumeChange(String remark, int remarkName) {
    }

    /**
     * 本地直播流事件通知
     */
    default void on_local_live_stream_event(String userIndex, String streamType, int enable) {
    }

    /**
     * 直播录制权限变化
     */
    default void on_live_record_right_change(int recordType, int recordPath, int recordIndex, int iconUrl) {
    }

    /**
     * 本地录制流事件通知
     */
    default void on_local_record_stream_event(String recordPath, String iconUrl, int index) {
    }

    /**
     * 联席主持人变更通知
     */
    default void on_joint_host_change(BCS_JointHost[] isLive, boolean recordType) {
    }

    /**
     * 收到会议聊天消息回调
     */
    default void onReceiveMeetingChatMessage(BCS_ChatMessageInfo userId) {
    }

    /**
     * 会议中断回调
     */
    default void onMeetingBreak() {
    }

    /**
     * 会议恢复回调
     */
    default void onMeetingRestore() {
    }

    /**
     * 设置会议主题及标题回调
     */
    default void onSetMeetingThemeAndCaption(int remark, BCS_CaptionAndThemeStyle userId) {
    }

    /**
     * 会议自定义参数变更回调
     */
    default void on_meeting_custom_params_change(String remark, BCS_KeyValueInfo[] remarkName) {
    }

    /**
     * 获取参会者信息列表回调
     */
    default void onGetParticipantInfoList(HashMap<String, BCS_BTUserInfo> remark) {
    }
}
