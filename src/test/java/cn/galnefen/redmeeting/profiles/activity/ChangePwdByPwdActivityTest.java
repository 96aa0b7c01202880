/*
 * Tests changing the password by entering the old one. Each test logs in its own account, then
 * fills in and submits ChangePwdByPwdActivity through the change helper. It checks the stored MD5
 * of the password afterwards. A correct change must land on LoginActivity2; an unchanged or wrong
 * old password must show a toast and leave the hash as it was.
 */
package cn.galnefen.redmeeting.profiles.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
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
import cn.galnefen.redmeeting.accountoperate.activity.LoginActivity2;
import cn.galnefen.redmeeting.stubserver.StubServer;
import cn.galnefen.redmeeting.util.CommonUtil;

@RunWith(RobolectricTestRunner.class)
public class ChangePwdByPwdActivityTest {
    private Application app;
    /**
     * The logged-in account held by the stub server; its password field holds an MD5 hash.
     */
    private StubServer.Account me;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        G1Server.boot(app);
    }

    /**
     * Types the old and new passwords and submits them. It returns at once; callers wait for the
     * outcome themselves.
     */
    private ChangePwdByPwdActivity change(String oldPwd, String newPwd) {
        ChangePwdByPwdActivity change = Robolectric.buildActivity(ChangePwdByPwdActivity.class).setup().get();
        ((EditText) change.findViewById(R.id.get_pwd_ed)).setText(oldPwd);
        ((EditText) change.findViewById(R.id.reset_pwd_ed)).setText(newPwd);
        change.findViewById(R.id.change_pwd_accomplish_btn).performClick();
        return change;
    }

    @Test
    public void changeThePasswordWithTheOldOneThenLogInAgain() {
        // Each test uses its own number, so a password changed in one test doesn't affect another.
        me = G1Server.login(app, "13400000001", "Heidi", "Secret123");
        // Clearing first means the wait below only sees the activity started after the change.
        shadowOf(app).clearNextStartedActivities();
        change("Secret123", "Better456");
        // The wait ends when the server's stored hash is the MD5 of the new password.
        G1Server.pump(() -> CommonUtil.string2MD5("Better456").equals(me.password));
        G1Server.pump(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity2.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void newPasswordEqualToTheOldIsRefused() {
        me = G1Server.login(app, "13400000002", "Ivan", "Secret123");
        change("Secret123", "Secret123");
        // A new password equal to the old one is refused with a toast; the stored hash stays the
        // old one.
        G1Server.pump(() -> ShadowToast.getLatestToast() != null);
        assertEquals(CommonUtil.string2MD5("Secret123"), me.password);
    }

    @Test
    public void wrongOldPasswordLeavesTheAccountAsItWas() {
        me = G1Server.login(app, "13400000003", "Judy", "Secret123");
        change("Wrong1234", "Better456");
        // The toast marks the server's refusal; only after it arrives is the account checked to be
        // unchanged.
        G1Server.pump(() -> ShadowToast.getLatestToast() != null);
        assertEquals(CommonUtil.string2MD5("Secret123"), me.password);
    }
}
