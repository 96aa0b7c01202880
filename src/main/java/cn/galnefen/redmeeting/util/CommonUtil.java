package cn.galnefen.redmeeting.util;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.MimeTypeMap;

import androidx.core.content.ContextCompat;

import java.io.File;
import java.math.BigInteger;
import java.security.MessageDigest;

import cn.obvolor.log.CustomLog;

/**
 * 应用公共工具类
 */
public class CommonUtil {
    private static final String TAG = "CommonUtil";

    /**
     * 获取应用私有储存目录下的文件夹路径（应用卸载后会被删除），不存在则创建；失败返回""
     */
    public static String getFilePath(Context context, String fileName) {
        String result = "";
        try {
            File rootPath = context.getExternalFilesDir(fileName);
            if (rootPath == null) {
                rootPath = new File(context.getFilesDir(), fileName);
            }
            if (!rootPath.exists()) {
                rootPath.mkdirs();
            }
            result = rootPath.getAbsolutePath();
        } catch (Exception e) {
            CustomLog.e(TAG, "getFilePath, Exception, e =" + e.toString());
        }
        return result;
    }

    /**
     * 隐藏软键盘
     */
    public static void hideSoftInputFromWindow(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 创建加载中的对话框
     */
    public static Dialog createLoadingDialog(Context context, String msg, DialogInterface.OnCancelListener onCancelListener) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(msg);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(onCancelListener != null);
        dialog.setOnCancelListener(onCancelListener);
        return dialog;
    }

    /**
     * 根据文件扩展名获取MIME类型，未知类型返回通配类型
     */
    public static String getMimeType(String filePath) {
        String extension = MimeTypeMap.getFileExtensionFromUrl(filePath);
        String type = TextUtils.isEmpty(extension) ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase());
        if (type == null && filePath != null && filePath.toLowerCase().endsWith(".zip")) {
            type = "application/zip";
        }
        return type == null ? "*/*" : type;
    }

    /**
     * 截取名称末尾的length个字符，用于头像处显示
     */
    public static String refactorContent(int length, String content) {
        if (TextUtils.isEmpty(content) || content.length() <= length) {
            return content;
        }
        return content.substring(content.length() - length);
    }

    /**
     * 是否已获得权限
     */
    public static boolean selfPermissionGranted(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 获取当前连接的WIFI名称（系统返回的名称可能带双引号），未连接返回""
     */
    public static String getConnectedSsid(Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifiManager == null) {
            return "";
        }
        WifiInfo info = wifiManager.getConnectionInfo();
        if (info == null || info.getSSID() == null || WifiManager.UNKNOWN_SSID.equals(info.getSSID())) {
            return "";
        }
        return info.getSSID();
    }

    /**
     * 字符串的MD5（32位小写十六进制）
     */
    public static String string2MD5(String str) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes("UTF-8"));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            CustomLog.e(TAG, "string2MD5, Exception, e =" + e.toString());
            return "";
        }
    }
}
