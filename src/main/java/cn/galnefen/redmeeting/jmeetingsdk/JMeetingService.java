/*
 * Runs as a bound Android service that lets a client app drive a conference SDK through the
 * IJMeetingService AIDL interface. Most calls on mBinder store their arguments in service fields
 * and post a message to mHandler. handleMessage then reads those fields and calls
 * ConferenceSDKAgent, so each field works as a one-slot mailbox between the binder thread and the
 * handler thread. Outcomes go back as broadcasts limited by setPackage to the package named by
 * rootDirectory. init must succeed before the meeting calls, and release tears the SDK, the
 * receiver and the stored state back down so that a later init starts over.
 */
package cn.galnefen.redmeeting.jmeetingsdk;

import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;
import android.text.TextUtils;
import android.widget.Toast;

import galnefen.net.conference.config.MultiProcessSharedPreferences;
import galnefen.net.conference.config.SettingData;
import galnefen.net.conference.data.InitParam;
import galnefen.net.conference.meeting.HostAgent;

import cn.galnefen.redmeeting.R;
import cn.galnefen.redmeeting.util.BuglyUtil;
import cn.obvolor.butelopensdk.vo.VideoParameter;
import cn.obvolor.datacenter.config.ConstConfig;
import cn.obvolor.incoming.IncomingMessageManage;
import cn.obvolor.jmeetingsdk.ConferenceSDKAgent;
import cn.obvolor.jmeetingsdk.IncomingItem;
import cn.obvolor.jmeetingsdk.MeetingOuterManager;
import cn.obvolor.log.CustomLog;
import cn.obvolor.log.LogcatFileManager;
import cn.obvolor.util.CommonUtil;
import cn.obvolor.util.CustomToast;
import cn.obvolor.util.MResource;
import cn.obvolor.util.OemUtils;
import cn.obvolor.util.ReceiverUtil;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.Serializable;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

public class JMeetingService extends Service {

    /**
     * Taken from the runtime class, so it reads "JMeetingService" unless a subclass is created.
     * Every log line in this service uses it.
     */
    private final String TAG = getClass().getSimpleName();
    /**
     * Message codes for mHandler. The values only need to be distinct from the other cases in the
     * handleMessage switch. Each binder method posts one of these after it writes the fields the
     * matching case reads.
     */
    private final int MSG_INIT = 0x66660000;
    private final int MSG_GETNOWMEETINGS = 0x66660002;
    private final int MSG_QUITMEETING = 0x66660005;
    private final int MSG_CANCELCREATMEETING = 0x66660006;
    private final int MSG_RELEASE = 0x66660008;
    private final int MSG_SETCURRENTUSER = 0x66660010;
    private final int MSG_SETISALLOWEDMOBILENET = 0x66660011;
    private final int MSG_CANCELJOINMEETING = 0x66660014;
    private final int MSG_SHARE = 0x66660020;

    /**
     * Has the same value, -1, that the SDK init failure callback passes to onBootFailed as its
     * error code.
     */
    private static final int BOOT_ERROR_NPS = -1;

    /**
     * Action names for every reply this service sends. Each outgoing intent also calls
     * setPackage(rootDirectory), so a reply only reaches the client whose package name was passed
     * to init.
     */
    public static final String JMEETING_ONINIT_BROADCAST = "cn.obvolor.jmeetingsdk.oninit";
    public static final String JMEETING_ONINIT_TO_UI_BROADCAST = "cn.obvolor.jmeetingsdk.oninit.ui";
    public static final String JMEETING_ONCREATMEETING_BROADCAST = "cn.obvolor.jmeetingsdk.oncreatmeeting";
    public static final String JMEETING_ONGETNOWMEETINGS_BROADCAST = "cn.obvolor.jmeetingsdk.ongetnowmeetings";
    public static final String JMEETING_ONEVENT_BROADCAST = "cn.obvolor.jmeetingsdk.onevent";
    public static final String JMEETING_ONJOINMEETING_BROADCAST = "cn.obvolor.jmeetingsdk.onjoinmeeting";
    public static final String MEDICAL_JMEETING_ONINCOMINGCALL_BROADCASE = "cn.obvolor.jmeetingsdk.onincomingcall.medical";
    public static final String JMEETING_ONQUITMEETING_BROADCAST = "cn.obvolor.jmeetingsdk.onquitmeeting";
    public static final String JMEETING_ONGETMEETINGDATA_BROADCAST = "cn.obvolor.jmeetingsdk.ongetmeetingdata";
    public static final String SHOW_CONTROL_QR_CODE = "cn.obvolor.jmeetingsdk.showcontrolqrcode";
    public static final String JMEETING_NOTIFICATION_BROADCAST = "cn.obvolor.jmeetingsdk.notification";
    public static final String JMEETING_ONCONNECT_MEETINGROOM = "cn.obvolor.jmeetingsdk.onconectmeeting";
    public static final String DETECT_BANDWIDTH_BROADCAST = "cn.obvolor.jmeetingsdk.ondetectbandwidth";
    public static final String GET_MIDBITRATE_BROADCAST = "cn.obvolor.jmeetingsdk.ongetmidbitrate";
    public static final String JMEETING_ON_GET_HEAD_CAMERA_BROADCAST = "cn.obvolor.jmeetingsdk.ongetheadcamera";

    /**
     * Extra keys shared by several replies. Some join and quit replies use the literal key
     * "meetingId", while others use INTENT_MEETING_ID, which is "meetingID". Keys are case
     * sensitive, so a receiver must read the key that the particular reply writes.
     */
    public static final String INTENT_VALUE_CODE = "valueCode";
    public static final String INTENT_VALUE_DES = "valueDes";
    public static final String INTENT_MEETING_ID = "meetingID";
    public static final String INTENT_ACCOUNT_ID = "accountId";


    /**
     * Public so that other code can post a boot failure to mHandler, with the error code in arg1
     * and the message String in obj.
     */
    public static final int MSG_BOOT_FAILED = 0x00000012;

    /**
     * Written by the binder init method and read back by the MSG_INIT case. rootDirectory is used
     * both as the SettingData root and as the package that every reply targets.
     */
    private String token;
    private String userID;
    private String headUrl;
    private String userName;
    private String meetingPwd;
    /**
     * Join options written by the two join binder methods and read by joinMeeting or
     * joinMeetingByTestHeadCamera when their message is handled.
     */
    private int joinMeetingType;
    private boolean isOpenCamera;
    private boolean isOpenMic;
    private boolean isOpenToast;
    private int meetingID;
    private String phoneNumber;
    private String productModel;
    private String masterNps;
    private String slaveNps;
    private String masterVmsUrl;
    private String slaveVmsUrl;
    private String rootDirectory;
    private String authorities;
    private String meetingAppKey;
    private String projectAppKey;
    private String meetingToken;
    private String meetingtimestamp;
    private String meetingversion;
    private String proxyDomain;
    private int proxyPort;
    private String groupId;
    private String appId;
    private String appType;
    private String deviceType;
    private String isCloseHttpsCer;

    private boolean isAllowMobileNet = false;
    /**
     * Defaults to "1", which makes setAutoSpeak true until a join call passes "0".
     */
    private String isAssistJoin = "1";
    private boolean isShowScreenShare = false;

    /**
     * A snapshot of token taken when a meeting is joined or resumed. The listener for event 1400
     * forwards it, so it stays null until the first join or resume.
     */
    private String joinMeetingToken = null;
    private boolean isMeetingAutoRespEnable;

    /**
     * Built in onCreate. init and release call into it, and Android runs onCreate before onBind,
     * so the field is set by the time a binder call arrives.
     */
    IncomingMessageManage incomingMessageManage = null;

    MeetingOuterManager.MeetingListener meetingListener = null;

    public NotificationManager mNotificationManager;
    /**
     * Set by release and checked in onDestroy, so a service that a client already released is not
     * released a second time.
     */
    boolean isRelease = false;
    /**
     * Guards unregisterReceiver in release, because unregistering a receiver that was never
     * registered throws IllegalArgumentException.
     */
    private boolean isRegistBroadcast;
	/**
	 * Becomes true only in the SDK init success callback and false again in release. While it is
	 * true, a repeated init call skips all setup and just replies with success.
	 */
	private boolean isInit;

    private final int MSG_SETVIDEOPARAMETER = 0x08880019;
    private final int MSG_SETCAMERAPARAMETER = 0x08880020;

    /**
     * Video and camera values held between the binder call and the handler. setVideoParameter and
     * setCameraParameter share the capture fields, so whichever handler case runs reads the latest
     * writes from either call.
     */
    private int cameraId;
    private int capWidth;
    private int capHeight;
    private int capFps;
    private int encBitrate;
    private boolean isSet;

    private boolean isHardcodeEnable;

    private final int MSG_SETWXAPPID = 0x66660024;

    private final int MSG_JOINMEETINGINCLUDETYPE = 0x66660027;


    private final int MSG_JOIN_MEETING_BY_TEST_HEAD_CAMERA = 0x66660039;

    private boolean useHeadCamera;
    private final int MSG_GET_HEAD_CAMERA_LIST = 0x66660040;
    private final int MSG_STOP_GET_HEAD_CAMERA_LIST = 0x66660041;

    private final int MSG_FORCE_SET_HARDCODE_ABLITITY = 0x66660032;
    private final int MSG_SET_MEETING_AUTO_RESP_ENABLE = 0x66660034;
    private final int MSG_GET_MEETING_DATA = 0x66660037;

    private final int MSG_CLOSE_FLOAT_WINDOW = 0x66660055;
    private final int MSG_SET_USE_HEADCAMERA = 0x66660038;

    /**
     * Created during service construction, which Android does on the main thread, so this Handler
     * uses the main looper and every case runs there, one message at a time.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_INIT:
                    // Passes the values the binder init method just stored. Two init calls made
                    // before this message runs leave only the second call's values in the fields.
                    init(token, userID,phoneNumber, productModel, userName, headUrl, masterNps, slaveNps
                            , rootDirectory, meetingAppKey, meetingToken
                            , meetingtimestamp, meetingversion, proxyDomain, proxyPort, groupId,
                            masterVmsUrl, slaveVmsUrl, deviceType, isCloseHttpsCer, projectAppKey);
                    break;
                case MSG_QUITMEETING:
                    quitMeeting();
                    break;
                case MSG_CANCELJOINMEETING:
                    // Leaves the meeting through the same SDK call as quitMeeting, but sends no
                    // JMEETING_ONQUITMEETING_BROADCAST.
                    ConferenceSDKAgent.getInstance().exitMeeting(null);
                    break;
                case MSG_RELEASE:
                    release();
                    break;
                case MSG_SETCURRENTUSER:
                    setIsAllowedMobileNet(isAllowMobileNet);
                    break;

                case MSG_SETVIDEOPARAMETER:
                    setVideoParameter(cameraId, capWidth, capHeight, capFps, encBitrate);
                    break;
                case MSG_SETCAMERAPARAMETER:
                    setCameraParameter(capWidth, capHeight, capFps, encBitrate, isSet);
                    break;
                case MSG_SETWXAPPID:
                    setWXAppId(appId);
                    break;
                case MSG_JOINMEETINGINCLUDETYPE:
                    joinMeeting();
                    break;
                case MSG_BOOT_FAILED:
                    onBootFailed(msg.arg1, (String) msg.obj);
                    break;
                case MSG_JOIN_MEETING_BY_TEST_HEAD_CAMERA:
                    joinMeetingByTestHeadCamera();
                    break;
                case MSG_SET_USE_HEADCAMERA:
                    setUseHeadCamera(useHeadCamera);
                    break;
                case MSG_GET_HEAD_CAMERA_LIST:
                    getHeadCameraList();
                    break;
                case MSG_STOP_GET_HEAD_CAMERA_LIST:
                    ConferenceSDKAgent.getInstance().stopGetHeadCameraList();
                    break;
                case MSG_FORCE_SET_HARDCODE_ABLITITY:
                    forceSetHardcodeAbility(isHardcodeEnable);
                    break;
                case MSG_SET_MEETING_AUTO_RESP_ENABLE:
                    MeetingOuterManager.getInstance().setMeetingAutoRespAbility(isMeetingAutoRespEnable);
                    break;
                case MSG_CLOSE_FLOAT_WINDOW:
                    // obj holds the Boolean that the binder closeFloatWindow boxed into the
                    // message.
                    closeFloatWindow((Boolean) msg.obj);
                    break;
                case MSG_GET_MEETING_DATA:
                    // Always replies with code 0. The payload is whatever getMeetingInfo returns
                    // at the moment this message is handled.
                    Intent intent = new Intent(JMEETING_ONGETMEETINGDATA_BROADCAST);
                    intent.setPackage(rootDirectory);
                    intent.putExtra(INTENT_VALUE_CODE, 0);
                    intent.putExtra("meetingData", MeetingOuterManager.getInstance().getMeetingInfo());
                    ReceiverUtil.sendBroadcast(JMeetingService.this, intent);
                    break;
            }

        }
    };

    /**
     * Always returns 0. The SDK call gives no result to pass back.
     */
    private int setUseHeadCamera(boolean useHeadCamera) {
        ConferenceSDKAgent.getInstance().setUseHeadCamera(useHeadCamera);
        return 0;
    }

    /**
     * Sends the head camera names as a JSON array string. For example, the names ["A","B"] become
     * [{"cameraName":"A"},{"cameraName":"B"}]. If the SDK returns null, or building the JSON
     * throws, cameraInfo stays "" but the broadcast is still sent, so the client always gets a
     * reply.
     */
    private void getHeadCameraList() {
        String cameraInfo = "";
        List<String> cameraList = ConferenceSDKAgent.getInstance().startGetHeadCameraList();
        if (cameraList != null){
            try {
                JSONArray cameraArray = new JSONArray();

                for (int i = 0; i < cameraList.size(); i++) {
                    JSONObject cameraJson = new JSONObject();
                    cameraJson.put("cameraName", cameraList.get(i));
                    cameraArray.put(cameraJson);
                }
                cameraInfo = cameraArray.toString();
            }catch (Exception e){
                CustomLog.e(TAG,  "getHeadCameraList error e=" + e.toString());
            }

        }
        Intent broadcastIntent = new Intent(JMEETING_ON_GET_HEAD_CAMERA_BROADCAST);
        broadcastIntent.setPackage(rootDirectory);
        broadcastIntent.putExtra("cameraInfo", cameraInfo);
        ReceiverUtil.sendBroadcast(this, broadcastIntent);
    }

    private void forceSetHardcodeAbility(boolean isEnable) {
        ConferenceSDKAgent.getInstance().setHardCodeEnable(isEnable);
    }

    /**
     * Registers JMeetingServiceReceiver for the notification action and records that fact for
     * release. It is called only from the part of init that runs before the SDK has reported
     * success.
     */
    private void registerBroadcast(){
        IntentFilter intentFilter = new IntentFilter();

        intentFilter.addAction(JMEETING_NOTIFICATION_BROADCAST);
        ReceiverUtil.registerReceiver(this, JMeetingServiceReceiver, intentFilter);

        isRegistBroadcast = true;
    }

    /**
     * Compares the meeting id saved in the "meetingId" preferences with the SDK's current meeting
     * id and shows a toast when they don't agree. An empty saved id counts as "0". For example,
     * SDK id 0 always takes the first branch. SDK id 1234 with a saved "" (read as 0) takes the
     * second branch. A saved "1234" with SDK id 1234 only logs. A saved value that is not a number
     * makes Integer.parseInt throw NumberFormatException.
     */
    private BroadcastReceiver JMeetingServiceReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Throws NullPointerException at once for an intent with no action, instead of failing
            // later inside equals.
            Objects.requireNonNull(action);

            if(action.equals(JMEETING_NOTIFICATION_BROADCAST)){
                CustomLog.i(TAG,"onReceiveJMeetingServiceBroadcast:" + action);

                String localMeetingID = getActiveMeetingId();

                if(localMeetingID.equals("")){
                    localMeetingID = "0";
                }

                if(ConferenceSDKAgent.getInstance().getCurrentMeetingId() == 0){
                    CustomLog.i(TAG,"会议状态异常：" + "meetingStatus.meetingId：" + ConferenceSDKAgent.getInstance().getCurrentMeetingId() +  " meetingId: " + localMeetingID);
                    CustomToast.show(JMeetingService.this, getString(R.string.toast_inner_abnormal_meeting_type), Toast.LENGTH_LONG);
                }else if (ConferenceSDKAgent.getInstance().getCurrentMeetingId() != Integer.parseInt(localMeetingID)){
                    CustomLog.i(TAG,"会议状态异常：" + "meetingStatus.meetingId：" + ConferenceSDKAgent.getInstance().getCurrentMeetingId() + " meetingId: " + localMeetingID);
                    CustomToast.show(JMeetingService.this, getString(R.string.toast_inner_abnormal_meeting_type), Toast.LENGTH_LONG);
                }else{
                    CustomLog.i(TAG,"会议状态一致：" + "meetingStatus.meetingId：" + ConferenceSDKAgent.getInstance().getCurrentMeetingId() + " meetingId: " + localMeetingID);
                }
            }
        }
    };

    /**
     * Runs on binder threads. Methods that post to mHandler return 0 to mean the request was
     * queued, and their real outcome comes back later as a broadcast. The SDK setters and the call
     * request methods run on the binder thread and return their result directly.
     */
    private IJMeetingService.Stub mBinder = new IJMeetingService.Stub() {
        @Override
        public int init(String token, String userID, String phoneNumber, String productModel, String userName, String headUrl,
            String masterNps, String slaveNps, String rootDirectory,
            String meetingAppKey, String meetingToken, String meetingtimestamp, String meetingversion,
            String proxyDomain, int proxyPort, String groupId, String masterVmsUrl, String slaveVmsUrl, String deviceType, String isCloseHttpsCer,
            String projectAppKey) {
            JMeetingService.this.token = token;
            JMeetingService.this.userID = userID;
            JMeetingService.this.phoneNumber = phoneNumber;
            JMeetingService.this.productModel = productModel;
            JMeetingService.this.userName = userName;
            JMeetingService.this.headUrl = headUrl;
            JMeetingService.this.masterNps = masterNps;
            JMeetingService.this.slaveNps = slaveNps;
            JMeetingService.this.rootDirectory = rootDirectory;
            JMeetingService.this.meetingAppKey = meetingAppKey;
            JMeetingService.this.projectAppKey = projectAppKey;
            JMeetingService.this.meetingToken = meetingToken;
            JMeetingService.this.meetingtimestamp = meetingtimestamp;
            JMeetingService.this.meetingversion = meetingversion;
            JMeetingService.this.proxyDomain = proxyDomain;
            JMeetingService.this.proxyPort = proxyPort;
            JMeetingService.this.groupId = groupId;
            JMeetingService.this.masterVmsUrl = masterVmsUrl;
            JMeetingService.this.slaveVmsUrl = slaveVmsUrl;
            JMeetingService.this.deviceType = deviceType;
            JMeetingService.this.isCloseHttpsCer = isCloseHttpsCer;
            // Returns before any initialization happens. The client learns whether it succeeded
            // from JMEETING_ONINIT_BROADCAST, sent by onBootSuccess or onBootFailed.
            mHandler.sendEmptyMessage(MSG_INIT);
            return 0;
        }

        @Override
        public int creatMeeting(List<String> accountIds, String meetingName, int joinType, String meetingPwd, String reserve) {
            return 0;
        }

        @Override
        public int joinMeetingIncludeType2(int meetingId, String userName, String pwd_enter, String accountID, int joinType,
                                           boolean isOpenCamera, boolean isOpenMic, boolean isOpenToast,
                                           String isAssistJoin, boolean isShowScreenShare, String isCloseHttpsCer) throws RemoteException {

            JMeetingService.this.meetingID = meetingId;
            // An empty or null name keeps the name given to init or setCurrentUser.
            if (!TextUtils.isEmpty(userName)){
                JMeetingService.this.userName = userName;
            }
            JMeetingService.this.meetingPwd = pwd_enter;
            JMeetingService.this.joinMeetingType = joinType;
            JMeetingService.this.isOpenCamera = isOpenCamera;
            JMeetingService.this.isOpenMic = isOpenMic;
            JMeetingService.this.isOpenToast = isOpenToast;
            JMeetingService.this.isAssistJoin = isAssistJoin;
            JMeetingService.this.isShowScreenShare = isShowScreenShare;
            JMeetingService.this.isCloseHttpsCer = isCloseHttpsCer;

            // These three SDK setters run on the binder thread at once, so they already apply when
            // the queued joinMeeting runs later on the handler.
            ConferenceSDKAgent.getInstance().setMeetingToastEnable(isOpenToast);
            ConferenceSDKAgent.getInstance().setAssistJoin(isAssistJoin);
            // Auto speak is off only when isAssistJoin is exactly "0". For example, null, "" and
            // "1" all give true, and "0" gives false. isEmpty treats null as empty, so no null
            // check is needed.
            ConferenceSDKAgent.getInstance().setAutoSpeak(TextUtils.isEmpty(isAssistJoin) || !"0".equals(isAssistJoin));

            CustomLog.d(TAG, "JMeetingService joinMeetingIncludeType");
            mHandler.sendEmptyMessage(MSG_JOINMEETINGINCLUDETYPE);
            return 0;
        }

        @Override
        public int joinMeetingByTestHeadCamera(int meetingId, String userName, String pwd_enter, String accountID, int joinType,
                                               boolean isOpenCamera, boolean isOpenMic, boolean isOpenToast, String isCloseHttpsCer) throws RemoteException {

            // Stores the same fields as joinMeetingIncludeType2 except isAssistJoin and
            // isShowScreenShare, which keep whatever an earlier call set.
            JMeetingService.this.meetingID = meetingId;
            if (!TextUtils.isEmpty(userName)){
                JMeetingService.this.userName = userName;
            }
            JMeetingService.this.meetingPwd = pwd_enter;
            JMeetingService.this.joinMeetingType = joinType;
            JMeetingService.this.isOpenCamera = isOpenCamera;
            JMeetingService.this.isOpenMic = isOpenMic;
            JMeetingService.this.isOpenToast = isOpenToast;
            JMeetingService.this.isCloseHttpsCer = isCloseHttpsCer;

            ConferenceSDKAgent.getInstance().setMeetingToastEnable(isOpenToast);

            CustomLog.d(TAG, "JMeetingService joinMeetingByTestHeadCamera");
            mHandler.sendEmptyMessage(MSG_JOIN_MEETING_BY_TEST_HEAD_CAMERA);
            return 0;
        }

        @Override
        public int resumeMeeting(int meetingId, String closeHttpsCer) throws RemoteException {
            JMeetingService.this.meetingID = meetingId;

            CustomLog.d(TAG, "JMeetingService resumeMeeting");

            // Refreshes the token snapshot, so a later event 1400 forwards the token current at
            // resume time.
            joinMeetingToken = token;

            ConferenceSDKAgent.getInstance().resumeMeeting();

            Intent intent = new Intent(JMEETING_ONJOINMEETING_BROADCAST);
            intent.setPackage(rootDirectory);
            intent.putExtra(INTENT_VALUE_CODE, 0);
            intent.putExtra("meetingId", String.valueOf(meetingId));

            ReceiverUtil.sendBroadcast(JMeetingService.this, intent);

            return 0;
        }

        @Override
        public int quitMeeting() {
            // Only posts the request. quitMeeting later sends JMEETING_ONQUITMEETING_BROADCAST.
            mHandler.sendEmptyMessage(MSG_QUITMEETING);
            return 0;
        }

        @Override
        public int setCurrentUser(String userid, String phoneNum, String token) {
            // phoneNum is stored into userName, so it becomes the nickname used by later joins and
            // by crash reports, unless a join call passes its own name.
            userID = userid;
            userName = phoneNum;
            JMeetingService.this.token = token;

            mHandler.sendEmptyMessage(MSG_SETCURRENTUSER);
            return 0;
        }

        @Override
        public int cancelCreatMeeting() {
            mHandler.sendEmptyMessage(MSG_CANCELCREATMEETING);
            return 0;
        }

        @Override
        public int cancelGetNowMeetings() {
            mHandler.sendEmptyMessage(MSG_GETNOWMEETINGS);
            return 0;
        }

        // Shares both the field and the message with setMeetingHDAbility, so the later of the two
        // calls decides the hardware codec setting.
        public int forceSetHardcodeAbility(boolean ableHard) {
            isHardcodeEnable = ableHard;
            mHandler.sendEmptyMessage(MSG_FORCE_SET_HARDCODE_ABLITITY);
            return 0;
        }

        public int setMeetingHDAbility(boolean ableMeetingHardcode) {
            isHardcodeEnable = ableMeetingHardcode;
            mHandler.sendEmptyMessage(MSG_FORCE_SET_HARDCODE_ABLITITY);
            return 0;
        }

        public int setMeetingAutoRespAbility(boolean enable)
        {
            // Stored here and applied on the handler through MeetingOuterManager, not
            // ConferenceSDKAgent.
            isMeetingAutoRespEnable = enable;
            mHandler.sendEmptyMessage(MSG_SET_MEETING_AUTO_RESP_ENABLE);
            return 0;
        }

        @Override
        public String getActiveMeetingId() {
            String meetingId = getSharedPreferences("meetingId", MODE_PRIVATE).getString("meetingId", "");
            CustomLog.d(TAG, "读取meetingid" + meetingId);
            return meetingId;
        }

        @Override
        public int cancelJoinMeeting() {
            mHandler.sendEmptyMessage(MSG_CANCELJOINMEETING);
            return 0;
        }

        // Passed straight to the SDK on the binder thread. Nothing is stored in the service.
        public int isMonitor(boolean b, String dn) {
            ConferenceSDKAgent.getInstance().isMonitor(b, dn);
            return 0;
        }

        public int setisAllowMobileNet(boolean isAllowMobileNet) throws RemoteException {
            JMeetingService.this.isAllowMobileNet = isAllowMobileNet;
            mHandler.sendEmptyMessage(MSG_SETISALLOWEDMOBILENET);
            return 0;
        }

        // The map is handed to OemUtils without a copy. Its size is logged before the hand-off.
        public int setStringMap(Map map){
            CustomLog.d(TAG, " setStringMap() stringMap.size=" + map.size());
            OemUtils.setStringMap(map);
            return 0;
        }

        public int setOemAppName(String name)
        {
            CustomLog.d(TAG, " setOemAppName() appname=" + name);
            OemUtils.setOemAppName(name);
            return 0;
        }

        @Override
        public int setOpenMirror(boolean isOpenMirror) {
            CustomLog.d(TAG, " setOpenMirror() isOpenMirror=" + isOpenMirror);

            ConferenceSDKAgent.getInstance().setIsOpenMirror(isOpenMirror);
            return 0;
        }

        @Override
        public int getMeetingData() {

            CustomLog.d(TAG, "getMeetingData()");

            mHandler.sendEmptyMessage(MSG_GET_MEETING_DATA);

            return 0;
        }

        @Override
        public int showControlQrCode(String deviceId) {
            CustomLog.d(TAG, "showControlQrCode() deviceId=" + deviceId);

            // Returns 0 before the QR code result is known. The callback sends
            // SHOW_CONTROL_QR_CODE with code 0 on success or the SDK's failure code.
            ConferenceSDKAgent.getInstance().showControlQrCode(deviceId, new ConferenceSDKAgent.ShowQrCodeListener() {
                @Override
                public void onSuccess() {
                    CustomLog.d(TAG, " showControlQrCode onSuccess");
                    Intent intent = new Intent(SHOW_CONTROL_QR_CODE);
                    intent.setPackage(rootDirectory);
                    intent.putExtra(INTENT_VALUE_CODE, 0);

                    ReceiverUtil.sendBroadcast(JMeetingService.this, intent);
                }

                @Override
                public void onFailed(int ret) {
                    CustomLog.d(TAG, " showControlQrCode onFailed" + " code=" + ret);
                    Intent intent = new Intent(SHOW_CONTROL_QR_CODE);
                    intent.setPackage(rootDirectory);
                    intent.putExtra(INTENT_VALUE_CODE, ret);

                    ReceiverUtil.sendBroadcast(JMeetingService.this, intent);
                }
            });
            return 0;
        }

        @Override
        public int reportAbnormalInfoAction(int eventId, int errorLevel, int reasonCode, String reasonMsg) throws RemoteException {
            CustomLog.d(TAG, "reportAbnormalInfoAction" + ", actionType =" + eventId + ", eventType =" + errorLevel + ", code =" + reasonCode + ", message =" + reasonMsg);

            ConferenceSDKAgent.getInstance().reportAbnormalInfoAction(eventId, errorLevel, reasonCode, reasonMsg);

            return 0;
        }

        @Override
        public int manualUploadLog() throws RemoteException {

            CustomLog.d(TAG, "mandatoryUploadLog()");

            ConferenceSDKAgent.getInstance().manualUploadLog();

            return 0;
        }

        @Override
        public int setProxyInfo(String proxyDomain, int proxyPort) throws RemoteException {
            // Applied to the SDK at once. The proxyDomain and proxyPort fields stored by init are
            // not updated.
            ConferenceSDKAgent.getInstance().setProxyInfo(proxyDomain, proxyPort);
            return 0;
        }

        @Override
        public int assistCallRequest(String dnName) throws RemoteException {
            // This and the next four call methods delegate to the outer class. Each one runs the
            // SDK call on the binder thread and returns its synchronous code, while any
            // asynchronous result arrives as a separate broadcast.
            return JMeetingService.this.assistCallRequest(dnName);
        }

        @Override
        public int assistCallResponse(String sender, int responseCode, String responseMsg, int meetingID, long startTime) throws RemoteException {
            return JMeetingService.this.assistCallResponse(sender, responseCode, responseMsg, meetingID, startTime);
        }

        @Override
        public int inviteCallRequest(String dnName, int meetingId, String meetingName, String pwdEnter) throws RemoteException {
            return JMeetingService.this.inviteCallRequest(dnName, meetingId, meetingName, pwdEnter);
        }

        @Override
        public int inviteCallResponse(String sender, int responseCode, String responseMsg, long requestTimestamp) throws RemoteException {
            return JMeetingService.this.inviteCallResponse(sender, responseCode, responseMsg, requestTimestamp);
        }

        @Override
        public int cancelCallRequest(String calledDNName) throws RemoteException {
            return JMeetingService.this.cancelCallRequest(calledDNName);
        }

        @Override
        public int setUseHeadCamera(boolean useHeadCamera) throws RemoteException {
            // Stored and then applied on the handler, so it takes effect after any messages posted
            // earlier.
            JMeetingService.this.useHeadCamera = useHeadCamera;

            mHandler.sendEmptyMessage(MSG_SET_USE_HEADCAMERA);
            return 0;
        }

        @Override
        public int startGetHeadCameraList() throws RemoteException {
            mHandler.sendEmptyMessage(MSG_GET_HEAD_CAMERA_LIST);
            return 0;
        }

        @Override
        public int stopGetHeadCameraList() throws RemoteException {
            mHandler.sendEmptyMessage(MSG_STOP_GET_HEAD_CAMERA_LIST);
            return 0;
        }

        @Override
        public boolean isShowFloatWindow() throws RemoteException {
            return JMeetingService.this.isShowFloatWindow();
        }

        @Override
        public void closeFloatWindow(boolean isAutoClose) throws RemoteException {
            // Message.obtain reuses a pooled Message. The boolean is autoboxed into obj and
            // unboxed again in the MSG_CLOSE_FLOAT_WINDOW case.
            Message msg = Message.obtain();
            msg.obj = isAutoClose;
            msg.what = MSG_CLOSE_FLOAT_WINDOW;
            mHandler.sendMessage(msg);
        }

        @Override
        public void setMeetingToastEnable(boolean isShowAttendRemindSwitchOpen) throws RemoteException {
            CustomLog.d(TAG, " setMeetingToastEnable()  isShowAttendRemindSwitchOpen=" + isShowAttendRemindSwitchOpen);

            ConferenceSDKAgent.getInstance().setMeetingToastEnable(isShowAttendRemindSwitchOpen);
        }

        @Override
        public void setNetAdapterState(boolean isAutoAdapter) throws RemoteException {
            CustomLog.d(TAG, " setNetAdapterState()  isAutoAdapter=" + isAutoAdapter);

            ConferenceSDKAgent.getInstance().setNetAdapterState(isAutoAdapter);
        }

        @Override
        public int modifyNickName(String name) throws RemoteException {

            CustomLog.d(TAG, " modifyNickName()  newName=" + name);


            // Returns the SDK's own result code to the client, unlike most setters here, which
            // return 0.
            return ConferenceSDKAgent.getInstance().modifyNickName(name);
        }

        @Override
        public void setHiddenAttendWithNoCam(boolean isHiddenAttendWithNoCam) throws RemoteException {
            CustomLog.d(TAG, " setHiddenAttendWithNoCam()  isHiddenAttendWithNoCam=" + isHiddenAttendWithNoCam);

            ConferenceSDKAgent.getInstance().setHiddenAttendWithNoCam(isHiddenAttendWithNoCam);
        }

        @Override
        public void setShowPicInPicView(boolean isShowPicInPicState) throws RemoteException {
            CustomLog.d(TAG, " setShowPicInPicView()  isShowPicInPicState=" + isShowPicInPicState);

            ConferenceSDKAgent.getInstance().setShowPicInPicView(isShowPicInPicState);
        }

        @Override
        public void setSupportPlugin(boolean isSupportPlugin) throws RemoteException {
            CustomLog.d(TAG, " setSupportPlugin()  isSupportPlugin=" + isSupportPlugin);

            ConferenceSDKAgent.getInstance().setSupportPlugin(isSupportPlugin);
        }

        @Override
        public void setSupportPluginDialog(boolean isSupportPluginDialog) throws RemoteException {
            CustomLog.d(TAG, " setSupportPluginDialog()  isSupportPluginDialog=" + isSupportPluginDialog);

            ConferenceSDKAgent.getInstance().setSupportPluginDialog(isSupportPluginDialog);
        }

        @Override
        public void setSupportScreenShare(boolean isSupportScreenShare) throws RemoteException {
            CustomLog.d(TAG, " setSupportScreenShare()  isSupportScreenShare=" + isSupportScreenShare);

            ConferenceSDKAgent.getInstance().setSupportScreenShare(isSupportScreenShare);
        }

        @Override
        public void setInteractPluginsPage(String interactPluginsPage) throws RemoteException {
            CustomLog.d(TAG, " setInteractPluginsPage()  interactPluginsPage=" + interactPluginsPage);
            ConferenceSDKAgent.getInstance().setInteractPluginsPage(interactPluginsPage);
        }

        @Override
        public void setUserLocation(String location) {
            ConferenceSDKAgent.getInstance().setUserLocation(location);
        }

        @Override
        public void getMidBitrateFromConfig() {
            // A success reply carries the SDK's bitrate under "bitrate". A failure reply carries
            // -1 under the same key, which is how a receiver tells the two apart.
            ConferenceSDKAgent.getInstance().getMidBitrateFromConfig(new ConferenceSDKAgent.GetMidBitrateListener() {
                @Override
                public void onSuccess(int midBitrate) {
                    Intent intent = new Intent(GET_MIDBITRATE_BROADCAST);
                    intent.setPackage(rootDirectory);
                    intent.putExtra("bitrate",  midBitrate);
                    ReceiverUtil.sendBroadcast(JMeetingService.this, intent);
                }

                @Override
                public void onFailed() {
                    Intent intent = new Intent(GET_MIDBITRATE_BROADCAST);
                    intent.setPackage(rootDirectory);
                    intent.putExtra("bitrate",  -1);
                    ReceiverUtil.sendBroadcast(JMeetingService.this, intent);
                }
            });
        }

        @Override
        public void detectBandwidth(String mainNps, String bandWidth) {
            // Forwards the SDK's result code and the up and down bandwidth figures unchanged under
            // "code", "upBandWidth" and "downBandWidth".
            ConferenceSDKAgent.getInstance().detectBandwidth(mainNps, bandWidth, new ConferenceSDKAgent.DetectBandwidthListener() {
                @Override
                public void onResult(int resultCode, int upBandWidth, int downBandWidth) {
                    Intent intent = new Intent(DETECT_BANDWIDTH_BROADCAST);
                    intent.setPackage(rootDirectory);
                    intent.putExtra("code",  resultCode);
                    intent.putExtra("upBandWidth",  upBandWidth);
                    intent.putExtra("downBandWidth",  downBandWidth);
                    ReceiverUtil.sendBroadcast(JMeetingService.this, intent);
                }
            });
        }

        @Override
        public void stopDetectBandWidth() {
            ConferenceSDKAgent.getInstance().stopDetectBandWidth();
        }

        @Override
        public void setConnectionTimeout(int timeout) {
            ConferenceSDKAgent.getInstance().setConnectionTimeout(timeout);
        }

        @Override
        public void setWeakNetWorkMode(boolean isOpen, int upBandwidth, int downBandwidth) {
            ConferenceSDKAgent.getInstance().setWeakNetWorkMode(isOpen, upBandwidth, downBandwidth);
        }

        @Override
        public int connectMeetingRoom(String destAccountId) {
            CustomLog.d(TAG, "connectMeetingRoom(), accountId =" + destAccountId);
            // Returns connectMeeting's synchronous code. The connection outcome arrives later as
            // JMEETING_ONCONNECT_MEETINGROOM.
            return JMeetingService.this.connectMeeting(destAccountId);
        }

        @Override
        public int cancelConnectMeetingRoom() {
            CustomLog.d(TAG, "cancelConnectMeetingRoom()");

            JMeetingService.this.cancelConnectMeeting();

            return 0;
        }

        // The only call that sets cameraId. The capture values it stores are also the ones
        // setCameraParameter reads.
        @Override
        public int setVideoParameter(int cameraId, int capWidth, int capHeight, int capFps, int encBitrate) throws RemoteException {
            CustomLog.i(TAG, "setVideoParameter");

            JMeetingService.this.cameraId = cameraId;
            JMeetingService.this.capWidth = capWidth;
            JMeetingService.this.capHeight = capHeight;
            JMeetingService.this.capFps = capFps;
            JMeetingService.this.encBitrate = encBitrate;
            mHandler.sendEmptyMessage(MSG_SETVIDEOPARAMETER);
            return 0;
        }

        // Overwrites the same capture fields as setVideoParameter, plus isSet. The SDK's result
        // from the handler is discarded, so the caller always gets 0.
        @Override
        public int setCameraParameter(int capWidth, int capHeight, int capFps, int encBitrate, boolean isSet) {
            CustomLog.i(TAG, "setVideoParameter");

            JMeetingService.this.capWidth = capWidth;
            JMeetingService.this.capHeight = capHeight;
            JMeetingService.this.capFps = capFps;
            JMeetingService.this.encBitrate = encBitrate;
            JMeetingService.this.isSet = isSet;
            mHandler.sendEmptyMessage(MSG_SETCAMERAPARAMETER);

            return 0;
        }

        public int setWXAppId(String appId){
            // Stores the app id for the MSG_SETWXAPPID case, which passes it to the SDK on the
            // handler thread.
            CustomLog.i(TAG, "setContactProvider");

            JMeetingService.this.appId = appId;
            mHandler.sendEmptyMessage(MSG_SETWXAPPID);
            return 0;
        }


        @Override
        public int setMeetingAdapter(boolean isMeetingAdapter) throws RemoteException {
            CustomLog.i(TAG, "setMeetingAdapter: isMeetingAdapter= " + isMeetingAdapter);
            return 0;
        }

		@Override
        public void release() {
            mHandler.sendEmptyMessage(MSG_RELEASE);
        }

        public int getNowMeetings(){
            mHandler.sendEmptyMessage(MSG_GETNOWMEETINGS);
            return 0;
        }
    };

    /**
     * Reports successful init. It turns off UVC camera use first, then sends
     * JMEETING_ONINIT_BROADCAST. It also sends a copy with the UI action; new Intent(intent)
     * carries over the package and extras, so both replies have code 0. Then it sets up crash
     * reporting with the current userID and userName. It is also called when init is repeated
     * after success.
     */
    private void onBootSuccess() {

        CustomLog.i(TAG,"onBootSuccess");
        ConferenceSDKAgent.getInstance().setUseUVCCamera(false);

        Intent intent = new Intent(JMEETING_ONINIT_BROADCAST);
        intent.setPackage(rootDirectory);
        intent.putExtra(INTENT_VALUE_CODE, 0);
        intent.putExtra(INTENT_VALUE_DES, "INIT SUCCESS");
        ReceiverUtil.sendBroadcast(JMeetingService.this, intent);
        ReceiverUtil.sendBroadcast(JMeetingService.this, new Intent(intent).setAction(JMEETING_ONINIT_TO_UI_BROADCAST));

        BuglyUtil.initBugly(getApplicationContext(), userID, userName);
        CustomLog.i(TAG, "sendBroadcast INIT SUCCESS");
    }

    /**
     * Sends the same pair of init replies as onBootSuccess, carrying the error code and message.
     * It is reached from the SDK init failure callback and from the MSG_BOOT_FAILED case.
     */
    private void onBootFailed(int errorCode, String errorMsg) {
        Intent intent = new Intent(JMEETING_ONINIT_BROADCAST);
        intent.setPackage(rootDirectory);
        intent.putExtra(INTENT_VALUE_CODE, errorCode);
        intent.putExtra(INTENT_VALUE_DES, errorMsg);
        ReceiverUtil.sendBroadcast(JMeetingService.this, intent);
        ReceiverUtil.sendBroadcast(JMeetingService.this, new Intent(intent).setAction(JMEETING_ONINIT_TO_UI_BROADCAST));

        CustomLog.i(TAG, "onBootFailed " + errorCode + errorMsg);
    }

    private int setVideoParameter(int cameraId, int capWidth, int capHeight, int capFps, int encBitrate) {
        CustomLog.i(TAG, "setVideoParameter: cameraId= " + cameraId
                + "capWidth= " + capWidth + "capHeight " + capHeight
                + "capFps " + capFps + "encBitrate " + encBitrate);
        VideoParameter videoParameter = new VideoParameter(capWidth, capHeight, capFps, encBitrate);

        return 0;
    }

    /**
     * Builds the parameter object from the four capture values and returns the SDK result, which
     * the handler case ignores.
     */
    private int setCameraParameter(int capWidth, int capHeight, int capFps, int encBitrate, boolean isSet) {
        CustomLog.i(TAG, "setVideoParameter: capWidth= " + capWidth
                + "capHeight " + capHeight
                + "capFps " + capFps + "encBitrate " + encBitrate
                + " isSet " + isSet);
        VideoParameter videoParameter = new VideoParameter(capWidth, capHeight,
                capFps, encBitrate);

        return ConferenceSDKAgent.getInstance().setCameraParameter(videoParameter,isSet);
    }

    /**
     * Runs on the handler thread after the binder setWXAppId stored appId.
     */
    private int setWXAppId(String appId){
        CustomLog.i(TAG, "setWXAppId: appId= " + appId);
        ConferenceSDKAgent.getInstance().setWXAppId(appId);
        return 0;
    }

    /**
     * Does the one-time setup in a fixed order: start file logging, init SettingData with
     * rootDirectory, init the incoming message manager, register the receiver, and clear the saved
     * meeting id. Then it fills InitParam, sets the static VMS URLs and the proxy, token and HTTPS
     * flag, and starts the SDK's asynchronous init. The return of 0 means only that setup was
     * started.
     */
    private int init(String token, String userID, String phoneNumber, String productModel, String userName, String headUrl,
                     String masterNps, String slaveNps,
                     String rootDirectory, String meetingAppKey, String meetingToken, String meetingtimestamp, String meetingversion
            , String proxyDomain, int proxyPort, String groupId, String masterVmsUrl, String slaveVmsUrl, String deviceType, String isCloseHttpsCer,
                     String projectAppKey) {
        CustomLog.i(TAG,
                "init(), userID ="
                        + userID
                        + ", userName ="
                        + userName
                        + ", masterNps ="
                        + masterNps
                        + ", slaveNps ="
                        + slaveNps
                        + ", meetingAppKey ="
                        + meetingAppKey
                        + ", meetingtimestamp ="
                        + meetingtimestamp
                        + ", meetingversion ="
                        + meetingversion
                        + ", domain ="
                        + proxyDomain
                        + ", port ="
                        + proxyPort
                        + ", groupId ="
                        + groupId
                        + ", masterVmsUrl ="
                        + masterVmsUrl
                        + ", slaveVmsUrl ="
                        + slaveVmsUrl
                        + " deviceType="
                        + deviceType
                        + ", isCloseHttpsCer = " + isCloseHttpsCer
                        + ", projectAppKey = " + projectAppKey);

        // A repeat call after success replies with success again and does none of the setup, so
        // the new arguments stored by the binder are not applied.
        if (isInit) {
            CustomLog.i(TAG, "already init, return!");
            onBootSuccess();
            return 0;
        }

        // Sends the log files to a directory built from this app's package name plus
        // "/jmeetingsdk", and starts logcat capture before the rest of init so its steps are
        // recorded.
        String logDir = CommonUtil.getFilePath(this, getPackageName() + "/jmeetingsdk");
        LogcatFileManager.getInstance().setAbsLogDir(logDir);
        LogcatFileManager.getInstance().start("cn.obvolor.jmeetingsdkservice");
        CustomLog.i(TAG, "IJMeetingService init " + userID + " " + headUrl + " " + userName + " " + masterNps);

        SettingData.getInstance().init(this, rootDirectory);

        CustomLog.v(TAG, String.valueOf(android.os.Process.myPid()));

        // Needs the instance built in onCreate.
        incomingMessageManage.init(this);

        mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Sets isRegistBroadcast, which release checks before it unregisters.
        registerBroadcast();

        String selfGroup = "";
        // Clears the saved meeting id, so the notification receiver reads "" and compares with "0"
        // until something stores an id.
        setMeetingSharedPreferences("");
        InitParam initParam = new InitParam();
        initParam.setUserId(userID);
        initParam.setPhoneNumber(phoneNumber);
        initParam.setProductId(productModel);
        initParam.setNickName(userName);
        initParam.setAppkey(meetingAppKey);
        initParam.setProjectAppkey(projectAppKey);
        initParam.setServer(masterNps);
        initParam.setAccessToken(meetingToken);
        initParam.setTokenTime(meetingtimestamp);
        initParam.setSignatureVersion(meetingversion);
        // groupId null or "" leaves the group as "". For example, "g1" stays "g1".
        if (!TextUtils.isEmpty(groupId)){
            selfGroup = groupId;
        }
        initParam.setGroup(selfGroup);
        // An empty or null deviceType falls back to "Mobile_jmeeting".
        initParam.setDeviceType(TextUtils.isEmpty(deviceType) ? "Mobile_jmeeting" : deviceType);

        initParam.setAppVersion("v5.1.13");
        // These are static fields, so the URLs are shared by all code in the process. They are set
        // before SDK init, and the success callback logs them.
        ConstConfig.VMS_MASTER_URL = masterVmsUrl;
        ConstConfig.VMS_SLAVE_URL = slaveVmsUrl;

        // Applied before SDK init so the SDK has them when init starts.
        ConferenceSDKAgent.getInstance().setProxyInfo(proxyDomain, proxyPort);
        ConferenceSDKAgent.getInstance().setUserToken(token);
        ConferenceSDKAgent.getInstance().setCloseHttpsCer(isCloseHttpsCer);

        ConferenceSDKAgent.getInstance().init(getApplicationContext(), initParam, new ConferenceSDKAgent.InitListener() {
            @Override
            public void onSuccess() {
                CustomLog.d(TAG, "ConferenceSDK init onSuccess");
                // Set before onBootSuccess sends its replies, so an init call that arrives after a
                // client gets the success reply takes the early-return path.
                isInit = true;

                CustomLog.d(TAG, " VMS_MASTER_URL " + ConstConfig.VMS_MASTER_URL);
                CustomLog.d(TAG, " VMS_SLAVE_URL " + ConstConfig.VMS_SLAVE_URL);

                onBootSuccess();
                // Built only after a successful init, and given the client token stored by the
                // binder init method.
                VmsInterfaceAgent vmsInterfaceAgent = new VmsInterfaceAgent();
                vmsInterfaceAgent.init(JMeetingService.this, token);
            }

            @Override
            public void onFailed(int code, String msg) {
                CustomLog.d(TAG, "ConferenceSDK init onFailed");
                // Always passes -1 as the code, whatever code the SDK gave. isInit stays false, so
                // the next init call runs the full setup again.
                onBootFailed(-1, msg);
            }
        });

        // Runs as soon as SDK init has been started, whether or not that init later succeeds.
        imageLoaderConfig();
        displayImageOpt();
        return 0;
    }
    /**
     * Sets up the global image loader. Thread priority is Thread.NORM_PRIORITY - 2 = 5 - 2 = 3,
     * with 3 worker threads. The memory cache is an LRU of 5 * 1024 * 1024 = 5,242,880 bytes, and
     * the disk cache holds up to 1000 files named by MD5. Tasks run first in, first out.
     */
    private void imageLoaderConfig() {
        ImageLoaderConfiguration configuration = new ImageLoaderConfiguration.Builder(
                getApplicationContext())
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .threadPoolSize(3)
                .discCacheFileNameGenerator(new Md5FileNameGenerator())
                .memoryCache(new LruMemoryCache(5 * 1024 * 1024))
                .discCacheFileCount(1000)
                .tasksProcessingOrder(QueueProcessingType.FIFO).build();

        ImageLoader.getInstance().init(configuration);
    }

    /**
     * Builds display options that use the drawable named "jmeetingsdk_defaultheadimage", found by
     * name through MResource, for the loading, empty URI and failure cases. The options also set
     * rounded corners of radius 20, RGB_565 bitmaps, memory and disk caching, and a 100 ms delay
     * before loading.
     */
    private void displayImageOpt() {
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showStubImage(
                        MResource.getIdByName(this, "drawable",
                                "jmeetingsdk_defaultheadimage"))
                .showImageForEmptyUri(
                        MResource.getIdByName(this, "drawable",
                                "jmeetingsdk_defaultheadimage"))
                .showImageOnFail(
                        MResource.getIdByName(this, "drawable",
                                "jmeetingsdk_defaultheadimage")).cacheInMemory(true)
                .cacheOnDisc(true).displayer(new RoundedBitmapDisplayer(20))
                .bitmapConfig(Bitmap.Config.RGB_565).delayBeforeLoading(100)
                .build();
    }

    /**
     * Runs on the handler thread with the values the last joinMeetingIncludeType2 call stored. It
     * applies the camera, mic, screen share and HTTPS options to the SDK before the asynchronous
     * join starts, so they are in place when the SDK starts the join.
     */
    private void joinMeeting() {
        CustomLog.i(TAG, "joinMeetingIncludeType meetingID"
                + meetingID + " userName:" + userName);

        String accountId = ConferenceSDKAgent.getInstance().getAccountId();
        CustomLog.d(TAG, "initBugly accountId=" + accountId + " accountName=" + userName);
        // The crash report user id is the account id and name joined by "_". For example, account
        // "1001" and name "alice" give "1001_alice".
        CrashReport.setUserId(accountId + "_" + userName);

        // Takes the token snapshot at join time, for the event 1400 broadcast.
        joinMeetingToken = token;

        ConferenceSDKAgent.getInstance().setOpenCamera(isOpenCamera);
        ConferenceSDKAgent.getInstance().setOpenMic(isOpenMic);
        ConferenceSDKAgent.getInstance().setUseScreenShare(isShowScreenShare);
        ConferenceSDKAgent.getInstance().setCloseHttpsCer(isCloseHttpsCer);
        // Both callbacks send JMEETING_ONJOINMEETING_BROADCAST with the meeting id under
        // "meetingId" and the text under "msg". Success carries code 0, and failure carries the
        // SDK's code and message.
        ConferenceSDKAgent.getInstance().joinMeeting(userName, meetingID, meetingPwd,
                new ConferenceSDKAgent.JoinMeetingListener() {
                    @Override
                    public void onSuccess() {
                        CustomLog.d(TAG, "加入会议成功");

                        Intent intent = new Intent(JMEETING_ONJOINMEETING_BROADCAST);
                        intent.setPackage(rootDirectory);
                        intent.putExtra(INTENT_VALUE_CODE, 0);
                        intent.putExtra("meetingId", String.valueOf(meetingID));
                        intent.putExtra("msg", "加入会议成功");

                        ReceiverUtil.sendBroadcast(JMeetingService.this, intent);
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        CustomLog.d(TAG, "加入会议失败 msg=" + msg);

                        Intent intent = new Intent(JMEETING_ONJOINMEETING_BROADCAST);
                        intent.setPackage(rootDirectory);
                        intent.putExtra(INTENT_VALUE_CODE, code);
                        intent.putExtra("meetingId", String.valueOf(meetingID));
                        intent.putExtra("msg", msg);

                        ReceiverUtil.sendBroadcast(JMeetingService.this, intent);
                    }
                });
    }

    /**
     * Follows the same steps as joinMeeting but makes no screen share call. Its replies use the
     * same action but put the text under INTENT_VALUE_DES and the id under INTENT_MEETING_ID, so a
     * receiver of this action must handle both sets of keys.
     */
    private int joinMeetingByTestHeadCamera() {
        CustomLog.i(TAG, "joinMeetingByTestHeadCamera meetingID"
                + meetingID + " userName:" + userName);

        String accountId = ConferenceSDKAgent.getInstance().getAccountId();

        CustomLog.d(TAG, "initBugly accountId=" + accountId + " accountName=" + userName);
        CrashReport.setUserId(accountId + "_" + userName);

        joinMeetingToken = token;

        ConferenceSDKAgent.getInstance().setOpenCamera(isOpenCamera);

        ConferenceSDKAgent.getInstance().setOpenMic(isOpenMic);

        ConferenceSDKAgent.getInstance().setCloseHttpsCer(isCloseHttpsCer);

        ConferenceSDKAgent.getInstance().joinMeetingByTestHeadCamera(userName, meetingID, meetingPwd, new ConferenceSDKAgent.JoinMeetingListener() {
            @Override
            public void onSuccess() {
                CustomLog.d(TAG, "加入会议成功");

                Intent intent = new Intent(JMEETING_ONJOINMEETING_BROADCAST);
                intent.setPackage(rootDirectory);
                intent.putExtra(INTENT_VALUE_CODE, 0);
                intent.putExtra(INTENT_VALUE_DES, "加入会议成功");
                intent.putExtra(INTENT_MEETING_ID, String.valueOf(meetingID));

                ReceiverUtil.sendBroadcast(JMeetingService.this, intent);
            }

            @Override
            public void onFailed(int code, String msg) {
                CustomLog.e(TAG, "加入会议失败，code =" + code + ", msg=" + msg);

                Intent intent = new Intent(JMEETING_ONJOINMEETING_BROADCAST);
                intent.setPackage(rootDirectory);
                intent.putExtra(INTENT_VALUE_CODE, code);
                intent.putExtra(INTENT_VALUE_DES, msg);
                intent.putExtra(INTENT_MEETING_ID, String.valueOf(meetingID));

                ReceiverUtil.sendBroadcast(JMeetingService.this, intent);
            }
        });

        return 0;
    }

    /**
     * Always replies with code 0. The extra named "meetingId" carries exitMeeting's return value
     * as a string. For example, a return of 0 is sent as "meetingId"="0".
     */
    private void quitMeeting() {
        CustomLog.i(TAG,"quitMeeting");
        int exitResult = ConferenceSDKAgent.getInstance().exitMeeting(null);

        Intent intent = new Intent(JMEETING_ONQUITMEETING_BROADCAST);
        intent.setPackage(rootDirectory);
        intent.putExtra(INTENT_VALUE_CODE, 0);
        intent.putExtra("meetingId", String.valueOf(exitResult));
        ReceiverUtil.sendBroadcast(JMeetingService.this, intent);

    }

    private int setIsAllowedMobileNet(boolean isAllowMobileNet) {
        return 0;
    }

    /**
     * Undoes init. It unregisters the receiver only if it was registered, clears the saved meeting
     * id, releases the SDK, the incoming message manager and HostAgent, and clears the shared NPS
     * preferences. Log capture stops last so the release steps are still written to the log file.
     * Clearing isInit makes the next init run the full setup.
     */
    private void release() {
        CustomLog.i(TAG, "release isInit="+ isInit);
        if(isRegistBroadcast) {
            ReceiverUtil.unregisterReceiver(this, JMeetingServiceReceiver);
            isRegistBroadcast = false;
        }
        setMeetingSharedPreferences("");

        ConferenceSDKAgent.getInstance().releaseSDK();
        incomingMessageManage.release();
        HostAgent.getInstance().release();
        // Marks the release so onDestroy does not repeat it.
        isRelease = true;
        isInit = false;

        MultiProcessSharedPreferences pre = new MultiProcessSharedPreferences(this,
            "MEETING_NPS_PREFS");
        // apply() writes asynchronously, so the cleared preferences may not be on disk yet when
        // release returns.
        pre.edit().clear().apply();
        CustomLog.i(TAG, "release end");
        LogcatFileManager.getInstance().stop();
    }

    /**
     * Returns the SDK's synchronous code to the binder caller. The asynchronous outcome is sent
     * with the action "cn.obvolor.jmeetingsdk.onassistcall.response": on success it carries the
     * SDK's meeting id and code 0, and on failure meeting id "0" with the failure code.
     */
    private int assistCallRequest(String dnName) {
        CustomLog.i(TAG, "assistCallRequest(), deviceId =" + dnName);

        int ret = ConferenceSDKAgent.getInstance().assistCallRequest(dnName, new ConferenceSDKAgent.AssistCallRequestCallBack() {
            @Override
            public void onSuccess(String meetingId) {
                CustomLog.d(TAG, "assistCallRequest, onSuccess, meeting =" + meetingId);

                Intent intent = new Intent("cn.obvolor.jmeetingsdk.onassistcall.response");
                intent.setPackage(rootDirectory);
                intent.putExtra(INTENT_MEETING_ID, meetingId);
                intent.putExtra(INTENT_VALUE_CODE, 0);
                intent.putExtra(INTENT_VALUE_DES, "质控/协助呼叫成功");

                ReceiverUtil.sendBroadcast(JMeetingService.this, intent);
            }

            @Override
            public void onFailed(int ret, String msg) {
                CustomLog.e(TAG, "assistCallRequest, onFailed, code =" + ret + ", msg =" + msg);

                Intent intent = new Intent("cn.obvolor.jmeetingsdk.onassistcall.response");
                intent.setPackage(rootDirectory);
                intent.putExtra(INTENT_MEETING_ID, "0");
                intent.putExtra(INTENT_VALUE_CODE, ret);
                intent.putExtra(INTENT_VALUE_DES, msg);

                ReceiverUtil.sendBroadcast(JMeetingService.this, intent);
            }
        });

        CustomLog.i(TAG, "assistCallRequest, sync retCode =" + ret);

        return ret;
    }

    /**
     * Passes the response to the SDK on the calling binder thread and returns its synchronous code
     * without sending any broadcast.
     */
    private int assistCallResponse(String dnName, int result, String responseMsg, int meetingId, long timestamp) {
        CustomLog.i(TAG, "assistCallResponse()"
                + ", deviceId =" + dnName
                + ", responseCode =" + result
                + ", responseMsg =" + responseMsg
                + ", meetingId =" + meetingId);

        int ret = ConferenceSDKAgent.getInstance().assistCallResponse(dnName, result, responseMsg, meetingId, timestamp);

        CustomLog.i(TAG, "assistCallResponse, sync retCode =" + ret);

        return ret;
    }

    /**
     * Always returns 0. The result comes only from the callback, as
     * "cn.obvolor.jmeetingsdk.oninvitecall.response" with a code and a description and no meeting
     * id.
     */
    public int inviteCallRequest(String dnName, int meetingId, String meetingTopic, String meetingPassWord) {
        CustomLog.i(TAG, "inviteCallRequest()"
                + ", deviceId =" + dnName
                + ", meetingId =" + meetingId
                + ", meetingTopic =" + meetingTopic);

        ConferenceSDKAgent.getInstance().inviteCallRequest(dnName, meetingId, meetingTopic, meetingPassWord,
                new ConferenceSDKAgent.InviteCallRequestCallBack() {
                    @Override
                    public void onSuccess() {
                        CustomLog.d(TAG, "inviteCallRequest, onSuccess");

                        Intent intent = new Intent("cn.obvolor.jmeetingsdk.oninvitecall.response");
                        intent.setPackage(rootDirectory);
                        intent.putExtra(INTENT_VALUE_CODE, 0);
                        intent.putExtra(INTENT_VALUE_DES, "邀请呼叫成功");

                        ReceiverUtil.sendBroadcast(JMeetingService.this, intent);
                    }

                    @Override
                    public void onFailed(int ret, String msg) {
                        CustomLog.e(TAG, "inviteCallRequest, onFailed, code =" + ret + ", msg =" + msg);

                        Intent intent = new Intent("cn.obvolor.jmeetingsdk.oninvitecall.response");
                        intent.setPackage(rootDirectory);
                        intent.putExtra(INTENT_VALUE_CODE, ret);
                        intent.putExtra(INTENT_VALUE_DES, msg);

                        ReceiverUtil.sendBroadcast(JMeetingService.this, intent);
                    }
                });

        return 0;
    }

    /**
     * Passes the call id, response code, message and timestamp to the SDK and returns its
     * synchronous code. No broadcast is sent.
     */
    private int inviteCallResponse(String callId, int result, String responseMsg, long timestamp) {
        CustomLog.i(TAG, "inviteCallResponse()"
                + ", deviceId =" + callId
                + ", responseCode =" + result
                + ", responseMsg =" + responseMsg
                + ", timeStamp" + timestamp);

        int ret = ConferenceSDKAgent.getInstance().inviteCallResponse(callId, result, responseMsg, timestamp);
        CustomLog.i(TAG, "inviteCallResponse, sync retCode =" + ret);

        return ret;
    }

    /**
     * Returns the SDK's synchronous code for cancelling an outgoing call to the given device.
     */
    private int cancelCallRequest(String dnName) {
        CustomLog.i(TAG, "cancelCallRequest()"
                + ", deviceId =" + dnName);

        int ret = ConferenceSDKAgent.getInstance().cancelCallRequest(dnName);
        CustomLog.i(TAG, "cancelCallRequest, sync retCode =" + ret);

        return ret;
    }

    /**
     * Called directly from the binder thread, not through mHandler.
     */
    public boolean isShowFloatWindow() {
        CustomLog.i(TAG, "isShowFloatWindow()");
        return ConferenceSDKAgent.getInstance().isShowFloatWindow();
    }

    /**
     * Reached from the MSG_CLOSE_FLOAT_WINDOW case, so it runs on the handler's thread.
     */
    public void closeFloatWindow(boolean isAutoClose) {
        CustomLog.i(TAG, "closeFloatWindow()");
        ConferenceSDKAgent.getInstance().closeFloatWindow(isAutoClose);
    }

    /**
     * Stores the id under key "meetingId" in a private preferences file of the same name. apply()
     * writes to memory at once and to disk in the background, so a following read in this process
     * already sees the new value.
     */
    private void setMeetingSharedPreferences(String meetingId){
        CustomLog.d(TAG, "写入meetingid" + meetingId);
        SharedPreferences.Editor editor = getSharedPreferences("meetingId", MODE_PRIVATE).edit();
        editor.putString("meetingId", meetingId);
        editor.apply();
    }

    /**
     * Returns "" when no id has been stored. The notification receiver reads "" as "0".
     */
    public String getActiveMeetingId() {
        String meetingId = getSharedPreferences("meetingId", MODE_PRIVATE).getString("meetingId", "");
        CustomLog.d(TAG, "读取meetingid" + meetingId);
        return meetingId;
    }

    /**
     * Returns the SDK's synchronous code. The success broadcast passes on the callback's own code
     * rather than forcing 0, plus the meeting id. The failure broadcast carries the code and an
     * empty meeting id.
     */
    private int connectMeeting(String accountId) {
        CustomLog.i(TAG, "connectMeeting"
                + ", destAccountId =" + accountId);

        int ret = ConferenceSDKAgent.getInstance().connectMeeting(accountId, new ConferenceSDKAgent.ConnectMeetingRoomCallBack() {
            @Override
            public void onSuccess(String meetingId, int ret) {
                CustomLog.d(TAG, "connectMeetingRoom, onSuccess, meetingId =" + meetingId + ", code =" + ret);

                Intent intent = new Intent(JMEETING_ONCONNECT_MEETINGROOM);
                intent.setPackage(rootDirectory);
                intent.putExtra(INTENT_VALUE_CODE, ret);
                intent.putExtra(INTENT_MEETING_ID, meetingId);

                ReceiverUtil.sendBroadcast(JMeetingService.this, intent);
            }

            @Override
            public void onFailed(int ret) {
                CustomLog.d(TAG, "connectMeetingRoom, onFailed, code =" + ret);

                Intent intent = new Intent(JMEETING_ONCONNECT_MEETINGROOM);
                intent.setPackage(rootDirectory);
                intent.putExtra(INTENT_VALUE_CODE, ret);
                intent.putExtra(INTENT_MEETING_ID, "");

                ReceiverUtil.sendBroadcast(JMeetingService.this, intent);
            }
        });

        CustomLog.i(TAG, "mConferenceSDK.connectMeetingRoom, sync retCode =" + ret);
        return ret;
    }

    private void cancelConnectMeeting() {
        CustomLog.i(TAG, "cancelConnectMeeting");
        ConferenceSDKAgent.getInstance().cancelConnectMeeting();
    }

    /**
     * Binding only succeeds when the intent's extras hold this exact bindString, and any other
     * value returns null, so the client gets no interface. An intent without extras, or without
     * the "bindString" key, throws NullPointerException.
     */
    @Override
    public IBinder onBind(Intent intent) {
        String bindString = intent.getExtras().getString("bindString");
        CustomLog.i(TAG,  "onBind " + bindString);

        Objects.requireNonNull(bindString);
        if(bindString.equals("cn.galnefen.redmeeting.meetingservice.bindstring")){
            return mBinder;
        }

        return null;
    }

    /**
     * Builds the two event listeners before any client can bind. Events with ids other than the
     * listed ones are ignored.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        CustomLog.d(TAG, "JMeetingService, onCreate()");

        meetingListener = new MeetingOuterManager.MeetingListener() {

            @Override
            public void onEvent(int eventId, Object eventContent) {
                CustomLog.v(TAG, "meetingManage onEvent" + eventId);
                switch (eventId) {
                    case 1400:

                        Intent tokenInvalidIntent=new Intent(JMEETING_ONEVENT_BROADCAST);
                        tokenInvalidIntent.setPackage(rootDirectory);
                        tokenInvalidIntent.putExtra("eventCode", 1400);
                        // The cast picks the putExtra(String, Serializable) overload. The value is
                        // null if no join or resume has happened yet.
                        tokenInvalidIntent.putExtra("eventContent",(Serializable) joinMeetingToken);

                        ReceiverUtil.sendBroadcast(JMeetingService.this,tokenInvalidIntent);
                        break;
                    default:
                        break;
                }
            }
        };
        incomingMessageManage = new IncomingMessageManage() {

            @Override
            protected void onEvent(final int eventId, Object eventContent) {
                CustomLog.i(TAG, "incomingMessageManage onEvent " + eventId
                );
                switch (eventId) {
                    // The content is cast to IncomingItem, so a different type would throw
                    // ClassCastException here.
                    case 1200:
                        Intent receivedIncomingIntent=new Intent(JMEETING_ONEVENT_BROADCAST);
                        receivedIncomingIntent.setPackage(rootDirectory);

                        receivedIncomingIntent.putExtra("eventCode", 1200);
                        receivedIncomingIntent.putExtra("eventContent", (IncomingItem) eventContent);

                        ReceiverUtil.sendBroadcast(JMeetingService.this,receivedIncomingIntent);
                        break;
                    case 1201:
                    case 1202:
                    case 1203:
                        // The ids 1201 to 1203 share one reply that forwards the event id and
                        // content as given. The content must be Serializable, or the cast throws.
                        Intent intent = new Intent(JMEETING_ONEVENT_BROADCAST);
                        intent.setPackage(rootDirectory);
                        intent.putExtra("eventCode", eventId);
                        intent.putExtra("eventContent", (Serializable) eventContent);
                        ReceiverUtil.sendBroadcast(JMeetingService.this,intent);
                        break;
                    default:
                        break;

                }
            }

            // Joins with the service's current userName and the meeting given here, through a
            // separate path from joinMeeting. The meetingID parameter hides the field, and the
            // field is not updated. Success shows a toast and sends event 1100. Failure only logs
            // and shows a toast, with no broadcast.
            @Override
            protected void onJoinMeetingBtnClicked(int meetingID,
                                                   String meetingTopic, String meetingPwd, int livingMeetingType) {


                CustomLog.i(TAG, " onJoinMeetingBtnClicked meetingID " + meetingID);
                ConferenceSDKAgent.getInstance().joinMeeting(JMeetingService.this.userName, meetingID, meetingPwd,new ConferenceSDKAgent.JoinMeetingListener() {
                    @Override
                    public void onSuccess() {
                        CustomToast.show(getApplicationContext(), "加会成功", Toast.LENGTH_SHORT);

                        Intent intent = new Intent(JMEETING_ONEVENT_BROADCAST);
                        intent.setPackage(rootDirectory);
                        intent.putExtra("eventCode", 1100);
                        ReceiverUtil.sendBroadcast(JMeetingService.this,intent);
                    }

                    @Override
                    public void onFailed(int errorCode, String errorString) {
                        CustomLog.i(TAG, " onJoinMeetingBtnClicked onFailed"
                                + " code - " + errorCode + " msg " + errorString);
                        CustomToast.show(getApplicationContext(), "加会失败", Toast.LENGTH_SHORT);
                    }


                });
            }
        };
    }

    /**
     * START_STICKY asks the system to recreate the service after its process is killed. The binder
     * state, including isInit, starts over in that case.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        CustomLog.i(TAG,  "onStartCommand");
        return START_STICKY;
    }

	/**
	 * Releases only if no client already did, then resets isRelease. stopForeground(true) removes
	 * any foreground notification before the service is destroyed.
	 */
	@Override
	public void onDestroy() {
		CustomLog.i(TAG, "onDestroy ");
		if (!isRelease) {
			release();
		}
		isRelease = false;
		stopForeground(true);
		super.onDestroy();
	}
}
