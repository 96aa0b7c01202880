/*
 * Static helpers for the meeting screens: a spinner loading dialog built from SDK layouts, chat
 * time labels and the five-minute rule for grouping them, an app-specific external directory per
 * name, MIME lookup, an endless rotation, duration and sp conversions, and an MD5 hex digest. The
 * methods do not depend on one another and share no state beyond the log tag and the grouping
 * window, so they can be called in any order.
 */
package cn.obvolor.util;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import cn.obvolor.jmeetingsdk.R;
import android.util.Log;

public class CommonUtil {
    private static final String TAG = "CommonUtil";
    /** Chat messages closer than this (ms) share one time label. */
    private static final long IM_CLOSE_ENOUGH_MS = 5 * 60 * 1000;

    /** Largest value of the array. */
    public static int Max(int[] array) {
        // Starts from the first element, so an empty array throws ArrayIndexOutOfBoundsException
        // and a null one a NullPointerException; e.g. {3, 9, 2} gives 9.
        int max = array[0];
        for (int value : array) {
            if (value > max) {
                max = value;
            }
        }
        return max;
    }

    public static Dialog createLoadingDialog(Context context, String msg) {
        // Same dialog with no cancel listener; the back key still dismisses it.
        return createLoadingDialog(context, msg, null);
    }

    /**
     * The jmeetingsdk_loading_dialog view (turning image and tip text) in an untitled dialog that
     * is cancelable unless the caller says otherwise.
     */
    public static Dialog createLoadingDialog(Context context, String msg, DialogInterface.OnCancelListener listener) {
        View v = LayoutInflater.from(context).inflate(R.layout.jmeetingsdk_loading_dialog, null);
        ImageView img = v.findViewById(R.id.img);
        TextView tipTextView = v.findViewById(R.id.tipTextView);
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.jmeetingsdk_loading_animation);
        img.startAnimation(animation);
        tipTextView.setText(msg);
        Dialog loadingDialog = new Dialog(context);
        loadingDialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        loadingDialog.setContentView(v);
        // The back key cancels the dialog and calls the listener, but a touch outside does not, so
        // a stray tap cannot close the spinner.
        loadingDialog.setCancelable(true);
        loadingDialog.setCanceledOnTouchOutside(false);
        if (listener != null) {
            loadingDialog.setOnCancelListener(listener);
        }
        return loadingDialog;
    }

    public static String getFilePath(Context context, String fileName) {
        String result = "";
        try {
            // getExternalFilesDir returns null when external storage is unavailable;
            // getAbsolutePath then throws, the exception is caught, and the empty string is
            // returned.
            File rootPath = context.getExternalFilesDir(fileName);
            if (rootPath != null && !rootPath.exists()) {
                rootPath.mkdirs();
            }
            result = rootPath.getAbsolutePath();
        } catch (Exception e) {
            Log.e(TAG, "getFilePath, Exception, e =" + e.toString());
        }
        return result;
    }

    /** Time label of a chat message sent now, e.g. "14:05". */
    public static String getIMTimestamp() {
        return new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date());
    }

    /**
     * The order of the two times does not matter; e.g. 299999 ms apart counts as close, 300000 ms
     * does not.
     */
    public static boolean isCloseEnough(long lastTime, long time) {
        return Math.abs(time - lastTime) < IM_CLOSE_ENOUGH_MS;
    }

    /** MIME type from the file's extension; any type when unknown. */
    public static String getMimeType(String filePath) {
        String type = null;
        String extension = MimeTypeMap.getFileExtensionFromUrl(filePath);
        if (extension != null && extension.length() > 0) {
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase(Locale.ROOT));
        }
        return type == null ? "*/*" : type;
    }

    /** Endless turn about the view's centre, one turn a second. */
    public static RotateAnimation getRotateAnimation() {
        // A pivot of 0.5 relative to itself on both axes is the view's centre; linear
        // interpolation keeps the speed constant, so the repeats join without a pause.
        RotateAnimation rotate = new RotateAnimation(0f, 360f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(1000);
        rotate.setRepeatCount(Animation.INFINITE);
        rotate.setInterpolator(new LinearInterpolator());
        return rotate;
    }

    /** Seconds as "HH:mm:ss", e.g. 65 -> "00:01:05". */
    public static String getStringTime(int seconds) {
        // e.g. 3725 gives 1 h, 2 min, 5 s, so "01:02:05"; hours are not wrapped, so 360000 gives
        // "100:00:00".
        int hour = seconds / 3600;
        int minute = seconds % 3600 / 60;
        int second = seconds % 60;
        return String.format(Locale.ROOT, "%02d:%02d:%02d", hour, minute, second);
    }

    public static int px2Sp(Context context, float pxValue) {
        // scaledDensity includes the user's font scale; adding 0.5 before the cast rounds
        // non-negative values to the nearest whole number, e.g. 44 px at 3.0 gives 14.67 + 0.5, so
        // 15.
        float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (pxValue / fontScale + 0.5f);
    }

    /** Lower-case hex MD5 of the string, 32 characters. */
    public static String string2MD5(String inStr) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            byte[] digest = md5.digest(inStr.getBytes("UTF-8"));
            // Signum 1 makes the digest a non-negative number; %032x restores the leading zeros
            // BigInteger drops, so the result always has 32 digits.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            Log.e(TAG, "string2MD5, Exception, e =" + e.toString());
            // Any failure, such as a null input, yields the empty string.
            return "";
        }
    }
}
