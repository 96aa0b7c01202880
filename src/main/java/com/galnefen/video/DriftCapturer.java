/*
 * Video capturer that pulls a camera stream over RTSP through native code and forwards each frame
 * it receives into VideoCaptureFactory. The IP address must be set before startCapture, which
 * builds the URL from it. initialize supplies the stream ID that is attached to every frame.
 * Format changes, camera switching and encoding changes do nothing, and the screenshot call always
 * returns -1.
 */
package com.galnefen.video;

import android.graphics.SurfaceTexture;
import android.os.SystemClock;

import cn.obvolor.log.CustomLog;

import java.util.concurrent.TimeUnit;

public class DriftCapturer implements VideoCapturer{
    private String TAG = "Video~";
    private String mCameraName;
    private int mStreamID;
    private String camIP = null;

    public DriftCapturer(String name, VideoCapturerEnumerator enumerator) {
        // The device name is appended to the "Video~" prefix, so each capturer logs under its own
        // tag.
        TAG += name;
        this.mCameraName = name;
    }

    public void SetIPAddress(String ip) {
        camIP = ip;
        CustomLog.i(TAG, "SetIPAddress : " + camIP);
    }

    @Override
    public void initialize(int streamID, SurfaceTexture mediaProjection) {
        mStreamID = streamID;
    }

    @Override
    public void startScreenAudio() {
    }

    @Override
    public void startCapture(int width, int height, int frameRate, int mirror) {
        // Without an address the pull is never started and only an error is logged. This is the
        // path taken when the enumerator finds no matching camera and passes null.
        if(camIP != null) {
            String url = "rtsp://" + camIP + "/live";
            RtspPullStream(url, this);
        }
        else {
            CustomLog.e(TAG, "invalid ip address");
        }
    }

    @Override
    public void changeCaptureFormat(int width, int height, int frameRate, int mirror) {
    }

    @Override
    public void stopCapture() {
        CustomLog.i(TAG, "stopCapture");
        StopRtspPullStream();
    }

    @Override
    public void dispose() {

    }

    @Override
    public String getCapturerName() {
        return mCameraName;
    }

    @Override
    public CaptureFormat getCapturerFormat() {

        return null;
    }

    @Override
    public void switchCamera(String id, int width, int height, int fps, int mirror) {

    }

    @Override
    public int takeScreenShot(String path, int sharpness) {
        CustomLog.e(TAG, "drift camera does not support screen short");
        return -1;
    }
    
    @Override
    public void notifyAppInBackground(boolean isBack) {
    }

    public void requestIDR(int streamID) {
    }

    public boolean changeEncoding(int index, int width, int height, int frameRate, int bitrate) {
        return true;
    }
    public boolean addEncoding(int index, int width, int height, int frameRate, int bitrate) {
        return true;
    }
    public void removeEncoding(int index) {

    }

    /**
     * Receives frames from the pull started by RtspPullStream, which is handed this object. Each
     * frame is stamped with milliseconds of uptime since boot and passed on with the stream ID
     * from initialize; pos is not used.
     */
    public void OnRtspData(byte[] data, int frameSize, long pos, int width, int height) {
        long captureTimeMs = TimeUnit.MILLISECONDS.toMillis(SystemClock.uptimeMillis());
        VideoCaptureFactory.onCaptureFrame(mStreamID, 5, data, frameSize, captureTimeMs, width, height, 0);
    }

    /**
     * The capturer reference passed here lets the native side deliver frames back through
     * OnRtspData.
     */
    private native void RtspPullStream(String rtspURL, DriftCapturer capturer);
    private void  requesetIDR(byte idrType) {

    }
    private native void StopRtspPullStream();
}
