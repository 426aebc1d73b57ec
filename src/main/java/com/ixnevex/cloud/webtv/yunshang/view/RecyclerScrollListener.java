package com.ixnevex.cloud.webtv.yunshang.view;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Tells when a list is scrolled to its bottom and when it leaves the bottom again.
 */
public abstract class RecyclerScrollListener extends RecyclerView.OnScrollListener {
    private boolean atBottom = true;

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        boolean bottom = !recyclerView.canScrollVertically(1);
        if (bottom != atBottom) {
            atBottom = bottom;
            if (bottom) {
                onReachedBottom();
            } else {
                onLeftBottom();
            }
        }
    }

    public void onReachedBottom() {
    }

    public void onLeftBottom() {
    }
}
