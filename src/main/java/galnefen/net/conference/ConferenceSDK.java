package galnefen.net.conference;

import android.content.Context;
import android.os.Handler;
import android.view.OrientationEventListener;
import android.view.SurfaceView;
import galnefen.net.conference.data.BTUserInfo;
import galnefen.net.conference.data.ComposeInfo;
import galnefen.net.conference.data.CpuMemInfo;
import galnefen.net.conference.data.InitParam;
import galnefen.net.conference.data.MarkInfo;
import galnefen.net.conference.data.NetFlowInfo;
import galnefen.net.conference.data.TakePicInfo;
import galnefen.net.conference.data.VideoDeviceInfo;
import galnefen.net.conference.meeting.ExtendSurfaceHolderCallBack;
import galnefen.net.conference.meeting.WhiteBoardShareTouch;
import galnefen.net.conference.remotectrl.RemoteCtrlListener;
import galnefen.net.conference.remotectrl.RemoteCtrlManager;
import galnefen.net.conference.uitl.DisplayUtil;
import galnefen.net.conference.uitl.queue.QueueExecutor;
import galnefen.net.conference.vmsreport.MeetingInfoData;
import galnefen.net.meetingproxy.MeetingProxy;
import cn.obvolor.butelopensdk.MeetingInfo;
import cn.obvolor.butelopensdk.constconfig.AudioRecordParam;
import cn.obvolor.butelopensdk.constconfig.CaptionAndThemeStyle;
import cn.obvolor.butelopensdk.constconfig.GwRcInfo;
import cn.obvolor.butelopensdk.constconfig.PtzInfo;
import com.talrovan.perfdectlibrary.SystemInfoManager;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.concurrent.CountDownLatch;

import jni.ConferenceEventHandler;
import jni.ConferenceService;
import jni.conferencePlugin.SimulationCtrlSvc;
import jni.sdkDataStructure.BCS_BTVideoParam;

import org.json.JSONArray;

/**
 * Holds all SDK state as fields. Only mConferenceService, mRotate and mDisplayUtil are static, so
 * they are shared by every instance; everything else belongs to one instance.
 */
public class ConferenceSDK {
    private static final String TAG = "ConferenceSDK";

    /**
     * Final, so every constructor must assign it exactly once.
     */
    private final int VERSION_CODE;
    private final String VERSION_NAME;

    public static final int MEETING_TYPE_AUDIO = 0;
    public static final int MEETING_TYPE_VIDEO = 1;
    /**
     * Static, so a second ConferenceSDK instance sees and replaces the same service reference.
     */
    private static ConferenceService mConferenceService;
    /**
     * Starts at -1 until the first assignment. It is volatile, so a write on one thread is seen by
     * readers on other threads without locking, but a read-then-write update is still not atomic.
     */
    private static volatile int mRotate = -1;
    private boolean mInitStatus;
    private QueueExecutor queueExecutor;
    private InitParam mInitParam;
    private Map<String, BTUserInfo> participantInfoMap;

    private Handler mainHandler;
    private InitListener mInitListener;
    private ConnectMeetingRoomListener mConnectMeetingRoomListener;
    private SendCustomMsgListener mSendCustomMsgListener;
    private boolean mRecordLocalShare;
    private boolean mRecordLocalAudio;
    private AudioRecordParam mAudioRecordParam;
    private boolean mIsOpenLoudSpeaker;
    private JoinMeetingListener mJoinMeetingListener;
    private boolean loudSpeakerState;
    /**
     * Public and not final, so outside code can await it or replace it. A CountDownLatch cannot be
     * reset, so each new wait needs a new latch.
     */
    public CountDownLatch  joinMeetingWait;
    private int autoCloseStreamNum;
    private boolean openAutoCloseStream;
    /**
     * These three maps are final: the reference is fixed at construction, while their entries can
     * still be added and removed.
     */
    private final Map<String, AssistCallListener> assistCallListenerMap;
    private final Map<String, InviteCallListener> inviteCallListenerMap;
    private final Map<String, HandShakeListener> handShakeCallListenerMap;
    /**
     * Created once when the class loads and shared by all instances.
     */
    private static final DisplayUtil mDisplayUtil = new DisplayUtil();
    private List<ConferenceListener> mConferenceListenerList;
    private List<UsbDeviceListener> mUsbDeviceListenerList;
    private int mDisplayMode;
    private int mCodecType;
    RemoteCtrlListener mRemoteCtrlListener;
    private RemoteCtrlManager mRemoteCtrlManager;

    /**
     * Fixed at construction and never changes for the life of the instance.
     */
    private final boolean mNeedPassCheck;

    /**
     * Public and mutable, so any caller can replace it.
     */
    public  MeetingInfoData mMeetingInfoData;

    ConferenceEventHandler conferenceEventHandler;

    private boolean mAutoSpeak;

    private  NetFlowInfo mNetFlowInfo;
    private CpuMemInfo mCpuMemInfo;

    private String mAccountId;
    private String mAccountName;
    private String mPhoneNumber;
    private String mProductId;
    private String mSecretId;

    private boolean mFirstOpenCamera;

    private String appkey;
    private String group;
    private String nps;
    private String masterNps;
    private String slaveNps;
    private String projectAppkey;
    private String[] deviceList;
    private int retryCount;

    BCS_BTVideoParam cameraBtVideoParam;
    BCS_BTVideoParam screenShareBtVideoParam;

    private ChangeComposeModeListener changeComposeModeListener;
    private GetSafeSettingListener getSafeSettingListener;
    private GetShareDevicesListener getShareDevicesListener;
    private AskForStartScreenSharingListener mAskForStartScreenSharingListener;
    private AskForStopScreenSharingListener mAskForStopScreenSharingListener;
    private GetPtzInfoListener mGetPtzInfoListener;

    private CaptionAndThemeStyle mCaptionInfo;
    private CaptionAndThemeStyle mThemeInfo;
    private boolean isCaptionAndThemeEnable;

    private MarkInfo mPicMarkInfo;
    private MarkInfo mTextMarkInfo;
    private MarkInfo mTimeMarkInfo;

    private String mCurrentCameraName;
    private int mCurrentMeetingId;
    /**
     * Marked deprecated but still declared; new code should not start reading it.
     */
    @Deprecated
    private int mDeviceResolutionType;
    private GwRcInfo mGwRcInfo;
    private MeetingProxy mHttpDNSProxy;
    private String mHttpDNSJsonInfo;
    private boolean mIsAskForSharing;
    private boolean mIsAskForOpenCamera;
    private String mRelayIdWhiteList;
    private SimulationCtrlSvc mSimulationCtrlSvc;
    private List<String> mSpeakingList;

    private MeetingInfo  mMeetingInfo;

    public interface InitListener {
        void onSuccess();

        void onFailed(int code, String errorInfo);
    }

    public interface ConnectMeetingRoomListener {
        void onSuccess(String accountId, int videoId);

        void onFailed(int errCode);
    }

    public interface SendCustomMsgListener {
        void onSuccess(int msgType);

        void onFailed(int errCode, int msgType);
    }

    public interface JoinMeetingListener {
        void onSuccess();

        void onFailed(int code, String errorInfo);
    }


    public interface GetShareDevicesListener {
        void onSuccess(List<VideoDeviceInfo> deviceList, List<ComposeInfo> composeList);

        void onFailed(int code, String errorInfo);
    }

    public interface ComposeShareOperationListener {
        void onSuccess(String conferenceId);

        void onFailed(int code, String errorInfo);
    }

    public interface GetPtzInfoListener {
        void onSuccess(List<PtzInfo> ptzInfoList);

        void onFailed(int errCode);
    }

    public interface UserCallOutListener {

        void onSuccess();

        void onFailed(int code, String errorInfo);
    }

    public interface GetSafeSettingListener {

        void onSuccess(boolean isEnableOpenCameraInMeeting, boolean isEnableStartShareInMeeting);

        void onFailed(int code, String errorInfo);
    }

    public interface ChangeComposeModeListener {
        void onSuccess();

        void onFailed(int code, String errorInfo);
    }

    public interface InviteCallListener {
        void onSuccess();

        void onFailed(int code, String errorInfo);
    }

    public interface AssistCallListener {
        void onSuccess(int videoId);

        void onFailed(int code, String errorInfo);
    }

    public interface AskForStartScreenSharingListener {
        void onSuccess();

        void onFailed(int code, String errorInfo);
    }

    public interface AskForStopScreenSharingListener {
        void onSuccess();

        void onFailed(int code, String errorInfo);
    }

    public interface HandShakeListener {
        void onSuccess();

        void onFailed(int code, String errorInfo);
    }

    public interface UsbDeviceListener {
        void onConnect(String accountId, int type);

        void onDisconnect(String accountId, int type);

        void onAttach(String accountId, int type);

        void onDettach(String accountId, int type);

        void onCancel(String accountId, int type);
    }

    private Timer mGetVideoDeviceTimer;

    private ComposeShareOperationListener composeShareOperationListener;
    private boolean mIsIniting;
    private Context mActivityContext;
    private boolean mIsJoinMeeting;
    private boolean mIsOpenCamera;
    private Context mApplicationContext;
    /**
     * Final reference to one of the two InitStatus values.
     */
    private final InitStatus mInitStatusInSDK;

    private boolean mIsOpenMic;
    /**
     * Fixed at construction, like mNeedPassCheck.
     */
    private final int mVideoMode;
    private int mDeviceArmType;
    private String mAccessToken;

    private int shareType;
    private boolean isPkgChanged;
    private boolean initVideoCamera, initMic;
    private String shareAccountId, mPresenterAccountId, mLocalLockAccountId, mConnMeetingRoomAccountId;
    private int cameraIndex;
    private List<String> videoDeviceList;
    private Map<String, String> videoDeviceMap;
    private boolean isPollEnable;
    private boolean mNeedLogin;

    private UserCallOutListener userCallOutListener;
    private boolean isCallOutOpenMic;


    /**
     * Only two states exist, NULL and INITED, with no separate in-progress value.
     */
    private enum InitStatus {
        NULL,
        INITED,
    }

    private int mConnectId;

    private boolean mHeadCameraConnect;
    private boolean getGetParticipant;

    private boolean mUseUvcCamera;
    private boolean mUseScreenShare;
    private boolean mUseHeadCamera;
    private boolean mSelectUvcCamera;

    private int mScreenExifOrientation;
    private int currentOrientation;

    /**
     * Public and mutable, so it can be changed from outside without any check.
     */
    public boolean mStpCrypto;
    private String logRootDir;
    private int mNoFloatingViewOrientation;
    private List<TakePicInfo> takeScreenShareInfoList;
    private Map<Integer, TakePicInfo> takePicMap;
    private boolean mTakePicFlag;
    private TakePicThread takePicThread;
    private boolean firstJoinMeeting;
    private Handler mHandler;
    private String mSpeakerAccountId;

    private String mNewRateListCfg;
    private String mNewPublishCam;

    private int mDataVideoStyle;
    private int mMeetingShowType;
    private JSONArray mParticipatorList;

    private Map<SurfaceView, ExtendSurfaceHolderCallBack> surfaceHolderCallBackMap;
    private Map<Integer, SurfaceView> mLocalSurface;

    private WhiteBoardShareTouch  whiteBoardShareTouch;
    private boolean mirrorMode;
    private boolean needStopRenderPolling;
    private boolean  screenCastingMode ;                    //是否为投屏模式
    private String  mShareEWBAccountId;
    private boolean mAdaptState;
    private String isCloseHttpsCer;

    /**
     * A compile-time constant shared by all instances.
     */
    private static final long FLOATING_WINDOW_DELAY = 300;
    private String  mAreaCode;

    private long lastTime;
    private String configContent;
    /**
     * These three are final, so the same listener and Runnable instances stay available for the
     * whole life of the object.
     */
    private final SystemInfoManager.CpuMemInfoListener cpuMemInfoListener;
    private final SystemInfoManager.NetFlowListener netFlowListener;
    private final Runnable mConnectRunnable;
    private String mHeadCameraName;
    private  OrientationEventListener mScreenOrientationEventListener;
}
