package cn.galnefen.redmeeting.boot.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.galnefen.redmeeting.R;
import cn.galnefen.redmeeting.accountoperate.activity.LoginActivity2;
import cn.galnefen.redmeeting.debug.DebugActivity;
import cn.galnefen.redmeeting.home.activity.JoinMeetingActivity;
import cn.galnefen.redmeeting.profiles.activity.SettingActivity2;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    private static String next(WelcomeActivity welcome) {
        Intent i = shadowOf(welcome).getNextStartedActivity();
        return i == null ? null : i.getComponent().getClassName();
    }

    @Test
    public void welcomeLeadsToJoinWithoutLoginLoginAndSettings() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        welcome.findViewById(R.id.join_meeting_btn).performClick();
        Intent join = shadowOf(welcome).getNextStartedActivity();
        assertEquals(JoinMeetingActivity.class.getName(), join.getComponent().getClassName());
        assertEquals(1, join.getIntExtra("joincome", 0));

        welcome.findViewById(R.id.login_or_register_btn).performClick();
        assertEquals(LoginActivity2.class.getName(), next(welcome));
        welcome.findViewById(R.id.goto_setting_img).performClick();
        Intent settings = shadowOf(welcome).getNextStartedActivity();
        assertEquals(SettingActivity2.class.getName(), settings.getComponent().getClassName());
        assertTrue(settings.getBooleanExtra("iscomebyWelcome", false));
    }

    @Test
    public void threeQuickTapsOnTheVersionOpenTheDebugScreen() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        welcome.findViewById(R.id.txt_qpp_version).performClick();
        welcome.findViewById(R.id.txt_qpp_version).performClick();
        assertNull(next(welcome));
        welcome.findViewById(R.id.txt_qpp_version).performClick();
        assertEquals(DebugActivity.class.getName(), next(welcome));
    }
}
