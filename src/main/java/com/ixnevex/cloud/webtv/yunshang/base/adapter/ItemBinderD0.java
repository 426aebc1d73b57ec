/*
 * Binds rows of type "13" to the special layout: the title, the logo, and a "more" mark whose
 * visibility is fixed when the delegate is built.
 */
package com.ixnevex.cloud.webtv.yunshang.base.adapter;

import android.content.Context;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.entity.GlobalNewsBean;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * A special (专题) catalog: its image and name, with a "more" mark unless the list says otherwise.
 */
public class ItemBinderD0 extends NewsDelegate {
    /**
     * Set once per delegate, so every row this instance binds shows or hides the mark alike.
     */
    private final boolean showMore;

    /**
     * Defaults to showing the mark.
     */
    public ItemBinderD0(Context context) {
        this(context, true);
    }

    public ItemBinderD0(Context context, boolean showMore) {
        super(context);
        this.showMore = showMore;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_news_special;
    }

    @Override
    public boolean isForViewType(GlobalNewsBean item, int position) {
        // Checks the type only, so top items of type "13" also land here.
        return "13".equals(item.getType());
    }

    @Override
    public void convert(ViewHolder holder, GlobalNewsBean bean, int position) {
        holder.setText(R.id.news_title, bean.getTitle());
        image(holder, R.id.news_image, bean.getLogo());
        holder.setVisible(R.id.news_more, showMore);
    }
}
