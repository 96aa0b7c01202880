package cn.obvolor.butelopensdk.media;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.TextureView;

import cn.obvolor.butelopensdk.GalnefenOpenSDK;
import cn.obvolor.butelopensdk.constconfig.GalnefenSettingData;
import cn.obvolor.butelopensdk.constconfig.DeviceType;
import cn.obvolor.butelopensdk.constconfig.ExtendSurfaceHolderCallBack;
import cn.obvolor.butelopensdk.constconfig.SpeakerInfo;
import cn.obvolor.butelopensdk.constconfig.StreamInfo;
import cn.obvolor.log.CustomLog;
import com.valmezo.sipsdk.SmSdkJNI;
import java.util.HashMap;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Wraps SmSdkJNI media calls. Every public method returns -1 without touching the native layer
 * unless mStatus is 1.
 */
public class SMSDKControl {
	private final String TAG = getClass().getName();

	private GalnefenOpenSDK mButelopensdk = null;

	private SMSDKListener mSMSDKListener;

	/**
	 * 1 means initialized. Any other value makes the public methods return -1.
	 */
	private int mStatus = 0;

	/**
	 * -1 until a camera index is chosen.
	 */
	private int mCameraIndex = -1;

	// 视频用
	private int videoDownFecDataCount = 6;
	private int videoDownFecCheckCount = 0;

	private int videoDownDataSendCount = 0;
	private int videoDownCheckSendCount = 0;

	private int videoDownDataRetransSendCount = 0;
	private int videoDownCheckRetransSendCount = 0;

	private int videoDownDataResendCount = 10;
	private int videoDelayTime = 300;

	// 文档用
	private int DocVideoDownFecDataCount = 6;
	private int DocVideoDownFecCheckCount = 0;

	private int DocVideoDownDataSendCount = 0;
	private int DocVideoDownCheckSendCount = 0;

	private int DocVideoDownDataRetransSendCount = 0;
	private int DocVideoDownCheckRetransSendCount = 0;

	private int DocVideoDownDataResendCount = 10;
	private int DocVideoDelayTime = 300;

	// 音频用
	private int audioDownFecDataCount = 4;
	private int audioDownFecCheckCount = 6;

	private int audioDownDataSendCount = 1;
	private int audioDownCheckSendCount = 0;

	private int audioDownDataRetransSendCount = 3;
	private int audioDownCheckRetransSendCount = 0;

	private int audioDownDataResendCount = 10;
	private int audioDelayTime = 300;

	private SurfaceView mSurfaceView;
	private TextureView mTextureView;

	private boolean mIsBigStream = false;
	/**
	 * -1 means no poll video stream is published.
	 */
	private int mPollVideoStreamId = -1;
	private String currentCameraName = "";
	// 当前选择的系统相机名称
	private String curSelectSystemCameraName = "";

	private Map<String, String> videoDeviceMap = new HashMap<>();
	// 每个SurfaceView对应的渲染回调，便于复用
	private Map<SurfaceView, ExtendSurfaceHolderCallBack> surfaceHolderCallBackMap = new HashMap<>();
	/**
	 * Passed as both display mode arguments when rendering camera video (mediaType 1).
	 */
	private int mDisplayMode = -2;

	public int startRenderRemoteVedio(String accountId, final int streamId, final int mediaType, SurfaceView surfaceView) {
		CustomLog.d(TAG,"SMSDKControl::startRenderRemoteVedio() " + "streamId: " + streamId + " accountId=" + accountId);
		if (mStatus != 1) {
			CustomLog.e(TAG,"SMSDKControl::startRenderRemoteVedio() " + "未进行初始化，error. return -1");
			return -1;
		}

		// This is the same holder as surfaceView.getHolder() and is used to pass the surface to
		// native rendering.
		SurfaceHolder holder = surfaceView.getHolder();

		ExtendSurfaceHolderCallBack mExtendSurfaceHolderCallBack;
		SpeakerInfo speakerInfo;
		StreamInfo streamInfo = null;
		ExtendSurfaceHolderCallBack callBack = null;

		speakerInfo = mButelopensdk.getSpeakerByAccountId(accountId);

		if(speakerInfo != null) {
			streamInfo = speakerInfo.getStreamInfoByMediaType(mediaType);
			if(streamInfo != null) {
				callBack = streamInfo.getSurfaceHolderCallBack();
			}
		}

		// A callback can be reused only when a StreamInfo exists for this account and media type.
		// Otherwise a new callback is added to the holder, and it is kept only if streamInfo is
		// non-null.
		if(callBack == null) {
			mExtendSurfaceHolderCallBack = new ExtendSurfaceHolderCallBack(
					new ExtendSurfaceHolderCallBack.SurfaceViewCallBack() {

						public void onSurfaceViewCreated(SurfaceHolder holder, int streamId) {
							CustomLog.d(TAG,"startRenderRemoteVedio SMSDKControl::onSurfaceViewCreated() streamId: " + streamId + " surface: " + holder.getSurface().toString());
							// Camera video (1) uses mDisplayMode for both mode arguments, while
							// document video (3, 5) always uses 0, 0. Other media types get no
							// render here.
							if (mediaType == 1) {
								SmSdkJNI.SM_SDK_StartRemoteVideoRender(streamId, holder.getSurface(), mDisplayMode, mDisplayMode);
							}else if(mediaType == 3 || mediaType == 5){
								SmSdkJNI.SM_SDK_StartRemoteVideoRender(streamId, holder.getSurface(), 0, 0);
							}

							// The id is looked up as a camera stream first. A null result means a
							// document stream, so isDocFlag becomes 1. Status 48 is sent only if
							// either lookup finds an account.
							int isDocFlag = 0;
							String accountId = mButelopensdk.getAccountIdByVideoStreamId(streamId);

							if (accountId == null) {
								isDocFlag = 1;
								accountId = mButelopensdk
										.getAccountIdByDocVideoStreamId(streamId);
							}

							try {
								JSONObject jsonObject = new JSONObject();
								jsonObject.put("accountId", accountId);
								jsonObject.put("isDocFlag", isDocFlag);
								jsonObject.put("state", 1);

								if (mSMSDKListener != null && accountId != null) {
									mSMSDKListener
											.onStatus(48,
													jsonObject.toString());
								}

							} catch (JSONException e) {
								CustomLog.d(TAG, "startRenderRemoteVedio e=" + e.toString());
							}
						}

						public void onSurfaceChanged(SurfaceHolder holder, int pixformat, int w, int h, int streamId) {
							CustomLog.d(TAG,"SMSDKControl::onSurfaceChanged() streamId: " + streamId + " width=" + w + " height=" + h);
						}

						public void onSurfaceDestroyed(SurfaceHolder holder, int streamId) {
							CustomLog.d(TAG,"SMSDKControl::onSurfaceDestroyed() streamId: " + streamId);
							int isDocFlag = 0;
							String accountId = mButelopensdk.getAccountIdByVideoStreamId(streamId);

							if (accountId == null) {
								isDocFlag = 1;
								accountId = mButelopensdk.getAccountIdByDocVideoStreamId(streamId);
							}

							try {
								JSONObject jsonObject = new JSONObject();
								jsonObject.put("accountId", accountId);
								jsonObject.put("isDocFlag", isDocFlag);
								jsonObject.put("state", 0);

								if (mSMSDKListener != null && accountId != null) {
									mSMSDKListener
											.onStatus(48,
													jsonObject.toString());
								}

							} catch (JSONException e) {
								CustomLog.d(TAG, "startRenderRemoteVedio e=" + e.toString());
							}

							// The listener hears of the destroyed surface (state 0) before native
							// rendering of the stream stops.
							SmSdkJNI.SM_SDK_StopRemoteVideoRender(streamId);
						}
					});

			mExtendSurfaceHolderCallBack.setValues(streamId);

			surfaceView.getHolder().addCallback(mExtendSurfaceHolderCallBack);

			if(streamInfo != null) {
				CustomLog.d(TAG,"startRenderRemoteVedio 给streamInfo添加回调对象和surfaceview");
				streamInfo.setSurfaceView(surfaceView);
				streamInfo.setSurfaceHolderCallBack(mExtendSurfaceHolderCallBack);
			}
		}else {
			// The reused callback is pointed at the new stream, so later create and destroy events
			// render or stop this stream rather than the old one.
			callBack.setValues(streamId);
		}

		// Starts rendering at once if the surface already exists, because onSurfaceViewCreated
		// will not fire again for it. Otherwise the callback starts rendering later and this
		// method returns 0. For a mediaType other than 1, 3 or 5 it also returns 0 and nothing is
		// rendered.
		if ((surfaceView.getHolder()).getSurface().isValid()) {
			CustomLog.d(TAG,"surfaceView.getHolder().getSurface().isValid() true: " + holder.getSurface().toString());
			if (mediaType == 1) {
				return SmSdkJNI.SM_SDK_StartRemoteVideoRender(streamId, holder.getSurface(), mDisplayMode, mDisplayMode);
			}else if(mediaType == 3 || mediaType == 5){
				return SmSdkJNI.SM_SDK_StartRemoteVideoRender(streamId, holder.getSurface(), 0, 0);
			}
		}else {
			CustomLog.d(TAG,"startRenderRemoteVedio Surface.isValid() false");
			CustomLog.d(TAG,"startRenderRemoteVedio 等待onSurfaceViewCreated回调后开始渲染!");
		}

		return 0;
	}

	/**
	 * 启动远端视频画面渲染
	 * @param accountId
	 * @param streamId
	 * @param mediaType
	 * @param surfaceView
	 * @return
	 */
	public  int startRenderRemoteVedioNew(String accountId,final int streamId,final int mediaType,SurfaceView surfaceView){
		CustomLog.d(TAG,"SMSDKControl::startRenderRemoteVedioNew() " + "streamId: "+  streamId + " accountId=" + accountId);

		if( mStatus != 1 ){
			CustomLog.e(TAG,"SMSDKControl::startRenderRemoteVedioNew() "+"未进行初始化，error. return -1");
			return -1;
		}

		SurfaceHolder holder = surfaceView.getHolder();

		ExtendSurfaceHolderCallBack mExtendSurfaceHolderCallBack;

		// Keyed by SurfaceView, so a second call for the same view only swaps the stream id. No
		// second callback is added to its holder.
		ExtendSurfaceHolderCallBack callBack = surfaceHolderCallBackMap.get(surfaceView);

		if(callBack == null) {
			mExtendSurfaceHolderCallBack = new ExtendSurfaceHolderCallBack(
					new ExtendSurfaceHolderCallBack.SurfaceViewCallBack() {

						// 服务于每次渲染
						public void onSurfaceViewCreated(SurfaceHolder holder, int streamId) {
							CustomLog.d(TAG,"startRenderRemoteVedioNew SMSDKControl::onSurfaceViewCreated() " + "streamId: "
									+ streamId + " " + "surface: " + holder.getSurface().toString());
							if (mediaType == 1) {
								SmSdkJNI.SM_SDK_StartRemoteVideoRender(streamId, holder.getSurface(), mDisplayMode, mDisplayMode);
							}else if(mediaType == 3 || mediaType == 5){
								SmSdkJNI.SM_SDK_StartRemoteVideoRender(streamId, holder.getSurface(), 0, 0);
							}

							int isDocFlag = 0;
							String accountId = mButelopensdk.getAccountIdByVideoStreamId(streamId);

							if (accountId == null) {
								isDocFlag = 1;
								accountId = mButelopensdk
										.getAccountIdByDocVideoStreamId(streamId);
							}

							try {
								JSONObject jsonObject = new JSONObject();
								jsonObject.put("accountId", accountId);
								jsonObject.put("isDocFlag", isDocFlag);
								jsonObject.put("state", 1);

								if (mSMSDKListener != null && accountId != null) {
									mSMSDKListener
											.onStatus(48,
													jsonObject.toString());
								}
							} catch (JSONException e) {
								CustomLog.d(TAG, "startRenderRemoteVedioNew e=" + e.toString());
							}

						}

						public void onSurfaceChanged(SurfaceHolder holder, int pixformat,int w, int h, int streamId) {
							CustomLog.d(TAG,"startRenderRemoteVedioNew SMSDKControl::onSurfaceChanged() streamId: " + streamId + " width=" + w + " height=" + h);
						}

						public void onSurfaceDestroyed(SurfaceHolder holder, int streamId) {
							CustomLog.d(TAG,"startRenderRemoteVedioNew SMSDKControl::onSurfaceDestroyed() streamId: " + streamId);
							int isDocFlag = 0;
							String accountId = mButelopensdk.getAccountIdByVideoStreamId(streamId);

							if (accountId == null) {
								isDocFlag = 1;
								accountId = mButelopensdk.getAccountIdByDocVideoStreamId(streamId);
							}

							try {
								JSONObject jsonObject = new JSONObject();
								jsonObject.put("accountId", accountId);
								jsonObject.put("isDocFlag", isDocFlag);
								jsonObject.put("state", 0);

								if (mSMSDKListener != null && accountId != null) {
									mSMSDKListener
											.onStatus(48,
													jsonObject.toString());
								}

							} catch (JSONException e) {
								CustomLog.d(TAG, "startRenderRemoteVedioNew e=" + e.toString());
							}

							SmSdkJNI.SM_SDK_StopRemoteVideoRender(streamId);
						}
					});

			mExtendSurfaceHolderCallBack.setValues(streamId);
			surfaceView.getHolder().addCallback(mExtendSurfaceHolderCallBack);
			surfaceHolderCallBackMap.put(surfaceView, mExtendSurfaceHolderCallBack);
		}else {
			CustomLog.d(TAG,"startRenderRemoteVedioNew 复用之前的回调，更新流ID");
			callBack.setValues(streamId);
		}

		if ((surfaceView.getHolder()).getSurface().isValid()) {
			CustomLog.d(TAG,"startRenderRemoteVedioNew surface 有效 " + holder.getSurface().toString());
			if (mediaType == 1) {
				return SmSdkJNI.SM_SDK_StartRemoteVideoRender(streamId, holder.getSurface(), mDisplayMode, mDisplayMode);
			}else if(mediaType == 3 || mediaType == 5){
				return SmSdkJNI.SM_SDK_StartRemoteVideoRender(streamId, holder.getSurface(), 0, 0);
			}
		}else {
			CustomLog.d(TAG,"startRenderRemoteVedio Surface 无效");
			CustomLog.d(TAG,"startRenderRemoteVedio 等待onSurfaceViewCreated回调后开始渲染!");
		}

		return 0;
	}

	/**
	 * 停止本地视频画面渲染
	 * @param streamId
	 * @param mediaType
	 * @return
	 */
	public int stopRenderLocalVedio(int streamId,int mediaType){
		CustomLog.d(TAG,"SMSDKControl::stopRenderLocalVedio() " + "streamId: "+  streamId);
		if( mStatus != 1 ){
			CustomLog.e(TAG,"SMSDKControl::stopRenderLocalVedio() "+"未进行初始化，error. return -1");
			return -1;
		}
		// Camera video clears the local view references. With SVC the camera keeps running and
		// only the name resets to "CameraFront", if that device is known. Without SVC the camera
		// is stopped and released, and the index resets to the first phone camera, which throws on
		// an empty list. Type 3 stops native local rendering, and other types just return 0.
		if (mediaType == 1) {
			mSurfaceView = null;
			mTextureView = null;
			//开启svc，固定使用前置相机
			if(GalnefenSettingData.getInstance().mEnableSVC){
				if (videoDeviceMap.containsKey("CameraFront")) {
					currentCameraName = "CameraFront";
					curSelectSystemCameraName = currentCameraName;
				}
			}else {
				stopCameraPreview();
				releaseCamera();
				mCameraIndex = getCameraIndexList(DeviceType.DEVICE_PHONE).get(0);
			}
		} else if(mediaType == 3){
			return SmSdkJNI.SM_SDK_StopLocalVideoRender(streamId);
		}
		return 0;
	}

	/**
	 * 
	 * 停止远端视频渲染
	 * @param streamId
	 * @return
	 */

	public int stopRenderRemoteVideo(int streamId){
		CustomLog.d(TAG,"SMSDKControl::stopRenderRemoteVideo() " + "streamId: "+  streamId);
		if( mStatus != 1 ){
			CustomLog.e(TAG,"SMSDKControl::stopRenderRemoteVideo() "+"未进行初始化，error. return -1");
			return -1;
		}

		return SmSdkJNI.SM_SDK_StopRemoteVideoRender(streamId);
	}

	/**
	 * 订阅远端流
	 * 
	 * @param userID
	 *            userID
	 * @param mediaType
	 *            1-视频流 2-音频流 3、5-文档视频流
	 * @param resourceID
	 *            资源ID
	 * @param syncId
	 *            同步ID
	 * @return 成功时返回 StreamID，失败时返回 <0 的错误码
	 */
	public int subscribe(String userID, int mediaType, int resourceID, int syncId) {
		CustomLog.d(TAG,"SMSDKControl::subscribe() " + "userID: " + userID + " | " + "meidaType: " + mediaType
				+ " | " + "resourceID: " + resourceID + " | " + "syncId: " + syncId);

		if (mStatus != 1) {
			CustomLog.e(TAG,"SMSDKControl::subscribe() " + "未进行初始化，error. return -1");
			return -1;
		}
		// -888 marks an audio subscription skipped in all-speaker mode. unSucscribe returns 0 for
		// it without a native call, and pauseSubscribe ignores it.
		if(mediaType == 2 && GalnefenSettingData.getInstance().mEnableAllSpeaker){
			CustomLog.w(TAG, "全发言模式下，不处理单个音频资源流的订阅");
			return -888;
		}
		
		switch (mediaType) {
		case 2: {
			return SmSdkJNI.SM_SDK_SubscribeAudio(userID,
					3, resourceID, 1, syncId, 1, null,
					audioDownFecDataCount, audioDownFecCheckCount,
					audioDownDataSendCount, audioDownCheckSendCount,
					audioDownDataRetransSendCount,
					audioDownCheckRetransSendCount, audioDownDataResendCount,
					audioDelayTime);
		}

		case 1: {
			int videoStreamId = SmSdkJNI.SM_SDK_SubscribeVideo(userID,
					1, resourceID, 0, syncId, null, 0,
					videoDownFecDataCount, videoDownFecCheckCount,
					videoDownDataSendCount, videoDownCheckSendCount,
					videoDownDataRetransSendCount,
					videoDownCheckRetransSendCount, videoDownDataResendCount,
					videoDelayTime);
			// Big stream mode is applied to the id the subscribe call returned. Its result is only
			// logged, and the stream id is returned either way.
			if (mIsBigStream) {
				// 在订阅视频成功后，设置大流
				CustomLog.d(TAG,"SM_SDK_SubscribeVideo，设置大流"
						+ "，accountId:" + userID + " streamId:" + String.valueOf(videoStreamId));
				int result = SmSdkJNI.SM_SDK_SetMRDisplayMode(videoStreamId, 0, 2);
				CustomLog.d(TAG,"SM_SDK_SetMRDisplayMode，result:" + String.valueOf(result));
			}
			return videoStreamId;
		}
		// Types 3 and 5 share the document parameter set and pass 2 where camera video passes 0.
		case 3:
		
		case 5:
		{
			int docVideoStreamId = SmSdkJNI.SM_SDK_SubscribeVideo(userID,
					1, resourceID, 2, syncId, null, 0,
					DocVideoDownFecDataCount, DocVideoDownFecCheckCount,
					DocVideoDownDataSendCount, DocVideoDownCheckSendCount,
					DocVideoDownDataRetransSendCount,
					DocVideoDownCheckRetransSendCount,
					DocVideoDownDataResendCount, DocVideoDelayTime);
			
			
			if (mIsBigStream) {
				int result = SmSdkJNI.SM_SDK_SetMRDisplayMode(docVideoStreamId, 0, 2);
				CustomLog.d(TAG,"SM_SDK_SetMRDisplayMode，result:" + String.valueOf(result));
			}
			return docVideoStreamId;
		}
			

		default: {
			CustomLog.e(TAG,"not support mediaType format!");
			return -1;
		}
		}
	}

	public int subscribe2(String userID, int mediaType, int resourceID, int syncId, int type) {
		CustomLog.d(TAG,"SMSDKControl::subscribe2() " + "userID: " + userID + " | " + "meidaType: " + mediaType
				+ " | " + "resourceID: " + resourceID + " | " + "syncId: " + syncId);

		if (mStatus != 1) {
			CustomLog.e(TAG,"SMSDKControl::subscribe() " + "未进行初始化，error. return -1");
			return -1;
		}
		// Type 6 passes 9 to SM_SDK_SubscribeVideo2, and every other type passes 11. mediaType is
		// only logged.
		if(type == 6){
			return SmSdkJNI
					.SM_SDK_SubscribeVideo2(userID, 9, resourceID, 2, syncId, null, 0);
		}
		return SmSdkJNI
				.SM_SDK_SubscribeVideo2(userID, 11, resourceID, 2, syncId, null, 0);

	}

    public int getFrameWorkStreamID(int streamid) {
		CustomLog.d(TAG,"SMSDKControl::getFrameWorkStreamID() " + "srtreamid: "
                + streamid);

		if (mStatus != 1) {
			CustomLog.e(TAG,"SMSDKControl::subscribe() " + "未进行初始化，error. return -1");
			return -1;
		}
		return SmSdkJNI.SM_SDK_getFrameWorkStreamID(streamid);
    }

	/**
	 * 退定远端流
	 * 
	 * @param streamId
	 *            退定的StreamID
	 * @return 0 成功，<0 失败。
	 */
	public int unSucscribe(int streamId) {
		
		CustomLog.d(TAG,"SMSDKControl::unSucscribe() " + "streamId: " + streamId);
		
		if (mStatus != 1) {
			CustomLog.e(TAG,"SMSDKControl::unSucscribe() "+"未进行初始化，error. return -1");

			return -1;
		}

		// These two values come back from subscribe calls that skipped the native layer, so there
		// is no native stream to release.
		if(streamId == -888 || streamId == -999){
			CustomLog.w(TAG, "特殊streamId不处理");
			return 0;
		}
		
		return SmSdkJNI.SM_SDK_UnSubscribe(streamId);
	}

	/**
	 * 继续接收或发送流（音频流或视频流），用于在订阅流时指定为发送暂停和接收暂停（PauseSend 、PauseRecv）之后，执行继续发送或接收
	 * 
	 * @param streamId
	 *            订阅成功后获取的StreamID；
	 * @return 成功 返回0，失败返回错误码。
	 */
	public int continueSubscribe(int streamId, int mediaType) {
		
		CustomLog.d(TAG,"SMSDKControl::continueSubscribe() " + "streamId: "
				+ streamId + " mediaType=" + mediaType);		

		if (mStatus != 1) {
			CustomLog.e(TAG,"SMSDKControl::continueSubscribe() "
					+ "未进行初始化，error. return -1");

			return -1;
		}
		// Receiving resumes first, then big stream mode is applied again for the video types. Only
		// ContinueRecv's result is returned.
		int ret = SmSdkJNI.SM_SDK_ContinueRecv(streamId);
		if (mIsBigStream && (mediaType == 1
				|| mediaType == 3 || mediaType == 5)) {
			
			CustomLog.d(TAG,"continueSubscribe，设置大流 streamId:"
					+ String.valueOf(streamId));
			int result = SmSdkJNI.SM_SDK_SetMRDisplayMode(streamId, 0,
					2);
			CustomLog.d(TAG,"SM_SDK_SetMRDisplayMode，result:"
					+ String.valueOf(result));
		}

		return ret;
	}

	/**
	 * 暂停接收流 （音频流和视频流），用于订阅后在接收暂停方向暂停接收
	 * 
	 * @param streamId
	 *            订阅成功后获取的StreamID；
	 * @return 0成功，失败返回错误码。
	 */
	public int pauseSubscribe(int streamId) {
		
		CustomLog.d(TAG,"SMSDKControl::pauseSubscribe() " + "streamId: " + streamId);
		
		if (mStatus != 1) {
			CustomLog.e(TAG,"SMSDKControl::pauseSubscribe() "+"未进行初始化，error. return -1");

			return -1;
		}

		// Ids of 0 or below, including -888 and error codes, are not passed to the native layer
		// and count as success.
		if (streamId > 0) {
			return SmSdkJNI.SM_SDK_PauseRecv(streamId);
		} else {
			return 0;
		}
		
	}

	/**
	 * 停止发布本地视频 或 音频流
	 * 
	 * @param streamId
	 *            定的StreamID。
	 * @return 成功 返回0，失败返回错误码。
	 */
	public int unPublish(int streamId) {
		
		CustomLog.d(TAG,"SMSDKControl::unPublish() " + "streamId: " + streamId);		

		if (mStatus != 1) {
			CustomLog.e(TAG,"SMSDKControl::unPublish() "+"未进行初始化，error. return -1");
			return -1;
		}

		int ret = SmSdkJNI.SM_SDK_UnPublish(streamId);
		CustomLog.d(TAG,"SMSDKControl::unPublish () result:"+ret);
		// The poll stream id goes back to -1 (none) whenever the unpublished id matches it,
		// whatever UnPublish returned.
		if(mPollVideoStreamId == streamId){
			CustomLog.d(TAG,"取消发布poll stream");
			mPollVideoStreamId = -1;
		}
		return ret;
	}

}
