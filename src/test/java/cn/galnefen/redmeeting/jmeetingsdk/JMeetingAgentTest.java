/*
 * Drives the older screens' MedicalMeetingManage through JMeetingAgent against a recording proxy
 * that takes the place of the meeting process's service, then sends the answer broadcasts that
 * service would send. Each setUp boots G1Server, makes bindService for JMeetingService return a
 * binder holding the proxy, logs in, waits until the agent has called init, and broadcasts a
 * successful oninit, so every test starts with the agent initialised. Tests check the recorded
 * call text and that a broadcast's valueCode reaches the caller's listener; release resets the
 * shared manager afterwards.
 */
package cn.galnefen.redmeeting.jmeetingsdk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Binder;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.galnefen.redmeeting.G1Server;
import cn.galnefen.redmeeting.meeting.meetingManage.MedicalMeetingManage;

/**
 * The older screens' meeting manage → JMeetingAgent → the meeting process's binder, up to the
 * service boundary: the binder here records the calls and the test sends the service's on... broadcasts.
 */
@RunWith(RobolectricTestRunner.class)
public class JMeetingAgentTest {
    private Application app;
    /**
     * Each entry is the method name followed by its arguments in Arrays.toString form, e.g.
     * "init[...]", or "name[]" for a call without arguments.
     */
    private final List<String> serviceCalls = new ArrayList<>();

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        G1Server.boot(app);
        IJMeetingService service = (IJMeetingService) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{IJMeetingService.class}, (proxy, method, args) -> {
                    serviceCalls.add(method.getName() + (args == null ? "[]" : Arrays.toString(args)));
                    Class<?> t = method.getReturnType();
                    // The reply depends only on the return type: 0 for int, false for boolean, an
                    // empty string for String, and null for any other type.
                    return t == int.class ? 0 : t == boolean.class ? false : t == String.class ? "" : null;
                });
        Binder binder = new Binder();
        // With the proxy attached under the AIDL descriptor, queryLocalInterface hands it back, so
        // the agent calls it directly rather than through binder transactions.
        binder.attachInterface(service, "cn.galnefen.redmeeting.jmeetingsdk.IJMeetingService");
        Intent bind = new Intent().setClassName(app, JMeetingService.class.getName());
        // Robolectric returns this binder to any bindService made with an intent equal to this
        // one, which names JMeetingService in this app.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, bind.getComponent(), binder);
        // the login inits the meeting process, which answers
        G1Server.login(app, "13100000091", "Nora", "Secret123");
        // The login reaches init asynchronously; pump keeps running until a recorded call starts
        // with "init[".
        G1Server.pump(() -> serviceCalls.stream().anyMatch(c -> c.startsWith("init[")));
        broadcast(new Intent("cn.obvolor.jmeetingsdk.oninit").putExtra("valueCode", 0).putExtra("valueDes", "INIT SUCCESS"));
    }

    @After
    public void release() {
        // getInstance hands out one shared manager, so it is released after each test and the next
        // setUp starts it afresh.
        MedicalMeetingManage.getInstance().release();
    }

    private void broadcast(Intent intent) {
        intent.setPackage(app.getPackageName());
        app.sendBroadcast(intent);
        // Receivers run on the main looper; idling it delivers the broadcast before the caller's
        // next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Searches from the newest entry back, so the latest matching call wins, or null if none; the
     * "[" after the name keeps a shorter method name from matching a longer one that starts with
     * it.
     */
    private String lastCall(String name) {
        for (int i = serviceCalls.size() - 1; i >= 0; i--) {
            if (serviceCalls.get(i).startsWith(name + "[")) return serviceCalls.get(i);
        }
        return null;
    }

    @Test
    public void aBookedMeetingGoesWithItsStartAndPasswordAndItsResultReachesTheListener() {
        ArrayList<String> invited = new ArrayList<>(Arrays.asList("60000002"));
        // 99 marks a listener that never ran; only the broadcast's code 0 can replace it.
        final int[] result = {99};
        assertEquals(0, MedicalMeetingManage.getInstance().createBookMeeting2("c1", invited, "Ward round",
                "2026-12-20 09:00:00", "2026-12-20 10:00:00", "2468", (code, info) -> result[0] = code));
        // the meeting process takes the password and the booked start (its reserve)
        assertEquals("creatMeeting[[60000002], Ward round, 2, 2468, 2026-12-20 09:00:00]", lastCall("creatMeeting"));
        // The listener given to createBookMeeting2 receives the valueCode of this oncreatmeeting
        // broadcast.
        broadcast(new Intent("cn.obvolor.jmeetingsdk.oncreatmeeting").putExtra("valueCode", 0));
        assertEquals(0, result[0]);
    }

    @Test
    public void theNowMeetingsResultReachesTheListener() {
        final int[] result = {99};
        assertEquals(0, MedicalMeetingManage.getInstance().getNowMeetings((list, code) -> result[0] = code));
        // The code reaches the getNowMeetings listener only once this broadcast has been received
        // on the main looper.
        broadcast(new Intent("cn.obvolor.jmeetingsdk.ongetnowmeetings").putExtra("valueCode", 0));
        assertEquals(0, result[0]);
    }
}
