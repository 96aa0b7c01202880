/*
 * Watches a camera's frame rate on a Handler: callers count frames with addFrame, and a repeating
 * check every 2 seconds logs the rate and resets the count. After enough empty periods it reports
 * a freeze through events. The constructor schedules the first check, and release cancels the
 * pending one.
 */
package com.galnefen.video;

import android.os.Handler;

import cn.obvolor.log.CustomLog;

public class CameraStatistics {
    private static final String TAG = "Video~CameraStatistics";
    private static final int CAMERA_OBSERVER_PERIOD_MS = 2000;
    private static final int CAMERA_FREEZE_REPORT_TIMOUT_MS = 4000;

    private final VideoCaptureSession.Events events;
    private final Handler handler;
    private int frameCount;
    private int freezePeriodCount;
    // Camera observer - monitors camera framerate.
    private final Runnable cameraObserver = new Runnable() {
        @Override
        public void run() {
            // Frames over a 2000 ms window: 30 frames gives round(15.0) = 15 fps.
            final int cameraFps = Math.round(frameCount * 1000.0f / CAMERA_OBSERVER_PERIOD_MS);
            CustomLog.d(TAG, "Camera fps: " + cameraFps + ".");
            if (frameCount == 0) {
                ++freezePeriodCount;
                // Two consecutive empty periods reach 4000 ms. The freeze is reported once and the
                // check stops rescheduling itself; with null events it keeps counting and polling.
                if (CAMERA_OBSERVER_PERIOD_MS * freezePeriodCount >= CAMERA_FREEZE_REPORT_TIMOUT_MS
                        && events != null) {
                    CustomLog.e(TAG, "Camera freezed.");
                    events.onCameraFreezed("Camera failure.");
                    return;
                }
            } else {
                freezePeriodCount = 0;
            }
            frameCount = 0;
            handler.postDelayed(this, CAMERA_OBSERVER_PERIOD_MS);
        }
    };

    public CameraStatistics(VideoCaptureSession.Events events, Handler handler) {
        this.events = events;
        this.handler = handler;
        this.frameCount = 0;
        this.freezePeriodCount = 0;

        handler.postDelayed(cameraObserver, CAMERA_OBSERVER_PERIOD_MS);
    }

    public void addFrame() {
        frameCount ++;
    }

    public void release() {
        handler.removeCallbacks(cameraObserver);
    }
}
