/*
 * Binds non-top articles shown with an image and style 4 to the three-image layout: info() fills
 * the text line, then the three pictures are loaded.
 */
package com.ixnevex.cloud.webtv.yunshang.base.adapter;

import android.content.Context;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.entity.GlobalNewsBean;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * An article with up to three images (style 4).
 */
public class ItemBinderJ2 extends NewsDelegate {
    public ItemBinderJ2(Context context) {
        super(context);
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_news_three_image;
    }

    @Override
    public boolean isForViewType(GlobalNewsBean item, int position) {
        return isArticle(item) && item.isShowImg() && item.getStyle() == 4;
    }

    @Override
    public void convert(ViewHolder holder, GlobalNewsBean bean, int position) {
        info(holder, bean);
        // Uses img1 to img3 rather than the logo the other article rows use. image() hides each
        // slot whose URL is empty.
        image(holder, R.id.news_image, bean.getImg1());
        image(holder, R.id.news_image2, bean.getImg2());
        image(holder, R.id.news_image3, bean.getImg3());
    }
}
