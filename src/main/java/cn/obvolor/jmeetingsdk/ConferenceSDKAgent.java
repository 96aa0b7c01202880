/*
 * Wraps one conference engine instance behind a process-wide singleton, through which an app
 * initialises and releases the SDK, joins, resumes and leaves meetings, places and answers assist
 * and invite calls, asks a peer for a control QR code, and measures bandwidth. Settings either go
 * straight into the engine, so those calls return -1 before init, or are kept in fields and
 * applied at init or at the next join. Engine events reach one listener object, which forwards
 * them to the meeting manager singleton or rebroadcasts them as intents. Join results come back to
 * the stored join listener through a broadcast receiver registered on a successful init. Assist
 * calls, QR requests and bandwidth probes keep their progress in shared fields and finish through
 * delayed runnables or engine callbacks, so a new request of the same kind overwrites the state of
 * an earlier one.
 */
package cn.obvolor.jmeetingsdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import galnefen.net.conference.ConferenceListener;
import galnefen.net.conference.ConferenceSDK;
import galnefen.net.conference.data.InitParam;
import galnefen.net.conference.data.MarkInfo;
import galnefen.net.conference.data.MarkType;
import galnefen.net.conference.data.RemoteCallMsgInfo;
import galnefen.net.conference.netplane.NetWorkDetectionListener;
import galnefen.net.conference.netplane.NetworkDetectionManager;
import galnefen.net.conference.uitl.MainHandler;
import galnefen.net.meetingproxy.MeetingProxy;
import galnefen.net.meetingproxy.MeetingProxyType;

import cn.obvolor.butelopensdk.vo.VideoParameter;
import cn.obvolor.entity.NodeInfoEntity;
import cn.obvolor.log.CustomLog;
import cn.obvolor.network.config.GlobalHttpConfig;
import cn.obvolor.util.CommonUtil;
import cn.obvolor.util.ReceiverUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConferenceSDKAgent {

    private final String TAG = getClass().getSimpleName();

    /**
     * Intent actions used when engine call events are rebroadcast; receivers find the
     * RemoteCallMsgInfo under the extra key remoteCallMsgInfo.
     */
    public static final String JMEETING_ONASSISTCALL_REQUEST_BROADCAST = "cn.obvolor.jmeetingsdk.onassistcall.request";
    public static final String JMEETING_ONASSISTCALL_RESPONSE_BROADCAST = "cn.obvolor.jmeetingsdk.onassistcall.response";
    public static final String JMEETING_ONSENDASSIST_BROADCAST = "cn.obvolor.jmeetingsdk.onsendassist";
    public static final String JMEETING_ONINVITECALL_REQUEST_BROADCAST = "cn.obvolor.jmeetingsdk.oninvitecall.request";
    public static final String JMEETING_ONINVITECALL_RESPONSE_BROADCAST = "cn.obvolor.jmeetingsdk.oninvitecall.response";
    public static final String JMEETING_ONCANCALCALL_BROADCAST = "cn.obvolor.jmeetingsdk.oncancelcall";
    public static final String JMEETING_SHARE_MEETING_BY_CONTACT_BROADCAST = "cn.obvolor.jmeetingsdk.sharemeeting.contact";

    public static final String INTENT_KEY_MEETING_ID = "INTENT_KEY_MEETING_ID";
    public static final String INTENT_KEY_MEETING_PWD = "INTENT_KEY_MEETING_PWD";

    /**
     * Media choices held here and passed into each join, so changing them affects only joins made
     * afterwards.
     */
    private boolean mOpenCamera = true;
    private boolean mOpenMic = true;
    private boolean mUseScreenShare = false;
    private boolean mUseUvcCamera = false;
    /**
     * Null before init, after a failed init and after releaseSDK; most methods check it and return
     * -1 while it is null.
     */
    private ConferenceSDK mConferenceSDK = null;
    private Context mContext = null;
    private static ConferenceSDKAgent mInstance = null;
    private String mAreaCode;
    private String mAccountId;
    private String mAccountName;
    private JoinMeetingListener mJoinMeetingListener;
    /**
     * Proxy values stay in fields so that init can apply them to a newly created engine;
     * setProxyInfo also applies them directly when an engine already exists.
     */
    private String mProxyDomain;
    private int mProxyPort;
    //检测组件
    private NetworkDetectionManager mDetectionManager;

    private String mProductId;
    /**
     * Kept as a string and handed to the engine unchanged, both at init and at every join.
     */
    private String isCloseHttpsCer;

    /**
     * Holds the current detection task id: first the id returned by getDetectBandwidth, then the
     * id reported by detectTasksCallback, then that value plus one for the measuring task;
     * stopDetectBandwidth stops whichever id it holds.
     */
    private int mTaskId = 0; // 任务id
    /**
     * Passed to both getDetectBandwidth and startSelectDetectBandwidth and not changed anywhere in
     * this class.
     */
    private int count = 1;//探测次数
    //系统可用转发服务器信息
    private List<NodeInfoEntity> sysRelayInfoList = new ArrayList<>();

    /**
     * Per-node results of the running measurement, appended by parseDetectResult and cleared when
     * startDetectTask launches a run; the finished callback averages them.
     */
    private List<NodeInfoEntity> upDetectResultList = new ArrayList<>();
    private List<NodeInfoEntity> downDetectResultList = new ArrayList<>();

    private NetWorkDetectionListener netWorkDetectionListener;

    /**
     * Set once a QR response or a send failure has been handled, so the six-second timeout in
     * showControlQrCode stays silent and a late send success does not store the listener again.
     */
    private boolean mGetShowQrCodeResp = false;
    private ShowQrCodeListener mShowQrCodeListener;
    /**
     * Both flags belong to the latest assistCallRequest: cancelCallRequest reads handShakeSuccess
     * to choose between cancelling the call and cancelling the room connection, and the delayed
     * fallback runs only when both are false.
     */
    private boolean cancelAssistCallState = false;
    private boolean handShakeSuccess;

    /**
     * Delay in milliseconds after which an unanswered handshake falls back to connectMeetingRoom.
     */
    private final int HAND_SHAKE_TIMEOUT = 3000;//握手请求超时时间（毫秒）

    private String mUserToken;


    /**
     * 单例
     *
     * @return
     */
    public static synchronized ConferenceSDKAgent getInstance() {
        // Created on the first call; the method is synchronized, so two first calls racing still
        // yield a single instance.
        if (mInstance == null) {
            mInstance = new ConferenceSDKAgent();
        }
        return mInstance;
    }

    /**
     * 初始化SDK
     *
     * @param context
     * @param initParam
     * @param initListener
     * @return
     */
    public int init(Context context, InitParam initParam, final InitListener initListener) {
        CustomLog.d(TAG, "init(), initParam =" + initParam);
        // Returns -99 for a missing argument; the engine is not created and initListener is never
        // called.
        if (context == null) {
            CustomLog.e(TAG, "context为空，return");
            return -99;
        }
        if (initParam == null) {
            CustomLog.e(TAG, "初始化参数为空，return");
            return -99;
        }

        // The context is stored before anything else because receiver registration, broadcasts and
        // the detection manager all use it later.
        mContext = context;
        MeetingOuterManager.getInstance().init(mContext);

        // 创建 会议 sdk
        if (mConferenceSDK == null) {
            // An engine is created only when none exists; a second init while one exists skips all
            // of this and returns -3 without calling initListener.
            mConferenceSDK = new ConferenceSDK(mContext, "");
            // 设置代理
            mConferenceSDK.setProxyInfo(1, mProxyDomain, mProxyPort);
            // Proxy and certificate settings are read from the fields, so setProxyInfo and
            // setCloseHttpsCer must be called before init to reach the engine at creation; the log
            // path is built from the package name plus /main/log.
            mConferenceSDK.setCloseHttpsCer(isCloseHttpsCer);
            mConferenceSDK.setAppLogPath(CommonUtil.getFilePath(mContext, mContext.getPackageName() + "/main/log"));
            //初始化ConferenceSDK
            int code = mConferenceSDK.init(initParam, new ConferenceSDK.InitListener() {
                @Override
                public void onSuccess() {
                    CustomLog.d(TAG, "ConferenceSDK init onSuccess()");
                    // Account id, nickname and product id are cached only here, after the engine
                    // reports success; the call-message builders below read these cached values.
                    mAccountId = mConferenceSDK.getAccountId();
                    mAccountName = initParam.getNickName();
                    mProductId = initParam.getProductId();
                    // Head camera use is switched on in the engine on every successful init.
                    mConferenceSDK.setUseHeadCamera(true);
                    //设置MeetingOuterManager
                    MeetingOuterManager.getInstance().setConferenceSDK(mConferenceSDK);
                    MeetingOuterManager.getInstance().setAccountID(mAccountId);

                    try {
                        // The receiver delivers join results to mJoinMeetingListener; if
                        // registration throws, the error is only logged and initListener.onSuccess
                        // still runs.
                        IntentFilter filter = new IntentFilter();
                        filter.addAction("cn.obvolor.jmeetingsdk.meetingroom.operation");
                        filter.addAction("cn.obvolor.jmeetingsdk.meetingroom.joinmeeting");
                        ReceiverUtil.registerReceiver(mContext, JMeetingSDKReceiver, filter);
                    } catch (Exception e) {
                        CustomLog.i(TAG, e.getMessage());
                    }
                    initListener.onSuccess();
                }

                @Override
                public void onFailed(int code, String msg) {
                    CustomLog.e(TAG, "ConferenceSDK init onFailed(), code =" + code + ", msg =" + msg);
                    // Failure releases and clears the engine, so a later init builds a fresh one
                    // instead of returning -3.
                    if (mConferenceSDK != null) {
                        mConferenceSDK.release();
                        mConferenceSDK = null;
                    }

                    initListener.onFailed(code, msg);
                }
            });

            // 添加SDK监听,负责处理来自SDK的通知
            mConferenceSDK.addConferenceListener(conferenceListener);

            // 返回初始化方法接口调用的结果
            return code;
        }

        // -3 means an engine already exists.
        return -3;
    }

    /**
     * 释放SDK
     *
     * @return
     */
    public int releaseSDK() {

        CustomLog.d(TAG, " ConferenceSDKAgent releaseSDK()");

        // Pending join and QR listeners are dropped first so that no result reaches the caller
        // after release.
        if (mJoinMeetingListener != null) {
            mJoinMeetingListener = null;
        }

        if (mShowQrCodeListener != null) {
            CustomLog.w(TAG, "ShowQrCodeListener=null");
            mShowQrCodeListener = null;
        }

        // Any exception while unregistering is only logged, so release carries on to the manager
        // and the engine.
        try {
            if (mContext != null) {
                ReceiverUtil.unregisterReceiver(mContext, JMeetingSDKReceiver);
            }
        } catch (Exception e) {
            CustomLog.i(TAG, e.getMessage());
        }

        // 释放会议管理类
        CustomLog.i(TAG, "MeetingManager::release()");
        // The manager is released before the engine that init handed to it; mContext is kept, and
        // 0 is returned whether or not anything had been initialised.
        MeetingOuterManager.getInstance().release();

        if (mConferenceSDK != null) {
            mConferenceSDK.release();
            mConferenceSDK = null;
        }


        return 0;
    }


    /**
     * 得到是否已经初始化
     *
     * @return
     */
    public boolean getInitState() {
        boolean bReturn = false;
        // Reports false whenever no engine exists; otherwise returns the engine's own state.
        if (mConferenceSDK != null) {
            bReturn = mConferenceSDK.getInitState();
        }
        return bReturn;
    }

    /**
     * 获取当前版本号
     */
    public String getVersion() {
        // Returns a constant held in this class, not a value read from the engine.
        String version = "4.0.7";
        CustomLog.d(TAG, "getVersion version=" + version);
        return version;
    }

    /**
     * 添加会议管理回调监听
     *
     * @param conferenceListener
     * @return
     */
    public int addConferenceAgentListener(ConferenceAgentListener conferenceListener) {
        CustomLog.d(TAG, "addConferenceAgentListener");
        // Listeners are held by the meeting manager, and its return value is passed back
        // unchanged.
        return MeetingOuterManager.getInstance().addConferenceAgentListener(conferenceListener);
    }

    /**
     * 删除会议管理回调监听
     *
     * @param conferenceListener
     * @return
     */
    public int removeConferenceAgentListener(ConferenceAgentListener conferenceListener) {
        CustomLog.d(TAG, "removeConferenceAgentListener");
        return MeetingOuterManager.getInstance().removeConferenceAgentListener(conferenceListener);
    }

    /**
     * 创建会议并加入
     *
     * @param accountName
     * @param meetingId
     * @param password
     * @return
     */
    public int joinMeeting(String accountName, int meetingId, String password, final JoinMeetingListener joinMeetingListener) {
        CustomLog.d(TAG, "joinMeeting");
        if (mConferenceSDK == null) {
            return -1;
        }

        //悬浮窗显示且已在会议中时不允许再次加会
        if (isShowFloatWindow() && mConferenceSDK.getCurrentMeetingId() != 0) {
            // A join is refused only when the floating window is visible and the engine still
            // reports a meeting id other than 0; the listener then gets -2 at once and is not
            // stored.
            if (joinMeetingListener != null) {
                joinMeetingListener.onFailed(-2, "正在会议中，无法同时使用该功能");
            }
            return -2;
        }
        // Screen share, certificate and UVC settings are written both to the engine and to the
        // manager's public fields right before each join, which is how the setters above take
        // effect.
        mConferenceSDK.setUseScreenShare(mUseScreenShare);
        mConferenceSDK.setCloseHttpsCer(isCloseHttpsCer);
        MeetingOuterManager.getInstance().mUseScreenShare = mUseScreenShare;
        mConferenceSDK.setUseUVCCamera(mUseUvcCamera);
        MeetingOuterManager.getInstance().mUseUvcCamera = mUseUvcCamera;
        // The listener is kept until the joinmeeting broadcast arrives, and a new join replaces
        // one still waiting; the returned value is the manager's immediate result, not the final
        // join outcome.
        mJoinMeetingListener = joinMeetingListener;
        return MeetingOuterManager.getInstance().joinMeeting(mAccountId, accountName, meetingId, mOpenCamera, mOpenMic, password);
    }

    /**
     * 测试用头戴设备加入房间
     *
     * @param accountName
     * @param meetingId
     * @param password
     * @param joinMeetingListener
     * @return
     */
    public int joinMeetingByTestHeadCamera(String accountName, int meetingId, String password, final JoinMeetingListener joinMeetingListener) {
        if (mConferenceSDK == null) {
            return -1;
        }
        //悬浮窗显示且已在会议中时不允许再次加会
        if (isShowFloatWindow() && mConferenceSDK.getCurrentMeetingId() != 0) {
            // Unlike joinMeeting, the -2 case here does not notify the listener.
            return -2;
        }
        mConferenceSDK.setUseScreenShare(mUseScreenShare);
        MeetingOuterManager.getInstance().mUseScreenShare = mUseScreenShare;
        mConferenceSDK.setUseUVCCamera(mUseUvcCamera);
        MeetingOuterManager.getInstance().mUseUvcCamera = mUseUvcCamera;
        mConferenceSDK.setCloseHttpsCer(isCloseHttpsCer);
        mJoinMeetingListener = joinMeetingListener;
        // Passes the given name without the cached account id; the outcome arrives through the
        // same broadcast path as joinMeeting.
        return MeetingOuterManager.getInstance().joinMeetingByTestHeadCamera(accountName, meetingId, password, mOpenCamera, mOpenMic);
    }

    /**
     * 重入会议
     *
     * @return
     */
    public int resumeMeeting() {

        if (mConferenceSDK == null) {
            return -1;
        }
        // -2 means the engine reports meeting id 0, so there is no meeting to resume.
        if (mConferenceSDK.getCurrentMeetingId() == 0) {
            return -2;
        }

        return MeetingOuterManager.getInstance().resumeMeeting();
    }


    /**
     * 退出会议
     *
     * @return
     */
    public int exitMeeting(final ExitMeetingListener exitMeetingListener) {
        if (mConferenceSDK == null) {
            return -1;
        }
        // quitMeeting is called and onSuccess follows right away without waiting for any engine
        // result; onFailed is never called from here.
        MeetingOuterManager.getInstance().quitMeeting();
        if (exitMeetingListener != null) {
            exitMeetingListener.onSuccess();
        }

        return 0;
    }

    /**
     * 设置打开摄像头
     *
     * @param isOpenCamera
     * @return
     */
    public int setOpenCamera(boolean isOpenCamera) {
        CustomLog.d(TAG, "setOpenCamera isOpenCamera=" + isOpenCamera);
        // Only stored; joinMeeting reads it when building the next join.
        mOpenCamera = isOpenCamera;
        return 0;
    }

    public int setOpenMic(boolean isOpenMic) {
        CustomLog.d(TAG, "setOpenMic isOpenMic=" + isOpenMic);
        mOpenMic = isOpenMic;
        return 0;
    }

    public int setUseUVCCamera(boolean useUVCCamera) {
        CustomLog.d(TAG, "setUseUVCCamera useUVCCamera=" + useUVCCamera);
        // Applied to the engine and the manager at the next join, not immediately.
        mUseUvcCamera = useUVCCamera;
        return 0;
    }

    public int setUseScreenShare(boolean isUseScreenShare) {
        CustomLog.d(TAG, "setUseScreenShare useScreenShare=" + isUseScreenShare);
        // Applied to the engine and the manager at the next join, not immediately.
        mUseScreenShare = isUseScreenShare;
        return 0;
    }

    /**
     * 设置所属区域编号
     *
     * @param areaCode
     * @return
     */
    public int setAreaCode(String areaCode) {
        CustomLog.d(TAG, "setAreaCode areaCode=" + areaCode);
        // Unlike the media setters this needs an engine: before init it returns -1 and the area
        // code is not stored either.
        if (mConferenceSDK == null) {
            return -1;
        }
        mConferenceSDK.setAreaCode(areaCode);
        this.mAreaCode = areaCode;
        return 0;
    }

    /**
     * 开启画面旋转
     *
     * @param toOpen
     * @return
     */
    public int setEnableOrientationSwitch(boolean toOpen) {
        CustomLog.d(TAG, "setEnableOrientationSwitch enable=" + toOpen);
        // Writes a static field of the manager, so it works even before init.
        MeetingOuterManager.enableOrientationSwitch = toOpen;
        return 0;
    }

    /**
     * 设置代理
     *
     * @param proxyType
     * @param meetingProxy
     * @return
     */
    public int addMeetingProxy(MeetingProxyType proxyType, MeetingProxy meetingProxy) {
        CustomLog.d(TAG, "addMeetingProxy proxyType=" + proxyType);
        if (mConferenceSDK == null) {
            return -1;
        }
        // Needs an engine; before init the proxy is not kept anywhere and -1 is returned.
        mConferenceSDK.addMeetingProxy(proxyType, meetingProxy);
        return 0;
    }


    /**
     * 设置微信AppId
     *
     * @param appId
     */
    public void setWXAppId(String appId) {
        CustomLog.i(TAG, "setWXAppId: appId= " + appId);
        MeetingOuterManager.getInstance().setWXAppId(appId);
    }

    /**
     * 获取会议ID
     *
     * @return
     */
    public int getCurrentMeetingId() {
        CustomLog.d(TAG, "getCurrentMeetingId");
        if (mConferenceSDK == null) {
            return -1;
        }
        // -1 before init; a value of 0 from the engine is what the join and resume checks treat as
        // not being in a meeting.
        return mConferenceSDK.getCurrentMeetingId();
    }

    public int setCameraParameter(VideoParameter parameter, boolean isVertical) {
        if (mConferenceSDK == null) {
            return -1;
        }
        // Returns -1 before init even though the parameters go to the manager rather than the
        // engine.
        MeetingOuterManager.getInstance().setCameraParameter(parameter, isVertical);
        return 0;
    }

    public void isMonitor(boolean isMonitor, String reportUrl) {
        // Both values go straight to the manager; no engine is needed.
        MeetingOuterManager.getInstance().setOpenMonitorReport(isMonitor);
        MeetingOuterManager.getInstance().setReportUrl(reportUrl);
    }

    /**
     * 会议内是否显示toast提醒
     *
     * @param meetingToastEnable true 显示,false不显示
     */
    public void setMeetingToastEnable(boolean meetingToastEnable) {
        CustomLog.d(TAG, "setMeetingToastEnable isOpenToast=" + meetingToastEnable);
        MeetingOuterManager.getInstance().setMeetingToastEnable(meetingToastEnable);
    }

    /**
     * 设置入会时是否自动发言
     *
     * @param autoSpeak
     */
    public void setAutoSpeak(boolean autoSpeak) {
        MeetingOuterManager.getInstance().setAutoSpeak(autoSpeak);
    }

    /**
     * 设置辅流入会标识
     *
     * @param assistJoin
     */
    public void setAssistJoin(String assistJoin) {
        MeetingOuterManager.getInstance().setAssistJoin(assistJoin);
    }

    /**
     * [HardCode] 启用：HardCode，关闭：SoftCode
     *
     * @param isHardCodeEnable
     */
    public void setHardCodeEnable(boolean isHardCodeEnable) {
        CustomLog.i(TAG, "setHardCodeEnable(), isHardCodeEnable =" + isHardCodeEnable);
        MeetingOuterManager.getInstance().setHardCodeEnable(isHardCodeEnable);
    }

    /**
     * 连接会议
     *
     * @param deviceId
     * @param connectMeetingRoomCallBack
     * @return
     */
    public int connectMeeting(String deviceId, final ConnectMeetingRoomCallBack connectMeetingRoomCallBack) {
        if (mConferenceSDK != null) {
            // Returns the engine's code and forwards its callbacks unchanged, so
            // connectMeetingRoomCallBack must be non-null; -1 means no engine, and then no
            // callback ever fires.
            return mConferenceSDK.connectMeetingRoom(deviceId, new ConferenceSDK.ConnectMeetingRoomListener() {
                @Override
                public void onSuccess(String deviceId, int meetingId) {
                    connectMeetingRoomCallBack.onSuccess(deviceId, meetingId);
                }

                @Override
                public void onFailed(int errcode) {
                    connectMeetingRoomCallBack.onFailed(errcode);
                }
            });
        }
        return -1;
    }

    /**
     * 取消连接会议
     *
     * @return
     */
    public int cancelConnectMeeting() {
        if (mConferenceSDK != null) {
            // Returns 0 once the engine is asked to cancel; the cancellation result is not
            // reported.
            mConferenceSDK.cancelConnectMeetingRoom();
            return 0;
        }
        return -1;
    }

    /**
     * 协助/质控呼叫请求
     *
     * @param deviceId
     * @param assistCallRequestCallBack
     * @return
     */
    public int assistCallRequest(final String deviceId, final AssistCallRequestCallBack assistCallRequestCallBack) {
        CustomLog.i(TAG, "assistCallRequest(), deviceId =" + deviceId);
        final RemoteCallMsgInfo assistCallMsgInfo;
        if (mConferenceSDK == null) {
            return -1;
        } else {
            // Both flags are reset for this call; because they are fields, an earlier call still
            // waiting on its handshake or timeout now reads this call's values.
            handShakeSuccess = false;    //重置握手状态
            cancelAssistCallState = false; //重置取消协助呼叫状态

            // Sender fields come from the values cached at init or by modifyNickName.
            assistCallMsgInfo = new RemoteCallMsgInfo();
            assistCallMsgInfo.receiverAccountId = deviceId;
            assistCallMsgInfo.senderAccountId = mAccountId;
            assistCallMsgInfo.senderAccountName = mAccountName;
            //发送握手请求
            mConferenceSDK.handShakeRequest(assistCallMsgInfo, new ConferenceSDK.HandShakeListener() {
                @Override
                public void onSuccess() {
                    //收到握手请求成功回应
                    CustomLog.d(TAG, "握手请求成功回应");
                    // Setting the flag before the cancel check makes a later cancelCallRequest
                    // send a cancel message instead of cancelling a room connection, and stops the
                    // timeout fallback.
                    handShakeSuccess = true;
                    // A cancel that arrived during the handshake stops here, so no call request
                    // goes out and the callback is never invoked.
                    if (cancelAssistCallState) {
                        return;
                    }
                    mConferenceSDK.assistCallRequest(assistCallMsgInfo, new ConferenceSDK.AssistCallListener() {
                        @Override
                        public void onSuccess(int meetingId) {
                            //收到协助呼叫成功回应
                            CustomLog.d(TAG, "收到质控/协助呼叫成功回应， meetingId =" + meetingId);
                            assistCallRequestCallBack.onSuccess(String.valueOf(meetingId));
                        }

                        @Override
                        public void onFailed(int code, String resultStr) {
                            //收到协助呼叫失败回应
                            CustomLog.e(TAG, "收到质控/协助呼叫失败回应：code =" + code + ", msg =" + resultStr);
                            assistCallRequestCallBack.onFailed(code, resultStr);
                        }
                    });
                }

                @Override
                public void onFailed(int errorCode, String errorMsg) {
                    //握手请求失败
                    CustomLog.e(TAG, "握手请求失败回应：code =" + errorCode + ", msg =" + errorMsg);
                    // Failure only clears the flag; the caller is not told here, and the delayed
                    // runnable below turns the call into a room connection once the timeout
                    // passes.
                    handShakeSuccess = false;
                }
            });

            // Runs 3000 ms after the handshake is sent. Example: handshake answered after 1 s sets
            // the flag, so nothing happens; no answer by 3 s and no cancel, so connectMeetingRoom
            // is tried and its outcome goes to the same callback, a failure with a fixed
            // tracking-failed message.
            MainHandler.getInstance().postDelayed(new Runnable() {
                @Override
                public void run() {
                    //握手未成功协助呼叫,转成追踪
                    if (!handShakeSuccess && !cancelAssistCallState && mConferenceSDK != null) {//未成功握手未取消协助呼叫
                        //超时后将此次协助呼叫转为追踪
                        mConferenceSDK.connectMeetingRoom(deviceId, new ConferenceSDK.ConnectMeetingRoomListener() {
                            @Override
                            public void onSuccess(String deviceId, int meetingId) {
                                CustomLog.d(TAG, "追踪成功回应， meetingId =" + deviceId);
                                // The engine answers a connect with the meeting id as the first
                                // argument, so deviceId here holds the meeting id the room is in.
                                assistCallRequestCallBack.onSuccess(deviceId);
                            }

                            @Override
                            public void onFailed(int errorCode) {
                                CustomLog.e(TAG, "追踪失败回应：code =" + errorCode);
                                assistCallRequestCallBack.onFailed(errorCode, "追踪失败");
                            }
                        });
                    }
                }
            }, HAND_SHAKE_TIMEOUT);
            // 0 only means the handshake was sent; the outcome arrives later through
            // assistCallRequestCallBack, or not at all if the call is cancelled first.
            return 0;
        }

    }

    /**
     * 协助/质控呼叫回应
     *
     * @param deviceId
     * @param code
     * @param resultStr
     * @return
     */
    public int assistCallResponse(String deviceId, int code, String resultStr, int meetingId, long timeStamp) {
        CustomLog.i(TAG, "assistCallResponse(), deviceId =" + deviceId + ", responseCode =" + code + ", meetingId =" + meetingId + ", timeStamp = " + timeStamp);
        if (mConferenceSDK == null) {
            return -1;
        }
        // The reply carries the caller's code, text, meeting id and timestamp plus the cached
        // sender data; nothing comes back, so the return value only shows whether an engine
        // existed.
        RemoteCallMsgInfo assistCallResponseMsgInfo = new RemoteCallMsgInfo();
        assistCallResponseMsgInfo.receiverAccountId = deviceId;
        assistCallResponseMsgInfo.senderAccountId = mAccountId;
        assistCallResponseMsgInfo.senderAccountName = mAccountName;
        assistCallResponseMsgInfo.responseCode = code;
        assistCallResponseMsgInfo.responseMsg = resultStr;
        assistCallResponseMsgInfo.meetingId = meetingId;
        assistCallResponseMsgInfo.timeStamp = timeStamp;
        mConferenceSDK.assistCallResponse(assistCallResponseMsgInfo);
        return 0;
    }

    /**
     * 邀请呼叫请求
     *
     * @param deviceId
     * @param meetingId
     * @param meetingTopic
     * @param password
     * @param inviteCallRequestCallBack
     * @return
     */
    public int inviteCallRequest(String deviceId, int meetingId, String meetingTopic, String password, final InviteCallRequestCallBack inviteCallRequestCallBack) {
        // The password is logged only as *** or as empty, never in clear text.
        CustomLog.i(TAG, "inviteCallRequest(), deviceId =" + deviceId + ", meetingId =" + meetingId + ", meetingTopic =" + meetingTopic + ", meetingPwd =" + (TextUtils.isEmpty(password) ? "" : "***"));
        if (mConferenceSDK == null) {
            return -1;
        }
        RemoteCallMsgInfo inviteCallRequestMsgInfo = new RemoteCallMsgInfo();
        inviteCallRequestMsgInfo.receiverAccountId = deviceId;
        inviteCallRequestMsgInfo.senderAccountId = mAccountId;
        inviteCallRequestMsgInfo.senderAccountName = mAccountName;
        inviteCallRequestMsgInfo.meetingId = meetingId;
        // An empty or null topic is replaced by a fixed default title before sending.
        inviteCallRequestMsgInfo.meetingTopic = TextUtils.isEmpty(meetingTopic) ? "红云会议" : meetingTopic;
        inviteCallRequestMsgInfo.meetingPwd = password;
        mConferenceSDK.inviteCallRequest(inviteCallRequestMsgInfo, new ConferenceSDK.InviteCallListener() {
            @Override
            public void onSuccess() {
                //收到邀请呼叫成功回应
                CustomLog.d(TAG, "收到邀请呼叫成功回应");
                inviteCallRequestCallBack.onSuccess();
            }

            @Override
            public void onFailed(int code, String resultStr) {
                //收到邀请呼叫失败回应
                CustomLog.e(TAG, "收到邀请呼叫失败回应, code =" + code + ", msg =" + resultStr);
                inviteCallRequestCallBack.onFailed(code, resultStr);
            }
        });
        return 0;
    }

    /**
     * 邀请呼叫回应
     *
     * @param deviceId
     * @param code
     * @param resultStr
     * @return
     */
    public int inviteCallResponse(String deviceId, int code, String resultStr, long timeStamp) {
        CustomLog.i(TAG, "inviteCallResponse(), deviceId =" + deviceId + ", responseCode =" + code + ", responseMsg =" + resultStr + ", timeStamp" + timeStamp);
        if (mConferenceSDK == null) {
            return -1;
        }
        // Same shape as assistCallResponse but without a meeting id; the return value only shows
        // whether an engine existed.
        RemoteCallMsgInfo inviteCallResponseMsgInfo = new RemoteCallMsgInfo();
        inviteCallResponseMsgInfo.receiverAccountId = deviceId;
        inviteCallResponseMsgInfo.senderAccountId = mAccountId;
        inviteCallResponseMsgInfo.senderAccountName = mAccountName;
        inviteCallResponseMsgInfo.responseCode = code;
        inviteCallResponseMsgInfo.responseMsg = resultStr;
        inviteCallResponseMsgInfo.timeStamp = timeStamp;
        mConferenceSDK.inviteCallResponse(inviteCallResponseMsgInfo);
        return 0;
    }

    /**
     * 取消追踪/遥控
     *
     * @param receiverAccId
     */
    public int cancelCallRequest(String receiverAccId) {
        CustomLog.i(TAG, "cancelCallRequest(), deviceId =" + receiverAccId);
        if (mConferenceSDK == null) {
            return -1;
        }
        // The cancel flag is set first so that a handshake success or the timeout runnable
        // arriving later skips its next step.
        cancelAssistCallState = true;
        // After a completed handshake the peer gets a cancel message; otherwise only the pending
        // or fallback room connection is cancelled, and receiverAccId is used only in the first
        // case.
        if (handShakeSuccess) {
            RemoteCallMsgInfo remoteCallMsgInfo = new RemoteCallMsgInfo();
            remoteCallMsgInfo.receiverAccountId = receiverAccId;
            remoteCallMsgInfo.senderAccountId = mAccountId;
            remoteCallMsgInfo.senderAccountName = mAccountName;
            mConferenceSDK.cancelCallRequest(remoteCallMsgInfo);
        } else {
            mConferenceSDK.cancelConnectMeetingRoom();
        }
        return 0;
    }

    /**
     * 设置是否开启镜像
     *
     * @param isMirror
     */
    public void setIsOpenMirror(boolean isMirror) {
        CustomLog.d(TAG, "setIsOpenMirror isOpenMirror=" + isMirror);
        MeetingOuterManager.getInstance().setIsOpenMirror(isMirror);
    }

    /**
     * 设置标注信息
     *
     * @param type
     * @param info
     * @return
     */
    public int setMarkInfo(MarkType type, MarkInfo info) {
        if (mConferenceSDK != null) {
            // Returns the engine's result, or -1 when no engine exists.
            return mConferenceSDK.setMarkInfo(type, info);
        }
        return -1;
    }

    /**
     * 让对方向服务器请控制码
     *
     * @param receiveraccountId
     * @param listener
     * @return
     */
    public int showControlQrCode(final String receiveraccountId, final ShowQrCodeListener listener) {
        CustomLog.i(TAG, "showControlQrCode deviceId = " + receiveraccountId);
        // Reset so that the new timer and the response handler treat this as an unanswered
        // request.
        mGetShowQrCodeResp = false;
        // With a null listener the stored field keeps whatever it held, and the timer and
        // send-failure paths have nobody to call.
        if (listener == null) {
            CustomLog.w(TAG, "showControlQrCode showQrCodeListener == null");
        } else {
            mShowQrCodeListener = listener;
        }
        /**
         * 启动延时，超过6秒未收到回应消息，提示超时
         */
        MainHandler.getInstance().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The runnable captures the listener argument rather than the field, and reports
                // -2 after 6000 ms unless a response or a send failure has set mGetShowQrCodeResp.
                CustomLog.d(TAG, "postDelayed mGetShowQrCodeResp=" + mGetShowQrCodeResp);
                if (!mGetShowQrCodeResp && listener != null) {
                    CustomLog.w(TAG, "超时未获取到回应消息");
                    listener.onFailed(-2);
                }
            }
        }, 6000);
        if (mConferenceSDK != null) {
            // The request is a JSON object with cmdID and a nested msgData holding operateType,
            // sent as custom message type 1001 to the given account.
            JSONObject msgDataJsonObject = new JSONObject();
            JSONObject sentJsonObject = new JSONObject();
            try {
                msgDataJsonObject.put("operateType", "ShowControlQRCodeRequest");
                sentJsonObject.put("cmdID", "60001");
                sentJsonObject.put("msgData", msgDataJsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Returns the engine's sendCustomMsg result; -1 comes only when no engine exists, and
            // the timer posted above still runs then and reports -2 to a non-null listener.
            return mConferenceSDK.sendCustomMsg(1001, sentJsonObject.toString(), receiveraccountId, new ConferenceSDK.SendCustomMsgListener() {
                @Override
                public void onSuccess(int msgId) {
                    CustomLog.d(TAG, "showControlQrCode 消息发送成功");
                    // Send success stores the listener again unless an answer has already arrived,
                    // since disposeM5zResponse clears the field after handling one.
                    if (!mGetShowQrCodeResp) {
                        mShowQrCodeListener = listener;
                    }
                }

                @Override
                public void onFailed(int failedCode, int msgId) {
                    // A send failure counts as the answer: the timer stays silent and the listener
                    // gets the engine's failure code.
                    mGetShowQrCodeResp = true;
                    if (listener != null) {
                        listener.onFailed(failedCode);
                    }
                }
            });
        }
        return -1;
    }

    /**
     * 用于手动上传日志
     *
     * @return
     */
    public int manualUploadLog(String startTime, String endTime, String uriStr) {
        CustomLog.i(TAG, "manualUploadLog(), userId =" + startTime + ", logSerVerUrl =" + uriStr);
        // -1 without an engine; the upload outcome is not reported through this call.
        if (mConferenceSDK == null) {
            return -1;
        }
        mConferenceSDK.manualUploadLog(startTime, endTime, uriStr);
        return 0;
    }

    public int manualUploadLog() {
        CustomLog.i(TAG, "manualUploadLog()");
        // -1 without an engine; the upload outcome is not reported through this call.
        if (mConferenceSDK == null) {
            return -1;
        }
        mConferenceSDK.manualUploadLog();
        return 0;
    }

    /**
     * 设置代理信息
     *
     * @param ip
     * @param port
     * @return
     */
    public int setProxyInfo(String ip, int port) {
        CustomLog.i(TAG, "setProxyInfo(), domain =" + ip + ", port =" + port);
        // Values are stored before the engine check, so a call made before init returns -1 yet
        // still takes effect when init creates the engine.
        mProxyDomain = ip;
        mProxyPort = port;
        if (mConferenceSDK == null) {
            return -1;
        }
        mConferenceSDK.setProxyInfo(1, ip, port);
        return 0;
    }

    /**
     * 处理获取控制码的回应消息
     *
     * @param ResponseData
     */
    private void disposeM5zResponse(String ResponseData) {
        CustomLog.i(TAG, " disposeM5zResponse ResponseData = " + ResponseData);
        String msgDataString;
        JSONObject msgDataJsonObject;
        String operateType;

        try {
            // Anything after the last closing brace is dropped before parsing, so trailing
            // characters after the JSON are ignored; with no brace at all the substring is empty
            // and parsing throws, which is caught below.
            String handleStr = ResponseData.substring(0, ResponseData.lastIndexOf('}') + 1);
            CustomLog.i(TAG, " disposeM5zResponse ResponseData = " + handleStr);
            msgDataJsonObject = new JSONObject(handleStr);
            // msgData is read as a string and parsed again as a second JSON object, from which
            // operateType is taken.
            msgDataString = msgDataJsonObject.getString("msgData");
            CustomLog.i(TAG, " disposeM5zResponse msgDataString = " + msgDataString);
            msgDataJsonObject = new JSONObject(msgDataString);
            operateType = msgDataJsonObject.optString("operateType");
            // Messages with any other operateType pass through untouched, since every custom
            // message from the engine comes here before reaching the manager.
            if (operateType.equals("ShowControlQRCodeResponse")) {
                // A result of 0, which is also what optInt gives when the key is missing, counts
                // as success; any other value reports -1. Either way mGetShowQrCodeResp is set
                // only when a listener exists.
                if (msgDataJsonObject.optInt("result") == 0) {
                    if (mShowQrCodeListener != null) {
                        CustomLog.d(TAG, "disposeM5zResponse ShowQrCodeListener Success");
                        mGetShowQrCodeResp = true;
                        mShowQrCodeListener.onSuccess();
                    } else {
                        CustomLog.e(TAG, "disposeM5zResponse mShowQrCodeListener==null 1");
                    }
                } else {
                    if (mShowQrCodeListener != null) {
                        mGetShowQrCodeResp = true;
                        CustomLog.d(TAG, "disposeM5zResponse ShowQrCodeListener Failed");
                        mShowQrCodeListener.onFailed(-1);
                    } else {
                        CustomLog.e(TAG, "disposeM5zResponse mShowQrCodeListener==null 2");
                    }
                }
                // The listener is cleared after any matching response, so a second response finds
                // none and is only logged.
                mShowQrCodeListener = null;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * ConferenceListener实现
     */
    private ConferenceListener conferenceListener = new ConferenceListener() {

        @Override
        public void onKickedOut() {
            // Each override calls the base implementation first, then forwards the event to the
            // meeting manager or rebroadcasts it.
            super.onKickedOut();
            MeetingOuterManager.getInstance().onKickedOut();
        }

        @Override
        public void onOffLine() {
            super.onOffLine();
            CustomLog.d(TAG, "onOffline()");
            MeetingOuterManager.getInstance().onOffLine();
            // After the manager is told, a ForceOffline intent limited to this app's package is
            // broadcast; mContext must have been set by init.
            Intent intent = new Intent();
            intent.setPackage(mContext.getPackageName());
            intent.setAction("cn.obvolor.incoming.ForceOffline");
            ReceiverUtil.sendBroadcast(mContext, intent);
        }

        @Override
        public void onReceiveCustomMsg(String senderId, String customMsg) {
            super.onReceiveCustomMsg(senderId, customMsg);
            //处理获取控制码回应
            disposeM5zResponse(customMsg);
            MeetingOuterManager.getInstance().onReceiveCustomMsg(senderId, customMsg);
        }

        @Override
        public void onMeetingException(int closeMeetingType, String reason) {
            super.onMeetingException(closeMeetingType, reason);
            MeetingOuterManager.getInstance().onMeetingException(closeMeetingType, reason);
        }

        @Override
        public void onMeetingFinish() {
            super.onMeetingFinish();
            MeetingOuterManager.getInstance().onMeetingFinish();
        }

        @Override
        public void onGetHttpDNSData(String data, int errCode, String errMsg) {
            super.onGetHttpDNSData(data, errCode, errMsg);
            // The HTTP DNS result is only logged.
            CustomLog.d(TAG, "onGetHttpDNSData(), data =" + data + ", code =" + errCode + ", msg =" + errMsg);

        }

        @Override
        public void onAccountDisabled() {
            super.onAccountDisabled();
            //当前账号被禁用回调处理
            CustomLog.d(TAG, "onAccountDisabled()");
            // An account-disabled intent limited to this app's package is broadcast so the app can
            // react.
            Intent intent = new Intent();
            intent.setPackage(mContext.getPackageName());
            intent.setAction("cn.obvolor.jmeetingsdk.account.disabled");
            ReceiverUtil.sendBroadcast(mContext, intent);
        }

        @Override
        public void onReceiveAssistCallMsg(RemoteCallMsgInfo remoteCallMsgInfo) {
            super.onReceiveAssistCallMsg(remoteCallMsgInfo);
            CustomLog.d(TAG, "onReceiveAssistCallMsg, remoteCallMsgInfo =" + remoteCallMsgInfo.toString());
            Intent intent;
            // The engine's message object is passed through unchanged as the remoteCallMsgInfo
            // extra.
            intent = new Intent(JMEETING_ONASSISTCALL_REQUEST_BROADCAST);
            intent.putExtra("remoteCallMsgInfo", remoteCallMsgInfo);
            ReceiverUtil.sendBroadcast(mContext, intent);
        }

        @Override
        public void onReceiveMeetingInvite(int meetingId, String senderAccountId, String senderAccountName) {
            super.onReceiveMeetingInvite(meetingId, senderAccountId, senderAccountName);
            CustomLog.d(TAG, "onReceiveMeetingInvite, meetingId =" + meetingId + ", accountId = " + senderAccountId + ", accountName = " + senderAccountName);
            Intent intent;
            // A plain meeting invite is turned into the same message shape and sent under the
            // invite request action, so receivers handle it like an invite call; the timestamp is
            // the local receive time, callType is 2, and the receiver fields come from the cached
            // account data.
            RemoteCallMsgInfo remoteCallMsgInfo = new RemoteCallMsgInfo();
            remoteCallMsgInfo.meetingId = meetingId;
            remoteCallMsgInfo.senderAccountId = senderAccountId;
            remoteCallMsgInfo.senderAccountName = senderAccountName;
            remoteCallMsgInfo.receiverAccountId = mAccountId;
            remoteCallMsgInfo.receiverAccountName = mAccountName;
            remoteCallMsgInfo.timeStamp = System.currentTimeMillis();
            remoteCallMsgInfo.callType = 2;

            intent = new Intent(JMEETING_ONINVITECALL_REQUEST_BROADCAST);
            intent.putExtra("remoteCallMsgInfo", remoteCallMsgInfo);
            ReceiverUtil.sendBroadcast(mContext, intent);
        }

        @Override
        public void onReceiveInviteCallMsg(RemoteCallMsgInfo remoteCallMsgInfo) {
            super.onReceiveInviteCallMsg(remoteCallMsgInfo);
            CustomLog.d(TAG, "onReceiveInviteCallMsg, remoteCallMsgInfo =" + remoteCallMsgInfo.toString());
            Intent intent;
            intent = new Intent(JMEETING_ONINVITECALL_REQUEST_BROADCAST);
            intent.putExtra("remoteCallMsgInfo", remoteCallMsgInfo);
            ReceiverUtil.sendBroadcast(mContext, intent);
        }

        @Override
        public void onReceiveCancelCallMsg(RemoteCallMsgInfo remoteCallMsgInfo) {
            super.onReceiveCancelCallMsg(remoteCallMsgInfo);
            CustomLog.d(TAG, "onReceiveCancelCallMsg, remoteCallMsgInfo =" + remoteCallMsgInfo.toString());
            Intent intent;
            // Cancel messages are rebroadcast with the engine's object unchanged.
            intent = new Intent(JMEETING_ONCANCALCALL_BROADCAST);
            intent.putExtra("remoteCallMsgInfo", remoteCallMsgInfo);
            ReceiverUtil.sendBroadcast(mContext, intent);
        }

        @Override
        public void onSendAssistCallRequestMsg(String deviceId, String deviceName, long timestamp) {
            super.onSendAssistCallRequestMsg(deviceId, deviceName, timestamp);
            CustomLog.d(TAG, "onSendAssistCallRequestMsg, receiverId =" + deviceId);
            Intent intent;
            // Sent when the engine reports an outgoing assist request; the extras hold the
            // receiver id, name and timestamp instead of a RemoteCallMsgInfo.
            intent = new Intent(JMEETING_ONSENDASSIST_BROADCAST);
            intent.putExtra("receiverId", deviceId);
            intent.putExtra("receiverName", deviceName);
            intent.putExtra("timestamp", timestamp);
            ReceiverUtil.sendBroadcast(mContext, intent);
        }

    };

    /**
     * 获取ConferenceSDK实例
     *
     * @return
     */
    public ConferenceSDK getConferenceSDK() {
        // May be null before init, after a failed init or after release.
        return mConferenceSDK;
    }

    /**
     * 获取账号ID
     *
     * @return
     */
    public String getAccountId() {
        if (mConferenceSDK != null) {
            // Reads the engine rather than the cached mAccountId; an empty string is returned when
            // no engine exists.
            return mConferenceSDK.getAccountId();
        }
        return "";
    }

    /**
     * 异常信息上报
     *
     * @param actionType 上报类型
     * @param type       会议操作类型
     * @param code       结果
     * @param msg        提示语
     */
    public void reportAbnormalInfoAction(int actionType, int type, int code, String msg) {
        CustomLog.i(TAG, "reportAbnormalInfoAction, actionType =" + actionType + ", eventType =" + type + ", code =" + code + ", message =" + msg);
        if (mConferenceSDK != null) {
            // Dropped without an engine; only the log line is written then.
            mConferenceSDK.reportAbnormalInfoAction(actionType, type, code, msg);
        }
    }

    /**
     * 是否使用头戴式相机
     *
     * @param isHeadCamera
     * @return
     */
    public int setUseHeadCamera(boolean isHeadCamera) {
        CustomLog.i(TAG, "setUseHeadCamera " + isHeadCamera);
        // Only the manager's setting changes here; init already switched head camera use on in the
        // engine.
        MeetingOuterManager.getInstance().setUseHeadCamera(isHeadCamera);
        return 0;
    }

    /**
     * 开始获取头戴式相机列表
     *
     * @return
     */
    public java.util.List<String> startGetHeadCameraList(){
        if (mConferenceSDK != null) {
            // Returns null, not an empty list, when no engine exists.
            return mConferenceSDK.startGetHeadCameraList();
        }
        return null;
    }

    /**
     * 停止获取头戴式相机
     *
     */
    public void stopGetHeadCameraList(){
        if (mConferenceSDK != null) {
            mConferenceSDK.stopGetHeadCameraList();
        }
    }

    /**
     * 是否显示悬浮窗
     *
     * @return
     */
    public boolean isShowFloatWindow() {
        // Delegates to the manager; joinMeeting uses this to block a second join.
        return MeetingOuterManager.getInstance().isShowFloatWindow();
    }

    public void closeFloatWindow(boolean isClose) {
        CustomLog.i(TAG, "closeFloatWindow()");
        MeetingOuterManager.getInstance().closeFloatWindow(isClose);
    }

    public String getProxyDomain() {
        CustomLog.i(TAG, "getProxyDomain() mProxyDomain=" + mProxyDomain);
        return mProxyDomain;
    }

    public int getProxyPort() {
        CustomLog.i(TAG, "getProxyPort() mProxyPort=" + mProxyPort);
        return mProxyPort;
    }

    /**
     * 设置是否自动打开悬浮会议
     *
     * @param isAutoOpenFloat
     */
    public void setAutoOpenFloatMeeting(boolean isAutoOpenFloat) {
        CustomLog.i(TAG, "setAutoOpenFloatMeeting() isAutoOpenFloat=" + isAutoOpenFloat);
        MeetingOuterManager.getInstance().setAutoOpenFloatMeeting(isAutoOpenFloat);
    }

    /**
     * 设置网络自适应状态
     *
     * @param isAutoAdapter true 即开启网络自适应
     */
    public void setNetAdapterState(boolean isAutoAdapter) {
        CustomLog.i(TAG, "setNetAdapterState() isAutoAdapter=" + isAutoAdapter);
        MeetingOuterManager.getInstance().setNetAdapterState(isAutoAdapter);
    }

    /**
     * 修改昵称
     *
     * @param name
     */
    public int modifyNickName(String name) {
        CustomLog.i(TAG, "modifyNickName() mAccountName=" + name);
        // The cached name changes even when no engine exists, so later call messages carry the new
        // name.
        mAccountName = name;
        if (mConferenceSDK == null) {
            return -1;
        }
        mConferenceSDK.modifyNickName(name);
        return 0;
    }

    /**
     * 隐藏无视频显示视角
     *
     * @param noCam
     */
    public void setHiddenAttendWithNoCam(boolean noCam) {
        CustomLog.i(TAG, "setNonViewShow() isHiddenAttendWithNoCam=" + noCam);
        MeetingOuterManager.getInstance().setHiddenAttendWithNoCam(noCam);
    }

    /**
     * 设置是否显示画中画视图
     *
     * @param show
     */
    public void setShowPicInPicView(boolean show) {
        CustomLog.i(TAG, "setShowPicInPicView=" + show);
        MeetingOuterManager.getInstance().setShowPicInPicView(show);
    }

    /**
     * 设置是否支持插件
     *
     * @param isSupportPlugin 是否支持插件
     */
    public void setSupportPlugin(boolean isSupportPlugin) {
        CustomLog.i(TAG, "setSupportPlugin=" + isSupportPlugin);
        MeetingOuterManager.getInstance().setSupportPlugin(isSupportPlugin);
    }

    /**
     * 设置是否支持插件提示框
     *
     * @param isSupportPluginDialog 是否支持插件提示框
     */
    public void setSupportPluginDialog(boolean isSupportPluginDialog) {
        CustomLog.i(TAG, "setSupportPluginDialog=" + isSupportPluginDialog);
        MeetingOuterManager.getInstance().setSupportPluginDialog(isSupportPluginDialog);
    }

    /**
     * 支持共享屏幕
     *
     * @param isSupportScreenShare
     */
    public void setSupportScreenShare(boolean isSupportScreenShare) {
        CustomLog.i(TAG, "setSupportScreenShare=" + isSupportScreenShare);
        MeetingOuterManager.getInstance().setSupportScreenShare(isSupportScreenShare);
    }

    /**
     * 设置互动插件页面
     *
     * @param interactPluginsPage
     */
    public void setInteractPluginsPage(String interactPluginsPage) {
        MeetingOuterManager.getInstance().setInteractPluginsPage(interactPluginsPage);
    }

    /**
     * 设置是否关闭https证书校验
     *
     * @param isCloseHttpsCer
     */
    public void setCloseHttpsCer(String isCloseHttpsCer) {
        // Only stored; it reaches the engine at the next init or join.
        this.isCloseHttpsCer = isCloseHttpsCer;
    }

    /**
     * 设置用户位置
     *
     * @param userLocation
     */
    public void setUserLocation(String userLocation) {
        if (mConferenceSDK != null) {
            // Ignored without an engine.
            mConferenceSDK.setUserLocation(userLocation);
        }
    }

    /**
     * 获取中码率
     *
     * @param listener
     */
    public void getMidBitrateFromConfig(final GetMidBitrateListener listener) {
        if (mConferenceSDK != null) {
            // Without an engine nothing happens and no callback fires; otherwise the listener must
            // be non-null.
            mConferenceSDK.getMidBitrateFromConfig(new ConferenceSDK.MidBitrateListener() {
                @Override
                public void onSuccess(int midBitrate) {
                    listener.onSuccess(midBitrate);
                }

                @Override
                public void onFailed() {
                    listener.onFailed();
                }
            });
        }
    }

    /**
     * 停止带宽探测
     */
    public void stopDetectBandWidth() {
        if (mDetectionManager != null) {
            // Stops the task whose id is in mTaskId and removes the listener registered by
            // detectBandwidth; does nothing before any detection started.
            mDetectionManager.stopDetectBandwidth(mTaskId);
            mDetectionManager.removeNetWorkDetectionListener(netWorkDetectionListener);
        }
    }

    /**
     * 设置HttpConnection超时时间
     *
     * @param timeout
     */
    public void setConnectionTimeout(int timeout) {
        CustomLog.d(TAG, "setConnectionTimeout() timeout: " + timeout);
        // Sets a process-wide HTTP setting, independent of the engine.
        GlobalHttpConfig.getInstance().setConnectionTimeout(timeout);
    }

    /**
     * 设置弱网模式
     *
     * @param open
     * @param openTime
     */
    public void setWeakNetWorkMode(boolean open, int openTime, int alarmTime) {
        if (mConferenceSDK != null) {
            // Ignored without an engine.
            mConferenceSDK.setWeakNetWorkMode(open, openTime, alarmTime);
        }
    }

    /**
     * 会议预设探测
     *
     * @param baseCdnUrl
     */
    public void detectBandwidth(String baseCdnUrl, String bandWidth, final DetectBandwidthListener listener) {
        ArrayList<String> cdnUrlList = new ArrayList<>();
        // Only the single base CDN url is handed to the manager.
        cdnUrlList.add(baseCdnUrl);
        int initDetectRet = 0;
        // The detection manager is created and initialised on the first call. Later calls reuse
        // it, and initDetectRet stays 0 for them; a failed initialisation is dropped so the next
        // call tries again.
        if (mDetectionManager == null) {
            mDetectionManager = new NetworkDetectionManager();
            initDetectRet = mDetectionManager.initNetDetectionManager(cdnUrlList, cn.obvolor.util.Constant.Companion.getDevMode(), mContext);
            CustomLog.d(TAG, "initNetManager() initDetectRet: " + initDetectRet);
            mDetectionManager.setUserGroupInfo();
            mDetectionManager.setConnectednessDetectMode(1);
            mDetectionManager.setHttpProxyInfo();
        }
        // A non-zero init result discards the manager so the next call builds a new one, and is
        // reported as the code with both bandwidths 0.
        if (initDetectRet != 0) {
            mDetectionManager = null;
            if (listener != null) {
                listener.onResult(initDetectRet, 0, 0);
            }
        } else {
            // A new listener is built for each call, capturing this call's bandwidth string and
            // result listener.
            netWorkDetectionListener = new NetWorkDetectionListener() {

                @Override
                public void detectTasksCallback(int taskID, String result) {
                    // The task list arrives first: it is parsed into at most three relays, and the
                    // measuring task over them is started right after parsing.
                    parseDetectTask(taskID, result, listener);
                    startDetectTask(bandWidth, listener);
                }

                @Override
                public void detectConnectTaskResultCallback(int taskID, int code, String result, int finished) {
                }

                @Override
                public void detectBandwidthTaskResultCallback(int taskID, int code, String result, int finished) {
                    // Every partial result is appended to the up and down lists; only the callback
                    // with finished equal to 1 computes the answer.
                    parseDetectResult(result, code);

                    if (finished == 1) {
                        // An empty list in either direction gives -101, and any node with a
                        // non-zero code ends the calculation and reports that code.
                        if (upDetectResultList.size() > 0 && downDetectResultList.size() > 0) {
                            int upTotalBandwidth = 0;
                            for (NodeInfoEntity nodeInfoEntity : upDetectResultList) {
                                if (nodeInfoEntity.getCode() == 0) {
                                    upTotalBandwidth += nodeInfoEntity.getBandWidth();
                                } else {
                                    listener.onResult(nodeInfoEntity.getCode(), 0, 0);
                                    return;
                                }
                            }
                            // The per-node average is integer-divided and then scaled to 80%:
                            // uplink bandwidths 1000 and 1501 give 2501 / 2 = 1250, and 1250 * 0.8
                            // = 1000.
                            int uPBandwidth = (int) ((upTotalBandwidth / upDetectResultList.size()) * 0.8);
                            int downTotalBandwidth = 0;
                            for (NodeInfoEntity nodeInfoEntity : downDetectResultList) {
                                if (nodeInfoEntity.getCode() == 0) {
                                    downTotalBandwidth += nodeInfoEntity.getBandWidth();
                                } else {
                                    listener.onResult(nodeInfoEntity.getCode(), 0, 0);
                                    return;
                                }
                            }
                            // Downlink uses the same rule; the listener then gets 0 with both
                            // values in the units the nodes reported.
                            int downBandwidth = (int) ((downTotalBandwidth / downDetectResultList.size()) * 0.8);
                            listener.onResult(0, uPBandwidth, downBandwidth);
                        } else {
                            listener.onResult(-101, 0, 0);
                        }

                    }
                }
            };
            mDetectionManager.setNetWorkDetectionListener(netWorkDetectionListener);
            // 开始获取可用服务器信息
            mTaskId = mDetectionManager.getDetectBandwidth(count);
            // A negative id is an error code and is passed to the listener; on success nothing is
            // reported until the callbacks run.
            if (mTaskId < 0) {
                CustomLog.d(TAG, "initNetManager() mTaskId: " + mTaskId);
                if (listener != null) {
                    listener.onResult(mTaskId, 0, 0);
                }
            }
        }
    }

    /**
     * code 0 means success; other codes come from manager init, the task request, a failing node,
     * -1 for task parsing or packing failures, and -101 when a direction has no results.
     */
    public interface DetectBandwidthListener {
        void onResult(int code, int upBandwidth, int downWidth);
    }

    private void parseDetectResult(String result, int taskCode) {
        try {
            // Each result may hold up_delay and down_delay objects; each one present adds a node
            // carrying the top-level code, and a missing key adds nothing. Malformed JSON is only
            // logged, so that partial result is lost.
            JSONObject resultObject = new JSONObject(result);
            int code = resultObject.optInt("code");

            JSONObject upDelayData = resultObject.optJSONObject("up_delay");
            JSONObject downDelayData = resultObject.optJSONObject("down_delay");
            if (upDelayData != null) {
                NodeInfoEntity upNodeInfoEntity = new NodeInfoEntity();
                upNodeInfoEntity.setDelayTime(upDelayData.optInt("delay"));
                upNodeInfoEntity.setBandWidth(upDelayData.optInt("bandwidth"));
                upNodeInfoEntity.setLost(upDelayData.optDouble("loss_rate"));
                upNodeInfoEntity.setCode(code);
                upDetectResultList.add(upNodeInfoEntity);
            }
            if (downDelayData != null) {
                NodeInfoEntity downNodeInfoEntity = new NodeInfoEntity();
                downNodeInfoEntity.setDelayTime(downDelayData.optInt("delay"));
                downNodeInfoEntity.setBandWidth(downDelayData.optInt("bandwidth"));
                downNodeInfoEntity.setLost(downDelayData.optDouble("loss_rate"));
                downNodeInfoEntity.setCode(code);
                downDetectResultList.add(downNodeInfoEntity);
            }
        } catch (JSONException e) {
            CustomLog.d(TAG, "DetectTaskCallback error=" + e);
        }
    }

    private void startDetectTask(String bandWidth, DetectBandwidthListener listener) {
        String result = packTaskString(bandWidth);
        CustomLog.d(TAG, "带宽探测任务==" + result);
        // The listener gets -1 only when packing produced an empty string; otherwise the task id
        // advances by one, old results are cleared so the averages cover only this run, and the
        // start code is only logged.
        if (TextUtils.isEmpty(result)) {
            if (listener != null) {
                listener.onResult(-1, 0, 0);
            }
        } else {
            mTaskId = mTaskId + 1;

            upDetectResultList.clear();
            downDetectResultList.clear();
            if (mDetectionManager != null) {
                int ret = mDetectionManager.startSelectDetectBandwidth(mTaskId, result, count);
                CustomLog.e(TAG, "开始带宽探测 , code=" + ret);
            }
        }
    }

    /**
     * 解析探测任务
     *
     * @param result
     */
    private void parseDetectTask(int taskID, String result, DetectBandwidthListener listener) {
        // The manager's task id replaces mTaskId so that the measuring task can use that id plus
        // one; the relay list is rebuilt from scratch on every task callback.
        mTaskId = taskID;
        sysRelayInfoList.clear();
        try {
            JSONArray resultArray = new JSONArray(result);
            for (int i = 0; i < resultArray.length(); i++) {
                JSONObject serverObject = resultArray.optJSONObject(i);
                NodeInfoEntity nodeInfoEntity = new NodeInfoEntity();
                nodeInfoEntity.setRelayId(serverObject.optInt("server_id"));

                // getString throws when server_addr is missing, which ends the loop and reports
                // -1; missing id or name become 0 or an empty string through optInt and optString.
                String serverAddress = serverObject.getString("server_addr");
                if (!TextUtils.isEmpty(serverAddress)) {
                    // The address is split on ':' into ip and port; an address without ':' leaves
                    // the whole string as ip and the port unset.
                    String[] serverArray = serverAddress.split(":");
                    if (serverArray.length > 0) {
                        nodeInfoEntity.setRelayIp(serverArray[0]);
                    }
                    if (serverArray.length > 1) {
                        nodeInfoEntity.setRelayPort(serverArray[1]);
                    }
                }
                nodeInfoEntity.setRelayName(serverObject.optString("server_name"));
                // Only the first three servers in the array are kept; later ones are parsed but
                // dropped.
                if (sysRelayInfoList.size() < 3) {
                    sysRelayInfoList.add(nodeInfoEntity);
                }
            }
        } catch (JSONException e) {
            CustomLog.d(TAG, "DetectTaskCallback error=" + e);
            if (listener != null) {
                listener.onResult(-1, 0, 0);
            }
        }
    }

    /**
     * 生成带宽探测字符串
     *
     * @return
     */
    private String packTaskString(String bandWidth) {
        // The result is empty only when building the JSON throws; an empty relay list still yields
        // a non-empty string with an empty tasks array.
        String result = "";

        try {
            JSONArray jsonArray = new JSONArray();
            for (int i = 0; i < sysRelayInfoList.size(); i++) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("server_category_type", 4);
                jsonObject.put("server_type", 9);
                jsonObject.put("server_name", sysRelayInfoList.get(i).getRelayName());
                jsonObject.put("server_addr", sysRelayInfoList.get(i).getRelayIp() + ":" + sysRelayInfoList.get(i).getRelayPort());
                jsonObject.put("server_id", sysRelayInfoList.get(i).getRelayId());
                // The relay id also serves as the sub-task id.
                jsonObject.put("detect_sub_task_id", sysRelayInfoList.get(i).getRelayId());
                jsonArray.put(jsonObject);
            }

            // An empty value defaults to 5 and zero or negatives are raised to 5; the value times
            // 1024 goes into both up_bw and down_bw, so "8" becomes 8192.
            int width = Integer.parseInt(TextUtils.isEmpty(bandWidth) ? "5" : bandWidth);
            if (width <= 0) {
                width = 5;
            }

            JSONObject params = new JSONObject();
            JSONObject detectParams = new JSONObject();
            detectParams.put("dir", 2);
            detectParams.put("up_bw", width * 1024);
            detectParams.put("down_bw", width * 1024);
            detectParams.put("packet_size", 1024);
            detectParams.put("duration", 10);

            params.put("tasks", jsonArray);
            params.put("detect_param", detectParams);

            result = params.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return result;
    }

    public interface InitListener {
        /**
         * 初始化成功回调
         */
        void onSuccess();

        /**
         * 初始化失败回调
         *
         * @param errCode
         * @param errMsg
         */
        void onFailed(int errCode, String errMsg);
    }

    /**
     * 加入会议回调
     */
    public interface JoinMeetingListener {
        /**
         * Completed by JMeetingSDKReceiver from the joinmeeting broadcast, or with -2 directly by
         * joinMeeting.
         */
        void onSuccess();

        void onFailed(int errCode, String errMsg);
    }

    /**
     * 退出会议接口
     */
    public interface ExitMeetingListener {
        /**
         * exitMeeting only ever calls onSuccess on this listener.
         */
        void onSuccess();

        void onFailed(int errCode, String errMsg);
    }

    public interface ConnectMeetingRoomCallBack {
        void onSuccess(String deviceId, int meetingId);

        void onFailed(int errCode);
    }

    public interface AssistCallRequestCallBack {
        /**
         * Receives the meeting id as text, either from the assist call or from the fallback room
         * connection.
         */
        void onSuccess(String meetingId);

        void onFailed(int errCode, String errMsg);
    }

    public interface InviteCallRequestCallBack {
        void onSuccess();

        void onFailed(int errCode, String errMsg);
    }

    public interface ShowQrCodeListener {
        void onSuccess();

        /**
         * Codes that reach it from this class are -2 for the timeout, -1 for a non-zero result
         * from the peer, or the engine's send failure code.
         */
        void onFailed(int errCode);
    }

    public interface GetMidBitrateListener {
        void onSuccess(int bitrate);
        void onFailed();
    }

    public String getmAccountName() {
        // Returns the name cached at init or by modifyNickName, null before a successful init.
        return mAccountName;
    }

    public String getmProductId() {
        return mProductId;
    }

    public String getUserToken() {
        return mUserToken;
    }

    public void setUserToken(String userToken) {
        this.mUserToken = userToken;
    }

    private BroadcastReceiver JMeetingSDKReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            CustomLog.i(TAG, "onReceive(), action =" + intent.getAction());
            String act = intent.getAction();

            if ("cn.obvolor.jmeetingsdk.meetingroom.operation".equals(act)) {

            } else if ("cn.obvolor.jmeetingsdk.meetingroom.joinmeeting".equals(act)) {
                // code and msg come from the extras; code 0 completes the stored join listener
                // with success and any other value with failure, and the listener is then cleared
                // so it fires at most once per join.
                int errCode = intent.getExtras().getInt("code");
                String errMsg = intent.getExtras().getString("msg");
                CustomLog.d(TAG, "收到加会广播事件，code =" + errCode + "，msg=" + errMsg);
                if (mJoinMeetingListener != null) {
                    if (errCode == 0) {
                        mJoinMeetingListener.onSuccess();
                    } else {
                        mJoinMeetingListener.onFailed(errCode, errMsg);
                    }
                    mJoinMeetingListener = null;
                }
            }
        }
    };
}
