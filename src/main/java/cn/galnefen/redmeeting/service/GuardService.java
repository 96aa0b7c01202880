/*
 * Partner to ForegroundService. Each start command binds to ForegroundService unless a live
 * binding exists, and when that link is lost the connection callback starts it and binds again.
 * Because ForegroundService does the same in reverse, the two keep each other running; unlike its
 * partner, this service posts no notification.
 */
package cn.galnefen.redmeeting.service;

import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Binder;
import android.os.IBinder;

import cn.obvolor.log.CustomLog;

public  class GuardService extends Service {

    private final static String TAG = "GuardService";

    private MyConn mConn;
    private Intent mIntent;
    /**
     * Shared by onStartCommand and MyConn; set from bindService's result and by the connection
     * callbacks.
     */
    private boolean binded;

    @Override
    public void onCreate() {
        super.onCreate();
        CustomLog.d(TAG, "onCreate()");
    }


    @Override
    public IBinder onBind(Intent intent) {
        CustomLog.d(TAG, "onBind()");
        return new Binder();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        CustomLog.d(TAG, "onStartCommand()");
        // The early return while bound keeps repeated start commands from stacking more bindings.
        if(binded && mConn!=null && mIntent!=null){
            return START_STICKY;
        }
        // 绑定/开启ForegroundService
        if(mConn == null){
            mConn = new MyConn();
        }
        if(mIntent == null){
            mIntent = new Intent(this, ForegroundService.class);
        }
        binded = bindService(mIntent, mConn, BIND_AUTO_CREATE);
        return START_STICKY;
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        CustomLog.d(TAG, "onLowMemory()");
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        CustomLog.d(TAG, "onTrimMemory(), level =" + level);
    }

    private class MyConn implements ServiceConnection{

        public void onServiceConnected(ComponentName name, IBinder service) {
            CustomLog.d(TAG, "onServiceConnected()");
            binded = true;
        }

        public void onServiceDisconnected(ComponentName name) {
            CustomLog.d(TAG, "onServiceDisconnected()");
            binded = false;
            // ForegroundService被意外销毁时进行绑定/开启
            if(mIntent == null){
                mIntent =  new Intent(GuardService.this, ForegroundService.class);
            }
            // Starting the service before binding again keeps ForegroundService alive even after
            // this binding later goes away.
            startService(mIntent);
            bindService(mIntent, mConn , BIND_AUTO_CREATE);
        }
    }
}
