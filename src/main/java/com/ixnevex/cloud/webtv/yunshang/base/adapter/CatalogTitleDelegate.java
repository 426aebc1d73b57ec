/*
 * Binds the title row of type "100" that is not a top item, using the catalog layout that
 * ItemBinderH2 and NewsDividerDelegate also inflate.
 */
package com.ixnevex.cloud.webtv.yunshang.base.adapter;

import android.content.Context;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.entity.GlobalNewsBean;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * The title row (type "100") above a catalog's news in a list grouped by catalog.
 */
public class CatalogTitleDelegate extends NewsDelegate {
    public CatalogTitleDelegate(Context context) {
        super(context);
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_news_catalog;
    }

    @Override
    public boolean isForViewType(GlobalNewsBean item, int position) {
        return isPlain(item, "100");
    }

    @Override
    public void convert(ViewHolder holder, GlobalNewsBean bean, int position) {
        holder.setText(R.id.news_title, bean.getTitle());
        // Passes null instead of the bean's logo, so no picture from the item reaches the image
        // view. The title is the only field bound.
        image(holder, R.id.news_image, null);
    }
}
