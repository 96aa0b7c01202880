/*
 * Runs PassAuth against the local stub server. Authenticating the same user id twice must give the
 * same meeting number, and it must match the stub's stored account, while an empty user id is
 * refused.
 */
package cn.obvolor.datacenter.passcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import cn.galnefen.redmeeting.stubserver.StubServer;
import cn.obvolor.datacenter.Outcome;
import cn.obvolor.datacenter.config.ConstConfig;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PassAuthTest {

    /**
     * Wraps the callback API in an Outcome and waits for it, so each call reads as one blocking
     * step.
     */
    private static Outcome<String> auth(String userId) {
        final Outcome<String> out = new Outcome<>();
        new PassAuth() {
            @Override protected void onSuccess(String s) { out.success(s); }
            @Override protected void onFail(int c, String t) { out.fail(c, t); }
        }.auth("appkey", userId, "signature", "1", "");
        return out.await();
    }

    @Test
    public void userAuthGivesTheSameMeetingNumberEachTime() {
        // PASS_URL has to point at the stub before any request is sent.
        ConstConfig.PASS_URL = StubServer.start();
        String nube = auth("user-42").value;
        assertEquals(nube, StubServer.state().findAccount("user-42").nube);
        assertEquals(nube, auth("user-42").value);
        Outcome<String> refused = auth("");
        // The empty id must fail with code -1.
        assertTrue(!refused.ok && refused.code == -1);
    }
}
