package galnefen.net.conference;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import galnefen.net.conference.data.BTUserInfo;
import galnefen.net.conference.data.TakePicInfo;
import galnefen.net.conference.meeting.ExtendSurfaceHolderCallBack;
import galnefen.net.conference.meeting.WhiteBoardShareTouch;
import galnefen.net.conference.uitl.MediaTypeConvert;
import cn.obvolor.butelopensdk.MeetingInfo;
import cn.obvolor.butelopensdk.constconfig.SpeakerInfo;
import cn.obvolor.log.CustomLog;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import jni.ConferenceService;
import jni.listener.StartLocalVideoListener;
import jni.listener.StopLocalVideoListener;
import jni.listener.SucErrListener;

/**
 * 信令与媒体统一接口
 */
public class ConferenceSDK {

    /**
     * Static, so every instance shares one service reference.
     */
    private static ConferenceService mConferenceService;

    private MeetingInfo mMeetingInfo;

    /**
     * Keyed by account id; the local user's own entry is read with mAccountId.
     */
    private Map<String, BTUserInfo> participantInfoMap;

    private WhiteBoardShareTouch whiteBoardShareTouch;

    // 本对象是否已经初始化
    private boolean mInitStatus;

    private String mAccountId;

    // 是否请求打开摄像头
    private boolean mIsAskForOpenCamera;

    // 界面填充模式
    private int mDisplayMode;

    private boolean mTakePicFlag;
    private Map<Integer, TakePicInfo> takePicMap;       // Key: seqNumber，SIP消息中的序列号
    private List<TakePicInfo> takeScreenShareInfoList;
    private TakePicThread takePicThread;

    private boolean initVideoCamera;

    private boolean mirrorMode;

    // 记录每一个SurfaceView对应的holder回调
    private Map<SurfaceView, ExtendSurfaceHolderCallBack> surfaceHolderCallBackMap;


    /**
     * Null until initMainHandler runs; every listener result arriving before then is dropped.
     */
    private Handler mainHandler;

    // 启动轮询模式sdk状态
    private boolean needStopRenderPolling;

    /**
     * Maps a local media type to the view whose holder callback is stored in
     * surfaceHolderCallBackMap.
     */
    private Map<Integer, SurfaceView> mLocalSurface;


    /**
     * 打开和关闭摄像头监听回调
     */
    public interface AskForOpenCameraListener {
        void onSuccess();

        void onFailed(int code, String reason);
    }

    /**
     * As with opening, results are delivered on the main thread with a fixed reason text, and only
     * when mainHandler exists.
     */
    public interface AskForCloseCameraListener {
        void onSuccess();

        void onFailed(int code, String reason);
    }


    /**
     * 开始本地视频
     *
     * @param localMediaType
     * @param surfaceView
     */
    public int startLocalVideo(int localMediaType, final SurfaceView surfaceView) {
        // Convenience overload; the start result is discarded by the no-op listener.
        return startLocalVideo(localMediaType, surfaceView, new StartLocalVideoListener() {
            @Override
            public void onStartLocalVideoSuccess(int errorCode) {

            }

            @Override
            public void onStartLocalVideoFailed(int errorCode) {

            }
        });
    }


    /**
     * 停止本地视频，直接从发布列表删除
     *
     * @param localMediaType
     */
    private int stopLocalVideo(final int localMediaType, final StopLocalVideoListener stopLocalVideoListener) {
        CustomLog.d("ConferenceSDK", "stopLocalVideo mInitStatus=" + mInitStatus);
        if (!mInitStatus || mConferenceService == null) {
            return -1;
        }

        //首先移除holder_callback
        if (mLocalSurface != null && mLocalSurface.containsKey(localMediaType)) {
            CustomLog.d("ConferenceSDK", "stopRemoteVideo 移除holder_callback");
            SurfaceView sv = mLocalSurface.get(localMediaType);
            sv.getHolder().removeCallback(surfaceHolderCallBackMap.get(sv));
            surfaceHolderCallBackMap.remove(sv);
            mLocalSurface.remove(localMediaType);
        }

        // The service takes the converted media type, derived from the local speaker info, not the
        // caller's value.
        int mediaType = MediaTypeConvert.parseMediaType(localMediaType,
                getSpeakerInfoById(mAccountId));

        int ret = mConferenceService.stopLocalVideo(mediaType, new StopLocalVideoListener() {
            @Override
            public void onStopLocalVideoSuccess(final int errorCode) {
                // While mainHandler is null the result is dropped and the caller's listener is
                // never called.
                if (mainHandler == null) {
                    CustomLog.d("ConferenceSDK", "onStopLocalVideoSuccess() mainHandler == null");
                    return;
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        CustomLog.d("ConferenceSDK", "onStopLocalVideoSuccess");
                        stopLocalVideoListener.onStopLocalVideoSuccess(errorCode);
                        BTUserInfo organizerInfo = participantInfoMap.get(mAccountId);
                        // 如果摄像头关闭成功
                        if (organizerInfo != null && localMediaType == 1) {
                            organizerInfo.isCameraOpening = false;
                        }
                        SpeakerInfo info = getSpeakerInfoById(mAccountId);
                        if (info != null && localMediaType == 1) {
                            info.setCamStatus(2); // 2表示关闭
                        }
                    }
                });

            }

            @Override
            public void onStopLocalVideoFailed(final int errorCode) {
                if (mainHandler == null) {
                    CustomLog.d("ConferenceSDK", "onStopLocalVideoFailed() mainHandler == null");
                    return;
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        CustomLog.d("ConferenceSDK", "onStopLocalVideoFailed + " + errorCode);
                        stopLocalVideoListener.onStopLocalVideoFailed(errorCode);
                    }
                });
            }
        });
        CustomLog.d("ConferenceSDK", "stopLocalVideo ret=" + ret);
        return handleReturnValue(ret);
    }

    /**
     * 关闭本地视频流的发送
     *
     * @param localMediaType
     */
    public int stopLocalVideo(int localMediaType) {
        // Convenience overload; success and failure are both ignored, but the camera flags are
        // still updated on success.
        return stopLocalVideo(localMediaType, new StopLocalVideoListener() {
            @Override
            public void onStopLocalVideoSuccess(int errorCode) {

            }

            @Override
            public void onStopLocalVideoFailed(int errorCode) {

            }
        });
    }

    /**
     * Opens the camera with a listener that ignores both outcomes.
     */
    private int askForOpenCamera() {
        return askForOpenCamera(new AskForOpenCameraListener() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onFailed(int code, String reason) {

            }
        });
    }

    /**
     * 打开摄像头：记录摄像头状态，并以视频类型调用startLocalVideo
     *
     * @param askForOpenCameraListener
     */
    public int askForOpenCamera(final AskForOpenCameraListener askForOpenCameraListener) {
        CustomLog.d("ConferenceSDK", "askForOpenCamera");
        // This check comes before everything else, so no state changes when the camera was never
        // initialized.
        if (!initVideoCamera) {
            CustomLog.e("ConferenceSDK", "askForOpenCamera 未初始化摄像头 initVideoCamera=" + initVideoCamera);
            return -1;
        }
        if (mMeetingInfo != null) {
            // The meeting info is marked camera-on before the init check below, so it changes even
            // when this call then returns -1.
            mMeetingInfo.setCameraState(mAccountId, true);
        } else {
            CustomLog.d("ConferenceSDK", "askForOpenCamera  mMeetingInfo = null");
        }
        if (!mInitStatus || mConferenceService == null) {
            return -1;
        }

        // Set before starting and not reset on failure; it stays true even when opening the camera
        // fails.
        mIsAskForOpenCamera = true;
        // Media type 1 is started with no surface; the result reaches the listener only through
        // mainHandler.
        return handleReturnValue(startLocalVideo(1, null,
                new StartLocalVideoListener() {

                    @Override
                    public void onStartLocalVideoSuccess(int errorCode) {
                        CustomLog.d("ConferenceSDK", "askForOpenCamera onStartLocalVideoSuccess code=" + errorCode);
                        if (mainHandler != null) {
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    askForOpenCameraListener.onSuccess();
                                }
                            });
                        }
                    }

                    @Override
                    public void onStartLocalVideoFailed(final int errorCode) {
                        CustomLog.d("ConferenceSDK", "askForOpenCamera onStartLocalVideoFailed code=" + errorCode);

                        if (mainHandler != null) {
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    askForOpenCameraListener.onFailed(errorCode, "打开摄像头失败");
                                }
                            });
                        }
                    }
                }));
    }

    /**
     * 关闭摄像头：调用stopLocalVideo，停止本地视频
     *
     * @param askForCloseCameraListener
     * @return
     */
    public int askForCloseCamera(final AskForCloseCameraListener askForCloseCameraListener) {
        CustomLog.d("ConferenceSDK", "askForCloseCamera ");
        if (!mInitStatus || mConferenceService == null) {
            return -1;
        }
        // Cleared before stopping, whether or not the close succeeds.
        mIsAskForOpenCamera = false;

        // The caller's onSuccess is posted a second time from inside stopLocalVideo's own
        // main-thread runnable, so it runs after isCameraOpening and the speaker cam status have
        // been updated.
        return handleReturnValue(stopLocalVideo(1, new StopLocalVideoListener() {

            @Override
            public void onStopLocalVideoSuccess(final int errorCode) {
                if (mainHandler == null) {
                    CustomLog.d("ConferenceSDK", "askForCloseCamera onStopLocalVideoSuccess() mainHandler == null");
                    return;
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        CustomLog.d("ConferenceSDK", "askForCloseCamera onStopLocalVideoSuccess");
                        askForCloseCameraListener.onSuccess();

                    }
                });

            }

            @Override
            public void onStopLocalVideoFailed(final int errorCode) {
                CustomLog.d("ConferenceSDK", "onStopLocalVideoFailed");
                if (mainHandler == null) {
                    CustomLog.d("ConferenceSDK", "askForCloseCamera onStopLocalVideoFailed() mainHandler == null");
                    return;
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        CustomLog.d("ConferenceSDK", "askForCloseCamera onStopLocalVideoFailed");
                        askForCloseCameraListener.onFailed(errorCode, "关闭摄像头失败");
                    }
                });
            }
        }));
    }






    /**
     * 开始轮询接口
     *
     * @param surfaceView
     */
    public int startRenderPollingVideo(SurfaceView surfaceView) {
        CustomLog.d("ConferenceSDK", "startRenderPollingVideo mInitStatus=" + mInitStatus + " surfaceView=" + surfaceView);
        if (!mInitStatus || mConferenceService == null) {
            return -1;
        }
        // Marks that media type 7 was started; stopRenderPollingVideo only issues a stop when this
        // is set.
        needStopRenderPolling = true;
        return handleReturnValue(startLocalVideo(7, surfaceView));
    }

    /**
     * 关闭轮询接口
     */
    public int stopRenderPollingVideo() {
        CustomLog.d("ConferenceSDK", "stopRenderPollingVideo mInitStatus=" + mInitStatus);
        // If polling was never started, the stop is skipped and 0 is passed to handleReturnValue.
        int ret = 0;
        if (!mInitStatus || mConferenceService == null) {
            return -1;
        }
        if (needStopRenderPolling) {
            ret = stopLocalVideo(7);
        }
        return handleReturnValue(ret);
    }

    /**
     * 订阅单个accountId的mediaType指定的码流
     *
     * @param accountId
     * @param mediaType
     * @param surfaceView
     * @return
     */
    public int startRemoteVideo(final String accountId, final int mediaType, final SurfaceView surfaceView) {
        CustomLog.d("ConferenceSDK", "startRemoteVideo mInitStatus=" + mInitStatus + " accountId=" + accountId + " mediaType=" + mediaType +
                " surfaceView=" + surfaceView);
        if (!mInitStatus || mConferenceService == null) {
            return -1;
        }
        // Return codes here: -1 not initialized, -99 null surface, -2 empty or own account id.
        if (surfaceView == null) {
            return -99;
        }

        // 1、检查accountId是否为空或者为自己的accountId
        if (TextUtils.isEmpty(accountId) || accountId.equals(mAccountId)) {
            CustomLog.w("ConferenceSDK", "参数错误 accoutId不能为空，且不是自己: " + accountId);
            return -2;
        }
        SurfaceHolder sh = surfaceView.getHolder();
        // 首先判断holderCallback是否存在
        ExtendSurfaceHolderCallBack surfaceHolderCallBack = surfaceHolderCallBackMap.get(surfaceView);

        int dspMediaType = MediaTypeConvert.parseMediaType(mediaType, getSpeakerInfoById(accountId));
        // The raw types 3 and 5 are desktop share; each such call replaces the previous touch
        // handler with one bound to this view.
        if (mediaType == 3 || mediaType == 5) {
            // 如果是展示桌面共享，需要设置touch
            whiteBoardShareTouch = new WhiteBoardShareTouch(mConferenceService);
            // 设置surfaceview
            whiteBoardShareTouch.setSurfaceView(surfaceView);
        }

        if (surfaceHolderCallBack == null) {
            surfaceHolderCallBack = new ExtendSurfaceHolderCallBack(new ExtendSurfaceHolderCallBack.SurfaceViewCallBack() {

                @Override
                public void surfaceCreated(SurfaceHolder holder, String accountId, int mediaType) {
                    CustomLog.d("ConferenceSDK", "startRemoteVideo::surfaceCreated() accountId: " + accountId + "  mediaType= "
                            + mediaType + " holder=" + holder.getSurface().toString() +
                            "  width=" + surfaceView.getWidth() + " height=" + surfaceView.getHeight());
                    int ret;
                    // Runs when the surface is created; rendering starts only if adding the window
                    // returns 0.
                    ret = mConferenceService.AddDisplayWindow(accountId, mediaType, holder.getSurface(),
                            mDisplayMode, surfaceView.getWidth(),
                            surfaceView.getHeight());
                    CustomLog.d("ConferenceSDK", "startRemoteVideo surfaceCreated:AddDisplayWindow ret=" + ret);
                    if (ret == 0) {
                        videoStartRender(accountId, mediaType);
                    }
                }

                @Override
                public void surfaceChanged(SurfaceHolder holder, int format, int width, int height, String accountId, int mediaType) {
                    CustomLog.d("ConferenceSDK", "startRemoteVideo::surfaceChanged() width: " + width + "  height: " + height);
                }

                @Override
                public void surfaceDestroyed(SurfaceHolder holder, String accountId, int mediaType) {
                    CustomLog.d("ConferenceSDK", "startRemoteVideo::surfaceDestroyed() accountId: " + accountId + "  mediaType= "
                            + mediaType + " holder=" + holder.getSurface().toString());
                    int ret = 0;
                    ret = mConferenceService.RemoveDisplayWindow(accountId, mediaType, holder.getSurface());
                    CustomLog.d("ConferenceSDK", "startRemoteVideo surfaceDestroyed:RemoveDisplayWindow ret="
                            + ret);
                }
            });
            surfaceHolderCallBack.setAccountId(accountId);
            surfaceHolderCallBack.setMediaType(mediaType);
            surfaceView.getHolder().addCallback(surfaceHolderCallBack);
            // This entry is what stopRemoteVideo(accountId, mediaType, surfaceView) uses to detach
            // this exact callback.
            surfaceHolderCallBackMap.put(surfaceView, surfaceHolderCallBack);
        } else {
            CustomLog.d("ConferenceSDK", "startRemoteVideo 复用之前的回调");
            surfaceHolderCallBack.setAccountId(accountId);
            surfaceHolderCallBack.setMediaType(dspMediaType);
        }

        CustomLog.d("ConferenceSDK", "startRemoteVideo holder.getSurface().isValid()="
                + sh.getSurface().isValid());
        // Subscribes at once with the current surface and view size; surface validity is only
        // logged, and both result callbacks only log.
        int ret = mConferenceService.startSubscribeVideo(accountId, sh.getSurface(),
                mDisplayMode, surfaceView.getWidth(), surfaceView.getHeight(), dspMediaType,
                new SucErrListener() {
                    @Override
                    public void onSuccess() {
                        CustomLog.d("ConferenceSDK", "startRemoteVideo onSuccess");
                    }

                    @Override
                    public void onFailed(int code) {
                        CustomLog.d("ConferenceSDK", "startRemoteVideo onFailed code=" + code);
                    }
                });
        CustomLog.d("ConferenceSDK", "startSubscribeVideo ret=" + ret);

        // 本地渲染显示
        if (ret == 0 && (mediaType == 3 || mediaType == 5)) {
            int ret2 = mConferenceService.AddDisplayWindow(accountId, mediaType,
                    sh.getSurface(), mDisplayMode, surfaceView.getWidth(), surfaceView.getHeight());
            CustomLog.d("ConferenceSDK", "startRemoteVideo AddDisplayWindow2  ret=" + ret2);
        }

        return handleReturnValue(ret);
    }


    /**
     * 停止订阅指定的码流
     *
     * @param accountId
     * @param mediaType
     * @return
     */
    private int stopRemoteVideo(final String accountId, int mediaType) {
        CustomLog.d("ConferenceSDK", "stopRemoteVideo mInitStatus=" + mInitStatus + " accountId=" + accountId + " mediaType=" + mediaType);

        if (!mInitStatus || mConferenceService == null) {
            return -1;
        }

        int dspMediaType = MediaTypeConvert.parseMediaType(mediaType, getSpeakerInfoById(accountId));
        // 9 is the converted share type. Clearing the touch handler makes startDraw and stopDraw
        // return -5 afterwards.
        if (dspMediaType == 9) {
            // 停止订阅共享流时清除白板触控
            whiteBoardShareTouch = null;
        }

        int ret = mConferenceService.stopSubscribeVideo(accountId, dspMediaType, new SucErrListener() {
            @Override
            public void onSuccess() {
                CustomLog.d("ConferenceSDK", "stopRemoteVideo onSuccess");
            }

            @Override
            public void onFailed(int code) {
                CustomLog.d("ConferenceSDK", "stopRemoteVideo onFailed");
            }
        });

        CustomLog.d("ConferenceSDK", "stopRemoteVideo ret=" + ret);

        return handleReturnValue(ret);
    }

    /**
     * 停止订阅指定的码流，并移除surfaceView上的holder回调
     *
     * @param accountId
     * @param mediaType
     * @param surfaceView
     * @return
     */
    public int stopRemoteVideo(final String accountId, int mediaType, SurfaceView surfaceView) {
        CustomLog.d("ConferenceSDK", "stopRemoteVideo mInitStatus=" + mInitStatus + " accountId=" + accountId
                + " mediaType=" + mediaType + " surfaceView=" + surfaceView);

        if (!mInitStatus || mConferenceService == null) {
            return -1;
        }
        // With the callback detached, a later surfaceDestroyed no longer calls RemoveDisplayWindow
        // for this view.
        if (surfaceHolderCallBackMap != null && surfaceHolderCallBackMap.containsKey(surfaceView)) {
            CustomLog.d("ConferenceSDK", "stopRemoteVideo 移除holder_callback");
            surfaceView.getHolder().removeCallback(surfaceHolderCallBackMap.get(surfaceView));
            surfaceHolderCallBackMap.remove(surfaceView);
        }
        return stopRemoteVideo(accountId, mediaType);
    }

    public void setBigStream(List<String> list) {
        CustomLog.d("ConferenceSDK", "setBigStream mInitStatus=" + mInitStatus);
    }


    /**
     * 暂停指定用户的订阅流
     *
     * @param butelnum
     * @param mediaType
     * @return
     */
    public int pauseSubscribe(String butelnum, int mediaType) {
        CustomLog.d("ConferenceSDK", "pauseSubscribe mInitStatus=" + mInitStatus + " accountId=" + butelnum + " mediaType=" + mediaType);

        if (!mInitStatus || mConferenceService == null) {
            return -1;
        }

        // 1、检查accountId是否为空或者为自己的accountId
        if (!TextUtils.isEmpty(butelnum) && butelnum.equals(mAccountId)) {
            CustomLog.d("ConferenceSDK", "pauseSubscribe 不能是自己");
            return -99;
        }

        if (!TextUtils.isEmpty(butelnum) && !butelnum.equals(mAccountId)) {
            // Uses the private overload, so the holder callback stays on the view and
            // resumeSubscribe reuses it.
            int ret = stopRemoteVideo(butelnum, mediaType);
            CustomLog.d("ConferenceSDK", "pauseSubscribe ret=" + ret);

            return handleReturnValue(ret);
        }
        CustomLog.w("ConferenceSDK", "参数错误 accoutId不能为空，且不是自己: " + butelnum);
        return -2;
    }

    /**
     * 恢复指定用户的订阅流
     *
     * @param butelnum
     * @param mediaType
     * @param surfaceView
     * @return
     */
    public int resumeSubscribe(String butelnum, int mediaType, SurfaceView surfaceView) {
        CustomLog.d("ConferenceSDK", "resumeSubscribe mInitStatus=" + mInitStatus + " accountId=" + butelnum +
                " mediaType=" + mediaType + " surfaceView=" + surfaceView);
        if (!mInitStatus || mConferenceService == null) {
            return -1;
        }
        // 1、检查accountId是否为自己的accountId
        if (!TextUtils.isEmpty(butelnum) && butelnum.equals(mAccountId)) {
            CustomLog.d("ConferenceSDK", "resumeSubscribe 不能是自己");
            return -99;
        }
        // Resuming is a full startRemoteVideo, with the same -99 (null surface) and -2 (empty or
        // own id) results.
        int ret = startRemoteVideo(butelnum, mediaType, surfaceView);
        CustomLog.d("ConferenceSDK", "resumeSubscribe ret=" + ret);

        return handleReturnValue(ret);
    }


    /**
     * 是否开启镜像模式
     *
     * @param accountId
     * @param isMirrorMode
     */
    public int setMirrorMode(String accountId, boolean isMirrorMode) {
        CustomLog.d("ConferenceSDK", "setMirrorMode mInitStatus=" + mInitStatus +
                " accountId=" + accountId + " isMirrorMode=" + isMirrorMode);
        int ret = -1;
        if (!mInitStatus || mConferenceService == null) {
            return -1;
        }
        // Stored before the flip call, so it keeps the requested value even if the call fails.
        mirrorMode = isMirrorMode;
        if (isMirrorMode) {
            // 水平垂直翻转
            ret = mConferenceService.set_local_video_flip(1, 3);
            CustomLog.d("ConferenceSDK", "set BFW_Horizontal_Vertical ret  = " + ret);
        } else {
            // 不翻转
            ret = mConferenceService.set_local_video_flip(1, 0);
            CustomLog.d("ConferenceSDK", "set BFW_None ret  = " + ret);
        }

        return handleReturnValue(ret);
    }

    /**
     * 调整视频质量
     *
     * @param accountId
     * @param mediaType
     * @param width
     * @param height
     */
    public int setVideoMode(String accountId, int mediaType, int width, int height) {
        CustomLog.d("ConferenceSDK", "setVideoMode mInitStatus=" + mInitStatus + " accountId=" + accountId
                + " mediaType=" + mediaType + " width=" + width + " height=" + height);
        int ret = -1;
        if (!mInitStatus || mConferenceService == null) {
            return -1;
        }
        // Width and height pass through unchanged; only the media type is converted for the given
        // account.
        ret = mConferenceService.SetVideoClarity(accountId,
                MediaTypeConvert.parseMediaType(mediaType, getSpeakerInfoById(accountId)), width, height);

        CustomLog.d("ConferenceSDK", "setVideoMode ret=" + ret);

        return handleReturnValue(ret);
    }

    /**
     * 后台拍照
     * @param seqNum SIP层中每个通知消息的序列号
     * @param accountId 拍照User ID
     * @param mediaType  视频流 or 桌面共享
     * @param path   图片文件保存路径
     * @return
     */
    public int takePicture(int seqNum, String accountId, int mediaType, String path) {
        CustomLog.d("ConferenceSDK", "takePicture mInitStatus=" + mInitStatus + " galnefenNum=" + accountId + " mediaType=" + mediaType + " picPath=" + path);

        // Only mInitStatus is checked; the service may still be null here.
        if (!mInitStatus) {
            return -1;
        }

        // Created lazily on first use and kept afterwards.
        if (takePicMap == null) {
            takePicMap = new ConcurrentHashMap<>();
        }

        if (takeScreenShareInfoList == null) {
            takeScreenShareInfoList = new ArrayList<>();
        }

        TakePicInfo info = new TakePicInfo();
        info.seqNum = seqNum;
        info.accountId = accountId;
        // Any media type other than 3 is stored as 1.
        if (mediaType == 3) {
            info.mediaType = 3;
        } else {
            info.mediaType = 1;
        }
        info.path = path;

        // A second request with the same seqNum replaces the earlier one still waiting in the map.
        takePicMap.put(seqNum, info);

        // The worker thread is started at most once, and only while both the flag and the thread
        // reference are unset; later calls only add to the map.
        if (!mTakePicFlag && takePicThread == null) {
            //启动线程，遍历每一个MAP中的拍照信息
            mTakePicFlag = true;
            takePicThread = new TakePicThread();
            takePicThread.start();
        } else {
            CustomLog.w("ConferenceSDK", "已经创建拍照线程");
        }

        // 0 means the request was queued, not that a picture was taken.
        return 0;
    }


    /**
     * Bound to the main looper and only used to post listener callbacks; it is created once and
     * kept.
     */
    private void initMainHandler() {
        CustomLog.d("ConferenceSDK", "initMainHandler");
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                }
            };
        }
    }


    /**
     * 开始画图
     *
     * @return 参数值
     */
    public int startDraw() {
        CustomLog.d("ConferenceSDK", "startDraw mInitStatus=" + mInitStatus);
        if (!mInitStatus || mConferenceService == null) {
            return -1;
        }
        // -5 is returned when no share touch handler exists, that is, no share stream from
        // startRemoteVideo is active.
        int ret = -5;
        if (whiteBoardShareTouch != null) {
            ret = whiteBoardShareTouch.startDraw();
            CustomLog.d("ConferenceSDK", "startDraw ret=" + ret);

        }
        return handleReturnValue(ret);
    }

    /**
     * 结束画图
     *
     * @return 参数值
     */
    public int stopDraw() {
        CustomLog.d("ConferenceSDK", "stopDraw mInitStatus=" + mInitStatus);
        if (!mInitStatus || mConferenceService == null) {
            return -1;
        }
        // Same -5 result as startDraw when no share touch handler exists.
        int ret = -5;
        if (whiteBoardShareTouch != null) {
            ret = whiteBoardShareTouch.stopDraw();
            CustomLog.d("ConferenceSDK", "stopDraw ret=" + ret);
        }
        return handleReturnValue(ret);
    }


}
