/*
 * Renders any item whose isTop is true in the top layout. It sets the title and hands the logo to
 * the inherited image helper only when the bean allows images.
 */
package com.ixnevex.cloud.webtv.yunshang.base.adapter;

import android.content.Context;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.entity.GlobalNewsBean;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * A top (pinned) item of any type: its title with a pinned tag and its image.
 */
public class NewsTextDelegate extends NewsDelegate {
    public NewsTextDelegate(Context context) {
        super(context);
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_news_top;
    }

    @Override
    public boolean isForViewType(GlobalNewsBean item, int position) {
        return item.isTop();
    }

    @Override
    public void convert(ViewHolder holder, GlobalNewsBean bean, int position) {
        holder.setText(R.id.news_title, bean.getTitle());
        // When isShowImg is false, the helper gets null in place of the logo, so the bean's logo
        // URL is never loaded for this item.
        image(holder, R.id.news_image, bean.isShowImg() ? bean.getLogo() : null);
    }
}
