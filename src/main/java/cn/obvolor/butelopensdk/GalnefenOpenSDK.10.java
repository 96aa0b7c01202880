package cn.obvolor.butelopensdk;
import cn.obvolor.butelopensdk.constconfig.DeviceRunEnvironment;
import cn.obvolor.butelopensdk.constconfig.SpeakerInfo;
import cn.obvolor.butelopensdk.constconfig.StreamInfo;
import cn.obvolor.butelopensdk.media.SMSDKControl;
import cn.obvolor.butelopensdk.screenshare.ScreenShareControl;
import cn.obvolor.butelopensdk.vo.Cmd;
import cn.obvolor.butelopensdk.whiteboard.GeoMetryControl;
import cn.obvolor.log.CustomLog;

/**
 * Each handler drops commands for a meeting other than mMeetingInfo.meetingId and for users with
 * no SpeakerInfo; screen share status 1 means sharing and 2 means not sharing.
 */
public class GalnefenOpenSDK {

	private final String TAG = getClass().getName();
	
	private MeetingInfo mMeetingInfo;
	
	private boolean mIsAskForSharing;
	
	private boolean mWhiteBoardFlag = true;

	private int mMeetingControlOperation;

	private GeoMetryControl mGeoMetryControl;

	private SMSDKControl mSMSDKControl;

	private ScreenShareControl mScreenShareControl;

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
				handleNotifyListenerListOnNotify(108, 0);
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
		handleNotifyListenerListOnNotify(58, cmd);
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
		handleNotifyListenerListOnNotify(122, cmd);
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
		mSMSDKControl.unPublish(speaker.getStreamIdByResource(300));
		// 通知UI端 屏幕分享用户断开
		handleNotifyListenerListOnNotify(45, null);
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
		handleNotifyListenerListOnNotify(59, cmd);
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
		StreamInfo streamInfo = speaker.getStreamInfoByMediaType(5);
		if (streamInfo != null && streamInfo.getSurfaceView() != null) {
			streamInfo.getSurfaceView().getHolder().removeCallback(streamInfo.getSurfaceHolderCallBack());
			streamInfo.setSurfaceHolderCallBack(null);
		}
		
		// 解订阅白板
		mSMSDKControl.unSucscribe(speaker.getSreamIdByMediaType(5));
		speaker.removeStreamInfoByMediaType(5);
		// Type 4 is removed as well, so both entries of the secondary share go together.
		speaker.removeStreamInfoByMediaType(4);
		CustomLog.i(TAG, "移除副数据共享流");
		speaker.setSecondaryScreenShareStatus(2);
		// 通知UI端 副数据分享用户失效
		handleNotifyListenerListOnNotify(123, cmd);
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
		handleNotifyListenerListOnNotify(60, cmd);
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
		handleNotifyListenerListOnNotify(61, cmd);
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
		if(DeviceRunEnvironment.mDeviceRunEnvironment == 7 
				|| DeviceRunEnvironment.mDeviceRunEnvironment == 1){
			if(mMeetingControlOperation == 24){
				handlePublishOrUnpublishResp(isSuccess, cmd);
			}else if(mMeetingControlOperation == 32){
				handlePublishOrUnpublishWhiteBoardResp(isSuccess, cmd);
			}else if(mMeetingControlOperation == 25){
				handleAskForOpenLoudSpeakerResp(isSuccess,cmd);
			}else if(mMeetingControlOperation == 26){
				handleAskForCloseLoudSpeakerResp(isSuccess,cmd);
			}else if(mMeetingControlOperation == 34){
				startPublishDocVideo(isSuccess);
			}
		}
		else {
			if (mMeetingControlOperation == 21) {// 打开麦克风
				handleAskForOpenMicResp(isSuccess,cmd);

			} else if (mMeetingControlOperation == 22) {// 关闭麦克风
				handleAskForCloseMicResp(isSuccess,cmd);

			} else if (mMeetingControlOperation == 11) {// 打开摄像头
				handleAskForOpenCameraResp(isSuccess,cmd);

			} else if (mMeetingControlOperation == 12) {// 关闭摄像头
				handleAskForCloseCameraResp(isSuccess,cmd);

			} else if (mMeetingControlOperation == 24) {// 发布、取消发布流
				handlePublishOrUnpublishResp(isSuccess,cmd);

			} else if (mMeetingControlOperation == 32) {// 发布白板
				handlePublishOrUnpublishWhiteBoardResp(isSuccess,cmd);

			} else if (mMeetingControlOperation == 25) {// 开启扬声器
				handleAskForOpenLoudSpeakerResp(isSuccess,cmd);

			} else if (mMeetingControlOperation == 26) {// 关闭扬声器
				handleAskForCloseLoudSpeakerResp(isSuccess,cmd);

			}
		}
		// Cleared after every response, so a response that arrives with no operation pending
		// dispatches nothing.
		mMeetingControlOperation = 0;
		
	}
}
