/*
 * Convenes a meeting from ConveneMeetingActivity and follows it into the meeting room against the
 * G1Server stub. setUp boots the stub, binds the meeting service, logs in, and waits until
 * MedicalMeetingManage reports init SUCCESS. Both tests click convene, take the room intent from
 * enterRoom, and wait for the convene screen to finish. They then check either the active meeting
 * id or the data that getMeetingData delivers. The After method releases the meeting service.
 */
package cn.galnefen.redmeeting.home.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.galnefen.redmeeting.G1Server;
import cn.galnefen.redmeeting.R;
import cn.galnefen.redmeeting.meeting.meetingManage.MedicalMeetingManage;
import cn.obvolor.entity.MeetingData;

@RunWith(RobolectricTestRunner.class)
public class ConveneEntersMeetingRoomTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        G1Server.boot(app);
        G1Server.bindMeetingService(app);
        G1Server.login(app, "13600000077", "Gina", "Secret123");
        // Convening relies on the meeting manager having finished init, so the tests wait here
        // first.
        G1Server.pump(() -> MedicalMeetingManage.getInstance().getInitState() == MedicalMeetingManage.initState.SUCCESS);
    }

    @org.junit.After
    public void release() {
        G1Server.releaseMeetingService();
    }

    @Test
    public void conveningEntersTheMeetingRoom() {
        ConveneMeetingActivity convene = Robolectric.buildActivity(ConveneMeetingActivity.class).setup().get();
        // Clears earlier recorded starts, so enterRoom sees the start caused by this click.
        shadowOf(app).clearNextStartedActivities();
        convene.findViewById(R.id.convene_meeting_btn).performClick();

        Intent room = G1Server.enterRoom(app);
        // the room joined: the meeting service reports it, and the convene screen closes
        G1Server.pump(convene::isFinishing);
        // String.valueOf makes the comparison hold whatever type the meetingId extra was stored
        // as.
        assertEquals(String.valueOf(room.getExtras().get("meetingId")), MedicalMeetingManage.getInstance().getActiveMeetingId());
    }

    @Test
    public void meetingDataOfTheJoinedMeetingReachesTheListener() {
        ConveneMeetingActivity convene = Robolectric.buildActivity(ConveneMeetingActivity.class).setup().get();
        shadowOf(app).clearNextStartedActivities();
        convene.findViewById(R.id.convene_meeting_btn).performClick();
        G1Server.enterRoom(app);
        // the room has joined (the convene screen closes on it): a join still going when the test ends answers into the next test's room
        G1Server.pump(convene::isFinishing);
        // getMeetingData is only asked once an active meeting id exists, so the data belongs to
        // the joined meeting.
        G1Server.pump(() -> !MedicalMeetingManage.getInstance().getActiveMeetingId().isEmpty());
        final MeetingData[] got = {null};
        // The call returns 0 right away and delivers the data later through the listener, hence
        // the pump that follows.
        assertEquals(0, MedicalMeetingManage.getInstance().getMeetingData((data, code) -> got[0] = data));
        G1Server.pump(() -> got[0] != null);
        assertEquals("free", got[0].mode);
    }
}
