/*
 * Checks the profile screen and the logout path. After a stub login the screen must show the
 * account's nube and phone number. Tapping logout, then the dialog option and then its confirm
 * button, must start LoginActivity2 and leave no VmsToken in the VmsCache preferences.
 */
package cn.galnefen.redmeeting.profiles.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.galnefen.redmeeting.G1Server;
import cn.galnefen.redmeeting.R;
import cn.galnefen.redmeeting.accountoperate.activity.LoginActivity2;
import cn.galnefen.redmeeting.stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ProfilesActivityTest {
    private Application app;
    private StubServer.Account me;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        G1Server.boot(app);
        me = G1Server.login(app, "13000000001", "Olivia", "Secret123");
    }

    @Test
    public void profileShowsTheAccountThenLogOut() {
        ProfilesActivity profile = Robolectric.buildActivity(ProfilesActivity.class).setup().get();
        // The test pumps until the account_id text equals the stub account's nube, and only then
        // reads the phone number.
        G1Server.pump(() -> me.nube.contentEquals(((TextView) profile.findViewById(R.id.account_id)).getText()));
        assertEquals("13000000001", ((TextView) profile.findViewById(R.id.phone_num)).getText().toString());

        // Earlier starts are cleared so the next started activity read below is the one caused by
        // logging out.
        shadowOf(app).clearNextStartedActivities();
        profile.findViewById(R.id.btn_logout).performClick();
        G1Server.shownView(R.id.dy_tv).performClick();
        G1Server.shownView(R.id.btn_right).performClick();

        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity2.class.getName(), next.getComponent().getClassName());
        // The empty default means the check passes whether the token was removed or set to an
        // empty string.
        assertEquals("", app.getSharedPreferences("VmsCache", Context.MODE_PRIVATE).getString("VmsToken", ""));
    }
}
