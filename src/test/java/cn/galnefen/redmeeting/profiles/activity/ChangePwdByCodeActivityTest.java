/*
 * Changes a logged-in user's password with an SMS code. It sends the code from
 * ChangePwdByCodeActivity, then enters in ResetPwdActivity2 the code the stub server last issued
 * to that number, along with a new password. It waits until the server holds the new password's
 * MD5 and the app has opened LoginActivity2.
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

import cn.galnefen.redmeeting.G1Server;
import cn.galnefen.redmeeting.R;
import cn.galnefen.redmeeting.accountoperate.activity.LoginActivity2;
import cn.galnefen.redmeeting.stubserver.StubServer;
import cn.galnefen.redmeeting.util.CommonUtil;

@RunWith(RobolectricTestRunner.class)
public class ChangePwdByCodeActivityTest {

    @Test
    public void changeThePasswordWithAnSmsCode() {
        Application app = RuntimeEnvironment.getApplication();
        G1Server.boot(app);
        // The account object stored by the stub server, whose password field the final wait
        // checks.
        StubServer.Account me = G1Server.login(app, "12000000001", "Yara", "Secret123");

        ChangePwdByCodeActivity byCode = Robolectric.buildActivity(ChangePwdByCodeActivity.class).setup().get();
        shadowOf(app).clearNextStartedActivities();
        byCode.findViewById(R.id.change_pwd_send_btn).performClick();
        // The reset screen is started from the activity itself, so the check uses the activity's
        // shadow.
        G1Server.pump(() -> shadowOf(byCode).peekNextStartedActivity() != null);
        Intent reset = shadowOf(byCode).getNextStartedActivity();
        assertEquals(ResetPwdActivity2.class.getName(), reset.getComponent().getClassName());

        ResetPwdActivity2 resetPwd = Robolectric.buildActivity(ResetPwdActivity2.class, reset).setup().get();
        ((EditText) resetPwd.findViewById(R.id.get_code_ed)).setText(StubServer.state().lastCode("12000000001"));
        ((EditText) resetPwd.findViewById(R.id.reset_pwd_ed)).setText("Fresh789X");
        resetPwd.findViewById(R.id.change_pwd_accomplish_btn).performClick();
        // The server stores the MD5 of the password, so the wait compares hashes.
        G1Server.pump(() -> CommonUtil.string2MD5("Fresh789X").equals(me.password));
        G1Server.pump(() -> shadowOf(app).peekNextStartedActivity() != null);
        // After the change, the app goes back to the login screen.
        assertEquals(LoginActivity2.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
