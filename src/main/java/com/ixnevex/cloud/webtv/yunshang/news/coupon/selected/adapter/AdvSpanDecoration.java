/*
 * Renders goods rows of a coupon list: title with a shop mark, the price before and after the
 * coupon, the sales count and the cover image. It claims rows that are neither ads (is_tmall 3)
 * nor specials (item_id 0), leaving those to the other delegates. The adapter picks it through
 * isForViewType and fills each bound row in convert.
 */
package com.ixnevex.cloud.webtv.yunshang.news.coupon.selected.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.entity.ShopDetailsBean;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * The goods row of a coupon list: cover, title with its shop mark, prices before and after the
 * coupon, sales.
 */
public class AdvSpanDecoration implements ItemViewDelegate<ShopDetailsBean> {
    private final Activity activity;

    public AdvSpanDecoration(Activity activity) {
        this.activity = activity;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_album_shop;
    }

    @Override
    public boolean isForViewType(ShopDetailsBean item, int position) {
        // Both conditions must hold, so rows that AdvItemBinder's test (is_tmall 3) or
        // SpecialItemDelegate's test (item_id 0) would match are excluded here.
        return item.getIs_tmall() != 3 && item.getItem_id() != 0;
    }

    @Override
    public void convert(ViewHolder holder, ShopDetailsBean bean, int position) {
        holder.setText(R.id.shop_name, bean.getTitle());
        holder.setText(R.id.yuan_pre, "原价 ￥" + bean.getPrice_pre());
        holder.setText(R.id.zk_pre, "券后 ￥" + bean.getPrice_behind());
        holder.setText(R.id.goods_volume, "销量" + bean.getVolume());
        Glide.with(activity).load(bean.getCover()).apply(new RequestOptions().error(R.drawable.load_error)
                .placeholder(R.drawable.video_loading_bg)).into((ImageView) holder.getView(R.id.shop_cover));
        // An is_tmall of 1 picks the Tmall mark; every other value, such as 0, picks the Taobao
        // one.
        Drawable mark = ContextCompat.getDrawable(activity, bean.getIs_tmall() == 1 ? R.drawable.icon_tilmal : R.drawable.icon_taobao);
        // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
        // minimum size first; if they were left unset, the mark would have no size.
        mark.setBounds(0, 0, mark.getMinimumWidth(), mark.getMinimumHeight());
        ((TextView) holder.getView(R.id.shop_name)).setCompoundDrawables(mark, null, null, null);
    }
}
