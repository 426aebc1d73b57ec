/*
 * Shows a post with no media of its own, such as a text post (type 1). The base class builds the
 * whole row, and the empty convertMedia leaves every media area hidden.
 */
package com.ixnevex.cloud.webtv.yunshang.circle.delegate;

import android.app.Activity;

import com.ixnevex.cloud.webtv.yunshang.entity.CircleHomeBean;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * Row of a text post (type 1): the row's head and text alone.
 */
public class CircleHeaderDelegate extends CircleItemDelegate {

    public CircleHeaderDelegate(Activity activity, boolean showTopic) {
        super(activity, showTopic);
    }

    @Override
    public boolean isForViewType(CircleHomeBean item, int position) {
        // Claims every type other than 2 and 3, so unknown types also land here instead of
        // matching no delegate.
        return item.getType() != 2 && item.getType() != 3;
    }

    @Override
    protected void convertMedia(ViewHolder holder, CircleHomeBean bean) {
    }
}
