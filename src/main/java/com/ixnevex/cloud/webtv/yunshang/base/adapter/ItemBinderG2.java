/*
 * Shows an express ad (type "101") by placing the ad's own view in the row's container. It needs
 * no context because it loads no image.
 */
package com.ixnevex.cloud.webtv.yunshang.base.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.entity.GlobalNewsBean;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * A native express ad: the ad's own view in the row.
 */
public class ItemBinderG2 extends NewsDelegate {
    public ItemBinderG2() {
        super(null);
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_news_express_ad;
    }

    @Override
    public boolean isForViewType(GlobalNewsBean item, int position) {
        return "101".equals(item.getType());
    }

    @Override
    public void convert(ViewHolder holder, GlobalNewsBean bean, int position) {
        FrameLayout container = holder.getView(R.id.ad_container);
        // Cleared first because holders are recycled, and a row must not keep the previous item's
        // ad view.
        container.removeAllViews();
        View adView = bean.getAd() != null ? bean.getAd().getExpressAdView() : null;
        if (adView != null) {
            // An Android view can have only one parent, and addView throws while the ad view is
            // still attached to an earlier container, so the view is detached first.
            if (adView.getParent() instanceof ViewGroup) {
                ((ViewGroup) adView.getParent()).removeView(adView);
            }
            container.addView(adView);
        }
    }
}
