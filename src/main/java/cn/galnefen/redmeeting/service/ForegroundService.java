/*
 * Keeps the app running as a foreground service with a persistent notification, and pairs with
 * GuardService so that each one keeps the other alive. The notification is posted in onCreate.
 * Each start command binds to GuardService unless a live binding already exists. The binded flag
 * is shared by onStartCommand and the connection callbacks. When the link is lost, the callback
 * starts GuardService and binds to it again, and GuardService does the same toward this service.
 */
package cn.galnefen.redmeeting.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.BitmapFactory;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import cn.galnefen.redmeeting.MainActivity;
import cn.galnefen.redmeeting.R;
import cn.galnefen.redmeeting.util.oem.OemManager;
import cn.obvolor.log.CustomLog;

public class ForegroundService extends Service {

    private final static String TAG = "ForegroundService";

    private MyConn mConn;
    private Intent mIntent;
    /**
     * True once bindService has accepted the request or the connection is live; a lost connection
     * clears it, and while it holds, onStartCommand does not bind again.
     */
    private boolean binded;
    /**
     * Notification ID passed to startForeground, which requires it to be nonzero.
     */
    private int JMEETINGSERVICE_NOTIfACTION_ID = 1002;


    @Override
    public void onCreate() {
        super.onCreate();
        CustomLog.d(TAG, "onCreate()");
        startForegroundNotify();
    }

    /**
     * 启动前台通知
     */
    private void startForegroundNotify() {
        CustomLog.i(TAG,"startForegroundNotify()");
        NotificationManager nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        //前台服务通知渠道ID
        String channelId = getPackageName() + "channel_id";
        //前台服务通知渠道名称
        String channelName = getPackageName() + "channel_name";

        // Notification channels exist only from API 26; on older releases NotificationCompat
        // ignores the channel ID given to the builder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);
            nm.createNotificationChannel(channel);
        }
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("isFromForeground",true);
        int flag = 0;
        // From API 31 a PendingIntent must declare its mutability, so the immutable flag is added
        // there; older releases pass 0.
        if (Build.VERSION.SDK_INT >= 31) {
            flag = PendingIntent.FLAG_IMMUTABLE;
        }
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent,flag);
        Notification notification = new NotificationCompat.Builder(this, channelId)
                .setContentTitle(OemManager.getInstance().getTextName(R.string.foreground_service_notifaction_title,"foreground_service_notifaction_title"))
                .setContentText(OemManager.getInstance().getTextName(R.string.foreground_service_notification_content,"foreground_service_notification_content"))
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(R.mipmap.ic_launcher)
                .setPriority(NotificationCompat.PRIORITY_MIN)
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher))
                .setContentIntent(pendingIntent).build();
        startForeground(JMEETINGSERVICE_NOTIfACTION_ID, notification);
        CustomLog.i(TAG, "===========开启应用前台服务===========");
    }


    @Override
    public IBinder onBind(Intent intent) {
        CustomLog.d(TAG, "onBind()");
        return new Binder();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        CustomLog.d(TAG, "onStartCommand()");
        // Already bound with both helpers in place: return early so that repeated starts do not
        // stack further bindings on GuardService.
        if(binded && mConn!=null && mIntent!=null){
            return START_STICKY;
        }
        // 绑定/开启GuardService
        if(mConn == null){
            mConn = new MyConn();
        }
        if(mIntent == null){
            mIntent = new Intent(this, GuardService.class);
        }
        // BIND_AUTO_CREATE creates GuardService if it is not running; the flag takes bindService's
        // return value at once, before onServiceConnected confirms the link.
        binded = bindService(mIntent, mConn, BIND_AUTO_CREATE);
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        CustomLog.d(TAG, "onDestroy()");
        // 停止前台服务--参数：表示是否移除之前的通知
        stopForeground(true);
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

        public void onServiceConnected(ComponentName name, IBinder service){
            CustomLog.d(TAG, "onServiceConnected()");
            binded = true;
        }

        public void onServiceDisconnected(ComponentName name){
            CustomLog.d(TAG, "onServiceDisconnected()");
            binded = false;
            // GuardService被意外销毁时进行绑定/开启
            if(mIntent == null){
                mIntent =  new Intent(ForegroundService.this, GuardService.class);
            }
            // startService makes GuardService a started service again so it outlives this binding,
            // and bindService restores the link whose loss triggers this callback.
            startService(mIntent);
            bindService(mIntent, mConn , BIND_AUTO_CREATE);
        }
    }
}
