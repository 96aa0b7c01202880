/*
 * Tests the device screens against the stub server. The first test adds device 70000001, names it
 * through ModifyFacilityNameActivity and waits for the stub account to hold one device with that
 * name. It then opens MyFacilityActivity and checks that tapping the row opens
 * FacilityModifiActivity for the same nube. The second test checks the name field's length limit
 * when text is inserted at its start.
 */
package cn.galnefen.redmeeting.remotedevice.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.galnefen.redmeeting.G1Server;
import cn.galnefen.redmeeting.R;
import cn.galnefen.redmeeting.stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MyFacilityActivityTest {
    private Application app;
    private StubServer.Account me;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        G1Server.boot(app);
        me = G1Server.login(app, "12900000001", "Paul", "Secret123");
    }

    @Test
    public void addADeviceThenSeeItInMyDevices() {
        FacilityAddActivity add = Robolectric.buildActivity(FacilityAddActivity.class).setup().get();
        ((EditText) add.findViewById(R.id.facility_add_nube_ed)).setText("70000001");
        // Started activities are cleared just before the click, so the intent read next is the one
        // started by the next button.
        shadowOf(app).clearNextStartedActivities();
        add.findViewById(R.id.facility_add_next_btn).performClick();
        Intent name = shadowOf(app).getNextStartedActivity();
        assertEquals(ModifyFacilityNameActivity.class.getName(), name.getComponent().getClassName());

        ModifyFacilityNameActivity naming = Robolectric.buildActivity(ModifyFacilityNameActivity.class, name).setup().get();
        ((EditText) naming.findViewById(R.id.et_name)).setText("Room 3 screen");
        naming.findViewById(R.id.right_btn).performClick();
        // The name is saved to the stub server, so the test pumps until the account lists exactly
        // one device and then reads its remarks.
        G1Server.pump(() -> me.devices.size() == 1);
        assertEquals("Room 3 screen", me.devices.get(0).remarks);

        MyFacilityActivity mine = Robolectric.buildActivity(MyFacilityActivity.class).setup().get();
        RecyclerView list = mine.findViewById(R.id.facility_recycle);
        G1Server.pump(() -> list.getAdapter().getItemCount() == 1);
        // Measure and layout create the row views, so getChildAt(0) is not null.
        list.measure(1000, 1000);
        list.layout(0, 0, 1000, 1000);
        shadowOf(app).clearNextStartedActivities();
        list.getChildAt(0).performClick();
        Intent detail = shadowOf(app).getNextStartedActivity();
        assertEquals(FacilityModifiActivity.class.getName(), detail.getComponent().getClassName());
        // The detail screen is identified by the device number, passed as the nube extra.
        assertEquals("70000001", detail.getStringExtra("nube"));
    }

    @Test
    public void typingAtTheStartOfANameOverTheLimitKeepsTheName() {
        // a device name of 11 CJK characters weighs 22, over the 20 the screen allows
        String longName = "\u4f1a\u8bae\u5ba4\u4e09\u53f7\u5927\u5c4f\u5e55\u663e\u793a\u5668";
        Intent name = new Intent(app, ModifyFacilityNameActivity.class)
                .putExtra(ModifyFacilityNameActivity.INTENT_EXTRA_KEY_NUBE, "70000001")
                .putExtra(ModifyFacilityNameActivity.INTENT_EXTRA_KEY_NAME, longName);
        ModifyFacilityNameActivity naming = Robolectric.buildActivity(ModifyFacilityNameActivity.class, name).setup().get();
        EditText et = naming.findViewById(R.id.et_name);
        // Inserting one character at position 0 would raise the weight from 22 to 23. The test
        // expects the text to stay exactly as given, so the insert must be rejected rather than
        // the name being cut down.
        et.setSelection(0);
        et.getText().insert(0, "A");
        assertEquals(longName, et.getText().toString());
    }
}
