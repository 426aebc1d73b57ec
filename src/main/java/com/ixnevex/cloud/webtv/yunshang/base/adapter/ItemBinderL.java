/*
 * Binds non-top videos (type "3") of any style except 1 to the small-cover layout, filled through
 * info() and the logo.
 */
package com.ixnevex.cloud.webtv.yunshang.base.adapter;

import android.content.Context;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.entity.GlobalNewsBean;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * A video with a small cover (video style 0).
 */
public class ItemBinderL extends NewsDelegate {
    public ItemBinderL(Context context) {
        super(context);
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_news_video_small;
    }

    @Override
    public boolean isForViewType(GlobalNewsBean item, int position) {
        // Tests "not 1" rather than "0", so styles 0, 2 and negative values all fall here and no
        // non-top video is left without a row.
        return isPlain(item, "3") && item.getStyle() != 1;
    }

    @Override
    public void convert(ViewHolder holder, GlobalNewsBean bean, int position) {
        info(holder, bean);
        image(holder, R.id.news_image, bean.getLogo());
    }
}
