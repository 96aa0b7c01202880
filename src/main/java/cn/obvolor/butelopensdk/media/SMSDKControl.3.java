package cn.obvolor.butelopensdk.media;
import android.graphics.SurfaceTexture;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.TextureView;

import cn.obvolor.butelopensdk.GalnefenOpenSDK;
import cn.obvolor.butelopensdk.constconfig.GalnefenSettingData;
import cn.obvolor.butelopensdk.constconfig.ExtendSurfaceHolderCallBack;
import cn.obvolor.log.CustomLog;
import com.valmezo.sipsdk.SmSdkJNI;

/**
 * Drives the native SmSdkJNI layer to publish document video and mic audio and to render local
 * video. Most calls refuse to run, returning -1, unless mStatus is 1.
 */
public class SMSDKControl {

    private final String TAG = this.getClass().getName();


    private String mAccountId = null;
    private SurfaceView mSurfaceView = null;
    private TextureView mTextureView;
    private ExtendSurfaceHolderCallBack mLocalSurfaceCallBack;
    private SurfaceHolder LocalHolder;

   /**
    * 1 means initialized. Any other value makes the guarded methods log an error and return -1
    * without calling native code.
    */
   private int mStatus = 0;

    private int mVideoStremId = -1;

    /**
     * Set to true when the camera surface is destroyed while getSpeakerInfoById(mAccountId) still
     * returns a speaker. Cleared whenever a camera surface becomes usable, whether or not preview
     * actually starts.
     */
    private boolean changingCamera = false;

    /**
     * Preview starts only when this is true or mPollVideoStreamId is positive.
     */
    private boolean isCameraOpen = true;

    /**
     * The DocVideoUp* and audioUp* counters are passed to native code as-is, in the fixed order
     * fec data, fec check, data send, check send, data retrans, check retrans, data resend.
     */
    private int DocVideoUpDataSendCount = 0;
    private int DocVideoUpDataResendCount = 10;
    private int DocVideoUpDataRetransSendCount = 0;
    private int DocVideoUpFecDataCount = 6;
    private int DocVideoUpFecCheckCount = 0;
    private int DocVideoUpCheckSendCount = 0;
    private int DocVideoUpCheckRetransSendCount = 0;

    private int audioUpDataSendCount = 1;
    private int audioUpDataResendCount = 10;
    private int audioUpDataRetransSendCount = 3;
    private int audioUpFecDataCount = 4;
    private int audioUpFecCheckCount = 6;
    private int audioUpCheckSendCount = 0;
    private int audioUpCheckRetransSendCount = 0;

    /**
     * A positive id forces camera preview even when isCameraOpen is false. The default of -1 never
     * does.
     */
    private int mPollVideoStreamId = -1;
    private String mDeskPublishInfo = "";

    private int mCodecType;
    private GalnefenOpenSDK mButelopensdk;

    public int publishDocVideo(int resourceID, int width, int height,
                               int vedioRate, int syncId, int filmFormat) {
        CustomLog.d(TAG, "SMSDKControl::publishDocVideo() resourceID: " + resourceID + " | width: " + width
                + " | height: " + height + " | vedioRate:" + vedioRate + " | syncId: " + syncId);
        int ret = 0;

        if (mStatus != 1) {
            CustomLog.e(TAG, "SMSDKControl::publishDocVideo() 未进行初始化，error. return -1");
            ret = -1;
            return ret;
        }

        // In SVC mode, width, height, vedioRate and filmFormat are not used; mDeskPublishInfo is
        // sent instead.
        if (GalnefenSettingData.getInstance().mEnableSVC) {
            ret = publishCameraMultiSendStream("ScreenShare", resourceID, syncId, mDeskPublishInfo);
        } else {
            // The same fps, width and height are passed twice, so capture and send parameters
            // always match.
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

        // Runs with whatever the native call returned, including an error value, so callback state
        // always follows the latest publish attempt.
        setAudioCallBackState(ret, GalnefenSettingData.getInstance().mNeedLocalAudioData);

        return ret;
    }


    public int remoteSpeakerCloseVideo(int streamId) {
        int ret = 0;
        if (mStatus != 1) {
            CustomLog.e(TAG, "SMSDKControl::remoteSpeakerCloseVideo() 未进行初始化，error. return -1");
            ret = -1;
            return ret;
        }
        // Returns 0 once initialized, whatever the native call does.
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

    /**
     * With SVC, camera (mediaType 1) uses the New path and everything else the Soft path. Without
     * SVC, mCodecType 0 selects Soft and any other value selects Hard.
     */
    public int startRenderLocalVedio(int streamId, int mediaType, SurfaceView surfaceView) {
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

    /**
     * Renders only when SVC is off and mCodecType is 0; otherwise nothing is started. Always
     * returns 0, even when the inner call fails the init check. mTextureView is stored before that
     * check runs.
     */
    public int startRenderLocalVedio(int streamId, int mediaType, final TextureView textureView) {
        CustomLog.d(TAG, "startRenderLocalVedio mCodecType=" + mCodecType);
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
        CustomLog.d(TAG, "SMSDKControl::startRenderLocalVedioSoft() TextureView streamId: " + streamId);
        int ret = 0;
        if (mStatus != 1) {
            CustomLog.e(TAG, "SMSDKControl::startRenderLocalVedioSoft() TextureView 未进行初始化，error. return -1");
            ret = -1;
            return ret;
        }
        // Only the camera stream is remembered as the local view and stream id.
        if (mediaType == 1) {
            mTextureView = textureView;
            mVideoStremId = streamId;
        }
        final SurfaceTexture surface = textureView.getSurfaceTexture();

        // The listener is installed only once per view. A later call on the same TextureView keeps
        // the first listener, with its captured streamId and mediaType.
        if (textureView.getSurfaceTextureListener() == null) {
            textureView.setSurfaceTextureListener(
                    new TextureView.SurfaceTextureListener() {

                        @Override
                        public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                            CustomLog.d(TAG, "onSurfaceTextureAvailable width=" + width + " height=" + height);


                            if (mediaType == 1) {
                                CustomLog.d(TAG, " startRenderLocalVedioSoft onSurfaceViewCreated TextureView,isCameraOpen:" +
                                        String.valueOf(isCameraOpen));
                                if (isCameraOpen || mPollVideoStreamId > 0) {
                                    startCameraPreview(surface);
                                } else {
                                    CustomLog.d(TAG, "startRenderLocalVedioSoft::onSurfaceTextureAvailable()摄像头关闭状态，不做打开自预览操作");
                                }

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
                            // Stops the stream captured when the listener was created, not the
                            // current mVideoStremId.
                            SmSdkJNI.SM_SDK_StopLocalVideoRender(streamId);

                            if (mediaType == 1) {
                                // The camera is always released; changingCamera is only flagged
                                // while the local account is still a speaker.
                                if (mButelopensdk.getSpeakerInfoById(mAccountId) != null) {
                                    changingCamera = true;
                                }
                                releaseCamera();
                            }
                            // Returning false tells TextureView not to release the SurfaceTexture
                            // itself.
                            return false;
                        }

                        @Override
                        public void onSurfaceTextureUpdated(final SurfaceTexture surface) {
                        }

                    });
        }
        // If the texture already exists, onSurfaceTextureAvailable will not fire for it, so
        // preview must start here. Otherwise the listener starts it later.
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


    /**
     * mediaType 1 is the camera preview and 3 is a shared stream. Any other value does nothing and
     * returns 0.
     */
    public int startRenderLocalVedioSoft(final int streamId, final int mediaType, SurfaceView surfaceView) {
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
            // Drops the earlier camera callback from this view's holder so one surface event does
            // not start preview twice. A callback left on a different SurfaceView's holder is
            // untouched.
            if (mLocalSurfaceCallBack != null) {
                CustomLog.d(TAG, "startRenderLocalVedioSoft remove previous callback");
                holder.removeCallback(mLocalSurfaceCallBack);

                mLocalSurfaceCallBack = null;
            }
            mLocalSurfaceCallBack = new ExtendSurfaceHolderCallBack(new ExtendSurfaceHolderCallBack.SurfaceViewCallBack() {
                @Override
                public void onSurfaceViewCreated(SurfaceHolder surfaceHolder, int streamId) {
                    CustomLog.d(TAG, "SMSDKControl startRenderLocalVedioSoft::onSurfaceViewCreated() streamId: " + streamId + " | mediaType: " + mediaType);
                    if (mediaType == 1) {
                        CustomLog.d(TAG, " startRenderLocalVedioSoft onSurfaceViewCreated,isCameraOpen:" +
                                String.valueOf(isCameraOpen));
                        // With SVC on, preview is not started here, but changingCamera is still
                        // cleared.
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
                    SmSdkJNI.SM_SDK_StopLocalVideoRender(streamId);

                    if (mediaType == 1) {
                        if (mButelopensdk.getSpeakerInfoById(mAccountId) != null) {
                            changingCamera = true;
                        }
                        releaseCamera();
                    }
                }

            });


            mLocalSurfaceCallBack.setValues(streamId);

            // The callback is added before the validity check so a later destroy is seen. An
            // already valid surface gets no created event, hence the direct start below.
            holder.addCallback(mLocalSurfaceCallBack);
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
            // No reference is kept, so this callback is never removed. Each call on the same view
            // adds one more.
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

            if (surfaceView.getHolder().getSurface().isValid()) {
                CustomLog.d(TAG, "startRenderLocalVedioSoft 共享surfaceView isValid:" + holder.getSurface().toString());
                // The surface is already valid, so rendering starts now rather than waiting for a
                // created event.
                SmSdkJNI.SM_SDK_StartLocalVideoRender(streamId, holder.getSurface(), 0, 0);
            } else {
                CustomLog.d(TAG, "startRenderLocalVedioSoft 共享 Surface.isValid() false");
                CustomLog.d(TAG, "startRenderLocalVedioSoft 共享 等待onSurfaceViewCreated回调后开始渲染!");
            }


        }
        return ret;
    }


}
