package cn.obvolor.jmeetingsdk;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.MotionEvent;
import android.view.KeyEvent;

import androidx.appcompat.app.AppCompatActivity;

import cn.obvolor.util.CommonUtil;

/**
 * Base of the meeting SDK's screens: one loading view at a time (showLoadingView /
 * removeLoadingView), and, when a page sets useBackLastPag, a swipe to the right reported to
 * doBackLastPage, which decides with checkIsNeedBackPage whether it was a back gesture.
 */
public class BaseActivity extends AppCompatActivity {

    /** Set by a page that leaves on a right swipe. */
    protected boolean useBackLastPag = false;

    private Dialog mLoadingDialog = null;
    private float downX;
    private float downY;

    public void showLoadingView(String msg) {
        showLoadingView(msg, null, true);
    }

    /**
     * Shows the loading view with msg. Back (when not cancelable too) calls onCancelListener.
     */
    public void showLoadingView(String msg, final DialogInterface.OnCancelListener onCancelListener, boolean cancelable) {
        removeLoadingView();
        if (isFinishing()) {
            return;
        }
        mLoadingDialog = CommonUtil.createLoadingDialog(this, msg, onCancelListener);
        mLoadingDialog.setCancelable(cancelable);
        if (!cancelable && onCancelListener != null) {
            mLoadingDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                        onCancelListener.onCancel(dialog);
                        return true;
                    }
                    return false;
                }
            });
        }
        mLoadingDialog.show();
    }

    public void removeLoadingView() {
        if (mLoadingDialog != null) {
            if (mLoadingDialog.isShowing()) {
                mLoadingDialog.dismiss();
            }
            mLoadingDialog = null;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (useBackLastPag) {
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                downX = ev.getX();
                downY = ev.getY();
            } else if (ev.getAction() == MotionEvent.ACTION_UP) {
                doBackLastPage(ev.getX() - downX, ev.getY() - downY);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * A finished swipe of (distance_x, distance_y) pixels; by default a back gesture leaves the page.
     */
    public void doBackLastPage(float distance_x, float distance_y) {
        if (checkIsNeedBackPage(distance_x, distance_y)) {
            finish();
        }
    }

    /**
     * A back gesture goes right over more than a quarter of the screen's width and is more
     * horizontal than vertical.
     */
    protected boolean checkIsNeedBackPage(float distance_x, float distance_y) {
        int width = getResources().getDisplayMetrics().widthPixels;
        return distance_x > width / 4f && Math.abs(distance_y) < distance_x;
    }

    @Override
    protected void onDestroy() {
        removeLoadingView();
        super.onDestroy();
    }
}
