/*
 * Shows native toasts from any thread by posting the work to the main looper. One static Toast is
 * kept, so each new message cancels the one before it. A null context or empty text returns before
 * anything is posted.
 */
package cn.galnefen.redmeeting.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * 原生界面的提示：同一时间只保留一个 Toast，新的提示替换旧的；可在任意线程调用
 */
public class CustomToast {
    private static Toast mToast;
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void show(final Context context, final String text, final int duration) {
        if (context == null || TextUtils.isEmpty(text)) {
            return;
        }
        // The application context is preferred, so the static mToast holds it rather than the
        // caller's context, such as an activity.
        final Context appContext = context.getApplicationContext() != null
                ? context.getApplicationContext() : context;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // mToast is read and replaced only inside posted runnables on the main thread, so
                // cancel-then-replace needs no locking.
                if (mToast != null) {
                    mToast.cancel();
                }
                mToast = Toast.makeText(appContext, text,
                        duration == Toast.LENGTH_LONG ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
                mToast.show();
            }
        });
    }

    public static void show(Context context, int resId, int duration) {
        if (context == null) {
            return;
        }
        show(context, context.getString(resId), duration);
    }
}
