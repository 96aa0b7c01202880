/*
 * Tests MedicalMeetingManage and JMeetingAgent up to the binder of the meeting process. setUp
 * clears the singleton and registers a Binder whose interface is a dynamic proxy. The proxy
 * records each call as its method name plus its arguments, and Robolectric hands this binder to
 * any bind of JMeetingService. The tests call the manager, read the recorded calls, then send the
 * service's broadcasts by hand to drive the callbacks and the init state.
 */
package cn.galnefen.redmeeting.meeting.meetingManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Binder;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.galnefen.redmeeting.jmeetingsdk.IJMeetingService;
import cn.galnefen.redmeeting.meeting.info.MeetingInfo;

/**
 * MedicalMeetingManage → JMeetingAgent → the meeting process's binder. Up to the service boundary:
 * the binder here records the calls and the test sends the service's on... broadcasts.
 */
@RunWith(RobolectricTestRunner.class)
public class MedicalMeetingManageTest {
    /**
     * attachInterface with this descriptor makes queryLocalInterface return the proxy, so the AIDL
     * stub's asInterface gives the manager the proxy itself.
     */
    private static final String DESCRIPTOR = "cn.galnefen.redmeeting.jmeetingsdk.IJMeetingService";
    private Application app;
    /**
     * Entries look like "init[...]": the method name followed by Arrays.toString of the arguments,
     * or "[]" when there are none.
     */
    private final List<String> serviceCalls = new ArrayList<>();
    private Intent boundIntent;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // The static instance is set to null, so state from an earlier test is not carried into
        // this one.
        Field f = MedicalMeetingManage.class.getDeclaredField("mInstance");
        f.setAccessible(true);
        f.set(null, null);
        IJMeetingService service = (IJMeetingService) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{IJMeetingService.class}, (proxy, method, args) -> {
                    serviceCalls.add(method.getName() + (args == null ? "[]" : Arrays.toString(args)));
                    Class<?> t = method.getReturnType();
                    // Calls return default values (0, false, "" or null), so the manager sees an
                    // int result of 0.
                    return t == int.class ? 0 : t == boolean.class ? false : t == String.class ? "" : null;
                });
        Binder binder = new Binder();
        binder.attachInterface(service, DESCRIPTOR);
        Intent bind = new Intent().setClassName(app, "cn.galnefen.redmeeting.jmeetingsdk.JMeetingService");
        // Any bindService with an equal intent is given this binder.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, bind.getComponent(), binder);
    }

    @After
    public void tearDown() {
        MedicalMeetingManage.getInstance().release();
    }

    private MeetingInfo meetingInfo() {
        MeetingInfo info = new MeetingInfo();
        info.token = "tok";
        info.userId = "u1";
        info.userName = "Alice";
        info.masterNps = "http://127.0.0.1:1/nps/";
        info.domain = "";
        return info;
    }

    /**
     * Setting the package keeps the broadcast within this app. Idling the looper lets the
     * receivers run before the assertions.
     */
    private void broadcast(Intent intent) {
        intent.setPackage(app.getPackageName());
        app.sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void initBindsTheMeetingServiceAndReportsItsResult() {
        // Seeded with 99, so reading 0 proves the callback ran with code 0.
        final int[] result = {99};
        assertEquals(0, MedicalMeetingManage.getInstance().init(meetingInfo(), (des, code) -> result[0] = code));
        shadowOf(Looper.getMainLooper()).idle();

        Intent bind = shadowOf(app).getNextStartedService();
        assertNotNull(bind);
        assertEquals("cn.galnefen.redmeeting.meetingservice.bindstring", bind.getStringExtra("bindString"));
        // Only the first four characters are compared, because the recorded entry also lists the
        // arguments.
        assertEquals("init", serviceCalls.get(0).substring(0, 4));
        // the service is told where to send its broadcasts back: this package
        assertEquals(true, serviceCalls.get(0).contains(app.getPackageName()));
        // The state stays INITIALIZING until the service's oninit broadcast arrives.
        assertEquals(MedicalMeetingManage.initState.INITIALIZING, MedicalMeetingManage.getInstance().getInitState());

        // valueCode 0 sets the callback's code to 0 and moves the state to SUCCESS.
        broadcast(new Intent("cn.obvolor.jmeetingsdk.oninit").putExtra("valueCode", 0).putExtra("valueDes", "INIT SUCCESS"));
        assertEquals(0, result[0]);
        assertEquals(MedicalMeetingManage.initState.SUCCESS, MedicalMeetingManage.getInstance().getInitState());
    }

    @Test
    public void joinMeetingGoesToTheServiceAndItsAnswerToTheListener() {
        MedicalMeetingManage.getInstance().init(meetingInfo(), (des, code) -> { });
        shadowOf(Looper.getMainLooper()).idle();
        final String[] joined = {null};
        final int[] code = {99};
        int ret = MedicalMeetingManage.getInstance().joinMeeting("12345678", "Alice", "g1", "pwd", 1,
                true, false, "0", true, (id, c) -> { joined[0] = id; code[0] = c; });
        assertEquals(0, ret);
        // The service gets the arguments in a different order. For example,
        // joinMeeting("12345678","Alice","g1","pwd",1,true,false,"0",true) is recorded as
        // [12345678, Alice, pwd, g1, 1, true, false, false, 0, true, ]: the password comes before
        // "g1", a false is inserted, and an empty string is added at the end.
        assertEquals("joinMeetingIncludeType2[12345678, Alice, pwd, g1, 1, true, false, false, 0, true, ]",
                serviceCalls.get(serviceCalls.size() - 1));

        // The join answer reaches the listener with the meeting ID and code from the broadcast.
        broadcast(new Intent("cn.obvolor.jmeetingsdk.onjoinmeeting").putExtra("valueCode", 0).putExtra("meetingId", "12345678"));
        assertEquals("12345678", joined[0]);
        assertEquals(0, code[0]);
    }

    @Test
    public void meetingProcessCrashDropsInitStateAndReconnectInitsAgain() {
        MedicalMeetingManage.getInstance().init(meetingInfo(), (des, code) -> { });
        shadowOf(Looper.getMainLooper()).idle();
        broadcast(new Intent("cn.obvolor.jmeetingsdk.oninit").putExtra("valueCode", 0));
        // The connection the manager bound with, so the test can drive it by hand.
        ServiceConnection conn = shadowOf(app).getBoundServiceConnections().get(0);

        // This reproduces the meeting process dying.
        conn.onServiceDisconnected(new ComponentName(app, "cn.galnefen.redmeeting.jmeetingsdk.JMeetingService"));
        assertEquals(MedicalMeetingManage.initState.NONE, MedicalMeetingManage.getInstance().getInitState());
        // Without a service, calls that go to it return -1.
        assertEquals(-1, MedicalMeetingManage.getInstance().setUseHeadCamera(true));

        // Clearing the list means index 0 is the first call made after the reconnect.
        serviceCalls.clear();
        Binder binder = new Binder();
        binder.attachInterface((IJMeetingService) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{IJMeetingService.class}, (p, m, a) -> { serviceCalls.add(m.getName()); return m.getReturnType() == int.class ? 0 : null; }),
                DESCRIPTOR);
        conn.onServiceConnected(new ComponentName(app, "cn.galnefen.redmeeting.jmeetingsdk.JMeetingService"), binder);
        // Reconnecting starts init again on its own, before anything else is called.
        assertEquals("init", serviceCalls.get(0));
    }
}
