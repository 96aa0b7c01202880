/*
 * Turns screen-sharing requests into intents for ScreenRecordService and turns the service's
 * encoded output into frames for VideoCaptureFactory. Control goes out through startCapture,
 * changeCaptureFormat, stopCapture, takeScreenShot and requestIDR, each of which sends an action
 * intent to the service. Data comes back through mRecordSessionListener, which the enumerator
 * registers with the service. Each encoded buffer passes through a lazily created packetizer that
 * adds layer and geometry info, and is forwarded with an orientation chosen by SDK level and
 * DataInfo flags. initialize must run first because it sets mContext, and startScreenAudio only
 * takes effect if it comes before startCapture.
 */
package com.galnefen.video;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.os.Build;
import android.view.OrientationEventListener;
import android.view.SurfaceView;

import cn.obvolor.log.CustomLog;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.Utils;
import com.galnefen.screenrecord.ScreenRecordConfig;
import com.galnefen.screenrecord.ScreenRecordPacketizer;
import com.galnefen.screenrecord.ScreenRecordService;
import com.galnefen.screenrecord.VirtualLayerInfo;
import com.galnefen.utils.ContextUtils;

import java.nio.ByteBuffer;

public class ScreenShareCapturer implements VideoCapturer {


    private static final String TAG = "Video~ScreenShare";

    /**
     * Application context set in initialize; every intent-sending method dereferences it, so those
     * methods need initialize to have run.
     */
    private Context mContext;
    private int mStreamID;
    /**
     * Lock shared by setSurfaceView and preparePaketizer so the surface view is not replaced while
     * its geometry is being read.
     */
    private final Object mFence = new Object();

    private SurfaceView mSurfaceView;

    private int mWidth;
    private int mHeight;
    private int mFramerate;
    private int mBitrate;

    private ScreenRecordPacketizer mPacketizer;
    private OrientationEventListener mOrientationEventListener;

    /**
     * Orientation accumulated from the session callbacks; it is sent with frames below Android S
     * when DataInfo's rotation flag is off.
     */
    private int mOrientaton = 0;
    /**
     * Last rotation reported by the service, used as the baseline for computing offsets in
     * onSessionChanged.
     */
    private int mScreenRotation = 0;
    /**
     * Orientation taken from initialize or from the orientation listener; it is sent with frames
     * on Android S and above when the rotation flag is off.
     */
    private int mOrientation = 0;
    /**
     * Last orientation logged; it starts at -1 so the first frame always logs.
     */
    private int sendOrientation = -1;
    /**
     * True until the first frame has reported the vertical-record decision, then cleared so that
     * report happens once.
     */
    private boolean isSet = true;
    private boolean isStartScreenAudio = false;


    @Override
    public void initialize(int streamID, SurfaceTexture context) {
        CustomLog.d(TAG, "initialize with streamID " + streamID);

        this.mStreamID = streamID;
        this.mContext = Utils.getApp();
        // Only a rotation of exactly 90 maps to 90; 0, 180 and 270 all give 0. The activity
        // context is cast to Activity, so it must be one.
        if (ScreenUtils.getScreenRotation((Activity) ContextUtils.getActivityContext()) == 90) {
            mOrientation = 90;
        } else {
            mOrientation = 0;
        }
        CustomLog.d(TAG, "OrientationEventListener orientation is " + mOrientation);
    }

    @Override
    public void dispose() {

    }

    public void setSurfaceView(SurfaceView sub) {
        synchronized (mFence) {
            mSurfaceView = sub;
        }
    }

    @Override
    public void startCapture(int width, int height, int framerate, int bitrate) {
        mWidth = width;
        mHeight = height;
        mFramerate = framerate;
        mBitrate = bitrate;
        Intent projection = ContextUtils.getIntentProjection();
        CustomLog.i(TAG, "startCapture " + width + "x" + height + "@" + framerate + " " + bitrate + "bps " + projection);
        // Without stored projection data the service is never started: state 3 is reported, and
        // the dimensions above stay stored for a later restart.
        if (projection == null) {
            VideoCaptureFactory.onState(3, "未获取共享权限");
            CustomLog.e(TAG, "forgets request screen projecting permission");
            return;
        }

        Intent service = new Intent(mContext, ScreenRecordService.class);
        service.setAction("screenrecord.action.start");
        service.putExtra("intent_data", projection);
        // The stored projection data is handed over with RESULT_OK as the result code paired with
        // it.
        service.putExtra("intent_result", Activity.RESULT_OK);
        service.putExtra("intent_config", new ScreenRecordConfig(width, height, framerate, bitrate));
        // The audio flag is read only here, so calling startScreenAudio after startCapture affects
        // only the next start.
        service.putExtra("intent_isaudio", isStartScreenAudio);
        mContext.startService(service);
    }

    @Override
    public void stopCapture() {
        CustomLog.i(TAG, "stopCapture");
        Intent service = new Intent(mContext, ScreenRecordService.class);
        service.setAction("screenrecord.action.stop");
        mContext.startService(service);
    }

    @Override
    public int takeScreenShot(String name, int type) {
        CustomLog.i(TAG, "take screen shot");
        Intent service = new Intent(mContext, ScreenRecordService.class);
        service.setAction("screenrecord.action.screenshot");
        service.putExtra("screenshot_name", name);
        service.putExtra("screenshot_type", type);
        mContext.startService(service);
        // Returns 0 right away; the real outcome arrives later through onScreenShot.
        return 0;
    }

    @Override
    public void startScreenAudio() {
        CustomLog.i(TAG, "start Screen Audio");

        isStartScreenAudio = true;
    }

    @Override
    public void changeCaptureFormat(int width, int height, int framerate, int bitrate) {
        // Stored before sending, so a projection restart in onMediaProjectionInvalid reuses the
        // new format.
        mWidth = width;
        mHeight = height;
        mFramerate = framerate;
        mBitrate = bitrate;
        CustomLog.i(TAG, "changeCaptureFormat " + width + "x" + height + "@" + framerate + " " + bitrate + "bps");
        Intent service = new Intent(mContext, ScreenRecordService.class);
        service.setAction("screenrecord.action.change");
        service.putExtra("intent_config", new ScreenRecordConfig(width, height, framerate, bitrate));
        mContext.startService(service);
    }

    @Override
    public void switchCamera(String name, int width, int height, int framerate, int bitrate) {
        CustomLog.w(TAG, "unsupported");
    }

    @Override
    public void notifyAppInBackground(boolean is_background) {

    }

    public void requestIDR() {
        CustomLog.i(TAG, "requestIDR");
        Intent service = new Intent(mContext, ScreenRecordService.class);
        service.setAction("screenrecord.action.requestIDR");
        mContext.startService(service);
    }

    /**
     * Package-visible so ScreenShareEnumerator can register it with the bound service; its
     * callbacks read and write this capturer's orientation fields.
     */
    ScreenRecordService.ScreenRecordListener mRecordSessionListener = new ScreenRecordService.ScreenRecordListener() {
        @Override
        public void onSessionStarted(ScreenRecordConfig config) {
            // On API 26 and below rotation is not tracked, so mOrientaton stays 0.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O) {
                return;
            }
            mScreenRotation = config.orientation;
            mOrientaton = mScreenRotation;
            CustomLog.i(TAG, "onSessionStarted " + config);
        }

        @Override
        public void onSessionChanged(ScreenRecordConfig config) {
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O) {
                return;
            }
            // Applies the rotation change to mOrientaton as a delta. Example: baseline 0,
            // mOrientaton 0 and new orientation 270 give offset 270 and deg 270; a later change to
            // 90 gives offset -180 and deg 90. A negative sum such as -90 is wrapped to 270.
            if (mScreenRotation != config.orientation) {
                int offset = config.orientation - mScreenRotation;
                int deg = mOrientaton + offset;
                while (deg < 0) {
                    deg += 360;
                }
                while (deg > 360) {
                    deg -= 360;
                }
                mOrientaton = deg;
                mScreenRotation = config.orientation;
                CustomLog.i(TAG, "changeCaptureRotation " + mScreenRotation);
                Intent service = new Intent(mContext, ScreenRecordService.class);
                service.setAction("screenrecord.action.rotationchange");
                // The new rotation reaches the service under the extra key screenshot_rotation.
                service.putExtra("screenshot_rotation", mScreenRotation);
                mContext.startService(service);
            }
            CustomLog.i(TAG, "onSessionChanged " + config + ", orientation " + mOrientaton);
        }

        @Override
        public void onSessionStopped() {
            CustomLog.i(TAG, "onSessionStopped");
        }

        // Held per listener, so the first-frame log appears once per capturer.
        private boolean firstFrameReported;

        @Override
        public void onEncodedDataAvailable(ByteBuffer data, short width, short height, short bit_depth, short format, long ts_ms, boolean type_parameter_set) {
            // The rotation flag selects one of three paths; each path wraps the data and calls
            // onCaptureFrame, and they differ only in which orientation value is sent.
            boolean isScreenShareRotation = DataInfo.getInstance().getIsScreenShareRotation();
            int set_orientaion = DataInfo.getInstance().getOrientation();
            if (!firstFrameReported) {
                CustomLog.d(TAG, "first frame. ts=" + ts_ms);
                CustomLog.d(TAG, "first frame. set_orientation"
                        + " = " + set_orientaion
                        + ", mOrientaton"
                        + " = " + mOrientaton
                        + ", mOrientation"
                        + " = " + mOrientation);
                firstFrameReported = true;
            }
            // Runs on every buffer, so the packetizer's layer and geometry follow the current
            // frame size and surface view position.
            preparePaketizer(width, height, bit_depth, format);
            if (isScreenShareRotation) {
                int size = 0;
                if (isSet) {
                    // Reports vertical recording once: true on API 27 to 32 for any model and also
                    // on API 33 for special models, false otherwise. All three paths use this same
                    // test.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O && ((Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU || DataInfo.getInstance().isSpecialmodels()) && (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE || !DataInfo.getInstance().isSpecialmodels()))) {
                        VideoCaptureFactory.isVerticalRecord(true);
                    } else {
                        VideoCaptureFactory.isVerticalRecord(false);
                    }
                    isSet = false;
                }
                // These three resets cover exactly the cases reported as not vertical, so
                // DataInfo's orientation is sent only when vertical recording was reported.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O) {
                    set_orientaion = 0;
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && !DataInfo.getInstance().isSpecialmodels()) {
                    set_orientaion = 0;
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE && DataInfo.getInstance().isSpecialmodels()) {
                    set_orientaion = 0;
                }
                // Only changes are logged; the value sent is set_orientaion whether or not it
                // changed.
                if (set_orientaion != sendOrientation) {
                    CustomLog.d(TAG, "sendOrientation"
                            + " set_orientation"
                            + " ="
                            + set_orientaion);
                    sendOrientation = set_orientaion;
                }
                // Parameter sets are wrapped without size or orientation, while other buffers
                // carry both; the packetizer's buffer then holds size bytes of the result.
                if (type_parameter_set) {
                    size = mPacketizer.wrapParameterSet(data);
                } else {
                    size = mPacketizer.wrapGalnefenFrame(data, width, height, ts_ms, set_orientaion);
                }
                VideoCaptureFactory.onCaptureFrame(mStreamID, 3, mPacketizer.getBuffer(), size, ts_ms, width, height, set_orientaion);
            } else {
                // Below Android S (API 31) the session-derived mOrientaton is sent; on API 26 and
                // below it is reset to 0 on every frame.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                    int size = 0;
                    if (isSet) {
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O && ((Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU || DataInfo.getInstance().isSpecialmodels()) && (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE || !DataInfo.getInstance().isSpecialmodels()))) {
                            VideoCaptureFactory.isVerticalRecord(true);
                        } else {
                            VideoCaptureFactory.isVerticalRecord(false);
                        }
                        isSet = false;
                    }
                    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O) {
                        mOrientaton = 0;
                    }
                    if (mOrientaton != sendOrientation) {
                        CustomLog.d(TAG, "sendOrientation" + " mOrientaton" + " =" + mOrientaton);
                        sendOrientation = mOrientaton;
                    }
                    if (type_parameter_set) {
                        size = mPacketizer.wrapParameterSet(data);
                    } else {
                        size = mPacketizer.wrapGalnefenFrame(data, width, height, ts_ms, mOrientaton);
                    }
                    VideoCaptureFactory.onCaptureFrame(mStreamID, 3, mPacketizer.getBuffer(), size, ts_ms, width, height, mOrientaton);
                } else {
                    int size = 0;
                    if (isSet) {
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O && ((Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU || DataInfo.getInstance().isSpecialmodels()) && (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE || !DataInfo.getInstance().isSpecialmodels()))) {
                            VideoCaptureFactory.isVerticalRecord(true);
                        } else {
                            VideoCaptureFactory.isVerticalRecord(false);
                        }
                        isSet = false;
                    }
                    // On API 33 and above for non-special models, or API 34 and above for special
                    // ones, mOrientation is reset to 0 on every frame, so the orientation sent
                    // there is always 0.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && !DataInfo.getInstance().isSpecialmodels()) {
                        mOrientation = 0;
                    }
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE && DataInfo.getInstance().isSpecialmodels()) {
                        mOrientation = 0;
                    }
                    if (mOrientation != sendOrientation) {
                        CustomLog.d(TAG, "sendOrientation" + " mOrientation" + " =" + mOrientation);
                        sendOrientation = mOrientation;
                    }
                    if (type_parameter_set) {
                        size = mPacketizer.wrapParameterSet(data);
                    } else {
                        size = mPacketizer.wrapGalnefenFrame(data, width, height, ts_ms, mOrientation);
                    }
                    VideoCaptureFactory.onCaptureFrame(mStreamID, 3, mPacketizer.getBuffer(), size, ts_ms, width, height, mOrientation);
                }
            }
        }

        @Override
        public void onScreenShot(boolean success, String name) {
            CustomLog.i(TAG, "onScreenShot file : " + name + " " + (success ? "success" : "failed"));
            VideoCaptureFactory.onScreenShot(mStreamID, success, name);
        }

        // Restarts with the last parameters from startCapture or changeCaptureFormat; if
        // projection data is missing, startCapture reports state 3 instead.
        @Override
        public void onMediaProjectionInvalid() {
            CustomLog.i(TAG, "MediaProjection is Invalid, Restart");
            // 录屏不可用时，以原参数重新开启采集
            stopCapture();
            startCapture(mWidth, mHeight, mFramerate, mBitrate);
        }
    };

    /**
     * Creates the packetizer on first use and refreshes its video layer on each call. When a
     * surface view is set, its on-screen position and size become a geometry layer whose source
     * and destination sizes are equal; the values are cast to short, so sizes above 32767 wrap.
     */
    private void preparePaketizer(short width, short height, short bit_depth, short format) {
        if (mPacketizer == null) {
            mPacketizer = new ScreenRecordPacketizer();
        }
        mPacketizer.setVideoLayer(width, height, bit_depth, format);
        synchronized (mFence) {
            if (mSurfaceView != null) {
                int[] xy = new int[2];
                mSurfaceView.getLocationOnScreen(xy);
                VirtualLayerInfo vli = new VirtualLayerInfo();
                vli.srcW = (short) mSurfaceView.getWidth();
                vli.srcH = (short) mSurfaceView.getHeight();
                vli.xPos = (short) xy[0];
                vli.yPos = (short) xy[1];
                vli.dstW = (short) mSurfaceView.getWidth();
                vli.dstH = (short) mSurfaceView.getHeight();
                mPacketizer.setGeometryLayer(vli);
            }
        }
    }

    /**
     * With false, disables and drops the current listener. With true and an activity present, it
     * creates and enables a listener that copies the screen rotation into mOrientation whenever
     * the two differ; unknown readings are skipped, and a missing activity at callback time gives
     * rotation 0.
     */
    private void monitorOrientation(boolean enable) {
        if (!enable) {
            if (mOrientationEventListener != null) {
                mOrientationEventListener.disable();
                mOrientationEventListener = null;
            }
            return;
        }
        if (ContextUtils.getActivityContext() != null) {
            mOrientationEventListener = new OrientationEventListener(ContextUtils.getActivityContext()) {
                @Override
                public void onOrientationChanged(int orientation) {
                    if (orientation == OrientationEventListener.ORIENTATION_UNKNOWN) {
                        return;
                    }
                    int new_rotation = 0;
                    if (ContextUtils.getActivityContext() != null) {
                        new_rotation = ScreenUtils.getScreenRotation((Activity) ContextUtils.getActivityContext());
                    } else {
                        CustomLog.e(TAG, "forgets setting activity before start capturing.");
                    }
                    if (new_rotation != mOrientation) {
                        CustomLog.i(TAG, "orientation changed from " + mOrientation + " to " + new_rotation);
                        mOrientation = new_rotation;
                    }
                }
            };
            mOrientationEventListener.enable();
        } else {
            CustomLog.e(TAG, "forgets setting activity before start capturing.");
        }
    }

    @Override
    public CaptureFormat getCapturerFormat() {
        // Reports no capture format, so callers get null.
        return null;
    }

    @Override
    public String getCapturerName() {
        return "ScreenShare";
    }

}
