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

    @Test
    public void newMeetingNameIsKeptByTheUserCenter() {
        String base = StubServer.start();
        ConstConfig.VMS_MASTER_URL = base;
        ConstConfig.VMS_SLAVE_URL = base;
        ConstConfig.personalUserCenterWebDomain = base;
        MobileLoginInfo me = VmsAccountTest.registerAndLogin("135" + (System.nanoTime() % 100000000L), "Gus", "pw");

        assertEquals(0, rename(me.token, "Gus Room").value.getStatus());
        assertEquals("Gus Room", StubServer.state().findAccount(me.meetingnube).nickname);
        assertEquals(-903, rename("stale", "x").code);
    }
}
