/*
 * Checks that choosing a brand in the OEM list saves the brand and goes back to the welcome
 * screen. Setup boots the stub server, logs in and makes sure brand 1001 exists. The test waits
 * for the list to load, lays it out and taps the second row. It then expects a WelcomeActivity
 * start and the brand's id and name in the oem preferences.
 */
package cn.galnefen.redmeeting.profiles.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.galnefen.redmeeting.G1Server;
import cn.galnefen.redmeeting.R;
import cn.galnefen.redmeeting.boot.activity.WelcomeActivity;
import cn.galnefen.redmeeting.stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class OemSettingActivityTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        G1Server.boot(app);
        G1Server.login(app, "12200000001", "Wade", "Secret123");
        // The brand is added only when no entry with id 1001 exists, so running the setup again
        // does not add it twice.
        if (StubServer.state().oems.stream().noneMatch(o -> "1001".equals(o.id))) {
            StubServer.state().addOem("1001", "Acme Meeting", "acme");
        }
    }

    @Test
    public void chooseABrandThenStartAgainFromWelcome() {
        OemSettingActivity oem = Robolectric.buildActivity(OemSettingActivity.class).setup().get();
        RecyclerView list = oem.findViewById(R.id.oemlist_rcl);
        G1Server.pump(() -> list.getAdapter().getItemCount() >= 2);
        // Measure and layout give the RecyclerView real child views; without them the view holder
        // lookup at position 1 returns null.
        list.measure(1000, 2000);
        list.layout(0, 0, 1000, 2000);
        // Earlier starts are cleared so the start read after the click can only come from choosing
        // the brand.
        shadowOf(app).clearNextStartedActivities();
        list.findViewHolderForAdapterPosition(1).itemView.performClick();

        G1Server.pump(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(WelcomeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        SharedPreferences brand = app.getSharedPreferences("oem", Context.MODE_PRIVATE);
        assertEquals("1001", brand.getString("id", ""));
        assertEquals("Acme Meeting", brand.getString("appname", ""));
    }
}
