/*
 * Each start command makes sure a low-importance notification channel exists on Android 8 and
 * later. It then builds an ongoing notification whose tap reopens MeetingRoomActivity and moves
 * the service into the foreground with it. The service offers no binding. When it is destroyed, it
 * leaves the foreground and removes the notification.
 */
package cn.obvolor.jmeetingsdk;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import cn.obvolor.log.CustomLog;
import cn.obvolor.util.OemUtils;

/**
 * Foreground service (media playback: the meeting's audio) that keeps the meeting process alive
 * while the meeting room is in the background (MeetingRoomActivity starts it in onStop and stops
 * it on resume/exit). Its notification brings the room back.
 */
public class PitService extends Service {
    private static final String TAG = "PitService";
    private static final String CHANNEL_ID = "jmeetingsdk_meeting";
    /**
     * Because the id is fixed, repeated start commands replace the same notification instead of
     * adding new ones.
     */
    private static final int NOTIFICATION_ID = 1001;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        CustomLog.i(TAG, "onStartCommand()");
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from API 26. Creating a channel again with an existing id only
        // updates it, so doing this on every start is harmless.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                    OemUtils.getTextName(getApplicationContext(), R.string.app_name, "app_name"),
                    NotificationManager.IMPORTANCE_LOW);
            manager.createNotificationChannel(channel);
        }
        Intent roomIntent = new Intent(this, MeetingRoomActivity.class);
        // NEW_TASK is needed to start an activity from a service context. REORDER_TO_FRONT brings
        // an existing room forward instead of creating a second one.
        roomIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        // FLAG_IMMUTABLE is required for PendingIntents from Android 12 on. UPDATE_CURRENT reuses
        // the single pending intent for request code 0.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, roomIntent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Notification.Builder builder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? new Notification.Builder(this, CHANNEL_ID) : new Notification.Builder(this);
        Notification notification = builder
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(OemUtils.getTextName(getApplicationContext(), R.string.app_name, "app_name"))
                .setContentText(getString(R.string.pit_service_meeting_in_progress))
                .setContentIntent(pendingIntent)
                .setOngoing(true)
                .build();
        startForeground(NOTIFICATION_ID, notification);
        // After the process is killed, the service is not restarted by the system; it runs again
        // only on a new start.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        CustomLog.i(TAG, "onDestroy()");
        // Passing true also removes the notification.
        stopForeground(true);
        super.onDestroy();
    }
}
