/*
 * Convenes instant meetings against the stub server and checks the password stored with each.
 * setUp logs in and notes how many meetings the stub already holds. myMeeting then picks out the
 * newest meeting added after that count whose manager is this account. The encrypted test reads
 * the password the screen shows after the switch is turned on and expects the same six characters
 * on the server. The plain test expects an empty password. Both wait for the loading dialog to
 * close so no reply spills into the next test.
 */
package cn.galnefen.redmeeting.home.activity;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import cn.galnefen.redmeeting.G1Server;
import cn.galnefen.redmeeting.R;
import cn.galnefen.redmeeting.stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ConveneMeetingActivityTest {
    private Application app;
    private StubServer.Account me;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        G1Server.boot(app);
        me = G1Server.login(app, "13600000001", "Frank", "Secret123");
        // Snapshot of the meeting count; myMeeting skips the first `before` entries as older ones.
        before = StubServer.state().meetings.size();
    }

    private int before;

    /** The meeting this test convened: the newest one managed by me. */
    private StubServer.Meeting myMeeting() {
        StubServer.Meeting found = null;
        // Counting by iteration order depends on the meetings map iterating in insertion order.
        // When several new meetings match, the last one iterated is kept.
        int i = 0;
        for (StubServer.Meeting m : StubServer.state().meetings.values()) {
            if (i++ >= before && me.nube.equals(m.managenube)) {
                found = m;
            }
        }
        return found;
    }

    @Test
    public void conveneAnEncryptedInstantMeeting() {
        ConveneMeetingActivity convene = Robolectric.buildActivity(ConveneMeetingActivity.class).setup().get();
        // The password is read after the switch is turned on, since that is when the screen shows
        // the value sent to the server.
        convene.findViewById(R.id.encryption_Switch).performClick();
        String pwd = ((TextView) convene.findViewById(R.id.meetingpwd_tv)).getText().toString();
        convene.findViewById(R.id.convene_meeting_btn).performClick();

        G1Server.pump(() -> myMeeting() != null);
        // the screen has the server's answer (it closes its loading view and joins) before the next test boots
        G1Server.pump(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(pwd, myMeeting().password);
        // Beyond matching the server, the shown password must be exactly six characters long.
        assertEquals(6, pwd.length());
    }

    @Test
    public void conveneWithoutEncryptionHasNoPassword() {
        ConveneMeetingActivity convene = Robolectric.buildActivity(ConveneMeetingActivity.class).setup().get();
        convene.findViewById(R.id.convene_meeting_btn).performClick();
        G1Server.pump(() -> myMeeting() != null);
        // the screen has the server's answer (it closes its loading view and joins) before the next test boots
        G1Server.pump(() -> !ShadowDialog.getLatestDialog().isShowing());
        // With encryption off, the stored password is the empty string, not null.
        assertEquals("", myMeeting().password);
    }
}
