package cn.obvolor.butelopensdk;
import android.content.Context;
import android.text.TextUtils;
import cn.obvolor.butelopensdk.constconfig.DeviceRunEnvironment;
import cn.obvolor.butelopensdk.constconfig.SpeakerInfo;
import cn.obvolor.butelopensdk.constconfig.StreamInfo;
import cn.obvolor.butelopensdk.media.SMSDKControl;
import cn.obvolor.butelopensdk.meetingcontrol.MeetingControl;
import cn.obvolor.butelopensdk.screenshare.ScreenShareControl;
import cn.obvolor.butelopensdk.vo.VideoParameter;
import cn.obvolor.log.CustomLog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class GalnefenOpenSDK {
    /**
     * Starts true and is only read in this class.
     */
    private boolean mFirstOpenCamera = true;
    /**
     * These values are what getCurrentCameraIndex returns for media indices -1, 0, 1 and 2.
     */
    public static int NO_CAMERA = -1;
    public static int FRONT_CAMERA = 1;
    public static int BACK_CAMERA = 0;
    public static int UVC_CAMERA = 2;
    private Context mContext;
    /**
     * Most public operations refuse to act until this is INITED, returning -5, -1 or null
     * depending on the method.
     */
    private InitStatus mInitStatus = InitStatus.NULL;
    private enum InitStatus{ NULL, INITED }
    private MeetingControl mMeetingControl;
    private int mMeetingControlOperation;
    private MeetingInfo mMeetingInfo;
    private SMSDKControl mSMSDKControl;
    private ScreenShareControl mScreenShareControl;
    private String mToken;
    private final String TAG = getClass().getName();
    private JSONArray mParticipatorList = new JSONArray();
    private int mSignalStrengthLevel = 0;
    /**
     * The meeting view type starts at 1, the documented default.
     */
    private int mMeetingShowType = 1;
    private boolean mAdminFlag = false;
    /**
     * Listeners are added only after a lock request was sent successfully.
     */
    private List<GalnefenOpenSDKOperationListener> mLockMeetingListenerList = new ArrayList<GalnefenOpenSDKOperationListener>();
    /**
     * Listeners are added only after a start-live request was sent successfully.
     */
    private List<GalnefenOpenSDKOperationListener> mAskForStartLiveListenerList = new ArrayList<GalnefenOpenSDKOperationListener>();


    /**
     * 开启直播
     * liveName 直播名称
     * askForLive 执行结果回调函数
     * @return 0 开启直播信令发送成功
     *         -1 开启直播信令失败
     *         -2 不是主持人，无法開啟直播
     *         -3 正在执行其他操作
     *         -4 已经是直播状态，不能开启直播
     *         -5 未初始化
     */
    public int askForStartLive(String liveName, GalnefenOpenSDKOperationListener askForLive) {
        CustomLog.d(TAG, "GalnefenOpenSDK::askForStartLive 开启直播 liveName: " + liveName);
        if (mInitStatus != InitStatus.INITED) {
            CustomLog.e(TAG, "error ! 未进行初始化 initStatus: " + mInitStatus);
            return -5;
        }
        // The order of the checks fixes which code is returned when several apply. For example, a
        // non-host calling while already live gets -4, not -2.
        if (mMeetingInfo.mLiveStatus == 1) {
            CustomLog.w(TAG, "已经是直播状态，不能开启直播");
            return -4;
        }
        // Either role 2 or the admin flag is enough to pass this check.
        if (mMeetingInfo.mCurrentRole != 2 && !mAdminFlag) {
            CustomLog.w(TAG, "不是主持人，不能开启直播");
            return -2;
        }
        if (mMeetingControlOperation != 0) {
            CustomLog.w(TAG, "正在执行其他操作...mMeetingControlOperation = " + mMeetingControlOperation);
            return -3;
        }
        int resultId = mMeetingControl.askForStartLive(mToken, liveName);
        if (resultId != 0) {
            CustomLog.w(TAG, "开启直播失败 result: " + resultId);
            return -1;
        }
        
        mAskForStartLiveListenerList.add(askForLive);
        CustomLog.i(TAG, "askForStartLive 发送请求");
        // Marks the controller busy only after the signal was sent, so a failed send leaves it
        // free. Any non-zero value makes the guarded calls here return -3. The listener is queued
        // on the same condition, so a failed send leaves nothing waiting.
        mMeetingControlOperation = 18;
        return 0;
    }

    /**
     * 加解锁会议(非主持人不具有加解锁会议的权限)
     * @param lockstatus 目标会议加解锁状态
     * @return 0   申请加/解锁后信令发送成功
     *         -1 申请加/解锁失败
     *         -2 非主持人，不具有此权限
     *         -3 正在执行其他操作
     *         -4 已经是本地设置的加|解锁状态了，不需要加|解锁
     *         -5 未初始化
     */
    public int lockMeeting(GalnefenOpenSDKOperationListener lockMeetingListener, int lockstatus){
        CustomLog.i(TAG, "GalnefenOpenSDK::lockMeeting() curLockStatus: " + mMeetingInfo.intentLockInfo + " desLockStatus: " + lockstatus);
        if (mInitStatus != InitStatus.INITED) {
            CustomLog.e(TAG, "error ! 未进行初始化 initStatus: " + mInitStatus);
            return -5;
        }
        if (mMeetingInfo.mCurrentRole != 2 && !mAdminFlag) {
            CustomLog.w(TAG, "不是主持人，不具有此权限");
            return -2;
        }
        // Returns -3 without logging, unlike the other guards.
        if (mMeetingControlOperation != 0) {
            return -3;
        }
        // Runs after the busy check, so while a lock request is pending a second call returns -3
        // before this comparison is reached.
        if(lockstatus == mMeetingInfo.intentLockInfo){
            CustomLog.w(TAG, "当前已经是加锁或者解锁状态，不需要加解锁 lockInfo="+lockstatus +
                    "mCurMeetingInfo.intentLockInfo=" +  mMeetingInfo.intentLockInfo);
            return -4;
        }
        CustomLog.i(TAG, "发送加|解锁会议命令  mMeetingControlOperation = " + mMeetingControlOperation);
        int returnCode = mMeetingControl.lockMeeting(mToken, lockstatus);
        if (returnCode != 0) {
            CustomLog.w(TAG, "加/解锁失败， result: " + returnCode);
            return -1;
        }
        // The requested lock state is stored at send time, so getLockInfo reports what was asked
        // for, not a confirmed result. A repeat request for the same state then returns -4.
        mMeetingControlOperation = 7;
        mLockMeetingListenerList.add(lockMeetingListener);
        mMeetingInfo.intentLockInfo = lockstatus;
        CustomLog.i(TAG, "发送加|解锁会议命令结束lockInfo="+lockstatus);
        return 0;
    }

    /**
     * 获取设置视频窗口渲染时的参数
     * @param accountId 视讯号
     * @param mediaType 1 视频 3 文档影像 5 第2路文档影像
     * @return  视频窗口渲染时的参数(null 参数错误、未初始化或没有对应的流)
     */
    public VideoParameter getRenderVideoInfo(String accountId,
                                             int mediaType){
        CustomLog.e(TAG, "GalnefenOpenSDK::getRenderVideoInfo() ");
        CustomLog.i(TAG, "GalnefenOpenSDK::getRenderVideoInfo() "
                + "accountId: " + accountId + " | StreamType: " + mediaType);
        if (mInitStatus != InitStatus.INITED) {
            CustomLog.e(TAG, "error ! 未进行初始化 initStatus: " + mInitStatus);
            return null;
        }
        if(TextUtils.isEmpty(accountId)){
            CustomLog.w(TAG,"参数错误 accoutId不能为空");
            return null;
        }
        // Only types 1, 3 and 5 have render parameters. Audio (2) and any other value return null.
        if (mediaType != 1 && mediaType != 3 &&
        		mediaType != 5) {
            CustomLog.w(TAG,"Warning! mediaType不是视频或者文档视频，不支持获取窗口渲染参数");
            return null;
        }
        SpeakerInfo sInfo = mMeetingInfo.getSpeakerByAccountId(accountId);
        if(sInfo == null){
            return null;
        }
        // -1 means the speaker has no stream of this media type published.
        int streamId = sInfo.getSreamIdByMediaType(mediaType);
        if(streamId == -1){
            CustomLog.w(TAG, "该视讯号没有对应的流信息发布");
            return null;
        }
        if(mSMSDKControl != null && String.valueOf(streamId) != null){
            CustomLog.d(TAG,"mSMSDKControl.getRenderVideoInfo");
            return mSMSDKControl.getRenderVideoInfo(streamId);
        }
        CustomLog.d(TAG,"mSMSDKControl==null||String.valueOf(streamId)==null");
        return null;
    }

    /**
     * 获取网络信号强度等级
     * @return 信号强度等级
     */
    public int getSignalStrengthLevel(){
        CustomLog.d(TAG, "GalnefenOpenSDK::getSignalStrengthLevel() 获取网络信号强度： " + mSignalStrengthLevel);
        return mSignalStrengthLevel;
    }

    /**
     * 获取屏幕共享的端口号
     * @return 端口号(-1：当前未开启屏幕共享)
     */
    public int getScreenSharingPort(){
        if (null == mScreenShareControl){
            return -1;
        }
        return mScreenShareControl.getPort();
    }

    /**
     * 获取参会者列表
     * @return 参会者JSONArray
     */
    public JSONArray getParticipatorList(){
        // Returns the field itself, not a copy, so changes made by a caller affect this instance's
        // list.
        return mParticipatorList;
    }

    /**
     * 查询自己是否已经发言
     * @return true 已经发言 false 尚未发言
     */
    public boolean isSpeaking() {
        // True only when the own account id resolves to a SpeakerInfo in the meeting.
        return (getSpeakerInfoById(mMeetingInfo.accountId) != null);
    }

    /**
     * 获取会议模式
     * @return 会议模式
     */
    public int getMeetingMode(){
        return mMeetingInfo.mMeetingStyle;
    }

    /**
     * 获取主持人视讯号
     * @return 主持人视讯号
     */
    public String getMasterAccountId(){
        return mMeetingInfo.mMeetingMasterAccountId;
    }

    /**
     *  获取主持人昵称
     * @return 主持人昵称
     */
    public String getMasterName(){
        return mMeetingInfo.mMeetingMasterName;
    }

    /**
     * 获取当前身份
     * @return 当前身份，2 为主持人
     */
    public int getCurrentRole() {
        return mMeetingInfo.mCurrentRole;
    }

    /**
     * 获取直播状态
     * @return 1:直播中
     */
    public int getLiveStatus(){
        return mMeetingInfo.mLiveStatus;
    }

    /**
     * 获取会议加锁状态
     * @return 会议加锁状态
     */
    public int getLockInfo(){
        return mMeetingInfo.intentLockInfo;
    }

    /**
     * 获取共享的文档名
     * @return 共享的文档名
     */
    public String getShareDocName(){
        return mMeetingInfo.shareDocName;
    }

    /**
     * 获取与会者列表
     * @return List<SpeakerInfo>
     */
    public List<SpeakerInfo> getSpeakers(){
        // With mpuMode 1 a new list is built holding only the host and speakers whose interact
        // info is 1. Any other mode returns what MeetingInfo.getSpeakers() returns.
        if (mMeetingInfo.mpuMode == 1) { // 此模式下只取主持人和互动嘉宾
            List<SpeakerInfo> speakerInfoList = new ArrayList<SpeakerInfo>();
            for (int i = 0; i < mMeetingInfo.getSpeakers().size(); i++) {
                SpeakerInfo tmpInfo = mMeetingInfo.getSpeakers().get(i);
                if (tmpInfo != null
                        && (tmpInfo.getAccountId().equals(mMeetingInfo.mMeetingMasterAccountId)
                        || tmpInfo.getInterActInfo() == 1)) {
                    speakerInfoList.add(tmpInfo);
                }
            }
            return speakerInfoList;
        } else {
            return mMeetingInfo.getSpeakers();
        }
    }

    /**
     * 根据视讯号获取与会者信息
     * @param accountId 视讯号
     * @return  null 目标与会人无相关信息或者未上会
     *          SpeakerInfo 与会者信息
     */
    public SpeakerInfo getSpeakerInfoById(String accountId){
        return mMeetingInfo.getSpeakerByAccountId(accountId);
    }

    /**
     * 获取自己的扬声器状态
     * @return 扬声器状态
     */
    public int getMyLoudspeakerStatus(){
        return mMeetingInfo.getLoudspeakerStatus();
    }

    /**
     * 获取当前摄像头
     * @return -1: 无摄像头
     *          0: 后置摄像头
     *          1: 前置摄像头
     *          2: UVC摄像头
     */
    public int getCurrentCameraIndex(){
        // Maps the media layer's index onto the public constants. Any value outside -1..2 is
        // reported as NO_CAMERA.
        switch (mSMSDKControl.getCurrentCameraIndex()){
        case -1:
            return NO_CAMERA;
        case 0:
            return BACK_CAMERA;
        case 1:
            return FRONT_CAMERA;
        case 2:
            return UVC_CAMERA;
        default:
            return NO_CAMERA;
        }
    }

    /**
     * 获取是否开启自动增益
     * @return true：开启 false：关闭
     */
    public boolean getIsAgc(){
        return mSMSDKControl.getIsAgc();
    }

    /**
     * 获取当前视讯界面视图
     * @return 视图类型，默认值：1
     */
    public int getMeetingShowType()
    {
        CustomLog.d(TAG, "getMeetingShowType,mMeetingShowType:" + String.valueOf(mMeetingShowType));
        return mMeetingShowType;
    }

    /**
     * 获取是否是第一次启动相机, 默认值：true
     * @return true 第一次 false 非第一次
     */
    public boolean getFirstOpenCamera()
    {
        CustomLog.d(TAG, "getFirstOpenCamera,mFirstOpenCamera:" + String.valueOf(mFirstOpenCamera));
        return mFirstOpenCamera;
    }

    /**
     * 获取当前共享人的账号
     * @return 返回共享与会者的账号,默认值：""
     */
    public String getShareAccount() {
        // Searches the possibly filtered list from getSpeakers(), so in mpuMode 1 a sharer who is
        // neither host nor interactive is not found. The first speaker with a type 3 stream wins.
        // Returns "" when there is none.
        List<SpeakerInfo> mSpeakers = getSpeakers();
        StreamInfo streamInfo = null;
        for (int i = 0; i < mSpeakers.size(); i++) {
            streamInfo = mSpeakers.get(i).getStreamInfoByMediaType(3);
            if (streamInfo != null) {
                return mSpeakers.get(i).getAccountId();
            }
        }
        return "";
    }

    /**
     * 获取当前共享人的账号
     * @return 返回第2路共享与会者的账号,默认值：""
     */
    public String getShareAccount2() {
        // Same search as getShareAccount, but for the second document stream (type 5).
        List<SpeakerInfo> mSpeakers = getSpeakers();
        StreamInfo streamInfo = null;
        for (int i = 0; i < mSpeakers.size(); i++) {
            streamInfo = mSpeakers.get(i).getStreamInfoByMediaType(5);
            if (streamInfo != null) {
            	CustomLog.d(TAG, "getShareAccount2 成功 视讯号为:" + mSpeakers.get(i).getAccountId());
                return mSpeakers.get(i).getAccountId();
            }
        }
        return "";
    }

    /**
     * 获取与会者信息
     * @param accountId 与会者视讯号
     * @return 成功:返回SpeakerInfo对象
     *         失败:返回null
     */
    public SpeakerInfo getSpeakerByAccountId(String accountId) {
        return mMeetingInfo.getSpeakerByAccountId(accountId);
    }

    /**
     * 通过streamId获取音频视讯号
     * @param audioStreamId 目标流ID
     * @return null 未找到对应的流ID
     *         正常 对应视讯号
     */
    public String getAccountIdByAudioStreamId(int audioStreamId){
        // Unlike getShareAccount, this searches the full speaker list whatever the mpuMode. The
        // first speaker whose type 2 stream id matches wins.
        for (int i = 0; i < mMeetingInfo.getSpeakers().size(); i++) {
            if (mMeetingInfo.getSpeakers().get(i).getSreamIdByMediaType
                    (2) == audioStreamId) {
                return mMeetingInfo.getSpeakers().get(i).getAccountId();
            }
        }
        return null;
    }

    /**
     * 通过streamId获取视频视讯号
     * @param videoStreamId 目标流ID
     * @return null：未找到对应的流ID
     *         正常：对应视讯号
     */
    public String getAccountIdByVideoStreamId(int videoStreamId){
        // The first speaker whose type 1 stream id matches wins. Returns null when none does.
        for (int i = 0 ; i < mMeetingInfo.getSpeakers().size(); i++){
            if (mMeetingInfo.getSpeakers().get(i).getSreamIdByMediaType
                    (1) == videoStreamId) {
                return  mMeetingInfo.getSpeakers().get(i).getAccountId();
            }
        }
        return null;
    }

    /**
     * 通过streamId获取文档视频视讯号
     * @param docVideoStreamId 目标流ID
     * @return null：未找到对应的流ID
     *         正常：对应视讯号
     */
    public String getAccountIdByDocVideoStreamId(int docVideoStreamId){
        for (int i = 0 ; i < mMeetingInfo.getSpeakers().size(); i++){
            if (mMeetingInfo.getSpeakers().get(i).getSreamIdByMediaType
                    (3) == docVideoStreamId) {
                return  mMeetingInfo.getSpeakers().get(i).getAccountId();
            }
        }
        return null;
    }
    
    /**
     * 通过streamId获取第2路文档视频视讯号
     * @param docVideoStreamId 目标流ID
     * @return null：未找到对应的流ID
     *         正常：对应视讯号
     */
    public String getAccountIdByDocVideo2StreamId(int docVideoStreamId){
        for (int i = 0 ; i < mMeetingInfo.getSpeakers().size(); i++){
            if (mMeetingInfo.getSpeakers().get(i).getSreamIdByMediaType
                    (5) == docVideoStreamId) {
                return  mMeetingInfo.getSpeakers().get(i).getAccountId();
            }
        }
        return null;
    }

    /**
     * 获取共享类型
     * @param accountId 共享端视讯号
     * @return -1 当前没有人在共享文档
     *         -2 指定视讯号没上会
     *         其他 共享类型
     */
    public int getShareType(String accountId){
        // -2 (speaker not found) is checked before -1 (no type 3 stream), so an unknown account
        // never gets -1.
        SpeakerInfo speakerInfo = mMeetingInfo.getSpeakerByAccountId(accountId);
        if (speakerInfo == null) {
            CustomLog.w(TAG, "该视讯号没有发言，无法获取共享类型");
            return -2;
        }
        StreamInfo streamInfo = speakerInfo.getStreamInfoByMediaType(3);
        if (streamInfo != null) {
            return streamInfo.getShareType();
        }
        return -1;
    }
    
    /**
     * 获取共享类型(第2路文档流)
     * @param accountId 共享端视讯号
     * @return -1 当前没有人在共享文档
     *         -2 指定视讯号没上会
     *         其他 共享类型
     */
    public int getShareType2(String accountId){
        // Same order as getShareType, applied to the type 5 stream.
        SpeakerInfo speakerInfo = mMeetingInfo.getSpeakerByAccountId(accountId);
        if (speakerInfo == null) {
            CustomLog.w(TAG, "该视讯号没有发言，无法获取共享类型");
            return -2;
        }
        StreamInfo streamInfo = speakerInfo.getStreamInfoByMediaType(5);
        if (streamInfo != null) {
            return streamInfo.getShareType();
        }
        return -1;
    }

    /**
     * 获取最大可上会人数
     * @return 上会人数
     */
    public int getMeetingMaxSpeakerNum(){
        // Before MeetingInfo exists this returns a default of 4 instead of throwing.
        if(mMeetingInfo != null){
           CustomLog.d(TAG, "GalnefenOpenSDK::getMeetingMaxSpeakerNum() num="+ mMeetingInfo.speakersNum);
           return mMeetingInfo.speakersNum;
        }
        CustomLog.d(TAG, "GalnefenOpenSDK::getMeetingMaxSpeakerNum() 加会成功前调用，取默认值!");
        return 4;
    }

    /**
     * 获取会议聊天界面的状态
     * @return 会议聊天界面的状态
     */
    public int getMeetingChatState(){
        CustomLog.d(TAG, "getMeetingChatState state=" + mMeetingInfo.meetingChatState);
        return mMeetingInfo.meetingChatState;
    }

    /**
     * 获取当前摄像头名字
     * @return String: 摄像头名字
     */
    public String getCurrentCameraName(){
        if(mSMSDKControl != null){
           return mSMSDKControl.getCurrentCameraName();
        }else {
            return "";
        }
    }
    
    /**
     * 设置当前摄像头名字
     * @return 设置结果，未创建媒体控制时返回0
     */
    public int setCurrentCameraName(String cameraName){
    	CustomLog.d(TAG, "setCurrentCameraName cameraName=" + cameraName);
        if(mSMSDKControl != null){
        	return mSMSDKControl.setCurrentCameraName(cameraName);
        }else {
        	// Without a media control this returns 0, the same value the media layer may return on
        	// success.
        	return 0;
        }
    }

    /**
     * 设置会议ID
     */
    public void setMeetingId(int meetingId){
        CustomLog.d(TAG, "setMeetingId meetingId=" + meetingId);
        if (mInitStatus != InitStatus.INITED) {
            CustomLog.e(TAG, "error ! 未进行初始化 initStatus: " + mInitStatus);
            return;
        }
        // The meeting id is written to MeetingInfo, then the meeting control, then the media
        // control. The init check above guards all three.
        mMeetingInfo.meetingId = meetingId;
        mMeetingControl.setMeetingId(meetingId);
        mSMSDKControl.setMeetingId(meetingId);
    }

    /**
     * 初始化会议信息
     */
    public void initMeetingInfo(){
        // Keeps an existing MeetingInfo, so repeated calls do not discard meeting state.
        if (mMeetingInfo == null) {
            mMeetingInfo = new MeetingInfo();
        }
    }

    /**
     * reSetContext mContext
     */
    public void reSetContext(Context context){
        CustomLog.d(TAG, "reSetContext");
        mContext = context;
        mSMSDKControl.reSetContext(mContext);
    }

    public void setDeviceRunEnvironment(int environment){
        CustomLog.d(TAG, "setDeviceRunEnvironment environment:" + environment);
        // Writes a static field, so the setting applies to every instance, not just this one.
        DeviceRunEnvironment.mDeviceRunEnvironment = environment;
    }


    /**
     * 设置是否拉取此视频流
     * @param accountId 视频流所属用户
     * @param isSubscribe 是否拉取此视频流
     * @return 0 成功
     *         -1 未初始化
     *         -2 用户不在会议中/视频未发布到服务器
     */
    public int setIsSubscribe(String accountId,boolean isSubscribe){
        CustomLog.d(TAG, "setIsSubscribe accountId=" + accountId +" isSubscribe=" + isSubscribe);
        if (mInitStatus != InitStatus.INITED) {
            CustomLog.e(TAG, "error ! 未进行初始化 initStatus: " + mInitStatus);
            return -1;
        }
        SpeakerInfo speakerInfo = getSpeakerInfoById(accountId);
        if(speakerInfo != null){
            StreamInfo streamInfo = speakerInfo.getStreamInfoByMediaType(1);
            if(streamInfo != null && mSMSDKControl != null){
                // A stream id of 0 or below is treated as not yet published. It returns 0 without
                // calling the media layer. The overload below passes the id through with no such
                // check.
                if(streamInfo.getStreamId() > 0){
                    return mSMSDKControl.setIsSubscribe(streamInfo.getStreamId(), isSubscribe);
                }else{
                    return 0;
                }
            }
        }
        return -2;
    }

    /**
     * 设置是否拉取此流
     * @param accountId 视频流所属用户
     * @param mediaType 媒体类型
     * @param isSubscribe 是否拉取此视频流
     * @return 0 成功
     *         -1 未初始化
     *         -2 用户不在会议中/视频未发布到服务器
     */
    public int setIsSubscribe(String accountId,int mediaType,boolean isSubscribe){
    	CustomLog.d(TAG, "setIsSubscribe accountId=" + accountId + " mediaType=" + mediaType + " isSubscribe=" + isSubscribe);
        if (mInitStatus != InitStatus.INITED) {
            CustomLog.e(TAG, "error ! 未进行初始化 initStatus: " + mInitStatus);
            return -1;
        }
        SpeakerInfo speakerInfo = getSpeakerInfoById(accountId);
        if(speakerInfo != null){
            StreamInfo streamInfo = speakerInfo.getStreamInfoByMediaType(mediaType);
            if(streamInfo != null && mSMSDKControl != null){
               // No stream id check here, so a non-positive id reaches the media layer as is.
               return mSMSDKControl.setIsSubscribe(streamInfo.getStreamId(), isSubscribe);
            }
        }
        return -2;
    }

    /**
     * 设置代理服务器列表信息setProxyListInfo--proxyListInfo（代理服务器列表JSON串）
     * @return  0 设置成功
     *         -5 未初始化
     */
    public int setProxyListInfo(String proxyListInfo){
    	CustomLog.d(TAG, "GalnefenOpenSDK::setProxyListInfo() begin proxyListInfo:" + proxyListInfo);
        if (mInitStatus != InitStatus.INITED) {
            CustomLog.e(TAG, "error ! 未进行初始化 initStatus: " + mInitStatus);
            return -5;
        }
        CustomLog.d(TAG, "mMeetingControl setProxyListInfo()");
        mMeetingControl.setProxyListInfo(proxyListInfo);
        return 0;
    }

    /**
     * 设置qos服务器信息
     * @param qosListInfo QOS服务器JSON串，为空时设置为"{}"
     * @return 0 处理成功
     *         -5 未初始化
     */
    public int setQosRecverListInfo(String qosListInfo){
    	CustomLog.d(TAG, "GalnefenOpenSDK::setQosRecverListInfo() begin qosListInfo:" + qosListInfo);
        if (mInitStatus != InitStatus.INITED) {
            CustomLog.e(TAG, "error ! 未进行初始化 initStatus: " + mInitStatus);
            return -5;
        }
        CustomLog.d(TAG, "mMeetingControl setProxyListInfo()");
        // Both null and "" are sent as "{}", so the media layer always receives a JSON object
        // string.
        if (null == qosListInfo || "".equalsIgnoreCase(qosListInfo)) {
            mSMSDKControl.setQosRecverListInfo("{}");
        } else {
            mSMSDKControl.setQosRecverListInfo(qosListInfo);
        }
        return 0;
    }

    /**
     * 设置账号名字
     * @param name 账号名字
     */
    public void setAccountName(String name){
        CustomLog.d(TAG, "setAccountName name=" + name);
        // Silently ignored until MeetingInfo has been created.
        if(mMeetingInfo != null)
            mMeetingInfo.accountName = name;
    }
    
    /**
     * 获取视频参数
     * @return 视频参数  默认：null
     */
    public VideoParameter getVideoParam(){
    	CustomLog.d(TAG,"getVideoParam") ;
        if(mSMSDKControl != null){
           return  mSMSDKControl.getVideoParam();
        }
        else{
            return null;
        }
    }

    /**
     * 当前App是否到后台
     * @param isBackGround true:app到后台 false:app切换到前台
     */
    public void isAppBackGround(boolean isBackGround){
    	CustomLog.d(TAG, "isAppBackGround isBackGround=" + isBackGround);
        // Ignored while there is no media control.
        if(mSMSDKControl != null)
            mSMSDKControl.isAppBackGround(isBackGround);
    }

    // 操作结果回调
    public interface GalnefenOpenSDKOperationListener {
        void onOperationSuc(Object obj);
        void onOperationFail(Object obj);
    }
}
