/*
 * Exposes two fixed UVC device names and probes each one by index on the first listing. A probe
 * opens the device through Uvc, records its frame sizes as 30 fps formats and releases it. Results
 * are cached, so later listings and format lookups reuse them. Probing the HDMI input name also
 * records the input's reported size and whether it is plugged, which getHDMISize and
 * getHDMIPlugged return.
 */
package com.galnefen.video;

import android.os.SystemClock;

import cn.obvolor.log.CustomLog;

import com.raldatro.uvc.Uvc;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class MinrrayEnumerator implements VideoCapturerEnumerator {
    private static final String TAG = "Video~Minrray";

    /**
     * Each name's position here is the index passed to Uvc.open, so order matters: index 0 is the
     * HDMI input and index 1 is the camera.
     */
    private static List<String> supportedNames = new ArrayList<>();
    private List<String> cachedSupportedNames = new ArrayList<>();
    private List<List<CaptureFormat>> cachedSupportedFormats = new ArrayList<>();

    private boolean hdmiPlugged = false;
    /**
     * Stays at -1 by -1 until the HDMI input name is probed.
     */
    private Uvc.Size hdmiSize = new Uvc.Size(-1, -1);

    static{
        supportedNames.add("MinrrayHDMIIN");
        supportedNames.add("MinrrayCamera");
    }

    public Uvc.Size getHDMISize() {
        return hdmiSize;
    }

    public boolean getHDMIPlugged() {
        return hdmiPlugged;
    }

    @Override
    public String[] getDeviceNames() {

        return getSupportedNames();
    }

    @Override
    public boolean isAvailable(String deviceName) {
        String[] names = getSupportedNames();
        if(names.length == 0) {
            return false;
        }
        List<String> namesList = Arrays.asList(names);
        return namesList.contains(deviceName);

    }

    @Override
    public List<CaptureFormat> getSupportedFormats(String deviceName) {

        // This does not trigger the probe, so getDeviceNames or isAvailable must have run first to
        // fill cachedSupportedFormats.
        int index = getCameraIndex(deviceName);
        if (index < 0) {
            return new ArrayList<>();
        }
        return getSupportedFormats(index);
    }

    @Override
    public  VideoCapturer createCapturer(String deviceName) {
        return new MinrrayCapturer(deviceName, this);
    }

    private synchronized String[] getSupportedNames() {

        // An empty name cache triggers a probe of every index. If every probe fails, the cache
        // stays empty and the next call probes all devices again.
        if(cachedSupportedNames.isEmpty()) {
            cachedSupportedFormats.clear();
            for (int i = 0; i < supportedNames.size(); i++) {
                List<CaptureFormat> formats = enumerateFormats(i);
                Iterator<CaptureFormat> it = formats.iterator();
                while (it.hasNext()) {
                    CaptureFormat f = it.next();
                    // The 1600x1200 size is dropped from every device's list before caching.
                    if(f.width == 1600 && f.height == 1200) {
                        it.remove();
                    }
                }
                // Formats are stored for every index, even when the list is empty, so
                // cachedSupportedFormats stays aligned with supportedNames. cachedSupportedNames
                // keeps only the devices that reported formats.
                cachedSupportedFormats.add(formats);
                if (!formats.isEmpty()) {
                    cachedSupportedNames.add(getCameraName(i));
                } else {
                    CustomLog.e(TAG, "Open camera failed on camera index " + i);
                }
            }
        }

        String[] result = new String[cachedSupportedNames.size()];
        cachedSupportedNames.toArray(result);
        return result;
    }

    private List<CaptureFormat> getSupportedFormats(int cameraIndex) {
        return cachedSupportedFormats.get(cameraIndex);
    }

    @Override
    public void dispose() {

    }

    static int getCameraIndex(String deviceName) {
        return supportedNames.indexOf(deviceName);
    }

    static String getCameraName(int index) {
        return supportedNames.get(index);
    }

    private List<CaptureFormat> enumerateFormats(int cameraIndex) {
        final String cameraName = getCameraName(cameraIndex);
        CustomLog.d(TAG,"Get supported formats for camera " + cameraName + ".");
        final long startTimeMs = SystemClock.elapsedRealtime();

        final Uvc uvc = Uvc.open(cameraIndex);
        if (uvc == null) {
            CustomLog.e(TAG, "Open camera failed on camera index " + cameraIndex);
            return new ArrayList<>();
        }

        if("MinrrayHDMIIN".equalsIgnoreCase(cameraName)) {
            hdmiSize = uvc.getHDMISize();
            // The input counts as plugged only when both dimensions are positive. For example, a
            // reported size of 0 by 0 means unplugged.
            hdmiPlugged = hdmiSize.width > 0 && hdmiSize.height > 0;
            if(!hdmiPlugged) {
                //HDMI未插入,默认出1080p
                hdmiSize.width = 1920;
                hdmiSize.height = 1080;
            }
            CustomLog.w(TAG, "MinrrayHDMIinInfo isPlugged=" + hdmiPlugged + " resolution=" + hdmiSize);
        }

        final List<CaptureFormat> formatList = new ArrayList<>();
        for (Uvc.Size f : uvc.getSupportedFrameSizes()) {
            // The frame rate is set to 30 for every size; the device's own rates are not queried.
            formatList.add(new CaptureFormat(f.width, f.height, 30));
        }

        // A failed release is only logged, and the formats are still returned and cached.
        try {

            uvc.release();

        }catch (Exception e) {
            CustomLog.e(TAG, "release camera exception, error message : " + e.getMessage());
        }

        final long endTimeMs = SystemClock.elapsedRealtime();
        CustomLog.d(TAG,"Get supported formats for camera " + cameraName + " done."
                + " Time spent: " + (endTimeMs - startTimeMs) + " ms.");
        CustomLog.i(TAG,cameraName + " surpprts: " + formatList);

        return formatList;

    }

}
