/*
 * Checks, end to end, that a Connect order sent by a second engine client reaches the device and
 * starts heartbeat reports over HTTP. The test starts the stub server, builds and binds
 * JMeetingService under Robolectric, calls init, and waits for the init broadcast to carry code 0.
 * A robot ConferenceService with its own account then sends the order as a custom message
 * addressed to this device's signed-in account. The first request the RecordingServer captures
 * must be a heartbeat for that task. The finally block disconnects and releases everything, and it
 * restores the default uncaught-exception handler.
 */
package cn.galnefen.redmeeting.control;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import cn.galnefen.redmeeting.jmeetingsdk.IJMeetingService;
import cn.galnefen.redmeeting.jmeetingsdk.JMeetingService;
import cn.galnefen.redmeeting.stubserver.StubServer;

import java.time.Duration;

import jni.ConferenceEventHandler;
import jni.ConferenceService;
import jni.sdkDataStructure.BCS_InitParam;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A server robot's order reaches RemoteControlManager as a custom message of the meeting engine. */
@RunWith(RobolectricTestRunner.class)
public class RemoteControlJoinTest {

    @Test
    public void connectOrderSentAsCustomMessageStartsHeartbeats() throws Exception {
        // Saved here and restored in the finally block, so any default handler installed during
        // service setup does not outlive this test.
        Thread.UncaughtExceptionHandler handlerBefore = Thread.getDefaultUncaughtExceptionHandler();
        String server = StubServer.start();
        // Every request gets HTTP 200 with a status-0 JSON body, and the order's httpUrl is built
        // as url() + "report".
        RecordingServer orders = new RecordingServer(200, "{\"status\":0,\"message\":\"ok\"}");
        Application app = RuntimeEnvironment.getApplication();
        Intent bind = new Intent(app, JMeetingService.class).putExtra("bindString", "cn.galnefen.redmeeting.meetingservice.bindstring");
        JMeetingService s = Robolectric.buildService(JMeetingService.class, bind).create().get();
        IJMeetingService service = IJMeetingService.Stub.asInterface(s.onBind(bind));
        // A one-element array lets the anonymous receiver below set the flag from inside its
        // callback.
        boolean[] inited = {false};
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The default of -99 makes a broadcast without the code extra count as a failed
                // init.
                inited[0] = intent.getIntExtra(JMeetingService.INTENT_VALUE_CODE, -99) == 0;
            }
        }, new IntentFilter(JMeetingService.JMEETING_ONINIT_BROADCAST), Context.RECEIVER_EXPORTED);
        try {
            // The stub server's address fills every server slot, so all engine traffic during init
            // goes to the stub.
            service.init("vms-token", "s3001", "13800000000", "phone", "User s3001", "", server, server,
                    app.getPackageName(), "appkey-test", "meeting-token", "0", "1", "", 0, "", server, server,
                    "Mobile_jmeeting", "0", "project-appkey");
            // Runs at most 1500 rounds, each advancing the main looper by 10 ms of simulated time
            // and sleeping 5 ms of real time. That is about 7.5 s real and 15 s simulated, and the
            // loop stops as soon as the broadcast reports success.
            for (int i = 0; i < 1500 && !inited[0]; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
                Thread.sleep(5);
            }
            assertEquals(true, inited[0]);

            // The robot is a separate engine instance with its own account, so the order arrives
            // the way a server-side sender's would.
            ConferenceService robot = new ConferenceService();
            BCS_InitParam p = new BCS_InitParam();
            p.accountId = "robot01";
            p.nickName = "Robot";
            robot.createConferenceService(p);
            robot.addConferenceListener(new ConferenceEventHandler() {
            });
            // The order asks for heartbeats (Heartbeat 1) to the recording server, and it is
            // addressed to the account the engine signed in with.
            robot.sendCustomMsg(0, "{\"TaskName\":\"Connect\",\"TaskId\":\"t9\",\"Heartbeat\":1,\"httpUrl\":\""
                    + orders.url() + "report\"}", cn.obvolor.jmeetingsdk.ConferenceSDKAgent.getInstance().getAccountId(), null);

            // Only the first recorded request is read, and its body must parse as a JSON object.
            JSONObject beat = new JSONObject(orders.next().body);
            assertEquals("t9", beat.getString("TaskId"));
            assertEquals("HeartBeat", beat.getString("TaskName"));
            // Nube: this device's meeting account, as the engine signed it in
            assertEquals(cn.obvolor.jmeetingsdk.ConferenceSDKAgent.getInstance().getAccountId(), beat.getString("Nube"));
        } finally {
            // Disconnect runs before release so the heartbeat timer stops before the recording
            // server is shut down.
            RemoteControlManager.getInstance(app).handleRemoteOrder("s3001", "{\"TaskName\":\"Disconnect\"}");
            RemoteControlManager.getInstance(app).release();
            service.release();
            shadowOf(Looper.getMainLooper()).idle();
            orders.stop();
            Thread.setDefaultUncaughtExceptionHandler(handlerBefore);
        }
    }
}
