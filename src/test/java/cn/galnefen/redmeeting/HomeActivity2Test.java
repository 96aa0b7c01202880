package cn.galnefen.redmeeting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import cn.galnefen.redmeeting.home.activity.JoinMeetingActivity;
import cn.galnefen.redmeeting.home.activity.OrderMeetingActivity;
import cn.galnefen.redmeeting.stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class HomeActivity2Test {
    private Application app;
    private StubServer.Account me;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        G1Server.boot(app);
        me = G1Server.login(app, "12800000001", "Quinn", "Secret123");
    }

    private void schedule(String name, long startMillis) {
        StubServer.Meeting m = new StubServer.Meeting();
        // The id comes from the map's size, so each call uses a new key: with three meetings
        // already stored, the next id is 82000003.
        m.meetingid = String.valueOf(82000000 + StubServer.state().meetings.size());
        m.name = name;
        m.managenube = me.nube;
        m.meetingtype = 2;
        // Locale.US keeps the digits ASCII; minutes are the finest unit the start time holds.
        m.starttime = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(new Date(startMillis));
        StubServer.state().meetings.put(m.meetingid, m);
    }

    @Test
    public void homeListsMyScheduledMeetingsAndOpensTheJoinAndOrderScreens() {
        schedule("Standup", System.currentTimeMillis() + 3600000L);
        // The first meeting starts an hour ahead and the second two days ahead (86400000 ms is one
        // day).
        schedule("Retro", System.currentTimeMillis() + 2 * 86400000L);
        HomeActivity2 home = Robolectric.buildActivity(HomeActivity2.class).setup().get();
        RecyclerView list = home.findViewById(R.id.meeting_list_rw);
        G1Server.pump(() -> list.getAdapter().getItemCount() == 2);

        // Starts from earlier steps are dropped, so each getNextStartedActivity below returns the
        // intent that the preceding click started.
        shadowOf(app).clearNextStartedActivities();
        home.findViewById(R.id.join_meeting_ly).performClick();
        assertEquals(JoinMeetingActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        home.findViewById(R.id.order_metting_ly).performClick();
        assertEquals(OrderMeetingActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
