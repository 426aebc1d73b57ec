/*
 * ViewGroup that takes its cells from a NineGridAdapter, reuses existing children where the
 * adapter hands them back, and lays the cells out as equal squares. setAdapter keeps at most
 * MAX_COUNT children and wires each cell's click to its index. onMeasure and onLayout both use
 * cellSize and columns, so measured sizes and placed positions agree.
 */
package com.ixnevex.cloud.webtv.yunshang.view.NineGridLayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Up to nine square cells in rows of three (two for exactly four), gap pixels apart. A tap on a
 * cell is reported with its position.
 */
public class NineLayout extends ViewGroup {
    private static final int MAX_COUNT = 9;

    private int gap;
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public NineLayout(Context context) {
        super(context);
    }

    public NineLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setGap(int gap) {
        this.gap = gap;
        requestLayout();
    }

    public void setOnItemClickListerner(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setAdapter(NineGridAdapter adapter) {
        int count = Math.min(adapter.getItemCount(), MAX_COUNT);
        for (int i = 0; i < count; i++) {
            View old = i < getChildCount() ? getChildAt(i) : null;
            View cell = adapter.createItemView(i, old);
            // If the adapter hands back the same view, it stays in place. A new view replaces the
            // child at this index, or is appended when there was no child there.
            if (cell != old) {
                if (old != null) {
                    removeViewAt(i);
                }
                addView(cell, i, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            }
            final int position = i;
            cell.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read when the cell is tapped, so one set after setAdapter
                    // still receives clicks.
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(v, position);
                    }
                }
            });
        }
        // Drops children left over from a longer earlier adapter: going from 6 cells to 3 removes
        // the children at indexes 3 to 5.
        if (getChildCount() > count) {
            removeViews(count, getChildCount() - count);
        }
        requestLayout();
    }

    private int columns() {
        return getChildCount() == 4 ? 2 : 3;
    }

    private int cellSize(int width) {
        // A cell's side is a third of the inner width less two gaps: width 330, no padding and gap
        // 15 give (330 - 30) / 3 = 100.
        return (width - getPaddingLeft() - getPaddingRight() - gap * 2) / 3;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int count = getChildCount();
        int size = cellSize(width);
        // Rounds the division up: 5 cells in 3 columns give (5 + 2) / 3 = 2 rows.
        int rows = (count + columns() - 1) / columns();
        int spec = MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
        for (int i = 0; i < count; i++) {
            getChildAt(i).measure(spec, spec);
        }
        int height = rows == 0 ? 0 : rows * size + (rows - 1) * gap + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int size = cellSize(r - l);
        int columns = columns();
        for (int i = 0; i < getChildCount(); i++) {
            int left = getPaddingLeft() + (i % columns) * (size + gap);
            int top = getPaddingTop() + (i / columns) * (size + gap);
            getChildAt(i).layout(left, top, left + size, top + size);
        }
    }
}
