/*
 * Schedules meetings through OrderMeetingActivity against the stub server, then shares one.
 * newest() uses the same count-since-setUp and manager-match rule as the convene tests. The first
 * test checks the stored title and type, then opens ShareOrderMeetingActivity by meetingid and
 * waits for the title to show. It then checks the SMS and calendar intents for the meeting's id,
 * title and start minute. The second test checks that the six-character password shown on screen
 * matches the server's. The third puts an end earlier than the start and expects a toast with no
 * meeting created.
 */
package cn.galnefen.redmeeting.home.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.provider.CalendarContract;
import android.widget.EditText;
import android.widget.TextView;

import java.text.SimpleDateFormat;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.galnefen.redmeeting.G1Server;
import cn.galnefen.redmeeting.R;
import cn.galnefen.redmeeting.stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class OrderAndShareMeetingTest {
    private Application app;
    private StubServer.Account me;
    private int before;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        G1Server.boot(app);
        me = G1Server.login(app, "13500000001", "Grace", "Secret123");
        before = StubServer.state().meetings.size();
    }

    /**
     * Walks the map in iteration order, skips entries counted in setUp, and keeps the last one
     * managed by this account; it returns null if none were added.
     */
    private StubServer.Meeting newest() {
        StubServer.Meeting found = null;
        int i = 0;
        for (StubServer.Meeting m : StubServer.state().meetings.values()) {
            if (i++ >= before && me.nube.equals(m.managenube)) {
                found = m;
            }
        }
        return found;
    }

    @Test
    public void scheduleAMeetingThenShareItBySmsAndCalendar() throws Exception {
        OrderMeetingActivity order = Robolectric.buildActivity(OrderMeetingActivity.class).setup().get();
        ((EditText) order.findViewById(R.id.reserve_title_Ed)).setText("Budget review");
        order.findViewById(R.id.right_btn).performClick();

        G1Server.pump(() -> newest() != null);
        StubServer.Meeting m = newest();
        assertEquals("Budget review", m.name);
        assertEquals(2, m.meetingtype); // scheduled
        // The order screen finishes only after the server answers, so waiting here keeps that
        // reply from overlapping the share screen.
        G1Server.pump(order::isFinishing);

        ShareOrderMeetingActivity share = Robolectric.buildActivity(ShareOrderMeetingActivity.class,
                new Intent().putExtra("meetingid", m.meetingid)).setup().get();
        // The title is accepted in either of the two topic views, so the test does not depend on
        // which one the screen fills.
        G1Server.pump(() -> "Budget review".contentEquals(((TextView) share.findViewById(R.id.share_meeting_topic1_tv)).getText())
                || "Budget review".contentEquals(((TextView) share.findViewById(R.id.share_meeting_topic2_tv)).getText()));
        // Earlier starts are cleared so the next recorded intent is the one the SMS button
        // launches.
        shadowOf(app).clearNextStartedActivities();
        share.findViewById(R.id.note_ly).performClick();
        Intent sms = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        String body = sms.getStringExtra("sms_body");
        // Passing body as the message makes a failure print the SMS text that was actually built.
        assertTrue(body, body.contains(m.meetingid) && body.contains("Budget review"));

        share.findViewById(R.id.calender_ly).performClick();
        Intent event = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_INSERT, event.getAction());
        assertEquals("Budget review", event.getStringExtra("title"));
        // Both sides are divided down to whole minutes because starttime has minute precision. A
        // begin time of 10:30:45 and a parsed 10:30:00 give the same minute count. The parse uses
        // the default time zone.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(m.starttime).getTime() / 60000,
                event.getLongExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, 0) / 60000);
    }

    @Test
    public void anEncryptedScheduledMeetingGetsThePasswordShown() {
        OrderMeetingActivity order = Robolectric.buildActivity(OrderMeetingActivity.class).setup().get();
        order.findViewById(R.id.encryption_Switch).performClick();
        String shown = ((TextView) order.findViewById(R.id.meeting_encyption_txt)).getText().toString();
        order.findViewById(R.id.right_btn).performClick();
        G1Server.pump(() -> newest() != null);
        // The server must hold a six-character password, and the label text captured before saving
        // must end with a space and that password.
        assertEquals(6, newest().password.length());
        assertTrue(shown, shown.endsWith(" " + newest().password));
    }

    @Test
    public void endBeforeStartIsRefused() {
        OrderMeetingActivity order = Robolectric.buildActivity(OrderMeetingActivity.class).setup().get();
        TextView begin = order.findViewById(R.id.reserve_date_tv);
        TextView end = order.findViewById(R.id.reserve_time_tv);
        // The regex replaces the leading four digits of the begin text with 2000 and writes the
        // result into the end field. That pushes the end before the start, provided the begin text
        // starts with its year.
        end.setText(begin.getText().toString().replaceFirst("^\\d{4}", "2000"));
        order.findViewById(R.id.right_btn).performClick();
        // Waits for any toast to appear; a null newest() afterwards means this account added no
        // meeting.
        G1Server.pump(() -> ShadowToast.getLatestToast() != null);
        assertEquals(null, newest());
    }
}
