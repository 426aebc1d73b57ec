/*
 * Binds non-top articles that show an image with style 3 to the big-image layout, with info() for
 * the text and the logo as picture.
 */
package com.ixnevex.cloud.webtv.yunshang.base.adapter;

import android.content.Context;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.entity.GlobalNewsBean;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * An article with a big image (style 3).
 */
public class ItemBinderD2 extends NewsDelegate {
    public ItemBinderD2(Context context) {
        super(context);
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_news_big_image;
    }

    @Override
    public boolean isForViewType(GlobalNewsBean item, int position) {
        // The style test keeps this delegate apart from ItemBinderB2 (style 1), ItemBinderE2
        // (style 2) and ItemBinderJ2 (style 4).
        return isArticle(item) && item.isShowImg() && item.getStyle() == 3;
    }

    @Override
    public void convert(ViewHolder holder, GlobalNewsBean bean, int position) {
        info(holder, bean);
        image(holder, R.id.news_image, bean.getLogo());
    }
}
