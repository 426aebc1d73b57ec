/*
 * Binds circle posts of type "15" with a non-empty URL to the video layout, showing the logo as
 * cover. ItemBinderF2 takes the posts without a URL.
 */
package com.ixnevex.cloud.webtv.yunshang.base.adapter;

import android.app.Activity;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.entity.GlobalNewsBean;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * A circle post with video: text, video cover, author, topic and views.
 */
public class ItemBinderP extends NewsDelegate {
    /**
     * Takes an Activity, which is a Context, and hands it to the base class for image loading.
     */
    public ItemBinderP(Activity activity) {
        super(activity);
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_news_circle_video;
    }

    @Override
    public boolean isForViewType(GlobalNewsBean item, int position) {
        return "15".equals(item.getType()) && StringUtils.isNotEmpty(item.getUrl());
    }

    @Override
    public void convert(ViewHolder holder, GlobalNewsBean bean, int position) {
        holder.setText(R.id.news_title, bean.getTitle());
        image(holder, R.id.news_image, bean.getLogo());
        // The summary fills the source view and the tag fills the tag view, each hidden by text()
        // when empty. The count is appended raw with "浏览".
        text(holder, R.id.news_source, bean.getSummary());
        text(holder, R.id.news_tag, bean.getTag());
        text(holder, R.id.news_date, bean.getDate());
        holder.setText(R.id.news_count, bean.getCount() + "浏览");
    }
}
