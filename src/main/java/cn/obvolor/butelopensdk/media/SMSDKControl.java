/*
 * Holds the per-session state that ties native media streams to Android camera and view objects.
 * initSMSDK must run first: it stores the session inputs and registers the native callback, and
 * when native init returns 0 it sets mStatus to 1 so later publish, subscribe and render calls go
 * ahead. In soft-codec mode, camera preview frames pass through mPreviewCallBack to
 * SM_SDK_PushFrame. A delayed recoverCameraHandler message restarts preview when frames stop
 * arriving. Render methods attach ExtendSurfaceHolderCallBack objects to surfaces and keep them in
 * maps or in mLocalSurfaceCallBack, so a later call on the same view replaces or reuses them.
 * release tears this state down and leaves mStatus at 6.
 */
package cn.obvolor.butelopensdk.media;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.TextureView;

import cn.obvolor.butelopensdk.GalnefenOpenSDK;
import cn.obvolor.butelopensdk.MeetingInfo;
import cn.obvolor.butelopensdk.constconfig.AudioRecordParam;
import cn.obvolor.butelopensdk.constconfig.GalnefenSettingData;
import cn.obvolor.butelopensdk.constconfig.DeviceType;
import cn.obvolor.butelopensdk.constconfig.MediaType;
import cn.obvolor.butelopensdk.constconfig.ExtendSurfaceHolderCallBack;
import cn.obvolor.butelopensdk.vo.VideoParameter;
import cn.obvolor.log.CustomLog;

import com.valmezo.sipsdk.SmSdkCBInterface;
import com.valmezo.sipsdk.SmSdkJNI;
import com.obvolor.keyeventwrite.KeyEventWrite;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import android.widget.Toast;
import cn.obvolor.butelopensdk.util.CpuUsageUtil;
import org.json.JSONArray;
import org.json.JSONObject;
import cn.obvolor.butelopensdk.constconfig.SpeakerInfo;
import cn.obvolor.butelopensdk.constconfig.StreamInfo;
import org.json.JSONException;
import android.app.Activity;
import android.graphics.ImageFormat;
import android.view.Surface;
import android.view.View;
import java.io.IOException;
import android.graphics.Canvas;
import android.text.TextUtils;
import java.util.Collections;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import cn.obvolor.butelopensdk.constconfig.DeviceRunEnvironment;
import cn.obvolor.butelopensdk.constconfig.ScreenRecordVideoParam;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Wraps the static SmSdkJNI calls for one meeting session. Its Handler fields use the no-argument
 * constructor, so they bind to the Looper of the thread that constructs this object. That thread
 * must have a Looper, and all handler work then runs on it.
 *
 * Drives the native SmSdkJNI layer to publish document video and mic audio and to render local
 * video. Most calls refuse to run, returning -1, unless mStatus is 1.
 *
 * Binds local video and screen-share streams to SurfaceViews through SmSdkJNI. It starts render
 * and camera preview when a surface is created and stops them when it is destroyed.
 *
 * Wraps SmSdkJNI media calls. Every public method returns -1 without touching the native layer
 * unless mStatus is 1.
 *
 * Bridges the native SmSdkJNI layer and the app. It parses native JSON notifications and forwards
 * them to SMSDKListener as numeric status codes. It also tracks camera rotation and the local
 * preview surface.
 *
 * Wraps the SmSdkJNI calls for local preview, stream publishing, recording, meeting join and
 * per-stream send/subscribe control. The publish and poll-stop methods refuse to run unless
 * mStatus is 1.
 */
public class SMSDKControl {

    /**
     * Log tag built from the runtime class name, so a subclass logs under its own name rather than
     * this one.
     */
    private final String TAG = getClass().getName();


    /**
     * initSMSDK copies in the log configuration path, the log output path, the meeting id, the
     * relay address and the listener. The two paths are passed unchanged to SM_SDK_Init and are
     * not read anywhere else in this class.
     */
    private String mLogConfigPath;
    private String mLogOutPath;
    /**
     * Meeting id, sent to native as a decimal string. initSMSDK and joinMeeting skip the join when
     * it is 0 or negative; setMeetingId overwrites it and joins without that check.
     */
    private int mMeetingId;
    private String mRcAddr;
    /**
     * Receiver for every status this class reports. It is set in initSMSDK, and the notification
     * handlers check it for null before each call.
     */
    private SMSDKListener mSMSDKListener;

    /**
     * This instance only registers smSDKCbInterface and later removes it. Every media operation
     * goes through SmSdkJNI's static methods instead.
     */
    private SmSdkJNI mSmSdkJNI;
    /**
     * Used for the native library directory, for toasts and for camera orientation, where it is
     * cast to Activity. release sets it to null and reSetContext replaces it.
     */
    private Context mContext;

    /**
     * Source of speaker and account lookups for setBigStream; set by initSMSDK and cleared by
     * release.
     */
    private MeetingInfo mMeetingInfo;

    //控制摄像头
    private Camera mCamera;
    /**
     * Static CameraInfo holder. getCameraIndexList declares a local variable with the same name,
     * which shadows this field inside that method.
     */
    private static Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
    /**
     * Error value exposed to callers for a failed audio device init; it is a separate value from
     * the MediaPlaySDKReturnCode audio init codes 29 and 30.
     */
    public static final int DEVICE_AUDIO_INIT_FAILED = -9;
    /**
     * Type codes for releaseCamera(int): only cameraTypeUvcCamera (1) keeps mCamera open.
     * cameraTypeSystemCamera (2) and cameraTypeBoth (0) both release it.
     */
    private int cameraTypeUvcCamera = 1;
    private int cameraTypeSystemCamera = 2;
    /**
     * Device type given to initSMSDK. initCamera uses it to choose the index list and to decide
     * whether the T8 or the phone default index applies.
     */
    private String mDeviceType = DeviceType.DEVICE_M1S;
    /**
     * Number of preview restarts attempted since the last frame arrived. Each preview frame resets
     * it to 0, and recoverCameraHandler stops retrying once it equals mRecoverTime.
     */
    private int mDoRecoverCount = 0;
    /**
     * With the value 3, the first three stalls while speaking each restart preview and the fourth
     * reports CAMERA_OPEN_FAILED, because the count reaches 3 only after three restarts.
     */
    private int mRecoverTime = 3;   //恢复摄像头次数设定
    /**
     * True from a startCameraPreview call until stopCameraPreview. While it is set, each pushed
     * frame re-arms the recovery timer, so a stall is noticed only during a watched preview.
     */
    private boolean isWatchCamera = false;

    //摄像头预览无数据时，延时重启预览的时间（毫秒）
    private static final int RECOVER_CAMERA_DELAY_TIME = 3000;

    //cameraHandler 消息类型
    private static final int ON_ATTACH = 1;
    /**
     * Message codes for cameraHandler. Only ON_ATTACH and ON_DISCONNECT lead to actions; the other
     * two cases only log.
     */
    private static final int ON_DETTACH = 2;
    private static final int ON_CONNECT = 3;
    private static final int ON_DISCONNECT = 4;

    /**
     * release sets this to 6. The gates that test for 1 then reject calls, and initSMSDK, which
     * refuses only 1, can run again.
     */
    private int mStatus = 0;//0:未启动   1: 初始化
    /**
     * Set by initCamera after a successful open and cleared when releaseCamera releases mCamera.
     * initCamera returns 0 early while it is true.
     */
    private boolean mCameraIsOpen = false;

    /**
     * setCameraDisplayOrientation writes the computed display rotation here, and setRotation
     * writes the caller's angle before any mirroring for index 1.
     */
    private int mCameraOrientation = 0; //摄像头朝向
    /**
     * Downlink bandwidth sent with SM_SDK_JoinMeeting together with upBandwidth and
     * upRetransBwRatio. setMediaAdaptiveParam can replace all three, and only joins issued after
     * that use the new values.
     */
    private int downBandwidth = 8000;
    private int upRetransBwRatio = 20;
    private int downRetransBwRatio = 20;
    /**
     * Uplink video transport counters for camera, poll and screen-record publishing. These
     * defaults stay in effect until setMediaAdaptiveParam reads replacements from its JSON.
     */
    private int videoUpFecCheckCount = 0;
    private int videoUpDataSendCount = 0;
    private int videoUpCheckSendCount = 0;
    private int videoUpCheckRetransSendCount = 0;

    /**
     * Uplink settings for document video. publishDocVideo's non-SVC branch copies them into the
     * native call.
     */
    private int DocVideoUpFecDataCount = 6;
    private int DocVideoUpFecCheckCount = 0;
    private int DocVideoUpCheckSendCount = 0;
    private int DocVideoUpDataRetransSendCount = 0;
    private int DocVideoUpCheckRetransSendCount = 0;
    private int DocVideoUpDataResendCount = 10;
    /**
     * Uplink audio settings, passed in order to SM_SDK_PublishMicAudio after the fixed audio
     * format arguments.
     */
    private int audioUpFecCheckCount = 6;
    private int audioUpDataSendCount = 1;
    private int audioUpCheckSendCount = 0;
    private int audioUpDataRetransSendCount = 3;
    private int audioUpCheckRetransSendCount = 0;
    private int audioUpDataResendCount = 10;
    /**
     * Downlink video settings that subscribe uses for mediaType 1 together with videoDelayTime.
     */
    private int videoDownFecCheckCount = 0;
    private int videoDownDataSendCount = 0;
    private int videoDownCheckSendCount = 0;
    private int videoDownDataRetransSendCount = 0;
    private int videoDownCheckRetransSendCount = 0;
    private int videoDownDataResendCount = 10;
    private int videoDelayTime = 300;
    /**
     * Downlink settings for document video that subscribe uses for mediaTypes 3 and 5.
     */
    private int DocVideoDownFecCheckCount = 0;
    private int DocVideoDownDataSendCount = 0;
    private int DocVideoDownCheckSendCount = 0;
    private int DocVideoDownDataRetransSendCount = 0;
    private int DocVideoDownCheckRetransSendCount = 0;
    private int DocVideoDownDataResendCount = 10;
    private int DocVideoDelayTime = 300;
    /**
     * Downlink audio settings shared by subscribe for mediaType 2 and by subscribeAudioMix.
     */
    private int audioDownFecCheckCount = 6;
    private int audioDownDataSendCount = 1;
    private int audioDownCheckSendCount = 0;
    private int audioDownDataRetransSendCount = 3;
    private int audioDownCheckRetransSendCount = 0;
    private int audioDownDataResendCount = 10;
    private int audioDelayTime = 300;

    private int mSmallImage;
    private int mBigImage;

    //码率、帧率处理相关
    private static final int STANDARD_CAPTURE_RATE_WEIGHT = 640;
    private static final int STANDARD_CAPTURE_RATE_HEIGHT = 360;
    private static final int STANDARD_EncBitrate = 300;

    private static final int DEFAULT_UVC_WEIGHT = 640;
    private static final int DEFAULT_UVC_HEIGHT = 480;

    /**
     * When true, subscribe and continueSubscribe ask native for display mode 2 on video and
     * document streams right after subscribing or resuming.
     */
    private boolean mIsBigStream = false;
    /**
     * Account ids marked for the big stream. setBigStream(List) replaces it as a whole,
     * isInBigStreamList scans it, and release clears it and sets it to null.
     */
    private List<String> mBigStreamList;
    /**
     * Snapshot of getVideoParam() for the current camera index, taken each time a poll stream is
     * published.
     */
    private VideoParameter mPollVideoParameter;
    /**
     * When true, a preview stall closes the camera and stops local render instead of restarting
     * preview.
     */
    private boolean mIsAppBackGround = false;
    
    /**
     * Name of the source the SVC path publishes from. An empty string means none has been chosen
     * yet, which getVideoDeviceList uses as the cue to pick a default.
     */
    private String currentCameraName = "";
    /**
     * After getVideoDeviceList this refers to the same list object as videoDeviceList, not a copy.
     */
    private List<String> mVideoDeviceList;

    /**
     * JSON array text describing the sub-streams to publish in SVC mode, each entry giving
     * maxbitrate, minbitrate, state, codecId and codecType. An empty value makes
     * publishCameraMultiSendStream return -2.
     */
    private String mCameraPublishInfo = "";
    private String mDocPublishInfo = "";
    /**
     * Desktop publish description used by publishDocVideo and publishScreenRecordVideo in SVC mode
     * for the ScreenShare source.
     */
    private String mDeskPublishInfo = "";

    /**
     * Counts volume notifications in all-speaker mode. The sixth one is processed and the count
     * restarts at 0.
     */
    private int mVolumeCallBackCount = 0;
    private int mCloseCameraGroundId;
    /**
     * Local preview TextureView. startCameraPreview() falls back to it when no SurfaceView is set,
     * and releaseCamera briefly hides it.
     */
    private TextureView mTextureView;
    /**
     * SurfaceTexture taken from the native display window of the local stream. In hard-codec mode
     * the camera previews into it instead of into the view, and stopCameraPreview points the
     * camera back at it.
     */
    private SurfaceTexture mSurfTex;

    /**
     * setCpuInfo creates the timer and its task; release cancels and clears both.
     */
    private Timer setCpuTimer;
    private TimerTask setCpuTimerTask;

    /**
     * Fill mode passed twice to SM_SDK_StartRemoteVideoRender for camera video (mediaType 1).
     * Document and share types always use 0, and setRemoteVideoDisplayMode changes this value for
     * later renders.
     */
    private int mDisplayMode = FILL_MODE_RAWRATIO_ZOOM_NOBLACK;

    private static final int FILL_MODE_STRETCH = -1;//压缩填充：图像画面拉伸显示
    private static final int FILL_MODE_RAWRATIO_WITHBLACK = 0;//上下黑边：图像画面缩放显示
    private static final int FILL_MODE_RAWRATIO_ZOOM_NOBLACK = -2;//中心放大：图像画面直接显示

    //底层 SDK 回调：8 与音量（6）直接处理，其余转到 mNotifyHandler
    private SmSdkCBInterface smSDKCbInterface = new SmSdkCBInterface() {
        // Native entry point for notifications. It may be called on a native thread, so only codes
        // 8 and 6 are handled here and everything else is posted to the Looper.
        @Override
        public void SMSDK_CallBack(int statusCode, byte[] description) {
            // Decodes the whole payload with the platform default charset. The JSON handlers parse
            // this string form, while code 8 keeps the raw bytes.
            String desc = new String(description, 0, description.length);
            // Code 8 skips mNotifyHandler and reaches onStatus2 with the original bytes, on
            // whatever thread the native layer uses for the callback.
            if (statusCode == 8) {
                if (mSMSDKListener != null) {
                    mSMSDKListener.onStatus2(MediaPlaySDKReturnCode.NOTIFY_STP_MSG, description);
                }
            } else if (statusCode == 6) {
                // Volume (code 6) is parsed on this thread. handleNotifyVolumeUpdate then posts
                // the result to mNotifyHandler, so the listener still runs on the Looper.
                if (GalnefenSettingData.getInstance().mEnableAllSpeaker) {
                    //全员发言时降低音量回调频率
                    mVolumeCallBackCount++;
                    // Example: in all-speaker mode the counter reaches 6 on the sixth
                    // notification, which is handled, and the count returns to 0, so five of every
                    // six updates are dropped.
                    if (mVolumeCallBackCount > 5) {
                        handleNotifyVolumeUpdate(desc);
                        mVolumeCallBackCount = 0;
                    }
                } else {
                    handleNotifyVolumeUpdate(desc);
                }
            } else {
                // Any other code is posted with the code as msg.what and the decoded text as obj,
                // so handleMessage runs on the Looper thread that built this object.
                Message msg = new Message();
                msg.what = statusCode;
                msg.obj = desc;
                mNotifyHandler.sendMessage(msg);
            }
        }

        @Override
        public void SMSDK_AudioRawFrameCallback(int streamID, byte[] data, int samplerate, int channels,
                int bitspersample) {
            // Raw audio goes to the listener on the native callback thread without a Handler hop.
            // Sample rate, channel count and bit depth fill the listener's last three int
            // parameters in that order.
            if (mSMSDKListener != null) {
                mSMSDKListener.onReceiveAudioData(streamID, data, samplerate, channels, bitspersample);
            }
        }
    };

    //摄像头预览回调，发言时推流
    private Camera.PreviewCallback mPreviewCallBack = new Camera.PreviewCallback() {
        @Override
        public void onPreviewFrame(byte[] data, Camera camera) {
            // A frame has arrived, so the stall counter and any pending recovery message are
            // cleared, and the retry budget starts fresh for the next stall.
            mDoRecoverCount = 0;
            recoverCameraHandler.removeMessages(0);
            // Frames are pushed only while speaking or while a poll stream id above 0 is set. The
            // buffer goes back to the camera on every frame.
            if (isSpeaking || mPollVideoStreamId > 0) {
                // Because the timer was just removed, re-arming it here means recovery runs only
                // if no frame arrives within RECOVER_CAMERA_DELAY_TIME (3000 ms) while preview is
                // watched.
                if (isWatchCamera) {
                    recoverCameraHandler.sendEmptyMessageDelayed(0, RECOVER_CAMERA_DELAY_TIME);
                }
                // Only soft-codec mode (mCodecType 0) pushes the NV21 bytes, rotated by
                // mPushFrameOrientation. In hard-codec mode the camera feeds mSurfTex, and the
                // buffer is only recycled.
                if (mCodecType == 0) {
                    SmSdkJNI.SM_SDK_PushFrame(mVideoStremId, 0, data, data.length, mPushFrameOrientation);
                }
            }
            // The buffer goes back into the camera queue. Without it, setPreviewCallbackWithBuffer
            // has no buffer for the next frame and the callback stops firing.
            if (mCamera != null) {
                mCamera.addCallbackBuffer(data);
            }
        }
    };

    //预览无数据时尝试重启摄像头预览
    private Handler recoverCameraHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Runs when the delay passes with no frame in between. Only soft-codec mode acts on
            // it, since only that mode pushes frames and resets the timer from the callback.
            if (mCodecType == 0) {
                CustomLog.d(TAG, "检测到发言状态不pushFrame,重启预览");
                // In the background the camera is closed and local render stopped instead of
                // retried; isAppBackGround(false) opens preview again later if the camera is still
                // wanted.
                if (mIsAppBackGround) {
                    CustomLog.d(TAG, "APP 进入后台检测到不push数据，关闭摄像头");
                    SmSdkJNI.SM_SDK_StopLocalVideoRender(mVideoStremId);
                    releaseCamera();
                    return;
                }
                // The stall is recorded through KeyEventWrite with the account id before any
                // decision about retrying.
                String str = "100067_ok_" + mAccountId + "_pushFrame异常";
                KeyEventWrite.write(str);
                // After mRecoverTime restarts have failed, the listener gets CAMERA_OPEN_FAILED
                // with null data and no further message is queued, which ends the recovery cycle.
                if (mDoRecoverCount == mRecoverTime) {
                    CustomLog.e(TAG, "error 摄像头打开异常！尝试重启预览" + mRecoverTime + "次，不再重启");
                    recoverCameraHandler.removeMessages(0);
                    mSMSDKListener.onStatus(MediaPlaySDKReturnCode.CAMERA_OPEN_FAILED, null);
                    return;
                }
                // Preview is stopped in every case, but only a speaking user gets a restart;
                // otherwise the counter is reset and the camera stays stopped.
                stopCameraPreview();
                if (isSpeaking) {
                    mDoRecoverCount = mDoRecoverCount + 1;
                    CustomLog.d(TAG, "尝试重启预览,第 " + mDoRecoverCount + "次");
                    CustomLog.d(TAG, "recoverCameraHandler startCameraPreview");
                    // The camera is reopened on the same index so the preview is set up again.
                    boolean wasChangingCamera = changingCamera;
                    // Forcing changingCamera true makes releaseCamera skip hiding the view and
                    // stops initCamera from replacing mCameraIndex with a default. The saved value
                    // is put back once startCameraPreview returns.
                    changingCamera = true;
                    releaseCamera();
                    startCameraPreview();
                    changingCamera = wasChangingCamera;
                } else {
                    mDoRecoverCount = 0;
                    CustomLog.d(TAG, "状态不合法，不需要恢复摄像头");
                }
            }
        }
    };

    //分发底层 SDK 通知
    private Handler mNotifyHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int what = msg.what;
            // String.valueOf turns a null obj into the text null, so every handler gets a non-null
            // string. The JSON handlers then fail into their own catch blocks.
            String des = String.valueOf(msg.obj);
            switch (what) {
                case 1:
                    handleSignalStrengthUpdate(des);
                    break;
                case 2:
                    handleDeviceLost(des);
                    break;
                case 3:
                    handleNotifyCpuOverLoad(des);
                    break;
                case 5:
                    handleNotifyVideoCloseAdapt(des);
                    break;
                // Second half of volume handling: handleNotifyVolumeUpdate posts the account id
                // here, with the raw peak appended in one environment, so onStatus is called on
                // the Looper.
                case 6:
                    if (mSMSDKListener != null) {
                        mSMSDKListener.onStatus(MediaPlaySDKReturnCode.VOLUME_UPDATE, des);
                    }
                    break;
                case 8:
                    handleNotifyStpAgentMsg(des);
                    break;
                case 9:
                    handleNotifyNetStatus(des);
                    break;
                case 10:
                    handleSpeakerListChange(des);
                    break;
                case 20:
                    handleNotifyFrameWorkMsg(des);
                    break;
                case 23:
                    handleNotifyNetStatus2(des);
                    break;
                // Codes 101 to 105 carry no payload the handlers read. Each one becomes a single
                // return code with null data.
                case 101:
                    handleRemoteNetworkPoor();
                    break;
                case 102:
                    handleLocalNetworkPoor();
                    break;
                case 103:
                    handleAllNetworkPoor();
                    break;
                case 104:
                    handleGetNetInfo();
                    break;
                case 105:
                    handleNotifyAudioMode();
                    break;
                // Codes this switch does not list, such as 4 or 7, are dropped without logging.
                default:
                    break;
            }
        }
    };

    private Handler cameraHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case ON_ATTACH:
                    CustomLog.d(TAG, "ON_ATTACH");
                    CustomLog.d(TAG, "mCameraIsOpen:" + String.valueOf(mCameraIsOpen));
                    if (mCamera != null) {
                        CustomLog.d(TAG, "mCamera!=null");
                    } else {
                        CustomLog.d(TAG, "mCamera==null");
                    }
                    // When a device is attached, the open system camera gives way: the open flag
                    // is cleared, then mCamera is released with the system-camera type, which
                    // frees it.
                    if (mCamera != null) {
                        closeCamera();
                        releaseCamera(cameraTypeSystemCamera);
                    }
                    break;
                case ON_DETTACH:
                    CustomLog.d(TAG, "ON_DETTACH");
                    CustomLog.d(TAG, "mCameraIsOpen:" + String.valueOf(mCameraIsOpen));
                    break;
                case ON_CONNECT:
                    CustomLog.d(TAG, "ON_CONNECT");
                    break;
                case ON_DISCONNECT:
                    CustomLog.d(TAG, "ON_DISCONNECT");
                    CustomLog.d(TAG, "mCameraIsOpen:" + String.valueOf(mCameraIsOpen));
                    handleOnDisconnect();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Only stores the context; nothing native happens until initSMSDK. The Handler fields were
     * already bound to this thread's Looper during field initialisation.
     */
    public SMSDKControl(Context context) {
        CustomLog.d(TAG, "SMSDKControl 构造");
        this.mContext = context;
    }

    public void setCloseCameraBackGroundId(int imageId) {
        mCloseCameraGroundId = imageId;
    }

    /**
     * Sets the bitmap as the background of the SurfaceView if one is set, otherwise of the
     * TextureView; with neither set the call only logs.
     */
    public void setCloseCameraBackGroudBitmap(Bitmap bitmap) {
        CustomLog.d(TAG, "setCloseCameraBackGroudBitmap() ：" + bitmap);
        if (mSurfaceView != null) {
            try {
                Drawable drawable = new BitmapDrawable(bitmap);
                mSurfaceView.setBackground(drawable);
            } catch (Exception ex) {
                CustomLog.e(TAG, "setCloseCameraBackGroudBitmap error! " + ex.getMessage());
            }
        } else if (mTextureView != null) {
            try {
                Drawable drawable = new BitmapDrawable(bitmap);
                mTextureView.setBackground(drawable);
            } catch (Exception ex) {
                CustomLog.e(TAG, "setCloseCameraBackGroudBitmap error! " + ex.getMessage());
            }
        }
    }

    //初始化
    public int initSMSDK(int meetingId,String accountId,String rcAddr,String logConfigPath,String logOutPath
            , String deviceType,boolean selectUvcCamera,GalnefenOpenSDK butelopensdk
            ,SMSDKListener msSDKListener,int codecType,MeetingInfo meetingInfo) {
        // Returns -1 if already initialised, otherwise the native init result, where 0 means
        // success. The same return value covers both the init and the join-meeting step, since the
        // join result is not checked.
        CustomLog.d(TAG, "SMSDKControl::initSMSDK() meetingId: " + meetingId
                + " | accountId: " + accountId
                + " | rcAddr: " + rcAddr
                + " | logConfigPath: " + logConfigPath
                + " | logOutPath: " + logOutPath
                + "|deviceType="+deviceType
                + "|codecType=" + codecType);
        // A second call is rejected before any field changes, so the first call's listener, ids
        // and codec choice stay in force.
        if(mStatus==1){
            CustomLog.e(TAG,"已经初始化，不需要再进行初始话。 return -1");
            return -1;
        }

        this.mMeetingId = meetingId;
        this.mAccountId = accountId;
        this.mRcAddr = rcAddr;
        this.mLogConfigPath = logConfigPath;
        this.mLogOutPath = logOutPath;
        this.mSMSDKListener = msSDKListener;
        this.mDeviceType = deviceType;
        this.mSelectUvcCamera = selectUvcCamera;
        this.mButelopensdk = butelopensdk;
        this.mCodecType = codecType;
        // Both collections are created here. getVideoParam, setVideoParam and setUVCVideoParam
        // read mVideoParamMap, so stored capture settings start empty for each session.
        mVideoParamMap = new HashMap<>();
        mBigStreamList = new ArrayList<>();

        this.mMeetingInfo = meetingInfo;

        // Choosing UVC pins mCameraIndex to 2, which is also the getVideoParam key and selects its
        // 640x480 default. Without SVC, the first index from getCameraIndexList is taken; with
        // SVC, the index is left as it was.
        if(mSelectUvcCamera){
            mCameraIndex = 2;   //UVC摄像头 索引 mCameraIndex 固定为2
        }else if(!GalnefenSettingData.getInstance().mEnableSVC){
            // For a phone, the list puts a front-facing camera first. On a device with no camera
            // the list holds only -1, which then becomes the index.
            mCameraIndex = getCameraIndexList(deviceType).get(0);
        }

        mSmSdkJNI = new SmSdkJNI();
        // The callback is registered on a fresh SmSdkJNI instance before native init. release
        // later removes it through this same instance.
        mSmSdkJNI.setUserCallBack(smSDKCbInterface);

        // The last argument is the app's native library directory from adjustLibPath; the account,
        // relay address and log paths are the values just stored.
        int ret = SmSdkJNI.SM_SDK_Init(mAccountId, mRcAddr, mLogConfigPath, mLogOutPath,adjustLibPath());
        if (ret == 0) {
            mStatus = 1;

            CustomLog.d(TAG,"SM_SDK_SetAdaptionUpBandWidthDetectMaxBW:5000");
            // Both adaptive bandwidth probes are capped at 5000 straight after a successful init,
            // before any join.
            SmSdkJNI.SM_SDK_SetAdaptionUpBandWidthDetectMaxBW(5000);
            CustomLog.d(TAG,"SM_SDK_SetAdaptionDownBandWidthDetectMaxBW:5000");
            SmSdkJNI.SM_SDK_SetAdaptionDownBandWidthDetectMaxBW(5000);

            // In SVC mode the join is left to a later joinMeeting or setMeetingId call. Without
            // SVC it happens now, using the default or adaptive bandwidth values.
            if(!GalnefenSettingData.getInstance().mEnableSVC){
                CustomLog.d(TAG,"SM_SDK_JoinMeeting:mMeetingId:" + String.valueOf(mMeetingId) + " upBandwidth:" +
                        String.valueOf(upBandwidth) + " downBandwidth:" + String.valueOf(downBandwidth) +
                        " upRetransBwRatio:" + String.valueOf(upRetransBwRatio));
                if (mMeetingId > 0) {
                    SmSdkJNI.SM_SDK_JoinMeeting(String.valueOf(mMeetingId), upBandwidth,
                            downBandwidth, upRetransBwRatio);
                }
            }

            // The codec choice is sent as a JSON message. Its result is not checked, so initSMSDK
            // returns 0 even when that message gives an error.
            setCodecType(mCodecType);
        } else {
            CustomLog.e(TAG, "SmSdkJNI.SM_SDK_start error,ret: " + ret);
        }
        return ret;
    }

    public void joinMeeting(){
        // Joins with the current bandwidth figures, which setMediaAdaptiveParam may have changed
        // since init. mStatus is not checked here; only a positive meeting id is required.
        CustomLog.d(TAG,"SM_SDK_JoinMeeting:mMeetingId:" + String.valueOf(mMeetingId) + " upBandwidth:" +
                String.valueOf(upBandwidth) + " downBandwidth:" + String.valueOf(downBandwidth) +
                " upRetransBwRatio:" + String.valueOf(upRetransBwRatio));
        if (mMeetingId > 0) {
            SmSdkJNI.SM_SDK_JoinMeeting(String.valueOf(mMeetingId), upBandwidth,
                    downBandwidth, upRetransBwRatio);
        }
    }

    /**
     * Returns ApplicationInfo.nativeLibraryDir, the directory the installed app's native libraries
     * were extracted to.
     */
    private String adjustLibPath() {
       String libRDCodecPath = mContext.getApplicationInfo().nativeLibraryDir;
        CustomLog.d(TAG, "tttttttttt  libRDCodecPath = " + libRDCodecPath);
        return libRDCodecPath;
    }

    /**
     * This overload only logs; the five-argument overload is the one that reaches native.
     */
    public void setNetInfo(String activeIp, int netType) {
        CustomLog.d(TAG, "SMSDKControl::setNetInfo() activeIp = " + activeIp
                + " netType = " + netType);
    }

    //网络信息
    public int setNetInfo(String localIP, int netType, int mSpeed, int mRssi, String mCurrentSSID){
        // Rejects only the never-initialised state 0. It passes the speed, RSSI and SSID to native
        // unchanged and returns 0.
        if(mStatus==0){
            CustomLog.e(TAG, "SMSDKControl::setNetInfo() not init! return -1");
            return -1;
        }

        CustomLog.d(TAG, "SMSDKControl::setNetInfo() mSpeed = " + mSpeed
                + " mRssi" + mRssi);

        SmSdkJNI.SM_SDK_SetNetInfo(localIP,netType,mSpeed,mRssi,mCurrentSSID);
        return 0;
    }
    /** 视频资源id */
    private int mVideoResourceId = -1;
    /** 视频流syncid */
    private int mVideoSyncId = -1;
    /** 是否处于发言状态 */
    private boolean isSpeaking = false;
    /** 重传数据个数 */
    private int videoUpDataRetransSendCount = 0;
    /** 数据重传次数 */
    private int videoUpDataResendCount = 10;

    /**
     * 切换摄像头
     *
     * @return 0：设置成功 -1：不是发言状态 -2：当前只有一个摄像头 -3：当前是UVC摄像头 -4：正在切换摄像头
     */
    public int changeCamera() {
        // Two strategies. With SVC, native switches the running stream by camera name. Without
        // SVC, this side closes and reopens the Android camera and republishes if the capture
        // settings differ.
        if(GalnefenSettingData.getInstance().mEnableSVC){
            CustomLog.d(TAG ,"SMSDKControl::changeCamera() 切换摄像头,当前发言状态： " + isSpeaking + " |当前摄像头名称: " + currentCameraName);

            // Every refusal returns before changingCamera is set, so a rejected call leaves the
            // state as it was. Codes: -1 not speaking, -4 already switching, -3 UVC, -2 no usable
            // pair.
            if(!isSpeaking){
                CustomLog.d(TAG ,"error! SMSDKControl::changeCamera() 发言状态下才支持切换摄像头,当前并为发言");
                return -1 ;
            }
            if(changingCamera){
                CustomLog.e(TAG, "当前正在切换摄像头!");
                return -4;
            }
            if(mSelectUvcCamera){
                if(mContext != null)
                    Toast.makeText(mContext, "当前是UVC摄像头，不支持切换", Toast.LENGTH_SHORT).show();
                return -3 ;
            }
            // SVC switching needs both CameraFront and CameraBack in the list built by
            // getVideoDeviceList. A two-entry list that includes ScreenShare leaves only one real
            // camera.
            if (videoDeviceList.size() < 2) {
                CustomLog.e(TAG, "没有支持的可切换的摄像头，摄像头数量小于2");
                return -2;
            }

            if(videoDeviceList.size() == 2 && videoDeviceMap.containsKey("ScreenShare")){
                CustomLog.e(TAG, "没有支持的可切换的摄像头（摄像头数量为2，保护屏幕共享摄像头）");
                return -2;
            }

            if(!(videoDeviceMap.containsKey("CameraBack") && videoDeviceMap.containsKey("CameraFront"))){
                CustomLog.e(TAG, "没有支持的可切换的摄像头，不包含前后置摄像头");
                return -2;
            }

            int ret;
            changingCamera = true;
            // Any current name other than CameraFront, including CameraUVC or an empty name,
            // switches to the front camera.
            if (currentCameraName.equals("CameraFront")) {
                currentCameraName = "CameraBack";

                ret = SmSdkJNI.SM_SDK_ChangeCamera(mVideoStremId, "CameraBack");
                CustomLog.d(TAG, "切换到后置摄像头 ret=" + ret);
            }
            else {
                currentCameraName = "CameraFront";

                ret = SmSdkJNI.SM_SDK_ChangeCamera(mVideoStremId, "CameraFront");
                CustomLog.d(TAG, "切换到前置摄像头 ret=" + ret);
            }

            // changingCamera only brackets the synchronous native call here, so it is false again
            // before curSelectSystemCameraName is updated and 0 is returned.
            changingCamera = false;

            curSelectSystemCameraName = currentCameraName;
        }
        else{
            CustomLog.d(TAG ,"SMSDKControl::changeCamera() 切换摄像头,当前发言状态： " + isSpeaking + " |当前摄像头索引: " + mCameraIndex);

            if(!isSpeaking){
                CustomLog.d(TAG ,"error! SMSDKControl::changeCamera() 发言状态下才支持切换摄像头,当前并为发言");
                return -1 ;
            }
            if(changingCamera){
                CustomLog.e(TAG, "当前正在切换摄像头!");
                return -4;
            }
            if(mSelectUvcCamera){
                if(mContext != null)
                    Toast.makeText(mContext, "当前是UVC摄像头，不支持切换", Toast.LENGTH_SHORT).show();
                return -3 ;
            }
            changingCamera = true;

            // Parameters are read before and after the index flips because getVideoParam is keyed
            // by mCameraIndex, and the two cameras can have different stored capture settings.
            VideoParameter preVideoParam = getVideoParam();

            // Example: 0 becomes 1 and 1 becomes 0. A stored index above 1 gives a negative value,
            // which is refused with -2 after changingCamera is cleared.
            mCameraIndex = 1 - mCameraIndex;
            if(mCameraIndex < 0){
                CustomLog.e(TAG, "SMSDKControl::changeCamera 失败. camera index：" + mCameraIndex);
                changingCamera = false;
                return -2;
            }

            VideoParameter curVideoParam = getVideoParam();

            // Releasing first makes startCameraPreview call initCamera for the new index.
            // changingCamera being true keeps initCamera from substituting a default index and
            // keeps releaseCamera from hiding the view.
            releaseCamera();

            CustomLog.d(TAG, "changeCamera startCameraPreview");
            int result = startCameraPreview();
            // On a preview failure changingCamera is cleared and -2 returned, while mCameraIndex
            // keeps the new value.
            if (result != 0){
                CustomLog.e(TAG, "SMSDKControl::changeCamera 异常 startCameraPreview：" + result);
                changingCamera = false;
                return -2;
            }
            
            // If width, height, fps or bitrate differ, the running stream no longer matches the
            // camera, so it is unpublished and published again, and the listener gets the new
            // stream id.
            if(preVideoParam.getCapWidth() != curVideoParam.getCapWidth()
                    || preVideoParam.getCapHeight() != curVideoParam.getCapHeight()
                    || preVideoParam.getCapFps() != curVideoParam.getCapFps()
                    || preVideoParam.getEncBitrate() != curVideoParam.getEncBitrate()){
                CustomLog.d(TAG ,"SMSDKControl::changeCamera() 切换摄像头：视频采集参数有改动，需要重新发布视频流,并通知上层streamId变化");
                
                unPublish(mVideoStremId);
                // publishCameraVideo reuses the resource and sync ids recorded by the last soft or
                // hard publish. The local callback is updated so its next surface event uses the
                // new id.
                mVideoStremId = publishCameraVideo(mVideoResourceId, mVideoSyncId);
                if(mLocalSurfaceCallBack != null)
                    mLocalSurfaceCallBack.setValues(mVideoStremId);

                mSMSDKListener.onStatus(MediaPlaySDKReturnCode.VIDEO_STREAMID_UPDATE, mVideoStremId);
            }
            
            // Only a resolution change is reported as VIDEO_PARAM_UPDATE, with the parameters of
            // the newly selected camera.
            if(preVideoParam.getCapWidth() != curVideoParam.getCapWidth()
                    || preVideoParam.getCapHeight() != curVideoParam.getCapHeight() ){
                CustomLog.d(TAG ,"SMSDKControl::changeCamera() 切换摄像头：采集分辨率有改动，需要通知上层");
                
                mSMSDKListener.onStatus(MediaPlaySDKReturnCode.VIDEO_PARAM_UPDATE, getVideoParam());
            }
            
            changingCamera = false;
        }


        return 0;
    }

    /**
     * Only clears isCameraOpen. The device stays open until releaseCamera runs, but later
     * surface-created callbacks will not start preview unless a poll stream exists.
     */
    public void closeCamera() {
        CustomLog.d(TAG, "SMSDKControl::closeCamera() 关闭摄像头");

        setCameraOpenStatus(false);
    }



    /**
     * Teardown order: native callback and CPU timer first, then collections, views and context,
     * then camera and native release, and finally the leave-meeting call if the session was
     * initialised.
     */
    public void release() {
        CustomLog.d(TAG, "卸载MediaPlaySDK");

        // Removing the callback first keeps native notifications from reaching the handlers while
        // the rest of the state is being cleared.
        if (mSmSdkJNI != null) {
            mSmSdkJNI.removeCallBack();
            mSmSdkJNI = null;
        }

        if (setCpuTimer != null) {
            setCpuTimer.cancel();
            setCpuTimer = null;
        }

        if (setCpuTimerTask != null) {
            setCpuTimerTask.cancel();
            setCpuTimerTask = null;
        }

        if (mBigStreamList != null) {
            mBigStreamList.clear();
            mBigStreamList = null;
        }

        // After this the map is null, so a render call made after release would have no map to
        // read.
        if (surfaceHolderCallBackMap != null){
            surfaceHolderCallBackMap.clear();
            surfaceHolderCallBackMap = null;
        }

        if(videoDeviceList != null) {
            videoDeviceList.clear();
            videoDeviceList = null;
        }

        if(videoDeviceMap != null) {
            videoDeviceMap.clear();
            videoDeviceMap = null;
        }

        mMeetingInfo = null;
        CpuUsageUtil.getInstance().relase();

        // Views are set to null before releaseCamera runs below, so it skips hiding and re-showing
        // the view.
        mSurfaceView = null;
        mTextureView = null;

        mContext = null;
        // -1 makes the next initCamera search the index list again instead of opening a fixed
        // index.
        mCameraIndex = -1;
        // releaseCamera still sees mStatus 1 here, which it needs in order to release anything.
        releaseCamera();
        // The native layer is released first, and SM_SDK_LeaveMeeting follows only when the
        // session had been initialised.
        SmSdkJNI.SM_SDK_Release();
        if (mStatus == 1)
        {
            SmSdkJNI.SM_SDK_LeaveMeeting();
        }
        // 6 matches StatusCode.RELEASE. Every gate that tests for 1 now rejects, and initSMSDK,
        // which refuses only 1, can start a new session.
        mStatus = 6;

        String keyCon = "100058_ok_" + mAccountId + "_卸载视频模块成功";
        KeyEventWrite.write(keyCon);
    }

    /**
     * @param resources
     * @param syncId
     * @return streamId
     */
    public int publishCameraVideo(int resources, int syncId) {
        // Uses the multi-stream publish in SVC mode, otherwise the soft or hard path chosen by
        // mCodecType, and returns the native stream id or a negative error.
        CustomLog.d(TAG,"SMSDKControl::publishCameraVideo() resources: " + resources + " | syncId: " + syncId + " | mCodecType: " + mCodecType);

        // This local shadows the field. The soft and hard paths set the field themselves, and the
        // SVC path sets it for resource 100.
        int mVideoStremId = 0;

        if(GalnefenSettingData.getInstance().mEnableSVC){
            mVideoStremId = publishCameraMultiSendStream(currentCameraName, resources, syncId, mCameraPublishInfo);
        }
        else{
            if(mCodecType == 0){
                mVideoStremId = publishCameraVideoSoft(resources, syncId);
            }
            else {
                mVideoStremId = publishCameraVideoHard(resources, syncId);
            }
        }

        return mVideoStremId;
    }

    public int publishCameraMultiSendStream(String cameraName, int resources, int syncId, String streamPublishInfo){
        // Builds one JSON request describing the source and its sub-streams and hands it to
        // SM_SDK_publishMultiSendStream. Returns -1 before init, -2 with no publish info or no
        // camera name, otherwise the native result.
        CustomLog.d(TAG,"SMSDKControl::publishCameraMultiSendStream() resources: " + resources + " | syncId: " + syncId + " cameraName=" + cameraName);
        int streamId = -1;

        if(mStatus != 1){
            CustomLog.e(TAG, "SMSDKControl::publishCameraVideoSoft() 未进行初始化，error. return -1");
            streamId = -1;
            return streamId;
        }

        if(streamPublishInfo == null || "".equals(streamPublishInfo)){
            CustomLog.e(TAG, "error 没有配置发布流参数");
            return -2;
        }


        if(cameraName != null && !"".equals(cameraName)){

            try{
                JSONObject pubParamJson = new JSONObject();
                // Resource 100 is published as mediaType 0 with StreamType 13, resource 300 as
                // mediaType 2 with StreamType 14; any other resource gets neither key.
                if(resources == 100){
                    pubParamJson.put("mediaType", String.valueOf(0));
                }else if(resources == 300){
                    pubParamJson.put("mediaType", String.valueOf(2));
                }
                pubParamJson.put("resourceID", String.valueOf(resources));

                if(resources == 100){
                    pubParamJson.put("StreamType", String.valueOf(13));
                }else if(resources == 300){
                    pubParamJson.put("StreamType", String.valueOf(14));
                }


                // Only four of the uplink video counters go into transParam2, each converted to a
                // string.
                JSONObject transParamJson = new JSONObject();
                transParamJson.put("fecDataCount", String.valueOf(videoUpFecDataCount));
                transParamJson.put("fecCheckCount", String.valueOf(videoUpFecCheckCount));
                transParamJson.put("dataSendCount", String.valueOf(videoUpDataSendCount));
                transParamJson.put("dataResendCount", String.valueOf(videoUpDataResendCount));

                pubParamJson.put("transParam2", transParamJson);

                JSONObject multiStreamParamJson = new JSONObject();
                multiStreamParamJson.put("sourceName", cameraName);

                // Only the camera resource updates currentCameraName, so a ScreenShare publish on
                // 300 leaves the camera name unchanged.
                if(resources == 100){
                    currentCameraName = cameraName;
                }

                JSONArray subStreamParamJsonArray = new JSONArray();

                JSONArray streamPublishInfoJsonArray = new JSONArray(streamPublishInfo);

                // 每个发布参数项对应一路子流，子流id从resources开始递增
                for(int i=0; i<streamPublishInfoJsonArray.length(); i++){
                    // Example: resource 100 with a three-entry array gives sub-stream ids 100, 101
                    // and 102. An entry that is not an object is skipped but still uses up its id.
                    JSONObject itemParam = streamPublishInfoJsonArray.optJSONObject(i);
                    if(itemParam != null){
                        JSONObject subStreamParamJson1 = new JSONObject();

                        subStreamParamJson1.put("id", String.valueOf(resources + i));
                        // Missing numeric keys become 0 through optInt. The input keys codecId and
                        // codecType are written out as codedID and codedType.
                        subStreamParamJson1.put("maxbitrate", String.valueOf(itemParam.optInt("maxbitrate")));
                        subStreamParamJson1.put("minbitrate", String.valueOf(itemParam.optInt("minbitrate")));
                        subStreamParamJson1.put("state", String.valueOf(itemParam.optInt("state")));
                        subStreamParamJson1.put("codedID", String.valueOf(itemParam.optInt("codecId")));
                        subStreamParamJson1.put("codedType", String.valueOf(itemParam.optInt("codecType")));

                        subStreamParamJsonArray.put(subStreamParamJson1);
                    }
                }

                multiStreamParamJson.put("SubStreamParam2", subStreamParamJsonArray);

                pubParamJson.put("MultiStreamParam2", multiStreamParamJson);

                CustomLog.d(TAG, "publishCameraMultiSendStream json=" + pubParamJson.toString());

                // The second argument is null; what comes back is the stream id or a negative
                // native code, kept unchanged.
                streamId = SmSdkJNI.SM_SDK_publishMultiSendStream(pubParamJson.toString(), null);

                CustomLog.d(TAG, "publishCameraMultiSendStream streamId=" + streamId);


            }
            catch(Exception e){
                CustomLog.e(TAG, "publishCameraMultiSendStream error e=" + e.toString());
            }

            // Only the camera resource replaces mVideoStremId, so publishing a share does not
            // overwrite the camera stream id that other calls use.
            if(resources == 100){
                mVideoStremId = streamId;
            }

            if (resources == 100 && mVideoStremId > 0) {
                // The single local callback and any per-view callback from
                // startRenderLocalVedioNew both get the new id, so the next surface creation
                // renders this stream.
                if (mLocalSurfaceCallBack != null) {
                    mLocalSurfaceCallBack.setValues(mVideoStremId);
                }

                if (mSurfaceView != null && surfaceHolderCallBackMap.get(mSurfaceView) != null) {
                    ExtendSurfaceHolderCallBack mExtendSurfaceHolderCallBack = surfaceHolderCallBackMap.get(mSurfaceView);
                    if (mExtendSurfaceHolderCallBack != null){
                        mExtendSurfaceHolderCallBack.setValues(mVideoStremId);
                    }
                }

                if (mSurfaceView != null) {
                    CustomLog.d(TAG, "publishCameraMultiSendStream,mSurfaceView!=null");
                    SurfaceHolder localSurfaceHolder = mSurfaceView.getHolder();
                    // If the surface already exists, the display window is bound now; otherwise
                    // the surface callback binds it when the surface is created.
                    if (localSurfaceHolder.getSurface().isValid()) {
                        CustomLog.d(TAG, "publishCameraMultiSendStream:" + "SM_SDK_SetDisplayWindow");
                        int result = SmSdkJNI.SM_SDK_SetDisplayWindow(mVideoStremId, localSurfaceHolder.getSurface(), 0, 0);
                        if (result == 0) {
                            CustomLog.d(TAG, "publishCameraMultiSendStream:" + "TYPE_VIDEO,SM_SDK_SetDisplayWindow success");
                            // The native window's SurfaceTexture is kept so that hard-codec
                            // preview and stopCameraPreview can point the camera at it.
                            mSurfTex = (SurfaceTexture) SmSdkJNI.SM_SDK_GetDisplayWindow(mVideoStremId);
                            if (!GalnefenSettingData.getInstance().mEnableSVC) {
                                CustomLog.d(TAG, "publishCameraMultiSendStream startCameraPreview");
                                startCameraPreview(localSurfaceHolder);
                            }
                        } else {
                            CustomLog.e(TAG, "publishCameraMultiSendStream:" + "TYPE_VIDEO,SM_SDK_SetDisplayWindow fail, result:" + result);
                        }
                    }
                }
                else{
                    CustomLog.d(TAG, "publishCameraMultiSendStream,mSurfaceView==null");
                }
            }
        }
        else{
            CustomLog.e(TAG, "error 没有设置摄像头名称");
            return -2;
        }


        return streamId;
    }

    /**
     * 发布软编
     * @param resources
     * @param syncId
     * @return streamId
     */
    public int publishCameraVideoSoft(int resources, int syncId) {
        // Publishes the camera with capture size, fps and bitrate from getVideoParam for the
        // current mCameraIndex and uses the same values for encoder output.
        CustomLog.d(TAG,
                "SMSDKControl::publishCameraVideoSoft() resources: " + resources + " | syncId: " + syncId + "");

        if(mStatus != 1){
            CustomLog.e(TAG, "SMSDKControl::publishCameraVideoSoft() 未进行初始化，error. return -1");
            return -1;
        }

        // Each getVideoParam call logs. With nothing stored it builds a fresh default of 640x360
        // (640x480 for index 2) at bitrate 300.
        int cap_width = getVideoParam().getCapWidth();
        int cap_height = getVideoParam().getCapHeight();
        int cap_fps = getVideoParam().getCapFps();
        int enc_bitrate = getVideoParam().getEncBitrate();

        int video_cap_width = cap_width;
        int video_cap_height = cap_height;
        int video_cap_fps =cap_fps;
        int video_enc_bitrate =enc_bitrate;

        // The resource and sync ids are remembered so changeCamera can republish with them after a
        // camera switch.
        mVideoResourceId = resources;
        mVideoSyncId = syncId;

        // Size and fps are passed twice with the same values, so input and output match. The last
        // seven arguments are the uplink video transport counters in their field order.
        mVideoStremId = SmSdkJNI.SM_SDK_PublishCameraVideo(0, resources, 0, 0, null, null, 0,
                video_cap_width, video_cap_height, video_cap_fps,
                video_cap_width, video_cap_height, video_cap_fps,
                video_enc_bitrate, 0, 0, 0, // 编码类型：0 软编
                videoUpFecDataCount, videoUpFecCheckCount, videoUpDataSendCount, videoUpCheckSendCount,
                videoUpDataRetransSendCount, videoUpCheckRetransSendCount, videoUpDataResendCount);

        CustomLog.d(TAG,
                "SMSDKControl::publishCameraVideoSoft() 返回streamId: " + mVideoStremId + " | "
                        + 0 + " | "
                        + resources + " | "
                        + 0 + " | "
                        + 0 + " | "
                        + null + " | "
                        + null + " | "
                        + 0 + " | "
                        + video_cap_width + " | "
                        + video_cap_height + " | "
                        + video_cap_fps + " | "
                        + video_cap_width + " | "
                        + video_cap_height + " | "
                        + video_cap_fps + " | "
                        + video_enc_bitrate +
                        "0 | 0 | 0");
        return mVideoStremId;
    }

    /**
     * 发布硬编
     * @param resources
     * @param syncId
     * @return streamId
     */
    public int publishCameraVideoHard(int resources, int syncId) {
        // Same publish as the soft path apart from the encoding flag. Afterwards it binds the
        // local SurfaceView's surface as the native display window and starts camera preview into
        // it.
        CustomLog.d(TAG,
                "SMSDKControl::publishCameraVideoHard() resources: " + resources + " | syncId: " + syncId);

        if(mStatus != 1){
            CustomLog.e(TAG, "SMSDKControl::publishCameraVideoHard() 未进行初始化，error. return -1");
            return -1;
        }

        int cap_width = getVideoParam().getCapWidth();
        int cap_height = getVideoParam().getCapHeight();
        int cap_fps = getVideoParam().getCapFps();
        int enc_bitrate = getVideoParam().getEncBitrate();

        int video_cap_width = cap_width;
        int video_cap_height =cap_height;
        int video_cap_fps = cap_fps;
        int video_enc_bitrate = enc_bitrate;

        mVideoResourceId = resources;
        mVideoSyncId = syncId;

        mVideoStremId = SmSdkJNI.SM_SDK_PublishCameraVideo(0, resources, 0, 0, null, null, 0,
                video_cap_width, video_cap_height, video_cap_fps,
                video_cap_width, video_cap_height, video_cap_fps,
                video_enc_bitrate, 0, 0, 1, // 编码类型：1 硬编
                videoUpFecDataCount, videoUpFecCheckCount, videoUpDataSendCount, videoUpCheckSendCount,
                videoUpDataRetransSendCount, videoUpCheckRetransSendCount, videoUpDataResendCount);

        CustomLog.d(TAG, "SMSDKControl::publishCameraVideoHard() 返回streamId: " + mVideoStremId);

        // The local surface callback gets the new id before the window is bound, so a surface
        // created later renders this stream.
        if (mLocalSurfaceCallBack != null)
            mLocalSurfaceCallBack.setValues(mVideoStremId);

        if (mSurfaceView != null) {
            CustomLog.d(TAG, "publishCameraVideoHard,mSurfaceView!=null");
            SurfaceHolder localSurfaceHolder = mSurfaceView.getHolder();
            if (localSurfaceHolder.getSurface().isValid()) {
                CustomLog.d(TAG, "publishCameraVideoHard:" + "SM_SDK_SetDisplayWindow");
                int result = SmSdkJNI.SM_SDK_SetDisplayWindow(mVideoStremId, localSurfaceHolder.getSurface(),0,0);
                if (result == 0) {
                    CustomLog.d(TAG, "publishCameraVideoHard:" + "TYPE_VIDEO,SM_SDK_SetDisplayWindow success");
                    mSurfTex = (SurfaceTexture) SmSdkJNI.SM_SDK_GetDisplayWindow(mVideoStremId);
                    // Outside SVC, preview starts right after the window is bound, because
                    // startCameraPreview uses mSurfTex whenever mCodecType is not 0.
                    if(!GalnefenSettingData.getInstance().mEnableSVC){
                        CustomLog.d(TAG, "publishCameraVideoHard startCameraPreview");
                        startCameraPreview(localSurfaceHolder);
                    }
                } else {
                    CustomLog.e(TAG, "publishCameraVideoHard:" + "TYPE_VIDEO,SM_SDK_SetDisplayWindow fail, result:" + result);
                }
            }
        }
        else{
            CustomLog.d(TAG, "publishCameraVideoHard,mSurfaceView==null");
        }

        return mVideoStremId;
    }


    /**
     * Set by initSMSDK. It is used in KeyEventWrite records and speaker lookups, and
     * subscribeAudioMix parses it as an integer.
     */
    private String mAccountId = null;
    /**
     * Current local preview SurfaceView. startCameraPreview() and setCloseCameraBackGroudBitmap
     * prefer it over mTextureView.
     */
    private SurfaceView mSurfaceView = null;

    /**
     * True while a camera switch or surface teardown is in progress. It keeps initCamera from
     * resetting mCameraIndex and releaseCamera from hiding the view; the surface-created callbacks
     * clear it.
     */
    private boolean changingCamera = false;

    /**
     * Uplink data send count for document video, read by publishDocVideo and replaced by
     * setMediaAdaptiveParam.
     */
    private int DocVideoUpDataSendCount = 0;

    /**
     * Stream id of the poll publish. A value above 0 keeps preview and frame pushing going when
     * not speaking. unPublish of that id and stopRenderPollVideo reset it to -1.
     */
    private int mPollVideoStreamId = -1;

    public int publishDocVideo(int resourceID, int width, int height,
                               int vedioRate, int syncId, int filmFormat) {
        // In SVC mode the document is published as a ScreenShare multi-stream with the desktop
        // publish info. Otherwise it goes through SM_SDK_PublishRemoteWinCaptureVedio with the
        // caller's size and bitrate.
        CustomLog.d(TAG, "SMSDKControl::publishDocVideo() resourceID: " + resourceID + " | width: " + width
                + " | height: " + height + " | vedioRate:" + vedioRate + " | syncId: " + syncId);
        int ret = 0;

        if (mStatus != 1) {
            CustomLog.e(TAG, "SMSDKControl::publishDocVideo() 未进行初始化，error. return -1");
            ret = -1;
            return ret;
        }

        if (GalnefenSettingData.getInstance().mEnableSVC) {
            ret = publishCameraMultiSendStream("ScreenShare", resourceID, syncId, mDeskPublishInfo);
        } else {
            // The frame rate comes from the camera parameters for mCameraIndex, not from the
            // caller; width and height serve as both capture and encode size.
            int capFps = getVideoParam().getCapFps();
            int docUpFecDataCount = DocVideoUpFecDataCount;
            int docUpFecCheckCount = DocVideoUpFecCheckCount;
            int docUpDataSendCount = DocVideoUpDataSendCount;
            int docUpCheckSendCount = DocVideoUpCheckSendCount;
            int docUpDataRetransSendCount = DocVideoUpDataRetransSendCount;
            int docUpCheckRetransSendCount = DocVideoUpCheckRetransSendCount;
            int docUpDataResendCount = DocVideoUpDataResendCount;


            ret = SmSdkJNI.SM_SDK_PublishRemoteWinCaptureVedio(0, resourceID, 2,
                    3, null, null, 0, width, height, capFps, width, height, capFps,
                    vedioRate, 0, 0, filmFormat, docUpFecDataCount, docUpFecCheckCount,
                    docUpDataSendCount, docUpCheckSendCount, docUpDataRetransSendCount,
                    docUpCheckRetransSendCount, docUpDataResendCount);

            CustomLog.d(TAG, "SMSDKControl::publishDocVideo() 返回streamId: " + ret + "0 | " + resourceID + " | 2 | " +
                    "3 | null,null,0 | " + width + " | " + height + " | " + capFps + " | " + width + " | " + height + "," + capFps + " |  " + vedioRate + "0 | 0 | 0 | " + filmFormat);
        }

        return ret;
    }


    public int publishMicAudio(int resourceID, int syncId) {
        // Publishes microphone audio with fixed format arguments and the uplink audio counters.
        // The audio callback state is then set from the mNeedLocalAudioData setting.
        CustomLog.d(TAG, "SMSDKControl::publishMicAudio() syncId: " + syncId);
        int ret = 0;
        if (mStatus != 1) {
            CustomLog.e(TAG, "SMSDKControl::publishMicAudio() 未进行初始化，error. return -1");
            ret = -1;
            return ret;
        }

        ret = SmSdkJNI.SM_SDK_PublishMicAudio(2, resourceID, 1, 0, null,
                1, 8000, 1, 16, 8000, 1, 16, 64, 2, audioUpFecDataCount, audioUpFecCheckCount,
                audioUpDataSendCount, audioUpCheckSendCount, audioUpDataRetransSendCount,
                audioUpCheckRetransSendCount, audioUpDataResendCount);

        CustomLog.d(TAG, "SMSDKControl::publishMicAudio() 返回streamId: " + ret);

        // The returned id is passed on even if negative. With a stored AudioRecordParam,
        // setAudioRecordParam ignores ids of 0 or less before the callback switch is made.
        setAudioCallBackState(ret, GalnefenSettingData.getInstance().mNeedLocalAudioData);

        return ret;
    }


    /**
     * Once initialised this returns 0 without looking at the native result; remoteSpeakerOpenVideo
     * below does the same.
     */
    public int remoteSpeakerCloseVideo(int streamId) {
        int ret = 0;
        if (mStatus != 1) {
            CustomLog.e(TAG, "SMSDKControl::remoteSpeakerCloseVideo() 未进行初始化，error. return -1");
            ret = -1;
            return ret;
        }
        SmSdkJNI.SM_SDK_RemoteSpeakerCloseVideo(streamId);
        return 0;
    }


    public int remoteSpeakerOpenVideo(int streamId) {
        int ret = 0;
        if (mStatus != 1) {
            CustomLog.e(TAG, "SMSDKControl::remoteSpeakerOpenVideo() 未进行初始化，error. return -1");
            ret = -1;
            return ret;
        }
        SmSdkJNI.SM_SDK_RemoteSpeakerOpenVideo(streamId);
        return 0;
    }

    public int setSpeakMode(int mode) {

        return 0;
    }

    public int startRenderLocalVedio(int streamId, int mediaType, SurfaceView surfaceView) {
        // Routing: with SVC, camera video (1) goes to startRenderLocalVedioNew and other types to
        // the soft path. Without SVC, the codec type decides between soft and hard.
        CustomLog.d(TAG, "startRenderLocalVedio mCodecType=" + mCodecType);
        if (GalnefenSettingData.getInstance().mEnableSVC) {
            if (mediaType == 1) {
                return startRenderLocalVedioNew(streamId, mediaType, surfaceView);
            } else {
                return startRenderLocalVedioSoft(streamId, mediaType, surfaceView);
            }

        } else {
            if (mCodecType == 0) {
                return startRenderLocalVedioSoft(streamId, mediaType, surfaceView);
            } else {
                return startRenderLocalVedioHard(streamId, mediaType, surfaceView);
            }
        }
    }

    public int startRenderLocalVedio(int streamId, int mediaType, final TextureView textureView) {
        CustomLog.d(TAG, "startRenderLocalVedio mCodecType=" + mCodecType);
        // TextureView rendering is set up only without SVC and only in soft-codec mode. The method
        // returns 0 in every case, whether or not a listener was installed.
        if (!GalnefenSettingData.getInstance().mEnableSVC) {
            mTextureView = textureView;
            if (mCodecType == 0) {
                startRenderLocalVedioSoft(streamId, mediaType, textureView);
            }
        }
        return 0;
    }


    public int startRenderLocalVedioSoft(final int streamId, final int mediaType,
                                         final TextureView textureView) {
        // Installs a listener on the TextureView only if none is present, then starts preview
        // straight away when the texture is already available.
        CustomLog.d(TAG, "SMSDKControl::startRenderLocalVedioSoft() TextureView streamId: " + streamId);
        int ret = 0;
        if (mStatus != 1) {
            CustomLog.e(TAG, "SMSDKControl::startRenderLocalVedioSoft() TextureView 未进行初始化，error. return -1");
            ret = -1;
            return ret;
        }
        if (mediaType == 1) {
            mTextureView = textureView;
            mVideoStremId = streamId;
        }
        final SurfaceTexture surface = textureView.getSurfaceTexture();

        // An existing listener is kept, so its closures still hold the streamId and mediaType of
        // the call that created it.
        if (textureView.getSurfaceTextureListener() == null) {
            textureView.setSurfaceTextureListener(
                    new TextureView.SurfaceTextureListener() {

                        @Override
                        public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                            CustomLog.d(TAG, "onSurfaceTextureAvailable width=" + width + " height=" + height);


                            if (mediaType == 1) {
                                CustomLog.d(TAG, " startRenderLocalVedioSoft onSurfaceViewCreated TextureView,isCameraOpen:" +
                                        String.valueOf(isCameraOpen));
                                // Preview starts only if the camera is wanted or a poll stream
                                // exists; either way changingCamera is cleared below.
                                if (isCameraOpen || mPollVideoStreamId > 0) {
                                    startCameraPreview(surface);
                                } else {
                                    CustomLog.d(TAG, "startRenderLocalVedioSoft::onSurfaceTextureAvailable()摄像头关闭状态，不做打开自预览操作");
                                }

                                // Clearing changingCamera here ends a switch that the destroy
                                // callback started when it released the camera.
                                changingCamera = false;

                            }
                        }

                        @Override
                        public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
                            CustomLog.d(TAG, "startRenderLocalVedioSoft onSurfaceTextureSizeChanged width=" + width +
                                    " height=" + height);

                        }

                        @Override
                        public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                            CustomLog.d(TAG, "startRenderLocalVedioSoft::onSurfaceTextureDestroyed() streamId: " + streamId + " | mediaType: " + mediaType);
                            // Stops render for the captured id. For camera video it then releases
                            // the camera, setting changingCamera first when the user is a speaker
                            // so the view is not hidden and the index is kept.
                            SmSdkJNI.SM_SDK_StopLocalVideoRender(streamId);

                            if (mediaType == 1) {
                                if (mButelopensdk.getSpeakerInfoById(mAccountId) != null) {
                                    changingCamera = true;
                                }
                                releaseCamera();
                            }
                            // Returning false leaves the SurfaceTexture unreleased by TextureView,
                            // so releasing it falls to whoever created it.
                            return false;
                        }

                        @Override
                        public void onSurfaceTextureUpdated(final SurfaceTexture surface) {
                        }

                    });
        }
        // A texture that is already available never fires onSurfaceTextureAvailable for this
        // listener, so preview is started here for that case.
        if (textureView.isAvailable()) {
            CustomLog.d(TAG, "startRenderLocalVedioSoft textureView isValid");

            if (mediaType == 1) {
                CustomLog.d(TAG, " startRenderLocalVedioSoft textureView,isCameraOpen:" +
                        String.valueOf(isCameraOpen));

                if (isCameraOpen || mPollVideoStreamId > 0) {
                    startCameraPreview(textureView.getSurfaceTexture());
                } else {
                    CustomLog.d(TAG, "SMSDKControl startRenderLocalVedioSoft::textureView() 摄像头关闭状态，不做打开自预览操作");
                }

                changingCamera = false;


            }
        } else {
            CustomLog.d(TAG, "startRenderLocalVedioSoft textureView.isValid() false");
            CustomLog.d(TAG, "startRenderLocalVedioSoft 等待textureView回调后开始渲染!");
        }
        return 0;

    }


    public int startRenderLocalVedioSoft(final int streamId, final int mediaType, SurfaceView surfaceView) {
        // For camera video this method takes over mLocalSurfaceCallBack; for shares (3) it keeps
        // one callback per view in untrackedSurfaceCallBackMap. Other media types set nothing up
        // and return 0.
        CustomLog.d(TAG, "SMSDKControl::startRenderLocalVedioSoft() streamId: " + streamId);
        int ret = 0;

        if (mStatus != 1) {
            CustomLog.e(TAG, "SMSDKControl::startRenderLocalVedioSoft() 未进行初始化，error. return -1");
            ret = -1;
            return ret;
        }


        if (mediaType == 1) {
            mSurfaceView = surfaceView;
            mVideoStremId = streamId;
            SurfaceHolder holder = surfaceView.getHolder();
            LocalHolder = holder;
            if (mLocalSurfaceCallBack != null) {
                CustomLog.d(TAG, "startRenderLocalVedioSoft remove previous callback");
                // The old callback is removed only from this holder; if it was registered on a
                // different view, it stays registered there.
                holder.removeCallback(mLocalSurfaceCallBack);

                mLocalSurfaceCallBack = null;
            }
            // A new callback on every call ties the closure to this mediaType. setValues supplies
            // the stream id passed back in each event.
            mLocalSurfaceCallBack = new ExtendSurfaceHolderCallBack(new ExtendSurfaceHolderCallBack.SurfaceViewCallBack() {
                @Override
                public void onSurfaceViewCreated(SurfaceHolder surfaceHolder, int streamId) {
                    CustomLog.d(TAG, "SMSDKControl startRenderLocalVedioSoft::onSurfaceViewCreated() streamId: " + streamId + " | mediaType: " + mediaType);
                    if (mediaType == 1) {
                        CustomLog.d(TAG, " startRenderLocalVedioSoft onSurfaceViewCreated,isCameraOpen:" +
                                String.valueOf(isCameraOpen));
                        // In SVC mode the camera is driven natively, so the created callback only
                        // clears changingCamera.
                        if (!GalnefenSettingData.getInstance().mEnableSVC) {
                            if (isCameraOpen || mPollVideoStreamId > 0) {
                                startCameraPreview(surfaceHolder);
                            } else {
                                CustomLog.d(TAG, "SMSDKControl startRenderLocalVedioSoft::onSurfaceViewCreated()摄像头关闭状态，不做打开自预览操作");
                            }
                        }
                        changingCamera = false;

                    } else if (mediaType == 3) {
                        SmSdkJNI.SM_SDK_StartLocalVideoRender(streamId, surfaceHolder.getSurface(), 0, 0);
                    }

                }

                @Override
                public void onSurfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height, int streamId) {
                    CustomLog.d(TAG, "SMSDKControl startRenderLocalVedioSoft::onSurfaceChanged() format: " + format + " | width: " + width + " | height:" + height);
                }

                @Override
                public void onSurfaceDestroyed(SurfaceHolder surfaceHolder, int streamId) {
                    CustomLog.d(TAG, "SMSDKControl startRenderLocalVedioSoft::onSurfaceViewDestroyed() streamId: " + streamId + " | mediaType: " + mediaType);
                    // Stopping local render comes before the camera release so native stops
                    // reading the surface first.
                    SmSdkJNI.SM_SDK_StopLocalVideoRender(streamId);

                    if (mediaType == 1) {
                        if (mButelopensdk.getSpeakerInfoById(mAccountId) != null) {
                            changingCamera = true;
                        }
                        releaseCamera();
                    }
                }

            });


            // The id is set before addCallback so that a surfaceCreated arriving at once sees the
            // right stream.
            mLocalSurfaceCallBack.setValues(streamId);

            holder.addCallback(mLocalSurfaceCallBack);
            // addCallback does not replay surfaceCreated for a surface that already exists, so the
            // already-valid case starts preview here.
            if (surfaceView.getHolder().getSurface().isValid()) {
                CustomLog.d(TAG, "startRenderLocalVedioSoft surfaceView isValid:" + holder.getSurface().toString());
                if (mediaType == 1) {

                    CustomLog.d(TAG, " startRenderLocalVedioSoft onSurfaceViewCreated,isCameraOpen:" +
                            String.valueOf(isCameraOpen));
                    if (!GalnefenSettingData.getInstance().mEnableSVC) {

                        if (isCameraOpen || mPollVideoStreamId > 0) {
                            startCameraPreview(holder);
                        } else {
                            CustomLog.d(TAG, "SMSDKControl startRenderLocalVedioSoft::onSurfaceViewCreated()摄像头关闭状态，不做打开自预览操作");
                        }
                    }

                    changingCamera = false;

                }
            } else {
                CustomLog.d(TAG, "startRenderLocalVedioSoft Surface.isValid() false");
                CustomLog.d(TAG, "startRenderLocalVedioSoft 等待onSurfaceViewCreated回调后开始渲染!");
            }

        }
        else if (mediaType == 3) {
            SurfaceHolder holder = surfaceView.getHolder();
            // The callback is kept per view, so a later call on the same view replaces it.
            ExtendSurfaceHolderCallBack prevShareCallBack = untrackedSurfaceCallBackMap.remove(surfaceView);
            if (prevShareCallBack != null) {
                holder.removeCallback(prevShareCallBack);
            }
            // The share callback only starts and stops native local render for its stream and
            // never touches the camera.
            ExtendSurfaceHolderCallBack tmpShareSurfaceHolderCallBack = new ExtendSurfaceHolderCallBack(new ExtendSurfaceHolderCallBack.SurfaceViewCallBack() {
                @Override
                public void onSurfaceViewCreated(SurfaceHolder surfaceHolder, int streamId) {
                    CustomLog.d(TAG, "SMSDKControl startRenderLocalVedioSoft::onSurfaceViewCreated() streamId: " + streamId + " | mediaType: " + mediaType);
                    if (mediaType == 3) {
                        SmSdkJNI.SM_SDK_StartLocalVideoRender(streamId, surfaceHolder.getSurface(), 0, 0);
                    }

                }

                @Override
                public void onSurfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height, int streamId) {
                    CustomLog.d(TAG, "SMSDKControl startRenderLocalVedioSoft::onSurfaceChanged() format: " + format + " | width: " + width + " | height:" + height);
                }

                @Override
                public void onSurfaceDestroyed(SurfaceHolder surfaceHolder, int streamId) {
                    CustomLog.d(TAG, "SMSDKControl startRenderLocalVedioSoft::onSurfaceViewDestroyed() streamId: " + streamId + " | mediaType: " + mediaType);
                    SmSdkJNI.SM_SDK_StopLocalVideoRender(streamId);
                }

            });

            tmpShareSurfaceHolderCallBack.setValues(streamId);
            holder.addCallback(tmpShareSurfaceHolderCallBack);
            // Stored after being added so the next share call on this view can remove it from the
            // holder.
            untrackedSurfaceCallBackMap.put(surfaceView, tmpShareSurfaceHolderCallBack);

            if (surfaceView.getHolder().getSurface().isValid()) {
                CustomLog.d(TAG, "startRenderLocalVedioSoft 共享surfaceView isValid:" + holder.getSurface().toString());
                // Same already-valid case as the camera branch: render starts now because the
                // created callback will not fire for the current surface.
                SmSdkJNI.SM_SDK_StartLocalVideoRender(streamId, holder.getSurface(), 0, 0);
            } else {
                CustomLog.d(TAG, "startRenderLocalVedioSoft 共享 Surface.isValid() false");
                CustomLog.d(TAG, "startRenderLocalVedioSoft 共享 等待onSurfaceViewCreated回调后开始渲染!");
            }


        }
        return ret;
    }

	//硬编状态下，本地渲染的视频流id
	private int mVideoStremId = -1;

	/*
	 * 本地视图Holder
	 * */
	private SurfaceHolder LocalHolder;

	/**
	 * Rotation passed to SM_SDK_PushFrame with each soft-codec frame and to
	 * SM_SDK_SetVideoOrientation in hard-codec mode. setRotation computes it, and the
	 * floating-view overload adds a small offset.
	 */
	private int mPushFrameOrientation = 0 ;

	// mediaType: 1 为视频, 3 为共享
	public int startRenderLocalVedioHard(final int streamId, final int mediaType, SurfaceView surfaceView) {
		// Replaces mLocalSurfaceCallBack for either media type. With a valid surface it binds it
		// as the native display window instead of using the local-render call from the soft path.
		CustomLog.d(TAG, "SMSDKControl::startRenderLocalVedioHard() streamId: " + streamId);
		if(mStatus != 1){
			CustomLog.e(TAG,"SMSDKControl::startRenderLocalVedioHard() 未进行初始化，error. return -1");
			return -1;
		}

		if(mediaType == 1)
		{
			mSurfaceView = surfaceView;
			mVideoStremId = streamId;
		}

		SurfaceHolder surfaceHolder = surfaceView.getHolder();
		LocalHolder = surfaceHolder;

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
						// With the camera not wanted and no poll stream, no window is bound and no
						// preview is started, but changingCamera is still cleared below.
						if (!isCameraOpen && mPollVideoStreamId<=0){//摄像头关闭且无轮询流时，不做打开自预览的操作
							CustomLog.d(TAG, "SMSDKControl startRenderLocalVedioHard::onSurfaceViewCreated()摄像头关闭状态，不做打开自预览操作");
						} else {
							CustomLog.d(TAG, "startRenderLocalVedioHard:SM_SDK_SetDisplayWindow");
							// The window is bound before mSurfTex is read back, because the
							// SurfaceTexture comes from that window.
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
			// The callback is keyed with mVideoStremId, which equals streamId only when this call
			// is for camera video.
			mLocalSurfaceCallBack.setValues(mVideoStremId);
		}

		surfaceHolder.addCallback(mLocalSurfaceCallBack);

		// In hard-codec mode the encoder rotation is sent now, since no pushed frame carries it.
		if (mCodecType != 0){
			CustomLog.d(TAG, "startRenderLocalVedioHard setRotation hardCodec setVideoOrientation mPushFrameOrientation="+mPushFrameOrientation);
			SmSdkJNI.SM_SDK_SetVideoOrientation(mVideoStremId, mPushFrameOrientation);
		}
		// With a valid surface, the display window is bound for mVideoStremId whatever the media
		// type; the media-specific steps follow.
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
					// The display window's SurfaceTexture is read back before preview so
					// startCameraPreview can point the camera at it.
					mSurfTex = (SurfaceTexture)SmSdkJNI.SM_SDK_GetDisplayWindow(streamId);
					startCameraPreview(surfaceHolder);
				}
			}
			else if(mediaType == 3)
			{
				if (GalnefenSettingData.getInstance().mEnableSVC)
				{
					// In SVC mode the share gets its own callback on the same holder, which starts
					// and stops local render for the share stream.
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
		return 0;
	}


	/**
	 * Callbacks created by startRenderLocalVedioNew and startRenderRemoteVedioNew, one per
	 * SurfaceView. A later call on the same view only changes the stream id. release clears the
	 * map.
	 */
	private Map<SurfaceView, ExtendSurfaceHolderCallBack> surfaceHolderCallBackMap = new HashMap<SurfaceView, ExtendSurfaceHolderCallBack>();

	/**
	 * Holds the share and remote render callbacks that have no other owner, one per SurfaceView.
	 */
	private Map<SurfaceView, ExtendSurfaceHolderCallBack> untrackedSurfaceCallBackMap = new HashMap<SurfaceView, ExtendSurfaceHolderCallBack>();

	// mediaType: 1 为视频, 3 为共享；每个SurfaceView的回调缓存复用
	public int startRenderLocalVedioNew(final int streamId, final int mediaType, SurfaceView surfaceView)
	{
		// Reuses the map entry for the view and only updates its stream id, so the entry's
		// mediaType stays the one from the first call on that view.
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

		ExtendSurfaceHolderCallBack holderCallBack = surfaceHolderCallBackMap.get(surfaceView);
		if(null == holderCallBack){
			ExtendSurfaceHolderCallBack localSurfaceCallBack = new ExtendSurfaceHolderCallBack(new ExtendSurfaceHolderCallBack.SurfaceViewCallBack() {

				@Override
				public void onSurfaceDestroyed(SurfaceHolder surfaceHolder,
												   int streamId) {
					CustomLog.d(TAG, "SMSDKControl startRenderLocalVedioNew::onSurfaceViewDestroyed() streamId: "+streamId+" | mediaType: "+mediaType);
					// The destroy callback stops render first; the camera release below is skipped
					// in SVC mode, where native owns the camera.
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
						// Same rule as the hard path: with no camera wanted and no poll stream,
						// the surface is left without a display window.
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

			// The id is set, the callback added and the map entry stored, in that order, so a
			// surface created immediately uses the right id.
			localSurfaceCallBack.setValues(streamId);
			surfaceView.getHolder().addCallback(localSurfaceCallBack);

			//将此回调存入map中，以便后期复用
			surfaceHolderCallBackMap.put(surfaceView, localSurfaceCallBack);
		}else{
			//复用之前的回调函数，只需要修改流ID
			CustomLog.d(TAG, "startRenderLocalVedioNew 复用之前的回调，更新流ID");
			holderCallBack.setValues(streamId);
		}

		// Only a valid surface gets the window bound and, for shares, render started. An invalid
		// one returns 0 and leaves the work to the created callback.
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
	 * The single callback for the local camera view. Each setup removes the previous one from the
	 * new holder before adding its own.
	 */
	private ExtendSurfaceHolderCallBack mLocalSurfaceCallBack;

	/**
	 * SDK facade given to initSMSDK. Surface callbacks and notification handlers use it to map
	 * stream ids to account ids and to find speakers.
	 */
	private GalnefenOpenSDK mButelopensdk = null;

	/**
	 * Android camera index in use and the key into mVideoParamMap. -1 means try the list until one
	 * opens, and 2 stands for UVC.
	 */
	private int mCameraIndex = -1;

	// 视频用
	private int videoDownFecDataCount = 6;

	// 文档用
	private int DocVideoDownFecDataCount = 6;

	// 音频用
	private int audioDownFecDataCount = 4;
	// 当前选择的系统相机名称
	private String curSelectSystemCameraName = "";

	public int startRenderRemoteVedio(String accountId, final int streamId, final int mediaType, SurfaceView surfaceView) {
		// Returns -1 before init, the native render result when the surface is valid and mediaType
		// is 1, 3 or 5, and 0 otherwise.
		CustomLog.d(TAG,"SMSDKControl::startRenderRemoteVedio() " + "streamId: " + streamId + " accountId=" + accountId);
		if (mStatus != 1) {
			CustomLog.e(TAG,"SMSDKControl::startRenderRemoteVedio() " + "未进行初始化，error. return -1");
			return -1;
		}

		SurfaceHolder holder = surfaceView.getHolder();

		ExtendSurfaceHolderCallBack mExtendSurfaceHolderCallBack;
		SpeakerInfo speakerInfo;
		StreamInfo streamInfo = null;
		ExtendSurfaceHolderCallBack callBack = null;

		// The speaker's StreamInfo for this media type is where a callback from an earlier call is
		// kept and found again.
		speakerInfo = mButelopensdk.getSpeakerByAccountId(accountId);

		if(speakerInfo != null) {
			streamInfo = speakerInfo.getStreamInfoByMediaType(mediaType);
			if(streamInfo != null) {
				callBack = streamInfo.getSurfaceHolderCallBack();
			}
		}

		// A callback can be reused only when a StreamInfo exists for this account and media type.
		// Otherwise a new callback is added to the holder. It is kept in streamInfo when that is
		// non-null, and otherwise per view so the next such call on the view replaces it.
		if(callBack == null) {
			ExtendSurfaceHolderCallBack prevRemoteCallBack = untrackedSurfaceCallBackMap.remove(surfaceView);
			if (prevRemoteCallBack != null) {
				holder.removeCallback(prevRemoteCallBack);
			}
			mExtendSurfaceHolderCallBack = new ExtendSurfaceHolderCallBack(
					new ExtendSurfaceHolderCallBack.SurfaceViewCallBack() {

						public void onSurfaceViewCreated(SurfaceHolder holder, int streamId) {
							CustomLog.d(TAG,"startRenderRemoteVedio SMSDKControl::onSurfaceViewCreated() streamId: " + streamId + " surface: " + holder.getSurface().toString());
							if (mediaType == 1) {
								// Camera video uses mDisplayMode for both mode arguments; document
								// types 3 and 5 use 0.
								SmSdkJNI.SM_SDK_StartRemoteVideoRender(streamId, holder.getSurface(), mDisplayMode, mDisplayMode);
							}else if(mediaType == 3 || mediaType == 5){
								SmSdkJNI.SM_SDK_StartRemoteVideoRender(streamId, holder.getSurface(), 0, 0);
							}

							// The stream is first looked up as a camera stream. If that fails it
							// is treated as a document stream and the flag becomes 1.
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

								// A stream that matches neither lookup produces no listener call,
								// though render has already started.
								if (mSMSDKListener != null && accountId != null) {
									mSMSDKListener
											.onStatus(MediaPlaySDKReturnCode.SURFACEVIEW_STATE_CHANGE,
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
											.onStatus(MediaPlaySDKReturnCode.SURFACEVIEW_STATE_CHANGE,
													jsonObject.toString());
								}

							} catch (JSONException e) {
								CustomLog.d(TAG, "startRenderRemoteVedio e=" + e.toString());
							}

							// The listener hears about the destroyed surface before render stops,
							// using the id stored in the callback.
							SmSdkJNI.SM_SDK_StopRemoteVideoRender(streamId);
						}
					});

			mExtendSurfaceHolderCallBack.setValues(streamId);

			surfaceView.getHolder().addCallback(mExtendSurfaceHolderCallBack);

			if(streamInfo != null) {
				CustomLog.d(TAG,"startRenderRemoteVedio 给streamInfo添加回调对象和surfaceview");
				streamInfo.setSurfaceView(surfaceView);
				streamInfo.setSurfaceHolderCallBack(mExtendSurfaceHolderCallBack);
			} else {
				untrackedSurfaceCallBackMap.put(surfaceView, mExtendSurfaceHolderCallBack);
			}
		}else {
			callBack.setValues(streamId);
		}

		// If the surface already exists, render starts here and its result is returned, since the
		// created callback will not fire for it.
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
		// Same flow as startRenderRemoteVedio, but keyed only by SurfaceView in
		// surfaceHolderCallBackMap; the speaker's StreamInfo is not consulted or updated.
		CustomLog.d(TAG,"SMSDKControl::startRenderRemoteVedioNew() " + "streamId: "+  streamId + " accountId=" + accountId);

		if( mStatus != 1 ){
			CustomLog.e(TAG,"SMSDKControl::startRenderRemoteVedioNew() "+"未进行初始化，error. return -1");
			return -1;
		}

		SurfaceHolder holder = surfaceView.getHolder();

		ExtendSurfaceHolderCallBack mExtendSurfaceHolderCallBack;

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
											.onStatus(MediaPlaySDKReturnCode.SURFACEVIEW_STATE_CHANGE,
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
											.onStatus(MediaPlaySDKReturnCode.SURFACEVIEW_STATE_CHANGE,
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
			// Stored so a later call for this view only swaps the stream id; the mediaType
			// captured on this first call stays fixed.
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
		// For camera video, both local views are forgotten. In SVC mode the chosen name resets to
		// CameraFront when present; otherwise the Android camera is stopped and released and the
		// index reset.
		CustomLog.d(TAG,"SMSDKControl::stopRenderLocalVedio() " + "streamId: "+  streamId);
		if( mStatus != 1 ){
			CustomLog.e(TAG,"SMSDKControl::stopRenderLocalVedio() "+"未进行初始化，error. return -1");
			return -1;
		}
		if (mediaType == 1) {
			// Views are cleared before releaseCamera so it skips the hide-and-show step on a view
			// that is going away.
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
				// The first entry is a front camera when the device has one. On a device with no
				// camera it is -1.
				mCameraIndex = getCameraIndexList(DeviceType.DEVICE_PHONE).get(0);
			}
		} else if(mediaType == 3){
			// Shares stop native local render and return its result; any other type returns 0.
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
		// Each media type uses its own downlink counter set. Video and document results get
		// display mode 2 when mIsBigStream is set.
		CustomLog.d(TAG,"SMSDKControl::subscribe() " + "userID: " + userID + " | " + "meidaType: " + mediaType
				+ " | " + "resourceID: " + resourceID + " | " + "syncId: " + syncId);

		if (mStatus != 1) {
			CustomLog.e(TAG,"SMSDKControl::subscribe() " + "未进行初始化，error. return -1");
			return -1;
		}
		// In all-speaker mode a single audio subscription returns the marker -888, which
		// unSucscribe recognises and skips.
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
			if (mIsBigStream) {
				// 在订阅视频成功后，设置大流
				CustomLog.d(TAG,"SM_SDK_SubscribeVideo，设置大流"
						+ "，accountId:" + userID + " streamId:" + String.valueOf(videoStreamId));
				int result = SmSdkJNI.SM_SDK_SetMRDisplayMode(videoStreamId, 0, 2);
				CustomLog.d(TAG,"SM_SDK_SetMRDisplayMode，result:" + String.valueOf(result));
			}
			return videoStreamId;
		}
		// Types 3 and 5 fall through to the same document subscription.
		case 3:
		
		case 5:
		{
			// Besides the counter set, the only fixed difference from the camera video
			// subscription is the fourth argument, 2 here instead of 0.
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

	/**
	 * Uses SM_SDK_SubscribeVideo2 with type code 9 when type is 6 and 11 otherwise. mediaType is
	 * only logged.
	 */
	public int subscribe2(String userID, int mediaType, int resourceID, int syncId, int type) {
		CustomLog.d(TAG,"SMSDKControl::subscribe2() " + "userID: " + userID + " | " + "meidaType: " + mediaType
				+ " | " + "resourceID: " + resourceID + " | " + "syncId: " + syncId);

		if (mStatus != 1) {
			CustomLog.e(TAG,"SMSDKControl::subscribe() " + "未进行初始化，error. return -1");
			return -1;
		}
		if(type == 6){
			return SmSdkJNI
					.SM_SDK_SubscribeVideo2(userID, 9, resourceID, 2, syncId, null, 0);
		}
		return SmSdkJNI
				.SM_SDK_SubscribeVideo2(userID, 11, resourceID, 2, syncId, null, 0);

	}

    /**
     * Converts a stream id to the form used in JSON messages, the same conversion setIsSendAudio,
     * setIsSubscribe and the watermark calls apply.
     */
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

		// -888 and -999 are marker ids, not native streams; -888 is what subscribe returns for
		// audio in all-speaker mode.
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
		// Returns the resume result. The big-stream mode is applied again for video and document
		// types, and its result is only logged.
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

		// Ids of 0 or less, including the -888 marker, count as success without a native call.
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
		// Unpublishing the poll stream also clears mPollVideoStreamId, which ends poll-driven
		// preview and frame pushing.
		if(mPollVideoStreamId == streamId){
			CustomLog.d(TAG,"取消发布poll stream");
			mPollVideoStreamId = -1;
		}
		return ret;
	}

    /**
     * Default type for releaseCamera(). Any value other than cameraTypeUvcCamera releases mCamera.
     */
    private int cameraTypeBoth = 0;
    /**
     * In UVC mode no Android camera is opened, configured or given frame callbacks. initSMSDK and
     * setSelectUVCCamera set this flag.
     */
    private boolean mSelectUvcCamera = false;

    /**
     * 0, codec use the byte data
     * 1, codec use surface
     */
    private int mCodecType;

    /**
     * Starting to speak marks the camera as wanted. Stopping leaves isCameraOpen as it was and
     * only clears isSpeaking, which stops frame pushing.
     */
    public void setSpeakStatus(boolean isSpeaking) {
        CustomLog.d(TAG, "SMSDKControl::setSpeakStatus() 设置是否发言： " + isSpeaking);

        if(isSpeaking) {
            setCameraOpenStatus(true);
        }

        this.isSpeaking = isSpeaking;
    }

    public void setSpeakStatus(boolean isSpeaking, boolean isOpenCamera) {
        CustomLog.d(TAG, "SMSDKControl::setSpeakStatus() 设置是否发言： " + isSpeaking +" isOpenCamera:"+
        isOpenCamera);
        // When not speaking, isCameraOpen is left unchanged whatever isOpenCamera says.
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


    public String getStreamQosInfo() {

        CustomLog.d(TAG, "SMSDKControl::getStreamQosInfo() ");

        // Before init this returns an empty string rather than an error number.
        if (mStatus != 1)
        {
            CustomLog.e(TAG, "SMSDKControl::getStreamQosInfo() 未进行初始化，error. return -1");
            return "";
        }


        return SmSdkJNI.GetStreamQosInfo();
    }


    // get stream quality of render video
    public VideoParameter getRenderVideoInfo(int streamId) {

        // mStatus is not checked. If parsing fails, the parameter object keeps its constructor
        // defaults.
        VideoParameter videoparam = new VideoParameter();

        try {
            String renderQosInfoString = SmSdkJNI.SM_SDK_GetRenderQosInfo(streamId);
            JSONObject resultJson = new JSONObject(renderQosInfoString);

            // The native keys frameRate, vedioRate, vedioWidth and vedioHeight become fps,
            // bitrate, width and height; missing keys become 0.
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
        // Opens an Android camera into mCamera. Returns 0 if already open, in UVC mode, or after a
        // successful open; returns -1 before init or when nothing opens.
        CustomLog.d(TAG, "SMSDKControl::initCamera()");

        // 判断是否已经初始化
        if (mStatus != 1) {
            CustomLog.e(TAG,
                    "SMSDKControl::initCamera() 未进行初始化，error. return -1");
            return -1;
        }

        if (mCameraIsOpen) {
            CustomLog.w(TAG,
                    "SMSDKControl::initCamera() 摄像头已经初始化，不用进行初始化");
            return 0;
        }

        // In UVC mode the recovery timer is cancelled and no Android camera is opened.
        if (mSelectUvcCamera)
        {
            recoverCameraHandler.removeMessages(0);
        }

        if (mSelectUvcCamera)
        {
            return 0;
        }

        // With no fixed index, each candidate from the device-type list is tried in order and the
        // first that opens wins. If none opens, mCameraIndex stays -1 and the check below fails.
        if (-1 == mCameraIndex) {
            // 若camera index为-1，则依次尝试打开
            List<Integer> indexList = getCameraIndexList(mDeviceType);
            for (int i = 0; i < indexList.size(); i++) {
                int index = indexList.get(i);
                CustomLog.d(TAG, "尝试打开摄像头，index: " + index);
                try {
                    mCamera = Camera.open(index);
                } catch (RuntimeException e) {
                    CustomLog.e(TAG, "开启摄像头失败! 0" + e.getMessage());
                    continue;
                }

                mCameraIndex = index;
                break;
            }
        } else {
            try {
                // When not switching and the camera is wanted, the stored index is replaced: on T8
                // by that list's first entry, otherwise by the phone list's front-first entry.
                // During a switch the chosen index is kept.
                if (!changingCamera && isCameraOpen) {
                    //如果当前设备为t8，则使用该设备的第一个index，否则使用手机类型的第一个index
                    if (mDeviceType.equalsIgnoreCase(DeviceType.DEVICE_T8)) {
                        mCameraIndex = getCameraIndexList(mDeviceType).get(0);
                    } else {
                        mCameraIndex = getCameraIndexList(DeviceType.DEVICE_PHONE).get(0);
                    }
                }
                // A failed open on a fixed index returns -1 at once, without the KeyEventWrite
                // failure record written further down.
                mCamera = Camera.open(mCameraIndex);
            } catch (RuntimeException e) {
                CustomLog.e(TAG, "开启摄像头失败! 1" + e.getMessage());
                return -1;
            }
        }

        if (mCameraIndex == -1) {
            CustomLog.e(TAG, "打开摄像头失败！ ");
            String keyValue = "100065_fail_" + mAccountId + "_开启摄像头失败";
            KeyEventWrite.write(keyValue);
            return -1;
        }

        CustomLog.d(TAG, "打开摄像头成功,使用摄像头index: " + mCameraIndex);
        // The flag is set only here, so initCamera calls that fail or take the UVC branch leave it
        // false.
        mCameraIsOpen = true;
        String keyValue = "100065_ok_" + mAccountId + "_开启摄像头成功";
        KeyEventWrite.write(keyValue);

        return 0;
    }


    /**
     * Releases with cameraTypeBoth, which frees the Android camera.
     */
    public int releaseCamera() {
        return releaseCamera(cameraTypeBoth);
    }


    /**
     * 释放摄像头 (camreaType 0 关闭摄像头，1 不关闭 mCamera)
     */
    public int releaseCamera(int camreaType) {
        // Stops preview and, unless the UVC type is passed, releases mCamera. Afterwards the local
        // view is hidden for 100 ms unless a switch is under way.
        CustomLog.d(TAG, "SMSDKControl::releaseCamera() 关闭摄像头");
        CustomLog.d(TAG, "camreaType:" + String.valueOf(camreaType));
        if (mStatus != 1) {
            CustomLog.e(TAG,
                    "SMSDKControl::releaseCamera() 未进行初始化，error. return -1");
            return -1;
        }

        // In SVC mode native owns the camera, so nothing here is stopped or released and 0 is
        // returned.
        if (GalnefenSettingData.getInstance().mEnableSVC) {
            CustomLog.e(TAG, "releaseCamera error SVC 模式不处理");
            return 0;
        }

        // The recovery timer is cancelled first so a pending stall check cannot reopen the camera
        // being released.
        recoverCameraHandler.removeMessages(0);
        stopCameraPreview();

        try {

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

        // Setting a SurfaceView to GONE destroys its surface, so the holder callbacks fire
        // destroyed and, after the 100 ms post, created again. A TextureView gets the same flip in
        // either codec mode.
        if (null != mSurfaceView && !changingCamera
                && mCodecType == 0) {
            lockCanvas(mSurfaceView);
            mSurfaceView.setVisibility(View.GONE);
            mSurfaceView.postDelayed(new Runnable() {

                @Override
                public void run() {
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
        // Picks the SurfaceView holder first, then the TextureView's texture. Returns -100 when
        // neither is set or when SVC is on.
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

    public int startCameraPreview(SurfaceTexture surfaceTexture) {
        // The stall watchdog is armed before anything else, so even a failed start is checked
        // again after 3000 ms.
        isWatchCamera = true;
        boolean mFirstInitCamera = false;

        recoverCameraHandler.removeMessages(0);
        recoverCameraHandler.sendEmptyMessageDelayed(0, RECOVER_CAMERA_DELAY_TIME);

        // 需要打开摄像头了 所以在打开摄像头前调用
        if (mCamera == null) {
            // Only a camera opened by this call gets parameters, buffers and startPreview. If
            // mCamera was already open, the method just sets the preview target again.
            int ret = initCamera();
            if (0 == ret) {
                mFirstInitCamera = true;
            }
        }

        // The camera is marked as wanted even when initCamera failed just above.
        setCameraOpenStatus(true);

        CustomLog.d(TAG,
                "SMSDKControl::startCameraPreview() SurfaceTexture 打開摄像头");

        // This init check comes after initCamera, which has its own check, so before init nothing
        // has been opened.
        if (mStatus != 1) {
            CustomLog
                    .e(TAG,
                            "SMSDKControl::startCameraPreview() SurfaceTexture 未进行初始化，error. return -1");
            return -1;

        }

        if (null != mTextureView) {
            mTextureView.setBackgroundDrawable(null);
        }

        // UVC mode sets no preview target. Soft codec previews into the given texture; hard codec
        // previews into mSurfTex from the native display window.
        if (null != mCamera || (mSelectUvcCamera && surfaceTexture != null && mFirstInitCamera)) {
            // 设置用于显示拍照摄像的SurfaceTexture对象
            try {

                if (mSelectUvcCamera) {
                    if (mTextureView != null) {
                        CustomLog.d(TAG, "mUVCCamera==null,setBackgroundResource");
                    }
                } else if (!mSelectUvcCamera) {
                    if (mCodecType == 0) {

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
                            // Continuous-video focus is used only when the camera lists it among
                            // its supported modes.
                            if (focusModes.contains("continuous-video")) {
                                parameter.setFocusMode("continuous-video");
                            }


                            // setParameters throws for an unsupported preview size. That lands in
                            // the catch below, which records the failure and returns -2.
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

            // UVC mode stops after configuration, with no buffers and no startPreview.
            if (mSelectUvcCamera) {
                return 0;
            }

            int imageFormat = 0;
            if (parameter != null) {
                imageFormat = parameter.getPreviewFormat();
            }

            // Frames must be NV21 for the push path. Any other format returns -3 before a buffer
            // is allocated.
            if (ImageFormat.NV21 != imageFormat) {
                CustomLog
                        .i(TAG, "start camera preview fail, it's image format not NV21");
                String keyValue = "100063_fail_" + mAccountId + "_开启预览失败";
                KeyEventWrite.write(keyValue);
                return -3;
            }

            CustomLog.i(TAG, "preview image format:" + imageFormat);

            // Example: 640x360 NV21 has 12 bits per pixel, so the buffer is 640*360*12/8 = 345600
            // bytes, one whole frame.
            int bpp = ImageFormat.getBitsPerPixel(imageFormat);
            int bufferSize = preViewWidth * preViewHeight * bpp
                    / 8;

            CustomLog.i(TAG, "size heigth:" + preViewHeight + ",size width:"
                    + preViewWidth + ", bpp:" + bpp + ",bufferSize:"
                    + bufferSize);

            byte[] callbackBuffer = new byte[bufferSize];

            // A single buffer is queued. mPreviewCallBack returns it after each frame, so frames
            // arrive one at a time.
            mCamera.addCallbackBuffer(callbackBuffer);
            mCamera.setPreviewCallbackWithBuffer(mPreviewCallBack);

            // Display orientation is set from the camera facing and the Activity's current
            // rotation before preview starts.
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
        // Same sequence as the SurfaceTexture overload, except that soft-codec mode previews into
        // the holder through setPreviewDisplay.
        isWatchCamera = true;

        boolean mFirstInitCamera = false;

        recoverCameraHandler.removeMessages(0);
        recoverCameraHandler.sendEmptyMessageDelayed(0, RECOVER_CAMERA_DELAY_TIME);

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

        // The local SurfaceView's background is removed so it does not cover the preview.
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
        // Configuration runs only for a camera opened in this call; a camera that was already open
        // keeps its earlier parameters and buffer.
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

            // The buffer size follows the configured preview size, so a size the camera rejected
            // has already returned -2 before this point.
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
                // A failed startPreview returns -4, leaving the camera open with callbacks set;
                // releaseCamera or a later start can reuse it.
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
     * Computes the same angle as setCameraDisplayOrientation but only logs it; nothing is stored
     * or applied.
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

        // Converts the Activity's display rotation to degrees and combines it with the sensor
        // orientation. The context must be an Activity, or the cast throws.
        android.hardware.Camera.CameraInfo info =
                new android.hardware.Camera.CameraInfo();
        Camera
                .getCameraInfo(cameraId, info);
        int rotation = ((Activity)context)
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

        // Front cameras are mirrored, so the sum is negated. Example: sensor 270 at rotation 90
        // gives (270+90)%360=0, then (360-0)%360=0; a back sensor at 90 with rotation 90 gives
        // (90-90+360)%360=0.
        if (info.facing == android.hardware.Camera.CameraInfo.CAMERA_FACING_FRONT) {
            mCameraOrientation = (info.orientation + degrees) % 360;
            mCameraOrientation = (360 - mCameraOrientation) % 360;

        } else {

            mCameraOrientation = (info.orientation - degrees + 360) % 360;

        }


        CustomLog.d(TAG, "SMSDKControl::setCameraDisplayOrientation() orientation: " + mCameraOrientation);
        camera
                .setDisplayOrientation(mCameraOrientation);
    }

	// 视频参数
	private HashMap<Integer, VideoParameter> mVideoParamMap;

	/**
	 * Uplink bandwidth for SM_SDK_JoinMeeting. It stays at 8000 until setMediaAdaptiveParam
	 * changes it.
	 */
	private int upBandwidth = 8000;
	//视频
	private int videoUpFecDataCount = 6;
	//音频
	private int audioUpFecDataCount = 4;

	/**
	 * 停止摄像头视频预览
	 *
	 * @return 0:成功<br>
	 * -1:失败，未进行初始化
	 */
	@SuppressWarnings("deprecation")
	public int stopCameraPreview() {
		// Cancels the stall watchdog and stops preview. The camera stays open for a later start or
		// for releaseCamera.
		CustomLog.d(TAG,
				"SMSDKControl::stopCameraPreview() 停止摄像头预览");
		if (mStatus != 1) {
			CustomLog.e(TAG,
					"SMSDKControl::stopCameraPreview() 未进行初始化，error. return -1");
			return -1;
		}

		isWatchCamera = false;
		recoverCameraHandler.removeMessages(0);
		if (mCamera == null) {
			CustomLog.w(TAG,
					"SMSDKControl::stopCameraPreview() camera == null warning!不用停止");
			return 0;
		}

		if (!mSelectUvcCamera) {
			// 0.关闭采集
			try {
				mCamera.stopPreview();
				// After stopping, the preview target is pointed at mSurfTex in hard-codec mode and
				// then at the TextureView's texture if one exists.
				if (mCodecType != 0) {
					CustomLog.d(TAG, "mCamera.setPreviewTexture(mSurfTex)");
					mCamera.setPreviewTexture(mSurfTex);
				}

				if (mTextureView != null) {
					CustomLog.d(TAG, "mCamera.setPreviewTexture(mSurfTex)");
					mCamera.setPreviewTexture(mTextureView.getSurfaceTexture());
				}
				// Clearing the frame callback and buffer means a frame delivered late can no
				// longer push to native.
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
		// Only the SurfaceView is handled; with only a TextureView set this returns -1.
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

		// Builds the candidate order for initCamera: for phones, front cameras go to the head of
		// the list and the rest are appended in index order.
		CustomLog.d(TAG,
				"SMSDKControl::getCameraIndexList() 获取摄像头列表。 deviceType: "
						+ deviceType);

		List<Integer> result = new ArrayList<Integer>();
		try {
			Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
			int counts = Camera.getNumberOfCameras();
			// With no cameras the list is just -1, which callers use as an index.
			if (counts <= 0) {
				CustomLog.e(TAG,
						"SMSDKControl:getCameraIndexList() error! 无可用摄像头设备");
				result.add(-1);
				return result;
			}

			for (int camIndex = 0; camIndex < counts; camIndex++) {
				Camera.getCameraInfo(camIndex, cameraInfo);
				if(DeviceType.DEVICE_PHONE.equalsIgnoreCase(deviceType) && cameraInfo.facing == android.hardware.Camera.CameraInfo.CAMERA_FACING_FRONT)
				{
					// Example: on a phone with the back camera at 0 and the front at 1 the list
					// becomes [1, 0]; for other device types it stays [0, 1].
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
			// An exception leaves whatever was collected so far, which may be an empty list.
			CustomLog.e(TAG, "getCameraIndexList error e="+e.toString());
		}

		return result;
	}

	/**
	 * These four handlers and handleNotifyAudioMode run on mNotifyHandler's Looper and each send
	 * one fixed code with null data.
	 */
	private void handleRemoteNetworkPoor()
	{
		CustomLog.d(TAG, "SMSDKControl::handleRemoteNetworkPoor() 远端网络差！");

		if (mSMSDKListener != null) {
			mSMSDKListener.onStatus(MediaPlaySDKReturnCode.MEDIAPLAY_REMOTE_NETWORK_POOR, null);
		}
	}

	private void handleLocalNetworkPoor()
	{
		CustomLog.d(TAG, "SMSDKControl::handleLocalNetworkPoor() 本地网络差！");

		if (mSMSDKListener != null) {
			mSMSDKListener.onStatus(MediaPlaySDKReturnCode.MEDIAPLAY_LOCAL_NETWORK_POOR, null);
		}
	}

	private void handleAllNetworkPoor()
	{
		CustomLog.d(TAG, "SMSDKControl::handleAllNetworkPoor() 双方网络差！");

		if (mSMSDKListener != null) {
			mSMSDKListener.onStatus(MediaPlaySDKReturnCode.MEDIAPLAY_ALL_NETWORK_POOR, null);
		}
	}

	private void handleGetNetInfo()
	{
		CustomLog.d(TAG, "SMSDKControl::handleGetNetInfo() 获取网络信息！");

		if (mSMSDKListener != null) {
			mSMSDKListener.onStatus(MediaPlaySDKReturnCode.MEDIAPLAY_GET_NET_INFO, null);
		}
	}

	// 处理提醒切换到语音模式
	private void handleNotifyAudioMode()
	{
		CustomLog.d(TAG, "SMSDKControl::handleNotifyAudioMode() 提醒切换到语音模式！");

		if (mSMSDKListener != null) {
			mSMSDKListener.onStatus(MediaPlaySDKReturnCode.MEDIAPLAY_NOTIFY_AUDIO_TYPE, null);
		}
	}

	//信号强度更新
	private void handleSignalStrengthUpdate(String signalMsg)
	{
		try {
			// Level arrives as a JSON string and is parsed to int. A missing key or a non-number
			// is only logged.
			int level = Integer.valueOf(new JSONObject(signalMsg).getString("Level"));

			if(mSMSDKListener!=null){
				mSMSDKListener.onStatus(MediaPlaySDKReturnCode.SIGNAL_STRENGTH_UPDATE, level);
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

			// The lost stream id is sent as an Integer in statusData.
			int streamId = Integer.valueOf(new JSONObject(deviceLostMsg).getString("streamID"));

			if(mSMSDKListener!=null){
				mSMSDKListener.onStatus(MediaPlaySDKReturnCode.DEVICES_LOST, streamId);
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

		// lockCanvas returns null when the surface is not available; then nothing is posted.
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
		// Stores the parameter as given under resourceId, without checking what the camera
		// supports.
		CustomLog.d(TAG, "SMSDKControl::setUVCVideoParam resourceId: "
				+ resourceId);

		if (param == null) {
			CustomLog.e(TAG,
					"SMSDKControl::setUVCVideoParam() error! param 不能为null");
			return -1;
		}
		param.logSelf();
		mVideoParamMap.put(resourceId, param);
		return 0;
	}

	// ! 设置视频采集模式。 视频采集分辨率，帧率，码率
	public int setVideoParam(int resourceId, VideoParameter param) {
		// Snaps the requested capture size to the nearest size the camera supports and stores it
		// under resourceId. getVideoParam() reads it with mCameraIndex as the key.
		CustomLog.d(TAG, "SMSDKControl::setVideoParam 设置视频采集模式."
				+ "resourceId: " + resourceId);

		if (param == null) {
			CustomLog.e(TAG,
					"SMSDKControl::setVideoParam() error! param 不能为null");
			return -1;
		}

		param.logSelf();

		if (GalnefenSettingData.getInstance().mEnableSVC) {
			CustomLog.e(TAG, "setVideoParam SVC模式下不处理");
			return 0;
		}
		//获取分辨率
		Camera camera = mCamera;
		boolean openedHere = false;
		// If no camera is open, the one at mCameraIndex is opened only to read its sizes and is
		// released afterwards.
		if (camera == null) {
			try {
				camera = Camera.open(mCameraIndex);
				openedHere = true;
			} catch (RuntimeException e) {
				CustomLog.e(TAG, "setVideoParam,open camera failed " + e.getMessage());
				return -1;
			}
		}
		int preViewWidth = param.getCapWidth();
		int preViewHeight = param.getCapHeight();

		try {
			Camera.Parameters parameter = camera.getParameters();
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

					// Sorting by width and then height means a tie in distance goes to the smaller
					// size, because getNearResolution keeps the first best entry.
					Collections.sort(mList);
					int width = this.getNearResolution(mList,preViewWidth,preViewHeight).x;
					int height = this.getNearResolution(mList,preViewWidth,preViewHeight).y;
					CustomLog.d(TAG, "setVideoParam,getNearResolution,width:" + String.valueOf(width) +
							" height:" + String.valueOf(height) + " resourceId:" + String.valueOf(resourceId));

					// The caller's object is changed in place and stored, so later changes the
					// caller makes to it also change the stored settings.
					param.setCapWidth(width);
					param.setCapHeight(height);
					mVideoParamMap.put(resourceId, param);
				}

			}
		} catch (Exception e) {
			CustomLog.e(TAG, "setVideoParam," + e.toString());
		}
		if (openedHere) {
			camera.release();
		}
		return 0;
	}
	/**
	 * Distance is the sum of the absolute width and height differences. Example: asking for
	 * 640x360 from 640x480 and 720x480 gives 120 and 200, so 640x480 is chosen.
	 */
	private MySize getNearResolution( List<MySize> list, int w, int h ) {
		if ( list == null )
			return null;
		// If every size is 9999 or more away, index 0, the smallest after sorting, is returned.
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
		// Reads eight nested config objects and every key with getString. A missing key stops the
		// update where it occurs, leaving earlier fields already changed, and the method still
		// returns 0.
		CustomLog.d(TAG, "SMSDKControl::setMediaAdaptiveParam 设置媒体自适应参数."
				+ "param: " + param);

		if (TextUtils.isEmpty(param)) {
			CustomLog.e(TAG,
					"SMSDKControl::setMediaAdaptiveParam() error! param 不能为null");
			return -1;
		}
		try {
			JSONObject adaptiveSettingParaJSONObject;
			// The key spellings must match the input exactly, including downBandwidthcfg,
			// downVideocfg and DocVideoUpfecDataCount.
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

			// Values arrive as strings and are converted with Integer.valueOf; downRetransBwRatio
			// is stored but not passed to the join call.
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


		return 0;
	}


	/**
	 * 获取采集模式。
	 * 获取视频采集分辨率，帧率和码率
	 * */
	public VideoParameter getVideoParam() {
		// Looks up by mCameraIndex. With nothing stored it returns a new default each time:
		// 640x480 for index 2, otherwise 640x360, both at bitrate 300.
		int resourceId = mCameraIndex;

		CustomLog.d(TAG, "SMSDKControl::getVideoParam() resourceId: "
				+ resourceId);

		VideoParameter vParam = mVideoParamMap.get(mCameraIndex);
		if (vParam == null) {
			CustomLog.d(TAG, "SMSDKControl::getVideoParam resourceId "+resourceId+"没有相关设置值，使用默认值 640x360,15,300");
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

	/**
	 * Unlike the no-argument version, only id 999 gets a default (640x480, 15 fps, 600). Any other
	 * missing id returns null.
	 */
	public VideoParameter getVideoParam(int resourceId) {

		CustomLog.d(TAG, "SMSDKControl::getVideoParam() resourceId: "
				+ resourceId);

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
		// Only records the intent. Surface callbacks, isAppBackGround and initCamera read it to
		// decide whether to start preview or reset the index.
		CustomLog.d(TAG, "SMSDKControl::setCameraOpenStatus() isOpen: "
				+ isOpen);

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
		// The width and height arguments are only logged. The size comes from the parent view and
		// the capture aspect ratio.
		CustomLog.d(TAG, "SMSDKControl::adjustPreviewSize() previewWidth: "
				+ previewWidth + "| previewHeight:" + previewHeight);

		adjustSurfaceFullScreenLandscape(mSurfaceView);

		return 0;
	}

    protected void adjustSurfaceFullScreenLandscape(final SurfaceView surfaceview) {
        // Posted with a 20 ms delay, so it reads the parent's size as laid out at the time it
        // runs.
        surfaceview.postDelayed(new Runnable() {
            @Override
            public void run() {
                int plWidth = ((ViewGroup) surfaceview.getParent()).getWidth();
                int plHeight = ((ViewGroup) surfaceview.getParent()).getHeight();
                int localVideoWidth = plWidth;
                int localVideoHeight = plHeight;

                float widthratio = (float) plWidth / (float) plHeight;
                float capWidth = getVideoParam().getCapWidth();
                float capHeight = getVideoParam().getCapHeight();

                float captureratio = capWidth / capHeight;

                // Example: parent 1920x1200 (1.6) with capture 640x360 (1.78) is narrower, so the
                // height stays 1200 and the width becomes 1200*640/360 = 2133.
                if (widthratio - captureratio > 0) {
                    localVideoWidth = plWidth;
                    localVideoHeight = plWidth * getVideoParam().getCapHeight()
                            / getVideoParam().getCapWidth();
                } else if (widthratio - captureratio < 0) {
                    localVideoWidth = plHeight * getVideoParam().getCapWidth()
                            / getVideoParam().getCapHeight();
                    localVideoHeight = plHeight;
                }

                CustomLog.d(
                        TAG,
                        "SMSDKControl::adjustSurfaceFullScreenLandscape() surfaceview width:"
                                + plWidth + " | surfaceview hight: " + plHeight
                                + " | localVideoWidth width: " + localVideoWidth
                                + " | localVideoHeight height: "
                                + localVideoHeight + " | parentWidth: "
                                + ((ViewGroup) surfaceview.getParent()).getWidth()
                                + " |parentHeight: "
                                + ((ViewGroup) surfaceview.getParent()).getHeight());
                if (surfaceview != null) {
                    // The layout params are cast to FrameLayout.LayoutParams; the view is centred
                    // and given an opaque blue background.
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) surfaceview.getLayoutParams();
                    // 设置分辨率
                    layoutParams.width = localVideoWidth;
                    layoutParams.height = localVideoHeight;
                    layoutParams.gravity = Gravity.CENTER;
                    CustomLog.d(
                            TAG,
                            "SMSDKControl::adjustSurfaceFullScreenLandscape()" +
                                    " leftMargin: "
                                    + layoutParams.leftMargin
                                    + " | topMargin: "
                                    + layoutParams.topMargin
                                    + " | bottomMargin: "
                                    + layoutParams.bottomMargin
                                    + " | rightMargin: "
                                    + layoutParams.rightMargin);
                    surfaceview.setLayoutParams(layoutParams);
                    surfaceview.setBackgroundColor(0xff0000ff);
                }
            }
        }, 20);
    }

    /**
     * Samples total and own-process CPU every 5000 ms, starting at once, and reports both to
     * native; a -1 reading skips that round.
     */
    private void setCpuInfo() {
        CustomLog.d(TAG, "SMSDKControl::setCpuInfo()");
        CpuUsageUtil.getInstance().init();
        setCpuTimer = new Timer();
        setCpuTimerTask = new TimerTask() {
            public void run() {
                int totalCpuRate = CpuUsageUtil.getInstance().getTotalCpuRate();
                int currentProcessCpuRate = CpuUsageUtil.getInstance().getCurrentProcessCpuRate();
                // High readings, 85 or more total or 65 or more for this process, are also logged.
                if (totalCpuRate >= 85 || currentProcessCpuRate >= 65) {
                    CustomLog.d(TAG, "totalCpu:" + String.valueOf(totalCpuRate) + " selfCpu:" + String.valueOf(currentProcessCpuRate));
                }
                if (totalCpuRate == -1 || currentProcessCpuRate == -1) {
                    return;
                }
                SmSdkJNI.SM_SDK_SetMeetingCpuAdaptionInfo(totalCpuRate, currentProcessCpuRate);
            }
        };
        setCpuTimer.schedule(setCpuTimerTask, 0, 5000);
    }

    private void handleNotifyCpuOverLoad(String strMsg) {
        CustomLog.d(TAG, "SMSDKControl::handleNotifyCpuOverLoad() 占用cpu过载");
        try {
            JSONObject jsonMsgObj = new JSONObject(strMsg);
            // CPUStatus is read as an int and sent as the statusData.
            int cpuStatus = jsonMsgObj.getInt("CPUStatus");
            if (mSMSDKListener != null) {
                mSMSDKListener.onStatus(MediaPlaySDKReturnCode.CPU_OVERLOAD, cpuStatus);
            }
        } catch (Exception e) {
            CustomLog.e(TAG, "error! handleNotifyCpuOverLoad()" + e.getMessage());
        }
    }

    private void handleNotifyStpAgentMsg(String msg) {
        try {
            if (mSMSDKListener != null) {
                mSMSDKListener.onStatus(MediaPlaySDKReturnCode.NOTIFY_STP_MSG, msg);
            }
        } catch (Exception e) {
            CustomLog.e(TAG, "error! handleNotifyStpAgentMsg()" + e.getMessage());
        }
    }

    private void handleSpeakerListChange(String msg) {
        CustomLog.d(TAG, "handleSpeakerListChange msg=" + msg);
        try {
            if (mSMSDKListener != null) {
                mSMSDKListener.onStatus(MediaPlaySDKReturnCode.NOTIFY_SPEAKER_LIST_CHANGE_MSG, msg);
            }
        } catch (Exception e) {
            CustomLog.e(TAG, "error! handleSpeakerListChange()" + e.getMessage());
        }
    }

    private void handleNotifyFrameWorkMsg(String msg) {
        // Works out which account a native framework event belongs to and forwards render-start or
        // screenshot results as JSON.
        CustomLog.d(TAG, "handleNotifyFrameWorkMsg msg=" + msg);
        try {
            JSONObject jsonObject = new JSONObject(msg);
            int streamId = jsonObject.getInt("streamID");
            String accountId = "";
            int isDocFlag = 0;
            // Positive ids are tried as camera, document and second-document streams in turn,
            // giving isDocFlag 0, 1 or 2. -1 means the local camera; other values leave an empty
            // account id.
            if (streamId > 0) {
                accountId = mButelopensdk.getAccountIdByVideoStreamId(streamId);
                if (accountId == null) {
                    accountId = mButelopensdk.getAccountIdByDocVideoStreamId(streamId);
                    if (accountId == null) {
                        isDocFlag = 2;
                        accountId = mButelopensdk.getAccountIdByDocVideo2StreamId(streamId);
                    } else {
                        isDocFlag = 1;
                        accountId = mButelopensdk.getAccountIdByDocVideoStreamId(streamId);
                    }
                }
            } else if (streamId == -1) {
                // 本地视频
                accountId = mAccountId;
                isDocFlag = 0;
            }
            // info is a JSON string nested inside the message and is parsed a second time.
            String info = jsonObject.getString("info");
            JSONObject innerObject = new JSONObject(info);
            int eventId = innerObject.getInt("eventId");
            JSONObject newJsonObject = new JSONObject();
            newJsonObject.put("accountId", accountId);
            newJsonObject.put("isDocFlag", isDocFlag);
            if (eventId == 1) {
                String resolution = innerObject.optString("resolution");
                if (resolution != null && resolution.length() > 0) {
                    // Example: resolution "1280x720" adds width 1280 and height 720; any other
                    // shape adds neither field.
                    String[] result = resolution.split("x");
                    if (result.length == 2) {
                        newJsonObject.put("width", Integer.parseInt(result[0]));
                        newJsonObject.put("height", Integer.parseInt(result[1]));
                    }
                }
                if (mSMSDKListener != null) {
                    mSMSDKListener.onStatus(MediaPlaySDKReturnCode.VIDEO_START_RENDER, newJsonObject.toString());
                }
            } else if (eventId == 4) {
                String fileNmae = innerObject.optString("fileName");
                String result = innerObject.optString("result");
                newJsonObject.put("fileName", fileNmae);
                newJsonObject.put("result", result);
                if (mSMSDKListener != null) {
                    mSMSDKListener.onStatus(MediaPlaySDKReturnCode.SCREEN_SHARE_TAKE_PIC_RESULT, newJsonObject.toString());
                }
            }
        } catch (Exception e) {
            CustomLog.e(TAG, "error! handleNotifyFrameWorkMsg()" + e.getMessage());
        }
    }

    /**
     * Maps a peak level to 0-100: -60 to -10 maps linearly onto 0-90, values above -10 become
     * level plus 100, and values below -60 become 0. Example: -35 gives 25/50*90 = 45, and -5
     * gives 95.
     */
    private int getVolumeLevel(double left) {
        double db_peak = left;
        int volumePercent = 0;
        if (db_peak >= -60 && db_peak <= -10) {
            double value;
            value = 60 + db_peak;
            volumePercent = (int) (value / 50 * 90);
        } else if (db_peak > -10) {
            volumePercent = (int) (db_peak + 100);
        }
        if (volumePercent > 100) {
            volumePercent = 100;
        }
        return volumePercent;
    }

    /**
     * Runs on the native callback thread. It stores the level on the speaker object, then posts to
     * mNotifyHandler so the listener call happens on the Looper.
     */
    private void handleNotifyVolumeUpdate(String msg) {
        try {
            JSONObject msgJsonObject = new JSONObject(msg);
            int streamId = msgJsonObject.getInt("streamID");
            String accountId = mButelopensdk.getAccountIdByAudioStreamId(streamId);
            double left = msgJsonObject.getDouble("left");
            int volumePercent = getVolumeLevel(left);
            int volumeLevel = 0;
            // The percentage is split into seven levels at 16, 33, 50, 66 and 83, and exactly 100
            // gives level 6. Example: 45 gives level 2.
            if (volumePercent <= 16) {
                volumeLevel = 0;
            } else if (16 < volumePercent && volumePercent <= 33) {
                volumeLevel = 1;
            } else if (33 < volumePercent && volumePercent <= 50) {
                volumeLevel = 2;
            } else if (50 < volumePercent && volumePercent <= 66) {
                volumeLevel = 3;
            } else if (66 < volumePercent && volumePercent <= 83) {
                volumeLevel = 4;
            } else if (83 < volumePercent && volumePercent < 100) {
                volumeLevel = 5;
            } else {
                volumeLevel = 6;
            }
            // getSpeakerByAccountId replaces this new object only when an account id was found; a
            // null result from that lookup ends the update.
            SpeakerInfo speakerInfo = new SpeakerInfo();
            if (accountId != null && accountId.length() > 0) {
                speakerInfo = mButelopensdk.getSpeakerByAccountId(accountId);
            }
            if (speakerInfo == null) {
                CustomLog.d(TAG, "handleNotifyVolumeUpdate,speakerInfo==null");
                return;
            }
            speakerInfo.setVolumeLevel(volumeLevel);
            Message message = new Message();
            String value = accountId;
            // When DeviceRunEnvironment is Simple_JHY, the raw peak value is appended after a
            // comma.
            if (DeviceRunEnvironment.mDeviceRunEnvironment == DeviceRunEnvironment.Simple_JHY) {
                value += "," + left;
            }
            message.obj = value;
            message.what = 6;
            mNotifyHandler.sendMessage(message);
        } catch (Exception e) {
            // skip
        }
    }

    private void handleNotifyNetStatus(String msg) {
        try {
            JSONObject msgJsonObject = new JSONObject(msg);
            // Only statuses for resources 100 and 300 are forwarded, as "status,account,resId"
            // text. Example: NetWorkStatus 2 on resource 100 gives "2,<userId>,100".
            int netWorkStatus = Integer.parseInt(msgJsonObject.getString("NetWorkStatus"));
            String accountId = msgJsonObject.getString("userId");
            int resId = Integer.parseInt(msgJsonObject.getString("resId"));
            if (resId == 100 || resId == 300) {
                if (mSMSDKListener != null) {
                    mSMSDKListener.onStatus(MediaPlaySDKReturnCode.NET_STATUS, netWorkStatus + "," + accountId + "," + resId);
                }
            }
        } catch (Exception e) {
            CustomLog.e(TAG, "error! handleNotifyNetStatus()" + e.getMessage());
        }
    }

    private void handleNotifyNetStatus2(String msg) {
        try {
            // The JSON is parsed only to check that it is well formed; the original text is
            // forwarded.
            JSONObject msgJsonObject = new JSONObject(msg);

            if (mSMSDKListener != null) {
                mSMSDKListener.onStatus(MediaPlaySDKReturnCode.NET_STATUS2, msg);
            }
        } catch (Exception e) {
            CustomLog.e(TAG, "error! handleNotifyNetStatus2()" + e.getMessage());
        }
    }

    private void handleNotifyVideoCloseAdapt(String strMsg) {
        CustomLog.d(TAG, "SMSDKControl::handleNotifyVideoCloseAdapt() 自适应关闭视频:" + strMsg);
        try {
            JSONObject jsonMsgObj = new JSONObject(strMsg);
            int videoStreamID = jsonMsgObj.getInt("streamID");
            if (mSMSDKListener != null) {
                mSMSDKListener.onStatus(MediaPlaySDKReturnCode.VIDEO_CLOSE_ADAPT, videoStreamID);
            }
        } catch (Exception e) {
            CustomLog.e(TAG, "error! handleNotifyVideoCloseAdapt()" + e.getMessage());
        }
    }

    public int setAdaptState(boolean disenable) {
        int result = 0;
        // The flag is inverted: true sends state 0 and false sends 1.
        if (disenable) {
            result = SmSdkJNI.SM_SDK_AdjustAdapteState(0);
        } else {
            result = SmSdkJNI.SM_SDK_AdjustAdapteState(1);
        }
        return result;
    }


    public int setBigStream(boolean isBigStream) {
        // Affects only later subscribe and continueSubscribe calls; streams already subscribed
        // keep their display mode.
        mIsBigStream = isBigStream;
        return 0;
    }

    private void handleOnDisconnect() {
    }


    public int setRotation(int orientation) {
        // In all-speaker mode the orientation is sent to native as event 16 and the result parsed;
        // otherwise mPushFrameOrientation is worked out locally.
        if (GalnefenSettingData.getInstance().mEnableAllSpeaker) {
            CustomLog.d(TAG, "setRotation，orientation=" + orientation);
            JSONObject data = new JSONObject();
            try {
                data.put("eventId", 16);
                data.put("orientation", orientation);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            String result = SmSdkJNI.SM_SDK_MsgNotify(
                    -1,
                    1,
                    data.toString(),
                    data.toString().length());

            // Result decoding: numeric text is parsed and returned, non-numeric text gives -3, bad
            // JSON -2 and an empty reply -1. setCodecType, setIsSendAudio, setIsSubscribe and
            // setQosRecverListInfo decode the same way.
            if (result != null && result.length() > 0) {
                try {
                    JSONObject jResult = new JSONObject(result);
                    String resultString = jResult.optString("result");
                    if (isNumeric(resultString)) {
                        return Integer.parseInt(resultString);
                    } else {
                        return -3;
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    return -2;
                }
            } else {
                return -1;
            }
        } else {
            CustomLog.d(TAG, "setRotation，修正前:" + orientation + " mCameraIndex:" + mCameraIndex);
            mCameraOrientation = orientation;
            // Index 1 mirrors the angle: 90 becomes 270 and 270 becomes 90, while 0 and 180 stay
            // the same.
            if (mCameraIndex == 1) {
                orientation = (360 - orientation) % 360;
            }
            CustomLog.d(TAG, "setRotation，修正后:" + orientation + " mCameraIndex:" + mCameraIndex);
            // When mCameraIndex equals BACK_CAMERA, 90 and 270 are swapped again. An angle other
            // than 0, 90, 180 or 270 leaves the previous push rotation in place.
            switch (orientation) {
                case 0:
                    mPushFrameOrientation = 0;
                    break;
                case 90:
                    if (mCameraIndex == GalnefenOpenSDK.BACK_CAMERA) {
                        mPushFrameOrientation = 270;
                    } else {
                        mPushFrameOrientation = 90;
                    }
                    break;
                case 180:
                    mPushFrameOrientation = 180;
                    break;
                case 270:
                    if (mCameraIndex == GalnefenOpenSDK.BACK_CAMERA) {
                        mPushFrameOrientation = 90;
                    } else {
                        mPushFrameOrientation = 270;
                    }
                    break;
                default:
                    break;
            }
            // Hard codec gets the new rotation straight away; soft codec picks it up with the next
            // pushed frame.
            if (mCodecType != 0) {
                CustomLog.d(TAG, "setRotation hardCodec setVideoOrientation mPushFrameOrientation=" + mPushFrameOrientation);
                SmSdkJNI.SM_SDK_SetVideoOrientation(mVideoStremId, mPushFrameOrientation);
            }

            CustomLog.d(TAG, "setRotation，push数据角度:" + mPushFrameOrientation);
            return 0;
        }
    }

    public void setRotation(int orientation, boolean isFloatingView) {
        // Same mapping as the other overload, without the all-speaker branch, then adds an offset:
        // 3 or 1 for a floating view and 2 or 0 otherwise, depending on BACK_CAMERA. Example:
        // index 0 not equal to BACK_CAMERA at 90 in a floating view yields 91.
        CustomLog.d(TAG, "setRotation，修正前:" + orientation + " mCameraIndex:" + mCameraIndex);
        mCameraOrientation = orientation;
        if (mCameraIndex == 1) {
            orientation = (360 - orientation) % 360;
        }
        CustomLog.d(TAG, "setRotation，修正后:" + orientation + " mCameraIndex:" + mCameraIndex);
        switch (orientation) {
            case 0:
                mPushFrameOrientation = 0;
                break;
            case 90:
                if (mCameraIndex == GalnefenOpenSDK.BACK_CAMERA) {
                    mPushFrameOrientation = 270;
                } else {
                    mPushFrameOrientation = 90;
                }
                break;
            case 180:
                mPushFrameOrientation = 180;
                break;
            case 270:
                if (mCameraIndex == GalnefenOpenSDK.BACK_CAMERA) {
                    mPushFrameOrientation = 90;
                } else {
                    mPushFrameOrientation = 270;
                }
                break;
            default:
                break;
        }
        if (isFloatingView) {
            if (mCameraIndex == GalnefenOpenSDK.BACK_CAMERA) {
                mPushFrameOrientation += 3;
            } else {
                mPushFrameOrientation += 1;
            }
        } else {
            if (mCameraIndex == GalnefenOpenSDK.BACK_CAMERA) {
                mPushFrameOrientation += 2;
            } else {
                mPushFrameOrientation += 0;
            }
        }
        if (mCodecType != 0) {
            CustomLog.d(TAG, "setRotation hardCodec setVideoOrientation mPushFrameOrientation=" + mPushFrameOrientation);
            SmSdkJNI.SM_SDK_SetVideoOrientation(mVideoStremId, mPushFrameOrientation);
        }

        CustomLog.d(TAG, "setRotation，push数据角度:" + mPushFrameOrientation);
    }


    public int getCurrentCameraIndex() {
        CustomLog.d(TAG, "getCurrentCameraIndex,mCameraIndex" + String.valueOf(mCameraIndex));
        return mCameraIndex;
    }

    public void setIsAgc(boolean value) {
        CustomLog.d(TAG, "setIsAgc,isAgc:" + String.valueOf(value));
        // true is sent as 1 and false as 0; the native result is only logged.
        int retValue = SmSdkJNI.SM_SDK_SetIsAGC(value ? 1 : 0);
        CustomLog.d(TAG, "setIsAgc,result:" + retValue);
    }

    public boolean getIsAgc() {
        CustomLog.d(TAG, "getIsAgc");
        boolean result = false;
        int Agc = SmSdkJNI.SM_SDK_GetIsAGC();
        // Any nonzero native value counts as enabled.
        if (Agc == 0) {
            result = false;
        } else {
            result = true;
        }
        CustomLog.d(TAG, "getIsAgc:" + String.valueOf(result));
        return result;
    }

    public int setTerminalInfo(String jsonString, String IDC) {
        CustomLog.d(TAG, "setTerminalInfo,area:" + jsonString + " isp:" + IDC);
        int  result = SmSdkJNI.SM_SDK_setTerminalInfo(jsonString, IDC);
        CustomLog.d(TAG, "setTerminalInfo,result:" + result);
        return result;
    }


    public void setMyTextureView(TextureView textureView) {
        // Registers preview callbacks on a TextureView with no stream id. On destroy, the local
        // video stream is found through the speaker info so its render can be stopped.
        CustomLog.d(TAG, "setMyTextureView");
        mTextureView = textureView;
        SurfaceTexture surface = textureView.getSurfaceTexture();
        // A listener that is already installed is left in place, so the view keeps its first set
        // of callbacks.
        if (textureView.getSurfaceTextureListener() == null) {
            TextureView.SurfaceTextureListener surfaceTextureListener = new TextureView.SurfaceTextureListener() {

                @Override
                public void onSurfaceTextureAvailable(
                        SurfaceTexture surfaceTexture, int width, int height) {
                    CustomLog.d(TAG,
                            "onSurfaceTextureAvailable width=" + width
                                    + " height=" + height);
                    CustomLog.d(TAG, " startRenderLocalVedioSoft onSurfaceViewCreated TextureView,isCameraOpen:" + String.valueOf(isCameraOpen));
                    if (isCameraOpen == false && mPollVideoStreamId <= 0) {
                        CustomLog.d(TAG, "startRenderLocalVedioSoft::onSurfaceTextureAvailable()摄像头关闭状态，不做打开自预览操作");
                    } else {
                        startCameraPreview(surfaceTexture);
                    }
                    changingCamera = false;
                }

                @Override
                public void onSurfaceTextureSizeChanged(
                        SurfaceTexture surface, int width, int height) {
                    CustomLog.d(TAG,
                            "startRenderLocalVedioSoft onSurfaceTextureSizeChanged width=" + width
                                    + " height=" + height);
                }

                @Override
                public boolean onSurfaceTextureDestroyed(
                        SurfaceTexture surfaceTexture) {
                    CustomLog.d(TAG, "startRenderLocalVedioSoft::onSurfaceTextureDestroyed()");
                    // The stream id comes from the local speaker's video StreamInfo, because this
                    // listener was created without one.
                    SpeakerInfo speakerInfo = mButelopensdk.getSpeakerInfoById(mAccountId);
                    if (speakerInfo != null) {
                        StreamInfo videoStreamInfo = speakerInfo.getStreamInfoByMediaType(MediaType.TYPE_VIDEO);
                        if (videoStreamInfo != null) {
                            SmSdkJNI.SM_SDK_StopLocalVideoRender(videoStreamInfo.getStreamId());
                        }
                    }
                    if (mButelopensdk.getSpeakerInfoById(mAccountId) != null) {
                        changingCamera = true;
                    }
                    releaseCamera();
                    return false;
                }

                @Override
                public void onSurfaceTextureUpdated(
                        SurfaceTexture surfaceTexture) {

                }
            };
            textureView.setSurfaceTextureListener(surfaceTextureListener);
        }
    }

    public void setMySurfaceView(SurfaceView surfaceView) {
        CustomLog.d(TAG, "setMySurfaceView");
        // Installs the local camera callback for a SurfaceView before a stream may exist. Publish
        // calls later update its id through setValues.
        mSurfaceView = surfaceView;
        SurfaceHolder holder = mSurfaceView.getHolder();
        LocalHolder = holder;
        if (mLocalSurfaceCallBack != null) {
            CustomLog.d(TAG, "setMySurfaceView remove previous callback");
            holder.removeCallback(mLocalSurfaceCallBack);
            mLocalSurfaceCallBack = null;
        }
        mLocalSurfaceCallBack = new ExtendSurfaceHolderCallBack(new ExtendSurfaceHolderCallBack.SurfaceViewCallBack() {
            @Override
            public void onSurfaceViewCreated(SurfaceHolder holder, int streamId) {
                CustomLog.d(TAG, "setMySurfaceView::onSurfaceViewCreated() streamId: " + streamId);
                CustomLog.d(TAG, "setMySurfaceView onSurfaceViewCreated,isCameraOpen:" + String.valueOf(isCameraOpen));
                if (!isCameraOpen && mPollVideoStreamId <= 0) {
                    CustomLog.d(TAG, "setMySurfaceView onSurfaceViewCreated()摄像头关闭状态，不做打开自预览操作");
                } else {
                    CustomLog.d(TAG, "setMySurfaceView SM_SDK_SetDisplayWindow");
                    int result = SmSdkJNI.SM_SDK_SetDisplayWindow(streamId, holder.getSurface(), 0, 0);
                    if (result == 0) {
                        CustomLog.d(TAG, "setMySurfaceView TYPE_VIDEO,SM_SDK_SetDisplayWindow success");
                    } else {
                        CustomLog.e(TAG, "setMySurfaceView TYPE_VIDEO,SM_SDK_SetDisplayWindow fail, result:" + result);
                    }
                    // mSurfTex is refreshed from the window just bound, ahead of the preview that
                    // targets it.
                    mSurfTex = (SurfaceTexture) SmSdkJNI.SM_SDK_GetDisplayWindow(streamId);
                    CustomLog.d(TAG, "setMySurfaceView onSurfaceViewCreated() startCameraPreview");
                    // 多码流模式下不在此处开启预览
                    if (!GalnefenSettingData.getInstance().mEnableSVC) {
                        startCameraPreview(holder);
                    }
                }
                changingCamera = false;
            }

            @Override
            public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height, int streamId) {
                CustomLog.d(TAG, "setMySurfaceView onSurfaceChanged() format: " + format + " | width: " + width
                        + " | height:" + height);
            }

            @Override
            public void onSurfaceDestroyed(SurfaceHolder holder, int streamId) {
                CustomLog.d(TAG, "setMySurfaceView onSurfaceViewDestroyed() streamId: " + streamId);
                SmSdkJNI.SM_SDK_StopLocalVideoRender(streamId);
                // For a speaker, changingCamera is set before the release so the view is not
                // hidden and the camera index survives for the next created callback.
                if (mButelopensdk.getSpeakerInfoById(mAccountId) != null) {
                    changingCamera = true;
                }
                releaseCamera();
            }
        });
        if (mLocalSurfaceCallBack != null) {
            mLocalSurfaceCallBack.setValues(mVideoStremId);
        }
        holder.addCallback(mLocalSurfaceCallBack);
    }

    public int setRecordServerAddr2(String ip, int port, String pstrcmd) {
        CustomLog.d(TAG, "setRecordServerAddr2,ip:" + ip + " port:" + String.valueOf(port) + " pstrcmd:" + pstrcmd);
        // The length argument is pstrcmd.length(), the command's char count.
        int result = SmSdkJNI.SM_SDK_setRecordServerAddr2(ip, port, pstrcmd, pstrcmd.length());
        CustomLog.d(TAG, "setRecordServerAddr2,result:" + String.valueOf(result));
        return result;
    }

    public int startRecord() {
        CustomLog.d(TAG, "startRecord");
        int result = SmSdkJNI.SM_SDK_startRecord();
        CustomLog.d(TAG, "startRecord,result:" + String.valueOf(result));
        return result;
    }

    public int stopRecord() {
        CustomLog.d(TAG, "stopRecord");
        int result = SmSdkJNI.SM_SDK_stopRecord();
        CustomLog.d(TAG, "stopRecord,result:" + String.valueOf(result));
        return result;
    }

    public void setConvertRecverIPMap(String mapStr) {
        CustomLog.d(TAG, "setConvertRecverIPMap");
        SmSdkJNI.SM_SDK_setConvertRecverIPMap(mapStr);
    }

    public void setUpConvertRelayIPMap(String mapStr) {
        CustomLog.d(TAG, "setUpConvertRelayIPMap");
        SmSdkJNI.SM_SDK_setUpConvertRelayIPMap(mapStr);
    }

    public void setDownConvertRelayIPMap(String mapStr) {
        CustomLog.d(TAG, "setDownConvertRelayIPMap");
        SmSdkJNI.SM_SDK_setDownConvertRelayIPMap(mapStr);
    }

    public int publishVideo2(int streamType, int resourceId, int mediaType, Object displayWindow) {
        CustomLog.d(TAG, "publishVideo2 streamType=" + streamType + " resourceId=" + resourceId
                + " mediaType=" + mediaType + " displayWindow=" + displayWindow);
        return SmSdkJNI.SM_SDK_PublishVideo2(streamType, resourceId, mediaType, displayWindow);
    }

    public int publishVideo2(int resourceID, Object displayWindow) {
        CustomLog.d(TAG, "SMSDKControl::publishVideo2() resourceID: " + resourceID);
        // Fixed stream type 8 and media type 8 around the caller's resource id.
        return SmSdkJNI.SM_SDK_PublishVideo2(8, resourceID, 8, displayWindow);
    }

    public int publishScreenRecordVideo(int resources, int syncId, String sourceName, int shareType, ScreenRecordVideoParam screenRecordVideoParam) {
        // With SVC the desktop is published as ScreenShare. Otherwise it uses media type 10 and
        // source type 2 with the caller's separate capture and encode sizes and the camera's
        // uplink counters.
        CustomLog.d(TAG, "SMSDKControl::publishScreenRecordVideo() resources: " + resources
                + " | syncId: " + syncId + " sourceName=" + sourceName + " shareType=" + shareType);
        if (mStatus != 1) {
            CustomLog.e(TAG, "SMSDKControl::publishScreenRecordVideo() 未进行初始化，error. return -1");
            return -1;
        }
        int mDocVideoStremId;
        if (GalnefenSettingData.getInstance().mEnableSVC) {
            mDocVideoStremId = publishCameraMultiSendStream("ScreenShare", resources, syncId, mDeskPublishInfo);
        } else {
            int mediaType = 10;
            int slienceRSSI = 0;
            int inCapWidth = screenRecordVideoParam.capWidth;
            int inCapHeight = screenRecordVideoParam.capHeight;
            int inCapFps = screenRecordVideoParam.capFps;
            int outEncWidth = screenRecordVideoParam.encWidth;
            int outEncHeight = screenRecordVideoParam.encHeight;
            int outEncFps = screenRecordVideoParam.encFps;
            int outBitRate = screenRecordVideoParam.encBitrate;
            int srcType = 2;
            int srcProperty = 1;
            // sourceName goes in the fifth position, which the camera publish paths leave null.
            mDocVideoStremId = SmSdkJNI.SM_SDK_PublishCameraVideo(mediaType, resources, srcType, 0, sourceName, null, 0, inCapWidth, inCapHeight, inCapFps, outEncWidth, outEncHeight, outEncFps, outBitRate, slienceRSSI, 0, srcProperty, videoUpFecDataCount, videoUpFecCheckCount, videoUpDataSendCount, videoUpCheckSendCount, videoUpDataRetransSendCount, videoUpCheckRetransSendCount, videoUpDataResendCount);
        }
        CustomLog.d(TAG, "SMSDKControl::publishScreenRecordVideo() 发布手机桌面共享流 mDocVideoStremId=" + mDocVideoStremId);
        return mDocVideoStremId;
    }

    /**
     * Sent as event 1 with isHard set to the codec type. initSMSDK passes mCodecType, and
     * setSelectUVCCamera passes 0.
     */
    private int setCodecType(int codecType) {
        CustomLog.d(TAG, "setCodecType codecType=" + codecType);
        JSONObject jsonNew = new JSONObject();
        try {
            jsonNew.put("eventId", 1);
            jsonNew.put("isHard", codecType);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        String result = SmSdkJNI.SM_SDK_MsgNotify(-1, 1, jsonNew.toString(), jsonNew.toString().length());

        if (result != null && result.length() > 0) {
            try {
                JSONObject retJson = new JSONObject(result);
                String strResult = retJson.optString("result");
                if (isNumeric(strResult)) {
                    return Integer.parseInt(strResult);
                } else {
                    return -3;
                }
            } catch (JSONException e) {
                e.printStackTrace();
                return -2;
            }
        } else {
            return -1;
        }
    }

    private boolean isNumeric(String str) {
        // Whole-string match on digits only, so a sign, a space or a decimal point makes it false.
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher isNum = pattern.matcher(str);
        if (!isNum.matches()) {
            return false;
        }
        return true;
    }

    public void setVideoLoadingImage(int bigResId, int littleResId) {
        mBigImage = bigResId;
        mSmallImage = littleResId;
    }

    public void startRenderPollVideo(SurfaceView surfaceView) {
        // Renders the poll stream as local camera video, so the usual local routing and preview
        // start apply. With no poll stream only an error is logged.
        CustomLog.d(TAG, "startRenderPollVideo mPollVideoStreamId=" + mPollVideoStreamId);
        if (mPollVideoStreamId > 0) {
            int mediaTypePollVideo = 1;
            startRenderLocalVedio(mPollVideoStreamId, mediaTypePollVideo, surfaceView);
        } else {
            CustomLog.e(TAG, "startRenderPollVideo 发布流失败或不在推流状态，不开启渲染!");
        }
    }

    public int stopRenderPollVideo() {
        CustomLog.d(TAG, "SMSDKControl::stopRenderPollVideo() ");
        if (mStatus != 1) {
            CustomLog.e(TAG, "SMSDKControl::stopRenderLocalVedio() 未进行初始化，error. return -1");
            return -1;
        }
        // Clears the poll id without unpublishing. After that, preview and frame pushing depend
        // only on isSpeaking and isCameraOpen.
        mPollVideoStreamId = -1;
        return 0;
    }

    public int publishPollCameraVideo(int resources, int syncId, VideoParameter videoParam) {
        // Publishes a separate camera stream for polling and stores its id in mPollVideoStreamId.
        // SVC picks the one sub-stream nearest the requested bitrate; otherwise the resource 999
        // settings are used.
        CustomLog.d(TAG, "SMSDKControl::publishPollCameraVideo2() resources: " + resources + " | syncId: " + syncId);

        if (videoParam != null) {
            videoParam.logSelf();
        }

        if (mStatus != 1) {
            CustomLog.e(TAG, "SMSDKControl::publishPollCameraVideo2() 未进行初始化，error. return -1");
            return -1;
        }

        mPollVideoParameter = getVideoParam();
        if (GalnefenSettingData.getInstance().mEnableSVC) {
            try {
                JSONObject jsonPublishInfo = new JSONObject();
                //公共参数
                if (resources == 100) {
                    // Resources other than 100 get no mediaType or StreamType key.
                    jsonPublishInfo.put("mediaType", String.valueOf(0));
                }
                jsonPublishInfo.put("resourceID", String.valueOf(resources));    /** 资源ID */
                if (resources == 100) {
                    jsonPublishInfo.put("StreamType", String.valueOf(13));
                }

                JSONObject jsonTransParam = new JSONObject();
                jsonTransParam.put("fecDataCount", String.valueOf(videoUpFecDataCount));
                jsonTransParam.put("fecCheckCount", String.valueOf(videoUpFecCheckCount));
                jsonTransParam.put("dataSendCount", String.valueOf(videoUpDataSendCount));
                jsonTransParam.put("dataResendCount", String.valueOf(videoUpDataResendCount));

                jsonPublishInfo.put("transParam2", jsonTransParam);


                JSONObject jsonMultiStreamParam = new JSONObject();
                // The poll source is always CameraFront, whatever currentCameraName holds.
                jsonMultiStreamParam.put("sourceName", "CameraFront");

                JSONArray jsonArraySubStreamParam = new JSONArray();
                JSONArray jsonStreamPublishInfo = new JSONArray(mCameraPublishInfo);

                //挑选码率最接近的
                int index = 0;
                // Only entries within 500 of the requested bitrate can win; with none, index 0 is
                // used. Example: a request of 600 against maxbitrates 300, 800 and 1500 gives
                // differences 300, 200 and 900, so index 1 wins.
                int diff = 500;
                if (videoParam != null) {
                    for (int i = 0; i < jsonStreamPublishInfo.length(); i++) {
                        JSONObject jsonObjSubStreamParam = jsonStreamPublishInfo.optJSONObject(i);
                        if (jsonObjSubStreamParam != null) {
                            int maxBitrate = jsonObjSubStreamParam.optInt("maxbitrate");
                            int diffTmp = Math.abs(videoParam.getEncBitrate() - maxBitrate);
                            if ( diffTmp < diff ) {
                                diff = diffTmp;
                                index = i;
                            }
                        }
                    }
                }
                CustomLog.d(TAG, "publishPollCameraVideo2 取到的最接近轮询码率index=" + index + " 差值=" + diff);

                for (int i = 0; i < jsonStreamPublishInfo.length(); i++) {
                    if (i == index) {
                        JSONObject jsonObjSubStreamParam = jsonStreamPublishInfo.optJSONObject(i);
                        if (jsonObjSubStreamParam != null) {
                            JSONObject jsonObjSubStreamParamTmp = new JSONObject();
                            // The sub-stream id keeps its array-position offset: index 1 with
                            // resource 100 publishes id 101.
                            jsonObjSubStreamParamTmp.put("id", String.valueOf(resources + i));//id： 子码流id
                            jsonObjSubStreamParamTmp.put("maxbitrate", String.valueOf(jsonObjSubStreamParam.optInt("maxbitrate")));
                            jsonObjSubStreamParamTmp.put("minbitrate", String.valueOf(jsonObjSubStreamParam.optInt("minbitrate")));
                            jsonObjSubStreamParamTmp.put("state", String.valueOf(jsonObjSubStreamParam.optInt("state")));
                            jsonObjSubStreamParamTmp.put("codedID", String.valueOf(jsonObjSubStreamParam.optInt("codecId")));
                            jsonObjSubStreamParamTmp.put("codedType", String.valueOf(jsonObjSubStreamParam.optInt("codecType")));
                            jsonArraySubStreamParam.put(jsonObjSubStreamParamTmp);
                        }
                    }
                }


                jsonMultiStreamParam.put("SubStreamParam2", jsonArraySubStreamParam);

                jsonPublishInfo.put("MultiStreamParam2", jsonMultiStreamParam);

                CustomLog.d(TAG, "publishPollCameraVideo2 json=" + jsonPublishInfo.toString());
                mPollVideoStreamId = SmSdkJNI.SM_SDK_publishMultiSendStream(jsonPublishInfo.toString(), null);
                CustomLog.d(TAG, "publishPollCameraVideo2 mPollVideoStreamId=" + mPollVideoStreamId);
            } catch (Exception e) {
                CustomLog.e(TAG, "publishPollCameraVideo2 error e=" + e.toString());
            }
        } else {
            int mediaType = 0;
            int slienceRSSI = 0;
            // Without SVC, size, fps and bitrate come from resource 999, which defaults to 640x480
            // at 15 fps and 600 when nothing is stored.
            int inCapWidth = getVideoParam(999).getCapWidth();
            int inCapHeight = getVideoParam(999).getCapHeight();
            int inCapFps = getVideoParam(999).getCapFps();
            int outBitRate = getVideoParam(999).getEncBitrate();
            int srcType = 0;
            int srcProperty = 1;
            // 编码输出参数与采集参数一致
            if (mCodecType == 0) {
                // The two calls differ only in the property argument: 0 for soft codec, 1 for hard
                // codec.
                mPollVideoStreamId = SmSdkJNI.SM_SDK_PublishCameraVideo(mediaType, resources, srcType, 0, null, null, 0, inCapWidth, inCapHeight, inCapFps, inCapWidth, inCapHeight, inCapFps, outBitRate, slienceRSSI, 0, 0, videoUpFecDataCount, videoUpFecCheckCount, videoUpDataSendCount, videoUpCheckSendCount, videoUpDataRetransSendCount, videoUpCheckRetransSendCount, videoUpDataResendCount);
            } else {
                mPollVideoStreamId = SmSdkJNI.SM_SDK_PublishCameraVideo(mediaType, resources, srcType, 0, null, null, 0, inCapWidth, inCapHeight, inCapFps, inCapWidth, inCapHeight, inCapFps, outBitRate, slienceRSSI, 0, srcProperty, videoUpFecDataCount, videoUpFecCheckCount, videoUpDataSendCount, videoUpCheckSendCount, videoUpDataRetransSendCount, videoUpCheckRetransSendCount, videoUpDataResendCount);
            }
        }
        CustomLog.d(TAG, "publishPollCameraVideo mPollVideoStreamId=" + mPollVideoStreamId);
        return mPollVideoStreamId;
    }

    /**
     * Linear scan with equals over mBigStreamList.
     */
    private boolean isInBigStreamList(String strAccountId) {
        boolean bInBigStreamList = false;
        for (int i = 0; i < mBigStreamList.size(); i++) {
            if (mBigStreamList.get(i).equals(strAccountId)) {
                bInBigStreamList = true;
                break;
            }
        }

        return bInBigStreamList;
    }

    public void setBigStream(List<String> accountIdList) {
        // Sets display mode 2 on the listed speakers' video streams and mode 0 on every other
        // speaker's, skipping the local account.
        CustomLog.d(TAG, "setBigStream");
        mBigStreamList = accountIdList;

        // Listed speakers are removed from this list as they are handled, leaving only those to
        // switch to mode 0.
        List<String> smallSpeakerList = mMeetingInfo.getSpeakersAccountIdList();

        for (int i = 0; i < accountIdList.size(); i++) {
            CustomLog.d(TAG, "第" + String.valueOf(i) + "个视讯号：" + accountIdList.get(i));
            SpeakerInfo speakerInfo = mMeetingInfo.getSpeakerByAccountId(accountIdList.get(i));
            // The local account is recognised here through mMeetingInfo.accountId and in the
            // second loop through mAccountId.
            if (speakerInfo == null || accountIdList.get(i).equals(mMeetingInfo.accountId)) {
                CustomLog.d(TAG, "speakerInfo为空或是自己，不做处理");
            } else {
                if (speakerInfo.getStreamInfo(StreamInfo.RESOURCE_TYPE_VIDEO) == null) {
                    CustomLog.d(TAG, speakerInfo.getAccountId() + "无视频流");
                } else {
                    int streamID = speakerInfo.getStreamInfo(StreamInfo.RESOURCE_TYPE_VIDEO).getStreamId();
                    CustomLog.d(TAG, "设置大流，accountId:" + speakerInfo.getAccountId() + " streamId:" + String.valueOf(streamID));
                    // Streams with an id of 0 or less are skipped in both loops.
                    if (streamID > 0) {
                        int result = SmSdkJNI.SM_SDK_SetMRDisplayMode(streamID, 0, 2);
                        CustomLog.d(TAG, "result:" + String.valueOf(result));
                    }
                }
                smallSpeakerList.remove(accountIdList.get(i));
            }
        }

        for (int i = 0; i < smallSpeakerList.size(); i++) {
            SpeakerInfo speakerInfo = mMeetingInfo.getSpeakerByAccountId(smallSpeakerList.get(i));
            if (speakerInfo == null || smallSpeakerList.get(i).equals(mAccountId)) {
                CustomLog.d(TAG, "speakerInfo为空或是自己，不做处理");
            } else {
                if (speakerInfo.getStreamInfo(StreamInfo.RESOURCE_TYPE_VIDEO) == null) {
                    CustomLog.d(TAG, speakerInfo.getAccountId() + "无视频流");
                } else {
                    int streamID = speakerInfo.getStreamInfo(StreamInfo.RESOURCE_TYPE_VIDEO).getStreamId();
                    CustomLog.d(TAG, "设置小流，accountId:" + speakerInfo.getAccountId() + " streamId:" + String.valueOf(streamID));
                    if (streamID > 0) {
                        int result = SmSdkJNI.SM_SDK_SetMRDisplayMode(streamID, 0, 0);
                        CustomLog.d(TAG, "result:" + String.valueOf(result));
                    }
                }
            }
        }
    }

    /**
     * 加入讨论组
     *
     * @param groupId 讨论组id
     */
    public void setMeetingId(int groupId) {

        // Joins straight away with the current bandwidth figures, without the mStatus or
        // positive-id checks that joinMeeting has.
        mMeetingId = groupId;
        SmSdkJNI.SM_SDK_JoinMeeting(String.valueOf(mMeetingId), upBandwidth, downBandwidth, upRetransBwRatio); //加入讨论组
    }

    public int setIsSendAudio(int streamId, boolean bIsSend) {
        CustomLog.d(TAG, "setIsSendAudio streamId=" + streamId + " isSend=" + bIsSend);
        // All-speaker mode pauses or resumes sending directly. Otherwise event 4 is sent with the
        // framework stream id and IsSend set to 1 or 0.
        if (GalnefenSettingData.getInstance().mEnableAllSpeaker) {
            if (bIsSend) {
                return SmSdkJNI.SM_SDK_ContinueSend(streamId);
            } else {
                return SmSdkJNI.SM_SDK_PauseSend(streamId);
            }
        } else {
            JSONObject jsonNew = new JSONObject();
            int frameWorkStreamID = SmSdkJNI.SM_SDK_getFrameWorkStreamID(streamId);

            try {
                jsonNew.put("eventId", 4);
                jsonNew.put("StreamID", frameWorkStreamID);
                if (bIsSend) {
                    jsonNew.put("IsSend", 1);
                } else {
                    jsonNew.put("IsSend", 0);
                }
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
            String result = SmSdkJNI.SM_SDK_MsgNotify(-1, 1, jsonNew.toString(), jsonNew.toString().length());

            if (result != null && result.length() > 0) {
                try {
                    JSONObject retJson = new JSONObject(result);
                    String strResult = retJson.optString("result");
                    if (isNumeric(strResult)) {
                        return Integer.parseInt(strResult);
                    } else {
                        return -3;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    return -2;
                }
            } else {
                return -1;
            }
        }
    }

    public void reSetContext(Context context) {
        CustomLog.d(TAG, "reSetContext");
        mContext = context;
    }

    public int setIsSubscribe(int streamId, boolean bIsSubscribe) {
        // Event 5 with the framework stream id; mStatus is not checked.
        JSONObject jsonNew = new JSONObject();
        int frameWorkStreamID = SmSdkJNI.SM_SDK_getFrameWorkStreamID(streamId);

        try {
            jsonNew.put("eventId", 5);
            jsonNew.put("StreamID", frameWorkStreamID);
            if (bIsSubscribe) {
                jsonNew.put("IsSubscribe", 1);
            } else {
                jsonNew.put("IsSubscribe", 0);
            }
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        String result = SmSdkJNI.SM_SDK_MsgNotify(-1, 1, jsonNew.toString(), jsonNew.toString().length());

        if (result != null && result.length() > 0) {
            try {
                JSONObject retJson = new JSONObject(result);
                String strResult = retJson.optString("result");
                if (isNumeric(strResult)) {
                    return Integer.parseInt(strResult);
                } else {
                    return -3;
                }
            } catch (JSONException e) {
                e.printStackTrace();
                return -2;
            }
        } else {
            return -1;
        }
    }
    /**
     * Defaults to true, so a surface created before any speak status is set starts preview.
     */
    private boolean isCameraOpen = true;//标识是否需要打开摄像头，true：打开，false：不需要打开
    /**
     * Filled by getVideoDeviceList from the native vname array; changeCamera's SVC branch checks
     * its size.
     */
    private List<String> videoDeviceList = new ArrayList<>();//取到的所有摄像头列表
    /**
     * The same names as keys with empty values, used only for containsKey checks.
     */
    private Map<String, String> videoDeviceMap = new HashMap<>();
    /**
     * Sent to native by setAudioCallBackState each time a callback is switched on.
     */
    private AudioRecordParam mAudioRecordParam = null;//记录当前音频录制参数
    public int setQosRecverListInfo(String qosListInfo){
        int ret;
        CustomLog.d(TAG,"setQosRecverListInfo qosListInfo="+qosListInfo);
        // qosListInfo is inserted as raw text for the val member, so it must itself be valid JSON.
        // Example: [1,2] gives {"cmdID":2,"val":[1,2]}.
        String json = "{\"cmdID\":2,"+"\"val\":"+qosListInfo+"}";
        CustomLog.d(TAG,"setQosRecverListInfo String json="+json);
        // The second argument is 0 here, where the other MsgNotify callers in this class pass 1.
        String jsonResult = SmSdkJNI.SM_SDK_MsgNotify(-1, 0,json,json.length());
        if (jsonResult != null && jsonResult.length() > 0) {
            try {
                JSONObject resultJsonObj = new JSONObject(jsonResult);
                String result = resultJsonObj.optString("result");
                if(isNumeric(result)){
                    ret = Integer.parseInt(result);
                }else{
                    ret = -3;
                }
            } catch (JSONException e) {
                e.printStackTrace();
                ret = -2;
            }
        }else {
            ret = -1;//-1表示返回值为空是调用失败
        }
        return ret;
    }



    /**
     * 是否应用切到后台（前后台状态切换相关）
     *
     * @param isBackGround true表示切到后台，false表示切到前台（默认为false）
     */
    public void isAppBackGround(boolean isBackGround) {
        CustomLog.d(TAG, "isAppBackGround isBackGround=" + isBackGround);
        // Going to the background only records the flag; the stall watchdog closes the camera
        // later. Coming back starts preview when no camera is open and it is wanted or polled.
        mIsAppBackGround = isBackGround;
        if (!mIsAppBackGround) {
            if (mCamera == null && (isCameraOpen || mPollVideoStreamId > 0)) {
                CustomLog.d(TAG, "切到前台，需要打开摄像头");
                startCameraPreview();
            }
        }
    }

    /**
     * 设置是否选择使用了uvc摄像头
     *
     * @param selectUVCCamera true选择了uvc，false使用系统自带的
     */
    public void setSelectUVCCamera(boolean selectUVCCamera) {
        CustomLog.d(TAG, "setSelectUVCCamera selectUVCCamera=" + selectUVCCamera);
        mSelectUvcCamera = selectUVCCamera;
        // Without UVC, CameraFront is preferred when the device map lists it, and CameraBack is
        // used otherwise.
        if (mSelectUvcCamera) {//选择了uvc摄像头
            currentCameraName = "CameraUVC";
        } else {
            if (videoDeviceMap.containsKey("CameraFront")) {//存在前置摄像头
                currentCameraName = "CameraFront";
            } else {//不存在前置摄像头
                currentCameraName = "CameraBack";
            }
        }
        // Outside all-speaker mode, choosing UVC also pins index 2, and software codec is
        // requested in every case.
        if (!GalnefenSettingData.getInstance().mEnableAllSpeaker) {
            if (mSelectUvcCamera) {
                mCameraIndex = 2;
            }
            setCodecType(0);
        }
    }

    /**
     * 设置是否允许画笔操作
     *
     * @param flag true-允许画线，false-禁止画线
     */
    public int setEnableDraw(boolean flag) {
        // Event 3. Success is reported only when native answers with result "0"; anything else
        // gives -3.
        CustomLog.d(TAG, "setWhiteBoardFlag flag=" + flag);
        JSONObject json = new JSONObject();
        try {
            json.put("eventId", 3);
            if (flag) {
                json.put("EnableDraw", 1);
            } else {
                json.put("EnableDraw", 0);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String jsonResult = SmSdkJNI.SM_SDK_MsgNotify(-1, 1, json.toString(), json.toString().length());
        int ret = 0;
        if (jsonResult != null && jsonResult.length() > 0) {
            try {
                JSONObject resultJsonObj = new JSONObject(jsonResult);
                String result = resultJsonObj.optString("result");
                ret = "0".equalsIgnoreCase(result) ? 0 : -3;
            } catch (JSONException e) {
                e.printStackTrace();
                ret = -2;
            }
        } else {
            ret = -1;//-1表示返回值为空是调用失败
        }
        return ret;
    }


    /**
     * 获取摄像头设备列表信息
     */
    public List<String> getVideoDeviceList() {
        // Rebuilds the list and map from the SM_SDK_GetVideoDeviceList JSON. Both are cleared
        // first, so a failed parse leaves them empty.
        CustomLog.d(TAG, "getVideoDeviceList");
        if (videoDeviceList == null) {
            videoDeviceList = new ArrayList<String>();
        }
        videoDeviceList.clear();
        if (videoDeviceMap == null) {
            videoDeviceMap = new HashMap<String, String>();
        }
        videoDeviceMap.clear();
        String strvideoDevicesList = SmSdkJNI.SM_SDK_GetVideoDeviceList();
        CustomLog.d(TAG, "Camera info:" + strvideoDevicesList);
        try {
            JSONObject obj = new JSONObject(strvideoDevicesList);
            String ret = obj.optString("ret");
            // Only ret "0" is accepted; any other reply leaves the list empty and the camera name
            // unchanged.
            if ("0".equals(ret)) {
                JSONArray typesName = obj.optJSONArray("vname");
                if (typesName != null) {
                    for (int i = 0; i < typesName.length(); i++) {
                        // CameraFront becomes the current camera as soon as it appears in the
                        // list.
                        if ("CameraFront".equals(typesName.get(i).toString())) {
                            currentCameraName = "CameraFront";
                        }
                        videoDeviceList.add(typesName.get(i).toString());
                        videoDeviceMap.put(typesName.get(i).toString(), "");
                    }
                    // With no name chosen yet, CameraBack is used if listed, otherwise the first
                    // entry. A name chosen earlier is kept even if it is no longer listed.
                    if ("".equals(currentCameraName) && videoDeviceList != null && videoDeviceList.size() > 0) {
                        for (int index = 0; index < videoDeviceList.size(); index++) {
                            if ("CameraBack".equals(videoDeviceList.get(index))) {
                                currentCameraName = "CameraBack";
                            }
                        }
                        if ("".equals(currentCameraName)) {
                            currentCameraName = videoDeviceList.get(0);
                        }
                    }
                    CustomLog.d(TAG, "getVideoDeviceList 默认摄像头名称：" + currentCameraName);
                    curSelectSystemCameraName = currentCameraName;
                }
            }
        } catch (JSONException e) {
            CustomLog.e(TAG, "getVideoDeviceList error e=" + e.toString());
        }
        // Both fields now refer to the same list object, and that object is also returned to the
        // caller.
        mVideoDeviceList = videoDeviceList;
        return videoDeviceList;
    }
    /**
     * 使用stp发送码率控制协议设置发送码率
     *
     * @param rateListConfig 码率控制信息
     * @return 底层返回值
     */
    public int setRateListConfig(String rateListConfig) {
        CustomLog.d(TAG, "setRateListConfig rateListConfig=" + rateListConfig);
        int result = SmSdkJNI.SM_SDK_SetRateListConfig(rateListConfig);
        CustomLog.d(TAG, "setRateListConfig ret=" + result);
        return result;
    }

    /**
     * 使用stp接受数据码率控制协议设置接受码率
     *
     * @param recvRateConfig 码率控制信息
     * @return 底层返回值
     */
    public int setRecvRateConfig(String recvRateConfig) {
        CustomLog.d(TAG, "setRecvRateConfig recvRateConfig=" + recvRateConfig);
        int result = SmSdkJNI.SM_SDK_SetRecvRateConfig(recvRateConfig);
        CustomLog.d(TAG, "setRecvRateConfig ret=" + result);
        return result;
    }

    /**
     * 设置数据共享方式
     *
     * @param mode 数据共享方式
     * @return 底层返回值
     */
    public int setDataShareMode(int mode) {
        CustomLog.d(TAG, "setetDataShareMode mode=" + mode);
        int result = SmSdkJNI.SM_SDK_SetDataShareMode(mode);
        CustomLog.d(TAG, "setetDataShareMode ret=" + result);
        return result;
    }

    /**
     * 设置cpu参与码率区配
     *
     * @param openStat 开关状态
     * @return 底层返回值
     */
    public int setCpuAdaptionStat(int openStat) {
        CustomLog.d(TAG, "setCpuAdaptionStat openStat=" + openStat);
        int result = SmSdkJNI.SM_SDK_SetCpuAdaptionStat(openStat);
        CustomLog.d(TAG, "setCpuAdaptionStat ret=" + result);
        return result;
    }

    /**
     * 设置接收权重
     *
     * @param weight 权重
     * @return 底层返回值
     */
    public int setRecverWeight(int weight) {
        CustomLog.d(TAG, "setRecverWeight state=" + weight);
        int result = SmSdkJNI.SM_SDK_SetRecverWeight(weight);
        CustomLog.d(TAG, "setRecverWeight ret=" + result);
        return result;
    }


    /**
     * 设置码率是否适配
     *
     * @param openStat 开关状态
     */
    public int setSpeakerRespondExpectStat(int openStat) {
        CustomLog.d(TAG, "setRecverWeight openStat=" + openStat);
        int result = SmSdkJNI.SM_SDK_SetSpeakerRespondExpectStat(openStat);
        CustomLog.d(TAG, "setRecverWeight ret=" + result);
        return result;
    }

    /**
     * 设置管理台摄像头发送协议信息
     *
     * @param publishInfo
     */
    public void setCameraPublishInfo(String publishInfo) {
        CustomLog.d(TAG, "setCameraPublishInfo");
        mCameraPublishInfo = publishInfo;
    }

    /**
     * 设置管理台多媒体文件发送协议信息
     *
     * @param publishInfo
     */
    public void setDocPublishInfo(String publishInfo) {
        CustomLog.d(TAG, "setDocPublishInfo");
        mDocPublishInfo = publishInfo;
    }

    /**
     * 设置管理台桌面共享文件发送协议信息
     *
     * @param publishInfo
     */
    public void setDeskPublishInfo(String publishInfo) {
        CustomLog.d(TAG, "setDeskPublishInfo");
        mDeskPublishInfo = publishInfo;
    }

    /**
     * 管理台向寻址代理发送回调消息接口
     *
     * @param data 要发送的消息数据
     * @return 底层返回值
     */
    public int setStpCallBackData2RelayAgent(byte[] data) {
        // Message type 4 with the array length; data must not be null.
        return SmSdkJNI.SM_SDK_HandleMSG_Ex2(4, data, data.length);
    }

    /**
     * 清除记录的视图
     */
    public void clearSurface() {
        CustomLog.d(TAG, "clearSurface");
        // With no views set, startCameraPreview() returns -100 and releaseCamera skips the view
        // refresh until new views are assigned.
        mSurfaceView = null;
        mTextureView = null;
    }

    /**
     * 订阅混音流
     *
     * @return 混音流id
     */
    public int subscribeAudioMix() {
        CustomLog.d(TAG, "subscribeAudioMix");
        // Subscribes the mixed audio as user "0" on resource 200, with the local account id parsed
        // as an integer in the position subscribe uses for syncId. A non-numeric account id throws
        // NumberFormatException.
        int audioMixStreamId = SmSdkJNI.SM_SDK_SubscribeAudioMIX("0", 3, 200, 1, Integer.parseInt(mAccountId), 1, null,
                audioDownFecDataCount, audioDownFecCheckCount, audioDownDataSendCount, audioDownCheckSendCount,
                audioDownDataRetransSendCount, audioDownCheckRetransSendCount, audioDownDataResendCount, audioDelayTime);
        return audioMixStreamId;
    }

    /**
     * 取消订阅混音流
     *
     * @param audioMixStreamId 混音流id
     */
    public int unSubscribeAudioMix(int audioMixStreamId) {
        CustomLog.d(TAG, "unSubscribeAudioMix");
        int result = SmSdkJNI.SM_SDK_UnSubscribe(audioMixStreamId);
        CustomLog.d(TAG, "unSubscribeAudioMix ret=" + result);
        return result;
    }

    /**
     * 设置音频过滤参数
     */
    public int setAudioFilterParam(int waitTime, int min, int max) {
        CustomLog.d(TAG, "setAudioFilterParam waitTime=" + waitTime + " min=" + min + " max=" + max);
        return SmSdkJNI.SM_SDK_SetAudioFilterParam(waitTime, min, max);
    }

    /**
     * 截图
     *
     * @param frameworkStreamId 流id
     * @param picType           图片类型
     * @param savePath          保存路径
     */
    public int takePicture(int frameworkStreamId, int picType, String savePath) {
        CustomLog.d(TAG,
                "takePicture frameworkStreamId=" + frameworkStreamId + " picType=" + picType + " savePath=" + savePath);
        JSONObject json = new JSONObject();
        try {
            // Event 12 with stream, picture type and path. Result "0" maps to 0 and anything else
            // to -3.
            json.put("eventId", 12);
            json.put("StreamID", frameworkStreamId);
            json.put("PictureType", picType);
            json.put("PicturePath", savePath);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String jsonResult = SmSdkJNI.SM_SDK_MsgNotify(-1, 1, json.toString(), json.toString().length());
        int ret = 0;
        if (jsonResult != null && jsonResult.length() > 0) {
            try {
                JSONObject resultJsonObj = new JSONObject(jsonResult);
                String result = resultJsonObj.optString("result");
                ret = "0".equalsIgnoreCase(result) ? 0 : -3;
            } catch (JSONException e) {
                e.printStackTrace();
                ret = -2;
            }
        } else {
            ret = -1;//-1表示返回值为空是调用失败
        }
        return ret;
    }

    /**
     * 设置远端视频窗口显示模式
     *
     * @param displayMode 显示模式
     */
    public void setRemoteVideoDisplayMode(int displayMode) {
        CustomLog.d(TAG, "setRemoteVideoDisplayMode() displayMode=" + displayMode);
        mDisplayMode = displayMode;
    }

    /**
     * 设置渲染缩放
     *
     * @param streamId 流id
     * @param x        平移x
     * @param y        平移y
     * @param zoom     缩放比例
     */
    public int setRenderZoom(int streamId, float x, float y, float zoom) {
        CustomLog.d(TAG, "setRenderZoom streamId=" + streamId + " x=" + x + " y=" + y + " zoom=" + zoom);
        JSONObject json = new JSONObject();
        try {
            json.put("eventId", 10);
            JSONObject zoomObj = new JSONObject();
            // Example: x 0.5, y 0.25, zoom 2.0 sends pan "0.5x0.25" and zoom "2.0" under the key
            // "render roam", addressed to streamId.
            zoomObj.put("pan", x + "x" + y);
            zoomObj.put("zoom", "" + zoom);
            json.put("render roam", zoomObj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String jsonResult = SmSdkJNI.SM_SDK_MsgNotify(streamId, 1, json.toString(), json.toString().length());
        int ret = 0;
        if (jsonResult != null && jsonResult.length() > 0) {
            try {
                JSONObject resultJsonObj = new JSONObject(jsonResult);
                String result = resultJsonObj.optString("result");
                ret = "0".equalsIgnoreCase(result) ? 0 : -3;
            } catch (JSONException e) {
                e.printStackTrace();
                ret = -2;
            }
        } else {
            ret = -1;//-1表示返回值为空是调用失败
        }
        return ret;
    }

    /**
     * 设置文字水印
     *
     * @param markJson 水印信息
     */
    public int setTextMark(JSONObject markJson) {
        CustomLog.d(TAG, "setTextMark mVideoStremId=" + mVideoStremId + " markJson=" + markJson.toString());
        try {
            // Adds event 13 and the framework id of the local camera stream to the caller's
            // object, which is changed in place; the time and picture marks use 14 and 15.
            markJson.put("eventId", 13);
            markJson.put("streamID", SmSdkJNI.SM_SDK_getFrameWorkStreamID(mVideoStremId));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String jsonResult = SmSdkJNI.SM_SDK_MsgNotify(mVideoStremId, 1, markJson.toString(), markJson.toString().length());
        int ret = 0;
        if (jsonResult != null && jsonResult.length() > 0) {
            try {
                JSONObject resultJsonObj = new JSONObject(jsonResult);
                String result = resultJsonObj.optString("result");
                ret = "0".equalsIgnoreCase(result) ? 0 : -3;
            } catch (JSONException e) {
                e.printStackTrace();
                ret = -2;
            }
        } else {
            ret = -1;//-1表示返回值为空是调用失败
        }
        return ret;
    }

    /**
     * 设置时间水印
     *
     * @param markJson 水印信息
     */
    public int setTimeMark(JSONObject markJson) {
        CustomLog.d(TAG, "setTimeMark mVideoStremId=" + mVideoStremId + " markJson=" + markJson.toString());
        try {
            markJson.put("eventId", 14);
            markJson.put("streamID", SmSdkJNI.SM_SDK_getFrameWorkStreamID(mVideoStremId));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String jsonResult = SmSdkJNI.SM_SDK_MsgNotify(mVideoStremId, 1, markJson.toString(), markJson.toString().length());
        int ret = 0;
        if (jsonResult != null && jsonResult.length() > 0) {
            try {
                JSONObject resultJsonObj = new JSONObject(jsonResult);
                String result = resultJsonObj.optString("result");
                ret = "0".equalsIgnoreCase(result) ? 0 : -3;
            } catch (JSONException e) {
                e.printStackTrace();
                ret = -2;
            }
        } else {
            ret = -1;//-1表示返回值为空是调用失败
        }
        return ret;
    }

    /**
     * 设置图片水印
     *
     * @param markJson 水印信息
     */
    public int setPicMark(JSONObject markJson) {
        CustomLog.d(TAG, "setPicMark mVideoStremId=" + mVideoStremId + " markJson=" + markJson.toString());
        try {
            markJson.put("eventId", 15);
            markJson.put("streamID", SmSdkJNI.SM_SDK_getFrameWorkStreamID(mVideoStremId));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String jsonResult = SmSdkJNI.SM_SDK_MsgNotify(mVideoStremId, 1, markJson.toString(), markJson.toString().length());
        int ret = 0;
        if (jsonResult != null && jsonResult.length() > 0) {
            try {
                JSONObject resultJsonObj = new JSONObject(jsonResult);
                String result = resultJsonObj.optString("result");
                ret = "0".equalsIgnoreCase(result) ? 0 : -3;
            } catch (JSONException e) {
                e.printStackTrace();
                ret = -2;
            }
        } else {
            ret = -1;//-1表示返回值为空是调用失败
        }
        return ret;
    }

    /**
     * 向底层下发音频录制参数
     *
     * @param audioRecordParam 音频录制参数
     * @param audioStreamId    音频流id
     */
    private int setAudioRecordParam(AudioRecordParam audioRecordParam, int audioStreamId) {
        // Requires a parameter and a positive stream id. Sends event 17 with the sample rate and
        // channel count.
        if (audioRecordParam == null || audioStreamId <= 0) {
            return -1;
        }
        CustomLog.d(TAG, "setAudioRecordParam audioStreamId=" + audioStreamId + " audioRecordParam="
                + audioRecordParam.toString());
        JSONObject json = new JSONObject();
        try {
            json.put("eventId", 17);
            json.put("SampleRate", audioRecordParam.sampleRate);
            json.put("Channels", audioRecordParam.channels);
            json.put("StreamID", SmSdkJNI.SM_SDK_getFrameWorkStreamID(audioStreamId));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String jsonResult = SmSdkJNI.SM_SDK_MsgNotify(audioStreamId, 1, json.toString(), json.toString().length());
        int ret = 0;
        if (jsonResult != null && jsonResult.length() > 0) {
            try {
                JSONObject resultJsonObj = new JSONObject(jsonResult);
                String result = resultJsonObj.optString("result");
                ret = "0".equalsIgnoreCase(result) ? 0 : -3;
            } catch (JSONException e) {
                e.printStackTrace();
                ret = -2;
            }
        } else {
            ret = -1;//-1表示返回值为空是调用失败
        }
        return ret;
    }

    /**
     * 设置中继IP映射
     *
     * @param jsMapping 映射信息
     */
    public int setConvertRelayIPMap(String jsMapping) {
        CustomLog.d(TAG, "setConvertRelayIPMap jsMapping=" + jsMapping);
        return SmSdkJNI.SM_SDK_setConvertRelayIPMap(jsMapping);
    }

    /**
     * 转换IP映射
     *
     * @param jsMapping 映射信息
     */
    public String transformateIPMap(String jsMapping) {
        CustomLog.d(TAG, "transformateIPMap jsMapping=" + jsMapping);
        String result = SmSdkJNI.SM_SDK_transformateIPMap(jsMapping);
        CustomLog.d(TAG, "transformateIPMap result=" + result);
        return result;
    }

    /**
     * 设置镜像模式
     *
     * @param streamID     流id
     * @param isMirrorMode 镜像模式
     */
    public int setMirrorMode(int streamID, int isMirrorMode) {
        CustomLog.d(TAG, "setMirrorMode streamID=" + streamID + " isMirrorMode=" + isMirrorMode);
        int result = SmSdkJNI.SM_SDK_SetIsMirror(streamID, isMirrorMode);
        CustomLog.d(TAG, "setMirrorMode ret=" + result);
        return result;
    }

    /**
     * 设置视频显示模式
     *
     * @param streamID 流id
     * @param modeType 模式类型
     */
    public int setVideoMode(int streamID, int modeType) {
        CustomLog.d(TAG, "setVideoMode streamID=" + streamID + " modeType=" + modeType);
        // The same native call as the big-stream switch, with the caller's mode in place of 2 or
        // 0.
        int result = SmSdkJNI.SM_SDK_SetMRDisplayMode(streamID, 0, modeType);
        CustomLog.d(TAG, "setVideoMode ret=" + result);
        return result;
    }

    /**
     * 获取当前摄像头名称
     */
    public String getCurrentCameraName() {
        CustomLog.d(TAG, "getCurrentCameraName currentCameraName=" + currentCameraName);
        return currentCameraName;
    }

    /**
     * 设置当前摄像头名称
     *
     * @param cameraName 摄像头名称
     */
    public int setCurrentCameraName(String cameraName) {
        CustomLog.d(TAG, "setCurrentCameraName cameraName=" + cameraName);
        currentCameraName = cameraName;
        return 0;
    }

    /**
     * 设置音频数据回调状态，打开回调时先下发记录的音频录制参数
     *
     * @param streamId      流id
     * @param callBackState 是否回调
     */
    public int setAudioCallBackState(int streamId, boolean callBackState) {
        CustomLog.d(TAG, "setAudioCallBackState streamId=" + streamId + " callBackState=" + callBackState);
        if (mAudioRecordParam != null && callBackState) {
            setAudioRecordParam(mAudioRecordParam, streamId);
        }
        // The parameter-send result is not used; this returns the SM_SDK_setAudioCallBack result.
        int result = SmSdkJNI.SM_SDK_setAudioCallBack(streamId, callBackState);
        CustomLog.d(TAG, "setAudioCallBackState ret=" + result);
        return result;
    }

    /**
     * 记录音频录制参数
     *
     * @param audioRecordParam 音频录制参数
     */
    public int setAudioRecordParam(AudioRecordParam audioRecordParam) {
        CustomLog.d(TAG, "setAudioRecordParam audioRecordParam=" + audioRecordParam);
        mAudioRecordParam = audioRecordParam;
        return 0;
    }

    /**
     * Width and height pair for supported preview sizes. Ordered by width and then height, so
     * Collections.sort lists sizes from narrow to wide.
     */
    private class MySize implements Comparable {
        int x;
        int y;

        MySize(int x, int y) {
            this.x = x;
            this.y = y;
        }

        @Override
        public int compareTo(Object o) {
            MySize obj = (MySize) o;
            if (x != obj.x) {
                return x - obj.x;
            } else {
                return y - obj.y;
            }
        }

        @Override
        public String toString() {
            return x + "X" + y;
        }
    }

    /**
     * Names for the mStatus values 0, 1 and 6; the field itself is assigned with the literal
     * numbers.
     */
    private class StatusCode {
        private static final int NOT_INIT = 0;
        private static final int INIT = 1;
        private static final int RELEASE = 6;
    }

    /**
     * Codes passed as msgID to SMSDKListener.onStatus. The statusData type depends on the code: an
     * Integer for SIGNAL_STRENGTH_UPDATE, JSON text for SURFACEVIEW_STATE_CHANGE.
     */
    public class MediaPlaySDKReturnCode {

        /**
         * sdk初始化成功
         */
        public static final int INIT_SUC = 10;
        /**
         * sdk初始化失败
         */
        public static final int INIT_FAILURE = 11;
        /**
         * 麦克风1发言成功
         */
        public static final int MIC_1_SPEAK_SUC = 12;
        /**
         * 麦克风1发言失败
         */
        public static final int MIC_1_SPEAK_FAILURE = 13;
        /**
         * 麦克风1停止发言成功
         */
        public static final int MIC_1_STOP_SPEAK_SUC = 14;
        /**
         * 麦克风1停止发言失败
         */
        public static final int MIC_1_STOP_SPEAK_FAILURE = 15;
        /**
         * 麦克风2发言成功
         */
        public static final int MIC_2_SPEAK_SUC = 16;
        /**
         * 麦克风2发言失败
         */
        public static final int MIC_2_SPEAK_FAILURE = 17;
        /**
         * 麦克风2停止发言成功
         */
        public static final int MIC_2_STOP_SPEAK_SUC = 18;
        /**
         * 麦克风2停止发言失败
         */
        public static final int MIC_2_STOP_SPEAK_FAILURE = 19;
        /**
         * 资源释放成功
         */
        public static final int RELEASE_SUC = 20;
        /**
         * 资源释放失败
         */
        public static final int RELEASE_FAILURE = 21;
        /**
         * 降为Vga
         */
        public static final int CHANGE_TO_VGA = 22;
        /**
         * 降为qvga
         */
        public static final int CHANGE_TO_QVGA = 23;
        /**
         * 下行网络质量差
         */
        public static final int MEDIAPLAY_REMOTE_NETWORK_POOR = 24;
        /**
         * 上行网络质量差
         */
        public static final int MEDIAPLAY_LOCAL_NETWORK_POOR = 25;
        /**
         * 全网质量差
         */
        public static final int MEDIAPLAY_ALL_NETWORK_POOR = 26;
        /**
         * 上传网络信息
         */
        public static final int MEDIAPLAY_GET_NET_INFO = 27;
        /**
         * 通知音频设备类型
         */
        public static final int MEDIAPLAY_NOTIFY_AUDIO_TYPE = 28;
        /**
         * 音频设备初始化失败：音频输入设备
         */
        public static final int MEDIAPLAY_AUDIO_IN_DEVICE_INIT_FAILED = 29;
        /**
         * 音频设备初始化失败：音频输出设备
         */
        public static final int MEDIAPLAY_AUDIO_OUT_DEVICE_INIT_FAILED = 30;
        /**
         * 摄像头打开失败
         */
        public static final int CAMERA_OPEN_FAILED = 31;
        /**
         * 管理台屏幕共享开始
         */
        public static final int START_SHARE_DOC = 32;
        /**
         * 管理台屏幕共享文件名称
         */
        public static final int SHARE_NAME_CHANGE = 33;
        /**
         * 管理台屏幕共享结束
         */
        public static final int STOP_SHARE_DOC = 34;
        /**
         * 开始本地共享
         */
        public static final int START_LOCAL_VIDEO_CALLBACK = 35;
        /**
         * 开始远程共享
         */
        public static final int START_REMOTE_VIDEO_CALLBACK = 36;
        /**
         * 开始本地文件共享
         */
        public static final int START_LOCAL_DOC_CALLBACK = 37;
        /**
         * 开始远程文件共享
         */
        public static final int START_REMOTE_DOC_CALLBACK = 38;
        /**
         * 请求音视频共享参数更新
         */
        public static final int VIDEO_PARAM_UPDATE = 39;
        /**
         * 请求streamID更新
         */
        public static final int VIDEO_STREAMID_UPDATE = 40;
        /**
         * 信令强度更新
         */
        public static final int SIGNAL_STRENGTH_UPDATE = 41;
        /**
         * 设备掉线：长时间没有数据
         */
        public static final int DEVICES_LOST = 42;
        /**
         * cpu过载
         */
        public static final int CPU_OVERLOAD = 43;
        /**
         * 网络状态
         */
        public static final int NET_STATUS = 44;
        /**
         * 关闭图像
         */
        public static final int VIDEO_CLOSE_ADAPT = 45;
        /**
         * 音量更新
         */
        public static final int VOLUME_UPDATE = 46;
        /**
         * 开始渲染
         */
        public static final int VIDEO_START_RENDER = 47;
        /**
         * 视图状态变化消息
         */
        public static final int SURFACEVIEW_STATE_CHANGE = 48;
        /**
         * 摄像头打开成功
         */
        public static final int CAMERA_OPEN_SUCCESS = 49;
        /**
         * 收到stp的回调消息
         */
        public static final int NOTIFY_STP_MSG = 50;
        /**
         * 通知有码率适配中发言人列表发生了变化
         */
        public static final int NOTIFY_SPEAKER_LIST_CHANGE_MSG = 51;

        /**
         * 网络状态
         */
        public static final int NET_STATUS2 = 52;


        /**
         * 截屏结果消息
         */
        public static final int SCREEN_SHARE_TAKE_PIC_RESULT = 53;
    }

    /**
     * onStatus2 and onReceiveAudioData are called straight from the native callback. Most onStatus
     * calls come through mNotifyHandler on its Looper, but camera switching, recovery and surface
     * callbacks call it on their own threads.
     */
    public interface SMSDKListener {
        /**
         * 获取状态
         *
         * @param msgID      消息id
         * @param statusData 消息数据
         */
        void onStatus(int msgID, Object statusData);

        /**
         * 接收音频数据
         *
         * @param streamID   流ID
         * @param data       音频数据
         * @param frameIndex 帧序号
         * @param stamp      时间戳
         * @param reserved   保留字段
         */
        void onReceiveAudioData(int streamID, byte[] data, int frameIndex, int stamp, int reserved);

        /**
         * 响应管理台调度
         *
         * @param msgId    消息id
         * @param viewData 消息数据
         */
        void onStatus2(int msgId, byte[] viewData);
    }
}
