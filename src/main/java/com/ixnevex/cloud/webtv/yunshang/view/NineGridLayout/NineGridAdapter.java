package com.ixnevex.cloud.webtv.yunshang.view.NineGridLayout;

import android.content.Context;
import android.view.View;

import com.ixnevex.cloud.webtv.yunshang.entity.Image;

import java.util.List;

/**
 * The cells of a NineLayout: how many there are and the view of each.
 */
public abstract class NineGridAdapter {
    protected Context context;
    protected List<Image> imageList;

    public NineGridAdapter(Context context, List<Image> imageList) {
        this.context = context;
        this.imageList = imageList;
    }

    public abstract int getItemCount();

    public abstract Object getItem(int position);

    public abstract long getItemId(int position);

    public abstract String getItemUrl(int position);

    /**
     * The view of the cell at position; view is the one it had before, if any.
     */
    public abstract View createItemView(int position, View view);
}
