/*
 * Process-wide holder of the camera listener and a receiving flag. startReceive and stopReceive
 * only switch that flag and log the change.
 */
package com.galnefen;

import androidx.collection.ArrayMap;

import cn.obvolor.log.CustomLog;

/**
 * Finds Foream network cameras by the announcements they send on the local network and tells the
 * listener (DriftEnumerator) which are on line.
 */
public class ForeamCamCtrl {

    /**
     * Callbacks for the whole set of cameras on line and for a single camera coming or going.
     */
    public interface OnReceiveUDPMsgListener {
        void numberOfCamsOnline(ArrayMap<String, CamInfo> cams);

        void camIsOnline(String modelName, String sn, String ip, String fw_ver);

        void camIsOffline(String modelName);
    }

    private static final String TAG = "ForeamCamCtrl";

    private static ForeamCamCtrl mInstance;

    private OnReceiveUDPMsgListener mListener;

    private boolean mReceiving;

    /**
     * Synchronized, so concurrent first calls still create a single instance.
     */
    public static synchronized ForeamCamCtrl getInstance() {
        if (mInstance == null) {
            mInstance = new ForeamCamCtrl();
        }
        return mInstance;
    }

    public void setOnReceiveUDPMsgListener(OnReceiveUDPMsgListener listener) {
        // Holds one listener at a time; a new one replaces the old.
        mListener = listener;
    }

    public void startReceive() {
        CustomLog.i(TAG, "startReceive()");
        mReceiving = true;
    }

    public void stopReceive() {
        CustomLog.i(TAG, "stopReceive()");
        mReceiving = false;
    }
}
