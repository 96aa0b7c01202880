/*
 * Checks that toggling meeting switches on the settings screen changes the state read from
 * MeetingOuterManager. Setup boots the stub server, binds the meeting service, logs in and waits
 * for MedicalMeetingManage to report SUCCESS. The meeting service is released after each test, so
 * every setup binds it afresh.
 */
package cn.galnefen.redmeeting.profiles.activity;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.galnefen.redmeeting.G1Server;
import cn.galnefen.redmeeting.R;
import cn.galnefen.redmeeting.meeting.meetingManage.MedicalMeetingManage;
import cn.obvolor.jmeetingsdk.MeetingOuterManager;

/** A settings switch reaches the meeting process (JMeetingAgent → JMeetingService → the room's manager). */
@RunWith(RobolectricTestRunner.class)
public class SettingsReachMeetingProcessTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        G1Server.boot(app);
        G1Server.bindMeetingService(app);
        G1Server.login(app, "13100000078", "Mona", "Secret123");
        G1Server.pump(() -> MedicalMeetingManage.getInstance().getInitState() == MedicalMeetingManage.initState.SUCCESS);
    }

    @After
    public void release() {
        G1Server.releaseMeetingService();
    }

    @Test
    public void mirrorSwitchReachesTheMeetingProcess() {
        boolean before = MeetingOuterManager.getInstance().getIsOpenMirror();
        SettingActivity2 settings = Robolectric.buildActivity(SettingActivity2.class).setup().get();
        settings.findViewById(R.id.meeting_set_mirror_switch).performClick();
        // The new value is awaited in a pump loop because the change reaches MeetingOuterManager
        // through the meeting service, not at the moment of the click.
        G1Server.pump(() -> MeetingOuterManager.getInstance().getIsOpenMirror() != before);
        settings.findViewById(R.id.meeting_set_mirror_switch).performClick();
        G1Server.pump(() -> MeetingOuterManager.getInstance().getIsOpenMirror() == before);
        // After two clicks the stored mirror flag must equal the starting value; the default of
        // !before makes a missing key fail the check.
        assertEquals(before, app.getSharedPreferences("setting", 0).getBoolean(SettingActivity2.MIRROR_IMAGE, !before));
    }

    @Test
    public void autoResponseSwitchReachesTheMeetingProcess() {
        SettingActivity2 settings = Robolectric.buildActivity(SettingActivity2.class).setup().get();
        // on by default: off, then on again
        settings.findViewById(R.id.open_join_meeting_auto_response).performClick();
        settings.findViewById(R.id.open_join_meeting_auto_response).performClick();
        // The enabled state is awaited only after the second click, so the off state in between is
        // never checked. The third click must then turn it off.
        G1Server.pump(() -> MeetingOuterManager.getInstance().isMeetingAutoRespEnable());
        settings.findViewById(R.id.open_join_meeting_auto_response).performClick();
        G1Server.pump(() -> !MeetingOuterManager.getInstance().isMeetingAutoRespEnable());
    }
}
