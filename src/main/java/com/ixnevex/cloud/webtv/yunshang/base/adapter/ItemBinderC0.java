/*
 * Binds non-top rows of type "7" to the link layout, the same layout NewsLinkDelegate uses for
 * type "6": title, logo, source and date.
 */
package com.ixnevex.cloud.webtv.yunshang.base.adapter;

import android.content.Context;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.entity.GlobalNewsBean;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * A link: title, image and source.
 */
public class ItemBinderC0 extends NewsDelegate {
    public ItemBinderC0(Context context) {
        super(context);
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_news_link;
    }

    @Override
    public boolean isForViewType(GlobalNewsBean item, int position) {
        return isPlain(item, "7");
    }

    @Override
    public void convert(ViewHolder holder, GlobalNewsBean bean, int position) {
        // The title is set directly. Source and date go through text(), which hides each view when
        // its value is empty, and image() hides the picture when the logo URL is empty.
        holder.setText(R.id.news_title, bean.getTitle());
        image(holder, R.id.news_image, bean.getLogo());
        text(holder, R.id.news_source, bean.getSource());
        text(holder, R.id.news_date, bean.getDate());
    }
}
