/*
 * Splits the adapter's items into pages of rows x columns and shows each page as a grid in a
 * ViewPager. setGridViewPagerDataAdapter builds every grid at once, each over its page's slice of
 * items, and the PagerAdapter only adds and removes those ready grids. A tap on a grid goes back
 * to the GridViewPagerAdapter with its page index, so the item is number pageIndex * rows *
 * columns + position.
 */
package com.ixnevex.cloud.webtv.yunshang.view.gridviewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ixnevex.cloud.webtv.yunshang.view.MyGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of grids: the items of a GridViewPagerAdapter, a page of rows x columns at a time. It is
 * as tall as its tallest page.
 */
public class GridViewPager extends ViewPager {
    private final List<MyGridView> pages = new ArrayList<>();

    public GridViewPager(Context context) {
        super(context);
    }

    public GridViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setGridViewPagerDataAdapter(final GridViewPagerAdapter<?> adapter) {
        // Drops the grids of an earlier adapter, so a second call starts over instead of appending
        // pages.
        pages.clear();
        // With 10 items, 2 rows and 4 columns a page holds 8, getPageCount gives (10 + 7) / 8 = 2,
        // and page 1 gets items 8 and 9.
        for (int i = 0; i < adapter.getPageCount(); i++) {
            final int pageIndex = i;
            MyGridView grid = new MyGridView(getContext());
            grid.setNumColumns(adapter.columns);
            grid.setAdapter(createPageAdapter(adapter, i));
            grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    adapter.onItemClick(parent, view, position, id, pageIndex);
                }
            });
            pages.add(grid);
        }
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // The grid stays in pages after destroyItem, so a page that comes back reuses the
                // same view and its adapter.
                container.addView(pages.get(position));
                return pages.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
    }

    /**
     * Binds the adapter's wildcard type to T, so the page's List<T> can be passed back to its own
     * createAdapter.
     */
    private static <T> BaseAdapter createPageAdapter(GridViewPagerAdapter<T> adapter, int pageIndex) {
        return adapter.createAdapter(adapter.getPageData(pageIndex), pageIndex);
    }

    public int getPageCount() {
        return pages.size();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // When the height is not fixed, each page now added to the pager is measured at unbounded
        // height, and the tallest becomes an exact height, so a wrap_content pager fits its grids.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            int height = 0;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                height = Math.max(height, child.getMeasuredHeight());
            }
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
