/*
 * Checks that the meeting-start broadcast leads to ForegroundService. After boot and login, the
 * test clears started services, sends the start meeting action and waits for a service start. It
 * then runs that service and expects a notification, either posted or held as the foreground
 * notification.
 */
package cn.galnefen.redmeeting.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.galnefen.redmeeting.G1Server;

@RunWith(RobolectricTestRunner.class)
public class KeepAliveDuringMeetingTest {

    @Test
    public void aStartedMeetingKeepsTheAppInTheForeground() {
        Application app = RuntimeEnvironment.getApplication();
        G1Server.boot(app);
        G1Server.login(app, "12100000001", "Xena", "Secret123");
        // Clearing first means the service start picked up below comes after the broadcast, not
        // from boot or login.
        shadowOf(app).clearStartedServices();
        app.sendBroadcast(new Intent("cn.obvolor.jmeetingsdk.meetingroom.startmeeting"));
        G1Server.pump(() -> shadowOf(app).peekNextStartedService() != null);
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(ForegroundService.class.getName(), start.getComponent().getClassName());

        ForegroundService service = Robolectric.buildService(ForegroundService.class, start).create().startCommand(0, 1).get();
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Either source counts, so the check does not depend on how the service posts its
        // notification.
        assertTrue(shadowOf(nm).size() > 0 || shadowOf(service).getLastForegroundNotification() != null);
    }
}
