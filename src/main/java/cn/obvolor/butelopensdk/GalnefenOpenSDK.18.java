package cn.obvolor.butelopensdk;

import cn.obvolor.butelopensdk.constconfig.GalnefenSettingData;
import cn.obvolor.butelopensdk.constconfig.SpeakerInfo;
import cn.obvolor.butelopensdk.constconfig.StreamInfo;
import cn.obvolor.butelopensdk.media.SMSDKControl;
import cn.obvolor.butelopensdk.pushstream.PollAndPushControl;
import cn.obvolor.butelopensdk.vo.Cmd;
import cn.obvolor.log.CustomLog;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class GalnefenOpenSDK{	
	private final String TAG = this.getClass().getName();

	
	// 流控制模块相关
	/** SM SDK 音视频控制模块管理 */
	private SMSDKControl 					mSMSDKControl;	
	private PollAndPushControl 				mPollAndPushControl;
	
	private MeetingInfo 					mMeetingInfo;
	
	private String 							mWantMasterId;

	private boolean 						mWhiteBoardFlag = true;
	private boolean mAdminFlag = false;
	private int mMeetingControlOperation;
	private boolean mPollFlag = true;

	/**
	 * 接收流并进行订阅处理
	 * */
	private void subscribeStreams() {
		CustomLog.i(TAG, "GalnefenOpenSDK::subscribeStreams() 解析所有流信息订阅流");
		
		// The speaker list size is read again on every pass.
		for (int i = 0; i < mMeetingInfo.getSpeakers().size(); i++) {
			SpeakerInfo speakerInfo = (SpeakerInfo) mMeetingInfo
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
		mMeetingControlOperation = 0;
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
		mMeetingControlOperation = 0;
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
			if(mMeetingControlOperation == 25){
				handleAskForOpenLoudSpeakerResp(true, cmd);
			}else if(mMeetingControlOperation == 26){
				// On a successful close, listeners get notify 97 before the close callback.
				handleNotifyListenerListOnNotify(97, null);
				handleAskForCloseLoudSpeakerResp(true, cmd);
			}
		} else {
			CustomLog.w(TAG, "用户操作扬声器失败");
			if(mMeetingControlOperation == 25){
				handleAskForOpenLoudSpeakerResp(false, cmd);
			}else if(mMeetingControlOperation == 26){
				handleAskForCloseLoudSpeakerResp(false, cmd);
			}
		}
		mMeetingControlOperation = 0;
	}

	private void handleMasterSetUserStopSpeakOnMicResp(Cmd cmd) {
		int status = cmd.getStatus();
		mMeetingControlOperation = 0;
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
		mMeetingControlOperation = 0;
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
		mMeetingControlOperation = 0;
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
		handleNotifyListenerListOnNotify(94, cmd);
		// Notify 105 is sent only while the poll-and-push control exists and polling is enabled.
		if(mPollAndPushControl != null && mPollFlag){
			handleNotifyListenerListOnNotify(105, "");
		}
	}
	
	private void handleMasterAskForEndMeetingResp(Cmd cmd) {
		int status = cmd.getStatus();
		mMeetingControlOperation = 0;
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
		mMeetingControlOperation = 0;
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
		
	
		handleNotifyListenerListOnNotify(88, cmd);
		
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

		handleNotifyListenerListOnNotify(69, cmd);
	}


	private void handleUserAskForRaiseHandResp(Cmd cmd) {
		int status = cmd.getStatus();
		mMeetingControlOperation = 0;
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
			handleNotifyListenerListOnNotify(12, cmd);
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
			handleNotifyListenerListOnNotify(13, cmd);
		}else{
			CustomLog.i(TAG,"当前角色为参会方，不应该收到举手命令");
		}
	}

	
	private void handleAskForStartLiveResp(Cmd cmd) {
		int status = cmd.getStatus();
		mMeetingControlOperation = 0;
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
		
		handleNotifyListenerListOnNotify(14, cmd);
		
	}

}
