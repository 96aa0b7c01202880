/*
 * Starts Bugly crash reporting and tags the reports with a user ID built from the account.
 */
package cn.galnefen.redmeeting.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import cn.obvolor.log.CustomLog;

import com.tencent.bugly.crashreport.CrashReport;

/**
 * title:Bugly日志收集工具
 */

public class BuglyUtil {

    private static final String TAG = "BuglyUtil";

    /**
     * Returns -1 and does nothing when context is null; otherwise returns 0 after CrashReport has
     * started and the user ID has been set.
     */
    public static int initBugly(Context context, String accountId, String accountName) {
        CustomLog.d(TAG, "initBugly accountId=" + accountId + " accountName=" + accountName);
        if (context == null)
            return -1;
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context);
        CustomLog.d(TAG, "initBugly release");
        // The false argument turns off Bugly's debug mode.
        CrashReport.initCrashReport(context, "YOUR_BUGLY_APP_ID", false, strategy);

        // 设置自定义渠道标识
        String channelId = "RedOnline";
        strategy.setAppChannel(channelId);

        // 设置自定义版本号
        strategy.setAppVersion(getLocalVersion(context));
        // 设置自定义包名
        strategy.setAppPackageName(context.getPackageName());

        // 设置用户ID. 存入账户
        String userId = String.format("%s_%s",accountId,accountName);
        // The ID joins both values with an underscore, so accountId 42 and accountName guest give
        // 42_guest.
        CrashReport.setUserId(userId);
        return 0;
    }

    /**
     * 获取当前本地apk的版本
     *
     * @return 版本名称
     */
    private static String getLocalVersion(Context context) {
        // A failed package lookup leaves this empty string as the version name.
        String versionName = "";
        try {
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }
}
