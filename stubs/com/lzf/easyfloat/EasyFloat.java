// Stand-in for EasyFloat (com.github.princekin-f:EasyFloat 2.x, JitPack only, not on Maven Central):
// one system-overlay float window added to the WindowManager, with the 2.x calls this app makes.
package com.lzf.easyfloat;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.lzf.easyfloat.enums.ShowPattern;
import com.lzf.easyfloat.interfaces.OnFloatAnimator;
import com.lzf.easyfloat.interfaces.OnFloatCallbacks;
import com.lzf.easyfloat.interfaces.OnInvokeView;

public class EasyFloat {

    private static WindowManager sWindowManager;
    private static FloatLayout sParent;
    private static View sFloatView;
    private static WindowManager.LayoutParams sParams;
    private static OnFloatCallbacks sCallbacks;
    private static boolean sDragEnable;

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static boolean isShow() {
        return sParent != null && sParent.getVisibility() == View.VISIBLE;
    }

    public static View getFloatView() {
        return sFloatView;
    }

    public static void dragEnable(boolean dragEnable) {
        sDragEnable = dragEnable;
    }

    public static void show() {
        if (sParent == null) {
            return;
        }
        sParent.setVisibility(View.VISIBLE);
        if (sCallbacks != null) {
            sCallbacks.show(sFloatView);
        }
    }

    public static void hide() {
        if (sParent == null) {
            return;
        }
        sParent.setVisibility(View.GONE);
        if (sCallbacks != null) {
            sCallbacks.hide(sFloatView);
        }
    }

    public static void dismiss() {
        if (sParent == null) {
            return;
        }
        OnFloatCallbacks callbacks = sCallbacks;
        sWindowManager.removeView(sParent);
        sParent = null;
        sFloatView = null;
        sParams = null;
        sCallbacks = null;
        if (callbacks != null) {
            callbacks.dismiss();
        }
    }

    /** Moves the float to (x, y) from the top-left corner; the tag is unused (one float only). */
    public static void updateFloat(String tag, int x, int y) {
        if (sParent == null) {
            return;
        }
        sParams.x = x;
        sParams.y = y;
        sWindowManager.updateViewLayout(sParent, sParams);
    }

    public static class Builder {
        private final Context context;
        private int layoutId;
        private OnInvokeView invokeView;
        private OnFloatCallbacks callbacks;
        private ShowPattern showPattern = ShowPattern.CURRENT_ACTIVITY;
        private boolean dragEnable = true;

        Builder(Context context) {
            this.context = context;
        }

        public Builder setLayout(int layoutId, OnInvokeView invokeView) {
            this.layoutId = layoutId;
            this.invokeView = invokeView;
            return this;
        }

        public Builder registerCallbacks(OnFloatCallbacks callbacks) {
            this.callbacks = callbacks;
            return this;
        }

        /**
         * The pattern is stored but never read, so the float is always a system overlay window.
         * The library is different: with CURRENT_ACTIVITY it attaches the float to the current
         * activity only, which needs no overlay permission.
         */
        public Builder setShowPattern(ShowPattern showPattern) {
            this.showPattern = showPattern;
            return this;
        }

        public Builder setDragEnable(boolean dragEnable) {
            this.dragEnable = dragEnable;
            return this;
        }

        /**
         * The animator is dropped, so the float appears and goes away without animation. The
         * library plays the animator on show and dismiss.
         */
        public Builder setAnimator(OnFloatAnimator animator) {
            return this;
        }

        public void show() {
            // Like the library, a second float under the same (default) tag is refused.
            if (sParent != null) {
                if (callbacks != null) {
                    callbacks.createdResult(false, "Tag exception. You need to set different EasyFloat tag.", null);
                }
                return;
            }
            sWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            sParent = new FloatLayout(context);
            sFloatView = LayoutInflater.from(context).inflate(layoutId, sParent, false);
            sParent.addView(sFloatView);
            sCallbacks = callbacks;
            sDragEnable = dragEnable;
            sParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                    PixelFormat.TRANSLUCENT);
            sParams.gravity = Gravity.TOP | Gravity.START;
            // Like the library, the window is attached before invokeView runs, so a dismiss from
            // invokeView (or a timer it starts) finds it attached.
            sWindowManager.addView(sParent, sParams);
            if (invokeView != null) {
                invokeView.invoke(sFloatView);
            }
            if (callbacks != null) {
                callbacks.createdResult(true, null, sFloatView);
                callbacks.show(sFloatView);
            }
        }
    }

    /** Root of the float: reports every touch to the callbacks and drags the window when allowed. */
    private static class FloatLayout extends FrameLayout {
        private float lastX;
        private float lastY;
        private boolean dragging;

        FloatLayout(Context context) {
            super(context);
        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent event) {
            View floatView = sFloatView;
            OnFloatCallbacks callbacks = sCallbacks;
            if (callbacks != null) {
                callbacks.touchEvent(floatView, event);
            }
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    lastX = event.getRawX();
                    lastY = event.getRawY();
                    dragging = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (sDragEnable && sParams != null) {
                        sParams.x += (int) (event.getRawX() - lastX);
                        sParams.y += (int) (event.getRawY() - lastY);
                        lastX = event.getRawX();
                        lastY = event.getRawY();
                        sWindowManager.updateViewLayout(this, sParams);
                        dragging = true;
                        if (callbacks != null) {
                            callbacks.drag(floatView, event);
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (dragging && callbacks != null) {
                        callbacks.dragEnd(floatView);
                    }
                    dragging = false;
                    break;
                default:
                    break;
            }
            return super.dispatchTouchEvent(event);
        }
    }
}
