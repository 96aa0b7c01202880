package cn.obvolor.jmeetingsdk;

import static cn.obvolor.jmeetingsdk.RoomHarness.await;
import static cn.obvolor.jmeetingsdk.RoomHarness.click;
import static cn.obvolor.jmeetingsdk.RoomHarness.clickInLatestDialog;
import static cn.obvolor.jmeetingsdk.RoomHarness.sdk;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import cn.galnefen.redmeeting.stubserver.StubServer;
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
public class MeetingRoomHostJobsTest {
    /**
     * Set by enter; each test drives this room through room.get().
     */
    private ActivityController<MeetingRoomActivity> room;

    @After
    public void tearDown() {
        // Runs after every test, pass or fail, releasing what RoomHarness set up for this room.
        RoomHarness.release();
    }

    /** What another member's client hears from the engine. */
    static final class Ears implements ConferenceEventHandler {
        /**
         * A copy-on-write list, so await can iterate it while the engine's callbacks append
         * without a ConcurrentModificationException; tests match whole entries such as "mic off
         * u9101".
         */
        final List<String> heard = new CopyOnWriteArrayList<>();

        @Override
        public void onPresenterChange(String userId) {
            heard.add("presenter " + userId);
        }

        @Override
        public void on_joint_host_change(jni.sdkDataStructure.BCS_JointHost[] hosts, boolean set) {
            // One entry per host in the event; set picks "cohost " or "no cohost " as the prefix.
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
        // 1 marks "no answer yet": the callback overwrites it with the result code, the await ends
        // as soon as it differs, and then 0 is required.
        final int[] spoke = {1};
        bob.svc.change_speaking_status(true, (code, request) -> spoke[0] = code);
        await(() -> spoke[0] != 1);
        assertEquals(0, spoke[0]);
        // the room queues a meeting's first speak events; a mic event ahead of them finds no speaker
        await(() -> sdk().getSpeakerInfoById(id) != null);
        bob.svc.startLocalAudio(new jni.sdkDataStructure.BCS_MicInfo(), 0, null);
        return bob;
    }

    private String enter(String name, int meetingId) {
        return enter(name, meetingId, false);
    }

    /**
     * Waits until Alice is a member, the room knows a master and the footer's mic control is
     * inflated, so a test's first click finds its views; pluginDialog is passed on to enterRoom.
     */
    private String enter(String name, int meetingId, boolean pluginDialog) {
        room = RoomHarness.enterRoom(name, meetingId, pluginDialog);
        String me = RoomHarness.me();
        await(() -> RoomHarness.member(meetingId, me) && sdk().getMasterAccountId() != null
                && room.get().findViewById(R.id.mic_change_rl) != null);
        return me;
    }

    /** The one view with this id the user sees now (menu views share ids). */
    private android.view.View shown(int id) {
        // Collects only views the user sees and fails unless exactly one matches, so a hidden copy
        // of a shared menu id is never the one clicked.
        List<android.view.View> found = new java.util.ArrayList<>();
        collect(room.get().getWindow().getDecorView(), id, found, true);
        assertEquals(1, found.size());
        return found.get(0);
    }

    private static void collect(android.view.View v, int id, List<android.view.View> found, boolean shownOnly) {
        // isShown also needs every ancestor visible; with shownOnly false, hidden views are
        // collected too.
        if (v.getId() == id && (v.isShown() || !shownOnly)) {
            found.add(v);
        }
        // Depth-first over every child, so all matches under the decor view are found in tree
        // order.
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), id, found, shownOnly);
            }
        }
    }

    /** The text of the room's toast shown last (CustomToast's own view), "" if none. */
    private String lastToast() {
        android.widget.Toast t = org.robolectric.shadows.ShadowToast.getLatestToast();
        return t == null ? "" : ((TextView) t.getView().findViewById(R.id.toast_txt)).getText().toString();
    }

    private void tap(int id) {
        // Finds the single shown view with this id and clicks it, then calls RoomHarness.frame as
        // openMember does after its item click.
        shown(id).performClick();
        RoomHarness.frame();
    }

    /**
     * Books the meeting on the meeting server (the VMS stand-in) with its manager and host
     * password, as the app's booking does.
     */
    private static StubServer.Meeting book(int meetingId, String manager, String hostPassword) {
        // The stub server is started on the first booking and reused for as long as
        // RoomHarness.server holds it.
        if (RoomHarness.server == null) {
            RoomHarness.server = StubServer.start();
        }
        StubServer.Meeting m = new StubServer.Meeting();
        m.meetingid = String.valueOf(meetingId);
        m.managenube = manager;
        m.hostpassword = hostPassword;
        // Keyed by the meeting id as a string, so booking an id again replaces the earlier entry;
        // the returned object is the record the server reads and writes, as the password and
        // invite tests show.
        StubServer.state().meetings.put(m.meetingid, m);
        return m;
    }

    /** Opens the participants list from the footer and taps the member's row. */
    private void openMember(String accountId) {
        click(room.get(), R.id.member_rl);
        ListView list = room.get().findViewById(R.id.lv_participators);
        // The list fills as the engine reports members, so the row is awaited rather than looked
        // up once.
        await(() -> position(list, accountId) >= 0);
        // the member's row shows the member's name
        android.view.View row = list.getAdapter().getView(position(list, accountId), null, list);
        assertEquals(((Participator) list.getAdapter().getItem(position(list, accountId))).getAccountName(),
                ((TextView) row.findViewById(R.id.tv_participator_name)).getText().toString());
        // A null view and id 0 are enough here; the position is looked up again because the list
        // may have changed since the check.
        list.performItemClick(null, position(list, accountId), 0);
        RoomHarness.frame();
    }

    private static int position(ListView list, String accountId) {
        if (list.getAdapter() == null) {
            // There is no adapter before the list is first filled; -1 keeps the await polling.
            return -1;
        }
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            // Items that are not Participators are passed over, and the first matching account
            // wins.
            if (item instanceof Participator && accountId.equals(((Participator) item).getAccountId())) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void hostMutesAMemberFromTheList() {
        enter("Alice", 63101);
        Ears ears = new Ears();
        speakingBob("u9101", 63101, ears);
        // Bob's mic status must read 1 after his startLocalAudio before the mute is tried, so the
        // closed mic that follows is the room's doing.
        await(() -> sdk().getSpeakerInfoById("u9101") != null
                && sdk().getSpeakerInfoById("u9101").getMICStatus() == 1);
        openMember("u9101");
        clickInLatestDialog(R.id.rl_mute_operation);
        // Both the engine's member record and Bob's own client must show the mute.
        await(() -> !EngineWorld.meeting("63101").members.get("u9101").isMicOpening
                && ears.heard.contains("mic off u9101"));
    }

    @Test
    public void hostMakesAMemberCoHost() {
        enter("Alice", 63102);
        Ears ears = new Ears();
        speakingBob("u9102", 63102, ears);
        openMember("u9102");
        clickInLatestDialog(R.id.rl_co_host_operation);
        await(() -> ears.heard.contains("cohost u9102"));
        // Checked on both sides: Bob's client hears the event, and the room's co-host list
        // includes him.
        await(() -> sdk().getCoHostList().contains("u9102"));
    }

    @Test
    public void aCoHostKeepsTheHostsFooterWhenAnotherMemberIsMadeCoHost() {
        RoomHarness.Remote bob = new RoomHarness.Remote("u9122", "Bob");
        // Bob joins before Alice enters and so is the master, as the assertion below checks; Alice
        // is a plain member until Bob makes her co-host.
        assertEquals(0, bob.join(63122));
        String me = enter("Alice", 63122);
        assertEquals("u9122", sdk().getMasterAccountId());
        assertEquals(0, new RoomHarness.Remote("u9123", "Carol").join(63122));
        android.view.View raiseHandRow = room.get().findViewById(R.id.meeting_raisehand_rl);
        TextView memberHint = room.get().findViewById(R.id.member_hint);
        String host = room.get().getString(R.string.in_meeting_mode_master);
        coHost(bob, me);
        // As co-host, Alice gets the host's footer: the member hint reads the host text and the
        // raise-hand row is gone.
        await(() -> sdk().getCoHostList().contains(me) && host.contentEquals(memberHint.getText()));
        assertEquals(android.view.View.GONE, raiseHandRow.getVisibility());
        // A second co-host must not take Alice's host footer away, so the checks repeat after
        // Carol's change.
        coHost(bob, "u9123");
        await(() -> sdk().getCoHostList().contains("u9123"));
        assertEquals(host, memberHint.getText().toString());
        assertEquals(android.view.View.GONE, raiseHandRow.getVisibility());
    }

    /** The host's client makes the member a co-host on the engine. */
    private static void coHost(RoomHarness.Remote host, String accountId) {
        jni.sdkDataStructure.BCS_JointHost h = new jni.sdkDataStructure.BCS_JointHost();
        h.userid = accountId;
        // Sent from the host's client with no callback; tests await the outcome in the room
        // instead.
        host.svc.set_joint_host(new jni.sdkDataStructure.BCS_JointHost[]{h}, true, null);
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
        enter("Alice", 63104);
        Ears ears = new Ears();
        speakingBob("u9104", 63104, ears);
        openMember("u9104");
        clickInLatestDialog(R.id.rl_transfer_host_operation);
        await(() -> "u9104".equals(EngineWorld.meeting("63104").masterId));
        await(() -> "u9104".equals(sdk().getMasterAccountId()));
    }

    @Test
    public void theCreatorTakesTheHostRoleBack() {
        // Alice enters before anyone else and holds the host role until she hands it to Bob;
        // taking it back is offered on her own row.
        String me = enter("Alice", 63118);
        speakingBob("u9118", 63118, new Ears());
        openMember("u9118");
        clickInLatestDialog(R.id.rl_transfer_host_operation);
        await(() -> "u9118".equals(sdk().getMasterAccountId()));
        openMember(me);
        clickInLatestDialog(R.id.rl_take_back_operation);
        await(() -> me.equals(EngineWorld.meeting("63118").masterId) && me.equals(sdk().getMasterAccountId()));
        String back = room.get().getString(R.string.alert_take_back_master_me);
        // The room confirms with its own take-back toast text.
        await(() -> back.equals(lastToast()));
    }

    @Test
    public void inHostModeTheHostGivesAMemberTheFloor() {
        enter("Alice", 63119);
        RoomHarness.Remote bob = new RoomHarness.Remote("u9119", "Bob");
        assertEquals(0, bob.join(63119));
        click(room.get(), R.id.meeting_setting_rl);
        tap(R.id.meeting_mode_layout);
        clickInLatestDialog(R.id.master_mode);
        // Host mode must be on, seen as meeting mode 2, before the floor is given; the engine then
        // records Bob's speakType as 1 and the room lists him as a speaker.
        await(() -> sdk().getMeetingMode() == 2);
        openMember("u9119");
        clickInLatestDialog(R.id.rl_speak_operation);
        await(() -> EngineWorld.meeting("63119").members.get("u9119").speakType == 1
                && sdk().getSpeakerInfoById("u9119") != null);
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

    @Test
    public void hostMutesEveryoneAndLiftsIt() {
        enter("Alice", 63106);
        Ears ears = new Ears();
        speakingBob("u9106", 63106, ears);
        click(room.get(), R.id.member_rl);
        tap(R.id.btn_all_mute);
        clickInLatestDialog(R.id.tv_all_mute);
        // Mute-all shows as muteState 1 on the engine and as a mic-off event at Bob; cancelling
        // from the More menu returns it to 0.
        await(() -> EngineWorld.meeting("63106").muteState == 1);
        await(() -> ears.heard.contains("mic off u9106"));
        tap(R.id.rl_more);
        clickInLatestDialog(R.id.tv_cancel_all_mute);
        await(() -> EngineWorld.meeting("63106").muteState == 0);
    }

    @Test
    public void hostPutsAllHandsDown() {
        enter("Alice", 63120);
        RoomHarness.Remote bob = new RoomHarness.Remote("u9120", "Bob");
        assertEquals(0, bob.join(63120));
        // Stays 1 until the listener stores the result; Bob's hand counts as raised only when the
        // call returned 0 and the room reports his hand up.
        final int[] raised = {1};
        bob.svc.userAskForRaiseHand(RoomHarness.listener(raised));
        await(() -> raised[0] == 0 && sdk().getUserHandStauts("u9120"));
        click(room.get(), R.id.member_rl);
        tap(R.id.rl_more);
        clickInLatestDialog(R.id.tv_all_hands_put_down);
        await(() -> !EngineWorld.meeting("63120").members.get("u9120").isHandup);
    }

    @Test
    public void hostTurnsTheChatOff() {
        enter("Alice", 63107);
        Ears ears = new Ears();
        speakingBob("u9107", 63107, ears);
        click(room.get(), R.id.meeting_setting_rl);
        // The allow-chat icon turns the chat off: chatState 0 on the engine and "chat 0" at Bob.
        tap(R.id.allow_chat_icon);
        await(() -> EngineWorld.meeting("63107").chatState == 0);
        await(() -> ears.heard.contains("chat 0"));
    }

    @Test
    public void aMemberSeesTheChatClosedByTheHost() {
        RoomHarness.Remote host = new RoomHarness.Remote("u9121", "Host");
        assertEquals(0, host.join(63121));
        enter("Alice", 63121);
        click(room.get(), R.id.meeting_im_chat_rl);
        // Before the host acts, the chat panel shows its input row.
        assertTrue(shown(R.id.ll_im_input_layout).isShown());
        final int[] closed = {1};
        host.svc.masterChangeChatState(0, RoomHarness.listener(closed));
        // A chat state of 0 from the host shows the forbidden-speech notice and hides the input
        // row.
        await(() -> closed[0] == 0 && room.get().findViewById(R.id.rl_forbidden_speech).isShown());
        assertTrue(!room.get().findViewById(R.id.ll_im_input_layout).isShown());
    }

    @Test
    public void hostSwitchesToHostModeAndTheHeaderShowsIt() {
        enter("Alice", 63108);
        Ears ears = new Ears();
        speakingBob("u9108", 63108, ears);
        click(room.get(), R.id.meeting_setting_rl);
        tap(R.id.meeting_mode_layout);
        clickInLatestDialog(R.id.master_mode);
        await(() -> EngineWorld.meeting("63108").mode == 2 && ears.heard.contains("mode 2"));
        // The header's host icon appears once mode 2 has reached the room.
        await(() -> room.get().findViewById(R.id.meeting_room_menu_main_view_host_icon).getVisibility()
                == android.view.View.VISIBLE);
    }

    @Test
    public void hostSetsTheMeetingPasswordOnTheMeetingServer() {
        String me = enter("Alice", 63109);
        // Booked after entering, with Alice as manager; the new password must reach this same
        // booked record on the stub server.
        StubServer.Meeting booked = book(63109, me, "246810");
        click(room.get(), R.id.meeting_setting_rl);
        tap(R.id.meeting_room_menu_main_view_encrypt_iv);
        ((android.widget.EditText) shown(R.id.meeting_set_pwd_ed)).setText("135790");
        tap(R.id.qn_operae_dialog_right_button);
        await(() -> "135790".equals(booked.password));
        String done = room.get().getString(R.string.toast_inner_set_meeting_pwd_success);
        await(() -> done.equals(lastToast()));
    }

    @Test
    public void aMemberBecomesHostWithTheHostPassword() {
        book(63110, "u9110", "246810");
        String me = enter("Alice", 63110);
        // The booking names u9110 as manager before Alice enters, and the room's master is u9110
        // from the start while Alice's footer offers raising the hand.
        assertEquals("u9110", sdk().getMasterAccountId());
        android.view.View raiseHand = room.get().findViewById(R.id.meeting_raisehand_tv);
        assertEquals(android.view.View.VISIBLE, raiseHand.getVisibility());
        click(room.get(), R.id.meeting_apply_host_rl);
        ((android.widget.EditText) shown(R.id.meeting_set_pwd_ed)).setText("246810");
        tap(R.id.qn_operae_dialog_right_button);
        // The right host password makes Alice master both on the engine and in the room.
        await(() -> me.equals(EngineWorld.meeting("63110").masterId) && me.equals(sdk().getMasterAccountId()));
        // the footer turns to the host's: no more raising the hand
        await(() -> raiseHand.getVisibility() == android.view.View.GONE);
    }

    @Test
    public void aWrongHostPasswordLeavesTheHostAsItWas() {
        book(63111, "u9111", "246810");
        enter("Alice", 63111);
        click(room.get(), R.id.meeting_apply_host_rl);
        ((android.widget.EditText) shown(R.id.meeting_set_pwd_ed)).setText("000000");
        tap(R.id.qn_operae_dialog_right_button);
        String wrong = room.get().getString(R.string.toast_outer_master_pwd_error);
        await(() -> wrong.equals(lastToast()));
        assertEquals("u9111", EngineWorld.meeting("63111").masterId);
        // A wrong password leaves the master as booked and the password dialog open for another
        // try.
        assertTrue(shown(R.id.meeting_set_pwd_ed).isShown());
    }

    @Test
    public void liveAndRecordingStartedByTheHostShowInTheHeader() {
        RoomHarness.Remote host = new RoomHarness.Remote("u9112", "Host");
        assertEquals(0, host.join(63112));
        enter("Alice", 63112);
        final int[] result = {1};
        host.svc.masterSetLiveRecordSts(true, true, false, 0, 0, RoomHarness.listener(result));
        // The host's call must return 0 before the room's header icons are awaited.
        await(() -> result[0] == 0);
        await(() -> room.get().findViewById(R.id.meeting_live_iv).isShown()
                && room.get().findViewById(R.id.meeting_record_iv).isShown());
    }

    @Test
    public void theHeaderCountsTheMeetingsDuration() {
        enter("Alice", 63113);
        TextView time = room.get().findViewById(R.id.header_tool_view_time_tv);
        await(() -> time.getText().length() > 0);
        String first = time.getText().toString();
        // The duration text must first be set and then change, so the timer is seen to tick.
        await(() -> !time.getText().toString().equals(first));
    }

    @Test
    public void inviteShowsTheMeetingAndSendsItToTheContacts() {
        String me = enter("Alice", 63114);
        StubServer.Meeting booked = book(63114, me, "246810");
        // Set on the booked record before the invite panel opens; the panel must show this name
        // and send this password.
        booked.name = "Design review";
        booked.password = "112233";
        click(room.get(), R.id.meeting_invite_rl);
        TextView topic = (TextView) shown(R.id.share_topic_tv);
        await(() -> "Design review".contentEquals(topic.getText()));
        tap(R.id.share_contact_ly);
        // Picks the first broadcast with the SDK agent's share-by-contact action; if there is
        // none, the test fails with an AssertionError.
        android.content.Intent sent = org.robolectric.Shadows.shadowOf(room.get().getApplication())
                .getBroadcastIntents().stream()
                .filter(i -> ConferenceSDKAgent.JMEETING_SHARE_MEETING_BY_CONTACT_BROADCAST.equals(i.getAction()))
                .findFirst().orElseThrow(AssertionError::new);
        assertEquals("63114", sent.getStringExtra("INTENT_KEY_MEETING_ID"));
        assertEquals("112233", sent.getStringExtra("INTENT_KEY_MEETING_PWD"));
    }

    @Test
    public void inviteByWeChatHandsTheInvitationToTheWeChatSdk() {
        String me = enter("Alice", 63115);
        book(63115, me, "246810");
        click(room.get(), R.id.meeting_invite_rl);
        // Cleared so only log lines from the tap are checked.
        org.robolectric.shadows.ShadowLog.clear();
        tap(R.id.share_wx_ly);
        // the WeChat SDK takes the request; this machine has no WeChat app to pass it on to
        assertTrue(org.robolectric.shadows.ShadowLog.getLogs().stream()
                .anyMatch(l -> l.msg != null && l.msg.startsWith("sendReq")));
    }

    @Test
    public void aMembersChatMessageFliesByAsBarrage() {
        enter("Alice", 63116);
        Ears ears = new Ears();
        RoomHarness.Remote bob = speakingBob("u9116", 63116, ears);
        // the barrage view's own list (its placeholder inflate leaves a second, empty one)
        List<android.view.View> lists = new java.util.ArrayList<>();
        // With shownOnly false both RecyclerViews with this id are found; only the barrage's own
        // has an adapter.
        collect(room.get().getWindow().getDecorView(), R.id.rv_barrageView, lists, false);
        androidx.recyclerview.widget.RecyclerView barrage = (androidx.recyclerview.widget.RecyclerView)
                lists.stream().filter(v -> ((androidx.recyclerview.widget.RecyclerView) v).getAdapter() != null)
                        .findFirst().orElseThrow(AssertionError::new);
        // a barrage line lives 8 s, so what it showed is recorded as it changes
        List<String> flown = new CopyOnWriteArrayList<>();
        // onChanged records the item count and whether the barrage is shown, so a line that came
        // and went during the await is still seen.
        barrage.getAdapter().registerAdapterDataObserver(new androidx.recyclerview.widget.RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                flown.add(barrage.getAdapter().getItemCount() + " shown " + barrage.isShown());
            }
        });
        final int[] sent = {1};
        bob.svc.sendMeetingChatMessage(0, "hello from Bob", "", new String[0], RoomHarness.listener(sent));
        await(() -> flown.contains("1 shown true"));
        TextView unread = room.get().findViewById(R.id.tv_unread_count);
        // The same message also counts as one unread chat in the footer.
        assertEquals("1", unread.getText().toString());
    }

    @Test
    public void aWebAppOpenedForTheMeetingShowsItsSignedPage() {
        try {
            enter("Alice", 63117, true);
            // A page under the stub server's address; the room loads it with query parameters
            // added.
            String page = RoomHarness.server + "webapp/vote";
            // After this call with 1 the room opens the cooperation dialog; the same call with 0
            // below must close it.
            EngineWorld.webAppPlugin("63117", "vote", "Vote", 1, page, "key-63117");
            await(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof cn.obvolor.dialog.CooperationDialog);
            android.webkit.WebView web = org.robolectric.shadows.ShadowDialog.getLatestDialog()
                    .findViewById(R.id.cooperation_web_view);
            String url = org.robolectric.Shadows.shadowOf(web).getLastLoadedUrl();
            // The loaded URL must add productid, the meeting id, an admin role and a sign to the
            // page address.
            assertTrue(url, url.startsWith(page + "?productid=") && url.contains("&mid=63117&")
                    && url.contains("&role=admin&") && url.contains("&sign="));
            android.app.Dialog shownPage = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            EngineWorld.webAppPlugin("63117", "vote", "Vote", 0, page, "key-63117");
            await(() -> !shownPage.isShowing());
        } finally {
            // Runs even when an assertion fails, so the dialog manager's singleton holds no dialog
            // into the next test.
            cn.obvolor.dialog.CooperationDialogManager.getInstance().releaseDialog();
        }
    }
}
