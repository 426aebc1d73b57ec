/*
 * Binds the views of a GoodsDetailsActivity layout to the activity's fields and sends clicks on
 * four of them to its onViewClicked, then undoes all of it in unbind. The two-argument constructor
 * looks up each id under the given root and throws if a required view is missing or has the wrong
 * type. The one-argument constructor uses the activity's window as that root. The four click views
 * are also kept in this object's own fields so unbind can detach their listeners later. Each click
 * listener is a debouncing listener, so a burst of taps reaches onViewClicked as a single call.
 */
package com.ixnevex.cloud.webtv.yunshang.news.coupon.detail;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.iwgang.countdownview.CountdownView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.view.GoldCoinTimeView;
import com.weavey.loading.lib.LoadingLayout;

public class GoodsDetailsActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound; unbind sets it to null, which is how a second unbind is detected.
     */
    private GoodsDetailsActivity target;

    /**
     * Kept only so unbind can remove the click listener it sets; the same view is also stored on
     * the activity as mGoodsCoverImage.
     */
    private View viewGoodsCoverImage;

    private View viewBugBtn;

    private View viewNoQuanBtn;

    private View viewGoodsDetailsShare;

    @UiThread
    public GoodsDetailsActivity_ViewBinding(GoodsDetailsActivity target) {
        // Uses the window's decor view as the root, so any id anywhere in the activity's hierarchy
        // can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GoodsDetailsActivity_ViewBinding(final GoodsDetailsActivity target, View source) {
        this.target = target;

        View view;
        // The description string names the field and method that need this view and appears in the
        // exception text if the id is absent; this view is both a field and a click target, so it
        // is found once and then cast.
        view = Utils.findRequiredView(source, R.id.goods_cover_image, "field 'mGoodsCoverImage' and method 'onViewClicked'");
        target.mGoodsCoverImage = Utils.castView(view, R.id.goods_cover_image, "field 'mGoodsCoverImage'", ImageView.class);
        viewGoodsCoverImage = view;
        // Every click target forwards to the same onViewClicked, which must tell the views apart
        // by the clicked view or its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // These views are fields only; no listener is attached, so unbind just nulls them.
        target.mQuanPreText = Utils.findRequiredViewAsType(source, R.id.quan_pre_text, "field 'mQuanPreText'", TextView.class);
        target.mGoodsPreText = Utils.findRequiredViewAsType(source, R.id.goods_pre_text, "field 'mGoodsPreText'", TextView.class);
        target.mQuanText = Utils.findRequiredViewAsType(source, R.id.quan_text, "field 'mQuanText'", TextView.class);
        target.mGoodsDetailsRefresh = Utils.findRequiredViewAsType(source, R.id.goods_details_refresh, "field 'mGoodsDetailsRefresh'", SmartRefreshLayout.class);
        target.mGoodsDetailsLoading = Utils.findRequiredViewAsType(source, R.id.goods_details_loading, "field 'mGoodsDetailsLoading'", LoadingLayout.class);
        target.mGoodsTitle = Utils.findRequiredViewAsType(source, R.id.goods_title, "field 'mGoodsTitle'", TextView.class);
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", WebView.class);
        target.mTodayBuyRecycler = Utils.findRequiredViewAsType(source, R.id.today_buy_recycler, "field 'mTodayBuyRecycler'", RecyclerView.class);
        target.mGoodsVolume = Utils.findRequiredViewAsType(source, R.id.goods_volume_text, "field 'mGoodsVolume'", TextView.class);
        target.mCountdownView = Utils.findRequiredViewAsType(source, R.id.countdownView, "field 'mCountdownView'", CountdownView.class);
        target.mBottomlPre = Utils.findRequiredViewAsType(source, R.id.bottom_lingqu_pre, "field 'mBottomlPre'", TextView.class);
        target.mBottomnoPre = Utils.findRequiredViewAsType(source, R.id.bottom_pre, "field 'mBottomnoPre'", TextView.class);
        target.mShipPic = Utils.findRequiredViewAsType(source, R.id.shop_pic, "field 'mShipPic'", ImageView.class);
        target.mShopName = Utils.findRequiredViewAsType(source, R.id.shop_name, "field 'mShopName'", TextView.class);
        target.mShopType = Utils.findRequiredViewAsType(source, R.id.shop_type, "field 'mShopType'", ImageView.class);
        target.coinTimeView = Utils.findRequiredViewAsType(source, R.id.coin_time_view, "field 'coinTimeView'", GoldCoinTimeView.class);
        target.coinLayout = Utils.findRequiredViewAsType(source, R.id.coin_layout, "field 'coinLayout'", CardView.class);
        target.nestedscrollview = Utils.findRequiredViewAsType(source, R.id.nestedscrollview, "field 'nestedscrollview'", NestedScrollView.class);
        // The next three views receive click handling only: they get no field on the activity,
        // just an entry here so their listeners can be removed.
        view = Utils.findRequiredView(source, R.id.bug_btn, "method 'onViewClicked'");
        viewBugBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.no_quan_btn, "method 'onViewClicked'");
        viewNoQuanBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.goods_details_share, "method 'onViewClicked'");
        viewGoodsDetailsShare = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        GoodsDetailsActivity target = this.target;
        // A second unbind fails fast instead of touching views that have already been released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are nulled, so the guard above trips on any later call.
        this.target = null;

        target.mGoodsCoverImage = null;
        target.mQuanPreText = null;
        target.mGoodsPreText = null;
        target.mQuanText = null;
        target.mGoodsDetailsRefresh = null;
        target.mGoodsDetailsLoading = null;
        target.mGoodsTitle = null;
        target.mWebView = null;
        target.mTodayBuyRecycler = null;
        target.mGoodsVolume = null;
        target.mCountdownView = null;
        target.mBottomlPre = null;
        target.mBottomnoPre = null;
        target.mShipPic = null;
        target.mShopName = null;
        target.mShopType = null;
        target.coinTimeView = null;
        target.coinLayout = null;
        target.nestedscrollview = null;

        // Removing each listener drops the anonymous listener and its reference to the activity;
        // setting the field to null then releases the view itself.
        viewGoodsCoverImage.setOnClickListener(null);
        viewGoodsCoverImage = null;
        viewBugBtn.setOnClickListener(null);
        viewBugBtn = null;
        viewNoQuanBtn.setOnClickListener(null);
        viewNoQuanBtn = null;
        viewGoodsDetailsShare.setOnClickListener(null);
        viewGoodsDetailsShare = null;
    }
}
