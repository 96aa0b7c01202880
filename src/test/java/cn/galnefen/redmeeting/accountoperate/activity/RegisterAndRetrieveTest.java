/*
 * Tests registering by phone, refusing a wrong SMS code, refusing a weak password, and retrieving
 * a password by phone. Each code request is answered by the stub server, whose lastCode gives the
 * code it sent, so the tests type that same code back. nextStarted consumes the next started
 * intent and asserts its class, which is how each test moves from one screen to the next; a test
 * builds the next activity from that intent so the extras carry over. Accounts are checked in the
 * stub state afterwards, with passwords stored as MD5.
 */
package cn.galnefen.redmeeting.accountoperate.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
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
import cn.galnefen.redmeeting.stubserver.StubServer;
import cn.galnefen.redmeeting.util.CommonUtil;

@RunWith(RobolectricTestRunner.class)
public class RegisterAndRetrieveTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Booted before each test, so the stub state the tests read and write is ready.
        G1Server.boot(app);
    }

    /**
     * The cast assumes the id names an EditText; any other view type throws ClassCastException.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * The condition is only that any intent is queued; the first queued intent is then consumed,
     * so an intent for another screen fails the class assertion.
     */
    private Intent nextStarted(Class<?> cls) {
        G1Server.pump(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void registerByPhoneWithTheSmsCode() {
        PhoneRegisterActivity2 phone = Robolectric.buildActivity(PhoneRegisterActivity2.class).setup().get();
        type(phone, R.id.register_phone_ed, "13700000002");
        phone.findViewById(R.id.checkcode_get_code_tv).performClick();
        // The condition is that the stub server has recorded a code for this phone number.
        G1Server.pump(() -> StubServer.state().lastCode("13700000002") != null);
        type(phone, R.id.check_code_ed, StubServer.state().lastCode("13700000002"));
        // The privacy policy box is ticked before registering, as the screen needs.
        phone.findViewById(R.id.read_privicy_policy_img).performClick();
        phone.findViewById(R.id.register_btn).performClick();

        // The intent for the second step carries what the first step checked, and the activity is
        // built from it.
        Intent check = nextStarted(RegisterCheckCodeActivity2.class);
        RegisterCheckCodeActivity2 finish = Robolectric.buildActivity(RegisterCheckCodeActivity2.class, check).setup().get();
        type(finish, R.id.register_nickname_ed, "Carol");
        type(finish, R.id.register_pwd_ed, "Secret123");
        finish.findViewById(R.id.check_code_complete_btn).performClick();

        // A finished registration returns to login; the stub account then holds the nickname and
        // the MD5 of the password.
        nextStarted(LoginActivity2.class);
        StubServer.Account a = StubServer.state().findAccount("13700000002");
        assertEquals("Carol", a.nickname);
        assertEquals(CommonUtil.string2MD5("Secret123"), a.password);
    }

    @Test
    public void wrongSmsCodeDoesNotGoOn() {
        PhoneRegisterActivity2 phone = Robolectric.buildActivity(PhoneRegisterActivity2.class).setup().get();
        type(phone, R.id.register_phone_ed, "13700000003");
        phone.findViewById(R.id.checkcode_get_code_tv).performClick();
        G1Server.pump(() -> StubServer.state().lastCode("13700000003") != null);
        // The typed code always differs from the one sent: if the stub sent "000000", "111111" is
        // typed instead.
        type(phone, R.id.check_code_ed, "000000".equals(StubServer.state().lastCode("13700000003")) ? "111111" : "000000");
        phone.findViewById(R.id.read_privicy_policy_img).performClick();
        // the answer to the code request shows a toast too: the check's answer is the toast after it
        G1Server.pump(() -> ShadowToast.getLatestToast() != null);
        // The count is read after that toast, so only a toast from the register check can raise
        // it.
        int toasts = ShadowToast.shownToastCount();
        phone.findViewById(R.id.register_btn).performClick();
        G1Server.pump(() -> ShadowToast.shownToastCount() > toasts);
        // No screen was started, so a wrong code keeps the user on this screen.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void passwordNotMatchingTheRuleIsRefusedBeforeRegistering() {
        // Opens the second step directly, with an account and code in the intent, without the
        // phone screen.
        Intent check = new Intent().putExtra("account", "13700000004").putExtra("code", "123456");
        RegisterCheckCodeActivity2 finish = Robolectric.buildActivity(RegisterCheckCodeActivity2.class, check).setup().get();
        type(finish, R.id.register_nickname_ed, "Dan");
        type(finish, R.id.register_pwd_ed, "alllowercase1"); // no capital letter
        finish.findViewById(R.id.check_code_complete_btn).performClick();
        // The condition is that the refusal toast has been shown.
        G1Server.pump(() -> ShadowToast.getLatestToast() != null);
        // No stub account exists for the number, so no registration reached the stub server.
        assertNull(StubServer.state().findAccount("13700000004"));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void retrieveThePasswordByPhoneAndResetIt() {
        // The account exists with an old password, so the reset can be seen in its stored MD5.
        StubServer.state().addAccount("13700000005", "", "Erin", CommonUtil.string2MD5("OldPass123"));
        RetrievePwdByPhoneActivity retrieve = Robolectric.buildActivity(RetrievePwdByPhoneActivity.class).setup().get();
        type(retrieve, R.id.retrieve_phone_ed, "13700000005");
        retrieve.findViewById(R.id.retrieve_get_code).performClick();
        G1Server.pump(() -> StubServer.state().lastCode("13700000005") != null);
        type(retrieve, R.id.verification_code_ed, StubServer.state().lastCode("13700000005"));
        retrieve.findViewById(R.id.retrieve_pwd_phone_btn).performClick();

        // The reset screen is built from this intent, so the account it resets comes from the
        // retrieval screen.
        Intent reset = nextStarted(ResetPwdNoLoginActivity.class);
        ResetPwdNoLoginActivity resetPwd = Robolectric.buildActivity(ResetPwdNoLoginActivity.class, reset).setup().get();
        type(resetPwd, R.id.get_pwd_ed, "NewPass456");
        // Both fields hold the same password, so the new one and its confirmation match.
        type(resetPwd, R.id.reset_pwd_ed, "NewPass456");
        resetPwd.findViewById(R.id.change_pwd_accomplish_btn).performClick();

        nextStarted(LoginActivity2.class);
        // The stored password is now the MD5 of the new one.
        assertEquals(CommonUtil.string2MD5("NewPass456"), StubServer.state().findAccount("13700000005").password);
    }
}
