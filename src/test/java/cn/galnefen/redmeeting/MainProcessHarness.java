package cn.galnefen.redmeeting;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Binder;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.galnefen.redmeeting.channelmanager.GalnefenFlutterChannelManager;
import cn.galnefen.redmeeting.jmeetingsdk.IJMeetingService;
import cn.galnefen.redmeeting.meeting.meetingManager.MedicalMeetingManage;
import io.flutter.embedding.engine.FlutterEngineCache;
import io.flutter.embedding.engine.dart.DartSide;

/**
 * Test helper for the main process: fresh singletons per test, and the meeting process's binder
 * (up to the service boundary: it records each call; the test sends the service's broadcasts).
 */
public class MainProcessHarness {
    public static final String MAIN = "com.valmezo.Galnefen/native_get";
    public static final String LINK = "com.valmezo.Galnefen/native_get_link";
    public static final String ALERT = "com.valmezo.Galnefen/native_show_alert";
    private static final String DESCRIPTOR = "cn.galnefen.redmeeting.jmeetingsdk.IJMeetingService";

    public final Application app = RuntimeEnvironment.getApplication();
    public final List<String> serviceCalls = java.util.Collections.synchronizedList(new ArrayList<>());
    /** What the meeting service reports as the meeting in progress ("" for none). */
    public String activeMeetingId = "";

    public MainProcessHarness() {
        reset(MedicalMeetingManage.class, "mInstance");
        reset(GalnefenFlutterChannelManager.class, "mInstance");
        FlutterEngineCache.getInstance().clear();
        DartSide.clearCalls();
        IJMeetingService service = (IJMeetingService) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{IJMeetingService.class}, (proxy, method, args) -> {
                    serviceCalls.add(method.getName() + (args == null ? "[]" : Arrays.toString(args)));
                    if (method.getName().equals("getActiveMeetingId")) return activeMeetingId;
                    Class<?> t = method.getReturnType();
                    return t == int.class ? 0 : t == boolean.class ? false : t == String.class ? "" : null;
                });
        Binder binder = new Binder();
        binder.attachInterface(service, DESCRIPTOR);
        bindMeetingService(binder);
    }

    /** Starts the launcher activity as Android would; its channels are then set up. */
    public org.robolectric.android.controller.ActivityController<MainActivity> start() {
        org.robolectric.android.controller.ActivityController<MainActivity> c =
                org.robolectric.Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        return c;
    }

    /** Dart calls method on channel; pending posts are run. */
    public DartSide.Reply dart(String channel, String method, Object args) {
        DartSide.Reply r = DartSide.invokeFromDart(channel, method, args);
        idle();
        return r;
    }

    /** Dart logs in on channel and the meeting service reports init result code. */
    public void login(String channel, int initCode) {
        java.util.Map<String, Object> info = new java.util.HashMap<>();
        java.util.Map<String, String> m = new java.util.HashMap<>();
        m.put("userToken", "tok");
        m.put("vmsUserid", "u1");
        m.put("meetingNube", "60000001");
        m.put("userName", "Alice");
        m.put("groupid", "g1");
        m.put("masterNps", "http://127.0.0.1:1/nps/");
        m.put("callAssistState", "1");
        m.put("callInviteState", "1");
        m.put("callAssistTime", "10");
        m.put("callInviteTime", "10");
        m.put("callAssistAuth", "1");
        m.put("callInviteAuth", "1");
        info.put("meetingInitInfo", m);
        dart(channel, "login_action", info);
        broadcast(new Intent("cn.obvolor.jmeetingsdk.oninit").putExtra("valueCode", initCode).putExtra("valueDes", initCode == 0 ? "INIT SUCCESS" : "NPS error"));
    }

    /** The binder JMeetingService hands out when JMeetingAgent binds it. */
    public void bindMeetingService(android.os.IBinder binder) {
        Intent bind = new Intent().setClassName(app, "cn.galnefen.redmeeting.jmeetingsdk.JMeetingService");
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, bind.getComponent(), binder);
    }

    private static void reset(Class<?> c, String field) {
        try {
            Field f = c.getDeclaredField(field);
            f.setAccessible(true);
            f.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The meeting process sends a broadcast to this package. */
    public void broadcast(Intent intent) {
        intent.setPackage(app.getPackageName());
        app.sendBroadcast(intent);
        idle();
    }

    /** The last call the main process made on the meeting service whose name starts with prefix. */
    public String lastServiceCall(String prefix) {
        for (int i = serviceCalls.size() - 1; i >= 0; i--) {
            if (serviceCalls.get(i).startsWith(prefix)) return serviceCalls.get(i);
        }
        return null;
    }
}
