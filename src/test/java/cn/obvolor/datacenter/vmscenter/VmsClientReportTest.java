/*
 * Sends VmsClientReport requests to the stub's report server and checks both directions. It checks
 * the fields the client posts, and what the reply carries back: queued tasks and the client's
 * status.
 */
package cn.obvolor.datacenter.vmscenter;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import cn.galnefen.redmeeting.stubserver.StubServer;
import cn.obvolor.datacenter.Outcome;
import cn.obvolor.datacenter.config.ConstConfig;
import cn.obvolor.datacenter.vmscenter.data.VmsReportData;
import cn.obvolor.datacenter.vmscenter.data.VmsReportResponse;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VmsClientReportTest {

    @Test
    public void eventReportReachesTheReportServer() throws Exception {
        // Only VMS_REPORT_URL needs to point at the stub for reports.
        ConstConfig.VMS_REPORT_URL = StubServer.start();
        VmsReportData data = new VmsReportData();
        data.nube = "60000077";
        data.action = "join";
        data.type = "meeting";
        data.description = "joined 80000001";

        final Outcome<VmsReportResponse> out = new Outcome<>();
        new VmsClientReport() {
            @Override protected void onSuccess(VmsReportResponse s) { out.success(s); }
            @Override protected void onFail(int c, String t) { out.fail(c, t); }
        }.report(data, 3);
        assertEquals(0, out.await().value.state);

        // The stub appends each report it receives, so the newest report is the last entry.
        JSONObject sent = StubServer.state().clientReports.get(StubServer.state().clientReports.size() - 1);
        assertEquals("60000077", sent.getString("nube"));
        assertEquals("join", sent.getString("action"));
        assertEquals("joined 80000001", sent.getString("description"));
    }

    @Test
    public void queuedOrdersGoOutWithTheNextReplyOnce() {
        ConstConfig.VMS_REPORT_URL = StubServer.start();
        // Queues one uploadlog task for this nube; the returned cmdid identifies the task in the
        // reply.
        String cmdid = StubServer.state().queueTask("60000078", "uploadlog", "{\"days\":1}", "ctx");
        VmsReportData data = new VmsReportData();
        data.nube = "60000078";
        data.status = "idle";

        VmsReportResponse first = report(data);
        // The first reply after queueing carries the task, with clientStatus 1. The next reply for
        // the same nube comes back with no tasks, so each task is handed out once.
        assertEquals(1, first.clientStatus);
        assertEquals(cmdid, first.taskInfoList.get(0).cmdId);
        assertEquals("uploadlog", first.taskInfoList.get(0).cmd);
        assertEquals(0, report(data).taskInfoList.size());

        StubServer.state().disabledNubes.add("60000078");
        // Once the nube is in disabledNubes, the reply's clientStatus becomes 2.
        assertEquals(2, report(data).clientStatus);
    }

    /**
     * Sends one report and returns the reply's value.
     */
    private static VmsReportResponse report(VmsReportData data) {
        final Outcome<VmsReportResponse> out = new Outcome<>();
        new VmsClientReport() {
            @Override protected void onSuccess(VmsReportResponse s) { out.success(s); }
            @Override protected void onFail(int c, String t) { out.fail(c, t); }
        }.report(data, 1);
        return out.await().value;
    }
}
