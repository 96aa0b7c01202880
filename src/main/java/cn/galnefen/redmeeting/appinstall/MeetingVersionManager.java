/*
 * Asks the update server whether a newer build of this app exists and reports the outcome through
 * an InstallCallBackListerner. checkOrInstall stores the listener and runs checkVersion.
 * checkVersion cancels any running check, creates a CheckAppVersion whose callbacks clear that
 * reference, and sends the installed version name, the package name and the configured device type
 * and project name. When an update exists, the download URL is opened in an external viewer before
 * the listener learns whether the upgrade is forced. The singleton holds the application context,
 * the current listener and at most one pending check.
 */
package cn.galnefen.redmeeting.appinstall;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.text.TextUtils;

import cn.galnefen.redmeeting.config.SettingData;
import cn.obvolor.datacenter.versionupdate.CheckAppVersion;
import cn.obvolor.datacenter.versionupdate.CheckAppVersionInfo;
import cn.obvolor.log.CustomLog;

/**
 * 应用版本检测：向升级服务器（NPS 的 JMeetingAppUpdate）查询本应用是否有新版本；
 * 有新版本时打开安装包的下载地址，并按是否强制升级回调
 */
public class MeetingVersionManager {
    private static final String TAG = "MeetingVersionManager";

    /**
     * Created lazily under the class lock in getInstance and never reset.
     */
    private static MeetingVersionManager mInstance;
    private Context mContext;
    private InstallCallBackListerner callBack;
    private CheckAppVersion checkAppVersion;

    public static synchronized MeetingVersionManager getInstance() {
        if (mInstance == null) {
            mInstance = new MeetingVersionManager();
        }
        return mInstance;
    }

    public void init(Context context) {
        // Only the application context is kept, so the long-lived singleton never holds on to an
        // Activity.
        mContext = context.getApplicationContext();
    }

    /**
     * Results that arrive later are still handled, and the download page still opens, but no
     * listener is told.
     */
    public void setCallBackNull() {
        callBack = null;
    }

    /**
     * This replaces any earlier listener. The earlier check is cancelled in checkVersion, so only
     * the newest caller is notified.
     */
    public void checkOrInstall(Context context, InstallCallBackListerner listener) {
        callBack = listener;
        checkVersion(context);
    }

    public void cancelCheckVersion() {
        if (checkAppVersion != null) {
            checkAppVersion.cancel();
            checkAppVersion = null;
        }
    }

    public void checkVersion(Context context) {
        init(context);
        // Any earlier check is cancelled and its reference dropped, so only the newest request is
        // tracked.
        cancelCheckVersion();
        checkAppVersion = new CheckAppVersion() {
            @Override
            protected void onSuccess(CheckAppVersionInfo info) {
                CustomLog.i(TAG, "checkVersion onSuccess, checkValue =" + info.checkValue + ", version =" + info.appInstallVersion);
                checkAppVersion = null;
                // The listener is read once, so both branches below use the same one.
                InstallCallBackListerner listener = callBack;
                // An update counts only when checkValue is 1 and the package URL is non-empty. For
                // example, checkValue 0, or checkValue 1 with an empty URL, both lead to
                // noNeedInstall.
                if (info.checkValue != 1 || TextUtils.isEmpty(info.appInstallPackage)) {
                    if (listener != null) {
                        listener.noNeedInstall();
                    }
                    return;
                }
                openDownload(info.appInstallPackage);
                if (listener != null) {
                    // Only the value 1 means a forced upgrade. Any other value, such as 0 or 2, is
                    // reported as optional.
                    if (info.isForcedInstall == 1) {
                        listener.needForcedInstall();
                    } else {
                        listener.needOptimizationInstall();
                    }
                }
            }

            @Override
            protected void onFail(int statusCode, String statusInfo) {
                CustomLog.e(TAG, "checkVersion onFail, statusCode =" + statusCode + ", statusInfo =" + statusInfo);
                checkAppVersion = null;
                if (callBack != null) {
                    callBack.errorCondition(statusCode);
                }
            }
        };
        SettingData.AppUpdateData config = SettingData.getInstance().AppUpdateConfig;
        // If the version name cannot be read, getVersionName gives "" and that empty string is
        // sent as is.
        checkAppVersion.checkVersion(getVersionName(), mContext.getPackageName(), config.DeviceType, config.ProjectName);
    }

    private String getVersionName() {
        try {
            PackageInfo info = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
            // A missing versionName or any lookup failure yields "" instead of an exception.
            return info.versionName == null ? "" : info.versionName;
        } catch (Exception e) {
            return "";
        }
    }

    /** 在浏览器中打开安装包的下载地址 */
    private void openDownload(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // NEW_TASK is required because mContext is the application context, not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            mContext.startActivity(intent);
        } catch (Exception e) {
            // If no app can open the URL, the error is only logged, and the listener is still
            // notified afterwards.
            CustomLog.e(TAG, "openDownload, Exception, e =" + e.toString());
        }
    }
}
