/*
 * Item delegate that claims news items of type "19" and fills the activity layout with the title,
 * logo, catalog ID in the summary slot, date and view count.
 */
package com.ixnevex.cloud.webtv.yunshang.base.adapter;

import android.content.Context;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.entity.GlobalNewsBean;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * An activity: poster, name, digest, time and views.
 */
public class ActiveArticleDelegate extends NewsDelegate {
    public ActiveArticleDelegate(Context context) {
        super(context);
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_news_activity;
    }

    @Override
    public boolean isForViewType(GlobalNewsBean item, int position) {
        // The literal is compared against the type, so a null type never matches.
        return "19".equals(item.getType());
    }

    @Override
    public void convert(ViewHolder holder, GlobalNewsBean bean, int position) {
        holder.setText(R.id.news_title, bean.getTitle());
        image(holder, R.id.news_image, bean.getLogo());
        text(holder, R.id.news_summary, bean.getCatalogID());
        text(holder, R.id.news_date, bean.getDate());
        // The count is shown with the 阅 suffix, e.g. 25 becomes "25阅".
        holder.setText(R.id.news_count, bean.getCount() + "阅");
    }
}
