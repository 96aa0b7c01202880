/*
 * Tests how the app handles incoming remote calls. Each test delivers a harness broadcast that
 * carries a RemoteCallMsgInfo, then checks three things: the floating call window drawn by
 * EasyFloat, the ring, and the replies. Replies go to the meeting service, where the harness
 * records each one as a "method[args]" string, and to Dart, where DartSide keeps the last call per
 * method. setUp clears both call singletons, starts the harness, logs in on MAIN and allows
 * overlays before any call arrives. tearDown removes any window and stops the ring so nothing
 * carries into the next test. The helpers build calls, deliver them, push call settings from Dart
 * and read back the last argument map sent to Dart.
 */
package cn.galnefen.redmeeting.callreminder;

import static cn.galnefen.redmeeting.MainProcessHarness.MAIN;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import cn.galnefen.redmeeting.MainProcessHarness;
import cn.galnefen.redmeeting.R;
import cn.galnefen.redmeeting.control.RecordingServer;
import cn.galnefen.redmeeting.remotecall.AssistCallActivity;

import com.lzf.easyfloat.EasyFloat;

import galnefen.net.conference.data.RemoteCallMsgInfo;

import io.flutter.embedding.engine.dart.DartSide;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSettings;

/** Calls from the meeting process: call window, ring, accept / refuse / cancel / timeout, auto-accept, busy and off rules. */
@RunWith(RobolectricTestRunner.class)
public class CallReminderTest {
    private MainProcessHarness h;

    @Before
    public void setUp() throws Exception {
        // Robolectric rebuilds the application for each test, but plain static fields stay set in
        // the same JVM. Both singletons have their static mInstance field nulled here, so a call
        // or ring held by an earlier test's instance is not seen again.
        for (Class<?> c : new Class<?>[]{CallReminderManager.class, CallRingManager.class}) {
            Field instance = c.getDeclaredField("mInstance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        h = new MainProcessHarness();
        h.start();
        h.login(MAIN, 0);
        // A floating window needs the overlay permission on Android, so it is granted before any
        // call arrives. Without it the window checks below would have nothing shown.
        ShadowSettings.setCanDrawOverlays(true);
    }

    @After
    public void tearDown() {
        EasyFloat.dismiss();
        CallRingManager.getInstance().stopCallRing();
    }

    /**
     * The tests pass type 1 with the assist actions and type 2 with the invite actions. Only
     * CALL_TYPE_INVITE gets a meeting id and password, which the invite tests later expect to
     * reach Dart.
     */
    private static RemoteCallMsgInfo call(int type, String sender) {
        RemoteCallMsgInfo info = new RemoteCallMsgInfo();
        info.callType = type;
        info.senderAccountId = sender;
        info.senderAccountName = "Wang Lei";
        info.receiverAccountId = "60000001";
        // The timestamp is kept on the object so tests can build the exact reply string, which
        // ends with this value.
        info.timeStamp = System.currentTimeMillis();
        if (type == RemoteCallMsgInfo.CALL_TYPE_INVITE) {
            info.meetingId = 12345678;
            info.meetingPwd = "1111";
        }
        return info;
    }

    /**
     * The call object travels as the "remoteCallMsgInfo" extra, the key the receiving side reads
     * it from.
     */
    private void receive(String action, RemoteCallMsgInfo info) {
        h.broadcast(new Intent(action).putExtra("remoteCallMsgInfo", info));
    }

    /**
     * All values are strings, and callInviteState is always "1". For example, the auto-accept test
     * passes invite auth "2" and invite time "1", and then sees the invite answered without any
     * click.
     */
    private void callSetting(String assistAuth, String assistTime, String inviteAuth, String inviteTime, String assistState) {
        Map<String, String> m = new HashMap<>();
        m.put("callAssistState", assistState);
        m.put("callInviteState", "1");
        m.put("callAssistTime", assistTime);
        m.put("callInviteTime", inviteTime);
        m.put("callAssistAuth", assistAuth);
        m.put("callInviteAuth", inviteAuth);
        h.dart(MAIN, "set_call_setting", m);
    }

    /**
     * The test fails with the method's name if it never reached Dart. Otherwise the arguments are
     * cast to a Map so single keys can be checked.
     */
    private static Map<?, ?> lastToDart(String method) {
        DartSide.Call c = DartSide.lastCallToDart(method);
        assertNotNull(method + " not sent to Dart", c);
        return (Map<?, ?>) c.arguments;
    }

    @Test
    public void assistCallShowsTheWindowRingsAndAcceptCreatesTheMeeting() {
        receive("cn.obvolor.jmeetingsdk.onassistcall.request", call(1, "70000009"));

        assertTrue(EasyFloat.isShow());
        View window = EasyFloat.getFloatView();
        assertEquals("Wang Lei", ((TextView) window.findViewById(R.id.call_name)).getText().toString());
        // The avatar text is the first character of the sender name set by call().
        assertEquals("W", ((TextView) window.findViewById(R.id.simple_text)).getText().toString());
        AudioManager audio = (AudioManager) h.app.getSystemService(Context.AUDIO_SERVICE);
        // The ring is detected through the audio focus request that the shadow AudioManager
        // records.
        assertNotNull("ring takes the audio focus", shadowOf(audio).getLastAudioFocusRequest());

        window.findViewById(R.id.accept_iv).performClick();
        // The click's follow-up work is posted, so the looper is idled before the window and the
        // Dart call are checked.
        MainProcessHarness.idle();

        assertFalse(EasyFloat.isShow());
        // Accepting an assist call asks Dart to create a meeting, keyed by the caller's account
        // id.
        assertEquals("70000009", lastToDart("assist_create_meeting").get("receiverAccountId"));
    }

    @Test
    public void aBluetoothHeadsetTakenWhileRingingIsGivenBackWithTheAudioModeOnAccept() {
        AudioManager audio = (AudioManager) h.app.getSystemService(Context.AUDIO_SERVICE);
        int modeBefore = audio.getMode();
        receive("cn.obvolor.jmeetingsdk.onassistcall.request", call(1, "70000009"));
        // This simulates a Bluetooth headset connecting while the call rings. Idling 2 s of clock
        // lets the delayed audio routing run, which turns on communication mode and SCO.
        h.app.sendBroadcast(new Intent(BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED)
                .putExtra(BluetoothAdapter.EXTRA_CONNECTION_STATE, BluetoothAdapter.STATE_CONNECTED));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(AudioManager.MODE_IN_COMMUNICATION, audio.getMode());
        assertTrue(audio.isBluetoothScoOn());

        EasyFloat.getFloatView().findViewById(R.id.accept_iv).performClick();
        MainProcessHarness.idle();

        // After accepting, the audio mode returns to the value read before the call, and SCO is
        // off again.
        assertEquals(modeBefore, audio.getMode());
        assertFalse(audio.isBluetoothScoOn());
    }

    @Test
    public void refusedCallIsAnsweredAndReported() {
        RemoteCallMsgInfo info = call(1, "70000009");
        receive("cn.obvolor.jmeetingsdk.onassistcall.request", info);
        EasyFloat.getFloatView().findViewById(R.id.refuse_iv).performClick();
        MainProcessHarness.idle();

        assertFalse(EasyFloat.isShow());
        // The recorded reply lists, in order, the caller id, the code 1, the reason text, a
        // meeting id of 0 and the call's own timestamp.
        assertEquals("assistCallResponse[70000009, 1, 拒绝接听, 0, " + info.timeStamp + "]", h.lastServiceCall("assistCallResponse"));
        assertEquals(2, lastToDart("report_call_result").get("callresult"));
    }

    @Test
    public void cancelByTheCallerAndTimeoutCloseTheWindow() {
        receive("cn.obvolor.jmeetingsdk.oninvitecall.request", call(2, "70000009"));
        // A cancel from the same sender closes the window, and Dart receives callresult 4.
        receive("cn.obvolor.jmeetingsdk.oncancelcall", call(2, "70000009"));
        assertFalse(EasyFloat.isShow());
        assertEquals(4, lastToDart("report_call_result").get("callresult"));

        // A second sender is used so that the timeout report can be told apart from the earlier
        // cancel report.
        receive("cn.obvolor.jmeetingsdk.oninvitecall.request", call(2, "70000010"));
        assertTrue(EasyFloat.isShow());
        // Advancing the looper clock by 60 s is enough for the unanswered call to time out. Dart
        // then gets callresult 3 for this sender.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertFalse(EasyFloat.isShow());
        assertEquals(3, lastToDart("report_call_result").get("callresult"));
        assertEquals("70000010", lastToDart("report_call_result").get("senderAccountId"));
    }

    @Test
    public void inviteIsAcceptedAutomaticallyAfterTheSetTime() throws Exception {
        callSetting("1", "10", "2", "1", "1");
        RemoteCallMsgInfo info = call(2, "70000009");
        receive("cn.obvolor.jmeetingsdk.oninvitecall.request", info);

        // The accept runs on the countdown's Timer thread: the answer to Dart is posted first, the reply to the
        // caller and the window's removal follow, so wait until all three are done.
        RecordingServer.idleUntil(() -> DartSide.lastCallToDart("answer_join_meeting") != null
                && h.lastServiceCall("inviteCallResponse") != null && !EasyFloat.isShow());
        // The int meeting id 12345678 reaches Dart as the string "12345678".
        assertEquals("12345678", lastToDart("answer_join_meeting").get("meetingid"));
        assertEquals("1111", lastToDart("answer_join_meeting").get("password"));
        assertEquals("inviteCallResponse[70000009, 0, 接听邀请呼叫, " + info.timeStamp + "]", h.lastServiceCall("inviteCallResponse"));
        assertFalse(EasyFloat.isShow());
    }

    @Test
    public void secondCallWhileOneIsShownIsAnsweredBusy() {
        receive("cn.obvolor.jmeetingsdk.onassistcall.request", call(1, "70000009"));
        RemoteCallMsgInfo second = call(1, "70000010");
        receive("cn.obvolor.jmeetingsdk.onassistcall.request", second);

        // The second assist call, from a different sender, gets reply code 4 and is reported to
        // Dart with callresult 5. The window keeps showing the first caller.
        assertEquals("assistCallResponse[70000010, 4, 接听其他用户质控/协助呼叫中，请稍后再试, 0, " + second.timeStamp + "]",
                h.lastServiceCall("assistCallResponse"));
        assertEquals(5, lastToDart("report_call_result").get("callresult"));
        assertEquals("Wang Lei", ((TextView) EasyFloat.getFloatView().findViewById(R.id.call_name)).getText().toString());
    }

    @Test
    public void secondInviteReplacesTheShownCallAndAnswersTheFirstCaller() {
        RemoteCallMsgInfo first = call(2, "70000009");
        receive("cn.obvolor.jmeetingsdk.oninvitecall.request", first);
        RemoteCallMsgInfo second = call(2, "70000010");
        second.senderAccountName = "Li Na";
        receive("cn.obvolor.jmeetingsdk.oninvitecall.request", second);

        // For invites it works the other way round: the first caller is answered with code 4, and
        // the window switches to the second sender's name.
        assertEquals("inviteCallResponse[70000009, 4, 拒绝接听, " + first.timeStamp + "]", h.lastServiceCall("inviteCallResponse"));
        assertEquals("Li Na", ((TextView) EasyFloat.getFloatView().findViewById(R.id.call_name)).getText().toString());
    }

    @Test
    public void acceptedInviteWithABadMeetingIdLeavesRoomForTheNextCall() {
        RemoteCallMsgInfo info = call(2, "70000009");
        // Only the meeting id changes, to the four-digit 1234 instead of the eight-digit id set by
        // call(). Accepting then yields reply code -99.
        info.meetingId = 1234;
        receive("cn.obvolor.jmeetingsdk.oninvitecall.request", info);
        EasyFloat.getFloatView().findViewById(R.id.accept_iv).performClick();
        MainProcessHarness.idle();
        assertEquals("inviteCallResponse[70000009, -99, 会议号错误, " + info.timeStamp + "]", h.lastServiceCall("inviteCallResponse"));

        receive("cn.obvolor.jmeetingsdk.onassistcall.request", call(1, "70000010"));
        assertTrue(EasyFloat.isShow());
        // No busy reply is sent for the next call, which shows the failed accept did not leave the
        // first call occupying the window.
        assertNull(h.lastServiceCall("assistCallResponse"));
    }

    @Test
    public void callsAreRefusedWhileReceivingIsOff() {
        // The last argument sets callAssistState to "0", so the assist call is answered with code
        // 3. No window is shown and nothing is reported to Dart.
        callSetting("1", "10", "1", "10", "0");
        RemoteCallMsgInfo info = call(1, "70000009");
        receive("cn.obvolor.jmeetingsdk.onassistcall.request", info);

        assertFalse(EasyFloat.isShow());
        assertEquals("assistCallResponse[70000009, 3, 对方关闭了呼叫功能, 0, " + info.timeStamp + "]", h.lastServiceCall("assistCallResponse"));
        assertNull(DartSide.lastCallToDart("report_call_result"));
    }

    @Test
    public void serverAskedAssistCallIsSentWhenNoMeetingIsOn() {
        h.broadcast(new Intent("cn.obvolor.jmeetingsdk.onsendassist").putExtra("receiverId", "70000009")
                .putExtra("receiverName", "Room 3").putExtra("timestamp", 1L));

        // The server's request opens AssistCallActivity and records an assistCallRequest to the
        // named receiver.
        assertEquals(AssistCallActivity.class.getName(), shadowOf(h.app).getNextStartedActivity().getComponent().getClassName());
        assertEquals("assistCallRequest[70000009]", h.lastServiceCall("assistCallRequest"));
    }
}
