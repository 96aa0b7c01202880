package cn.obvolor.butelopensdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.SurfaceView;
import cn.obvolor.butelopensdk.constconfig.CmdId;
import cn.obvolor.butelopensdk.constconfig.GalnefenOpenSDKMeetingControlOperationCode;
import cn.obvolor.butelopensdk.constconfig.MediaType;
import cn.obvolor.butelopensdk.constconfig.NotifyType;
import cn.obvolor.butelopensdk.constconfig.SpeakerInfo;
import cn.obvolor.butelopensdk.constconfig.StreamInfo;
import cn.obvolor.butelopensdk.media.SMSDKControl;
import cn.obvolor.butelopensdk.meetingcontrol.MeetingControl;
import cn.obvolor.butelopensdk.pushstream.PollAndPushControl;
import cn.obvolor.butelopensdk.screenshare.ScreenShareControl;
import cn.obvolor.butelopensdk.vo.Cmd;
import cn.obvolor.butelopensdk.vo.VideoParameter;
import cn.obvolor.butelopensdk.whiteboard.GeoMetryControl;
import cn.obvolor.log.CustomLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import cn.obvolor.butelopensdk.constconfig.DeviceRunEnvironment;
import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;
import cn.obvolor.butelopensdk.constconfig.GalnefenSettingData;
import cn.obvolor.commonutil.PhoneStateMonitor;
import com.obvolor.keyeventwrite.KeyEventWrite;
import cn.obvolor.butelopensdk.constconfig.CaptionAndThemeStyle;
import cn.obvolor.butelopensdk.constconfig.PtzInfo;
import java.util.Iterator;
import cn.obvolor.butelopensdk.constconfig.LayoutInfo;
import cn.obvolor.butelopensdk.constconfig.ViewInfo;
import cn.obvolor.butelopensdk.constconfig.CameraCtrlData;
import cn.obvolor.butelopensdk.constconfig.ChatMessageInfo;
import cn.obvolor.butelopensdk.util.GalnefenCommonUtil;
import cn.obvolor.butelopensdk.constconfig.DataShareResult;
import android.text.TextUtils;
import cn.obvolor.butelopensdk.constconfig.MpuInfo;
import cn.obvolor.butelopensdk.constconfig.MpuSpeaker;
import android.view.TextureView;
import android.util.Log;
import cn.obvolor.butelopensdk.constconfig.NetConfig;
import cn.obvolor.commonutil.NetConnectHelper;
import java.util.Set;
import android.graphics.Bitmap;
import cn.obvolor.butelopensdk.constconfig.AudioRecordParam;
import com.valmezo.sipsdk.SmSdkJNI;
import android.content.IntentFilter;
import cn.obvolor.butelopensdk.constconfig.ScreenRecordVideoParam;

/**
 * 会议SDK外部接口
 *
 * Facade over the meeting-control and streaming SDKs. At most one meeting-control request runs at
 * a time, tracked by mMeetingControlOperation: 0 is idle, join sets 1, askForSpeak 4,
 * askForStopSpeak 5, giveMic 6, open camera 11 and close camera 12. A call made while the value is
 * not 0 returns -3.
 *
 * 提供给上层操作会议的类<br />
 * 该类用于执行对会议的操作，并分发服务器返回的命令<br />
 *
 * 会议SDK核心类
 *
 * Applies server sync commands to the local meeting state. participantMap maps accountId to
 * userName.
 *
 * Applies server responses, notices and cached messages for the current meeting to meeting state,
 * media subscriptions and listener notifications.
 *
 * Each handler drops commands for a meeting other than mMeetingInfo.meetingId and for users with
 * no SpeakerInfo; screen share status 1 means sharing and 2 means not sharing.
 *
 * Handles server notices about speaker and MPU stream publish, unpublish and update. It keeps the
 * speaker stream state in mMeetingInfo in step and notifies listeners with codes 62, 63, 64, 112
 * and 113.
 *
 * Facade for meeting media calls. Every public method returns -5 until mInitStatus is INITED, so
 * the init state must be set before any stream call succeeds.
 *
 * This is the entry point for remote rendering and whiteboard video. Every public method returns 0
 * or a negative code instead of throwing for bad arguments.
 *
 * Every public request here returns -5 while mInitStatus is not INITED, and relies on mMeetingInfo
 * being set once initialised.
 *
 * 呈现给上层应用的接口
 *
 * Handles responses to loudspeaker, camera and microphone requests. Status 1 means open and 2
 * means closed, as the logs show. Resource 100 is tied to the camera stream and 200 to the
 * microphone stream.
 *
 * Meeting-side facade that keeps the speaker and stream records in MeetingInfo in step with the
 * media layer (SMSDKControl) and the meeting server (MeetingControl).
 *
 * This class keeps participant and speaker maps keyed by account id. It updates meeting state from
 * meeting-control commands and media SDK responses and passes each event on to the registered
 * listeners.
 *
 * Keeps one listener queue per meeting action and dispatches each result to that action's queue.
 * Every dispatcher except the join-meeting one empties its queue after notifying, so a listener
 * hears at most one result per registration.
 *
 * Public calls return 0 when the request is sent, -5 if not initialised, -2 without permission, -3
 * while another operation is pending, -4 for an unchanged master and -1 for other failures. A 0
 * only means the request went out; the outcome arrives through the queued listener.
 *
 * Facade over the media and meeting control layers. Most calls need INITED first. Int methods
 * return -1 or -5 otherwise, while void methods only log and return.
 */
public class GalnefenOpenSDK {

	/**
	 * Message "what" handled by videoParamUpdateHandler, which forwards msg.obj as notify 64.
	 */
	private static final int VIDEO_PARAM_UPDATE = 6666;

	public static final int MEETING_TYPE_AUDIO = 0; // 纯音频
	public static final int MEETING_TYPE_VIDEO = 1;// 音视频

	private final String TAG = this.getClass().getName();

	/**
	 * Camera ids are public and not final, so any caller can reassign them.
	 */
	public static int NO_CAMERA = -1;
	public static int FRONT_CAMERA = 1;
	public static int BACK_CAMERA = 0;
	public static int UVC_CAMERA = 2;

	/**
	 * Values for mMeetingControlOperation; 0 means no operation is pending, which is what the
	 * timeout handler resets to.
	 */
	private static final int MEETINGCONTROL_JOIN = 1;// 正在加入会议
	private static final int MEETINGCONTROL_ASKFORSPEAK = 4;// 正在申请发言
	private static final int MEETINGCONTROL_ASKFORSTOPSPEAK = 5;// 正在申请停止发言
	private static final int MEETINGCONTROL_MASTERIGIVEMIC = 6;// 正在进行交麦操作
	private static final int MEETINGCONTROL_LOCK = 7;// 正在进行锁定操作

	private String mRelayIdWhiteList; // Relay的白名单
	private String mRcURL; // 会议接入服务地址

	private int mBigImage;// 大头像ID

	private int mSmallImage;// 小头像ID

	// 是否开始录制
	private boolean mRecordStatus = false;

	// 当前的麦克风状态
	private boolean mOpenMic = true;

	private String mCfgPath;

	// 设备类型
	private String mDeviceType;

	private int mSignalStrengthLevel = 0;

	private boolean mEnableDraw = true;

	private SurfaceView mWhiteBoardView;
	
	private GeoMetryControl mGeoMetryControl;
	
	private boolean mPollFlag = true;
	
	// 是否进行麦操作
	private boolean mIsUIAskforSpeak = false;
	
	private boolean mEnableSVC = false;

	/**
	 * 对SMSDK进行监听
	 */
	private SMSDKControl.SMSDKListener mSMSDKListener = new SMSDKControl.SMSDKListener() {

		@Override
		public void onStatus(int iCode, Object obj) {
			dispatchSMSDKResp(iCode, obj);
		}

		@Override
		public void onStatus2(int iCode, byte[] DataBuf) {
			// 50：需要经会议控制发送的数据包
			if (iCode == SMSDKControl.MediaPlaySDKReturnCode.NOTIFY_STP_MSG) {

				// Packets with code 50 are dropped without a log when mMeetingControl is null;
				// mMeetingInfo must already be set.
				if (mMeetingControl != null) {
					mMeetingControl.postData(0, 0, 0, 0,
							mMeetingInfo.meetingId, mMeetingInfo.accountId,
							DataBuf, DataBuf.length);

				}
			} else {
				CustomLog.w(TAG,
						"MediaPlaySDK返回非法命令");
			}

		}

		@Override
		public void onReceiveAudioData(int streamID, byte[] aac, int sample,
				int channel, int bit) {
			// Every stream except the mix stream is reported under the local account id, not under
			// a per-stream id.
			String id = mMeetingInfo.accountId;
			if (streamID == mMeetingInfo.mAudioMixStreamId) {
				// 混音流不带用户标识
				id = "";
			}

			GalnefenOpenSDKNotifyListener listener;
			// mNotifyListenerList has no initializer and must be set before audio arrives;
			// listeners are called in list order on the callback's thread.
			for (int i = 0; i < mNotifyListenerList.size(); i++) {
				listener = mNotifyListenerList.get(i);
				listener.onReceiveAudioData(id, aac, sample, channel, bit);
			}

		}
	};

	/*
	 * ************************************************************************
	 * *******************************信令交互部分
	 * 开始**********************************
	 * ***************************************
	 */

	private MeetingControl.MeetingControlListener mMeetingControlListener = new MeetingControl.MeetingControlListener() {
		@Override
		public void onReceiveCmd(Cmd cmd) {
			CustomLog.i(TAG,
					"GalnefenOpenSDK::MeetingControlListener onReceiveCmd.id = "
							+ cmd.getCmdId());
			// 加入会议回应之前，只处理回应命令（7002），其它命令丢弃
			if (cmd.getCmdId() != CmdId.JOIN_MEETING_RESP
					&& (mInitStatus != InitStatus.INITED || mMeetingControlOperation == MEETINGCONTROL_JOIN)) {
				// Until init is done, and while a join is still pending, every command except the
				// join reply 7002 is dropped here, so dispatchCmd never sees state changes for a
				// meeting that has not been joined.
				CustomLog.i(TAG,"在加入会议回应之前收到其它命令，直接丢弃");
				return;
			} else {

				dispatchCmd(cmd);

			}
		}

		@Override
		public void onReceiveWhiteBoardData(byte[] data) {
			// Whiteboard data is dropped while mWhiteBoardFlag is false or no geometry control
			// exists.
			if (mWhiteBoardFlag && mGeoMetryControl != null ){
				mGeoMetryControl.analyzeData(data);
			}
		}

		@Override
		public void onReceiveStpCallBackData(byte[] data) {
			// STP callback data is dropped when there is no media control.
			if (mSMSDKControl != null) {
				mSMSDKControl.setStpCallBackData2RelayAgent(data);
			}
		}
	};

	/*
	 * ************************************************************************
	 * *******************************信令交互部分
	 * 结束**********************************
	 * ***************************************
	 */

	/**
	 * 对屏幕分享进行监听
	 */
	private ScreenShareControl.ScreenShareListener mScreenShareListener = new ScreenShareControl.ScreenShareListener() {

		@Override
		public void stopShareing() {
			CustomLog.i(TAG, "GalnefenOpenSDK::stopShareing()");
			// Returns without doing anything when the user is not speaking, when status is not 1,
			// when there is no stream for resource 300, or when media control is gone. Otherwise
			// it unpublishes locally first, then asks meeting control to stop, then sends notify
			// 45.
			SpeakerInfo speaker = mMeetingInfo.getSpeakerByAccountId(mMeetingInfo.accountId);
			if (speaker == null) {
				CustomLog.w(TAG,
						"GalnefenOpenSDK::stopShareing() 未发言，不用停止屏幕分享!");
				return;
			}
			if (speaker.getScreenShareStatus() != 1) {
				CustomLog.w(TAG,
						"warning! GalnefenOpenSDK::stopShareing()，已经未进行屏幕分享，无需停止");
				return;
			}
			// 300：文档共享视频流的资源号
			StreamInfo docStream = speaker.getStreamInfo(StreamInfo.RESOURCE_TYPE_DOC_VIDEO);
			if (docStream == null) {
				CustomLog.w(TAG,
						"error! GalnefenOpenSDK::stopShareing() 无文档共享视频流信息");
				return;
			}
			int streamId = docStream.getStreamId();
			if (mSMSDKControl == null) {
				return;
			}
			mSMSDKControl.unPublish(streamId);
			mMeetingControl.applyForStopScreenShareing(mToken);
			handleNotifyListenerListOnNotify(NotifyType.STOP_SHARE_DOC, null);
		}

		@Override
		public void startShareing(int height, int width, int bitrate, int filmformat) {
			CustomLog.i(TAG, "GalnefenOpenSDK::startShareing() height: " + height
					+ " |width: " + width + " |bitrate: " + bitrate
					+ " filmformat: " + filmformat);
			SpeakerInfo speaker = mMeetingInfo.getSpeakerByAccountId(mMeetingInfo.accountId);
			// Only a current speaker can publish; otherwise sharing is force-stopped with reason
			// 2.
			if (speaker == null) {
				CustomLog.e(TAG,
						"GalnefenOpenSDK::startShareing() 未发言，无法开始屏幕分享!");
				if (mScreenShareControl != null) {
					mScreenShareControl.forceStopSharing(2, "未发言");
				}
				return;
			}
			int resourceId = 300;
			int syncId = speaker.getSyncId();
			int streamId = mSMSDKControl.publishDocVideo(resourceId, width,
					height, bitrate, syncId, filmformat);
			// Screen share status 1 is the value stopShareing checks before it unpublishes
			// anything.
			speaker.setScreenShareInfo(1);
			speaker.setDocVideoParam(new VideoParameter(width, height,
					VideoParameter.DEFAULT_FPS, bitrate));
			if (mScreenShareControl != null) {
				mScreenShareControl.setStreamId(streamId);
			}
			CustomLog.i(TAG, "GalnefenOpenSDK::startShareing() streamId: " + streamId);
			// Media type 3 is used for the local stream entry, and the same 3 is converted by
			// ParseSmMediaTypeToStp for meeting control.
			StreamInfo docStream = new StreamInfo(streamId, resourceId, syncId, 3);
			speaker.addStreamInfo(resourceId, docStream);
			CustomLog.d(TAG, "speaker = " + speaker.toString());

			// 通知会议控制发布文档共享视频流
			JSONArray jsonArray = new JSONArray();
			JSONObject docStreamJson = new JSONObject();
			try {
				docStreamJson.put("resourceId", String.valueOf(resourceId));
				docStreamJson.put("mediaType", SpeakerInfo.ParseSmMediaTypeToStp(3));
				// Reads the resolution stored by setDocVideoParam above, so that call must stay
				// before this JSON is built.
				docStreamJson.put("extraInfo", Cmd.createExtraInfo(syncId,
						speaker.getDocVideoResolution()[0],
						speaker.getDocVideoResolution()[1]));
			} catch (JSONException e) {
				CustomLog.e(TAG, "error ! 构造json 出错! " + e.toString());
			}
			// On a JSONException the partly filled object is still added and sent to meeting
			// control.
			jsonArray.put(docStreamJson);
			mMeetingControl.askPublishOrUnPublishStreams(mToken, 1, jsonArray);
			handleNotifyListenerListOnNotify(NotifyType.START_SHARE_DOC, null);
		}

		@Override
		public void onNameChanged(String name) {
			CustomLog.i(TAG, "GalnefenOpenSDK::ScreenShareListener onNameChanged name: " + name);
		}

		@Override
		public void frameDateArrive(byte[] fdata) {
		}

		@Override
		public void applyForStop() {
			CustomLog.i(TAG, "GalnefenOpenSDK::ScreenShareListener applyForStop");
			mMeetingControl.applyForStopScreenShareing(mToken);
		}

		@Override
		public void applyForStart() {
			CustomLog.i(TAG, "GalnefenOpenSDK::ScreenShareListener applyForStart");
			int ret = mMeetingControl.applyForStartScreenSharing(mToken);
			// Any nonzero return is reported to the share control as response 1.
			if (ret != 0) {
				CustomLog.d(TAG,
						"GalnefenOpenSDK::applyForStart() 申请开始屏幕分享失败，ret: 0");
				if (mScreenShareControl != null) {
					mScreenShareControl.responseApplyForStart(1);
				}
			}
		}
	};

	/**
	 * 会议控制操作超时处理，按操作失败回调
	 */
	private Handler mTimeoutCmdHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			CustomLog.i(TAG,
					"mTimeoutCmdHandler 相关操作无返回，触发timeout 认为操作失败处理");
			// The failed operation is chosen only from mMeetingControlOperation at delivery time;
			// the message content is ignored.
			if (mMeetingControlOperation == MEETINGCONTROL_ASKFORSPEAK) {
				callbackAskForSpeakOperation(false, null);
			} else if (mMeetingControlOperation == MEETINGCONTROL_ASKFORSTOPSPEAK) {
				callbackAskForStopSpeakOperation(false, null);
			} else if (mMeetingControlOperation == MEETINGCONTROL_LOCK) {
				// 恢复锁定前的状态
				mMeetingInfo.intentLockInfo = 1 - mMeetingInfo.intentLockInfo;
				// The line above undoes the pending lock with 1 - value, so intentLockInfo must
				// only hold 0 or 1: a pending 1 goes back to 0 and 0 back to 1, while any other
				// value would turn negative.
				callbackLockMeetingOperation(false, null);
			} else if (mMeetingControlOperation == MEETINGCONTROL_MASTERIGIVEMIC) {
				callbackGiveMicOperation(false, null);
			}
			// Cleared for every timeout message, even when no branch matched, so the next timeout
			// sees no pending operation.
			mMeetingControlOperation = GalnefenOpenSDKMeetingControlOperationCode.NULL;
		}
	};

	private GalnefenOpenSDKOperationListener mSetPresenterOperationListener;

	/**
	 * One list per operation, so a result is delivered only to the listeners registered for that
	 * operation.
	 */
	private List<GalnefenOpenSDKOperationListener> mJoinMeetingListenerList = new ArrayList<GalnefenOpenSDKOperationListener>();
	private List<GalnefenOpenSDKOperationListener> mQueryPCStateListenerList = new ArrayList<GalnefenOpenSDKOperationListener>();
	private List<GalnefenOpenSDKOperationListener> mInvitePCListenerList = new ArrayList<GalnefenOpenSDKOperationListener>();
	
	private List<GalnefenOpenSDKOperationListener> mChangeMeetingChatStateListenerList = new ArrayList<GalnefenOpenSDKOperationListener>();

	private int msharingType;

	/**
	 * 会议SDK构造函数
	 * 
	 * @param context
	 *            安卓上下文
	 */
	public GalnefenOpenSDK(Context context) {
		// mTimeoutCmdHandler and videoParamUpdateHandler are field initializers using new
		// Handler(), so they bind to the Looper of the thread running this constructor; build the
		// SDK on a thread that has one, or construction throws.
		CustomLog.i(TAG, "构造ButelOpenSDK");

		mContext = context;
	}

	private Handler videoParamUpdateHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case VIDEO_PARAM_UPDATE:
                    // obj must be a String or this cast throws.
                    handleNotifyListenerListOnNotify(NotifyType.SPEAKER_VIDEO_PARAM_UPDATE, (String)msg.obj);
                    break;
            }
        }
    };
	
	private BroadcastReceiver mPhoneStateBroadCastReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// 获取 播出去电话的 action信息
			CustomLog.e(TAG, "mPhoneStateBroadCastReceiver");
			// An outgoing call is handled like an answered call: the microphone and speaker are
			// released.
			if (intent.getAction().equals(Intent.ACTION_NEW_OUTGOING_CALL)) {
				CustomLog.e(TAG, "用户主动打电话，释放麦克风、扬声器的占用");
				handleCallState(true);
			}
		}
	};

	/**
	 * 对电话状态改变的监听 ，改变扬声器占用状态
	 */
	private PhoneStateListener callListener = new PhoneStateListener() {
		@Override
		public void onCallStateChanged(int state, String incomingNumber) {
			// OFFHOOK cannot tell incoming from outgoing calls, so both release devices; IDLE
			// restores them, and RINGING is ignored, so a ringing call keeps the devices.
			if (state == TelephonyManager.CALL_STATE_OFFHOOK) {
				CustomLog.d(TAG,
						"来电接通 或者 去电，去电接通  但是没法区分");
				handleCallState(true);
			} else if (state == TelephonyManager.CALL_STATE_IDLE) {
				CustomLog.d(TAG, "电话挂断");
				handleCallState(false);
			}
		}
	};
	
	private JSONObject mPicMarkObj;
	private JSONObject mTextMarkObj;
	private JSONObject mTimeMarkObj;

	/**
	 * 是否需要重复推文档
	 */
	private boolean mNeedRePublishDoc = false; 

	// 会控事件
	private int mMeetingControlOperation = GalnefenOpenSDKMeetingControlOperationCode.NULL;
	/**
	 * 日志文件输出路径
	 */
	private String mLogFileOutPath;
	@Deprecated
	@SuppressWarnings("unused")
	private int mDeviceResolutionType;
	/**
	 * 监听listener列表
	 */
	private List<GalnefenOpenSDKNotifyListener> mNotifyListenerList;
	/**
	 * 会话层面的监听列表，申请发言请求添加
	 */
	private List<GalnefenOpenSDKOperationListener> mAskForSpeakListenerList = new ArrayList<>();
	/**
	 * 会话层面的监听列表，申请停止发言请求添加
	 */
	private List<GalnefenOpenSDKOperationListener> mAskForStopSpeakListenerList = new ArrayList<>();
	/**
	 * 会话层面的监听列表，传麦请求添加
	 */
	private List<GalnefenOpenSDKOperationListener> mGiveMicListenerList = new ArrayList<>();
	/**
	 * 会话层面的监听列表，申请打开视频请求添加
	 */
	private List<GalnefenOpenSDKOperationListener> mAskForOpenCameraListenerList = new ArrayList<>();
	/**
	 * 会话层面的监听列表，申请关闭视频请求添加
	 */
	private List<GalnefenOpenSDKOperationListener> mAskForCloseCameraListenerList = new ArrayList<>();

	// 是否uvc选择摄像头，true uvc,false 系统摄像头
	private boolean mSelectUvcCamera = false;;

	// 会控SDK
	private MeetingControl mMeetingControl;
	// 是否是语音模式
	private boolean mVoiceMode = false;
	// 轮巡服务
	private PollAndPushControl mPollAndPushControl;


	public static interface GalnefenOpenSDKNotifyListener {
		/**
		 * @param notifyType
		 *            通知类型
		 * @param value
		 *            不同notifyType, 对应不同Object.
		 */
		void onNotify(int notifyType, Object value);

		/**
		 * 有新的音频数据
		 *
		 * @param accountId
		 *            用户ID
		 * @param pcmData
		 *            音频数据
		 * @param soundLevel
		 *            声音能量
		 * @param length
		 *            音频数据长度
		 * @param sequence
		 *            序列号
		 */
		void onReceiveAudioData(String accountId, byte[] pcmData, int soundLevel,
								int length, int sequence);
	}

	/**
	 * 初始化。进入会议的第一个API
	 * @param accountId
	 *            用户的账号id
	 * @param accountName
	 *            用户的名字
	 * @param meetingId
	 *            会议的ID.
	 * @param deviceResolutionType
	 *            设备的分辨率类型
	 * @param cfgPath
	 *            config.xml的路径
	 * @param logFileOutPath
	 *            日志文件的存放路径
	 * @param url
	 *            rcURL
	 * @param deviceType
	 *            视频设备类型
	 * @param closecameraid
	 *            关闭自定义摄像头ID
	 * @param selectSystemCamera
	 *            true,使用系统摄像头；false,使用uvc摄像头.
	 * @return 0：初始化成功，-1：初始化会控失败，-2：初始化SM_SDK失败。
	 */
	public int init(String accountId, String accountName, int meetingId,
					int deviceResolutionType, String cfgPath, String logFileOutPath,
					String url, String deviceType, int closecameraid,
					boolean selectSystemCamera) {
		CustomLog.i(TAG, "初始化ButelOpenSDK" + this + "accountId="
				+ accountId + "accountName=" + accountName + "meetingI"
				+ meetingId + "deviceResolutionType=" + deviceResolutionType
				+ "logFileOutPath=" + logFileOutPath + "cfgPath=" + cfgPath
				+ "rcURL=" + url + "deviceType=" + deviceType+"selectSystemCamera:"+String.valueOf(selectSystemCamera));

		if (mMeetingInfo == null) {
			mMeetingInfo = new MeetingInfo();
		}

		// These maps are created only once, so a second init keeps existing participant and
		// speaker entries. The two maps created further down are replaced on every init.
		if (participantMap == null) {
			participantMap = new ConcurrentHashMap<String, String>();
		}

		if (speakerMap == null) {
			speakerMap = new ConcurrentHashMap<String, String>();
		}

		mMeetingInfo.meetingId = meetingId;
		mMeetingInfo.accountId = accountId;
		mMeetingInfo.accountName = accountName;

		mCloseCameraId = closecameraid;
		mDeviceResolutionType = deviceResolutionType;

		mCfgPath = cfgPath;

		mLogFileOutPath = logFileOutPath;
		mRcURL = url;
		mDeviceType = deviceType;
		// The flag is stored inverted: passing true for the system camera leaves mSelectUvcCamera
		// false.
		if (selectSystemCamera) {
			mSelectUvcCamera = false;
		} else {
			mSelectUvcCamera = true;

		}
		mReceiveMsgMap = new HashMap<String, Long>();
		mUICmdMap =  new HashMap<>();

		// 初始化会控
		int result = initMeetingControl();

		if (result != 0) {
			CustomLog.w(TAG, "初始化会控失败:" + result);
			return -1;
		}
		CustomLog.i(TAG, "初始化会控成功");
		// 初始化流媒体SDK
		result = initSMSDKControl(mSelectUvcCamera);
		if (result != 0) {
			CustomLog.w(TAG, "初始化SM_SDK 失败:" + result);
			return -2;
		}
		CustomLog.i(TAG, "初始SM_SDK成功");

		// SVC 模式下获取视频设备列表
		if (mEnableSVC) {
			getVideoDeviceList();
		}

		// 开启轮巡服务
		if (mPollFlag) {
			// Runs after initSMSDKControl because the poll service is built with mSMSDKControl and
			// the accountId set above.
			initPollAndPushControl();
		}

		// 注册通话状态监听
		registerPhoneStateBroadCastReceiver();

		CustomLog.i(TAG, "初始化ButelOpenSDK完成" + this);

		// The instance counts as initialised only after every step has succeeded. An early -1 or
		// -2 leaves mInitStatus as it was, and joinMeeting and the other status-checked calls then
		// return -5.
		mInitStatus = InitStatus.INITED;
		return 0;
	}

	/**
	 * 初始化轮巡服务
	 */
	private void initPollAndPushControl() {
		// The null check keeps a repeated init from creating a second poll service.
		if (mPollAndPushControl == null && mPollFlag) {
			CustomLog.d(TAG, "initPollAndPushControl");
			mPollAndPushControl = new PollAndPushControl(mContext,
					mSMSDKControl, mMeetingInfo.accountId);
		}
	}
	/**
	 * 释放轮巡服务
	 */
	private void releasePollAndPushControl() {
		// Both conditions must hold. If mPollFlag is false this call does nothing, even when an
		// instance exists.
		if (mPollAndPushControl != null && mPollFlag) {
			CustomLog.d(TAG, "releasePollAndPushControl");
			mPollAndPushControl.release();
			mPollAndPushControl = null;
		}
	}

	/**
	 * 添加ButelOpenSDKNotifyListener监听.
	 * 
	 * @param notifyListener
	 *            :监听器
	 * @return 0
	 */
	public int addGalnefenOpenSDKNotifyListener(
			GalnefenOpenSDKNotifyListener notifyListener) {
		CustomLog.d(TAG, "addGalnefenOpenSDKNotifyListener notifyListener="
				+ notifyListener);
		if (mNotifyListenerList == null) {
			mNotifyListenerList = new ArrayList<GalnefenOpenSDKNotifyListener>();
		}

		// Adding a listener that is already present does nothing, and the method still returns 0.
		if (!mNotifyListenerList.contains(notifyListener)) {
			mNotifyListenerList.add(notifyListener);
		}else{
			CustomLog.d(TAG, "addGalnefenOpenSDKNotifyListener error 已存在");
		}

		return 0;
	}
	/**
	 * 移除ButelOpenSDKNotifyListener.
	 * 
	 * @param notifyListener
	 * @return 是否移除成功
	 */
	public boolean removeGalnefenOpenSDKNotifyListener(
			GalnefenOpenSDKNotifyListener notifyListener) {
		CustomLog.d(TAG, "removeGalnefenOpenSDKNotifyListener notifyListener="
				+ notifyListener);

		if (mNotifyListenerList != null
				&& mNotifyListenerList.contains(notifyListener)) {
			// Returns false when the list was never created or the listener is absent.
			return mNotifyListenerList.remove(notifyListener);
		}
		return false;
	}

	/**
	 * 加入会议
	 * 
	 * @param token
	 *            加入会议参数（ticket）
	 * @param admitId
	 *            管理员ID
	 * @return 0：请求成功，等待服务器回传加入会议消息 -1:请求失败 -3:存在正在操作事件 -5:未初始化
	 * 
	 */
	public int joinMeeting( GalnefenOpenSDKOperationListener joinMeetingListener,String token, String admitId) {
		CustomLog.i(TAG, "发送加入会议命令  mMeetingControlOperation = "
				+ mMeetingControlOperation);
		if (mInitStatus != InitStatus.INITED) {
			CustomLog.e(TAG, "error ! 未进行初始化 initStatus: " + mInitStatus);
			return -5;
		}

		if (mMeetingControlOperation != GalnefenOpenSDKMeetingControlOperationCode.NULL) {
			CustomLog.w(TAG, "加入会议失败,存在正在操作事件: -3");
			return -3;
		}
		mMeetingControlOperation = GalnefenOpenSDKMeetingControlOperationCode.JOIN_MEETING;
		mToken = token;
		mMeetingInfo.adminId = admitId;
		// The role argument is 1 when this client is already speaking and 4 otherwise. isNeedMpu
		// is passed as is; 2 means no screen merge.
		int returnCode = mMeetingControl.joinMeeting(mToken,
				mMeetingInfo.adminId, isSpeaking() ? 1 : 4, 0,
				mMeetingInfo.accountName, 0, mRelayIdWhiteList,
				mMeetingInfo.isAutoSpeak,mAdminFlag,mPollFlag,isNeedMpu);
		if (returnCode != 0) {
			CustomLog.w(TAG, "加入会议失败-1");
			mMeetingControlOperation = GalnefenOpenSDKMeetingControlOperationCode.NULL;
			return -1;
		}
		if(mSMSDKControl!=null){
			mSMSDKControl.joinMeeting();
			if(mEnableSVC){

			}
		}




		// The listener is queued only after the join request is accepted. On failure the caller
		// gets -1 and no callback is registered.
		mJoinMeetingListenerList.add(joinMeetingListener);
		CustomLog.i(TAG, "加入会议操作请求成功，等待服务器返回！");
		return returnCode;
	}

	/**
	 * 申请发言
	 *
	 * @param replaceId
	 *            替换掉的人，如果为""，就是没有替换的发言，否则替换。
	 */
	public int askForSpeak( GalnefenOpenSDKOperationListener askForSpeakListener,String replaceId) {
		if(isSpeaking()){
			CustomLog.w(TAG, "正在发言，不能在申请发言");
			return -4;
		}
		CustomLog.i(TAG, "发送申请发言命令  mMeetingControlOperation = "
				+ mMeetingControlOperation);
		// The listener is queued before the busy check, so it is added even when -3 is returned.
		mAskForSpeakListenerList.add(askForSpeakListener);
		if (mMeetingControlOperation != GalnefenOpenSDKMeetingControlOperationCode.NULL) {
			return -3;
		}

		mMeetingControlOperation = GalnefenOpenSDKMeetingControlOperationCode.ASK_FOR_SPEAK;

		int result = mMeetingControl.askForSpeak(mToken, replaceId);

		if (result != 0) {
			mMeetingControlOperation = GalnefenOpenSDKMeetingControlOperationCode.NULL;
			return -1;
		}
		// Set only when the request was accepted. A request refused with -3 or -1 leaves this flag
		// untouched.
		mIsUIAskforSpeak = true;
		CustomLog.i(TAG, "发送申请发言命令结束");
		return 0;
	}

	/**
	 * 申请发言
	 *
	 * @param voiceMode 语音模式
	 * @param replaceId
	 *            替换掉的人，如果为""，就是没有替换的发言，否则替换。
	 */
	public int askForSpeak(GalnefenOpenSDKOperationListener askForSpeakListener,
						   boolean voiceMode, String replaceId) {
		if(isSpeaking()){
			CustomLog.w(TAG, "正在发言，不能在申请发言");
			return -4;
		}
		CustomLog.i(TAG, "语音模式 发送申请发言命令  mMeetingControlOperation = "
				+ mMeetingControlOperation + " replaceId=" + replaceId);
		// The listener is queued before the busy check, so it is added even when -3 is returned.
		mAskForSpeakListenerList.add(askForSpeakListener);
		if (mMeetingControlOperation != GalnefenOpenSDKMeetingControlOperationCode.NULL) {
			return -3;
		}

		mMeetingControlOperation = GalnefenOpenSDKMeetingControlOperationCode.ASK_FOR_SPEAK;

		int result = mMeetingControl.askForSpeak(mToken, replaceId);

		if (result != 0) {
			mMeetingControlOperation = GalnefenOpenSDKMeetingControlOperationCode.NULL;
			return -1;
		}
		mIsUIAskforSpeak = true;
		// Voice mode is switched on only after an accepted request. The voiceMode argument itself
		// is not read.
		mVoiceMode = true;
		CustomLog.i(TAG, "语音模式 发送申请发言命令结束");
		return 0;
	}

	/**
	 * 申请停止发言
	 *
	 * @return
	 */
	public int askForStopSpeak(GalnefenOpenSDKOperationListener askForStopSpeakListener) {
		CustomLog.i(TAG, "GalnefenOpenSDK::askForStopSpeak() 申请停止发言");

		if (mInitStatus != InitStatus.INITED) {
			CustomLog.e(TAG, "error ! 未进行初始化 initStatus: " + mInitStatus);
			return -5;
		}

		if (!isSpeaking()) {
			CustomLog.w(TAG, "当前没有在发言，不能停止发言");
			return -1;
		}

		// This is tested before the general busy check so that a repeated stop request gets its
		// own code, -4, rather than -3.
		if (mMeetingControlOperation == GalnefenOpenSDKMeetingControlOperationCode.ASK_FOR_STOP_SPEAK) {
			CustomLog.w(TAG, "当前正在操作申请停止发言");
			return -4;
		}
		CustomLog.i(TAG, "发送申请停止发言命令  mMeetingControlOperation = "
				+ mMeetingControlOperation);
		if (mMeetingControlOperation != GalnefenOpenSDKMeetingControlOperationCode.NULL) {
			return -3;
		}
		int result = mMeetingControl.askForStopSpeak(mToken);
		if (result != 0) {
			CustomLog.w(TAG, "申请停止发言失败 result: " + result);
			return -1;
		}

		// Unlike the other requests, the busy code is set only after the request is accepted, and
		// the listener is queued only then.
		mMeetingControlOperation = GalnefenOpenSDKMeetingControlOperationCode.ASK_FOR_STOP_SPEAK;
		mAskForStopSpeakListenerList.add(askForStopSpeakListener);

		CustomLog.i(TAG, "发送申请停止发言命令结束");
		return 0;
	}

	/**
	 * 传麦给
	 *
	 * @return
	 */
	public int giveMic(GalnefenOpenSDKOperationListener giveMicListener, String beSpeakedUserId) {
		CustomLog.i(TAG, "GalnefenOpenSDK::giveMic() 传麦给  " + beSpeakedUserId);

		if (mInitStatus != InitStatus.INITED) {
			CustomLog.e(TAG, "error ! 未进行初始化 initStatus: " + mInitStatus);
			return -5;
		}

		if (!isSpeaking()) {
			CustomLog.w(TAG, "当前没有在发言，不能传麦");
			return -4;
		}

		CustomLog.i(TAG, "发送传麦命令  mMeetingControlOperation = "
				+ mMeetingControlOperation);

		if (mMeetingControlOperation != GalnefenOpenSDKMeetingControlOperationCode.NULL) {
			return -3;
		}

		mMeetingControlOperation = GalnefenOpenSDKMeetingControlOperationCode.GIVE_MIC;
		int result = mMeetingControl.giveMic(mToken, beSpeakedUserId);
		if (result != 0) {
			CustomLog.w(TAG, "传麦失败 result: " + result);
			mMeetingControlOperation = GalnefenOpenSDKMeetingControlOperationCode.NULL;
			return -1;
		}
		mGiveMicListenerList.add(giveMicListener);
		CustomLog.i(TAG, "发送传麦命令结束");
		return 0;
	}

	/**
	 * 申请打开摄像头
	 * 
	 * @return
	 */
	public int askForOpenCamera(GalnefenOpenSDKOperationListener askForOpenCameraListener) {
		CustomLog.d(TAG, "GalnefenOpenSDK::askForOpenCamera()申请打开摄像头");
		if (mInitStatus != InitStatus.INITED) {
			CustomLog.e(TAG, "error ! 未进行初始化 initStatus: " + mInitStatus);
			return -5;
		}

		SpeakerInfo speakerInfo = null;
		speakerInfo = getSpeakerInfoById(mMeetingInfo.accountId);
		if (speakerInfo == null) {
			CustomLog.w(TAG, "GalnefenOpenSDK::askForOpenCamera error! 当前未发言，无法打开摄像头");
			return -1;
		}

		// A cam status of 1 means the camera is open. askForCloseCamera treats 2 as closed.
		if (speakerInfo.getCamStatus() == 1) {
			CustomLog.w(TAG, "GalnefenOpenSDK::openCamera error! 当前已是打开状态。");
			return -2;
		}

		// When mDeviceRunEnvironment is 7 or 1, success is reported to the listener at once and
		// the busy check is skipped. The publish request below is still sent, but its result is
		// ignored and the operation code is never set.
		if(DeviceRunEnvironment.mDeviceRunEnvironment==DeviceRunEnvironment.Simple_JHY||DeviceRunEnvironment.mDeviceRunEnvironment==DeviceRunEnvironment.Mobile_JHY){
			mAskForOpenCameraListenerList.add(askForOpenCameraListener);
			// 测试环境下直接模拟成功回应
			handleAskForOpenCameraResp(true,null);
		}else if (mMeetingControlOperation != GalnefenOpenSDKMeetingControlOperationCode.NULL) {
			CustomLog.w(TAG, "askForOpenCamera,正在执行其他操作,mMeetingControlOperation = "+mMeetingControlOperation);
			return -3;
		}

		// The resource id is fixed at "100". extraInfo carries the speaker's syncId and its
		// resolution, with width at index 0 and height at index 1.
		JSONArray jsonArray = new JSONArray();
		JSONObject jb = null;
		jb = new JSONObject();
		try {
			// resourceId（视频流的唯一id），mediaType=1（视频）
			// extraInfo　(syncId，width,height 资源的特殊信息)
			jb.put("resourceId", String.valueOf(100));
			jb.put("mediaType",SpeakerInfo.ParseSmMediaTypeToStp(1));
			jb.put("extraInfo",Cmd.createExtraInfo(speakerInfo.getSyncId(),
					speakerInfo.getVideoResolution()[0],speakerInfo.getVideoResolution()[1]));
			jsonArray.put(jb);

			CustomLog.d(TAG, "jsonArray=" + jsonArray.toString());
			// Type 1 asks to publish the stream. askForCloseCamera sends 2 for the same
			// single-entry array.
			int result = mMeetingControl.askPublishOrUnPublishStreams(mToken,
					1, jsonArray);
			if (!(DeviceRunEnvironment.mDeviceRunEnvironment==DeviceRunEnvironment.Simple_JHY||DeviceRunEnvironment.mDeviceRunEnvironment==DeviceRunEnvironment.Mobile_JHY)) {
				if (result != 0) {
					CustomLog.w(TAG, "向 STP 发布流失败 result: " + result);
					return -1;
				}
				if(!(DeviceRunEnvironment.mDeviceRunEnvironment==DeviceRunEnvironment.Simple_JHY||DeviceRunEnvironment.mDeviceRunEnvironment==DeviceRunEnvironment.Mobile_JHY)) {
					mMeetingControlOperation = GalnefenOpenSDKMeetingControlOperationCode.ASK_FOR_OPEN_CAMERA;
					mAskForOpenCameraListenerList.add(askForOpenCameraListener);
				}
			}
		} catch (JSONException e) {
			CustomLog.e(TAG, "json 构造出错 : " + e.getMessage());
			return -1;
		}
		return 0;
	}

	/**
	 * 申请关闭摄像头
	 * 
	 * @return
	 */
	public int askForCloseCamera(GalnefenOpenSDKOperationListener askForCloseCameraListener) {
		CustomLog.i(TAG, "GalnefenOpenSDK::askForCloseCamera() 申请关闭摄像头");
		if (mInitStatus != InitStatus.INITED) {
			CustomLog.e(TAG, "error ! 未进行初始化 initStatus: " + mInitStatus);
			return -5;
		}

		SpeakerInfo speakerInfo = null;
		speakerInfo = getSpeakerInfoById(mMeetingInfo.accountId);
		if (speakerInfo == null) {
			CustomLog.w(TAG, "GalnefenOpenSDK::askForCloseCamera error! 当前未发言，无法关闭麦克风");
			return -1;
		}

		if (speakerInfo.getCamStatus() == 2) {
			CustomLog.w(TAG, "GalnefenOpenSDK::askForCloseCamera error! 当前已是关闭状态。");
			return -4;
		}

		// Same test-environment shortcut as in askForOpenCamera: the close is reported as done
		// before the unpublish request is sent, and the busy check is skipped.
		if(DeviceRunEnvironment.mDeviceRunEnvironment==DeviceRunEnvironment.Simple_JHY||DeviceRunEnvironment.mDeviceRunEnvironment==DeviceRunEnvironment.Mobile_JHY){
			mAskForCloseCameraListenerList.add(askForCloseCameraListener);
			// 测试环境下直接模拟成功回应
			handleAskForCloseCameraResp(true,null);
		} else if (mMeetingControlOperation != GalnefenOpenSDKMeetingControlOperationCode.NULL) {
			CustomLog.w(TAG, "正在执行其他操作...mMeetingControlOperation = "
					+ mMeetingControlOperation);
			return -3;
		}
		JSONArray jsonArray = new JSONArray();
		JSONObject jb = null;
		jb = new JSONObject();
		try {
			// resourceId（视频流的唯一id），mediaType=1（视频）
			// extraInfo　(syncId，width,height 资源的特殊信息)
			jb.put("resourceId", String.valueOf(100));
			jb.put("mediaType",SpeakerInfo.ParseSmMediaTypeToStp(1));
			jb.put("extraInfo",Cmd.createExtraInfo(speakerInfo.getSyncId(),
					speakerInfo.getVideoResolution()[0],speakerInfo.getVideoResolution()[1]));
			jsonArray.put(jb);
			CustomLog.d(TAG, "jsonArray=" + jsonArray.toString());

			int result = mMeetingControl.askPublishOrUnPublishStreams(mToken,
					2, jsonArray);
			if (!(DeviceRunEnvironment.mDeviceRunEnvironment==DeviceRunEnvironment.Simple_JHY||DeviceRunEnvironment.mDeviceRunEnvironment==DeviceRunEnvironment.Mobile_JHY)) {
				if (result != 0) {
					CustomLog.e(TAG, "向 STP 取消发布视频流失败 result: " + result);
					return -1;
				}
				if(!(DeviceRunEnvironment.mDeviceRunEnvironment==DeviceRunEnvironment.Simple_JHY||DeviceRunEnvironment.mDeviceRunEnvironment==DeviceRunEnvironment.Mobile_JHY)) {
					mMeetingControlOperation = GalnefenOpenSDKMeetingControlOperationCode.ASK_FOR_CLOSE_CAMERA;
					mAskForCloseCameraListenerList.add(askForCloseCameraListener);
				}
			}

		} catch (JSONException e) {
			CustomLog.e(TAG, "json 构造出错 : " + e.getMessage());
			return -1;
		}

		return 0;
	}

	public int openRemoteVideo(String accountID) {
		CustomLog.d(TAG, "GalnefenOpenSDK::openRemoteVideo accountId: " + accountID);

		int SpeakerInfoReason = -1;
		SpeakerInfo s = getSpeakerInfoById(accountID);

		// With no speaker entry, the subscription is still attempted, but there is no status to
		// update or roll back.
		if (s != null) {
			if (s.getVideoStatus() == 1) {
				CustomLog.d(TAG, "GalnefenOpenSDK::openRemoteVideo 视频画面已是打开状态，无需再次操作");
				return 0;
			} else {
				// The status is marked open before subscribing. The previous off-reason is kept so
				// it can be restored if the subscription fails.
				SpeakerInfoReason = s.getVideoOffReason();
				s.setVideoStatus(1, -1);

			}
		}

		int result = 0;
		// In an audio meeting (type 0) no stream is subscribed, yet result stays 0, so the call
		// reports success and the status stays open.
		if(mMeetingShowType == 0){
			CustomLog.d(TAG, "mMeetingShowType==MEETING_TYPE_AUDIO,不订阅视频流");
		}else {
			// 1 是视频
			result = resumeSubscribe(accountID,1);
		}

		if (result == 0) {
			CustomLog.d(TAG, "GalnefenOpenSDK::openRemoteVideo 打开视频画面成功");
		} else {
			CustomLog.e(TAG,
					"GalnefenOpenSDK::openRemoteVideo 打开视频画面失败. result: "
							+ result);
			if (s != null) {
				s.setVideoStatus(2,
						SpeakerInfoReason);
			}
		}
		return result;
	}

    /** 通知界面的命令的map */
    private Map<String, String> mUICmdMap;

    /** 参会人列表 */
    private Map<String, String> participantMap;

    /**
     * When true, this grants the same rights as role 2 in masterSetMainSpeaker.
     */
    private boolean mAdminFlag = false;

    /**
     * Cancelled and nulled in release.
     */
    private Timer renderVideoTimer;

    /**
     * Set to 18 when a command comes back with status -900.
     */
    private int mStatus;

    /** 屏幕共享控制类 */
    private ScreenShareControl mScreenShareControl;

    /** 用户举手的监听对象列表 */
    private List<GalnefenOpenSDKOperationListener> mUserAskForRaiseHandListenerList = new ArrayList<GalnefenOpenSDK.GalnefenOpenSDKOperationListener>();

    /** 主持人指定主讲人的监听对象列表 */
    private List<GalnefenOpenSDKOperationListener> mMasterSetMainSpeakerListenerList = new ArrayList<GalnefenOpenSDK.GalnefenOpenSDKOperationListener>();

    /**
     * 关闭远端视频画面
     * @param accountId
     * @return 0:成功，其他:取消订阅返回的错误码
     */
    public int closeRemoteVideo(String accountId) {
        CustomLog.d(TAG, "GalnefenOpenSDK::closeRemoteVideo accountId: "
                + accountId);
        // 取消对该发言人的视频画面流订阅
        int pauseStreamRet = pauseSubscribe(accountId, 1);
        if (pauseStreamRet == 0
                || pauseStreamRet == -3) {// -3 同样视为已取消对该用户的视频画面订阅
            CustomLog.d(TAG,
                    "GalnefenOpenSDK::openRemoteVideo \u5173\u95ed\u89c6\u9891\u753b\u9762\u6210\u529f");
            SpeakerInfo speaker = getSpeakerInfoById(accountId);
            speaker.setVideoStatus(2, 2);
            // A -3 from pauseSubscribe is returned as 0, so callers never see -3 from this method.
            pauseStreamRet = 0;
        }
        return pauseStreamRet;
    }

    /**
     * 打开对端文档视频画面<br />
     * @param accountId 成员的账号ID
     * @return 0:成功，其他:订阅返回的错误码
     */
    public int openRemoteDocVideo(String accountId) {
        CustomLog.d(TAG, "GalnefenOpenSDK::openRemoteDocVideo accountId: "
                + accountId);
        SpeakerInfo speaker = getSpeakerInfoById(accountId);
        if (null != speaker) {
            // If the status is already 1, this returns 0 without subscribing again.
            if (1 == speaker
                    .getDocVideoStatus()) {
                CustomLog.d(
                        TAG,
                        "GalnefenOpenSDK::openRemoteDocVideo \u6587\u6863\u89c6\u9891\u753b\u9762\u5df2\u662f\u6253\u5f00\u72b6\u6001\uff0c\u65e0\u9700\u518d\u6b21\u64cd\u4f5c");
                return 0;
            } else {
                // The status is set to 1 before subscribing, so a repeat call during the attempt
                // returns 0 at once; a failed subscribe puts it back to 2.
                speaker.setDocVideoStatus(1);
            }
        }
        // With no speaker entry, the subscribe still runs but no status is recorded.
        int resultId = 0;
        // In an audio meeting nothing is subscribed and resultId stays 0, so the call reports
        // success and the status stays 1.
        if (mMeetingShowType == 0) {
            CustomLog.d(TAG,
                    "mMeetingShowType==MEETING_TYPE_AUDIO,\u4e0d\u8ba2\u9605\u89c6\u9891\u6d41");
        } else {
            // 重新对该发言人的文档视频画面流进行订阅
            resultId = resumeSubscribe(accountId, 3);
        }
        if (resultId == 0) {
            CustomLog.d(TAG,
                    "GalnefenOpenSDK::openRemoteVideo \u6253\u5f00\u6587\u6863\u89c6\u9891\u753b\u9762\u6210\u529f");
        } else {
            if (null != speaker) {
                speaker.setDocVideoStatus(2);
            }
        }
        return resultId;
    }

    /**
     * 关闭对方文档视频画面
     * @param accountId
     * @return 0:成功，其他:取消订阅返回的错误码
     */
    public int closeRemoteDocVideo(String accountId) {
        CustomLog.d(TAG, "GalnefenOpenSDK::closeRemoteDocVideo accountId: "
                + accountId);
        // 取消对该发言人的文档视频画面流订阅
        int pauseStreamRet = pauseSubscribe(accountId, 3);
        if (pauseStreamRet == 0) {
            CustomLog.d(TAG,
                    "GalnefenOpenSDK::openRemoteVideo \u5173\u95ed\u6587\u6863\u89c6\u9891\u753b\u9762\u6210\u529f");
            // Unlike closeRemoteVideo, -3 is not treated as success here: it is returned as is and
            // the doc video status is left unchanged.
            SpeakerInfo speaker = getSpeakerInfoById(accountId);
            speaker.setDocVideoStatus(2);
        }
        return pauseStreamRet;
    }

    /**
     * 参会者举手
     * @param userAskForRaiseHandListener 操作监听类
     * @return 0 - 执行命令成功, -1 - 执行命令失败,-2:不是会议参会人，无权限操作,-3:正在执行其他操作,-5:未初始化
     */
    public int userAskForRaiseHand(GalnefenOpenSDKOperationListener userAskForRaiseHandListener) {
        CustomLog.d(TAG, "GalnefenOpenSDK::userAskForRaiseHand()");
        // 检测是否已经初始化
        if (mInitStatus != InitStatus.INITED) {
            CustomLog.e(TAG, "error ! \u672a\u8fdb\u884c\u521d\u59cb\u5316 initStatus: " + mInitStatus);
            return -5;
        }
        // 检查当前用户身份是否为参会者
        if (mMeetingInfo.mCurrentRole != 1) {
            CustomLog.w(TAG, "\u53c2\u4f1a\u65b9\u624d\u80fd\u4e3e\u624b");
            return -2;
        }

        // Only one meeting control operation may be pending at a time; a nonzero value makes
        // guarded calls return -3 until it is cleared.
        if (mMeetingControlOperation != GalnefenOpenSDKMeetingControlOperationCode.NULL) {
            // 正在进行其他操作
            CustomLog.w(TAG, "\u6b63\u5728\u6267\u884c\u5176\u4ed6\u64cd\u4f5c...mMeetingControlOperation = "
                    + mMeetingControlOperation);
            return -3;
        }

        // Any nonzero result is returned as -1, and the listener is not stored.
        int resultId = mMeetingControl.userAskForRaiseHand(mToken);
        if (resultId != 0) {
            return -1;
        } else {
            // 保存监听对象，接口返回的时候统一返回
            mUserAskForRaiseHandListenerList.add(userAskForRaiseHandListener);
            CustomLog.i(TAG, "USER_ASK_FOR_RAISE_HAND \u53d1\u9001\u8bf7\u6c42");
            // This blocks the other guarded operations until the value is cleared.
            mMeetingControlOperation = GalnefenOpenSDKMeetingControlOperationCode.USER_ASK_FOR_RAISE_HAND;
        }
        return 0;// 发送命令结果
    }

    /**
     * 主持人指定主讲人
     * @param mainSpeakerId 所指定的发言人账户id
     * @param masterSetMainSpeakerListener 操作监听类
     * @return 0 - 执行命令成功, -1 - 执行命令失败,-2:不是主持人，不具有操作权限,-3:正在执行其他操作
     */
    @Deprecated
    public int masterSetMainSpeaker(String mainSpeakerId,
            GalnefenOpenSDKOperationListener masterSetMainSpeakerListener) {
        // 检查当前用户身份是否为主持人或管理员
        if (mMeetingInfo.mCurrentRole != 2
                && !mAdminFlag) {
            CustomLog.w(TAG, "\u4e0d\u662f\u4e3b\u6301\u4eba\uff0c\u4e0d\u5177\u6709\u64cd\u4f5c\u6743\u9650");
            return -2;
        }
        // The target must already be in the speaker list; this check runs before the busy check,
        // so it returns -1 even while another operation is pending.
        if (null == getSpeakerInfoById(mainSpeakerId)) {
            CustomLog.w(TAG, "\u6307\u5b9a\u7684\u4e3b\u6301\u4eba\u975e\u53d1\u8a00\u4eba\uff0c\u65e0\u6cd5\u8bbe\u7f6e");
            return -1;
        }
        if (mMeetingControlOperation != GalnefenOpenSDKMeetingControlOperationCode.NULL) {
            // 正在进行其他操作
            CustomLog.w(TAG, "\u6b63\u5728\u6267\u884c\u5176\u4ed6\u64cd\u4f5c...mMeetingControlOperation = "
                    + mMeetingControlOperation);
            return -3;
        }
        int resultId = mMeetingControl.masterSetSpeaker(mToken, mainSpeakerId);
        if (resultId != 0) {
            return -1;
        } else {
            // 保存监听对象，接口返回的时候统一返回
            mMasterSetMainSpeakerListenerList.add(masterSetMainSpeakerListener);
            CustomLog.i(TAG, "mMasterChangeMeetingModeListenerList \u53d1\u9001\u8bf7\u6c42");
            // As in userAskForRaiseHand, the pending value blocks other guarded calls until it is
            // cleared.
            mMeetingControlOperation = GalnefenOpenSDKMeetingControlOperationCode.MASTER_SET_MAIN_SPEAKER;
        }
        return 0;
    }

    /**
     * 切换会议视频或者转换音频，已废弃，不做任何切换
     * @param modeType 音/视频会议
     * @param askForCloseOrOpenCameraListener 操作监听类
     * @return 始终返回0
     */
    @Deprecated
    public int switchVideoOrAudioMode(int modeType,
            GalnefenOpenSDKOperationListener askForCloseOrOpenCameraListener) {
        CustomLog.i(TAG,
                "GalnefenOpenSDK::switchVideoOrAudioMode() modeType: " + modeType);
        // The listener is never called, so callers waiting on it get no callback.
        return 0;
    }

    /**
     * 退出会议
     * @return 1：将请求下发，-5：未进行初始化
     */
    public int exitMeeting() {
        CustomLog.i(TAG, "GalnefenOpenSDK::exitMeeting()");

        if (mInitStatus != InitStatus.INITED) {
            CustomLog.e(TAG, "error ! \u672a\u8fdb\u884c\u521d\u59cb\u5316 initStatus: " + mInitStatus);
            return -5;
        }

        // Set before the request goes out, and even when mMeetingControl is null, so guarded calls
        // return -3 from here on until release or a -900 reply clears it.
        mMeetingControlOperation = GalnefenOpenSDKMeetingControlOperationCode.EXIT_MEETING;

        if (mMeetingControl != null) {
            mMeetingControl.exitMeeting(mToken, 1);
        }

        // 开启全员发言时取消订阅混音流
        if (GalnefenSettingData.getInstance().mEnableAllSpeaker
                && mSMSDKControl != null) {
            CustomLog.e(TAG, "\u53d6\u6d88\u8ba2\u9605\u6df7\u97f3\u6d41");
            mSMSDKControl.unSucscribe(mMeetingInfo.mAudioMixStreamId);
            // -1 marks that no mix stream is subscribed any more.
            mMeetingInfo.mAudioMixStreamId = -1;
        }

        CustomLog.i(TAG, "\u5904\u7406\u9000\u51fa\u4f1a\u8bae\u7ed3\u675f");
        // Success here is 1, not 0 as in most other methods.
        return 1;
    }

    /**
     * 切换摄像头
     * @return 0:成功，-3:正在执行其他操作，-5:未进行初始化，其他:切换摄像头返回的错误码
     */
    public int changeCamera() {
        CustomLog.d(TAG, "GalnefenOpenSDK::changeCamera() \u5207\u6362\u524d\u540e\u7f6e\u6444\u50cf\u5934");
        // 检测是否已经初始化
        if (mInitStatus != InitStatus.INITED) {
            CustomLog.e(TAG, "error ! \u672a\u8fdb\u884c\u521d\u59cb\u5316 initStatus: " + mInitStatus);
            return -5;
        }
        // Returns -3 with no log, unlike the other busy checks.
        if (mMeetingControlOperation != GalnefenOpenSDKMeetingControlOperationCode.NULL) {
            return -3;
        }
        int ret = mSMSDKControl.changeCamera();
        if (ret == 0) {
            // Mark info is refreshed only after the camera switch succeeds.
            setMarkInfo();
        }
        return ret;
    }

    /**
     * 关闭摄像头监控，已废弃
     * @return 1:已处理，-5:未进行初始化
     */
    @Deprecated
    public int stopWatchCamera() {
        CustomLog.i(TAG,
                "GalnefenOpenSDK::stopWatchCamera() \u5173\u95ed\u6444\u50cf\u5934\u76d1\u63a7");
        // 检测是否已经初始化
        if (mInitStatus != InitStatus.INITED) {
            CustomLog.e(TAG, "error ! \u672a\u8fdb\u884c\u521d\u59cb\u5316 initStatus: " + mInitStatus);
            return -5;
        }
        // The result of isSpeaking is discarded.
        isSpeaking();
        return 1;
    }

    /**
     * 重新开启摄像头监控，已废弃
     * @return 始终返回1
     */
    @Deprecated
    public int startWatchCamera() {
        CustomLog.i(TAG,
                "GalnefenOpenSDK::startWatchCamera() \u91cd\u65b0\u5f00\u542f\u6444\u50cf\u5934\u76d1\u63a7");
        // Unlike stopWatchCamera there is no init check, so this returns 1 in every state.
        isSpeaking();
        return 1;
    }

    /**
     * 释放方法
     */
    public void release() {
        CustomLog.i(TAG, "GalnefenOpenSDK::release()");
        // Set first, so guarded public methods return -5 while teardown runs.
        mInitStatus = InitStatus.NULL;

        // The timer and its task are both cancelled and nulled, so neither can run after release.
        if (renderVideoTimer != null) {
            renderVideoTimer.cancel();
            renderVideoTimer = null;
        }
        if (renderVideoTimerTask != null) {
            renderVideoTimerTask.cancel();
            renderVideoTimerTask = null;
        }

        // The maps are nulled, not just cleared, so later code must check them for null after
        // release.
        if (mReceiveMsgMap != null) {
            mReceiveMsgMap.clear();
            mReceiveMsgMap = null;
        }

        if (mUICmdMap != null) {
            mUICmdMap.clear();
            mUICmdMap = null;
        }

        if (participantMap != null) {
            participantMap.clear();
            participantMap = null;
        }

        if (speakerMap != null) {
            speakerMap.clear();
            speakerMap = null;
        }

        // A failure while releasing the phone monitor is logged and does not stop the rest of the
        // teardown.
        try {
            if (mContext != null) {
                PhoneStateMonitor.getInstance(mContext).release();
            }
        } catch (Exception e) {
            CustomLog.e(TAG, "release:" + e.toString());
        }

        // 释放轮训和推送命令处理类
        releasePollAndPushControl();
        // 释放会议操作类
        releaseMeetingControl();
        // 释放媒体控制类
        releaseSmsdkControl();
        // 释放白板控制类
        releaseGeoMetryControl();
        // 释放共享控制类
        releaseScreenShareControl();

        // 取消注册监听器
        unRegisterPhoneStateBroadCastReceiver();
        // Cleared last so a new init starts with no pending operation.
        mMeetingControlOperation = GalnefenOpenSDKMeetingControlOperationCode.NULL;
    }

    public void exitMeetingRelease() {
        CustomLog.i(TAG, "GalnefenOpenSDK::exitMeetingRelease()");
        // The phone monitor is released on the calling thread; init status is not changed here.
        try {
            if (mContext != null) {
                PhoneStateMonitor.getInstance(mContext).release();
            }
        } catch (Exception e) {
            CustomLog.e(TAG, "exitMeetingRelease:" + e.toString());
        }

        // The rest runs in ReleaseRunnable on a new thread, so this method returns before that
        // work ends.
        Thread thread = new Thread(new ReleaseRunnable());
        thread.start();
    }

    private void releaseMeetingControl() {
        CustomLog.i(TAG, "GalnefenOpenSDK::releaseMeetingControl()");
        if (mMeetingControl != null) {
            mMeetingControl.release();
            mMeetingControl = null;
        }
    }

    private void releaseSmsdkControl() {
        CustomLog.i(TAG, "GalnefenOpenSDK::releaseSmsdkControl()");
        if (mSMSDKControl != null) {
            mSMSDKControl.release();
            mSMSDKControl = null;
        }
    }

    /** 释放共享控制类 */
    private void releaseScreenShareControl() {
        CustomLog.i(TAG, "GalnefenOpenSDK::releaseScreenShareControl");

        if (mScreenShareControl != null) {
            mScreenShareControl.release();
            mScreenShareControl = null;
        }
    }

    /** 释放白板控制类 */
    private void releaseGeoMetryControl() {
        CustomLog.i(TAG, "GalnefenOpenSDK::releaseGeoMetryControl");
        if (mGeoMetryControl != null) {
            mGeoMetryControl.release();
            mGeoMetryControl = null;
        }
    }

    /**
     * 分发命令
     */
    private void dispatchCmd(Cmd cmd) {
        // Status is checked before the command id, so a -915 or -900 reply never reaches its
        // normal handler, whatever its id.
        CustomLog.i(TAG, "GalnefenOpenSDK::dispatchCmd \u5206\u53d1\u547d\u4ee4\uff1a"
                + cmd.getCmdId());
        // 致命错误，结束流程直接回调给上层
        if(cmd.getStatus() == -915){
            // Unlike the -900 branch, this path leaves mMeetingControlOperation unchanged, so a
            // pending operation still blocks the guarded calls that return -3.
            CustomLog.w(TAG, "\u53d1\u73b0\u81f4\u547d\u9519\u8befMEETING_CONTEXT_INIT_FAILED\uff0c\u76f4\u63a5\u6c47\u62a5\u7ed9\u4e0a\u5c42");
            handleNotifyListenerListOnNotify(NotifyType.MEETING_CONTEXT_INIT_FAILED,null);
            return;
        }
        if(cmd.getStatus() == -900){
            // Only a failed join (7002) writes a key event, built from the account id and the
            // status code.
            if(cmd.getCmdId() == CmdId.JOIN_MEETING_RESP){
                String param = "100045_fail_" + mMeetingInfo.accountId + "_\u52a0\u5165\u4f1a\u8bae\u5931\u8d25,\u9519\u8bef\u7801="
                        + cmd.getStatus();
                KeyEventWrite.write(param);
            }
            // 返回-900错误码时同样直接结束流程
            mMeetingControlOperation = GalnefenOpenSDKMeetingControlOperationCode.NULL;
            mStatus = 18;
            handleNotifyListenerListOnNotify(NotifyType.TOKEN_TIME_OUT,null);
            return;
        }
        
        CustomLog.i(TAG, "\u6b64\u5904\u5206\u6790\u547d\u4ee4\u8fd4\u56de\u72b6\u6001\uff0c\u672a\u53d1\u73b0\u81f4\u547d\u9519\u8bef\uff0c\u8d70\u6b63\u5e38\u6d41\u7a0b");
        switch (cmd.getCmdId()) {
            case CmdId.UI_SEND_CMD_ID:
                // 命令发给界面
                handleUICmd(cmd);
                break;
            case CmdId.NEW_GET_PARTICIPATORS_RESP:
                handleGetParticipatorsResp(cmd);
                break;
            case CmdId.JOIN_MEETING_RESP:
                handleJoinMeetingResp(cmd);
                break;
            case CmdId.EXIT_MEETING_RESP:
                handleExitMeetingResp(cmd);
                break;
            case CmdId.BE_GRABED:
                handleBeGrabed(cmd);
                break;
            case CmdId.EXCEPTION:
                handleException(cmd);
                break;
            case CmdId.ASK_FOR_SPEAK_RESP:
                handleAskForSpeakResp(cmd);
                break;
            case CmdId.START_SPEAK:
                handleStartSpeak(cmd);
                break;
            case CmdId.STOP_SPEAK:
                handleStopSpeak(cmd);
                break;
            case CmdId.SPEAKER_ON_LINE:
                handleSpeakerOnLine(cmd);
                break;
            case CmdId.SPEAKER_OFF_LINE:
                handleSpeakerOffLine(cmd);
                break;
            case CmdId.MASTER_ASK_FOR_END_MEETING_RESP:
                handleMasterAskForEndMeetingResp(cmd);
                break;
            case CmdId.ASK_FOR_STOP_SPEAK_RESP:
                handleAskForStopSpeakResp(cmd);
                break;
            case CmdId.GIVE_MIC_RESP:
                handleGiveMicResp(cmd);
                break;
            case CmdId.LOCK_MEETING_RESP:
                handleLockMeetingResp(cmd);
                break;
            case CmdId.NOTIFY_LOCK_INFO:
                handleServiceNotifyLockInfo(cmd);
                break;
            case CmdId.UI_BLACKBOX_CMD_ID:
                handleUIBlackCmd(cmd);
                break;
            // 8082 and 8083 are only logged here; no handler runs for them.
            case CmdId.ASK_FOR_OPENORCLOSE_CAMERA_RESP:
                CustomLog.d(TAG,
                        "GalnefenOpenSDK::handleAskForOpenOrCloseCameraResp() \u4f7f\u7528\u6d41\u64cd\u4f5c\u5904\u7406\uff0c\u4e0d\u518d\u5355\u72ec\u5904\u7406\u6253\u5f00\u3001\u5173\u95ed\u6444\u50cf\u5934\u547d\u4ee4");
                break;
            case CmdId.REMOTE_USER_OPENORCLOSE_CAMERA:
                CustomLog.d(TAG,
                        "GalnefenOpenSDK::handleAskForOpenOrCloseCameraResp() \u4f7f\u7528\u6d41\u64cd\u4f5c\u5904\u7406\uff0c\u4e0d\u518d\u5355\u72ec\u5904\u7406\u8fdc\u7aef\u6253\u5f00\u3001\u5173\u95ed\u6444\u50cf\u5934\u547d\u4ee4");
                break;
            case CmdId.MASTER_CHANGE_MEETING_MODE_RESP:
                handleNotifyMasterMeetingModeResp(cmd);
                break;
            case CmdId.SERVER_NOTICE_MEETING_MODE_CHANGE:
                handleServerNoticeMeetingModeChange(cmd);
                break;
            case CmdId.MASTER_SET_USER_START_SPEAK_ON_MIC_RESP:
                handleMasterSetUserStartSpeakOnMicResp(cmd);
                break;
            case CmdId.MASTER_SET_USER_STOP_SPEAK_ON_MIC_RESP:
                handleMasterSetUserStopSpeakOnMicResp(cmd);
                break;
            case CmdId.USER_ASK_FOR_RAISE_HAND_RESP:
                handleUserAskForRaiseHandResp(cmd);
                break;
            case CmdId.SERVER_NOTICE_USER_ASK_FOR_RAISE_UP:
                handleServerNoticeUserAskForRaiseUp(cmd);
                break;
            case CmdId.ASK_FOR_START_LIVE_RESP:
                handleAskForStartLiveResp(cmd);
                break;
            case CmdId.SERVER_NOTICE_START_LIVE:
                handleServerNoticeStartLive(cmd);
                break;
            case CmdId.APPLY_FOR_START_SCREEN_SHAREING_RESP:
                handleApplayForStartScreenSharingResp(cmd);
                break;
            case CmdId.SERVER_NOTICE_START_SCREEN_SHAREING:
                handleServerNoticeStartScreenSharing(cmd);
                break;
            case CmdId.SERVER_RETURN_APPLY_FOR_START_SCREEN_SHAREING:
                handleServerReturnApplayForSharingResult(cmd);
                break;
            case CmdId.APPLY_FOR_STOP_SCREEN_SHAREING_RESP:
                handleApplayForStopScreenSharingResp(cmd);
                break;
            case CmdId.SERVER_NOTICE_STOP_SCREEN_SHAREING:
                handleServerNoticeStopScrrenSharing(cmd);
                break;
            case CmdId.SERVER_RETURN_STOP_SCREEN_SHAREING:
                handleServerReturnSharingResult(cmd);
                break;
            case CmdId.MASTER_SET_MAIN_SPEAKER_RESP:
                handleSetMainSpeakerResp(cmd);
                break;
            case CmdId.SERVER_NOTICE_NEW_MAIN_SPEAKER:
                handleServerNoticeNewMainSpeaker(cmd);
                break;
            case CmdId.SERVER_NOTICE_MAIN_SPEAKER_INVALID:
                handleServerNoticeMainSpeakerInvalid(cmd);
                break;
            case CmdId.ASK_PUBLISH_OR_UNPUBLISH_STREAMS_RESP:
                handleAskOpertionStreamResp(cmd);
                break;
            case CmdId.SERVER_NOTICE_PUBLISH_OR_UNPUBLISH_STREAMS:
                handleServerNoticeStreamChanged(cmd);
                break;
            case CmdId.MASTER_KICK_USER_RESP:
                handleMasterKickUserResp(cmd);
                break;
            case CmdId.SERVER_NOTICE_BE_KICKED:
                handleServerNoticeBeKicked(cmd);
                break;
            case CmdId.SERVER_NOTICE_UPDATE_STREAMS:
                handleServerNoticeUpdateStream(cmd);
                break;
            case CmdId.SERVER_NOTICE_MASTER_OPERATE_USER_LOUDSPEAKER:
                handleServerNoticeMasterOperateUserLoudspeaker(cmd);
                break;
            case CmdId.ASK_FOR_OPERATE_LOUDSPEAKER_RESP:
                handleUserAskForOperateLoudspeakerResp(cmd);
                break;
            case CmdId.SERVER_NOTICE_USER_CHANGE_LOUDSPEAKER_STATE:
                handleServerNoticeUserChangeLoudspeakerState(cmd);
                break;
            case CmdId.MASTER_OPERATE_USER_MEDIA_STATE_RESP:
                handleMasterOperateUserMediaStateResp(cmd);
                break;
            case CmdId.SERVER_NOTICE_MASTER_OPERATE_USER_STREAM:
                handleServerNoticeMasterOperateUserStream(cmd);
                break;
            case CmdId.SERVER_NOTICE_START_SCREEN_SHAREING2:
                handleServerNoticeStartScreenSharing2(cmd);
                break;
            case CmdId.SERVER_NOTICE_STOP_SCREEN_SHAREING2:
                handleServerNoticeStopScrrenSharing2(cmd);
                break;
            case CmdId.USER_SET_STATE_CMD_RESP:
                handleUserSetStateResp(cmd);
                break;
            case CmdId.SERVER_NOTIFY_USER_SET_STATE_CHANGE:
                handleServerNoticeUserSetStateChange(cmd);
                break;
            case CmdId.MASTER_CLEAR_USER_STATE_RESP:
                handleMasterClearUserStateResp(cmd);
                break;
            case CmdId.SERVER_NOTIFY_MASTER_CLEAR_USER_STATE:
                handleServerNoticeMasterClearUserState(cmd);
                break;
            case CmdId.MASTER_SET_USER_INTERACTIVE_STATE_RESP:
                handleMasterSetUserInteractiveStateResp(cmd);
                break;
            case CmdId.SERVER_NOTICE_USER_INTERACTIVE_STATE_CHANGE:
                handleServerNoticeUserInteractiveStateChange(cmd);
                break;
            case CmdId.MASTER_SET_ALL_USER_UNINTERACT_RESP:
                handleMasterSetAllUserUnInteractResp(cmd);
                break;
            case CmdId.MASTER_CHANGE_MEETING_IM_STATE_RESP:
                CustomLog.d(TAG,"\u4e3b\u6301\u4eba\u6539\u53d8\u4f1a\u8bae\u804a\u5929\u72b6\u6001\u56de\u5e94");
                handleMasterChangeMeetingChatStateResp(cmd);
                break;
            case CmdId.SERVER_NOTICE_MEETING_IM_STATE_CHANGE:
                CustomLog.d(TAG,"\u670d\u52a1\u5668\u5e7f\u64ad\u4f1a\u8bae\u804a\u5929\u72b6\u6001\u6539\u53d8");
                handleServerNoticeMeetingChatStateChange(cmd);
                break;
            case CmdId.ASK_FOR_START_RECORDING_RESP:
                handleAskForStartRecordingResp(cmd);
                break;
            case CmdId.SERVER_NOTICE_START_RECORDING:
                handleServerNoticeStartRecording(cmd);
                break;
            case CmdId.ASK_FOR_STOP_RECORDING_RESP:
                handleAskForStopRecordingResp(cmd);
                break;
            case CmdId.SERVER_NOTICE_STOP_RECORDING:
                handleServerNoticeStopRecording(cmd);
                break;
            case CmdId.MASTER_TRANSFER_MASTERID_RESP:
                handleMasterTransferMasterIdResp(cmd);
                break;
            case CmdId.SERVER_NOTICE_MASTERID_CHANGED:
                handleServerNoticeMasterIdChanged(cmd);
                break;
            case CmdId.SERVER_NOTICE_PUBLISH_OR_UNPUBLISH_MPU_STREAMS:
                handleServerNoticeMPUStreamChanged(cmd);
                break;
            case CmdId.SERVER_NOTICE_END_MEETING:
                handleServerNoticeMasterEndMeeting(cmd);
                break;
            case CmdId.PERSON_JOIN_MEETING:
                handlePersonJoinMeeting(cmd);
                break;
            case CmdId.PERSON_EXIT_MEETING:
                handlePersonExitMeeting(cmd);
                break;
            // 10002 and 10004 share one handler, as do 11002 and 11004, so a pushed notice and a
            // requested reply are processed the same way.
            case CmdId.SERVER_NOTICE_BLACK_CACHE_CMD:
                CustomLog.d(TAG,"\u670d\u52a1\u5668\u7fa4\u53d1\u9ed1\u76d2\u7f13\u5b58\u547d\u4ee4");
                handleBlackCacheCmd(cmd);
                break;
            case CmdId.UI_GET_BLACK_CACHE_CMD_RESP:
                CustomLog.d(TAG,"UI\u7aef\u4e3b\u52a8\u83b7\u53d6\u9ed1\u76d2\u7f13\u5b58\u547d\u4ee4\u54cd\u5e94");
                handleBlackCacheCmd(cmd);
                break;
            case CmdId.SERVER_NOTICE_USER_POLL_CMD:
                CustomLog.d(TAG,"\u670d\u52a1\u5668\u901a\u77e5\u67d0\u4eba\u88ab\u8f6e\u8be2\u547d\u4ee4");
                handleServerPollCmd(cmd);
                break;
            case CmdId.SERVER_NOTICE_BLACK_CACHE_CMD_NEW:
                CustomLog.d(TAG,"\u670d\u52a1\u5668\u7fa4\u53d1\u65b0\u9ed1\u76d2\u7f13\u5b58\u547d\u4ee4");
                handleBlackCacheCmdNew(cmd);
                break;
            case CmdId.UI_GET_BLACK_CACHE_CMD_RESP_NEW:
                CustomLog.d(TAG,"UI\u7aef\u4e3b\u52a8\u83b7\u53d6\u65b0\u9ed1\u76d2\u7f13\u5b58\u547d\u4ee4\u54cd\u5e94");
                handleBlackCacheCmdNew(cmd);
                break;
            case CmdId.SERVER_SYNC_MEETING_INFO_CMD:
                handleServerSyncMeetingInfo(cmd);
                break;
            case CmdId.SERVER_SYNC_USER_LIST_CMD:
                handleServerSyncUserList(cmd);
                break;
            case CmdId.SERVER_SYNC_SPEAKER_LIST_CMD:
                handleServerSyncSpeakerList(cmd);
                break;
            case CmdId.SERVER_SYNC_USER_RESOURCE_LIST_CMD:
                handleServerSyncUserResourceList(cmd);
                break;
            case CmdId.SERVER_SYNC_USERDATA_CMD:
                handleServerSyncUserData(cmd);
                break;
            case CmdId.SERVER_SYNC_MEETING_ALL_INFO_CMD:
            	handleServerSyncMeetingAllInfoData(cmd);
            	break;
            // Any id not listed here goes to handleInvalidCmd.
            default:
                handleInvalidCmd(cmd);
        }
    }

    /**
     * 处理服务端全量会议同步消息，此类消息为内部消息非接收onNotify 提供上层通知。
     **/
    private void handleServerSyncMeetingAllInfoData(Cmd cmd) {
        CustomLog.d(TAG, "收到全量会议信息同步命令30001");
        // step1 判断当前会议是否已经结束
        if (cmd.getMeetingState() == 3) {
            CustomLog.w(TAG, "会议已结束!");
            handleNotifyListenerListOnNotify(NotifyType.SERVER_NOTICE_END_MEETING, cmd);
            return;
        }

        // The meeting style is stored before it is announced, so listeners see the new style in
        // mMeetingInfo.
        if (cmd.getMeetingStyle() != mMeetingInfo.mMeetingStyle) {
            CustomLog.w(TAG, "会议模式改变");

            mMeetingInfo.mMeetingStyle = cmd.getMeetingStyle();
            handleNotifyListenerListOnNotify(NotifyType.SERVER_NOTICE_MEETING_MODE_CHANGE, cmd);
        }

        // step2 检测当前录制状态
        if (!mRecordStatus && cmd.getIsRecord() == 1) {
            CustomLog.d(TAG, "开始录制");
            try {
                int result = startRecording(cmd.getRecServerAddr().split(":")[0],
                        Integer.valueOf(cmd.getRecServerAddr().split(":")[1]), cmd.getFileAddress());
                if (result == 0) {
                    CustomLog.i(TAG, "开始录制操作成功");
                    mRecordStatus = true;
                    handleNotifyListenerListOnNotify(NotifyType.SERVER_NOTICE_START_RECORDING, cmd);
                } else {
                    CustomLog.i(TAG, "开始录制操作失败，不通知给ui");
                }
            } catch (Exception e) {
                CustomLog.e(TAG, "startRecording error e=" + e.toString());
            }
        } else {
            CustomLog.d(TAG, "不是录制状态");
        }

        // The live status and, below, speakersNum are only cached. No listener is notified of
        // these changes.
        if (mMeetingInfo.mLiveStatus != cmd.getLiveStatus()) {
            CustomLog.w(TAG, "会议推流状态改变");

            mMeetingInfo.mLiveStatus = cmd.getLiveStatus();
        }

        // A null or empty master name in the sync leaves the cached name unchanged. The same holds
        // for the master id below.
        if (cmd.getMasterName() != null && cmd.getMasterName().length() > 0) {
            if (!mMeetingInfo.mMeetingMasterName.equals(cmd.getMasterName())) {
                CustomLog.w(TAG, "会议主持人昵称变更" + " old=" + mMeetingInfo.mMeetingMasterName + " new="
                        + cmd.getMasterName());
                // The name is written onto cmd before the master-id check. If name and id change
                // in the same sync, notification 94 carries both new values. A name change alone
                // triggers no notification.
                cmd.setNewMasterName(cmd.getMasterName());
                mMeetingInfo.mMeetingMasterName = cmd.getMasterName();
            }
        }

        if (cmd.getMasterId() != null && cmd.getMasterId().length() > 0) {
            if (!mMeetingInfo.mMeetingMasterAccountId.equals(cmd.getMasterId())) {
                CustomLog.w(TAG, "会议主持人变更" + " old=" + mMeetingInfo.mMeetingMasterAccountId
                        + " new=" + cmd.getMasterId());
                cmd.setNewMasterId(cmd.getMasterId());
                mMeetingInfo.mMeetingMasterAccountId = cmd.getMasterId();
                // The own role follows the master id: 2 when this account is the new master, 1
                // otherwise. It is only recomputed when the master id actually changes.
                if (cmd.getMasterId().equals(mMeetingInfo.accountId)) {
                    CustomLog.d(TAG, "切换自己的参会角色为主持人");
                    mMeetingInfo.mCurrentRole = 2;
                } else {
                    CustomLog.d(TAG, "切换自己的参会角色为普通参会方");
                    mMeetingInfo.mCurrentRole = 1;
                }
                handleNotifyListenerListOnNotify(NotifyType.SERVER_NOTICE_MASTERID_CHANGED, cmd);
            }
        }

        if (mMeetingInfo.intentLockInfo != cmd.getLockInfo()) {
            CustomLog.w(TAG, "会议加锁状态改变");

            mMeetingInfo.intentLockInfo = cmd.getLockInfo();
            handleNotifyListenerListOnNotify(NotifyType.NOTIFY_LOCK_INFO, cmd);
        }

        if (mMeetingInfo.meetingChatState != cmd.getMeetingChatState()) {
            CustomLog.w(TAG, "会议聊天状态改变");
            mMeetingInfo.meetingChatState = cmd.getMeetingChatState();
            handleNotifyListenerListOnNotify(NotifyType.NOTIFY_MEETING_CHAT_STATE_CHANGE, cmd);
        }

        if (mMeetingInfo.speakersNum != cmd.getSpeakersNum()) {
            CustomLog.w(TAG, "会议会议最大发言方数改变");
            mMeetingInfo.speakersNum = cmd.getSpeakersNum();
        }

        // cacheData缓存信息同步
        try {
            // cacheDataMap is used only to test which keys were present. Every pair is also handed
            // to handleServerSyncCacheData in array order. A repeated key reaches the handler once
            // per occurrence, but the map keeps the last value.
            JSONArray dataArray = cmd.getCacheData();
            Map<String, String> cacheDataMap = new HashMap<String, String>();
            if (dataArray != null) {
                for (int i = 0; i < dataArray.length(); i++) {
                    JSONObject object = dataArray.getJSONObject(i);
                    if (object != null) {
                        String key = object.optString("key");
                        String value = object.optString("value");
                        if (key != null && value != null) {
                            cacheDataMap.put(key, value);
                            handleServerSyncCacheData(key, value);
                        }
                    }
                }
            }

            // A missing cache key is taken to mean the feature is off. These notifications fire on
            // every sync where the key is absent, not only when the state changes.
            if (!cacheDataMap.containsKey("presenter")) {
                CustomLog.d(TAG, "会议信息同步命令30001 不包含 presenter");
                handleNotifyListenerListOnNotify(NotifyType.NOTIFY_MEETING_PRESENTER, "");
            }

            // muteState 1 to absent is the only case reported as a change (needCallBack true). In
            // that case a non-host also reopens its microphone. Listeners get 117 with
            // needCallBack on every sync without the key.
            if (!cacheDataMap.containsKey("muteall")) {
                boolean needCallBack = false;
                if (mMeetingInfo.muteState == 1) {
                    // 全体静音取消
                    needCallBack = true;
                    if (!mMeetingInfo.accountId.equals(mMeetingInfo.mMeetingMasterAccountId)) {
                        // 非主持人打开麦克风
                        openMicrophone(new GalnefenOpenSDKOperationListener() {

                            @Override
                            public void onOperationSuc(Object resultObject) {
                                CustomLog.d(TAG, "解除全体静音，打开麦克风成功!");
                                handleNotifyListenerListOnNotify(NotifyType.NOTIFY_LOCAL_MIC_STATE_CHANGE, 1);
                            }

                            @Override
                            public void onOperationFail(Object resultObject) {
                                CustomLog.d(TAG, "解除全体静音，打开麦克风失败!");
                            }
                        });
                    } else {
                        CustomLog.w(TAG, "静音状态改变，当前是主持人，不操作麦克风!");
                    }
                }
                mMeetingInfo.muteState = 0;
                CustomLog.d(TAG, "会议信息同步命令30001 不包含 muteAll");
                handleNotifyListenerListOnNotify(NotifyType.NOTIFY_MUTE_STATE_CHANGE, needCallBack);
            }

            // With no "unmuteable" key, opening the microphone is allowed again (allowOpenMicFlag
            // 1). Notification 117 is sent with false, the same code the muteall step uses.
            if (!cacheDataMap.containsKey("unmuteable")) {
                mMeetingInfo.allowOpenMicFlag = 1;
                CustomLog.d(TAG, "会议信息同步命令30001 不包含 unmuteable");
                handleNotifyListenerListOnNotify(NotifyType.NOTIFY_MUTE_STATE_CHANGE, false);
            }

            // This runs after the muteall step, which sets muteState to 0 whenever "muteall" is
            // absent. So it can only act when the cache carried "muteall". Even then, the
            // microphone is closed only for a non-host whose own SpeakerInfo shows MIC status 1.
            if (mMeetingInfo.muteState == 1 && !mMeetingInfo.accountId.equals(mMeetingInfo.mMeetingMasterAccountId)) {
                SpeakerInfo speakerInfo = getSpeakerInfoById(mMeetingInfo.accountId);
                if (speakerInfo != null && speakerInfo.getMICStatus() == 1) {
                    CustomLog.d(TAG, "当前是静音状态且自己不是主持人");
                    closeMicrophone(new GalnefenOpenSDKOperationListener() {

                        @Override
                        public void onOperationSuc(Object resultObject) {
                            CustomLog.d(TAG, "取消发布音频流成功");
                            handleNotifyListenerListOnNotify(NotifyType.NOTIFY_LOCAL_MIC_STATE_CHANGE, 2);
                        }

                        @Override
                        public void onOperationFail(Object resultObject) {
                            CustomLog.d(TAG, "取消发布音频流失败");
                        }
                    });
                }
            }

            if (!cacheDataMap.containsKey("meet_caption")) {
                CustomLog.d(TAG, "会议信息同步命令30001 不包含 meet_caption");
                CaptionAndThemeStyle captionAndThemeStyle = new CaptionAndThemeStyle();
                captionAndThemeStyle.state = 0;
                handleNotifyListenerListOnNotify(NotifyType.NOTIFY_MEET_CAPTION, captionAndThemeStyle);
            }

            if (!cacheDataMap.containsKey("meet_theme")) {
                CustomLog.d(TAG, "会议信息同步命令30001 不包含 meet_theme");
                CaptionAndThemeStyle captionAndThemeStyle = new CaptionAndThemeStyle();
                captionAndThemeStyle.state = 0;
                handleNotifyListenerListOnNotify(NotifyType.NOTIFY_MEET_THEME, captionAndThemeStyle);
            }
        } catch (Exception e) {
            CustomLog.e(TAG, "处理30001中携带的缓存命令异常 e=" + e.toString());
        }

        JSONArray paticitors = cmd.getParticipators();
        if (paticitors != null) {
            Map<String, String> tmpMap = new ConcurrentHashMap<String, String>();
            for (int i = 0; i < paticitors.length(); i++) {
                try {
                    JSONObject paticitorObj = paticitors.getJSONObject(i);
                    if (paticitorObj != null) {
                        String accountId = paticitorObj.optString("accountId");
                        tmpMap.put(accountId, paticitorObj.toString());
                    }
                } catch (JSONException e) {
                    CustomLog.e(TAG, "getParticipantList error e=" + e.toString());
                }
            }
            
            // New participants are added before absent ones are removed. Both passes compare by
            // the "accountId" field, and a duplicate accountId in the array keeps its last entry.
            Iterator<Map.Entry<String, String>> newIt = tmpMap.entrySet().iterator();
            while (newIt.hasNext()) {
                Map.Entry<String, String> userInfoEntry = newIt.next();
                String accountId = userInfoEntry.getKey();
                // Known participants only get their userData refreshed through 120. A changed
                // userName is not written back into participantMap.
                if (!participantMap.containsKey(accountId)) {
                    try {
                        JSONObject userInfoObj = new JSONObject(userInfoEntry.getValue());
                        String newAccountId = userInfoObj.optString("accountId");
                        String newAccountName = userInfoObj.optString("userName");
                        int userType = userInfoObj.optInt("userType");
                        int attendSeq = userInfoObj.optInt("attendSeq");
                        // Entries with userType 1 are never put into participantMap. They raise no
                        // join notification, are seen as new again on every sync, and are never
                        // reported as leaving.
                        if (userType != 1) {
                            CustomLog.d(TAG, "有新增参会方不在本地列表中! newAccountId=" + newAccountId);
                            participantMap.put(newAccountId, newAccountName);
                            Cmd notifyCmd = new Cmd();
                            notifyCmd.setAccountId(newAccountId);
                            notifyCmd.setUserName(newAccountName);
                            notifyCmd.setAttendSeq(attendSeq);
                            handleNotifyListenerListOnNotify(NotifyType.PERSON_JOIN_MEETING, notifyCmd);
                            Cmd tmpCmd = new Cmd();
                            tmpCmd.setAccountId(newAccountId);
                            tmpCmd.setUserData(userInfoObj.optJSONArray("userData"));
                            handleNotifyListenerListOnNotify(NotifyType.NOTIFY_SERVER_SYNC_USERDATA, tmpCmd);
                        }
                    } catch (JSONException e) {
                        CustomLog.e(TAG, "用户信息解析异常 error e=" + e.toString());
                    }
                } else {
                    try {
                        JSONObject userInfoObj = new JSONObject(userInfoEntry.getValue());
                        Cmd tmpCmd = new Cmd();
                        tmpCmd.setAccountId(userInfoObj.optString("accountId"));
                        tmpCmd.setUserData(userInfoObj.optJSONArray("userData"));
                        handleNotifyListenerListOnNotify(NotifyType.NOTIFY_SERVER_SYNC_USERDATA, tmpCmd);
                    } catch (JSONException e) {
                        CustomLog.e(TAG, "用户信息解析异常 error e=" + e.toString());
                    }
                }
            }
            
            Iterator<Map.Entry<String, String>> oldIt = participantMap.entrySet()
                    .iterator(); // 获取迭代器
            while (oldIt.hasNext()) {
                Map.Entry<String, String> userInfoEntry = oldIt.next();
                String accountId = userInfoEntry.getKey();
                if (!tmpMap.containsKey(accountId)) {
                    CustomLog.d(TAG, "原有参会方不在同步列表中! oldAccountId=" + accountId);
                    Cmd notifyCmd = new Cmd();
                    notifyCmd.setAccountId(accountId);
                    notifyCmd.setUserName(userInfoEntry.getValue());
                    participantMap.remove(accountId); // 移除参会者列表中信息
                    speakerMap.remove(accountId); // 移除发言者列表中信息
                    
                    // A departing participant who is also a speaker is marked stopped and
                    // announced with 32 before the leave notification 1.
                    SpeakerInfo speaker = getSpeakerInfoById(accountId);
                    if (speaker != null) {
                        speaker.setSpeakerState(2);
                        handleNotifyListenerListOnNotify(NotifyType.SPEAKER_OFF_LINE, notifyCmd);
                    }
                    handleNotifyListenerListOnNotify(NotifyType.PERSON_EXIT_MEETING, notifyCmd);
                }
            }
        }

        JSONArray speakerArr = cmd.getSpeakers();
        if (speakerArr != null) {
            Map<String, String> tmpMap = new ConcurrentHashMap<String, String>();
            for (int i = 0; i < speakerArr.length(); i++) {
                try {
                    JSONObject speakerObj = speakerArr.getJSONObject(i);
                    if (speakerObj != null) {
                        String accountId = speakerObj.optString("userId");
                        tmpMap.put(accountId, speakerObj.toString());
                    }
                } catch (JSONException e) {
                    CustomLog.e(TAG, "handleServerSyncMeetingAllInfoData error e=" + e.toString());
                }
            }
            
            // Departed speakers are handled before new ones. A speaker is matched by the "userId"
            // field, not "accountId".
            Iterator<Map.Entry<String, String>> oldIt = speakerMap.entrySet().iterator();
            while (oldIt.hasNext()) {
                Map.Entry<String, String> speakerEntry = oldIt.next();
                String accountId = speakerEntry.getKey();
                if (!tmpMap.containsKey(accountId)) {
                    CustomLog.d(TAG, "已有发言者不在同步列表中! oldAccountId=" + accountId);
                    Cmd notifyCmd = new Cmd();
                    notifyCmd.setAccountId(accountId);
                    speakerMap.remove(accountId);
                    
                    SpeakerInfo speakerInfo = getSpeakerInfoById(accountId);
                    if (speakerInfo != null) {
                        getSpeakerInfoById(accountId).setSpeakerState(2);
                        // When this account stops speaking, sharing is forced off first. Then the
                        // media control and meeting state are told speaking ended, and only after
                        // that are the own published streams withdrawn.
                        if (accountId.equals(mMeetingInfo.accountId)) {
                            if (mScreenShareControl != null) {
                                mScreenShareControl.setSpeakState(false);
                                mScreenShareControl.forceStopSharing(2, "停止发言");
                            }

                            if (mSMSDKControl != null) {
                                mSMSDKControl.setSpeakStatus(false, false);
                            }
                            
                            mMeetingInfo.setSpeakStatus(false);
                            
                            Iterator<Map.Entry<Integer, StreamInfo>> it = speakerInfo
                                    .getmStreamsInfo().entrySet().iterator();
                            while (it.hasNext()) {
                                Map.Entry<Integer, StreamInfo> entry = it.next();
                                int key = entry.getKey();
                                StreamInfo val = entry.getValue();
                                speakerInfo.removeStreamInfo(val.getResourcesId());
                                int result = mSMSDKControl.unPublish(val.getStreamId());
                                if (result == 0) {
                                    CustomLog.i(TAG, "发言者同步命令 取消发布流成功. resourceId: " + key
                                            + " mediaType: " + val.getMediaType());
                                } else {
                                    CustomLog.w(
                                            TAG,
                                            "发言者同步命令 取消发布流失败. resourceId: " + key + " mediaType: "
                                                    + val.getMediaType() + " | result: " + result);
                                }
                            }
                            // The own SpeakerInfo is dropped only once no streams remain and the
                            // meeting state no longer marks this account as speaking.
                            if (speakerInfo.getmStreamsInfo().size() <= 0) {
                                CustomLog.i(TAG, "发言者同步命令 handleStopSpeak 已无视频流信息,删除发言者信息");
                                if (!mMeetingInfo.getSpeakStatus()) {
                                    mMeetingInfo.removeSpeaker(mMeetingInfo.accountId);
                                    speakerMap.remove(mMeetingInfo.accountId);
                                }
                            }
                        }
                    }
                    
                    // Stopping to speak is reported as 29 for this account and 32 for anyone else.
                    // The same split applies to 28 and 31 when speaking starts.
                    if (accountId.equals(mMeetingInfo.accountId)) {
                        handleNotifyListenerListOnNotify(NotifyType.STOP_SPEAK, notifyCmd);
                    } else {
                        handleNotifyListenerListOnNotify(NotifyType.SPEAKER_OFF_LINE, notifyCmd);
                    }
                }
            }
            
            Iterator<Map.Entry<String, String>> newIt = tmpMap.entrySet().iterator();
            while (newIt.hasNext()) {
                Map.Entry<String, String> speakerEntry = newIt.next();
                String accountId = speakerEntry.getKey();
                if (!speakerMap.containsKey(accountId)) {
                    try {
                        JSONObject speakerObj = new JSONObject(speakerEntry.getValue());
                        String newAccountId = speakerObj.optString("userId");
                        String newAccountName = speakerObj.optString("userName");
                        int sequence = speakerObj.optInt("sequence");
                        Cmd notifyCmd = new Cmd();
                        notifyCmd.setAccountId(newAccountId);
                        notifyCmd.setUserName(newAccountName);
                        notifyCmd.setSequence(sequence);
                        SpeakerInfo speaker = getSpeakerInfoById(newAccountId);
                        // An existing SpeakerInfo is reused as is. Only a newly created one gets
                        // type 2, state 1 and the sequence from this sync.
                        if (speaker == null) {
                            speaker = new SpeakerInfo();
                            speaker.setAccountId(newAccountId);
                            speaker.setAccountName(newAccountName);
                            speaker.setSequence(sequence);
                            speaker.setSpeakerType(2);
                            speaker.setSpeakerState(1);
                            mMeetingInfo.addSpeaker(speaker);
                        }

                        // The speaker is recorded in speakerMap before its streams are parsed. A
                        // JSON error in a stream still leaves it listed and announced.
                        speakerMap.put(newAccountId, newAccountName);

                        if (accountId.equals(mMeetingInfo.accountId)) {
                            // In meeting style 2, a non-host told to speak has the microphone and
                            // first-camera flags forced back on.
                            if (mMeetingInfo.mMeetingStyle == 2
                                    && !accountId.equals(mMeetingInfo.mMeetingMasterAccountId)) {
                                notifyCmd.setCmdFlag(2);
                                CustomLog.d(TAG, "主持人指定我发言，将摄像头，麦克风置为打开状态!");
                                mOpenMic = true;
        
                                mFirstOpenCamera = true;

                                // Under device environment 7 with mpuMode 0, the second flag of
                                // setSpeakStatus is false unless this account is the one
                                // getMasterAccountId returns. mMasterAskForSpeak records that
                                // case.
                                if (DeviceRunEnvironment.mDeviceRunEnvironment == DeviceRunEnvironment.Simple_JHY
                                        && mMeetingInfo.mpuMode == 0) {
                                    if (accountId.equals(getMasterAccountId())) {
                                        mMasterAskForSpeak = false;
                                        mSMSDKControl.setSpeakStatus(true, true);
                                    } else {
                                        mMasterAskForSpeak = true;
                                        mSMSDKControl.setSpeakStatus(true, false);
                                    }
                                } else {
                                    mSMSDKControl.setSpeakStatus(true, true);
                                }
                            } else {
                                mMasterAskForSpeak = false;
                            }

                            publishStremsInfo();
                            handleNotifyListenerListOnNotify(NotifyType.START_SPEAK, notifyCmd);
                        } else {
                            handleNotifyListenerListOnNotify(NotifyType.SPEAKER_ON_LINE, notifyCmd);
                        }
                        
                        // A speaker with no stream array is already listed and announced. Only
                        // stream parsing is skipped.
                        JSONArray streamArray = speakerObj.optJSONArray("streams");
                        if (streamArray == null) {
                            CustomLog.d(TAG, "该发言者无流信息");
                            continue;
                        }
                        
                        for (int j = 0; j < streamArray.length(); j++) {
                            JSONObject streamJson = streamArray.getJSONObject(j);
                            // The sync cmd's extraInfo is overwritten for each stream, so the Cmd
                            // helpers below parse this stream's extraInfo. After the loop, cmd
                            // keeps the last stream's value.
                            cmd.setExtraInfo(streamJson.optString("extraInfo"));
                            StreamInfo streamInfo = new StreamInfo();
                            int resourceId = streamJson.optInt("resourceId");
                            int mediaType = SpeakerInfo.ParseStpMediaTypeToSM(streamJson.optInt("mediaType"));
                            int shareType = Cmd.getShareType(cmd.getExtraInfo());
                            int syncId = speaker.getSyncId();
                            PtzInfo ptzInfo = Cmd.getPtzInfo(cmd.getExtraInfo());
                            boolean enableDraw = Cmd.enableDraw(cmd.getExtraInfo());
                            streamInfo.setShareType(shareType);
                            streamInfo.setPtzInfo(ptzInfo);
                            streamInfo.setEnableDraw(enableDraw);
                            if (mMeetingInfo.mpuMode == 1) {
                                boolean isCurrentSpeaker = (!newAccountId
                                        .equals(mMeetingInfo.mMeetingMasterAccountId) && speaker
                                        .getInterActInfo() == 2);
                                if (isCurrentSpeaker) {
                                    CustomLog.w(TAG, "当前发言者不在互动状态，不处理音视频流");
                                    speaker.addStreamInfo(resourceId, new StreamInfo(
                                            -1, resourceId, syncId,
                                            mediaType,shareType,ptzInfo,enableDraw));
                                    if (mediaType == 1) {
                                        speaker.setCamStatus(1);
                                        speaker.setVideoParam(Cmd.getVideoParam(cmd.getExtraInfo()));
                                        if (speaker.getVideoStatus() == 2) {
                                            pauseSubscribe(newAccountId, 1);
                                        }
                                    } else if (mediaType == 2) {
                                        speaker.setMICStatus(1);
                                    } else if (mediaType == 3) {
                                        speaker.setDocVideoParam(Cmd.getVideoParam(cmd
                                                .getExtraInfo()));
                                    }
                                    continue;
                                }
                            }
                            
                            // -999 marks a stream that is recorded but not subscribed. Only audio
                            // (mediaType 2) is subscribed when a speaker first appears. Video,
                            // document and secondary streams keep -999 in their StreamInfo.
                            int streamId = -999;
                            // 只订阅发言者音频流
                            if (mediaType == 2) {
                                if (mWhiteBoardFlag
                                        && shareType != -1
                                        && shareType != 0
                                        && mediaType == 3) {
                                    streamId = mSMSDKControl.subscribe2(newAccountId, mediaType,
                                            resourceId, syncId, shareType);
                                    CustomLog.d(TAG, "subscribe2 streamId=" + streamId);
                                } else {
                                    streamId = mSMSDKControl.subscribe(newAccountId, mediaType,
                                            resourceId, syncId);
                                }
                            }

                            streamInfo.setStreamId(streamId);
                            if (mediaType == 1) {
                                // Show type 0 keeps every camera marked off (2). Otherwise, this
                                // account's own camera is marked off once mFirstOpenCamera is
                                // false, and everyone else's is marked on with its video
                                // parameters.
                                if (mMeetingShowType == 0) {
                                    speaker.setCamStatus(2);
                                } else {
                                    if (speaker.getAccountId().equals(mMeetingInfo.accountId)
                                            && !mFirstOpenCamera) { // 自己
                                        speaker.setCamStatus(2);
                                    } else {
                                        speaker.setCamStatus(1);
                                        speaker.setVideoParam(Cmd.getVideoParam(cmd.getExtraInfo()));
                                    }
                                }

                            } else if (mediaType == 2) {
                                speaker.setMICStatus(1);
                            } else if (mediaType == 3) {
                                speaker.setDocVideoParam(Cmd.getVideoParam(cmd.getExtraInfo()));
                                speaker.setScreenShareInfo(1);
                            } else if (mediaType == 5) {
                                CustomLog.d(TAG, "存在副数据画面");
                                speaker.setDocVideoParam2(Cmd.getVideoParam(cmd.getExtraInfo()));
                                speaker.setSecondaryScreenShareStatus(1);
                            }
                            streamInfo.setResourcesId(resourceId);
                            streamInfo.setSyncId(syncId);
                            streamInfo.setMediaType(mediaType);
                            // The stream is stored under its resourceId, and each stored stream
                            // raises 62 with its media type.
                            speaker.addStreamInfo(resourceId, streamInfo);

                            Cmd publishCmd = new Cmd();
                            publishCmd.setMediaType(mediaType);
                            publishCmd.setAccountId(newAccountId);
                            handleNotifyListenerListOnNotify(NotifyType.SERVER_NOTICE_STREAM_PUBLISH, publishCmd);
                        }
                    } catch (JSONException e) {
                        CustomLog.e(TAG, "发言信息解析异常 error e=" + e.toString());
                    }
                } else {
                    try {
                        JSONObject speakerObj = new JSONObject(speakerEntry.getValue());
                        speakerObj.optString("userId");
                        speakerObj.optString("userName");
                        speakerObj.optInt("sequence");
                        // 流数据变更
                        JSONArray streamArray = speakerObj.optJSONArray("streams");
                        SpeakerInfo speakerInfo = getSpeakerInfoById(accountId);
                        if (speakerInfo != null) {
                            // Only transitions are acted on. A media type that was absent and is
                            // now listed gets added; one that was present and is now missing gets
                            // removed. A type present both before and after is left as it is, even
                            // if its resourceId changed. Cached streams are keyed by fixed
                            // resource ids per media type: video 100, audio 200, document 300,
                            // secondary 350.
                            StreamInfo videoStreamInfo = null, audioStreamInfo = null, docStreamInfo = null, docStreamInfo2 = null;
                            videoStreamInfo = speakerInfo.getStreamInfoByMediaType(MediaType.TYPE_VIDEO);
                            audioStreamInfo = speakerInfo.getStreamInfoByMediaType(MediaType.TYPE_AUDIO);
                            docStreamInfo = speakerInfo.getStreamInfoByMediaType(MediaType.TYPE_DOC_VIDEO);
                            docStreamInfo2 = speakerInfo.getStreamInfoByMediaType(MediaType.TYPE_DOC_VIDEO2);

                            Cmd tmpCmd = new Cmd();
                            tmpCmd.setAccountId(accountId);
                            if (streamArray != null) {
                                StreamInfo tmpVideoStream = null, tmpAudioStream = null, tmpDocStream = null, tmpDocStream2 = null;
                                for (int j = 0; j < streamArray.length(); j++) {
                                    JSONObject streamJson = streamArray.getJSONObject(j);
                                    if (streamJson != null) {
                                        int resourceId = streamJson.optInt("resourceId");
                                        int mediaType = SpeakerInfo
                                                .ParseStpMediaTypeToSM(streamJson
                                                        .optInt("mediaType"));
                                        String extraInfo = streamJson.optString("extraInfo");
                                        int shareType = Cmd.getShareType(extraInfo);
                                        if (mediaType == 1) {
                                            tmpVideoStream = new StreamInfo();
                                            tmpVideoStream.setResourcesId(resourceId);
                                            tmpVideoStream.setSyncId(speakerInfo.getSyncId());
                                            tmpVideoStream.setMediaType(mediaType);
                                            tmpVideoStream.setPtzInfo(Cmd.getPtzInfo(extraInfo));
                                            tmpVideoStream.setEnableDraw(Cmd.enableDraw(extraInfo));
                                        } else if (mediaType == 2) {
                                            tmpAudioStream = new StreamInfo();
                                            tmpAudioStream.setResourcesId(resourceId);
                                            tmpAudioStream.setSyncId(speakerInfo.getSyncId());
                                            tmpAudioStream.setMediaType(mediaType);
                                        } else if (mediaType == 3) {
                                            tmpDocStream = new StreamInfo();
                                            tmpDocStream.setResourcesId(resourceId);
                                            tmpDocStream.setSyncId(speakerInfo.getSyncId());
                                            tmpDocStream.setMediaType(mediaType);
                                            tmpDocStream.setShareType(shareType);
                                            tmpDocStream.setPtzInfo(Cmd.getPtzInfo(extraInfo));
                                            tmpDocStream.setEnableDraw(Cmd.enableDraw(extraInfo));
                                        } else if (mediaType == 5) {
                                            tmpDocStream2 = new StreamInfo();
                                            tmpDocStream2.setResourcesId(resourceId);
                                            tmpDocStream2.setSyncId(speakerInfo.getSyncId());
                                            tmpDocStream2.setMediaType(mediaType);
                                            tmpDocStream2.setShareType(shareType);
                                            tmpDocStream2.setPtzInfo(Cmd.getPtzInfo(extraInfo));
                                            tmpDocStream2.setEnableDraw(Cmd.enableDraw(extraInfo));
                                        }
                                    }
                                }
                                if (videoStreamInfo != null && tmpVideoStream == null) {
                                    CustomLog.d(TAG, "更新流信息 用户：" + accountId + " 视频流已取消发布!");
                                    tmpCmd.setMediaType(1);
                                    // The surface callback is removed and the view references
                                    // cleared before unsubscribing. This way the dropped
                                    // StreamInfo no longer holds the view.
                                    if (videoStreamInfo.getSurfaceView() != null) {
                                        CustomLog.d(TAG, "移除之前的回调 callBack="
                                                + videoStreamInfo.getSurfaceHolderCallBack());
                                        videoStreamInfo.getSurfaceView()
                                                .getHolder()
                                                .removeCallback(
                                                        videoStreamInfo.getSurfaceHolderCallBack());
                                        videoStreamInfo.setSurfaceHolderCallBack(null);
                                        videoStreamInfo.setSurfaceView(null);
                                    }

                                    mSMSDKControl.unSucscribe(speakerInfo
                                            .getStreamIdByResource(StreamInfo.RESOURCE_TYPE_VIDEO));
                                    speakerInfo.removeStreamInfo(StreamInfo.RESOURCE_TYPE_VIDEO);
                                    speakerInfo.setCamStatus(2);
                                    handleNotifyListenerListOnNotify(NotifyType.SERVER_NOTICE_STREAM_UNPUBLISH, tmpCmd);
                                } else if (videoStreamInfo == null && tmpVideoStream != null) {
                                    CustomLog.d(TAG, "更新流信息 用户：" + accountId + " 视频流已发布!");
                                    tmpCmd.setMediaType(1);
                                    // Like a stream found at join, a newly listed video stream is
                                    // only recorded with -999 and not subscribed. Audio, by
                                    // contrast, is subscribed right away below.
                                    tmpVideoStream.setStreamId(-999);
                                    speakerInfo.addStreamInfo(StreamInfo.RESOURCE_TYPE_VIDEO, tmpVideoStream);
                                    speakerInfo.setCamStatus(1);
                                    handleNotifyListenerListOnNotify(NotifyType.SERVER_NOTICE_STREAM_PUBLISH, tmpCmd);
                                }
    
                                if (audioStreamInfo != null && tmpAudioStream == null) {
                                    CustomLog.d(TAG, "更新流信息 用户：" + accountId + " 音频流已取消发布!");
                                    tmpCmd.setMediaType(2);
                                    mSMSDKControl.unSucscribe(speakerInfo
                                            .getStreamIdByResource(StreamInfo.RESOURCE_TYPE_AUDIO));
                                    speakerInfo.removeStreamInfo(StreamInfo.RESOURCE_TYPE_AUDIO);
                                    speakerInfo.setMICStatus(2);
                                    handleNotifyListenerListOnNotify(NotifyType.SERVER_NOTICE_STREAM_UNPUBLISH, tmpCmd);
                                } else if (audioStreamInfo == null && tmpAudioStream != null) {
                                    CustomLog.d(TAG, "更新流信息 用户：" + accountId + " 音频流已发布!");
                                    tmpCmd.setMediaType(2);
                                    // The audio subscription reuses the speaker's syncId and the
                                    // fixed resource id 200, not the resourceId sent in the sync.
                                    int streamId = mSMSDKControl.subscribe(accountId, 2, 200,
                                            tmpAudioStream.getSyncId());
                                    tmpAudioStream.setStreamId(streamId);
                                    speakerInfo.addStreamInfo(StreamInfo.RESOURCE_TYPE_AUDIO, tmpAudioStream);
                                    speakerInfo.setMICStatus(1);
                                    handleNotifyListenerListOnNotify(NotifyType.SERVER_NOTICE_STREAM_PUBLISH, tmpCmd);
                                }
    
                                if (docStreamInfo != null && tmpDocStream == null) {
                                    CustomLog.d(TAG, "更新流信息 用户：" + accountId + " 文档流已取消发布!");
                                    tmpCmd.setMediaType(3);
                                    mSMSDKControl.unSucscribe(speakerInfo
                                            .getStreamIdByResource(StreamInfo.RESOURCE_TYPE_DOC_VIDEO));
                                    speakerInfo.removeStreamInfo(StreamInfo.RESOURCE_TYPE_DOC_VIDEO);
                                    speakerInfo.setScreenShareInfo(2);
                                    handleNotifyListenerListOnNotify(NotifyType.SERVER_NOTICE_STREAM_UNPUBLISH, tmpCmd);
                                } else if (docStreamInfo == null && tmpDocStream != null) {
                                    CustomLog.d(TAG, "更新流信息 用户：" + accountId + " 文档流已发布!");
                                    tmpCmd.setMediaType(3);
                                    tmpDocStream.setStreamId(-999);
                                    speakerInfo.addStreamInfo(StreamInfo.RESOURCE_TYPE_DOC_VIDEO, tmpDocStream);
                                    speakerInfo.setScreenShareInfo(1);
                                    handleNotifyListenerListOnNotify(NotifyType.SERVER_NOTICE_STREAM_PUBLISH, tmpCmd);
                                }

                                if (docStreamInfo2 != null && tmpDocStream2 == null) {
                                    CustomLog.d(TAG, "更新流信息 用户：" + accountId + " 副数据共享已取消发布!");
                                    tmpCmd.setMediaType(5);
                                    mSMSDKControl
                                            .unSucscribe(speakerInfo
                                                    .getStreamIdByResource(StreamInfo.RESOURCE_TYPE_DOC_VIDEO2));
                                    speakerInfo.removeStreamInfo(StreamInfo.RESOURCE_TYPE_DOC_VIDEO2);
                                    speakerInfo.setSecondaryScreenShareStatus(2);
                                    handleNotifyListenerListOnNotify(NotifyType.SERVER_NOTICE_STREAM_UNPUBLISH, tmpCmd);
                                } else if (docStreamInfo2 == null && tmpDocStream2 != null) {
                                    CustomLog.d(TAG, "更新流信息 用户：" + accountId + " 副数据共享已发布!");
                                    tmpCmd.setMediaType(5);
                                    tmpDocStream2.setStreamId(-999);
                                    speakerInfo.addStreamInfo(StreamInfo.RESOURCE_TYPE_DOC_VIDEO2, tmpDocStream2);
                                    speakerInfo.setSecondaryScreenShareStatus(1);
                                    handleNotifyListenerListOnNotify(NotifyType.SERVER_NOTICE_STREAM_PUBLISH, tmpCmd);
                                }
                            } else { //流数据为空情况
                                CustomLog.d(TAG, "该发言者无流信息");
                                if (videoStreamInfo != null) {
                                    tmpCmd.setMediaType(1);
                                    if (videoStreamInfo.getSurfaceView() != null) {
                                        CustomLog.d(TAG, "移除之前的回调 callBack="
                                                + videoStreamInfo.getSurfaceHolderCallBack());
                                        videoStreamInfo.getSurfaceView()
                                                .getHolder()
                                                .removeCallback(
                                                        videoStreamInfo.getSurfaceHolderCallBack());
                                        videoStreamInfo.setSurfaceHolderCallBack(null);
                                        videoStreamInfo.setSurfaceView(null);
                                    }

                                    mSMSDKControl.unSucscribe(speakerInfo
                                            .getStreamIdByResource(StreamInfo.RESOURCE_TYPE_VIDEO));
                                    speakerInfo.removeStreamInfo(StreamInfo.RESOURCE_TYPE_VIDEO);
                                    speakerInfo.setCamStatus(2);
                                    handleNotifyListenerListOnNotify(NotifyType.SERVER_NOTICE_STREAM_UNPUBLISH, tmpCmd);
                                }
                                if (audioStreamInfo != null) {
                                    tmpCmd.setMediaType(2);
                                    mSMSDKControl.unSucscribe(speakerInfo
                                            .getStreamIdByResource(StreamInfo.RESOURCE_TYPE_AUDIO));
                                    speakerInfo.removeStreamInfo(StreamInfo.RESOURCE_TYPE_AUDIO);
                                    speakerInfo.setMICStatus(2);
                                    handleNotifyListenerListOnNotify(NotifyType.SERVER_NOTICE_STREAM_UNPUBLISH, tmpCmd);
                                }
                                if (docStreamInfo != null) {
                                    tmpCmd.setMediaType(3);
                                    mSMSDKControl.unSucscribe(speakerInfo
                                            .getStreamIdByResource(StreamInfo.RESOURCE_TYPE_DOC_VIDEO));
                                    speakerInfo.removeStreamInfo(StreamInfo.RESOURCE_TYPE_DOC_VIDEO);
                                    speakerInfo.setScreenShareInfo(2);
                                    handleNotifyListenerListOnNotify(NotifyType.SERVER_NOTICE_STREAM_UNPUBLISH, tmpCmd);
                                }
                                if (docStreamInfo2 != null) {
                                    tmpCmd.setMediaType(5);
                                    mSMSDKControl
                                            .unSucscribe(speakerInfo
                                                    .getStreamIdByResource(StreamInfo.RESOURCE_TYPE_DOC_VIDEO2));
                                    speakerInfo.removeStreamInfo(StreamInfo.RESOURCE_TYPE_DOC_VIDEO2);
                                    speakerInfo.setSecondaryScreenShareStatus(2);
                                    handleNotifyListenerListOnNotify(NotifyType.SERVER_NOTICE_STREAM_UNPUBLISH, tmpCmd);
                                }
                            }
                        }
                    } catch (Exception e) {
                        CustomLog.e(TAG, "handleServerSyncMeetingAllInfoData 发言信息解析异常 error e=" + e.toString());
                    }
                }
            }
        }
    }

    /**
     * Keys are account ids and values are user names. The map is kept in line with the speaker
     * sync command.
     */
    private Map<String, String> speakerMap = null;

    /**
     * This is set to true only on environment 7, in host mode with mpuMode 0, when this user is
     * assigned to speak and is not the master.
     */
    private boolean mMasterAskForSpeak = false;// 主持人申请发言标识符；只用于智能终端

    /*
     * 处理会议用户业务信息同步命令
     */
    private void handleServerSyncUserData(Cmd cmd) {
        // Each user entry is passed on as its own notify 120, carrying the accountId and userData.
        // Entries that are not objects are skipped.
        CustomLog.d(TAG, "收到会议用户业务信息同步命令");
        // A command whose meeting id differs from the current meeting is dropped without changing
        // any state. The same check opens each sync handler.
        if (cmd.getMeetingId() != mMeetingInfo.meetingId) {
            CustomLog.e(TAG, "会议号不一致，不处理!");
            return;
        }

        JSONArray jArray = cmd.getUserList();

        if (null != jArray) {
            for (int i = 0; i < jArray.length(); i++) {
                try {
                    JSONObject jsonObject = jArray.optJSONObject(i);
                    if (jsonObject != null) {
                        // 通知用户业务信息
                        Cmd tmpCmd = new Cmd();
                        tmpCmd.setAccountId(jsonObject.optString("accountId"));
                        tmpCmd.setUserData(jsonObject.optJSONArray("userData"));
                        handleNotifyListenerListOnNotify(
                                120, tmpCmd);
                    }
                } catch (Exception e) {
                    // An exception is logged for its entry only, and the loop moves on to the next
                    // user.
                    CustomLog.e(TAG,
                            "handleServerSyncUserData error e="
                                    + e.toString());
                }
            }
        }
    }

    /**
     * 处理会议媒体资源同步命令(单个发言者全量)
     * 
     */
    private void handleServerSyncUserResourceList(Cmd cmd) {
        // The command holds the full resource list for each speaker. The old and new streams are
        // compared per media type, and listeners are told of each stream that appears or
        // disappears.
        CustomLog.d(TAG, "收到会议资源同步命令(单个发言者资源全量)");

        if (cmd.getMeetingId() != mMeetingInfo.meetingId) {
            CustomLog.e(TAG, "会议号不一致，不处理!");
            return;
        }

        JSONArray jsonArray = cmd.getSpeakerList();

        if (null != jsonArray) {
            for (int i = 0; i < jsonArray.length(); i++) {
                try {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    if (jsonObject != null) {
                        String accountId = jsonObject.optString("userId");
                        // Only users already in speakerMap are handled. Stream data for anyone
                        // else is ignored, so a speaker must first arrive through the speaker
                        // sync.
                        if (speakerMap.containsKey(accountId)) { // 发言者存在
                            Cmd tmpCmd = new Cmd();
                            tmpCmd.setAccountId(accountId);
                            // A user listed in speakerMap but without a SpeakerInfo is skipped
                            // without a log entry.
                            SpeakerInfo speakerInfo = getSpeakerInfoById(accountId);
                            if (speakerInfo != null) {
                                // The previous streams are read here, before any add or remove.
                                // Every comparison below uses the state from before this command.
                                // Resource keys 100, 200, 300 and 350 hold media types 1, 2, 3 and
                                // 5.
                                StreamInfo videoStreamInfo = speakerInfo
                                        .getStreamInfoByMediaType(MediaType.TYPE_VIDEO);// 原视频流
                                StreamInfo audioStreamInfo = speakerInfo
                                        .getStreamInfoByMediaType(MediaType.TYPE_AUDIO);// 原音频流
                                StreamInfo docStreamInfo = speakerInfo
                                        .getStreamInfoByMediaType(MediaType.TYPE_DOC_VIDEO);// 原文档流
                                StreamInfo localvsupportdocStreamInfo = speakerInfo
                                        .getStreamInfoByMediaType(MediaType.TYPE_DOC_VIDEO2);// 原副数据流

                                JSONArray streamList = jsonObject
                                        .optJSONArray("streamList");
                                if (streamList != null) {
                                    // If the list holds several streams of the same media type,
                                    // only the last one is kept. Media types other than 1, 2, 3
                                    // and 5 are ignored.
                                    StreamInfo videoStreamInfoTmp = null;// 视频流
                                    StreamInfo audioStreamInfoTmp = null;// 音频流
                                    StreamInfo docStreamInfoTmp = null;// 文档流
                                    StreamInfo localvsupportdocStreamInfoTmp = null;// 副数据流

                                    for (int j = 0; j < streamList.length(); j++) {
                                        // getJSONObject throws on an entry that is not an object.
                                        // The catch is outside this loop, so one bad stream entry
                                        // drops every add and remove for this speaker in this
                                        // command.
                                        JSONObject streamInfoObj = streamList
                                                .getJSONObject(j);
                                        if (streamInfoObj != null) {
                                            int resourceId = streamInfoObj
                                                    .optInt("resourceId");
                                            // 将协议中的mediaType转换为SM定义的类型
                                            int mediaType = SpeakerInfo
                                                    .ParseStpMediaTypeToSM(streamInfoObj
                                                            .optInt("mediaType"));
                                            String extraInfo = streamInfoObj
                                                    .optString("extraInfo");
                                            int shareType = Cmd
                                                    .getShareType(extraInfo);
                                            if (mediaType == 1) {
                                                videoStreamInfoTmp = new StreamInfo();
                                                videoStreamInfoTmp.setResourcesId(resourceId);
                                                videoStreamInfoTmp.setSyncId(speakerInfo
                                                        .getSyncId());
                                                videoStreamInfoTmp.setMediaType(mediaType);
                                                videoStreamInfoTmp.setPtzInfo(Cmd.getPtzInfo(extraInfo));
                                                videoStreamInfoTmp
                                                        .setEnableDraw(Cmd.enableDraw(extraInfo));
                                            } else if (mediaType == 2) {
                                                audioStreamInfoTmp = new StreamInfo();
                                                audioStreamInfoTmp.setResourcesId(resourceId);
                                                audioStreamInfoTmp.setSyncId(speakerInfo
                                                        .getSyncId());
                                                audioStreamInfoTmp.setMediaType(mediaType);
                                            } else if (mediaType == 3) {
                                                docStreamInfoTmp = new StreamInfo();
                                                docStreamInfoTmp.setResourcesId(resourceId);
                                                docStreamInfoTmp.setSyncId(speakerInfo
                                                        .getSyncId());
                                                docStreamInfoTmp.setMediaType(mediaType);
                                                docStreamInfoTmp.setShareType(shareType);

                                                docStreamInfoTmp.setPtzInfo(Cmd.getPtzInfo(extraInfo));
                                                docStreamInfoTmp.setEnableDraw(Cmd
                                                        .enableDraw(extraInfo));

                                            } else if (mediaType == 5) {
                                                localvsupportdocStreamInfoTmp = new StreamInfo();
                                                localvsupportdocStreamInfoTmp.setResourcesId(resourceId);
                                                localvsupportdocStreamInfoTmp.setSyncId(speakerInfo
                                                        .getSyncId());
                                                localvsupportdocStreamInfoTmp.setMediaType(mediaType);
                                                localvsupportdocStreamInfoTmp.setShareType(shareType);

                                                localvsupportdocStreamInfoTmp.setPtzInfo(Cmd.getPtzInfo(extraInfo));
                                                localvsupportdocStreamInfoTmp.setEnableDraw(Cmd.enableDraw(extraInfo));
                                            }
                                        }
                                    }

                                    // Only changes between present and absent are handled for each
                                    // media type. If a stream of a type existed before and is
                                    // still listed, the old StreamInfo is kept unchanged even when
                                    // the resourceId or extra info differs.
                                    if (null != videoStreamInfo
                                            && videoStreamInfoTmp == null) {
                                        // 原先有视频流，现在没有，表示用户取消发布了
                                        CustomLog
                                                .d(TAG,
                                                        "更新流信息 用户："
                                                                + accountId
                                                                + " 视频流已取消发布!");
                                        // 表示退出
                                        tmpCmd.setMediaType(1);

                                        // The SurfaceHolder callback is removed before the view is
                                        // dropped, so the holder of that view no longer calls back
                                        // for a stream that has been torn down.
                                        if (null != videoStreamInfo
                                                .getSurfaceView()) {
                                            CustomLog
                                                    .d(TAG,
                                                            "移除之前的回调 callBack="
                                                                    + videoStreamInfo
                                                                            .getSurfaceHolderCallBack());
                                            videoStreamInfo
                                                    .getSurfaceView()
                                                    .getHolder()
                                                    .removeCallback(
                                                            videoStreamInfo
                                                                    .getSurfaceHolderCallBack());
                                            videoStreamInfo
                                                    .setSurfaceHolderCallBack(null);
                                            videoStreamInfo
                                                    .setSurfaceView(null);
                                        }
                                        // The stream id is looked up before removeStreamInfo(100),
                                        // because it can no longer be read from the speaker once
                                        // the entry is removed. The same order is kept for
                                        // resources 200, 300 and 350.
                                        mSMSDKControl
                                                .unSucscribe(speakerInfo
                                                        .getStreamIdByResource(StreamInfo.RESOURCE_TYPE_VIDEO));
                                        speakerInfo
                                                .removeStreamInfo(StreamInfo.RESOURCE_TYPE_VIDEO);
                                        speakerInfo
                                                .setCamStatus(2);
                                        // The same tmpCmd is used for every media type of this
                                        // speaker. Its media type is set again before each notify:
                                        // 62 for a publish and 63 for a cancel.
                                        handleNotifyListenerListOnNotify(
                                                63, tmpCmd);
                                    } else if (null == videoStreamInfo
                                            && videoStreamInfoTmp != null) {
                                        // 视频流发布
                                        CustomLog
                                                .d(TAG,
                                                        "更新流信息 用户："
                                                                + accountId
                                                                + " 视频流已发布!");
                                        // 表示加入
                                        tmpCmd.setMediaType(1);
                                        // Video is not subscribed here. The value -999 marks that
                                        // no stream id is held yet for this resource. Resources
                                        // 300 and 350 work the same way.
                                        videoStreamInfoTmp
                                                .setStreamId(-999);// 设置一个默认id
                                        speakerInfo
                                                .addStreamInfo(
                                                        100,
                                                        videoStreamInfoTmp);
                                        speakerInfo
                                                .setCamStatus(1);
                                        handleNotifyListenerListOnNotify(
                                                62,
                                                tmpCmd);
                                    }

                                    if (null != audioStreamInfo
                                            && audioStreamInfoTmp == null) {
                                        // 原先有音频流，现在没有，表示用户取消发布了
                                        CustomLog
                                                .d(TAG,
                                                        "更新流信息 用户："
                                                                + accountId
                                                                + " 音频流已取消发布!");
                                        // 表示退出
                                        tmpCmd.setMediaType(2);
                                        mSMSDKControl
                                                .unSucscribe(speakerInfo
                                                        .getStreamIdByResource(StreamInfo.RESOURCE_TYPE_AUDIO));
                                        speakerInfo
                                                .removeStreamInfo(StreamInfo.RESOURCE_TYPE_AUDIO);
                                        speakerInfo
                                                .setMICStatus(2);
                                        handleNotifyListenerListOnNotify(
                                                63,
                                                tmpCmd);

                                    } else if (null == audioStreamInfo
                                            && audioStreamInfoTmp != null) {
                                        // 音频流已发布
                                        CustomLog
                                                .d(TAG,
                                                        "更新流信息 用户："
                                                                + accountId
                                                                + " 音频流已发布!");
                                        // 表示加入
                                        tmpCmd.setMediaType(2);
                                        // Audio is the only media type subscribed as soon as it is
                                        // published. It uses resource 200 and the speaker's sync
                                        // id, and the returned stream id is stored with the
                                        // StreamInfo.
                                        int streamId = mSMSDKControl
                                                .subscribe(
                                                        accountId,
                                                        2,
                                                        200,
                                                        audioStreamInfoTmp
                                                                .getSyncId());
                                        audioStreamInfoTmp.setStreamId(streamId);
                                        speakerInfo
                                                .addStreamInfo(
                                                        200,
                                                        audioStreamInfoTmp);
                                        speakerInfo
                                                .setMICStatus(1);
                                        handleNotifyListenerListOnNotify(
                                                62,
                                                tmpCmd);
                                    }

                                    if (null != docStreamInfo
                                            && docStreamInfoTmp == null) {
                                        // 原先有文档流，现在没有，表示用户取消发布了
                                        CustomLog
                                                .d(TAG,
                                                        "更新流信息 用户："
                                                                + accountId
                                                                + " 文档流已取消发布!");
                                        // 表示退出
                                        tmpCmd.setMediaType(3);
                                        mSMSDKControl
                                                .unSucscribe(speakerInfo
                                                        .getStreamIdByResource(StreamInfo.RESOURCE_TYPE_DOC_VIDEO));
                                        speakerInfo
                                                .removeStreamInfo(StreamInfo.RESOURCE_TYPE_DOC_VIDEO);
                                        handleNotifyListenerListOnNotify(
                                                63,
                                                tmpCmd);
                                    } else if (null == docStreamInfo
                                            && docStreamInfoTmp != null) {
                                        // 文档流已发布
                                        CustomLog
                                                .d(TAG,
                                                        "更新流信息 用户："
                                                                + accountId
                                                                + " 文档流已发布!");
                                        // 表示加入
                                        tmpCmd.setMediaType(3);
                                        docStreamInfoTmp
                                                .setStreamId(-999);// 设置一个默认id
                                        speakerInfo
                                                .addStreamInfo(
                                                        300,
                                                        docStreamInfoTmp);

                                        handleNotifyListenerListOnNotify(
                                                62,
                                                tmpCmd);
                                    }

                                    if (null != localvsupportdocStreamInfo
                                            && localvsupportdocStreamInfoTmp == null) {
                                        // 原先有副数据流，现在没有，表示用户取消发布了
                                        CustomLog
                                                .d(TAG,
                                                        "更新流信息 用户："
                                                                + accountId
                                                                + " 副数据共享已取消发布!");
                                        // 表示退出
                                        tmpCmd.setMediaType(5);
                                        mSMSDKControl.unSucscribe(speakerInfo
                                                .getStreamIdByResource(StreamInfo.RESOURCE_TYPE_DOC_VIDEO2));
                                        speakerInfo.removeStreamInfo(StreamInfo.RESOURCE_TYPE_DOC_VIDEO2);
                                        handleNotifyListenerListOnNotify(
                                                63,
                                                tmpCmd);
                                    } else if (null == localvsupportdocStreamInfo
                                            && localvsupportdocStreamInfoTmp != null) {
                                        // 副数据流已发布
                                        CustomLog.d(TAG,
                                                "更新流信息 用户：" + accountId
                                                        + " 副数据共享已发布!");
                                        // 表示加入
                                        tmpCmd.setMediaType(5);
                                        localvsupportdocStreamInfoTmp.setStreamId(-999);// 设置一个默认id
                                        speakerInfo.addStreamInfo(
                                                350,
                                                localvsupportdocStreamInfoTmp);

                                        handleNotifyListenerListOnNotify(
                                                62,
                                                tmpCmd);
                                    }
                                } else {
                                    // When streamList is missing, every stream the speaker still
                                    // has is torn down, in the same way as the per-type cancel
                                    // branches. An empty array is different: it takes the diff
                                    // path above, where every type counts as absent.
                                    CustomLog.d(TAG, "该发言者无流信息");
                                    if (null != videoStreamInfo) {
                                        tmpCmd.setMediaType(1);

                                        if (null != videoStreamInfo
                                                .getSurfaceView()) {
                                            CustomLog
                                                    .d(TAG,
                                                            "移除之前的回调 callBack="
                                                                    + videoStreamInfo
                                                                            .getSurfaceHolderCallBack());
                                            videoStreamInfo
                                                    .getSurfaceView()
                                                    .getHolder()
                                                    .removeCallback(
                                                            videoStreamInfo
                                                                    .getSurfaceHolderCallBack());
                                            videoStreamInfo
                                                    .setSurfaceHolderCallBack(null);
                                            videoStreamInfo
                                                    .setSurfaceView(null);
                                        }
                                        mSMSDKControl
                                                .unSucscribe(speakerInfo
                                                        .getStreamIdByResource(StreamInfo.RESOURCE_TYPE_VIDEO));
                                        speakerInfo
                                                .removeStreamInfo(StreamInfo.RESOURCE_TYPE_VIDEO);
                                        speakerInfo
                                                .setCamStatus(2);
                                        handleNotifyListenerListOnNotify(
                                                63,
                                                tmpCmd);
                                    }
                                    if (null != audioStreamInfo) {
                                        tmpCmd.setMediaType(2);
                                        mSMSDKControl
                                                .unSucscribe(speakerInfo
                                                        .getStreamIdByResource(StreamInfo.RESOURCE_TYPE_AUDIO));
                                        speakerInfo
                                                .removeStreamInfo(StreamInfo.RESOURCE_TYPE_AUDIO);
                                        speakerInfo
                                                .setMICStatus(2);
                                        handleNotifyListenerListOnNotify(
                                                63,
                                                tmpCmd);
                                    }
                                    if (null != docStreamInfo) {
                                        tmpCmd.setMediaType(3);
                                        mSMSDKControl
                                                .unSucscribe(speakerInfo
                                                        .getStreamIdByResource(StreamInfo.RESOURCE_TYPE_DOC_VIDEO));
                                        speakerInfo
                                                .removeStreamInfo(StreamInfo.RESOURCE_TYPE_DOC_VIDEO);
                                        handleNotifyListenerListOnNotify(
                                                63,
                                                tmpCmd);
                                    }
                                    if (null != localvsupportdocStreamInfo) {
                                        tmpCmd.setMediaType(5);
                                        mSMSDKControl
                                                .unSucscribe(speakerInfo
                                                        .getStreamIdByResource(StreamInfo.RESOURCE_TYPE_DOC_VIDEO2));
                                        speakerInfo
                                                .removeStreamInfo(StreamInfo.RESOURCE_TYPE_DOC_VIDEO2);
                                        handleNotifyListenerListOnNotify(
                                                63,
                                                tmpCmd);
                                    }
                                }
                            }
                        }
                    }
                } catch (JSONException e) {
                    // A JSON error ends only the current speaker entry. Later speakers in the list
                    // are still handled.
                    CustomLog.e(TAG,
                            "handleServerSyncUserResourceList error e="
                                    + e.toString());
                }
            }
        }
    }

    /**
     * 处理发言者同步命令
     */
    private void handleServerSyncSpeakerList(Cmd cmd) {
        // The command holds the full speaker list. Speakers missing from it are removed first, and
        // then speakers not yet known are added. The notify codes are 29 and 28 when this user
        // stops or starts speaking, and 32 and 31 for other users.
        CustomLog.d(TAG, "收到会议发言者同步命令");

        if (cmd.getMeetingId() != mMeetingInfo.meetingId) {
            CustomLog.e(TAG, "会议号不一致，不处理!");
            return;
        }

        JSONArray jsonArray = cmd.getSpeakerList();

        // 整理发言者
        Map<String, String> tmpIdMap = new ConcurrentHashMap<String, String>();
        // The map is keyed by userId, so for a repeated userId the last entry wins. The raw JSON
        // is kept as a string and parsed again when the speaker is created.
        if (null != jsonArray) {
            for (int i = 0; i < jsonArray.length(); i++) {
                try {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    if (jsonObject != null) {
                        String accountId = jsonObject.optString("userId");
                        tmpIdMap.put(accountId, jsonObject.toString());
                    }
                } catch (JSONException e) {
                    CustomLog.e(TAG,
                            "handleServerSyncSpeakerList error e=" + e.toString());
                }
            }
        }

        // 循环之前所有发言者 尝试移除不符合的发言者
        Iterator<Map.Entry<String, String>> iterOldMap = this.speakerMap
                .entrySet().iterator();
        while (iterOldMap.hasNext()) {
            Map.Entry<String, String> entry = iterOldMap.next();
            String oldAccountId = entry.getKey();
            if (!tmpIdMap.containsKey(oldAccountId)) {
                CustomLog.d(TAG,
                        "已有发言者不在同步列表中! oldAccountId="
                                + oldAccountId);
                Cmd cmdDel = new Cmd();
                cmdDel.setAccountId(oldAccountId);
                this.speakerMap.remove(oldAccountId);
                // 将发言者状态置为退出状态
                SpeakerInfo tempSpeaker = getSpeakerInfoById(oldAccountId);

                if (tempSpeaker != null) {
                    // The speaker is only marked with state 2. For users other than this one, the
                    // SpeakerInfo stays in mMeetingInfo.
                    getSpeakerInfoById(oldAccountId).setSpeakerState(
                            2);

                    // 停止发布
                    if (oldAccountId.equals(mMeetingInfo.accountId)) {
                        // When this user is dropped from the list, screen sharing and speak status
                        // are shut off before its own streams are unpublished.
                        if (this.mScreenShareControl != null) {
                            mScreenShareControl
                                    .setSpeakState(false);
                            // Sharing is stopped with reason 2 and a stop-speaking message
                            // whenever this user is removed from the speaker list.
                            this.mScreenShareControl.forceStopSharing(2,"停止发言");
                        }
                        if (this.mSMSDKControl != null) {
                            this.mSMSDKControl.setSpeakStatus(false,false);
                        }
                        // Speak status is cleared here, before the speak-status check further down
                        // that decides whether this user's SpeakerInfo is removed.
                        mMeetingInfo.setSpeakStatus(false);
                        Iterator<Map.Entry<Integer, StreamInfo>> it = tempSpeaker
                                .getmStreamsInfo().entrySet().iterator();
                        while (it.hasNext()) {
                            Map.Entry<Integer, StreamInfo> streamEntry = it.next();
                            int key = streamEntry.getKey();
                            StreamInfo streamInfo = streamEntry.getValue();
                            tempSpeaker.removeStreamInfo(streamInfo
                                    .getResourcesId());
                            // A result of 0 means the unpublish succeeded. Any other value is only
                            // logged and is not retried.
                            int result = this.mSMSDKControl
                                    .unPublish(streamInfo.getStreamId());
                            if (0 == result) {
                                CustomLog.i(TAG,
                                        "发言者同步命令 取消发布流成功. resourceId: "
                                                + key + " mediaType: "
                                                + streamInfo.getMediaType());
                            } else {
                                CustomLog.w(TAG,
                                        "发言者同步命令 取消发布流失败. resourceId: "
                                                + key + " mediaType: "
                                                + streamInfo.getMediaType()
                                                + " | result: " + result);
                            }
                        }

                        // This user's SpeakerInfo is removed only when no streams are left and the
                        // user is no longer speaking.
                        if (tempSpeaker.getmStreamsInfo().size() <= 0) {
                            CustomLog
                                    .i(TAG,
                                            "发言者同步命令 handleStopSpeak 已无视频流信息,删除发言者信息");
                            if (!mMeetingInfo.getSpeakStatus()) {// 不在发言状态
                                mMeetingInfo
                                        .removeSpeaker(mMeetingInfo.accountId);
                                speakerMap.remove(mMeetingInfo.accountId);
                            }
                        }
                    }
                }

                // The stop notification is sent even when no SpeakerInfo was found. It is 29 for
                // this user and 32 for others.
                if (oldAccountId.equals(mMeetingInfo.accountId)) {
                    this.handleNotifyListenerListOnNotify(
                            29, cmdDel);
                } else {
                    this.handleNotifyListenerListOnNotify(
                            32, cmdDel);
                }
            }
        }

        // 遍历新的发言者列表 确认是否有发言者当前不存在发言者列表
        Iterator<Map.Entry<String, String>> iterNewMap = tmpIdMap.entrySet()
                .iterator();
        while (iterNewMap.hasNext()) {
            Map.Entry<String, String> entry = iterNewMap.next();
            String newAccountId = entry.getKey();
            // Only ids that are not yet in speakerMap create a speaker. For a speaker already
            // known, a changed name or sequence is not applied.
            if (!this.speakerMap.containsKey(newAccountId)) {
                try {
                    // The stored string is parsed again here. A JSONException skips only this
                    // speaker, and later new speakers are still handled.
                    JSONObject jsonObject = new JSONObject(entry.getValue());

                    String innerAccountId = jsonObject.optString("userId");
                    String innerAccountName = jsonObject.optString("userName");
                    int innerSequence = jsonObject.optInt("sequence");
                    Cmd cmdAdd = new Cmd();
                    cmdAdd.setAccountId(innerAccountId);
                    cmdAdd.setUserName(innerAccountName);
                    cmdAdd.setSequence(innerSequence);
                    // 不允许重复新建
                    SpeakerInfo speaker = getSpeakerInfoById(innerAccountId);
                    if (speaker != null) {
                        CustomLog
                                .w(TAG,
                                        "error! 该发言者已存在于发言列表，不应该再次收到其作为新发言者产生的命令！");
                        continue;
                    }
                    // 创建一个发言者并将其加入列表,状态为正在发言
                    speaker = new SpeakerInfo();
                    speaker.setAccountId(innerAccountId);
                    speaker.setAccountName(innerAccountName);
                    speaker.setSequence(innerSequence);
                    // The new speaker is created with type 2 and state 1, which means speaking. It
                    // is added to both mMeetingInfo and speakerMap before any notify.
                    speaker.setSpeakerType(2);
                    speaker.setSpeakerState(1);

                    mMeetingInfo.addSpeaker(speaker);
                    // speakerMap maps account id to user name. It is the set of current speakers
                    // that the resource sync checks against.
                    speakerMap.put(innerAccountId, innerAccountName);

                    // 如果是自己，发布流
                    if (newAccountId.equals(mMeetingInfo.accountId)) {
                        // 主持人模式下，非主持人被指定发言
                        if (mMeetingInfo.mMeetingStyle == 2
                                && !newAccountId.equals(mMeetingInfo.mMeetingMasterAccountId)) {
                            // cmdFlag 2 tells listeners of code 28 that the host assigned this
                            // speaking turn.
                            cmdAdd.setCmdFlag(2);
                            CustomLog.d(TAG,
                                    "主持人指定我发言，将摄像头，麦克风置为打开状态!");
                            // Mic and first camera open are reset only when the host assigns
                            // speaking in host mode. When this user starts speaking any other way,
                            // they keep their current values.
                            mOpenMic = true;
                            mFirstOpenCamera = true ;
                            // On environment 7 the second argument of setSpeakStatus is true only
                            // when mpuMode is not 0 or this user is the master. Otherwise it is
                            // false and mMasterAskForSpeak is set. Every other environment passes
                            // true, true.
                            if (DeviceRunEnvironment.mDeviceRunEnvironment == DeviceRunEnvironment.Simple_JHY) {// 智能终端
                                if (mMeetingInfo.mpuMode != 0) {
                                    this.mSMSDKControl.setSpeakStatus(true,true);
                                } else if (newAccountId.equals(getMasterAccountId())){
                                    mMasterAskForSpeak = false;//自己就是主持人，不需要申请
                                    this.mSMSDKControl.setSpeakStatus(true,true);
                                }else{
                                    mMasterAskForSpeak = true;
                                    this.mSMSDKControl.setSpeakStatus(true,false);
                                }
                            }else{
                                this.mSMSDKControl.setSpeakStatus(true,true);
                            }
                        }else {
                            // Outside a host assignment in host mode, the ask-for-speak flag is
                            // always cleared.
                            mMasterAskForSpeak = false;
                        }
                        // Streams are published before listeners receive code 28.
                        publishStremsInfo();// 发布流信息
                        this.handleNotifyListenerListOnNotify(
                                28, cmdAdd);
                    } else {
                        this.handleNotifyListenerListOnNotify(
                                31, cmdAdd);
                    }
                } catch (JSONException e) {
                    CustomLog.e(TAG,
                            "发言信息解析异常 error e=" + e.toString());
                }
            }
        }
    }


    /**
     * Replaces the local participant set with the server's list, then sends add and remove
     * notifications for the difference.
     */
    private void handleServerSyncUserList(final Cmd agrs){
        CustomLog.d(TAG,"收到会议用户列表同步命令");

        // Syncs for any other meeting are ignored.
        if(agrs.getMeetingId() != mMeetingInfo.meetingId){
            CustomLog.e(TAG,"会议号不一致，不处理!");
            return;
        }

        //与本地列表对比
        JSONArray paticitors = agrs.getUserList();
        // Keyed by accountId, so a duplicate account in the list keeps its last entry.
        Map<String,String> tmpMap = new ConcurrentHashMap<>();
        if(paticitors != null){
            for (int i = 0; i < paticitors.length(); i++) {
                // A malformed element is logged and skipped; the rest of the list is still
                // compared.
                try{
                    JSONObject paticitorObj = paticitors.getJSONObject(i);
                    if (paticitorObj == null) {
                        continue;
                    }
                    String accountId = paticitorObj.optString("accountId");
                    tmpMap.put(accountId,paticitorObj.toString());
                }catch (JSONException e){
                    CustomLog.e(TAG, "getParticipantList error e="+e.toString());
                }
            }
        }

        Iterator<Map.Entry<String, String>> newIt = tmpMap.entrySet().iterator();
        while (newIt.hasNext()) {
            Map.Entry<String, String> userInfoEntry = newIt.next();
            String accountId = userInfoEntry.getKey();
            // Only accounts not yet known are added. userType 1 entries are never added or
            // announced, and since they are never in participantMap, the removal pass never
            // touches them.
            if (!participantMap.containsKey(accountId)) {
                try {
                    // The stored JSON text is parsed again to read the fields.
                    JSONObject userInfoObj = new JSONObject(userInfoEntry.getValue());
                    String newAccountId = userInfoObj.optString("accountId");
                    String newAccountName = userInfoObj.optString("userName");
                    int userType = userInfoObj.optInt("userType");
                    int attendSeq = userInfoObj.optInt("attendSeq");//与会标识
                    if(userType != 1){
                        CustomLog.d(TAG, "有新增参会方不在本地列表中! newAccountId=" + newAccountId);
                        participantMap.put(newAccountId, newAccountName);
                        Cmd cmd = new Cmd();
                        cmd.setAccountId(newAccountId);
                        cmd.setUserName(newAccountName);
                        cmd.setAttendSeq(attendSeq);
                        handleNotifyListenerListOnNotify(NotifyType.PERSON_JOIN_MEETING, cmd);
                    }
                } catch (JSONException e) {
                    CustomLog.e(TAG, "用户信息解析异常 error e=" + e.toString());
                }
            }
        }

        // Removal pass: known accounts missing from the sync are dropped from both maps. A speaker
        // gets state 2 and notification 32 before the general notification 1.
        Iterator<Map.Entry<String, String>> oldIt = participantMap.entrySet().iterator();
        while (oldIt.hasNext()) {
            Map.Entry<String, String> userInfoEntry = oldIt.next();
            String accountId = userInfoEntry.getKey();
            if (!tmpMap.containsKey(accountId)) {
                CustomLog.d(TAG, "原有参会方不在同步列表中! oldAccountId=" + accountId);
                Cmd cmd = new Cmd();
                cmd.setAccountId(accountId);
                cmd.setUserName(userInfoEntry.getValue());
                participantMap.remove(accountId);
                speakerMap.remove(accountId);
                SpeakerInfo speaker = getSpeakerInfoById(accountId);
                if (speaker != null) {
                    speaker.setSpeakerState(2);
                    handleNotifyListenerListOnNotify(NotifyType.SPEAKER_OFF_LINE,cmd);
                }
                handleNotifyListenerListOnNotify(NotifyType.PERSON_EXIT_MEETING, cmd);
            }
        }
    }

    /**
     * Applies meeting-level fields, then the cached command list. A key missing from that list
     * resets its state to the default.
     */
    private void handleServerSyncMeetingInfo(Cmd agrs){
        CustomLog.d(TAG,"收到会议基础信息同步命令");

        if(agrs.getMeetingId() != mMeetingInfo.meetingId){
            CustomLog.e(TAG,"会议号不一致，不处理!");
            return;
        }

        // An ended meeting stops here, and none of the other fields in this sync are applied.
        if(agrs.getMeetingState() == 3){
            CustomLog.w(TAG,"会议已结束!");
            handleNotifyListenerListOnNotify(NotifyType.SERVER_NOTICE_END_MEETING, agrs);
            return;
        }

        if(agrs.getMeetingStyle() != mMeetingInfo.mMeetingStyle){
            CustomLog.w(TAG,"会议模式改变");
            mMeetingInfo.mMeetingStyle = agrs.getMeetingStyle();
            handleNotifyListenerListOnNotify(NotifyType.SERVER_NOTICE_MEETING_MODE_CHANGE,agrs);
        }

        // Starts recording only on the change from not recording. mRecordStatus is never reset
        // here, so a later isRecord of 0 does not stop it. A bad address, such as one with no
        // colon or a non-numeric port, throws and is logged; the flag stays false, so the next
        // sync tries again.
        if(!mRecordStatus && agrs.getIsRecord() == 1){
            CustomLog.d(TAG,"开始录制");
            try {
                //参数：ip，port，文件地址
                int result = startRecording(agrs.getRecServerAddr().split(":")[0],
                        Integer.valueOf(agrs.getRecServerAddr().split(":")[1]),
                        agrs.getFileAddress());
                if(result == 0){
                    CustomLog.i(TAG,"开始录制操作成功");
                    mRecordStatus = true;
                    handleNotifyListenerListOnNotify(NotifyType.SERVER_NOTICE_START_RECORDING, agrs);
                }else {
                    CustomLog.i(TAG,"开始录制操作失败，不通知给ui");
                }
            } catch (Exception e) {
                CustomLog.e(TAG,"startRecording error e="+e.toString());
            }
        }else {
            CustomLog.d(TAG,"不是录制状态");
        }

        // Stored without notifying listeners.
        if(mMeetingInfo.mLiveStatus != agrs.getLiveStatus()){
            CustomLog.w(TAG,"会议推流状态改变");
            mMeetingInfo.mLiveStatus = agrs.getLiveStatus();
        }

        // A null or empty name never overwrites the stored one. setNewMasterName is filled only
        // when the name actually changed.
        if(agrs.getMasterName() != null && agrs.getMasterName().length() > 0
                && !mMeetingInfo.mMeetingMasterName.equals(agrs.getMasterName())){
            CustomLog.w(TAG,"会议主持人昵称变更 old=" + mMeetingInfo.mMeetingMasterName + " new=" + agrs.getMasterName());

            //保存变更后的主持人昵称
            agrs.setNewMasterName(agrs.getMasterName());
            mMeetingInfo.mMeetingMasterName = agrs.getMasterName();
        }

        if(agrs.getMasterId() != null && agrs.getMasterId().length() > 0
                && !mMeetingInfo.mMeetingMasterAccountId.equals(agrs.getMasterId())){
            CustomLog.w(TAG,"会议主持人变更 old=" + mMeetingInfo.mMeetingMasterAccountId + " new=" + agrs.getMasterId());

            //保存变更后的主持人
            agrs.setNewMasterId(agrs.getMasterId());
            mMeetingInfo.mMeetingMasterAccountId = agrs.getMasterId();

            // Our role follows the new host: 2 if it is this account, otherwise 1. This is
            // recomputed only when the host id changes.
            if(agrs.getMasterId().equals(mMeetingInfo.accountId)){
                CustomLog.d(TAG,"切换自己的参会角色为主持人");
                mMeetingInfo.mCurrentRole = 2;
            }else{
                CustomLog.d(TAG,"切换自己的参会角色为普通参会方");
                mMeetingInfo.mCurrentRole = 1;
            }

            handleNotifyListenerListOnNotify(NotifyType.SERVER_NOTICE_MASTERID_CHANGED,agrs);
        }

        if(mMeetingInfo.intentLockInfo != agrs.getLockInfo()){
            CustomLog.w(TAG,"会议加锁状态改变");
            mMeetingInfo.intentLockInfo = agrs.getLockInfo();
            handleNotifyListenerListOnNotify(NotifyType.NOTIFY_LOCK_INFO,agrs);
        }

        if(mMeetingInfo.meetingChatState != agrs.getMeetingChatState()){
            CustomLog.w(TAG,"会议聊天状态改变");
            mMeetingInfo.meetingChatState = agrs.getMeetingChatState();
            handleNotifyListenerListOnNotify(NotifyType.NOTIFY_MEETING_CHAT_STATE_CHANGE,agrs);
        }

        // Stored without notifying listeners.
        if(mMeetingInfo.speakersNum != agrs.getSpeakersNum()){
            CustomLog.w(TAG,"会议会议最大发言方数改变");
            mMeetingInfo.speakersNum = agrs.getSpeakersNum();
        }

        /*cacheData ----------------------------------------------------- 黑盒缓存内容 begin*/
        try{
            //detail 缓存命令列表
            JSONArray dataArray = agrs.getCacheData();
            // Entries are handled one by one in array order as they are read. A repeated cmdKey is
            // handled each time, and the map keeps only its last value. The map is used only to
            // check which keys were absent.
            Map<String, String> cacheDataMap = new HashMap<>();
            if (dataArray != null) {
                for (int i=0 ; i<dataArray.length(); i++){
                    JSONObject object = dataArray.getJSONObject(i);
                    if(object != null){
                        String key = object.optString("cmdKey");
                        String value = object.optString("cmdValue");
                        if(key != null && value != null){
                            cacheDataMap.put(key, value);
                            //处理黑盒同步过来的内容
                            handleServerSyncCacheData(key, value);
                        }
                    }
                }
            }

            // Missing presenter means none: listeners get an empty id.
            if(!cacheDataMap.containsKey("presenter")){
                CustomLog.d(TAG, "会议信息同步命令20001 不包含 presenter");
                handleNotifyListenerListOnNotify(NotifyType.NOTIFY_MEETING_PRESENTER, "");
            }

            //检查是否包含全体静音缓存命令同步
            if(!cacheDataMap.containsKey("muteall")){
                boolean needCallBack = false;
                if(mMeetingInfo.muteState == 1){
                    needCallBack = true;
                    //如果当前静音状态，且自己不是主持人
                    if(!mMeetingInfo.accountId.equals(mMeetingInfo.mMeetingMasterAccountId)){
                        openMicrophone(new GalnefenOpenSDKOperationListener() {
                            public void onOperationSuc(Object object) {
                                CustomLog.d(TAG, "解除全体静音，打开麦克风成功!");
                                handleNotifyListenerListOnNotify(NotifyType.NOTIFY_LOCAL_MIC_STATE_CHANGE,1);
                            }

                            public void onOperationFail(Object object) {
                                CustomLog.d(TAG, "解除全体静音，打开麦克风失败!");
                            }
                        });
                    }else{
                        CustomLog.w(TAG, "静音状态改变，当前是主持人，不操作麦克风!");
                    }
                }

                mMeetingInfo.muteState = 0;
                CustomLog.d(TAG, "会议信息同步命令20001 不包含 muteAll");
                handleNotifyListenerListOnNotify(NotifyType.NOTIFY_MUTE_STATE_CHANGE, needCallBack);
            }

            // Missing unmuteable resets to allowing the mic (1), and listeners are notified every
            // time, even if nothing changed.
            if(!cacheDataMap.containsKey("unmuteable")){
                mMeetingInfo.allowOpenMicFlag = 1;
                CustomLog.d(TAG, "会议信息同步命令20001 不包含 unmuteable");
                handleNotifyListenerListOnNotify(NotifyType.NOTIFY_MUTE_STATE_CHANGE, false);
            }

            //检查自己是否当前平静音状态且自己的麦克风是打开状态
            if(mMeetingInfo.muteState == 1
                    && !mMeetingInfo.accountId.equals(mMeetingInfo.mMeetingMasterAccountId)){
                SpeakerInfo speakerInfo = getSpeakerInfoById(mMeetingInfo.accountId);
                if(speakerInfo != null){
                    if(speakerInfo.getMICStatus() == 1){
                        CustomLog.d(TAG, "当前是静音状态且自己不是主持人");
                        closeMicrophone(new GalnefenOpenSDKOperationListener() {
                            public void onOperationSuc(Object object) {
                                CustomLog.d(TAG, "取消发布音频流成功");
                                handleNotifyListenerListOnNotify(NotifyType.NOTIFY_LOCAL_MIC_STATE_CHANGE,2);
                            }

                            public void onOperationFail(Object object) {
                                CustomLog.d(TAG, "取消发布音频流失败" );
                            }
                        });
                    }
                }
            }

            //检查是否包含meet_caption缓存命令同步
            if(!cacheDataMap.containsKey("meet_caption")){
                CustomLog.d(TAG, "会议信息同步命令20001 不包含 meet_caption");

                CaptionAndThemeStyle captionAndThemeStyle = new CaptionAndThemeStyle();
                captionAndThemeStyle.state = 0;
                handleNotifyListenerListOnNotify(NotifyType.NOTIFY_MEET_CAPTION, captionAndThemeStyle);
            }

            //检查是否包含meet_theme缓存命令同步
            if(!cacheDataMap.containsKey("meet_theme")){
                CustomLog.d(TAG, "会议信息同步命令20001 不包含 meet_theme");

                CaptionAndThemeStyle captionAndThemeStyle = new CaptionAndThemeStyle();
                captionAndThemeStyle.state = 0;
                handleNotifyListenerListOnNotify(NotifyType.NOTIFY_MEET_THEME, captionAndThemeStyle);
            }
        }catch (Exception e){
            CustomLog.e(TAG, "处理20001中携带的缓存命令异常 e="+e.toString());
        }
        /*cacheData ----------------------------------------------------- 黑盒缓存内容 end*/
    }

    /**
     * Applies one cached command. Keys not listed here are ignored.
     */
    private void handleServerSyncCacheData(String key,String value){
        CustomLog.d(TAG, "handleServerSyncCacheData key=" + key + " value=" + value);
        //黑盒缓存内容处理
        try{
            if("host_layout".equals(key)){
                //如果是自己是主持人切换画面自己不用处理
                if(mMeetingInfo.mMeetingMasterAccountId.equals(mMeetingInfo.accountId)){
                    CustomLog.d(TAG, "自己是主持人，不响应服务器的黑盒缓存命令广播");
                    return;
                }
                //分屏模板同步缓存命令
                LayoutInfo layoutInfo = new LayoutInfo();
                JSONObject valueObj = new JSONObject(value);
                layoutInfo.accountId = valueObj.optString("accountId");//用户ID
                layoutInfo.layoutType = valueObj.optInt("layoutType");//布局模板
                layoutInfo.fullScreenViewId = valueObj.optInt("fullScreenViewId");//全屏对应的viewId
                JSONArray viewsArray = valueObj.optJSONArray("views");
                if(viewsArray != null){
                    for (int i=0; i<viewsArray.length(); i++){
                        JSONObject viewObj = viewsArray.optJSONObject(i);
                        if(viewObj != null){
                            ViewInfo viewInfo = new ViewInfo();
                            viewInfo.id = viewObj.optInt("id");
                            viewInfo.nube = viewObj.optString("nube");
                            viewInfo.name = viewObj.optString("name");
                            viewInfo.type = viewObj.optInt("type");
                            layoutInfo.addView(viewInfo);
                        }
                    }
                }
                // A layout with no usable views is dropped rather than sent.
                if(layoutInfo.getViews().size() > 0){
                    handleNotifyListenerListOnNotify(NotifyType.NOTIFY_LAYOUT_CHANGE, layoutInfo);
                }
            }else if("meet_caption".equals(key)){
                CaptionAndThemeStyle captionAndThemeStyle = new CaptionAndThemeStyle();
                JSONObject valueObj = new JSONObject(value);
                captionAndThemeStyle.state = valueObj.optInt("state");
                captionAndThemeStyle.content = valueObj.optString("content");//文本内容
                captionAndThemeStyle.size = valueObj.optInt("size");//文本字体大小
                captionAndThemeStyle.color = valueObj.optString("color");//文本字体颜色值
                captionAndThemeStyle.align = valueObj.optInt("align");//文本显示位置
                captionAndThemeStyle.bottomMargin = valueObj.optDouble("bottom_margin");//底部留白
                captionAndThemeStyle.speed = valueObj.optInt("speed");
                captionAndThemeStyle.bgcolor = valueObj.optString("bgcolor");//背景颜色
                captionAndThemeStyle.bgopacity = valueObj.optDouble("bgopacity");//背景颜色透明度
                handleNotifyListenerListOnNotify(NotifyType.NOTIFY_MEET_CAPTION, captionAndThemeStyle);
            }else if("meet_theme".equals(key)){
                CaptionAndThemeStyle captionAndThemeStyle = new CaptionAndThemeStyle();
                JSONObject valueObj = new JSONObject(value);
                captionAndThemeStyle.state = valueObj.optInt("state");
                captionAndThemeStyle.content = valueObj.optString("content");//文本内容
                captionAndThemeStyle.size = valueObj.optInt("size");//文本字体大小
                captionAndThemeStyle.color = valueObj.optString("color");//文本字体颜色值
                captionAndThemeStyle.align = valueObj.optInt("align");//文本显示位置
                captionAndThemeStyle.bgcolor = valueObj.optString("bgcolor");//背景颜色
                captionAndThemeStyle.bgopacity = valueObj.optDouble("bgopacity");//背景颜色透明度
                handleNotifyListenerListOnNotify(NotifyType.NOTIFY_MEET_THEME, captionAndThemeStyle);
            }else if("presenter".equals(key)){
                JSONObject valueObj = new JSONObject(value);
                String accountId = valueObj.optString("nube");
                // If the named presenter is not a current speaker, the presenter is cleared by
                // calling masterSetPresenter with "". Listeners still receive the received id.
                if(accountId.length() > 0){
                    SpeakerInfo speakerInfo = getSpeakerInfoById(accountId);
                    if(speakerInfo == null){
                        masterSetPresenter("");
                    }
                }
                handleNotifyListenerListOnNotify(NotifyType.NOTIFY_MEETING_PRESENTER, accountId);
            }else if("muteall".equals(key)){
                //全体静音
                JSONObject valueObj = new JSONObject(value);
                int muteAll = valueObj.optInt("state");//0 表示解除静音；1表示静音
                // Only a change in state acts. The host's own mic is never switched. Listeners get
                // 117 with true, while unmuteable sends false.
                if(muteAll != mMeetingInfo.muteState){
                    mMeetingInfo.muteState = muteAll;
                    if(!mMeetingInfo.accountId.equals(mMeetingInfo.mMeetingMasterAccountId)){
                        if(mMeetingInfo.muteState == 1){
                            closeMicrophone(new GalnefenOpenSDKOperationListener() {
                                public void onOperationSuc(Object object) {
                                    CustomLog.d(TAG, "全体静音，关闭麦克风成功!");
                                    handleNotifyListenerListOnNotify(NotifyType.NOTIFY_LOCAL_MIC_STATE_CHANGE,2);
                                }

                                public void onOperationFail(Object object) {
                                    CustomLog.d(TAG, "全体静音，关闭麦克风失败!");
                                }
                            });
                        }else if(mMeetingInfo.muteState == 0){
                            openMicrophone(new GalnefenOpenSDKOperationListener() {
                                public void onOperationSuc(Object object) {
                                    CustomLog.d(TAG, "解除全体静音，打开麦克风成功!");
                                    handleNotifyListenerListOnNotify(NotifyType.NOTIFY_LOCAL_MIC_STATE_CHANGE,1);
                                }

                                public void onOperationFail(Object object) {
                                    CustomLog.d(TAG, "解除全体静音，打开麦克风失败!");
                                }
                            });
                        }
                    }else{
                        CustomLog.w(TAG, "静音状态改变，当前是主持人，不操作麦克风!");
                    }
                    CustomLog.d(TAG, "20001 会议信息同步命令 静音状态改变 muteAll=" + muteAll);
                    handleNotifyListenerListOnNotify(NotifyType.NOTIFY_MUTE_STATE_CHANGE, true);
                }
            }else if("unmuteable".equals(key)){
                //是否允许打开麦克风
                JSONObject valueObj = new JSONObject(value);
                int unmuteable = valueObj.optInt("state");
                // Listeners are notified only on change.
                if(unmuteable != mMeetingInfo.allowOpenMicFlag){
                    mMeetingInfo.allowOpenMicFlag = unmuteable;
                    CustomLog.d(TAG, "是否允许打开麦克风状态改变 unmuteable=" + unmuteable);
                    handleNotifyListenerListOnNotify(NotifyType.NOTIFY_MUTE_STATE_CHANGE, false);
                }
            }
        }catch (Exception e){
            CustomLog.d(TAG, "handleServerSyncCacheData error e=" + e.toString());
        }
    }
	
	/**
	 * While true, non-zero share streams of media type 3 are subscribed through subscribe2.
	 */
	private boolean mWhiteBoardFlag = true;// 白板特殊处理标志

	
	private void handleServerNoticeMasterClearUserState(Cmd cmd) {
		int meetingId = cmd.getMeetingId();
		cmd.getAccountId();
		cmd.getUserName();
		CustomLog.i(TAG, "处理收到服务器通知主持人改变某用户(全体用户)设置状态改变  meetingId: "+meetingId);

		if (meetingId != mMeetingInfo.meetingId) {
			CustomLog.e(TAG, "error! 会议id和当前会议id不一致。 current meetingId: "+mMeetingInfo.meetingId);
			return;
		}
		
		handleNotifyListenerListOnNotify(NotifyType.SERVER_NOTIFY_MASTER_CLEAR_USER_STATE, cmd);
		
	}


	private void handleServerNoticeUserSetStateChange(Cmd cmd){
		int meetingId = cmd.getMeetingId();
		String userId = cmd.getAccountId();
		String userName = cmd.getUserName();
		CustomLog.i(TAG, "处理收到服务器通知某用户设置状态改变  meetingId: "+meetingId +" | userId: "+userId+" |userName: "+userName);
		
		if (meetingId != mMeetingInfo.meetingId) {
			CustomLog.e(TAG, "error! 会议id和当前会议id不一致。 current meetingId: "+mMeetingInfo.meetingId);
			return;
		}
		
		handleNotifyListenerListOnNotify(NotifyType.SERVER_NOTIFY_USER_SET_STATE_CHANGE, cmd);
		
	}
	
	
	/**************************************会议控制*****************************************/
	
	private void handleMasterClearUserStateResp(Cmd cmd) {
		int result = cmd.getStatus();
		// The pending operation is cleared before the callback, whether the server reported
		// success or failure.
		mMeetingControlOperation = GalnefenOpenSDKMeetingControlOperationCode.NULL;
		if (result == 0) {
			CustomLog.i(TAG, "主持人清除用户设置状态成功");
			callbackMasterClearUserStateResp(true, cmd);
		} else {
			CustomLog.i(TAG, "主持人清除用户设置状态失败");
			callbackMasterClearUserStateResp(false, cmd);
		}
	}
	
	
	private void handleUserSetStateResp(Cmd cmd) {
		int result = cmd.getStatus();	
		mMeetingControlOperation = GalnefenOpenSDKMeetingControlOperationCode.NULL;
		if (result == 0) {
			CustomLog.i(TAG, "用户设置状态成功");
		    callbackUserSetStateResp(true, cmd);
		} else {
			CustomLog.i(TAG, "用户设置状态失败");
		    callbackUserSetStateResp(false, cmd);
			
		}
	}
	
	
	/**server cmd*/
	private void handleMasterSetUserInteractiveStateResp(Cmd cmd){
		int result = cmd.getStatus();	
		mMeetingControlOperation = GalnefenOpenSDKMeetingControlOperationCode.NULL;
		CustomLog.i(TAG, "handleMasterSetUserInteractiveStateResp 主持人操作某用户互动状态回应："+result);
		if (result == 0) {
			CustomLog.i(TAG, "主持人操作某用户互动状态成功");
			callbackMasterSetUserInteractiveStateOperation(true, cmd);
		} else {
			CustomLog.w(TAG, "主持人操作某用户互动状态失败");
			callbackMasterSetUserInteractiveStateOperation(false, cmd);
		}
	}
	
	
	
	/**server cmd*/
	private void handleMasterSetAllUserUnInteractResp(Cmd cmd){
		int result = cmd.getStatus();
		mMeetingControlOperation = GalnefenOpenSDKMeetingControlOperationCode.NULL;
		CustomLog.i(TAG, "handleMasterSetAllUserUnInteractResp 主持人批量取消用户的互动状态回应："+result);
		if (result == 0) {
			CustomLog.i(TAG, "主持人批量取消用户的互动状态成功");
			callbackMasterSetAllUserUnInteractOperation(true, cmd);
		} else {
			CustomLog.w(TAG, "主持人批量取消用户的互动状态失败");
			callbackMasterSetAllUserUnInteractOperation(false, cmd);
			
		}
	}

	
	/**
	 * 
	 * @param cmd:(mCmdType, mAccountId, mMeetingId, mOperatorId)
	 */
	private void handleServerNoticeUserInteractiveStateChange(Cmd cmd){
		int meetingId = cmd.getMeetingId();
		String accountId = cmd.getAccountId();
		int userInteract = cmd.getOperatorId();
		
		CustomLog.i(TAG,"handleServerNoticeUserInteractiveStateChange() 服务器通知某用户互动状态生效或失效。 meetingId: "+meetingId+" | accountId: "+accountId+" | operatorId: "+userInteract);

		// A notice for another meeting id is dropped without updating state or notifying
		// listeners.
		if (meetingId != mMeetingInfo.meetingId) {
			CustomLog.e(TAG, "handleServerNoticeUserInteractiveStateChange() error! 会议id不一致，当前会议："+mMeetingInfo.meetingId);
			return;
		}
		
		// speaker is null for an unknown account. The subscribe and unsubscribe helpers then log
		// and return, but the pause, resume and notifications below still run.
		SpeakerInfo speaker = getSpeakerByAccountId(accountId);
		if(speaker!=null)speaker.setInterActInfo(userInteract);
		
		/*更新订阅流信息*/		
		CustomLog.d(TAG, "handleServerNoticeUserInteractiveStateChange mpuMode="+mMeetingInfo.mpuMode);
		
		// In mpuMode 0 streams stay subscribed and only audio (type 2) is paused or resumed. In
		// mpuMode 1 all of the speaker's streams are subscribed or unsubscribed. Any other mode
		// changes only the speaker's stored state.
		if(mMeetingInfo.mpuMode==0){
			if (userInteract == 1) {//互动，恢复订阅
				resumeSubscribe(accountId, 2);
			}else if(userInteract == 2) {// 变为非互动
				pauseSubscribe(accountId, 2);// 只暂停音频流的订阅
			}
		}else if(mMeetingInfo.mpuMode==1){//订阅和取消订阅
			if (userInteract == 1) {//互动，开始订阅
				CustomLog.d(TAG, "开始互动回调UI开始发言");
				handleNotifyListenerListOnNotify(NotifyType.SPEAKER_ON_LINE, cmd);//上报回调
				
				CustomLog.d(TAG, "开始订阅流");
				subscribeInterActStreams(speaker);
				
			}else if(userInteract == 2) {// 变为非互动
				// The local user keeps its own streams when it turns non-interactive, and no 32
				// notification is sent for it.
				if(!accountId.equals(mMeetingInfo.accountId)) {//自己不做处理
					CustomLog.d(TAG, "取消互动回调UI取消发言");
					handleNotifyListenerListOnNotify(NotifyType.SPEAKER_OFF_LINE, cmd);// 上报回调
					
					CustomLog.d(TAG, "取消订阅流");
					unSubscribeInterActStreams(speaker);
				}
				
			}
		}
		
		/*主持人处，通知会议参与方当前的互动者*/
		if (mMeetingInfo.mCurrentRole == 2) {
			mMeetingControl.masterSendInteractUsers(getInterActSpeakerListWithOutMaster());//去掉自己
		}
		
		// For every notice of the current meeting, 111 is sent last, after any subscription
		// changes.
		handleNotifyListenerListOnNotify(NotifyType.NOTIFY_USER_INTERACTIVE_STATE_CHANGE, cmd);
	}
	
	
	/**清理互动方的订阅信息：取消订阅流*/
	private void unSubscribeInterActStreams(SpeakerInfo speaker) {
		if(speaker==null) {
			CustomLog.e(TAG, "unSubscribeInterActStreams speaker==null");
			return;
		}
		CustomLog.d(TAG, "GalnefenOpenSDK::unSubscribeInterActStreams() 取消互动方订阅信息 ： " + speaker.getAccountId());
		
		Iterator<Map.Entry<Integer, StreamInfo>> endIter = speaker.getmStreamsInfo().entrySet().iterator();
		while (endIter.hasNext()) {
			Map.Entry<Integer, StreamInfo> endEntry = endIter.next();
			int resourcesId = endEntry.getKey();
			StreamInfo streamInfo = endEntry.getValue();
			int streamId = streamInfo.getStreamId();
			int mediaType = streamInfo.getMediaType();
			
			// Rendering is stopped before unsubscribing, and only for media types 1 and 3 that
			// hold a real stream id (not -1).
			if ((mediaType == 1 || mediaType == 3)// 如果为视频订阅流，需要先停止视频渲染
					&& streamId != -1) {
				mSMSDKControl.stopRenderRemoteVideo(streamId);
			}

			int result = mSMSDKControl.unSucscribe(streamInfo.getStreamId());
			// Only a successful unsubscribe resets the id to -1. After a failure the entry keeps
			// its old id and still counts as subscribed.
			if (result == 0) {
				streamInfo.setStreamId(-1);
				CustomLog.i(TAG, "GalnefenOpenSDK 取消订阅流成功. resourceId: " + resourcesId + " | mediaType: " + streamInfo.getMediaType());
			} else {
				CustomLog.w(TAG, "GalnefenOpenSDK 取消订阅流失败. resourceId: " + resourcesId + " | mediaType: " + streamInfo.getMediaType() + " | result: " + result);
			}
		}

		CustomLog.d(TAG, "GalnefenOpenSDK::unSubscribeInterActStreams() 清理发言者的订阅信息结束 " + speaker.toString());
	}
	
	/**
	 * 清理非互动方的订阅信息：取消订阅流，移除其发言者信息
	 * @param speaker
	 */
	private void unSubscribeUnInterActStreams(SpeakerInfo speaker) {
		if(speaker==null) {
			CustomLog.e(TAG, "unSubscribeUnInterActStreams speaker==null");
			return;
		}
		String userId = speaker.getAccountId();
		CustomLog.d(TAG, "GalnefenOpenSDK::unSubscribeUnInterActStreams() 取消非互动方订阅信息 ： " + userId);
		
		Iterator<Map.Entry<Integer, StreamInfo>> endIter = speaker.getmStreamsInfo().entrySet().iterator();
		while (endIter.hasNext()) {
			Map.Entry<Integer, StreamInfo> endEntry = endIter.next();
			int resourcesId = endEntry.getKey();
			StreamInfo streamInfo = endEntry.getValue();
			int streamId = streamInfo.getStreamId();
			int mediaType = streamInfo.getMediaType();
			
			if ((mediaType == 1 || mediaType == 3)// 如果为视频订阅流，需要先停止视频渲染
					&& streamId != -1) {
				mSMSDKControl.stopRenderRemoteVideo(streamId);
			}

			int result = mSMSDKControl.unSucscribe(streamInfo.getStreamId());
			if (result == 0) {
				streamInfo.setStreamId(-1);
				CustomLog.i(TAG, "GalnefenOpenSDK 取消订阅流成功. resourceId: " + resourcesId + " | mediaType: " + streamInfo.getMediaType());
			} else {
				CustomLog.w(TAG, "GalnefenOpenSDK 取消订阅流失败. resourceId: " + resourcesId + " | mediaType: " + streamInfo.getMediaType() + " | result: " + result);
			}
		}
		// 移除speaker
		mMeetingInfo.removeSpeaker(userId);// 清理发言者信息
		speakerMap.remove(userId);
		
		CustomLog.d(TAG, "GalnefenOpenSDK::unSubscribeUnInterActStreams() 清理发言者的订阅信息结束 " + speaker.toString());
	}
	
	
	/**************************************会议信息处理*****************************************/
	
	/**订阅互动方的音、视频、共享流*/
	private void subscribeInterActStreams(SpeakerInfo speaker) {
		if(speaker==null) {
			CustomLog.e(TAG, "subscribeInterActStreams speaker==null");
			return;
		}
		CustomLog.d(TAG,"subscribeInterActStreams streamSize="+speaker.getmStreamsInfo().size());
		int  result;
		//订阅发言者的资源
		int syncId = speaker.getSyncId();
		Iterator<Map.Entry<Integer, StreamInfo>> streamIter = speaker.getmStreamsInfo().entrySet().iterator();
		while(streamIter.hasNext()){
			Map.Entry<Integer, StreamInfo> streamEntry = streamIter.next();
			StreamInfo streamInfo = streamEntry.getValue();
			int mediaType = streamInfo.getMediaType();
			CustomLog.i(TAG,"GalnefenOpenSDK::subscribeInterActStreams() mediaType="+mediaType+"streamInfo ="+streamInfo.toString());
			
			// subscribe2 is used only while mWhiteBoardFlag is set, the media type is 3 and the
			// share type is neither -1 nor 0. Every other stream goes through plain subscribe.
			if (mWhiteBoardFlag
					&& streamInfo.getShareType() != -1 && streamInfo.getShareType() != 0 && mediaType == 3) { // 是否为白板订阅流(shareType用于判定)
				int type = streamInfo.getShareType();
				result = mSMSDKControl.subscribe2(speaker.getAccountId(),mediaType, streamInfo.getResourcesId(), syncId, type);
				CustomLog.d(TAG, "subscribe2 streamId="+result);
			} else {
				result = mSMSDKControl.subscribe(speaker.getAccountId(),mediaType, streamInfo.getResourcesId(), syncId);
			}
			
			// A positive result is the new stream id, and -888 is also taken as success and stored
			// as the stream id as it is. Zero or any other negative counts as failure and leaves
			// the stored stream id unchanged.
			if(result > 0 || result == -888){									//订阅成功
				CustomLog.i(TAG, "GalnefenOpenSDK 订阅流成功. mediaType: " + mediaType+" | streamId: " + result);
				streamInfo.setStreamId(result);

				if (mediaType == 1) {
					CustomLog.d(TAG, "GalnefenOpenSDK::subscribeInterActStreams() 存在视频流，摄像头置为打开状态");
					speaker.setCamStatus(1);

					// 如果userId所属的人已经被标记为视频画面关闭状态，需要将此用户的视频流接收暂停掉
					if (speaker.getVideoStatus() == 2) {
						CustomLog.d(TAG, "GalnefenOpenSDK::subscribeInterActStreams() 视频画面关闭状态，暂停订阅");
						pauseSubscribe(speaker.getAccountId(), 1);
					}
				} else if (mediaType == 2) {// 如果存在音频流发布，将麦克风置为打开状态
					CustomLog.d(TAG, "GalnefenOpenSDK::subscribeInterActStreams()  存在音频流发布，将麦克风置为打开状态");
					speaker.setMICStatus(1);
					
					// 如果订阅的流的发布者属于非互动状态，则需要立即暂停
					if (speaker.getInterActInfo() == 2) {
						CustomLog.d(TAG, "userId:" + speaker.getAccountId() + " 为非互动状态，暂停订阅音频流");
						pauseSubscribe(speaker.getAccountId(), 2);
					}
				}
				
				// This Cmd carries only the account id and the media type; listeners of 62 get no
				// other fields.
				Cmd tmpCmd = new Cmd();
				tmpCmd.setAccountId(speaker.getAccountId());
				tmpCmd.setMediaType(mediaType);
				handleNotifyListenerListOnNotify(NotifyType.SERVER_NOTICE_STREAM_PUBLISH, tmpCmd);

			}else{//订阅失败
				CustomLog.w(TAG, "GalnefenOpenSDK::subscribeInterActStreams() 订阅流失败. mediaType: "+mediaType + " | streamId: "+result);
			}
			
		}
	}
	
	
	/***********************************会议信息处理-服务器主动透传消息******************************************************/
    /**
     * 处理收到服务器主动通知会议聊天状态变化，将其存至参数中(mMeetingInfo.meetingChatState)
     * @param cmd：chatState
     */
	private void handleServerNoticeMeetingChatStateChange(Cmd cmd) {
		int chatState =  cmd.getMeetingChatState();
		CustomLog.i(TAG, "GalnefenOpenSDK::handleServerNoticeMeetingChatStateChange() 服务器通知会议聊天状态改变  chatState: "+chatState);
		// The state is stored before notifying, so listeners that read mMeetingInfo see the new
		// value.
		mMeetingInfo.meetingChatState = chatState;//更新会议的会议聊天状态
		handleNotifyListenerListOnNotify(NotifyType.NOTIFY_MEETING_CHAT_STATE_CHANGE, cmd);
	}
	
	private void handleMasterChangeMeetingChatStateResp(Cmd cmd) {
		int result = cmd.getStatus();	
		CustomLog.i(TAG, "GalnefenOpenSDK::handleMasterChangeMeetingChatStateResp() 处理改变会议聊天状态回应命令: "+result);
		if (result == 0) {
			callbackChangeMeetingChatStateOperation( true,cmd);
		} else {
			mMeetingInfo.meetingChatState = 1 - mMeetingInfo.meetingChatState;//失败，恢复聊天状态
			callbackChangeMeetingChatStateOperation(false,cmd);
		}
		CustomLog.i(TAG, "处理改变会议聊天状态回应命令结束");
	}
	
	
    /**
     * 收到服务器缓存消息，处理会议过程中参数的变换，按内容进行告知UI
     * @param msgName buffername,  msgContent buffercontent
     */
	private void handleServerCacheData(String msgName, String msgContent) {
		CustomLog.d(TAG, "handleServerCacheData key="+msgName+" value="+msgContent);
		try {
			if ("host_layout".equals(msgName)) {// 版式信息
				// Only non-masters apply layout broadcasts. A null master account id throws here,
				// and the catch below drops the message.
				if(mMeetingInfo.mMeetingMasterAccountId.equals(mMeetingInfo.accountId)){
					CustomLog.d(TAG, "自己是主持人，不响应服务器的黑盒缓存命令广播");
					return;
				}
				LayoutInfo layoutInfo = new LayoutInfo();
				JSONObject layoutJson = new JSONObject(msgContent);
				layoutInfo.accountId = layoutJson.optString("accountId");	    	    	
				layoutInfo.layoutType = layoutJson.optInt("layoutType");
				layoutInfo.fullScreenViewId = layoutJson.optInt("fullScreenViewId");			
				JSONArray jsonArray = layoutJson.optJSONArray("views");   
				if (jsonArray != null) {
					// Entries in views that are not objects are skipped. Missing fields take the
					// opt* defaults.
					for (int i = 0 ; i < jsonArray.length() ; i++) {  
						JSONObject viewObj = jsonArray.optJSONObject(i);  
						if (viewObj != null) {
							ViewInfo viewInfo = new ViewInfo();						
							viewInfo.id = viewObj.optInt("id");					
							viewInfo.nube = viewObj.optString("nube");				
							viewInfo.name = viewObj.optString("name");				
							viewInfo.type = viewObj.optInt("type");	
							layoutInfo.addView(viewInfo);			
						}  
					}  
				}
				// A layout with no usable views is not reported.
				if(layoutInfo.getViews().size()>0){
					handleNotifyListenerListOnNotify(NotifyType.NOTIFY_LAYOUT_CHANGE, layoutInfo);// 版式信息有变化并发消息
				}
			}else 	if ("meet_caption".equals(msgName)) {//字幕信息
				CaptionAndThemeStyle caption = new CaptionAndThemeStyle();
				JSONObject captionJson = new JSONObject(msgContent);
				caption.state = captionJson.optInt("state");	    	    	
				caption.content = captionJson.optString("content");
				caption.size = captionJson.optInt("size");			
				caption.color = captionJson.optString("color");					
				caption.align = captionJson.optInt("align");
				// Only captions read bottom_margin and speed. A theme leaves those at the
				// CaptionAndThemeStyle defaults.
				caption.bottomMargin = captionJson.optDouble("bottom_margin");
				caption.speed = captionJson.optInt("speed");
				caption.bgcolor = captionJson.optString("bgcolor");
				caption.bgopacity = captionJson.optDouble("bgopacity");
				handleNotifyListenerListOnNotify(NotifyType.NOTIFY_MEET_CAPTION, caption);// 字幕信息有变化并发消息
			}else 	if ("meet_theme".equals(msgName)) {//背景图片主题
				CaptionAndThemeStyle theme = new CaptionAndThemeStyle();
				JSONObject themeJson = new JSONObject(msgContent);
				theme.state = themeJson.optInt("state");	    	    	
				theme.content = themeJson.optString("content");
				theme.size = themeJson.optInt("size");			
				theme.color = themeJson.optString("color");					
				theme.align = themeJson.optInt("align");
				theme.bgcolor = themeJson.optString("bgcolor");
				theme.bgopacity = themeJson.optDouble("bgopacity");
				handleNotifyListenerListOnNotify(NotifyType.NOTIFY_MEET_THEME, theme);// 主题信息有变化并发消息
			}else 	if ("presenter".equals(msgName)) {//主讲人
				JSONObject presenter = new JSONObject(msgContent);
				String nube = presenter.optString("nube");
				handleNotifyListenerListOnNotify(NotifyType.NOTIFY_MEETING_PRESENTER, nube);
			}else 	if ("muteall".equals(msgName)) {//全体静音
				JSONObject muteall = new JSONObject(msgContent);
				int muteAll = muteall.optInt("state");
				mMeetingInfo.muteState = muteAll;
				CustomLog.d(TAG, "静音状态改变 muteAll="+muteAll);
				// Both mute keys notify 117 with false. Listeners must read muteState or
				// allowOpenMicFlag from the meeting info to see the change.
				handleNotifyListenerListOnNotify(NotifyType.NOTIFY_MUTE_STATE_CHANGE, false);
			}
			else if ("unmuteable".equals(msgName)) {//是否允许打开麦克风状态改变
				JSONObject unmuteAble = new JSONObject(msgContent);
				int unmuteable = unmuteAble.optInt("state");
				mMeetingInfo.allowOpenMicFlag = unmuteable;
				CustomLog.d(TAG, "是否允许打开麦克风状态改变 unmuteable="+unmuteable);
				handleNotifyListenerListOnNotify(NotifyType.NOTIFY_MUTE_STATE_CHANGE, false);//allowOpenMicFlag
			}
		} catch (Exception e) {
			CustomLog.d(TAG, "handleServerCacheData error e="+e.toString());
		}
	  	
	}

	/**
	 * Batch form. The command's status and delFlag apply to every entry in its list. Entries that
	 * are not JSON objects are skipped.
	 */
	private void handleBlackCacheCmdNew(Cmd blackCmdReq) {
		CustomLog.d(TAG, "handleBlackCacheCmdNew");

		int delFlag = blackCmdReq.getDelFlag();
		int statue = blackCmdReq.getStatus();

		JSONArray cmdArray = blackCmdReq.getCmdList();
		if (cmdArray != null) {
			for (int i = 0; i < cmdArray.length(); i++) {
				JSONObject json = cmdArray.optJSONObject(i);
				if (json != null) {
					String cmdKey = json.optString("cmdKey");
					String cmdValue = json.optString("cmdValue");

					dealCacheCmdValue(cmdKey, cmdValue, statue, delFlag);
				}
			}
		}
	}

	/**
	 * Single-entry form of the same cache command, routed through the same dispatch.
	 */
	private void handleBlackCacheCmd(Cmd blackCmdReq) {
		String cmdKey = blackCmdReq.getCmdKey();
		String cmdValue = blackCmdReq.getCmdValue();
		int delFlag = blackCmdReq.getDelFlag();
		int statue = blackCmdReq.getStatus();

		dealCacheCmdValue(cmdKey, cmdValue, statue, delFlag);
	}

	/**
	 * Dispatches one cached command by cmdKey. Unknown keys are ignored. Any exception, such as
	 * unparsable JSON, is logged and swallowed here, so one bad entry in a batch does not stop the
	 * entries after it.
	 */
	private void dealCacheCmdValue(String cmdKey, String cmdValue, int statue, int delFlag) {
		CustomLog.d(TAG, "dealCacheCmdValue key=" + cmdKey + " value=" + cmdValue + " statue=" + statue + " delFlag="
				+ delFlag);
		try {
			if ("host_layout".equals(cmdKey)) {
				// 如果是主持人，不响应布局广播命令
				if (mMeetingInfo.mMeetingMasterAccountId.equals(mMeetingInfo.accountId)) {
					CustomLog.d(TAG, "自己是主持人，不响应服务器的黑盒缓存命令广播");
					return;
				}

				if (null != cmdValue && cmdValue.length() > 0) {
					LayoutInfo meetingLayoutInfo = new LayoutInfo();

					JSONObject json = new JSONObject(cmdValue);

					meetingLayoutInfo.accountId = json.optString("accountId");
					meetingLayoutInfo.layoutType = json.optInt("layoutType");
					meetingLayoutInfo.fullScreenViewId = json.optInt("fullScreenViewId");

					JSONArray viewArray = json.optJSONArray("views");
					if (viewArray != null) {
						for (int i = 0; i < viewArray.length(); i++) {
							JSONObject view = viewArray.optJSONObject(i);
							if (view != null) {
								ViewInfo viewInfo = new ViewInfo();
								viewInfo.id = view.optInt("id");
								viewInfo.nube = view.optString("nube");
								viewInfo.name = view.optString("name");
								viewInfo.type = view.optInt("type");

								meetingLayoutInfo.addView(viewInfo);
							}
						}
					}

					if (meetingLayoutInfo.getViews().size() > 0) {
						handleNotifyListenerListOnNotify(NotifyType.NOTIFY_LAYOUT_CHANGE, meetingLayoutInfo);
					}
				}
			} else if ("meet_caption".equals(cmdKey)) {

				CaptionAndThemeStyle captionInfo = new CaptionAndThemeStyle();
				// A non-empty cmdValue still overwrites this below. For example, delFlag=1 with
				// {"state":1} ends with state 1.
				if (delFlag == 1) {// 清空标志
					captionInfo.state = 0;
				}

				if (null != cmdValue && cmdValue.length() > 0) {
					JSONObject json = new JSONObject(cmdValue);

					captionInfo.state = json.optInt("state");
					captionInfo.content = json.optString("content");
					captionInfo.size = json.optInt("size");
					captionInfo.color = json.optString("color");
					captionInfo.align = json.optInt("align");
					captionInfo.bottomMargin = json.optDouble("bottom_margin");
					captionInfo.speed = json.optInt("speed");
					captionInfo.bgcolor = json.optString("bgcolor");
					captionInfo.bgopacity = json.optDouble("bgopacity");
				}

				handleNotifyListenerListOnNotify(NotifyType.NOTIFY_MEET_CAPTION, captionInfo);

			} else if ("meet_theme".equals(cmdKey)) {

				CaptionAndThemeStyle themeInfo = new CaptionAndThemeStyle();
				// An empty or missing cmdValue throws here, and the catch drops the theme notice.
				// delFlag only forces state to 0; the other fields are still read from the JSON.
				JSONObject json = new JSONObject(cmdValue);
				if (delFlag == 1) {// 清空标志
					themeInfo.state = 0;
				} else {
					themeInfo.state = json.optInt("state");
				}

				themeInfo.content = json.optString("content");
				themeInfo.size = json.optInt("size");
				themeInfo.color = json.optString("color");
				themeInfo.align = json.optInt("align");
				themeInfo.bgcolor = json.optString("bgcolor");
				themeInfo.bgopacity = json.optDouble("bgopacity");

				handleNotifyListenerListOnNotify(NotifyType.NOTIFY_MEET_THEME, themeInfo);

			} else if ("presenter".equals(cmdKey)) {

				String presenterAccountId = "";

				if (null != cmdValue && cmdValue.length() > 0) {
					JSONObject notifyPresenterObj = new JSONObject(cmdValue);
					presenterAccountId = notifyPresenterObj.optString("nube");
				}

				// While a presenter request of ours is pending, the broadcast is taken as its
				// reply: statue 0 means success. Listeners then get no 110 notice.
				if (null != mMasterSetPresenterListenerList && mMasterSetPresenterListenerList.size() > 0) {// 如果有回调，则为主动设置命令
					if (statue == 0) {
						// 设置发言人成功
						callbackMasterSetPresenterStateResp(true, null);
					} else {
						// 设置发言人失败
						callbackMasterSetPresenterStateResp(false, null);
					}
				} else {
					if (delFlag == 1) {// 清空标志
						handleNotifyListenerListOnNotify(NotifyType.NOTIFY_MEETING_PRESENTER, "");
					} else {
						if (presenterAccountId.length() > 0) {
							// The 110 notice below still carries the original id even after the
							// presenter is cleared here.
							if (null == getSpeakerInfoById(presenterAccountId)) {// 没有获取到正常状态的演讲人帐号的信息,则清空发言人
								masterSetPresenter("");
							}
						}
						handleNotifyListenerListOnNotify(NotifyType.NOTIFY_MEETING_PRESENTER, presenterAccountId);
					}
				}

			} else if ("muteall".equals(cmdKey)) {

				boolean mboolIsNeedCallback = true;
				if (delFlag == 1) {// 清空标志
					mboolIsNeedCallback = false;
					// muteState is stored before the branches so the microphone logic and the log
					// below both see the new value.
					mMeetingInfo.muteState = 0;
				} else {
					if (null != cmdValue && cmdValue.length() > 0) {
						JSONObject muteObject = new JSONObject(cmdValue);
						mMeetingInfo.muteState = muteObject.optInt("state");
					}
				}
				if (null != mMasterSetMuteListenerList && mMasterSetMuteListenerList.size() > 0) {// 响应主持人设置全体静音命令
					if (statue == 0) {
						// 设置全体静音成功
						callbackMasterSetMuteStateResp(true, null);
					} else {
						// 设置全体静音失败
						callbackMasterSetMuteStateResp(false, null);
					}
				} else {
					// Only muteState 0 or 1 changes the microphone; any other value does nothing.
					if (delFlag != 1 && !mMeetingInfo.accountId.equals(mMeetingInfo.mMeetingMasterAccountId)) {// 不是删除操作，且当前人员不是主持人时，按静音状态操作麦克风
						if (mMeetingInfo.muteState == 1) {
							closeMicrophone(new GalnefenOpenSDKOperationListener() {

								@Override
								public void onOperationSuc(Object object) {
									CustomLog.d(TAG, "全体静音，关闭麦克风成功!");
									handleNotifyListenerListOnNotify(NotifyType.NOTIFY_LOCAL_MIC_STATE_CHANGE, 2);
								}

								@Override
								public void onOperationFail(Object object) {
									CustomLog.d(TAG, "全体静音，关闭麦克风失败!");
								}
							});
						} else if (mMeetingInfo.muteState == 0) {
							// 取消禁言，打开麦克风
							openMicrophone(new GalnefenOpenSDKOperationListener() {

								@Override
								public void onOperationSuc(Object object) {
									CustomLog.d(TAG, "解除全体静音，打开麦克风成功!");
									handleNotifyListenerListOnNotify(NotifyType.NOTIFY_LOCAL_MIC_STATE_CHANGE, 1);
								}

								@Override
								public void onOperationFail(Object object) {
									CustomLog.d(TAG, "解除全体静音，打开麦克风失败!");
								}
							});
						}
					} else {
						CustomLog.w(TAG, "静音状态改变，当前是主持人，不操作麦克风!");
					}
				}

				CustomLog.d(TAG, "静音状态改变 muteAll=" + mMeetingInfo.muteState + " unMuteAble="
						+ mMeetingInfo.allowOpenMicFlag);

				// The payload is false only when the command cleared the mute state.
				handleNotifyListenerListOnNotify(NotifyType.NOTIFY_MUTE_STATE_CHANGE, mboolIsNeedCallback);

			} else if ("unmuteable".equals(cmdKey)) {
				// 是否允许自己解除静音
				if (delFlag == 1) {// 清空标志
					// Clearing the flag restores permission to open the microphone.
					mMeetingInfo.allowOpenMicFlag = 1;
				} else {
					if (null != cmdValue && cmdValue.length() > 0) {
						JSONObject muteableObject = new JSONObject(cmdValue);
						mMeetingInfo.allowOpenMicFlag = muteableObject.optInt("state");
					}
				}

				// Unlike muteall, the microphone is never touched here, and 117 always carries
				// false.
				if (null != mMasterSetMuteListenerList && mMasterSetMuteListenerList.size() > 0) {// 响应主持人设置全体静音命令
					if (statue == 0) {
						callbackMasterSetMuteStateResp(true, null);
					} else {
						callbackMasterSetMuteStateResp(false, null);
					}
				}

				CustomLog.d(TAG, "是否允许操作麦克风状态改变 muteAll=" + mMeetingInfo.muteState + " unMuteAble="
						+ mMeetingInfo.allowOpenMicFlag);

				handleNotifyListenerListOnNotify(NotifyType.NOTIFY_MUTE_STATE_CHANGE, false);
			}
		} catch (Exception ex) {
			CustomLog.d(TAG, "dealCacheCmdValue error e=" + ex.toString());
		}
	}

	private void handleUICmd(Cmd cmd) {
		CustomLog.d(TAG, "handleUICmd");
		String targetId = cmd.getTargetId();
		String fromId = cmd.getFromId();
		String data = cmd.getData();
		String timestamp = String.valueOf(cmd.getTimestamp());

		// 以时间戳作为命令唯一标识，过滤重复命令
		if (null != mUICmdMap && mUICmdMap.containsKey(timestamp)) {
			CustomLog.e(TAG, "handleUICmd 收到重复命令，不处理!");
			return;
		}
		mUICmdMap.put(timestamp, "");

		// An empty targetId means the command is for everyone. A null targetId is always rejected.
		if (null != targetId && (targetId.length() <= 0 || targetId.equals(mMeetingInfo.accountId))) {
			CustomLog.d(TAG, "handleUICmd data=" + data);
			if (null != data && data.length() > 0) {
				if (data.startsWith("#DPMSG#")) {
					// 7 is the length of the "#DPMSG#" prefix.
					String json = data.substring(7);
					try {
						JSONObject msgJson = new JSONObject(json);
						String accountId = msgJson.optString("accountId");
						String cmdType = msgJson.optString("cmd");
						String msg = msgJson.optString("msg");
						// Toasts are shown only while mPollFlag is set and only when the sender is
						// the host.
						if ("TOASTMSG".equalsIgnoreCase(cmdType) && mPollFlag) {
							if (mMeetingInfo.mMeetingMasterAccountId.equalsIgnoreCase(fromId)) {
								handleNotifyListenerListOnNotify(NotifyType.MASTER_WILL_START_POLL_AND_PUSH, msg);
							} else {
								CustomLog.d(TAG, "主持人视讯号不对，不处理。");
							}
						} else if (cmdType.equals("RAISEHANDSREQ")) {
							// Only role 2 handles raise-hand requests. Listeners are notified
							// before the response is sent.
							if (mMeetingInfo.mCurrentRole == 2) {
								CustomLog.d(TAG, "收到听讲方举手命令");
								Cmd cmdData = new Cmd();
								cmdData.setAccountId(accountId);
								cmdData.setUserName(msgJson.optString("accountName"));
								handleNotifyListenerListOnNotify(NotifyType.NOTIFY_RAISE_HAND, cmdData);
								mMeetingControl.raiseHandResponse(accountId);
							} else {
								CustomLog.d(TAG, "不是主讲方，不做处理");
							}
						} else if (cmdType.equals("RAISEHANDSRESP")) {
							CustomLog.d(TAG, "收到申请举手回应");
						}
					} catch (Exception e) {
						CustomLog.e(TAG, "#DPMSG# 解析异常 e=" + e.toString());
					}
				} else if (data.contains("#") && data.split("#").length == 3 && data.split("#")[0].equals("2")) {
					// 数据共享请求，回应手机端不支持
					String[] dataArray = data.split("#");
					if (dataArray.length == 3) {
						CustomLog.d(TAG, "收到开始数据共享请求!");
						// For example, data "2#a#77" is answered with "3#1#" + accountName +
						// "#77", echoing the third field.
						String msgData = "3#1#" + mMeetingInfo.accountName + "#" + dataArray[2];
						mMeetingControl.dataShareOperateResponse(fromId, msgData);
						CustomLog.d(TAG, "回应手机端不支持!");
					}
				} else {
					try {
						JSONObject msgJson = new JSONObject(data);
						if (msgJson.has("t") && msgJson.has("IMType")) {
							ChatMessageInfo chatMessageInfo = new ChatMessageInfo();
							chatMessageInfo.messageOperation = 2;
							chatMessageInfo.chatType = msgJson.optInt("t");
							chatMessageInfo.IMMsgType = msgJson.optInt("IMType");
							// A fresh id is made on every receipt, so it cannot be used to spot
							// repeats.
							chatMessageInfo.messageID = GalnefenCommonUtil.getUUID32();
							chatMessageInfo.senderNube = msgJson.optString("id");
							chatMessageInfo.senderName = msgJson.optString("name");
							chatMessageInfo.receive = mMeetingInfo.accountId;
							chatMessageInfo.msgContent = msgJson.optString("msg");
							chatMessageInfo.timestamp = cmd.getTimestamp();

							if (!checkIsRepeatMsg(chatMessageInfo)) {
								String atIds = msgJson.optString("atIds");
								if (null != atIds && atIds.length() > 0) {
									// The list is comma separated. "a,,b" gives [a, "", b], while
									// trailing empty items are dropped by split.
									String[] atIdArr = atIds.split(",");
									List<String> atIdList = new ArrayList<String>();
									for (int i = 0; i < atIdArr.length; i++) {
										atIdList.add(atIdArr[i]);
									}
									chatMessageInfo.atNubes = atIdList;
								}
								handleNotifyListenerListOnNotify(NotifyType.NOTIFY_RECEIVE_MEETING_CHAT_MESSAGE, chatMessageInfo);
							}
						} else if (msgJson.has("type") && msgJson.has("cmd")) {
							// Only this response type is handled; other messages with "type" and
							// "cmd" are ignored. The string is matched exactly as written.
							if (msgJson.optString("type").equals("CAMRACTRLRESP")) {
								CustomLog.d(TAG, "收到摄像头控制命令响应。");
								CameraCtrlData ctrlData = new CameraCtrlData();
								ctrlData.ctrlType = msgJson.optString("cmd");
								ctrlData.contextId = msgJson.optInt("contextId");
								ctrlData.result = msgJson.optInt("result");
								ctrlData.desc = msgJson.optString("desc");
								ctrlData.operateAccountId = fromId;

								handleNotifyListenerListOnNotify(NotifyType.NOTIFY_MASTER_CAMRA_CTRL_RESP, ctrlData);
							}
						} else if (msgJson.has("type") && msgJson.has("ptz")
								&& msgJson.optString("type").equals("GETPTZINFORESP")) {
							CustomLog.d(TAG, "收到PTZ摄像头信息会议。");
							// The sender is added as accountId so listeners know whose PTZ info
							// this is.
							msgJson.put("accountId", fromId);
							handleNotifyListenerListOnNotify(NotifyType.NOTIFY_RECEIVE_PTZ_INFO_RESP, msgJson);
						}
					} catch (Exception e) {
						CustomLog.e(TAG, "数据异常或命令不支持，不做处理！e=" + e.toString());
					}
				}
			}
		} else {
			CustomLog.e(TAG, "接收者不为自己，不做处理！");
		}
	}

    /**
     * Maps the sender plus the message timestamp to the receive time in seconds. Used only by
     * checkIsRepeatMsg.
     */
    private Map<String, Long> mReceiveMsgMap;


    /**
     * 指令透传
     */
    private void handleUIBlackCmd(Cmd command)
    {
        CustomLog.d(TAG, "handleUIBlackCmd");


        int meetingId = command.getMeetingId();
        String touserId = command.getTouserId();

        String fromUserId = command.getFromUserId();
        int messageId = command.getMessageId();


        // Commands for any other meeting are dropped before the message ID is looked at.
        if (meetingId != mMeetingInfo.meetingId) {
            CustomLog.e(TAG,"会议号不一致，不做处理！");
            return;
        }

        // A null or empty receiver means the command is for everyone. Otherwise it must be this
        // account.
        if (touserId == null || touserId.equals("") || touserId.equals(mMeetingInfo.accountId)) {

            if (messageId == 517) {
                String msgData = command.getMsgData();

                // Data-share text is '#'-separated and must contain neither "IMType" nor "msg".
                // Anything else is parsed as JSON.
                if (msgData.contains("#") && !msgData.contains("IMType") && !msgData.contains("msg")) {
                    //数据共享
                    String[] data = msgData.split("#");

                    // "2#a#b" is a start request. It is always answered with "3#1#<own name>#b",
                    // where result 1 tells the sender this terminal does not support it.
                    if (data.length == 3 && data[0].equals("2")) {
                        CustomLog.d(TAG, "收到开始数据共享请求!");

                        String responseData;
                        // 回应消息代表手机端不支持
                        responseData = "3#1#" +
                                mMeetingInfo.accountName + "#" + data[2];
                        mMeetingControl.dataShareOperateResponse(fromUserId, responseData);
                        CustomLog.d(TAG, "回应手机端不支持!");
                    } else if (data.length == 4 && data[0].equals("3")) {
                        CustomLog.d(TAG, "收到请求开始数据共享回应!");

                        DataShareResult dataShareResult = new DataShareResult();
                        dataShareResult.operateAccountId = fromUserId;
                        dataShareResult.operateAccountName = data[2];
                        dataShareResult.operateResult = Integer.parseInt(data[1]);

                        handleNotifyListenerListOnNotify(NotifyType.NOTIFY_DATA_SHARE_RESPONSE, dataShareResult);
                    } else {
                        CustomLog.e(TAG,"数据异常或命令不支持，不做处理！");
                    }
                } else {
                    try {
                        JSONObject messageObject = new JSONObject(msgData);

                        // JSON without both "t" and "IMType" is ignored without logging.
                        if (messageObject.has("t") && messageObject.has("IMType")) {
                            // IM消息
                            ChatMessageInfo messageInfo = new ChatMessageInfo();
                            messageInfo.messageOperation = 2;
                            messageInfo.chatType = messageObject.optInt("t");
                            messageInfo.IMMsgType = messageObject.optInt("IMType");
                            messageInfo.messageID = GalnefenCommonUtil.getUUID32();
                            messageInfo.senderNube = messageObject.optString("id");
                            messageInfo.senderName = messageObject.optString("name");
                            messageInfo.receive = mMeetingInfo.accountId;
                            messageInfo.msgContent = messageObject.optString("msg");
                            // The timestamp is set before the duplicate check because the check's
                            // key depends on it.
                            messageInfo.timestamp = command.getTimestamp();

                            boolean isRepeatMsg = checkIsRepeatMsg(messageInfo);
                            if (isRepeatMsg) {
                                return;
                            }

                            //@某些人的消息
                            String ids = messageObject.optString("atIds");
                            // atIds is comma-separated, so "a,b" gives the list [a, b].
                            if (ids != null && ids.length() > 0) {
                                String[] arrId = ids.split(",");
                                String[] arrIds = arrId;
                                List<String> lListNubes = new ArrayList<String>();
                                for (int i = 0; i < arrIds.length; i++) {
                                    lListNubes.add(arrIds[i]);
                                }
                                messageInfo.atNubes = lListNubes;
                            }

                            handleNotifyListenerListOnNotify(NotifyType.NOTIFY_RECEIVE_MEETING_CHAT_MESSAGE, messageInfo);
                        }
                    } catch (Exception e) {
                        CustomLog.e(TAG,"数据异常或命令不支持，不做处理！e="+e.toString());
                    }

                }
            } else if(messageId == 3700){
                // While polling is switched off, parameter changes are ignored.
                if(mPollFlag) {
                    String msgData = command.getMsgData();
                    String pollParam = "";
                    if (msgData != null && msgData.length() > 0) {
                        try {
                            JSONObject jsonObject = new JSONObject(msgData);
                            JSONObject pollParamJson = new JSONObject();
                            pollParamJson.put("vWidth", jsonObject.optInt("vWidth"));
                            pollParamJson.put("vHeight", jsonObject.optInt("vHeight"));
                            // The incoming "vBitrate" is passed on under the name "bitrate".
                            // Missing fields become 0.
                            pollParamJson.put("bitrate", jsonObject.optInt("vBitrate"));

                            // Any negative value drops the whole command, even if polling is
                            // running.
                            if (jsonObject.optInt("vWidth") < 0 || jsonObject.optInt("vHeight") < 0 || jsonObject.optInt("vBitrate") < 0) {
                                CustomLog.e(TAG, "轮询推流参数异常,不处理!");
                                return;
                            }
                            pollParam = pollParamJson.toString();
                        } catch (Exception e) {
                            // If the JSON fails to parse, the stream restarts with empty
                            // parameters instead of being dropped.
                            pollParam = "";
                            CustomLog.e(TAG, "视频参数解析异常");
                        }
                    }
                    // A parameter change only matters while polling is running. The current stream
                    // is cancelled with 105 and then republished with the new values.
                    if (mPollAndPushControl != null && mPollAndPushControl.getPollState()) {//当前正在轮询
                        CustomLog.d(TAG, "当前正在轮询，修改参数重新发布流。");

                        handleNotifyListenerListOnNotify(NotifyType.SERVER_NOTICE_STOP_POLL_AND_PUSH, "");

                        int result = mPollAndPushControl.startPollAndPush(pollParam);
                        // A result above 0 means someone is speaking. 0 or below is reported to
                        // the meeting master, and only a negative result also stops polling.
                        if (result > 0) {
                            //有说话成员
                            handleNotifyListenerListOnNotify(NotifyType.SERVER_NOTICE_START_POLL_AND_PUSH, "");
                        } else {
                            mMeetingControl.sendPollAndPushStreamResult(1, result, mMeetingInfo.mMeetingMasterAccountId);
                            if (result < 0) {
                                CustomLog.d(TAG, "轮询过程中发布流失败，停止轮询。");
                                mPollAndPushControl.stopPollAndPush();
                            }
                        }
                    }
                }
            }
        }else{
            CustomLog.e(TAG, "接收者不为自己，不做处理！");
        }
    }

    private void handleServerPollCmd(Cmd cmd) {
        if(!mPollFlag){
            CustomLog.e(TAG, "handleServerPollCmd 未打开轮询，不处理!");
            return;
        }
        cmd.getAccountId();
        int meetingID = cmd.getMeetingId();
        int operatorType = cmd.getOperateType();
        String pollParam = cmd.getPollParam();

        if (meetingID != mMeetingInfo.meetingId) {
            CustomLog.e(TAG, "会议号不一致,不处理!");
            return;
        } else {
            // Only a member who is not a speaker publishes a poll stream. A speaker who is still
            // polling has the poll stream cancelled.
            if (getSpeakerInfoById(mMeetingInfo.accountId) == null) {

                // Operation 1 publishes the stream and 2 cancels it. Any other value does nothing.
                if (operatorType == 1) {//1发布流,2取消发布流
                    CustomLog.d(TAG, "当前不在发言 开始推流");


                    if(mPollAndPushControl!=null) {
                        int result = mPollAndPushControl.startPollAndPush(pollParam);
                        if (result > 0) {
                            //有说话成员
                            handleNotifyListenerListOnNotify(NotifyType.SERVER_NOTICE_START_POLL_AND_PUSH, "");
                        } else {
                            mMeetingControl.sendPollAndPushStreamResult(1, result, mMeetingInfo.mMeetingMasterAccountId);
                            if (result < 0) {
                                CustomLog.d(TAG, "轮询过程中发布流失败，停止轮询。");
                                mPollAndPushControl.stopPollAndPush();
                            }
                        }
                    }
                } else if (operatorType == 2) {
                    CustomLog.d(TAG, "当前不在发言 停止推流");
                    if(mPollAndPushControl!=null) {
                        handleNotifyListenerListOnNotify(NotifyType.SERVER_NOTICE_STOP_POLL_AND_PUSH, "");
                    }
                }
            } else {

                CustomLog.d(TAG, "当前正在发言");

                if (mPollAndPushControl != null && mPollAndPushControl.getPollState()) {//当前正在轮询
                    CustomLog.d(TAG, "当前正在发言,且正在轮询，则取消推流!");

                    handleNotifyListenerListOnNotify(NotifyType.SERVER_NOTICE_STOP_POLL_AND_PUSH, "");
                }
            }
        }
    }


    /**
     * Drops a chat message if one with the same sender and timestamp arrived within the last 60
     * seconds. A null map turns this off and every message passes. Stored times are in whole
     * seconds.
     */
    private boolean checkIsRepeatMsg(ChatMessageInfo messageInfo) {
        if (mReceiveMsgMap != null) {
            long nowTime = System.currentTimeMillis() / 1000;

            //内存去重，发送者加时间戳作为唯一标识
            String key = messageInfo.getSenderNube() + messageInfo.timestamp;

            //判过去60s
            if (mReceiveMsgMap.containsKey(key)) {
                long value = mReceiveMsgMap.get(key);

                // A key last seen more than 60 seconds ago counts as new. For example, stored 1000
                // and now 1061 gives 61, so the time is refreshed and the message is accepted.
                if (nowTime - value > 60) {

                    //记录此消息时间
                    mReceiveMsgMap.put(key, nowTime);

                    // The map is trimmed on every accepted message, so it only holds keys seen in
                    // the last 60 seconds.
                    Iterator<Map.Entry<String, Long>> iterator = mReceiveMsgMap.entrySet().iterator();
                    while (iterator.hasNext()) {
                        Map.Entry<String, Long> entry = iterator.next();
                        key = entry.getKey();
                        value = entry.getValue();

                        if (nowTime - value > 60) {
                            iterator.remove();
                        }
                    }
                    return false;
                } else {
                    CustomLog.d(TAG, "checkIsRepeatMsg 60s内收到重复消息，不处理。");
                    return true;
                }
            } else {

                //记录此消息时间
                mReceiveMsgMap.put(key, nowTime);
            }

            //遍历，清除超过60s的记录
            Iterator<Map.Entry<String, Long>> iterator = mReceiveMsgMap.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, Long> entry = iterator.next();
                key = entry.getKey();
                long value = entry.getValue();

                if (nowTime - value > 60) {
                    iterator.remove();
                }
            }

            return false;

        } else {
            return false;
        }
    }

    private void handleAskForStartRecordingResp(Cmd refObject) {
        CustomLog.i(TAG, "handleAskForStartRecordingResp");
        int status = refObject.getStatus();

        // The pending control operation is cleared as soon as the response arrives, whether it
        // succeeded or not.
        mMeetingControlOperation = GalnefenOpenSDKMeetingControlOperationCode.NULL;

        CustomLog.i(TAG, "handleAskForStartRecordingResp 开始录制请求 回应：" + status);

        if (status == 0) {
            CustomLog.i(TAG, "开始录制请求成功");
            //开始录制
            try {
                // The recording server address has the form "host:port". An address without ':' or
                // with a non-numeric port throws, and the exception is only logged, so no callback
                // is made.
                int result = startRecording(refObject.getRecServerAddr().split(":")[0]
                        , Integer.valueOf(refObject.getRecServerAddr().split(":")[1])
                        , refObject.getFileAddress());
                if (result == 0) {
                    CustomLog.i(TAG, "开始录制操作成功");
                    // The recording flag changes only after the media layer has actually started
                    // recording.
                    mRecordStatus = true;
                    callbackAskForStartRecordingOperation(true, refObject);
                } else {
                    CustomLog.i(TAG, "开始录制操作失败");
                    callbackAskForStartRecordingOperation(false, refObject);
                }
            } catch (Exception e) {
                CustomLog.e(TAG, "startRecording error e=" + e.toString());
            }

        } else {
            CustomLog.w(TAG, "开始录制请求失败");
            callbackAskForStartRecordingOperation(false, refObject);
        }
    }

    private void handleServerNoticeStartRecording(Cmd refObject) {
        CustomLog.i(TAG, "handleServerNoticeStartRecording");

        int meetingId = refObject.getMeetingId();
        String accountId = refObject.getAccountId();

        CustomLog.i(TAG, "handleServerNoticeStartRecording() 服务器通知终端会议开始录制。 meetingId: " + meetingId
                + " | accountId: " + accountId);

        if (meetingId == mMeetingInfo.meetingId) {
            //开始录制
            try {
                int result = startRecording(refObject.getRecServerAddr().split(":")[0]
                        , Integer.valueOf(refObject.getRecServerAddr().split(":")[1])
                        , refObject.getFileAddress());
                if (result == 0) {
                    CustomLog.i(TAG, "开始录制操作成功");
                    mRecordStatus = true;
                    // Listeners are told about a server-started recording only if local recording
                    // started. A failure is only logged.
                    handleNotifyListenerListOnNotify(NotifyType.SERVER_NOTICE_START_RECORDING, refObject);
                } else {
                    CustomLog.i(TAG, "开始录制操作失败,不通知给ui");
                }
            } catch (Exception e) {
                CustomLog.d(TAG, "startRecording error e=" + e.toString());
            }
        } else {
            CustomLog.e(TAG, "handleServerNoticeStartRecording() error! 会议id不一致，当前会议： " + mMeetingInfo.meetingId);
        }
    }

    /**
     * Returns 0 on success, -1 for a null argument, -2 if setting the server address failed, and
     * -3 if starting failed. The address must be set before startRecord is called.
     */
    private int startRecording(String ip, int port, String pstrcmd) {

        CustomLog.d(TAG, "startRecording");

        if (ip == null || (String.valueOf(port)) == null || pstrcmd == null) {
            CustomLog.e(TAG, "startRecording 失败，参数为空");
            return -1;
        }

        int setAddrResult = mSMSDKControl.setRecordServerAddr2(ip, port, pstrcmd);
        if (setAddrResult == 0) {
            CustomLog.i(TAG, "setAddrResult成功");
            int startRecord = mSMSDKControl.startRecord();
            if (startRecord == 0) {
                CustomLog.i(TAG, "startRecord成功");

                return 0;
            } else {
                CustomLog.i(TAG, "startRecord失败,startRecord:" + String.valueOf(startRecord));
                return -3;
            }
        } else {
            CustomLog.i(TAG, "setAddrResult失败,setAddrResult:" + String.valueOf(setAddrResult));
            return -2;
        }
    }

    private void handleAskForStopRecordingResp(Cmd refObject) {
        CustomLog.i(TAG, "handleAskForStopRecordingResp");
        int status = refObject.getStatus();

        // Cleared before the status check, so a failed stop request also ends the pending
        // operation.
        mMeetingControlOperation = GalnefenOpenSDKMeetingControlOperationCode.NULL;

        CustomLog.i(TAG, "handleAskForStopRecordingResp 停止录制请求回应：" + status);

        if (status == 0) {
            CustomLog.i(TAG, "停止录制请求成功");
            //停止录制
            int result = stopRecording();
            if (result == 0) {
                CustomLog.i(TAG, "停止录制操作成功");
                mRecordStatus = false;
                callbackAskForStopRecordingOperation(true, refObject);
            } else {
                CustomLog.i(TAG, "停止录制操作失败");
                callbackAskForStopRecordingOperation(false, refObject);
            }

        } else {
            CustomLog.w(TAG, "停止录制请求失败");
            callbackAskForStopRecordingOperation(false, refObject);
        }
    }


    private void handleServerNoticeStopRecording(Cmd refObject) {
        CustomLog.i(TAG, "handleServerNoticeStopRecording");
        int meetingId = refObject.getMeetingId();
        String accountId = refObject.getAccountId();

        CustomLog.i(TAG, "handleServerNoticeStopRecording() 服务器通知终端会议停止录制。 meetingId: " + meetingId
                + " | accountId: " + accountId);

        if (meetingId == mMeetingInfo.meetingId) {
            //停止录制
            int result = stopRecording();

            if (result == 0) {
                CustomLog.i(TAG, "停止录制操作成功");
                mRecordStatus = false;
                // Listeners get 90 only after local recording has stopped, and mRecordStatus stays
                // true if stopping fails.
                handleNotifyListenerListOnNotify(NotifyType.SERVER_NOTICE_STOP_RECORDING, refObject);
            } else {
                CustomLog.i(TAG, "停止录制操作失败,不通知给ui");
            }

        } else {
            CustomLog.e(TAG, "handleServerNoticeStopRecording() error! 会议id不一致，当前会议： " + mMeetingInfo.meetingId);
        }
    }

    /**
     * Any nonzero code from the media layer is turned into -1.
     */
    private int stopRecording() {

        CustomLog.d(TAG, "stopRecording");

        int result = mSMSDKControl.stopRecord();
        if (result == 0) {
            CustomLog.i(TAG, "stopRecording成功");
            return 0;
        } else {
            CustomLog.i(TAG, "stopRecording失败,result:" + String.valueOf(result));
            return -1;
        }
    }

    private void handleApplayForStartScreenSharingResp(Cmd cmd) {

        CustomLog.i(TAG, "处理申请开始屏幕分享回应 status: " + cmd.getStatus());

        // A failed request made by this terminal is reported to listeners with 108. Otherwise the
        // screen-share control gets response 3.
        if(mIsAskForSharing) {
            if (cmd.getStatus() != 0) {
                CustomLog.e(TAG, "申请开始屏幕分享请求发送失败");
                handleNotifyListenerListOnNotify(NotifyType.START_SHARE_DOC_FAIL, 0);
                return;
            }
        }else{
            if (cmd.getStatus() != 0) {
                CustomLog.e(TAG, "申请开始屏幕分享请求发送失败");
                if(mScreenShareControl!=null) {
                    mScreenShareControl.responseApplyForStart(3);
                }
                return;
            }
        }


        // A successful response only confirms the request was sent. Sharing begins when the server
        // sends its notice.
        CustomLog.i(TAG, "申请开始屏幕分享请求发送成功，等待服务器下发通知");
    }

    private void handleApplayForStopScreenSharingResp(Cmd cmd) {

        CustomLog.i(TAG, "处理申请停止屏幕分享回应 status: " + cmd.getStatus());

        // A stop response only ends the pending control operation. Its status is not checked.
        mMeetingControlOperation = GalnefenOpenSDKMeetingControlOperationCode.NULL;

    }
	
	private boolean mIsAskForSharing;

	/**
	 * mIsAskForSharing picks the path: when false, the result goes back to mScreenShareControl;
	 * when true, success starts the document video and failure raises notification 108.
	 */
	private void handleServerReturnApplayForSharingResult(Cmd cmd) {
		CustomLog.i(TAG, "处理申请开始屏幕分享结果  status: " + cmd.getStatus());
		// Any non-negative status counts as success here, unlike the main speaker response, where
		// only 0 does.
		if (cmd.getStatus() >= 0) {
			CustomLog.i(TAG, "申请开始屏幕分享成功");
			// 开启屏幕分享
			if (!mIsAskForSharing && mScreenShareControl != null) {
				// This runs before the meeting and speaker checks, so the control is told of
				// success even when the checks below reject the command.
				mScreenShareControl.responseApplyForStart(0);
			}
			// 获取返回信息
			int meetingId = cmd.getMeetingId();
			String userId = cmd.getAccountId();
			String userName = cmd.getUserName();
			CustomLog.i(TAG, "处理申请开始屏幕分享结果 meetingId: " + meetingId + " | userId: " + userId
					+ " |userName: " + userName);
			if (meetingId != mMeetingInfo.meetingId) {
				CustomLog.w(TAG, "error! 会议id和当前会议id不一致。 current meetingId: " + mMeetingInfo.meetingId);
				return;
			}
			// 获取用户
			SpeakerInfo speaker = getSpeakerInfoById(userId);
			if (speaker == null) {
				CustomLog.w(TAG, "error! 屏幕分享用户没有发言 userId: " + userId);
				return;
			}

			if (speaker.getScreenShareStatus() == 1) {
				CustomLog.e(TAG, "error! 当前已经在屏幕分享! screen: " + speaker.getScreenShareStatus());
				return;
			}
			speaker.setScreenShareInfo(1);
			if (mIsAskForSharing) {
				// 申请开始演示 开启演示流
				askForPublishDocVideo();
			}
		} else {
			CustomLog.i(TAG, "申请开始屏幕分享失败");
			// A null mScreenShareControl with no pending request also falls through to
			// notification 108.
			if (mScreenShareControl != null && !mIsAskForSharing) {
				mScreenShareControl.responseApplyForStart(3);
			} else {
				CustomLog.e(TAG, "申请开始屏幕分享失败");
				handleNotifyListenerListOnNotify(NotifyType.START_SHARE_DOC_FAIL, 0);
			}
		}
		// Reached only by the failure branch and by a success that passes every check.
		mIsAskForSharing = false;
	}

	/**
	 * 处理服务器下发的新屏幕分享用户产生
	 */
	private void handleServerNoticeStartScreenSharing(Cmd cmd) {
		// 获取返回信息
		int meetingId = cmd.getMeetingId();
		String userId = cmd.getAccountId();
		String userName = cmd.getUserName();
		CustomLog.i(TAG, "处理服务器下发的新屏幕分享用户产生 meetingId: " + meetingId + " | userId: " + userId
				+ " |userName: " + userName);
		if (meetingId != mMeetingInfo.meetingId) {
			CustomLog.w(TAG, "error! 会议id和当前会议id不一致。 current meetingId: " + mMeetingInfo.meetingId);
			return;
		}
		// 获取用户
		SpeakerInfo speaker = getSpeakerInfoById(userId);
		if (speaker == null) {
			CustomLog.e(TAG, "error! 服务器通知的屏幕分享用户没有发言 userId: " + userId);
			return;
		}
		if (speaker.getScreenShareStatus() == 1) {
			CustomLog.e(TAG, "error! 当前用户已经在屏幕分享: " + speaker.getAccountId() 
					+ " | screen " + speaker.getScreenShareStatus());
			return;
		}
		speaker.setScreenShareInfo(1);
		// 通知UI端 新屏幕分享产生
		CustomLog.i(TAG, "通知UI端新屏幕分享产生。  meetingId: " + meetingId + " | userId: " + userId + " |userName: "
				+ userName);
		handleNotifyListenerListOnNotify(NotifyType.SERVER_NOTICE_START_SCREEN_SHAREING, cmd);
	}

	/**
	 * 处理服务器下发的新副数据分享用户产生
	 */
	private void handleServerNoticeStartScreenSharing2(Cmd cmd) {
		// 获取返回信息
		int meetingId = cmd.getMeetingId();
		String userId = cmd.getAccountId();
		String userName = cmd.getUserName();
		
		CustomLog.i(TAG, "处理服务器下发的副数据分享用户产生 meetingId: " + meetingId + " | userId: " + userId
				+ " |userName: " + userName);
		if (meetingId != mMeetingInfo.meetingId) {
			CustomLog.w(TAG, "error! 会议id和当前会议id不一致。 current meetingId: " + mMeetingInfo.meetingId);
			return;
		}
		// 获取用户
		SpeakerInfo speaker = getSpeakerInfoById(userId);
		if (speaker == null) {
			CustomLog.e(TAG, "error! 服务器通知的副数据分享用户没有发言 userId: " + userId);
			return;
		}
		if (speaker.getSecondaryScreenShareStatus() == 1) {
			CustomLog.e(TAG, "error! 当前用户已经在副数据分享: " + speaker.getAccountId() 
					+ " | screen " + speaker.getSecondaryScreenShareStatus());
			return;
		}
		// Only one secondary share may exist at a time; a second user's notice is ignored.
		if (this.checkHasDocShare2()) {
			CustomLog.e(TAG, "当前已经有其他人正在副数据共享，不处理!");
			return;
		}
		speaker.setSecondaryScreenShareStatus(1);
		// 通知UI端 新副数据分享产生
		CustomLog.i(TAG, "通知UI端新副数据分享产生。  meetingId: " + meetingId + " | userId: " + userId + " |userName: "
				+ userName);
		handleNotifyListenerListOnNotify(NotifyType.SERVER_NOTICE_START_SCREEN_SHAREING2, cmd);
	}
	
	
	/**
	 * 服务器通知停止屏幕分享，只处理发给自己的通知
	 */
	private void handleServerReturnSharingResult(Cmd cmd) {
		// 获取返回信息
		int meetingId = cmd.getMeetingId();
		String userId = cmd.getAccountId();
		String userName = cmd.getUserName();
		CustomLog.i(TAG, "服务器通知屏幕分享用户断开  meetingId: " + meetingId + " | userId: " + userId
				+ " |userName: " + userName);
		if (meetingId != mMeetingInfo.meetingId) {
			CustomLog.w(TAG, "error! 会议id和当前会议id不一致。 current meetingId: " + mMeetingInfo.meetingId);
			return;
		}
		// Stop notices addressed to another account are ignored; this handler only tears down the
		// local share.
		if (!userId.equals(mMeetingInfo.accountId)) {
			CustomLog.e(TAG, "STP error! 服务器通知屏幕分享用户断开 应该只发给自己");
			return;
		}
		// 获取用户
		SpeakerInfo speaker = getSpeakerInfoById(userId);
		if (speaker == null) {
			CustomLog.w(TAG, "error! 屏幕分享用户没有发言 userId: " + userId);
			return;
		}
		// Only an explicit 2 is rejected, so any status other than 2 goes on to stop the share.
		if (speaker.getScreenShareStatus() == 2) {
			CustomLog.e(TAG, "error! 当前没有进行屏幕分享! screen: " + speaker.getScreenShareStatus());
			return;
		}
		speaker.setScreenShareInfo(2);
		// 结束本地屏幕分享
		if(mScreenShareControl != null) {
			// The local capture is stopped before its stream is unpublished.
			mScreenShareControl.forceStopSharing(1, "未发言");
		}
		// 取消发布屏幕分享流
		mSMSDKControl.unPublish(speaker.getStreamIdByResource(StreamInfo.RESOURCE_TYPE_DOC_VIDEO));
		// 通知UI端 屏幕分享用户断开
		handleNotifyListenerListOnNotify(NotifyType.STOP_SHARE_DOC, null);
	}

	/**
	 * A stop for a user whose status is not 1 is ignored, so repeated notices cause no second
	 * notification.
	 */
	private void handleServerNoticeStopScrrenSharing(Cmd cmd) {
		// 获取返回信息
		int meetingId = cmd.getMeetingId();
		String userId = cmd.getAccountId();
		String userName = cmd.getUserName();
		CustomLog.i(TAG, "处理服务器下发屏幕分享用户失效 meetingId: " + meetingId 
				+ " | userId: " + userId + " |userName: " + userName);
		if (meetingId != mMeetingInfo.meetingId) {
			CustomLog.w(TAG, "error! 会议id和当前会议id不一致。 current meetingId: " + mMeetingInfo.meetingId);
			return;
		}
		// 获取用户
		SpeakerInfo speaker = getSpeakerInfoById(userId);
		if (speaker == null) {
			CustomLog.w(TAG, "error! 屏幕分享用户没有发言 userId: " + userId);
			return;
		}
		if (speaker.getScreenShareStatus() != 1) {
			CustomLog.e(TAG, "error! 当前该用户没有进行屏幕分享: " + speaker.getAccountId() 
					+ " | screen " + speaker.getScreenShareStatus());
			return;
		}
		
		// Whiteboard data 0 is cleared whenever a screen share ends.
		if (mGeoMetryControl != null) {
			mGeoMetryControl.clearData(0);
		}
		speaker.setScreenShareInfo(2);
		// 通知UI端 屏幕分享用户失效
		handleNotifyListenerListOnNotify(NotifyType.SERVER_NOTICE_STOP_SCREEN_SHAREING, cmd);
	}

	private void handleServerNoticeStopScrrenSharing2(Cmd cmd) {
		// 获取返回信息
		int meetingId = cmd.getMeetingId();
		String userId = cmd.getAccountId();
		String userName = cmd.getUserName();
		CustomLog.i(TAG, "处理服务器下发副数据分享用户失效 meetingId: " + meetingId 
				+ " | userId: " + userId + " |userName: " + userName);
		if (meetingId != mMeetingInfo.meetingId) {
			CustomLog.w(TAG, "error! 会议id和当前会议id不一致。 current meetingId: " + mMeetingInfo.meetingId);
			return;
		}
		// 获取用户
		SpeakerInfo speaker = getSpeakerInfoById(userId);
		if (speaker == null) {
			CustomLog.w(TAG, "error! 副数据分享用户没有发言 userId: " + userId);
			return;
		}
		if (speaker.getSecondaryScreenShareStatus() != 1) {
			CustomLog.e(TAG, "error! 当前该用户没有进行副数据分享: " + speaker.getAccountId() 
					+ " | screen " + speaker.getSecondaryScreenShareStatus());
			return;
		}

		// 移除渲染回调
		StreamInfo streamInfo = speaker.getStreamInfoByMediaType(MediaType.TYPE_DOC_VIDEO2);
		if (streamInfo != null && streamInfo.getSurfaceView() != null) {
			streamInfo.getSurfaceView().getHolder().removeCallback(streamInfo.getSurfaceHolderCallBack());
			streamInfo.setSurfaceHolderCallBack(null);
		}
		
		// 解订阅白板
		mSMSDKControl.unSucscribe(speaker.getSreamIdByMediaType(MediaType.TYPE_DOC_VIDEO2));
		speaker.removeStreamInfoByMediaType(MediaType.TYPE_DOC_VIDEO2);
		// Type 4 is removed as well, so both entries of the secondary share go together.
		speaker.removeStreamInfoByMediaType(MediaType.TYPE_DOC_AUDIO);
		CustomLog.i(TAG, "移除副数据共享流");
		speaker.setSecondaryScreenShareStatus(2);
		// 通知UI端 副数据分享用户失效
		handleNotifyListenerListOnNotify(NotifyType.SERVER_NOTICE_STOP_SCREEN_SHAREING2, cmd);
	}
	
	
	/**
	 * 处理设置主讲人返回
	 */
	private void handleSetMainSpeakerResp(Cmd cmd) {
		CustomLog.i(TAG, "处理收到主持人设置主讲人回应命令 status: " + cmd.getStatus());
		if (cmd.getStatus() == 0) {
			callbackMasterSetMainSpeakerOperation(true, cmd);
		} else {
			callbackMasterSetMainSpeakerOperation(false, cmd);
		}
	}
	/**
	 * 处理服务器下发的新主讲人产生
	 */
	private void handleServerNoticeNewMainSpeaker(Cmd cmd) {
		int meetingId = cmd.getMeetingId();
		String speakerId = cmd.getAccountId();
		String speakerName = cmd.getUserName();
		CustomLog.i(TAG, "处理收到服务器下发的新主讲人产生 meetingId: " + meetingId + " | speakerId: " + speakerId
				+ " |speakerName: " + speakerName);

		if (meetingId != mMeetingInfo.meetingId) {
			CustomLog.w(TAG, "error! 会议id和当前会议id不一致。 current meetingId: " + mMeetingInfo.meetingId);
			return;
		}

		// 获取用户
		SpeakerInfo speaker = getSpeakerInfoById(speakerId);
		if (speaker == null) {
			CustomLog.w(TAG, "error! 屏幕分享用户没有发言 userId: " + speakerId);
			return;
		}
		// Speaker type 1 marks the main speaker; 2 clears it.
		speaker.setSpeakerType(1);
		handleNotifyListenerListOnNotify(NotifyType.SERVER_NOTICE_NEW_MAIN_SPEAKER, cmd);
	}	
	
	/**
	 * 服务器通知主讲人发言失效
	 */
	private void handleServerNoticeMainSpeakerInvalid(Cmd cmd) {
		int meetingId = cmd.getMeetingId();
		String speakerId = cmd.getAccountId();
		String speakerName = cmd.getUserName();
		CustomLog.i(TAG, "处理收到服务器下发的新主讲人产生 meetingId: " + meetingId + " | speakerId: " + speakerId
				+ " |speakerName: " + speakerName);
		if (meetingId != mMeetingInfo.meetingId) {
			CustomLog.w(TAG, "error! 会议id和当前会议id不一致。 current meetingId: " + mMeetingInfo.meetingId);
			return;
		}

		// 获取用户
		SpeakerInfo speaker = getSpeakerInfoById(speakerId);
		if (speaker == null) {
			CustomLog.w(TAG, "error! 屏幕分享用户没有发言 userId: " + speakerId);
			return;
		}
		speaker.setSpeakerType(2);
		handleNotifyListenerListOnNotify(NotifyType.SERVER_NOTICE_MAIN_SPEAKER_INVALID, cmd);
	}	
	

	private void handleAskOpertionStreamResp(Cmd cmd) {
		int status = cmd.getStatus();
		CustomLog.i(TAG, "处理发布、取消发布流回应命令。 status: "
				+ cmd.getStatus() + " mMeetingControlOperation=" + mMeetingControlOperation);
		boolean isSuccess = true;
		// Only status 0 counts as success; any other value is reported as a failure.
		if(status == 0){
			isSuccess = true;
		}
		else{
			isSuccess = false;
		}
		// Environments 7 and 1 dispatch only operations 24, 32, 25, 26 and 34, so mic and camera
		// responses (21, 22, 11, 12) are dropped there, and 34 is handled only in these
		// environments.
		if(DeviceRunEnvironment.mDeviceRunEnvironment == DeviceRunEnvironment.Simple_JHY 
				|| DeviceRunEnvironment.mDeviceRunEnvironment == DeviceRunEnvironment.Mobile_JHY){
			if(mMeetingControlOperation == GalnefenOpenSDKMeetingControlOperationCode.PUBLISH_OR_UNPUBLISH_STREAMS){
				handlePublishOrUnpublishResp(isSuccess, cmd);
			}else if(mMeetingControlOperation == GalnefenOpenSDKMeetingControlOperationCode.PUBLISH_OR_UNPUBLISH_WHITEBOARD_STREAMS){
				handlePublishOrUnpublishWhiteBoardResp(isSuccess, cmd);
			}else if(mMeetingControlOperation == GalnefenOpenSDKMeetingControlOperationCode.ASK_FOR_OPEN_LOUDSPEAKER){
				handleAskForOpenLoudSpeakerResp(isSuccess,cmd);
			}else if(mMeetingControlOperation == GalnefenOpenSDKMeetingControlOperationCode.ASK_FOR_CLOSE_LOUDSPEAKER){
				handleAskForCloseLoudSpeakerResp(isSuccess,cmd);
			}else if(mMeetingControlOperation == GalnefenOpenSDKMeetingControlOperationCode.ASK_FOR_PUBLISH_DOC_VIDEO){
				startPublishDocVideo(isSuccess);
			}
		}
		else {
			if (mMeetingControlOperation == GalnefenOpenSDKMeetingControlOperationCode.ASK_FOR_OPEN_MIC) {// 打开麦克风
				handleAskForOpenMicResp(isSuccess,cmd);

			} else if (mMeetingControlOperation == GalnefenOpenSDKMeetingControlOperationCode.ASK_FOR_CLOSE_MIC) {// 关闭麦克风
				handleAskForCloseMicResp(isSuccess,cmd);

			} else if (mMeetingControlOperation == GalnefenOpenSDKMeetingControlOperationCode.ASK_FOR_OPEN_CAMERA) {// 打开摄像头
				handleAskForOpenCameraResp(isSuccess,cmd);

			} else if (mMeetingControlOperation == GalnefenOpenSDKMeetingControlOperationCode.ASK_FOR_CLOSE_CAMERA) {// 关闭摄像头
				handleAskForCloseCameraResp(isSuccess,cmd);

			} else if (mMeetingControlOperation == GalnefenOpenSDKMeetingControlOperationCode.PUBLISH_OR_UNPUBLISH_STREAMS) {// 发布、取消发布流
				handlePublishOrUnpublishResp(isSuccess,cmd);

			} else if (mMeetingControlOperation == GalnefenOpenSDKMeetingControlOperationCode.PUBLISH_OR_UNPUBLISH_WHITEBOARD_STREAMS) {// 发布白板
				handlePublishOrUnpublishWhiteBoardResp(isSuccess,cmd);

			} else if (mMeetingControlOperation == GalnefenOpenSDKMeetingControlOperationCode.ASK_FOR_OPEN_LOUDSPEAKER) {// 开启扬声器
				handleAskForOpenLoudSpeakerResp(isSuccess,cmd);

			} else if (mMeetingControlOperation == GalnefenOpenSDKMeetingControlOperationCode.ASK_FOR_CLOSE_LOUDSPEAKER) {// 关闭扬声器
				handleAskForCloseLoudSpeakerResp(isSuccess,cmd);

			}
		}
		// Cleared after every response, so a response that arrives with no operation pending
		// dispatches nothing.
		mMeetingControlOperation = GalnefenOpenSDKMeetingControlOperationCode.NULL;
		
	}

    /**
     * 处理收到服务器下MPU Server 发布、取消发布流
     *
     * @param cmd
     */
    private void handleServerNoticeMPUStreamChanged(Cmd cmd) {
        int meetingId = cmd.getMeetingId();
        String userId = cmd.getAccountId();
        String userName = cmd.getUserName();
        CustomLog.i(TAG, "处理收到服务器下MPU Server 发布、取消发布流 " +
                " meetingId: " +
                meetingId + " | userId: " + userId + " |userName: " + userName);
        // Notices for any meeting other than the current one are dropped. The same check starts
        // each handler.
        if (meetingId != mMeetingInfo.meetingId) {
            CustomLog.e(TAG, "error! 会议id和当前会议id不一致。 current meetingId: " + mMeetingInfo.meetingId);
            return;
        }

        // 先判断该发言者是否与当前已经存在的流视像号一致，对于首次请求默认为否
        boolean isAlivalbe = false;
        // mpuSpeakerList holds at most one speaker, at index 0. A notice from another user clears
        // it, dropping that speaker's MPU streams, even when the notice is an unpublish that is
        // then ignored.
        if (mMeetingInfo.mpuSpeakerList.size() > 0) {
            if (userId.equals(mMeetingInfo.mpuSpeakerList.get(0).userId)) {
                CustomLog.d(TAG, "当前视讯号已经发布流，更新流信息");
                isAlivalbe = true;
            } else {
                CustomLog.d(TAG, "当前视讯号与已有的发布流视讯号不一致，更新发言者");
                // 更新发言者
                isAlivalbe = false;
                mMeetingInfo.mpuSpeakerList.clear();
            }
        } else {
            // 头一次请求流
            CustomLog.d(TAG, "还没有MPU SERVER发布流");
            isAlivalbe = false;
            mMeetingInfo.mpuSpeakerList.clear();
        }
        // 操作类型 1发布 2取消发布
        int operatorType = cmd.getStreamOperatorType();
        // 对于非当前流操作
        if (!isAlivalbe) {
            // An unpublish for a user who is not the held speaker ends here, so every later get(0)
            // runs on a list that has an entry.
            if (operatorType == 2) {
                CustomLog.e(TAG, "没有与该发言者对应的MPU流，不处理取消发布");
                return;
            }
            MpuSpeaker mpuSpeaker = new MpuSpeaker();
            mpuSpeaker.userId = userId;
            mpuSpeaker.userName = userName;
            mMeetingInfo.mpuSpeakerList.add(mpuSpeaker);
        }
        // 当前发言者发布流、取消发布流
        try {
            // 1发布 2取消发布
            if (operatorType == 1) {
                CustomLog.i(TAG, "解析 operatorType 为发布MPU流");
                JSONArray streamArray = cmd.getStreams();
                if (streamArray == null) {
                    CustomLog.d(TAG, "该发言者无mpu流信息");
                } else {
                    // getJSONObject throws for a non-object entry. The catch below then keeps the
                    // entries already added and skips the listener notification.
                    for (int i = 0; i < streamArray.length(); i++) {
                        JSONObject stream = streamArray.getJSONObject(i);
                        MpuInfo mpuInfo = new MpuInfo();
                        // 输出流页码
                        mpuInfo.pageNumber = stream.optInt("pNo");
                        // 资源ID
                        mpuInfo.resourceId = stream.optInt("resourceId");
                        // mediaType is converted from the notice's numbering to the SM numbering
                        // stored in MpuInfo.
                        mpuInfo.mediaType = SpeakerInfo
                                .ParseStpMediaTypeToSM
                                        (stream.optInt("mediaType"));
                        JSONObject mpuAttr = stream.optJSONObject("attr");
                        if (mpuAttr != null) {
                            mpuInfo.frame = mpuAttr.optInt("frame");
                            mpuInfo.bitRate = mpuAttr.optInt("bitRate");
                            JSONObject propertyDpi = mpuAttr.optJSONObject("dpi");
                            if (propertyDpi != null) {
                                mpuInfo.width = propertyDpi.optInt("width");
                                mpuInfo.height = propertyDpi.optInt("height");
                            }
                            mpuInfo.codec = mpuAttr.optString("codec");
                        }
                        // 去重
                        boolean isExist = false;
                        // Dedupe within the held speaker uses the pair (pageNumber, resourceId),
                        // so a repeated publish of the same page and resource adds nothing.
                        for (int h = 0; h < mMeetingInfo.mpuSpeakerList.get(0).mpuInfoList.size(); h++) {
                            MpuInfo info = mMeetingInfo.mpuSpeakerList.get(0).mpuInfoList.get(h);
                            if (info.pageNumber == mpuInfo.pageNumber &&
                                    info.resourceId == mpuInfo.resourceId &&
                                    userId.equals(mMeetingInfo.mpuSpeakerList.get(0).userId)) {
                                isExist = true;
                                break;
                            }
                        }
                        if (!isExist) {
                            CustomLog.e(TAG, "添加流 pNo:" + mpuInfo.pageNumber);
                            mMeetingInfo.mpuSpeakerList.get(0).mpuInfoList.add(mpuInfo);
                        } else {
                            CustomLog.e(TAG, "当前pNo:" + mpuInfo.pageNumber + " 已经添加，不处理!");
                        }
                    }
                }
                // 回调上层，MPU流发布
                handleNotifyListenerListOnNotify(NotifyType.SERVER_NOTICE_MPU_STREAM_PUBLISH, cmd);

            } else if (operatorType == 2) {
                CustomLog.i(TAG, "解析 operatorType 为取消发布MPU流");
                JSONArray streamArray = cmd.getStreams();
                if (streamArray == null) {
                    CustomLog.d(TAG, "该发言者无mpu流信息");
                } else {
                    for (int i = 0; i < streamArray.length(); i++) {
                        JSONObject stream = streamArray.getJSONObject(i);
                        int pNo = stream.optInt("pNo");
                        int resourceId = stream.optInt("resourceId");
                        SpeakerInfo
                                .ParseStpMediaTypeToSM
                                        (stream.optInt("mediaType"));
                        List<MpuInfo> mpuInfoList = mMeetingInfo.mpuSpeakerList.get(0).mpuInfoList;
                        for (int j = 0; j < mpuInfoList.size(); j++) {
                            MpuInfo matchMpuInfo = mpuInfoList.get(j);
                            // Unpublish removes an entry when either pNo or resourceId matches.
                            // Dedupe on publish needs both to match. j-- keeps the index on the
                            // element that shifted into the removed slot.
                            if (matchMpuInfo.pageNumber == pNo || matchMpuInfo.resourceId == resourceId) {
                                CustomLog.d(TAG, "删除对应的MPU流信息");
                                mpuInfoList.remove(j);
                                // 删除后下一项前移到当前位置
                                j--;
                            }
                        }
                    }
                }
                handleNotifyListenerListOnNotify(NotifyType.SERVER_NOTICE_MPU_STREAM_UNPUBLISH, cmd);

            }
        } catch (Exception e) {
            CustomLog.e(TAG, "MPU流解析错误 e=" + e.toString());
        }
    }


    /**
     * 处理收到服务器下发言者发布、取消发布流
     *
     * @param cmd
     */
    private void handleServerNoticeStreamChanged(Cmd cmd) {


        int meetingId = cmd.getMeetingId();
        String userId = cmd.getAccountId();
        String userName = cmd.getUserName();

        CustomLog.i(TAG, "处理收到服务器下发言者发布、取消发布流 " +
                " meetingId: " +
                meetingId + " | userId: " + userId + " |userName: " + userName);

        if (meetingId != mMeetingInfo.meetingId) {
            CustomLog.e(TAG, "error! 会议id和当前会议id不一致。 current meetingId: " + mMeetingInfo.meetingId);
            return;
        }

        SpeakerInfo speaker = getSpeakerInfoById(userId);
        if (speaker == null) {
            CustomLog.e(TAG, "error! 不存在该发言者 userId: " + userId);
            return;
        }

        int operatorType = cmd.getStreamOperatorType();
        int resourceId = cmd.getResourceId();
        int mediaType = cmd.getMediaType();
        int syncId = speaker.getSyncId();
        int shareType = Cmd.getShareType(cmd.getExtraInfo());
        PtzInfo ptzInfo = Cmd.getPtzInfo(cmd.getExtraInfo());
        boolean enableDraw = Cmd.enableDraw(cmd.getExtraInfo());

        CustomLog.d(TAG, "handleServerNoticeStreamChanged operatorType=" + operatorType +
                " resourceId=" + resourceId + " mediaType=" + mediaType + " syncId=" + syncId +
                " shareType=" + shareType);

        if (operatorType == 1) { // 发布流
            StreamInfo streamInfo = speaker.getStreamInfoByMediaType(mediaType);
            // Only a stream with an id above 0 counts as already handled. Entries stored with -1
            // or -999 are processed again and replaced.
            if (streamInfo != null && streamInfo.getStreamId() > 0) {
                CustomLog.w(TAG, "该流已经订阅，不在处理! streamId=" + streamInfo.getStreamId() + " mediaType=" + mediaType);
                return;
            }
            CustomLog.i(TAG, "解析 operatorType 为发布流 " +
                    " resourceId: " + resourceId + " |mediaType：" + mediaType + " syncId:" + syncId + " shareType:" + shareType);
            //  互动模式, 观众进会不订阅视频,音频流
            if (mMeetingInfo.mpuMode == 1 && !userId.equals(mMeetingInfo.mMeetingMasterAccountId) && speaker.getInterActInfo() == 2) {
                CustomLog.w(TAG, "当前发言者不在互动状态，不处理音视频流");
                // 未订阅的流id
                int streamId = -1;
                speaker.addStreamInfo(resourceId, new StreamInfo(streamId, resourceId, syncId, mediaType, shareType, ptzInfo, enableDraw));
                if (mediaType == 1) {
                    speaker.setCamStatus(1);
                    speaker.setVideoParam(Cmd.getVideoParam(cmd.getExtraInfo()));
                    // 流状态与操作状态同步
                    if (speaker.getVideoStatus() == 2) {
                        CustomLog.d(TAG, "GalnefenOpenSDK::handleServerNoticeStreamChanged()，视频画面关闭状态，暂停订阅");
                        // With a stream id of -1 this call returns -3 at the streamId check and
                        // leaves the SDK untouched.
                        pauseSubscribe(userId, 1);
                    }

                } else if (mediaType == 2) {
                    CustomLog.d(TAG, "GalnefenOpenSDK::handleServerNoticeStreamChanged() 发布音频流，将麦克风置为打开状态");
                    speaker.setMICStatus(1);
                } else if (mediaType == 3) {
                    speaker.setDocVideoParam(Cmd.getVideoParam(cmd.getExtraInfo()));
                }
                return;
            }
            int streamId = -999; // 默认流id
            // 音频流
            if (mediaType == 2) {
                if (mWhiteBoardFlag && shareType != -1 && shareType != 0 && mediaType == 3) {
                    streamId = mSMSDKControl.subscribe2(userId, mediaType, resourceId, syncId, shareType);
                    CustomLog.d(TAG, "subscribe2 streamId=" + streamId);

                } else {
                    streamId = mSMSDKControl.subscribe(userId, mediaType, resourceId, syncId);
                }
            }
            // Streams are keyed by resourceId, so a later unpublish finds them by resourceId
            // rather than by media type.
            speaker.addStreamInfo(resourceId, new StreamInfo(streamId, resourceId, syncId, mediaType, shareType, ptzInfo, enableDraw));

            if (mediaType == 1) {
                CustomLog.d(TAG, "视频流发布");
                speaker.setCamStatus(1);
                speaker.setVideoParam(Cmd.getVideoParam(cmd.getExtraInfo()));
                // 流状态与操作状态同步
                if (speaker.getVideoStatus() == 2) {
                    CustomLog.d(TAG, "GalnefenOpenSDK::handleServerNoticeStreamChanged()，视频画面关闭状态，暂停订阅");
                    pauseSubscribe(userId, 1);
                }

            } else if (mediaType == 2) {
                CustomLog.d(TAG, "GalnefenOpenSDK::handleServerNoticeStreamChanged() 发布音频流，将麦克风置为打开状态");
                speaker.setMICStatus(1);
            } else if (mediaType == 3) {
                speaker.setDocVideoParam(Cmd.getVideoParam(cmd.getExtraInfo()));
            } else if (mediaType == 5) {
                speaker.setDocVideoParam2(Cmd.getVideoParam(cmd.getExtraInfo()));
            }

            // 回调上层
            handleNotifyListenerListOnNotify(NotifyType.SERVER_NOTICE_STREAM_PUBLISH, cmd);
        } else if (operatorType == 2) { // 取消发布流
            // Lookup is by resourceId. An unpublish for a resource never stored, or already
            // removed, returns without notifying.
            StreamInfo streamInfo = speaker.getStreamInfo(resourceId);
            if (streamInfo == null) {
                CustomLog.w(TAG, "该流已经取消订阅，不在处理! mediaType=" + mediaType + " resourceId=" + resourceId);
                return;
            }

            // 互动模式,观众不订阅,则不处理取消订阅流
            if (mMeetingInfo.mpuMode == 1 && !userId.equals(mMeetingInfo.mMeetingMasterAccountId) && speaker.getInterActInfo() == 2) {
                CustomLog.w(TAG, "当前发言者不在互动状态，不处理音视频流");
                return;
            }
            // The local mediaType keeps the value read from cmd. Only the copy handed to listeners
            // is converted back with ParseSmMediaTypeToStp.
            cmd.setMediaType(SpeakerInfo.ParseSmMediaTypeToStp(mediaType));
            CustomLog.i(TAG, "解析 operatorType 为取消发布流 " +
                    " resourceId: " + resourceId + " |mediaType：" + mediaType + " syncId:" + syncId);
            // 操作流
            if (mediaType == 1 && streamInfo != null && streamInfo.getSurfaceView() != null) {
                CustomLog.d(TAG, "移除之前的回调 callBack=" + streamInfo.getSurfaceHolderCallBack());
                streamInfo.getSurfaceView().getHolder().removeCallback(streamInfo.getSurfaceHolderCallBack());
                streamInfo.setSurfaceHolderCallBack(null);
                streamInfo.setSurfaceView(null);
            }
            if (mediaType == 3 && mWhiteBoardFlag && streamInfo != null && mGeoMetryControl != null) {
                CustomLog.i(TAG, "解析 operatorType 为取消发布文档流 " + "告知图元管理模块" + " shareType=" + shareType);
                // parseInt throws NumberFormatException for a non-numeric account id. Nothing here
                // catches it, so the unsubscribe and removal below do not run.
                mGeoMetryControl.removeStreamInfo(Integer.parseInt(speaker
                        .getAccountId()), mSMSDKControl
                        .getFrameWorkStreamID(streamInfo.getStreamId()));


            }

            // Must run before removeStreamInfo, because the stream id is read from the stored
            // entry.
            mSMSDKControl.unSucscribe(speaker.getStreamIdByResource(resourceId));
            speaker.removeStreamInfo(resourceId);

            if (mediaType == 1) {
                CustomLog.d(TAG, "GalnefenOpenSDK::handleServerNoticeStreamChanged() 取消发布视频流，将摄像头置为关闭状态");
                speaker.setCamStatus(2);
            } else if (mediaType == 2) {
                CustomLog.d(TAG, "GalnefenOpenSDK::handleServerNoticeStreamChanged() 取消发布音频流，将麦克风置为关闭状态");
                speaker.setMICStatus(2);
            }

            // 回调上层
            handleNotifyListenerListOnNotify(NotifyType.SERVER_NOTICE_STREAM_UNPUBLISH, cmd);

        }
    }


    /**
     * 处理流更新
     *
     * @param cmd
     */
    private void handleServerNoticeUpdateStream(Cmd cmd) {
        int meetingId = cmd.getMeetingId();
        String userId = cmd.getAccountId();
        String userName = cmd.getUserName();
        CustomLog.i(TAG, "处理收到服务器流更新 " +
                " meetingId: " +
                meetingId + " | userId: " + userId + " |userName: " + userName);

        if (meetingId != mMeetingInfo.meetingId) {
            CustomLog.e(TAG, "error! 会议id和当前会议id不一致。 current meetingId: " + mMeetingInfo.meetingId);
            return;
        }

        SpeakerInfo speaker = getSpeakerInfoById(userId);
        if (speaker == null) {
            CustomLog.e(TAG, "error! 不存在该发言者 userId: " + userId);
            return;
        }

        int mediaType = cmd.getMediaType();
        if (mediaType == 1) {
            CustomLog.d(TAG, "更新视频流");
            speaker.setVideoParam(Cmd.getVideoParam(cmd.getExtraInfo()));
        } else if (mediaType == 3) {
            CustomLog.d(TAG, "更新文档视频流");
            speaker.setDocVideoParam(Cmd.getVideoParam(cmd.getExtraInfo()));
        }

        // 回调上层
        handleNotifyListenerListOnNotify(NotifyType.SPEAKER_VIDEO_PARAM_UPDATE, userId);
    }


    /**
     * 暂停或反订阅
     *
     * @param accountId
     * @param mediaType
     */
    public int pauseSubscribe(String accountId, int mediaType) {
        CustomLog.i(TAG, "GalnefenOpenSDK::pauseSubscribe() accountId: " + accountId + " | mediaType: " + mediaType);

        if (mInitStatus != InitStatus.INITED) {
            CustomLog.e(TAG, "error ! 未进行初始化 initStatus: " + mInitStatus);
            return -5;
        }

        // Pausing the local user's own stream is rejected.
        if (TextUtils.isEmpty(accountId) || accountId.equals(mMeetingInfo.accountId)) {
            CustomLog.e(TAG, "参数错误 accoutId不能为空，且不是自己: " + accountId);
            return -1;
        }
        SpeakerInfo speaker = null;
        if (mMeetingInfo != null) {
            speaker = mMeetingInfo.getSpeakerByAccountId(accountId);
        }
        if (speaker == null) {
            CustomLog.e(TAG, "该视讯号没有发言，无法暂停订阅");
            return -2;
        }

        StreamInfo streamInfo = speaker.getStreamInfoByMediaType(mediaType);
        if (streamInfo == null) {
            CustomLog.e(TAG, "该视讯号没有对应的流信息发布");
            return -3;
        }

        int streamId = streamInfo.getStreamId();
        if (streamId == -1) {
            CustomLog.e(TAG, "该视讯号没有对应的流信息发布");
            return -3;
        }

        if (mSMSDKControl != null) {
            // 开启全部发言者时，视频流直接取消订阅
            if (GalnefenSettingData.getInstance().mEnableAllSpeaker && mediaType == 1) {
                int result = mSMSDKControl.unSucscribe(streamId);
                // 取消订阅，这里streamId无用了
                streamInfo.setStreamId(-999);
                CustomLog.d(TAG, "GalnefenOpenSDK::unSucscribe() result: " + result);
                return result;
            } else {
                int result = mSMSDKControl.pauseSubscribe(streamId);
                CustomLog.d(TAG, "GalnefenOpenSDK::pauseSubscribe() result: " + result);
                return result;
            }

        }
        return -4;
    }

    /**
     * 恢复订阅指定id用户的开启的视频流
     * @param accountId  用户id
     * @param mediaType 恢复流类型
     * @return 0：成功
     * -1：参数错误（accoutId不能为空，且不是自己）
     * -2：该用户没有发言
     * -3：该用户没有对应的流信息发布
     * -4：暂停或者恢复订阅的是摄像头流，但是对方关闭摄像头，订阅不了。
     * -5：未进行初始化
     */
    public int resumeSubscribe(String accountId, int mediaType){
        CustomLog.i(TAG, "GalnefenOpenSDK::resumeSubscribe() accountId: " + accountId + " | StreamType: " + mediaType);

        if(mInitStatus != InitStatus.INITED){
            CustomLog.e(TAG, "error ! 未进行初始化 initStatus: " + mInitStatus);
            return -5;
        }
        //accoutId不能为空，且不是自己
        if(TextUtils.isEmpty(accountId) || accountId.equals(mMeetingInfo.accountId)){
            CustomLog.w(TAG, "参数错误 accoutId不能为空，且不是自己: " + accountId);
            return -1;
        }
        //获得用户信息
        SpeakerInfo speaker = null;
        if(mMeetingInfo != null){
            speaker = mMeetingInfo.getSpeakerByAccountId(accountId);
        }
        if(speaker == null){
            CustomLog.w(TAG, "该视讯号没有发言，无法暂停订阅");
            return -2;
        }
        //暂停或者恢复订阅的是摄像头流，但是对方关闭摄像头，订阅不了。
        if(mediaType == 1 && speaker.getCamStatus() == 2){
            CustomLog.d(TAG, "恢复订阅视频流，但对方摄像头是关闭状态，不予订阅");
            return -4;
        }
        if(mediaType == 1 && speaker.getVideoStatus() == 2){
            CustomLog.d(TAG, "恢复订阅视频流，但视频画面是关闭状态，不予订阅");
            return -4;
        }
        if(mediaType == 3 && speaker.getDocVideoStatus() == 2){
            CustomLog.d(TAG, "恢复订阅文档画面流，但文档画面是关闭状态，不予订阅");
            return -4;
        }
        // A missing media control is reported as -5, the same code as "not initialised".
        if(mSMSDKControl==null){
        	CustomLog.e(TAG, "smsdk==null");
        	return -5;
        }
        //获取视讯号对应的视频流id
        int streamId = speaker.getSreamIdByMediaType(mediaType);
        // -1 means no stream of this type is published. -999 means stream info exists but is not
        // subscribed yet, so a fresh subscribe is made instead of continueSubscribe.
        if(streamId == -1){
            CustomLog.w(TAG, "该视讯号没有对应的流信息发布");
            return -3;
        }else if(streamId == -999){
            CustomLog.d(TAG, "resumeSubscribe 没有订阅视频流，重新订阅！");
            StreamInfo streamInfo = speaker.getStreamInfoByMediaType(mediaType);
            int ret = 0;
            int shareType = streamInfo.getShareType();
            // Only a document stream with a shareType other than -1 or 0 uses subscribe2, which
            // also carries shareType. Everything else uses the plain subscribe.
            if (mediaType == 3 && mWhiteBoardFlag && shareType != -1 && shareType!= 0) {//白板样式开关
                ret = mSMSDKControl.subscribe2(accountId,mediaType,streamInfo.getResourcesId(), streamInfo.getSyncId(), shareType);
                CustomLog.d(TAG, "subscribe2 streamId="+ret);
            }else{//原有订阅方式
                ret = mSMSDKControl.subscribe(accountId,mediaType,streamInfo.getResourcesId(), streamInfo.getSyncId());
            }
            // The id returned by the subscribe call is stored, so the next call finds a real
            // stream id and takes the continueSubscribe path instead of -999.
            streamInfo.setStreamId(ret);
            Cmd cmdObject = new Cmd();
            cmdObject.setAccountId(accountId);
            cmdObject.setMediaType(mediaType);
            // Listeners are told the account and media type after a fresh subscribe. The
            // continueSubscribe path sends no such notice.
            handleNotifyListenerListOnNotify(
                    62,
                    cmdObject);
            return 0;
        }
        //进行订阅
        int result = 0;
        if(mSMSDKControl!=null) {
            // The control's own result is returned unchanged, so callers can see codes beyond
            // those listed above.
            result = mSMSDKControl.continueSubscribe(streamId, mediaType);
        }
        CustomLog.d(TAG, "GalnefenOpenSDK::resumeSubscribe() result: " + result);
        return result;
    }


    /**
     * 恢复订阅指定id用户的开启的视频流
     * @param accountId  用户id
     * @param mediaType 恢复流类型
     * @param surfaceView 渲染视图
     * @return 0：成功
     * -1：参数错误（accoutId不能为空，且不是自己）
     * -2：该用户没有发言
     * -3：该用户没有对应的流信息发布
     * -4：暂停或者恢复订阅的是摄像头流，包括方式流，但是对方关闭摄像头，订阅不了。
     * -5：未进行初始化
     * -6: 已经恢复订阅，但是渲染窗口不一致，并且不能渲染新窗口
     */
    public int resumeSubscribe(String accountId, int mediaType, SurfaceView surfaceView){
        CustomLog.i(TAG, "GalnefenOpenSDK::resumeSubscribe() accountId: " + accountId + " | StreamType: " + mediaType);

        if(mInitStatus != InitStatus.INITED){
            CustomLog.e(TAG, "error ! 未进行初始化 initStatus: " + mInitStatus);
            return -5;
        }
        //accoutId不能为空，且不是自己
        if(TextUtils.isEmpty(accountId) || accountId.equals(mMeetingInfo.accountId)){
            CustomLog.w(TAG, "参数错误 accoutId不能为空，且不是自己: " + accountId);
            return -1;
        }
        //获得用户信息
        SpeakerInfo speaker = null;
        if(mMeetingInfo != null){
            speaker = mMeetingInfo.getSpeakerByAccountId(accountId);
        }
        if(speaker == null){
            CustomLog.w(TAG, "该视讯号没有发言，无法暂停订阅");
            return -2;
        }
        //暂停或者恢复订阅的是摄像头流，但是对方关闭摄像头，订阅不了。
        if(mediaType == 1 && speaker.getCamStatus() == 2){
            CustomLog.d(TAG, "恢复订阅视频流，但对方摄像头是关闭状态，不予订阅");
            return -4;
        }
        if(mediaType == 1 && speaker.getVideoStatus() == 2){
            CustomLog.d(TAG, "恢复订阅视频流，但视频画面是关闭状态，不予订阅");
            return -4;
        }
        if(mediaType == 3 && speaker.getDocVideoStatus() == 2){
            CustomLog.d(TAG, "恢复订阅文档画面流，但文档画面是关闭状态，不予订阅");
            return -4;
        }
        if(mSMSDKControl==null){
            CustomLog.e(TAG, "smsdk==null");
            return -5;
        }
        //获取视讯号对应的视频流id
        int streamId = speaker.getSreamIdByMediaType(mediaType);
        if(streamId == -1){
            CustomLog.w(TAG, "该视讯号没有对应的流信息发布");
            return -3;
        }else if(streamId == -999){
            CustomLog.d(TAG, "resumeSubscribe 没有订阅视频流，重新订阅！");
            StreamInfo streamInfo = speaker.getStreamInfoByMediaType(mediaType);
            int ret = 0;
            int shareType = streamInfo.getShareType();
            if (mediaType == 3 && mWhiteBoardFlag && shareType != -1 && shareType!= 0) {//白板样式开关
                ret = mSMSDKControl.subscribe2(accountId,mediaType,streamInfo.getResourcesId(), streamInfo.getSyncId(), shareType);
                CustomLog.d(TAG, "subscribe2 streamId="+ret);
            }else{//原有订阅方式
                ret = mSMSDKControl.subscribe(accountId,mediaType,streamInfo.getResourcesId(), streamInfo.getSyncId());
            }
            streamInfo.setStreamId(ret);
            // A view is bound only when the stream has none yet.
            if(streamInfo.getSurfaceView() == null){
                startRemoteVideo(accountId, mediaType, surfaceView);
            }else{
                if(streamInfo.getSurfaceView() != surfaceView){
                    // When -6 is returned, the subscription has already been made and its id
                    // stored. Only the view binding is refused.
                    return -6;
                }
            }
            return 0;
        }
        //进行订阅
        int result = 0;
        if(mSMSDKControl!=null) {
            result = mSMSDKControl.continueSubscribe(streamId, mediaType);
        }
        CustomLog.d(TAG, "GalnefenOpenSDK::resumeSubscribe() result: " + result);
        return result;
    }

    /**
     * 恢复订阅指定id用户的开启的视频流
     * @param accountId  用户id
     * @param mediaType 恢复流类型
     * @param surfaceView 渲染视图
     * @return 0：成功
     * -1：参数错误（accoutId不能为空，且不是自己）
     * -2：该用户没有发言
     * -3：该用户没有对应的流信息发布
     * -4：暂停或者恢复订阅的是摄像头流，包括方式流，但是对方关闭摄像头，订阅不了。
     * -5：未进行初始化
     */
    public int resumeSubscribeNew(String accountId, int mediaType, SurfaceView surfaceView){
        CustomLog.i(TAG, "GalnefenOpenSDK::resumeSubscribeNew() accountId: " + accountId + " | StreamType: " + mediaType);

        if(mInitStatus != InitStatus.INITED){
            CustomLog.e(TAG, "error ! 未进行初始化 initStatus: " + mInitStatus);
            return -5;
        }
        //accoutId不能为空，且不是自己
        if(TextUtils.isEmpty(accountId) || accountId.equals(mMeetingInfo.accountId)){
            CustomLog.w(TAG, "参数错误 accoutId不能为空，且不是自己: " + accountId);
            return -1;
        }
        //获得用户信息
        SpeakerInfo speaker = null;
        if(mMeetingInfo != null){
            speaker = mMeetingInfo.getSpeakerByAccountId(accountId);
        }
        if(speaker == null){
            CustomLog.w(TAG, "该视讯号没有发言，无法暂停订阅");
            return -2;
        }
        //暂停或者恢复订阅的是摄像头流，但是对方关闭摄像头，订阅不了。
        if(mediaType == 1 && speaker.getCamStatus() == 2){
            CustomLog.d(TAG, "恢复订阅视频流，但对方摄像头是关闭状态，不予订阅");
            return -4;
        }
        if(mediaType == 1 && speaker.getVideoStatus() == 2){
            CustomLog.d(TAG, "恢复订阅视频流，但视频画面是关闭状态，不予订阅");
            return -4;
        }
        if(mediaType == 3 && speaker.getDocVideoStatus() == 2){
            CustomLog.d(TAG, "恢复订阅文档画面流，但文档画面是关闭状态，不予订阅");
            return -4;
        }
        if(mSMSDKControl==null){
            CustomLog.e(TAG, "smsdk==null");
            return -5;
        }
        //获取视讯号对应的视频流id
        int streamId = speaker.getSreamIdByMediaType(mediaType);
        if(streamId == -1){
            CustomLog.w(TAG, "该视讯号没有对应的流信息发布");
            return -3;
        }else if(streamId == -999){
            CustomLog.d(TAG, "resumeSubscribeNew 没有订阅视频流，重新订阅！");
            StreamInfo streamInfo = speaker.getStreamInfoByMediaType(mediaType);
            int ret = 0;
            int shareType = streamInfo.getShareType();
            if (mediaType == 3 && mWhiteBoardFlag && shareType != -1 && shareType!= 0) {//白板样式开关
                ret = mSMSDKControl.subscribe2(accountId,mediaType,streamInfo.getResourcesId(), streamInfo.getSyncId(), shareType);
                CustomLog.d(TAG, "subscribe2 streamId="+ret);
            }else{//原有订阅方式
                ret = mSMSDKControl.subscribe(accountId,mediaType,streamInfo.getResourcesId(), streamInfo.getSyncId());
            }
            streamInfo.setStreamId(ret);
            // Unlike resumeSubscribe with a view, this always goes through startRemoteVideoNew,
            // whatever view the stream already holds.
            startRemoteVideoNew(accountId, mediaType, surfaceView);
            return 0;
        }
        //进行订阅
        int result = 0;
        if(mSMSDKControl!=null) {
            result = mSMSDKControl.continueSubscribe(streamId, mediaType);
        }
        CustomLog.d(TAG, "GalnefenOpenSDK::resumeSubscribeNew() result: " + result);
        return result;
    }

    /**
     * 开始本地渲染
     * @param mediaType      视频流类型
     * @param surfaceView    渲染视图
     * @return 0：成功
     * -2：不是发言人
     * -3：未发布该类型的流
     * -5：未进行初始化
     */
    public int startLocalVideo(int mediaType, SurfaceView surfaceView) {
        CustomLog.i(TAG, "GalnefenOpenSDK::startLocalVideo() 开始本地渲染 mediaType: " + mediaType);

        if(mInitStatus != InitStatus.INITED){
            CustomLog.e(TAG, "error ! 未进行初始化 initStatus: " + mInitStatus);
            return -5;
        }

        // Local rendering needs the own account to be a speaker; otherwise it returns -2.
        SpeakerInfo speaker = mMeetingInfo.getSpeakerByAccountId(mMeetingInfo.accountId);
        if (speaker == null) {
            CustomLog.w(TAG, "error! 当前没有发言");
            return -2;
        }

        int streamId = speaker.getSreamIdByMediaType(mediaType);
        if (streamId == -1) {
            CustomLog.w(TAG, "该视讯号没有对应的流信息发布");
            return -3;
        }

        /*开始白板监听*/
        if (mediaType == 3 && mWhiteBoardFlag) {
            initGeoMetryControl();
            StreamInfo streamInfo = speaker.getStreamInfoByMediaType(mediaType);
            if (streamInfo !=null && mGeoMetryControl!=null) {
                int shareType = streamInfo.getShareType();
                CustomLog.d(TAG, "GalnefenOpenSDK::startLocalVideo() shareType=" + shareType);
                // The whiteboard gets the shareType even for -1, 0 and 2. Only the view
                // registration below is limited to other share types.
                mGeoMetryControl.setGraphicManagerActor(streamInfo.getShareType());//--告诉白板现在可以画
                if (shareType != -1 && shareType != 0 && shareType != 2) {
                    // The whiteboard is keyed by the framework stream id mapped from the SDK
                    // stream id, not by the SDK id itself.
                    int currentStream = mSMSDKControl.getFrameWorkStreamID(streamId);
                    CustomLog.i(TAG, "GalnefenOpenSDK::startLocalVideo() streamId: " + streamId + " | frameStreamID: " + currentStream);
                    // Integer.parseInt throws NumberFormatException here unless the speaker's
                    // account id is a decimal integer.
                    mGeoMetryControl.addStreamInfo(surfaceView, Integer.parseInt(speaker.getAccountId()), currentStream);
                }
            }
        }
        mSMSDKControl.startRenderLocalVedio(streamId, mediaType, surfaceView);
        return 0;
    }

    /**
     * 开始本地渲染
     * @param mediaType      视频流类型
     * @param surfaceView    渲染视图
     * @return 0：成功
     * -2：不是发言人
     * -3：未发布该类型的流
     * -5：未进行初始化
     */
    public int startLocalVideo(int mediaType, TextureView surfaceView) {
        CustomLog.i(TAG, "GalnefenOpenSDK::startLocalVideo() TextureView 开始本地渲染 mediaType: " + mediaType);

        if(mInitStatus != InitStatus.INITED){
            CustomLog.e(TAG, "error ! 未进行初始化 initStatus: " + mInitStatus);
            return -5;
        }

        SpeakerInfo speaker = mMeetingInfo.getSpeakerByAccountId(mMeetingInfo.accountId);
        if (speaker == null) {
            CustomLog.w(TAG, "error! 当前没有发言");
            return -2;
        }

        int streamId = speaker.getSreamIdByMediaType(mediaType);
        if (streamId == -1) {
            CustomLog.w(TAG, "该视讯号没有对应的流信息发布");
            return -3;
        }

        // This overload has no whiteboard setup, even for mediaType 3.
        mSMSDKControl.startRenderLocalVedio(streamId, mediaType, surfaceView);
        return 0;
    }

    /**
     * 停止本地渲染
     * @param mediaType      视频流类型
     * @return 0：成功
     * -2：当前没有发言
     * -5：未进行初始化
     */
    public int stopLocalVideo(int mediaType){
        CustomLog.i(TAG, "GalnefenOpenSDK::stopLocalVideo() 停止本地渲染 mediaType: " + mediaType);

        if(mInitStatus != InitStatus.INITED){
            CustomLog.e(TAG, "error ! 未进行初始化 initStatus: " + mInitStatus);
            return -5;
        }

        SpeakerInfo speaker = mMeetingInfo.getSpeakerByAccountId(mMeetingInfo.accountId);
        if (speaker == null) {
            CustomLog.w(TAG, "error! 当前没有发言");
            return -2;
        }

        CustomLog.d(TAG, "speaker = " +speaker.toString());

        int streamId = speaker.getSreamIdByMediaType(mediaType);
        CustomLog.d(TAG, "stopLocalVideo streamType="+mediaType+"streamId="+streamId);
        int result = 0;
        CustomLog.d(TAG, "stopLocalVideo stream.size="+speaker.getmStreamsInfo());
        // With no published stream there is nothing to unpublish. The speaker entry is dropped
        // only if no streams remain and getSpeakStatus is false.
        if (streamId == -1) {
            CustomLog.w(TAG, "该视讯号没有对应的流信息发布");
            if(speaker.getmStreamsInfo().size()<=0) {
                CustomLog.i(TAG, "stopLocalVideo 已无视频流信息,删除发言者信息");
                if(!mMeetingInfo.getSpeakStatus()) {
                    mMeetingInfo.removeSpeaker(mMeetingInfo.accountId);
                    speakerMap .remove(mMeetingInfo.accountId);
                }
            }
        } else {
            // The stream is unpublished before its local render is stopped.
            result =  mSMSDKControl.unPublish(streamId);
            if (result == 0) {
                CustomLog.i(TAG, "GalnefenOpenSDK 取消发布流成功. streamId: " + streamId);
            } else {
                CustomLog.w(TAG, "GalnefenOpenSDK 取消发布流失败. streamId: " + streamId + " | result: " + result);
            }
            // This overwrites the unPublish result, so an unpublish failure is only logged and the
            // caller sees the render-stop result.
            result = mSMSDKControl.stopRenderLocalVedio(streamId , mediaType);
        }
        // When mStatus is 18, the stream entries are kept and only the publish and render state
        // above changes.
        if(mStatus!=18) {
            if (mediaType == 1) {
                speaker.removeStreamInfo(StreamInfo.RESOURCE_TYPE_VIDEO);
                speaker.removeStreamInfo(StreamInfo.RESOURCE_TYPE_AUDIO);
                CustomLog.i(TAG, "stopLocalVideo 移除视频流，删除accountId信息");
            } else if (mediaType == 3) {
                // Screen share info is set to 2 and the share control's stream id to -1 before the
                // document entries are removed.
                speaker.setScreenShareInfo(2);
                if(mScreenShareControl!=null)
                {
                    mScreenShareControl.setStreamId(-1);
                }
                speaker.removeStreamInfo(StreamInfo.RESOURCE_TYPE_DOC_VIDEO);
                speaker.removeStreamInfo(StreamInfo.RESOURCE_TYPE_DOC_AUDIO);
                CustomLog.i(TAG, "stopLocalVideo 移除文档流");
            }
        }
        // Runs after the removals above, so stopping the last stream can drop the speaker in the
        // same call.
        if (speaker.getmStreamsInfo().size()<=0) {
            CustomLog.i(TAG, "stopLocalVideo 已无视频流信息,删除发言者信息");
            if(!mMeetingInfo.getSpeakStatus()) {
                mMeetingInfo.removeSpeaker(mMeetingInfo.accountId);
                // The meeting's speaker list and speakerMap are updated together so both keep the
                // same set of accounts.
                speakerMap.remove(mMeetingInfo.accountId);
            }
        }
        CustomLog.i(TAG, "mMeetingInfo..."+mMeetingInfo.getSpeakers().size());

        return result;
    };

	/**
	 * Every public method returns -5 until this reaches INITED.
	 */
	private InitStatus mInitStatus = InitStatus.NULL;		/**< OpenSDK初始化情况*/

	/**
	 * 	拉流播放接口   启动对象的远程渲染
	 * @param	accountId 			视讯号（必填）
	 * @param   StreamType      	流类型（必填），可选值如下：{@link ConstConfig.MediaType}
	 * @param   SurfaceView     	SurfaceView对象
	 * @return	  
	 * <br>	int值	
	 * <br>0   执行成功												
	 * <br>-1  执行失败，accoutId为空或等于自己的accountId
	 * <br>-2   执行失败，该视讯号没有发言，无法开始渲染
	 * <br>-3   执行失败，该视讯号没有对应的流信息发布
	 * <br>-4   执行失败，mediaType不是视频或者文档视频，不支持开启远端渲染
	 * <br>-5   执行失败，SDK未初始化
	 * */

	public int startRemoteVideo(String accountId, int StreamType,
			SurfaceView surfaceView) {
		// surfaceView must not be null, since this log line dereferences it before any check runs.
		CustomLog.i(TAG, "GalnefenOpenSDK::startRemoteVideo() accountId: "
				+ accountId + " | StreamType: " + StreamType + " surfaceView: " + surfaceView.toString());
		// The checks run in this order to fix the return codes. An unknown speaker gives -2 even
		// when the type is also invalid, because -4 is checked only after the speaker lookup.
		if(mInitStatus != InitStatus.INITED) {
			CustomLog.e(TAG, "error ! 未进行初始化 initStatus: " + mInitStatus);
			return -5;
		}
		// mMeetingInfo must already be set once mInitStatus is INITED. Rendering your own account
		// is refused.
		if (TextUtils.isEmpty(accountId) || accountId.equals(mMeetingInfo.accountId)) {
			CustomLog.w(TAG, "参数错误 accoutId不能为空，且不是自己: " + accountId);
			return -1;
		}
		SpeakerInfo speaker = mMeetingInfo.getSpeakerByAccountId(accountId);
		if (null == speaker) {
			CustomLog.w(TAG, "该视讯号没有发言，无法开始渲染");
			return -2;
		} else {
			if (StreamType != 1
					&& StreamType != 3
					&& StreamType != 5) {
				CustomLog.w(TAG, "Warning! mediaType不是视频或者文档视频，不支持开启远端渲染");
				return -4;
			}
			int streamId = speaker.getSreamIdByMediaType(StreamType);
			if (streamId == -1) {
				CustomLog.w(TAG, "该视讯号没有对应的流信息发布");
				return -3;
			}
			// Types 3 and 5 copy the current render info into the speaker before rendering starts.
			// Type 3 uses the first doc param and type 5 the second.
			if(StreamType == 3 || StreamType == 5){
				if(getRenderVideoInfo(accountId, StreamType) != null){
					if(StreamType == 3){
						speaker.setDocVideoParam(getRenderVideoInfo(accountId, StreamType));
					}else{
						speaker.setDocVideoParam2(getRenderVideoInfo(accountId, StreamType));
					}

				}

				// Only type 3 takes part in the whiteboard, and only while mWhiteBoardFlag is set.
				if (mWhiteBoardFlag && StreamType == 3) {
					initGeoMetryControl();
					StreamInfo mStreamInfo = speaker
							.getStreamInfoByMediaType(StreamType);
					if (mStreamInfo != null && mGeoMetryControl != null) {
						int shareType = mStreamInfo.getShareType();
						CustomLog
								.d(TAG,
										"GalnefenOpenSDK::startRemoteVideo() shareType="
												+ shareType);
						// 设置当前显示的人员
						mGeoMetryControl.setGraphicManagerActor(mStreamInfo
								.getShareType());
						// The surface is registered with the graphics module only for share types
						// other than -1, 0 and 2. The stop paths remove it for any share type
						// other than -1 and 0.
						if (shareType != -1
								&& shareType != 0
								&& shareType != 2) {
							int frameWorkStreamID = mSMSDKControl.getFrameWorkStreamID(streamId);
							CustomLog.i(TAG,
									"GalnefenOpenSDK::startRemoteVideo() streamId: "
											+ streamId + " | frameStreamID: "
											+ frameWorkStreamID);

							// 告知图元管理模块
							mGeoMetryControl.addStreamInfo(surfaceView, Integer.parseInt(speaker.getAccountId()), frameWorkStreamID);
						}
					}
				}
			}

			// The SMSDKControl result is returned unchanged, so codes other than 0 to -5 can reach
			// the caller.
			return mSMSDKControl.startRenderRemoteVedio(accountId, streamId,
					StreamType, surfaceView);
		}
	}

	/**
	 * 拉流播放接口   启动对象的远程渲染
	 * @param accountId 			视讯号（必填）
	 * @param StreamType      	流类型（必填），可选值如下：{@link ConstConfig.MediaType}
	 * @param   SurfaceView     	SurfaceView对象
	 * @return
	 * <br>	int值
	 * <br>0   执行成功
	 * <br>-1  执行失败，accoutId为空或等于自己的accountId
	 * <br>-2   执行失败，该视讯号没有发言，无法开始渲染
	 * <br>-3   执行失败，该视讯号没有对应的流信息发布
	 * <br>-4   执行失败，mediaType不是视频或者文档视频，不支持开启远端渲染
	 * <br>-5   执行失败，SDK未初始化
	 * */

	public int startRemoteVideoNew(String accountId, int StreamType, SurfaceView surfaceView){
		// This follows startRemoteVideo step for step. Only the final render call differs.
		CustomLog.i(TAG, "GalnefenOpenSDK::startRemoteVideoNew() accountId: "
				+ accountId + " | StreamType: " + StreamType + " surfaceView: " + surfaceView.toString());
		if(mInitStatus != InitStatus.INITED) {
			CustomLog.e(TAG, "error ! 未进行初始化 initStatus: " + mInitStatus);
			return -5;
		}
		if (TextUtils.isEmpty(accountId) || accountId.equals(mMeetingInfo.accountId)) {
			CustomLog.w(TAG, "参数错误 accoutId不能为空，且不是自己: " + accountId);
			return -1;
		}
		SpeakerInfo speaker = mMeetingInfo.getSpeakerByAccountId(accountId);
		if (null == speaker) {
			CustomLog.w(TAG, "该视讯号没有发言，无法开始渲染");
			return -2;
		} else {
			if (StreamType != 1
					&& StreamType != 3
					&& StreamType != 5) {
				CustomLog.w(TAG, "Warning! mediaType不是视频或者文档视频，不支持开启远端渲染");
				return -4;
			}
			int streamId = speaker.getSreamIdByMediaType(StreamType);
			if (streamId == -1) {
				CustomLog.w(TAG, "该视讯号没有对应的流信息发布");
				return -3;
			}
			if(StreamType == 3 || StreamType == 5){
				if(getRenderVideoInfo(accountId, StreamType) != null){
					if(StreamType == 3){
						speaker.setDocVideoParam(getRenderVideoInfo(accountId, StreamType));
					}else{
						speaker.setDocVideoParam2(getRenderVideoInfo(accountId, StreamType));
					}

				}

				if (mWhiteBoardFlag && StreamType == 3) {
					initGeoMetryControl();
					StreamInfo mStreamInfo = speaker
							.getStreamInfoByMediaType(StreamType);
					if (mStreamInfo != null && mGeoMetryControl != null) {
						int shareType = mStreamInfo.getShareType();
						CustomLog.d(TAG,"GalnefenOpenSDK::startRemoteVideoNew() shareType="+ shareType);
						// 设置当前显示的人员
						mGeoMetryControl.setGraphicManagerActor(mStreamInfo.getShareType());
						if (shareType != -1
								&& shareType != 0
								&& shareType != 2) {
							int frameWorkStreamID = mSMSDKControl.getFrameWorkStreamID(streamId);
							CustomLog.i(TAG,
									"GalnefenOpenSDK::startRemoteVideoNew() streamId: "
											+ streamId + " | frameStreamID: "
											+ frameWorkStreamID);

							// 告知图元管理模块
							mGeoMetryControl.addStreamInfo(surfaceView, Integer.parseInt(speaker.getAccountId()), frameWorkStreamID);
						}
					}
				}
			}
			return mSMSDKControl.startRenderRemoteVedioNew(accountId, streamId,StreamType, surfaceView);
		}
	}

	/**
	 * 设置用于轮询视频宽高等信息的定时器，每2秒轮询一次。
	 * @param accountId
	 * @param mediaType
	 */
	private void setRenderVideoTimeTask(final String accountId, final int mediaType, final SpeakerInfo speaker){
		// Only the latest timer and task are kept in the fields, and only these are cancelled by
		// stopRemoteVideo.
		renderVideoTimer = new Timer();
		renderVideoTimerTask = new TimerTask() {
			@Override
			public void run() {
				int paramChange = -1;
				if(getRenderVideoInfo(accountId, mediaType) != null){
					paramChange = speaker.setDocVideoParam(getRenderVideoInfo(accountId, mediaType));
				}
				// paramChange stays -1 when there is no render info, so a message is sent only
				// when setDocVideoParam reports a change by returning 1.
				if(paramChange == 1){
					Message msg = new Message();
					msg.what = VIDEO_PARAM_UPDATE;
					msg.obj = accountId;
					videoParamUpdateHandler.sendMessage(msg);
				}
			}
		};
		// This starts at once and repeats every 2000 ms on the Timer's own thread, until
		// stopRemoteVideo cancels it.
		renderVideoTimer.schedule(renderVideoTimerTask, 0, 2000);
	}
	
	
	
	/**
	 * 白板：关闭文档视频接口
	 * @param accountId 视讯号（必填）
	 * @param StreamType 只能是文档视频和白板MEDIA_TYPE_VIDEO,
	 *            	MEDIA_TYPE_DOCUMENT_2ND_VIDEO参考{@link MediaType}
	 * @return
	 * <br>int 0 执行成功 
	 * <br>-1 执行失败，accoutId为空或等于自己的accountId
	 * <br>-2 执行失败， 该视讯号没有发言，无法关闭
	 * <br>-5  执行失败，SDK未初始化
	 */
	public int stopWhiteBoardVideo(String accountId, int StreamType) {
		CustomLog.i(TAG, "GalnefenOpenSDK::stopWhiteBoardVideo() accountId: "
				+ accountId + " | StreamType: " + StreamType);
		if(mInitStatus != InitStatus.INITED) {
			CustomLog.e(TAG, "GalnefenOpenSDK::stopWhiteBoardVideo() error ! 未进行初始化 initStatus: " + mInitStatus);
			return -5;
		}
		if (TextUtils.isEmpty(accountId) || accountId.equals(mMeetingInfo.accountId)) {
			CustomLog.e(TAG, "GalnefenOpenSDK::stopWhiteBoardVideo()"
					+ "参数错误 accoutId不能为空，且不是自己: " + accountId);
			return -1;
		}
		SpeakerInfo speaker = mMeetingInfo.getSpeakerByAccountId(accountId);
		if (null == speaker) {
			CustomLog.e(TAG, "GalnefenOpenSDK::stopWhiteBoardVideo()"
					+ "该视讯号没有发言，无法停止渲染");
			return -2;
		}
		// A missing stream is only logged, and the method still returns 0. Type 5 is accepted but
		// never stopped here.
		int streamId = speaker.getSreamIdByMediaType(StreamType);
		if (streamId == -1) {
			CustomLog.w(TAG, "GalnefenOpenSDK::stopRemoteVideo()"
					+ "该视讯号没有对应的流信息发布");
		}
		if ((StreamType == 1 || StreamType == 3)
				&& streamId != -1) {
			mSMSDKControl.stopRenderRemoteVideo(streamId);
		}
		return 0;
	}
	
	
	/**
	 * 白板：打开文档视频接口
	 * @param accountId 视讯号（必填）
	 * @param StreamType 只能是文档视频和白板（MEDIA_TYPE_VIDEO,MEDIA_TYPE_DOCUMENT_2ND_VIDEO）{@link MediaType}
	 * @param   SurfaceView     	SurfaceView对象
	 * @return
	 * int类型
	 * <br>0 执行成功
	 * <br>-1 执行失败，accoutId为空或等于自己的accountId
	 * <br>-2 执行失败， 该视讯号没有发言，无法渲染
	 * <br>-3 执行失败，该视讯号没有对应的流信息发布
	 * <br>-4 执行失败，mediaType不是视频或者文档视频（MEDIA_TYPE_VIDEO,MEDIA_TYPE_DOCUMENT_2ND_VIDEO），不支持开启远端渲染
	 * <br>-5  执行失败，SDK未初始化
	 */
	public int startWhiteBoardVideo(String accountId, int StreamType,
			SurfaceView surfaceView) {
		
		CustomLog.i(TAG, "GalnefenOpenSDK::startWhiteBoardVideo() accountId: "
				+ accountId + " | StreamType: " + StreamType + " surfaceView: " + surfaceView.toString());
		
		if(mInitStatus != InitStatus.INITED) {
			CustomLog.e(TAG, "error ! 未进行初始化 initStatus: " + mInitStatus);
			return -5;
		}
		if (TextUtils.isEmpty(accountId) || accountId.equals(mMeetingInfo.accountId)) {
			CustomLog.w(TAG, "参数错误 accoutId不能为空，且不是自己: " + accountId);
			return -1;
		}
		SpeakerInfo speaker = mMeetingInfo.getSpeakerByAccountId(accountId);
		if (null == speaker) {
			CustomLog.w(TAG, "该视讯号没有发言，无法开始渲染");
			return -2;
		} else {
			// Only types 1 and 3 are accepted. No doc params are refreshed and no whiteboard
			// registration is made.
			if (StreamType != 1
					&& StreamType != 3) {
				CustomLog.w(TAG, "Warning! mediaType不是视频或者文档视频，不支持开启远端渲染");
				return -4;
			}
			int streamId = speaker.getSreamIdByMediaType(StreamType);
			if (streamId == -1) {
				CustomLog.w(TAG, "该视讯号没有对应的流信息发布");
				return -3;
			}
			return mSMSDKControl.startRenderRemoteVedio(accountId, streamId,
					StreamType, surfaceView);
		}
	}
	
	/**
	 * 关闭对象的远程渲染
	 * @param	accountId 			视讯号（必填）
	 * @param 	StreamType 		流类型（必填），可选值如下：{@link ConstConfig.MediaType}
	 * @return 
	 * int类型
	 * <br>0 执行成功
	 * <br>-1 执行失败，accoutId为空或等于自己的accountId
	 * <br>-2 执行失败，该视讯号没有发言，无法停止渲染
	 * <br>-5  执行失败，SDK未初始化
	 * */

	public int stopRemoteVideo(String accountId, int StreamType) {
		CustomLog.i(TAG, "GalnefenOpenSDK::stopRemoteVideo() accountId: "
				+ accountId + " | StreamType: " + StreamType);
		if(mInitStatus != InitStatus.INITED) {
			CustomLog.e(TAG, "GalnefenOpenSDK::stopRemoteVideo() error ! 未进行初始化 initStatus: " + mInitStatus);
			return -5;
		}
		if (TextUtils.isEmpty(accountId) || accountId.equals(mMeetingInfo.accountId)) {
			CustomLog.e(TAG, "GalnefenOpenSDK::stopRemoteVideo()"
					+ "参数错误 accoutId不能为空，且不是自己: " + accountId);
			return -1;
		}
		SpeakerInfo speaker = mMeetingInfo.getSpeakerByAccountId(accountId);
		if (null == speaker) {
			CustomLog.e(TAG, "GalnefenOpenSDK::stopRemoteVideo()"
					+ "该视讯号没有发言，无法停止渲染");
			return -2;
		}
		// As in stopWhiteBoardVideo, an unpublished stream does not fail the call. The cleanup
		// below still runs.
		int streamId = speaker.getSreamIdByMediaType(StreamType);
		if (streamId == -1) {
			CustomLog.w(TAG, "GalnefenOpenSDK::stopRemoteVideo()"
					+ "该视讯号没有对应的流信息发布");
		}
		if ((StreamType == 1 
				|| StreamType == 3 
				|| StreamType == 5)
				&& streamId != -1) {
			mSMSDKControl.stopRenderRemoteVideo(streamId);
		}
		
		// Video streams are cleared only for speaker state 2. The speaker leaves mMeetingInfo and
		// speakerMap only if no streams remain afterwards, so a speaker still sharing a document
		// is kept.
		if(StreamType == 1){
			
			// 判断是否移除发言者，有可能出现关视频流发文档
			if(speaker.getSpeakerState() == 2){
				clearSpeakerSubscribeStrems(speaker);
				CustomLog.i(TAG, "stopRemoteVideo 移除视频流");
			}
			
			if (speaker.getSpeakerState() == 2 && speaker.getmStreamsInfo().size() <= 0) {
				CustomLog.i(TAG, "stopRemoteVideo 已无视频流信息,删除发言者信息");
				mMeetingInfo.removeSpeaker(accountId);
				speakerMap.remove(accountId);
			}
		}else if((StreamType == 3 || StreamType == 5)){
			mSMSDKControl.unSucscribe(speaker.getSreamIdByMediaType(StreamType));
			
			if (mWhiteBoardFlag&&StreamType==3) {
				StreamInfo mStreamInfo = speaker.getStreamInfoByMediaType(StreamType);
				if(mStreamInfo!=null&&mGeoMetryControl!=null){
					int shareType = mStreamInfo.getShareType();
					if (shareType != -1
							&& shareType != 0) {
						CustomLog.i(TAG,
								"stopRemoteVideo 告知图元管理模块 shareType="
										+ shareType);
						mGeoMetryControl.removeStreamInfo(Integer.parseInt(accountId), 
								mSMSDKControl.getFrameWorkStreamID(streamId));
					}
				}
				
			}
			
			speaker.removeStreamInfoByMediaType(StreamType);
			// Closing a type 3 or type 5 stream also drops the speaker's type 4 stream info.
			speaker.removeStreamInfoByMediaType(MediaType.TYPE_DOC_AUDIO);
			CustomLog.i(TAG, "stopRemoteVideo 移除文档流");
		}
		// Because the timer is a single shared field, stopping any account's stream cancels
		// polling for every account.
		if(renderVideoTimer != null){
			renderVideoTimer.cancel();
			renderVideoTimer = null;
		}
		if(renderVideoTimerTask != null){
			renderVideoTimerTask.cancel();
			renderVideoTimerTask = null;
		}
		CustomLog.i(TAG, "GalnefenOpenSDK::stopRemoteVideo() speaker size: "
				+ mMeetingInfo.getSpeakers().size());
		return 0;
	}

	
	/**
	 * 关闭对象的远程渲染
	 * @param	accountId 			视讯号（必填）
	 * @param 	StreamType 		流类型（必填），可选值如下：{@link ConstConfig.MediaType}
	 *
	 * @return
	 * int类型
	 * <br>0 执行成功
	 * <br>-1 执行失败，accoutId为空或等于自己的accountId
	 * <br>-2 执行失败，该视讯号没有发言，无法停止渲染
	 * <br>-5  执行失败，SDK未初始化
	 * */

	public int stopRemoteVideo(String accountId, int StreamType,SurfaceView surfaceView) {
		CustomLog.i(TAG, "GalnefenOpenSDK::stopRemoteVideo() accountId: "
				+ accountId + " | StreamType: " + StreamType);
		if(mInitStatus != InitStatus.INITED) {
			CustomLog.e(TAG, "GalnefenOpenSDK::stopRemoteVideo() error ! 未进行初始化 initStatus: " + mInitStatus);
			return -5;
		}
		if (TextUtils.isEmpty(accountId) || accountId.equals(mMeetingInfo.accountId)) {
			CustomLog.e(TAG, "GalnefenOpenSDK::stopRemoteVideo()"
					+ "参数错误 accoutId不能为空，且不是自己: " + accountId);
			return -1;
		}
		SpeakerInfo speaker = mMeetingInfo.getSpeakerByAccountId(accountId);
		if (null == speaker) {
			CustomLog.e(TAG, "GalnefenOpenSDK::stopRemoteVideo()"
					+ "该视讯号没有发言，无法停止渲染");
			return -2;
		}
		int streamId = speaker.getSreamIdByMediaType(StreamType);
		if (streamId == -1) {
			CustomLog.w(TAG, "GalnefenOpenSDK::stopRemoteVideo()"
					+ "该视讯号没有对应的流信息发布");
		}
		if ((StreamType == 1
				|| StreamType == 3
				|| StreamType == 5)
				&& streamId != -1) {
			mSMSDKControl.stopRenderRemoteVideo(streamId);
		}
		// This is fetched before the type 3/5 branch removes the stream info, so its holder
		// callback and surface can still be detached.
		StreamInfo mStreamInfo = speaker.getStreamInfoByMediaType(StreamType);
		if(mStreamInfo!=null&&null!=surfaceView){
			CustomLog.d(TAG, "stopRemoteVideo 移除之前的回调 callBack="+mStreamInfo.getSurfaceHolderCallBack());
			surfaceView.getHolder().removeCallback(mStreamInfo.getSurfaceHolderCallBack());
			mStreamInfo.setSurfaceHolderCallBack(null);
			mStreamInfo.setSurfaceView(null);
		}
		if(StreamType == 1){

			// 判断是否移除发言者，有可能出现关视频流发文档
			if(speaker.getSpeakerState() == 2){
				clearSpeakerSubscribeStrems(speaker);
				CustomLog.i(TAG, "stopRemoteVideo 移除视频流");
			}

			if (speaker.getSpeakerState() == 2 && speaker.getmStreamsInfo().size() <= 0) {
				CustomLog.i(TAG, "stopRemoteVideo 已无视频流信息,删除发言者信息");
				mMeetingInfo.removeSpeaker(accountId);
				speakerMap.remove(accountId);
			}
		}else if((StreamType == 3
			|| StreamType == 5)){

			if (mWhiteBoardFlag &&StreamType==3) {
				if(mStreamInfo!=null&&mGeoMetryControl!=null){
					int shareType = mStreamInfo.getShareType();
					if (shareType != -1
							&& shareType != 0) {
						CustomLog.i(TAG,
								"stopRemoteVideo 告知图元管理模块 shareType="
										+ shareType);
						mGeoMetryControl.removeStreamInfo(Integer.parseInt(accountId),
								mSMSDKControl.getFrameWorkStreamID(streamId));
					}
				}
			}

			mSMSDKControl.unSucscribe(speaker.getSreamIdByMediaType(StreamType));
			speaker.removeStreamInfoByMediaType(StreamType);
			speaker.removeStreamInfoByMediaType(MediaType.TYPE_DOC_AUDIO);
			CustomLog.i(TAG, "stopRemoteVideo 移除文档流");
		}
		if(renderVideoTimer != null){
			renderVideoTimer.cancel();
			renderVideoTimer = null;
		}
		if(renderVideoTimerTask != null){
			renderVideoTimerTask.cancel();
			renderVideoTimerTask = null;
		}
		CustomLog.i(TAG, "GalnefenOpenSDK::stopRemoteVideo() speaker size: " + mMeetingInfo.getSpeakers().size());
		return 0;
	}

    /**
     * 监听本地开麦申请响应的监听器列表
     */
    private List<GalnefenOpenSDKOperationListener> mAskForOpenMicPhoneListenerList = new ArrayList<GalnefenOpenSDKOperationListener>();
    /**
     * Close responses are queued in call order, like the open list above, for
     * handleAskForCloseMicResp.
     */
    private List<GalnefenOpenSDKOperationListener> mAskForCloseMicPhoneListenerList = new ArrayList<GalnefenOpenSDKOperationListener>();

    /**
     * 打开本地麦克风 注意：该API只是去服务端申请发布本地麦克风音频流
     */
    public int openMicrophone(GalnefenOpenSDKOperationListener listener) {
        // Returns -5 if not initialised, -1 if not a speaker or the request or JSON failed, -2 if
        // the microphone is already open, -3 if another operation is pending, and 0 once the
        // request is sent.
        CustomLog.d(TAG, "GalnefenOpenSDK::openMicrophone 打开本地麦克风");
        if (InitStatus.INITED != mInitStatus) {
            CustomLog.e(TAG, "error ! 未进行初始化 initStatus: " + mInitStatus);
            return -5;
        }
        // Only the local account, looked up among the current speakers, may publish. MIC status 1
        // counts as open here, and 2 counts as closed in closeMicrophone.
        SpeakerInfo sinfo = getSpeakerInfoById(mMeetingInfo.accountId);
        // 是否为发言者
        if (null == sinfo) {
            CustomLog.w(TAG, "GalnefenOpenSDK::openMicrophone error! 当前未发言，无法打开麦克风");
            return -1;
        }
        // 是否已经是打开状态
        if (1 == sinfo.getMICStatus()) {
            CustomLog.w(TAG, "GalnefenOpenSDK::openMicrophone error! 当前已是打开状态。");
            return -2;
        }
        if (DeviceRunEnvironment.Simple_JHY == DeviceRunEnvironment.mDeviceRunEnvironment
                || DeviceRunEnvironment.Mobile_JHY == DeviceRunEnvironment.mDeviceRunEnvironment) {
            mAskForOpenMicPhoneListenerList.add(listener);

            // In environment 7 or 1 the listener is queued and the success handler runs at once,
            // before the publish request is even built. Here the busy check on
            // mMeetingControlOperation is skipped and the request result is not checked.
            handleAskForOpenMicResp(true, null);
        } else {
            // 检测是否有其他操作正在进行，若有则返回异常
            if (GalnefenOpenSDKMeetingControlOperationCode.NULL != mMeetingControlOperation) {
                CustomLog.w(TAG, "正在执行其他操作...mMeetingControlOperation = "
                        + mMeetingControlOperation);
                return -3;
            }
        }

        // The body is an array holding one audio stream entry. It has the same shape in
        // closeMicrophone; only the operation argument differs, 1 to publish and 2 to unpublish.
        JSONArray jarray = new JSONArray();
        JSONObject audeoStreamJson = new JSONObject();
        try {
            /**
             * resourceId：音频资源ID，extraInfo 中携带发言者的 syncId
             */
            audeoStreamJson.put("resourceId", String.valueOf(200));
            // Media type 2 is converted to the STP form. extraInfo carries the speaker's syncId,
            // with both other arguments -1.
            audeoStreamJson.put("mediaType", SpeakerInfo.ParseSmMediaTypeToStp(2));
            audeoStreamJson.put("extraInfo",
                    Cmd.createExtraInfo(sinfo.getSyncId(), -1, -1));
            jarray.put(audeoStreamJson);
            CustomLog.d(TAG, "jsonArray=" + jarray.toString());
            /**
             * 申请发布本地麦克风流
             */
            int result = mMeetingControl.askPublishOrUnPublishStreams(mToken,
                    1,
                    jarray);
            // 运行环境为 7 或 1 时不检查申请结果
            if (DeviceRunEnvironment.Simple_JHY != DeviceRunEnvironment.mDeviceRunEnvironment
                    && DeviceRunEnvironment.Mobile_JHY != DeviceRunEnvironment.mDeviceRunEnvironment
                    && 0 != result) {
                CustomLog.w(TAG, "向 STP 发布流失败 result: " + result);
                return -1;
            }
            // 设置正在操作的行为
            if (DeviceRunEnvironment.Simple_JHY != DeviceRunEnvironment.mDeviceRunEnvironment
                    && DeviceRunEnvironment.Mobile_JHY != DeviceRunEnvironment.mDeviceRunEnvironment) {
                // Operation 21 is marked pending and the listener queued only after a 0 result. A
                // failed request therefore leaves no busy flag and no stale listener. While this
                // flag is nonzero, openMicrophone and closeMicrophone return -3.
                mMeetingControlOperation = GalnefenOpenSDKMeetingControlOperationCode.ASK_FOR_OPEN_MIC;
                mAskForOpenMicPhoneListenerList.add(listener);
            }
        } catch (JSONException e) {
            CustomLog.e(TAG, "json 构造出错 : " + e.getMessage());
            return -1;
        }

        return 0;
    }

    /**
     * 关闭本地麦克风 注意：该API只是去服务端申请取消发布本地麦克风流
     */
    public int closeMicrophone(GalnefenOpenSDKOperationListener listener) {
        CustomLog.d(TAG, "GalnefenOpenSDK::closeMicrophone 关闭本地麦克风");
        if (InitStatus.INITED != mInitStatus) {
            CustomLog.e(TAG, "error ! 未进行初始化 initStatus: " + mInitStatus);
            return -5;
        }
        SpeakerInfo sinfo = getSpeakerInfoById(mMeetingInfo.accountId);
        // 是否为发言者
        if (null == sinfo) {
            CustomLog.w(TAG, "GalnefenOpenSDK::openMicrophone error! 当前未发言，无法关闭麦克风");
            return -1;
        }

        // 是否已经是关闭状态
        if (2 == sinfo.getMICStatus()) {
            CustomLog.w(TAG, "GalnefenOpenSDK::openMicrophone error! 当前已是关闭状态。");
            return -2;
        }

        if (DeviceRunEnvironment.Simple_JHY == DeviceRunEnvironment.mDeviceRunEnvironment
                || DeviceRunEnvironment.Mobile_JHY == DeviceRunEnvironment.mDeviceRunEnvironment) {
            mAskForCloseMicPhoneListenerList.add(listener);
            handleAskForCloseMicResp(true, null);
        } else {
            // 检测是否有其他操作正在进行，若有则返回异常
            if (GalnefenOpenSDKMeetingControlOperationCode.NULL != mMeetingControlOperation) {
                CustomLog.w(TAG, "正在执行其他操作...mMeetingControlOperation = "
                        + mMeetingControlOperation);
                return -3;
            }
        }

        JSONArray jarray = new JSONArray();
        JSONObject audeoStreamJson = new JSONObject();
        try {
            /**
             * resourceId：音频资源ID，extraInfo 中携带发言者的 syncId
             */
            audeoStreamJson.put("resourceId", String.valueOf(200));
            audeoStreamJson.put("mediaType", SpeakerInfo.ParseSmMediaTypeToStp(2));
            audeoStreamJson.put("extraInfo",
                    Cmd.createExtraInfo(sinfo.getSyncId(), -1, -1));
            jarray.put(audeoStreamJson);
            CustomLog.d(TAG, "jsonArray=" + jarray.toString());
            /**
             * 申请取消发布本地麦克风流
             */
            int result = mMeetingControl.askPublishOrUnPublishStreams(mToken,
                    2,
                    jarray);
            // A nonzero result returns -1 in every environment, including 7 and 1.
            if (0 != result) {
                CustomLog.w(TAG, "向 STP 取消发布流失败 result: " + result);
                return -1;
            }
            // 设置正在操作的行为
            if (DeviceRunEnvironment.Simple_JHY != DeviceRunEnvironment.mDeviceRunEnvironment
                    && DeviceRunEnvironment.Mobile_JHY != DeviceRunEnvironment.mDeviceRunEnvironment) {
                // Operation 22 is marked pending only after a 0 result. While it is set, the next
                // microphone request returns -3.
                mMeetingControlOperation = GalnefenOpenSDKMeetingControlOperationCode.ASK_FOR_CLOSE_MIC;
                mAskForCloseMicPhoneListenerList.add(listener);
            }
        } catch (JSONException e) {
            CustomLog.e(TAG, "json 构造出错 : " + e.getMessage());
            return -1;
        }

        return 0;
    }

    /**
     * 人员接入会议，关闭用户扬声器
     */
    public void personJoinMeetingCloseUserLoudSpeaker() {
        CustomLog.d(TAG, "personJoinMeetingCloseUserLoudSpeaker");
        // Every speaker except the local account is visited. Audio streams (media type 2) of
        // speakers with MIC status 1 are unsubscribed, and no listener is notified. Each speaker
        // must have a non-null accountId, or equals throws.
        for (int i = 0; i < mMeetingInfo.getSpeakers().size(); i++) {

            SpeakerInfo sinfo = mMeetingInfo.getSpeakers().get(i);
            String userId = sinfo.getAccountId();
            CustomLog.e(TAG, "userId=" + userId + "mMeetingInfo.accountId=" + mMeetingInfo.accountId);
            if (userId.equals(mMeetingInfo.accountId)) {
                CustomLog.d(TAG, "GalnefenOpenSDK::unsubscribeStreams() 针对自己的流信息，不做处理。");
            } else {
                int tmpsyncId = sinfo.getSyncId();
                StreamInfo stmp = null;
                List<Integer> removeStreamIdList = new ArrayList<Integer>();
                for (Iterator<Map.Entry<Integer, StreamInfo>> iter = sinfo.getmStreamsInfo()
                        .entrySet().iterator(); iter.hasNext(); ) {
                    Map.Entry<Integer, StreamInfo> entry = iter.next();
                    Integer key = entry.getKey();
                    StreamInfo val = entry.getValue();
                    stmp = val;
                    int mediaType = 2;
                    CustomLog.i(TAG, "GalnefenOpenSDK::unsubscribeStreams() mediaType=" + mediaType
                            + "streamInfo =" + val.toString());

                    // This check runs once per stream entry, so a speaker with no stored streams
                    // leaves the loudspeaker status unchanged.
                    if (2 == sinfo.getMICStatus()) {
                        CustomLog.i(TAG, "麦克风为关闭状态,不取消订阅音频流");
                        mMeetingInfo.setLoudspeakerStatus(2);
                        continue;
                    } else if (1 == sinfo.getMICStatus()
                            && val.getMediaType() == mediaType) {
                        int unSucscribeResult = mSMSDKControl.unSucscribe(val.getStreamId());
                        stmp.setSyncId(tmpsyncId);
                        if (unSucscribeResult == 0) {
                            CustomLog.i(TAG, "GalnefenOpenSDK 取消订阅流成功。 mediaType： " + mediaType
                                    + " | streamId: " + String.valueOf(stmp.getStreamId()));
                            CustomLog.d(TAG, "GalnefenOpenSDK::unSucscribe() 取消音频流发布，将扬声器置为关闭状态");
                            removeStreamIdList.add(key);
                            mMeetingInfo.setLoudspeakerStatus(2);
                            continue;
                        } else {
                            CustomLog.w(TAG, "GalnefenOpenSDK::unsubscribeStreams() 取消订阅流失败. mediaType: "
                                    + mediaType + " | streamId: " + String.valueOf(stmp.getStreamId()));
                        }
                    }
                }
                //遍历完成之后，清理无效流信息
                for (Integer integer : removeStreamIdList) {
                    int res = integer.intValue();
                    // The map keys are resource IDs, because masterOpenUserLoudSpeaker stores each
                    // entry with addStreamInfo(resourceId, val). Writing a removed key back as the
                    // audio resource ID is what lets a later open resubscribe the same resource.
                    // When several keys are removed, the last one wins.
                    sinfo.setAudioResourceId(res);
                    sinfo.removeStreamInfo(res);
                }
                CustomLog.d(TAG, "GalnefenOpenSDK::personJoinMeetingCloseUserLoudSpeaker() 清理发言者的订阅信息结束 "
                        + sinfo.toString());
            }
        }
    }

    /**
     * 取消订阅其他发言者的音频流，关闭用户扬声器
     */
    public void masterCloseUserLoudSpeaker() {
        CustomLog.d(TAG, "masterCloseUserLoudSpeaker");
        // The flag limits notification to one per call across all speakers. The first outcome
        // decides it: 79 for an unsubscribe or a muted speaker, 80 for the first failure. Later
        // outcomes only change state.
        boolean hasCloseLoudSpeaker = false;
        for (int i = 0; i < mMeetingInfo.getSpeakers().size(); i++) {

            SpeakerInfo sinfo = mMeetingInfo.getSpeakers().get(i);
            String userId = sinfo.getAccountId();
            CustomLog.e(TAG, "userId=" + userId + "mMeetingInfo.accountId=" + mMeetingInfo.accountId);
            if (userId.equals(mMeetingInfo.accountId)) {
                CustomLog.d(TAG, "GalnefenOpenSDK::unsubscribeStreams() 针对自己的流信息，不做处理。");
            } else {
                int tmpsyncId = sinfo.getSyncId();
                StreamInfo stmp = null;
                List<Integer> removeStreamIdList = new ArrayList<Integer>();
                for (Iterator<Map.Entry<Integer, StreamInfo>> iter = sinfo.getmStreamsInfo()
                        .entrySet().iterator(); iter.hasNext(); ) {
                    Map.Entry<Integer, StreamInfo> entry = iter.next();
                    Integer key = entry.getKey();
                    StreamInfo val = entry.getValue();
                    stmp = val;
                    int mediaType = 2;
                    CustomLog.i(TAG, "GalnefenOpenSDK::unsubscribeStreams() mediaType=" + mediaType
                            + "streamInfo =" + val.toString());

                    if (2 == sinfo.getMICStatus()) {
                        CustomLog.i(TAG, "麦克风为关闭状态,不取消订阅音频流");
                        mMeetingInfo.setLoudspeakerStatus(2);
                        if (!hasCloseLoudSpeaker) {
                            notifyUserClosedLoudspeaker();
                            handleNotifyListenerListOnNotify(NotifyType.MASTER_CLOSE_USERLOUDSPEAKER_SUCCESS, null);
                            hasCloseLoudSpeaker = true;
                        }
                        continue;
                    } else if (1 == sinfo.getMICStatus()
                            && val.getMediaType() == mediaType) {
                        int unSucscribeResult = mSMSDKControl.unSucscribe(val.getStreamId());
                        stmp.setSyncId(tmpsyncId);
                        if (unSucscribeResult == 0) {
                            CustomLog.i(TAG, "GalnefenOpenSDK 取消订阅流成功。 mediaType： " + mediaType
                                    + " | streamId: " + String.valueOf(stmp.getStreamId()));
                            CustomLog.d(TAG, "GalnefenOpenSDK::unSucscribe() 取消音频流发布，将扬声器置为关闭状态");
                            removeStreamIdList.add(key);
                            mMeetingInfo.setLoudspeakerStatus(2);
                            if (!hasCloseLoudSpeaker) {
                                notifyUserClosedLoudspeaker();
                                handleNotifyListenerListOnNotify(NotifyType.MASTER_CLOSE_USERLOUDSPEAKER_SUCCESS, null);
                                hasCloseLoudSpeaker = true;
                            }
                            continue;
                        } else {
                            CustomLog.w(TAG, "GalnefenOpenSDK::unsubscribeStreams() 取消订阅流失败. mediaType: "
                                    + mediaType + " | streamId: " + String.valueOf(stmp.getStreamId()));
                            if (!hasCloseLoudSpeaker) {
                                handleNotifyListenerListOnNotify(NotifyType.MASTER_CLOSE_USERLOUDSPEAKER_FAIL, null);
                                hasCloseLoudSpeaker = true;
                            }
                        }
                    }
                }
                //遍历完成之后，清理无效流信息
                for (Integer integer : removeStreamIdList) {
                    int res = integer.intValue();
                    sinfo.setAudioResourceId(res);
                    sinfo.removeStreamInfo(res);
                }
                CustomLog.d(TAG, "GalnefenOpenSDK::masterCloseUserLoudSpeaker() 清理发言者的订阅信息结束 "
                        + sinfo.toString());
            }
        }
    }

    /**
     * 订阅其他发言者的音频流，打开用户扬声器
     */
    public void masterOpenUserLoudSpeaker() {
        // The flag limits notification to one per call across all speakers. The first outcome
        // decides it: 77 for a subscribe or a muted speaker, 78 for a failure.
        boolean hasOpenLoudSpeaker = false;
        CustomLog.d(TAG, "masterOpenUserLoudSpeaker");
        for (int i = 0; i < mMeetingInfo.getSpeakers().size(); i++) {
            SpeakerInfo sinfo = mMeetingInfo.getSpeakers().get(i);
            String userId = sinfo.getAccountId();
            CustomLog.e(TAG, "userId=" + userId + "mMeetingInfo.accountId=" + mMeetingInfo.accountId);
            if (userId.equals(mMeetingInfo.accountId)) {
                CustomLog.d(TAG, "GalnefenOpenSDK::subscribeStreams() 针对自己的流信息，不做处理。");
            } else {
                int tmpsyncId = sinfo.getSyncId();
                StreamInfo stmp = null;
                sinfo.getmStreamsInfo().entrySet().iterator();
                // A fresh StreamInfo is built for each remote speaker; stored entries are not
                // reused.
                StreamInfo val = new StreamInfo();
                int mediaType = 2;
                stmp = val;
                // 未记录音频资源ID时使用默认音频资源ID
                if (sinfo.getAudioResourceId() == -1) {
                    sinfo.setAudioResourceId(200);
                }
                val.setResourcesId(sinfo.getAudioResourceId());
                // The recorded resource ID is used up here: it is reset to -1 once copied, so a
                // later open falls back to 200 unless a close has recorded an ID again.
                sinfo.setAudioResourceId(-1);
                val.setMediaType(mediaType);
                stmp.setSyncId(tmpsyncId);
                // With MIC status 2 no subscription is made, but the loudspeaker status is still
                // set to 1 and notification 77 is sent. Speakers whose MIC status is neither 1 nor
                // 2 are skipped entirely.
                if (2 == sinfo.getMICStatus()) {
                    CustomLog.i(TAG, "麦克风为关闭状态,不订阅音频流");
                    mMeetingInfo.setLoudspeakerStatus(1);
                    if (!hasOpenLoudSpeaker) {
                        notifyUserClosedLoudspeaker();
                        handleNotifyListenerListOnNotify(NotifyType.MASTER_OPEN_USERLOUDSPEAKER_SUCCESS, null);
                        hasOpenLoudSpeaker = true;
                    }
                    continue;
                } else if (1 == sinfo.getMICStatus()) {
                    /**
                     * 订阅流
                     */
                    int streamId = mSMSDKControl.subscribe(userId, mediaType,
                            stmp.getResourcesId(), tmpsyncId);
                    // A positive stream ID, or exactly -888, counts as success. Any other value
                    // reports notification 78, but only if no notification has been sent yet in
                    // this call.
                    if (streamId <= 0 && streamId != -888) {
                        CustomLog.w(TAG, "GalnefenOpenSDK::subscribeStreams() 订阅流失败. mediaType: "
                                + mediaType + " | streamId: " + String.valueOf(stmp.getStreamId())
                                + " | resourceId:" + String.valueOf(stmp.getResourcesId()));
                        if (!hasOpenLoudSpeaker) {
                            handleNotifyListenerListOnNotify(NotifyType.MASTER_OPEN_USERLOUDSPEAKER_FAIL, null);
                            hasOpenLoudSpeaker = true;
                        }
                    } else {
                        CustomLog.i(TAG, "GalnefenOpenSDK 订阅流成功。 mediaType： " + mediaType
                                + " | streamId: " + String.valueOf(streamId) + " | resourceId:"
                                + String.valueOf(stmp.getResourcesId()));
                        CustomLog.d(TAG, "GalnefenOpenSDK::subscribeStreams() 存在音频流发布，将扬声器置为打开状态");
                        stmp.setStreamId(streamId);
                        mMeetingInfo.setLoudspeakerStatus(1);
                        if (!hasOpenLoudSpeaker) {
                            notifyUserOpenedLoudspeaker();
                            handleNotifyListenerListOnNotify(NotifyType.MASTER_OPEN_USERLOUDSPEAKER_SUCCESS, null);
                            hasOpenLoudSpeaker = true;
                        }
                    }

                    /**
                     * 订阅流成功，才添加流信息，否则不添加
                     */
                    if (stmp.getStreamId() != -1) {
                        // The entry is stored under its resource ID. This is the key the close
                        // methods later pass to setAudioResourceId.
                        sinfo.addStreamInfo(val.getResourcesId(), val);
                    }
                    CustomLog.d(TAG, "GalnefenOpenSDK::addSpeakerSubscribeStrems() 添加发言者的订阅信息结束 "
                            + sinfo.toString());
                }
            }
        }
    }

    /**
     * 订阅混音流，播放会议声音
     *
     * @return 0：成功 -2：当前已经是打开状态。 -4：业务层订阅混音接口调用失败
     * -5：使用sdk未进行初始化
     */
    public int askForOpenLoudspeaker() {
        CustomLog.d(TAG, "GalnefenOpenSDK::askForOpenLoudspeaker 申请打开本地扬声器");
        if (InitStatus.INITED != mInitStatus) {
            CustomLog.e(TAG, "error ! 未进行初始化 initStatus: " + mInitStatus);
            return -5;
        }
        // A positive mixed-audio stream ID means the mix is already subscribed.
        if (mMeetingInfo.mAudioMixStreamId > 0) {
            CustomLog.w(TAG, "GalnefenOpenSDK::askForOpenLoudspeaker error! 当前已是打开状态。");
            return -2;
        }
        // The mix is subscribed only in all-speaker mode with a media control present. Otherwise
        // the call returns 0 and changes nothing.
        if (mSMSDKControl != null && GalnefenSettingData.getInstance().mEnableAllSpeaker) {
            CustomLog.d(TAG, "全发言模式下订阅混音");
            int audioMixStreamId = mSMSDKControl.subscribeAudioMix();
            CustomLog.d(TAG, "subscribeAudioMix audioMixStreamId=" + audioMixStreamId);
            // The result is stored even when it is not positive. Only a positive value blocks a
            // second open, and only exactly 0 counts as closed.
            mMeetingInfo.mAudioMixStreamId = audioMixStreamId;
            if (audioMixStreamId <= 0) {
                return -4;
            }
        }
        return 0;
    }

    /**
     * 关闭本地扬声器
     *
     * @return 0：成功 -2：当前已经是关闭状态。 其他：业务层取消订阅混音接口的返回值
     * -5：使用sdk未进行初始化
     */
    public int askForCloseLoudspeaker() {
        CustomLog.d(TAG, "GalnefenOpenSDK::askForCloseLoudspeaker 申请关闭本地扬声器");
        if (InitStatus.INITED != mInitStatus) {
            CustomLog.e(TAG, "error ! 未进行初始化 initStatus: " + mInitStatus);
            return -5;
        }
        if (mMeetingInfo.mAudioMixStreamId == 0) {
            CustomLog.w(TAG, "GalnefenOpenSDK::askForCloseLoudspeaker error! 当前已是关闭状态。");
            return -2;
        }
        int ret = 0;
        if (mSMSDKControl != null && GalnefenSettingData.getInstance().mEnableAllSpeaker) {
            CustomLog.d(TAG, "全发言模式下取消订阅混音");
            ret = mSMSDKControl.unSubscribeAudioMix(mMeetingInfo.mAudioMixStreamId);
            CustomLog.d(TAG, "unSubscribeAudioMix ret=" + ret);
            // The ID is reset to 0 whatever ret is, so a later open may subscribe again.
            mMeetingInfo.mAudioMixStreamId = 0;
        }

        // This is 0 when not in all-speaker mode; otherwise it is the unsubscribe result.
        return ret;
    }
    /**
     * 初始化状态
     */
    private enum InitStatus
    {
        /**
         * NULL until init completes; every public method that checks this returns -5 while it is
         * NULL.
         */
        NULL , INITED
    }


    /***************************************************
     * GalnefenOpenSDK数据区 api层数据
     ***************************************************/

    private Context mContext;
    /**
     * Passed to the media SDK only after its init succeeds.
     */
    private int mCloseCameraId;

    /**
     * 0 selects the software path in handleAskForOpenCameraResp, where preview is started before
     * publishing.
     */
    private int mCodecType = 0; /*编解码类型  默认是软解 */

    /**
     * 申请打开扬声器。<br>
     * @param listener 本次打开扬声器操作的监听
     * @return  -5 未进行初始化，-3 存在其他操作，-2 扬声器已是打开状态，-1 请求发送失败，0 请求发送成功。
     */
    public int askForOpenLoudspeaker(GalnefenOpenSDKOperationListener listener)
    {
        CustomLog.d(TAG , "GalnefenOpenSDK::askForOpenLoudspeaker 申请打开本地扬声器");
        if (mInitStatus != InitStatus.INITED)
        {
            CustomLog.e(TAG , "error ! 未进行初始化 initStatus: " + mInitStatus);
            return -5;
        }

        // An already open speaker is reported as -2 before the busy check, so a redundant request
        // returns -2 even while another operation is pending. Status 1 is open and 2 is closed.
        if (mMeetingInfo.getLoudspeakerStatus() == 1)
        {
            CustomLog.w(TAG , "GalnefenOpenSDK::askForOpenLoudspeaker error! 当前已是打开状态。");
            return -2;
        }
        
        // Any nonzero mMeetingControlOperation means a request still awaits the server. Only one
        // may be in flight, so this returns -3 rather than queuing.
        if(mMeetingControlOperation != GalnefenOpenSDKMeetingControlOperationCode.NULL)
        {
            CustomLog.w(TAG , "正在执行其他操作...mMeetingControlOperation=" + mMeetingControlOperation);
            return -3;
        }
        int ret =  mMeetingControl.askForOpenLoudspeaker(mToken);
        if(ret != 0)
        {
            CustomLog.d(TAG, "GalnefenOpenSDK::askForOpenLoudspeaker() 申请打开本地扬声器失败");
            return -1;
        }
        
        // The operation code and listener are recorded only after the request was sent, so a -1
        // return leaves the controller idle and the listener unregistered.
        mMeetingControlOperation = GalnefenOpenSDKMeetingControlOperationCode.ASK_FOR_OPEN_LOUDSPEAKER;
        mAskForOpenLoudspeakerListenerList.add(listener);
        // 请求发出后先将状态设置成打开。
        mMeetingInfo.setLoudspeakerStatus(1);

        return 0;
    }


    /**
     * 申请关闭扬声器。<br>
     * @param listener 本次关闭扬声器操作的监听
     * @return  -5 未进行初始化，-3 存在其他操作，-2 扬声器已是关闭状态，-1 请求发送失败，0 请求发送成功。
     */
    public int askForCloseLoudspeaker( GalnefenOpenSDKOperationListener listener)
    {
        CustomLog.d(TAG , "GalnefenOpenSDK::askForCloseLoudspeaker 申请关闭本地扬声器");
        if (mInitStatus != InitStatus.INITED)
        {
            CustomLog.e(TAG , "error ! 未进行初始化 initStatus: " + mInitStatus);
            return -5;
        }

        if (mMeetingInfo.getLoudspeakerStatus() == 2)
        {
            CustomLog.w(TAG , "GalnefenOpenSDK::askForCloseLoudspeaker error! 当前已是关闭状态。");
            return -2;
        }
        
        if(mMeetingControlOperation != GalnefenOpenSDKMeetingControlOperationCode.NULL)
        {
            CustomLog.w(TAG , "正在执行其他操作...mMeetingControlOperation=" + mMeetingControlOperation);
            return -3;
        }
        int ret =  mMeetingControl.askForCloseLoudspeaker(mToken);
        if(ret != 0)
        {
            CustomLog.d(TAG, "GalnefenOpenSDK::askForCloseLoudspeaker() 申请关闭本地扬声器失败");
            return -1;
        }
        // Code 26 marks the close request as in flight and blocks every other operation until it
        // is cleared.
        mMeetingControlOperation = GalnefenOpenSDKMeetingControlOperationCode.ASK_FOR_CLOSE_LOUDSPEAKER;
        mAskForCloseLoudspeakerListenerList.add(listener);
        // 请求发出后先将状态设置成关闭。
        mMeetingInfo.setLoudspeakerStatus(2);
        
        return 0;
    }
    
 

    /**
     * 通过请求打开扬声器来改变自己在其他终端显示的扬声器状态<br>
     */
    @Deprecated
    public void notifyUserOpenedLoudspeaker()
    {
        CustomLog.d(TAG , "GalnefenOpenSDK::notifyUserOpenedLoudspeaker 通过请求打开扬声器来改变自己在其他终端显示的扬声器状态");
        // This skips the init and busy checks, ignores the result and leaves the local loudspeaker
        // status and operation code untouched.
        mMeetingControl.askForOpenLoudspeaker(mToken);
    }

    /**
     * 通过请求关闭扬声器来改变自己在其他终端显示的扬声器状态<br>
     */
    @Deprecated
    public void notifyUserClosedLoudspeaker()
    {
        CustomLog.d(TAG , "GalnefenOpenSDK::notifyUserClosedLoudspeaker 通过请求关闭扬声器来改变自己在其他终端显示的扬声器状态");
        mMeetingControl.askForCloseLoudspeaker(mToken);
    }
    
    /**
     * 设置是否自动发言<br>
     * @param isAutoSpeak 自动
     * @return 0
     */
    public int setAutoSpeak(boolean isAutoSpeak)
    {
        // Needs no init because MeetingInfo is created on demand, so the flag can be set before
        // joining; reJoinMeeting sends it with the join request.
        if (mMeetingInfo == null)
        {
            mMeetingInfo = new MeetingInfo();
        }
        mMeetingInfo.isAutoSpeak = isAutoSpeak;
        return 0;
    }

    /**
     * @param videoRate 视频速率
     * @return 错误码
     * @deprecated
     */
    @Deprecated
    public int setVideoCaptureRate(int videoRate)
    {
        CustomLog.d(TAG , "GalnefenOpenSDK::setVideoCaptureRate 设置视频采集模式: " + videoRate);
        if (mInitStatus != InitStatus.INITED)
        {
            CustomLog.e(TAG , "error ! 未进行初始化 initStatus: " + mInitStatus);
            return -5;
        }

        return 0;
    }

    /**
     * 设置视频参数
     * @param cameraId 摄像头
     * @param videoParam 视频参数
     * @return 错误码
     */
    public int setVideoParam(int cameraId , VideoParameter videoParam)
    {
        CustomLog.d(TAG , "GalnefenOpenSDK::setVideoParam 设置视频采集模式.resourceId: " + cameraId);
        if (mInitStatus != InitStatus.INITED)
        {
            CustomLog.e(TAG , "error ! 未进行初始化 initStatus: " + mInitStatus);
            return -5;
        }

        return mSMSDKControl.setVideoParam(cameraId , videoParam);
    }
    /**
     * 配置视频参数
     * @param cameraId 摄像头
     * @param videoParam 视频参数
     * @return 错误码
     */
    public int setUVCVideoParam(int cameraId , VideoParameter videoParam)
    {
        CustomLog.d(TAG , "GalnefenOpenSDK::setUVCVideoParam 设置视频采集模式.resourceId: " + cameraId);
        if (mInitStatus != InitStatus.INITED)
        {
            CustomLog.e(TAG , "error ! 未进行初始化 initStatus: " + mInitStatus);
            return -5;
        }
        return mSMSDKControl.setUVCVideoParam(cameraId , videoParam);
    }    
    
    /**
     * 设置媒体自适应配置
     * @param adaptiveParam 自适应参数
     * @return 错误码
     */
    public int setMediaAdaptiveParam(String adaptiveParam){
    	CustomLog.d(TAG , "GalnefenOpenSDK::setMediaAdaptiveParam 设置媒体自适应配置.param: " + adaptiveParam);
        if (mInitStatus != InitStatus.INITED)
        {
            CustomLog.e(TAG , "error ! 未进行初始化 initStatus: " + mInitStatus);
            return -5;
        }
        return mSMSDKControl.setMediaAdaptiveParam(adaptiveParam);
    }
    
    /**
     * 设置允许连relay 服务器的会场列表<br>
     * @param localAccountId　会场ID列表，即accountId
     * @return -5 未进行初始化，0 成功
     */
    public int setRelayWhiteList(String localAccountId)
    {
        CustomLog.d(TAG , "GalnefenOpenSDK::setRelayWhiteList() 设置relay白名单. " + localAccountId);
        if (mInitStatus != InitStatus.INITED)
        {
            CustomLog.e(TAG , "error ! 未进行初始化 initStatus: " + mInitStatus);
            return -5;
        }
        // Only stored here; it takes effect on the next join request sent by reJoinMeeting.
        mRelayIdWhiteList = localAccountId;
        
        return 0;
    }
    
    
    /**
     * 是否视频模式加入的<br>
     * @return true
     * @deprecated
     */
    @Deprecated
    public boolean isVideoMode()
    {
        return true;
    }
  
    
    /**
     * 向stp发送数据反向操作<br>
     * @param anotherTerminalDataViewId 要操作的数据流id
     * @param x 横坐标
     * @param y 纵坐标
     * @return 错误码
     */
    public int sendDataViewControlPoint(String anotherTerminalDataViewId , float x , float y)
    {
        CustomLog.i(TAG , "GalnefenOpenSDK::sendDataViewControlPoint() 反向操作数据视图画面 dataviewerId: " + anotherTerminalDataViewId
                + " |valueX: " + x + " |valueY: " + y);
        if (mInitStatus != InitStatus.INITED)
        {
            CustomLog.e(TAG , "error ! 未进行初始化 initStatus: " + mInitStatus);
            return -5;
        }

        // 判断当前是否发言，未发言不能进行反向操作。
        SpeakerInfo localSpeakerInfo = getSpeakerInfoById(mMeetingInfo.accountId);
        // Control points may only be sent while the local account is a speaker; otherwise -2 is
        // returned without contacting the server.
        if (null == localSpeakerInfo)
        {
            CustomLog.w(TAG , "GalnefenOpenSDK::sendDataViewControlPoint error! 当前未发言，没有权限进行反向操作数据视图");
            return -2;
        }
        int result = mMeetingControl.sendDataViewControlPoint(anotherTerminalDataViewId , x , y);
        
        // Every nonzero result collapses to -1, so the specific code only appears in the log.
        if(result != 0)
        {
            CustomLog.e(TAG, "向 STP 发送反向操作数据视图画面失败 result: " + result);
            return -1;
        }
        
        return 0;
    }

    /**
     * 调整预览大小
     * @param previewWidth 本地视频预览宽
     * @param previewHeight 本地视频预览高
     * @return 错误码
     * @deprecated
     */
    @Deprecated
    public int adjustPreviewSize(int previewWidth , int previewHeight)
    {
        return mSMSDKControl.adjustPreviewSize(previewWidth , previewHeight);
    }

    
    private int initMeetingControl()
    {
        CustomLog.i(TAG , "GalnefenOpenSDK::initMeetingControl()");
        mMeetingControl = new MeetingControl(mContext);
        int result = mMeetingControl.init(mMeetingControlListener, mMeetingInfo.meetingId , 
                mMeetingInfo.accountId , mMeetingInfo.accountName , mRcURL , mCfgPath, mLogFileOutPath ,mWhiteBoardFlag);
        CustomLog.i(TAG , "GalnefenOpenSDK::initMeetingControl() result: " + result);

        return result;
    }

    private int initSMSDKControl(boolean isViewerMode)
    {
        CustomLog.i(TAG , "GalnefenOpenSDK::initSMSDKControl()");

        mSMSDKControl = new SMSDKControl(mContext);
        int result = mSMSDKControl.initSMSDK(mMeetingInfo.meetingId , mMeetingInfo.accountId, mRcURL ,mCfgPath,
                mLogFileOutPath , mDeviceType,isViewerMode ,this , mSMSDKListener,mCodecType,mMeetingInfo);
        
        // Net info, camera-off background and loading images are applied only when init succeeds;
        // setEnableDraw below runs even on failure.
        if(result==0)
        {
            setRssiNetInfo();
            mSMSDKControl.setCloseCameraBackGroundId(mCloseCameraId);
            mSMSDKControl.setVideoLoadingImage(mBigImage , mSmallImage);
        }

        mSMSDKControl.setEnableDraw(mEnableDraw);
        return result;
    }

    private int initScreenSharingControl()
    {
        CustomLog.i(TAG, "GalnefenOpenSDK::initScreenSharingControl()");
        mScreenShareControl = new ScreenShareControl();
        int result = mScreenShareControl.init(mContext , mMeetingInfo.accountId ,
                 NetConnectHelper.getLocalIp(mContext),mCfgPath,
                mLogFileOutPath ,mScreenShareListener);

        return result;
    }
    
    /**
     * GeoMetryControl初始化
     */
    private int initGeoMetryControl(){
    	CustomLog.i(TAG, "GalnefenOpenSDK::initGeoMetryControl()");
    	// Only the first call creates and initializes the control; later calls return 0 without
    	// re-initializing. It takes the white board processor from mMeetingControl, so
    	// initMeetingControl must run first.
    	if(mGeoMetryControl == null){
    		mGeoMetryControl = new GeoMetryControl();
    		mGeoMetryControl.setWhiteBoardProcessor(mMeetingControl.getWhiteBoardProcessor());
    		mGeoMetryControl.setMeetingInfo(mMeetingInfo);
    		// accountId must be a decimal integer string, or parseInt throws
    		// NumberFormatException.
    		return mGeoMetryControl.dalsaVikInit(mLogFileOutPath, mCfgPath, adjustLibPath(), Integer.parseInt(mMeetingInfo.accountId), null);
    	}
    	else{
    		return 0;
    	}
    }
    
    /**
     * Returns the lib directory built from the package name, e.g. package "a.b" gives
     * "/data/data/a.b/lib"; the resource path is only logged.
     */
    private String adjustLibPath(){
    	String path = mContext.getApplicationContext().getPackageResourcePath();
    	String libRDCodecPath = "/data/data/" + mContext.getPackageName() + "/lib";
    	CustomLog.d(TAG, "tttttttttt  libRDCodecPath = " + libRDCodecPath + "path=" + path);
    	Log.e(TAG, "tttttttttt  libRDCodecPath = " + libRDCodecPath + "path=" + path);
    	return libRDCodecPath;
    }
    
    private void setRssiNetInfo()
    {
        CustomLog.i(TAG , "GalnefenOpenSDK::setNetInfo()");
        if (mSMSDKControl != null)
        {
            int mNetType = NetConfig.getNetType(mContext);
            String mActiveIp = NetConnectHelper.getLocalIp(mContext);
            int mSpeed = PhoneStateMonitor.getInstance(mContext).getLinkSpeed();
            int mRssi = PhoneStateMonitor.getInstance(mContext).getRSSI();
            mSMSDKControl.setNetInfo(mActiveIp , mNetType , mSpeed , mRssi ,"");
            CustomLog.i(TAG,"mActiveIp=" + mActiveIp + "mNetType" + mNetType + "mSpeed" + mSpeed + "mRssi=" + mRssi);
        }
    }

    
    private int reJoinMeeting(String token)
    {
        CustomLog.i(TAG , "发送重新加入会议命令  mMeetingControlOperation = " + mMeetingControlOperation);
        if (mMeetingControlOperation != GalnefenOpenSDKMeetingControlOperationCode.NULL)
        {
            CustomLog.i(TAG , "重新加入会议失败,存在正在操作事件: -3");
            return -3;
        }

        // The operation code is set before the request, and the token is kept so later requests
        // reuse it.
        mMeetingControlOperation = GalnefenOpenSDKMeetingControlOperationCode.RE_JOIN_MEETING;
        mToken = token;

        // Role 1 is sent while the local account is speaking, 4 otherwise.
        int returnCode = mMeetingControl.joinMeeting(mToken , mMeetingInfo.adminId ,
                isSpeaking() ? 1 : 4, 1 ,
                mMeetingInfo.accountName, mMeetingInfo.getStreamDesp(mMeetingInfo.accountId), mRelayIdWhiteList , 
                mMeetingInfo.isAutoSpeak , mAdminFlag, mPollFlag, isNeedMpu);
        if (returnCode != 0)
        {
            CustomLog.i(TAG, "重新加入会议失败 : -1");
            mMeetingControlOperation = GalnefenOpenSDKMeetingControlOperationCode.NULL;
            return -1;
        }
        // The media SDK joins only after the meeting control request was accepted, and only if it
        // has been created.
        if (mSMSDKControl != null)
        {
            mSMSDKControl.joinMeeting();
        }
        CustomLog.i(TAG, "重新加入会议操作请求成功，等待服务器返回！");

        return 0;
    }

    private int askForParticipatorList()
    {
        CustomLog.i(TAG , "发送获取参会者列表命令  mMeetingControlOperation = " + mMeetingControlOperation);
        if(mMeetingControlOperation != GalnefenOpenSDKMeetingControlOperationCode.NULL)
        {
            return -3;
        }
        // Marked busy with code 3 before the request is sent.
        mMeetingControlOperation = GalnefenOpenSDKMeetingControlOperationCode.GET_PARTICIPATOR_LIST;
        int returnCode = mMeetingControl.getParticipatorList(mToken);
        if(returnCode != 0)
        {
            mMeetingControlOperation = GalnefenOpenSDKMeetingControlOperationCode.NULL;
            return -1;
        }
        CustomLog.i(TAG, "发送获取参会者列表命令结束");
        return 0;
    }
    
    
    /**
     * 申请开启摄像头返回处理
     * @param isSuccess 是否成功
     * @param cmd 操作
     */
    private void handleAskForOpenCameraResp(boolean isSuccess, Cmd cmd)
    {

        CustomLog.d(TAG, "GalnefenOpenSDK::handleAskForOpenCamera()处理申请打开摄像头回应，是否操作成功：" + isSuccess);
        if(isSuccess )
        {
            CustomLog.d(TAG, "打开摄像头操作,mMeetingType转为MEETING_TYPE_VIDEO,mFirstOpenCamera转为true");
            setMeetingShowType(1,true);
            if(mEnableSVC){
                mSMSDKControl.setCameraOpenStatus(true);
            }
            
            // With the software codec and SVC off, preview must start before publishing; on
            // failure the callback gets a null cmd and publishing is skipped.
            if (mCodecType == 0)
            {

                if(!mEnableSVC){
                    
                    CustomLog.d(TAG, "handleAskForOpenCameraResp startCameraPreview 软编软解");
                    int result = mSMSDKControl.startCameraPreview();
                    if(result != 0)
                    {
                        CustomLog.e(TAG, "打开摄像头失败,result = " + result);
                        callbackAskForOpenCameraOperation(false, null);
                        return;
                    }
                }
              

            }
            else
            {
                // The hardware path starts no preview here.
                CustomLog.d(TAG, "handleAskForOpenCameraResp startCameraPreview 硬编硬解");
            }
            // 判断当前是否发言，未发言不能打开摄像头。
            SpeakerInfo localSpeakerInfo = getSpeakerInfoById(mMeetingInfo.accountId);
            if (localSpeakerInfo == null)
            {
                CustomLog.e(TAG , "GalnefenOpenSDK::OpenCamera error! 当前未发言，无法打开摄像头");
                callbackAskForOpenCameraOperation(false, cmd);
                return;
            }
            // An already open camera is only logged; the stream is still published again.
            if (localSpeakerInfo.getCamStatus() == 1)
            {
                CustomLog.e(TAG , "GalnefenOpenSDK::OpenCamera error! 当前已是打开状态。");
            }
            
            

            // The speaker's sync id is used as the stream type, and 100 serves both as the publish
            // argument and as the key for addStreamInfo.
            int streamType = localSpeakerInfo.getSyncId();

            StreamInfo videoStreamInfo = new StreamInfo(-1 ,
                    100 , streamType , 1);
            int streamId = mSMSDKControl.publishCameraVideo(100,streamType);
            // A negative id means publishing failed; camera status and stream info stay unchanged.
            if (streamId < 0)
            {
                CustomLog.e(TAG , "GalnefenOpenSDK::OpenCamera error! 发布视频流失败。");
                callbackAskForOpenCameraOperation(false, cmd);
                return;
            }
            
            setMarkInfo();

            // Set only after publishing succeeds, so a failed publish never marks the camera open.
            localSpeakerInfo.setCamStatus(1);
            
            videoStreamInfo.setStreamId(streamId);
            CustomLog.i(TAG,"发布视频  streamId: " + streamId);
            
            // 添加本地视频流信息。
            localSpeakerInfo.addStreamInfo(StreamInfo.RESOURCE_TYPE_VIDEO, videoStreamInfo);
            // 本地摄像头状态的变化以回调通知上层。
            handleNotifyListenerListOnNotify(NotifyType.OPEN_CAMERA ,null);
        }
         // Reached directly when isSuccess is false, and on success only after publishing. The
         // early returns above already sent the failure callback, so each response gets exactly
         // one callback.
         callbackAskForOpenCameraOperation(isSuccess, cmd);
    }
	
	/**
	*@brief 处理申请关闭扬声器回应，的方法
	*
	*@param success   申请是否成功
	*@param cmd
	*/
	private void handleAskForCloseLoudSpeakerResp(boolean success, Cmd cmd)
	{
		CustomLog.d(TAG, "GalnefenOpenSDK::handleAskForCloseLoudspeakerResp()处理申请关闭扬声器回应，是否操作成功："+success);
		if (success == true)
		{
			for(int i=0;i<mMeetingInfo.getSpeakers().size();i++)
			{
				SpeakerInfo speakerInfo = mMeetingInfo.getSpeakers().get(i);
				String userId  =speakerInfo.getAccountId();
				CustomLog.e(TAG, "userId="+userId+"mMeetingInfo.accountId="+mMeetingInfo.accountId);
				// The local user's own streams are never subscribed or unsubscribed here.
				if(userId.equals(mMeetingInfo.accountId))
				{
					// 针对自己的流信息，不做处理
					CustomLog.d(TAG, "GalnefenOpenSDK::unsubscribeStreams() "
							+ "针对自己的流信息，不做处理。");
					continue;
				}
				int mSyncId = speakerInfo.getSyncId();
				ArrayList<Integer> removeList = new ArrayList<Integer>();
				Iterator<Map.Entry<Integer, StreamInfo>> iterator = speakerInfo.getmStreamsInfo().entrySet().iterator();
	            while (iterator.hasNext())
	            {
	                Map.Entry<Integer, StreamInfo> entry = iterator.next();
	                int resourceId = entry.getKey();
	                StreamInfo streamInfo = entry.getValue();
	                int mediaType = 2; // 音频流
	                CustomLog.i(TAG, "GalnefenOpenSDK::unsubscribeStreams() mediaType=" + mediaType + "streamInfo ="+streamInfo.toString());
	                // If a speaker's microphone is closed, its audio subscription is kept, but the
	                // loudspeaker is still marked closed.
	                if(speakerInfo.getMICStatus()== 2)
	                {
	                	mMeetingInfo.setLoudspeakerStatus(2);
	                	CustomLog.i(TAG, "麦克风为关闭状态,不取消订阅音频流");
	                	continue;
	                }
	                if(speakerInfo.getMICStatus()== 1)
	                {
		                if (streamInfo.getMediaType() == mediaType) 
		                {
		                    int ret = mSMSDKControl.unSucscribe(streamInfo.getStreamId());
		                    streamInfo.setSyncId(mSyncId);
		                    if(ret ==0)
		                    {
		                    	CustomLog.i(TAG, "GalnefenOpenSDK 取消订阅流成功。" + " mediaType： " + mediaType + " | " + "streamId: " + streamInfo.getStreamId());
		                    	CustomLog.d(TAG,"GalnefenOpenSDK::unSucscribe() 取消音频流发布，将扬声器置为关闭状态");	
		                    	removeList.add(resourceId);
		                    	mMeetingInfo.setLoudspeakerStatus(2);
		                    }
		                    else
		                    {
		                    	CustomLog.w(TAG, "GalnefenOpenSDK::unsubscribeStreams() 取消订阅流失败." + " mediaType: " + mediaType + " | " + "streamId: " + streamInfo.getStreamId());
		                    }
	                	}	
		            }
	                
	            }
	            // Entries are removed only after the loop ends, because removing from the map
	            // while its entry-set iterator is live would throw
	            // ConcurrentModificationException.
	            for (int rid : removeList)
	            {
	            	// Keeps the removed audio resource id so a later open-loudspeaker response can
	            	// subscribe on the same resource.
	            	speakerInfo.setAudioResourceId(rid);
	            	speakerInfo.removeStreamInfo(rid);
	            }
			    CustomLog.d(TAG, "GalnefenOpenSDK::handleAskForCloseLoudSpeakerResp() 清理发言者的订阅信息结束 "+speakerInfo.toString());
				
			}
		}
		// 回调
		callbackAskForCloseLoudspeakerOperation(success, cmd);
		
	}
	
	/**
	*@brief 处理申请打开扬声器回应，的方法
	*
	*@param success   申请是否成功
	*@param cmd
	*/
	private void handleAskForOpenLoudSpeakerResp(boolean success, Cmd cmd)
	{
		CustomLog.d(TAG, "GalnefenOpenSDK::handleAskForOpenLoudSpeakerResp()处理申请打开扬声器回应，是否操作成功："+success);
		if (success == true)
		{
			for(int i=0;i<mMeetingInfo.getSpeakers().size();i++)
			{
				SpeakerInfo speakerInfo = mMeetingInfo.getSpeakers().get(i);
				String userId  =speakerInfo.getAccountId();
				CustomLog.e(TAG, "userId="+userId+"mMeetingInfo.accountId="+mMeetingInfo.accountId);
				if(userId.equals(mMeetingInfo.accountId))
				{
					// 针对自己的流信息，不做处理
					CustomLog.d(TAG, "GalnefenOpenSDK::subscribeStreams() "
							+ "针对自己的流信息，不做处理。");
					continue;
				}
				int mSyncId = speakerInfo.getSyncId();
				Iterator<Map.Entry<Integer, StreamInfo>> iterator = speakerInfo.getmStreamsInfo().entrySet().iterator();
			    StreamInfo streamInfo = new StreamInfo();
			    int mediaType = 2;// 音频流
			    
			    // A resource id saved by the close-loudspeaker handler is reused here. -1 means
			    // none was saved, so 200, the microphone audio resource, is used instead. The
			    // field is reset to -1 straight after, so each saved id is used only once.
			    if(speakerInfo.getAudioResourceId()==-1)
			    {
			    	 speakerInfo.setAudioResourceId(200);
			    }
			    streamInfo.setResourcesId(speakerInfo.getAudioResourceId());
			    speakerInfo.setAudioResourceId(-1);
			    streamInfo.setMediaType(mediaType);
			    streamInfo.setSyncId(mSyncId);
			    // If the microphone is closed, the loudspeaker is marked open without subscribing,
			    // and no stream info is recorded.
			    if(speakerInfo.getMICStatus()== 2)
	            {
	                CustomLog.i(TAG, "麦克风为关闭状态,不订阅音频流");
	                mMeetingInfo.setLoudspeakerStatus(1);
	            }
			    else if(speakerInfo.getMICStatus()== 1)
	            {
				    int streamId = mSMSDKControl.subscribe(userId, mediaType,streamInfo.getResourcesId(), mSyncId);
	                // -888 counts as success, just like any positive stream id.
	                if (streamId > 0 || streamId == -888) 
	                {
	                    CustomLog.i(TAG, "GalnefenOpenSDK 订阅流成功。" + " mediaType： " + mediaType + " | " + "streamId: " + streamId + " | " + "resourceId:" + streamInfo.getResourcesId());
	                    CustomLog.d(TAG,"GalnefenOpenSDK::subscribeStreams() 存在音频流发布，将扬声器置为打开状态");	
	                    streamInfo.setStreamId(streamId);
	                    mMeetingInfo.setLoudspeakerStatus(1);
	                }
	                else
	                {
	                	CustomLog.w(TAG, "GalnefenOpenSDK::subscribeStreams() 订阅流失败." + " mediaType: " + mediaType + " | " + "streamId: " + streamInfo.getStreamId() + " | " + "resourceId:" + streamInfo.getResourcesId());
	                }
	                // Only stream infos whose stream id differs from -1 are recorded in the
	                // speaker's stream map.
	                if(streamInfo.getStreamId() != -1) 
	                {
	                	speakerInfo.addStreamInfo(streamInfo.getResourcesId(), streamInfo);
	                }
	                CustomLog.d(TAG, "GalnefenOpenSDK::addSpeakerSubscribeStrems() 添加发言者的订阅信息结束 "+speakerInfo.toString());
	            }
			}	
		}
		
		// 回调
		callbackAskForOpenLoudspeakerOperation(success, cmd);
	}
	
	/**
	 * @brief 处理申请关闭摄像头回应，的方法
	 * 
	 * @param success 申请是否成功
	 * @param cmd
	 */
	private void handleAskForCloseCameraResp(boolean success,Cmd cmd)
	{
		CustomLog.d(TAG, "GalnefenOpenSDK::handleAskForCloseCamera()处理申请关闭摄像头回应，是否操作成功："+success);
		if (success == true)
		{
			//关闭本地预览
			mSMSDKControl.closeCamera();
			
			//关闭本地摄像头
			int result = mSMSDKControl.releaseCamera();
			// If the release fails, the method reports false before any speaker state is changed.
			if(result!=0)
			{
				//关闭失败
				CustomLog.e(TAG, "关闭摄像头失败,result = "+result);
				callbackAskForCloseCameraOperation(false, cmd);
				// Every early return sends its own callback, so each path calls the callback
				// exactly once.
				return;
			}


			SpeakerInfo mSpeakerInfo = getSpeakerInfoById(mMeetingInfo.accountId);
			if(mSpeakerInfo == null)
			{
				CustomLog.e(TAG, "GalnefenOpenSDK::CloseCamera error! "
						+ "当前未发言，无法关闭摄像头");
				callbackAskForCloseCameraOperation(false, cmd);
				return;
			}

			// An already closed camera is only logged. The unpublish and cleanup below still run.
			if(mSpeakerInfo.getCamStatus() == 2)
			{
				CustomLog.e(TAG, "GalnefenOpenSDK::CloseCamera error! "
						+ "当前已是关闭状态。");
			}

			// 关闭摄像头所绑定的流id
			int streamId = mSpeakerInfo.getStreamIdByResource(StreamInfo.RESOURCE_TYPE_VIDEO);
			CustomLog.d(TAG,"GalnefenOpenSDK::CloseCamera 停止发布的streamId: "+streamId);

			// A failed unpublish is only logged. The camera is still marked closed and the entry
			// for resource 100 is removed.
			int ret = mSMSDKControl.unPublish(streamId);
			if(ret!=0)
			{
				CustomLog.e(TAG,"GalnefenOpenSDK::CloseCamera 取消发布视频流失败! ret: "+ret);
			}
			// 设置状态为关闭
			mSpeakerInfo.setCamStatus(2);

			// 在流列表中，删除摄像头所绑定的流信息
			mSpeakerInfo.removeStreamInfo(StreamInfo.RESOURCE_TYPE_VIDEO);
		}
		
		// 回调
		callbackAskForCloseCameraOperation(success, cmd);
	}
	
	/**
	 * @brief 处理申请打开麦克风回应，的方法
	 * 
	 * @param success 申请是否成功
	 * @param cmd
	 */
	private void handleAskForOpenMicResp(boolean success, Cmd cmd)
	{
		CustomLog.d(TAG, "GalnefenOpenSDK::handleAskForOpenMicResp()处理申请打开麦克风回应，是否操作成功："+success);
		if (success == true)
		{
			mOpenMic = true;
			StreamInfo streamInfo;
			SpeakerInfo mSpeakerInfo = getSpeakerInfoById(mMeetingInfo.accountId);
			if (mSpeakerInfo == null)
			{
				CustomLog.e(TAG, "GalnefenOpenSDK::openMicrophone error! "
						+ "当前未发言，无法打开麦克风");
				callbackAskForOpenMic(false, cmd);
				return;
			}

			// A microphone that is already open is only logged. Sending is still re-enabled below.
			if (mSpeakerInfo.getMICStatus() == 1)
			{
				CustomLog.e(TAG, "GalnefenOpenSDK::openMicrophone error! "
						+ "当前已是打开状态。");
			}

			// 判断是否已经发布过麦克风的数据流，若已经push流，则不在进行streamid的赋值，直接调用setIsSendAudio即可
			streamInfo = mSpeakerInfo.getStreamInfoByMediaType(MediaType.TYPE_AUDIO);
			// 如果是音频流为null，即需要发布音频流
			if (streamInfo == null)
			{
				int syncId = mSpeakerInfo.getSyncId();

				streamInfo = new StreamInfo(-1,
						200,syncId, 2);

				// Returns a stream id, or a negative value on failure. -9 also sends notification
				// 17, which the log describes as an audio capture failure.
				int tempReasult = mSMSDKControl.publishMicAudio(200, syncId);

				if (tempReasult < 0)
				{
					CustomLog.e(TAG, "GalnefenOpenSDK::openMicrophone error! "
							+ "发布音频流失败。");
					callbackAskForOpenMic(false, cmd);
					if(tempReasult == -9){
						CustomLog.d(TAG, "GalnefenOpenSDK::publishStremsInfo() 通知UI音频采集失败");
						handleNotifyListenerListOnNotify(
								17, null);
					}
					return;
				}
				// The stream is recorded only after a successful publish, so a failed attempt
				// leaves no entry and the next open tries again.
				mSpeakerInfo.addStreamInfo(StreamInfo.RESOURCE_TYPE_AUDIO,streamInfo);
				streamInfo.setStreamId(tempReasult);
				CustomLog.i(TAG, "发布音频流  streamId: "+tempReasult);
				mSMSDKControl.setIsSendAudio(tempReasult,true);
			} 
			else 
			{
				// 如果音频流不为null，通过 setIsSendAudio 打开推流
				mSMSDKControl.setIsSendAudio(streamInfo.getStreamId(),true);
			}
			// 打开麦克风的麦克风状态必为打开的
			mSpeakerInfo.setMICStatus(1);
		}
		
		// 回调
		callbackAskForOpenMic(success, cmd);
	}
	
	/**
	 * @brief 处理申请关闭麦克风回应，的方法
	 * 
	 * @param success 申请是否成功
	 * @param cmd
	 */
	private void handleAskForCloseMicResp(boolean success, Cmd cmd)
	{
		CustomLog.d(TAG, "GalnefenOpenSDK::handleAskForCloseMicResp()处理申请关闭麦克风回应，是否操作成功："+success);
		if (success == true)
		{
			// 判断当前用户是否是发言者
			SpeakerInfo mSpeakerInfo = getSpeakerInfoById(mMeetingInfo.accountId);
			if (mSpeakerInfo == null)
			{
				CustomLog.e(TAG, "GalnefenOpenSDK::closeMicrophone error! "
						+ "当前未发言，无法关闭麦克风");
				callbackAskForCloseMic(success, cmd);
				return;
			}

			if (mSpeakerInfo.getMICStatus() == 2)
			{
				CustomLog.e(TAG, "GalnefenOpenSDK::closeMicrophone error! "
						+ "当前已是关闭状态。");
			}

			// 关闭麦克风所绑定的流id
			int streamId = mSpeakerInfo.getStreamIdByResource(StreamInfo.RESOURCE_TYPE_AUDIO);
			CustomLog.d(TAG,"GalnefenOpenSDK::closeMicrophone 停止发布的streamId: "+streamId);
			
			// Closing only stops sending. The audio stream stays published and recorded, so the
			// next open-mic response re-enables sending instead of publishing again.
			int ret = mSMSDKControl.setIsSendAudio(streamId,false);
			if(ret!=0)
			{
				CustomLog.e(TAG,"GalnefenOpenSDK::closeMicrophone 取消发布音频流失败! ret: "+ret);
			}
			// 修改麦克风状态为关闭状态，保留麦克风流信息
			mSpeakerInfo.setMICStatus(2);
		}
		
		// 回调
		callbackAskForCloseMic(success, cmd);
	}
    /**
     * Reused as the join token when a timed-out rejoin is retried.
     */
    private String mToken;
    // 参会方列表
    private JSONArray mParticipatorList = new JSONArray();

    // 记录缓存的会议字幕的配置
    private boolean mCaptionAndThemeState = false;

    /**
     * Passed as the last joinMeeting argument when a rejoin is retried.
     */
    private int isNeedMpu = 2;
    /**
     * Handles the join-meeting response. Status 0 is success, -982 is a timeout that may be
     * retried, and any other status reports failure. mStatus 18 marks a rejoin after -981.
     */
    private void handleJoinMeetingResp(Cmd cmd) {
        int status = cmd.getStatus();
        CustomLog.i(TAG, "处理加入会议回应命令 status: " + status);
        mMeetingControlOperation = GalnefenOpenSDKMeetingControlOperationCode.NULL;
        // Lock info is copied before the status is checked, so it is updated even when the join
        // fails.
        mMeetingInfo.intentLockInfo = cmd.getLockInfo(); //--intentLockInfo
        CustomLog.i(TAG, "mCurMeetingInfo.intentLockInfo=" + mMeetingInfo.intentLockInfo);
        if (status == 0) {
            // Meeting state 0 means the field was missing. The join is reported as failed and
            // nothing else is applied.
            if (cmd.getMeetingState() == 0)//会议状态缺失，视为缺少参数
            {
                CustomLog.w(TAG, "收到7002命令缺少参数");
                callbackJoinMeetingOperation(false, cmd);
                return;
            }
            mMeetingInfo.mMeetingMasterName = cmd.getMasterName();
            mMeetingInfo.mMeetingMasterAccountId = cmd.getMasterId();
            mMeetingInfo.mLiveStatus = cmd.getLiveStatus();
            mMeetingInfo.speakersNum = cmd.getSpeakersNum();
            mMeetingInfo.meetingChatState = cmd.getMeetingChatState();
            mMeetingInfo.mpuMode = cmd.getMpuMode();
            CustomLog.d(TAG, "mMeetingInfo.mpuMode=" + mMeetingInfo.mpuMode);
            int startMsgMpuMode = mMeetingInfo.mpuMode;


            // -981 重连后，如果是主持人，保持模式不变
            if (mStatus == 18
                    && cmd.getUserType() == 2) {
                CustomLog.i(TAG, "-981重连参会，并且是主持人，不修改模式");
            } else {
                // A host rejoining after -981 (user type 2 while mStatus is 18) keeps its local
                // meeting style. Everyone else takes the style from the response.
                mMeetingInfo.mMeetingStyle = cmd.getMeetingStyle();
            }
            mMeetingInfo.mCurrentRole = cmd.getUserType();  // 设置当前通话的角色，主持人还是参会

            String eventString = "100045_ok_" + mMeetingInfo.accountId + "_加入会议成功";
            KeyEventWrite.write(eventString);
            // 判断当前是否是录制状态，如果是录制状态，后台返回录制地址，开始录制
            if (cmd.getIsRecord() == 1) {
                CustomLog.d(TAG, "handleJoinMeetingResp,是录制状态，开始录制");
                try {
                    int re = startRecording(cmd.getRecServerAddr().split(":")[0], Integer.valueOf(cmd.getRecServerAddr().split(":")[1]), cmd.getFileAddress());
                    if (re == 0) {
                        CustomLog.i(TAG, "开始录制操作成功");
                        // The recording flag is set, and UI event 89 sent, only when
                        // startRecording returns 0.
                        mRecordStatus = true;
                        // 通知ui，此时操作结果是开始录制
                        handleNotifyListenerListOnNotify(NotifyType.SERVER_NOTICE_START_RECORDING, cmd);
                    } else {
                        CustomLog.i(TAG, "开始录制操作失败，不通知给ui");
                    }
                } catch (Exception e) {
                    CustomLog.e(TAG, "startRecording error e=" + e.toString());
                }

            } else {
                CustomLog.d(TAG, "handleJoinMeetingResp,不是录制状态");
            }

            // 开启业务属性同步，拿字幕和主题
            if (GalnefenSettingData.getInstance().mEnableAllSpeaker) {
                mMeetingInfo.attendSeq = cmd.getAttendSeq();
                try {
                    JSONArray cachedatas = cmd.getCacheData();
                    // Collects the keys that were present, so each expected key that is absent is
                    // reset to its default below.
                    Map<String, String> map = new HashMap<String, String>();
                    if (null != cachedatas) {
                        for (int i = 0; i < cachedatas.length(); i++) {
                            JSONObject obj = cachedatas.getJSONObject(i);
                            if (obj != null) {
                                String key = obj.optString("key");
                                String value = obj.optString("value");
                                if (key != null && value != null) {
                                    map.put(key, value);
                                    handleServerCacheData(key, value);
                                }
                            }
                        }
                    }
                    // 如果加入会议回应里面不带讲话人、全体静音状态、全体开麦权益、字幕、主题字段，本端全部按照默认值刷新
                    if (!map.containsKey("presenter")) {
                        CustomLog.d(TAG, "加入会议命令7002 不包含 presenter");
                        handleNotifyListenerListOnNotify(NotifyType.NOTIFY_MEETING_PRESENTER, "");
                    }
                    if (!map.containsKey("muteall")) {
                        String defaultValue = "0";
                        //开会，无操作开麦之前，认为是关麦的，不判断上次操作
                        if (mMeetingInfo.muteState == 1) {
                        }
                        // Mute-all defaults to 0 on join, whatever the previous local state was.
                        mMeetingInfo.muteState = Integer.valueOf(defaultValue);
                        CustomLog.d(TAG, "加入会议命令7002 不包含 muteAll");
                        handleNotifyListenerListOnNotify(NotifyType.NOTIFY_MUTE_STATE_CHANGE, false);
                    }
                    if (!map.containsKey("unmuteable")) {
                        mMeetingInfo.allowOpenMicFlag = 1;
                        CustomLog.d(TAG, "加入会议命令7002 不包含 unmuteable");
                        // Missing "unmuteable" allows opening the mic (flag 1) and sends the same
                        // event 117 as missing "muteall".
                        handleNotifyListenerListOnNotify(NotifyType.NOTIFY_MUTE_STATE_CHANGE, false);
                    }
                    if (!map.containsKey("meet_caption")) {
                        CustomLog.d(TAG, "加入会议命令7002 不包含 meet_caption");
                        CaptionAndThemeStyle caption = new CaptionAndThemeStyle();
                        caption.state = 0;
                        handleNotifyListenerListOnNotify(NotifyType.NOTIFY_MEET_CAPTION, caption);
                    }
                    if (!map.containsKey("meet_theme")) {
                        CustomLog.d(TAG, "加入会议命令7002 不包含 meet_theme");
                        CaptionAndThemeStyle themestyle = new CaptionAndThemeStyle();
                        themestyle.state = 0;
                        handleNotifyListenerListOnNotify(NotifyType.NOTIFY_MEET_THEME, themestyle);
                    }
                } catch (Exception e) {
                    CustomLog.e(TAG, "处理7002中携带的缓存命令异常 e=" + e.toString());
                }
            }

            // Speakers, streams and participants are only set up when the meeting state is 2.
            // Other non-zero states only update the fields above.
            if (cmd.getMeetingState() == 2) {
                if (mStatus == 18) { //正在处理异常重连会议
                    CustomLog.i(TAG, "加入会议，会议已经开始，发现正在处理981，恢复本地状态");
                    // 处理异常重连的加入会议回应
                    handleJoinMeetingWithExceptionResp(cmd);
                    // 初始化发言者列表，并且缓存到本地
                    initSpeakerInfo(cmd);
                    CustomLog.i(TAG, "mCurMeetingInfo.mSpeakerInfoList.size=" + mMeetingInfo.getSpeakers().size() + mMeetingInfo.getSpeakers().toString());
                    // 清除画面
                    if (mSMSDKControl != null) {
                        // Surfaces are cleared before subscribeStreams, so the rejoin
                        // subscriptions start from empty surfaces.
                        mSMSDKControl.clearSurface();
                    }
                    subscribeStreams();
                    // 获取参会者列表是否成功
                    if (cmd.getpTotalNum() >= 0 & cmd.getParticipators() != null) {
                        CustomLog.d(TAG, "参会方列表获取成功");
                        // 初始化参会方列表
                        initParticipators(cmd);

                        // If this account is still a speaker after the rejoin, its streams are
                        // published again.
                        if (mMeetingInfo.getSpeakerByAccountId(mMeetingInfo.accountId) != null) {  //如果是发言者，恢复发言状态，重新发布流信息
                            CustomLog.d(TAG, "异常状态重新加会，发现自己是发言状态，重新发布流");
                            publishStremsInfoByException();
                        }
                        // On the rejoin path the state becomes 1 only when the participant list
                        // came with the response. Otherwise mStatus stays 18 here.
                        mStatus = 1;
                        handleNotifyListenerListOnNotify(NotifyType.HANDLE_EXCEPTION_SUC, true);
                    } else {     //立即请求获取参会方列表
                        // A negative result from requesting the participant list still reports the
                        // join as successful.
                        int re = askForParticipatorList();
                        if (re < 0) {
                            callbackJoinMeetingOperation(true, cmd);
                        }
                    }
                } else {
                    // 初始化发言者列表，并且缓存到本地
                    initSpeakerInfo(cmd);
                    CustomLog.i(TAG, "mCurMeetingInfo.mSpeakerInfoList.size=" + mMeetingInfo.getSpeakers().size() + mMeetingInfo.getSpeakers().toString());
                    // 订阅发言者的音视频流
                    subscribeStreams();
                    // 切换当前状态为加入会议成功
                    mStatus = 1;
                    // 获取参会者列表
                    if (cmd.getpTotalNum() >= 0 & cmd.getParticipators() != null) {
                        CustomLog.d(TAG, "参会方列表获取成功");
                        // 初始化参会方列表
                        initParticipators(cmd);
                    } else {     //立即请求获取参会方列表
                        int re = askForParticipatorList();
                        if (re < 0) {
                            callbackJoinMeetingOperation(true, cmd);
                        }
                    }
                }
            }

            if (mMeetingInfo.isSpeaker == 1) {
                mSMSDKControl.setSpeakMode(mMeetingInfo.isSpeaker);
            }
        } else
            // 如果收到的回应命令为超时重试状态
            if (cmd.getStatus() == -982) {
                String eventString = "100045_fail_" + mMeetingInfo.accountId + "_加入会议失败,错误码=" + cmd.getStatus();
                KeyEventWrite.write(eventString);
                // Rejoins are retried only while mStatus is 18. exceptionRetryTime counts 0 to 4,
                // so there are at most five extra attempts before failure is reported.
                if (mStatus == 18) {
                    CustomLog.i(TAG, "处理981过程中，发现参会返回超时，继续重试");
                    if (mMeetingInfo.exceptionRetryTime < 5) {  //重试加入会议
                        mMeetingInfo.exceptionRetryTime++;
                        // Rejoins with role argument 1 while speaking, otherwise 4. The media
                        // control is rejoined as well.
                        mMeetingControl.joinMeeting(mToken, mMeetingInfo.adminId, isSpeaking() ? 1
                                : 4, 1, mMeetingInfo.accountName,
                                mMeetingInfo.getStreamDesp(mMeetingInfo.accountId), mRelayIdWhiteList,
                                mMeetingInfo.isAutoSpeak, mAdminFlag, mPollFlag, isNeedMpu);
                        if (mSMSDKControl != null) {
                            mSMSDKControl.joinMeeting();
                        }
                    } else {  //重试次数用完，通知加入会议失败
                        callbackJoinMeetingOperation(false, cmd);
                    }
                } else {
                    CustomLog.i(TAG, "参会返回超时，通知上层退出会议");
                    callbackJoinMeetingOperation(false, cmd);
                }

            } else {
                // 错误码
                String eventString = "100045_fail_" + mMeetingInfo.accountId + "_加入会议失败,错误码=" + cmd.getStatus();
                KeyEventWrite.write(eventString);
                callbackJoinMeetingOperation(false, cmd);
            }
        CustomLog.i(TAG, "处理加入会议回应命令结束");
    }

    /**
     * Replaces the participant list with the one in the response. When it is null, the notify and
     * parse steps are skipped, but the join is still reported as successful.
     */
    private void initParticipators(Cmd cmd) {
        mParticipatorList = cmd.getParticipators();
        if (mParticipatorList != null) {
            mParticipatorList = cmd.getParticipators();
            CustomLog.i(TAG, "mParticipatorList size = " + mParticipatorList.length());
            handleNotifyListenerListOnNotify(NotifyType.PARTICIPANT_CHANGED, cmd);
            parseParticipatorList();
        }
        callbackJoinMeetingOperation(true, cmd);
        // 未开启业务属性同步时，主动获取缓存的字幕和主题
        if (!GalnefenSettingData.getInstance().mEnableAllSpeaker && mCaptionAndThemeState) {
            getCacheMeetingCaption();
            getCacheMeetingTheme();
        }
    }

    /**
     * Appends speakers from the response to mMeetingInfo and speakerMap. It returns -1 on the
     * first JSON error. Speakers added before the error are kept, and the sort and MPU handling
     * are skipped.
     */
    private int initSpeakerInfo(Cmd cmd) {
        CustomLog.i(TAG, "GalnefenOpenSDK::initSpeakerInfo()");
        JSONArray speakerArray = cmd.getSpeakers();
        if (speakerArray != null) {
            for (int i = 0; i < speakerArray.length(); i++) {
                try {
                    JSONObject speakerJson = speakerArray.optJSONObject(i);
                    if (speakerJson != null) {
                        CustomLog.d(TAG, "开始构造发言者信息   " + i);
                        // The empty id and name are overwritten just below.
                        SpeakerInfo speaker = new SpeakerInfo("", "");
                        speaker.setAccountId(speakerJson.optString("userId"));
                        speaker.setAccountName(speakerJson.optString("userName"));
                        speaker.setSequence(speakerJson.optInt("sequence"));
                        // 主持人默认具有互动权限
                        if (speakerJson.optString("userId").equals(mMeetingInfo.mMeetingMasterAccountId)) {
                            speaker.setInterActInfo(1);
                        } else {
                            speaker.setInterActInfo(speakerJson.optInt("interActInfo"));
                        }
                        speaker.setSpeakerType(2);
                        speaker.setScreenShareInfo(speakerJson.optInt("screenShareInfo"));
                        // The speaker is registered before its streams are parsed, so a stream
                        // parse error leaves a speaker with partial streams.
                        mMeetingInfo.addSpeaker(speaker);
                        speakerMap.put(speaker.getAccountId(), speaker.getAccountName());
                        CustomLog.d(TAG, "开始构造发言者流信息");
                        JSONArray streamArray = speakerJson.optJSONArray("streams");
                        if (streamArray == null) {
                            CustomLog.d(TAG, "该发言者无流信息");
                        } else {
                            for (int j = 0; j < streamArray.length(); j++) {
                                JSONObject streamJson = streamArray.getJSONObject(j);
                                // The stream's extraInfo is stored on cmd itself. After the loop,
                                // cmd holds the last stream's extraInfo.
                                cmd.setExtraInfo(streamJson.optString("extraInfo"));
                                StreamInfo streamInfo = new StreamInfo();
                                int resourceId = streamJson.optInt("resourceId");
                                // After mapping, 1 is video, 2 audio, 3 screen share and 5
                                // secondary share. Other types are stored without changing the
                                // speaker's status.
                                int mediaType = SpeakerInfo.ParseStpMediaTypeToSM(streamJson.optInt("mediaType"));
                                int shareType = Cmd.getShareType(cmd.getExtraInfo());
                                streamInfo.setShareType(shareType);
                                streamInfo.setPtzInfo(Cmd.getPtzInfo(cmd.getExtraInfo()));
                                streamInfo.setEnableDraw(Cmd.enableDraw(cmd.getExtraInfo()));
                                if (mediaType == 1) {
                                    // 视频流
                                    if (mMeetingShowType == 0) {
                                        CustomLog.d(TAG, "initSpeakerInfo，mMeetingShowType==MEETING_TYPE_AUDIO,将摄像头置为关闭状态");
                                        speaker.setCamStatus(2);
                                    } else if (speaker.getAccountId().equals(mMeetingInfo.accountId)
                                            && !mFirstOpenCamera) {
                                        CustomLog.d(TAG, "initSpeakerInfo，mFirstOpenCamera==false,将摄像头置为关闭状态");
                                        speaker.setCamStatus(2);
                                    } else {
                                        CustomLog.d(TAG, "解析到视频流的发布信息,将摄像头置为打开状态");
                                        speaker.setCamStatus(1);
                                        speaker.setVideoParam(Cmd.getVideoParam(cmd.getExtraInfo()));
                                    }
                                } else if (mediaType == 2) {
                                    // 音频流
                                    CustomLog.d(TAG, "解析到音频流的发布信息,将麦克风置为打开状态");
                                    speaker.setMICStatus(1);
                                } else if (mediaType == 3) {
                                    // 共享画面
                                    speaker.setDocVideoParam(Cmd.getVideoParam(cmd.getExtraInfo()));
                                    speaker.setScreenShareInfo(1);
                                } else if (mediaType == 5) {
                                    // 副数据画面
                                    CustomLog.d(TAG, "存在副数据画面");
                                    speaker.setDocVideoParam2(Cmd.getVideoParam(cmd.getExtraInfo()));
                                    speaker.setSecondaryScreenShareStatus(1);
                                }
                                streamInfo.setResourcesId(resourceId);
                                try {
                                    // Falls back to sync id -1 if reading the speaker's sync id
                                    // throws.
                                    streamInfo.setSyncId(speaker.getSyncId());
                                } catch (Exception e) {
                                    CustomLog.e(TAG, "error! streamJson.optString(CmdKey.SYNC_ID)" + streamJson.optString("extraInfo"));
                                    streamInfo.setSyncId(-1);
                                }
                                streamInfo.setMediaType(mediaType);
                                CustomLog.d(TAG, "添加发言者 " + i + " 的流信息: " + streamInfo.toString());
                                speaker.addStreamInfo(resourceId, streamInfo);
                            }
                            CustomLog.d(TAG, "构造发言者及流信息结束  " + i + ":" + speaker.toString());
                        }
                    }
                } catch (JSONException e) {
                    CustomLog.e(TAG, "GalnefenOpenSDK::initSpeakerInfo() error! " + e.toString());
                    return -1;
                }
            }
            CustomLog.i(TAG, "GalnefenOpenSDK::initSpeakerInfo() 完成 ");
            mMeetingInfo.LogSpeakersInfo();
        }
        // The sort runs even when the response has no speaker array.
        mMeetingInfo.sortSpeakerInfoList();
        handleMpuStreams(cmd);
        return 0;
    }

    /**
     * Parses the MPU speakers and appends only the one with the highest sequence to
     * mMeetingInfo.mpuSpeakerList. The existing list is not cleared. A JSON error returns before
     * anything is appended.
     */
    private void handleMpuStreams(Cmd cmd) {
        JSONArray mpuSpeakers = cmd.getMpuSpeakers();
        List<MpuSpeaker> mpuSpeakerList = new ArrayList<MpuSpeaker>();
        if (mpuSpeakers != null) {
            try {
                for (int i = 0; i < mpuSpeakers.length(); i++) {
                    MpuSpeaker mpuSpeaker = new MpuSpeaker();
                    JSONObject speakerInfoObj = mpuSpeakers.optJSONObject(i);
                    if (speakerInfoObj != null) {
                        mpuSpeaker.userId = speakerInfoObj.optString("userId");
                        mpuSpeaker.userName = speakerInfoObj.optString("userName");
                        // A missing sequence reads as 0 through optInt.
                        mpuSpeaker.mpuSeq = speakerInfoObj.optInt("sequence");
                        JSONArray streamArray = speakerInfoObj.optJSONArray("streams");
                        if (streamArray == null) {
                            CustomLog.d(TAG, "该发言者无mpu流信息");
                        } else {
                            for (int j = 0; j < streamArray.length(); j++) {
                                JSONObject streamJson = streamArray.getJSONObject(j);
                                MpuInfo mpuInfo = new MpuInfo();
                                mpuInfo.pageNumber = streamJson.optInt("pNo");
                                mpuInfo.resourceId = streamJson.optInt("resourceId");
                                mpuInfo.mediaType = SpeakerInfo.ParseStpMediaTypeToSM(streamJson.optInt("mediaType"));
                                // Without "attr", frame, bit rate, size and codec keep their
                                // defaults.
                                JSONObject attr = streamJson.optJSONObject("attr");
                                if (attr != null) {
                                    mpuInfo.frame = attr.optInt("frame");
                                    mpuInfo.bitRate = attr.optInt("bitRate");
                                    JSONObject dpi = attr.optJSONObject("dpi");
                                    if (dpi != null) {
                                        mpuInfo.width = dpi.optInt("width");
                                        mpuInfo.height = dpi.optInt("height");
                                    }
                                    mpuInfo.codec = attr.optString("codec");
                                }
                                mpuSpeaker.mpuInfoList.add(mpuInfo);
                            }
                        }
                    }
                    // An entry that is not a JSON object is still added as an empty MpuSpeaker.
                    mpuSpeakerList.add(mpuSpeaker);
                }
            } catch (JSONException e) {
                CustomLog.e(TAG, "GalnefenOpenSDK::initSpeakerInfo() mpuSpeakers error! " + e.toString());
                return;
            }
        }
        // 只保留序号最大的mpu发言者
        int tmpMpuSeq = -1;
        MpuSpeaker tmpMpuSpeaker = null;
        for (int i = 0; i < mpuSpeakerList.size(); i++) {
            if (mpuSpeakerList.get(i).mpuSeq > tmpMpuSeq) {
                tmpMpuSeq = mpuSpeakerList.get(i).mpuSeq;
                tmpMpuSpeaker = mpuSpeakerList.get(i);
            }
        }
        if (tmpMpuSpeaker != null) {
            mMeetingInfo.mpuSpeakerList.add(tmpMpuSpeaker);
        }
        mpuSpeakerList.clear();
    }

	
	// 流控制模块相关
	/** SM SDK 音视频控制模块管理 */
	private SMSDKControl 					mSMSDKControl;	
	
	private String 							mWantMasterId;

	/**
	 * 接收流并进行订阅处理
	 * */
	private void subscribeStreams() {
		CustomLog.i(TAG, "GalnefenOpenSDK::subscribeStreams() 解析所有流信息订阅流");
		
		// The speaker list size is read again on every pass.
		for (int i = 0; i < mMeetingInfo.getSpeakers().size(); i++) {
			SpeakerInfo speakerInfo = mMeetingInfo
					.getSpeakers().get(i);

			// 获取用户ID
			String userId = speakerInfo.getAccountId();
			CustomLog.e(TAG, "userId="+userId+"mMeetingInfo.accountId="+mMeetingInfo.accountId);
			// 针对自己的流信息，不做处理
			if (userId.equals(mMeetingInfo.accountId)) {
				CustomLog.d(TAG, "GalnefenOpenSDK::subscribeStreams() 针对自己的流信息，不做处理。");
				continue;
			}
			
			//如果当前会议为互动模式,并且不是主持人且发言者不在互动状态,不处理音视频流
			if(mMeetingInfo.mpuMode == 1
					&& !userId.equals(mMeetingInfo.mMeetingMasterAccountId)
					&& speakerInfo.getInterActInfo() == 2){
				CustomLog.w(TAG, "当前发言者不在互动状态，不处理音视频流");
				continue;
			}

			//除本地流以外的流信息订阅
			int syncId = speakerInfo.getSyncId();

			Map<Integer, StreamInfo> streamsInfo = speakerInfo.getmStreamsInfo();
			Set<Map.Entry<Integer, StreamInfo>> entry = streamsInfo.entrySet();
			Iterator<Map.Entry<Integer, StreamInfo>> iterator = entry.iterator();
			while (iterator.hasNext()) {
				Map.Entry<Integer,StreamInfo> m = iterator.next();
				StreamInfo streamInfo = m.getValue();
				// 媒体流类型
				int mediaType = streamInfo.getMediaType();
				CustomLog.i(TAG, "GalnefenOpenSDK::subscribeStreams() mediaType="
						+ mediaType + "streamInfo =" + streamInfo.toString());
				int streamId;

				int shareType = streamInfo.getShareType();
				if(mediaType == 1){
					// 视频流在此不订阅
					streamId = -999;
					CustomLog.d(TAG, "GalnefenOpenSDK::subscribeStreams()中不处理视频订阅");
				} else if(!mWhiteBoardFlag || (mWhiteBoardFlag && shareType == -1) 
						|| (mWhiteBoardFlag && (shareType == 0 || mediaType != 3))){
					streamId = mSMSDKControl.subscribe(userId, 
							mediaType, streamInfo.getResourcesId(),
							syncId);
				}else{
					streamId = mSMSDKControl.subscribe2(userId,
							mediaType,
							streamInfo.getResourcesId(),
							syncId,
							shareType);
					CustomLog.d(TAG, "subscribe2"+" streamId="+streamId);
				}
				

				// A stream counts as subscribed when the id is positive or is one of the sentinels
				// -999 or -888. -999 is set above for video, so video streams reach the success
				// branch without being subscribed here.
				if (streamId <= 0 
						&& streamId != -999
						&& streamId != -888) {
					CustomLog.w(TAG, "GalnefenOpenSDK::subscribeStreams() 订阅流失败. mediaType: "
							+ mediaType + " | streamId: " + streamId);
				}else{
					CustomLog.i(TAG, "GalnefenOpenSDK 订阅流成功. mediaType: " + mediaType
							+ " | streamId: " + streamId);
					// The sentinel values -999 and -888 are stored as the stream id as well.
					streamInfo.setStreamId(streamId);
					
					// A video stream marks the camera as open even though it is only a -999
					// placeholder at this point.
					if(mediaType == 1){
						CustomLog.d(TAG, "GalnefenOpenSDK::subscribeStreams() 存在视频流，摄像头置为打开状态");
						// 设置视频状态为打开
						speakerInfo.setCamStatus(1);
						// A video status of 2 pauses the stream right after it is marked open, so
						// the camera status stays 1 while the picture is paused.
						if(speakerInfo.getVideoStatus() == 2){ //关闭状态
							CustomLog.d(TAG, "GalnefenOpenSDK::subscribeStreams() 视频画面关闭状态，暂停订阅");
							pauseSubscribe(userId, 1); 
						}
					}else if(mediaType == 2){
						CustomLog.d(TAG, "GalnefenOpenSDK::subscribeStreams()  "
								+ "存在音频流发布，将麦克风置为打开状态");
						speakerInfo.setMICStatus(1);
					}
				}
			}
		}
		
		// The audio mix is subscribed once after all speakers, even when none were subscribed. Its
		// returned id is stored without checking the result.
		if(mSMSDKControl != null
				&& GalnefenSettingData.getInstance().mEnableAllSpeaker){
			CustomLog.d(TAG, "全发言模式下订阅混音");
			int audioMixStreamId = mSMSDKControl.subscribeAudioMix();
			CustomLog.d(TAG, "subscribeAudioMix"+" audioMixStreamId="+audioMixStreamId);
			mMeetingInfo.mAudioMixStreamId = audioMixStreamId;
		}

		CustomLog.i(TAG, "GalnefenOpenSDK::subscribeStreams() 订阅流结束 ");
	}
	

	private void handleNotifyMasterMeetingModeResp(Cmd cmd) {
		int status = cmd.getStatus();
		CustomLog.i(TAG,
				"GalnefenOpenSDK::handleNotifyMasterMeetingModeResp() status: "
						+ status);
		// The pending operation is cleared before the callback runs, whatever the status.
		mMeetingControlOperation = GalnefenOpenSDKMeetingControlOperationCode.NULL;
		if (status == 0) {
			CustomLog.i(TAG, "设置会议模式成功");
			callbackChangeMeetingModeOperation(true, cmd);
		} else {
			CustomLog.i(TAG, "设置会议模式失败！");
			callbackChangeMeetingModeOperation(false, cmd);
		}

	}

	private void handleMasterSetUserStartSpeakOnMicResp(Cmd cmd) {
		int status = cmd.getStatus();
		mMeetingControlOperation = GalnefenOpenSDKMeetingControlOperationCode.NULL;
		CustomLog.i(TAG,
				"GalnefenOpenSDK::handleMasterSetUserStartSpeakOnMicResp() 主持人指定发言回应: "
						+ status);

		if (status == 0) {
			CustomLog.i(TAG, "主持人指定发言成功");
			callbackMasterSetUserStartSpeakOperation(true, cmd);
		} else {
			CustomLog.w(TAG, "主持人指定发言失败");
			callbackMasterSetUserStartSpeakOperation(false, cmd);
		}
	}
	
	
	private void handleUserAskForOperateLoudspeakerResp(Cmd cmd) {
		int status = cmd.getStatus();
		CustomLog.i(TAG,
				"GalnefenOpenSDK::handleUserAskForOperateLoudspeakerResp() 用户申请操作扬声器回应: "
						+ status);


		if (status == 0) {
			CustomLog.i(TAG, "用户操作扬声器成功");
			// The pending operation is read here to tell open (25) from close (26). So it is
			// cleared only after dispatch, unlike the other handlers. Any other value fires no
			// callback.
			if(mMeetingControlOperation == GalnefenOpenSDKMeetingControlOperationCode.ASK_FOR_OPEN_LOUDSPEAKER){
				handleAskForOpenLoudSpeakerResp(true, cmd);
			}else if(mMeetingControlOperation == GalnefenOpenSDKMeetingControlOperationCode.ASK_FOR_CLOSE_LOUDSPEAKER){
				// On a successful close, listeners get notify 97 before the close callback.
				handleNotifyListenerListOnNotify(NotifyType.NOTIFY_USER_CLOSE_LOUDSPEAKER, null);
				handleAskForCloseLoudSpeakerResp(true, cmd);
			}
		} else {
			CustomLog.w(TAG, "用户操作扬声器失败");
			if(mMeetingControlOperation == GalnefenOpenSDKMeetingControlOperationCode.ASK_FOR_OPEN_LOUDSPEAKER){
				handleAskForOpenLoudSpeakerResp(false, cmd);
			}else if(mMeetingControlOperation == GalnefenOpenSDKMeetingControlOperationCode.ASK_FOR_CLOSE_LOUDSPEAKER){
				handleAskForCloseLoudSpeakerResp(false, cmd);
			}
		}
		mMeetingControlOperation = GalnefenOpenSDKMeetingControlOperationCode.NULL;
	}

	private void handleMasterSetUserStopSpeakOnMicResp(Cmd cmd) {
		int status = cmd.getStatus();
		mMeetingControlOperation = GalnefenOpenSDKMeetingControlOperationCode.NULL;
		CustomLog.i(TAG, "handleMasterSetUserStopSpeakOnMicResp 主持人指定停止发言回应："
				+ status);
		if (status == 0) {
			CustomLog.i(TAG, "主持人指定停止发言成功");
			callbackMasterSetUserStopSpeakOperation(true, cmd);
		} else {
			CustomLog.w(TAG, "主持人指定停止发言失败");
			callbackMasterSetUserStopSpeakOperation(false, cmd);
		}
	}

	private void handleMasterKickUserResp(Cmd cmd) {
		int status = cmd.getStatus();
		mMeetingControlOperation = GalnefenOpenSDKMeetingControlOperationCode.NULL;
		CustomLog.i(TAG, "handleMasterKickUserResp 主持人踢人回应：" + status);
		if (status == 0) {
			CustomLog.i(TAG, "主持人指定停止发言成功");
			callbackMasterKickUserOperation(true, cmd);
		} else {
			CustomLog.w(TAG, "主持人指定停止发言失败");
			callbackMasterKickUserOperation(false, cmd);
		}
	}

	
	private void handleMasterTransferMasterIdResp(Cmd cmd) {
		int status = cmd.getStatus();
		int meetingId = cmd.getMeetingId();
		String newMasterId = cmd.getNewMasterId();
		String newMasterName = cmd.getNewMasterName();
		mMeetingControlOperation = GalnefenOpenSDKMeetingControlOperationCode.NULL;
		CustomLog.i(TAG, "handleMasterTransferMasterIdResp 主持人移交主持权限回应：" + status);
		// If the meeting id does not match, the handler returns without any callback, but the
		// pending operation has already been cleared.
		if(meetingId != mMeetingInfo.meetingId){
			CustomLog.e(TAG, "handleMasterTransferMasterIdResp 会议号不一致 "
					+"mMeetingInfo.meetingId="+mMeetingInfo.meetingId
					+" meetingId="+meetingId);
			return;
		}
		if (status == 0) {
			CustomLog.i(TAG, "handleMasterTransferMasterIdResp 主持人移交主持权限成功");
			CustomLog.d(TAG, "handleMasterTransferMasterIdResp 切换参会角色为普通参会方");
			mMeetingInfo.mMeetingMasterAccountId = newMasterId;
			mMeetingInfo.mMeetingMasterName = newMasterName;
			mMeetingInfo.mCurrentRole = 1;
			callbackMasterTransferMasterIdOperation(true, cmd);
			// The role set to 1 above is recomputed by this call from newMasterId, which also
			// re-checks the meeting id and notifies listeners.
			handleServerNoticeMasterIdChanged(cmd);
		} else {
			CustomLog.w(TAG, "主持人移交主持权限失败");
			// Only a failed transfer clears the wanted master id.
			mWantMasterId = "";
			callbackMasterTransferMasterIdOperation(false, cmd);
		}
	}
	
	/**
	 * 根据id获取用户名
	 * @param accountId 被查询用户id
	 * @return 用户名
	 */
	private String getAccountNameByAccountId(String accountId) {
		List<SpeakerInfo> speakerInfoList = getSpeakers();
		for (int i = 0; i < speakerInfoList.size(); i++) {
			if (speakerInfoList.get(i).getAccountId().equals(accountId)) {
				return speakerInfoList.get(i).getAccountName();
			}
		}
		// This returns an empty string, not null, when no speaker has the id.
		return "";
	}
	
	private void handleServerNoticeMasterIdChanged(Cmd cmd) {
		String newMasterId = cmd.getNewMasterId();
		String newMasterName = cmd.getNewMasterName();
		int meetingId = cmd.getMeetingId();
		CustomLog.i(TAG,
				"GalnefenOpenSDK::handleServerNoticeMasterIdChanged 收到服务器通知终端移交主持人权限命令 "
						+ " newMasterId: "+newMasterId
						+" |newMasterName:" +newMasterName);
		
		if(mMeetingInfo.meetingId != meetingId){
			CustomLog.e(TAG, "handleServerNoticeMasterIdChanged 会议号不一致 "
					+"mMeetingInfo.meetingId="+mMeetingInfo.meetingId
					+" meetingId="+meetingId);
			return;
		}

		mMeetingInfo.mMeetingMasterAccountId = newMasterId;
		mMeetingInfo.mMeetingMasterName = newMasterName;
		// The local role becomes 2 only when this account is the new master. Any other id sets 1.
		if (newMasterId.equals(mMeetingInfo.accountId)) {
			CustomLog.d(TAG, "handleServerNoticeMasterIdChanged 切换参会角色为主持人");
			mMeetingInfo.mCurrentRole = 2;
		} else {
			CustomLog.d(TAG, "handleServerNoticeMasterIdChanged 切换参会角色为普通参会方");
			mMeetingInfo.mCurrentRole = 1;
		}
		handleNotifyListenerListOnNotify(NotifyType.SERVER_NOTICE_MASTERID_CHANGED, cmd);
		// Notify 105 is sent only while the poll-and-push control exists and polling is enabled.
		if(mPollAndPushControl != null && mPollFlag){
			handleNotifyListenerListOnNotify(NotifyType.SERVER_NOTICE_STOP_POLL_AND_PUSH, "");
		}
	}
	
	private void handleMasterAskForEndMeetingResp(Cmd cmd) {
		int status = cmd.getStatus();
		mMeetingControlOperation = GalnefenOpenSDKMeetingControlOperationCode.NULL;
		CustomLog.i(TAG, "handleMasterAskForEndMeetingResp "
				+ "主持人申请结束会议请求命令回应：" + status);
		// Status -914 is reported to the caller as a successful end, the same as 0.
		if (status == 0
				|| status == -914) {
			CustomLog.i(TAG, "handleMasterAskForEndMeetingResp 主持人申请结束会议成功");
			//会议成功结束
			
			callbackMasterAskForEndMeetingOperation(true, cmd);
		}else{
			CustomLog.i(TAG, "handleMasterAskForEndMeetingResp 主持人申请结束会议失败");
			callbackMasterAskForEndMeetingOperation(false, cmd);
		}
		
	}
	
	private void handleMasterOperateUserMediaStateResp(Cmd cmd) {
		CustomLog.i(TAG , "handleMasterOperateUserMediaStateResp");
		int status = cmd.getStatus();
		mMeetingControlOperation = GalnefenOpenSDKMeetingControlOperationCode.NULL;
		CustomLog.i(TAG, "handleMasterOperateUserMediaStateResp 主持人指定某用户操作媒体状态回应："
				+ status);

		if (status == 0) {
			CustomLog.i(TAG, "主持人指定某用户操作媒体状态成功");
			callbackMasterOperateUserMediaStateOperation(true, cmd);
		} else {
			CustomLog.w(TAG, "主持人指定某用户操作媒体状态失败");
			callbackMasterOperateUserMediaStateOperation(false, cmd);
		}
	}
	
	private void handleServerNoticeMasterEndMeeting(Cmd cmd) {
		int meetingId = cmd.getMeetingId();
		CustomLog.i(TAG,
				"GalnefenOpenSDK::handleServerNoticeMasterEndMeeting 收到服务器通知终端结束会议命令");
		
		if(mMeetingInfo.meetingId != meetingId){
			CustomLog.e(TAG, "handleServerNoticeMasterIdChanged 会议号不一致 "
					+"mMeetingInfo.meetingId="+mMeetingInfo.meetingId
					+" meetingId="+meetingId);
			return;
		}
		
	
		handleNotifyListenerListOnNotify(NotifyType.SERVER_NOTICE_END_MEETING, cmd);
		
	}

	private void handleServerNoticeBeKicked(Cmd cmd) {

		int meetingId = cmd.getMeetingId();
		String accountId = cmd.getAccountId();
		CustomLog.i(TAG, "handleServerNoticeBeKicked() 服务器通知被踢。 "
						+ "meetingId: " + meetingId + " | accountId: " + accountId);

		if (meetingId != mMeetingInfo.meetingId) {
			CustomLog.e(TAG, "handleServerNoticeBeKicked() error! 会议id不一致，" +
							"当前会议： " + mMeetingInfo.meetingId);
			return;
		}

		// Notify 69 fires only when both the meeting id and the account id match the local
		// meeting.
		if (!accountId.equals(mMeetingInfo.accountId)) {
			CustomLog.e(TAG, 
					"handleServerNoticeBeKicked() error! 视讯号不一致，当前视讯号： "
							+ mMeetingInfo.accountId);
			return;
		}

		handleNotifyListenerListOnNotify(NotifyType.BE_KICKED, cmd);
	}


	private void handleUserAskForRaiseHandResp(Cmd cmd) {
		int status = cmd.getStatus();
		mMeetingControlOperation = GalnefenOpenSDKMeetingControlOperationCode.NULL;
		CustomLog.i(TAG, "handleUserAskForRaiseHandResp 举手回应：" + status);
		if (cmd.getStatus() == 0) {
			CustomLog.i(TAG, "举手成功");
			callbackAskForRaiseHandOperation(true, cmd);
		} else {
			CustomLog.w(TAG, "举手失败");
			callbackAskForRaiseHandOperation(false, cmd);
		}
	}

	private void handleServerNoticeMeetingModeChange(Cmd cmd) {
		int meetingStyle = cmd.getMeetingStyle();
		CustomLog.d(TAG,
				"GalnefenOpenSDK::handleServerNoticeMeetingModeChange() 服务器通知模式改变, 当前模式: "
						+ mMeetingInfo.mMeetingStyle
						+ " | 目标模式："
						+ meetingStyle);

		//当前模式等同于服务器通知的模式，不用改变
		if (mMeetingInfo.mMeetingStyle == meetingStyle) {
			CustomLog.w(TAG, "模式相同，不需要改变");
			return;
		} else {
			mMeetingInfo.mMeetingStyle = cmd.getMeetingStyle();
			handleNotifyListenerListOnNotify(NotifyType.SERVER_NOTICE_MEETING_MODE_CHANGE, cmd);
		}
	}
	
	
	private void handleServerNoticeUserAskForRaiseUp(Cmd cmd) {
		String userId = cmd.getAccountId();
		String userName = cmd.getUserName();
		
		CustomLog.i(TAG,
				"GalnefenOpenSDK::handleServerNoticeUserAskForRaiseUp "
						+"收到服务器转发用户举手命令 "
						+ " userId: "+userId
						+" |userName:" + userName);
		
		// The raise-hand notice is forwarded only to the master (role 2), an admin, or any role in
		// interactive mode.
		if(mMeetingInfo.mCurrentRole == 2
				|| mAdminFlag 
				|| mMeetingInfo.mpuMode == 1){
			//主持人、管理员或互动模式下处理举手命令
			handleNotifyListenerListOnNotify(NotifyType.SERVER_NOTICE_USER_ASK_FOR_RAISE_HAND, cmd);
		}else{
			CustomLog.i(TAG,"当前角色为参会方，不应该收到举手命令");
		}
	}

	
	private void handleAskForStartLiveResp(Cmd cmd) {
		int status = cmd.getStatus();
		mMeetingControlOperation = GalnefenOpenSDKMeetingControlOperationCode.NULL;
		CustomLog.i(TAG, "GalnefenOpenSDK::handleAskForStartLiveResp 开启直播回应： "
				+ status);
		if (status == 0) {
			// The live status becomes 1 only on status 0. A failure leaves it unchanged.
			mMeetingInfo.mLiveStatus = 1;
			
			callbackAskForStartLiveOperation(true, cmd);
		} else {
			callbackAskForStartLiveOperation(false, cmd);
		}

	}
	
	private void handleServerNoticeStartLive(Cmd cmd) {
		String liveName = cmd.getLiveName();
		CustomLog.i(TAG,
				"GalnefenOpenSDK::handleServerNoticeStartLive " +
						"服务器通知开启直播 "+ " name: "+liveName);
		
		// The live status is set to 1 on any start-live notice, with no meeting id check.
		mMeetingInfo.mLiveStatus = 1;
		
		handleNotifyListenerListOnNotify(NotifyType.SERVER_NOTICE_LIVE, cmd);
		
	}

    /**
     * Clears the pending control operation first, so the callback sees none in progress. On
     * success the listener is told before the meeting state is released.
     */
    private void handleExitMeetingResp(Cmd cmd)
    {
        int status = cmd.getStatus();
        CustomLog.i(TAG, "GalnefenOpenSDK::handleExitMeetingResp() " +
                "处理退出会议回应命令: " + status);
        mMeetingControlOperation = GalnefenOpenSDKMeetingControlOperationCode.NULL;
        if (status == 0) {
            callbackExitMeetingOperation(true, cmd);
            exitMeetingRelease();
        } else {
            callbackExitMeetingOperation(false, cmd);
        }
        CustomLog.i(TAG, "处理退出会议回应命令结束");
    }

    private void handleAskForSpeakResp(Cmd cmd)
    {
        int status = cmd.getStatus();
        CustomLog.i(TAG, "GalnefenOpenSDK::handleAskForSpeakResp " +
                "处理申请发言回应命令: " + status);
        if (status == 0) {
			// 默认开mic, 摄像头
			mOpenMic = true;
			mFirstOpenCamera = true;
			String keyEventText = "100048_ok_"
					+ mMeetingInfo.accountId
					+ "_申请发言成功";
			KeyEventWrite.write(keyEventText);
            // On success the pending operation stays set. Only the delayed message, sent 10000 ms
            // (10 s) later, or a later reply clears it.
            mTimeoutCmdHandler.sendEmptyMessageDelayed(0, 10000L);
        } else {
			String keyEventText = "100048_fail_"
					+ mMeetingInfo.accountId
					+ "_申请发言失败";
			KeyEventWrite.write(keyEventText);
            mMeetingControlOperation = GalnefenOpenSDKMeetingControlOperationCode.NULL;
            // A failed request reports no command to the listener.
            callbackAskForSpeakOperation(false, null);
        }
    }

    private void handleAskForStopSpeakResp(Cmd cmd)
    {
        int status = cmd.getStatus();
        CustomLog.i(TAG, "GalnefenOpenSDK::handleAskForStopSpeakResp" +
                "处理申请停止发言回应命令： " + status);
        if (status == 0) {
			String keyEventText = "100049_ok_"
					+ mMeetingInfo.accountId
					+ "_申请停止发言成功";
			KeyEventWrite.write(keyEventText);
            // Same as asking to speak: on success the operation stays pending until the 10 s
            // timeout message fires.
            mTimeoutCmdHandler.sendEmptyMessageDelayed(0, 10000L);
        } else {
			String keyEventText = "100049_fail_"
					+ mMeetingInfo.accountId
					+ "_申请停止发言失败";
			KeyEventWrite.write(keyEventText);
            mMeetingControlOperation = GalnefenOpenSDKMeetingControlOperationCode.NULL;
            callbackAskForStopSpeakOperation(false, cmd);
        }
    }

    private void handleGetParticipatorsResp(Cmd cmd)
    {
    	int status = cmd.getStatus();
        CustomLog.i(TAG, "GalnefenOpenSDK::handleGetParticipatorsResp() " +
                "处理获取参会者列表回应命令: " + status);
        mMeetingControlOperation = GalnefenOpenSDKMeetingControlOperationCode.NULL;
        if (status == 0) {
			String keyEventText = "100047_ok_"
					+ mMeetingInfo.accountId
					+ "_获取参会者列表成功";
			KeyEventWrite.write(keyEventText);
			// Replaces the whole list with the server's list. Listeners get notification 16 before
			// the map is rebuilt from it.
			mParticipatorList = cmd.getParticipators();
			CustomLog.i(TAG, "mParticipatorList size = " + mParticipatorList.length());
			//获取成员列表完成听说通知
			handleNotifyListenerListOnNotify(NotifyType.PARTICIPANT_CHANGED, cmd);
			// 解析参会者列表
			parseParticipatorList();
        } else {
			String keyEventText = "100047_fail_"
					+ mMeetingInfo.accountId
					+ "_获取参会者列表失败";
			KeyEventWrite.write(keyEventText);
        }
        // The join callback reports true even when fetching the list failed.
        callbackJoinMeetingOperation(true, cmd);
		if (!GalnefenSettingData.getInstance().mEnableAllSpeaker) {
			if (mCaptionAndThemeState) {
				getCacheMeetingCaption();
				getCacheMeetingTheme();
			}
			getCacheMeetingPresenter();
		}
		// When mStatus is 18, a speaker entry for our own account means our streams are published
		// again. The status then becomes 1 and notification 7 is sent.
		if (mStatus == 18) {
			if(mMeetingInfo.getSpeakerByAccountId(mMeetingInfo.accountId) != null) {
				CustomLog.d(TAG,"异常状态重新加会，发现自己是发言状态，重新发布流");
				publishStremsInfoByException();
			}

            mStatus = 1;
            handleNotifyListenerListOnNotify(NotifyType.HANDLE_EXCEPTION_SUC, true);
        }
    }
    /**
     * Entries that fail to parse are logged and skipped, and the rest are still read. A repeated
     * account id keeps the last name seen.
     */
    private void parseParticipatorList()
    {
        if (mParticipatorList != null) {
            for (int i = 0; i < mParticipatorList.length(); i++) {
                try {
                    JSONObject paticitorObj = mParticipatorList.getJSONObject(i);
                    if(paticitorObj != null) {
                        // Reads the key "acountId" exactly as it is spelled.
                        String accountId = paticitorObj.optString("acountId");
                        String accountName = paticitorObj.optString("userName");
                        participantMap.put(accountId, accountName);
                    }
                } catch (JSONException e) {
					CustomLog.e(TAG, "parseParticipatorList error e="+e.toString());
                }

            }
        }
    }

    private void handleJoinMeetingWithExceptionResp(Cmd cmd)
    {
        int status = cmd.getStatus();
        CustomLog.i(TAG, "GalnefenOpenSDK::handleJoinMeetingWithExceptionResp() " +
                "处理异常加入会议回应命令: " + status);
        mMeetingControlOperation = GalnefenOpenSDKMeetingControlOperationCode.NULL;
        if (status == 0) {
			// A successful reply resets the retry count to zero.
			mMeetingInfo.exceptionRetryTime = 0;
			String keyEventText = "100046_ok_"
					+ mMeetingInfo.accountId
					+ "_处理981成功";
			KeyEventWrite.write(keyEventText);
            // 清除发言人相关数据
            clearSpeakerPublishStreams();
            for(int i = 0;i < mMeetingInfo.getSpeakers().size();i ++) {
                clearSpeakerSubscribeStrems(mMeetingInfo.getSpeakers().get(i));
            }
            if(GalnefenSettingData.getInstance().mEnableAllSpeaker) {
                CustomLog.e(TAG, "取消订阅混音流");
                // 取消订阅混音流
                mSMSDKControl.unSucscribe(mMeetingInfo.mAudioMixStreamId);
                // -1 marks that no mix stream is subscribed after the unsubscribe.
                mMeetingInfo.mAudioMixStreamId = -1;
            }
            if (speakerMap != null) {
                speakerMap.clear();
            }
            if (participantMap != null) {
                participantMap.clear();
            }
            mMeetingInfo.clearSpeakers();
            mMeetingInfo.isDealWith981 = false;
        } else {
			String keyEventText = "100046_fail_"
					+ mMeetingInfo.accountId
					+ "_处理981失败";
			KeyEventWrite.write(keyEventText);
            // On failure the speaker and participant state is left as it was, and only
            // notification 8 is sent.
            handleNotifyListenerListOnNotify(NotifyType.HANDLE_EXCEPTION_FAIL, null);
        }
        CustomLog.i(TAG, "处理异常加入会议回应命令结束");
    }

    private void handleServerNoticeMasterOperateUserLoudspeaker(Cmd cmd) {
        int meetingId = cmd.getMeetingId();
        String accountId = cmd.getAccountId();
        CustomLog.i(TAG, "handleServerNoticeMasterOperateUserLoudspeaker() " +
                "服务器通知主持人要求某人操作扬声器。 meetingId: " + meetingId + " | accountId: " +
                accountId);
        // Notices for any other meeting id are logged and dropped.
        if (meetingId != mMeetingInfo.meetingId) {
            CustomLog.e(TAG,
                    "handleServerNoticeMasterOperateUserLoudspeaker() error! " +
                            "会议id不一致，当前会议：" + mMeetingInfo.meetingId);
            return;
        }
        handleNotifyListenerListOnNotify(NotifyType.MASTER_OPERATE_USER_LOUDSPEAKER, cmd);
    }

    private void handleServerNoticeMasterOperateUserStream(Cmd cmd) {
        int meetingId = cmd.getMeetingId();
        String accountId = cmd.getAccountId();
        CustomLog.i(TAG, "handleServerNoticeMasterOperateUserStream() " +
                "服务器通知用户更改媒体状态。 meetingId: " + meetingId + " | accountId: " +
                accountId );
        if (meetingId != mMeetingInfo.meetingId) {
            CustomLog.e(TAG,
                    "handleServerNoticeMasterOperateUserStream() error! " +
                            "会议id不一致，当前会议：" + mMeetingInfo.meetingId);
            return;
        }

        // media type 1/3: video, 2: audio; operator type 1: open, 2: close
        if (cmd.getMediaType() == 1 || cmd.getMediaType() == 3) {
            if (cmd.getNewStreamOperatorType() == 1) {
                handleNotifyListenerListOnNotify(NotifyType.MASTER_OPEN_USER_CAMERA, null);
            } else if (cmd.getNewStreamOperatorType() == 2) {
                handleNotifyListenerListOnNotify(NotifyType.MASTER_CLOSE_USER_CAMERA, null);
            }else {
                CustomLog.e(TAG, "video getNewStreamOperatorType:" + cmd.getNewStreamOperatorType());
            }
        } else if(cmd.getMediaType() == 2) {
            if (cmd.getNewStreamOperatorType() == 1) {
                handleNotifyListenerListOnNotify(NotifyType.MASTER_OPEN_USER_MIC, null);
            } else if (cmd.getNewStreamOperatorType() == 2) {
                handleNotifyListenerListOnNotify(NotifyType.MASTER_CLOSE_USER_MIC, null);
            }else {
                CustomLog.e(TAG, "audio getNewStreamOperatorType:" + cmd.getNewStreamOperatorType());
            }
        }
    }

    private void handleServerNoticeUserChangeLoudspeakerState(Cmd cmd) {
        int meetingId = cmd.getMeetingId();
        String accountId = cmd.getAccountId();
        String userName = cmd.getUserName();
        CustomLog.i(TAG, "handleServerNoticeUserChangeLoudspeakerState() " +
                "服务器通知用户更改媒体状态。 meetingId: " + meetingId + " | accountId: " +
                accountId + " | userName" + userName);
        if (meetingId != mMeetingInfo.meetingId) {
            CustomLog.e(TAG,
                    "handleServerNoticeUserChangeLoudspeakerState() error! " +
                            "会议id不一致，当前会议：" + mMeetingInfo.meetingId);
            return;
        }
        // Types other than 1 and 2 are ignored.
        if (cmd.getType() == 1) {
            handleNotifyListenerListOnNotify(NotifyType.USER_OPEN_LOUNDSPEAKER, cmd);
        } else if (cmd.getType() == 2) {
            handleNotifyListenerListOnNotify(NotifyType.USER_CLOSE_LUNDSPEAKER, cmd);
        }
    }
    /**
     * Both default to true. A successful speak request sets them to true again.
     */
    private boolean mFirstOpenCamera = true;

  /**
   * 根据服务器下发的发言者列表更新本地发言者及其流的订阅状态，
   * 返回发言者信息是否有变化
   */
  private boolean updateSpeakerInfo(Cmd cmd) {
    boolean result = false;

    CustomLog.i(TAG, "GalnefenOpenSDK::updateSpeakerInfo() 更新发言者信息。 更新前  mCurMeetingInfo.mSpeakerInfoList.size = "
        + mMeetingInfo.getSpeakers().size() + " | " + mMeetingInfo.getSpeakers().toString());

    //解析出来的发言者ID
    ArrayList<String> speakers = new ArrayList<String>();

    JSONArray speakersArray = cmd.getSpeakers();

    if (speakersArray != null) {
      //遍历所有发言者
      for (int i = 0; i < speakersArray.length(); i++) {
        try {
          JSONObject speakerObj = speakersArray.getJSONObject(i);
          if (speakerObj == null) {
            continue;
          }

          String accountId = speakerObj.optString("userId");
          String accountName = speakerObj.optString("userName");

          int speakerType = speakerObj.optInt("speakerType");

          speakers.add(accountId);
          CustomLog.d(TAG, "解析第 " + i + " 个发言者信息  accountId: " + accountId + " name: " + accountName);

          int screenShareStp = speakerObj.optInt("screenShareInfo");

          //0: 新增发言者 1: 已存在的发言者
          int changedCode;

          SpeakerInfo speakerInfo = getSpeakerInfoById(accountId);
          //如果不存在这个发言者，创建发言者
          if (speakerInfo == null) {
            result = true;

            CustomLog.d(TAG, "GalnefenOpenSDK::updateSpeakerInfo() 新增发言者: " + accountId);
            speakerInfo = new SpeakerInfo("", "");
            speakerInfo.setAccountId(accountId);
            speakerInfo.setAccountName(accountName);
            speakerInfo.setSpeakerType(speakerType);
            speakerInfo.setScreenShareInfo(screenShareStp);
            mMeetingInfo.addSpeaker(speakerInfo);
            // speakerMap mirrors the speaker list as id to name, and entries are removed together
            // with the speaker below.
            speakerMap.put(speakerInfo.getAccountId(), speakerInfo.getAccountName());

            if (accountId.equalsIgnoreCase(mMeetingInfo.accountId)) {   //是自己，发布自己的音视频流
              CustomLog.d(TAG, "GalnefenOpenSDK::updateSpeakerInfo() 新增发言者是自己，需要发布自己音视频流");
              // Our own new entry publishes instead of subscribing and skips stream parsing.
              publishStremsInfo();
              continue;
            } //不是自己,新增流后，顾随机解析流，进行流订阅
            else {
              changedCode = 0;
              CustomLog.d(TAG, "GalnefenOpenSDK::updateSpeakerInfo() 新增发言者不是自己，稍后解析流进行流订阅");
            }
          } else {
            CustomLog.d(TAG, "GalnefenOpenSDK::updateSpeakerInfo() 发言者已存在，稍后对比流信息是否有变更: " + accountId);

            if (accountId.equalsIgnoreCase(mMeetingInfo.accountId)) {
              //如果本地是断开状态，stp是连接状态，依然认为是断开状态
              if (speakerInfo.getScreenShareStatus() == 2
                      && screenShareStp == 1) {
                CustomLog.d(TAG, "GalnefenOpenSDK::updateSpeakerInfo() 本地为屏幕分享断开状态，stp告知为连接状态，依然认为是断开");
                continue;
              }
              //如果本地是连接状态，stp是断开状态，以stp状态为准
              else if (speakerInfo.getScreenShareStatus() == 1
                      && screenShareStp == 2) {
                CustomLog.d(TAG, "GalnefenOpenSDK::updateSpeakerInfo() 本地为屏幕分享连接状态，stp告知为断开状态，以stp状态为准");
                speakerInfo.setScreenShareInfo(screenShareStp);
                if (mScreenShareControl != null) {
                  mScreenShareControl.forceStopSharing(1, "stp服务器告知断开");
                }
                mSMSDKControl.unPublish(speakerInfo.getStreamIdByResource(StreamInfo.RESOURCE_TYPE_DOC_VIDEO));
                speakerInfo.removeStreamInfo(StreamInfo.RESOURCE_TYPE_DOC_VIDEO);
                speakerInfo.removeStreamInfo(StreamInfo.RESOURCE_TYPE_DOC_AUDIO);
              }
              // Our own existing entry stops here in every branch, so our own streams are never
              // parsed or subscribed.
              continue;
            }

            changedCode = 1;
            // For other speakers a screen share change alone is enough to report a change.
            if (screenShareStp != speakerInfo.getScreenShareStatus()) {
              speakerInfo.setScreenShareInfo(screenShareStp);
              result = true;
            }
          }

          //解析流信息
          JSONArray streamsArray = speakerObj.optJSONArray("streams");
          // Only a missing "streams" key lands here. An empty array goes through the loop instead,
          // and every stored stream is then removed below.
          if (streamsArray == null) {   //该发言者已经没有流信息了，需要取消到订阅
            CustomLog.d(TAG, "GalnefenOpenSDK::updateSpeakerInfo() 该发言者无流信息，清除流 ");
            clearSpeakerSubscribeStrems(speakerInfo);
            continue;
          }

          int oldCamStatus = speakerInfo.getCamStatus();
          int oldMicStatus = speakerInfo.getMICStatus();
          //默认是关闭状态，随后解析流再进行修改
          speakerInfo.setCamStatus(2);
          speakerInfo.setMICStatus(2);

          //视频参数是否有改变
          boolean needUpdateVideo = false;
          //文档视频参数是否有改变
          boolean needUpdateDocVideo = false;

          //存储解析到的发言者的流信息，用于之后删除流
          ArrayList<Integer> resourceStreams = new ArrayList<Integer>();
          //遍历所有流
          for (int k = 0; k < streamsArray.length(); k++) {

            JSONObject streamsObject = streamsArray.getJSONObject(k);
            int resourceId = streamsObject.optInt("resourceId");
            // extraInfo is parked on cmd and read back through Cmd.getVideoParam. It is
            // overwritten for each stream, so it is valid only within this iteration.
            cmd.setExtraInfo(streamsObject.optString("extraInfo"));
            int syncId = speakerInfo.getSyncId();
            int mediaType = SpeakerInfo.ParseStpMediaTypeToSM(streamsObject.optInt("mediaType"));

            resourceStreams.add(resourceId);

            //1: 视频 2: 音频 3: 文档视频
            if (mediaType == 1) {
              CustomLog.d(TAG, "解析到视频流的发布信息,将摄像头置为打开状态");
              // In an audio meeting (show type 0) the camera stays closed even when video is
              // published. Our own camera is also reported closed once mFirstOpenCamera is false.
              if (mMeetingShowType == 0) {
                CustomLog.d(TAG, "updateSpeakerInfo,mMeetingShowType==MEETING_TYPE_AUDIO,将摄像头置为关闭状态");
                speakerInfo.setCamStatus(2);
              } else if (speakerInfo.getAccountId().equals(mMeetingInfo.accountId) && !mFirstOpenCamera) {
                CustomLog.d(TAG, "updateSpeakerInfo,mFirstOpenCamera==false,将摄像头置为关闭状态");
                speakerInfo.setCamStatus(2);
              } else {
                speakerInfo.setCamStatus(1);
              }
              //加入视频参数，做比较确定是否需要重新订阅视频视频流
              if (!speakerInfo.getVideoParam().isParamEqual(Cmd.getVideoParam(cmd.getExtraInfo()))) {
                CustomLog.d(TAG, "视频采集参数发生改变，需要更新");
                speakerInfo.setVideoParam(Cmd.getVideoParam(cmd.getExtraInfo()));
                needUpdateVideo = true;
              }
            } else if (mediaType == 2) {
              CustomLog.d(TAG, "解析到音频流的发布信息,将麦克风置为打开状态");
              speakerInfo.setMICStatus(1);
            } else if (mediaType == 3) {
              CustomLog.d(TAG, "解析到文档视频流的发布信息");
              if (!speakerInfo.getDocVideoParam().isParamEqual(Cmd.getVideoParam(cmd.getExtraInfo()))) {
                CustomLog.d(TAG, "文档视频采集参数发生改变，需要更新");
                speakerInfo.setDocVideoParam(Cmd.getVideoParam(cmd.getExtraInfo()));
                needUpdateDocVideo = true;
              }
            }


            /**
             * 0: 新增发言者，需要立马发起订阅
             *
             * 1: 发言者已存在，需要对比流信息看是否有变更
             *
             */
            //查询是否有新增发言者
            switch (changedCode) {
              /**
               * 新增发言者，需要流订阅
               */
              case 0: {
                //新创建 流信息
                StreamInfo streamInfo = new StreamInfo();

                streamInfo.setResourcesId(resourceId);
                streamInfo.setSyncId(syncId);
                streamInfo.setMediaType(mediaType);

                int streamId = 0;

                // Video streams are never subscribed here. They are stored with the -999 marker so
                // later updates can still compare their resource and sync ids.
                if (mediaType == 1) {
                  streamId = -999;
                  CustomLog.d(TAG, "updateSpeakerInfo 0 不处理视频订阅");
                } else if (mediaType == 1 && mMeetingShowType == 0) {
                  CustomLog.d(TAG, "updateSpeakerInfo,是音频会议,不订阅视频流");
                } else {
                  //流订阅
                  streamId = mSMSDKControl.subscribe(accountId, mediaType, resourceId, syncId);
                }

                // A stream id above zero counts as a successful subscription, and so do the
                // markers -999 and -888. This method itself only ever produces -999, for video.
                if (streamId > 0 || streamId == -999 || streamId == -888) {
                  CustomLog.d(TAG, "新增发言者，流订阅成功,mediaType:" + mediaType + " streamId: " + streamId);
                  if (mediaType == 1) {
                    if (speakerInfo.getVideoStatus() == 2) {
                      CustomLog.d(TAG, "GalnefenOpenSDK::updateSpeakerInfo()，视频画面关闭状态，暂停订阅");
                      pauseSubscribe(accountId, 1);
                    }
                  }
                } else {
                  CustomLog.e(TAG, "新增发言者，流订阅失败,mediaType: " + mediaType + " streamId: " + streamId);
                }

                streamInfo.setStreamId(streamId);
                speakerInfo.addStreamInfo(resourceId, streamInfo);
                break;
              }
              /**
               * 发言者已存在，需要对比流信息看是否有变更
               */
              case 1: {
                StreamInfo streamInfo = speakerInfo.getStreamInfo(resourceId);
                //不存在该流，创建流信息，并流订阅
                if (streamInfo == null) {
                  CustomLog.d(TAG, "GalnefenOpenSDK::updateSpeakerInfo() 新增了流信息,mediaType: " + mediaType);
                  streamInfo = new StreamInfo();

                  streamInfo.setResourcesId(resourceId);
                  streamInfo.setSyncId(syncId);
                  streamInfo.setMediaType(mediaType);

                  int streamId = -1;

                  //如果是自己的，不用订阅
                  if (accountId != mMeetingInfo.accountId) {
                    if (mediaType == 1) {
                      streamId = -999;
                      CustomLog.d(TAG, "updateSpeakerInfo 1 不处理视频订阅");
                    } else {
                      streamId = mSMSDKControl.subscribe(accountId, mediaType, resourceId, syncId);
                    }

                    if (streamId <= 0 && streamId != -999 && streamId != -888) {
                      CustomLog.e(TAG, "新增流订阅失败! " + streamId);
                    } else {
                      CustomLog.d(TAG, "新增流订阅成功");
                    }

                    if (mediaType == 1) {
                      CustomLog.d(TAG, "新增视频流，判断是否需要暂停订阅");
                      if (speakerInfo.getVideoStatus() == 2) {
                        CustomLog.d(TAG, "GalnefenOpenSDK::updateSpeakerInfo()，视频画面关闭状态，暂停订阅");
                        pauseSubscribe(accountId, 1);
                      }
                    }
                    streamInfo.setStreamId(streamId);
                  }

                  speakerInfo.addStreamInfo(resourceId, streamInfo);

                  // A newly appearing stream on an existing speaker always counts as a change,
                  // even when subscribing failed.
                  result = true;
                } else {
                  //分辨率变化了
                  if (resourceId == streamInfo.getResourcesId() && syncId == streamInfo.getSyncId()) {
                    if (needUpdateVideo || needUpdateDocVideo) {
                      CustomLog.d(TAG, "GalnefenOpenSDK::updateSpeakerInfo() 发言者视频采集分辨率发生改变，通知UI端 : ");
                      handleNotifyListenerListOnNotify(NotifyType.SPEAKER_VIDEO_PARAM_UPDATE, accountId);
                    }
                  }
                  //流信息有变更
                  else {
                    //取消订阅
                    mSMSDKControl.unSucscribe(streamInfo.getStreamId());

                    streamInfo.setResourcesId(resourceId);
                    streamInfo.setSyncId(syncId);

                    //重新订阅
                    int streamId = 0;
                    if (mediaType == 1) {
                      streamId = -999;
                      CustomLog.d(TAG, "updateSpeakerInfo 2 不处理视频订阅");
                    } else {
                      streamId = mSMSDKControl.subscribe(accountId, mediaType, resourceId, syncId);
                    }

                    if (streamId <= 0 && streamId != -999 && streamId != -888) {
                      CustomLog.e(TAG, "订阅失败! " + streamId);
                    } else {
                      CustomLog.d(TAG, "订阅成功");
                      if (speakerInfo.getVideoStatus() == 2) {
                        CustomLog.d(TAG, "GalnefenOpenSDK::updateSpeakerInfo()，视频画面关闭状态，暂停订阅");
                        pauseSubscribe(accountId, 1);
                      }
                    }

                    streamInfo.setStreamId(streamId);
                    result = true;
                  }

                }

                break;
              }

            }
          }

          //删除没有的流
          Map<Integer, StreamInfo> streamMap = speakerInfo.getmStreamsInfo();

          // Missing ids are collected first and removed after this loop, so the entry iterator is
          // never used across a change to the map.
          Iterator<Map.Entry<Integer, StreamInfo>> it = streamMap.entrySet().iterator();
          ArrayList<Integer> removeStreamInfo = new ArrayList<Integer>();
          while (it.hasNext()) {
            Map.Entry<Integer, StreamInfo> pair = it.next();

            int id = pair.getKey();
            boolean has = false;
            for (int myId : resourceStreams) {
              if (myId == id) {
                has = true;
                break;
              }
            }
            if (!has) {
              CustomLog.d(TAG, "GalnefenOpenSDK::updateSpeakerInfo 有流被清除 ： " + id);
              removeStreamInfo.add(id);
            }
          }

          for (int myId : removeStreamInfo) {
            //取消订阅
            mSMSDKControl.unSucscribe(speakerInfo.getStreamIdByResource(myId));

            //视频关闭
            if (speakerInfo.getStreamInfo(myId).getMediaType() == 1) {
              CustomLog.d(TAG, "GalnefenOpenSDK::updateSpeakerInfo() 取消发布视频流，将摄像头置为关闭状态");
              speakerInfo.setCamStatus(2);
            } else if (speakerInfo.getStreamInfo(myId).getMediaType() == 2) {
              CustomLog.d(TAG, "GalnefenOpenSDK::updateSpeakerInfo() 取消发布音频流，将麦克风置为关闭状态");
              speakerInfo.setMICStatus(2);
            }

            //删除流信息
            speakerInfo.removeStreamInfo(myId);
            // This is sent once per removed stream, not once per speaker.
            handleNotifyListenerListOnNotify(NotifyType.SERVER_NOTICE_STREAM_UNPUBLISH, cmd);
          }

          if (oldCamStatus != speakerInfo.getCamStatus()) {
            CustomLog.d(TAG, "GalnefenOpenSDK::updateSpeakerInfo 该发言者摄像头状态发生变化");
          }

          if (oldMicStatus != speakerInfo.getMICStatus()) {
            CustomLog.d(TAG, "GalnefenOpenSDK::updateSpeakerInfo 该发言者麦克风状态发生变化");
          }
        } catch (JSONException e) {
          CustomLog.e(TAG, "GalnefenOpenSDK::updateSpeakerInfo() error! " + e.toString());
        }
      }
    }

    //清理SpeakerInfo
    for (int i = 0; i < getSpeakers().size(); i++) {
      SpeakerInfo speakerInfo = getSpeakers().get(i);
      //针对每个位置的，解析的所有位置的speakers对比流信息，根据是否有该位置的流信息
      boolean has = false;
      for (int myId = 0; myId < speakers.size(); myId++) {
        // Account ids are matched case-insensitively here, just as in the self checks above.
        if (speakerInfo.getAccountId().equalsIgnoreCase(speakers.get(myId))) {
          has = true;
          break;
        }
      }

      if (!has) {
        if (speakerInfo.getAccountId().equalsIgnoreCase(mMeetingInfo.accountId)) {
          CustomLog.d(TAG, "GalnefenOpenSDK::updateSpeakerInfo() 解析出自己被取消发言");
          clearSpeakerPublishStreams();
        } else {
          CustomLog.d(TAG, "GalnefenOpenSDK::updateSpeakerInfo() 解析出有发言者被取消发言: " + speakerInfo.getAccountId());
          clearSpeakerSubscribeStrems(speakerInfo);
        }
        mMeetingInfo.removeSpeaker(speakerInfo.getAccountId());
        speakerMap.remove(speakerInfo.getAccountId());
        result = true;
      }
    }

    CustomLog.i(TAG, "GalnefenOpenSDK::updateSpeakerInfo() 更新发言者信息。 更新后 "
        + "mCurMeetingInfo.mSpeakerInfoList.size=" + mMeetingInfo.getSpeakers().size() + mMeetingInfo.getSpeakers().toString());
    return result;
  }

    private void clearSpeakerSubscribeStrems(SpeakerInfo speakerInfo) {
        CustomLog.d(this.TAG, "GalnefenOpenSDK::clearSpeakerSubscribeStrems() 清理发言者的订阅信息 ： " + speakerInfo.getAccountId());
        // Keys are removed only after the loop ends, and only for streams whose unsubscribe
        // returned 0; streams that failed to unsubscribe stay recorded on the speaker.
        List<Integer> removeResList = new ArrayList<>();
        Map<Integer, StreamInfo> mStreamInfos = speakerInfo.getmStreamsInfo();
        Iterator<Map.Entry<Integer, StreamInfo>> iter = mStreamInfos.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry<Integer, StreamInfo> entry = iter.next();
            int key = entry.getKey().intValue();
            StreamInfo val = entry.getValue();
            CustomLog.i(this.TAG, "key=" + key + "val=" + val.toString());
            int ret = this.mSMSDKControl.unSucscribe(val.getStreamId());
            if (ret == 0) {
                removeResList.add(Integer.valueOf(key));
                CustomLog.i(this.TAG, "GalnefenOpenSDK 取消订阅流成功. resourceId: " + key + " | mediaType: " + val.getMediaType());
            } else {
                CustomLog.w(this.TAG, "GalnefenOpenSDK 取消订阅流失败. resourceId: " + key + " | mediaType: " + val.getMediaType() + " | result: " + ret);
            }
        }
        for (Integer res : removeResList) {
            speakerInfo.removeStreamInfo(res.intValue());
        }
        CustomLog.d(this.TAG, "GalnefenOpenSDK::clearSpeakerSubscribeStrems() 清理发言者的订阅信息结束 " + speakerInfo.toString());
    }

    /**
     * Stops rendering remote video (media type 1) and doc (media type 3) for every speaker except
     * the local account; a null speaker list is a no-op.
     */
    private void clearSpeakersVideoStream() {
        CustomLog.d(this.TAG, "clearSpeakerVideoStream");
        List<SpeakerInfo> speakerList = getSpeakers();
        if (speakerList == null) {
            return;
        }
        for (int i = 0; i < speakerList.size(); i++) {
            SpeakerInfo speaker = speakerList.get(i);
            if (speaker != null && !speaker.getAccountId().equals(this.mMeetingInfo.accountId)) {
                StreamInfo videoStreamInfo = speaker.getStreamInfoByMediaType(MediaType.TYPE_VIDEO);
                if (videoStreamInfo != null) {
                    stopRemoteVideoRender(videoStreamInfo, 1, videoStreamInfo.getSurfaceView());
                }
                StreamInfo docStreamInfo = speaker.getStreamInfoByMediaType(MediaType.TYPE_DOC_VIDEO);
                if (docStreamInfo != null) {
                    stopRemoteVideoRender(docStreamInfo, 3, docStreamInfo.getSurfaceView());
                }
            }
        }
    }

    /**
     * Returns -5 if not initialised, otherwise 0. A streamId of -1 skips the media-layer stop, but
     * the surface callback and view are still detached.
     */
    private int stopRemoteVideoRender(StreamInfo streamInfo, int mediaType, SurfaceView surfaceView) {
        CustomLog.i(this.TAG, "GalnefenOpenSDK::stopRemoteVideo() | StreamType: " + mediaType);
        if (this.mInitStatus != InitStatus.INITED) {
            CustomLog.e(this.TAG, "GalnefenOpenSDK::stopRemoteVideo() error ! 未进行初始化 initStatus: " + this.mInitStatus);
            return -5;
        }
        int streamId = streamInfo.getStreamId();
        // only video (1) and doc (3) streams are rendered
        if ((mediaType == 1 || mediaType == 3) && streamId != -1) {
            this.mSMSDKControl.stopRenderRemoteVideo(streamId);
        }
        // Both the callback and the view are cleared so a later render can attach a fresh holder
        // callback without the old one firing.
        if (streamInfo != null && surfaceView != null) {
            CustomLog.d(this.TAG, "stopRemoteVideo 移除之前的回调 callBack=" + streamInfo.getSurfaceHolderCallBack());
            surfaceView.getHolder().removeCallback(streamInfo.getSurfaceHolderCallBack());
            streamInfo.setSurfaceHolderCallBack(null);
            streamInfo.setSurfaceView(null);
        }
        return 0;
    }

    /**
     * Unpublishes every stream the local account holds. Entries are left in the map and failures
     * are only logged, so callers must clear the records themselves if needed.
     */
    private void clearSpeakerPublishStreams() {
        SpeakerInfo speaker = this.mMeetingInfo.getSpeakerByAccountId(this.mMeetingInfo.accountId);
        if (speaker == null) {
            CustomLog.d(this.TAG, "GalnefenOpenSDK::clearSpeakerPublishStreams() 清理发言者的发布信息, 自己不是发言者，不用清理 ");
            return;
        }
        CustomLog.d(this.TAG, "GalnefenOpenSDK::clearSpeakerPublishStreams() 清理发言者的发布信息 ： " + speaker.getAccountId());
        Map<Integer, StreamInfo> mAllStreamInfos = this.mMeetingInfo.getSpeakerByAccountId(this.mMeetingInfo.accountId).getmStreamsInfo();
        Iterator<Map.Entry<Integer, StreamInfo>> iter = mAllStreamInfos.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry<Integer, StreamInfo> entry = iter.next();
            int key = entry.getKey().intValue();
            StreamInfo val = entry.getValue();
            CustomLog.i(this.TAG, "key=" + key + "val=" + val.toString());
            int result = this.mSMSDKControl.unPublish(val.getStreamId());
            if (result == 0) {
                CustomLog.i(this.TAG, "GalnefenOpenSDK 取消发布流成功. resourceId: " + key + " |mediaType: " + val.getMediaType());
            } else {
                CustomLog.w(this.TAG, "GalnefenOpenSDK 取消发布流失败. resourceId: " + key + " |mediaType: " + val.getMediaType() + " | result: " + result);
            }
        }
    }

    /**
     * Only logs; a successful publish (operator type 1) triggers no further action.
     */
    private void handlePublishOrUnpublishWhiteBoardResp(boolean isSucc, Cmd cmd) {
        int whiteBoardOperatorType = cmd.getStreamOperatorType();
        CustomLog.d(this.TAG, "GalnefenOpenSDK::handlePublishOrUnpublishWhiteBoardResp() ");
        if (isSucc && whiteBoardOperatorType == 1) {
            CustomLog.d(this.TAG, "GalnefenOpenSDK::handlePublishOrUnpublishWhiteBoardResp() 解析到为发布白板流成功回应");
        }
    }

    private void handlePublishOrUnpublishResp(boolean isSucc, Cmd cmd) {
        int operatorType = 1;
        CustomLog.d(this.TAG, "GalnefenOpenSDK::handlePublishOrUnpublishResp() ");
        if (isSucc && operatorType == 1) {
            CustomLog.d(this.TAG, "GalnefenOpenSDK::handlePublishOrUnpublishResp() 解析到为发布流成功回应");
            JSONArray results = cmd.getResults();
            if (results != null) {
                // Only entries with status 0 produce a notification: resource 200 (mic audio) maps
                // to 67 and resource 100 (camera video) maps to 65. A resourceId that is not an
                // integer makes parseInt throw NumberFormatException out of this method.
                for (int i = 0; i < results.length(); i++) {
                    JSONObject objResults = results.optJSONObject(i);
                    if (objResults != null) {
                        String resourceId = objResults.optString("resourceId");
                        int status = objResults.optInt("status");
                        if (status == 0) {
                            if (Integer.parseInt(resourceId) == 200) {
                                handleNotifyListenerListOnNotify(NotifyType.OPEN_MIC, null);
                            } else if (Integer.parseInt(resourceId) == 100) {
                                handleNotifyListenerListOnNotify(NotifyType.OPEN_CAMERA, null);
                            }
                        }
                    }
                }
            }
        } else if (!isSucc && operatorType == 1) {
            CustomLog.w(this.TAG, "GalnefenOpenSDK::handlePublishOrUnpublishResp() 发布流信息失败，将摄像头、麦克风置为关闭状态");
            this.mSMSDKControl.closeCamera();
            int ret = this.mSMSDKControl.releaseCamera();
            if (ret != 0) {
                CustomLog.e(this.TAG, "关闭摄像头失败,result = " + ret);
            }
            SpeakerInfo cameraAndMic = getSpeakerInfoById(this.mMeetingInfo.accountId);
            if (cameraAndMic == null) {
                CustomLog.e(this.TAG, "GalnefenOpenSDK::CloseCamera error! 当前未发言，无法关闭摄像头");
                return;
            }
            // The already-closed checks only log; the unpublish and cleanup below run regardless.
            if (cameraAndMic.getCamStatus() == 2) {
                CustomLog.e(this.TAG, "GalnefenOpenSDK::CloseCamera error! 当前已是关闭状态。");
            }
            int videoStreamId = cameraAndMic.getStreamIdByResource(StreamInfo.RESOURCE_TYPE_VIDEO);
            CustomLog.d(this.TAG, "GalnefenOpenSDK::CloseCamera 停止发布的streamId: " + videoStreamId);
            int result = this.mSMSDKControl.unPublish(videoStreamId);
            if (result != 0) {
                CustomLog.e(this.TAG, "GalnefenOpenSDK::CloseCamera 取消发布视频流失败! ret: " + result);
            }
            // The status is set to 2 (off) and the record removed even if unpublish failed, so the
            // local state always ends as closed.
            cameraAndMic.setCamStatus(2);
            cameraAndMic.removeStreamInfo(StreamInfo.RESOURCE_TYPE_VIDEO);
            if (cameraAndMic.getMICStatus() == 2) {
                CustomLog.e(this.TAG, "GalnefenOpenSDK::openMicrophone error! 当前已是关闭状态。");
            }
            int audiostreamId = cameraAndMic.getStreamIdByResource(StreamInfo.RESOURCE_TYPE_AUDIO);
            CustomLog.d(this.TAG, "GalnefenOpenSDK::closeMicrophone 停止发布的streamId: " + audiostreamId);
            int audioResult = this.mSMSDKControl.unPublish(audiostreamId);
            if (audioResult != 0) {
                CustomLog.e(this.TAG, "GalnefenOpenSDK::closeMicrophone 取消发布音频流失败! ret: " + audioResult);
            }
            cameraAndMic.setMICStatus(2);
            cameraAndMic.removeStreamInfo(StreamInfo.RESOURCE_TYPE_AUDIO);
            // 66 and 68 are sent only after both video and audio are cleared.
            handleNotifyListenerListOnNotify(NotifyType.CLOSE_CAMERA, null);
            handleNotifyListenerListOnNotify(NotifyType.CLOSE_MIC, null);
        }
    }

    /**
     * Republishes the local streams after an abnormal state, using the media types already
     * recorded on the local speaker as the list of what to restore.
     */
    private void publishStremsInfoByException() {
        CustomLog.e(this.TAG, "GalnefenOpenSDK::publishStremsInfoByException() 异常状态下发布流");
        SpeakerInfo cameraAndMic = getSpeakerInfoById(this.mMeetingInfo.accountId);
        if (cameraAndMic == null) {
            CustomLog.e(this.TAG, "GalnefenOpenSDK::publishStremsInfo() 自己未发言");
            return;
        }
        // Refreshes the video parameters from the media layer before the new streams are
        // published.
        cameraAndMic.setVideoParam(this.mSMSDKControl.getVideoParam());
        int smSyncId = cameraAndMic.getSyncId();
        int videoStreamId = 0;
        if (cameraAndMic.getStreamInfoByMediaType(MediaType.TYPE_VIDEO) == null) {
            CustomLog.d(this.TAG, "publishStremsInfo,mMeetingShowType==MEETING_TYPE_AUDIO,不发布视频流");
            cameraAndMic.setCamStatus(2);
        } else {
            this.mSMSDKControl.setCameraOpenStatus(true);
            CustomLog.d(this.TAG, "mMeetingShowType==MEETING_TYPE_VIDEO,mFirstOpenCamera==true,发布视频流");
            // Starts at streamId -1 and gets the real id from publishCameraVideo. Adding under key
            // 100 replaces the old camera record.
            StreamInfo videoStreamInfoBean = new StreamInfo(-1, 100, smSyncId, 1);
            videoStreamId = this.mSMSDKControl.publishCameraVideo(100, smSyncId);
            videoStreamInfoBean.setStreamId(videoStreamId);
            CustomLog.i(this.TAG, "发布视频流  streamId: " + videoStreamId);
            setMarkInfo();
            cameraAndMic.setCamStatus(1);
            cameraAndMic.addStreamInfo(StreamInfo.RESOURCE_TYPE_VIDEO, videoStreamInfoBean);
        }
        int audioStreamId = 0;
        if (cameraAndMic.getStreamInfoByMediaType(MediaType.TYPE_AUDIO) == null) {
            CustomLog.d(this.TAG, "publishStremsInfo,mOpenMic==false,不发布音频流");
            cameraAndMic.setMICStatus(2);
        } else if (this.mMeetingInfo.muteState != 1 || this.mMeetingInfo.accountId.equals(this.mMeetingInfo.mMeetingMasterAccountId)) {
            StreamInfo audiostreamInfoBean = new StreamInfo(-1, 200, smSyncId, 2);
            audioStreamId = this.mSMSDKControl.publishMicAudio(200, smSyncId);
            if (audioStreamId < 0) {
                CustomLog.e(this.TAG, "发布音频流失败  streamId： " + audioStreamId);
            } else {
                this.mSMSDKControl.setIsSendAudio(audioStreamId, true);
                audiostreamInfoBean.setStreamId(audioStreamId);
                CustomLog.i(this.TAG, "发布音频流  streamId: " + audioStreamId);
                cameraAndMic.setMICStatus(1);
                cameraAndMic.addStreamInfo(StreamInfo.RESOURCE_TYPE_AUDIO, audiostreamInfoBean);
            }
        } else {
            CustomLog.d(this.TAG, "重连加会，全体静音状态不发布流。");
            closeMicrophone(new GalnefenOpenSDKOperationListener() {
                @Override
                public void onOperationSuc(Object obj) {
                    CustomLog.d(GalnefenOpenSDK.this.TAG, "重连加会，取消发布音频流成功");
                    GalnefenOpenSDK.this.handleNotifyListenerListOnNotify(NotifyType.NOTIFY_LOCAL_MIC_STATE_CHANGE, 2);
                }

                @Override
                public void onOperationFail(Object obj) {
                    CustomLog.d(GalnefenOpenSDK.this.TAG, "重连加会，取消发布音频流失败");
                }
            });
            // The audio record is dropped and the status set to off right away, without waiting
            // for the closeMicrophone callback.
            cameraAndMic.removeStreamInfoByMediaType(MediaType.TYPE_AUDIO);
            cameraAndMic.setMICStatus(2);
        }
        JSONArray resultsJSONArray = new JSONArray();
        JSONObject cameraResultsJSONArray = new JSONObject();
        JSONObject micResultsJSONArray = new JSONObject();
        try {
            // Only ids above 0 are reported. The initial 0 means nothing was published, and
            // negative ids mean publishing failed.
            if (videoStreamId > 0) {
                CustomLog.d(this.TAG, "mMeetingShowType==MEETING_MODE_VIDEO，添加videoStreamJson");
                cameraResultsJSONArray.put("resourceId", String.valueOf(100));
                cameraResultsJSONArray.put("mediaType", SpeakerInfo.ParseSmMediaTypeToStp(1));
                // Video extraInfo carries the sync id plus width and height. Audio below sends -1,
                // -1 for both.
                cameraResultsJSONArray.put("extraInfo", Cmd.createExtraInfo(smSyncId, cameraAndMic.getVideoResolution()[0], cameraAndMic.getVideoResolution()[1]));
                resultsJSONArray.put(cameraResultsJSONArray);
            }
            if (audioStreamId > 0) {
                micResultsJSONArray.put("resourceId", String.valueOf(200));
                micResultsJSONArray.put("mediaType", SpeakerInfo.ParseSmMediaTypeToStp(2));
                micResultsJSONArray.put("extraInfo", Cmd.createExtraInfo(smSyncId, -1, -1));
                resultsJSONArray.put(micResultsJSONArray);
            }
            CustomLog.d(this.TAG, "jsonArray=" + resultsJSONArray.toString());
            if (resultsJSONArray.length() > 0) {
                // Operation 24 is recorded as pending only when the request was accepted (return
                // 0). An empty array sends nothing.
                int askPublishRet = this.mMeetingControl.askPublishOrUnPublishStreams(this.mToken, 1, resultsJSONArray);
                if (askPublishRet != 0) {
                    CustomLog.w(this.TAG, "向 STP 发布流失败 result: " + askPublishRet);
                } else {
                    this.mMeetingControlOperation = GalnefenOpenSDKMeetingControlOperationCode.PUBLISH_OR_UNPUBLISH_STREAMS;
                }
            } else {
                CustomLog.d(this.TAG, "没有流信息，不进行发布操作。");
            }
        } catch (JSONException e) {
            CustomLog.e(this.TAG, "json 构造出错 : " + e.getMessage());
        }
        // -9 from publishMicAudio is reported to listeners as event 17, which the log describes as
        // an audio capture failure.
        if (audioStreamId == -9) {
            CustomLog.d(this.TAG, "GalnefenOpenSDK::publishStremsInfo() 通知UI音频采集失败");
            handleNotifyListenerListOnNotify(NotifyType.AUDIO_IN_DEVICE_INIT_FAILED, null);
        }
        // Doc sharing is restarted with its previous share type after camera and mic, and clears
        // the pending doc-republish flag.
        StreamInfo shareStreamInfoBean = cameraAndMic.getStreamInfoByMediaType(MediaType.TYPE_DOC_VIDEO);
        if (shareStreamInfoBean != null) {
            this.msharingType = shareStreamInfoBean.getShareType();
            startPublishDocVideo(true);
            this.mNeedRePublishDoc = false;
        }
    }
    // 外部二级开关，音频采集
    private boolean mOuterMicState = true;
    // 外部二级开关，视频采集
    private boolean mOuterCameraState = true;

    /**
     * 主持人指定某旁听对象为主讲需要
     */
    private boolean mNeedSetPresenter = false;
    // 主持人指定的主讲ID
    private String mNeedPresenterId = "";

    // 1. 核实本地外部开关是否开启
    // 2. 创建音视频发布流
    // 3. 去STP发布流
    private void publishStremsInfo() {
        CustomLog.e(TAG, "GalnefenOpenSDK::publishStremsInfo() 发布自己作为发言者的流信息");

        // Returns before anything is published when this account is not in the speaker list.
        SpeakerInfo speaker = getSpeakerInfoById(mMeetingInfo.accountId);
        if (speaker == null) {
            CustomLog.e(TAG, "GalnefenOpenSDK::publishStremsInfo() 自己未发言");
            return;
        }

        speaker.setVideoParam(mSMSDKControl.getVideoParam());

        // Ids stay 0 when a stream is not published. The JSON below only adds ids above 0, so a
        // stream that was never published never reaches STP.
        int videoStreamId = 0;
        int audioStreamId = 0;

        int syncId = speaker.getSyncId();
        if (mMeetingShowType == 0) {
            CustomLog.d(TAG, "publishStremsInfo,mMeetingShowType==MEETING_TYPE_AUDIO,不发布视频流");
            speaker.setCamStatus(2);
        } else {
            // Video is published only when voice mode is off, the camera is marked to open on
            // first entry, the outer camera switch is on, and either the master has not asked this
            // user to speak or the device environment is not 7.
            if (!mVoiceMode && mFirstOpenCamera && mOuterCameraState && ((!mMasterAskForSpeak)
                    || DeviceRunEnvironment.mDeviceRunEnvironment != DeviceRunEnvironment.Simple_JHY)) {
                mSMSDKControl.setCameraOpenStatus(true);
                CustomLog.d(TAG, "mMeetingShowType==MEETING_TYPE_VIDEO,mFirstOpenCamera==true,发布视频流");
                // Resource 100 is the video key here, in addStreamInfo and in the STP resourceId.
                // The three must stay equal, and 200 is used the same way for audio.
                StreamInfo videoStream = new StreamInfo(-1, 100, syncId, 1);
                videoStreamId = mSMSDKControl.publishCameraVideo(100, syncId);
                videoStream.setStreamId(videoStreamId);
                CustomLog.i(TAG, "发布视频流  streamId: " + videoStreamId);

                setMarkInfo();
                speaker.setCamStatus(1);
                speaker.addStreamInfo(StreamInfo.RESOURCE_TYPE_VIDEO, videoStream);
            } else {
                CustomLog.d(TAG, "publishStremsInfo,mFirstOpenCamera==false,不发布视频流");
                speaker.setCamStatus(2);
            }
        }

        // 音频流信息
        boolean publishAudio = true;
        // In environment 7, a speak request from the UI or the master publishes audio even if the
        // local or outer mic switch is off or the meeting is muted.
        if ((mIsUIAskforSpeak || mMasterAskForSpeak) && DeviceRunEnvironment.mDeviceRunEnvironment == DeviceRunEnvironment.Simple_JHY) {
            // 此时不受麦克风开关限制，直接发布音频流
        } else {
            // Mute state 1 blocks audio for everyone except the meeting master.
            if (!mOpenMic || !mOuterMicState || (mMeetingInfo.muteState == 1 && !mMeetingInfo.mMeetingMasterAccountId.equals(mMeetingInfo.accountId))) {
                CustomLog.d(TAG, "publishStremsInfo,mOpenMic==false,不发布音频流");
                speaker.setMICStatus(2);
                publishAudio = false;
            }
        }
        if (publishAudio) {
            StreamInfo audioStream = new StreamInfo(-1, 200, syncId, 2);
            audioStreamId = mSMSDKControl.publishMicAudio(200, syncId);
            // A negative id means the publish failed. The MIC status is then left unchanged and
            // the stream is neither recorded nor sent to STP.
            if (audioStreamId < 0) {
                CustomLog.e(TAG, "发布音频流失败  streamId： " + audioStreamId);
            } else {
                mSMSDKControl.setIsSendAudio(audioStreamId, true);
                audioStream.setStreamId(audioStreamId);
                CustomLog.i(TAG, "发布音频流  streamId: " + audioStreamId);
                speaker.setMICStatus(1);
                speaker.addStreamInfo(StreamInfo.RESOURCE_TYPE_AUDIO, audioStream);
            }
        }

        // 组装音视频流信息
        JSONArray jsonArray = new JSONArray();
        JSONObject videoStreamJson = new JSONObject();
        JSONObject audeoStreamJson = new JSONObject();
        try {
            if (videoStreamId > 0) {
                // The show type and camera flags are checked again, so a positive video id alone
                // does not put video into the request.
                if (mMeetingShowType != 0 && mFirstOpenCamera && mOuterCameraState) {
                    CustomLog.d(TAG, "mMeetingShowType==MEETING_MODE_VIDEO，添加videoStreamJson");
                    videoStreamJson.put("resourceId", String.valueOf(100));
                    videoStreamJson.put("mediaType", SpeakerInfo.ParseSmMediaTypeToStp(1));
                    videoStreamJson.put("extraInfo", Cmd.createExtraInfo(syncId, speaker.getVideoResolution()[0], speaker.getVideoResolution()[1]));

                    jsonArray.put(videoStreamJson);
                } else {
                    CustomLog.d(TAG, "mMeetingShowType==MEETING_TYPE_AUDIO,不添加videoStreamJson");
                }
            }
            if (audioStreamId > 0) {
                audeoStreamJson.put("resourceId", String.valueOf(200));
                audeoStreamJson.put("mediaType", SpeakerInfo.ParseSmMediaTypeToStp(2));
                audeoStreamJson.put("extraInfo", Cmd.createExtraInfo(syncId, -1, -1));

                jsonArray.put(audeoStreamJson);
            }

            CustomLog.d(TAG, "jsonArray=" + jsonArray.toString());

            // No STP call is made when neither stream got a positive id.
            if (jsonArray.length() > 0) {
                // 向 STP 发布流
                int result = mMeetingControl.askPublishOrUnPublishStreams(mToken, 1, jsonArray);
                if (result != 0) {
                    CustomLog.w(TAG, "向 STP 发布流失败 result: " + result);
                } else {
                    // Operation 24 is recorded only when STP accepts the request. On failure the
                    // previous operation value stays.
                    mMeetingControlOperation = GalnefenOpenSDKMeetingControlOperationCode.PUBLISH_OR_UNPUBLISH_STREAMS;
                }
            } else {
                CustomLog.d(TAG, "没有流信息，不进行发布操作。");
            }

        } catch (JSONException e) {
            CustomLog.e(TAG, "json 构造出错 : " + e.getMessage());
        }

        // This runs after the STP step, whatever its result. An id of -9 can only come from
        // publishMicAudio, because the id stays 0 when audio is skipped.
        if (audioStreamId == -9) {
            CustomLog.d(TAG, "GalnefenOpenSDK::publishStremsInfo() 通知UI音频采集失败");
            handleNotifyListenerListOnNotify(NotifyType.AUDIO_IN_DEVICE_INIT_FAILED, null);
        }
    }

    private void handleGiveMicResp(Cmd cmd) {
        int status = cmd.getStatus();
        CustomLog.i(TAG, "GalnefenOpenSDK::handleGiveMicResp() 处理传麦回应命令: " + status);

        if (status == 0) {
            String str = "100050_ok_" + mMeetingInfo.accountId + "_传麦成功";
            KeyEventWrite.write(str);
            // A success status does not finish the operation. It arms a 10-second timeout on
            // message 0, and the final result must arrive later.
            mTimeoutCmdHandler.sendEmptyMessageDelayed(0, 10000);
        } else {
            String str = "100050_fail_" + mMeetingInfo.accountId + "_传麦失败";
            KeyEventWrite.write(str);
            mMeetingControlOperation = GalnefenOpenSDKMeetingControlOperationCode.NULL;
            callbackGiveMicOperation(false, cmd);
        }

        CustomLog.i(TAG, "处理传麦回应命令结束");
    }

    private void handleLockMeetingResp(Cmd cmd) {
        int status = cmd.getStatus();
        CustomLog.i(TAG, "GalnefenOpenSDK::handleLockMeetingResp() 处理加锁会议回应命令: " + status);

        if (status == 0) {
            String str = "100052_ok_" + mMeetingInfo.accountId + "_加|解锁成功";
            KeyEventWrite.write(str);
            // As with passing the mic, success only starts the 10-second timeout. The lock result
            // is settled by the later lock-info notification.
            mTimeoutCmdHandler.sendEmptyMessageDelayed(0, 10000);
        } else {

            String str = "100052_fail_" + mMeetingInfo.accountId + "_加|解锁失败";
            KeyEventWrite.write(str);

            mMeetingControlOperation = GalnefenOpenSDKMeetingControlOperationCode.NULL;
            // The pending intent is flipped back on failure, assuming values 0 and 1: an intent of
            // 1 becomes 0.
            mMeetingInfo.intentLockInfo = 1 - mMeetingInfo.intentLockInfo;
            callbackLockMeetingOperation(false, cmd);
        }

        CustomLog.i(TAG, "处理加锁会议回应命令结束");
    }

    private void handleBeGrabed(Cmd cmd) {
        CustomLog.i(TAG, "GalnefenOpenSDK::handleBeGrabed() 处理账户被抢占命令");
        handleNotifyListenerListOnNotify(NotifyType.BE_GRABED, null);
    }

    private void handleException(Cmd cmd) {
        CustomLog.i(TAG, "GalnefenOpenSDK::handleException() 处理981异常命令");
        // The flag, status and cleared operation are set before the listeners are told, so they
        // see the rejoin state. Notifications 47 and 181 go out before the rejoin starts.
        mMeetingInfo.isDealWith981 = true;
        mStatus = 18;
        mMeetingControlOperation = GalnefenOpenSDKMeetingControlOperationCode.NULL;
        CustomLog.i(TAG, "通知上层出现981，开始重新加入会议");

        handleNotifyListenerListOnNotify(NotifyType.EXCEPTION, cmd);
        handleNotifyListenerListOnNotify(NotifyType.SERVICE_NOTICE_981, cmd);

        reJoinMeeting(mToken);

        CustomLog.i(TAG, "处理981异常命令结束");
    }

    private void handleServiceNotifyLockInfo(Cmd cmd) {
        int lockInfo = cmd.getLockInfo();
        CustomLog.i(TAG, "GalnefenOpenSDK::handleServiceNotifyLockInfo() 处理通知更新状态命令  mMeetingControlOperation: " + mMeetingControlOperation + " |lockInfo: " + lockInfo);
        // Only a pending lock operation (7) is settled here. In both branches the timeout is
        // cancelled and the operation is cleared, so the timeout cannot report it again.
        if (mMeetingControlOperation == GalnefenOpenSDKMeetingControlOperationCode.LOCK_MEETING) {
            if (cmd.getLockInfo() == mMeetingInfo.intentLockInfo) {
                mTimeoutCmdHandler.removeMessages(0);
                callbackLockMeetingOperation(true, cmd);
                mMeetingControlOperation = GalnefenOpenSDKMeetingControlOperationCode.NULL;
            } else {
                mTimeoutCmdHandler.removeMessages(0);
                callbackLockMeetingOperation(false, cmd);
                mMeetingControlOperation = GalnefenOpenSDKMeetingControlOperationCode.NULL;
            }
        }
        // The server value always replaces the intent, even when no lock request was pending.
        mMeetingInfo.intentLockInfo = lockInfo;

        handleNotifyListenerListOnNotify(NotifyType.NOTIFY_LOCK_INFO, cmd);

        CustomLog.i(TAG, "处理通知更新状态命令结束");
    }

    private void handleInvalidCmd(Cmd cmd) {
        CustomLog.i(TAG, "处理非法命令 cmdId: " + cmd.getCmdId());
    }

    private void handleSpeakerOnLine(Cmd cmd) {
        String userId = cmd.getAccountId();
        String userName = cmd.getUserName();
        int cmdFlag = cmd.getCmdFlag();
        CustomLog.i(TAG, "处理新发言者产生命令，我的ID = "
                + mMeetingInfo.accountId + " cmd的ID= " + userId + " cmdFlag=" + cmdFlag);

        // Commands about this account, or about a speaker already listed, are ignored with no
        // notification.
        if (mMeetingInfo.accountId.equalsIgnoreCase(userId)) {
            CustomLog.e(TAG, "error! 根据接口协议自己不应该收到新发言者是自己的命令！");
            return;
        }

        SpeakerInfo speaker = getSpeakerInfoById(userId);
        if (speaker != null) {
            CustomLog.w(TAG, "error! 该发言者已存在于发言列表，不应该再次收到其作为新发言者产生的命令！");
            return;
        } else {
            // Flag 3 with an empty account id is the batch signal for leaving host mode. No
            // speaker is added, and any running poll is told to stop first.
            if (cmdFlag == 3 && "".equals(userId)) {
                CustomLog.d(TAG, "会议模式由主持模式改为自由模式时，批量产生的发言命令");

                // 如果此时在轮询，则通知上层停止轮询
                if (mPollAndPushControl != null && mPollAndPushControl.getPollState()) {
                    CustomLog.d(TAG, "当前正在轮询，收到批量发言命令，需要停止轮询");
                    handleNotifyListenerListOnNotify(NotifyType.SERVER_NOTICE_STOP_POLL_AND_PUSH, "");
                }
                handleNotifyListenerListOnNotify(NotifyType.BATCH_SPEAKER_CMD, cmd);
                return;
            } else {
                speaker = new SpeakerInfo();
                speaker.setAccountId(userId);
                speaker.setAccountName(userName);
                speaker.setSequence(cmd.getSequence());
                speaker.setSpeakerType(2);
                speaker.setSpeakerState(1);
                if (userId.equals(mMeetingInfo.mMeetingMasterAccountId)) {
                    CustomLog.d(TAG, "主讲方开始发言，默认就是互动状态！");
                    speaker.setInterActInfo(1);
                }
                mMeetingInfo.addSpeaker(speaker);
                speakerMap.put(speaker.getAccountId(), speaker.getAccountName());
                // In MPU mode 1, only the master's arrival is reported to the UI. Other new
                // speakers are stored silently.
                if (mMeetingInfo.mpuMode == 0) {
                    handleNotifyListenerListOnNotify(NotifyType.SPEAKER_ON_LINE, cmd);
                } else if (mMeetingInfo.mpuMode == 1) {
                    if (userId.equals(mMeetingInfo.mMeetingMasterAccountId)) {
                        CustomLog.d(TAG, "主持人默认为互动方，回调给UI开始发言");
                        handleNotifyListenerListOnNotify(NotifyType.SPEAKER_ON_LINE, cmd);
                    }
                }
            }
            CustomLog.i(TAG, "处理新发言者产生命令结束");

            // The pending presenter request is acted on once the chosen listener comes online as a
            // speaker. The stored listener is reused when one was given. The flag is not cleared
            // here.
            if (mNeedSetPresenter) {
                if (mNeedPresenterId.equals(userId)) {
                    CustomLog.d(TAG, "主持人指定旁听为主讲，在收到旁听发言后，主动调用接口设置主讲");
                    if (mSetPresenterOperationListener == null) {
                        masterSetPresenter(mNeedPresenterId);
                    } else {
                        masterSetPresenter(mNeedPresenterId, mSetPresenterOperationListener);
                    }
                }
            }
        }
    }

    private void handleSpeakerOffLine(Cmd cmd) {
        String userId = cmd.getAccountId();
        String userName = cmd.getUserName();
        CustomLog.i(TAG, "处理新发言者失效命令，我的ID = "
                + mMeetingInfo.accountId + " cmd的ID= " + userId + " | userName: " + userName);

        if (mMeetingInfo.accountId.equalsIgnoreCase(userId)) {
            CustomLog.w(TAG, "error! 根据接口协议自己不应该收到发言者失效是自己的命令！");
            return;
        }

        SpeakerInfo speaker = getSpeakerInfoById(userId);
        // In MPU mode 0 an unknown speaker going offline is ignored. In mode 1 the UI is still
        // notified so its view does not keep a stale speaker.
        if (speaker == null) {
            CustomLog.w(TAG, "error! 该发言者不存在于发言列表，不应该再次收到其作为发言者失效的命令！");
            if (mMeetingInfo.mpuMode == 1) {
                CustomLog.w(TAG, "该发言者已经不在ButelOpenSDK中，为防止UI问题，MPU模式下仍回调SPEAKER_OFF_LINE");
                handleNotifyListenerListOnNotify(NotifyType.SPEAKER_OFF_LINE, cmd);
            }
            return;
        } else {
            // The speaker stays in the list and is only marked as state 2.
            speaker.setSpeakerState(2);

            if (mMeetingInfo.mpuMode == 0) {
                handleNotifyListenerListOnNotify(NotifyType.SPEAKER_OFF_LINE, cmd);
            } else if (mMeetingInfo.mpuMode == 1) {
                // In MPU mode 1 the UI hears only about the master or interacting speakers. Other
                // speakers have their streams unsubscribed without any notification.
                if (userId.equals(mMeetingInfo.mMeetingMasterAccountId) || speaker.getInterActInfo() == 1) {
                    CustomLog.d(TAG, "主持人或互动方取消发言，回调给UI取消发言");
                    handleNotifyListenerListOnNotify(NotifyType.SPEAKER_OFF_LINE, cmd);
                } else {
                    // 非互动方：不通知界面，取消订阅并清除发言者信息
                    CustomLog.d(TAG, "非互动方取消发言，需要清除发言者信息！");
                    unSubscribeUnInterActStreams(speaker);
                }
            }
        }
        CustomLog.i(TAG, "处理发言者被取消命令结束");
    }

    private void handleStartSpeak(Cmd cmd)
    {
        String accountId = cmd.getAccountId();
        CustomLog.i(TAG, "处理开始发言命令，我的ID = " + mMeetingInfo.accountId
                + " cmd的ID= " + accountId);

        // A start-speak for an account already in the speaker list is dropped. This stops a
        // repeated command from adding a second entry or publishing again.
        SpeakerInfo speaker = getSpeakerInfoById(accountId);
        if (null != speaker)
        {
            CustomLog.e(TAG, "error！ 已存在于发言者列表中。");
            return;
        }

        // Every command for another account stops here, so everything below applies only to the
        // local account.
        if (!mMeetingInfo.accountId.equalsIgnoreCase(accountId))
        {
            // 不是自己的开始发言消息，进行异常处理
            CustomLog.w(TAG, "error! 开始发言者不是自己！");
            return;
        }

        //开始发言发布流时，如果轮询在轮询，通知停止轮询切上麦
		if (mPollAndPushControl != null && mPollFlag)
		{
			// Polling is told to stop before the local streams are published.
			handleNotifyListenerListOnNotify(NotifyType.SERVER_NOTICE_STOP_POLL_AND_PUSH, "");
		}

        if (mScreenShareControl != null)
        {
            // 开始发言，如果还共享屏幕
            mScreenShareControl.setSpeakState(true);
        }

        // 开始发言，开启摄像头、麦克风
        CustomLog.d(TAG, "handleStartSpeak mFirstOpenCamera="
                + mFirstOpenCamera + " mOuterCameraState=" + mOuterCameraState);
        // The second argument is true only for a non-voice meeting when both the first-open and
        // the outer camera flags are true.
        if (mSMSDKControl != null)
        {
            if (mMeetingShowType != 0)
            {
                if (mFirstOpenCamera && mOuterCameraState)// 外部初始化摄像头状态
                {
                    // 会议非纯语音
                    mSMSDKControl.setSpeakStatus(true, true);
                } else
                {
                    mSMSDKControl.setSpeakStatus(true, false);
                }
            } else
            {
                mSMSDKControl.setSpeakStatus(true, false);
            }
        }

        // Flag 2 with the local account not the master resets both open flags to true. The
        // setSpeakStatus call in this branch runs after the one above, so its second argument is
        // the one that takes effect.
        if (2 == cmd
                .getCmdFlag()
                && !mMeetingInfo.accountId
                        .equals(mMeetingInfo.mMeetingMasterAccountId))
        { // 主持人指定发言，且自己不是主持人时，将摄像头，麦克风置为打开状态
            CustomLog.d(TAG, "主持人指定我发言，将摄像头，麦克风置为打开状态!");
            mOpenMic = true;
            mFirstOpenCamera = true;
            if ((DeviceRunEnvironment.mDeviceRunEnvironment == DeviceRunEnvironment.Simple_JHY)
                    && (0 == mMeetingInfo.mpuMode))
            {
                if (accountId.equals(getMasterAccountId()))
                {
                    mMasterAskForSpeak = false;
                    mSMSDKControl.setSpeakStatus(true, true);
                } else
                {
                    // Only this path sets mMasterAskForSpeak to true, and it pairs that with a
                    // false second argument. Every other accepted start-speak clears the flag.
                    mMasterAskForSpeak = true;
                    // 主持人指定发言，如果是副听发言，静音其麦克风
                    mSMSDKControl.setSpeakStatus(true, false);
                }
            } else
            {
                mSMSDKControl.setSpeakStatus(true, true);
            }
        } else
        {
            mMasterAskForSpeak = false;
        }

        // 如果是自己，更新会议信息中的发言状态
        if (null != accountId && null != mMeetingInfo.accountId
                && accountId.equals(mMeetingInfo.accountId))
        {
            mMeetingInfo.setSpeakStatus(true);
        }

        // 更新会议信息中的发言者信息
        speaker = new SpeakerInfo();
        speaker.setAccountId(accountId);
        speaker.setAccountName(mMeetingInfo.accountName);
        speaker.setSpeakerType(2);
        speaker.setSpeakerState(1);
        speaker.setSequence(cmd.getSequence());
        mMeetingInfo.addSpeaker(speaker);
        speakerMap.put(speaker.getAccountId(), speaker.getAccountName());

        // Operation 4 marks a pending ask-for-speak request. Removing message 0 cancels its
        // timeout before the success callback. Resetting to 0 keeps a later start-speak from
        // firing the callback again.
        if (mMeetingControlOperation == GalnefenOpenSDKMeetingControlOperationCode.ASK_FOR_SPEAK)
        {
            // 结束申请发言操作
            mTimeoutCmdHandler
                    .removeMessages(0);
            callbackAskForSpeakOperation(true, null);
            mMeetingControlOperation = GalnefenOpenSDKMeetingControlOperationCode.NULL;
        }

        // Flag 3 commands still add the speaker entry and notify listeners, but they skip
        // publishing.
        if (3 == cmd
                .getCmdFlag())
        {
            CustomLog.w(TAG, "会议模式由主持模式改为自由模式时，批量产生的发言命令，不处理发布流!");
        } else
        {
            // 处理新的发布流操作
            publishStremsInfo();
        }

        // Both flags are cleared after every accepted start-speak.
        mIsUIAskforSpeak = false;

        mVoiceMode = false;

        // Listeners get 28 only after the speaker list and map hold the new entry.
        handleNotifyListenerListOnNotify(NotifyType.START_SPEAK, cmd);

        // 主持人指定旁听为主讲后，主动调用接口设置主讲
        if (mNeedSetPresenter && mNeedPresenterId.equals(accountId))
        {
            CustomLog.d(TAG, "主持人指定旁听为主讲，在收到旁听发言后，主动调用接口设置主讲");
            if (null == mSetPresenterOperationListener)
            {
                this.masterSetPresenter(mNeedPresenterId);
            } else
            {
                this.masterSetPresenter(mNeedPresenterId,
                        mSetPresenterOperationListener);
            }
        }
    }

    private void handleStopSpeak(Cmd cmd)
    {
        String accountId = cmd.getAccountId();
        CustomLog.i(TAG, "处理停止发言命令，我的ID = " + mMeetingInfo.accountId
                + " cmd的ID= " + accountId);

        // The order is the reverse of start-speak: the self check comes first, then the speaker
        // lookup. A stop-speak for the local account with no entry is ignored.
        if (!mMeetingInfo.accountId.equalsIgnoreCase(accountId))
        {
            CustomLog.w(TAG, "error! 停止发言者不是自己！");
            return;
        }

        // 更新自己到发言列表中状态为停止发言
        SpeakerInfo speaker = getSpeakerInfoById(accountId);
        if (null == speaker)
        {
            // 发言列表中不存在自己
            CustomLog.w(TAG, "error！ 发言者列表中不存在自己。");
            return;
        }

        // State 2 is set before teardown, so the entry reads as stopped even if unpublishing
        // fails.
        speaker.setSpeakerState(2);

        // 取消发言，停止流通道
        if (mScreenShareControl != null)
        {
            mScreenShareControl.setSpeakState(false);
            mScreenShareControl.forceStopSharing(
                    2, "停止发言"); // 停止发言，停止分享屏幕
        }

        if (mSMSDKControl != null)
        {
            mSMSDKControl.setSpeakStatus(false, false);
        }

        // 如果是自己，更新自己的发言状态为停止
        if (null != accountId && null != mMeetingInfo.accountId
                && accountId.equals(mMeetingInfo.accountId))
        {
            mMeetingInfo.setSpeakStatus(false);
        }

        // 批量取消发布流

        Iterator<Map.Entry<Integer, StreamInfo>> entries = speaker
                .getmStreamsInfo().entrySet().iterator();
        while (entries.hasNext())
        {
            Map.Entry<Integer, StreamInfo> entry = entries.next();
            int key = entry.getKey();
            StreamInfo val = entry.getValue();
            CustomLog.i(TAG, "key=" + key + "val=" + val.toString());
            speaker.removeStreamInfo(val.getResourcesId());
            int result = mSMSDKControl.unPublish(val.getStreamId());
            if (0 == result)
            {  
                CustomLog.i(TAG, "GalnefenOpenSDK 取消发布流成功. resourceId: " + key
                        + " mediaType: " + val.getMediaType());
            } else
            {
                CustomLog.w(TAG,
                        "GalnefenOpenSDK 取消发布流失败. resourceId: " + key + " mediaType: "
                                + val.getMediaType() + " | result: " + result);
            }
        }

        // The speaker entry is dropped only when no streams remain and the meeting info no longer
        // says speaking. Otherwise the entry stays in the list with state 2, and speakerMap keeps
        // the name.
        if (speaker.getmStreamsInfo().size() <= 0)
        {// 如果是已没有流媒体信息，则删除自己发言者信息。
            CustomLog.i(TAG, "handleStopSpeak 已无视频流信息,删除发言者信息");
            if (!mMeetingInfo.getSpeakStatus())
            {
                mMeetingInfo.removeSpeaker(mMeetingInfo.accountId);// 清除自己的发言者信息
                speakerMap.remove(mMeetingInfo.accountId);// 将speakerMap自己的发言者信息清除
            }
        }
        // Listeners get 29 before any pending request callback runs.
        handleNotifyListenerListOnNotify(NotifyType.STOP_SPEAK, cmd);

        // Operations 5 and 6 each cancel the timeout on message 0, report success and reset to 0.
        // Any other value is left untouched.
        if (mMeetingControlOperation == GalnefenOpenSDKMeetingControlOperationCode.ASK_FOR_STOP_SPEAK)
        {
            // 结束说停止发言操作
            mTimeoutCmdHandler
                    .removeMessages(0);

            callbackAskForStopSpeakOperation(true, cmd);

            mMeetingControlOperation = GalnefenOpenSDKMeetingControlOperationCode.NULL;
        } else if (mMeetingControlOperation == GalnefenOpenSDKMeetingControlOperationCode.GIVE_MIC)
        {
            // 结束主持人取消普通与会方发言操作
            mTimeoutCmdHandler
                    .removeMessages(0);

            callbackGiveMicOperation(true, cmd);

            mMeetingControlOperation = GalnefenOpenSDKMeetingControlOperationCode.NULL;
        } else
        {
            CustomLog.i(TAG, "处理停止发言命令");
        }
    }

    private void handlePersonJoinMeeting(Cmd cmd)
    {
        String userId = cmd.getAccountId(); // 用户id
        String userName = cmd.getUserName(); // 用户名称

        CustomLog.i(TAG,
                "GalnefenOpenSDK::handlePersonJoinMeeting() 处理参会者加入会议命令 userId: "
                        + userId + " | userName: " + userName);
        if (userId.equalsIgnoreCase(mMeetingInfo.mMeetingMasterAccountId)
                && !userName.equalsIgnoreCase(mMeetingInfo.mMeetingMasterName))
        {
            CustomLog
                    .i(TAG,
                            "GalnefenOpenSDK::handlePersonJoinMeeting() 主持人名称发生改变，更新主持人名称为： "
                                    + userName);
            mMeetingInfo.mMeetingMasterName = userName;
        }

        if (mGeoMetryControl != null)
        {
            // Integer.parseInt requires a numeric account id here, or it throws
            // NumberFormatException. This happens only when mGeoMetryControl is set. Old
            // annotations for the same id are cleared before the user is added again.
            mGeoMetryControl.clearData(Integer.parseInt(userId)); // 清除这个人之前可能存在的批注信息
        }

        // Putting a rejoining id again overwrites the old name rather than adding a duplicate.
        participantMap.put(userId, userName); // 添加到参与者map中
        handleNotifyListenerListOnNotify(NotifyType.PERSON_JOIN_MEETING, cmd);
        CustomLog.i(TAG, "处理参会者加入会议命令结束");
    }

    private void handlePersonExitMeeting(Cmd cmd)
    {
        String userId = cmd.getAccountId(); // 用户id
        String userName = cmd.getUserName(); // 用户名称
        CustomLog.i(TAG,
                "GalnefenOpenSDK::handlePersonExitMeeting() 处理参会者退出会议命令 userId: "
                        + userId + " | userName: " + userName);

        if (mGeoMetryControl != null)
        {
            mGeoMetryControl.leaveMeeting(Integer.parseInt(userId)); // 用户退会，清除该用户批注数据
        }

        // Polling is stopped through notification 105 only when the master leaves and polling is
        // enabled.
        if (userId.equals(mMeetingInfo.mMeetingMasterAccountId))
        {
            if (mPollAndPushControl != null && mPollFlag)
            {
                CustomLog.d(TAG, "主持人退会，停止推流");
                handleNotifyListenerListOnNotify(NotifyType.SERVER_NOTICE_STOP_POLL_AND_PUSH, "");
            }
        }

        // Both maps drop the user before the speaker lookup. The speaker entry itself stays in the
        // meeting info and is only marked stopped.
        participantMap.remove(userId); // 从参与者map中删除
        speakerMap.remove(userId); // 从发言者map中删除

        SpeakerInfo speaker = getSpeakerInfoById(userId);
        if (null != speaker)
        { // 收到离会消息，但是本地该用户还在发言
            CustomLog.w(TAG, "收到 userId:" + userId
                    + " 的退会消息，但是当前该用户仍在发言，主动模拟该用户取消发言的信令");
            speaker.setSpeakerState(2);
            // The simulated stop-speak (32) is always sent before the leave notification (1).
            handleNotifyListenerListOnNotify(NotifyType.SPEAKER_OFF_LINE, cmd);
        }
        handleNotifyListenerListOnNotify(NotifyType.PERSON_EXIT_MEETING, cmd);
        CustomLog.i(TAG, "处理参会者退出会议命令结束");
    }

    /**
     * This maps media SDK message ids to listener notification ids. Ids 10 to 12 and 20 to 21 are
     * ignored, and any unlisted id is only logged. Both 29 and 42 map to 17.
     */
    private void dispatchSMSDKResp(int msgID, Object obj)
    {
        switch (msgID)
        {

            case SMSDKControl.MediaPlaySDKReturnCode.INIT_SUC:
            case SMSDKControl.MediaPlaySDKReturnCode.INIT_FAILURE:
            case SMSDKControl.MediaPlaySDKReturnCode.MIC_1_SPEAK_SUC:
                break;
            case SMSDKControl.MediaPlaySDKReturnCode.RELEASE_SUC:
            case SMSDKControl.MediaPlaySDKReturnCode.RELEASE_FAILURE:
                break;
            case SMSDKControl.MediaPlaySDKReturnCode.CHANGE_TO_VGA:
                handleNotifyListenerListOnNotify(NotifyType.CHANGE_TO_VGA, null);
                break;
            case SMSDKControl.MediaPlaySDKReturnCode.CHANGE_TO_QVGA:
                handleNotifyListenerListOnNotify(NotifyType.CHANGE_TO_QVGA, null);
                break;
            case SMSDKControl.MediaPlaySDKReturnCode.MEDIAPLAY_REMOTE_NETWORK_POOR:
                handleNotifyListenerListOnNotify(NotifyType.MEDIAPLAY_REMOTE_NETWORK_POOR, null);
                break;
            case SMSDKControl.MediaPlaySDKReturnCode.MEDIAPLAY_LOCAL_NETWORK_POOR:
                handleNotifyListenerListOnNotify(NotifyType.MEDIAPLAY_LOCAL_NETWORK_POOR, null);
                break;
            case SMSDKControl.MediaPlaySDKReturnCode.MEDIAPLAY_ALL_NETWORK_POOR:
                handleNotifyListenerListOnNotify(NotifyType.MEDIAPLAY_ALL_NETWORK_POOR, null);
                break;

            case SMSDKControl.MediaPlaySDKReturnCode.MEDIAPLAY_GET_NET_INFO:
                CustomLog.i(TAG, "MEDIAPLAY_GET_NET_INFO");
                setRssiNetInfo();
                break;
            case SMSDKControl.MediaPlaySDKReturnCode.MEDIAPLAY_NOTIFY_AUDIO_TYPE:
                CustomLog.i(TAG, "网络差，自动提示切换到语音模式");
                handleNotifyListenerListOnNotify(NotifyType.AUTO_SWITCH_TO_AUDIO, null);
                break;

            case SMSDKControl.MediaPlaySDKReturnCode.MEDIAPLAY_AUDIO_IN_DEVICE_INIT_FAILED:
                CustomLog.i(TAG, "音频采集设备初始化失败");
                handleNotifyListenerListOnNotify(NotifyType.AUDIO_IN_DEVICE_INIT_FAILED, null);
                break;
            case SMSDKControl.MediaPlaySDKReturnCode.MEDIAPLAY_AUDIO_OUT_DEVICE_INIT_FAILED:
                CustomLog.i(TAG, "音频播放设备初始化失败");
                handleNotifyListenerListOnNotify(NotifyType.AUDIO_OUT_DEVICE_INIT_FAILED, null);
                break;
            case SMSDKControl.MediaPlaySDKReturnCode.CAMERA_OPEN_FAILED:
                CustomLog.d(TAG, "CAMERA_OPEN_FAILED");
                // 判断是否在轮询过程中
                if ((mPollAndPushControl != null) && mPollFlag)
                {
                    // During an active poll a camera failure goes to the master as result -1 and
                    // stops the poll, and listeners do not get 19. Outside a poll only listeners
                    // are told.
                    if (mPollAndPushControl.getPollState())
                    {
                        CustomLog.d(TAG, "轮询过程中摄像头异常，停止轮询。");
                        // 通知主持人摄像头打开失败
                        mMeetingControl.sendPollAndPushStreamResult(
                                1, -1, mMeetingInfo.mMeetingMasterAccountId);
                        mPollAndPushControl.stopPollAndPush();// 关闭摄像头异常时，尝试关闭轮询
                    } else
                    {
                        handleNotifyListenerListOnNotify(NotifyType.CAMERA_OPEN_FAILED, null);
                    }
                } else
                {
                    handleNotifyListenerListOnNotify(NotifyType.CAMERA_OPEN_FAILED, null);
                }
                break;

            case SMSDKControl.MediaPlaySDKReturnCode.START_SHARE_DOC:
                handleNotifyListenerListOnNotify(NotifyType.START_SHARE_DOC, null);
                CustomLog.i(TAG, "START_SHARE_DOC");
                break;
            case SMSDKControl.MediaPlaySDKReturnCode.SHARE_NAME_CHANGE:

                // The name is stored before notifying, so listeners reading the meeting info see
                // the new value.
                mMeetingInfo.shareDocName = (String) obj;

                CustomLog.i(TAG, "SHARE_NAME_CHANGE" + mMeetingInfo.shareDocName);

                handleNotifyListenerListOnNotify(NotifyType.SHARE_NAME_CHANGE, null);
                break;
            case SMSDKControl.MediaPlaySDKReturnCode.STOP_SHARE_DOC:
                handleNotifyListenerListOnNotify(NotifyType.STOP_SHARE_DOC, null);
                CustomLog.i(TAG, "STOP_SHARE_DOC");
                break;

            case SMSDKControl.MediaPlaySDKReturnCode.VIDEO_PARAM_UPDATE:
                CustomLog.i(TAG, "VIDEO_PARAM_UPDATE 自己的发言分辨率更新");
                // 自己的发言分辨率更新会影响到UI显示的变更。
                getSpeakerInfoById(mMeetingInfo.accountId).setVideoParam(
                        mSMSDKControl.getVideoParam());
                handleNotifyListenerListOnNotify(NotifyType.SPEAKER_VIDEO_PARAM_UPDATE, mMeetingInfo.accountId);
                // This is the same stream key that case 40 uses for the local video stream.
                askUpdateStreams(100);
                break;
            case SMSDKControl.MediaPlaySDKReturnCode.VIDEO_STREAMID_UPDATE:
                // obj must be a non-null Integer, because unboxing null throws.
                int streamid = (Integer) obj;
                CustomLog.i(TAG, "VIDEO_STREAMID_UPDATE 视频 streamId 更新: " + streamid);
                getSpeakerInfoById(mMeetingInfo.accountId)
                        .getStreamInfo(StreamInfo.RESOURCE_TYPE_VIDEO)
                        .setStreamId(streamid);
                break;

            case SMSDKControl.MediaPlaySDKReturnCode.SIGNAL_STRENGTH_UPDATE:
                int level = (Integer) obj;
                // Listeners hear only changes. The level starts at 0, so an initial report of 0 is
                // not passed on.
                if (mSignalStrengthLevel != level)
                {
                    CustomLog.i(TAG, "mSignalStrengthLevel 更新网络信号强度 level="
                            + level);
                    mSignalStrengthLevel = level;
                    handleNotifyListenerListOnNotify(NotifyType.SIGNAL_STRENGTH_UPDATE, mSignalStrengthLevel);
                }
                break;

            case SMSDKControl.MediaPlaySDKReturnCode.DEVICES_LOST:
                handleNotifyListenerListOnNotify(NotifyType.AUDIO_IN_DEVICE_INIT_FAILED, null);
                break;

            case SMSDKControl.MediaPlaySDKReturnCode.CPU_OVERLOAD:
                CustomLog.i(TAG, "CPU_OVERLOAD,cpuStatus:" + (Integer) obj);
                handleNotifyListenerListOnNotify(NotifyType.NOTIFY_CPU_OVERLOAD, (Integer) obj);
                break;
            case SMSDKControl.MediaPlaySDKReturnCode.NET_STATUS:
                handleNotifyListenerListOnNotify(NotifyType.NOTIFY_NET_STATUS, obj);
                break;
            case SMSDKControl.MediaPlaySDKReturnCode.VIDEO_CLOSE_ADAPT:
                CustomLog.i(TAG, "VIDEO_CLOSE_ADAPT,videoCloseStreamId:"
                        + (Integer) obj);
                int videoCloseStreamId = (Integer) obj;
                List<SpeakerInfo> sMsgSpeakerInfo = mMeetingInfo.getSpeakers();
                Cmd cmd = new Cmd();
                int videoStreamId = 0;
                int docVideoStreamId = 0;
                String accountId = "";
                // The first match wins, and within each speaker media type 1 is tried before 3. If
                // nothing matches, 87 is still sent with a Cmd that has neither account id nor
                // media type set.
                for (int i = 0; i < sMsgSpeakerInfo.size(); i++)
                {// 遍历发言者列表，
                    // 如果发布的视频流streamId，与视频停止发布的streamId相同，取出视频停止的AccountId
                    SpeakerInfo speakerInfo = sMsgSpeakerInfo.get(i);
                    if (String.valueOf(speakerInfo.getSreamIdByMediaType(MediaType.TYPE_VIDEO)) != null)
                    {
                        videoStreamId = speakerInfo.getSreamIdByMediaType(MediaType.TYPE_VIDEO);
                        CustomLog
                                .d(TAG,
                                        "VIDEO_CLOSE_ADAPT,videoStreamId:"
                                                + String.valueOf(videoStreamId));
                        if (videoStreamId == videoCloseStreamId)
                        {
                            accountId = speakerInfo.getAccountId();
                            cmd.setAccountId(accountId);
                            cmd.setMediaType(1);
                            CustomLog
                                    .d(TAG,
                                            "VIDEO_CLOSE_ADAPT,cmd.getAccountId():"
                                                    + cmd.getAccountId()
                                                    + " cmd.getMediaType():"
                                                    + String.valueOf(cmd
                                                            .getMediaType()));
                            break;
                        }
                    }
                    if (String.valueOf(speakerInfo.getSreamIdByMediaType(MediaType.TYPE_DOC_VIDEO)) != null)
                    {
                        docVideoStreamId = speakerInfo.getSreamIdByMediaType(MediaType.TYPE_DOC_VIDEO);
                        CustomLog.d(TAG, "VIDEO_CLOSE_ADAPT,docVideoStreamId:"
                                + String.valueOf(docVideoStreamId));
                        if (docVideoStreamId == videoCloseStreamId)
                        {
                            accountId = speakerInfo.getAccountId();
                            cmd.setAccountId(accountId);
                            cmd.setMediaType(3);
                            CustomLog
                                    .d(TAG,
                                            "VIDEO_CLOSE_ADAPT,cmd.getAccountId():"
                                                    + cmd.getAccountId()
                                                    + " cmd.getMediaType():"
                                                    + String.valueOf(cmd
                                                            .getMediaType()));
                            break;
                        }
                    }
                }

                // 回调视频停止发布的发言者ID及媒体类型
                handleNotifyListenerListOnNotify(NotifyType.NOTIFY_VIDEO_CLOSE_ADAPT, cmd);
                break;
            case SMSDKControl.MediaPlaySDKReturnCode.VOLUME_UPDATE:
                String str = (String) obj;
                handleNotifyListenerListOnNotify(NotifyType.NOTIFY_VOLUME_UPDATE, str);
                break;
            case SMSDKControl.MediaPlaySDKReturnCode.VIDEO_START_RENDER:
                handleNotifyListenerListOnNotify(NotifyType.NOTIFY_VIDEO_START_RENDER, obj);
                break;
            case SMSDKControl.MediaPlaySDKReturnCode.SURFACEVIEW_STATE_CHANGE:
                handleNotifyListenerListOnNotify(NotifyType.NOTIFY_SURFACEVIEW_STATE_CHANGE, obj);
                break;

            case SMSDKControl.MediaPlaySDKReturnCode.CAMERA_OPEN_SUCCESS:
                CustomLog.d(TAG, "CAMERA_OPEN_SUCCESS");
                // 判断是否在轮询过程中
                if ((mPollAndPushControl != null) && mPollFlag)
                {
                    // Success goes to the master as result 0 only during an active poll. Listeners
                    // are not notified.
                    if (mPollAndPushControl.getPollState())
                    {
                        CustomLog.d(TAG, "轮询中,摄像头打开正常,通知轮询方");
                        // 通知主持人摄像头打开成功
                        mMeetingControl.sendPollAndPushStreamResult(
                                1, 0, mMeetingInfo.mMeetingMasterAccountId);
                    }
                }
                break;

            case SMSDKControl.MediaPlaySDKReturnCode.NOTIFY_SPEAKER_LIST_CHANGE_MSG:
                handleNotifyListenerListOnNotify(NotifyType.NOTIFY_SPEAKER_LIST_CHANGE, obj);
                break;
            case SMSDKControl.MediaPlaySDKReturnCode.NET_STATUS2:
                handleNotifyListenerListOnNotify(NotifyType.NOTIFY_NET_STATUS2, obj);
                break;
            case SMSDKControl.MediaPlaySDKReturnCode.SCREEN_SHARE_TAKE_PIC_RESULT:
                handleNotifyListenerListOnNotify(NotifyType.NOTIFY_SCREEN_SHARE_TAKE_PIC_RESULT, obj);
                break;
            default:
                CustomLog.w(TAG, "MediaPlaySDK返回非法命令");
                break;
        }
    }

    /**
     * Each notification id is passed with obj unchanged to every listener.
     */
    private void handleNotifyListenerListOnNotify(int mID, Object obj)
    {
        // Listeners are called in list order, on the caller's thread. The size is read again each
        // pass, so a listener added during dispatch is also called in that pass.
        for (int i = 0; i < mNotifyListenerList.size(); i++)
        {
            mNotifyListenerList.get(i).onNotify(mID, obj);
        }

    }
    // 退出
    private List<GalnefenOpenSDKOperationListener> mExitMeetingListenerList = new ArrayList<>();
    // 打开扬声器
    private List<GalnefenOpenSDKOperationListener> mAskForOpenLoudspeakerListenerList = new ArrayList<>();
    // 关闭扬声器
    private List<GalnefenOpenSDKOperationListener> mAskForCloseLoudspeakerListenerList = new ArrayList<>();
    // 主持人请指定参会人发言
    private List<GalnefenOpenSDKOperationListener> mMasterSetUserStartSpeakOnMicListenerList = new ArrayList<>();
    // 主持人请指定参会人停止发言
    private List<GalnefenOpenSDKOperationListener> mMasterSetUserStopSpeakOnMicListenerList = new ArrayList<>();
    // 主持人踢人
    private List<GalnefenOpenSDKOperationListener> mMasterKickUserListenerList = new ArrayList<>();
    // 开始录制请求
    private List<GalnefenOpenSDKOperationListener> mAskForStartRecordingListenerList = new ArrayList<>();
    // 主持人移交主持权限
    private List<GalnefenOpenSDKOperationListener> mMasterTransferMasterIdListenerList = new ArrayList<>();
    // 主持人申请结束会议
    private List<GalnefenOpenSDKOperationListener> mMasterAskForEndMeetingListenerList = new ArrayList<>();
    // 主持人操作用户媒体状态
    private List<GalnefenOpenSDKOperationListener> mMasterOperateUserMediaStateListenerList = new ArrayList<>();
    // 参会
    private void callbackJoinMeetingOperation(boolean status, Object data){
        // Join-meeting dispatcher. Unlike the others, it never clears its list, so registered
        // listeners stay and receive every later join result as well.
        CustomLog.i(TAG, "GalnefenOpenSDK::callbackJoinMeetingOperation() " +
                "加入会议操作回调。 listener size: " + mJoinMeetingListenerList.size() +
                " | status: " + status);
        // The bound is re-read from size() on each pass, so a listener added during dispatch is
        // also called in this same pass.
        for (int i = 0; i < mJoinMeetingListenerList.size(); i++) {
            // Each listener gets exactly one call: onOperationSuc when status is true,
            // onOperationFail otherwise, with the same data object either way.
            if (status){
                mJoinMeetingListenerList.get(i).onOperationSuc(data);
            } else {
                mJoinMeetingListenerList.get(i).onOperationFail(data);
            }
        }
    }
    // 请求发言
    private void callbackAskForSpeakOperation(boolean status, Object data){
        CustomLog.i(TAG, "GalnefenOpenSDK::callbackAskForSpeakOperation() " +
                "请求发言操作回调。 listener size: " + mAskForSpeakListenerList.size() +
                " | status: " + status);
        // One-shot dispatch: every listener waiting on this action is told the result in
        // registration order. The queue is then emptied.
        for (int i = 0; i < mAskForSpeakListenerList.size(); i++) {
            // If a listener throws, the loop stops. Later listeners are not called and the clear
            // below is skipped, so the whole queue, including listeners already notified, stays
            // for the next result.
            if (status){
                mAskForSpeakListenerList.get(i).onOperationSuc(data);
            } else {
                mAskForSpeakListenerList.get(i).onOperationFail(data);
            }
        }
        // Cleared only after the loop. Listeners registered from inside a callback are therefore
        // notified now and then dropped, not kept for the next result.
        mAskForSpeakListenerList.clear();
    }
    // 请求停止发言
    private void callbackAskForStopSpeakOperation(boolean status, Object data){
        CustomLog.i(TAG, "GalnefenOpenSDK::callbackAskForStopSpeakOperation() " +
                "申请停止发言操作回调。 listener size: " + mAskForStopSpeakListenerList.size() +
                " | status: " + status);
        // Same one-shot pattern. An empty list just logs size 0 and clears nothing.
        for (int i = 0; i < mAskForStopSpeakListenerList.size(); i++) {
            if (status){
                mAskForStopSpeakListenerList.get(i).onOperationSuc(data);
            } else {
                mAskForStopSpeakListenerList.get(i).onOperationFail(data);
            }
        }
        mAskForStopSpeakListenerList.clear();
    }
    // 改变会议模式
    private void callbackChangeMeetingModeOperation(boolean status, Object data){
        CustomLog.i(TAG, "GalnefenOpenSDK::callbackChangeMeetingModeOperation() " +
                "改变会议模式回调。 listener size: " + mMasterChangeMeetingModeListenerList.size() +
                " | status: " + status);
        // A mode-change result goes to every queued caller, whichever request it answers. Two
        // overlapping requests both get the first result that arrives.
        for (int i = 0; i < mMasterChangeMeetingModeListenerList.size(); i++) {
            if (status){
                mMasterChangeMeetingModeListenerList.get(i).onOperationSuc(data);
            } else {
                mMasterChangeMeetingModeListenerList.get(i).onOperationFail(data);
            }
        }
        mMasterChangeMeetingModeListenerList.clear();
    }
    // 主持人指定参会方发言
    private void callbackMasterSetUserStartSpeakOperation(boolean status, Object data){
        CustomLog.i(TAG, "GalnefenOpenSDK::callbackMasterSetUserStartSpeakOperation() " +
                "主持人指定参会方发言回调。 listener size: " + mMasterSetUserStartSpeakOnMicListenerList.size()
                + " | status: " + status);
        for (int i = 0; i < mMasterSetUserStartSpeakOnMicListenerList.size(); i++) {
            if (status){
                mMasterSetUserStartSpeakOnMicListenerList.get(i).onOperationSuc(data);
            } else {
                mMasterSetUserStartSpeakOnMicListenerList.get(i).onOperationFail(data);
            }
        }
        mMasterSetUserStartSpeakOnMicListenerList.clear();
    }
    // 主持人指定参会方停止发言
    private void callbackMasterSetUserStopSpeakOperation(boolean status, Object data){
        CustomLog.i(TAG, "GalnefenOpenSDK::callbackMasterSetUserStopSpeakOperation() " +
                "主持人指定参会方发言回调。 listener size: " + mMasterSetUserStopSpeakOnMicListenerList.size()
                + " | status: " + status);
        for (int i = 0; i < mMasterSetUserStopSpeakOnMicListenerList.size(); i++) {
            if (status){
                mMasterSetUserStopSpeakOnMicListenerList.get(i).onOperationSuc(data);
            } else {
                mMasterSetUserStopSpeakOnMicListenerList.get(i).onOperationFail(data);
            }
        }
        mMasterSetUserStopSpeakOnMicListenerList.clear();
    }
    // 主持人设定主讲人
    private void callbackMasterSetMainSpeakerOperation(boolean status, Object data){
        CustomLog.i(TAG, "GalnefenOpenSDK::callbackMasterSetMainSpeakerOperation() " +
                "主持人设定主讲人操作回调。 listener size: " + mMasterSetMainSpeakerListenerList.size()
                + " | status: " + status);
        for (int i = 0; i < mMasterSetMainSpeakerListenerList.size(); i++) {
            if (status){
                mMasterSetMainSpeakerListenerList.get(i).onOperationSuc(data);
            } else {
                mMasterSetMainSpeakerListenerList.get(i).onOperationFail(data);
            }
        }
        mMasterSetMainSpeakerListenerList.clear();
    }
    // 主持人踢人操作
    private void callbackMasterKickUserOperation(boolean status, Object data){
        CustomLog.i(TAG, "GalnefenOpenSDK::callbackMasterKickUserOperation() " +
                "主持人踢人操作回调。 listener size: " + mMasterKickUserListenerList.size()
                + " | status: " + status);
        for (int i = 0; i < mMasterKickUserListenerList.size(); i++) {
            if (status){
                mMasterKickUserListenerList.get(i).onOperationSuc(data);
            } else {
                mMasterKickUserListenerList.get(i).onOperationFail(data);
            }
        }
        mMasterKickUserListenerList.clear();
    }
    // 主持人移交主持权限
    private void callbackMasterTransferMasterIdOperation(boolean status, Object data){
        CustomLog.i(TAG, "GalnefenOpenSDK::callbackMasterTransferMasterIdOperation() " +
                "主持人移交主持权限回应回调。 listener size: " + mMasterTransferMasterIdListenerList.size()
                + " | status: " + status);
        // The transfer result is delivered once. Callers that register after this point wait for
        // the next transfer response.
        for (int i = 0; i < mMasterTransferMasterIdListenerList.size(); i++) {
            if (status){
                mMasterTransferMasterIdListenerList.get(i).onOperationSuc(data);
            } else {
                mMasterTransferMasterIdListenerList.get(i).onOperationFail(data);
            }
        }
        mMasterTransferMasterIdListenerList.clear();
    }
    // 主持人申请结束会议
    private void callbackMasterAskForEndMeetingOperation(boolean status, Object data){
        CustomLog.i(TAG, "GalnefenOpenSDK::callbackMasterAskForEndMeetingOperation() " +
                "主持人申请结束会议响应回调。 listener size: " + mMasterAskForEndMeetingListenerList.size()
                + " | status: " + status);
        // End-meeting result is one-shot like the rest. Nothing here touches mMeetingInfo or
        // mToken.
        for (int i = 0; i < mMasterAskForEndMeetingListenerList.size(); i++) {
            if (status){
                mMasterAskForEndMeetingListenerList.get(i).onOperationSuc(data);
            } else {
                mMasterAskForEndMeetingListenerList.get(i).onOperationFail(data);
            }
        }
        mMasterAskForEndMeetingListenerList.clear();
    }
    // 主持人指定某用户操作媒体状态
    private void callbackMasterOperateUserMediaStateOperation(boolean status, Object data){
        CustomLog.i(TAG, "GalnefenOpenSDK::callbackMasterOperateUserMediaStateOperation() " +
                "主持人指定某用户操作媒体状态回调。 listener size: " + mMasterOperateUserMediaStateListenerList.size()
                + " | status: " + status);
        for (int i = 0; i < mMasterOperateUserMediaStateListenerList.size(); i++) {
            if (status){
                mMasterOperateUserMediaStateListenerList.get(i).onOperationSuc(data);
            } else {
                mMasterOperateUserMediaStateListenerList.get(i).onOperationFail(data);
            }
        }
        mMasterOperateUserMediaStateListenerList.clear();
    }
    // 举手操作
    private void callbackAskForRaiseHandOperation(boolean status, Object data){
        CustomLog.i(TAG, "GalnefenOpenSDK::callbackAskForRaiseHandOperation() " +
                "参会方举手操作回调。 listener size: " + mUserAskForRaiseHandListenerList.size()
                + " | status: " + status);
        for (int i = 0; i < mUserAskForRaiseHandListenerList.size(); i++) {
            if (status){
                mUserAskForRaiseHandListenerList.get(i).onOperationSuc(data);
            } else {
                mUserAskForRaiseHandListenerList.get(i).onOperationFail(data);
            }
        }
        mUserAskForRaiseHandListenerList.clear();
    }
    // 开启直播
    private void callbackAskForStartLiveOperation(boolean status, Object data){
        CustomLog.i(TAG, "GalnefenOpenSDK::callbackAskForStartLiveOperation() " +
                "开启直播操作回调。 listener size: " + mAskForStartLiveListenerList.size()
                + " | status: " + status);
        for (int i = 0; i < mAskForStartLiveListenerList.size(); i++) {
            if (status){
                mAskForStartLiveListenerList.get(i).onOperationSuc(data);
            } else {
                mAskForStartLiveListenerList.get(i).onOperationFail(data);
            }
        }
        mAskForStartLiveListenerList.clear();
    }
    // 打开摄像头
    private void callbackAskForOpenCameraOperation(boolean status, Object data){
        CustomLog.i(TAG, "GalnefenOpenSDK::callbackAskForOpenCameraOperation() " +
                "打开摄像头操作回调。 listener size: " + mAskForOpenCameraListenerList.size()
                + " | status: " + status);
        for (int i = 0; i < mAskForOpenCameraListenerList.size(); i++) {
            if (status){
                mAskForOpenCameraListenerList.get(i).onOperationSuc(data);
            } else {
                mAskForOpenCameraListenerList.get(i).onOperationFail(data);
            }
        }
        mAskForOpenCameraListenerList.clear();
    }
    // 关闭摄像头
    private void callbackAskForCloseCameraOperation(boolean status, Object data){
        CustomLog.i(TAG, "GalnefenOpenSDK::callbackAskForCloseCameraOperation() " +
                "关闭摄像头操作回调。 listener size: " + mAskForCloseCameraListenerList.size()
                + " | status: " + status);
        for (int i = 0; i < mAskForCloseCameraListenerList.size(); i++) {
            if (status){
                mAskForCloseCameraListenerList.get(i).onOperationSuc(data);
            } else {
                mAskForCloseCameraListenerList.get(i).onOperationFail(data);
            }
        }
        mAskForCloseCameraListenerList.clear();
    }
    // 打开扬声器
    private void callbackAskForOpenLoudspeakerOperation(boolean status, Object data){
        CustomLog.i(TAG, "GalnefenOpenSDK::callbackAskForOpenLoudspeakerOperation() " +
                "打开扬声器操作回调。 listener size: " + mAskForOpenLoudspeakerListenerList.size()
                + " | status: " + status);
        for (int i = 0; i < mAskForOpenLoudspeakerListenerList.size(); i++) {
            if (status){
                mAskForOpenLoudspeakerListenerList.get(i).onOperationSuc(data);
            } else {
                mAskForOpenLoudspeakerListenerList.get(i).onOperationFail(data);
            }
        }
        mAskForOpenLoudspeakerListenerList.clear();
    }
    // 关闭扬声器
    private void callbackAskForCloseLoudspeakerOperation(boolean status, Object data){
        CustomLog.i(TAG, "GalnefenOpenSDK::callbackAskForCloseLoudspeakerOperation() " +
                "关闭扬声器操作回调。 listener size: " + mAskForCloseLoudspeakerListenerList.size()
                + " | status: " + status);
        for (int i = 0; i < mAskForCloseLoudspeakerListenerList.size(); i++) {
            if (status){
                mAskForCloseLoudspeakerListenerList.get(i).onOperationSuc(data);
            } else {
                mAskForCloseLoudspeakerListenerList.get(i).onOperationFail(data);
            }
        }
        mAskForCloseLoudspeakerListenerList.clear();
    }
    // 打开Mic
    private void callbackAskForOpenMic(boolean status, Object data){
        CustomLog.i(TAG, "GalnefenOpenSDK::callbackAskForOpenMic() " +
                "打开Mic操作回调。 listener size: " + mAskForOpenMicPhoneListenerList.size()
                + " | status: " + status);
        for (int i = 0; i < mAskForOpenMicPhoneListenerList.size(); i++) {
            if (status){
                mAskForOpenMicPhoneListenerList.get(i).onOperationSuc(data);
            } else {
                mAskForOpenMicPhoneListenerList.get(i).onOperationFail(data);
            }
        }
        mAskForOpenMicPhoneListenerList.clear();
    }
    // 关闭Mic
    private void callbackAskForCloseMic(boolean status, Object data){
        CustomLog.i(TAG, "GalnefenOpenSDK::callbackAskForCloseMic() " +
                "关闭Mic操作回调。 listener size: " + mAskForCloseMicPhoneListenerList.size()
                + " | status: " + status);
        for (int i = 0; i < mAskForCloseMicPhoneListenerList.size(); i++) {
            if (status){
                mAskForCloseMicPhoneListenerList.get(i).onOperationSuc(data);
            } else {
                mAskForCloseMicPhoneListenerList.get(i).onOperationFail(data);
            }
        }
        mAskForCloseMicPhoneListenerList.clear();
    }
    // 锁/解锁会议
    private void callbackLockMeetingOperation(boolean status, Object data){
        CustomLog.i(TAG, "GalnefenOpenSDK::callbackLockMeetingOperation() " +
                "会议加/解锁操作回调。 listener size: " + mLockMeetingListenerList.size()
                + " | status: " + status);
        // A single queue serves both lock and unlock requests, so a lock result also completes any
        // pending unlock listeners.
        for (int i = 0; i < mLockMeetingListenerList.size(); i++) {
            if (status){
                mLockMeetingListenerList.get(i).onOperationSuc(data);
            } else {
                mLockMeetingListenerList.get(i).onOperationFail(data);
            }
        }
        mLockMeetingListenerList.clear();
    }
    // 改变会议聊天状态
    private void callbackChangeMeetingChatStateOperation(boolean status, Object data){
        CustomLog.i(TAG, "GalnefenOpenSDK::callbackChangeMeetingChatStateOperation() " +
                "改变会议聊天状态操作回调。 listener size: " + mChangeMeetingChatStateListenerList.size() +
                " | status: " + status);
        for (int i = 0; i < mChangeMeetingChatStateListenerList.size(); i++) {
            if (status){
                mChangeMeetingChatStateListenerList.get(i).onOperationSuc(data);
            } else {
                mChangeMeetingChatStateListenerList.get(i).onOperationFail(data);
            }
        }
        mChangeMeetingChatStateListenerList.clear();
    }

    // 传麦
    private void callbackGiveMicOperation(boolean status, Object data){
        CustomLog.i(TAG, "GalnefenOpenSDK::callbackGiveMicOperation() " +
                "传麦操作回调。 listener size: " + mGiveMicListenerList.size() +
                " | status: " + status);
        for (int i = 0; i < mGiveMicListenerList.size(); i++) {
            if (status){
                mGiveMicListenerList.get(i).onOperationSuc(data);
            } else {
                mGiveMicListenerList.get(i).onOperationFail(data);
            }
        }
        mGiveMicListenerList.clear();
    }
    // 退出会议
    private void callbackExitMeetingOperation(boolean status, Object data){
        CustomLog.i(TAG, "GalnefenOpenSDK::callbackGiveMicOperation() " +
                "退出会议操作回调。 listener size: " + mExitMeetingListenerList.size() +
                " | status: " + status);
        // The exit queue is emptied after notifying, unlike the join queue, which keeps its
        // listeners.
        for (int i = 0; i < mExitMeetingListenerList.size(); i++) {
            if (status){
                mExitMeetingListenerList.get(i).onOperationSuc(data);
            } else {
                mExitMeetingListenerList.get(i).onOperationFail(data);
            }
        }
        mExitMeetingListenerList.clear();
    }

    // 更新流
    private void askUpdateStreams(int resourcesId){
        // Re-sends stream info for one of the local user's own resources. It does nothing and
        // notifies no listener when the user is not speaking or the resource is unknown.
        CustomLog.d(TAG, "GalnefenOpenSDK::askUpdateStreams() 更新流信息. resourceId: " + resourcesId);
        // mMeetingInfo must be set before this runs. Its accountId selects the local user's
        // speaker entry, never another participant's.
        SpeakerInfo mine = getSpeakerInfoById(mMeetingInfo.accountId);
        // A null speaker entry means the local user is not currently a speaker, so there is no
        // stream to update.
        if (null == mine) {
            CustomLog.d(TAG, "GalnefenOpenSDK::askUpdateStreams() 当前未发言，无法更新流信息！");
            return;
        }
        // resourcesId must belong to the local speaker's own streams. An id from another speaker's
        // stream gives null here and a silent return.
        StreamInfo si = mine.getStreamInfo(resourcesId);
        if (null == si) {
            CustomLog.d(TAG, "GalnefenOpenSDK::askUpdateStreams() 没有对应流，无法更新流信息！");
            return;
        }
        // The id sent is taken from the StreamInfo itself and turned into a decimal string; for
        // example, resource 12 is sent as "12". The extra info combines the speaker's sync id with
        // elements 0 and 1 of getVideoResolution(). That array must therefore hold at least two
        // entries, or this line throws.
        mMeetingControl.askUpdateStreams(mToken, String.valueOf(si.getResourcesId()),
                si.getMediaType(), Cmd.createExtraInfo(mine.getSyncId(), mine.getVideoResolution()[0], mine.getVideoResolution()[1]));
    }
    // 开始录制请求
    private void callbackAskForStartRecordingOperation(boolean status, Object data){
        CustomLog.i(TAG, "GalnefenOpenSDK::callbackAskForStartRecordingOperation() " +
                "开始录制请求回调。 listener size: " + mAskForStartRecordingListenerList.size() +
                " | status: " + status);
        // Recording-start result is delivered once per registration and the queue is then emptied,
        // matching the other one-shot actions.
        for (int i = 0; i < mAskForStartRecordingListenerList.size(); i++) {
            if (status){
                mAskForStartRecordingListenerList.get(i).onOperationSuc(data);
            } else {
                mAskForStartRecordingListenerList.get(i).onOperationFail(data);
            }
        }
        mAskForStartRecordingListenerList.clear();
    }
	/**
	 * A value of 0 means voice-only, which closes the camera and all speaker video in
	 * setMeetingShowType. Any other value keeps video.
	 */
	private int mMeetingShowType = 1; // 会议演示模式

	/**
	 * 停止录制请求回调
	 */
	private List<GalnefenOpenSDKOperationListener> mAskForStopRecordingListenerList = new ArrayList<GalnefenOpenSDKOperationListener>();
	/**
	 * 添加主持人修改用户互动状态回调
	 */
	private List<GalnefenOpenSDKOperationListener> mMasterSetUserInteractiveStateListenerList = new ArrayList<GalnefenOpenSDKOperationListener>();
	/**
	 * 添加主持人取消用户互动状态回调
	 */
	private List<GalnefenOpenSDKOperationListener> mMasterSetAllUserUnInteractListenerList = new ArrayList<GalnefenOpenSDKOperationListener>();
	/**
	 * 添加用户设置状态回调
	 */
	private List<GalnefenOpenSDKOperationListener> mUserSetStateListenerList = new ArrayList<GalnefenOpenSDKOperationListener>();
	/**
	 * 添加主持人清除用户设置状态回调
	 */
	private List<GalnefenOpenSDKOperationListener> mMasterClearUserStateListenerList = new ArrayList<GalnefenOpenSDKOperationListener>();
	/**
	 * 添加主持人设置主讲回调
	 */
	private List<GalnefenOpenSDKOperationListener> mMasterSetPresenterListenerList = new ArrayList<GalnefenOpenSDKOperationListener>();
	/**
	 * 添加主持人发送静音设置回调
	 */
	private List<GalnefenOpenSDKOperationListener> mMasterSetMuteListenerList = new ArrayList<GalnefenOpenSDKOperationListener>();

	/**
	 * All seven callback methods share this shape: true calls onOperationSuc and false calls
	 * onOperationFail on every listener, each with the same info object. An empty list only logs.
	 */
	private void callbackAskForStopRecordingOperation(final boolean status, Object info) {
		CustomLog.i(TAG, "GalnefenOpenSDK::callbackAskForStopRecordingOperation() 停止录制请求回调。 listener size: " + mAskForStopRecordingListenerList.size() + " | status: " + status);
		for (int i = 0; i < mAskForStopRecordingListenerList.size(); i++) {
			if (status) {
				mAskForStopRecordingListenerList.get(i).onOperationSuc(info);
			} else {
				mAskForStopRecordingListenerList.get(i).onOperationFail(info);
			}
		}
		// The list is cleared after every response, so each listener hears only one result and
		// must be added again for the next request. Because size() is read on each pass, a
		// listener added from inside a callback is also called and then dropped.
		mAskForStopRecordingListenerList.clear();
	}

	private void callbackMasterClearUserStateResp(final boolean status, Object info) {
		CustomLog.d(TAG, "GalnefenOpenSDK::callbackMasterClearUserStateResp() 主持人清除用户设置状态请求回应。 listener size: " + mMasterClearUserStateListenerList.size() + " | status: " + status);
		for (int i = 0; i < mMasterClearUserStateListenerList.size(); i++) {
			if (status) {
				mMasterClearUserStateListenerList.get(i).onOperationSuc(info);
			} else {
				mMasterClearUserStateListenerList.get(i).onOperationFail(info);
			}
		}
		mMasterClearUserStateListenerList.clear();
	}

	private void callbackMasterSetPresenterStateResp(final boolean status, Object info) {
		CustomLog.d(TAG, "GalnefenOpenSDK::callbackMasterSetPresenterStateResp() 主持人设置主讲请求回应。 listener size: " + mMasterSetPresenterListenerList.size() + " | status: " + status);
		for (int i = 0; i < mMasterSetPresenterListenerList.size(); i++) {
			if (status) {
				mMasterSetPresenterListenerList.get(i).onOperationSuc(info);
			} else {
				mMasterSetPresenterListenerList.get(i).onOperationFail(info);
			}
		}
		mMasterSetPresenterListenerList.clear();
	}

	private void callbackMasterSetMuteStateResp(final boolean status, Object info) {
		CustomLog.d(TAG, "GalnefenOpenSDK::callbackMasterSetMuteStateResp() 主持人设置静音请求回应。 listener size: " + mMasterSetMuteListenerList.size() + " | status: " + status);
		for (int i = 0; i < mMasterSetMuteListenerList.size(); i++) {
			if (status) {
				mMasterSetMuteListenerList.get(i).onOperationSuc(info);
			} else {
				mMasterSetMuteListenerList.get(i).onOperationFail(info);
			}
		}
		mMasterSetMuteListenerList.clear();
	}

	private void callbackUserSetStateResp(final boolean status, Object info) {
		CustomLog.d(TAG, "GalnefenOpenSDK::callbackUserSetStateResp() 用户设置状态请求回应。 listener size: " + mUserSetStateListenerList.size() + " | status: " + status);
		for (int i = 0; i < mUserSetStateListenerList.size(); i++) {
			if (status) {
				mUserSetStateListenerList.get(i).onOperationSuc(info);
			} else {
				mUserSetStateListenerList.get(i).onOperationFail(info);
			}
		}
		mUserSetStateListenerList.clear();
	}

	private void callbackMasterSetUserInteractiveStateOperation(final boolean status, Object info) {
		CustomLog.d(TAG, "GalnefenOpenSDK::callbackMasterSetUserInteractiveStateOperation() 主持人改变用户互动状态回应。 listener size: " + mMasterSetUserInteractiveStateListenerList.size() + " | status: " + status);
		for (int i = 0; i < mMasterSetUserInteractiveStateListenerList.size(); i++) {
			if (status) {
				mMasterSetUserInteractiveStateListenerList.get(i).onOperationSuc(info);
			} else {
				mMasterSetUserInteractiveStateListenerList.get(i).onOperationFail(info);
			}
		}
		mMasterSetUserInteractiveStateListenerList.clear();
	}

	private void callbackMasterSetAllUserUnInteractOperation(final boolean status, Object info) {
		CustomLog.d(TAG, "GalnefenOpenSDK::callbackMasterSetAllUserUnInteractOperation() 主持人批量取消用户的互动状态回应。 listener size: " + mMasterSetAllUserUnInteractListenerList.size() + " | status: " + status);
		for (int i = 0; i < mMasterSetAllUserUnInteractListenerList.size(); i++) {
			if (status) {
				mMasterSetAllUserUnInteractListenerList.get(i).onOperationSuc(info);
			} else {
				mMasterSetAllUserUnInteractListenerList.get(i).onOperationFail(info);
			}
		}
		mMasterSetAllUserUnInteractListenerList.clear();
	}

	/**
	 * There is no init check, so mSMSDKControl must already exist. Its return value is passed
	 * through unchanged.
	 */
	public int setAdaptState(boolean state){
		return mSMSDKControl.setAdaptState(state);
	}
	/**
	 * 【功    能】  是否接收大小流
	 * 【参数说明】  isBigStream   （入参） false代表只接收小流  true代表只接收大流
	 * 【返 回 值】  0
	 */
	public int setBigStream(boolean isBigStream) {
		CustomLog.d(TAG, "setBigStream isBigStream=" + isBigStream);
		// This always returns 0 and has no init check, so any result from the media layer is not
		// reported.
		mSMSDKControl.setBigStream(isBigStream);
		return 0;
	}
	/**
	 * 【功    能】  设置远端演讲者视频呈现模式
	 * 【参数说明】  mediaType    （入参） 流的媒体类型
	 *              videoMode    （入参） 视频呈现模式
	 * 【返 回 值】  0  设置成功   其它值：  设置失败
	 */
	public int setVideoMode(String accountId,int mediaType,int videoMode) {
		CustomLog.d(TAG, "setVideoMode accountId=" + accountId + " mediaType=" + mediaType +
				" modeType=" + GalnefenCommonUtil.videModeType2String(videoMode));
		// Return codes are -5 before init and -1 when there is no speaker for the account, no
		// stream of that media type, a streamId not above 0, or no SMSDKControl. Otherwise it
		// returns 0, including when the mode is unchanged.
		if (mInitStatus != InitStatus.INITED) {
			CustomLog.e(TAG, "error ! 未进行初始化 initStatus: " + mInitStatus);
			return -5;
		}
		SpeakerInfo speakerInfo= getSpeakerInfoById(accountId);
		if(null != speakerInfo){
			StreamInfo speakerStreamInfo = speakerInfo.getStreamInfoByMediaType(mediaType);
			if(null != speakerStreamInfo){
				int streamId = speakerStreamInfo.getStreamId();
				if (streamId > 0 && null != mSMSDKControl) {
					// A mode equal to the recorded one returns 0 without calling the media layer.
					// The stored mode therefore has to follow what was really sent, which is why
					// it is written only after setVideoMode is called.
					if(speakerStreamInfo.getVideoStreamMode() == videoMode){
						CustomLog.w(TAG,"当前视频渲染模式已经是:"+GalnefenCommonUtil.videModeType2String(videoMode));
						return 0;
					}
					mSMSDKControl.setVideoMode(streamId, videoMode);
					speakerStreamInfo.setVideoStreamMode(videoMode);
					return 0;
				}
			}
		}
		CustomLog.e(TAG, "setVideoMode失败，没有流信息");
		return -1;
	}

	/**
	 * 本地视频镜像
	 * @param accountId
	 * @param isMirrorMode true 镜像 false: 正常模式
	 * @return
	 */
	public  int setMirrorMode(String accountId,boolean isMirrorMode){
		CustomLog.d(TAG, "setMirrorMode accountId=" + accountId + " isMirrorMode=" + isMirrorMode);
		if (mInitStatus != InitStatus.INITED) {
			CustomLog.e(TAG, "error ! 未进行初始化 initStatus: " + mInitStatus);
			return -5;
		}
		SpeakerInfo speakerInfo = getSpeakerInfoById(accountId);
		if (null != speakerInfo) {
			// Mirroring always acts on the stream of media type 1. The mode is passed as 1 for
			// mirrored and 0 for normal.
			StreamInfo speakerStreamInfo = speakerInfo.getStreamInfoByMediaType(MediaType.TYPE_VIDEO);
			if (null != speakerStreamInfo) {
				int streamId = speakerStreamInfo.getStreamId();
				if (streamId > 0 && null != mSMSDKControl) {
					int mode = isMirrorMode ? 1 : 0;
					mSMSDKControl.setMirrorMode(streamId, mode);
					return 0;
				}
			}
		}
		CustomLog.e(TAG, "setMirrorMode失败，没有流信息");
		return -1;
	}

	/**
	 * 本地视频和辅流视频旋转角度
	 * @param rotation
	 */
	public void setRotation(int rotation){
		CustomLog.d(TAG, "setRotation,rotation:" + rotation);
		// There is no init check and the value goes to the media layer as given, so mSMSDKControl
		// must already exist.
		mSMSDKControl.setRotation(rotation);
	}

	/**
	 * 设置相机旋转角度,气泡使用
	 * @param rotation
	 * @param isFloatingView
	 */
	public void setRotation(int rotation,boolean isFloatingView){
		CustomLog.d(TAG, "setRotation,rotation:" + String.valueOf(rotation) + " isFloatingView=" + isFloatingView);
		mSMSDKControl.setRotation(rotation,isFloatingView);
	}
	
	public void setIsAgc(boolean isAgc){
		mSMSDKControl.setIsAgc(isAgc);
	}

	/**
	 * 设置客户端地域、运营商信息
	 */
	public int setTerminalInfo(String area, String isp) {
		// A null or empty area or isp returns -1 before the media layer is reached. There is no
		// init check here.
		if (TextUtils.isEmpty(area)||TextUtils.isEmpty(isp)) {
			CustomLog.d(TAG, "setTerminalInfo,参数为空");
			return -1;
		}
		return mSMSDKControl.setTerminalInfo(area,isp);
	}

	/**
	 * 设置会议演示方式
	 * @param meetingShowType 会议演示模式，0:纯语音模式
	 * @param firstOpenCamera 是否第一次开启摄像头
	 */
	public void setMeetingShowType(int meetingShowType, boolean firstOpenCamera){
		CustomLog.d(TAG, "setMeetingShowType,mMeetingShowType:" + String.valueOf(meetingShowType) + " firstOpenCamera:" + String.valueOf(firstOpenCamera));
		mMeetingShowType = meetingShowType;
		mFirstOpenCamera = firstOpenCamera;
		// Voice-only mode closes the local camera and the video of every speaker. mMeetingInfo
		// must already be set, since its speaker list is read directly.
		if(mMeetingShowType == 0){
			// 纯语音模式，释放摄像头
			if(mSMSDKControl != null) {
				mSMSDKControl.closeCamera();
			}
			// 纯语音模式，关闭所有远端视频
			for(int i = 0; i < mMeetingInfo.getSpeakers().size(); i++){
				SpeakerInfo speaker = mMeetingInfo.getSpeakers().get(i);
				closeRemoteVideo(speaker.getAccountId());
			}
		}else{
			// 如果是第一次开启摄像头，则不去释放；
			// 如果不是第一次开启摄像头，则直接释放摄像头
			if(!mFirstOpenCamera) {
				if(mSMSDKControl != null) {
					mSMSDKControl.closeCamera();
				}
			}
		}
	}

	/**
	 * This works like the two-argument form but also records openMic. It expects mSMSDKControl to
	 * be set, because closeCamera is called directly.
	 */
	public void setMeetingShowType(int meetingShowType, boolean firstOpenCamera,boolean openMic){
		CustomLog.d(TAG, "setMeetingShowType,mMeetingShowType:" + String.valueOf(meetingShowType) + " firstOpenCamera:" + String.valueOf(firstOpenCamera));
		mMeetingShowType = meetingShowType;
		mFirstOpenCamera = firstOpenCamera;
		mOpenMic = openMic;
		if(mMeetingShowType == 0){
			// 纯语音模式，释放摄像头
			mSMSDKControl.closeCamera();
			// 纯语音模式，关闭所有远端视频
			for(int i = 0; i < mMeetingInfo.getSpeakers().size(); i++){
				SpeakerInfo speaker = mMeetingInfo.getSpeakers().get(i);
				closeRemoteVideo(speaker.getAccountId());
			}
		}else{
			// 如果是第一次开启摄像头，则不去释放；
			// 如果不是第一次开启摄像头，则直接释放摄像头
			if(!mFirstOpenCamera) {
				mSMSDKControl.closeCamera();
			}
		}
	}

	/**
	 * 外部设置摄像头状态、麦克风状态
	 * @param openCamera
	 * @param openMic
	 */
	public void setOuterSetting(boolean openCamera, boolean openMic){
		CustomLog.d(TAG, "setOuterSetting openCamera=" + openCamera + " openMic=" + openMic);
		// This only stores the two states. No camera or microphone is opened or closed here.
		mOuterCameraState = openCamera;
		mOuterMicState = openMic;
	}

	/**
	 * 设置本地视频显示窗口
	 * @param surfaceView 窗口
	 */
	public void setMySurfaceView(SurfaceView surfaceView){
		CustomLog.d(TAG, "setMySurfaceView");
		// A null view is only logged and is still passed on. With SVC enabled the view is dropped
		// without notice.
		if(surfaceView == null){
			CustomLog.d(TAG, "setMySurfaceView fail,surfaceView==null");
		}
		if (!mEnableSVC) {
			mSMSDKControl.setMySurfaceView(surfaceView);
		}
	}

	public void setMyTextureView(TextureView textureView){
		CustomLog.d(TAG, "setMyTextureView");
		if(textureView == null){
			CustomLog.d(TAG, "setMyTextureView fail,surfaceView==null");
		}
		if (!mEnableSVC) {
			mSMSDKControl.setMyTextureView(textureView);
		}

	}

	/**
	 * 功    能:    发送共享图
	 * 入参说明:
	 * targetId   //目标id
	 * path   //图片路径
	 * base   //图片位图
	 */
	public int sendSharingPicCmd(String targetId,String path,Bitmap base){
		CustomLog.d(TAG, "GalnefenOpenSDK::sendSharingPicCmd()"+"targetId: "+targetId + " | picUrl:"+path);
		if(mInitStatus != InitStatus.INITED){
			CustomLog.e(TAG,"error ! 未进行初始化 initStatus: "+mInitStatus);
			return -5;
		}
		// targetId must not be null. For the local account only the bitmap is used, as the
		// background while the camera is closed. For any other id only the path is sent and the
		// bitmap is ignored.
		if(targetId.equals(mMeetingInfo.accountId)){
			CustomLog.d(TAG, "sendSharingPicCmd() targetId equals curId, set background!");
			mSMSDKControl.setCloseCameraBackGroudBitmap(base);
		}else{
			CustomLog.d(TAG, "sendSharingPicCmd() targetId non equals curId, notify others!");
			//发送共享图片请求
			mMeetingControl.sendSharingPicCmd(targetId,path);
		}
		return 0;
	}

	/**
	 * 功    能:    设置上行转发ip list
	 *@param mapStr
	 */
	public int setConvertRecverIPMap(String mapStr){
		CustomLog.d(TAG, "GalnefenOpenSDK::setConvertRecverIPMap()"+" begin mapStr:"+mapStr);
		if(mInitStatus != InitStatus.INITED){
			CustomLog.e(TAG,"error ! 未进行初始化 initStatus: "+mInitStatus);
			return -5;
		}
		//设置上行转发ip list
		CustomLog.d(TAG,"mSMSDKControl setConvertRecverIPMap()");
		// After init this always returns 0, whatever the media layer does with mapStr.
		mSMSDKControl.setConvertRecverIPMap(mapStr);
		return 0;
	}
	/**
	 * 功    能:    设置上行转发经过的relay服务器地址
	 *@param mapStr
	 */
	public int setUpConvertRelayIPMap(String mapStr){
		CustomLog.d(TAG, "GalnefenOpenSDK::setUpConvertRelayIPMap()"+" begin mapStr:"+mapStr);
		if(mInitStatus != InitStatus.INITED){
			CustomLog.e(TAG,"error ! 未进行初始化 initStatus: "+mInitStatus);
			return -5;
		}
		//设置上行ip列表
		CustomLog.d(TAG,"mSMSDKControl setUpConvertRelayIPMap()");
		// This follows the same rule as setConvertRecverIPMap: -5 before init, otherwise always 0.
		mSMSDKControl.setUpConvertRelayIPMap(mapStr);
		return 0;
	}
	/**
	 * 功    能:    下行ip列表
	 *@param mapStr
	 */
	public int setDownConvertRelayIPMap(String mapStr){
		CustomLog.d(TAG, "GalnefenOpenSDK::setDownConvertRelayIPMap()"+" begin mapStr:"+mapStr);
		if(mInitStatus != InitStatus.INITED){
			CustomLog.e(TAG,"error ! 未进行初始化 initStatus: "+mInitStatus);
			return -5;
		}
		//设置下行ip列表
		CustomLog.d(TAG,"mSMSDKControl setDownConvertRelayIPMap()");
		// This follows the same rule as setConvertRecverIPMap: -5 before init, otherwise always 0.
		mSMSDKControl.setDownConvertRelayIPMap(mapStr);
		return 0;
	}

	/**
	 * 功    能:    更新IP配置
	 *@param IPMapStr
	 */
	public int updateIPPortMap(String IPMapStr){
		CustomLog.d(TAG, "GalnefenOpenSDK::updateIPPortMap()"+" begin IPMapStr:"+IPMapStr);
		if(mInitStatus != InitStatus.INITED){
			CustomLog.e(TAG,"error ! 未进行初始化 initStatus: "+mInitStatus);
			return -5;
		}
		CustomLog.d(TAG,"mMeetingControl updateIPPortMap()");
		// The IP map goes to the meeting control, not the media layer. After init the result is
		// always 0.
		mMeetingControl.updateIPPortMap(IPMapStr);
		return 0;
	}
	/**
	 * 功    能:    画板操作-绘制选项
	 */
	public int operateSelect(int iType,int penId,int stype){
		CustomLog.d(TAG, "GalnefenOpenSDK::operateSelect()");
		if(mInitStatus != InitStatus.INITED){
			CustomLog.e(TAG,"error ! 未进行初始化 initStatus: "+mInitStatus);
			return -5;
		}
		// The whiteboard calls share this pattern: -5 before init, -1 when there is no
		// GeoMetryControl, and otherwise GeoMetryControl's own result.
		if(null != mGeoMetryControl){
			return mGeoMetryControl.operateSelect(iType,penId,stype);
		}
		return -1;
	}
	/**
	 * 功    能:    画板操作-绘制请求
	 */
	public int requestDraw(int oper){
		CustomLog.d(TAG, "GalnefenOpenSDK::requestDraw()");
		if(mInitStatus != InitStatus.INITED){
			CustomLog.e(TAG,"error ! 未进行初始化 initStatus: "+mInitStatus);
			return -5;
		}
		if(null != mGeoMetryControl){
			return mGeoMetryControl.requestDraw(oper);
		}
		return -1;
	}
	/**
	 * 功    能:    画板操作-取消
	 */
	public int operateCancel(){
		CustomLog.d(TAG, "GalnefenOpenSDK::operateCancel()");
		if(mInitStatus != InitStatus.INITED){
			CustomLog.e(TAG,"error ! 未进行初始化 initStatus: "+mInitStatus);
			return -5;
		}
		if(null != mGeoMetryControl){
			return mGeoMetryControl.operateCancel();
		}
		return -1;
	}
	/**
	 * 功    能:    画板操作-绘制文本
	 */
	public int drawText(String txt,int color,int bold,int italic,int startPointx,int startPointy){
		CustomLog.d(TAG, "GalnefenOpenSDK::drawText()");
		if(mInitStatus != InitStatus.INITED){
			CustomLog.e(TAG,"error ! 未进行初始化 initStatus: "+mInitStatus);
			return -5;
		}
		if(null != mGeoMetryControl){
			return mGeoMetryControl.drawText(txt,color,bold,italic,startPointx,startPointy);
		}
		return -1;
	}
	/**
	 * 功    能:    画板操作-绘制命令
	 */
	public int drawCommand(int oper){
		CustomLog.d(TAG, "GalnefenOpenSDK::drawCommand()");
		if(mInitStatus != InitStatus.INITED){
			CustomLog.e(TAG,"error ! 未进行初始化 initStatus: "+mInitStatus);
			return -5;
		}
		if(null != mGeoMetryControl){
			return mGeoMetryControl.drawCommand(oper);
		}
		return -1;
	}
	/**
	 * 功    能:    画板操作-图像绘制
	 */
	public int imageOperate(int flag,String imgName,int image_x, int image_y, int image_x0, int image_y0){
		CustomLog.d(TAG, "GalnefenOpenSDK::imageOperate()");
		if(mInitStatus != InitStatus.INITED){
			CustomLog.e(TAG,"error ! 未进行初始化 initStatus: "+mInitStatus);
			return -5;
		}
		if(null != mGeoMetryControl){
			return mGeoMetryControl.imageOperate(flag,imgName,image_x,image_y,image_x0,image_y0);
		}
		return -1;
	}
	/**
	 * 功    能:    设置白板标志
	 */
	public void setWhiteBoardFlag(boolean flag){
		CustomLog.d(TAG, "GalnefenOpenSDK::setWhiteBoardFlag"+" flag="+flag);
		mWhiteBoardFlag = flag;
	}
	/**
	 * 功    能:   是否接收画图命令
	 */
	public void setEnableDraw(boolean flag){
		CustomLog.d(TAG, "GalnefenOpenSDK::setEnableDraw"+" flag="+flag);
		mEnableDraw = flag;
	}
	/**
	 * 功    能:   选择白板数据传输类型
	 *@param type
	 */
	public int setWhiteBoardSendType(int type){
		CustomLog.d(TAG, "GalnefenOpenSDK::setWhiteBoardSendType()"+" sendType="+type);
		if(mInitStatus != InitStatus.INITED){
			CustomLog.e(TAG,"error ! 未进行初始化 initStatus: "+mInitStatus);
			return -5;
		}
		if(null != mGeoMetryControl){
			return mGeoMetryControl.setWhiteBoardSendType(type);
		}
		return -1;
	}
	/**
	 * 功    能:   设置编码类型
	 *@param codecType
	 */
	public void setCodecType(int codecType) {
		CustomLog.d(TAG, "GalnefenOpenSDK::setCodecType()"+" type="+codecType);
		mCodecType = codecType;
	}
	/**
	 * 设置是否为管理员
	 * @param flag
	 */
	public void setAdminFlag (boolean flag){
		mAdminFlag = flag;
	}

	/**
	 * A listener is added once for each accepted request, never for a request that was refused.
	 */
	private List<GalnefenOpenSDKOperationListener> mMasterChangeMeetingModeListenerList = new ArrayList<GalnefenOpenSDKOperationListener>();

	/**
	 * Publishes the local camera and mic streams, then announces them to the server in one
	 * askPublishOrUnPublishStreams call with action 1. It does nothing if the local account is not
	 * in the speaker list.
	 */
	public void publishStreamsByMaster() {

		SpeakerInfo speakInfo = getSpeakerInfoById(mMeetingInfo.accountId);
		if (speakInfo == null) {
			CustomLog.e(TAG, "GalnefenOpenSDK::publishStremsInfo() 自己未发言");
			return;
		}

		speakInfo.setVideoParam(mSMSDKControl.getVideoParam());

		int resourceId;
		int syncId = speakInfo.getSyncId();
		// 发视频
		if (mMeetingShowType == 0) {
			CustomLog.d(TAG, "publishStremsInfo,mMeetingShowType==MEETING_TYPE_AUDIO,不发布视频流");
			speakInfo.setCamStatus(2);
		} else {
			CustomLog.d(TAG, "mMeetingShowType==MEETING_TYPE_VIDEO,mFirstOpenCamera==true,发布视频流");
			resourceId = 100;
			// Resource id 100 is the camera stream and 200 the mic stream, and both carry the
			// speaker's syncId. The stream id starts at -1 until the publish call returns one.
			StreamInfo videoStreamInfo = new StreamInfo(-1, resourceId, syncId, 1);

			int videoStreamId = mSMSDKControl.publishCameraVideo(resourceId, syncId);
			videoStreamInfo.setStreamId(videoStreamId);
			CustomLog.i(TAG, "发布视频流  streamId: " + videoStreamId);
			setMarkInfo();
			speakInfo.setCamStatus(1);
			speakInfo.addStreamInfo(resourceId, videoStreamInfo);
		}
		// 发音频
		resourceId = 200;
		StreamInfo audioStreamInfo = new StreamInfo(-1, resourceId, syncId, 2);
		int audioStreamId = mSMSDKControl.publishMicAudio(resourceId, syncId);
		// A negative id means the mic stream was not published, so it is not recorded and the MIC
		// status stays as it was.
		if (audioStreamId < 0) {
			CustomLog.e(TAG, "发布音频流失败  streamId： " + audioStreamId);
		} else {
			mSMSDKControl.setIsSendAudio(audioStreamId, true);
			audioStreamInfo.setStreamId(audioStreamId);
			CustomLog.i(TAG, "发布音频流  streamId: " + audioStreamId);
			speakInfo.setMICStatus(1);
			speakInfo.addStreamInfo(resourceId, audioStreamInfo);
		}
		JSONArray jsonArray = new JSONArray();
		JSONObject videoStreamJson = new JSONObject();
		JSONObject audeoStreamJson = new JSONObject();
		try {
			if (mMeetingShowType == 0) {
				CustomLog.d(TAG, "mMeetingShowType==MEETING_TYPE_AUDIO,不添加videoStreamJson");
			} else {
				CustomLog.d(TAG, "mMeetingShowType==MEETING_MODE_VIDEO，添加videoStreamJson");
				resourceId = 100;
				
				videoStreamJson.put("resourceId", String.valueOf(resourceId));
				videoStreamJson.put("mediaType", SpeakerInfo.ParseSmMediaTypeToStp(1));
				videoStreamJson.put("extraInfo", Cmd.createExtraInfo(syncId, speakInfo.getVideoResolution()[0], speakInfo.getVideoResolution()[1]));
				jsonArray.put(videoStreamJson);
				
			}
			// The audio entry is listed only for a positive stream id. The video entry is listed
			// whenever the show type is not 0, whatever publishCameraVideo returned.
			if (audioStreamId > 0) {// 有音频流时才放入列表中
				resourceId = 200;
				
				audeoStreamJson.put("resourceId", String.valueOf(resourceId));
				audeoStreamJson.put("mediaType", SpeakerInfo.ParseSmMediaTypeToStp(2));
				audeoStreamJson.put("extraInfo", Cmd.createExtraInfo(syncId, -1, -1));
				jsonArray.put(audeoStreamJson);
				
			}
			
			CustomLog.d(TAG, "jsonArray=" + jsonArray.toString());
			// The array is empty only in audio mode when the mic publish also failed, and then
			// nothing is sent to the server.
			if (jsonArray.length() > 0) {
				int iRes = mMeetingControl.askPublishOrUnPublishStreams(mToken, 1, jsonArray);
				if (iRes != 0) {
					CustomLog.w(TAG, "向 STP 发布流失败 result: " + iRes);
				} else {
					// Published streams are marked as pending (24) only when the server accepted
					// the request.
					mMeetingControlOperation = GalnefenOpenSDKMeetingControlOperationCode.PUBLISH_OR_UNPUBLISH_STREAMS;
				}
			} else {
				CustomLog.d(TAG, "没有流信息，不进行发布操作。");
			}
		} catch (JSONException e) {
			CustomLog.e(TAG, "json 构造出错 : " + e.getMessage());
		}

		// A result of -9 from publishMicAudio means audio capture failed. The UI is told with
		// event 17 only after the server request above has been tried, so video can still be
		// published without audio.
		if (audioStreamId == -9) {
			CustomLog.d(TAG, "GalnefenOpenSDK::publishStremsInfo() 通知UI音频采集失败");
			handleNotifyListenerListOnNotify(NotifyType.AUDIO_IN_DEVICE_INIT_FAILED, null);
		}
	}

	public int startDataShare(String operateAccountId) {
		CustomLog.d(TAG, "startDataShare operateAccountId=" + operateAccountId);
		if(mInitStatus != InitStatus.INITED) {
			CustomLog.e(TAG, "error ! 未进行初始化 initStatus: " + mInitStatus);
			return -5;
		}
		if (operateAccountId == null || operateAccountId.equals("")) {
			return -1;
		}
		// When the target is the local account, listeners get event 98 with operateResult 1, and
		// the request below is still sent.
		if (operateAccountId.equals(mMeetingInfo.accountId)) {// 开启者和被开启者都是自己
			CustomLog.d(TAG, "startDataShare 被操作者是手机本身，不支持!");
			DataShareResult result = new DataShareResult();
			result.operateAccountId = operateAccountId;
			result.operateAccountName = mMeetingInfo.accountName;
			result.operateResult = 1;
			handleNotifyListenerListOnNotify(NotifyType.NOTIFY_DATA_SHARE_RESPONSE, result);
		}
		//2#【开启者id】#【开启者名称】
		String msgData = "2"+"#"+mMeetingInfo.accountId+"#"+mMeetingInfo.accountName;
		// The message is the command code, the local id and the local name joined by '#'. For
		// example, id "1001" and name "A" give "2#1001#A".
		return mMeetingControl.dataShareOperate(operateAccountId, msgData);
	}

	public int stopDataShare(String operateAccountId) {
		CustomLog.d(TAG, "stopDataShare operateAccountId=" + operateAccountId);
		if(mInitStatus != InitStatus.INITED) {
			CustomLog.e(TAG, "error ! 未进行初始化 initStatus: " + mInitStatus);
			return -5;
		}
		if (operateAccountId == null || operateAccountId.equals("")) {
			return -1;
		}
		if (operateAccountId.equals(mMeetingInfo.accountId)) {// 开启者和被开启者都是自己
			CustomLog.d(TAG, "stopDataShare 被操作者是手机本身，不支持!");
			DataShareResult result = new DataShareResult();
			result.operateAccountId = operateAccountId;
			result.operateAccountName = mMeetingInfo.accountName;
			result.operateResult = 1;
			handleNotifyListenerListOnNotify(NotifyType.NOTIFY_DATA_SHARE_RESPONSE, result);
		}
		//9#【停止者id】#【停止者名称】
		String msgData = "9"+"#"+mMeetingInfo.accountId+"#"+mMeetingInfo.accountName;
		
		// Same format as startDataShare but with code 9, e.g. "9#1001#A".
		return mMeetingControl.dataShareOperate(operateAccountId,msgData);
	}


	// 获取缓存字幕
	private int getCacheMeetingCaption() {
		CustomLog.d(TAG, "GalnefenOpenSDK::getCacheMeetingCaption()");
		if(mInitStatus != InitStatus.INITED) {
			CustomLog.e(TAG, "error ! 未进行初始化 initStatus: " + mInitStatus);
			return -5;
		}
		mMeetingControl.getServerBlackCacheCmd("meet_caption", mToken);
		return 0;
	}

	// 获取缓存主题
	private int getCacheMeetingTheme() {
		CustomLog.d(TAG, "GalnefenOpenSDK::getCacheMeetingTheme()");
		if(mInitStatus != InitStatus.INITED) {
			CustomLog.e(TAG, "error ! 未进行初始化 initStatus: " + mInitStatus);
			return -5;
		}
		mMeetingControl.getServerBlackCacheCmd("meet_theme", mToken);
		return 0;
	}

	// 获取缓存主讲人
	private int getCacheMeetingPresenter() {
		CustomLog.d(TAG, "GalnefenOpenSDK::getCacheMeetingPresenter()");
		if(mInitStatus != InitStatus.INITED) {
			CustomLog.e(TAG, "error ! 未进行初始化 initStatus: " + mInitStatus);
			return -5;
		}
		mMeetingControl.getServerBlackCacheCmd("presenter", mToken);
		return 0;
	}
	
	/**
	 * @说明 自己扬声器是否是打开的
	 */
	public boolean isLoudSpeakerOpen(){
		// The loudspeaker counts as open only when there is meeting info and its audio mix stream
		// id is positive.
		if(mMeetingInfo != null && mMeetingInfo.mAudioMixStreamId >0){
			return true;
		}else
		return false;
	}
	/**
	 * 主持人群开/关闭 消息模块
	 */
	public int masterOpenOrCloseMessage(GalnefenOpenSDKOperationListener changeMeetingChatStateListener,int state){
		CustomLog.i(TAG, "GalnefenOpenSDK::masterChangeMeetingIMState() meetingIMState: " + mMeetingInfo.meetingChatState+ " state: "+state);
		if(mInitStatus != InitStatus.INITED) {
			CustomLog.e(TAG, "error ! 未进行初始化 initStatus: " + mInitStatus);
			return -5;
		}
		
		// Only role 2 or the admin flag may change the chat state.
		if (mMeetingInfo.mCurrentRole != 2 && !mAdminFlag) {
			CustomLog.w(TAG, "不是主持人，不具有此权限");
			return -2;
		}
		
		// Asking for the current state returns -4 and sends no command.
		if(state == mMeetingInfo.meetingChatState){
			CustomLog.w(TAG, "当前已经是打开或者关闭聊天状态，state="+state+"mCurMeetingInfo.meetingIMState="+mMeetingInfo.meetingChatState);
			return -4;
		}
			
		int iRes = mMeetingControl.masterChangeMeetingChatState(mToken, state);
		
		if (iRes != 0) {
			CustomLog.w(TAG, "打开或者关闭聊天状态失败， result: " + iRes);
			return -1;
		} 
		
		// The listener and the local chat state are updated only after the command was accepted,
		// not when the server confirms the change.
		mChangeMeetingChatStateListenerList.add(changeMeetingChatStateListener);
		mMeetingInfo.meetingChatState=state;		
		CustomLog.i(TAG, "发送打开或者关闭聊天状态命令结束state="+state);		
		return 0;
	}
	/**
	 * 会议聊天
	 * @param content  消息内容
	 * @param receiver 目的id
	 * @param atUserList 提醒id
	 */
	public int sendMeetingChatMessage(int chatType, String content, String receiver,
			List<String> atUserList){
		CustomLog.d(TAG, "sendMeetingChatMessage chatType="+chatType+" content="+content);
		if(mInitStatus != InitStatus.INITED) {
			CustomLog.e(TAG, "error ! 未进行初始化 initStatus: " + mInitStatus);
			return -5;
		}
		int result = -1;
		// Type 5 is public chat. Type 0x10 is private and needs a non-empty receiver, and it
		// returns 0 whatever the send does. Any other type returns -1.
		if(chatType == 5){// 公聊
			String msg = createMeetingChatMsg(chatType, content, receiver, atUserList);
			result = mMeetingControl.sendMeetingPublicChatMessage(msg);
		}else if(chatType == 0x10 && receiver != null && receiver.length() > 0){
			String msg = createMeetingChatMsg(chatType, content, receiver, atUserList);
			mMeetingControl.sendMeetingPrivateChatMessage(msg, receiver);
			result = 0;
		}
		return result;
	} 
	private String createMeetingChatMsg(int chatType,String context, String destUserId,
			List<String> atListUserIds){
		// 被提醒的id以逗号拼接
		String atListIds = "";
		// Ids are joined with commas and no trailing comma: ["a","b","c"] gives "a,b,c". A null or
		// empty list gives "".
		if(atListUserIds != null){
			for(int i=0;i<atListUserIds.size();i++){
				if(i == atListUserIds.size()-1){
					atListIds += atListUserIds.get(i);
				}else{
					atListIds += atListUserIds.get(i)+",";
				}
			}
		}
		JSONObject msgObj = new JSONObject();
		try{
			msgObj.put("IMType", 0);
			msgObj.put("atIds", atListIds);
			msgObj.put("id", mMeetingInfo.accountId);
			msgObj.put("msg", context);
			msgObj.put("name", mMeetingInfo.accountName);
			msgObj.put("t", chatType);
		}catch(Exception e){
			CustomLog.e(TAG,"createMeetingChatMsg error e="+e.toString());
			return "";
		}
		CustomLog.d(TAG, "createMeetingChatMsg msg="+msgObj.toString());
		return msgObj.toString();
	}
	
	/**
	 * 启动音视频轮询
	 */
	public void startRenderPollVideo(SurfaceView surfaceView) {
		CustomLog.d(TAG, "GalnefenOpenSDK::startRenderPollVideo() surfaceView=" + surfaceView);
		if(mInitStatus != InitStatus.INITED) {
			CustomLog.e(TAG, "error ! 未进行初始化 initStatus: " + mInitStatus);
			return;
		}
		// Polling is on by default and can be turned off with setPollFlag.
		if(!mPollFlag){
			CustomLog.e(TAG, "error ! 未打开轮询，不处理！");
			return;
		}
		mSMSDKControl.startRenderPollVideo(surfaceView);
	}

	/**
	 * 停止视频轮询
	 */
	public void stopRenderPollVideo() {
		// Does nothing without a poll control, with polling off, or when polling is not running.
		if(mPollAndPushControl == null || !mPollFlag){
			return;
		}
		CustomLog.d(TAG, "GalnefenOpenSDK::stopRenderPollVideo()");
		if (mPollAndPushControl.getPollState()) {
			mPollAndPushControl.stopPollAndPush();
			mSMSDKControl.stopRenderPollVideo();
		}
	}

	/**
	 * 设置大流
	 */
	public void setBigStream(List<String> list){
		if(mSMSDKControl != null){
			mSMSDKControl.setBigStream(list);
		}
	}
	/**
	 * 设置显示模式
	 */
	public void setDocVideoDisplayMode(String accountId){
		SpeakerInfo si = getSpeakerInfoById(accountId);
		if(si != null){
			StreamInfo streamInfo = si.getStreamInfoByMediaType(MediaType.TYPE_DOC_VIDEO);
			if(streamInfo != null){
				// Media type 3 is the main shared document stream and 5 the secondary one. Both
				// use the same display mode arguments.
				int ret = SmSdkJNI.SM_SDK_SetMRDisplayMode(streamInfo.getStreamId(), 0, 2);
				CustomLog.d(TAG,"setDocVideoDisplayMode accountId="+accountId + " ret="+ret);
			}
		}
	}
	
	public void setDocVideo2DisplayMode(String accountId){
		SpeakerInfo si = getSpeakerInfoById(accountId);
		if(si != null){
			StreamInfo streamInfo = si.getStreamInfoByMediaType(MediaType.TYPE_DOC_VIDEO2);
			if(streamInfo != null){
				CustomLog.d(TAG,"SM_SDK_SetMRDisplayMode 副数据共享设置大流 accountId="+accountId);
				int ret = SmSdkJNI.SM_SDK_SetMRDisplayMode(streamInfo.getStreamId(), 0, 2);
				CustomLog.d(TAG,"SM_SDK_SetMRDisplayMode accountId="+accountId + " ret="+ret);
			}
		}
	}
	
    /**
     * 	设置是否轮询
     */
	public void setPollFlag(boolean pollFlag){
		CustomLog.d(TAG, "setPollFlag pollFlag="+pollFlag);
		mPollFlag = pollFlag;
	}
	/**
	 * 设置主题字幕开关
	 */
	public void setCaptionAndThemeState(boolean state){
		CustomLog.d(TAG, "setCaptionAndThemeState state="+state);
		mCaptionAndThemeState = state;
	}
	/**
	 * 设置混音录音参数
	 */
	public int setAudioRecordParam(AudioRecordParam audioRecordParam){
		if(audioRecordParam == null){
			return -1;
		}
		CustomLog.d(TAG, "setAudioRecordParam audioRecordParam="+audioRecordParam);
		if(mSMSDKControl != null){
			mSMSDKControl.setAudioRecordParam(audioRecordParam);
		}
		return 0;
	}
	/**
	 * 设置是否需要本地音频数据
	 */
	public void setNeedLocalAudioData(boolean needLocalAudioData){
		CustomLog.d(TAG, "setNeedAudioData needLocalAudioData="+needLocalAudioData);
		// The setting is stored globally first, so it holds even before a mic stream exists. The
		// current mic stream is updated only when its id is positive.
		GalnefenSettingData.getInstance().mNeedLocalAudioData = needLocalAudioData;
		if(mMeetingInfo != null){
			SpeakerInfo speaker = getSpeakerInfoById(mMeetingInfo.accountId);
			if(speaker != null){
				StreamInfo streamInfo = speaker.getStreamInfoByMediaType(MediaType.TYPE_AUDIO);
				if(streamInfo != null && streamInfo.getStreamId() > 0 && mSMSDKControl != null){
					mSMSDKControl.setAudioCallBackState(streamInfo.getStreamId(), needLocalAudioData);
				}
			}
		}
	}
	/**
	 * 主持人变更会议模式
	 */
	public int masterChangeMeetingMode(int meetingStyle, GalnefenOpenSDKOperationListener masterChangeMeetingModeListener) {
		CustomLog.d(TAG, "GalnefenOpenSDK::masterChangeMeetingMode() meetingStyle: " + meetingStyle);
		if(mInitStatus != InitStatus.INITED) {
			CustomLog.e(TAG, "error ! 未进行初始化 initStatus: " + mInitStatus);
			return -5;
		}
		
		// The mode check comes before the role check, so a non-host asking for the current mode
		// gets -4 rather than -2.
		if (mMeetingInfo.mMeetingStyle == meetingStyle) {
			CustomLog.w(TAG, "模式相同，不能改变模式");
			return -4;
		}

		if (mMeetingInfo.mCurrentRole != 2 && !mAdminFlag) {
			CustomLog.w(TAG, "不是主持人，不具有操作权限");
			return -2;
		}
		
		if (mMeetingControlOperation != GalnefenOpenSDKMeetingControlOperationCode.NULL) {
			CustomLog.w(TAG, "正在执行其他操作...mMeetingControlOperation = " + mMeetingControlOperation);
			return -3;
		}
		
		int resultId = mMeetingControl.masterChangeMeetingMode(mToken, meetingStyle);
		if (resultId != 0) {
			return -1;
		} else {
			mMasterChangeMeetingModeListenerList.add(masterChangeMeetingModeListener);
			CustomLog.i(TAG, "mMasterChangeMeetingModeListenerList 发送请求");
			mMeetingControlOperation = GalnefenOpenSDKMeetingControlOperationCode.MASTER_CHANGE_MEETING_MODE;
		}

		return 0;
	}
	

	/**
	 * 主持人指定会中的某个参会方发言
	 */
	public int masterSetUserStartSpeakOnMic(String beSpeakedUserId, String beSpeakedUserName,
			String replaceId, GalnefenOpenSDKOperationListener masterSetUserStartSpeakOnMicListener) {
		CustomLog.i(TAG, "GalnefenOpenSDK::masterSetUserStartSpeakOnMic() beSpeakedUserId "
						+ beSpeakedUserId + " | beSpeakedUserName: " + beSpeakedUserName
						+ " | replaceId:" + replaceId);

		if(mInitStatus != InitStatus.INITED) {
			CustomLog.e(TAG, "error ! 未进行初始化 initStatus: " + mInitStatus);
			return -5;
		}
		
		if (mMeetingInfo.mCurrentRole != 2 && !mAdminFlag) {
			CustomLog.w(TAG, "不是主持人，不具有此权限");
			return -2;
		}
		
		// A target who is already speaking gets -4 before the pending-operation check is reached.
		SpeakerInfo speakerInfo = mMeetingInfo.getSpeakerByAccountId(beSpeakedUserId);
		if (speakerInfo != null) {
			CustomLog.w(TAG, "指定发言的参会方，已经在发言");
			return -4;
		}
		
		if (mMeetingControlOperation != GalnefenOpenSDKMeetingControlOperationCode.NULL) {
			CustomLog.w(TAG, "正在执行其他操作...mMeetingControlOperation = " + mMeetingControlOperation);
			return -3;
		}

		int resultId = mMeetingControl.masterSetUserStartSpeakOnMic(mToken, beSpeakedUserId, replaceId);
		if (resultId!= 0) {
			CustomLog.w(TAG, "指定发言失败 resultId: " + resultId);
			return -1;
		}

		mMasterSetUserStartSpeakOnMicListenerList.add(masterSetUserStartSpeakOnMicListener);
		CustomLog.i(TAG, "masterSetUserStartSpeakOnMic 发送请求");
		mMeetingControlOperation = GalnefenOpenSDKMeetingControlOperationCode.MASTER_SET_USER_START_SPEAK_ON_MIC;
		
		return 0;
	}
	
	/**会议信息*/
	private MeetingInfo mMeetingInfo;
	
	/**操作监听类
	 * onOperationSuc：操作成功回调；
	 * onOperationFail：操作失败回调。
	 */
	public interface GalnefenOpenSDKOperationListener
	{
		/**
		 * 操作成功回调；
		 * @param object 对应于Json Object。
		 */
		public void onOperationSuc(Object object);
		
		/**
		 * 操作失败回调。
		 * @param errorNo 失败错误码
		 */
		public void onOperationFail(Object errorNo);
	}

	/**
	 * 取消参会方发言。
	 * @param beSpeakedUserId 被取消发言的账号ID
	 * @param masterSetUserStopSpeakOnMicListener 取消发言监听。
	 */
	public int masterSetUserStopSpeakOnMic(String beSpeakedUserId, GalnefenOpenSDKOperationListener masterSetUserStopSpeakOnMicListener)
	{
		CustomLog.i(TAG, "GalnefenOpenSDK::masterSetUserStopSpeakOnMic() beSpeakedUserId " + beSpeakedUserId);
		
		if (mInitStatus != InitStatus.INITED)
		{
			CustomLog.e(TAG,"error ! 未进行初始化 initStatus: " + mInitStatus);
			return -5;
		}
		
		// mMeetingInfo is read without a null check, so it must be set whenever mInitStatus is
		// INITED. Role 2 or the admin flag allows the call.
		if (mMeetingInfo.mCurrentRole != 2
				&& !mAdminFlag)
		{
			CustomLog.w(TAG, "不是主持人，不具有此权限");
			return -2;
		}
		
		// Checked before the busy test, so a user who is not speaking yields -1 even while another
		// operation is pending.
		SpeakerInfo speakerInfo = getSpeakerInfoById(beSpeakedUserId);
		if (speakerInfo == null)
		{
			CustomLog.w(TAG, "指定取消发言的参会方未做发言，无法取消");
			return -1;
		}
		
		if(mMeetingControlOperation != GalnefenOpenSDKMeetingControlOperationCode.NULL)
		{
			CustomLog.w(TAG, "正在执行其他操作...mMeetingControlOperation = "+mMeetingControlOperation);
			return -3;
		}
		
		// The listener is queued and the busy marker set only after a zero result, so a rejected
		// send leaves no stale listener and keeps the SDK idle.
		int resultId = mMeetingControl.masterSetUserStopSpeakOnMic(mToken, beSpeakedUserId);
		if (resultId != 0) {
			CustomLog.w(TAG, "取消指定发言失败 resultId: " + resultId);
			return -1;
		}
		
		mMasterSetUserStopSpeakOnMicListenerList.add(masterSetUserStopSpeakOnMicListener);
		CustomLog.i(TAG, "masterSetUserStopSpeakOnMic 发送请求");
		// Marks the SDK busy with this operation's code; every guarded call returns -3 until it is
		// back to 0.
		mMeetingControlOperation = GalnefenOpenSDKMeetingControlOperationCode.MASTER_SET_USER_STOP_SPEAK_ON_MIC;
		return 0;
	}

	/**
	 * 主持人将参会方踢出会议。
	 * @param beKickedUserId 被踢出的参会方账号ID
	 * @param masterKickUserListener 踢人监听。
	 */
	public int masterKickUser(String beKickedUserId, GalnefenOpenSDKOperationListener masterKickUserListener)
	{
		CustomLog.i(TAG, "GalnefenOpenSDK::masterKickUser() beKickedUserId " + beKickedUserId);
		
		if (mInitStatus != InitStatus.INITED)
		{
			CustomLog.e(TAG,"error ! 未进行初始化 initStatus: " + mInitStatus);
			return -5;
		}

		if (mMeetingInfo.mCurrentRole != 2
				&& !mAdminFlag)
		{
			CustomLog.w(TAG, "不是主持人，不具有此权限");
			return -2;
		}
		
		if(mMeetingControlOperation != GalnefenOpenSDKMeetingControlOperationCode.NULL)
		{
			CustomLog.w(TAG, "正在执行其他操作...mMeetingControlOperation = "+mMeetingControlOperation);
			return -3;
		}
		
		int resultId = mMeetingControl.masterKickUser(mToken, beKickedUserId);
		if (resultId != 0) {
			CustomLog.w(TAG, "主持人踢人失败。 resultId: " + resultId);
			return -1;
		}	
		mMasterKickUserListenerList.add(masterKickUserListener);
		CustomLog.i(TAG, "masterKickUser 发送请求");
		mMeetingControlOperation = GalnefenOpenSDKMeetingControlOperationCode.MASTER_KICK_USER;
		return 0;
	}
	/**
	 * 主持人移交会议主持人权限。
	 * @param newMasterId 新主持人的账号ID
	 * @param masterTransferMasterIdListener 移交主持人权限监听。
	 */
	public int masterTransferMasterId(String newMasterId, GalnefenOpenSDKOperationListener masterTransferMasterIdListener)
	{
		CustomLog.d(TAG, "GalnefenOpenSDK::masterTransferMasterId() newMasterId: " + newMasterId);
		
		if (mInitStatus != InitStatus.INITED)
		{
			CustomLog.e(TAG,"error ! 未进行初始化 initStatus: " + mInitStatus);
			return -5;
		}
		
		// Checked before the role check, so a non-master asking for the current master gets -4
		// rather than -2. A null newMasterId passes this test.
		if (mMeetingInfo.mMeetingMasterAccountId.equals(newMasterId))
		{
			CustomLog.w(TAG, "新旧主持人ID相同，不进行移交主持人操作");
			return -4;
		}
		
		if (mMeetingInfo.mCurrentRole != 2
				&& !mAdminFlag)
		{
			CustomLog.w(TAG, "不是主持人，不具有操作权限");
			return -2;
		}
		
		if(mMeetingControlOperation != GalnefenOpenSDKMeetingControlOperationCode.NULL)
		{
			CustomLog.w(TAG, "正在执行其他操作...mMeetingControlOperation = "+mMeetingControlOperation);
			return -3;
		}
		
		int resultId = mMeetingControl.masterTransferMasterId(mToken, newMasterId);
		if (resultId != 0) {
			return -1;
		}
		
		// Stored only after the request is accepted, so a failed send leaves the previous value.
		mWantMasterId = newMasterId;
		mMasterTransferMasterIdListenerList.add(masterTransferMasterIdListener);
		CustomLog.i(TAG, "masterTransferMasterId 发送请求");
		mMeetingControlOperation = GalnefenOpenSDKMeetingControlOperationCode.MASTER_TRANSFER_MASTERID;
		return 0;
	}

	/**
	 * 主持人请求结束会议。
	 * @param masterAskForEndMeetingListener 请求结束会议监听。
	 */
	public int masterAskForEndMeeting(GalnefenOpenSDKOperationListener masterAskForEndMeetingListener)
	{
		CustomLog.d(TAG, "GalnefenOpenSDK::masterAskForEndMeeting()");
		
		if (mInitStatus != InitStatus.INITED)
		{
			CustomLog.e(TAG,"error ! 未进行初始化 initStatus: " + mInitStatus);
			return -5;
		}
		
		if (mMeetingInfo.mCurrentRole != 2
				&& !mAdminFlag)
		{
			CustomLog.w(TAG, "不是主持人，不具有操作权限");
			return -2;
		}
		
		if(mMeetingControlOperation != GalnefenOpenSDKMeetingControlOperationCode.NULL)
		{
			CustomLog.w(TAG, "正在执行其他操作...mMeetingControlOperation = "+mMeetingControlOperation);
			return -3;
		}
		
		int resultId = mMeetingControl.masterAskForEndMeeting(mToken);
		if (resultId != 0) {
			return -1;
		}
		
		mMasterAskForEndMeetingListenerList.add(masterAskForEndMeetingListener);
		CustomLog.i(TAG, "masterAskForEndMeeting 发送请求");
		mMeetingControlOperation = GalnefenOpenSDKMeetingControlOperationCode.MASTER_ASK_FOR_END_MEETING;
		return 0;
	}
	
	/**
	 * 主持人设置主讲人。
	 * @param accountId 主讲人ID
	 */
	public int masterSetPresenter(String accountId)
	{
		CustomLog.d(TAG, "GalnefenOpenSDK::masterSetPresenter() accountId="+accountId);
		
		mNeedSetPresenter = false;
		mNeedPresenterId = "";
		
		if (mInitStatus != InitStatus.INITED)
		{
			CustomLog.e(TAG,"error ! 未进行初始化 initStatus: " + mInitStatus);
			return -5;
		}
		
		// Unlike the other master checks, this one compares the master account with our own
		// account instead of using mCurrentRole, so mAdminFlag does not grant access here. The
		// pending presenter state above is cleared first, so even an early return drops any
		// earlier pending request.
		if(!mMeetingInfo.mMeetingMasterAccountId.equals(mMeetingInfo.accountId))
		{
			CustomLog.e(TAG,"error ! 当前不是主持人，无法设置主讲人");
			return -1;
		}
		
		// In all-speaker mode a presenter who is not yet speaking is first asked to speak; the
		// presenter command is not sent now. Only on speak success are mNeedSetPresenter and
		// mNeedPresenterId recorded, and the return value is that of masterSetUserStartSpeakOnMic.
		if (GalnefenSettingData.getInstance().mEnableAllSpeaker && accountId != null && accountId.length() > 0)
		{
			SpeakerInfo mSpeakerInfo = getSpeakerInfoById(accountId);
			if(mSpeakerInfo == null)//不在发言人列表，先指定其发言
			{
				int ret = masterSetUserStartSpeakOnMic(accountId, "", "", new GalnefenOpenSDKOperationListener()
				{
					@Override
					public void onOperationSuc(Object object)
					{
						CustomLog.d(TAG, "masterSetPresenter 主持人指定发言成功");
						mNeedSetPresenter = true;
						mNeedPresenterId = accountId;
					}
					
					@Override
					public void onOperationFail(Object errorNo)
					{
						CustomLog.e(TAG, "masterSetPresenter 主持人指定发言失败!");
					}
				});
				
				return ret;
			}
		}
		
		// A null or empty accountId clears the presenter by sending an empty payload; otherwise
		// the payload is JSON, e.g. "1001" becomes {"nube":"1001"}.
		if (accountId == null || accountId.length() == 0)
		{
			mMeetingControl.setBlackCacheCmd("presenter", "", mToken);
		} 
		else 
		{
			mMeetingControl.setBlackCacheCmd("presenter", parseAccountId2Json(accountId), mToken);
		}
		
		return 0;
	}
	
	/**
	 * 主持人设置主讲人。
	 * @param accountId 主讲人ID
	 * @param setPresenterOperationListener  设置主讲人监听。
	 */
	public int masterSetPresenter(String accountId,GalnefenOpenSDKOperationListener setPresenterOperationListener)
	{
		CustomLog.d(TAG, "GalnefenOpenSDK::masterSetPresenter() accountId="+accountId);
		
		mNeedSetPresenter = false;
		mSetPresenterOperationListener = null;
		mNeedPresenterId = "";
		
		if (mInitStatus != InitStatus.INITED)
		{
			CustomLog.e(TAG,"error ! 未进行初始化 initStatus: " + mInitStatus);
			return -5;
		}
		
		if(!mMeetingInfo.mMeetingMasterAccountId.equals(mMeetingInfo.accountId))
		{
			CustomLog.e(TAG,"error ! 当前不是主持人，无法设置主讲人");
			return -1;
		}
		
		// Same deferred path as the single-argument overload, but the caller's listener is stored
		// in mSetPresenterOperationListener only when speaking succeeds; on failure it is never
		// called from here.
		if (GalnefenSettingData.getInstance().mEnableAllSpeaker && accountId != null && accountId.length() > 0)
		{
			SpeakerInfo mSpeakerInfo = getSpeakerInfoById(accountId);
			if(mSpeakerInfo == null)//不在发言人列表，先指定其发言
			{
				int ret = masterSetUserStartSpeakOnMic(accountId, "", "", new GalnefenOpenSDKOperationListener()
				{
					@Override
					public void onOperationSuc(Object object)
					{
						CustomLog.d(TAG, "masterSetPresenter 主持人指定发言成功");
						mNeedSetPresenter = true;
						mNeedPresenterId = accountId;
						mSetPresenterOperationListener = setPresenterOperationListener;
					}
					
					@Override
					public void onOperationFail(Object errorNo)
					{
						CustomLog.e(TAG, "masterSetPresenter 主持人指定发言失败!");
					}
				});
				
				return ret;
			}
		}
		
		// The listener is queued before the command is sent and regardless of its result, unlike
		// the other calls, which queue only after a zero result.
		mMasterSetPresenterListenerList.add(setPresenterOperationListener);
		
		if (accountId == null || accountId.length() == 0)
		{
			mMeetingControl.setBlackCacheCmd("presenter", "", mToken);
		} 
		else 
		{
			mMeetingControl.setBlackCacheCmd("presenter", parseAccountId2Json(accountId), mToken);
		}
		
		return 0;
	}

	/**
	 * 主持人操作音视频状态。
	 * @param beUserId 与会用户ID
	 * @param operateType 操作类型
	 * @param mediaType 音视频类型
	 * @param masterOperateUserMediaStateListener 操作音视频状态监听。
	 */
	public int masterOperateUserMediaState(String beUserId, int operateType, int mediaType, GalnefenOpenSDKOperationListener masterOperateUserMediaStateListener)
	{
		CustomLog.i(TAG, "GalnefenOpenSDK::masterOperateUserMediaState(),beUserId:" + beUserId+ " operateType:" + String.valueOf(operateType)+ " mediaType:" + String.valueOf(mediaType));
		
		if (mInitStatus != InitStatus.INITED)
		{
			CustomLog.e(TAG,"error ! 未进行初始化 initStatus: " + mInitStatus);
			return -5;
		}

		// Only role 2 is accepted here; mAdminFlag does not bypass this check, as it does for
		// kick, transfer, end and recording.
		if (mMeetingInfo.mCurrentRole != 2)
		{
			CustomLog.w(TAG, "不是主持人，不具有此权限");
			return -2;
		}
		
		if(mMeetingControlOperation != GalnefenOpenSDKMeetingControlOperationCode.NULL)
		{
			CustomLog.w(TAG, "正在执行其他操作...mMeetingControlOperation = "+mMeetingControlOperation);
			return -3;
		}
		
		int resultId = mMeetingControl.masterOperateUserMediaState(mToken, beUserId, operateType, mediaType);
		if (resultId != 0) {
			CustomLog.w(TAG, "主持人指定某用户操作媒体状态失败。 resultId: "+ resultId);
			return -1;
		}
		
		mMasterOperateUserMediaStateListenerList.add(masterOperateUserMediaStateListener);
		CustomLog.i(TAG, "masterOperateUserMediaState 发送请求");
		mMeetingControlOperation = GalnefenOpenSDKMeetingControlOperationCode.MASTER_OPERATE_USER_MEDIA_STATE;
		return 0;
	}

	/**
	 * Returns "" if building the JSON throws, which would send the same payload as clearing the
	 * presenter.
	 */
	private String parseAccountId2Json(String accountId)
	{
		CustomLog.d(TAG, "GalnefenOpenSDK::parseAccountId2Json()");
		JSONObject object = null;
		String string = "";
		try
		{
			object = new JSONObject();
			object.put("nube", accountId);
			string = object.toString();
		} catch (JSONException e)
		{
			e.printStackTrace();
		}
		return string;
	}

	/**
	 * 主持人设置与会用户互动状态。
	 * @param beOperatedUserId 被操作用户ID
	 * @param operateType 操作类型
	 * @param masterSetUserInteractiveStateListener 设置互动状态监听。
	 */
	public int masterSetUserInteractiveState(String beOperatedUserId, int operateType, GalnefenOpenSDKOperationListener masterSetUserInteractiveStateListener)
	{
		CustomLog.d(TAG, "GalnefenOpenSDK::masterSetUserInteractiveState(),beOperatedUserId=" + beOperatedUserId + " operateType=" + operateType);
		
		if (mInitStatus != InitStatus.INITED)
		{
			CustomLog.e(TAG,"error ! 未进行初始化 initStatus: " + mInitStatus);
			return -5;
		}
		
		if (mMeetingInfo.mCurrentRole != 2)
		{
			CustomLog.w(TAG, "不是主持人，不具有此权限");
			return -2;
		}
		
		// This call neither checks nor sets mMeetingControlOperation, so it can be issued while
		// another operation is pending, and repeated calls queue several listeners.
		int resultId = mMeetingControl.masterSetUserInteractiveState(mToken, beOperatedUserId, operateType);
		if (resultId != 0) {
			CustomLog.w(TAG, "主持人指定某用户互动状态失败。 resultId: "+ resultId);
			return -1;
		}
		
		mMasterSetUserInteractiveStateListenerList.add(masterSetUserInteractiveStateListener);
		CustomLog.d(TAG, "masterSetUserInteractiveState 发送请求");
		return 0;
	}
	
	/**
	 * 主持人批量取消用户的互动状态。
	 * @param masterSetAllUserUnInteractListener 设置用户互动状态监听。
	 */
	public int masterSetAllUserUnInteract(GalnefenOpenSDKOperationListener masterSetAllUserUnInteractListener)
	{
		CustomLog.d(TAG, "GalnefenOpenSDK::masterSetAllUserUnInteract()");
		
		if (mInitStatus != InitStatus.INITED)
		{
			CustomLog.e(TAG,"error ! 未进行初始化 initStatus: " + mInitStatus);
			return -5;
		}
		
		if (mMeetingInfo.mCurrentRole != 2)
		{
			CustomLog.w(TAG, "不是主持人，不具有此权限");
			return -2;
		}
		
		List<SpeakerInfo> speakerInfoList = getInterActSpeakerList();
		
		// 收集除主持人以外的互动用户
		List<String> interactiveList = new ArrayList<String>();
		for (int i = 0; i<speakerInfoList.size(); i++)
		{
			String speakerAccountId = speakerInfoList.get(i).getAccountId();
			// Null-safe inequality: the master is excluded, and a null account ID is kept only
			// when the master ID is non-null. An empty list is still sent.
			if (speakerAccountId != null ? !speakerAccountId.equals(mMeetingInfo.mMeetingMasterAccountId) : mMeetingInfo.mMeetingMasterAccountId != null)
			{
				interactiveList.add(speakerAccountId);
			}
		}
		
		// Like the single-user interactive call, this does not use the busy marker.
		int resultId = mMeetingControl.masterSetAllUserUnInteract(mToken, interactiveList);
		if (resultId != 0) {
			CustomLog.w(TAG, "主持人批量取消用户的互动状态失败。 resultId: "+ resultId);
			return -1;
		}
		
		mMasterSetAllUserUnInteractListenerList.add(masterSetAllUserUnInteractListener);
		CustomLog.d(TAG, "masterSetAllUserUnInteract 发送请求");
		return 0;
	}
	
	/**
	 * 主持人请求开始录制会议。
	 * @param password 录制密码
	 * @param askForStartRecordingListener 请求开始录制会议监听。
	 */
	public int askForStartRecording(String password, GalnefenOpenSDKOperationListener askForStartRecordingListener)
	{
		CustomLog.i(TAG, "GalnefenOpenSDK::askForStartRecording()");
		
		if (mInitStatus != InitStatus.INITED)
		{
			CustomLog.e(TAG,"error ! 未进行初始化 initStatus: " + mInitStatus);
			return -5;
		}
		
		if (mMeetingInfo.mCurrentRole != 2
				&& !mAdminFlag)
		{
			CustomLog.w(TAG, "不是主持人，不具有此权限");
			return -2;
		}
		
		if(mMeetingControlOperation != GalnefenOpenSDKMeetingControlOperationCode.NULL)
		{
			CustomLog.w(TAG, "正在执行其他操作...mMeetingControlOperation = "+mMeetingControlOperation);
			return -3;
		}  
		
		// The password is passed through as given; it is not logged here.
		int resultId = mMeetingControl.askForStartRecording(mToken, password);
		if (resultId != 0) {
			CustomLog.w(TAG, "开始录制请求失败。 resultId: "+ resultId);
			return -1;
		}
		
		mAskForStartRecordingListenerList.add(askForStartRecordingListener);
		CustomLog.i(TAG, "askForStartRecording 发送请求");
		mMeetingControlOperation = GalnefenOpenSDKMeetingControlOperationCode.ASK_FOR_START_RECORDING;
		return 0;
	}
	
	/**
	 * 主持人请求停止录制会议。
	 * @param askForStopRecordingListener 停止录制监听。
	 */
	public int askForStopRecording(GalnefenOpenSDKOperationListener askForStopRecordingListener)
	{
		CustomLog.i(TAG, "GalnefenOpenSDK::askForStopRecording()");
		
		if (mInitStatus != InitStatus.INITED)
		{
			CustomLog.e(TAG,"error ! 未进行初始化 initStatus: " + mInitStatus);
			return -5;
		}
		
		if (mMeetingInfo.mCurrentRole != 2
				&& !mAdminFlag)
		{
			CustomLog.w(TAG, "不是主持人，不具有此权限");
			return -2;
		}
		
		if(mMeetingControlOperation != GalnefenOpenSDKMeetingControlOperationCode.NULL)
		{
			CustomLog.w(TAG, "正在执行其他操作...mMeetingControlOperation = "+mMeetingControlOperation);
			return -3;
		}
		
		int resultId = mMeetingControl.askForStopRecording(mToken);
		if (resultId != 0) {
			CustomLog.w(TAG, "停止录制请求。 resultId: "+ resultId);
			return -1;
		}
		
		mAskForStopRecordingListenerList.add(askForStopRecordingListener);
		CustomLog.i(TAG, "askForStopRecording 发送请求");
		mMeetingControlOperation = GalnefenOpenSDKMeetingControlOperationCode.ASK_FOR_STOP_RECORDING;
		return 0;
	}
    /**
     * Listeners are added only after a lock request was sent successfully.
     */
    private List<GalnefenOpenSDKOperationListener> mLockMeetingListenerList = new ArrayList<GalnefenOpenSDKOperationListener>();
    /**
     * Listeners are added only after a start-live request was sent successfully.
     */
    private List<GalnefenOpenSDKOperationListener> mAskForStartLiveListenerList = new ArrayList<GalnefenOpenSDKOperationListener>();


    /**
     * 开启直播
     * liveName 直播名称
     * askForLive 执行结果回调函数
     * @return 0 开启直播信令发送成功
     *         -1 开启直播信令失败
     *         -2 不是主持人，无法開啟直播
     *         -3 正在执行其他操作
     *         -4 已经是直播状态，不能开启直播
     *         -5 未初始化
     */
    public int askForStartLive(String liveName, GalnefenOpenSDKOperationListener askForLive) {
        CustomLog.d(TAG, "GalnefenOpenSDK::askForStartLive 开启直播 liveName: " + liveName);
        if (mInitStatus != InitStatus.INITED) {
            CustomLog.e(TAG, "error ! 未进行初始化 initStatus: " + mInitStatus);
            return -5;
        }
        // The order of the checks fixes which code is returned when several apply. For example, a
        // non-host calling while already live gets -4, not -2.
        if (mMeetingInfo.mLiveStatus == 1) {
            CustomLog.w(TAG, "已经是直播状态，不能开启直播");
            return -4;
        }
        // Either role 2 or the admin flag is enough to pass this check.
        if (mMeetingInfo.mCurrentRole != 2 && !mAdminFlag) {
            CustomLog.w(TAG, "不是主持人，不能开启直播");
            return -2;
        }
        if (mMeetingControlOperation != GalnefenOpenSDKMeetingControlOperationCode.NULL) {
            CustomLog.w(TAG, "正在执行其他操作...mMeetingControlOperation = " + mMeetingControlOperation);
            return -3;
        }
        int resultId = mMeetingControl.askForStartLive(mToken, liveName);
        if (resultId != 0) {
            CustomLog.w(TAG, "开启直播失败 result: " + resultId);
            return -1;
        }
        
        mAskForStartLiveListenerList.add(askForLive);
        CustomLog.i(TAG, "askForStartLive 发送请求");
        // Marks the controller busy only after the signal was sent, so a failed send leaves it
        // free. Any non-zero value makes the guarded calls here return -3. The listener is queued
        // on the same condition, so a failed send leaves nothing waiting.
        mMeetingControlOperation = GalnefenOpenSDKMeetingControlOperationCode.ASK_FOR_START_LIVE;
        return 0;
    }

    /**
     * 加解锁会议(非主持人不具有加解锁会议的权限)
     * @param lockstatus 目标会议加解锁状态
     * @return 0   申请加/解锁后信令发送成功
     *         -1 申请加/解锁失败
     *         -2 非主持人，不具有此权限
     *         -3 正在执行其他操作
     *         -4 已经是本地设置的加|解锁状态了，不需要加|解锁
     *         -5 未初始化
     */
    public int lockMeeting(GalnefenOpenSDKOperationListener lockMeetingListener, int lockstatus){
        CustomLog.i(TAG, "GalnefenOpenSDK::lockMeeting() curLockStatus: " + mMeetingInfo.intentLockInfo + " desLockStatus: " + lockstatus);
        if (mInitStatus != InitStatus.INITED) {
            CustomLog.e(TAG, "error ! 未进行初始化 initStatus: " + mInitStatus);
            return -5;
        }
        if (mMeetingInfo.mCurrentRole != 2 && !mAdminFlag) {
            CustomLog.w(TAG, "不是主持人，不具有此权限");
            return -2;
        }
        // Returns -3 without logging, unlike the other guards.
        if (mMeetingControlOperation != GalnefenOpenSDKMeetingControlOperationCode.NULL) {
            return -3;
        }
        // Runs after the busy check, so while a lock request is pending a second call returns -3
        // before this comparison is reached.
        if(lockstatus == mMeetingInfo.intentLockInfo){
            CustomLog.w(TAG, "当前已经是加锁或者解锁状态，不需要加解锁 lockInfo="+lockstatus +
                    "mCurMeetingInfo.intentLockInfo=" +  mMeetingInfo.intentLockInfo);
            return -4;
        }
        CustomLog.i(TAG, "发送加|解锁会议命令  mMeetingControlOperation = " + mMeetingControlOperation);
        int returnCode = mMeetingControl.lockMeeting(mToken, lockstatus);
        if (returnCode != 0) {
            CustomLog.w(TAG, "加/解锁失败， result: " + returnCode);
            return -1;
        }
        // The requested lock state is stored at send time, so getLockInfo reports what was asked
        // for, not a confirmed result. A repeat request for the same state then returns -4.
        mMeetingControlOperation = GalnefenOpenSDKMeetingControlOperationCode.LOCK_MEETING;
        mLockMeetingListenerList.add(lockMeetingListener);
        mMeetingInfo.intentLockInfo = lockstatus;
        CustomLog.i(TAG, "发送加|解锁会议命令结束lockInfo="+lockstatus);
        return 0;
    }

    /**
     * 获取设置视频窗口渲染时的参数
     * @param accountId 视讯号
     * @param mediaType 1 视频 3 文档影像 5 第2路文档影像
     * @return  视频窗口渲染时的参数(null 参数错误、未初始化或没有对应的流)
     */
    public VideoParameter getRenderVideoInfo(String accountId,
                                             int mediaType){
        CustomLog.e(TAG, "GalnefenOpenSDK::getRenderVideoInfo() ");
        CustomLog.i(TAG, "GalnefenOpenSDK::getRenderVideoInfo() "
                + "accountId: " + accountId + " | StreamType: " + mediaType);
        if (mInitStatus != InitStatus.INITED) {
            CustomLog.e(TAG, "error ! 未进行初始化 initStatus: " + mInitStatus);
            return null;
        }
        if(TextUtils.isEmpty(accountId)){
            CustomLog.w(TAG,"参数错误 accoutId不能为空");
            return null;
        }
        // Only types 1, 3 and 5 have render parameters. Audio (2) and any other value return null.
        if (mediaType != 1 && mediaType != 3 &&
        		mediaType != 5) {
            CustomLog.w(TAG,"Warning! mediaType不是视频或者文档视频，不支持获取窗口渲染参数");
            return null;
        }
        SpeakerInfo sInfo = mMeetingInfo.getSpeakerByAccountId(accountId);
        if(sInfo == null){
            return null;
        }
        // -1 means the speaker has no stream of this media type published.
        int streamId = sInfo.getSreamIdByMediaType(mediaType);
        if(streamId == -1){
            CustomLog.w(TAG, "该视讯号没有对应的流信息发布");
            return null;
        }
        if(mSMSDKControl != null && String.valueOf(streamId) != null){
            CustomLog.d(TAG,"mSMSDKControl.getRenderVideoInfo");
            return mSMSDKControl.getRenderVideoInfo(streamId);
        }
        CustomLog.d(TAG,"mSMSDKControl==null||String.valueOf(streamId)==null");
        return null;
    }

    /**
     * 获取网络信号强度等级
     * @return 信号强度等级
     */
    public int getSignalStrengthLevel(){
        CustomLog.d(TAG, "GalnefenOpenSDK::getSignalStrengthLevel() 获取网络信号强度： " + mSignalStrengthLevel);
        return mSignalStrengthLevel;
    }

    /**
     * 获取屏幕共享的端口号
     * @return 端口号(-1：当前未开启屏幕共享)
     */
    public int getScreenSharingPort(){
        if (null == mScreenShareControl){
            return -1;
        }
        return mScreenShareControl.getPort();
    }

    /**
     * 获取参会者列表
     * @return 参会者JSONArray
     */
    public JSONArray getParticipatorList(){
        // Returns the field itself, not a copy, so changes made by a caller affect this instance's
        // list.
        return mParticipatorList;
    }

    /**
     * 查询自己是否已经发言
     * @return true 已经发言 false 尚未发言
     */
    public boolean isSpeaking() {
        // True only when the own account id resolves to a SpeakerInfo in the meeting.
        return (getSpeakerInfoById(mMeetingInfo.accountId) != null);
    }

    /**
     * 获取会议模式
     * @return 会议模式
     */
    public int getMeetingMode(){
        return mMeetingInfo.mMeetingStyle;
    }

    /**
     * 获取主持人视讯号
     * @return 主持人视讯号
     */
    public String getMasterAccountId(){
        return mMeetingInfo.mMeetingMasterAccountId;
    }

    /**
     *  获取主持人昵称
     * @return 主持人昵称
     */
    public String getMasterName(){
        return mMeetingInfo.mMeetingMasterName;
    }

    /**
     * 获取当前身份
     * @return 当前身份，2 为主持人
     */
    public int getCurrentRole() {
        return mMeetingInfo.mCurrentRole;
    }

    /**
     * 获取直播状态
     * @return 1:直播中
     */
    public int getLiveStatus(){
        return mMeetingInfo.mLiveStatus;
    }

    /**
     * 获取会议加锁状态
     * @return 会议加锁状态
     */
    public int getLockInfo(){
        return mMeetingInfo.intentLockInfo;
    }

    /**
     * 获取共享的文档名
     * @return 共享的文档名
     */
    public String getShareDocName(){
        return mMeetingInfo.shareDocName;
    }

    /**
     * 获取与会者列表
     * @return List<SpeakerInfo>
     */
    public List<SpeakerInfo> getSpeakers(){
        // With mpuMode 1 a new list is built holding only the host and speakers whose interact
        // info is 1. Any other mode returns what MeetingInfo.getSpeakers() returns.
        if (mMeetingInfo.mpuMode == 1) { // 此模式下只取主持人和互动嘉宾
            List<SpeakerInfo> speakerInfoList = new ArrayList<SpeakerInfo>();
            for (int i = 0; i < mMeetingInfo.getSpeakers().size(); i++) {
                SpeakerInfo tmpInfo = mMeetingInfo.getSpeakers().get(i);
                if (tmpInfo != null
                        && (tmpInfo.getAccountId().equals(mMeetingInfo.mMeetingMasterAccountId)
                        || tmpInfo.getInterActInfo() == 1)) {
                    speakerInfoList.add(tmpInfo);
                }
            }
            return speakerInfoList;
        } else {
            return mMeetingInfo.getSpeakers();
        }
    }

    /**
     * 根据视讯号获取与会者信息
     * @param accountId 视讯号
     * @return  null 目标与会人无相关信息或者未上会
     *          SpeakerInfo 与会者信息
     */
    public SpeakerInfo getSpeakerInfoById(String accountId){
        return mMeetingInfo.getSpeakerByAccountId(accountId);
    }

    /**
     * 获取自己的扬声器状态
     * @return 扬声器状态
     */
    public int getMyLoudspeakerStatus(){
        return mMeetingInfo.getLoudspeakerStatus();
    }

    /**
     * 获取当前摄像头
     * @return -1: 无摄像头
     *          0: 后置摄像头
     *          1: 前置摄像头
     *          2: UVC摄像头
     */
    public int getCurrentCameraIndex(){
        // Maps the media layer's index onto the public constants. Any value outside -1..2 is
        // reported as NO_CAMERA.
        switch (mSMSDKControl.getCurrentCameraIndex()){
        case -1:
            return NO_CAMERA;
        case 0:
            return BACK_CAMERA;
        case 1:
            return FRONT_CAMERA;
        case 2:
            return UVC_CAMERA;
        default:
            return NO_CAMERA;
        }
    }

    /**
     * 获取是否开启自动增益
     * @return true：开启 false：关闭
     */
    public boolean getIsAgc(){
        return mSMSDKControl.getIsAgc();
    }

    /**
     * 获取当前视讯界面视图
     * @return 视图类型，默认值：1
     */
    public int getMeetingShowType()
    {
        CustomLog.d(TAG, "getMeetingShowType,mMeetingShowType:" + String.valueOf(mMeetingShowType));
        return mMeetingShowType;
    }

    /**
     * 获取是否是第一次启动相机, 默认值：true
     * @return true 第一次 false 非第一次
     */
    public boolean getFirstOpenCamera()
    {
        CustomLog.d(TAG, "getFirstOpenCamera,mFirstOpenCamera:" + String.valueOf(mFirstOpenCamera));
        return mFirstOpenCamera;
    }

    /**
     * 获取当前共享人的账号
     * @return 返回共享与会者的账号,默认值：""
     */
    public String getShareAccount() {
        // Searches the possibly filtered list from getSpeakers(), so in mpuMode 1 a sharer who is
        // neither host nor interactive is not found. The first speaker with a type 3 stream wins.
        // Returns "" when there is none.
        List<SpeakerInfo> mSpeakers = getSpeakers();
        StreamInfo streamInfo = null;
        for (int i = 0; i < mSpeakers.size(); i++) {
            streamInfo = mSpeakers.get(i).getStreamInfoByMediaType(MediaType.TYPE_DOC_VIDEO);
            if (streamInfo != null) {
                return mSpeakers.get(i).getAccountId();
            }
        }
        return "";
    }

    /**
     * 获取当前共享人的账号
     * @return 返回第2路共享与会者的账号,默认值：""
     */
    public String getShareAccount2() {
        // Same search as getShareAccount, but for the second document stream (type 5).
        List<SpeakerInfo> mSpeakers = getSpeakers();
        StreamInfo streamInfo = null;
        for (int i = 0; i < mSpeakers.size(); i++) {
            streamInfo = mSpeakers.get(i).getStreamInfoByMediaType(MediaType.TYPE_DOC_VIDEO2);
            if (streamInfo != null) {
            	CustomLog.d(TAG, "getShareAccount2 成功 视讯号为:" + mSpeakers.get(i).getAccountId());
                return mSpeakers.get(i).getAccountId();
            }
        }
        return "";
    }

    /**
     * 获取与会者信息
     * @param accountId 与会者视讯号
     * @return 成功:返回SpeakerInfo对象
     *         失败:返回null
     */
    public SpeakerInfo getSpeakerByAccountId(String accountId) {
        return mMeetingInfo.getSpeakerByAccountId(accountId);
    }

    /**
     * 通过streamId获取音频视讯号
     * @param audioStreamId 目标流ID
     * @return null 未找到对应的流ID
     *         正常 对应视讯号
     */
    public String getAccountIdByAudioStreamId(int audioStreamId){
        // Unlike getShareAccount, this searches the full speaker list whatever the mpuMode. The
        // first speaker whose type 2 stream id matches wins.
        for (int i = 0; i < mMeetingInfo.getSpeakers().size(); i++) {
            if (mMeetingInfo.getSpeakers().get(i).getSreamIdByMediaType
                    (2) == audioStreamId) {
                return mMeetingInfo.getSpeakers().get(i).getAccountId();
            }
        }
        return null;
    }

    /**
     * 通过streamId获取视频视讯号
     * @param videoStreamId 目标流ID
     * @return null：未找到对应的流ID
     *         正常：对应视讯号
     */
    public String getAccountIdByVideoStreamId(int videoStreamId){
        // The first speaker whose type 1 stream id matches wins. Returns null when none does.
        for (int i = 0 ; i < mMeetingInfo.getSpeakers().size(); i++){
            if (mMeetingInfo.getSpeakers().get(i).getSreamIdByMediaType
                    (1) == videoStreamId) {
                return  mMeetingInfo.getSpeakers().get(i).getAccountId();
            }
        }
        return null;
    }

    /**
     * 通过streamId获取文档视频视讯号
     * @param docVideoStreamId 目标流ID
     * @return null：未找到对应的流ID
     *         正常：对应视讯号
     */
    public String getAccountIdByDocVideoStreamId(int docVideoStreamId){
        for (int i = 0 ; i < mMeetingInfo.getSpeakers().size(); i++){
            if (mMeetingInfo.getSpeakers().get(i).getSreamIdByMediaType
                    (3) == docVideoStreamId) {
                return  mMeetingInfo.getSpeakers().get(i).getAccountId();
            }
        }
        return null;
    }
    
    /**
     * 通过streamId获取第2路文档视频视讯号
     * @param docVideoStreamId 目标流ID
     * @return null：未找到对应的流ID
     *         正常：对应视讯号
     */
    public String getAccountIdByDocVideo2StreamId(int docVideoStreamId){
        for (int i = 0 ; i < mMeetingInfo.getSpeakers().size(); i++){
            if (mMeetingInfo.getSpeakers().get(i).getSreamIdByMediaType
                    (5) == docVideoStreamId) {
                return  mMeetingInfo.getSpeakers().get(i).getAccountId();
            }
        }
        return null;
    }

    /**
     * 获取共享类型
     * @param accountId 共享端视讯号
     * @return -1 当前没有人在共享文档
     *         -2 指定视讯号没上会
     *         其他 共享类型
     */
    public int getShareType(String accountId){
        // -2 (speaker not found) is checked before -1 (no type 3 stream), so an unknown account
        // never gets -1.
        SpeakerInfo speakerInfo = mMeetingInfo.getSpeakerByAccountId(accountId);
        if (speakerInfo == null) {
            CustomLog.w(TAG, "该视讯号没有发言，无法获取共享类型");
            return -2;
        }
        StreamInfo streamInfo = speakerInfo.getStreamInfoByMediaType(MediaType.TYPE_DOC_VIDEO);
        if (streamInfo != null) {
            return streamInfo.getShareType();
        }
        return -1;
    }
    
    /**
     * 获取共享类型(第2路文档流)
     * @param accountId 共享端视讯号
     * @return -1 当前没有人在共享文档
     *         -2 指定视讯号没上会
     *         其他 共享类型
     */
    public int getShareType2(String accountId){
        // Same order as getShareType, applied to the type 5 stream.
        SpeakerInfo speakerInfo = mMeetingInfo.getSpeakerByAccountId(accountId);
        if (speakerInfo == null) {
            CustomLog.w(TAG, "该视讯号没有发言，无法获取共享类型");
            return -2;
        }
        StreamInfo streamInfo = speakerInfo.getStreamInfoByMediaType(MediaType.TYPE_DOC_VIDEO2);
        if (streamInfo != null) {
            return streamInfo.getShareType();
        }
        return -1;
    }

    /**
     * 获取最大可上会人数
     * @return 上会人数
     */
    public int getMeetingMaxSpeakerNum(){
        // Before MeetingInfo exists this returns a default of 4 instead of throwing.
        if(mMeetingInfo != null){
           CustomLog.d(TAG, "GalnefenOpenSDK::getMeetingMaxSpeakerNum() num="+ mMeetingInfo.speakersNum);
           return mMeetingInfo.speakersNum;
        }
        CustomLog.d(TAG, "GalnefenOpenSDK::getMeetingMaxSpeakerNum() 加会成功前调用，取默认值!");
        return 4;
    }

    /**
     * 获取会议聊天界面的状态
     * @return 会议聊天界面的状态
     */
    public int getMeetingChatState(){
        CustomLog.d(TAG, "getMeetingChatState state=" + mMeetingInfo.meetingChatState);
        return mMeetingInfo.meetingChatState;
    }

    /**
     * 获取当前摄像头名字
     * @return String: 摄像头名字
     */
    public String getCurrentCameraName(){
        if(mSMSDKControl != null){
           return mSMSDKControl.getCurrentCameraName();
        }else {
            return "";
        }
    }
    
    /**
     * 设置当前摄像头名字
     * @return 设置结果，未创建媒体控制时返回0
     */
    public int setCurrentCameraName(String cameraName){
    	CustomLog.d(TAG, "setCurrentCameraName cameraName=" + cameraName);
        if(mSMSDKControl != null){
        	return mSMSDKControl.setCurrentCameraName(cameraName);
        }else {
        	// Without a media control this returns 0, the same value the media layer may return on
        	// success.
        	return 0;
        }
    }

    /**
     * 设置会议ID
     */
    public void setMeetingId(int meetingId){
        CustomLog.d(TAG, "setMeetingId meetingId=" + meetingId);
        if (mInitStatus != InitStatus.INITED) {
            CustomLog.e(TAG, "error ! 未进行初始化 initStatus: " + mInitStatus);
            return;
        }
        // The meeting id is written to MeetingInfo, then the meeting control, then the media
        // control. The init check above guards all three.
        mMeetingInfo.meetingId = meetingId;
        mMeetingControl.setMeetingId(meetingId);
        mSMSDKControl.setMeetingId(meetingId);
    }

    /**
     * 初始化会议信息
     */
    public void initMeetingInfo(){
        // Keeps an existing MeetingInfo, so repeated calls do not discard meeting state.
        if (mMeetingInfo == null) {
            mMeetingInfo = new MeetingInfo();
        }
    }

    /**
     * reSetContext mContext
     */
    public void reSetContext(Context context){
        CustomLog.d(TAG, "reSetContext");
        mContext = context;
        mSMSDKControl.reSetContext(mContext);
    }

    public void setDeviceRunEnvironment(int environment){
        CustomLog.d(TAG, "setDeviceRunEnvironment environment:" + environment);
        // Writes a static field, so the setting applies to every instance, not just this one.
        DeviceRunEnvironment.mDeviceRunEnvironment = environment;
    }


    /**
     * 设置是否拉取此视频流
     * @param accountId 视频流所属用户
     * @param isSubscribe 是否拉取此视频流
     * @return 0 成功
     *         -1 未初始化
     *         -2 用户不在会议中/视频未发布到服务器
     */
    public int setIsSubscribe(String accountId,boolean isSubscribe){
        CustomLog.d(TAG, "setIsSubscribe accountId=" + accountId +" isSubscribe=" + isSubscribe);
        if (mInitStatus != InitStatus.INITED) {
            CustomLog.e(TAG, "error ! 未进行初始化 initStatus: " + mInitStatus);
            return -1;
        }
        SpeakerInfo speakerInfo = getSpeakerInfoById(accountId);
        if(speakerInfo != null){
            StreamInfo streamInfo = speakerInfo.getStreamInfoByMediaType(MediaType.TYPE_VIDEO);
            if(streamInfo != null && mSMSDKControl != null){
                // A stream id of 0 or below is treated as not yet published. It returns 0 without
                // calling the media layer. The overload below passes the id through with no such
                // check.
                if(streamInfo.getStreamId() > 0){
                    return mSMSDKControl.setIsSubscribe(streamInfo.getStreamId(), isSubscribe);
                }else{
                    return 0;
                }
            }
        }
        return -2;
    }

    /**
     * 设置是否拉取此流
     * @param accountId 视频流所属用户
     * @param mediaType 媒体类型
     * @param isSubscribe 是否拉取此视频流
     * @return 0 成功
     *         -1 未初始化
     *         -2 用户不在会议中/视频未发布到服务器
     */
    public int setIsSubscribe(String accountId,int mediaType,boolean isSubscribe){
    	CustomLog.d(TAG, "setIsSubscribe accountId=" + accountId + " mediaType=" + mediaType + " isSubscribe=" + isSubscribe);
        if (mInitStatus != InitStatus.INITED) {
            CustomLog.e(TAG, "error ! 未进行初始化 initStatus: " + mInitStatus);
            return -1;
        }
        SpeakerInfo speakerInfo = getSpeakerInfoById(accountId);
        if(speakerInfo != null){
            StreamInfo streamInfo = speakerInfo.getStreamInfoByMediaType(mediaType);
            if(streamInfo != null && mSMSDKControl != null){
               // No stream id check here, so a non-positive id reaches the media layer as is.
               return mSMSDKControl.setIsSubscribe(streamInfo.getStreamId(), isSubscribe);
            }
        }
        return -2;
    }

    /**
     * 设置代理服务器列表信息setProxyListInfo--proxyListInfo（代理服务器列表JSON串）
     * @return  0 设置成功
     *         -5 未初始化
     */
    public int setProxyListInfo(String proxyListInfo){
    	CustomLog.d(TAG, "GalnefenOpenSDK::setProxyListInfo() begin proxyListInfo:" + proxyListInfo);
        if (mInitStatus != InitStatus.INITED) {
            CustomLog.e(TAG, "error ! 未进行初始化 initStatus: " + mInitStatus);
            return -5;
        }
        CustomLog.d(TAG, "mMeetingControl setProxyListInfo()");
        mMeetingControl.setProxyListInfo(proxyListInfo);
        return 0;
    }

    /**
     * 设置qos服务器信息
     * @param qosListInfo QOS服务器JSON串，为空时设置为"{}"
     * @return 0 处理成功
     *         -5 未初始化
     */
    public int setQosRecverListInfo(String qosListInfo){
    	CustomLog.d(TAG, "GalnefenOpenSDK::setQosRecverListInfo() begin qosListInfo:" + qosListInfo);
        if (mInitStatus != InitStatus.INITED) {
            CustomLog.e(TAG, "error ! 未进行初始化 initStatus: " + mInitStatus);
            return -5;
        }
        CustomLog.d(TAG, "mMeetingControl setProxyListInfo()");
        // Both null and "" are sent as "{}", so the media layer always receives a JSON object
        // string.
        if (null == qosListInfo || "".equalsIgnoreCase(qosListInfo)) {
            mSMSDKControl.setQosRecverListInfo("{}");
        } else {
            mSMSDKControl.setQosRecverListInfo(qosListInfo);
        }
        return 0;
    }

    /**
     * 设置账号名字
     * @param name 账号名字
     */
    public void setAccountName(String name){
        CustomLog.d(TAG, "setAccountName name=" + name);
        // Silently ignored until MeetingInfo has been created.
        if(mMeetingInfo != null)
            mMeetingInfo.accountName = name;
    }
    
    /**
     * 获取视频参数
     * @return 视频参数  默认：null
     */
    public VideoParameter getVideoParam(){
    	CustomLog.d(TAG,"getVideoParam") ;
        if(mSMSDKControl != null){
           return  mSMSDKControl.getVideoParam();
        }
        else{
            return null;
        }
    }

    /**
     * 当前App是否到后台
     * @param isBackGround true:app到后台 false:app切换到前台
     */
    public void isAppBackGround(boolean isBackGround){
    	CustomLog.d(TAG, "isAppBackGround isBackGround=" + isBackGround);
        // Ignored while there is no media control.
        if(mSMSDKControl != null)
            mSMSDKControl.isAppBackGround(isBackGround);
    }



    /**
     * 申请屏幕共享（申请白板共享）
     * */
    public int askForStartScreenSharing(int shareType) {
        CustomLog.d(TAG, "GalnefenOpenSDK::askForStartScreenSharing() 申请屏幕共享（白板共享）");
        // Any speaker holding a media-type-3 stream blocks a new request. The result is -2 when
        // that speaker is this account and -3 when it is someone else.
        for (int i = 0; i < mMeetingInfo.getSpeakers().size(); i++) {
            SpeakerInfo speakerInfo = mMeetingInfo.getSpeakers().get(i);
            if (speakerInfo != null) {
                StreamInfo streamInfo = speakerInfo.getStreamInfoByMediaType(MediaType.TYPE_DOC_VIDEO);
                if (streamInfo != null) {
                    CustomLog.w(TAG, "warning! 当前有人正在进行屏幕分享");
                    if (speakerInfo.getAccountId().equals(mMeetingInfo.accountId)) {
                        return -2; // 自己正在屏幕分享，不再申请
                    } else {
                        return -3; // 非第一个进行屏幕分享
                    }
                }
            }
        }

        SpeakerInfo speakerInfo = mMeetingInfo.getSpeakerByAccountId(mMeetingInfo.accountId);
        if (speakerInfo == null) {
            CustomLog.w(TAG, "GalnefenOpenSDK::askForStartScreenSharing() 未发言，不能发起屏幕分享!");
            handleNotifyListenerListOnNotify(NotifyType.START_SHARE_DOC_FAIL, 0);
            return -1;
        }

        if (speakerInfo.getScreenShareStatus() == 1) {// 正在屏幕分享
            CustomLog.w(TAG, "warning! GalnefenOpenSDK::askForStartScreenSharing()，正在进行屏幕分享");
            return -2;
        } else {
            // The geometry control is set up before the request is sent, so it already exists when
            // the reply arrives.
            initGeoMetryControl();

            int ret = mMeetingControl.applyForStartScreenSharing(mToken);

            if (ret != 0) {
                CustomLog.d(TAG, "GalnefenOpenSDK::askForStartScreenSharing() 申请开始屏幕分享失败");
                // Marks the share status as 2 so that later status checks do not read it as 1,
                // which means sharing.
                speakerInfo.setScreenShareInfo(2);
                handleNotifyListenerListOnNotify(NotifyType.START_SHARE_DOC_FAIL, 0);
            } else {
                // The share type is kept only on success, because it is read later when the doc
                // stream is published.
                mIsAskForSharing = true;
                msharingType = shareType;
            }
            return ret;
        }
    }


    /**
     * 申请停止屏幕共享（申请白板共享）
     * */
    public int askForStopScreenSharing() {
        CustomLog.d(TAG, "GalnefenOpenSDK::askForStopScreenSharing() 申请停止屏幕共享（白板共享）");
        SpeakerInfo speakerInfo = mMeetingInfo.getSpeakerByAccountId(mMeetingInfo.accountId);
        if (speakerInfo == null) {
            CustomLog.w(TAG, "GalnefenOpenSDK::askForStopScreenSharing() 未发言，不用停止屏幕分享!");
            return -1;
        }
        if (speakerInfo.getScreenShareStatus() != 1) {
            CustomLog.w(TAG, "warning! GalnefenOpenSDK::askForStopScreenSharing()，已经未进行屏幕分享，无需停止");
            return -2;
        }

        StreamInfo streamInfo = speakerInfo.getStreamInfo(StreamInfo.RESOURCE_TYPE_DOC_VIDEO);
        if (streamInfo == null) {
            CustomLog.w(TAG, "error! GalnefenOpenSDK::askForStopScreenSharing() 无文档共享视频流信息");
            return -3;
        }
        int streamId = streamInfo.getStreamId();

        if (mSMSDKControl == null) {
            return -4;
        }

        // The geometry control is released before the resource-300 stream is unpublished. Any
        // early return above leaves both the control and the stream untouched.
        releaseGeoMetryControl();
        mSMSDKControl.unPublish(streamId);

        // The stream stored under resource 400 is unpublished only when it exists and holds a
        // positive id. A zero or negative id means nothing is published for it.
        StreamInfo docAudioStreamInfo = speakerInfo.getStreamInfo(StreamInfo.RESOURCE_TYPE_DOC_AUDIO);
        if (docAudioStreamInfo != null && docAudioStreamInfo.getStreamId() > 0) {
            CustomLog.d(TAG, "取消发布文档音频流！");
            mSMSDKControl.unPublish(docAudioStreamInfo.getStreamId());
        }

        int ret = mMeetingControl.applyForStopScreenShareing(mToken);

        if (ret != 0) {
            CustomLog.d(TAG, "GalnefenOpenSDK::askForStopScreenSharing() 申请停止屏幕分享失败，ret: " + 0);
        }

        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("resourceId", String.valueOf(300));
            jsonObject.put("mediaType", SpeakerInfo.ParseSmMediaTypeToStp(3));
            jsonArray.put(jsonObject);
            CustomLog.d(TAG, "jsonArray=" + jsonArray.toString());
            // The unpublish notice (operation 2) is sent even when the stop request above returned
            // non-zero. The caller still gets that stop result, or -1 if the JSON could not be
            // built.
            mMeetingControl.askPublishOrUnPublishStreams(mToken, 2, jsonArray);
        } catch (JSONException e) {
            CustomLog.e(TAG, "json 构造出错 : " + e.getMessage());
            return -1;
        }

        handleNotifyListenerListOnNotify(NotifyType.STOP_SHARE_DOC, null);

        return ret;
    }

    /**
     * 申请停止屏幕共享（申请白板共享）
     * */
    public int askForStopScreenSharingForFail() {
        CustomLog.d(TAG, "GalnefenOpenSDK::askForStopScreenSharingForFail() 申请停止屏幕共享（白板共享）");
        // Unlike askForStopScreenSharing, this skips the share-status check and tolerates a
        // missing stream or controller. The stop request and notification 45 always go out.
        SpeakerInfo speakerInfo = mMeetingInfo.getSpeakerByAccountId(mMeetingInfo.accountId);
        if (speakerInfo == null) {
            CustomLog.w(TAG, "GalnefenOpenSDK::askForStopScreenSharingForFail() 未发言，不用停止屏幕分享!");
            return -1;
        }

        StreamInfo streamInfo = speakerInfo.getStreamInfo(StreamInfo.RESOURCE_TYPE_DOC_VIDEO);
        if (streamInfo != null) {
            int streamId = streamInfo.getStreamId();

            if (mSMSDKControl != null) {
                releaseGeoMetryControl();
                mSMSDKControl.unPublish(streamId);

                StreamInfo docAudioStreamInfo = speakerInfo.getStreamInfo(StreamInfo.RESOURCE_TYPE_DOC_AUDIO);
                if (docAudioStreamInfo != null && docAudioStreamInfo.getStreamId() > 0) {
                    CustomLog.d(TAG, "取消发布文档音频流！");
                    mSMSDKControl.unPublish(docAudioStreamInfo.getStreamId());
                }
            }
        }

        int ret = mMeetingControl.applyForStopScreenShareing(mToken);

        if (ret != 0) {
            CustomLog.d(TAG, "GalnefenOpenSDK::askForStopScreenSharingForFail() 申请停止屏幕分享失败，ret: " + 0);
        }

        handleNotifyListenerListOnNotify(NotifyType.STOP_SHARE_DOC, null);
        return ret;
    }




    /**
     * 启动发布文档流
     * */
    private void startPublishDocVideo(boolean flag) {
        CustomLog.d(TAG, "GalnefenOpenSDK::askPublishDocVideo() msharingType=" + msharingType + " flag=" + flag);
        SpeakerInfo speakerInfo = mMeetingInfo.getSpeakerByAccountId(mMeetingInfo.accountId);
        if (speakerInfo == null) {
            CustomLog.e(TAG, "GalnefenOpenSDK::startPublishDocVideo() 未发言，无法开始屏幕分享!");
            handleNotifyListenerListOnNotify(NotifyType.START_SHARE_DOC_FAIL, 1);
            return;
        }

        if (!flag) {
            CustomLog.e(TAG, "文档流发布失败!");
            speakerInfo.setScreenShareInfo(2);
            handleNotifyListenerListOnNotify(NotifyType.START_SHARE_DOC_FAIL, 1);
            return;
        }

        if (msharingType != 6) {
            handleNotifyListenerListOnNotify(NotifyType.NOTICE_PUBLISH_SCREEN_RECORD_VIDEO, null);
        }

        int resourceId = 300;
        ScreenRecordVideoParam videoParam = new ScreenRecordVideoParam();
        videoParam.capFps = 25;
        videoParam.capWidth = 1280;
        videoParam.capHeight = 720;
        videoParam.encFps = 25;
        videoParam.encWidth = 1280;
        videoParam.encHeight = 720;
        videoParam.encBitrate = 1500;

        int streamId = 0;
        // Share type 6 publishes through publishVideo2 and ignores videoParam. Every other type
        // goes through the screen recorder at 1280x720, 25 fps, bitrate 1500.
        if (msharingType == 6) { // 抓拍文档
            streamId = mSMSDKControl.publishVideo2(resourceId, null);
        } else {
            streamId = mSMSDKControl.publishScreenRecordVideo(resourceId, speakerInfo.getSyncId(), "screen", msharingType, videoParam);
        }

        if (msharingType == 6) { // 抓拍文档
            speakerInfo.setDocVideoParam(new VideoParameter(1280,
                    720,
                    VideoParameter.DEFAULT_FPS, 1200));
        } else {
            speakerInfo.setDocVideoParam(new VideoParameter(1920,
                    1080,
                    VideoParameter.DEFAULT_FPS, 1500));
        }

        CustomLog.d(TAG, "GalnefenOpenSDK::startPublishDocVideo() streamId: " + streamId);
        if (streamId > 0) {

            // 保存方便处理
            StreamInfo streamInfo = new StreamInfo(streamId, resourceId,
                    speakerInfo.getSyncId(),
                    3, msharingType);

            speakerInfo.setScreenShareInfo(1);
            speakerInfo.addStreamInfo(resourceId, streamInfo);
        } else {
            handleNotifyListenerListOnNotify(NotifyType.START_SHARE_DOC_FAIL, 1);
        }

        CustomLog.d(TAG, "speaker = " + speakerInfo.toString());

        // Notification 44 is sent even when streamId is not positive. It is held back only while
        // mNeedRePublishDoc is set.
        if (!mNeedRePublishDoc) {
            handleNotifyListenerListOnNotify(NotifyType.START_SHARE_DOC, null);
        }

        // Resets the share type after every attempt that gets this far, so a later call cannot
        // reuse a type from an earlier request.
        msharingType = -1;
    }

    public int startPublishScreenRecordVideo(int shareType, ScreenRecordVideoParam param) {
        CustomLog.d(TAG, "GalnefenOpenSDK::startPublishScreenRecordVideo() msharingType=" + msharingType + " shareType=" + shareType);
        SpeakerInfo speakerInfo = mMeetingInfo.getSpeakerByAccountId(mMeetingInfo.accountId);
        if (speakerInfo == null) {
            CustomLog.e(TAG, "GalnefenOpenSDK::startPublishScreenRecordVideo() 未发言，无法开始屏幕分享!");
            handleNotifyListenerListOnNotify(NotifyType.START_SHARE_DOC_FAIL, 0);
            return -1;
        }

        int resourceId = 300;

        int streamId = 0;
        if (shareType == 6) { // 抓拍文档
            streamId = mSMSDKControl.publishVideo2(resourceId, null);
        } else {
            streamId = mSMSDKControl.publishScreenRecordVideo(resourceId, speakerInfo.getSyncId(), "screen", shareType, param);
        }

        if (shareType == 6) { // 抓拍文档
            speakerInfo.setDocVideoParam(new VideoParameter(1280,
                    720,
                    VideoParameter.DEFAULT_FPS, 1200));
        } else {
            // param must not be null unless shareType is 6, because its fields are read here. The
            // stored parameters mirror the caller's capture size, encode fps and bitrate.
            speakerInfo.setDocVideoParam(new VideoParameter(param.capWidth, param.capHeight, param.encFps, param.encBitrate));
        }

        CustomLog.d(TAG, "GalnefenOpenSDK::startPublishScreenRecordVideo() streamId: " + streamId);
        if (streamId > 0) {

            // 保存方便处理
            StreamInfo streamInfo = new StreamInfo(streamId, resourceId,
                    speakerInfo.getSyncId(),
                    3, shareType);

            speakerInfo.setScreenShareInfo(1);
            speakerInfo.addStreamInfo(resourceId, streamInfo);
        }

        CustomLog.d(TAG, "speaker = " + speakerInfo.toString());


        handleNotifyListenerListOnNotify(NotifyType.START_SHARE_DOC, null);

        // A value of 0 or less means publishing failed. In that case no stream is recorded and no
        // 108 notification is sent, but 44 still is.
        return streamId;
    }

    /**
     * 向STP申请发布文档流
     * */
    private int askForPublishDocVideo() {
        CustomLog.d(TAG, "GalnefenOpenSDK::askPublishDocVideo() msharingType=" + msharingType);
        SpeakerInfo speakerInfo = mMeetingInfo.getSpeakerByAccountId(mMeetingInfo.accountId);
        if (speakerInfo == null) {
            handleNotifyListenerListOnNotify(NotifyType.START_SHARE_DOC_FAIL, 1);
            return -1;
        }

        int resourceId = 300;
        int syncId = speakerInfo.getSyncId();

        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("resourceId", String.valueOf(resourceId));
            jsonObject.put("mediaType", SpeakerInfo.ParseSmMediaTypeToStp(3));
            // The width and height come from the speaker's current doc video parameters, so
            // whatever setDocVideoParam stored last is what gets announced.
            jsonObject.put("extraInfo", Cmd.createExtraInfo(syncId, speakerInfo.getDocVideoResolution()[0],
                    speakerInfo.getDocVideoResolution()[1], msharingType));
        } catch (JSONException e) {
            CustomLog.e(TAG, "error ! 构造json 出错! " + e.toString());
        }
        jsonArray.put(jsonObject);
        CustomLog.d(TAG, "jsonArray=" + jsonArray.toString());
        int ret = mMeetingControl.askPublishOrUnPublishStreams(mToken, 1, jsonArray);
        if (ret == 0) {
            // Records 34 as the pending meeting-control operation, and only when the request was
            // accepted.
            mMeetingControlOperation = GalnefenOpenSDKMeetingControlOperationCode.ASK_FOR_PUBLISH_DOC_VIDEO;
        } else {
            CustomLog.e(TAG, "GalnefenOpenSDK::askPublishDocVideo() 向STP申请发布文档流失败");
            handleNotifyListenerListOnNotify(NotifyType.START_SHARE_DOC_FAIL, 1);
        }

        // Callers always get 0 here. A failed request is reported only through notification 108
        // with argument 1.
        return 0;
    }


    /**
     * 此接口用于界面上显示流
     * */
    public int addStreamInfo(SurfaceView surface, String accountId, int streamId) {
        // The SDK stream id is translated to the framework id before it reaches the geometry
        // control.
        int frameStreamID = mSMSDKControl.getFrameWorkStreamID(streamId);
        CustomLog.i(TAG, "addStreamInfo streamId: " + streamId + " | frameStreamID: " + frameStreamID);
        int ret = -1;
        if (mGeoMetryControl != null) {
            // accountId must parse as an integer, or parseInt throws NumberFormatException. The
            // method returns -1 when there is no geometry control.
            ret = mGeoMetryControl.addStreamInfo(surface, Integer.parseInt(accountId), frameStreamID);
        }
        return ret;
    }





    /****************注册通话接听的广播接收器********************************/

    private void registerPhoneStateBroadCastReceiver() {
        // Receivers are registered only outside all-speaker mode.
        // unRegisterPhoneStateBroadCastReceiver applies the same check, so the setting must be the
        // same at both calls for the pair to match.
        if(!GalnefenSettingData.getInstance().mEnableAllSpeaker){
            IntentFilter mFilter = new IntentFilter();
            mFilter.addAction("android.intent.action.NEW_OUTGOING_CALL");
            mContext.registerReceiver(mPhoneStateBroadCastReceiver, mFilter);

            TelephonyManager tm = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
            tm.listen(callListener, PhoneStateListener.LISTEN_CALL_STATE);
        }
    }

    private void unRegisterPhoneStateBroadCastReceiver() {
        if(!GalnefenSettingData.getInstance().mEnableAllSpeaker){
            try {
                // unregisterReceiver throws if the receiver is not registered. That is caught here
                // so the telephony listener is still removed.
                mContext.unregisterReceiver(mPhoneStateBroadCastReceiver);
            } catch (Exception e) {
                CustomLog.e(TAG, "unRegisterPhoneStateBroadCastReceiver,Exception:"+e.toString());
            }
            TelephonyManager tm = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
            tm.listen(callListener, PhoneStateListener.LISTEN_NONE);
        }
    }

    private void handleCallState(boolean calling) {
        CustomLog.e(TAG, "handleCallState calling=" + calling);
        if (calling) {
            CustomLog.e(TAG, "打电话，释放麦克风、扬声器的占用");
            // In all-speaker mode, the audio mix subscription is dropped and its id is set to -1.
            // Otherwise the loudspeaker is closed instead.
            if (GalnefenSettingData.getInstance().mEnableAllSpeaker && mSMSDKControl != null) {
                CustomLog.e(TAG, "取消订阅混音流");
                mSMSDKControl.unSucscribe(mMeetingInfo.mAudioMixStreamId);
                mMeetingInfo.mAudioMixStreamId = -1;
            }else {
                handleAskForCloseLoudSpeakerResp(true, null);
            }

            SpeakerInfo speakerInfo =getSpeakerInfoById(mMeetingInfo.accountId);
            if (speakerInfo != null) {
                StreamInfo audioStream = speakerInfo.getStreamInfo(StreamInfo.RESOURCE_TYPE_AUDIO);
                if (audioStream != null) {
                    // Stops sending this account's audio stream (resource 200) while a call is
                    // active.
                    mSMSDKControl.setIsSendAudio(audioStream.getStreamId(), false);
                }
            }
        } else {
            if (mSMSDKControl != null && GalnefenSettingData.getInstance().mEnableAllSpeaker) {
                CustomLog.d(TAG, "全发言模式下订阅混音");
                // Re-subscribes the mix and stores the new id, replacing the -1 that was set when
                // the call started.
                int audioMixId = mSMSDKControl.subscribeAudioMix();
                CustomLog.d(TAG,"subscribeAudioMix audioMixStreamId="+audioMixId);
                mMeetingInfo.mAudioMixStreamId = audioMixId;
            } else {
                handleAskForOpenLoudSpeakerResp(true, null);
            }

            SpeakerInfo speakerInfo =getSpeakerInfoById(mMeetingInfo.accountId);
            // Audio sending resumes only when the mic status is 1, so a mic muted before the call
            // stays muted.
            if (speakerInfo!=null&&speakerInfo.getMICStatus()==1) {
                StreamInfo audioStream = speakerInfo.getStreamInfo(StreamInfo.RESOURCE_TYPE_AUDIO);
                if (audioStream != null) {
                    mSMSDKControl.setIsSendAudio(audioStream.getStreamId(), true);
                }
            }
        }
    }




    /**
     * 设置是否使用UVC摄像头
     * @param useUVCCamera 是否使用Uvc摄像头
     *
     * @return 0:成功 其他：失败
     * */
    public int setUseUVCCamera(boolean useUVCCamera) {
        CustomLog.d(TAG, "GalnefenOpenSDK::setUseUVCCamera() useUVCCamera=" + useUVCCamera);
        // Returns -5 before initialisation, whereas setRateListConfig and setRecvRateConfig return
        // -1.
        if (mInitStatus != InitStatus.INITED) {
            CustomLog.e(TAG, "error ! 未进行初始化 initStatus: " + mInitStatus);
            return -5;
        }

        mSMSDKControl.setSelectUVCCamera(useUVCCamera);
        return 0;
    }


    /**
     * 重新发布摄像头主视频流
     * */
    public void rePublishVideo() {
        CustomLog.d(TAG, "GalnefenOpenSDK::rePublishVideo()");
        SpeakerInfo speakerInfo = getSpeakerInfoById(mMeetingInfo.accountId);
        if (speakerInfo != null) {
            StreamInfo streamInfo = speakerInfo.getStreamInfoByMediaType(MediaType.TYPE_VIDEO);
            mSMSDKControl.unPublish(streamInfo.getStreamId());
            // The new camera stream id is written into the existing StreamInfo, so anything
            // holding that object sees the new id.
            int streamId = mSMSDKControl.publishCameraVideo(100, speakerInfo.getSyncId());
            streamInfo.setStreamId(streamId);
        }
    }

    private void unSubscribeAllVideo() {
        List<SpeakerInfo> speakerInfoList = getSpeakers();
        for (int i = 0; i < speakerInfoList.size(); i++) {
            SpeakerInfo speakerInfo = speakerInfoList.get(i);
            if (speakerInfo != null) {
                StreamInfo streamInfo = speakerInfo.getStreamInfoByMediaType(MediaType.TYPE_VIDEO);
                if (streamInfo != null) {
                    CustomLog.d(TAG, "unSubscribeAllVideo accountId=" + speakerInfo.getAccountId() + " streamId=" + streamInfo.getStreamId());
                    mSMSDKControl.unSucscribe(streamInfo.getStreamId());
                    // The entry is kept but its id is replaced with -999, so the old id is not
                    // reused after the unsubscribe.
                    streamInfo.setStreamId(-999);
                }
            }
        }
    }



    /**
     * 判断是否有人文档共享
     */
    public boolean checkHasDocShare() {

        // Returns true as soon as any speaker holds a media-type-3 stream. checkHasDocShare2 does
        // the same for media type 5.
        for (int i = 0; i < mMeetingInfo.getSpeakers().size(); i++) {
            SpeakerInfo speakerInfo = mMeetingInfo.getSpeakers().get(i);
            if (speakerInfo != null) {
                StreamInfo streamInfo = speakerInfo.getStreamInfoByMediaType(MediaType.TYPE_DOC_VIDEO);
                if (streamInfo != null) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 判断是否有人摄像头文档共享
     */
    public boolean checkHasDocShare2() {

        for (int i = 0; i < mMeetingInfo.getSpeakers().size(); i++) {
            SpeakerInfo speakerInfo = mMeetingInfo.getSpeakers().get(i);
            if (speakerInfo != null) {
                StreamInfo streamInfo = speakerInfo.getStreamInfoByMediaType(MediaType.TYPE_DOC_VIDEO2);
                if (streamInfo != null) {
                    return true;
                }
            }
        }
        return false;
    }







    /**
     * 获取可用摄像头列表
     */
    public List<String> getVideoDeviceList() {
        CustomLog.d(TAG, "GalnefenOpenSDK::getVideoDeviceList()");
        if (mInitStatus != InitStatus.INITED) {
            CustomLog.e(TAG, "error ! 未进行初始化 initStatus: " + mInitStatus);
            // Returns null rather than an empty list when the SDK is not initialised.
            return null;
        }
        return mSMSDKControl.getVideoDeviceList();
    }

    /**
     * 设置速率选择策略
     * @param rateListConfig 自定义配置
     * @return 0 成功 其他 失败
     * */
    public int setRateListConfig(String rateListConfig) {
        CustomLog.d(TAG, "GalnefenOpenSDK::setRateListConfig()");
        if (mInitStatus != InitStatus.INITED) {
            CustomLog.e(TAG, "error ! 未进行初始化 initStatus: " + mInitStatus);
            return -1;
        }

        return mSMSDKControl.setRateListConfig(rateListConfig);

    }

    /**
     * 业务平台设置订阅设备返回分辨率
     * @param recvRateConfig 自定义返回配置
     * @return 0 成功 其他 失败
     */
    public  int setRecvRateConfig(String recvRateConfig){
        CustomLog.d(TAG, "GalnefenOpenSDK::setRecvRateConfig()");
        if (mInitStatus != InitStatus.INITED) {
            CustomLog.e(TAG, "error ! 未进行初始化 initStatus: " + mInitStatus);
            return -1;
        }

        return mSMSDKControl.setRecvRateConfig(recvRateConfig);
    }
    /**
     * 设置数据共享模式
     */
    public int setDataShareMode(int tranType){
        CustomLog.d(TAG, "GalnefenOpenSDK::setDataShareMode()");
        if(mInitStatus != InitStatus.INITED) {
            CustomLog.e(TAG, "error ! 未进行初始化 initStatus: " + mInitStatus);
            return -1;
        }
        return mSMSDKControl.setDataShareMode(tranType);
    }

    /**
     * 设置CPU控制状态
     * @param openStat   0 - 关闭   1 - 打开
     */
    public int setCpuAdaptionStat(int openStat){
        CustomLog.d(TAG, "GalnefenOpenSDK::setCpuAdaptionStat()");
        if(mInitStatus != InitStatus.INITED) {
            CustomLog.e(TAG, "error ! 未进行初始化 initStatus: " + mInitStatus);
            return -1;
        }
        return mSMSDKControl.setCpuAdaptionStat(openStat);
    }

    /**
     * 设置接收权重
     */
    public int setRecverWeight(int recverWeight){
        CustomLog.d(TAG, "GalnefenOpenSDK::setRecverWeight()");
        if(mInitStatus != InitStatus.INITED) {
            CustomLog.e(TAG, "error ! 未进行初始化 initStatus: " + mInitStatus);
            return -1;
        }
        return mSMSDKControl.setRecverWeight(recverWeight);
    }

    /**
     * 设置发言人响应期望状态
     * @param openStat   0 - 关闭   1 - 打开
     */
    public int setSpeakerRespondExpectStat(int openStat){
        CustomLog.d(TAG, "GalnefenOpenSDK::setSpeakerRespondExpectStat()");
        if(mInitStatus != InitStatus.INITED) {
            CustomLog.e(TAG, "error ! 未进行初始化 initStatus: " + mInitStatus);
            return -1;
        }
        return mSMSDKControl.setSpeakerRespondExpectStat(openStat);
    }

    /**
     * 设置摄像头对应的发布流信息
     */
    public void setCameraPublishInfo(String publishInfo){
        CustomLog.d(TAG, "GalnefenOpenSDK::setCameraPublishInfo publishInfo="+publishInfo);
        if(mInitStatus != InitStatus.INITED) {
            CustomLog.e(TAG, "error ! 未进行初始化 initStatus: " + mInitStatus);
            return;
        }
        mSMSDKControl.setCameraPublishInfo(publishInfo);
    }

    /**
     * 设置文档相机对应的发布流信息
     */
    public void setDocPublishInfo(String publishInfo){
        CustomLog.d(TAG, "GalnefenOpenSDK::setDocPublishInfo publishInfo="+publishInfo);
        if(mInitStatus != InitStatus.INITED) {
            CustomLog.e(TAG, "error ! 未进行初始化 initStatus: " + mInitStatus);
            return;
        }
        mSMSDKControl.setDocPublishInfo(publishInfo);
    }

    /**
     * 设置桌面对应的发布流信息
     */
    public void setDeskPublishInfo(String publishInfo){
        CustomLog.d(TAG, "GalnefenOpenSDK::setDeskPublishInfo publishInfo="+publishInfo);
        if(mInitStatus != InitStatus.INITED) {
            CustomLog.e(TAG, "error ! 未进行初始化 initStatus: " + mInitStatus);
            return;
        }
        mSMSDKControl.setDeskPublishInfo(publishInfo);
    }

    /**
     * 获取互动人列表（主持人排在首位）
     * @return 当前互动人列表
     */
    public List<SpeakerInfo> getInterActSpeakerList(){
        CustomLog.d(TAG, "getInterActSpeakerList begin");
        List<SpeakerInfo> mInteractiveSpeakers = new ArrayList<SpeakerInfo>();
        // The master always goes to index 0, whether or not they are interactive. Others appear
        // only when getInterActInfo() is 1, in their original order. Speakers [A(1), M(0), B(1)]
        // with master M give [M, A, B].
        for (int i=0;i<getSpeakers().size();i++) {
            if(getSpeakers().get(i).getInterActInfo() == 1){
                if(getSpeakers().get(i).getAccountId().equals(mMeetingInfo.mMeetingMasterAccountId)){
                    mInteractiveSpeakers.add(0, getSpeakers().get(i));
                }else{
                    mInteractiveSpeakers.add(getSpeakers().get(i));
                }
            }else{
                if(getSpeakers().get(i).getAccountId().equals(mMeetingInfo.mMeetingMasterAccountId)){
                    mInteractiveSpeakers.add(0, getSpeakers().get(i));
                }
            }
        }
        CustomLog.d(TAG, "getInterActSpeakerList end size="+mInteractiveSpeakers.size());
        return mInteractiveSpeakers;
    }

    /**
     * 获取除了主持人以外的互动人列表
     * @return 当前互动人列表
     */
    public List<SpeakerInfo> getInterActSpeakerListWithOutMaster(){
        CustomLog.d(TAG, "getInterActSpeakerListWithOutMaster begin");
        List<SpeakerInfo> mInteractiveSpeakers = new ArrayList<SpeakerInfo>();
        for (int i=0;i<getSpeakers().size();i++) {
            if(getSpeakers().get(i).getInterActInfo() == 1){
                if(getSpeakers().get(i).getAccountId().equals(mMeetingInfo.mMeetingMasterAccountId)){
                    continue;
                }else{
                    mInteractiveSpeakers.add(getSpeakers().get(i));
                }
            }
        }
        CustomLog.d(TAG, "getInterActSpeakerListWithOutMaster end size="+mInteractiveSpeakers.size());
        return mInteractiveSpeakers;
    }

    /**
     * 设置是否需要MPU
     * @param isNeedMpu true - 需要   false - 不需要
     */
    public void setIsNeedMpu(boolean isNeedMpu) {
        CustomLog.d(TAG, "GalnefenOpenSDK::setIsNeedMpu() flag="+isNeedMpu);
        // Stored as 1 (needed) or 2 (not needed), never as a boolean. No initialisation is
        // required.
        if(isNeedMpu){
            this.isNeedMpu = 1;
        }else{
            this.isNeedMpu = 2;
        }
    }

    /**
     * 获取会议的拼接参数
     * @return mpuMode 拼接模式
     */
    public int getMpuMode(){
        CustomLog.d(TAG, "GalnefenOpenSDK::getMpuMode()");
        if(mInitStatus != InitStatus.INITED) {
            CustomLog.e(TAG, "error ! 未进行初始化 initStatus: " + mInitStatus);
            return -5;
        }
        if(mMeetingInfo != null){
            CustomLog.d(TAG, "mMeetingInfo.mpuMode="+mMeetingInfo.mpuMode);
            return mMeetingInfo.mpuMode;
        }
        // 0 is returned when meeting info is absent. -5 means not initialised.
        return 0;
    }

    /**
     * 获取会议中 mpu 的个数
     */
    public int getMpuSize() {
        CustomLog.d(TAG, "GalnefenOpenSDK::getMpuSize()");
        if(mInitStatus != InitStatus.INITED) {
            CustomLog.e(TAG, "error ! 未进行初始化 initStatus: " + mInitStatus);
            return -5;
        }
        if (mMeetingInfo != null && mMeetingInfo.mpuSpeakerList.size() > 0){
            // Counts only the MPUs of the first MPU speaker. The result is -5 before
            // initialisation and 0 when there is no MPU speaker.
            return mMeetingInfo.mpuSpeakerList.get(0).mpuInfoList.size();
        }

        return 0;
    }

    /**
     * 返回mpu列表
     * @return mpu列表
     */
    public List<MpuInfo> getMpuListInfo(){
        CustomLog.d(TAG, "GalnefenOpenSDK::getMpuListInfo()");
        if(mInitStatus != InitStatus.INITED) {
            CustomLog.e(TAG, "error ! 未进行初始化 initStatus: " + mInitStatus);
            return null;
        }
        if(mMeetingInfo != null && mMeetingInfo.mpuSpeakerList.size() > 0){
            // The list held in the meeting info is returned, not a copy. Changes to it, such as
            // streamId set by start/stop, show in the meeting info.
            return mMeetingInfo.mpuSpeakerList.get(0).mpuInfoList;
        }
        return null;
    }

    /**
     * 开启远端Mpu视频。播放远端Mpu视频
     * @param mpuInfo mpu信息
     * @param surfaceView 渲染view
     * @return 0 -成功  0以外的返回值 -失败
     */
    public int startRemoteMpuVideo(MpuInfo mpuInfo, SurfaceView surfaceView) {
        if(null == mpuInfo) {
            CustomLog.w(TAG, "startRemoteMpuVideo 参数错误 mpuInfo不能为空");
            return -1;
        }
        // surfaceView is dereferenced for logging before any other check, so it must not be null.
        CustomLog.i(TAG, "GalnefenOpenSDK::startRemoteMpuVideo() pNo: " + mpuInfo.pageNumber + " | resourceId: " + mpuInfo.resourceId + "surfaceView: "+surfaceView.toString());
        CustomLog.d(TAG, "mpuInfo="+mpuInfo.toString());
        if(mInitStatus != InitStatus.INITED) {
            CustomLog.e(TAG, "error ! 未进行初始化 initStatus: " + mInitStatus);
            return -5;
        }

        if (mMeetingInfo == null || mMeetingInfo.mpuSpeakerList.size() == 0){
            CustomLog.e(TAG, "error ! 没有MPU流信息");
            return -2;
        }

        MpuSpeaker mpuSpeaker = mMeetingInfo.mpuSpeakerList.get(0);

        // A streamId of -1 means the MPU stream is not subscribed yet. A successful subscribe
        // stores the id on mpuInfo, so later starts reuse it and render without subscribing again.
        if (mpuInfo.streamId == -1) {
            CustomLog.d(TAG, "MpuSpeaker info userId="+mpuSpeaker.userId);
            // The MPU speaker's userId must be a decimal integer string. Otherwise
            // Integer.parseInt throws NumberFormatException here.
            int streamId = mSMSDKControl.subscribe(mpuSpeaker.userId, mpuInfo.mediaType, mpuInfo.resourceId, Integer.parseInt(mpuSpeaker.userId));
            if(streamId <= 0){
                mpuInfo.streamId = -1;
                CustomLog.e(TAG, "error ! 订阅流失败");
                return -3;
            }
            mpuInfo.streamId = streamId;
        }

        // Return codes from this method: -1 null mpuInfo, -5 not initialised, -2 no MPU speaker,
        // -3 subscribe gave a non-positive id. Otherwise the render result is returned.
        return mSMSDKControl.startRenderRemoteVedio(mpuSpeaker.userId, mpuInfo.streamId, mpuInfo.mediaType, surfaceView);
    }


    /**
     * 关闭播放远端Mpu视频。
     * @param mpuInfo mpu信息
     * @return 0 - 成功 0以外的返回值 失败
     */
    public int stopRemoteMpuVideo(MpuInfo mpuInfo) {
        if(null == mpuInfo) {
            CustomLog.w(TAG, "stopRemoteMpuVideo 参数错误 mpuInfo不能为空");
            return -1;
        }
        CustomLog.i(TAG, "GalnefenOpenSDK::stopRemoteMpuVideo() pNo: " + mpuInfo.pageNumber + " | resourceId: " + mpuInfo.resourceId);
        if(mInitStatus != InitStatus.INITED) {
            CustomLog.e(TAG, "error ! 未进行初始化 initStatus: " + mInitStatus);
            return -5;
        }

        if (mMeetingInfo == null || mMeetingInfo.mpuSpeakerList.size() == 0){
            CustomLog.e(TAG, "error ! 没有MPU流信息");
            return -2;
        }
        // 关闭渲染流
        mSMSDKControl.stopRenderRemoteVideo(mpuInfo.streamId);
        // 取消订阅
        mSMSDKControl.unSucscribe(mpuInfo.streamId);

        // Resetting to -1 makes the next startRemoteMpuVideo subscribe afresh. The stop calls run
        // even when streamId is already -1.
        mpuInfo.streamId = -1;

        return 0;
    }

    /**
     * 判断指定的accountId是否为互动人
     * @param accountId 用户id
     * @return 是否为互动人
     */
    public boolean isInterActive(String accountId){
        CustomLog.d(TAG, "isInterActive accountId="+accountId);
        List<SpeakerInfo> infoList = getInterActSpeakerList();
        if(infoList != null){
            for(int i=0;i<infoList.size();i++){
                if(infoList.get(i).getAccountId().equals(accountId)){
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 举手
     */
    public int raiseHand()
        {
        CustomLog.d(TAG, "GalnefenOpenSDK::raiseHand()");
        if(mInitStatus != InitStatus.INITED) {
            CustomLog.e(TAG, "error ! 未进行初始化 initStatus: " + mInitStatus);
            return -5;
        }

        // Only role 1 may raise a hand. A non-zero mMeetingControlOperation blocks the request
        // with -3.
        if(mMeetingInfo.mCurrentRole != 1) {
            CustomLog.w(TAG, "听讲方才能举手");
            return -2;
        }

        if(mMeetingControlOperation != GalnefenOpenSDKMeetingControlOperationCode.NULL) {
            CustomLog.w(TAG, "正在执行其他操作...mMeetingControlOperation = " + mMeetingControlOperation);
            return -3;
        }

        int resultId = mMeetingControl.raiseHand(mMeetingInfo.mMeetingMasterAccountId);
        if(resultId != 0) {
            CustomLog.w(TAG, "听讲方举手失败。 resultId: " + resultId);
            return -1;
        }
        CustomLog.d(TAG, "raiseHand 发送请求");
        // 0 only means the request was sent to the master. The outcome arrives elsewhere.
        return 0;
    }

    /**
     * 设置是否启用SVC
     * @param enableSVC - true - 启用   false - 不启用
     */
    public void setEnableSVC(boolean enableSVC){
        CustomLog.d(TAG, "setEnableSVC enableSVC="+enableSVC);
        mEnableSVC = enableSVC;
        // SVC is kept both here and in the shared settings singleton. The other switches below are
        // written only to the singleton and need no initialisation.
        GalnefenSettingData.getInstance().mEnableSVC = enableSVC;
    }

    /**
     * 设置是否启用dp通道
     * @param enableDpChannel 是否启用dp通道
     */
    public void setEnableDpChannel(boolean enableDpChannel){
        CustomLog.d(TAG, "setEnableDpChannel enableDpChannel="+enableDpChannel);
        GalnefenSettingData.getInstance().mEnableDpChannel = enableDpChannel;
    }

    /**
     * 设置是否列表所有speaker
     * @param enableAllSpeaker 是否列表所有speaker
     */
    public void setEnableAllSpeaker(boolean enableAllSpeaker){
        CustomLog.d(TAG, "setEnableAppSpeaker enableAllSpeaker="+enableAllSpeaker);
        GalnefenSettingData.getInstance().mEnableAllSpeaker = enableAllSpeaker;
    }

    /**
     * 是否使用UDP通道
     * @param useUDPChannel 是否使用UDP通道
     */
    public void setUseUDPChannel(boolean useUDPChannel){
        CustomLog.d(TAG, "setUseUDPChannel useUDPChannel="+useUDPChannel);
        GalnefenSettingData.getInstance().mUseUDPChannel = useUDPChannel;
    }

    /**
     * 是否使用64位so
     * @param useArm64 是否使用64位so
     */
    public void setUseArm64(boolean useArm64){
        CustomLog.d(TAG, "setUseArm64 useArm64="+useArm64);
        GalnefenSettingData.getInstance().mUseArm64 = useArm64;
    }

    /**
     * 用户设置状态
     * @param cmdKey 要控制的状态
     * @param cmdValue 该key的值
     * @param userSetStateListener 操作结果监听
     */
    public int userSetState(int cmdKey, String cmdValue,GalnefenOpenSDKOperationListener userSetStateListener){
        CustomLog.d(TAG, "GalnefenOpenSDK::userSetState() cmdKey="+cmdKey+" cmdValue="+cmdValue);
        if(mInitStatus != InitStatus.INITED) {
            CustomLog.e(TAG, "error ! 未进行初始化 initStatus: " + mInitStatus);
            return -5;
        }
        // The listener is queued before the request is sent, and every call adds one entry.
        // Nothing in this class removes entries.
        mUserSetStateListenerList.add(userSetStateListener);
        mMeetingControl.userSetState(cmdKey,cmdValue,mToken);
        return 0;
    }

    /**
     * 主持人清除用户设置状态
     * @param beOperateUserId 目标用户id
     * @param masterClearUserStateListener 操作结果监听
     */
    public int masterClearUserState(String beOperateUserId,int cmdKey, String cmdValue,GalnefenOpenSDKOperationListener masterClearUserStateListener){
        CustomLog.d(TAG, "GalnefenOpenSDK::masterClearUserState() beOperateUserId="+beOperateUserId+" cmdKey="+cmdKey+" cmdValue="+cmdValue);
        if(mInitStatus != InitStatus.INITED) {
            CustomLog.e(TAG, "error ! 未进行初始化 initStatus: " + mInitStatus);
            return -5;
        }
        // Only the master may clear another user's state. Being master means the master account id
        // equals the own account id.
        if(!mMeetingInfo.mMeetingMasterAccountId.equals(mMeetingInfo.accountId)){
            CustomLog.e(TAG, "error ! 当前不是主持人，无法清除用户设置信息");
            return -1;
        }
        mMasterClearUserStateListenerList.add(masterClearUserStateListener);
        mMeetingControl.masterClearUserState(beOperateUserId,cmdKey,cmdValue,mToken);
        return 0;
    }

    public int masterSetAllowOpenMic(Boolean muteState,Boolean allowOpenMicFlag,GalnefenOpenSDKOperationListener masterSetMuteOperationListener){
        CustomLog.d(TAG, "GalnefenOpenSDK::masterSetAllowOpenMic() muteState="+muteState+" allowOpenMicFlag="+allowOpenMicFlag);
        if(mInitStatus != InitStatus.INITED) {
            CustomLog.e(TAG, "error ! 未进行初始化 initStatus: " + mInitStatus);
            return -5;
        }
        if(!mMeetingInfo.mMeetingMasterAccountId.equals(mMeetingInfo.accountId)) {
            CustomLog.e(TAG, "error ! 当前不是主持人，无法设置是否允许打开麦克风");
            return -1;
        }
        try{
            JSONArray cmdKeyListArr = new JSONArray();
            // A null muteState leaves the muteall entry out, so only the allow-open-mic state is
            // sent. The unmuteable entry is always sent.
            if(muteState != null){
                int muteValue = 0;
                if(muteState){
                    muteValue = 1;
                }
                JSONObject muteall = new JSONObject();
                muteall.put("cmdKey", "muteall");
                JSONObject muteObj = new JSONObject();
                muteObj.put("state", muteValue);
                // cmdValue holds the inner object as a JSON string, not as a nested object. For
                // muteState true and allowOpenMicFlag false the array is
                // [{"cmdKey":"muteall","cmdValue":"{\"state\":1}"},{"cmdKey":"unmuteable","cmdValue":"{\"state\":0}"}].
                muteall.put("cmdValue", muteObj.toString());
                cmdKeyListArr.put(muteall);
            }else{
                CustomLog.d(TAG, "不修改静音状态");
            }

            int allowOpenMicValue = 0;
            if(allowOpenMicFlag){
                allowOpenMicValue = 1;
            }
            JSONObject unmuteable = new JSONObject();
            unmuteable.put("cmdKey", "unmuteable");
            JSONObject openMicObj = new JSONObject();
            openMicObj.put("state", allowOpenMicValue);
            unmuteable.put("cmdValue", openMicObj.toString());
            cmdKeyListArr.put(unmuteable);

            // The listener is queued only after the command list is built. An exception while
            // building it is just logged, no listener is queued, and the method still returns 0.
            mMasterSetMuteListenerList.add(masterSetMuteOperationListener);
            mMeetingControl.setBlackCacheCmdNew(cmdKeyListArr,mToken,false);

        }catch (Exception e){
            CustomLog.e(TAG, "masterSetAllowOpenMic error e="+e.toString());
        }
        return 0;
    }

    public int getMuteState(){
        // There is no init check here. mMeetingInfo must already be set or this throws
        // NullPointerException, as in getAllowOpenMicFlag and addSpeaker.
        return mMeetingInfo.muteState;
    }

    public int getAllowOpenMicFlag(){
        // 未全体静音时总是允许打开麦克风
        if(mMeetingInfo.muteState == 0){
            mMeetingInfo.allowOpenMicFlag = 1;
        }
        return mMeetingInfo.allowOpenMicFlag;
    }

    public void addSpeaker(SpeakerInfo speakerInfo){
        mMeetingInfo.addSpeaker(speakerInfo);
        // speakerMap is keyed by account id. Adding the same account again overwrites the stored
        // name.
        speakerMap.put(speakerInfo.getAccountId(),speakerInfo.getAccountName());
    }

    public int setAudioFilterParam(int waitTime,int min,int max){
        CustomLog.d(TAG, "setAudioFilterParam "+"waitTime="+waitTime+" min="+min+" max="+max);
        if(mInitStatus != InitStatus.INITED) {
            CustomLog.e(TAG, "error ! 未进行初始化 initStatus: " + mInitStatus);
            return -5;
        }
        return mSMSDKControl.setAudioFilterParam(waitTime,min,max);
    }

    public int takePicture(String accountId, int picType, int mediaType, String savePath){
        CustomLog.d(TAG, "GalnefenOpenSDK::takePicture() "+"accountId="+accountId+" picType="+picType+" mediaType="+mediaType+" savePath="+savePath);
        if(mInitStatus != InitStatus.INITED) {
            CustomLog.e(TAG, "error ! 未进行初始化 initStatus: " + mInitStatus);
            return -5;
        }
        if(mSMSDKControl != null){
            SpeakerInfo speakerInfo = getSpeakerInfoById(accountId);
            if(speakerInfo != null){
                StreamInfo streamInfo =  speakerInfo.getStreamInfoByMediaType(mediaType);
                if(streamInfo != null){
                    int streamId = streamInfo.getStreamId();
                    if(streamId > 0){
                        // The speaker's stream id is mapped to the framework stream id before
                        // capture. Return codes: -100 unknown account, -101 no stream for
                        // mediaType, -102 stream id not positive.
                        int frameworkStreamId = mSMSDKControl.getFrameWorkStreamID(streamId);
                        return mSMSDKControl.takePicture(frameworkStreamId,picType,savePath);
                    }else {
                        return -102;
                    }
                }else {
                    return -101;
                }
            }else{
                return -100;
            }
        }
        return -5;
    }

    public int setRemoteVideoDisplayMode(int displayMode){
        CustomLog.d(TAG, "GalnefenOpenSDK::setRemoteVideoDisplayMode() "+"displayMode="+displayMode);
        if(mInitStatus != InitStatus.INITED) {
            CustomLog.e(TAG, "error ! 未进行初始化 initStatus: " + mInitStatus);
            return -5;
        }
        if(mSMSDKControl != null){
            mSMSDKControl.setRemoteVideoDisplayMode(displayMode);
            return 0;
        }
        return -5;
    }

    public int setRenderZoom (String accountId, int mediaType, float x, float y, float zoom){
        CustomLog.d(TAG, "setRenderZoom "+"accountId="+accountId+" mediaType="+mediaType+" x="+x+" y="+y+" zoom="+zoom);
        if(mInitStatus != InitStatus.INITED) {
            CustomLog.e(TAG, "error ! 未进行初始化 initStatus: " + mInitStatus);
            return -5;
        }
        if(mSMSDKControl != null){
            SpeakerInfo speakerInfo = getSpeakerInfoById(accountId);
            if(speakerInfo != null){
                StreamInfo streamInfo =  speakerInfo.getStreamInfoByMediaType(mediaType);
                if(streamInfo != null){
                    // The speaker's stream id is passed as is, without the framework mapping used
                    // by takePicture.
                    return mSMSDKControl.setRenderZoom(streamInfo.getStreamId(),x,y,zoom);
                }
            }
            return -1;
        }
        return -5;
    }

    //视频渲染相关
    private TimerTask renderVideoTimerTask;

    /**
     * 设置本地文字水印。水印内容总会被保存；仅当本地发言人存在视频流（媒体类型1）时才立即下发给流化SDK。
     *
     * @param markJson 水印参数
     * @return 流化SDK的返回值，未下发时返回0
     */
    public int setTextMark(JSONObject markJson)
    {
        // markJson must not be null; toString() here throws before the mark is saved.
        CustomLog.d(TAG, "setTextMark markJson=" + markJson.toString());
        // Saved before any check, so setMarkInfo can reapply it once the local video stream
        // exists.
        mTextMarkObj = markJson;
        SpeakerInfo speakerInfo = getSpeakerInfoById(mMeetingInfo.accountId);
        if (speakerInfo != null)
        {
            // Media type 1 is the video stream. Without it, or without the streaming SDK control,
            // the mark is only stored and 0 is returned.
            StreamInfo streamInfo = speakerInfo.getStreamInfoByMediaType(MediaType.TYPE_VIDEO);
            if (streamInfo != null)
            {
                if (null != mSMSDKControl)
                    return mSMSDKControl.setTextMark(markJson);
            }
        }
        return 0;
    }

    public int setTimeMark(JSONObject markJson)
    {
        // Same rules as setTextMark: always saved, but sent only when the local video stream
        // (media type 1) and the streaming SDK control both exist.
        CustomLog.d(TAG, "setTimeMark markJson=" + markJson.toString());
        mTimeMarkObj = markJson;
        SpeakerInfo speakerInfo = getSpeakerInfoById(mMeetingInfo.accountId);
        if (speakerInfo != null)
        {
            StreamInfo streamInfo = speakerInfo.getStreamInfoByMediaType(MediaType.TYPE_VIDEO);
            if (streamInfo != null)
            {
                if (null != mSMSDKControl)
                    return mSMSDKControl.setTimeMark(markJson);
            }
        }
        return 0;
    }

    public int setPicMark(JSONObject markJson)
    {
        // Same rules as setTextMark, for the picture mark.
        CustomLog.d(TAG, "setPicMark markJson=" + markJson.toString());
        mPicMarkObj = markJson;
        SpeakerInfo speakerInfo = getSpeakerInfoById(mMeetingInfo.accountId);
        if (speakerInfo != null)
        {
            StreamInfo streamInfo = speakerInfo.getStreamInfoByMediaType(MediaType.TYPE_VIDEO);
            if (streamInfo != null)
            {
                if (null != mSMSDKControl)
                    return mSMSDKControl.setPicMark(markJson);
            }
        }
        return 0;
    }

    // 重新下发已保存的水印信息
    private void setMarkInfo()
    {
        CustomLog.d(TAG, "setMarkInfo \u6253\u5f00\u6444\u50cf\u5934\u6210\u529f\uff0c\u8bbe\u7f6e\u6c34\u5370\u4fe1\u606f");
        // mSMSDKControl is used here without a null check, so call this only after the streaming
        // SDK control exists. Only marks saved earlier are resent.
        if (null != mTextMarkObj)
            mSMSDKControl.setTextMark(mTextMarkObj);
        if (null != mTimeMarkObj)
            mSMSDKControl.setTimeMark(mTimeMarkObj);
        if (null != mPicMarkObj)
            mSMSDKControl.setPicMark(mPicMarkObj);

    }

    /**
     * 发送摄像头控制命令
     * @param ctrlType 控制命令
     * @param dstAccountId 发送对象
     * @param cameraID 控制的摄像头id
     * @param contextId 上下文id
     * @return 总是返回0
     */
    public int sendCameraCtrlRequest(String ctrlType, String dstAccountId, int cameraID, int contextId)
    {
        CustomLog.d(TAG, "sendCameraCtrlRequest ctrlType=" + ctrlType + " dstAccountId=" + dstAccountId +
                " contextId=" + contextId + " cameraID=" + cameraID);

        // JSON errors are only logged. The method returns 0 whether or not anything was sent,
        // including when mMeetingControl is null.
        try
        {
            JSONObject jsonData = new JSONObject();
            jsonData.put("type", "CAMRACTRL");
            jsonData.put("id", cameraID);
            jsonData.put("cmd", ctrlType);
            jsonData.put("contextId", contextId);

            if(mMeetingControl != null)
                mMeetingControl.sendCameraCtrlData(jsonData.toString(), dstAccountId);
        }
        catch (Exception e)
        {
            CustomLog.e(TAG, "sendCameraCtrlRequest json error e=" + e.toString());
        }
        return 0;
    }

    /** 获取摄像头PTZ信息 */
    public int sendGetPtzInfoRequest(String dstAccountId, int contextId)
    {
        CustomLog.d(TAG, "sendGetPtzInfoRequest dstAccountId=" + dstAccountId +
                " contextId=" + contextId);

        // As in sendCameraCtrlRequest, errors and a null mMeetingControl still return 0.
        try
        {
            JSONObject jsonData = new JSONObject();
            jsonData.put("type", "GETPTZINFO");
            jsonData.put("contextId", contextId);

            if(mMeetingControl != null)
                mMeetingControl.sendGetPtzInfoData(jsonData.toString(), dstAccountId);
        }
        catch (Exception e)
        {
            CustomLog.e(TAG, "sendGetPtzInfoRequest json error e=" + e.toString());
        }
        return 0;
    }

    /** 根据accountId判断是否支持PTZ，true为支持PTZ;false为不支持PTZ */
    public boolean isSupportPtz(String accountId)
    {
        SpeakerInfo speakerInfo = getSpeakerInfoById(accountId);
        if (speakerInfo != null)
            return speakerInfo.isSupportPtz();
        return false;
    }

    /** 根据accountId,mediaType判断流是否支持绘图功能，返回true为支持，false为不支持 */
    public boolean isEnableDraw(String accountId, int mediaType)
    {
        CustomLog.d(TAG, "isEnableDraw accountId=" + accountId + " mediaType=" + mediaType);
        SpeakerInfo speakerInfo = getSpeakerInfoById(accountId);
        // Returns false when the account or its stream of that media type is unknown.
        if (speakerInfo != null)
        {
            StreamInfo streamInfo = speakerInfo.getStreamInfoByMediaType(mediaType);
            if (streamInfo != null)
            {
                return streamInfo.isEnableDraw();
            }

        }
        return false;
    }

    public int setConvertRelayIPMap(String jsMapping)
    {
        CustomLog.d(TAG, "setConvertRelayIPMap jsMapping="+jsMapping);
        // Returns -1 when no streaming SDK control exists; otherwise the SDK's result is passed
        // through.
        if(mSMSDKControl != null)
            return mSMSDKControl.setConvertRelayIPMap(jsMapping);
        else
            return -1;
    }

    public String transformateIPMap(String jsMapping)
    {
        CustomLog.d(TAG, "transformateIPMap jsMapping="+jsMapping);
        // Returns an empty string when no streaming SDK control exists.
        if(mSMSDKControl != null)
            return mSMSDKControl.transformateIPMap(jsMapping);
        else
            return "";
    }

    class ReleaseRunnable implements Runnable
    {
        @Override
        public void run()
        {
            CustomLog.i(TAG, "GalnefenOpenSDK::release() ReleaseRunnable start");
            // The render timer and task are stopped before the controls below are released, so no
            // render tick is scheduled during teardown. Both are set to null so a later start
            // creates new ones.
            if (renderVideoTimer != null)
            {
                renderVideoTimer.cancel();
                renderVideoTimer = null;
            }
            if (renderVideoTimerTask != null)
            {
                renderVideoTimerTask.cancel();
                renderVideoTimerTask = null;
            }

            releasePollAndPushControl();
            releaseMeetingControl();
            releaseSmsdkControl();
            releaseGeoMetryControl();
            releaseScreenShareControl();
            // The meeting operation type is reset only after every control has been released.
            mMeetingControlOperation = GalnefenOpenSDKMeetingControlOperationCode.NULL;
            CustomLog.i(TAG, "GalnefenOpenSDK::release() ReleaseRunnable end");
        }
    }
}
