package cn.obvolor.butelopensdk.media;

import android.graphics.SurfaceTexture;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import cn.obvolor.butelopensdk.GalnefenOpenSDK;
import cn.obvolor.butelopensdk.constconfig.GalnefenSettingData;
import cn.obvolor.butelopensdk.constconfig.ExtendSurfaceHolderCallBack;
import cn.obvolor.log.CustomLog;
import com.valmezo.sipsdk.SmSdkJNI;
import java.util.HashMap;
import java.util.Map;

/**
 * Binds local video and screen-share streams to SurfaceViews through SmSdkJNI. It starts render
 * and camera preview when a surface is created and stops them when it is destroyed.
 */
public class SMSDKControl {

	private final String TAG = this.getClass().getName();

	/**
	 * Both render entry points refuse to run and return -1 unless this is 1.
	 */
	private int mStatus = 0;

	private SurfaceTexture mSurfTex;

	//硬编状态下，本地渲染的视频流id
	private int mVideoStremId = -1;

	/*
	 * 本地视图Holder
	 * */
	private SurfaceHolder LocalHolder;

	private int mCodecType;

	private GalnefenOpenSDK mButelopensdk;

	private String mAccountId;

	private SurfaceView mSurfaceView;

	/**
	 * Set to true on surface destruction when getSpeakerInfoById finds mAccountId, before
	 * releaseCamera. It is reset to false on the next video surface creation.
	 */
	private boolean changingCamera = false;

	//摄像头是否打开 默认打开状态
	private boolean isCameraOpen =true;

	/**
	 * This is passed to SM_SDK_SetVideoOrientation only when mCodecType is non-zero.
	 */
	private int mPushFrameOrientation = 0 ;

	/*
	 * 轮询视频流ID
	 * */
	private int mPollVideoStreamId = -1;

	// mediaType: 1 为视频, 3 为共享
	public int startRenderLocalVedioHard(final int streamId, final int mediaType, SurfaceView surfaceView) {
		CustomLog.d(TAG, "SMSDKControl::startRenderLocalVedioHard() streamId: " + streamId);
		if(mStatus != 1){
			CustomLog.e(TAG,"SMSDKControl::startRenderLocalVedioHard() 未进行初始化，error. return -1");
			return -1;
		}

		// Only video (1) records the view and stream id. Sharing (3) leaves the last video stream
		// id in place.
		if(mediaType == 1)
		{
			mSurfaceView = surfaceView;
			mVideoStremId = streamId;
		}

		SurfaceHolder surfaceHolder = surfaceView.getHolder();
		LocalHolder = surfaceHolder;

		// If the same view is passed again, removing the earlier callback keeps its holder from
		// running two sets of create and destroy handlers for one surface.
		if (mLocalSurfaceCallBack != null){
			CustomLog.d(TAG, "startRenderLocalVedioHard remove previous callback");
			surfaceHolder.removeCallback(mLocalSurfaceCallBack);
			mLocalSurfaceCallBack = null;
		}
		if (mLocalSurfaceCallBack == null) {
			mLocalSurfaceCallBack = new ExtendSurfaceHolderCallBack(new ExtendSurfaceHolderCallBack.SurfaceViewCallBack() {

				@Override
				public void onSurfaceDestroyed(SurfaceHolder surfaceHolder,
												   int streamId) {
					CustomLog.d(TAG, "SMSDKControl startRenderLocalVedioHard::onSurfaceViewDestroyed() streamId: "+streamId+" | mediaType: "+mediaType);
					SmSdkJNI.SM_SDK_StopLocalVideoRender(streamId);

					// The camera is released only for video in non-SVC mode, which is the only
					// mode that starts camera preview from this surface. Native render is stopped
					// first for every media type.
					if (!GalnefenSettingData.getInstance().mEnableSVC)
					{
						if (mediaType == 1)
						{
							if (mButelopensdk.getSpeakerInfoById(mAccountId) != null)
							{
								changingCamera = true;
							}

							releaseCamera();
						}
					}

				}

				@Override
				public void onSurfaceViewCreated(SurfaceHolder surfaceHolder,
												 int streamId) {
					CustomLog.d(TAG, "SMSDKControl startRenderLocalVedioHard::onSurfaceViewCreated() streamId: "+streamId+" | mediaType: "+mediaType);

					if(mediaType == 1)
					{
						CustomLog.d(TAG, "startRenderLocalVedioHard onSurfaceViewCreated,isCameraOpen:"+String.valueOf(isCameraOpen));
						// With the camera off and no poll stream (the id stays at -1 until set),
						// neither the display window nor the camera preview is started.
						if (!isCameraOpen && mPollVideoStreamId<=0){//摄像头关闭且无轮询流时，不做打开自预览的操作
							CustomLog.d(TAG, "SMSDKControl startRenderLocalVedioHard::onSurfaceViewCreated()摄像头关闭状态，不做打开自预览操作");
						} else {
							CustomLog.d(TAG, "startRenderLocalVedioHard:SM_SDK_SetDisplayWindow");
							int ret = SmSdkJNI.SM_SDK_SetDisplayWindow(streamId, surfaceHolder.getSurface(), 0, 0);
							if(ret == 0){
								CustomLog.d(TAG, "startRenderLocalVedioHard:TYPE_VIDEO,SM_SDK_SetDisplayWindow success");
							}else{
								CustomLog.e(TAG,"startRenderLocalVedioHard:TYPE_VIDEO,SM_SDK_SetDisplayWindow fail, result:"+ret);
							}

							if (!GalnefenSettingData.getInstance().mEnableSVC)
							{
								mSurfTex = (SurfaceTexture)SmSdkJNI.SM_SDK_GetDisplayWindow(streamId);
								CustomLog.d(TAG, "SMSDKControl startRenderLocalVedioHard::onSurfaceViewCreated() startCameraPreview");
								startCameraPreview(surfaceHolder);
							}
						}

						// This is cleared on every video surface creation, whether or not preview
						// was started above.
						changingCamera = false;

					}
					else if(mediaType == 3)
					{
						SmSdkJNI.SM_SDK_StartLocalVideoRender(streamId, surfaceHolder.getSurface(), 0, 0);
					}
				}

				@Override
				public void onSurfaceChanged(SurfaceHolder surfaceHolder,
												 int format, int width, int height, int streamId) {
					CustomLog.d(TAG, "SMSDKControl startRenderLocalVedioHard::onSurfaceChanged() format: "+format+" | width: "+width+" | height:"+height);
				}
			});
		}

		if (mLocalSurfaceCallBack != null)
		{
			CustomLog.d(TAG, "startRenderLocalVedioHard change mVideoStremId=" + mVideoStremId);
			// The callback hands this id to its handlers. It is set before addCallback so the
			// handlers see the current stream.
			mLocalSurfaceCallBack.setValues(mVideoStremId);
		}

		surfaceHolder.addCallback(mLocalSurfaceCallBack);

		// Orientation is pushed only when mCodecType is non-zero, and it is sent for
		// mVideoStremId.
		if (mCodecType != 0){
			CustomLog.d(TAG, "startRenderLocalVedioHard setRotation hardCodec setVideoOrientation mPushFrameOrientation="+mPushFrameOrientation);
			SmSdkJNI.SM_SDK_SetVideoOrientation(mVideoStremId, mPushFrameOrientation);
		}
		// A callback added to a holder whose surface already exists gets no surfaceCreated for
		// that surface, so the window is bound here. Otherwise onSurfaceViewCreated does it when
		// the surface appears.
		if(surfaceHolder.getSurface().isValid()){
			CustomLog.d(TAG, "startRenderLocalVedioHard Surface.isValid() true: "+surfaceHolder.getSurface().toString());
			CustomLog.d(TAG, "startRenderLocalVedioHard SM_SDK_SetDisplayWindow");
			int ret = SmSdkJNI.SM_SDK_SetDisplayWindow(mVideoStremId, surfaceHolder.getSurface(), 0, 0);
			if(ret == 0){
				CustomLog.d(TAG, "startRenderLocalVedioHar TYPE_VIDEO,SM_SDK_SetDisplayWindow success");
			}else{
				CustomLog.e(TAG,"startRenderLocalVedioHard TYPE_VIDEO,SM_SDK_SetDisplayWindow fail, result:"+ret);
			}

			if(mediaType == 1)
			{
				if (!GalnefenSettingData.getInstance().mEnableSVC)
				{
					mSurfTex = (SurfaceTexture)SmSdkJNI.SM_SDK_GetDisplayWindow(streamId);
					startCameraPreview(surfaceHolder);
				}
			}
			else if(mediaType == 3)
			{
				// In SVC mode sharing gets an extra callback on the same holder, so it restarts
				// local render whenever the surface is recreated. Without SVC, render starts once
				// here.
				if (GalnefenSettingData.getInstance().mEnableSVC)
				{
					ExtendSurfaceHolderCallBack shareSurfaceCallBack = new ExtendSurfaceHolderCallBack(new ExtendSurfaceHolderCallBack.SurfaceViewCallBack() {

						@Override
						public void onSurfaceDestroyed(SurfaceHolder surfaceHolder,
														   int streamId) {
							CustomLog.d(TAG, "SMSDKControl startRenderLocalVedioSoft::onSurfaceViewDestroyed() streamId: "+streamId+" | mediaType: "+mediaType);
							SmSdkJNI.SM_SDK_StopLocalVideoRender(streamId);
						}

						@Override
						public void onSurfaceViewCreated(SurfaceHolder surfaceHolder,
														 int streamId) {
							CustomLog.d(TAG, "SMSDKControl startRenderLocalVedioSoft::onSurfaceViewCreated() streamId: "+streamId+" | mediaType: "+mediaType);

							if(mediaType == 3)
							{
								SmSdkJNI.SM_SDK_StartLocalVideoRender(streamId, surfaceHolder.getSurface(), 0, 0);
							}
						}

						@Override
						public void onSurfaceChanged(SurfaceHolder surfaceHolder,
														 int format, int width, int height, int streamId) {
							CustomLog.d(TAG, "SMSDKControl startRenderLocalVedioSoft::onSurfaceChanged() format: "+format+" | width: "+width+" | height:"+height);
						}
					});
					shareSurfaceCallBack.setValues(streamId);
					surfaceHolder.addCallback(shareSurfaceCallBack);
					if(surfaceView.getHolder().getSurface().isValid()){
						CustomLog.d(TAG, "startRenderLocalVedioSoft 共享surfaceView isValid:"+surfaceHolder.getSurface().toString());
						SmSdkJNI.SM_SDK_StartLocalVideoRender(streamId, surfaceHolder.getSurface(), 0, 0);
					}
					else{
						CustomLog.d(TAG, "startRenderLocalVedioSoft 共享 Surface.isValid() false");
						CustomLog.d(TAG, "startRenderLocalVedioSoft 共享 等待onSurfaceViewCreated回调后开始渲染!");
					}
				}
				else
				{
					SmSdkJNI.SM_SDK_StartLocalVideoRender(streamId, surfaceHolder.getSurface(), 0, 0);
				}
			}
		}
		else {
			CustomLog.d(TAG, "startRenderLocalVedioHard Surface.isValid() false");
		}
		// The only -1 comes from the missing initialization check. An invalid surface or a failed
		// SM_SDK_SetDisplayWindow still returns 0.
		return 0;
	}


	/**
	 * Holds one render callback per SurfaceView, so repeated startRenderLocalVedioNew calls on a
	 * view reuse it instead of stacking callbacks.
	 */
	private Map<SurfaceView, ExtendSurfaceHolderCallBack> surfaceHolderCallBackMap = new HashMap<SurfaceView, ExtendSurfaceHolderCallBack>();

	// mediaType: 1 为视频, 3 为共享；每个SurfaceView的回调缓存复用
	public int startRenderLocalVedioNew(final int streamId, final int mediaType, SurfaceView surfaceView)
	{
		CustomLog.d(TAG, "SMSDKControl::startRenderLocalVedioNew() streamId: " + streamId);
		if(mStatus != 1){
			CustomLog.e(TAG,"SMSDKControl::startRenderLocalVedioNew() 未进行初始化，error. return -1");
			return -1;
		}

		if(mediaType == 1)
		{
			mSurfaceView = surfaceView;
			mVideoStremId = streamId;
		}

		SurfaceHolder surfaceHolder = surfaceView.getHolder();

		// A view's cached callback keeps the mediaType captured when it was first created. Later
		// calls on the same view only change its stream id, so passing that view with a different
		// mediaType does not change what its handlers do.
		ExtendSurfaceHolderCallBack holderCallBack = surfaceHolderCallBackMap.get(surfaceView);
		if(null == holderCallBack){
			ExtendSurfaceHolderCallBack localSurfaceCallBack = new ExtendSurfaceHolderCallBack(new ExtendSurfaceHolderCallBack.SurfaceViewCallBack() {

				@Override
				public void onSurfaceDestroyed(SurfaceHolder surfaceHolder,
												   int streamId) {
					CustomLog.d(TAG, "SMSDKControl startRenderLocalVedioNew::onSurfaceViewDestroyed() streamId: "+streamId+" | mediaType: "+mediaType);
					SmSdkJNI.SM_SDK_StopLocalVideoRender(streamId);

					if (!GalnefenSettingData.getInstance().mEnableSVC)
					{
						if (mediaType == 1)
						{
							if (mButelopensdk.getSpeakerInfoById(mAccountId) != null)
							{
								changingCamera = true;
							}

							releaseCamera();
						}
					}
				}

				@Override
				public void onSurfaceViewCreated(SurfaceHolder surfaceHolder,
												 int streamId) {
					CustomLog.d(TAG, "SMSDKControl startRenderLocalVedioNew::onSurfaceViewCreated() streamId: "+streamId+" | mediaType: "+mediaType);

					if(mediaType == 1)
					{
						CustomLog.d(TAG, "startRenderLocalVedioNew onSurfaceViewCreated,isCameraOpen:"+String.valueOf(isCameraOpen));
						if (!isCameraOpen && mPollVideoStreamId<=0){//摄像头关闭且无轮询流时，不做打开自预览的操作
							CustomLog.d(TAG, "SMSDKControl startRenderLocalVedioNew::onSurfaceViewCreated()摄像头关闭状态，不做打开自预览操作");
						} else {
							CustomLog.d(TAG, "startRenderLocalVedioNew:SM_SDK_SetDisplayWindow");
							int ret = SmSdkJNI.SM_SDK_SetDisplayWindow(streamId, surfaceHolder.getSurface(), 0, 0);
							if(ret == 0){
								CustomLog.d(TAG, "startRenderLocalVedioNew:TYPE_VIDEO,SM_SDK_SetDisplayWindow success");
							}else{
								CustomLog.e(TAG,"startRenderLocalVedioNew:TYPE_VIDEO,SM_SDK_SetDisplayWindow fail, result:"+ret);
							}

							if (!GalnefenSettingData.getInstance().mEnableSVC)
							{
								mSurfTex = (SurfaceTexture)SmSdkJNI.SM_SDK_GetDisplayWindow(streamId);
								CustomLog.d(TAG, "SMSDKControl startRenderLocalVedioNew::onSurfaceViewCreated() startCameraPreview");
								startCameraPreview(surfaceHolder);
							}
						}

						changingCamera = false;

					}
					else if(mediaType == 3)
					{
						SmSdkJNI.SM_SDK_StartLocalVideoRender(streamId, surfaceHolder.getSurface(), 0, 0);
					}
				}

				@Override
				public void onSurfaceChanged(SurfaceHolder surfaceHolder,
												 int format, int width, int height, int streamId) {
					CustomLog.d(TAG, "SMSDKControl startRenderLocalVedioNew::onSurfaceChanged() format: "+format+" | width: "+width+" | height:"+height);
				}
			});

			localSurfaceCallBack.setValues(streamId);
			surfaceView.getHolder().addCallback(localSurfaceCallBack);

			//将此回调存入map中，以便后期复用
			surfaceHolderCallBackMap.put(surfaceView, localSurfaceCallBack);
		}else{
			//复用之前的回调函数，只需要修改流ID
			CustomLog.d(TAG, "startRenderLocalVedioNew 复用之前的回调，更新流ID");
			holderCallBack.setValues(streamId);
		}

		// Unlike startRenderLocalVedioHard, this path does not start camera preview or set
		// orientation when the surface is already valid. It only binds the display window.
		if(surfaceHolder.getSurface().isValid()){
			CustomLog.d(TAG, "startRenderLocalVedioNew Surface 有效 SM_SDK_SetDisplayWindow");
			int ret = SmSdkJNI.SM_SDK_SetDisplayWindow(mVideoStremId, surfaceHolder.getSurface(), 0, 0);
			if(ret == 0){
				CustomLog.d(TAG, "startRenderLocalVedioNew TYPE_VIDEO,SM_SDK_SetDisplayWindow success");
			}else{
				CustomLog.e(TAG,"startRenderLocalVedioNew TYPE_VIDEO,SM_SDK_SetDisplayWindow fail, result:"+ret);
			}

		}
		else {
			CustomLog.d(TAG, "startRenderLocalVedioNew Surface 无效 等待onCreate回调开始渲染");
			// Returning 0 means rendering is pending, not failed. The cached callback starts it
			// when the surface is created.
			return 0;
		}

		if(mediaType == 3)
		{
			if (GalnefenSettingData.getInstance().mEnableSVC)
			{
				ExtendSurfaceHolderCallBack shareSurfaceCallBack = new ExtendSurfaceHolderCallBack(new ExtendSurfaceHolderCallBack.SurfaceViewCallBack() {

					@Override
					public void onSurfaceDestroyed(SurfaceHolder surfaceHolder,
													   int streamId) {
						CustomLog.d(TAG, "SMSDKControl startRenderLocalVedioNew::onSurfaceViewDestroyed() streamId: "+streamId+" | mediaType: "+mediaType);
						SmSdkJNI.SM_SDK_StopLocalVideoRender(streamId);
					}

					@Override
					public void onSurfaceViewCreated(SurfaceHolder surfaceHolder,
													 int streamId) {
						CustomLog.d(TAG, "SMSDKControl startRenderLocalVedioNew::onSurfaceViewCreated() streamId: "+streamId+" | mediaType: "+mediaType);

						if(mediaType == 3)
						{
							SmSdkJNI.SM_SDK_StartLocalVideoRender(streamId, surfaceHolder.getSurface(), 0, 0);
						}
					}

					@Override
					public void onSurfaceChanged(SurfaceHolder surfaceHolder,
													 int format, int width, int height, int streamId) {
						CustomLog.d(TAG, "SMSDKControl startRenderLocalVedioNew::onSurfaceChanged() format: "+format+" | width: "+width+" | height:"+height);
					}
				});
				shareSurfaceCallBack.setValues(streamId);
				surfaceHolder.addCallback(shareSurfaceCallBack);
				if(surfaceView.getHolder().getSurface().isValid()){
					CustomLog.d(TAG, "startRenderLocalVedioNew 共享surfaceView isValid:"+surfaceHolder.getSurface().toString());
					SmSdkJNI.SM_SDK_StartLocalVideoRender(streamId, surfaceHolder.getSurface(), 0, 0);
				}
				else{
					CustomLog.d(TAG, "startRenderLocalVedioNew 共享 Surface.isValid() false");
					CustomLog.d(TAG, "startRenderLocalVedioNew 共享 等待onSurfaceViewCreated回调后开始渲染!");
				}
			}
			else
			{
				SmSdkJNI.SM_SDK_StartLocalVideoRender(streamId, surfaceHolder.getSurface(), 0, 0);
			}
		}

		return 0;
	}

	/**
	 * Holds the latest callback added by startRenderLocalVedioHard. startRenderLocalVedioNew uses
	 * surfaceHolderCallBackMap instead.
	 */
	private ExtendSurfaceHolderCallBack mLocalSurfaceCallBack;

}
