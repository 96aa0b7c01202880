/*
 * Holds the signed-in account for the app as a single shared instance. vmsLogin sends the login
 * and reports to one listener once. saveVmsLoginCache writes a reply to the "VmsCache" preferences
 * and reloads the in-memory MobileLoginInfo from them. recoverLoginInfo and onBootSuccess then
 * start log upload, tag crash reports and fetch the medical-center user info that fills
 * mAccountInfo and userType. logout and logoutToWelcome wipe the caches, run exitLoginState to
 * reset state, release dependent managers and broadcast LOGOUT_BROADCAST, then open a start
 * screen. A receiver registered at construction starts and stops a foreground service as meetings
 * start and end.
 */
package cn.galnefen.redmeeting;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.text.TextUtils;
import android.widget.Toast;

import galnefen.net.conference.config.MultiProcessSharedPreferences;

import cn.galnefen.redmeeting.accountoperate.activity.LoginActivity2;
import cn.galnefen.redmeeting.boot.BootManager;
import cn.galnefen.redmeeting.boot.activity.WelcomeActivity;
import cn.galnefen.redmeeting.cdnmanager.UploadManager;
import cn.galnefen.redmeeting.config.SettingData;
import galnefen.net.conference.dep.FileUploadManager;
import cn.galnefen.redmeeting.forceoffline.ForceOfflineDialog;
import cn.galnefen.redmeeting.meeting.meetingManage.MedicalMeetingManage;
import cn.galnefen.redmeeting.service.ForegroundService;
import cn.galnefen.redmeeting.util.CommonUtil;
import cn.galnefen.redmeeting.util.CustomToast;
import cn.galnefen.redmeeting.util.oem.OemManager;
import cn.obvolor.datacenter.enterprisecenter.data.Users;
import cn.obvolor.datacenter.jhycenter.JHYappGetUserinfo;
import cn.obvolor.datacenter.medicalcenter.data.MDSAccountInfo;
import cn.obvolor.datacenter.usercenter.Authorize;
import cn.obvolor.datacenter.vmscenter.VmsMobileLogin;
import cn.obvolor.datacenter.vmscenter.data.MobileLoginInfo;
import cn.obvolor.log.CustomLog;
import cn.obvolor.util.ReceiverUtil;

import com.tencent.bugly.crashreport.CrashReport;

public class AccountManager {
    private static final String TAG = "AccountManager";

    public static final String LOGIN_BROADCAST = "cn.galnefen.redmeeting.login";
    public static final String LOGOUT_BROADCAST = "cn.galnefen.redmeeting.logout";

    /**
     * Created lazily by getInstance; the first caller's application context is kept for the life
     * of the process.
     */
    private static AccountManager mInstance;
    private Authorize authorize;
    private VmsMobileLogin vmsMobileLogin;
    private JHYappGetUserinfo getUserinfo;
    /**
     * A single slot: registering a new listener replaces the previous one, and each login callback
     * clears it after one call.
     */
    private VmsLoginListener vmsLoginListener;

    /**
     * Keeps the application context rather than the caller's, since this instance outlives any
     * activity and later starts activities and services with it.
     */
    private AccountManager(Context ct) {
        mContext = ct.getApplicationContext();
        IntentFilter filter = new IntentFilter();
        filter.addAction("cn.obvolor.jmeetingsdk.meetingroom.startmeeting");
        filter.addAction("cn.obvolor.jmeetingsdk.meetingroom.endmeeting");
        ReceiverUtil.registerReceiver(mContext, meetingBroadCastReceiver, filter);
    }

    /**
     * Falls back to the "nickname" key of the "authinfo" preferences when nickName is empty;
     * returns "" if neither holds a value.
     */
    public String getStaffName() {
        String name = nickName;
        if (TextUtils.isEmpty(nickName)) {
            SharedPreferences mSharedPreferences = MedicalApplication.shareInstance()
                    .getSharedPreferences("authinfo", Context.MODE_PRIVATE);
            name = mSharedPreferences.getString("nickname", "");
            CustomLog.i(TAG, "read name from prefs | result = " + name);
        } return name;
    }

    public static AccountManager getInstance(Context context) {
        if (mInstance == null)
            mInstance = new AccountManager(context);
        return mInstance;
    }

    private Context mContext;
    private MobileLoginInfo mVmsuserinfo;
    private MDSAccountInfo mAccountInfo;
    private LoginState loginState = LoginState.OFFLINE;

    private TouristState touristState = TouristState.MEMBER_STATE;

    private String originalPwd;
    private String nickName;
    private String nube;
    private String headUrl;

    /**
     * Never returns null. With no account info it first runs exitLoginState, which releases the
     * meeting, upload and boot managers and broadcasts a logout. It then hands back a blank
     * MDSAccountInfo, so callers see empty fields rather than a crash.
     */
    public MDSAccountInfo getAccountInfo() {
        if (mAccountInfo == null) {
            CustomLog.e(TAG, "AccoutManager::getAccountInfo == null,需要从新登陆");
            exitLoginState();
            mAccountInfo = new MDSAccountInfo();
        } return mAccountInfo;
    }

    /**
     * Reached when a token is rejected: shows the OEM-specific invalid-token text, then does a
     * full logout that lands on the login screen.
     */
    public void tokenAuthFail(int errorCode) {
        CustomLog.d(TAG, "AccountManager::tokenAuthFail() errorCode:" + errorCode);
        CustomToast.show(mContext, OemManager.getInstance().getTextName(R.string.toast_outer_token_invalid,
        	"toast_outer_token_invalid"), Toast.LENGTH_LONG);
        logout();
    }

    /**
     * Reads only the in-memory copy and gives "" when it is absent, unlike getVmsuserinfo, which
     * reloads from preferences; the same holds for getHeadUrl, getNube and getName.
     */
    public String getToken() {
        return mVmsuserinfo == null ? "" : mVmsuserinfo.token;
    }

    /**
     * Rebuilds the login info from the "VmsCache" preferences when none is in memory, so it never
     * returns null. With an empty cache every field is "", not null.
     */
    public MobileLoginInfo getVmsuserinfo() {
        if (mVmsuserinfo == null) {
            mVmsuserinfo = new MobileLoginInfo();

            mVmsuserinfo.token = getVmsSharePre().getString("VmsToken", "");
            mVmsuserinfo.userid = getVmsSharePre().getString("userid", "");
            mVmsuserinfo.nickname = getVmsSharePre().getString("nickname", "");
            mVmsuserinfo.mobile = getVmsSharePre().getString("mobile", "");
            mVmsuserinfo.meetingnube = getVmsSharePre().getString("meetingnube", "");
            mVmsuserinfo.meetingappkey = getVmsSharePre().getString("meetingappkey", "");
            mVmsuserinfo.headUrl = getVmsSharePre().getString("headUrl", "");
            mVmsuserinfo.enterpriseappkey = getVmsSharePre().getString("enterpriseappkey", "");
            mVmsuserinfo.meetingtoken = getVmsSharePre().getString("meetingtoken", "");
            mVmsuserinfo.meetingtimestamp = getVmsSharePre().getString("meetingtimestamp", "");
            mVmsuserinfo.meetingversion = getVmsSharePre().getString("meetingversion", "");
        } return mVmsuserinfo;
    }

    public String getHeadUrl() {
        return mVmsuserinfo == null ? "" : mVmsuserinfo.headUrl;
    }

    public String getMdsToken() {
        return mAccountInfo == null ? "" : mAccountInfo.token;
    }

    public String getNube() {
        return mVmsuserinfo == null ? "" : mVmsuserinfo.meetingnube;
    }

    public String getName() {
        return mVmsuserinfo == null ? "" : mVmsuserinfo.nickname;
    }

    private String passwd;
    private Users users;

    private String token;
    private String accessToken;
    private String VmsToken;
    private String captchaId;
    private String imei;
    private String imgCode;
    private String name;

    public void registerVmsLoginListener(VmsLoginListener vmsLoginListener) {
        CustomLog.i(TAG, "registerVmsLoginListener()");
        this.vmsLoginListener = vmsLoginListener;
    }

    /**
     * Clears the slot only when the same listener is still registered, so a stale caller cannot
     * remove a newer caller's listener.
     */
    public void unRegisterVmsLoginListener(VmsLoginListener vmsLoginListener) {
        CustomLog.i(TAG, "unRegisterVmsLoginListener()");
        if (this.vmsLoginListener != null && this.vmsLoginListener.equals(vmsLoginListener))
            this.vmsLoginListener = null;
    }

    /**
     * Each call replaces any pending request object. The password is sent only as its MD5 hash.
     * The platform comes from the OEM preferences, with SettingData.platform as the default.
     */
    public void vmsLogin(String account, String pwd) {
        CustomLog.i(TAG, "vmsLogin(), account =" + account);
        vmsMobileLogin = new VmsMobileLogin() {
            @Override
            protected void onSuccess(MobileLoginInfo responseContent) {
                // The listener is cleared after its one callback, and vmsMobileLogin is cleared so
                // cancelLogin has nothing left to cancel.
                super.onSuccess(responseContent);
                if (vmsLoginListener != null) {
                    vmsLoginListener.onVmsLoginSuccess(responseContent);
                    vmsLoginListener = null;
                }
                vmsMobileLogin = null;
            }

            @Override
            protected void onFail(int statusCode, String statusInfo) {
                super.onFail(statusCode, statusInfo);
                if (vmsLoginListener != null) {
                    vmsLoginListener.onVmsLoginFailed(statusCode, statusInfo);
                    vmsLoginListener = null;
                }
                vmsMobileLogin = null;
            }
        };

        CustomLog.i(TAG, "vmsLogin()"+ account);

            SharedPreferences preferences =OemManager.getInstance().getOemSharedPreferences();
            SettingData.getInstance();
            int  platform = preferences.getInt("platform",SettingData.platform);
        vmsMobileLogin.login(account, CommonUtil.string2MD5(pwd), platform);
    }

    /**
     * Order matters. The cache is loaded first so onBootSuccess and the meeting agent see the
     * stored nube, nickname and token. readVmsLoginCache's result is ignored: even when the cache
     * counts as expired, getVmsuserinfo in onBootSuccess still loads whatever the preferences
     * hold.
     */
    public void recoverLoginInfo() {
        CustomLog.i(TAG, "recoverLoginInfo()");
        readVmsLoginCache();
        SharedPreferences mPrefs = MedicalApplication.shareInstance().getSharedPreferences("PREFS_INTERCEPTED_MEETING",
                Context.MODE_PRIVATE);
        mPrefs.edit().clear().apply();
        onBootSuccess();
        BootManager.getInstance(mContext).initMeetingAgent();
    }

    /**
     * Starts the file upload manager for the account's meeting nube and tags crash reports with
     * nube and nickname joined by "_". For example, nube 8001 and nickname Guest give the user id
     * 8001_Guest. It then asks for user info with the VMS token.
     */
    public void onBootSuccess() {
        CustomLog.i(TAG, "onBootSuccess()");
        FileUploadManager.getInstance().init(mContext, getVmsuserinfo().getMeetingnube());
        FileUploadManager.getInstance().startLogUpload();

        String accountId = getVmsuserinfo().getMeetingnube();
        String accountName = getVmsuserinfo().getNickname();
        CustomLog.d(TAG, "initBugly accountId=" + accountId + " accountName=" + accountName);
        CrashReport.setUserId(accountId + "_" + accountName);

        // the account's type and expiry (probation reminders) come from the medical center's user info
        getUserinfo = new JHYappGetUserinfo() {
            @Override
            protected void onSuccess(MDSAccountInfo responseContent) {
                mAccountInfo = responseContent;
                // Maps the reply's number to a type by declaration order: 0 VIP, 1 PROBATION, 2
                // NORMAL. A number outside 0 to 2 throws ArrayIndexOutOfBoundsException here.
                userType = UserType.values()[responseContent.userType];
            }
        };
        getUserinfo.getuserInfo(getVmsuserinfo().token);
    }

    // login cache
    private static final String LOGIN_NUBE = "loginNube";
    private static final String LOGIN_PASSWD = "loginPasswd";
    /**
     * Preference key for the save time in seconds, which readVmsLoginCache uses for the 30-day
     * expiry.
     */
    private static final String CACHE_TIME = "cacheTime";
    private boolean USE_PASSWD_LOGIN = false;

    /**
     * The parameter shadows the field of the same name; the field is replaced by a fresh object
     * read back from preferences, not by the object passed in.
     */
    public void saveVmsLoginCache(MobileLoginInfo mVmsuserinfo) {
        CustomLog.i(TAG, "saveVmsLoginCache()");
        SharedPreferences sp = MedicalApplication.shareInstance().getSharedPreferences("CACHE_USER_CONFIG",
                Context.MODE_PRIVATE);

        // Copies the "CACHE_USER_CONFIG" string from its own preference file into VmsCache, so
        // clearVmsLoginCache wipes this copy along with the login data.
        String userConfig = sp.getString("CACHE_USER_CONFIG", null);
        Editor editor = getVmsSharePre().edit();
        editor.putString("CACHE_USER_CONFIG", userConfig);
        editor.putLong(CACHE_TIME, System.currentTimeMillis() / 1000);
        editor.putString("VmsToken", mVmsuserinfo.token);
        editor.putString("userid", mVmsuserinfo.userid);
        editor.putString("nickname", mVmsuserinfo.nickname);
        editor.putString("mobile", mVmsuserinfo.mobile);
        editor.putString("meetingnube", mVmsuserinfo.meetingnube);
        editor.putString("meetingappkey", mVmsuserinfo.meetingappkey);
        editor.putString("headUrl", mVmsuserinfo.headUrl);
        editor.putString("enterpriseappkey", mVmsuserinfo.enterpriseappkey);
        editor.putString("meetingtoken", mVmsuserinfo.meetingtoken);
        editor.putString("meetingtimestamp", mVmsuserinfo.meetingtimestamp);
        editor.putString("meetingversion", mVmsuserinfo.meetingversion);

        // apply writes to disk in the background but updates the in-memory preferences at once, so
        // the reads below already see the new values.
        editor.apply();


        this.mVmsuserinfo = new MobileLoginInfo();
        this.mVmsuserinfo.token = getVmsSharePre().getString("VmsToken", "");
        this.mVmsuserinfo.userid = getVmsSharePre().getString("userid", "");
        this.mVmsuserinfo.nickname = getVmsSharePre().getString("nickname", "");
        this.mVmsuserinfo.mobile = getVmsSharePre().getString("mobile", "");
        this.mVmsuserinfo.meetingnube = getVmsSharePre().getString("meetingnube", "");
        this.mVmsuserinfo.meetingappkey = getVmsSharePre().getString("meetingappkey", "");
        this.mVmsuserinfo.headUrl = getVmsSharePre().getString("headUrl", "");
        this.mVmsuserinfo.enterpriseappkey = getVmsSharePre().getString("enterpriseappkey", "");
        this.mVmsuserinfo.meetingtoken = getVmsSharePre().getString("meetingtoken", "");
        this.mVmsuserinfo.meetingtimestamp = getVmsSharePre().getString("meetingtimestamp", "");
        this.mVmsuserinfo.meetingversion = getVmsSharePre().getString("meetingversion", "");

        CustomLog.i(TAG, "saveVmsLoginCache() " + this.mVmsuserinfo.meetingnube );

    }

    /**
     * Loads the cached login only when it is under 30 days old and holds a non-empty token;
     * returns whether it did. Otherwise it leaves mVmsuserinfo and the preferences untouched.
     */
    public boolean readVmsLoginCache() {
        CustomLog.i(TAG, "readVmsLoginCache()");
        boolean hasLoginCache = false;
        SharedPreferences sp = getVmsSharePre();

        long cacheTime = sp.getLong(CACHE_TIME, 0);
        // cached login data expires after 30 days
        if ((System.currentTimeMillis() / 1000 - cacheTime) > 2592000) {
            CustomLog.i(TAG, "没有缓存的登录数据或者缓存的登录数据超过了30天，重新进行登录！");
            return hasLoginCache;
        }

        String token = sp.getString("VmsToken", "");
        CustomLog.d(TAG, "readLoginCache() has token: " + !TextUtils.isEmpty(token));
        if (!TextUtils.isEmpty(token)) {
            this.mVmsuserinfo = new MobileLoginInfo();
            this.mVmsuserinfo.token = getVmsSharePre().getString("VmsToken", "");
            this.mVmsuserinfo.userid = getVmsSharePre().getString("userid", "");
            this.mVmsuserinfo.nickname = getVmsSharePre().getString("nickname", "");
            this.mVmsuserinfo.mobile = getVmsSharePre().getString("mobile", "");
            this.mVmsuserinfo.meetingnube = getVmsSharePre().getString("meetingnube", "");
            this.mVmsuserinfo.meetingappkey = getVmsSharePre().getString("meetingappkey", "");
            this.mVmsuserinfo.headUrl = getVmsSharePre().getString("headUrl", "");
            this.mVmsuserinfo.enterpriseappkey = getVmsSharePre().getString("enterpriseappkey", "");
            this.mVmsuserinfo.meetingtoken = getVmsSharePre().getString("meetingtoken", "");
            this.mVmsuserinfo.meetingtimestamp = getVmsSharePre().getString("meetingtimestamp", "");
            this.mVmsuserinfo.meetingversion = getVmsSharePre().getString("meetingversion", "");
            hasLoginCache = true;
        } return hasLoginCache;
    }

    /**
     * Checks only for a token, with no age check. An in-memory copy that already exists is kept as
     * is, since getVmsuserinfo loads only when the field is null.
     */
    public boolean readVmsCache() {
        CustomLog.d(TAG, " readVmsCache() ");
        SharedPreferences sp = getVmsSharePre();
        String token = sp.getString("VmsToken", "");
        CustomLog.i(TAG, "Vmstoken present - " + !TextUtils.isEmpty(token));
        if (!TextUtils.isEmpty(token)) {
            getVmsuserinfo();
            return true;
        } return false;
    }

    public void clearVmsLoginCache() {
        CustomLog.i(TAG, "AccountManager::clearLoginCache() 清除Vms登录数据");
        // Clears every key in VmsCache, including the save time and the copied user config. A
        // later getVmsuserinfo then yields an all-empty object.
        getVmsSharePre().edit().clear().apply();
        mVmsuserinfo = null;
    }

    /**
     * Stops a pending login without telling the listener, which stays registered and will receive
     * the result of the next vmsLogin.
     */
    public void cancelLogin() {
        if (vmsMobileLogin != null) {
            vmsMobileLogin.cancel();
            vmsMobileLogin = null;
        }
        if (authorize != null) {
            authorize.cancel();
            authorize = null;
        }
    }

    /**
     * The dialog is an activity addressed by class name and given its title as an extra.
     * FLAG_ACTIVITY_NEW_TASK is required because activities are started here from the application
     * context, not from an activity.
     */
    public void showForceOfflineDialog(String dialogTitle) {
        CustomLog.i(TAG, "showForceOfflineDialog(), msg =" + dialogTitle);

        Intent intent = new Intent();
        ComponentName cn = new ComponentName(mContext.getPackageName(), ForceOfflineDialog.class.getName());
        intent.setComponent(cn);
        //传递原因参数
        intent.putExtra("INTENT_KEY_DIALOG_TITLE", dialogTitle);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    /**
     * Caches are wiped before exitLoginState, so nothing can reload the old login afterwards. The
     * task stack is cleared before the login screen starts, so it opens as the only screen.
     */
    public void logout() {
        CustomLog.d(TAG, "AccountManager::logout");
        clearVmsLoginCache();
        clearNPSCache();
        exitLoginState();
        nube = null;
        passwd = null;
        MedicalApplication.shareInstance().clearTaskStack();
        MedicalApplication.shareInstance().saveCameraSetting(true);
        Intent intent = new Intent();
        intent.setClass(mContext, LoginActivity2.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }
    /**
     * Same steps as logout, but lands on the welcome screen instead of the login screen.
     */
    public void logoutToWelcome() {
        CustomLog.d(TAG, "AccountManager::logout");
        clearVmsLoginCache();
        clearNPSCache();
        exitLoginState();
        nube = null;
        passwd = null;
        MedicalApplication.shareInstance().clearTaskStack();
        MedicalApplication.shareInstance().saveCameraSetting(true);
        Intent intent = new Intent();
        intent.setClass(mContext, WelcomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }
    /**
     * Clears two stores: the app's "CACHE_NPS_CONFIG" preferences and the "MEETING_NPS_PREFS"
     * store opened through MultiProcessSharedPreferences.
     */
    public void clearNPSCache() {
        CustomLog.i(TAG, "clearNPSCache()");
        Editor appEditor = MedicalApplication.shareInstance().getSharedPreferences(
                "CACHE_NPS_CONFIG", Context.MODE_PRIVATE).edit();
        appEditor.clear().apply();
        Editor meetingEditor = new MultiProcessSharedPreferences(mContext,
                "MEETING_NPS_PREFS").edit();
        meetingEditor.clear().apply();
    }

    public enum LoginState {
        ONLINE, OFFLINE
    }
    
    private UserType userType = UserType.NORMAL;

    /**
     * The declaration order is the mapping used by values() in onBootSuccess; reordering or
     * inserting constants changes which type a reply's number maps to.
     */
    public enum UserType {
        VIP, PROBATION, NORMAL
    }

    public enum TouristState {
        TOURIST_STATE, MEMBER_STATE
    }

    /**
     * The type from the user info reply (0 VIP, 1 probation, 2 normal: the order above); NORMAL
     * until it arrives and after logout.
     */
    public UserType getVipType() {
        return userType;
    }

    /**
     * Resets the state to offline and NORMAL and broadcasts LOGOUT_BROADCAST. It then drops both
     * cached account objects and releases the meeting, upload, boot and file-upload singletons,
     * then stops the foreground service. It does not touch stored preferences, so it alone does
     * not end a cached login.
     */
    public void exitLoginState() {
        CustomLog.d(TAG, "AccountManager::exitLoginState");
        USE_PASSWD_LOGIN = true;
        loginState = LoginState.OFFLINE;
        userType = UserType.NORMAL;
        sendLogoutBroadcast();
        mAccountInfo = null;
        mVmsuserinfo = null;
        MedicalMeetingManage.getInstance().release();
        // 释放缓存上传单例
        UploadManager.getInstance().release();
        // 释放启动管理
        BootManager.getInstance(mContext).release();
        // 释放文件上传单例
        FileUploadManager.getInstance().release();
        // 停止app前台服务
        MedicalApplication.shareInstance().stopAppForegroundService();

        // Cancels the user-info request from onBootSuccess, whose success handler writes
        // mAccountInfo and userType. The field is not cleared, so later calls cancel the same
        // object again.
        if (getUserinfo != null) {
            getUserinfo.cancel();
        }
    }

    public LoginState getLoginState() {
        CustomLog.d(TAG, "AccountManager::getLoginState() " + loginState);
        return loginState;
    }

    /**
     * Only records the state; unlike exitLoginState it sends no broadcast and releases nothing.
     */
    public void setLoginState(LoginState loginState) {
        CustomLog.i(TAG, "setLoginState() | 新的登录状态 = " + loginState);
        this.loginState = loginState;
    }

    private void sendLoginBroadcast() {
        if (mContext != null) {
            Intent intent = new Intent();
            intent.setAction(LOGIN_BROADCAST);
            mContext.sendBroadcast(intent);
        }
    }

    private void sendLogoutBroadcast() {
        if (mContext != null) {
            Intent intent = new Intent();
            intent.setAction(LOGOUT_BROADCAST);
            mContext.sendBroadcast(intent);
        }
    }

    /**
     * Does nothing without an in-memory login; otherwise updates both the object and the stored
     * "nickname", so a later reload from VmsCache keeps the new name.
     */
    public void updateAccountName(String name) {
        CustomLog.i(TAG, "AccountManager::setAccountName() name: " + name);
        if (mVmsuserinfo == null) {
            CustomLog.e(TAG, "AccountManager::setAccountName() 没有登录信息，无法设置参会名称 ");
            return;
        }
        mVmsuserinfo.setNickname(name);
        // getVmsuserinfo returns the same object here because mVmsuserinfo was checked non-null
        // above.
        CustomLog.i(TAG, "AccountManager::setAccountName() name: "+getVmsuserinfo().getNickname());

        Editor editor = getVmsSharePre().edit();
        editor.putString("nickname", name);
        editor.apply();
    }

    /**
     * Only thumbUrl is kept, in memory and under "headUrl"; previewUrl and qrCodeUrl appear only
     * in the log.
     */
    public void updateHeadUrl(String thumbUrl, String previewUrl, String qrCodeUrl) {
        CustomLog.i(TAG, "AccountManager::updateHeadUrl() thumbUrl: " + thumbUrl + " | previewUrl: " +
                previewUrl + " | qrCodeUrl:" + qrCodeUrl);
        if (mVmsuserinfo == null) {
            CustomLog.e(TAG, "AccountManager::setAccountHeadUrl() 没有登录信息，无法设置头像信息 ");
            return;
        }
        mVmsuserinfo.setHeadUrl(thumbUrl);
        Editor editor = getVmsSharePre().edit();
        editor.putString("headUrl", thumbUrl);
        editor.apply();
    }

    /**
     * The one private preference file behind every VMS cache read and write in this class, opened
     * through the application instance.
     */
    public SharedPreferences getVmsSharePre(){
        return MedicalApplication.shareInstance().getSharedPreferences("VmsCache",
                Context.MODE_PRIVATE);
    }

    /**
     * 获取缓存的nube号
     */
    public String getCacheNube() {
        // Reads the preferences directly, so it still returns the stored nube after exitLoginState
        // drops the in-memory copy. After clearVmsLoginCache it returns "".
        SharedPreferences sp = getVmsSharePre();
        String nube = sp.getString("meetingnube","");
        return nube;
    }

    private BroadcastReceiver meetingBroadCastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            CustomLog.d(TAG, "onReceive(), action =" + action);
            // Only the two meeting actions in the constructor's filter reach here; any other
            // action falls through to default and is ignored.
            switch (action) {
                case "cn.obvolor.jmeetingsdk.meetingroom.startmeeting":
                    startForegroundNotify();
                    break;
                case "cn.obvolor.jmeetingsdk.meetingroom.endmeeting":
                    stopForegroundNotify();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 添加前台通知
     */
    private void startForegroundNotify() {
        CustomLog.i(TAG, "startForegroundNotify()");
        try {
            Intent intent = new Intent();
            intent.setClass(mContext, ForegroundService.class);
            mContext.startService(intent);
        } catch (Exception e) {
            e.printStackTrace();
            CustomLog.e(TAG, "开启前台服务ForegroundService失败，e =" + e.toString());
        }
    }

    /**
     * 关闭前台通知
     */
    private void stopForegroundNotify() {
        CustomLog.i(TAG, "stopForegroundNotify()");
        Intent intent = new Intent();
        intent.setClass(mContext, ForegroundService.class);
        mContext.stopService(intent);
    }

    /**
     * Called at most once for each vmsLogin, on success or failure, and then unregistered
     * automatically.
     */
    public interface VmsLoginListener {
        void onVmsLoginSuccess(MobileLoginInfo responseContent);

        void onVmsLoginFailed(int statusCode, String statusInfo);
    }

}
