package galnefen.net.conference;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import galnefen.net.conference.config.OKNps;
import galnefen.net.conference.config.SettingData;
import galnefen.net.conference.data.BTUserInfo;
import galnefen.net.conference.data.BTVideoParam;
import galnefen.net.conference.data.MappingType;
import galnefen.net.conference.uitl.queue.QueueExecutor;
import galnefen.net.conference.uitl.queue.QueueTask;
import galnefen.net.meetingproxy.MeetingProxy;
import galnefen.net.meetingproxy.MeetingProxyType;
import cn.obvolor.butelopensdk.MeetingInfo;
import cn.obvolor.butelopensdk.constconfig.AudioRecordParam;
import cn.obvolor.log.CustomLog;
import com.galnefen.utils.ContextUtils;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import jni.ConferenceService;
import jni.listener.SucErrListener;
import jni.sdkDataStructure.BCS_BTVideoParam;
import jni.sdkDataStructure.BCS_JoinMeetingParam;
import jni.sdkDataStructure.BCS_UserJoinParam;
import org.json.JSONObject;

/**
 * Wraps the native ConferenceService for one meeting session at a time. Join and exit results
 * reach the listeners through mainHandler, and the join-success path is also serialized through
 * queueExecutor.
 */
public class ConferenceSDK {
    private Context mActivityContext; // 上下文
    private Context mApplicationContext;
    private boolean mInitStatus = false; // SDK初始化状态
    /**
     * This field is static, so every ConferenceSDK instance shares the same native service
     * reference.
     */
    private static ConferenceService mConferenceService;
    private Handler mainHandler; // Handler
    /**
     * The join-success task blocks on this latch before notifying anyone. It is replaced with a
     * new count-1 latch after each successful join, so every join waits for a fresh count-down.
     */
    public CountDownLatch joinMeetingWait;
    private QueueExecutor queueExecutor;
    private JoinMeetingListener mJoinMeetingListener; // 异步进房间回调
    private boolean mIsJoinMeeting; // 标记是否加入会议
    private int mCurrentMeetingId; // 当前加入的会议ID
    private boolean mIsOpenCamera; // 加会时，是否开启摄像头
    private boolean openAutoCloseStream;
    private int autoCloseStreamNum;
    private boolean mIsOpenMic; // 是否开启麦克风
    private String mAccessToken; // 当前帐号的accessToken
    private String mAccountName; // 当前帐号的账号名称
    private String mAreaCode; // 地域代码
    private String mHeadCameraName;
    private String mCurrentCameraName; // 摄像头名称
    private int cameraIndex;
    private boolean mUseUvcCamera; // 是否使用USB摄像头
    private boolean mUseHeadCamera;
    private boolean mUseScreenShare; // 是否使用屏幕共享
    private boolean screenCastingMode; // 是否以投屏方式加会

    private boolean mRecordLocalAudio; // false 内部不录制
    private AudioRecordParam mAudioRecordParam; // 音频录制参数

    private Map<String, BTUserInfo> participantInfoMap;
    private List<String> mSpeakingList;
    private MeetingInfo mMeetingInfo;
    private MeetingProxy mHttpDNSProxy; // 业务层提供的HttpDNS代理类实例
    private String mPresenterAccountId; // 有主持人时 需要记录主持人id

    BCS_BTVideoParam cameraBtVideoParam;

    /**
     * 异步加会回调
     */
    public interface JoinMeetingListener {
        void onSuccess();

        void onFailed(int ret, String msg);
    }

    /**
     * 异步退会回调
     */
    public interface ExitMeetingListener {
        void onSuccess();

        void onFailed(int ret, String msg);
    }

    /**
     * 解析HttpDNS返回的信息
     *
     * @param dnsInfo HttpDNS返回的信息
     */
    private void analyseHttpDNSInfo(String dnsInfo) {
        try {
            JSONObject dnsInfoV2 = new JSONObject(dnsInfo);
            int type = dnsInfoV2.optInt("type");
            String stprcAccUrl = dnsInfoV2.optString("StpRCUrl");
            String hostIpMapConfig = dnsInfoV2.optString("HostIpMap");
            String hostIpMultiPathMap = dnsInfoV2.optString("HostIpMultiPathMap");
            String stpProxyMapConfig = dnsInfoV2.optString("StpProxyMap");
            String StpMultiPathMap = dnsInfoV2.optString("StpMultiPathMap");
            String recverIPMapConfig = dnsInfoV2.optString("ReceiverIPMap");
            String recverIPMultiPathMap = dnsInfoV2.optString("RecverIPMultiPathMap");
            String relayWhiteList = dnsInfoV2.optString("RelayWhiteList");
            String logUploadAccUrl = dnsInfoV2.optString("logUploadAccUrl");
            CustomLog.i("ConferenceSDK", "analyseHttpDNSInfo type =" + type
                    + ", stprcAccUrl =" + stprcAccUrl + ", hostIpMap =" + hostIpMapConfig
                    + ", hostIpMultiPathMap =" + hostIpMultiPathMap
                    + ", stpProxyMap =" + stpProxyMapConfig
                    + ", stpMultiPathMap =" + StpMultiPathMap
                    + ", receiveIPMap =" + recverIPMapConfig
                    + ", recverIPMultiPathMap" + recverIPMultiPathMap
                    + ", relayWhiteList =" + relayWhiteList
                    + ", logUploadAccUrl =" + logUploadAccUrl);

            // 赋值
            if(1 == type){
                SettingData.getInstance().HostIpMapConfig = hostIpMapConfig;
                SettingData.getInstance().StpProxyMapConfig = stpProxyMapConfig;
                SettingData.getInstance().RecverIPMapConfig = recverIPMapConfig;
                SettingData.getInstance().RelayWhiteList = relayWhiteList;
                SettingData.getInstance().HostIpMultiPathMap = hostIpMultiPathMap;
                SettingData.getInstance().StpMultiPathMap = StpMultiPathMap;
                SettingData.getInstance().RecverIPMultiPathMap = recverIPMultiPathMap;
            }else{
                SettingData.getInstance().HostIpMapConfig = "";
                SettingData.getInstance().StpProxyMapConfig = "";
                SettingData.getInstance().RecverIPMapConfig = "";
                SettingData.getInstance().RelayWhiteList = "";
                SettingData.getInstance().HostIpMultiPathMap = "";
                SettingData.getInstance().StpMultiPathMap = "";
                SettingData.getInstance().RecverIPMultiPathMap = "";
            }
            setSTPRCUrl(stprcAccUrl);
        } catch (Exception e) {
            CustomLog.e("ConferenceSDK", "analyseHttpDNSInfo error e="+e);
        }
    }

    /**
     * The join itself runs only from the NPS fetch callback in updateNPSConfig. A null application
     * context returns here without calling any listener.
     */
    private void joinMeetingInter(int meetingId, BCS_UserJoinParam userJoinParam) {
        CustomLog.i("ConferenceSDK", "joinMeetingInter meetingId = " + meetingId + " mNeedPassCheck = " + true);

        if (null == mApplicationContext) {
            CustomLog.e("ConferenceSDK", "joinMeetingInter Context异常不执行加会动作");
            return;
        }

        // Participant and speaker state from a previous meeting is dropped before the new join
        // starts.
        if (null != participantInfoMap) {
            participantInfoMap.clear();
        }
        if (null != mSpeakingList) {
            mSpeakingList.clear();
        }

        updateNPSConfig(meetingId, true, userJoinParam);
    }

    /**
     * 执行加入会议
     */
    private void executeJoinMeeting(int meetingId, MappingType mappingType, BCS_UserJoinParam userJoinParam) {
        CustomLog.i("ConferenceSDK", "executeJoinMeeting(), meetingId =" + meetingId
                + " mappingType="+mappingType);
        // Both early failures report the same code, -2060, and null the listener so it fires at
        // most once.
        if (null == mActivityContext) {
            CustomLog.e("ConferenceSDK", "executeJoinMeeting Context异常");
            mIsJoinMeeting = false;
            if (null != mJoinMeetingListener) {
                mJoinMeetingListener.onFailed(-2060, "加入会议失败");
                mJoinMeetingListener = null;
            }
            reportAbnormalInfoAction(1008, 2003, -2060, "加入会议失败");
            return;
        }


        ContextUtils.setActivity(mActivityContext);

        if (null == mConferenceService) {
            mIsJoinMeeting = false;
            if (null != mJoinMeetingListener) {
                mJoinMeetingListener.onFailed(-2060, "加入会议失败");
                mJoinMeetingListener = null;
            }
            reportAbnormalInfoAction(1008, 2003, -2060, "加入会议失败");
            return;
        }
        mCurrentMeetingId = meetingId; // 保存当前会议ID

        if (!TextUtils.isEmpty(mCurrentCameraName)) {
            CustomLog.d("ConferenceSDK", "setCurrentCameraName 设置摄像头名称：" + mCurrentCameraName);
        }

        // mMeetingInfo must be non-null here. An empty or null password is sent as "".
        String meetingPwd = "";
        if (!TextUtils.isEmpty(mMeetingInfo.meetingPassword)) {
            meetingPwd = mMeetingInfo.meetingPassword;
        }

        CustomLog.d("ConferenceSDK", "joinMeeting onSuccess meetingId = " + meetingId + " meetingPwd = " + meetingPwd);
        SucErrListener l = new SucErrListener() {

            @Override
            public void onSuccess() {
                // 数组持有任务，以便任务体内回调完成
                final QueueTask[] task = new QueueTask[1];
                task[0] = new QueueTask(queueExecutor, new Runnable() {
                    @Override
                    public void run() {
                        if (mUseHeadCamera) {
                            startCheckVideoDevice();
                        }
                        // The flag is cleared on every outcome of the join attempt, success
                        // included.
                        mIsJoinMeeting = false;
                        try {
                            // This wait runs on the queue executor's thread, not the main thread.
                            // Success is delivered only after another party counts the latch down.
                            joinMeetingWait.await();
                        } catch (InterruptedException e) {
                            throw new RuntimeException(e);
                        }
                        CustomLog.d("ConferenceSDK", "等待结束 await over");
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // A CountDownLatch cannot be reset, so a new one is made for the
                                // next join.
                                joinMeetingWait = new CountDownLatch(1);
                                initRemoteCtrlManager();
                                if (null != mJoinMeetingListener) {
                                    mJoinMeetingListener.onSuccess();
                                    mJoinMeetingListener = null;
                                }

                                setMeetingInfoData(true);


                                // mPresenterAccountId must be non-null at this point. Passing ""
                                // to masterSetPresenter is what clears the presenter.
                                if(mPresenterAccountId.length() > 0 && getSpeakerInfoById(mPresenterAccountId) == null){
                                    //有主持人时 若主持人不在会议里 需要把主持人置空
                                    mConferenceService.masterSetPresenter("", new SucErrListener() {
                                        @Override
                                        public void onSuccess() {
                                            CustomLog.d("ConferenceSDK", "masterSetPresenter onSuccess");
                                        }

                                        @Override
                                        public void onFailed(int i) {
                                            CustomLog.d("ConferenceSDK", "masterSetPresenter onFailed");
                                        }
                                    });
                                }
                            }
                        });
                        // The task is marked complete right after posting, not after the posted
                        // runnable has run, so the queue can move on while the main thread
                        // finishes.
                        task[0].callbackComplete();
                    }
                });
                // With no executor the task is never run, and onSuccess is never delivered.
                if (null != queueExecutor) {
                    queueExecutor.addTask(task[0]);
                }

            }

            @Override
            public void onFailed(int errId) {
                mainHandler.post(new Runnable() {
                    public void run() {

                        // Codes without a mapping keep the generic text. For example, errId -1000
                        // gives "加会失败 code = -1000".
                        String errStr = "加会失败 code = " + errId;
                        switch (errId) {
                            case -904:
                                errStr = "超过最大参会方数限制";
                                break;
                                case -958:
                                    errStr = "当前会议仅允许本企业人员入会，您暂无参会权限。";
                                    break;
                                case -959:
                                    errStr = "您不在主持人指定的参会名单内，无法入会。";
                                    break;

                        }
                        mJoinMeetingListener.onFailed(errId, errStr);
                    }
                });
                mIsJoinMeeting = false;
            }
        };
        // This is reset before userJoinParam is read, so a null param means not screen casting
        // rather than keeping the value from the last join.
        screenCastingMode = false;

        BCS_JoinMeetingParam joinMeetingParam = new BCS_JoinMeetingParam();
        joinMeetingParam.meeting_password = meetingPwd;
        joinMeetingParam.user_type = 0;
        joinMeetingParam.reconnect_timeout = 10;
        joinMeetingParam.nickName = mAccountName;
        joinMeetingParam.join_extra_info = "";

        // A new param object is always sent. Only isScreenCasting and owner are copied from the
        // caller, and every other field keeps its default.
        joinMeetingParam.join_user_param = new BCS_UserJoinParam();
        // 加入参数
        if (userJoinParam != null) {
            joinMeetingParam.join_user_param.isScreenCasting = userJoinParam.isScreenCasting;
            joinMeetingParam.join_user_param.owner = userJoinParam.owner;
            screenCastingMode = userJoinParam.isScreenCasting;

        }
        // The meeting id goes to the service as its decimal string, for example 12345 becomes
        // "12345".
        mConferenceService.joinMeeting(String.valueOf(meetingId), joinMeetingParam, l, mAccessToken);
    }

    /**
     * 退出会议，结果通过异步回调的onSuccess和onFailed返回。
     *
     * @return 0 - success, -1 - Fail
     */
    public int exitMeeting(final ExitMeetingListener exitMeetingListener) {
        CustomLog.d("ConferenceSDK", "exitMeeting mInitStatus=" + mInitStatus);
        if (!mInitStatus || null == mConferenceService) {
            return -1;
        }
        // The meeting id is zeroed and meeting info is updated right away, before the native
        // result arrives. A later onFailed does not restore them.
        mCurrentMeetingId = 0;
        if (null != mConferenceService) {
            mConferenceService.exitMeeting(new SucErrListener() {

                @Override
                public void onSuccess() {
                    // Without mainHandler the result is only logged, and exitMeetingListener is
                    // never called.
                    if (null == mainHandler) {
                        CustomLog.d("ConferenceSDK", "exitMeeting() onSuccess mainHandler == null");
                        return;
                    }
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            CustomLog.d("ConferenceSDK", "exitMeeting onSuccess");
                            if (null != exitMeetingListener) {
                                exitMeetingListener.onSuccess();
                            }
                        }
                    });
                }

                @Override
                public void onFailed(final int arg1) {
                    if (null == mainHandler) {
                        CustomLog.d("ConferenceSDK", "exitMeeting() onFailed mainHandler == null code=" + arg1);
                        return;
                    }
                    mainHandler.post(new Runnable() {

                        @Override
                        public void run() {
                            CustomLog.d("ConferenceSDK", "exitMeeting onFailed code=" + arg1);
                            if (null != exitMeetingListener) {
                                exitMeetingListener.onFailed(arg1, "退会失败");
                            }
                        }
                    });
                }
            });
        }
        setMeetingInfoData(false);
        return 0;
    }

    /**
     * 更新NPS配置信息
     */
    private void updateNPSConfig(int meetingId, boolean isFromJoinMeeting,
                                 BCS_UserJoinParam userJoinParam) {
        CustomLog.i("ConferenceSDK", "updateNPSConfig(), meetingId =" + meetingId
                + ", isFromJoinMeeting =" + isFromJoinMeeting);
        if (null == mApplicationContext) {
            CustomLog.e("ConferenceSDK", "updateNPSConfig Context异常");
            return;
        }
        // parseResult is not checked. The join proceeds after any completed fetch, and only for
        // join requests with a positive meeting id.
        OKNps.getInstance(mApplicationContext).fetchAndParseNpsData(new OKNps.CompleteCallback() {
            @Override
            public void onComplete(int parseResult) {
                CustomLog.d("ConferenceSDK", "更新NPS配置信息完成 onComplete() parseResult=" + parseResult);
                if (isFromJoinMeeting && meetingId > 0) {
                    executeJoinMeeting(meetingId, MappingType.GateWayRC, userJoinParam);
                }
            }
        });



    }

    /**
     * 设置地域代码<br>
     * 注意：这个方法要在调用initConferenceSDK之后调用
     *
     * @return 0 - success, -1 - Fail
     */
    public int setAreaCode(String areaCode) {
        CustomLog.d("ConferenceSDK", "setAreaCode mInitStatus=" + mInitStatus + " areaCode=" + areaCode);
        if (!mInitStatus || null == mConferenceService) {
            return -1;
        }
        mAreaCode = areaCode;
        mConferenceService.set_country_code(areaCode);
        return 0;
    }

    /**
     * 添加代理接口<br>
     * 目前可提供httpDNS代理
     *
     * @return 0 - success
     */
    public int addMeetingProxy(MeetingProxyType proxyType, MeetingProxy meetingProxy) {
        CustomLog.d("ConferenceSDK", "addMeetingProxy proxyType=" + proxyType);
        if (proxyType == MeetingProxyType.HttpDNS) { // 业务添加HttpDNS代理
            mHttpDNSProxy = meetingProxy;
            // 主动拉取一次HttpDNS信息
            getHttpDnsInfo();
        }
        return 0;
    }

    /**
     * 是否开启相机<br>
     * 注意：这个方法要在调用initConferenceSDK之后调用
     *
     * @return 0 - success, -1 - Fail
     */
    public int setOpenCamera(boolean isOpenCamera) {
        CustomLog.d("ConferenceSDK", "setOpenCamera mInitStatus=" + mInitStatus + " isOpenCamera="
                + isOpenCamera);
        if (!mInitStatus) {
            return -1;
        }

        mIsOpenCamera = isOpenCamera;


        return 0;
    }

    /**
     * 是否开启相机或麦克风<br>
     * 注意：这个方法要在调用initConferenceSDK之后调用
     *
     * @return 0 - success, -1 - Fail
     */
    public int setOpenCameraOrMic(boolean isOpenCamera, boolean isOpenMic) {
        CustomLog.d("ConferenceSDK", "setOpenCameraOrMic mInitStatus=" + mInitStatus + " isOpenCamera="
                + isOpenCamera + " isOpenMic=" + isOpenMic);
        if (!mInitStatus) {
            return -1;
        }
        mIsOpenCamera = isOpenCamera;
        mIsOpenMic = isOpenMic;
        return 0;
    }
    public void setAutoCloseStreamPNum(int autoCloseStream) {
        CustomLog.d("ConferenceSDK", "setAutoCloseStreamPNum mAutoCloseStream=" + autoCloseStream);
        autoCloseStreamNum = autoCloseStream;
    }
    public void setOpenAutoCloseStream(boolean autoCloseStream) {
        CustomLog.d("ConferenceSDK", "setOpenAutoCloseStream mAutoCloseStream=" + openAutoCloseStream);
        openAutoCloseStream = autoCloseStream;
    }

    /**
     * 设置使用哪一个摄像头进行视频采集。<br>
     * type: 1 - 前置, 2 - 后置, 3 - USB, 4 - 头部摄像头<br>
     * 这个方法要在调用initConferenceSDK之后调用
     */
    public int setCurrentCameraType(int type) {
        CustomLog.d("ConferenceSDK", "setCurrentCameraType cameraType=" + type + " mInitStatus=" + mInitStatus);
        if (!mInitStatus) {
            return -1;
        }
        mCurrentCameraName = "";

        if (type == 2) { // 后置摄像头
            mCurrentCameraName = "CameraBack";
            cameraIndex = 0;
        } else if (type == 1) { // 前置摄像头
            mCurrentCameraName = "CameraFront";
            cameraIndex = 1;
        } else if (type == 3) { // USB摄像头
            mCurrentCameraName = "CameraUVC";
            cameraIndex = 2;
        } else if (type == 4) { // 头部摄像头
            mCurrentCameraName = mHeadCameraName;
            cameraIndex = 3;
        }
        // Without a service only the name and index are recorded. The switchCamera result is
        // logged, and 0 is returned either way.
        if (null != mConferenceService) {
            int ret = mConferenceService.switchCamera(mCurrentCameraName, 1, new SucErrListener() {
                @Override
                public void onSuccess() {
                    CustomLog.d("ConferenceSDK", "switchCamera onSuccess");
                }

                @Override
                public void onFailed(int i) {
                    CustomLog.d("ConferenceSDK", "switchCamera onFailed");
                }
            });

            CustomLog.d("ConferenceSDK", "setCurrentCameraType setCurrentCameraName ret=" + ret);
        }
        return 0;
    }

    public String getCurrentCameraName() {
        return mCurrentCameraName;
    }

    /**
     * 是否使用USB摄像头<br>
     * 这个方法要在调用initConferenceSDK之后调用
     */
    public int setUseUVCCamera(boolean isUVCCamera) {
        CustomLog.d("ConferenceSDK", "setUseUVCCamera mInitStatus=" + mInitStatus + " useUVCCamera="
                + isUVCCamera);
        if (!mInitStatus) {
            return -1;
        }
        mUseUvcCamera = isUVCCamera;
        return 0;
    }

    public int setUseScreenShare(boolean isScreenShare) {
        CustomLog.d("ConferenceSDK", "setUseScreenShare mInitStatus=" + mInitStatus + " useScreenShare="
                + isScreenShare);
        if (!mInitStatus) {
            return -1;
        }
        mUseScreenShare = isScreenShare;
        return 0;
    }

    public int setUseHeadCamera(boolean isUseHeadCamera) {
        CustomLog.d("ConferenceSDK", "setUseHeadCamera mInitStatus=" + mInitStatus + " useHeadCamera="
                + isUseHeadCamera);
        if (!mInitStatus) {
            return -1;
        }
        mUseHeadCamera = isUseHeadCamera;
        return 0;
    }

    /**
     * There is no init check here, unlike the camera setters. The flag is stored even when there
     * is no service to forward it to.
     */
    public int setRecordLocalAudioData(boolean recordLocalAudio) {
        CustomLog.d("ConferenceSDK", "setRecordLocalAudioData recordLocalAudioData=" + recordLocalAudio);
        mRecordLocalAudio = recordLocalAudio;
        if (null != mConferenceService) {
            mConferenceService.set_raw_frame_cb(2, recordLocalAudio);
        }
        return 0;
    }

    /**
     * Returns -1 for null. It returns -2 while recording inside a meeting, and in that case the
     * new param is already stored but not pushed to the service.
     */
    public int setAudioRecordParam(AudioRecordParam audioRecordParam) {
        CustomLog.d("ConferenceSDK", "setAudioRecordParam");
        if (null == audioRecordParam) {
            return -1;
        }
        CustomLog.d("ConferenceSDK", "setAudioRecordParam audioRecordParam=" + audioRecordParam);
        mAudioRecordParam = audioRecordParam;
        if (mConferenceService != null) {
            if (mRecordLocalAudio && getCurrentMeetingId() > 0) {
                CustomLog.e("ConferenceSDK", "setAudioRecordParam error 已经开始录制，不支持设置参数，请取消录制后重新开始再设置");
                return -2;
            }
            mConferenceService.set_audio_cap_param(2,
                    mAudioRecordParam.sampleRate, mAudioRecordParam.channels, 0);
        }
        return 0;
    }

    public void rePublishVideo() {
        CustomLog.i("ConferenceSDK", "rePublishVideo()");
        if (!mInitStatus) {
            CustomLog.e("ConferenceSDK", "ConferenceSDK not init, return!");
            return;
        }


    }


    /**
     * 设置视频编码的参数<br>
     * 仅编码模式为0时生效
     *
     * @return 0 - success, -1 - Fail
     */
    public int setVideoEncParam(BTVideoParam videoParam) {
        CustomLog.d("ConferenceSDK", "setVideoEncParam mInitStatus=" + mInitStatus);
        if (!mInitStatus) {
            return -1;
        }
        if (null == videoParam) {
            return -99;
        }

        CustomLog.d("ConferenceSDK", "setVideoEncParam encMode=" + videoParam.encMode + " encBitrate="
                + videoParam.encBitrate + " encFps=" + videoParam.encFps + " encWidht="
                + videoParam.encWidht + " encHeight=" + videoParam.encHeight);
        if (0 == videoParam.encMode) {
            // A new object replaces the previous one, so no field from an earlier call carries
            // over.
            cameraBtVideoParam = new BCS_BTVideoParam();
            cameraBtVideoParam.codecType = videoParam.encMode;
            cameraBtVideoParam.encWidth = videoParam.encWidht;
            cameraBtVideoParam.encHeight = videoParam.encHeight;
            cameraBtVideoParam.encBitrate = videoParam.encBitrate;
            cameraBtVideoParam.encFps = videoParam.encFps;
        }
        return 0;
    }
}
