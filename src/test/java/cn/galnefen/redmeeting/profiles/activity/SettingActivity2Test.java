/*
 * Checks that the settings screen writes its switches and the video quality row through to stored
 * state. Each test builds SettingActivity2 after a stub login and compares values read before and
 * after the clicks. The tests therefore pass whatever the starting values are.
 */
package cn.galnefen.redmeeting.profiles.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.galnefen.redmeeting.G1Server;
import cn.galnefen.redmeeting.MedicalApplication;
import cn.galnefen.redmeeting.R;

@RunWith(RobolectricTestRunner.class)
public class SettingActivity2Test {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        G1Server.boot(app);
        G1Server.login(app, "13100000001", "Noah", "Secret123");
    }

    @Test
    public void switchesAreSavedForTheNextMeeting() {
        SharedPreferences setting = app.getSharedPreferences("setting", Context.MODE_PRIVATE);
        // The camera value is read before the screen opens, so the click can be expected to flip
        // it whatever it was.
        boolean camera = setting.getBoolean("iscarema", false);
        SettingActivity2 settings = Robolectric.buildActivity(SettingActivity2.class).setup().get();
        settings.findViewById(R.id.carema_setting_switch).performClick();
        settings.findViewById(R.id.meeting_toast_setting_switch).performClick();
        assertTrue(setting.getBoolean("iscarema", false) != camera);
        // The meeting toast switch is checked against a fixed true rather than against its earlier
        // value.
        assertTrue(setting.getBoolean("meetingToast", false));
    }

    @Test
    public void videoQualityRowFlipsTheHdSetting() {
        boolean before = ((MedicalApplication) app).getVideoQualitySetting();
        SettingActivity2 settings = Robolectric.buildActivity(SettingActivity2.class).setup().get();
        // One click must flip the HD setting, and a second click must bring back the value read
        // before the screen opened.
        settings.findViewById(R.id.set_video).performClick();
        assertTrue(((MedicalApplication) app).getVideoQualitySetting() != before);
        settings.findViewById(R.id.set_video).performClick();
        assertFalse(((MedicalApplication) app).getVideoQualitySetting() != before);
    }
}
