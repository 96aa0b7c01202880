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
import cn.obvolor.jmeetingsdk.MeetingRoomActivity;

/**
 * JMeetingService's jobs, called through its binder as JMeetingAgent calls them; each answers
 * with a cn.obvolor.jmeetingsdk.on... broadcast.
 */
@RunWith(RobolectricTestRunner.class)
public class JMeetingServiceTest {

    private static String server;

    private Application app;
    private IJMeetingService service;
    private final List<Intent> received = new ArrayList<>();

    @BeforeClass
    public static void startServer() {
        server = StubServer.start();
    }

    @Before
    public void bind() {
        app = RuntimeEnvironment.getApplication();
        Intent bindIntent = new Intent(app, JMeetingService.class).putExtra("bindString",
                "cn.galnefen.redmeeting.meetingservice.bindstring");
        JMeetingService s = Robolectric.buildService(JMeetingService.class, bindIntent).create().get();
        service = IJMeetingService.Stub.asInterface(s.onBind(bindIntent));
        IntentFilter filter = new IntentFilter();
        for (String action : new String[]{JMeetingService.JMEETING_ONINIT_BROADCAST,
                JMeetingService.JMEETING_ONJOINMEETING_BROADCAST, JMeetingService.JMEETING_ONQUITMEETING_BROADCAST,
                JMeetingService.JMEETING_ONCONNECT_MEETINGROOM, JMeetingService.SHOW_CONTROL_QR_CODE,
                JMeetingService.GET_MIDBITRATE_BROADCAST, JMeetingService.JMEETING_ON_GET_HEAD_CAMERA_BROADCAST,
                JMeetingService.DETECT_BANDWIDTH_BROADCAST,
                "cn.obvolor.jmeetingsdk.onassistcall.response", "cn.obvolor.jmeetingsdk.oninvitecall.response"}) {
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
        service.release();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void await(BooleanSupplier done) {
        long end = System.nanoTime() + 15_000_000_000L;
        while (!done.getAsBoolean()) {
            // the room and the SDK pace their steps with delayed messages: let the clock run
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10));
            if (System.nanoTime() > end) {
                throw new AssertionError("timed out");
            }
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private Intent awaitBroadcast(String action) {
        await(() -> received.stream().anyMatch(i -> action.equals(i.getAction())));
        Intent found = null;
        for (Intent i : received) {
            if (action.equals(i.getAction())) {
                found = i;
            }
        }
        received.remove(found);
        return found;
    }

    private void init(String userId) throws Exception {
        service.init("vms-token", userId, "13800000000", "phone", "User " + userId, "",
                server, server, app.getPackageName(), "appkey-test", "meeting-token", "0", "1",
                "", 0, "", server, server, "Mobile_jmeeting", "0", "project-appkey");
        Intent inited = awaitBroadcast(JMeetingService.JMEETING_ONINIT_BROADCAST);
        assertEquals(0, inited.getIntExtra(JMeetingService.INTENT_VALUE_CODE, -99));
    }

    @Test
    public void initSignsInThroughNpsAndPass() throws Exception {
        init("s1001");
    }

    @Test
    public void joinOpensTheMeetingRoom() throws Exception {
        init("s1002");
        service.joinMeetingIncludeType2(61001, "Alice", "", "s1002", 0, true, true, true, "1", false, "0");
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent room = shadowOf(app).getNextStartedActivity();
        assertEquals(MeetingRoomActivity.class.getName(), room.getComponent().getClassName());

        // the room (camera, mic and bluetooth allowed) joins the meeting on the engine, and the
        // service answers the main process
        shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.RECORD_AUDIO,
                android.Manifest.permission.BLUETOOTH_CONNECT);
        android.hardware.Camera.CameraInfo back = new android.hardware.Camera.CameraInfo();
        back.facing = android.hardware.Camera.CameraInfo.CAMERA_FACING_BACK;
        org.robolectric.shadows.ShadowCamera.addCameraInfo(0, back);
        android.hardware.Camera.CameraInfo front = new android.hardware.Camera.CameraInfo();
        front.facing = android.hardware.Camera.CameraInfo.CAMERA_FACING_FRONT;
        org.robolectric.shadows.ShadowCamera.addCameraInfo(1, front);
        Robolectric.buildActivity(MeetingRoomActivity.class, room).setup();
        Intent joined = awaitBroadcast(JMeetingService.JMEETING_ONJOINMEETING_BROADCAST);
        assertEquals(0, joined.getIntExtra(JMeetingService.INTENT_VALUE_CODE, -99));
        assertEquals("61001", joined.getStringExtra("meetingId"));
    }

    @Test
    public void resumeAndQuitAnswerWithTheMeetingId() throws Exception {
        init("s1003");
        service.resumeMeeting(61002, "0");
        Intent resumed = awaitBroadcast(JMeetingService.JMEETING_ONJOINMEETING_BROADCAST);
        assertEquals("61002", resumed.getStringExtra("meetingId"));

        service.quitMeeting();
        Intent quit = awaitBroadcast(JMeetingService.JMEETING_ONQUITMEETING_BROADCAST);
        assertNotNull(quit.getStringExtra("meetingId"));
    }
}
