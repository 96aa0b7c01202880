/*
 * Opens a legacy Camera device and configures it to the closest supported size and frame rate. It
 * streams the preview into a caller-supplied SurfaceTexture, and can also receive raw preview
 * bytes through a small pool of reused callback buffers. The static create method opens and
 * configures the camera, builds the session, reports it through the callback and then starts
 * capture; stop or an asynchronous camera error tears everything down through stopInternal. Once
 * preview runs, an OrientationEventListener keeps the display orientation current and recomputes
 * the rotation value that each frame carries to VideoCaptureFactory.onCaptureFrame. The frame
 * paths and the listener share state through the fields state, mOrientation, m_orientation and
 * captureFormat.
 */
package com.galnefen.video;

import android.app.Activity;
import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Size;
import android.view.OrientationEventListener;

import cn.obvolor.log.CustomLog;

import com.blankj.utilcode.util.ScreenUtils;
import com.galnefen.utils.ContextUtils;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class BuiltinCameraSession implements VideoCaptureSession {
    private static final String TAG = "Video~BuiltinCamera";
    /**
     * Number of preview byte buffers queued when raw frames are wanted; each is handed back to the
     * camera after its frame is forwarded, so the camera cycles through this fixed pool.
     */
    private static final int NUMBER_OF_CAPTURE_BUFFERS = 3;
    /**
     * Last value passed to Camera.setDisplayOrientation. It starts at 0, so a computed display
     * orientation of 0 is never applied. A failed call leaves it unchanged, so the next
     * orientation event retries.
     */
    private int ScreenRotation;
    private OrientationEventListener mOrientationEventListener;
    /**
     * Rotation in degrees derived from the sensor mounting angle and the screen rotation. It
     * selects the bucket table in the orientation listener and, when it is 270 on a back camera,
     * triggers the 180-degree flip of raw frames.
     */
    private int mOrientation = 0;
    /**
     * Rotation in degrees attached to every forwarded frame, except flipped raw frames, which
     * carry 90; it stays 0 until the orientation listener first fires.
     */
    private int m_orientation = 0;
    /**
     * Last m_orientation that was logged, kept only so each change is logged once.
     */
    private int current_orientation = 0;
    private enum SessionState { RUNNING, STOPPED }

    private boolean firstFrameReported;
    private final CaptureFormat captureFormat;

    private final int cameraId;
    private final Camera camera;
    private final Camera.CameraInfo info;
    private final VideoCaptureSession.Events events;
    private final boolean isNeedYUV;
    private final Handler cameraThreadHandler;
    /**
     * Taken at the start of create, so the first-frame log covers camera open, configuration and
     * preview start together.
     */
    private final long constructionTimeNs;
    private final SurfaceTexture surfaceTexture;
    private final int streamID;

    /**
     * Null until startCapturing runs; stop treats null like RUNNING because it only skips STOPPED.
     */
    private SessionState state;

    public static void create(int streamID,
                              final CreateSessionCallback callback,
                              final VideoCaptureSession.Events events, boolean isNeedYUV,
                              final SurfaceTexture surfaceTexture, int camera_id, int wh_h, int wh_w, int f_rate) {
        final long constructionTimeNs = System.nanoTime();
        CustomLog.d(TAG, "Open camera " + camera_id);
        events.onCameraOpening();

        final android.hardware.Camera camera;
        try {
            // Camera.open failures are reported through the callback, and no session is created.
            camera = android.hardware.Camera.open(camera_id);
        } catch (RuntimeException e) {
            callback.onFailure(FailureType.ERROR, e.getMessage());
            return;
        }
        if (camera == null) {
            callback.onFailure(FailureType.ERROR, "android.hardware.Camera.open returned null for camera id = " + camera_id);
            return;
        }

        final Camera.CameraInfo info = new Camera.CameraInfo();
        android.hardware.Camera.getCameraInfo(camera_id, info);
        CaptureFormat captureFormat = null;
        // Any RuntimeException while reading or applying parameters releases the already-open
        // camera before reporting, so the device is not left held.
        try {
            final android.hardware.Camera.Parameters parameters = camera.getParameters();
            captureFormat = CameraHelper.getClosestCaptureFormat(parameters, wh_h, wh_w, f_rate);
            final Size pictureSize = CameraHelper.getClosestSupportedSize(CameraHelper.convertSizes(parameters.getSupportedPictureSizes()), wh_h, wh_w);
            // May overwrite captureFormat's width and height with the preview size the camera
            // actually accepted; the session is built with this adjusted object.
            setCameraParameters(camera, parameters, captureFormat, pictureSize, isNeedYUV);
        } catch (RuntimeException e) {
            camera.release();
            callback.onFailure(FailureType.ERROR, e.getMessage());
            return;
        }

        BuiltinCameraSession session = new com.galnefen.video.BuiltinCameraSession(streamID, events, isNeedYUV, surfaceTexture,
                camera_id, camera, info, captureFormat, constructionTimeNs);
        // Applies the display orientation before callback.onDone, so the caller receives a camera
        // already rotated for the screen.
        session.setCameraDisplayOrientation(camera, info);
        // The session is handed out before preview starts; failures from here on go to events, not
        // to callback.
        callback.onDone(session);

        session.startCapturing();
    }

    private static void setCameraParameters(Camera camera, Camera.Parameters parameters,
                                                   CaptureFormat captureFormat, Size pictureSize, boolean isNeedYUV) {
        CustomLog.i(TAG, "setCameraParameters " + captureFormat);
        // Range values are in thousandths of a frame per second, so 30 fps is passed as 30000.
        parameters.setPreviewFpsRange(captureFormat.framerateRange.min, captureFormat.framerateRange.max);
        parameters.setPreviewSize(captureFormat.width, captureFormat.height);
        // The preview format is set only for the raw path; texture-only sessions never read
        // preview bytes.
        if(isNeedYUV) {
            parameters.setPreviewFormat(captureFormat.imageFormat);
        }

        // This loop only logs the supported picture formats; the picture format is then fixed to
        // JPEG regardless.
        List<Integer> imageformat = parameters.getSupportedPictureFormats();
        for (int picture_format = 0; picture_format < imageformat.size(); picture_format++) {
            int i = imageformat.get(picture_format);
            CustomLog.i(TAG, "support picture format " + CameraHelper.getImageFormat(i));
        }
        parameters.setPictureFormat(ImageFormat.JPEG);
        parameters.setPictureSize(pictureSize.getWidth(), pictureSize.getHeight());

        if (parameters.isVideoStabilizationSupported()) {
            parameters.setVideoStabilization(true);
        }
        if (parameters.getSupportedFocusModes().contains(android.hardware.Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
            parameters.setFocusMode(android.hardware.Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
        }
        // The recording hint is set only for texture-only sessions.
        if (!isNeedYUV) {
            parameters.setRecordingHint(true);
        }
        CustomLog.i(TAG, "setCameraParameters " + CameraHelper.dumpCameraParameters(parameters));
        camera.setParameters(parameters);

        // Parameters are read back because the camera may adjust them, and the actual preview size
        // wins. For example, if 1280x720 is requested and 1280x736 is read back, captureFormat
        // becomes 1280x736. frameSize and buffer allocation then match what the camera delivers.
        parameters = camera.getParameters();
        Camera.Size previewSize = parameters.getPreviewSize();
        if (previewSize.width != captureFormat.width || previewSize.height != captureFormat.height) {
            captureFormat.width = previewSize.width;
            captureFormat.height = previewSize.height;
            CustomLog.w(TAG, "preview size is not expected. use " + captureFormat);
        }
        CustomLog.i(TAG, "getCameraParameters " + CameraHelper.dumpCameraParameters(parameters));
    }

    private BuiltinCameraSession(int streamID, VideoCaptureSession.Events events, boolean isNeedYUV,
                          SurfaceTexture surfaceTexture, int cameraId, Camera camera, Camera.CameraInfo info,
                          CaptureFormat captureFormat, long constructionTimeNs) {
        CustomLog.d(TAG, "Create new camera1 session on camera " + cameraId);
        this.streamID = streamID;
        // new Handler() binds to the looper of the thread running create, which must therefore
        // have one; on API 21 and later, texture frame callbacks are delivered there.
        this.cameraThreadHandler = new Handler();
        this.events = events;
        this.isNeedYUV = isNeedYUV;
        this.surfaceTexture = surfaceTexture;
        this.cameraId = cameraId;
        this.camera = camera;
        this.info = info;
        this.captureFormat = captureFormat;
        this.constructionTimeNs = constructionTimeNs;
        this.ScreenRotation = 0;
        // Initial orientation from the current screen rotation.
        int rotation = 0;
        if(ContextUtils.getActivityContext()!=null) {
            rotation = ScreenUtils.getScreenRotation((Activity) ContextUtils.getActivityContext());
        }else {
            CustomLog.e(TAG, "forgets setting activity before start capturing.");
        }

        // Back camera with info.orientation 90 at screen rotation 0: (90-0+360)%360 = 90, then
        // 360-90 = 270. Front camera with info.orientation 270 at rotation 0: (270-360+360)%360 =
        // 270, then 360-270 = 90.
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            mOrientation = 360 - (info.orientation - (360 - rotation) + 360) % 360;
        } else {
            mOrientation = 360 - (info.orientation - rotation + 360) % 360;
        }
        // When the inner term is 0 the subtraction yields 360, which this reduces to 0.
        mOrientation %= 360;
    }

    /**
     * Computes the display orientation for the current screen rotation and applies it only when it
     * differs from ScreenRotation; it is called once from create and then on every orientation
     * event.
     */
    private void setCameraDisplayOrientation(Camera camera,Camera.CameraInfo info) {
        int rotation = 0;
        if(ContextUtils.getActivityContext()!=null) {
            rotation = ScreenUtils.getScreenRotation((Activity) ContextUtils.getActivityContext());
        }else{
            CustomLog.e(TAG, "forgets setting activity before start capturing.");
        }
        int result = 0;
        // For front cameras the sum is negated modulo 360: info.orientation 270 at rotation 0
        // gives (360-270)%360 = 90. A back camera with info.orientation 90 at rotation 90 gives
        // (90-90+360)%360 = 0.
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            result = (360 - (info.orientation + rotation) % 360) % 360;
        } else {
            result = (info.orientation - rotation + 360) % 360;
        }
            if(result != ScreenRotation) {
                try {
                    CustomLog.i(TAG, "Screen orientation change from " + ScreenRotation + " to " + result);
                    camera.setDisplayOrientation(result);
                    ScreenRotation = result;
                }catch (RuntimeException e){
                    CustomLog.e(TAG, "setDisplayOrientation throw runtime exception : "+ e.getMessage());
                }catch (Exception e){
                    CustomLog.e(TAG, "setDisplayOrientation throw exception : "+ e.getMessage());
                }
            }
    }

    @Override
    public void stop() {
        CustomLog.d(TAG, "Stop camera1 session on camera " + cameraId);
        checkIsOnCameraThread();
        if (state != SessionState.STOPPED) {
            final long stopStartTime = System.nanoTime();
            stopInternal();
            final int stopTimeMs = (int) TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - stopStartTime);
            CustomLog.w(TAG, "stop camera done. use " + stopTimeMs + "ms");
        }
    }

    @Override
    public CaptureFormat getCaptureFormat() {
        return captureFormat;
    }

    /**
     * Steps in order: attach the frame listener and preview texture, queue raw buffers if needed,
     * install the error callback, start preview, then enable orientation monitoring. State becomes
     * RUNNING first so the raw callback accepts frames as soon as they arrive.
     */
    private void startCapturing() {
        CustomLog.d(TAG, "Start capturing");
        checkIsOnCameraThread();

        state = SessionState.RUNNING;
        try {
            CustomLog.d(TAG, "setPreviewTexture");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                surfaceTexture.setOnFrameAvailableListener(textureListener, cameraThreadHandler);
            } else {
                surfaceTexture.setOnFrameAvailableListener(textureListener);
            }
            camera.setPreviewTexture(surfaceTexture);
        } catch (IOException | RuntimeException e) {
            camera.release();
            state = SessionState.STOPPED;
            events.onCameraError(this, e.getMessage());
            return;
        }

        try {
            if(isNeedYUV) {
                // frameSize uses the preview size read back in setCameraParameters. It throws
                // UnsupportedOperationException for formats other than NV21 and YV12, and the
                // catch below turns that into onCameraError.
                final int frameSize = captureFormat.frameSize();
                CustomLog.d(TAG, "setPreviewCallbackWithBuffer " + frameSize);
                for (int i = 0; i < NUMBER_OF_CAPTURE_BUFFERS; ++i) {
                    final ByteBuffer buffer = ByteBuffer.allocateDirect(frameSize);
                    camera.addCallbackBuffer(buffer.array());
                }
                // The camera only fills buffers queued with addCallbackBuffer and drops frames
                // when none are queued, which is why onPreviewFrame returns each buffer.
                camera.setPreviewCallbackWithBuffer(rawbufferListener);
            }
        } catch (RuntimeException e) {
            camera.release();
            state = SessionState.STOPPED;
            events.onCameraError(this, e.getMessage());
            return;
        }

        // Asynchronous camera errors tear the session down first; eviction by another client is
        // then reported as a disconnect, and anything else as an error.
        camera.setErrorCallback(new Camera.ErrorCallback() {
            @Override
            public void onError(int error, Camera camera) {
                String errorMessage;
                if (error == Camera.CAMERA_ERROR_SERVER_DIED) {
                    errorMessage = "Camera server died!";
                } else {
                    errorMessage = "Camera error: " + error;
                }
                CustomLog.e(TAG, errorMessage);
                stopInternal();
                if (error == Camera.CAMERA_ERROR_EVICTED) {
                    events.onCameraDisconnected(BuiltinCameraSession.this);
                } else {
                    events.onCameraError(BuiltinCameraSession.this, errorMessage);
                }
            }
        });
        try {
            // A startPreview failure goes through stopInternal, so events get onCameraClosed
            // followed by onCameraError.
            camera.startPreview();
        } catch (RuntimeException e) {
            stopInternal();
            events.onCameraError(this, e.getMessage());
            return;
        }
        // Monitoring needs an activity context from ContextUtils; without one, no listener is
        // created and m_orientation keeps its current value.
        monitorOrientation(true);
    }

    /**
     * Teardown order: stop preview, drop the buffer callback, detach the texture, release the
     * camera. Failures in stopPreview, setPreviewCallbackWithBuffer and release are logged and do
     * not stop the remaining steps. Once state is STOPPED, later calls return early.
     */
    private void stopInternal() {
        CustomLog.d(TAG, "Stop internal");
        checkIsOnCameraThread();
        if (state == SessionState.STOPPED) {
            CustomLog.d(TAG, "Camera is already stopped");
            return;
        }

        try {
            camera.stopPreview();
        } catch (RuntimeException e) {
            CustomLog.e(TAG, "camera stop preview failed : " + e.getMessage());
        }
        try {
            camera.setPreviewCallbackWithBuffer(null);
        } catch (RuntimeException e) {
            CustomLog.e(TAG, "camera set preview callback buffer to null failed : " + e.getMessage());
        }
        CustomLog.i(TAG, "camera set preview callback buffer to null success");
        try {
            camera.setPreviewTexture(null);
        } catch (IOException e) {
            CustomLog.e(TAG, "camera remove preview texture failed. " + e.getMessage());
        }
        CustomLog.i(TAG, "camera remove preview texture success");
        try {
            camera.release();
        } catch (RuntimeException e) {
            CustomLog.e(TAG, "camera.release() failed. " + e.getMessage());
        }

        // onCameraClosed fires before the frame listener is cleared and before state becomes
        // STOPPED.
        events.onCameraClosed(this);

        CustomLog.d(TAG, "Stop done");
        surfaceTexture.setOnFrameAvailableListener(null);
        state = SessionState.STOPPED;
        monitorOrientation(false);
    }

    // Thread check is disabled.
    private void checkIsOnCameraThread() {
    }


    /**
     * Matches Build.MODEL case-insensitively against four fixed model names; when it matches, raw
     * frames are never flipped.
     */
    private boolean isVHD() {
        if (Build.MODEL.equalsIgnoreCase("T632") || Build.MODEL.equalsIgnoreCase("T631") || Build.MODEL.equalsIgnoreCase("MS10") || Build.MODEL.equalsIgnoreCase("M6Z"))
            return true;

        return false;
    }

    /**
     * true creates and enables a new listener; false disables and drops the current one.
     * startCapturing and stopInternal make these two calls.
     */
    private void monitorOrientation(boolean b) {
        if (!b) {
            if (null != mOrientationEventListener) {
                mOrientationEventListener.disable();
                mOrientationEventListener = null;
            }
            return;
        }
        if(ContextUtils.getActivityContext()!=null) {

            mOrientationEventListener = new OrientationEventListener(ContextUtils.getActivityContext()) {
                @Override
                public void onOrientationChanged(int orientation) {
                    // ORIENTATION_UNKNOWN, reported when the device is near flat, leaves every
                    // value unchanged.
                    if (orientation == OrientationEventListener.ORIENTATION_UNKNOWN) return;
                    int rotation = 0;
                    if(ContextUtils.getActivityContext()!=null) {
                        rotation = ScreenUtils.getScreenRotation((Activity) ContextUtils.getActivityContext());
                    } else {
                        CustomLog.e(TAG, "forgets setting activity before start capturing.");
                    }
                    // Same formula as in the constructor, recomputed so mOrientation follows
                    // screen rotation changes.
                    int result = 0;

                    if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                        result = (info.orientation - (360 - rotation) + 360) % 360;
                    } else {
                        result = (info.orientation - rotation + 360) % 360;
                    }
                    result = 360 - result;
                    result = result % 360;
                    // The display orientation is re-checked on every sensor event but only pushed
                    // to the camera when it changes.
                    setCameraDisplayOrientation(camera, info);

                    if (mOrientation != result) {
                        CustomLog.i(TAG, "orientation changed from " + mOrientation + " to " + result);
                        mOrientation = result;
                    }

                    // Buckets the sensor angle into a frame rotation. For mOrientation 90 or 270,
                    // the 180 and 0 buckets are 60 degrees wide and the others 120. For 0 or 180,
                    // the widths are 120, 60, 120 and 60. Example: mOrientation 270 with sensor
                    // 100 gives 180.
                    if (mOrientation == 90 || mOrientation == 270) {
                        if (60 <= orientation && orientation < 120) {
                            m_orientation = 180;
                        } else if (120 <= orientation && orientation < 240) {
                            m_orientation = 270;
                        } else if (240 <= orientation && orientation < 300) {
                            m_orientation = 0;
                        } else {
                            m_orientation = 90;
                        }
                    }
                    if (mOrientation == 0 || mOrientation == 180) {
                        if (30 <= orientation && orientation < 150) {
                            m_orientation = 180;
                        } else if (150 <= orientation && orientation < 210) {
                            m_orientation = 270;
                        } else if (210 <= orientation && orientation < 330) {
                            m_orientation = 0;
                        } else {
                            m_orientation = 90;
                        }
                    }

                    m_orientation %= 360;
                    // Back cameras swap 90 and 270. For example, sensor 10 with mOrientation 270
                    // first maps to 90 and becomes 270 here.
                    if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                        if (m_orientation == 90) {
                            m_orientation = 270;
                        } else if (m_orientation == 270) {
                            m_orientation = 90;
                        }
                    }
                    if (m_orientation != current_orientation) {
                        CustomLog.i(TAG, "m_orientation changed from " + current_orientation + " to " + m_orientation);
                        current_orientation = m_orientation;
                    }
                }
            };
            mOrientationEventListener.enable();
        }else {
            CustomLog.e(TAG, "forgets setting activity before start capturing.");
        }
    }

    /**
     * Texture path: each new SurfaceTexture frame is forwarded with type 1, no data and size 0,
     * using the current captureFormat size and m_orientation. events.onFrameCaptured is then
     * called with a null frame. The first frame also logs the startup time.
     */
    private final SurfaceTexture.OnFrameAvailableListener textureListener = new SurfaceTexture.OnFrameAvailableListener() {
        @Override
        public void onFrameAvailable(SurfaceTexture surfaceTexture) {
            checkIsOnCameraThread();
            if (!firstFrameReported) {
                final int camera1StartTimeMs =
                        (int) TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - constructionTimeNs);
                CustomLog.w(TAG, "camera start time " + camera1StartTimeMs + "ms");
                firstFrameReported = true;
            }
            // Converting milliseconds to milliseconds leaves uptimeMillis unchanged, so the
            // timestamp is milliseconds since boot, not counting deep sleep.
            long captureTimeMs = TimeUnit.MILLISECONDS.toMillis(SystemClock.uptimeMillis());
            VideoCaptureFactory.onCaptureFrame(streamID, 1, null, 0, captureTimeMs, captureFormat.width, captureFormat.height, m_orientation);
            events.onFrameCaptured(BuiltinCameraSession.this, null);
        }
    };

    /**
     * Raw path: each filled preview buffer is forwarded with type 2 and captureFormat.frameSize as
     * its length. The buffer is then returned to the camera queue so the pool keeps cycling.
     */
    private Camera.PreviewCallback rawbufferListener = new Camera.PreviewCallback() {
        @Override
        public void onPreviewFrame(byte[] originalData, Camera camera) {
            checkIsOnCameraThread();

            // After stop, the buffer is still handed back to the camera instead of being
            // forwarded.
            if (state != BuiltinCameraSession.SessionState.RUNNING) {
                CustomLog.d(TAG, "Bytebuffer frame captured but camera is no longer running.");
                BuiltinCameraSession.this.camera.addCallbackBuffer(originalData);
                return;
            }

            // A null frame has no buffer to return, so nothing is re-queued here.
            if (originalData == null) {
                CustomLog.e(TAG, "onPreviewFrame receive null data");
                return;
            }

            long captureTimeMs = TimeUnit.MILLISECONDS.toMillis(SystemClock.uptimeMillis());
            // On non-VHD models, back camera frames are rotated by 180 degrees when mOrientation is 270.
            byte[] data = originalData;
            if (!BuiltinCameraSession.this.isVHD()) {
                if (BuiltinCameraSession.this.info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                    if (BuiltinCameraSession.this.mOrientation == 270) {
                        // just rotate 180
                        int width = BuiltinCameraSession.this.captureFormat.width;
                        int height = BuiltinCameraSession.this.captureFormat.height;
                        // The flip reverses the Y plane pixel by pixel and moves each 2-byte
                        // chroma pair of the interleaved half-size plane to its mirrored position.
                        // For 4x2, the Y byte at index 0 goes to 7 and the chroma pair at 8 goes
                        // to 10. A new array is built each frame and reported with rotation 90
                        // instead of m_orientation.
                        int byteCountY = width * height;
                        data = new byte[byteCountY * 3 / 2];
                        for (int i = 0; i < height; i++)
                            for (int j = 0; j < width; j++) {
                                int dest = (height - 1 - i) * width + (width - 1 - j);
                                data[dest] = originalData[i * width + j];
                                // rotate the interleaved UV plane
                                int src = byteCountY + ((i / 2) * (width / 2) + (j / 2)) * 2;
                                int dst = byteCountY + (((height - 1 - i) / 2) * (width / 2) + ((width - 1 - j) / 2)) * 2;
                                data[dst] = originalData[src];
                                data[dst + 1] = originalData[src + 1];
                            }

                        VideoCaptureFactory.onCaptureFrame(streamID, 2, data, captureFormat.frameSize(), captureTimeMs, captureFormat.width, captureFormat.height, 90);
                    } else {
                        VideoCaptureFactory.onCaptureFrame(streamID, 2, originalData, captureFormat.frameSize(), captureTimeMs, captureFormat.width, captureFormat.height, m_orientation);
                    }
                } else {
                    VideoCaptureFactory.onCaptureFrame(streamID, 2, originalData, captureFormat.frameSize(), captureTimeMs, captureFormat.width, captureFormat.height, m_orientation);
                }
            } else {
                VideoCaptureFactory.onCaptureFrame(streamID, 2, originalData, captureFormat.frameSize(), captureTimeMs, captureFormat.width, captureFormat.height, m_orientation);
            }
            // The original buffer is re-queued even when a rotated copy was sent, since the copy
            // is a separate array.
            BuiltinCameraSession.this.camera.addCallbackBuffer(originalData);
        }
    };

}
