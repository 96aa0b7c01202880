/*
 * Drives a USB camera preview into a caller-supplied SurfaceTexture and forwards frames to
 * VideoCaptureFactory.onCaptureFrame in two ways: as a texture notification with no bytes, and as
 * copied raw bytes from the camera's frame callback. Every start, stop and camera swap is posted
 * to one Handler, so startInternal, stopInternal and disposeInternal run in sequence on its
 * thread. initialize must be called before startCapture. The field state records whether capture
 * was requested, while isRunning records whether a preview is actually running. Keeping them apart
 * lets setCamera resume capture when a camera arrives after startCapture.
 */
package com.galnefen.video;

import android.graphics.SurfaceTexture;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.view.Surface;

import cn.obvolor.log.CustomLog;

import com.serenegiant.usb.IFrameCallback;
import com.serenegiant.usb.UVCCamera;

import java.nio.ByteBuffer;
import java.util.concurrent.TimeUnit;

public class UVCCameraCapturer implements VideoCapturer {

    private static final String TAG = "Video~UVCCamera";

    /**
     * Null until a camera is supplied. It is reset to null when setCamera(null) runs or when no
     * preview size is accepted, so every use checks it first.
     */
    private UVCCamera mCamera;
    /**
     * True only between a completed startInternal and the next stopInternal; it makes a second
     * stop, or a stop with no running preview, do nothing.
     */
    private boolean isRunning;

    private Surface mSurface;
    private Handler mAsyncHandler;
    private SurfaceTexture mSurfaceTexture;
    /**
     * Changed only by startCapture, stopCapture and dispose. Unlike isRunning it stays RUNNING
     * while no camera is attached, so a later setCamera restarts preview with the saved
     * captureFormat.
     */
    private SessionState state = SessionState.STOPPED;
    private CaptureFormat captureFormat;
    private byte[] buffer;
    private int mStreamID;

    private long constructionTimeNs; // Set when the preview is started.

    /**
     * Only set here, so startInternal always registers the raw frame callback.
     */
    private boolean isNeedYUV = true;
    private boolean firstFrameReported;

    private enum SessionState {
        RUNNING,
        STOPPED,
    }

    /**
     * Reports a frame with no byte data, only the size from captureFormat; the first frame after
     * each startInternal also logs the time elapsed since constructionTimeNs.
     */
    private SurfaceTexture.OnFrameAvailableListener textureListener = new SurfaceTexture.OnFrameAvailableListener() {
        @Override
        public void onFrameAvailable(SurfaceTexture surfaceTexture) {
            if (!firstFrameReported) {
                int camera_start_time =
                        (int) TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - constructionTimeNs);
                CustomLog.w(TAG, "camera start preview use " + camera_start_time + "ms");
                firstFrameReported = true;
            }

            // The timestamp is SystemClock.elapsedRealtime in milliseconds, so it counts time
            // since boot including sleep.
            long captureTimeMs = TimeUnit.MILLISECONDS.toMillis(SystemClock.elapsedRealtime());
            VideoCaptureFactory.onCaptureFrame(mStreamID, 1, null, 0,
                    captureTimeMs, captureFormat.width, captureFormat.height, 0);
        }
    };

    /**
     * Copies each frame's remaining bytes into the shared buffer, which grows only when a frame is
     * larger. With a 1000-byte array and a 1200-byte frame, a new 1200-byte array is made; a
     * following 800-byte frame reuses that array and passes size 800, so consumers must use size
     * rather than buffer.length.
     */
    private IFrameCallback rawbufferListener = new IFrameCallback() {
        @Override
        public void onFrame(ByteBuffer byteBuffer) {
            final int size = byteBuffer.remaining();
            if (buffer == null || buffer.length < size) {
                buffer = new byte[size];
            }

            byteBuffer.get(buffer, 0, size);
            long captureTimeMs = TimeUnit.MILLISECONDS.toMillis(SystemClock.elapsedRealtime());
            VideoCaptureFactory.onCaptureFrame(mStreamID, 2, buffer, size,
                    captureTimeMs, captureFormat.width, captureFormat.height, 0);
        }
    };

    UVCCameraCapturer(UVCCamera camera, Handler asyncHandler) {
        mCamera = camera;
        mAsyncHandler = asyncHandler;

    }

    /**
     * Stops any running preview first. A null argument then destroys the current camera, while a
     * non-null one resumes capture only if startCapture was called and no stop has come since.
     */
    void setCamera(final UVCCamera uvcCamera) {
        CustomLog.i(TAG, "set uvc camera " + uvcCamera);
        mAsyncHandler.post(new Runnable() {
            @Override
            public void run() {
                stopInternal();
                if (uvcCamera == null) {
                    disposeInternal();
                    CustomLog.i(TAG, "wait attaching camera");
                    return;
                }

                mCamera = uvcCamera;
                if (state == SessionState.RUNNING) {
                    CustomLog.i(TAG, "resume capture session");
                    // Reuses the format saved by the last startCapture.
                    startInternal(captureFormat);
                } else {
                    CustomLog.i(TAG, "wait starting capturer");
                }

            }
        });
    }

    @Override
    public void initialize(int streamId, SurfaceTexture surfaceTexture) {
        CustomLog.d(TAG, "initialize with mStreamID " + streamId);
        mStreamID = streamId;
        mSurfaceTexture = surfaceTexture;

    }

    @Override
    public void startCapture(final int width, final int height, final int framerate, int overwriteCamera) {
        CustomLog.d(TAG, "start capture: " + width + "x" + height + "@" + framerate);
        // Checked on the caller's thread before posting, so misuse throws at once rather than on
        // the handler thread; a stream id of zero or less counts as uninitialized.
        if (mStreamID <= 0 || mSurfaceTexture == null) {
            throw new RuntimeException("must be initialized before calling startCapture.");
        }

        mAsyncHandler.post(new Runnable() {
            @Override
            public void run() {
                // Stored before startInternal so that setCamera can reuse it if no camera is
                // attached yet.
                captureFormat = new CaptureFormat(width, height, framerate);
                state = SessionState.RUNNING;
                startInternal(captureFormat);
            }
        });

    }

    @Override
    public int takeScreenShot(String s, int i) {
        CustomLog.e(TAG, "uvc camera does not support screen short");
        return -1;
    }

    @Override
    public void stopCapture() {
        CustomLog.d(TAG, "stop capture");
        mAsyncHandler.post(new Runnable() {
            @Override
            public void run() {
                state = SessionState.STOPPED;
                stopInternal();
            }
        });
    }

    private void startInternal(CaptureFormat format) {
        // Timing and the first-frame flag are reset before the camera check, so when no camera is
        // attached, the later start through setCamera resets them again.
        firstFrameReported = false;
        constructionTimeNs = System.nanoTime();
        if (mCamera == null) {
            CustomLog.w(TAG, "wait uvc camera attached");
            return;
        }

        try {
            // Tries mode 1 first; if the camera rejects the size with IllegalArgumentException, it
            // retries with mode 0, which the log names YUV.
            mCamera.setPreviewSize(format.width, format.height, 1);
        } catch (IllegalArgumentException e) {
            CustomLog.w(TAG, "fallback to YUV mode. " + e);
            try {
                mCamera.setPreviewSize(format.width, format.height, 0);
            } catch (IllegalArgumentException eFallback) {
                // When neither mode accepts the size, the camera is destroyed and mCamera cleared,
                // leaving state RUNNING but isRunning false.
                disposeInternal();
                return;
            }
        }

        // The Handler overload needs API 21, so older versions use the plain one and the callback
        // is not bound to mAsyncHandler.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mSurfaceTexture.setOnFrameAvailableListener(textureListener, mAsyncHandler);
        } else {
            mSurfaceTexture.setOnFrameAvailableListener(textureListener);
        }

        if (isNeedYUV) {
            mCamera.setFrameCallback(rawbufferListener, 4);
        }

        // A new Surface wraps the texture on each start, and stopInternal releases it.
        mSurface = new Surface(mSurfaceTexture);
        mCamera.setPreviewDisplay(mSurface);
        mCamera.startPreview();
        isRunning = true;
        CustomLog.d(TAG, "start preview done");
    }

    private void stopInternal() {
        if (!isRunning) {
            CustomLog.d(TAG, "already stopped");
            return;
        }

        if (mCamera != null) {
            CustomLog.d(TAG, "will stop preview");
            mCamera.stopPreview();
            CustomLog.d(TAG, "stop preview done");
        }

        // mSurface is non-null here because isRunning is set only after the Surface is created.
        mSurface.release();
        mSurface = null;
        mSurfaceTexture.setOnFrameAvailableListener(null);
        isRunning = false;
    }

    private void disposeInternal() {
        if (mCamera != null) {
            CustomLog.i(TAG, "destroy camera");
            mCamera.destroy();
            mCamera = null;
        }
    }

    /**
     * Both calls post to the same handler, so the stop runs before the restart; startCapture does
     * not read overwriteCamera.
     */
    @Override
    public void changeCaptureFormat(int width, int height, int framerate, int overwriteCamera) {
        CustomLog.d(TAG, "changeCaptureFormat: " + width + "x" + height + "@" + framerate);
        stopCapture();
        startCapture(width, height, framerate, overwriteCamera);
    }

    /**
     * Only stops the preview; the camera itself is destroyed through setCamera(null).
     */
    @Override
    public void dispose() {
        CustomLog.d(TAG, "dispose");
        mAsyncHandler.post(new Runnable() {
            @Override
            public void run() {
                state = SessionState.STOPPED;
                stopInternal();
            }
        });
    }

    @Override
    public void notifyAppInBackground(boolean b) {
    }

    @Override
    public void switchCamera(String cameraName, int camera_channel, int width, int height, int fps) {
    }

    /**
     * Null until the first startCapture runnable has run.
     */
    @Override
    public CaptureFormat getCapturerFormat() {
        return captureFormat;
    }

    @Override
    public String getCapturerName() {
        return "CameraUVC";
    }

    @Override
    public void startScreenAudio() {

    }
}
