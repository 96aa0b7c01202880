/*
 * Walks the head-camera pairing flow across three screens. A Dart call opens
 * SettingHeadCameraActivity, where a network name and password are entered. The right button
 * starts the scan page with the ssid. The scan page polls the meeting process, and a camera-list
 * broadcast with one entry fills its list. Clicking that entry opens HeadCameraInfoActivity, whose
 * test button sends assist_create_meeting to Dart with an empty receiverAccountId. Robolectric
 * only records started intents, so each screen is built by hand from the intent the previous one
 * recorded.
 */
package cn.galnefen.redmeeting.headcamera;

import static cn.galnefen.redmeeting.MainProcessHarness.MAIN;
import static cn.galnefen.redmeeting.MainProcessHarness.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import cn.galnefen.redmeeting.MainProcessHarness;
import cn.galnefen.redmeeting.R;
import cn.galnefen.redmeeting.headcamera.activity.HeadCameraInfoActivity;
import cn.galnefen.redmeeting.headcamera.activity.HeadCameraScanActivity;
import cn.galnefen.redmeeting.headcamera.activity.SettingHeadCameraActivity;
import io.flutter.embedding.engine.dart.DartSide;

@RunWith(RobolectricTestRunner.class)
public class HeadCameraSetupTest {

    @Test
    public void pairAHeadCameraAndStartATestMeeting() throws Exception {
        MainProcessHarness h = new MainProcessHarness();
        h.start();
        h.login(MAIN, 0);

        h.dart(MAIN, "head_camera_config", null);
        // The Dart call starts the settings screen from the application context, so its intent is
        // read from the application's shadow; later ones come from each activity's shadow.
        Intent settingIntent = shadowOf(h.app).getNextStartedActivity();
        SettingHeadCameraActivity setting = Robolectric.buildActivity(SettingHeadCameraActivity.class, settingIntent).setup().get();
        ((EditText) setting.findViewById(R.id.et_network_name)).setText("LabWifi");
        ((EditText) setting.findViewById(R.id.et_network_pwd)).setText("secret");
        setting.findViewById(R.id.right_btn).performClick();

        Intent scanIntent = shadowOf(setting).getNextStartedActivity();
        assertEquals("LabWifi", scanIntent.getStringExtra("ssid"));
        org.robolectric.android.controller.ActivityController<HeadCameraScanActivity> scanController =
                Robolectric.buildActivity(HeadCameraScanActivity.class, scanIntent).setup();
        HeadCameraScanActivity scan = scanController.get();
        // the scan page polls the meeting process for cameras from a timer (its own thread: up to 60 s on a slow machine)
        for (int i = 0; i < 3000 && h.lastServiceCall("startGetHeadCameraList") == null; i++) {
            Thread.sleep(20);
            idle();
        }
        assertNotNull(h.lastServiceCall("startGetHeadCameraList"));
        // The broadcast carries a JSON array with one camera, which is why the adapter must hold
        // exactly one row.
        h.broadcast(new Intent("cn.obvolor.jmeetingsdk.ongetheadcamera").putExtra("cameraInfo", "[{\"cameraName\":\"Cam-1\"}]"));
        ListView list = scan.findViewById(R.id.lv_cameras);
        assertEquals(1, list.getAdapter().getCount());
        // Clicks position 0 with id 0, using the first child view as the row.
        list.performItemClick(list.getChildAt(0), 0, 0);

        Intent infoIntent = shadowOf(scan).getNextStartedActivity();
        assertEquals("Cam-1", infoIntent.getStringExtra("cameraName"));
        HeadCameraInfoActivity info = Robolectric.buildActivity(HeadCameraInfoActivity.class, infoIntent).setup().get();
        info.findViewById(R.id.tv_test_camera).performClick();
        idle();
        // The arguments of the last Dart call are read as a map, and receiverAccountId must be an
        // empty string.
        assertEquals("", ((Map<?, ?>) DartSide.lastCallToDart("assist_create_meeting").arguments).get("receiverAccountId"));
        // Ends the scan page's lifecycle before returning, since it is the screen here that runs a
        // polling timer.
        scanController.pause().stop().destroy();
    }
}
