/*
 * Binds rows of type "14" to the live layout shared with ItemBinderN and ItemBinderU, with a fixed
 * tag and the count as popularity.
 */
package com.ixnevex.cloud.webtv.yunshang.base.adapter;

import android.content.Context;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.entity.GlobalNewsBean;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * A text live: cover, title, state and hits.
 */
public class ItemBinderM extends NewsDelegate {
    public ItemBinderM(Context context) {
        super(context);
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_news_live;
    }

    @Override
    public boolean isForViewType(GlobalNewsBean item, int position) {
        // There is no top check, so top items of type "14" also land here.
        return "14".equals(item.getType());
    }

    @Override
    public void convert(ViewHolder holder, GlobalNewsBean bean, int position) {
        holder.setText(R.id.news_title, bean.getTitle());
        image(holder, R.id.news_image, bean.getLogo());
        holder.setText(R.id.news_tag, "图文直播");
        // Appends the raw count to the suffix, so 8 shows as "8人气". The view is always shown.
        holder.setText(R.id.news_count, bean.getCount() + "人气");
    }
}
