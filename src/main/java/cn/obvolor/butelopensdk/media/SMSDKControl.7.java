package cn.obvolor.butelopensdk.media;

import android.graphics.Canvas;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.text.TextUtils;
import android.view.SurfaceView;
import android.view.TextureView;
import cn.obvolor.butelopensdk.constconfig.GalnefenSettingData;
import cn.obvolor.butelopensdk.constconfig.DeviceType;
import cn.obvolor.butelopensdk.vo.VideoParameter;
import cn.obvolor.log.CustomLog;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;

public class SMSDKControl {

	private final String TAG = getClass().getName();

	// 视频参数
	private HashMap<Integer, VideoParameter> mVideoParamMap;

	/**
	 * This shared instance is distinct from the local CameraInfo used in getCameraIndexList.
	 */
	private static Camera.CameraInfo cameraInfo = new Camera.CameraInfo();

	private Camera mCamera;              // 摄像头引用

	private boolean mSelectUvcCamera = false;   // 是否选择了USB摄像头
	private boolean isWatchCamera = false;

	private int mStatus = 0;
	// 当前打开摄像头的索引
	private int mCameraIndex = -1;
	private int mCodecType;

	private TextureView mTextureView;

	private SurfaceTexture mSurfTex;
	private SurfaceView mSurfaceView;

	private SMSDKListener mSMSDKListener;

	private boolean isCameraOpen = true;

	/**
	 * Defaults stay in effect until setMediaAdaptiveParam overwrites them.
	 */
	private int upBandwidth = 8000;
	private int downBandwidth = 8000;
	private int upRetransBwRatio = 20;
	private int downRetransBwRatio = 20;
	//视频
	private int videoUpFecDataCount = 6;
	private int videoUpFecCheckCount = 0;
	private int videoUpDataSendCount = 0;
	private int videoUpCheckSendCount = 0;
	private int videoUpDataRetransSendCount = 0;
	private int videoUpCheckRetransSendCount = 0;
	private int videoUpDataResendCount = 10;

	private int DocVideoUpFecDataCount = 6;
	private int DocVideoUpFecCheckCount = 0;
	private int DocVideoUpDataSendCount = 0;
	private int DocVideoUpCheckSendCount = 0;
	private int DocVideoUpDataRetransSendCount = 0;
	private int DocVideoUpCheckRetransSendCount = 0;
	private int DocVideoUpDataResendCount = 10;
	//音频
	private int audioUpFecDataCount = 4;
	private int audioUpFecCheckCount = 6;
	private int audioUpDataSendCount = 1;
	private int audioUpCheckSendCount = 0;
	private int audioUpDataRetransSendCount = 3;
	private int audioUpCheckRetransSendCount = 0;
	private int audioUpDataResendCount = 10;

	//视频下载
	private int videoDownFecDataCount = 6;
	private int videoDownFecCheckCount = 0;
	private int videoDownDataSendCount = 0;
	private int videoDownCheckSendCount = 0;
	private int videoDownDataRetransSendCount = 0;
	private int videoDownCheckRetransSendCount = 0;
	private int videoDownDataResendCount = 10;
	private int videoDelayTime = 300;
	//文档下载
	private int DocVideoDownFecDataCount = 6;
	private int DocVideoDownFecCheckCount = 0;
	private int DocVideoDownDataSendCount = 0;
	private int DocVideoDownCheckSendCount = 0;
	private int DocVideoDownDataRetransSendCount = 0;
	private int DocVideoDownCheckRetransSendCount = 0;
	private int DocVideoDownDataResendCount = 10;
	private int DocVideoDelayTime = 300;
	//音频下载
	private int audioDownFecDataCount = 4;
	private int audioDownFecCheckCount = 6;
	private int audioDownDataSendCount = 1;
	private int audioDownCheckSendCount = 0;
	private int audioDownDataRetransSendCount = 3;
	private int audioDownCheckRetransSendCount = 0;
	private int audioDownDataResendCount = 10;

	private int audioDelayTime = 300;

	/**
	 * Orders sizes by width, then by height, both ascending. Subtraction is fine because preview
	 * dimensions are small non-negative ints.
	 */
	private class MySize implements Comparable {
		int x;
		int y;

		MySize(int _x, int _y) {
			this.x = _x;
			this.y = _y;
		}

		@Override
		public int compareTo(Object o) {
			MySize ex = (MySize) o;
			if (this.x != ex.x) {
				return this.x - ex.x;
			} else {
				return this.y - ex.y;
			}
		}

		@Override
		public String toString() {
			return String.valueOf(x) + "X" + String.valueOf(y);
		}
	}

	/**
	 * 停止摄像头视频预览
	 *
	 * @return 0:成功<br>
	 * -1:失败，未进行初始化
	 */
	@SuppressWarnings("deprecation")
	public int stopCameraPreview() {
		CustomLog.d(TAG,
				"SMSDKControl::stopCameraPreview() 停止摄像头预览");
		// Only status 1 counts as initialized.
		if (mStatus != 1) {
			CustomLog.e(TAG,
					"SMSDKControl::stopCameraPreview() 未进行初始化，error. return -1");
			return -1;
		}

		// Clearing the watch flag and dropping pending message 0 keeps the recovery handler from
		// acting after preview is stopped.
		isWatchCamera = false;
		recoverCameraHandler.removeMessages(0);
		if (mCamera == null) {
			CustomLog.w(TAG,
					"SMSDKControl::stopCameraPreview() camera == null warning!不用停止");
			return 0;
		}

		// A USB camera is not driven through android.hardware.Camera, so no Camera calls are made
		// for it.
		if (!mSelectUvcCamera) {
			// 0.关闭采集
			try {
				mCamera.stopPreview();
				if (mCodecType != 0) {
					CustomLog.d(TAG, "mCamera.setPreviewTexture(mSurfTex)");
					// The texture view's surface is set after mSurfTex, so it wins whenever
					// mTextureView is not null.
					mCamera.setPreviewTexture(mSurfTex);
				}

				if (mTextureView != null) {
					CustomLog.d(TAG, "mCamera.setPreviewTexture(mSurfTex)");
					mCamera.setPreviewTexture(mTextureView.getSurfaceTexture());
				}
				mCamera.setPreviewCallback(null);
				mCamera.setPreviewDisplay(null);
				mCamera.addCallbackBuffer(null);
				mCamera.setPreviewCallbackWithBuffer(null);
			} catch (Exception e) {
				CustomLog.e(TAG, e.toString());
			}

		}

		return 0;

	}

	/**
	 * 设置视频预览窗口背景图片
	 *
	 * @param backgroudId 背景图片id
	 * @return 0:成功<br>
	 * -1:失败
	 */

	public int setLocalRenderWindowBg(int backgroudId) {
		// Returns -1 while no local SurfaceView is attached.
		if (mSurfaceView == null) {
			return -1;
		}

		mSurfaceView.setBackgroundResource(backgroudId);
		return 0;
	}

	/**
	 * 移除预览窗口的背景图片
	 *
	 * @return 0:成功<br>
	 * -1:失败
	 */

	public int removeLocalRenderWindowBg() {
		if (mSurfaceView == null) {
			return -1;
		}

		mSurfaceView.setBackgroundDrawable(null);
		return 0;

	}

	// 返回摄像头索引
	private List<Integer> getCameraIndexList(String deviceType) {

		CustomLog.d(TAG,
				"SMSDKControl::getCameraIndexList() 获取摄像头列表。 deviceType: "
						+ deviceType);

		List<Integer> result = new ArrayList<Integer>();
		try {
			Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
			int counts = Camera.getNumberOfCameras();
			if (counts <= 0) {
				CustomLog.e(TAG,
						"SMSDKControl:getCameraIndexList() error! 无可用摄像头设备");
				// With no cameras the list is [-1] rather than empty, so callers get -1 as the
				// index.
				result.add(-1);
				return result;
			}

			for (int camIndex = 0; camIndex < counts; camIndex++) {
				Camera.getCameraInfo(camIndex, cameraInfo);
				if(DeviceType.DEVICE_PHONE.equalsIgnoreCase(deviceType) && cameraInfo.facing == android.hardware.Camera.CameraInfo.CAMERA_FACING_FRONT)
				{
					// Each front camera found is put at the head. Several front cameras therefore
					// end up in reverse index order.
					result.add(0, camIndex);   // phone把前置摄像头排在第一位
				}
				else
				{
					result.add(camIndex);
				}

			}

			for(int i=0; i<result.size(); i++)
			{
				CustomLog.d(TAG, "camera index:" + String.valueOf(result.get(i)));
			}

		} catch (Exception e) {
			// On an exception the indexes gathered so far are returned.
			CustomLog.e(TAG, "getCameraIndexList error e="+e.toString());
		}

		return result;
	}

	private void handleRemoteNetworkPoor()
	{
		CustomLog.d(TAG, "SMSDKControl::handleRemoteNetworkPoor() 远端网络差！");

		if (mSMSDKListener != null) {
			mSMSDKListener.onStatus(24, null);
		}
	}

	private void handleLocalNetworkPoor()
	{
		CustomLog.d(TAG, "SMSDKControl::handleLocalNetworkPoor() 本地网络差！");

		if (mSMSDKListener != null) {
			mSMSDKListener.onStatus(25, null);
		}
	}

	private void handleAllNetworkPoor()
	{
		CustomLog.d(TAG, "SMSDKControl::handleAllNetworkPoor() 双方网络差！");

		if (mSMSDKListener != null) {
			mSMSDKListener.onStatus(26, null);
		}
	}

	private void handleGetNetInfo()
	{
		CustomLog.d(TAG, "SMSDKControl::handleGetNetInfo() 获取网络信息！");

		if (mSMSDKListener != null) {
			mSMSDKListener.onStatus(27, null);
		}
	}

	// 处理提醒切换到语音模式
	private void handleNotifyAudioMode()
	{
		CustomLog.d(TAG, "SMSDKControl::handleNotifyAudioMode() 提醒切换到语音模式！");

		if (mSMSDKListener != null) {
			mSMSDKListener.onStatus(28, null);
		}
	}

	//信号强度更新
	private void handleSignalStrengthUpdate(String signalMsg)
	{
		try {
			// "Level" is read as a string and parsed to int. On a parse or JSON error only a log
			// line is written and no status is sent.
			int level = Integer.valueOf(new JSONObject(signalMsg).getString("Level"));

			if(mSMSDKListener!=null){
				mSMSDKListener.onStatus(41, level);
			}

		} catch (Exception e) {
			CustomLog.e(TAG, "error! handleSignalStrengthUpdate()" + e.getMessage());
		}
	}

	//设备丢失
	private void handleDeviceLost(String deviceLostMsg)
	{
		CustomLog.d(TAG, "SMSDKControl::handleDeviceLost() 设备丢失: " + deviceLostMsg);
		try {

			// "streamID" is parsed the same way. No callback is made if it is missing or
			// non-numeric.
			int streamId = Integer.valueOf(new JSONObject(deviceLostMsg).getString("streamID"));

			if(mSMSDKListener!=null){
				mSMSDKListener.onStatus(42, streamId);
			}

		} catch (Exception e) {
			CustomLog.e(TAG, "error! handleDeviceLost()" + e.getMessage());
		}
	}

	@SuppressWarnings("deprecation")
	private void lockCanvas(SurfaceView surfaceView) {
		if(surfaceView ==null){
			return;
		}

		// lockCanvas returns null when the surface is not ready, and then nothing is posted.
		// Otherwise the canvas is posted without drawing on it.
		Canvas canvas = surfaceView.getHolder().lockCanvas();
		if (canvas != null) {
			try {
				surfaceView.getHolder().unlockCanvasAndPost(canvas);
			} catch (Exception e) {
				CustomLog.e(TAG, e.toString());
			}
		}
	}

	// 为UVC设置采集模式。仅仅保存参数值
	public int setUVCVideoParam(int resourceId, VideoParameter param) {
		CustomLog.d(TAG, "SMSDKControl::setUVCVideoParam resourceId: "
				+ resourceId);

		if (param == null) {
			CustomLog.e(TAG,
					"SMSDKControl::setUVCVideoParam() error! param 不能为null");
			return -1;
		}
		param.logSelf();
		// UVC parameters are stored as given, without matching against supported sizes.
		mVideoParamMap.put(resourceId, param);
		return 0;
	}

	// ! 设置视频采集模式。 视频采集分辨率，帧率，码率
	public int setVideoParam(int resourceId, VideoParameter param) {
		CustomLog.d(TAG, "SMSDKControl::setVideoParam 设置视频采集模式."
				+ "resourceId: " + resourceId);

		if (param == null) {
			CustomLog.e(TAG,
					"SMSDKControl::setVideoParam() error! param 不能为null");
			return -1;
		}

		param.logSelf();

		// In SVC mode nothing is matched or stored, but the call still reports success.
		if (GalnefenSettingData.getInstance().mEnableSVC) {
			CustomLog.e(TAG, "setVideoParam SVC模式下不处理");
			return 0;
		}
		//获取分辨率
		mCamera = Camera.open(mCameraIndex);
		int preViewWidth = param.getCapWidth();
		int preViewHeight = param.getCapHeight();

		try {
			Camera.Parameters parameter = mCamera.getParameters();
			CustomLog.d(TAG, "setVideoParam,parameter=" + parameter.toString());
			List<Camera.Size> includeSizetest = parameter.getSupportedPreviewSizes();
			for (Camera.Size size : includeSizetest) {
				CustomLog.d(TAG, "setVideoParam,SupportedPreviewSizes: " + size.width + "x" + size.height);
			}

			List<MySize> mList = new ArrayList<MySize>();
			if ( parameter != null )  {
				List<Camera.Size> list = parameter.getSupportedPreviewSizes();
				if ( list != null ){
					for( int i=0;i<list.size();i++ ){
						mList.add(new MySize(list.get(i).width, list.get(i).height));
					}

					Collections.sort(mList);
					// Both calls search the same sorted list and return the same entry.
					int width = this.getNearResolution(mList,preViewWidth,preViewHeight).x;
					int height = this.getNearResolution(mList,preViewWidth,preViewHeight).y;
					CustomLog.d(TAG, "setVideoParam,getNearResolution,width:" + String.valueOf(width) +
							" height:" + String.valueOf(height) + " resourceId:" + String.valueOf(resourceId));

					// Overwrites the caller's requested capture size with the nearest supported
					// one. The param is stored under resourceId only when the size list was read.
					param.setCapWidth(width);
					param.setCapHeight(height);
					mVideoParamMap.put(resourceId, param);
				}

			}
		} catch (Exception e) {
			CustomLog.e(TAG, "setVideoParam," + e.toString());
		}
		mCamera.release();
		mCamera = null;
		return 0;
	}
	/**
	 * Returns the entry with the smallest |width - w| + |height - h|. Ties keep the earlier,
	 * smaller entry because only a strictly smaller distance replaces the pick. Example: for
	 * 640x360 out of 352x288 (360), 640x480 (120) and 1280x720 (1000), 640x480 wins. The list must
	 * hold at least one size, or get(0) throws.
	 */
	private MySize getNearResolution( List<MySize> list, int w, int h ) {
		if ( list == null )
			return null;
		// If every size is 9999 or more away, index stays 0, so the smallest size after sorting is
		// returned.
		int dif = 9999;
		int index = 0;
		for ( int i = 0; i < list.size(); i++ ) {
			int newDif =  Math.abs( list.get(i).x - w )  + Math.abs( list.get(i).y - h );
			if ( newDif < dif ) {
				dif = newDif;
				index = i;
			}
		}
		CustomLog.d(TAG, "最接近 " + w + " X " + h + " is "
				+ String.valueOf( list.get(index).x) + " X " + String.valueOf( list.get(index).y ));
		return list.get(index);
	}
	// 设置自适应参数
	public int setMediaAdaptiveParam(String param) {
		CustomLog.d(TAG, "SMSDKControl::setMediaAdaptiveParam 设置媒体自适应参数."
				+ "param: " + param);

		if (TextUtils.isEmpty(param)) {
			CustomLog.e(TAG,
					"SMSDKControl::setMediaAdaptiveParam() error! param 不能为null");
			return -1;
		}
		try {
			JSONObject adaptiveSettingParaJSONObject;
			// Every key below is required and is matched exactly, including the mixed-case
			// spellings "downBandwidthcfg", "downVideocfg" and "DocVideoUpfecDataCount". A missing
			// key throws JSONException. Fields assigned before it keep their new values, and later
			// ones keep their previous values.
			adaptiveSettingParaJSONObject = new JSONObject(param).getJSONObject("adaptiveSettingPara");
			JSONObject upParametersCfgJSONObject = adaptiveSettingParaJSONObject.getJSONObject("upParametersCfg");
			JSONObject downParametersCfgJSONObject = adaptiveSettingParaJSONObject.getJSONObject("downParametersCfg");

			JSONObject upBandwidthCfgJSONObject = upParametersCfgJSONObject.getJSONObject("upBandwidthCfg");
			JSONObject upVideoCfgJSONObject = upParametersCfgJSONObject.getJSONObject("upVideoCfg");
			JSONObject upAudioCgfJSONObject = upParametersCfgJSONObject.getJSONObject("upAudioCfg");
			JSONObject upDocVideoCfgJSONObject = upParametersCfgJSONObject.getJSONObject("upDocVideoCfg");
			JSONObject downBandwidthCfgJSONObject = downParametersCfgJSONObject.getJSONObject("downBandwidthcfg");
			JSONObject downVideoCfgJSONObject = downParametersCfgJSONObject.getJSONObject("downVideocfg");
			JSONObject downAudioCfgJSONObject = downParametersCfgJSONObject.getJSONObject("downAudioCfg");
			JSONObject downDocVideoCfgJSONObject = downParametersCfgJSONObject.getJSONObject("downDocVideoCfg");

			// Values are read as strings and parsed. A non-numeric value throws
			// NumberFormatException, which this catch does not handle.
			upBandwidth = Integer.valueOf(upBandwidthCfgJSONObject.getString("upBandwidth"));
			upRetransBwRatio = Integer.valueOf(upBandwidthCfgJSONObject.getString("upRetransBwRatio"));
			downBandwidth = Integer.valueOf(downBandwidthCfgJSONObject.getString("downBandwidth"));
			downRetransBwRatio = Integer.valueOf(downBandwidthCfgJSONObject.getString("downRetransBwRatio"));
			//视频
			videoUpFecDataCount = Integer.valueOf(upVideoCfgJSONObject.getString("videoUpFecDataCount"));
			videoUpFecCheckCount = Integer.valueOf(upVideoCfgJSONObject.getString("videoUpFecCheckCount"));
			videoUpDataSendCount = Integer.valueOf(upVideoCfgJSONObject.getString("videoUpDataSendCount"));
			videoUpCheckSendCount = Integer.valueOf(upVideoCfgJSONObject.getString("videoUpCheckSendCount"));
			videoUpDataRetransSendCount = Integer.valueOf(upVideoCfgJSONObject.getString("videoUpDataRetransSendCount"));
			videoUpCheckRetransSendCount = Integer.valueOf(upVideoCfgJSONObject.getString("videoUpCheckRetransSendCount"));
			videoUpDataResendCount = Integer.valueOf(upVideoCfgJSONObject.getString("videoUpDataResendCount"));

			videoDownFecDataCount = Integer.valueOf(downVideoCfgJSONObject.getString("videoDownFecDataCount"));
			videoDownFecCheckCount = Integer.valueOf(downVideoCfgJSONObject.getString("videoDownFecCheckCount"));
			videoDownDataSendCount = Integer.valueOf(downVideoCfgJSONObject.getString("videoDownDataSendCount"));
			videoDownCheckSendCount = Integer.valueOf(downVideoCfgJSONObject.getString("videoDownCheckSendCount"));
			videoDownDataRetransSendCount = Integer.valueOf(downVideoCfgJSONObject.getString("videoDownDataRetransSendCount"));
			videoDownCheckRetransSendCount = Integer.valueOf(downVideoCfgJSONObject.getString("videoDownCheckRetransSendCount"));
			videoDownDataResendCount = Integer.valueOf(downVideoCfgJSONObject.getString("videoDownDataResendCount"));
			videoDelayTime = Integer.valueOf(downVideoCfgJSONObject.getString("videoDelayTime"));
			//音频
			audioUpFecDataCount = Integer.valueOf(upAudioCgfJSONObject.getString("audioUpFecDataCount"));
			audioUpFecCheckCount = Integer.valueOf(upAudioCgfJSONObject.getString("audioUpFecCheckCount"));
			audioUpDataSendCount = Integer.valueOf(upAudioCgfJSONObject.getString("audioUpDataSendCount"));
			audioUpCheckSendCount = Integer.valueOf(upAudioCgfJSONObject.getString("audioUpCheckSendCount"));
			audioUpDataRetransSendCount = Integer.valueOf(upAudioCgfJSONObject.getString("audioUpDataRetransSendCount"));
			audioUpCheckRetransSendCount = Integer.valueOf(upAudioCgfJSONObject.getString("audioUpCheckRetransSendCount"));
			audioUpDataResendCount = Integer.valueOf(upAudioCgfJSONObject.getString("audioUpDataResendCount"));

			audioDownFecDataCount = Integer.valueOf(downAudioCfgJSONObject.getString("audioDownFecDataCount"));
			audioDownFecCheckCount = Integer.valueOf(downAudioCfgJSONObject.getString("audioDownFecCheckCount"));
			audioDownDataSendCount = Integer.valueOf(downAudioCfgJSONObject.getString("audioDownDataSendCount"));
			audioDownCheckSendCount = Integer.valueOf(downAudioCfgJSONObject.getString("audioDownCheckSendCount"));
			audioDownDataRetransSendCount = Integer.valueOf(downAudioCfgJSONObject.getString("audioDownDataRetransSendCount"));
			audioDownCheckRetransSendCount = Integer.valueOf(downAudioCfgJSONObject.getString("audioDownCheckRetransSendCount"));
			audioDownDataResendCount = Integer.valueOf(downAudioCfgJSONObject.getString("audioDownDataResendCount"));
			audioDelayTime = Integer.valueOf(downAudioCfgJSONObject.getString("audioDelayTime"));



			//文档视频
			DocVideoUpFecDataCount = Integer.valueOf(upDocVideoCfgJSONObject.getString("DocVideoUpfecDataCount"));
			DocVideoUpFecCheckCount = Integer.valueOf(upDocVideoCfgJSONObject.getString("DocVideoUpFecCheckCount"));
			DocVideoUpDataSendCount = Integer.valueOf(upDocVideoCfgJSONObject.getString("DocVideoUpDataSendCount"));
			DocVideoUpCheckSendCount = Integer.valueOf(upDocVideoCfgJSONObject.getString("DocVideoUpCheckSendCount"));
			DocVideoUpDataRetransSendCount = Integer.valueOf(upDocVideoCfgJSONObject.getString("DocVideoUpDataRetransSendCount"));
			DocVideoUpCheckRetransSendCount = Integer.valueOf(upDocVideoCfgJSONObject.getString("DocVideoUpCheckRetransSendCount"));
			DocVideoUpDataResendCount = Integer.valueOf(upDocVideoCfgJSONObject.getString("DocVideoUpDataResendCount"));

			DocVideoDownFecDataCount = Integer.valueOf(downDocVideoCfgJSONObject.getString("DocVideoDownFecDataCount"));
			DocVideoDownFecCheckCount = Integer.valueOf(downDocVideoCfgJSONObject.getString("DocVideoDownFecCheckCount"));
			DocVideoDownDataSendCount = Integer.valueOf(downDocVideoCfgJSONObject.getString("DocVideoDownDataSendCount"));
			DocVideoDownCheckSendCount = Integer.valueOf(downDocVideoCfgJSONObject.getString("DocVideoDownCheckSendCount"));
			DocVideoDownDataRetransSendCount = Integer.valueOf(downDocVideoCfgJSONObject.getString("DocVideoDownDataRetransSendCount"));
			DocVideoDownCheckRetransSendCount = Integer.valueOf(downDocVideoCfgJSONObject.getString("DocVideoDownCheckRetransSendCount"));
			DocVideoDownDataResendCount = Integer.valueOf(downDocVideoCfgJSONObject.getString("DocVideoDownDataResendCount"));
			DocVideoDelayTime = Integer.valueOf(downDocVideoCfgJSONObject.getString("DocVideoDelayTime"));

		} catch (JSONException e) {
			CustomLog.e(TAG, "error! SMSDKControl::setMediaAdaptiveParam " + e.getMessage());
		}


		// Returns 0 even after a JSON error, so callers cannot tell a partial update from a full
		// one.
		return 0;
	}


	/**
	 * 获取采集模式。
	 * 获取视频采集分辨率，帧率和码率
	 * */
	public VideoParameter getVideoParam() {
		int resourceId = mCameraIndex;

		CustomLog.d(TAG, "SMSDKControl::getVideoParam() resourceId: "
				+ resourceId);

		// Looked up by the currently open camera index, which is -1 before any camera is opened.
		VideoParameter vParam = mVideoParamMap.get(mCameraIndex);
		if (vParam == null) {
			CustomLog.d(TAG, "SMSDKControl::getVideoParam resourceId "+resourceId+"没有相关设置值，使用默认值 640x360,15,300");
			// Index 2 defaults to 640x480 and any other index to 640x360. The default is not
			// stored, so each call builds a new object.
			if (resourceId == 2) {
				vParam = new VideoParameter(640, 480,
						VideoParameter.DEFAULT_FPS, 300);
			} else {
				vParam = new VideoParameter(640, 360,
						VideoParameter.DEFAULT_FPS, 300);
			}
		}
		vParam.logSelf();
		return vParam;
	}

	public VideoParameter getVideoParam(int resourceId) {

		CustomLog.d(TAG, "SMSDKControl::getVideoParam() resourceId: "
				+ resourceId);

		// Returns null for an index with no stored parameter, except 999, which gets 640x480 at 15
		// fps and 600.
		VideoParameter vParam = mVideoParamMap.get(resourceId);

		if (vParam != null) {
			vParam.logSelf();
		}

		if (vParam == null) {
			if (resourceId == 999) {
				vParam = new VideoParameter();
				vParam.setCapWidth(640);
				vParam.setCapHeight(480);
				vParam.setCapFps(15);
				vParam.setEncBitrate(600);
			}
		}

		return vParam;
	}

	/**
	 * 设置摄像头开闭状态
	 *
	 * @param isOpen true: 开, false: 关闭
	 */
	public void setCameraOpenStatus(boolean isOpen)
	{
		CustomLog.d(TAG, "SMSDKControl::setCameraOpenStatus() isOpen: "
				+ isOpen);

		// Only records the flag; the camera itself is not opened or closed here.
		this.isCameraOpen = isOpen;

	}

	/**
	 * 调整本地视频窗口大小
	 *
	 * @previewWidth 宽
	 * @previewHeight 高
	 * @return 0:成功<br>
	 */
	public int adjustPreviewSize(int previewWidth, int previewHeight) {
		CustomLog.d(TAG, "SMSDKControl::adjustPreviewSize() previewWidth: "
				+ previewWidth + "| previewHeight:" + previewHeight);

		adjustSurfaceFullScreenLandscape(mSurfaceView);

		return 0;
	}

}
