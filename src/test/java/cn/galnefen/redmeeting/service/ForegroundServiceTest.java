/*
 * Starts ForegroundService under Robolectric and checks the keep-alive behaviour. The last
 * foreground notification's content intent must target MainActivity with isFromForeground set. The
 * application must also hold at least one bound service connection after the start.
 */
package cn.galnefen.redmeeting.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Intent;

import cn.galnefen.redmeeting.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

/** Keep-alive pair: the foreground notification opens MainActivity; the service keeps GuardService bound. */
@RunWith(RobolectricTestRunner.class)
public class ForegroundServiceTest {

    @Test
    public void foregroundNotificationOpensMainActivityAndGuardIsBound() {
        // create() runs onCreate and startCommand(0, 1) delivers a start with no flags and start
        // id 1, so both lifecycle paths run before the checks.
        ServiceController<ForegroundService> controller = Robolectric.buildService(ForegroundService.class).create().startCommand(0, 1);
        ForegroundService service = controller.get();

        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertNotNull(notification);
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
        assertTrue(open.getBooleanExtra("isFromForeground", false));
        assertTrue("GuardService is bound", !shadowOf(service.getApplication()).getBoundServiceConnections().isEmpty());
    }
}
