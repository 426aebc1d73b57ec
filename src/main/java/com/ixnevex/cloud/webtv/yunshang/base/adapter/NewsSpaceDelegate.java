/*
 * Renders a catalog item, which isPlain accepts with the tag "12", in the catalog layout: the
 * bean's title goes into the title view and its logo into the image view through the inherited
 * image helper.
 */
package com.ixnevex.cloud.webtv.yunshang.base.adapter;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.entity.GlobalNewsBean;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * A government catalog: its logo and name.
 */
public class NewsSpaceDelegate extends NewsDelegate {
    public NewsSpaceDelegate() {
        // Passes null as the parent's Context, so this delegate is built without one.
        super(null);
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_news_catalog;
    }

    @Override
    public boolean isForViewType(GlobalNewsBean item, int position) {
        return isPlain(item, "12");
    }

    @Override
    public void convert(ViewHolder holder, GlobalNewsBean bean, int position) {
        holder.setText(R.id.news_title, bean.getTitle());
        image(holder, R.id.news_image, bean.getLogo());
    }
}
