package cn.obvolor.jmeetingsdk;

import static cn.obvolor.jmeetingsdk.RoomHarness.await;
import static cn.obvolor.jmeetingsdk.RoomHarness.click;
import static cn.obvolor.jmeetingsdk.RoomHarness.clickInLatestDialog;
import static cn.obvolor.jmeetingsdk.RoomHarness.sdk;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import cn.obvolor.menuview.vo.Participator;
import jni.ConferenceEventHandler;
import stubs.EngineWorld;

/**
 * The room's host and meeting jobs (participants list, host settings, password, invite,
 * reminders), each started from the room's own controls, against the engine stand-in.
 * Meetings 631xx and accounts u91xx are this class's own (the engine stand-in's world is shared
 * by the room test classes of a run).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RoomSurfaceViewShadow.class)
public class MeetingRoomHostJobsTest {
    private ActivityController<MeetingRoomActivity> room;

    @After
    public void tearDown() {
        ConferenceSDKAgent.getInstance().releaseSDK();
    }

    /** What another member's client hears from the engine. */
    static final class Ears implements ConferenceEventHandler {
        final List<String> heard = new CopyOnWriteArrayList<>();

        @Override
        public void onPresenterChange(String userId) {
            heard.add("presenter " + userId);
        }

        @Override
        public void on_joint_host_change(jni.sdkDataStructure.BCS_JointHost[] hosts, boolean set) {
            for (jni.sdkDataStructure.BCS_JointHost h : hosts) {
                heard.add((set ? "cohost " : "no cohost ") + h.userid);
            }
        }

        @Override
        public void onMeetingModeChange(int mode) {
            heard.add("mode " + mode);
        }

        @Override
        public void onMeetingChatStateChange(int state) {
            heard.add("chat " + state);
        }

        @Override
        public void onUserCloseMic(String userId) {
            heard.add("mic off " + userId);
        }
    }

    /** Bob in the meeting, speaking with his mic open. */
    private static RoomHarness.Remote speakingBob(String id, int meetingId, Ears ears) {
        RoomHarness.Remote bob = new RoomHarness.Remote(id, "Bob");
        assertEquals(0, bob.svc.addConferenceListener(ears));
        assertEquals(0, bob.join(meetingId));
        final int[] spoke = {1};
        bob.svc.change_speaking_status(true, (code, request) -> spoke[0] = code);
        await(() -> spoke[0] != 1);
        assertEquals(0, spoke[0]);
        bob.svc.startLocalAudio(new jni.sdkDataStructure.BCS_MicInfo(), 0, null);
        return bob;
    }

    private String enter(String name, int meetingId) {
        room = RoomHarness.enterRoom(name, meetingId);
        String me = RoomHarness.me();
        await(() -> EngineWorld.meeting(String.valueOf(meetingId)) != null
                && EngineWorld.meeting(String.valueOf(meetingId)).members.containsKey(me)
                && sdk().getMasterAccountId() != null
                && room.get().findViewById(R.id.mic_change_rl) != null);
        return me;
    }

    /** Opens the participants list from the footer and taps the member's row. */
    private void openMember(String accountId) {
        click(room.get(), R.id.member_rl);
        ListView list = room.get().findViewById(R.id.lv_participators);
        await(() -> position(list, accountId) >= 0);
        list.performItemClick(null, position(list, accountId), 0);
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static int position(ListView list, String accountId) {
        if (list.getAdapter() == null) {
            return -1;
        }
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof Participator && accountId.equals(((Participator) item).getAccountId())) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void hostMutesAMemberFromTheList() {
        String me = enter("Alice", 63101);
        Ears ears = new Ears();
        RoomHarness.Remote bob = speakingBob("u9101", 63101, ears);
        await(() -> sdk().getSpeakerInfoById("u9101") != null
                && sdk().getSpeakerInfoById("u9101").getMICStatus() == 1);
        openMember("u9101");
        clickInLatestDialog(R.id.rl_mute_operation);
        await(() -> !EngineWorld.meeting("63101").members.get("u9101").isMicOpening);
        assertTrue(ears.heard.contains("mic off u9101"));
    }

    @Test
    public void hostMakesAMemberCoHost() {
        enter("Alice", 63102);
        Ears ears = new Ears();
        speakingBob("u9102", 63102, ears);
        openMember("u9102");
        clickInLatestDialog(R.id.rl_co_host_operation);
        await(() -> ears.heard.contains("cohost u9102"));
        await(() -> sdk().getCoHostList().contains("u9102"));
    }

    @Test
    public void hostMakesAMemberPresenter() {
        enter("Alice", 63103);
        Ears ears = new Ears();
        speakingBob("u9103", 63103, ears);
        openMember("u9103");
        clickInLatestDialog(R.id.rl_master_video_operation);
        await(() -> "u9103".equals(EngineWorld.meeting("63103").presenterId));
        await(() -> ears.heard.contains("presenter u9103"));
    }

    @Test
    public void hostHandsTheHostRoleOver() {
        String me = enter("Alice", 63104);
        Ears ears = new Ears();
        speakingBob("u9104", 63104, ears);
        openMember("u9104");
        clickInLatestDialog(R.id.rl_transfer_host_operation);
        await(() -> "u9104".equals(EngineWorld.meeting("63104").masterId));
        await(() -> "u9104".equals(sdk().getMasterAccountId()));
    }

    @Test
    public void hostLocksAMembersWindow() {
        enter("Alice", 63105);
        Ears ears = new Ears();
        speakingBob("u9105", 63105, ears);
        openMember("u9105");
        clickInLatestDialog(R.id.rl_lock_video_operation);
        await(() -> "u9105".equals(sdk().getLockWindowId()));
    }
}
