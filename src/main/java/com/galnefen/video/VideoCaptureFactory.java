/*
 * Keeps one process-wide registry of capture-device enumerators and a cache of capturers keyed by
 * device name, and exposes it through static methods that all delegate to a single instance.
 * initialize registers enumerators in a fixed order: one camera source chosen by device model,
 * then the optional screen-share, UVC and drift sources. Name, capability and capturer lookups
 * walk that list, and the first enumerator that reports a device available serves it. dispose
 * tears down the enumerators, stops and disposes every cached capturer, then releases the shared
 * DataInfo and SetInfo state and the screen-projection intent.
 */
package com.galnefen.video;

import android.os.Build;
import android.view.Surface;

import cn.obvolor.log.CustomLog;

import com.galnefen.utils.ContextUtils;
import com.raldatro.uvc.Uvc;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class VideoCaptureFactory {
    private final static String TAG = "Video~CaptureFactory";
    /**
     * Created eagerly when the class loads; every static entry point below reaches this one object
     * through getInstance.
     */
    private final static VideoCaptureFactory instance = new VideoCaptureFactory();
    /**
     * Written to the log at the start of each initialize call.
     */
    private static String mediaframework_jar_version = "justmeeting_version mediaframework jar version 1.79";
    /**
     * Marks screen-share rotation as set, then maps a Surface rotation constant to degrees in
     * DataInfo; a value that is none of the four constants leaves the stored orientation
     * unchanged. The log multiplies the constant by 90, so ROTATION_270, whose value is 3, prints
     * 270.
     */
    public static void setScreenRotation(int rotation)
    {
        DataInfo.getInstance().SetScreenShareRotation(true);
        if (rotation == Surface.ROTATION_0){
            DataInfo.getInstance().setOrientation(0);
        }else if(rotation == Surface.ROTATION_90)
        {
            DataInfo.getInstance().setOrientation(90);
        }else if(rotation == Surface.ROTATION_180)
        {
            DataInfo.getInstance().setOrientation(180);
        }else if(rotation == Surface.ROTATION_270)
        {
            DataInfo.getInstance().setOrientation(270);
        }
        CustomLog.w(TAG,"setScreenShareRotation changed, current orientation is "+rotation*90);
    }

    /**
     * Always enables drift capture and leaves isAudioRecord as it was.
     */
    public static void initialize(boolean useScreenShare, boolean useUvc) {
        CustomLog.w(TAG,mediaframework_jar_version);
        VideoCaptureFactory.getInstance().doInitialize(useScreenShare,useUvc,true);
    }

    /**
     * Read by doCreateCapturer to decide whether the screen-share capturer also starts audio; only
     * the four-argument initialize sets it.
     */
    private static boolean isAudioRecord = false;
    public static void initialize(boolean useScreenShare, boolean useUvc, boolean useDrift, boolean isAudioRecord) {
        CustomLog.w(TAG,mediaframework_jar_version);
        VideoCaptureFactory.isAudioRecord = isAudioRecord;
        VideoCaptureFactory.getInstance().doInitialize(useScreenShare,useUvc,useDrift);
    }
    /**
     * Enumerators are disposed before cached capturers are stopped and disposed, and the shared
     * DataInfo and SetInfo singletons are released last; once doDispose has cleared enumerators, a
     * later initialize call rebuilds them.
     */
    public static void dispose() {
        VideoCaptureFactory.getInstance().doDispose();
        VideoCaptureFactory.getInstance().doFlush();
        DataInfo.getInstance().release();
        ContextUtils.destroyIntentProjection();
        SetInfo.getInstance().release();
    }

    /**
     * Unlike dispose, keeps the enumerators, so new capturers can be created right away.
     */
    public static void flush() {
        VideoCaptureFactory.getInstance().doFlush();
    }

    public static String[] getDeviceNames() {
        return VideoCaptureFactory.getInstance().doGetDeviceNames();
    }

    public static CaptureFormat[] getDeviceCapability(String device) {
        return VideoCaptureFactory.getInstance().doGetDeviceCapability(device);
    }

    /**
     * True only when a single enumerator lists both names; two devices served by different
     * enumerators are not switchable.
     */
    public static boolean isSwitchable(String device1, String device2) {
        return VideoCaptureFactory.getInstance().doIsSwitchable(device1, device2);
    }

    public static VideoCapturer createCapturer(String deviceName) {
        return VideoCaptureFactory.getInstance().doCreateCapturer(deviceName);
    }

    public static void destroyCapturer(VideoCapturer capturer) {
        VideoCaptureFactory.getInstance().doDestroyCapturer(capturer);
    }

    public static void notifyAppInBackground(boolean background) {
        VideoCaptureFactory.getInstance().doNotifyAppInBackground(background);
    }

    /**
     * Insertion order decides which enumerator wins a device lookup. The copy-on-write list lets
     * the unsynchronized getters iterate while initialize or dispose modifies it.
     */
    private List<VideoCapturerEnumerator> enumerators;
    /**
     * One capturer per device name, shared by every createCapturer caller for that name until it
     * is flushed or destroyed.
     */
    private Map<String, VideoCapturer> capturers;

    public VideoCaptureFactory() {
        enumerators = new CopyOnWriteArrayList<>();
        capturers = new ConcurrentHashMap<>();
    }

    private static VideoCaptureFactory getInstance() {
        return instance;
    }

    private void doInitialize(boolean hasScreenshare, boolean hasUvc, boolean hasDrift) {
        // The list doubles as the initialized flag. If a run registered no enumerator, for example
        // when the Minrray library fails to load and every option is off, the next call runs the
        // whole setup again.
        if (!enumerators.isEmpty()) {
            CustomLog.w(TAG, "already initialized:");
            return;
        }

        CustomLog.i(TAG, "initialize useScreenShare="+hasScreenshare+" useCameraUVC="+hasUvc);
        CustomLog.i(TAG, "device info: "+android.os.Build.MANUFACTURER+" "+android.os.Build.MODEL);
        enumerators.clear();

        // Devices with exactly these model names, or a Hisilicon manufacturer with a model
        // containing M5Z- or M2-, use the Minrray enumerator backed by the Uvc native library
        // instead of the built-in camera enumerator.
        if (Build.MODEL.compareTo("M5Z") == 0 || Build.MODEL.compareTo("M2") == 0 ||
                (Build.MANUFACTURER.contains("Hisilicon") && (Build.MODEL.contains("M5Z-") || Build.MODEL.contains("M2-")))) {
            if (Uvc.loadLibrary()) {
                MinrrayEnumerator enumerator = new MinrrayEnumerator();
                // Enumerates once before registration; the returned names are discarded.
                enumerator.getDeviceNames();
                enumerators.add(enumerator);
                CustomLog.w(TAG, "enumerators: Minrray");
            } else {
                CustomLog.e(TAG, "cannot load Minrray library");
            }
        } else {
            enumerators.add(new BuiltinCameraEnumerator());
            // Goes through the public getDeviceNames, so this also advances logCount. Only one
            // enumerator is registered at this point, so the loop queries capability for at most
            // the first name.
            String[] names = VideoCaptureFactory.getInstance().getDeviceNames();
            for (int i = 0; i < enumerators.size() && i < names.length; ++i) {
                VideoCaptureFactory.getInstance().doGetDeviceCapability(names[i]);
            }
            CustomLog.w(TAG, "enumerators: phone");
        }

        // The following additions set lookup priority after the camera source: screen share, then
        // UVC, then drift.
        if (hasScreenshare) {
            CustomLog.w(TAG, "use screen share");
            enumerators.add(new ScreenShareEnumerator());
        } else {
            CustomLog.w(TAG, "not use screen share");
        }

        if (hasUvc) {
            CustomLog.w(TAG, "use uvc camera");
            enumerators.add(new UVCCameraEnumerator());
        } else {
            CustomLog.w(TAG, "not use uvc camera");
        }

        if (hasDrift){
            enumerators.add(new DriftEnumerator());
        } else {
            CustomLog.w(TAG, "not use drift camera");
        }
    }

    private void doDispose() {
        CustomLog.i(TAG, "dispose");
        try{
            // If one enumerator throws, the rest are skipped and the exception is only logged.
            for (VideoCapturerEnumerator e : enumerators) {
                e.dispose();
            }
            enumerators.clear();
        }catch (Exception e){
            CustomLog.e(TAG, "dispose:" + e);
        }
    }

    private void doFlush() {
        CustomLog.i(TAG, "flush");
        // Each cached capturer is stopped before it is disposed; the cache is emptied afterwards,
        // so the next createCapturer builds new instances.
        for (Map.Entry<String, VideoCapturer> item : capturers.entrySet()) {
            CustomLog.i(TAG, "dispose "+item);

            VideoCapturer capturer = item.getValue();
            capturer.stopCapture();
            capturer.dispose();
        }
        capturers.clear();
    }

    /**
     * Concatenates names from every enumerator in registration order; a name listed by two
     * enumerators appears twice.
     */
    private String[] doGetDeviceNames() {
        List<String> deviceNames = new ArrayList<>();
        for (VideoCapturerEnumerator e : enumerators) {
            deviceNames.addAll(Arrays.asList(e.getDeviceNames()));
        }
        String[] names = new String[deviceNames.size()];
        // Logs on the first call and then every hundredth: logCount values 0, 100 and 200 pass the
        // test, 1 to 99 do not.
        if (logCount++ % 100 == 0) {
            CustomLog.w(TAG, "devices: "+deviceNames);
        }
        return deviceNames.toArray(names);
    }

    private CaptureFormat[] doGetDeviceCapability(String device) {
        // Returns the formats of the first enumerator that has the device and gives a non-null
        // list; an enumerator returning null lets the search continue. Null when no enumerator
        // qualifies.
        for (VideoCapturerEnumerator e : enumerators) {
            if (e.isAvailable(device)) {
                List<CaptureFormat> formats = e.getSupportedFormats(device);
                if (formats != null) {
                    return formats.toArray(new CaptureFormat[formats.size()]);
                }
            }
        }
        return null;
    }

    private boolean doIsSwitchable(String device1, String device2) {
        for (VideoCapturerEnumerator e : enumerators) {
            List<String> names = Arrays.asList(e.getDeviceNames());
            if (names.contains(device1) && names.contains(device2)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Synchronized with destroy and background notification, so two calls cannot both miss the
     * cache and create two capturers for one name. Returns null for a name no enumerator accepts.
     */
    private synchronized VideoCapturer doCreateCapturer(String deviceName) {
        VideoCapturerEnumerator target = null;
        for (VideoCapturerEnumerator e : enumerators) {
            if (e.isAvailable(deviceName)) {
                target = e;
                break;
            }
        }
        if (target == null) {
            CustomLog.e(TAG, "create capturer with unkown device "+deviceName);
            return null;
        }

        VideoCapturer capturer = capturers.get(deviceName);
        if (capturer == null) {
            capturer = target.createCapturer(deviceName);
            CustomLog.i(TAG, "create capturer "+capturer+". device name "+deviceName);
            capturers.put(deviceName, capturer);
        } else {
            CustomLog.i(TAG, "has cached capturer "+capturer+". device name "+deviceName);
        }
        // Runs on every call for the ScreenShare name when audio recording was requested,
        // including when the capturer came from the cache.
        if(deviceName.equals("ScreenShare") && isAudioRecord){
            CustomLog.i(TAG, "start screen audio");
            capturer.startScreenAudio();
        }
        return capturer;
    }

    /**
     * Only drops the capturer from the cache, matched by identity; it neither stops nor disposes
     * it. Capturers whose name contains Minrray are left in the cache.
     */
    private synchronized void doDestroyCapturer(VideoCapturer capturer) {
        String deviceName = capturer.getCapturerName();
        CustomLog.i(TAG, "will destroy camera "+deviceName);
        if (deviceName.contains("Minrray")) {
            // Keep Minrray instance
            CustomLog.w(TAG, "caches camera instance for later use. "+capturer);
            return;
        }

        for (Iterator<Map.Entry<String, VideoCapturer>> iterator = capturers.entrySet().iterator();
             iterator.hasNext(); ) {
            Map.Entry<String, VideoCapturer> item = iterator.next();
            if (item.getValue() == capturer) {
                CustomLog.i(TAG, "destroy camera instance "+capturer);
                iterator.remove();
            }
        }
    }

    /**
     * Forwards the foreground or background state to every cached capturer.
     */
    private synchronized void doNotifyAppInBackground(boolean background) {
        for (Map.Entry<String, VideoCapturer> item : capturers.entrySet()) {
            CustomLog.i(TAG, "notify "+item.getKey()+" app is in "+(background ? "background" : "front"));
            item.getValue().notifyAppInBackground(background);
        }
    }

    /*
     * The native interfaces of mediaframework.
     */
    public static native void onCaptureFrame(int type, int fps, byte[] data, int dataLen, long pts, int camIndex, int camID, int colorFmt);
    /**
     * Declared native, so these callbacks work only once a native library providing them is
     * linked; otherwise a call throws UnsatisfiedLinkError.
     */
    public static native void onCaptureAudioFrame(byte[] data, int dataLen, long inputTimeStamp, int mSampleRate, int channels, int audioFormat);
    public static native void onState(int state, String msg);
    public static native void onScreenShot(int ret, boolean isRotation, String path);
    public static native void isVerticalRecord(boolean isV);
    public static native void onUSBConnect(int ret,String data);
    /**
     * Counter that throttles the device-name log in doGetDeviceNames.
     */
    private int logCount = 0;
}
