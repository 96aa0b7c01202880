/*
 * Tests the outgoing assist call screen. Setup logs in, invokes call_action_assist for device
 * 70000001 named Room 3, and builds AssistCallActivity from the activity start that follows. The
 * tests cover the displayed name, finishing after 60 seconds of main looper time, and hang-up
 * sending cancelCallRequest. They also cover zoom-in, which finishes the screen, shows an
 * EasyFloat window, and reopens the call screen when that window's answer area is tapped.
 */
package cn.galnefen.redmeeting.remotecall;

import static cn.galnefen.redmeeting.MainProcessHarness.MAIN;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import cn.galnefen.redmeeting.MainProcessHarness;
import cn.galnefen.redmeeting.R;

import com.lzf.easyfloat.EasyFloat;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSettings;

/** Outgoing assist call: the calling screen, its 60 s timeout, hang-up, and the small waiting window. */
@RunWith(RobolectricTestRunner.class)
public class AssistCallActivityTest {
    private MainProcessHarness h;
    private AssistCallActivity activity;

    @Before
    public void setUp() {
        h = new MainProcessHarness();
        h.start();
        h.login(MAIN, 0);
        Map<String, Object> args = new HashMap<>();
        args.put("meetingnube", "70000001");
        args.put("nickname", "Room 3");
        h.dart(MAIN, "call_action_assist", args);
        Intent started = shadowOf(h.app).getNextStartedActivity();
        activity = Robolectric.buildActivity(AssistCallActivity.class, started).setup().get();
    }

    @After
    public void tearDown() {
        // The floating window is dismissed after each test, so one shown by the zoom-in test does
        // not stay up for later tests.
        EasyFloat.dismiss();
    }

    @Test
    public void calledDeviceIsShownAndTheCallTimesOutAfter60s() {
        assertEquals("Room 3", ((TextView) activity.findViewById(R.id.tv_name_small)).getText().toString());
        // Idling 59 seconds must not finish the screen and one more second must, so the timeout
        // lands between 59 and 60 seconds of main looper time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(59));
        assertFalse(activity.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void hangUpCancelsTheRequest() {
        activity.findViewById(R.id.iv_hang_up_call).performClick();
        // The recorded call text carries the called device number, 70000001, from the setup
        // arguments.
        assertEquals("cancelCallRequest[70000001]", h.lastServiceCall("cancelCallRequest"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void zoomInLeavesASmallWaitingWindowWhenOverlaysAreAllowed() {
        // Overlay permission is granted first; the test name ties the small waiting window to this
        // permission.
        ShadowSettings.setCanDrawOverlays(true);
        activity.findViewById(R.id.icon_zoom_in).performClick();
        MainProcessHarness.idle();
        assertTrue(activity.isFinishing());
        assertTrue(EasyFloat.isShow());
        assertEquals(android.view.View.VISIBLE, EasyFloat.getFloatView().findViewById(R.id.call_reminder_small_rl).getVisibility());

        EasyFloat.getFloatView().findViewById(R.id.answer_rl).performClick();
        MainProcessHarness.idle();
        assertFalse(EasyFloat.isShow());
        // Tapping the answer area must close the floating window and start AssistCallActivity
        // again.
        assertEquals(AssistCallActivity.class.getName(), shadowOf(h.app).getNextStartedActivity().getComponent().getClassName());
    }
}
