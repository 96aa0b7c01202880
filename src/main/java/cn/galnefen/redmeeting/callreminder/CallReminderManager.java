package cn.galnefen.redmeeting.callreminder;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import galnefen.net.conference.ConferenceSDK;
import galnefen.net.conference.data.RemoteCallMsgInfo;
import galnefen.net.conference.uitl.MainHandler;

import cn.galnefen.redmeeting.MedicalApplication;
import cn.galnefen.redmeeting.R;
import cn.galnefen.redmeeting.channelmanager.GalnefenFlutterChannelManager;
import cn.galnefen.redmeeting.meeting.meetingManager.MedicalMeetingManage;
import cn.galnefen.redmeeting.remotecall.AssistCallActivity;
import cn.obvolor.butelopensdk.util.GalnefenCommonUtil;
import cn.obvolor.log.CustomLog;
import cn.obvolor.util.ReceiverUtil;

import com.lzf.easyfloat.EasyFloat;
import com.lzf.easyfloat.enums.ShowPattern;
import com.lzf.easyfloat.interfaces.OnFloatCallbacks;
import com.lzf.easyfloat.interfaces.OnInvokeView;
import com.lzf.easyfloat.interfaces.OnPermissionResult;
import com.lzf.easyfloat.permission.PermissionUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;

/**
 * 呼叫提醒功能性能管理类：负责收到呼叫后的业务处理
 */
public class CallReminderManager {

    private static final String TAG = "CallReminderManager";

    /**
     * Lazily created by getInstance; every caller shares this one object and therefore one current
     * call, one countdown and one floating window.
     */
    private static CallReminderManager mInstance;

    /**
     * Set only by init. View inflation, broadcasts, permission checks and activity starts all go
     * through it, so init has to run before any call is delivered.
     */
    private Context mApplicationContext;
    private String mAccountId;
    private String mNickName;

    /**
     * Obtained in init; updateFloatViewPosition reads display rotation and size from it each time
     * it positions the window.
     */
    private WindowManager mWindowManager;
    /**
     * These view references are filled in by the EasyFloat invoke callbacks and set to null by
     * dismissFloatView; updateFloatViewPosition uses their visibility to decide which layout it is
     * placing.
     */
    private View mFloatView;
    private View callReminderSmallView;
    private View callReminderTipView;

    /**
     * Replaced wholesale by setInviteCallSettingData and setAssistCallSettingData; enableState,
     * acceptMode, autoAcceptList and autoAcceptTime are read from them when a call arrives or is
     * shown.
     */
    private CallSettingData mInviteCallSettingData = new CallSettingData();
    private CallSettingData mAssistCallSettingData = new CallSettingData();

    /**
     * Together with isOriginActivityInBackGround and isMeetingActivityInBackGround this feeds
     * isAppRealInBackground; each of the three setters ends in updateFloatViewShowState.
     */
    private boolean isFlutterInBackGround; // flutter应用是否在后台
    private boolean isOriginActivityInBackGround = true; // 原生页面（包括悬浮窗）是否在后台，默认true为在后台，当切换到前台的时候设置为false

    /**
     * While true, addCallMsgInfo answers every incoming assist call and invite as busy (reply code
     * 1) and records it with handle type 2, without showing anything.
     */
    private boolean mAssistCallFlag = false; // 当前是否发起协助/质控，默认false
    /**
     * Set by showAssistCallSmallView and cleared by removeAssistCallSmallView or by the permission
     * fallbacks that open AssistCallActivity instead; updateFloatViewShowState re-shows the icon
     * only when no incoming call is pending.
     */
    private RemoteCallMsgInfo mAssistCallMsgInfo; // 本地发出的协助/质控呼叫信息

    /**
     * Holds the last type passed to checkPermissionAndShow.
     */
    private int mCurShowViewType = SHOW_REMOTE_CALL_VIEW; // 当前显示的view类型：100：呼叫弹窗，101：协助/质控等待接听

    private static final int SHOW_REMOTE_CALL_VIEW = 100;
    private static final int SHOW_ASSIST_CALL_VIEW = 101;
    /**
     * Zero or below means no background countdown is running. A positive value takes the place of
     * the configured auto-accept time in showRemoteCallView, and refreshCallInfo resets it to -1
     * for each newly shown call.
     */
    private int mBackgroundMsgTime = -1; // 后台消息自动接通等待时长

    /**
     * At most one incoming call is current. It becomes null after an accept, an invalid invite id,
     * or any addUnHandleCallMsg call whose handle type is not 5.
     */
    private RemoteCallMsgInfo mCurrentCallMsgInfo; // 收到的呼叫信息
    private Map<String, RemoteCallMsgInfo> mRemoteCallMsgInfoMap; // 未处理呼叫信息
    private Context mActivityContext; // 当前Activity上下文

    /**
     * Stays null until checkPermissionAndShow reads a valid ConferenceSDK rotation while a meeting
     * is active and permission is missing. Once set, it takes precedence over the display rotation
     * in updateFloatViewPosition.
     */
    private Boolean isLandscape = null; // 当前的横竖屏状态值（与Activity状态进行必要的校准）
    private boolean isMeetingActivityInBackGround; // 会议页面是否在处于后台，默认false

    /**
     * Only one permission dialog is kept; showRequestPermissionDialog dismisses and replaces any
     * earlier one, and a granted permission dismisses a leftover one.
     */
    private Dialog floatPermissionDialog;

    /**
     * Touch fields are shared between events: ACTION_DOWN fills the down values and ACTION_UP
     * compares against them to detect an upward swipe.
     */
    private long downTime; // 点击按下的时间戳
    private float downX; // 按下的横坐标
    private float downY; // 按下的纵坐标
    private long upTime; // 点击松手的时间戳
    private float upX; // 松手的横坐标
    private float upY; // 松手的纵坐标

    /**
     * Null means no countdown is running; updateAutoAcceptTime will not start a second one while
     * this is set, and every accept or record path cancels and clears it first.
     */
    private TimerTask autoAcceptTimerTask; // 自动提醒接通task
    private TimerTask backgroundMsgTimmerTask; // 后台消息接通等待task
    /**
     * Decremented once a second on the Timer thread and shown through the Handler captured in
     * updateAutoAcceptTime.
     */
    private int mRemainTime; // 自动接通等待时长
    /**
     * Filled in init and refreshed by every updateFloatViewPosition, where they are reordered so
     * width is the shorter side in portrait and the longer side in landscape.
     */
    private int width, height; // 屏幕宽高

    /**
     * Static and per account, built in init as the prefix plus the account id; getUnHandleData
     * reads and rewrites the stored list under it.
     */
    private static String callReminderListKey;

    /**
     * An accepted invite keeps its id and password here while an active meeting is quit; the
     * endmeeting broadcast then joins with them and clears the id.
     */
    private String beInvitedMeetingId; // 被邀请的会议Id
    private String meetingPwd;

    /**
     * Posted 60 seconds after refreshCallInfo shows a call. It treats the unanswered call as timed
     * out, so removeCallMsgInfo dismisses the popup, stops the ring and records the call with
     * handle type 3.
     */
    private Runnable showSmallCallViewRunnable = new Runnable() {
        @Override
        public void run() {
            CustomLog.d(TAG,"收到呼叫邀请60秒没有处理，主动关闭呼叫弹窗");
            if (mCurrentCallMsgInfo != null){
                removeCallMsgInfo(mCurrentCallMsgInfo,true);
            }
        }
    };

    /**
     * The no-argument constructor ties this Handler to the looper of the thread that first loads
     * the class, so the 60-second timeout runs on that thread.
     */
    private static Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    private CallReminderManager() {
        //私有构造函数
    }

    /**
     * Synchronized so two threads calling it for the first time at once cannot create two
     * managers.
     */
    public static synchronized CallReminderManager getInstance() {
        if (mInstance == null) {
            mInstance = new CallReminderManager();
        }
        return mInstance;
    }

    /**
     * 初始化数据
     *
     * @param applicationContext
     */
    public void init(Context applicationContext, String accountId, String nickName) {
        CustomLog.d(TAG, "init(), accountId =" + accountId + ", nickName =" + nickName);
        // Everything below depends on this context, and the receiver registered at the end can
        // deliver calls as soon as registration completes.
        mApplicationContext = applicationContext;
        this.mAccountId = accountId;
        this.mNickName = nickName;
        SharedPreferences preferences = applicationContext.getSharedPreferences("setting", Context.MODE_PRIVATE);
        boolean iscarema = preferences.getBoolean("iscarema", false);
        boolean ismic = preferences.getBoolean("ismic", true);
        // Scoping the key by account id keeps one account's stored unhandled calls apart from
        // another's.
        callReminderListKey = "CALL_REMINDER_LIST_" + mAccountId;
        // Created only once, so a later init for another account keeps the same map instance.
        if (mRemoteCallMsgInfoMap == null) {
            mRemoteCallMsgInfoMap = new ConcurrentHashMap<>();
        }
        // Initial screen size; updateFloatViewPosition recomputes it before every placement, so
        // this only matters before the first popup.
        mWindowManager = (WindowManager) mApplicationContext.getSystemService(Context.WINDOW_SERVICE);
        Display display = mWindowManager.getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);

        width = point.x;
        height = point.y;

        // Three groups of actions: meeting start, end and page visibility; the meeting side
        // cancelling its own permission prompt; and calls or assist requests relayed from the
        // meeting process.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("cn.obvolor.jmeetingsdk.meetingroom.startmeeting");
        intentFilter.addAction("cn.obvolor.jmeetingsdk.meetingroom.endmeeting");
        intentFilter.addAction("cn.obvolor.jmeetingsdk.meetingroom.activitystatechange");
        intentFilter.addAction("cn.obvolor.jmeetingsdk.cancelfloatpermision");
        // 会议进程收到的呼叫消息
        intentFilter.addAction("cn.obvolor.jmeetingsdk.onassistcall.request");
        intentFilter.addAction("cn.obvolor.jmeetingsdk.oninvitecall.request");
        intentFilter.addAction("cn.obvolor.jmeetingsdk.oncancelcall");
        intentFilter.addAction("cn.obvolor.jmeetingsdk.onsendassist");
        ReceiverUtil.registerReceiver(mApplicationContext, receiver ,intentFilter);
    }

    /**
     * Dispatches each broadcast by action string; only the actions registered in init reach here.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            CustomLog.d(TAG,"onReceive, action ="+ action);
            if ("cn.obvolor.jmeetingsdk.meetingroom.startmeeting".equals(action)) {
                //开始会议的广播
                CustomLog.d(TAG,"收到开始会议广播");
            } else if ("cn.obvolor.jmeetingsdk.meetingroom.endmeeting".equals(action)) {
                //结束会议的广播
                CustomLog.d(TAG,"收到结束会议广播");
                // A pending invite takes precedence over a pending assist request, and each is
                // cleared after use, so one end-of-meeting broadcast triggers at most one
                // follow-up action.
                if (!TextUtils.isEmpty(beInvitedMeetingId)) {
                    GalnefenFlutterChannelManager.getInstance().remoteCallToJoinMeeting(beInvitedMeetingId, meetingPwd);
                    beInvitedMeetingId = "";
                } else if ( !TextUtils.isEmpty(onSendAssistReceiverId)) {
                    GalnefenFlutterChannelManager.getInstance().assistCallRequest(onSendAssistReceiverId, onSendAssistReceiverName);
                    onSendAssistReceiverId = "";
                    onSendAssistReceiverName = "";
                }
            } else if ("cn.obvolor.jmeetingsdk.meetingroom.activitystatechange".equals(action)) {
                // A missing extra is read as foreground (false); updateFloatViewShowState then
                // re-shows or rebuilds the popup.
                boolean isActivityInBackground = intent.getBooleanExtra("ActivityState", false);
                CustomLog.d(TAG,"收到会议页面前后台通知广播 isActivityInBackground="+isActivityInBackground);
                isMeetingActivityInBackGround = isActivityInBackground;
                updateFloatViewShowState();
            } else if ("cn.obvolor.jmeetingsdk.cancelfloatpermision".equals(action)) {
                CustomLog.d(TAG,"收到会议内取消浮窗权限弹框，处理未接通消息");
                // The meeting page declined to ask for permission, so the current call is recorded
                // with handle type 2, which also clears mCurrentCallMsgInfo; a null current call
                // is ignored there.
                addUnHandleCallMsg(mCurrentCallMsgInfo, 2);
            } else if ("cn.obvolor.jmeetingsdk.onassistcall.request".equals(action)
                    || "cn.obvolor.jmeetingsdk.oninvitecall.request".equals(action)) {
                // Both call kinds share one extra name; a missing extra arrives as null and
                // addCallMsgInfo returns -1 for it.
                addCallMsgInfo((RemoteCallMsgInfo) intent.getSerializableExtra("remoteCallMsgInfo"));
            } else if ("cn.obvolor.jmeetingsdk.oncancelcall".equals(action)) {
                removeCallMsgInfo((RemoteCallMsgInfo) intent.getSerializableExtra("remoteCallMsgInfo"), false);
            } else if ("cn.obvolor.jmeetingsdk.onsendassist".equals(action)) {
                // 会议中先记录，收到结束会议广播后再发起质控/协助呼叫；否则直接发起
                if (getCurrentMeetingId() > 0) {
                    setOnSendAssistinfo(intent.getStringExtra("receiverId"), intent.getStringExtra("receiverName"));
                } else {
                    GalnefenFlutterChannelManager.getInstance().assistCallRequest(intent.getStringExtra("receiverId"), intent.getStringExtra("receiverName"));
                }
            }
        }
    };

    /**
     * 记录当前activity的上下文，用于显示权限弹框和申请浮窗权限
     * @param activityContext
     */
    public void setActivityContext(Context activityContext) {
        // A null context is ignored, so the previously stored activity stays in use for dialogs
        // and permission requests.
        if (activityContext != null){
            CustomLog.d(TAG,"setActivityContext activityContext="+activityContext.toString());
            this.mActivityContext = activityContext;
        }else {
            CustomLog.w(TAG,"setActivityContext activityContext==null");
        }
    }

    /**
     * 设置邀请呼叫设置数据
     *
     * @param callSettingData
     * @return
     */
    public int setInviteCallSettingData(CallSettingData callSettingData) {
        // callSettingData must be non-null because its toString is logged first. The method
        // returns 0 in every case where it returns.
        CustomLog.d(TAG, "setInviteCallSettingData callSettingData=" + callSettingData.toString());
        this.mInviteCallSettingData = callSettingData;
        return 0;
    }

    /**
     * 设置协助/质控设置数据
     *
     * @param callSettingData
     * @return
     */
    public int setAssistCallSettingData(CallSettingData callSettingData) {
        // Same contract as setInviteCallSettingData, for the assist call settings.
        CustomLog.d(TAG, "setAssistCallSettingData callSettingData=" + callSettingData.toString());
        this.mAssistCallSettingData = callSettingData;
        return 0;
    }

    /**
     * app收到质控/协助或邀请呼叫的时候调用，完成app侧业务处理，并通知到flutter层
     *
     * @param remoteCallMsgInfo 呼叫信息
     */
    public int addCallMsgInfo(RemoteCallMsgInfo remoteCallMsgInfo) {
        // Return values: -1 for null input, -3 when the call is auto-rejected because of the busy
        // flag or a disabled switch, and 0 when it is shown, replaced or answered as occupied.
        if (remoteCallMsgInfo == null) {
            CustomLog.e(TAG, "addCallMsgInfo, remoteCallMsgInfo == null, return!");
            return -1;
        }
        CustomLog.d(TAG, "addCallMsgInfo(), remoteCallMsgInfo =" + remoteCallMsgInfo.toString());
        // Only call types 1 and 2 are screened here; any other type skips these checks and goes
        // straight to the current-call handling below.
        if (remoteCallMsgInfo.callType == 1) { // 协助/质控呼叫
            CustomLog.i(TAG, "当前收到的是质控/协助呼叫");
            // Busy rejections send code 1 and are recorded with handle type 2, while a disabled
            // switch sends code 3 and is not recorded.
            if (mAssistCallFlag || !mAssistCallSettingData.enableState) { // 用户正在发起协助/质控或者不开启接收，自动回复拒绝
                if (mAssistCallFlag) {
                    CustomLog.e(TAG, "当前收到质控/协助呼叫，但是本端有发起质控/协助呼叫，回应拒绝");
                    MedicalMeetingManage.getInstance().assistCallResponse(remoteCallMsgInfo.senderAccountId,
                            1, "对方忙线中，拒绝接听", 0, remoteCallMsgInfo.timeStamp);
                    addUnHandleCallMsg(remoteCallMsgInfo, 2);
                } else {
                    CustomLog.e(TAG, "当前收到质控/协助呼叫，但是本端关闭了接听开关，回应拒绝");
                    MedicalMeetingManage.getInstance().assistCallResponse(remoteCallMsgInfo.senderAccountId,
                            3, "对方关闭了呼叫功能", 0, remoteCallMsgInfo.timeStamp);
                }
                return -3;
            }
        } else if (remoteCallMsgInfo.callType == 2) { // 会议邀请呼叫
            CustomLog.i(TAG, "当前收到的是邀请呼叫");
            if (mAssistCallFlag || !mInviteCallSettingData.enableState) { // 用户正在发起协助/质控或者不开启接收，自动回复拒绝
                if (mAssistCallFlag) {
                    CustomLog.e(TAG, "当前收到邀请呼叫，但是本端有发起质控/协助呼叫，回应拒绝");
                    MedicalMeetingManage.getInstance().inviteCallResponse(remoteCallMsgInfo.senderAccountId, 1,
                            "对方忙线中，拒绝接听", remoteCallMsgInfo.timeStamp);
                    addUnHandleCallMsg(remoteCallMsgInfo, 2);
                } else {
                    CustomLog.e(TAG, "当前收到邀请呼叫，但是本端关闭了接听开关，回应拒绝");
                    MedicalMeetingManage.getInstance().inviteCallResponse(remoteCallMsgInfo.senderAccountId, 3,
                            "对方关闭了呼叫功能", remoteCallMsgInfo.timeStamp);
                }
                return -3;
            }
        }
        // At most one incoming call is current. A second assist call arriving meanwhile gets reply
        // code 4. A second invite replaces the current call, whose caller gets reply code 4.
        if (mCurrentCallMsgInfo != null) { // 当前已存在呼叫信息
            CustomLog.w(TAG, "收到新的呼叫消息，但是之前存在呼叫消息");
            // 回应拒绝
            if (remoteCallMsgInfo.callType == 1) {
                CustomLog.w(TAG, "存在呼叫消息，回复接听其他用户质控/协助呼叫中，请稍后再试");
                MedicalMeetingManage.getInstance().assistCallResponse(remoteCallMsgInfo.senderAccountId,
                        4, "接听其他用户质控/协助呼叫中，请稍后再试", 0,
                        remoteCallMsgInfo.timeStamp);
            } else {
                // The replaced call's countdown is cancelled first so that it cannot auto-accept
                // the call that is being turned away.
                if (autoAcceptTimerTask != null) {
                    autoAcceptTimerTask.cancel();
                    autoAcceptTimerTask = null;
                }
                // Dismissing the window and stopping the ring before replying means the old call's
                // popup is gone before refreshCallInfo shows the new invite.
                if (EasyFloat.isShow()) {
                    CustomLog.d(TAG,"当前浮窗正在显示 1");
                    dismissFloatView();
                    CallRingManager.getInstance().stopCallRing();
                }
                if (mCurrentCallMsgInfo.callType == 1) {
                    MedicalMeetingManage.getInstance().assistCallResponse(mCurrentCallMsgInfo.senderAccountId,
                            4, "接听其他用户质控/协助呼叫中，请稍后再试", 0, mCurrentCallMsgInfo.timeStamp);
                } else {
                    MedicalMeetingManage.getInstance().inviteCallResponse(mCurrentCallMsgInfo.senderAccountId,
                            4, "拒绝接听", mCurrentCallMsgInfo.timeStamp);
                }
            }
            // Type 5 is the only handleType that leaves mCurrentCallMsgInfo untouched, so
            // recording the rejected or replaced call does not clear the current call.
            addUnHandleCallMsg(remoteCallMsgInfo.callType == 2 ? mCurrentCallMsgInfo : remoteCallMsgInfo, 5);
            if (remoteCallMsgInfo.callType == 2) {
                refreshCallInfo(remoteCallMsgInfo);
            }

        } else {
            // 保存当前呼叫消息
            refreshCallInfo(remoteCallMsgInfo);

        }
        return 0;
    }

    /**
     * Makes the given call current and shows it. Any visible window is torn down first, and the
     * background countdown is reset so that the configured auto-accept time applies to this call.
     */
    private void refreshCallInfo(RemoteCallMsgInfo remoteCallMsgInfo) {
        mCurrentCallMsgInfo = remoteCallMsgInfo;
        CustomLog.d(TAG, "当前应用正在运行，直接显示");
        if (EasyFloat.isShow()) {
            CustomLog.d(TAG,"当前浮窗正在显示 2");
            dismissFloatView();
            CallRingManager.getInstance().stopCallRing();
        }
        mBackgroundMsgTime = -1; // 清除后台可能存在的待处理消息
        checkPermissionAndShow(SHOW_REMOTE_CALL_VIEW); // 立马展现

        // 呼叫超时需要自动取消，1分钟
        mHandler.removeCallbacks(showSmallCallViewRunnable);
        mHandler.postDelayed(showSmallCallViewRunnable,60*1000);
    }

    /**
     * 发起人提前取消呼叫或呼叫超时
     *
     * @param remoteCallMsgInfo
     */
    public int removeCallMsgInfo(RemoteCallMsgInfo remoteCallMsgInfo, boolean isTimeout) {
        // Returns -1 only for null input. It returns 0 even when the sender does not match the
        // current call and nothing is removed.
        int ret = 0; // 默认返回成功
        if (remoteCallMsgInfo == null) {
            CustomLog.e(TAG, "removeCallMsgInfo, remoteCallMsgInfo == null, return!");
            return -1;
        }
        CustomLog.d(TAG, "removeCallMsgInfo(), remoteCallMsgInfo =" + remoteCallMsgInfo.toString() + ", isTimeout =" + isTimeout);

        // Calls are matched by senderAccountId only. A cancel from a sender other than the one
        // currently shown leaves the popup and its 60-second timeout alone.
        if (mCurrentCallMsgInfo != null && mCurrentCallMsgInfo.senderAccountId.equals(remoteCallMsgInfo.senderAccountId)) {
            CustomLog.i(TAG, "收到呼叫超时了，或者收到对方取消呼叫，移除掉当前正在显示的呼叫浮窗");
            // 移除弹窗，停止响铃
            dismissFloatView();
            CallRingManager.getInstance().stopCallRing();
            // 添加到未处理列表中
            if (isTimeout) {
                // Handle type 3 marks a timeout and type 4 a sender cancellation; either one
                // clears mCurrentCallMsgInfo.
                addUnHandleCallMsg(mCurrentCallMsgInfo, 3);
            } else {
                addUnHandleCallMsg(mCurrentCallMsgInfo, 4);
            }
            // Cancels the pending timeout; when removal came from that timeout itself, this is a
            // no-op.
            mHandler.removeCallbacks(showSmallCallViewRunnable);
        }
        return ret;
    }

    /**
     * Records the requested view type and hands the rest to the main handler, because the dialog
     * and the floating window must be created on the UI thread.
     */
    private void checkPermissionAndShow(int showViewType) {
        CustomLog.d(TAG, "checkPermissionAndShow(), showType =" + showViewType);
        mCurShowViewType = showViewType;
        MainHandler.getInstance().post(new Runnable() {
            @Override
            public void run() {
                if (!PermissionUtils.checkPermission(mApplicationContext)) {
                    CustomLog.e(TAG,"未授权，需要弹出悬浮窗授权申请弹框");
                    // Inside a meeting the request for permission is delegated by broadcast to the
                    // meeting page. If the user cancels there, the cancelfloatpermision broadcast
                    // comes back and records the call with handle type 2.
                    if (getCurrentMeetingId() > 0) {
                        //当前正在会议室内，需要在会议室内显示授权弹框
                        int rotate = ConferenceSDK.getRotate();
                        // The orientation is captured only once, and only when the SDK reports a
                        // rotation other than -1; ROTATION_90 and ROTATION_270 count as landscape.
                        if (rotate != -1 && isLandscape == null) {
                            isLandscape = (rotate == Surface.ROTATION_90 || rotate == Surface.ROTATION_270)?true:false;
                            CustomLog.d(TAG,"当前的横竖屏状态是 isLandscape = " + String.valueOf(isLandscape));
                        }
                        CustomLog.w(TAG,"当前正在会议室内，需要在会议室内显示授权弹框，发广播给会议室页面");
                        Intent intent = new Intent();
                        intent.setPackage(mApplicationContext.getPackageName());
                        intent.setAction("cn.obvolor.jmeetingsdk.showfloatpermision");
                        ReceiverUtil.sendBroadcast(mApplicationContext,intent);

                        return;
                    }
                    // Outside a meeting this manager shows its own dialog, which needs the context
                    // given to setActivityContext.
                    showRequestPermissionDialog(showViewType);
                }else {
                    CustomLog.w(TAG,"已经授权浮窗权限，直接显示");
                    // A dialog left open from an earlier request is closed so it does not sit over
                    // the popup now that permission exists.
                    if (floatPermissionDialog != null && floatPermissionDialog.isShowing()){
                        floatPermissionDialog.dismiss();
                    }
                    if (showViewType == SHOW_REMOTE_CALL_VIEW) {
                        showRemoteCallView();
                    } else if (showViewType == SHOW_ASSIST_CALL_VIEW) {
                        showAssistCallSmallViewInter();
                    }
                }

            }
        });

    }

    /**
     * 通知flutter页面前后台状态
     *
     * @param isInBackGround
     */
    public int notifyFlutterInBackground(boolean isInBackGround) {
        // Returns 0 in every case; the new state is stored before updateFloatViewShowState runs.
        CustomLog.d(TAG, "notifyFlutterInBackground isInBackGround=" + isInBackGround);
        this.isFlutterInBackGround = isInBackGround;
        // 外层App通知修改
        updateFloatViewShowState();

        return 0;
    }

    /**
     * 通知原生页面前后台状态
     *
     * @param isInBackGround
     */
    public int notifyOriginActivityInBackGround(boolean isInBackGround) {
        // Returns 0 in every case; like notifyFlutterInBackground, it stores the flag and
        // refreshes the window.
        CustomLog.d(TAG, "notifyOriginActivityInBackGround isInBackGround=" + isInBackGround);
        this.isOriginActivityInBackGround = isInBackGround;
        // 外层App通知修改
        updateFloatViewShowState();

        return 0;
    }

    /**
     * 显示当前收到的呼叫浮窗
     */
    private void showRemoteCallView() {
        CustomLog.d(TAG, "showRemoteCallView()");
        // A call that has already been cleared, for example by a timeout between scheduling and
        // running, leaves nothing to show.
        if (mCurrentCallMsgInfo == null) {
            CustomLog.e(TAG, "mCurrentCallMsgInfo==null, return!");
            return;
        }
        boolean isAutoAccept = false;
        final String senderAccountName = mCurrentCallMsgInfo.senderAccountName;
        final String simpleName = getSimpleName(senderAccountName);
        final String finalCallTipInfo;
        int autoAcceptTime = 0;
        // Type 2 uses the invite settings and every other type uses the assist settings.
        // AUTO_ACCEPT_ALL applies to every sender, and AUTO_ACCEPT_SOMEONE applies only when
        // autoAcceptList contains the sender's account id.
        if (mCurrentCallMsgInfo.callType == 2) {
            finalCallTipInfo = "邀请您参加会议...";
            if (mInviteCallSettingData.acceptMode == CallSettingData.AUTO_ACCEPT_ALL) {
                isAutoAccept = true;
                autoAcceptTime = mInviteCallSettingData.autoAcceptTime;
            } else if (mInviteCallSettingData.acceptMode == CallSettingData.AUTO_ACCEPT_SOMEONE) {
                if (mInviteCallSettingData.autoAcceptList != null && mInviteCallSettingData.autoAcceptList.contains(mCurrentCallMsgInfo.senderAccountId)) {
                    isAutoAccept = true;
                    autoAcceptTime = mInviteCallSettingData.autoAcceptTime;
                }
            }
        } else {
            finalCallTipInfo = "向您发起质控/协助呼叫...";
            if (mAssistCallSettingData.acceptMode == CallSettingData.AUTO_ACCEPT_ALL) {
                isAutoAccept = true;
                autoAcceptTime = mAssistCallSettingData.autoAcceptTime;
            } else if (mAssistCallSettingData.acceptMode == CallSettingData.AUTO_ACCEPT_SOMEONE) {
                if (mAssistCallSettingData.autoAcceptList != null && mAssistCallSettingData.autoAcceptList.contains(mCurrentCallMsgInfo.senderAccountId)) {
                    isAutoAccept = true;
                    autoAcceptTime = mAssistCallSettingData.autoAcceptTime;
                }
            }
        }
        // 后台待处理消息
        autoAcceptTime = (mBackgroundMsgTime <= 0) ? autoAcceptTime : mBackgroundMsgTime;
        CustomLog.i(TAG, "是否自动接听：" + isAutoAccept + ", 自动接听等待时长：" + autoAcceptTime);
        // A zero wait accepts at once without any window. As a result, updateAutoAcceptTime below
        // is never called with a time of 0.
        if (isAutoAccept && autoAcceptTime == 0) { // 如果自动接听等待时长为0，则立即处理接通等，不展现界面
            CustomLog.w(TAG, "自动接听等待时长设置为0秒，直接处理呼叫信息");
            // 直接接通处理
            handleAcceptCallMsg(mCurrentCallMsgInfo);
            return;
        }

        final boolean finalIsAutoAccept = isAutoAccept;
        final int finalAutoTime = autoAcceptTime;
        // The layout holds both the full prompt and the small icon, and invoke switches between
        // them; the window starts as the full prompt and cannot be dragged.
        EasyFloat.with(MedicalApplication.getContext())
                .setLayout(R.layout.layout_call_reminder,
                        new OnInvokeView() {
                            @Override
                            public void invoke(View view) {
                                CustomLog.d(TAG, "EasyFloat invoke");
                                // The ring starts only outside a meeting; inside one the popup
                                // appears silently.
                                if (getCurrentMeetingId() == 0) {//非会议状态下，展示浮窗后响铃，用户点击浮窗按钮后关闭
                                    CallRingManager.getInstance().startCallRing(mApplicationContext);
                                }
                                mFloatView = view;
                                callReminderSmallView  = mFloatView.findViewById(R.id.call_reminder_small_rl);
                                callReminderTipView  = mFloatView.findViewById(R.id.call_reminder_tip_rl);
                                callReminderSmallView.setVisibility(View.GONE);
                                callReminderTipView.setVisibility(View.VISIBLE);
                                TextView callName = mFloatView.findViewById(R.id.call_name);
                                callName.setText(senderAccountName);
                                TextView callTipInfo = mFloatView.findViewById(R.id.call_tip_info);
                                callTipInfo.setText(finalCallTipInfo);
                                TextView simpleText = mFloatView.findViewById(R.id.simple_text);
                                // In auto-accept mode the round text shows the countdown over a
                                // timer background; otherwise it shows the short form of the
                                // caller's name from getSimpleName.
                                if (finalIsAutoAccept) {
                                    updateAutoAcceptTime(simpleText, finalAutoTime);
                                } else {
                                    simpleText.setText(simpleName);
                                }

                                ImageView headImage = mFloatView.findViewById(R.id.head_image);
                                if (finalIsAutoAccept) {
                                    headImage.setBackgroundResource(R.mipmap.call_reminder_time_bg);
                                } else {
                                    headImage.setBackgroundResource(R.mipmap.call_reminder_default_head);
                                }

                                // 点击拒绝
                                ImageView refuse = view.findViewById(R.id.refuse_iv);
                                // The refusal must be sent before addUnHandleCallMsg, because
                                // recording with type 2 sets mCurrentCallMsgInfo to null.
                                refuse.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        CustomLog.d(TAG, "点击拒绝按钮");
                                        CallRingManager.getInstance().stopCallRing();
                                        dismissFloatView();
                                        // 回复对方用户拒绝
                                        handleRefuseCallMsg(mCurrentCallMsgInfo);
                                        addUnHandleCallMsg(mCurrentCallMsgInfo, 2);
                                    }
                                });

                                // 点击接通
                                ImageView accept = view.findViewById(R.id.accept_iv);
                                // handleAcceptCallMsg replies, starts or joins the meeting, and
                                // clears the current call.
                                accept.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        CustomLog.d(TAG, "点击接通按钮");
                                        CallRingManager.getInstance().stopCallRing();
                                        dismissFloatView();
                                        handleAcceptCallMsg(mCurrentCallMsgInfo);
                                    }
                                });

                                // 忽略
                                LinearLayout ignore = view.findViewById(R.id.ignore_ll);
                                // Ignoring sends no reply to the caller; the call is only recorded
                                // with type 2, which clears it and cancels any countdown.
                                ignore.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        CustomLog.d(TAG, "点击忽略按钮");
                                        CallRingManager.getInstance().stopCallRing();
                                        dismissFloatView();

                                        // 添加到未接听列表
                                        addUnHandleCallMsg(mCurrentCallMsgInfo, 2);
                                    }
                                });

                                // 点击等待接听
                                RelativeLayout answerRl = view.findViewById(R.id.answer_rl);
                                // Tapping the small icon restores the full prompt, fixes it in
                                // place again and recomputes its position for the larger layout.
                                answerRl.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        CustomLog.d(TAG, "点击等待接听按钮，缩小浮窗还原为固定提示浮窗");
                                        callReminderSmallView.setVisibility(View.GONE);
                                        callReminderTipView.setVisibility(View.VISIBLE);
                                        EasyFloat.dragEnable(false);
                                        updateFloatViewPosition();
                                    }
                                });
                            }
                        })
                .registerCallbacks(new OnFloatCallbacks() {
                    //设置浮窗创建结果的监听
                    @Override
                    public void createdResult(boolean isCreated, String msg, View view) {
                        CustomLog.d(TAG, "EasyFloat createdResult");
                        // Positioning needs the view's measured size, so it runs both after
                        // creation and each time the window is shown.
                        updateFloatViewPosition();
                    }

                    //设置浮窗显示出来的监听
                    @Override
                    public void show(View view) {
                        CustomLog.d(TAG, "EasyFloat createdResult");
                        updateFloatViewPosition();
                    }

                    //设置浮窗隐藏的监听
                    @Override
                    public void hide(View view) {


                    }

                    //设置浮窗消失的监听
                    @Override
                    public void dismiss() {

                    }

                    //浮窗的触摸事件监听，上滑时缩小为小图标浮窗
                    @Override
                    public void touchEvent(View view, MotionEvent event) {
                        // ACTION_DOWN and ACTION_UP arrive as separate callbacks, so the down
                        // values are kept in fields until the matching up event.
                        if (event.getAction() == MotionEvent.ACTION_DOWN)
                        {
                            downTime = GalnefenCommonUtil.getSystemMilliTime();
                            downX = event.getX();
                            downY = event.getY();
                            CustomLog.d(TAG, "touchEvent ACTION_DOWN downTime=" + downTime +" downX="+downX+" downY="+ downY);
                        }else if (event.getAction() == MotionEvent.ACTION_UP)
                        {
                            upTime = GalnefenCommonUtil.getSystemMilliTime();
                            upX = event.getX();
                            upY = event.getY();
                            CustomLog.d(TAG, "touchEvent ACTION_UP upTime=" + upTime +" upX="+upX+" upY="+ upY);
                            long slideTime = upTime - downTime;
                            float slideDistance = downY - upY;
                            CustomLog.d(TAG, "slideTime="+slideTime+" slideDistance="+slideDistance);
                            // Example: down at y=300 and up at y=220 after 150 ms gives a distance
                            // of 80 and collapses the window; the same move in 80 ms, or a move of
                            // only 40 px, leaves the prompt as it is.
                            if (slideTime > 100 && slideDistance > 50)
                            {
                                callReminderTipView.setVisibility(View.GONE);
                                callReminderSmallView.setVisibility(View.VISIBLE);
                                // The collapsed icon becomes draggable and the ring stops, but the
                                // call stays current and its timeout keeps running.
                                EasyFloat.dragEnable(true);
                                CallRingManager.getInstance().stopCallRing();
                                updateFloatViewPosition();
                            }
                        }
                    }

                    //浮窗的拖拽事件监听
                    @Override
                    public void drag(View view, MotionEvent event) {
                        CustomLog.d(TAG, "drag");

                    }

                    //设置浮窗拖动结束的监听
                    @Override
                    public void dragEnd(View view) {

                    }
                })
                //设置浮窗显示类型：一直显示
                .setShowPattern(ShowPattern.ALL_TIME)
                //设置浮窗是否可拖拽
                .setDragEnable(false)
                //无需动画直接设置为null
                .setAnimator(null)
                .show();

    }

    /**
     * 当前用户发起的质控/协助呼叫请求处理，=true代表当前在呼叫中，不允许发起呼叫；未发起呼叫时为false，发起呼叫时为true，被拒绝回应等情况为false
     *
     * @param assistFlag
     */
    public void setAssistCallRequestFlag(boolean assistFlag) {
        CustomLog.i(TAG, "setAssistCallRequestFlag(), assistCallFlag =" + assistFlag);
        // Only stores the flag; addCallMsgInfo reads it to reject incoming calls while this user's
        // own assist call is outgoing.
        mAssistCallFlag = assistFlag;
    }

    /**
     * 用户发起质控/协助呼叫后，本地显示对端等待图标类型的浮窗入口
     *
     * @param senderRemoteInfo
     */
    public void showAssistCallSmallView(RemoteCallMsgInfo senderRemoteInfo) {
        // senderRemoteInfo must be non-null because it is logged first. The stored value is read
        // again when the icon is tapped or re-shown.
        CustomLog.d(TAG, "showAssistCallSmallView(), remoteCallMsgInfo =" + senderRemoteInfo.toString());
        mAssistCallMsgInfo = senderRemoteInfo;
        showAssistCallSmallViewInter();
    }

    /**
     * 取消质控/协助呼叫信息处理，取消发起请求（本地取消），移除掉小图标的请求等待对端接听的浮窗显示
     */
    public void removeAssistCallSmallView() {
        CustomLog.i(TAG, "removeAssistCallSmallView()");
        // The window is dismissed only when an outgoing call is recorded, but the busy flag is
        // cleared in every case.
        if (mAssistCallMsgInfo != null) {
            dismissFloatView();
            mAssistCallMsgInfo = null;
        }
        setAssistCallRequestFlag(false);
    }

    private void showAssistCallSmallViewInter() {
        // Same layout as the incoming prompt, opened directly in its small-icon state, made
        // draggable from the start and with the ignore entry hidden.
        EasyFloat.with(MedicalApplication.getContext())
                .setLayout(R.layout.layout_call_reminder,
                        new OnInvokeView() {
                            @Override
                            public void invoke(View view) {
                                CustomLog.d(TAG, "EasyFloat invoke");
                                mFloatView = view;
                                callReminderSmallView  = mFloatView.findViewById(R.id.call_reminder_small_rl);
                                callReminderTipView  = mFloatView.findViewById(R.id.call_reminder_tip_rl);
                                callReminderTipView.setVisibility(View.GONE);
                                callReminderSmallView.setVisibility(View.VISIBLE);
                                // 隐藏取消入口
                                LinearLayout ignoreCall = view.findViewById(R.id.ignore_ll);
                                ignoreCall.setVisibility(View.GONE);

                                // 点击等待接听的时候切换到全屏呼叫页面
                                RelativeLayout waitAnswerLL = view.findViewById(R.id.answer_rl);
                                waitAnswerLL.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        CustomLog.d(TAG, "点击质控/协助呼叫等待接听按钮，显示呼叫全屏页面");
                                        // 移除浮窗，打开呼叫页面
                                        RemoteCallMsgInfo data = mAssistCallMsgInfo;
                                        removeAssistCallSmallView();
                                        Intent assistCallIntent = new Intent(mApplicationContext, AssistCallActivity.class);
                                        assistCallIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        assistCallIntent.putExtra("remoteCallMsgInfo", data);
                                        mApplicationContext.startActivity(assistCallIntent);
                                    }
                                });
                            }
                        })
                .registerCallbacks(new OnFloatCallbacks() {
                    //设置浮窗创建结果的监听
                    @Override
                    public void createdResult(boolean isCreated, String msg, View view) {
                        CustomLog.d(TAG, "EasyFloat createdResult");
                        updateFloatViewPosition();
                    }

                    //设置浮窗显示出来的监听
                    @Override
                    public void show(View view) {
                        CustomLog.d(TAG, "EasyFloat createdResult");
                        updateFloatViewPosition();
                    }

                    //设置浮窗隐藏的监听
                    @Override
                    public void hide(View view) {


                    }

                    //设置浮窗消失的监听
                    @Override
                    public void dismiss() {

                    }

                    //浮窗的触摸事件监听
                    @Override
                    public void touchEvent(View view, MotionEvent event) {

                    }

                    //浮窗的拖拽事件监听
                    @Override
                    public void drag(View view, MotionEvent event) {
                        CustomLog.d(TAG, "drag");

                    }

                    //设置浮窗拖动结束的监听
                    @Override
                    public void dragEnd(View view) {

                    }
                })
                .setShowPattern(ShowPattern.ALL_TIME)
                .setDragEnable(true)
                .setAnimator(null)
                .show();

    }

    // 移除浮窗并清空浮窗视图引用
    private void dismissFloatView(){
        // Clearing the references makes the null checks in updateFloatViewPosition skip
        // positioning until a new window fills them again.
        EasyFloat.dismiss();
        mFloatView = null;
        callReminderSmallView = null;
        callReminderTipView = null;
    }

    /**
     * 处理接通呼叫动作
     * @param remoteCallMsgInfo
     */
    private void handleAcceptCallMsg(RemoteCallMsgInfo remoteCallMsgInfo) {
        // A null call does nothing here, so the ring and the window stay as they were.
        if (remoteCallMsgInfo == null) {
            CustomLog.e(TAG, "handleAcceptCallMsg 消息为空");
            return;
        }

        CustomLog.d(TAG, "handleAcceptCallMsg(), remoteCallMsgInfo =" + remoteCallMsgInfo.toString());
        // The countdown and the 60-second timeout are both stopped first, so neither can act on
        // this call after it has been accepted.
        if (autoAcceptTimerTask != null) {
            autoAcceptTimerTask.cancel();
            autoAcceptTimerTask = null;
        }
        mHandler.removeCallbacks(showSmallCallViewRunnable);
        String activeMeetingId = MedicalMeetingManage.getInstance().getActiveMeetingId();
        if (remoteCallMsgInfo.callType == 1) { // 协助/质控呼叫
            CustomLog.d(TAG, "处理质控/协助呼叫");
            // Inside a meeting the caller is told its id, and a minimized meeting window is
            // brought back; with no meeting, Flutter is asked to create one with the caller.
            if (!TextUtils.isEmpty(activeMeetingId)) {
                MedicalMeetingManage.getInstance().assistCallResponse(remoteCallMsgInfo.senderAccountId, 0,
                        "接听质控/协助呼叫", Integer.parseInt(activeMeetingId), remoteCallMsgInfo.timeStamp);
                if (MedicalMeetingManage.getInstance().isShowFloatWindow()) {
                    MedicalMeetingManage.getInstance().closeFloatWindow();
                    MedicalMeetingManage.getInstance().resumeMeeting();
                }
            }else {
                GalnefenFlutterChannelManager.getInstance().assistCreateMeeting(remoteCallMsgInfo.senderAccountId,remoteCallMsgInfo.timeStamp);
            }

        }else if (remoteCallMsgInfo.callType == 2) {
            CustomLog.d(TAG, "处理邀请呼叫");
            // Example: meetingId 12345678 becomes "12345678" and is accepted, while 1234567 gives
            // seven characters and is answered with -99.
            beInvitedMeetingId = String.valueOf(remoteCallMsgInfo.meetingId);
            meetingPwd = remoteCallMsgInfo.meetingPwd;
            String meetingTheme = remoteCallMsgInfo.meetingTopic;
            boolean isHost = remoteCallMsgInfo.isAdmin;
            String hostPwd = remoteCallMsgInfo.adminCode;
            // Only an 8-character meeting id is accepted. Anything else is answered with -99, and
            // the stored id and current call are cleared and the popup dismissed before returning.
            if (TextUtils.isEmpty(beInvitedMeetingId) || beInvitedMeetingId.length() != 8){
                CustomLog.e(TAG, "邀请的会议Id无效，return!");
                MedicalMeetingManage.getInstance().inviteCallResponse(remoteCallMsgInfo.senderAccountId, -99, "会议号错误",remoteCallMsgInfo.timeStamp);
                beInvitedMeetingId = "";
                mCurrentCallMsgInfo = null;
                CallRingManager.getInstance().stopCallRing();
                dismissFloatView();
                return;
            }
            // While another meeting is active the stored id is kept and the join waits for the
            // endmeeting broadcast; otherwise Flutter joins at once and the id is cleared.
            if (!TextUtils.isEmpty(activeMeetingId)){
                // 先退出当前会议，收到结束会议广播后再入会
                MedicalMeetingManage.getInstance().quitMeeting();
            }else {
                GalnefenFlutterChannelManager.getInstance().remoteCallToJoinMeeting(beInvitedMeetingId, meetingPwd);
                beInvitedMeetingId = "";
            }
            // The sender gets the accept reply (code 0) right away, even when the join itself is
            // deferred.
            MedicalMeetingManage.getInstance().inviteCallResponse(remoteCallMsgInfo.senderAccountId, 0,
                "接听邀请呼叫",  remoteCallMsgInfo.timeStamp);

        }
        // Accepting clears the current call directly instead of going through addUnHandleCallMsg,
        // so an accepted call is never reported to Flutter as unhandled.
        mCurrentCallMsgInfo = null;
        CallRingManager.getInstance().stopCallRing();
        // 移除弹窗
        dismissFloatView();
    }

    /**
     * 处理用户拒绝接听动作
     * @param remoteCallMsgInfo
     */
    private void handleRefuseCallMsg(RemoteCallMsgInfo remoteCallMsgInfo) {
        // Sends reply code 1 for either call type. It does not clear mCurrentCallMsgInfo; the
        // caller does that with addUnHandleCallMsg afterwards.
        CustomLog.d(TAG, "handleRefuseCallMsg(), remoteCallMsgInfo =" + remoteCallMsgInfo);
        if (remoteCallMsgInfo != null) {
            // 用户选择了拒绝，发送拒绝回应给对方
            if (remoteCallMsgInfo.callType == 1) { // 协助/质控呼叫
                CustomLog.d(TAG, "拒绝质控/协助呼叫，需要发送拒绝回应");
                MedicalMeetingManage.getInstance().assistCallResponse(remoteCallMsgInfo.senderAccountId, 1,
                        "拒绝接听", 0, remoteCallMsgInfo.timeStamp);
            } else if (remoteCallMsgInfo.callType == 2) { // 邀请呼叫
                CustomLog.d(TAG, "拒绝邀请呼叫，需要发送拒绝回应");
                MedicalMeetingManage.getInstance().inviteCallResponse(remoteCallMsgInfo.senderAccountId,
                        1, "拒绝接听",  remoteCallMsgInfo.timeStamp);

            }
        }
        // The timeout is cancelled even for a null call, so no later timeout can fire after a
        // refusal.
        mHandler.removeCallbacks(showSmallCallViewRunnable);
    }

    /**
     * 处理未接/忽略消息的未处理项，通知flutter记录没有处理的通话消息
     * @param remoteCallMsgInfo
     * @param handleType
     */
    private void addUnHandleCallMsg(RemoteCallMsgInfo remoteCallMsgInfo, int handleType) {
        // Returns on null without cancelling the countdown or clearing the current call.
        if (remoteCallMsgInfo == null) {
            CustomLog.e(TAG, "addUnHandleCallMsg, remoteCallMsgInfo == null, return!");
            return;
        }
        CustomLog.d(TAG, "addUnHandleCallMsg(), remoteCallMsgInfo =" + remoteCallMsgInfo.toString());

        // Any recorded call stops the auto-accept countdown, including one recorded with type 5
        // while another call stays current.
        if (autoAcceptTimerTask != null) {
            autoAcceptTimerTask.cancel();
            autoAcceptTimerTask = null;
        }
        long currentTime = System.currentTimeMillis();
        long timeStamp = remoteCallMsgInfo.timeStamp;
        long timeInterval =  (currentTime - timeStamp)/1000;
        // 通知flutter
        GalnefenFlutterChannelManager.getInstance().addUnHandleCallMsg(remoteCallMsgInfo, handleType, currentTime);
        // Type 5 is used while another call is current, so the current call survives; every other
        // type ends it.
        if (handleType != 5) {
            mCurrentCallMsgInfo = null;
        }

    }

    /**
     * Returns the numeric active meeting id, or 0 when there is none; callers treat any value
     * above 0 as being in a meeting.
     */
    private int getCurrentMeetingId() {
        String activeMeetingId = MedicalMeetingManage.getInstance().getActiveMeetingId();
        if (!TextUtils.isEmpty(activeMeetingId)){
            return Integer.parseInt(activeMeetingId);
        }
        return 0;
    }

    /**
     * 判断应用是否真正处于后台：flutter页面和原生页面都在后台，且不在会议中或会议页面也在后台
     * @return
     */
    private boolean isAppRealInBackground() {
        CustomLog.i(TAG, "isAppRealInBackground(), isFlutterInBackGround =" + isFlutterInBackGround + ", isOriginActivityInBackGround =" + isOriginActivityInBackGround + ", getCurrentMeetingId =" + getCurrentMeetingId());
        boolean appRealInBackGround = false;
        // True when Flutter and native pages are both in the background and either no meeting is
        // active or the meeting page is also in the background.
        if ((isFlutterInBackGround && isOriginActivityInBackGround && getCurrentMeetingId() > 0 && isMeetingActivityInBackGround)
                || (isFlutterInBackGround && isOriginActivityInBackGround && getCurrentMeetingId() == 0)) {
            appRealInBackGround = true;
        }

        return appRealInBackGround;
    }

    /**
     * 当app显示状态（前台或后台）发生改变时，刷新浮窗显示
     */
    private void updateFloatViewShowState() {
        CustomLog.d(TAG, "updateFloatViewShowState");
        CustomLog.d(TAG, "应用可以显示浮窗");
        // Any background countdown stops here, but mBackgroundMsgTime keeps its value, so a
        // rebuilt popup resumes from the remaining seconds.
        if (backgroundMsgTimmerTask != null) {
            backgroundMsgTimmerTask.cancel();
            backgroundMsgTimmerTask = null;
        }
        // 已有浮窗则直接显示，否则继续处理呼叫消息
        if (EasyFloat.getFloatView() != null){
            EasyFloat.show();
        }else if (mCurrentCallMsgInfo != null) {
            CustomLog.d(TAG, "有需要显示的呼叫消息，恢复到前台立马展现");
            // 继续完成弹窗（呼叫弹窗）显示，包括自动接听倒计时等
            checkPermissionAndShow(SHOW_REMOTE_CALL_VIEW);
        } else if (mAssistCallMsgInfo != null) {
            CustomLog.d(TAG, "有需要显示的本地发起的协助/质控呼叫消息，恢复到前台立马展现");
            // 继续处理发起方的图标等待接听状态（等待接听状态）
            checkPermissionAndShow(SHOW_ASSIST_CALL_VIEW);
        }
    }

    /**
     * 根据横竖屏和当前显示的浮窗类型更新浮窗位置
     */
    private void updateFloatViewPosition() {
        CustomLog.d(TAG, "updateFloatViewPosition");
        // Nothing is moved when the window is not showing; the show callback calls this again once
        // it is.
        if (EasyFloat.isShow()) {
            Display defaultDisplay = mWindowManager.getDefaultDisplay();
            int rotation = defaultDisplay.getRotation();
            boolean isPortrait;
            Point point = new Point();
            defaultDisplay.getSize(point);
            width = point.x;
            height = point.y;
            // Example: with isLandscape false, a rotation of ROTATION_90 is still laid out as
            // portrait.
            if (isLandscape != null){
                isPortrait = !isLandscape;
            }else {
                isPortrait = rotation == Surface.ROTATION_0
                   || rotation == Surface.ROTATION_180;
            }


            CustomLog.d(TAG,"flag = "+isPortrait);
            CustomLog.d(TAG,"isLandscape = "+isLandscape);
            if (isPortrait)
            {
                CustomLog.d(TAG,"updateFloatView 竖屏");
                // Portrait places the small icon at the left edge (x 0) and centres the full
                // prompt; the y offsets come from the y193 and y81 dimensions.
                width = Math.min(point.x,point.y);
                height = Math.max(point.x,point.y);
                CustomLog.d(TAG,"updateFloatView 竖屏 width："+width+" height："+height);
                if (callReminderSmallView != null && callReminderSmallView.getVisibility() == View.VISIBLE)
                {
                    EasyFloat.updateFloat(null,0,(int)mApplicationContext.getResources().getDimension(R.dimen.y193));
                }else if (callReminderTipView != null && callReminderTipView.getVisibility() == View.VISIBLE)
                {
                    // Example: screen 1080×2340 and prompt width 900 give x = (1080 − 900) / 2 =
                    // 90.
                    EasyFloat.updateFloat(null,(width - callReminderTipView.getWidth())/2,(int)mApplicationContext.getResources().getDimension(R.dimen.y81));
                }

            }else
            {
                CustomLog.d(TAG,"updateFloatView 横屏");
                width = Math.max(point.x,point.y);
                height = Math.min(point.x,point.y);
                CustomLog.d(TAG,"updateFloatView 横屏 width："+width+" height："+height);
                if (callReminderSmallView != null && callReminderSmallView.getVisibility() == View.VISIBLE)
                {
                    // Landscape pins the small icon to the right edge; for example a 2340 px wide
                    // screen and a 200 px icon give x = 2140.
                    EasyFloat.updateFloat(null,width - callReminderSmallView.getWidth(),(int)mApplicationContext.getResources().getDimension(R.dimen.y236));
                }else if (callReminderTipView != null && callReminderTipView.getVisibility() == View.VISIBLE)
                {
                    EasyFloat.updateFloat(null,(width - callReminderTipView.getWidth())/2,(int)mApplicationContext.getResources().getDimension(R.dimen.y19));
                }
            }
        }
    }

    /**
     * 自动接听倒计时，每秒刷新显示，结束后自动接通
     *
     * @param text 显示倒计时的控件
     * @param mTime 倒计时时长（秒）
     */
    private void updateAutoAcceptTime(TextView text, final int mTime) {
        CustomLog.d(TAG, "updateAutoAcceptTime");
        // An existing countdown is kept, so a popup shown again does not restart the timer.
        if (autoAcceptTimerTask != null) {
            return;
        }
        Timer timer = new Timer();
        // The Handler binds to the thread that calls this method, and every text update and the
        // final accept are posted to it.
        Handler handler = new Handler();
        mRemainTime = mTime;
        autoAcceptTimerTask = new TimerTask() {
            @Override
            public void run() {
                // The first run happens at once, so the display starts at one below mTime. With
                // mTime 5 it shows 4, 3, 2, 1 and then 0, and accepts on the fifth tick, about 4
                // seconds later.
                mRemainTime--;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        text.setText(mRemainTime + "");

                    }
                });

                // At zero the task cancels itself; its field is cleared before accepting. That lets
                // handleAcceptCallMsg and later calls see that no countdown is pending. The accept
                // runs through the handler, on the thread that started the countdown.
                if (mRemainTime == 0) {
                    final TimerTask task = this;
                    cancel();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // A task that has since been cancelled or replaced, for example by a
                            // refusal or a new invite, must not accept, so the posted runnable
                            // checks that it is still the registered task.
                            if (autoAcceptTimerTask != task) {
                                return;
                            }
                            autoAcceptTimerTask = null;
                            // 倒计时结束，自动接通，处理后续逻辑
                            handleAcceptCallMsg(mCurrentCallMsgInfo);
                        }
                    });
                }
            }
        };
        timer.schedule(autoAcceptTimerTask, 0, 1000);
    }

    /**
     * 处理后台消息
     */
    private void handleBackgroundCallMsg() {
        CustomLog.d(TAG, "handleBackgroundCallMsg");
        // Without a current call there is nothing to count down.
        if (mCurrentCallMsgInfo == null) {
            return;
        }
        if (backgroundMsgTimmerTask != null) {
            backgroundMsgTimmerTask.cancel();
            backgroundMsgTimmerTask = null;
        }
        int autoAcceptTime = 0;
        // Both settings objects are checked because the call type decides which one is read.
        if (mInviteCallSettingData == null || mAssistCallSettingData == null) {
            CustomLog.e(TAG, "handleBackgroundCallMsg error，没有配置设置信息");
            return;
        }
        // The wait comes from the same acceptMode and autoAcceptList rules as showRemoteCallView,
        // and stays 0 when auto-accept does not apply to this sender.
        if (mCurrentCallMsgInfo.callType == 2) {
            if (mInviteCallSettingData.acceptMode == CallSettingData.AUTO_ACCEPT_ALL) {
                autoAcceptTime = mInviteCallSettingData.autoAcceptTime;
            } else if (mInviteCallSettingData.acceptMode == CallSettingData.AUTO_ACCEPT_SOMEONE) {
                if (mInviteCallSettingData.autoAcceptList != null && mInviteCallSettingData.autoAcceptList.contains(mCurrentCallMsgInfo.senderAccountId)) {
                    autoAcceptTime = mInviteCallSettingData.autoAcceptTime;
                }
            }
        } else {
            if (mAssistCallSettingData.acceptMode == CallSettingData.AUTO_ACCEPT_ALL) {
                autoAcceptTime = mAssistCallSettingData.autoAcceptTime;
            } else if (mAssistCallSettingData.acceptMode == CallSettingData.AUTO_ACCEPT_SOMEONE) {
                if (mAssistCallSettingData.autoAcceptList != null && mAssistCallSettingData.autoAcceptList.contains(mCurrentCallMsgInfo.senderAccountId)) {
                    autoAcceptTime = mAssistCallSettingData.autoAcceptTime;
                }
            }
        }
        Timer timer = new Timer();
        // The value is shared with showRemoteCallView, which uses it in place of the configured
        // wait if the popup is rebuilt before it runs out.
        mBackgroundMsgTime = autoAcceptTime; // 后台消息等待处理时长赋值
        backgroundMsgTimmerTask = new TimerTask() {
            @Override
            public void run() {
                // Example: a wait of 10 ticks at once to 9 and reaches 0 on the tenth tick, about
                // 9 seconds later; the call is then recorded with type 2 from the Timer thread.
                mBackgroundMsgTime--;

                if (mBackgroundMsgTime == 0) {
                    backgroundMsgTimmerTask.cancel();
                    backgroundMsgTimmerTask = null;
                    // 倒计时结束，记录为未处理消息
                    addUnHandleCallMsg(mCurrentCallMsgInfo, 2);
                }
            }
        };
        timer.schedule(backgroundMsgTimmerTask, 0, 1000);
    }

    /**
     * 获取未处理数据，删除超过一天的过期消息后重新保存
     */
    public List<RemoteCallMsgInfo> getUnHandleData() {
        CustomLog.d(TAG, "getUnHandleData");
        List<RemoteCallMsgInfo> dataList = new ArrayList<>();
        // Reads the list stored under the per-account key set in init, so init must have run
        // first.
        List<RemoteCallMsgInfo> oldList = GalnefenSpUtil.getDataList(mApplicationContext,
                callReminderListKey, RemoteCallMsgInfo.class);
        // 86400000 ms is 24 × 60 × 60 × 1000, one day back from now.
        long targetTime = GalnefenCommonUtil.getSystemMilliTime() - 86400000L;
        for (int i = 0; i < oldList.size(); i++) {
            RemoteCallMsgInfo info = oldList.get(i);
            // Null entries and entries stamped at or before the cutoff are dropped. The filtered
            // list is written back, so dropped entries are gone from storage after this call.
            if (info == null || info.timeStamp <= targetTime){
                CustomLog.w(TAG, "getUnHandleData 删除过期的消息 info=" + info);
            } else {
                dataList.add(info);
            }
        }
        CustomLog.d(TAG,"getUnHandleData 重新保存整理后的数据");
        GalnefenSpUtil.setDataList(mApplicationContext, callReminderListKey, dataList);
        return dataList;
    }

    /**
     * 设置参会名称显示规则
     *
     * @param name
     * @return
     */
    private String getSimpleName(String name) {
        // Builds the short label shown in the popup's round text when the call is not
        // auto-accepted.
        String simpleName = "";
        int len = name.length();
        if(len <= 0){
            CustomLog.e(TAG,"名称为空");
            return simpleName;
        }

        // A single character is used as it is, whatever the script.
        if(name.length() == 1){
            //成员名称只有一位
            simpleName = name.substring(0);
        }else{
            //成员名称有多位
            if(name.matches("^[a-zA-Z]*")){
                //1.英文名，取第一个字母
                simpleName = name.substring(0, 1);
            }else if(isChineseByReg(name)){
                if (len >= 2){
                    //2.纯汉字，取最后两个字
                    simpleName = name.substring(len - 2);
                }
            }else if(hasChineseByRange(name)){
                //3.中英混合
                if(len > 2){
                    // Example: a name of two ASCII letters followed by two CJK characters gives a
                    // tail with length 4, which is used.
                    simpleName = name.substring(len - 2);
                    int strBytes = calculateLength(simpleName);
                    if (strBytes == 4){
                        simpleName = name.substring(len - 2);
                    }else if (strBytes < 4){
                        // Example: two ASCII letters and one CJK character gives a tail of length
                        // 3, and with three characters in all the whole name is used.
                        if(len == 3){
                            simpleName = name;
                        }else{
                            // With more than three characters the last three are tried, and if
                            // they still measure under 4 the last four are taken.
                            simpleName = name.substring(len - 3);
                            int strBytesTemp = calculateLength(simpleName);
                            if (strBytesTemp < 4){
                                simpleName = name.substring(len - 4);
                            }
                        }
                    }else{
                        simpleName = "";
                    }
                }else{
                    simpleName = name;
                }
            }else{
                // Any other name, such as digits or symbols without CJK characters, falls back to
                // its first character.
                simpleName = name.substring(0, 1);
            }
        }
        CustomLog.d(TAG, "设参会名称简称：" + simpleName);
        return simpleName;
    }

    /**
     * 计算参会名称长度
     *
     * @param value
     * @return
     */
    private int calculateLength(String value) {
        char[] c = value.toCharArray();
        int len = 0;
        for (int i = 0; i < c.length; i++) {
            // Since the last range starts at 0x0080, every character at or above 0x80 counts as 2
            // and plain ASCII counts as 1; "a" plus one CJK character gives 3.
            if (c[i] >= (char) 0x2E80 && c[i] <= (char) 0xFE4F
                    || c[i] >= (char) 0xA13F && c[i] <= (char) 0xAA40
                    || c[i] >= (char) 0x0080) {//chinese
                len += 2;
            } else {//english
                len++;
            }
        }
        return len;
    }

    // 判断中文汉字
    private boolean isChineseByReg(String str) {
        if (str == null) {
            return false;
        }
        // matches() requires every character to fall in the range, so one ASCII letter makes the
        // whole test false.
        Pattern pattern = Pattern.compile("[\\u4E00-\\u9FBF]+");
        return pattern.matcher(str).matches();
    }

    /**
     * 判断是否包含汉字
     *
     * @param str
     * @return
     */
    private boolean hasChineseByRange(String str) {
        if (str == null) {
            return false;
        }
        char[] chars = str.toCharArray();
        boolean hasChinese = false;
        // Stops at the first character in U+4E00..U+9FBF; the same range is used by
        // isChineseByReg.
        for (char c : chars) {
            //循环判断是否有中文混合
            if (c >= '\u4E00' && c <= '\u9FBF') {
                hasChinese = true;
                break;
            }
        }
        return hasChinese;
    }

    /**
     * Builds the dialog on the main thread with mActivityContext as its context, so
     * setActivityContext must have supplied an Activity context before this runs.
     */
    public void showRequestPermissionDialog(final int showViewType){
        CustomLog.i(TAG, "showRequestPermissionDialog() showType="+showViewType);
        MainHandler.getInstance().post(new Runnable() {
            @Override
            public void run() {
                // A dialog that is still open is closed before the new one replaces it, so at most
                // one is on screen.
                if (floatPermissionDialog != null && floatPermissionDialog.isShowing()){
                    floatPermissionDialog.dismiss();
                }
                floatPermissionDialog = null;
                floatPermissionDialog = new Dialog(mActivityContext, R.style.CommonDialogTheme);
                final View layout = LayoutInflater.from(mActivityContext).inflate(R.layout.meeting_room_common_dialog_view, null);
                final TextView tvContent = (TextView) layout.findViewById(R.id.tv_content);
                LinearLayout twoBtnLl = (LinearLayout)layout.findViewById(R.id.ll_two_button);
                LinearLayout oneBtnLl = (LinearLayout)layout.findViewById(R.id.ll_one_button);
                final Button btnLeft = (Button)layout.findViewById(R.id.btn_left);
                final Button btnRight = (Button)layout.findViewById(R.id.btn_right);
                oneBtnLl.setVisibility(View.GONE);
                twoBtnLl.setVisibility(View.VISIBLE);
                tvContent.setText("授权提醒\n使用接听提醒功能，需要您授权悬浮窗权限。");

                btnLeft.setText("取消");
                btnRight.setText("去授权");
                btnLeft.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        floatPermissionDialog.dismiss();
                        floatPermissionDialog = null;
                        CustomLog.d(TAG,  "点击了取消按钮");
                        // For an incoming call, cancelling records it with type 2 and clears it;
                        // for an outgoing assist call, the full-screen AssistCallActivity is
                        // opened in place of the floating icon.
                        if (showViewType == SHOW_REMOTE_CALL_VIEW) {
                            addUnHandleCallMsg(mCurrentCallMsgInfo, 2);
                        }else {
                            Intent assistCallIntent = new Intent(mApplicationContext, AssistCallActivity.class);
                            assistCallIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            assistCallIntent.putExtra("remoteCallMsgInfo", mAssistCallMsgInfo);
                            mApplicationContext.startActivity(assistCallIntent);
                            mAssistCallMsgInfo = null;
                        }
                    }
                });
                // Opening the system permission flow happens after this dialog is closed; the
                // result arrives in applyForFloatPermission.
                btnRight.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        floatPermissionDialog.dismiss();
                        floatPermissionDialog = null;
                        CustomLog.d(TAG,  "点击了去授权按钮");
                        applyForFloatPermission(showViewType);
                    }
                });

                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                floatPermissionDialog.setContentView(layout);
                // Back can close the dialog but a touch outside cannot; closing it with back takes
                // neither the cancel nor the grant path.
                floatPermissionDialog.setCancelable(true);
                floatPermissionDialog.setCanceledOnTouchOutside(false);
                Window window = floatPermissionDialog.getWindow();
                if (null != window) {
                    window.getDecorView().setPadding(0, 0, 0, 0);
                    window.setGravity(Gravity.CENTER);
                    WindowManager.LayoutParams lp = window.getAttributes();
                    // The window size comes from the x518 and y269 dimensions, and the dialog is
                    // shown only when a window exists.
                    lp.width = (int)mActivityContext.getResources().getDimension(R.dimen.x518);
                    lp.height = (int)mActivityContext.getResources().getDimension(R.dimen.y269);
                    window.setAttributes(lp);
                    floatPermissionDialog.show();
                }

            }
        });

    }

    private void applyForFloatPermission(final int showViewType)
    {
        CustomLog.i(TAG,"applyForFloatPermission(), showType =" + showViewType);
        // The cast requires mActivityContext to be an Activity; the permission result arrives
        // through the callback below.
        PermissionUtils.requestPermission((Activity)mActivityContext, new OnPermissionResult() {
            @Override
            public void permissionResult(boolean isOpen) {
                CustomLog.d(TAG,"permissionResult(), isOpen =" + isOpen);

                if (isOpen)
                {
                    if (showViewType == SHOW_REMOTE_CALL_VIEW) {
                        showRemoteCallView(); // 显示邀请呼叫
                    }else if (showViewType == SHOW_ASSIST_CALL_VIEW) {
                        showAssistCallSmallViewInter(); // 显示质控等待接听图标
                    }
                }else {
                    // A refusal falls back exactly as the dialog's cancel button does: the
                    // incoming call is recorded with type 2, or the outgoing call opens
                    // AssistCallActivity.
                    if (floatPermissionDialog != null){
                        floatPermissionDialog.dismiss();
                        floatPermissionDialog = null;
                    }
                    if (showViewType == SHOW_REMOTE_CALL_VIEW) {
                        addUnHandleCallMsg(mCurrentCallMsgInfo, 2);
                    }else {
                        Intent assistCallIntent = new Intent(mApplicationContext, AssistCallActivity.class);
                        assistCallIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        assistCallIntent.putExtra("remoteCallMsgInfo", mAssistCallMsgInfo);
                        mApplicationContext.startActivity(assistCallIntent);
                        mAssistCallMsgInfo = null;
                    }
                }

            }
        });
    }

    /**
     * Target of an assist request made during a meeting, kept until the endmeeting broadcast sends
     * it and clears both fields.
     */
    private String onSendAssistReceiverId;
    private String onSendAssistReceiverName;
    /**
     * Only stores the pair; nothing is sent until the meeting ends.
     */
    public void setOnSendAssistinfo(String id,String name) {
        this.onSendAssistReceiverId = id;
        this.onSendAssistReceiverName = name;
    }

}
