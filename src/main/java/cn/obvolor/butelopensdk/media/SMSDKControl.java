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

/**
 * Wraps the static SmSdkJNI calls for one meeting session. Its Handler fields use the no-argument
 * constructor, so they bind to the Looper of the thread that constructs this object. That thread
 * must have a Looper, and all handler work then runs on it.
 */
public class SMSDKControl {

    /**
     * onReceiveAudioData and onStatus2 are called directly from SMSDK_CallBack's thread, as are
     * volume updates. onStatus from mNotifyHandler, recoverCameraHandler and cameraHandler arrives
     * on the constructing thread's Looper.
     */
    public interface SMSDKListener {
        void onReceiveAudioData(int streamId, byte[] data, int sampleRate, int channels, int bitsPerSample);

        void onStatus(int status, Object obj);

        void onStatus2(int status, byte[] data);
    }

    private final String TAG = getClass().getName();


    private String mLogConfigPath;
    private String mLogOutPath;
    private int mMeetingId;
    private String mAccountId;
    private String mRcAddr;
    private SMSDKListener mSMSDKListener;

    private SmSdkJNI mSmSdkJNI;
    private GalnefenOpenSDK mButelopensdk;
    private Context mContext;

    private MeetingInfo mMeetingInfo;

    //控制摄像头
    private Camera mCamera;
    /**
     * This CameraInfo is static, so it is shared by every instance.
     */
    private static Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
    public static final int DEVICE_AUDIO_INIT_FAILED = -9;
    private int cameraTypeBoth = 0;
    private int cameraTypeUvcCamera = 1;
    private int cameraTypeSystemCamera = 2;
    private String mDeviceType = DeviceType.DEVICE_M1S;
    private boolean mSelectUvcCamera = false;
    private int mDoRecoverCount = 0;
    /**
     * This is the number of preview restarts allowed before status 31 is reported.
     */
    private int mRecoverTime = 3;   //恢复摄像头次数设定
    private boolean isWatchCamera = false;

    //摄像头预览无数据时，延时重启预览的时间（毫秒）
    private static final int RECOVER_CAMERA_DELAY_TIME = 3000;

    //cameraHandler 消息类型
    private static final int ON_ATTACH = 1;
    private static final int ON_DETTACH = 2;
    private static final int ON_CONNECT = 3;
    private static final int ON_DISCONNECT = 4;

    /**
     * mStatus is 0 before init and 1 after SM_SDK_Init succeeds. Other public calls check it
     * before reaching the SDK.
     */
    private int mStatus = 0;//0:未启动   1: 初始化
    private int mCameraIndex = -1;
    private boolean mCameraIsOpen = false;
    private int mVideoStremId = -1;         //推流id
    private int mVideoResourceId = -1;
    private int mVideoSyncId = -1;
    private boolean changingCamera = false;
    private boolean isSpeaking = false;            // 是否正在发言
    private boolean isCameraOpen = true;

    private int mCameraOrientation = 0; //摄像头朝向
    private int mPushFrameOrientation = 0;     //推流帧朝向

    private int upBandwidth = 8000;
    private int downBandwidth = 8000;
    private int upRetransBwRatio = 20;
    private int downRetransBwRatio = 20;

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

    private int audioUpFecDataCount = 4;
    private int audioUpFecCheckCount = 6;
    private int audioUpDataSendCount = 1;
    private int audioUpCheckSendCount = 0;
    private int audioUpDataRetransSendCount = 3;
    private int audioUpCheckRetransSendCount = 0;
    private int audioUpDataResendCount = 10;

    private int videoDownFecDataCount = 6;
    private int videoDownFecCheckCount = 0;
    private int videoDownDataSendCount = 0;
    private int videoDownCheckSendCount = 0;
    private int videoDownDataRetransSendCount = 0;
    private int videoDownCheckRetransSendCount = 0;
    private int videoDownDataResendCount = 10;
    private int videoDelayTime = 300;

    private int DocVideoDownFecDataCount = 6;
    private int DocVideoDownFecCheckCount = 0;
    private int DocVideoDownDataSendCount = 0;
    private int DocVideoDownCheckSendCount = 0;
    private int DocVideoDownDataRetransSendCount = 0;
    private int DocVideoDownCheckRetransSendCount = 0;
    private int DocVideoDownDataResendCount = 10;
    private int DocVideoDelayTime = 300;


    private int audioDownFecDataCount = 4;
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

    private boolean mIsBigStream = false;
    private List<String> mBigStreamList;
    private VideoParameter mPollVideoParameter;
    private int mPollVideoStreamId = -1;
    private boolean mIsAppBackGround = false;
    
    private String currentCameraName = "";
    private String curSelectSystemCameraName = "";

    private List<String> videoDeviceList = new ArrayList<>();
    private List<String> mVideoDeviceList;


    private Map<String, String> videoDeviceMap = new HashMap<>();

    private String mCameraPublishInfo = "";
    private String mDocPublishInfo = "";
    private String mDeskPublishInfo = "";

    private int mVolumeCallBackCount = 0;

    private Map<SurfaceView, ExtendSurfaceHolderCallBack> surfaceHolderCallBackMap = new HashMap<>();
    private int mCloseCameraGroundId;

    //本地画面
    private SurfaceHolder LocalHolder;
    private ExtendSurfaceHolderCallBack mLocalSurfaceCallBack;
    private SurfaceView mSurfaceView;
    private TextureView mTextureView;
    private SurfaceTexture mSurfTex;

    private Timer setCpuTimer;
    private TimerTask setCpuTimerTask;

    /**
     * The default of -2 matches FILL_MODE_RAWRATIO_ZOOM_NOBLACK.
     */
    private int mDisplayMode = -2;

    private static final int FILL_MODE_STRETCH = -1;//压缩填充：图像画面拉伸显示
    private static final int FILL_MODE_RAWRATIO_WITHBLACK = 0;//上下黑边：图像画面缩放显示
    private static final int FILL_MODE_RAWRATIO_ZOOM_NOBLACK = -2;//中心放大：图像画面直接显示

    private int mCodecType;

    //音频格式相关数据
    private AudioRecordParam mAudioRecordParam = null;

    //底层 SDK 回调：8 与音量（6）直接处理，其余转到 mNotifyHandler
    private SmSdkCBInterface smSDKCbInterface = new SmSdkCBInterface() {
        @Override
        public void SMSDK_CallBack(int statusCode, byte[] description) {
            // The bytes are decoded with the platform default charset. The raw bytes, not this
            // string, go to onStatus2 for status 8.
            String desc = new String(description, 0, description.length);
            // Status 8 and status 6 are handled here on the callback thread and are never posted.
            // Every other status code becomes msg.what for mNotifyHandler, with the decoded text
            // as msg.obj.
            if (statusCode == 8) {
                if (mSMSDKListener != null) {
                    mSMSDKListener.onStatus2(50, description);
                }
            } else if (statusCode == 6) {
                // With all speakers enabled, only every sixth volume callback is forwarded.
                // Callbacks 1 to 5 only raise the counter, the 6th passes because the count
                // exceeds 5, and the counter is reset to 0.
                if (GalnefenSettingData.getInstance().mEnableAllSpeaker) {
                    //全员发言时降低音量回调频率
                    mVolumeCallBackCount++;
                    if (mVolumeCallBackCount > 5) {
                        handleNotifyVolumeUpdate(desc);
                        mVolumeCallBackCount = 0;
                    }
                } else {
                    handleNotifyVolumeUpdate(desc);
                }
            } else {
                // A new Message is built for each callback, carrying the status code as what and
                // the text as obj.
                Message msg = new Message();
                msg.what = statusCode;
                msg.obj = desc;
                mNotifyHandler.sendMessage(msg);
            }
        }

        @Override
        public void SMSDK_AudioRawFrameCallback(int streamID, byte[] data, int samplerate, int channels,
                int bitspersample) {
            if (mSMSDKListener != null) {
                mSMSDKListener.onReceiveAudioData(streamID, data, samplerate, channels, bitspersample);
            }
        }
    };

    //摄像头预览回调，发言时推流
    private Camera.PreviewCallback mPreviewCallBack = new Camera.PreviewCallback() {
        @Override
        public void onPreviewFrame(byte[] data, Camera camera) {
            // Each frame resets the retry count and cancels the pending recovery message. When
            // isWatchCamera is set, recovery fires only if no frame follows within
            // RECOVER_CAMERA_DELAY_TIME, which is 3000 ms, while frames are being pushed.
            mDoRecoverCount = 0;
            recoverCameraHandler.removeMessages(0);
            // Frames are pushed only while speaking or while a poll stream id above 0 is set. The
            // buffer goes back to the camera only on this path.
            if (isSpeaking || mPollVideoStreamId > 0) {
                if (isWatchCamera) {
                    recoverCameraHandler.sendEmptyMessageDelayed(0, RECOVER_CAMERA_DELAY_TIME);
                }
                // Raw preview frames go to the SDK only for codec type 0.
                if (mCodecType == 0) {
                    SmSdkJNI.SM_SDK_PushFrame(mVideoStremId, 0, data, data.length, mPushFrameOrientation);
                }
                if (mCamera != null) {
                    mCamera.addCallbackBuffer(data);
                }
            }
        }
    };

    //预览无数据时尝试重启摄像头预览
    private Handler recoverCameraHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Recovery applies only to codec type 0, the only type whose preview frames are
            // pushed.
            if (mCodecType == 0) {
                CustomLog.d(TAG, "检测到发言状态不pushFrame,重启预览");
                // In the background, the local render is stopped and the camera is released
                // instead of restarted.
                if (mIsAppBackGround) {
                    CustomLog.d(TAG, "APP 进入后台检测到不push数据，关闭摄像头");
                    SmSdkJNI.SM_SDK_StopLocalVideoRender(mVideoStremId);
                    releaseCamera();
                    return;
                }
                String str = "100067_ok_" + mAccountId + "_pushFrame异常";
                KeyEventWrite.write(str);
                // After mRecoverTime restarts, 3 by default, retries stop and the listener gets
                // status 31. The count resets to 0 as soon as any frame arrives.
                if (mDoRecoverCount == mRecoverTime) {
                    CustomLog.e(TAG, "error 摄像头打开异常！尝试重启预览" + mRecoverTime + "次，不再重启");
                    recoverCameraHandler.removeMessages(0);
                    mSMSDKListener.onStatus(31, null);
                    return;
                }
                stopCameraPreview();
                // The preview is stopped on every attempt, but it is restarted only while
                // speaking. When not speaking, the retry count is cleared.
                if (isSpeaking) {
                    mDoRecoverCount = mDoRecoverCount + 1;
                    CustomLog.d(TAG, "尝试重启预览,第 " + mDoRecoverCount + "次");
                    CustomLog.d(TAG, "recoverCameraHandler startCameraPreview");
                    startCameraPreview();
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
            // String.valueOf turns a null obj into the text "null" rather than null.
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
                case 6:
                    if (mSMSDKListener != null) {
                        mSMSDKListener.onStatus(46, des);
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
                    // On attach, any open camera is closed and then released as the system camera
                    // type.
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

    public SMSDKControl(Context context) {
        CustomLog.d(TAG, "SMSDKControl 构造");
        this.mContext = context;
    }

    private HashMap<Integer,VideoParameter> mVideoParamMap;

    public void setCloseCameraBackGroundId(int imageId) {
        mCloseCameraGroundId = imageId;
    }

    /**
     * The SurfaceView is used when one is set, and the TextureView is used otherwise. If neither
     * is set, the bitmap is ignored.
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
        CustomLog.d(TAG, "SMSDKControl::initSMSDK() meetingId: " + meetingId
                + " | accountId: " + accountId
                + " | rcAddr: " + rcAddr
                + " | logConfigPath: " + logConfigPath
                + " | logOutPath: " + logOutPath
                + "|deviceType="+deviceType
                + "|codecType=" + codecType);
        // A second init is rejected with -1 while mStatus is 1. mStatus becomes 1 only when
        // SM_SDK_Init returns 0, so a failed init can be retried.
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
        mVideoParamMap = new HashMap<>();
        mBigStreamList = new ArrayList<>();

        this.mMeetingInfo = meetingInfo;

        // A UVC camera always uses index 2. Without UVC and with SVC on, mCameraIndex keeps its
        // prior value, which is -1 on the first init.
        if(mSelectUvcCamera){
            mCameraIndex = 2;   //UVC摄像头 索引 mCameraIndex 固定为2
        }else if(!GalnefenSettingData.getInstance().mEnableSVC){
            mCameraIndex = getCameraIndexList(deviceType).get(0);
        }

        // The callback is registered before SM_SDK_Init, so it is already in place for any
        // callback raised during init.
        mSmSdkJNI = new SmSdkJNI();
        mSmSdkJNI.setUserCallBack(smSDKCbInterface);

        int ret = SmSdkJNI.SM_SDK_Init(mAccountId, mRcAddr, mLogConfigPath, mLogOutPath,adjustLibPath());
        if (ret == 0) {
            mStatus = 1;

            CustomLog.d(TAG,"SM_SDK_SetAdaptionUpBandWidthDetectMaxBW:5000");
            // The adaptive detection ceiling of 5000 is set separately from the upBandwidth and
            // downBandwidth values of 8000 that are passed to join.
            SmSdkJNI.SM_SDK_SetAdaptionUpBandWidthDetectMaxBW(5000);
            CustomLog.d(TAG,"SM_SDK_SetAdaptionDownBandWidthDetectMaxBW:5000");
            SmSdkJNI.SM_SDK_SetAdaptionDownBandWidthDetectMaxBW(5000);

            // With SVC on, init does not join. joinMeeting() has to be called later.
            if(!GalnefenSettingData.getInstance().mEnableSVC){
                CustomLog.d(TAG,"SM_SDK_JoinMeeting:mMeetingId:" + String.valueOf(mMeetingId) + " upBandwidth:" +
                        String.valueOf(upBandwidth) + " downBandwidth:" + String.valueOf(downBandwidth) +
                        " upRetransBwRatio:" + String.valueOf(upRetransBwRatio));
                // A meeting id of 0 or below skips the join without reporting it, and the join's
                // return value is ignored.
                if (mMeetingId > 0) {
                    SmSdkJNI.SM_SDK_JoinMeeting(String.valueOf(mMeetingId), upBandwidth,
                            downBandwidth, upRetransBwRatio);
                }
            }

            setCodecType(mCodecType);
        } else {
            CustomLog.e(TAG, "SmSdkJNI.SM_SDK_start error,ret: " + ret);
        }
        return ret;
    }

    public void joinMeeting(){
        CustomLog.d(TAG,"SM_SDK_JoinMeeting:mMeetingId:" + String.valueOf(mMeetingId) + " upBandwidth:" +
                String.valueOf(upBandwidth) + " downBandwidth:" + String.valueOf(downBandwidth) +
                " upRetransBwRatio:" + String.valueOf(upRetransBwRatio));
        // The same guard as in init applies here: no join is made for a meeting id of 0 or below.
        if (mMeetingId > 0) {
            SmSdkJNI.SM_SDK_JoinMeeting(String.valueOf(mMeetingId), upBandwidth,
                    downBandwidth, upRetransBwRatio);
        }
    }

    /**
     * The app's native library directory is passed to SM_SDK_Init as its library path.
     */
    private String adjustLibPath() {
       String libRDCodecPath = mContext.getApplicationInfo().nativeLibraryDir;
        CustomLog.d(TAG, "tttttttttt  libRDCodecPath = " + libRDCodecPath);
        return libRDCodecPath;
    }

    /**
     * This overload only logs and never calls into the SDK.
     */
    public void setNetInfo(String activeIp, int netType) {
        CustomLog.d(TAG, "SMSDKControl::setNetInfo() activeIp = " + activeIp
                + " netType = " + netType);
    }

    //网络信息
    public int setNetInfo(String localIP, int netType, int mSpeed, int mRssi, String mCurrentSSID){
        // The native call requires a successful init. Before that, -1 is returned and nothing is
        // sent.
        if(mStatus==0){
            CustomLog.e(TAG, "SMSDKControl::setNetInfo() not init! return -1");
            return -1;
        }

        CustomLog.d(TAG, "SMSDKControl::setNetInfo() mSpeed = " + mSpeed
                + " mRssi" + mRssi);

        SmSdkJNI.SM_SDK_SetNetInfo(localIP,netType,mSpeed,mRssi,mCurrentSSID);
        return 0;
    }

}
