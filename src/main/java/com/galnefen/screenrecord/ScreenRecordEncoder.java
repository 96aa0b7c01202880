/*
 * Runs a dedicated encoder thread with its own Looper that re-renders frames from a SurfaceTexture
 * into a video encoder's input surface and passes the encoded output on to dataCallback.
 * startRecording starts the thread and blocks on mReadyFence until run() has created mHandler,
 * then posts the start message; the handler thread builds the encoder, an EGL window surface on
 * its input, an external texture and a SurfaceTexture, and hands the producer Surface to
 * surfaceCallback. Each new frame is latched, its 64-bit timestamp split across two message ints,
 * and drawn into the encoder surface. Two java.util.Timer threads post messages: one repeats the
 * last frame when capture falls behind the target rate, the other requests an IDR every second.
 * stopRecording cancels both timers, then queues stop and quit so that release happens before the
 * looper ends.
 */
package com.galnefen.screenrecord;

import android.graphics.SurfaceTexture;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.Surface;

import cn.obvolor.log.CustomLog;

import com.galnefen.screenrecord.gles.EglCore;
import com.galnefen.screenrecord.gles.FullFrameRect;
import com.galnefen.screenrecord.gles.Texture2dProgram;
import com.galnefen.screenrecord.gles.WindowSurface;
import com.galnefen.screenrecord.utils.FpsContol;
import com.galnefen.video.VideoCaptureFactory;

import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 安卓录屏后的编码
 */
public class ScreenRecordEncoder implements Runnable, SurfaceTexture.OnFrameAvailableListener,
        VideoEncoderCore.EncodedCallback {
    private static final String TAG = "ScreenRecord~Encoder";
    private static final boolean VERBOSE = false;

    /**
     * Message codes dispatched by EncoderHandler; MSG_QUIT ends Looper.loop() and with it the
     * encoder thread.
     */
    private static final int MSG_START_RECORDING = 0;
    private static final int MSG_STOP_RECORDING = 1;
    private static final int MSG_CHANGE_BITRATE = 2;
    private static final int MSG_FRAME_AVAILABLE = 3;
    private static final int MSG_FPS_THRESHOLD = 4;
    private static final int MSG_REQUEST_IDR = 5;
    private static final int MSG_TAKE_SCREENSHOT = 6;
    private static final int MSG_SET_ROTATION = 7;
    private static final int MSG_QUIT = -1;

    /**
     * Lock and monitor for mReady, mRunning and mHandler; run() sets mReady and notifies once the
     * handler exists, and clears both flags when the loop exits.
     */
    private final Object mReadyFence = new Object();
    private boolean mReady = false;
    private boolean mRunning = false;
    /**
     * Written on the encoder thread but read by caller and Timer threads, hence volatile; null
     * before run() creates it and after the loop exits.
     */
    private volatile EncoderHandler mHandler;
    private EglCore eglCore;
    private WindowSurface windowSurface;
    private Surface mSurface;
    private SurfaceTexture mSurfaceTexture;
    private VideoEncoderCore encoder;
    private FullFrameRect fullRectRender;
    /**
     * GL name of the external (TEXTURE_EXT) texture that mSurfaceTexture writes into; 0 until
     * prepareEncoder runs.
     */
    private int textureID = 0;
    private FpsContol mFpsContol;
    /**
     * The last drawn frame's transform, timestamp and wall-clock draw time; handleFpsThreshold
     * reuses them, and it does nothing while any of them is still null or zero.
     */
    private float[] mTransform = null;
    private long mTimestampNanos = 0;
    private long mLastRenderTimeMs = 0;
    /**
     * timer posts MSG_FPS_THRESHOLD and idr_timer posts MSG_REQUEST_IDR; each start method
     * replaces its pair.
     */
    private Timer timer = null;
    private TimerTask timerTask = null;
    private Timer idr_timer = null;
    private TimerTask idr_timertask = null;
    private int mRotation = 0;

    /** Surface的回调接口 */
    public interface SurfaceCallback {
        /** 输入Surface创建完成 */
        void onInputSurfacePrepared(Surface surface);
    }
    private SurfaceCallback surfaceCallback;
    private VideoEncoderCore.EncodedCallback dataCallback;

    public synchronized void setDataCallback(VideoEncoderCore.EncodedCallback callback) {
        this.dataCallback = callback;
    }

    @Override
    public synchronized void onEncodedDataAvailable(ByteBuffer encodedData, short width, short height, long timestampUs, boolean isSPS) {
        if (dataCallback != null) {
            dataCallback.onEncodedDataAvailable(encodedData, width, height, timestampUs, isSPS);
        }
    }

    /** 设置Surface的回调接口 */
    public synchronized void setSurfaceCallback(SurfaceCallback callback) {
        this.surfaceCallback = callback;
    }

    /**
     * 开始录屏
     */
    public void startRecording(ScreenRecordConfig config) {
        CustomLog.i(TAG, "start screen recording");
        // mRunning is set under the lock before the thread starts, so a second call returns
        // instead of spawning another thread.
        synchronized (mReadyFence) {
            if (mRunning) {
                CustomLog.w(TAG, "Encoder thread already running");
                return;
            }
            mRunning = true;
            new Thread(this, "ScreenRecordEncoder").start();
            // Waits because mHandler stays null until run() creates it; interrupts are swallowed
            // and the wait repeats until mReady is true.
            while (!mReady) {
                try {
                    mReadyFence.wait();
                } catch (InterruptedException e) {
                    // 等待线程ready
                }
            }
        }
        // Created on the caller thread before the start message is queued; the handler thread then
        // reads it for every frame.
        mFpsContol = new FpsContol(config.fps, 60);
        mHandler.sendMessage(mHandler.obtainMessage(MSG_START_RECORDING, config));
        // First threshold tick comes after 1000 ms, then repeats at FpsContol's expected period
        // for the target rate.
        startFpsTimer(1000, mFpsContol.getExpectedPeriodMs());
        // Requests an IDR every 1000 ms after a 1000 ms delay.
        startIDRTimer(1000, 1000);
    }

    /**
     * 暂停录屏(编码)
     */
    public void pauseRecordinng() {
        CustomLog.i(TAG, "pause screen recording");
        synchronized (mReadyFence) {
            if (!mReady) {
                CustomLog.w(TAG, "has not yet been started");
                return;
            }
        }
        // Only FpsContol is told; the thread, timers and encoder keep running, and frames are
        // dropped only as far as isAcceptable rejects them.
        if (null != mFpsContol) {
            mFpsContol.pause();
        }
    }

    /**
     * 恢复录屏(编码)
     */
    public void resumeRecordinng() {
        CustomLog.i(TAG, "resume screen recording");
        synchronized (mReadyFence) {
            if (!mReady) {
                CustomLog.w(TAG, "has not yet been started");
                return;
            }
        }
        if (null != mFpsContol) {
            mFpsContol.resume();
        }
    }

    /**
     * 结束录屏编码
     */
    public void stopRecording() {
        CustomLog.i(TAG, "stop screen recording. encoded "
                + (mFpsContol != null ? mFpsContol.getTotalFrames() : 0) + " frames.");
        synchronized (mReadyFence) {
            if (!mReady) {
                CustomLog.w(TAG, "has not yet been started");
                return;
            }
        }
        // Timers are cancelled first so no threshold or IDR message is queued behind MSG_QUIT.
        stopFpsTimer();
        stopIDRTimer();

        // Stop and quit go into one queue in this order, so the encoder is drained and released
        // before the looper stops; mReady stays true until run() exits.
        mHandler.sendMessage(mHandler.obtainMessage(MSG_STOP_RECORDING));
        mHandler.sendMessage(mHandler.obtainMessage(MSG_QUIT));
    }

    /**
     * 切换当前FPS
     */
    public void changeFPS(int fps) {
        synchronized (mReadyFence) {
            if (!mReady) {
                CustomLog.w(TAG, "changeFPS: has not yet been started");
                return;
            }
        }
        if (mFpsContol != null) {
            CustomLog.i(TAG, "change encoder fps from "
                    + mFpsContol.getExpectedFPS() + " to " + fps);
            // 修改FPSControl的目标FPS
            mFpsContol.reconfig(fps);
            // 修改fps定时器的周期
            startFpsTimer(1000, mFpsContol.getExpectedPeriodMs());
        }
    }

    /**
     * 改变Bitrate
     */
    public void changeBitrate(int bitrate) {
        CustomLog.i(TAG, "change encoder bitrate to " + bitrate);
        synchronized (mReadyFence) {
            if (!mReady) {
                CustomLog.w(TAG, "has not yet been started");
                return;
            }
        }

        // Bitrate travels in arg1.
        mHandler.sendMessage(mHandler.obtainMessage(MSG_CHANGE_BITRATE, bitrate, 0));
    }

    /**
     * 请求IDR
     */
    public void requestIDR() {
        synchronized (mReadyFence) {
            if (!mReady) {
                CustomLog.w(TAG, "has not yet been started");
                return;
            }
        }
        mHandler.sendMessage(mHandler.obtainMessage(MSG_REQUEST_IDR));
    }

    /**
     * 设置旋转角度
     * @param rotation  角度
     */
    public void setRotation(int rotation) {
        synchronized (mReadyFence) {
            if (!mReady) {
                CustomLog.w(TAG, "has not yet been started");
                return;
            }
        }
        CustomLog.i(TAG, "setRotation : " + rotation);
        // Rotation goes in both args; the handler reads arg1 only.
        mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_ROTATION, rotation, rotation));
    }

    /**
     * Cancels any earlier task and Timer, whose thread then ends, and creates a new Timer; the
     * task runs on that Timer thread and reads the volatile mHandler.
     */
    private void startIDRTimer(long delay, long priod) {
        Log.i(TAG, "start idr timer");

        if (this.idr_timertask != null) {
            this.idr_timertask.cancel();
            this.idr_timertask = null;
        }
        if (this.idr_timer != null) {
            this.idr_timer.cancel();
            this.idr_timer = null;
        }

        this.idr_timer = new Timer();
        this.idr_timertask = new TimerTask() {
            @Override
            public void run() {
                mHandler.sendMessage(mHandler.obtainMessage(MSG_REQUEST_IDR));
            }
        };

        this.idr_timer.schedule(idr_timertask, delay, priod);
    }

    private void stopIDRTimer() {
        Log.i(TAG, "stop idr timer");

        if (this.idr_timertask != null) {
            this.idr_timertask.cancel();
            this.idr_timertask = null;
        }

        if (this.idr_timer != null) {
            this.idr_timer.cancel();
            this.idr_timer = null;
        }
    }

    /**
     * Same replace-then-schedule pattern as startIDRTimer, for the frame-repeat tick.
     */
    private void startFpsTimer(long delay, long priod) {
        Log.i(TAG, "start fps timer");

        if (this.timerTask != null) {
            this.timerTask.cancel();
            this.timerTask = null;
        }
        if (this.timer != null) {
            this.timer.cancel();
            this.timer = null;
        }

        this.timer = new Timer();
        this.timerTask = new TimerTask() {
            public void run() {
                mHandler.sendMessage(mHandler.obtainMessage(MSG_FPS_THRESHOLD));
            }
        };

        this.timer.schedule(timerTask, delay, priod);
    }

    private void stopFpsTimer() {
        Log.i(TAG, "stop fps timer");

        if (this.timerTask != null) {
            this.timerTask.cancel();
            this.timerTask = null;
        }

        if (this.timer != null) {
            this.timer.cancel();
            this.timer = null;
        }
    }

    @Override
    public void run() {
        // Looper.prepare must come before the handler is built, since a Handler binds to the
        // looper of the thread that creates it.
        Looper.prepare();
        synchronized (mReadyFence) {
            mHandler = new EncoderHandler(this);
            mReady = true;
            mReadyFence.notify();
        }
        Looper.loop();
        CustomLog.i(TAG, "Encoder thread exiting");
        // Resetting the flags after the loop lets a later startRecording start a fresh thread.
        synchronized (mReadyFence) {
            mReady = mRunning = false;
            mHandler = null;
        }
    }

    private void handleStartRecording(ScreenRecordConfig config) {
        CustomLog.i(TAG, "handleStartRecording " + config);
        prepareEncoder(config);
    }

    private void handleStopRecording() {
        CustomLog.i(TAG, "handleStopRecording");
        // Drains with true before releasing; if start failed the encoder is null and only the
        // release of partly built objects runs.
        if (encoder != null) {
            encoder.drainEncoder(true);
        }
        releaseEncoder();
    }

    private void handleChangeBitrate(int bitrate) {
        CustomLog.i(TAG, "handleChangeBitrate bitrate is " + bitrate);
        if (encoder != null) {
            encoder.setBitrate(bitrate);
        }
    }

    private void handleRequestIDR() {
        CustomLog.i(TAG, "handleRequestIDR");
        if (encoder != null) {
            encoder.requestIDR();
        }
    }

    /**
     * Drains pending output, draws the latched texture with its transform into the encoder's
     * window surface, stamps it with the SurfaceTexture timestamp in nanoseconds and swaps to
     * submit it; state 5 is reported when the encoder is missing after a failed start or a stop.
     */
    private void handleFrameAvailable(float[] transform, long timestamp) {
        if (encoder == null) {
            String errorMsg = "编码器已停止";
            VideoCaptureFactory.onState(5, errorMsg);
            CustomLog.w(TAG, "encoder has stopped.");
            return;
        }

        // check recording speed
        if (!mFpsContol.isAcceptable()) {
            return;
        }

        encoder.drainEncoder(false);
        fullRectRender.drawFrame(textureID, transform);
        windowSurface.setPresentationTime(timestamp);
        windowSurface.swapBuffers();

        mTransform = Arrays.copyOf(transform, 16);
        mTimestampNanos = timestamp;
        mLastRenderTimeMs = System.currentTimeMillis();
    }

    /**
     * Repeats the last frame when nothing was drawn within one expected period; e.g. with a 50 ms
     * period and the last draw at 1000 ms, a tick at 1030 returns, while one at 1060 redraws.
     */
    private void handleFpsThreshold() {
        if (mLastRenderTimeMs <= 0 ||
                mTimestampNanos <= 0 ||
                mTransform == null) {
            return;
        }
        long now = System.currentTimeMillis();
        if (now < mLastRenderTimeMs + mFpsContol.getExpectedPeriodMs()) {
            // 近期帧已按照设定的FPS录制了, 不再补帧
            return;
        }

        if (encoder == null) {
            String errorMsg = "编码器已停止";
            VideoCaptureFactory.onState(5, errorMsg);
            CustomLog.w(TAG, "encoder has stopped.");
            return;
        }
        if (!mFpsContol.isAcceptable()) {
            return;
        }

        encoder.drainEncoder(false);
        // The texture still holds the last latched image, so drawing it again repeats that frame.
        fullRectRender.drawFrame(textureID, mTransform);

        // Advances the presentation time by the wall-clock gap converted to nanoseconds; a 60 ms
        // gap adds 60,000,000 so timestamps keep increasing.
        mTimestampNanos = mTimestampNanos + ((System.currentTimeMillis() - mLastRenderTimeMs) * 1000 * 1000);

        windowSurface.setPresentationTime(mTimestampNanos);
        windowSurface.swapBuffers();

        mLastRenderTimeMs = System.currentTimeMillis();
    }

    /**
     * Runs on the encoder thread; any construction failure reports state 5 and leaves every GL
     * object unbuilt.
     */
    private void prepareEncoder(ScreenRecordConfig config) {
        boolean init_encoder = false;
        try {
            encoder = new VideoEncoderCore(this,
                    config.width, config.height, config.fps, config.bitrate);
            init_encoder = true;
        } catch (Exception e) {
            String errorMsg = "创建编码器失败";
            VideoCaptureFactory.onState(5, errorMsg);
            CustomLog.e(TAG, "failed to create video encoder.");
            e.printStackTrace();
        }
        if (!init_encoder) {
            return;
        }

        // No shared context; the recordable flag lets the EGL surface sit on the encoder's input
        // surface.
        eglCore = new EglCore(null, EglCore.FLAG_RECORDABLE);
        windowSurface = new WindowSurface(eglCore, encoder.getInputSurface(), true);
        // The context must be current before the texture and shader program are created, since
        // those are GL calls.
        windowSurface.makeCurrent();
        /* window surface ready */

        fullRectRender = new FullFrameRect(new Texture2dProgram(
                Texture2dProgram.ProgramType.TEXTURE_EXT));
        textureID = fullRectRender.createTextureObject();
        CustomLog.i(TAG, "Texture created id: " + textureID);

        mSurfaceTexture = new SurfaceTexture(textureID);
        // On API 21 and later, frame callbacks are delivered through mHandler, so frameAvailable
        // runs on the encoder thread where the context is current.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mSurfaceTexture.setOnFrameAvailableListener(this, mHandler);
        } else {
            mSurfaceTexture.setOnFrameAvailableListener(this);
        }

        CustomLog.i(TAG, "setDefaultBufferSize " + config.screenWidth
                + "x" + config.screenHeight);
        // Producer buffers take the screen size while the encoder uses config.width and
        // config.height; the full-frame quad scales one to the other.
        mSurfaceTexture.setDefaultBufferSize(config.screenWidth, config.screenHeight);

        mSurface = new Surface(mSurfaceTexture);
        // The producer writes into this Surface; frames then arrive through onFrameAvailable.
        if (null != surfaceCallback) {
            surfaceCallback.onInputSurfacePrepared(mSurface);
        }
    }

    /**
     * Releases the encoder and producer objects, then the EGL surface and GL program, and the EGL
     * context last because the others were made with it.
     */
    private void releaseEncoder() {
        if (encoder != null) {
            encoder.release();
            encoder = null;
        }
        if (mSurface != null) {
            mSurface.release();
            mSurface = null;
        }
        if (mSurfaceTexture != null) {
            mSurfaceTexture.release();
            mSurfaceTexture = null;
        }

        if (windowSurface != null) {
            windowSurface.release();
            windowSurface = null;
        }
        if (fullRectRender != null) {
            fullRectRender.release(false);
            fullRectRender = null;
        }
        if (eglCore != null) {
            eglCore.release();
            eglCore = null;
        }
    }

    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
        frameAvailable(surfaceTexture);
    }

    /**
     * Not-ready checks drop frames that arrive before start or after the thread exits;
     * updateTexImage latches the newest image into textureID, and a failure reports state 5 and
     * drops the frame.
     */
    private void frameAvailable(SurfaceTexture surfaceTexture) {
        synchronized (mReadyFence) {
            if (!mReady) {
                return;
            }
        }

        try {
            surfaceTexture.updateTexImage();
        } catch (RuntimeException e) {
            String errorMsg = "updateTexImage运行时异常";
            VideoCaptureFactory.onState(5, errorMsg);
            CustomLog.e(TAG, "updateTexImage thow runtime exception : " + e.getMessage());
            return;
        } catch (Exception e) {
            String errorMsg = "updateTexImage异常";
            VideoCaptureFactory.onState(5, errorMsg);
            CustomLog.e(TAG, "updateTexImage thow exception : " + e.getMessage());
            return;
        }

        float[] transform = new float[16];
        surfaceTexture.getTransformMatrix(transform);
        long timestamp = surfaceTexture.getTimestamp();
        // Frames with a zero timestamp are skipped.
        if (timestamp == 0) {
            // frames with a zero timestamp are skipped
            CustomLog.w(TAG, "HEY: got SurfaceTexture with timestamp of zero");
            return;
        }

        // Message args are ints, so the high 32 bits go in arg1 and the low 32 in arg2; e.g.
        // 0x180000000 becomes arg1=1, arg2=-2147483648.
        mHandler.sendMessage(mHandler.obtainMessage(MSG_FRAME_AVAILABLE,
                (int) (timestamp >> 32), (int) timestamp, transform));
    }

    /**
     * 保存录屏帧为图片
     * @param file_name  文件名称
     */
    public void takeScreenShot(String file_name, int compress_type) {
        synchronized (mReadyFence) {
            if (!mReady) {
                CustomLog.w(TAG, "has not yet been started");
                return;
            }
        }
        // Compression type goes in arg1 and the file name in obj.
        mHandler.sendMessage(mHandler.obtainMessage(MSG_TAKE_SCREENSHOT, compress_type, 0, file_name));
    }

    @Override
    public void onScreenShot(boolean success, String path) {

    }

    /**
     * 处理旋转
     * @param rotation      旋转的角度
     */
    private void handleRotationChange(int rotation) {
        CustomLog.i(TAG, "rotation change from " + mRotation + " to " + rotation);
        mRotation = rotation;
    }

    /**
     * Saves whatever was last drawn into the encoder's window surface; success is reported only
     * when saveFrame returns, and failure when it throws or there is no surface yet or any more.
     */
    private void handleScreenShot(String file_name, int compress_type) {
        CustomLog.i(TAG, "handleScreenShot filename : " + file_name + ", type : " + compress_type);
        if (windowSurface != null) {
            try {
                windowSurface.saveFrame(file_name, compress_type);
                if (dataCallback != null) {
                    dataCallback.onScreenShot(true, file_name);
                }
            } catch (Exception e) {
                if (dataCallback != null) {
                    dataCallback.onScreenShot(false, file_name);
                }
            }
        } else {
            CustomLog.w(TAG, "handleScreenShot no window surface");
            if (dataCallback != null) {
                dataCallback.onScreenShot(false, file_name);
            }
        }
    }

    /**
     * Holds the encoder weakly, so queued messages do not keep it reachable; if it has been
     * collected, state 5 is reported and the message is dropped.
     */
    private static class EncoderHandler extends Handler {
        private WeakReference<ScreenRecordEncoder> mWeakEncoder;

        public EncoderHandler(ScreenRecordEncoder encoder) {
            mWeakEncoder = new WeakReference<ScreenRecordEncoder>(encoder);
        }

        @Override
        public void handleMessage(Message inputMessage) {
            int what = inputMessage.what;
            Object obj = inputMessage.obj;

            ScreenRecordEncoder encoder = mWeakEncoder.get();
            if (encoder == null) {
                String errorMsg = "编码器为空";
                VideoCaptureFactory.onState(5, errorMsg);
                CustomLog.w(TAG, "EncoderHandler.handleMessage: encoder is null");
                return;
            }

            switch (what) {
                case MSG_START_RECORDING:
                    ScreenRecordConfig config = (ScreenRecordConfig) obj;
                    encoder.handleStartRecording(config);
                    break;
                case MSG_STOP_RECORDING:
                    encoder.handleStopRecording();
                    break;
                case MSG_CHANGE_BITRATE:
                    int bitrate = inputMessage.arg1;
                    encoder.handleChangeBitrate(bitrate);
                    break;
                case MSG_FRAME_AVAILABLE: {
                    // Masking arg2 stops its sign bit from spreading into the high word: arg1=1,
                    // arg2=-2147483648 gives back 0x180000000.
                    long timestamp = (((long) inputMessage.arg1) << 32) |
                            (((long) inputMessage.arg2) & 0xffffffffL);
                    float[] transform = (float[]) inputMessage.obj;
                    encoder.handleFrameAvailable(transform, timestamp);
                    break;
                }
                case MSG_FPS_THRESHOLD: {
                    encoder.handleFpsThreshold();
                    break;
                }
                case MSG_REQUEST_IDR: {
                    encoder.handleRequestIDR();
                    break;
                }
                case MSG_QUIT: {
                    CustomLog.w(TAG, "Exit encoder loop");
                    // Quitting makes Looper.loop() return in run(), which then clears the ready
                    // flags.
                    Looper.myLooper().quit();
                    break;
                }
                case MSG_TAKE_SCREENSHOT: {
                    CustomLog.i(TAG, "receive message take screen shot");
                    String file_name = (String)obj;
                    int compress_type = inputMessage.arg1;
                    encoder.handleScreenShot(file_name, compress_type);
                    break;
                }
                case MSG_SET_ROTATION: {
                    int rotation = inputMessage.arg1;
                    encoder.handleRotationChange(rotation);
                    break;
                }
                default:
                    // An unknown code throws on the encoder thread.
                    throw new RuntimeException("Unhandled msg what=" + what);
            }
        }
    }
}
