/*
 * Tests how the launcher activity reports to Dart over its method channels and how it handles deep
 * links, using MainProcessHarness for fresh singletons and a proxy meeting service that records
 * each call. Most tests start the activity, then call h.login, which has Dart send login_action
 * and the service broadcast its init result. Links then arrive through newIntent, and idle runs
 * the main looper's posted work before DartSide.lastCallToDart or h.lastServiceCall is checked.
 * Setting h.activeMeetingId between steps changes what the proxy reports as the meeting in
 * progress.
 */
package cn.galnefen.redmeeting;

import static cn.galnefen.redmeeting.MainProcessHarness.LINK;
import static cn.galnefen.redmeeting.MainProcessHarness.MAIN;
import static cn.galnefen.redmeeting.MainProcessHarness.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import android.app.Dialog;

import java.util.Map;

import io.flutter.embedding.engine.dart.DartSide;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainProcessHarness h;

    @Before
    public void setUp() {
        // A new harness per test clears the engine cache and the recorded Dart calls, so
        // lastCallToDart sees only this test's calls.
        h = new MainProcessHarness();
    }

    @Test
    public void coldStartTellsDartTheAppVersion() {
        Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        DartSide.Call call = DartSide.lastCallToDart("app_info");
        assertNotNull(call);
        assertEquals(MAIN, call.channel);
        assertTrue(((Map<?, ?>) call.arguments).containsKey("appVersion"));
    }

    @Test
    public void launchLinkWithLoginHandsTheParametersToDart() {
        // The nickname is encoded twice: Uri decoding turns %2520 into %20, and the test expects a
        // second decoding to give "Bob L".
        Intent view = new Intent(Intent.ACTION_VIEW,
                Uri.parse("butelmeeting://launch?joinmeeting=true&addlist=false&meetingid=12345678&nickname=Bob%2520L&userId=u1"));
        Robolectric.buildActivity(MainActivity.class, view).setup();
        idle();

        DartSide.Call call = DartSide.lastCallToDart("link_sdklogin_param");
        assertNotNull(call);
        assertEquals(LINK, call.channel);
        assertEquals("u1", ((Map<?, ?>) call.arguments).get("userId"));
        assertEquals("12345678", MedicalApplication.shareInstance().getSchemaUserSetInfo().getMeetingId());
        assertEquals("Bob L", MedicalApplication.shareInstance().getSchemaUserSetInfo().getNickName());
        assertTrue(MedicalApplication.shareInstance().getIsJoinMeeting());
    }

    private static Intent link(String url) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(url));
    }

    @Test
    public void smsLinkOpenedAfterLoginAsksDartToJoin() {
        ActivityController<MainActivity> c = h.start();
        h.login(MAIN, 0);
        // A bare eight-digit host is read as a meeting id, whether it comes through the app scheme
        // or through https, as the second link below shows.
        c.newIntent(link("butelmeeting://12345678"));
        idle();
        assertEquals("12345678", ((Map<?, ?>) DartSide.lastCallToDart("answer_join_meeting").arguments).get("meetingid"));
        c.newIntent(link("https://87654321"));
        idle();
        assertEquals("87654321", ((Map<?, ?>) DartSide.lastCallToDart("answer_join_meeting").arguments).get("meetingid"));
    }

    @Test
    public void initResultKeepsItsCodeWhenALaunchLinkWaits() {
        // The link arrives before any login, so the join must wait for the init result; code 0 is
        // still reported as "0" alongside it.
        Robolectric.buildActivity(MainActivity.class, link("butelmeeting://launch?joinmeeting=true&meetingid=12345678")).setup();
        h.login(MAIN, 0);
        assertEquals("0", ((Map<?, ?>) DartSide.lastCallToDart("init_meeting_result").arguments).get("code"));
        assertEquals("12345678", ((Map<?, ?>) DartSide.lastCallToDart("answer_join_meeting").arguments).get("meetingid"));
    }

    @Test
    public void launchLinkWithAnEmptyParameterStillJoins() {
        // The doubled "&" leaves an empty parameter in the query, which must not stop meetingid
        // from being read.
        Robolectric.buildActivity(MainActivity.class, link("butelmeeting://launch?joinmeeting=true&&meetingid=12345678")).setup();
        h.login(MAIN, 0);
        assertEquals("12345678", ((Map<?, ?>) DartSide.lastCallToDart("answer_join_meeting").arguments).get("meetingid"));
    }

    @Test
    public void launchLinkJoinKeepsItsMeetingBesideAnInterruptedMeetingReport() {
        ActivityController<MainActivity> c = h.start();
        h.login(MAIN, 0);
        // The id is reported only while the startmeeting broadcast is handled, then cleared, so
        // the later link finds no meeting running and the earlier one is reported as interrupted.
        h.activeMeetingId = "11112222";
        h.broadcast(new Intent("cn.obvolor.jmeetingsdk.meetingroom.startmeeting"));
        h.activeMeetingId = "";
        c.newIntent(link("butelmeeting://launch?joinmeeting=true&meetingid=12345678&userId=u1"));
        idle();
        h.login(LINK, 0);
        assertEquals("11112222", ((Map<?, ?>) DartSide.lastCallToDart("exit_meeting_errorNum").arguments).get("meetingid"));
        Map<?, ?> join = (Map<?, ?>) DartSide.lastCallToDart("answer_join_meeting").arguments;
        assertEquals("12345678", join.get("meetingid"));
        // The link carries no password, and the join is expected to send an empty string for it.
        assertEquals("", join.get("password"));
    }

    @Test
    public void launchLinkToAddToTheListTellsDart() {
        ActivityController<MainActivity> c = h.start();
        h.login(MAIN, 0);
        c.newIntent(link("butelmeeting://launch?joinmeeting=false&addlist=true&meetingid=12345678"));
        idle();
        assertEquals("12345678", ((Map<?, ?>) DartSide.lastCallToDart("addlist").arguments).get("meetingid"));
        // With joinmeeting=false, only the add-to-list call is expected.
        assertNull(DartSide.lastCallToDart("answer_join_meeting"));
    }

    @Test
    public void linkDuringAMeetingAsksBeforeSwitching() {
        ActivityController<MainActivity> c = h.start();
        h.login(MAIN, 0);
        // With a meeting reported as running, the link is expected to show a dialog; clicking its
        // right button should quit that meeting and then join the linked one.
        h.activeMeetingId = "11112222";
        c.newIntent(link("butelmeeting://launch?joinmeeting=true&meetingid=12345678"));
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btn_right).performClick();
        idle();
        assertNotNull(h.lastServiceCall("quitMeeting"));
        assertEquals("12345678", ((Map<?, ?>) DartSide.lastCallToDart("answer_join_meeting").arguments).get("meetingid"));
    }

    @Test
    public void leaveLinkQuitsTheMeetingAndMinimisesWhenItEnds() {
        ActivityController<MainActivity> c = h.start();
        h.login(MAIN, 0);
        h.activeMeetingId = "12345678";
        c.newIntent(link("butelmeeting://leave?minimized=true&exitprocess=false"));
        idle();
        assertNotNull(h.lastServiceCall("quitMeeting"));
        // Minimising waits for the end of the meeting: only this endmeeting broadcast with
        // eventCode 0 is expected to move the task to the back.
        h.broadcast(new Intent("cn.obvolor.jmeetingsdk.meetingroom.endmeeting").putExtra("eventCode", 0));
        assertTrue(shadowOf(c.get()).isTaskMovedToBack());
    }

    @Test
    public void badLinksAreIgnored() {
        ActivityController<MainActivity> c = h.start();
        h.login(MAIN, 0);
        // Calls recorded during login are dropped, so the null checks below concern only the two
        // links.
        DartSide.clearCalls();
        // A host with letters is not a meeting id, and the launch link below carries no query at
        // all.
        c.newIntent(link("butelmeeting://1234abcd"));
        c.newIntent(link("butelmeeting://launch"));
        idle();
        assertNull(DartSide.lastCallToDart("answer_join_meeting"));
        assertNull(DartSide.lastCallToDart("link_sdklogin_param"));
    }

    @Test
    public void backToTheAppResumesTheRunningMeeting() {
        ActivityController<MainActivity> c = h.start();
        h.login(MAIN, 0);
        h.activeMeetingId = "12345678";
        c.pause().resume();
        idle();
        // Each call is recorded as its name followed by Arrays.toString of its arguments, so a
        // first argument of 12345678 gives "resumeMeeting[12345678, ...".
        assertTrue(h.lastServiceCall("resumeMeeting").startsWith("resumeMeeting[12345678"));
        // The recorded calls are cleared, so the next assertion can pass only from the call made
        // by newIntent with isFromForeground.
        h.serviceCalls.clear();
        c.newIntent(new Intent().putExtra("isFromForeground", true));
        assertTrue(h.lastServiceCall("resumeMeeting").startsWith("resumeMeeting[12345678"));
    }
}
