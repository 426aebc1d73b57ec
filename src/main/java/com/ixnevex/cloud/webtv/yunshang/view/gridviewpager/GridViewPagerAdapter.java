package com.ixnevex.cloud.webtv.yunshang.view.gridviewpager;

import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * The items of a GridViewPager, rows x columns to a page, and what a page's grid shows and does
 * on a tap.
 */
public abstract class GridViewPagerAdapter<T> {
    final List<T> data;
    final int rows;
    final int columns;

    public GridViewPagerAdapter(List<T> data, int rows, int columns) {
        this.data = data;
        this.rows = rows;
        this.columns = columns;
    }

    /** The grid adapter of page pageIndex, over that page's items. */
    public abstract BaseAdapter createAdapter(List<T> data, int pageIndex);

    /** A tap on the item at position of page pageIndex. */
    public abstract void onItemClick(AdapterView<?> parent, View view, int position, long id, int pageIndex);

    int getPageSize() {
        return rows * columns;
    }

    int getPageCount() {
        return (data.size() + getPageSize() - 1) / getPageSize();
    }

    List<T> getPageData(int pageIndex) {
        return data.subList(pageIndex * getPageSize(), Math.min(data.size(), (pageIndex + 1) * getPageSize()));
    }
}
