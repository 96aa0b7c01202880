/*
 * Runs the app's cold-start sequence as a chain of steps. Some steps are posted as message codes
 * to one Handler, and others are called directly from network or file callbacks. The order is:
 * upgrade detection and cache wipe, NPS environment setup, user-center address, OEM language pack,
 * privacy-policy check, cached VMS token verification, NPS meeting parameters, app update check,
 * and finally boot success with meeting-module init. When a network step fails it falls back to a
 * copy cached in SharedPreferences. Each failure that ends the chain is reported as a BootStatus
 * to the single registered listener and stored in mBootStatus. The steps share isPkgChanged,
 * userUrlType, mBootStatus and mCurrentStep, so start() must run first, and retry(step) re-enters
 * the chain at a chosen step.
 */
package cn.galnefen.redmeeting.boot;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import galnefen.net.conference.config.MultiProcessSharedPreferences;

import cn.galnefen.redmeeting.AccountManager;
import cn.galnefen.redmeeting.MedicalApplication;
import cn.galnefen.redmeeting.R;
import cn.galnefen.redmeeting.appinstall.InstallCallBackListerner;
import cn.galnefen.redmeeting.appinstall.MeetingVersionManager;
import cn.galnefen.redmeeting.config.SettingData;
import cn.galnefen.redmeeting.meeting.meetingManage.MedicalMeetingManage;
import cn.galnefen.redmeeting.util.oem.OemManager;
import cn.obvolor.datacenter.config.ConstConfig;
import cn.obvolor.datacenter.meetingmanage.AcquireParameter;
import cn.obvolor.datacenter.vmscenter.VmsGetOemInfo;
import cn.obvolor.datacenter.vmscenter.VmsGetUserInfo;
import cn.obvolor.datacenter.vmscenter.data.VmsOemDetailInfo;
import cn.obvolor.datacenter.vmscenter.data.VmsUserInfo;
import cn.obvolor.log.CustomLog;

import com.obvolor.keyeventwrite.KeyEventWrite;
import galnefen.net.conference.config.OKNps;
import com.umeng.commonsdk.UMConfigure;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * bootManager: 负责医会通冷启动流程
 */
public class BootManager {

    /**
     * Tag used for every CustomLog call in this class.
     */
    private static final String TAG = "BootManager";

    /**启动流程消息类型 start*/
    public static final int MSG_START_BOOT = 1;
    /**
     * These message codes also serve as step ids: the handler stores the one it is handling in
     * mCurrentStep, and retry(step) reposts it, so the values must stay distinct.
     */
    public static final int MSG_ACQUIRE_USER_URL = 2;
    public static final int MSG_VERIFY_TOKEN = 3;
    public static final int MSG_CHECK_APP_VERSION = 4;
    public static final int MSG_BOOT_SUCCESS = 5;
    public static final int MSG_BOOT_FAILED = 6;
    public static final int MSG_VERIFY_VMSTOKEN = 7;

    /**
     * Singleton slot. getInstance fills it on first use and checks it without any locking.
     */
    public static BootManager mInstance;
    /**
     * Set by startBootInternal to the part of Build.DISPLAY after '@'. It stays empty unless the
     * string contains exactly one '@'.
     */
    private String sysVersionInfo = "";// 手机系统版本
    /**
     * versionName of the installed package, read in startBootInternal and written into the startup
     * key-event line.
     */
    private String appVersionInfo = "";// 客户端版本
    /**
     * A value of -1 means no step message has been handled yet; release() puts it back to -1.
     */
    private int mCurrentStep = -1;
    /**
     * Recomputed by compareAppVersionChange on every MSG_START_BOOT. It controls the cache wipe,
     * the NPS address reset and whether Log.xml is copied again.
     */
    private boolean isPkgChanged = false;

    /**
     * Becomes true only when no versionCode had been stored yet. This class never sets it back to
     * false.
     */
    private boolean isFirstBoot = false;
    /**
     * Stays FAIL until a user-center address has been parsed, either from the server or from the
     * cache.
     */
    private UserUrlType userUrlType = UserUrlType.FAIL;
    /**
     * Last status reached. A listener that attaches late can read it through getBootStatus.
     */
    private BootStatus mBootStatus = BootStatus.NONE;
    private BootStatusListener mBootStatusListener = null;
    /**
     * Kept from checkAppVersion until the boot-success message clears it.
     */
    private InstallCallBackListerner appVersionCheckListener;

    /**
     * Holds the application context, so the long-lived singleton does not keep a caller's Activity
     * alive.
     */
    private Context mContext = null;


    // 事件处理相关
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {

            // Recorded before dispatch, so getCurrentStep reports the step being run. This
            // includes codes such as MSG_VERIFY_TOKEN whose case does nothing.
            mCurrentStep = msg.what;

            switch (msg.what) {
                // compareAppVersionChange must run first, because the branches below and
                // copyCfgFileToPath both depend on the isPkgChanged value it sets.
                case MSG_START_BOOT:
                    // 1. 判断版本号，是否存在升级的情况, 清除本地SharedPreferences缓存
                    compareAppVersionChange();

                    //包有更新时检查是否为首次启动
                    if(isPkgChanged){
                        CustomLog.i(TAG,"======包有更新======");
                        // The local isFirstBoot hides the field. The "IsFirstBoot" flag defaults
                        // to true, so the recent meeting ids are cleared on the first upgraded
                        // start only, and the flag then stays false.
                        SharedPreferences meetingidsp = MedicalApplication.shareInstance().getSharedPreferences("recentlyjoinid", Context.MODE_PRIVATE);
                        SharedPreferences isfitstbootsp = MedicalApplication.shareInstance().getSharedPreferences("IsFirstBoot", Context.MODE_PRIVATE);
                        boolean isFirstBoot = isfitstbootsp.getBoolean("IsFirstBoot", true);
                        if(isFirstBoot){
                            meetingidsp.edit().clear().apply();
                            isfitstbootsp.edit().putBoolean("IsFirstBoot", false).apply();
                        }

                        // Records in the "isUpdate" preferences that an upgrade has happened, for
                        // code that reads that file.
                        SharedPreferences preferences = MedicalApplication.shareInstance().getSharedPreferences("isUpdate", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = preferences.edit();
                        editor.putBoolean("isUpdated", true);
                        editor.apply();

                        // 清除原来的cdn
                        SharedPreferences.Editor cdnPrefsEditor = MedicalApplication.shareInstance().getSharedPreferences("CdnToken", Context.MODE_PRIVATE).edit();
                        // Drops the stored CDN token data after an upgrade.
                        cdnPrefsEditor.clear().apply();

                        // 清除本地保存的登录账号
                        AccountManager.getInstance(MedicalApplication.shareInstance()).clearVmsLoginCache();
                        // 清除会议外和会议内NPS环境切换保存的数据
                        SharedPreferences sharedPreferences = AccountManager.getInstance(MedicalApplication.shareInstance()).getVmsSharePre();
                        // Clears the whole VMS preferences file. This also removes
                        // CACHE_USER_CONFIG, so the first start after an upgrade has no cached
                        // user-center address to fall back on.
                        sharedPreferences.edit().clear().apply();
                        SharedPreferences.Editor editorApp = MedicalApplication.shareInstance().getSharedPreferences("CACHE_NPS_CONFIG", Context.MODE_PRIVATE).edit();
                        // Empties the file that readNpsDataCathe reads, so the NPS fallback is
                        // also unavailable until new data is saved.
                        editorApp.clear().apply();
                        // Uses the multi-process preferences wrapper, so the copy shared with
                        // other processes is cleared too.
                        SharedPreferences.Editor editorMeeting = new MultiProcessSharedPreferences(mContext, "MEETING_NPS_PREFS").edit();
                        editorMeeting.clear().apply();
                        CustomLog.i(TAG,"版本更新后，清除了缓存的登录信息，会议外和会议内nps缓存数据");
                    }
                    //获取NPS本地缓存
                    NpsChooser chooser = new NpsChooser(mContext);
                    // After an upgrade the cached NPS addresses are cleared before
                    // initNpsAddrCache loads them, so an address from the old version is not
                    // reused.
                    if (isPkgChanged) {
                        chooser.clearNpsAddrCache();
                    }
                    chooser.initNpsAddrCache();
                    // The NPS environment is configured before startBootInternal, and so before
                    // acquireUserUrl reads the NPS URLs from SettingData.
                    chooser.setNpsENVInfo(); //配置NPS环境

                    // 启动逻辑
                    startBootInternal();
                    break;
                // Passes true, so a successful address fetch continues into CheckOemVersion
                // instead of stopping.
                case MSG_ACQUIRE_USER_URL:
                    // 2. 从VMS服务器获取用户中心地址
                    acquireUserUrl(true);
                    break;
                case MSG_CHECK_APP_VERSION:
                    // 4. 检测APP版本是否更新
                    checkAppVersion();
                    break;
                // Reached from every outcome of checkAppVersion except a forced install.
                case MSG_BOOT_SUCCESS:
                    // 启动成功
                    CustomLog.i(TAG, "启动成功");

                    // The update check is finished, so its callback object is released.
                    appVersionCheckListener = null;
                    //应用启动标识为true
                    MedicalApplication.shareInstance().setInit(true);
                    AccountManager.getInstance(mContext).onBootSuccess();

                    // Starts the meeting module once the rest of boot has completed.
                    initMeetingAgent();

                    CustomLog.i(TAG, "回调给loginactivity");
                    if (mBootStatusListener != null) {
                        mBootStatusListener.onBootStatus(BootStatus.BOOT_SUCCESS, "启动成功");
                    } else {
                        CustomLog.i(TAG, "mBootStatusListener 为空");
                    }
                    // Set after the callback, so a listener that calls getBootStatus inside
                    // onBootStatus still sees the previous value.
                    mBootStatus = BootStatus.BOOT_SUCCESS;

                    break;

                case MSG_VERIFY_TOKEN:
                    // 3. 检测登录token合法性
                    break;

                case MSG_BOOT_FAILED:
                    // 启动失败
                    break;

                // Posted by checkHasVmsTokenCache once a cached VMS login has been read.
                case MSG_VERIFY_VMSTOKEN:
                    // 检测外部vms登录token合法性
                    verifyVmsToken();
                    break;

                default:
                    break;
            }

        }

        ;
    };
    /**
     * Added to the meeting manager only when its init reports a nonzero code. It only logs later
     * init results.
     */
    MedicalMeetingManage.OnInitListener mInitListener = new MedicalMeetingManage.OnInitListener() {
        @Override
        public void onInit(String valueDes, int valueCode) {
            CustomLog.d(TAG, "onInit, valueCode =" + valueCode + ", valueDes =" + valueDes);
        }
    };

    private BootManager(Context context) {
        // Only the application context is kept, whatever context the caller passes in.
        mContext = context.getApplicationContext();
    }

    /**
     * Creates the instance on the first call. On later calls the context argument is ignored.
     */
    public static BootManager getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new BootManager(context);
        }
        return mInstance;
    }

    public UserUrlType getUserUrlType() {
        return userUrlType;
    }

    public boolean getisPkgChanged() {
        return isPkgChanged;
    }

    public boolean getisFirstBoot() {
        return isFirstBoot;
    }


    /**
     * Overrides the upgrade flag. The next MSG_START_BOOT recomputes it through
     * compareAppVersionChange.
     */
    public void setPkgChanged(boolean pkgChanged) {
        this.isPkgChanged = pkgChanged;
    }

    /**
     * 根据版本号来比较是否存在升级的情况
     */
    private void compareAppVersionChange() {
        // Compares the installed versionCode with the one stored in "PackageInfoSP". Example: with
        // nothing stored (0) and current 12, isFirstBoot and isDiffVersion become true and 12 is
        // saved. On the next start, stored 12 equals current 12, so nothing counts as changed.
        CustomLog.i(TAG, "compareAppVersionChange()");
        boolean isDiffVersion = false;
        try {
            PackageManager packageManager = mContext.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(mContext.getPackageName(), 0);
            int currVersion = packageInfo.versionCode;

            SharedPreferences sharedPreferences = mContext.getSharedPreferences("PackageInfoSP", Context.MODE_PRIVATE);
            int oldVersion = sharedPreferences.getInt("versionCode", 0);
            if (oldVersion == 0) {
                isFirstBoot = true;
            }
            if (oldVersion != currVersion) {
                isDiffVersion = true;
                // The new code is saved straight away, so each new version is seen as an upgrade
                // on exactly one start.
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putInt("versionCode", currVersion);
                editor.apply();
            }
            CustomLog.i(TAG, "BootManager::copyConfigfile() 判断版本号，是否存在升级情况" + " oldVersion: " + oldVersion + " | currVersion: " + currVersion
                    + " diff: " + isDiffVersion);
        } catch (Exception e) {
            // If the package lookup fails, the start is treated as "no upgrade" and every cache is
            // left alone.
            isDiffVersion = false;
            e.printStackTrace();
        }

        isPkgChanged = isDiffVersion;
    }

    /**
     * 启动流程
     */
    public void start() {
        // Only queues MSG_START_BOOT. The work runs later, when the handler's looper reaches the
        // message.
        CustomLog.i(TAG, "start()");
        if (mHandler != null) {
            mHandler.sendEmptyMessage(MSG_START_BOOT);
        }
    }

    /**
     * 释放
     */
    public void release() {
        // Resets the address flag, status and step, and releases OKNps. It leaves the listener,
        // isPkgChanged and the singleton itself in place.
        CustomLog.i(TAG, "release()");
        userUrlType = UserUrlType.FAIL;
        OKNps.getInstance(mContext).release();
        mCurrentStep = -1;
        mBootStatus = BootStatus.NONE;
    }

    /**
     * 设置当前启动阶段
     *
     * @param CurrentStep 启动步骤
     */
    public void setCurrentStep(int CurrentStep) {
        // Overwrites the step without posting anything. A following retry or handler message
        // decides what actually runs.
        CustomLog.i(TAG, "setCurrentStep()");
        mCurrentStep = CurrentStep;
    }

    /**
     * 获取当前执行的启动流程的步骤
     */
    public int getCurrentStep() {
        return mCurrentStep;
    }

    /**
     * 启动逻辑
     */
    private void startBootInternal() {
        // Calls SettingData.getInstance() first, so the settings singleton exists before the
        // posted task reads rootPath and CfgPath from it.
        CustomLog.i(TAG, "startBootInternal()");
        // 开始执行真正的启动逻辑
        // 全局setting xml 配置
        SettingData.getInstance();

        if (mHandler != null) {
            // Posted rather than run inline, so this work runs after the current MSG_START_BOOT
            // message finishes, on the same thread.
            mHandler.post(new Runnable() {

                @Override
                public void run() {
                    try {
                        // The storage state is only logged. Copying the config file is attempted
                        // either way.
                        String state = Environment.getExternalStorageState();
                        if (Environment.MEDIA_MOUNTED.equals(state)) {
                            CustomLog.d(mContext.getPackageName(), "sdcard mount");
                        } else {
                            CustomLog.e(mContext.getPackageName(), "sdcard unmount");

                        }
                        // 1.获取系统版本信息
                        String[] s = Build.DISPLAY.split("@");
                        // Example: a DISPLAY of "build@abc" splits into two parts and gives "abc".
                        // "a@b@c" splits into three parts, so sysVersionInfo stays empty.
                        if (s != null && s.length == 2) {
                            sysVersionInfo = s[1];
                        }

                        // 2.获取客户端版本信息
                        appVersionInfo = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionName;
                        CustomLog.i(mContext.getPackageName(),
                                "package: " + mContext.getPackageName() + " | version: " + appVersionInfo + " | Device: " + Build.MODEL + " | sdk version: "
                                        + Build.VERSION.SDK_INT + " | system version: " + Build.VERSION.RELEASE);
                        CustomLog.i(TAG, "BootManager::startBootInternal() 开始执行启动逻辑");

                        // Log.xml is put in place before any network step starts.
                        copyConfigfile();

                        // 3.申请用户地址
                        if (mHandler != null) {
                            // Posted only if everything above succeeded. An exception earlier in
                            // this block is caught and logged, and no later step is posted.
                            mHandler.sendEmptyMessage(MSG_ACQUIRE_USER_URL);
                        }

                        //应用打开启动日志
                        KeyEventWrite.write("100000_ok_" + "Mobile_" + appVersionInfo + "-" + sysVersionInfo + "-" + sysVersionInfo);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

        }
    }

    /**
     * 重试某个阶段
     *
     * @param step 启动步骤
     */
    public void retry(int step) {
        // Removes any queued copy of the step first, so it is not run twice. Example:
        // retry(MSG_ACQUIRE_USER_URL) posts code 2, which the handler turns into
        // acquireUserUrl(true).
        if (mHandler != null && mHandler.hasMessages(step)) {
            mHandler.removeMessages(step);
        }
        if (step == MSG_CHECK_APP_VERSION) {
            CustomLog.i(TAG, "BootManager::retry 继续检测应用版本信息");
            // For the update check it calls MeetingVersionManager.checkVersion directly instead of
            // reposting. So checkAppVersion does not run again and no new callback object is
            // built.
            MeetingVersionManager.getInstance().checkVersion(mContext);
        } else {
            if (mHandler != null) {
                mHandler.sendEmptyMessage(step);
            }
        }
    }

    /**
     * 1. 从VMS服务器获取用户中心地址
     *
     * @param isFromSplash 是否是重新启动，即从SplashActivity进入，不是登录下发
     */
    public void acquireUserUrl(final boolean isFromSplash) {
        // Asks NPS for the boot parameters. A null body, a failed parse or a network failure all
        // fall through to checkHasUserUrlCache. When isFromSplash is false, a success only
        // refreshes the address and does not continue the chain.
        CustomLog.i(TAG, "BootManager::acquireUserUrl() 获取用户中心地址， 是否是重新启动：" + isFromSplash);
        CustomLog.i(TAG, "appkey值：" + SettingData.getInstance().appkey);
        // 申请文件参数
        ConstConfig.npsWebDomain = SettingData.getInstance().getAppNpsUrl();
        ConstConfig.slaveNpsWebDomain = SettingData.getInstance().getAppSlaveNpsUrl();

        AcquireParameter acquireParameter = new AcquireParameter() {

            @Override
            protected void onSuccess(JSONObject responseContent) {
                super.onSuccess(responseContent);
                CustomLog.d(TAG, "acquireUserUrl, onSuccess");
                if (responseContent == null) {
                    userUrlType = UserUrlType.FAIL;
                    CustomLog.e(TAG, "BootManager::acquireUserUrl() 获取用户中心地址失败，返回为空");
                    checkHasUserUrlCache(isFromSplash);
                    return;
                }

                // The result of parsing decides between success and the cache fallback. The raw
                // JSON is not kept when parsing fails.
                final boolean isDisposed = SettingData.getInstance().disposeUserData(responseContent.toString());
                if (isDisposed) {
                    userUrlType = UserUrlType.SUCCESS;
                    CustomLog.i(TAG, "访问nps服务器获取用户中心地址返回不为空，并且解析成功，写入缓存");
                    // The raw JSON is stored so that readUserUrlCache can parse it again on a
                    // later start if the server cannot be reached.
                    SettingData.getInstance().restoreUserConfigToSharePre(responseContent.toString());
                    if (mBootStatusListener != null) {
                        mBootStatusListener.onBootStatus(BootStatus.GET_USER_URL_SUCCESS, "获取用户中心地址成功");
                    }
                    // 获取用户中心地址成功
                    mBootStatus = BootStatus.GET_USER_URL_SUCCESS;

                    // 如果是启动进来的，就需要继续申请所有的参数
                    if (isFromSplash) {
                        // Moves on to the OEM language-pack step, which ends in the privacy-policy
                        // check.
                        CheckOemVersion();
                    }

                } else {
                    userUrlType = UserUrlType.FAIL;
                    // 解析失败，尝试读取缓存的用户中心地址
                    checkHasUserUrlCache(isFromSplash);
                }
            }

            @Override
            protected void onFail(int statusCode, String statusInfo) {
                super.onFail(statusCode, statusInfo);
                CustomLog.e(TAG, "获取用户中心失败. statusCode: " + statusCode + " |statusInfo: " + statusInfo);
                userUrlType = UserUrlType.FAIL;
                checkHasUserUrlCache(isFromSplash);
            }
        };

        // Asks for the boot parameter groups. The last argument of acquire is empty here, where
        // acquireMeetingParameter passes the nube.
        ArrayList<String> requestList = new ArrayList<String>();
        requestList.add("BootParams");
        requestList.add("JMeetingHelp");
        acquireParameter.acquire(requestList, SettingData.devMode, SettingData.VIRTUAL_DEVICE_NUM, SettingData.getInstance().appkey, "");
    }

    /**
     * 获取NPS服务器参数
     *
     * @param nube 视讯号
     */
    public void acquireMeetingParameter(final String nube) {
        // Fetches the meeting-side NPS parameters using the enterprise appkey saved in the VMS
        // preferences, which is empty if none is stored. Success moves on to
        // MSG_CHECK_APP_VERSION. Every other outcome goes to checkHasNpsCache.
        CustomLog.i(TAG, "BootManager::acquireMeetingParameter() 获取NPS参数, nube =" + nube);
        SharedPreferences sharedPreferences = AccountManager.getInstance(MedicalApplication.shareInstance()).getVmsSharePre();
        String enterpriseappkey = sharedPreferences.getString("enterpriseappkey", "");
        // 申请文件参数
        ConstConfig.npsWebDomain = SettingData.getInstance().getAppNpsUrl();
        ConstConfig.slaveNpsWebDomain = SettingData.getInstance().getAppSlaveNpsUrl();
        // The appkey is set globally before both this request and the OKNps setup below use it.
        ConstConfig.setAppkey(enterpriseappkey);
        CustomLog.i(TAG, "BootManager::acquireMeetingParameter() NPS_URL: " + ConstConfig.npsWebDomain + " |Slave_NPS:" + ConstConfig.slaveNpsWebDomain + " | serialNum: "
                + SettingData.VIRTUAL_DEVICE_NUM + " | type: " + SettingData.devMode);

        AcquireParameter ap = new AcquireParameter() {
            @Override
            public void onSuccess(JSONObject bodyObject) {
                CustomLog.d(TAG, "BootManager::acquireMeetingParameter, onSuccess");
                if (bodyObject == null) {
                    CustomLog.e(TAG, "BootManager::acquireMeetingParameter() 获取NPS参数失败，返回为空");
                    checkHasNpsCache();
                } else {
                    // Only data that parses successfully is saved and allowed to advance the
                    // chain.
                    final boolean isDisposed = SettingData.getInstance().disposeNpsData(bodyObject.toString());
                    if (isDisposed) {
                        CustomLog.i(TAG, "BootManager::acquireMeetingParameter()，从服务器获取nps返回不为空，并且解析成功，存入缓存");
                        SettingData.getInstance().restoreNpsConfigToSharePre(bodyObject.toString());
                        // 获取NPS参数，去获取APP升级参数
                        if (mHandler != null) {
                            mHandler.sendEmptyMessage(MSG_CHECK_APP_VERSION);
                        }
                    } else {
                        checkHasNpsCache();
                    }
                }
            }

            @Override
            public void onFail(int statusCode, String statusInfo) {
                CustomLog.e(TAG, "BootManager::acquireMeetingParameter，onFail，statusCode =" + statusCode + "， statusInfo =" + statusInfo);
                checkHasNpsCache();
            }
        };


        // The same list is sent in the one-off request and used to set up OKNps's periodic
        // refresh.
        ArrayList<String> requestList = new ArrayList<String>();
        // 不需要登录状态才能请求的
        requestList.add("JMeetingCommon"); // 检测版本参数
        requestList.add("JMeetingAppUpdate");
        requestList.add("JMeetingLogUpload"); // 上传日志参数
        requestList.add("JMeetingHelp"); // 用户帮助页url

        CustomLog.d(TAG, "BootManager::acquireMeetingParameter() 访问nps服务器获取新的配置信息");
        // The request runs asynchronously. OKNps is set up right after it, whatever the request's
        // result turns out to be.
        ap.acquire(requestList, SettingData.devMode, SettingData.VIRTUAL_DEVICE_NUM, enterpriseappkey, nube);

        // 请求NPS参数
        OKNps.getInstance(MedicalApplication.shareInstance()).init(requestList, SettingData.devMode, SettingData.VIRTUAL_DEVICE_NUM, nube, enterpriseappkey);
        //每隔一个小时请求一次
        OKNps.getInstance(MedicalApplication.shareInstance()).updateNpsDataPerHour();
    }


    /**
     * 查看是否有用户中心地址缓存
     *
     * @param isFromSplash 是否从启动页进入
     */
    private void checkHasUserUrlCache(boolean isFromSplash) {
        // Fallback after acquireUserUrl fails. readUserUrlCache sets userUrlType itself, and a
        // cache hit follows the same path as a server success.
        CustomLog.i(TAG, "checkHasUserUrlCache()");
        boolean hasUserUrlCache = readUserUrlCache();
        CustomLog.i(TAG, "hasUserUrlCache =" + hasUserUrlCache);
        if (hasUserUrlCache) {
            //读取缓存成功
            userUrlType = UserUrlType.SUCCESS;
            CustomLog.i(TAG, "读取缓存的户中心地址成功");
            if (mBootStatusListener != null) {
                mBootStatusListener.onBootStatus(BootStatus.GET_USER_URL_SUCCESS, "获取用户中心地址成功");
            }
            // 获取用户中心地址成功
            mBootStatus = BootStatus.GET_USER_URL_SUCCESS;


            //并且是启动进来的，就需要继续去获取所有的参数
            if (isFromSplash) {
                // Continues with the OEM step, exactly as a fresh server response would.
                CustomLog.i(TAG, "启动阶段，先检测版本是否更新");
                CheckOemVersion();
            }
        } else {
            //读取缓存失败
            CustomLog.e(TAG, "读取缓存的户中心地址失败");
            // The chain ends here. The caller must act on GET_USER_URL_FAILED, for example by
            // calling retry.
            userUrlType = UserUrlType.FAIL;
            if (mBootStatusListener != null) {
                mBootStatusListener.onBootStatus(BootStatus.GET_USER_URL_FAILED, "用户中心地址获取失败");
            }
            // 获取用户中心地址失败
            mBootStatus = BootStatus.GET_USER_URL_FAILED;
        }
    }

    /**
     * 检测是否有Nps缓存
     */
    private void checkHasNpsCache() {
        // Fallback after acquireMeetingParameter fails. A usable cache still moves on to the
        // version check, and no cache ends the chain with GET_NPS_FAILED.
        CustomLog.i(TAG, "checkHasNpsCache()");
        boolean hasNpsCache = readNpsDataCathe();
        CustomLog.i(TAG, "hasNpsCache =" + hasNpsCache);
        if (hasNpsCache) {
            // 读取缓存成功
            if (mHandler != null) {
                mHandler.sendEmptyMessage(MSG_CHECK_APP_VERSION);
            }
        } else {
            // 读取缓存失败
            if (mBootStatusListener != null) {
                mBootStatusListener.onBootStatus(BootStatus.GET_NPS_FAILED, "获取配置信息失败");
            }
            // 获取配置信息失败
            mBootStatus = BootStatus.GET_NPS_FAILED;
        }
    }

    /**
     * NPS中配置了隐私政策地址时，若缓存地址为空或与之不一致，则需要弹出隐私政策对话框
     */
    public void checkNeedShowPrivacyDialog() {
        // There are four cases. With no policy URL configured, the chain goes straight to the
        // token check. With no saved URL, or one that differs, the dialog status is sent. With a
        // matching URL, initBugly and UMConfigure.init run and the chain continues.
        CustomLog.i(TAG, "checkNeedShowPrivacyDialog()");

        if (!TextUtils.isEmpty(SettingData.getInstance().SERVICEAGREEMENT_URL)) {

            // The agreed-to URL is read from the "isFirstStart" preferences. This class only reads
            // it and never writes it.
            SharedPreferences sharedPreferences = MedicalApplication.shareInstance().getSharedPreferences("isFirstStart", Context.MODE_PRIVATE);
            String serviceagreement_url = sharedPreferences.getString("SERVICEAGREEMENT_URL", "");
            if (!TextUtils.isEmpty(serviceagreement_url)) {
                CustomLog.i(TAG, "缓存的隐私政策不为空");
                if (!serviceagreement_url.equals(SettingData.getInstance().SERVICEAGREEMENT_URL)) {
                    // With no listener attached, the dialog case does nothing and the boot chain
                    // stops here.
                    if (mBootStatusListener != null) {
                        CustomLog.i(TAG, "nps中配置的隐私政策地址已更新，显示弹框");
                        mBootStatusListener.onBootStatus(BootStatus.NEED_SHOW_DIALOG, "需要显示隐私政策弹框");
                    }
                } else {
                    CustomLog.i(TAG, "缓存的隐私政策隐与nps中配置的隐私政策地址一致，继续启动流程");
                    MedicalApplication.shareInstance().initBugly();
                    // These two initialisations run only in the matching-URL branch. The no-URL
                    // branch skips them.
                    UMConfigure.init(MedicalApplication.shareInstance(), UMConfigure.DEVICE_TYPE_PHONE, "");
                    checkHasVmsTokenCache();
                }
            } else {
                CustomLog.i(TAG, "缓存的隐私政策地址为空，首次启动，显示弹框");
                if (mBootStatusListener != null) {
                    mBootStatusListener.onBootStatus(BootStatus.NEED_SHOW_DIALOG, "需要显示隐私政策弹框");
                }
            }
        } else {
            CustomLog.e(TAG, "nps中配置的隐私政策地址为空，不需要弹出隐私政策弹框");
            // No policy is configured, so the chain continues without reporting NEED_SHOW_DIALOG.
            checkHasVmsTokenCache();
        }
    }

    /**
     * 查看是否有Vms登录缓存
     */
    public void checkHasVmsTokenCache() {
        // Public so the chain can be resumed here after the privacy prompt. A cached VMS login
        // leads to token verification; otherwise the chain ends with GET_VMS_CACHE_FAILED.
        CustomLog.i(TAG, "checkHasVmsToken()");
        boolean hasVmsCache = AccountManager.getInstance(mContext).readVmsCache();
        CustomLog.i(TAG, "是否有缓存的Vms登录信息：" + hasVmsCache);
        if (hasVmsCache) {
            // 读取缓存成功
            if (mHandler != null) {
                mHandler.sendEmptyMessage(MSG_VERIFY_VMSTOKEN);
            }
        } else {
            // 读取缓存失败
            if (mBootStatusListener != null) {
                mBootStatusListener.onBootStatus(BootStatus.GET_VMS_CACHE_FAILED, "获取登录信息失败");
            }
            // 获取登录信息失败
            mBootStatus = BootStatus.GET_VMS_CACHE_FAILED;
        }
    }

    /**
     * 获取用户地址缓存
     *
     */
    private boolean readUserUrlCache() {
        // Every path sets userUrlType. Both a missing value and one that does not parse count as
        // FAIL.
        CustomLog.i(TAG, "readUserUrlCache()");
        SharedPreferences sharedPreferences = AccountManager.getInstance(MedicalApplication.shareInstance()).getVmsSharePre();
        // Passing a null default lets TextUtils.isEmpty treat "missing" and "stored empty" the
        // same way.
        String cacheUserUelConfig = sharedPreferences.getString("CACHE_USER_CONFIG", null);
        CustomLog.i(TAG, "cacheUserUelConfig: " + cacheUserUelConfig);
        if (!TextUtils.isEmpty(cacheUserUelConfig)) {
            if (SettingData.getInstance().disposeUserData(cacheUserUelConfig)) {
                userUrlType = UserUrlType.SUCCESS;
                return true;
            }

            userUrlType = UserUrlType.FAIL;
            return false;
        }
        userUrlType = UserUrlType.FAIL;
        return false;
    }

    /**
     * Both the preferences file and the key are named "CACHE_NPS_CONFIG". The method returns true
     * only when the stored text exists and disposeNpsData accepts it.
     */
    private boolean readNpsDataCathe() {
        CustomLog.i(TAG, "readNpsDataCathe()");

        SharedPreferences sharedPreferences = mContext.getSharedPreferences("CACHE_NPS_CONFIG", Context.MODE_PRIVATE);
        String cacheNpsConfig = sharedPreferences.getString("CACHE_NPS_CONFIG", null);
        CustomLog.i(TAG, "cacheNpsConfig: " + cacheNpsConfig);
        if (!TextUtils.isEmpty(cacheNpsConfig)) {
            if (SettingData.getInstance().disposeNpsData(cacheNpsConfig)) {
                return true;
            }

            return false;
        }
        return false;
    }

    //5.验证VMS token是否有效
    public void verifyVmsToken() {
        // Checks the cached VMS login with the server. On success, and on most failures, it moves
        // on to acquireMeetingParameter.
        CustomLog.i(TAG, "verifyVmsToken()");
        VmsGetUserInfo vmsGetUserInfo = new VmsGetUserInfo() {
            @Override
            protected void onSuccess(VmsUserInfo response) {
                CustomLog.i(TAG, " verifyVmsToken onSuccess");

                // 6.获取NPS内部服务器各类配置项
                acquireMeetingParameter(AccountManager.getInstance(mContext).getCacheNube());

            }

            @Override
            protected void onFail(int code, String info) {
                CustomLog.i(TAG, "statusCode - " + code + " statusInfo - " + info);

                // Code -80098 stops the chain only when a listener is attached. Without one, that
                // code falls into the else branch and boot continues with the cached nube.
                if (code == -80098 && mBootStatusListener != null) {
                    // token无效，回调提示登录信息失效
                    mBootStatusListener.onBootStatus(BootStatus.VERIFY_VMSTOKEN_FAILED, OemManager.getInstance().getTextName(R.string.toast_outer_token_invalid, "toast_outer_token_invalid"));
                    // 清除SharedPreferences存储的token
                    AccountManager.getInstance(mContext).getVmsSharePre().edit().clear().apply();
                } else {
                    // 6.获取NPS内部服务器各类配置项
                    acquireMeetingParameter(AccountManager.getInstance(mContext).getCacheNube());//通过nube来获取nps
                }
            }
        };

        CustomLog.i(TAG, "verifyVmsToken "
                + " token - " + AccountManager.getInstance(mContext).getVmsuserinfo().token + " userid - " + AccountManager.getInstance(mContext).getVmsuserinfo().userid + "meetingnube - "
                + AccountManager.getInstance(mContext).getVmsuserinfo().meetingnube);
        // The token, userid and meetingnube come from the cached user info that readVmsCache
        // loaded just before.
        vmsGetUserInfo.getuserinfo(AccountManager.getInstance(mContext).getVmsuserinfo().token, AccountManager.getInstance(mContext).getVmsuserinfo().userid, AccountManager.getInstance(mContext).getVmsuserinfo().meetingnube);
    }

    /**
     * Four of the five outcomes post MSG_BOOT_SUCCESS. A forced install only clears the callback,
     * so boot then never reaches success and mBootStatus keeps its last value.
     */
    private void checkAppVersion() {
        CustomLog.i(TAG, "checkAppVersion");
        MeetingVersionManager.getInstance().init(mContext.getApplicationContext());
        // Kept in a field so the callback object stays referenced while the version manager works.
        // It is cleared when boot succeeds.
        appVersionCheckListener = new InstallCallBackListerner() {
            @Override
            public void needOptimizationInstall() {
                // 优化升级，继续启动
                CustomLog.i(TAG, "优化升级，继续执行启动逻辑！");
                MeetingVersionManager.getInstance().setCallBackNull();
                if (mHandler != null) {
                    mHandler.sendEmptyMessage(MSG_BOOT_SUCCESS);
                }

            }

            @Override
            public void needForcedInstall() {
                // 强制升级，终止启动流程
                CustomLog.i(TAG, "强制升级，终止启动逻辑，等待升级！");
                // No message is sent, which leaves the app waiting on the forced upgrade.
                MeetingVersionManager.getInstance().setCallBackNull();
            }

            @Override
            public void noNeedInstall() {
                // 不触发升级，程序继续向下运行
                CustomLog.i(TAG, "无需升级，继续执行启动逻辑！");
                MeetingVersionManager.getInstance().setCallBackNull();
                if (mHandler != null) {
                    mHandler.sendEmptyMessage(MSG_BOOT_SUCCESS);
                }
            }

            @Override
            public void errorCondition(int reCode) {
                // 版本检测失败，程序继续向下运行
                // reCode为返回值
                CustomLog.i(TAG, "升级出错，继续执行启动逻辑！");
                // Even a failed version check lets boot continue to success.
                MeetingVersionManager.getInstance().setCallBackNull();
                if (mHandler != null) {
                    mHandler.sendEmptyMessage(MSG_BOOT_SUCCESS);
                }
            }

            @Override
            public void installcancel() {
                // 优化版本，用户取消安装
                CustomLog.i(TAG, "优化升级取消，继续执行启动逻辑！");
                MeetingVersionManager.getInstance().setCallBackNull();
                if (mHandler != null) {
                    mHandler.sendEmptyMessage(MSG_BOOT_SUCCESS);
                }
            }
        };
        // Starts the check. The result comes back only through the callbacks above.
        MeetingVersionManager.getInstance().checkOrInstall(mContext, appVersionCheckListener);
    }

    /**
     * Returns early if the meeting module has already initialised. Otherwise it passes the meeting
     * URLs, releases the module and initialises it again.
     */
    public void initMeetingAgent() {
        CustomLog.i(TAG, "BootManager :: initMeetingAgent()");

        // 如果已经初始化，就不用执行初始化操作了
        MedicalMeetingManage.initState state = MedicalMeetingManage.getInstance().getInitState();
        if (MedicalMeetingManage.initState.SUCCESS == state) {
            CustomLog.i(TAG, "当前会议模块已经初始化，return！");
            return;
        }
        // Both meeting URLs are read from SettingData before release and init are called.
        MedicalMeetingManage.getInstance().setNps(SettingData.getInstance().Meeting_Url,SettingData.getInstance().Slave_Meeting_Url);
        MedicalMeetingManage.getInstance().release();

        MedicalMeetingManage.getInstance().init(new MedicalMeetingManage.OnInitListener() {
            @Override
            public void onInit(String des, int code) {
                CustomLog.d(TAG, "MedicalMeetingManage::init() code: " + code + " des: " + des);

                // 连接硬解码配置
                configureHardcodecSettings();

                // The hardware codec setting above is applied whatever the result. The OEM string
                // map is passed only when the code is 0; otherwise the logging listener is added.
                if (code == 0) {
                    MedicalMeetingManage.getInstance().setStringMap(OemManager.getInstance().getStringMap());
                } else {
                    MedicalMeetingManage.getInstance().addInitListener(mInitListener);
                }
            }
        });
    }

    /**
     * 配置硬解码
     */
    private void configureHardcodecSettings() {
        // Pushes the saved hardware-codec choice into the meeting module. If it was never saved,
        // it is forced off.
        boolean hasOpen = readHardcodecSettingsPrefs();
        CustomLog.i(TAG, "hasOpen = " + hasOpen);
        MedicalMeetingManage.getInstance().forceSetHardcodeAbility(hasOpen);
    }

    /**
     * 读取保存的硬解码配置信息
     */
    private boolean readHardcodecSettingsPrefs() {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences("setting", Context.MODE_PRIVATE);
        // Reads "isHardCodeOpen" from the "setting" preferences, with false as the default.
        return sharedPreferences.getBoolean("isHardCodeOpen", false);
    }

    /**
     * Creates the root and config directories if they are missing, ignoring the result of mkdirs,
     * and then puts the Log.xml asset in the config directory.
     */
    private void copyConfigfile() {
        CustomLog.i(TAG, "BootManager::copyConfigfile() 开始拷贝配置文件");
        File rootPath = new File(SettingData.getInstance().rootPath);
        if (!rootPath.exists()) {
            rootPath.mkdirs();
        }

        File cfgFile = new File(SettingData.getInstance().CfgPath);
        if (!cfgFile.exists()) {
            cfgFile.mkdirs();
        }

        // 读取Log配置
        copyCfgFileToPath("Log.xml", SettingData.getInstance().CfgPath + "/Log.xml");

    }

    /**
     * Copies one asset to a path. An existing file is kept unless the package changed, in which
     * case it is deleted and copied again. A missing file is always copied.
     */
    private void copyCfgFileToPath(String fileName, String filePath) {
        CustomLog.i(getClass().getName(), " copyCfgFileToPath fileName: " + fileName + " filePath : " + filePath);
        InputStream inputStream = null;
        try {
            // The asset is opened before the existence check. On the early return it is closed by
            // the finally block.
            inputStream = mContext.getResources().getAssets().open(fileName);
            File file = new File(filePath);
            if (file.exists() && !isPkgChanged) {
                CustomLog.i(TAG, "配置文件已存在，且包没有更新，不copy!");
                return;
            } else if (file.exists() && isPkgChanged) {
                CustomLog.i(TAG, "配置文件已存在，但包有更新，删除之前的配置文件，重新copy!");
                file.delete();
            }

            FileOutputStream fileOutputStream = new FileOutputStream(file);
            // Copies in 1024-byte chunks. Example: a 2500-byte asset reads 1024, 1024 and 452
            // bytes, and the fourth read returns -1, which ends the loop.
            byte[] buf = new byte[1024];
            int readCount = 0;
            while ((readCount = inputStream.read(buf)) != -1) {
                fileOutputStream.write(buf, 0, readCount);
            }

            // 设置sdk有对文件的读写权限
            file.setReadable(true, false);

            // 刷新和关闭文件流
            fileOutputStream.flush();
            // Closed only on the success path. Any exception goes to the catch block, which logs
            // it.
            fileOutputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
            CustomLog.e(TAG, e.getMessage());
        } finally {
            // The asset stream is closed on every path, including the early return.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 设置启动状态回调
     *
     * @param listener 启动状态回调
     */
    public void setOnBootStatusListener(BootStatusListener listener) {
        // Only one listener is held; setting a new one replaces the previous one.
        mBootStatusListener = listener;
    }

    /**
     * After removal, the steps that report only to the listener have their status recorded only in
     * mBootStatus.
     */
    public void removeBootStatusListener() {
        mBootStatusListener = null;
    }

    /**
     * 取出启动流程状态
     */
    public BootStatus getBootStatus() {
        // Keeps the last value even after the chain stops, until release() resets it to NONE.
        return mBootStatus;
    }

    /**
     * 启动状态回调
     */
    public interface BootStatusListener {
        /**
         * Receives each reported status together with a text message that can be shown to the
         * user.
         */
        public void onBootStatus(BootStatus status, String msg);
    }

    /**
     * 获取用户地址状态
     */
    public enum UserUrlType {
        /**
         * Result of the last attempt to obtain the user-center address, from the server or from
         * the cache.
         */
        SUCCESS,
        FAIL
    }

    /**
     * 启动状态
     */
    public enum BootStatus {
        /**
         * Of these values, the boot chain in this class sets NONE through release, BOOT_SUCCESS,
         * and the various failure and dialog states.
         */
        NONE, // 初始状态，没有执行start()
        GET_USER_URL_SUCCESS,// 获取用户地址成功
        GET_USER_URL_FAILED,
        GET_VMS_CACHE_FAILED,
        GET_LOGIN_CACHE_FAILED,
        GET_NPS_FAILED,
        VERIFY_VMSTOKEN_FAILED,
        VERIFY_TOKEN_FAILED,
        NEED_SHOW_DIALOG,
        BOOT_SUCCESS,// 启动成功
    }

    /**
     * Uses the cached OEM id, version and pack path. If OEM is not in use, it goes straight to the
     * privacy check. Otherwise it fetches the OEM detail, and every branch, whether reading,
     * downloading or failing, ends in checkNeedShowPrivacyDialog.
     */
    public void CheckOemVersion() {
        CustomLog.i(TAG, "CheckOemVersion()  获取oem最新配置 校验版本是否更新");
        SharedPreferences oem = OemManager.getInstance().getOemSharedPreferences();
        String path = oem.getString("path", "");
        // Defaults to an empty string, so any non-empty server version is treated as a change.
        String version = oem.getString("version", "");
        String id = oem.getString("id", "");
        boolean isuseoem = oem.getBoolean("isuseoem", false);

        VmsGetOemInfo vmsGetOemInfo = new VmsGetOemInfo() {
            @Override
            protected void onSuccess(VmsOemDetailInfo responseContent) {
                super.onSuccess(responseContent);
                CustomLog.i(TAG, " 原oem version -- " + version + " 新 oem version -- " + responseContent.version);
                // A plain string comparison. Example: cached "3" and server "3" mean the existing
                // pack file at path is simply read again.
                if (version.equals(responseContent.version)) {
                    //oem配置未发生变化，读取原先的oem配置文件；
                    readXml(path);
                } else {
                    //oem版本号发生变化，重新获取oem配置；并重新下载更新文件
                    CustomLog.i(TAG, " oem版本号发生变化，重新获取oem配置 ");

                    //1.重新保存最新的oem配置
                    OemManager.getInstance().SaveOemDetail(responseContent);
                    OemManager.getInstance().SaveOemDetail(responseContent);


                    //2.检测是否需要删除原语言包并且重新下载
                    oem.getString("muiurl","");
                    if(!TextUtils.isEmpty(responseContent.muiurl)){

                        // Clears OemManager's map and deletes the old pack file before downloading
                        // the new pack to the same path.
                        OemManager.getInstance().clearMap();
                        File file = new File(path);
                        if(file.exists()){
                            CustomLog.i(TAG, " 删除原语言包 ");
                            file.delete();
                        }
                        // Downloads to the path read from the cache before the new detail was
                        // saved.
                        OemManager.getInstance().downLoadFile(responseContent.muiurl, path, new OemManager.mOemDownLoadLinstener() {
                            @Override
                            public void success() {
                                CustomLog.i(TAG, "downLoad success()");
                                readXml(path);
                            }

                            @Override
                            public void failed() {
                                CustomLog.i(TAG,"语言包下载失败，检测是否需要弹出隐私政策的弹框");
                                checkNeedShowPrivacyDialog();
                            }
                        });
                    }else {
                        CustomLog.i(TAG, "为配置语言包 读取默认语言包");
                        readXml(path);
                    }
                }

            }

            @Override
            protected void onFail(int statusCode, String statusInfo) {
                super.onFail(statusCode, statusInfo);
                //获取最新oem失败，继续读取原oem文件
                OemManager.getInstance().readFile(path, new OemManager.mOemReadXmlLinstener() {
                    @Override
                    public void success() {
                        CustomLog.i(TAG, "readFile() success ");
                        CustomLog.i(TAG,"语言包读取完毕，检测是否需要弹出隐私政策的弹框");
                        checkNeedShowPrivacyDialog();
                    }

                    @Override
                    public void failed() {
                        // A read failure clears the map before moving on.
                        OemManager.getInstance().clearMap();
                        CustomLog.i(TAG,"语言包下载失败，检测是否需要弹出隐私政策的弹框");
                        checkNeedShowPrivacyDialog();
                    }
                });
            }
        };
        CustomLog.i(TAG, "isuseoem " + isuseoem);
        // The OEM fetch runs only when the cached flag says OEM is in use.
        if (isuseoem) {
            vmsGetOemInfo.getoeminfo(id, "");
        } else {
            CustomLog.i(TAG,"未使用oem，检测是否需要弹出隐私政策的弹框");
            checkNeedShowPrivacyDialog();
        }
    }

    /**
     * Loads the language pack at path. On failure it clears the map first, and either way it
     * continues to the privacy-policy check.
     */
    private void readXml(String path){
        OemManager.getInstance().readFile(path, new OemManager.mOemReadXmlLinstener() {
            @Override
            public void success() {
                CustomLog.i(TAG, "readFile() success ");
                CustomLog.i(TAG,"语言包读取成功，检测是否需要弹出隐私政策的弹框");
                checkNeedShowPrivacyDialog();
            }

            @Override
            public void failed() {
                OemManager.getInstance().clearMap();
                CustomLog.i(TAG,"语言包读取失败，检测是否需要弹出隐私政策的弹框");
                checkNeedShowPrivacyDialog();
            }
        });
    }
}
