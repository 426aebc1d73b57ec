/*
 * Binds rows of type "18" to the scoop layout: title, summary, three pictures, tag, date and a
 * view count. It matches on type alone.
 */
package com.ixnevex.cloud.webtv.yunshang.base.adapter;

import android.content.Context;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.entity.GlobalNewsBean;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * A scoop: title, text, up to three pictures, its topic, time and clicks.
 */
public class ItemBinderZ extends NewsDelegate {
    public ItemBinderZ(Context context) {
        super(context);
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_news_scoop;
    }

    @Override
    public boolean isForViewType(GlobalNewsBean item, int position) {
        return "18".equals(item.getType());
    }

    @Override
    public void convert(ViewHolder holder, GlobalNewsBean bean, int position) {
        holder.setText(R.id.news_title, bean.getTitle());
        // The optional fields go through text() and image(), which hide their views when empty, so
        // a scoop with only one picture shows just that slot.
        text(holder, R.id.news_summary, bean.getSummary());
        image(holder, R.id.news_image, bean.getImg1());
        image(holder, R.id.news_image2, bean.getImg2());
        image(holder, R.id.news_image3, bean.getImg3());
        text(holder, R.id.news_tag, bean.getTag());
        text(holder, R.id.news_date, bean.getDate());
        // The count is appended raw, so 57 shows as "57浏览". Unlike the text() fields, it is always
        // shown.
        holder.setText(R.id.news_count, bean.getCount() + "浏览");
    }
}
