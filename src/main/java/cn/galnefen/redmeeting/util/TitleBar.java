/*
 * Wraps the views of an included title bar, looked up once from a root view. Its calls fill in and
 * show a title, a back button or text link that can finish the activity, and a right-hand button
 * with an optional icon and color. Views are made visible only by these calls and none hides them,
 * so parts never configured keep the visibility the layout gives them.
 */
package cn.galnefen.redmeeting.util;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.galnefen.redmeeting.R;

/**
 * 界面顶部的标题栏（布局 titlebar，由界面布局 include）：标题、返回按钮和右侧按钮
 */
public class TitleBar {
    /** enableRightBtn 的图标参数：右侧按钮只显示文字 */
    public static final int NOT_NEED_ICON = -1;

    private final Activity activity;
    private final Button backBtn;
    private final TextView backStr;
    private final TextView titleTxt;
    private final Button rightBtn;

    /**
     * @param root 含标题栏的视图（通常是界面内容布局的根视图）
     */
    public TitleBar(Activity activity, View root) {
        // The activity is kept so the back handlers can finish it.
        this.activity = activity;
        // All four ids must exist under root; findViewById returns null otherwise, and later calls
        // on that view would throw NullPointerException.
        backBtn = root.findViewById(R.id.back_btn);
        backStr = root.findViewById(R.id.back_str);
        titleTxt = root.findViewById(R.id.title_txt);
        rightBtn = root.findViewById(R.id.right_btn);
    }

    public void setTitle(String title) {
        titleTxt.setText(title);
        titleTxt.setVisibility(View.VISIBLE);
    }

    public void setTitleTextColor(int color) {
        titleTxt.setTextColor(color);
    }

    /** 显示返回按钮，点击关闭当前界面 */
    public void enableBack() {
        // Passing null keeps the button text already set in the layout.
        setBack(null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
    }

    /** 显示返回按钮，text 非空时作为按钮文字 */
    public void setBack(String text, View.OnClickListener listener) {
        if (text != null) {
            backBtn.setText(text);
        }
        backBtn.setVisibility(View.VISIBLE);
        backBtn.setOnClickListener(listener);
    }

    /** 返回按钮以文字显示（如“取消”），点击关闭当前界面 */
    public void setBackText(String text) {
        backStr.setText(text);
        backStr.setVisibility(View.VISIBLE);
        // This text link is a separate view from backBtn, so both can be shown at once.
        backStr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
    }

    /** 显示右侧按钮；iconRes 为 0 或 NOT_NEED_ICON 时不带图标 */
    public void enableRightBtn(String text, int iconRes, View.OnClickListener listener) {
        rightBtn.setText(text);
        // Both 0 and NOT_NEED_ICON (-1) skip setting a left drawable, and the button keeps
        // whatever drawables it already had.
        if (iconRes != 0 && iconRes != NOT_NEED_ICON) {
            rightBtn.setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0);
        }
        rightBtn.setVisibility(View.VISIBLE);
        rightBtn.setOnClickListener(listener);
    }

    /** 显示文字颜色为 color 的右侧按钮 */
    public void enableRightBtnWithColor(String text, int color, View.OnClickListener listener) {
        // The color is applied after enableRightBtn, so it overrides the text color from the
        // layout.
        enableRightBtn(text, NOT_NEED_ICON, listener);
        rightBtn.setTextColor(color);
    }

    public void setenableRightBtnIsEnabled(boolean enabled) {
        rightBtn.setEnabled(enabled);
    }

    /** color 形如 "#2380F9" */
    public void setenableRightBtnTxtColor(String color) {
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, such as
        // one without the leading '#'.
        rightBtn.setTextColor(Color.parseColor(color));
    }

    public Button getBackBtn() {
        return backBtn;
    }

    public TextView getTitleTxt() {
        return titleTxt;
    }
}
