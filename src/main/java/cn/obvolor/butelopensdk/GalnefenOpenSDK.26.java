package cn.obvolor.butelopensdk;

import android.view.SurfaceView;

import cn.obvolor.butelopensdk.constconfig.AudioRecordParam;
import cn.obvolor.butelopensdk.constconfig.GalnefenSettingData;
import cn.obvolor.butelopensdk.constconfig.DataShareResult;
import cn.obvolor.butelopensdk.constconfig.SpeakerInfo;
import cn.obvolor.butelopensdk.constconfig.StreamInfo;
import cn.obvolor.butelopensdk.media.SMSDKControl;
import cn.obvolor.butelopensdk.meetingcontrol.MeetingControl;
import cn.obvolor.butelopensdk.pushstream.PollAndPushControl;
import cn.obvolor.butelopensdk.vo.Cmd;
import cn.obvolor.log.CustomLog;

import com.valmezo.sipsdk.SmSdkJNI;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GalnefenOpenSDK {

	private enum InitStatus {
		NULL, INITED;
	}

	private final String TAG = this.getClass().getName();

	private MeetingControl mMeetingControl;

	private SMSDKControl mSMSDKControl;

	private PollAndPushControl mPollAndPushControl;

	private InitStatus mInitStatus = InitStatus.NULL;

	private String mToken;

	private MeetingInfo mMeetingInfo;

	/**
	 * Nonzero marks a pending host request: 14 for a mode change, 15 for assigning a speaker, 24
	 * for a stream publish. While it is nonzero, masterChangeMeetingMode and
	 * masterSetUserStartSpeakOnMic refuse with -3.
	 */
	private int mMeetingControlOperation;

	/**
	 * Show type 0 means audio only: publishStreamsByMaster then skips the camera and sets camera
	 * status 2. Any other value publishes video.
	 */
	private int mMeetingShowType = 1;

	private boolean mAdminFlag = false;
	private boolean mPollFlag = true;
	private boolean mCaptionAndThemeState = false;

	/**
	 * A listener is added once for each accepted request, never for a request that was refused.
	 */
	private List<GalnefenOpenSDKOperationListener> mMasterChangeMeetingModeListenerList = new ArrayList<GalnefenOpenSDKOperationListener>();
	private List<GalnefenOpenSDKOperationListener> mMasterSetUserStartSpeakOnMicListenerList = new ArrayList<GalnefenOpenSDKOperationListener>();
	private List<GalnefenOpenSDKOperationListener> mChangeMeetingChatStateListenerList = new ArrayList<GalnefenOpenSDKOperationListener>();
	public interface GalnefenOpenSDKOperationListener {
		void onOperationSuc(Object data);
		void onOperationFail(Object data);
	}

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
					mMeetingControlOperation = 24;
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
			handleNotifyListenerListOnNotify(17, null);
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
			handleNotifyListenerListOnNotify(98, result);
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
			handleNotifyListenerListOnNotify(98, result);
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
			StreamInfo streamInfo = si.getStreamInfoByMediaType(3);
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
			StreamInfo streamInfo = si.getStreamInfoByMediaType(5);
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
				StreamInfo streamInfo = speaker.getStreamInfoByMediaType(2);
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
		
		if (mMeetingControlOperation != 0) {
			CustomLog.w(TAG, "正在执行其他操作...mMeetingControlOperation = " + mMeetingControlOperation);
			return -3;
		}
		
		int resultId = mMeetingControl.masterChangeMeetingMode(mToken, meetingStyle);
		if (resultId != 0) {
			return -1;
		} else {
			mMasterChangeMeetingModeListenerList.add(masterChangeMeetingModeListener);
			CustomLog.i(TAG, "mMasterChangeMeetingModeListenerList 发送请求");
			mMeetingControlOperation = 14;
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
		
		if (mMeetingControlOperation != 0) {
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
		mMeetingControlOperation = 15;
		
		return 0;
	}

}
