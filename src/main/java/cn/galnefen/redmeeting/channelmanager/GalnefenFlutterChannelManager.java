/*
 * Bridges a Flutter UI and the native meeting layer over three method channels that share one
 * cached Flutter engine. configMethodChannel gets or starts the engine, binds the channels,
 * registers a broadcast receiver for meeting, privacy and account events, and queues the app
 * version. Only then does it install handlers that route each incoming Flutter call by method name
 * to native work: SDK init, joining, sharing, settings, and assist and invite calls. Replies go
 * back either through the call's Result or as events sent with invokeMethod or invokeMethod_link,
 * both of which post to the main thread. A SharedPreferences record written at meeting start and
 * end drives the interrupted-meeting report after SDK init or meeting end.
 */
package cn.galnefen.redmeeting.channelmanager;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.CalendarContract;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import galnefen.net.conference.data.RemoteCallMsgInfo;

import cn.galnefen.redmeeting.MainActivity;
import cn.galnefen.redmeeting.MedicalApplication;
import cn.galnefen.redmeeting.R;
import cn.galnefen.redmeeting.accountoperate.ShowPrivacyDialogActivity;
import cn.galnefen.redmeeting.boot.bean.SchemaUserSetInfo;
import cn.galnefen.redmeeting.callreminder.CallReminderManager;
import cn.galnefen.redmeeting.callreminder.CallSettingData;
import cn.galnefen.redmeeting.config.SettingData;
import cn.galnefen.redmeeting.contact.ContactActivity;
import cn.galnefen.redmeeting.debug.DebugActivity;
import cn.galnefen.redmeeting.headcamera.activity.SettingHeadCameraActivity;
import cn.galnefen.redmeeting.meeting.info.MeetingInfo;
import cn.galnefen.redmeeting.meeting.meetingManager.MedicalMeetingManage;
import cn.galnefen.redmeeting.remotecall.AssistCallActivity;
import cn.galnefen.redmeeting.util.BuglyUtil;
import cn.galnefen.redmeeting.util.CommonUtil;
import cn.galnefen.redmeeting.util.oem.OemManager;
import cn.obvolor.activity.NewNetDetectionActivity;
import cn.obvolor.datacenter.vmscenter.data.VmsMeetingInfo;
import cn.obvolor.jmeetingsdk.ConferenceAgentListener;
import cn.obvolor.log.CustomLog;
import cn.obvolor.util.CustomToast;
import cn.obvolor.util.ReceiverUtil;

import com.blankj.utilcode.util.StringUtils;
import com.obvolor.keyeventwrite.KeyEventWrite;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.FlutterEngineCache;
import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.MethodChannel;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.TimeZone;
import java.util.TreeMap;

/**
 * Flutter与原生交互管理者
 */
public class GalnefenFlutterChannelManager {

    /**
     * 与Flutter交互的 methodChannel —— invokeMethod
     */
    private static final String METHOD_CHANNEL = "com.valmezo.Galnefen/native_get";
    /**
     * 与Flutter交互的 methodChannel_link —— invokeMethod_link
     */
    private static final String METHOD_CHANNEL_LINK = "com.valmezo.Galnefen/native_get_link";
    /**
     * 弹窗时 与flutter交互
     */
    private static final String METHOD_SHOW_ALERT_CHANNEL = "com.valmezo.Galnefen/native_show_alert";

    /**
     * Actions matched by the receiver below. START saves the active meeting id into the
     * interrupted-meeting record. END reports from that record and then clears it.
     * SHOW_CONTROL_QR_CODE forwards a device QR refresh result to Flutter.
     */
    public static final String START_MEETING_BROADCAST = "cn.obvolor.jmeetingsdk.meetingroom.startmeeting";
    public static final String END_MEETING_BROADCAST = "cn.obvolor.jmeetingsdk.meetingroom.endmeeting";
    public static final String SHOW_CONTROL_QR_CODE = "cn.obvolor.jmeetingsdk.showcontrolqrcode";
    /**
     * 账号被禁用
     */
    public static final String ACCOUNT_DISABLED_BROADCAST = "cn.obvolor.jmeetingsdk.account.disabled";
    /**
     * These two actions are sent by this class, not received. The handled action goes out after
     * every assist-call reply, whatever its code. The timeout action comes from assistCallRunnable
     * when no reply arrives within 60 seconds.
     */
    public static final String ASSIST_CALL_RESPONSE_HANDLED_BROADCAST = "cn.obvolor.jmeetingsdk.assistcall.response.handling";
    public static final String ASSIST_CALL_TIMEOUT_BROADCAST = "cn.obvolor.jmeetingsdk.assistcall.timeout";
    /**
     * 隐私协议弹框结果
     */
    private static final String SHOW_PRIVACY_RESULT = "cn.obvolor.jmeeting.showprivacydialog";

    /**
     * Flutter引擎ID
     */
    public static final String ENGINE_ID = "engine_hyhy";
    private static String TAG = "GalnefenFlutterChannelManager";
    /**
     * Lazily created by getInstance. All channel state, the shared argument map and the
     * assist-call bookkeeping live on this one instance.
     */
    private static GalnefenFlutterChannelManager mInstance = null;
    /**
     * Set true only by login_action on the main channel, and nothing in this class sets it back to
     * false. onInit reads it to pick the channel for init_meeting_result: false sends the result
     * on the link channel, true on the main channel.
     */
    private boolean isCacheLogin = false;
    /**
     * Read once, when the singleton is built. Activities started through it carry
     * FLAG_ACTIVITY_NEW_TASK, which Android requires when starting an activity from a non-Activity
     * context.
     */
    private Context mContext = MedicalApplication.getContext();


    /**
     * Main channel. It carries most Flutter calls and every event sent with invokeMethod.
     * invokeMethod dereferences it inside the posted runnable without a null check, so
     * configMethodChannel must run before any event is sent.
     */
    private MethodChannel methodChannel;
    private MethodChannel methodChannel_contact;
    /**
     * The link channel handles a cached-login login_action and one privacy prompt. The alert
     * channel handles only the privacy prompt. invokeMethod_link sends on either of them only
     * after a null check.
     */
    private MethodChannel methodChannel_link;
    private MethodChannel methodChannel_showAlert;

    /**
     * Stored by init. show_android_toast and exit_app use it, and showHasNewMeetingDialog builds
     * its Dialog and reads resources from it.
     */
    private MainActivity mActivityContext = null;

    private String appId = "YOUR_APP_ID";

    /**
     * Last proxy host and port received through set_proxy. initMeetingSdk falls back to these
     * values when the login map has an empty proxyIP or proxyPORT.
     */
    private String domain = "";// 代理地址
    private int port = 0;// 代理端口
    /**
     * share_action recreates and registers this object on every WeChat share, and shareByWx then
     * reads it.
     */
    public static IWXAPI api;

    /**
     * Reusable argument map. Most senders clear it, refill it and call invokeMethod, which only
     * posts the send. The Flutter side therefore receives whatever the map holds when the posted
     * runnable finally runs.
     */
    private HashMap<String, Object> transferMap = new HashMap<>();
    /**
     * Set on app_background and not cleared anywhere in this class. Once it is true, every later
     * app_foreground tells CallReminderManager that the app is in front again.
     */
    private boolean wasBackground = false;

    /**
     * 是否初始化成功
     */
    private boolean isInitSuccess = false;

    /**
     * Guards bugly_exception_report. Flutter exceptions are posted to Bugly only after
     * set_bugly_id has run initBugly.
     */
    private boolean isInitBugly = false;

    /**
     * Caller account and timestamp of the pending assist call, set by assistCreateMeeting. They
     * are consumed and reset to empty and 0 once a meeting id is answered, either through
     * call_back_invite_join_meeting or through a successful join_meeting with inviteFlg 2.
     */
    private String assistCallerAccount = ""; // 协助呼叫start时的accountId
    private long assistCallerTimeStamp = 0; // 协助呼叫start时的timeStamp

    /**
     * Meeting id and password taken from the in-meeting contact broadcast. contactInviteMeeting
     * uses them, and handleInviteToJoinMeeting resets them after sending invites, except on its
     * early refresh return.
     */
    private String mInviteMeetingId = ""; // 保存邀请加入的meetingId
    private String mInviteMeetingPwd = ""; // 保存邀请加入的meetingPwd

    /**
     * The current prompt asking whether to join a new meeting. processData skips resuming while it
     * is showing, and showHasNewMeetingDialog dismisses and replaces it.
     */
    private Dialog commonDialog;

    /**
     * These listeners receive the replies Flutter sends back on the main channel:
     * set_meetingInfo_delegate, set_meeting_shareurl and change_meeting_pwd_result. A reply is
     * dropped when its listener is null.
     */
    private ConferenceAgentListener.GetMeetingInfoListener curGetMeetingInfoListener;
    private ConferenceAgentListener.GetMeetingShareUrlListener curGetMeetingShareUrlListener;
    private ConferenceAgentListener.SetMeetingPwdListener curSetMeetingPwdListener;
    /**
     * Blocks a second assistCallRequest while one is pending. It is cleared by the reply callback,
     * by the 60-second timeout runnable or by removeAssistCallTimeoutHandling.
     */
    private boolean isAssistCalling = false; // 是否正在协助呼叫

    /**
     * Reset at each detectBandwidth call. A MethodChannel.Result may be answered only once, so
     * later onResult callbacks for the same request are ignored.
     */
    private boolean detectBandwidthSubmit = false;//保证返回结果只提交一次


    /**
     * 隐私协议弹框来源的通道：1 methodChannel，2 methodChannel_link，3 methodChannel_showAlert
     */
    private int privacyAlertChannelType = 0;

    /**
     * Static handler that never handles messages. It is used only to post and remove
     * assistCallRunnable. The no-argument constructor binds it to the looper of the thread that
     * initialises this class.
     */
    private static Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

        }
    };

    /**
     * Synchronized lazy singleton. The first caller builds the instance, and that construction
     * also captures the application context through the field initializer.
     */
    public static synchronized GalnefenFlutterChannelManager getInstance() {
        if (mInstance == null) {
            mInstance = new GalnefenFlutterChannelManager();
        }
        return mInstance;
    }

    /**
     * 初始化
     */
    public void init(MainActivity mActivityContext) {
        // Only stores the activity. Channel setup is the separate configMethodChannel call, and
        // the two can run in either order, but the dialog, toast and exit paths need this one.
        this.mActivityContext = mActivityContext;
    }

    /**
     * 配置methodChannel,接收到其他端方法调用的处理
     **/
    public void configMethodChannel() {
        // The order of steps matters. getEngine may create the engine and launch FlutterActivity,
        // and the channels bind to that engine's messenger. The receiver is registered and
        // app_info is queued before any handler exists. Each call creates new channel objects and
        // registers the receiver again.
        CustomLog.i(TAG,"configMethodChannel()");

        // 配置methodChannel
        FlutterEngine flutterEngine  = getEngine();
        methodChannel = new MethodChannel(flutterEngine.getDartExecutor().getBinaryMessenger(), METHOD_CHANNEL);

        methodChannel_link = new MethodChannel(flutterEngine.getDartExecutor().getBinaryMessenger(), METHOD_CHANNEL_LINK);
        methodChannel_showAlert = new MethodChannel(flutterEngine.getDartExecutor().getBinaryMessenger(), METHOD_SHOW_ALERT_CHANNEL);

        registerMeetingBroadcastReceiver();
        //发送app版本信息给flutter
        sendAppVersionInfo();
        // Dispatches on the method name. Only some branches reply through result; the others
        // report back, if at all, through later invokeMethod events. Each argument is cast to the
        // shape its method expects, so a wrong type or a missing key that is read throws inside
        // the handler.
        methodChannel.setMethodCallHandler((call, result) -> {
            CustomLog.i(TAG, "methodChannel = " + call.method);

            switch (call.method) {

                case "app_background":
                    CustomLog.i(TAG, "应用位于后台");
                    // Remembered so that a later app_foreground can send the return-to-foreground
                    // signal.
                    wasBackground = true;

                    // true 为应用位于后台 false为应用回到前台
                    CallReminderManager.getInstance().notifyFlutterInBackground(true);

                    break;
                case "app_foreground":
                    String activeMeetingId = MedicalMeetingManage.getInstance().getActiveMeetingId();
                    if (wasBackground) {
                        CustomLog.i(TAG, "后台回到前台");
                        CallReminderManager.getInstance().notifyFlutterInBackground(false);
                    }
                    break;
                case "modify_name":
                    // The whole argument is turned into the nickname with toString, so a null
                    // argument throws. The reply is true once modifyNickName returns.
                    String nickName = call.arguments.toString();
                    MedicalMeetingManage.getInstance().modifyNickName(nickName);
                    result.success(true);
                    break;
                case "share_action":
                    CustomLog.i(TAG, "分享");
                    // Expects a map with a non-null type string. A null type makes the string
                    // switch throw, and an unknown type falls through without doing anything.
                    Map shareInfoMap = (Map) call.arguments;
                    final String shareType = (String) shareInfoMap.get("type");
                    CustomLog.i(TAG, "shareInfoMap=" + shareInfoMap.toString() + " type1=" + shareType);
                    switch (shareType) {
                        case "sms":
                        case "sms_link":
                            shareLiveBySms(shareInfoMap);
                            break;
                        case "rili":
                            // The rili payload nests its own map of topic, title, beginTime and
                            // endTime strings, and CalendarNotify parses it.
                            Map content = (Map) shareInfoMap.get("content");
                            CalendarNotify(content);
                            break;
                        case "weixin":
                        case "weixin_link":
                            CustomLog.d(TAG,"通过微信分享");
                            // The API object is rebuilt and registered with the configured app id
                            // on every share, before shareByWx reads the static field.
                            api = WXAPIFactory.createWXAPI(mContext, SettingData.APP_ID, true);
                            api.registerApp(SettingData.APP_ID);
                            shareByWx(shareInfoMap);
                            break;
                    }
                    break;

                case "connect_device":
                    CustomLog.i(TAG, "连接设备");

                    // The nube value is passed on unchanged. The outcome comes back later as
                    // connect_device_callback, not through result.
                    Map<String, String> nubeMap = (Map<String, String>) call.arguments;
                    final String nube = nubeMap.get("nube");

                    connectMeetingRoom(nube);
                    break;
                case "share_log_android":
                    CustomLog.i(TAG, "日志分享");
                    mContext.startActivity(new Intent(mContext, DebugActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    break;
                case "backDesktop":
                    // Replies true before sending the broadcast, so Flutter sees success whatever
                    // the receiver of BACK_DESKTOP_BACK then does.
                    result.success(true);
                    CustomLog.i(TAG, "backDesktop");
                    Intent intent = new Intent();
                    intent.setAction("BACK_DESKTOP_BACK");
                    ReceiverUtil.sendBroadcast(mContext, intent);
                    break;

                case "setting_action":
                    CustomLog.i(TAG, "设置相关");
                    // Only network_detection is acted on. Its values map holds the server
                    // addresses that switchToNetWorkDetectionActivity copies into SettingData.
                    Map settingInfoMap = (Map) call.arguments;
                    final String settingType = (String) settingInfoMap.get("type");
                    Map values = (Map) settingInfoMap.get("values");
                    switch (settingType) {
                        case "network_detection":
                            switchToNetWorkDetectionActivity(values);
                            break;
                    }
                    break;

                case "app_oem_data":
                    CustomLog.i(TAG, "会议内设置oem");
                    Map<String, String> oemInfo = (Map) call.arguments;
                    // The same map object is stored in SettingData and handed to the meeting
                    // manager, and its app_name entry becomes the OEM app name.
                    SettingData.getInstance().mOemMap = (HashMap<String, String>) call.arguments;
                    MedicalMeetingManage.getInstance().setStringMap(oemInfo);
                    MedicalMeetingManage.getInstance().setOemAppName(oemInfo.get("app_name"));
                    break;

                case "openWeakNetWorkMode":
                    // Worked case: timeOut 5000, up_detect_bandwidth x and down_detect_bandwidth
                    // 300 give a timeout of 5000 and both bandwidths 0, because the first failed
                    // parse skips the remaining ones.
                    Map<String, String> weakMap = (Map) call.arguments;
                    int timeOut = 0;
                    int upBandwidth = 0;
                    int downBandwidth = 0;
                    try {
                        timeOut = Integer.parseInt(weakMap.get("timeOut"));
                        upBandwidth = Integer.parseInt(weakMap.get("up_detect_bandwidth"));
                        downBandwidth = Integer.parseInt(weakMap.get("down_detect_bandwidth"));
                    } catch (Exception e) {
                        CustomLog.i(TAG, "openWeakNetWorkMode(), Exception =" + e.toString());
                    }
                    // A zero, negative or unparsed timeout falls back to 10000, the same value
                    // that closeWeakNetWorkMode restores.
                    timeOut = timeOut > 0 ? timeOut : 10000;
                    MedicalMeetingManage.getInstance().setConnectionTimeout(timeOut);
                    MedicalMeetingManage.getInstance().setWeakNetWorkMode(true, upBandwidth, downBandwidth);
                    break;

                case "closeWeakNetWorkMode":
                    MedicalMeetingManage.getInstance().setConnectionTimeout(10000);
                    MedicalMeetingManage.getInstance().setWeakNetWorkMode(false, 0, 0);
                    break;

                case "detectBandwidth":
                    Map<String, String> weakDetectMap = (Map) call.arguments;
                    String mainNps = weakDetectMap.get("mainNps");
                    String weakNetDetectBandWidth = weakDetectMap.get("weakNetDetectBandWidth");
                    // The reply map sends the code and both bandwidths as strings. For example,
                    // code 0 with 512 up and 1024 down becomes 0, 512 and 1024 as text.
                    detectBandwidthSubmit = false;
                    MedicalMeetingManage.getInstance().detectBandwidth(mainNps, weakNetDetectBandWidth, new MedicalMeetingManage.OnDetectBandwidthListener() {
                        @Override
                        public void onResult(int valueCode, int upBandwidth, int downBandwidth) {
                            if (!detectBandwidthSubmit) {
                                Map<String, String> tempMap = new HashMap<>();;
                                tempMap.put("code",""+valueCode);
                                tempMap.put("upBandWidth",""+upBandwidth);
                                tempMap.put("downBandWidth",""+downBandwidth);
                                result.success(tempMap);
                                detectBandwidthSubmit = true;
                            }
                        }
                    });
                    break;

                case "stopDetectBandWidth":
                    MedicalMeetingManage.getInstance().stopDetectBandWidth();
                    result.success(true);
                    break;

                case "getMidBitrateFromConfig":
                    // Replies only from onSuccess, so the Flutter future completes only when the
                    // manager reports a bitrate.
                    MedicalMeetingManage.getInstance().getMidBitrateFromConfig(new MedicalMeetingManage.OnGetMidBitrateListener() {
                        @Override
                        public void onSuccess(int midBitrate) {
                            result.success(midBitrate);
                        }
                    });
                    break;

                case "bugly_exception_report":
                    CustomLog.i(TAG, "收集flutter异常信息汇报Bugly");
                    Map<String, String> exception = (Map<String, String>) call.arguments;
                    // Reports are silently dropped until set_bugly_id has run. The title and
                    // description come from the Flutter map as given.
                    if (isInitBugly) {
                        CrashReport.postException(4, "Flutter Exception", exception.get("title"), exception.get("description"), null);
                    }

                    break;

                case "set_bugly_id":
                    CustomLog.i(TAG, "设置bugly");
                    Map<String, String> infoMap = (Map<String, String>) call.arguments;
                    initBugly(infoMap);
                    break;

                case "getDeviceNameInfo":
                    // Replies with the raw Build.MODEL string.
                    String model = Build.MODEL;
                    result.success(model);
                    break;
                // The OS reply is Android followed by the API level, with no space between them;
                // API 33 gives Android33.
                case "getDeviceOSInfo":
                    // 获取手机系统SDK版本
                    result.success("Android"+android.os.Build.VERSION.SDK_INT);
                    break;
                // Replies with the meeting manager's current float-window flag.
                case "getFloatWindowState":
                    //获取悬浮窗口状态
                    result.success(MedicalMeetingManage.getInstance().isShowFloatWindow());
                    break;

                case "show_control_qrcode_request":
                    CustomLog.i(TAG, "扫码大屏设备");

                    Map<String, String> qrCodeNubeMap = (Map<String, String>) call.arguments;
                    // As with connect_device, only the nube value is used, and nothing is sent
                    // back through result.
                    final String qrCodeNube = qrCodeNubeMap.get("nube");

                    MedicalMeetingManage.getInstance().showControlQrCode(qrCodeNube);
                    break;
                case "exit_app":
                    CustomLog.i(TAG, "关闭或重置应用 " + mActivityContext);
                    // Finishes only an activity that init supplied and that is not already
                    // finishing. Without init this does nothing.
                    if (mActivityContext != null) {
                        if (!mActivityContext.isFinishing()) {
                            mActivityContext.finish();
                        }
                    }
                    break;

                case "mandatoryUploadLog":
                    // Tells Flutter the upload has begun, with statue 0, before uploadLog
                    // registers the progress receiver. The call's argument must be non-null
                    // because it is turned into a string.
                    transferMap.clear();
                    transferMap.put("statue", 0);
                    invokeMethod("upload_log",transferMap);
                    uploadLog(call.arguments.toString());
                    break;

                case "set_meetingInfo_delegate":
                    // Every listed key must be present, because each value is read with toString.
                    // Flags arrive as strings in which 1 means true, and meetingmode and
                    // meetingtype must parse as ints. Example: usepassword 1 with password 1234
                    // gives usepassword true and that password.
                    Map<String, Object> meetingInfoMap = (Map<String, Object>) call.arguments;
                    CustomLog.i(TAG, "接收flutter获取的会议信息回调" + meetingInfoMap);
                    String meetingId_from = meetingInfoMap.get("meetingid").toString();
                    String name = meetingInfoMap.get("name").toString();
                    String starttime = meetingInfoMap.get("starttime").toString();
                    String endtime = meetingInfoMap.get("endtime").toString();
                    String usepassword = meetingInfoMap.get("usepassword").toString();
                    String password = meetingInfoMap.get("password").toString();
                    String isrecord = meetingInfoMap.get("isrecord").toString();
                    String managenube = meetingInfoMap.get("managenube").toString();
                    String meetingmode = meetingInfoMap.get("meetingmode").toString();
                    String meetingtype = meetingInfoMap.get("meetingtype").toString();
                    String usenotify = meetingInfoMap.get("usenotify").toString();

                    VmsMeetingInfo vmsMeetingInfo = new VmsMeetingInfo();
                    vmsMeetingInfo.meetingid = meetingId_from;
                    vmsMeetingInfo.meetingname = name;
                    vmsMeetingInfo.starttime = starttime;
                    vmsMeetingInfo.endtime = endtime;
                    vmsMeetingInfo.usepassword = "1".equals(usepassword);
                    vmsMeetingInfo.password = password;
                    vmsMeetingInfo.isrecord = "1".equals(isrecord);
                    vmsMeetingInfo.managenube = managenube;
                    vmsMeetingInfo.meetingmode = Integer.parseInt(meetingmode);
                    vmsMeetingInfo.meetingtype = Integer.parseInt(meetingtype);
                    vmsMeetingInfo.usenotify = "1".equals(usenotify);
                    if (curGetMeetingInfoListener != null) {
                        curGetMeetingInfoListener.onSuccess(vmsMeetingInfo);
                    }
                    break;
                case "set_meeting_shareurl":
                    Map<String, Object> shareurlInfoMap = (Map<String, Object>) call.arguments;
                    CustomLog.i(TAG, "接收从flutter获取分享url");
                    Object url = shareurlInfoMap.get("url");
                    // A missing url throws NullPointerException here rather than passing null to
                    // the listener.
                    Objects.requireNonNull(url);
                    String urlStr = url.toString();

                    if (curGetMeetingShareUrlListener != null) {
                        curGetMeetingShareUrlListener.onSuccess(urlStr);
                    }
                    break;

                case "set_proxy":
                    CustomLog.i(TAG, "设置代理");
                    Map<String, String> proxyMap = (Map<String, String>) call.arguments;
                    // An empty or missing port means no port, stored as 0; a non-numeric port
                    // throws from parseInt. Example: proxyPORT 8080 stores 8080, and the host and
                    // port both go to the manager.
                    domain = proxyMap.get("proxyIP");
                    String portStr = proxyMap.get("proxyPORT");

                    if (TextUtils.isEmpty(portStr)) {
                        port = 0;
                    } else {
                        port = Integer.parseInt(portStr);
                    }
                    CustomLog.i(TAG, "domain = " + domain + ", port = " + port);
                    MedicalMeetingManage.getInstance().setProxyInfo(domain, port);
                    break;

                case "set_call_setting":
                // Both methods carry the full call-setting map, so a specific-contact update
                // rewrites the assist and invite settings together.
                case "set_spec_contact":
                    CustomLog.i(TAG, "收到呼叫参数设置");
                    setCallSettingData((Map<String, String>) call.arguments);
                    break;
                case "conference_release":
                    CustomLog.i(TAG, "release");

                    MedicalMeetingManage.getInstance().release();
                    // Clears only the local flag. getMeetingSDKInitStatus asks the manager instead
                    // of reading this field.
                    isInitSuccess = false;
                    break;

                case "check_update_android":
                    CustomLog.i(TAG, "跳转原生安装页面");
                    Map<String, String> downLoadInfoMap = (Map<String, String>) call.arguments;
                    // path names the downloaded APK file that switchToAppInstall hands to the
                    // system installer.
                    String path = downLoadInfoMap.get("path");
                    switchToAppInstall(path);
                    break;

                case "download_link_android": {
                    CustomLog.i(TAG, "跳转到官网下载页面");
                    Uri downloadUri = Uri.parse("https://download.example/");
                    Intent downloadIntent = new Intent(Intent.ACTION_VIEW, downloadUri);
                    downloadIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(downloadIntent);
                    break;
                }

                case "login_action":
                    //首次登陆初始化会议SDK
                    CustomLog.i(TAG, "首次登录初始化会议sdk");
                    // Marks a fresh login so that onInit reports on the main channel.
                    // CallReminderManager is initialised inside initMeetingSdk, before
                    // setCallSettingData stores settings on it.
                    isCacheLogin = true;
                    // The init map is nested under meetingInitInfo. If it is null, initMeetingSdk
                    // reuses the MeetingInfo already held in SettingData.
                    Map<String, String> meetingInfoMap_login = (Map<String, String>) ((Map<String, Object>) call.arguments).get("meetingInitInfo");
                    initMeetingSdk(meetingInfoMap_login);
                    setCallSettingData(meetingInfoMap_login);
                    break;

                case "device_net_set":
                    CustomLog.i(TAG, "收到网路设置页面通知");
                    Intent settingsIntent = new Intent();
                    settingsIntent.setAction(Settings.ACTION_SETTINGS);
                    settingsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(settingsIntent);
                    break;

                case "call_action_assist":
                    // meetingnube is the account being called. assistCallRequest refuses calls to
                    // the user's own number and any new call while one is pending.
                    CustomLog.i(TAG, "收到质控/协助呼叫的请求");
                    Map<String, String> remoteCallInfo = (Map<String, String>) call.arguments;
                    String accountId = remoteCallInfo.get("meetingnube");
                    String accountName = remoteCallInfo.get("nickname");
                    assistCallRequest(accountId, accountName);
                    break;

                case "call_back_invite_join_meeting":
                    Map<String, String> remoteCallResult = (Map<String, String>) call.arguments;
                    String meetingId_callBack = remoteCallResult.get("meetingid");
                    CustomLog.i(TAG, "收到质控/协助呼叫后，Flutter创建会议的结果：meetingId =" + meetingId_callBack);
                    // A valid meeting id is exactly 8 characters. For example, 12345678 answers
                    // the caller with code 0 and that number, while 1234 or an empty id answers
                    // -99 with 0. The pending caller is cleared in both cases.
                    if (!TextUtils.isEmpty(meetingId_callBack) && meetingId_callBack.length() == 8) {
                        MedicalMeetingManage.getInstance().assistCallResponse(this.assistCallerAccount, 0,
                                "接听质控/协助呼叫", Integer.parseInt(meetingId_callBack), this.assistCallerTimeStamp);
                    } else {
                        MedicalMeetingManage.getInstance().assistCallResponse(this.assistCallerAccount, -99,
                                "会议号无效", 0, this.assistCallerTimeStamp);
                    }
                    this.assistCallerAccount = "";
                    this.assistCallerTimeStamp = 0;
                    break;

                case "head_camera_config":
                    CustomLog.i(TAG, "收到跳转到头戴摄像头设置界面");
                    Intent headCameraIntent = new Intent(mContext, SettingHeadCameraActivity.class);
                    headCameraIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(headCameraIntent);
                    break;

                case "change_meeting_pwd_result":
                    // 接收从flutter获取的会议密码设置结果
                    Map<String, Object> sendPwdInfoMap = (Map<String, Object>) call.arguments;
                    CustomLog.i(TAG, "接收从flutter设置会议密码结果" + sendPwdInfoMap);
                    // The map content is only logged. Any call to this method signals success to
                    // the waiting listener.
                    if (curSetMeetingPwdListener != null) {
                        curSetMeetingPwdListener.onSuccess();
                    }
                    break;

                case "upload_location":
                    Map<String, Object> locationMap = (Map<String, Object>) call.arguments;
                    String latitude = (String) locationMap.get("latitude");
                    String longitude = (String) locationMap.get("longitude");
                    // Stored as longitude, comma, latitude. For example, latitude 31.2 and
                    // longitude 121.5 become 121.5,31.2. Both values must be strings, or the cast
                    // throws.
                    MedicalMeetingManage.getInstance().setUserLocation(longitude + "," + latitude);
                    break;

                case "meeting_detail_contact_select_invite_join_meeting":
                    CustomLog.i(TAG, "收到在会议详情页面点击选择通讯录人员列表邀请加会通知");
                    Map<String, Object> openSearchInfoMap = (Map<String, Object>) call.arguments;
                    // nubeList is a comma-separated list, or the word refresh when nobody was
                    // chosen. handleInviteToJoinMeeting treats the two cases differently.
                    String meetingid_select = (String) openSearchInfoMap.get("meetingid");
                    String password_select = (String) openSearchInfoMap.get("password");
                    String inviteToList = (String) openSearchInfoMap.get("nubeList");
                    handleInviteToJoinMeeting(inviteToList, meetingid_select, password_select);
                    break;

                case "join_meeting":
                    CustomLog.i(TAG, "加入会议");
                    initJoinMeeting((Map<String, Object>) call.arguments);
                    break;

                case "show_pripolicy_alert": {
                    CustomLog.i(TAG, "用户隐私协议弹框场景1");
                    // Records which channel asked so that invokeMethod_link can route the answer
                    // back. The dialog activity answers with the SHOW_PRIVACY_RESULT broadcast,
                    // which the receiver handles.
                    privacyAlertChannelType = 1;
                    String privacyUrl = call.argument("privacyUrl");
                    String userServiceUrl = call.argument("userServiceUrl");
                    //没有同意协议
                    Intent showIntent = new Intent(mContext, ShowPrivacyDialogActivity.class);
                    showIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    showIntent.putExtra("privacyUrl", privacyUrl);
                    showIntent.putExtra("userServiceUrl", userServiceUrl);
                    mContext.startActivity(showIntent);
                    break;
                }
                case "show_android_toast": {
                    String content = call.arguments.toString();
                    // The toast is shown on the activity passed to init.
                    CustomToast.show(mActivityContext, content);
                    break;
                }
            }
        });

        /*
        * methodChannel_link 的方法调用处理
        * **/
        methodChannel_link.setMethodCallHandler((call, result) -> {
            CustomLog.i(TAG, "methodChannel_link = " + call.method);

            // arguments must be non-null on this channel, because this log line calls toString on
            // it before dispatching.
            CustomLog.i(TAG, "methodChannel_link = " + call.arguments.toString());

            switch (call.method) {
                // Cached-login path. Unlike the main channel it leaves isCacheLogin untouched, so
                // onInit answers on the link channel unless a fresh login already happened on this
                // instance.
                case "login_action":
                    CustomLog.i(TAG, "缓存登录成功后初始化会议sdk");
                    Map<String, Object> tempMap = (Map<String, Object>) call.arguments;
                    Map<String, String> meetingInfoMap = (Map<String, String>) tempMap.get("meetingInitInfo");
                    initMeetingSdk(meetingInfoMap);
                    setCallSettingData(meetingInfoMap);
                    break;
                case "show_pripolicy_alert": {
                    CustomLog.i(TAG, "用户隐私协议弹框场景2");
                    // Type 2 routes the prompt's eventual result back on this link channel.
                    this.privacyAlertChannelType = 2;
                    String privacyUrl = call.argument("privacyUrl");
                    String userServiceUrl = call.argument("userServiceUrl");
                    //没有同意协议
                    Intent showIntent = new Intent(mContext, ShowPrivacyDialogActivity.class);
                    showIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    showIntent.putExtra("privacyUrl", privacyUrl);
                    showIntent.putExtra("userServiceUrl", userServiceUrl);
                    mContext.startActivity(showIntent);
                    break;
                }
            }
        });


        /*
         * methodChannel_showAlert 弹窗时的方法调用处理
         * **/
        methodChannel_showAlert.setMethodCallHandler((call, result) -> {
            CustomLog.i(TAG, "methodChannel_showAlert = " + call.method);

            CustomLog.i(TAG, "methodChannel_showAlert = " + call.arguments.toString());

            switch (call.method) {
                case "show_pripolicy_alert": {
                    CustomLog.i(TAG, "用户隐私协议弹框场景3");
                    // Type 3 routes the result back on the alert channel, which handles no other
                    // method.
                    this.privacyAlertChannelType = 3;
                    String privacyUrl = call.argument("privacyUrl");
                    String userServiceUrl = call.argument("userServiceUrl");
                    //没有同意协议
                    Intent showIntent = new Intent(mContext, ShowPrivacyDialogActivity.class);
                    showIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    showIntent.putExtra("privacyUrl", privacyUrl);
                    showIntent.putExtra("userServiceUrl", userServiceUrl);
                    mContext.startActivity(showIntent);
                    break;
                }
            }
        });


    }


    /**
     * 原生调用Flutter方法
     *
     * @param method
     * @param arguments
     */
    public void invokeMethod(final String method, Object arguments) {
        // arguments must not be null, since it is logged with toString before posting; callers
        // with nothing to send pass an empty string. The post runs the send on the main thread,
        // which MethodChannel requires, and it happens after this method has returned.
        CustomLog.i(TAG, "invokeMethod(), method =" + method + ", arguments =" + arguments.toString());
        // 放到UI线程中去触发MethodChannel中对应方法
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                methodChannel.invokeMethod(method, arguments);
            }
        });
    }


    /**
     * 原生调用Flutter方法：show_pripolicy_alert_result 回传给发起弹框的通道，其余方法走 methodChannel_link
     *
     * @param method
     * @param arguments
     */
    public void invokeMethod_link(final String method, Object arguments) {
        // Worked routing: a prompt opened from the alert channel sets type 3, so result 1 goes to
        // methodChannel_showAlert and the type drops to 0. A second result arriving at type 0
        // matches none of the three channels and is dropped. A later prompt on another channel
        // overwrites the type first.
        CustomLog.i(TAG, "invokeMethod_link(), method =" + method + ", arguments =" + arguments.toString());
        // 放到UI线程中去触发MethodChannel中对应方法
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if("show_pripolicy_alert_result".equals(method)){
                    if (privacyAlertChannelType == 1 && methodChannel != null) {
                        methodChannel.invokeMethod(method, arguments);
                    }
                    if (privacyAlertChannelType == 2 && methodChannel_link != null) {
                        methodChannel_link.invokeMethod(method, arguments);
                    }
                    if (privacyAlertChannelType == 3 && methodChannel_showAlert != null) {
                        methodChannel_showAlert.invokeMethod(method, arguments);
                    }
                    // 用完就置回0
                    privacyAlertChannelType = 0;
                }else{
                    if (methodChannel_link != null) {
                        methodChannel_link.invokeMethod(method, arguments);
                    }
                }

            }
        });
    }

    /**
     * 原生发送APP版本信息给flutter
     */
    private void sendAppVersionInfo() {
        CustomLog.i(TAG, "sendAppVersionInfo()");
        // The version goes into a one-entry map under appVersion and is queued on the main channel
        // as app_info.
        String version = getAppVersion();
        Map<String, String> sendMap = new TreeMap<>();
        sendMap.put("appVersion", version);
        invokeMethod("app_info", sendMap);
    }

    /**
     * 获取APP版本信息
     *
     * @return
     */
    private String getAppVersion() {
        // Returns an empty string if the package lookup fails.
        String versionName = "";
        try {
            PackageManager packageManager = this.mContext.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(this.mContext.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        System.out.println("获取版本号" + versionName);
        return versionName;
    }

    /**
     * A missing file is only logged; the intent is still built and started. On API 24 and later a
     * FileProvider content URI is used, because apps targeting that level get
     * FileUriExposedException for file URIs. The read-permission flag lets the installer open the
     * file.
     */
    public void switchToAppInstall(String path) {
        CustomLog.i(TAG, "switchToAppInstall(), path = " + path);

        Intent intent = new Intent("android.intent.action.INSTALL_PACKAGE");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        Uri fileUri;
        File apkFile = new File(path);
        if (!apkFile.exists()) {
            CustomLog.e(TAG, "下载的安装apk不存在");
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            fileUri = FileProvider.getUriForFile(mContext, "cn.galnefen.redmeeting.fileprovider", apkFile);
        } else {
            fileUri = Uri.fromFile(apkFile);
        }
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(fileUri, "application/vnd.android.package-archive");
        mContext.startActivity(intent);
        // Records the key event right after the installer activity has been started.
        KeyEventWrite.write("100004_ok_Mobile_跳转到系统安装应用");
    }

    /**
     * 日历提醒
     *
     * @param map
     */
    private void CalendarNotify(Map<String, String> map) {
        // Both times must be strings of the form yyyy-MM-dd HH:mm. Any other shape throws from
        // array indexing or parseInt.
        CustomLog.i(TAG, "日历提醒, 信息 = " + map.toString());

        String topic = map.get("topic");
        String title = map.get("title");
        String startTime = map.get("beginTime");
        String endTime = map.get("endTime");

        Intent insertToCalender = new Intent(Intent.ACTION_INSERT);
        insertToCalender.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        insertToCalender.setData(CalendarContract.Events.CONTENT_URI);
        insertToCalender.putExtra("topic", topic);
        insertToCalender.putExtra("title", title);

        String[] startTimeSp = startTime.split(" ");    // 0: 2020-12-22    1: 15:31
        String[] yearSp = startTimeSp[0].split("-");    // 年 月 日
        String[] timeSp = startTimeSp[1].split(":");
        CustomLog.i(TAG, "startTimeSp: " + Integer.valueOf(yearSp[0]) + Integer.valueOf(yearSp[1]) + Integer.valueOf(yearSp[2]) + Integer.valueOf(timeSp[0]) + Integer.valueOf(timeSp[1]));
        // Worked example: 2020-12-22 15:31 splits into 2020, 12, 22 and 15, 31, and set receives
        // month 11 because Calendar months start at 0. Seconds and milliseconds are never set, so
        // they keep the values of the current time from getInstance.
        Calendar mCalendar = Calendar.getInstance();
        // 年 月  -1  日
        mCalendar.set(Integer.parseInt(yearSp[0]), Integer.parseInt(yearSp[1]) - 1, Integer.parseInt(yearSp[2]), Integer.parseInt(timeSp[0]), Integer.parseInt(timeSp[1]));
        // Calendar的月份从0开始，1月用0表示 12月用11表示
        long start = mCalendar.getTimeInMillis();

        String[] endTimeSp = endTime.split(" ");    // 0: 2020-12-22    1: 15:31
        String[] y2Sp = endTimeSp[0].split("-");    // 年 月 日
        String[] tSp = endTimeSp[1].split(":");
        CustomLog.i(TAG, "addSchedule: " + Integer.valueOf(y2Sp[0]) + Integer.valueOf(y2Sp[1]) + Integer.valueOf(y2Sp[2]) + Integer.valueOf(tSp[0]) + Integer.valueOf(tSp[1]));
        Calendar mCalendar2 = Calendar.getInstance();
        mCalendar2.set(Integer.parseInt(y2Sp[0]), Integer.parseInt(y2Sp[1]) - 1, Integer.parseInt(y2Sp[2]), Integer.parseInt(tSp[0]), Integer.parseInt(tSp[1]));

        long end = mCalendar2.getTimeInMillis();
        // beginTime and endTime match the CalendarContract extra keys that the insert screen reads
        // as start and end in epoch millis. The time zone is the device default, matching the
        // local Calendar used for parsing.
        insertToCalender.putExtra("beginTime", start);
        insertToCalender.putExtra("endTime", end);
        insertToCalender.putExtra(CalendarContract.Events.STATUS, CalendarContract.Events.STATUS_CONFIRMED);
        insertToCalender.putExtra(CalendarContract.Events.HAS_ALARM, 1);//设置有闹钟提醒
        insertToCalender.putExtra(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
        mContext.startActivity(insertToCalender);
    }

    /**
     * 扫码连接设备
     */
    private void connectMeetingRoom(String nube_deviceId) {
        // The result comes back asynchronously as connect_device_callback, carrying a code plus
        // either meetingId or a localized message.
        CustomLog.i(TAG, "连接设备, 视讯号 = " + nube_deviceId);

        MedicalMeetingManage.getInstance().connectMeeting(nube_deviceId, new MedicalMeetingManage.OnConnectMeetingListener() {
            @Override
            public void OnConnectMeeting(String meetingId, int valueCode) {
                CustomLog.i(TAG, "OnConnectMeeting, meetingId = " + meetingId + ", valueCode = " + valueCode);
                transferMap.clear();

                // Worked cases: code 0 with 12345678 sends code 0 and the meetingId; code 0 with a
                // 7-character id sends code 0 plus the connect-fail text. Code 1 sends the refused
                // text, code 3 the unsupported text, and any other code the connect-fail text.
                if (valueCode == 0) {
                    transferMap.put("code", String.valueOf(valueCode));
                    // 会议号为8位
                    if (!TextUtils.isEmpty(meetingId) && meetingId.length() == 8) {
                        transferMap.put("meetingId", meetingId);
                    } else {//会议号不合法
                        transferMap.put("msg", OemManager.getInstance().getTextName(R.string.toast_outer_connect_fail, "toast_outer_connect_fail"));
                    }
                } else {
                    transferMap.put("code", String.valueOf(valueCode));
                    if (valueCode == 1) { //连接被拒绝
                        transferMap.put("msg", OemManager.getInstance().getTextName(R.string.toast_outer_connection_refused, "toast_outer_connection_refused"));
                    } else if (valueCode == 3) { //版本不支持
                        transferMap.put("msg", OemManager.getInstance().getTextName(R.string.toast_outer_nonsupport_connect, "toast_outer_nonsupport_connect"));
                    } else {//连接设备失败
                        transferMap.put("msg", OemManager.getInstance().getTextName(R.string.toast_outer_connect_fail, "toast_outer_connect_fail"));
                    }
                }

                invokeMethod("connect_device_callback", transferMap);
            }
        });
    }

    /**
     * 初始化bugly
     *
     * @param buglyInfoMap
     */
    public void initBugly(Map<String, String> buglyInfoMap) {
        CustomLog.i(TAG, "initBugly(), 信息 = " + buglyInfoMap.toString());
        // buglyInfoMap must be non-null because it is logged first. meetingNube and userName
        // become the user identity handed to BuglyUtil.
        isInitBugly = true;
        final String userId = buglyInfoMap.get("meetingNube");
        final String userName = buglyInfoMap.get("userName");

        BuglyUtil.initBugly(mContext, userId, userName);
    }

    private void switchToNetWorkDetectionActivity(Map<String, String> map) {
        CustomLog.i(TAG, "switchToNetWorkDetectionActivity, netWorkInfo = " + map.toString());

        // The addresses are copied into SettingData for the detection screen. The NPS and proxy
        // values are also passed to it as intent extras.
        SettingData.getInstance().masterNps = map.get("mainNps");
        SettingData.getInstance().slaveNps = map.get("slaveNps");
        SettingData.getInstance().mainUserCenter = map.get("mainUserCenter");
        SettingData.getInstance().mainConference = map.get("mainConference");
        SettingData.getInstance().mainCDN = map.get("mainCDN");
        SettingData.getInstance().mainUpgrade = map.get("mainUpgrade");
        SettingData.getInstance().slaveUserCenter = map.get("slaveUserCenter");
        SettingData.getInstance().slaveConference = map.get("slaveConference");
        SettingData.getInstance().slaveUpgrade = map.get("slaveUpgrade");
        SettingData.getInstance().slaveCDN = map.get("slaveCDN");

        Intent intent = new Intent(mContext, NewNetDetectionActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("mainNps", map.get("mainNps"));
        intent.putExtra("slaveNps", map.get("slaveNps"));
        intent.putExtra("proxyIp", map.get("proxyIp"));
        intent.putExtra("proxyPORT", map.get("proxyPORT"));
        mContext.startActivity(intent);
    }

    private void initMeetingSdk(Map<String, String> meetingInfoMap) {

        // With a null map, the fresh MeetingInfo is discarded and the one already in SettingData
        // is used. A non-null map replaces SettingData.meetingInfo entirely.
        MeetingInfo meetingInfo = new MeetingInfo();

        if (meetingInfoMap != null) {
            CustomLog.i(TAG, "会议信息：" + meetingInfoMap.toString());
            meetingInfo.token = meetingInfoMap.get("userToken");
            meetingInfo.userId = meetingInfoMap.get("vmsUserid");
            meetingInfo.meetingNube = meetingInfoMap.get("meetingNube");
            meetingInfo.phoneNumber = meetingInfoMap.get("account");

            meetingInfo.productModel = meetingInfoMap.get("productmodel");
            meetingInfo.userName = meetingInfoMap.get("userName");
            meetingInfo.headUrl = meetingInfoMap.get("userHeadUrl");
            meetingInfo.meetingAppKey = meetingInfoMap.get("appkey");
            meetingInfo.meetingToken = meetingInfoMap.get("meetingToken");
            meetingInfo.meetingtimestamp = meetingInfoMap.get("tokenTime");
            meetingInfo.meetingversion = meetingInfoMap.get("meetingTokenVerson");
            meetingInfo.groupId = meetingInfoMap.get("groupid");
            meetingInfo.masterNps = meetingInfoMap.get("masterNps");
            meetingInfo.slaveNps = meetingInfoMap.get("slaveNps");
            meetingInfo.vmsMasterServerUrl = meetingInfoMap.get("vmsMasterServerUrl");
            meetingInfo.vmsSlaveServerUrl = meetingInfoMap.get("vmsSlaveServerUrl");
            meetingInfo.isCloseHttpsCer = meetingInfoMap.get("isCloseHttpsCer");
            meetingInfo.userProjectAppKey = meetingInfoMap.get("userProjectAppKey");

            // Proxy fallback: an empty proxyIP uses the host from set_proxy, and an empty
            // proxyPORT uses the stored port. Example: an empty proxyPORT after set_proxy gave
            // 8080 yields 8080, while proxyPORT 9000 yields 9000.
            meetingInfo.domain = StringUtils.isEmpty(meetingInfoMap.get("proxyIP")) ? domain : meetingInfoMap.get("proxyIP");
            meetingInfo.port = StringUtils.isEmpty(meetingInfoMap.get("proxyPORT")) ? port : Integer.parseInt(meetingInfoMap.get("proxyPORT"));

            SettingData.getInstance().meetingInfo = meetingInfo;
        }

        // Init receives SettingData.meetingInfo, so a null meetingInfoMap needs an earlier login
        // to have filled it.
        MedicalMeetingManage.getInstance().init(SettingData.getInstance().meetingInfo, new MedicalMeetingManage.OnInitListener() {
            @Override
            public void onInit(String msg, int valueCode) {
                CustomLog.i(TAG, "onInit, valueCode = " + valueCode + ", valueDes = " + msg);
                // The result gets its own map: the sends below are posted, and processData clears
                // and refills the shared transferMap before they run.
                HashMap<String, Object> transferMap = new HashMap<>();
                transferMap.put("code", String.valueOf(valueCode));

                if (valueCode == 0) {
                    transferMap.put("msg", msg);
                    isInitSuccess = true;
                } else {
                    transferMap.put("msg", msg);
                    isInitSuccess = false;
                }
                // A fresh login on the main channel reports init_meeting_result there; otherwise
                // the result goes to the link channel.
                if (!isCacheLogin) {
                    invokeMethod_link("init_meeting_result", transferMap);
                } else {
                    invokeMethod("init_meeting_result", transferMap);
                }

                // On success, pending deep-link data is handled and any interrupted meeting is
                // reported before the success event is queued. Both channels always receive either
                // the success or the failure event.
                if (isInitSuccess) {
                    processData();
                    checkInterceptedMeeting();
                    invokeMethod("init_Meeting_success", transferMap);
                    invokeMethod_link("init_Meeting_success", transferMap);
                } else {
                    invokeMethod("init_Meeting_failed", transferMap);
                    invokeMethod_link("init_Meeting_failed", transferMap);
                }
                // Reapplies the saved head-camera switch, off by default, after every init result.
                SharedPreferences settingPreference = mContext.getSharedPreferences("setting", Context.MODE_PRIVATE);
                boolean useHeadCamera = settingPreference.getBoolean("headCameraOpen", false);
                MedicalMeetingManage.getInstance().setUseHeadCamera(useHeadCamera);
            }
        });

        // 初始化消息提醒
        CustomLog.d(TAG, "初始化消息提醒CallReminderManager");
        // Reads SettingData.meetingInfo, so it must come after the map has been copied there
        // above.
        CallReminderManager.getInstance().init(MedicalApplication.getContext(), SettingData.getInstance().meetingInfo.meetingNube, SettingData.getInstance().meetingInfo.userName);

    }


    private void setCallSettingData(Map<String, String> callParamsMap) {
        // callParamsMap must be non-null, and both time values must be integer strings, or
        // parseInt throws.
        CustomLog.i(TAG, "设置的呼叫参数信息：" + callParamsMap.toString());

        String callAssistState = callParamsMap.get("callAssistState"); // 是否接受协助呼叫
        String callInviteState = callParamsMap.get("callInviteState"); // 是否接受邀请呼叫

        String callAssistTime = callParamsMap.get("callAssistTime"); // 协助呼叫自动接听时间(秒)
        String callInviteTime = callParamsMap.get("callInviteTime"); // 邀请呼叫自动接听时间(秒)

        String callAssistAuth = callParamsMap.get("callAssistAuth"); // 是否接受协助呼叫(1：所有人，2：通讯录成员，3：指定人员)
        String callInviteAuth = callParamsMap.get("callInviteAuth"); // 是否接受邀请呼叫(1：所有人，2：通讯录成员，3：指定人员)

        String assistSpecNubeStr = callParamsMap.get("assistSpecNubeStr"); // 协助呼叫指定人员
        String inviteSpecNubeStr = callParamsMap.get("inviteSpecNubeStr"); // 邀请呼叫指定人员

        // 协助呼叫参数
        CallSettingData assistSettingData = new CallSettingData();
        assistSettingData.enableState = "1".equals(callAssistState);

        assistSettingData.autoAcceptTime = Integer.parseInt(callAssistTime);
        // Auth string mapping: 1 gives MANUAL_ACCEPT_ALL, 2 AUTO_ACCEPT_ALL and 3
        // AUTO_ACCEPT_SOMEONE. Any other value leaves the CallSettingData default in place.
        if ("1".equals(callAssistAuth)) {
            assistSettingData.acceptMode = CallSettingData.MANUAL_ACCEPT_ALL;
        } else if ("2".equals(callAssistAuth)) {
            assistSettingData.acceptMode = CallSettingData.AUTO_ACCEPT_ALL;
        } else if ("3".equals(callAssistAuth)) {
            assistSettingData.acceptMode = CallSettingData.AUTO_ACCEPT_SOMEONE;
        }

        // Comma-separated list of numbers. For example, a,b adds a and b, a single value is added
        // as it is, and an empty string adds nothing.
        if (!TextUtils.isEmpty(assistSpecNubeStr)) {
            if (assistSpecNubeStr.contains(",")) {
                String[] inviteArray = assistSpecNubeStr.split(",");
                assistSettingData.autoAcceptList.addAll(Arrays.asList(inviteArray));
            } else {
                assistSettingData.autoAcceptList.add(assistSpecNubeStr);
            }
        }

        // 邀请加会参数
        CallSettingData inviteSettingData = new CallSettingData();
        // The invite settings follow the same rules as the assist settings above.
        inviteSettingData.enableState = "1".equals(callInviteState);

        inviteSettingData.autoAcceptTime = Integer.parseInt(callInviteTime);
        if ("1".equals(callInviteAuth)) {
            inviteSettingData.acceptMode = CallSettingData.MANUAL_ACCEPT_ALL;
        } else if ("2".equals(callInviteAuth)) {
            inviteSettingData.acceptMode = CallSettingData.AUTO_ACCEPT_ALL;
        } else if ("3".equals(callInviteAuth)) {
            inviteSettingData.acceptMode = CallSettingData.AUTO_ACCEPT_SOMEONE;
        }
        if (!TextUtils.isEmpty(inviteSpecNubeStr)) {
            if (inviteSpecNubeStr.contains(",")) {
                String[] inviteArray = inviteSpecNubeStr.split(",");
                inviteSettingData.autoAcceptList.addAll(Arrays.asList(inviteArray));
            } else {
                inviteSettingData.autoAcceptList.add(inviteSpecNubeStr);
            }
        }

        // Both objects are new on each call, so earlier lists are replaced, not extended.
        CallReminderManager.getInstance().setAssistCallSettingData(assistSettingData);
        CallReminderManager.getInstance().setInviteCallSettingData(inviteSettingData);
    }

    /**
     * 注册广播Receiver
     */
    private void registerMeetingBroadcastReceiver() {
        CustomLog.i(TAG, "registerMeetingBroadcastReceiver()");
        // Seven actions are matched by the receiver; two of them are literal strings, not
        // constants of this class.
        IntentFilter filter = new IntentFilter();
        filter.addAction(SHOW_PRIVACY_RESULT);// 隐私协议
        filter.addAction(ACCOUNT_DISABLED_BROADCAST);
        filter.addAction("cn.obvolor.incoming.ForceOffline");
        filter.addAction(SHOW_CONTROL_QR_CODE);
        filter.addAction(START_MEETING_BROADCAST);
        filter.addAction(END_MEETING_BROADCAST);
        filter.addAction("cn.obvolor.jmeetingsdk.sharemeeting.contact");
        ReceiverUtil.registerReceiver(mContext, receiver, filter);
    }

    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            CustomLog.i(TAG, "getAction = " + intent.getAction());
            // This file holds the interrupted-meeting record: the active meeting id saved at
            // meeting start and, from saveInterceptCode, the exit code.
            SharedPreferences sharedPreferences = MedicalApplication.shareInstance().getSharedPreferences("PREFS_INTERCEPTED_MEETING", Context.MODE_PRIVATE);
            switch (intent.getAction()) {
                case "cn.obvolor.incoming.ForceOffline":
                    CustomLog.i(TAG, "收到被迫下线的通知");
                    // Being forced offline also wipes any recorded meeting, so no interruption is
                    // reported for it later.
                    invokeMethod("forcedOffline", "");
                    if (sharedPreferences != null) {
                        sharedPreferences.edit().clear().apply();
                    }
                    break;
                case ACCOUNT_DISABLED_BROADCAST:
                    CustomLog.i(TAG, "收到账号禁用的通知");
                    invokeMethod("change_meeting_action_stop", "");
                    break;
                case SHOW_CONTROL_QR_CODE:
                    CustomLog.i(TAG, "收到二维码刷新的通知");
                    // -1 is the default when the extra is missing. Like any non-zero code, it is
                    // reported as the device not being online.
                    int value = intent.getIntExtra("valueCode", -1);
                    CustomLog.d(TAG, " qrReceiver SHOW_CONTROL_QR_CODE valueCode = " + value);
                    transferMap.clear();
                    if (value == 0) { // 在线
                        transferMap.put("code", String.valueOf(value));
                        transferMap.put("msg", "该设备二维码已更新，请扫描");
                        invokeMethod("refresh_device_qrcode_result", transferMap);
                    } else {
                        transferMap.put("code", String.valueOf(value));
                        transferMap.put("msg", "该设备不在线");
                        invokeMethod("refresh_device_qrcode_result", transferMap);
                    }
                    break;
                case START_MEETING_BROADCAST:
                    CustomLog.i(TAG, "收到开始会议的通知");
                    // 记录进行中的会议，异常中断时由checkInterceptedMeeting上报
                    sharedPreferences.edit().putString("PREFS_NAME_INTERCEPTED_MEETING_ID", MedicalMeetingManage.getInstance().getActiveMeetingId()).apply();
                    break;
                case SHOW_PRIVACY_RESULT:
                    // Only 0 and 1 are forwarded. Other values leave privacyAlertChannelType as it
                    // is.
                    String privacyAlertResult=intent.getStringExtra("show_pripolicy_alert_result");
                    if(!TextUtils.isEmpty(privacyAlertResult)){
                        if(privacyAlertResult.equals("0")){
                            CustomLog.i(TAG, "暂不使用隐私政策");
                            invokeMethod_link("show_pripolicy_alert_result","0");
                        } else if(privacyAlertResult.equals("1")){
                            CustomLog.i(TAG, "确定使用隐私政策");
                            invokeMethod_link("show_pripolicy_alert_result","1");
                        }
                    }
                    break;
                case END_MEETING_BROADCAST:
                    CustomLog.i(TAG, "收到结束会议的通知");
                    // Order of steps: Flutter is told its container reappears,
                    // handleEndMeetingBroadcast keeps or wipes the record, checkInterceptedMeeting
                    // reports from what remains, and the record is then cleared.
                    invokeMethod("flutter_container_will_appear","1");
                    handleEndMeetingBroadcast(intent);
                    checkInterceptedMeeting();
                    if (sharedPreferences != null) {
                        sharedPreferences.edit().clear().apply();
                    }
                    break;
                case "cn.obvolor.jmeetingsdk.sharemeeting.contact":
                    CustomLog.i(TAG, "收到会议内通讯录邀请的广播");
                    // Saved for contactInviteMeeting, which reads them after the contact screen
                    // opened below.
                    mInviteMeetingId = intent.getStringExtra("INTENT_KEY_MEETING_ID");
                    mInviteMeetingPwd = intent.getStringExtra("INTENT_KEY_MEETING_PWD");

                    Intent contactIntent = new Intent(mContext, ContactActivity.class);
                    contactIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(contactIntent);
                    break;
                default:
                    break;
            }
        }
    };


    /**
     * 保存拦截的code
     *
     * @param errorCode
     */
    private void saveInterceptCode(int errorCode) {
        // Written to the same preference file as the meeting id, so checkInterceptedMeeting reads
        // the two together.
        CustomLog.i(TAG, "saveInterceptCode() | code = " + errorCode);
        SharedPreferences sharedPreferences = mContext.getSharedPreferences("PREFS_INTERCEPTED_MEETING",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("PREFS_NAME_INTERCEPTED_CODE_ID", errorCode);
        editor.apply();
    }

    /**
     * 收到结会广播，处理异常情况
     *
     * @param intent
     */
    private void handleEndMeetingBroadcast(Intent intent) {
        int exitCode = intent.getIntExtra("eventCode", 0);
        CustomLog.i(TAG, "收到退出会议广播，状态码为：" + exitCode);
        // The listed codes are kept for the report. checkInterceptedMeeting gives distinct errors
        // only for 1006, 1008, 1013, 1014 and 1400; the other kept codes fall to -982.
        switch (exitCode) {
            case 1003: //登录状态失效
            case 1400: //token过期
            case 1005:
            case 1006: //会议已加锁
            case 1007: //当前账号在其他终端登录
            case 1011:
            case 1013: //您被主持人请出会议室
            case 1008: //主持人已结束会议
            case 1014: //本场会议已达参会上限
            case 1015:
                saveInterceptCode(exitCode);
                break;
            default:
                CustomLog.i(TAG, "清空保存的会议Id");
                // Any other code, including the default 0 when eventCode is absent, wipes the
                // record synchronously with commit. The check that follows then finds no meeting
                // id and sends nothing.
                SharedPreferences sharedPreferences = mContext.getSharedPreferences("PREFS_INTERCEPTED_MEETING",
                        Context.MODE_PRIVATE);
                sharedPreferences.edit().clear().commit();
                break;
        }

    }

    /**
     * 处理异常中断的会议
     */
    private void checkInterceptedMeeting() {
        CustomLog.i(TAG, "checkInterceptedMeeting()");
        SharedPreferences sharedPreferences = MedicalApplication.shareInstance().getSharedPreferences("PREFS_INTERCEPTED_MEETING",
                Context.MODE_PRIVATE);

        String abnormalExitMeetingID = sharedPreferences.getString("PREFS_NAME_INTERCEPTED_MEETING_ID", "");
        int codeId = sharedPreferences.getInt("PREFS_NAME_INTERCEPTED_CODE_ID", 0);
        CustomLog.d(TAG, "checkInterceptedMeeting abnormalExitMeetingID=" + abnormalExitMeetingID + " codeId=" + codeId);

        // Reports only when a meeting id was recorded and no meeting is active. Example: id
        // 12345678 with code 1008 sends host_finish_meeting with errorNum -20000, while the same
        // id with code 0 sends exit_meeting_errorNum with -982.
        if (!TextUtils.isEmpty(abnormalExitMeetingID) &&
                TextUtils.isEmpty(MedicalMeetingManage.getInstance().getActiveMeetingId())) {
            CustomLog.i(TAG, "异常中断会议 ID = " + abnormalExitMeetingID);

            transferMap.clear();
            switch (codeId) {
                case 1006://会议已加锁
                    CustomLog.i(TAG, "会议已加锁");
                    transferMap.put("errorNum", "-935");
                    transferMap.put("meetingid", abnormalExitMeetingID);
                    invokeMethod("exit_meeting_errorNum", transferMap);
                    break;
                case 1008:// 主持人已结束会议
                    CustomLog.i(TAG, "主持人已结束会议");
                    transferMap.put("errorNum", "-20000");
                    transferMap.put("meetingid", abnormalExitMeetingID);
                    invokeMethod("host_finish_meeting", transferMap);
                    break;
                case 1014://本场会议已达参会上限
                    CustomLog.i(TAG, "本场会议已达参会方上限");
                    transferMap.put("errorNum", "-2072");
                    transferMap.put("meetingid", abnormalExitMeetingID);
                    invokeMethod("exit_meeting_errorNum", transferMap);
                    break;
                case 1400: // token过期
                    CustomLog.i(TAG, "会议内的token过期");
                    transferMap.put("errorNum", "-1400");
                    transferMap.put("meetingid", abnormalExitMeetingID);
                    invokeMethod("exit_meeting_errorNum", transferMap);
                    break;
                case 1013: //您已被主持人请出会议室
                    CustomLog.i(TAG, "您已被主持人请出会议室");
                    transferMap.put("errorNum", "-40001");
                    transferMap.put("meetingid", abnormalExitMeetingID);
                    invokeMethod("exit_meeting_errorNum", transferMap);
                    break;
                default:
                    transferMap.put("errorNum", "-982");
                    transferMap.put("meetingid", abnormalExitMeetingID);
                    invokeMethod("exit_meeting_errorNum", transferMap);
                    break;
            }
        }

        // The record is cleared whether or not anything was reported, so each recorded meeting is
        // reported at most once.
        if (sharedPreferences != null) {
            CustomLog.i(TAG, "清空异常会议缓存");
            sharedPreferences.edit().clear().apply();
        }
    }

    /**
     * 加入会议
     *
     * @param joinInfo
     */
    private void initJoinMeeting(Map<String, Object> joinInfo) {
        CustomLog.i(TAG, "initJoinMeeting(), joinInfo = " + joinInfo.toString());
        // Every string read here is later compared with equals or parsed, so each key must be
        // present. isShowScreenShare is the only Boolean.
        String micState = (String) joinInfo.get("micState");
        String cameraState = (String) joinInfo.get("cameraState");
        String userName = (String) joinInfo.get("userName");
        String meetingId = (String) joinInfo.get("meetingID");
        String password = (String) joinInfo.get("meetingPwd");
        String groupId = (String) joinInfo.get("groupid");

        String encWidth = (String) joinInfo.get("encWidth");
        String encHeight = (String) joinInfo.get("encHeight");
        String encBitrate = (String) joinInfo.get("encBitrate");
        String encFps = (String) joinInfo.get("encFps");
        String customCameraEnable = (String) joinInfo.get("customCameraEnable");

        String videoEffectState = (String) joinInfo.get("videoEffectState");
        String isHardCodeOpen = (String) joinInfo.get("isHardCodeOpen");
        String inviteFlg = (String) joinInfo.get("inviteFlg");
        String inviteList = (String) joinInfo.get("inviteList");
        String isAssistJoin = (String) joinInfo.get("isAssistJoin");
        String attendesRemind = (String) joinInfo.get("attendesRemind");
        String adaptState = (String) joinInfo.get("adaptState");
        Boolean isShowScreenShare = (Boolean) joinInfo.get("isShowScreenShare");
        String hiddenAttendesWithNoCam = (String) joinInfo.get("hiddenAttendesWithNoCam");//隐藏无摄像头会议成员
        String showPicInPicState = (String) joinInfo.get("showPicInPicState");//是否显示画中画
        String supportPlugin = (String) joinInfo.get("supportPlugin");//是否开启插件功能
        String supportPluginDialog = (String) joinInfo.get("supportPluginDialog");//是否提供插件弹框组件
        String supportScreenShare = (String) joinInfo.get("supportScreenShare");//是否开启屏幕共享功能
        String interactPluginsPage = (String) joinInfo.get("interactPluginsPage");//应用插件列表展示终端类型
        String isCloseHttpsCer = (String) joinInfo.get("isCloseHttpsCer");//关闭HTTPS证书验证
        // Also stored on SettingData.meetingInfo, which must already exist from initMeetingSdk.
        SettingData.getInstance().meetingInfo.isCloseHttpsCer = isCloseHttpsCer;

        // For adaptState, anything but 0 turns the adapter on. Every other flag here is on only
        // for 1.
        boolean openAdapter = !adaptState.equals("0");

        boolean isOpenAttendRemind = attendesRemind.equals("1");
        boolean openMic = micState.equals("1");
        boolean openCamera = cameraState.equals("1");
        boolean isOpenMirror = videoEffectState.equals("1");
        boolean hardCodeState = isHardCodeOpen.equals("1");
        boolean hiddenAttendesWithNoCamState = hiddenAttendesWithNoCam.equals("1");
        boolean isShowPicInPicStye = showPicInPicState.equals("1");
        boolean supportPluginBl = supportPlugin.equals("1");
        boolean supportPluginDialog_bl = supportPluginDialog.equals("1");
        boolean supportScreenShare_bl = supportScreenShare.equals("1");
        MedicalMeetingManage.getInstance().setMeetingToastEnable(isOpenAttendRemind);//是否开启会议通知
        MedicalMeetingManage.getInstance().setMicAndCameraSetting(openMic, openCamera);

        boolean isCustomCamera = customCameraEnable.equals("1");
        CustomLog.d(TAG, "customCameraEnable = " + customCameraEnable + ",isset = " + isCustomCamera);
        // Encoder width, height, fps and bitrate must be integer strings. The manager takes fps
        // before bitrate.
        MedicalMeetingManage.getInstance().setCameraParameter(Integer.parseInt(encWidth), Integer.parseInt(encHeight),
                Integer.parseInt(encFps), Integer.parseInt(encBitrate),isCustomCamera);
        MedicalMeetingManage.getInstance().setIsOpenMirrorImage(isOpenMirror);
        MedicalMeetingManage.getInstance().forceSetHardcodeAbility(hardCodeState);
        MedicalMeetingManage.getInstance().setNetAdapterState(openAdapter);

        MedicalMeetingManage.getInstance().setHiddenAttendWithNoCam(hiddenAttendesWithNoCamState);
        MedicalMeetingManage.getInstance().setShowPicInPicView(isShowPicInPicStye);
        MedicalMeetingManage.getInstance().setSupportPlugin(supportPluginBl);//是否开启插件功能
        MedicalMeetingManage.getInstance().setSupportPluginDialog(supportPluginDialog_bl);//是否提供插件弹框组件
        MedicalMeetingManage.getInstance().setSupportScreenShare(supportScreenShare_bl);//是否开启屏幕共享功能
        MedicalMeetingManage.getInstance().setInteractPluginsPage(interactPluginsPage);//应用插件列表展示终端类型
        MedicalMeetingManage.getInstance().setCloseHttpsCer(isCloseHttpsCer);//关闭HTTPS证书验证

        // The outcome arrives in onJoinMeeting, which refills the shared transferMap before
        // sending.
        MedicalMeetingManage.getInstance().joinMeeting(meetingId, userName, groupId, password, 1,
                openCamera, openMic, isAssistJoin, isShowScreenShare, new MedicalMeetingManage.OnJoinMeetingListener() {
                    @Override
                    public void onJoinMeeting(String msg, final int valueCode) {
                        CustomLog.d(TAG, "onJoinMeeting(), msg =" + msg + ", valueCode =" + valueCode);
                        transferMap.clear();
                        if (valueCode == 0) {
                            transferMap.put("code", String.valueOf(valueCode));
                            transferMap.put("msg", "加会成功");
                            // inviteFlg 1 invites inviteList into this meeting. inviteFlg 2
                            // answers a pending assist caller using the same 8-character rule as
                            // call_back_invite_join_meeting, and does nothing if no caller is
                            // pending.
                            if ("1".equals(inviteFlg)) {
                                CustomLog.i(TAG, "发起邀请呼叫标志，Flutter主动进会后需要通知被邀请者");
                                handleInviteToJoinMeeting(inviteList, meetingId, password);
                            } else if ("2".equals(inviteFlg)) {
                                // 收到质控/协助呼叫后，Flutter创建会议的逻辑
                                CustomLog.i(TAG, "收到质控/协助呼叫后，Flutter创建会议的结果：meetingId =" + meetingId);
                                if (!TextUtils.isEmpty(assistCallerAccount)) {
                                    if (!TextUtils.isEmpty(meetingId) && meetingId.length() == 8) {
                                        MedicalMeetingManage.getInstance().assistCallResponse(assistCallerAccount, 0,
                                                "接听质控/协助呼叫", Integer.parseInt(meetingId), assistCallerTimeStamp);
                                    } else {
                                        MedicalMeetingManage.getInstance().assistCallResponse(assistCallerAccount, -99,
                                                "会议号无效", 0, assistCallerTimeStamp);
                                    }
                                    assistCallerAccount = "";
                                    assistCallerTimeStamp = 0;
                                }
                            }

                        } else {
                            transferMap.put("code", String.valueOf(valueCode));
                            transferMap.put("msg", msg);

                            // -935 is reported as exit_meeting_errorNum and returns early, so
                            // join_meeting_result is not sent for it.
                            if (valueCode == -935) {
                                transferMap.put("errorNum", "-935");
                                transferMap.put("meetingid", meetingId);
                                invokeMethod("exit_meeting_errorNum", transferMap);
                                return;
                            }
                        }
                        invokeMethod("join_meeting_result", transferMap);
                    }
                });
    }

    /**
     * 获取Flutter引擎
     *
     * @return
     */
    private FlutterEngine getEngine() {
        CustomLog.i(TAG, "getEngine()");
        // Reuses the engine cached under ENGINE_ID. Otherwise it creates one, runs the default
        // Dart entry point, caches it and opens FlutterActivity on it, so the first call both
        // builds the engine and shows the Flutter screen.
        FlutterEngineCache engineCache = FlutterEngineCache.getInstance();
        FlutterEngine engine = engineCache.get(ENGINE_ID);
        if (engine != null) return engine;

        engine = new FlutterEngine(mContext);
        engine.getDartExecutor().executeDartEntrypoint(DartExecutor.DartEntrypoint.createDefault());
        engineCache.put(ENGINE_ID, engine);
        mContext.startActivity(FlutterActivity.withCachedEngine(ENGINE_ID).build(mContext).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));

        return engine;
    }

    private void shareByWx(Map<String, String> shareMap) {
        CustomLog.i(TAG, "微信分享 = " + shareMap.toString());

            // Sends the content as a plain-text message to a chat session. The description repeats
            // the content, and the title is fixed text.
            WXTextObject textObj = new WXTextObject();
            textObj.text = shareMap.get("content");

            WXMediaMessage msg = new WXMediaMessage();
            msg.title = "畅联视频";
            msg.mediaObject = textObj;
            msg.description = shareMap.get("content");
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.message = msg;
            req.scene = SendMessageToWX.Req.WXSceneSession;
            api.sendReq(req);
    }

    /**
     * Compresses to PNG, which is lossless, so the quality value 100 is ignored. With needRecycle
     * true, the bitmap is recycled after compressing and must not be used again.
     */
    public static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            bmp.recycle();
        }

        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }


    private void shareLiveBySms(Map<String, String> shareInfoMap) {
        CustomLog.i(TAG, "短信分享 = " + shareInfoMap.toString());
        // The shared content is appended after a fixed promotional sentence.
        String content = "我正在使用畅联视频App，随时随地一键参加、召开会议，高清音视画面，高效沟通。" + shareInfoMap.get("content");

        try {
            // smsto with no number opens a compose screen with sms_body prefilled. If no app can
            // handle it, the exception is only logged.
            Uri uri = Uri.parse("smsto:");
            Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("sms_body", content);
            mContext.startActivity(intent);
        } catch (Exception e) {
            CustomLog.d(TAG, "发短信异常 e=" + e.toString());
        }
    }

    /**
     * 质控协助呼叫
     *
     * @param accountId
     * @param accountName
     */
    public void assistCallRequest(String accountId, String accountName) {
        CustomLog.i(TAG, "assistCallRequest(), accountId =" + accountId + ", accountName =" + accountName);

        // accountId must be non-null. Calling one's own number shows a toast and returns without
        // sending a request.
        if (accountId.equals(SettingData.getInstance().meetingInfo.meetingNube)) {
            CustomLog.e(TAG, "不能质控/协助呼叫自己");
            CustomToast.show(mContext, "不能质控/协助呼叫自己", Toast.LENGTH_LONG);
            return;
        }
        if (isAssistCalling) {
            CustomLog.e(TAG, "当前正在质控/协助呼叫，不处理点击呼叫事件");
            return;
        }

        RemoteCallMsgInfo remoteCallMsgInfo = new RemoteCallMsgInfo();
        remoteCallMsgInfo.receiverAccountId = accountId;
        remoteCallMsgInfo.receiverAccountName = accountName;

        // The calling screen opens before the request is sent to the manager.
        Intent intent = new Intent(mContext, AssistCallActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("remoteCallMsgInfo", remoteCallMsgInfo);
        mContext.startActivity(intent);

        int result = MedicalMeetingManage.getInstance().assistCallRequest(accountId, new MedicalMeetingManage.OnAssistCallListener() {
            @Override
            public void onAssistCallResponse(String meetingId, int valueCode, String msg) {
                CustomLog.d(TAG, "onAssistCallResponse(), meetingId =" + meetingId + ", valueCode =" + valueCode + ", msg =" + msg);

                CallReminderManager.getInstance().removeAssistCallSmallView();

                // A reply cancels the pending timeout, so assistCallRunnable does not fire after
                // the call has been settled.
                mHandler.removeCallbacks(assistCallRunnable);

                isAssistCalling = false;
                // Worked cases: code 0 with an 8-character id joins through answer_join_meeting
                // with isAssistJoin 0. Code 0 with any other length, and codes 1, 2, 3, -2, 4 and
                // all others, each show their own toast.
                if (valueCode == 0) {
                    // 会议号为8位
                    if (!TextUtils.isEmpty(meetingId) && meetingId.length() == 8) {
                        remoteCallToJoinMeeting(meetingId, "", "0");
                    } else {
                        CustomToast.show(mContext, "质控/协助呼叫失败", Toast.LENGTH_LONG);
                    }
                } else {
                    if (valueCode == 1) {
                        CustomToast.show(mContext, "对方拒绝质控/协助", Toast.LENGTH_LONG);
                    } else if (valueCode == 2) { // 版本不支持
                        CustomToast.show(mContext, "对方版本不支持", Toast.LENGTH_LONG);
                    } else if (valueCode == 3) {// 对方关闭了呼叫功能
                        CustomToast.show(mContext, "对方关闭了呼叫功能", Toast.LENGTH_LONG);
                    } else if (valueCode == -2) {// 对方不在线
                        CustomToast.show(mContext, "对方不在线", Toast.LENGTH_LONG);
                    } else if (valueCode == 4) {//对方忙
                        CustomToast.show(mContext, "接听其他用户质控/协助呼叫中，请稍后再试", Toast.LENGTH_LONG);
                    } else {//呼叫失败
                        CustomToast.show(mContext, "质控/协助呼叫失败", Toast.LENGTH_LONG);
                    }
                }
                // Broadcast after every reply, whatever its code.
                Intent intent = new Intent();
                intent.setAction(ASSIST_CALL_RESPONSE_HANDLED_BROADCAST);
                ReceiverUtil.sendBroadcast(mContext, intent);
            }
        });
        CustomLog.i(TAG, "assistCallRequest, sync return：" + result);

        // Marked pending after the request call returns; its synchronous result is only logged.
        // The timeout that follows is cancelled by a reply.
        isAssistCalling = true;

        // 60秒没有接听，自动取消质控/协助呼叫
        mHandler.postDelayed(assistCallRunnable, 60 * 1000);
    }

    /**
     * 邀请呼叫
     *
     * @param joinDeviceId   呼叫参数
     * @param meetingId      邀请加入会议的会议id
     * @param meetingTopic   会议主题
     * @param meetingPwd     会议密码
     */
    public void inviteCallRequest(String joinDeviceId, int meetingId, String meetingTopic, String meetingPwd) {
        CustomLog.i(TAG, "inviteCallRequest(), deviceId =" + joinDeviceId + ", meetingId =" + meetingId + ", meetingTopic =" + meetingTopic + ", meetingPwd =" + meetingPwd);
        // Self-invites are skipped silently. Responses are only logged, so callers learn nothing
        // of the outcome.
        if (joinDeviceId.equals(SettingData.getInstance().meetingInfo.meetingNube)) {
            CustomLog.e(TAG, "不能邀请呼叫自己");
            return;
        }
        MedicalMeetingManage.getInstance().inviteCallRequest(joinDeviceId, meetingId, meetingTopic, meetingPwd, new MedicalMeetingManage.OnInviteCallListener() {
            @Override
            public void onInviteCallResponse(int valCode, String msg) {
                CustomLog.d(TAG, "onInviteCallResponse(), valueCode =" + valCode + ", msg =" + msg);
            }
        });
    }

    private void handleInviteToJoinMeeting(String inviteList, String meetingId, String meetingPwd) {
        CustomLog.i(TAG, "handleInviteToJoinMeeting(), inviteList =" + inviteList + ", meetingId =" + meetingId + ", meetingPwd =" + meetingPwd);
        // An empty list skips the invites but still clears the saved invite meeting, while refresh
        // returns before clearing it. Every target needs a numeric meetingId; for example, the
        // list a,b with 12345678 sends two invite calls to meeting 12345678.
        if (!TextUtils.isEmpty(inviteList)) {
            if (inviteList.equals("refresh")) {
                CustomLog.e(TAG, "没有选择通讯录人员，return!");
                return;
            }
            if (inviteList.contains(",")) {
                String[] inviteArray = inviteList.split(",");
                for (int i = 0; i < inviteArray.length; i++) {
                    inviteCallRequest(inviteArray[i], Integer.parseInt(meetingId), "", meetingPwd);
                }
            } else {
                inviteCallRequest(inviteList, Integer.parseInt(meetingId), "", meetingPwd);
            }
        }
        mInviteMeetingId = "";
        mInviteMeetingPwd = "";
    }

    /**
     * 取消质控/协助呼叫处理
     */
    public void removeAssistCallTimeoutHandling() {
        CustomLog.i(TAG, "removeAssistCallTimeoutHandling()");
        // Cancels the timeout and the pending flag without sending the timeout broadcast or
        // showing a toast.
        mHandler.removeCallbacks(assistCallRunnable);
        isAssistCalling = false;
    }

    /**
     * 处理会议内通讯录邀请联系人加入会议
     *
     * @param contactList 联系人列表以“,”间隔
     */
    public void contactInviteMeeting(String contactList) {
        CustomLog.i(TAG, "contactInviteMeeting(), inviteList =" + contactList);
        // Uses the id and password saved from the sharemeeting.contact broadcast, which
        // handleInviteToJoinMeeting then clears.
        handleInviteToJoinMeeting(contactList, mInviteMeetingId, mInviteMeetingPwd);
    }

    /**
     * 收到质控/协助呼叫创建会议
     */
    public void assistCreateMeeting(String accountId, long timeStamp) {
        CustomLog.i(TAG, "assistCreateMeeting(), accountId =" + accountId + ", timeStamp = " + timeStamp);
        // The caller is kept until Flutter reports the created meeting's id, and that report
        // answers this caller.
        assistCallerAccount = accountId;
        assistCallerTimeStamp = timeStamp;
        transferMap.clear();
        transferMap.put("receiverAccountId", accountId);
        invokeMethod("assist_create_meeting", transferMap);
    }

    /**
     * 开头戴摄像头-测试呼叫
     */
    public void testHeadCameraCreateMeeting() {
        CustomLog.i(TAG, "testHeadCameraCreateMeeting()");
        // Sends the same request as an assist call, but with an empty receiver and no caller
        // saved, so the later join answers nobody.
        transferMap.clear();
        transferMap.put("receiverAccountId", "");
        invokeMethod("assist_create_meeting", transferMap);
    }

    public void remoteCallToJoinMeeting(String meetingId, String meetingPwd) {
        CustomLog.i(TAG, "remoteCallToJoinMeeting(), meetingId =" + meetingId + ", meetingPwd =" + meetingPwd);
        // Builds a private map instead of using transferMap. The three-argument overload below
        // reuses transferMap and adds isAssistJoin.
        HashMap<String, Object> transferMap = new HashMap<>();
        transferMap.put("meetingid", meetingId);
        transferMap.put("password", meetingPwd);
        invokeMethod("answer_join_meeting", transferMap);
    }

    public void remoteCallToJoinMeeting(String meetingId, String meetingPwd, String isAssistJoin) {
        CustomLog.i(TAG, "remoteCallToJoinMeeting(), meetingId =" + meetingId + ", meetingPwd =" + meetingPwd);
        transferMap.clear();
        transferMap.put("meetingid", meetingId);
        transferMap.put("password", meetingPwd);
        transferMap.put("isAssistJoin", isAssistJoin);
        invokeMethod("answer_join_meeting", transferMap);
    }

    /**
     * 添加/更新未及时处理的呼叫请求/响应，并记录呼叫结果
     *
     * @param remoteCallMsgInfo 呼叫请求/响应信息
     * @param resultCode        呼叫结果
     * @param handleTime        处理呼叫请求/响应的时间的时间戳，毫秒
     */
    public void addUnHandleCallMsg(RemoteCallMsgInfo remoteCallMsgInfo, int resultCode, long handleTime) {
        CustomLog.i(TAG, "addUnHandleCallMsg(), remoteCallMsgInfo =" + remoteCallMsgInfo.toString()
                + ", resultCode =" + resultCode + ", processTime =" + handleTime);

        transferMap.clear();
        // A meetingId of 0 is sent as an empty string, any other value as the number. Both times
        // are local yyyy-MM-dd HH:mm:ss strings, such as 2020-12-22 15:31:00.
        if (remoteCallMsgInfo.meetingId == 0) {
            transferMap.put("meetingid", "");
        } else {
            transferMap.put("meetingid", remoteCallMsgInfo.meetingId);
        }
        transferMap.put("callType", remoteCallMsgInfo.callType);
        transferMap.put("senderAccountId", remoteCallMsgInfo.senderAccountId);
        transferMap.put("receiverAccountId", remoteCallMsgInfo.receiverAccountId);
        transferMap.put("callresult", resultCode);
        transferMap.put("calltime", simpleDateFormat.format(new Date(remoteCallMsgInfo.timeStamp)));
        transferMap.put("processtime", simpleDateFormat.format(new Date(handleTime)));
        invokeMethod("report_call_result", transferMap);

    }

    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

    public void release() {
        CustomLog.i(TAG, "release()");
        // Unregisters only the meeting receiver; the log-upload receiver unregisters itself when
        // the upload ends.
        ReceiverUtil.unregisterReceiver(mContext, receiver);
    }


    /**
     * 获取meeting sdk是否初始化成功
     *
     * @return true：成功，false：失败
     */
    public boolean getMeetingSDKInitStatus() {
        CustomLog.i(TAG, "getMeetingSDKInitStatus() isInitSuccess=" + MedicalMeetingManage.getInstance().getInitState());
        // Reads the manager's state rather than isInitSuccess, so the answer reflects the SDK
        // itself.
        return MedicalMeetingManage.getInstance().getInitState() == MedicalMeetingManage.initState.SUCCESS;
    }

    /**
     * 在会议SDK初始化成功后，处理相关数据
     */
    public void processData() {
        CustomLog.i(TAG, "processData()");
        // All schema values are read up front, before any branch clears them through
        // clearSchemaInfo.
        boolean isFromMessageLink = MedicalApplication.shareInstance().getIsFromMessageLink();
        String urlMeetingId = MedicalApplication.shareInstance().getSMSLinkMeetingId();
        String startedMeetingID = MedicalMeetingManage.getInstance().getActiveMeetingId();
        String type = MedicalApplication.shareInstance().getSchemaType();
        boolean isAddList = MedicalApplication.shareInstance().getIsAddList();
        boolean isJoinMeeting = MedicalApplication.shareInstance().getIsJoinMeeting();
        SchemaUserSetInfo schemaUserSetInfo = MedicalApplication.shareInstance().getSchemaUserSetInfo();
        CustomLog.i(TAG, "是否通过短信链接启动：" + isFromMessageLink + " | 通过短信启动的类型 ："
                + type + " | 当前正在进行的会议号：" + startedMeetingID);

        // Decision table: a link with no active meeting joins directly; a link during a meeting
        // asks through a dialog; no link but an active meeting resumes it. Example: oldSchema with
        // urlMeetingId 12345678 and no active meeting sends answer_join_meeting for 12345678.
        if (isFromMessageLink && TextUtils.isEmpty(startedMeetingID)) {
            CustomLog.d(TAG, "通过短信短信链接，或者三方应用拉起应用，当前没有正在进行的会议");
            switch (type) {
                case "oldSchema": { // 短信链接入会
                    CustomLog.i(TAG, "从 MedicalApplication 中读取的 短信链接包含的MeetingId  = " + urlMeetingId);
                    remoteCallToJoinMeeting(urlMeetingId, "");
                    clearSchemaInfo();
                    break;
                }
                case "launch": { // 第三方/URL 拉起应用的场景
                    CustomLog.i(TAG, "从 MedicalApplication 中读取的 第三方应用拉起应用包含的MeetingId  = " +
                            schemaUserSetInfo.getMeetingId());
                    // launch joins only when the stored join flag is set, and the schema data is
                    // cleared either way.
                    if (MedicalApplication.shareInstance().getIsJoinMeeting()) {
                        remoteCallToJoinMeeting(schemaUserSetInfo.getMeetingId(), "");
                    }
                    clearSchemaInfo();
                    break;
                }
                default:
                    break;
            }

        } else if (isFromMessageLink && !TextUtils.isEmpty(startedMeetingID)) {
            CustomLog.d(TAG, "通过短信短信链接，或者三方应用拉起应用，并且当前有正在进行的会议");
            switch (type) {
                case "oldSchema": { // 短信链接入会
                    showHasNewMeetingDialog(urlMeetingId, startedMeetingID);
                    clearSchemaInfo();
                    break;
                }
                case "launch": { // 第三方/URL 拉起应用的场景
                    if (MedicalApplication.shareInstance().getIsJoinMeeting()) {
                        String meetingId = schemaUserSetInfo.getMeetingId();
                        showHasNewMeetingDialog(meetingId, startedMeetingID);
                    }
                    clearSchemaInfo();
                    break;
                }
                default:
                    break;
            }
        } else if (!TextUtils.isEmpty(startedMeetingID)) {
            // 不是通过短信链接进入应用，但是当前有正在进行的会议，直接加入会议
            CustomLog.i(TAG, "不是通过短信链接进入应用，但是当前有正在进行的会议，直接加入会议");
            // Returns while the prompt is still showing, which also skips the add-list step below.
            if (commonDialog != null && commonDialog.isShowing()){
                return;
            }
            MedicalMeetingManage.getInstance().resumeMeeting();
        }

        // 通知Flutter添加到会议列表
        if (isAddList && !isJoinMeeting) {
            // Uses the values read at the top, so addlist can still fire after an earlier branch
            // cleared the schema. The id comes from the info object captured before clearing.
            CustomLog.i(TAG, "通知Flutter添加到会议列表");
            Map<String, String> tempMap = new HashMap<>();
            tempMap.put("meetingid", schemaUserSetInfo.getMeetingId());
            invokeMethod("addlist", tempMap);
            clearSchemaInfo();
        }

        // Runs on every path except the early return above.
        MedicalApplication.shareInstance().setIsFromMessageLink(false);
    }

    /**
     * 弹出是否加入新会议的弹框
     *
     * @param urlMeetingId       短信中的会议号
     * @param startedMeetingID 之前正在进行的会议号
     */
    private void showHasNewMeetingDialog(String urlMeetingId, String startedMeetingID) {
        CustomLog.i(TAG, "showHasNewMeetingDialog(), smsLinkMeetingId =" + urlMeetingId + ", activeMeetingId =" + startedMeetingID);
        // Any earlier prompt is dismissed and replaced, so this class shows at most one at a time.
        if (commonDialog != null && commonDialog.isShowing()){
            commonDialog.dismiss();
        }
        commonDialog = null;
        // Needs the activity passed to init as the dialog's context.
        commonDialog = new Dialog(mActivityContext, R.style.CommonDialogTheme);

        View view = LayoutInflater.from(mActivityContext).inflate(R.layout.meeting_room_common_dialog_view, null);
        TextView tvContent = view.findViewById(R.id.tv_content);
        LinearLayout llTwoButton = view.findViewById(R.id.ll_two_button);
        LinearLayout llOneButton = view.findViewById(R.id.ll_one_button);
        Button leftBtn = view.findViewById(R.id.btn_left);
        Button rightBtn = view.findViewById(R.id.btn_right);
        Button centerButton = view.findViewById(R.id.btn_center);
        llTwoButton.setVisibility(View.VISIBLE);
        llOneButton.setVisibility(View.GONE);
        tvContent.setText(OemManager.getInstance().getTextName(R.string.alert_whether_come_new_meeting, "alert_whether_come_new_meeting"));
        rightBtn.setText(OemManager.getInstance().getTextName(R.string.alert_btn_yes, "alert_btn_yes"));
        leftBtn.setText(OemManager.getInstance().getTextName(R.string.alert_btn_no, "alert_btn_no"));


        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        commonDialog.setContentView(view);
        commonDialog.setCancelable(true);
        commonDialog.setCanceledOnTouchOutside(false);

        // No: dismisses the prompt and resumes the earlier meeting unless the floating view is
        // showing.
        leftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomLog.d(TAG, "点击 否，恢复进入之前的会议");
                commonDialog.dismiss();
                if (!MedicalMeetingManage.getInstance().getFloatingViewShowType())
                    MedicalMeetingManage.getInstance().resumeMeeting();
            }
        });

        rightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomLog.d(TAG, "点击 是，加入新的会议");
                commonDialog.dismiss();
                // Yes with the same id resumes rather than rejoining. A different id quits the
                // current meeting and asks Flutter to join the new one, and an empty id only
                // quits.
                if (!TextUtils.isEmpty(urlMeetingId) && urlMeetingId.equals(startedMeetingID)) {
                    CustomLog.i(TAG, "短信链接中的会议和当前正在进行的会议一致，直接进入到会议室");
                    MedicalMeetingManage.getInstance().resumeMeeting();
                    return;
                }
                CustomLog.i(TAG, "短信链接中的会议和当前正在进行的会议不一致，退出之前的会议，再加入新的会议室");
                MedicalMeetingManage.getInstance().quitMeeting();

                if (!TextUtils.isEmpty(urlMeetingId)) {
                    remoteCallToJoinMeeting(urlMeetingId, "");
                } else {
                    CustomLog.e(TAG, "urlMeetingId为空");
                }
            }
        });

        Window window = commonDialog.getWindow();
        // The dialog is shown only when it has a window, sized from the x518 and y269 dimensions.
        if (window != null) {
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setGravity(Gravity.CENTER);

            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = (int) mActivityContext.getResources().getDimension(R.dimen.x518);
            lp.height = (int) mActivityContext.getResources().getDimension(R.dimen.y269);
            window.setAttributes(lp);

            commonDialog.show();
        }
    }

    public void clearSchemaInfo() {
        CustomLog.d(TAG, " clearSchemaInfo()");
        // Resets every schema field MedicalApplication keeps, using a fresh info object with empty
        // id and name and all flags false, so processData does not act on the same link twice.
        MedicalApplication.shareInstance().setSchemaType("");
        MedicalApplication.shareInstance().setIsFromMessageLink(false);
        MedicalApplication.shareInstance().setAddList(false);
        MedicalApplication.shareInstance().setJoinMeeting(false);

        SchemaUserSetInfo schemaUserSetInfo = new SchemaUserSetInfo();
        schemaUserSetInfo.setMeetingId("");
        schemaUserSetInfo.setNickName("");
        schemaUserSetInfo.setOpenMic(false);
        schemaUserSetInfo.setOpenCamera(false);
        schemaUserSetInfo.setHideonidle(false);
        MedicalApplication.shareInstance().setSchemaUserSetInfo(schemaUserSetInfo);
        MedicalApplication.shareInstance().setMinimized(false);
        MedicalApplication.shareInstance().setExitprocess(false);
    }

    /**
     * 质控/协助呼叫超时处理
     */
    private Runnable assistCallRunnable = new Runnable() {
        @Override
        public void run() {
            // Fires 60 seconds after assistCallRequest unless a reply or
            // removeAssistCallTimeoutHandling removed it first. It broadcasts the timeout, clears
            // the pending flag and removes the small call view.
            CustomLog.d(TAG, "质控/协助呼叫" + 60 + "秒超时时间到了，关闭呼叫页面");
            CustomToast.show(mContext, "呼叫超时，请稍后重试！", Toast.LENGTH_LONG);
            Intent intent = new Intent();
            intent.setAction(ASSIST_CALL_TIMEOUT_BROADCAST);
            ReceiverUtil.sendBroadcast(mContext, intent);

            isAssistCalling = false;
            // 移除呼叫小窗
            CallReminderManager.getInstance().removeAssistCallSmallView();
        }
    };

    private BroadcastReceiver logUploadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            CustomLog.d(TAG, "onReceive, action =" + action);

            // result 2 carries a percent that is forwarded as progress. Any other value, -1 if
            // absent, goes to Flutter as it is and ends the listening.
            if ("cn.obvolor.jmeetingsdk.action.uploadlogresult".equals(action)) {
                int result = intent.getIntExtra("result", -1);
                if (result == 2) {
                    int percent = intent.getIntExtra("percent", 0);
                    transferMap.clear();
                    transferMap.put("progress", percent);
                    invokeMethod("upload_log",transferMap);
                }else{
                    invokeMethod("upload_log",result);
                    ReceiverUtil.unregisterReceiver(mContext, logUploadReceiver);
                }
            }
        }
    };


    /**
     * 上传日志
     */
    private void uploadLog(String description) {
        // The receiver is registered before the upload starts, so the first progress broadcast is
        // not missed.
        IntentFilter logFilter = new IntentFilter();
        logFilter.addAction("cn.obvolor.jmeetingsdk.action.uploadlogresult");
        ReceiverUtil.registerReceiver(mContext, logUploadReceiver, logFilter);

        // Falls back to the device model when no meeting number is known.
        String nube = SettingData.getInstance().meetingInfo.meetingNube;
        if (TextUtils.isEmpty(nube)) {
            nube = Build.MODEL;
        }
        String filePath = CommonUtil.getFilePath(mContext, mContext.getPackageName() + "/main/log");

        MedicalMeetingManage.getInstance().manualUploadLog();
    }
}
