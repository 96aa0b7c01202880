/*
 * Process-wide application object: at creation it records the application context and itself in
 * static fields, gives each non-main process its own WebView data directory, and registers with
 * the process lifecycle so foreground and background moves update isAppHidden and CustomToast.
 * Other screens use the instance as a shared store of entry-path flags (scheme type, SMS link,
 * meeting join, minimize) and to read the "setting" preferences. exit() releases the meeting
 * manager and the logging helpers, then ends the process.
 */
package cn.galnefen.redmeeting;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import cn.galnefen.redmeeting.boot.bean.SchemaUserSetInfo;
import cn.galnefen.redmeeting.meeting.meetingManager.MedicalMeetingManage;
import cn.obvolor.log.CustomLog;
import cn.obvolor.log.LogMonitor;
import cn.obvolor.log.LogcatFileManager;
import cn.obvolor.util.CustomToast;

import com.obvolor.keyeventwrite.KeyEventFileManager;

import io.flutter.app.FlutterApplication;

public class MedicalApplication extends FlutterApplication implements LifecycleObserver {
    private static final String TAG = MedicalApplication.class.getSimpleName();
    /**
     * Set in onCreate, so getContext() returns null if it is called before the application is
     * created.
     */
    public static Context context;
    private SchemaUserSetInfo schemaUserSetInfo;//用于scheme唤醒上下文中那个，用户设置的参数
    private String schemaType;//scheme传输的类型
    private String urlMeetingId;
    private boolean isFromMessageLink = false; // 是否应用外短信链接进入APP
    private boolean isJoinMeeting = false; //是否进入会中
    private boolean isAddList = false; // 是否应用外链接进入APP
    private boolean isMinimized = false;//是否点击了最小化按钮
    private boolean isExitprocess = false;
    public static boolean ismonitor = false;
    /**
     * Assigned in onCreate and never cleared; shareInstance() returns it, or null before onCreate.
     */
    private static MedicalApplication mApplication = null;
    /**
     * Written only by the two lifecycle callbacks: true after the process stops and false after it
     * starts again.
     */
    public boolean isAppHidden = false;

    @Override
    public void onCreate() {
        super.onCreate();
        CustomLog.d(TAG, "onCreate()");
        // The statics are set before the WebView and lifecycle setup, so getContext() and
        // shareInstance() already work for anything those steps reach.
        context = getApplicationContext();
        mApplication = this;
        initWebView();
        initLifecycle();
    }

    /**
     * From API 28, processes may not share a WebView data directory. A secondary process such as
     * "<package>:remote" uses its process name as the suffix, while the main process, whose name
     * equals the package name, keeps the default directory. The suffix must be set before any
     * WebView exists in the process. The version guard also keeps getProcessName(), which needs
     * API 28, from running on older devices.
     */
    public void initWebView() {
        if (Build.VERSION.SDK_INT >= 28) {
            String processName = getProcessName();
            String packageName = getPackageName();
            if (!TextUtils.equals(packageName, processName)) {//判断不等于默认进程名称
                WebView.setDataDirectorySuffix(processName);
            }
        }
    }

    private void initLifecycle() {
        // ProcessLifecycleOwner reports the app as a whole: ON_START when the first activity
        // starts and ON_STOP, after a short delay, once the last activity stops. Rotating a single
        // activity therefore does not flip the flag.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onMoveToBackground() {
        Log.d("AppStatus", "App moved to background");
        isAppHidden = true;
        CustomToast.setAppHidden(true);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onMoveToForeground() {
        Log.d("AppStatus", "App moved to foreground");
        isAppHidden = false;
        CustomToast.setAppHidden(false);
    }

    public static Context getContext() {
        return context;
    }

    public static MedicalApplication shareInstance() {
        return mApplication;
    }

    /**
     * Reads "meetingSetting" from the "setting" preferences, which is true when it has never been
     * stored.
     */
    public boolean getMeetingSetting() {
        SharedPreferences Preferences = this.getSharedPreferences("setting", MODE_PRIVATE);
        boolean meetingSetting = Preferences.getBoolean("meetingSetting", true);
        return meetingSetting;
    }

    public void setIsFromMessageLink(boolean isFromMessageLink) {
        CustomLog.i(TAG, "setIsFromMessageLink:: " + isFromMessageLink);
        this.isFromMessageLink = isFromMessageLink;
    }

    public boolean getIsFromMessageLink() {
        return this.isFromMessageLink;
    }

    public void setSMSLinkMeetingId(String urlMeetingId) {
        this.urlMeetingId = urlMeetingId;
    }

    /**
     * Read-once: returns the stored id and resets the field to "", so a second call returns "".
     * Before any set it returns null, because the field starts unset.
     */
    public String getSMSLinkMeetingId() {
        String tempId = this.urlMeetingId;
        this.urlMeetingId = "";
        return tempId;
    }

    public boolean getIsJoinMeeting() {
        return this.isJoinMeeting;
    }

    public void setJoinMeeting(boolean isJoinMeeting) {
        this.isJoinMeeting = isJoinMeeting;
    }

    public boolean getIsAddList() {
        return this.isAddList;
    }

    public void setAddList(boolean isAddList) {
        this.isAddList = isAddList;
    }

    /**
     * Lazily creates an empty SchemaUserSetInfo, so callers always get a non-null object, even
     * after setSchemaUserSetInfo(null).
     */
    public SchemaUserSetInfo getSchemaUserSetInfo() {
        if (schemaUserSetInfo == null) {
            schemaUserSetInfo = new SchemaUserSetInfo();
        }
        return this.schemaUserSetInfo;
    }

    public void setSchemaUserSetInfo(SchemaUserSetInfo userSetInfo) {
        this.schemaUserSetInfo = userSetInfo;
    }

    /**
     * Turns null and "" into "", so callers can compare the result without a null check.
     */
    public String getSchemaType() {
        if (!TextUtils.isEmpty(this.schemaType)) {
            return this.schemaType;
        } else {
            return "";
        }
    }

    public void setSchemaType(String schemaType) {
        this.schemaType = schemaType;
    }

    public boolean getIsMinimized() {
        return this.isMinimized;
    }

    public void setMinimized(boolean isMinimized) {
        this.isMinimized = isMinimized;
    }

    public boolean getIsExitprocess() {
        return this.isExitprocess;
    }

    public void setExitprocess(boolean isExitprocess) {
        this.isExitprocess = isExitprocess;
    }

    /**
     * The meeting manager is released first, then the logcat writer, log monitor and key-event
     * writer are stopped. System.exit(0) then ends the whole process, so no later code or activity
     * callback runs.
     */
    public void exit() {
        MedicalMeetingManage.getInstance().release();
        LogcatFileManager.getInstance().stop();
        LogMonitor.getInstance().release();
        KeyEventFileManager.getInstance().stop();
        System.exit(0);
    }

    // ---- 原生界面使用的状态和设置 ----
    public java.util.ArrayList<cn.galnefen.redmeeting.home.bean.JoinSuccseeInfoBean> histroyMeetinglist = new java.util.ArrayList<>();
    public String mMeetingsuccessKey = "";
    public String newMeetingId = "";
    /**
     * Shared image-loader display options that cache images both in memory and on disk.
     */
    public com.nostra13.universalimageloader.core.DisplayImageOptions options = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build();
    public boolean isInit = false;
    public boolean hasUVCCamera = false;

    public void setInit(boolean init) { isInit = init; }
    public void setHasUVCCamera(boolean has) { hasUVCCamera = has; }
    public void initBugly() { cn.galnefen.redmeeting.util.BuglyUtil.initBugly(this, "", ""); }
    public void clearTaskStack() { cn.galnefen.redmeeting.base.BaseActivity.finishActivities(""); }
    /**
     * Passes BaseActivity.finishActivities two prefixes built from the package name, for the
     * account-operation and boot activity packages.
     */
    public void clearLoginTaskStack() { cn.galnefen.redmeeting.base.BaseActivity.finishActivities(getPackageName() + ".accountoperate.activity.", getPackageName() + ".boot.activity."); }
    /**
     * The service is addressed by a class-name string, so it resolves only if
     * <package>.service.ForegroundService exists. stopAppForegroundService builds the same intent
     * to stop it.
     */
    public void startAppForegroundService() { startService(new android.content.Intent().setClassName(this, getPackageName() + ".service.ForegroundService")); }
    public void stopAppForegroundService() { stopService(new android.content.Intent().setClassName(this, getPackageName() + ".service.ForegroundService")); }
    /**
     * Stored in the "setting" preferences and true until saveCameraSetting writes a value; apply()
     * writes asynchronously.
     */
    public boolean getSelectSystemCamera() { return getSharedPreferences("setting", MODE_PRIVATE).getBoolean("selectSystemCamera", true); }
    public void saveCameraSetting(boolean selectSystemCamera) { getSharedPreferences("setting", MODE_PRIVATE).edit().putBoolean("selectSystemCamera", selectSystemCamera).apply(); }
    /**
     * False when not stored; nothing in this class writes it.
     */
    public boolean getVideoQualitySetting() { return getSharedPreferences("setting", MODE_PRIVATE).getBoolean("videoQualitySetting", false); }
    /**
     * Reads a separate "uvcCameraResolutionSetting" file, not "setting", and returns false when
     * the key is absent.
     */
    public boolean getUvcCameraResolution() { return getSharedPreferences("uvcCameraResolutionSetting", MODE_PRIVATE).getBoolean("uvcCamera", false); }
}
