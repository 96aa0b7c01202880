/*
 * Drives VmsReportAgent from a meeting event either into its SQLite store, VmsReport.db, or onto
 * an HTTP post, and checks both paths. Each test inits the agent on the application and sets its
 * request URL and device info. tearDown releases the singleton agent and stops any RecordingServer
 * the test started. Events reported before setAccountInfo are kept in default_table and sent once
 * the account is set, while a post that fails is kept in a table named after the account id. One
 * test calls HttpUtils directly to check that two concurrent requests each reach their own
 * listener.
 */
package com.galnefen.runtimereportlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cn.galnefen.redmeeting.control.RecordingServer;
import cn.galnefen.redmeeting.stubserver.StubServer;

import com.galnefen.runtimereportlib.entity.DevicePublicInfo;
import com.galnefen.runtimereportlib.util.HttpUtils;

import galnefen.net.conference.vmsreport.VmsReportAgent;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Meeting events: VmsReportAgent → RuntimeReportManager → VmsReport.db tables / client report URL. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RuntimeReportTest {
    /**
     * Set only by tests that start their own RecordingServer; it stays null otherwise, which
     * tearDown checks before stopping it.
     */
    private RecordingServer server;

    @After
    public void tearDown() {
        // The agent is a process-wide singleton, so releasing it here makes the next test's
        // startAgent begin again from init.
        VmsReportAgent.getInstance().release();
        if (server != null) {
            server.stop();
        }
    }

    private VmsReportAgent startAgent(String url) {
        VmsReportAgent agent = VmsReportAgent.getInstance();
        agent.init(RuntimeEnvironment.getApplication());
        agent.setVmsRequestUrl(url);
        DevicePublicInfo info = new DevicePublicInfo();
        info.accountId = "70001234";
        info.productId = "mobile";
        agent.setDevicePublicInfo(info);
        return agent;
    }

    /**
     * Opens VmsReport.db read-only on every call and counts a table's rows, so the test sees what
     * the agent has stored without going through the agent.
     */
    private static int rows(String table) {
        SQLiteDatabase db = SQLiteDatabase.openDatabase(RuntimeEnvironment.getApplication().getDatabasePath("VmsReport.db").getPath(),
                null, SQLiteDatabase.OPEN_READONLY);
        // The cursor is closed by try-with-resources before the finally block closes the database.
        try (Cursor cursor = db.rawQuery("select count(*) from " + table, null)) {
            cursor.moveToFirst();
            return cursor.getInt(0);
        } finally {
            db.close();
        }
    }

    @Test
    public void eventAfterLoginIsSentToClientReportUrl() throws Exception {
        // StubServer.start returns the base URL that the agent is pointed at below.
        String base = StubServer.start();
        // The server stand-in stays up for the tests after this one, which keep its URL: only its
        // reports start empty.
        synchronized (StubServer.state()) {
            StubServer.state().clientReports.clear();
        }
        VmsReportAgent agent = startAgent(base);
        agent.setAccountInfo("70001234", "Alice", "token-1");

        // The -5 passed here is the code that must come back inside the description JSON.
        agent.reportMeetingEvent(1008, 2003, -5, "join failed");

        // The post does not complete within the call, so the test polls until StubServer has
        // recorded a report.
        RecordingServer.idleUntil(() -> !StubServer.state().clientReports.isEmpty());
        JSONObject body = StubServer.state().clientReports.get(0);
        assertEquals("action", body.getString("businesstype"));
        assertEquals("加入会议", body.getString("action"));
        assertEquals("error", body.getString("type"));
        assertEquals("70001234", body.getString("account"));
        // The description field is itself a JSON string inside the body, so it is parsed a second
        // time.
        JSONObject description = new JSONObject(body.getString("description"));
        assertEquals(-5, description.getInt("code"));
        assertTrue(description.has("eventTime"));
    }

    @Test
    public void eventBeforeLoginIsStoredInDefaultTable() {
        // No setAccountInfo call follows, so these events can only be stored, never posted.
        VmsReportAgent agent = startAgent("http://127.0.0.1:9/");
        agent.reportMeetingEvent(1002, 2001, 0, "ok");
        agent.reportMeetingEvent(1002, 2002, 1, "slow");
        // Two events give two rows: the second does not overwrite the first.
        assertEquals(2, rows("default_table"));
    }

    @Test
    public void eventBeforeLoginIsSentAfterLogin() throws Exception {
        String base = StubServer.start();
        synchronized (StubServer.state()) {
            StubServer.state().clientReports.clear();
        }
        VmsReportAgent agent = startAgent(base);
        agent.reportMeetingEvent(1002, 2003, -3, "login failed");

        // Setting the account after the event is what makes the stored event go out.
        agent.setAccountInfo("70001234", "Alice", "token-1");

        RecordingServer.idleUntil(() -> !StubServer.state().clientReports.isEmpty());
        assertEquals("登录", StubServer.state().clientReports.get(0).optString("action"));
        // Once the stored event has been sent, its row is gone from default_table.
        assertEquals(0, rows("default_table"));
    }

    @Test
    public void twoRequestsAnswerTheirOwnListeners() throws Exception {
        // Answers every request with status 200 and the body pong.
        server = new RecordingServer(200, "pong");
        String[] answers = new String[2];
        for (int i = 0; i < 2; i++) {
            final int n = i;
            // Both requests are started before either is awaited, and each callback writes only
            // its own slot, chosen by n.
            HttpUtils.sendHttpRequest(server.url(), new HttpUtils.HttpCallbackListener() {
                @Override
                public void onFinish(String response) {
                    answers[n] = response;
                }

                @Override
                public void onError(String errorInfo) {
                    answers[n] = errorInfo;
                }
            });
        }

        // Waits until both slots are filled, whether by onFinish or onError; the equality checks
        // that follow tell which one filled each.
        RecordingServer.idleUntil(() -> answers[0] != null && answers[1] != null);
        assertEquals("pong", answers[0]);
        assertEquals("pong", answers[1]);
    }

    @Test
    public void failedSendIsKeptInResultTable() throws Exception {
        // Status 500 makes the post fail.
        server = new RecordingServer(500, "error");
        VmsReportAgent agent = startAgent(server.url());
        agent.setAccountInfo("70005678", "Bob", "token-2");

        agent.reportMeetingEvent(1013, 2003, -1, "share failed");

        // The table names carry the account id given to setAccountInfo.
        RecordingServer.idleUntil(() -> rows("result_table_70005678") == 1);
        server.next(); // answered by now: next() waits only about 5 s
        assertEquals(1, rows("result_table_70005678"));
        // The failed event sits only in the result table; operate_table for the same account stays
        // empty.
        assertEquals(0, rows("operate_table_70005678"));
    }
}
