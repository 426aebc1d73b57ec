/*
 * Binds ad rows (type "4") whose style is below 1 or above 3 to the big-image layout, with title
 * and logo.
 */
package com.ixnevex.cloud.webtv.yunshang.base.adapter;

import android.content.Context;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.entity.GlobalNewsBean;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * An ad with a big image (ad style 0 and unknown styles).
 */
public class ItemBinderQ2 extends NewsDelegate {
    public ItemBinderQ2(Context context) {
        super(context);
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_adv_big;
    }

    @Override
    public boolean isForViewType(GlobalNewsBean item, int position) {
        // ItemBinderW, ItemBinderX and ItemBinderY take styles 1, 2 and 3, so this range lets
        // every ad style match exactly one of the four. No top check is made.
        return "4".equals(item.getType()) && (item.getStyle() < 1 || item.getStyle() > 3);
    }

    @Override
    public void convert(ViewHolder holder, GlobalNewsBean bean, int position) {
        holder.setText(R.id.news_title, bean.getTitle());
        image(holder, R.id.news_image, bean.getLogo());
    }
}
