/*
 * Throttles frame capture to a configured rate: a recording loop calls isAcceptable once per frame
 * and draws only when it returns true. Frames are counted inside a window of period milliseconds.
 * When the window expires, or on pause, resume or reconfig, reset clears the frame count and
 * first-frame time and restarts the window. While paused, every call is refused.
 */
package com.galnefen.screenrecord.utils;

import android.util.Log;

/**
 * 帧率控制
 *
 */
public class FpsContol {
    private static final String TAG = "FpsContol";
    private static final int kDefaultFPS = 10;
    private int fps;//配置的fps
    private int period;//时长
    private long timeStart;//启动时间
    private long timeFirst;//第一帧时间

    private long framesTotal;//总共帧数
    private long frames;//当前时长帧数

    private boolean isPaused = false;

    public FpsContol(int fps, int period/*s*/) {
        if (fps <= 0) {
            Log.e(TAG, String.format("unacceptable fps %d, use default %d", fps, kDefaultFPS));
            fps = kDefaultFPS;
        }
        this.fps = fps;
        // Period arrives in seconds and is kept in milliseconds; with 0, every isAcceptable call
        // resets the window and so accepts.
        this.period = period * 1000;//ms
        Log.d(TAG, String.format("FPS contorl ctor: fps=%d, period=%d", fps, period));
        reset();
    }

    /**
     * 重置当前帧率
     */
    public synchronized void reconfig(int fps) {
        if (fps <= 0) {
            Log.e(TAG, String.format("unacceptable fps %d, use default %d", fps, kDefaultFPS));
            fps = kDefaultFPS;
        }
        this.fps = fps;

        reset();
    }

    public synchronized void pause() {
        this.isPaused = true;
        reset();
    }

    public synchronized void resume() {
        this.isPaused = false;

        reset();
    }

    /**
     * 每次录制调用这个接口进行控制,是否绘制录制界面
     */
    public synchronized boolean isAcceptable() {
        if (isPaused) {
            return false;
        }
        long now = System.currentTimeMillis();
        //判断周期是否结束
        if ((now - timeStart) >= period) {
            reset();
        }
        //周期帧数 未超出预期 继续
        if (timeFirst == 0 && fps > 0) {
            timeFirst = now;
            frames = 1;
            ++framesTotal;
            return true;
        }
        // Frames due since the window's first frame, truncated: at 10 fps, a call 150 ms in gives
        // 1 and is refused once frames is 2, while a call 200 ms in gives 2 and is accepted.
        long framesDue = (int) ((now - timeFirst) * fps / 1e3f);
        if (framesDue >= frames) {
            ++frames;
            ++framesTotal;
            return true;
        }
        return false;
    }

    public int getRealFPS() {
        // frames and timeStart both restart at every reset, pause, resume
        // or expiry.
        return (int) (frames * 1e3f / (System.currentTimeMillis() - timeStart));
    }

    public int getExpectedFPS() {
        return fps;
    }

    public int getExpectedPeriodMs() {
        return 1000 / fps;
    }

    public long getTotalFrames() {
        return framesTotal;
    }

    private void reset() {
        this.frames = 0;
        this.timeFirst = 0;
        this.timeStart = System.currentTimeMillis();
    }
}
