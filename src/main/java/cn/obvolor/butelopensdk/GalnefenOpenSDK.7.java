package cn.obvolor.butelopensdk;
import cn.obvolor.butelopensdk.constconfig.CaptionAndThemeStyle;
import cn.obvolor.butelopensdk.constconfig.LayoutInfo;
import cn.obvolor.butelopensdk.constconfig.SpeakerInfo;
import cn.obvolor.butelopensdk.constconfig.StreamInfo;
import cn.obvolor.butelopensdk.constconfig.ViewInfo;
import cn.obvolor.butelopensdk.media.SMSDKControl;
import cn.obvolor.butelopensdk.meetingcontrol.MeetingControl;
import cn.obvolor.butelopensdk.vo.Cmd;
import cn.obvolor.log.CustomLog;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Applies server responses, notices and cached messages for the current meeting to meeting state,
 * media subscriptions and listener notifications.
 */
public class GalnefenOpenSDK {
	private final String TAG = getClass().getName();

	private SMSDKControl mSMSDKControl;			//媒体控制
	/*控制处理Server透传消息*/
	private MeetingControl mMeetingControl; 	
	private   MeetingInfo   mMeetingInfo;		//会议信息
	/**发言人列表*/
	private Map<String, String> speakerMap;
	/**当前的操作者, 可用来标识服务器是否返回操作结果**/
	private int  mMeetingControlOperation;
	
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
		
		handleNotifyListenerListOnNotify(116, cmd);
		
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
		
		handleNotifyListenerListOnNotify(115, cmd);
		
	}
	
	
	/**************************************会议控制*****************************************/
	
	private void handleMasterClearUserStateResp(Cmd cmd) {
		int result = cmd.getStatus();
		// The pending operation is cleared before the callback, whether the server reported
		// success or failure.
		mMeetingControlOperation = 0;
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
		mMeetingControlOperation = 0;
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
		mMeetingControlOperation = 0;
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
		mMeetingControlOperation = 0;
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
				handleNotifyListenerListOnNotify(31, cmd);//上报回调
				
				CustomLog.d(TAG, "开始订阅流");
				subscribeInterActStreams(speaker);
				
			}else if(userInteract == 2) {// 变为非互动
				// The local user keeps its own streams when it turns non-interactive, and no 32
				// notification is sent for it.
				if(!accountId.equals(mMeetingInfo.accountId)) {//自己不做处理
					CustomLog.d(TAG, "取消互动回调UI取消发言");
					handleNotifyListenerListOnNotify(32, cmd);// 上报回调
					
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
		handleNotifyListenerListOnNotify(111, cmd);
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
				handleNotifyListenerListOnNotify(62, tmpCmd);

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
		handleNotifyListenerListOnNotify(102, cmd);
	}
	
	private void handleMasterChangeMeetingChatStateResp(Cmd cmd) {
		int result = cmd.getStatus();	
		CustomLog.i(TAG, "GalnefenOpenSDK::handleMasterChangeMeetingChatStateResp() 处理改变会议聊天状态回应命令: "+result);
		if (result == 0) {
			callbackChangeMeetingChatStateOperation( true,cmd);
		} else {
			mMeetingInfo.intentLockInfo = 1 - mMeetingInfo.intentLockInfo;//失败，恢复隔离状态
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
					handleNotifyListenerListOnNotify(99, layoutInfo);// 版式信息有变化并发消息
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
				handleNotifyListenerListOnNotify(100, caption);// 字幕信息有变化并发消息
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
				handleNotifyListenerListOnNotify(101, theme);// 主题信息有变化并发消息
			}else 	if ("presenter".equals(msgName)) {//主讲人
				JSONObject presenter = new JSONObject(msgContent);
				String nube = presenter.optString("nube");
				handleNotifyListenerListOnNotify(110, nube);
			}else 	if ("muteall".equals(msgName)) {//全体静音
				JSONObject muteall = new JSONObject(msgContent);
				int muteAll = muteall.optInt("state");
				mMeetingInfo.muteState = muteAll;
				CustomLog.d(TAG, "静音状态改变 muteAll="+muteAll);
				// Both mute keys notify 117 with false. Listeners must read muteState or
				// allowOpenMicFlag from the meeting info to see the change.
				handleNotifyListenerListOnNotify(117, false);
			}
			else if ("unmuteable".equals(msgName)) {//是否允许打开麦克风状态改变
				JSONObject unmuteAble = new JSONObject(msgContent);
				int unmuteable = unmuteAble.optInt("state");
				mMeetingInfo.allowOpenMicFlag = unmuteable;
				CustomLog.d(TAG, "是否允许打开麦克风状态改变 unmuteable="+unmuteable);
				handleNotifyListenerListOnNotify(117, false);//allowOpenMicFlag
			}
		} catch (Exception e) {
			CustomLog.d(TAG, "handleServerCacheData error e="+e.toString());
		}
	  	
	}

}
