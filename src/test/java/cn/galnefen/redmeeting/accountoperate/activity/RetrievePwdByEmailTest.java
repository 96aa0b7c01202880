/*
 * Tests retrieving a password by email: the stub server records a code for the account's email,
 * the test types that code back, and the app opens the reset screen. That screen is built from the
 * started intent, whose "type" extra is "mail", and a matching new password and confirmation lead
 * back to login. At the end, the stub account stores the MD5 of the new password.
 */
package cn.galnefen.redmeeting.accountoperate.activity;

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

import cn.galnefen.redmeeting.G1Server;
import cn.galnefen.redmeeting.R;
import cn.galnefen.redmeeting.stubserver.StubServer;
import cn.galnefen.redmeeting.util.CommonUtil;

@RunWith(RobolectricTestRunner.class)
public class RetrievePwdByEmailTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Booted before each test, so the stub state the test reads and writes is ready.
        G1Server.boot(app);
    }

    @Test
    public void retrieveThePasswordByEmailAndResetIt() {
        // The account has an email and no phone number, so it can only be found by its email.
        StubServer.state().addAccount("", "fay@example.org", "Fay", CommonUtil.string2MD5("OldPass123"));
        RetrievePwdByEmailActivity retrieve = Robolectric.buildActivity(RetrievePwdByEmailActivity.class).setup().get();
        ((EditText) retrieve.findViewById(R.id.retrieve_pwd_email_ed)).setText("fay@example.org");
        retrieve.findViewById(R.id.retrieve_get_code).performClick();
        // The condition is that a code has been recorded for this email; the next line types that
        // code.
        G1Server.pump(() -> StubServer.state().lastCode("fay@example.org") != null);
        ((EditText) retrieve.findViewById(R.id.verification_code_ed)).setText(StubServer.state().lastCode("fay@example.org"));
        retrieve.findViewById(R.id.retrieve_pwd_email_btn).performClick();

        // The condition is only that any intent is queued, and the next line consumes the first
        // one.
        G1Server.pump(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent reset = shadowOf(app).getNextStartedActivity();
        assertEquals(ResetPwdNoLoginActivity.class.getName(), reset.getComponent().getClassName());
        // The intent marks the reset as one by mail in its "type" extra.
        assertEquals("mail", reset.getStringExtra("type"));
        // Built from that intent, so the reset screen gets the extras that the retrieval screen
        // set.
        ResetPwdNoLoginActivity resetPwd = Robolectric.buildActivity(ResetPwdNoLoginActivity.class, reset).setup().get();
        ((EditText) resetPwd.findViewById(R.id.get_pwd_ed)).setText("NewPass456");
        ((EditText) resetPwd.findViewById(R.id.reset_pwd_ed)).setText("NewPass456");
        resetPwd.findViewById(R.id.change_pwd_accomplish_btn).performClick();

        // The condition is that the finished reset has started the next screen, which must be the
        // login screen.
        G1Server.pump(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(LoginActivity2.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // The account is found by its email, and it stores the MD5 of the new password.
        assertEquals(CommonUtil.string2MD5("NewPass456"), StubServer.state().findAccount("fay@example.org").password);
    }
}
