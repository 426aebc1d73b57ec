/*
 * Base for ListView adapters that hold a list of items and leave row building to getItemView.
 * Counting, item lookup and ids all come from this class.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.signupdetail.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/** A list adapter over a list of items; subclasses build each row. */
public abstract class MyBaseAdapter<T> extends BaseAdapter {
    protected Context mC;
    protected List<T> list = new ArrayList<>();

    public MyBaseAdapter(Context c) {
        mC = c;
    }

    /**
     * Does not notify the list view, so callers call notifyDataSetChanged afterwards. A null list
     * counts as zero rows.
     */
    public void setList(List<T> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an item's id changes when it moves.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getItemView(position, convertView, parent);
    }

    public abstract View getItemView(int position, View convertView, ViewGroup parent);
}
