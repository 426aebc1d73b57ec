/*
 * Finds the three views that SpecialActivity needs by their ids and stores them in its fields,
 * failing at once if any view is missing or has the wrong type. unbind then clears those fields,
 * and it can succeed only once.
 */
package com.ixnevex.cloud.webtv.yunshang.news.coupon.special;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.home.fragment2.HomeMainViewPager;
import com.weavey.loading.lib.LoadingLayout;

public class SpecialActivity_ViewBinding implements Unbinder {
  private SpecialActivity target;

  @UiThread
  public SpecialActivity_ViewBinding(SpecialActivity target) {
    // For an activity, the window's decor view is the root searched for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SpecialActivity_ViewBinding(SpecialActivity target, View source) {
    this.target = target;

    target.mCouponHomeTab = Utils.findRequiredViewAsType(source, R.id.coupon_home_tab, "field 'mCouponHomeTab'", SlidingTabLayout.class);
    target.mCouponVp = Utils.findRequiredViewAsType(source, R.id.coupon_vp, "field 'mCouponVp'", HomeMainViewPager.class);
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.coupon_home_loading, "field 'mLoadingLayout'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpecialActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared first, so this binding no longer holds the activity.
    this.target = null;

    target.mCouponHomeTab = null;
    target.mCouponVp = null;
    target.mLoadingLayout = null;
  }
}
