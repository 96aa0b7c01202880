package cn.obvolor.butelopensdk;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.SurfaceView;
import cn.obvolor.butelopensdk.constconfig.SpeakerInfo;
import cn.obvolor.butelopensdk.constconfig.StreamInfo;
import cn.obvolor.butelopensdk.media.SMSDKControl;
import cn.obvolor.butelopensdk.whiteboard.GeoMetryControl;
import cn.obvolor.log.CustomLog;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * This is the entry point for remote rendering and whiteboard video. Every public method returns 0
 * or a negative code instead of throwing for bad arguments.
 */
public class GalnefenOpenSDK {
	private final String TAG = getClass().getName();
	private MeetingInfo mMeetingInfo;

	private Handler videoParamUpdateHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Code 6666 is only posted by the 2-second render timer task. A no-arg Handler runs on
			// the thread that built this object, so the type-64 listener notification leaves the
			// Timer thread.
			if(msg.what == 6666) {
				String accountId = (String) msg.obj;
				// 通知视频参数更新
				handleNotifyListenerListOnNotify(64, accountId);
			}
		}
	};

	private Timer renderVideoTimer;
	private TimerTask renderVideoTimerTask;

	
	/**SDK内部初始化状态*/
	private enum InitStatus{
		NULL,   /**<  初始值*/
		INITED  /**<  已调用初始化 并返回成功*/
	};

	/**
	 * Every public method returns -5 until this reaches INITED.
	 */
	private InitStatus mInitStatus = InitStatus.NULL;		/**< OpenSDK初始化情况*/
	
	/**
	 * The map is keyed by accountId, and its entry is removed together with the speaker in
	 * mMeetingInfo.
	 */
	private Map<String, String> speakerMap;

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

	private GeoMetryControl mGeoMetryControl; /** 图元管理对象*/
	
	private boolean mWhiteBoardFlag = true;/**< 是否启用白板*/
	
	private SMSDKControl mSMSDKControl;/**< M137对象*/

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
					msg.what = 6666;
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
			speaker.removeStreamInfoByMediaType(4);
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
			speaker.removeStreamInfoByMediaType(4);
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
}
