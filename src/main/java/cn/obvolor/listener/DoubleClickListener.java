/*
 * Detects a double tap by timing ACTION_DOWN events: the DoubleClick callback fires when a down
 * comes less than 300 ms after the previous one.
 */
package cn.obvolor.listener;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

/**
 * 双击监听
 */
public class DoubleClickListener implements View.OnTouchListener {
    private static final long DOUBLE_CLICK_TIME_DELTA =  300;//milliseconds
    private DoubleClick doubleClick;
    private long lastClickTime = 0;

    public DoubleClickListener(Context context,DoubleClick doubleClick){
        this.doubleClick = doubleClick;

    }
    @Override
    public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                long clickTime = System.currentTimeMillis();
                // Example: downs at 1000 and 1250 ms are 250 ms apart, so the callback fires;
                // lastClickTime updates on every down, so a third down at 1400 ms fires it again.
                if (clickTime - lastClickTime < DOUBLE_CLICK_TIME_DELTA){
                    doubleClick.doubleClick();
                }
                lastClickTime = clickTime;
            }
        // Returning false leaves the event unconsumed, so the view's own touch handling still
        // runs.
        return false;
    }

    public interface DoubleClick{
        void doubleClick();
    }



}
