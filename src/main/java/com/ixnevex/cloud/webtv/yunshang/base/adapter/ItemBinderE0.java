/*
 * Binds non-top rows of type "2" to the album layout: the title, a read count and three picture
 * slots.
 */
package com.ixnevex.cloud.webtv.yunshang.base.adapter;

import android.content.Context;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.entity.GlobalNewsBean;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * A picture news: title, up to three pictures and reads.
 */
public class ItemBinderE0 extends NewsDelegate {
    public ItemBinderE0(Context context) {
        super(context);
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_news_album;
    }

    @Override
    public boolean isForViewType(GlobalNewsBean item, int position) {
        return isPlain(item, "2");
    }

    @Override
    public void convert(ViewHolder holder, GlobalNewsBean bean, int position) {
        holder.setText(R.id.news_title, bean.getTitle());
        // Unlike info(), the count is appended raw without formatCount, so a count of 12345 shows
        // as "12345阅读".
        holder.setText(R.id.news_count, bean.getCount() + "阅读");
        // Each slot takes its own URL, and image() hides any slot whose URL is empty, so an album
        // with two pictures leaves the third view gone.
        image(holder, R.id.news_image, bean.getImg1());
        image(holder, R.id.news_image2, bean.getImg2());
        image(holder, R.id.news_image3, bean.getImg3());
    }
}
