package galnefen.net.conference;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import galnefen.net.conference.config.SettingData;
import galnefen.net.conference.data.BTUserInfo;
import galnefen.net.conference.data.InitParam;
import galnefen.net.conference.data.MarkInfo;
import galnefen.net.conference.data.TakePicInfo;
import galnefen.net.conference.dep.FileUploadManager;
import galnefen.net.conference.uitl.queue.QueueExecutor;
import galnefen.net.conference.vmsreport.VmsReportAgent;
import cn.obvolor.butelopensdk.MeetingInfo;
import cn.obvolor.butelopensdk.constconfig.AudioRecordParam;
import cn.obvolor.butelopensdk.constconfig.SpeakerInfo;
import cn.obvolor.dep.FileUploadClientJNI;
import cn.obvolor.log.CustomLog;
import cn.obvolor.log.LogcatFileManager;
import cn.obvolor.network.config.GlobalHttpConfig;
import com.galnefen.video.VideoCaptureFactory;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jni.ConferenceEventHandler;
import jni.ConferenceService;
import jni.conferencePlugin.SimulationCtrlSvc;
import jni.listener.SucErrListener;
import jni.sdkDataStructure.BCS_UserJoinParam;

/**
 * Entry point of the conference SDK. It holds the session state between init(), joinMeeting() and
 * release(), and passes conference events on to the registered listeners.
 */
public class ConferenceSDK {
    private static ConferenceService mConferenceService;
    private String appkey;
    private String group;
    private String mAccessToken;
    private Context mActivityContext;
    private List<ConferenceListener> mConferenceListenerList;
    private String mCurrentCameraName;
    private int mCurrentMeetingId;
    private InitListener mInitListener;
    private InitParam mInitParam;
    private MeetingInfo mMeetingInfo;
    private MarkInfo mPicMarkInfo;
    private SimulationCtrlSvc mSimulationCtrlSvc;
    private List<String> mSpeakingList;
    private MarkInfo mTextMarkInfo;
    private MarkInfo mTimeMarkInfo;
    private List<UsbDeviceListener> mUsbDeviceListenerList;
    private Handler mainHandler;
    private String masterNps;
    private Map<String, BTUserInfo> participantInfoMap;
    private String projectAppkey;
    private QueueExecutor queueExecutor;
    private String slaveNps;
    private Map<Integer, TakePicInfo> takePicMap;
    private List<TakePicInfo> takeScreenShareInfoList;
    private UserCallOutListener userCallOutListener;
    private boolean mInitStatus;
    private boolean mIsIniting;
    private boolean mIsJoinMeeting;
    private boolean mIsOpenCamera;
    private boolean mIsOpenLoudSpeaker;
    private int autoCloseStreamNum;
    private boolean openAutoCloseStream;
    private boolean mIsOpenMic;
    private String mAccountId;
    private String mAccountName;
    private String mPhoneNumber;
    private String mProductId;
    private String mLocalLockAccountId;
    private String mPresenterAccountId;
    private String mSpeakerAccountId;
    private boolean mNeedLogin;
    private String mConnMeetingRoomAccountId;
    private boolean firstJoinMeeting;
    private boolean isCallOutOpenMic;
    private Handler mHandler;
    private JoinMeetingListener mJoinMeetingListener;
    private boolean mTakePicFlag;
    private TakePicThread takePicThread;
    private boolean mRecordLocalAudio;
    private AudioRecordParam mAudioRecordParam;
    private boolean initVideoCamera;
    private boolean initMic;
    ConferenceEventHandler conferenceEventHandler;
    private boolean needStopRenderPolling;
    private final Runnable mConnectRunnable;
    private Context mApplicationContext;

    public interface InitListener {
        void onFailed(int code, String message);

        void onSuccess();
    }

    public interface JoinMeetingListener {
        void onFailed(int code, String message);

        void onSuccess();
    }

    public interface AskForCloseLoudSpeakerListener {
        void onFailed(int code, String message);

        void onSuccess();
    }

    public interface UsbDeviceListener {
        void onAttach(String deviceName, int deviceType);

        void onCancel(String deviceName, int deviceType);

        void onConnect(String deviceName, int deviceType);

        void onDettach(String deviceName, int deviceType);

        void onDisconnect(String deviceName, int deviceType);
    }

    // Handles a participant starting to speak on the main thread: updates the participant
    // and speaker lists, notifies listeners and restores the local devices where needed.
    private void _startSpeakCallback(String accountId, String accountName, int reason) {
        // Posted to mainHandler so that list and map changes and listener callbacks all run on
        // that handler's thread.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                CustomLog.d("ConferenceSDK",
                        "onStartSpeak accountId = " + accountId + " accountName = " + accountName + " reason = "
                        + reason);
                // One-shot flag. It is cleared before stopLocalVideo(7) so only the first
                // start-speak after it was set stops local video.
                if (needStopRenderPolling) {
                    needStopRenderPolling = false;
                    stopLocalVideo(7);
                }
                // release() nulls this map, so start-speak events that arrive after release are
                // dropped here.
                if (participantInfoMap == null) {
                    CustomLog.d("ConferenceSDK", "onStartSpeak participantInfoMap == null ");
                    return;
                }
                // the media processing unit is not treated as a participant
                if ("8410BF01-8785-4CEB-A8E4-BFB1969CBC98".equals(accountName)) {
                    CustomLog.d("ConferenceSDK", "onStartSpeak() mpu");
                    return;
                }
                // A new participant starts with mic, camera and sharing off. An existing one keeps
                // all its flags, and only speakerType changes.
                if (!participantInfoMap.containsKey(accountId)) {
                    BTUserInfo info = new BTUserInfo();
                    info.accountId = accountId;
                    info.accountName = accountName;
                    info.speakerType = 1;
                    info.isSharing = false;
                    info.isMicOpening = false;
                    info.isCameraOpening = false;
                    setUserRemoteControlStatus(info);
                    String meetingCreatorId = getMeetingCreatorId();
                    info.isCreator = info.accountId.equals(meetingCreatorId);
                    info.isMaster = info.accountId.equals(getMasterAccountId());
                    info.isCoHost = getCoHostList().contains(info.accountId);
                    participantInfoMap.put(accountId, info);
                } else {
                    BTUserInfo info = participantInfoMap.get(accountId);
                    info.speakerType = 1;
                    participantInfoMap.put(accountId, info);
                }
                if (getSpeakerInfoById(accountId) == null) {
                    SpeakerInfo info = new SpeakerInfo();
                    info.setAccountId(accountId);
                    info.setAccountName(accountName);
                    info.setCamStatus(2);
                    info.setMICStatus(2);
                    info.setSpeakerType(2);
                    if (mMeetingInfo != null) {
                        mMeetingInfo.addSpeaker(info);
                    }
                }
                CustomLog.d("ConferenceSDK", "Notify onStartSpeak accountId=" + accountId + " accountName=" + accountName);
                // For the local user, listeners get the locally held id and name instead of the
                // values from the event.
                for (int i = 0; i < mConferenceListenerList.size(); i++) {
                    if (accountId.equals(mAccountId)) {
                        mConferenceListenerList.get(i).onStartSpeak(mAccountId, mAccountName, reason);
                    } else {
                        mConferenceListenerList.get(i).onStartSpeak(accountId, accountName, reason);
                    }
                }
                // Reason 2 for the local user asks to open both mic and camera, whatever their
                // earlier state.
                if (reason == 2 && accountId.equals(mAccountId)) {
                    CustomLog.d("ConferenceSDK",
                            "\u521b\u5efaview\u5b8c\u6210, \u8fd9\u91cc\u6267\u884c\u4e00\u4e0b\u6253\u5f00\u6444\u50cf\u5934\u548c\u9ea6\u514b\u98ce");
                    askForOpenMic();
                    askForOpenCamera();
                }
                if (isCallOutOpenMic) {
                    SpeakerInfo speakerByAccountId = mMeetingInfo.getSpeakerByAccountId(mAccountId);
                    if (speakerByAccountId != null && speakerByAccountId.getMICStatus() == 2) {
                        CustomLog.d("ConferenceSDK",
                                "onStartSpeak \u7533\u8bf7\u5f00\u59cb\u53d1\u8a00\u6210\u529f\uff0c\u9ea6\u514b\u98ce\u672a\u6253\u5f00\uff0c\u7533\u8bf7\u6253\u5f00\u9ea6\u514b\u98ce");
                        askForOpenMic();
                    } else {
                        CustomLog.d("ConferenceSDK", "onStartSpeak \u558a\u8bdd\u6210\u529f");
                        if (userCallOutListener != null) {
                            userCallOutListener.onSuccess();
                        }
                    }
                } else if (accountId.equals(mAccountId) && firstJoinMeeting) {
                    int size = participantInfoMap.size();
                    CustomLog.d("ConferenceSDK", "\u53c2\u4f1a\u65b9\u4eba\u6570 = " + size);
                    SpeakerInfo info = null;
                    if (mMeetingInfo != null) {
                        info = mMeetingInfo.getSpeakerByAccountId(mAccountId);
                    } else {
                        CustomLog.d("ConferenceSDK", "getSpeakerByAccountId mMeetingInfo == null ");
                    }
                    // restore the local camera and mic unless too many participants require auto-closing streams
                    if (info != null
                            && (size < autoCloseStreamNum || !openAutoCloseStream)) {
                        if (mIsOpenCamera) {
                            askForOpenCamera();
                        }
                        // The mic is restored only if it was open before and the meeting is not in
                        // mute state 1.
                        if (mIsOpenMic && mMeetingInfo.muteState != 1) {
                            askForOpenMic();
                        }
                    }
                    // The loudspeaker is closed only if the user had it off. The result is only
                    // logged.
                    if (!mIsOpenLoudSpeaker) {
                        askForCloseLoudSpeaker(new AskForCloseLoudSpeakerListener() {
                            @Override
                            public void onSuccess() {
                                CustomLog.d("ConferenceSDK", "AskForCloseLoudSpeakerListener onSuccess");
                            }

                            @Override
                            public void onFailed(int code, String message) {
                                CustomLog.d("ConferenceSDK", "AskForCloseLoudSpeakerListener code = " + code);
                            }
                        });
                    }
                    firstJoinMeeting = false;
                }
            }
        });
    }

    /**
     * Returns -2 with no application context or a null param, -3 if already initialized, -5 while
     * an init is running, and 0 once setup has started. mInitStatus is not set to true here.
     * Parameters shadow the fields, hence the this. qualifiers below.
     */
    public int init(InitParam mInitParam, InitListener mInitListener) {
        CustomLog.d("ConferenceSDK", "init(), mInitStatus=" + mInitStatus + " mIsIniting=" + mIsIniting);
        if (mApplicationContext == null) {
            return -2;
        }
        if (mInitStatus) {
            return -3;
        }
        if (mIsIniting) {
            return -5;
        }
        if (mInitParam == null) {
            return -2;
        }
        CustomLog.d("ConferenceSDK", "init, initParam =" + mInitParam);
        mNeedLogin = false;
        this.mInitParam = mInitParam;
        appkey = mInitParam.getAppkey();
        projectAppkey = this.mInitParam.getProjectAppkey();
        group = this.mInitParam.getGroup();
        mPhoneNumber = this.mInitParam.getPhoneNumber();
        // An empty product id keeps any earlier mProductId.
        if (!TextUtils.isEmpty(this.mInitParam.getProductId())) {
            mProductId = this.mInitParam.getProductId();
        }
        if (this.mInitParam.getGroup() == null) {
            this.mInitParam.setGroup("");
        }
        if (this.mInitParam.getAppVersion() == null) {
            this.mInitParam.setAppVersion("");
        }
        this.mInitListener = mInitListener;
        if (mConferenceListenerList == null) {
            mConferenceListenerList = new ArrayList<>();
        }
        if (participantInfoMap == null) {
            participantInfoMap = new HashMap<>();
        }
        if (mSpeakingList == null) {
            mSpeakingList = new ArrayList<>();
        }
        if (mMeetingInfo == null) {
            mMeetingInfo = new MeetingInfo();
        }
        // server may hold "master|slave" addresses
        if (this.mInitParam.getServer().contains("|")) {
            masterNps = this.mInitParam.getServer().split("\\|")[0];
            slaveNps = this.mInitParam.getServer().split("\\|")[1];
        } else {
            masterNps = this.mInitParam.getServer();
            slaveNps = this.mInitParam.getServer();
        }
        CustomLog.d("ConferenceSDK", "init initParam=" + mInitParam);
        // mIsIniting blocks a second init until it is reset, for example by release().
        mInitStatus = false;
        mIsIniting = true;
        initMainHandler();
        queueExecutor = new QueueExecutor();
        // The token is kept only as the string2MD5 result, not as given.
        mAccessToken = string2MD5(this.mInitParam.getAccessToken());
        SettingData.getInstance().init(mApplicationContext, mInitParam.getLogRootPath());
        mAccountName = mInitParam.getNickName();
        copyConfigfile();
        acquirePassConfig();
        initSystemInfoManager();
        return 0;
    }

    /**
     * Returns -1 for null or an already registered listener. The list is created lazily if init()
     * has not run.
     */
    public int addConferenceListener(ConferenceListener listener) {
        if (listener == null) {
            CustomLog.e("ConferenceSDK", "addConferenceListener listener==null");
            return -1;
        }
        CustomLog.d("ConferenceSDK", "addConferenceListener listener=" + listener);
        if (mConferenceListenerList != null) {
            if (!mConferenceListenerList.contains(listener)) {
                mConferenceListenerList.add(listener);
                return 0;
            }
            CustomLog.e("ConferenceSDK", "addConferenceListener listener\u5df2\u7ecf\u6dfb\u52a0");
            return -1;
        }
        mConferenceListenerList = new ArrayList<>();
        mConferenceListenerList.add(listener);
        return 0;
    }

    /**
     * Returns -1 when the listener is not registered and -2 when no list exists yet.
     */
    public int removeConferenceListener(ConferenceListener listener) {
        CustomLog.d("ConferenceSDK", "removeConferenceListener");
        if (mConferenceListenerList != null) {
            if (mConferenceListenerList.contains(listener)) {
                mConferenceListenerList.remove(listener);
                return 0;
            }
            CustomLog.e("ConferenceSDK", "removeConferenceListener error listener\u4e0d\u5b58\u5728");
            return -1;
        }
        CustomLog.e("ConferenceSDK", "removeConferenceListener error null");
        return -2;
    }

    public void clearAllConferenceListener() {
        CustomLog.d("ConferenceSDK", "clearAllConferenceListener");
        if (mConferenceListenerList != null) {
            mConferenceListenerList.clear();
        }
    }

    /**
     * Tears down the meeting and all SDK state and always returns 0. exitMeeting is asynchronous
     * and its result is only logged. The application context is nulled, so a later init() returns
     * -2 until a context is set again.
     */
    public int release() {
        CustomLog.d("ConferenceSDK", "release()");
        isCallOutOpenMic = false;
        mCurrentMeetingId = 0;
        if (mConferenceService != null) {
            mConferenceService.exitMeeting(new SucErrListener() {
                @Override
                public void onSuccess() {
                    CustomLog.d("ConferenceSDK", "exitMeeting onSuccess");
                }

                @Override
                public void onFailed(int code) {
                    CustomLog.d("ConferenceSDK", "exitMeeting onFailed");
                }
            });
            if (mSimulationCtrlSvc != null) {
                // The simulation service is destroyed while mConferenceService is still set,
                // because it is passed in.
                mSimulationCtrlSvc.destroy_simulation_svc(mConferenceService);
                mSimulationCtrlSvc = null;
            }
        }
        mCurrentCameraName = "";
        releaseSystemInfoManager();
        stopCheckVideoDevice();
        if (mConferenceService != null) {
            mConferenceService.removeConferenceListener(conferenceEventHandler);
        }
        if (VmsReportAgent.getInstance().getInitResult()) {
            VmsReportAgent.getInstance().release();
        }
        FileUploadManager.getInstance().release();
        VideoCaptureFactory.dispose();
        if (mConferenceListenerList != null) {
            mConferenceListenerList.clear();
        }
        if (mUsbDeviceListenerList != null) {
            mUsbDeviceListenerList.clear();
        }
        mSpeakerAccountId = "";
        mLocalLockAccountId = "";
        mPresenterAccountId = "";
        if (participantInfoMap != null) {
            participantInfoMap.clear();
            participantInfoMap = null;
        }
        if (mSpeakingList != null) {
            mSpeakingList.clear();
            mSpeakingList = null;
        }
        mMeetingInfo = null;
        releaseRemoteCtrlManager();
        mInitStatus = false;
        mIsIniting = false;
        mIsJoinMeeting = false;
        initVideoCamera = false;
        initMic = false;
        mConnMeetingRoomAccountId = "";
        if (mHandler != null) {
            mHandler.removeCallbacks(mConnectRunnable);
            mHandler = null;
        }
        // The flag is cleared before join(). join() blocks the calling thread until takePicThread
        // ends.
        mTakePicFlag = false;
        if (takePicThread != null) {
            try {
                takePicThread.join();
            } catch (InterruptedException e) {
                CustomLog.d("ConferenceSDK", "join takePicThread thread failed");
            }
            takePicThread = null;
        }
        if (mainHandler != null) {
            mainHandler.removeCallbacks(null);
            mainHandler = null;
        }
        if (queueExecutor != null) {
            queueExecutor.shutdown();
            queueExecutor = null;
        }
        if (takePicMap != null) {
            takePicMap.clear();
            takePicMap = null;
        }
        if (takeScreenShareInfoList != null) {
            takeScreenShareInfoList.clear();
            takeScreenShareInfoList = null;
        }
        mRecordLocalAudio = false;
        mAudioRecordParam = null;
        mTextMarkInfo = null;
        mTimeMarkInfo = null;
        mPicMarkInfo = null;
        mApplicationContext = null;
        mActivityContext = null;
        mInitListener = null;
        // The ids are cleared so that SettingData keeps none of the released session's identity.
        SettingData.getInstance().setAppKey(null);
        SettingData.getInstance().setUserId(null);
        SettingData.getInstance().setGroupId(null);
        return 0;
    }

    public String getVersion() {
        CustomLog.d("ConferenceSDK", "getVersion version=" + "4.0.7");
        return "4.0.7";
    }

    public void setLogState(boolean logSwitch, boolean logConsole) {
        CustomLog.d("ConferenceSDK", "setLogState logSwitch=" + logSwitch + " logConsole=" + logConsole);
        LogcatFileManager.getInstance().setLogState(logSwitch, logConsole);
    }

    /**
     * Only proxyType 1 does anything. Any other type returns 0 with nothing changed.
     */
    public int setProxyInfo(int proxyType, String domain, int port) {
        CustomLog.d("ConferenceSDK", "setProxyInfo proxyType=" + proxyType + " domain=" + domain + " port=" + port);
        if (proxyType == 1) {
            if (!TextUtils.isEmpty(domain)) {
                // The HTTP and upload proxies are set before the init checks. On a -1 return they
                // stay set, but the type, domain and port below are not stored.
                GlobalHttpConfig.getInstance().setUseProxy(true);
                CustomLog.d("ConferenceSDK",
                        "setProxyInfo \u8bbe\u7f6eNetPlaneManager\u548cFileUploadClientJNI\u4ee3\u7406");
                FileUploadClientJNI.SetProxy("http://" + domain + ":" + port);
                if (!mInitStatus) {
                    return -1;
                }
                if (mConferenceService == null) {
                    return -1;
                }
                mConferenceService.set_proxy("http://" + domain + ":" + port);
            } else {
                GlobalHttpConfig.getInstance().setUseProxy(false);
                CustomLog.d("ConferenceSDK",
                        "setProxyInfo \u6e05\u7a7aNetPlaneManager\u548cFileUploadClientJNI\u4ee3\u7406");
                FileUploadClientJNI.SetProxy("");
            }
            // The stored proxy type is always 2, whatever proxyType was passed.
            GlobalHttpConfig.getInstance().setProxyType(2);
            GlobalHttpConfig.getInstance().setProxyDomain(domain);
            GlobalHttpConfig.getInstance().setProxyPort(port);
        }
        return 0;
    }

    /**
     * Returns -1 before init, -5 while a join is active, -2 without an activity context,
     * application context or non-zero meetingId, and 0 once joinMeetingInter has been called. The
     * listener is stored for the join outcome.
     */
    public int joinMeeting(Context mActivityContext, int meetingId, String meetingPassword, String mAccountName,
            BCS_UserJoinParam param, JoinMeetingListener mJoinMeetingListener) {
        CustomLog.d("ConferenceSDK",
                "joinMeeting meetingId=" + meetingId + " nickName=" + mAccountName
                + " mInitStatus=" + mInitStatus + " mIsJoinMeeting=" + mIsJoinMeeting + " mNeedPassCheck=true");
        CustomLog.d("ConferenceSDK",
                "joinMeeting userJoinParam isScreenCasting=" + param.isScreenCasting + " owner=" + param.owner);
        if (!mInitStatus) {
            return -1;
        }
        if (mIsJoinMeeting) {
            return -5;
        }
        if (mActivityContext != null && meetingId != 0 && mApplicationContext != null) {
            if (mMeetingInfo == null) {
                mMeetingInfo = new MeetingInfo();
            }
            if (mSpeakingList == null) {
                mSpeakingList = new ArrayList<>();
            }
            this.mActivityContext = mActivityContext;
            this.mAccountName = mAccountName;
            mMeetingInfo.meetingPassword = meetingPassword;
            // Set before joinMeetingInter so that a repeated call returns -5. release() clears it.
            mIsJoinMeeting = true;
            this.mJoinMeetingListener = mJoinMeetingListener;
            joinMeetingInter(meetingId, param);
            return 0;
        }
        return -2;
    }
}
