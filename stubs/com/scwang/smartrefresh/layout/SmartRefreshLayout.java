// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh.layout), a pull-to-refresh container.
// A FrameLayout around its content: a downward drag that starts while the content is scrolled to
// the top and goes further than the trigger distance starts a refresh (when refresh is enabled)
// and calls the OnRefreshListener; finishRefresh ends it. Over-scroll drag only moves the content
// while it is enabled; it draws no header.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private static final float TRIGGER_DP = 80f;

    private boolean enableRefresh = true;
    private boolean enableOverScrollDrag = true;
    private boolean refreshing;
    private OnRefreshListener onRefreshListener;
    private float downY;
    private boolean dragging;
    private final int touchSlop;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public RefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    public RefreshLayout setEnableOverScrollDrag(boolean enabled) {
        enableOverScrollDrag = enabled;
        return this;
    }

    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        onRefreshListener = listener;
        return this;
    }

    /** Ends the running refresh; success is not shown (no header). */
    public RefreshLayout finishRefresh(boolean success) {
        refreshing = false;
        resetContent();
        return this;
    }

    private boolean canDrag() {
        return (enableRefresh || enableOverScrollDrag) && !refreshing;
    }

    private boolean contentAtTop() {
        View content = getChildCount() > 0 ? getChildAt(0) : null;
        return content == null || !content.canScrollVertically(-1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (canDrag() && ev.getY() - downY > touchSlop && contentAtTop()) {
                    dragging = true;
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!dragging) {
            return super.onTouchEvent(ev);
        }
        float dy = Math.max(0f, ev.getY() - downY);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // Content moves only while over-scroll drag is on, even during a refresh pull. In
                // the library, a pull-to-refresh moves the content whatever this flag says.
                if (enableOverScrollDrag && getChildCount() > 0) {
                    getChildAt(0).setTranslationY(dy / 2);
                }
                return true;
            case MotionEvent.ACTION_UP:
                dragging = false;
                // The trigger is a fixed 80dp of finger travel, with the content moved half that.
                // In the library, the trigger follows the header height and its trigger rate.
                if (enableRefresh && dy > TRIGGER_DP * getResources().getDisplayMetrics().density) {
                    refreshing = true;
                    if (onRefreshListener != null) {
                        onRefreshListener.onRefresh(this);
                    }
                } else {
                    resetContent();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                resetContent();
                return true;
            default:
                return true;
        }
    }

    private void resetContent() {
        if (getChildCount() > 0) {
            getChildAt(0).setTranslationY(0);
        }
    }
}
