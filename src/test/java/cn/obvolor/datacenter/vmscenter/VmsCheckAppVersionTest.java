/*
 * Checks the strategy VmsCheckAppVersion reports as releases are published to the stub. The
 * strategy is 0 with nothing newer, 1 for a newer optional release and 2 for a newer forced one.
 */
package cn.obvolor.datacenter.vmscenter;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import cn.galnefen.redmeeting.stubserver.StubServer;
import cn.obvolor.datacenter.Outcome;
import cn.obvolor.datacenter.config.ConstConfig;
import cn.obvolor.datacenter.vmscenter.data.VmsCheckAppVersionInfo;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VmsCheckAppVersionTest {

    /**
     * Asks about the given version of product prod-test and returns the reply's value.
     */
    private static VmsCheckAppVersionInfo strategy(String version) {
        final Outcome<VmsCheckAppVersionInfo> out = new Outcome<>();
        new VmsCheckAppVersion() {
            @Override protected void onSuccess(VmsCheckAppVersionInfo s) { out.success(s); }
            @Override protected void onFail(int c, String t) { out.fail(c, t); }
        }.CheckAppVersion(version, "", "prod-test", "60000001");
        return out.await().value;
    }

    @Test
    public void strategyFollowsTheNewestPublishedRelease() {
        ConstConfig.VMS_MASTER_URL = StubServer.start();
        ConstConfig.VMS_SLAVE_URL = ConstConfig.VMS_MASTER_URL;
        assertEquals(0, strategy("1.0").strategy);

        StubServer.state().publishRelease("prod-test", "cn.galnefen.redmeeting", "1.2", false, "", new byte[] {7});
        VmsCheckAppVersionInfo optional = strategy("1.0");
        assertEquals(1, optional.strategy);
        assertEquals("1.2", optional.version);
        // The top-level url must equal the url of the first entry in AppUpdateInfoList.
        assertEquals(optional.url, optional.AppUpdateInfoList.get(0).getUrl());

        StubServer.state().publishRelease("prod-test", "cn.galnefen.redmeeting", "1.3", true, "", new byte[] {8});
        // With 1.3 published as forced, version 1.2 gets 2, and 1.3 itself gets 0.
        assertEquals(2, strategy("1.2").strategy);
        assertEquals(0, strategy("1.3").strategy);
    }
}
