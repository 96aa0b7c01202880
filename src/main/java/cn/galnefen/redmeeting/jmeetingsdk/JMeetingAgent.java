/*
 * Keeps a single binding to the meeting service and routes two ways through it: outgoing calls go
 * through `mService`, and results come back as broadcasts that `mReceiver` turns into the
 * callbacks subclasses implement. `init` must run first. It saves every parameter, registers the
 * receiver and binds, and `onServiceConnected` then sends the saved parameters. Whether init
 * succeeded is known only from the later oninit broadcast. The flags `isBinding`, `isInitSuccess`,
 * `isCrashed` and `isRegistered` share the lifecycle between `init`, the connection callbacks and
 * `release`. After `release` all of them are cleared, so `init` can bind again.
 */
package cn.galnefen.redmeeting.jmeetingsdk;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import cn.obvolor.entity.MeetingData;
import cn.obvolor.jmeetingsdk.MeetingAgentContext;
import cn.obvolor.jmeetingsdk.MeetingInfo;
import cn.obvolor.jmeetingsdk.MeetingItem;
import cn.obvolor.log.CustomLog;
import cn.obvolor.util.ReceiverUtil;

/**
 * 会议进程（:JMeetingService）的客户端：绑定JMeetingService（extra bindString），通过IJMeetingService调用它，
 * 并把会议进程发回的cn.obvolor.jmeetingsdk.on...广播转为回调。
 * 返回值：0 调用成功（结果经回调返回），-1 SDK未初始化（服务未连接），-2 正在初始化，-3 接口调用异常。
 * 会议进程崩溃时回调onEvent(1500)，重连并重新初始化后回调onEvent(1501)。
 */
public abstract class JMeetingAgent {
    private static final String TAG = "JMeetingAgent";
    /**
     * Sent as the "bindString" extra of the bind intent built in `init`.
     */
    public static final String BIND_STRING = "cn.galnefen.redmeeting.meetingservice.bindstring";
    // 会议进程（JMeetingService）发回的广播
    private static final String JMEETING_ONINIT_BROADCAST = "cn.obvolor.jmeetingsdk.oninit";
    private static final String JMEETING_ONJOINMEETING_BROADCAST = "cn.obvolor.jmeetingsdk.onjoinmeeting";
    private static final String JMEETING_ONQUITMEETING_BROADCAST = "cn.obvolor.jmeetingsdk.onquitmeeting";
    private static final String JMEETING_ONEVENT_BROADCAST = "cn.obvolor.jmeetingsdk.onevent";
    private static final String JMEETING_ONCONNECT_MEETINGROOM = "cn.obvolor.jmeetingsdk.onconectmeeting";
    private static final String JMEETING_ON_GET_HEAD_CAMERA_BROADCAST = "cn.obvolor.jmeetingsdk.ongetheadcamera";
    private static final String GET_MIDBITRATE_BROADCAST = "cn.obvolor.jmeetingsdk.ongetmidbitrate";
    private static final String DETECT_BANDWIDTH_BROADCAST = "cn.obvolor.jmeetingsdk.ondetectbandwidth";
    private static final String JMEETING_ONGETMEETINGDATA_BROADCAST = "cn.obvolor.jmeetingsdk.ongetmeetingdata";
    private static final String JMEETING_ONCREATMEETING_BROADCAST = "cn.obvolor.jmeetingsdk.oncreatmeeting";
    /**
     * Every action declared above is added to the filter in `registerReceiver` and has its own
     * case in `mReceiver`.
     */
    private static final String JMEETING_ONGETNOWMEETINGS_BROADCAST = "cn.obvolor.jmeetingsdk.ongetnowmeetings";

    /**
     * Passed to the service unchanged on every `initService` call, including the re-init after a
     * reconnect.
     */
    private final String packageName;
    /**
     * Application context set by `init`; it stays null until then. `release` before any `init`
     * never touches it, because every flag guarding its use is still false.
     */
    private Context mContext;
    /**
     * Null until `onServiceConnected`, and reset on disconnect and in `release`. While it is null,
     * every call made through `call` returns -1 without contacting the service.
     */
    private IJMeetingService mService;
    /**
     * True only between a successful `bindService` and `onServiceConnected`. During that window
     * `init` returns -2.
     */
    private boolean isBinding = false;
    /**
     * Set only from the oninit broadcast (true when its valueCode is 0), and cleared on disconnect
     * and in `release`.
     */
    private boolean isInitSuccess = false;
    /**
     * Keeps repeated `init` calls from registering the same receiver twice.
     */
    private boolean isRegistered = false;
    /**
     * Set when the service process goes away. It makes the next successful connection report event
     * 1501, and makes `release` still unbind, because Android keeps such a binding and reconnects
     * it when the service restarts.
     */
    private boolean isCrashed = false;
    /**
     * Empty until `setCloseHttpsCer`. It is sent with the remote `init`, join and resume calls, so
     * set it before those calls.
     */
    private String isCloseHttpsCer = "";

    // init参数，服务连接后（及崩溃重连后）传给会议进程
    private String token, userId, phoneNumber, productModel, userName, headUrl, masterNps, slaveNps,
            meetingAppKey, meetingToken, meetingtimestamp, meetingversion, proxyDomain, groupId,
            masterVmsUrl, slaveVmsUrl, deviceType, projectAppKey;
    /**
     * Port paired with `proxyDomain`; the short `init` overload passes 0.
     */
    private int proxyPort;

    /**
     * @param packageName 会议进程广播回传的包名
     */
    public JMeetingAgent(String packageName) {
        this.packageName = packageName;
    }

    /**
     * Fed by the oninit broadcast. It is also called directly from `onServiceConnected`, with -3
     * when the binder is refused or with `initService`'s error code.
     */
    protected abstract void onInit(String valueDes, int valueCode);

    /**
     * The create broadcast is mapped with a null `MeetingInfo` and whatever context the last
     * `createMeeting` stored.
     */
    protected abstract void onCreatMeeting(int valueCode, MeetingInfo meetingInfo, MeetingAgentContext meetingAgentContext);

    protected abstract void onIncomingCall(String callerAccountId, int callerMeetingId);

    protected abstract void onJoinMeeting(String meetingID, int valueCode);

    /**
     * Called with a null list and the context stored by the last `getNowMeetings`.
     */
    protected abstract void onNowMeetings(List<MeetingItem> meetingItemList, int valueCode, MeetingAgentContext meetingAgentContext);

    protected abstract void onQuitMeeting(String meetingID, int valueCode);

    protected abstract void onConnectMeeting(String meetingID, int valueCode);

    /**
     * The data is cast from a serializable extra, so it is null when the broadcast carries none.
     */
    protected abstract void onGetMeetingData(MeetingData meetingData, int valueCode);

    /**
     * Receives 1500 and 1501 from the connection callbacks. Otherwise it gets the broadcast's
     * eventCode (0 when missing) and its eventContent.
     */
    protected abstract void onEvent(int eventID, Object eventData);

    /**
     * Optional callbacks with empty bodies; subclasses override only the results they need.
     */
    protected void onAssistCallResponse(String meetingId, int responseCode, String responseMsg) {
    }

    protected void onInviteCallResponse(int responseCode, String responseMsg) {
    }

    protected void onGetHeadCameraInfo(List<String> cameraInfo) {
    }

    /**
     * Receives -1 when the broadcast has no bitrate extra.
     */
    protected void onGetMidBitrate(int bitrate) {
    }

    /**
     * A missing "code" extra gives -1, and missing bandwidth extras give 0.
     */
    protected void onDetectBandwidth(int resultCode, int upBandwidth, int downBandwidth) {
    }

    /**
     * 初始化：绑定会议服务，连接后把参数交给会议进程初始化，结果经onInit返回
     *
     * @return 0 开始初始化，-1 已初始化成功，-2 正在初始化，-3 绑定服务失败
     */
    public int init(Context context, String token, String userId, String phoneNumber, String productModel,
                    String userName, String headUrl, String masterNps, String slaveNps, String meetingAppKey,
                    String meetingToken, String meetingtimestamp, String meetingversion, String proxyDomain,
                    int proxyPort, String groupId, String masterVmsUrl, String slaveVmsUrl, String deviceType,
                    String projectAppKey) {
        CustomLog.i(TAG, "init() userId=" + userId + " masterNps=" + masterNps);
        // After a disconnect `isInitSuccess` is false, so `init` goes on and re-sends parameters
        // instead of returning -1.
        if (isInitSuccess && mService != null) {
            return -1;
        }
        if (isBinding) {
            return -2;
        }
        // The application context is used so the binding and receiver are not tied to the lifetime
        // of the calling Activity.
        mContext = context.getApplicationContext();
        // Parameters are kept in fields because `initService` reads them again, both after the
        // first bind and after a crash reconnect.
        this.token = token;
        this.userId = userId;
        this.phoneNumber = phoneNumber;
        this.productModel = productModel;
        this.userName = userName;
        this.headUrl = headUrl;
        this.masterNps = masterNps;
        this.slaveNps = slaveNps;
        this.meetingAppKey = meetingAppKey;
        this.meetingToken = meetingToken;
        this.meetingtimestamp = meetingtimestamp;
        this.meetingversion = meetingversion;
        this.proxyDomain = proxyDomain;
        this.proxyPort = proxyPort;
        this.groupId = groupId;
        this.masterVmsUrl = masterVmsUrl;
        this.slaveVmsUrl = slaveVmsUrl;
        this.deviceType = deviceType;
        this.projectAppKey = projectAppKey;
        // Registered before binding or calling the service, so the oninit broadcast that answers
        // `initService` has a receiver.
        registerReceiver();
        // Already connected but not yet initialized (for example, an earlier remote init failed):
        // the remote init runs at once and its code is returned directly.
        if (mService != null) {
            return initService();
        }
        // Targets the service by explicit class name inside this app's package.
        Intent intent = new Intent().setClassName(mContext, "cn.galnefen.redmeeting.jmeetingsdk.JMeetingService");
        intent.putExtra("bindString", BIND_STRING);
        // When `bindService` returns false, `isBinding` stays false, so a later `init` can try
        // again instead of getting -2.
        isBinding = mContext.bindService(intent, mConnection, Context.BIND_AUTO_CREATE);
        if (!isBinding) {
            CustomLog.e(TAG, "bindService JMeetingService failed");
            return -3;
        }
        // 0 only means binding has started; the remote init happens later in `onServiceConnected`.
        return 0;
    }

    /**
     * Requires a non-null `mService`. It returns the service's own result code, or -3 when the
     * remote call throws.
     */
    private int initService() {
        try {
            return mService.init(token, userId, phoneNumber, productModel, userName, headUrl, masterNps, slaveNps,
                    packageName, meetingAppKey, meetingToken, meetingtimestamp, meetingversion, proxyDomain,
                    proxyPort, groupId, masterVmsUrl, slaveVmsUrl, deviceType, isCloseHttpsCer, projectAppKey);
        } catch (RemoteException e) {
            CustomLog.e(TAG, "init RemoteException " + e);
            return -3;
        }
    }

    private final ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            CustomLog.i(TAG, "onServiceConnected " + name);
            // Cleared first so that an `init` made from inside the callbacks below is not rejected
            // with -2.
            isBinding = false;
            mService = IJMeetingService.Stub.asInterface(service);
            if (mService == null) {
                onInit("JMeetingService refused the binding", -3);
                return;
            }
            // A 0 here means the request was accepted; the real outcome arrives later as the
            // oninit broadcast.
            int ret = initService();
            if (ret != 0) {
                onInit("JMeetingService init failed", ret);
            } else if (isCrashed) {
                isCrashed = false;
                onEvent(1501, "JMeetingService reconnected");
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            CustomLog.e(TAG, "onServiceDisconnected " + name);
            // Until reconnection, every `call` returns -1 and `init` rebinds its parameters
            // through the already-live binding.
            mService = null;
            isInitSuccess = false;
            isCrashed = true;
            onEvent(1500, "JMeetingService disconnected");
        }
    };

    private void registerReceiver() {
        if (isRegistered) {
            return;
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction(JMEETING_ONINIT_BROADCAST);
        filter.addAction(JMEETING_ONJOINMEETING_BROADCAST);
        filter.addAction(JMEETING_ONQUITMEETING_BROADCAST);
        filter.addAction(JMEETING_ONEVENT_BROADCAST);
        filter.addAction(JMEETING_ONCONNECT_MEETINGROOM);
        filter.addAction(JMEETING_ON_GET_HEAD_CAMERA_BROADCAST);
        filter.addAction(GET_MIDBITRATE_BROADCAST);
        filter.addAction(DETECT_BANDWIDTH_BROADCAST);
        filter.addAction(JMEETING_ONGETMEETINGDATA_BROADCAST);
        filter.addAction(JMEETING_ONCREATMEETING_BROADCAST);
        filter.addAction(JMEETING_ONGETNOWMEETINGS_BROADCAST);
        // The two response actions are matched by literal strings here and in the switch of
        // `mReceiver`, so both places must change together.
        filter.addAction("cn.obvolor.jmeetingsdk.onassistcall.response");
        filter.addAction("cn.obvolor.jmeetingsdk.oninvitecall.response");
        ReceiverUtil.registerReceiver(mContext, mReceiver, filter);
        isRegistered = true;
    }

    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action == null) {
                return;
            }
            CustomLog.i(TAG, "onReceive " + action);
            // A missing valueCode reads as 0. For oninit, that counts as success.
            int valueCode = intent.getIntExtra("valueCode", 0);
            String valueDes = intent.getStringExtra("valueDes");
            // 入会/退会广播的会议号放在"meetingId"或"meetingID"中
            String meetingId = intent.getStringExtra("meetingId");
            if (meetingId == null) {
                meetingId = intent.getStringExtra("meetingID");
            }
            switch (action) {
                case JMEETING_ONINIT_BROADCAST:
                    // Updated before `onInit` runs, so an `init` called from inside the callback
                    // already sees the new state.
                    isInitSuccess = valueCode == 0;
                    onInit(valueDes, valueCode);
                    break;
                case JMEETING_ONJOINMEETING_BROADCAST:
                    onJoinMeeting(meetingId, valueCode);
                    break;
                case JMEETING_ONQUITMEETING_BROADCAST:
                    onQuitMeeting(meetingId, valueCode);
                    break;
                case JMEETING_ONCONNECT_MEETINGROOM:
                    onConnectMeeting(meetingId, valueCode);
                    break;
                case JMEETING_ONEVENT_BROADCAST:
                    onEvent(intent.getIntExtra("eventCode", 0), intent.getSerializableExtra("eventContent"));
                    break;
                case JMEETING_ON_GET_HEAD_CAMERA_BROADCAST:
                    // Always receives a list; when the extra is missing or malformed, the list is
                    // empty or partial.
                    onGetHeadCameraInfo(parseCameraNames(intent.getStringExtra("cameraInfo")));
                    break;
                case GET_MIDBITRATE_BROADCAST:
                    onGetMidBitrate(intent.getIntExtra("bitrate", -1));
                    break;
                case DETECT_BANDWIDTH_BROADCAST:
                    onDetectBandwidth(intent.getIntExtra("code", -1), intent.getIntExtra("upBandWidth", 0),
                            intent.getIntExtra("downBandWidth", 0));
                    break;
                case JMEETING_ONGETMEETINGDATA_BROADCAST:
                    onGetMeetingData((MeetingData) intent.getSerializableExtra("meetingData"), valueCode);
                    break;
                // 创建会议、当前会议的结果：广播只带结果码，上下文为调用时传入的
                case JMEETING_ONCREATMEETING_BROADCAST:
                    onCreatMeeting(valueCode, null, createMeetingContext);
                    break;
                case JMEETING_ONGETNOWMEETINGS_BROADCAST:
                    onNowMeetings(null, valueCode, nowMeetingsContext);
                    break;
                case "cn.obvolor.jmeetingsdk.onassistcall.response":
                    onAssistCallResponse(meetingId, valueCode, valueDes);
                    break;
                case "cn.obvolor.jmeetingsdk.oninvitecall.response":
                    onInviteCallResponse(valueCode, valueDes);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 会议进程以JSON数组[{"cameraName":...}]回传头戴摄像头列表
     */
    private static List<String> parseCameraNames(String cameraInfo) {
        // Returns a new list every time, never null.
        List<String> names = new ArrayList<>();
        if (TextUtils.isEmpty(cameraInfo)) {
            return names;
        }
        try {
            JSONArray array = new JSONArray(cameraInfo);
            for (int i = 0; i < array.length(); i++) {
                // `optString` yields "" for an element without cameraName, so such entries still
                // take a slot in the list.
                names.add(array.getJSONObject(i).optString("cameraName"));
            }
        } catch (Exception e) {
            CustomLog.e(TAG, "parseCameraNames error " + e);
        }
        return names;
    }

    /**
     * 释放：通知会议进程释放，解绑服务并注销广播。之后可再次init
     */
    public void release() {
        CustomLog.i(TAG, "release()");
        // The service is told to release while still bound, before unbinding.
        if (mService != null) {
            try {
                mService.release();
            } catch (RemoteException e) {
                CustomLog.e(TAG, "release RemoteException " + e);
            }
        }
        // Unbinds whenever a binding may exist: connected, still binding, or crashed and awaiting
        // restart. The catch covers `unbindService` throwing for a connection that is not bound.
        if (mService != null || isBinding || isCrashed) {
            try {
                mContext.unbindService(mConnection);
            } catch (Exception e) {
                CustomLog.e(TAG, "unbindService " + e);
            }
        }
        if (isRegistered) {
            try {
                ReceiverUtil.unregisterReceiver(mContext, mReceiver);
            } catch (Exception e) {
                CustomLog.e(TAG, "unregisterReceiver " + e);
            }
            isRegistered = false;
        }
        // Resetting every flag makes the next `init` take the full bind path again.
        mService = null;
        isBinding = false;
        isInitSuccess = false;
        isCrashed = false;
    }

    public void setCloseHttpsCer(String isCloseHttpsCer) {
        this.isCloseHttpsCer = isCloseHttpsCer;
    }

    /** 远程调用 */
    private interface Call {
        int run(IJMeetingService service) throws RemoteException;
    }

    /**
     * Common wrapper for remote calls: -1 when not connected, -3 on RemoteException, otherwise the
     * service's return value. For example, `quitMeeting` before connection logs "quitMeeting:
     * JMeetingService not connected" and returns -1.
     */
    private int call(String name, Call call) {
        if (mService == null) {
            CustomLog.e(TAG, name + ": JMeetingService not connected");
            return -1;
        }
        try {
            return call.run(mService);
        } catch (RemoteException e) {
            CustomLog.e(TAG, name + " RemoteException " + e);
            return -3;
        }
    }

    public int joinMeeting(String meetingID, String userName, String accountID, String meetingPwd, int joinType,
                           boolean isOpenCamera, boolean isOpenMic, boolean isOpenToast, String isAssistJoin,
                           boolean isShowScreenShare) {
        // `Integer.parseInt` runs only once the service is connected. A non-numeric meetingID then
        // throws NumberFormatException to the caller, because `call` catches only RemoteException.
        return call("joinMeeting", s -> s.joinMeetingIncludeType2(Integer.parseInt(meetingID), userName, meetingPwd,
                accountID, joinType, isOpenCamera, isOpenMic, isOpenToast, isAssistJoin, isShowScreenShare, isCloseHttpsCer));
    }

    public int joinMeetingByTestHeadCamera(String meetingID, String userName, String accountID, String meetingPwd,
                                           int joinType, boolean isOpenCamera, boolean isOpenMic, boolean isOpenToast) {
        return call("joinMeetingByTestHeadCamera", s -> s.joinMeetingByTestHeadCamera(Integer.parseInt(meetingID), userName,
                meetingPwd, accountID, joinType, isOpenCamera, isOpenMic, isOpenToast, isCloseHttpsCer));
    }

    public int resumeMeeting(String meetingID) {
        return call("resumeMeeting", s -> s.resumeMeeting(Integer.parseInt(meetingID), isCloseHttpsCer));
    }

    public int quitMeeting() {
        return call("quitMeeting", IJMeetingService::quitMeeting);
    }

    public int cancelJoinMeeting() {
        return call("cancelJoinMeeting", IJMeetingService::cancelJoinMeeting);
    }

    /**
     * 当前进行中的会议号，无会议或服务未连接时为""
     */
    public String getActiveMeetingId() {
        if (mService == null) {
            return "";
        }
        try {
            String meetingId = mService.getActiveMeetingId();
            // A null from the service is mapped to "", so callers can compare with "" without a
            // null check.
            return meetingId == null ? "" : meetingId;
        } catch (RemoteException e) {
            CustomLog.e(TAG, "getActiveMeetingId RemoteException " + e);
            return "";
        }
    }

    public int setCurrentUser(String userId, String token, String productModel) {
        return call("setCurrentUser", s -> s.setCurrentUser(userId, token, productModel));
    }

    public int setWXAppId(String appId) {
        return call("setWXAppId", s -> s.setWXAppId(appId));
    }

    public int setMeetingAdapter(boolean isAdapter) {
        return call("setMeetingAdapter", s -> s.setMeetingAdapter(isAdapter));
    }

    public int isMonitor(boolean isMonitor, String itemStr) {
        return call("isMonitor", s -> s.isMonitor(isMonitor, itemStr));
    }

    public int connectMeeting(String destAccountId) {
        return call("connectMeeting", s -> s.connectMeetingRoom(destAccountId));
    }

    public int cancelConnectMeeting() {
        return call("cancelConnectMeeting", IJMeetingService::cancelConnectMeetingRoom);
    }

    public int assistCallRequest(String deviceId) {
        return call("assistCallRequest", s -> s.assistCallRequest(deviceId));
    }

    public int assistCallResponse(String monitorId, int result, String msg, int meetingId, long timeStamp) {
        return call("assistCallResponse", s -> s.assistCallResponse(monitorId, result, msg, meetingId, timeStamp));
    }

    public int inviteCallRequest(String destAccountId, int meetingId, String meetingTopic, String meetingPwd) {
        return call("inviteCallRequest", s -> s.inviteCallRequest(destAccountId, meetingId, meetingTopic, meetingPwd));
    }

    public int inviteCallResponse(String monitorId, int result, String msg, long timeStamp) {
        return call("inviteCallResponse", s -> s.inviteCallResponse(monitorId, result, msg, timeStamp));
    }

    public int cancelCallRequest(String destAccountId) {
        return call("cancelCallRequest", s -> s.cancelCallRequest(destAccountId));
    }

    public int setVideoParameter(int facing, int capWidth, int capHeight, int capFps, int encBitrate) {
        return call("setVideoParameter", s -> s.setVideoParameter(facing, capWidth, capHeight, capFps, encBitrate));
    }

    public int setCameraParameter(int capWidth, int capHeight, int capFps, int encBitrate, boolean isSet) {
        return call("setCameraParameter", s -> s.setCameraParameter(capWidth, capHeight, capFps, encBitrate, isSet));
    }

    public int setisAllowMobileNet(boolean isAllowMobileNet) {
        return call("setisAllowMobileNet", s -> s.setisAllowMobileNet(isAllowMobileNet));
    }

    public int forceSetHardcodeAbility(boolean able) {
        return call("forceSetHardcodeAbility", s -> s.forceSetHardcodeAbility(able));
    }

    public int setMeetingHDAbility(boolean able) {
        return call("setMeetingHDAbility", s -> s.setMeetingHDAbility(able));
    }

    public int setMeetingAutoRespAbility(boolean able) {
        return call("setMeetingAutoRespAbility", s -> s.setMeetingAutoRespAbility(able));
    }

    /**
     * The result of `call` is dropped here and in the other void wrappers, so callers cannot see
     * -1 or -3.
     */
    public void setNetAdapterState(boolean isAdapterState) {
        call("setNetAdapterState", s -> {
            s.setNetAdapterState(isAdapterState);
            return 0;
        });
    }

    public void setMeetingToastEnable(boolean isOpenToast) {
        call("setMeetingToastEnable", s -> {
            s.setMeetingToastEnable(isOpenToast);
            return 0;
        });
    }

    public int setOpemMirror(boolean isOpenMirror) {
        return call("setOpenMirror", s -> s.setOpenMirror(isOpenMirror));
    }

    public int setStringMap(Map<String, String> content) {
        return call("setStringMap", s -> s.setStringMap(content));
    }

    public int setOemAppName(String appName) {
        return call("setOemAppName", s -> s.setOemAppName(appName));
    }

    public int showControlQrCode(String deviceId) {
        return call("showControlQrCode", s -> s.showControlQrCode(deviceId));
    }

    public int reportAbnormalInfoAction(int actionType, int eventType, int code, String message) {
        return call("reportAbnormalInfoAction", s -> s.reportAbnormalInfoAction(actionType, eventType, code, message));
    }

    public int setProxyInfo(String ip, int port) {
        return call("setProxyInfo", s -> s.setProxyInfo(ip, port));
    }

    public int setUseHeadCamera(boolean enable) {
        return call("setUseHeadCamera", s -> s.setUseHeadCamera(enable));
    }

    public int startGetHeadCameraList() {
        return call("startGetHeadCameraList", IJMeetingService::startGetHeadCameraList);
    }

    public int stopGetHeadCameraList() {
        return call("stopGetHeadCameraList", IJMeetingService::stopGetHeadCameraList);
    }

    /**
     * Returns false both when not connected and on RemoteException, so false does not prove that
     * no window is shown.
     */
    public boolean isShowFloatWindow() {
        if (mService == null) {
            return false;
        }
        try {
            return mService.isShowFloatWindow();
        } catch (RemoteException e) {
            CustomLog.e(TAG, "isShowFloatWindow RemoteException " + e);
            return false;
        }
    }

    /**
     * 关闭会议悬浮窗（不退出会议）
     */
    public void closeFloatWindow() {
        call("closeFloatWindow", s -> {
            s.closeFloatWindow(false);
            return 0;
        });
    }

    public int modifyNickName(String newName) {
        return call("modifyNickName", s -> s.modifyNickName(newName));
    }

    public void setHiddenAttendWithNoCam(boolean isHidden) {
        call("setHiddenAttendWithNoCam", s -> {
            s.setHiddenAttendWithNoCam(isHidden);
            return 0;
        });
    }

    public void setShowPicInPicView(boolean picInPic) {
        call("setShowPicInPicView", s -> {
            s.setShowPicInPicView(picInPic);
            return 0;
        });
    }

    public void setSupportPlugin(boolean support) {
        call("setSupportPlugin", s -> {
            s.setSupportPlugin(support);
            return 0;
        });
    }

    public void setSupportPluginDialog(boolean support) {
        call("setSupportPluginDialog", s -> {
            s.setSupportPluginDialog(support);
            return 0;
        });
    }

    public void setSupportScreenShare(boolean support) {
        call("setSupportScreenShare", s -> {
            s.setSupportScreenShare(support);
            return 0;
        });
    }

    public void setInteractPluginsPage(String url) {
        call("setInteractPluginsPage", s -> {
            s.setInteractPluginsPage(url);
            return 0;
        });
    }

    public int manualUploadLog() {
        return call("manualUploadLog", IJMeetingService::manualUploadLog);
    }

    public void setUserLocation(String location) {
        call("setUserLocation", s -> {
            s.setUserLocation(location);
            return 0;
        });
    }

    /**
     * The bitrate comes back asynchronously through the ongetmidbitrate broadcast and
     * `onGetMidBitrate`.
     */
    public void getMidBitrateFromConfig() {
        call("getMidBitrateFromConfig", s -> {
            s.getMidBitrateFromConfig();
            return 0;
        });
    }

    /**
     * The result comes back through the ondetectbandwidth broadcast and `onDetectBandwidth`.
     */
    public void detectBandwidth(String url, String bandWidth) {
        call("detectBandwidth", s -> {
            s.detectBandwidth(url, bandWidth);
            return 0;
        });
    }

    public void stopDetectBandWidth() {
        call("stopDetectBandWidth", s -> {
            s.stopDetectBandWidth();
            return 0;
        });
    }

    public void setWeakNetWorkMode(boolean isOpen, int upBandwidth, int downBandwidth) {
        call("setWeakNetWorkMode", s -> {
            s.setWeakNetWorkMode(isOpen, upBandwidth, downBandwidth);
            return 0;
        });
    }

    public void setConnectionTimeout(int timeout) {
        call("setConnectionTimeout", s -> {
            s.setConnectionTimeout(timeout);
            return 0;
        });
    }

    // ---- 原生界面的会议管理 meeting.meetingManage.MedicalMeetingManage 使用的接口 ----
    // 会议进程没有对应设置的项只保存在本对象中

    private String appType = "";
    private String contactProvider = "";
    private String monitorSign = "";
    private String masterJecUrl = "";
    private String slaveJecUrl = "";
    private boolean showMeetingFloat = true;
    private boolean enableInviteBtn = true;
    private boolean micEnable = true;
    private boolean selectSystemCamera = true;
    private boolean showMeetingScreenSharing = false;
    /**
     * Saved because the oncreatmeeting broadcast carries no context. A second `createMeeting`
     * before the first result replaces it, so both results get the later context.
     */
    private MeetingAgentContext createMeetingContext;
    /**
     * Same hand-off for the ongetnowmeetings broadcast; the last `getNowMeetings` call wins.
     */
    private MeetingAgentContext nowMeetingsContext;

    /** 原生界面的初始化：无代理、无群组，VMS 地址取当前配置 */
    public int init(Context context, String token, String userId, String phoneNumber, String productModel,
                    String userName, String headUrl, String masterNps, String slaveNps, String meetingAppKey,
                    String meetingToken, String meetingtimestamp, String meetingversion) {
        // Empty proxy domain, port 0, and empty group, device type and project key. The VMS URLs
        // are read from ConstConfig at the moment of the call.
        return init(context, token, userId, phoneNumber, productModel, userName, headUrl, masterNps, slaveNps,
                meetingAppKey, meetingToken, meetingtimestamp, meetingversion, "", 0, "",
                cn.obvolor.datacenter.config.ConstConfig.getVmsMasterUrl(),
                cn.obvolor.datacenter.config.ConstConfig.getVmsSlaveUrl(), "", "");
    }

    public int joinMeeting(String meetingID, String userName, String accountID, String meetingPwd, int joinType,
                           boolean isOpenCamera, boolean isOpenMic, boolean isOpenToast) {
        // Uses an empty isAssistJoin and the flag set by `setShowMeetingScreenSharing`, which is
        // false until changed.
        return joinMeeting(meetingID, userName, accountID, meetingPwd, joinType, isOpenCamera, isOpenMic,
                isOpenToast, "", showMeetingScreenSharing);
    }

    /** 接听邀请：以当前用户加入邀请方的会议 */
    public int incomingCall(String callerAccountId, String callerName, String meetingId, String callerHeadUrl,
                            int joinType, boolean isOpenCamera, boolean isOpenMic) {
        CustomLog.i(TAG, "incomingCall() caller=" + callerAccountId + " meetingId=" + meetingId);
        // Joins with the userName and userId saved by the last `init` and an empty password.
        // Before any `init` these are null. callerName and callerHeadUrl are not forwarded.
        return joinMeeting(meetingId, userName, userId, "", joinType, isOpenCamera, isOpenMic, true);
    }

    /** beginDateTime：预约会议的开始时间，即时会议为""；会议进程以reserve接收 */
    public int createMeeting(ArrayList<String> accountIds, String meetingName, int joinType, String beginDateTime,
                             String meetingPwd, MeetingAgentContext context) {
        // Stored before the call, so the context is replaced even when the call returns -1.
        createMeetingContext = context;
        // The service takes the password before the begin time, the reverse of this method's
        // parameter order.
        return call("createMeeting", s -> s.creatMeeting(accountIds, meetingName, joinType, meetingPwd, beginDateTime));
    }

    public int createMeeting(ArrayList<String> accountIds, String meetingName, int joinType, String beginDateTime,
                             MeetingAgentContext context) {
        return createMeeting(accountIds, meetingName, joinType, beginDateTime, "", context);
    }

    /** 会议进程的创建接口不收结束时间 */
    public int createMeeting2(ArrayList<String> accountIds, String meetingName, int joinType, String beginDateTime,
                              String endDateTime, String meetingPwd, MeetingAgentContext context) {
        return createMeeting(accountIds, meetingName, joinType, beginDateTime, meetingPwd, context);
    }

    public int cancelCreatMeeting() {
        return call("cancelCreatMeeting", IJMeetingService::cancelCreatMeeting);
    }

    public int getNowMeetings(MeetingAgentContext context) {
        nowMeetingsContext = context;
        // The result is delivered by the ongetnowmeetings broadcast, paired with the context saved
        // above.
        return call("getNowMeetings", IJMeetingService::getNowMeetings);
    }

    public int cancelGetNowMeetings() {
        return call("cancelGetNowMeetings", IJMeetingService::cancelGetNowMeetings);
    }

    public int getMeetingData() {
        return call("getMeetingData", IJMeetingService::getMeetingData);
    }

    public int setShowMeetingScreenSharing(Boolean show) {
        // Assigning a null `Boolean` to the primitive field throws NullPointerException. The
        // method returns 0 even when the service is not connected, because `setSupportScreenShare`
        // drops the result of `call`.
        showMeetingScreenSharing = show;
        setSupportScreenShare(show);
        return 0;
    }

    public int setShowMeetingFloat(Boolean show) {
        showMeetingFloat = show;
        return 0;
    }

    public int setAppType(String type) {
        appType = type;
        return 0;
    }

    public int setContactProvider(String provider) {
        contactProvider = provider;
        return 0;
    }

    public int setJECUrl(String masterUrl, String slaveUrl) {
        masterJecUrl = masterUrl;
        slaveJecUrl = slaveUrl;
        return 0;
    }

    public int setMonitorSign(String sign) {
        monitorSign = sign;
        return 0;
    }

    public void setEnableInviteBtn(boolean enable) {
        enableInviteBtn = enable;
    }

    public void setMicEnable(boolean enable) {
        micEnable = enable;
    }

    public int setSelectSystemCamera(boolean systemCamera) {
        selectSystemCamera = systemCamera;
        return 0;
    }

    /** 本机是否有 H.264 硬件编码器 */
    public boolean isHardcodeSupport() {
        // Scans only REGULAR_CODECS. `MediaCodecInfo.isHardwareAccelerated` exists from Android
        // API level 29.
        for (android.media.MediaCodecInfo info : new android.media.MediaCodecList(android.media.MediaCodecList.REGULAR_CODECS).getCodecInfos()) {
            if (info.isEncoder() && info.isHardwareAccelerated()) {
                for (String type : info.getSupportedTypes()) {
                    // Returns true at the first hardware encoder that lists video/avc
                    // (case-insensitive); software-only AVC encoders do not count.
                    if ("video/avc".equalsIgnoreCase(type)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
