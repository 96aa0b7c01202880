/*
 * Groups standalone static helpers used across the app: storage paths, keyboard control, a loading
 * dialog, MIME lookup, emoji handling, permission and network queries, MD5 hex, a background HTTP
 * GET and QR code bitmaps. The helpers share no state apart from the log tag. Only deleteLastEmote
 * calls another helper, isEmote.
 */
package cn.galnefen.redmeeting.util;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.MimeTypeMap;

import androidx.core.content.ContextCompat;

import java.io.File;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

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
        // Any exception leaves result as the empty string, never null.
        try {
            // getExternalFilesDir returns null when external storage is unavailable. The fallback
            // then places the folder under internal files.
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
            // With no focused view, the decor view's window token is used, so the keyboard can
            // still be hidden.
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
        // Back-key cancel is allowed only when a cancel listener is given, and touches outside
        // never cancel.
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
        // Null, empty or short content is returned unchanged. Otherwise the last length chars are
        // kept; for example, length 2 and "abcd" give "cd".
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
        // The platform reports UNKNOWN_SSID when the name cannot be read, such as when
        // disconnected, and that maps to "" like a null SSID.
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
            // %032x zero-pads the digest read as a positive number, so leading zero bytes are kept
            // and the result is always 32 characters. A null str throws above and yields "".
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            CustomLog.e(TAG, "string2MD5, Exception, e =" + e.toString());
            return "";
        }
    }

    /**
     * 文本中是否含有表情符号（emoji 等辅助平面字符，每个占两个 char）
     */
    public static boolean isEmote(String text) {
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        for (int i = 0; i < text.length(); ) {
            // The loop walks by code point, so a surrogate pair is read as one character. Any code
            // point above U+FFFF counts; for example, U+1F600 returns true while U+263A does not.
            int cp = text.codePointAt(i);
            if (Character.isSupplementaryCodePoint(cp)) {
                return true;
            }
            i += Character.charCount(cp);
        }
        return false;
    }

    /**
     * 删除文本中最后一个表情符号（isEmote 判定的字符）；删除后输入监听再次触发，删除其余表情
     */
    public static void deleteLastEmote(Editable s) {
        for (int end = s.length(); end > 0; ) {
            // This steps back one code point from end, so a surrogate pair is taken whole.
            // Scanning stops at the rightmost match.
            int begin = Character.offsetByCodePoints(s, end, -1);
            if (isEmote(s.subSequence(begin, end).toString())) {
                s.delete(begin, end);
                return;
            }
            end = begin;
        }
    }

    /**
     * 弹出软键盘（输入焦点所在的控件）
     */
    public static void showSoftInputFromWindow(Activity activity) {
        View view = activity.getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Nothing happens when no view has focus, unlike the hide helper, which falls back to the
        // decor view.
        if (view != null && imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * 在子线程中 GET 请求 address，响应内容回调 onFinish，异常回调 onError
     */
    public static void sendHttpRequest(final String address, final HttpCallbackListener listener) {
        // Each call starts its own thread, and both callbacks run on that background thread, not
        // on the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                java.net.HttpURLConnection connection = null;
                try {
                    connection = (java.net.HttpURLConnection) new java.net.URL(address).openConnection();
                    connection.setRequestMethod("GET");
                    connection.setConnectTimeout(8000);
                    connection.setReadTimeout(8000);
                    java.io.BufferedReader reader = new java.io.BufferedReader(
                            new java.io.InputStreamReader(connection.getInputStream(), "UTF-8"));
                    StringBuilder response = new StringBuilder();
                    String line;
                    while ((line = reader.readLine()) != null) {
                        // Line breaks are dropped, so a multi-line body arrives joined into one
                        // line.
                        response.append(line);
                    }
                    reader.close();
                    // The status code is not checked. An error status makes getInputStream throw,
                    // and that exception goes to onError, as timeouts do.
                    if (listener != null) {
                        listener.onFinish(response.toString());
                    }
                } catch (Exception e) {
                    if (listener != null) {
                        listener.onError(e);
                    }
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        }).start();
    }

    /**
     * WIFI 下本机的 IPv4 地址
     */
    public static String getLocalIpAddress(Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifiManager == null || wifiManager.getConnectionInfo() == null) {
            return "";
        }
        int ip = wifiManager.getConnectionInfo().getIpAddress();
        return (ip & 0xFF) + "." + ((ip >> 8) & 0xFF) + "." + ((ip >> 16) & 0xFF) + "." + ((ip >> 24) & 0xFF);
    }

    /**
     * 移动网络等其他网络下本机第一个非回环的 IPv4 地址
     */
    public static String getLocalIpAddress() {
        try {
            // Returns the first non-loopback IPv4 address in interface order, which may belong to
            // any interface. A null interface list throws inside the try and yields "".
            for (java.net.NetworkInterface nif : java.util.Collections.list(java.net.NetworkInterface.getNetworkInterfaces())) {
                for (java.net.InetAddress address : java.util.Collections.list(nif.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof java.net.Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            CustomLog.e(TAG, "getLocalIpAddress, Exception, e =" + e.toString());
        }
        return "";
    }

    /**
     * 生成二维码图片（黑色模块、白色背景），失败返回null
     */
    public static Bitmap createQRCodeBitmap(String content, int width, int height) {
        try {
            Map<EncodeHintType, Object> hints = new HashMap<>();
            hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
            // A 1-module quiet zone is used, smaller than the library default, so the code fills
            // more of the image.
            hints.put(EncodeHintType.MARGIN, 1);
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    // Pixels are stored row by row, with (x, y) at y * width + x; for example, in
                    // a 200-wide image, (3, 2) is index 403.
                    pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return bitmap;
        } catch (Exception e) {
            CustomLog.e(TAG, "createQRCodeBitmap, Exception, e =" + e.toString());
            return null;
        }
    }
}
