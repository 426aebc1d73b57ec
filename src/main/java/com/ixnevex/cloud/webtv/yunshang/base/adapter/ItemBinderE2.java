/*
 * Binds non-top articles that show no image, or that use style 2, to the text-only layout through
 * info().
 */
package com.ixnevex.cloud.webtv.yunshang.base.adapter;

import android.content.Context;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.entity.GlobalNewsBean;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * An article without image (no image, or style 2).
 */
public class ItemBinderE2 extends NewsDelegate {
    public ItemBinderE2(Context context) {
        super(context);
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_news_text;
    }

    @Override
    public boolean isForViewType(GlobalNewsBean item, int position) {
        // !isShowImg() wins over style, so an article with no image and style 4 still lands here
        // and not in ItemBinderJ2.
        return isArticle(item) && (!item.isShowImg() || item.getStyle() == 2);
    }

    @Override
    public void convert(ViewHolder holder, GlobalNewsBean bean, int position) {
        info(holder, bean);
    }
}
