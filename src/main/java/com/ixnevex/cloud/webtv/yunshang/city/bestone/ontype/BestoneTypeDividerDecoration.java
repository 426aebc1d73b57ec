/*
 * Draws a grey band with the entry's first pinyin letter above each entry whose letter differs
 * from the previous entry's. getItemOffsets reserves the band's height above those rows and onDraw
 * paints into that space; both use startsLetter, so each letter gets a single band only when the
 * list is grouped by letter, as PinyinComparator orders it.
 */
package com.ixnevex.cloud.webtv.yunshang.city.bestone.ontype;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnevex.cloud.webtv.yunshang.entity.BestoneItemTypeBean;

import java.util.List;

/**
 * Puts a letter header above the first entry of each letter.
 */
public class BestoneTypeDividerDecoration extends RecyclerView.ItemDecoration {
    private final List<BestoneItemTypeBean> items;
    private final int height;
    private final Paint background = new Paint();
    private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BestoneTypeDividerDecoration(List<BestoneItemTypeBean> items, Context context) {
        this.items = items;
        float density = context.getResources().getDisplayMetrics().density;
        // The 28 dp band and 14 dp text are converted to pixels with the screen density; e.g. at
        // density 2 the band is 56 px.
        height = (int) (28 * density);
        background.setColor(Color.rgb(240, 240, 240));
        text.setColor(Color.DKGRAY);
        text.setTextSize(14 * density);
    }

    private boolean startsLetter(int position) {
        // Compares with the previous entry in the list, not the previous visible row, so the
        // result does not depend on scrolling.
        return position == 0 || items.get(position).getFirstPinYin() != items.get(position - 1).getFirstPinYin();
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Positions outside the list, such as -1 for a row with no adapter position, get no
        // offset.
        outRect.set(0, position >= 0 && position < items.size() && startsLetter(position) ? height : 0, 0, 0);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position >= 0 && position < items.size() && startsLetter(position)) {
                // Fills the reserved space: the padded width, from one band height above the row's
                // top down to that top.
                c.drawRect(parent.getPaddingLeft(), child.getTop() - height, parent.getWidth() - parent.getPaddingRight(), child.getTop(), background);
                // The text starts half a band height from the left, and its baseline sits a third
                // of the band above the row; e.g. a 56 px band puts it 28 px in and about 18.7 px
                // up.
                c.drawText(String.valueOf(items.get(position).getFirstPinYin()), parent.getPaddingLeft() + height / 2f, child.getTop() - height / 3f, text);
            }
        }
    }
}
