package cn.obvolor.custom_view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Microphone level as a row of vertical bars (call-out and voice views): setVolume (0..100, larger
 * values are clipped) sets how high the bars stand, the middle ones highest.
 */
public class VoiceLineView extends View {
    private static final int BAR_COUNT = 9;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int volume = 0;

    public VoiceLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
    }

    public void setVolume(int volume) {
        this.volume = Math.max(0, Math.min(100, volume));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float slot = getWidth() / (float) BAR_COUNT;
        float barWidth = slot / 2f;
        float centerY = getHeight() / 2f;
        for (int i = 0; i < BAR_COUNT; i++) {
            float weight = 1f - Math.abs(i - (BAR_COUNT - 1) / 2f) / BAR_COUNT;
            float half = Math.max(barWidth / 2f, getHeight() / 2f * weight * volume / 100f);
            float left = i * slot + (slot - barWidth) / 2f;
            canvas.drawRect(left, centerY - half, left + barWidth, centerY + half, paint);
        }
    }
}
