/*
 * Contract for a running capture session: Events carries lifecycle, frame, error and freeze
 * notices to the owner, CreateSessionCallback reports whether creation succeeded, and FailureType
 * separates errors from disconnects.
 */
package com.galnefen.video;

public interface VideoCaptureSession {
    interface Events {
        void onCameraOpening();
        void onFrameCaptured(VideoCaptureSession session, VideoFrame frame);
        void onCameraError(VideoCaptureSession session, final String error);
        void onCameraDisconnected(VideoCaptureSession session);
        void onCameraClosed(VideoCaptureSession session);
        void onCameraFreezed(String message);
    }

    enum FailureType { ERROR, DISCONNECTED }

    interface CreateSessionCallback {
        void onDone(VideoCaptureSession session);
        void onFailure(FailureType failureType, String error);
    }

    void stop();
    CaptureFormat getCaptureFormat();
}
