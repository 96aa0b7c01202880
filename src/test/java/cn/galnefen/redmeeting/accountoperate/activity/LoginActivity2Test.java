/*
 * Tests the login screen against the stub server. One test logs in with a stored account, accepts
 * the privacy consent and expects home to be started, with the logged-in user info carrying the
 * account's nube. Another checks that the password field drops an emoji that is inserted into it
 * and keeps the rest of the text.
 */
package cn.galnefen.redmeeting.accountoperate.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import org.robolectric.RuntimeEnvironment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.galnefen.redmeeting.AccountManager;
import cn.galnefen.redmeeting.G1Server;
import cn.galnefen.redmeeting.HomeActivity2;
import cn.galnefen.redmeeting.R;
import cn.galnefen.redmeeting.stubserver.StubServer;
import cn.galnefen.redmeeting.util.CommonUtil;

@RunWith(RobolectricTestRunner.class)
public class LoginActivity2Test {
    /**
     * Set fresh for each test and booted together with the stub server.
     */
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        G1Server.boot(app);
    }

    @Test
    public void logInWithAccountAndPasswordOpensHome() {
        StubServer.Account a = StubServer.state().addAccount("13900000001", "", "Alice", CommonUtil.string2MD5("secret1")); // the app sends the MD5
        LoginActivity2 login = Robolectric.buildActivity(LoginActivity2.class).setup().get();
        ((EditText) login.findViewById(R.id.login_num_ed)).setText("13900000001");
        ((EditText) login.findViewById(R.id.login_pwd_ed)).setText("secret1");
        // performClick calls the click listener directly, with no touch dispatch or hit test.
        login.findViewById(R.id.login_btn).performClick();
        // first start: the privacy policy from the NPS is shown and must be accepted
        G1Server.pump(() -> G1Server.shownView(R.id.consent_tv) != null);
        // Accepting the consent is what lets the login go on to home.
        G1Server.shownView(R.id.consent_tv).performClick();

        // The peek does not consume the intent; if any other intent is queued first, the condition
        // stays false.
        G1Server.pump(() -> shadowOf(app).peekNextStartedActivity() != null
                && HomeActivity2.class.getName().equals(shadowOf(app).peekNextStartedActivity().getComponent().getClassName()));
        Intent home = shadowOf(app).getNextStartedActivity();
        assertEquals(HomeActivity2.class.getName(), home.getComponent().getClassName());
        // The logged-in user info holds the nube the stub server gave the account.
        assertEquals(a.nube, AccountManager.getInstance(app).getVmsuserinfo().meetingnube);
    }

    @Test
    public void anEmojiPastedIntoThePasswordIsRemovedAndTheRestKept() {
        LoginActivity2 login = Robolectric.buildActivity(LoginActivity2.class).setup().get();
        EditText pwd = login.findViewById(R.id.login_pwd_ed);
        pwd.setText("abcdef");
        // Inserts at index 3, between "abc" and "def", a "7" followed by a two-char UTF-16 pair;
        // the expected "abc7def" shows that only the pair is removed.
        pwd.getText().insert(3, "7\uD83D\uDE00");
        assertEquals("abc7def", pwd.getText().toString());
    }
}
