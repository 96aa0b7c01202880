package cn.obvolor.butelopensdk;

import cn.obvolor.butelopensdk.constconfig.SpeakerInfo;
import cn.obvolor.butelopensdk.constconfig.StreamInfo;
import cn.obvolor.butelopensdk.media.SMSDKControl;
import cn.obvolor.butelopensdk.vo.Cmd;
import cn.obvolor.log.CustomLog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

/**
 * Handles responses to loudspeaker, camera and microphone requests. Status 1 means open and 2
 * means closed, as the logs show. Resource 100 is tied to the camera stream and 200 to the
 * microphone stream.
 */
public class GalnefenOpenSDK 
{
	private final String TAG = getClass().getName();
	
	private SMSDKControl mSMSDKControl;
	private MeetingInfo mMeetingInfo;
	private boolean mOpenMic  = true;
	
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
			int streamId = mSpeakerInfo.getStreamIdByResource(100);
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
			mSpeakerInfo.removeStreamInfo(100);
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
			streamInfo = mSpeakerInfo.getStreamInfoByMediaType(2);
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
				mSpeakerInfo.addStreamInfo(200,streamInfo);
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
			int streamId = mSpeakerInfo.getStreamIdByResource(200);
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
	
}
