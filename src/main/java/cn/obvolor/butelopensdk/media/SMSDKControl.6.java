package cn.obvolor.butelopensdk.media;

import android.app.Activity;
import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;
import cn.obvolor.butelopensdk.constconfig.GalnefenSettingData;
import cn.obvolor.butelopensdk.constconfig.DeviceType;
import cn.obvolor.butelopensdk.vo.VideoParameter;
import cn.obvolor.log.CustomLog;
import com.valmezo.sipsdk.SmSdkJNI;
import com.obvolor.keyeventwrite.KeyEventWrite;

import java.io.IOException;
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;

public class SMSDKControl {
    private final String TAG = this.getClass().getName();

    /**
     * Values passed to releaseCamera: 0 releases mCamera, 1 keeps it open.
     */
    private int cameraTypeBoth = 0;
    private int cameraTypeUvcCamera = 1;

    private SurfaceTexture mSurfTex;

    private String mAccountId;
    private String mDeviceType = DeviceType.DEVICE_M1S;
    /**
     * When true, the android.hardware.Camera path is bypassed throughout.
     */
    private boolean mSelectUvcCamera = false;
    private boolean isWatchCamera = false;

    private Context mContext;
    private TextureView mTextureView;

    /**
     * 1 means initialized; camera and QoS calls check it before doing anything.
     */
    private int mStatus = 0;

    /**
     * 0, codec use the byte data
     * 1, codec use surface
     */
    private int mCodecType;

    /**
     * Speaking forces the camera status to open; not speaking leaves it unchanged.
     */
    public void setSpeakStatus(boolean isSpeaking) {
        CustomLog.d(TAG, "SMSDKControl::setSpeakStatus() 设置是否发言： " + isSpeaking);

        if(isSpeaking) {
            setCameraOpenStatus(true);
        }

        this.isSpeaking = isSpeaking;
    }

    /**
     * While speaking, the camera status follows isOpenCamera; not speaking leaves it unchanged.
     */
    public void setSpeakStatus(boolean isSpeaking, boolean isOpenCamera) {
        CustomLog.d(TAG, "SMSDKControl::setSpeakStatus() 设置是否发言： " + isSpeaking +" isOpenCamera:"+
        isOpenCamera);
        if (isSpeaking) {
            if (isOpenCamera) {
                setCameraOpenStatus(true);
            }else {
                setCameraOpenStatus(false);
            }
        }

        this.isSpeaking = isSpeaking;
    }

    public int audioModeOn() {
        return 0;
    }

    public int audioModeOff() {
        return 0;
    }


    private Camera mCamera;
    /**
     * -1 means no camera chosen, which makes initCamera try every candidate index.
     */
    private int mCameraIndex = -1;
    private boolean mCameraIsOpen = false;
    private boolean changingCamera = false;
    private boolean isSpeaking = false;
    private boolean isCameraOpen = true;

    private int mCameraOrientation = 0;
    private int mPushFrameOrientation = 0;
    private SurfaceView mSurfaceView;


    public String getStreamQosInfo() {

        CustomLog.d(TAG, "SMSDKControl::getStreamQosInfo() ");

        // Returns an empty string, not -1, when not initialized.
        if (mStatus != 1)
        {
            CustomLog.e(TAG, "SMSDKControl::getStreamQosInfo() 未进行初始化，error. return -1");
            return "";
        }


        return SmSdkJNI.GetStreamQosInfo();
    }


    // get stream quality of render video
    public VideoParameter getRenderVideoInfo(int streamId) {

        // On a JSON error, or when keys are missing, the defaults of VideoParameter or 0 from
        // optInt are returned. The keys must match the native output exactly as spelled. Unlike
        // getStreamQosInfo, mStatus is not checked here.
        VideoParameter videoparam = new VideoParameter();

        try {
            String renderQosInfoString = SmSdkJNI.SM_SDK_GetRenderQosInfo(streamId);
            JSONObject resultJson = new JSONObject(renderQosInfoString);

            videoparam.setCapFps(resultJson.optInt("frameRate"));
            videoparam.setEncBitrate(resultJson.optInt("vedioRate"));
            videoparam.setCapWidth(resultJson.optInt("vedioWidth"));
            videoparam.setCapHeight(resultJson.optInt("vedioHeight"));
        } catch (JSONException e) {
            CustomLog.e(
                    TAG,
                    "SMSDKControl::getRenderVideoInfo() error! resultJson == null");
        }
        return videoparam;
    }


    /**
     * 打开摄像头
     */
    public int initCamera() {
        CustomLog.d(TAG, "SMSDKControl::initCamera()");

        // 判断是否已经初始化
        if (mStatus != 1) {
            CustomLog.e(TAG,
                    "SMSDKControl::initCamera() 未进行初始化，error. return -1");
            return -1;
        }

        // Opening twice returns 0 without touching the current camera.
        if (mCameraIsOpen) {
            CustomLog.w(TAG,
                    "SMSDKControl::initCamera() 摄像头已经初始化，不用进行初始化");
            return 0;
        }

        // In UVC mode the pending message 0 is cancelled and 0 is returned without opening a
        // Camera or setting mCameraIsOpen.
        if (mSelectUvcCamera)
        {
            recoverCameraHandler.removeMessages(0);
        }

        if (mSelectUvcCamera)
        {
            return 0;
        }

        // With no index chosen yet, each candidate from getCameraIndexList is tried in order and
        // the first one that opens wins; if every open throws, mCameraIndex stays -1 and the check
        // below reports failure.
        if (-1 == mCameraIndex) {
            // 若camera index为-1，则依次尝试打开
            List<Integer> indexList = getCameraIndexList(mDeviceType);
            for (int i = 0; i < indexList.size(); i++) {
                int index = indexList.get(i);
                CustomLog.d(TAG, "尝试打开摄像头，index: " + index);
                try {
                    // Camera.open throws RuntimeException when the camera is busy or cannot be
                    // opened.
                    mCamera = Camera.open(index);
                } catch (RuntimeException e) {
                    CustomLog.e(TAG, "开启摄像头失败! 0" + e.getMessage());
                    continue;
                }

                // The index is recorded only after a successful open.
                mCameraIndex = index;
                break;
            }
        } else {
            try {
                // Unless a camera switch is in progress, the stored index is replaced by the first
                // entry of the list (the T8 list on T8, the phone list otherwise), so a previously
                // chosen index survives only while changingCamera is true. An empty list throws
                // IndexOutOfBoundsException, which the catch turns into -1.
                if (!changingCamera && isCameraOpen) {
                    //如果当前设备为t8，则使用该设备的第一个index，否则使用手机类型的第一个index
                    if (mDeviceType.equalsIgnoreCase(DeviceType.DEVICE_T8)) {
                        mCameraIndex = getCameraIndexList(mDeviceType).get(0);
                    } else {
                        mCameraIndex = getCameraIndexList(DeviceType.DEVICE_PHONE).get(0);
                    }
                }
                mCamera = Camera.open(mCameraIndex);
            } catch (RuntimeException e) {
                CustomLog.e(TAG, "开启摄像头失败! 1" + e.getMessage());
                return -1;
            }
        }

        if (mCameraIndex == -1) {
            CustomLog.e(TAG, "打开摄像头失败！ ");
            // Event strings have the form code_ok/fail_account_text: 100065 for opening, 100064
            // for closing, 100063 for preview.
            String keyValue = "100065_fail_" + mAccountId + "_开启摄像头失败";
            KeyEventWrite.write(keyValue);
            return -1;
        }

        CustomLog.d(TAG, "打开摄像头成功,使用摄像头index: " + mCameraIndex);
        mCameraIsOpen = true;
        String keyValue = "100065_ok_" + mAccountId + "_开启摄像头成功";
        KeyEventWrite.write(keyValue);

        return 0;
    }


    public int releaseCamera() {
        return releaseCamera(cameraTypeBoth);
    }


    /**
     * 释放摄像头 (camreaType 0 关闭摄像头，1 不关闭 mCamera)
     */
    public int releaseCamera(int camreaType) {
        CustomLog.d(TAG, "SMSDKControl::releaseCamera() 关闭摄像头");
        CustomLog.d(TAG, "camreaType:" + String.valueOf(camreaType));
        if (mStatus != 1) {
            CustomLog.e(TAG,
                    "SMSDKControl::releaseCamera() 未进行初始化，error. return -1");
            return -1;
        }

        // In SVC mode the camera is not released and 0 is returned.
        if (GalnefenSettingData.getInstance().mEnableSVC) {
            CustomLog.e(TAG, "releaseCamera error SVC 模式不处理");
            return 0;
        }

        recoverCameraHandler.removeMessages(0);
        stopCameraPreview();

        try {

            // camreaType 1 stops the preview but keeps mCamera open, and mCameraIsOpen stays true.
            if ((null != mCamera) && (camreaType != cameraTypeUvcCamera)) {
                mCamera.release();
                mCamera = null;
                mCameraIsOpen = false;//关闭摄像头
                String keyValue = "100064_ok_" + mAccountId + "_关闭摄像头成功";
                KeyEventWrite.write(keyValue);
            }

        } catch (Exception e) {
            CustomLog.e(TAG, "关闭摄像头异常：" + e.toString());
            String keyValue = "100064_fail_" + mAccountId + "_关闭摄像头失败";
            KeyEventWrite.write(keyValue);

        }

        // The view is hidden and shown again 100 ms later; this is skipped during a camera switch,
        // so the view then stays visible. The SurfaceView is used only when mCodecType is 0.
        if (null != mSurfaceView && !changingCamera
                && mCodecType == 0) {
            lockCanvas(mSurfaceView);
            mSurfaceView.setVisibility(View.GONE);
            mSurfaceView.postDelayed(new Runnable() {

                @Override
                public void run() {
                    // The field is read again after the delay and may have been cleared by then.
                    if (mSurfaceView != null) {
                        mSurfaceView.setVisibility(View.VISIBLE);
                    }
                }
            }, 100);
        } else if (null != mTextureView && !changingCamera) {
            mTextureView.setVisibility(View.GONE);
            mTextureView.postDelayed(new Runnable() {

                @Override
                public void run() {
                    if (mTextureView != null) {
                        mTextureView.setVisibility(View.VISIBLE);
                    }
                }
            }, 100);
        }

        return 0;

    }


    /**
     * 开始摄像头预览
     *
     * @return <ul>
     *         <li><b>0(CLIENT_SUCC)</b> 摄像头预览成功</li>
     *         <li><b>-1(CLIENT_FAIL)</b>未进行初始化</li>
     *         <li><b>-2(internal error)</b>设置的分辨率不支持</li>
     *         <li><b>-3(internal error)</b>摄像头格式不是NV21</li>
     *         <li><b>-4(internal error)</b>调用底层方法startPreview出错</li>
     *         <li><b>-100(internal error)</b>surfaceView为null</li>
     *         </ul>
     */
    public int startCameraPreview() {
        // In SVC mode, or with no view set, this returns -100 without touching the camera; a
        // SurfaceView takes precedence over a TextureView.
        if (!GalnefenSettingData.getInstance().mEnableSVC) {
            if (null != mSurfaceView) {
                CustomLog.d(TAG, "startCameraPreview,mSurfaceView != null");
                return startCameraPreview(mSurfaceView.getHolder());
            } else if (null != mTextureView) {
                CustomLog.d(TAG, "startCameraPreview,mTextureView != null");
                return startCameraPreview(mTextureView.getSurfaceTexture());
            } else {
                CustomLog.d(TAG,"startCameraPreview fail,mSurfaceView == null");
            }
        }
        return -100;
    }

    /**
     * Note the order: the message timer is set first, then a camera is opened only if none is
     * held, and the open status is set even when the later mStatus check fails.
     */
    public int startCameraPreview(SurfaceTexture surfaceTexture) {
        isWatchCamera = true;
        boolean mFirstInitCamera = false;

        recoverCameraHandler.removeMessages(0);
        // Message 0 is removed first so only one 3000 ms delayed message is pending per call.
        recoverCameraHandler.sendEmptyMessageDelayed(0, 3000);

        // 需要打开摄像头了 所以在打开摄像头前调用
        if (mCamera == null) {
            // Success here marks the first setup, including the UVC case where initCamera returns
            // 0 without opening anything.
            int ret = initCamera();
            if (0 == ret) {
                mFirstInitCamera = true;
            }
        }

        setCameraOpenStatus(true);

        CustomLog.d(TAG,
                "SMSDKControl::startCameraPreview() SurfaceTexture 打開摄像头");

        // initCamera already refuses when mStatus != 1, so no camera has been opened by the time
        // this returns -1.
        if (mStatus != 1) {
            CustomLog
                    .e(TAG,
                            "SMSDKControl::startCameraPreview() SurfaceTexture 未进行初始化，error. return -1");
            return -1;

        }

        if (null != mTextureView) {
            mTextureView.setBackgroundDrawable(null);
        }

        // In UVC mode mCamera stays null, so this block is entered only when initCamera succeeded
        // in this call and a surface was given; it then only logs.
        if (null != mCamera || (mSelectUvcCamera && surfaceTexture != null && mFirstInitCamera)) {
            // 设置用于显示拍照摄像的SurfaceTexture对象
            try {

                if (mSelectUvcCamera) {
                    if (mTextureView != null) {
                        CustomLog.d(TAG, "mUVCCamera==null,setBackgroundResource");
                    }
                } else if (!mSelectUvcCamera) {
                    if (mCodecType == 0) {

                        // Codec type 0 previews into the caller's texture; any other type previews
                        // into mSurfTex and ignores the argument.
                        mCamera.setPreviewTexture(surfaceTexture);
                    } else {
                        mCamera.setPreviewTexture(mSurfTex);

                    }

                }
            } catch (IOException e) {
                CustomLog
                        .e(TAG,
                                "SMSDKControl::startCameraPreview() SurfaceTexture setPreviewDisplay 设置预览异常！ "
                                        + e.getMessage());
                String keyValue = "100063_fail_" + mAccountId + "_开启预览失败1";
                KeyEventWrite.write(keyValue);
                return -1;
            }
        }
        // Parameters, the callback buffer, orientation and startPreview are applied only in the
        // call that opened the camera; while mCamera stays open, later calls only rebind the
        // preview target.
        if (mFirstInitCamera) {
            Camera.Parameters parameter = null;
            int preViewWidth = getVideoParam().getCapWidth();
            int preViewHeight = getVideoParam().getCapHeight();
            // 摄像头初始化，需设置参数

            try {
                if (!mSelectUvcCamera) {
                    CustomLog.d(TAG, "startCameraPreview SurfaceTexture Camera");
                    if (null != getVideoParam()) {
                        preViewWidth = getVideoParam().getCapWidth();
                        preViewHeight = getVideoParam().getCapHeight();

                        if (null != mCamera.getParameters()) {

                            parameter = mCamera.getParameters();
                            CustomLog.d(TAG, "parameter=" + parameter.toString());
                            // 查询摄像头支持大小
                            List<Camera.Size> sizeList = parameter
                                    .getSupportedPreviewSizes();
                            for (Camera.Size size : sizeList) {
                                CustomLog.d(TAG, "SupportedPreviewSizes: "
                                        + size.width + "x"
                                        + size.height);
                            }

                            // 设置预览大小
                            parameter.setPreviewSize(preViewWidth, preViewHeight);
                            // 设置保存或上传图片的数据格式
                            parameter
                                    .setPictureFormat(ImageFormat.JPEG);

                            List<String> focusModes = parameter.getSupportedFocusModes();
                            for (int i = 0; i < focusModes.size(); i++) {
                                CustomLog.d(TAG, "focusModes:" + String.valueOf(focusModes.get(i)));
                            }
                            // The mode is set only if listed, because setParameters throws on
                            // unsupported values.
                            if (focusModes.contains("continuous-video")) {
                                parameter.setFocusMode("continuous-video");
                            }


                            mCamera.setParameters(parameter);

                        } else {
                            CustomLog.d(TAG,
                                    "null==mCamera.getParameters()");
                        }
                    } else {
                        CustomLog.d(TAG, "null==getVideoParam()");
                    }
                }

            } catch (Exception e1) {
                CustomLog.e(TAG, e1.toString());
                String keyValue = "100063_fail_" + mAccountId + "_开启预览失败2";
                KeyEventWrite.write(keyValue);
                return -2;
            }

            // UVC mode returns here, before the NV21 check, buffers and startPreview.
            if (mSelectUvcCamera) {
                return 0;
            }

            // If getParameters returned null, imageFormat stays 0, which never equals NV21, so the
            // call ends with -3.
            int imageFormat = 0;
            if (parameter != null) {
                imageFormat = parameter.getPreviewFormat();
            }

            if (ImageFormat.NV21 != imageFormat) {
                CustomLog
                        .i(TAG, "start camera preview fail, it's image format not NV21");
                String keyValue = "100063_fail_" + mAccountId + "_开启预览失败";
                KeyEventWrite.write(keyValue);
                return -3;
            }

            CustomLog.i(TAG, "preview image format:" + imageFormat);

            // NV21 gives 12 bits per pixel, so 640x480 needs 640*480*12/8 = 460800 bytes. Only one
            // buffer is queued, and with setPreviewCallbackWithBuffer frames are delivered only
            // while a buffer is queued, so each buffer must be added back after use or callbacks
            // stop.
            int bpp = ImageFormat.getBitsPerPixel(imageFormat);
            int bufferSize = preViewWidth * preViewHeight * bpp
                    / 8;

            CustomLog.i(TAG, "size heigth:" + preViewHeight + ",size width:"
                    + preViewWidth + ", bpp:" + bpp + ",bufferSize:"
                    + bufferSize);

            byte[] callbackBuffer = new byte[bufferSize];

            mCamera.addCallbackBuffer(callbackBuffer);
            mCamera.setPreviewCallbackWithBuffer(mPreviewCallBack);

            // mContext must be an Activity here.
            setCameraDisplayOrientation(mContext,mCameraIndex,mCamera);


            try {
                mCamera.startPreview();
            } catch (Exception e) {
                CustomLog.e(TAG, "startPreview failed: " + e.getMessage());
                String keyValue = "100063_fail_" + mAccountId + "_开启预览失败";
                KeyEventWrite.write(keyValue);
                return -4;
            }

            String keyValue = "100063_ok_" + mAccountId + "_开启预览成功";
            KeyEventWrite.write(keyValue);

        }

        return 0;
    }



    /**
     * 开始摄像头预览
     *
     */
    public int startCameraPreview(SurfaceHolder holder) {
        // Same flow as the SurfaceTexture variant, except codec type 0 previews into the given
        // holder.
        isWatchCamera = true;

        boolean mFirstInitCamera = false;

        recoverCameraHandler.removeMessages(0);
        recoverCameraHandler.sendEmptyMessageDelayed(0, 3000);

        // 需要打开摄像头了 所以在打开摄像头前调用
        if (mCamera == null) {
            int ret = initCamera();
            if (0 == ret) {
                mFirstInitCamera = true;
            }
        }

        setCameraOpenStatus(true);

        CustomLog.d(TAG, "SMSDKControl::startCameraPreview() 打開摄像头");
        if (mStatus != 1) {
            CustomLog
                    .e(TAG,
                            "SMSDKControl::startCameraPreview() 未进行初始化，error. return -1");
            return -1;

        }

        if (null != mSurfaceView) {
            mSurfaceView.setBackgroundDrawable(null);
        }
        if (null != mCamera || (mSelectUvcCamera && holder != null && mFirstInitCamera)) {
            // 设置用于显示拍照摄像的SurfaceHolder对象
            try {

                if (mSelectUvcCamera) {
                    if (null != mSurfaceView) {
                        CustomLog.d(TAG, "mUVCCamera==null,setBackgroundResource");
                    }
                } else if (!mSelectUvcCamera) {
                    if (mCodecType == 0) {

                        // Codec type 0 draws into the holder; other types preview into mSurfTex.
                        mCamera.setPreviewDisplay(holder);
                    } else {
                        mCamera.setPreviewTexture(mSurfTex);

                    }

                }
            } catch (IOException e) {
                CustomLog
                        .e(TAG,
                                "SMSDKControl::startCameraPreview() setPreviewDisplay 设置预览异常！ "
                                        + e.getMessage());
                String keyValue = "100063_fail_" + mAccountId + "_开启预览失败1";
                KeyEventWrite.write(keyValue);
                return -1;
            }
        }
        if (mFirstInitCamera) {
            Camera.Parameters parameter = null;
            int preViewWidth = getVideoParam().getCapWidth();
            int preViewHeight = getVideoParam().getCapHeight();
            // 摄像头初始化，需设置参数

            try {
                if (!mSelectUvcCamera) {
                    CustomLog.d(TAG, "startCameraPreview Camera");
                    if (null != getVideoParam()) {
                        preViewWidth = getVideoParam().getCapWidth();
                        preViewHeight = getVideoParam().getCapHeight();

                        if (null != mCamera.getParameters()) {

                            parameter = mCamera.getParameters();
                            CustomLog.d(TAG, "parameter=" + parameter.toString());
                            // 查询摄像头支持大小
                            List<Camera.Size> sizeList = parameter
                                    .getSupportedPreviewSizes();
                            for (Camera.Size size : sizeList) {
                                CustomLog.d(TAG, "SupportedPreviewSizes: "
                                        + size.width + "x"
                                        + size.height);
                            }

                            // 设置预览大小
                            parameter.setPreviewSize(preViewWidth, preViewHeight);
                            // 设置保存或上传图片的数据格式
                            parameter
                                    .setPictureFormat(ImageFormat.JPEG);

                            List<String> focusModes = parameter.getSupportedFocusModes();
                            for (int i = 0; i < focusModes.size(); i++) {
                                CustomLog.d(TAG, "focusModes:" + String.valueOf(focusModes.get(i)));
                            }
                            if (focusModes.contains("continuous-video")) {
                                parameter.setFocusMode("continuous-video");
                            }


                            mCamera.setParameters(parameter);

                        } else {
                            CustomLog.d(TAG,
                                    "null==mCamera.getParameters()");
                        }
                    } else {
                        CustomLog.d(TAG, "null==getVideoParam()");
                    }
                }

            } catch (Exception e1) {
                CustomLog.e(TAG, e1.toString());
                String keyValue = "100063_fail_" + mAccountId + "_开启预览失败2";
                KeyEventWrite.write(keyValue);
                return -2;
            }

            if (mSelectUvcCamera) {
                return 0;
            }

            int imageFormat = 0;
            if (parameter != null) {
                imageFormat = parameter.getPreviewFormat();
            }

            if (ImageFormat.NV21 != imageFormat) {
                CustomLog
                        .i(TAG, "start camera preview fail, it's image format not NV21");
                String keyValue = "100063_fail_" + mAccountId + "_开启预览失败";
                KeyEventWrite.write(keyValue);
                return -3;
            }

            CustomLog.i(TAG, "preview image format:" + imageFormat);

            int bpp = ImageFormat.getBitsPerPixel(imageFormat);
            int bufferSize = preViewWidth * preViewHeight * bpp
                    / 8;

            CustomLog.i(TAG, "size heigth:" + preViewHeight + ",size width:"
                    + preViewWidth + ", bpp:" + bpp + ",bufferSize:"
                    + bufferSize);

            byte[] callbackBuffer = new byte[bufferSize];

            mCamera.addCallbackBuffer(callbackBuffer);
            mCamera.setPreviewCallbackWithBuffer(mPreviewCallBack);

            setCameraDisplayOrientation(mContext,mCameraIndex,mCamera);

            try {
                mCamera.startPreview();
            } catch (Exception e) {
                CustomLog.e(TAG, "startPreview failed: " + e.getMessage());
                String keyValue = "100063_fail_" + mAccountId + "_开启预览失败";
                KeyEventWrite.write(keyValue);
                return -4;
            }

            String keyValue = "100063_ok_" + mAccountId + "_开启预览成功";
            KeyEventWrite.write(keyValue);

        }

        return 0;
    }

    /**
     * Same computation as setCameraDisplayOrientation, but the result is only logged; no field is
     * changed.
     */
    private void getCameraOrientation()
    {
        android.hardware.Camera.CameraInfo info =
                new android.hardware.Camera.CameraInfo();
        Camera
                .getCameraInfo(mCameraIndex, info);
        int rotation = ((Activity)mContext)
                .getWindowManager()
                .getDefaultDisplay().getRotation();
        int degrees = 0;
        switch (rotation) {
            case Surface.ROTATION_0:
                degrees = 0;
                break;
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
        }
        int cameraOrientation = 0;
        if (info.facing == android.hardware.Camera.CameraInfo.CAMERA_FACING_FRONT) {
            cameraOrientation = (info.orientation + degrees) % 360;
            cameraOrientation = (360 - cameraOrientation) % 360;

        } else {
            cameraOrientation = (info.orientation - degrees + 360) % 360;
        }
        CustomLog.d(TAG, "getCameraOrientation cameraOrientation=" +cameraOrientation
                + " mPushFrameOrientation=" +mPushFrameOrientation
                + " info.orientation=" +info.orientation
                + " degrees=" +degrees
                );
    }

    /**
     * @param context
     * @param cameraId 摄像头Index
     * @param camera   摄像头
     */
    public void setCameraDisplayOrientation(Context context, int cameraId, android.hardware.Camera camera) {

        android.hardware.Camera.CameraInfo info =
                new android.hardware.Camera.CameraInfo();
        Camera
                .getCameraInfo(cameraId, info);
        // The context is cast to Activity, so passing any other Context throws ClassCastException.
        int rotation = ((Activity)context)
                .getWindowManager()
                .getDefaultDisplay().getRotation();
        int degrees = 0;
        // An unrecognised rotation leaves degrees at 0.
        switch (rotation) {
            case Surface.ROTATION_0:
                degrees = 0;
                break;
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
        }

        // The front camera is mirrored, so its angle is summed with the display rotation and then
        // negated. Front sensor 270, rotation 90: (270+90)%360 = 0, so the result is 0. Rotation 0
        // gives 270, so the result is 90.
        if (info.facing == android.hardware.Camera.CameraInfo.CAMERA_FACING_FRONT) {
            mCameraOrientation = (info.orientation + degrees) % 360;
            mCameraOrientation = (360 - mCameraOrientation) % 360;

        } else {

            // Back camera: sensor 90, rotation 270 gives (90-270+360)%360 = 180.
            mCameraOrientation = (info.orientation - degrees + 360) % 360;

        }


        CustomLog.d(TAG, "SMSDKControl::setCameraDisplayOrientation() orientation: " + mCameraOrientation);
        camera
                .setDisplayOrientation(mCameraOrientation);
    }




}
