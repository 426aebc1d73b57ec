package com.ixnevex.cloud.webtv.yunshang.view;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Keeps space dp around each item of a list or grid and fills the gaps with color.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;
    private final int color;

    public SpaceItemDecoration(int space, int color) {
        this.space = space;
        this.color = color;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int half = (int) (space * parent.getResources().getDisplayMetrics().density / 2);
        outRect.set(half, half, half, half);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Drawn under the items, so only the gaps show it.
        c.drawColor(color);
    }
}
