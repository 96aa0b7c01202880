/*
 * Checks two version endpoints against the stub server. CheckAppVersion is asked about versions
 * older than and equal to a published release, and the reply's offer, forced flag and download
 * address are compared. ReportVmsVersion is reused to send the same report twice, and both are
 * counted in the stub's request log.
 */
package cn.obvolor.datacenter.versionupdate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.util.ArrayList;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import cn.galnefen.redmeeting.stubserver.StubServer;
import cn.obvolor.datacenter.Outcome;
import cn.obvolor.datacenter.config.ConstConfig;
import cn.obvolor.datacenter.tmp.ReportVmsVersion;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CheckAppVersionTest {

    /**
     * Sends one version check for the fixed package and product, and fails the test at once if the
     * reply is not ok.
     */
    private static CheckAppVersionInfo check(String version) {
        final Outcome<CheckAppVersionInfo> out = new Outcome<>();
        new CheckAppVersion() {
            @Override protected void onSuccess(CheckAppVersionInfo s) { out.success(s); }
            @Override protected void onFail(int c, String t) { out.fail(c, t); }
        }.checkVersion(version, "cn.galnefen.redmeeting", "MOBILE", "GalnefenMeeting-Mobile");
        assertTrue(out.await().ok);
        return out.value;
    }

    @Test
    public void newerPublishedVersionIsOfferedAndItsForcedFlagKept() {
        String base = StubServer.start();
        ConstConfig.masterAppUpdateServerWebDomain = base;
        ConstConfig.slaveAppUpdateServerWebDomain = base;
        StubServer.state().publishRelease("GalnefenMeeting-Mobile", "cn.galnefen.redmeeting", "2.10.0", true,
                "meeting fixes", new byte[] {1, 2, 3});

        // 2.9.5 counts as older than 2.10.0 only when versions are compared part by part (9 < 10).
        // Compared as plain text, 2.9.5 would sort after 2.10.0.
        CheckAppVersionInfo offer = check("2.9.5");
        assertEquals(1, offer.checkValue);
        assertEquals(1, offer.isForcedInstall);
        assertEquals("2.10.0", offer.appInstallVersion);
        // The download address is the base, plus upgrade/files/, plus package-version.apk.
        assertEquals(base + "upgrade/files/cn.galnefen.redmeeting-2.10.0.apk", offer.appInstallPackage);

        assertEquals(0, check("2.10.0").checkValue);
    }

    private static int versionRequests() {
        // Counts while holding the state's monitor, so the list is not read mid-update by any code
        // that also locks it.
        synchronized (StubServer.state()) {
            return Collections.frequency(StubServer.state().requests, "POST /UpgradeService/callService");
        }
    }

    @Test
    public void theSameVersionReportIsSentAgainAfterItsFirstReply() {
        // Only the VMS master address is set here, so the report is expected to go there.
        ConstConfig.VMS_MASTER_URL = StubServer.start();
        final ArrayList<Outcome<CheckAppVersionInfo>> outs = new ArrayList<>();
        ReportVmsVersion report = new ReportVmsVersion() {
            @Override protected void onSuccess(CheckAppVersionInfo s) { outs.get(outs.size() - 1).success(s); }
            @Override protected void onFail(int c, String t) { outs.get(outs.size() - 1).fail(c, t); }
        };
        int before = versionRequests();
        outs.add(new Outcome<CheckAppVersionInfo>());
        report.reportVmsVersion("2.9.5", "cn.galnefen.redmeeting", "sn-1", "MOBILE", "GalnefenMeeting-Mobile");
        outs.get(0).await();

        outs.add(new Outcome<CheckAppVersionInfo>());
        // The second report on the same instance must not return -1, and the log must then show
        // both requests.
        assertTrue(report.reportVmsVersion("2.9.5", "cn.galnefen.redmeeting", "sn-1", "MOBILE",
                "GalnefenMeeting-Mobile") != -1);
        outs.get(1).await();
        assertEquals(before + 2, versionRequests());
    }
}
