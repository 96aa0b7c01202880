/*
 * Runs a conference meeting room. After the camera, microphone and (on API 31+) Bluetooth
 * permissions are granted, a delayed message on doInitHandler sets the audio route, registers
 * receivers and the call-state listener, and calls initMeeting, which configures ConferenceSDK and
 * joins. A successful join runs handleJoinMeetingSuc. It builds the mode and menu views once, adds
 * a view per speaker, stops the simulated progress, and replays any pending USB attach or
 * cooperation request through mHandler. ConferenceSDK callbacks, USB events and broadcasts then
 * drive the menu and mode managers, switch audio between speaker, earpiece, wired headset and
 * Bluetooth, or call exitMeeting. exitMeeting and exitMeetingByOrderOff both end in release, which
 * leaves the meeting, unregisters receivers, drops the managers and finishes the activity;
 * onDestroy calls release itself only if the SDK was never released.
 */
package cn.obvolor.jmeetingsdk;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.DialogInterface;
import android.media.AudioManager;
import android.os.Handler;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyCallback;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import galnefen.net.conference.ConferenceListener;
import galnefen.net.conference.ConferenceSDK;
import cn.obvolor.menuview.MeetingMenuListener;
import cn.obvolor.menuview.MeetingMenuManager;
import cn.obvolor.messagereminder.MessageReminderManage;
import cn.obvolor.modeview.MeetingModelManager;
import cn.obvolor.modeview.vo.MeetingModeListener;
import cn.obvolor.util.MyOrientationEventListener;
import cn.obvolor.util.PermissionTool;
import cn.obvolor.util.SoftKeyBroadManager;
import java.util.Timer;
import java.util.TimerTask;
import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;
import cn.obvolor.butelopensdk.constconfig.PtzInfo;
import cn.obvolor.butelopensdk.constconfig.SpeakerInfo;
import cn.obvolor.dialog.CooperationDialogManager;
import cn.obvolor.log.CustomLog;
import cn.obvolor.messagereminder.MessageInfo;
import cn.obvolor.modeview.vo.ModeType;
import cn.obvolor.redmeeting.data.InviteMeetingInfo;
import cn.obvolor.util.CustomToast;
import cn.obvolor.util.OemUtils;
import cn.obvolor.util.SoundUtils;
import cn.obvolor.util.float_window.FloatWindowManager;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.view.WindowManager;
import androidx.core.app.ActivityCompat;
import cn.obvolor.dialog.CustomDialogListener;
import cn.obvolor.dialog.CustomDialogManager;
import cn.obvolor.util.CommonUtil;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import galnefen.net.conference.data.BTVideoParam;
import galnefen.net.conference.uitl.MainHandler;
import cn.obvolor.butelopensdk.vo.VideoParameter;
import cn.obvolor.commonutil.NetConnectHelper;
import cn.obvolor.permission.OnPermissionResult;
import cn.obvolor.permission.PermissionUtils;
import cn.obvolor.util.ReceiverUtil;
import com.galnefen.utils.ContextUtils;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;
import jni.sdkDataStructure.BCS_UserJoinParam;
import android.telephony.TelephonyManager;
import androidx.core.content.ContextCompat;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.content.res.Configuration;
import cn.obvolor.messagereminder.MessageReminderView;
import cn.obvolor.modeview.view.SpeakerItemView;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.Set;
import android.net.Uri;
import android.provider.Settings;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import cn.obvolor.util.CustomDialog;
import android.view.KeyEvent;
import cn.obvolor.meetinginforeport.InfoReportManager;
import cn.obvolor.entity.MeetingData;

/**
 * Meeting room screen. It routes ConferenceSDK callbacks, broadcast receivers and USB events to
 * the menu and mode managers, and to audio-route and exit handling. The managers may be null, so
 * many callbacks check them first.
 *
 * This is the meeting room screen. It configures the camera, microphone and codec in
 * ConferenceSDK, joins the meeting, and builds the mode and menu views once the join succeeds.
 *
 * Meeting room screen. It routes call audio between speaker, earpiece, wired headset and
 * Bluetooth, and reacts to phone calls and system broadcasts.
 *
 * 会议的UI展示Activity
 *
 * 会议页面
 */
@SuppressWarnings("all")
public class MeetingRoomActivity extends BaseActivity {

	// 会场状态广播
	public static final String MEETING_ACTIVITY_STATE_CHANGE_BROADCAST = "cn.obvolor.jmeetingsdk.meetingroom.activitystatechange";
	// 强制下线广播
	public static final String FORCE_OFFLINE_MESSAGE_BROADCAST = "cn.obvolor.incoming.ForceOffline";
	// 强制下线广播
	public static final String TOKEN_DISABLE_BROADCAST = "cn.obvolor.redmeeting.token.disable";
	// 注销广播
	public static final String LOGOUT_BROADCAST = "cn.obvolor.redmeeting.logout";
	// 蓝牙耳机连接状态变化广播
	public static final String BLUETOOTH_HEADSET_STATE_CHANGE_BROADCAST = "android.bluetooth.headset.profile.action.CONNECTION_STATE_CHANGED";
	// 参会人加入会场广播
	public static final String PERSON_JOIN_MEETING_BROADCAST = "cn.obvolor.jmeetingsdk.meetingroom.personjoinmeeting";
	// 开始会场广播
	public static final String START_MEETING_BROADCAST = "cn.obvolor.jmeetingsdk.meetingroom.startmeeting";
	// 结束会场广播
	public static final String END_MEETING_BROADCAST = "cn.obvolor.jmeetingsdk.meetingroom.endmeeting";
	// 邀请会场广播
	public static final String INVITE_MEETING_BROADCAST = "cn.obvolor.jmeetingsdk.meetingroom.invite";
	// 加入会场广播
	public static final String JOIN_MEETING_BROADCAST = "cn.obvolor.jmeetingsdk.meetingroom.joinmeeting";
	// 请求退出会场广播
	public static final String RUQUEST_QUIT_MEETING_BROADCAST = "cn.obvolor.jmeetingsdk.meetingroom.requestquitmeeting";

	/**
	 * Action of the broadcast sent by sendMeetingOperationBroadCast; the back key sends it with
	 * MEETING_EXIT before the exit dialog appears.
	 */
	public static final String OPERATION_MEETING_BROADCAST = "cn.obvolor.jmeetingsdk.meetingroom.operation";

	/**
	 * Action that floatReceiver listens for; the receiver compares against the same literal string
	 * and answers by showing the float-window permission dialog.
	 */
	public static final String MEETING_SHOW_FLOAT_PERMISSION_BROADCAST = "cn.obvolor.jmeetingsdk.showfloatpermision";

	/**
	 * Action sent by sendCancelFloatPermissionBroadcast when the user presses cancel in the
	 * permission dialog or returns from the system page without granting it.
	 */
	public static final String MEETING_CANCEL_FLOAT_PERMISSION_BROADCAST = "cn.obvolor.jmeetingsdk.cancelfloatpermision";

	private static final String TAG = "MeetingRoomActivity";

	/**
	 * Keys for the launching intent's extras. getMeetingInfoFromIntent reads the same key strings
	 * as literals, so a changed constant here would not change what is read.
	 */
	public static final String INTENT_EXTRA_ACCOUNT_ID = "accountId";

	public static final String INTENT_EXTRA_ACCOUNT_NAME = "accountName";

	public static final String INTENT_EXTRA_MEETING_ID = "meetingId";

	public static final String INTENT_EXTRA_TOKEN = "token";

	/**
	 * Read into MeetingInfo.userTempNetChoose; defaults to false when the extra is absent.
	 */
	public static final String INTENT_EXTRA_IS_ALLOW_MOBILE_NET = "isAllowMobileNet";

	public static final String INTENT_EXTRA_IS_AUTO_SPEAK = "isAutoSpeak";

	public static final String INTENT_EXTRA_IS_OPEN_CAMERA = "isOpenCamera";

	/**
	 * A missing or empty value for this key becomes "1" before it is passed to the menu manager.
	 */
	public static final String INTENT_EXTRA_IS_ASSIST_JOIN = "isAssistJoin";

	public static final String INTENT_EXTRA_GROUP_ID = "groupId";

	/**
	 * A missing extra leaves the meeting type at MEETING_TYPE_VIDEO_NORMAL_MEETING.
	 */
	public static final String INTENT_EXTRA_MEETING_TYPE = "meetingType";
	
	/**
	 * True (the default) picks CameraType.SYSTEM_CAMERA; false picks UVC_CAMERA and makes
	 * initMeeting call setSelectUvcCamera(true).
	 */
	public static final String INTENT_EXTRA_SELECT_SYSTEM_CAMERA = "selectSystemCamera";

	/**
	 * Starts as a normal video meeting until something assigns another type.
	 */
	private int mMeetingType = MeetingOuterManager.MEETING_TYPE_VIDEO_NORMAL_MEETING;

	/**
	 * The float-window permission dialog currently on screen, if any. showRequestPermissionDialog
	 * dismisses a showing one before it builds a new one, and both buttons set this back to null.
	 */
	private Dialog floatPermissionDialog;

	
	/**
	 * Filled from the selectSystemCamera extra in getMeetingInfoFromIntent; no other member
	 * assigns it.
	 */
	private enum CameraType {
		SYSTEM_CAMERA, UVC_CAMERA
	}

	// 来电状态监听
	private abstract static class CallStateListener extends TelephonyCallback
			implements TelephonyCallback.CallStateListener {
		/**
		 * Redeclared abstract so that a single anonymous subclass can forward the call state to
		 * dealCall. An instance is created only on API 31 and above.
		 */
		@Override
		public abstract void onCallStateChanged(int state);
	}

	/**
	 * Media type of the view that changeZoomOutDraw last enlarged, recorded together with
	 * mCurrentShowBigAccount.
	 */
	private int mCurrentShowBigMediaType;

	/**
	 * Set to true only when a wired headset is plugged while no Bluetooth device is connected, and
	 * set to false on unplug without Bluetooth.
	 */
	private boolean mIsHeadSetPlugged = false;// 耳机是否连接

	/**
	 * Becomes true only after switchToBluetoothMode passes its A2DP check. It is cleared by
	 * switchToLoudSpeakerMode and by the adapter-off and disconnect branches of the Bluetooth
	 * receiver.
	 */
	private boolean mIsbluetooth = false;// 远程音频是否连接，或可说是否连接上蓝牙

	/**
	 * Read from the isHeadCameraTest extra. While it is set, the first own speak start or
	 * head-camera connect event with the head camera present opens that camera and clears the
	 * flag.
	 */
	private boolean mIsHeadCameraTest = false;

	/**
	 * Found in the layout by initWidget, initialised by initModeView only after the join succeeds,
	 * and set to null by releaseMeeting.
	 */
	private MeetingModelManager mModeManager;

	private boolean mLocalNetPoor = false;// 是否是弱网的标志

	private InputMethodManager inputMethodManager;

	/**
	 * Created by createMsgWindow during initialisation. Invite messages that arrive while it is
	 * null are skipped.
	 */
	private MessageReminderManage mMessageReminderManage;

	/**
	 * This and the next five fields hold a cooperation plugin message that came in before the join
	 * finished. HANDLE_COOPERATION passes them to handleCooperation; a second early message
	 * overwrites the first.
	 */
	private String cooperationId;

	private String cooperationApp;

	private String cooperationType;

	private String cooperationTitle;

	private int cooperationStatus;

	private String cooperationUrl;

	private String cooperationSecretKey;

	/**
	 * Enabled in onCreate only when orientation switching or auto-float is on; onDestroy disables
	 * it.
	 */
	private MyOrientationEventListener myOrientationListener;
	
	/**
	 * showNetLoadingDialog returns early while this dialog is showing. dismissLoading sets it to
	 * null only if it was showing at that moment.
	 */
	private Dialog netLoadingDialog;

	/**
	 * Static, so the value is shared by every instance of this class. It is set to true when the
	 * own screen share starts and to false on any onUserCloseShare callback.
	 */
	public static boolean sharingByMe = false;

	private AudioManager mAudioManager;

	/**
	 * Stays null until initMeeting fetches it from MeetingOuterManager. showPermissionDialog and
	 * several dialogs take null to mean that the meeting has not been initialised yet.
	 */
	private ConferenceSDK mConferenceSDK;

	private TextView mJoinMeetingText;

	private MeetingMenuManager mMenuManager;

	private ImageView mNoSpeakerView;

	/**
	 * Layout holding the join percentage; clearProgress hides it once the join has finished.
	 */
	private RelativeLayout rlJoinProgress;

	/**
	 * Runs timerTask every 200 ms from initWidget onward; clearProgress and onDestroy cancel it.
	 */
	private Timer timer;

	/**
	 * Created in checkPermission, which onCreate calls. Every later permission check goes through
	 * this instance.
	 */
	private PermissionTool tool;

	private TextView tvJoinProgress;

    /**
     * Holds the launch parameters and join state; it is filled from the intent in onCreate.
     */
    private MeetingInfo mMeetingInfo = new MeetingInfo();
    /**
     * Lets handleJoinMeetingSuc build the mode and menu views, register the Bluetooth receiver and
     * create the session uuid only once, even when a reconnect runs it again.
     */
    private boolean initViewFlag = false;
    private long scoConnectTime = 0;
    /**
     * True from SCO_AUDIO_STATE_CONNECTED until the next SCO disconnect event. A disconnect event
     * while it is false is ignored.
     */
    private boolean scoConnected = false;

    /**
     * Both flags are read again in initMeeting and forced to false when the matching permission is
     * missing.
     */
    private boolean mIsOpenCamera = true ;   // 打开摄像头
    private boolean mIsOpenMic = true ;      // 打开麦克风

    /**
     * Passed to joinMeeting; the log line prints only asterisks when it is non-empty.
     */
    private String mMeetingPwd = "";// 会议密码

    /**
     * Voice-call volume saved while the phone rings and in onPause. recoverAudioChannel writes it
     * back unless it is 0.
     */
    private int curVolume = 0;

    /**
     * Starts at 0, so an unmute event (state 0) that arrives first is ignored as a repeat.
     */
    private int curMuteState = 0; // 只保存当前状态，防止重复状态回调（0是关闭静音状态，1是开启静音状态）

    /**
     * Set to true in onStop when no float window is showing and to false in onResume. While it is
     * true, the join and leave toasts are suppressed.
     */
    private boolean activityInBackground = false;

    private CameraType mCameraType = CameraType.SYSTEM_CAMERA;

    /**
     * True from a USB attach until the next detach. Together with handleAttach it decides whether
     * handleJoinMeetingSuc replays the attach.
     */
    private boolean mAttachFlag = false;
    private boolean needHandleCooperation = false;
    /**
     * Session id created at the first successful join and put into MeetingData.sessionid.
     */
    private String uuid = "";
    private long meetingDuration = 0L ; // 通话时长
    private String meetingCreatedTime = ""; // 会议创建时间
    /**
     * Local time of the first successful join, in the pattern yyyy-MM-dd HH:mm:ss.
     */
    private String meetingStartTime = ""; // 会议可用时间

    private boolean isCurLandScape = true; // 表示当前会议室是否是横屏状态

    /**
     * isActivityFinished is set in onDestroy, and handleJoinMeetingSuc releases instead of
     * building views when it is set. The SDK flag is set by release, so onDestroy does not release
     * a second time.
     */
    private boolean isActivityFinished = false; // 表示当前页面是否关闭
    private boolean isConferenceSDKReleaseFlag = false; // 表示当前ConferenceSDK是否已经释放了

    /**
     * Every switchTo* method updates this. The audio dialog uses it for highlighting, and the
     * delayed Bluetooth checks compare against MODE_BLUETOOTH.
     */
    private AudioChannelMode mCurAudioChannelMode = AudioChannelMode.MODE_LOUDSPEAKER;

    /**
     * Refreshed from ConferenceSDK.isLoudSpeakerOpen each time the audio dialog opens, and updated
     * by the open and close loudspeaker callbacks.
     */
    private boolean isLoudspeakerOpen = true;       // 记录扬声器开启/关闭情况
    private boolean isWireHeadsetOn = false;          // 记录有线耳机情况

    /**
     * True while the user is asking for a float window rather than the reminder feature. It
     * selects the dialog text and tells the permission result to open the window.
     */
    private boolean isOpenFloatWindow = false;

    /**
     * Written by the Timer thread in timerTask and by handleJoinMeetingSuc, which sets it to 100,
     * and read on the main thread when the label is updated.
     */
    private int joinMeetingProgress = 0;
    /**
     * Message codes handled by mHandler: progress label refresh, replay of a USB attach, and
     * replay of a parked cooperation message.
     */
    private final int UPDATE_PROGRESS = 1;
    private final int HANDLE_USB_ATTACH = 2;
    private final int HANDLE_COOPERATION = 3;

    /**
     * Keeps registerCallStateListener from registering twice;
     * unRegisterPhoneStateBroadCastReceiver clears it.
     */
    private boolean callStateListenerRegistered = false;

    /**
     * Added to the SDK in initMeeting and removed in releaseMeeting, so these callbacks only reach
     * this activity while a join is in progress.
     */
    private ConferenceListener mConferenceListener = new ConferenceListener() {

        @Override
        public void onMeetingException(int code, String msg) {
            super.onMeetingException(code, msg);
            CustomLog.d("MeetingRoomActivity", "onMeetingException code=" + code + " msg=" + msg);
            // Error codes map to the exit reason sent in the end-meeting broadcast: -2056 or -2057
            // other problem, -2060 server disconnected, -2012 locked, -2053 token disabled. Codes
            // not listed are only logged.
            if (code == -2056 || code == -2057) {
                exitMeeting(MeetingOuterManager.QUIT_MEETING_OTHER_PROBLEM);
            } else if (code == -2060) {
                exitMeeting(MeetingOuterManager.QUIT_MEETING_SERVER_DESCONNECTED);
            } else if (code == -2012) {
                exitMeeting(MeetingOuterManager.QUIT_MEETING_LOCKED);
            } else if (code == -2011) {
                // Clears the stored meeting id before exiting; release clears it again later.
                setMeetingSharedPreferences("");
                exitMeeting(MeetingOuterManager.QUIT_MEETING_AS_MEETING_END);
            } else if (code == -2054) {
                setMeetingSharedPreferences("");
                // The raw value 1013 is passed on unchanged as the exit code.
                exitMeeting(1013);
            } else if (code == -2055) {
                // -2055 takes effect only while onMeetingRestore has set mIsDealWith981; otherwise
                // it is ignored. This branch refreshes both managers, removes the loading overlay
                // and reruns the join handling.
                if (mMeetingInfo.mIsDealWith981) {
                    CustomLog.d("MeetingRoomActivity", "-981重连加会成功");

                    if (mModeManager != null) {
                        mModeManager.refreshUI();
                    }

                    if (mMenuManager != null) {
                        mMenuManager.removeNetLoadingView();
                        mMenuManager.refreshUI();
                    }

                    // Runs with mIsDealWith981 still true. initViewFlag keeps the views from being
                    // rebuilt, and the speaker views are added again.
                    handleJoinMeetingSuc();

                    // Both copies of the flag are cleared so that later join callbacks and a later
                    // -2055 are handled normally again.
                    MeetingOuterManager.getInstance().mIsDealWith981 = false;

                    mMeetingInfo.mIsDealWith981 = false;
                    CustomLog.d("MeetingRoomActivity", "restart speaker");

                    // 重连成功后切换到免提模式
                    switchToLoudSpeakerMode();
                }
            }else if (code == -2053) {
                exitMeeting(MeetingOuterManager.TOKEN_DISABLED);
            }

        }

        @Override
        public void onUserCloseShare(String accountId) {
            super.onUserCloseShare(accountId);

            CustomLog.d("MeetingRoomActivity", "取消共享成功 sharingByMe = false");
            // Cleared for whatever account id arrives, not only for the own one.
            sharingByMe = false;
        }

        @Override
        public void onKickedOut() {
            super.onKickedOut();
            CustomLog.d("MeetingRoomActivity", "onKickedOut 收到被迫下线通知");

            // The forced-offline path also marks the meeting room as not running before it
            // broadcasts the exit and releases.
            exitMeetingByOrderOff(MeetingOuterManager.FORCE_OFF_LINE);
        }

        @Override
        public void onUserJoin(String accountId, String accountName) {
            super.onUserJoin(accountId, accountName);

            CustomLog.d("MeetingRoomActivity", "onUserJoin(), accountId =" + accountId + ", accountName =" + accountName);
            // The own join event produces no toast.
            if(!mMeetingInfo.accountId.equals(accountId)){
                // The welcome toast shows only while the page is in the foreground and the
                // join/exit toast option is on.
                if(!activityInBackground && MeetingOuterManager.getInstance().isOpenJoinAndExitToast()) {
                    CustomToast.show(MeetingRoomActivity.this,OemUtils.getTextName(getApplicationContext(),R.string.toast_inner_welcome,"toast_inner_welcome") + accountName + OemUtils.getTextName(getApplicationContext(),R.string.toast_inner_come_in_meeting,"toast_inner_come_in_meeting"), Toast.LENGTH_SHORT);
                }
            }
        }

        @Override
        public void onStartSpeak(String accountId, String accountName, int cmdFlag) {
            super.onStartSpeak(accountId, accountName, cmdFlag);

            CustomLog.d("MeetingRoomActivity", "onStartSpeak(), accountId=" + accountId + " accountName=" + accountName + ", cmdFlag =" + cmdFlag);

            // Head-camera test: once the local user starts speaking and the head camera reports
            // connected, the camera type is set to 4 and the camera is opened.
            if(accountId.equals(mMeetingInfo.accountId)){
                if (mIsHeadCameraTest) {
                    // If the head camera is not connected yet, mIsHeadCameraTest stays set and
                    // onHeadCameraConnectStateChanged opens it when it connects.
                    if (mConferenceSDK.isHeadCameraConnect()) {
                        // 4: 头戴摄像头
                        mConferenceSDK.setCurrentCameraType(4);
                        // Returning here leaves the test flag set and also skips the cmdFlag
                        // handling below.
                        if (!tool.selfPermissionGranted(MeetingRoomActivity.this, Manifest.permission.CAMERA)) {
                            openAppDetails(0, OemUtils.getTextName(getApplicationContext(),R.string.alert_no_camera_permission,"alert_no_camera_permission"));
                            return;
                        }
                        mConferenceSDK.askForOpenCamera(new ConferenceSDK.AskForOpenCameraListener() {
                            @Override
                            public void onSuccess() {
                                CustomLog.d("MeetingRoomActivity", "头戴摄像头打开成功");
                            }

                            @Override
                            public void onFailed(int i, String s) {
                                CustomLog.e("MeetingRoomActivity", "头戴摄像头打开失败 code=" + i +" msg=" + s);

                            }
                        });
                        // Cleared right after the request, whether or not the open succeeds.
                        mIsHeadCameraTest = false;
                    }
                }
            }

            // cmdFlag 1 shows a notice when the host appoints the local user, 2 opens the camera
            // after a raised hand is approved, and 0 and 3 do nothing.
            if (cmdFlag == 1) { //主持人直接指定发言
                if (mMeetingInfo.accountId.equals(accountId)) { // 主持人要求我发言
                    showForceConfirmDialog(OemUtils.getTextName(getApplicationContext(), R.string.alert_appoint_speak_for_me, "alert_appoint_speak_for_me"));

                }
            } else if (cmdFlag == 3) {  // 不处理

            } else if (cmdFlag == 2) {  // 主持人举手同意发言
                // 非主持人自行打开音视频并弹框提示
                if (mMeetingInfo.accountId.equals(accountId)
                        && !accountId.equalsIgnoreCase(mConferenceSDK.getMasterAccountId())) {
                    // In voice mode the page switches to speaker mode first, so the opened camera
                    // has a view to show in.
                    if (mModeManager.getCurrentPageType() == ModeType.VoiceMode) {
                        // 如果是语音模式切换！！
                        mModeManager.change2SpeakerMode();
                    }

                    // requestOpenCamera returns early without permission, when the user is not a
                    // speaker, or when the camera is already open.
                    requestOpenCamera(mMeetingInfo.accountId);
                    showForceConfirmDialog(OemUtils.getTextName(getApplicationContext(), R.string.alert_master_appoint_you_speak, "alert_master_appoint_you_speak") + "\n" + OemUtils.getTextName(getApplicationContext(), R.string.alert_sync_open_av, "alert_sync_open_av"));
                }
            } else if (cmdFlag == 0) {
                if(mMeetingInfo.accountId.equals(accountId)){ // 不处理
                }
            }
        }

        @Override
        public void onStopSpeak(String accountId, String accountName, int cmdFlag) {
            super.onStopSpeak(accountId, accountName, cmdFlag);
            CustomLog.d("MeetingRoomActivity","onStopSpeak "+ accountId +" accountName="+accountName);

            // Only cmdFlag 2 gives feedback, and only to a non-host whose own speaking was
            // stopped.
            if(cmdFlag == 2) {
                // 自己被取消发言且不是主持人时提示
                if(accountId.equals(mMeetingInfo.accountId)
                        && !accountId.equalsIgnoreCase(mConferenceSDK.getMasterAccountId())) {
                    CustomToast.show(MeetingRoomActivity.this, OemUtils.getTextName(getApplicationContext(), R.string.toast_inner_host_cancel_speak, "toast_inner_host_cancel_speak"), Toast.LENGTH_SHORT);
                }
            }
        }

        @Override
        public void onMasterChangeUserMediaState(int deviceType, int operateType) {
            super.onMasterChangeUserMediaState(deviceType, operateType);

            CustomLog.d("MeetingRoomActivity", "onMasterChangeUserMediaState deviceType=" + deviceType + " operateType=" + operateType);

            // 判断主持人是否操作我的设备
            if (deviceType == 1) { // 主持人操作我的音频

                // Without microphone permission both the open and the close requests are dropped,
                // and the user is sent to the permission guide.
                if (!tool.selfPermissionGranted(MeetingRoomActivity.this, Manifest.permission.RECORD_AUDIO)) {
                    openAppDetails(1, OemUtils.getTextName(getApplicationContext(),R.string.alert_no_mic_permission,"alert_no_mic_permission"));
                    return;
                }

                // operateType 1 opens the microphone and 2 closes it. Each acts only when the
                // current MIC status is the opposite (2 closed, 1 open), so repeated commands
                // cause no extra SDK calls.
                if (operateType == 1) {  // 主持人打开成员的麦克风
                    SpeakerInfo speakerInfoMe = mConferenceSDK.getSpeakerInfoById(mMeetingInfo.accountId);
                    if (speakerInfoMe != null) {
                        if(speakerInfoMe.getMICStatus() == 2) { // 如果是关闭状态，才进行打开的操作
                            mConferenceSDK.askForOpenMic(new ConferenceSDK.AskForOpenMicListener() {
                                @Override
                                public void onSuccess() {
                                    // The confirm dialog appears only after the SDK has opened the
                                    // microphone; failures stay silent.
                                    showForceConfirmDialog(OemUtils.getTextName(getApplicationContext(), R.string.alert_master_cancel_the_mute_for_me, "alert_master_cancel_the_mute_for_me"));
                                }

                                @Override
                                public void onFailed(int i, String s) {

                                }
                            });
                        }
                    }
                } else if (operateType == 2) { // 主持人关闭成员麦克风

                    SpeakerInfo speakerInfoMe = mConferenceSDK.getSpeakerInfoById(mMeetingInfo.accountId);
                    if (speakerInfoMe != null) {
                        if(speakerInfoMe.getMICStatus() == 1) { // 如果是开启状态，才进行关闭的操作
                            mConferenceSDK.askForCloseMic(new ConferenceSDK.AskForCloseMicListener() {
                                @Override
                                public void onSuccess() {
                                    CustomToast.show(MeetingRoomActivity.this, OemUtils.getTextName(getApplicationContext(), R.string.toast_inner_host_mute, "toast_inner_host_mute"), Toast.LENGTH_SHORT);
                                }

                                @Override
                                public void onFailed(int i, String s) {

                                }
                            });
                        }
                    }
                }
            } else if (deviceType == 3) { // 主持人操作我的视频
                // Video commands: operateType 1 opens the own camera only when it is closed
                // (status 2), and 2 closes it only when it is open (status 1).
                if (operateType == 1) { // 主持人要求我打开摄像头
                    SpeakerInfo speakerInfo = mConferenceSDK.getSpeakerInfoById(mMeetingInfo.accountId);
                    if (speakerInfo != null) {
                        if (speakerInfo.getCamStatus() == 2) {

                            // In meeting mode 1 the user decides through a two-button dialog; in
                            // any other mode the camera is opened directly and a notice is shown.
                            if (mConferenceSDK.getMeetingMode() == 1) {
                                showOpenCameraRequestDialog();
                            } else {
                                if (mModeManager.getCurrentPageType() == ModeType.VoiceMode) {
                                    // 如果是语音模式切换！！
                                    mModeManager.change2SpeakerMode();
                                }
                                requestOpenCamera(mMeetingInfo.accountId);

                                showForceConfirmDialog(OemUtils.getTextName(getApplicationContext(), R.string.alert_master_open_camera_for_me, "alert_master_open_camera_for_me"));
                            }

                        }
                    }
                } else if (operateType == 2) { // 主持人关闭成员摄像头
                    SpeakerInfo speakerInfo = mConferenceSDK.getSpeakerInfoById(mMeetingInfo.accountId);
                    if (speakerInfo != null) {
                        if(speakerInfo.getCamStatus() == 1) { // 如果是开启状态，才进行关闭的操作
                            mConferenceSDK.askForCloseCamera(new ConferenceSDK.AskForCloseCameraListener() {

                                @Override
                                public void onSuccess() {
                                    CustomToast.show(getApplicationContext(),OemUtils.getTextName(getApplicationContext(),R.string.toast_inner_host_turn_off_camera,"toast_inner_host_turn_off_camera"),Toast.LENGTH_SHORT);
                                }

                                @Override
                                public void onFailed(int i, String s) {

                                    CustomLog.e("MeetingRoomActivity", "主持人操作我关闭摄像头失败 info=" + s);
                                }
                            });
                        }
                    }
                }
            }
        }

        @Override
        public void onMeetingFinish() {
            super.onMeetingFinish();
            CustomLog.d("MeetingRoomActivity", "onMeetingFinish()");
            // Clears the stored meeting id so no meeting is left marked as active after the end.
            setMeetingSharedPreferences("");
            exitMeeting(MeetingOuterManager.QUIT_MEETING_AS_MEETING_END);
        }

        @Override
        public void onMeetingRestore() {
            super.onMeetingRestore();
            CustomLog.d("MeetingRoomActivity", "onMeetingRestore()");
            // Starts a restore. Both flags stay true until -2055 arrives, and while they are set
            // the join onSuccess callback is ignored.
            MeetingOuterManager.getInstance().mIsDealWith981 = true;
            mMeetingInfo.mIsDealWith981 = true;

            if (mMenuManager != null) {
                // The menu is hidden and the network loading view stays until -2055 or a relay
                // state of 2 or less removes it.
                mMenuManager.dismissMenuView();
                mMenuManager.showNetLoadingView();
            }
        }

        @Override
        public void onPresenterChange(String accountId) {
            super.onPresenterChange(accountId);

            CustomLog.d("MeetingRoomActivity", "onPresenterChange(), accountId =" + accountId);
            // 新主讲人不为空
            if (!TextUtils.isEmpty(accountId) && accountId.length() > 0) {
                // The local user became presenter. The branch depends on the own MIC and camera
                // status pair, where 1 is open and 2 is closed.
                if (mMeetingInfo.accountId.equals(accountId)) { // 自己被设置为主讲
                    CustomLog.d("MeetingRoomActivity", "自己被设置为主讲");
                    SpeakerInfo speakerInfoMe = mConferenceSDK.getSpeakerInfoById(mMeetingInfo.accountId);
                    if (speakerInfoMe != null) {
                        int micStatus = speakerInfoMe.getMICStatus();
                        int camStatus = speakerInfoMe.getCamStatus();

                        // Both devices open: only gallery mode switches to speaker mode, and a
                        // non-host gets a notice.
                        if (micStatus == 1 && camStatus == 1) {
                            if (mModeManager.getCurrentPageType() == ModeType.GalleryMode) {
                                mModeManager.change2SpeakerMode();
                            }

                            // Neither the host nor a co-host gets the notice.
                            if (!mConferenceSDK.getMasterAccountId().equals(mMeetingInfo.accountId) && !mConferenceSDK.getCoHostList().contains(mMeetingInfo.accountId)) { // 不是主持人也不是联席主持时提示
                                showForceConfirmDialog(OemUtils.getTextName(getApplicationContext(), R.string.alert_host_focus_you_main_video, "alert_host_focus_you_main_video"));
                            }
                        } else if (micStatus == 2 && camStatus == 1) {
                            if (mModeManager.getCurrentPageType() == ModeType.GalleryMode) {
                                mModeManager.change2SpeakerMode();
                            }

                            if (!tool.selfPermissionGranted(MeetingRoomActivity.this, Manifest.permission.RECORD_AUDIO)) {
                                openAppDetails(1, OemUtils.getTextName(getApplicationContext(),R.string.alert_no_mic_permission,"alert_no_mic_permission"));
                            } else {
                                mConferenceSDK.askForOpenMic(new ConferenceSDK.AskForOpenMicListener() {
                                    @Override
                                    public void onSuccess() {
                                        CustomLog.d("MeetingRoomActivity", "打开麦克风成功");
                                    }

                                    @Override
                                    public void onFailed(int i, String s) {
                                        CustomLog.d("MeetingRoomActivity", "打开麦克风失败");
                                        CustomToast.show(getApplicationContext(), s, Toast.LENGTH_SHORT);
                                    }
                                });
                            }

                            if (!mConferenceSDK.getMasterAccountId().equals(mMeetingInfo.accountId) && !mConferenceSDK.getCoHostList().contains(mMeetingInfo.accountId)) { // 不是主持人也不是联席主持时提示
                                showForceConfirmDialog(OemUtils.getTextName(getApplicationContext(), R.string.alert_host_focus_you_main_video_opened_mic, "alert_host_focus_you_main_video_opened_mic"));
                            }
                        } else if (micStatus == 1 && camStatus == 2) {
                            if (mConferenceSDK.getMeetingMode() == 1) {
                                if (mModeManager.getCurrentPageType() == ModeType.GalleryMode) {
                                    mModeManager.change2SpeakerMode();
                                }

                                if (!mConferenceSDK.getMasterAccountId().equals(mMeetingInfo.accountId) && !mConferenceSDK.getCoHostList().contains(mMeetingInfo.accountId)) { // 不是主持人也不是联席主持时弹框请求打开摄像头
                                    CustomLog.i("MeetingRoomActivity", "自己不是主持人 不是联系主持人1");
                                    showPresenterOpenCameraRequestDialog();
                                } else {
                                    requestOpenCamera(mMeetingInfo.accountId);
                                }
                            } else {
                                if ((mModeManager.getCurrentPageType() == ModeType.GalleryMode) ||
                                        mModeManager.getCurrentPageType() == ModeType.VoiceMode) {
                                    mModeManager.change2SpeakerMode();
                                }

                                requestOpenCamera(mMeetingInfo.accountId);

                                if (!mConferenceSDK.getMasterAccountId().equals(mMeetingInfo.accountId) && !mConferenceSDK.getCoHostList().contains(mMeetingInfo.accountId)) { // 不是主持人也不是联席主持时提示
                                    CustomLog.i("MeetingRoomActivity", "自己不是主持人 不是联系主持人2");
                                    showForceConfirmDialog(OemUtils.getTextName(getApplicationContext(), R.string.alert_host_focus_you_main_video, "alert_host_focus_you_main_video"));
                                }
                            }
                        } else if (micStatus == 2 && camStatus == 2) {
                            if (mConferenceSDK.getMeetingMode() == 1) {
                                if (mModeManager.getCurrentPageType() == ModeType.GalleryMode) {
                                    mModeManager.change2SpeakerMode();
                                }

                                // 判断是否有录音权限，授权之后打开麦克风
                                if (!tool.selfPermissionGranted(MeetingRoomActivity.this, Manifest.permission.RECORD_AUDIO)) {
                                    openAppDetails(1, OemUtils.getTextName(getApplicationContext(),R.string.alert_no_mic_permission,"alert_no_mic_permission"));
                                } else {
                                    mConferenceSDK.askForOpenMic(new ConferenceSDK.AskForOpenMicListener() {
                                        @Override
                                        public void onSuccess() {
                                            CustomLog.d("MeetingRoomActivity", "打开麦克风成功");
                                        }
                                        @Override
                                        public void onFailed(int i, String s) {
                                            CustomLog.d("MeetingRoomActivity", "打开麦克风失败");
                                            CustomToast.show(getApplicationContext(), s, Toast.LENGTH_SHORT);
                                        }
                                    });
                                }

                                if (!mConferenceSDK.getMasterAccountId().equals(mMeetingInfo.accountId) && !mConferenceSDK.getCoHostList().contains(mMeetingInfo.accountId)) { // 不是主持人也不是联席主持时弹框请求打开摄像头
                                    showPresenterOpenCameraRequestDialog();
                                } else {
                                    requestOpenCamera(mMeetingInfo.accountId);
                                }

                            } else {
                                if ((mModeManager.getCurrentPageType() == ModeType.GalleryMode) ||
                                        mModeManager.getCurrentPageType() == ModeType.VoiceMode) {
                                    mModeManager.change2SpeakerMode();
                                }

                                // 判断是否有录音权限，授权之后打开麦克风
                                if (!tool.selfPermissionGranted(MeetingRoomActivity.this, Manifest.permission.RECORD_AUDIO)) {
                                    openAppDetails(1, OemUtils.getTextName(getApplicationContext(),R.string.alert_no_mic_permission,"alert_no_mic_permission"));
                                } else {
                                    mConferenceSDK.askForOpenMic(new ConferenceSDK.AskForOpenMicListener() {
                                        @Override
                                        public void onSuccess() {
                                            CustomLog.d("MeetingRoomActivity", "打开麦克风成功");
                                        }
                                        @Override
                                        public void onFailed(int i, String s) {
                                            CustomLog.d("MeetingRoomActivity", "打开麦克风失败");
                                            CustomToast.show(getApplicationContext(), s, Toast.LENGTH_SHORT);
                                        }
                                    });
                                }

                                requestOpenCamera(mMeetingInfo.accountId);

                                if (!mConferenceSDK.getMasterAccountId().equals(mMeetingInfo.accountId) && !mConferenceSDK.getCoHostList().contains(mMeetingInfo.accountId)) { // 不是主持人也不是联席主持时提示
                                    showForceConfirmDialog(OemUtils.getTextName(getApplicationContext(), R.string.alert_host_focus_you_main_video_opened_mc, "alert_host_focus_you_main_video_opened_mc"));
                                }
                            }
                        }
                    }
                } else { // 当前主持人设置了别人为主讲，如果此时自己是在画廊模式下，需要主动切换到演讲者模式
                    // Another account became presenter; only a user in gallery mode is moved to
                    // speaker mode.
                    CustomLog.i("MeetingRoomActivity", "当前主持人设置了别人为主讲，如果此时自己是在画廊模式下，需要主动切换到演讲者模式");

                    if (mModeManager.getCurrentPageType() == ModeType.GalleryMode) {
                        mModeManager.change2SpeakerMode();
                    }
                }
            }
        }

        @Override
        public void onNetworkStateChange(String accountId, int i, int i1) {
            super.onNetworkStateChange(accountId, i, i1);
        }

        @Override
        public void onMeetingMuteStateChange(int muteState, int allowOpenMicFlag) {
            CustomLog.d("MeetingRoomActivity", "onMeetingMuteStateChange(), muteState =" + muteState + ", allowOpenMicFlag =" + allowOpenMicFlag);

            // The same state arriving twice is dropped. For example, two mute events in a row show
            // only one toast.
            if (curMuteState == muteState) {
                CustomLog.e("MeetingRoomActivity", "与当前的静音状态一致，不作处理！");
                return;
            }

            curMuteState = muteState;

            // Unmute shows a confirm dialog only to a non-host, non-co-host who is in the speaker
            // list.
            if (muteState == 0) { // 主持人解除静音
                if (mConferenceSDK.getSpeakerInfoById(mMeetingInfo.accountId) != null) {
                    if (!mMeetingInfo.accountId.equals(mConferenceSDK.getMasterAccountId()) && !mConferenceSDK.getCoHostList().contains(mMeetingInfo.accountId)) { // 不是主持人也不是联席主持时提示
                        showForceConfirmDialog(OemUtils.getTextName(getApplicationContext(), R.string.alert_master_host_force_all_unmute, "alert_master_host_force_all_unmute"));
                    }
                }

            } else if (muteState == 1) {// 主持人将会议室静音
                // 如果有正在显示的弹框则需要消失
                if (commonDialog != null && commonDialog.isShowing()) {
                    commonDialog.dismiss();
                    commonDialog = null;
                }
                if (mConferenceSDK.getSpeakerInfoById(mMeetingInfo.accountId) != null) {
                    if (!mMeetingInfo.accountId.equals(mConferenceSDK.getMasterAccountId()) && !mConferenceSDK.getCoHostList().contains(mMeetingInfo.accountId)) { // 不是主持人也不是联席主持时提示
                        CustomToast.show(MeetingRoomActivity.this, OemUtils.getTextName(getApplicationContext(), R.string.toast_inner_host_force_all_mute, "toast_inner_host_force_all_mute"), Toast.LENGTH_SHORT);
                    }
                }
            }
        }

        @Override
        public void onUserHandStateChange(String accountId, int handState) {
            super.onUserHandStateChange(accountId, handState);
            //主持人收到有人举手提醒
            if (mMeetingInfo.accountId.equals(mConferenceSDK.getMasterAccountId())) {
                if (accountId != null && accountId.length() > 0) {
                    if (handState == 1) {
                        // 播放举手提示音
                        SoundUtils.playSoundByMedia(MeetingRoomActivity.this, R.raw.raisehand);
                    }
                }
            }
        }

        @Override
        public void onMeetingCoHostChanged(String accountId, boolean isCoHost) {
            CustomLog.d("MeetingRoomActivity", "onMeetingCoHostChanged(), accountId =" + accountId);
            // The local user is told when co-host rights are granted or taken away, but a host who
            // loses co-host rights is not told.
            if (isCoHost) {
                if (mMeetingInfo.accountId.equals(accountId)) { // 自己获得联席主持权限
                    CustomToast.show(getApplicationContext(), OemUtils.getTextName(getApplicationContext(),R.string.toast_inner_co_host,"toast_inner_co_host"),Toast.LENGTH_SHORT);
                }
            } else {
                if (mMeetingInfo.accountId.equals(accountId)) { // 自己的联席主持权限被回收
                    if (mConferenceSDK.getMasterAccountId().equals(mMeetingInfo.accountId)) {
                        return; // 自己已是主持人，不提示
                    }
                    CustomToast.show(getApplicationContext(), OemUtils.getTextName(getApplicationContext(),R.string.toast_inner_master_take_back_co_host,"toast_inner_master_take_back_co_host"),Toast.LENGTH_SHORT);
                }
            }
        }

        @Override
        public void onMasterIdChanged(String newMasterId, String oldMasterId) {
            CustomLog.d("MeetingRoomActivity", "onMasterIdChanged(), newMasterId =" + newMasterId);

            // The menu is only notified; the new and old ids are not passed on.
            if (mMenuManager != null) {
                mMenuManager.notifyCurMasterIdChanged();
            }
        }

        @Override
        public void onUserLeave(String accountId, String accountName) {
            CustomLog.d("MeetingRoomActivity", "onUserLeave(), accountId =" + accountId + ", accountName =" + accountName);

            if(!activityInBackground && MeetingOuterManager.getInstance().isOpenJoinAndExitToast()) {
                CustomToast.show(MeetingRoomActivity.this,accountName + OemUtils.getTextName(getApplicationContext(),R.string.toast_inner_exit_meeting,"toast_inner_exit_meeting"), Toast.LENGTH_SHORT);
            }
        }

        @Override
        public void onUserOpenCamera(String accountId) {
            CustomLog.d("MeetingRoomActivity", "onUserOpenCamera, accountId ="+accountId);
            // Mirroring follows the stored setting only for the own stream and only when camera
            // type 1 is active.
            if (mMeetingInfo.accountId.equals(accountId)) {
                int currentCameraType = mConferenceSDK.getCurrentCameraType();
                CustomLog.d("MeetingRoomActivity", " onUserOpenCamera currentCameraType = " + currentCameraType);
                if (currentCameraType == 1) {
                    mConferenceSDK.setMirrorMode(accountId,MeetingOuterManager.getInstance().getIsOpenMirror());
                }
            }
        }

        @Override
        public void onAccountDisabled() {
            super.onAccountDisabled();
            CustomLog.d("MeetingRoomActivity", "onAccountDisabled()");
            // A disabled account leaves through the forced-offline path with the raw code 1402.
            exitMeetingByOrderOff(1402);
        }

        @Override
        public void onRelayConnectStateChanged(int type, int state) {
            super.onRelayConnectStateChanged(type, state);
            CustomLog.d("MeetingRoomActivity", "onRelayConnectStateChanged(), direction =" + type + ", state =" + state);

            // Directions 0 and 1 are handled. A state above 2 shows the loading overlay and 2 or
            // below removes it, so state 3 shows it and a later state 1 removes it.
            if((type == 0) || (type == 1)){
                if(state > 2){
                    if (mMenuManager != null) {
                        mMenuManager.showNetLoadingView();
                    }
                } else {
                    if (mMenuManager != null) {
                        mMenuManager.removeNetLoadingView();
                    }
                }
            }
        }

        @Override
        public void onHeadCameraConnectStateChanged(boolean isConnect) {
            super.onHeadCameraConnectStateChanged(isConnect);
            CustomLog.d("MeetingRoomActivity", "onHeadCameraConnectStateChanged isConnect =" + isConnect);
            // Finishes a head-camera test that was waiting for the camera to connect, provided
            // camera permission is granted.
            if (mIsHeadCameraTest && isConnect) {
                if (!tool.selfPermissionGranted(MeetingRoomActivity.this, Manifest.permission.CAMERA)) {
                    openAppDetails(0, OemUtils.getTextName(getApplicationContext(),R.string.alert_no_camera_permission,"alert_no_camera_permission"));
                    return;
                }
                mConferenceSDK.askForOpenCamera(new ConferenceSDK.AskForOpenCameraListener() {
                    @Override
                    public void onSuccess() {
                        CustomLog.d("MeetingRoomActivity", "头戴摄像头打开成功");
                    }

                    @Override
                    public void onFailed(int i, String s) {
                        CustomLog.e("MeetingRoomActivity", "头戴摄像头打开失败 code=" + i +" msg=" + s);

                    }
                });
                mIsHeadCameraTest = false;
            }
            // The toast uses fixed text and appears only when head-camera use is enabled in
            // MeetingOuterManager.
            if (MeetingOuterManager.getInstance().isUseHeadCamera()) {
                String connect = (isConnect) ? "头戴摄像头连接成功" : "头戴摄像头异常断开";
                CustomToast.show(MeetingRoomActivity.this, connect, Toast.LENGTH_LONG);
            }

            // On connect the user is offered type 4 unless it is already in use. On disconnect
            // while type 4 is active, the dialog offers type 1 with its 5-second countdown.
            int currentCameraType = mConferenceSDK.getCurrentCameraType();
            CustomLog.i("MeetingRoomActivity", "当前正在使用的摄像头类型：" + currentCameraType);
            if (isConnect) {
                // 当前没有使用头戴 提示切换
                if (currentCameraType != 4) {
                    showChangeCameraDialog(4);
                }
            } else {
                if (currentCameraType == 4) {
                    // 提示切换回系统摄像头
                    showChangeCameraDialog(1);
                }
            }
        }

        @Override
        public void onWebAppPluginMsg(String type, String app, String id, String title,
                                      int status, String url, String secretKey) {
            super.onWebAppPluginMsg(type, app, id, title, status, url, secretKey);

            // Status 0 closes the cooperation dialog at any time. Other statuses show it, or park
            // it until the join completes.
            if (status == 0){ // 协同结束
                CooperationDialogManager.getInstance().dismissCooperationDialog();
            } else {
                if (joinMeetingSuccess) {
                    handleCooperation(type,app,id,title,status,url,secretKey);
                } else {
                    // 尚未入会成功，先保存，入会成功后再处理
                    cooperationType = type;
                    cooperationApp = app;
                    cooperationId = id;
                    cooperationTitle = title;
                    cooperationStatus = status;
                    cooperationUrl = url;
                    cooperationSecretKey = secretKey;

                    needHandleCooperation = true;
                }
            }

        }
    };

    /**
     * Runs the deferred initialisation. It fires 100 ms after the permissions check out, after a
     * granted permission result, or from the permission dialog buttons while the SDK is still
     * null.
     */
    private Handler doInitHandler = new Handler(){
        public void handleMessage(Message message){
            CustomLog.d("MeetingRoomActivity", "doInitHandler()");
            // The meeting room is marked as running before any receiver or SDK work starts.
            MeetingOuterManager.getInstance().setMeetingRoomRunningState(true);

            // Starts in normal audio mode with the speaker on; the Bluetooth check may then post a
            // switch to Bluetooth 1 s later.
            useNormalMode();

            // 检测蓝牙连接状态
            isBluetoothConnectState();

            setFullScreen();

            // Stored as a NetType ordinal, for example 1 for Wi-Fi or Ethernet.
            mMeetingInfo.netType = getCurNetType();

            // Each receiver registered here is unregistered in release, and each unregister call
            // is wrapped in a try/catch.
            registerRequestQuitReceiver();
            registerNetWorkWatchReceiver();
            registerPhoneStateBroadCastReceiver();
            registerHeadSetReceiver();
            registerOrderOffReceiver();
            registerBatteryChangeReceiver();
            registerFloatPermissionReceiver();

            keepScreenOn();

            createMsgWindow();

            // initMeeting can call exitMeeting straight away when the SDK is missing or the join
            // call fails at once.
            initMeeting();

            // The meeting id is persisted as the active meeting; release and the end and exception
            // paths write an empty string.
            setMeetingSharedPreferences(String.valueOf(mMeetingInfo.meetingId));
        }
    };

    /**
     * Passed to the menu manager in initMenuView; turns menu actions into mode, camera, sharing
     * and audio actions.
     */
    private MeetingMenuListener mMeetingMenuListener = new MeetingMenuListener() {
        @Override
        public void showCameraControlPage(String accountId, List<PtzInfo> ptzInfoList) {
            super.showCameraControlPage(accountId, ptzInfoList);
            if (mModeManager != null) {
                mModeManager.showCameraControlView(accountId, ptzInfoList);
            }
        }

        @Override
        public void changeToCamera(int cameraType) {
            super.changeToCamera(cameraType);
            // isQuery true means the newly chosen camera is opened if it was closed.
            switchToCamera(cameraType, true);
        }

        @Override
        public void clickScreenShareBtn() {
            super.clickScreenShareBtn();
            CustomLog.d("MeetingRoomActivity", "收到点击屏幕共享按钮回调");
            String shareAccountId = mConferenceSDK.getShareAccountId();
            // An empty share id means nobody is sharing. The capture request uses request code 1,
            // which onActivityResult handles.
            if ("".equals(shareAccountId)) { // 当前无人共享，申请录屏
                Intent intent = ((MediaProjectionManager) getSystemService(Context.MEDIA_PROJECTION_SERVICE)).createScreenCaptureIntent();
                startActivityForResult(intent, 1);
            } else if (mMeetingInfo.accountId.equals(shareAccountId)) { // 自己正在共享，停止共享
                mConferenceSDK.askForStopScreenSharing(new ConferenceSDK.AskForStopScreenSharingListener() {
                    @Override
                    public void onSuccess() {
                        // After the share stops, local video of media type 3 is stopped too.
                        mConferenceSDK.stopLocalVideo(3);
                        CustomToast.show(MeetingRoomActivity.this, "取消共享成功", Toast.LENGTH_LONG);
                    }

                    @Override
                    public void onFailed(int i, String s) {
                        CustomLog.e("MeetingRoomActivity", "取消共享失败，code=" + i + " msg=" + s);
                        CustomToast.show(MeetingRoomActivity.this, OemUtils.getTextName(getApplicationContext(), R.string.toast_in_meeting_close_screen_share_fail, "toast_in_meeting_close_screen_share_fail"), Toast.LENGTH_LONG);
                    }
                });
            } else {
                CustomLog.w("MeetingRoomActivity", "他人正在共享，您暂时无法开启共享");
                CustomToast.show(MeetingRoomActivity.this, R.string.toast_inner_try_again_later, Toast.LENGTH_LONG);
            }
        }

        @Override
        public void notifyShowMorePopMenu(boolean isShowMorePop) {
            super.notifyShowMorePopMenu(isShowMorePop);
            CustomLog.d("MeetingRoomActivity", "notifyShowMorePopMenu(), isShowMorePop =" + isShowMorePop);
            if (mModeManager != null) {
                mModeManager.notifyShowMorePopMenu(isShowMorePop);
            }
        }

        @Override
        public void showSwitchAudioModeDialog() {
            super.showSwitchAudioModeDialog();
            doShowSwitchAudioModeDialog();
        }

        @Override
        public void isAllowShowNonVideoState(boolean isAllow) {
            CustomLog.d("MeetingRoomActivity", "isAllowShowNonVideoState isAllow=" + isAllow);
            // The setting is stored first. The page layout changes only when showing is allowed,
            // and the mode view is refreshed either way.
            MeetingOuterManager.getInstance().setHiddenAttendWithNoCam(isAllow);
            if (isAllow) {
                mModeManager.changePageShow();
            }
            mModeManager.refreshMeetingModeView(false);
        }
    };

    private MeetingModeListener mMeetingModeListener = new MeetingModeListener() {
        @Override
        public void onViewClick(ModeType type) {
            super.onViewClick(type);
            // Taps are forwarded only after the menu manager has been initialised.
            if (mMenuManager.getInitStatus()) {
                mMenuManager.clickShow(type);
            }
        }

        @Override
        public void onNoSpeaker(boolean noSpeaker) {
            super.onNoSpeaker(noSpeaker);
            CustomLog.d("MeetingRoomActivity", "onNoSpeaker flag=" + noSpeaker);
            if (noSpeaker) {
                MeetingRoomActivity.this.showNoSpeakerTip();
            } else {
                MeetingRoomActivity.this.hideNoSpeakerTip();
            }
        }

        @Override
        public void StartDraw(boolean drawFlag) {
            super.StartDraw(drawFlag);
            CustomLog.d("MeetingRoomActivity", "StartDraw drawFlag=" + drawFlag);
            // Recorded so that openSmallWindow can leave drawing mode before it moves the view
            // into the float window.
            mDrawFlag = drawFlag;
            if (drawFlag && mMenuManager != null) {
                mMenuManager.hideHeaderAndFooterView(true);
            }
            if (mMenuManager != null) {
                mMenuManager.notifyDrawStateChange(drawFlag);
            }
        }

        @Override
        public void hideMenuView() {
            super.hideMenuView();
            if (mMenuManager != null) {
                mMenuManager.hideHeaderAndFooterView(true);
            }
        }

        @Override
        public void showBarrageView(boolean show) {
            super.showBarrageView(show);
            if (mMenuManager != null) {
                if (show) {
                    mMenuManager.showBarrageView();
                } else {
                    mMenuManager.hideBarrageView();
                }
            }
        }

        @Override
        public void showCaptionAndThemeView(boolean show) {
            super.showCaptionAndThemeView(show);
        }

        @Override
        public void showParticipatorView() {
            super.showParticipatorView();
            if (mMenuManager != null) {
                mMenuManager.showParticipatorView();
            }
        }

        @Override
        public void showLocalNetState(int state) {
            super.showLocalNetState(state);
            if (mMenuManager != null) {
                mMenuManager.showLocalNetState(state);
            }
        }

        @Override
        public void changeZoomOutDraw(String accountId, int mediaType) {
            super.changeZoomOutDraw(accountId, mediaType);
            CustomLog.d("MeetingRoomActivity", "changeZoomOutDraw  accountId：" + accountId + "  mediaType：" + mediaType);
            mCurrentShowBigAccount = accountId;
            mCurrentShowBigMediaType = mediaType;
            // With auto-float on, any open float window is closed and a new one opened for the
            // enlarged view. Otherwise the window is rebuilt only if one is already showing.
            if (MeetingOuterManager.getInstance().isAutoOpenFloat()) {
                if (MeetingOuterManager.getInstance().isShowFloatWindow()) {
                    FloatWindowManager.Companion.getInstance(MeetingRoomActivity.this).closeFloatWindow(false);
                }
                openSmallWindow();
                return;
            }
            // 已显示小窗口时，重新打开以刷新内容
            if (MeetingOuterManager.getInstance().isShowFloatWindow()) {
                FloatWindowManager.Companion.getInstance(MeetingRoomActivity.this).closeFloatWindow(false);
                openSmallWindow();
            }
        }
    };

    private BroadcastReceiver floatReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("cn.obvolor.jmeetingsdk.showfloatpermision".equals(intent.getAction())) {
                CustomLog.d("MeetingRoomActivity", "显示浮窗授权弹框");
                showRequestPermissionDialog();
            }
        }
    };

    // Android 12 及以上使用 TelephonyCallback 监听通话状态
    private CallStateListener callStateListener = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? new CallStateListener() {
        // Only one of the two call-state fields is created, depending on the API level, and
        // register and unregister branch on the same check. Both end in dealCall.
        @Override
        public void onCallStateChanged(int state) {
            dealCall(state);
        }
    } : null;

    // Android 12 以下使用 PhoneStateListener 监听通话状态
    private PhoneStateListener phoneStateListener = Build.VERSION.SDK_INT < Build.VERSION_CODES.S ? new PhoneStateListener() {
        @Override
        public void onCallStateChanged(int state, String phoneNumber) {
            dealCall(state);
        }
    } : null;

    /**
     * Set by the reflection check at init and by the adapter connection broadcast. Bluetooth wins
     * over a wired headset wherever routing is decided.
     */
    private boolean isBluetoothConnect = false;

    /**
     * Bound to the main looper because it is created while the activity is constructed. onDestroy
     * removes everything still queued here.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            CustomLog.d("MeetingRoomActivity", "handleMessage joinMeetingProgress=" + joinMeetingProgress);
            if(msg.what == UPDATE_PROGRESS) {
                updateJoinProgress();
            } else if (msg.what == HANDLE_USB_ATTACH) {
                handleUvcCamera();
            } else if (msg.what == HANDLE_COOPERATION) {
                handleCooperation(cooperationType,cooperationApp,cooperationId,cooperationTitle,cooperationStatus,cooperationUrl,cooperationSecretKey);
            }
        }
    };

    /**
     * Leaves the meeting only if Bluetooth is still connected and the join has succeeded when it
     * runs.
     */
    private Runnable quitMeetingRunnable = new Runnable() {
        @Override
        public void run() {
            if (isBluetoothConnect && joinMeetingSuccess) {
                CustomLog.i("MeetingRoomActivity", "SCO音频传输链路断开两秒后, 当前蓝牙还在连接中, 先退出会议室");

                exitMeeting(MeetingOuterManager.QUIT_MEETING_BACK);
            }
        }
    };

    /**
     * Cancelling the loading view asks whether to leave, instead of only hiding the view.
     */
    private DialogInterface.OnCancelListener mCancelLoadingListener = new DialogInterface.OnCancelListener() {
        @Override
        public void onCancel(DialogInterface dialogInterface) {
            showExitMeetingDialog();
        }
    };

    //---------------------------回调及广播创建---------------------------------//
    private ConferenceSDK.AskForOpenLoudSpeakerListener askForOpenLoudSpeakerListener = new ConferenceSDK.AskForOpenLoudSpeakerListener() {
        @Override
        public void onSuccess() {
            // Opening the speaker keeps the current route and only refreshes the menu's mode
            // display.
            CustomLog.d("MeetingRoomActivity", "AskForOpenLoudSpeakerListener, onSuccess()");
            isLoudspeakerOpen = true;
            if (mMenuManager != null) {
                mMenuManager.updateAudioMode(mCurAudioChannelMode);
            }
        }

        @Override
        public void onFailed(int i, String s) {
            CustomLog.e("MeetingRoomActivity", "AskForOpenLoudSpeakerListener, onFailed， code =" + i + ", msg =" + s);

            String audio_msg = OemUtils.getTextName(MeetingRoomActivity.this,R.string.toast_inner_open_loudspeaker_fail,"toast_inner_open_loudspeaker_fail");
            CustomToast.show(MeetingRoomActivity.this, audio_msg, Toast.LENGTH_LONG);
        }
    };

    private ConferenceSDK.AskForCloseLoudSpeakerListener askForCloseLoudSpeakerListener = new ConferenceSDK.AskForCloseLoudSpeakerListener() {
        @Override
        public void onSuccess() {
            CustomLog.d("MeetingRoomActivity", "AskForCloseLoudSpeakerListener, onSuccess()");
            // Closing sets the channel mode to MODE_OFF, so the next audio dialog highlights the
            // close row.
            isLoudspeakerOpen = false;
            mCurAudioChannelMode = AudioChannelMode.MODE_OFF;
            if (mMenuManager != null) {
                mMenuManager.updateAudioMode(AudioChannelMode.MODE_OFF);
            }
        }

        @Override
        public void onFailed(int i, String s) {
            CustomLog.e("MeetingRoomActivity", "AskForCloseLoudSpeakerListener, onFailed， code =" + i + ", msg =" + s);

            String audio_msg = OemUtils.getTextName(MeetingRoomActivity.this,R.string.toast_inner_close_loudspeaker_fail,"toast_inner_close_loudspeaker_fail");
            CustomToast.show(MeetingRoomActivity.this, audio_msg, Toast.LENGTH_LONG);
        }
    };

    private BroadcastReceiver mRequestQuitReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Any sender of this package-local action makes the room leave with
            // QUIT_MEETING_INTERFACE.
            if(action.equals("cn.obvolor.jmeetingsdk.meetingroom.requestquitmeeting")){
                CustomLog.i("MeetingRoomActivity", "收到退出会议请求");
                exitMeeting(MeetingOuterManager.QUIT_MEETING_INTERFACE);
            }
        }
    };

    private BroadcastReceiver mPhoneStateBroadCastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            CustomLog.d("MeetingRoomActivity", "onReceive, action =" + intent.getAction());
            // Dialling out leaves the meeting at once; a ringing incoming call is handled by
            // dealCall instead.
            if ("android.intent.action.NEW_OUTGOING_CALL".equals(intent.getAction())) { // 拨出电话
                CustomLog.e("MeetingRoomActivity", "用户主动打电话，退出会议室");
                exitMeeting(MeetingOuterManager.QUIT_PHONE_CALL);
            }
        }
    };

    private BroadcastReceiver mHeadSetReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            // 普通耳机监听
            if (action.equals(Intent.ACTION_HEADSET_PLUG)) {
                // The headset plug broadcast reports 0 for unplugged and 1 for plugged; -1 means
                // the extra is absent, which falls to the unknown-state branch.
                int headSetState = intent.getIntExtra("state", -1);
                switch (headSetState) {
                    case 0:
                        isWireHeadsetOn = false;
                        // On unplug with Bluetooth connected, the switch to Bluetooth waits 1 s
                        // and mIsHeadSetPlugged keeps its old value.
                        if (isBluetoothConnect) {
                            CustomLog.d("MeetingRoomActivity", "有线耳机拔掉，存在蓝牙连接");
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    switchToBluetoothMode();
                                }
                            }, 1000);
                        } else {
                            CustomLog.d("MeetingRoomActivity", "有线耳机拔掉，不存在蓝牙连接，使用外放");
                            mIsHeadSetPlugged = false;
                            switchToLoudSpeakerMode();
                        }
                        break;
                    case 1:
                        isWireHeadsetOn = true;
                        // A plugged wired headset is ignored in favour of a connected Bluetooth
                        // device.
                        if (isBluetoothConnect) {
                            CustomLog.d("MeetingRoomActivity", "有线耳机连接上，存在蓝牙连接, 优先使用蓝牙");
                            switchToBluetoothMode();
                        } else {
                            CustomLog.d("MeetingRoomActivity", "有线耳机连接上，不存在蓝牙连接，使用有线耳机");
                            mIsHeadSetPlugged = true;
                            switchToHeadsetMode();
                        }
                        break;
                    default:
                        CustomLog.d("MeetingRoomActivity", "未知状态");
                        break;
                }
            }
        }
    };

    private BroadcastReceiver mOrderOffReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            CustomLog.d("MeetingRoomActivity", "onReceive, action =" + action);
            // Only the token-disable action is handled, even though the receiver's filter is built
            // in registerOrderOffReceiver.
            if("cn.obvolor.redmeeting.token.disable".equals(action)){
                exitMeetingByOrderOff(MeetingOuterManager.TOKEN_DISABLED);
            }
        }
    };

    private BroadcastReceiver inviteMeetingBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            CustomLog.d("MeetingRoomActivity", "收到邀请参会广播");
            // Every inviter in the list becomes one invite message; without a reminder manager all
            // of them are skipped.
            ArrayList<InviteMeetingInfo> list = (ArrayList<InviteMeetingInfo>) intent.getSerializableExtra("INVITE_MESSAGE");
            if (null != list) {
                for (int i = 0; i < list.size(); i++) {
                    MessageInfo info = new MessageInfo();
                    info.type = MessageReminderManage.MEETING_INVITE;
                    info.msg = list.get(i).getInviterAccountName()+"邀请您" + OemUtils.getTextName(MeetingRoomActivity.this,R.string.join_meeting_action,"加入会议");
                    if(mMessageReminderManage != null){
                        mMessageReminderManage.sendMessage(info);
                    }
                }
            }
        }
    };

    private BroadcastReceiver mBatteryChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (Intent.ACTION_BATTERY_OKAY.equals(action)) {
            }else if(Intent.ACTION_BATTERY_LOW.equals(action)){
            }else if(Intent.ACTION_BATTERY_CHANGED.equals(action)){
                // Percent is level divided by scale times 100, truncated; level 14 with scale 100
                // gives 14, which shows the tip. When scale is 0, 0/0 gives NaN and casting NaN to
                // int gives 0.
                float current = intent.getIntExtra("level", 0);
                float max = intent.getIntExtra("scale", 0);
                int percent = (int) ((current/max)*100);
                CustomLog.i("MeetingRoomActivity","当前电量为：" + percent + "%");
                // No prompt in voice mode. Either dialog button sets ignoreLowBattery, and nothing
                // resets it, so the user is asked at most once per activity after answering.
                if(mModeManager.getCurrentPageType() != ModeType.VoiceMode){ // 音频模式下不进行低电量提示
                    if(percent <= 15 && !ignoreLowBattery){ // 电量低于15%
                        showLowBatteryTipDialog();
                    }
                }
            }
        }
    };

    /**
     * Both results are only logged; release has already gone ahead without waiting for them.
     */
    private ConferenceSDK.ExitMeetingListener mExitMeetingListener = new ConferenceSDK.ExitMeetingListener() {

        @Override
        public void onSuccess() {
            CustomLog.d("MeetingRoomActivity", "ConferenceSDK.exitMeeting, onSuccess");
        }

        @Override
        public void onFailed(int i, String s) {
            CustomLog.d("MeetingRoomActivity", "ConferenceSDK.exitMeeting, onFailed, code =" + i + ", msg =" + s);
        }
    };

    /**
     * leftTime is the countdown in seconds for the switch-back-to-front-camera dialog;
     * hasClickSureBtn stops the countdown once the user confirms.
     */
    private int leftTime = 5;
    private boolean hasClickSureBtn = false;

    private SoftKeyBroadManager.SoftKeyboardStateListener softKeyboardStateListener = new SoftKeyBroadManager.SoftKeyboardStateListener() {
        @Override
        public void onSoftKeyboardOpened(int keyboardHeightInPx) {
            CustomLog.d("MeetingRoomActivity", "onSoftKeyboardOpened(), keyboardHeightInPx =" + keyboardHeightInPx);
            if (mMenuManager != null) {
                mMenuManager.notifyKeyBoardShow();
            }
        }

        @Override
        public void onSoftKeyboardClosed() {
            CustomLog.d("MeetingRoomActivity", "onSoftKeyboardClosed()");
            if (mMenuManager != null) {
                mMenuManager.notifyKeyBoardHide();
            }
        }
    };

    /**
     * Added to the SDK in initMeeting and removed in releaseMeeting.
     */
    private ConferenceSDK.UsbDeviceListener mOnDeviceConnectListener = new ConferenceSDK.UsbDeviceListener() {
        @Override
        public void onAttach(String devName, int type) {
            CustomLog.d("MeetingRoomActivity", "USB device onAttach====devName =" + devName + ", type =" + type + ", joinMeetingSuccess = " + joinMeetingSuccess);
            mAttachFlag = true;
            // An attach before the join only records itself. handleAttach false makes
            // handleJoinMeetingSuc post HANDLE_USB_ATTACH later.
            if (joinMeetingSuccess) {
                handleUvcCamera();
            } else {
                handleAttach = false;
            }
        }

        @Override
        public void onDettach(String devName, int type) {
            CustomLog.d("MeetingRoomActivity", "===========USB device onDettach===========");
            // A detach counts only when an attach was seen first; mAttachFlag is cleared
            // afterwards either way.
            if (mAttachFlag) {
                CustomLog.i("MeetingRoomActivity", "之前有收到USB设备onAttach事件，现在处理onDettach事件");
                // Any dialog in commonDialog is closed and the switch-dialog flag reset, so a
                // half-answered switch prompt is dropped.
                if (commonDialog != null && commonDialog.isShowing()) {
                    commonDialog.dismiss();
                }
                commonDialog = null;
                isShowingSwitchCameraDialog = false;
                if (mMenuManager != null) {
                    mMenuManager.setHasUVCCamera(false);
                }
                if (mConferenceSDK.getSpeakerInfoById(mMeetingInfo.accountId) != null) {
                    // When UVC (type 3) was active, the user is offered the front camera with a
                    // countdown; otherwise a toast reports that the external camera was removed.
                    if (mConferenceSDK.getCurrentCameraType() == 3) {
                        CustomLog.i("MeetingRoomActivity", "当前选择的是UVC摄像头，拔掉后询问是否切换到系统摄像头");
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                showChangeCameraDialog(1);
                            }
                        });
                    } else {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                CustomToast.show(MeetingRoomActivity.this, OemUtils.getTextName(getApplicationContext(), R.string.toast_inner_external_camera_out, "toast_inner_external_camera_out"), Toast.LENGTH_LONG);
                            }
                        });
                    }
                }
            }
            mAttachFlag = false;
        }

        @Override
        public void onConnect(String devName, int type) {
            CustomLog.d("MeetingRoomActivity", "===========USB device onConnect===========");
        }

        @Override
        public void onDisconnect(String devName, int type) {
            CustomLog.d("MeetingRoomActivity", "===========USB device onDisconnect===========");
        }

        @Override
        public void onCancel(String devName, int type) {
            CustomLog.d("MeetingRoomActivity", "===========USB device onCancel===========");
            if (commonDialog != null && commonDialog.isShowing()) {
                commonDialog.dismiss();
            }
            commonDialog = null;
        }
    };

    // 入会进度模拟：每次随机增加，超过90后停止
    private TimerTask timerTask = new TimerTask() {
        // Runs on the Timer's own thread every 200 ms and adds 0 to 9 per tick. Once the value is
        // above 90 it stops, so it tops out at 99; for example 88 + 9 = 97, after which ticks do
        // nothing.
        @Override
        public void run() {
            if (joinMeetingProgress > 90) {
                return;
            }
            int step = new Random().nextInt(10);
            joinMeetingProgress += step;
            // The label is changed through mHandler, because views may only be touched on the main
            // thread.
            sendUpdateMsg();
        }
    };

    /**
     * Shows the value with a " %" suffix, for example "42 %".
     */
    private void updateJoinProgress() {
        CustomLog.d("MeetingRoomActivity", "updateJoinProgress() joinMeetingProgress="+joinMeetingProgress);
        tvJoinProgress.setText(joinMeetingProgress+" %");
    }

    /** 拼接插件地址，附带账号信息和签名 */
    private String parsePluginUrl(String type, String app, String nube, String title, int status, String urlBase, String token) {
        if (mMeetingInfo == null) {
            return "";
        }

        StringBuffer url = new StringBuffer();

        // Of the arguments, only urlBase and token are used; nube is replaced by the agent's
        // account id a few lines below.
        String productId = ConferenceSDKAgent.getInstance().getmProductId();
        String name = ConferenceSDKAgent.getInstance().getmAccountName();
        try {
            // Base64 with NO_WRAP so that no line break ends up in the query; if encoding throws,
            // the plain name is kept.
            name = Base64.encodeToString(name.getBytes(), Base64.NO_WRAP);
        } catch (Exception e){
            e.printStackTrace();
            CustomLog.i("MeetingRoomActivity", "昵称转换错误：" + e.toString());
        }
        nube = ConferenceSDKAgent.getInstance().getAccountId();
        String userToken = ConferenceSDKAgent.getInstance().getUserToken();
        String meetingIdText = mMeetingInfo.meetingId+"";
        // The role is "admin" only when the local account is the meeting master; otherwise it
        // stays empty.
        String role = "";
        if (mConferenceSDK != null) {
            String master = mConferenceSDK.getMasterAccountId();
            if (TextUtils.equals(nube, master)) {
                role = "admin";
            }
        }

        // Query order: productid, mid, sid (always empty), nickname, nube, role, token, timestamp
        // in milliseconds.
        StringBuffer tokenBuffer = new StringBuffer();
        tokenBuffer.append("productid="+productId);
        tokenBuffer.append("&mid="+meetingIdText);
        tokenBuffer.append("&sid="+"");
        tokenBuffer.append("&nickname="+name);
        tokenBuffer.append("&nube="+nube);
        tokenBuffer.append("&role="+role);
        tokenBuffer.append("&token="+userToken);
        tokenBuffer.append("&timestamp="+System.currentTimeMillis());
        String tempToken = tokenBuffer.toString();
        // The signature is the MD5 of the query text with the caller's token appended. For
        // "productid=P&…&timestamp=T" and key K, the MD5 of "productid=P&…&timestamp=TK" becomes
        // the sign parameter.
        String md5 = CommonUtil.string2MD5(tempToken+ token);

        url.append(urlBase+"?");
        url.append(tokenBuffer.toString());
        url.append("&sign="+md5);

        return url.toString();
    }

    /**
     * Holds launch parameters and join state. getMeetingInfoFromIntent replaces the defaults, and
     * a missing string extra leaves the field null.
     */
    private class MeetingInfo {
        public String accountId = "63000001";
        public String accountName = "63000001";
        public int meetingId = 0;

        public String token = "TOKEN_PLACEHOLDER";

        public int lockInfo = 0;

        public boolean isJoinMeeting = false;
        /**
         * Stored as an ordinal of NetType rather than the enum itself.
         */
        public int netType = NetType.NO_NET.ordinal();
        // 用户临时选择继续使用流量
        public boolean userTempNetChoose = false;
        public boolean isInBackground = false;
        /**
         * Mirrors MeetingOuterManager.mIsDealWith981. onMeetingRestore sets both, and the -2055
         * handler clears both.
         */
        public boolean mIsDealWith981 = false;

        public boolean isAutoSpeak = true;
        /**
         * A string flag passed unchanged to the menu manager's init.
         */
        public String isAssistJoin = "1";

        /**
         * Copied to the SDK as setSelectUvcCamera(!selectSystemCamera) and to the menu manager.
         */
        public boolean selectSystemCamera = true;
    }

    /**
     * Sets up the window, reads the intent, builds widgets and starts the progress timer, picks
     * the orientation, then checks permissions. The join itself waits for doInitHandler.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Lets the meeting window appear over the lock screen.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);

        // 设置会议界面在键盘显示时不会被顶到上面
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        // In auto-float mode the window is translucent and 1x1 pixel, so the room is hardly
        // visible. onResume widens it to match-parent when the user returns through the float
        // window and orientation switching is off.
        if (MeetingOuterManager.getInstance().isAutoOpenFloat()) {
            setTheme(R.style.MyTranslucentStyle);
            // 让界面无法显示的最好方法
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.width = 1;
            params.height = 1;
            getWindow().setAttributes(params);
        }else {
            setTheme(R.style.MyNotTranslucentStyle);
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // 顶部状态栏颜色
                getWindow().setStatusBarColor(Color.GREEN);
            }
        }

        setContentView(R.layout.jmeetingsdk_activity_meeting_room);

        CustomLog.d("MeetingRoomActivity", "onCreate()");

        // Cleared here and set in onDestroy; handleJoinMeetingSuc checks it before building views.
        isActivityFinished = false;

        mAudioManager = (AudioManager) getSystemService(AUDIO_SERVICE);

        // The intent is read before initWidget, so the camera type and flags are known when the
        // managers are looked up.
        getMeetingInfoFromIntent();

        initWidget();

        // 手机方向变化监听器
        myOrientationListener = new MyOrientationEventListener(this);

        // With orientation switching or auto-float the page starts in portrait and follows the
        // sensor; otherwise it is fixed to landscape.
        if (MeetingOuterManager.enableOrientationSwitch || MeetingOuterManager.getInstance().isAutoOpenFloat()) {
            CustomLog.i("MeetingRoomActivity", "当前支持横竖屏自动切换，进会默认显示竖屏");
            isCurLandScape = false;
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            myOrientationListener.enable();
        } else {
            CustomLog.i("MeetingRoomActivity", "当前不支持横竖屏自动切换，进会默认显示横屏");
            isCurLandScape = true;
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        // Either posts the initialisation directly or starts the permission request flow; the join
        // never happens inside onCreate.
        checkPermission(mMeetingType);

        View decorView = getWindow().getDecorView();
        // Watches the decor view's size to report the soft keyboard opening and closing to the
        // menu.
        SoftKeyBroadManager mSoftKeyBroadManager = new SoftKeyBroadManager(decorView);
        //给SoftKeyBroadManager绑定界面size的监听器
        mSoftKeyBroadManager.addSoftKeyboardStateListener(softKeyboardStateListener);

        // 初始化
        inputMethodManager = (InputMethodManager) getSystemService(this.INPUT_METHOD_SERVICE);
    }

    /**
     * Looks up the views and managers in the layout, then starts the simulated progress at once
     * with a 200 ms period.
     */
    private void initWidget() {
        CustomLog.i("MeetingRoomActivity", "initWidget()");
        mNoSpeakerView = (ImageView) findViewById(R.id.meeting_room_no_speaker_img);
        mJoinMeetingText = (TextView) findViewById(R.id.meeting_room_join_meeting_text);
        rlJoinProgress = (RelativeLayout)findViewById(R.id.rl_join_progress);
        tvJoinProgress = (TextView)findViewById(R.id.tv_join_progress);
        mModeManager = (MeetingModelManager) findViewById(R.id.meeting_room_mode_manager);
        mMenuManager = (MeetingMenuManager) findViewById(R.id.meeting_room_menus_manager);

        timer = new Timer();
        timer.schedule(timerTask, 0, 200);
    }

    private void getMeetingInfoFromIntent() {
        CustomLog.i("MeetingRoomActivity", "getMeetingInfoFromIntent()");
        Intent intent = getIntent();
        mMeetingType = intent.getIntExtra("meetingType", MeetingOuterManager.MEETING_TYPE_VIDEO_NORMAL_MEETING);
        // A missing meetingId extra keeps 0.
        mMeetingInfo.meetingId = intent.getIntExtra("meetingId", mMeetingInfo.meetingId);
        mMeetingInfo.token = intent.getStringExtra("token");
        mMeetingInfo.accountId = intent.getStringExtra("accountId");
        mMeetingInfo.accountName = intent.getStringExtra("accountName");
        // An absent or empty isAssistJoin extra becomes "1".
        mMeetingInfo.isAssistJoin = TextUtils.isEmpty(intent.getStringExtra("isAssistJoin")) ?
                "1" : intent.getStringExtra("isAssistJoin");
        mMeetingInfo.userTempNetChoose = intent.getBooleanExtra("isAllowMobileNet", false);
        mMeetingInfo.selectSystemCamera = intent.getBooleanExtra("selectSystemCamera", true);
        // The password key is a literal with no constant above; a missing extra gives null.
        mMeetingPwd = intent.getStringExtra("meetingPwd");
        CustomLog.d("MeetingRoomActivity", "会议密码 mMeetingPwd="
                + (TextUtils.isEmpty(mMeetingPwd) ? "" : "******"));
        mIsOpenCamera = intent.getBooleanExtra("isOpenCamera", true);
        mIsOpenMic = intent.getBooleanExtra("isOpenMic", true);
        mIsHeadCameraTest = intent.getBooleanExtra("isHeadCameraTest", false);
        // Only this choice sets mCameraType.
        if (mMeetingInfo.selectSystemCamera) {
            mCameraType = CameraType.SYSTEM_CAMERA;
        } else {
            mCameraType = CameraType.UVC_CAMERA;
        }

        CustomLog.i("MeetingRoomActivity", "mMeetingInfo.meetingId =" + mMeetingInfo.meetingId
                +", mMeetingInfo.token =" + (TextUtils.isEmpty(mMeetingInfo.token) ? "" : "******")
                +", mMeetingInfo.accountId =" + mMeetingInfo.accountId
                +", mMeetingInfo.accountName =" + mMeetingInfo.accountName
                +", mMeetingType =" + mMeetingType
        );
    }

    /**获取权限，若无权限则进行权限申请*/
    private void checkPermission(int meetingType) {
        CustomLog.i("MeetingRoomActivity", "checkPermission()");
        // 相机
        tool = new PermissionTool(this);
        // Camera, microphone and, on API 31+, BLUETOOTH_CONNECT must all be granted; below API 31
        // Bluetooth counts as granted.
        boolean isCamera = tool.selfPermissionGranted(this, Manifest.permission.CAMERA);
        // 麦克风
        boolean isMic = tool.selfPermissionGranted(this, Manifest.permission.RECORD_AUDIO);
        // 12.0的蓝牙权限
        boolean isBluetooth = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            isBluetooth = tool.selfPermissionGranted(this, Manifest.permission.BLUETOOTH_CONNECT);
        }
        // With everything granted, initialisation starts after 100 ms; otherwise the combined
        // request (type 3) starts.
        if (isCamera && isMic && isBluetooth) {
            //有权限
            CustomLog.d("MeetingRoomActivity", "doInitHandler sendEmptyMessageDelayed 0");
            doInitHandler.sendEmptyMessageDelayed(0, 100);
        } else {
            //权限没获取到，申请权限
            obtainAllRights(3);
        }
    }

    /**
     *  0：相机；1：麦克风；2：相机和麦克风；3：相机、麦克风和蓝牙
     *  @param type 要申请的权限
     */
    public void obtainAllRights(int type) {
        // Below API 23 the user is sent to the settings guide. From API 23 an explanation dialog
        // appears first, and its OK button starts the system request. Codes 10000, 10001 and 10002
        // all reach the same handling in onRequestPermissionsResult.
        CustomLog.i("MeetingRoomActivity", "obtainAllRights(), i =" + type);
        switch(type){
            //获取相机
            case 0:
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    String tip = OemUtils.getTextName(getApplicationContext(), R.string.alert_no_camera_permission, "alert_no_camera_permission");
                    openAppDetails(0, tip);
                } else {
                    CustomLog.i("MeetingRoomActivity", "===向系统申请相机权限===");
                    CustomDialogManager.getInstance().showCameraTip(MeetingRoomActivity.this, new CustomDialogListener() {
                        @Override
                        public void clickOk() {
                            String[] permissions = {Manifest.permission.CAMERA};
                            ActivityCompat.requestPermissions(MeetingRoomActivity.this,permissions,
                                    10000);
                        }
                    });

                }
                break;

            //获取麦克风
            case 1:
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    String tip = OemUtils.getTextName(getApplicationContext(), R.string.alert_no_mic_permission, "alert_no_mic_permission");
                    openAppDetails(1, tip);
                } else {
                    CustomLog.i("MeetingRoomActivity", "===向系统申请麦克风权限===");
                    CustomDialogManager.getInstance().showMicTip(MeetingRoomActivity.this, new CustomDialogListener() {
                        @Override
                        public void clickOk() {
                            String[] permissions = {Manifest.permission.RECORD_AUDIO};
                            ActivityCompat.requestPermissions(MeetingRoomActivity.this, permissions,
                                    10001);
                        }
                    });
                }
                break;

            //获取相机和麦克风
            case 2:
                if (Build.VERSION.SDK_INT< Build.VERSION_CODES.M) {
                    String tip = OemUtils.getTextName(getApplicationContext(), R.string.alert_please_open_camera_mic_permission, "alert_please_open_camera_mic_permission");
                    openAppDetails(2, tip);
                } else {
                    CustomLog.i("MeetingRoomActivity", "===向系统申请相机和麦克风权限===");
                    CustomDialogManager.getInstance().showCustomDialog(
                            MeetingRoomActivity.this,
                            "“星桥视讯”想访问您的相机、麦克风",
                            "1、星桥视讯会在开启摄像头参与视频会议、扫一扫识别二维码、设置、上传头像时使用您的相机功能；\n2、星桥视讯会在开启麦克风参与视频会议时使用您的麦克风功能",
                            new CustomDialogListener() {
                        @Override
                        public void clickOk() {
                            String[] permissions={Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
                            ActivityCompat.requestPermissions(MeetingRoomActivity.this,
                                    permissions, 10002);
                        }
                    });

                }
                break;

            // 获取相机、麦克风和蓝牙
            case 3:
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    String tip = OemUtils.getTextName(getApplicationContext(), R.string.alert_please_open_camera_mic_blue_permission, "alert_please_open_camera_mic_blue_permission");
                    openAppDetails(3, tip);
                } else {
                    CustomDialogManager.getInstance().showCustomDialog(
                            MeetingRoomActivity.this,
                            "“星桥视讯”想访问您的相机、麦克风",
                            "1、星桥视讯会在开启摄像头参与视频会议、扫一扫识别二维码、设置、上传头像时使用您的相机功能；\n2、星桥视讯会在开启麦克风参与视频会议时使用您的麦克风功能",
                            new CustomDialogListener() {
                                @Override
                                public void clickOk() {
                                    // BLUETOOTH_CONNECT is added only on API 31 and above,
                                    // matching checkPermission.
                                    List<String> permissionList = new ArrayList<String>();
                                    permissionList.add(Manifest.permission.CAMERA);
                                    permissionList.add(Manifest.permission.RECORD_AUDIO);
                                    // 12.0的蓝牙权限
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                                        permissionList.add(Manifest.permission.BLUETOOTH_CONNECT);
                                    }
                                    String[] permissions = permissionList.toArray(new String[0]);
                                    ActivityCompat.requestPermissions(MeetingRoomActivity.this,
                                            permissions, 10002);
                                }
                            });
                }
                break;

            default:
                break;
        }
    }

    /**
     * A full grant posts the initialisation. A partial result opens guide dialogs, which can
     * continue initialisation through showPermissionDialog while the SDK is still null.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,String[] permissions,int[] grantResults){
        CustomLog.d("MeetingRoomActivity", "onRequestPermissionsResult(), requestCode =" + requestCode
                + ", grantResults =" + grantResults);
        if (requestCode == 10000
                || requestCode == 10001
                || requestCode == 10002) {
            // 结果为空时视为未授权
            boolean granted = grantResults.length > 0;
            for (int res: grantResults) {
                if (res != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                    break;
                }
            }
            if (granted) {
                // 权限申请成功
                CustomLog.d("MeetingRoomActivity", "doInitHandler sendEmptyMessageDelayed 1");
                doInitHandler.sendEmptyMessageDelayed(0, 100);
                return;
            } else {
                // 权限申请失败 引导用户打开权限
                boolean hasCameraPermission = tool.selfPermissionGranted(this, Manifest.permission.CAMERA);
                boolean hasAudioPermission = tool.selfPermissionGranted(this, Manifest.permission.RECORD_AUDIO);
                if (!hasCameraPermission && hasAudioPermission) {
                    String tip = OemUtils.getTextName(getApplicationContext(), R.string.alert_no_camera_permission, "alert_no_camera_permission");
                    openAppDetails(0, tip);
                } else if (hasCameraPermission && !hasAudioPermission) {
                    String tip = OemUtils.getTextName(getApplicationContext(), R.string.alert_no_mic_permission, "alert_no_mic_permission");
                    openAppDetails(1, tip);
                } else if (!hasCameraPermission && !hasAudioPermission) {
                    String tip = OemUtils.getTextName(getApplicationContext(), R.string.alert_please_open_camera_mic_permission, "alert_please_open_camera_mic_permission");
                    openAppDetails(2, tip);
                }

                // 12.0的蓝牙权限
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    boolean hasBlutoothPermission = tool.selfPermissionGranted(this, Manifest.permission.BLUETOOTH_CONNECT);
                    if (!hasBlutoothPermission) {
                        String tip = OemUtils.getTextName(getApplicationContext(), R.string.alert_no_bluetooth_permission, "alert_no_bluetooth_permission");
                        // Type 4 is not a camera or microphone type, so openAppDetails shows the
                        // settings dialog directly.
                        openAppDetails(4, tip);
                    }
                }
            }
        }
    }

    private void initMeeting() {
        // Configures the SDK and joins. Without an SDK instance, the page leaves with code 0.
        CustomLog.i("MeetingRoomActivity", "initMeeting()");

        mConferenceSDK = MeetingOuterManager.getInstance().getConferenceSDK();
        if (null == mConferenceSDK) {
            CustomLog.e("MeetingRoomActivity", "mConferenceSDK==null");
            //结束会议室
            exitMeeting(0);
            return;
        }

        //初始基本摄像头的配置
        initCamera();
        //初始基本的麦克风的配置
        initMic();

        //添加会中在会监听
        mConferenceSDK.addConferenceListener(mConferenceListener);
        //监听USB设备的连接状态
        mConferenceSDK.addUsbDeviceListener(mOnDeviceConnectListener);

        // 设置硬编码参数
        boolean needHardcodec = MeetingOuterManager.getInstance().isHardcodecEnable();
        CustomLog.d("MeetingRoomActivity", "编码方式 hardcodecEnable=" + needHardcodec);
        if (needHardcodec) {
            // 使用硬编码
            mConferenceSDK.setCodecType(1);
        } else {
            // 使用软编码
            mConferenceSDK.setCodecType(0);
        }

        // The UVC choice is the inverse of selectSystemCamera.
        mConferenceSDK.setSelectUvcCamera(!mMeetingInfo.selectSystemCamera);

        // The extras are read again here, and a missing permission forces the matching device off
        // before the SDK is told.
        mIsOpenCamera = getIntent().getBooleanExtra("isOpenCamera", true);
        mIsOpenMic = getIntent().getBooleanExtra("isOpenMic", true);
        mIsHeadCameraTest = getIntent().getBooleanExtra("isHeadCameraTest", false);
        //检测权限
        if (!tool.selfPermissionGranted(this, Manifest.permission.CAMERA)) {
            mIsOpenCamera = false;
        }
        if (!tool.selfPermissionGranted(this, Manifest.permission.RECORD_AUDIO)) {
            mIsOpenMic = false;
        }

        mConferenceSDK.setOpenCameraOrMic(mIsOpenCamera, mIsOpenMic);

        //设置摄像头采集的信息
        VideoParameter cp = MeetingOuterManager.getInstance().getCameraParameter();
        // Encoding parameters come from MeetingOuterManager when present; otherwise the SDK's own
        // values are used.
        if (null != cp) {
            int width = cp.getCapWidth();
            int height = cp.getCapHeight();
            int bitrate = cp.getEncBitrate();
            int framerate = cp.getCapFps();
            CustomLog.d("MeetingRoomActivity", "设置摄像头参数 width=" + width + " height=" + height + " bitrate=" + bitrate + " fps=" + framerate);
            BTVideoParam videoParam = new BTVideoParam();
            videoParam.encMode = 0;
            videoParam.encWidht = width;
            videoParam.encHeight = height;
            videoParam.encBitrate = bitrate;
            videoParam.encFps = framerate;
            mConferenceSDK.setVideoEncParam(videoParam);
        }

        mConferenceSDK.setOpenAutoCloseStream(true);

        //开始加入会议
        int code = mConferenceSDK.joinMeeting(MeetingRoomActivity.this, mMeetingInfo.meetingId, mMeetingPwd, mMeetingInfo.accountName, new BCS_UserJoinParam(), new ConferenceSDK.JoinMeetingListener() {

            @Override
            public void onSuccess() {
                CustomLog.d("MeetingRoomActivity", "ConferenceSDK.joinMeeting， onSuccess()");

                //正常会议连接成功
                if (!mMeetingInfo.mIsDealWith981) {
                    if (!joinMeetingSuccess) {
                        CustomLog.d("MeetingRoomActivity", "加入会议成功");
                        joinMeetingSuccess = true;
                        // Order: start broadcast (which also registers the invite receiver), UI
                        // setup, then the join broadcast with code 0.
                        sendStartMeetingBroadcast();
                        handleJoinMeetingSuc();
                        sendJoinMeetingBroadCast(0, "加入会议成功");
                    }
                }
            }

            /**
             * 加入会议失败
             *
             * @param code 错误码
             * @param msg  信息描述
             */
            @Override
            public void onFailed(int code, String msg) {
                CustomLog.d("MeetingRoomActivity", "加入会议失败 code=" + code + ", msg =" + msg);
                // The join-failure broadcast carries the raw code; the exit then maps -2061 to
                // 1014, -2012 to locked, -2000 and -2060 to server disconnected, and any other
                // code to 0.
                sendJoinMeetingBroadCast(code, msg);
                if (code == -2061) {
                    exitMeeting(1014);
                } else if (code == -2012) {
                    exitMeeting(MeetingOuterManager.QUIT_MEETING_LOCKED);
                } else if (code == -2000 || code == -2060) {
                    exitMeeting(MeetingOuterManager.QUIT_MEETING_SERVER_DESCONNECTED);
                } else {
                    //加入会议失败,退出会议
                    exitMeeting(0);
                }
            }
        });

        //同步错误码
        if (code != 0) {
            CustomLog.d("MeetingRoomActivity", "加入会议同步返回失败 错误码：" + code);
            CustomToast.show(this, OemUtils.getTextName(getApplicationContext(), R.string.toast_inner_come_in_meeting_fail, "toast_inner_come_in_meeting_fail"), Toast.LENGTH_LONG);

            //加入会议失败,退出会议
            exitMeeting(0);

        }
    }


    /**
     * Passes the screen metrics and account data to the menu manager. It then pushes the current
     * audio mode, because switch calls made before this point skipped the still uninitialised
     * menu.
     */
    private void initMenuView() {
        CustomLog.i("MeetingRoomActivity", "initMenuView()");

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        CustomLog.i("MeetingRoomActivity", "设备的分辨率：" + metrics.widthPixels + "*" + metrics.heightPixels + ", 像素密度：" + metrics.density);

        mMenuManager.init(this, metrics, mMeetingInfo.accountId, mMeetingInfo.accountName, mMeetingInfo.meetingId,
                mMeetingInfo.isAssistJoin, mConferenceSDK, mMeetingMenuListener
        );

        mMenuManager.setSelectSystemCamera(mMeetingInfo.selectSystemCamera);

        mMenuManager.updateAudioMode(mCurAudioChannelMode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        CustomLog.i("MeetingRoomActivity", "onActivityResult, request code : " + requestCode + ", result code : " + resultCode);
        // 1: screen capture request
        if (requestCode == 1) {
            // RESULT_CANCELED means the user refused screen capture. In that case no projection
            // is stored and no sharing request is sent.
            if (resultCode == RESULT_CANCELED) {
                CustomLog.e("MeetingRoomActivity", "User canceled screen capture");
                return;
            }
            // The projection result is handed over through ContextUtils, and the app name,
            // launcher icon and this activity class go to the SDK before sharing is requested.
            ContextUtils.setIntentProjection(data);
            String appName = OemUtils.getTextName(getApplicationContext(), R.string.app_name, "");
            mConferenceSDK.setAppInfoToScreenShare(appName, R.mipmap.ic_launcher, MeetingRoomActivity.class);
            mConferenceSDK.askForStartScreenSharing(5, new ConferenceSDK.AskForStartScreenSharingListener() {
                @Override
                public void onSuccess() {
                    sharingByMe = true;
                    CustomLog.d("MeetingRoomActivity", "开启共享成功 sharingByMe = true");
                }

                @Override
                public void onFailed(int code, String msg) {
                    CustomLog.e("MeetingRoomActivity", "开启共享失败，code=" + code + " msg=" + msg);
                    CustomToast.show(MeetingRoomActivity.this,
                            OemUtils.getTextName(getApplicationContext(),
                                    R.string.toast_in_meeting_open_screen_share_fail, "toast_in_meeting_open_screen_share_fail"),
                            Toast.LENGTH_LONG);
                }
            });
        }
    }

    /**
     * Passes the screen metrics, SDK and own account id to the mode manager; called once from
     * handleJoinMeetingSuc.
     */
    private void initModeView() {
        CustomLog.d("MeetingRoomActivity", "initModeView");
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        mModeManager.init(this, metrics, mConferenceSDK, mMeetingInfo.accountId, mMeetingModeListener);
    }


    private void handleJoinMeetingSuc() {
        // Runs after the first join and again after each restore.
        CustomLog.i("MeetingRoomActivity", "handleJoinMeetingSuc()");

        // If the page is gone or a manager is missing, the meeting is released instead of the
        // views being built.
        if (isActivityFinished || mModeManager == null || mMenuManager == null) {
            CustomLog.e("MeetingRoomActivity", "会议页面已经销毁，return!");
            release();
            return;
        }

        if (!initViewFlag) {
            CustomLog.d("MeetingRoomActivity", "初始化会议模式view 和 菜单view");
            initModeView();
            initMenuView();
            //初始化界面的布局

            updateScreenOrientation(isCurLandScape);

            // The Bluetooth broadcast receiver is registered only here, after the join. Devices
            // already connected at start are found by isBluetoothConnectState during init.
            bluetooth();
            initViewFlag = true;

            meetingStartTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
            uuid = UUID.randomUUID().toString();

            startBroadcastMeetingInfo(true);
        }

        // Copied into a new list before iterating.
        List<SpeakerInfo> tempList = new ArrayList<>();
        tempList.addAll(mConferenceSDK.getSpeakers());
        if (tempList.size() > 0) {
            // 查找自己在发言者列表中的位置
            int offset = 0;
            while (offset < tempList.size()) {
                if (tempList.get(offset).getAccountId().equals(mMeetingInfo.accountId)) {
                    break;
                }
                offset++;
            }

            SpeakerInfo speakerInfo;
            for (int i = 0; i < tempList.size(); i++) {
                speakerInfo = tempList.get(i);

                CustomLog.d("MeetingRoomActivity", "发言者列表：" + speakerInfo);
                // Each speaker gets a view. Media type 3 adds a main share view and media type 5 a
                // secondary share view.
                mModeManager.addSpeakerView(speakerInfo.getAccountId(), speakerInfo.getAccountName(), false);

                // 媒体类型3：主数据共享
                if (speakerInfo.getStreamInfoByMediaType(3) != null) {
                    CustomLog.i("MeetingRoomActivity", "当前该发言者者开启了主数据共享");
                    mModeManager.addShareDocView(speakerInfo.getAccountId(), speakerInfo.getAccountName(), true);
                }

                // 媒体类型5：副数据共享
                if (speakerInfo.getStreamInfoByMediaType(5) != null) {
                    CustomLog.i("MeetingRoomActivity", "前该发言者者开启了副数据共享");
                    mModeManager.addSecondShareDocView(speakerInfo.getAccountId(), speakerInfo.getAccountName(), true);
                }
            }

            // Refreshed once after all views have been added, not once per speaker.
            mModeManager.refreshMeetingModeView(true);
        }

        if (mMeetingInfo.mIsDealWith981) {
            CustomLog.i("MeetingRoomActivity", "-981重连加入成功后，处理之前是否开启过桌面共享");
        }
        // The label shows 100 % before clearProgress hides it and stops the timer.
        joinMeetingProgress = 100;
        sendUpdateMsg();


        // A wired headset detected during setup gets the headset route once the menu exists.
        if (isWireHeadsetOn) {

            switchToHeadsetMode();

        }


        // The no-speaker image shows when the SDK reports an empty speaker list.
        if (mConferenceSDK.getSpeakers() != null && mConferenceSDK.getSpeakers().size() > 0) {
            hideNoSpeakerTip();
        } else {
            showNoSpeakerTip();
        }

        clearProgress();

        mMeetingInfo.isJoinMeeting = true;

        // HANDLE_USB_ATTACH is posted only when an attach is pending and has not yet been handled.
        if (mAttachFlag && !handleAttach) {
            Message message = Message.obtain();
            message.what = HANDLE_USB_ATTACH;
            mHandler.sendMessage(message);
        }

        // The flag is cleared before posting, so each pending cooperation request posts
        // HANDLE_COOPERATION only once.
        if (needHandleCooperation) {
            needHandleCooperation = false;
            Message message = Message.obtain();
            message.what = HANDLE_COOPERATION;
            mHandler.sendMessage(message);
        }

    }


    /**
     * 将meetingId写入SP，作为持久化操作
     *
     * @param meetingId
     */
    private void setMeetingSharedPreferences(String meetingId) {
        // File name and key are both "meetingId". apply writes in the background, and an empty
        // string means no active meeting.
        CustomLog.d("MeetingRoomActivity", "写入meetingid: " + meetingId);
        SharedPreferences shareData = getSharedPreferences("meetingId", MODE_PRIVATE);
        SharedPreferences.Editor editor = shareData.edit();
        editor.putString("meetingId", meetingId);
        editor.apply();


    }

    //功能操作
    private void exitMeetingByOrderOff(final int warnCode) {
        // Same as exitMeeting, but the running state is set to false before the broadcast.
        CustomLog.i("MeetingRoomActivity", "exitMeetingByOrderOff, code =" + warnCode);

        if (FloatWindowManager.Companion.isShowWindow()) {
            FloatWindowManager.Companion.getInstance(this).closeFloatWindow(true);
        }

        MeetingOuterManager.getInstance().setMeetingRoomRunningState(false);

        sendExitMeetingBroadcast(warnCode);

        //销毁相关控件
        release();
    }

    /**
     * 显示悬浮窗授权对话框
     */
    private void showRequestPermissionDialog() {
        // Posted to the main thread so the broadcast receiver and other callers can use it. Any
        // dialog already showing is replaced.
        CustomLog.i("MeetingRoomActivity", "showResumeMeetingDialog()");

        MainHandler.getInstance().post(new Runnable() {
            @Override
            public void run() {
                if (floatPermissionDialog != null && floatPermissionDialog.isShowing()) {
                    floatPermissionDialog.dismiss();
                }
                floatPermissionDialog = null;
                floatPermissionDialog = new Dialog(MeetingRoomActivity.this, R.style.CommonDialogTheme);
                View contentView = LayoutInflater.from(MeetingRoomActivity.this).inflate(R.layout.meeting_room_common_dialog_view, null);

                TextView tvDialogContent = (TextView) contentView.findViewById(R.id.tv_content);
                LinearLayout llDialogTwoButton = (LinearLayout) contentView.findViewById(R.id.ll_two_button);
                LinearLayout llDialogOneButton = (LinearLayout) contentView.findViewById(R.id.ll_one_button);
                Button btnCancel = (Button) contentView.findViewById(R.id.btn_left);
                Button btnRequest = (Button) contentView.findViewById(R.id.btn_right);

                llDialogOneButton.setVisibility(View.GONE);
                llDialogTwoButton.setVisibility(View.VISIBLE);
                // The message depends on whether the request came from the float-window button or
                // from the reply-reminder feature.
                tvDialogContent.setText(isOpenFloatWindow ?
                                "授权提醒\n使用接悬浮窗功能，需要您授权悬浮窗权限。"
                                : "授权提醒\n使用接听提醒功能，需要您授权悬浮窗权限。"
                );

                btnCancel.setText("取消");
                btnRequest.setText("去授权");

                btnCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        floatPermissionDialog.dismiss();
                        floatPermissionDialog = null;
                        CustomLog.d("MeetingRoomActivity", "点击了取消按钮");
                        sendCancelFloatPermissionBroadcast();

                    }
                });
                btnRequest.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        floatPermissionDialog.dismiss();
                        floatPermissionDialog = null;
                        CustomLog.d("MeetingRoomActivity", "点击了去授权按钮");
                        applyForFloatPermission();
                    }
                });

                new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                floatPermissionDialog.setContentView(contentView);
                // Back can cancel it; touching outside cannot.
                floatPermissionDialog.setCancelable(true);
                floatPermissionDialog.setCanceledOnTouchOutside(false);

                Window dialogWindow = floatPermissionDialog.getWindow();
                if (dialogWindow != null) {
                    View root = dialogWindow.getDecorView();
                    root.setPadding(0, 0, 0, 0);
                    dialogWindow.setGravity(Gravity.CENTER);

                    WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                    lp.width = (int) getResources().getDimension(R.dimen.x518);
                    lp.height = (int) getResources().getDimension(R.dimen.y269);
                    dialogWindow.setAttributes(lp);
                    // The dialog is shown only when it has a window.
                    floatPermissionDialog.show();
                }
            }
        });
    }

    /**
     * For a float-window request, a grant opens the window and clears isOpenFloatWindow, while a
     * denial leaves the flag set. For the reminder case, a denial broadcasts the cancel action and
     * any dialog is dropped.
     */
    private void applyForFloatPermission() {
        CustomLog.i("MeetingRoomActivity", "applyForFloatPermission()");

        PermissionUtils.requestPermission(this, new OnPermissionResult() {
            @Override
            public void permissionResult(boolean isOpen) {
                CustomLog.d("MeetingRoomActivity", "permissionResult(), isOpen =" + isOpen);
                if (isOpenFloatWindow) {
                    if (isOpen) {
                        openSmallWindow();
                        isOpenFloatWindow = false;
                    }
                } else {
                    if (!isOpen) {
                        sendCancelFloatPermissionBroadcast();
                    }
                    if (floatPermissionDialog != null) {
                        floatPermissionDialog.dismiss();
                        floatPermissionDialog = null;
                    }
                }
            }
        });
    }

    /**
     * Registered during init and unregistered in release.
     */
    private void registerFloatPermissionReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("cn.obvolor.jmeetingsdk.showfloatpermision");
        ReceiverUtil.registerReceiver(this, floatReceiver, filter);
    }

    private void unregisterFloatPermissionReceiver() {
        try {
            ReceiverUtil.unregisterReceiver(this, floatReceiver);
        } catch (Exception e) {
            CustomLog.d("MeetingRoomActivity", "unregisterFloatPermissionReceiver:" + e.toString());
        }
    }

    /**
     * 获取当前的网络状态
     *
     * @return NetType 的序号
     */
    private int getCurNetType() {
        // Ethernet and Wi-Fi both count as WIFI, 2G/3G/4G as CMNET, and anything else as NO_NET;
        // CMWAP is never returned. Wi-Fi therefore returns ordinal 1.
        NetType mNetType = NetType.NO_NET;

        int netType = NetConnectHelper.getNetWorkType(this);
        CustomLog.d("MeetingRoomActivity", "getCurNetType 获取当前的网络状态:" + netType);

        if (netType == NetConnectHelper.NETWORK_ETHERNET) {
            //wifi
            mNetType = NetType.WIFI;
        } else if (netType == NetConnectHelper.NETWORK_WIFI) {
            //wifi
            mNetType = NetType.WIFI;
        } else if (netType == NetConnectHelper.NETWORK_2G) {
            mNetType = NetType.CMNET;
        } else if (netType == NetConnectHelper.NETWORK_3G) {
            //cmnet
            mNetType = NetType.CMNET;
        } else if (netType == NetConnectHelper.NETWORK_4G) {
            //cmnet
            mNetType = NetType.CMNET;
        }

        CustomLog.d("MeetingRoomActivity", "getCurNetType 当前的网络状态:" + mNetType.ordinal());

        return mNetType.ordinal();
    }

    /**
     * callState follows the TelephonyManager call states: 0 is idle, 1 is ringing, 2 is off-hook.
     * Idle only logs here; the audio route is not switched back by this method.
     */
    private void dealCall(int callState) {
        if (callState == TelephonyManager.CALL_STATE_RINGING) {
            CustomLog.d("MeetingRoomActivity", "收到来电并响铃，不作处理，只记录当前通话音量");
            // Ringing only records the current voice-call volume; the meeting keeps running.
            int streamMaxVolume = this.mAudioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL);
            this.curVolume = this.mAudioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL);
            CustomLog.i("MeetingRoomActivity", "maxVolume =" + streamMaxVolume + ", curVolume =" + this.curVolume);
            // While the phone rings, the volume keys stop being tied to the voice-call stream.
            setVolumeControlStream(AudioManager.USE_DEFAULT_STREAM_TYPE);
        } else if (callState == TelephonyManager.CALL_STATE_OFFHOOK) {
            CustomLog.d("MeetingRoomActivity", "收到来电并接听，退出会议室");
            // Taking the call (off-hook) leaves the meeting with QUIT_PHONE_CALL.
            exitMeeting(MeetingOuterManager.QUIT_PHONE_CALL);
        } else if (callState == TelephonyManager.CALL_STATE_IDLE) {
            CustomLog.d("MeetingRoomActivity", "收到来电但挂断了，不作处理，恢复原有的音频通道");
        }
    }

    /**
     * Called 1 s after onResume. Priority: Bluetooth (switched after a further second), then a
     * wired headset, then the loudspeaker. The saved call volume is restored only when it is
     * non-zero, and any exception is logged.
     */
    private void recoverAudioChannel() {
        CustomLog.i("MeetingRoomActivity", "recoverAudioChannel()");
        try {
            if (this.isBluetoothConnect) {
                CustomLog.i("MeetingRoomActivity", "挂断电话或者恢复进入到会议室页面，当前存在蓝牙连接，恢复使用蓝牙通道");
                this.mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        MeetingRoomActivity.this.switchToBluetoothMode();
                    }
                }, 1000L);
            } else if (this.mAudioManager.isWiredHeadsetOn()) {
                CustomLog.i("MeetingRoomActivity", "挂断电话或者恢复进入到会议室页面，当前存在耳机连接，恢复使用耳机通道");
                this.isWireHeadsetOn = true;
                switchToHeadsetMode();
            } else {
                CustomLog.i("MeetingRoomActivity", "挂断电话或者恢复进入到会议室页面，恢复使用外放通道");
                switchToLoudSpeakerMode();
            }
            // The volume keys control the meeting audio again.
            setVolumeControlStream(AudioManager.STREAM_VOICE_CALL);
            AudioManager audioManager = this.mAudioManager;
            if (audioManager != null) {
                int volume = this.curVolume;
                if (volume != 0) {
                    audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, volume, 0);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            CustomLog.e("MeetingRoomActivity", "recoverAudioChannel, Exception, e =" + e.toString());
        }
    }

    /**
     * Outgoing calls come in as a broadcast; incoming calls through the call-state listener.
     */
    private void registerPhoneStateBroadCastReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.NEW_OUTGOING_CALL");
        registerReceiver(this.mPhoneStateBroadCastReceiver, intentFilter);
        registerCallStateListener();
    }

    /**
     * On API 31+ the callback is registered only with READ_PHONE_STATE. Without it nothing is
     * registered and the flag stays false, so answering a call does not end the meeting. Below API
     * 31 the listener is attached without that check.
     */
    private void registerCallStateListener() {
        if (this.callStateListenerRegistered) {
            return;
        }
        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (ContextCompat.checkSelfPermission(this, "android.permission.READ_PHONE_STATE") == PackageManager.PERMISSION_GRANTED) {
                telephonyManager.registerTelephonyCallback(getMainExecutor(), this.callStateListener);
                this.callStateListenerRegistered = true;
                return;
            }
            return;
        }
        telephonyManager.listen(this.phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        this.callStateListenerRegistered = true;
    }

    /**
     * Clearing the flag lets registerCallStateListener register again later.
     */
    private void unRegisterPhoneStateBroadCastReceiver() {
        try {
            unregisterReceiver(this.mPhoneStateBroadCastReceiver);
        } catch (Exception e) {
            CustomLog.e("MeetingRoomActivity", "unRegisterPhoneStateBroadCastReceiver,Exception:" + e.toString());
        }
        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            telephonyManager.unregisterTelephonyCallback(this.callStateListener);
        } else {
            // LISTEN_NONE stops all callbacks to this listener.
            telephonyManager.listen(this.phoneStateListener, PhoneStateListener.LISTEN_NONE);
        }
        this.callStateListenerRegistered = false;
    }

    /**
     * The headset plug broadcast drives mHeadSetReceiver, which routes audio by headset and
     * Bluetooth state.
     */
    private void registerHeadSetReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.HEADSET_PLUG");
        registerReceiver(this.mHeadSetReceiver, intentFilter);
    }

    private void unRegisterHeadSetReceiver() {
        try {
            unregisterReceiver(this.mHeadSetReceiver);
        } catch (Exception e) {
            CustomLog.e("MeetingRoomActivity", "unRegisterHeadSetReceiver,Exception:" + e.toString());
        }
    }

    /**
     * Sets up mOrderOffReceiver for the token-disable action.
     */
    private void registerOrderOffReceiver() {
        CustomLog.i("MeetingRoomActivity", "MeetingRoomActivity::registerOrderOffReceiver() 注册被迫下线的广播");
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("cn.obvolor.redmeeting.token.disable");
        ReceiverUtil.registerReceiver(this, this.mOrderOffReceiver, intentFilter);
    }

    private void unRegisterOrderOffReceiver() {
        CustomLog.i("MeetingRoomActivity", "MeetingRoomActivity::unRegisterOrderOffReceiver() 取消注册退出登录广播");
        try {
            ReceiverUtil.unregisterReceiver(this, this.mOrderOffReceiver);
        } catch (Exception e) {
            CustomLog.e("MeetingRoomActivity", "unRegisterOrderOffReceiver,Exception:" + e.toString());
        }
    }

    private void registerRequestQuitReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("cn.obvolor.jmeetingsdk.meetingroom.requestquitmeeting");
        ReceiverUtil.registerReceiver(this, this.mRequestQuitReceiver, intentFilter);
    }

    /**
     * The invite receiver is also unregistered here, inside the same try block as the quit
     * receiver.
     */
    private void unRegisterRequestQuitReceiver() {
        try {
            ReceiverUtil.unregisterReceiver(this, this.mRequestQuitReceiver);
            ReceiverUtil.unregisterReceiver(this, this.inviteMeetingBroadcastReceiver);
        } catch (Exception e) {
            CustomLog.e("MeetingRoomActivity", e.getMessage());
        }
    }

    /**
     * BATTERY_CHANGED is a sticky broadcast, so the latest level arrives right after registration
     * and the low-battery check can run at init.
     */
    private void registerBatteryChangeReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.BATTERY_OKAY");
        intentFilter.addAction("android.intent.action.BATTERY_LOW");
        intentFilter.addAction("android.intent.action.BATTERY_CHANGED");
        registerReceiver(this.mBatteryChangeReceiver, intentFilter);
    }

    private void unRegisterBatteryChangeReceiver() {
        try {
            unregisterReceiver(this.mBatteryChangeReceiver);
        } catch (Exception e) {
            CustomLog.e("MeetingRoomActivity", e.getMessage());
        }
    }

    // FLAG_KEEP_SCREEN_ON | FLAG_SHOW_WHEN_LOCKED
    private void keepScreenOn() {
        // The same flag mask is cleared again by cancelKeepScreenOn in release.
        getWindow().addFlags(524416);
    }

    private void cancelKeepScreenOn() {
        getWindow().clearFlags(524416);
    }

    /**
     * release clears this flag through cancelFullScreen.
     */
    private void setFullScreen() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    private void cancelFullScreen() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * Unlike the switch methods, this does not tell the menu about the new mode.
     */
    private void useNormalMode() {
        CustomLog.i("MeetingRoomActivity", "useNormalMode   正常模式");
        AudioManager audioManager = this.mAudioManager;
        if (audioManager != null) {
            // Normal mode with the speaker on; unlike the switch methods, SCO is not stopped and
            // the menu is not updated.
            audioManager.setMode(AudioManager.MODE_NORMAL);
            this.mAudioManager.setSpeakerphoneOn(true);
            this.mCurAudioChannelMode = AudioChannelMode.MODE_LOUDSPEAKER;
        }
    }

    /**
     * Uses MODE_IN_CALL, while the other routes use MODE_IN_COMMUNICATION.
     */
    private void switchToEarphoneMode() {
        CustomLog.i("MeetingRoomActivity", "switchToEarphoneMode   听筒模式");
        AudioManager audioManager = this.mAudioManager;
        if (audioManager != null) {
            // Turning the speakerphone off sends output to the earpiece.
            audioManager.setMode(AudioManager.MODE_IN_CALL);
            this.mAudioManager.setSpeakerphoneOn(false);
            this.mCurAudioChannelMode = AudioChannelMode.MODE_EARPHONE;
            MeetingMenuManager meetingMenuManager = this.mMenuManager;
            if (meetingMenuManager != null) {
                meetingMenuManager.updateAudioMode(AudioChannelMode.MODE_EARPHONE);
            }
        }
    }

    /**
     * mIsbluetooth is cleared even when there is no AudioManager.
     */
    private void switchToLoudSpeakerMode() {
        CustomLog.d("MeetingRoomActivity", "switchToLoudSpeakerMode   手机扬声器模式");
        this.mIsbluetooth = false;
        AudioManager audioManager = this.mAudioManager;
        if (audioManager != null) {
            // SCO is stopped and the microphone unmuted before the speaker is turned on.
            audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
            this.mAudioManager.stopBluetoothSco();
            this.mAudioManager.setBluetoothScoOn(false);
            this.mAudioManager.setMicrophoneMute(false);
            this.mAudioManager.setSpeakerphoneOn(true);
            this.mCurAudioChannelMode = AudioChannelMode.MODE_LOUDSPEAKER;
            MeetingMenuManager meetingMenuManager = this.mMenuManager;
            if (meetingMenuManager != null) {
                meetingMenuManager.updateAudioMode(AudioChannelMode.MODE_LOUDSPEAKER);
            }
        }
    }

    /**
     * Without a wired headset reported, a toast appears and route and mode stay as they were.
     */
    private void switchToHeadsetMode() {
        CustomLog.d("MeetingRoomActivity", "switchToHeadsetMode  有线耳机模式");
        if (!this.mAudioManager.isWiredHeadsetOn()) {
            CustomLog.e("MeetingRoomActivity", "当前没有接入有线耳机");
            CustomToast.show(this, "当前没有接入耳机", Toast.LENGTH_LONG);
            return;
        }
        AudioManager audioManager = this.mAudioManager;
        if (audioManager != null) {
            audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
            this.mAudioManager.stopBluetoothSco();
            this.mAudioManager.setBluetoothScoOn(false);
            this.mAudioManager.setSpeakerphoneOn(false);
            this.mCurAudioChannelMode = AudioChannelMode.MODE_HEADSET;
            MeetingMenuManager meetingMenuManager = this.mMenuManager;
            if (meetingMenuManager != null) {
                meetingMenuManager.updateAudioMode(AudioChannelMode.MODE_HEADSET);
            }
        }
    }

    /**
     * Without an active A2DP link the method returns and the previous route and mode remain.
     * Otherwise it starts SCO and marks Bluetooth as in use.
     */
    private void switchToBluetoothMode() {
        CustomLog.d("MeetingRoomActivity", "switchToBluetoothMode   蓝牙模式");
        AudioManager audioManager = this.mAudioManager;
        if (audioManager != null) {
            boolean isBluetoothA2dpOn = audioManager.isBluetoothA2dpOn();
            CustomLog.i("MeetingRoomActivity", "isA2dpOn = " + isBluetoothA2dpOn);
            if (!isBluetoothA2dpOn) {
                return;
            }
            this.mIsbluetooth = true;
            this.mAudioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
            this.mAudioManager.startBluetoothSco();
            this.mAudioManager.setBluetoothScoOn(true);
            this.mAudioManager.setSpeakerphoneOn(false);
            this.mCurAudioChannelMode = AudioChannelMode.MODE_BLUETOOTH;
            MeetingMenuManager meetingMenuManager = this.mMenuManager;
            if (meetingMenuManager != null) {
                meetingMenuManager.updateAudioMode(AudioChannelMode.MODE_BLUETOOTH);
            }
        }
    }

    // 当前是否处于绘制状态
    private boolean mDrawFlag;
    // 当前大画面显示的账号
    private String mCurrentShowBigAccount;
    // 蓝牙广播
    private BroadcastReceiver bluetoothReceiver;

    /**
     * 音频通道成员
     */
    public enum AudioChannelMode {
        // 有线耳机模式
        MODE_HEADSET,
        // 听筒模式
        MODE_EARPHONE,
        // 外放模式
        MODE_LOUDSPEAKER,
        // 蓝牙耳机模式
        MODE_BLUETOOTH,
        // 模式关闭
        MODE_OFF,
    }

    /**
     * 推迟退出会议
     */
    private void delayToQuitMeeting() {
        CustomLog.i("MeetingRoomActivity", "delayToQuitMeeting()");
        // Removing the pending runnable first restarts the 2-second wait instead of queuing a
        // second exit.
        mHandler.removeCallbacks(quitMeetingRunnable);
        mHandler.postDelayed(quitMeetingRunnable, 2 * 1000);
    }

    /**
     * Builds and registers the Bluetooth receiver. Called only from the one-time setup in
     * handleJoinMeetingSuc, and unregistered in release.
     */
    private void bluetooth() {
        CustomLog.i("MeetingRoomActivity", "bluetooth()");
        bluetoothReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                CustomLog.d("MeetingRoomActivity", "蓝牙action: " + action);
                if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
                    int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1);
                    // With the adapter off, audio falls back to a wired headset when one is
                    // reported, otherwise to the loudspeaker.
                    if (state == BluetoothAdapter.STATE_OFF) {
                        mIsbluetooth = false;
                        if (mAudioManager.isWiredHeadsetOn()) {
                            CustomLog.d("MeetingRoomActivity", "蓝牙BluetoothAdapter.STATE_OFF  关闭蓝牙的开关   使用有线耳机输出");
                            isWireHeadsetOn = true;
                            switchToHeadsetMode();
                        } else {
                            CustomLog.d("MeetingRoomActivity", "蓝牙BluetoothAdapter.STATE_OFF  关闭蓝牙的开关  使用外放输出");
                            switchToLoudSpeakerMode();
                        }
                    } else if (state == BluetoothAdapter.STATE_ON) {
                        CustomLog.d("MeetingRoomActivity", "蓝牙BluetoothAdapter.STATE_ON  打开蓝牙的开关");
                    }
                } else if (BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED.equals(action)) {
                    // STATE_CONNECTED switches to Bluetooth after 1 s. Every other connection
                    // state, including connecting, is handled as a disconnect.
                    int state = intent.getIntExtra(BluetoothAdapter.EXTRA_CONNECTION_STATE, -1);
                    if (state == BluetoothAdapter.STATE_CONNECTED) {
                        CustomLog.d("MeetingRoomActivity", "蓝牙BluetoothAdapter.STATE_CONNECTED   蓝牙连接上");
                        isBluetoothConnect = true;
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                switchToBluetoothMode();
                            }
                        }, 1000);
                    } else {
                        CustomLog.d("MeetingRoomActivity", "蓝牙BluetoothAdapter.STATE_DISCONNECTED   蓝牙断开连接");
                        mIsbluetooth = false;
                        isBluetoothConnect = false;
                        if (mAudioManager.isWiredHeadsetOn()) {
                            CustomLog.d("MeetingRoomActivity", "蓝牙BluetoothAdapter.STATE_DISCONNECTED   蓝牙断开连接，当前是有线耳机连接，使用有线耳机输出");
                            isWireHeadsetOn = true;
                            switchToHeadsetMode();
                        } else {
                            CustomLog.d("MeetingRoomActivity", "蓝牙BluetoothAdapter.STATE_DISCONNECTED   蓝牙断开连接，当前也没有有线耳机连接，使用外放通道输出");
                            switchToLoudSpeakerMode();
                        }
                    }
                } else if (AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED.equals(action)) {
                    int state = intent.getIntExtra(AudioManager.EXTRA_SCO_AUDIO_STATE, -1);
                    CustomLog.i("MeetingRoomActivity", "蓝牙 AudioManager.EXTRA_SCO_AUDIO_STATE  state =" + state);
                    // A disconnect without an earlier SCO connect is ignored. Otherwise a 5-second
                    // watchdog reopens Bluetooth if SCO has not come back while Bluetooth is still
                    // the chosen route.
                    if (state == AudioManager.SCO_AUDIO_STATE_DISCONNECTED) {
                        CustomLog.i("MeetingRoomActivity", "蓝牙 AudioManager.SCO_AUDIO_STATE_DISCONNECTED  SCO音频传输链路断开");
                        if (!scoConnected) {
                            CustomLog.w("MeetingRoomActivity", "当前蓝牙SCO音频传输链路并没有打开，不作处理");
                            return;
                        }
                        scoConnected = false;
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (!scoConnected && isBluetoothConnect && mCurAudioChannelMode == AudioChannelMode.MODE_BLUETOOTH) {
                                    CustomLog.i("MeetingRoomActivity", "SCO音频传输链路断开并且5s后没有连接, 但是当前还是选择的蓝牙通道，强行再次打开蓝牙音频通道");
                                    switchToBluetoothMode();
                                }
                            }
                        }, 5 * 1000);
                    } else if (state == AudioManager.SCO_AUDIO_STATE_CONNECTING) {
                        CustomLog.i("MeetingRoomActivity", "蓝牙 AudioManager.SCO_AUDIO_STATE_CONNECTING  SCO音频传输链路正在连接中...");
                    } else if (state == AudioManager.SCO_AUDIO_STATE_CONNECTED) {
                        CustomLog.i("MeetingRoomActivity", "蓝牙 AudioManager.SCO_AUDIO_STATE_CONNECTED  SCO音频传输链路已经连接上");
                        // Stored in seconds since the epoch.
                        scoConnectTime = System.currentTimeMillis() / 1000;
                        scoConnected = true;
                    }
                } else if (BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED.equals(action)) {
                    CustomLog.i("MeetingRoomActivity", "蓝牙 BLUETOOTH_HEADSET_STATE_CHANGE  蓝牙耳机佩戴状态发生变化，需要根据当前蓝牙耳机是否是连接状态判断是否是否需要切换音频通道为蓝牙通道");
                    // One second after a headset profile change, the Bluetooth route is applied
                    // again if it is still chosen and a device is connected.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (isBluetoothConnect && mCurAudioChannelMode == AudioChannelMode.MODE_BLUETOOTH) {
                                CustomLog.w("MeetingRoomActivity", "蓝牙佩戴状态发生变化1秒后，蓝牙还是连接状态，并且当前还是选择的蓝牙通道，保持使用蓝牙通道");
                                switchToBluetoothMode();
                            }
                        }
                    }, 1000);
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED);
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        filter.addAction(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED);
        filter.addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED);
        registerReceiver(bluetoothReceiver, filter);
    }

    /**
     * Calls the adapter's and devices' getConnectionState and isConnected through reflection. Any
     * exception is printed and leaves isBluetoothConnect unchanged. Each connected bonded device
     * posts its own delayed switch, so two devices post two switches.
     */
    private void isBluetoothConnectState() {
        CustomLog.d("MeetingRoomActivity", "isBluetoothConnectState()");
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        try {
            // 得到连接状态的方法
            Method connectionState = BluetoothAdapter.class.getDeclaredMethod("getConnectionState", null);
            // 打开权限
            connectionState.setAccessible(true);
            // 调用getConnectionState方法
            int state = (int) connectionState.invoke(adapter, null);
            CustomLog.d("MeetingRoomActivity", "MeetingRoomActivity state" + state);
            // 这个状态就是BluetoothAdapter.STATE_CONNECTED
            if (state == BluetoothAdapter.STATE_CONNECTED) {
                CustomLog.i("MeetingRoomActivity", "BluetoothAdapter.STATE_CONNECTED");
                Set<BluetoothDevice> devices = adapter.getBondedDevices();
                CustomLog.i("MeetingRoomActivity", "devices:" + devices.size());
                // 遍历已配对设备集合
                Iterator<BluetoothDevice> iterator = devices.iterator();
                while (iterator.hasNext()) {
                    BluetoothDevice bluetoothDevice = iterator.next();
                    // 到连接状态的方法
                    Method isConnected = BluetoothDevice.class.getDeclaredMethod("isConnected", null);
                    // 打开权限
                    connectionState.setAccessible(true);
                    // 调用isConnected方法，通过蓝牙设备是否连接了，来判断耳机和手机是否有连接
                    boolean isConnect = (boolean) isConnected.invoke(bluetoothDevice, null);
                    if (isConnect) {
                        CustomLog.i("MeetingRoomActivity", "connected:" + bluetoothDevice.getName());
                        isBluetoothConnect = true;
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                switchToBluetoothMode();
                            }
                        }, 1000);
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the reminder manager on the layout's reminder view; releaseMsgWindow frees it in
     * release.
     */
    private void createMsgWindow() {
        mMessageReminderManage = new MessageReminderManage();
        MessageReminderView messageReminderView = findViewById(R.id.meeting_room_message_reminder_view);
        mMessageReminderManage.init(this, messageReminderView);
    }

    private void releaseMsgWindow() {
        if (mMessageReminderManage != null) {
            mMessageReminderManage.release();
        }
    }

    /**
     * Any loading view already shown is removed first; cancelling the new one opens the exit
     * dialog.
     */
    private void showLoading(String text) {
        removeLoadingView();
        showLoadingView(text, mCancelLoadingListener, false);
    }

    /**
     * The net loading dialog is cleared only while it is showing; a hidden one keeps its
     * reference.
     */
    private void dismissLoading() {
        removeLoadingView();
        if (netLoadingDialog != null) {
            if (netLoadingDialog.isShowing()) {
                netLoadingDialog.dismiss();
                netLoadingDialog = null;
            }
        }
    }

    /**
     * Orientation changes reach the managers only when orientation switching is enabled.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        int orientation = newConfig.orientation;    //获取屏幕方向
        CustomLog.d("MeetingRoomActivity","onConfigurationChanged, orientation =" + orientation);
        if (MeetingOuterManager.enableOrientationSwitch) {
            updateScreenOrientation(orientation == Configuration.ORIENTATION_LANDSCAPE);
        }
        super.onConfigurationChanged(newConfig);

    }

    /**
     * Requires camera permission and an SDK instance. When no current camera name is set, type 1
     * is chosen.
     */
    private void initCamera() {
        if (tool.selfPermissionGranted(this, "android.permission.CAMERA")) {
            if (mConferenceSDK != null) {
                mConferenceSDK.initVideoCamera();
                // 没有当前摄像头时使用前置摄像头
                if (TextUtils.isEmpty(mConferenceSDK.getCurrentCameraName())) {
                    mConferenceSDK.setCurrentCameraType(1);
                }
            }
        }
    }

    /**
     * Requires microphone permission and an SDK instance.
     */
    private void initMic() {
        if (tool.selfPermissionGranted(this, "android.permission.RECORD_AUDIO")) {
            if (mConferenceSDK != null) {
                mConferenceSDK.initMic();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        CustomLog.d("MeetingRoomActivity", "onResume()");

        // Runs on every resume; while the SDK is still null both calls do nothing.
        initCamera();
        initMic();
        activityInBackground = false;

        if (mConferenceSDK!= null) mConferenceSDK.notifyAppInBackground(false);
        if (mModeManager!= null) mModeManager.notifyAppInBackground(false);
        //切回到应用之后音频会改变，需要重新设置音频通道
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                recoverAudioChannel();
            }
        }, 1000);

        stopPitService();
        sendMeetingActivityStateChangeBroadcast(false);

        // Returning through the float window brings back landscape, full screen and the
        // match-parent window when orientation switching is off, and then restores the mode used
        // before the window opened.
        if (FloatWindowManager.Companion.getClickWindow() && mModeManager!= null){
            CustomLog.d("MeetingRoomActivity","点击悬浮窗回到会议室，恢复之前的画面");
            if (!MeetingOuterManager.enableOrientationSwitch) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                updateScreenOrientation(true);
                setFullScreen();
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.width = WindowManager.LayoutParams.MATCH_PARENT;
                params.height = WindowManager.LayoutParams.MATCH_PARENT;
                getWindow().setAttributes(params);
            }
            FloatWindowManager.Companion.setClickWindow(false);
            mModeManager.resetLastModeBeforeOpenFloatWindow();
        }
    }

    /**
     * Saves the voice-call volume for recoverAudioChannel and gives the volume keys back to the
     * default stream while paused.
     */
    @Override
    protected void onPause() {
        super.onPause();
        CustomLog.d("MeetingRoomActivity", "onPause()");

        try {
            if (null != mAudioManager) {
                int max = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL);
                curVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL);
                CustomLog.i("MeetingRoomActivity","maxVolume =" + max +", curVolume =" + curVolume);
                int streamType = AudioManager.USE_DEFAULT_STREAM_TYPE;
                setVolumeControlStream(streamType);
            }
        } catch (Exception e) {
            e.printStackTrace();
            CustomLog.i("MeetingRoomActivity", "获取系统的当前通话音量异常：" + e.toString());
        }
    }

    /**
     * 尝试打开悬浮窗
     */
    public void showFlotWindow() {
        CustomLog.i("MeetingRoomActivity", "showFlotWindow()");
        // Opens the window when overlay permission is already granted; otherwise it remembers the
        // request and asks first.
        if (PermissionUtils.checkPermission(this)) {
            openSmallWindow();
        }else {
            isOpenFloatWindow = true;
            showRequestPermissionDialog();
        }
    }

    /**
     * Needs an enlarged account that has an item view. It leaves drawing mode, switches to
     * portrait when auto-float is on or switching is off, and moves the task back. The shown share
     * view is used unless it was moved; its touch listener is removed and it is sized to the
     * window minimum.
     */
    private void openSmallWindow() {
        if(mModeManager != null) {
            mModeManager.changeModeAndRecordLastMode();
        }

        if(!TextUtils.isEmpty(mCurrentShowBigAccount) && mModeManager.getItemView(mCurrentShowBigAccount) != null) {
            CustomLog.i("MeetingRoomActivity",
                    "showFlotWindow()" + "  mCurrentShowBigAccount:" +mCurrentShowBigAccount);

            if (mDrawFlag) {
                mModeManager.changeDrawState();
            }

            FloatWindowManager.Companion.setShowWindow(true);
            if(MeetingOuterManager.getInstance().isAutoOpenFloat() || !MeetingOuterManager.enableOrientationSwitch) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
            moveTaskToBack(true);

            SpeakerItemView speakerItemView;
            if(mModeManager.showShareView() == null){
                speakerItemView = mModeManager.getItemView(mCurrentShowBigAccount);
            }else{
                if(mModeManager.showShareView().isMove){
                    speakerItemView = mModeManager.getItemView(mCurrentShowBigAccount);
                }else{
                    speakerItemView = mModeManager.showShareView();
                }
            }
            speakerItemView.setOnTouchListener(null);

            FloatWindowManager floatWindowManager = FloatWindowManager.Companion.getInstance(MeetingRoomActivity.this);
            speakerItemView.setSpeakerItemViewParams(floatWindowManager.getMinShowWidth(), floatWindowManager.getMinShowHeight(), 0, 0, 0, 0);
            floatWindowManager.showFloatWindow(speakerItemView);
        }
    }

	/**
	 * Without an SDK the page simply releases. The host sees transfer, leave and end-for-all;
	 * other users see a single confirm.
	 */
	public void showExitMeetingDialog() {
		CustomLog.i("MeetingRoomActivity", "showExitMeetingDialog()");
		if (mConferenceSDK == null) {
			release();
			return;
		}

		final Dialog exitDialog = new Dialog(this,
				R.style.CommonDialogTheme);
		// 填充 对话框的布局
		View view = LayoutInflater.from(this).inflate(
				R.layout.meeting_room_exit_view, null);
		// 初始化控件
		TextView tv_exit_tip = (TextView) view.findViewById(R.id.tv_exit_tip);
		TextView tv_transfer_master_mr = (TextView) view
				.findViewById(R.id.tv_transfer_master_mr);
		TextView tv_leave_meeting = (TextView) view
				.findViewById(R.id.tv_leave_meeting);
		TextView tv_close_meeting = (TextView) view
				.findViewById(R.id.tv_close_meeting);
		TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);

		tv_transfer_master_mr.setText(OemUtils.getTextName(
				getApplicationContext(),R.string.in_meeting_attendes_menu_handover_host,"in_meeting_attendes_menu_handover_host"));
		tv_leave_meeting.setText(OemUtils.getTextName(
				getApplicationContext(),R.string.in_meeting_leave_action,"in_meeting_leave_action"));
		tv_close_meeting.setText(OemUtils.getTextName(
				getApplicationContext(),R.string.in_meeting_leave_end,"in_meeting_leave_end"));
		tv_cancel.setText(OemUtils.getTextName(
				getApplicationContext(),R.string.alert_btn_cancel,"alert_btn_cancel"));
		View divider = view.findViewById(R.id.divider);
		TextView tv_sure = (TextView) view.findViewById(R.id.tv_sure);
		if (mMeetingInfo.accountId
				.equals(mConferenceSDK.getMasterAccountId())) {// 当前用户是主持人
			tv_exit_tip.setText(OemUtils.getTextName(getApplicationContext(),R.string.in_meeting_leave_host_prompt,
					"in_meeting_leave_host_prompt"));
			tv_transfer_master_mr.setVisibility(View.VISIBLE);
			tv_leave_meeting.setVisibility(View.VISIBLE);
			tv_close_meeting.setVisibility(View.VISIBLE);
			divider.setVisibility(View.VISIBLE);
			tv_sure.setVisibility(View.GONE);
		} else {
			tv_exit_tip.setText(OemUtils.getTextName(getApplicationContext(),R.string.in_meeting_leave_attendes_prompt,"in_meeting_leave_attendes_prompt"));
			tv_transfer_master_mr.setVisibility(View.GONE);
			tv_leave_meeting.setVisibility(View.GONE);
			tv_close_meeting.setVisibility(View.GONE);
			divider.setVisibility(View.GONE);
			tv_sure.setVisibility(View.VISIBLE);
		}
		tv_transfer_master_mr.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Transferring the host role opens the participant view without the icons; the
				// meeting is not left.
				exitDialog.dismiss();
				if (mMenuManager != null) {
					mMenuManager.showParticipatorNotIncludedIconsView();
				}
			}
		});
		tv_leave_meeting.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Leaving starts release, which finishes the activity, before the dialog is
				// dismissed.
				exitMeeting(MeetingOuterManager.QUIT_MEETING_BACK);
				exitDialog.dismiss();
			}
		});
		tv_close_meeting.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Ending is asynchronous; the dialog closes at once and closeMeeting shows its own
				// loading view.
				closeMeeting();
				exitDialog.dismiss();
			}
		});
		tv_sure.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				exitMeeting(MeetingOuterManager.QUIT_MEETING_BACK);
				exitDialog.dismiss();
			}
		});
		tv_cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				exitDialog.dismiss();
			}
		});

		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		exitDialog.setContentView(view);
		exitDialog.setCancelable(true);
		exitDialog.setCanceledOnTouchOutside(true);

		Window dialogWindow = exitDialog.getWindow();
		if (dialogWindow != null) {
			dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
			dialogWindow.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
			WindowManager.LayoutParams lp = dialogWindow.getAttributes();

			lp.width = (int) getResources().getDimension(R.dimen.x518);
			lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
			// Anchored to the bottom and raised by the y30 dimension.
			lp.y = (int) getResources().getDimension(R.dimen.y30);

			dialogWindow.setAttributes(lp);
			exitDialog.show();
		}
	}

	/**
	 * Returns when a loading dialog is already showing, so only one is ever on screen.
	 */
	public void showNetLoadingDialog() {
		CustomLog.i("MeetingRoomActivity", "showNetLoadingDialog()");
		if (mConferenceSDK == null) {
			release();
			return;
		}

		if (netLoadingDialog != null && netLoadingDialog.isShowing()) {
			return;
		}

		netLoadingDialog = new Dialog(this, R.style.CommonDialogTheme);
		// 填充 对话框的布局
		View view = LayoutInflater.from(this).inflate(
				R.layout.jmeetingsdk_net_status_loading_dialog, null);
		// 初始化控件
		View backView = view.findViewById(R.id.back_view);
		ImageView iv_loading = (ImageView) view.findViewById(R.id.iv_loading);
		Animation loading_animation = AnimationUtils.loadAnimation(this,
				R.anim.jmeetingsdk_loading_animation);
		iv_loading.startAnimation(loading_animation);

		// Tapping the background toggles the menu for the current page type, once the menu is
		// initialised.
		backView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mMenuManager != null && mMenuManager.getInitStatus()) {
					mMenuManager.clickShow(mModeManager.getCurrentPageType());
				}
			}
		});

		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		netLoadingDialog.setContentView(view);
		netLoadingDialog.setCancelable(true);
		netLoadingDialog.setCanceledOnTouchOutside(true);

		Window dialogWindow = netLoadingDialog.getWindow();
		if (dialogWindow != null) {
			dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
			dialogWindow.setGravity(Gravity.CENTER);
			WindowManager.LayoutParams lp = dialogWindow.getAttributes();

			lp.width = WindowManager.LayoutParams.MATCH_PARENT;
			lp.height = WindowManager.LayoutParams.MATCH_PARENT;

			dialogWindow.setAttributes(lp);
			netLoadingDialog.show();
		}
	}

	/**
	 * Without an SDK the page releases instead of showing the dialog.
	 */
	public void doShowSwitchAudioModeDialog() {
		CustomLog.i("MeetingRoomActivity", "doShowSwitchAudioModeDialog()");
		if (mConferenceSDK == null) {
			release();
			return;
		}

		final Dialog switchAudioModeDialog = new Dialog(this,
				R.style.CommonDialogTheme);
		// 填充 对话框的布局
		View view = LayoutInflater.from(this).inflate(
				R.layout.meeting_room_switch_sound_channel_view, null);
		// 初始化控件
		RelativeLayout headSetRl = (RelativeLayout) view
				.findViewById(R.id.rl_headset_mode);
		ImageView headSetIv = (ImageView) view
				.findViewById(R.id.iv_headset_status);
		TextView headSetTv = (TextView) view.findViewById(R.id.tv_headset_mode);
		RelativeLayout earphoneRl = (RelativeLayout) view
				.findViewById(R.id.rl_earphone_mode);
		ImageView earphoneIv = (ImageView) view
				.findViewById(R.id.iv_earphone_status);
		TextView earphoneTv = (TextView) view.findViewById(R.id.tv_earphone_mode);
		RelativeLayout loudspeakerRl = (RelativeLayout) view
				.findViewById(R.id.rl_loudspeaker_mode);
		ImageView loudspeakerIv = (ImageView) view
				.findViewById(R.id.iv_loudspeaker_status);
		TextView loudspeakerTv = (TextView) view
				.findViewById(R.id.tv_loudspeaker_mode);
		RelativeLayout closeLoudspeakerRl = (RelativeLayout) view
				.findViewById(R.id.rl_close_loudspeaker);
		TextView closeLoudspeakerTv = (TextView) view
				.findViewById(R.id.tv_close_loudspeaker);
		TextView cancelTv = (TextView) view.findViewById(R.id.tv_cancel);

		headSetTv.setText(OemUtils.getTextName(
				this,R.string.in_meeting_headset_mode,"in_meeting_headset_mode"));
		earphoneTv.setText(OemUtils.getTextName(
				this,R.string.in_meeting_earphone_mode,"in_meeting_earphone_mode"));
		loudspeakerTv
				.setText(OemUtils.getTextName(this,R.string.in_meeting_loudspeaker_mode,
						"in_meeting_loudspeaker_mode"));
		closeLoudspeakerTv.setText(OemUtils.getTextName(this,
				R.string.in_meeting_close_loudspeaker,
				"in_meeting_close_loudspeaker"));
		cancelTv.setText(OemUtils.getTextName(this,
				R.string.alert_btn_cancel,"alert_btn_cancel"));

		// Read from the SDK each time so the highlight shows the real speaker state.
		isLoudspeakerOpen = mConferenceSDK.isLoudSpeakerOpen();
		CustomLog.i("MeetingRoomActivity", "\u5f53\u524d\u7684\u626c\u58f0\u5668\u5f00\u5173\uff1a"
				+ isLoudspeakerOpen + ", \u5f53\u524d\u6b63\u5728\u4f7f\u7528\u7684\u58f0\u97f3\u901a\u9053\u7c7b\u578b\uff1a"
				+ mCurAudioChannelMode);
		// With the speaker open, the active route is highlighted, and Bluetooth shares the headset
		// row. With it closed, only the close row is highlighted. MODE_OFF with the speaker open
		// highlights nothing.
		if (isLoudspeakerOpen) {
			if (mCurAudioChannelMode == AudioChannelMode.MODE_HEADSET || mCurAudioChannelMode == AudioChannelMode.MODE_BLUETOOTH) {
				headSetIv.setImageResource(R.drawable.iv_headset_on);
				earphoneIv
						.setImageResource(R.drawable.iv_earphone_off);
				loudspeakerIv.setImageResource(R.drawable.iv_speaker_off);
				headSetTv.setTextColor(Color.parseColor("#2380F9"));
				earphoneTv.setTextColor(Color.parseColor("#2B2B2B"));
				loudspeakerTv.setTextColor(Color.parseColor("#2B2B2B"));
				closeLoudspeakerTv.setTextColor(Color.parseColor("#2B2B2B"));
			} else if (mCurAudioChannelMode == AudioChannelMode.MODE_EARPHONE) {
				headSetIv.setImageResource(R.drawable.iv_headset_off);
				earphoneIv.setImageResource(R.drawable.iv_earphone_on);
				loudspeakerIv.setImageResource(R.drawable.iv_speaker_off);
				headSetTv.setTextColor(Color.parseColor("#2B2B2B"));
				earphoneTv.setTextColor(Color.parseColor("#2380F9"));
				loudspeakerTv.setTextColor(Color.parseColor("#2B2B2B"));
				closeLoudspeakerTv.setTextColor(Color.parseColor("#2B2B2B"));
			} else if (mCurAudioChannelMode == AudioChannelMode.MODE_LOUDSPEAKER) {
				headSetIv.setImageResource(R.drawable.iv_headset_off);
				earphoneIv
						.setImageResource(R.drawable.iv_earphone_off);
				loudspeakerIv.setImageResource(R.drawable.iv_speaker_on);
				headSetTv.setTextColor(Color.parseColor("#2B2B2B"));
				earphoneTv.setTextColor(Color.parseColor("#2B2B2B"));
				loudspeakerTv.setTextColor(Color.parseColor("#2380F9"));
				closeLoudspeakerTv.setTextColor(Color.parseColor("#2B2B2B"));
			}
		} else {
			headSetIv.setImageResource(R.drawable.iv_headset_off);
			earphoneIv.setImageResource(R.drawable.iv_earphone_off);
			loudspeakerIv.setImageResource(R.drawable.iv_speaker_off);
			headSetTv.setTextColor(Color.parseColor("#2B2B2B"));
			earphoneTv.setTextColor(Color.parseColor("#2B2B2B"));
			loudspeakerTv.setTextColor(Color.parseColor("#2B2B2B"));
			closeLoudspeakerTv.setTextColor(Color.parseColor("#2380F9"));
		}
		// The headset row appears only with a wired headset or Bluetooth; the earpiece row is
		// always hidden.
		if (isWireHeadsetOn || isBluetoothConnect) {
			headSetRl.setVisibility(View.VISIBLE);
		} else {
			headSetRl.setVisibility(View.GONE);
		}
		earphoneRl.setVisibility(View.GONE);
		headSetRl.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				switchAudioModeDialog.dismiss();
				// Bluetooth is preferred over a wired headset when both are present.
				if (isBluetoothConnect) {
					CustomLog.i("MeetingRoomActivity", "\u5f53\u524d\u6709\u8fde\u63a5\u84dd\u7259\u8bbe\u5907\uff0c\u4f7f\u7528\u84dd\u7259\u8033\u673a\u8bbe\u5907");
					switchToBluetoothMode();
				} else {
					CustomLog.i("MeetingRoomActivity", "\u5f53\u524d\u6ca1\u6709\u8fde\u63a5\u84dd\u7259\u8bbe\u5907\uff0c\u4f7f\u7528\u6709\u7ebf\u8033\u673a\u8bbe\u5907");
					switchToHeadsetMode();
				}
				// Choosing a route also reopens the speaker in the SDK if it was closed.
				if (!isLoudspeakerOpen) {
					mConferenceSDK
							.askForOpenLoudSpeaker(askForOpenLoudSpeakerListener);
				}
			}
		});
		earphoneRl.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				switchAudioModeDialog.dismiss();
				switchToEarphoneMode();
				if (!isLoudspeakerOpen) {
					mConferenceSDK
							.askForOpenLoudSpeaker(askForOpenLoudSpeakerListener);
				}
			}
		});
		loudspeakerRl.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				switchAudioModeDialog.dismiss();
				switchToLoudSpeakerMode();
				if (!isLoudspeakerOpen) {
					mConferenceSDK
							.askForOpenLoudSpeaker(askForOpenLoudSpeakerListener);
				}
			}
		});
		closeLoudspeakerRl.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				switchAudioModeDialog.dismiss();
				// Closing is requested only when the speaker is open.
				if (isLoudspeakerOpen) {
					mConferenceSDK
							.askForCloseLoudSpeaker(askForCloseLoudSpeakerListener);
				}
			}
		});
		cancelTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				switchAudioModeDialog.dismiss();
			}
		});

		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		switchAudioModeDialog.setContentView(view);
		switchAudioModeDialog.setCancelable(true);
		switchAudioModeDialog.setCanceledOnTouchOutside(true);

		Window dialogWindow = switchAudioModeDialog.getWindow();
		if (dialogWindow != null) {
			dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
			dialogWindow
					.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
			WindowManager.LayoutParams lp = dialogWindow.getAttributes();

			lp.width = (int) getResources().getDimension(R.dimen.x518);
			lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
			lp.y = (int) getResources().getDimension(R.dimen.y30);

			dialogWindow.setAttributes(lp);
			switchAudioModeDialog.show();
		}
	}

	/**
	 * Type 0 (camera) and 1 (microphone) show the explanation dialog first and then the settings
	 * dialog; every other type goes straight to the settings dialog.
	 */
	private void openAppDetails(int type, final String tip) {
		CustomLog.d("MeetingRoomActivity", "openAppDetails tip=" + tip);
		if (type == 0) {//摄像头：0
			CustomDialogManager.getInstance().showCameraTip(MeetingRoomActivity.this, new
					CustomDialogListener() {
						@Override
						public void clickOk() {
							showPermissionDialog(tip);
						}
					});
		} else if (type == 1) {//麦克风：1
			CustomDialogManager.getInstance().showMicTip(MeetingRoomActivity.this, new
					CustomDialogListener() {
						@Override
						public void clickOk() {
							showPermissionDialog(tip);
						}
					});
		} else {//其它
			showPermissionDialog(tip);
		}
	}

	/**
	 * Offers the app's settings page. Both buttons continue initialisation after 100 ms if the SDK
	 * has not been set up yet, so the meeting can start without the permission.
	 */
	private void showPermissionDialog(final String tip) {
		final CustomDialog dialog = new CustomDialog(this);
		dialog.setCancelBtnOnClickListener(new CustomDialog.CancelBtnOnClickListener() {
			@Override
			public void onClick(CustomDialog customDialog) {
				CustomLog.d("MeetingRoomActivity", "openAppDetails onClick \u53d6\u6d88\u6309\u94ae");
				dialog.dismiss();
				//点了取消
				if (mConferenceSDK == null) {
					CustomLog.d("MeetingRoomActivity", "doInitHandler sendEmptyMessageDelayed 2");
					doInitHandler.sendEmptyMessageDelayed(0, 100);
				}
			}
		});
		dialog.setOkBtnOnClickListener(new CustomDialog.OKBtnOnClickListener() {
			@Override
			public void onClick(CustomDialog customDialog) {
				// 启动当前应用设置页面
				dialog.dismiss();
				Intent intent = new Intent();
				intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
				intent.addCategory(Intent.CATEGORY_DEFAULT);
				intent.setData(Uri.parse("package:" + getPackageName()));
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
				intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);

				try {
					// A failed start of the settings page is only logged.
					startActivity(intent);
				} catch (Exception e) {
					CustomLog.d("MeetingRoomActivity", "\u8df3\u8f6c\u5230\u8bbe\u7f6e\u6743\u9650\u754c\u9762\u5f02\u5e38 Exception\uff1a" + e.getMessage());
				}
				// Unless the meeting is already set up, initialisation is scheduled 100 ms later
				// whether or not the settings page could be started. A failed startActivity is
				// only logged, so the page still moves on.
				if (mConferenceSDK == null) {
					doInitHandler.sendEmptyMessageDelayed(0, 100);
				}
			}
		});
		dialog.setTip(tip + OemUtils.getTextName(getApplicationContext(),
				R.string.permission_setting, "permission_setting"));
		dialog.setCenterBtnText(OemUtils.getTextName(getApplicationContext(),
				R.string.iknow, "iknow"));
		dialog.setOkBtnText(OemUtils.getTextName(getApplicationContext(),
				R.string.permission_handsetting, "permission_handsetting"));
		dialog.show();
	}

	/**
	 * Starts PitService when the page goes to the background; any exception is caught and logged.
	 */
	private void startPitService() {
		CustomLog.i("MeetingRoomActivity", "startPitService()");
		try {
			Intent intent = new Intent(this, PitService.class);
			this.startService(intent);
		} catch (Exception e) {
			e.printStackTrace();
			CustomLog.e("MeetingRoomActivity", "\u5f00\u542f\u524d\u53f0\u670d\u52a1PitService\u5931\u8d25\uff0ce =" + e.toString());
		}
	}

	/**
	 * Called on resume and on destroy.
	 */
	private void stopPitService() {
		CustomLog.i("MeetingRoomActivity", "stopPitService()");
		Intent intent = new Intent(this, PitService.class);
		this.stopService(intent);
	}

	/**
	 * Asks the SDK to end the meeting for everyone. Success hides the loading view and leaves;
	 * failure shows a toast and the meeting goes on.
	 */
	private void closeMeeting() {
		CustomLog.i("MeetingRoomActivity", "closeMeeting()");
		showLoading(OemUtils.getTextName(
				getApplicationContext(),R.string.toast_inner_leave_ending,"toast_inner_leave_ending"));
		mConferenceSDK.masterAskForEndMeeting(new ConferenceSDK.MasterAskForEndMeetingListener() {
			@Override
			public void onSuccess() {
				CustomLog.d("MeetingRoomActivity", "masterAskForEndMeeting, onSuccess");
				dismissLoading();
				exitMeeting(MeetingOuterManager.QUIT_MEETING_BACK);
			}

			@Override
			public void onFailed(int code, String msg) {
				CustomLog.d("MeetingRoomActivity", "masterAskForEndMeeting, onFailed, code ="
						+ code + ", msg =" + msg);
				dismissLoading();
				CustomLog.e("MeetingRoomActivity", "\u7ed3\u675f\u4f1a\u8bae\u5931\u8d25");
				CustomToast
						.show(getApplicationContext(), OemUtils.getTextName(
								getApplicationContext(),R.string.toast_inner_end_meeting_failed,"toast_inner_end_meeting_failed"),
								Toast.LENGTH_LONG);
			}
		});
	}

	/**
	 * Closes the float window, broadcasts the exit code, then releases.
	 */
	private void exitMeeting(int code) {
		CustomLog.i("MeetingRoomActivity", "exitMeeting(), code =" + code);
		if (FloatWindowManager.Companion.isShowWindow()) {
			FloatWindowManager.Companion.getInstance(this).closeFloatWindow(true);
		}

		sendExitMeetingBroadcast(code);
		release();
	}

	/**
	 * Ends the meeting through the SDK and resets screen flags. It then unregisters every
	 * receiver, restores normal audio, drops listeners and managers, clears loading and reminders,
	 * and finishes the activity.
	 */
	private void release(){
		CustomLog.i("MeetingRoomActivity", "release()");
		CustomDialogManager.getInstance().releaseDialog();
		if (mConferenceSDK != null) {
			// 离开会议
			mConferenceSDK.exitMeeting(mExitMeetingListener);
			isConferenceSDKReleaseFlag = true;
		}
		setMeetingSharedPreferences("");
		SoundUtils.release();
		cancelKeepScreenOn();
		cancelFullScreen();
		unRegisterNetWorkWatchReceiver();
		unRegisterPhoneStateBroadCastReceiver();
		unRegisterHeadSetReceiver();
		unRegisterOrderOffReceiver();
		unRegisterRequestQuitReceiver();
		unRegisterBatteryChangeReceiver();
		unregisterFloatPermissionReceiver();
		try {
			useNormalMode();
			// Normal audio mode is restored before the Bluetooth receiver goes; an error in either
			// is logged.
			unregisterReceiver(bluetoothReceiver);
		} catch (Exception e) {
			CustomLog.d("MeetingRoomActivity", "unregisterReceiver(bluetoothReceiver)  ex: "+e);
		}
		releaseMeeting();
		dismissLoading();
		MeetingOuterManager.getInstance().setMeetingRoomRunningState(false);
		//通知开会结束。
		InfoReportManager.stopMeetingAndReport();
		releaseMsgWindow();
		// Last step, after every resource has been released.
		finishActivity();
	}

	/**
	 * 释放会议资源
	 */
	private void releaseMeeting() {
		CustomLog.d("MeetingRoomActivity", "MeetingRoomActivity::releaseMeeting()");
		// Marks the meeting as left before the listeners are removed.
		mMeetingInfo.isJoinMeeting = false;
		if (mConferenceSDK != null) {
			mConferenceSDK.removeConferenceListener(mConferenceListener);
			mConferenceSDK.removeUsbDeviceListener(mOnDeviceConnectListener);
		}
		// Builds the waiting-state data with empty fields.
		startBroadcastMeetingInfo(false);
		if (mMenuManager != null) {
			mMenuManager.release();
			mMenuManager = null;
		}
		if (mModeManager != null) {
			mModeManager.release();
			mModeManager=  null;
		}
	}

	/**
	 * Shows the no-speaker image and hides the joining text.
	 */
	private void showNoSpeakerTip() {
		CustomLog.d("MeetingRoomActivity", "showNoSpeakerTip()");
		mNoSpeakerView.setVisibility(View.VISIBLE);
		mNoSpeakerView.setBackgroundResource(R.drawable.no_speaker);
		mJoinMeetingText.setVisibility(View.GONE);
	}

	/**
	 * Hides both the image and the joining text, keeping their layout space.
	 */
	private void hideNoSpeakerTip() {
		CustomLog.d("MeetingRoomActivity", "hideNoSpeakerTip()");
		mNoSpeakerView.setVisibility(View.INVISIBLE);
		mJoinMeetingText.setVisibility(View.INVISIBLE);
	}

	private void hideBackView(){
		CustomLog.d("MeetingRoomActivity", "hideBackView");
		mNoSpeakerView.setVisibility(View.GONE);
		rlJoinProgress.setVisibility(View.GONE);
	}

	private void hideProgressTip(){
		CustomLog.d("MeetingRoomActivity", "hideProgressTip");
		rlJoinProgress.setVisibility(View.GONE);
	}

	private void showProgressTip(){
		CustomLog.d("MeetingRoomActivity", "showProgressTip");
		rlJoinProgress.setVisibility(View.VISIBLE);
	}

	/**
	 * 发送开始会议广播
	 */
	private void sendStartMeetingBroadcast() {
		// Sent only to the package from MeetingOuterManager. It also registers the invite
		// receiver, which sendExitMeetingBroadcast unregisters.
		CustomLog.d("MeetingRoomActivity", "发送开始会议广播");
		Intent intent = new Intent();
		intent.setPackage(MeetingOuterManager.getInstance().getPackageName());
		intent.setAction("cn.obvolor.jmeetingsdk.meetingroom.startmeeting");
		ReceiverUtil.sendBroadcast(this, intent);

		IntentFilter intentFilter = new IntentFilter(
				"cn.obvolor.jmeetingsdk.incoming.incomingactivity.invited");

		try {
			ReceiverUtil.registerReceiver(this,inviteMeetingBroadcastReceiver, intentFilter);
		} catch (Exception e) {
			CustomLog.i("MeetingRoomActivity",e.getMessage());
		}
		CustomLog.d("MeetingRoomActivity", "发送开始会议广播结束");
	}

	/**
	 * 前后台切换广播
	 * @param isInBackground
	 */
	private void sendMeetingActivityStateChangeBroadcast(boolean isInBackground) {
		// ActivityState is true from onStop (background) and false from onResume.
		CustomLog.d("MeetingRoomActivity", "发送会议Activity前后台切换广播");
		Intent intent = new Intent();
		intent.setPackage(MeetingOuterManager.getInstance().getPackageName());
		intent.setAction("cn.obvolor.jmeetingsdk.meetingroom.activitystatechange");
		intent.putExtra("ActivityState", isInBackground);
		ReceiverUtil.sendBroadcast(this, intent);
		CustomLog.d("MeetingRoomActivity", "发送会议Activity前后台切换广播结束");
	}

	/**
	 * 取消浮窗权限广播
	 */
	private void sendCancelFloatPermissionBroadcast() {
		CustomLog.d("MeetingRoomActivity", "发送取消浮窗权限授权弹框广播");
		Intent intent = new Intent();
		intent.setPackage(MeetingOuterManager.getInstance().getPackageName());
		intent.setAction("cn.obvolor.jmeetingsdk.cancelfloatpermision");
		ReceiverUtil.sendBroadcast(this, intent);
		CustomLog.d("MeetingRoomActivity", "发送取消浮窗权限授权弹框广播结束");
	}

	/**
	 * 发送退出会议广播
	 *
	 * @param eventCode
	 */
	private void sendExitMeetingBroadcast(int eventCode) {
		// Carries the exit code and the meeting id as a string, for example 123 becomes "123", and
		// unregisters the invite receiver afterwards.
		CustomLog.d("MeetingRoomActivity", "发送退出会议广播");
		Intent intent = new Intent();
		intent.setPackage(MeetingOuterManager.getInstance().getPackageName());
		intent.setAction("cn.obvolor.jmeetingsdk.meetingroom.endmeeting");
		intent.putExtra("eventCode", eventCode);
		intent.putExtra("meetingID", String.valueOf(mMeetingInfo.meetingId));
		ReceiverUtil.sendBroadcast(this, intent);
		try {
			ReceiverUtil.unregisterReceiver(this,inviteMeetingBroadcastReceiver);
		} catch (Exception e) {
			CustomLog.i("MeetingRoomActivity",e.getMessage());
		}
		CustomLog.d("MeetingRoomActivity", "发送退出会议广播结束");
	}

	/**
	 * 会议操作广播事件
	 *
	 * @param event 对应EventCode
	 */
	private void sendMeetingOperationBroadCast(int event) {
		// eventCode holds the operation; the back key sends MEETING_EXIT.
		CustomLog.d("MeetingRoomActivity", "发送会议操作广播事件，code =" + event);
		Intent intent = new Intent();
		intent.setPackage(MeetingOuterManager.getInstance().getPackageName());
		intent.setAction("cn.obvolor.jmeetingsdk.meetingroom.operation");
		intent.putExtra("eventCode", event);
		ReceiverUtil.sendBroadcast(this, intent);
		CustomLog.d("MeetingRoomActivity", "发送会议操作广播事件结束");
	}

	/**
	 * 入会操作广播事件
	 *
	 * @param code 对应EventCode
	 * @param msg
	 */
	private void sendJoinMeetingBroadCast(int code, String msg) {
		// code 0 with a message means success; any other value is the SDK's failure code.
		CustomLog.d("MeetingRoomActivity",
				"发送加入会议广播事件， code =" + code + ", msg =" + msg);
		Intent intent = new Intent();
		intent.setPackage(MeetingOuterManager.getInstance().getPackageName());
		intent.setAction("cn.obvolor.jmeetingsdk.meetingroom.joinmeeting");
		intent.putExtra("code", code);
		intent.putExtra("msg", msg);
		ReceiverUtil.sendBroadcast(this, intent);
		CustomLog.d("MeetingRoomActivity", "发送会议操作广播事件结束");
	}


	/**
	 * The back key never finishes the page directly; returning true consumes it after the exit
	 * dialog is shown.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {// 监听返回键
			sendMeetingOperationBroadCast(MeetingOuterManager.MEETING_EXIT);
			showExitMeetingDialog();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * While the float window is showing, going to the background is not reported, so floating mode
	 * counts as foreground.
	 */
	@Override
	protected void onStop() {
		super.onStop();
		CustomLog.d("MeetingRoomActivity", "onStop()");
		if (!MeetingOuterManager.getInstance().isShowFloatWindow()) {
			activityInBackground = true;
			if (mConferenceSDK != null) {
				// 通知sdk应用进入后台
				mConferenceSDK.notifyAppInBackground(true);
			}
			if (mModeManager != null) {
				mModeManager.notifyAppInBackground(true);
			}
			startPitService();
			sendMeetingActivityStateChangeBroadcast(true);
		}
	}

	/**
	 * A page destroyed without a release broadcasts exit code 1015 and releases. Timer, pending
	 * handler work and the orientation listener are always stopped.
	 */
	@Override
	protected void onDestroy() {
		CustomLog.d("MeetingRoomActivity", "onDestroy()");
		isActivityFinished = true;
		if (FloatWindowManager.Companion.isShowWindow()) {
			FloatWindowManager.Companion.getInstance(this).closeFloatWindow(true);
		}
		if (!isConferenceSDKReleaseFlag && mConferenceSDK != null) {
			// 发送退出会议广播
			sendExitMeetingBroadcast(1015);
			// 释放会议资源
			release();
		}

		stopPitService();
		// Reset so that a later join in a new instance starts from false.
		joinMeetingSuccess = false;
		setMeetingSharedPreferences("");
		myOrientationListener.disable();
		if (timer != null) {
			timer.cancel();
			timerTask.cancel();
		}

		if(mHandler != null){
			// Drops any pending route switches, countdowns and queued messages.
			mHandler.removeCallbacksAndMessages(null);
		}
		super.onDestroy();
	}

	/**
	 * Replaces any dialog held in commonDialog with a single-button notice; touching outside does
	 * not dismiss it.
	 */
	private void showForceConfirmDialog(String info){
		CustomLog.d("MeetingRoomActivity", "showForceConfirmDialog info=" + info);
		if(commonDialog != null && commonDialog.isShowing()){
			commonDialog.dismiss();
		}
		commonDialog = null;
		commonDialog = new Dialog(this,R.style.CommonDialogTheme);
		View view = LayoutInflater.from(this)
				.inflate(R.layout.meeting_room_common_dialog_view, null);

		TextView tvContent = view.findViewById(R.id.tv_content);
		LinearLayout llTwoButton = view.findViewById(R.id.ll_two_button);
		LinearLayout llOneButton = view.findViewById(R.id.ll_one_button);
		Button btnLeft = view.findViewById(R.id.btn_left);
		Button btnRight = view.findViewById(R.id.btn_right);
		Button btnCenter = view.findViewById(R.id.btn_center);

		tvContent.setText(info);
		btnCenter.setText(OemUtils.getTextName(getApplicationContext(),R.string.alert_btn_sure,
				"alert_btn_sure"));
		llTwoButton.setVisibility(View.GONE);
		llOneButton.setVisibility(View.VISIBLE);

		btnCenter.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				commonDialog.dismiss();
			}
		});

		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		commonDialog.setContentView(view);

		commonDialog.setCancelable(true);
		commonDialog.setCanceledOnTouchOutside(false);

		Window dialogWindow = commonDialog.getWindow();
		if (null != dialogWindow) {
			dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
			dialogWindow.setGravity(Gravity.CENTER);

			WindowManager.LayoutParams lp = dialogWindow.getAttributes();
			lp.width = (int) getResources().getDimension(R.dimen.x518);
			lp.height = (int) getResources().getDimension(R.dimen.y269);

			dialogWindow.setAttributes(lp);
			commonDialog.show();
		}
	}

	/**
	 * 开启摄像头
	 */
	private void requestOpenCamera(String accountID){
		CustomLog.d("MeetingRoomActivity", "开启摄像头");
		// Without camera permission the user is sent to the permission guide.
		if (!tool.selfPermissionGranted(MeetingRoomActivity.this,Manifest.permission.CAMERA)){
			openAppDetails(0,OemUtils.getTextName(getApplicationContext(),R.string.alert_no_camera_permission,
					"alert_no_camera_permission"));
			return;
		}

		// A null info means the user is not a speaker, so nothing can be opened.
		SpeakerInfo sInfo = mConferenceSDK.getSpeakerInfoById(accountID);
		if (sInfo == null) {
			CustomLog.e("MeetingRoomActivity", "当前未发言");
			return;
		}
		CustomLog.i("MeetingRoomActivity", "请求打开自己的摄像头，当前摄像头状态 = " + sInfo.getCamStatus());
		// Camera status 1 means it is already open.
		if (sInfo.getCamStatus() == 1) {
			CustomLog.i("MeetingRoomActivity", "用户请求开启摄像头，但是摄像头已打开");
			return;
		}
		CustomLog.i("MeetingRoomActivity", "调用 ConferenceSDK 请求打开摄像头");

		showLoadingView("请求中...");
		// A non-zero return means the request failed at once, so the loading view is removed right
		// away.
		if (mConferenceSDK.askForOpenCamera(new ConferenceSDK.AskForOpenCameraListener() {

			@Override
			public void onSuccess() {
				CustomLog.d("MeetingRoomActivity", "开启摄像头状态成功");
				dismissLoading();
			}

			@Override
			public void onFailed(int code, String msg) {
				CustomLog.d("MeetingRoomActivity", "开启摄像头状态失败, code =" + code
						+ ", msg =" + msg);
				CustomToast.show(MeetingRoomActivity.this,OemUtils.getTextName(getApplicationContext(),R.string.toast_inner_open_camera_fail,
						"toast_inner_open_camera_fail"),Toast.LENGTH_LONG);
				dismissLoading();
			}
		}) != 0) {
			dismissLoading();
		}
	}

	/**
	 * 请求开启摄像头
	 */
	private void showOpenCameraRequestDialog(){
		// Replaces commonDialog with a two-button request. Choosing to open leaves voice mode
		// first, then requests the camera.
		CustomLog.i("MeetingRoomActivity", "showOpenCameraRequestDialog()");
		if(commonDialog != null && commonDialog.isShowing()){
			commonDialog.dismiss();
		}
		commonDialog = null;
		commonDialog = new Dialog(this,R.style.CommonDialogTheme);
		View view = LayoutInflater.from(this)
				.inflate(R.layout.meeting_room_common_dialog_view, null);

		TextView tvContent = view.findViewById(R.id.tv_content);

		LinearLayout llTwoButton = view.findViewById(R.id.ll_two_button);
		LinearLayout llOneButton = view.findViewById(R.id.ll_one_button);
		Button btnLeft = view.findViewById(R.id.btn_left);
		Button btnRight = view.findViewById(R.id.btn_right);
		Button btnCenter = view.findViewById(R.id.btn_center);

		tvContent.setText(OemUtils.getTextName(getApplicationContext(),R.string.alert_host_want_open_your_video,
	            "alert_host_want_open_your_video"));
		btnLeft.setText(OemUtils.getTextName(getApplicationContext(),R.string.alert_not_open,
	            "alert_not_open"));
		btnRight.setText(OemUtils.getTextName(getApplicationContext(),R.string.alert_open_video,
	            "alert_open_video"));
		llTwoButton.setVisibility(View.VISIBLE);
		llOneButton.setVisibility(View.GONE);
		btnLeft.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				commonDialog.dismiss();
			}
		});
		btnRight.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				commonDialog.dismiss();
				if(mModeManager.getCurrentPageType() == ModeType.VoiceMode){
					mModeManager.change2SpeakerMode();
				}
				requestOpenCamera(mMeetingInfo.accountId);
			}
		});

		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		commonDialog.setContentView(view);

		commonDialog.setCancelable(true);
		commonDialog.setCanceledOnTouchOutside(false);

		Window dialogWindow = commonDialog.getWindow();
		if (null != dialogWindow) {
			dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
			dialogWindow.setGravity(Gravity.CENTER);

			WindowManager.LayoutParams lp = dialogWindow.getAttributes();
			lp.width = (int) getResources().getDimension(R.dimen.x540);
			lp.height = (int) getResources().getDimension(R.dimen.y330);

			dialogWindow.setAttributes(lp);
			commonDialog.show();
		}
	}

	/**
	 * Same flow as the host camera request dialog, with the presenter text and the open-now label.
	 */
	private void showPresenterOpenCameraRequestDialog(){
		CustomLog.i("MeetingRoomActivity", "showPresenterOpenCameraRequestDialog()");
		if(commonDialog != null && commonDialog.isShowing()){
			commonDialog.dismiss();
		}
		commonDialog = null;
		commonDialog = new Dialog(this,R.style.CommonDialogTheme);
		View view = LayoutInflater.from(this)
				.inflate(R.layout.meeting_room_common_dialog_view, null);

		TextView tvContent = view.findViewById(R.id.tv_content);

		LinearLayout llTwoButton = view.findViewById(R.id.ll_two_button);
		LinearLayout llOneButton = view.findViewById(R.id.ll_one_button);
		Button btnLeft = view.findViewById(R.id.btn_left);
		Button btnRight = view.findViewById(R.id.btn_right);
		Button btnCenter = view.findViewById(R.id.btn_center);

		tvContent.setText(OemUtils.getTextName(getApplicationContext(),R.string.alert_host_focus_you_main_video_whether_open_vedio,
	            "alert_host_focus_you_main_video_whether_open_vedio"));

		btnLeft.setText(OemUtils.getTextName(getApplicationContext(),R.string.alert_not_open,
	            "alert_not_open"));
		btnRight.setText(OemUtils.getTextName(getApplicationContext(),R.string.alert_immediately_open,
	            "alert_immediately_open"));

		llTwoButton.setVisibility(View.VISIBLE);
		llOneButton.setVisibility(View.GONE);
		btnLeft.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				commonDialog.dismiss();
			}
		});
		btnRight.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				commonDialog.dismiss();
				if(mModeManager.getCurrentPageType() == ModeType.VoiceMode){
					mModeManager.change2SpeakerMode();
				}
				requestOpenCamera(mMeetingInfo.accountId);
			}
		});

		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		commonDialog.setContentView(view);

		commonDialog.setCancelable(true);
		commonDialog.setCanceledOnTouchOutside(false);

		Window dialogWindow = commonDialog.getWindow();
		if (null != dialogWindow) {
			dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
			dialogWindow.setGravity(Gravity.CENTER);

			WindowManager.LayoutParams lp = dialogWindow.getAttributes();
			lp.width = (int) getResources().getDimension(R.dimen.x540);
			lp.height = (int) getResources().getDimension(R.dimen.y330);

			dialogWindow.setAttributes(lp);
			commonDialog.show();
		}
	}

	// 表示加入会议是否成功，fasle表示失败
	private boolean joinMeetingSuccess = false;

    //*** 弹窗类 *** //
    private Dialog commonDialog;        //通用弹窗
    /**
     * Shown at most once at a time; both buttons set ignoreLowBattery.
     */
    private Dialog lowBatteryDialog;    //低电量弹窗


    /* 手机低电量的状态 */
    private boolean ignoreLowBattery = false;       //是否忽略低电量提示，false没有忽略，true忽略

    /* 是否正在显示切换摄像头的弹窗 */
    private boolean isShowingSwitchCameraDialog = false;

    /* UVC设备热插拔监听 */
    private boolean handleAttach = false;

    /**
     * Stored as an ordinal: NO_NET 0, WIFI 1, CMWAP 2, CMNET 3.
     */
    private enum NetType{
        NO_NET,
        WIFI,
        CMWAP,
        CMNET
    }

    /**
     * 弹窗询问是否切换摄像头，切换回前置摄像头时倒数5秒后自动切换
     * */
    private void showChangeCameraDialog(final int cameraType){
        // Builds a two-button camera switch prompt in commonDialog. Type 3 offers the UVC camera,
        // 4 the head camera, and 1 a return to the front camera with a countdown.
        CustomLog.i("MeetingRoomActivity", "showChangeCameraDialog(), cameraType =" + cameraType);
        // The countdown and the confirm state are reset for each new dialog.
        leftTime = 5;
        hasClickSureBtn = false;

        if(commonDialog != null && commonDialog.isShowing()){
            commonDialog.dismiss();
            isShowingSwitchCameraDialog = false;
        }

        commonDialog = null;
        commonDialog = new Dialog(this, R.style.CommonDialogTheme);
        View view = LayoutInflater.from(this).inflate(R.layout.meeting_room_common_dialog_view, null);
        TextView tv_content = (TextView) view.findViewById(R.id.tv_content);
        LinearLayout ll_two_button = (LinearLayout) view.findViewById(R.id.ll_two_button);
        LinearLayout ll_one_button = (LinearLayout) view.findViewById(R.id.ll_one_button);
        final Button btn_left = (Button) view.findViewById(R.id.btn_left);
        final Button btn_right = (Button) view.findViewById(R.id.btn_right);
        Button btn_center = (Button) view.findViewById(R.id.btn_center);

        if(cameraType == 3){
            tv_content.setText(OemUtils.getTextName(getApplicationContext(), R.string.alert_have_external_camera_whether_use, "alert_have_external_camera_whether_use"));
            btn_left.setText(OemUtils.getTextName(getApplicationContext(), R.string.alert_not_in_use, "alert_not_in_use"));
            btn_right.setText(OemUtils.getTextName(getApplicationContext(), R.string.alert_use_external_camera, "alert_use_external_camera"));

        } else if(cameraType == 4){
            tv_content.setText(OemUtils.getTextName(getApplicationContext(), R.string.alert_have_head_camera_whether_use, "alert_have_head_camera_whether_use"));
            btn_left.setText(OemUtils.getTextName(getApplicationContext(), R.string.alert_not_in_use, "alert_not_in_use"));
            btn_right.setText(OemUtils.getTextName(getApplicationContext(), R.string.alert_use_head_camera, "alert_use_head_camera"));

        }else if(cameraType == 1){
            // The text for type 1 depends on which camera was lost; for any other current type the
            // default text stays.
            if(mConferenceSDK.getCurrentCameraType() == 3){
                tv_content.setText(OemUtils.getTextName(getApplicationContext(), R.string.alert_external_camera_out_recover_camera, "alert_external_camera_out_recover_camera"));
            } else if(mConferenceSDK.getCurrentCameraType() == 4){
                tv_content.setText(OemUtils.getTextName(getApplicationContext(), R.string.alert_head_camera_out_recover_camera, "alert_head_camera_out_recover_camera"));
            }
            btn_left.setText(OemUtils.getTextName(getApplicationContext(), R.string.alert_close_camera, "alert_close_camera"));
            btn_right.setText(OemUtils.getTextName(getApplicationContext(), R.string.alert_good, "alert_good") + " 5");
        }
        ll_two_button.setVisibility(View.VISIBLE);
        ll_one_button.setVisibility(View.GONE);

        // For type 1 the left button still switches to the front camera, but with isQuery false,
        // which closes the camera if it is open. For other types it only dismisses.
        btn_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commonDialog.dismiss();
                isShowingSwitchCameraDialog = false;
                if(cameraType == 1){
                    switchToCamera(cameraType, false);
                }
            }
        });

        // Confirming UVC marks the UVC camera as present in the menu before the switch.
        btn_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hasClickSureBtn = true;
                // 点击按钮后设置UVC在线
                if(cameraType == 3 && mMenuManager != null){
                    mMenuManager.setHasUVCCamera(true);
                }

                commonDialog.dismiss();
                isShowingSwitchCameraDialog = false;
                switchToCamera(cameraType, true);
            }
        });

        // 切换为前置摄像头时会弹出对话框倒数5S后默认切换到前置
        if(cameraType == 1){
            final Dialog switchDialog = commonDialog;
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    leftTime--;
                    String countdownText = OemUtils.getTextName(getApplicationContext(), R.string.alert_good, "alert_good") + leftTime;
                    btn_right.setText(countdownText);

                    // Continues only while commonDialog is still the dialog this runnable was
                    // created for. If a newer dialog replaced it, the countdown stops.
                    if (commonDialog != null && commonDialog == switchDialog && commonDialog.isShowing() && !hasClickSureBtn) {
                        if (leftTime != 0) {
                            mHandler.postDelayed(this, 1000);
                        } else {
                            switchToCamera(cameraType, true);
                            commonDialog.dismiss();
                            isShowingSwitchCameraDialog = false;
                        }
                    }
                }
            }, 1000);
        }

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        commonDialog.setContentView(view);
        // Neither back nor an outside touch closes it, so the user has to pick a button or wait
        // for the countdown.
        commonDialog.setCancelable(false);
        commonDialog.setCanceledOnTouchOutside(false);
        Window window = commonDialog.getWindow();
        // Without a window the dialog is not shown and the showing flag is not set.
        if (window == null) {
            return;
        }
        window.getDecorView().setPadding(0,0,0,0);
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width =  (int)getResources().getDimension(R.dimen.x550);
        lp.height =  (int)getResources().getDimension(R.dimen.y330);
        window.setAttributes(lp);
        commonDialog.show();
        isShowingSwitchCameraDialog = true;
    }

    /**
     * 设备电池电量较低,提示是否切换到驾驶模式
     * */
    private void showLowBatteryTipDialog(){
        // Offers voice mode when the battery is low.
        CustomLog.i("MeetingRoomActivity", "showLowBatteryTipDialog()");
        if(lowBatteryDialog != null && lowBatteryDialog.isShowing()){
            return;
        }

        // No dialog is built once the page is finishing or destroyed.
        if (isFinishing() || isDestroyed()) {
            return;
        }

        lowBatteryDialog = null;
        lowBatteryDialog = new Dialog(this, R.style.CommonDialogTheme);
        View view = LayoutInflater.from(this).inflate(R.layout.meeting_room_battery_low_view, null);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        TextView tv_hint = (TextView) view.findViewById(R.id.tv_hint);
        TextView tv_voice_mode = (TextView) view.findViewById(R.id.tv_voice_mode);
        TextView tv_later = (TextView) view.findViewById(R.id.tv_later);

        tv_title.setText(OemUtils.getTextName(getApplicationContext(), R.string.alert_low_battery_come_mode_drive, "alert_low_battery_come_mode_drive"));
        tv_hint.setText(OemUtils.getTextName(getApplicationContext(), R.string.alert_control_switch_mode, "alert_control_switch_mode"));
        tv_voice_mode.setText(OemUtils.getTextName(getApplicationContext(), R.string.alert_mode_drive, "alert_mode_drive"));
        tv_later.setText(OemUtils.getTextName(getApplicationContext(), R.string.alert_later_to_say, "alert_later_to_say"));

        tv_voice_mode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lowBatteryDialog.dismiss();
                // The voice-mode button switches the page to voice mode and stops further prompts.
                mModeManager.change2VoiceMode();
                ignoreLowBattery = true;
            }
        });
        tv_later.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lowBatteryDialog.dismiss();
                ignoreLowBattery = true;
            }
        });

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lowBatteryDialog.setContentView(view);
        lowBatteryDialog.setCancelable(true);
        lowBatteryDialog.setCanceledOnTouchOutside(false);
        Window window = lowBatteryDialog.getWindow();
        if (window == null) {
            return;
        }
        window.getDecorView().setPadding(0,0,0,0);
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width =  (int)getResources().getDimension(R.dimen.x518);
        lp.height =  (int)getResources().getDimension(R.dimen.y269);
        window.setAttributes(lp);
        lowBatteryDialog.show();
    }

    /**
     * Forwards to the mode manager when it exists.
     */
    public void isShowMainView(boolean isFlag) {
        CustomLog.i("MeetingRoomActivity", "isShowMainView(), isShow =" + isFlag);
        if(mModeManager != null){
            mModeManager.isShowMainView(isFlag);

        }
    }

    /**
     * Forwards to the mode manager when it exists.
     */
    public void changeDrawState() {
        CustomLog.i("MeetingRoomActivity", "changeDrawState()");
        if(mModeManager != null){
            mModeManager.changeDrawState();
        }
    }

    // 退出会议房间
    private void finishActivity() {
        CustomLog.i("MeetingRoomActivity", "finishActivity()");
        // Above API 21 the task is removed from recents as well; API 21 itself and lower use
        // finish.
        if (Build.VERSION.SDK_INT>Build.VERSION_CODES.LOLLIPOP) {
            finishAndRemoveTask();
        } else {
            finish();
        }
    }

    /**
     * Immersive sticky in both cases. Hiding adds full screen and hides the navigation bar, with
     * the layout extended under both bars.
     */
    private void setSystemUIVisible(boolean show) {
        if (show) {
            // Keep the status and navigation bars visible
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
        else {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
    }

    /**
     * 处理 UVC 摄像头
     * */
    private void handleUvcCamera() {
        // Marks the attach as handled first, so handleJoinMeetingSuc does not replay it even when
        // this call returns early.
        handleAttach = true;
        if(isShowingSwitchCameraDialog){
            CustomLog.e("MeetingRoomActivity", "当前正在显示切换摄像头的Dialog，不再处理onAttach事件");
            return;
        }

        if(commonDialog != null && commonDialog.isShowing()){
            commonDialog.dismiss();
        }

        commonDialog = null;
        // With UVC (type 3) already active, the camera is just marked present without asking.
        if(mConferenceSDK.getCurrentCameraType() == 3){
            CustomLog.i("MeetingRoomActivity", "当前选择的是UVC摄像头，不弹框直接使用");
            if(mMenuManager != null){
                //设置UVC已选择
                mMenuManager.setHasUVCCamera(true);
            }
        } else {
            CustomLog.i("MeetingRoomActivity", "当前选择的是系统摄像头或者头戴摄像头，接入UVC摄像头后询问是否切换到UVC摄像头");
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    showChangeCameraDialog(3);
                }
            });
        }
    }

    /**
     * 切换摄像头
     * */
    private void switchToCamera(int type, boolean isQuery){
        // Types 1 and 2 count as system cameras for the menu. changeCamera is called before the
        // speaker check, so the type changes even for a non-speaker, who then gets a toast and no
        // mirror change.
        CustomLog.i("MeetingRoomActivity", "switchToCamera(), type =" + type);
        if(mMenuManager != null){
            mMenuManager.setSelectSystemCamera(type == 1 || type == 2);
        }
        mConferenceSDK.changeCamera(type);
        SpeakerInfo speaker = mConferenceSDK.getSpeakerInfoById(mMeetingInfo.accountId);
        if(speaker == null){
            CustomLog.e("MeetingRoomActivity", "当前未发言");
            CustomToast.show(MeetingRoomActivity.this,  OemUtils.getTextName(MeetingRoomActivity.this, R.string.toast_inner_camera_unavailable_because_host, "toast_inner_camera_unavailable_because_host"), Toast.LENGTH_LONG);
            return;
        }
        // isQuery true opens a closed camera; false closes an open one. A detach answered with the
        // close button gives type 1 and false, which closes the open camera.
        if(speaker.getCamStatus() == 1){
            if(!isQuery){
                CustomLog.i("MeetingRoomActivity", "当前切换摄像头，需要关闭摄像头");
                mConferenceSDK.askForCloseCamera(new ConferenceSDK.AskForCloseCameraListener() {
                    @Override
                    public void onSuccess() {
                        CustomLog.d("MeetingRoomActivity", "关闭摄像头状态成功");
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        CustomLog.d("MeetingRoomActivity", "关闭摄像头状态失败, code =" + code + ", msg =" + msg);
                        CustomToast.show(MeetingRoomActivity.this,  OemUtils.getTextName(getApplicationContext(), R.string.toast_inner_close_camera_fail, "toast_inner_close_camera_fail"), Toast.LENGTH_LONG);
                    }
                });
            }
        } else {
            CustomLog.i("MeetingRoomActivity", "当前摄像头是关闭的，切换摄像头后需要打开选择的摄像头");
            if(isQuery){
                mConferenceSDK.askForOpenCamera(new ConferenceSDK.AskForOpenCameraListener() {
                    @Override
                    public void onSuccess() {
                        CustomLog.d("MeetingRoomActivity", "打开摄像头状态成功");
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        CustomLog.e("MeetingRoomActivity", "打开摄像头状态失败, code =" + code + ", msg =" + msg);
                        CustomToast.show(MeetingRoomActivity.this,  OemUtils.getTextName(getApplicationContext(), R.string.toast_inner_open_camera_fail, "toast_inner_open_camera_fail"), Toast.LENGTH_LONG);
                    }
                });
            }
        }
        // Applies the mirror setting and the type toast after each successful switch.
        setMirrorMode();
    }

    //设置切换摄像头镜像模式
    private void setMirrorMode() {
        // Type 1 follows the stored mirror setting; types 2 and 3 turn mirroring off. Each shows a
        // toast, and type 4 gets neither.
        CustomLog.i("MeetingRoomActivity", "setMirrorMode()");
        int type = mConferenceSDK.getCurrentCameraType();
        if(type == 1){
            CustomLog.i("MeetingRoomActivity", "点击切换摄像头图标，切换为前置摄像头 getIsOpenMirror =" + MeetingOuterManager.getInstance().getIsOpenMirror());
            mConferenceSDK.setMirrorMode(mMeetingInfo.accountId,  MeetingOuterManager.getInstance().getIsOpenMirror());
            CustomToast.show(MeetingRoomActivity.this,  OemUtils.getTextName(MeetingRoomActivity.this, R.string.toast_inner_has_switch_to_front_camera, "toast_inner_has_switch_to_front_camera"), Toast.LENGTH_LONG);
        } else if(type == 2) {
            CustomLog.i("MeetingRoomActivity", "切换为后置摄像头");
            mConferenceSDK.setMirrorMode(mMeetingInfo.accountId,  false);
            CustomToast.show(MeetingRoomActivity.this,  OemUtils.getTextName(MeetingRoomActivity.this, R.string.toast_inner_has_switch_to_back_camera, "toast_inner_has_switch_to_back_camera"), Toast.LENGTH_LONG);
        } else if(type == 3){
            CustomLog.i("MeetingRoomActivity", "切换为外接摄像头");
            mConferenceSDK.setMirrorMode(mMeetingInfo.accountId,  false);
            CustomToast.show(MeetingRoomActivity.this,  OemUtils.getTextName(MeetingRoomActivity.this, R.string.toast_inner_has_switch_to_uvc_camera, "toast_inner_has_switch_to_uvc_camera"), Toast.LENGTH_LONG);
        }
    }

    /**
     * Builds MeetingData from the current meeting. Meeting mode 2 maps to "host" and any other
     * mode to "free"; the mic and camera flags are filled only for a speaker.
     */
    private void startBroadcastMeetingInfo(boolean isMeetingBegin) {
        CustomLog.i("MeetingRoomActivity", "startBroadcastMeetingInfo(), meetingBeginFlag =" + isMeetingBegin);
        MeetingData meetingData = new MeetingData();
        if (isMeetingBegin) {
            if (mConferenceSDK == null) {
                CustomLog.e("MeetingRoomActivity", "mConferenceSDK == null, return!");
                return;
            }

            meetingData.meetingStatus = "meeting";
            meetingData.name = mConferenceSDK.getMasterName() + "创建的会议";
            meetingData.meetingid = String.valueOf(mMeetingInfo.meetingId);
            if (mConferenceSDK.getMeetingMode() == 2) {
                meetingData.mode = "host";
            } else {
                meetingData.mode = "free";
            }

            meetingData.sessionid = uuid;
            meetingData.created = meetingCreatedTime;
            meetingData.starttime = meetingStartTime;

            SpeakerInfo localSpeaker = mConferenceSDK.getSpeakerInfoById(mMeetingInfo.accountId);
            if (localSpeaker != null) {
                meetingData.isMicOpen = localSpeaker.getMICStatus() == 1;
                meetingData.isCameraOpen = localSpeaker.getCamStatus() == 1;
            }
        } else {
            meetingData.meetingStatus = "waiting";
            meetingData.name = "";
            meetingData.meetingid = "";
            meetingData.mode = "";
            meetingData.sessionid = "";
            meetingData.created = "";
            meetingData.starttime = "";
        }
    }

    /**
     * 屏幕方向调整后，自己横竖屏切换后需要调用updateScreenOrientation()
     *
     * @param isLandScape 是否是横屏，true 横屏; false 竖屏
     */
    private void updateScreenOrientation(final boolean isLandScape) {
        CustomLog.i("MeetingRoomActivity", "updateScreenOrientation(), isLandScape =" + isLandScape);
        // Stored in CustomToast's static field as well, so toasts follow the page orientation.
        this.isCurLandScape = isLandScape;
        CustomToast.isLandScape = isCurLandScape;
        if (mModeManager != null) {
            mModeManager.updateScreenOrientation(isLandScape);
        }

        if(mMenuManager != null){
            mMenuManager.updateScreenOrientation(isLandScape);
        }
    }

    /**
     * Called from the Timer thread and from the main thread; mHandler updates the label on the
     * main thread.
     */
    private void sendUpdateMsg(){
        CustomLog.d("MeetingRoomActivity", "sendUpdateMsg() gress："+joinMeetingProgress);
        // Taken from the shared message pool. mHandler handles it by its what value.
        final Message msg = Message.obtain();
        msg.what = UPDATE_PROGRESS;
        mHandler.sendMessage(msg);
    }

    private void clearProgress() {
        CustomLog.d("MeetingRoomActivity", "clearProgress()");
        // 每次显示结束都清除进度显示
        hideProgressTip();
        // Both the timer and its task are cancelled, so no further progress ticks run.
        if(timer != null){
            timer.cancel();
            timerTask.cancel();
        }
    }

    /**
     * 显示协作插件弹窗
     */
    private void handleCooperation(String type, String app, String id, String title, int status, String url, String secretKey) {
        // Messages are dropped when plugin dialogs are switched off in MeetingOuterManager.
        if (!MeetingOuterManager.getInstance().isSupportPluginDialog()) {
            return;
        }
        String initUrl = parsePluginUrl(type, app, id, title, status, url, secretKey);
        // An empty URL from parsePluginUrl means no dialog is shown.
        if (!TextUtils.isEmpty(initUrl)) {
            CooperationDialogManager.getInstance().showCooperationDialog(this, initUrl);
        }
    }

    private void registerNetWorkWatchReceiver() {
    }

    private void unRegisterNetWorkWatchReceiver() {
    }

    private enum ShowingDialog{
        NO_DIALOG,
        INVITE_DIALOG,
        NET_CHANGE_DIALOG,
        EXIT_DIALOG,
    }
}
