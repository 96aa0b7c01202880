/*
 * Exercises the phone-account flow against the stub server: request a code, verify it, register,
 * log in, then reset or change the password and delete the account. Each static helper wraps one
 * callback request in an Outcome and waits for it. registerAndLogin chains these helpers and reads
 * the sent code back from the stub. The other test classes reuse registerAndLogin to get a
 * logged-in account.
 */
package cn.obvolor.datacenter.vmscenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import cn.galnefen.redmeeting.stubserver.StubServer;
import cn.obvolor.datacenter.Outcome;
import cn.obvolor.datacenter.config.ConstConfig;
import cn.obvolor.datacenter.vmscenter.data.MobileLoginInfo;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VmsAccountTest {

    /**
     * Runs before each test so that master and slave both point at the stub, which decides where
     * every helper below sends its request.
     */
    @Before
    public void pointAtServer() {
        ConstConfig.VMS_MASTER_URL = StubServer.start();
        ConstConfig.VMS_SLAVE_URL = ConstConfig.VMS_MASTER_URL;
    }

    /**
     * type names what the code is for, such as registeruser or forgotpwd; the same value must be
     * used again when verifying the code.
     */
    static Outcome<String> sendCode(String mobile, String type) {
        final Outcome<String> out = new Outcome<>();
        new VmsMobileGetNubeNumber() {
            @Override protected void onSuccess(String s) { out.success(s); }
            @Override protected void onFail(int c, String t) { out.fail(c, t); }
        }.getNubeNumber(mobile, "", type, "GalnefenMeeting-Mobile", 0, "");
        return out.await();
    }

    static Outcome<String> verify(String mobile, String type, String code) {
        final Outcome<String> out = new Outcome<>();
        new VmsVerifyCode() {
            @Override protected void onSuccess(String s) { out.success(s); }
            @Override protected void onFail(int c, String t) { out.fail(c, t); }
        }.verifycode(mobile, "", type, code);
        return out.await();
    }

    /**
     * Registration sends the same code that was verified earlier.
     */
    static Outcome<String> register(String mobile, String nickname, String pwd, String code) {
        final Outcome<String> out = new Outcome<>();
        new VmsMobileRegister() {
            @Override protected void onSuccess(String s) { out.success(s); }
            @Override protected void onFail(int c, String t) { out.fail(c, t); }
        }.register(mobile, "", nickname, pwd, code, 0);
        return out.await();
    }

    static Outcome<MobileLoginInfo> login(String account, String pwd) {
        final Outcome<MobileLoginInfo> out = new Outcome<>();
        new VmsMobileLogin() {
            @Override protected void onSuccess(MobileLoginInfo s) { out.success(s); }
            @Override protected void onFail(int c, String t) { out.fail(c, t); }
        }.login(account, pwd);
        return out.await();
    }

    /** Registers a phone through sendcode, checkcode and register, then logs in; returns the login. */
    public static MobileLoginInfo registerAndLogin(String mobile, String nickname, String pwd) {
        assertTrue(sendCode(mobile, "registeruser").ok);
        // The stub records the last code issued to each number, so the test reads the code from
        // there.
        String code = StubServer.state().lastCode(mobile);
        assertTrue(verify(mobile, "registeruser", code).ok);
        assertTrue(register(mobile, nickname, pwd, code).ok);
        Outcome<MobileLoginInfo> in = login(mobile, pwd);
        assertTrue(in.ok);
        return in.value;
    }

    @Test
    public void registerByPhoneThenLogInFillsTheLoginInfo() {
        MobileLoginInfo info = registerAndLogin("13800000001", "Alice", "secret1");

        // The login info must match the account the stub created, with the same meeting number and
        // user id.
        StubServer.Account acc = StubServer.state().findAccount("13800000001");
        assertEquals("Alice", info.getNickname());
        assertEquals("13800000001", info.mobile);
        assertEquals(acc.nube, info.getMeetingnube());
        assertEquals(acc.userid, info.userid);
        assertFalse(info.getToken().isEmpty());
    }

    @Test
    public void wrongCodeAndTakenNumberAreRefusedWithTheServersCodes() {
        registerAndLogin("13800000002", "Bob", "pw");

        // A number that is already registered cannot get another registration code (-90002), while
        // a fresh number can. A wrong code is refused with -90000, and a wrong password with
        // -10000.
        assertEquals(-90002, sendCode("13800000002", "registeruser").code);
        assertTrue(sendCode("13800000003", "registeruser").ok);
        assertEquals(-90000, verify("13800000003", "registeruser", "x").code);
        assertEquals(-10000, login("13800000002", "wrong").code);
    }

    @Test
    public void forgotAndChangePasswordTakeEffectOnTheNextLogin() {
        final MobileLoginInfo info = registerAndLogin("13800000004", "Carol", "old");

        assertTrue(sendCode("13800000004", "forgotpwd").ok);
        final Outcome<String> forgot = new Outcome<>();
        // The fourth argument becomes the new password. After this reset, old no longer logs in,
        // and mid is passed as the current password to ChangePwd.
        new VmsMobileForgotPwd() {
            @Override protected void onSuccess(String s) { forgot.success(s); }
            @Override protected void onFail(int c, String t) { forgot.fail(c, t); }
        }.forgotpwd("13800000004", "", StubServer.state().lastCode("13800000004"), "mid", 0);
        assertTrue(forgot.await().ok);
        assertFalse(login("13800000004", "old").ok);

        final Outcome<String> change = new Outcome<>();
        // Uses the token from the first login, so the password reset is not expected to invalidate
        // it.
        new VmsMobileChangePwd() {
            @Override protected void onSuccess(String s) { change.success(s); }
            @Override protected void onFail(int c, String t) { change.fail(c, t); }
        }.ChangePwd(info.userid, "mid", "new", info.token);
        assertTrue(change.await().ok);
        assertTrue(login("13800000004", "new").ok);
    }

    @Test
    public void deletedAccountCanNoLongerLogIn() {
        MobileLoginInfo info = registerAndLogin("13800000005", "Dan", "pw");
        final Outcome<String> out = new Outcome<>();
        new VmsMobileDeleteUser() {
            @Override protected void onSuccess(String s) { out.success(s); }
            @Override protected void onFail(int c, String t) { out.fail(c, t); }
        }.delete(info.token, "13800000005");
        assertTrue(out.await().ok);
        // A deleted account answers a login with the same -10000 as a wrong password.
        assertEquals(-10000, login("13800000005", "pw").code);
    }
}
