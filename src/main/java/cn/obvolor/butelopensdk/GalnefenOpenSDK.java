package cn.obvolor.butelopensdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.SurfaceView;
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

/**
 * 会议SDK外部接口
 */
public class GalnefenOpenSDK {

	private enum InitStatus {
		NULL,
		// 未初始化
		INITED;// 已初始化
	}

	/**
	 * 通用回调监听器
	 * 
	 */
	public interface GalnefenOpenSDKOperationListener {
		public void onOperationFail(Object object);

		public void onOperationSuc(Object object);
	}

	/**
	 * 通知监听器
	 * 
	 */
	public interface GalnefenOpenSDKNotifyListener {
		public void onNotify(int notifyType, Object object);

		/**
		 * @param data
		 *            回调的pcm数据
		 * @param samplerate
		 *            pcm数据的采样率
		 * @param channels
		 *            pcm数据的通道数量
		 * @param bitspersample
		 *            pcm数据的采样深度
		 */
		void onReceiveAudioData(String id, byte[] data, int samplerate,
				int channels, int bitspersample);
	}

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

	private InitStatus mInitStatus = InitStatus.NULL;

	/**
	 * Values for mMeetingControlOperation; 0 means no operation is pending, which is what the
	 * timeout handler resets to.
	 */
	private static final int MEETINGCONTROL_JOIN = 1;// 正在加入会议
	private static final int MEETINGCONTROL_ASKFORSPEAK = 4;// 正在申请发言
	private static final int MEETINGCONTROL_ASKFORSTOPSPEAK = 5;// 正在申请停止发言
	private static final int MEETINGCONTROL_MASTERIGIVEMIC = 6;// 正在进行交麦操作
	private static final int MEETINGCONTROL_LOCK = 7;// 正在进行锁定操作

	/**
	 * Holds one of the MEETINGCONTROL_* codes or 0; only one operation is tracked at a time.
	 */
	private int mMeetingControlOperation;
	private MeetingControl mMeetingControl;
	private boolean mIsAskForSharing;

	private String mRelayIdWhiteList; // Relay的白名单
	private String mRcURL; // 会议接入服务地址
	private String mToken; // Token标识
	private String mWantMasterId; // 用户想成为主持人，但真实结果还需要等应答

	private MeetingInfo mMeetingInfo;

	private int mMeetingShowType = 1;// 显示会议窗口的类型

	private List<GalnefenOpenSDKNotifyListener> mNotifyListenerList;

	private boolean mFirstOpenCamera = true;// 首次打开摄像头

	private int mBigImage;// 大头像ID

	private int mSmallImage;// 小头像ID

	// 媒体操作控制
	private SMSDKControl mSMSDKControl;

	@Deprecated
	private int mDeviceResolutionType;  //分辨率

	private int mStatus;

	// 是否开始录制
	private boolean mRecordStatus = false;

	// 当前的麦克风状态
	private boolean mOpenMic = true;

	private String mCfgPath;

	// 设备类型
	private String mDeviceType;

	// 输出日志路径
	private String mLogFileOutPath;

	private Context mContext;

	private boolean mOuterMicState = true;
	private boolean mOuterCameraState = true;

	private JSONArray mParticipatorList = new JSONArray();

	private boolean mSelectUvcCamera = false;

	private int mSignalStrengthLevel = 0;

	// 黑板是否已打开
	private boolean mWhiteBoardFlag = true;

	private boolean mEnableDraw = true;

	private SurfaceView mWhiteBoardView;
	
	private GeoMetryControl mGeoMetryControl;
	
	private int mCodecType = 0;
	
	private boolean mAdminFlag = false;
	
	private boolean mPollFlag = true;
	
	private Timer renderVideoTimer;
	private TimerTask renderVideoTimerTask;

	private boolean mCaptionAndThemeState = false;
	
	// 是否进行麦操作
	private boolean mIsUIAskforSpeak = false;
	private boolean mMasterAskForSpeak = false;

	private boolean mVoiceMode = false;

	private int isNeedMpu = 2;
	
	private boolean mEnableSVC = false;

	private PollAndPushControl mPollAndPushControl;

	private ScreenShareControl mScreenShareControl;

	private Map<String, String> mUICmdMap;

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
			if (iCode == 50) {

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
			if (cmd.getCmdId() != 7002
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
			StreamInfo docStream = speaker.getStreamInfo(300);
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
			handleNotifyListenerListOnNotify(45, null);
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
			handleNotifyListenerListOnNotify(44, null);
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
			mMeetingControlOperation = 0;
		}
	};

	private GalnefenOpenSDKOperationListener mSetPresenterOperationListener;

	/**
	 * One list per operation, so a result is delivered only to the listeners registered for that
	 * operation.
	 */
	private List<GalnefenOpenSDKOperationListener> mJoinMeetingListenerList = new ArrayList<GalnefenOpenSDKOperationListener>();
	private List<GalnefenOpenSDKOperationListener> mExitMeetingListenerList = new ArrayList<GalnefenOpenSDKOperationListener>();
	private List<GalnefenOpenSDKOperationListener> mAskForSpeakListenerList = new ArrayList<GalnefenOpenSDKOperationListener>();
	private List<GalnefenOpenSDKOperationListener> mAskForStopSpeakListenerList = new ArrayList<GalnefenOpenSDKOperationListener>();
	private List<GalnefenOpenSDKOperationListener> mGiveMicListenerList = new ArrayList<GalnefenOpenSDKOperationListener>();
	private List<GalnefenOpenSDKOperationListener> mLockMeetingListenerList = new ArrayList<GalnefenOpenSDKOperationListener>();
	private List<GalnefenOpenSDKOperationListener> mAskForOpenCameraListenerList = new ArrayList<GalnefenOpenSDKOperationListener>();
	private List<GalnefenOpenSDKOperationListener> mAskForCloseCameraListenerList = new ArrayList<GalnefenOpenSDKOperationListener>();
	private List<GalnefenOpenSDKOperationListener> mAskForOpenMicPhoneListenerList = new ArrayList<GalnefenOpenSDKOperationListener>();
	private List<GalnefenOpenSDKOperationListener> mAskForCloseMicPhoneListenerList = new ArrayList<GalnefenOpenSDKOperationListener>();
	private List<GalnefenOpenSDKOperationListener> mAskForOpenLoudspeakerListenerList = new ArrayList<GalnefenOpenSDKOperationListener>();
	private List<GalnefenOpenSDKOperationListener> mAskForCloseLoudspeakerListenerList = new ArrayList<GalnefenOpenSDKOperationListener>();
	private List<GalnefenOpenSDKOperationListener> mMasterChangeMeetingModeListenerList = new ArrayList<GalnefenOpenSDKOperationListener>();
	private List<GalnefenOpenSDKOperationListener> mMasterSetUserStartSpeakOnMicListenerList = new ArrayList<GalnefenOpenSDKOperationListener>();
	private List<GalnefenOpenSDKOperationListener> mMasterSetUserStopSpeakOnMicListenerList = new ArrayList<GalnefenOpenSDKOperationListener>();
	private List<GalnefenOpenSDKOperationListener> mUserAskForRaiseHandListenerList = new ArrayList<GalnefenOpenSDKOperationListener>();
	private List<GalnefenOpenSDKOperationListener> mAskForStartLiveListenerList = new ArrayList<GalnefenOpenSDKOperationListener>();
	private List<GalnefenOpenSDKOperationListener> mMasterSetMainSpeakerListenerList = new ArrayList<GalnefenOpenSDKOperationListener>();
	private List<GalnefenOpenSDKOperationListener> mMasterKickUserListenerList = new ArrayList<GalnefenOpenSDKOperationListener>();
	private List<GalnefenOpenSDKOperationListener> mAskForStartRecordingListenerList = new ArrayList<GalnefenOpenSDKOperationListener>();
	private List<GalnefenOpenSDKOperationListener> mAskForStopRecordingListenerList = new ArrayList<GalnefenOpenSDKOperationListener>();
	private List<GalnefenOpenSDKOperationListener> mQueryPCStateListenerList = new ArrayList<GalnefenOpenSDKOperationListener>();
	private List<GalnefenOpenSDKOperationListener> mInvitePCListenerList = new ArrayList<GalnefenOpenSDKOperationListener>();
	private List<GalnefenOpenSDKOperationListener> mMasterTransferMasterIdListenerList = new ArrayList<GalnefenOpenSDKOperationListener>();
	private List<GalnefenOpenSDKOperationListener> mMasterAskForEndMeetingListenerList = new ArrayList<GalnefenOpenSDKOperationListener>();
	
	private List<GalnefenOpenSDKOperationListener> mChangeMeetingChatStateListenerList = new ArrayList<GalnefenOpenSDKOperationListener>();
	private List<GalnefenOpenSDKOperationListener> mMasterOperateUserMediaStateListenerList = new ArrayList<GalnefenOpenSDKOperationListener>();
	private List<GalnefenOpenSDKOperationListener> mMasterSetUserInteractiveStateListenerList = new ArrayList<GalnefenOpenSDKOperationListener>();
	private List<GalnefenOpenSDKOperationListener> mMasterSetAllUserUnInteractListenerList = new ArrayList<GalnefenOpenSDKOperationListener>();
	private List<GalnefenOpenSDKOperationListener> mUserSetStateListenerList = new ArrayList<GalnefenOpenSDKOperationListener>();
	private List<GalnefenOpenSDKOperationListener> mMasterClearUserStateListenerList = new ArrayList<GalnefenOpenSDKOperationListener>();
	private List<GalnefenOpenSDKOperationListener> mMasterSetPresenterListenerList = new ArrayList<GalnefenOpenSDKOperationListener>();
	private List<GalnefenOpenSDKOperationListener> mMasterSetMuteListenerList = new ArrayList<GalnefenOpenSDKOperationListener>();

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

	private Map<String, String> speakerMap;

	private Map<String, String> participantMap;

	private Handler videoParamUpdateHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case VIDEO_PARAM_UPDATE:
                    // obj must be a String or this cast throws.
                    handleNotifyListenerListOnNotify(64, (String)msg.obj);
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

	private Map<String, Long> mReceiveMsgMap;

	private int mCloseCameraId;
	
	private boolean mNeedSetPresenter =false;
	private String mNeedPresenterId = "";
	
	private JSONObject mPicMarkObj;
	private JSONObject mTextMarkObj;
	private JSONObject mTimeMarkObj;

	/**
	 * 是否需要重复推文档
	 */
	private boolean mNeedRePublishDoc = false; 
}
