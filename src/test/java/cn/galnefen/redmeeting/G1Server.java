package cn.galnefen.redmeeting;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import java.util.function.BooleanSupplier;

import cn.galnefen.redmeeting.boot.BootManager;
import cn.galnefen.redmeeting.stubserver.StubServer;

/** Points the native (G1) screens at the local server stand-in through the saved NPS list, and runs the boot. */
public final class G1Server {
    private G1Server() {
    }

    /** Saves the server stand-in as the chosen NPS (the setting NpsServerActivity writes) and runs the boot sequence. */
    public static String boot(Context context) {
        // Robolectric gives each test a new Application but keeps statics: the G1 singletons made by
        // an earlier test would still hold that test's Application
        for (Class<?> c : new Class<?>[]{AccountManager.class, BootManager.class,
                cn.galnefen.redmeeting.meeting.meetingManage.MedicalMeetingManage.class}) {
            try {
                java.lang.reflect.Field f = c.getDeclaredField("mInstance");
                f.setAccessible(true);
                f.set(null, null);
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        }
        String url = StubServer.start();
        String list = "[{\"name\":\"Local\",\"masterNpsUrl\":\"" + url + "\",\"slaveNpsUrl\":\"" + url
                + "\",\"appKey\":\"" + StubServer.state().appKey + "\",\"isChecked\":true,\"notDelete\":true}]";
        context.getSharedPreferences("NPS_SERVER_LIST_PREFS", Context.MODE_PRIVATE).edit()
                .putString("NPS_LIST_INFO_KEY", list).commit();
        // a meeting joined by an earlier test in this sandbox is left first
        if (!android.text.TextUtils.isEmpty(cn.galnefen.redmeeting.meeting.meetingManage.MedicalMeetingManage.getInstance().getActiveMeetingId())) {
            cn.galnefen.redmeeting.meeting.meetingManage.MedicalMeetingManage.getInstance().quitMeeting();
            pump(() -> android.text.TextUtils.isEmpty(cn.galnefen.redmeeting.meeting.meetingManage.MedicalMeetingManage.getInstance().getActiveMeetingId()));
        }
        // the app has run before: this version is the one the boot last saw (a first boot after an
        // install or upgrade clears the saved NPS choices)
        try {
            context.getSharedPreferences("PackageInfoSP", Context.MODE_PRIVATE).edit().putInt("versionCode",
                    context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode).commit();
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            throw new AssertionError(e);
        }
        BootManager.getInstance(context).start();
        pump(() -> BootManager.getInstance(context).getUserUrlType() == BootManager.UserUrlType.SUCCESS);
        return url;
    }

    private static Thread.UncaughtExceptionHandler handlerBefore;

    /**
     * Android creates the meeting service when JMeetingAgent binds it; Robolectric hands out only
     * registered binders, so the real JMeetingService is created here and its onBind binder
     * registered. A test that binds it calls releaseMeetingService() when it ends.
     */
    public static void bindMeetingService(Context context) {
        handlerBefore = Thread.getDefaultUncaughtExceptionHandler();
        android.content.Intent bind = new android.content.Intent()
                .setClassName(context, cn.galnefen.redmeeting.jmeetingsdk.JMeetingService.class.getName())
                .putExtra("bindString", cn.galnefen.redmeeting.jmeetingsdk.JMeetingAgent.BIND_STRING);
        android.os.IBinder binder = org.robolectric.Robolectric
                .buildService(cn.galnefen.redmeeting.jmeetingsdk.JMeetingService.class, bind).create().get().onBind(bind);
        shadowOf((android.app.Application) context.getApplicationContext())
                .setComponentNameAndServiceForBindServiceForIntent(bind, bind.getComponent(), binder);
    }

    /** The meeting service's SDK and room are released, as when the app exits. */
    public static void releaseMeetingService() {
        cn.galnefen.redmeeting.meeting.meetingManage.MedicalMeetingManage manage =
                cn.galnefen.redmeeting.meeting.meetingManage.MedicalMeetingManage.getInstance();
        if (!android.text.TextUtils.isEmpty(manage.getActiveMeetingId())) {
            manage.quitMeeting();
            pump(() -> android.text.TextUtils.isEmpty(manage.getActiveMeetingId()));
        }
        if (opened != null) {
            opened.pause().stop().destroy();
            opened = null;
        }
        // frames run again: a pending frame of the room holds back the main thread's messages
        org.robolectric.shadows.ShadowChoreographer.setPaused(false);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        manage.release();
        shadowOf(Looper.getMainLooper()).idle();
        // the process ends: the next meeting process starts with its join defaults (camera and mic on)
        cn.obvolor.jmeetingsdk.ConferenceSDKAgent.getInstance().setOpenCamera(true);
        cn.obvolor.jmeetingsdk.ConferenceSDKAgent.getInstance().setOpenMic(true);
        // the SDK's init turns on the crash reporter, whose handler ends the process on an uncaught exception
        Thread.setDefaultUncaughtExceptionHandler(handlerBefore);
    }

    /** Registers an account on the server stand-in and logs it in the way LoginActivity2 does (VMS login, login cache). */
    public static StubServer.Account login(Context context, String mobile, String nickname, String pwd) {
        // the server stand-in lives as long as the test JVM: an earlier test may have registered it
        StubServer.Account a = StubServer.state().findAccount(mobile);
        if (a == null) {
            a = StubServer.state().addAccount(mobile, "", nickname, cn.galnefen.redmeeting.util.CommonUtil.string2MD5(pwd));
        }
        final cn.obvolor.datacenter.vmscenter.data.MobileLoginInfo[] got = {null};
        AccountManager am = AccountManager.getInstance(context);
        am.registerVmsLoginListener(new AccountManager.VmsLoginListener() {
            @Override
            public void onVmsLoginSuccess(cn.obvolor.datacenter.vmscenter.data.MobileLoginInfo info) {
                got[0] = info;
            }

            @Override
            public void onVmsLoginFailed(int errorCode, String msg) {
                throw new AssertionError("login failed " + errorCode + " " + msg);
            }
        });
        am.vmsLogin(mobile, pwd);
        pump(() -> got[0] != null);
        am.saveVmsLoginCache(got[0]);
        BootManager.getInstance(context).acquireMeetingParameter(got[0].meetingnube);
        pump(() -> BootManager.getInstance(context).getBootStatus() == BootManager.BootStatus.BOOT_SUCCESS);
        return a;
    }

    /** Logs in through the login screen (LoginActivity2), accepting the privacy policy, until home opens. */
    public static StubServer.Account loginOnScreen(android.app.Application app, String mobile, String nickname, String pwd) {
        StubServer.Account a = StubServer.state().findAccount(mobile);
        if (a == null) {
            a = StubServer.state().addAccount(mobile, "", nickname, cn.galnefen.redmeeting.util.CommonUtil.string2MD5(pwd));
        }
        cn.galnefen.redmeeting.accountoperate.activity.LoginActivity2 login = org.robolectric.Robolectric
                .buildActivity(cn.galnefen.redmeeting.accountoperate.activity.LoginActivity2.class).setup().get();
        ((android.widget.EditText) login.findViewById(R.id.login_num_ed)).setText(mobile);
        ((android.widget.EditText) login.findViewById(R.id.login_pwd_ed)).setText(pwd);
        login.findViewById(R.id.login_btn).performClick();
        pump(() -> shownView(R.id.consent_tv) != null || login.isFinishing());
        if (shownView(R.id.consent_tv) != null) {
            shownView(R.id.consent_tv).performClick();
        }
        pump(login::isFinishing);
        return a;
    }

    /**
     * Waits until the meeting process starts the meeting room and runs it, on a phone whose user
     * has allowed camera, microphone and bluetooth and that has a back and a front camera; returns
     * the room's intent.
     */
    public static android.content.Intent enterRoom(android.app.Application app) {
        pump(() -> app != null && shadowOf(app).peekNextStartedActivity() != null
                && cn.obvolor.jmeetingsdk.MeetingRoomActivity.class.getName()
                .equals(shadowOf(app).peekNextStartedActivity().getComponent().getClassName()));
        android.content.Intent room = shadowOf(app).getNextStartedActivity();
        // frames only when asked: the room's endless "loading" animations would keep the looper busy
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
        shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.RECORD_AUDIO,
                android.Manifest.permission.BLUETOOTH_CONNECT, android.Manifest.permission.READ_PHONE_STATE);
        if (android.hardware.Camera.getNumberOfCameras() == 0) {
            for (int facing = 0; facing < 2; facing++) {
                android.hardware.Camera.CameraInfo camera = new android.hardware.Camera.CameraInfo();
                camera.facing = facing;
                org.robolectric.shadows.ShadowCamera.addCameraInfo(facing, camera);
            }
        }
        opened = org.robolectric.Robolectric.buildActivity(cn.obvolor.jmeetingsdk.MeetingRoomActivity.class, room).setup();
        return room;
    }

    /** The room enterRoom opened: closed by releaseMeetingService, so that no frame of it runs in a later test. */
    private static org.robolectric.android.controller.ActivityController<cn.obvolor.jmeetingsdk.MeetingRoomActivity> opened;

    /** A view with this id in a dialog that is showing, or null. */
    public static android.view.View shownView(int id) {
        for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(id) != null) {
                return d.findViewById(id);
            }
        }
        return null;
    }

    /** Runs the main looper until the condition holds (replies arrive on other threads). */
    public static void pump(BooleanSupplier until) {
        long end = System.currentTimeMillis() + 60000;
        while (System.currentTimeMillis() < end) {
            // time passes while waiting (5 ms a turn, as the turn takes): timers come due
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(5));
            if (until.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("condition not reached within 60 s");
    }
}
