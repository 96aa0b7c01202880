/*
 * Runs the log-monitor requests against the stub server. GetUuid obtains an id, SubmitLog sends
 * text under it, and the stub's recorded submissions show exactly what arrived.
 */
package cn.obvolor.datacenter.logMonitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

import cn.galnefen.redmeeting.stubserver.StubServer;
import cn.obvolor.datacenter.Outcome;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LogMonitorRequestTest {

    /**
     * The account argument is fixed, and the stub's record of each log is checked as that account,
     * a colon, a space and the text.
     */
    private static Outcome<JSONObject> submit(String url, String uuid, String text) {
        final Outcome<JSONObject> out = new Outcome<>();
        new SubmitLog() {
            @Override protected void onSuccess(JSONObject s) { out.success(s); }
            @Override protected void onFail(int c, String t) { out.fail(c, t); }
        }.submitLog("appkey", uuid, "60000001", text, url);
        return out.await();
    }

    @Test
    public void logsAreSubmittedUnderTheUuidTheMonitorGave() throws Exception {
        String url = StubServer.start() + "MedicalLogMonitor/external/";
        final Outcome<String> uuid = new Outcome<>();
        new GetUuid() {
            @Override protected void onSuccess(String s) { uuid.success(s); }
            @Override protected void onFail(int c, String t) { uuid.fail(c, t); }
        }.getUUid("appkey", "Pixel 9", "15", url);
        String id = uuid.await().value;

        // Counting from the current size keeps the check valid when other tests have already added
        // logs to the shared stub state.
        int before = StubServer.state().submittedLogs.size();
        assertEquals(before + 1, submit(url, id, "E/boot: fail & retry").value.getInt("count"));
        assertEquals("60000001: E/boot: fail & retry", StubServer.state().submittedLogs.get(before));

        Outcome<JSONObject> unknown = submit(url, "nope", "x");
        assertFalse(unknown.ok);
        assertEquals("unknown uuid", unknown.text);
    }

    @Test
    public void theSameRequestAsksForTheUuidAgainAfterItsFirstReply() {
        String url = StubServer.start() + "MedicalLogMonitor/external/";
        // Both callbacks complete the last Outcome in the list, so adding a new Outcome before
        // each call routes that call's reply to it.
        final ArrayList<Outcome<String>> outs = new ArrayList<>();
        GetUuid get = new GetUuid() {
            @Override protected void onSuccess(String s) { outs.get(outs.size() - 1).success(s); }
            @Override protected void onFail(int c, String t) { outs.get(outs.size() - 1).fail(c, t); }
        };
        outs.add(new Outcome<String>());
        get.getUUid("appkey", "Pixel 8", "14", url);
        assertTrue(outs.get(0).await().ok);

        outs.add(new Outcome<String>());
        // Calling again on the same GetUuid object must not return -1. The second reply must carry
        // the same id as the first for the same app key and device values.
        assertTrue(get.getUUid("appkey", "Pixel 8", "14", url) != -1);
        assertEquals(outs.get(0).value, outs.get(1).await().value);
    }
}
