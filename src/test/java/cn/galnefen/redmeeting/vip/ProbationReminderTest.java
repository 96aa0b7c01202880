/*
 * Tests the probation account screens. Setup logs in and waits until AccountManager reports the
 * PROBATION type. The tests check that the reminder shows the expiry date, the tip shows the nube
 * and the VIP page loads the pay introduction URL. A last test checks that leaving the login state
 * resets the type to NORMAL.
 */
package cn.galnefen.redmeeting.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;

import cn.galnefen.redmeeting.AccountManager;
import cn.galnefen.redmeeting.G1Server;
import cn.galnefen.redmeeting.R;
import cn.galnefen.redmeeting.stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ProbationReminderTest {
    private Application app;
    private StubServer.Account me;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        G1Server.boot(app);
        me = G1Server.login(app, "13500000077", "Pat", "Secret123");
        // after the boot the account's type and expiry arrive from the medical center
        G1Server.pump(() -> AccountManager.getInstance(app).getVipType() == AccountManager.UserType.PROBATION);
    }

    @Test
    public void probationReminderShowsTheExpiryDate() {
        DateActivity reminder = Robolectric.buildActivity(DateActivity.class).setup().get();
        // The expiry is in seconds and Date takes milliseconds, hence the factor of 1000; the date
        // is formatted in the default time zone.
        String day = new SimpleDateFormat("yyyy-MM-dd").format(new Date(me.expiry * 1000));
        String text = ((TextView) reminder.findViewById(R.id.tv1)).getText().toString();
        assertTrue(text, text.contains(day));
        // The account info keeps the expiry as the decimal string of those seconds.
        assertEquals(String.valueOf(me.expiry), AccountManager.getInstance(app).getAccountInfo().getExpiryDate());
    }

    @Test
    public void probationTipShowsTheAccountNube() {
        ProbationTipActivity tip = Robolectric.buildActivity(ProbationTipActivity.class).setup().get();
        assertEquals(me.nube, ((TextView) tip.findViewById(R.id.nube)).getText().toString());
    }

    @Test
    public void vipPageShowsTheServersPayIntroduction() {
        VipActivity vip = Robolectric.buildActivity(VipActivity.class).setup().get();
        String url = org.robolectric.Shadows.shadowOf((android.webkit.WebView) vip.findViewById(R.id.vip_webview)).getLastLoadedUrl();
        // The loaded URL is the pay intro URL with an &date= parameter added. That URL must itself
        // begin with the value of StubServer.start(), then page/pay?nube= and the nube.
        assertTrue(url, url.startsWith(AccountManager.getInstance(app).getAccountInfo().getPayIntroUrl() + "&date="));
        assertTrue(url, url.startsWith(StubServer.start() + "page/pay?nube=" + me.nube));
    }

    @Test
    public void logoutDropsTheProbationType() {
        AccountManager.getInstance(app).exitLoginState();
        assertEquals(AccountManager.UserType.NORMAL, AccountManager.getInstance(app).getVipType());
    }
}
