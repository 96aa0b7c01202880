package galnefen.net.conference;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.SurfaceView;
import galnefen.net.conference.data.BTUserInfo;
import galnefen.net.conference.data.ComposeInfo;
import galnefen.net.conference.data.CpuMemInfo;
import galnefen.net.conference.data.NetFlowInfo;
import galnefen.net.conference.data.VideoDeviceInfo;
import galnefen.net.conference.meeting.ExtendSurfaceHolderCallBack;
import galnefen.net.conference.remotectrl.RemoteCtrlListener;
import galnefen.net.conference.uitl.Converter;
import galnefen.net.conference.uitl.MediaTypeConvert;
import galnefen.net.conference.uitl.queue.QueueExecutor;
import galnefen.net.conference.uitl.queue.QueueTask;
import cn.obvolor.butelopensdk.MeetingInfo;
import cn.obvolor.butelopensdk.constconfig.AudioRecordParam;
import cn.obvolor.butelopensdk.constconfig.PtzInfo;
import cn.obvolor.butelopensdk.constconfig.SpeakerInfo;
import cn.obvolor.butelopensdk.constconfig.StreamInfo;
import cn.obvolor.butelopensdk.vo.VideoParameter;
import cn.obvolor.log.CustomLog;
import cn.obvolor.log.LogcatFileManager;
import com.talrovan.perfdectlibrary.SystemInfoManager;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;

import jni.ConferenceEventHandler;
import jni.ConferenceService;
import jni.conferencePlugin.simulationCtrlCommon.SafeSeetingResp;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Wraps ConferenceService. It keeps local copies of the participants, speakers and meeting flags,
 * and sends engine events to the registered ConferenceListener list.
 */
public class ConferenceSDK {
    private final String VERSION_NAME = "4.0.7";
    private final int VERSION_CODE = 408;
    private boolean mInitStatus = false; //初始化状态，false-未初始化(默认), true-已初始化
    private boolean mIsIniting = false; //是否初始化中，false-否(默认), true-是
    private boolean mIsJoinMeeting = false; //是否加入过会议，false-否(默认), true-是
    private boolean mIsOpenCamera = false;   // 是否开启视频，true 开启 ,false 关闭
    private boolean mIsOpenLoudSpeaker = true;   // 是否开启扬声器，true 开启 ,false 关闭，默认开启扬声器
    private boolean loudSpeakerState = true;   // 切换为听筒模式还是扬声器模式标志位，true  扬声器模式。false  听筒模式
    private int autoCloseStreamNum = 30;
    private boolean openAutoCloseStream = false;   //是否开启多会场视频静默：true 开启 ， false 不开启
    private boolean mIsOpenMic = true;     //判断麦克风是否打开，true 开启 ,false 关闭
    private Handler mainHandler;
    private MeetingInfo mMeetingInfo; //会议信息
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
    private boolean mIsAskForSharing; //自己发起了共享时为true
    private int shareType; //共享类型
    private String mConnMeetingRoomAccountId = "";
    private int mConnectId = -1;
    private boolean screenCastingMode = false; //是否是扩展屏（无线投屏）
    private String logRootDir = "";
    private boolean firstJoinMeeting = true; //入会后多媒体第一次回调
    private boolean getGetParticipant = false; //入会时与会人员列表回调
    private boolean isCallOutOpenMic = false;//判断是否是呼叫前开启的麦克风
    private ConnectMeetingRoomListener mConnectMeetingRoomListener;
    private GetPtzInfoListener mGetPtzInfoListener;
    private GetShareDevicesListener getShareDevicesListener;
    private ComposeShareOperationListener composeShareOperationListener;
    private GetSafeSettingListener getSafeSettingListener;
    /**
     * The no-argument Handler binds to the constructing thread's Looper, so ConferenceSDK must be
     * created on a thread that has one, or construction throws.
     */
    private Handler mHandler = new Handler();
    private CpuMemInfo mCpuMemInfo;
    private NetFlowInfo mNetFlowInfo;
    private String shareAccountId; //共享用户id
    /**
     * This map is keyed by account id. Handlers that null-check it skip all their work while it is
     * null.
     */
    private Map<String, BTUserInfo> participantInfoMap;

    private static ConferenceService mConferenceService;
    private JoinMeetingListener  mJoinMeetingListener = null;
    private String mNewRateListCfg = ""; // 新码率配置文件
    private String mNewPublishCam="";
    private String mAreaCode = "";
    private final boolean mNeedPassCheck = true;
    private String mHttpDNSJsonInfo = "";
    private int mDisplayMode = 1; // 本地渲染模式
    private boolean mTakePicFlag = false;
    private TakePicThread takePicThread = null;
    private boolean mRecordLocalAudio = false;
    private String mShareEWBAccountId;//正在电子白板共享的accountId
    private AudioRecordParam mAudioRecordParam = null;
    private List<ConferenceListener> mConferenceListenerList;
    /**
     * ConcurrentHashMap rejects null keys and values, so a null id or listener cannot be
     * registered here.
     */
    private final Map<String, AssistCallListener> assistCallListenerMap = new ConcurrentHashMap<>();
    private final Map<String, InviteCallListener> inviteCallListenerMap = new ConcurrentHashMap<>();

    private boolean mAdaptState = true; //默认打开退出会议自适应媒体状态
    private List<UsbDeviceListener> mUsbDeviceListenerList;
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
    private QueueExecutor queueExecutor;
    private String configContent = "";
    private int mDataVideoStyle = 1;
    private int mMeetingShowType = 1;

    private boolean mFirstOpenCamera = true; //初始本地视频礼让之后第一次打开摄像头，后续再开视频没有

    /**
     * Only INITED is ever assigned, and it is held in a final field.
     */
    private enum InitStatus{
        NULL,INITED
    }
    private final InitStatus mInitStatusInSDK = InitStatus.INITED;

    /**
     * Result callback for lowering this account's hand. It is also used internally when this
     * account becomes master.
     */
    public interface UseAskForDownHandListener {
        void onFailed(int resultCode, String reason);

        void onSuccess();
    }

    /**
     * The callbacks follow on_usb_device_status: attach for status 1, detach 2, connect 3,
     * disconnect 4 and cancel 5.
     */
    public interface UsbDeviceListener {
        void onAttach(String devName, int type);

        void onCancel(String devName, int type);

        void onConnect(String devName, int type);

        void onDettach(String devName, int type);

        void onDisconnect(String devName, int type);
    }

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
                    if (resultCode == 59){//会议重连失败
                        resultCode = -2056;
                        str = "会议重连失败";
                    }else if(resultCode == 4){//加会失败
                        resultCode = -2060;
                        str = "加会失败";
                    }else if (resultCode == -935) { //会议已加锁
                        resultCode = -2012;
                        str = "会议已加锁";
                    } else if (resultCode == -914) { //会议已结束
                        resultCode = -2011;
                        str = "会议已结束";
                    }else if (resultCode == 58) {  //会议重连
                        resultCode = -2055;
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
                        mConferenceListenerList.get(i).onMeetingException(-2054,"您被主持人请出会议室");
                    }
                }
            });
            // The abnormal report is sent on the calling thread right away, without waiting for
            // the posted listener calls.
            reportAbnormalInfoAction(1027, 2003, -2054, "您被主持人请出会议室");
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
            if(msgId == 518){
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
                        throw new RuntimeException(e);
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

    private Context mApplicationContext;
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
}
