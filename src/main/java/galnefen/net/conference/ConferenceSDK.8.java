package galnefen.net.conference;
import android.os.Handler;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import galnefen.net.conference.data.BTUserInfo;
import galnefen.net.conference.data.MarkInfo;
import galnefen.net.conference.data.MarkType;
import galnefen.net.conference.meeting.ExtendSurfaceHolderCallBack;
import galnefen.net.conference.meeting.WhiteBoardShareTouch;
import galnefen.net.conference.uitl.MediaTypeConvert;

import cn.obvolor.galnefen.util.CommonUtil;
import cn.obvolor.butelopensdk.constconfig.SpeakerInfo;
import cn.obvolor.log.CustomLog;
import com.galnefen.video.VideoCaptureFactory;
import java.util.List;
import java.util.Map;
import jni.ConferenceService;
import jni.listener.StartLocalVideoListener;
import jni.listener.StopLocalVideoListener;
import jni.listener.SucErrListener;
import jni.sdkDataStructure.BCS_BTVideoParam;
import jni.sdkDataStructure.CameraCtrlInfo;
import jni.sdkDataStructure.DeviceCtrlInfo;

/**
 * Wraps the static ConferenceService for one local account: camera switching, screen sharing,
 * voice mixing and local video windows. Most calls return -1 until mInitStatus is set and the
 * service exists.
 */
public class ConferenceSDK {

    /**
     * This field is static, so every instance shares one service.
     */
    private static ConferenceService mConferenceService;
    BCS_BTVideoParam cameraBtVideoParam;
    private List<ConferenceListener> mConferenceListenerList;
    private MarkInfo mPicMarkInfo;
    private MarkInfo mTextMarkInfo;
    private MarkInfo mTimeMarkInfo;
    private Handler mainHandler;
    private WhiteBoardShareTouch whiteBoardShareTouch;
    private boolean mInitStatus;
    private boolean mIsOpenCamera;
    private String mAccountId;
    private int mCodecType;
    private boolean mIsAskForOpenCamera;
    private Map<String, String> videoDeviceMap;
    private boolean initVideoCamera;
    private boolean mirrorMode;

    private String mHeadCameraName;
    private String mCurrentCameraName; //当前正在使用的摄像头

    /**
     * Switches to the camera named by mCurrentCameraName, so callers must set that field first.
     * The listener only logs, so the result is the synchronous return value.
     */
    public int changeCamera() {
        CustomLog.d("ConferenceSDK", "changeCamera mInitStatus=" + mInitStatus);
        if (!mInitStatus) {
            return -1;
        }
        if (mConferenceService == null) {
            return -1;
        }
        //切换数字前后置摄像头
        int ret = mConferenceService.switchCamera(mCurrentCameraName, 1, new SucErrListener() {
            @Override
            public void onSuccess() {
                CustomLog.d("ConferenceSDK", "changeCamera onSuccess");
            }

            @Override
            public void onFailed(int iErrCode) {
                CustomLog.d("ConferenceSDK", "changeCamera onFailed");
            }
        });
        CustomLog.d("ConferenceSDK", "changeCamera ret=" + ret);
        return handleReturnValue(ret);
    }

    private long lastTime;
    private String[] deviceList;
    // 5 秒内重复调用直接返回缓存的设备列表
    public String[] getDeviceList(){
        long curentTime = System.currentTimeMillis();
        // Elapsed time is counted in whole seconds by integer division. 4999 ms gives 4 and
        // returns the cached array; 5000 ms gives 5 and fetches again. lastTime starts at 0, so
        // the first call always fetches.
        long allTime = (curentTime - lastTime)/1000L;
        if (allTime < 5){
            return deviceList;
        }
        deviceList = mConferenceService.getDeviceList(3);
        // The clock is read again after the fetch, so the 5-second window starts when the fetch
        // ends.
        lastTime = System.currentTimeMillis();
        return deviceList;
    }

    public int changeCameraByUnPublishStream() {
        CustomLog.d("ConferenceSDK", "changeCameraByUnPublishStream mInitStatus=" + mInitStatus);
        if (!mInitStatus) {
            return -1;
        }
        if (mConferenceService == null) {
            return -1;
        }
        int ret = 0;
        CustomLog.d("ConferenceSDK", "changeCameraByUnPublishStream ret=" + ret);
        return handleReturnValue(ret);
    }

    private int cameraIndex;

    public int changeCamera(int cameraType) {
        CustomLog.d("ConferenceSDK", "changeCamera cameraType=" + cameraType + " mInitStatus=" + mInitStatus);
        if (!mInitStatus) {
            return -1;
        }
        if (mConferenceService == null) {
            return -1;
        }

        // Types outside 1 to 4 leave the name as initialised and cameraIndex unchanged.
        String backOrFrontName = "";
        if (cameraType == 2) {
            backOrFrontName = "CameraBack";
            cameraIndex = 0;
        } else if (cameraType == 1) {
            backOrFrontName = "CameraFront";
            cameraIndex = 1;
        } else if (cameraType == 3) {
            backOrFrontName = "CameraUVC";
            cameraIndex = 2;
        } else if (cameraType == 4) {
            backOrFrontName = mHeadCameraName;
            cameraIndex = 3;
        }

        // When both cameras are system cameras, the switch happens in place. The name is updated
        // before changeCamera() because that call reads mCurrentCameraName. Its result is ignored,
        // and this method returns 0 either way.
        if (CommonUtil.isSystemCamera(mCurrentCameraName) && CommonUtil.isSystemCamera(backOrFrontName)) {
            CustomLog.d("ConferenceSDK", "当前是正常的前后置摄像头之间切换");
            mCurrentCameraName = backOrFrontName;
            changeCamera();
        } else {
            CustomLog.d("ConferenceSDK", "当前正在使用非系统摄像头，或者当前需要切换到非系统摄像头，需要重新发布摄像头流");
            // The name is stored before republishing because startLocalVideo opens
            // mCurrentCameraName.
            mCurrentCameraName = backOrFrontName;
            SpeakerInfo speakerInfo = getSpeakerInfoById(mAccountId);
            // Only a camera that is currently publishing (status 1) is stopped and reopened.
            // Otherwise the new name takes effect on the next open.
            if (speakerInfo != null && speakerInfo.getCamStatus() == 1) {
                //关闭并重新发布
                stopLocalVideo(1, new StopLocalVideoListener() {
                    @Override
                    public void onStopLocalVideoSuccess(final int iError) {
                        // Without a main handler, the camera stays stopped and is not reopened.
                        if (mainHandler == null) {
                            CustomLog.d("ConferenceSDK", "changeCamera onStopLocalVideoSuccess() mainHandler == null");
                            return;
                        }
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                CustomLog.d("ConferenceSDK", "changeCamera onStopLocalVideoSuccess code=" + iError);
                                askForOpenCamera();
                            }
                        });
                    }

                    @Override
                    public void onStopLocalVideoFailed(int iError) {
                        CustomLog.d("ConferenceSDK", "changeCamera onStopLocalVideoFailed code=" + iError);
                    }
                });
            }
        }

        return 0;
    }

    private boolean mSelectUvcCamera;
    public int setSelectUvcCamera(boolean selectUvcCamera) {
        CustomLog.d("ConferenceSDK", "setSelectUvcCamera mInitStatus=" + mInitStatus+" selectUvcCamera="+selectUvcCamera);
        if (!mInitStatus) {
            return -1;
        }
        if (mConferenceService == null) {
            return -1;
        }
        mSelectUvcCamera = selectUvcCamera;
        if (selectUvcCamera) {
            mCurrentCameraName = "CameraUVC";
        } else if (initVideoCamera) {
            if (videoDeviceMap.containsKey("CameraFront")) {
                mCurrentCameraName = "CameraFront";
            } else {
                mCurrentCameraName = "CameraBack";
            }
        }
        return 0;
    }

    private int shareType;
    private String shareAccountId;
    public int askForStartScreenSharing(final int shareType, final AskForStartScreenSharingListener askForStartScreenSharingListener) {
        CustomLog.d("ConferenceSDK", "askForStartScreenSharing shareType=" + shareType);
        if (!mInitStatus) {
            return -1;
        }
        if (mConferenceService == null) {
            return -1;
        }
        CameraCtrlInfo camera = new CameraCtrlInfo();
        DeviceCtrlInfo device = new DeviceCtrlInfo();
        BCS_BTVideoParam param = new BCS_BTVideoParam();
        param.codecType = mCodecType;
        // Share type 5 starts with drawing disabled.
        if (shareType == 5){
            param.enable_draw = false;
        }
        int ret = mConferenceService.startLocalVideo("", MediaTypeConvert.convertBCSShareType(shareType), null, camera, device, param, new StartLocalVideoListener(){
            @Override
            public void onStartLocalVideoSuccess(int iffmpegRescode)
            {
                CustomLog.d("ConferenceSDK", "askForStartScreenSharing Success");
                //开启共享成功，用于调用停止共享接口
                ConferenceSDK.this.shareType = shareType;
                shareAccountId = mAccountId;
                // Listener results arrive on the main thread. With no handler, the listener is
                // never told the outcome.
                if (mainHandler != null){
                    mainHandler.post(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            askForStartScreenSharingListener.onSuccess();
                        }
                    });
                }
            }

            @Override
            public void onStartLocalVideoFailed(final int iffmpegRescode)
            {
                CustomLog.d("ConferenceSDK", "askForStartScreenSharing Failed");
                if (mainHandler != null){
                    mainHandler.post(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            askForStartScreenSharingListener.onFailed(iffmpegRescode, "fail");
                        }
                    });
                }
            }
        });
        // Synchronous refusals call the listener at once on the caller's thread, not through
        // mainHandler. They map -3, -2 and -1 to -3001, -3002 and -3003. The method still returns
        // 0 in these cases.
        if (ret == -3) {
            askForStartScreenSharingListener.onFailed(-3001, "他人正在共享");
            reportAbnormalInfoAction(1013, 2003, -3001, "开启共享失败，他人正在共享");
        } else if (ret == -2) {
            askForStartScreenSharingListener.onFailed(-3002, "正在共享");
            reportAbnormalInfoAction(1013, 2003, -3002, "开启共享失败，正在共享");
        } else if (ret == -1) {
            askForStartScreenSharingListener.onFailed(-3003, "未发言无法共享");
            reportAbnormalInfoAction(1013, 2003, -3003, "未发言无法共享");
        } else {
            // The listener is kept only when the start request was accepted.
            mAskForStartScreenSharingListener = askForStartScreenSharingListener;
        }

        return 0;
    }

    public interface AskForStartScreenSharingListener {
        public void onSuccess();
        public void onFailed(int errorCode, String errorMsg);
    }
    private AskForStartScreenSharingListener mAskForStartScreenSharingListener;

    public int askForStopScreenSharing(final AskForStopScreenSharingListener askForStopScreenSharingListener) {
        CustomLog.d("ConferenceSDK", "askForStopScreenSharing shareType=" + shareType);
        if (!mInitStatus) {
            return -1;
        }
        if (mConferenceService == null) {
            return -1;
        }

        // shareType comes from the last successful start. Before any share, it is the default 0.
        int ret = stopLocalVideo(MediaTypeConvert.convertBCSShareType(shareType));
        // Every refusal is reported as -3005. The listener is stored only for other return values.
        if (ret == -1) {
            askForStopScreenSharingListener.onFailed(-3005, "不需要停止分享");
            reportAbnormalInfoAction(1013, 2003, -3005, "不需要停止分享");
        } else if (ret == -4) {
            askForStopScreenSharingListener.onFailed(-3005, "停止分享失败");
            reportAbnormalInfoAction(1013, 2003, -3005, "不需要停止分享");
        } else if (ret == -2) {
            askForStopScreenSharingListener.onFailed(-3005, "不需要停止分享");
            reportAbnormalInfoAction(1013, 2003, -3005, "不需要停止分享");
        } else if (ret == -3) {
            askForStopScreenSharingListener.onFailed(-3005, "不需要停止分享");
            reportAbnormalInfoAction(1013, 2003, -3005, "不需要停止分享");
        } else {
            mAskForStopScreenSharingListener = askForStopScreenSharingListener;
        }
        return 0;
    }

    public interface AskForStopScreenSharingListener {
        public void onSuccess();
        public void onFailed(int errorCode, String errorMsg);
    }
    private AskForStopScreenSharingListener mAskForStopScreenSharingListener;

    public int askForOpenUserVoice(String accountId, final AskForOpenUserVoiceListener askForOpenUserVoiceListener) {
        CustomLog.d("ConferenceSDK", "askforOpenUserVoice accountId=" + accountId);
        if (!mInitStatus) {
            return -1;
        }
        if (mConferenceService == null) {
            return -1;
        }

        // The listener is called synchronously, and the raw return code is passed back without
        // handleReturnValue.
        int ret = mConferenceService.change_audio_status_in_mix(accountId, true);
        if (ret == 0){
            askForOpenUserVoiceListener.onSuccess();
        } else {
            askForOpenUserVoiceListener.onFailed(ret, "操作失败");
        }
        return ret;
    }

    public interface AskForOpenUserVoiceListener {
        public void onSuccess();
        public void onFailed(int errorCode, String errorMsg);
    }


    public int askForCloseUserVoice(String accountId, final AskForCloseUserVoiceListener askForCloseUserVoiceListener) {
        CustomLog.d("ConferenceSDK", "askForCloseUserVoice accountId=" + accountId);
        if (!mInitStatus) {
            return -1;
        }
        if (mConferenceService == null) {
            return -1;
        }
        int ret = mConferenceService.change_audio_status_in_mix(accountId, false);
        if (ret == 0){
            askForCloseUserVoiceListener.onSuccess();
        } else {
            askForCloseUserVoiceListener.onFailed(ret, "操作失败");
        }
        return ret;
    }

    public interface AskForCloseUserVoiceListener {
        public void onSuccess();
        public void onFailed(int errorCode, String errorMsg);
    }



    /**
     * Only one account carries isLocalLocking: the previous one is cleared before the new one is
     * set. Listeners are notified even if the account is not in participantInfoMap. Unlike most
     * calls here, this does not check mConferenceService.
     */
    public int lockLocalWindow(String accountId) {
        CustomLog.d("ConferenceSDK", "lockLocalWindow mInitStatus=" + mInitStatus + " accountId=" + accountId);
        if (!mInitStatus) {
            return -1;
        }
        //解锁之前的
        BTUserInfo userInfo = participantInfoMap.get(mLocalLockAccountId);
        if (userInfo != null){
            userInfo.isLocalLocking = false;
        }

        mLocalLockAccountId = accountId;
        //锁定当前
        BTUserInfo locakUserInfo = participantInfoMap.get(mLocalLockAccountId);
        if (locakUserInfo != null){
            locakUserInfo.isLocalLocking = true;
        }

        for (int j = 0; j < mConferenceListenerList.size(); j++) {
            mConferenceListenerList.get(j).onLockWindowChange(mLocalLockAccountId);
        }

        return 0;
    }

    private String mLocalLockAccountId;
    public int unlockLocalWindow() {
        CustomLog.d("ConferenceSDK", "unlockLocalWindow mInitStatus=" + mInitStatus);
        if (!mInitStatus) {
            return -1;
        }

        BTUserInfo unLockUserInfo = participantInfoMap.get(mLocalLockAccountId);
        if (unLockUserInfo != null){
            unLockUserInfo.isLocalLocking = false;
        }

        // Listeners receive the cleared id, so they see the window as unlocked.
        mLocalLockAccountId = "";

        for (int j = 0; j < mConferenceListenerList.size(); j++) {
            mConferenceListenerList.get(j).onLockWindowChange(mLocalLockAccountId);
        }

        return 0;
    }


    public int notifyAppInBackground(boolean isInBackGround) {
        CustomLog.d("ConferenceSDK", "notifyAppInBackground isInBackGround=" + isInBackGround);
        VideoCaptureFactory.notifyAppInBackground(isInBackGround);
        return 0;
    }

    private Map<Integer, SurfaceView> mLocalSurface;
    private int mDisplayMode;
    private Map<SurfaceView, ExtendSurfaceHolderCallBack> surfaceHolderCallBackMap;

    /**
     * Results passed to the listener are delivered on the main thread. mediaType 1 is the camera
     * path.
     */
    private int startLocalVideo(final int mediaType, final SurfaceView surfaceView, final StartLocalVideoListener startLocalVideoListener) {
        CustomLog.d("ConferenceSDK", "startLocalVideo accountId=" + mAccountId + " mediaType=" + mediaType + " surfaceView=" + surfaceView);
        if (!mInitStatus) {
            return -1;
        }
        if (mConferenceService == null) {
            return -1;
        }
        // The camera is refused unless an open was asked for or the camera is already open. Other
        // media types always pass this check.
        if (!mIsAskForOpenCamera){
            if (!mIsOpenCamera && mediaType == 1) {
                return -1;
            }
        }
        CameraCtrlInfo camera = new CameraCtrlInfo();
        DeviceCtrlInfo device = new DeviceCtrlInfo();
        // For the camera, the shared cameraBtVideoParam is reused, so setting codecType below also
        // changes that field.
        BCS_BTVideoParam param = mediaType == 1 ? cameraBtVideoParam : new BCS_BTVideoParam();
        if (param == null) {
            param = new BCS_BTVideoParam();
        }
        param.codecType = mCodecType;
        CustomLog.d("ConferenceSDK", "startLocalVideo encWidth=" + param.encWidth + " encHeight=" + param.encHeight + " encFps=" + param.encFps + " encMode=" + param.encMode + " encBitrate=" + param.encBitrate);
        // finalMediaType is the converted type given to the service, while the surface callback is
        // still given the raw mediaType.
        final int finalMediaType = MediaTypeConvert.parseMediaType(mediaType, getSpeakerInfoById(mAccountId));
        if (surfaceView != null) {
            // Callbacks are kept per SurfaceView. A view reused for a later start gets no second
            // callback; the existing one is retargeted to the current account and type instead.
            ExtendSurfaceHolderCallBack surfaceHolderCallBack = surfaceHolderCallBackMap.get(surfaceView);
            mLocalSurface.put(finalMediaType, surfaceView);
            // Types 3 and 5 get a new whiteboard touch handler bound to this view, replacing any
            // earlier one.
            if (mediaType == 3 || mediaType == 5){
                whiteBoardShareTouch = new WhiteBoardShareTouch(mConferenceService);
                whiteBoardShareTouch.setSurfaceView(surfaceView);
            }
            if (surfaceHolderCallBack == null) {
                //本地视频需要AddDisplayWindow
                ExtendSurfaceHolderCallBack.SurfaceViewCallBack localSurfaceViewCallBack = new ExtendSurfaceHolderCallBack.SurfaceViewCallBack() {
                    @Override
                    public void surfaceCreated(SurfaceHolder arg0, String accountId, int mediaType) {
                        CustomLog.d("ConferenceSDK", "startLocalVideo::surfaceCreated() mediaType: " + mediaType);
                        if (surfaceView != null) {
                            int addRet = -1;

                            // The camera window is attached only while an open was asked for.
                            // Otherwise addRet stays -1 and rendering does not start.
                            if (finalMediaType == 1) {
                                if (mIsAskForOpenCamera){
                                    addRet = mConferenceService.AddDisplayWindow(accountId, mediaType, arg0.getSurface(), mDisplayMode, surfaceView.getWidth(), surfaceView.getHeight());
                                    CustomLog.d("ConferenceSDK", "startLocalVideo surfaceCreated:AddDisplayWindow ret=" + addRet + " mediaType=" + finalMediaType);
                                }
                            } else {
                                addRet = mConferenceService.AddDisplayWindow(accountId, mediaType, arg0.getSurface(), mDisplayMode, surfaceView.getWidth(), surfaceView.getHeight());
                                CustomLog.d("ConferenceSDK", "startLocalVideo surfaceCreated:AddDisplayWindow ret=" + addRet + " mediaType=" + mediaType);
                            }

                            if (addRet == 0) {
                                videoStartRender(mAccountId, finalMediaType);
                            }
                        }
                    }

                    @Override
                    public void surfaceChanged(SurfaceHolder arg0, int arg1, int arg2, int arg3, String accountId, int mediaType) {
                        CustomLog.d("ConferenceSDK", "startLocalVideo::surfaceChanged() format: " + arg1 + " | width: " + arg2 + " | height:" + arg3);
                    }

                    @Override
                    public void surfaceDestroyed(SurfaceHolder arg0, String accountId, int mediaType) {
                        CustomLog.d("ConferenceSDK", "startLocalVideo::surfaceDestroyed() mediaType: " + mediaType);
                        if (surfaceView != null) {
                            // The window is removed using the raw mediaType set on the callback,
                            // not finalMediaType.
                            int ret = mConferenceService.RemoveDisplayWindow(accountId, mediaType, surfaceView.getHolder().getSurface());
                            CustomLog.d("ConferenceSDK", "startLocalVideo surfaceDestroyed:RemoveDisplayWindow ret=" + ret + "  mediaType=" + mediaType);
                        }
                    }
                };
                ExtendSurfaceHolderCallBack newSurfaceHolderCallBack = new ExtendSurfaceHolderCallBack(localSurfaceViewCallBack);
                newSurfaceHolderCallBack.setAccountId(mAccountId);
                newSurfaceHolderCallBack.setMediaType(mediaType);
                surfaceView.getHolder().addCallback(newSurfaceHolderCallBack);
                surfaceHolderCallBackMap.put(surfaceView, newSurfaceHolderCallBack);
            } else {
                CustomLog.d("ConferenceSDK", "startLocalVideo 复用之前的回调");
                surfaceHolderCallBack.setAccountId(mAccountId);
                surfaceHolderCallBack.setMediaType(mediaType);
            }
        }

        int ret = mConferenceService.startLocalVideo(mCurrentCameraName, finalMediaType, surfaceView != null ? surfaceView.getHolder().getSurface() : null, camera, device, param, new StartLocalVideoListener() {
            @Override
            public void onStartLocalVideoSuccess(final int iffmpegRescode) {
                if (mainHandler == null) {
                    CustomLog.d("ConferenceSDK", "onStartLocalVideoSuccess() mainHandler == null");
                    return;
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        CustomLog.d("ConferenceSDK", "onStartLocalVideoSuccess");
                        // Mirror mode is applied before the caller hears of success.
                        setMirrorMode(mAccountId, mirrorMode);
                        startLocalVideoListener.onStartLocalVideoSuccess(iffmpegRescode);
                        // For the camera only, the local state is marked open, and the text, time
                        // and picture marks are reapplied in that order.
                        if (finalMediaType == 1) {

                            BTUserInfo btUserInfo = participantInfoMap.get(mAccountId);
                            if (btUserInfo != null) {
                                btUserInfo.isCameraOpening = true;
                            }

                            SpeakerInfo speakerInfo = getSpeakerInfoById(mAccountId);
                            if (speakerInfo != null) {
                                speakerInfo.setCamStatus(1);
                            }
                            if (mTextMarkInfo != null) {
                                handleMarkInfo(MarkType.TextMark, mTextMarkInfo);
                            }
                            if (mTimeMarkInfo != null) {
                                handleMarkInfo(MarkType.TimeMark, mTimeMarkInfo);
                            }
                            if (mPicMarkInfo != null) {
                                handleMarkInfo(MarkType.PicMark, mPicMarkInfo);
                            }
                        }
                    }
                });
            }

            @Override
            public void onStartLocalVideoFailed(final int iffmpegRescode) {
                if (mainHandler == null) {
                    CustomLog.d("ConferenceSDK", "onStartLocalVideoFailed() mainHandler == null");
                    return;
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        CustomLog.d("ConferenceSDK", "onStartLocalVideoFailed");
                        startLocalVideoListener.onStartLocalVideoFailed(iffmpegRescode);
                    }
                });
            }
        });

        // On -100 for the camera, the display window is attached and rendering started here,
        // without waiting for surfaceCreated.
        if (finalMediaType == 1 && ret == -100 && surfaceView != null) {
            int addRet = mConferenceService.AddDisplayWindow(mAccountId, finalMediaType, surfaceView.getHolder().getSurface(), mDisplayMode, surfaceView.getWidth(), surfaceView.getHeight());
            if (addRet == 0) {
                videoStartRender(mAccountId, finalMediaType);
            }
        }

        CustomLog.d("ConferenceSDK", "startLocalVideo ret=" + ret);
        return handleReturnValue(ret);
    }

    private Map<String, BTUserInfo> participantInfoMap;

}
