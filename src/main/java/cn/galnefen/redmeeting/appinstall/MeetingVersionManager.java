package cn.galnefen.redmeeting.appinstall;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.text.TextUtils;

import cn.galnefen.redmeeting.AccountManager;
import cn.galnefen.redmeeting.config.SettingData;
import cn.obvolor.datacenter.vmscenter.VmsCheckAppVersion;
import cn.obvolor.datacenter.vmscenter.data.VmsCheckAppVersionInfo;
import cn.obvolor.log.CustomLog;

/**
 * 应用版本检测：向 VMS 查询升级策略（upgrade/strategy/getstrategy），
 * 策略 0 无需升级，1 可选升级，2 强制升级；需要升级时打开下载地址
 */
public class MeetingVersionManager {
    private static final String TAG = "MeetingVersionManager";
    public static final int STRATEGY_NONE = 0;
    public static final int STRATEGY_OPTIONAL = 1;
    public static final int STRATEGY_FORCED = 2;

    private static MeetingVersionManager mInstance;
    private Context mContext;
    private InstallCallBackListerner callBack;
    private VmsCheckAppVersion checkAppVersion;

    public static synchronized MeetingVersionManager getInstance() {
        if (mInstance == null) {
            mInstance = new MeetingVersionManager();
        }
        return mInstance;
    }

    public void init(Context context) {
        mContext = context.getApplicationContext();
    }

    public void setCallBackNull() {
        callBack = null;
    }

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

    public void checkVersion(final Context context) {
        if (mContext == null) {
            init(context);
        }
        cancelCheckVersion();
        checkAppVersion = new VmsCheckAppVersion() {
            @Override
            protected void onSuccess(VmsCheckAppVersionInfo info) {
                CustomLog.i(TAG, "checkVersion onSuccess, strategy =" + info.strategy + ", version =" + info.version);
                checkAppVersion = null;
                InstallCallBackListerner listener = callBack;
                if (info.strategy == STRATEGY_NONE || TextUtils.isEmpty(info.url)) {
                    if (listener != null) {
                        listener.noNeedInstall();
                    }
                    return;
                }
                openDownload(info.url);
                if (listener != null) {
                    if (info.strategy == STRATEGY_FORCED) {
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
        checkAppVersion.CheckAppVersion(getVersionName(), "", SettingData.AUTH_PRODUCT_ID,
                AccountManager.getInstance(mContext).getVmsuserinfo().meetingnube);
    }

    private String getVersionName() {
        try {
            PackageInfo info = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (Exception e) {
            return "";
        }
    }

    /** 在浏览器中打开安装包的下载地址 */
    private void openDownload(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            mContext.startActivity(intent);
        } catch (Exception e) {
            CustomLog.e(TAG, "openDownload, Exception, e =" + e.toString());
        }
    }
}
