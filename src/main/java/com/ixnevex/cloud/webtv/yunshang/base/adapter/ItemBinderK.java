/*
 * Binds non-top videos (type "3") with style 1 to the big-cover layout, with info() for title,
 * source, date and reads and the logo as cover.
 */
package com.ixnevex.cloud.webtv.yunshang.base.adapter;

import android.content.Context;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.entity.GlobalNewsBean;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * A video with a big cover (video style 1).
 */
public class ItemBinderK extends NewsDelegate {
    public ItemBinderK(Context context) {
        super(context);
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_news_video_big;
    }

    @Override
    public boolean isForViewType(GlobalNewsBean item, int position) {
        // ItemBinderL takes every other style of type "3", so each non-top video matches exactly
        // one of the two.
        return isPlain(item, "3") && item.getStyle() == 1;
    }

    @Override
    public void convert(ViewHolder holder, GlobalNewsBean bean, int position) {
        info(holder, bean);
        image(holder, R.id.news_image, bean.getLogo());
    }
}
