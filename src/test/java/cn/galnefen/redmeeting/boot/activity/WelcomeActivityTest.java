/*
 * Tests where the welcome screen leads. Its buttons start the join screen (with joincome set to
 * 1), the login screen, and settings (with iscomebyWelcome set to true). Three taps on the version
 * text open the debug screen. A meeting ID typed before login is joined after login, with the
 * meeting service bound through G1Server and released in the finally block. That last test runs
 * the main looper one task at a time, so home starts while the meeting module is still
 * initialising; it then waits until the join has finished, so the join does not carry into the
 * next test.
 */
package cn.galnefen.redmeeting.boot.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.galnefen.redmeeting.G1Server;
import cn.galnefen.redmeeting.HomeActivity2;
import cn.galnefen.redmeeting.MedicalApplication;
import cn.galnefen.redmeeting.R;
import cn.galnefen.redmeeting.accountoperate.activity.LoginActivity2;
import cn.galnefen.redmeeting.debug.DebugActivity;
import cn.galnefen.redmeeting.home.activity.JoinMeetingActivity;
import cn.galnefen.redmeeting.meeting.meetingManage.MedicalMeetingManage;
import cn.galnefen.redmeeting.profiles.activity.SettingActivity2;
import cn.galnefen.redmeeting.stubserver.StubServer;
import cn.galnefen.redmeeting.util.CommonUtil;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    /**
     * Consumes the next started intent and gives its class name, or null when none is queued.
     */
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
        // The join screen gets joincome set to 1; the default of 0 passed here means the extra was
        // missing.
        assertEquals(1, join.getIntExtra("joincome", 0));

        welcome.findViewById(R.id.login_or_register_btn).performClick();
        assertEquals(LoginActivity2.class.getName(), next(welcome));
        welcome.findViewById(R.id.goto_setting_img).performClick();
        Intent settings = shadowOf(welcome).getNextStartedActivity();
        assertEquals(SettingActivity2.class.getName(), settings.getComponent().getClassName());
        // The settings screen gets iscomebyWelcome set to true; the default of false means the
        // extra was missing.
        assertTrue(settings.getBooleanExtra("iscomebyWelcome", false));
    }

    @Test
    public void threeQuickTapsOnTheVersionOpenTheDebugScreen() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        welcome.findViewById(R.id.txt_qpp_version).performClick();
        welcome.findViewById(R.id.txt_qpp_version).performClick();
        // Two taps start nothing; next has already consumed any intent that was queued.
        assertNull(next(welcome));
        welcome.findViewById(R.id.txt_qpp_version).performClick();
        // The third tap in a row starts the debug screen.
        assertEquals(DebugActivity.class.getName(), next(welcome));
    }

    @Test
    public void meetingIdTypedBeforeLoginIsJoinedAfterLogin() {
        Application app = RuntimeEnvironment.getApplication();
        G1Server.boot(app);
        // Binds the meeting service for this test; the finally block releases it, even when an
        // assertion fails.
        G1Server.bindMeetingService(app);
        StubServer.Meeting meeting = new StubServer.Meeting();
        // 83000000 plus the number of meetings already stored, so the ID differs from each meeting
        // already in the stub state.
        meeting.meetingid = String.valueOf(83000000 + StubServer.state().meetings.size());
        // The host account only owns the meeting and never logs in, so its password is not an MD5.
        meeting.managenube = StubServer.state().addAccount("13300000019", "", "Host", "x").nube;
        meeting.meetingtype = 1;
        StubServer.state().meetings.put(meeting.meetingid, meeting);
        try {
            WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
            welcome.findViewById(R.id.join_meeting_btn).performClick();
            // Built from the intent the welcome screen started, so the join screen gets its
            // joincome extra.
            JoinMeetingActivity join = Robolectric.buildActivity(JoinMeetingActivity.class, shadowOf(welcome).getNextStartedActivity()).setup().get();
            ((EditText) join.findViewById(R.id.meetingid_input_edit)).setText(meeting.meetingid);
            // Joining without being logged in starts the login screen, which is built below from
            // that intent.
            join.findViewById(R.id.join_meeting_btn).performClick();
            // The account is added only now, after the join tap, and before the login uses it.
            StubServer.state().addAccount("13300000011", "", "Lee", CommonUtil.string2MD5("Secret123"));
            LoginActivity2 login = Robolectric.buildActivity(LoginActivity2.class, shadowOf(app).getNextStartedActivity()).setup().get();
            ((EditText) login.findViewById(R.id.login_num_ed)).setText("13300000011");
            ((EditText) login.findViewById(R.id.login_pwd_ed)).setText("Secret123");
            login.findViewById(R.id.login_btn).performClick();
            G1Server.pump(() -> G1Server.shownView(R.id.consent_tv) != null);
            G1Server.shownView(R.id.consent_tv).performClick();
            // as on a device, home is created as soon as the login starts it, while the meeting process still inits
            for (long end = System.currentTimeMillis() + 60000; shadowOf(app).peekNextStartedActivity() == null && System.currentTimeMillis() < end; ) {
                shadowOf(Looper.getMainLooper()).runOneTask();
            }
            Intent home = shadowOf(app).getNextStartedActivity();
            assertEquals(HomeActivity2.class.getName(), home.getComponent().getClassName());
            // Home is set up from its intent; entering the pending meeting starts from there.
            Robolectric.buildActivity(HomeActivity2.class, home).setup();
            // String.valueOf compares the meetingId extra as text, whatever type it was stored as.
            assertEquals(meeting.meetingid, String.valueOf(G1Server.enterRoom(app).getExtras().get("meetingId")));
            // The condition is that the meeting module reports this meeting as the active one.
            G1Server.pump(() -> meeting.meetingid.equals(MedicalMeetingManage.getInstance().getActiveMeetingId()));
            // the join has succeeded (the app lists the meeting among the recent ones): a join still going when the test ends answers into the next test's room
            G1Server.pump(() -> ((MedicalApplication) app).histroyMeetinglist.stream().anyMatch(m -> meeting.meetingid.equals(m.meetingid)));
            // home left the login's init to end: it did not release the meeting module (unbinding the service) to init it again
            assertTrue(shadowOf(app).getUnboundServiceConnections().isEmpty());
        } finally {
            G1Server.releaseMeetingService();
        }
    }
}
