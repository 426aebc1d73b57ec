/*
 * Binds ad rows (type "4") of style 1 to the small-image layout, with the logo beside the title.
 */
package com.ixnevex.cloud.webtv.yunshang.base.adapter;

import android.content.Context;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.entity.GlobalNewsBean;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * An ad with a small image beside its title (ad style 1).
 */
public class ItemBinderW extends NewsDelegate {
    public ItemBinderW(Context context) {
        super(context);
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_adv_small;
    }

    @Override
    public boolean isForViewType(GlobalNewsBean item, int position) {
        // Matches on type and style with no top check. Styles 2 and 3 go to ItemBinderX and
        // ItemBinderY, and other styles go to ItemBinderQ2.
        return "4".equals(item.getType()) && item.getStyle() == 1;
    }

    @Override
    public void convert(ViewHolder holder, GlobalNewsBean bean, int position) {
        holder.setText(R.id.news_title, bean.getTitle());
        image(holder, R.id.news_image, bean.getLogo());
    }
}
