/*
 * Contract each capture source implements; the factory caches instances by device name, stops and
 * disposes them on flush, forwards background changes, and starts screen audio for screen share.
 */
package com.galnefen.video;

import android.graphics.SurfaceTexture;

public interface VideoCapturer {
    String getCapturerName();
    void initialize(int camIndex, SurfaceTexture texture);
    void startCapture(int width, int height, int framerate, int encodercolor);
    void stopCapture();
    void dispose();
    void switchCamera(String deviceName, int width, int height, int framerate, int encodercolor);
    void notifyAppInBackground(final boolean isInBackground);
    void changeCaptureFormat(int width, int height, int framerate, int encodercolor);
    CaptureFormat getCapturerFormat();
    void startScreenAudio();
    int takeScreenShot(String path,int quality);
}
