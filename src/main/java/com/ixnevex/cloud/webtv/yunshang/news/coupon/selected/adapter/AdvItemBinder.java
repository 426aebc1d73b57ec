/*
 * Renders coupon-list rows whose is_tmall is 3 as ads, showing title, subtitle and cover, then
 * passes the bound row view to the AdvClickListener given at construction. The adapter uses
 * isForViewType to pick this delegate, getItemViewLayoutId for the layout, and convert on each
 * bind.
 */
package com.ixnevex.cloud.webtv.yunshang.news.coupon.selected.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.entity.ShopDetailsBean;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * The ad row of a coupon list (is_tmall 3): shows the ad and hands its view to the listener,
 * which binds the ad to it.
 */
public class AdvItemBinder implements ItemViewDelegate<ShopDetailsBean> {
    private final Activity activity;
    private final AdvClickListener listener;

    public AdvItemBinder(Activity activity, AdvClickListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_coupon_adv;
    }

    @Override
    public boolean isForViewType(ShopDetailsBean item, int position) {
        return item.getIs_tmall() == 3;
    }

    @Override
    public void convert(ViewHolder holder, ShopDetailsBean bean, int position) {
        holder.setText(R.id.shop_name, bean.getTitle());
        holder.setText(R.id.yuan_pre, bean.getSubtitle());
        Glide.with(activity).load(bean.getCover()).into((ImageView) holder.getView(R.id.shop_cover));
        // This runs on every bind, including rebinds of a recycled view, so the listener can
        // receive the same view more than once and has to cope with that.
        listener.onAdvClick(holder.getConvertView());
    }

    public interface AdvClickListener {
        void onAdvClick(View adView);
    }
}
