/*
 * Binds circle posts of type "15" with an empty URL to the circle layout. ItemBinderP takes the
 * same type when the URL is set, so the URL decides between the picture row and the video row.
 */
package com.ixnevex.cloud.webtv.yunshang.base.adapter;

import android.content.Context;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.entity.GlobalNewsBean;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * A circle post without video: text, up to three pictures, author, topic and views.
 */
public class ItemBinderF2 extends NewsDelegate {
    public ItemBinderF2(Context context) {
        super(context);
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_news_circle;
    }

    @Override
    public boolean isForViewType(GlobalNewsBean item, int position) {
        // There is no top check, so the URL test alone splits type "15" between this delegate and
        // ItemBinderP.
        return "15".equals(item.getType()) && StringUtils.isEmpty(item.getUrl());
    }

    @Override
    public void convert(ViewHolder holder, GlobalNewsBean bean, int position) {
        holder.setText(R.id.news_title, bean.getTitle());
        // The post's summary goes into the source view and its tag into the tag view. text() hides
        // each of them when it is empty.
        text(holder, R.id.news_source, bean.getSummary());
        text(holder, R.id.news_tag, bean.getTag());
        image(holder, R.id.news_image, bean.getImg1());
        image(holder, R.id.news_image2, bean.getImg2());
        image(holder, R.id.news_image3, bean.getImg3());
        text(holder, R.id.news_date, bean.getDate());
        // The count is appended raw, so 30 shows as "30浏览".
        holder.setText(R.id.news_count, bean.getCount() + "浏览");
    }
}
