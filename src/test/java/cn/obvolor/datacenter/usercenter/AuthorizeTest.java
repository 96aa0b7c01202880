/*
 * Checks that both authorizeAsyn overloads, with seven and with nine arguments, post to the
 * authorize address taken from personalUserCenterWebDomain. It does this by counting POST /auth
 * lines in the stub's request log.
 */
package cn.obvolor.datacenter.usercenter;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import cn.galnefen.redmeeting.stubserver.StubServer;
import cn.obvolor.datacenter.Outcome;
import cn.obvolor.datacenter.config.ConstConfig;
import cn.obvolor.datacenter.enterprisecenter.data.Users;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AuthorizeTest {

    /**
     * Builds an Authorize whose callbacks complete the given Outcome.
     */
    private static Authorize login(final Outcome<Users> out) {
        return new Authorize() {
            @Override protected void onSuccess(Users u) { out.success(u); }
            @Override protected void onFail(int c, String t) { out.fail(c, t); }
        };
    }

    @Test
    public void asyncLoginsSendToTheAddressBeforeTheSeparator() {
        String base = StubServer.start();
        // "host|path": the authorize address is the part before '|'
        ConstConfig.personalUserCenterWebDomain = base.substring(0, base.length() - 1) + "|ca.pem";
        // The slave domain gets a different path under the stub, so only requests that reach the
        // master address are counted below.
        ConstConfig.slavePersonalUserCenterWebDomain = base + "slave";
        // The stub's request log persists between calls, so the test compares against the count
        // taken before its own logins.
        int before = authHits();

        Outcome<Users> seven = new Outcome<>();
        login(seven).authorizeAsyn("u1", "pw", "imei", "p", "phone", "key", "1");
        // Each login is awaited before the next one starts, so both requests are logged before the
        // count is taken.
        seven.await();
        Outcome<Users> nine = new Outcome<>();
        login(nine).authorizeAsyn("u1", "pw", "imei", "p", "phone", "key", "1", "c", "1234");
        nine.await();

        assertEquals(before + 2, authHits());
    }

    private static int authHits() {
        int hits = 0;
        for (String r : StubServer.state().requests) {
            hits += r.equals("POST /auth") ? 1 : 0;
        }
        return hits;
    }
}
