/*
 * Checks that two HttpUtils.sendHttpRequest calls, started back to back against two separate local
 * RecordingServer instances, each give their reply to the listener of the request that sent them.
 * Each listener appends to its own list, so a reply that went to the wrong caller, or an error
 * callback, shows up as a mismatched list in the assertions.
 */
package galnefen.net.meetingproxymanager.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import cn.galnefen.redmeeting.control.RecordingServer;

/** The HttpDNS proxy's GET helper, as it asks several start servers at once. */
@RunWith(RobolectricTestRunner.class)
public class HttpUtilsTest {

    /**
     * Errors go into the same list with an "error " prefix, so a failed request still counts
     * toward the wait below and then fails the assertion with its message.
     */
    private static HttpUtils.HttpCallbackListener into(final List<String> heard) {
        return new HttpUtils.HttpCallbackListener() {
            @Override
            public void onFinish(String response) {
                heard.add(response);
            }

            @Override
            public void onError(String error) {
                heard.add("error " + error);
            }
        };
    }

    @Test
    public void twoRequestsUnderWayAtOnceEachAnswerTheirOwnCaller() throws Exception {
        RecordingServer hk = new RecordingServer(200, "{\"service_ip\":[\"192.0.2.1\"]}");
        RecordingServer sg = new RecordingServer(200, "{\"service_ip\":[]}");
        try {
            List<String> hkHeard = new ArrayList<>();
            List<String> sgHeard = new ArrayList<>();
            HttpUtils.sendHttpRequest(hk.url() + "ss?region=hk", into(hkHeard));
            HttpUtils.sendHttpRequest(sg.url() + "ss?region=sg", into(sgHeard));
            // The sum counts callbacks from both lists, so the wait ends after any two arrive,
            // even if both went to the same caller.
            RecordingServer.idleUntil(() -> hkHeard.size() + sgHeard.size() >= 2);

            assertEquals(List.of("{\"service_ip\":[\"192.0.2.1\"]}"), hkHeard);
            assertEquals(List.of("{\"service_ip\":[]}"), sgHeard);
        } finally {
            hk.stop();
            sg.stop();
        }
    }
}
