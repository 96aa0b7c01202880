/*
 * Image view that acts as an on/off switch. A click flips the state, swaps the background to the
 * on or off resource, and notifies the change listener. setChecked changes the state and
 * background without notifying, so callers can set an initial state silently.
 */
package cn.galnefen.redmeeting.profiles.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 开关：点击切换开/关，开和关各显示一张背景图，状态改变时回调监听
 */
public class SwitchButton extends AppCompatImageView {

    public interface OnCheckedChangeListener {
        void onCheckedChanged(SwitchButton view, boolean checked);
    }

    private boolean checked = false;
    /**
     * A value of 0 means no resource is set. For the state using it, updateBackground then leaves
     * the current background unchanged.
     */
    private int onBackgroundResource = 0;
    private int offBackgroundResource = 0;
    private OnCheckedChangeListener listener;

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Makes the view take clicks, which arrive through performClick.
        setClickable(true);
    }

    /** 点击切换状态并回调监听，再交给点击监听（如有） */
    @Override
    public boolean performClick() {
        setChecked(!checked);
        if (listener != null) {
            listener.onCheckedChanged(this, checked);
        }
        // Any OnClickListener runs after the change listener, and by then the new state is already
        // in place.
        return super.performClick();
    }

    public boolean isChecked() {
        return checked;
    }

    /** 只改变状态和显示，不回调监听 */
    public void setChecked(boolean checked) {
        this.checked = checked;
        updateBackground();
    }

    public void setOnBackgroundResource(int resId) {
        onBackgroundResource = resId;
        updateBackground();
    }

    public void setOffBackgroundResource(int resId) {
        offBackgroundResource = resId;
        updateBackground();
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    private void updateBackground() {
        int res = checked ? onBackgroundResource : offBackgroundResource;
        if (res != 0) {
            setBackgroundResource(res);
        }
    }
}
