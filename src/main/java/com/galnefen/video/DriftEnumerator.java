/*
 * Tracks cameras announced over UDP through the ForeamCamCtrl singleton, keeping one CamInfo per
 * model name, and exposes them as capture devices. The online and offline callbacks add, replace
 * or drop map entries under this object's lock. Name listings rebuild the static supportedNames
 * list from the map, and format lookups index into that list. Every known camera reports a single
 * 1280x720 format at 30 fps, and createCapturer hands the camera's IP to a new DriftCapturer.
 */
package com.galnefen.video;

import android.os.SystemClock;

import androidx.collection.ArrayMap;

import cn.obvolor.log.CustomLog;

import com.galnefen.CamInfo;
import com.galnefen.ForeamCamCtrl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DriftEnumerator implements VideoCapturerEnumerator, ForeamCamCtrl.OnReceiveUDPMsgListener {
    private static final String TAG = "Video~Drift";
    private ArrayMap<String, CamInfo> camMap = new ArrayMap<>();
    private ForeamCamCtrl mForeamCamCtrl;
    /**
     * Static, so it is shared by every instance and rebuilt on each getSupportedNames call.
     * getCameraIndex and getCameraName read it without taking any lock.
     */
    private static List<String> supportedNames = new ArrayList<>();

    /**
     * Receiving starts as soon as the enumerator is constructed and keeps running until dispose
     * stops it.
     */
    public DriftEnumerator() {
        mForeamCamCtrl = ForeamCamCtrl.getInstance();
        mForeamCamCtrl.setOnReceiveUDPMsgListener(this);
        mForeamCamCtrl.startReceive();
    }

    @Override
    public void dispose() {
        if (mForeamCamCtrl != null) {
            mForeamCamCtrl.stopReceive();
        }
    }

    @Override
    public String[] getDeviceNames() {

        return getSupportedNames();
    }

    @Override
    public boolean isAvailable(String deviceName) {
        String[] names = getSupportedNames();
        if (names.length == 0) {
            return false;
        }
        List<String> namesList = Arrays.asList(names);
        // A name is available only if it is in the current map. An empty map therefore makes every
        // name unavailable.
        return namesList.contains(deviceName);
    }

    @Override
    public List<CaptureFormat> getSupportedFormats(String deviceName) {

        // Refresh the names first, so a camera that came online since the last listing is found;
        // an unknown name yields no formats.
        synchronized (this) {
            getSupportedNames();
            // The index is taken inside the same lock that rebuilt the list, so it matches the
            // list that enumerateFormats reads.
            int index = getCameraIndex(deviceName);
            if (index < 0) {
                return new ArrayList<>();
            }
            return getSupportedFormats(index);
        }

    }

    @Override
    public VideoCapturer createCapturer(String deviceName) {

        CustomLog.i(TAG, "createCapturer device name : " + deviceName);

        // If no key matches, camIP stays null and the capturer is still returned. Its startCapture
        // then logs an error instead of streaming.
        String camIP = null;
        synchronized (this) {
            int i = 0;
            // Keys are model names as set in camIsOnline, so deviceName must match a model name
            // exactly.
            for(String key : camMap.keySet()) {
                CamInfo info = camMap.get(key);
                CustomLog.i(TAG, "[" + i + "] " + key + ", ip address : " + info.getIpAddress());
                ++i;
                if(key.equals(deviceName)) {
                    CustomLog.i(TAG, "find device : " + key);
                    camIP = info.getIpAddress();
                    break;
                }
            }
        }

        DriftCapturer capturer = new DriftCapturer(deviceName, this);
        capturer.SetIPAddress(camIP);
        return capturer;
    }

    @Override
    public void numberOfCamsOnline(ArrayMap<String, CamInfo> cams) {

    }

    @Override
    public void camIsOnline(String modelName, String sn, String ip, String fw_ver) {

        CustomLog.i(TAG, "camera " + modelName + " is online, ip address : " + ip);

        synchronized (this) {

            // An unknown model name gets a new entry. For a known name, the branch below rebuilds
            // the entry from the newly reported details.
            if(!camMap.keySet().contains(modelName)) {
                CamInfo camInfo = new CamInfo();
                camInfo.setModelName(modelName);
                camInfo.setIpAddress(ip);
                camInfo.setSerialNumber(sn);
                camInfo.setFw_version(fw_ver);
                camMap.put(modelName, camInfo);
            }
            else if(camMap.get(modelName).getIpAddress() != ip) {
                camMap.remove(modelName);
                CamInfo camInfo = new CamInfo();
                camInfo.setModelName(modelName);
                camInfo.setIpAddress(ip);
                camInfo.setSerialNumber(sn);
                camInfo.setFw_version(fw_ver);
                camMap.put(modelName, camInfo);
            }
        }
    }

    @Override
    public void camIsOffline(String modelName) {
        CustomLog.i(TAG, "camera " + modelName + " is offline");
        synchronized (this) {
            if(camMap.keySet().contains(modelName)) {
                camMap.remove(modelName);
            }
        }
    }

    /**
     * This takes the same lock as the callbacks, so the map cannot change during the loop. Each
     * name is the CamInfo's model name, which equals its key, and an empty map yields a
     * zero-length array.
     */
    private synchronized String[] getSupportedNames() {
        supportedNames.clear();
        if(!camMap.isEmpty()) {
            for(String key : camMap.keySet()) {
                CamInfo info = camMap.get(key);
                supportedNames.add(info.getModelName());
            }
        }

        String[] result = new String[supportedNames.size()];
        supportedNames.toArray(result);
        return result;
    }

    private List<CaptureFormat> getSupportedFormats(int cameraIndex) {
        return enumerateFormats(cameraIndex);
    }

    static int getCameraIndex(String deviceName) {
        return supportedNames.indexOf(deviceName);
    }

    static String getCameraName(int index) {
        return supportedNames.get(index);
    }

    /**
     * The index only selects the name used in the logs. The format list is fixed, and the measured
     * time covers only building it.
     */
    private List<CaptureFormat> enumerateFormats(int cameraIndex) {
        final String cameraName = getCameraName(cameraIndex);
        CustomLog.d(TAG, "Get supported formats for camera " + cameraName + ".");
        final long startTimeMs = SystemClock.elapsedRealtime();

        // 固定返回 1280x720@30
        final List<CaptureFormat> formatList = new ArrayList<>();
        formatList.add(new CaptureFormat(1280, 720, 30));

        final long endTimeMs = SystemClock.elapsedRealtime();
        CustomLog.d(TAG, "Get supported formats for camera " + cameraName + " done."
                + " Time spent: " + (endTimeMs - startTimeMs) + " ms.");
        CustomLog.i(TAG, cameraName + " surpprts: " + formatList);
        return formatList;
    }

}
