/*
 * Base class for menu panels that inflate a layout into this FrameLayout and show or hide it by
 * changing visibility, not by being added or removed. Subclasses pass a layout id to the
 * constructor and can swap it later with updateLayout. They call updateScreenView to store the
 * screen width and height for the current orientation. Only one loading dialog is held at a time:
 * each showLoadingView form dismisses the previous dialog before making and showing a new one, and
 * removeLoadingView dismisses it and drops the reference.
 */
package cn.obvolor.menuview.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Point;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import cn.obvolor.log.CustomLog;
import cn.obvolor.util.CommonUtil;

public abstract class BaseMenuView extends FrameLayout {
    private static final String TAG = "RedMeeting_BaseMenuView";
    /**
     * At most one loading dialog; null before any is shown and after removeLoadingView.
     */
    private Dialog mLoadingDialog = null;
    /**
     * Inflating with attachToRoot true returns the root, so this holds this view itself, not the
     * layout's own top view; updateLayout replaces it.
     */
    public View contentView;
    public boolean isCurLandScape = true;
    public int mScreenWidth;
    public int mScreenHeight;
    private Context mContext;

    public BaseMenuView(Context context, int layoutId) {
        super(context);
        contentView = LayoutInflater.from(context).inflate(layoutId, this, true);
        // dismiss() runs before mContext is assigned, and while this constructor runs a subclass's
        // own fields are still unset, so any dismiss override must handle null fields and must not
        // use mContext.
        dismiss();
        mContext = context;
    }

    /**
     * 更新菜单的布局
     * @param layoutId
     */
    public void updateLayout(int layoutId){
        // Old children are removed first; otherwise the new layout would be stacked on top of the
        // previous one.
        this.removeAllViews();
        contentView = LayoutInflater.from(mContext).inflate(layoutId, this, true);
    }

    public void show(){
        setVisibility(VISIBLE);
    }

    public void dismiss(){
        setVisibility(GONE);
    }

    public boolean isShowing(){
        // INVISIBLE and GONE both count as not showing.
        if (getVisibility() == VISIBLE){
            return true;
        }else{
            return false;
        }
    }

    public void showSoftInput(View v){
        InputMethodManager inputMethodManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null){
            // The view is focused before the request, because showSoftInput acts on the view that
            // holds input focus.
            v.requestFocus();
            inputMethodManager.showSoftInput(v, 0);
        }
    }

    public void setWindowSize(int wRatio, int hRatio) {
        // 设置菜单窗口的弹出宽高，具体的菜单view可进行重写这个方法来进行自己的特殊处理
    }

    public void hideSoftInputFromWindow(Context context){
        InputMethodManager inputMethodManager= (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null){
            // Uses this view's window token, so it works only while the view is attached; the
            // context argument only supplies the service.
            inputMethodManager.hideSoftInputFromWindow(getWindowToken(),0);
        }
    }

    /**
     * The larger side of the reported display size becomes the width in landscape and the smaller
     * side in portrait, whatever the display reports. Example: a size of 1080x2340 with
     * isLandScape true gives width 2340 and height 1080; with false it gives width 1080 and height
     * 2340.
     */
    public void updateScreenView(boolean isLandScape) {
        isCurLandScape = isLandScape;
        WindowManager windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        CustomLog.d(TAG, "updateScreenView(), isLandScape =" + isLandScape
                + ", size.x =" + size.x
                + ", size.y =" + size.y);
        if (isLandScape) {
            if (size.x > size.y) {
                mScreenWidth = size.x;
                mScreenHeight = size.y;
            } else {
                mScreenWidth = size.y;
                mScreenHeight = size.x;
            }
        } else {
            if (size.x < size.y) {
                mScreenWidth = size.x;
                mScreenHeight = size.y;
            } else {
                mScreenWidth = size.y;
                mScreenHeight = size.x;
            }
        }
    }

    /**
     * 显示默认loading框
     *
     * @param msg
     */
    protected void showLoadingView(String msg) {
        CustomLog.i(TAG, "showLoadingDialog(), msg: " + msg);

        // The earlier dialog is dismissed before its reference is replaced, so it is not left on
        // screen with nothing pointing to it.
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
        mLoadingDialog = CommonUtil.createLoadingDialog(mContext, msg);
        // Errors from show are logged and swallowed; mLoadingDialog still refers to the new
        // dialog, so removeLoadingView can still dismiss it.
        try {
            mLoadingDialog.show();
        } catch (Exception e) {
            CustomLog.d(TAG, "showLoadingView(), e =" + e.toString());
        }
    }

    /**
     * 显示默认loading框
     *
     * @param msg
     */
    protected void showLoadingView(String msg, final DialogInterface.OnCancelListener listener) {
        CustomLog.i(TAG, "showLoadingDialog(), msg: " + msg);

        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
        // Same as the one-argument form, except the listener goes to the dialog factory so a
        // cancel can be reported.
        mLoadingDialog = CommonUtil.createLoadingDialog(mContext, msg, listener);
        try {
            mLoadingDialog.show();
        } catch (Exception e) {
            CustomLog.d(TAG, "showLoadingView(), e =" + e.toString());
        }
    }

    /**
     * 显示loading框，可设置返回键是否可关闭
     *
     * @param msg
     * @param listener
     * @param value    true(可通过返回键关闭) false(不可通过返回键关闭)
     */

    protected void showLoadingView(String msg, final DialogInterface.OnCancelListener listener, boolean value) {
        CustomLog.i(TAG, "showLoadingDialog(), msg: " + msg);
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
        // Built as in the two-argument form; the setCancelable call below overrides any cancel
        // setting the factory applied.
        mLoadingDialog = CommonUtil.createLoadingDialog(mContext, msg, listener);

        // Back cancels the dialog only when value is true; the dialog's cancel then calls the
        // listener once per press.
        mLoadingDialog.setCancelable(value);

        try {
            mLoadingDialog.show();
        } catch (Exception e) {
            CustomLog.d(TAG, "showLoadingView(), e =" + e.toString());
        }
    }

    /**
     * 关闭loading框
     */
    protected void removeLoadingView() {
        CustomLog.i(TAG, "removeLoadingView()");
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
            // Cleared so further calls do nothing until another dialog is shown.
            mLoadingDialog = null;
        }
    }

    /**
     * Empty hook that subclasses override to free their resources.
     */
    public void release() {

    }

}
