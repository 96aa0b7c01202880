/*
 * Tests joining a password-protected meeting by its ID. Each setUp stores a meeting in the stub
 * server, owned by another account with password "246810". It then binds the meeting service, logs
 * in and waits until the meeting SDK has initialised. askForPassword goes from the join screen to
 * the password dialog, and each test then types a password or an ID and checks the outcome. After
 * each test, the meeting service is released.
 */
package cn.galnefen.redmeeting.meeting.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.galnefen.redmeeting.G1Server;
import cn.galnefen.redmeeting.MedicalApplication;
import cn.galnefen.redmeeting.R;
import cn.galnefen.redmeeting.home.activity.JoinMeetingActivity;
import cn.galnefen.redmeeting.meeting.meetingManage.MedicalMeetingManage;
import cn.galnefen.redmeeting.stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class JoinMeetingWithPasswordTest {
    private Application app;
    /**
     * The meeting this test's setUp stored in the stub server; the tests read its ID, name and
     * password.
     */
    private StubServer.Meeting meeting;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        G1Server.boot(app);
        StubServer.Account host = StubServer.state().addAccount("13300000009", "", "Host", "x");
        meeting = new StubServer.Meeting();
        // The ID counts up from 81000000 by the number of stored meetings. For example, with two
        // meetings stored the ID is "81000002".
        meeting.meetingid = String.valueOf(81000000 + StubServer.state().meetings.size());
        meeting.name = "Design sync";
        // The meeting belongs to the host account, not to Kim, the user who logs in.
        meeting.managenube = host.nube;
        meeting.meetingtype = 1;
        meeting.password = "246810";
        StubServer.state().meetings.put(meeting.meetingid, meeting);
        // The meeting service is bound before login, because login starts the SDK init.
        G1Server.bindMeetingService(app);
        G1Server.login(app, "13300000001", "Kim", "Secret123");
        // the meeting process's init (which the login starts) has ended: a room opened before has no engine yet
        G1Server.pump(() -> MedicalMeetingManage.getInstance().getInitState() == MedicalMeetingManage.initState.SUCCESS);
    }

    /**
     * Types the meeting ID, clicks join and waits for the next activity. It checks that this is
     * the password dialog with the meeting's name as "topic", then builds the dialog from that
     * intent.
     */
    private InputMeetingPasswordDialog askForPassword() {
        JoinMeetingActivity join = Robolectric.buildActivity(JoinMeetingActivity.class).setup().get();
        ((EditText) join.findViewById(R.id.meetingid_input_edit)).setText(meeting.meetingid);
        // Clearing first means the wait below only sees an activity started by this click.
        shadowOf(app).clearNextStartedActivities();
        join.findViewById(R.id.join_meeting_btn).performClick();
        G1Server.pump(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent ask = shadowOf(app).getNextStartedActivity();
        assertEquals(InputMeetingPasswordDialog.class.getName(), ask.getComponent().getClassName());
        assertEquals("Design sync", ask.getStringExtra("topic"));
        return Robolectric.buildActivity(InputMeetingPasswordDialog.class, ask).setup().get();
    }

    @org.junit.After
    public void release() {
        G1Server.releaseMeetingService();
    }

    @Test
    public void joinByIdWithTheRightPassword() {
        InputMeetingPasswordDialog dialog = askForPassword();
        ((EditText) dialog.findViewById(R.id.et_input_meeting_password_content)).setText("246810");
        dialog.findViewById(R.id.input_meeting_password_dialog_right_button).performClick();
        // The dialog closing shows the password was accepted.
        G1Server.pump(dialog::isFinishing);
        // the meeting process opens the room for this meeting, and the room joins it
        Intent room = G1Server.enterRoom(app);
        // The ID is compared as a string, whatever type the extra holds.
        assertEquals(meeting.meetingid, String.valueOf(room.getExtras().get("meetingId")));
        G1Server.pump(() -> meeting.meetingid.equals(cn.galnefen.redmeeting.meeting.meetingManage.MedicalMeetingManage.getInstance().getActiveMeetingId()));
        // the join has succeeded (the app lists the meeting among the recent ones): a join still going when the test ends answers into the next test's room
        G1Server.pump(() -> ((MedicalApplication) app).histroyMeetinglist.stream().anyMatch(m -> meeting.meetingid.equals(m.meetingid)));
    }

    @Test
    public void wrongPasswordKeepsTheDialogOpen() {
        InputMeetingPasswordDialog dialog = askForPassword();
        ((EditText) dialog.findViewById(R.id.et_input_meeting_password_content)).setText("000000");
        dialog.findViewById(R.id.input_meeting_password_dialog_right_button).performClick();
        // The toast is the refusal; the wait makes sure it has arrived before checking that the
        // dialog is still open.
        G1Server.pump(() -> ShadowToast.getLatestToast() != null);
        assertFalse(dialog.isFinishing());
    }

    @Test
    public void anIdOfWrongLengthIsRefused() {
        JoinMeetingActivity join = Robolectric.buildActivity(JoinMeetingActivity.class).setup().get();
        ((EditText) join.findViewById(R.id.meetingid_input_edit)).setText("1234");
        shadowOf(app).clearNextStartedActivities();
        join.findViewById(R.id.join_meeting_btn).performClick();
        G1Server.pump(() -> ShadowToast.getLatestToast() != null);
        // The ID is refused on the spot: a toast appears and no activity is started.
        assertTrue(shadowOf(app).peekNextStartedActivity() == null);
    }
}
