/*
 * Draws one line of text that scrolls right to left through its own redraw loop. Each frame moves
 * the text by speed times the time since the previous frame, so the rate does not depend on the
 * frame rate. setTextContent restarts the pass at the right edge, and the loop stops while the
 * text is empty.
 */
package cn.obvolor.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * Rolling caption: one line of text moving from the right edge to the left at setSpeed pixels a
 * second, starting again from the right once it has left the view.
 */
public class ScrollTextView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String textContent = "";
    private float speed = 50.0f;
    /**
     * Pixels the text has moved left from the right edge; -1 together with a lastFrameTime of 0
     * means the next frame starts a new pass.
     */
    private float offsetX = -1;
    private long lastFrameTime = 0;

    public ScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
    }

    /** Pixels a second. */
    public void setSpeed(Float speed) {
        this.speed = speed;
    }

    public void setTextColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    /** Size in sp, as TextView.setTextSize. */
    public void setTextSize(float size) {
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics()));
        // The height comes from the font metrics, so a new size needs a new measure.
        requestLayout();
        invalidate();
    }

    public void setTextContent(String content) {
        textContent = content == null ? "" : content;
        offsetX = -1;
        lastFrameTime = 0;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        // One line tall: ascent to descent plus vertical padding; the width follows the parent's
        // spec.
        int height = (int) Math.ceil(fm.descent - fm.ascent) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        long now = SystemClock.uptimeMillis();
        if (offsetX < 0 && lastFrameTime == 0) {
            offsetX = 0;
        } else if (lastFrameTime != 0) {
            // e.g. at 50 px/s with 32 ms between frames, the text moves 1.6 px further.
            offsetX += speed * (now - lastFrameTime) / 1000f;
        }
        lastFrameTime = now;
        float textWidth = paint.measureText(textContent);
        // Beyond the view width plus the text width, the text's right end has passed the left
        // edge, so it starts again from the right.
        if (offsetX > getWidth() + textWidth) {
            offsetX = 0;
        }
        Paint.FontMetrics fm = paint.getFontMetrics();
        // ascent is negative, so this centres the glyph box vertically.
        float baseline = (getHeight() - fm.descent - fm.ascent) / 2f;
        canvas.drawText(textContent, getWidth() - offsetX, baseline, paint);
        if (textContent.length() > 0) {
            // Keeps the loop going; with empty text no further frame is requested until something
            // else invalidates the view.
            postInvalidateOnAnimation();
        }
    }
}
