/*
 * Points both NPS domains in ConstConfig at one RecordingServer, inits the OKNps singleton, and
 * starts a fetch. The recorded request carries its parameters as URL-encoded JSON after params= in
 * the path. The test decodes that JSON and checks that the nube and app key given to init were
 * sent.
 */
package galnefen.net.conference.config;

import static org.junit.Assert.assertEquals;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URLDecoder;
import java.util.Collections;

import cn.galnefen.redmeeting.control.RecordingServer;
import cn.obvolor.datacenter.config.ConstConfig;

/** The meeting process's NPS fetch (OKNps) against an NPS that records what it is asked. */
@RunWith(RobolectricTestRunner.class)
public class OKNpsTest {

    @Test
    public void theNpsRequestCarriesTheAccountAndTheAppKeyGivenAtInit() throws Exception {
        // Status 0 with an empty paramList gives the fetch a minimal successful answer.
        RecordingServer nps = new RecordingServer(200, "{\"status\":0,\"message\":\"success\",\"paramList\":{}}");
        try {
            // Both the main and the slave domain point at the recorder, so whichever one the fetch
            // tries is recorded.
            ConstConfig.npsWebDomain = nps.url();
            ConstConfig.slaveNpsWebDomain = nps.url();
            OKNps okNps = OKNps.getInstance(RuntimeEnvironment.getApplication());
            okNps.init(Collections.singletonList("JMeetingCommon"), "Mobile_jmeeting", "jmeeting0000001",
                    "10001", "appkey-1");
            // The result callback is empty; the test checks only the request that was sent.
            okNps.fetchAndParseNpsData(resultCode -> { });

            // next returns the first recorded request, and its path includes the query string.
            String path = nps.next().path;
            JSONObject params = new JSONObject(URLDecoder.decode(
                    path.substring(path.indexOf("params=") + "params=".length()), "UTF-8"));
            assertEquals("10001", params.getString("nube"));
            assertEquals("appkey-1", params.getString("appkey"));
        } finally {
            // Stopped in finally so the server is closed even when an assertion fails.
            nps.stop();
        }
    }
}
