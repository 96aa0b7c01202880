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

        JSONObject sent = StubServer.state().clientReports.get(StubServer.state().clientReports.size() - 1);
        assertEquals("60000077", sent.getString("nube"));
        assertEquals("join", sent.getString("action"));
        assertEquals("joined 80000001", sent.getString("description"));
    }
}
