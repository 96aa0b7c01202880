package galnefen.net.conference;

import galnefen.net.conference.data.BTUserInfo;
import galnefen.net.conference.data.RemoteCallMsgInfo;

import cn.obvolor.butelopensdk.constconfig.CaptionAndThemeStyle;
import cn.obvolor.butelopensdk.constconfig.ChatMessageInfo;

import java.util.List;

/**
 * 会议监听类，包括会议事件的回调
 */

public class ConferenceListener {
    public ConferenceListener() {
    }

    /**
     * 被踢出会议
     */
    public void onKickedOut() {
    }

    /**
     * 获取与会人列表(只用于会议内部使用)
     *
     * @param listArray 与会人列表
     */
    public void onGetParticipantInfoList(List<BTUserInfo> listArray) {
    }

    /**
     * 断网
     */
    public void onOffLine() {
    }

    /**
     * 离开会议，上层收到onMeetingBreak后，可能仍能处理其他会议之外的事务，所以它又是callSession的结束
     */
    public void onMeetingBreak() {
    }

    /**
     * 会议恢复
     */
    public void onMeetingRestore() {
    }

    /**
     * 用户离开会议
     *
     * @param userId
     * @param nickName
     */
    public void onUserLeave(String userId, String nickName) {
    }

    /**
     * 用户加入
     *
     * @param userId
     * @param nickName
     */
    public void onUserJoin(String userId, String nickName) {
    }

    /**
     * 用户发言
     *
     * @param userId 用户ID
     * @param meetingId 会议ID
     * @param resultCode 结果
     */
    public void onStartSpeak(String userId, String meetingId, int resultCode) {
    }

    /**
     * 用户停止发言
     *
     * @param userId 用户ID
     * @param meetingId 会议ID
     * @param resultCode 结果
     */
    public void onStopSpeak(String userId, String meetingId, int resultCode) {
    }


    /**
     * 会议锁定信息变更
     *
     * @param info "1"表示锁定
     */
    public void onLockWindowChange(String info) {
    }

    /**
     * 用户请求发言
     *
     * @param userId 请求发言的用户ID
     * @param nickName 请求发言的用户名字
     */
    public void onUserRaiseHand(String userId, String nickName) {
    }

    /**
     * 用户举手状态改变
     * @param userId
     * @param handStatus 用户状态，0为开始举手；1为取消举手；其中云课堂默认支持举手上台，其他类型默认不支持上台
     */
    public void onUserHandStateChange(String userId, int handStatus)
    {
    }

    /**
     * 用户接收到自定义消息
     *
     * @param userId 发消息Id
     * @param msg    消息
     */
    public void onReceiveCustomMsg(String userId, String msg) {
    }

    /**
     * 会议异常
     *
     * @param exceptCode 异常类型，目前包括掉话，语音中断、视频中断
     * @param info       原因描述信息
     */
    public void onMeetingException(int exceptCode, String info) {
    }

    /**
     * 通知停止轮询
     */
    public void onMasterStopPolling() {
    }

    /**
     * 开始轮询回调
     */
    public void onMasterStartPolling() {
    }

    /**
     * 开始轮询回调
     */
    public void onMasterWillStarPolling() {
    }

    /**
     * master人变更
     *
     * @param userId 当前主持人
     */
    public void onSpeakerIdChanged(String userId) {
    }

    /**
     * 云课堂老师变更
     *
     * @param userId 当前老师
     */
    public void onPresenterChange(String userId) {
    }
    
    /**
     * 会议模式改变，自由模式和主席模式切换
     *
     * @param mode
     */
    public void onMeetingModeChange(int mode) {

    }
 
    /**
     * 会议锁定状态变更
     *
     * @param state
     */
    public void onMeetingLockStateChange(int state) {

    }
   
    /**
     * 连续发言人数改变
     *
     * @param total
     */
    public void onSpeakersStateBatchChange(int total) {
    }

    /**
     * 用户静音or取消静音【改变麦克风状态】
     *
     * @param type
     * @param state
     */
    public void onMasterChangeUserMediaState(int type, int state) {
    }

    /**
     * 全场静音or取消全场静音
     *
     * @param type
     * @param state
     */
    public void onMeetingMuteStateChange(int type, int state) {
    }

    /**
     * 设置主持人
     *
     * @param oldId 原主持人Id
     * @param newId 新主持人Id
     */
    public void onMasterIdChanged(String oldId, String newId) {
    }

    /**
     * 联席主持人变更
     *
     * @param userId 用户ID
     * @param isCoHost 是否为联席主持人
     */
    public void onMeetingCoHostChanged(String userId, boolean isCoHost) {
    }

    /**
     * 弹幕开关状态变更
     *
     * @param state
     */
    public void onMeetingChatStateChange(int state) {
    }

    /**
     * 会议直播状态变更
     *
     * @param state
     */
    public void onMeetingLiveStatusChanged(int state) {
    }

    /**
     * 会议录制状态变更
     *
     * @param state
     */
    public void onMeetingRecordStatusChanged(int state) {
    }

    /**
     * 会议结束
     */
    public void onMeetingFinish() {
    }

    /***
     * 主控发来的视频样式改变回调
     * @param code  0 画面合成；1 单独一路；
     */
    public void OnDataVideoStyleChange(int code) {
    }

    /***
     * 音频数据回调
     * @param sterPartId
     * @param audioData
     * @param dataLen
     * @param nAudioSampleRate
     * @param channelCount
     */
    public void OnReceiveAudioData(String sterPartId, byte[] audioData,
                                   int dataLen, int nAudioSampleRate, int channelCount) {
    }

    /***
     * 拍照回调
     * @param resultCode 拍照结果 0 成功
     * @param witchStream 拍照的数据路( 1主流|2辅流)
     * @param picPath 存储的路径
     */
    public void OnTakePicture(int resultCode, int witchStream, String picPath) {
    }

    /***
     * 收到H5插件消息
     * */
    public void onWebAppPluginMsg(String fromUserId,String toUserId,String pluginpluginId,String pluginName,int appmsgType, String appmsgId,String appmsgBody){

    }

    /***
     * 收到聊天消息
     * @param message 聊天消息包括公聊和私聊
     * */
    public void onReceiveMeetingChatMessage(ChatMessageInfo message){

    }

    /**
     * 网络状态改变
     * @param uid
     * @param upState
     * @param downState
     */
    @Deprecated
    public void onNetworkStateChange(String uid, int upState, int downState) {}

    /**
     * 上下行网络状态改变
     * @param uid
     * @param streamType 流类型1: 主流   2: 辅流
     * @param renderVideo 是否渲染视频
     * @param upNetLevel
     * @param downNetLevel
     */
    public void onStreamNetLevelChanged(String uid, int streamType, boolean renderVideo, int upNetLevel, int downNetLevel) {}

    /**
     * SDK发现有新音量的回调。
     * @param uid 用户ID。
     * @param volume 说话者的音量，取值范围为 [0,255]。
     */
    public void onSpeakerVolumeChange(String uid, int volume)
     {}

    /**
     * 用户网络状态改变
     * @param uid 用户ID
     * @param streamId 流ID
     * @param isMainStream
     * @param netState
     */
    @Deprecated
    public void onUserNetStateChange(String uid, String streamId, boolean isMainStream, int netState) {}

    /**
     * SDK向本地发送前 10 路流的上下行网络状态。
     * 此回调函数反映该设备实时的网络状态。该回调的触发频率与 SDK 接收到新数据的频率一致，通常为一秒一次。
     * @param uid 用户ID(String) userId(int)<重连之后>
     * @param streamId 流ID
     * @param isMainStreamui
     * @param upNetos
     */
    public void onUserNetStateChange(String uid, String streamId, boolean isMainStreamui, int upNetos, int downNetos) {}

    /**
     * SDK第一次解码远端视频帧并显示时的回调
     * @param uid 用户ID。
     * @param typeId 参考ConferenceSetting定义VideoStreamType
     *               STREAMTYPE_CAMERA = 1; //主流
     *               STREAMTYPE_SCREENCAPTURE = 2; //辅流
     *               STREAMTYPE_REGULARVIDEO = 3; //第三路视频流，其实是第一路辅流
     *               当采集流为屏幕分享流，渲染用户的媒体设备为摄像头，即不支持录屏时，通知上层跳过数据流。
     *               当采集流为摄像头，渲染用户的媒体设备为摄像头，即支持录屏时，通知上层渲染摄像头数据流，
     *               标准模式和动态模式(纯音频)下，渲染用户的媒体设备为摄像头时，通知上层渲染摄像头数据流。
     *
     */
    public void onVideoStartRender(String uid, int typeId) {}
    /**
     * 主持人开麦
     *
     * @param userId 发消息Id
     */
    public void onUserOpenMic(String userId) {
    }
    /**
     * 主持人静音
     *
     * @param userId 被静音的人
     */
    public void onUserCloseMic(String userId) {
    }

    /**
     * 主持人打开摄像头
     *
     * @param userId 发消息Id
     */
    public void onUserOpenCamera(String userId) {
    }
    /**
     * 主持人关闭摄像头
     *
     * @param userId 发消息Id
     */
    public void onUserCloseCamera(String userId) {
    }

    /**
     * 摇控端（根据SDK新增此回调）
     *
     * @param streamtype （VideoStreamType.STREAMTYPE_SCREENCAPTURE或者VideoStreamType.STREAMTYPE_DATA
     * @param uid
     */
    public void onUserOpenShare(String uid, int streamtype, int mediaType) {
    }

    /**
     * 摇控端（根据SDK新增此回调）
     *
     * @param uid
     */
    public void onUserCloseShare(String uid) {
    }

    /**
     * 主持人打开辅流
     *
     * @param uid 被主持人打开辅流的用户ID
     */
    public void onUserOpenSecondaryShare(String uid, int streamtype,int mediaType) {
    }

    /**
     * 主持人关闭辅流
     *
     * @param uid 被主持人关闭辅流的用户ID
     */
    public void onUserCloseSecondaryShare(String uid) {
    }

    /**
     * 主持人打开电子白板
     *
     * @param uid   用户Id
     * @param ewbId 电子白板Id
     */
    public void onUserShareEwbNotify(String uid, String ewbId) {
    }

    /**
     * 主持人关闭电子白板
     *
     * @param uid   用户ID
     * @param ewbId 电子白板ID
     */
    public void onUserStopShareEwbNotify(String uid, String ewbId) {
    }

    /**
     * 本地录制产生错误
     * @param errorcode 错误码
     */
    public void onLocalRecordError(int errorcode) {

    }
    /**
     * 云录制产生错误
     * @param errorcode 错误码
     * @param msg 错误信息
     */
    public void onMPURecordError(int errorcode, String msg){

    }

    /***
     * 收到邀请
     * @param confType 会议类型，参见[ConferenceSetting](ConferenceSetting.html)ConfType（标准: 1 | 云课堂: 4）
     * @param confId 会议ID
     * @param confPwd 目前未使用字段
     */
    public void onReceiveMeetingInvite(int confType, String confId, String confPwd){

    }
    /***
     * sdk发生错误
     * @param errCode 错误类型
     * @param msg 错误描述
     */
    public void onScreenShareError(int errCode, String msg){

    }
    /**
     * 帐号在其它地方登录了
     */
    public void onAccountDisabled(){

    }

    /**
     * 设置会议Caption和主题
     * @param meetingId  会议ID
     * @param style 字体样式 CaptionAndThemeStyle
     * */
    public void onSetMeetingThemeAndCaption(String meetingId, CaptionAndThemeStyle style){

    }

    /**
     * Both fileurl and ipport are Strings, so an override that swaps the two parameter names still
     * compiles but reads each value under the wrong name.
     */
    public void onGetHttpDNSData(String fileurl,int errcode,String ipport)
    {

    }

    /**
     * 收到辅助通话申请消息
     */
    public void onReceiveAssistCallMsg(RemoteCallMsgInfo callMsgInfo){

    }

    /**
     * 收到邀请通话消息
     */
    public void onReceiveInviteCallMsg(RemoteCallMsgInfo callMsgInfo){

    }

    /**
     * 收到辅助取消通话消息
     */
    public void onReceiveCancelCallMsg(RemoteCallMsgInfo callMsgInfo){

    }

    /***
     * 发送请求协助
     * @param toUserId
     * @param nickName
     * @param requestId
     * */
    public void onSendAssistCallRequestMsg(String toUserId, String nickName, long requestId){

    }

    /***
     * 用户个性化操作状态改变回调
     * @param uid 用户ID
     * @param controlType 类型 0: 云台 1: 飞控
     * @param localTip
     */
    public void onUserSimulationControlStatusChanged(String uid, int controlType, String localTip) {}

    /**
     * This takes the same parameters as onUserSimulationControlStatusChanged but is a separate
     * callback, so overriding one does not receive the other's events. The 0/1 meaning of
     * controlType is documented only for that other method, so do not assume it holds here.
     */
    public void onUserCameraControlStatusChanged(String uid, int controlType, String localTip) {}

    /**
     * reqId is a long. Narrowing it to int before matching it against a stored request id drops
     * the high bits, so two different ids can then compare equal, or a reply can fail to match its
     * own request.
     */
    public void onReceiveCameraCtrlResp(int resultCode, long reqId) {
    }

    /**
     * The default ignores this; ctrlType and reason reach an override exactly as passed, with no
     * check done here.
     */
    public void onCameraCtrlStopped(int ctrlType, String reason) {
    }

    /**
     * This one callback reports both connecting and disconnecting, so an override must handle
     * false as well as true rather than treating every call as a connect.
     */
    public void onHeadCameraConnectStateChanged(boolean isConnected) {
    }

    /**
     * Two separate ints arrive together and the default ignores both, so an override decides how
     * to handle each state and subState combination.
     */
    public void onRelayConnectStateChanged(int state, int subState) {

    }
}
