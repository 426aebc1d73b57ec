/*
 * Binds ad rows (type "4") of style 3 to the text layout, binding only the title, so no picture is
 * loaded.
 */
package com.ixnevex.cloud.webtv.yunshang.base.adapter;

import android.content.Context;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.entity.GlobalNewsBean;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * An ad that is only its title (ad style 3).
 */
public class ItemBinderY extends NewsDelegate {
    public ItemBinderY(Context context) {
        super(context);
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_adv_text;
    }

    @Override
    public boolean isForViewType(GlobalNewsBean item, int position) {
        // Matches style 3 only. ItemBinderQ2's range starts above 3, so the two never overlap.
        return "4".equals(item.getType()) && item.getStyle() == 3;
    }

    @Override
    public void convert(ViewHolder holder, GlobalNewsBean bean, int position) {
        holder.setText(R.id.news_title, bean.getTitle());
    }
}
