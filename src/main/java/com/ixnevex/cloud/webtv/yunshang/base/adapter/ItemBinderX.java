/*
 * Binds ad rows (type "4") of style 2 to the image-only layout and sets no text.
 */
package com.ixnevex.cloud.webtv.yunshang.base.adapter;

import android.content.Context;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.entity.GlobalNewsBean;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * An ad that is only its image (ad style 2).
 */
public class ItemBinderX extends NewsDelegate {
    public ItemBinderX(Context context) {
        super(context);
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_adv_image;
    }

    @Override
    public boolean isForViewType(GlobalNewsBean item, int position) {
        return "4".equals(item.getType()) && item.getStyle() == 2;
    }

    @Override
    public void convert(ViewHolder holder, GlobalNewsBean bean, int position) {
        // image() hides the view when the logo URL is empty, so such an ad shows as a blank row.
        image(holder, R.id.news_image, bean.getLogo());
    }
}
