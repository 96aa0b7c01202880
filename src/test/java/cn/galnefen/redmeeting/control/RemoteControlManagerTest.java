/*
 * Drives the RemoteControlManager singleton directly with order strings for account "70001234" and
 * inspects the JSON reports it posts to a RecordingServer. setUp gives each test a new server, and
 * tearDown sends Disconnect and then release. Because getInstance hands back shared state, this
 * keeps one test's heartbeats from reaching the next test's server. The cases are: Connect
 * produces numbered heartbeats until Disconnect; Execute with the upload plugin produces one
 * status report and one local broadcast; malformed or unknown orders produce nothing.
 */
package cn.galnefen.redmeeting.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import org.robolectric.RuntimeEnvironment;



import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Server orders: Connect → heartbeat reports, Execute (log upload plugin) → status report + local broadcast, Disconnect. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RemoteControlManagerTest {
    private RecordingServer server;
    private String url;
    private Context context;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        // The order's report URL (the server answers status 0).
        server = new RecordingServer(200, "{\"status\":0,\"message\":\"ok\"}");
        // Orders carry this as their httpUrl, so every report lands in server.requests.
        url = server.url() + "report";
    }

    @After
    public void tearDown() {
        // This runs even when a test fails midway, so a heartbeat timer started by Connect is
        // stopped before the server goes away.
        RemoteControlManager.getInstance(context).handleRemoteOrder("70001234", "{\"TaskName\":\"Disconnect\"}");
        RemoteControlManager.getInstance(context).release();
        server.stop();
    }

    private JSONObject nextReport() throws Exception {
        // Takes the next recorded request and fails with a JSONException if its body is not a JSON
        // object.
        return new JSONObject(server.next().body);
    }

    @Test
    public void connectSendsHeartbeatsUntilDisconnect() throws Exception {
        RemoteControlManager manager = RemoteControlManager.getInstance(context);
        manager.handleRemoteOrder("70001234", "{\"TaskName\":\"Connect\",\"TaskId\":\"t1\",\"Heartbeat\":1,\"httpUrl\":\"" + url + "\"}");

        JSONObject first = nextReport();
        assertEquals("t1", first.getString("TaskId"));
        assertEquals("HeartBeat", first.getString("TaskName"));
        assertEquals(2000, first.getInt("CmdId"));
        assertEquals(1, first.getInt("Index"));
        // Nube echoes the account string passed to handleRemoteOrder, not one read from elsewhere.
        assertEquals("70001234", first.getString("Nube"));
        assertEquals(10007, first.getInt("Status"));
        // Index counts beats from 1, so the second report must carry 2.
        assertEquals(2, nextReport().getInt("Index"));

        manager.handleRemoteOrder("70001234", "{\"TaskName\":\"Disconnect\"}");
        // Requests recorded before or during Disconnect are discarded, so only beats sent
        // afterwards would show up.
        server.requests.clear();
        // 1.5 s of real time with no new request shows the timer has stopped.
        Thread.sleep(1500);
        assertTrue(server.requests.isEmpty());
    }

    @Test
    public void executeUploadPluginReportsSuccessThenBroadcasts() throws Exception {
        // A receiver for the remote-control action, as the package manager would list it.
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.applicationInfo = context.getApplicationInfo();
        info.activityInfo.name = "RemoteControlReceiver";
        // Registers one receiver for the remote-control action with the shadow package manager, so
        // a query for that action finds a match.
        shadowOf(context.getPackageManager()).addResolveInfoForIntent(new Intent("android.intent.action.remotecontrol"), info);
        // Counts local broadcasts for the action; the test expects exactly one per Execute.
        final int[] received = {0};
        LocalBroadcastManager.getInstance(context).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                received[0]++;
            }
        }, new IntentFilter("android.intent.action.remotecontrol"));

        // The plugin name selects the log-upload path; PluginId "p9" must come back unchanged in
        // the report.
        RemoteControlManager.getInstance(context).handleRemoteOrder("70001234",
                "{\"TaskName\":\"Execute\",\"TaskId\":\"t2\",\"httpUrl\":\"" + url + "\",\"PluginId\":\"p9\","
                        + "\"PluginName\":\"cn.obvolor.jmp.fileupload\",\"PluginVersion\":\"1.0\"}");

        JSONObject report = nextReport();
        assertEquals("ReportExecuteStatus", report.getString("TaskName"));
        assertEquals(1002, report.getInt("CmdId"));
        assertEquals(10004, report.getInt("Status"));
        assertEquals("p9", report.getString("PluginId"));
        // Summary is itself a JSON string, and its cdnUrl is expected to equal the account passed
        // in.
        assertEquals("70001234", new JSONObject(report.getString("Summary")).getString("cdnUrl"));
        assertEquals(1, received[0]);
    }

    @Test
    public void ordersOtherThanObjectsOrKnownTasksDoNothing() throws Exception {
        RemoteControlManager manager = RemoteControlManager.getInstance(context);
        // Three orders that must be ignored: text that is not JSON, a JSON array, and an Execute
        // naming a plugin other than the upload one.
        manager.handleRemoteOrder("70001234", "not json");
        manager.handleRemoteOrder("70001234", "[1,2]");
        manager.handleRemoteOrder("70001234", "{\"TaskName\":\"Execute\",\"PluginName\":\"other\",\"httpUrl\":\"" + url + "\"}");
        // A real-time wait plus a main-looper idle gives any background or posted work time to
        // send a request before the check.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(server.requests.isEmpty());
    }
}
