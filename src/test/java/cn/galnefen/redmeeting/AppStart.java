package cn.galnefen.redmeeting;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.IBinder;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import cn.galnefen.redmeeting.jmeetingsdk.JMeetingAgent;
import cn.galnefen.redmeeting.stubserver.StubServer;
import cn.galnefen.redmeeting.util.CommonUtil;
import cn.obvolor.IRctrl.MeetingHostAgentJNI;
import cn.obvolor.IRctrl.P2PConnCBInterface;
import io.flutter.embedding.engine.dart.DartSide;
import jni.ConferenceService;
import jni.conferencePlugin.SimulationCtrlSvc;
import jni.sdkDataStructure.BCS_BTVideoParam;
import jni.sdkDataStructure.BCS_InitParam;
import jni.sdkDataStructure.BCS_JoinMeetingParam;
import jni.sdkDataStructure.BCS_MicInfo;
import jni.sdkDataStructure.BCS_UserJoinParam;
import jni.sdkDataStructure.CameraCtrlInfo;
import jni.sdkDataStructure.DeviceCtrlInfo;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: runs the program under Robolectric as Android would. The Application comes from the
 * manifest, then the launcher activity (or -Dstart.activity=CLASS, with -Dstart.data=URI and
 * -Dstart.extras=key=value,...), then each Dart-side call of -Dstart.dart, given as
 * "channel|method|json-arguments" and separated by ";;" ("${server}" in the arguments is the base
 * URL of the local server stand-in, "${token}" a token it issued to its account "${userid}", number
 * "${nube}"), among them the user's taps and typing ("ui|...") and another client's acts ("peer|...");
 * -Dstart.peer=ACCOUNT|NAME|MEETING brings another client, a room device (see RoomDevice). It prints
 * every call native sends to Dart and leaves the view tree in target/start/view-tree.txt and, when
 * run with -Drobolectric.graphicsMode=NATIVE, a screenshot of each window in target/start/ (screen.png
 * the activity on top). The screen is a phone's, 360 by 740 dp. Named so that the default test run skips it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp")
public class AppStart {

    /** The services the app binds: the meeting service, and screen recording in the meeting room. */
    private static final String[] BOUND_SERVICES = {"cn.galnefen.redmeeting.jmeetingsdk.JMeetingService",
            "com.galnefen.screenrecord.ScreenRecordService"};

    @Test
    public void start() throws Exception {
        String server = StubServer.start();
        System.out.println("[start] server stand-in at " + server);
        DartSide.setCallListener(call -> System.out.println("[native->dart] " + call));
        // an account of the server stand-in; the Dart UI signs in on the VMS before login_action: its token
        StubServer.Account account = StubServer.state().addAccount(MOBILE, "", "Alice", CommonUtil.string2MD5(PASSWORD));
        values.put("${server}", server);
        values.put("${token}", StubServer.state().issueToken(account));
        values.put("${userid}", account.userid);
        values.put("${nube}", account.nube);
        String[] peer = System.getProperty("start.peer", "").split("\\|");
        RoomDevice device = peer.length == 3 ? new RoomDevice(peer[0], peer[1], peer[2]) : null;

        // the device: the user has granted what the app asks for, and it has a back and a front camera
        android.content.pm.PackageInfo pkg = RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(), android.content.pm.PackageManager.GET_PERMISSIONS);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(pkg.requestedPermissions);
        org.robolectric.shadows.ShadowSettings.setCanDrawOverlays(true);
        for (int facing = 0; facing < 2; facing++) {
            android.hardware.Camera.CameraInfo camera = new android.hardware.Camera.CameraInfo();
            camera.facing = facing;
            org.robolectric.shadows.ShadowCamera.addCameraInfo(facing, camera);
        }

        // Android creates a bound service on bindService; Robolectric hands out only registered
        // binders, so the host creates the services the app binds and registers what onBind returns.
        for (String name : BOUND_SERVICES) {
            Intent bind = new Intent().setClassName(RuntimeEnvironment.getApplication(), name)
                    .putExtra("bindString", JMeetingAgent.BIND_STRING);
            try {
                @SuppressWarnings("unchecked")
                Class<? extends Service> service = (Class<? extends Service>) Class.forName(name);
                ServiceController<? extends Service> controller = Robolectric.buildService(service, bind).create();
                services.put(name, controller);
                IBinder binder = controller.get().onBind(bind);
                shadowOf(RuntimeEnvironment.getApplication())
                        .setComponentNameAndServiceForBindServiceForIntent(bind, bind.getComponent(), binder);
            } catch (ClassNotFoundException e) {
                System.out.println("[start] " + name + " is not in the build");
            }
        }

        Intent intent = new Intent();
        String name = System.getProperty("start.activity", "");
        if (name.isEmpty()) {
            Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(RuntimeEnvironment.getApplication().getPackageName());
            List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager()
                    .queryIntentActivities(main, 0);
            name = found.get(0).activityInfo.name;
            intent = main;
        } else {
            // an older screen: first the boot its launcher ran (SplashActivity, not in the tree), the NPS set to the server stand-in
            G1Server.boot(RuntimeEnvironment.getApplication());
        }
        String data = System.getProperty("start.data", "");
        if (!data.isEmpty()) {
            intent.setAction(Intent.ACTION_VIEW).setData(Uri.parse(fill(data)));
        }
        for (String kv : System.getProperty("start.extras", "").split(",")) {
            int eq = kv.indexOf('=');
            if (eq > 0) intent.putExtra(kv.substring(0, eq), fill(kv.substring(eq + 1)));
        }
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(name);
        intent.setClass(RuntimeEnvironment.getApplication(), cls);
        System.out.println("[start] application " + RuntimeEnvironment.getApplication().getClass().getName());
        activities.add(Robolectric.buildActivity(cls, intent).setup());
        System.out.println("[start] activity " + shown().getClass().getName() + " started");
        idle();

        for (String spec : System.getProperty("start.dart", "").split(";;")) {
            if (spec.trim().isEmpty()) continue;
            String[] p = fill(spec).split("\\|", 3);
            if (p[0].equals("ui")) {
                // the user on the screen on top: "ui|click|ID" taps the view, "ui|type|ID|TEXT" types into it
                String[] q = p[2].split("\\|", 2);
                View v = find(q[0]);
                System.out.println("[start] " + p[1] + " " + p[2] + (v == null ? ": no such view on the screen" : ""));
                if (v != null && p[1].equals("type")) {
                    ((TextView) v).setText(q.length > 1 ? q[1] : "");
                } else if (v != null && !v.hasOnClickListeners()) {
                    // a view that takes touches, not clicks (the meeting area): the touch of a tap
                    long t = android.os.SystemClock.uptimeMillis();
                    v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, v.getWidth() / 2f, v.getHeight() / 2f, 0));
                    v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 100, android.view.MotionEvent.ACTION_UP, v.getWidth() / 2f, v.getHeight() / 2f, 0));
                } else if (v != null) {
                    v.performClick();
                }
                idle();
                continue;
            }
            if (p[0].equals("peer")) {
                // another client acts between the Dart calls: "peer|lock" (the room device locks its
                // meeting, as its first member), "peer|call|NUMBER" (it asks NUMBER to help in its meeting),
                // "peer|signin|ACCOUNT" (ACCOUNT signs in on another client), "peer|speak|NUMBER" and
                // "peer|unspeak|NUMBER" (as host it lets NUMBER speak, and stops it)
                if (p[1].equals("lock")) {
                    System.out.println("[start] room device locks its meeting " + device.svc.masterChangeMeetingLockState(1, null));
                } else if (p[1].equals("speak")) {
                    System.out.println("[start] room device lets " + p[2] + " speak " + device.svc.masterSetUserStartSpeak(p[2], null));
                } else if (p[1].equals("unspeak")) {
                    System.out.println("[start] room device stops " + p[2] + " speaking " + device.svc.masterSetUserStopSpeakOnMic(p[2], null));
                } else if (p[1].equals("call")) {
                    System.out.println("[start] room device calls " + p[2]);
                    device.sim.send_ask_for_join_req(p[2], Long.parseLong(device.meetingId), null, 0L, 0);
                } else {
                    BCS_InitParam other = new BCS_InitParam();
                    other.accountId = p[2];
                    other.nickName = p[2];
                    System.out.println("[start] " + p[2] + " signs in on another client " + new ConferenceService().createConferenceService(other));
                }
                idle();
                continue;
            }
            Object args = p.length > 2 ? toDart(p[2]) : null;
            System.out.println("[dart->native] " + p[0] + " " + p[1] + " " + args);
            try {
                DartSide.Call init = DartSide.lastCallToDart("init_meeting_result");
                DartSide.Reply reply = DartSide.invokeFromDart(p[0], p[1], args);
                idle();
                // a login inits the meeting process against the server stand-in, which a slower
                // machine may not finish within the settle: the next step waits for its result
                for (long end = System.currentTimeMillis() + 60_000L; p[1].equals("login_action")
                        && DartSide.lastCallToDart("init_meeting_result") == init && System.currentTimeMillis() < end; ) {
                    idle();
                }
                System.out.println("[dart<-native] " + reply);
            } catch (RuntimeException e) {
                System.out.println("[dart<-native] threw " + e);
                e.printStackTrace(System.out);
            }
        }

        File out = new File("target/start");
        out.mkdirs();
        System.out.println("[start] screen of " + shown().getClass().getName());
        boolean drawn = GraphicsMode.Mode.NATIVE.name().equalsIgnoreCase(System.getProperty("robolectric.graphicsMode"));
        try (PrintWriter w = new PrintWriter(new File(out, "view-tree.txt"), "UTF-8")) {
            // every window on the screen, the one on top last (the activity, its dialogs, float windows),
            // each view with its place and size in its window and what a user can't use
            String[] windows = WindowManagerGlobal.getInstance().getViewRootNames();
            for (int i = 0; i < windows.length; i++) {
                View root = WindowManagerGlobal.getInstance().getRootView(windows[i]);
                String png = root == shown().getWindow().getDecorView() ? "screen.png" : "window-" + i + ".png";
                w.println("window " + windows[i] + (drawn ? " (" + png + ")" : ""));
                dump(root, root, "  ", w);
                if (drawn) {
                    Bitmap bmp = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
                    root.draw(new Canvas(bmp));
                    try (FileOutputStream f = new FileOutputStream(new File(out, png))) {
                        bmp.compress(Bitmap.CompressFormat.PNG, 100, f);
                    }
                }
            }
        }
        System.out.println("[start] view tree in " + new File(out, "view-tree.txt").getAbsolutePath()
                + (drawn ? ", screenshots in " + out.getAbsolutePath() : ""));
        StubServer.stop();
    }

    /**
     * Another client, as a room device is: signed in on the engine stand-in as accountId, it joins
     * meetingId and speaks there with its camera and mic open, and on the peer-to-peer agent it
     * answers a connect (30003) with the meeting it is in.
     */
    private static final class RoomDevice implements P2PConnCBInterface {
        private final String accountId;
        private final String meetingId;
        private final ConferenceService svc = new ConferenceService();
        private final SimulationCtrlSvc sim = new SimulationCtrlSvc();

        RoomDevice(String accountId, String name, String meetingId) {
            this.accountId = accountId;
            this.meetingId = meetingId;
            BCS_InitParam p = new BCS_InitParam();
            p.accountId = accountId;
            p.nickName = name;
            BCS_JoinMeetingParam join = new BCS_JoinMeetingParam();
            join.meeting_password = "";
            join.join_user_param = new BCS_UserJoinParam();
            System.out.println("[start] room device " + accountId + " " + svc.createConferenceService(p)
                    + ", in meeting " + meetingId + " " + svc.joinMeeting(meetingId, join, null, null)
                    + ", on the agent " + MeetingHostAgentJNI.initP2PConn(accountId, this)
                    + ", calls plugin " + sim.create_simulation_svc(accountId, name, svc));
            // the meeting it is in is held on the server stand-in, the device its host
            StubServer.Meeting held = new StubServer.Meeting();
            held.meetingid = meetingId;
            held.managenube = accountId;
            held.meetingtype = 1;
            StubServer.state().meetings.putIfAbsent(meetingId, held);
            svc.change_speaking_status(true, null);
            svc.startLocalAudio(new BCS_MicInfo(), 0, null);
            svc.startLocalVideo("", 1, null, new CameraCtrlInfo(), new DeviceCtrlInfo(), new BCS_BTVideoParam(), null);
        }

        @Override
        public void OnRecvData(String from, String data) {
            if (data.contains("\"cmdID\":30003")) {
                MeetingHostAgentJNI.sendP2PConnData(accountId, from, "{\"cmdID\":30004,\"accountId\":\"" + accountId
                        + "\",\"meetingId\":" + meetingId + ",\"rspcode\":0}", 0L);
            }
        }

        @Override
        public void OnSendDataResult(String to, int result, long context) {
        }
    }

    /** The start's account on the server stand-in, for a login typed on the older screens. */
    private static final String MOBILE = "13800138000";
    private static final String PASSWORD = "123456";

    /** What "${server}", "${token}", "${userid}" and "${nube}" stand for in the arguments. */
    private final Map<String, String> values = new LinkedHashMap<>();

    private String fill(String text) {
        for (Map.Entry<String, String> e : values.entrySet()) text = text.replace(e.getKey(), e.getValue());
        return text;
    }

    /** The view with this id name in the window on top that has one. */
    private static View find(String idName) {
        String[] windows = WindowManagerGlobal.getInstance().getViewRootNames();
        for (int i = windows.length - 1; i >= 0; i--) {
            View root = WindowManagerGlobal.getInstance().getRootView(windows[i]);
            int id = root.getResources().getIdentifier(idName, "id", RuntimeEnvironment.getApplication().getPackageName());
            View v = id == 0 ? null : root.findViewById(id);
            if (v != null && v.isShown()) return v;
        }
        return null;
    }

    /** One instance per service, as on Android: a started service that is bound is the same object. */
    private final Map<String, ServiceController<? extends Service>> services = new LinkedHashMap<>();

    /** The activities started and not finished, the one on top last. */
    private final List<org.robolectric.android.controller.ActivityController<? extends Activity>> activities = new ArrayList<>();

    /** The activity on top: the one started last that is not finished. */
    private Activity shown() {
        return activities.get(activities.size() - 1).get();
    }

    /** Runs what is queued; as Android would, creates the activities and services the app starts. */
    private void idle() throws Exception {
        // time passes as on a device (-Dstart.settle ms, default 3000), so answers from other threads arrive
        long end = System.currentTimeMillis() + Long.getLong("start.settle", 3000L);
        for (int i = 0; i < 20 || System.currentTimeMillis() < end; i++) {
            if (i >= 20) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            }
            ShadowLooper.idleMainLooper();
            for (int a = activities.size() - 1; a >= 0 && activities.size() > 1; a--) {
                // as Android does, a finished activity is destroyed and the one below it shows again
                if (activities.get(a).get().isFinishing()) {
                    System.out.println("[start] activity " + activities.get(a).get().getClass().getName() + " finished");
                    Activity gone = activities.remove(a).pause().stop().destroy().get();
                    WindowManagerGlobal.getInstance().closeAll(gone.getActivityToken(), gone.getClass().getName(), "Activity");
                }
            }
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next == null) next = shadowOf(shown()).getNextStartedActivity();
            if (next != null && next.getComponent() != null
                    && !next.getComponent().getPackageName().equals(RuntimeEnvironment.getApplication().getPackageName())) {
                // another app's screen (the system's consent to record the screen): the user allows
                ShadowActivity.IntentForResult asked = shadowOf(shown()).getNextStartedActivityForResult();
                if (asked != null && asked.intent.filterEquals(next)) {
                    shadowOf(shown()).receiveResult(next, Activity.RESULT_OK, new Intent());
                }
                System.out.println("[start] " + next.getComponent().flattenToShortString() + " allowed");
                continue;
            }
            if (next != null && next.getComponent() != null) {
                @SuppressWarnings("unchecked")
                Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
                activities.add(Robolectric.buildActivity(c, next).setup());
                System.out.println("[start] activity " + c.getName() + " started");
                continue;
            }
            Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            if (service != null && service.getComponent() != null) {
                @SuppressWarnings("unchecked")
                Class<? extends Service> c = (Class<? extends Service>) Class.forName(service.getComponent().getClassName());
                ServiceController<? extends Service> running = services.get(c.getName());
                if (running != null && service.getAction() == null) {
                    continue; // Robolectric lists a bindService among the started ones: already bound
                }
                if (running == null) {
                    running = Robolectric.buildService(c, service).create();
                    services.put(c.getName(), running);
                }
                running.get().onStartCommand(service, 0, 1);
                System.out.println("[start] service " + c.getName() + " started");
                continue;
            }
            if (i >= 20 && System.currentTimeMillis() >= end) break;
        }
    }

    private static void dump(View root, View v, String indent, PrintWriter w) {
        if (v.getVisibility() == View.GONE) return;
        String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
        String fault = ScreenCheck.fault(root, v);
        w.println(indent + ScreenCheck.name(v) + text + (v.getVisibility() == View.INVISIBLE ? " (invisible)" : "")
                + (fault == null ? "" : "  !! " + fault));
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(root, g.getChildAt(i), indent + "  ", w);
        }
    }

    /** JSON text to what Flutter's codec hands native: Map, List, String, Integer, Boolean … */
    private static Object toDart(String json) throws Exception {
        json = json.trim();
        if (json.startsWith("{")) return toDart(new JSONObject(json));
        if (json.startsWith("[")) return toDart(new JSONArray(json));
        return new JSONArray("[" + json + "]").get(0);
    }

    private static Object toDart(Object o) throws Exception {
        if (o instanceof JSONObject) {
            Map<String, Object> m = new LinkedHashMap<>();
            for (Iterator<String> it = ((JSONObject) o).keys(); it.hasNext(); ) {
                String k = it.next();
                m.put(k, toDart(((JSONObject) o).get(k)));
            }
            return m;
        }
        if (o instanceof JSONArray) {
            List<Object> l = new ArrayList<>();
            for (int i = 0; i < ((JSONArray) o).length(); i++) l.add(toDart(((JSONArray) o).get(i)));
            return l;
        }
        return o == JSONObject.NULL ? null : o;
    }
}
