/*
 * Binds rows for every post type other than 2 and 3; it adds no media, so the three media areas
 * stay hidden by the base class.
 */
package com.ixnevex.cloud.webtv.yunshang.circle.usercenter.adapter;

import android.content.Context;

import com.ixnevex.cloud.webtv.yunshang.entity.CircleHomeBean;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * Row of a text post (type 1).
 */
public class TopicItemBinderA extends TopicItemBinder {

    public TopicItemBinderA(Context context, List<CircleHomeBean> list) {
        super(context);
    }

    @Override
    public boolean isForViewType(CircleHomeBean item, int position) {
        return item.getType() != 2 && item.getType() != 3;
    }

    @Override
    protected void convertMedia(ViewHolder holder, CircleHomeBean bean) {
    }
}
