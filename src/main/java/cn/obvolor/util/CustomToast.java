/*
 * Shows styled messages one at a time: each call cancels the previous toast, kept in a static
 * field, before showing a new one. Calls from any thread are moved to the main thread. Nothing is
 * shown for a null context or text, or while setAppHidden(true) is in effect.
 */
package cn.obvolor.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import cn.obvolor.jmeetingsdk.R;

/**
 * Meeting toast: the text in jmeetingsdk_toast_layout, shown on the main thread. Nothing is shown
 * while the app is in the background (setAppHidden). isLandScape follows the meeting room's
 * orientation and moves the toast accordingly.
 */
public class CustomToast {
    public static boolean isLandScape = false;
    private static boolean isAppHidden = false;
    private static Toast mToast;

    public static void setAppHidden(boolean hidden) {
        isAppHidden = hidden;
    }

    public static void show(Context context, String text) {
        show(context, text, Toast.LENGTH_SHORT);
    }

    public static void show(Context context, int resId, int duration) {
        show(context, context.getString(resId), duration);
    }

    public static void show(final Context context, final String text, final int duration) {
        if (context == null || text == null || isAppHidden) {
            return;
        }
        // Off the main thread, the same call is posted to the main looper and runs every check
        // again there.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    show(context, text, duration);
                }
            });
            return;
        }
        // The application context keeps the static toast from holding on to an activity.
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (mToast != null) {
            mToast.cancel();
        }
        View view = LayoutInflater.from(appContext).inflate(R.layout.jmeetingsdk_toast_layout, null);
        TextView textView = view.findViewById(R.id.toast_txt);
        textView.setText(text);
        mToast = new Toast(appContext);
        mToast.setView(view);
        // Any duration other than LENGTH_LONG becomes LENGTH_SHORT.
        mToast.setDuration(duration == Toast.LENGTH_LONG ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        // Distance from the bottom edge: e.g. a 2340 px tall portrait screen gives 292 px;
        // landscape uses a sixth, so the toast sits relatively higher.
        int yOffset = appContext.getResources().getDisplayMetrics().heightPixels / (isLandScape ? 6 : 8);
        mToast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, yOffset);
        mToast.show();
    }
}
