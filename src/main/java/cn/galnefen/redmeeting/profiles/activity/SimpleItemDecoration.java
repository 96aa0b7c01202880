/*
 * Draws a 1-pixel light grey line under each RecyclerView row. getItemOffsets reserves one pixel
 * below every item, and onDraw paints a rectangle into that gap across the parent's width minus
 * its horizontal padding.
 */
package cn.galnefen.redmeeting.profiles.activity;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表行之间 1 像素的浅灰分隔线
 */
public class SimpleItemDecoration extends RecyclerView.ItemDecoration {
    private final Paint paint = new Paint();

    public SimpleItemDecoration() {
        paint.setColor(Color.parseColor("#E5E5E5"));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // This reserves the gap that onDraw fills. onDraw paints beneath the item views, so
        // without the gap the next row would cover the line.
        outRect.set(0, 0, 0, 1);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Only the currently attached children are visited, so lines are drawn for on-screen rows
        // only.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            c.drawRect(parent.getPaddingLeft(), child.getBottom(),
                    parent.getWidth() - parent.getPaddingRight(), child.getBottom() + 1, paint);
        }
    }
}
