/*
 * Holds process-wide video settings in a lazily created singleton: the current orientation and
 * whether screen-share rotation is on, each logged when set. It also reports whether the device
 * manufacturer string is one of three exact values.
 */
package com.galnefen.video;

import android.os.Build;

import cn.obvolor.log.CustomLog;

public class DataInfo {
    private static final String TAG = "video~DataInfo";
    private static DataInfo mInstance;
    private int mOrientation;
    private boolean isSetScreenShareRotation = false;

    /**
     * Synchronized so that concurrent first calls create a single instance. After release() the
     * next call builds a fresh one, with orientation 0 and rotation false.
     */
    public static synchronized DataInfo getInstance() {
        if(mInstance == null) {
            mInstance = new DataInfo();
        }
        return mInstance;
    }

    public void setOrientation(int orientation) {
        mOrientation = orientation;
        CustomLog.i(TAG, "setOrientation is "  + mOrientation);
    }

    public int getOrientation() {
        return mOrientation;
    }

    public void SetScreenShareRotation(boolean isRotation) {
        isSetScreenShareRotation = isRotation;
        CustomLog.i(TAG, "isSetScreenShareRotation is "  + isSetScreenShareRotation);
    }

    public boolean getIsScreenShareRotation() {
        return isSetScreenShareRotation;
    }

    public void release() {
        if(mInstance != null) {
            mInstance = null;
        }
    }
    public  boolean isSpecialmodels(){
        // A compareTo result of 0 is an exact, case-sensitive match, so any other spelling or
        // casing of these maker names returns false.
        if((Build.MANUFACTURER.compareTo("realme") == 0) || Build.MANUFACTURER.compareTo("OPPO") == 0 ||
                Build.MANUFACTURER.compareTo("OnePlus") == 0){
            return true;
        }
        return false;
    }
}
