/*
 * Offers the single ScreenShare device and builds ScreenShareCapturer instances tied to
 * ScreenRecordService. The constructor binds the service asynchronously, and the connection
 * callback stores it; createCapturer fails until that has happened. Each new capturer's session
 * listener is registered with the service so that encoded frames and session events reach it.
 */
package com.galnefen.video;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import cn.obvolor.log.CustomLog;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.Utils;
import com.galnefen.screenrecord.ScreenRecordService;

import java.util.ArrayList;
import java.util.List;

public class ScreenShareEnumerator implements VideoCapturerEnumerator {

    private static final String TAG = "Video~ScreenShare";

    private ScreenRecordService mService;
    /**
     * Receives the binder once binding completes; a disconnect leaves mService unchanged.
     */
    private ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            ScreenRecordService.ScreenRecordBinder binder = (ScreenRecordService.ScreenRecordBinder)service;
            mService = binder.getRecordService();
            CustomLog.i(TAG, "bind ScreenRecordService done " + mService);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };

    ScreenShareEnumerator() {
        // 在Enumerator创建时即绑定录屏服务
        Intent intent = new Intent(Utils.getApp(), ScreenRecordService.class);
        // BIND_AUTO_CREATE creates the service if it is not running, and the result arrives later
        // in onServiceConnected.
        Utils.getApp().bindService(intent, connection, Context.BIND_AUTO_CREATE);
    }

    @Override
    public void dispose() {
        Utils.getApp().unbindService(connection);
    }

    @Override
    public String[] getDeviceNames() {
        return new String[] {"ScreenShare"};
    }

    @Override
    public boolean isAvailable(String name) {
        return name.equals("ScreenShare");
    }

    @Override
    public List<CaptureFormat> getSupportedFormats(String name) {
        List<CaptureFormat> formats = new ArrayList<CaptureFormat>();
        // One format only: the current screen width and height at 30 fps.
        formats.add(new CaptureFormat(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight(), 30));
        return formats;
    }

    @Override
    public VideoCapturer createCapturer(String name) throws IllegalArgumentException {
        // Any name other than ScreenShare is rejected, and a null name throws NullPointerException
        // from equals.
        if (!isAvailable(name)) {
            throw new IllegalArgumentException(
                    "Camera name " + name + " does not match any known camera device.");
        }
        //  服务未绑定或已死亡
        if (mService == null) {
            throw new IllegalArgumentException("ScreenRecordService is died");
        }
        ScreenShareCapturer capturer = new ScreenShareCapturer();
        mService.setListener(capturer.mRecordSessionListener);
        return capturer;
    }

}
