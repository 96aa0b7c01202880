/*
 * Tests the network check reached from Dart and from the settings screen. setUp boots the stub
 * server, logs in and points the JVM's HTTP proxy at the stub server, so the web sites opened by
 * the check are answered locally. The test first logs in and opens the check through the Dart
 * channel, then runs the settings check. It counts the requests the stub server logs, and waits
 * until every result shows the "normal" string.
 */
package cn.galnefen.redmeeting.profiles.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URI;

import cn.galnefen.redmeeting.G1Server;
import cn.galnefen.redmeeting.MainProcessHarness;
import cn.galnefen.redmeeting.R;
import cn.galnefen.redmeeting.stubserver.StubServer;
import cn.obvolor.activity.NewNetDetectionActivity;

@RunWith(RobolectricTestRunner.class)
public class NetWorkDetectionTest {
    private Application app;
    private String server;
    /**
     * This harness carries the test's Dart calls into the main process.
     */
    private MainProcessHarness h;
    private StubServer.Account me;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        h = new MainProcessHarness();
        server = G1Server.boot(app);
        me = G1Server.login(app, "13100000077", "Nora", "Secret123");
        // The check needs the INTERNET permission before it can reach anything.
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET);
        // the public web sites it opens are reached through the device's HTTP proxy: this machine
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(URI.create(server).getPort()));
    }

    @After
    public void tearDown() {
        // The proxy properties are cleared so later tests in the same JVM don't go through this
        // proxy.
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    /**
     * Builds a map from alternating keys and values. For example, map("a","1","b","2") gives {a=1,
     * b=2}; an odd number of arguments throws ArrayIndexOutOfBoundsException.
     */
    private static java.util.Map<String, String> map(String... kv) {
        java.util.Map<String, String> m = new java.util.HashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put(kv[i], kv[i + 1]);
        }
        return m;
    }

    /**
     * Counts the log entries exactly equal to the request, for example "GET /". It holds the
     * state's lock while counting, as other code holding that lock may add to the log.
     */
    private static int requests(String request) {
        synchronized (StubServer.state()) {
            return java.util.Collections.frequency(StubServer.state().requests, request);
        }
    }

    @Test
    public void detectionFindsTheNetworkAndServersNormal() {
        // Dart logs in (the app key and meeting number) and opens its network check, handing over
        // the servers to check
        h.start();
        java.util.Map<String, Object> login = new java.util.HashMap<>();
        login.put("meetingInitInfo", map("userToken", "tok", "vmsUserid", me.userid, "meetingNube", me.nube,
                "appkey", StubServer.state().appKey, "userName", "Nora", "masterNps", server, "callAssistState", "1",
                "callInviteState", "1", "callAssistTime", "10", "callInviteTime", "10", "callAssistAuth", "1", "callInviteAuth", "1"));
        h.dart(MainProcessHarness.MAIN, "login_action", login);
        java.util.Map<String, Object> check = new java.util.HashMap<>();
        check.put("type", "network_detection");
        // All eight server addresses point at the stub server.
        check.put("values", map("mainNps", server, "slaveNps", server, "mainUserCenter", server, "slaveUserCenter", server,
                "mainUpgrade", server, "slaveUpgrade", server, "mainCDN", server, "slaveCDN", server));
        h.dart(MainProcessHarness.MAIN, "setting_action", check);
        assertEquals(NewNetDetectionActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // These baselines separate the requests made by the settings check from those made before
        // it.
        int before = requests("GET /");
        int posts = requests("POST /");
        // then the check of the settings screen, which starts the detection log first
        SettingActivity2 settings = Robolectric.buildActivity(SettingActivity2.class).setup().get();
        settings.findViewById(R.id.gotonetworkdetection_rl).performClick();
        android.content.Intent open = shadowOf(settings).getNextStartedActivity();
        assertEquals(NetWorkDetection.class.getName(), open.getComponent().getClassName());
        NetWorkDetection detection = Robolectric.buildActivity(NetWorkDetection.class, open).setup().get();
        // both web sites answer; an answer after the local check starts the server check (a
        // timing request, then the ten services one after another), which ends with the result
        String normal = app.getString(R.string.network_detection_normal);
        // The wait needs at least 2 new GETs, at least 5 new POSTs, and the server line showing
        // the "normal" string.
        G1Server.pump(() -> requests("GET /") >= before + 2 && requests("POST /") >= posts + 5
                && normal.equals(((TextView) detection.findViewById(R.id.sercer_connect)).getText().toString()));
        assertEquals(View.VISIBLE, detection.findViewById(R.id.detection_result_rl).getVisibility());
        assertEquals(normal, ((TextView) detection.findViewById(R.id.network_connect)).getText().toString());
        assertEquals(normal, ((TextView) detection.findViewById(R.id.sercer_connect)).getText().toString());
        assertEquals(normal, ((TextView) detection.findViewById(R.id.detection_type_tv)).getText().toString());
        // The measured time is shown with an "ms" suffix.
        assertTrue(((TextView) detection.findViewById(R.id.domain_time)).getText().toString().endsWith("ms"));
        // Once the check is done, the button to run it again is enabled.
        assertTrue(detection.findViewById(R.id.againCheck_btn).isEnabled());
    }
}
