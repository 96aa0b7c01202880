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
import galnefen.net.conference.vmsreport.MeetingEventConstant;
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
import android.os.Build;
import android.text.TextUtils;
import galnefen.net.conference.uitl.Converter;
import galnefen.net.conference.uitl.MediaTypeConvert;
import galnefen.net.conference.uitl.queue.QueueTask;
import cn.obvolor.butelopensdk.constconfig.SpeakerInfo;
import cn.obvolor.butelopensdk.constconfig.StreamInfo;
import cn.obvolor.butelopensdk.vo.VideoParameter;
import cn.obvolor.log.CustomLog;
import cn.obvolor.log.LogcatFileManager;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import jni.commonDataStructure.BCS_ErrorCode;
import jni.conferencePlugin.simulationCtrlCommon.SafeSeetingResp;
import jni.sdkDataStructure.BCS_BTUserInfo;
import jni.sdkDataStructure.BCS_CaptionAndThemeStyle;
import jni.sdkDataStructure.BCS_ChatMessageInfo;
import jni.sdkDataStructure.BCS_DisplayFillMode;
import jni.sdkDataStructure.BCS_FLIP_WAY;
import jni.sdkDataStructure.BCS_JointHost;
import jni.sdkDataStructure.BCS_KeyValueInfo;
import jni.sdkDataStructure.BCS_NetStatusEX;
import jni.sdkDataStructure.BCS_TranslationInfo;
import jni.sdkDataStructure.BCS_UserJoinParam;
import jni.sdkDataStructure.BCS_VideoEncParam;
import jni.sdkDataStructure.CameraCtrlInfo;
import jni.sdkDataStructure.DeviceCtrlInfo;
import org.json.JSONException;
import org.json.JSONObject;
import galnefen.net.conference.config.MsgIdConfig;
import galnefen.net.conference.config.SettingData;
import galnefen.net.conference.dep.FileUploadManager;
import galnefen.net.conference.vmsreport.VmsReportAgent;
import cn.obvolor.dep.FileUploadClientJNI;
import cn.obvolor.network.config.GlobalHttpConfig;
import com.galnefen.video.VideoCaptureFactory;
import jni.listener.SucErrListener;
import galnefen.net.conference.config.OKNps;
import galnefen.net.conference.data.BTVideoParam;
import galnefen.net.conference.data.MappingType;
import galnefen.net.meetingproxy.MeetingProxyType;
import com.galnefen.utils.ContextUtils;
import jni.sdkDataStructure.BCS_JoinMeetingParam;
import galnefen.net.conference.data.MarkType;
import jni.sdkDataStructure.BCS_ImageWaterMark;
import jni.sdkDataStructure.BCS_TextWaterMark;
import jni.sdkDataStructure.BCS_TimeWaterMark;
import jni.sdkDataStructure.BCS_WaterMark;
import jni.listener.ApplyForHostListener;
import jni.listener.SetJointHostListener;
import jni.listener.StartLocalAudioListener;
import jni.listener.StartSubscribeAudioListener;
import jni.listener.StopLocalAudioListener;
import jni.listener.StopSubscribeListener;
import jni.listener.TakeBackHostListener;
import jni.sdkDataStructure.BCS_MicInfo;
import android.view.SurfaceHolder;
import cn.obvolor.galnefen.util.CommonUtil;
import jni.listener.StartLocalVideoListener;
import jni.listener.StopLocalVideoListener;
import android.os.Looper;
import android.os.Message;
import galnefen.net.conference.meeting.MeetingSDKManager;
import cn.obvolor.datacenter.config.ConstConfig;
import cn.obvolor.datacenter.meetingmanage.AcquireParameter;
import jni.conferencePlugin.simulationCtrlCommon.PtzCtrlReq;
import jni.conferencePlugin.simulationCtrlCommon.PtzCtrlType;
import android.content.SharedPreferences;
import cn.obvolor.datacenter.passcenter.PassAuth;
import com.talrovan.perfdectlibrary.constant.ReadInterval;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import galnefen.org.webrtc.voiceengine.WebRtcAudioUtils;
import cn.obvolor.commonutil.NetConnectHelper;
import jni.sdkDataStructure.BCS_InitParam;
import galnefen.net.conference.data.RemoteCallMsgInfo;
import cn.obvolor.butelopensdk.hostagent.HostAgentControl;
import com.galnefen.runtimereportlib.entity.DevicePublicInfo;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;
import jni.conferencePlugin.SimulationCtrlCB;
import jni.conferencePlugin.simulationCtrlCommon.InviteMeetingInfo;
import galnefen.net.meetingproxy.MeetingProxyListener;
import java.security.MessageDigest;
import jni.listener.ChangeSpeakingStatusListener;
import java.util.TimerTask;
import jni.sdkDataStructure.BCS_AudioEncParam;
import jni.sdkDataStructure.BCS_AudioStreamInfo;
import jni.sdkDataStructure.BCS_MediaInfoParam;
import jni.sdkDataStructure.BCS_NickNameStyle;
import jni.sdkDataStructure.BCS_PictureStyle;
import jni.sdkDataStructure.BCS_SubtitleStyle;
import jni.sdkDataStructure.BCS_TimeStyle;
import jni.sdkDataStructure.BCS_TopicStyle;
import jni.sdkDataStructure.BCS_VideoLayoutInfo;
import cn.obvolor.butelopensdk.constconfig.GalnefenSettingData;
import cn.obvolor.butelopensdk.constconfig.DeviceRunEnvironment;
import com.galnefen.video.SetInfo;
import galnefen.net.conference.data.QosEventInfo;
import cn.obvolor.butelopensdk.util.GalnefenCommonUtil;
import jni.listener.ScreenShotListener;
import jni.listener.SetQcSpeakTypeListener;
import jni.sdkDataStructure.QCInfo;

/**
 * Holds all SDK state as fields. Only mConferenceService, mRotate and mDisplayUtil are static, so
 * they are shared by every instance; everything else belongs to one instance.
 *
 * Wraps ConferenceService. It keeps local copies of the participants, speakers and meeting flags,
 * and sends engine events to the registered ConferenceListener list.
 *
 * Entry point of the conference SDK. It holds the session state between init(), joinMeeting() and
 * release(), and passes conference events on to the registered listeners.
 *
 * Wraps the native ConferenceService for one meeting session at a time. Join and exit results
 * reach the listeners through mainHandler, and the join-success path is also serialized through
 * queueExecutor.
 *
 * Wraps the native ConferenceService for host ("master") actions. Each call returns a code at once
 * and later reports the result through its own listener, posted to mainHandler.
 *
 * Thin wrapper over ConferenceService. Every public request returns -1 when the SDK is not
 * initialized or the service is null, and does nothing else then. Results reach listeners only
 * through mainHandler; if it is null, the result is logged and the listener is never called.
 *
 * Wraps the static ConferenceService for one local account: camera switching, screen sharing,
 * voice mixing and local video windows. Most calls return -1 until mInitStatus is set and the
 * service exists.
 *
 * 信令与媒体统一接口
 *
 * 会议管理类，包含会议里所有的操作请求
 *
 * 会议SDK入口类
 *
 * Wraps the native conference service, the simulation-control service and the report agent behind
 * one object. It also holds the current meeting's report data and the per-receiver call listeners.
 *
 * 描述:    会议管理对外接口
 *
 * 会议SDK类
 *
 * Entry point of the conference SDK, built on ConferenceService. Most request methods return -1
 * when mInitStatus is false or the service is null, and pass listener results through mainHandler.
 *
 * @description 音视频SDK外层封装
 */
public class ConferenceSDK {
    private static final String TAG = "ConferenceSDK";

    public static final int MEETING_TYPE_AUDIO = 0;
    public static final int MEETING_TYPE_VIDEO = 1;
    /**
     * Starts at -1 until the first assignment. It is volatile, so a write on one thread is seen by
     * readers on other threads without locking, but a read-then-write update is still not atomic.
     */
    private static volatile int mRotate = -1;
    private QueueExecutor queueExecutor;
    private ConnectMeetingRoomListener mConnectMeetingRoomListener;
    private SendCustomMsgListener mSendCustomMsgListener;
    /**
     * Created once when the class loads and shared by all instances.
     */
    private static final DisplayUtil mDisplayUtil = new DisplayUtil();
    private List<UsbDeviceListener> mUsbDeviceListenerList;

    /**
     * Public and mutable, so any caller can replace it.
     */
    public  MeetingInfoData mMeetingInfoData;
    private String mSecretId;
    private String group;
    private String nps;
    private String slaveNps;
    private String[] deviceList;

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

    private MarkInfo mPicMarkInfo;
    private MarkInfo mTextMarkInfo;
    private MarkInfo mTimeMarkInfo;

    private String mCurrentCameraName;
    /**
     * Marked deprecated but still declared; new code should not start reading it.
     */
    @Deprecated
    private int mDeviceResolutionType;
    private GwRcInfo mGwRcInfo;
    private boolean mIsAskForSharing;
    private SimulationCtrlSvc mSimulationCtrlSvc;

    private Timer mGetVideoDeviceTimer;

    private ComposeShareOperationListener composeShareOperationListener;
    private String mAccessToken;
    private List<TakePicInfo> takeScreenShareInfoList;

    private WhiteBoardShareTouch  whiteBoardShareTouch;
    private String  mShareEWBAccountId;
    private String isCloseHttpsCer;

    /**
     * A compile-time constant shared by all instances.
     */
    private static final long FLOATING_WINDOW_DELAY = 300;
    private  OrientationEventListener mScreenOrientationEventListener;
    private final String VERSION_NAME = "4.0.7";
    private final int VERSION_CODE = 408;
    private boolean mIsJoinMeeting = false; //是否加入过会议，false-否(默认), true-是
    private boolean mIsOpenCamera = false;   // 是否开启视频，true 开启 ,false 关闭
    private boolean mIsOpenLoudSpeaker = true;   // 是否开启扬声器，true 开启 ,false 关闭，默认开启扬声器
    private boolean loudSpeakerState = true;   // 切换为听筒模式还是扬声器模式标志位，true  扬声器模式。false  听筒模式
    private int autoCloseStreamNum = 30;
    private boolean openAutoCloseStream = false;   //是否开启多会场视频静默：true 开启 ， false 不开启
    private boolean mIsOpenMic = true;     //判断麦克风是否打开，true 开启 ,false 关闭
    private final int mVideoMode = 0;
    /**
     * This keeps the value 2 (arm64) unless the constructor recognises a 32-bit ABI.
     */
    private int mDeviceArmType = 2; //当前设备的架构。1-arm32，2-arm64。
    private boolean isPkgChanged = false;
    private String mAccountId = "";
    private String mAccountName = "";
    private String mPhoneNumber = "";
    private String mProductId = "BCSAndroid";
    private int mScreenExifOrientation = 0; //摄像头参数
    private int currentOrientation = 0;  //横竖屏判断
    //上一次没有悬浮窗的横竖屏判断
    private int mNoFloatingViewOrientation = 0;
    private boolean mUseUvcCamera = false;//是否选择的是Uvc摄像头
    private boolean mUseScreenShare = false; //是否开始共享了
    private boolean mUseHeadCamera = false; //是否开启了外接摄像头
    private String mLocalLockAccountId = ""; //本地锁定人id
    private String mPresenterAccountId = ""; //主讲人id
    private int mCodecType = 0;
    private boolean isPollEnable = true;//是否支持多画面轮询
    private boolean isCaptionAndThemeEnable = false;//是否开启主题及字幕

    private String mSpeakerAccountId = ""; //发言人id

    private boolean mNeedLogin = false;
    private boolean mIsAskForOpenCamera = false; //自己的视频已开启时为true
    private int mConnectId = -1;
    private boolean screenCastingMode = false; //是否是扩展屏（无线投屏）
    private String logRootDir = "";
    private boolean firstJoinMeeting = true; //入会后多媒体第一次回调
    private boolean getGetParticipant = false; //入会时与会人员列表回调
    private boolean isCallOutOpenMic = false;//判断是否是呼叫前开启的麦克风
    /**
     * The no-argument Handler binds to the constructing thread's Looper, so ConferenceSDK must be
     * created on a thread that has one, or construction throws.
     */
    private Handler mHandler = new Handler();
    /**
     * This map is keyed by account id. Handlers that null-check it skip all their work while it is
     * null.
     */
    private Map<String, BTUserInfo> participantInfoMap;
    private JoinMeetingListener  mJoinMeetingListener = null;
    private String mNewRateListCfg = ""; // 新码率配置文件
    private String mNewPublishCam="";
    private String mAreaCode = "";
    private final boolean mNeedPassCheck = true;
    private String mHttpDNSJsonInfo = "";
    private int mDisplayMode = BCS_DisplayFillMode.BCS_DISPLAY_FILLMODE_RAWRATIO_WITHBLACK; // 本地渲染模式
    private TakePicThread takePicThread = null;
    private boolean mRecordLocalAudio = false;
    private AudioRecordParam mAudioRecordParam = null;
    /**
     * ConcurrentHashMap rejects null keys and values, so a null id or listener cannot be
     * registered here.
     */
    private final Map<String, AssistCallListener> assistCallListenerMap = new ConcurrentHashMap<>();
    private final Map<String, InviteCallListener> inviteCallListenerMap = new ConcurrentHashMap<>();

    private boolean mAdaptState = true; //默认打开退出会议自适应媒体状态
    private boolean mAutoSpeak = true; //白板开启自动发言默认true
    private List<String> videoDeviceList = new ArrayList<>();
    private Map<String, String> videoDeviceMap = new HashMap<>();
    private boolean mRecordLocalShare = false;
    /**
     * This is a single-count latch. The first participant-list callback releases every waiter, and
     * later countDown calls have no effect. A CountDownLatch cannot be re-armed, so waiting again
     * after another join needs a new instance.
     */
    public CountDownLatch joinMeetingWait = new CountDownLatch(1);
    private final Map<String, HandShakeListener> handShakeCallListenerMap = new ConcurrentHashMap<>();
    private int mDataVideoStyle = 1;
    private int mMeetingShowType = 1;

    private boolean mFirstOpenCamera = true; //初始本地视频礼让之后第一次打开摄像头，后续再开视频没有
    private final InitStatus mInitStatusInSDK = InitStatus.INITED;

    private boolean initVideoCamera = false;
    private boolean initMic = false;

    private JSONArray mParticipatorList = new JSONArray();
    private boolean mSelectUvcCamera = false;
    public boolean mStpCrypto = false;
    private int cameraIndex = 1;
    //是否开启镜像模式，预览和本地渲染，默认不开启
    private boolean mirrorMode = false;
    private Map<SurfaceView, ExtendSurfaceHolderCallBack> surfaceHolderCallBackMap = new HashMap<>();
    private Map<Integer, SurfaceView> mLocalSurface = new HashMap<>();

    /**
     * Almost every handler posts its work to mainHandler, so participantInfoMap, mMeetingInfo, the
     * share fields and the listener list are changed on that handler's thread. The handlers that
     * do not post (onSpeakerVolumeChange, on_volume, on_video_param_change, onVideoStartRender,
     * onReceiveBroakcastMsg) read or write that state on the thread that delivered the event.
     */
    ConferenceEventHandler conferenceEventHandler = new ConferenceEventHandler() {

        @Override
        public void onUserJoin(String accountId, String accountName, int join_seq, BCS_UserJoinParam user_join_param, boolean is_yun_vc) {
            // While mainHandler is null the event is dropped: state is not updated and it is not
            // replayed later. Every handler below that posts follows the same rule.
            if (mainHandler == null) {
                CustomLog.d("ConferenceSDK", "onUserJoin() mainHandler == null");
                return;
            }
            // 成员加会命令
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    CustomLog.i("ConferenceSDK", "onUserJoin accountId = " + accountId + " ,accountName = " + accountName);
                    if (participantInfoMap != null) {
                        // A repeated join notice does not create a second entry.
                        if (!participantInfoMap.containsKey(accountId))
                        //防止服务器回调多次加会通知
                        {
                            BTUserInfo btUserInfo = new BTUserInfo();
                            btUserInfo.accountId = accountId;
                            btUserInfo.accountName = accountName;
                            btUserInfo.speakerType = 2;
                            btUserInfo.joinSeq = join_seq;
                            btUserInfo.isSharing = false;
                            btUserInfo.isMicOpening = false;
                            btUserInfo.isCameraOpening = false;
                            String creatorId = getMeetingCreatorId();
                            btUserInfo.isCreator = btUserInfo.accountId.equals(creatorId);
                            btUserInfo.isMaster = btUserInfo.accountId.equals(getMasterAccountId());
                            btUserInfo.isCoHost = getCoHostList().contains(btUserInfo.accountId);
                            participantInfoMap.put(accountId, btUserInfo);
                        } else
                        //重复加会且当前不在发言时，更新BTUserInfo
                        {
                            BTUserInfo btUserInfo = null;
                            // On a repeated join, the entry is reset only while the user is not
                            // speaking. A speaker's state is left alone.
                            SpeakerInfo spkInfo = getSpeakerInfoById(accountId);
                            if (spkInfo == null) {
                                btUserInfo = participantInfoMap.get(accountId);
                                btUserInfo.accountId = accountId;
                                btUserInfo.accountName = accountName;
                                btUserInfo.speakerType = 2;
                                btUserInfo.joinSeq = join_seq;
                                btUserInfo.isSharing = false;
                                btUserInfo.isMicOpening = false;
                                btUserInfo.isCameraOpening = false;
                                String creatorId = getMeetingCreatorId();
                                btUserInfo.isCreator = btUserInfo.accountId.equals(creatorId);
                                btUserInfo.isMaster = btUserInfo.accountId.equals(getMasterAccountId());
                                btUserInfo.isCoHost = getCoHostList().contains(btUserInfo.accountId);
                                participantInfoMap.put(accountId, btUserInfo);
                            } else {
                                CustomLog.w("ConferenceSDK", "handlePersonJoinMeeting 收到重复加会命令且当前已经在发言，不更新BTUserInfo");
                            }
                        }
                        // Listeners are notified on repeated joins as well, but not at all while
                        // participantInfoMap is null.
                        for (int i = 0; i < mConferenceListenerList.size(); i++) {
                            mConferenceListenerList.get(i).onUserJoin(accountId, accountName);
                        }
                    }
                }
            });
        }

        @Override
        public void onUserLeave(String accountId, String accountName) {
            if (mainHandler == null) {
                CustomLog.d("ConferenceSDK", "onUserLeave() mainHandler == null");
                return;
            }
            //      成员退会命令
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    CustomLog.i("ConferenceSDK", "Notify onUserLeave accountId = " + accountId +" , accountName"+accountName);
                    // The active-speaker id is cleared when that user leaves, so it never points
                    // at someone who is absent.
                    if(accountId.equals(mSpeakerAccountId)){
                        mSpeakerAccountId = "";
                    }
                    if (null != participantInfoMap) {
                        participantInfoMap.remove(accountId);
                    }
                    for (int i = 0; i < mConferenceListenerList.size(); i++) {
                        mConferenceListenerList.get(i).onUserLeave(accountId, accountName);
                    }
                }
            });
        }

        @Override
        public void onUserOpenCamera(String accountId, int media_type, CameraCtrlInfo cc_info, DeviceCtrlInfo dc_info, boolean enableDraw) {
            if (mainHandler == null) {
                CustomLog.d("ConferenceSDK", "onUserOpenCamera() mainHandler == null");
                return;
            }
            // 成员开启视频
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    CustomLog.d("ConferenceSDK", "onUserOpenCamera accountId = " + accountId+" enableDraw = "+enableDraw);
                    BTUserInfo btUserInfo = participantInfoMap.get(accountId);
                    if (btUserInfo != null){
                        btUserInfo.isCameraOpening = true;
                        if (null != cc_info) {
                            btUserInfo.isSupportCameraPTZ = (cc_info != null);
                            btUserInfo.cameraControlStatus = cc_info.ctrl_status;
                            btUserInfo.cameraControlAccount = cc_info.remote_user;
                            btUserInfo.cameraControlMediaType = media_type;
                        }

                        if (null != dc_info) {
                            btUserInfo.isSupportSimulation = (dc_info != null);
                            btUserInfo.simulationControlStatus = (dc_info.remote_session ? 1 : 0);
                            btUserInfo.simulationControlAccount = dc_info.remote_user;
                            btUserInfo.simulationControlMediaType = MediaTypeConvert.convertOuterMediaType(dc_info.type);
                        }
                    }
                    //根据回调更新发言人的摄像头状态
                    SpeakerInfo speakerInfo = getSpeakerInfoById(accountId);
                    if (speakerInfo != null) {
                        speakerInfo.setCamStatus(1);
                        // Slot 100 holds the camera stream and is removed again in
                        // onUserCloseCamera.
                        StreamInfo streamInfo = new StreamInfo(100, media_type, enableDraw);
                        speakerInfo.addStreamInfo(100, streamInfo);
                    }
                    // Only callbacks for this account move mIsAskForOpenCamera, so it reflects
                    // what the server confirmed rather than what was requested.
                    if (mAccountId.equals(accountId)) {
                        mIsAskForOpenCamera = true;
                    }
                    for (int i = 0; i < mConferenceListenerList.size(); i++) {
                        mConferenceListenerList.get(i).onUserOpenCamera(accountId);
                    }
                }
            });
        }

        @Override
        public void onUserCloseCamera(String accountId, int media_type) {
            if (mainHandler == null) {
                CustomLog.d("ConferenceSDK", "onUserCloseCamera() mainHandler == null");
                return;
            }
            // 成员关闭视频
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    CustomLog.d("ConferenceSDK", "onUserCloseCamera accountId = " + accountId+",media_type = "+media_type);
                    BTUserInfo btUserInfo = participantInfoMap.get(accountId);
                    if (btUserInfo != null)
                    {
                        btUserInfo.isCameraOpening = false;
                        btUserInfo.isSupportCameraPTZ=false;
                    }

                    SpeakerInfo speakerInfo = getSpeakerInfoById(accountId);
                    if (speakerInfo != null) {
                        speakerInfo.setCamStatus(2);
                        speakerInfo.removeStreamInfo(100);
                    }
                    if (mAccountId.equals(accountId)) {
                        mIsAskForOpenCamera = false;
                    }
                    for (int i = 0; i < mConferenceListenerList.size(); i++) {
                        mConferenceListenerList.get(i).onUserCloseCamera(accountId);
                    }
                }
            });
        }

        @Override
        public void onUserOpenMic(String accountId) {
            if (mainHandler == null) {
                CustomLog.d("ConferenceSDK", "onUserOpenMic() mainHandler == null");
                return;
            }
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    CustomLog.i("ConferenceSDK", "onUserOpenMic accountId = " + accountId);
                    BTUserInfo btUserInfo = participantInfoMap.get(accountId);
                    if (btUserInfo != null)
                    {
                        btUserInfo.isMicOpening=true;
                    }
                    // 成员开启音频
                    SpeakerInfo speakerInfo = getSpeakerInfoById(accountId);
                    if (speakerInfo != null) {
                        speakerInfo.setMICStatus(1);
                        // Slot 200 holds the audio stream and is removed again in onUserCloseMic.
                        StreamInfo streamInfo = new StreamInfo(200, 2, false);
                        speakerInfo.addStreamInfo(200, streamInfo);
                    }
                    for (int i = 0; i < mConferenceListenerList.size(); i++) {
                        mConferenceListenerList.get(i).onUserOpenMic(accountId);

                    }
                }
            });
        }

        @Override
        public void onUserCloseMic(String accountId) {
            if (mainHandler == null) {
                CustomLog.d("ConferenceSDK", "onUserCloseMic() mainHandler == null");
                return;
            }
            //      成员关闭音频
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // 成员关闭音频
                    CustomLog.i("ConferenceSDK", "onUserCloseMic accountId = " + accountId);
                    BTUserInfo btUserInfo = participantInfoMap.get(accountId);
                    if (btUserInfo != null)
                    {
                        btUserInfo.isMicOpening=false;
                    }
                    SpeakerInfo speakerInfo = getSpeakerInfoById(accountId);
                    if (speakerInfo != null) {

                        speakerInfo.setMICStatus(2);
                        speakerInfo.removeStreamInfo(200);
                    }
                    for (int i = 0; i < mConferenceListenerList.size(); i++) {
                        mConferenceListenerList.get(i).onUserCloseMic(accountId);
                    }
                }
            });
        }

        @Override
        public void onStartSpeak(final String accountId, final String accountName, final int reason) {
            //      成员发言命令
            if (mInitStatus == false){
                // A speak event that arrives before initialisation is ignored and is not queued
                // for later.
                CustomLog.d("ConferenceSDK", "onStartSpeak() mInitStatus == false");
                return;
            }
            if (mainHandler == null) {
                CustomLog.d("ConferenceSDK", "onStartSpeak() mainHandler == null");
                return;
            }
            CustomLog.d("ConferenceSDK", "onStartSpeak() accountId=" + accountId);
            // Until firstJoinMeeting is cleared, speak events go through queueExecutor, the same
            // queue that onMasterStartPolling uses. If queueExecutor is null at that point, the
            // event is dropped rather than delivered directly.
            if (firstJoinMeeting){
                //加会后第一次收到多媒体回调放到队列中去
                final QueueTask[] queueTasks = new QueueTask[1];
                queueTasks[0] = new QueueTask(queueExecutor, new Runnable() {
                    @Override
                    public void run() {
                        queueTasks[0].callbackComplete();
                        _startSpeakCallback(accountId,accountName,reason);
                    }
                });
                if (queueExecutor != null) {
                    queueExecutor.addTask(queueTasks[0]);
                }
            } else {
                _startSpeakCallback(accountId,accountName,reason);
            }

        }

        @Override
        public void onStopSpeak(String accountId, String accountName, int reason) {
            if (mainHandler == null) {
                CustomLog.d("ConferenceSDK", "onStopSpeak() mainHandler == null");
                return;
            }
            //      成员取消发言命令
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    CustomLog.d("ConferenceSDK", "onStopSpeak accountId = " + accountId+" accountName = "+accountName+" reason = "+reason);
                    // With reason 2, stopping to speak also ends this account's share state, but
                    // only if it had started a share itself. mIsAskForSharing is left as it is.
                    if (reason == 2) {
                        if (accountId.equals(mAccountId)){
                            if(mIsAskForSharing) {
                                shareType = -1;
                                shareAccountId = "";
                            }
                        }
                    }
                    if(accountId.equals(mSpeakerAccountId)){
                        mSpeakerAccountId = "";
                    }
                    BTUserInfo btUserInfo = participantInfoMap.get(accountId);
                    if (btUserInfo != null) {
                        btUserInfo.speakerType = 2;
                        btUserInfo.isSharing = false;
                        btUserInfo.isMicOpening = false;
                        btUserInfo.isCameraOpening = false;
                        // Losing the speaker role also drops the presenter role and clears the
                        // isMaster flag on this entry.
                        if(accountId.equals(mPresenterAccountId)){ //若主讲人下麦，清空主讲人标志
                            CustomLog.d("ConferenceSDK","主讲人取消发言，清空本地值");
                            mPresenterAccountId = "";
                            btUserInfo.isMaster = false;
                        }
                        // A local window lock follows the speaker, so it is released when that
                        // user stops speaking.
                        if(accountId.equals(mLocalLockAccountId)){ //若本地锁定人下麦，清空锁定
                            CustomLog.d("ConferenceSDK","本地锁定人取消发言，清空本地值");
                            mLocalLockAccountId = "";
                            btUserInfo.isLocalLocking = false;
                        }

                        participantInfoMap.put(accountId, btUserInfo);
                    }
                    CustomLog.d("ConferenceSDK", "Notify onStopSpeak accountId=" + accountId +" accountName="+accountName);
                    //会议信息里也删除该人
                    if (mMeetingInfo != null) {
                        mMeetingInfo.removeSpeaker(accountId);
                    }

                    for (int i = 0; i < mConferenceListenerList.size(); i++) {
                        mConferenceListenerList.get(i).onStopSpeak(accountId, accountName,reason);
                    }
                }
            });

        }

        @Override
        public void onMeetingFinish(String reason) {
            if (mainHandler == null) {
                CustomLog.d("ConferenceSDK", "onMeetingFinish() mainHandler == null");
                return;
            }
            // 会议结束
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    CustomLog.d("ConferenceSDK", "onMeetingFinish");
                    for (int i = 0; i < mConferenceListenerList.size(); i++) {
                        mConferenceListenerList.get(i).onMeetingFinish();
                    }
                }
            });
        }

        @Override
        public void onMeetingRestore() {
            if (mainHandler == null) {
                CustomLog.d("ConferenceSDK", "onMeetingRestore() mainHandler == null");
                return;
            }
            // 会议恢复通知
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    CustomLog.d("ConferenceSDK", "onMeetingRestore");
                    for (int i = 0; i < mConferenceListenerList.size(); i++) {
                        mConferenceListenerList.get(i).onMeetingRestore();
                    }
                }
            });

        }

        @Override
        public void onMeetingException(int errcode) {
            if (mainHandler == null) {
                CustomLog.d("ConferenceSDK", "onMeetingException() mainHandler == null");
                return;
            }
            // 会议出现异常
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    CustomLog.d("ConferenceSDK", "onMeetingException code=" + errcode);
                    String str;
                    int resultCode = errcode;
                    // Engine codes are mapped to SDK codes before they reach listeners: 59 becomes
                    // -2056, 4 becomes -2060, -935 becomes -2012, -914 becomes -2011, 58 becomes
                    // -2055 (reported as a successful reconnect), and 62 becomes -2053. Any other
                    // code is passed through unchanged with the generic text.
                    if (resultCode == BCS_ErrorCode.BCS_MEETING_DISCONNECTED){//会议重连失败
                        resultCode = Constants.ERR_REJOIN_MEETING_FAIL;
                        str = "会议重连失败";
                    }else if(resultCode == BCS_ErrorCode.BCS_ERROR_JOIN_MEETING){//加会失败
                        resultCode = Constants.ERR_JOIN_MEETING_FAIL;
                        str = "加会失败";
                    }else if (resultCode == BCS_ErrorCode.BCS_STATUS_LOCKED) { //会议已加锁
                        resultCode = Constants.ERR_MEETING_LOCKED;
                        str = "会议已加锁";
                    } else if (resultCode == BCS_ErrorCode.BCS_MEETING_ALREADY_END) { //会议已结束
                        resultCode = Constants.ERR_MEETING_END;
                        str = "会议已结束";
                    }else if (resultCode == BCS_ErrorCode.BCS_MEETING_CONNECTED) {  //会议重连
                        resultCode = Constants.ERR_REJOIN_MEETING_SUCCESS;
                        str = "会议重连成功";
                    }else if (resultCode == 62) { //token失效
                        resultCode = -2053;
                        str = "token失效";
                    } else {
                        resultCode = errcode;
                        str = "会议异常";
                    }

                    for (int i = 0; mConferenceListenerList != null && i < mConferenceListenerList.size(); i++) {
                        mConferenceListenerList.get(i).onMeetingException(resultCode, str);
                    }

                }
            });
        }

        @Override
        public void onVideoStartRender(String userId,int mediaType,int security_mode){
            CustomLog.d("ConferenceSDK","onVideoStartRender accountId："+userId+"  mediaType："+mediaType);
            // This is handed to videoStartRender on the calling thread and is not posted to
            // mainHandler.
            videoStartRender(userId,mediaType);
        }

        @Override
        public void onOffline() {
            if (mainHandler == null) {
                CustomLog.d("ConferenceSDK", "onOffline mainHandler 为空");
                return;
            }
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    CustomLog.d("ConferenceSDK", "onOffline");
                    for (int i = 0; mConferenceListenerList != null && i < mConferenceListenerList.size(); i++) {
                        // The size is checked again before each call because a listener may shrink
                        // the list during onKickedOut or onOffLine. Every listener gets
                        // onKickedOut before its own onOffLine.
                        if (i < mConferenceListenerList.size()) {
                            mConferenceListenerList.get(i).onKickedOut();
                        }
                        if (i < mConferenceListenerList.size()) {
                            mConferenceListenerList.get(i).onOffLine();
                        }
                    }
                }
            });

        }

        @Override
        public void onGetParticipantInfoList(final HashMap<String, BCS_BTUserInfo> participantInfoList) {
            CustomLog.i("ConferenceSDK","onGetParticipantInfoList 加入会议第一次收到参会列表回调 size = "+participantInfoList.entrySet().size());
            //      成员加入会议回调列表
            if (!mInitStatus){
                // The size is logged before this check, so a list that arrives before
                // initialisation still shows up in the log but changes nothing.
                return;
            }
            if (mainHandler == null) {
                CustomLog.d("ConferenceSDK", "onGetParticipantInfoList() mainHandler == null");
                return;
            }
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    //遍历参会人员，更新发言人、主持人、联席主持人及共享信息
                    for (Map.Entry<String,BCS_BTUserInfo> info : participantInfoList.entrySet()){

                        BCS_BTUserInfo bcsUserInfo  = info.getValue();
                        if (bcsUserInfo.speakType == 1) {
                            SpeakerInfo speakerInfo = getSpeakerInfoById(bcsUserInfo.accountId);
                            // Stream info is seeded only for a speaker not already known. An
                            // existing SpeakerInfo is passed to addSpeaker again with its current
                            // streams, which are not refreshed from this list.
                            if (speakerInfo == null) {
                                speakerInfo = new SpeakerInfo();
                                speakerInfo.setAccountId(bcsUserInfo.accountId);
                                speakerInfo.setAccountName(bcsUserInfo.accountName);
                                speakerInfo.setCamStatus(bcsUserInfo.isCameraOpening ? 1 : 2);
                                speakerInfo.setMICStatus(bcsUserInfo.isMicOpening ? 1 : 2);
                                speakerInfo.setSpeakerType(bcsUserInfo.speakType);
                                speakerInfo.setSupportPtz(bcsUserInfo.is_ps_support_ptz);
                                speakerInfo.setSupportSimulation(bcsUserInfo.is_device_ctrl);
                                // Share streams are keyed by slot: 300 for the main share and 350
                                // for the secondary share, the same slots onUserOpenShare adds and
                                // onUserCloseShare removes. Incoming share_type 11 maps to
                                // shareType 5, 9 maps to 6, and 3, 8 and 5 all map to 3. Any other
                                // share_type adds no stream and leaves shareType unchanged.
                                if (bcsUserInfo.isSharing) { //提前初始化共享流信息
                                    if (bcsUserInfo.share_type == 11) {
                                        // shareType is one field for the whole meeting, so when
                                        // several users in the list are sharing, the one iterated
                                        // last decides it. participantInfoList is a HashMap, so
                                        // that iteration order is not defined.
                                        shareType = 5;
                                        StreamInfo streamInfo = new StreamInfo(300, shareType, 5, 3, bcsUserInfo.main_share_enable_draw);
                                        speakerInfo.addStreamInfo(300, streamInfo);
                                    } else if (bcsUserInfo.share_type == 9){
                                        shareType = 6;
                                        StreamInfo streamInfo = new StreamInfo(300, shareType, 6, 3, bcsUserInfo.main_share_enable_draw);
                                        speakerInfo.addStreamInfo(300, streamInfo);
                                    }else if(bcsUserInfo.share_type == 3) {
                                        shareType = 3;
                                        StreamInfo streamInfo = new StreamInfo(300, 3, shareType, 3, bcsUserInfo.main_share_enable_draw);
                                        speakerInfo.addStreamInfo(300, streamInfo);
                                    }else if(bcsUserInfo.share_type == 8) {
                                        shareType = 3;
                                        StreamInfo streamInfo = new StreamInfo(300, 14, 3, 3, bcsUserInfo.main_share_enable_draw);
                                        speakerInfo.addStreamInfo(300, streamInfo);
                                    }else if(bcsUserInfo.share_type == 5) {
                                        shareType = 3;
                                        StreamInfo streamInfo = new StreamInfo(350, shareType, 3, 5, bcsUserInfo.vice_share_enable_draw);
                                        speakerInfo.addStreamInfo(350, streamInfo);
                                    }
                                }
                                // The secondary share is checked separately from isSharing, so one
                                // user can hold both slot 300 and slot 350 at once.
                                if (bcsUserInfo.isViceSharing && bcsUserInfo.vice_share_type == 5) {
                                    shareType = 3;
                                    StreamInfo streamInfo = new StreamInfo(350, shareType, 3, 5, bcsUserInfo.vice_share_enable_draw);
                                    speakerInfo.addStreamInfo(350, streamInfo);
                                }
                            }
                            if (mMeetingInfo != null) {
                                mMeetingInfo.addSpeaker(speakerInfo);
                            }
                        }
                        if (mMeetingInfo != null) {
                            if (bcsUserInfo.isMaster) {
                                CustomLog.d("ConferenceSDK", "当前主持人是：" + bcsUserInfo.accountId);
                                mMeetingInfo.adminId = bcsUserInfo.accountId;
                            }
                            if (bcsUserInfo.is_joint_host) {
                                CustomLog.d("ConferenceSDK", "当前联席主持人是：" + bcsUserInfo.accountId);
                                mMeetingInfo.mCoHostList.add(bcsUserInfo.accountId);
                            }
                            if (bcsUserInfo.local_live_sts) {
                                mMeetingInfo.mLiveStatus = 1;
                            }
                        }
                        if (bcsUserInfo.isSharing || bcsUserInfo.isViceSharing) {
                            shareAccountId = bcsUserInfo.accountId;
                        }
                        //构建用户信息
                        BTUserInfo btUserInfo = Converter.convert(bcsUserInfo);
                        // PTZ fields are filled in a fixed order, so when a user supports several
                        // sources the last assignment wins: vice share (5) beats main share (3),
                        // which beats camera (1). For example, with is_ps_support_ptz and
                        // isSupportPTZ both true and no vice PTZ, cameraControlMediaType ends at
                        // 3, with status and account taken from cc_info.
                        if (bcsUserInfo.isSupportPTZ || bcsUserInfo.is_ps_support_ptz || bcsUserInfo.is_vice_support_ptz){
                            if (bcsUserInfo.isSupportPTZ){
                                btUserInfo.isSupportMainSharePTZ =true;
                            }
                            if (bcsUserInfo.is_vice_support_ptz){
                                btUserInfo.isSupportViceSharePTZ=true;
                            }
                            if ( bcsUserInfo.is_ps_support_ptz){
                                btUserInfo.isSupportCameraPTZ =true;
                            }
                            if (bcsUserInfo.is_ps_support_ptz ){
                                btUserInfo.cameraControlMediaType = 1;
                                if (bcsUserInfo.personal_cc_info != null){
                                    btUserInfo.cameraControlStatus = bcsUserInfo.personal_cc_info.ctrl_status;
                                    btUserInfo.cameraControlAccount = bcsUserInfo.personal_cc_info.remote_user;
                                }
                            }
                            if (bcsUserInfo.isSupportPTZ){
                                btUserInfo.cameraControlMediaType = 3;
                                if (bcsUserInfo.cc_info != null){
                                    btUserInfo.cameraControlStatus = bcsUserInfo.cc_info.ctrl_status;
                                    btUserInfo.cameraControlAccount = bcsUserInfo.cc_info.remote_user;
                                }
                            }
                            if ( bcsUserInfo.is_vice_support_ptz){
                                btUserInfo.cameraControlMediaType = 5;
                                if (bcsUserInfo.vice_cc_info != null){
                                    btUserInfo.cameraControlStatus = bcsUserInfo.vice_cc_info.ctrl_status;
                                    btUserInfo.cameraControlAccount = bcsUserInfo.vice_cc_info.remote_user;
                                }
                            }

                        }
                        // Device control uses the same last-wins order: personal (1), then main
                        // (3), then vice (5). When a type flag is set but its info object is null,
                        // the media type still changes while status and account keep the values
                        // Converter produced.
                        if (bcsUserInfo.is_device_ctrl || bcsUserInfo.is_ps_device_ctrl || bcsUserInfo.is_vice_device_ctrl){
                            btUserInfo.isSupportSimulation=true;
                            if (bcsUserInfo.is_ps_device_ctrl){
                                btUserInfo.simulationControlMediaType = 1;
                                if (bcsUserInfo.personal_dc_info != null){
                                    btUserInfo.simulationControlStatus = bcsUserInfo.personal_dc_info.remote_session ? 1 : 0;
                                    btUserInfo.simulationControlAccount = bcsUserInfo.personal_dc_info.remote_user;
                                }
                            }
                            if (bcsUserInfo.is_device_ctrl){
                                btUserInfo.simulationControlMediaType = 3;
                                if (bcsUserInfo.dc_info != null){
                                    btUserInfo.simulationControlStatus = bcsUserInfo.dc_info.remote_session ? 1 : 0;
                                    btUserInfo.simulationControlAccount = bcsUserInfo.dc_info.remote_user;
                                }
                            }
                            if (bcsUserInfo.is_vice_device_ctrl){
                                btUserInfo.simulationControlMediaType = 5;
                                if (bcsUserInfo.vice_dc_info != null){
                                    btUserInfo.simulationControlStatus = bcsUserInfo.vice_dc_info.remote_session ? 1 : 0;
                                    btUserInfo.simulationControlAccount = bcsUserInfo.vice_dc_info.remote_user;
                                }
                            }
                        }

                        // Entries are replaced by account id. Users already in the map but missing
                        // from this list stay in it.
                        participantInfoMap.put(info.getKey(), btUserInfo);

                    }
                    List<BTUserInfo> temp = new LinkedList<>();
                    Iterator<Map.Entry<String, BTUserInfo>> iterator = participantInfoMap.entrySet().iterator();
                    while (iterator.hasNext()) {
                        Map.Entry<String, BTUserInfo> next = iterator.next();
                        BTUserInfo value = next.getValue();
                        temp.add(value);
                    }
                    mParticipatorList = new JSONArray(temp);

                    for (ConferenceListener conferenceListener : mConferenceListenerList) {
                        conferenceListener.onGetParticipantInfoList(temp);
                    }

                    CustomLog.d("ConferenceSDK", "加会后参会人员回调结束， 继续执行入会后面的逻辑");
                    // These two steps come last, so a thread waiting on joinMeetingWait resumes
                    // only after the map, mParticipatorList and the listeners have all been
                    // updated. Once the flag is true, onMeetingMuteStateChange starts acting on
                    // unmute events.
                    getGetParticipant = true;
                    joinMeetingWait.countDown();
                }
            });
        }

        @Override
        public void onUserOpenShare(String accountId, int media_type, CameraCtrlInfo cc_info, DeviceCtrlInfo dc_info, boolean enableDraw) {
            if (mainHandler == null) {
                CustomLog.d("ConferenceSDK", "onUserOpenShare() mainHandler == null");
                return;
            }
//            成员开启共享
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    CustomLog.d("ConferenceSDK", "onUserOpenShare accountId = " + accountId +" mediaType = "+media_type+" cameraCtrlInfo = "+cc_info+" deviceCtrlInfo = "+dc_info+" enableDraw = "+enableDraw);
                    // Media type 4 is ignored completely. No state changes and no listener is
                    // called.
                    if (media_type == 4) {
                        return;
                    }
                    BTUserInfo btUserInfo = participantInfoMap.get(accountId);
                    if (btUserInfo != null)
                    {
                        if (cc_info != null){
                            // Types 11, 9, 3 and 8 are main-share sources and type 5 is the
                            // secondary share. The same split decides between slot 300 and slot
                            // 350 below.
                            if(media_type == 11
                                    || media_type == 9
                                    || media_type == 3
                                    || media_type == 8){
                                btUserInfo.isSupportMainSharePTZ = true;
                            }else if (media_type == 5){
                                btUserInfo.isSupportViceSharePTZ = true;
                            }
                            btUserInfo.cameraControlStatus = cc_info.ctrl_status;
                            btUserInfo.cameraControlAccount = cc_info.remote_user;
                            btUserInfo.cameraControlMediaType = media_type;
                        }
                        if (dc_info != null){
                            btUserInfo.isSupportSimulation = (dc_info != null);
                            btUserInfo.simulationControlStatus= (dc_info.remote_session ? 1 : 0);
                            btUserInfo.simulationControlAccount= (dc_info.remote_user);
                            btUserInfo.simulationControlMediaType = MediaTypeConvert.convertOuterMediaType(dc_info.type);
                        }
                    }
                    if (accountId.equals(mAccountId)){
                        mIsAskForSharing = true;
                    }
                    shareAccountId = accountId;

                    //根据回调更新发言人的共享流信息
                    SpeakerInfo speakerInfo = getSpeakerInfoById(accountId);
                    if (speakerInfo != null) {
                        if (media_type == 11) {
                            shareType = 5;
                            StreamInfo streamInfo = new StreamInfo(300, shareType, shareType, 3, enableDraw);
                            speakerInfo.addStreamInfo(300, streamInfo);
                        }
                        else if (media_type == 9) {
                            shareType = 6;
                            StreamInfo streamInfo = new StreamInfo(300, shareType, shareType, 3, enableDraw);
                            speakerInfo.addStreamInfo(300, streamInfo);
                        }
                        else if (media_type == 3) {
                            shareType = 3;
                            StreamInfo streamInfo = new StreamInfo(300, 3, shareType, 3, enableDraw);
                            speakerInfo.addStreamInfo(300, streamInfo);
                        }
                        else if (media_type == 8) {
                            shareType = 3;
                            StreamInfo streamInfo = new StreamInfo(300, 14, shareType, 3, enableDraw);
                            speakerInfo.addStreamInfo(300, streamInfo);
                        }
                        else if (media_type == 5) {//辅流共享
                            shareType = 3;
                            StreamInfo streamInfo = new StreamInfo(350, shareType, shareType, 5, enableDraw);
                            speakerInfo.addStreamInfo(350, streamInfo);
                        }
                    }

                    for (int i = 0; i < mConferenceListenerList.size(); i++) {
                        // A type 5 share is reported through the secondary-share methods, and
                        // every other type through the main-share methods. The second argument is
                        // the shareType derived above.
                        if (media_type == 5) {//辅流回调
                            mConferenceListenerList.get(i).onUserOpenSecondaryShare(accountId, shareType, -1);
                        } else {
                            mConferenceListenerList.get(i).onUserOpenShare(accountId, shareType, -1);
                        }
                    }
                }
            });

        }

        @Override
        public void onUserCloseShare(String accountId, int media_type, boolean isPtz) {
            if (mainHandler == null) {
                CustomLog.d("ConferenceSDK", "onUserCloseShare() mainHandler == null");
                return;
            }
            //      成员关闭共享
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    CustomLog.d("ConferenceSDK", "onUserCloseShare accountId=" + accountId+" mediaType="+media_type+" isPtz="+isPtz);
                    // Closing any share clears the meeting-wide share owner, type and data video
                    // style, even if another user's share is still running.
                    shareAccountId = null;
                    shareType = -1;
                    // This puts the data video style back to its default of 1, the same value
                    // on_video_compose_draw_event uses for enableDraw true.
                    mDataVideoStyle = 1;
                    if (accountId.equals(mAccountId)) {
                        mIsAskForSharing = false;
                    }
                    BTUserInfo btUserInfo = participantInfoMap.get(accountId);
                    if (btUserInfo != null)
                    {
                        if (media_type == 5){
                            btUserInfo.isSupportViceSharePTZ = false;
                        }else {
                            btUserInfo.isSupportMainSharePTZ = false;
                        }
                    }
                    SpeakerInfo speakerInfo = getSpeakerInfoById(accountId);
                    if (speakerInfo != null) {
                        // Only the slot of the closed type is removed. Other types leave the
                        // speaker's streams as they are.
                        if (media_type == 11) {
                            speakerInfo.removeStreamInfo(300);
                        } else if (media_type == 9) {
                            speakerInfo.removeStreamInfo(300);
                        } else if (media_type == 3) {
                            speakerInfo.removeStreamInfo(300);
                        }else if (media_type == 8) {
                            speakerInfo.removeStreamInfo(300);
                        }else if(media_type == 5) {
                            speakerInfo.removeStreamInfo(350);
                        }
                    }
                    for (int i = 0; i < mConferenceListenerList.size(); i++) {
                        if (media_type == 5) {//辅流回调
                            mConferenceListenerList.get(i).onUserCloseSecondaryShare(accountId);
                        } else {
                            mConferenceListenerList.get(i).onUserCloseShare(accountId);
                        }
                    }

                }
            });

        }

        @Override
        public void onMeetingModeChange(int mode) {
            if (mainHandler == null) {
                CustomLog.d("ConferenceSDK", "onMeetingModeChange() mainHandler == null");
                return;
            }
            //      会议模式变更
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    CustomLog.d("ConferenceSDK", "onMeetingModeChange mode = " + mode);
                    if (mMeetingInfo != null) {
                        mMeetingInfo.meetingMode = mode;
                        for (int i = 0; i < mConferenceListenerList.size(); i++) {
                            mConferenceListenerList.get(i).onMeetingModeChange(mMeetingInfo.meetingMode);
                        }
                    } else {
                        CustomLog.d("ConferenceSDK", "onMeetingModeChange mMeetingInfo == null");
                    }
                }
            });

        }

        @Override
        public void onMeetingLockStateChange(int lockState) {
            if (mainHandler == null) {
                CustomLog.d("ConferenceSDK", "onMeetingLockStateChange() mainHandler == null");
                return;
            }
            //      会议状态（加锁、不加锁）
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    CustomLog.d("ConferenceSDK", "onMeetingLockStateChange lockState=" + lockState);
                    if (mMeetingInfo != null) {
                        mMeetingInfo.intentLockInfo = lockState;
                        for (int i = 0; i < mConferenceListenerList.size(); i++) {
                            mConferenceListenerList.get(i).onMeetingLockStateChange(lockState);
                        }
                    } else {
                        CustomLog.d("ConferenceSDK", "onMeetingLockStateChange mMeetingInfo == null");
                    }
                }
            });
        }

        @Override
        public void onSpeakerVolumeChange(String accountId, int level) {
            if (mainHandler == null) {
                CustomLog.d("ConferenceSDK", "onSpeakerVolumeChange() mainHandler == null");
                return;
            }
            //      成员音量监测
            CustomLog.d("ConferenceSDK", "onSpeakerVolumeChange");
            SpeakerInfo speakerInfo = null;
            // Only this account's own volume is forwarded, and only while its mic status is 1
            // (open). The level is stored on the SpeakerInfo on the calling thread, before the
            // post.
            if (mAccountId.equals(accountId)) {
                //获取自己本地的声音大小
                if (mConferenceService != null) {
                    speakerInfo = getSpeakerInfoById(accountId);
                }
                // SpeakerInfo is looked up only when mConferenceService is set. Otherwise it stays
                // null and the volume is dropped.
                if (speakerInfo != null && speakerInfo.getMICStatus() == 1) {
                    speakerInfo.setVolumeLevel(level);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            for (int i = 0; i < mConferenceListenerList.size(); i++) {
                                mConferenceListenerList.get(i).onSpeakerVolumeChange(accountId, level);
                            }
                        }
                    });
                }

            }

        }

        @Override
        public void on_volume(String meetingId, String userId, int type,int rawVolume) {
            //      成员音量监测
            if (mainHandler == null) {
                CustomLog.d("ConferenceSDK", "on_volume() mainHandler == null");
                return;
            }
            SpeakerInfo speakerInfo = null;
            if (mAccountId.equals(userId)) {
                //获取自己本地的声音大小
                if (mConferenceService != null) {
                    speakerInfo = getSpeakerInfoById(userId);
                }
                if (speakerInfo != null && speakerInfo.getMICStatus() == 1) {
                    // The raw volume is scaled down by integer division, for example 87 gives
                    // level 8 and any value below 10 gives 0.
                    final int level = rawVolume/10;
                    speakerInfo.setVolumeLevel(level);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            for (int i = 0; i < mConferenceListenerList.size(); i++) {
                                mConferenceListenerList.get(i).onSpeakerVolumeChange(userId, level);
                            }
                        }
                    });
                }

            }

        }

        @Override
        public void onNetworkStateChange(String accountId, int mediatype, boolean is_forward_stream, int state, int reason) {
            if (mainHandler == null) {
                CustomLog.d("ConferenceSDK", "onNetworkStateChange() mainHandler == null");
                return;
            }
            //      网络状态变更命令
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    CustomLog.d("ConferenceSDK", "onNetworkStateChange accountId = " + accountId+" mediaType = "+mediatype+" isRemote = "+is_forward_stream+" netStatus = "+state+" netReason = "+reason);
                    // If the map is missing, the network change is dropped before any listener is
                    // called. An unknown account is still reported, with an empty name.
                    if (getParticipantsMap() == null) {
                        CustomLog.d("ConferenceSDK", "onNetworkStateChange getParticipantsMap() == null");
                        return;
                    }

                    BTUserInfo btUserInfo = getParticipantsMap().get(accountId);

                    String accountName = "";
                    if (btUserInfo != null) {
                        accountName = btUserInfo.accountName;
                    }
                    for (int i = 0; i < mConferenceListenerList.size(); i++) {
                        // Listeners get the converted media type, not the raw one from this
                        // callback.
                        mConferenceListenerList.get(i).onUserNetStateChange(accountId, accountName, is_forward_stream, state, MediaTypeConvert.convertOuterMediaType(mediatype));
                    }


                }
            });

        }

        @Override
        public void onMasterChangeUserMediaState(int mediatype, int operateType) {
            if (mainHandler == null) {
                CustomLog.d("ConferenceSDK", "onMasterChangeUserMediaState() mainHandler == null");
                return;
            }
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    CustomLog.d("ConferenceSDK", "onMasterChangeUserMediaState deviceType = " + mediatype + " operateType = " + operateType);
                    for (int i = 0; i < mConferenceListenerList.size(); i++) {
                        mConferenceListenerList.get(i).onMasterChangeUserMediaState(mediatype, operateType);
                    }

                }
            });
        }

        @Override
        public void onUserHandStateChange(final String accountId, final int state) {
            if (mainHandler == null) {
                CustomLog.d("ConferenceSDK", "onUserHandStateChange() mainHandler == null");
                return;
            }
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    CustomLog.d("ConferenceSDK", "onUserHandStateChange accountId = " + accountId+" state = "+state);
                    if (participantInfoMap != null && participantInfoMap.size() > 0) {
                        // An empty accountId applies the state to every participant. An empty map
                        // ignores the event entirely.
                        if (TextUtils.isEmpty(accountId)) {//全部放下手
                            Iterator<Map.Entry<String, BTUserInfo>> iterator = participantInfoMap.entrySet().iterator();
                            while (iterator.hasNext()){
                                Map.Entry<String, BTUserInfo> next = iterator.next();
                                handsStateUpdate(next.getKey(),state);
                            }
                        }else {
                            handsStateUpdate(accountId,state);
                        }
                    }
                }
            });
        }

        @Override
        public void onMasterIdChanged(final String newMasterId, final String newMasterName) {
            if (mainHandler == null) {
                CustomLog.d("ConferenceSDK", "onMasterIdChanged() mainHandler == null");
                return;
            }
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    CustomLog.d("ConferenceSDK", "onMasterIdChanged");
                    // The iterator is taken before mMeetingInfo is updated, but it walks
                    // participantInfoMap, which this block does not change until the loop has
                    // ended.
                    Iterator<Map.Entry<String, BTUserInfo>> iterator = participantInfoMap.entrySet().iterator();
                    if (mMeetingInfo != null) {
                        // mCurrentRole becomes 2 when the new master is this account and 1
                        // otherwise. It is updated even if the new master is not in
                        // participantInfoMap.
                        if (Objects.equals(newMasterId, mAccountId)) {
                            mMeetingInfo.mCurrentRole = 2;
                        } else {
                            mMeetingInfo.mCurrentRole = 1;
                        }
                        mMeetingInfo.adminId = newMasterId;
                    } else {
                        CustomLog.d("ConferenceSDK", "onMasterIdChanged  mMeetingInfo == null");
                    }
                    while (iterator.hasNext()) {
                        Map.Entry<String, BTUserInfo> next = iterator.next();
                        BTUserInfo userInfo = next.getValue();
                        //将之前主持人的isMaster置为false
                        if (userInfo != null && userInfo.isMaster) {
                            CustomLog.d("ConferenceSDK", "将之前主持人isMaster置为false!");
                            userInfo.isMaster = false;
                            // Only the first participant found with isMaster is cleared. This
                            // relies on at most one entry holding the flag.
                            break;
                        }
                    }

                    BTUserInfo newUserInfo = participantInfoMap.get(newMasterId);
                    if (newUserInfo != null) {
                        CustomLog.d("ConferenceSDK", "将新主持人isMaster置为true!");
                        newUserInfo.isMaster = true;
                        // When this account becomes master while its hand is raised, it lowers the
                        // hand itself. The outcome is only logged, and listeners are notified
                        // without waiting for it.
                        if (mAccountId.equals(newMasterId) && newUserInfo.isHandup) {
                            CustomLog.d("ConferenceSDK", "自己被转为主持人，且当前为举手状态，清除自己的举手状态");
                            useAskForDownHand(new UseAskForDownHandListener() {
                                @Override
                                public void onSuccess() {
                                    CustomLog.d("ConferenceSDK", "自己被转为主持人，手放下成功");
                                }

                                @Override
                                public void onFailed(int resultCode, String reason) {
                                    CustomLog.d("ConferenceSDK", "自己被转为主持人，手放下失败 code="+resultCode+" msg="+reason);
                                }
                            });
                        }
                    }

                    CustomLog.d("ConferenceSDK", "Notify onMasterIdChanged");
                    for (int i = 0; i < mConferenceListenerList.size(); i++) {
                        mConferenceListenerList.get(i).onMasterIdChanged(newMasterId,newMasterName);
                    }
                }
            });
        }

        @Override
        public void onReceiveMeetingChatMessage(BCS_ChatMessageInfo chatMessageInfo) {
            if (mainHandler == null) {
                CustomLog.d("ConferenceSDK", "onReceiveMeetingChatMessage() mainHandler == null");
                return;
            }
            //聊天消息回调
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    CustomLog.d("ConferenceSDK", "onReceiveMeetingChatMessage chatInfo = " +chatMessageInfo.toString() );
                    for (int i = 0; i < mConferenceListenerList.size(); i++) {
                        mConferenceListenerList.get(i).onReceiveMeetingChatMessage(Converter.convert(chatMessageInfo));
                    }
                }
            });
        }

        @Override
        public void onMeetingChatStateChange(int state) {
            if (mainHandler == null) {
                CustomLog.d("ConferenceSDK", "onMeetingChatStateChange() mainHandler == null");
                return;
            }
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    CustomLog.d("ConferenceSDK", "onMeetingChatStateChange state = " + state );
                    //会议聊天禁用/可用回调
                    if (mMeetingInfo != null) {
                        mMeetingInfo.meetingChatState = state;
                        for (int i = 0; i < mConferenceListenerList.size(); i++) {
                            mConferenceListenerList.get(i).onMeetingChatStateChange(state);
                        }
                    } else {
                        CustomLog.d("ConferenceSDK", "onMeetingChatStateChange mMeetingInfo ==null");
                    }
                }
            });
        }

        @Override
        public void onReceiveMeetingInvite(String meetingId, String inviterAccountId, final String inviterAccountName) {

            if (mainHandler == null) {
                CustomLog.d("ConferenceSDK", "onReceiveMeetingInvite() mainHandler == null");
                return;
            }
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    CustomLog.d("ConferenceSDK", "onReceiveMeetingInvite");
                    for (int i = 0; i < mConferenceListenerList.size(); i++) {
                        mConferenceListenerList.get(i).onReceiveMeetingInvite(Integer.parseInt(meetingId), inviterAccountId, inviterAccountName);
                    }
                }
            });

        }

        @Override
        public void onPresenterChange(final String accountId) {
            if (mainHandler == null) {
                CustomLog.d("ConferenceSDK", "onPresenterChange() mainHandler == null");
                return;
            }
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    CustomLog.d("ConferenceSDK", "onPresenterChange accountId = " + accountId);
                    BTUserInfo btUserInfo;
                    btUserInfo = participantInfoMap.get(mPresenterAccountId);
                    if (btUserInfo != null) {
                        btUserInfo.isPresenter = false;
                    }
                    // Listeners are notified only when the presenter id actually changes.
                    if(!mPresenterAccountId.equals(accountId)){
                        mPresenterAccountId = accountId;
                        btUserInfo = participantInfoMap.get(mPresenterAccountId);
                        if (btUserInfo != null) {
                            btUserInfo.isPresenter = true;
                        }
                        for (int i = 0; i < mConferenceListenerList.size(); i++) {
                            mConferenceListenerList.get(i).onPresenterChange(accountId);
                        }
                    }
                }
            });
        }

        @Override
        public void onLockWindowChange(String accountId) {
            CustomLog.d("ConferenceSDK", "onLockWindowChange");
        }

        @Override
        public void onMeetingMuteStateChange(int muteState) {
            if (mainHandler == null) {
                CustomLog.d("ConferenceSDK", "onMeetingMuteStateChange() mainHandler == null");
                return;
            }
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    CustomLog.i("ConferenceSDK", "onMeetingMuteStateChange muteState = " + muteState);
                    if (mMeetingInfo == null) {
                        CustomLog.i("ConferenceSDK", "onMeetingMuteStateChange mMeetingInfo == null");
                        return;
                    }

                    //参会人员列表回调前不响应解除全体静音
                    if (muteState == 0 && !getGetParticipant){
                        // An unmute that arrives before the participant list is dropped, not
                        // deferred. A mute is still applied at that stage.
                        CustomLog.i("ConferenceSDK", "onMeetingMuteStateChange 入会时不响应解除全体静音");
                        return;
                    }

                    // The state is stored before the screen-casting return, so
                    // getMeetingMuteStatus stays current even when the mic is not touched and
                    // listeners are not notified.
                    mMeetingInfo.muteState = muteState;

                    //无线投屏时只更新全体静音状态
                    if (screenCastingMode){
                        CustomLog.i("ConferenceSDK", "onMeetingMuteStateChange 无线投屏时不响应全体静音or解除");
                        return;
                    }

                    if (muteState == 0){
                        askForOpenMic();
                    }
                    //不是主持人且不是联席主持人的情况，关闭麦克风
                    else if (!getMasterAccountId().equals(mAccountId) && !mMeetingInfo.mCoHostList.contains(mAccountId) )
                    {
                        // A mute closes the local mic only for users who are neither master nor
                        // co-host. An unmute opens it for everyone.
                        askForCloseMic();
                    }

                    for (int i = 0; i < mConferenceListenerList.size(); i++) {
                        mConferenceListenerList.get(i).onMeetingMuteStateChange(mMeetingInfo.muteState,getAllowOpenMicFlag());
                    }
                }
            });

        }

        // Batch changes are only logged. Per-user state arrives through the individual callbacks.
        @Override
        public void onSpeakersStateBatchChange(int reason) {
            //成员批量修改命令回调
            CustomLog.d("ConferenceSDK", "onSpeakersStateBatchChange reasonCode = " + reason);
        }

        @Override
        public void onSetMeetingThemeAndCaption(int type, BCS_CaptionAndThemeStyle captionAndThemeStyle) {
            if (mainHandler == null) {
                CustomLog.d("ConferenceSDK", "onSetMeetingThemeAndCaption() mainHandler == null");
                return;
            }
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    CustomLog.d("ConferenceSDK", "onSetMeetingThemeAndCaption displayType = " + type+", captionAndThemeStyle = "+ captionAndThemeStyle.toString() );
                    String changeCtrl = "";
                    // Type 1 is reported as "caption" and 2 as "theme". Any other type reaches
                    // listeners as an empty string.
                    if(type == 1){
                        changeCtrl = "caption";
                    } else if(type == 2){
                        changeCtrl = "theme";
                    }
                    for (int i = 0; i < mConferenceListenerList.size(); i++) {
                        mConferenceListenerList.get(i).onSetMeetingThemeAndCaption(changeCtrl,Converter.convert(captionAndThemeStyle));
                    }
                }
            });
        }

        @Override
        public void onReceiveCustomMsg(String accountId, int msgId, String data) {
            if (mainHandler == null) {
                CustomLog.d("ConferenceSDK", "onReceiveCustomMsg() mainHandler == null");
                return;
            }
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    CustomLog.d("ConferenceSDK", "onReceiveData, fromAccountId = " + accountId+" msgId = "+msgId + " data =" + data);
                    for (int i = 0; i < mConferenceListenerList.size(); i++) {
                        mConferenceListenerList.get(i).onReceiveCustomMsg(accountId,data);
                    }
                }
            });
        }

        @Override
        public void onQuitMeetingForced() {
            CustomLog.d("ConferenceSDK", "onQuitMeetingForced");
            if (mainHandler == null) {
                CustomLog.d("ConferenceSDK", "onQuitMeetingForced() mainHandler == null");
                return;
            }
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    CustomLog.d("ConferenceSDK", "Notify onMeetingException ERR_BE_KICK_OFF_EXCEPTION");
                    for (int i = 0; i < mConferenceListenerList.size(); i++) {
                        mConferenceListenerList.get(i).onMeetingException(Constants.ERR_BE_KICK_OFF_EXCEPTION,"您被主持人请出会议室");
                    }
                }
            });
            // The abnormal report is sent on the calling thread right away, without waiting for
            // the posted listener calls.
            reportAbnormalInfoAction(MeetingEventConstant.ACTION_MEETING_EXCEPTION, MeetingEventConstant.EVENT_TYPE_ERROR, Constants.ERR_BE_KICK_OFF_EXCEPTION, "您被主持人请出会议室");
        }

        @Override
        public void onOpenMpuInfo(int resource_id, int type) {//开启mpu（子画面）信息
            CustomLog.d("ConferenceSDK","onOpenMpuInfo resourceId = "+resource_id+", type = "+type);
        }

        @Override
        public void onCloseMpuInfo(int resource_id, int type) {//关闭mpu（子画面）信息
            CustomLog.d("ConferenceSDK","onCloseMpuInfo resourceId = "+resource_id+", type = "+type);
        }

        @Override
        public void onMeetingBreak() {
            CustomLog.d("ConferenceSDK","onMeetingBreak");
        }

        @Override
        public void onAllowOpenMicStateChange(int state) {
            if (mainHandler == null) {
                CustomLog.d("ConferenceSDK", "onAllowOpenMicStateChange() mainHandler == null");
                return;
            }
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    CustomLog.i("ConferenceSDK", "onAllowOpenMicStateChange allowOpenMicFlag = " + state);
                    if (mMeetingInfo == null) {
                        CustomLog.i("ConferenceSDK", "onAllowOpenMicStateChange mMeetingInfo == null");
                        return;
                    }
                    mMeetingInfo.allowOpenMicFlag = state;
                    for (int i = 0; i < mConferenceListenerList.size(); i++) {
                        // Allow-open-mic changes reuse the mute listener method, paired with the
                        // current mute status, so listeners always receive both values together.
                        mConferenceListenerList.get(i).onMeetingMuteStateChange(getMeetingMuteStatus(),mMeetingInfo.allowOpenMicFlag);
                    }
                }
            });

        }

        @Override
        public void onLiveRecordStateChange(boolean live_sts, boolean record_sts, boolean cloud_record_sts, long live_start_time, long record_start_time) {

            CustomLog.d("ConferenceSDK", "onLiveRecordStateChange: live_sts=" + live_sts
                    + ", record_sts=" + record_sts + ", cloud_record_sts=" + cloud_record_sts
                    + ", live_start_time=" + live_start_time + ", record_start_time=" + record_start_time);
        }

        @Override
        public void on_live_state_change(String userId, boolean live_sts) {
            CustomLog.d("ConferenceSDK", "on_live_state_change: user=" + userId + ", live_sts=" + live_sts);
            if (mainHandler == null) {
                CustomLog.d("ConferenceSDK", "on_live_state_change() mainHandler == null");
                return;
            }
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    CustomLog.d("ConferenceSDK", "on_live_state_change live_sts=" + live_sts);
                    if (mMeetingInfo != null) {
                        // The boolean is mapped to the same 1 for on and 2 for off that the cloud
                        // and local live events use.
                        mMeetingInfo.mLiveStatus = live_sts? 1: 2;
                    }
                    for (int i = 0; i < mConferenceListenerList.size(); i++) {
                        mConferenceListenerList.get(i).onMeetingLiveStatusChanged(live_sts? 1: 2);
                    }
                }
            });
        }

        @Override
        public void on_record_state_change(String userId, boolean record_sts) {
            CustomLog.d("ConferenceSDK", "on_record_state_change: user=" + userId + ", record_sts=" + record_sts);
        }

        @Override
        public void onMasterWillStarPolling() {
            CustomLog.d("ConferenceSDK", "onMasterWillStarPolling");
        }

        @Override
        public void onMasterStartPolling() {
            CustomLog.d("ConferenceSDK", "onMasterStartPolling");

            // Start polling goes through the same queue as the first-join speak events before it
            // is posted to mainHandler.
            final QueueTask[] queueTasks = new QueueTask[1];
            queueTasks[0] = new QueueTask(queueExecutor, new Runnable() {
                @Override
                public void run() {
                    queueTasks[0].callbackComplete();
                    if (mainHandler != null) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                for (int i = 0; i < mConferenceListenerList.size(); i++) {
                                    mConferenceListenerList.get(i).onMasterStartPolling();
                                }
                            }
                        });
                    }
                }
            });
            if (queueExecutor != null) {
                queueExecutor.addTask(queueTasks[0]);
            }
        }

        @Override
        public void onMasterStopPolling() {
            CustomLog.d("ConferenceSDK", "onMasterStopPolling");
            // Stop polling is posted directly, without the queue used for start polling.
            if (mainHandler != null) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        for (int i = 0; i < mConferenceListenerList.size(); i++) {
                            mConferenceListenerList.get(i).onMasterStopPolling();
                        }
                    }
                });
            }
        }

        @Override
        public void onMeetingEncryptStateChange(int status) {
            CustomLog.d("ConferenceSDK", "onMeetingEncryptStateChange: encryptState=" + status);
        }

        @Override
        public void onDeviceStatusEvent(String deviceName, int type, int status) {
            CustomLog.d("ConferenceSDK", "onDeviceStatusEvent: deviceName=" + deviceName + ", type=" + type + ", status=" + status);
        }

        @Override
        public void onMediaInputEvent(String meetingId, int resourceId, int status) {
            CustomLog.d("ConferenceSDK", "onMediaInputEvent: meetingID=" + meetingId + ", resourceId=" + resourceId + ", event=" + status);
        }

        @Override
        public void onReceiveBroakcastMsg(int msgId,String msgValue) {
            CustomLog.d("ConferenceSDK", "onReceiveBroakcastMsg: msgId=" + msgId + ", msgValue=" + msgValue);
            // Only broadcast 518 is handled. Its opt_type 1 means the whiteboard was opened and 0
            // means it was closed.
            if(msgId == MsgIdConfig.ELECTRONIC_WHITEBOARD){
                try {
                    JSONObject jsonObject = new JSONObject(msgValue);
                    int opType = jsonObject.optInt("opt_type");
                    String account_id = jsonObject.optString("account_id");
                    // Fields missing from the payload become an empty string or 0, so a payload
                    // without opt_type is treated as a close.
                    final String msgContent = jsonObject.optString("msg_data");
                    // mShareEWBAccountId is set on the calling thread. Only the listener calls are
                    // posted to mainHandler.
                    if(opType == 1){
                        CustomLog.i("ConferenceSDK","收到有人打开电子白板的通知");
                        mShareEWBAccountId = account_id;
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                CustomLog.d("ConferenceSDK", "onReceiveData, fromAccountId = " + account_id +" msgId = "+msgId + " data =" + msgContent);
                                for (int i = 0; i < mConferenceListenerList.size(); i++) {
                                    mConferenceListenerList.get(i).onUserShareEwbNotify(account_id,msgContent);
                                }
                            }
                        });
                    }else if(opType == 0){
                        CustomLog.i("ConferenceSDK","收到有人关闭电子白板的通知");
                        mShareEWBAccountId = "";
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                CustomLog.d("ConferenceSDK", "onReceiveData, fromAccountId = " +
                                        account_id +" msgId = "+msgId + " data =" + msgValue);
                                for (int i = 0; i < mConferenceListenerList.size(); i++) {
                                    mConferenceListenerList.get(i).onUserStopShareEwbNotify(account_id,msgContent);
                                }
                            }
                        });
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onMasterOpenUserScreenShare(int device_type) {
            CustomLog.d("ConferenceSDK", "onMasterOpenUserScreenShare: type=" + device_type);
        }

        @Override
        public void onMasterCloseUserScreenShare(int device_type) {
            CustomLog.d("ConferenceSDK", "onMasterCloseUserScreenShare: type=" + device_type);
        }

        @Override
        public void on_recv_remote_ctrl_msg(String remoteId, String msg) {
            CustomLog.d("ConferenceSDK", "on_recv_remote_ctrl_msg: remote_id=" + remoteId + ", msg=" + msg);
        }

        @Override
        public void on_recv_simulation_msg(String remoteId, String msg, boolean isJson, boolean isBroadcast, int ctrlVersion) {
            CustomLog.d("ConferenceSDK", "on_recv_simulation_msg: remote_id=" + remoteId + ", msg=" + msg + ", is_json=" + isJson
                    + ", is_broadcast=" + isBroadcast + ", ctrl_version=" + ctrlVersion);
        }

        @Override
        public void on_recv_camera_ctrl_msg(String remoteId, String msg, int ctrlVersion) {
            CustomLog.d("ConferenceSDK", "on_recv_camera_ctrl_msg: remote_id=" + remoteId + ", msg=" + msg + ", ctrl_version=" + ctrlVersion);
        }

        @Override
        public void on_recv_meeting_ctrl_msg(String remote_id, String msg) {
            // Control messages that arrive before initialisation are dropped.
            if (!mInitStatus){
                CustomLog.d("ConferenceSDK", "on_recv_meeting_ctrl_msg() mInitStatus false");
                return;
            }
            if (mainHandler == null) {
                CustomLog.d("ConferenceSDK", "on_recv_meeting_ctrl_msg() mainHandler == null");
                return;
            }
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    CustomLog.d("ConferenceSDK", "on_recv_meeting_ctrl_msg: remote_id=" + remote_id + ", msg=" + msg);
                    try {
                        JSONObject jsonObject = new JSONObject(msg);
                        String cmdID = jsonObject.optString("cmdID");
                        // Meeting control messages are dispatched on the string cmdID, and any
                        // unlisted cmdID is ignored.
                        if (cmdID.equals("31002")){//应答
                            CustomLog.d("ConferenceSDK","收到31002");
                            processAssistCallResponseMsg(remote_id, msg);
                        }else if(cmdID.equals("31001")){//答疑
                            CustomLog.d("ConferenceSDK","收到31001");
                            processAssistCallRequestMsg(remote_id, msg);
                        }else if (cmdID.equals("31003")) {//邀请
                            CustomLog.d("ConferenceSDK","收到31003");
                            processInviteCallRequestMsg(remote_id, msg);
                        }else if (cmdID.equals("31004")) {//邀请应答
                            processInviteCallResponseMsg(remote_id, msg);
                        }else if (cmdID.equals("31005")) {//结束答疑、取消邀请
                            CustomLog.d("ConferenceSDK","收到31005");
                            processCancelCallRequestMsg(remote_id, msg);
                        }else if(cmdID.equals("40001")){
                            CustomLog.d("ConferenceSDK","收到40001");
                            // optString and optLong fill in an empty string and 0 for missing
                            // keys, so an incomplete 40001 message is still processed.
                            String receiverId = jsonObject.optString("receiverId");
                            String receiverName = jsonObject.optString("receiverName");
                            long timestamp = jsonObject.optLong("timestamp");
                            processSendAssistCallRequestMsg(receiverId, receiverName, timestamp );
                        }
                    } catch (JSONException e) {
                        CustomLog.e("ConferenceSDK", "on_recv_meeting_ctrl_msg e=" + e);
                    }

                }
            });
        }

        @Override
        public void on_video_compose_draw_event(String user_id, boolean enableDraw) {
            if (mainHandler == null) {
                CustomLog.d("ConferenceSDK", "on_video_compose_draw_event() mainHandler == null");
                return;
            }
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    CustomLog.d("ConferenceSDK", "on_video_compose_draw_event user_id=" + user_id+" enable="+enableDraw);
                    // The compose draw flag is stored as 1 for enabled and 0 for disabled.
                    mDataVideoStyle = enableDraw ? 1:0;
                    for (int i = 0; i < mConferenceListenerList.size(); i++) {
                        mConferenceListenerList.get(i).OnDataVideoStyleChange(mDataVideoStyle);
                    }
                }
            });
        }

        @Override
        public void on_live_record_right_change(int live_right, int record_right, int cloud_va_right, int cloud_rec_right) {
            CustomLog.d("ConferenceSDK", "on_live_record_right_change");
        }

        @Override
        public void on_join_guest_change(BCS_JointHost[] cameras, boolean is_set) {

        }

        @Override
        public void on_joint_host_change(final BCS_JointHost[] cdHosts, final boolean isSet) {
            if (mainHandler == null) {
                CustomLog.d("ConferenceSDK", "on_joint_host_change() mainHandler == null");
                return;
            }
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    CustomLog.d("ConferenceSDK", "on_joint_host_change cdHosts = " + Arrays.toString(cdHosts)+" isSet = "+isSet);
                    if (mMeetingInfo == null) {
                        CustomLog.i("ConferenceSDK", "on_joint_host_change mMeetingInfo == null");
                        return;
                    }
                    // Listeners get one call per host entry, even when the entry did not change
                    // mCoHostList.
                    for (BCS_JointHost jointHost : cdHosts) {
                        if (isSet){//设置联席主持人
                            if (!getCoHostList().contains(jointHost.userid)) {
                                mMeetingInfo.mCoHostList.add(jointHost.userid);
                            }
                        }else {//取消联席主持人
                            if (getCoHostList().contains(jointHost.userid)) {
                                mMeetingInfo.mCoHostList.remove(jointHost.userid);
                            }
                        }

                        for (int i = 0; i < mConferenceListenerList.size(); i++) {
                            mConferenceListenerList.get(i).onMeetingCoHostChanged(jointHost.userid,isSet);
                        }
                    }

                }
            });
        }


        @Override
        public void on_stream_desc_change(final String accountId, final int mediaType, CameraCtrlInfo camera_ctrl_info, DeviceCtrlInfo device_ctrl_info, final boolean enableDraw) {
            if (mainHandler == null) {
                CustomLog.d("ConferenceSDK", "on_stream_desc_change() mainHandler == null");
                return;
            }
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    CustomLog.d("ConferenceSDK", "on_stream_desc_change accountId=" + accountId+" mediaType="+mediaType+" camera_ctrl_info="+camera_ctrl_info+" device_ctrl_info="+device_ctrl_info
                            +" enableDraw="+enableDraw);
                    BTUserInfo btUserInfo = participantInfoMap.get(accountId);
                    if (btUserInfo != null)
                    {
                        CustomLog.d("ConferenceSDK", "on_stream_desc_change cameraControlMediaType=" + btUserInfo.cameraControlMediaType+" mediaType="+MediaTypeConvert.convertOuterMediaType(mediaType));
                        // The incoming type is converted, then compared first with the
                        // camera-control type and then with the simulation-control type. If it
                        // matches neither, nothing is updated and no listener is called.
                        if (MediaTypeConvert.convertOuterMediaType(mediaType) == btUserInfo.cameraControlMediaType){
                            if (camera_ctrl_info != null){
                                btUserInfo.cameraControlStatus = camera_ctrl_info.ctrl_status;
                                btUserInfo.cameraControlAccount = camera_ctrl_info.remote_user;
                                btUserInfo.cameraControlMediaType = MediaTypeConvert.convertOuterMediaType(mediaType);
                                for (int i = 0; i < mConferenceListenerList.size(); i++) {
                                    mConferenceListenerList.get(i).onUserCameraControlStatusChanged(accountId,camera_ctrl_info.ctrl_status,camera_ctrl_info.remote_user);
                                }
                            }else {
                                // A missing control info means control was released, so status is
                                // reset to 0 and the account to an empty string, and listeners are
                                // told the same.
                                btUserInfo.cameraControlStatus = 0;
                                btUserInfo.cameraControlAccount = "";
                                btUserInfo.cameraControlMediaType = MediaTypeConvert.convertOuterMediaType(mediaType);
                                for (int i = 0; i < mConferenceListenerList.size(); i++) {
                                    mConferenceListenerList.get(i).onUserCameraControlStatusChanged(accountId,0,"");
                                }
                            }

                        }else if (MediaTypeConvert.convertOuterMediaType(mediaType) == btUserInfo.simulationControlMediaType){
                            if (device_ctrl_info != null){
                                btUserInfo.simulationControlStatus = (device_ctrl_info.remote_session ? 1 : 0);
                                btUserInfo.simulationControlAccount = (device_ctrl_info.remote_user);
                                btUserInfo.simulationControlMediaType = MediaTypeConvert.convertOuterMediaType(device_ctrl_info.type);
                                for (int i = 0; i < mConferenceListenerList.size(); i++) {
                                    mConferenceListenerList.get(i).onUserSimulationControlStatusChanged(accountId,(device_ctrl_info.remote_session ? 1 : 0),device_ctrl_info.remote_user);
                                }
                            }else {
                                btUserInfo.simulationControlStatus = 0;
                                btUserInfo.simulationControlAccount = "";
                                btUserInfo.simulationControlMediaType = MediaTypeConvert.convertOuterMediaType(mediaType);
                                for (int i = 0; i < mConferenceListenerList.size(); i++) {
                                    mConferenceListenerList.get(i).onUserSimulationControlStatusChanged(accountId,0,"");
                                }
                            }

                        }
                    }else {
                        CustomLog.d("ConferenceSDK", "on_stream_desc_change userInfo == null");
                    }

                }
            });

        }

        @Override
        public void on_start_remote_ctrl_req(String remoteId, int media_type, String msgData) {
            CustomLog.d("ConferenceSDK", "on_start_remote_ctrl_req");
        }

        @Override
        public void on_start_remote_ctrl_resp(int result, String remoteId, int remote_handlerId, int errCode, String msg_data, int media_type) {
            CustomLog.d("ConferenceSDK", "on_start_remote_ctrl_resp remote_id"+remoteId +" msg_data="+msg_data
                    +" type="+errCode +" ctrlType="+remote_handlerId+" ctrl_version="+media_type);
        }

        @Override
        public void on_stop_remote_ctrl_req(String reason, String remote_id, int media_type) {
            CustomLog.d("ConferenceSDK", "on_stop_remote_ctrl_req reason="+reason+" remote_id="+remote_id+" ctrlType="+media_type);
        }

        @Override
        public void on_cancel_remote_ctrl_req(String remoteId, int mediaType) {
            CustomLog.d("ConferenceSDK", "on_cancel_remote_ctrl_req");
        }

        @Override
        public void on_cloud_recording_event(String meetingId, int status, String ext) {
            if (mainHandler == null) {
                CustomLog.d("ConferenceSDK", "on_cloud_recording_event() mainHandler == null");
                return;
            }
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    CustomLog.d("ConferenceSDK", "on_cloud_recording_event status=" + status);
                    int recordStatus = 2;
                    // Status 0 means recording is on (1). Any other value is treated as paused
                    // (2).
                    if (status == 0) {//开启录制
                        recordStatus = 1;
                        if (mMeetingInfo != null) {
                            mMeetingInfo.mRecordStatus = 1;
                        }
                    } else {//暂停录制
                        recordStatus = 2;
                        if (mMeetingInfo != null) {
                            mMeetingInfo.mRecordStatus = 2;
                        }
                    }
                    for (int i = 0; i < mConferenceListenerList.size(); i++) {
                        mConferenceListenerList.get(i).onMeetingRecordStatusChanged(recordStatus);
                    }
                }
            });
        }

        @Override
        public void on_cloud_live_stream_event(String meetingId, int status) {
            if (mainHandler == null) {
                CustomLog.d("ConferenceSDK", "on_cloud_live_stream_event() mainHandler == null");
                return;
            }
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    CustomLog.d("ConferenceSDK", "on_cloud_live_stream_event status=" + status);
                    int liveStatus = 2;
                    // Status 0 means live is on (1). Any other value is treated as off (2).
                    // on_local_live_stream_event below uses the same mapping.
                    if (status == 0) {
                        liveStatus = 1;
                        if (mMeetingInfo != null) {
                            mMeetingInfo.mLiveStatus = 1;
                        }
                    } else {
                        liveStatus = 2;
                        if (mMeetingInfo != null) {
                            mMeetingInfo.mLiveStatus = 2;
                        }
                    }

                    for (int i = 0; i < mConferenceListenerList.size(); i++) {
                        mConferenceListenerList.get(i).onMeetingLiveStatusChanged(liveStatus);
                    }
                }
            });
        }

        @Override
        public void on_local_live_stream_event(String meetingId, String url, int status) {
            if (mainHandler == null) {
                CustomLog.d("ConferenceSDK", "on_local_live_stream_event() mainHandler == null");
                return;
            }
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    CustomLog.d("ConferenceSDK", "on_local_live_stream_event status=" + status);
                    int liveStatus = 2;
                    if (status == 0) {//开启直播
                        liveStatus = 1;
                        if (mMeetingInfo != null) {
                            mMeetingInfo.mLiveStatus = 1;
                        }
                    } else {//暂停直播
                        liveStatus = 2;
                        if (mMeetingInfo != null) {
                            mMeetingInfo.mLiveStatus = 2;
                        }
                    }

                    for (int i = 0; i < mConferenceListenerList.size(); i++) {
                        mConferenceListenerList.get(i).onMeetingLiveStatusChanged(liveStatus);
                    }
                }
            });
        }

        @Override
        public void on_record_fragmentation_event(boolean success) {
            CustomLog.d("ConferenceSDK", "on_record_fragmentation_event");
        }

        @Override
        public void on_video_param_change(String user, int media_type, final BCS_VideoEncParam value, int mode) {
            CustomLog.d("ConferenceSDK", "on_video_param_change:: user" + user + " type:" + media_type + " width: " +
                    value.m_width + " height: " + value.m_height );
            // This runs on the calling thread. After conversion, type 1 updates the camera
            // parameters, 3 the main document parameters and 5 the second document parameters. Any
            // other type is ignored.
            final SpeakerInfo speakerInfo = getSpeakerInfoById(user);
            if (speakerInfo != null){
                int type = MediaTypeConvert.convertOuterMediaType(media_type);
                VideoParameter param = Converter.convert(value);
                if (type == 1)
                    speakerInfo.setVideoParam(param);
                else if (type == 3)
                    speakerInfo.setDocVideoParam(param);
                else if (type == 5)
                    speakerInfo.setDocVideoParam2(param);
            }
        }

        @Override
        public void on_audio_db(String user, int media_type, boolean high_energy) {
            CustomLog.d("ConferenceSDK", "on_audio_db");
        }

        @Override
        public void on_local_net_status(BCS_NetStatusEX total, BCS_NetStatusEX upload, BCS_NetStatusEX download) {
            if (mainHandler == null) {
                CustomLog.d("ConferenceSDK", "on_local_net_status() mainHandler == null");
                return;
            }
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    CustomLog.d("ConferenceSDK", "on_local_net_status total = " + total.toString());
                    CustomLog.d("ConferenceSDK", "on_local_net_status upload = " + upload.toString());
                    CustomLog.d("ConferenceSDK", "on_local_net_status download = " + download.toString());
                    for (ConferenceListener conferenceListener : mConferenceListenerList) {
                        // Relay states are reported on fixed channels: 0 for local upload, 1 for
                        // local download, and 3 for the remote user's status in
                        // on_remote_net_status.
                        conferenceListener.onRelayConnectStateChanged(0, upload.sts);
                        conferenceListener.onRelayConnectStateChanged(1, download.sts);
                    }
                }
            });
        }

        @Override
        public void on_remote_net_status(final String user, final BCS_NetStatusEX netstatus) {
            if (mainHandler == null) {
                CustomLog.d("ConferenceSDK", "on_remote_net_status() mainHandler == null");
                return;
            }
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    CustomLog.d("ConferenceSDK", "on_remote_net_status user = " + user + " status = " + String.valueOf(netstatus));
                    for (ConferenceListener conferenceListener : mConferenceListenerList) {
                        conferenceListener.onRelayConnectStateChanged(3, netstatus.sts);
                    }
                }
            });
        }

        @Override
        public void onVoiceActivateEvent(String meetingID, String[] activateUsers) {
            if (mainHandler == null) {
                CustomLog.d("ConferenceSDK", "onVoiceActivateEvent() mainHandler == null");
                return;
            }
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    CustomLog.d("ConferenceSDK", "onVoiceActivateEvent meetingId = " + meetingID+"activateUsers = "+Arrays.toString(activateUsers));
                    for (int i = 0; i < mConferenceListenerList.size(); i++) {
                        mConferenceListenerList.get(i).onSpeakerIdChanged(activateUsers[0]);
                    }
                }
            });
        }

        @Override
        public void on_recv_syn_mouse_trail(String remote_id, String mouse_trail) {
            CustomLog.d("ConferenceSDK", "on_recv_syn_mouse_trail: remote_id=" + remote_id + ", msg=" + mouse_trail);
        }

        @Override
        public void on_stream_net_level(String accountId, int mediaType, boolean isRemote, int state, int reason) {
            CustomLog.i("ConferenceSDK","on_stream_net_level, accountId = "+accountId+", type = "+mediaType
                    +", is_remote = "+isRemote+", level = "+state+", reason = "+reason );
            if (mainHandler != null)
            {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        for (int i = 0; i < mConferenceListenerList.size(); i++) {
                            mConferenceListenerList.get(i).onStreamNetLevelChanged(accountId, mediaType, isRemote,state,reason);
                        }
                    }
                });
            }
            else
            {
                CustomLog.i("ConferenceSDK","on_stream_net_level mainHandler == null");
            }
        }

        @Override
        public void on_local_record_stream_event(String meetingId, String url, int errCode) {
            CustomLog.d("ConferenceSDK", "on_local_record_stream_event: errorCode=" + errCode);
            if (mainHandler!= null)
            {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        for (int i = 0; i < mConferenceListenerList.size(); i++) {
                            mConferenceListenerList.get(i).onLocalRecordError(errCode);
                        }
                    }
                });
            }
            else
            {
                CustomLog.i("ConferenceSDK","on_local_record_stream_event mainHandler == null");
            }
        }

        @Override
        public void on_screen_sharing_error(int errCode, String error_info) {
            CustomLog.d("ConferenceSDK", "on_screen_sharing_error: errorCode=" + errCode);
            if (mainHandler!= null)
            {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        for (int i = 0; i < mConferenceListenerList.size(); i++) {
                            mConferenceListenerList.get(i).onScreenShareError(errCode, error_info);
                        }
                    }
                });
            }
            else
            {
                CustomLog.i("ConferenceSDK","on_screen_sharing_error mainHandler == null");
            }
        }

        @Override
        public void on_meeting_custom_params_change(String meeting_id, final BCS_KeyValueInfo[] param_array) {
            CustomLog.d("ConferenceSDK", "on_meeting_custom_params_change");
            // A null or empty array is ignored without touching mainHandler.
            if (param_array != null && param_array.length >0 ){
                if (mainHandler!= null)
                {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            for (int i=0; i<param_array.length; i++) {
                                BCS_KeyValueInfo kv_info = param_array[i];
                                String key = new String(kv_info.m_key);
                                CustomLog.d("ConferenceSDK", "on_meeting_custom_params_change key="+key);
                                // Only keys containing "SingleRecordErr" are handled. Their value
                                // must be JSON with "reason" and "msg", and unparseable JSON is
                                // logged and skipped.
                                if (!TextUtils.isEmpty(key) && key.contains("SingleRecordErr")){
                                    String value = new String(kv_info.m_value);
                                    if (TextUtils.isEmpty(value)){
                                        CustomLog.d("ConferenceSDK", "on_meeting_custom_params_change value 为空 不处理");
                                        return;
                                    }

                                    JSONObject jsonObject = null;
                                    try {
                                        jsonObject = new JSONObject(value);
                                        int reason = jsonObject.optInt("reason");
                                        final String msg = jsonObject.optString("msg");
                                        CustomLog.d("ConferenceSDK", "on_meeting_custom_params_change reason="+reason+" msg="+msg);
                                        for (int j = 0; j < mConferenceListenerList.size(); j++) {
                                            mConferenceListenerList.get(j).onMPURecordError(reason, msg);
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }

                            }
                        }
                    });
                }
            }
        }

        @Override
        public void on_audio_frame_pcm(String meeting_id, final String user_id, int mediatype, final byte[] pcmFrame, final int channels, final int sampleRate, final int bitPer) {
            CustomLog.d("ConferenceSDK", "on_audio_frame_pcm");
            if (mainHandler != null)
            {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        for (int i = 0; i < mConferenceListenerList.size(); i++) {
                            // Listeners receive sampleRate before channels, the reverse of the
                            // order in this callback's parameters. The pcmFrame array is handed
                            // over as it is.
                            mConferenceListenerList.get(i).OnReceiveAudioData(user_id, pcmFrame, sampleRate, channels, bitPer);
                        }
                    }
                });
            }
        }

        @Override
        public void on_usb_device_status(final String devName, final int type, final int status) {
            //USB设备状态回调
            CustomLog.d("ConferenceSDK", "on_usb_device_status devName = " +devName + ", type = "+type + ", status = "+status);

            if (mainHandler != null)
            {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mUsbDeviceListenerList != null)
                        {
                            for (int i = 0; i < mUsbDeviceListenerList.size(); i++) {
                                if (mUsbDeviceListenerList.get(i) == null)
                                    continue;
                                // Status 1 to 5 maps to attach, detach, connect, disconnect and
                                // cancel. Other values are ignored, and null entries in the list
                                // are skipped.
                                switch (status)
                                {
                                    case 1: //设备连上
                                        mUsbDeviceListenerList.get(i).onAttach(devName, type);
                                        break;
                                    case 2: //设备断开
                                        mUsbDeviceListenerList.get(i).onDettach(devName, type);
                                        break;
                                    case 3: //设备正常启动
                                        mUsbDeviceListenerList.get(i).onConnect(devName, type);
                                        break;
                                    case 4: //设备意外停止
                                        mUsbDeviceListenerList.get(i).onDisconnect(devName, type);
                                        break;
                                    case 5: //取消
                                        mUsbDeviceListenerList.get(i).onCancel(devName, type);
                                        break;
                                    default:
                                        break;
                                }
                            }
                        }
                    }
                });
            }
            else
            {
                CustomLog.d("ConferenceSDK","on_usb_device_status mainHandler == null");
            }
        }

        @Override
        public void on_web_app_plugin_msg(final String type, final String app, final String id, final String title, final int status, final String url, final String secretKey) {
            CustomLog.d("ConferenceSDK", "on_web_app_plugin_msg type = " + type +
                    ", app = " + app + ", id = " + id +
                    ", title = " + title + ", status = " + status +
                    ", url = " + url);
            if (mainHandler != null)
            {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        for (int i = 0; i < mConferenceListenerList.size(); i++) {
                            mConferenceListenerList.get(i).onWebAppPluginMsg(type, app, id, title, status, url, secretKey);
                        }
                    }
                });
            }
            else
            {
                CustomLog.d("ConferenceSDK","on_web_app_plugin_msg mainHandler == null");
            }
        }

        @Override
        public void OnTranslationDataNotify(String deviceName, BCS_TranslationInfo translationInfo) {

        }

        @Override
        public void OnShowSubtitlesStatusChange(String deviceName, boolean isShow) {

        }

        @Override
        public void on_qc_speak_status(String deviceName, int status) {

        }

        @Override
        public void onMeetingPreInviteStateChange(int state) {

        }

        @Override
        public void onReceiveCameraCtrlResp(int result, int ctrl_type) {

        }

        @Override
        public void onMeetingMixComStateChange(int state) {

        }
    };

    private boolean needStopRenderPolling = true; //标志是否继续进入停止渲染轮询线程

    RemoteCtrlListener mRemoteCtrlListener = new RemoteCtrlListener() {

        @Override
        public void onReceiveCameraCtrlResp(final int result, final long contextId) {
            if (mainHandler == null) {
                CustomLog.d("ConferenceSDK", "onReceiveCameraCtrlResp() mainHandler == null");
                return;
            }
            //摄像头控制结果响应
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    CustomLog.d("ConferenceSDK", "onReceiveCameraCtrlResp: result=" + result + ", contextId=" + contextId);
                    for (int i = 0; i < mConferenceListenerList.size(); i++) {
                        mConferenceListenerList.get(i).onReceiveCameraCtrlResp(result, contextId);
                    }
                }
            });
        }

        @Override
        public void onCameraCtrlStopped(int result, String data) {
            if (mainHandler == null) {
                CustomLog.d("ConferenceSDK", "onCameraCtrlStopped() mainHandler == null");
                return;
            }
            //摄像头控制被迫停止
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    CustomLog.d("ConferenceSDK", "onCameraCtrlStopped: result=" + result + ", reason=" + data);
                    for (int i = 0; i < mConferenceListenerList.size(); i++) {
                        // Listeners always receive 0 as the result. The received result is only
                        // written to the log.
                        mConferenceListenerList.get(i).onCameraCtrlStopped(0, data);
                    }
                }
            });

        }

        @Override
        public void onStartRemoteCtrlResp(final List<PtzInfo> ptzInfoList, final int ret) {
            if (mainHandler == null) {
                CustomLog.d("ConferenceSDK", "onStartRemoteCtrlResp() mainHandler == null");
                return;
            }
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    CustomLog.d("ConferenceSDK", "onStartRemoteCtrlResp: ptzInfoList=" + ptzInfoList.toString());
                    if (mGetPtzInfoListener != null){
                        // A non-empty list counts as success. An empty or null list reports ret
                        // through onFailed.
                        if (ptzInfoList != null && ptzInfoList.size() > 0){
                            mGetPtzInfoListener.onSuccess(ptzInfoList);
                        }else {
                            mGetPtzInfoListener.onFailed(ret);
                        }
                    }
                }
            });
        }

        @Override
        public void onComposeSourceResp(final List<VideoDeviceInfo> videoDeviceInfoList,final List<ComposeInfo> composeInfoList) {
            CustomLog.d("ConferenceSDK", "onComposeSourceResp: ");
            if (mainHandler != null)
            {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Only a success path exists here, and nothing is reported while
                        // getShareDevicesListener is null.
                        if (getShareDevicesListener != null){
                            getShareDevicesListener.onSuccess(videoDeviceInfoList,composeInfoList);
                        }
                    }
                });
            }else {
                CustomLog.d("ConferenceSDK", "onComposeSourceResp: mainHandler == null");
            }
        }

        @Override
        public void onComposeShareOperationResp(int ret, int composeShareTypeResp) {
            CustomLog.d("ConferenceSDK", "onComposeShareOperationResp ret=" + ret+ " composeShareTypeResp=" +  composeShareTypeResp);
            // This response is not posted to mainHandler, so composeShareOperationListener runs on
            // the calling thread. Any nonzero ret becomes onFailed(-1, ...), and the original ret
            // is not passed on.
            if(ret != 0) {
                composeShareOperationListener.onFailed(-1, "对方设备不支持！");
            }else {
                composeShareOperationListener.onSuccess(Converter.bcs2ComposeShareType(composeShareTypeResp));
            }
        }

        @Override
        public void onGetSafeSettingResp(final String remote_id,final SafeSeetingResp safeSeetingResp) {
            CustomLog.d("ConferenceSDK", "onGetSafeSettingResp remote_id = " + remote_id);

            if (mainHandler != null)
            {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (getSafeSettingListener != null){
                            if (safeSeetingResp != null){
                                CustomLog.d("ConferenceSDK", "onGetSafeSettingResp m_compose_source = " + safeSeetingResp.m_compose_source + ", m_cs_layout = " + safeSeetingResp.m_cs_layout);
                                // When m_compose_source is off, both permissions are false. When
                                // it is on, compose source is allowed for everyone if
                                // m_permit_all_trace is set, or else only if this account appears
                                // in m_specify_members. A null response reports onFailed instead.
                                if (safeSeetingResp.m_compose_source){
                                    boolean isComposeSourceEnbale = false;
                                    boolean isCsLayoutEnbale = false;
                                    if (safeSeetingResp.m_permit_all_trace){
                                        isComposeSourceEnbale = true;
                                    }else if (safeSeetingResp.m_specify_member_trace && safeSeetingResp.m_specify_members != null){
                                        // An entry "FFFFFFFF" in the member list grants access
                                        // only when this account is the current admin in
                                        // mMeetingInfo. A direct id match grants access regardless
                                        // of role.
                                        for (int i = 0; i < safeSeetingResp.m_specify_members.length; i++) {
                                            if (mAccountId.equals(safeSeetingResp.m_specify_members[i])){
                                                isComposeSourceEnbale = true;
                                                break;
                                            }else if (safeSeetingResp.m_specify_members[i].equals("FFFFFFFF")){
                                                //主持人也加入白名单
                                                if (mMeetingInfo != null && mAccountId.equals(mMeetingInfo.adminId)){
                                                    isComposeSourceEnbale = true;
                                                    break;
                                                }
                                            }
                                        }
                                    }

                                    //未设置布局或允许所有人时可用
                                    if (safeSeetingResp.m_cs_layout == 0 || safeSeetingResp.m_permit_all_trace){
                                        // The layout permission is also granted when m_cs_layout
                                        // is 0. For example, with m_cs_layout 0 and this account
                                        // missing from the members, the result is (false, true)
                                        // unless permit-all is set.
                                        isCsLayoutEnbale = true;
                                    }else if (safeSeetingResp.m_specify_member_trace && safeSeetingResp.m_specify_members != null){
                                        for (int i = 0; i < safeSeetingResp.m_specify_members.length; i++) {
                                            if (mAccountId.equals(safeSeetingResp.m_specify_members[i])){
                                                isCsLayoutEnbale = true;
                                                break;
                                            }else if (safeSeetingResp.m_specify_members[i].equals("FFFFFFFF")){
                                                //主持人也加入白名单
                                                if (mMeetingInfo != null && mAccountId.equals(mMeetingInfo.adminId)){
                                                    isCsLayoutEnbale = true;
                                                    break;
                                                }
                                            }
                                        }
                                    }

                                    getSafeSettingListener.onSuccess(isComposeSourceEnbale,isCsLayoutEnbale);
                                }else {
                                    getSafeSettingListener.onSuccess(false,false);
                                }

                            }else {
                                getSafeSettingListener.onFailed(-1,"获取安全设置失败");
                            }
                        }
                    }
                });
            }else {
                CustomLog.d("ConferenceSDK", "onComposeSourceResp: mainHandler == null");
            }
        }
    };

    private long lastTime = 0L;

    /**
     * Samples are written only while mCpuMemInfo exists. Earlier samples are not kept.
     */
    private final SystemInfoManager.CpuMemInfoListener cpuMemInfoListener = new SystemInfoManager.CpuMemInfoListener() {
        @Override
        public void cpuInfo(int curProcessCpuUsePercent, int totalCpuUsePercent) {
            if (mCpuMemInfo != null) {
                mCpuMemInfo.curProcessCpuUsePercent = curProcessCpuUsePercent;
                mCpuMemInfo.totalCpuUsePercent = totalCpuUsePercent;
            }
        }

        @Override
        public void memInfo(int curProcessUseMem, int curProcessUseMemPercent, int totalUseMem, int totalUseMemPercent) {
            if (mCpuMemInfo != null) {
                mCpuMemInfo.curProcessUseMem = curProcessUseMem;
                mCpuMemInfo.curProcessUseMemPercent = curProcessUseMemPercent;
                mCpuMemInfo.totalUseMem = totalUseMem;
                mCpuMemInfo.totalUseMemPercent = totalUseMemPercent;
            }
        }
    };

    /**
     * Flow samples are dropped while mNetFlowInfo is null, and each sample overwrites the last
     * one.
     */
    private final SystemInfoManager.NetFlowListener netFlowListener = new SystemInfoManager.NetFlowListener() {
        @Override
        public void netFlow(boolean canReadFlowInfo, double uploadFlowSpeed, double downloadFlowSpeed) {
            if (mNetFlowInfo != null) {
                mNetFlowInfo.canReadFlowInfo = canReadFlowInfo;
                mNetFlowInfo.uploadFlowSpeed = uploadFlowSpeed;
                mNetFlowInfo.downloadFlowSpeed = downloadFlowSpeed;
            }
        }
    };

    // What the peer-to-peer agent receives: handshake request/answer, connect-meeting-room
    // request/answer (parseConnectMeetingId ignores any other cmdID).
    private final HostAgentControl.HostAgentListener mP2PConnectListener = new HostAgentControl.HostAgentListener() {
        @Override
        public void onOperationSuc(Object obj) {
            CustomLog.d("ConferenceSDK", "P2P onOperationSuc " + obj);
        }

        @Override
        public void onOperationFail(Object obj) {
            CustomLog.e("ConferenceSDK", "P2P onOperationFail " + obj);
        }

        @Override
        public void onReceiveData(String accountId, String data) {
            int cmdID = -1;
            try {
                cmdID = new JSONObject(data).optInt("cmdID", -1);
            } catch (JSONException e) {
                CustomLog.e("ConferenceSDK", "P2P onReceiveData e=" + e);
            }
            if (cmdID == Constants.HANDSHAKE_REQUEST) {
                processHandShakeRequestMsg(accountId, data);
            } else if (cmdID == Constants.HANDSHAKE_RESP) {
                processHandShakeRespMsg(accountId, data);
            } else {
                parseConnectMeetingId(data);
            }
        }
    };

    //连接会议室失败回调
    private final Runnable mConnectRunnable = new Runnable() {
        @Override
        public void run() {
            // This reports connection failure code -2 when run. It does nothing if no connect
            // listener is set.
            if (mConnectMeetingRoomListener != null) {
                mConnectMeetingRoomListener.onFailed(-2);
            }
        }
    };

    private boolean mHeadCameraConnect = false;
    private String mHeadCameraName = "";
    public ConferenceSDK(Context applicationContext,String logRootDir){
        //初始化SDK配置时，先设置日志路径
        this.mApplicationContext = applicationContext;
        this.logRootDir = logRootDir;
        // Logging is set up before anything else so that the constructor's own log lines go into
        // the file. With no context, no file logging is started.
        if (applicationContext != null){
            String path = getFilePathExt(applicationContext, logRootDir, "jmeetingsdk");
            // At most 100 log files are kept.
            LogcatFileManager.getInstance().setLimitFileCounts(100);
            LogcatFileManager.getInstance().setAbsLogDir(path);
            LogcatFileManager.getInstance().start("ConferenceSDK");

            CustomLog.d("ConferenceSDK", "LogRootDir=" + path);
        }
        CustomLog.i("ConferenceSDK","构造 ConferenceSDK, version =" + VERSION_NAME);
        // 校验版本升级
        checkAppUpdate();

        // arm64-v8a sets type 2 and armeabi-v7a sets type 1. Any other or empty ABI keeps the
        // default of 2.
        String abi = Build.CPU_ABI;
        CustomLog.d("ConferenceSDK", "构造 ConferenceSDK, CPU_ABI = " + abi);
        if (!TextUtils.isEmpty(abi)){
            if ("arm64-v8a".equals(abi)){
                mDeviceArmType = 2;
            }else if("armeabi-v7a".equals(abi)){
                mDeviceArmType = 1;
            }
        }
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
            mainHandler.removeCallbacksAndMessages(null);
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
            String stpMultiPathMap = dnsInfoV2.optString("StpMultiPathMap");
            String recverIPMapConfig = dnsInfoV2.optString("ReceiverIPMap");
            String recverIPMultiPathMap = dnsInfoV2.optString("RecverIPMultiPathMap");
            String relayWhiteList = dnsInfoV2.optString("RelayWhiteList");
            String logUploadAccUrl = dnsInfoV2.optString("logUploadAccUrl");
            CustomLog.i("ConferenceSDK", "analyseHttpDNSInfo type =" + type
                    + ", stprcAccUrl =" + stprcAccUrl + ", hostIpMap =" + hostIpMapConfig
                    + ", hostIpMultiPathMap =" + hostIpMultiPathMap
                    + ", stpProxyMap =" + stpProxyMapConfig
                    + ", stpMultiPathMap =" + stpMultiPathMap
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
                SettingData.getInstance().StpMultiPathMap = stpMultiPathMap;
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
                mJoinMeetingListener.onFailed(Constants.ERR_JOIN_MEETING_FAIL, "加入会议失败");
                mJoinMeetingListener = null;
            }
            reportAbnormalInfoAction(MeetingEventConstant.ACTION_JOIN_MEETING, MeetingEventConstant.EVENT_TYPE_ERROR, Constants.ERR_JOIN_MEETING_FAIL, "加入会议失败");
            return;
        }


        ContextUtils.setActivity(mActivityContext);

        if (null == mConferenceService) {
            mIsJoinMeeting = false;
            if (null != mJoinMeetingListener) {
                mJoinMeetingListener.onFailed(Constants.ERR_JOIN_MEETING_FAIL, "加入会议失败");
                mJoinMeetingListener = null;
            }
            reportAbnormalInfoAction(MeetingEventConstant.ACTION_JOIN_MEETING, MeetingEventConstant.EVENT_TYPE_ERROR, Constants.ERR_JOIN_MEETING_FAIL, "加入会议失败");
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
        SucErrListener joinListener = new SucErrListener() {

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
                            case BCS_ErrorCode.BCS_STATUS_PARTENMAX:
                                errStr = "超过最大参会方数限制";
                                break;
                                case BCS_ErrorCode.BCS_STATUS_DIFF_ENTERPRISE:
                                    errStr = "当前会议仅允许本企业人员入会，您暂无参会权限。";
                                    break;
                                case BCS_ErrorCode.BCS_STATUS_UNINVITED:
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
        mConferenceService.joinMeeting(String.valueOf(meetingId), joinMeetingParam, joinListener, mAccessToken);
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

        if (type == Constants.CAMERA_BACK) { // 后置摄像头
            mCurrentCameraName = "CameraBack";
            cameraIndex = 0;
        } else if (type == Constants.CAMERA_FRONT) { // 前置摄像头
            mCurrentCameraName = "CameraFront";
            cameraIndex = 1;
        } else if (type == Constants.CAMERA_UVC) { // USB摄像头
            mCurrentCameraName = "CameraUVC";
            cameraIndex = 2;
        } else if (type == Constants.CAMERA_HEAD) { // 头部摄像头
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

    /**
     * A null or empty URL is ignored, so a missing value never overwrites the stored RC_URL. The
     * write goes to the shared SettingData singleton, so every reader of RC_URL sees it.
     */
    private void setSTPRCUrl(String rcUrl) {
        CustomLog.i("ConferenceSDK", "setSTPRCUrl(), rcUrl =" + rcUrl);
        if (TextUtils.isEmpty(rcUrl)) {
            return;
        }
        if (!rcUrl.equals(SettingData.getInstance().RC_URL)) {
            CustomLog.i("ConferenceSDK", "获取的真实的RC地址与SettingData中保存的RC地址不一致，更新保存的RC地址，并初始化HostAgent");
            SettingData.getInstance().RC_URL = rcUrl;
        } else {
            CustomLog.i("ConferenceSDK", "获取的真实的RC地址与SettingData中保存的RC地址一致，不作处理");
        }
    }

    /**
     * 设置摄像头视频采集模式
     *
     * @param videoMode 1 高清模式（1080P） 2 标清模式（720P） 3 高速模式（360P） 4 极速模式（180p）
     */
    @Deprecated
    public int setUVCVideoMode(int videoMode) {
        CustomLog.d("ConferenceSDK", "setUVCVideoMode mInitStatus=" + mInitStatus + " mode=" + videoMode);
        // Returns -1 before initialization. After that it returns 0 for any mode, including values
        // outside 1 to 4.
        if (!mInitStatus) {
            return -1;
        }

        // Modes 1 to 4 pick size, fps and bitrate; for example, mode 2 gives 1280x720 at 25 fps
        // with bitrate 1000. Any other mode leaves VideoParameter's defaults untouched.
        VideoParameter videoParameter = new VideoParameter();
        if (videoMode == 1) {
            videoParameter.setCapWidth(1920);
            videoParameter.setCapHeight(1080);
            videoParameter.setCapFps(25);
            videoParameter.setEncBitrate(2000);
        } else if (videoMode == 2) {
            videoParameter.setCapWidth(1280);
            videoParameter.setCapHeight(720);
            videoParameter.setCapFps(25);
            videoParameter.setEncBitrate(1000);
        } else if (videoMode == 3) {
            videoParameter.setCapWidth(640);
            videoParameter.setCapHeight(360);
            videoParameter.setCapFps(15);
            videoParameter.setEncBitrate(400);
        } else if (videoMode == 4) {
            videoParameter.setCapWidth(320);
            videoParameter.setCapHeight(180);
            videoParameter.setCapFps(15);
            videoParameter.setEncBitrate(200);
        }
        return 0;
    }

    /**
     * 设置解码类型
     */
    public void setCodecType(int codecType) {
        CustomLog.d("ConferenceSDK", "setCodecType type=" + codecType);
        // Only 0 is passed through; every other value, negatives included, becomes 2.
        int type = 2;// 默认值
        if (codecType == 0) {
            type = 0;
        }
        // Without a service the type is dropped, not stored, so calling this before the service
        // exists has no later effect.
        if (mConferenceService != null) {
            mConferenceService.setDecodeType(type);
        }
    }

    /**
     * 设置轮询功能标识
     */
    public void setPollFlag(boolean pollFlag) {
        CustomLog.d("ConferenceSDK", "setPollFlag pollFlag=" + pollFlag);
        // Only the flag is stored here; nothing is sent to the service.
        isPollEnable = pollFlag;
    }

    /**
     * 设置字幕和主题开关状态
     */
    public void setCaptionAndThemeState(boolean state) {
        CustomLog.d("ConferenceSDK", "setCaptionAndThemeState state=" + state);
        isCaptionAndThemeEnable = state;
    }

    /**
     * 设置远端视频显示模式
     *
     * @param mode 0、-1、-2，其它值按 0 处理
     */
    public int setRemoteVideoDisplayMode(int mode) {
        CustomLog.d("ConferenceSDK", "setRemoteVideoDisplayMode displayMode=" + mode);
        // Maps 0 to 1, -1 to 9, -2 to 4 and anything else to 1. The result is only stored here,
        // and the method always returns 0.
        if (mode == Constants.FILL_MODE_RAWRATIO_WITHBLACK) {
            mDisplayMode = BCS_DisplayFillMode.BCS_DISPLAY_FILLMODE_RAWRATIO_WITHBLACK;
        } else if (mode == Constants.FILL_MODE_STRETCH) {
            mDisplayMode = BCS_DisplayFillMode.BCS_DISPLAY_FILLMODE_STRECH;
        } else if (mode == Constants.FILL_MODE_RAWRATIO_ZOOM_NOBLACK) {
            mDisplayMode = BCS_DisplayFillMode.BCS_DISPLAY_FILLMODE_RAWRATIO_NOBLACK_MID;
        } else {
            mDisplayMode = BCS_DisplayFillMode.BCS_DISPLAY_FILLMODE_RAWRATIO_WITHBLACK;
        }
        return 0;
    }

    /**
     * 设置水印信息
     */
    public int setMarkInfo(MarkType markType, MarkInfo markInfo) {
        // markInfo must not be null, because the log line calls toString() on it. A null markType
        // stores nothing, and the method still returns 0.
        CustomLog.d("ConferenceSDK", "setMarkInfo markType=" + markType + " markInfo=" + markInfo.toString());
        if (markType == MarkType.TextMark) {
            // Each type keeps only its latest info, so a second call for the same type replaces
            // the first. Storing does not push the mark to the service; handleMarkInfo does that.
            mTextMarkInfo = markInfo;
        } else if (markType == MarkType.TimeMark) {
            mTimeMarkInfo = markInfo;
        } else if (markType == MarkType.PicMark) {
            mPicMarkInfo = markInfo;
        }
        return 0;
    }

    private void handleMarkInfo(MarkType markType, MarkInfo markInfo) {
        // markInfo must not be null here either, because the log line dereferences it.
        CustomLog.d("ConferenceSDK", "handleMarkInfo markType=" + markType + " markInfo=" + markInfo.toString());
        // One BCS_WaterMark carries only the sub-mark that matches markType; the other two fields
        // stay unset.
        BCS_WaterMark bcs_watermark = new BCS_WaterMark();
        if (mConferenceService != null) {
            try {
                if (markType == MarkType.TextMark) {
                    BCS_TextWaterMark bcs_textwatermark = new BCS_TextWaterMark(); //创建内容水印
                    bcs_textwatermark.m_active = true;
                    bcs_textwatermark.m_content = markInfo.content;
                    bcs_textwatermark.m_font = markInfo.font;
                    bcs_textwatermark.m_size = markInfo.size;
                    // The cast narrows the color values to int before they are handed to the
                    // service.
                    bcs_textwatermark.m_color = (int) markInfo.color;
                    bcs_textwatermark.m_bgcolor = (int) markInfo.bgcolor;
                    bcs_textwatermark.m_position = markInfo.position;
                    bcs_textwatermark.m_margin_x = markInfo.margin_x;
                    bcs_textwatermark.m_margin_y = markInfo.margin_y;
                    bcs_watermark.m_textwatermark = bcs_textwatermark;
                }
                if (markType == MarkType.TimeMark) {
                    BCS_TimeWaterMark bcs_timewatermark = new BCS_TimeWaterMark();//创建时间水印
                    bcs_timewatermark.m_active = true;
                    bcs_timewatermark.m_font = markInfo.font;
                    bcs_timewatermark.m_size = markInfo.size;
                    bcs_timewatermark.m_color = (int) markInfo.color;
                    bcs_timewatermark.m_bgcolor = (int) markInfo.bgcolor;
                    bcs_timewatermark.m_position = markInfo.position;
                    bcs_timewatermark.m_margin_x = markInfo.margin_x;
                    bcs_timewatermark.m_margin_y = markInfo.margin_y;
                    bcs_watermark.m_timewatermark = bcs_timewatermark;
                }
                if (markType == MarkType.PicMark) {
                    BCS_ImageWaterMark bcs_imagewartermater = new BCS_ImageWaterMark();//创建图像水印
                    bcs_imagewartermater.m_active = true;
                    bcs_imagewartermater.m_position = markInfo.position;
                    bcs_imagewartermater.m_margin_x = markInfo.margin_x;
                    bcs_imagewartermater.m_margin_y = markInfo.margin_y;
                    bcs_imagewartermater.m_path = markInfo.path;
                    bcs_imagewartermater.m_opacity = markInfo.opacity;
                    bcs_imagewartermater.m_scale = markInfo.scale;
                    bcs_watermark.m_imagewartermater = bcs_imagewartermater;
                }
            } catch (Exception e) {
                // The exception is only logged. add_water_mark below still runs with whatever was
                // filled in before it.
                CustomLog.e("ConferenceSDK", "setMarkInfo error e=" + e);
            }
            // Called once per call for a single mark type. If markType matches none of the three,
            // an empty watermark is still passed.
            mConferenceService.add_water_mark(1, bcs_watermark);
        }
    }

    /**
     * 设置屏幕方向
     *
     * @param rotation 角度
     */
    public int setRotation(int rotation) {
        CustomLog.d("ConferenceSDK", "setRotation rotation=" + rotation);
        JSONObject paramObj = new JSONObject();
        try {
            // JSONObject.put with a non-null key does not throw, so the catch is not reached with
            // these constants.
            paramObj.put("eventId", 16);
            paramObj.put("orientation", rotation);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The rotation is not stored. Without a service it is lost, but 0 is still returned.
        if (mConferenceService != null) {
            mConferenceService.set_global_param(12, paramObj.toString());
        }
        return 0;
    }

    /**
     * 设置当前的布局状态
     *
     * @param adaptState 布局状态 true 为自适应
     */
    public int setCurrentAdaptState(boolean adaptState) {
        CustomLog.d("ConferenceSDK", "setCurrentAdaptState adaptState=" + adaptState);
        if (mConferenceService != null) {
            mConferenceService.set_auto_ajust_enable_status(adaptState);
        }
        // The state is stored even when there is no service. mAdaptState therefore reflects the
        // caller's last request, not what the service accepted.
        mAdaptState = adaptState;
        return 0;
    }

    /**
     * 主持人切换会议模式
     */
    public int masterChangeMeetingMode(final int meetingStyle, final MasterChangeMeetingModeListener masterChangeMeetingModeListener) {
        CustomLog.d("ConferenceSDK", "masterChangeMeetingMode mInitStatus=" + mInitStatus
                + " meetingStyle=" + meetingStyle);
        // -1 means not initialized or no service, and then no listener is ever called. Otherwise
        // the synchronous result goes through handleReturnValue, and the listener fires later from
        // the service callback.
        if (!mInitStatus || mConferenceService == null) {
            return -1;
        }
        int ret = mConferenceService.masterChangeMeetingMode(meetingStyle, new SucErrListener() {
            @Override
            public void onSuccess() {
                // If mainHandler is null, the listener never hears of the result.
                if (mainHandler == null) {
                    CustomLog.d("ConferenceSDK", "masterChangeMeetingMode() onSuccess mainHandler == null");
                    return;
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        CustomLog.i("ConferenceSDK", "masterChangeMeetingMode onSuccess meetingMode = " + meetingStyle);
                        // The listener must not be null; a null one throws on the handler's
                        // thread.
                        masterChangeMeetingModeListener.onSuccess();
                    }
                });
            }

            @Override
            public void onFailed(final int code) {
                if (mainHandler == null) {
                    CustomLog.d("ConferenceSDK", "masterChangeMeetingMode() onFailed mainHandler == null code=" + code);
                    return;
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        CustomLog.i("ConferenceSDK", "masterChangeMeetingMode onFailed code = " + code + " meetingMode = " + meetingStyle);
                        masterChangeMeetingModeListener.onFailed(-2000, "切换模式失败!");
                    }
                });
                // The report runs on the callback thread right away, before the posted listener
                // call, and only when mainHandler is set.
                String errMsg = "切换模式失败";
                reportAbnormalInfoAction(MeetingEventConstant.ACTION_SET_MEETING_MODE, MeetingEventConstant.EVENT_TYPE_ERROR, -2000, errMsg);
            }
        });
        CustomLog.d("ConferenceSDK", "masterChangeMeetingMode ret=" + ret);
        return handleReturnValue(ret);
    }

    /**
     * 主持人操作所有与会人锁定/解锁
     */
    public int masterChangeMeetingLockState(final int lockstatus, final MasterChangeMeetingLockStateListener masterChangeMeetingLockStateListener) {
        CustomLog.d("ConferenceSDK", "masterChangeMeetingLockState mInitStatus=" + mInitStatus
                + " lockstatus=" + lockstatus);
        if (!mInitStatus || mConferenceService == null) {
            return -1;
        }
        int ret = mConferenceService.masterChangeMeetingLockState(lockstatus, new SucErrListener() {
            @Override
            public void onSuccess() {
                if (mainHandler == null) {
                    CustomLog.d("ConferenceSDK", "masterChangeMeetingLockState() onSuccess mainHandler == null");
                    return;
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        CustomLog.i("ConferenceSDK", "masterChangeMeetingLockState onSuccess lockStatus = " + lockstatus);
                        //更新本地会议信息
                        if (mMeetingInfo != null) {
                            // Only 0 counts as unlocked; any other lockstatus records
                            // intentLockInfo as 1.
                            if (lockstatus == 0) {
                                mMeetingInfo.intentLockInfo = 0;
                            } else {
                                mMeetingInfo.intentLockInfo = 1;
                            }
                        } else {
                            CustomLog.i("ConferenceSDK", "masterChangeMeetingLockState mMeetingInfo = null");
                        }
                        // Local meeting info is updated before the listener runs, so onSuccess
                        // sees the new lock state.
                        masterChangeMeetingLockStateListener.onSuccess();
                    }
                });
            }

            @Override
            public void onFailed(final int code) {
                if (mainHandler == null) {
                    CustomLog.d("ConferenceSDK", "masterChangeMeetingLockState() onFailed mainHandler == null code=" + code);
                    return;
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        CustomLog.i("ConferenceSDK", "masterChangeMeetingMode onFailed code = " + code + " lockStatus = " + lockstatus);
                        String errMsg = "";
                        // Here only 1 selects the lock message; every other value, 0 included,
                        // reports an unlock failure.
                        if (lockstatus == 1) {
                            errMsg = "操作加锁失败";
                        } else {
                            errMsg = "操作解锁失败";
                        }
                        masterChangeMeetingLockStateListener.onFailed(-2000, errMsg);
                        // In this method the report runs inside the posted task, on the handler's
                        // thread, after the listener has been told.
                        reportAbnormalInfoAction(MeetingEventConstant.ACTION_LOCK_OR_UNLOCK_MEETING, MeetingEventConstant.EVENT_TYPE_ERROR, -2000, errMsg);
                    }
                });
            }
        });
        CustomLog.d("ConferenceSDK", "masterChangeMeetingLockState ret=" + ret);
        return handleReturnValue(ret);
    }

    /**
     * 主持人指定某人解除禁言，指定某人发言
     */
    public int masterSetUserStartSpeak(final String beSpeakedUserId, String username, final MasterSetUserStartSpeakListener masterSetUserStartSpeakListener) {
        CustomLog.d("ConferenceSDK", "masterSetUserStartSpeak mInitStatus=" + mInitStatus
                + " beSpeakedUserId=" + beSpeakedUserId);
        if (!mInitStatus || mConferenceService == null) {
            return -1;
        }
        int ret = mConferenceService.masterSetUserStartSpeak(beSpeakedUserId, new SucErrListener() {
            @Override
            public void onSuccess() {
                if (mainHandler == null) {
                    CustomLog.d("ConferenceSDK", "masterSetUserStartSpeak() onSuccess mainHandler == null");
                    return;
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        CustomLog.i("ConferenceSDK", "masterSetUserStartSpeak onSuccess beSpeakedUserId = " + beSpeakedUserId);
                        //更新本地会议信息
                        if (mMeetingInfo != null) {
                            // addSpeaker runs before the listener, so onSuccess already sees the
                            // user in the speaker list.
                            mMeetingInfo.addSpeaker(beSpeakedUserId);
                        } else {
                            CustomLog.d("ConferenceSDK", "masterSetUserStartSpeak  mMeetingInfo = null");
                        }
                        masterSetUserStartSpeakListener.onSuccess();
                    }
                });
            }

            @Override
            public void onFailed(final int code) {
                if (mainHandler == null) {
                    CustomLog.d("ConferenceSDK", "masterSetUserStartSpeak() onFailed mainHandler == null code=" + code);
                    return;
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        CustomLog.i("ConferenceSDK", "masterSetUserStartSpeak onFailed code = " + code + " beSpeakedUserId = " + beSpeakedUserId);
                        masterSetUserStartSpeakListener.onFailed(-2000, "指定发言失败");
                    }
                });
                String errMsg = "指定发言失败";
                reportAbnormalInfoAction(MeetingEventConstant.ACTION_SPEAK_ON_OR_OFF, MeetingEventConstant.EVENT_TYPE_ERROR, -2000, errMsg);
            }
        });
        CustomLog.d("ConferenceSDK", "masterSetUserStartSpeak ret=" + ret);
        return handleReturnValue(ret);
    }

    /**
     * 主持人指定某人禁言
     */
    public int masterSetUserStopSpeak(final String beSpeakedUserId, final MasterSetUserStopSpeakListener masterSetUserStopSpeakListener) {
        CustomLog.d("ConferenceSDK", "masterSetUserStopSpeakOnMic mInitStatus=" + mInitStatus
                + " beSpeakedUserId=" + beSpeakedUserId);
        if (!mInitStatus || mConferenceService == null) {
            return -1;
        }
        int ret = mConferenceService.masterSetUserStopSpeakOnMic(beSpeakedUserId, new SucErrListener() {
            @Override
            public void onSuccess() {
                if (mainHandler == null) {
                    CustomLog.d("ConferenceSDK", "masterSetUserStopSpeakOnMic() onSuccess mainHandler == null");
                    return;
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        CustomLog.i("ConferenceSDK", "masterSetUserStopSpeakOnMic onSuccess beSpeakedUserId = " + beSpeakedUserId);
                        // The listener runs before removeSpeaker, so inside onSuccess the local
                        // meeting info still lists the user as a speaker.
                        masterSetUserStopSpeakListener.onSuccess();
                        //更新本地会议信息
                        if (mMeetingInfo != null) {
                            mMeetingInfo.removeSpeaker(beSpeakedUserId);
                        } else {
                            CustomLog.d("ConferenceSDK", "masterSetUserStopSpeak  mMeetingInfo = null");
                        }
                    }
                });
            }

            @Override
            public void onFailed(final int code) {
                if (mainHandler == null) {
                    CustomLog.d("ConferenceSDK", "masterSetUserStopSpeakOnMic() onFailed mainHandler == null code=" + code);
                    return;
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        CustomLog.i("ConferenceSDK", "masterSetUserStopSpeakOnMic onFailed code = " + code + " beSpeakedUserId = " + beSpeakedUserId);
                        masterSetUserStopSpeakListener.onFailed(-2000, "指定取消发言失败");
                    }
                });
                String errMsg = "指定取消发言失败";
                // Uses report code 1012, the same as masterSetUserStartSpeak; only the message
                // tells the two apart.
                reportAbnormalInfoAction(MeetingEventConstant.ACTION_SPEAK_ON_OR_OFF, MeetingEventConstant.EVENT_TYPE_ERROR, -2000, errMsg);
            }
        });
        CustomLog.d("ConferenceSDK", "masterSetUserStopSpeakOnMic ret=" + ret);
        return handleReturnValue(ret);
    }

    /**
     * 踢出会议
     */
    public int masterKickUser(final String beKickedUserId, final MasterKickUserListener masterKickUserListener) {
        CustomLog.d("ConferenceSDK", "masterKickUser mInitStatus=" + mInitStatus + " beKickedUserId=" + beKickedUserId);
        if (!mInitStatus || mConferenceService == null) {
            return -1;
        }
        int ret = mConferenceService.masterKickUser(beKickedUserId, new SucErrListener() {
            @Override
            public void onSuccess() {
                if (mainHandler == null) {
                    CustomLog.d("ConferenceSDK", "masterKickUser() onFailed mainHandler == null");
                    return;
                }
                CustomLog.i("ConferenceSDK", "masterKickUser onSuccess");
                // Kicking changes no local meeting info here; only the listener is told.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        masterKickUserListener.onSuccess();
                    }
                });
            }

            @Override
            public void onFailed(final int code) {
                if (mainHandler == null) {
                    CustomLog.d("ConferenceSDK", "masterKickUser() onFailed mainHandler == null code=" + code);
                    return;
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        CustomLog.i("ConferenceSDK", "masterKickUser onFailed code = " + code);
                        masterKickUserListener.onFailed(-2000, "踢出会议失败");
                    }
                });
                String errMsg = "踢出会议失败";
                reportAbnormalInfoAction(MeetingEventConstant.ACTION_KICK_OUT_FROM_MEETINGROOM, MeetingEventConstant.EVENT_TYPE_ERROR, -2000, errMsg);
            }
        });
        CustomLog.d("ConferenceSDK", "masterKickUser ret=" + ret);
        return handleReturnValue(ret);
    }

    /**
     * Every host action returns -1 at once while this is false. The native service is not called
     * and the listener never fires.
     */
    private boolean mInitStatus = false;

    /**
     * Hands host rights to newMasterId. The returned value is the native call's immediate result
     * mapped by handleReturnValue; the final outcome comes only through the listener.
     */
    public int masterTransferMasterId(String newMasterId, ConferenceSDK.MasterTransferMasterIdListener masterTransferMasterIdListener) {
        CustomLog.d("ConferenceSDK", "masterTransferMasterId mInitStatus=" + mInitStatus + " newMasterId=" + newMasterId);
        // Returning here means no listener callback will ever follow, so callers must treat -1 as
        // the only result.
        if (!mInitStatus || mConferenceService == null) {
            return -1;
        }
        int ret = mConferenceService.masterTransferMasterId(newMasterId, new SucErrListener() {
            @Override
            public void onSuccess() {
                // The check must come before post(), so a null handler skips both the listener and
                // the report below.
                if (mainHandler == null) {
                    CustomLog.d("ConferenceSDK", "masterTransferMasterId onSuccess()  mainHandler == null");
                    return;
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        CustomLog.i("ConferenceSDK", "masterTransferMasterId onSuccess");
                        masterTransferMasterIdListener.onSuccess();
                    }
                });
            }

            @Override
            public void onFailed(int code) {
                if (mainHandler == null) {
                    CustomLog.d("ConferenceSDK", "masterTransferMasterId() onFailed mainHandler == null code=" + code);
                    return;
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        CustomLog.i("ConferenceSDK", "masterTransferMasterId onFailed code = " + code);
                        // The native code is only logged. Callers always see -2000 whatever the
                        // service reported.
                        masterTransferMasterIdListener.onFailed(-2000, "转授主持人失败");
                    }
                });
                // Runs on the thread that delivered onFailed, right after posting, so it may run
                // before the listener's onFailed.
                reportAbnormalInfoAction(MeetingEventConstant.ACTION_TRANSFER_MASTER, MeetingEventConstant.EVENT_TYPE_ERROR, -2000, "转授主持人失败");
            }
        });
        CustomLog.d("ConferenceSDK", "masterTransferMasterId ret=" + ret);
        ret = handleReturnValue(ret);
        return ret;
    }

    /**
     * Asks the service to end the meeting. Unlike most host actions here, a failure is not passed
     * to reportAbnormalInfoAction.
     */
    public int masterAskForEndMeeting(ConferenceSDK.MasterAskForEndMeetingListener masterAskForEndMeetingListener) {
        CustomLog.d("ConferenceSDK", "masterAskForEndMeeting mInitStatus=" + mInitStatus);
        if (!mInitStatus || mConferenceService == null) {
            return -1;
        }
        int ret = mConferenceService.masterAskForEndMeeting(new SucErrListener() {
            @Override
            public void onSuccess() {
                if (mainHandler == null) {
                    CustomLog.d("ConferenceSDK", "masterAskForEndMeeting onSuccess()  mainHandler == null");
                    return;
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        CustomLog.i("ConferenceSDK", "masterAskForEndMeeting onSuccess");
                        masterAskForEndMeetingListener.onSuccess();
                    }
                });
            }

            @Override
            public void onFailed(int code) {
                if (mainHandler == null) {
                    CustomLog.d("ConferenceSDK", "masterAskForEndMeeting() onFailed mainHandler == null code=" + code);
                    return;
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        CustomLog.i("ConferenceSDK", "masterAskForEndMeeting onSuccess code = " + code);
                        masterAskForEndMeetingListener.onFailed(-2000, "申请结束会议失败");
                    }
                });
            }
        });
        CustomLog.d("ConferenceSDK", "masterAskForEndMeeting ret=" + ret);
        ret = handleReturnValue(ret);
        return ret;
    }

    /**
     * type is passed to the service unchanged; its values are defined by ConferenceService.
     */
    public int masterOperateUserCamera(String beOperateUserId, int type, ConferenceSDK.MasterOperateUserCameraListener masterOperateUserCameraListener) {
        CustomLog.d("ConferenceSDK", "masterOperateUserCamera beOperateUserId=" + beOperateUserId + " type=" + type);
        if (!mInitStatus || mConferenceService == null) {
            return -1;
        }
        int ret = mConferenceService.masterOperateUserCamera(beOperateUserId, type, new SucErrListener() {
            @Override
            public void onSuccess() {
                if (mainHandler == null) {
                    CustomLog.d("ConferenceSDK", "masterOperateUserCamera onSuccess()  mainHandler == null");
                    return;
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        CustomLog.i("ConferenceSDK", "masterOperateUserCamera onSuccess");
                        masterOperateUserCameraListener.onSuccess();
                    }
                });
            }

            @Override
            public void onFailed(int code) {
                if (mainHandler == null) {
                    CustomLog.d("ConferenceSDK", "masterOperateUserCamera() onFailed mainHandler == null code=" + code);
                    return;
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        CustomLog.i("ConferenceSDK", "masterOperateUserCamera onFailed code = " + code);
                        masterOperateUserCameraListener.onFailed(-2000, "操作参会方摄像头失败");
                    }
                });
                reportAbnormalInfoAction(MeetingEventConstant.ACTION_OPEN_OR_CLOSE_CAMERA, MeetingEventConstant.EVENT_TYPE_ERROR, -2000, "操作参会方摄像头失败");
            }
        });
        CustomLog.d("ConferenceSDK", "masterOperateUserCamera ret=" + ret);
        ret = handleReturnValue(ret);
        return ret;
    }

    /**
     * type is passed to the service unchanged. A failure is reported under action 1015.
     */
    public int masterOperateUserMic(String beOperateUserId, int type, ConferenceSDK.MasterOperateUserMicListener masterOperateUserMicListener) {
        CustomLog.d("ConferenceSDK", "masterOperateUserMic beOperateUserId=" + beOperateUserId + " type=" + type);
        if (!mInitStatus || mConferenceService == null) {
            return -1;
        }
        int ret = mConferenceService.masterOperateUserMic(beOperateUserId, type, new SucErrListener() {
            @Override
            public void onSuccess() {
                if (mainHandler == null) {
                    CustomLog.d("ConferenceSDK", "masterOperateUserMic onSuccess()  mainHandler == null");
                    return;
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        CustomLog.i("ConferenceSDK", "masterOperateUserMic onSuccess");
                        masterOperateUserMicListener.onSuccess();
                    }
                });
            }

            @Override
            public void onFailed(int code) {
                if (mainHandler == null) {
                    CustomLog.d("ConferenceSDK", "masterOperateUserMic() onFailed mainHandler == null code=" + code);
                    return;
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        CustomLog.i("ConferenceSDK", "masterOperateUserMic onFailed code = " + code);
                        masterOperateUserMicListener.onFailed(-2000, "操作参会方麦克风失败");
                    }
                });
                reportAbnormalInfoAction(MeetingEventConstant.ACTION_OPEN_OR_CLOSE_MIC, MeetingEventConstant.EVENT_TYPE_ERROR, -2000, "操作参会方麦克风失败");
            }
        });
        CustomLog.d("ConferenceSDK", "masterOperateUserMic ret=" + ret);
        ret = handleReturnValue(ret);
        return ret;
    }

    /**
     * type is passed unchanged. Like masterAskForEndMeeting, a failure here sends no abnormal-info
     * report.
     */
    public int masterOperateUserDoc(String beOperateUserId, int type, ConferenceSDK.MasterOperateUserDocListener masterOperateUserDocListener) {
        CustomLog.d("ConferenceSDK", "masterOperateUserDoc beOperateUserId=" + beOperateUserId + " type=" + type);
        if (!mInitStatus || mConferenceService == null) {
            return -1;
        }
        int ret = mConferenceService.masterOperateUserDoc(beOperateUserId, type, new SucErrListener() {
            @Override
            public void onSuccess() {
                if (mainHandler == null) {
                    CustomLog.d("ConferenceSDK", "masterOperateUserDoc onSuccess()  mainHandler == null");
                    return;
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        CustomLog.i("ConferenceSDK", "masterOperateUserDoc onSuccess");
                        masterOperateUserDocListener.onSuccess();
                    }
                });
            }

            @Override
            public void onFailed(int code) {
                if (mainHandler == null) {
                    CustomLog.d("ConferenceSDK", "masterOperateUserDoc() onFailed mainHandler == null code=" + code);
                    return;
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        CustomLog.i("ConferenceSDK", "masterOperateUserDoc onFailed code = " + code);
                        masterOperateUserDocListener.onFailed(-2000, "操作参会方文档失败");
                    }
                });
            }
        });
        CustomLog.d("ConferenceSDK", "masterOperateUserDoc ret=" + ret);
        ret = handleReturnValue(ret);
        return ret;
    }

    /**
     * A failure is reported under action 1016, the same id masterCancelPresenter uses.
     */
    public int masterSetPresenter(String presenterUserId, ConferenceSDK.MasterSetPresenterListener masterSetPresenterListener) {
        CustomLog.d("ConferenceSDK", "masterSetPresenter mInitStatus=" + mInitStatus + " presenterUserId=" + presenterUserId);
        if (!mInitStatus || mConferenceService == null) {
            return -1;
        }
        int ret = mConferenceService.masterSetPresenter(presenterUserId, new SucErrListener() {
            @Override
            public void onSuccess() {
                if (mainHandler == null) {
                    CustomLog.d("ConferenceSDK", "masterSetPresenter onSuccess()  mainHandler == null");
                    return;
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        masterSetPresenterListener.onSuccess();
                    }
                });
            }

            @Override
            public void onFailed(int code) {
                if (mainHandler == null) {
                    CustomLog.d("ConferenceSDK", "masterSetPresenter() onFailed mainHandler == null code=" + code);
                    return;
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        CustomLog.d("ConferenceSDK", "masterSetPresenter onFailed code = " + code);
                        masterSetPresenterListener.onFailed(-2000, "设置主讲失败");
                    }
                });
                reportAbnormalInfoAction(MeetingEventConstant.ACTION_SET_OR_CANCEL_PRESENTER, MeetingEventConstant.EVENT_TYPE_ERROR, -2000, "设置主讲失败");
            }
        });
        CustomLog.d("ConferenceSDK", "masterSetPresenter ret=" + ret);
        ret = handleReturnValue(ret);
        return ret;
    }

    /**
     * Shares action id 1016 with masterSetPresenter; only the message text tells the two apart in
     * reports.
     */
    public int masterCancelPresenter(ConferenceSDK.MasterCancelPresenterListener masterCancelPresenterListener) {
        CustomLog.d("ConferenceSDK", "masterCancelPresenter mInitStatus=" + mInitStatus);
        if (!mInitStatus || mConferenceService == null) {
            return -1;
        }
        int ret = mConferenceService.masterCancelPresenter(new SucErrListener() {
            @Override
            public void onSuccess() {
                if (mainHandler == null) {
                    CustomLog.d("ConferenceSDK", "masterCancelPresenter onSuccess()  mainHandler == null");
                    return;
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        CustomLog.i("ConferenceSDK", "masterCancelPresenter onSuccess");
                        masterCancelPresenterListener.onSuccess();
                    }
                });
            }

            @Override
            public void onFailed(int code) {
                if (mainHandler == null) {
                    CustomLog.d("ConferenceSDK", "masterCancelPresenter() onFailed mainHandler == null code=" + code);
                    return;
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        CustomLog.i("ConferenceSDK", "masterCancelPresenter onFailed code = " + code);
                        masterCancelPresenterListener.onFailed(-2000, "取消设置主讲失败");
                    }
                });
                reportAbnormalInfoAction(MeetingEventConstant.ACTION_SET_OR_CANCEL_PRESENTER, MeetingEventConstant.EVENT_TYPE_ERROR, -2000, "取消设置主讲失败");
            }
        });
        CustomLog.d("ConferenceSDK", "masterCancelPresenter ret=" + ret);
        ret = handleReturnValue(ret);
        return ret;
    }

    /**
     * 设置全体静音；参数为 null 时沿用当前会议状态
     */
    public int masterSetMeetingMute(Boolean muteState, Boolean allowOpenMicFlag, final MasterSetAllowOpenMicListener masterSetAllowOpenMicListener) {
        // This guard runs before the null fill-ins below, so state getters are never queried when
        // uninitialised.
        if (!mInitStatus || mConferenceService == null) {
            return -1;
        }
        // A null argument means "keep current state". A getter result of 1 becomes true, and any
        // other value, including 0 or -1, becomes false.
        if (muteState == null) {
            muteState = getMeetingMuteStatus() == 1 ? true : false;
        }
        if (allowOpenMicFlag == null) {
            allowOpenMicFlag = getAllowOpenMicFlag() == 1 ? true : false;
        }
        CustomLog.i("ConferenceSDK", "masterSetMeetingMute muteState = " + muteState + " allowOpenMicFlag = " + allowOpenMicFlag);

        // muteState is reassigned above, so it is not effectively final and the anonymous classes
        // below cannot capture it. This copy exists for them.
        final Boolean finalMuteState = muteState;
        // Two separate native requests are sent, mute first and then allow-open-mic. Neither waits
        // for the other, so their callbacks may arrive in any order.
        int muteRet = mConferenceService.masterSetMeetingMute(muteState, new SucErrListener() {
            @Override
            public void onSuccess() {
                // Success of the mute request is only logged. The listener's onSuccess comes
                // solely from the allow-open-mic request below.
                CustomLog.d("ConferenceSDK", "masterSetMeetingMute onSuccess");
            }

            @Override
            public void onFailed(int code) {
                if (mainHandler == null) {
                    CustomLog.d("ConferenceSDK", "masterSetMeetingMute() onFailed mainHandler == null code=" + code);
                    return;
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        CustomLog.d("ConferenceSDK", "masterSetMeetingMute onFailed  code = " + code);
                        // The reported text depends on the requested mute state, e.g. true gives
                        // the "set mute" failure text. The listener gets a fixed text naming the
                        // native call instead.
                        String failMsg = finalMuteState ? "设置全体静音失败" : "取消全体静音失败";
                        masterSetAllowOpenMicListener.onFailed(-2000, "masterSetMeetingMute 失败");
                        // Here the report runs inside the posted Runnable, on mainHandler's
                        // thread, after the listener. This differs from the single-request
                        // methods.
                        reportAbnormalInfoAction(MeetingEventConstant.ACTION_SET_OR_CANCEL_ALL_MUTE, MeetingEventConstant.EVENT_TYPE_ERROR, -2000, failMsg);
                    }
                });
            }
        });

        // Either request can fail on its own, so one call may lead to onFailed twice, or to
        // onFailed plus onSuccess. Listeners must tolerate both.
        int allowOpenMicRet = mConferenceService.masterSetAllowOpenMic(allowOpenMicFlag, new SucErrListener() {
            @Override
            public void onSuccess() {
                if (mainHandler == null) {
                    CustomLog.d("ConferenceSDK", "masterSetAllowOpenMic onSuccess()  mainHandler == null");
                    return;
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        CustomLog.d("ConferenceSDK", "masterSetAllowOpenMic onSuccess");
                        masterSetAllowOpenMicListener.onSuccess();
                    }
                });
            }

            @Override
            public void onFailed(int code) {
                if (mainHandler == null) {
                    CustomLog.d("ConferenceSDK", "masterSetAllowOpenMic() onFailed mainHandler == null code=" + code);
                    return;
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        CustomLog.d("ConferenceSDK", "masterSetAllowOpenMic onFailed code = " + code);
                        String failMsg = finalMuteState ? "设置全体静音失败" : "取消全体静音失败";
                        // The order here is report first, then listener, the reverse of the mute
                        // failure path above.
                        reportAbnormalInfoAction(MeetingEventConstant.ACTION_SET_OR_CANCEL_ALL_MUTE, MeetingEventConstant.EVENT_TYPE_ERROR, -2000, failMsg);
                        masterSetAllowOpenMicListener.onFailed(-2000, "masterSetAllowOpenMic 失败");
                    }
                });
            }
        });
        int ret = allowOpenMicRet & muteRet;
        CustomLog.d("ConferenceSDK", "masterSetMeetingMute ret=" + ret);
        ret = handleReturnValue(ret);
        return ret;
    }

    /**
     * Clears the raised hand of beOperateUserId. The listener message and the reported message use
     * different texts for the same failure.
     */
    public int masterSetUserDownHand(String beOperateUserId, ConferenceSDK.MasterSetUserDownHandListener masterSetUserDownHandListener) {
        CustomLog.d("ConferenceSDK", "masterSetUserDownHand mInitStatus=" + mInitStatus + " beOperateUserId=" + beOperateUserId);
        if (!mInitStatus || mConferenceService == null) {
            return -1;
        }
        int ret = mConferenceService.masterSetUserDownHand(beOperateUserId, new SucErrListener() {
            @Override
            public void onSuccess() {
                if (mainHandler == null) {
                    CustomLog.d("ConferenceSDK", "masterSetUserDownHand onSuccess()  mainHandler == null");
                    return;
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        CustomLog.i("ConferenceSDK", "masterSetUserDownHand onSuccess");
                        masterSetUserDownHandListener.onSuccess();
                    }
                });
            }

            @Override
            public void onFailed(int code) {
                if (mainHandler == null) {
                    CustomLog.d("ConferenceSDK", "masterSetUserDownHand() onFailed mainHandler == null code=" + code);
                    return;
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        CustomLog.i("ConferenceSDK", "masterSetUserDownHand onFailed code = " + code);
                        masterSetUserDownHandListener.onFailed(-2000, "清除参会方举手状态失败");
                    }
                });
                // Action 1022 is reported from the callback thread, not from mainHandler.
                reportAbnormalInfoAction(MeetingEventConstant.ACTION_HANDS_UP_OR_DOWN, MeetingEventConstant.EVENT_TYPE_ERROR, -2000, "主持人设置手放下失败");
            }
        });
        CustomLog.d("ConferenceSDK", "masterSetUserDownHand ret=" + ret);
        ret = handleReturnValue(ret);
        return ret;
    }

    /**
     * state is forwarded unchanged. A failure reaches the listener but is not sent to
     * reportAbnormalInfoAction.
     */
    public int masterChangeChatState(int state, ConferenceSDK.MasterChangeChatStateListener masterChangeChatStateListener) {
        CustomLog.d("ConferenceSDK", "masterChangeChatState mInitStatus=" + mInitStatus + " state=" + state);
        if (!mInitStatus || mConferenceService == null) {
            return -1;
        }
        int ret = mConferenceService.masterChangeChatState(state, new SucErrListener() {
            @Override
            public void onSuccess() {
                if (mainHandler == null) {
                    CustomLog.d("ConferenceSDK", "masterChangeChatState onSuccess()  mainHandler == null");
                    return;
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        CustomLog.i("ConferenceSDK", "masterChangeChatState onSuccess");
                        masterChangeChatStateListener.onSuccess();
                    }
                });
            }

            @Override
            public void onFailed(int code) {
                if (mainHandler == null) {
                    CustomLog.d("ConferenceSDK", "masterChangeChatState() onFailed mainHandler == null code=" + code);
                    return;
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        CustomLog.i("ConferenceSDK", "masterChangeChatState onFailed code = " + code);
                        masterChangeChatStateListener.onFailed(-2000, "修改聊天状态失败");
                    }
                });
            }
        });
        CustomLog.d("ConferenceSDK", "masterChangeChatState ret=" + ret);
        ret = handleReturnValue(ret);
        return ret;
    }

	/**
	 * Notified only when isCallOutOpenMic is set at the moment an open-mic result is delivered.
	 */
	private UserCallOutListener userCallOutListener;


	/**
	 * 设置联席主持人
	 * 
	 * @return -1-未初始化
	 */
	public int masterSetCoHost(final String accountId,
			final MasterSetCoHostListener masterSetCoHostListener) {
		CustomLog.d("ConferenceSDK", "masterSetCoHost mInitStatus=" + mInitStatus
				+ " accountId=" + accountId);
		if (!mInitStatus || null == mConferenceService) {
			return -1;
		}
		// Only one account is ever sent. The list and loop produce a one-element BCS_JointHost
		// array, e.g. ["u1"] → [{userid:"u1"}].
		List<String> list = new ArrayList<String>();
		list.add(accountId);
		List<BCS_JointHost> listHost = new ArrayList<BCS_JointHost>();
		for (String userId : list) {
			BCS_JointHost temp = new BCS_JointHost();
			temp.userid = userId;
			listHost.add(temp);
		}

		BCS_JointHost[] userIds = listHost.toArray(new BCS_JointHost[list
				.size()]);
		mConferenceService.set_joint_host(userIds, true,
				new SetJointHostListener() {
					@Override
					public void on_set_joint_host(int i,
							BCS_JointHost[] bcs_JointHosts, boolean b) {
						// Native callbacks are posted to mainHandler so caller listeners run on
						// that handler's thread, not the caller's.
						if (mainHandler == null) {
							CustomLog
									.d("ConferenceSDK",
											"masterSetCoHost on_set_joint_host()  mainHandler == null");
							return;
						}
						mainHandler.post(new Runnable() {

							@Override
							public void run() {
								CustomLog.d("ConferenceSDK", "设置联席主持人回应成功");
								// onSuccess is called whenever the callback arrives, without
								// looking at its code or returned hosts.
								masterSetCoHostListener.onSuccess();

							}
						});

					}

				});

		return handleReturnValue(0);
	}

	/**
	 * 取消联席主持人
	 * 
	 * @return -1-未初始化
	 */
	public int masterCancelCoHost(String accountId,
			final MasterCancelCoHostListener masterCancelCoHostListener) {
		CustomLog.d("ConferenceSDK", "masterCancelCoHost mInitStatus=" + mInitStatus
				+ " accountId=" + accountId);
		if (!mInitStatus || null == mConferenceService) {
			return -1;
		}
		List<String> list = new ArrayList<String>();
		list.add(accountId);
		List<BCS_JointHost> listHost = new ArrayList<BCS_JointHost>();
		for (String userId : list) {
			BCS_JointHost temp = new BCS_JointHost();
			temp.userid = userId;
			listHost.add(temp);
		}

		BCS_JointHost[] userIds = listHost.toArray(new BCS_JointHost[list
				.size()]);
		mConferenceService.set_joint_host(userIds, false,
				new SetJointHostListener() {
					@Override
					public void on_set_joint_host(int i,
							BCS_JointHost[] bcs_JointHosts, boolean b) {
						if (mainHandler == null) {
							CustomLog
									.d("ConferenceSDK",
											"masterCancelCoHost on_set_joint_host()  mainHandler == null");
							return;
						}
						mainHandler.post(new Runnable() {

							@Override
							public void run() {
								CustomLog.d("ConferenceSDK", "取消联席主持人回应成功");
								masterCancelCoHostListener.onSuccess();

							}
						});

					}

				});

		return handleReturnValue(0);
	}

	/**
	 * 会议创建者指定主持人
	 * 
	 * @return -1-未初始化
	 */
	public int meetingCreatorSetMaster(String accountId,
			final MeetingCreatorSetMasterListener meetingCreatorSetMasterListener) {
		CustomLog.d("ConferenceSDK", "meetingCreatorSetMaster mInitStatus=" + mInitStatus
				+ " accountId=" + accountId);
		if (!mInitStatus || null == mConferenceService) {
			return -1;
		}

		mConferenceService.take_back_host(new TakeBackHostListener() {
			@Override
			public void on_take_back_host(final int code) {
				if (mainHandler == null) {
					CustomLog
							.d("ConferenceSDK",
									"meetingCreatorSetMaster on_take_back_host()  mainHandler == null");
					return;
				}
				mainHandler.post(new Runnable() {

					@Override
					public void run() {
						CustomLog.d("ConferenceSDK",
								"meetingCreatorSetMaster on_take_back_host()  code="
										+ code);
						// Code 0 is success. Any other code is handed to onFailed unchanged, with
						// a fixed message.
						if (0 == code) {
							CustomLog.d("ConferenceSDK", "会议创建者指定主持人成功");
							meetingCreatorSetMasterListener.onSuccess();
						} else {
							CustomLog.d("ConferenceSDK", "会议创建者指定主持人失败 code = " + code);
							meetingCreatorSetMasterListener.onFailed(code,
									"会议创建者指定主持人失败");

						}

					}
				});

			}
		});

		return handleReturnValue(0);
	}

	/**
	 * 用户申请打开麦克风
	 * 
	 * @return -1-未初始化
	 */
	private int askForOpenMic() {
		// Private overload with a no-op listener. The caller learns the outcome only from the
		// return value and from the call-out listener, if that flag is set.
		return askForOpenMic(new AskForOpenMicListener() {

			@Override
			public void onSuccess() {

			}

			@Override
			public void onFailed(int code, String errmsg) {

			}
		});
	}
	
	/**
	 * 用户申请关闭麦克风
	 * 
	 * @return -1-未初始化
	 */
	public int askForCloseMic() {
		// Public no-op overload. The close-mic result is discarded, and the caller has only the
		// return value.
		return askForCloseMic(new AskForCloseMicListener() {

			@Override
			public void onSuccess() {

			}

			@Override
			public void onFailed(int code, String errmsg) {

			}
		});
	}

	/**
	 * 用户申请打开麦克风
	 * 
	 * @return -1-未初始化或麦克风未初始化
	 */
	public int askForOpenMic(
			final AskForOpenMicListener askForOpenMicListener) {
		CustomLog.d("ConferenceSDK", "askForOpenMic mInitStatus=" + mInitStatus);
		if (!mInitStatus || null == mConferenceService) {
			return -1;
		}
		// A second gate beyond init. Opening the mic returns -1 until initMic is true, even on an
		// initialized SDK.
		if (!initMic) {
			CustomLog.e("ConferenceSDK", "askForOpenMic 未初始化麦克风 initMic=" + initMic);
			return -1;
		}
		// The native return value is logged and passed to handleReturnValue, so callers see it
		// immediately, apart from the async listener result.
		int ret = mConferenceService.startLocalAudio(new BCS_MicInfo(),
				2, new StartLocalAudioListener() {

					@Override
					public void onStartLocalAudioSuccess(final int i) {
						CustomLog.d("ConferenceSDK",
								"askForOpenMic 自己打开麦克风回调 onSuccess mediaType="
										+ i);
						if (mainHandler != null) {
							mainHandler.post(new Runnable() {
								@Override
								public void run() {
									askForOpenMicListener.onSuccess();
									// Call-out mode piggybacks on the mic-open result. The flag is
									// read when the posted runnable runs, not when the request is
									// sent. It is cleared after the first result, success or
									// failure, so only one call-out attempt is answered per flag
									// set.
									if (isCallOutOpenMic
											&& userCallOutListener != null) {
										CustomLog.d("ConferenceSDK", "喊话麦克风打开成功");
										userCallOutListener.onSuccess();
										isCallOutOpenMic = false;
									}

								}
							});
						}else{
							CustomLog.d("ConferenceSDK","mainHandler == null");
						}
						
					}

					@Override
					public void onStartLocalAudioFailed(int i, int mediaType) {
						CustomLog.d("ConferenceSDK",
								"askForOpenMic 自己打开麦克风回调 onFailed i = "
										+ i + " mediaType=" + mediaType);

						if (mainHandler != null) {
							mainHandler.post(new Runnable() {
								@Override
								public void run() {
									// The native failure code i is dropped here; listeners always
									// get -2000 for a failed mic open.
									askForOpenMicListener.onFailed(-2000,
											"申请打开麦克风失败");
									if (isCallOutOpenMic
											&& userCallOutListener != null) {
										CustomLog.d("ConferenceSDK","喊话麦克风打开失败");
										userCallOutListener.onFailed(-2000,
												"申请打开麦克风失败");
										isCallOutOpenMic = false;
									}
								}
							});
						}else{
							CustomLog.d("ConferenceSDK","mainHandler == null");
						}
						// This report runs even when mainHandler is null, unlike the raise-hand
						// path. There, the early return skips the report.
						reportAbnormalInfoAction(
								MeetingEventConstant.ACTION_OPEN_OR_CLOSE_MIC,
								MeetingEventConstant.EVENT_TYPE_ERROR,
								-2000,
								"申请打开麦克风失败");
					}
				});

		CustomLog.d("ConferenceSDK", "askForOpenMic ret=" + ret);
		return handleReturnValue(ret);
	}

	/**
	 * 用户申请关闭麦克风
	 * 
	 * @return -1-未初始化
	 */
	public int askForCloseMic(
			final AskForCloseMicListener askForCloseMicListener) {
		CustomLog.d("ConferenceSDK", "askForCloseMic mInitStatus=" + mInitStatus);
		if (!mInitStatus || null == mConferenceService) {
			return -1;
		}

		int ret = mConferenceService.stopLocalAudio(2,
				new StopLocalAudioListener() {

					@Override
					public void onStopLocalAudioSuccess(final int mediaType) {
						if (mainHandler == null) {
							CustomLog.d("ConferenceSDK",
									"askForCloseMic stopLocalAudio()  mainHandler == null");
							return;
						}
						mainHandler.post(new Runnable() {
							@Override
							public void run() {
								CustomLog.d(
										"ConferenceSDK",
										"askForCloseMic stopLocalAudio onSuccess 自己关闭麦克风回调 mediaType="
												+ mediaType);
								askForCloseMicListener.onSuccess();

							}
						});

					}

					@Override
					public void onStopLocalAudioFailed(final int code, int mediaType) {
						if (mainHandler == null) {
							CustomLog
									.d("ConferenceSDK",
											"askForCloseMic stopLocalAudio()  mainHandler == null onFailed:"
													+ code);
							return;
						}
						mainHandler.post(new Runnable() {
							@Override
							public void run() {

								// Close-mic failure passes the native code through to the
								// listener, but the abnormal-info report still uses -2000.
								askForCloseMicListener.onFailed(code,"申请关闭麦克风失败");

							}
						});
						reportAbnormalInfoAction(
								MeetingEventConstant.ACTION_OPEN_OR_CLOSE_MIC,
								MeetingEventConstant.EVENT_TYPE_ERROR,
								-2000,
								"申请关闭麦克风失败");

					}
				});
		CustomLog.d("ConferenceSDK", "askForCloseMic ret=" + ret);
		return handleReturnValue(ret);
	}

	/**
	 * 用户申请打开扬声器
	 * 
	 * @return -1-未初始化
	 */
	public int askForOpenLoudSpeaker(
			final AskForOpenLoudSpeakerListener askForOpenLoudSpeakerListener) {
		CustomLog.d("ConferenceSDK", "askForOpenLoudSpeaker mInitStatus=" + mInitStatus);
		if (!mInitStatus || null == mConferenceService) {
			return -1;
		}
		mConferenceService.start_subscribe_audio("0", 2,
				"", new StartSubscribeAudioListener() {
					@Override
					public void on_start_subscribe_Audio(final int i,
							String s, int j, String s1) {
						if (mainHandler == null) {
							CustomLog
									.d("ConferenceSDK",
											"askForOpenLoudSpeaker on_start_subscribe_Audio()  mainHandler == null");
							return;
						}
						mainHandler.post(new Runnable() {
							@Override
							public void run() {
								CustomLog
										.d("ConferenceSDK", "askForOpenLoudSpeaker code = "
												+ i);
								// loudSpeakerState changes only on a zero result, and only on the
								// handler's thread. A failed open leaves the previous state.
								if (0 == i) {
									loudSpeakerState = true;
									askForOpenLoudSpeakerListener.onSuccess();
								} else {
									askForOpenLoudSpeakerListener.onFailed(i,
											"打开扬声器失败");
								}

							}
						});

					}
				});

		// The returned value covers only the init check. The subscribe outcome arrives later
		// through the listener.
		int ret = 0;
		CustomLog.d("ConferenceSDK", "askForOpenLoudSpeaker ret=" + ret);
		return handleReturnValue(ret);
	}

	/**
	 * 用户申请关闭扬声器
	 * 
	 * @return -1-未初始化
	 */
	public int askForCloseLoudSpeaker(
			final AskForCloseLoudSpeakerListener askForCloseLoudSpeakerListener) {
		CustomLog.d("ConferenceSDK", "askForCloseLoudSpeaker mInitStatus=" + mInitStatus);
		if (!mInitStatus || null == mConferenceService) {
			return -1;
		}

		mConferenceService.stop_subscribe("0", 2,
				new StopSubscribeListener() {
					@Override
					public void on_stop_subscribe(final int i, String s, int j) {
						if (mainHandler == null) {
							CustomLog
									.d("ConferenceSDK",
											"askForCloseLoudSpeaker on_stop_subscribe()  mainHandler == null");
							return;
						}
						mainHandler.post(new Runnable() {
							@Override
							public void run() {
								CustomLog.d("ConferenceSDK",
										"askForCloseLoudSpeaker code = " + i);
								if (0 == i) {
									// Mirrors the open path. The state becomes false only after a
									// zero result from stop_subscribe.
									loudSpeakerState = false;
									askForCloseLoudSpeakerListener.onSuccess();
								} else {
									askForCloseLoudSpeakerListener.onFailed(i,
											"关闭扬声器失败");
								}

							}
						});

					}
				});

		// The native call's result is not read, so the return reflects only the init check.
		return handleReturnValue(0);
	}

	/**
	 * 请求举手
	 * 
	 * @return -1-未初始化
	 */
	public int userAskForRaiseHand(
			final UserAskForRaiseHandListener userAskForRaiseHandListener) {
		CustomLog.d("ConferenceSDK", "userAskForRaiseHand mInitStatus=" + mInitStatus);
		if (!mInitStatus || null == mConferenceService) {
			return -1;
		}
		JSONObject stateJson = new JSONObject();
		try {
			stateJson.put("state", 1);
		} catch (Exception e) {
			CustomLog.e("ConferenceSDK", "userAskForRaiseHand error e=" + e);
		}
		int ret = mConferenceService.userAskForRaiseHand(new SucErrListener() {
			@Override
			public void onSuccess() {
				if (mainHandler == null) {
					CustomLog
							.d("ConferenceSDK",
									"userAskForRaiseHand() onSuccess mainHandler == null");
					return;
				}
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						userAskForRaiseHandListener.onSuccess();
					}
				});
			}

			@Override
			public void onFailed(final int code) {
				if (mainHandler == null) {
					CustomLog.d("ConferenceSDK",
							"userAskForRaiseHand()  mainHandler == null onFailed: "
									+ code);
					return;
				}
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						userAskForRaiseHandListener.onFailed(code, "举手失败");
					}
				});
				reportAbnormalInfoAction(
						MeetingEventConstant.ACTION_HANDS_UP_OR_DOWN,
						MeetingEventConstant.EVENT_TYPE_ERROR,
						-2000,
						"举手失败");
			}
		});

		CustomLog.d("ConferenceSDK", "userAskForRaiseHand ret=" + ret);
		return handleReturnValue(ret);
	}

	/**
	 * 请求手放下
	 * 
	 * @return -1-未初始化
	 */
	public int useAskForDownHand(
			final UseAskForDownHandListener useAskForDownHandListener) {
		CustomLog.d("ConferenceSDK", "useAskForDownHand mInitStatus=" + mInitStatus);
		if (!mInitStatus || null == mConferenceService) {
			return -1;
		}
		JSONObject stateJson = new JSONObject();
		try {
			stateJson.put("state", 0);
		} catch (Exception e) {
			CustomLog.e("ConferenceSDK", "useAskForDownHand error e=" + e);
		}
		int ret = mConferenceService.userAskForDownHand(new SucErrListener() {
			@Override
			public void onSuccess() {
				if (mainHandler == null) {
					CustomLog
							.d("ConferenceSDK",
									"userAskForDownHand() onSuccess mainHandler == null");
					return;
				}
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						useAskForDownHandListener.onSuccess();
					}
				});
			}

			@Override
			public void onFailed(int i) {
				if (mainHandler == null) {
					CustomLog
							.d("ConferenceSDK",
									"userAskForDownHand() onFailed mainHandler == null");
					return;
				}
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						useAskForDownHandListener.onFailed(-2000, "手放下失败");
					}
				});
				reportAbnormalInfoAction(
						MeetingEventConstant.ACTION_HANDS_UP_OR_DOWN,
						MeetingEventConstant.EVENT_TYPE_ERROR,
						-2000,
						"手放下失败");
			}
		});

		CustomLog.d("ConferenceSDK", "useAskForDownHand ret=" + ret);
		return handleReturnValue(ret);

	}

	/**
	 * 用户通过密码申请成为主持人
	 * 
	 * @return -1-未初始化
	 */
	public int askTobeMasterByPwd(final String password,
			final AskTobeMasterByPwdListener askTobeMasterByPwdListener) {
		CustomLog.d("ConferenceSDK", "askTobeMasterByPwd mInitStatus=" + mInitStatus);
		if (!mInitStatus || null == mConferenceService) {
			return -1;
		}

		mConferenceService.apply_for_host(password, new ApplyForHostListener() {

			@Override
			public void on_appley_for_host(final int code, final String password) {
				if (mainHandler == null) {
					CustomLog.d("ConferenceSDK",
							"on_appley_for_host() mainHandler == null");
					return;
				}
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						if (0 == code) {
							CustomLog.i("ConferenceSDK", "apply_for_host success code = "
									+ code);
							askTobeMasterByPwdListener.onSuccess();
						} else {
							CustomLog.i("ConferenceSDK", "apply_for_host fail code = "
									+ code);
							// Native apply-for-host codes are remapped to SDK codes: 103→-2063,
							// 104→-2064, 101→-2065, 125→-2066. Any other non-zero code becomes
							// -2000.
							if (code == BCS_ErrorCode.BCS_USER_ALEADY_BE_HOST) {
								askTobeMasterByPwdListener.onFailed(Constants.ERR_USER_ALREADY_BE_MASTER,
										"已经是主持人，又主动申请");
							} else if (code == BCS_ErrorCode.BCS_HOST_ALEADY_EXIST) {
								askTobeMasterByPwdListener.onFailed(Constants.ERR_MASTER_ALREADY_EXIST,
										"当前主持人在线，申请失败");
							} else if (code == BCS_ErrorCode.BCS_STATUS_PASSWDERR) {
								askTobeMasterByPwdListener.onFailed(Constants.ERR_MEETING_MASTER_PWD_ERROR,
										"会议密码错误");
							} else if (code == BCS_ErrorCode.BCS_NET_STATUS_EXCEPTION) {
								askTobeMasterByPwdListener.onFailed(Constants.ERR_PASS_NET_ERROR,
										"网络错误");
							} else {
								askTobeMasterByPwdListener.onFailed(-2000,
										"申请失败");
							}
						}
					}
				});

			}
		});

		// As with the other host calls, success or failure is known only from the listener; the
		// return covers the init check.
		return handleReturnValue(0);
	}

	/**
	 * 发送聊天消息
	 * 
	 * @return -1-未初始化
	 */
	public int sendMeetingChatMessage(int type, String content,
			String receiver, List<String> urllist) {
		int nType;
		// Chat type mapping: 5→1, 16→2, anything else→0. It is done before the init check, so the
		// mapped type is logged even when the call returns -1.
		if (type == 5) {
			nType = 1;
		} else {
			if (type == 16) {
				nType = 2;
			} else {
				nType = 0;
			}
		}
		CustomLog.d("ConferenceSDK", "sendMeetingChatMessage chatType=" + nType
				+ " content=" + content + " receiver=" + receiver);
		if (!mInitStatus || null == mConferenceService) {
			return -1;
		}

		String[] arrayString;
		// A null URL list becomes an empty array, so the native call never receives null.
		if (urllist == null) {
			arrayString = new String[0];
		} else {
			arrayString = urllist.toArray(new String[0]);
		}
		// The send result is only logged; no caller listener exists for chat messages.
		int ret = mConferenceService.sendMeetingChatMessage(nType, content,
				receiver, arrayString, new SucErrListener() {
					@Override
					public void onSuccess() {
						CustomLog.i("ConferenceSDK", "sendMeetingChatMessage onSuccess");
					}

					@Override
					public void onFailed(int code) {
						CustomLog.i("ConferenceSDK", "sendMeetingChatMessage onFailed code = "
								+ code);
					}
				});

		CustomLog.d("ConferenceSDK", "sendMeetingChatMessage ret=" + ret);
		return handleReturnValue(ret);

	}

    /**
     * Switches to the camera named by mCurrentCameraName, so callers must set that field first.
     * The listener only logs, so the result is the synchronous return value.
     */
    public int changeCamera() {
        CustomLog.d("ConferenceSDK", "changeCamera mInitStatus=" + mInitStatus);
        if (!mInitStatus) {
            return -1;
        }
        if (mConferenceService == null) {
            return -1;
        }
        //切换数字前后置摄像头
        int ret = mConferenceService.switchCamera(mCurrentCameraName, 1, new SucErrListener() {
            @Override
            public void onSuccess() {
                CustomLog.d("ConferenceSDK", "changeCamera onSuccess");
            }

            @Override
            public void onFailed(int iErrCode) {
                CustomLog.d("ConferenceSDK", "changeCamera onFailed");
            }
        });
        CustomLog.d("ConferenceSDK", "changeCamera ret=" + ret);
        return handleReturnValue(ret);
    }
    // 5 秒内重复调用直接返回缓存的设备列表
    public String[] getDeviceList(){
        long curentTime = System.currentTimeMillis();
        // Elapsed time is counted in whole seconds by integer division. 4999 ms gives 4 and
        // returns the cached array; 5000 ms gives 5 and fetches again. lastTime starts at 0, so
        // the first call always fetches.
        long allTime = (curentTime - lastTime)/1000L;
        if (allTime < 5){
            return deviceList;
        }
        deviceList = mConferenceService.getDeviceList(3);
        // The clock is read again after the fetch, so the 5-second window starts when the fetch
        // ends.
        lastTime = System.currentTimeMillis();
        return deviceList;
    }

    public int changeCameraByUnPublishStream() {
        CustomLog.d("ConferenceSDK", "changeCameraByUnPublishStream mInitStatus=" + mInitStatus);
        if (!mInitStatus) {
            return -1;
        }
        if (mConferenceService == null) {
            return -1;
        }
        int ret = 0;
        CustomLog.d("ConferenceSDK", "changeCameraByUnPublishStream ret=" + ret);
        return handleReturnValue(ret);
    }

    public int changeCamera(int cameraType) {
        CustomLog.d("ConferenceSDK", "changeCamera cameraType=" + cameraType + " mInitStatus=" + mInitStatus);
        if (!mInitStatus) {
            return -1;
        }
        if (mConferenceService == null) {
            return -1;
        }

        // Types outside 1 to 4 leave the name as initialised and cameraIndex unchanged.
        String backOrFrontName = "";
        if (cameraType == Constants.CAMERA_BACK) {
            backOrFrontName = "CameraBack";
            cameraIndex = 0;
        } else if (cameraType == Constants.CAMERA_FRONT) {
            backOrFrontName = "CameraFront";
            cameraIndex = 1;
        } else if (cameraType == Constants.CAMERA_UVC) {
            backOrFrontName = "CameraUVC";
            cameraIndex = 2;
        } else if (cameraType == Constants.CAMERA_HEAD) {
            backOrFrontName = mHeadCameraName;
            cameraIndex = 3;
        }

        // When both cameras are system cameras, the switch happens in place. The name is updated
        // before changeCamera() because that call reads mCurrentCameraName. Its result is ignored,
        // and this method returns 0 either way.
        if (CommonUtil.isSystemCamera(mCurrentCameraName) && CommonUtil.isSystemCamera(backOrFrontName)) {
            CustomLog.d("ConferenceSDK", "当前是正常的前后置摄像头之间切换");
            mCurrentCameraName = backOrFrontName;
            changeCamera();
        } else {
            CustomLog.d("ConferenceSDK", "当前正在使用非系统摄像头，或者当前需要切换到非系统摄像头，需要重新发布摄像头流");
            // The name is stored before republishing because startLocalVideo opens
            // mCurrentCameraName.
            mCurrentCameraName = backOrFrontName;
            SpeakerInfo speakerInfo = getSpeakerInfoById(mAccountId);
            // Only a camera that is currently publishing (status 1) is stopped and reopened.
            // Otherwise the new name takes effect on the next open.
            if (speakerInfo != null && speakerInfo.getCamStatus() == 1) {
                //关闭并重新发布
                stopLocalVideo(1, new StopLocalVideoListener() {
                    @Override
                    public void onStopLocalVideoSuccess(final int iError) {
                        // Without a main handler, the camera stays stopped and is not reopened.
                        if (mainHandler == null) {
                            CustomLog.d("ConferenceSDK", "changeCamera onStopLocalVideoSuccess() mainHandler == null");
                            return;
                        }
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                CustomLog.d("ConferenceSDK", "changeCamera onStopLocalVideoSuccess code=" + iError);
                                askForOpenCamera();
                            }
                        });
                    }

                    @Override
                    public void onStopLocalVideoFailed(int iError) {
                        CustomLog.d("ConferenceSDK", "changeCamera onStopLocalVideoFailed code=" + iError);
                    }
                });
            }
        }

        return 0;
    }
    public int setSelectUvcCamera(boolean selectUvcCamera) {
        CustomLog.d("ConferenceSDK", "setSelectUvcCamera mInitStatus=" + mInitStatus+" selectUvcCamera="+selectUvcCamera);
        if (!mInitStatus) {
            return -1;
        }
        if (mConferenceService == null) {
            return -1;
        }
        mSelectUvcCamera = selectUvcCamera;
        if (selectUvcCamera) {
            mCurrentCameraName = "CameraUVC";
        } else if (initVideoCamera) {
            if (videoDeviceMap.containsKey("CameraFront")) {
                mCurrentCameraName = "CameraFront";
            } else {
                mCurrentCameraName = "CameraBack";
            }
        }
        return 0;
    }
    public int askForStartScreenSharing(final int shareType, final AskForStartScreenSharingListener askForStartScreenSharingListener) {
        CustomLog.d("ConferenceSDK", "askForStartScreenSharing shareType=" + shareType);
        if (!mInitStatus) {
            return -1;
        }
        if (mConferenceService == null) {
            return -1;
        }
        CameraCtrlInfo camera = new CameraCtrlInfo();
        DeviceCtrlInfo device = new DeviceCtrlInfo();
        BCS_BTVideoParam param = new BCS_BTVideoParam();
        param.codecType = mCodecType;
        // Share type 5 starts with drawing disabled.
        if (shareType == 5){
            param.enable_draw = false;
        }
        int ret = mConferenceService.startLocalVideo("", MediaTypeConvert.convertBCSShareType(shareType), null, camera, device, param, new StartLocalVideoListener(){
            @Override
            public void onStartLocalVideoSuccess(int iffmpegRescode)
            {
                CustomLog.d("ConferenceSDK", "askForStartScreenSharing Success");
                //开启共享成功，用于调用停止共享接口
                ConferenceSDK.this.shareType = shareType;
                shareAccountId = mAccountId;
                // Listener results arrive on the main thread. With no handler, the listener is
                // never told the outcome.
                if (mainHandler != null){
                    mainHandler.post(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            askForStartScreenSharingListener.onSuccess();
                        }
                    });
                }
            }

            @Override
            public void onStartLocalVideoFailed(final int iffmpegRescode)
            {
                CustomLog.d("ConferenceSDK", "askForStartScreenSharing Failed");
                if (mainHandler != null){
                    mainHandler.post(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            askForStartScreenSharingListener.onFailed(iffmpegRescode, "fail");
                        }
                    });
                }
            }
        });
        // Synchronous refusals call the listener at once on the caller's thread, not through
        // mainHandler. They map -3, -2 and -1 to -3001, -3002 and -3003. The method still returns
        // 0 in these cases.
        if (ret == -3) {
            askForStartScreenSharingListener.onFailed(Constants.ERR_OTHER_SHARING, "他人正在共享");
            reportAbnormalInfoAction(MeetingEventConstant.ACTION_OPEN_OR_CLOSE_SHARE, MeetingEventConstant.EVENT_TYPE_ERROR, Constants.ERR_OTHER_SHARING, "开启共享失败，他人正在共享");
        } else if (ret == -2) {
            askForStartScreenSharingListener.onFailed(Constants.ERR_SHARING, "正在共享");
            reportAbnormalInfoAction(MeetingEventConstant.ACTION_OPEN_OR_CLOSE_SHARE, MeetingEventConstant.EVENT_TYPE_ERROR, Constants.ERR_SHARING, "开启共享失败，正在共享");
        } else if (ret == -1) {
            askForStartScreenSharingListener.onFailed(Constants.ERR_NO_SHARE_PERMISSION, "未发言无法共享");
            reportAbnormalInfoAction(MeetingEventConstant.ACTION_OPEN_OR_CLOSE_SHARE, MeetingEventConstant.EVENT_TYPE_ERROR, Constants.ERR_NO_SHARE_PERMISSION, "未发言无法共享");
        } else {
            // The listener is kept only when the start request was accepted.
            mAskForStartScreenSharingListener = askForStartScreenSharingListener;
        }

        return 0;
    }

    public int askForStopScreenSharing(final AskForStopScreenSharingListener askForStopScreenSharingListener) {
        CustomLog.d("ConferenceSDK", "askForStopScreenSharing shareType=" + shareType);
        if (!mInitStatus) {
            return -1;
        }
        if (mConferenceService == null) {
            return -1;
        }

        // shareType comes from the last successful start. Before any share, it is the default 0.
        int ret = stopLocalVideo(MediaTypeConvert.convertBCSShareType(shareType));
        // Every refusal is reported as -3005. The listener is stored only for other return values.
        if (ret == -1) {
            askForStopScreenSharingListener.onFailed(Constants.ERR_STOP_SHARE_FAIL, "不需要停止分享");
            reportAbnormalInfoAction(MeetingEventConstant.ACTION_OPEN_OR_CLOSE_SHARE, MeetingEventConstant.EVENT_TYPE_ERROR, Constants.ERR_STOP_SHARE_FAIL, "不需要停止分享");
        } else if (ret == -4) {
            askForStopScreenSharingListener.onFailed(Constants.ERR_STOP_SHARE_FAIL, "停止分享失败");
            reportAbnormalInfoAction(MeetingEventConstant.ACTION_OPEN_OR_CLOSE_SHARE, MeetingEventConstant.EVENT_TYPE_ERROR, Constants.ERR_STOP_SHARE_FAIL, "不需要停止分享");
        } else if (ret == -2) {
            askForStopScreenSharingListener.onFailed(Constants.ERR_STOP_SHARE_FAIL, "不需要停止分享");
            reportAbnormalInfoAction(MeetingEventConstant.ACTION_OPEN_OR_CLOSE_SHARE, MeetingEventConstant.EVENT_TYPE_ERROR, Constants.ERR_STOP_SHARE_FAIL, "不需要停止分享");
        } else if (ret == -3) {
            askForStopScreenSharingListener.onFailed(Constants.ERR_STOP_SHARE_FAIL, "不需要停止分享");
            reportAbnormalInfoAction(MeetingEventConstant.ACTION_OPEN_OR_CLOSE_SHARE, MeetingEventConstant.EVENT_TYPE_ERROR, Constants.ERR_STOP_SHARE_FAIL, "不需要停止分享");
        } else {
            mAskForStopScreenSharingListener = askForStopScreenSharingListener;
        }
        return 0;
    }

    public int askForOpenUserVoice(String accountId, final AskForOpenUserVoiceListener askForOpenUserVoiceListener) {
        CustomLog.d("ConferenceSDK", "askforOpenUserVoice accountId=" + accountId);
        if (!mInitStatus) {
            return -1;
        }
        if (mConferenceService == null) {
            return -1;
        }

        // The listener is called synchronously, and the raw return code is passed back without
        // handleReturnValue.
        int ret = mConferenceService.change_audio_status_in_mix(accountId, true);
        if (ret == 0){
            askForOpenUserVoiceListener.onSuccess();
        } else {
            askForOpenUserVoiceListener.onFailed(ret, "操作失败");
        }
        return ret;
    }


    public int askForCloseUserVoice(String accountId, final AskForCloseUserVoiceListener askForCloseUserVoiceListener) {
        CustomLog.d("ConferenceSDK", "askForCloseUserVoice accountId=" + accountId);
        if (!mInitStatus) {
            return -1;
        }
        if (mConferenceService == null) {
            return -1;
        }
        int ret = mConferenceService.change_audio_status_in_mix(accountId, false);
        if (ret == 0){
            askForCloseUserVoiceListener.onSuccess();
        } else {
            askForCloseUserVoiceListener.onFailed(ret, "操作失败");
        }
        return ret;
    }



    /**
     * Only one account carries isLocalLocking: the previous one is cleared before the new one is
     * set. Listeners are notified even if the account is not in participantInfoMap. Unlike most
     * calls here, this does not check mConferenceService.
     */
    public int lockLocalWindow(String accountId) {
        CustomLog.d("ConferenceSDK", "lockLocalWindow mInitStatus=" + mInitStatus + " accountId=" + accountId);
        if (!mInitStatus) {
            return -1;
        }
        //解锁之前的
        BTUserInfo userInfo = participantInfoMap.get(mLocalLockAccountId);
        if (userInfo != null){
            userInfo.isLocalLocking = false;
        }

        mLocalLockAccountId = accountId;
        //锁定当前
        BTUserInfo locakUserInfo = participantInfoMap.get(mLocalLockAccountId);
        if (locakUserInfo != null){
            locakUserInfo.isLocalLocking = true;
        }

        for (int j = 0; j < mConferenceListenerList.size(); j++) {
            mConferenceListenerList.get(j).onLockWindowChange(mLocalLockAccountId);
        }

        return 0;
    }
    public int unlockLocalWindow() {
        CustomLog.d("ConferenceSDK", "unlockLocalWindow mInitStatus=" + mInitStatus);
        if (!mInitStatus) {
            return -1;
        }

        BTUserInfo unLockUserInfo = participantInfoMap.get(mLocalLockAccountId);
        if (unLockUserInfo != null){
            unLockUserInfo.isLocalLocking = false;
        }

        // Listeners receive the cleared id, so they see the window as unlocked.
        mLocalLockAccountId = "";

        for (int j = 0; j < mConferenceListenerList.size(); j++) {
            mConferenceListenerList.get(j).onLockWindowChange(mLocalLockAccountId);
        }

        return 0;
    }


    public int notifyAppInBackground(boolean isInBackGround) {
        CustomLog.d("ConferenceSDK", "notifyAppInBackground isInBackGround=" + isInBackGround);
        VideoCaptureFactory.notifyAppInBackground(isInBackGround);
        return 0;
    }

    /**
     * Results passed to the listener are delivered on the main thread. mediaType 1 is the camera
     * path.
     */
    private int startLocalVideo(final int mediaType, final SurfaceView surfaceView, final StartLocalVideoListener startLocalVideoListener) {
        CustomLog.d("ConferenceSDK", "startLocalVideo accountId=" + mAccountId + " mediaType=" + mediaType + " surfaceView=" + surfaceView);
        if (!mInitStatus) {
            return -1;
        }
        if (mConferenceService == null) {
            return -1;
        }
        // The camera is refused unless an open was asked for or the camera is already open. Other
        // media types always pass this check.
        if (!mIsAskForOpenCamera){
            if (!mIsOpenCamera && mediaType == 1) {
                return -1;
            }
        }
        CameraCtrlInfo camera = new CameraCtrlInfo();
        DeviceCtrlInfo device = new DeviceCtrlInfo();
        // For the camera, the shared cameraBtVideoParam is reused, so setting codecType below also
        // changes that field.
        BCS_BTVideoParam param = mediaType == 1 ? cameraBtVideoParam : new BCS_BTVideoParam();
        if (param == null) {
            param = new BCS_BTVideoParam();
        }
        param.codecType = mCodecType;
        CustomLog.d("ConferenceSDK", "startLocalVideo encWidth=" + param.encWidth + " encHeight=" + param.encHeight + " encFps=" + param.encFps + " encMode=" + param.encMode + " encBitrate=" + param.encBitrate);
        // finalMediaType is the converted type given to the service, while the surface callback is
        // still given the raw mediaType.
        final int finalMediaType = MediaTypeConvert.parseMediaType(mediaType, getSpeakerInfoById(mAccountId));
        if (surfaceView != null) {
            // Callbacks are kept per SurfaceView. A view reused for a later start gets no second
            // callback; the existing one is retargeted to the current account and type instead.
            ExtendSurfaceHolderCallBack surfaceHolderCallBack = surfaceHolderCallBackMap.get(surfaceView);
            mLocalSurface.put(finalMediaType, surfaceView);
            // Types 3 and 5 get a new whiteboard touch handler bound to this view, replacing any
            // earlier one.
            if (mediaType == 3 || mediaType == 5){
                whiteBoardShareTouch = new WhiteBoardShareTouch(mConferenceService);
                whiteBoardShareTouch.setSurfaceView(surfaceView);
            }
            if (surfaceHolderCallBack == null) {
                //本地视频需要AddDisplayWindow
                ExtendSurfaceHolderCallBack.SurfaceViewCallBack localSurfaceViewCallBack = new ExtendSurfaceHolderCallBack.SurfaceViewCallBack() {
                    @Override
                    public void surfaceCreated(SurfaceHolder arg0, String accountId, int mediaType) {
                        CustomLog.d("ConferenceSDK", "startLocalVideo::surfaceCreated() mediaType: " + mediaType);
                        if (surfaceView != null) {
                            int addRet = -1;

                            // The camera window is attached only while an open was asked for.
                            // Otherwise addRet stays -1 and rendering does not start.
                            if (finalMediaType == 1) {
                                if (mIsAskForOpenCamera){
                                    addRet = mConferenceService.AddDisplayWindow(accountId, mediaType, arg0.getSurface(), mDisplayMode, surfaceView.getWidth(), surfaceView.getHeight());
                                    CustomLog.d("ConferenceSDK", "startLocalVideo surfaceCreated:AddDisplayWindow ret=" + addRet + " mediaType=" + finalMediaType);
                                }
                            } else {
                                addRet = mConferenceService.AddDisplayWindow(accountId, mediaType, arg0.getSurface(), mDisplayMode, surfaceView.getWidth(), surfaceView.getHeight());
                                CustomLog.d("ConferenceSDK", "startLocalVideo surfaceCreated:AddDisplayWindow ret=" + addRet + " mediaType=" + mediaType);
                            }

                            if (addRet == 0) {
                                videoStartRender(mAccountId, finalMediaType);
                            }
                        }
                    }

                    @Override
                    public void surfaceChanged(SurfaceHolder arg0, int arg1, int arg2, int arg3, String accountId, int mediaType) {
                        CustomLog.d("ConferenceSDK", "startLocalVideo::surfaceChanged() format: " + arg1 + " | width: " + arg2 + " | height:" + arg3);
                    }

                    @Override
                    public void surfaceDestroyed(SurfaceHolder arg0, String accountId, int mediaType) {
                        CustomLog.d("ConferenceSDK", "startLocalVideo::surfaceDestroyed() mediaType: " + mediaType);
                        if (surfaceView != null) {
                            // The window is removed using the raw mediaType set on the callback,
                            // not finalMediaType.
                            int ret = mConferenceService.RemoveDisplayWindow(accountId, mediaType, surfaceView.getHolder().getSurface());
                            CustomLog.d("ConferenceSDK", "startLocalVideo surfaceDestroyed:RemoveDisplayWindow ret=" + ret + "  mediaType=" + mediaType);
                        }
                    }
                };
                ExtendSurfaceHolderCallBack newSurfaceHolderCallBack = new ExtendSurfaceHolderCallBack(localSurfaceViewCallBack);
                newSurfaceHolderCallBack.setAccountId(mAccountId);
                newSurfaceHolderCallBack.setMediaType(mediaType);
                surfaceView.getHolder().addCallback(newSurfaceHolderCallBack);
                surfaceHolderCallBackMap.put(surfaceView, newSurfaceHolderCallBack);
            } else {
                CustomLog.d("ConferenceSDK", "startLocalVideo 复用之前的回调");
                surfaceHolderCallBack.setAccountId(mAccountId);
                surfaceHolderCallBack.setMediaType(mediaType);
            }
        }

        int ret = mConferenceService.startLocalVideo(mCurrentCameraName, finalMediaType, surfaceView != null ? surfaceView.getHolder().getSurface() : null, camera, device, param, new StartLocalVideoListener() {
            @Override
            public void onStartLocalVideoSuccess(final int iffmpegRescode) {
                if (mainHandler == null) {
                    CustomLog.d("ConferenceSDK", "onStartLocalVideoSuccess() mainHandler == null");
                    return;
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        CustomLog.d("ConferenceSDK", "onStartLocalVideoSuccess");
                        // Mirror mode is applied before the caller hears of success.
                        setMirrorMode(mAccountId, mirrorMode);
                        startLocalVideoListener.onStartLocalVideoSuccess(iffmpegRescode);
                        // For the camera only, the local state is marked open, and the text, time
                        // and picture marks are reapplied in that order.
                        if (finalMediaType == 1) {

                            BTUserInfo btUserInfo = participantInfoMap.get(mAccountId);
                            if (btUserInfo != null) {
                                btUserInfo.isCameraOpening = true;
                            }

                            SpeakerInfo speakerInfo = getSpeakerInfoById(mAccountId);
                            if (speakerInfo != null) {
                                speakerInfo.setCamStatus(1);
                            }
                            if (mTextMarkInfo != null) {
                                handleMarkInfo(MarkType.TextMark, mTextMarkInfo);
                            }
                            if (mTimeMarkInfo != null) {
                                handleMarkInfo(MarkType.TimeMark, mTimeMarkInfo);
                            }
                            if (mPicMarkInfo != null) {
                                handleMarkInfo(MarkType.PicMark, mPicMarkInfo);
                            }
                        }
                    }
                });
            }

            @Override
            public void onStartLocalVideoFailed(final int iffmpegRescode) {
                if (mainHandler == null) {
                    CustomLog.d("ConferenceSDK", "onStartLocalVideoFailed() mainHandler == null");
                    return;
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        CustomLog.d("ConferenceSDK", "onStartLocalVideoFailed");
                        startLocalVideoListener.onStartLocalVideoFailed(iffmpegRescode);
                    }
                });
            }
        });

        // On -100 for the camera, the display window is attached and rendering started here,
        // without waiting for surfaceCreated.
        if (finalMediaType == 1 && ret == -100 && surfaceView != null) {
            int addRet = mConferenceService.AddDisplayWindow(mAccountId, finalMediaType, surfaceView.getHolder().getSurface(), mDisplayMode, surfaceView.getWidth(), surfaceView.getHeight());
            if (addRet == 0) {
                videoStartRender(mAccountId, finalMediaType);
            }
        }

        CustomLog.d("ConferenceSDK", "startLocalVideo ret=" + ret);
        return handleReturnValue(ret);
    }


    /**
     * 开始本地视频
     *
     * @param localMediaType
     * @param surfaceView
     */
    public int startLocalVideo(int localMediaType, final SurfaceView surfaceView) {
        // Convenience overload; the start result is discarded by the no-op listener.
        return startLocalVideo(localMediaType, surfaceView, new StartLocalVideoListener() {
            @Override
            public void onStartLocalVideoSuccess(int errorCode) {

            }

            @Override
            public void onStartLocalVideoFailed(int errorCode) {

            }
        });
    }


    /**
     * 停止本地视频，直接从发布列表删除
     *
     * @param localMediaType
     */
    private int stopLocalVideo(final int localMediaType, final StopLocalVideoListener stopLocalVideoListener) {
        CustomLog.d("ConferenceSDK", "stopLocalVideo mInitStatus=" + mInitStatus);
        if (!mInitStatus || mConferenceService == null) {
            return -1;
        }

        //首先移除holder_callback
        if (mLocalSurface != null && mLocalSurface.containsKey(localMediaType)) {
            CustomLog.d("ConferenceSDK", "stopRemoteVideo 移除holder_callback");
            SurfaceView sv = mLocalSurface.get(localMediaType);
            sv.getHolder().removeCallback(surfaceHolderCallBackMap.get(sv));
            surfaceHolderCallBackMap.remove(sv);
            mLocalSurface.remove(localMediaType);
        }

        // The service takes the converted media type, derived from the local speaker info, not the
        // caller's value.
        int mediaType = MediaTypeConvert.parseMediaType(localMediaType,
                getSpeakerInfoById(mAccountId));

        int ret = mConferenceService.stopLocalVideo(mediaType, new StopLocalVideoListener() {
            @Override
            public void onStopLocalVideoSuccess(final int errorCode) {
                // While mainHandler is null the result is dropped and the caller's listener is
                // never called.
                if (mainHandler == null) {
                    CustomLog.d("ConferenceSDK", "onStopLocalVideoSuccess() mainHandler == null");
                    return;
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        CustomLog.d("ConferenceSDK", "onStopLocalVideoSuccess");
                        stopLocalVideoListener.onStopLocalVideoSuccess(errorCode);
                        BTUserInfo organizerInfo = participantInfoMap.get(mAccountId);
                        // 如果摄像头关闭成功
                        if (organizerInfo != null && localMediaType == 1) {
                            organizerInfo.isCameraOpening = false;
                        }
                        SpeakerInfo info = getSpeakerInfoById(mAccountId);
                        if (info != null && localMediaType == 1) {
                            info.setCamStatus(2); // 2表示关闭
                        }
                    }
                });

            }

            @Override
            public void onStopLocalVideoFailed(final int errorCode) {
                if (mainHandler == null) {
                    CustomLog.d("ConferenceSDK", "onStopLocalVideoFailed() mainHandler == null");
                    return;
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        CustomLog.d("ConferenceSDK", "onStopLocalVideoFailed + " + errorCode);
                        stopLocalVideoListener.onStopLocalVideoFailed(errorCode);
                    }
                });
            }
        });
        CustomLog.d("ConferenceSDK", "stopLocalVideo ret=" + ret);
        return handleReturnValue(ret);
    }

    /**
     * 关闭本地视频流的发送
     *
     * @param localMediaType
     */
    public int stopLocalVideo(int localMediaType) {
        // Convenience overload; success and failure are both ignored, but the camera flags are
        // still updated on success.
        return stopLocalVideo(localMediaType, new StopLocalVideoListener() {
            @Override
            public void onStopLocalVideoSuccess(int errorCode) {

            }

            @Override
            public void onStopLocalVideoFailed(int errorCode) {

            }
        });
    }

    /**
     * Opens the camera with a listener that ignores both outcomes.
     */
    private int askForOpenCamera() {
        return askForOpenCamera(new AskForOpenCameraListener() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onFailed(int code, String reason) {

            }
        });
    }

    /**
     * 打开摄像头：记录摄像头状态，并以视频类型调用startLocalVideo
     *
     * @param askForOpenCameraListener
     */
    public int askForOpenCamera(final AskForOpenCameraListener askForOpenCameraListener) {
        CustomLog.d("ConferenceSDK", "askForOpenCamera");
        // This check comes before everything else, so no state changes when the camera was never
        // initialized.
        if (!initVideoCamera) {
            CustomLog.e("ConferenceSDK", "askForOpenCamera 未初始化摄像头 initVideoCamera=" + initVideoCamera);
            return -1;
        }
        if (mMeetingInfo != null) {
            // The meeting info is marked camera-on before the init check below, so it changes even
            // when this call then returns -1.
            mMeetingInfo.setCameraState(mAccountId, true);
        } else {
            CustomLog.d("ConferenceSDK", "askForOpenCamera  mMeetingInfo = null");
        }
        if (!mInitStatus || mConferenceService == null) {
            return -1;
        }

        // Set before starting and not reset on failure; it stays true even when opening the camera
        // fails.
        mIsAskForOpenCamera = true;
        // Media type 1 is started with no surface; the result reaches the listener only through
        // mainHandler.
        return handleReturnValue(startLocalVideo(1, null,
                new StartLocalVideoListener() {

                    @Override
                    public void onStartLocalVideoSuccess(int errorCode) {
                        CustomLog.d("ConferenceSDK", "askForOpenCamera onStartLocalVideoSuccess code=" + errorCode);
                        if (mainHandler != null) {
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    askForOpenCameraListener.onSuccess();
                                }
                            });
                        }
                    }

                    @Override
                    public void onStartLocalVideoFailed(final int errorCode) {
                        CustomLog.d("ConferenceSDK", "askForOpenCamera onStartLocalVideoFailed code=" + errorCode);

                        if (mainHandler != null) {
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    askForOpenCameraListener.onFailed(errorCode, "打开摄像头失败");
                                }
                            });
                        }
                    }
                }));
    }

    /**
     * 关闭摄像头：调用stopLocalVideo，停止本地视频
     *
     * @param askForCloseCameraListener
     * @return
     */
    public int askForCloseCamera(final AskForCloseCameraListener askForCloseCameraListener) {
        CustomLog.d("ConferenceSDK", "askForCloseCamera ");
        if (!mInitStatus || mConferenceService == null) {
            return -1;
        }
        // Cleared before stopping, whether or not the close succeeds.
        mIsAskForOpenCamera = false;

        // The caller's onSuccess is posted a second time from inside stopLocalVideo's own
        // main-thread runnable, so it runs after isCameraOpening and the speaker cam status have
        // been updated.
        return handleReturnValue(stopLocalVideo(1, new StopLocalVideoListener() {

            @Override
            public void onStopLocalVideoSuccess(final int errorCode) {
                if (mainHandler == null) {
                    CustomLog.d("ConferenceSDK", "askForCloseCamera onStopLocalVideoSuccess() mainHandler == null");
                    return;
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        CustomLog.d("ConferenceSDK", "askForCloseCamera onStopLocalVideoSuccess");
                        askForCloseCameraListener.onSuccess();

                    }
                });

            }

            @Override
            public void onStopLocalVideoFailed(final int errorCode) {
                CustomLog.d("ConferenceSDK", "onStopLocalVideoFailed");
                if (mainHandler == null) {
                    CustomLog.d("ConferenceSDK", "askForCloseCamera onStopLocalVideoFailed() mainHandler == null");
                    return;
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        CustomLog.d("ConferenceSDK", "askForCloseCamera onStopLocalVideoFailed");
                        askForCloseCameraListener.onFailed(errorCode, "关闭摄像头失败");
                    }
                });
            }
        }));
    }






    /**
     * 开始轮询接口
     *
     * @param surfaceView
     */
    public int startRenderPollingVideo(SurfaceView surfaceView) {
        CustomLog.d("ConferenceSDK", "startRenderPollingVideo mInitStatus=" + mInitStatus + " surfaceView=" + surfaceView);
        if (!mInitStatus || mConferenceService == null) {
            return -1;
        }
        // Marks that media type 7 was started; stopRenderPollingVideo only issues a stop when this
        // is set.
        needStopRenderPolling = true;
        return handleReturnValue(startLocalVideo(7, surfaceView));
    }

    /**
     * 关闭轮询接口
     */
    public int stopRenderPollingVideo() {
        CustomLog.d("ConferenceSDK", "stopRenderPollingVideo mInitStatus=" + mInitStatus);
        // If polling was never started, the stop is skipped and 0 is passed to handleReturnValue.
        int ret = 0;
        if (!mInitStatus || mConferenceService == null) {
            return -1;
        }
        if (needStopRenderPolling) {
            ret = stopLocalVideo(7);
        }
        return handleReturnValue(ret);
    }

    /**
     * 订阅单个accountId的mediaType指定的码流
     *
     * @param accountId
     * @param mediaType
     * @param surfaceView
     * @return
     */
    public int startRemoteVideo(final String accountId, final int mediaType, final SurfaceView surfaceView) {
        CustomLog.d("ConferenceSDK", "startRemoteVideo mInitStatus=" + mInitStatus + " accountId=" + accountId + " mediaType=" + mediaType +
                " surfaceView=" + surfaceView);
        if (!mInitStatus || mConferenceService == null) {
            return -1;
        }
        // Return codes here: -1 not initialized, -99 null surface, -2 empty or own account id.
        if (surfaceView == null) {
            return -99;
        }

        // 1、检查accountId是否为空或者为自己的accountId
        if (TextUtils.isEmpty(accountId) || accountId.equals(mAccountId)) {
            CustomLog.w("ConferenceSDK", "参数错误 accoutId不能为空，且不是自己: " + accountId);
            return -2;
        }
        SurfaceHolder sh = surfaceView.getHolder();
        // 首先判断holderCallback是否存在
        ExtendSurfaceHolderCallBack surfaceHolderCallBack = surfaceHolderCallBackMap.get(surfaceView);

        int dspMediaType = MediaTypeConvert.parseMediaType(mediaType, getSpeakerInfoById(accountId));
        // The raw types 3 and 5 are desktop share; each such call replaces the previous touch
        // handler with one bound to this view.
        if (mediaType == 3 || mediaType == 5) {
            // 如果是展示桌面共享，需要设置touch
            whiteBoardShareTouch = new WhiteBoardShareTouch(mConferenceService);
            // 设置surfaceview
            whiteBoardShareTouch.setSurfaceView(surfaceView);
        }

        if (surfaceHolderCallBack == null) {
            surfaceHolderCallBack = new ExtendSurfaceHolderCallBack(new ExtendSurfaceHolderCallBack.SurfaceViewCallBack() {

                @Override
                public void surfaceCreated(SurfaceHolder holder, String accountId, int mediaType) {
                    CustomLog.d("ConferenceSDK", "startRemoteVideo::surfaceCreated() accountId: " + accountId + "  mediaType= "
                            + mediaType + " holder=" + holder.getSurface().toString() +
                            "  width=" + surfaceView.getWidth() + " height=" + surfaceView.getHeight());
                    int ret;
                    // Runs when the surface is created; rendering starts only if adding the window
                    // returns 0.
                    ret = mConferenceService.AddDisplayWindow(accountId, mediaType, holder.getSurface(),
                            mDisplayMode, surfaceView.getWidth(),
                            surfaceView.getHeight());
                    CustomLog.d("ConferenceSDK", "startRemoteVideo surfaceCreated:AddDisplayWindow ret=" + ret);
                    if (ret == 0) {
                        videoStartRender(accountId, mediaType);
                    }
                }

                @Override
                public void surfaceChanged(SurfaceHolder holder, int format, int width, int height, String accountId, int mediaType) {
                    CustomLog.d("ConferenceSDK", "startRemoteVideo::surfaceChanged() width: " + width + "  height: " + height);
                }

                @Override
                public void surfaceDestroyed(SurfaceHolder holder, String accountId, int mediaType) {
                    CustomLog.d("ConferenceSDK", "startRemoteVideo::surfaceDestroyed() accountId: " + accountId + "  mediaType= "
                            + mediaType + " holder=" + holder.getSurface().toString());
                    int ret = 0;
                    ret = mConferenceService.RemoveDisplayWindow(accountId, mediaType, holder.getSurface());
                    CustomLog.d("ConferenceSDK", "startRemoteVideo surfaceDestroyed:RemoveDisplayWindow ret="
                            + ret);
                }
            });
            surfaceHolderCallBack.setAccountId(accountId);
            surfaceHolderCallBack.setMediaType(mediaType);
            surfaceView.getHolder().addCallback(surfaceHolderCallBack);
            // This entry is what stopRemoteVideo(accountId, mediaType, surfaceView) uses to detach
            // this exact callback.
            surfaceHolderCallBackMap.put(surfaceView, surfaceHolderCallBack);
        } else {
            CustomLog.d("ConferenceSDK", "startRemoteVideo 复用之前的回调");
            surfaceHolderCallBack.setAccountId(accountId);
            surfaceHolderCallBack.setMediaType(dspMediaType);
        }

        CustomLog.d("ConferenceSDK", "startRemoteVideo holder.getSurface().isValid()="
                + sh.getSurface().isValid());
        // Subscribes at once with the current surface and view size; surface validity is only
        // logged, and both result callbacks only log.
        int ret = mConferenceService.startSubscribeVideo(accountId, sh.getSurface(),
                mDisplayMode, surfaceView.getWidth(), surfaceView.getHeight(), dspMediaType,
                new SucErrListener() {
                    @Override
                    public void onSuccess() {
                        CustomLog.d("ConferenceSDK", "startRemoteVideo onSuccess");
                    }

                    @Override
                    public void onFailed(int code) {
                        CustomLog.d("ConferenceSDK", "startRemoteVideo onFailed code=" + code);
                    }
                });
        CustomLog.d("ConferenceSDK", "startSubscribeVideo ret=" + ret);

        // 本地渲染显示
        if (ret == 0 && (mediaType == 3 || mediaType == 5)) {
            int addRet = mConferenceService.AddDisplayWindow(accountId, mediaType,
                    sh.getSurface(), mDisplayMode, surfaceView.getWidth(), surfaceView.getHeight());
            CustomLog.d("ConferenceSDK", "startRemoteVideo AddDisplayWindow2  ret=" + addRet);
        }

        return handleReturnValue(ret);
    }


    /**
     * 停止订阅指定的码流
     *
     * @param accountId
     * @param mediaType
     * @return
     */
    private int stopRemoteVideo(final String accountId, int mediaType) {
        CustomLog.d("ConferenceSDK", "stopRemoteVideo mInitStatus=" + mInitStatus + " accountId=" + accountId + " mediaType=" + mediaType);

        if (!mInitStatus || mConferenceService == null) {
            return -1;
        }

        int dspMediaType = MediaTypeConvert.parseMediaType(mediaType, getSpeakerInfoById(accountId));
        // 9 is the converted share type. Clearing the touch handler makes startDraw and stopDraw
        // return -5 afterwards.
        if (dspMediaType == 9) {
            // 停止订阅共享流时清除白板触控
            whiteBoardShareTouch = null;
        }

        int ret = mConferenceService.stopSubscribeVideo(accountId, dspMediaType, new SucErrListener() {
            @Override
            public void onSuccess() {
                CustomLog.d("ConferenceSDK", "stopRemoteVideo onSuccess");
            }

            @Override
            public void onFailed(int code) {
                CustomLog.d("ConferenceSDK", "stopRemoteVideo onFailed");
            }
        });

        CustomLog.d("ConferenceSDK", "stopRemoteVideo ret=" + ret);

        return handleReturnValue(ret);
    }

    /**
     * 停止订阅指定的码流，并移除surfaceView上的holder回调
     *
     * @param accountId
     * @param mediaType
     * @param surfaceView
     * @return
     */
    public int stopRemoteVideo(final String accountId, int mediaType, SurfaceView surfaceView) {
        CustomLog.d("ConferenceSDK", "stopRemoteVideo mInitStatus=" + mInitStatus + " accountId=" + accountId
                + " mediaType=" + mediaType + " surfaceView=" + surfaceView);

        if (!mInitStatus || mConferenceService == null) {
            return -1;
        }
        // With the callback detached, a later surfaceDestroyed no longer calls RemoveDisplayWindow
        // for this view.
        if (surfaceHolderCallBackMap != null && surfaceHolderCallBackMap.containsKey(surfaceView)) {
            CustomLog.d("ConferenceSDK", "stopRemoteVideo 移除holder_callback");
            surfaceView.getHolder().removeCallback(surfaceHolderCallBackMap.get(surfaceView));
            surfaceHolderCallBackMap.remove(surfaceView);
        }
        return stopRemoteVideo(accountId, mediaType);
    }

    public void setBigStream(List<String> list) {
        CustomLog.d("ConferenceSDK", "setBigStream mInitStatus=" + mInitStatus);
    }


    /**
     * 暂停指定用户的订阅流
     *
     * @param butelnum
     * @param mediaType
     * @return
     */
    public int pauseSubscribe(String butelnum, int mediaType) {
        CustomLog.d("ConferenceSDK", "pauseSubscribe mInitStatus=" + mInitStatus + " accountId=" + butelnum + " mediaType=" + mediaType);

        if (!mInitStatus || mConferenceService == null) {
            return -1;
        }

        // 1、检查accountId是否为空或者为自己的accountId
        if (!TextUtils.isEmpty(butelnum) && butelnum.equals(mAccountId)) {
            CustomLog.d("ConferenceSDK", "pauseSubscribe 不能是自己");
            return -99;
        }

        if (!TextUtils.isEmpty(butelnum) && !butelnum.equals(mAccountId)) {
            // Uses the private overload, so the holder callback stays on the view and
            // resumeSubscribe reuses it.
            int ret = stopRemoteVideo(butelnum, mediaType);
            CustomLog.d("ConferenceSDK", "pauseSubscribe ret=" + ret);

            return handleReturnValue(ret);
        }
        CustomLog.w("ConferenceSDK", "参数错误 accoutId不能为空，且不是自己: " + butelnum);
        return -2;
    }

    /**
     * 恢复指定用户的订阅流
     *
     * @param butelnum
     * @param mediaType
     * @param surfaceView
     * @return
     */
    public int resumeSubscribe(String butelnum, int mediaType, SurfaceView surfaceView) {
        CustomLog.d("ConferenceSDK", "resumeSubscribe mInitStatus=" + mInitStatus + " accountId=" + butelnum +
                " mediaType=" + mediaType + " surfaceView=" + surfaceView);
        if (!mInitStatus || mConferenceService == null) {
            return -1;
        }
        // 1、检查accountId是否为自己的accountId
        if (!TextUtils.isEmpty(butelnum) && butelnum.equals(mAccountId)) {
            CustomLog.d("ConferenceSDK", "resumeSubscribe 不能是自己");
            return -99;
        }
        // Resuming is a full startRemoteVideo, with the same -99 (null surface) and -2 (empty or
        // own id) results.
        int ret = startRemoteVideo(butelnum, mediaType, surfaceView);
        CustomLog.d("ConferenceSDK", "resumeSubscribe ret=" + ret);

        return handleReturnValue(ret);
    }


    /**
     * 是否开启镜像模式
     *
     * @param accountId
     * @param isMirrorMode
     */
    public int setMirrorMode(String accountId, boolean isMirrorMode) {
        CustomLog.d("ConferenceSDK", "setMirrorMode mInitStatus=" + mInitStatus +
                " accountId=" + accountId + " isMirrorMode=" + isMirrorMode);
        int ret = -1;
        if (!mInitStatus || mConferenceService == null) {
            return -1;
        }
        // Stored before the flip call, so it keeps the requested value even if the call fails.
        mirrorMode = isMirrorMode;
        if (isMirrorMode) {
            // 水平垂直翻转
            ret = mConferenceService.set_local_video_flip(1, BCS_FLIP_WAY.BFW_Horizontal_Vertical);
            CustomLog.d("ConferenceSDK", "set BFW_Horizontal_Vertical ret  = " + ret);
        } else {
            // 不翻转
            ret = mConferenceService.set_local_video_flip(1, BCS_FLIP_WAY.BFW_None);
            CustomLog.d("ConferenceSDK", "set BFW_None ret  = " + ret);
        }

        return handleReturnValue(ret);
    }

    /**
     * 调整视频质量
     *
     * @param accountId
     * @param mediaType
     * @param width
     * @param height
     */
    public int setVideoMode(String accountId, int mediaType, int width, int height) {
        CustomLog.d("ConferenceSDK", "setVideoMode mInitStatus=" + mInitStatus + " accountId=" + accountId
                + " mediaType=" + mediaType + " width=" + width + " height=" + height);
        int ret = -1;
        if (!mInitStatus || mConferenceService == null) {
            return -1;
        }
        // Width and height pass through unchanged; only the media type is converted for the given
        // account.
        ret = mConferenceService.SetVideoClarity(accountId,
                MediaTypeConvert.parseMediaType(mediaType, getSpeakerInfoById(accountId)), width, height);

        CustomLog.d("ConferenceSDK", "setVideoMode ret=" + ret);

        return handleReturnValue(ret);
    }

    /**
     * 后台拍照
     * @param seqNum SIP层中每个通知消息的序列号
     * @param accountId 拍照User ID
     * @param mediaType  视频流 or 桌面共享
     * @param path   图片文件保存路径
     * @return
     */
    public int takePicture(int seqNum, String accountId, int mediaType, String path) {
        CustomLog.d("ConferenceSDK", "takePicture mInitStatus=" + mInitStatus + " galnefenNum=" + accountId + " mediaType=" + mediaType + " picPath=" + path);

        // Only mInitStatus is checked; the service may still be null here.
        if (!mInitStatus) {
            return -1;
        }

        // Created lazily on first use and kept afterwards.
        if (takePicMap == null) {
            takePicMap = new ConcurrentHashMap<>();
        }

        if (takeScreenShareInfoList == null) {
            takeScreenShareInfoList = new ArrayList<>();
        }

        TakePicInfo info = new TakePicInfo();
        info.seqNum = seqNum;
        info.accountId = accountId;
        // Any media type other than 3 is stored as 1.
        if (mediaType == 3) {
            info.mediaType = 3;
        } else {
            info.mediaType = 1;
        }
        info.path = path;

        // A second request with the same seqNum replaces the earlier one still waiting in the map.
        takePicMap.put(seqNum, info);

        // The worker thread is started at most once, and only while both the flag and the thread
        // reference are unset; later calls only add to the map.
        if (!mTakePicFlag && takePicThread == null) {
            //启动线程，遍历每一个MAP中的拍照信息
            mTakePicFlag = true;
            takePicThread = new TakePicThread();
            takePicThread.start();
        } else {
            CustomLog.w("ConferenceSDK", "已经创建拍照线程");
        }

        // 0 means the request was queued, not that a picture was taken.
        return 0;
    }


    /**
     * Bound to the main looper and only used to post listener callbacks; it is created once and
     * kept.
     */
    private void initMainHandler() {
        CustomLog.d("ConferenceSDK", "initMainHandler");
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                }
            };
        }
    }


    /**
     * 开始画图
     *
     * @return 参数值
     */
    public int startDraw() {
        CustomLog.d("ConferenceSDK", "startDraw mInitStatus=" + mInitStatus);
        if (!mInitStatus || mConferenceService == null) {
            return -1;
        }
        // -5 is returned when no share touch handler exists, that is, no share stream from
        // startRemoteVideo is active.
        int ret = -5;
        if (whiteBoardShareTouch != null) {
            ret = whiteBoardShareTouch.startDraw();
            CustomLog.d("ConferenceSDK", "startDraw ret=" + ret);

        }
        return handleReturnValue(ret);
    }

    /**
     * 结束画图
     *
     * @return 参数值
     */
    public int stopDraw() {
        CustomLog.d("ConferenceSDK", "stopDraw mInitStatus=" + mInitStatus);
        if (!mInitStatus || mConferenceService == null) {
            return -1;
        }
        // Same -5 result as startDraw when no share touch handler exists.
        int ret = -5;
        if (whiteBoardShareTouch != null) {
            ret = whiteBoardShareTouch.stopDraw();
            CustomLog.d("ConferenceSDK", "stopDraw ret=" + ret);
        }
        return handleReturnValue(ret);
    }
    /**
     * Cleared on each NPS failure path in acquirePassConfig.
     */
    private boolean mIsIniting = false; //初始化进行
    /**
     * This is static, so one service object is shared by every ConferenceSDK instance.
     */
    private static ConferenceService mConferenceService = null;

    /**
     * 用来存放现在正在发言的终端的accountId
     */
    private List<String> mSpeakingList;

    public int operateSelect(int sel, int color, int penwidth) {
        CustomLog.d("ConferenceSDK", "operateSelect mInitStatus=" + mInitStatus + " sel=" + sel + " color=" + color + " penwidth=" + penwidth);

        // Starts at -5, so when no whiteboard share touch exists, -5 goes through
        // handleReturnValue. The not-initialised path returns -1 directly without
        // handleReturnValue.
        int ret = -5;
        if (mInitStatus && mConferenceService != null) {
            WhiteBoardShareTouch mWhiteBoardShareTouch = whiteBoardShareTouch;
            if (mWhiteBoardShareTouch != null) {
                ret = mWhiteBoardShareTouch.operateSelect(sel, color, penwidth);
                CustomLog.d("ConferenceSDK", "operateSelect ret=" + ret);
            }
        } else {
            return -1;
        }

        return handleReturnValue(ret);
    }

    public int setRenderZoom(String accountId, int mediaTypeJMeeting, float x, float y, float scale) {
        CustomLog.d("ConferenceSDK", "setRenderZoom accountId=" + accountId + " mediaType=" + mediaTypeJMeeting + " x=" + x + " y=" + y + " zoom=" + scale);
        int ret = -1;
        if (mInitStatus && mConferenceService != null) {

            // The caller's media type is mapped using the speaker's info. That info is null when
            // accountId is not a current speaker or mMeetingInfo is missing.
            int mediaType = MediaTypeConvert.parseMediaType(mediaTypeJMeeting, getSpeakerInfoById(accountId));
            ret = mConferenceService.setRenderZoom(accountId, mediaType, x, y, scale);
            CustomLog.d("ConferenceSDK", "setRenderZoom ret=" + ret);
        } else {
            return -1;
        }
        return handleReturnValue(ret);
    }

    public int sendCameraCtrlRequest(int ctrlType, String dstAccountId, int cameraID, int contextId) {
        CustomLog.d("ConferenceSDK", "sendCameraCtrlRequest ctrlType=" + ctrlType + " dstAccountId=" + dstAccountId + " contextId=" + contextId + " cameraID=" + cameraID);

        if (!mInitStatus || mConferenceService == null || mRemoteCtrlManager == null) {
            return -1;
        }

        // Only ctrl_type and camera_id are set; every other field keeps the default of a new
        // PtzCtrlReq.
        PtzCtrlReq req = new PtzCtrlReq();
        req.ctrl_type = ctrlType;
        req.camera_id = cameraID;

        return handleReturnValue(mRemoteCtrlManager.sendCameraCtrlRequest(req, dstAccountId, contextId));
    }

    public int sendCameraCtrlRequest(int ctrlType, int index, String dstAccountId, int cameraID, int contextId) {
        CustomLog.d("ConferenceSDK", "sendCameraCtrlRequest ctrlType=" + ctrlType + " index=" + index + " dstAccountId=" + dstAccountId + " contextId=" + contextId + " cameraID=" + cameraID);

        if (!mInitStatus || mConferenceService == null || mRemoteCtrlManager == null) {
            return -1;
        }

        PtzCtrlReq req = new PtzCtrlReq();
        req.ctrl_type = ctrlType;
        req.camera_id = cameraID;
        // 控制类型 21 时 index 为移动速度，否则为预置位序号
        if (ctrlType == PtzCtrlType.PCT_SETMOVESPEED)
            req.move_speed = index;
        else
            req.preset_index = index;

        return handleReturnValue(mRemoteCtrlManager.sendCameraCtrlRequest(req, dstAccountId, contextId));
    }

    public int sendGetPtzInfoRequest(String dstAccountId, int contextId, GetPtzInfoListener listener) {
        CustomLog.d("ConferenceSDK", "sendGetPtzInfoRequest dstAccountId=" + dstAccountId + " contextId=" + contextId);

        if (!mInitStatus || mConferenceService == null || mRemoteCtrlManager == null) {
            return -1;
        }

        // Only one listener is kept; a new request replaces the listener of any earlier one.
        mGetPtzInfoListener = listener;

        BTUserInfo mBTUserInfo = participantInfoMap.get(dstAccountId);
        CustomLog.d("ConferenceSDK", "start_remote_ctrl_req thread=" + Thread.currentThread().getName());
        if (null != mBTUserInfo) {
            // The media type for camera control comes from the stored participant record, or -1
            // when the account is not in participantInfoMap.
            return handleReturnValue(mRemoteCtrlManager.sendGetPtzInfoRequest(dstAccountId, RemoteCtrlManager.REMOTE_CTRL_CAMERA, mBTUserInfo.cameraControlMediaType));
        } else {
            return handleReturnValue(mRemoteCtrlManager.sendGetPtzInfoRequest(dstAccountId, RemoteCtrlManager.REMOTE_CTRL_CAMERA, -1));
        }
    }

    public boolean getInitState() {
        return mInitStatus;
    }

    public String getAccountId() {
        return mAccountId;
    }

    public String getMasterName() {
        if (!mInitStatus || mConferenceService == null) {
            return "";
        }

        // Returns the accountName of the first entry flagged isMaster, in HashMap iteration order.
        // The flags are the ones cached by getParticipantList, unlike getMasterAccountId, which
        // asks the native service.
        Iterator<Map.Entry<String, BTUserInfo>> iterator = participantInfoMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, BTUserInfo> entry = iterator.next();
            if (entry.getValue().isMaster) {
                return entry.getValue().accountName;
            }
        }

        return "";
    }

    public int getMeetingMode() {
        int ret = -1;
        if (!mInitStatus || mConferenceService == null) {
            return ret;
        }

        if (mMeetingInfo != null) {
            // -1 means the value has not been fetched yet. The first call asks the native service
            // and caches the answer in mMeetingInfo; later calls use the cached value. If the
            // service itself answers -1, the query is repeated on the next call.
            if (mMeetingInfo.meetingMode == -1) {
                mMeetingInfo.meetingMode = mConferenceService.getMeetingMode();
            }
            ret = mMeetingInfo.meetingMode;
        } else {
            CustomLog.d("ConferenceSDK", "getMeetingMode  mMeetingInfo = null");
        }
        return ret;
    }

    public int getMeetingMaxSpeakerNum() {
        if (!mInitStatus || mConferenceService == null) {
            return -1;
        }

        return mConferenceService.getMeetingMaxSpeakerNum();
    }

    /**
     * Read from mMeetingInfo, not participantInfoMap. Null when not initialised or when there is
     * no meeting info.
     */
    public List<SpeakerInfo> getSpeakers() {
        if (!mInitStatus || mConferenceService == null) {
            return null;
        }

        if (mMeetingInfo != null) {
            return mMeetingInfo.getSpeakers();
        } else {
            return null;
        }

    }

    /**
     * 从参会人信息中筛选发言人
     *
     * @return list
     */
    private List<SpeakerInfo> getSpeakerList() {
        // Reflects speakerType as last set by getParticipantList. Returns a new list, which is
        // empty when there are no speakers.
        Iterator<Map.Entry<String, BTUserInfo>> iterator = participantInfoMap.entrySet().iterator();
        List<SpeakerInfo> list = new LinkedList<>();
        while (iterator.hasNext()) {
            Map.Entry<String, BTUserInfo> entry = iterator.next();
            BTUserInfo btUserInfo = entry.getValue();
            if (btUserInfo.speakerType == 1) {
                list.add(Converter.convert(btUserInfo));
            }
        }
        return list;
    }

    /**
     * 从参会人信息中筛选发言人，key=accountId
     *
     * @return map
     */
    private Map<String, SpeakerInfo> getSpeakerMap() {
        // btUserInfo.accountId equals its participantInfoMap key, because getParticipantList
        // stores entries under that same id.
        Iterator<Map.Entry<String, BTUserInfo>> iterator = participantInfoMap.entrySet().iterator();
        Map<String, SpeakerInfo> map = new HashMap<>();
        while (iterator.hasNext()) {
            Map.Entry<String, BTUserInfo> entry = iterator.next();
            BTUserInfo btUserInfo = entry.getValue();
            if (btUserInfo.speakerType == 1) {
                map.put(btUserInfo.accountId, Converter.convert(btUserInfo));
            }
        }
        return map;
    }

    public SpeakerInfo getSpeakerInfoById(String accountId) {
        if (!mInitStatus || mConferenceService == null) {
            return null;
        }
        if (mMeetingInfo != null) {
            return mMeetingInfo.getSpeakerByAccountId(accountId);
        } else {
            return null;
        }
    }

    public int getCurrentRole() {
        int ret = -1;
        if (!mInitStatus || mConferenceService == null) {
            return ret;
        }

        if (mMeetingInfo != null) {
            // No native query here; the role is whatever mMeetingInfo holds.
            ret = mMeetingInfo.mCurrentRole;
        }

        return ret;
    }

    public int getMeetingChatState() {
        int ret = -1;
        if (!mInitStatus || mConferenceService == null) {
            return ret;
        }

        if (mMeetingInfo != null) {
            // Same -1 cache rule as getMeetingMode.
            if (mMeetingInfo.meetingChatState == -1) {
                mMeetingInfo.meetingChatState = mConferenceService.getMeetingChatState();
            }
            ret = mMeetingInfo.meetingChatState;
        }
        return ret;
    }

    public int getCodecType() {
        int ret = -1;
        if (!mInitStatus || mConferenceService == null)
            return ret;
        // Any nonzero codec type is reported as 1; for example, 2 becomes 1.
        return mCodecType == 0 ? 0 : 1;
    }

    public int getMeetingLockStauts() {
        int ret = -1;
        if (!mInitStatus || mConferenceService == null) {
            return ret;
        }

        if (mMeetingInfo != null) {
            // Same -1 cache rule as getMeetingMode.
            if (mMeetingInfo.intentLockInfo == -1) {
                mMeetingInfo.intentLockInfo = mConferenceService.getMeetingLockStatus();
            }
            ret = mMeetingInfo.intentLockInfo;
        }
        return ret;
    }

    public String getPresenterId() {
        return mPresenterAccountId;
    }

    public String getLockWindowId() {
        return mLocalLockAccountId;
    }

    /**
     * 获取共享人accountId
     */
    public String getShareAccountId() {
        CustomLog.d("ConferenceSDK", "getShareAccountId shareAccountId=" + shareAccountId);

        // Null is turned into "" so callers can compare the result without a null check.
        return shareAccountId != null ? shareAccountId : "";
    }

    public String getShareEWBAccountId() {
        return mShareEWBAccountId;
    }

    public String getSecondaryShareAccountId() {
        // Unlike the other getters, this does not check mInitStatus.
        if (mConferenceService == null) {
            return "";
        }

        return getShareAccount2();
    }

    public int getAllowOpenMicFlag() {
        if (!mInitStatus || mConferenceService == null || mMeetingInfo == null) {
            return -1;
        }
        // While the meeting is not muted (status 0), opening the mic is always allowed and the
        // flag is not queried. Otherwise the flag uses the same -1 cache as getMeetingMode.
        if (getMeetingMuteStatus() == 0) {
            return 1;
        } else {
            if (mMeetingInfo.allowOpenMicFlag == -1) {
                mMeetingInfo.allowOpenMicFlag = mConferenceService.getAllowOpenMicFlag();
            }
            return mMeetingInfo.allowOpenMicFlag;
        }
    }

    /**
     * 判断用户是否是在举手状态
     *
     * @param accountId accountId
     */
    public boolean getUserHandStauts(String accountId) {
        BTUserInfo info = participantInfoMap.get(accountId);
        if (info != null) {
            return info.isHandup;
        }
        return false;
    }

    public int getMeetingMuteStatus() {
        int ret = -1;
        if (!mInitStatus || mConferenceService == null) {
            return ret;
        }

        if (mMeetingInfo != null) {
            // Same -1 cache rule as getMeetingMode.
            if (mMeetingInfo.muteState == -1) {
                mMeetingInfo.muteState = mConferenceService.getMeetingMuteStatus();
            }
            ret = mMeetingInfo.muteState;
        }
        return ret;
    }

    public CaptionAndThemeStyle getMeetingCaptionInfo() {
        return Converter.convert(mConferenceService.getMeetingCaptionInfo());
    }

    public CaptionAndThemeStyle getMeetingThemeInfo() {
        return Converter.convert(mConferenceService.getMeetingThemeInfo());
    }

    public int getCurrentMeetingId() {
        CustomLog.d("ConferenceSDK", "getCurrentMeetingId mCurrentMeetingId=" + mCurrentMeetingId);
        return mCurrentMeetingId;
    }

    public CpuMemInfo getCpuMemInfo() {
        return mCpuMemInfo;
    }

    public NetFlowInfo getNetFlowInfo() {
        return mNetFlowInfo;
    }

    public VideoParameter getVideoInfo(String accountId, int mediaType) {
        CustomLog.d("ConferenceSDK", "getVideoInfo accountId=" + accountId + " mediaType=" + mediaType);

        if (!mInitStatus || mConferenceService == null) {
            return null;
        }

        // The caller's own account is answered from the local video parameters instead of the
        // speaker list. mAccountId must be set once initialised, because equals is called on it.
        if (mAccountId.equals(accountId)) {
            return getVideoParam();
        }

        SpeakerInfo speakerInfo = getSpeakerInfoById(accountId);
        if (speakerInfo == null) {
            return null;
        }

        if (mediaType == 1) {
            return speakerInfo.getVideoParam();
        } else if (mediaType == 3) {
            return speakerInfo.getDocVideoParam();
        } else if (mediaType == 5) {
            return speakerInfo.getDocVideoParam2();
        }
        return null;
    }

    public int getCurrentCameraType() {
        int ret = -1;
        if (!mInitStatus || mConferenceService == null) {
            return ret;
        }

        // getCurrentCameraName must not return null here. The fixed names are tested first, so a
        // head camera sharing one of those names is reported under the fixed code, not 4.
        String cameraName = getCurrentCameraName();

        if (cameraName.equals("CameraFront")) {
            ret = Constants.CAMERA_FRONT;
        } else if (cameraName.equals("CameraBack")) {
            ret = Constants.CAMERA_BACK;
        } else if (cameraName.equals("CameraUVC")) {
            ret = Constants.CAMERA_UVC;
        } else if (cameraName.equals(mHeadCameraName)) {
            ret = Constants.CAMERA_HEAD;
        } else {
            ret = Constants.CAMERA_UNKNOW;
        }
        return ret;
    }

    public List<String> getCurrentSpeakingList() {
        CustomLog.d("ConferenceSDK", "getCurrentSpeakingList");
        return mSpeakingList;
    }

    public boolean getRecordLocalAudioState() {
        return mRecordLocalAudio;
    }

    /**
     * Returns the participantInfoMap key of the first isCreator entry, or "" if none is found.
     * This has no init check.
     */
    public String getMeetingCreatorId() {
        Iterator<Map.Entry<String, BTUserInfo>> iterator = participantInfoMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, BTUserInfo> entry = iterator.next();
            if (entry.getValue().isCreator) {
                return entry.getKey();
            }
        }

        return "";
    }

    /**
     * 获取主持人id
     *
     * @return 主持人id
     */
    public String getMasterAccountId() {
        return mConferenceService.getMasterAccountId();
    }

    /**
     * 获取联席主持人列表
     *
     * @return 联席主持人列表
     */
    public List<String> getCoHostList() {
        // Returns a new empty list instead of null, so callers such as getParticipantList can call
        // contains directly.
        if (mMeetingInfo == null) {
            CustomLog.d("ConferenceSDK", "getCoHostList mMeetingInfo = null");
            return new ArrayList<>();
        }
        return this.mMeetingInfo.getCoHostList();
    }

    public boolean isUserSpeaking(String accountId) {
        boolean ret = false;
        // A null list or an empty id always gives false.
        if (mSpeakingList == null || TextUtils.isEmpty(accountId))
            return ret;

        for (int i = 0; i < mSpeakingList.size(); i++) {
            if (accountId.equals(mSpeakingList.get(i))) {
                return true;
            }
        }
        return ret;
    }

    public boolean isLoudSpeakerOpen() {
        return loudSpeakerState;
    }

    /**
     * 手动上传日志
     *
     * @param userId        userId
     * @param logTag        logTag
     * @param logSerVerAddr logSerVerAddr
     */
    public void manualUploadLog(String userId, String logTag, String logSerVerAddr) {
        CustomLog.i("ConferenceSDK", "manualUploadLog(), userId =" + userId + ", logSerVerUrl =" + logSerVerAddr);

        // All three arguments must be non-empty; otherwise nothing is uploaded.
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(logTag) || TextUtils.isEmpty(logSerVerAddr)) {
            CustomLog.e("ConferenceSDK", "loadLog params is not valid, return!");
            return;
        }

        if (mApplicationContext == null) {
            CustomLog.e("ConferenceSDK", "manualUploadLog Context异常");
            return;
        }
        // The meeting SDK is initialised on demand, so a log upload can be requested before it was
        // started.
        if (!MeetingSDKManager.getInstance().getInitState()) {
            MeetingSDKManager.getInstance().init(mApplicationContext);
        }
        FileUploadManager.getInstance().manualUploadLog(mApplicationContext, userId, logTag, logSerVerAddr);
    }

    /**
     * Uses the caller's context and does not validate the arguments, unlike the instance variant.
     */
    public static void manualUploadLog(Context context, String userId, String logTag, String logSerVerAddr) {
        CustomLog.i("ConferenceSDK", "manualUploadLog(), userId =" + userId + ", logSerVerUrl =" + logSerVerAddr);
        if (!MeetingSDKManager.getInstance().getInitState()) {
            MeetingSDKManager.getInstance().init(context);
        }
        FileUploadManager.getInstance().manualUploadLog(context, userId, logTag, logSerVerAddr);
    }


    /**
     * 手动上传日志
     */
    public void manualUploadLog() {
        // Uses mandatoryUploadLog, which takes no user, tag or server address; mApplicationContext
        // is not checked here.
        CustomLog.i("ConferenceSDK", "manualUploadLog()");
        if (!MeetingSDKManager.getInstance().getInitState()) {
            MeetingSDKManager.getInstance().init(mApplicationContext);
        }
        FileUploadManager.getInstance().mandatoryUploadLog();
    }

    /**
     * Builds the participant list from the native participator JSON and merges each entry into
     * participantInfoMap. Entries are added or updated here but never removed. The returned list
     * holds only the entries parsed in this call, and it is empty when getParticipatorList returns
     * null.
     */
    private List<BTUserInfo> getParticipantList() {
        List<BTUserInfo> btUserList = new ArrayList<BTUserInfo>();

        JSONArray participatorList = getParticipatorList();
        if (participatorList != null) {
            for (int i = 0; i < participatorList.length(); i++) {
                try {
                    JSONObject jsonObject = participatorList.getJSONObject(i);
                    if (jsonObject != null) {

                        // Entries are keyed by the "acountId" field exactly as spelled. An
                        // existing BTUserInfo for that id is reused, so any field this pass does
                        // not assign, such as handupTime when the hand is down, keeps its earlier
                        // value.
                        String accountId = jsonObject.optString("acountId");
                        BTUserInfo btUserInfo;
                        if (!participantInfoMap.containsKey(accountId)) {
                            btUserInfo = new BTUserInfo();
                        } else {
                            btUserInfo = participantInfoMap.get(accountId);
                        }

                        //account_id
                        btUserInfo.accountId = jsonObject.optString("acountId");
                        //name
                        btUserInfo.accountName = jsonObject.optString("userName");
                        //speakerType
                        SpeakerInfo speakerInfo = getSpeakerInfoById(accountId);
                        // Speaker state comes from mMeetingInfo's speaker list, not from the JSON.
                        // speakerType 1 is the flag getSpeakerList and getSpeakerMap filter on.
                        // Anyone not in that list becomes type 2, with mic and camera reported
                        // closed.
                        if (speakerInfo != null) {
                            setUserRemoteControlStatus(btUserInfo);
                            btUserInfo.speakerType = 1;
                            //speaker seq
                            btUserInfo.speakSeq = speakerInfo.getSequence();
                            //isMicOpen
                            btUserInfo.isMicOpening = (speakerInfo.getMICStatus() == 1);
                            //isCameraOpening
                            btUserInfo.isCameraOpening = (speakerInfo.getCamStatus() == 1);
                        } else {
                            btUserInfo.speakerType = 2;
                            btUserInfo.isMicOpening = false;
                            btUserInfo.isCameraOpening = false;
                            btUserInfo.isSharing = false;
                        }
                        //isMaster
                        btUserInfo.isMaster = accountId.equals(mConferenceService.getMasterAccountId());
                        //isSharing
                        btUserInfo.isSharing = accountId.equals(getShareAccount()) || accountId.equals(getShareAccount2());
                        btUserInfo.joinSeq = jsonObject.optInt("attendSeq");
                        //userData
                        JSONArray userDataArray = jsonObject.optJSONArray("userdata");
                        if (userDataArray != null) {
                            for (int j = 0; j < userDataArray.length(); j++) {
                                JSONObject dataJson = userDataArray.optJSONObject(j);
                                if (dataJson != null) {
                                    int key = dataJson.optInt("key");
                                    String value = dataJson.optString("value");
                                    String time = dataJson.optString("time");

                                    // key 1 为举手信息
                                    if (1 == key) {
                                        // A malformed value throws JSONException out to the catch
                                        // below. The whole participant is then skipped for this
                                        // pass, and neither the map nor the list is updated for
                                        // it.
                                        JSONObject handsUpJson = new JSONObject(value);
                                        if (handsUpJson.optInt("state") == 1) {
                                            btUserInfo.isHandup = true;
                                            btUserInfo.handupTime = Long.valueOf(time);
                                        } else {
                                            btUserInfo.isHandup = false;
                                        }
                                    }
                                }
                            }
                        }

                        //是否创建者
                        btUserInfo.isCreator = btUserInfo.accountId.equals(getMeetingCreatorId());
                        //是否主持人
                        btUserInfo.isMaster = btUserInfo.accountId.equals(getMasterAccountId());
                        //是否联席主持人
                        btUserInfo.isCoHost = getCoHostList().contains(btUserInfo.accountId);

                        //update map
                        participantInfoMap.put(btUserInfo.accountId, btUserInfo);
                        //add to list
                        btUserList.add(btUserInfo);
                    }
                } catch (JSONException e) {
                    // Only the failing element is skipped; the loop continues with the next index.
                    CustomLog.e("ConferenceSDK", "getParticipantList error e=" + e);
                }
            }
        }

        return btUserList;
    }

    /**
     * Fetches the "BootParams" parameter from NPS. The device type falls back to "Mobile_jmeeting"
     * when the init param's value is not valid. On success it goes on to passLogin; every failure
     * path clears mIsIniting and reports -2002 to mInitListener.
     */
    private void acquirePassConfig() {
        String deviceTypeJmeeting = "Mobile_jmeeting";
        if (CommonUtil.isValid(mInitParam.getDeviceType())) {
            deviceTypeJmeeting = mInitParam.getDeviceType();
        }
        CustomLog.i("ConferenceSDK", "acquirePassConfig() 从nps获取pass地址");
        // These are shared ConstConfig statics written before the request starts, so the change is
        // seen by every other reader of ConstConfig.
        ConstConfig.npsWebDomain = masterNps;
        ConstConfig.slaveNpsWebDomain = slaveNps;
        List<String> paramcodelist = new ArrayList<>();
        paramcodelist.add("BootParams");

        new AcquireParameter() {
            protected void onSuccess(JSONObject objdata) {
                super.onSuccess(objdata);
                CustomLog.d("ConferenceSDK", "AcquireParameter, onSuccess, responseContent =" + objdata.toString());

                if (null == objdata || objdata.toString().isEmpty()) {
                    mIsIniting = false;
                    if (mInitListener != null) {
                        mInitListener.onFailed(Constants.ERR_GET_NPS_FAILED, "NPS获取失败");
                    }
                }
                if (SettingData.getInstance().disposePassData(objdata.toString())) {
                    // PASS_URL is copied into ConstConfig before passLogin, which runs only when
                    // disposePassData accepts the response.
                    ConstConfig.PASS_URL = SettingData.getInstance().PASS_URL;
                    CustomLog.d("ConferenceSDK", "acquirePassConfig 是否需要pass校验：true");
                    passLogin();
                } else {
                    mIsIniting = false;
                    if (mInitListener != null) {
                        mInitListener.onFailed(Constants.ERR_GET_NPS_FAILED, "NPS获取失败");
                    }
                }
            }

            protected void onFail(int statusCode, String aCKInfo) {
                super.onFail(statusCode, aCKInfo);
                CustomLog.e("ConferenceSDK", "AcquireParameter, onFail, statusCode =" + statusCode + ", statusInfo =" + aCKInfo);

                mIsIniting = false;
                if (mInitListener != null) {
                    mInitListener.onFailed(Constants.ERR_GET_NPS_FAILED, "NPS获取失败");
                }
                // Beyond the listener callback, the failure is also reported with the received
                // statusCode and aCKInfo passed through unchanged.
                reportAbnormalInfoAction(MeetingEventConstant.ACTION_GET_NPS, MeetingEventConstant.EVENT_TYPE_ERROR, statusCode, aCKInfo);
            }
        }.acquire(paramcodelist, deviceTypeJmeeting, "jmeeting0000001", "", "");
    }

    /**
     * 当前正在共享的 accountId
     */
    private String shareAccountId;

    /**
     * Saves the app key, group and user id to SettingData, points ConstConfig at the two NPS
     * domains, then starts the NPS fetch. Every failure path clears mIsIniting and reports to
     * mInitListener.
     */
    private void accquireNpsConfig(String nps, String nps2) {

        try {
            // 保存Nps参数到本地
            SettingData.getInstance().setAppKey(appkey);
            SettingData.getInstance().setGroupId(group);
            // A user id given in InitParam takes precedence over the account id returned by
            // passLogin.
            if (mInitParam.getUserId() != null) {
                SettingData.getInstance().setUserId(mInitParam.getUserId());
            } else {
                SettingData.getInstance().setUserId(mAccountId);
            }
            // Used whenever InitParam gives no valid device type.
            String type = "Mobile_jmeeting";

            if (CommonUtil.isValid(mInitParam.getDeviceType())) {
                type = mInitParam.getDeviceType();
            }
            CustomLog.i("ConferenceSDK", "aquireMeetingParameter() 获取NPS参数");

            // These domains are global and are set before OKNps is initialised, so even the early
            // Context failure below leaves them changed.
            ConstConfig.npsWebDomain = nps;
            ConstConfig.slaveNpsWebDomain = nps2;

            // 模拟数据
            String serialNum = "jmeeting0000001";

            CustomLog.i("ConferenceSDK", "aquireMeetingParameter() " + "NPS_URL: " + ConstConfig.npsWebDomain + " | " + "serialNum: " + serialNum + " | " + "type: " + type);

            List<String> fetchKeys = new ArrayList<String>();
            // 添加需要拉取的key
            fetchKeys.add("JMeetingCommon");
            fetchKeys.add("X1MeetingCommon");
            fetchKeys.add("JustMeetingLogUpload");
            fetchKeys.add("RecverIPMap");
            fetchKeys.add("StpUrlMap");
            fetchKeys.add("RelayUrlMap");
            fetchKeys.add("HostIpMap");
            fetchKeys.add("Android_MD_Config");
            fetchKeys.add("X86MeetingRelayCfg");
            fetchKeys.add("HttpDNS");
            fetchKeys.add("domainMapping");
            fetchKeys.add("UnifiedRC");
            fetchKeys.add("BootParams");

            // SettingData and ConstConfig have already been written at this point; only the OKNps
            // calls are skipped.
            if (mApplicationContext == null) {
                CustomLog.e("ConferenceSDK", "accquireNpsConfig Context异常");
                // 初始化状态为false
                mIsIniting = false;
                mInitStatus = false;
                // 通知用户：初始化失败
                if (mInitListener != null) {
                    mInitListener.onFailed(-2000, "Context异常");
                }
                return;
            }
            // 设置拉取key
            OKNps.getInstance(mApplicationContext).init(fetchKeys, type, serialNum, mAccountId, appkey);
            OKNps.getInstance(mApplicationContext).updateNpsDataPerHour();
            // 拉取并解析nps数据
            OKNps.getInstance(mApplicationContext).fetchAndParseNpsData(new OKNps.Callback() {

                @Override
                public void onSuccess() {
                    CustomLog.i("ConferenceSDK", "NPS 处理成功");
                    // http请求参数设置回调,继续启动流程
                    if (mNeedLogin) {
                        initHttpRequestConfig();
                    } else {
                        initHttpRequestConfigWithoutLogin();
                    }

                }

                @Override
                public void onFailed(int errorCode) {
                    CustomLog.e("ConferenceSDK", "NPS 处理失败 | errorCode = " + errorCode + " mInitStatus=" + mInitStatus);

                    // Once init has succeeded, a later NPS failure is still reported as abnormal
                    // info but no longer reaches mInitListener.
                    if (!mInitStatus) {
                        // 初始化状态为false
                        mIsIniting = false;
                        mInitStatus = false;
                        // 通知用户：初始化失败
                        if (mInitListener != null) {
                            mInitListener.onFailed(Constants.ERR_GET_NPS_FAILED, "NPS获取失败");
                        }
                    }

                    // 上报NPS异常
                    reportAbnormalInfoAction(MeetingEventConstant.ACTION_GET_NPS, MeetingEventConstant.EVENT_TYPE_ERROR, errorCode, "NPS获取失败");
                }
            }, false);

        } catch (Exception e) {
            // 初始化状态为false
            mIsIniting = false;
            // Any exception while preparing the request, such as a null mInitParam, is reported as
            // -2002 with the exception message.
            mInitStatus = false;
            // 通知用户：初始化失败
            if (mInitListener != null) {
                mInitListener.onFailed(Constants.ERR_GET_NPS_FAILED, e.getMessage());
            }
            CustomLog.e("ConferenceSDK", "accquireNpsConfig error e=" + e.getMessage());
        }
    }

    private void initHttpRequestConfig() {
        CustomLog.i("ConferenceSDK", "SettingData::initHttpRequestConfig() " + "初始化 DataCenter 中配置");
    }

    /**
     * On success with a Context, init completes here through onBootSuccess; without one it fails
     * with -2000.
     */
    private void initHttpRequestConfigWithoutLogin() {
        CustomLog.i("ConferenceSDK", "SettingData::initHttpRequestConfig() " + "初始化 DataCenter 中配置");
        if (mApplicationContext != null) {
            // The open SDK start runs on its own thread, and its failure callback is ignored.
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    initGalnefenOpenSDKStart(new ConferenceSDK.InitListener() {

                        @Override
                        public void onSuccess() {
                            initGalnefenOpenSDK(true, MappingType.GateWayRC);
                        }

                        @Override
                        public void onFailed(int resultCode, String errorMessage) {

                        }
                    });
                }
            });
            thread.start();

            // Neither call waits for the thread above, so mInitStatus can become true before the
            // open SDK start has finished.
            readSVCConfig();
            // readSVCConfig also works on a background thread, so the SVC fields may still be
            // unset when onBootSuccess runs.
            onBootSuccess();
        } else {
            CustomLog.e("ConferenceSDK", "initHttpRequestConfigWithoutLogin Context异常");
            // 初始化状态为false
            mIsIniting = false;
            mInitStatus = false;
            // 通知用户：初始化失败
            if (mInitListener != null) {
                mInitListener.onFailed(-2000, "Context异常");
            }
        }

    }

    /**
     * 递归删除文件夹下面的所有文件
     *
     * @param dir
     */
    private void deleteAllFiles(File dir) {
        // listFiles returns null for a plain file or an unreadable directory, so such calls do
        // nothing. The dir passed in is never deleted itself.
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                if (f.isDirectory()) { // 判断是否为文件夹
                    deleteAllFiles(f);
                    try {
                        f.delete();
                    } catch (Exception e) {
                    }
                } else {
                    if (f != null) {
                        if (f.exists()) { // 判断是否存在
                            // f is a plain file here, so this call returns at once; only the
                            // delete matters.
                            deleteAllFiles(f);
                            try {
                                f.delete();
                            } catch (Exception e) {
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 判断当前安装的APK版本号，与之前的版本号是否一致，如果不一致，则认为存在版本更新，清空旧版本的本地文件资源，如配置文件等，以使用新版本中的默认配置
     */
    private void checkAppUpdate() {
        // Two separate checks. A changed versionCode only sets isPkgChanged. A changed versionName
        // also empties the config directory.
        CustomLog.d("ConferenceSDK", "checkAppUpdate() 判断版本号，是否存在升级情况");
        String versionName = "4.0.7";
        if (mApplicationContext == null) {
            CustomLog.e("ConferenceSDK", "checkAppUpdate mApplicationContext==null");
            return;
        }
        // The version keys are read and written in the "SDKVersion" preferences file.
        SharedPreferences mPerference = mApplicationContext.getSharedPreferences("SDKVersion", Context.MODE_MULTI_PROCESS);
        boolean changed = false;
        String oldVersionName = "";
        SharedPreferences.Editor editor;
        try {
            int currVersionCode = VERSION_CODE;
            // An absent versionCode reads as 0, so a first run always counts as changed. For
            // example, stored 407 against current 408 sets changed.
            int oldVersion = mPerference.getInt("versionCode", 0);
            oldVersionName = mPerference.getString("versionName", "");
            // oldVersionName stays "" locally, so on a first run the name check below still runs
            // and clears the config directory.
            if ("".equalsIgnoreCase(oldVersionName)) {
                CustomLog.d("ConferenceSDK", "保存versionName");
                editor = mPerference.edit();
                editor.putString("versionName", versionName);
                editor.commit();
            }

            if (oldVersion != currVersionCode) {
                editor = mPerference.edit();
                editor.putInt("versionCode", currVersionCode);
                editor.putString("versionName", versionName);
                editor.commit();
                changed = true;
            }
            CustomLog.i("ConferenceSDK", "checkAppUpdate() 判断版本号，是否存在升级情况 " + "oldVersion: " + oldVersion + " | currVersion: " + currVersionCode + " diff: " + changed);

        } catch (Exception e) {
            e.printStackTrace();
        }
        // isPkgChanged controls whether copyCfgFileToPath overwrites existing files.
        isPkgChanged = changed;
        CustomLog.i("ConferenceSDK", "checkAppUpdate() 开始拷贝配置文件");
        // Both directories must exist before deleteAllFiles and the later FileOutputStream writes.
        File mfileRoot = new File(SettingData.getInstance().rootPath);
        if (!mfileRoot.exists()) {
            mfileRoot.mkdirs();
        }
        File mfileCfg = new File(SettingData.getInstance().CfgPath);
        if (!mfileCfg.exists()) {
            mfileCfg.mkdirs();
        }
        CustomLog.d("ConferenceSDK", "当前版本号：" + versionName + " 上一版本号：" + oldVersionName);
        // 版本号变化，删除旧的配置文件
        if (!versionName.equalsIgnoreCase(oldVersionName)) {
            CustomLog.d("ConferenceSDK", "版本变化，删除旧config文件");
            // Only the contents are removed; CfgPath itself stays, so the copies can recreate
            // files in it.
            deleteAllFiles(mfileCfg);
            isPkgChanged = true;
            CustomLog.d("ConferenceSDK", "保存versionName");
            editor = mPerference.edit();
            editor.putString("versionName", versionName);
            editor.commit();
        }
    }

    /**
     * 从assets目录下拷贝应用所需的资源文件到指定目录，不存在或包有变化时拷贝，一般是配置文件
     */
    private void copyConfigfile() {
        // 拷贝log和媒体配置文件到配置目录
        CustomLog.i("ConferenceSDK", "copyConfigfile() path=" + SettingData.getInstance().CfgPath);
        // 2 为64位，1 为32位
        if (mDeviceArmType == 2) {
            // Any mDeviceArmType other than 1 or 2 copies no Log.xml at all.
            copyCfgFileToPath("Log.xml", SettingData.getInstance().CfgPath + "/Log.xml");
        } else if (mDeviceArmType == 1) {
            // The 32-bit asset is written under the same name, Log.xml.
            copyCfgFileToPath("Log-32.xml", SettingData.getInstance().CfgPath + "/Log.xml");
        }

        // A non-empty mscfg path from InitParam replaces the bundled mscfg.cfg asset as the
        // source.
        String resName = "";
        if (mInitParam != null && !TextUtils.isEmpty(mInitParam.getMscfgPath())) {
            resName = mInitParam.getMscfgPath();
        }
        copyMscCfgFileToPath("mscfg.cfg", SettingData.getInstance().CfgPath + "/mscfg.cfg", resName);
        copyCfgFileToPath("preferDetect.xml", SettingData.getInstance().CfgPath + "/preferDetect.xml");
        copyCfgFileToPath("media_server_agent.xml", SettingData.getInstance().CfgPath + "/media_server_agent.xml");
        copyCfgFileToPath("DroidSansFallback.ttf", SettingData.getInstance().CfgPath + "/DroidSansFallback.ttf");
        copyCfgFileToPath("n8config.txt", SettingData.getInstance().CfgPath + "/n8config.txt");
        copyCfgFileToPath("MediaFrameworkcfg.ini", SettingData.getInstance().CfgPath + "/MediaFrameworkcfg.ini");
    }

    /**
     * 读取SVC配置文件中的配置
     */
    private void readSVCConfig() {
        // Does nothing if SVCConfig.txt is absent. Values are applied to MeetingSDKManager
        // asynchronously.
        CustomLog.i("ConferenceSDK", "readSVCConfig()");
        String path = SettingData.getInstance().CfgPath + "/SVCConfig.txt";
        final File file = new File(path);
        if (!file.exists()) {
            CustomLog.e("ConferenceSDK", "SVCConfig file not exist, return!");
            return;
        }
        new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    InputStream inputStream = new FileInputStream(file);
                    BufferedReader in = new BufferedReader(new InputStreamReader(inputStream));
                    String line;
                    String configContent = "";
                    while ((line = in.readLine()) != null) {
                        configContent += line + "\n";
                    }
                    inputStream.close();
                    CustomLog.i("ConferenceSDK", "SVC 配置文件里面的内容： " + configContent);
                    if (!TextUtils.isEmpty(configContent)) {
                        JSONObject obj = new JSONObject(configContent);
                        // optInt gives 0 for any missing key.
                        MeetingSDKManager.getInstance().respondExpect = obj.optInt("respondExpect");
                        MeetingSDKManager.getInstance().recverWeight = obj.optInt("recverWeight");
                        MeetingSDKManager.getInstance().cpuAdaption = obj.optInt("cpuAdaption");
                        MeetingSDKManager.getInstance().datashareMode = obj.optInt("datashareMode");
                        JSONObject recvrateObj = obj.optJSONObject("recvrateCfg");
                        // If recvrateCfg or ratelistCfg is absent, toString throws. The catch
                        // below swallows it, and the remaining fields keep their previous values.
                        MeetingSDKManager.getInstance().recvRateConfig = recvrateObj.toString();
                        JSONObject ratelistObj = obj.optJSONObject("ratelistCfg");
                        MeetingSDKManager.getInstance().rateListConfig = ratelistObj.toString();
                        JSONObject parmaObj = obj.optJSONObject("pubparam");
                        // pubparam is optional, but when present it must hold cam, doc and desk
                        // arrays.
                        if (parmaObj != null) {
                            MeetingSDKManager.getInstance().pubparam_cam = parmaObj.optJSONArray("cam").toString();
                            MeetingSDKManager.getInstance().pubparam_doc = parmaObj.optJSONArray("doc").toString();
                            MeetingSDKManager.getInstance().pubparam_desk = parmaObj.optJSONArray("desk").toString();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }).start();

    }

    /**
     * copyCfgFileToPath: 拷贝项目Assets文件到指定路径，覆盖之前的版本, 不用替换成统一的copyAssetFileToPath(String orgFileName, String desFilePath, boolean isOver)方法.
     *
     * @param orgFileName assets目录下文件名
     * @param desFilePath 拷贝至指定的路径名
     */
    private void copyCfgFileToPath(String orgFileName, String desFilePath) {

        // Overwrites only when isPkgChanged is set; an existing file is kept otherwise.
        CustomLog.i(getClass().getName(), " copyCfgFileToPath orgFileName: " + orgFileName + " desFilePath : " + desFilePath);
        InputStream in = null;
        FileOutputStream out = null;
        if (mApplicationContext == null) {
            CustomLog.e("ConferenceSDK", "copyCfgFileToPath mApplicationContext==null");
            return;
        }
        try {
            in = mApplicationContext.getResources().getAssets().open(orgFileName);
            File file = new File(desFilePath);
            // A missing asset throws IOException from open above, and that error is only logged.
            boolean exists = file.exists();
            // 只有版本更新或者文件不存在拷贝
            if (exists && !isPkgChanged) {
                CustomLog.i("ConferenceSDK", "配置文件已存在，且包没有更新，不copy!");
                return;
            } else if (exists && isPkgChanged) {
                CustomLog.i("ConferenceSDK", "配置文件已存在，但包有更新，删除之前的配置文件，重新copy!");
                file.delete();
            }

            // FileOutputStream creates the file, but its parent directory must already exist.
            out = new FileOutputStream(file);
            byte[] buff = new byte[1024];
            int read = 0;
            while ((read = in.read(buff)) != -1) {
                out.write(buff, 0, read);
            }
            // false makes the file readable by every user, not only the owner.
            file.setReadable(true, false);
            out.flush();
            out.close();
            if (in != null) {
                in.close();
            }
        } catch (IOException e) {
            CustomLog.e("ConferenceSDK", "copy error! " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * With a custom resource the copy always replaces an existing file, whatever isPkgChanged
     * says.
     */
    private void copyMscCfgFileToPath(String orgFileName, String dstFilePath, String resFileName) {

        CustomLog.i(getClass().getName(), " copyMscCfgFileToPath orgFileName: " + orgFileName + " dstFilePath : " + dstFilePath + " resFileName: " + resFileName);
        InputStream in = null;
        FileOutputStream out = null;
        if (mApplicationContext == null) {
            CustomLog.e("ConferenceSDK", "copyMscCfgFileToPath mApplicationContext==null");
            return;
        }
        if (TextUtils.isEmpty(resFileName)) {
            // Without a custom resource the normal rule applies: copy only when missing or the
            // package changed.
            copyCfgFileToPath(orgFileName, dstFilePath);
            return;
        }
        try {
            in = mApplicationContext.getResources().getAssets().open(resFileName);
            File file = new File(dstFilePath);
            boolean exists = file.exists();

            if (exists) {
                CustomLog.i("ConferenceSDK", "配置文件已存在，删除之前的配置文件，重新copy!");
                file.delete();
            }

            out = new FileOutputStream(file);
            byte[] buff = new byte[1024];
            int read = 0;
            while ((read = in.read(buff)) != -1) {
                out.write(buff, 0, read);
            }
            file.setReadable(true, false);
            out.flush();
            out.close();
            if (in != null) {
                in.close();
            }
        } catch (IOException e) {
            CustomLog.e("ConferenceSDK", "copy error! " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * 用户认证
     */
    private void passLogin() {
        // Success continues init with accquireNpsConfig; every outcome clears mIsIniting.
        // mInitStatus is left unchanged here.
        CustomLog.d("ConferenceSDK", "passLogin");
        PassAuth pa = new PassAuth() {

            @Override
            protected void onSuccess(String responseContent) {
                super.onSuccess(responseContent);
                CustomLog.d("ConferenceSDK", "passLogin onSuccess responseContent=" + responseContent);
                // An empty response is treated as an unknown account, -2003.
                if (TextUtils.isEmpty(responseContent)) {
                    mIsIniting = false;
                    // 回调
                    if (mInitListener != null) {
                        mInitListener.onFailed(-2003, "账号不存在");
                    }
                } else {
                    // The response body becomes the account id used by NPS, MeetingSDK and the
                    // system monitor.
                    mAccountId = responseContent;
                    // 获取nps配置
                    accquireNpsConfig(masterNps, slaveNps);
                }

            }

            @Override
            protected void onFail(int statusCode, String statusInfo) {
                super.onFail(statusCode, statusInfo);
                CustomLog.d("ConferenceSDK", "passLogin onFail statusCode=" + statusCode + " statusInfo=" + statusInfo);
                mIsIniting = false;
                // Server status codes are mapped to SDK codes -2003, -2004 or -2013. Unlisted
                // codes pass statusInfo through as -2004.
                if ((statusCode == -988) || (statusCode == -978)) {
                    if (mInitListener != null) {
                        mInitListener.onFailed(-2004, "访问参数错误");
                    }
                } else if (statusCode == -972) {
                    if (mInitListener != null) {
                        mInitListener.onFailed(-2004, "项目已被禁用");
                    }
                } else if (statusCode == -990) {
                    if (mInitListener != null) {
                        mInitListener.onFailed(-2003, "项目不存在");
                    }
                } else if (statusCode == -976) {
                    if (mInitListener != null) {
                        mInitListener.onFailed(-2004, "appkey不能为空");
                    }
                } else if (statusCode == -989) {
                    if (mInitListener != null) {
                        mInitListener.onFailed(-2013, "地址已经过期");
                    }
                } else {
                    if (mInitListener != null) {
                        mInitListener.onFailed(-2004, statusInfo);
                    }
                }

            }
        };

        // Credentials come only from mInitParam, which must be non-null here.
        pa.auth(mInitParam.getAppkey(), mInitParam.getUserId(), mInitParam.getAccessToken(), mInitParam.getSignatureVersion(), mInitParam.getTokenTime());
    }

    /**
     * NPS加载成功
     */
    private void onBootSuccess() {

        // Pushes the paths and URLs held in SettingData into MeetingSDKManager, then marks init
        // complete.
        CustomLog.i("ConferenceSDK", "onBootSuccess ");

        // init must come before the setters, which act on the same singleton.
        MeetingSDKManager.getInstance().init(mApplicationContext);
        MeetingSDKManager.getInstance().setAccountId(mAccountId);
        // 设置配置文件路径
        MeetingSDKManager.getInstance().setConfigPath(SettingData.getInstance().CfgPath);
        // 设置MeetingSDK日志路径
        MeetingSDKManager.getInstance().setLogPath(SettingData.getInstance().LogFileOutPath);
        // 设置MeetingSDK RC地址
        MeetingSDKManager.getInstance().setRcAddress(SettingData.getInstance().RC_URL);
        // 设置日志上传地址
        MeetingSDKManager.getInstance().setLogRecvServerUrl(SettingData.getInstance().logRecvServerUrl);

        // 初始化完成
        mIsIniting = false;
        // This is where mInitStatus first becomes true. After this, the NPS failure callback stops
        // notifying mInitListener.
        mInitStatus = true;

        // 初始化VmsReport模块
        if (!TextUtils.isEmpty(SettingData.getInstance().reportServerUrl)) {
            // VmsReport is started only when NPS gave a report server URL. File upload is always
            // started.
            CustomLog.i("ConferenceSDK", "NPS中有配置盒端管理汇报服务器地址，需要初始化盒端管理模块");
            initVmsReport();
        }
        // 初始化文件上传模块
        initFileUploadManager();
        // 初始化P2P连接模块（连接会议室、握手）
        HostAgentControl.getInstance().setP2PConnectListener(mP2PConnectListener);
        HostAgentControl.getInstance().init(mAccountId);
    }

    // 监控本应用进程的CPU、内存及网络流量
    private int initSystemInfoManager() {
        // Returns -1 without a Context and 0 once monitoring has started.
        if (mApplicationContext == null) {
            CustomLog.e("ConferenceSDK", "initSystemInfoManager mApplicationContext==null");
            return -1;
        } else {
            if (mCpuMemInfo != null) {
                mCpuMemInfo = null;
            }
            // Each call replaces the info objects with fresh ones.
            mCpuMemInfo = new CpuMemInfo();

            if (null != mNetFlowInfo) {
                mNetFlowInfo = null;
            }
            mNetFlowInfo = new NetFlowInfo();
            CustomLog.d("ConferenceSDK", "initSystemInfoManager");
            List<String> monitorProcessNames = new ArrayList<String>();
            String processName = mApplicationContext.getPackageName();
            // The monitored processes are the package's main process and its ":JMeetingService"
            // process.
            monitorProcessNames.add(processName);
            // 后台会议
            monitorProcessNames.add(processName + ":JMeetingService");

            String logRootPath = getFilePathExt(mApplicationContext, logRootDir, "jmeetingsdk");

            SystemInfoManager systemInfoManager = SystemInfoManager.getInstance(mApplicationContext);
            // start must precede the two monitoring requests, which use the account and log path
            // given here.
            systemInfoManager.start(mAccountId, mAccountName, logRootPath);
            systemInfoManager.getCpuMemInfo(monitorProcessNames, ReadInterval.Interval_2000, cpuMemInfoListener);
            systemInfoManager.getNetFlow(monitorProcessNames, ReadInterval.Interval_2000, netFlowListener);
            return 0;
        }
    }
    /** 初始化参数类 */
    private InitParam mInitParam;
    /** SDK初始化结果回调监听 */
    private InitListener mInitListener;
    /** 应用上下文 */
    private Context mApplicationContext;
    /** sdk云端地址 */
    private String masterNps;
    /** 鉴权的appkey */
    private String appkey;
    /** 项目的appkey*/
    private String projectAppkey;
    /**
     * mUseScreenShare and mUseUvcCamera must be set before this call, because the factory reads
     * them only here. The device list is fetched after initialize so it matches that
     * configuration.
     */
    public void initVideoCamera() {
        CustomLog.d("ConferenceSDK", "initVideoCamera() mUseScreenShare=" + mUseScreenShare + " mUseUvcCamera=" + mUseUvcCamera);
        VideoCaptureFactory.initialize(mUseScreenShare, mUseUvcCamera);
        // 提前获取所有的视频采集参数
        getVideoDeviceList();

        // Set last, so the flag is true only after the capture parameters have been fetched.
        initVideoCamera = true;
    }
    /**
     *  标记麦克风已初始化
     */
    public void initMic() {
        CustomLog.d("ConferenceSDK", "initMic()");
        initMic = true;
    }
    /** CPU和内存信息 */
    private CpuMemInfo mCpuMemInfo;
    /** 网络流量信息 */
    private NetFlowInfo mNetFlowInfo;
    /** Activity 上下文 */
    private Context mActivityContext;

    /**
     * ConferenceSDK 初始化结果回调监听接口
     */
    public interface InitListener {
        void onSuccess();

        /**
         * errorCode is -2000 when the context is missing, -1 when re-authentication fails, or the
         * non-zero createConferenceService result.
         */
        void onFailed(int errorCode, String msg);
    }

    /**
     * ConferenceSDK 加入会议结果回调监听接口
     */
    public interface JoinMeetingListener {
        void onSuccess();

        /**
         * 加入会议失败回调
         * 
         */
        void onFailed(int errorCode, String msg);
    }
    /**
     * 释放cpu、网络流量、内存数据检测性能
     * 
     */
    private int releaseSystemInfoManager() {
        CustomLog.d("ConferenceSDK", "releaseSystemInfoManager");
        if (mApplicationContext != null) {
            SystemInfoManager.getInstance(mApplicationContext).stopReadCpuMemAll();
            SystemInfoManager.getInstance(mApplicationContext).stopReadNetFlowAll();
            SystemInfoManager.getInstance(mApplicationContext).stop();
        }
        mCpuMemInfo = null;
        mNetFlowInfo = null;
        return 0;
    }
    /**
     * Builds the native init parameters from mInitParam and the account fields. The first call
     * creates the service and reports synchronously. Later calls re-authenticate the existing
     * service and report from the auth_by_sdk callback.
     */
    private void initGalnefenOpenSDKStart(final InitListener mInitListener) {
        final BCS_InitParam param = new BCS_InitParam();
        param.accountId = mInitParam.getUserId();
        param.appkey = this.appkey;
        param.m_appkeyId = projectAppkey;
        param.nickName = mAccountName;
        param.server = masterNps;
        param.version = mInitParam.getSignatureVersion();
        param.accessToken = mInitParam.getAccessToken();
        param.tokenTime = mInitParam.getTokenTime();
        param.group_id = mInitParam.getGroup();
        //未指定设备类型时使用 Mobile_jmeeting
        param.deviceModel = CommonUtil.isValid(mInitParam.getDeviceType()) ? mInitParam.getDeviceType() : "Mobile_jmeeting";
        param.log_path = SettingData.getInstance().LogFileOutPath;
        param.configPath = SettingData.getInstance().CfgPath;
        // Pixel size of the default display at call time, so it reflects the current rotation.
        DisplayMetrics dm = new DisplayMetrics();
        ((WindowManager)mApplicationContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        //设置本屏幕的宽高
        param.primary_screen_width = screenWidth;
        param.primary_screen_hight = screenHeight;

        CustomLog.i("ConferenceSDK", "初始化参数打印：" + param);
        // The static service is assigned before createConferenceService returns. After a failed
        // create, the field is still non-null, so the next call goes to auth_by_sdk instead of
        // creating again.
        if (null == mConferenceService) {
            mConferenceService = new ConferenceService();
            CustomLog.d("ConferenceSDK", "mConferenceService == null 走初始化流程");
            int result = jni.ConferenceSDK.createConferenceService(param, mConferenceService);
            if (0 == result) {
                mInitListener.onSuccess();
            } else {
                mInitListener.onFailed(result, "createConferenceService失败");
            }
        } else {
            CustomLog.d("ConferenceSDK", "mConferenceService != null, 走鉴权");
            mConferenceService.auth_by_sdk(param, new SucErrListener() {
                @Override
                public void onSuccess() {
                    CustomLog.d("ConferenceSDK", "auth_by_sdk onSuccess");
                    mInitListener.onSuccess();
                }
                @Override
                public void onFailed(int errorCode) {
                    CustomLog.d("ConferenceSDK", "auth_by_sdk onFailed");
                    mInitListener.onFailed(-1, "auth_by_sdk onFailed");
                }
            });
        }
    }

    /**
     * 尝试初始化ButelOpenSDK
     * @param isInitCall 是否由初始化流程调用
     * @param mappingType 底层映射地址类型
     */
    private void initGalnefenOpenSDK(boolean isInitCall, MappingType mappingType) {
        CustomLog.d("ConferenceSDK", "initGalnefenOpenSDK mappingType=" + mappingType);
        CustomLog.i("ConferenceSDK", "ConferenceSDK, version =" + "4.0.7");

        if (null == mApplicationContext) { // 防止在初始化时候，异常中断sdk宿主程序
            CustomLog.e("ConferenceSDK", "initGalnefenOpenSDK fail Context异常");
            // On the init path only the init listener is told. On the join path the join listener
            // is told once and then cleared; with no join listener, every conference listener
            // receives onMeetingException instead.
            if (isInitCall) {
                if (null != mInitListener) {
                    mInitListener.onFailed(-2000, "初始化ButelOpenSDK失败");
                }
            } else {
                if (null != mJoinMeetingListener) {
                    mJoinMeetingListener.onFailed(-2000, "初始化ButelOpenSDK失败");
                    mJoinMeetingListener = null;
                } else {
                    for (int i = 0; i < mConferenceListenerList.size(); i++) {
                        mConferenceListenerList.get(i).onMeetingException(-2000, "初始化ButelOpenSDK失败");
                    }
                }
                reportAbnormalInfoAction(MeetingEventConstant.ACTION_JOIN_MEETING, MeetingEventConstant.EVENT_TYPE_ERROR, -1, "初始化ButelOpenSDK失败");
            }
            return;
        }

        // Created once and kept across re-initialisation, so existing participant entries survive.
        if (participantInfoMap == null) {
            participantInfoMap = new HashMap<String, BTUserInfo>();
        }

        int result = mConferenceService.addConferenceListener(conferenceEventHandler);
        CustomLog.i("ConferenceSDK", "addConferenceListener res = " + result);

        // The simulation service is created only when the event handler was registered.
        if (0 == result) {
            // Any previous simulation service is destroyed first, so repeated init never leaves
            // two.
            if (null != mSimulationCtrlSvc) {
                mSimulationCtrlSvc.destroy_simulation_svc(mConferenceService);
                mSimulationCtrlSvc = null;
            }

            mSimulationCtrlSvc = new SimulationCtrlSvc();

            mSimulationCtrlSvc.create_simulation_svc(mAccountId, mAccountName, mConferenceService);
        }

        // 设置编解码类型
        if (MeetingSDKManager.getInstance().isInWhiteList()) {
            mCodecType = 2;
        }

        MeetingSDKManager.getInstance().setCodecType(mCodecType);
        setCodecTypeInSDK(mCodecType);
        mConferenceService.setPollFlag(isPollEnable);
        mConferenceService.setCaptionAndThemeState(isCaptionAndThemeEnable);
        // 设置设备运行环境
        setDeviceRunEnvironment(DeviceRunEnvironment.Simple_JHY);
        //启用 DpChannel
        setEnableDpChannel(true);
        setEnableSVC(true);
        setEnableAllSpeaker(true);
        setUseUDPChannel(false);
        setEnableCoHost(true);
        setNeedLocalAudioData(mRecordLocalAudio);

        // 初始化上下文信息
        galnefen.org.webrtc.ContextUtils.initialize(mApplicationContext);
        // 启用基于WebRTC的回声消除、自动增益和降噪
        WebRtcAudioUtils.setWebRtcBasedAcousticEchoCanceler(true);
        WebRtcAudioUtils.setWebRtcBasedAutomaticGainControl(true);
        WebRtcAudioUtils.setWebRtcBasedNoiseSuppressor(true);

        // Exactly one mapping source is applied. HttpDNS and DomainMapping read SettingData; any
        // other type reads MeetingSDKManager.
        if (mappingType == MappingType.HttpDNS) {
            // HTTP_DNS
            // 设置代理服务器映射关系
            CustomLog.d("ConferenceSDK", "HttpDNS updateIPPortMap: " + SettingData.getInstance().StpProxyMapConfig);
            updateIPPortMap(SettingData.getInstance().StpProxyMapConfig);
            // 设置接收端代理映射关系
            CustomLog.d("ConferenceSDK", "HttpDNS setConvertRecverIPMap: " + SettingData.getInstance().RecverIPMapConfig);
            setConvertRecverIPMap(SettingData.getInstance().RecverIPMapConfig);

            // 设置中继白名单
            CustomLog.d("ConferenceSDK", "HttpDNS setRelayWhiteList: " + SettingData.getInstance().RelayWhiteList);
            setRelayWhiteList(SettingData.getInstance().RelayWhiteList);

            // 多路径流映射配置接口
            CustomLog.d("ConferenceSDK", "HttpDNS setProxyListInfo: " + SettingData.getInstance().StpMultiPathMap);
            setProxyListInfo(SettingData.getInstance().StpMultiPathMap);

            // 多路径接收端映射配置接口
            CustomLog.d("ConferenceSDK", "HttpDNS setQosRecverListInfo: " + SettingData.getInstance().RecverIPMultiPathMap);
            setQosRecverListInfo(SettingData.getInstance().RecverIPMultiPathMap);
        } else if (mappingType == MappingType.DomainMapping) {
            String mappingInfo = transformateIPMap(SettingData.getInstance().domainMappingInfo);
            CustomLog.d("ConferenceSDK", "转换的域名映射信息结果：" + mappingInfo);
            // 设置代理服务器映射关系
            setProxyListInfo(mappingInfo);
            // 设置中继映射关系
            setConvertRelayIPMap(mappingInfo);

        } else {
            // 设置中继代理服务器映射关系
            CustomLog.d("ConferenceSDK", "mGalnefenOpenSDK.setUpConvertRelayIPMap||setDownConvertRelayIPMap:"
                    + MeetingSDKManager.getInstance().getRelayUrlMapConfig());
            // An empty config skips the call, so the SDK keeps whatever mapping it already had.
            if (!TextUtils.isEmpty(MeetingSDKManager.getInstance().getRelayUrlMapConfig())) {
                setUpConvertRelayIPMap(MeetingSDKManager.getInstance().getRelayUrlMapConfig());
                setDownConvertRelayIPMap(MeetingSDKManager.getInstance().getRelayUrlMapConfig());
            }
            // 设置代理服务器映射关系
            CustomLog.d("ConferenceSDK", "mGalnefenOpenSDK.updateIPPortMap:"
                    + MeetingSDKManager.getInstance().getStpUrlMapConfig());
            if (!TextUtils.isEmpty(MeetingSDKManager.getInstance().getStpUrlMapConfig())) {
                updateIPPortMap(MeetingSDKManager.getInstance().getStpUrlMapConfig());
            }

            // 设置接收端代理映射关系
            CustomLog.d("ConferenceSDK", "mGalnefenOpenSDK.setConvertRecverIPMap:"
                    + MeetingSDKManager.getInstance().getRecverIPMap());
            if (!TextUtils.isEmpty(MeetingSDKManager.getInstance().getRecverIPMap())) {
                setConvertRecverIPMap(MeetingSDKManager.getInstance().getRecverIPMap());
            }
        }

        // 设置远端视频展示方式
        setRemoteVideoDisplayModeInSDK(mDisplayMode);

        // 释放无效媒体通道配置
        setAutoCloseStreamPNumInSDK(autoCloseStreamNum);
        setOpenAutoCloseStreamInSDK(openAutoCloseStream);

        // 设置是否自动说话
        mConferenceService.setAutoSpeak(mAutoSpeak);
        // 标记摄像头未打开
        mIsOpenCamera = false;
        // 设置自适应
        setAdaptState(mAdaptState);

        // 设置音频过滤参数
        setAudioFilterParam(5, -45, -45);

        CustomLog.i("ConferenceSDK", "=====设置SVC配置信息=====");
        // 设置接收端带宽分配中的权重
        setRecverWeight(MeetingSDKManager.getInstance().recverWeight);
        // 设置发言人响应期望状态
        setSpeakerRespondExpectStat(MeetingSDKManager.getInstance().respondExpect);
        // 设置CPU自适应状态
        setCpuAdaptionStat(MeetingSDKManager.getInstance().cpuAdaption);
        // 设置流共享功能
        setDataShareMode(MeetingSDKManager.getInstance().datashareMode);
        // 设置接收码率参数
        setRecvRateConfig(MeetingSDKManager.getInstance().recvRateConfig);
        // 设置码率列表配置
        if (CommonUtil.isValid(mNewRateListCfg)) {

            setRateListConfig(mNewRateListCfg);
        } else {

            setRateListConfig(MeetingSDKManager.getInstance().rateListConfig);
        }
        // 设置摄像头发布信息
        if (CommonUtil.isValid(mNewPublishCam)) {
            setCameraPublishInfo(mNewPublishCam);
        } else {
            setCameraPublishInfo(MeetingSDKManager.getInstance().pubparam_cam);
        }
        // 设置文档共享发布信息
        setDocPublishInfo(MeetingSDKManager.getInstance().pubparam_doc);
        // 设置桌面共享发布信息
        setDeskPublishInfo(MeetingSDKManager.getInstance().pubparam_desk);
        // Cleared and set only after all configuration calls, so a caller checking mInitStatus
        // sees a fully configured service.
        mIsIniting = false;
        mInitStatus = true;
        // The rotation listener is installed only on the init path and only when an init listener
        // exists.
        if (isInitCall && null != mInitListener) {
            mInitListener.onSuccess();
            setRotateListener();
        }

        CustomLog.i("ConferenceSDK", "init ConferenceService 成功");
    }

    /**
     * Maps native return codes to the codes callers get: -2 to -7, -3 to -6, -4 stays -4, -5 to
     * -1, -6 to -18, 0 stays 0. Any other value, including positive ones, becomes -99; for example
     * 1 gives -99 and -7 gives -99.
     */
    private int handleReturnValue(int ret) {
        CustomLog.d("ConferenceSDK", "handleReturnValue ret=" + ret);
        if (ret == -2) {
            return -7;
        } else if (ret == -3) {
            return -6;
        } else if (ret == -4) {
            return -4;
        } else if (ret == -5) {
            return -1;
        } else if (ret == -6) {
            return -18;
        } else if (ret == 0) {
            return 0;
        } else {
            return -99;
        }
    }

    /**
     * -1 when the service is missing; otherwise the loudspeaker status as reported.
     */
    private int getMyAudioSpeakerState() {
        if (mConferenceService != null) {
            return getMyLoudspeakerStatus();
        } else {
            return -1;
        }

    }

    /**
     * 获取Orientation
     * 
     */
    private void getOrientation() {
        if (null != mActivityContext) {
            mScreenOrientationEventListener = new OrientationEventListener(mActivityContext) {
                @Override
                public void onOrientationChanged(int orientation) {
                    if (!TextUtils.isEmpty(Build.MODEL)) {
                        if (Build.MODEL.equals("T8")) {
                            if (45 <= orientation && orientation < 135) {
                                mScreenExifOrientation = 90;
                            } else if (135 <= orientation && orientation < 225) {
                                mScreenExifOrientation = 180;
                            } else if (225 <= orientation && orientation < 315) {
                                mScreenExifOrientation = 270;
                            } else {
                                mScreenExifOrientation = 0;
                            }
                        } else {
                            // -1 is OrientationEventListener.ORIENTATION_UNKNOWN, which becomes 0
                            // here. When Build.MODEL is empty there is no such check, so -1 falls
                            // to the last case and becomes 90.
                            if (orientation == -1) {
                                mScreenExifOrientation = 0;
                            } else {
                                if (45 <= orientation && orientation < 135) {
                                    mScreenExifOrientation = 180;
                                } else if (135 <= orientation && orientation < 225) {
                                    mScreenExifOrientation = 270;
                                } else if (225 <= orientation && orientation < 315) {
                                    mScreenExifOrientation = 0;
                                } else {
                                    mScreenExifOrientation = 90;
                                }
                            }
                        }
                    } else {
                        if (45 <= orientation && orientation < 135) {
                            mScreenExifOrientation = 180;
                        } else if (135 <= orientation && orientation < 225) {
                            mScreenExifOrientation = 270;
                        } else if (225 <= orientation && orientation < 315) {
                            mScreenExifOrientation = 0;
                        } else {
                            mScreenExifOrientation = 90;
                        }
                    }

                    // Every assigned value is 0, 90, 180 or 270, so the modulo leaves it
                    // unchanged.
                    currentOrientation = mScreenExifOrientation % 360;

                    // Only a change of bucket schedules work, so sensor jitter inside one bucket
                    // does nothing.
                    if (mNoFloatingViewOrientation != currentOrientation) {
                        mNoFloatingViewOrientation = currentOrientation;
                        CustomLog.d("ConferenceSDK", "setRotation,Not FloatingView,orientation:" + currentOrientation);
                        Handler delayHandler = new Handler();
                        delayHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (null != mConferenceService) {
                                }
                            }
                        }, 300);
                    }
                }
            };
            mScreenOrientationEventListener.enable();
        }

    }

    /**
     * 获取当前网络状态
     * 
     */
    private int getCurNetType() {
        int curNetStatus = -1;
        if (mApplicationContext != null) {
            int netType = NetConnectHelper.getNetWorkType(mApplicationContext); // 获得网络状态
            CustomLog.d("ConferenceSDK", "getCurNetType 获取当前的网络状态:" + netType);
            if (NetConnectHelper.NETWORK_ETHERNET == netType) {
                curNetStatus = 1;
            } else if (NetConnectHelper.NETWORK_WIFI == netType) {
                curNetStatus = 1;
            } else if (NetConnectHelper.NETWORK_2G == netType) {
                curNetStatus = 3;
            } else if (NetConnectHelper.NETWORK_3G == netType) {
                curNetStatus = 3;
            } else if (NetConnectHelper.NETWORK_4G == netType) {
                curNetStatus = 3;
            }
        }
        CustomLog.d("ConferenceSDK", "getCurNetType 当前的网络状态:" + curNetStatus);

        return curNetStatus;
    }
    /**
     * 发送自定义信令消息
     *
     * @param msgId
     *            自定义信令类型id
     * @param msgData
     *            自定义信令类型内容数据
     * @param destAccountId
     *            目标账号
     * @param listener
     *            发送结果回调
     * @return 未初始化时返回 -1，否则返回底层发送结果
     */
    public int sendCustomMsg(int msgId, String msgData, String destAccountId, SendCustomMsgListener listener) {
        CustomLog.d("ConferenceSDK", "sendCustomMsg mInitStatus=" + mInitStatus + " msgId=" + msgId + " msgData=" + msgData + " destAccountId=" + destAccountId);
        if (!mInitStatus) {
            return -1;
        }
        // Stored in a shared field that the callbacks read when they fire. Results of an earlier
        // send are therefore delivered to whichever listener was passed last.
        mSendCustomMsgListener = listener;
        //需要接收回执消息
        int ret = mConferenceService.send_custom_msg_inner(msgId, msgData, destAccountId, new jni.listener.SendCustomMsgListener() {
            @Override
            public void onSendCustomMsgSuccess(int curSeqID) {
                CustomLog.i("ConferenceSDK", "send_custom_msg_inner onSendCustomMsgSuccess msgId = " + curSeqID);
                mSendCustomMsgListener.onSuccess(curSeqID);
            }

            @Override
            public void onSendCustomMsgFailed(int curSeqID, int code) {
                CustomLog.i("ConferenceSDK", "send_custom_msg_inner onSendCustomMsgFailed msgId = " + curSeqID + " code = " + code);
                mSendCustomMsgListener.onFailed(code, curSeqID);
            }
        });
        CustomLog.i("ConferenceSDK", "sendCustomMsg ret = " + ret);
        return ret;
    }


    /**
     * 获取与会者列表
     *
     * @return Map<String, BTUserInfo> 与会者列表
     */
    public Map<String, BTUserInfo> getParticipantsMap() {
        return participantInfoMap;
    }
    /**
     * 获取当前共享方式
     *
     * @return int 当前共享方式
     */
    public int getShareType() {
        int shareType = -1;
        if (mConferenceService != null) {
            shareType = MediaTypeConvert.convertOuterShareType(mConferenceService.getShareType());
        }
        //如果getShareType异常，使用SDK内部缓存的变量
        return shareType == -1 ? this.shareType : shareType;
    }
    /**
     * 获取当前第二媒体共享方式
     *
     * @return int 当前第二媒体共享方式，-1 表示无
     */
    public int getSecondaryShareType() {
        // Unlike getShareType there is no cached fallback; -1 is returned when the service is
        // missing.
        int shareType = -1;
        if (mConferenceService != null) {
            shareType = getShareType2(getShareAccount2());

        }
        return shareType;
    }
    /**
     * 获取SDK内部用户定义状态值
     * @return 状态值，服务未创建时返回 -1
     */
    public int getSourceType() {
        if (mConferenceService != null) {
            return getSourceTypeInSDK(getShareAccount());
        }
        return -1;
    }
    /**
     * 获取第二媒体的SDK内部用户定义状态值
     * @return 状态值，服务未创建时返回 -1
     */
    public int getSecondarySourceType() {
        if (mConferenceService != null) {
            return getSourceType2(getShareAccount2());
        }
        return -1;
    }

    /**
     * 获取增强版http dns ip端口转换字符串
     *
     * @return
     */
    public String getHttpDNSJsonInfo() {
        return mHttpDNSJsonInfo;
    }
    /**
     * 向SDK内部异常信息上报列表插入异常信息
     * @param actionType 异常行为类型（如果业务层不清楚具体类型，就写INVALID)
     * @param eventType 期望（接口）操作结果类型（失败的时候业务层会包含确切的此信息）
     * @param code 错误码（成功填0）
     * @param message 附加的消息内容
     */
    public void reportAbnormalInfoAction(int actionType, int eventType, int code, String message) {
        CustomLog.d("ConferenceSDK", "reportAbnormalInfoAction, actionType =" + actionType + ", eventType ="
                + eventType + ", code =" + code + ", message =" + message);
        //上报模块未初始化成功时，不执行上报
        if (VmsReportAgent.getInstance().getInitResult()) {
            VmsReportAgent.getInstance().reportMeetingEvent(actionType, eventType, code, message);
        } else {
            CustomLog.e("ConferenceSDK", "盒端管理模块没有初始化，不执行异常操作信息上报");
        }
    }

    /**
     * 初始化FileUploadManager
     */
    private void initFileUploadManager() {
        CustomLog.i("ConferenceSDK", "initFileUploadManager()");
        // Skipped when no application context is set, so FileUploadManager stays uninitialised.
        if(mApplicationContext != null) {
            FileUploadManager.getInstance().init(mApplicationContext, mAccountId);
        }
    }

    /**
     * 设置APP层的LOG路径
     *
     * @param logPath 日志输出路径
     */
    public void setAppLogPath(String logPath) {
        CustomLog.i("ConferenceSDK", "setAppLogPath(), logPath =" + logPath);
        MeetingSDKManager.getInstance().setAppLogFilePath(logPath);
    }
    /**
     * 0 means no current meeting; getMeetingInfo refreshes the meeting fields only when this is
     * non-zero.
     */
    private int mCurrentMeetingId;

    public interface SendCustomMsgListener {

        /**
         * 发送消息成功
         *
         * @param msgType 消息类型
         */
        void onSuccess(final int msgType);

        /**
         * 发送消息失败
         *
         * @param msgType 消息类型
         * @param errCode 错误码
         */
        void onFailed(final int msgType, final int errCode);
    }

    public interface ConnectMeetingRoomListener {

        /**
         * 接受P2P连接会议室操作后的成功回调
         *
         * @param meetingId p2p 被连接到的会议室的meetingId
         * @param rspcode   会议室的应答码：0 连接成功，1 拒绝，3 不支持
         */
        void onSuccess(final String meetingId, int rspcode);

        /**
         * 接受P2P连接会议室操作后的失败回调
         *
         * @param errCode
         */
        void onFailed(final int errCode);

    }

    private void initVmsReport() {
        CustomLog.i("ConferenceSDK", "initVmsReport()");

        // Reporting is set up only once. A second call returns before the device info, account
        // info and task listener are set again.
        if(VmsReportAgent.getInstance().getInitResult()) {
            CustomLog.e("ConferenceSDK", "VmsReportAgent has already init, return!");
            return;
        }

        if(mApplicationContext == null) {
            CustomLog.e("ConferenceSDK", "initVmsReport Context异常");
            return;
        }
        // init must run before the setters below, which configure the same singleton.
        VmsReportAgent.getInstance().init(mApplicationContext);
        String version = "";
        VmsReportAgent.getInstance().setVmsRequestUrl(SettingData.getInstance().reportServerUrl);
        // With no InitParam or an empty app version, "4.0.7" is reported as is. Otherwise a "v" is
        // prepended unless the string contains "v" or "V" anywhere. For example, "4.1.0" becomes
        // "v4.1.0", while "V4.1" is left unchanged.
        if(this.mInitParam == null || TextUtils.isEmpty(mInitParam.getAppVersion())) {
            version = "4.0.7";
        } else {
            version = mInitParam.getAppVersion();
            if (!version.contains("v") && !version.contains("V")) {
                version = "v" + version;
            }
        }
        DevicePublicInfo info = new DevicePublicInfo();
        info.deviceModel = Build.MODEL;
        info.iMei = "";
        info.productId = mProductId;
        info.version = version;
        info.accountId = mPhoneNumber;
        info.nube = mAccountId;
        VmsReportAgent.getInstance().setDevicePublicInfo(info);
        //内层accountId这个才是视讯号
        VmsReportAgent.getInstance().setAccountInfo(mAccountId, mAccountName, mAccessToken);
        // Both NPS addresses are joined with "|", for example "a|b". A null field is written as
        // the text "null".
        VmsReportAgent.getInstance().setMeetingNpsInfo(masterNps + "|" + slaveNps);
        VmsReportAgent.getInstance().setHttpDNSInfo(mHttpDNSJsonInfo);
        VmsReportAgent.getInstance().setOnReportTaskListener(new VmsReportAgent.OnReportTaskListener() {
            @Override
            public void onUpdateNpsConfig() {
                CustomLog.d("ConferenceSDK", "onUpdateNpsConfig()");
                updateNPSConfig();
            }

            @Override
            public MeetingInfoData onGetMeetingInfo() {
                CustomLog.d("ConferenceSDK", "onGetMeetingInfo()");
                MeetingInfoData result = getMeetingInfo();

                return result;
            }

            @Override
            public void onUploadLog() {
                CustomLog.d("ConferenceSDK", "onUploadLog()");
                FileUploadManager.getInstance().mandatoryUploadLog();
            }

            @Override
            public void onAccountDisabled() {
                CustomLog.d("ConferenceSDK", "onAccountDisabled()");
                // mConferenceListenerList must be non-null here. Every listener is notified, in
                // list order.
                for (int i = 0; i < mConferenceListenerList.size(); i++) {
                    mConferenceListenerList.get(i).onAccountDisabled();
                }
            }
        });
    }

    /**
     * 获取会议相关信息
     */
    private MeetingInfoData getMeetingInfo() {
        CustomLog.i("ConferenceSDK", "getMeetingInfo()");
        MeetingInfoData result = null;
        // The stored instance is created on first use and returned itself, not copied. Meeting id,
        // cam/mic/mode and CPU/memory figures are refreshed only while mCurrentMeetingId is
        // non-zero. Otherwise the last values are returned unchanged.
        if(mMeetingInfoData == null) {
            mMeetingInfoData = new MeetingInfoData();
        }
        result = mMeetingInfoData;
        if(mCurrentMeetingId != 0) {
            result.meetingid = String.valueOf(mCurrentMeetingId);
            updateMeetingInfo();
            CpuMemInfo cpuMemInfoTemp = getCpuMemInfo();
            if(cpuMemInfoTemp != null) {
                result.curProcessCpuUsePercent = cpuMemInfoTemp.curProcessCpuUsePercent;
                result.totalCpuUsePercent = cpuMemInfoTemp.totalCpuUsePercent;
                result.curProcessUseMemPercent = cpuMemInfoTemp.curProcessUseMemPercent;
                result.totalUseMemPercent = cpuMemInfoTemp.totalUseMemPercent;

            }
        }
        return result;
    }

    /**
     * 更新NPS信息
     */
    private void updateNPSConfig() {
        CustomLog.i("ConferenceSDK", "updateNPSConfig()");
        updateNPSConfig(0, false, null);
    }

    /**
     * @param meetingBeginFlag true：开会了，false：挂会了
     */

    private void setMeetingInfoData(boolean meetingBeginFlag) {
        CustomLog.i("ConferenceSDK", "setMeetingInfoData(), meetingBeginFlag =" + meetingBeginFlag);
        if(mMeetingInfoData == null) {
            mMeetingInfoData = new MeetingInfoData();
        }
        if (meetingBeginFlag) {
            // 开会了
            if (this.mMeetingInfo == null) {
                this.mMeetingInfo = new MeetingInfo();
            }

            // Each meeting start gets a fresh random session id. created and starttime hold the
            // same timestamp, formatted as "yyyy-MM-dd HH:mm:ss" in the device time zone.
            mMeetingInfoData.meetingStatus = "meeting";
            //会议主持人账号名
            mMeetingInfoData.name = getMasterName() + "创建的会议";
            //会议室号码
            mMeetingInfoData.meetingid = String.valueOf(this.mCurrentMeetingId);
            // Meeting mode 2 is reported as "host"; every other value is reported as "free".
            if (this.getMeetingMode() == Constants.MASTER_MODE) {
                mMeetingInfoData.mode = "host";
            } else {
                mMeetingInfoData.mode = "free";
            }
            this.firstJoinMeeting = true;
            String sessionId = UUID.randomUUID().toString();
            SimpleDateFormat ft = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
            String date = ft.format(new Date());
            mMeetingInfoData.sessionid = sessionId;
            mMeetingInfoData.created = date;
            mMeetingInfoData.starttime = date;
            SpeakerInfo item = this.getSpeakerInfoById(mAccountId);
            if (item != null) {
                // A status of 1 means open; any other value is reported as closed.
                mMeetingInfoData.isCameraOpen = (item.getCamStatus() == 1);
                mMeetingInfoData.isMicOpen = (item.getMICStatus() == 1);
            }
            // The upload cap is set to 10 when a meeting begins and to 0 when it ends.
            FileUploadManager.getInstance().setHttpUploadSpeedMax(10L);
        } else {

            // exitMeetingUnInit runs before the fields are cleared. The fields are reset to empty
            // strings rather than null.
            exitMeetingUnInit();
            mMeetingInfoData.meetingStatus = "waiting";
            //会议主持人账号名
            mMeetingInfoData.name = "";
            //会议室号码
            mMeetingInfoData.meetingid = "";
            mMeetingInfoData.mode = "";
            mMeetingInfoData.sessionid = "";
            mMeetingInfoData.created = "";
            mMeetingInfoData.starttime = "";
            FileUploadManager.getInstance().setHttpUploadSpeedMax(0L);
            //停会后立刻上传一次Log
            FileUploadManager.getInstance().mandatoryUploadLog();
        }

        // The data reaches the report agent only after its init succeeded. Before that, the
        // changes stay local to mMeetingInfoData.
        if(VmsReportAgent.getInstance().getInitResult()) {
            VmsReportAgent.getInstance().setMeetingInfo(mMeetingInfoData);
        }
    }

    /**
     * 更新会议室状态信息
     */
    private void updateMeetingInfo() {
        CustomLog.i("ConferenceSDK", "updateMeetingInfo()");
        SpeakerInfo item = this.getSpeakerInfoById(mAccountId);
        int camStatus;
        int micStatus;
        if (item != null) {
            camStatus = item.getCamStatus();
            micStatus = item.getMICStatus();
        } else {
            // When this account has no speaker entry, status 2 is used, so both camera and
            // microphone are reported as closed.
            micStatus = 2;
            camStatus = 2;
        }
        String mode = "";
        int meetingMode = this.getMeetingMode();
        CustomLog.i("ConferenceSDK", "当前会议模式：" + meetingMode);
        if (meetingMode == Constants.MASTER_MODE) {
            mode = "host";
        } else {
            mode = "free";
        }
        if(mMeetingInfoData != null) {
            mMeetingInfoData.isCameraOpen = (camStatus == 1);
            mMeetingInfoData.isMicOpen = (micStatus == 1);
            mMeetingInfoData.mode = mode;
        }


        // The agent may receive null if mMeetingInfoData was never created, since the null check
        // above only guards the field updates.
        if(VmsReportAgent.getInstance().getInitResult()) {
            VmsReportAgent.getInstance().setMeetingInfo(mMeetingInfoData);
        }
    }
    /**
     * 连接会议室
     *

     * @param destAccountId
     * @param connectMeetingRoomListener
     * @return
     */
    public int connectMeetingRoom(final String destAccountId, final ConnectMeetingRoomListener connectMeetingRoomListener) {
        CustomLog.i("ConferenceSDK", "connectMeetingRoom(), destAccountId =" + destAccountId);
        if (TextUtils.isEmpty(destAccountId)) {
            return -1;
        }
        int ret;
        mConnectMeetingRoomListener = connectMeetingRoomListener;
        retryCount = 0;
        mConnMeetingRoomAccountId = destAccountId;
        // The connect request goes to the target account, and its payload is built from this
        // device's own account id. The target is kept in mConnMeetingRoomAccountId so later
        // callbacks can be matched to it. retryCount starts again from 0 on every new attempt.
        ret = HostAgentControl.getInstance().sendP2PMsg(0L, mConnMeetingRoomAccountId, 0, getConnectJsonString(mAccountId));
        CustomLog.d("ConferenceSDK", "connectMeetingRoom() 发起连接会议室操作, mConnMeetingRoomAccountId: " + mConnMeetingRoomAccountId + ", ret=" + ret);
        if (mHandler != null) {
            // The pending mConnectRunnable is removed before a new one is posted 10000 ms (10 s)
            // later, so repeated calls leave only one timer armed. If mHandler is null, no timer
            // is armed at all, but the message is still sent.
            mHandler.removeCallbacks(mConnectRunnable);
            mHandler.postDelayed(mConnectRunnable, 10000L);
        }
        return ret;
    }

    public void cancelConnectMeetingRoom() {
        CustomLog.i("ConferenceSDK", "connectMeetingRoom()");
        // Clears the target to an empty string and removes the pending mConnectRunnable. The
        // stored ConnectMeetingRoomListener is left in place.
        mConnMeetingRoomAccountId = "";
        if (mHandler != null) {
            mHandler.removeCallbacks(mConnectRunnable);
        }
    }

    /**
     * 申请开始电子白板共享
     *
     * @param pageInfo
     * @return
     */
    public int askForStartShareEWB(final String pageInfo) {
        CustomLog.d("ConferenceSDK", "askForStartShareEWB(), content =" + pageInfo);
        int ret;
        // Returns -1 without sending if the SDK is not initialised or the native service is
        // absent.
        if (!mInitStatus || mConferenceService == null) {
            CustomLog.e("ConferenceSDK", "GalnefenOpenSDK没有初始化，不处理申请打开电子白板共享");
            return -1;
        }
        // Start and stop both use message type 518 and differ only in opt_type: 1 starts sharing,
        // 0 stops it. The send callbacks only log, so the caller learns the outcome only from the
        // mapped return value.
        ret = mConferenceService.sendCustomMsgInMeeting(MsgIdConfig.ELECTRONIC_WHITEBOARD,
                this.createShareEWBMsg(1, pageInfo), "", new jni.listener.SendCustomMsgListener() {
                    @Override
                    public void onSendCustomMsgSuccess(int msgType) {
                        CustomLog.d("ConferenceSDK", "askForStartShareEWB sendCustomMsgInMeeting Success");
                    }

                    @Override
                    public void onSendCustomMsgFailed(int msgType, int errorCode) {
                        CustomLog.e("ConferenceSDK", "askForStartShareEWB sendCustomMsgInMeeting Failed code：" + msgType);
                    }
                });
        CustomLog.d("ConferenceSDK", "askForStartShareEWB ret=" + ret);
        return this.handleReturnValue(ret);
    }

    /**
     * 申请关闭电子白板共享
     *
     * @param pageInfo
     * @return
     */
    public int askForStopShareEWB(final String pageInfo) {
        CustomLog.d("ConferenceSDK", "askForStopShareEWB(), content =" + pageInfo);
        int ret;
        if (!mInitStatus || mConferenceService == null) {
            CustomLog.e("ConferenceSDK", "GalnefenOpenSDK没有初始化，不处理申请关闭电子白板共享");
            return -1;
        }
        // Same message type 518 as the start request, with opt_type 0.
        ret = mConferenceService.sendCustomMsgInMeeting(MsgIdConfig.ELECTRONIC_WHITEBOARD,
                this.createShareEWBMsg(0, pageInfo), "",
                new jni.listener.SendCustomMsgListener() {
                    @Override
                    public void onSendCustomMsgSuccess(int msgType) {
                        CustomLog.d("ConferenceSDK", "askForStartShareEWB sendCustomMsgInMeeting Success");
                    }

                    @Override
                    public void onSendCustomMsgFailed(int msgType, int errorCode) {
                        CustomLog.e("ConferenceSDK", "askForStartShareEWB sendCustomMsgInMeeting Failed code：" + msgType);
                    }
                });
        CustomLog.d("ConferenceSDK", "askForStopShareEWB ret=" + ret);
        return this.handleReturnValue(ret);
    }

    /**
     * 创建电子白板共享申请的消息内容
     *
     * @param optType
     * @param msgData
     * @return
     */
    private String createShareEWBMsg(final int optType, final String msgData) {
        // Builds a JSON object with msg_type "EWB" and the given opt_type, this account's id and
        // name, and msgData passed through unchanged.
        JSONObject jObj = new JSONObject();
        try {
            jObj.put("msg_type", "EWB");
            jObj.put("opt_type", optType);
            jObj.put("account_id", mAccountId);
            jObj.put("user_name", mAccountName);
            jObj.put("msg_data", msgData);
        } catch (Exception e) {
            CustomLog.e("ConferenceSDK", "createShareEWBMsg error e=" + e.toString());
            // If building the JSON fails, an empty string is returned, and the callers still send
            // it.
            return "";
        }
        CustomLog.d("ConferenceSDK", "createShareEWBMsg msg=" + jObj.toString());
        return jObj.toString();
    }

    /**
     * 发起握手请求
     *
     * @param remoteCallMsgInfo
     * @param handShakeListener
     * @return
     */
    public int handShakeRequest(final RemoteCallMsgInfo remoteCallMsgInfo, final HandShakeListener handShakeListener) {
        CustomLog.i("ConferenceSDK", "handShakeRequest(), remoteCallMsgInfo =" + remoteCallMsgInfo);
        if (TextUtils.isEmpty(remoteCallMsgInfo.receiverAccountId)) {
            CustomLog.e("ConferenceSDK", "被呼叫者视讯号为空");
            return -1;
        }
        // Success is reported at once on the calling thread, and the method then returns 0. Both
        // remoteCallMsgInfo and handShakeListener must be non-null.
        handShakeListener.onSuccess();
        CustomLog.d("ConferenceSDK", "handShakeRequest() 握手请求, receiverAccountId =" + remoteCallMsgInfo.receiverAccountId + ", ret =0");
        return 0;
    }

    /**
     * 握手回应
     *
     * @param remoteCallMsgInfo
     * @return
     */
    private int handShakeResponse(final RemoteCallMsgInfo remoteCallMsgInfo) {
        CustomLog.i("ConferenceSDK", "handShakeResponse(), remoteCallMsgInfo =" + remoteCallMsgInfo);
        int ret = -1;
        if (TextUtils.isEmpty(remoteCallMsgInfo.receiverAccountId)) {
            CustomLog.e("ConferenceSDK", "被呼叫者视讯号为空");
            return -1;
        }
        // The reply goes back to the sender, so senderAccountId must be a decimal number that fits
        // in a long; otherwise Long.parseLong throws NumberFormatException. The empty check above
        // covers only receiverAccountId.
        ret = HostAgentControl.getInstance().sendP2PMsg(Long.parseLong(remoteCallMsgInfo.senderAccountId), remoteCallMsgInfo.senderAccountId, 0, getHandShakeResp());
        CustomLog.d("ConferenceSDK", "handShakeResponse() 握手回应, receiverAccountId =" + remoteCallMsgInfo.receiverAccountId + ", ret =" + ret);
        return ret;
    }

    /**
     * 协助呼叫请求
     *
     * @param remoteCallMsgInfo
     * @return
     */
    public int assistCallRequest(final RemoteCallMsgInfo remoteCallMsgInfo, AssistCallListener assistCallListener) {
        CustomLog.i("ConferenceSDK", "assistCallRequest(), remoteCallMsgInfo =" + remoteCallMsgInfo);
        if (TextUtils.isEmpty(remoteCallMsgInfo.receiverAccountId)) {
            CustomLog.e("ConferenceSDK", "被呼叫者视讯号为空");
            return -1;
        }
        CustomLog.d("ConferenceSDK", assistCallListenerMap + " ");
        if(assistCallListener!= null) {
            // Listeners are keyed by the receiver's account id, so a second request to the same
            // receiver replaces the earlier listener. A null listener leaves any earlier entry
            // untouched.
            assistCallListenerMap.put(remoteCallMsgInfo.receiverAccountId, assistCallListener);
        }
        boolean is_qc = false;
        // Here the QC flag is set only when accountRole equals "QC" exactly, and the match is
        // case-sensitive. inviteCallRequest instead treats any non-empty role as QC.
        if (!TextUtils.isEmpty(remoteCallMsgInfo.accountRole) && remoteCallMsgInfo.accountRole.equals("QC")) {
            is_qc = true;
        }else {
            is_qc = false;
        }
        // mSimulationCtrlSvc must already be set. The send result is only logged in the callback,
        // so this method returns 0 whenever the receiver id is non-empty.
        mSimulationCtrlSvc.send_ask_for_join_req(remoteCallMsgInfo.receiverAccountId, System.currentTimeMillis(), new SimulationCtrlCB() {
            @Override
            public void on_send_ask_for_join_req_cb(int result, String accountId, long optTime, long reqType) {
                CustomLog.d("ConferenceSDK", "on_send_ask_for_join_req_cb ret = " + result + "dest = " + accountId);
            }
        }, 1L, is_qc ? 1 : 0);
        CustomLog.d("ConferenceSDK", "assistCallRequest() 发起协助呼叫请求操作, receiverAccountId =" + remoteCallMsgInfo.receiverAccountId + ", ret =0");
        return 0;
    }

    /**
     * 协助呼叫回应
     *
     * @param remoteCallMsgInfo
     * @return
     */
    public int assistCallResponse(final RemoteCallMsgInfo remoteCallMsgInfo) {
        CustomLog.i("ConferenceSDK", "assistCallResponse(), remoteCallMsgInfo =" + remoteCallMsgInfo);
        if (TextUtils.isEmpty(remoteCallMsgInfo.receiverAccountId)) {
            CustomLog.e("ConferenceSDK", "被呼叫者视讯号为空");
            return -1;
        }
        // The meeting id is sent as its decimal string. The callback and the trailing arguments
        // are fixed, so the result is not reported back.
        mSimulationCtrlSvc.send_ask_for_join_resp(remoteCallMsgInfo.responseCode, remoteCallMsgInfo.receiverAccountId, String.valueOf(remoteCallMsgInfo.meetingId), remoteCallMsgInfo.timeStamp, new SimulationCtrlCB() {

        }, false, 0L);
        CustomLog.d("ConferenceSDK", "assistCallRequest() 发起协助呼叫回应操作, receiverAccountId =" + remoteCallMsgInfo.receiverAccountId + ", ret =0");
        return 0;
    }

    /**
     * 邀请呼叫请求
     *
     * @param remoteCallMsgInfo
     * @return
     */
    public int inviteCallRequest(final RemoteCallMsgInfo remoteCallMsgInfo, InviteCallListener inviteCallListener) {
        CustomLog.i("ConferenceSDK", "inviteCallRequest(), remoteCallMsgInfo =" + remoteCallMsgInfo);
        if (TextUtils.isEmpty(remoteCallMsgInfo.receiverAccountId)) {
            CustomLog.e("ConferenceSDK", "被呼叫者视讯号为空");
            return -1;
        }
        if(inviteCallListener != null) {
            inviteCallListenerMap.put(remoteCallMsgInfo.receiverAccountId, inviteCallListener);
        }
        InviteMeetingInfo inviteMeetingInfo = new InviteMeetingInfo();
        inviteMeetingInfo.meeting_id = String.valueOf(remoteCallMsgInfo.meetingId);
        inviteMeetingInfo.meeting_theme = remoteCallMsgInfo.meetingTopic;
        inviteMeetingInfo.host_auth_code = remoteCallMsgInfo.adminCode;
        inviteMeetingInfo.host_role = remoteCallMsgInfo.isAdmin;
        // Any non-empty accountRole counts as QC here, not only "QC".
        inviteMeetingInfo.is_qc = !TextUtils.isEmpty(remoteCallMsgInfo.accountRole);
        inviteMeetingInfo.timestamp = remoteCallMsgInfo.timeStamp;
        inviteMeetingInfo.meeting_password = remoteCallMsgInfo.meetingPwd;
        mSimulationCtrlSvc.send_invite_join_req(remoteCallMsgInfo.receiverAccountId, inviteMeetingInfo, new SimulationCtrlCB() {

        }, 0L);
        CustomLog.d("ConferenceSDK", "inviteCallRequest() 发起邀请呼叫请求操作, receiverAccountId =" + remoteCallMsgInfo.receiverAccountId + ", ret =0");
        return 0;
    }

    /**
     * 邀请呼叫回应
     *
     * @param remoteCallMsgInfo
     * @return
     */
    public int inviteCallResponse(final RemoteCallMsgInfo remoteCallMsgInfo) {
        CustomLog.i("ConferenceSDK", "inviteCallResponse(), remoteCallMsgInfo =" + remoteCallMsgInfo);
        if (TextUtils.isEmpty(remoteCallMsgInfo.receiverAccountId)) {
            CustomLog.e("ConferenceSDK", "被呼叫者视讯号为空");
            return -1;
        }
        mSimulationCtrlSvc.send_invite_join_resp(remoteCallMsgInfo.responseCode, remoteCallMsgInfo.receiverAccountId, remoteCallMsgInfo.timeStamp, new SimulationCtrlCB() {

        }, 0L);
        CustomLog.d("ConferenceSDK", "assistCallRequest() 发起邀请呼叫回应操作, receiverAccountId =" + remoteCallMsgInfo.receiverAccountId + ", ret =0");
        return 0;
    }

    /**
     * 取消呼叫请求
     *
     * @param remoteCallMsgInfo
     * @return
     */
    public int cancelCallRequest(final RemoteCallMsgInfo remoteCallMsgInfo) {
        CustomLog.i("ConferenceSDK", "cancelCallRequest(), remoteCallMsgInfo =" + remoteCallMsgInfo);
        if (TextUtils.isEmpty(remoteCallMsgInfo.receiverAccountId)) {
            CustomLog.e("ConferenceSDK", "被呼叫者视讯号为空");
            return -1;
        }
        // The cancel is stamped with the current wall-clock time in milliseconds.
        mSimulationCtrlSvc.send_cancel_req(remoteCallMsgInfo.receiverAccountId, System.currentTimeMillis(), new SimulationCtrlCB() {

        }, 0L);
        CustomLog.d("ConferenceSDK", "inviteCallRequest() 发起取消呼叫请求操作, receiverAccountId =" + remoteCallMsgInfo.receiverAccountId + ", ret =0");
        return 0;
    }
    private MeetingProxy mHttpDNSProxy = null;
    private int retryCount = 0;

    // Conference 远程控制
    private RemoteCtrlManager mRemoteCtrlManager;
    // 当前会议信息
    private MeetingInfo mMeetingInfo;
    //正在连接的会议室账户ID
    private String mConnMeetingRoomAccountId = "";

    public interface HandShakeListener {

        /**
         * 发送握手请求成功回调
         */
        void onSuccess();

        /**
         * 发送握手请求失败回调
         *
         * @param error 错误码
         * @param msg   错误信息描述
         */
        void onFailed(int error, String msg);
    }

    public interface AskForSpeakListener {

        /**
         * 申请发言请求成功回调
         */
        void onSuccess();

        /**
         * 申请发言请求失败回调
         *
         * @param error 错误码
         * @param msg   错误信息描述
         */
        void onFailed(int error, String msg);
    }

    /**
     * 申请发言
     */
    public int askForSpeak(final AskForSpeakListener askForSpeakListener, String askAccountId) {
        CustomLog.d("ConferenceSDK", "askForSpeak(), askAccountId：" + askAccountId);
        // The listener is checked before initialization, so a null listener returns -2 even when
        // the SDK is not initialized.
        if (askForSpeakListener == null) {
            CustomLog.e("ConferenceSDK", "askForSpeak(), AskForSpeakListener为空");
            return -2;
        }

        if (!mInitStatus || mConferenceService == null) {
            CustomLog.e("ConferenceSDK", "GalnefenOpenSDK没有初始化");
            return -1;
        }

        // 申请发言
        mConferenceService.change_speaking_status(true, new ChangeSpeakingStatusListener() {
            @Override
            public void on_change_speaking_status(int result, boolean b) {
                // The listener is only ever called through mainHandler; if it is null the result
                // is dropped and the caller never hears back.
                if (mainHandler == null) {
                    CustomLog.d("ConferenceSDK", "on_change_speaking_status() mainHandler == null");
                    return;
                }

                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Native results are mapped to SDK codes: -900 to -2005 (token expired),
                        // -901 to -2067 (invalid meeting Id), -902 to -2068 (invalid account Id),
                        // any other non-zero value to -2000.
                        if (result == 0) {
                            askForSpeakListener.onSuccess();
                        } else if (result == -900) {
                            askForSpeakListener.onFailed(-2005, "token过期");
                        } else if (result == -901) {
                            askForSpeakListener.onFailed(Constants.ERR_INVALID_MEETING_ID, "无效的会议Id");
                        } else if (result == -902) {
                            askForSpeakListener.onFailed(Constants.ERR_INVALID_ACCOUNT_ID, "无效的账户Id");
                        } else {
                            askForSpeakListener.onFailed(-2000, "申请失败");
                        }
                    }
                });
            }
        });

        // 0 only means the request was issued; the outcome arrives later on mainHandler. -2 means
        // no listener and -1 means not initialized.
        return 0;
    }

    /**
     * 主动获取HttpDNS信息
     */
    private void getHttpDnsInfo() {
        if (!mInitStatus) {
            CustomLog.e("ConferenceSDK", "getHttpDnsInfo error 未初始化");
            return;
        }
        CustomLog.d("ConferenceSDK", "添加代理主动获取httpdns信息 getHttpDnsInfo");

        // Without a proxy nothing is requested and no listener is notified.
        if (mHttpDNSProxy != null) {
            String httpdnsProxyInfo = "";
            JSONObject httpdnsProxyInfoTemp = SettingData.getInstance().mHttpDNSObj;
            if (httpdnsProxyInfoTemp != null) {
                try {
                    // put changes the object held by SettingData, so the area code stays in it for
                    // its other readers; a failed put is only logged and the request still goes
                    // out.
                    httpdnsProxyInfoTemp.put("aCode", mAreaCode);
                } catch (Exception e) {
                    CustomLog.d("ConferenceSDK", "组装HttpDNS参数异常 e=" + e);
                }
            }
            // Without HttpDNS settings an empty string is sent as the request parameters.
            if (httpdnsProxyInfoTemp != null) {
                httpdnsProxyInfo = httpdnsProxyInfoTemp.toString();
            }

            mHttpDNSProxy.requestProxyInfo(httpdnsProxyInfo, new MeetingProxyListener() {
                @Override
                public void onSuccess(String s) {
                    CustomLog.d("ConferenceSDK", "获取HttpDNS加速配置信息成功，s =" + s);
                    mHttpDNSJsonInfo = s;

                    // The info reaches the VMS report agent only if that agent is already
                    // initialized; it is kept in mHttpDNSJsonInfo either way.
                    if (VmsReportAgent.getInstance().getInitResult()) {
                        VmsReportAgent.getInstance().setHttpDNSInfo(mHttpDNSJsonInfo);
                    }

                    // 解析
                    analyseHttpDNSInfo(s);
                }

                @Override
                public void onFailed(int i, String s) {
                    CustomLog.d("ConferenceSDK", "获取HttpDNS失败, code =" + i + ", msg =" + s);
                    // Every non-null listener gets empty data plus the proxy's code and message.
                    for (ConferenceListener iConferenceListener : mConferenceListenerList) {
                        if (iConferenceListener != null) {
                            iConferenceListener.onGetHttpDNSData("", i, s);
                        }
                    }

                    // 上报远程控制连接异常信息：获取httpDNS失败
                    reportAbnormalInfoAction(MeetingEventConstant.ACTION_GET_HTTPDNS, MeetingEventConstant.EVENT_TYPE_ERROR, i, s);
                }
            });
        }
    }

    private boolean isUseGwRc() {
        // Gateway remote control needs both the gateway flag and at least one URL.
        return SettingData.getInstance().isGwEnable()
                && SettingData.getInstance().getGwRcUrlList().size() > 0;
    }

    private String getConnectJsonString(String account) {
        JSONObject jo = new JSONObject();

        try {
            jo.put("cmdID", 30003);
            jo.put("accountId", account);
            // Seconds since the epoch, truncated to int; 1700000000000 ms becomes 1700000000.
            jo.put("timestamp", (int) (System.currentTimeMillis() / 1000));
        } catch (JSONException e) {
            CustomLog.e("ConferenceSDK", e.getMessage());
        }
        return jo.toString();

    }

    private String getConnectRespJsonString(String account) {
        JSONObject jo = new JSONObject();

        try {

            jo.put("cmdID", 30004);
            jo.put("accountId", account);
            jo.put("timestamp", (int) (System.currentTimeMillis() / 1000));
            jo.put("meetingId", 0);
            // A declining reply: meetingId 0 with rspcode 3 and a message saying this client
            // cannot be tracked.
            jo.put("rspcode", 3);
            jo.put("rspmsg", "Android手机端不支持被追踪");

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jo.toString();
    }

    private boolean parseConnectMeetingId(String info) {
        CustomLog.i("ConferenceSDK", "parseConnectMeetingId(), data =" + info);
        boolean ret = false;

        int cmdID = -1;
        String account = "";
        String meetingId = "";
        int rspcode = 0;

        // Keys are read in order and any missing one throws, leaving the later variables at their
        // defaults; cmdID can therefore be set while account or meetingId stays "".
        try {
            JSONObject jo = new JSONObject(info);
            cmdID = jo.getInt("cmdID");
            account = jo.getString("accountId");
            meetingId = String.valueOf(jo.getInt("meetingId"));
            if (jo.has("tracemode")) {
                String tracemode = jo.getString("tracemode");
            }

            if (jo.has("rspcode")) {
                rspcode = jo.getInt("rspcode");
            }
        } catch (JSONException e) {
            CustomLog.e("ConferenceSDK", e.getMessage());
        }

        // A 30003 request to be tracked is always answered with a 30004 refusal and never counts
        // as a connection result.
        if (cmdID == 30003) {
            // Android 不支持被追踪，收到30003后主动回复30004
            int sendP2pRet = HostAgentControl.getInstance().sendP2PMsg(0L, account, 0, getConnectRespJsonString(mAccountId));
            CustomLog.d("ConferenceSDK", "手机端收到30003被追踪信令，主动回复30004信令，不支持被追踪，ret =" + sendP2pRet);
            return false;
        }

        if (cmdID == 30004) {
            // Only a 30004 from the room currently being connected completes the connect; a reply
            // from any other account is ignored and false is returned.
            if (mConnMeetingRoomAccountId.equalsIgnoreCase(account)) {
                // The pending account and the retry task are cleared before notifying, so the
                // scheduled retry cannot resend the connect message after success, and a repeated
                // 30004 from the same room no longer matches.
                mConnMeetingRoomAccountId = "";

                mConnectId = -1;
                if (mHandler != null) {
                    mHandler.removeCallbacks(mConnectRunnable);
                }

                if (mConnectMeetingRoomListener != null) {
                    // The room's reply code goes with its meeting id: 0 connected, 1 refused, 3 not
                    // supported.
                    mConnectMeetingRoomListener.onSuccess(meetingId, rspcode);
                }
                CustomLog.d("ConferenceSDK", "parseConnectMeetingId 成功，发送会议，meetingId: " + meetingId);
                ret = true;
            }
        }

        return ret;
    }

    /**
     * 重连接会议室
     *
     * @return
     */
    private int reConnectMeetingRoom() {
        CustomLog.i("ConferenceSDK", "reConnectMeetingRoom()");
        // mAccountId goes into the message as this side's account, and mConnMeetingRoomAccountId
        // is the target; retryCount is only logged here, never changed.
        int ret = HostAgentControl.getInstance().sendP2PMsg(0L, mConnMeetingRoomAccountId, 0,
                getConnectJsonString(mAccountId));
        CustomLog.d("ConferenceSDK", "reConnectMeetingRoom() 重试 连接会议室, ret=" + ret + " retryCount=" + retryCount);

        if (mHandler != null) {
            // Removing first keeps at most one pending retry; each resend pushes the next run of
            // mConnectRunnable 10000 ms (10 s) out.
            mHandler.removeCallbacks(mConnectRunnable);
            mHandler.postDelayed(mConnectRunnable, 10000);
        }

        return ret;
    }

    private String getFilePath(Context context, String dirName) {
        // 获取应用外部文件目录，卸载应用时随之删除
        File file = context.getExternalFilesDir(dirName);
        // The result of mkdirs is not checked; the path is returned whether or not the directory
        // could be created.
        if (file != null && !file.exists()) {
            file.mkdirs();
        }
        return file.getAbsolutePath();
    }

    // dirName为空时使用应用外部文件目录
    private String getFilePathExt(Context context, String dirName, String addTailPath) {
        File file = null;
        // dirName must be non-null since it is trimmed. A blank dirName falls back to the external
        // files directory under package name plus addTailPath; otherwise the trimmed dirName is
        // the base.
        if (dirName.trim().isEmpty()) {
            file = context.getExternalFilesDir(context.getPackageName() + "/" + addTailPath);
        } else {
            file = new File(dirName.trim() + File.separator + addTailPath);
        }

        if (file != null && !file.exists()) {
            file.mkdirs();
        }
        return file.getAbsolutePath();
    }

    /**
     * 将字符串用md5变换
     *
     * @param str
     * @return
     */
    private String string2MD5(String str) {
        CustomLog.d("ConferenceSDK", "string2MD5");
        // Null or empty input returns "" without hashing, and so does a missing MD5 provider, so
        // "" cannot be told apart from a failure.
        if (TextUtils.isEmpty(str)) {
            return "";
        }

        MessageDigest md5 = null;
        try {
            md5 = MessageDigest.getInstance("MD5");
        } catch (Exception e) {
            System.out.println(e.toString());
            e.printStackTrace();
            return "";
        }

        char[] charArray = str.toCharArray();
        byte[] byteArray = new byte[charArray.length];

        for (int i = 0; i < charArray.length; i++) {
            // Casting a char to byte keeps only its low 8 bits, so the digest matches the usual
            // UTF-8 MD5 only for ASCII text; a character such as U+4E2D contributes just the byte
            // 0x2D.
            byteArray[i] = (byte) charArray[i];
        }

        byte[] md5Bytes = md5.digest(byteArray);

        StringBuffer hexValue = new StringBuffer();
        for (int i = 0; i < md5Bytes.length; i++) {
            // Masking with 0xff turns the signed byte into 0..255, so byte -1 becomes 255 ("ff")
            // and never a negative value.
            int val = ((int) md5Bytes[i]) & 0xff;
            // Pads single-digit values so every byte gives two hex characters and the result is
            // always 32 characters long; 0x0a becomes "0a", not "a".
            if (val < 16) {
                hexValue.append("0");
            }
            hexValue.append(Integer.toHexString(val));
        }
        CustomLog.d("ConferenceSDK", "string2MD5 MD5=" + hexValue);
        return hexValue.toString();
    }

    /**
     * host初始化
     *
     * @return
     */
    private int initHost() {

        CustomLog.d("ConferenceSDK", "initHost host初始化");
        // Only logs; always returns 0.
        return 0;
    }

    /**
     * 获取当前数据传输类型
     */
    public int getDataVideoStyle() {
        // Returns 1 while uninitialized, otherwise the stored style, which starts at 1.
        if (!mInitStatus || mConferenceService == null) {
            return 1;
        }

        return mDataVideoStyle;
    }

    /**
     * 主持人取消云台
     *
     * @param dstAccountId 对象accountid
     * @return
     */
    public int masterCancelCameraCtrl(String dstAccountId) {
        CustomLog.i("ConferenceSDK", "masterCancelCameraCtrl(), dstAccountId =" + dstAccountId);
        int ret = 1;

        // 1 is returned both when the SDK is not initialized and when there is no remote control
        // manager; other results go through handleReturnValue.
        if (!mInitStatus || mConferenceService == null) {
            return ret; //未初始化
        }

        if (mRemoteCtrlManager != null) {
            ret = mRemoteCtrlManager.masterCancelCameraCtrl(dstAccountId);

            CustomLog.i("ConferenceSDK", "masterCancelCameraCtrl, sync return code：" + ret);
            return handleReturnValue(ret);
        }

        return ret;
    }

    /**
     * masterCancelSimulationCtrl(): 主持人取消远程操控
     *
     * @param dstAccountId 对象accountid
     * @return
     */
    public int masterCancelSimulationCtrl(String dstAccountId) {
        CustomLog.i("ConferenceSDK", "masterCancelSimulationCtrl(), dstAccountId =" + dstAccountId);
        int ret = 1;

        if (!mInitStatus || mConferenceService == null) {
            return ret; //未初始化
        }

        if (mRemoteCtrlManager != null) {
            ret = mRemoteCtrlManager.masterCancelDeviceCtrl(dstAccountId);
            return handleReturnValue(ret);
        }
        return ret;
    }

    /**
     * 取消控制摄像头
     */
    public int cancelCameraCtrl(String dstAccountId) {
        CustomLog.i("ConferenceSDK", "cancelCameraCtrl(), dstAccountId =" + dstAccountId);
        int ret = 1;
        if (!mInitStatus || mConferenceService == null) {
            return ret; //未初始化
        }

        if (mRemoteCtrlManager != null) {
            ret = mRemoteCtrlManager.cancelCameraCtrl(dstAccountId);
            // The cached participant is reset only when the manager returns 0; an account missing
            // from participantInfoMap is skipped.
            if (ret == 0) {
                // 修改自己的远程控制状态
                BTUserInfo btUserInfo = participantInfoMap.get(dstAccountId);
                if (btUserInfo != null) {
                    btUserInfo.cameraControlAccount = "";
                    btUserInfo.cameraControlStatus = 0; //未被摄像头远控
                }

            }
            return handleReturnValue(ret);
        }

        return ret;
    }

    /**
     * 获取会议直播状态信息
     *
     * @return 会议直播状态
     */
    public int getMeetingLiveStatus() {

        // 2 is returned both when uninitialized and when there is no current meeting.
        if (!mInitStatus || mConferenceService == null) {
            return 2; //未初始化
        }

        if (mMeetingInfo != null) {
            return mMeetingInfo.mLiveStatus;
        } else {
            return 2;
        }
    }

    /**
     * 获取会议录像状态信息
     *
     * @return 会议录制状态
     */
    public int getMeetingRecordStatus() {

        if (!mInitStatus || mConferenceService == null) {
            return 2; //未初始化
        }

        if (mMeetingInfo != null) {
            return mMeetingInfo.mRecordStatus;
        } else {
            return 2;
        }
    }

    // 更新会议与会人员的远程控制属性
    private void setUserRemoteControlStatus(BTUserInfo btUserInfo) {

        // Every remote control field is overwritten from the per-account queries; nothing changes
        // when the service is absent.
        if (btUserInfo == null || mConferenceService == null) {
            return;
        }

        CustomLog.d("ConferenceSDK", "setUserRemoteControlStatus 1 btUserInfo=" + btUserInfo);

        btUserInfo.isSupportCameraPTZ = isSupportPtz(btUserInfo.accountId);

        btUserInfo.isSupportSimulation = isSupportSimulation(btUserInfo.accountId);

        btUserInfo.cameraControlStatus = getCameraControlStatus(btUserInfo.accountId);

        btUserInfo.cameraControlAccount = getCameraControlAccount(btUserInfo.accountId);

        btUserInfo.cameraControlMediaType = getPtzMediaType(btUserInfo.accountId);

        btUserInfo.simulationControlStatus = getSimulationControlStatus(btUserInfo.accountId);

        btUserInfo.simulationControlAccount = getSimulationControlAccount(btUserInfo.accountId);

        btUserInfo.simulationControlMediaType = getSimulationMediaType(btUserInfo.accountId);

        CustomLog.d("ConferenceSDK", "setUserRemoteControlStatus 2 btUserInfo=" + btUserInfo);
    }

    /**
     * 处理握手请求消息
     *
     * @param senderAccount
     * @param msgData
     */
    private void processHandShakeRequestMsg(final String senderAccount, final String msgData) {

        if (mainHandler == null) {
            CustomLog.d("ConferenceSDK", "processHandShakeRequestMsg() mainHandler == null");
            return;
        }

        // The request is parsed and answered on mainHandler's thread; missing fields become "" and
        // are handed to handShakeResponse as they are.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {

                CustomLog.i("ConferenceSDK", "processHandShakeRequestMsg(), senderAccount =" + senderAccount + ", msgData =" + msgData);
                try {
                    JSONObject jo = new JSONObject(msgData);
                    int cmdId = jo.optInt("cmdID");

                    String accountId = jo.optString("accountId");
                    String accountName = jo.optString("accountName");
                    String receiverId = jo.optString("receiverId");

                    RemoteCallMsgInfo remoteCallMsgInfo = new RemoteCallMsgInfo();
                    remoteCallMsgInfo.senderAccountId = accountId;
                    remoteCallMsgInfo.senderAccountName = accountName;
                    remoteCallMsgInfo.receiverAccountId = receiverId;

                    handShakeResponse(remoteCallMsgInfo);
                } catch (JSONException e) {
                    CustomLog.e("ConferenceSDK", "processHandShakeRequestMsg error e=" + e);
                }
            }
        });
    }

    /**
     * 处理握手应答消息
     *
     * @param senderAccount
     * @param msgData
     */
    private void processHandShakeRespMsg(final String senderAccount, final String msgData) {
        if (mainHandler == null) {
            CustomLog.d("ConferenceSDK", "processHandShakeRespMsg() mainHandler == null");
            return;
        }

        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                CustomLog.i("ConferenceSDK",
                        "processHandShakeRespMsg(), senderAccount =" + senderAccount + ", msgData =" + msgData);
                try {
                    JSONObject jo = new JSONObject(msgData);
                    // optInt and optString give 0 and "" for missing keys, so a reply without rc
                    // is treated as success.
                    int rc = jo.optInt("rc");
                    String msg = jo.optString("msg");
                    long timestamp = jo.optLong("timestamp");

                    // Handshake listeners are keyed by the sender's account and removed once
                    // called, so each fires at most once; an entry mapped to null stays in the
                    // map.
                    if (handShakeCallListenerMap.containsKey(senderAccount)) {
                        if (handShakeCallListenerMap.get(senderAccount) != null) {
                            // rc 0 is success; any other rc is passed to onFailed unchanged,
                            // together with the msg field.
                            if (rc == 0) {
                                handShakeCallListenerMap.get(senderAccount).onSuccess();
                            } else {
                                handShakeCallListenerMap.get(senderAccount).onFailed(rc, msg);
                            }

                            // 移除已回调的监听
                            handShakeCallListenerMap.remove(senderAccount);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    CustomLog.e("ConferenceSDK", "processHandShakeRespMsg, error e=" + e);
                }
            }
        });

    }

    /**
     * 处理协助连入消息
     *
     * @param senderAccount
     * @param msgData
     */
    private void processAssistCallRequestMsg(final String senderAccount, final String msgData) {

        if (mainHandler == null) {
            CustomLog.d("ConferenceSDK", "processAssistCallRequestMsg() mainHandler == null");
            return;
        }

        mainHandler.post(new Runnable() {
            @Override
            public void run() {

                CustomLog.i("ConferenceSDK",
                        "processAssistCallRequestMsg(), senderAccount =" + senderAccount + ", msgData =" + msgData);
                try {
                    JSONObject jo = new JSONObject(msgData);

                    int cmdId = jo.optInt("cmdID");
                    String accountId = jo.optString("accountId");
                    String accountName = jo.optString("accountName");
                    String receiverId = jo.optString("receiverId");
                    long timestamp = jo.optLong("timestamp");

                    RemoteCallMsgInfo remoteCallMsgInfo = new RemoteCallMsgInfo();
                    remoteCallMsgInfo.callType = RemoteCallMsgInfo.CALL_TYPE_ASSIST;  //协助连入
                    remoteCallMsgInfo.senderAccountId = accountId;
                    remoteCallMsgInfo.senderAccountName = accountName;
                    remoteCallMsgInfo.receiverAccountId = receiverId;
                    remoteCallMsgInfo.timeStamp = timestamp;
                    // Every registered listener is called in list order.
                    for (int i = 0; i < mConferenceListenerList.size(); i++) {
                        mConferenceListenerList.get(i).onReceiveAssistCallMsg(remoteCallMsgInfo);
                    }
                } catch (JSONException e) {
                    CustomLog.e("ConferenceSDK", "prokcessAssistCallRequestMsg error e=" + e);
                }
            }
        });
    }

    /**
     * 处理呼叫接入消息
     *
     * @param senderAccount
     * @param msgData
     */
    private void processInviteCallRequestMsg(final String senderAccount, final String msgData) {

        if (mainHandler == null) {
            CustomLog.d("ConferenceSDK", "processInviteCallRequestMsg() mainHandler == null");
            return;
        }

        mainHandler.post(new Runnable() {
            @Override
            public void run() {

                CustomLog.i("ConferenceSDK",
                        "processInviteCallRequestMsg(), senderAccount =" + senderAccount + ", msgData =" + msgData);
                try {

                    JSONObject jo = new JSONObject(msgData);

                    int cmdId = jo.optInt("cmdID");
                    String accountId = jo.optString("accountId"); //主叫accountId
                    String accountName = jo.optString("accountName"); //主叫名称
                    String receiverId = jo.optString("receiverId"); //被叫accountId
                    long timestamp = jo.optLong("timestamp");

                    String meetingId = jo.optString("meetingId");
                    String meetingName = jo.optString("meetingName");
                    String meetingPwd = jo.optString("meetingPwd");
                    boolean isAdmin = jo.optBoolean("isAdmin");
                    String adminCode = jo.optString("adminCode");
                    String accountRole = jo.optString("accountRole");
                    JSONArray qcTarget = jo.optJSONArray("qcTarget");

                    RemoteCallMsgInfo remoteCallMsgInfo = new RemoteCallMsgInfo();

                    String[] qcTargetArray = null;
                    // qcTarget is set only when the array is present and non-empty; otherwise it
                    // keeps the default of RemoteCallMsgInfo.
                    if (qcTarget != null) {
                        if (qcTarget.length() > 0) {
                            // If any element cannot be read as a string, the JSONException is
                            // caught below and no listener is notified of this invite.
                            qcTargetArray = new String[qcTarget.length()];

                            for (int i = 0; i < qcTarget.length(); i++)
                                qcTargetArray[i] = qcTarget.getString(i);

                            remoteCallMsgInfo.qcTarget = qcTargetArray;
                        }
                    }

                    // callType 2 marks an invite; the assist path uses 1.
                    remoteCallMsgInfo.callType = RemoteCallMsgInfo.CALL_TYPE_INVITE;  //呼叫接入
                    remoteCallMsgInfo.senderAccountId = accountId;
                    remoteCallMsgInfo.senderAccountName = accountName;
                    remoteCallMsgInfo.receiverAccountId = receiverId;
                    remoteCallMsgInfo.timeStamp = timestamp;

                    // An empty or absent meetingId becomes 0; any other value must be a decimal
                    // integer.
                    if (!TextUtils.isEmpty(meetingId)) {
                        remoteCallMsgInfo.meetingId = Integer.parseInt(meetingId);
                    } else {
                        remoteCallMsgInfo.meetingId = 0;
                    }
                    remoteCallMsgInfo.meetingTopic = meetingName;
                    remoteCallMsgInfo.meetingPwd = meetingPwd;

                    remoteCallMsgInfo.isAdmin = isAdmin;
                    remoteCallMsgInfo.adminCode = adminCode;
                    remoteCallMsgInfo.accountRole = accountRole;

                    for (int i = 0; i < mConferenceListenerList.size(); i++) {
                        mConferenceListenerList.get(i).onReceiveInviteCallMsg(remoteCallMsgInfo);
                    }

                } catch (JSONException e) {
                    CustomLog.e("ConferenceSDK", "processInviteCallRequestMsg error e=" + e);
                }
            }
        });
    }

    /**
     * 被协助/邀请方回调
     */
    public interface AssistCallListener {

        /**
         * 被协助/邀请方同意
         *
         * @param meetingId 会议号
         */
        void onSuccess(int meetingId);

        /**
         * 被协助/邀请方拒绝
         *
         * @param errCode 错误码
         * @param errMsg  错误信息
         */
        void onFailed(int errCode, String errMsg);
    }

    /**
     * 被协助/邀请方回调
     */
    public interface InviteCallListener {

        /**
         * 被协助/邀请方同意
         */
        void onSuccess();

        /**
         * 被协助/邀请方拒绝
         *
         * @param errCode 错误码
         * @param errMsg  错误信息
         */
        void onFailed(int errCode, String errMsg);
    }

    private void processSendAssistCallRequestMsg(final String receiverId, final String receiverName, final long timestamp) {

        // With no handler the message is dropped, with only a debug log. Listeners are always
        // called on the handler's thread.
        if (null == mainHandler) {
            CustomLog.d("ConferenceSDK", "processSendAssistCallRequestMsg() mainHandler == null");
            return;
        }

        // Listeners run in list order on the handler thread.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                CustomLog.i("ConferenceSDK", "processSendAssistCallRequestMsg(), receiverId =" + receiverId + ", receiverName =" + receiverName + ", timestamp = " + timestamp);
                for (int i = 0; i < mConferenceListenerList.size(); i++) {
                    mConferenceListenerList.get(i).onSendAssistCallRequestMsg(receiverId, receiverName, timestamp);
                }
            }
        });
    }

    private void processCancelCallRequestMsg(final String senderAccount, final String msgData) {

        if (null == mainHandler) {
            CustomLog.d("ConferenceSDK", "processCancelCallRequestMsg() mainHandler == null");
            return;
        }

        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                CustomLog.i("ConferenceSDK", "processCancelCallRequestMsg(), senderAccount =" + senderAccount + ", msgData =" + msgData);
                try {
                    JSONObject jsonObject = new JSONObject(msgData);
                    jsonObject.optInt("cmdID");
                    String accountId = jsonObject.optString("accountId");
                    String accountName = jsonObject.optString("accountName");
                    String receiverId = jsonObject.optString("receiverId");
                    long timestamp = jsonObject.optLong("timestamp");

                    RemoteCallMsgInfo remoteCallMsgInfo = new RemoteCallMsgInfo();
                    remoteCallMsgInfo.senderAccountId = accountId;
                    remoteCallMsgInfo.senderAccountName = accountName;
                    remoteCallMsgInfo.receiverAccountId = receiverId;
                    remoteCallMsgInfo.timeStamp = timestamp;

                    // Only the sender, receiver and timestamp are filled. Other RemoteCallMsgInfo
                    // fields keep their defaults.
                    for (int i = 0; i < mConferenceListenerList.size(); i++) {
                        mConferenceListenerList.get(i).onReceiveCancelCallMsg(remoteCallMsgInfo);
                    }

                } catch (JSONException e) {
                    CustomLog.e("ConferenceSDK", "processCancelCallRequestMsg error e=" + e);
                }
            }
        });
    }

    private void processAssistCallResponseMsg(final String senderAccount, final String msgData) {

        if (null == mainHandler) {
            CustomLog.d("ConferenceSDK", "processAssistCallResponseMsg() mainHandler == null");
            return;
        }

        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                CustomLog.i("ConferenceSDK", "processAssistCallResponseMsg(), senderAccount =" + senderAccount + ", msgData =" + msgData);
                try {
                    JSONObject jsonObject = new JSONObject(msgData);
                    int rc = jsonObject.optInt("rc");
                    String msg = jsonObject.optString("msg");
                    String meetingId = jsonObject.optString("meetingId");
                    long timestamp = jsonObject.optLong("timestamp");

                    RemoteCallMsgInfo remoteCallMsgInfo = new RemoteCallMsgInfo();
                    // Both assist and invite responses are tagged with callType 2.
                    remoteCallMsgInfo.callType = 2;
                    remoteCallMsgInfo.senderAccountId = senderAccount;
                    if (!TextUtils.isEmpty(meetingId)) {
                        remoteCallMsgInfo.meetingId = Integer.parseInt(meetingId);
                    } else {
                        remoteCallMsgInfo.meetingId = 0;
                    }
                    remoteCallMsgInfo.timeStamp = timestamp;
                    remoteCallMsgInfo.responseCode = rc;
                    remoteCallMsgInfo.responseMsg = msg;

                    // The pending listener is found by the account that sent the response. It is
                    // called once and then removed, so a later response from the same account
                    // finds no listener and is ignored.
                    if (assistCallListenerMap.containsKey(remoteCallMsgInfo.senderAccountId)) {
                        // A null entry is neither called nor removed, so it stays in the map.
                        if (null != assistCallListenerMap.get(remoteCallMsgInfo.senderAccountId)) {
                            if (remoteCallMsgInfo.responseCode == 0) {
                                assistCallListenerMap.get(remoteCallMsgInfo.senderAccountId).onSuccess(remoteCallMsgInfo.meetingId);
                            } else {
                                assistCallListenerMap.get(remoteCallMsgInfo.senderAccountId).onFailed(remoteCallMsgInfo.responseCode, remoteCallMsgInfo.responseMsg);
                            }

                            assistCallListenerMap.remove(remoteCallMsgInfo.senderAccountId);
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    CustomLog.e("ConferenceSDK", "processAssistCallResponseMsg, error e=" + e);
                }
            }
        });
    }

    private void processInviteCallResponseMsg(final String senderAccount, final String msgData) {

        if (null == mainHandler) {
            CustomLog.d("ConferenceSDK", "processInviteCallResponseMsg() mainHandler == null");
            return;
        }

        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                CustomLog.i("ConferenceSDK", "processInviteCallResponseMsg(), senderAccount =" + senderAccount + ", msgData =" + msgData);
                try {
                    JSONObject jsonObject = new JSONObject(msgData);
                    int rc = jsonObject.optInt("rc");
                    String msg = jsonObject.optString("msg");
                    long timestamp = jsonObject.optLong("timestamp");

                    RemoteCallMsgInfo remoteCallMsgInfo = new RemoteCallMsgInfo();
                    remoteCallMsgInfo.callType = 2;
                    // The listener key is the senderAccount argument, not any accountId inside
                    // msgData.
                    remoteCallMsgInfo.senderAccountId = senderAccount;
                    remoteCallMsgInfo.timeStamp = timestamp;
                    remoteCallMsgInfo.responseCode = rc;
                    remoteCallMsgInfo.responseMsg = msg;

                    if (inviteCallListenerMap.containsKey(remoteCallMsgInfo.senderAccountId)) {
                        if (null != inviteCallListenerMap.get(remoteCallMsgInfo.senderAccountId)) {
                            if (remoteCallMsgInfo.responseCode == 0) {
                                inviteCallListenerMap.get(remoteCallMsgInfo.senderAccountId).onSuccess();
                            } else {
                                inviteCallListenerMap.get(remoteCallMsgInfo.senderAccountId).onFailed(remoteCallMsgInfo.responseCode, remoteCallMsgInfo.responseMsg);
                            }

                            inviteCallListenerMap.remove(remoteCallMsgInfo.senderAccountId);
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    CustomLog.e("ConferenceSDK", "processInviteCallResponseMsg, error e=" + e);
                }
            }
        });
    }


    private String getHandShakeRequest(RemoteCallMsgInfo remoteCallMsgInfo) {
        JSONObject handShakeRequestJsonObject = new JSONObject();

        try {
            handShakeRequestJsonObject.put("cmdID", Constants.HANDSHAKE_REQUEST);
            handShakeRequestJsonObject.put("version", "1.0");
            handShakeRequestJsonObject.put("accountId", remoteCallMsgInfo.senderAccountId);
            handShakeRequestJsonObject.put("accountName", remoteCallMsgInfo.senderAccountName);
            handShakeRequestJsonObject.put("receiverId", remoteCallMsgInfo.receiverAccountId);
            handShakeRequestJsonObject.put("timestamp", System.currentTimeMillis());

        } catch (JSONException e) {
            CustomLog.e("ConferenceSDK", e.getMessage());
            CustomLog.e("ConferenceSDK", "构建呼叫Json数据出现异常, e =" + e);
        }

        return handShakeRequestJsonObject.toString();
    }


    /**
     * The handshake response always reports rc 0.
     */
    private String getHandShakeResp() {
        JSONObject handShakeRespJsonObject = new JSONObject();

        try {
            handShakeRespJsonObject.put("cmdID", Constants.HANDSHAKE_RESP);
            handShakeRespJsonObject.put("rc", 0);
            // This timestamp is in seconds, while the request builders send milliseconds. For
            // example, 1500 ms becomes 1.
            handShakeRespJsonObject.put("timestamp", System.currentTimeMillis() / 1000);
            handShakeRespJsonObject.put("msg", "支持新协议");
            handShakeRespJsonObject.put("version", "1.0");

        } catch (JSONException e) {
            CustomLog.e("ConferenceSDK", e.getMessage());
            CustomLog.e("ConferenceSDK", "构建呼叫Json数据出现异常, e =" + e);
        }

        return handShakeRespJsonObject.toString();
    }


    private String getAssistCallRequestJsonString(RemoteCallMsgInfo remoteCallMsgInfo) {

        JSONObject assistCallRequestJsonObject = new JSONObject();

        try {
            assistCallRequestJsonObject.put("cmdID", Constants.REMOTE_CALL_ACTIVE_JOIN_MEETING);
            assistCallRequestJsonObject.put("version", "1.0");
            assistCallRequestJsonObject.put("accountId", remoteCallMsgInfo.senderAccountId);
            assistCallRequestJsonObject.put("accountName", remoteCallMsgInfo.senderAccountName);
            assistCallRequestJsonObject.put("receiverId", remoteCallMsgInfo.receiverAccountId);
            assistCallRequestJsonObject.put("timestamp", System.currentTimeMillis());
            // accountRole is sent only when non-empty. Otherwise the key is left out entirely.
            if (!TextUtils.isEmpty(remoteCallMsgInfo.accountRole)) {
                assistCallRequestJsonObject.put("accountRole", remoteCallMsgInfo.accountRole);
            }

        } catch (JSONException e) {
            CustomLog.e("ConferenceSDK", e.getMessage());
            CustomLog.e("ConferenceSDK", "构建呼叫Json数据出现异常, e =" + e);
        }

        return assistCallRequestJsonObject.toString();
    }

    private String getAssistCallResponseJsonString(RemoteCallMsgInfo remoteCallMsgInfo) {

        CustomLog.d("ConferenceSDK", "getAssistCallResponseJsonString remoteCallMsgInfo = " + remoteCallMsgInfo);

        // This builder also sends: send_ask_for_join_resp runs on every call, before the JSON is
        // built and whether or not it succeeds. Its first argument is always 0, whatever
        // responseCode holds.
        mSimulationCtrlSvc.send_ask_for_join_resp(0, remoteCallMsgInfo.receiverAccountId,
                String.valueOf(remoteCallMsgInfo.meetingId), System.currentTimeMillis(), new SimulationCtrlCB() {
                }, false, 0L);

        JSONObject assistCallResponseJsonObject = new JSONObject();

        try {
            assistCallResponseJsonObject.put("cmdID", Constants.REMOTE_CALL_ACTIVE_JOIN_MEETING_RESP);
            assistCallResponseJsonObject.put("rc", remoteCallMsgInfo.responseCode);
            // The response echoes the timestamp held in remoteCallMsgInfo rather than taking the
            // current time.
            assistCallResponseJsonObject.put("timestamp", remoteCallMsgInfo.timeStamp);
            assistCallResponseJsonObject.put("msg", remoteCallMsgInfo.responseMsg);
            // meetingId travels as a string, for example 12345 becomes "12345", and is parsed back
            // to an int by the receiver.
            assistCallResponseJsonObject.put("meetingId", String.valueOf(remoteCallMsgInfo.meetingId));
            assistCallResponseJsonObject.put("accountId", remoteCallMsgInfo.receiverAccountId);


        } catch (JSONException e) {
            CustomLog.e("ConferenceSDK", e.getMessage());
            CustomLog.e("ConferenceSDK", "构建呼叫Json数据出现异常, e =" + e);
        }

        return assistCallResponseJsonObject.toString();
    }

    private String getInviteCallRequestJsonString(RemoteCallMsgInfo remoteCallMsgInfo) {
        JSONObject inviteCallRequestJsonObject = new JSONObject();
        try {
            inviteCallRequestJsonObject.put("cmdID", Constants.REMOTE_CALL_INVITE_JOIN_MEETING);
            inviteCallRequestJsonObject.put("version", "1.0");
            inviteCallRequestJsonObject.put("accountId", remoteCallMsgInfo.senderAccountId);
            inviteCallRequestJsonObject.put("accountName", remoteCallMsgInfo.senderAccountName);
            inviteCallRequestJsonObject.put("receiverId", remoteCallMsgInfo.receiverAccountId);
            inviteCallRequestJsonObject.put("timestamp", System.currentTimeMillis());
            // Sent as a string here as well. A default meetingId of 0 goes out as "0".
            inviteCallRequestJsonObject.put("meetingId", String.valueOf(remoteCallMsgInfo.meetingId));
            inviteCallRequestJsonObject.put("meetingName", remoteCallMsgInfo.meetingTopic);
            inviteCallRequestJsonObject.put("meetingPwd", remoteCallMsgInfo.meetingPwd);
            inviteCallRequestJsonObject.put("isAdmin", remoteCallMsgInfo.isAdmin);
            inviteCallRequestJsonObject.put("adminCode", remoteCallMsgInfo.adminCode);
        } catch (JSONException e) {
            CustomLog.e("ConferenceSDK", e.getMessage());
            CustomLog.e("ConferenceSDK", "构建呼叫Json数据出现异常, e =" + e);
        }

        return inviteCallRequestJsonObject.toString();
    }

    private String getInviteCallResponseJsonString(RemoteCallMsgInfo remoteCallMsgInfo) {
        JSONObject inviteCallResponseJsonObject = new JSONObject();

        try {
            inviteCallResponseJsonObject.put("cmdID", Constants.REMOTE_CALL_INVITE_JOIN_MEETING_RESP);
            inviteCallResponseJsonObject.put("rc", remoteCallMsgInfo.responseCode);
            inviteCallResponseJsonObject.put("timestamp", remoteCallMsgInfo.timeStamp);
            inviteCallResponseJsonObject.put("msg", remoteCallMsgInfo.responseMsg);
            inviteCallResponseJsonObject.put("accountId", remoteCallMsgInfo.receiverAccountId);
        } catch (JSONException e) {
            CustomLog.e("ConferenceSDK", e.getMessage());
            CustomLog.e("ConferenceSDK", "构建呼叫Json数据出现异常, e =" + e);
        }

        return inviteCallResponseJsonObject.toString();
    }

    private String getCancelCallRequestJsonString(RemoteCallMsgInfo remoteCallMsgInfo) {
        JSONObject cancelCallRequestJsonObject = new JSONObject();

        try {
            cancelCallRequestJsonObject.put("cmdID", Constants.REMOTE_CALL_CANCEL);
            cancelCallRequestJsonObject.put("version", "1.0");
            cancelCallRequestJsonObject.put("accountId", remoteCallMsgInfo.senderAccountId);

            // The cancel request carries no accountName. The receiving side reads it with
            // optString, so it arrives as an empty string.
            cancelCallRequestJsonObject.put("receiverId", remoteCallMsgInfo.receiverAccountId);
            cancelCallRequestJsonObject.put("timestamp", System.currentTimeMillis());
        } catch (JSONException e) {
            CustomLog.e("ConferenceSDK", e.getMessage());
            CustomLog.e("ConferenceSDK", "构建呼叫Json数据出现异常, e =" + e);
        }

        return cancelCallRequestJsonObject.toString();
    }

    private void initRemoteCtrlManager() {
        CustomLog.d("ConferenceSDK", "initRemoteCtrlManager");
        // Only the first call creates the manager. A repeat call before releaseRemoteCtrlManager
        // keeps the existing manager and the arguments it was given at creation.
        if (mRemoteCtrlManager == null) {
            mRemoteCtrlManager = new RemoteCtrlManager();
            mRemoteCtrlManager.initRemoteCtrlManager(mAccountId, mAccountName, getCurrentMeetingId(),
                    mConferenceService, mSimulationCtrlSvc, mRemoteCtrlListener);
        }
    }

    private void releaseRemoteCtrlManager() {
        CustomLog.d("ConferenceSDK", "releaseRemoteCtrlManager");
        // Nulling the field lets the next initRemoteCtrlManager build a fresh manager.
        if (mRemoteCtrlManager != null) {
            mRemoteCtrlManager.release();
            mRemoteCtrlManager = null;
        }
    }

    public boolean isHeadCameraConnect() {
        CustomLog.d("ConferenceSDK", "isHeadCameraConnect mHeadCameraConnect=" + mHeadCameraConnect);
        return mHeadCameraConnect;
    }

    public List<String> startGetHeadCameraList() {
        CustomLog.d("ConferenceSDK", "startGetHeadCameraList");
        List<String> cameraList = new ArrayList<String>();
        // Callers always get a list, empty when there is no service. They never get null.
        if (null == mConferenceService) {
            return cameraList;
        }

        List<String> videoDeviceList = getVideoDeviceList(false);
        if (null == videoDeviceList) {
            return cameraList;
        }
        for (int i = 0; i < videoDeviceList.size(); i++) {
            String cameraName = videoDeviceList.get(i);
            // Any device not named CameraBack, CameraFront, ScreenShare or CameraUVC counts as a
            // head camera. checkHeadCameraState applies the same filter, so the two lists must
            // change together.
            if (!"CameraBack".equals(cameraName) && !"CameraFront".equals(cameraName) &&
                    !"ScreenShare".equals(cameraName) && !"CameraUVC".equals(cameraName)) {
                cameraList.add(cameraName);
            }
        }
        return cameraList;
    }

    public void stopGetHeadCameraList() {
        CustomLog.d("ConferenceSDK", "stopGetHeadCameraList");
        exitMeeting(null);
    }

    private List<String> getVideoDeviceList(boolean isCheckHeadCameraState) {
        CustomLog.d("ConferenceSDK", "getVideoDeviceList");
        if (null == videoDeviceList) {
            videoDeviceList = new ArrayList<String>();
        }
        // The list and map are reused fields, cleared on every call. The returned list is that
        // same field, so a caller's reference is refilled by the next poll.
        videoDeviceList.clear();

        if (null == videoDeviceMap) {
            videoDeviceMap = new HashMap<String, String>();
        }
        videoDeviceMap.clear();

        String[] videoDeviceNameArray = VideoCaptureFactory.getDeviceNames();
        CustomLog.d("ConferenceSDK", "Camera info:" + Arrays.toString(videoDeviceNameArray));
        // Empty device names are skipped, so they never count as a head camera.
        for (String videoDeviceName : videoDeviceNameArray) {
            if (!TextUtils.isEmpty(videoDeviceName)) {
                videoDeviceList.add(videoDeviceName);
                videoDeviceMap.put(videoDeviceName, "");
            }
        }

        // The check posts through mainHandler, so it is skipped when no handler is set or when the
        // caller asks only for the list.
        if (isCheckHeadCameraState && null != mainHandler) {
            checkHeadCameraState();

        }

        return videoDeviceList;
    }

    private void checkHeadCameraState() {
        boolean hasHeadCamera = false;
        // Only the first matching device is taken. Listeners hear about a change only on a
        // transition, not on every 2-second poll.
        for (int i = 0; i < videoDeviceList.size(); i++) {
            String cameraName = videoDeviceList.get(i);
            if (!"CameraBack".equals(cameraName) && !"CameraFront".equals(cameraName) &&
                    !"ScreenShare".equals(cameraName) && !"CameraUVC".equals(cameraName)) {
                if (!mHeadCameraConnect) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            for (int i = 0; i < mConferenceListenerList.size(); i++) {
                                mConferenceListenerList.get(i).onHeadCameraConnectStateChanged(true);
                            }
                        }
                    });
                    // The name is written only when a camera connects. It is not cleared on
                    // disconnect.
                    mHeadCameraName = cameraName;
                    mHeadCameraConnect = true;
                }
                hasHeadCamera = true;
                break;
            }
        }
        // Disconnect is reported only if a connect was reported before.
        if (!hasHeadCamera && mHeadCameraConnect) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    for (int i = 0; i < mConferenceListenerList.size(); i++) {
                        mConferenceListenerList.get(i).onHeadCameraConnectStateChanged(false);
                    }
                }
            });
            mHeadCameraConnect = false;
        }
    }

    /**
     * Any running timer is cancelled first, so only one polling thread exists at a time.
     */
    private void startCheckVideoDevice() {
        if (null != mGetVideoDeviceTimer) {
            stopCheckVideoDevice();
        }
        mGetVideoDeviceTimer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                getVideoDeviceList(true);
            }
        };
        // Runs at once and then every 2000 ms on the Timer thread. Listener calls are posted to
        // mainHandler instead of running here.
        mGetVideoDeviceTimer.schedule(task, 0, 2000);
    }

    private void stopCheckVideoDevice() {
        if (null != mGetVideoDeviceTimer) {
            mGetVideoDeviceTimer.cancel();
            mGetVideoDeviceTimer = null;
        }
    }

    public void setAutoSpeak(boolean autoSpeak) {
        // The value is stored even when there is no service, and is passed on only if one exists.
        mAutoSpeak = autoSpeak;
        if (mConferenceService != null) {
            mConferenceService.setAutoSpeak(mAutoSpeak);
        }
    }

    public int setIsScreenSwitching(boolean isScreenSwitching) {
        CustomLog.d("ConferenceSDK", "setIsScreenSwitching isVertical=" + isScreenSwitching);
        // Returns -1 when there is no service. Otherwise returns 0 once the parameter is handed
        // over, whatever set_global_param returns.
        if (mConferenceService == null) {
            return -1;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("eventId", 24);
            // The boolean is sent as 1 or 0.
            jsonObject.put("isVertical", isScreenSwitching ? 1 : 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mConferenceService.set_global_param(11, jsonObject.toString());
        return 0;
    }

    public int changeFloatWindowState(boolean isSmall) {
        CustomLog.d("ConferenceSDK", "changeFloatWindowState isOpen=" + isSmall);
        if (mConferenceService == null) {
            return -1;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("eventId", 25);
            // The boolean is sent as 1 or 0.
            jsonObject.put("isSmall", isSmall ? 1 : 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mConferenceService.set_global_param(10, jsonObject.toString());
        return 0;
    }

    public int stopLocalScreenShareRecord() {
        CustomLog.d("ConferenceSDK", "stopLocalScreenShareRecord mInitStatus=" + mInitStatus);
        // Recording needs both a finished init and a service. Otherwise the method returns -1
        // without calling native code.
        if (mInitStatus && mConferenceService != null) {
            int ret = mConferenceService.stopLocalRecord();
            // The flag is cleared only when the native stop returns 0. On any other code it keeps
            // its last value.
            if (ret == 0) {
                mRecordLocalShare = false;
            }
            CustomLog.d("ConferenceSDK", "stopLocalScreenShareRecord ret=" + ret);
            return handleReturnValue(ret);
        }
        return -1;
    }

    public int startLocalScreenShareRecord(String url, int sampleRate, int channelNum) {
        CustomLog.d("ConferenceSDK", "startLocalScreenShareRecord mInitStatus=" + mInitStatus
                + " filePath=" + url + " sampleRate=" + sampleRate + " channels=" + channelNum);
        // Same precondition as stopping: without init and service it returns -1 and
        // mRecordLocalShare is left untouched.
        if (mInitStatus && mConferenceService != null) {
            BCS_MediaInfoParam param = new BCS_MediaInfoParam();
            param.m_fileType = 1;
            param.m_segmentDuration = 0;
            param.m_bmixVideo = true;
            param.m_userid = getAccountId();
            param.m_media_type = 2;
            param.m_videoEncParam = new BCS_VideoEncParam();
            param.m_videoLayoutInfo = new BCS_VideoLayoutInfo();
            param.m_audioEncParam = new BCS_AudioEncParam();
            param.m_audioEncParam.m_channels = channelNum;
            param.m_audioEncParam.m_sampleRate = sampleRate;
            // Two slots are allocated but no stream objects are placed in them.
            param.m_audio_streams = new BCS_AudioStreamInfo[2];
            param.m_nickNameStyle = new BCS_NickNameStyle();
            param.m_timeStyle = new BCS_TimeStyle();
            param.m_pictureStyle = new BCS_PictureStyle();
            param.m_subtitleStyle = new BCS_SubtitleStyle();
            param.m_topicStyle = new BCS_TopicStyle();
            // mRecordLocalShare follows the asynchronous callback, not ret.
            // getLocalShareRecordState can still report false just after a zero return, until
            // onSuccess runs.
            int ret = mConferenceService.startLocalRecord(url, param, new SucErrListener() {
                @Override
                public void onSuccess() {
                    CustomLog.d("ConferenceSDK", "startLocalRecord onSuccess");
                    mRecordLocalShare = true;
                }

                @Override
                public void onFailed(int i) {
                    CustomLog.d("ConferenceSDK", "startLocalRecord onFailed code=" + i);
                    mRecordLocalShare = false;
                }
            });
            CustomLog.d("ConferenceSDK", "startLocalScreenShareRecord ret=" + ret);
            return handleReturnValue(ret);
        }
        return -1;
    }

    public boolean getLocalShareRecordState() {
        return mRecordLocalShare;
    }

    /**
     * Holds the value from setRelayWhiteList, stored as given.
     */
    private String mRelayIdWhiteList;

    /**
     * This is static and registers on the one shared DisplayUtil, so it acts for the whole
     * process, not for one ConferenceSDK instance.
     */
    public static void setRotateListener() {
        CustomLog.d("ConferenceSDK", "setRotateListener()");
        mDisplayUtil.setRotateListener(new DisplayUtil.RotateListener() {
            @Override
            public void onRotate(int rotation) {
                // mRotate is updated before the capture factory, so getRotate already reports the
                // new angle while the factory is being told.
                mRotate = rotation;
                CustomLog.d("ConferenceSDK", "横竖屏切换， 当前是： " + rotation);
                VideoCaptureFactory.setScreenRotation(rotation);
            }
        });
    }

    /**
     * This forwards to the capture factory without touching mRotate, so getRotate keeps the last
     * value from the listener.
     */
    public void setScreenRotation(int rotation) {
        VideoCaptureFactory.setScreenRotation(rotation);
    }

    public static int getRotate() {
        return mRotate;
    }

    /**
     * The per-account getters below fall back to false, 0 or an empty string when the account has
     * no speaker entry. Those defaults cannot be told apart from a real value.
     */
    public boolean isSupportPtz(String accountId) {
        SpeakerInfo speaker = getSpeakerInfoById(accountId);
        if (speaker != null) {
            return speaker.isSupportPtz();
        }
        return false;
    }

    public int getPtzMediaType(String accountId) {
        SpeakerInfo speaker = getSpeakerInfoById(accountId);
        if (speaker != null) {
            return speaker.getPtzMediaType();
        }
        return 0;
    }

    /**
     * Returns false when the account has no speaker or the speaker has no stream of the given
     * media type, as well as when drawing is off.
     */
    public boolean isEnableDraw(String accountId, int mediaType) {
        CustomLog.d("ConferenceSDK", "isEnableDraw accountId=" + accountId + " mediaType=" + mediaType);
        SpeakerInfo speaker = getSpeakerInfoById(accountId);
        if (speaker != null) {
            StreamInfo streamInfo = speaker.getStreamInfoByMediaType(mediaType);
            if (streamInfo != null) {
                return streamInfo.isEnableDraw();
            }
        }
        return false;
    }

    public boolean isSupportSimulation(String accountId) {
        SpeakerInfo speaker = getSpeakerInfoById(accountId);
        if (speaker != null) {
            return speaker.isSupportSimulation();
        }
        return false;
    }

    public int getSimulationMediaType(String accountId) {
        SpeakerInfo speaker = getSpeakerInfoById(accountId);
        if (speaker != null) {
            return speaker.getSimulationMediaType();
        }
        return 0;
    }

    public int getCameraControlStatus(String accountId) {
        SpeakerInfo speaker = getSpeakerInfoById(accountId);
        if (speaker != null) {
            return speaker.getCameraControlStatus();
        }
        return 0;
    }

    public int getSimulationControlStatus(String accountId) {
        SpeakerInfo speaker = getSpeakerInfoById(accountId);
        if (speaker != null) {
            return speaker.getSimulationControlStatus();
        }
        return 0;
    }

    public String getCameraControlAccount(String accountId) {
        SpeakerInfo speaker = getSpeakerInfoById(accountId);
        if (speaker != null) {
            return speaker.getCameraControlAccount();
        }
        return "";
    }

    public String getSimulationControlAccount(String accountId) {
        SpeakerInfo speaker = getSpeakerInfoById(accountId);
        if (speaker != null) {
            return speaker.getSimulationControlAccount();
        }
        return "";
    }

    /**
     * Speakers are scanned in list order, and the first one with a media type 3 stream wins. An
     * empty string means nobody has that stream.
     */
    public String getShareAccount() {
        List<SpeakerInfo> speakerList = getSpeakers();
        for (int i = 0; i < speakerList.size(); i++) {
            // 媒体类型 3: 数据共享流
            StreamInfo streamInfo = (speakerList.get(i)).getStreamInfoByMediaType(3);
            if (streamInfo != null) {
                return (speakerList.get(i)).getAccountId();
            }
        }
        return "";
    }

    /**
     * Returns -1 for every failure: no meeting info, no speaker for the account, or no media type
     * 5 stream. A stream whose source type is -1 looks the same as a failure.
     */
    public int getSourceType2(String number) {
        int streamSource = -1;
        SpeakerInfo speaker = null;
        if (mMeetingInfo != null) {
            speaker = mMeetingInfo.getSpeakerByAccountId(number);
        }
        if (speaker == null) {
            CustomLog.e("ConferenceSDK", "该视讯号没有发言，无法获取数据源类型");
            return -1;
        }
        // 媒体类型 5: 副数据共享流
        StreamInfo streamInfo = speaker.getStreamInfoByMediaType(5);
        if (streamInfo != null) {
            streamSource = streamInfo.getSourceType();
        }
        return streamSource;
    }

    /**
     * Same scan as getShareAccount, but for media type 5. An empty string means no speaker has it.
     */
    public String getShareAccount2() {
        List<SpeakerInfo> speakerList = getSpeakers();
        for (int i = 0; i < speakerList.size(); i++) {
            StreamInfo streamInfo = speakerList.get(i).getStreamInfoByMediaType(5);
            if (streamInfo != null) {
                CustomLog.d("ConferenceSDK", "getShareAccount2 成功 视讯号为:" + speakerList.get(i).getAccountId());
                return speakerList.get(i).getAccountId();
            }
        }
        return "";
    }

    /**
     * 数据共享大小流设置，仅在该视讯号有数据共享流时记录日志
     *
     * @param accountId 视讯号
     */
    public void setDocVideoDisplayMode(String accountId) {
        if (mConferenceService != null) {
            SpeakerInfo speaker = getSpeakerInfoById(accountId);
            if (speaker == null) {
                return;
            }
            StreamInfo streamInfo = speaker.getStreamInfoByMediaType(3);
            if (streamInfo == null) {
                return;
            }
            CustomLog.d("ConferenceSDK", "setDocVideoDisplayMode accountId=" + accountId + " ret=" + 0);
        }
    }

    /**
     * 副数据共享大小流设置，仅在该视讯号有副数据共享流时记录日志
     *
     * @param accountId 视讯号
     */
    public void setSecondaryDocVideoDisplayMode(String accountId) {
        if (mConferenceService != null) {
            SpeakerInfo speaker = getSpeakerInfoById(accountId);
            if (speaker == null) {
                return;
            }
            StreamInfo streamInfo = speaker.getStreamInfoByMediaType(5);
            if (streamInfo == null) {
                return;
            }
            CustomLog.d("ConferenceSDK", "SM_SDK_SetMRDisplayMode 副数据共享设置大流 accountId=" + accountId);
            CustomLog.d("ConferenceSDK", "SM_SDK_SetMRDisplayMode accountId=" + accountId + " ret=" + 0);
        }
    }

    /**
     * Same lookup as getSourceType2, but for media type 3. It returns -1 when there is no meeting
     * info, no speaker, or no such stream.
     */
    public int getSourceTypeInSDK(String number) {
        int streamSource = -1;
        SpeakerInfo speaker = null;
        if (mMeetingInfo != null) {
            speaker = mMeetingInfo.getSpeakerByAccountId(number);
        }
        if (speaker == null) {
            CustomLog.e("ConferenceSDK", "该视讯号没有发言，无法获取数据源类型");
            return -1;
        }
        StreamInfo streamInfo = speaker.getStreamInfoByMediaType(3);
        if (streamInfo != null) {
            streamSource = streamInfo.getSourceType();
        }
        return streamSource;
    }

    /**
     * Returns -2 when there is no meeting info or the account has no speaker entry, and -1 when
     * the speaker exists but has no media type 5 stream. Callers can tell these two cases apart
     * only by that value.
     */
    public int getShareType2(String number) {
        int streamshareType = -1;
        SpeakerInfo speaker = null;
        if (mMeetingInfo != null) {
            speaker = mMeetingInfo.getSpeakerByAccountId(number);
        }
        if (speaker == null) {
            CustomLog.e("ConferenceSDK", "该视讯号没有发言，无法获取共享类型");
            return -2;
        }
        StreamInfo streamInfo = speaker.getStreamInfoByMediaType(5);
        if (streamInfo != null) {
            streamshareType = streamInfo.getShareType();
        }
        return streamshareType;
    }

    /**
     * -1 means no meeting info. It is kept apart from whatever status values getLoudspeakerStatus
     * returns.
     */
    public int getMyLoudspeakerStatus() {
        if (mMeetingInfo != null) {
            return mMeetingInfo.getLoudspeakerStatus();
        }
        CustomLog.e("ConferenceSDK", "getMyLoudspeakerStatus，mMeetingInfo = null");
        return -1;
    }

    /**
     * Setters of this kind return -1 when mInitStatusInSDK is not INITED and 0 otherwise. The
     * group starting at setAudioFilterParam uses -5 for the same case instead.
     */
    public int setCpuAdaptionStat(int flag) {
        CustomLog.d("ConferenceSDK", "GalnefenOpenSDK::setCpuAdaptionStat()");
        if (mInitStatusInSDK != InitStatus.INITED) {
            CustomLog.e("ConferenceSDK", "error ! 未进行初始化 initStatus: " + mInitStatus);
            return -1;
        }

        return 0;
    }

    public int setRecverWeight(int level) {
        CustomLog.d("ConferenceSDK", "GalnefenOpenSDK::setRecverWeight()");
        if (mInitStatusInSDK != InitStatus.INITED) {
            CustomLog.e("ConferenceSDK", "error ! 未进行初始化 initStatus: " + mInitStatus);
            return -1;
        }

        return 0;
    }

    public int setSpeakerRespondExpectStat(int isOpen) {
        CustomLog.d("ConferenceSDK", "GalnefenOpenSDK::setSpeakerRespondExpectStat()");
        if (mInitStatusInSDK != InitStatus.INITED) {
            CustomLog.e("ConferenceSDK", "error ! 未进行初始化 initStatus: " + mInitStatus);
            return -1;
        }

        return 0;
    }

    /**
     * There is no return value here. When the SDK is not initialised the call is only logged, and
     * the caller cannot see it.
     */
    public void setCameraPublishInfo(String xml) {
        CustomLog.d("ConferenceSDK", "GalnefenOpenSDK::setCameraPublishInfo publishInfo=" + xml);
        if (mInitStatusInSDK != InitStatus.INITED) {
            CustomLog.e("ConferenceSDK", "error ! 未进行初始化 initStatus: " + mInitStatus);
        }
    }

    public void setDocPublishInfo(String xml) {
        CustomLog.d("ConferenceSDK", "GalnefenOpenSDK::setDocPublishInfo publishInfo=" + xml);
        if (mInitStatusInSDK != InitStatus.INITED) {
            CustomLog.e("ConferenceSDK", "error ! 未进行初始化 initStatus: " + mInitStatus);
        }

    }

    public void setDeskPublishInfo(String xml) {
        CustomLog.d("ConferenceSDK", "GalnefenOpenSDK::setDeskPublishInfo publishInfo=" + xml);
        if (mInitStatusInSDK != InitStatus.INITED) {
            CustomLog.e("ConferenceSDK", "error ! 未进行初始化 initStatus: " + mInitStatus);
        }

    }

    public int setRateListConfig(String rateListConfig) {
        CustomLog.d("ConferenceSDK", "GalnefenOpenSDK::setRateListConfig()");
        if (mInitStatusInSDK != InitStatus.INITED) {
            CustomLog.e("ConferenceSDK", "error ! 未进行初始化 initStatus: " + mInitStatus);
            return -1;
        }

        return 0;
    }

    public int setRecvRateConfig(String recvRateConfig) {
        CustomLog.d("ConferenceSDK", "GalnefenOpenSDK::setRecvRateConfig()");
        if (mInitStatusInSDK != InitStatus.INITED) {
            CustomLog.e("ConferenceSDK", "error ! 未进行初始化 initStatus: " + mInitStatus);
            return -1;
        }

        return 0;
    }

    public int setDataShareMode(int dataShareMode) {
        CustomLog.d("ConferenceSDK", "GalnefenOpenSDK::setDataShareMode()");
        if (mInitStatusInSDK != InitStatus.INITED) {
            CustomLog.e("ConferenceSDK", "error ! 未进行初始化 initStatus: " + mInitStatus);
            return -1;
        }

        return 0;
    }

    public int setCpuAdaptionStatInSDK(int flag) {
        CustomLog.d("ConferenceSDK", "GalnefenOpenSDK::setCpuAdaptionStat()");
        if (mInitStatusInSDK != InitStatus.INITED) {
            CustomLog.e("ConferenceSDK", "error ! 未进行初始化 initStatus: " + mInitStatus);
            return -1;
        }

        return 0;
    }

    public int setRecverWeightInSDK(int level) {
        CustomLog.d("ConferenceSDK", "GalnefenOpenSDK::setRecverWeight()");
        if (mInitStatusInSDK != InitStatus.INITED) {
            CustomLog.e("ConferenceSDK", "error ! 未进行初始化 initStatus: " + mInitStatus);
            return -1;
        }

        return 0;
    }

    public int setSpeakerRespondExpectStatInSDK(int isOpen) {
        CustomLog.d("ConferenceSDK", "GalnefenOpenSDK::setSpeakerRespondExpectStat()");
        if (mInitStatusInSDK != InitStatus.INITED) {
            CustomLog.e("ConferenceSDK", "error ! 未进行初始化 initStatus: " + mInitStatus);
            return -1;
        }

        return 0;
    }

    /**
     * Not initialised gives -5 here, not the -1 used by the setters above. Callers comparing
     * against one code must use the right one.
     */
    public int setAudioFilterParam(int waitTime, int min, int max) {
        CustomLog
                .d("ConferenceSDK", "setAudioFilterParam waitTime=" + waitTime + " min=" + min + " max=" + max);
        if (mInitStatusInSDK != InitStatus.INITED) {
            CustomLog.e("ConferenceSDK", "error ! 未进行初始化 initStatus: " + mInitStatus);
            return -5;
        }
        return 0;

    }

    /**
     * An empty cached list is never handed out from here. In that case the call defers to
     * getVideoDeviceList(true).
     */
    public List<String> getVideoDeviceList() {
        CustomLog.d("ConferenceSDK", "getVideoDeviceList()");
        if (videoDeviceList.isEmpty()) {
            return getVideoDeviceList(true);
        }
        return videoDeviceList;
    }

    public void setOpenAutoCloseStreamInSDK(boolean openAutoCloseStream) {
        CustomLog.d("ConferenceSDK", "setOuterSetting mAutoCloseStream=" + openAutoCloseStream);
        this.openAutoCloseStream = openAutoCloseStream;
    }

    public void setAutoCloseStreamPNumInSDK(int autoCloseStreamNum) {
        CustomLog.d("ConferenceSDK", "setOuterSetting mAutoCloseStream=" + autoCloseStreamNum);
        this.autoCloseStreamNum = autoCloseStreamNum;
    }

    /**
     * Both values are stored as given, with no check on the type value.
     */
    public void setMeetingShowType(int types, boolean firstOpenCamera) {
        CustomLog.d("ConferenceSDK", "setMeetingShowType,mMeetingShowType:" + types
                + " firstOpenCamera:" + firstOpenCamera);
        mMeetingShowType = types;
        mFirstOpenCamera = firstOpenCamera;
    }

    public int setRemoteVideoDisplayModeInSDK(int displayMode)
    {
        CustomLog.d("ConferenceSDK", "GalnefenOpenSDK::setRemoteVideoDisplayMode() displayMode=" + displayMode);
		if (mInitStatusInSDK != InitStatus.INITED) {
			CustomLog.e("ConferenceSDK", "error ! 未进行初始化 initStatus: " + mInitStatus);
            return -5;
        }
        return 0;
    }
	
	public int setConvertRecverIPMap(String mapStr)
	{
		CustomLog.d("ConferenceSDK", "GalnefenOpenSDK::setConvertRecverIPMap() begin mapStr:" + mapStr);
		if (mInitStatusInSDK != InitStatus.INITED) {
			CustomLog.e("ConferenceSDK", "error ! 未进行初始化 initStatus: " + mInitStatus);
            return -5;
        } else {
			CustomLog.d("ConferenceSDK", "mSMSDKControl setConvertRecverIPMap()");
        }		

		return 0;
		
	}
	public int updateIPPortMap(String IPMapStr)
	{
		CustomLog.d("ConferenceSDK", "GalnefenOpenSDK::updateIPPortMap() begin IPMapStr:" + IPMapStr);
        if (mInitStatusInSDK != InitStatus.INITED) {
            CustomLog.e("ConferenceSDK", "error ! 未进行初始化 initStatus: " + mInitStatus);
            return -5;
        } else {
			CustomLog.d("ConferenceSDK", "mMeetingControl updateIPPortMap()");
        }
		return 0;
	}
	
	public int setUpConvertRelayIPMap(String mapStr)
	{
		CustomLog.d("ConferenceSDK", "GalnefenOpenSDK::setUpConvertRelayIPMap() begin mapStr:" + mapStr);
        if (mInitStatusInSDK != InitStatus.INITED) {  
            CustomLog.e("ConferenceSDK", "error ! 未进行初始化 initStatus: " + mInitStatus);
            return -5;
        } else {
			CustomLog.d("ConferenceSDK", "mSMSDKControl setUpConvertRelayIPMap()");
        }
        return 0;
	}
	
    public int setDownConvertRelayIPMap(String mapStr)
	{
		CustomLog.d("ConferenceSDK", "GalnefenOpenSDK::setDownConvertRelayIPMap() begin mapStr:" + mapStr);
        if (mInitStatusInSDK != InitStatus.INITED) {
            CustomLog.e("ConferenceSDK", "error ! 未进行初始化 initStatus: " + mInitStatus);
            return -5;
        } else {
			CustomLog.d("ConferenceSDK", "mSMSDKControl setDownConvertRelayIPMap()");
        }		
		return 0;
	}
    
    public int setConvertRelayIPMap(String jsMapping) {
        CustomLog.d("ConferenceSDK", "setConvertRelayIPMap jsMapping=" + jsMapping);

        return -1;
    }

    public int setProxyListInfo(String proxysCfg) {
        CustomLog.d("ConferenceSDK", "GalnefenOpenSDK::setProxyListInfo() begin proxyListInfo:" + proxysCfg);
        if (mInitStatusInSDK != InitStatus.INITED) {
            CustomLog.e("ConferenceSDK", "error ! 未进行初始化 initStatus: " + mInitStatus);
            return -5;
        } else {
			CustomLog.d("ConferenceSDK", "mMeetingControl setProxyListInfo()");
        }		
		return 0;
    }

    public String transformateIPMap(String jsMapping) {
        CustomLog.d("ConferenceSDK", "transformateIPMap jsMapping=" + jsMapping);

        return "";
    }

    public int setQosRecverListInfo(String qosListInfo) {
        CustomLog.d("ConferenceSDK", "GalnefenOpenSDK::setQosRecverListInfo() begin qosListInfo:" + qosListInfo);
        if (mInitStatusInSDK != InitStatus.INITED) {
            CustomLog.e("ConferenceSDK", "error ! 未进行初始化 initStatus: " + mInitStatus);
            return -5;
        } else {
			CustomLog.d("ConferenceSDK", "mMeetingControl setProxyListInfo()");
            if (qosListInfo != null) {
                "".equalsIgnoreCase(qosListInfo);
            }
        }
        return 0;
    }

    /**
     * The list is stored only after the init check passes. Before init the earlier value is kept
     * and -5 is returned. Each call replaces the whole list.
     */
    public int setRelayWhiteList(String relayList) {
        CustomLog.d("ConferenceSDK", "GalnefenOpenSDK::setRelayWhiteList() 设置relay白名单. " + relayList);
        if (mInitStatusInSDK != InitStatus.INITED) {
            CustomLog.e("ConferenceSDK", "error ! 未进行初始化 initStatus: " + mInitStatus);
            return -5;
        }

        mRelayIdWhiteList = relayList;
        return 0;
    }

    /**
     * A non-null value turns on mEnableNetPlane in the process-wide GalnefenSettingData singleton
     * before it is stored. A null value returns -1 and leaves both the flag and any earlier
     * mGwRcInfo as they were, so this call cannot switch the plane off.
     */
    public int setGwRcInfo(GwRcInfo gwRcInfo) {
        if (gwRcInfo != null) {
            CustomLog.d("ConferenceSDK", "setGwRcInfo gwRcInfo=" + gwRcInfo);
            GalnefenSettingData.getInstance().mEnableNetPlane = true;
            mGwRcInfo = gwRcInfo;
            return 0;
        } else {
            CustomLog.w("ConferenceSDK", "不启用统一路由服务");
            return -1;
        }
    }

    /**
     * Only stores the flag and always returns 0.
     */
    public int setEncryptionStatus(boolean isOpen) {
        mStpCrypto = isOpen;
        return 0;
    }

      /**
       * The global flag is written first, whether or not a meeting is active. The later lookup
       * only runs with meeting info present, and it stops quietly when the own account has no
       * speaker entry.
       */
      public void setNeedLocalAudioData(boolean needLocalAudioData) {
        CustomLog.d("ConferenceSDK", "setNeedAudioData needLocalAudioData=" + needLocalAudioData);
        GalnefenSettingData.getInstance().mNeedLocalAudioData = needLocalAudioData;
            if (mMeetingInfo != null) {
                SpeakerInfo speaker = getSpeakerInfoById(mMeetingInfo.accountId);
                if (speaker == null) {
                    return;
                }
                // 媒体类型 2: 音频流
                StreamInfo audioInfo = speaker
                    .getStreamInfoByMediaType(2);

                if (audioInfo != null) {
                    audioInfo.getStreamId();
            }
        }
    }

    /**
     * This writes the process-wide GalnefenSettingData singleton, so the value applies to every
     * ConferenceSDK instance.
     */
    public void setEnableSVC(boolean enableSVC){
        CustomLog.d("ConferenceSDK", "setEnableSVC enableSVC=" + enableSVC);
        GalnefenSettingData.getInstance().mEnableSVC = enableSVC;
    }

    /**
     * This writes the process-wide GalnefenSettingData singleton, so the value applies to every
     * ConferenceSDK instance.
     */
    public void setEnableDpChannel(boolean enableDpChannel) {
        CustomLog.d("ConferenceSDK", "setEnableDpChannel enableDpChannel=" + enableDpChannel);
        GalnefenSettingData.getInstance().mEnableDpChannel = enableDpChannel;
    }

    /**
     * This writes the process-wide GalnefenSettingData singleton, so the value applies to every
     * ConferenceSDK instance.
     */
    public void setEnableAllSpeaker(boolean enableAllSpeaker) {
        CustomLog.d("ConferenceSDK", "setEnableAppSpeaker enableAllSpeaker=" + enableAllSpeaker);
        GalnefenSettingData.getInstance().mEnableAllSpeaker = enableAllSpeaker;
    }


    /**
     * 设置链接类型，true-udp，false-tcp
     *
     * @param useUDPChannel
     */
    public void setUseUDPChannel(boolean useUDPChannel) {
        CustomLog.d("ConferenceSDK", "setUseUDPChannel useUDPChannel=" + useUDPChannel);
        // Written into the shared GalnefenSettingData singleton, so the last caller's value applies
        // to every user of that instance.
        GalnefenSettingData.getInstance().mUseUDPChannel = useUDPChannel; // 是 true-udp，否 false-tcp
    }

    /**
     * 设置是否使用arm64位so
     * @param useArm64
     */
    public void setUseArm64(boolean useArm64) {
        CustomLog.d("ConferenceSDK", "setUseArm64 useArm64=" + useArm64);
        GalnefenSettingData.getInstance().mUseArm64 = useArm64;
    }

    /**
     * 设置模式，true-精简，false-普通
     * @param isSlim
     */
    public void setEnableSlim(boolean isSlim) {
        CustomLog.d("ConferenceSDK", "setEnableSlim isSlim=" + isSlim);
        GalnefenSettingData.getInstance().mEnableSlim = isSlim;
    }


    /**
     * 设置是否需要连麦，false不需要 true需要
     * @param enableCoHost
     */
    public void setEnableCoHost(boolean enableCoHost) {
        CustomLog.d("ConferenceSDK", "setEnableCoHost enableCoHost=" + enableCoHost);
        GalnefenSettingData.getInstance().mEnableCoHost = enableCoHost;
    }

    /**
     * 设置SDK运行环境
     * @param environment 运行环境
     */
    public void setDeviceRunEnvironment(int environment) {
        CustomLog.d("ConferenceSDK", "setDeviceRunEnvironment environment:" + environment);
        // A static field, so the setting applies process-wide and not per instance.
        DeviceRunEnvironment.mDeviceRunEnvironment = environment;
    }
    /**
     * 设置编码方式
     * @param codeType 0 对应编码类型0，其他值对应编码类型2
     */
    public void setCodecTypeInSDK(int codeType) {
        CustomLog.d("ConferenceSDK", "GalnefenOpenSDK::setCodecType() type=" + codeType);
        // Only 0 is kept as 0. Every other input maps to 2, so 1 and -1 both become 2.
        if (codeType == 0) {
            mCodecType = 0;
        } else {
            mCodecType = 2;
        }
    }

    public JSONArray getParticipatorList() {
        return mParticipatorList;
    }


    /**
     * 获取会议分辨率
     *
     * @return 分辨率对象 VideoParameter
     */
    public VideoParameter getVideoParam() {
        CustomLog.d("ConferenceSDK", "getVideoParam");
        // A new default VideoParameter is built on every call. Changes made to the returned object
        // do not affect later calls.
        return new VideoParameter();
    }


    /**
     * 获取会议锁定状态
     *
     * @return 锁定状态，会议信息为空时返回-1
     */
    public int getLockInfo() {
        if (mMeetingInfo == null) {
            CustomLog.d("ConferenceSDK", "getLockInfo() mMeetingInfo == null");
            return -1;
        }
        // A value of -1 means the lock state has not been read yet. It is fetched once from the
        // conference service and cached in MeetingInfo, so later calls return the cached value
        // until something sets it back to -1. A missing MeetingInfo also gives -1, so callers
        // cannot tell the two cases apart.
        if (mMeetingInfo.intentLockInfo == -1) {
            mMeetingInfo.intentLockInfo = mConferenceService.getMeetingLockStatus();
        }
        return mMeetingInfo.intentLockInfo;
    }

    /**
     * 获取当前共享文档的名称
     *
     * @return 文档名称，会议信息为空时返回空串
     */
    public String getShareDocName() {
        if (mMeetingInfo == null) {
            CustomLog.d("ConferenceSDK", "getShareDocName() mMeetingInfo == null");
            return "";
        }
        return mMeetingInfo.shareDocName;
    }

    /**
     * 获取正在发言的发言人列表
     *
     * @return 发言人列表
     */
    public List<SpeakerInfo> getSpeakersInSDK() {
        if (mMeetingInfo == null) {
            CustomLog.d("ConferenceSDK", "getSpeakersInSDK() mMeetingInfo == null");
            return new ArrayList<>();
        }

        // mpuMode为1时只返回主持人和互动状态为1的发言人
        if (mMeetingInfo.mpuMode==1){
            List<SpeakerInfo> list = new ArrayList<>();
            for (int i=0;i<mMeetingInfo.getSpeakers().size();i++){
                SpeakerInfo info = mMeetingInfo.getSpeakers().get(i);
                if (info!=null && (info.getAccountId().equals(mMeetingInfo.mMeetingMasterAccountId) || info.getInterActInfo()==1)){
                    list.add(info);
                }
            }
            return list;
        }else {
            return mMeetingInfo.getSpeakers();
        }
    }

    /**
     * 会议中切换其他人主屏画面
     *
     * @param accountId     目标参会人账号
     * @param screenPositionX 点击位置的x坐标
     * @param screenPositionY 点击位置的y坐标
     * @param videoWidth    当前展示分辨率的宽
     * @param videoHeight   当前展示分辨率的高
     * @return 0=已处理，-5=未初始化
     */
    public int switchComposedSource(String accountId, int screenPositionX, int screenPositionY, int videoWidth, int videoHeight ) {
        CustomLog.i("ConferenceSDK", "switchComposedSource(), dstAccountId =" + accountId + ", screenPositionX =" + screenPositionX + ", screenPositionY =" + screenPositionY+ ", videoWith =" + videoWidth+ ", videoHeight =" + videoHeight);
        // This gate uses mInitStatusInSDK, not mInitStatus. Anything other than INITED returns -5.
        if (mInitStatusInSDK != InitStatus.INITED) {
            CustomLog.e("ConferenceSDK", "error ! 未进行初始化 initStatus: " + mInitStatus);
            return -5;
        }
        // If there is no SimulationCtrlSvc, no command is sent but the method still returns 0.
        if (mSimulationCtrlSvc != null) {
            CustomLog.d("ConferenceSDK", "send_mouse_ctrl_cmd");
            mSimulationCtrlSvc.send_mouse_ctrl_cmd(accountId,6,screenPositionX, screenPositionY, videoWidth, videoHeight);
        }

        return 0;
    }

    public String getStreamQosInfo() {
        // Returns null when the static conference service has not been set.
        if (mConferenceService != null) {
            return mConferenceService.get_qos_info();
        }

        return null;
    }

    private void videoStartRender( String accountId,int mediaType) {
        // Without a main Handler the render event is dropped, and no listener hears about it.
        if (mainHandler == null) {
            CustomLog.d("ConferenceSDK", "videoStartRender() mainHandler == null");
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                CustomLog.d("ConferenceSDK", "videoStartRender accountId=" + accountId+ "  mediaType=" + mediaType);
                // For media type 1, the callback is suppressed while that speaker's camera status
                // is 2. A speaker who is not found still gets the callback.
                if (mediaType == 1) {
                    SpeakerInfo speakerInfo = getSpeakerInfoById(accountId);
                    if (speakerInfo != null && speakerInfo.getCamStatus() == 2) {
                        CustomLog.d("ConferenceSDK", "videoStartRender 人像流 摄像头关闭状态不回调");
                        return;
                    }
                }

                int outMediaType = MediaTypeConvert.convertOuterMediaType(mediaType);
                // When the converter returns -1 (no outer mapping), the raw internal type is
                // passed on unchanged.
                if (outMediaType == -1) {
                    outMediaType = mediaType;
                }
                // This runs on the main thread, and every registered listener gets the event in
                // list order.
                for (int i = 0; i < mConferenceListenerList.size(); i++) {
                    mConferenceListenerList.get(i).onVideoStartRender(accountId, outMediaType);
                }
            }
        });
    }

    private void exitMeetingUnInit() {
        // Resets per-meeting state so the next join starts fresh. firstJoinMeeting goes back to
        // true and getGetParticipant to false.
        mCurrentCameraName = "";
        firstJoinMeeting = true;
        getGetParticipant = false;
        // 释放系统信息管理器
        releaseSystemInfoManager();
        releaseRemoteCtrlManager();
        //关闭视频检测
        stopCheckVideoDevice();
        //摄像头重置
        VideoCaptureFactory.dispose();

        // 清空发言人等账号信息
        mSpeakerAccountId = "";
        mLocalLockAccountId = "";
        mPresenterAccountId = "";
        if (participantInfoMap != null) {
            participantInfoMap.clear();
        }

        if (mSpeakingList != null) {
            mSpeakingList.clear();
        }

        mMeetingInfo = null;
        shareType = -1;
        shareAccountId = "";
        mIsAskForOpenCamera = false;
        // The flag is cleared before the join below. join() blocks the calling thread until
        // takePicThread ends.
        mTakePicFlag = false;
        if (takePicThread != null) {
            try {
                takePicThread.join();
            } catch (InterruptedException e) {
                CustomLog.d("ConferenceSDK", "join takePicThread thread failed");
            }
            takePicThread = null;
        }
        // takePicMap and takeScreenShareInfoList are set to null, not only emptied. Code that runs
        // after exit must null-check them or recreate them.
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
        cameraBtVideoParam = null;
        mTextMarkInfo = null;
        mTimeMarkInfo = null;
        mPicMarkInfo = null;
        mActivityContext = null;
        mIsJoinMeeting = false;
        mHeadCameraConnect = false;
        // The loudspeaker state goes back to its default of on.
        loudSpeakerState = true;
    }

    /**
     * 设置自定义屏幕共享数据源时比如游戏类型，应用类型等等
     * @param name 名字
     * @param index 索引
     * @param cls 数据源类
     */
    public void setAppInfoToScreenShare(String name, int index, Class<?> cls) {
        CustomLog.d("ConferenceSDK", "setAppInfoToScreenShare() appName：" + name);
        SetInfo.getInstance().setconfig(cls, index, name);
    }


    /**
     * 修改昵称
     *
     * @param nickName
     * @return 0=成功，其他=失败
     */
    public int modifyNickName(String nickName) {
        CustomLog.d("ConferenceSDK", "modifyNickName() nickName：" + nickName);
        if (mInitStatusInSDK != InitStatus.INITED) {
            CustomLog.e("ConferenceSDK", "error ! 未进行初始化 initStatus: " + mInitStatus);
            return -5;
        }
        mAccountName = nickName;
        if (mSimulationCtrlSvc != null) {
            mSimulationCtrlSvc.set_nickname(nickName);
        }
        return 0;
    }

    /**
     * 开启数据源共享
     * @param composeShareType 共享类型
     * @param dstAccountId
     * @param composeShareOperationListener
     * @return
     */
    public int shareComposeRequest(String composeShareType, String dstAccountId, ComposeShareOperationListener composeShareOperationListener) {
        CustomLog.d("ConferenceSDK", "shareComposeRequest composeShareType=" + composeShareType + " dstAccountId=" + dstAccountId);
        // All four services must be present. The listener is stored only when the request is
        // accepted. The return value comes from RemoteCtrlManager, and -1 means not initialised.
        if (mInitStatus && mConferenceService != null && mSimulationCtrlSvc != null && mRemoteCtrlManager != null) {
            this.composeShareOperationListener = composeShareOperationListener;
            return mRemoteCtrlManager.shareComposeRequest(composeShareType, dstAccountId);
        } else {
            CustomLog.e("ConferenceSDK", "ConferenceService没有初始化，不能开启数据源共享");
            return -1;
        }
    }

    /**
     * 关闭数据源共享
     * @param composeShareType 共享类型
     * @param dstAccountId
     * @return
     */
    public int closeShareComposeRequest(String composeShareType, String dstAccountId) {
        CustomLog.d("ConferenceSDK", "shareComposeRequest composeShareType=" + composeShareType + " dstAccountId=" + dstAccountId);
        // Unlike opening a share, closing does not check mSimulationCtrlSvc.
        if (mInitStatus && mConferenceService != null && mRemoteCtrlManager != null) {
            return mRemoteCtrlManager.closeShareComposeRequest(composeShareType, dstAccountId);
        } else {
            CustomLog.e("ConferenceSDK", "ConferenceService没有初始化，不能关闭数据源共享");
            return -1;
        }
    }

    /**
     * 获取安全设置
     * @param timestamp 时间戳
     * @param dstAccountId 目标账号
     * @param getSafeSettingListener 结果回调
     * @return
     */
    public int sendGetSafeSetting(long timestamp, String dstAccountId, GetSafeSettingListener getSafeSettingListener) {
        CustomLog.d("ConferenceSDK", "sendGetSafeSetting timestamp=" + timestamp + " dstAccountId=" + dstAccountId);
        // The guard checks mRemoteCtrlManager, but the request goes through mSimulationCtrlSvc.
        if (mInitStatus && mConferenceService != null && mRemoteCtrlManager != null) {
            this.getSafeSettingListener = getSafeSettingListener;
            // The callback passed here only logs. getSafeSettingListener is kept in a field and is
            // not called from this callback.
            mSimulationCtrlSvc.send_get_safe_seeting(dstAccountId, new SimulationCtrlCB() {
                @Override
                public void on_send_get_compose_list_req_cb(int i, String s, long l) {
                    CustomLog.d("ConferenceSDK", i + " " + s + " " + l);
                }
            }, 0L);
        } else {
            CustomLog.e("ConferenceSDK", "ConferenceService没有初始化，不能获取安全配置");
            return -1;
        }
        // A return of 0 only means the request was handed off, not that a result arrived.
        return 0;
    }

    /**
     * 改变画面布局
     * @param srcVideoSource
     * @param dstAccountId
     * @param changeComposeModeListener
     * @return
     */
	 public int changeComposeMode(String srcVideoSource,String dstAccountId, int newLayoutSubtype, int newLayoutX, int newLayoutY,ChangeComposeModeListener changeComposeModeListener){
        if (!mInitStatus || mConferenceService == null) {
            CustomLog.e("ConferenceSDK", "GalnefenOpenSDK没有初始化，不能改变组合源布局");
            return -1;
        }
        this.changeComposeModeListener = changeComposeModeListener;

        // newLayoutY is passed as the layout argument of the switch command.
        mSimulationCtrlSvc.send_switch_compose_source(srcVideoSource, dstAccountId, newLayoutY, new SimulationCtrlCB() {
            @Override
            public void on_send_switch_compose_source_req_cb(int i, String s, String s1, long l) {
                CustomLog.d("ConferenceSDK", "on_send_switch_compose_source_req_cb ret = " + i+ "-" + s +" " +s1+" "+l);
                if (mainHandler != null) {
                    // The result is posted to the main thread. If there is no Handler, it is only
                    // logged and the listener is never called.
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (i == 0) {
                                // The field is read when the result arrives, so the result of an
                                // earlier request goes to whichever listener was stored last.
                                if (ConferenceSDK.this.changeComposeModeListener != null) {
                                    ConferenceSDK.this.changeComposeModeListener.onSuccess();
                                }
                            } else {
                                if (ConferenceSDK.this.changeComposeModeListener != null) {
                                    ConferenceSDK.this.changeComposeModeListener.onFailed(i, "改变组合源布局失败");
                                }
                            }
                        }
                    });
                } else {
                    CustomLog.d("ConferenceSDK", "on_send_switch_compose_source_req_cb mainHandler == null");
                }
            }
        }, 0L);
        // A return of 0 means the command was sent. Success or failure arrives later through the
        // listener.
        return 0;
    }


    /**
     * 切换组合源
     * @param srcVideoSource
     * @param dstVideoSource
     * @param newLayoutSubtype
     * @return
     */
    public int switchCompose(String srcVideoSource,String dstVideoSource, int newLayoutSubtype){
        if (!mInitStatus || mConferenceService == null) {
            CustomLog.e("ConferenceSDK", "GalnefenOpenSDK没有初始化，不能改变组合源布局");
            return -1;
        }

        // Fire-and-forget: the result is only logged and no caller is told.
        mSimulationCtrlSvc.send_switch_compose_source(srcVideoSource, dstVideoSource, newLayoutSubtype, new SimulationCtrlCB() {
            @Override
            public void on_send_switch_compose_source_req_cb(int i, String s, String s1, long l) {
                CustomLog.d("ConferenceSDK", i + "-" + s +" " +s1+" "+l);
            }
        }, 0L);
        return 0;
    }

    /**
     * 获取共享源列表，获取到的数据通过getShareDevicesListener回调到外部
     * @param dstAccountId
     * @param getShareDevicesListener
     * @return
     */
    public int sendGetShareComposeListRequest(String dstAccountId, GetShareDevicesListener getShareDevicesListener) {
        CustomLog.d("ConferenceSDK", "getShareDevices dstAccountId=" + dstAccountId);
        if (!mInitStatus || mConferenceService == null) {
            CustomLog.e("ConferenceSDK", "GalnefenOpenSDK没有初始化，不能获取共享源（组合源）列表");
            return -1;
        }
        // The listener is stored in a field. The callback passed below only logs.
        this.getShareDevicesListener = getShareDevicesListener;
        mSimulationCtrlSvc.send_get_compose_video_list(dstAccountId, new SimulationCtrlCB() {
            @Override
            public void on_send_get_compose_list_req_cb(int i, String s, long l) {
                CustomLog.d("ConferenceSDK", i + " " + s + " " + l);
            }
        }, 0L);
        return 0;
    }


    /**
     * 喊话：自己未发言时先申请发言，成功后发送喊话命令
     * @param targetAccountIds 喊话目标账号
     * @param userCallOutListener 结果回调，不能为空
     */
    public void userAskForCallOut(String[] targetAccountIds, UserCallOutListener userCallOutListener) {
        CustomLog.d("ConferenceSDK", "userAskForCallOut mInitStatus=" + mInitStatus);
        // Returns silently, without calling the listener, when the SDK is not initialised.
        if (!mInitStatus || mConferenceService == null) {
            return;
        }
        if (userCallOutListener == null) {
            CustomLog.d("ConferenceSDK", "userAskForCallOut userCallOutListener不能为空");
            return;
        }
        this.userCallOutListener = userCallOutListener;
        // The call-out is attempted only while the own account is not among the speakers.
        // Otherwise nothing is sent and the listener is not called.
        if (getSpeakerInfoById(mAccountId) == null) {
            askForSpeak(new AskForSpeakListener() {
                @Override
                public void onSuccess() {
                    CustomLog.d("ConferenceSDK", "申请开始发言成功");
                    // Sent only after the speak request succeeds. isCallOutOpenMic is set only
                    // when the send returns 0.
                    int code = sendCallOutCmd(1, targetAccountIds);
                    if (code == 0) {
                        isCallOutOpenMic = true;
                        userCallOutListener.onSuccess();
                    } else {
                        CustomLog.d("ConferenceSDK", "喊话失败 code=" + code);
                        userCallOutListener.onFailed(code, "喊话失败");
                    }
                }

                @Override
                public void onFailed(int code, String msg) {
                    CustomLog.d("ConferenceSDK", "申请开始发言失败，喊话失败 code=" + code + " msg=" + msg);
                    userCallOutListener.onFailed(code, msg);
                }
            }, "");
        } else {
            CustomLog.d("ConferenceSDK", "userAskForCallOut 参会方不是未发言状态");
        }
    }

    /**
     * 结束喊话：命令发送成功后，若自己仍在发言则停止发言
     * @param targetAccountIds 喊话目标账号
     * @param userCallOutOverListener 结果回调
     */
    public void userAskForCallOutOver(String[] targetAccountIds, UserCallOutListener userCallOutOverListener) {
        CustomLog.d("ConferenceSDK", "userAskForCallOutOver mInitStatus=" + mInitStatus);
        if (!mInitStatus || mConferenceService == null) {
            return;
        }
        // The end command is sent first. Stopping speech is attempted only if it returns 0.
        int code = sendCallOutCmd(0, targetAccountIds);
        if (code == 0) {
            // If the own account is still a speaker, success is reported only after stopping
            // speech succeeds. A failure there is reported even though the end command was already
            // sent.
            if (getSpeakerInfoById(mAccountId) != null) {
                CustomLog.d("ConferenceSDK", "结束喊话成功后，停止发言");
                askForStopSpeak(new AskForStopSpeakListener() {
                    @Override
                    public void onSuccess() {
                        CustomLog.d("ConferenceSDK", "结束喊话成功后，停止发言成功");
                        userCallOutOverListener.onSuccess();
                    }

                    @Override
                    public void onFailed(int errorCode, String msg) {
                        CustomLog.d("ConferenceSDK", "结束喊话成功后，停止发言失败 code=" + errorCode + " msg=" + msg);
                        userCallOutOverListener.onFailed(errorCode, msg);
                    }
                });
            } else {
                userCallOutOverListener.onSuccess();
            }
        } else {
            CustomLog.d("ConferenceSDK", "结束喊话失败 code=" + code);
            userCallOutOverListener.onFailed(code, "结束喊话失败");
        }
    }
    /**
     * Set to -1 on meeting exit, with shareAccountId emptied.
     */
    private int shareType;

    /**
     * Read by index on the main thread when render events are posted.
     */
    private List<ConferenceListener> mConferenceListenerList; // 会议监听列表
    private Handler mainHandler = null;
    /**
     * Pending screenshot requests. TakePicThread removes each entry after requesting it.
     */
    private Map<Integer, TakePicInfo> takePicMap;
    /**
     * Keeps TakePicThread looping; once it is false the thread ends after its current pass.
     */
    private boolean mTakePicFlag = false;

    /**
     * Type 0 maps to speak type 2, and any other type maps to 1. The method returns 0 whatever
     * happens; the native result is only logged.
     */
    private int sendCallOutCmd(int type, String[] userIdList) {
        CustomLog.d("ConferenceSDK", "sendCallOutCmd type=" + type);
        int userType = 1;
        if (type == 0) {
            userType = 2;
        }
        mConferenceService.set_qc_speak_type(userIdList, userType, new SetQcSpeakTypeListener() {
            public void on_set_qc_speak_sts(int code, String[] strings, int i1) {
                CustomLog.d("ConferenceSDK", "on_set_qc_speak_sts code=" + code + ", strings = " + strings
                        + ", i1 = " + i1);
            }
        });
        CustomLog.d("ConferenceSDK", "sendCallOutCmd ret=0");
        return 0;
    }

    /**
     * 请求停止发言
     *
     * @param askForStopSpeakListener 监听结果
     * @return 0-成功，其他值-失败
     */
    public int askForStopSpeak(final AskForStopSpeakListener askForStopSpeakListener) {
        CustomLog.d("ConferenceSDK", "askForStopSpeak()");
        // A null listener is rejected with -2 before the init check, and -1 means not initialized.
        // A return of 0 only means the request was handed to the service; the outcome comes later
        // through the listener.
        if (askForStopSpeakListener != null) {
            if (mInitStatus) {
                if (mConferenceService != null) {
                    mConferenceService.change_speaking_status(false, new ChangeSpeakingStatusListener() {

                        @Override
                        public void on_change_speaking_status(final int result, boolean on) {

                            if (result == 0) {// 请求停止发言成功
                                // Success and failure are both posted to mainHandler, so the
                                // listener runs on that handler's thread, not on the thread that
                                // delivers the native result.
                                mainHandler.post(new Runnable() {

                                    @Override
                                    public void run() {
                                        askForStopSpeakListener.onSuccess();
                                    }
                                });
                            } else {

                                mainHandler.post(new Runnable() {

                                    @Override
                                    public void run() {
                                        // Native codes map to SDK codes: -900 to -2005 (token
                                        // expired), -901 to -2067 (invalid meeting id), -902 to
                                        // -2068 (invalid account id), and anything else to -2000.
                                        if (result == -900) {
                                            askForStopSpeakListener.onFailed(
                                                    -2005, "token过期");
                                        } else if (result == -901) {
                                            askForStopSpeakListener.onFailed(
                                                    Constants.ERR_INVALID_MEETING_ID,
                                                    "无效的会议Id");
                                        } else if (result == -902) {
                                            askForStopSpeakListener.onFailed(
                                                    Constants.ERR_INVALID_ACCOUNT_ID,
                                                    "无效的账户Id");
                                        } else {
                                            askForStopSpeakListener.onFailed(
                                                    -2000,
                                                    "申请失败");
                                        }

                                    }
                                });
                            }
                        }
                    });
                    return 0;
                } else {
                    CustomLog.e("ConferenceSDK", "GalnefenOpenSDK没有初始化");
                    return -1;
                }
            } else {
                CustomLog.e("ConferenceSDK", "GalnefenOpenSDK没有初始化");
                return -1;
            }
        } else {
            CustomLog.e("ConferenceSDK", "askForSpeak(), askForStopSpeakListener为空");
            return -2;
        }
    }

    private void handsStateUpdate(String userId, int state) {
        // A user missing from participantInfoMap is not recorded, but listeners are still told.
        // Only state 1 means hand up and any other value lowers it. handupTime is refreshed either
        // way.
        BTUserInfo userInfo = participantInfoMap.get(userId);
        if (userInfo != null) {
            boolean stateBl = state == 1;
            userInfo.isHandup = stateBl;
            userInfo.handupTime = GalnefenCommonUtil.getSystemMilliTime();
        }
        // Listeners run on the calling thread here; nothing is posted to mainHandler.
        for (int i = 0; i < mConferenceListenerList.size(); i++) {
            mConferenceListenerList.get(i).onUserHandStateChange(userId, state);
        }
    }

    /**
     * 设置打开扬声器
     *
     * @param isOpen 是否打开
     */

    public void setOpenLoudSpeaker(boolean isOpen) {
        CustomLog.d("ConferenceSDK", "setOpenLoudSpeaker()");
        // This only stores the flag; nothing is sent to the service here.
        mIsOpenLoudSpeaker = isOpen;
    }

    /**
     * mc主动开始互动
     *
     * @param idList 账户id集合
     * @return 0-成功，其他值-失败
     */
    public int qcStartInteractive(String[] idList) {
        CustomLog.d("ConferenceSDK", "qcStartInteractive");
        if (mInitStatus) {
            if (mConferenceService != null) {
                // Speak type 3 starts interaction, and qcStopInteractive sends 4 for the same
                // list. A return of 0 only means the request was sent; the result is logged and
                // never reaches the caller.
                mConferenceService.set_qc_speak_type(idList, 3,
                        new SetQcSpeakTypeListener() {
                            @Override
                            public void on_set_qc_speak_sts(int result,
                                                            String[] idList, int num) {
                                CustomLog.d("ConferenceSDK", "qcStartInteractive on_set_qc_speak_sts code=" + result);
                            }
                        });
                return 0;
            } else {
                CustomLog.e("ConferenceSDK", "SDK没有初始化开始互动失败");
                return -1;
            }
        } else {
            CustomLog.e("ConferenceSDK", "SDK没有初始化开始互动失败");
            return -1;
        }
    }

    /**
     * mc主动结束互动
     *
     * @param idList 账户id集合
     * @return 0-成功 其他值-失败
     */
    public int qcStopInteractive(String[] idList) {
        CustomLog.d("ConferenceSDK", "qcStopInteractive");
        if (mInitStatus) {
            if (mConferenceService != null) {
                mConferenceService.set_qc_speak_type(idList, 4,
                        new SetQcSpeakTypeListener() {
                            @Override
                            public void on_set_qc_speak_sts(int result,
                                                            String[] idList, int num) {
                                CustomLog.d("ConferenceSDK", "qcStopInteractive on_set_qc_speak_sts code=" + result);
                            }
                        });
                return 0;
            } else {
                CustomLog.e("ConferenceSDK", "SDK没有初始化结束互动失败");
                return -1;
            }
        } else {
            CustomLog.e("ConferenceSDK", "SDK没有初始化结束互动失败");
            return -1;
        }
    }

    /**
     * 上报QoS事件
     *
     * @param eventInfo 事件对象
     * @return 0-成功，其他值-失败
     */
    public int reportQosEvent(QosEventInfo eventInfo) {
        CustomLog.i("ConferenceSDK", "reportQosEvent   eventInfo = " + eventInfo);
        if (mInitStatus) {
            if (mConferenceService != null) {
                // Fields are checked in this order, and the first missing one returns -2. A
                // startTime of 0 counts as missing. imei, meetingId, endTime, result and extra are
                // passed on unchecked, and eventInfo itself must not be null.
                if (eventInfo.getEventId() == null) {
                    CustomLog.i("ConferenceSDK", "eventId == null");
                    return -2;
                }
                if (eventInfo.getProductId() == null) {
                    CustomLog.i("ConferenceSDK", "productId == null");
                    return -2;
                }
                if (eventInfo.getVersion() == null) {
                    CustomLog.i("ConferenceSDK", "version == null");
                    return -2;
                }
                if (eventInfo.getDeviceType() == null) {
                    CustomLog.i("ConferenceSDK", "deviceType == null");
                    return -2;
                }
                if (eventInfo.getNuber() == null) {
                    CustomLog.i("ConferenceSDK", "nuber == null");
                    return -2;
                }
                if (eventInfo.getStartTime() == 0) {
                    CustomLog.i("ConferenceSDK", "startTime == 0");
                    return -2;
                }
                if (eventInfo.getDescription() == null) {
                    CustomLog.i("ConferenceSDK", "description == null");
                    return -2;
                }
                QCInfo qcInfo = new QCInfo();
                qcInfo.event_id = eventInfo.getEventId();
                qcInfo.version = eventInfo.getVersion();
                qcInfo.product_id = eventInfo.getProductId();
                qcInfo.device_type = eventInfo.getDeviceType();
                qcInfo.imei = eventInfo.getImei();
                qcInfo.nuber = eventInfo.getNuber();
                qcInfo.starttime = eventInfo.getStartTime();
                qcInfo.endtime = eventInfo.getEndTime();
                qcInfo.meeting_id = eventInfo.getMeetingId();
                // The millisecond difference is cast to int and then divided, which truncates.
                // Start 1000 and end 6500 give 5500 / 1000 = 5 seconds.
                qcInfo.operator_time = (int) (eventInfo.getEndTime() - eventInfo.getStartTime())
                        / 1000;
                qcInfo.ret = eventInfo.getResult();
                qcInfo.msg = eventInfo.getDescription();
                qcInfo.context = eventInfo.getExtra();
                // The native result code is returned unchanged.
                int result = mConferenceService.report_qc_info(qcInfo);
                CustomLog.i("ConferenceSDK", "reportQosEvent   result = " + result + " , qosEvent = "
                        + qcInfo.toString());
                return result;
            } else {
                CustomLog.e("ConferenceSDK", "SDK没有初始化上报qms事件失败");
                return -1;
            }
        } else {
            CustomLog.e("ConferenceSDK", "SDK没有初始化上报qms事件失败");
            return -1;
        }
    }

    /**
     * 设置是否屏蔽https证书
     */
    public void setCloseHttpsCer(String isClose) {
        CustomLog.i("ConferenceSDK", "setCloseHttpsCer   isCloseHttpsCer = " + isClose);
        // The value is kept on this object and also handed to GlobalHttpConfig.
        this.isCloseHttpsCer = isClose;
        GlobalHttpConfig.getInstance().setCloseHttpsCer(isClose);
    }

    /**
     * 传入当前用户的地理位置信息
     */
    public void setUserLocation(String location) {
        CustomLog.i("ConferenceSDK", "setUserLocation   location = " + location);
        VmsReportAgent.getInstance().setUserLocation(location);
    }

    /**
     * 添加usb设备插接拔监听器
     */
    public int addUsbDeviceListener(UsbDeviceListener usbDeviceListener) {
        // A null listener and one already registered both return -1. The list is created on the
        // first successful add.
        if (usbDeviceListener == null) {
            CustomLog.e("ConferenceSDK", "addUsbDeviceListener listener==null");
            return -1;
        }
        CustomLog.d("ConferenceSDK", "addUsbDeviceListener listener=" + usbDeviceListener);
        if (mUsbDeviceListenerList != null) {
            if (!mUsbDeviceListenerList.contains(usbDeviceListener)) {
                mUsbDeviceListenerList.add(usbDeviceListener);
                return 0;
            } else {
                CustomLog.e("ConferenceSDK", "addUsbDeviceListener listener已经添加");
                return -1;
            }
        } else {
            mUsbDeviceListenerList = new ArrayList<UsbDeviceListener>();
            mUsbDeviceListenerList.add(usbDeviceListener);
            return 0;
        }
    }

    /**
     * usb设备监听器
     */
    public interface UsbDeviceListener {
        /**
         * 设备插入
         *
         * @param vendor
         *            厂商
         * @param deviceType
         *            USB设备类型
         */
        public void onAttach(String vendor, int deviceType);

        /**
         * 设备拔出
         *
         * @param vendor
         *            厂商
         * @param deviceType
         *            USB设备类型
         */
        void onDettach(String vendor, int deviceType);

        /**
         * 授予USB访问权限
         *
         * @param vendor
         *            厂商
         * @param deviceType
         *            USB设备类型
         */
        void onConnect(String vendor, int deviceType);

        /**
         * 用户取消了USB访问权限授予
         *
         * @param vendor
         *            厂商
         * @param deviceType
         *            USB设备类型
         */
        void onCancel(String vendor, int deviceType);

        /**
         * USB设备断开连接
         *
         * @param vendor
         *            厂商
         * @param deviceType
         *            USB设备类型
         */
        void onDisconnect(String vendor, int deviceType);
    }

    /**
     * 注销usb设备插接拔监听器
     */
    public int removeUsbDeviceListener(UsbDeviceListener usbDeviceListener) {
        CustomLog.d("ConferenceSDK", "removeUsbDeviceListener");
        // -2 means no listener was ever added, and -1 means this one is not registered.
        if (mUsbDeviceListenerList != null) {
            if (mUsbDeviceListenerList.contains(usbDeviceListener)) {
                mUsbDeviceListenerList.remove(usbDeviceListener);
                return 0;
            } else {
                CustomLog.e("ConferenceSDK", "removeUsbDeviceListener error listener不存在");
                return -1;
            }
        } else {
            CustomLog.e("ConferenceSDK", "removeUsbDeviceListener error null");
            return -2;
        }

    }

    /**
     * 通过读取配置文件获取当前默认的码率
     */
    public void getMidBitrateFromConfig(final MidBitrateListener midBitrateListener) {
        CustomLog.i("ConferenceSDK", "getMidBitrateFromConfig()");
        // The path is CfgPath followed by "/mscfg.cfg".
        String mscfgPath = SettingData.getInstance().CfgPath + "/mscfg.cfg";

        final File file = new File(mscfgPath);
        // A missing file is reported at once on the caller's thread. Every later outcome is posted
        // to mainHandler from the worker thread.
        if (!file.exists()) {
            CustomLog.e("ConferenceSDK", "mscfg.cfg 不存在, return!");
            if (midBitrateListener != null) {
                midBitrateListener.onFailed();
            }
            return;
        }
        // Reading and parsing run on a new thread so the caller is not blocked by file I/O.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {

                    InputStream in = new FileInputStream(file);
                    BufferedReader br = new BufferedReader(new InputStreamReader(in));
                    String line;
                    String configContent = "";
                    while ((line = br.readLine()) != null) {
                        // Each line is appended, with a trailing newline, to a local, so the parse
                        // below sees this file alone.
                        configContent += line + "\n";
                    }
                    in.close();
                    JSONObject jsonContent = null;
                    if (!TextUtils.isEmpty(configContent)) {
                        jsonContent = new JSONObject(configContent);
                        JSONObject pubParamObj = jsonContent.optJSONObject("pubparam");
                        if (pubParamObj != null) {
                            JSONArray realDataArray = pubParamObj.optJSONArray("cam");
                            // This needs pubparam.cam with at least two entries, and the bitrate
                            // is maxbitrate of the second entry. For
                            // {"pubparam":{"cam":[{...},{"maxbitrate":512}]}} the listener gets
                            // 512. A missing maxbitrate yields 0. If the second entry is not an
                            // object, optJSONObject returns null and the call on it throws, which
                            // ends in onFailed.
                            if (realDataArray != null && realDataArray.length() > 1) {
                                JSONObject subObject = realDataArray.optJSONObject(1);
                                int bitrate = subObject.optInt("maxbitrate");
                                mainHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (midBitrateListener != null) {
                                            midBitrateListener.onSuccess(bitrate);
                                        }
                                    }
                                });
                            } else {
                                notifyBitrateFailed(midBitrateListener);
                            }
                        } else {
                            notifyBitrateFailed(midBitrateListener);
                        }
                    } else {
                        notifyBitrateFailed(midBitrateListener);
                    }
                } catch (Exception e) {
                    // Any read or JSON error ends in onFailed, posted to mainHandler.
                    e.printStackTrace();
                    notifyBitrateFailed(midBitrateListener);
                }
            }
        }).start();
    }

    /**
     * onSuccess always arrives through mainHandler. onFailed does too, except when mscfg.cfg is
     * absent; then it runs on the thread that called getMidBitrateFromConfig.
     */
    public interface MidBitrateListener {
        void onSuccess(int bitrate);

        void onFailed();
    }

    /**
     * Posts onFailed to mainHandler. A null listener is tolerated and nothing is called.
     */
    private void notifyBitrateFailed(final MidBitrateListener midBitrateListener) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (midBitrateListener != null) {
                    midBitrateListener.onFailed();
                }

            }
        });
    }

    /**
     * 设置弱网模式
     *
     * @param isOpen                是否开启弱网模式
     * @param up_detect_bandwidth   开启弱网时上行带宽参考值
     * @param down_detect_bandwidth 开启弱网时下行带宽参考值
     * @return 0 -设置成功，其他值-设置失败
     */
    public int setWeakNetWorkMode(boolean isOpen, int up_detect_bandwidth,
                                  int down_detect_bandwidth) {
        CustomLog.i("ConferenceSDK",
                "setWeakNetWorkMode   isStart = " + isOpen + ",up_detect_bandwidth = " + up_detect_bandwidth
                        + ",down_detect_bandwidth = " + down_detect_bandwidth);
        // Unlike the request methods above, this calls the service without checking mInitStatus.
        // The native result is returned unchanged.
        int result = mConferenceService.set_weakly_network_mode(isOpen, up_detect_bandwidth, down_detect_bandwidth);
        CustomLog.i("ConferenceSDK",
                "setWeakNetWorkMode   result = " + result);
        return result;
    }

    /**
     * 设置画面自适应，当前不做处理
     *
     * @param isOpen true 打开
     */
    public int setAdaptState(boolean isOpen) {
        return 0;
    }

    public interface ChangeComposeModeListener {
        /**
         * 切换成功
         */
        void onSuccess();

        /**
         * 切换失败
         */
        void onFailed(int reason, String detail);
    }

    public interface ComposeShareOperationListener {
        /**
         * 操作成功
         */
        void onSuccess(String result);

        /**
         * 操作失败
         */
        void onFailed(int reason, String detail);
    }

    public interface GetShareDevicesListener {
        /**
         * 获取成功
         */
        void onSuccess(List<VideoDeviceInfo> deviceList, List<ComposeInfo> composeList);

        /**
         * 获取失败
         */
        void onFailed(int reason, String detail);
    }

    public interface GetPtzInfoListener {
        /**
         * 获取成功
         */
        void onSuccess(List<PtzInfo> ptzInfoList);

        /**
         * 获取失败
         */
        void onFailed(int reason);
    }

    private enum InitStatus {
        /**
         * 空闲
         */
        NULL,

        /**
         * 已初始化
         */
        INITED
    }

    private class NetType {
        /**
         * 无网络
         */
        public static final int NO_NET = -1;
        /**
         * wifi网络
         */
        public static final int WIFI = 1;
        /**
         * cmwap网络
         */
        public static final int CMWAP = 2;
        /**
         * cmnet网络
         */
        public static final int CMNET = 3;
    }

    public interface AskForOpenUserVoiceListener {
        /**
         * 请求成功
         */
        void onSuccess();

        /**
         * 请求失败
         */
        void onFailed(int reason, String detail);
    }

    public interface AskForCloseUserVoiceListener {
        /**
         * 请求成功
         */
        void onSuccess();

        /**
         * 请求失败
         */
        void onFailed(int reason, String detail);
    }

    public interface AskForOpenCameraListener {
        /**
         * 请求成功
         */
        void onSuccess();

        /**
         * 请求失败
         */
        void onFailed(int reason, String detail);
    }

    public interface AskForCloseCameraListener {
        /**
         * 请求成功
         */
        void onSuccess();

        /**
         * 请求失败
         */
        void onFailed(int reason, String detail);
    }

    public interface AskForStartScreenSharingListener {
        /**
         * 请求成功
         */
        void onSuccess();

        /**
         * 请求失败
         */
        void onFailed(int reason, String detail);
    }

    public interface AskForStopScreenSharingListener {
        /**
         * 请求成功
         */
        void onSuccess();

        /**
         * 请求失败
         */
        void onFailed(int reason, String detail);
    }

    public interface AskForOpenLoudSpeakerListener {
        /**
         * 请求成功
         */
        void onSuccess();

        /**
         * 请求失败
         */
        void onFailed(int reason, String detail);
    }

    public interface AskForCloseLoudSpeakerListener {
        /**
         * 请求成功
         */
        void onSuccess();

        /**
         * 请求失败
         */
        void onFailed(int reason, String detail);
    }

    public interface AskForOpenMicListener {
        /**
         * 请求成功
         */
        void onSuccess();

        /**
         * 请求失败
         */
        void onFailed(int reason, String detail);
    }

    public interface AskForCloseMicListener {
        /**
         * 请求成功
         */
        void onSuccess();

        /**
         * 请求失败
         */
        void onFailed(int reason, String detail);
    }

    public interface UserAskForRaiseHandListener {
        /**
         * 请求成功
         */
        void onSuccess();

        /**
         * 请求失败
         */
        void onFailed(int reason, String detail);
    }

    public interface UseAskForDownHandListener {
        /**
         * 请求成功
         */
        void onSuccess();

        /**
         * 请求失败
         */
        void onFailed(int reason, String detail);
    }

    public interface AskForStopSpeakListener {
        /**
         * 请求成功
         */
        void onSuccess();

        /**
         * 请求失败
         */
        void onFailed(int reason, String detail);
    }

    public interface MeetingCreatorSetMasterListener {
        /**
         * 设置成功
         */
        void onSuccess();

        /**
         * 设置失败
         */
        void onFailed(int reason, String detail);
    }

    public interface MasterSetCoHostListener {
        /**
         * 设置成功
         */
        void onSuccess();

        /**
         * 设置失败
         */
        void onFailed(int reason, String detail);
    }

    public interface MasterCancelCoHostListener {
        /**
         * 取消成功
         */
        void onSuccess();

        /**
         * 取消失败
         */
        void onFailed(int reason, String detail);
    }

    public interface MasterChangeChatStateListener {
        /**
         * 设置成功
         */
        void onSuccess();

        /**
         * 设置失败
         */
        void onFailed(int reason, String detail);
    }

    public interface MasterSetUserDownHandListener {
        /**
         * 设置成功
         */
        void onSuccess();

        /**
         * 设置失败
         */
        void onFailed(int reason, String detail);
    }

    public interface MasterSetAllowOpenMicListener {
        /**
         * 设置成功
         */
        void onSuccess();

        /**
         * 设置失败
         */
        void onFailed(int reason, String detail);
    }

    public interface MasterCancelPresenterListener {
        /**
         * 取消成功
         */
        void onSuccess();

        /**
         * 取消失败
         */
        void onFailed(int reason, String detail);
    }

    public interface MasterSetPresenterListener {
        /**
         * 设置成功
         */
        void onSuccess();

        /**
         * 设置失败
         */
        void onFailed(int reason, String detail);
    }

    public interface MasterOperateUserDocListener {
        /**
         * 操作成功
         */
        void onSuccess();

        /**
         * 操作失败
         */
        void onFailed(int reason, String detail);
    }

    public interface MasterOperateUserMicListener {
        /**
         * 操作成功
         */
        void onSuccess();

        /**
         * 操作失败
         */
        void onFailed(int reason, String detail);
    }

    public interface MasterOperateUserCameraListener {
        /**
         * 操作成功
         */
        void onSuccess();

        /**
         * 操作失败
         */
        void onFailed(int reason, String detail);
    }

    public interface MasterAskForEndMeetingListener {
        /**
         * 请求成功
         */
        void onSuccess();

        /**
         * 请求失败
         */
        void onFailed(int reason, String detail);
    }

    public interface MasterTransferMasterIdListener {
        /**
         * 成功
         */
        void onSuccess();

        /**
         * 失败
         */
        void onFailed(int reason, String detail);
    }

    public interface MasterKickUserListener {
        /**
         * 成功
         */
        void onSuccess();

        /**
         * 失败
         */
        void onFailed(int reason, String detail);
    }

    public interface MasterSetUserStopSpeakListener {
        /**
         * 成功
         */
        void onSuccess();

        /**
         * 失败
         */
        void onFailed(int reason, String detail);
    }

    public interface MasterSetUserStartSpeakListener {
        /**
         * 成功
         */
        void onSuccess();

        /**
         * 失败
         */
        void onFailed(int reason, String detail);
    }

    public interface MasterChangeMeetingLockStateListener {
        /**
         * 成功
         */
        void onSuccess();

        /**
         * 失败
         */
        void onFailed(int reason, String detail);
    }

    public interface MasterChangeMeetingModeListener {
        /**
         * 成功
         */
        void onSuccess();

        /**
         * 失败
         */
        void onFailed(int reason, String detail);
    }

    public interface ExitMeetingListener {
        /**
         * 退出成功
         */
        void onSuccess();

        /**
         * 退出失败
         */
        void onFailed(int reason, String detail);
    }

    public interface GetSafeSettingListener {
        /**
         * 获取内容安全设置成功
         */
        void onSuccess(boolean isSafe, boolean isLock);

        /**
         * 获取内容安全设置失败
         */
        void onFailed(int reason, String detail);
    }

    public interface AskTobeMasterByPwdListener {
        /**
         * 请求成功
         */
        void onSuccess();

        /**
         * 请求失败
         */
        void onFailed(int reason, String detail);
    }

    public interface UserCallOutListener {
        /**
         * 成功回调
         */
        public void onSuccess();

        /**
         * 失败回调
         *
         * @param reason 错误码
         * @param detail 错误描述
         */
        public void onFailed(int reason, String detail);
    }

    /**
     * 截图子线程
     */
    private class TakePicThread extends Thread {
        public void run() {
            super.run();
            // Drains takePicMap while mTakePicFlag is set. For each queued entry a screenshot is
            // requested, and its outcome is later given to every ConferenceListener through
            // OnTakePicture.
            while (mTakePicFlag) {
                try {
                    if (takePicMap != null && takePicMap.size() > 0) {
                        Iterator it = takePicMap.entrySet().iterator();
                        while (it.hasNext()) {
                            Map.Entry keyValue = (Map.Entry) it.next();
                            final TakePicInfo takePicInfo = (TakePicInfo) keyValue.
                                    getValue();
                            if (takePicInfo != null) {
                                CustomLog.i("ConferenceSDK", "ScreenShot takePicInfo = " + takePicInfo);
                                // The media type comes from the request's mediaType together with
                                // the speaker info for its account. false is passed as the mix
                                // flag that the callbacks log.
                                int result = mConferenceService.ScreenShot(takePicInfo.accountId,
                                        MediaTypeConvert.parseMediaType(takePicInfo.mediaType,
                                                getSpeakerInfoById(takePicInfo.accountId)), false,
                                        takePicInfo.path, new ScreenShotListener() {
                                            @Override
                                            public void onScreenShotSuccess(String s, int i,
                                                                            boolean b, final String s3) {
                                                CustomLog.i("ConferenceSDK", "ScreenShot onScreenShotSuccess accountId = " + s + " meidaType = " + i
                                                        + " mix = " + b + " path = " + s3);
                                                // The sequence number and path reported to listeners
                                                // come from the queued TakePicInfo, not from the
                                                // callback arguments.
                                                final int seqNum = takePicInfo.seqNum;
                                                final String path = takePicInfo.path;
                                                // Without a mainHandler the result is dropped and no
                                                // listener hears about this screenshot.
                                                if (mainHandler == null) {
                                                    CustomLog.d("ConferenceSDK", "onScreenShotSuccess() mainHandler == null");
                                                    return;
                                                }
                                                mainHandler.post(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        // This runs on mainHandler's thread and walks the
                                                        // listener list as it is at that moment.
                                                        for (int j = 0; j < mConferenceListenerList.size(); j++) {
                                                            mConferenceListenerList.get(j).OnTakePicture(0,
                                                                    seqNum, path);
                                                        }
                                                    }
                                                });

                                            }

                                            @Override
                                            public void onScreenShotFailed(int i, String s,
                                                                           int j, boolean b, String s2) {
                                                CustomLog.i("ConferenceSDK", "ScreenShot onScreenShotFailed accountId = " + s + " meidaType = " + j
                                                        + " mix = " + b + " path = " + s2
                                                        + " code = " + i);
                                                if (mainHandler == null) {
                                                    CustomLog.d("ConferenceSDK", "onScreenShotFailed() mainHandler == null");
                                                    return;
                                                }
                                                final int seqNum = takePicInfo.seqNum;
                                                final String path = takePicInfo.path;
                                                mainHandler.post(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        for (int j = 0; j < mConferenceListenerList.size(); j++) {
                                                            // Failure reaches listeners as code -2 whatever
                                                            // native code i carries, while success is reported
                                                            // as 0.
                                                            mConferenceListenerList.get(j).OnTakePicture(-2,
                                                                    seqNum, path);
                                                        }
                                                    }
                                                });
                                            }
                                        });
                                CustomLog.i("ConferenceSDK", "ScreenShot ret = " + result);
                            }
                            // Every entry is removed once its screenshot has been requested. This
                            // includes null entries and requests whose native call returned an
                            // error, so each request is tried at most once.
                            it.remove();
                        }
                    }
                    // The 100 ms sleep sits inside the try, so an interrupt is only logged and the
                    // loop goes on. The thread ends only once mTakePicFlag is false.
                    sleep(100);
                } catch (Exception e) {
                    // An error anywhere in one pass is logged and the loop carries on. Entries not
                    // yet removed when it happened stay in the map and are tried again on the next
                    // pass.
                    CustomLog.e("ConferenceSDK", "TakePicThread thread error e=" + e);
                }
            }
            CustomLog.d("ConferenceSDK", "TakePicThread thread exit");
        }
    }
}
