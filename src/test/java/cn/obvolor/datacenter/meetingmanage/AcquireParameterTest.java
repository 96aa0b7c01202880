/*
 * Requests named parameter sections from the stub server through AcquireParameter and feeds the
 * replies to SettingData. It checks where the other server addresses point afterwards and which
 * sections come back.
 */
package cn.obvolor.datacenter.meetingmanage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import cn.galnefen.redmeeting.config.SettingData;
import cn.galnefen.redmeeting.stubserver.StubServer;
import cn.obvolor.datacenter.Outcome;
import cn.obvolor.datacenter.config.ConstConfig;

@RunWith(RobolectricTestRunner.class)
public class AcquireParameterTest {

    /**
     * acquire must return 0 at once and then succeed. The reply JSON is handed back so the caller
     * can inspect or store it.
     */
    private static JSONObject acquire(String... sections) {
        final Outcome<JSONObject> out = new Outcome<>();
        int rc = new AcquireParameter() {
            @Override protected void onSuccess(JSONObject s) { out.success(s); }
            @Override protected void onFail(int c, String t) { out.fail(c, t); }
        }.acquire(Arrays.asList(sections), "Mobile", "serial-1", "", "");
        assertEquals(0, rc);
        assertTrue(out.await().ok);
        return out.value;
    }

    @Test
    public void npsReplyPointsTheOtherServersAtTheSameServer() throws Exception {
        String base = StubServer.start();
        ConstConfig.npsWebDomain = base;
        ConstConfig.slaveNpsWebDomain = base;
        // Clearing the VMS master URL makes the next getVmsMasterUrl check depend on what
        // disposeUserData takes from the BootParams reply.
        ConstConfig.VMS_MASTER_URL = "";

        assertTrue(SettingData.getInstance().disposeUserData(acquire("BootParams", "JMeetingHelp").toString()));
        assertEquals(base, ConstConfig.getVmsMasterUrl());

        JSONObject nps = acquire("JMeetingCommon", "JMeetingAppUpdate", "JMeetingLogUpload", "JMeetingHelp");
        assertTrue(SettingData.getInstance().disposeNpsData(nps.toString()));
        assertEquals(base + "feedback", nps.getJSONObject("paramList").getJSONObject("JMeetingHelp").getString("FeedbackUrl"));
    }

    @Test
    public void onlyTheRequestedSectionsComeBack() throws Exception {
        ConstConfig.npsWebDomain = StubServer.start();
        // Unknown sections are left out, and sections that were not asked for, such as BootParams,
        // are not added.
        JSONObject list = acquire("X1MeetingCommon", "NoSuchSection").getJSONObject("paramList");
        assertTrue(list.has("X1MeetingCommon"));
        assertFalse(list.has("NoSuchSection"));
        assertFalse(list.has("BootParams"));
    }
}
