/*
 * Drives a UVC camera through the Uvc SDK as a VideoCapturer, keeping up to three H.264 encoded
 * streams (types 0 to 2) and forwarding their frames to VideoCaptureFactory.onCaptureFrame. Public
 * methods check and adjust their arguments on the caller's thread, then post the camera work to
 * one HandlerThread, so opening, closing, stream changes and health checks run one at a time in
 * posting order; initialize must run first to create that handler. The preview callback counts
 * bytes per stream. A guard posted once a second compares those counts; when a stream stays silent
 * for three seconds, it closes and reopens the camera and reopens every stream recorded as opened.
 * For the HDMI input camera, requested sizes are bent to the HDMI source's aspect ratio, and plug
 * changes read from each frame's first byte are sent as JSON events through the native
 * NotifyHDMIinEvent, which also carries error events.
 */
package com.galnefen.video;

import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;

import cn.obvolor.log.CustomLog;

import com.raldatro.uvc.Uvc;
import com.raldatro.uvc.Uvc.Size;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

public class MinrrayCapturer implements VideoCapturer {
    /**
     * Log tag; the constructor appends the camera name, so each instance logs under its own tag.
     */
    private String TAG = "Video~";
    private Uvc mCamera;
    private String mCameraName;
    private int mStreamID;
    private List<CaptureFormat> supportedFormats;
    /**
     * Per-stream record of the parameters last applied through the SDK, plus the byte counters the
     * guard compares. openStream, changeStream and the preview callback write it; checkStreams and
     * keepAspectRatio read it.
     */
    public static class StreamInfo {
        /**
         * Index of this record in mStreamInfos, also passed to the SDK as the stream number.
         */
        int streamType;
        /**
         * Set only after every openStream step succeeds. closeCamera leaves it set, which is how
         * checkStreams knows which streams to reopen after a restart.
         */
        boolean isOpened;
        int width;
        int height;
        int framerate;
        int bitrate;
        int codecType;

        long lastTotalBytes; // 上一采样时间总共收到的字节数
        long totalBytes; // 持续累加的总共收到的字节数
        long lastActiveTimeMs; // 上一次收到数据的时间 (MS)
        StreamInfo(int streamType) {
            this.streamType = streamType;
        }

        @Override
        public String toString() {
            return String.format("stream %d %s, codec type %d, parameters: %dx%d@%d %dbps",
                    streamType, isOpened ? "opened" : "closed", codecType, width, height, framerate, bitrate);
        }
    }
    /**
     * One record per stream type 0 to 2, created in the constructor and never replaced, so no slot
     * is ever null.
     */
    private StreamInfo[] mStreamInfos = new StreamInfo[3];

    /**
     * Created by startGuard and cancelled by stopGuard; its task does nothing but post
     * checkStreams to mHandler.
     */
    private Timer timer;
    private TimerTask task;

    /**
     * Every posted camera job runs on this handler's single thread, in order. It is null until
     * initialize and again after dispose, so methods that post through it throw
     * NullPointerException outside that window.
     */
    private Handler mHandler = null;
    private HandlerThread mHandlerThread = null;
    /**
     * Codes passed to notifyException; for the HDMI input camera they go out one higher (2, 4, 6).
     */
    private static final int errorOpenCamera = 1;
    private static final int errorPullStream = 3;
    private static final int errorCloseCamera = 5;

    /**
     * Used only for the HDMI input camera. The constructor seeds both from the enumerator, the
     * preview callback tracks plug changes, and the delayed size query replaces hdmiSize. For
     * other cameras they stay false and null.
     */
    private boolean hdmiPlugged;
    private Size   hdmiSize;

    /**
     * Builds the three stream records and caches the supported formats that addEncoding,
     * changeEncoding and keepAspectRatio snap sizes to. For the HDMI input name the enumerator
     * must be a MinrrayEnumerator, or the casts below throw ClassCastException.
     */
    public MinrrayCapturer(String cameraName, VideoCapturerEnumerator enumerator) {

        TAG += cameraName;

        mCameraName = cameraName;
        supportedFormats = enumerator.getSupportedFormats(cameraName);
        for (int i = 0; i < mStreamInfos.length; i++) {
            mStreamInfos[i] = new StreamInfo(i);
        }

        if ("MinrrayHDMIIN".equalsIgnoreCase(cameraName)) {
            hdmiPlugged = ((MinrrayEnumerator)enumerator).getHDMIPlugged();
            hdmiSize    = ((MinrrayEnumerator)enumerator).getHDMISize();
        }
    }

    @Override
    public void initialize(int id, SurfaceTexture surfaceTexture) {
        // Records the stream ID used for frame delivery and HDMI events, and starts the handler
        // thread only once. Repeated calls reuse the thread and only update the ID.
        CustomLog.d(TAG, "initialize " + mCameraName + " with streamID " + id);

        this.mStreamID = id;
        if (mHandlerThread == null) {
            mHandlerThread = new HandlerThread("MinrrayCapturer");
            mHandlerThread.start();
            mHandler = new Handler(mHandlerThread.getLooper());
        }
    }

    @Override
    public void startCapture(int width, int height, int fps, int format) {
        /////////// TODO : Ignore width, height, fps, format params.
        CustomLog.d(TAG, "startCapture " + mCameraName);
        // The open is posted rather than run here, so the camera is not yet open when this
        // returns; the guard's first check comes one second later.
        mHandler.post(this::openCamera);
        startGuard();
    }

    @Override
    public void stopCapture() {
        CustomLog.d(TAG, "stopCapture " + mCameraName);
        // The close is queued behind any pending jobs, while the guard is stopped at once on the
        // caller's thread.
        mHandler.post(this::closeCamera);
        stopGuard();
    }

    @Override
    public void dispose() {
        CustomLog.d(TAG, "dispose " + mCameraName);
        // A close already posted by stopCapture is due, so quitSafely still runs it before the
        // looper stops; apart from that, dispose does not close the camera.
        mHandlerThread.quitSafely();
        mHandlerThread = null;
        mHandler = null;
    }

    @Override
    public String getCapturerName() {
        return mCameraName;
    }

    /**
     * 打开指定的流类型
     * @param streamType 流类型
     * @param width  推流宽度
     * @param height 推流高度
     * @param fps    推流帧率
     * @param bitRate 视频码率
     * @return 流类型有效时返回 true
     */
    public boolean addEncoding(final int streamType, int width, int height, int fps, int bitRate) {
        /** Filter width/height from user for Minrray projects */
        if ("MinrrayHDMIIN".equalsIgnoreCase(mCameraName)) {
            // For the HDMI input camera, the wanted size is first moved to a format with the
            // source's aspect ratio. Example: HDMI 1920x1080 (ratio 1.78) and wanted 640x480
            // (1.33) differ by more than 0.1, so the closest format of the filtered set replaces
            // it.
            CustomLog.w(TAG, "keepAspectRatio: wanted=" + width + "x" + height
                    + " hdmi=" + hdmiSize + " stream " + streamType);
            Size formated = keepAspectRatio(hdmiSize, new Size(width, height));
            width = formated.width;
            height = formated.height;
        }

        // Second snap, against all supported formats, so the size sent to the SDK is the one
        // getClosestSupportedFormat picks even when the HDMI step left the size unchanged.
        CaptureFormat current = CameraHelper.getClosestSupportedFormat(supportedFormats, width, height);
        if (current.width != width || current.height != height) {
            CustomLog.w(TAG, "convert resolution from " + width + "x" + height
                             + " to " + current.width + "x" + current.height);
            width = current.width;
            height = current.height;
        }

        final int videoWidth = width;
        final int videoHeight = height;
        // The type is checked only after the size work. The true returned below means only that
        // the type was valid and the job was posted; failures inside the job are only logged.
        if (streamType < 0 || streamType > 2) {
            CustomLog.e(TAG, "Invalid stream type : " + streamType);
            return false;
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // Opens the camera itself when startCapture's open has not run or has failed, so a
                // stream can be added without startCapture, though then no guard runs.
                if (mCamera == null) {
                    CustomLog.w(TAG, "startCapture " + mCameraName);
                    openCamera();
                    if (mCamera == null) {
                        CustomLog.e(TAG, "Camera not open, could not addEncoding");
                        return;
                    }
                }
                try {
                    // An opened stream goes through changeStream, which sends only the values that
                    // differ. fps is narrowed to a byte, so values above 127 wrap to negatives; 30
                    // stays 30.
                    if (mStreamInfos[streamType].isOpened) {
                        // If the stream is already opened, change its parameters.
                        changeStream((byte) streamType, videoWidth, videoHeight,
                                Uvc.CODEC_H264, bitRate, (byte) fps);
                    } else {
                        openStream((byte) streamType, videoWidth, videoHeight,
                                Uvc.CODEC_H264, bitRate, (byte) fps);
                    }
                }
                catch (Exception ex) {
                    CustomLog.e(TAG, "addEncoding exception, error message : " + ex.getMessage());
                }

            }
        });
        return true;
    }

    /**
     * Applies the same size filtering as addEncoding, but the posted job never opens the camera or
     * a stream; it only adjusts a stream that is already opened.
     */
    public boolean changeEncoding(final int streamType, int width, int height, int fps, int bitRate) {
        /** Filter width/height from user for Minrray projects */
        if ("MinrrayHDMIIN".equalsIgnoreCase(mCameraName)) {
            CustomLog.w(TAG, "keepAspectRatio: wanted=" + width + "x" + height
                    + " hdmi=" + hdmiSize + " stream " + streamType);
            Size formated = keepAspectRatio(hdmiSize, new Size(width, height));
            width = formated.width;
            height = formated.height;
        }

        CaptureFormat current = CameraHelper.getClosestSupportedFormat(supportedFormats, width, height);
        if (current.width != width || current.height != height) {
            CustomLog.w(TAG, "convert resolution from " + width + "x" + height
                    + "to " + current.width + "x" + current.height);
            width = current.width;
            height = current.height;
        }
        final int videoWidth = width;
        final int videoHeight = height;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // If camera or stream is not open, do nothing
                if (mCamera == null) {
                    CustomLog.e(TAG, "Camera not open, could not changeEncoding");
                    return;
                }
                if (!mStreamInfos[streamType].isOpened) {
                    CustomLog.e(TAG, "stream " + streamType + " not open, do nothing");
                    return;
                }
                try {
                    changeStream((byte) streamType, videoWidth, videoHeight,
                            Uvc.CODEC_H264, bitRate, (byte) fps);
                }
                catch (Exception ex) {
                    CustomLog.e(TAG, "changeEncoding exception, error message : " + ex.getMessage());
                }
            }
        });
        // Returns true as soon as the job is posted, whatever the job later finds.
        return true;
    }

    public void removeEncoding(final int streamType) {
    }

    public void requestIDR(final int streamType) {
        // Runs requesetIDR on the handler thread; the job is skipped with a log when the camera or
        // the stream is not open.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // If camera or stream is not open, do nothing
                if (mCamera == null) {
                    CustomLog.e(TAG, "Camera not open, could not requestIDR");
                    return;
                }
                if (!mStreamInfos[streamType].isOpened) {
                    CustomLog.e(TAG, "stream " + streamType + " not open, do nothing");
                    return;
                }
                try {
                    requesetIDR((byte) streamType);
                }
                catch (Exception ex) {
                    CustomLog.e(TAG, "requestIDR exception, error message : " + ex.getMessage());
                }
            }
        });
    }

    @Override
    public void changeCaptureFormat(int i, int i1, int i2, int i3) {

    }

    @Override
    public CaptureFormat getCapturerFormat() {
        // Always returns null; no format is reported by this capturer.
        return null;
    }


    @Override
    public int takeScreenShot(String path, int cameraType) {
        CustomLog.e(TAG, "minrarray camera does not support screen short");
        // Always returns -1.
        return -1;
    }

    @Override
    public void switchCamera(String cameraName, int i, int i1, int i2, int i3) {

    }

    @Override
    public void startScreenAudio() {

    }

    @Override
    public void notifyAppInBackground(boolean state) {

    }

    public void controlCamera(int opcode, int value) {
        // Maps the opcode to one SDK control. Opcodes 1 startPtz, 2 stopPtz and 3 setVideoFlip get
        // the value narrowed to a byte; 4 setPreset, 5 clearPreset and 6 callPreset get the full
        // int. Other opcodes are ignored, and each SDK failure is only logged.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // If camera is not open, do nothing
                if (mCamera == null) {
                    CustomLog.e(TAG, "Camera not open, could not requestIDR");
                    return;
                }

                switch (opcode) {
                    case 1 :
                        try {
                            mCamera.startPtz((byte) value);
                        }
                        catch (Exception ex) {
                            CustomLog.w(TAG, "startPtz exception : " + ex.getMessage());
                        }
                        break;
                    case 2 :
                        try {
                            mCamera.stopPtz((byte) value);
                        }
                        catch (Exception ex) {
                            CustomLog.w(TAG, "stopPtz exception : " + ex.getMessage());
                        }
                        break;
                    case 3 :
                        try {
                            mCamera.setVideoFlip((byte) value);
                        }
                        catch (Exception ex) {
                            CustomLog.w(TAG, "setVideoFlip exception : " + ex.getMessage());
                        }
                        break;
                    case 4 :
                        try {
                            mCamera.setPreset(value);
                        }
                        catch (Exception ex) {
                            CustomLog.w(TAG, "setPreset exception : " + ex.getMessage());
                        }
                        break;
                    case 5 :
                        try {
                            mCamera.clearPreset(value);
                        }
                        catch (Exception ex) {
                            CustomLog.w(TAG, "clearPreset exception : " + ex.getMessage());
                        }
                        break;
                    case 6 :
                        try {
                            mCamera.callPreset(value);
                        }
                        catch (Exception ex) {
                            CustomLog.w(TAG, "callPreset exception : " + ex.getMessage());
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Opens the SDK camera at the index MinrrayEnumerator gives for this name, installs the frame
     * callback and starts the preview. Calling closeCamera first means a restart or repeated open
     * releases the previous instance before mCamera is replaced.
     */
    private void openCamera() {
        /* !! Run inside MessageQueue */
        CustomLog.i(TAG, "open camera " + mCameraName + ", streamID " + mStreamID);
        closeCamera();

        long openCameraStartNs = System.nanoTime();

        try {
            mCamera = Uvc.open(MinrrayEnumerator.getCameraIndex(mCameraName));
            // A null from Uvc.open is only logged and sends no error event; mCamera stays null, so
            // later jobs that check it skip their work.
            if (mCamera == null) {
                CustomLog.e(TAG, "open camera " + mCameraName + " failed");
                return;
            }

            mCamera.setPreviewCallback(new Uvc.PreviewCallback() {
                @Override
                public void onPreviewFrame(byte[] data, Uvc camera) {
                    // Drops frames from an earlier instance that arrive after mCamera was
                    // replaced.
                    if (mCamera != camera) {
                        CustomLog.e(TAG, "Callback from a different camera. This should never happen.");
                        return;
                    }

                    if ("MinrrayHDMIIN".equalsIgnoreCase(mCameraName)) {
                        // A clear bit 7 in the first byte means plugged. Only a change from the
                        // last known state is handled, so a run of frames with the same bit sends
                        // nothing.
                        boolean isPlugged = (data[0] & 0x80) == 0;
                        if (hdmiPlugged != isPlugged) {
                            hdmiPlugged = isPlugged;
                            if (hdmiPlugged) {
                                /** Wait 1 second for the camera to report the real size. */
                                mHandler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (mCamera == null) {
                                            return;
                                        }
                                        Size hdmiSize = mCamera.getHDMISize();
                                        if (hdmiSize.width > 0 && hdmiSize.height > 0) {
                                            CustomLog.w(TAG, "MinrrayHDMIinInfo isPlugged=" + hdmiPlugged
                                                    + " resolution=" + hdmiSize);
                                            final String msg = "{" + "\"eventId\":2,"
                                                    + "\"MinrrayHDMIinInfo\":{" + "\"isPlugged\":"
                                                    + hdmiPlugged + ", \"width\" : " + hdmiSize.width
                                                    + ", \"height\" : " + hdmiSize.height + "}}";
                                            MinrrayCapturer.this.NotifyHDMIinEvent(mStreamID, msg);

                                            // When the source size changed, opened streams with a
                                            // different ratio are moved to the new ratio before
                                            // the stored size is replaced.
                                            if (!MinrrayCapturer.this.hdmiSize.equals(hdmiSize)) {
                                                keepAspectRatio(hdmiSize);
                                            }
                                            MinrrayCapturer.this.hdmiSize = hdmiSize;
                                        }
                                    }
                                }, 1000);
                            } else {
                                // On unplug the event carries the last stored HDMI size, not a
                                // fresh reading.
                                CustomLog.w(TAG, "MinrrayHDMIinInfo isPlugged=" + hdmiPlugged
                                        + " resolution=" + hdmiSize);
                                final String msg = "{" + "\"eventId\":2," + "\"MinrrayHDMIinInfo\":{" + "\"isPlugged\":"
                                        + hdmiPlugged + ", \"width\" : " + hdmiSize.width + ", \"height\" : " + hdmiSize.height + "}}";
                                MinrrayCapturer.this.NotifyHDMIinEvent(mStreamID, msg);
                            }
                        }
                    }

                    // The low two bits of the first byte select the stream record. Adding the
                    // frame length to totalBytes is what lets checkStreams see the stream as
                    // active.
                    byte streamType = (byte)(data[0] & 0x03);
                    mStreamInfos[streamType].totalBytes += data.length;
                    // toMillis on a millisecond value returns it unchanged, so this is
                    // uptimeMillis itself.
                    long captureTimeMs = TimeUnit.MILLISECONDS.toMillis(SystemClock.uptimeMillis());
                    // Width and height are the ones last recorded for that stream, not read from
                    // the frame.
                    VideoCaptureFactory.onCaptureFrame(mStreamID, 4,
                            data, data.length, captureTimeMs,
                            mStreamInfos[streamType].width,
                            mStreamInfos[streamType].height, 0);
                }
            });
            mCamera.startPreview();
        } catch (Exception ex) {
            // Any SDK exception while opening sends the open-camera error and releases the partly
            // opened camera.
            CustomLog.e(TAG, "startPreview exception, error message : " + ex.getMessage());
            notifyException(errorOpenCamera);
            closeCamera(); // Called again for clean up.
            return;
        }

        int openCameraDurationMs = (int)TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - openCameraStartNs);
        CustomLog.w(TAG, "open camera " + mCameraName + ", streamID " + mStreamID
                + " success. used " + openCameraDurationMs + "ms");
    }

    /**
     * Stops the preview and releases the camera. Even if that throws, mCamera is cleared, so the
     * next open starts fresh. Stream records are left untouched so checkStreams can reopen streams
     * with their last parameters.
     */
    private void closeCamera() {
        /* !! Run inside MessageQueue */
        if (mCamera == null)
            return;
        long closeCameraStartNs = System.nanoTime();
        CustomLog.i(TAG, "close camera " + mCameraName + " streamID " + mStreamID);

        try {
            mCamera.stopPreview();
            mCamera.release();
        } catch (Exception ex) {
            CustomLog.e(TAG, "close camera exception, error message : " + ex.getMessage());
            notifyException(errorCloseCamera);
        }

        mCamera = null;
        int closeCameraDurationMs = (int)TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - closeCameraStartNs);
        CustomLog.w(TAG, "close camera " + mCameraName + ", streamID " + mStreamID
                + " success. used " + closeCameraDurationMs + "ms");
    }

    /**
     * Configures one stream in a fixed order: open, codec, profile, IDR setting, size, frame rate,
     * bit rate. Each SDK call must return 0; the first nonzero return logs and stops. The record
     * is written only at the end, so a stream is marked opened only when every step succeeded.
     */
    private void openStream(byte streamType, int width, int height, byte codecType, int bitRate, byte framerate) {
        /* !! Run inside MessageQueue */
        long openStreamStartNs = System.nanoTime();

        CustomLog.i(TAG, String.format("openStream %d, codec type %d, parameters: %dx%d@%d %dbps",
                streamType, codecType, width, height, framerate, bitRate));

        int ret;

        ret = mCamera.openStream(streamType);
        if (ret != 0) {
            CustomLog.e(TAG, "Open stream " + streamType + " failed");
            return;
        }

        ret = mCamera.setStreamEncodeType(streamType, codecType);
        if (ret != 0) {
            CustomLog.e(TAG, "setStreamEncodeType failed");
            return;
        }

        ret = mCamera.setStreamProfile(streamType, (byte) 2, (byte) 0);
        if (ret != 0) {
            CustomLog.e(TAG, "setStreamProfile failed");
            return;
        }

        ret = mCamera.setStreamIDR(streamType, 0xFFFF);
        if (ret != 0) {
            CustomLog.e(TAG, "setStreamIDR failed");
            return;
        }

        ret = mCamera.setStreamVideoSize(streamType, new Size(width, height));
        if (ret != 0) {
            CustomLog.e(TAG, "setStreamVideoSize failed");
            return;
        }

        ret = mCamera.setStreamFrameRate(streamType, framerate);
        if (ret != 0) {
            CustomLog.e(TAG, "setStreamFrameRate failed");
            return;
        }

        // SDK uses kbps as unit
        int bitRateKbps = bitRate / 1000;
        ret = mCamera.setStreamBitRate(streamType, codecType, (byte) 1,
                (byte) 0, (byte) 51, bitRateKbps);
        if (ret != 0) {
            CustomLog.e(TAG, "setStreamBitRate failed");
            return;
        }

        /** Update stream info */
        mStreamInfos[streamType].isOpened = true;
        mStreamInfos[streamType].width = width;
        mStreamInfos[streamType].height = height;
        mStreamInfos[streamType].framerate = framerate;
        mStreamInfos[streamType].bitrate = bitRate;
        mStreamInfos[streamType].codecType = codecType;

        int openStreamDurationMs = (int)TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - openStreamStartNs);
        CustomLog.i(TAG, "openStream success used " + openStreamDurationMs + "ms. " + mStreamInfos[streamType]);
    }

    /**
     * 必须保证编码流已打开后才能调用此函数
     */
    private void changeStream(byte streamType, int width, int height, byte codecType, int bitRate, byte framerate) {
        // Sends only values that differ from the record: size first, then frame rate followed by
        // setStreamIDR with that frame rate, then bit rate. Each record field is written once its
        // step succeeds or is skipped, so a failure leaves the later fields at their old values.
        // Example: going from 1280x720@30 to 1280x720@25 at the same bit rate issues only the
        // frame-rate and IDR calls. codecType is used only in the bit-rate call and is not stored.
        int ret;
        if (mStreamInfos[streamType].width != width || mStreamInfos[streamType].height != height) {
            ret = mCamera.setStreamVideoSize(streamType, new Size(width, height));
            if (ret != 0) {
                CustomLog.e(TAG, "setStreamVideoSize for stream : " + streamType + " failed");
                return;
            }
        }

        mStreamInfos[streamType].width = width;
        mStreamInfos[streamType].height = height;

        if (mStreamInfos[streamType].framerate != framerate) {
            ret = mCamera.setStreamFrameRate(streamType, framerate);
            if (ret != 0) {
                CustomLog.e(TAG, "setStreamFrameRate for stream : " + streamType + " failed");
                return;
            }

            ret = mCamera.setStreamIDR(streamType, framerate);
            if (ret != 0) {
                CustomLog.e(TAG, "setStreamIDR for stream : " + streamType + " failed");
                return;
            }
        }
        mStreamInfos[streamType].framerate = framerate;

        if (mStreamInfos[streamType].bitrate != bitRate) {
            // SDK uses kbps as unit
            int bitRateKbps = bitRate / 1000;
            ret = mCamera.setStreamBitRate(streamType, codecType, (byte) 1,
                    (byte) 0, (byte) 51, bitRateKbps);
            if (ret != 0) {
                CustomLog.e(TAG, "setStreamBitRate for stream : " + streamType + " failed");
                return;
            }
        }
        mStreamInfos[streamType].bitrate = bitRate;

        CustomLog.i(TAG, "changeStream success. " + mStreamInfos[streamType]);
    }

    private void closeStream(byte streamType) { // Call inside MessageQueue
        mStreamInfos[streamType].isOpened = false;
        mStreamInfos[streamType].totalBytes = 0;
        mStreamInfos[streamType].lastTotalBytes = 0;
        mStreamInfos[streamType].lastActiveTimeMs = 0;

        int ret = mCamera.closeStream(streamType);
        if (ret != 0) {
            CustomLog.e(TAG, "close stream " + streamType + " failed");
        }

        CustomLog.i(TAG, "closeStream stream " + streamType + " success");
    }

    private void requesetIDR(byte streamType) { // Call inside MessageQueue
        // Sends setStreamIDR with 0, where openStream uses 0xFFFF and changeStream uses the frame
        // rate; a nonzero return is only logged.
        int ret = mCamera.setStreamIDR(streamType, 0);
        if (ret != 0) {
            CustomLog.e(TAG, "setStreamFrameRate for stream : " + streamType + " failed");
        }
    }


    private void startGuard() {
        // Schedules checkStreams every second, starting after one second. Because the timer thread
        // only posts, the checks share the handler thread with open, close and stream changes and
        // never overlap them.
        timer = new Timer();
        task = new TimerTask() {
            @Override
            public void run() {
                /** Move to Handler to avoid time consuming jobs blocking Timer */
                mHandler.post(() -> checkStreams());
            }
        };
        timer.schedule(task, 1 * 1000, 1 * 1000);
    }

    private void stopGuard() {
        // Cancels and clears the task and the timer, skipping either one if it is not set. A check
        // already posted to the handler still runs.
        if (task != null) {
            task.cancel();
            task = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * 每秒只检查已经打开的码流，任一码流超过3秒未活动则重启摄像头并重开全部已打开的码流。
     */
    private void checkStreams() {
        /** Call inside MessageQueue - avoid multi-thread concurrently */
        boolean restart = false;
        // Trace for one opened stream. The first tick stamps lastActiveTimeMs with the current
        // time. On later ticks, any growth of totalBytes since the previous tick moves the stamp.
        // If the bytes stay the same until the time reaches stamp plus 3000 ms, the stream counts
        // as stalled; for a stamp of 10000 ms, the tick at 13000 ms or later triggers. Each
        // stalled stream sends its own error event, but the camera restarts only once.
        for (int i = 0; i < mStreamInfos.length; i++) {
            if (mStreamInfos[i].isOpened) {
                if (mStreamInfos[i].lastActiveTimeMs == 0) {
                    mStreamInfos[i].lastActiveTimeMs = TimeUnit.MILLISECONDS.toMillis(SystemClock.elapsedRealtime());
                }

                if (mStreamInfos[i].lastTotalBytes != mStreamInfos[i].totalBytes) {
                    mStreamInfos[i].lastTotalBytes = mStreamInfos[i].totalBytes;
                    mStreamInfos[i].lastActiveTimeMs = TimeUnit.MILLISECONDS
                            .toMillis(SystemClock.elapsedRealtime());
                } else {
                    if (TimeUnit.MILLISECONDS.toMillis(SystemClock.elapsedRealtime())
                            >= mStreamInfos[i].lastActiveTimeMs
                            + 3000L) {
                        CustomLog.e(TAG, mCameraName + " stream " + i + " bog down.");
                        notifyException(errorPullStream);
                        restart = true;
                    }
                }
            }
        }

        // The restart runs on the handler thread, so the one-second sleep also holds back every
        // other queued job. If the reopen fails, the records stay opened with their old stamps, so
        // the next tick finds them stalled and tries again.
        if (restart) {
            CustomLog.w(TAG, "restart " + mCameraName);
            closeCamera();
            CustomLog.w(TAG, "will sleep 1s to avoid UVC.Service stuck");
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
            }
            openCamera();
            if (mCamera == null) {
                return;
            }
            for (int j = 0;j < mStreamInfos.length;j++) {
                // Reopen only the streams that were opened
                if (mStreamInfos[j].isOpened) {
                    // Clearing the stamp gives each reopened stream a fresh three-second window
                    // from the next tick; the reopen uses the parameters last recorded.
                    mStreamInfos[j].lastActiveTimeMs = 0;
                    openStream((byte) j, mStreamInfos[j].width, mStreamInfos[j].height,
                            (byte) mStreamInfos[j].codecType, mStreamInfos[j].bitrate, (byte) mStreamInfos[j].framerate);
                }
            }
        }
    }

    private void keepAspectRatio(Size captureSize) {
        /** If capture aspect ratio changed, change streams of different ratios to the closest matching format. */
        if (captureSize.height <= 0 || captureSize.width <= 0) {
            CustomLog.e(TAG, "keepAspectRatio: not a valid DAR. " + captureSize);
            return;
        }

        double captureDAR = (double) captureSize.width / captureSize.height;
        List<CaptureFormat> spec = CameraHelper.getFilteredSupportedFormat(supportedFormats, captureDAR);
        if (spec.isEmpty()) {
            CustomLog.e(TAG, "keepAspectRatio: cannot find " + captureDAR + " encoding formats.");
            return;
        }
        CustomLog.i(TAG, "keepAspectRatio: filtered " + captureDAR + " formats " + spec);

        for (int i = 0; i < mStreamInfos.length; i++) {
            // Only check the opened streams
            if (mStreamInfos[i].isOpened) {
                CustomLog.i(TAG, "keepAspectRatio: check stream " + i + ", encoding size "
                        + mStreamInfos[i].width + "x" + mStreamInfos[i].height);
                double encodeDAR = (double) mStreamInfos[i].width / mStreamInfos[i].height;
                if (Math.abs(captureDAR - encodeDAR) < 0.1) {
                    CustomLog.i(TAG, "keepAspectRatio: tolerant DAR difference. captureDAR"
                            + captureDAR + " encodeDAR" + encodeDAR);
                    continue;
                }

                CaptureFormat closest = CameraHelper.getClosestSupportedFormat(spec, mStreamInfos[i].width, mStreamInfos[i].height);
                if (closest.width != mStreamInfos[i].width || closest.height != mStreamInfos[i].height) {
                    CustomLog.w(TAG, "keepAspectRatio: convert stream " + i
                            + " resolution from " + mStreamInfos[i].width + "x" + mStreamInfos[i].height
                            + " to " + closest.width + "x" + closest.height);

                    byte streamType = (byte) i;
                    try {
                        // changeStream is called directly because this method is only reached from
                        // a job already running on the handler thread.
                        changeStream(streamType, closest.width, closest.height,
                            Uvc.CODEC_H264, mStreamInfos[i].bitrate, (byte) mStreamInfos[i].framerate);
                    }
                    catch (Exception ex) {
                        CustomLog.e(TAG, "changeEncoding exception, error message : " + ex.getMessage());
                    }
                }
            }
        }
    }

    private Size keepAspectRatio(Size captureSize, Size encodeSize) {
        /** If capture aspect ratio changed, filter the encode formats. */
        if (captureSize.height <= 0 || captureSize.width <= 0
                || encodeSize.width <= 0 || encodeSize.height <= 0) {
            CustomLog.e(TAG, "keepAspectRatio: invalid parameters."
                    + " capture " + captureSize + " encode " + encodeSize);
            return encodeSize;
        }

        double captureDAR = (double) (captureSize.width) / captureSize.height;
        double encodeDAR =  (double) encodeSize.width / encodeSize.height;
        if (Math.abs(captureDAR - encodeDAR) < 0.1) {
            CustomLog.i(TAG, "keepAspectRatio: tolerant DAR difference. captureDAR"
                    + captureDAR + " encodeDAR" + encodeDAR);
            return encodeSize;
        }

        List<CaptureFormat> spec = CameraHelper.getFilteredSupportedFormat(supportedFormats, captureDAR);
        if (spec.isEmpty()) {
            CustomLog.e(TAG, "keepAspectRatio: cannot find " + captureDAR + " encoding formats.");
            return encodeSize;
        }
        CustomLog.i(TAG, "keepAspectRatio: filtered " + captureDAR + " formats " + spec);

        CaptureFormat closest = CameraHelper.getClosestSupportedFormat(spec, encodeSize.width, encodeSize.height);
        if (closest.width != encodeSize.width || closest.height != encodeSize.height) {
            CustomLog.w(TAG, "keepAspectRatio: convert resolution from "
                    + encodeSize.width + "x" + encodeSize.height
                    + " to " + closest.width + "x" + closest.height);
            encodeSize.width  = closest.width;
            encodeSize.height = closest.height;
        }
        return encodeSize;
    }

    private void notifyException(int errno)
    {
        // Builds an eventId 3 JSON error with a description for each known code; an unknown code
        // leaves the description empty. It goes through the same native call as HDMI events, but
        // with id -1 instead of the stream ID.
        String message = "";
        switch (errno)
        {
            case errorOpenCamera:
                message = "open " + mCameraName + " failed";
                break;
            case errorPullStream:
                message = mCameraName + " stream bog down";
                break;
            case errorCloseCamera:
                message = "close " + mCameraName + " failed";
                break;
        }

        /** For HDMIIN, errno is incremented by one. */
        if ("MinrrayHDMIIN".equalsIgnoreCase(mCameraName))
            ++errno;

        // For the HDMI input camera the code has already been raised by one here, so a stalled
        // stream sends 4 instead of 3.
        final String msg = "{" + "\"eventId\":3,"
                + "\"MinrrayError\":{" + "\"errno\":"
                + errno + ",\"discription\":\"" + message + "\"}}";
        NotifyHDMIinEvent(-1, msg);
    }

    /**
     * Implemented in native code. It receives both the plug events, with the stream ID, and the
     * error events, with -1.
     */
    private native void NotifyHDMIinEvent(int id, String msg);
}
