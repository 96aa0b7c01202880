package cn.obvolor.butelopensdk;

import android.view.SurfaceView;
import cn.obvolor.butelopensdk.constconfig.GalnefenSettingData;
import cn.obvolor.butelopensdk.constconfig.MpuInfo;
import cn.obvolor.butelopensdk.constconfig.MpuSpeaker;
import cn.obvolor.butelopensdk.constconfig.SpeakerInfo;
import cn.obvolor.butelopensdk.constconfig.StreamInfo;
import cn.obvolor.butelopensdk.media.SMSDKControl;
import cn.obvolor.butelopensdk.meetingcontrol.MeetingControl;
import cn.obvolor.log.CustomLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Facade over the media and meeting control layers. Most calls need INITED first. Int methods
 * return -1 or -5 otherwise, while void methods only log and return.
 */
public class GalnefenOpenSDK {

    /**
     * Only NULL and INITED exist. Every guarded call compares against INITED.
     */
    private enum InitStatus{
        NULL,
        INITED
    }

    public interface GalnefenOpenSDKOperationListener {
        void onOperationFail(Object p0);

        void onOperationSuc(Object p0);
    }

    private final String TAG = this.getClass().getName();
    private InitStatus mInitStatus = InitStatus.NULL;

    private MeetingInfo mMeetingInfo;

    private SMSDKControl mSMSDKControl;
    private MeetingControl mMeetingControl;

    private String mToken;

    /**
     * Non-zero while another meeting control operation is in progress. raiseHand refuses to start
     * while it is set.
     */
    private int mMeetingControlOperation;

    // 1 - 需要MPU   2 - 不需要MPU
    private int isNeedMpu = 2;
    //是否启用SVC
    private boolean mEnableSVC = false;

    private Map<String, String> speakerMap;
    /**
     * One listener list per operation type, each kept separately so results can be routed by type.
     */
    private List<GalnefenOpenSDKOperationListener> mUserSetStateListenerList = new ArrayList<GalnefenOpenSDKOperationListener>();
    private List<GalnefenOpenSDKOperationListener> mMasterClearUserStateListenerList = new ArrayList<GalnefenOpenSDKOperationListener>();
    private List<GalnefenOpenSDKOperationListener> mMasterSetMuteListenerList = new ArrayList<GalnefenOpenSDKOperationListener>();
    /**
     * 设置数据共享模式
     */
    public int setDataShareMode(int tranType){
        CustomLog.d(TAG, "GalnefenOpenSDK::setDataShareMode()");
        if(mInitStatus != InitStatus.INITED) {
            CustomLog.e(TAG, "error ! 未进行初始化 initStatus: " + mInitStatus);
            return -1;
        }
        return mSMSDKControl.setDataShareMode(tranType);
    }

    /**
     * 设置CPU控制状态
     * @param openStat   0 - 关闭   1 - 打开
     */
    public int setCpuAdaptionStat(int openStat){
        CustomLog.d(TAG, "GalnefenOpenSDK::setCpuAdaptionStat()");
        if(mInitStatus != InitStatus.INITED) {
            CustomLog.e(TAG, "error ! 未进行初始化 initStatus: " + mInitStatus);
            return -1;
        }
        return mSMSDKControl.setCpuAdaptionStat(openStat);
    }

    /**
     * 设置接收权重
     */
    public int setRecverWeight(int recverWeight){
        CustomLog.d(TAG, "GalnefenOpenSDK::setRecverWeight()");
        if(mInitStatus != InitStatus.INITED) {
            CustomLog.e(TAG, "error ! 未进行初始化 initStatus: " + mInitStatus);
            return -1;
        }
        return mSMSDKControl.setRecverWeight(recverWeight);
    }

    /**
     * 设置发言人响应期望状态
     * @param openStat   0 - 关闭   1 - 打开
     */
    public int setSpeakerRespondExpectStat(int openStat){
        CustomLog.d(TAG, "GalnefenOpenSDK::setSpeakerRespondExpectStat()");
        if(mInitStatus != InitStatus.INITED) {
            CustomLog.e(TAG, "error ! 未进行初始化 initStatus: " + mInitStatus);
            return -1;
        }
        return mSMSDKControl.setSpeakerRespondExpectStat(openStat);
    }

    /**
     * 设置摄像头对应的发布流信息
     */
    public void setCameraPublishInfo(String publishInfo){
        CustomLog.d(TAG, "GalnefenOpenSDK::setCameraPublishInfo publishInfo="+publishInfo);
        if(mInitStatus != InitStatus.INITED) {
            CustomLog.e(TAG, "error ! 未进行初始化 initStatus: " + mInitStatus);
            return;
        }
        mSMSDKControl.setCameraPublishInfo(publishInfo);
    }

    /**
     * 设置文档相机对应的发布流信息
     */
    public void setDocPublishInfo(String publishInfo){
        CustomLog.d(TAG, "GalnefenOpenSDK::setDocPublishInfo publishInfo="+publishInfo);
        if(mInitStatus != InitStatus.INITED) {
            CustomLog.e(TAG, "error ! 未进行初始化 initStatus: " + mInitStatus);
            return;
        }
        mSMSDKControl.setDocPublishInfo(publishInfo);
    }

    /**
     * 设置桌面对应的发布流信息
     */
    public void setDeskPublishInfo(String publishInfo){
        CustomLog.d(TAG, "GalnefenOpenSDK::setDeskPublishInfo publishInfo="+publishInfo);
        if(mInitStatus != InitStatus.INITED) {
            CustomLog.e(TAG, "error ! 未进行初始化 initStatus: " + mInitStatus);
            return;
        }
        mSMSDKControl.setDeskPublishInfo(publishInfo);
    }

    /**
     * 获取互动人列表（主持人排在首位）
     * @return 当前互动人列表
     */
    public List<SpeakerInfo> getInterActSpeakerList(){
        CustomLog.d(TAG, "getInterActSpeakerList begin");
        List<SpeakerInfo> mInteractiveSpeakers = new ArrayList<SpeakerInfo>();
        // The master always goes to index 0, whether or not they are interactive. Others appear
        // only when getInterActInfo() is 1, in their original order. Speakers [A(1), M(0), B(1)]
        // with master M give [M, A, B].
        for (int i=0;i<getSpeakers().size();i++) {
            if(getSpeakers().get(i).getInterActInfo() == 1){
                if(getSpeakers().get(i).getAccountId().equals(mMeetingInfo.mMeetingMasterAccountId)){
                    mInteractiveSpeakers.add(0, getSpeakers().get(i));
                }else{
                    mInteractiveSpeakers.add(getSpeakers().get(i));
                }
            }else{
                if(getSpeakers().get(i).getAccountId().equals(mMeetingInfo.mMeetingMasterAccountId)){
                    mInteractiveSpeakers.add(0, getSpeakers().get(i));
                }
            }
        }
        CustomLog.d(TAG, "getInterActSpeakerList end size="+mInteractiveSpeakers.size());
        return mInteractiveSpeakers;
    }

    /**
     * 获取除了主持人以外的互动人列表
     * @return 当前互动人列表
     */
    public List<SpeakerInfo> getInterActSpeakerListWithOutMaster(){
        CustomLog.d(TAG, "getInterActSpeakerListWithOutMaster begin");
        List<SpeakerInfo> mInteractiveSpeakers = new ArrayList<SpeakerInfo>();
        for (int i=0;i<getSpeakers().size();i++) {
            if(getSpeakers().get(i).getInterActInfo() == 1){
                if(getSpeakers().get(i).getAccountId().equals(mMeetingInfo.mMeetingMasterAccountId)){
                    continue;
                }else{
                    mInteractiveSpeakers.add(getSpeakers().get(i));
                }
            }
        }
        CustomLog.d(TAG, "getInterActSpeakerListWithOutMaster end size="+mInteractiveSpeakers.size());
        return mInteractiveSpeakers;
    }

    /**
     * 设置是否需要MPU
     * @param isNeedMpu true - 需要   false - 不需要
     */
    public void setIsNeedMpu(boolean isNeedMpu) {
        CustomLog.d(TAG, "GalnefenOpenSDK::setIsNeedMpu() flag="+isNeedMpu);
        // Stored as 1 (needed) or 2 (not needed), never as a boolean. No initialisation is
        // required.
        if(isNeedMpu){
            this.isNeedMpu = 1;
        }else{
            this.isNeedMpu = 2;
        }
    }

    /**
     * 获取会议的拼接参数
     * @return mpuMode 拼接模式
     */
    public int getMpuMode(){
        CustomLog.d(TAG, "GalnefenOpenSDK::getMpuMode()");
        if(mInitStatus != InitStatus.INITED) {
            CustomLog.e(TAG, "error ! 未进行初始化 initStatus: " + mInitStatus);
            return -5;
        }
        if(mMeetingInfo != null){
            CustomLog.d(TAG, "mMeetingInfo.mpuMode="+mMeetingInfo.mpuMode);
            return mMeetingInfo.mpuMode;
        }
        // 0 is returned when meeting info is absent. -5 means not initialised.
        return 0;
    }

    /**
     * 获取会议中 mpu 的个数
     */
    public int getMpuSize() {
        CustomLog.d(TAG, "GalnefenOpenSDK::getMpuSize()");
        if(mInitStatus != InitStatus.INITED) {
            CustomLog.e(TAG, "error ! 未进行初始化 initStatus: " + mInitStatus);
            return -5;
        }
        if (mMeetingInfo != null && mMeetingInfo.mpuSpeakerList.size() > 0){
            // Counts only the MPUs of the first MPU speaker. The result is -5 before
            // initialisation and 0 when there is no MPU speaker.
            return mMeetingInfo.mpuSpeakerList.get(0).mpuInfoList.size();
        }

        return 0;
    }

    /**
     * 返回mpu列表
     * @return mpu列表
     */
    public List<MpuInfo> getMpuListInfo(){
        CustomLog.d(TAG, "GalnefenOpenSDK::getMpuListInfo()");
        if(mInitStatus != InitStatus.INITED) {
            CustomLog.e(TAG, "error ! 未进行初始化 initStatus: " + mInitStatus);
            return null;
        }
        if(mMeetingInfo != null && mMeetingInfo.mpuSpeakerList.size() > 0){
            // The list held in the meeting info is returned, not a copy. Changes to it, such as
            // streamId set by start/stop, show in the meeting info.
            return mMeetingInfo.mpuSpeakerList.get(0).mpuInfoList;
        }
        return null;
    }

    /**
     * 开启远端Mpu视频。播放远端Mpu视频
     * @param mpuInfo mpu信息
     * @param surfaceView 渲染view
     * @return 0 -成功  0以外的返回值 -失败
     */
    public int startRemoteMpuVideo(MpuInfo mpuInfo, SurfaceView surfaceView) {
        if(null == mpuInfo) {
            CustomLog.w(TAG, "startRemoteMpuVideo 参数错误 mpuInfo不能为空");
            return -1;
        }
        // surfaceView is dereferenced for logging before any other check, so it must not be null.
        CustomLog.i(TAG, "GalnefenOpenSDK::startRemoteMpuVideo() pNo: " + mpuInfo.pageNumber + " | resourceId: " + mpuInfo.resourceId + "surfaceView: "+surfaceView.toString());
        CustomLog.d(TAG, "mpuInfo="+mpuInfo.toString());
        if(mInitStatus != InitStatus.INITED) {
            CustomLog.e(TAG, "error ! 未进行初始化 initStatus: " + mInitStatus);
            return -5;
        }

        if (mMeetingInfo == null || mMeetingInfo.mpuSpeakerList.size() == 0){
            CustomLog.e(TAG, "error ! 没有MPU流信息");
            return -2;
        }

        MpuSpeaker mpuSpeaker = mMeetingInfo.mpuSpeakerList.get(0);

        // A streamId of -1 means the MPU stream is not subscribed yet. A successful subscribe
        // stores the id on mpuInfo, so later starts reuse it and render without subscribing again.
        if (mpuInfo.streamId == -1) {
            CustomLog.d(TAG, "MpuSpeaker info userId="+mpuSpeaker.userId);
            // The MPU speaker's userId must be a decimal integer string. Otherwise
            // Integer.parseInt throws NumberFormatException here.
            int streamId = mSMSDKControl.subscribe(mpuSpeaker.userId, mpuInfo.mediaType, mpuInfo.resourceId, Integer.parseInt(mpuSpeaker.userId));
            if(streamId <= 0){
                mpuInfo.streamId = -1;
                CustomLog.e(TAG, "error ! 订阅流失败");
                return -3;
            }
            mpuInfo.streamId = streamId;
        }

        // Return codes from this method: -1 null mpuInfo, -5 not initialised, -2 no MPU speaker,
        // -3 subscribe gave a non-positive id. Otherwise the render result is returned.
        return mSMSDKControl.startRenderRemoteVedio(mpuSpeaker.userId, mpuInfo.streamId, mpuInfo.mediaType, surfaceView);
    }


    /**
     * 关闭播放远端Mpu视频。
     * @param mpuInfo mpu信息
     * @return 0 - 成功 0以外的返回值 失败
     */
    public int stopRemoteMpuVideo(MpuInfo mpuInfo) {
        if(null == mpuInfo) {
            CustomLog.w(TAG, "stopRemoteMpuVideo 参数错误 mpuInfo不能为空");
            return -1;
        }
        CustomLog.i(TAG, "GalnefenOpenSDK::stopRemoteMpuVideo() pNo: " + mpuInfo.pageNumber + " | resourceId: " + mpuInfo.resourceId);
        if(mInitStatus != InitStatus.INITED) {
            CustomLog.e(TAG, "error ! 未进行初始化 initStatus: " + mInitStatus);
            return -5;
        }

        if (mMeetingInfo == null || mMeetingInfo.mpuSpeakerList.size() == 0){
            CustomLog.e(TAG, "error ! 没有MPU流信息");
            return -2;
        }
        // 关闭渲染流
        mSMSDKControl.stopRenderRemoteVideo(mpuInfo.streamId);
        // 取消订阅
        mSMSDKControl.unSucscribe(mpuInfo.streamId);

        // Resetting to -1 makes the next startRemoteMpuVideo subscribe afresh. The stop calls run
        // even when streamId is already -1.
        mpuInfo.streamId = -1;

        return 0;
    }

    /**
     * 判断指定的accountId是否为互动人
     * @param accountId 用户id
     * @return 是否为互动人
     */
    public boolean isInterActive(String accountId){
        CustomLog.d(TAG, "isInterActive accountId="+accountId);
        List<SpeakerInfo> infoList = getInterActSpeakerList();
        if(infoList != null){
            for(int i=0;i<infoList.size();i++){
                if(infoList.get(i).getAccountId().equals(accountId)){
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 举手
     */
    public int raiseHand()
        {
        CustomLog.d(TAG, "GalnefenOpenSDK::raiseHand()");
        if(mInitStatus != InitStatus.INITED) {
            CustomLog.e(TAG, "error ! 未进行初始化 initStatus: " + mInitStatus);
            return -5;
        }

        // Only role 1 may raise a hand. A non-zero mMeetingControlOperation blocks the request
        // with -3.
        if(mMeetingInfo.mCurrentRole != 1) {
            CustomLog.w(TAG, "听讲方才能举手");
            return -2;
        }

        if(mMeetingControlOperation != 0) {
            CustomLog.w(TAG, "正在执行其他操作...mMeetingControlOperation = " + mMeetingControlOperation);
            return -3;
        }

        int resultId = mMeetingControl.raiseHand(mMeetingInfo.mMeetingMasterAccountId);
        if(resultId != 0) {
            CustomLog.w(TAG, "听讲方举手失败。 resultId: " + resultId);
            return -1;
        }
        CustomLog.d(TAG, "raiseHand 发送请求");
        // 0 only means the request was sent to the master. The outcome arrives elsewhere.
        return 0;
    }

    /**
     * 设置是否启用SVC
     * @param enableSVC - true - 启用   false - 不启用
     */
    public void setEnableSVC(boolean enableSVC){
        CustomLog.d(TAG, "setEnableSVC enableSVC="+enableSVC);
        mEnableSVC = enableSVC;
        // SVC is kept both here and in the shared settings singleton. The other switches below are
        // written only to the singleton and need no initialisation.
        GalnefenSettingData.getInstance().mEnableSVC = enableSVC;
    }

    /**
     * 设置是否启用dp通道
     * @param enableDpChannel 是否启用dp通道
     */
    public void setEnableDpChannel(boolean enableDpChannel){
        CustomLog.d(TAG, "setEnableDpChannel enableDpChannel="+enableDpChannel);
        GalnefenSettingData.getInstance().mEnableDpChannel = enableDpChannel;
    }

    /**
     * 设置是否列表所有speaker
     * @param enableAllSpeaker 是否列表所有speaker
     */
    public void setEnableAllSpeaker(boolean enableAllSpeaker){
        CustomLog.d(TAG, "setEnableAppSpeaker enableAllSpeaker="+enableAllSpeaker);
        GalnefenSettingData.getInstance().mEnableAllSpeaker = enableAllSpeaker;
    }

    /**
     * 是否使用UDP通道
     * @param useUDPChannel 是否使用UDP通道
     */
    public void setUseUDPChannel(boolean useUDPChannel){
        CustomLog.d(TAG, "setUseUDPChannel useUDPChannel="+useUDPChannel);
        GalnefenSettingData.getInstance().mUseUDPChannel = useUDPChannel;
    }

    /**
     * 是否使用64位so
     * @param useArm64 是否使用64位so
     */
    public void setUseArm64(boolean useArm64){
        CustomLog.d(TAG, "setUseArm64 useArm64="+useArm64);
        GalnefenSettingData.getInstance().mUseArm64 = useArm64;
    }

    /**
     * 用户设置状态
     * @param cmdKey 要控制的状态
     * @param cmdValue 该key的值
     * @param userSetStateListener 操作结果监听
     */
    public int userSetState(int cmdKey, String cmdValue,GalnefenOpenSDKOperationListener userSetStateListener){
        CustomLog.d(TAG, "GalnefenOpenSDK::userSetState() cmdKey="+cmdKey+" cmdValue="+cmdValue);
        if(mInitStatus != InitStatus.INITED) {
            CustomLog.e(TAG, "error ! 未进行初始化 initStatus: " + mInitStatus);
            return -5;
        }
        // The listener is queued before the request is sent, and every call adds one entry.
        // Nothing in this class removes entries.
        mUserSetStateListenerList.add(userSetStateListener);
        mMeetingControl.userSetState(cmdKey,cmdValue,mToken);
        return 0;
    }

    /**
     * 主持人清除用户设置状态
     * @param beOperateUserId 目标用户id
     * @param masterClearUserStateListener 操作结果监听
     */
    public int masterClearUserState(String beOperateUserId,int cmdKey, String cmdValue,GalnefenOpenSDKOperationListener masterClearUserStateListener){
        CustomLog.d(TAG, "GalnefenOpenSDK::masterClearUserState() beOperateUserId="+beOperateUserId+" cmdKey="+cmdKey+" cmdValue="+cmdValue);
        if(mInitStatus != InitStatus.INITED) {
            CustomLog.e(TAG, "error ! 未进行初始化 initStatus: " + mInitStatus);
            return -5;
        }
        // Only the master may clear another user's state. Being master means the master account id
        // equals the own account id.
        if(!mMeetingInfo.mMeetingMasterAccountId.equals(mMeetingInfo.accountId)){
            CustomLog.e(TAG, "error ! 当前不是主持人，无法清除用户设置信息");
            return -1;
        }
        mMasterClearUserStateListenerList.add(masterClearUserStateListener);
        mMeetingControl.masterClearUserState(beOperateUserId,cmdKey,cmdValue,mToken);
        return 0;
    }

    public int masterSetAllowOpenMic(Boolean muteState,Boolean allowOpenMicFlag,GalnefenOpenSDKOperationListener masterSetMuteOperationListener){
        CustomLog.d(TAG, "GalnefenOpenSDK::masterSetAllowOpenMic() muteState="+muteState+" allowOpenMicFlag="+allowOpenMicFlag);
        if(mInitStatus != InitStatus.INITED) {
            CustomLog.e(TAG, "error ! 未进行初始化 initStatus: " + mInitStatus);
            return -5;
        }
        if(!mMeetingInfo.mMeetingMasterAccountId.equals(mMeetingInfo.accountId)) {
            CustomLog.e(TAG, "error ! 当前不是主持人，无法设置是否允许打开麦克风");
            return -1;
        }
        try{
            JSONArray cmdKeyListArr = new JSONArray();
            // A null muteState leaves the muteall entry out, so only the allow-open-mic state is
            // sent. The unmuteable entry is always sent.
            if(muteState != null){
                int muteValue = 0;
                if(muteState){
                    muteValue = 1;
                }
                JSONObject muteall = new JSONObject();
                muteall.put("cmdKey", "muteall");
                JSONObject muteObj = new JSONObject();
                muteObj.put("state", muteValue);
                // cmdValue holds the inner object as a JSON string, not as a nested object. For
                // muteState true and allowOpenMicFlag false the array is
                // [{"cmdKey":"muteall","cmdValue":"{\"state\":1}"},{"cmdKey":"unmuteable","cmdValue":"{\"state\":0}"}].
                muteall.put("cmdValue", muteObj.toString());
                cmdKeyListArr.put(muteall);
            }else{
                CustomLog.d(TAG, "不修改静音状态");
            }

            int allowOpenMicValue = 0;
            if(allowOpenMicFlag){
                allowOpenMicValue = 1;
            }
            JSONObject unmuteable = new JSONObject();
            unmuteable.put("cmdKey", "unmuteable");
            JSONObject openMicObj = new JSONObject();
            openMicObj.put("state", allowOpenMicValue);
            unmuteable.put("cmdValue", openMicObj.toString());
            cmdKeyListArr.put(unmuteable);

            // The listener is queued only after the command list is built. An exception while
            // building it is just logged, no listener is queued, and the method still returns 0.
            mMasterSetMuteListenerList.add(masterSetMuteOperationListener);
            mMeetingControl.setBlackCacheCmdNew(cmdKeyListArr,mToken,false);

        }catch (Exception e){
            CustomLog.e(TAG, "masterSetAllowOpenMic error e="+e.toString());
        }
        return 0;
    }

    public int getMuteState(){
        // There is no init check here. mMeetingInfo must already be set or this throws
        // NullPointerException, as in getAllowOpenMicFlag and addSpeaker.
        return mMeetingInfo.muteState;
    }

    public int getAllowOpenMicFlag(){
        // 未全体静音时总是允许打开麦克风
        if(mMeetingInfo.muteState == 0){
            mMeetingInfo.allowOpenMicFlag = 1;
        }
        return mMeetingInfo.allowOpenMicFlag;
    }

    public void addSpeaker(SpeakerInfo speakerInfo){
        mMeetingInfo.addSpeaker(speakerInfo);
        // speakerMap is keyed by account id. Adding the same account again overwrites the stored
        // name.
        speakerMap.put(speakerInfo.getAccountId(),speakerInfo.getAccountName());
    }

    public int setAudioFilterParam(int waitTime,int min,int max){
        CustomLog.d(TAG, "setAudioFilterParam "+"waitTime="+waitTime+" min="+min+" max="+max);
        if(mInitStatus != InitStatus.INITED) {
            CustomLog.e(TAG, "error ! 未进行初始化 initStatus: " + mInitStatus);
            return -5;
        }
        return mSMSDKControl.setAudioFilterParam(waitTime,min,max);
    }

    public int takePicture(String accountId, int picType, int mediaType, String savePath){
        CustomLog.d(TAG, "GalnefenOpenSDK::takePicture() "+"accountId="+accountId+" picType="+picType+" mediaType="+mediaType+" savePath="+savePath);
        if(mInitStatus != InitStatus.INITED) {
            CustomLog.e(TAG, "error ! 未进行初始化 initStatus: " + mInitStatus);
            return -5;
        }
        if(mSMSDKControl != null){
            SpeakerInfo speakerInfo = getSpeakerInfoById(accountId);
            if(speakerInfo != null){
                StreamInfo streamInfo =  speakerInfo.getStreamInfoByMediaType(mediaType);
                if(streamInfo != null){
                    int streamId = streamInfo.getStreamId();
                    if(streamId > 0){
                        // The speaker's stream id is mapped to the framework stream id before
                        // capture. Return codes: -100 unknown account, -101 no stream for
                        // mediaType, -102 stream id not positive.
                        int frameworkStreamId = mSMSDKControl.getFrameWorkStreamID(streamId);
                        return mSMSDKControl.takePicture(frameworkStreamId,picType,savePath);
                    }else {
                        return -102;
                    }
                }else {
                    return -101;
                }
            }else{
                return -100;
            }
        }
        return -5;
    }

    public int setRemoteVideoDisplayMode(int displayMode){
        CustomLog.d(TAG, "GalnefenOpenSDK::setRemoteVideoDisplayMode() "+"displayMode="+displayMode);
        if(mInitStatus != InitStatus.INITED) {
            CustomLog.e(TAG, "error ! 未进行初始化 initStatus: " + mInitStatus);
            return -5;
        }
        if(mSMSDKControl != null){
            mSMSDKControl.setRemoteVideoDisplayMode(displayMode);
            return 0;
        }
        return -5;
    }

    public int setRenderZoom (String accountId, int mediaType, float x, float y, float zoom){
        CustomLog.d(TAG, "setRenderZoom "+"accountId="+accountId+" mediaType="+mediaType+" x="+x+" y="+y+" zoom="+zoom);
        if(mInitStatus != InitStatus.INITED) {
            CustomLog.e(TAG, "error ! 未进行初始化 initStatus: " + mInitStatus);
            return -5;
        }
        if(mSMSDKControl != null){
            SpeakerInfo speakerInfo = getSpeakerInfoById(accountId);
            if(speakerInfo != null){
                StreamInfo streamInfo =  speakerInfo.getStreamInfoByMediaType(mediaType);
                if(streamInfo != null){
                    // The speaker's stream id is passed as is, without the framework mapping used
                    // by takePicture.
                    return mSMSDKControl.setRenderZoom(streamInfo.getStreamId(),x,y,zoom);
                }
            }
            return -1;
        }
        return -5;
    }
}
