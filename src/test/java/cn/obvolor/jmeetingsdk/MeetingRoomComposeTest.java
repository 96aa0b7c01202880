/*
 * Drives the meeting room screen through changing the layout of another device's composite share.
 * A host remote and a ComposeDevice join meeting 62100. The host makes the device a speaker and
 * then the room's own user, and the device shares stream type 8. ComposeDevice answers the plugin
 * requests the room sends: it lists its composites, returns default safety settings and, on a
 * switch, rewrites the display mode of the composite on show before sending the list back. The
 * test picks "left big" in the ChangeComposeDialog and checks both the device's layout and the
 * dialog's highlighted tile.
 */
package cn.obvolor.jmeetingsdk;

import static cn.obvolor.jmeetingsdk.RoomHarness.await;
import static cn.obvolor.jmeetingsdk.RoomHarness.click;
import static cn.obvolor.jmeetingsdk.RoomHarness.sdk;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import jni.conferencePlugin.simulationCtrlCommon.ComposeSourceInfo;
import jni.conferencePlugin.simulationCtrlCommon.SafeSeetingResp;
import jni.conferencePlugin.simulationCtrlCommon.SourceInfo;

/** Compose switching: a member changes the layout of a room device's composite share. */
@RunWith(RobolectricTestRunner.class)
public class MeetingRoomComposeTest {
    private ActivityController<MeetingRoomActivity> room;

    @After
    public void tearDown() {
        // Runs after each test, pass or fail, so nothing the harness holds for this room carries
        // into the next test.
        RoomHarness.release();
    }

    /**
     * A room device sharing a composite picture (stream type 8) of three sources in its
     * composite "Ward view": it gives its composites to whoever asks, lets everyone change them
     * (its default safety settings) and shows a composite in the layout asked for.
     */
    static final class ComposeDevice implements jni.conferencePlugin.SimulationCtrlEvtHandler {
        final String id;
        final RoomHarness.Remote remote;
        final jni.conferencePlugin.SimulationCtrlSvc plugin = new jni.conferencePlugin.SimulationCtrlSvc();
        /**
         * Only entries with start set are read by layout() and changed on a switch; list() hands
         * out this same array, so a change shows in every later list.
         */
        final SourceInfo[] composites = {new SourceInfo("Ward view", 1, 3, true), new SourceInfo("Bed view", 1, 2, false)};

        ComposeDevice(String userId, String name) {
            id = userId;
            remote = new RoomHarness.Remote(userId, name);
            // Both calls must return 0; registering this object is what routes the room's compose
            // and safety requests to the handlers below.
            assertEquals(0, plugin.create_simulation_svc(userId, name, remote.svc));
            assertEquals(0, plugin.add_event_handler(this));
        }

        void shareComposite() {
            remote.startVideo("", 8, new jni.sdkDataStructure.CameraCtrlInfo(), "share");
        }

        /** The layout of the composite on show. */
        int layout() {
            // The first composite with start set gives the layout; with none on show the result is
            // 0.
            for (SourceInfo s : composites) {
                if (s.start) {
                    return s.display_mode;
                }
            }
            return 0;
        }

        private ComposeSourceInfo list() {
            ComposeSourceInfo info = new ComposeSourceInfo();
            info.m_account_id = id;
            info.m_share_type = 8;
            info.m_cs_info = composites;
            return info;
        }

        @Override
        public void on_get_compose_source_req(String id, int err) {
            plugin.send_compose_video_list(id, list(), true, null, 0);
        }

        @Override
        public void on_get_safe_seeting_req(String id, int err) {
            plugin.send_safe_seeting(id, 0, new SafeSeetingResp(), null, 0);
        }

        @Override
        public void on_switch_compose_source_req(String id, int err, String showType) {
            for (SourceInfo s : composites) {
                if (s.start) {
                    // showType arrives as a decimal string: picking "left big" must send "3",
                    // which becomes this display mode and what layout() returns; a non-numeric
                    // value makes parseInt throw.
                    s.display_mode = Integer.parseInt(showType);
                }
            }
            plugin.send_compose_video_list(id, list(), false, null, 0);
        }
    }

    @Test
    public void aMemberChangesTheLayoutOfADevicesCompositeShare() {
        // Bob joins first and so holds the host role, which lets him grant the floor to the device
        // and then to the room's user.
        RoomHarness.Remote host = new RoomHarness.Remote("u8100", "Bob");
        assertEquals(0, host.join(62100));
        ComposeDevice ward = new ComposeDevice("u8101", "Ward 3");
        assertEquals(0, ward.remote.join(62100));
        assertEquals(0, host.letSpeak("u8101"));
        room = RoomHarness.enterRoom("Alice", 62100);
        String me = RoomHarness.me();
        await(() -> RoomHarness.member(62100, me) && sdk().getMasterAccountId() != null);
        // the room shows its share tools (and the layout switch) only to a speaker
        assertEquals(0, host.letSpeak(me));
        await(() -> sdk().getSpeakerInfoById(me) != null);
        ward.shareComposite();
        // The layout switch is only looked for once the device's share is current, the data video
        // style is 0 and the change-mode control is on screen.
        await(() -> "u8101".equals(sdk().getShareAccountId()) && sdk().getDataVideoStyle() == 0
                && room.get().findViewById(R.id.rl_change_mode) != null
                && room.get().findViewById(R.id.rl_change_mode).isShown());
        click(room.get(), R.id.btn_change_mode);
        await(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof cn.obvolor.modeview.view.ChangeComposeDialog
                && org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        RoomHarness.clickInLatestDialog(R.id.rl_left_big);
        // a composite of three sources: "left big" is layout 3 on the device
        await(() -> ward.layout() == 3);
        // Held after the click so the background checks read the dialog the layout was picked in.
        android.app.Dialog layouts = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // The chosen tile turns to the selected background while the equal-split tile keeps the
        // normal one.
        await(() -> shadowOf(layouts.findViewById(R.id.rl_left_big).getBackground()).getCreatedFromResId()
                == R.drawable.compose_layout_select_bg);
        assertEquals(R.drawable.compose_layout_normal_bg,
                shadowOf(layouts.findViewById(R.id.rl_divide_equal).getBackground()).getCreatedFromResId());
    }
}
