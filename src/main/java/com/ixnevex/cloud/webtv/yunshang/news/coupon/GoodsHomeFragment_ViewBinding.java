package com.ixnevex.cloud.webtv.yunshang.news.coupon;

import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.home.fragment2.HomeMainViewPager;
import com.weavey.loading.lib.LoadingLayout;

/**
 * Connects the GoodsHomeFragment view fields to views found under a root view, and clears them
 * again. The constructor looks up six ids and assigns each result, with its type, to the matching
 * field on the target. unbind nulls those same fields and forgets the target.
 */
public class GoodsHomeFragment_ViewBinding implements Unbinder {
  private GoodsHomeFragment target;

  @UiThread
  public GoodsHomeFragment_ViewBinding(GoodsHomeFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or has another view type.
    // The quoted field name appears in that error message.
    target.mCouponHomeTab = Utils.findRequiredViewAsType(source, R.id.coupon_home_tab, "field 'mCouponHomeTab'", SlidingTabLayout.class);
    target.mCouponVp = Utils.findRequiredViewAsType(source, R.id.coupon_vp, "field 'mCouponVp'", HomeMainViewPager.class);
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.coupon_home_loading, "field 'mLoadingLayout'", LoadingLayout.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mSexSwitch = Utils.findRequiredViewAsType(source, R.id.sex_switch, "field 'mSexSwitch'", Switch.class);
    target.mGoodsSearch = Utils.findRequiredViewAsType(source, R.id.goods_search, "field 'mGoodsSearch'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsHomeFragment target = this.target;
    // A second unbind call fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null releases the fragment's references to the views.
    target.mCouponHomeTab = null;
    target.mCouponVp = null;
    target.mLoadingLayout = null;
    target.mTitle = null;
    target.mSexSwitch = null;
    target.mGoodsSearch = null;
  }
}
