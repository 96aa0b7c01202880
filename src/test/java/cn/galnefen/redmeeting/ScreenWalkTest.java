/*
 * Walks the first screens by real touches, from the welcome screen through login, the consent
 * dialog and home to the join, profile and settings screens, and runs ScreenCheck.faults on each
 * window it reaches. A stub account and one upcoming meeting are added first, so the login
 * succeeds and the home list has one row to check. tap checks its target with ScreenCheck.fault
 * before it sends a down and up pair at the view's middle, so a hidden or covered control fails
 * the test rather than missing the tap. opened takes the intent the app started for the wanted
 * screen and builds that activity from it, so each step depends on the one before.
 */
package cn.galnefen.redmeeting;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import cn.galnefen.redmeeting.accountoperate.activity.LoginActivity2;
import cn.galnefen.redmeeting.boot.activity.WelcomeActivity;
import cn.galnefen.redmeeting.home.activity.JoinMeetingActivity;
import cn.galnefen.redmeeting.profiles.activity.ProfilesActivity;
import cn.galnefen.redmeeting.profiles.activity.SettingActivity2;
import cn.galnefen.redmeeting.stubserver.StubServer;
import cn.galnefen.redmeeting.util.CommonUtil;

/**
 * The first screens on a phone of 360 by 740 dp, walked by touch from the start: each control and text
 * of each screen is shown (not 0 px, not off the screen), and each tap reaches its control.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp")
public class ScreenWalkTest {
    /**
     * The application whose recorded started intents opened reads.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void aUserReachesTheFirstScreensByTouch() {
        // Booted before the account and meeting are added to the stub state that the login and
        // home screens read back.
        G1Server.boot(app);
        // The stored password is the MD5 of the password typed later, so the login must use this
        // number with that exact password.
        StubServer.Account me = StubServer.state().addAccount("11800000027", "", "Walker", CommonUtil.string2MD5("Walk123"));
        StubServer.Meeting m = new StubServer.Meeting();
        m.meetingid = "82700001";
        m.name = "Standup";
        m.managenube = me.nube;
        m.meetingtype = 2;
        // Now plus 3600000 ms, which is one hour ahead, written to the minute; Locale.US keeps the
        // digits and separators fixed whatever the device locale.
        m.starttime = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(new Date(System.currentTimeMillis() + 3600000L));
        StubServer.state().meetings.put(m.meetingid, m);

        // setup takes the activity through create, start and resume, so its views exist and are
        // laid out before they are checked.
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        assertUsable(welcome, welcome.getWindow().getDecorView());
        // After this tap, opened must find a started intent for the login screen.
        tap(welcome.findViewById(R.id.login_or_register_btn));
        Activity login = opened(LoginActivity2.class);
        assertUsable(login, login.getWindow().getDecorView());
        ((EditText) login.findViewById(R.id.login_num_ed)).setText("11800000027");
        ((EditText) login.findViewById(R.id.login_pwd_ed)).setText("Walk123");
        tap(login.findViewById(R.id.login_btn));
        // the privacy policy, accepted once
        G1Server.pump(() -> G1Server.shownView(R.id.consent_tv) != null);
        // The consent dialog is its own window, so its decor view is checked apart from the
        // login's.
        Dialog consent = ShadowDialog.getLatestDialog();
        assertUsable(consent, consent.getWindow().getDecorView());
        tap(G1Server.shownView(R.id.consent_tv));

        Activity home = opened(HomeActivity2.class);
        androidx.recyclerview.widget.RecyclerView list = home.findViewById(R.id.meeting_list_rw);
        // The condition is that the list has exactly one item and one laid-out row, the added
        // meeting, so the row is part of the check below.
        G1Server.pump(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1 && list.getChildCount() == 1);
        assertUsable(home, home.getWindow().getDecorView());
        tap(home.findViewById(R.id.join_meeting_ly));
        Activity join = opened(JoinMeetingActivity.class);
        assertUsable(join, join.getWindow().getDecorView());
        // This tap is on home's avatar, not on the join screen: each screen here is a separate
        // activity built from its intent, so home's window stays laid out.
        tap(home.findViewById(R.id.head_iv));
        Activity profile = opened(ProfilesActivity.class);
        assertUsable(profile, profile.getWindow().getDecorView());
        tap(profile.findViewById(R.id.gotosetting_rl));
        Activity settings = opened(SettingActivity2.class);
        assertUsable(settings, settings.getWindow().getDecorView());
    }

    /** No control or text of the window is 0 px, off it or covered. */
    private static void assertUsable(Object screen, View root) {
        // Runs the posted layout and tasks first, so the check sees the views as they are finally
        // laid out.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> faults = ScreenCheck.faults(root);
        // The message puts every fault line under the screen's class name, so one failure shows
        // all of the faults at once.
        assertTrue(screen.getClass().getSimpleName() + ":\n" + String.join("\n", faults), faults.isEmpty());
    }

    /** A finger's tap on the middle of the view, as the screen shows it (scrolled to it first). */
    private static void tap(View v) {
        // With immediate set to true, parent scroll views scroll at once so the whole view is on
        // screen before it is checked and tapped.
        v.requestRectangleOnScreen(new Rect(0, 0, v.getWidth(), v.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        View root = v.getRootView();
        // A tap that lands on a covered, 0 px or off-window view would reach the wrong view, so
        // the fault must be null first.
        String fault = ScreenCheck.fault(root, v);
        assertTrue(ScreenCheck.name(v) + ": " + fault, fault == null);
        int[] at = new int[2];
        v.getLocationInWindow(at);
        // The middle in window coordinates, which the root's touch dispatch uses; for example, a
        // view at (20, 100) of 200 by 48 px is tapped at (120, 124).
        float x = at[0] + v.getWidth() / 2f;
        float y = at[1] + v.getHeight() / 2f;
        // Both events share one down time, and the up event comes 50 ms later, as a tap rather
        // than a long press.
        long t = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Runs the click handler and the work it posts, such as starting the next activity.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The screen of this class that the app started, as Android opens it. */
    private Activity opened(Class<? extends Activity> screen) {
        // A one-slot array, because the lambda can only capture a local variable that is
        // effectively final.
        Intent[] started = {null};
        G1Server.pump(() -> {
            // Each pass takes every queued intent and keeps the last one that matches; intents for
            // other screens are consumed and dropped.
            for (Intent i = shadowOf(app).getNextStartedActivity(); i != null; i = shadowOf(app).getNextStartedActivity()) {
                // Intents without a component are skipped, so getClassName is only called on a
                // component that exists.
                if (i.getComponent() != null && screen.getName().equals(i.getComponent().getClassName())) started[0] = i;
            }
            return started[0] != null;
        });
        // Built from the started intent, so its extras reach the new screen as they would on a
        // device.
        return Robolectric.buildActivity(screen, started[0]).setup().get();
    }
}
