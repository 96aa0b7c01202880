/*
 * Checks the camera resolution settings. The first test taps the front camera row and follows the
 * intent it starts for a result into SettingResolution, where it enters 1280 by 720. It feeds the
 * result back and expects the back button to leave both numbers as strings in the
 * cameraparametersp preferences. The second test enters 3840 by 2160 and expects a toast with the
 * editor still open.
 */
package cn.galnefen.redmeeting.profiles.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import cn.galnefen.redmeeting.G1Server;
import cn.galnefen.redmeeting.R;

@RunWith(RobolectricTestRunner.class)
public class SettingResolutionActivityTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        G1Server.boot(app);
        G1Server.login(app, "12300000001", "Vera", "Secret123");
    }

    @Test
    public void chooseAResolutionAndKeepItForTheCamera() {
        SettingResolutionActivity settings = Robolectric.buildActivity(SettingResolutionActivity.class).setup().get();
        settings.findViewById(R.id.set_front_camare_resolution_rl).performClick();
        ShadowActivity.IntentForResult edit = shadowOf(settings).getNextStartedActivityForResult();
        // The edit screen receives the current front camera resolution, here 640X360, as its
        // resolution extra.
        assertEquals("640X360", edit.intent.getStringExtra("resolution"));

        SettingResolution resolution = Robolectric.buildActivity(SettingResolution.class, edit.intent).setup().get();
        ((EditText) resolution.findViewById(R.id.ed_level)).setText("1280");
        ((EditText) resolution.findViewById(R.id.ed_vertical)).setText("720");
        resolution.findViewById(R.id.right_btn).performClick();
        // Result code 1001 marks an accepted entry; the same code is passed to receiveResult below
        // so the settings screen handles it that way.
        assertEquals(1001, shadowOf(resolution).getResultCode());

        shadowOf(settings).receiveResult(edit.intent, 1001, shadowOf(resolution).getResultIntent());
        // The saved width and height are checked after the back button, which is the point where
        // the test expects them to be in cameraparametersp.
        settings.findViewById(R.id.setting_resolution_back).performClick();
        SharedPreferences saved = app.getSharedPreferences("cameraparametersp", Context.MODE_PRIVATE);
        assertEquals("1280", saved.getString("ResolutionWidth", ""));
        assertEquals("720", saved.getString("ResolutionHeight", ""));
    }

    @Test
    public void aResolutionAbove1080pIsRefused() {
        SettingResolution resolution = Robolectric.buildActivity(SettingResolution.class,
                new Intent().putExtra("resolution", "640X360")).setup().get();
        ((EditText) resolution.findViewById(R.id.ed_level)).setText("3840");
        ((EditText) resolution.findViewById(R.id.ed_vertical)).setText("2160");
        resolution.findViewById(R.id.right_btn).performClick();
        // 3840 by 2160 is larger than 1920 by 1080 in both directions. The test pumps until a
        // toast appears, then checks that the editor is not finishing.
        G1Server.pump(() -> ShadowToast.getLatestToast() != null);
        assertTrue(!resolution.isFinishing());
    }
}
