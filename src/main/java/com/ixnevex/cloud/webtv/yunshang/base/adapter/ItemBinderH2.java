/*
 * Binds rows of type "17" to the shared catalog layout with title and logo. It matches on type
 * alone, so top items are included.
 */
package com.ixnevex.cloud.webtv.yunshang.base.adapter;

import android.content.Context;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.entity.GlobalNewsBean;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * A scoop topic: its name.
 */
public class ItemBinderH2 extends NewsDelegate {
    public ItemBinderH2(Context context) {
        super(context);
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_news_catalog;
    }

    @Override
    public boolean isForViewType(GlobalNewsBean item, int position) {
        return "17".equals(item.getType());
    }

    @Override
    public void convert(ViewHolder holder, GlobalNewsBean bean, int position) {
        holder.setText(R.id.news_title, bean.getTitle());
        // image() hides the picture view when the logo URL is empty, which leaves only the title.
        image(holder, R.id.news_image, bean.getLogo());
    }
}
