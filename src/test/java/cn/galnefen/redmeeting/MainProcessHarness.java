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
    public final List<String> serviceCalls = new ArrayList<>();

    public MainProcessHarness() {
        reset(MedicalMeetingManage.class, "mInstance");
        reset(GalnefenFlutterChannelManager.class, "mInstance");
        FlutterEngineCache.getInstance().clear();
        DartSide.clearCalls();
        IJMeetingService service = (IJMeetingService) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{IJMeetingService.class}, (proxy, method, args) -> {
                    serviceCalls.add(method.getName() + (args == null ? "[]" : Arrays.toString(args)));
                    Class<?> t = method.getReturnType();
                    return t == int.class ? 0 : t == boolean.class ? false : t == String.class ? "" : null;
                });
        Binder binder = new Binder();
        binder.attachInterface(service, DESCRIPTOR);
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, "cn.galnefen.redmeeting.jmeetingsdk.JMeetingService"), binder);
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
