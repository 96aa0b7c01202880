package cn.obvolor.butelopensdk;

import android.content.Context;
import cn.obvolor.butelopensdk.constconfig.DeviceRunEnvironment;
import cn.obvolor.butelopensdk.constconfig.SpeakerInfo;
import cn.obvolor.butelopensdk.media.SMSDKControl;
import cn.obvolor.butelopensdk.meetingcontrol.MeetingControl;
import cn.obvolor.butelopensdk.pushstream.PollAndPushControl;
import cn.obvolor.butelopensdk.vo.Cmd;
import cn.obvolor.log.CustomLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Facade over the meeting-control and streaming SDKs. At most one meeting-control request runs at
 * a time, tracked by mMeetingControlOperation: 0 is idle, join sets 1, askForSpeak 4,
 * askForStopSpeak 5, giveMic 6, open camera 11 and close camera 12. A call made while the value is
 * not 0 returns -3.
 */
public class GalnefenOpenSDK {
	private final String TAG = getClass().getName();
	private Context mContext;

	// 会控事件
	private int mMeetingControlOperation = 0x00;

	// 1：视频会议，0：音频会议
	private int mMeetingShowType = 1;
	private String mCfgPath;

	private String mRcURL;
	@SuppressWarnings("unused")
	private String mDeviceType;
	/**
	 * 日志文件输出路径
	 */
	private String mLogFileOutPath;

	private Map<String, Long> mReceiveMsgMap;
	private Map<String, String> participantMap;
	private Map<String, String> speakerMap;
	private  Map<String, String> mUICmdMap;

	private int mCloseCameraId;

	// 寄存init()赋的值
	private MeetingInfo mMeetingInfo;
	// 是否已经调用了init()
	private enum InitStatus {
		NULL, INITED
	};

	private InitStatus mInitStatus = InitStatus.NULL;
	@Deprecated
	@SuppressWarnings("unused")
	private int mDeviceResolutionType;
	/**
	 * 监听listener列表
	 */
	private List<GalnefenOpenSDKNotifyListener> mNotifyListenerList;
	/**
	 * 会话层面的监听列表，加入会议请求
	 */
	private List<GalnefenOpenSDKOperationListener> mJoinMeetingListenerList = new ArrayList<>();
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

	private String mToken;

	// 是否uvc选择摄像头，true uvc,false 系统摄像头
	private boolean mSelectUvcCamera = false;;

	// 会控SDK
	private MeetingControl mMeetingControl;
	// 流媒体SDK
	private SMSDKControl mSMSDKControl;

	private String mRelayIdWhiteList;
	// 是否是管理员
	private boolean mAdminFlag = false;
	// 是否轮询
	private boolean mPollFlag = true;
	// 是否由UI发起了申请发言
	private boolean mIsUIAskforSpeak = false;
	// 是否是语音模式
	private boolean mVoiceMode = false;
	// 是否需要合屏的标记，2：不需要合屏
	private int isNeedMpu = 2;
	// 轮巡服务
	private PollAndPushControl mPollAndPushControl;

	private boolean mEnableSVC = false;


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

	public static interface GalnefenOpenSDKOperationListener {
		/**
		 * 操作事件成功
		 * 
		 * @param paramObj
		 */
		void onOperationSuc(Object paramObj);

		/**
		 * 操作事件失败
		 * 
		 * @param paramObj
		 */
		void onOperationFail(Object paramObj);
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

		if (mMeetingControlOperation != 0) {
			CustomLog.w(TAG, "加入会议失败,存在正在操作事件: -3");
			return -3;
		}
		mMeetingControlOperation = 1;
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
		if (mMeetingControlOperation != 0) {
			return -3;
		}

		mMeetingControlOperation = 4;

		int result = mMeetingControl.askForSpeak(mToken, replaceId);

		if (result != 0) {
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
		if (mMeetingControlOperation != 0) {
			return -3;
		}

		mMeetingControlOperation = 4;

		int result = mMeetingControl.askForSpeak(mToken, replaceId);

		if (result != 0) {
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
		if (mMeetingControlOperation == 5) {
			CustomLog.w(TAG, "当前正在操作申请停止发言");
			return -4;
		}
		CustomLog.i(TAG, "发送申请停止发言命令  mMeetingControlOperation = "
				+ mMeetingControlOperation);
		if (mMeetingControlOperation != 0) {
			return -3;
		}
		int result = mMeetingControl.askForStopSpeak(mToken);
		if (result != 0) {
			CustomLog.w(TAG, "申请停止发言失败 result: " + result);
			return -1;
		}

		// Unlike the other requests, the busy code is set only after the request is accepted, and
		// the listener is queued only then.
		mMeetingControlOperation = 5;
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

		if (mMeetingControlOperation != 0) {
			return -3;
		}

		mMeetingControlOperation = 6;
		int result = mMeetingControl.giveMic(mToken, beSpeakedUserId);
		if (result != 0) {
			CustomLog.w(TAG, "传麦失败 result: " + result);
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
		if(DeviceRunEnvironment.mDeviceRunEnvironment==7||DeviceRunEnvironment.mDeviceRunEnvironment==1){
			mAskForOpenCameraListenerList.add(askForOpenCameraListener);
			// 测试环境下直接模拟成功回应
			handleAskForOpenCameraResp(true,null);
		}else if (mMeetingControlOperation != 0) {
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
			if (!(DeviceRunEnvironment.mDeviceRunEnvironment==7||DeviceRunEnvironment.mDeviceRunEnvironment==1)) {
				if (result != 0) {
					CustomLog.w(TAG, "向 STP 发布流失败 result: " + result);
					return -1;
				}
				if(!(DeviceRunEnvironment.mDeviceRunEnvironment==7||DeviceRunEnvironment.mDeviceRunEnvironment==1)) {
					mMeetingControlOperation = 11;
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
		if(DeviceRunEnvironment.mDeviceRunEnvironment==7||DeviceRunEnvironment.mDeviceRunEnvironment==1){
			mAskForCloseCameraListenerList.add(askForCloseCameraListener);
			// 测试环境下直接模拟成功回应
			handleAskForCloseCameraResp(true,null);
		} else if (mMeetingControlOperation != 0) {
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
			if (!(DeviceRunEnvironment.mDeviceRunEnvironment==7||DeviceRunEnvironment.mDeviceRunEnvironment==1)) {
				if (result != 0) {
					CustomLog.e(TAG, "向 STP 取消发布视频流失败 result: " + result);
					return -1;
				}
				if(!(DeviceRunEnvironment.mDeviceRunEnvironment==7||DeviceRunEnvironment.mDeviceRunEnvironment==1)) {
					mMeetingControlOperation = 12;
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

}
