package cn.obvolor.butelopensdk.media;
import android.graphics.SurfaceTexture;
import android.os.Message;
import android.view.Gravity;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.obvolor.butelopensdk.GalnefenOpenSDK;
import cn.obvolor.butelopensdk.constconfig.GalnefenSettingData;
import cn.obvolor.butelopensdk.constconfig.DeviceRunEnvironment;
import cn.obvolor.butelopensdk.constconfig.SpeakerInfo;
import cn.obvolor.butelopensdk.constconfig.StreamInfo;
import cn.obvolor.butelopensdk.util.CpuUsageUtil;
import cn.obvolor.log.CustomLog;
import com.valmezo.sipsdk.SmSdkJNI;
import java.util.Timer;
import java.util.TimerTask;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Bridges the native SmSdkJNI layer and the app. It parses native JSON notifications and forwards
 * them to SMSDKListener as numeric status codes. It also tracks camera rotation and the local
 * preview surface.
 */
public class SMSDKControl {

    private final String TAG = getClass().getName();

    private GalnefenOpenSDK mButelopensdk;
    private TextureView mTextureView;
    private SMSDKListener mSMSDKListener;

    protected void adjustSurfaceFullScreenLandscape(final SurfaceView surfaceview) {
        // Runs 20 ms later on the view's queue, so the parent size is read then, not at call time.
        // The parent must be a ViewGroup and the params FrameLayout.LayoutParams, or the casts
        // throw.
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

                // Fills the parent rather than fitting inside it. The side that matches the parent
                // is kept, and the other side grows past it, centered by the gravity. For example,
                // a 1920x1000 parent (1.92) with a 1280x720 capture (1.78) gives 1920x1080. Equal
                // ratios keep the parent size.
                if (widthratio - captureratio > 0) {
                    localVideoWidth = plWidth;
                    // Integer math: the product is taken before the division, so the result
                    // truncates toward zero.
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

    private int mCodecType;
    private Timer setCpuTimer;
    private TimerTask setCpuTimerTask;

    private void setCpuInfo() {
        CustomLog.d(TAG, "SMSDKControl::setCpuInfo()");
        CpuUsageUtil.getInstance().init();
        // Samples every 5 s, starting at once.
        setCpuTimer = new Timer();
        setCpuTimerTask = new TimerTask() {
            public void run() {
                int totalCpuRate = CpuUsageUtil.getInstance().getTotalCpuRate();
                int currentProcessCpuRate = CpuUsageUtil.getInstance().getCurrentProcessCpuRate();
                // Passing 85 percent total or 65 percent own-process CPU only triggers a log line.
                if (totalCpuRate >= 85 || currentProcessCpuRate >= 65) {
                    CustomLog.d(TAG, "totalCpu:" + String.valueOf(totalCpuRate) + " selfCpu:" + String.valueOf(currentProcessCpuRate));
                }
                // A -1 from either reading skips the native update for that tick.
                if (totalCpuRate == -1 || currentProcessCpuRate == -1) {
                    return;
                }
                SmSdkJNI.SM_SDK_SetMeetingCpuAdaptionInfo(totalCpuRate, currentProcessCpuRate);
            }
        };
        setCpuTimer.schedule(setCpuTimerTask, 0, 5000);
    }

    /**
     * Forwards the CPUStatus field as status 43. A missing or non-integer field is logged and
     * dropped.
     */
    private void handleNotifyCpuOverLoad(String strMsg) {
        CustomLog.d(TAG, "SMSDKControl::handleNotifyCpuOverLoad() 占用cpu过载");
        try {
            JSONObject jsonMsgObj = new JSONObject(strMsg);
            int cpuStatus = jsonMsgObj.getInt("CPUStatus");
            if (mSMSDKListener != null) {
                mSMSDKListener.onStatus(43, cpuStatus);
            }
        } catch (Exception e) {
            CustomLog.e(TAG, "error! handleNotifyCpuOverLoad()" + e.getMessage());
        }
    }

    private void handleNotifyStpAgentMsg(String msg) {
        try {
            if (mSMSDKListener != null) {
                mSMSDKListener.onStatus(50, msg);
            }
        } catch (Exception e) {
            CustomLog.e(TAG, "error! handleNotifyStpAgentMsg()" + e.getMessage());
        }
    }

    private void handleSpeakerListChange(String msg) {
        CustomLog.d(TAG, "handleSpeakerListChange msg=" + msg);
        try {
            if (mSMSDKListener != null) {
                mSMSDKListener.onStatus(51, msg);
            }
        } catch (Exception e) {
            CustomLog.e(TAG, "error! handleSpeakerListChange()" + e.getMessage());
        }
    }

    private void handleNotifyFrameWorkMsg(String msg) {
        CustomLog.d(TAG, "handleNotifyFrameWorkMsg msg=" + msg);
        try {
            JSONObject jsonObject = new JSONObject(msg);
            int streamId = jsonObject.getInt("streamID");
            String accountId = "";
            int isDocFlag = 0;
            // Lookup order matters: camera video first, then doc video (flag 1), then the second
            // doc stream (flag 2). Flag 2 is set before its lookup, so an unknown id ends as flag
            // 2 with a null account id. Stream -1 is the local user. Zero and other negatives keep
            // an empty account id and flag 0.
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
            String info = jsonObject.getString("info");
            JSONObject innerObject = new JSONObject(info);
            int eventId = innerObject.getInt("eventId");
            JSONObject newJsonObject = new JSONObject();
            newJsonObject.put("accountId", accountId);
            newJsonObject.put("isDocFlag", isDocFlag);
            // Only event 1 (status 47) and event 4 (status 53) are forwarded; other events are
            // parsed and dropped. "1280x720" yields width 1280 and height 720. A resolution
            // without exactly one "x" is sent without width and height. A non-numeric part throws,
            // and the catch drops the whole event.
            if (eventId == 1) {
                String resolution = innerObject.optString("resolution");
                if (resolution != null && resolution.length() > 0) {
                    String[] result = resolution.split("x");
                    if (result.length == 2) {
                        newJsonObject.put("width", Integer.parseInt(result[0]));
                        newJsonObject.put("height", Integer.parseInt(result[1]));
                    }
                }
                if (mSMSDKListener != null) {
                    mSMSDKListener.onStatus(47, newJsonObject.toString());
                }
            } else if (eventId == 4) {
                String fileNmae = innerObject.optString("fileName");
                String result = innerObject.optString("result");
                newJsonObject.put("fileName", fileNmae);
                newJsonObject.put("result", result);
                if (mSMSDKListener != null) {
                    mSMSDKListener.onStatus(53, newJsonObject.toString());
                }
            }
        } catch (Exception e) {
            CustomLog.e(TAG, "error! handleNotifyFrameWorkMsg()" + e.getMessage());
        }
    }

    /**
     * Maps a peak level in dB to 0..100. From -60 to -10 dB the mapping is linear onto 0..90, so
     * -35 dB gives 25 / 50 * 90 = 45. Above -10 dB the result is dB + 100, so -5 gives 95, and 0
     * or more is capped at 100. Anything below -60 dB, and NaN, gives 0.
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

    private void handleNotifyVolumeUpdate(String msg) {
        try {
            JSONObject msgJsonObject = new JSONObject(msg);
            int streamId = msgJsonObject.getInt("streamID");
            String accountId = mButelopensdk.getAccountIdByAudioStreamId(streamId);
            double left = msgJsonObject.getDouble("left");
            int volumePercent = getVolumeLevel(left);
            int volumeLevel = 0;
            // Six buckets of about a sixth each. Level 5 stops below 100, so only a capped reading
            // of exactly 100 reaches level 6. For example, 45 percent falls in level 2.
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
            SpeakerInfo speakerInfo = new SpeakerInfo();
            // Without an account id the level is set on a new SpeakerInfo that nothing else holds,
            // and the handler message is still sent. Only a lookup that returns null stops the
            // update.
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
            // In run environment 7 the raw dB peak is appended after a comma. Receivers must then
            // split "accountId,left" rather than treat the whole string as an id.
            if (DeviceRunEnvironment.mDeviceRunEnvironment == 7) {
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
            int netWorkStatus = Integer.parseInt(msgJsonObject.getString("NetWorkStatus"));
            String accountId = msgJsonObject.getString("userId");
            int resId = Integer.parseInt(msgJsonObject.getString("resId"));
            // Only resource ids 100 and 300 reach the listener, sent as "status,accountId,resId".
            // These fields arrive as strings and are parsed, so a non-numeric value drops the
            // message.
            if (resId == 100 || resId == 300) {
                if (mSMSDKListener != null) {
                    mSMSDKListener.onStatus(44, netWorkStatus + "," + accountId + "," + resId);
                }
            }
        } catch (Exception e) {
            CustomLog.e(TAG, "error! handleNotifyNetStatus()" + e.getMessage());
        }
    }

    private void handleNotifyNetStatus2(String msg) {
        try {
            // Parsed only as a check: text that is not a JSON object throws before the listener
            // call and is never forwarded.
            JSONObject msgJsonObject = new JSONObject(msg);

            if (mSMSDKListener != null) {
                mSMSDKListener.onStatus(52, msg);
            }
        } catch (Exception e) {
            CustomLog.e(TAG, "error! handleNotifyNetStatus2()" + e.getMessage());
        }
    }

    /**
     * Forwards the stream id as status 45. A missing or non-integer id is logged and dropped.
     */
    private void handleNotifyVideoCloseAdapt(String strMsg) {
        CustomLog.d(TAG, "SMSDKControl::handleNotifyVideoCloseAdapt() 自适应关闭视频:" + strMsg);
        try {
            JSONObject jsonMsgObj = new JSONObject(strMsg);
            int videoStreamID = jsonMsgObj.getInt("streamID");
            if (mSMSDKListener != null) {
                mSMSDKListener.onStatus(45, videoStreamID);
            }
        } catch (Exception e) {
            CustomLog.e(TAG, "error! handleNotifyVideoCloseAdapt()" + e.getMessage());
        }
    }

    /**
     * Inverted flag: true sends 0 to the native side and false sends 1.
     */
    public int setAdaptState(boolean disenable) {
        int result = 0;
        if (disenable) {
            result = SmSdkJNI.SM_SDK_AdjustAdapteState(0);
        } else {
            result = SmSdkJNI.SM_SDK_AdjustAdapteState(1);
        }
        return result;
    }


    private int mCameraIndex = -1;
    private int mCameraOrientation = 0;
    private int mPushFrameOrientation = 0;
    private boolean mIsBigStream = false;
    private String mAccountId;
    private int mVideoStremId = -1;
    private int mPollVideoStreamId = -1;
    private boolean changingCamera = false;
    private boolean isCameraOpen = true;


    /**
     * Only stores the flag and always returns 0.
     */
    public int setBigStream(boolean isBigStream) {
        mIsBigStream = isBigStream;
        return 0;
    }

    private void handleOnDisconnect() {
    }


    public int setRotation(int orientation) {
        // In all-speaker mode the angle goes as event 16 to the native message channel on stream
        // -1, and the local angle fields are left unchanged. Returns the native numeric result, -3
        // for a non-numeric result, -2 for an unparsable reply and -1 for an empty one.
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
            // Camera index 1 mirrors the angle, so 90 becomes 270, while 0 and 180 stay the same.
            // mCameraOrientation keeps the uncorrected value.
            if (mCameraIndex == 1) {
                orientation = (360 - orientation) % 360;
            }
            CustomLog.d(TAG, "setRotation，修正后:" + orientation + " mCameraIndex:" + mCameraIndex);
            // For the back camera, 90 and 270 swap again. Any angle other than the four right
            // angles leaves mPushFrameOrientation at its previous value.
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
            // With codec type 0 the angle is only stored; the native side is told only when
            // mCodecType is nonzero.
            if (mCodecType != 0) {
                CustomLog.d(TAG, "setRotation hardCodec setVideoOrientation mPushFrameOrientation=" + mPushFrameOrientation);
                SmSdkJNI.SM_SDK_SetVideoOrientation(mVideoStremId, mPushFrameOrientation);
            }

            CustomLog.d(TAG, "setRotation，push数据角度:" + mPushFrameOrientation);
            // This branch always returns 0.
            return 0;
        }
    }

    /**
     * Unlike setRotation(int), this overload never takes the all-speaker path.
     */
    public void setRotation(int orientation, boolean isFloatingView) {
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
        // Adds a code of 0..3 to the angle, so the native side receives a combined value. For
        // example, 90 with a floating view and a camera other than the back one sends 91.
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
        CustomLog.d(TAG, "setMyTextureView");
        mTextureView = textureView;
        SurfaceTexture surface = textureView.getSurfaceTexture();
        // A listener is installed only when the view has none. A view that already carries one
        // keeps it, and these callbacks never run.
        if (textureView.getSurfaceTextureListener() == null) {
            TextureView.SurfaceTextureListener surfaceTextureListener = new TextureView.SurfaceTextureListener() {

                @Override
                public void onSurfaceTextureAvailable(
                        SurfaceTexture surfaceTexture, int width, int height) {
                    CustomLog.d(TAG,
                            "onSurfaceTextureAvailable width=" + width
                                    + " height=" + height);
                    CustomLog.d(TAG, " startRenderLocalVedioSoft onSurfaceViewCreated TextureView,isCameraOpen:" + String.valueOf(isCameraOpen));
                    // Preview is skipped only when the camera is closed and no poll stream is set
                    // (id <= 0). changingCamera is cleared in both cases.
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
                    // Stops local rendering of the local video stream (media type 1) before the
                    // camera is released.
                    SpeakerInfo speakerInfo = mButelopensdk.getSpeakerInfoById(mAccountId);
                    if (speakerInfo != null) {
                        StreamInfo videoStreamInfo = speakerInfo.getStreamInfoByMediaType(1);
                        if (videoStreamInfo != null) {
                            SmSdkJNI.SM_SDK_StopLocalVideoRender(videoStreamInfo.getStreamId());
                        }
                    }
                    // changingCamera is set only while the local speaker is still known, and the
                    // next available surface clears it.
                    if (mButelopensdk.getSpeakerInfoById(mAccountId) != null) {
                        changingCamera = true;
                    }
                    releaseCamera();
                    // Returning false tells TextureView not to release the SurfaceTexture itself.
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
}
