/*
 * Runs the real JMeetingService in Robolectric and calls it through its binder, against a stub
 * server started once for the class. Each answer comes back as a broadcast that a receiver
 * registered in bind collects into received, and the await helpers run the main looper, with the
 * fake clock moving or frozen, until the expected one arrives. The other end of a call is played
 * by a Peer, an engine session of its own, or a RoomDevice on the peer-to-peer agent; both record
 * what they hear so tests can wait on it. Most tests first call init, which must answer code 0;
 * after each test, opened rooms are closed, the service released and the uncaught-exception
 * handler put back.
 */
package cn.galnefen.redmeeting.jmeetingsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import cn.galnefen.redmeeting.stubserver.StubServer;
import cn.obvolor.IRctrl.MeetingHostAgentJNI;
import cn.obvolor.IRctrl.P2PConnCBInterface;
import cn.obvolor.jmeetingsdk.ConferenceSDKAgent;
import cn.obvolor.jmeetingsdk.MeetingRoomActivity;
import galnefen.net.conference.config.SettingData;
import galnefen.net.conference.data.RemoteCallMsgInfo;
import galnefen.net.conference.dep.FileUploadManager;
import jni.conferencePlugin.simulationCtrlCommon.InviteMeetingInfo;
import jni.ConferenceEventHandler;
import jni.ConferenceService;
import jni.conferencePlugin.SimulationCtrlCB;
import jni.conferencePlugin.SimulationCtrlSvc;
import jni.sdkDataStructure.BCS_InitParam;

/**
 * JMeetingService's jobs, called through its binder as JMeetingAgent calls them; each answers
 * with a cn.obvolor.jmeetingsdk.on... broadcast.
 */
@RunWith(RobolectricTestRunner.class)
public class JMeetingServiceTest {

    /**
     * The stub server's address from StartServer, shared by every test; it is passed for each
     * server argument of init and as the bandwidth detection target.
     */
    private static String server;

    private Application app;
    private IJMeetingService service;
    /**
     * Filled on the main looper in arrival order; awaitBroadcast removes the intent it returns,
     * while awaitCode and heardNo only look, so tests clear the list before waiting on an action
     * again.
     */
    private final List<Intent> received = new ArrayList<>();
    /** The rooms a test opened: closed when it ends, so that no frame of theirs runs in a later test. */
    private final List<org.robolectric.android.controller.ActivityController<MeetingRoomActivity>> rooms = new ArrayList<>();

    @BeforeClass
    public static void startServer() {
        // Started once for the whole class; every test reaches the same stub, so accounts, tokens
        // and uploaded logs from earlier tests stay in its state.
        server = StubServer.start();
    }

    /**
     * Saved in bind before anything can replace it, and restored in release.
     */
    private Thread.UncaughtExceptionHandler handlerBefore;

    @Before
    public void bind() {
        handlerBefore = Thread.getDefaultUncaughtExceptionHandler();
        app = RuntimeEnvironment.getApplication();
        // The same intent, with its bindString extra, goes to the service's creation and to
        // onBind.
        Intent bindIntent = new Intent(app, JMeetingService.class).putExtra("bindString",
                "cn.galnefen.redmeeting.meetingservice.bindstring");
        // create() runs onCreate; onBind is then called directly instead of through bindService.
        JMeetingService s = Robolectric.buildService(JMeetingService.class, bindIntent).create().get();
        // For a binder in the same process, asInterface returns the local stub itself, so service
        // calls run on the test thread without parcelling.
        service = IJMeetingService.Stub.asInterface(s.onBind(bindIntent));
        // Only these actions are recorded; a broadcast with any other action never enters
        // received.
        IntentFilter filter = new IntentFilter();
        for (String action : new String[]{JMeetingService.JMEETING_ONINIT_BROADCAST,
                JMeetingService.JMEETING_ONJOINMEETING_BROADCAST, JMeetingService.JMEETING_ONQUITMEETING_BROADCAST,
                JMeetingService.JMEETING_ONCONNECT_MEETINGROOM, JMeetingService.SHOW_CONTROL_QR_CODE,
                JMeetingService.GET_MIDBITRATE_BROADCAST, JMeetingService.JMEETING_ON_GET_HEAD_CAMERA_BROADCAST,
                JMeetingService.DETECT_BANDWIDTH_BROADCAST,
                "cn.obvolor.jmeetingsdk.onassistcall.response", "cn.obvolor.jmeetingsdk.oninvitecall.response",
                ConferenceSDKAgent.JMEETING_ONINVITECALL_REQUEST_BROADCAST,
                ConferenceSDKAgent.JMEETING_ONCANCALCALL_BROADCAST, FileUploadManager.UPLOAD_LOG_RESULT_ACTION,
                JMeetingService.JMEETING_ONEVENT_BROADCAST, ConferenceSDKAgent.JMEETING_ONASSISTCALL_REQUEST_BROADCAST,
                "cn.obvolor.incoming.ForceOffline"}) {
            filter.addAction(action);
        }
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                received.add(intent);
            }
        }, filter, Context.RECEIVER_EXPORTED);
    }

    @After
    public void release() throws Exception {
        for (org.robolectric.android.controller.ActivityController<MeetingRoomActivity> room : rooms) {
            // Takes each room through pause, stop and destroy so that its delayed work and views
            // end with the test.
            room.pause().stop().destroy();
        }
        service.release();
        // Runs what release posted to the main looper before the next test starts.
        shadowOf(Looper.getMainLooper()).idle();
        // init turns on the crash reporter, whose handler ends the process on any uncaught
        // exception: give the JVM's handler back to the tests that follow
        Thread.setDefaultUncaughtExceptionHandler(handlerBefore);
    }

    static void await(BooleanSupplier done) {
        await(done, true);
    }

    /**
     * Runs the main looper until done. With clockRuns the fake clock moves 10 ms a turn (the room
     * and the SDK pace their steps with delayed messages); without, it stands still, so that a
     * timeout under test cannot fall due while other threads work.
     */
    static void await(BooleanSupplier done, boolean clockRuns) {
        // A wall-clock limit of 60 seconds, independent of the Robolectric clock, so a wait that
        // never ends fails instead of hanging.
        long end = System.nanoTime() + 60_000_000_000L;
        while (!done.getAsBoolean()) {
            if (clockRuns) {
                // idleFor moves the fake clock 10 ms and runs everything that falls due; idle runs
                // only what is already due.
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10));
            } else {
                shadowOf(Looper.getMainLooper()).idle();
            }
            if (System.nanoTime() > end) {
                throw new AssertionError("timed out");
            }
            try {
                // The real pause lets the stub server's and engine's threads make progress between
                // looper turns.
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private Intent awaitBroadcast(String action) {
        return awaitBroadcast(action, true);
    }

    /** Waits (the clock standing still) for a broadcast of the action with that valueCode. */
    private Intent awaitCode(String action, int code) {
        // Takes the first matching intent; the -99 default means an intent without the extra never
        // matches a real code.
        java.util.function.Supplier<Intent> found = () -> received.stream().filter(i -> action.equals(i.getAction())
                && i.getIntExtra(JMeetingService.INTENT_VALUE_CODE, -99) == code).findFirst().orElse(null);
        await(() -> found.get() != null, false);
        return found.get();
    }

    private boolean heardNo(String action) {
        // Also true when nothing at all has been received.
        return received.stream().noneMatch(i -> action.equals(i.getAction()));
    }

    private Intent awaitBroadcast(String action, boolean clockRuns) {
        // Once one has arrived, the loop keeps the last intent with this action and removes only
        // that one; earlier ones of the same action stay for a later call.
        await(() -> received.stream().anyMatch(i -> action.equals(i.getAction())), clockRuns);
        Intent found = null;
        for (Intent i : received) {
            if (action.equals(i.getAction())) {
                found = i;
            }
        }
        received.remove(found);
        return found;
    }

    private String init(String userId) throws Exception {
        return init("vms-token", userId);
    }

    /** Inits the meeting SDK for userId; returns the number the pass server gave the account. */
    private String init(String vmsToken, String userId) throws Exception {
        // All four server arguments point at the stub server; the call answers asynchronously with
        // the oninit broadcast, which must carry code 0.
        service.init(vmsToken, userId, "13800000000", "phone", "User " + userId, "",
                server, server, app.getPackageName(), "appkey-test", "meeting-token", "0", "1",
                "", 0, "", server, server, "Mobile_jmeeting", "0", "project-appkey");
        Intent inited = awaitBroadcast(JMeetingService.JMEETING_ONINIT_BROADCAST);
        assertEquals(0, inited.getIntExtra(JMeetingService.INTENT_VALUE_CODE, -99));
        return ConferenceSDKAgent.getInstance().getAccountId();
    }

    @Test
    public void initSignsInThroughNpsAndPass() throws Exception {
        // Passes when init's own checks pass: an oninit broadcast with code 0 within the 60-second
        // limit.
        init("s1001");
    }

    @Test
    public void joinOpensTheMeetingRoom() throws Exception {
        init("s1002");
        enterRoom(61001);
        // The join answer carries code 0 and the meeting number as a string extra, "61001" for
        // 61001.
        Intent joined = awaitBroadcast(JMeetingService.JMEETING_ONJOINMEETING_BROADCAST);
        assertEquals(0, joined.getIntExtra(JMeetingService.INTENT_VALUE_CODE, -99));
        assertEquals("61001", joined.getStringExtra("meetingId"));
    }

    @Test
    public void cancellingAJoinClosesTheRoomThatIsJoining() throws Exception {
        // A fresh stub account with a token issued for it, so init gets a vmsToken the stub
        // recognises for that user id.
        StubServer.Account bob = StubServer.state().addAccount("", "", "Bob", "");
        init(StubServer.state().issueToken(bob), bob.userid);
        MeetingRoomActivity room = enterRoom(61020);
        // the room sets itself up 100 ms on and starts joining
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        // Cancelled while the room is still joining; idle then runs what the cancel posted.
        service.cancelJoinMeeting();
        shadowOf(Looper.getMainLooper()).idle();
        // isFinishing is true once finish() has been called on the room.
        org.junit.Assert.assertTrue(room.isFinishing());
    }

    @Test
    public void theEndOfTheMeetingReachesTheMeetingListeners() throws Exception {
        StubServer.Account carol = StubServer.state().addAccount("", "", "Carol", "");
        init(StubServer.state().issueToken(carol), carol.userid);
        List<Integer> heard = new ArrayList<>();
        // The listener records every code it is handed; the test ends when QUIT_MEETING_INTERFACE
        // is among them.
        cn.obvolor.jmeetingsdk.MeetingOuterManager.getInstance().addListener((code, data) -> heard.add(code));
        enterRoom(61021);
        awaitBroadcast(JMeetingService.JMEETING_ONJOINMEETING_BROADCAST);
        service.quitMeeting();
        await(() -> heard.contains(cn.obvolor.jmeetingsdk.MeetingOuterManager.QUIT_MEETING_INTERFACE));
    }

    @Test
    public void aLockedMeetingRefusesTheJoinWithTheEnginesLockedCode() throws Exception {
        init("s1004");
        // The host joins 64004 on the engine first and then changes its lock state, so the meeting
        // is already locked when the phone's room tries to join.
        Peer host = new Peer("d1004");
        host.svc.joinMeeting("64004", new jni.sdkDataStructure.BCS_JoinMeetingParam(), null, null);
        host.svc.masterChangeMeetingLockState(1, null);
        enterRoom(64004);
        // the main process shows Dart exit_meeting_errorNum for this code (FlutterChannelJobsTest)
        assertEquals(jni.commonDataStructure.BCS_ErrorCode.BCS_STATUS_LOCKED, awaitBroadcast(
                JMeetingService.JMEETING_ONJOINMEETING_BROADCAST).getIntExtra(JMeetingService.INTENT_VALUE_CODE, -99));
    }

    @Test
    public void theMeetingEndsAfterAScreenShareTheEngineRefused() throws Exception {
        // an account logged in at the VMS (the meeting room asks the VMS with its token)
        StubServer.Account alice = StubServer.state().addAccount("", "", "Alice", "");
        // me is the account id the SDK reports after init, the same id the engine lists as a
        // meeting member.
        String me = init(StubServer.state().issueToken(alice), alice.userid);
        Peer host = new Peer("d1006");
        host.svc.joinMeeting("64006", new jni.sdkDataStructure.BCS_JoinMeetingParam(), null, null);
        MeetingRoomActivity room = enterRoom(64006);
        // Waits until the engine's simulated meeting lists this account, i.e. the room's join has
        // gone through.
        await(() -> stubs.EngineWorld.meeting("64006").members.containsKey(me));
        host.svc.masterSetUserStartSpeak(me, null);
        // The host makes this account a speaker; screen share is started only after the SDK knows
        // it as one.
        await(() -> ConferenceSDKAgent.getInstance().getConferenceSDK().getSpeakerInfoById(me) != null);
        // The share button opens the share choices; screen share then starts an activity for a
        // result to ask for screen capture.
        room.findViewById(cn.galnefen.redmeeting.R.id.share_rl).performClick();
        room.findViewById(cn.galnefen.redmeeting.R.id.screen_share_tv).performClick();
        // the host stops her speaking before she grants the screen capture: the engine refuses the share
        host.svc.masterSetUserStopSpeakOnMic(me, null);
        // RESULT_OK is delivered only after the host has stopped the speaking, so the engine gets
        // the share request from a member who no longer speaks.
        shadowOf(room).receiveResult(shadowOf(room).getNextStartedActivityForResult().intent, android.app.Activity.RESULT_OK, new Intent());
        shadowOf(Looper.getMainLooper()).idle();
        // The toast uses its own layout, so its text is read from the toast_txt view rather than
        // from the toast itself.
        assertEquals(room.getString(cn.galnefen.redmeeting.R.string.toast_in_meeting_open_screen_share_fail), ((android.widget.TextView)
                org.robolectric.shadows.ShadowToast.getLatestToast().getView().findViewById(cn.galnefen.redmeeting.R.id.toast_txt)).getText());
        service.quitMeeting();
        awaitBroadcast(JMeetingService.JMEETING_ONQUITMEETING_BROADCAST);
        // After the quit broadcast the room has been told to finish.
        org.junit.Assert.assertTrue(room.isFinishing());
    }

    @Test
    public void signingInOnAnotherClientForcesThisOneOffline() throws Exception {
        init("s1005");
        // A second engine session under the same account id is what pushes this client offline.
        new Peer("s1005");
        // the main process tells Dart forcedOffline on this (FlutterChannelJobsTest)
        awaitBroadcast("cn.obvolor.incoming.ForceOffline");
    }

    /** Joins through the service as the main process does: the room it opens, which joins the meeting. */
    private MeetingRoomActivity enterRoom(int meetingId) throws Exception {
        // The service answers a join by starting MeetingRoomActivity; the loop waits until that
        // start has been recorded.
        service.joinMeetingIncludeType2(meetingId, "Alice", "", "", 0, true, true, true, "1", true, "0");
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        // getNextStartedActivity consumes the start, so the next peek sees only later ones.
        Intent room = shadowOf(app).getNextStartedActivity();
        assertEquals(MeetingRoomActivity.class.getName(), room.getComponent().getClassName());

        // the room (camera, mic and bluetooth allowed) joins the meeting on the engine, and the
        // service answers the main process
        shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.RECORD_AUDIO,
                android.Manifest.permission.BLUETOOTH_CONNECT);
        android.hardware.Camera.CameraInfo back = new android.hardware.Camera.CameraInfo();
        back.facing = android.hardware.Camera.CameraInfo.CAMERA_FACING_BACK;
        // Robolectric has no cameras by default; id 0 faces back and id 1 faces front.
        org.robolectric.shadows.ShadowCamera.addCameraInfo(0, back);
        android.hardware.Camera.CameraInfo front = new android.hardware.Camera.CameraInfo();
        front.facing = android.hardware.Camera.CameraInfo.CAMERA_FACING_FRONT;
        org.robolectric.shadows.ShadowCamera.addCameraInfo(1, front);
        // and the screen recording service it binds for screen share
        Intent record = new Intent(app, com.galnefen.screenrecord.ScreenRecordService.class);
        // Any bind to ScreenRecordService gets the binder from a real instance created here.
        shadowOf(app).setComponentNameAndServiceForBindService(record.getComponent(), Robolectric.buildService(
                com.galnefen.screenrecord.ScreenRecordService.class, record).create().get().onBind(record));
        // setup() takes the room through create, start, resume and first layout; the controller is
        // kept so release can close it.
        rooms.add(Robolectric.buildActivity(MeetingRoomActivity.class, room).setup());
        return rooms.get(rooms.size() - 1).get();
    }

    @Test
    public void headCameraTestJoinOpensTheRoomWithTheHeadCamera() throws Exception {
        init("s2018");
        service.setUseHeadCamera(true);
        // The head-camera test join starts the same room class, which carries the test flag and
        // the head-camera setting as extras.
        service.joinMeetingByTestHeadCamera(61018, "Alice", "", "s2018", 0, true, true, false, "0");
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent room = shadowOf(app).getNextStartedActivity();
        assertEquals(MeetingRoomActivity.class.getName(), room.getComponent().getClassName());
        assertEquals(61018, room.getIntExtra("meetingId", 0));
        org.junit.Assert.assertTrue(room.getBooleanExtra("isHeadCameraTest", false));
        org.junit.Assert.assertTrue(room.getBooleanExtra("useHeadCamera", false));
        // Puts the head-camera setting back off at the end of the test.
        service.setUseHeadCamera(false);
    }

    @Test
    public void resumeAndQuitAnswerWithTheMeetingId() throws Exception {
        init("s1003");
        // A resume is answered with the join broadcast, carrying "61002" as the meeting id.
        service.resumeMeeting(61002, "0");
        Intent resumed = awaitBroadcast(JMeetingService.JMEETING_ONJOINMEETING_BROADCAST);
        assertEquals("61002", resumed.getStringExtra("meetingId"));

        service.quitMeeting();
        Intent quit = awaitBroadcast(JMeetingService.JMEETING_ONQUITMEETING_BROADCAST);
        // The quit answer only has to carry a meeting id extra at all.
        assertNotNull(quit.getStringExtra("meetingId"));
    }

    /** A device or user at the other end, signed in straight on the engine. */
    static final class Peer implements ConferenceEventHandler {
        final ConferenceService svc = new ConferenceService();
        final SimulationCtrlSvc sim = new SimulationCtrlSvc();
        final List<String> heard = new ArrayList<>();

        Peer(String accountId) {
            BCS_InitParam p = new BCS_InitParam();
            p.accountId = accountId;
            p.nickName = "Peer " + accountId;
            // Every setup step must return 0, so a Peer that failed to sign in fails the test at
            // once.
            assertEquals(0, svc.createConferenceService(p));
            assertEquals(0, svc.addConferenceListener(this));
            assertEquals(0, sim.create_simulation_svc(accountId, p.nickName, svc));
        }

        boolean heard(String part) {
            // Matches on substrings of the recorded lines, so parts of the JSON, such as one key
            // and value, can be looked for.
            return heard.stream().anyMatch(s -> s.contains(part));
        }

        @Override
        public void on_recv_meeting_ctrl_msg(String from, String message) {
            // Recorded as "ctrl <from> <message>", which lets tests check both sender and content.
            heard.add("ctrl " + from + " " + message);
        }

        @Override
        public void onReceiveCustomMsg(String from, int msgType, String message) {
            // Recorded as "custom <from> <msgType> <message>".
            heard.add("custom " + from + " " + msgType + " " + message);
        }
    }

    @Test
    public void assistCallIsAnsweredWithTheMeetingToJoin() throws Exception {
        String me = init("s2001");
        Peer helper = new Peer("d2001");
        service.assistCallRequest("d2001");
        // Waits until the helper has a control message from this account that carries cmdID 31001.
        await(() -> helper.heard("ctrl " + me + " ") && helper.heard("\"cmdID\":31001"));

        // The helper answers with code 0 and meeting "62001"; the callback object overrides
        // nothing.
        helper.sim.send_ask_for_join_resp(0, me, "62001", 1L, new SimulationCtrlCB() {
        }, false, 0L);
        Intent answer = awaitBroadcast("cn.obvolor.jmeetingsdk.onassistcall.response");
        assertEquals(0, answer.getIntExtra(JMeetingService.INTENT_VALUE_CODE, -99));
        // The response broadcast passes on the helper's code and meeting id.
        assertEquals("62001", answer.getStringExtra(JMeetingService.INTENT_MEETING_ID));
    }

    @Test
    public void inviteCallRefusedByTheInviteeAnswersItsCode() throws Exception {
        String me = init("s2002");
        Peer invitee = new Peer("d2002");
        service.inviteCallRequest("d2002", 62002, "Ward round", "");
        // The invitee must see a message with cmdID 31003 and the meeting id as a quoted string,
        // "62002".
        await(() -> invitee.heard("\"cmdID\":31003") && invitee.heard("\"meetingId\":\"62002\""));

        invitee.sim.send_invite_join_resp(-1, me, 1L, new SimulationCtrlCB() {
        }, 0L);
        Intent answer = awaitBroadcast("cn.obvolor.jmeetingsdk.oninvitecall.response");
        // The invitee's -1 arrives unchanged as the broadcast's code.
        assertEquals(-1, answer.getIntExtra(JMeetingService.INTENT_VALUE_CODE, -99));
    }

    @Test
    public void headCameraListAnswersTheCamerasFound() throws Exception {
        init("s2004");
        service.startGetHeadCameraList();
        Intent list = awaitBroadcast(JMeetingService.JMEETING_ON_GET_HEAD_CAMERA_BROADCAST);
        // no head camera announces itself on this machine's network
        assertEquals("[]", new org.json.JSONArray(list.getStringExtra("cameraInfo")).toString());
    }

    @Test
    public void bandwidthDetectionMeasuresTheNpsServer() throws Exception {
        init("s2005");
        // The stub server is measured both ways; the answer must have code 0 and both bandwidths
        // above zero.
        service.detectBandwidth(server, "5");
        Intent result = awaitBroadcast(JMeetingService.DETECT_BANDWIDTH_BROADCAST);
        assertEquals(0, result.getIntExtra("code", -99));
        org.junit.Assert.assertTrue(result.getIntExtra("upBandWidth", 0) > 0);
        org.junit.Assert.assertTrue(result.getIntExtra("downBandWidth", 0) > 0);
    }

    @Test
    public void invitationFromAPeerAndItsCancelReachTheMainProcess() throws Exception {
        String me = init("s2006");
        Peer host = new Peer("d2006");
        InviteMeetingInfo info = new InviteMeetingInfo();
        info.meeting_id = "62006";
        info.meeting_theme = "Consultation";
        info.meeting_password = "";
        host.sim.send_invite_join_req(me, info, new SimulationCtrlCB() {
        }, 0L);
        Intent invited = awaitBroadcast(ConferenceSDKAgent.JMEETING_ONINVITECALL_REQUEST_BROADCAST);
        // The broadcast carries the request as a serialized RemoteCallMsgInfo, with the meeting id
        // as an int, 62006 for "62006".
        RemoteCallMsgInfo call = (RemoteCallMsgInfo) invited.getSerializableExtra("remoteCallMsgInfo");
        assertEquals("d2006", call.senderAccountId);
        assertEquals(62006, call.meetingId);
        // and the meeting process rings for it
        java.util.function.Supplier<Intent> ringing = () -> received.stream().filter(i -> JMeetingService.JMEETING_ONEVENT_BROADCAST
                .equals(i.getAction()) && i.getIntExtra("eventCode", 0) == 1200).findFirst().orElse(null);
        await(() -> ringing.get() != null);
        Intent ring = ringing.get();
        cn.obvolor.jmeetingsdk.IncomingItem item = (cn.obvolor.jmeetingsdk.IncomingItem) ring.getSerializableExtra("eventContent");
        assertEquals("d2006", item.inviterId);
        assertEquals(62006, item.meetingId);
        assertEquals("Consultation", item.meetingTopic);

        // A cancel from the same host is passed on with a RemoteCallMsgInfo naming the host as
        // sender.
        host.sim.send_cancel_req(me, 2L, new SimulationCtrlCB() {
        }, 0L);
        Intent cancelled = awaitBroadcast(ConferenceSDKAgent.JMEETING_ONCANCALCALL_BROADCAST);
        assertEquals("d2006", ((RemoteCallMsgInfo) cancelled.getSerializableExtra("remoteCallMsgInfo")).senderAccountId);
    }

    @Test
    public void logUploadSendsTheSdkLogsToTheLogServer() throws Exception {
        init("s2007");
        // A probe file is written under the SDK's log directory, below SettingData's root path,
        // before the upload starts.
        java.io.File logDir = new java.io.File(SettingData.getInstance().rootPath + "/jmeetingsdk/log");
        logDir.mkdirs();
        java.nio.file.Files.write(new java.io.File(logDir, "probe-s2007.log").toPath(), "engine log line".getBytes());

        service.manualUploadLog();
        Intent result = awaitBroadcast(FileUploadManager.UPLOAD_LOG_RESULT_ACTION);
        // Result 2 is a progress report; the loop reads broadcasts until the final one, which must
        // be 0 with percent 100.
        while (result.getIntExtra("result", -1) == 2) {   // progress, file by file
            result = awaitBroadcast(FileUploadManager.UPLOAD_LOG_RESULT_ACTION);
        }
        assertEquals(0, result.getIntExtra("result", -1));
        assertEquals(100, result.getIntExtra("percent", 0));
        // The stub keys each stored upload by a path ending in "/JMEETING/" and the file name; the
        // content must arrive unchanged.
        byte[] stored = StubServer.state().uploadedLogs.entrySet().stream()
                .filter(e -> e.getKey().endsWith("/JMEETING/probe-s2007.log")).map(java.util.Map.Entry::getValue)
                .findFirst().orElse(null);
        assertNotNull(stored);
        assertEquals("engine log line", new String(stored));
    }

    /**
     * A room device on the peer-to-peer agent: answers a connect (30003) with the meeting it is in,
     * or with its refusal code (rspcode 1 refused, 3 not supported).
     */
    static final class RoomDevice implements P2PConnCBInterface {
        final String accountId;
        final int meetingId;
        /**
         * Sent back in every connect answer; 0 is the default for a device that accepts.
         */
        final int rspcode;
        final List<String> heard = new ArrayList<>();

        RoomDevice(String accountId, int meetingId) {
            this(accountId, meetingId, 0);
        }

        RoomDevice(String accountId, int meetingId, int rspcode) {
            this.accountId = accountId;
            this.meetingId = meetingId;
            this.rspcode = rspcode;
            // Registers this device on the peer-to-peer agent under accountId; registration must
            // return 0.
            assertEquals(0, MeetingHostAgentJNI.initP2PConn(accountId, this));
        }

        @Override
        public void OnRecvData(String from, String data) {
            heard.add(data);
            // Only a connect is answered, e.g. for d2008 in 63008:
            // {"cmdID":30004,"accountId":"d2008","meetingId":63008,"rspcode":0}; anything else is
            // only recorded.
            if (data.contains("\"cmdID\":30003")) {
                MeetingHostAgentJNI.sendP2PConnData(accountId, from, "{\"cmdID\":30004,\"accountId\":\"" + accountId
                        + "\",\"meetingId\":" + meetingId + ",\"rspcode\":" + rspcode + "}", 1L);
            }
        }

        @Override
        public void OnSendDataResult(String to, int rc, long context) {
        }
    }

    @Test
    public void connectingARoomDeviceAnswersTheMeetingItIsIn() throws Exception {
        init("s2008");
        RoomDevice device = new RoomDevice("d2008", 63008);
        service.connectMeetingRoom("d2008");
        // Waits with the clock frozen for code 0; the meeting id is then read as a string,
        // "63008".
        Intent result = awaitCode(JMeetingService.JMEETING_ONCONNECT_MEETINGROOM, 0);
        assertEquals("63008", result.getStringExtra(JMeetingService.INTENT_MEETING_ID));

        // the phone itself cannot be connected to (tracked): it refuses
        String phone = ConferenceSDKAgent.getInstance().getAccountId();   // the meeting number the pass server gave
        // The device now sends a connect the other way, to the phone; the wait looks for its 30004
        // answer carrying rspcode 3.
        MeetingHostAgentJNI.sendP2PConnData("d2008", phone, "{\"cmdID\":30003,\"accountId\":\"d2008\",\"meetingId\":0}", 2L);
        await(() -> device.heard.stream().anyMatch(d -> d.contains("\"cmdID\":30004") && d.contains("\"rspcode\":3")), false);

        // and answers a peer's handshake (29901) with its own (29902)
        RoomDevice caller = new RoomDevice("70002008", 0);
        MeetingHostAgentJNI.sendP2PConnData("70002008", phone, "{\"cmdID\":29901,\"accountId\":\"70002008\","
                + "\"accountName\":\"Ward PC\",\"receiverId\":\"" + phone + "\"}", 3L);
        await(() -> caller.heard.stream().anyMatch(d -> d.contains("\"cmdID\":29902") && d.contains("\"rc\":0")), false);
    }

    @Test
    public void aRoomDeviceThatRefusesTheConnectIsReportedWithItsCode() throws Exception {
        init("s2019");
        // A device that answers every connect with rspcode 1; the service hands that back as the
        // broadcast's code.
        new RoomDevice("d2019", 0, 1);
        service.connectMeetingRoom("d2019");
        Intent result = awaitBroadcast(JMeetingService.JMEETING_ONCONNECT_MEETINGROOM);
        assertEquals(1, result.getIntExtra(JMeetingService.INTENT_VALUE_CODE, -99));
    }

    @Test
    public void connectingADeviceThatIsNotOnlineFailsAfterTenSecondsUnlessCancelled() throws Exception {
        init("s2009");
        service.connectMeetingRoom("d2999");
        // Moves the clock 10 seconds with no answer from the device; the result is code -2 and an
        // empty meeting id.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(10));
        Intent result = awaitCode(JMeetingService.JMEETING_ONCONNECT_MEETINGROOM, -2);
        assertEquals("", result.getStringExtra(JMeetingService.INTENT_MEETING_ID));

        // a connect cancelled in time is not answered at all
        received.clear();
        service.connectMeetingRoom("d2999");
        service.cancelConnectMeetingRoom();
        // 11 seconds is past the 10-second limit, so a timer still running would have answered by
        // now.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(11));
        org.junit.Assert.assertTrue(heardNo(JMeetingService.JMEETING_ONCONNECT_MEETINGROOM));
    }

    @Test
    public void controlQrCodeIsAnsweredByTheDeviceOrTimesOutAfterSixSeconds() throws Exception {
        String me = init("s2010");
        Peer device = new Peer("d2010");
        service.showControlQrCode("d2010");
        // Waits with the clock frozen so the 6-second timeout cannot fire before the device has
        // seen the type 1001 request.
        await(() -> device.heard("custom " + me + " 1001 ") && device.heard("ShowControlQRCodeRequest"), false);
        // msgData is itself JSON held in a string, hence the escaped quotes; operateType response
        // with result 0 makes the broadcast's code 0.
        device.svc.sendCustomMsg(1001, "{\"cmdID\":\"60001\",\"msgData\":"
                + "\"{\\\"operateType\\\":\\\"ShowControlQRCodeResponse\\\",\\\"result\\\":0}\"}", me, null);
        awaitCode(JMeetingService.SHOW_CONTROL_QR_CODE, 0);

        // the device stays silent
        received.clear();
        service.showControlQrCode("d2010");
        // This time the device stays silent, and 6 seconds on the service answers -2.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(6));
        awaitCode(JMeetingService.SHOW_CONTROL_QR_CODE, -2);
    }

    @Test
    public void midBitrateIsReadFromTheMediaConfigCopiedAtInit() throws Exception {
        init("s2011");
        service.getMidBitrateFromConfig();
        // Read from the media config copied during init; the answer carries the bitrate as an int
        // extra.
        Intent result = awaitBroadcast(JMeetingService.GET_MIDBITRATE_BROADCAST);
        // the second camera level of assets/mscfg.cfg
        assertEquals(600, result.getIntExtra("bitrate", 0));
    }

    @Test
    public void newNicknameIsTheNamePeersSeeInCalls() throws Exception {
        init("s2012");
        Peer helper = new Peer("d2012");
        // modifyNickName returns 0, and the next assist call carries the new name as accountName.
        assertEquals(0, service.modifyNickName("Dr. Lee"));
        service.assistCallRequest("d2012");
        await(() -> helper.heard("\"cmdID\":31001") && helper.heard("\"accountName\":\"Dr. Lee\""));
    }

    @Test
    public void weakNetworkModeIsSwitchedOnTheEngine() throws Exception {
        String me = init("s2013");
        // While on, the engine's weak network type reads the first number, 300; switched off it
        // reads 0.
        service.setWeakNetWorkMode(true, 300, 500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(300, stubs.EngineWorld.service(me).getWeakNetworkType());
        service.setWeakNetWorkMode(false, 300, 500);
        assertEquals(0, stubs.EngineWorld.service(me).getWeakNetworkType());
    }

    @Test
    public void oemStringsReplaceTheMeetingProcessTextsTheyName() throws Exception {
        // No init here: the texts and app name are read back through OemUtils.
        java.util.Map<String, String> oem = new java.util.HashMap<>();
        oem.put("toast_network_fail", "Brand network is down");
        // An empty replacement is given so that the app's own text must be kept for that key.
        oem.put("toast_inner_abnormal_meeting_type", "");
        service.setStringMap(oem);
        service.setOemAppName("Brand Meeting");
        assertEquals("Brand network is down", cn.obvolor.util.OemUtils.getTextName(app,
                cn.galnefen.redmeeting.R.string.toast_network_fail, "toast_network_fail"));
        // an empty text keeps the app's own
        assertEquals(app.getString(cn.galnefen.redmeeting.R.string.toast_inner_abnormal_meeting_type),
                cn.obvolor.util.OemUtils.getTextName(app, cn.galnefen.redmeeting.R.string.toast_inner_abnormal_meeting_type,
                        "toast_inner_abnormal_meeting_type"));
        assertEquals("Brand Meeting", cn.obvolor.util.OemUtils.getOemAppName());
        // Both are put back afterwards: an empty map and a null name.
        service.setStringMap(new java.util.HashMap<>());
        service.setOemAppName(null);
    }

    @Test
    public void logUploadGoesThroughTheProxySetUntilItIsCleared() throws Exception {
        // A local HTTP server that answers every request with 200 and "{}" and records the
        // requests.
        cn.galnefen.redmeeting.control.RecordingServer proxy = new cn.galnefen.redmeeting.control.RecordingServer(200, "{}");
        try {
            init("s2014");
            java.io.File logDir = new java.io.File(SettingData.getInstance().rootPath + "/jmeetingsdk/log");
            logDir.mkdirs();
            java.nio.file.Files.write(new java.io.File(logDir, "probe-s2014.log").toPath(), "x".getBytes());
            service.setProxyInfo("127.0.0.1", Integer.parseInt(proxy.url().replaceAll(".*:(\\d+)/$", "$1")));
            service.manualUploadLog();
            assertEquals(0, awaitUploadResult());
            org.junit.Assert.assertTrue(proxy.requests.stream().anyMatch(r -> r.path.contains("/log/uploadfile?")));

            // An empty host with port 0 clears the proxy; the next upload must bypass the recorder
            // and reach the stub server.
            service.setProxyInfo("", 0);
            proxy.requests.clear();
            service.manualUploadLog();
            assertEquals(0, awaitUploadResult());
            org.junit.Assert.assertTrue(proxy.requests.stream().noneMatch(r -> r.path.contains("/log/uploadfile?")));
            org.junit.Assert.assertTrue(StubServer.state().uploadedLogs.keySet().stream().anyMatch(k -> k.endsWith("/probe-s2014.log")));
        } finally {
            // Cleared again in finally so a failing check never leaves the proxy set for later
            // tests.
            service.setProxyInfo("", 0);
            proxy.stop();
        }
    }

    /** The end of a log upload: 0 done, 1 failed (progress reports are skipped). */
    private int awaitUploadResult() {
        // Skips result 2 progress reports and returns the first final result.
        Intent result = awaitBroadcast(FileUploadManager.UPLOAD_LOG_RESULT_ACTION);
        while (result.getIntExtra("result", -1) == 2) {
            result = awaitBroadcast(FileUploadManager.UPLOAD_LOG_RESULT_ACTION);
        }
        return result.getIntExtra("result", -1);
    }

    @Test
    public void reportedEventsCarryTheUserLocation() throws Exception {
        init("s2015");
        service.setUserLocation("Ward 3, bed 12");
        service.reportAbnormalInfoAction(1008, 2003, -5, "join failed");
        // The report of the abnormal event must arrive at the stub with the location set just
        // before.
        await(() -> locationReported("Ward 3, bed 12"));
    }

    private static boolean locationReported(String position) {
        // Reads the stub's report list while holding the lock on its state; a report without
        // locationinfo never matches.
        synchronized (StubServer.state()) {
            return StubServer.state().clientReports.stream().anyMatch(r -> {
                org.json.JSONObject where = r.optJSONObject("locationinfo");
                return where != null && position.equals(where.optString("position"));
            });
        }
    }

    @Test
    public void initStartsSamplingTheMachinesMemoryAndTraffic() throws Exception {
        init("s2016");
        galnefen.net.conference.ConferenceSDK sdk = ConferenceSDKAgent.getInstance().getConferenceSDK();
        // Waits until memory and traffic samples exist and used memory is above zero; the used
        // percentage must then lie in (0, 100].
        await(() -> sdk.getCpuMemInfo() != null && sdk.getCpuMemInfo().totalUseMem > 0 && sdk.getNetFlowInfo() != null);
        org.junit.Assert.assertTrue(sdk.getCpuMemInfo().totalUseMemPercent > 0 && sdk.getCpuMemInfo().totalUseMemPercent <= 100);
    }

    @Test
    public void callsFromAPeerAreAnsweredThroughTheService() throws Exception {
        String me = init("s2017");
        Peer peer = new Peer("d2017");
        // The peer asks to join; the request reaches the main process as a RemoteCallMsgInfo with
        // the peer as sender.
        peer.sim.send_ask_for_join_req(me, 5L, new SimulationCtrlCB() {
        }, 0L, 0);
        Intent asked = awaitBroadcast(ConferenceSDKAgent.JMEETING_ONASSISTCALL_REQUEST_BROADCAST);
        RemoteCallMsgInfo call = (RemoteCallMsgInfo) asked.getSerializableExtra("remoteCallMsgInfo");
        assertEquals("d2017", call.senderAccountId);
        // The answer names meeting 62017 and returns the request's timeStamp; the peer must then
        // hear cmdID 31002 and that meeting.
        service.assistCallResponse("d2017", 0, "", 62017, call.timeStamp);
        await(() -> peer.heard("\"cmdID\":31002") && peer.heard("62017"));

        InviteMeetingInfo info = new InviteMeetingInfo();
        info.meeting_id = "62018";
        info.meeting_theme = "Consultation";
        info.meeting_password = "";
        peer.sim.send_invite_join_req(me, info, new SimulationCtrlCB() {
        }, 0L);
        Intent invited = awaitBroadcast(ConferenceSDKAgent.JMEETING_ONINVITECALL_REQUEST_BROADCAST);
        long sent = ((RemoteCallMsgInfo) invited.getSerializableExtra("remoteCallMsgInfo")).timeStamp;
        // inviteCallResponse returns 0 when given the invitation's timeStamp, and the peer hears
        // cmdID 31004.
        assertEquals(0, service.inviteCallResponse("d2017", 0, "", sent));
        await(() -> peer.heard("\"cmdID\":31004"));
    }
}
