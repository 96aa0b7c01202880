/*
 * A lazily created, process-wide singleton that holds a class, an int capability and a name, all
 * set together by setconfig. The capability reads -1 until it is configured; release drops the
 * instance, so the next getInstance returns a fresh one with defaults.
 */
package com.galnefen.video;

import cn.obvolor.log.CustomLog;

public class SetInfo {

    private static final String TAG = "Video~SetInfo";

    private static SetInfo mInstance = null;

    private int Cap = -1;
    private Class<?> mClass;
    private  String mName;

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized SetInfo getInstance(){
        if (mInstance == null){
            mInstance = new SetInfo();
        }
        return mInstance;
    }
    public void setconfig(Class<?> cls, int cap, String strName){
        mClass = cls;
        Cap = cap;
        mName = strName;
    }

    public Class<?> getCls(){
        if (mClass != null){
            return  mClass;
        }else {
            return null;
        }
    }

    public int getcap(){
        if (Cap != -1){
            return  Cap;
        }else {
            return -1;
        }
    }

    public String getName(){
        return  mName;
    }

    public void release() {
        CustomLog.i(TAG, "release");
        if (mInstance != null) {
            mInstance = null;
        }
    }
}
