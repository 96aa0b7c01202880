/*
 * Checks the USB camera resolution screen after a stub boot and login. Tapping the high definition
 * row and then the fluency row must each set the application's UVC resolution flag (true, then
 * false) and tick the matching checkbox. A newly built copy of the screen must then show the last
 * choice.
 */
package cn.galnefen.redmeeting.profiles.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.galnefen.redmeeting.G1Server;
import cn.galnefen.redmeeting.MedicalApplication;
import cn.galnefen.redmeeting.R;

@RunWith(RobolectricTestRunner.class)
public class NewSettingUvcResolutionActivityTest {

    @Test
    public void chooseHighDefinitionForTheUsbCameraThenFluency() {
        MedicalApplication app = (MedicalApplication) RuntimeEnvironment.getApplication();
        G1Server.boot(app);
        G1Server.login(app, "11900000001", "Zoe", "Secret123");
        NewSettingUvcResolutionActivity uvc = Robolectric.buildActivity(NewSettingUvcResolutionActivity.class).setup().get();
        uvc.findViewById(R.id.set_uvc_camare_high_definition_rl).performClick();
        assertTrue(app.getUvcCameraResolution());
        assertTrue(((CheckBox) uvc.findViewById(R.id.select_uvc_high_definition)).isChecked());

        uvc.findViewById(R.id.set_uvc_camare_fluency_rl).performClick();
        assertFalse(app.getUvcCameraResolution());
        assertTrue(((CheckBox) uvc.findViewById(R.id.select_uvc_fluency)).isChecked());
        // the next screen shows the saved choice
        NewSettingUvcResolutionActivity again = Robolectric.buildActivity(NewSettingUvcResolutionActivity.class).setup().get();
        // A second instance can only tick fluency if it reads the stored choice when it is
        // created, so this fails if the choice lives only in the first activity.
        assertTrue(((CheckBox) again.findViewById(R.id.select_uvc_fluency)).isChecked());
    }
}
