/*
 * Binds non-top rows of type "5" to the live layout with a fixed interactive-live tag and the date
 * in the count view.
 */
package com.ixnevex.cloud.webtv.yunshang.base.adapter;

import android.content.Context;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.entity.GlobalNewsBean;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * A live room: cover, title and a live tag.
 */
public class ItemBinderU extends NewsDelegate {
    public ItemBinderU(Context context) {
        super(context);
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_news_live;
    }

    @Override
    public boolean isForViewType(GlobalNewsBean item, int position) {
        return isPlain(item, "5");
    }

    @Override
    public void convert(ViewHolder holder, GlobalNewsBean bean, int position) {
        holder.setText(R.id.news_title, bean.getTitle());
        image(holder, R.id.news_image, bean.getLogo());
        holder.setText(R.id.news_tag, "互动直播");
        // text() hides the count view when the date is empty. The tag is set on every bind because
        // holders are reused.
        text(holder, R.id.news_count, bean.getDate());
    }
}
