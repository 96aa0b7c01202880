package cn.obvolor.jmeetingsdk;

import static cn.obvolor.jmeetingsdk.RoomHarness.await;
import static cn.obvolor.jmeetingsdk.RoomHarness.click;
import static cn.obvolor.jmeetingsdk.RoomHarness.member;
import static cn.obvolor.jmeetingsdk.RoomHarness.clickInLatestDialog;
import static cn.obvolor.jmeetingsdk.RoomHarness.sdk;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubs.EngineWorld;

/**
 * The meeting room's jobs, each started from the room's own controls, against the engine stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class MeetingRoomJobsTest {
    private ActivityController<MeetingRoomActivity> room;

    @After
    public void tearDown() {
        RoomHarness.release();
    }

    private String enter(String name, int meetingId) {
        room = RoomHarness.enterRoom(name, meetingId);
        String me = RoomHarness.me();
        // Returns once Alice is a member, a master is known and the mic control exists, so a
        // test's first click lands.
        await(() -> member(meetingId, me) && sdk().getMasterAccountId() != null
                && room.get().findViewById(R.id.mic_change_rl) != null);
        return me;
    }

    @Test
    public void roomOpensJoinsAndShowsTheMeetingId() {
        String me = enter("Alice", 61001);
        // Alone in the meeting, Alice becomes its master.
        assertEquals(me, sdk().getMasterAccountId());
        TextView id = room.get().findViewById(R.id.header_tool_view_meetingid_tv);
        assertTrue(id.getText().toString().contains("61001"));
    }

    @Test
    public void micButtonMutesAndUnmutes() {
        RoomHarness.Remote bob = new RoomHarness.Remote("u7002", "Bob");
        assertEquals(0, bob.join(61002));
        String me = enter("Alice", 61002);
        // Bob joined first and is host, so he grants Alice the floor; only then does she have a
        // speaker entry with a mic status.
        assertEquals(0, bob.letSpeak(me));
        await(() -> sdk().getSpeakerInfoById(me) != null);
        int before = sdk().getSpeakerInfoById(me).getMICStatus();
        click(room.get(), R.id.mic_change_rl);
        // Two clicks must leave the mic status where it began, and Bob's client must have heard
        // both the off and the on.
        await(() -> sdk().getSpeakerInfoById(me).getMICStatus() != before);
        click(room.get(), R.id.mic_change_rl);
        await(() -> sdk().getSpeakerInfoById(me).getMICStatus() == before);
        assertTrue(bob.heard.contains("mic off " + me) && bob.heard.contains("mic on " + me));
    }

    @Test
    public void aJoiningMemberIsCountedInTheFooter() {
        String me = enter("Alice", 61014);
        TextView count = room.get().findViewById(R.id.meeting_room_participatorcount);
        String before = count.getText().toString();
        RoomHarness.Remote bob = new RoomHarness.Remote("u7004", "Bob");
        assertEquals(0, bob.join(61014));
        await(() -> !count.getText().toString().equals(before));
        // Alice alone gives the first count; after Bob joins, the text must change and contain 2.
        assertTrue(count.getText().toString().contains("2"));
    }

    @Test
    public void hostLeavesAndTheHostRolePassesOn() {
        String me = enter("Alice", 61005);
        RoomHarness.Remote bob = new RoomHarness.Remote("u7005", "Bob");
        assertEquals(0, bob.join(61005));
        click(room.get(), R.id.header_tool_view_back_tv);
        // As host, Alice picks leave rather than end; the engine then makes Bob master.
        clickInLatestDialog(R.id.tv_leave_meeting);
        await(() -> !member(61005, me) && room.get().isFinishing());
        assertTrue(bob.heard.contains("leave " + me));
        assertEquals("u7005", EngineWorld.meeting("61005").masterId);
    }

    @Test
    public void hostEndsTheMeetingForAll() {
        String me = enter("Alice", 61006);
        RoomHarness.Remote bob = new RoomHarness.Remote("u7006", "Bob");
        assertEquals(0, bob.join(61006));
        click(room.get(), R.id.header_tool_view_back_tv);
        clickInLatestDialog(R.id.tv_close_meeting);
        await(() -> bob.heard.contains("finish 61006") && room.get().isFinishing());
        // Ending for all removes the meeting from the engine, so its lookup returns null.
        assertNull(EngineWorld.meeting("61006"));
    }

    @Test
    public void aMemberRemovedByTheHostLeavesTheRoom() {
        RoomHarness.Remote host = new RoomHarness.Remote("u7007", "Host");
        assertEquals(0, host.join(61007));
        String me = enter("Alice", 61007);
        // The host's kick must return 0; the room then finishes and Alice is no longer a member.
        assertEquals(0, host.kick(me));
        await(() -> room.get().isFinishing());
        assertTrue(!member(61007, me));
    }

    @Test
    public void chatMessageGoesToTheMeeting() {
        String me = enter("Alice", 61008);
        click(room.get(), R.id.meeting_im_chat_rl);
        click(room.get(), R.id.tv_send_msg_tip);
        android.app.Dialog input = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((android.widget.EditText) input.findViewById(R.id.msg_input_edit)).setText("hello all");
        clickInLatestDialog(R.id.send_msg_btn);
        // Each engine chat entry holds the sender at index 0 and the text at index 1.
        await(() -> EngineWorld.meeting("61008").chat.stream()
                .anyMatch(c -> c[0].equals(me) && c[1].contains("hello all")));
    }

    @Test
    public void inviteBySmsCarriesTheMeetingNumber() {
        enter("Alice", 61009);
        click(room.get(), R.id.meeting_invite_rl);
        click(room.get(), R.id.share_sm_ly);
        android.content.Intent sms = org.robolectric.Shadows.shadowOf(room.get().getApplication()).getNextStartedActivity();
        // The SMS invite starts a SENDTO activity whose body carries the meeting id.
        assertEquals(android.content.Intent.ACTION_SENDTO, sms.getAction());
        assertTrue(sms.getStringExtra("sms_body").contains("61009"));
    }

    @Test
    public void hostLocksTheMeetingAndNewcomersAreRefused() {
        enter("Alice", 61010);
        click(room.get(), R.id.meeting_setting_rl);
        click(room.get(), R.id.meeting_room_menu_main_view_set_lock_icon);
        await(() -> EngineWorld.meeting("61010").lockState == 1);
        // Once lockState is 1, a new join returns the engine's locked error instead of 0.
        assertEquals(EngineWorld.ERR_MEETING_LOCKED, new RoomHarness.Remote("u7010", "Bob").join(61010));
    }

    @Test
    public void memberRaisesAndLowersTheHand() {
        RoomHarness.Remote host = new RoomHarness.Remote("u7011", "Host");
        assertEquals(0, host.join(61011));
        String me = enter("Alice", 61011);
        click(room.get(), R.id.meeting_raisehand_rl);
        // The same control raises and lowers the hand, as read from the engine's member record.
        await(() -> EngineWorld.meeting("61011").members.get(me).isHandup);
        click(room.get(), R.id.meeting_raisehand_rl);
        await(() -> !EngineWorld.meeting("61011").members.get(me).isHandup);
    }

    @Test
    public void aMemberLeavesWithOneConfirmAndTheHostStays() {
        RoomHarness.Remote host = new RoomHarness.Remote("u7012", "Host");
        assertEquals(0, host.join(61012));
        String me = enter("Alice", 61012);
        click(room.get(), R.id.header_tool_view_back_tv);
        android.app.Dialog exit = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // A member's exit dialog hides the end-meeting choice, so one confirm leaves and the host
        // keeps the role.
        assertEquals(android.view.View.GONE, exit.findViewById(R.id.tv_close_meeting).getVisibility());
        clickInLatestDialog(R.id.tv_sure);
        await(() -> !member(61012, me) && room.get().isFinishing());
        assertEquals("u7012", EngineWorld.meeting("61012").masterId);
    }
}
