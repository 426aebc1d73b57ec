/*
 * Reserves and paints a band of size pixels in one colour for each item. The band goes below the
 * item when orientation is 1 (the value of RecyclerView.VERTICAL), and on its right for any other
 * value.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.temp.decoration;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A plain divider of the given height (px) and colour below each row of a vertical list
 * (orientation 1).
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    private final int orientation;
    private final int size;
    private final Paint paint = new Paint();

    public DividerItemDecoration(Activity activity, int orientation, int size, int color) {
        this.orientation = orientation;
        this.size = size;
        paint.setColor(color);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The offsets and the drawing test the same flag, so the painted band always lands in the
        // room reserved here.
        if (orientation == 1) {
            outRect.set(0, 0, 0, size);
        } else {
            outRect.set(0, 0, size, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // Every attached child gets a band, the last one included, running from its left edge
            // to its right edge. For example, size 1 under a child ending at y 300 paints y 300 to
            // 301.
            if (orientation == 1) {
                c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + size, paint);
            } else {
                c.drawRect(child.getRight(), child.getTop(), child.getRight() + size, child.getBottom(), paint);
            }
        }
    }
}
