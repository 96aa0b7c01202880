/*
 * Tests deleting an account with its password. Each test logs in on screen with its own number.
 * confirmWith ticks the read box, confirms, types a password into the prompt and submits it. The
 * right password must remove the account from the stub server; a wrong one must give a toast and
 * keep the account.
 */
package cn.galnefen.redmeeting.profiles.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.galnefen.redmeeting.G1Server;
import cn.galnefen.redmeeting.R;
import cn.galnefen.redmeeting.stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class DeleteAccountActivityTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        G1Server.boot(app);
    }

    /**
     * Ticks the read box before confirming, then fills in the prompt that the confirm click shows.
     */
    private void confirmWith(String pwd) {
        DeleteAccountActivity delete = Robolectric.buildActivity(DeleteAccountActivity.class).setup().get();
        delete.findViewById(R.id.have_read_lin).performClick();
        delete.findViewById(R.id.confirm_delete_btn).performClick();
        ((EditText) G1Server.shownView(R.id.ed_pwd)).setText(pwd);
        G1Server.shownView(R.id.btn_sure).performClick();
    }

    @Test
    public void deleteTheAccountWithItsPassword() {
        G1Server.loginOnScreen(app, "13200000001", "Liam", "Secret123");
        confirmWith("Secret123");
        // The wait ends once the stub server no longer holds the account.
        G1Server.pump(() -> StubServer.state().findAccount("13200000001") == null);
        // the app's answer to the reply (toast, logout releasing the boot) is done before the next test boots
        G1Server.pump(() -> ShadowToast.getLatestToast() != null);
    }

    @Test
    public void aWrongPasswordDeletesNothing() {
        G1Server.loginOnScreen(app, "13200000002", "Mia", "Secret123");
        confirmWith("Other9999");
        // The toast marks the refusal; only then is the account checked to still exist.
        G1Server.pump(() -> ShadowToast.getLatestToast() != null);
        assertNotNull(StubServer.state().findAccount("13200000002"));
    }
}
