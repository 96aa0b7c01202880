/*
 * Drives a login from the Dart side through the real meeting service and checks that the meeting
 * SDK finishes initialising. A StubServer is started once and serves as both NPS addresses. Each
 * test builds JMeetingService, hands its binder to a MainProcessHarness, sends "login_action",
 * then polls for the calls the app sends back to Dart. After each test, release frees the SDK and
 * puts the JVM's uncaught-exception handler back.
 */
package cn.galnefen.redmeeting.jmeetingsdk;

import static cn.galnefen.redmeeting.MainProcessHarness.MAIN;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import cn.galnefen.redmeeting.MainProcessHarness;
import cn.galnefen.redmeeting.meeting.meetingManager.MedicalMeetingManage;
import cn.galnefen.redmeeting.stubserver.StubServer;
import io.flutter.embedding.engine.dart.DartSide;

/**
 * Log in from Dart through the real meeting service: MainActivity → channel manager →
 * MedicalMeetingManage → JMeetingAgent → JMeetingService → ConferenceSDKAgent → ConferenceSDK
 * against the NPS/pass server stand-in and the native engine stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class MeetingServiceLoginTest {
    /**
     * Base URL of the stub server, started once for the whole class and shared by every test.
     */
    private static String server;

    @BeforeClass
    public static void startServer() {
        server = StubServer.start();
    }

    /**
     * Captured when the test instance is built, which is before login's init can replace the
     * handler.
     */
    private final Thread.UncaughtExceptionHandler handlerBefore = Thread.getDefaultUncaughtExceptionHandler();

    @org.junit.After
    public void release() {
        // the meeting process's SDK is released, as when the app exits
        MedicalMeetingManage.getInstance().release();
        // Runs whatever release posted to the main looper, so it finishes before the handler is
        // restored.
        shadowOf(Looper.getMainLooper()).idle();
        // init turns on the crash reporter, whose handler takes every uncaught exception: give the
        // JVM's handler back to the tests that follow
        Thread.setDefaultUncaughtExceptionHandler(handlerBefore);
    }

    /**
     * Polls for up to 60 s (60_000_000_000 ns) until Dart has received the named call. Each round
     * idles the main looper so posted work runs, then sleeps 5 ms. A timeout or an interrupt
     * becomes an AssertionError.
     */
    private static void await(String method) {
        long end = System.nanoTime() + 60_000_000_000L;
        while (DartSide.lastCallToDart(method) == null) {
            shadowOf(Looper.getMainLooper()).idle();
            if (System.nanoTime() > end) throw new AssertionError(method + " never sent to Dart");
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    @Test
    public void loginInitsTheMeetingSdkInTheMeetingService() {
        login();
        // The init result reaches Dart with code "0"; success itself is reported later, in a
        // separate call.
        assertEquals("0", ((Map<?, ?>) DartSide.lastCallToDart("init_meeting_result").arguments).get("code"));
        await("init_Meeting_success");
        // The manager's own state agrees with what Dart was told.
        assertEquals(MedicalMeetingManage.initState.SUCCESS, MedicalMeetingManage.getInstance().getInitState());
    }

    private MainProcessHarness login() {
        MainProcessHarness h = new MainProcessHarness();
        // The same intent, with its bind string, is used both to create the service and to bind
        // it.
        Intent bind = new Intent().setClassName(h.app, JMeetingService.class.getName())
                .putExtra("bindString", JMeetingAgent.BIND_STRING);
        JMeetingService service = Robolectric.buildService(JMeetingService.class, bind).create().get();
        IBinder binder = service.onBind(bind);
        // The binder is handed to the harness before start, so the main process sees the meeting
        // service as already bound.
        h.bindMeetingService(binder);
        h.start();

        // All values are strings, including the numbers and flags, as Dart sends them.
        Map<String, String> m = new HashMap<>();
        m.put("userToken", "token-60000001");
        m.put("vmsUserid", "u1");
        m.put("meetingNube", "60000001");
        m.put("userName", "Alice");
        m.put("appkey", "appkey-test");
        m.put("tokenTime", "0");
        m.put("meetingTokenVerson", "1");
        // Both the master and the slave NPS point at the stub server.
        m.put("masterNps", server);
        m.put("slaveNps", server);
        m.put("callAssistState", "1");
        m.put("callInviteState", "1");
        m.put("callAssistTime", "10");
        m.put("callInviteTime", "10");
        m.put("callAssistAuth", "1");
        m.put("callInviteAuth", "1");
        Map<String, Object> args = new HashMap<>();
        args.put("meetingInitInfo", m);
        DartSide.invokeFromDart(MAIN, "login_action", args);

        // login returns only once init has reported to Dart, so callers can check the result
        // straight away.
        await("init_meeting_result");
        return h;
    }
}
