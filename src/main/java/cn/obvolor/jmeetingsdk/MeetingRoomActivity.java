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

	public static final String OPERATION_MEETING_BROADCAST = "cn.obvolor.jmeetingsdk.meetingroom.operation";

	/**
	 * Receivers match on the exact action text, spelling included, so the value cannot change on
	 * one side only.
	 */
	public static final String MEETING_SHOW_FLOAT_PERMISSION_BROADCAST = "cn.obvolor.jmeetingsdk.showfloatpermision";

	public static final String MEETING_CANCEL_FLOAT_PERMISSION_BROADCAST = "cn.obvolor.jmeetingsdk.cancelfloatpermision";

	private static final String TAG = "MeetingRoomActivity";

	/**
	 * Intent extra keys. Senders and this activity must use the same literal text, or the extra is
	 * read as absent.
	 */
	public static final String INTENT_EXTRA_ACCOUNT_ID = "accountId";

	public static final String INTENT_EXTRA_ACCOUNT_NAME = "accountName";

	public static final String INTENT_EXTRA_MEETING_ID = "meetingId";

	public static final String INTENT_EXTRA_TOKEN = "token";

	public static final String INTENT_EXTRA_IS_ALLOW_MOBILE_NET = "isAllowMobileNet";

	public static final String INTENT_EXTRA_IS_AUTO_SPEAK = "isAutoSpeak";

	public static final String INTENT_EXTRA_IS_OPEN_CAMERA = "isOpenCamera";

	public static final String INTENT_EXTRA_IS_ASSIST_JOIN = "isAssistJoin";

	public static final String INTENT_EXTRA_GROUP_ID = "groupId";

	public static final String INTENT_EXTRA_MEETING_TYPE = "meetingType";
	
	public static final String INTENT_EXTRA_SELECT_SYSTEM_CAMERA = "selectSystemCamera";
	
	private BroadcastReceiver floatReceiver;

	private boolean mDrawFlag;

	/**
	 * Starts at 1 until something assigns another type.
	 */
	private int mMeetingType = 1;

	private Dialog floatPermissionDialog;

	public enum AudioChannelMode {
		MODE_HEADSET, MODE_EARPHONE, MODE_LOUDSPEAKER, MODE_BLUETOOTH, MODE_OFF
	}

	/**
	 * Non-static inner class, so every instance keeps a reference to the enclosing activity.
	 */
	private class MeetingInfo {
		public String accountId = "63000001";
		public String accountName = "63000001";
		public int meetingId = 0;
		public String token = "YOUR_TOKEN";
		public int lockInfo;
		public boolean isJoinMeeting = false;
		/**
		 * Stored as the ordinal of NetType, so reordering that enum changes what this int means.
		 */
		public int netType = NetType.NO_NET.ordinal();
		public boolean userTempNetChoose = false;
		public boolean isInBackground = false;
		// 收到981消息后被处理
		public boolean mIsDealWith981 = false;
		public boolean isAutoSpeak = true;
		/**
		 * Held as a String, not a boolean, so it must be compared as text.
		 */
		public String isAssistJoin = "1";
		public boolean selectSystemCamera = true;
	}

	
	private enum CameraType {
		SYSTEM_CAMERA, UVC_CAMERA
	}

	// 来电状态监听
	private abstract static class CallStateListener extends TelephonyCallback
			implements TelephonyCallback.CallStateListener {
		/**
		 * Redeclared abstract so each concrete listener must supply its own handler.
		 * TelephonyCallback and this interface exist only from API level 31, and being static the
		 * class holds no hidden reference to the activity.
		 */
		@Override
		public abstract void onCallStateChanged(int state);
	}

	private String mCurrentShowBigAccount;

	private int mCurrentShowBigMediaType;

	private boolean joinMeetingSuccess;// 加入会议成功的标志

	private boolean initViewFlag;// 初始化页面完成的标志

	private boolean mIsHeadSetPlugged = false;// 耳机是否连接

	private boolean mIsbluetooth = false;// 远程音频是否连接，或可说是否连接上蓝牙

	private long scoConnectTime;// 开始试图连接蓝牙的时间

	private boolean scoConnected;// SCO声道是否连接

	private boolean mIsOpenCamera;// 打开摄像头标志

	private boolean mIsOpenMic;

	private boolean mIsHeadCameraTest = false;

	private String mMeetingPwd;

	private Dialog commonDialog;

	private MeetingModelManager mModeManager;

	private boolean ignoreLowBattery = false;// 忽略低电量提醒

	private boolean mLocalNetPoor = false;// 是否是弱网的标志

	private int curVolume;

	private int curMuteState;

	private boolean activityInBackground;

	private MeetingInfo mMeetingInfo;

	private CameraType mCameraType;

	private boolean mAttachFlag;

	private InputMethodManager inputMethodManager;

	private boolean handleAttach;

	private boolean needHandleCooperation;

	private boolean isShowingSwitchCameraDialog;

	private String uuid;

	private MessageReminderManage mMessageReminderManage;

	private long meetingDuration;

	private String meetingCreatedTime;

	private String meetingStartTime;

	private boolean isCurLandScape;

	private boolean isActivityFinished;

	private String cooperationId;

	private String cooperationApp;

	private String cooperationType;

	private String cooperationTitle;

	private int cooperationStatus;

	private String cooperationUrl;

	private String cooperationSecretKey;

	private boolean isConferenceSDKReleaseFlag;

	private AudioChannelMode mCurAudioChannelMode;

	private boolean isLoudspeakerOpen;

	private boolean isWireHeadsetOn;

	private boolean isOpenFloatWindow;

	private MyOrientationEventListener myOrientationListener;

	private int joinMeetingProgress;

	/**
	 * Blank finals, so every constructor must assign each exactly once. They are not compile-time
	 * constants, so they cannot serve as switch case labels.
	 */
	private final int UPDATE_PROGRESS;

	private final int HANDLE_USB_ATTACH;

	private final int HANDLE_COOPERATION;

	private Dialog lowBatteryDialog;
	
	private Dialog netLoadingDialog;

	private boolean callStateListenerRegistered;

	/**
	 * Static, so one value is shared by the whole process and outlives any single activity
	 * instance.
	 */
	public static boolean sharingByMe = false;

	private BroadcastReceiver bluetoothReceiver;

	private AudioManager mAudioManager;

	private ConferenceSDK mConferenceSDK;

	private TextView mJoinMeetingText;

	private MeetingMenuManager mMenuManager;

	private ImageView mNoSpeakerView;

	private RelativeLayout rlJoinProgress;

	/**
	 * A Timer that has been cancelled accepts no new tasks, so a fresh one is needed to schedule
	 * again.
	 */
	private Timer timer;

	private PermissionTool tool;

	private TextView tvJoinProgress;

	private ConferenceListener mConferenceListener;

	private Handler doInitHandler;

	private MeetingMenuListener mMeetingMenuListener;

	private MeetingModeListener mMeetingModeListener;

	/**
	 * Two call-state hooks are kept: this TelephonyCallback form needs API level 31 or higher, and
	 * PhoneStateListener is the older platform form.
	 */
	private CallStateListener callStateListener;

	private PhoneStateListener phoneStateListener;

	private boolean isBluetoothConnect;

	private Handler mHandler;

	private Runnable quitMeetingRunnable;

	private DialogInterface.OnCancelListener mCancelLoadingListener;

	private ConferenceSDK.AskForOpenLoudSpeakerListener askForOpenLoudSpeakerListener;

	private ConferenceSDK.AskForCloseLoudSpeakerListener askForCloseLoudSpeakerListener;

	private BroadcastReceiver mRequestQuitReceiver;

	private BroadcastReceiver mPhoneStateBroadCastReceiver;

	private BroadcastReceiver mHeadSetReceiver;

	private BroadcastReceiver mOrderOffReceiver;

	private BroadcastReceiver inviteMeetingBroadcastReceiver;

	private BroadcastReceiver mBatteryChangeReceiver;

	private ConferenceSDK.ExitMeetingListener mExitMeetingListener;

	private int leftTime;

	private boolean hasClickSureBtn;

	private SoftKeyBroadManager.SoftKeyboardStateListener softKeyboardStateListener;

	private ConferenceSDK.UsbDeviceListener mOnDeviceConnectListener;

	/**
	 * A TimerTask can be scheduled only once; scheduling it again, even after cancel, throws
	 * IllegalStateException.
	 */
	private TimerTask timerTask;
}
