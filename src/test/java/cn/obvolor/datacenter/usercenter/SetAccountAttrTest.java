/*
 * Checks SetAccountAttr renaming against the stub server. A logged-in account's nickname changes
 * in the stub's records, and a stale token is refused with -903. A single SetAccountAttr instance
 * can also send a second rename after its first reply. Each test first registers and logs in a
 * fresh phone account through VmsAccountTest.
 */
package cn.obvolor.datacenter.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import cn.galnefen.redmeeting.stubserver.StubServer;
import cn.obvolor.datacenter.Outcome;
import cn.obvolor.datacenter.config.ConstConfig;
import cn.obvolor.datacenter.usercenter.data.BasicInfo;
import cn.obvolor.datacenter.vmscenter.VmsAccountTest;
import cn.obvolor.datacenter.vmscenter.data.MobileLoginInfo;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SetAccountAttrTest {

    private static Outcome<BasicInfo> rename(String token, String name) {
        final Outcome<BasicInfo> out = new Outcome<>();
        new SetAccountAttr() {
            @Override protected void onSuccess(BasicInfo s) { out.success(s); }
            @Override protected void onFail(int c, String t) { out.fail(c, t); }
        }.setAccountAttr(token, name, "");
        return out.await();
    }

    /**
     * Points the VMS and user-center addresses at the stub, then registers a phone number built
     * from nanoTime so runs don't reuse a taken number. For example, a nanoTime ending in 12345678
     * gives 13512345678.
     */
    private static MobileLoginInfo login(String name) {
        String base = StubServer.start();
        ConstConfig.VMS_MASTER_URL = base;
        ConstConfig.VMS_SLAVE_URL = base;
        ConstConfig.personalUserCenterWebDomain = base;
        return VmsAccountTest.registerAndLogin("135" + (System.nanoTime() % 100000000L), name, "pw");
    }

    @Test
    public void newMeetingNameIsKeptByTheUserCenter() {
        MobileLoginInfo me = login("Gus");

        assertEquals(0, rename(me.token, "Gus Room").value.getStatus());
        assertEquals("Gus Room", StubServer.state().findAccount(me.meetingnube).nickname);
        assertEquals(-903, rename("stale", "x").code);
    }

    @Test
    public void theSameRequestCanRenameAgainAfterItsFirstReply() {
        MobileLoginInfo me = login("Hal");
        final ArrayList<Outcome<BasicInfo>> outs = new ArrayList<>();
        // One instance serves both calls. Its callbacks always complete the most recently added
        // Outcome, so each Outcome must be added before its call.
        SetAccountAttr rename = new SetAccountAttr() {
            @Override protected void onSuccess(BasicInfo s) { outs.get(outs.size() - 1).success(s); }
            @Override protected void onFail(int c, String t) { outs.get(outs.size() - 1).fail(c, t); }
        };
        outs.add(new Outcome<BasicInfo>());
        rename.setAccountAttr("stale", "x", "");
        assertEquals(-903, outs.get(0).await().code);

        outs.add(new Outcome<BasicInfo>());
        // The second call on the same instance must not return -1, and it must complete
        // successfully.
        assertTrue(rename.setAccountAttr(me.token, "Hal Room", "") != -1);
        assertTrue(outs.get(1).await().ok);
        assertEquals("Hal Room", StubServer.state().findAccount(me.meetingnube).nickname);
    }
}
