/*
 * Renders specials in a coupon list, meaning rows with item_id 0, showing title, subtitle and a
 * cover. The cover shows a loading image until it arrives and an error image if it fails. The
 * adapter selects this delegate with isForViewType and fills each row in convert.
 */
package com.ixnevex.cloud.webtv.yunshang.news.coupon.special.adapter;

import android.app.Activity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.entity.ShopDetailsBean;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * The row of a special (item_id 0): cover, title and subtitle.
 */
public class SpecialItemDelegate implements ItemViewDelegate<ShopDetailsBean> {
    private final Activity activity;

    public SpecialItemDelegate(Activity activity) {
        this.activity = activity;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_special_shop;
    }

    @Override
    public boolean isForViewType(ShopDetailsBean item, int position) {
        // is_tmall is not checked, so any row with item_id 0 is drawn here.
        return item.getItem_id() == 0;
    }

    @Override
    public void convert(ViewHolder holder, ShopDetailsBean bean, int position) {
        holder.setText(R.id.spe_title, bean.getTitle());
        holder.setText(R.id.spe_subtitle, bean.getSubtitle());
        Glide.with(activity).load(bean.getCover()).apply(new RequestOptions().error(R.drawable.load_error)
                .placeholder(R.drawable.video_loading_bg)).into((ImageView) holder.getView(R.id.spe_cover));
    }
}
