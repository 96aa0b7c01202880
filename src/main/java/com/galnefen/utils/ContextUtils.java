/*
 * Holds a weak reference to the activity context and a static screen-projection intent for capture
 * code to read later. setActivity must run before getActivityContext. Otherwise the getter logs,
 * reports state 4 to VideoCaptureFactory and returns null.
 */
package com.galnefen.utils;

import android.content.Context;
import android.content.Intent;

import cn.obvolor.log.CustomLog;

import com.galnefen.video.VideoCaptureFactory;

import java.lang.ref.WeakReference;

/**
 * 上下文工具类，需要在调用startCapture之前使用
 */
public class ContextUtils {
    private static final String TAG = "ContextUtils";

    private static WeakReference<Context> mWeakActivity;

    public static synchronized void setActivity(Context activity) {
        if (activity == null) {
            throw new IllegalArgumentException("activity is null.");
        }
        // The reference is weak so a finished activity can be collected. get() may then return
        // null even after setActivity succeeded.
        mWeakActivity = new WeakReference<Context>(activity);
        CustomLog.i(TAG,"setActivity "+activity);
    }


    public static synchronized Context getActivityContext() {
        if (mWeakActivity == null) {
            CustomLog.e(TAG,"forgets setting activity before start capturing.");
            VideoCaptureFactory.onState(4,"未设置context");
            return null;
        }
        return mWeakActivity.get();
    }

    /**
     * Set, read and cleared by plain static access, without the lock the activity accessors use.
     */
    private static Intent mIntent=null;

    public static void setIntentProjection(Intent intent) {
        if (intent == null) {
            throw new IllegalArgumentException("intent is null.");
        }
        mIntent = intent;
        CustomLog.i(TAG,"setIntentProjection "+mIntent);
    }


    public static Intent getIntentProjection() {
        return mIntent;
    }

    public static void destroyIntentProjection()
    {
        if(mIntent != null)
        {
            mIntent = null;
        }
    }


}
