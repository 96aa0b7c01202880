package cn.galnefen.redmeeting.base;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import cn.galnefen.redmeeting.R;
import cn.galnefen.redmeeting.util.CustomToast;
import cn.galnefen.redmeeting.util.TitleBar;

/**
 * 原生界面的基类：统一的点击分发、标题栏、加载框和两次返回退出
 */
public class BaseActivity extends AppCompatActivity {
    /**
     * Uses the runtime subclass's simple name, so each screen logs under its own tag.
     */
    protected final String TAG = getClass().getSimpleName();

    // 两次返回的间隔（毫秒）
    private static final long EXIT_INTERVAL = 2000;

    private TitleBar titleBar;
    private ProgressDialog mLoadingDialog = null;
    // 当前存活的原生界面，按创建顺序
    private static final java.util.List<BaseActivity> liveActivities = new java.util.ArrayList<>();

    private boolean twiceToExit = false;
    /**
     * Starts at zero, so the first press after enabling always shows the toast: the current time
     * minus 0 is far above 2000.
     */
    private long lastBackTime = 0;

    /**
     * 子类把控件的点击都绑定到这个监听，统一交给 todoClick 处理
     */
    protected View.OnClickListener mbtnHandleEventListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            todoClick(v.getId());
        }
    };

    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        liveActivities.add(this);
    }

    /**
     * 关闭类名以任一前缀开头的存活界面（前缀 "" 关闭全部）
     */
    public static void finishActivities(String... classPrefixes) {
        // Iterates over a copy, so the loop is not affected if liveActivities changes while it
        // runs.
        for (BaseActivity activity : new java.util.ArrayList<>(liveActivities)) {
            for (String prefix : classPrefixes) {
                // The match is against the fully qualified class name, and every name starts with
                // "". The break keeps an activity from being finished twice when several prefixes
                // match it.
                if (activity.getClass().getName().startsWith(prefix)) {
                    activity.finish();
                    break;
                }
            }
        }
    }

    /**
     * 点击分发，子类按控件 id 处理
     */
    public void todoClick(int viewId) {
        // The default only logs. Subclasses override this to act on the id.
        Log.d(TAG, "todoClick, viewId =" + viewId);
    }

    public String getLogTag() {
        return TAG;
    }

    /**
     * 包装内容布局根视图里的标题栏（布局 titlebar），需在 setContentView 之后调用
     */
    public TitleBar getTitleBar() {
        if (titleBar == null) {
            // Wraps the first child of the content frame, which is the root of the layout given to
            // setContentView. Before that call the frame has no child, and getChildAt returns
            // null. The result is cached, so a later setContentView keeps the old bar.
            titleBar = new TitleBar(this, ((ViewGroup) findViewById(android.R.id.content))
                    .getChildAt(0));
        }
        return titleBar;
    }

    public void showLoadingView(String msg) {
        showLoadingView(msg, null, true);
    }

    public void showLoadingView(String msg, DialogInterface.OnCancelListener onCancelListener) {
        showLoadingView(msg, onCancelListener, true);
    }

    /**
     * 同一时间只显示一个加载框；cancelable 为 true 时返回键取消并回调 onCancelListener
     */
    public void showLoadingView(String msg, DialogInterface.OnCancelListener onCancelListener,
                                boolean cancelable) {
        Log.i(TAG, "showLoadingView() msg: " + msg);
        // Any earlier dialog is dismissed first, so at most one is ever shown.
        removeLoadingView();
        // A finishing activity gets no new dialog, so none is opened on a window that is closing.
        if (isFinishing()) {
            return;
        }
        mLoadingDialog = new ProgressDialog(this);
        mLoadingDialog.setMessage(msg);
        mLoadingDialog.setCanceledOnTouchOutside(false);
        // When cancelable is false, the back key does nothing and onCancelListener never fires.
        mLoadingDialog.setCancelable(cancelable);
        mLoadingDialog.setOnCancelListener(onCancelListener);
        mLoadingDialog.show();
    }

    public void removeLoadingView() {
        if (mLoadingDialog != null) {
            if (mLoadingDialog.isShowing()) {
                mLoadingDialog.dismiss();
            }
            // The reference is cleared even if the dialog was already hidden, so the next call
            // starts fresh.
            mLoadingDialog = null;
        }
    }

    /**
     * 开启后，两秒内连按两次返回才退出，第一次只提示
     */
    protected void allowTwiceToExit() {
        twiceToExit = true;
    }

    @Override
    public void onBackPressed() {
        if (!twiceToExit) {
            super.onBackPressed();
            return;
        }
        long now = System.currentTimeMillis();
        // Uses wall-clock time. For example, presses at 10000 and 11500 ms are 1500 apart, within
        // 2000, so the second press finishes. A gap of 2500 only shows the toast again and
        // restarts the interval.
        if (now - lastBackTime > EXIT_INTERVAL) {
            lastBackTime = now;
            CustomToast.show(this, R.string.base_press_back_again_to_exit, Toast.LENGTH_SHORT);
        } else {
            // Finishes this activity directly instead of calling super, so the default back
            // handling is skipped.
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Leaves the list before teardown so finishActivities no longer sees this screen. The
        // dialog is dismissed so its window does not outlive the activity.
        liveActivities.remove(this);
        removeLoadingView();
        super.onDestroy();
    }
}
