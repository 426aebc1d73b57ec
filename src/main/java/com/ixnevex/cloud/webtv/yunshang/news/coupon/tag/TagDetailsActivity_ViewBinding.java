/*
 * Looks up TagDetailsActivity's tab layout and view pager by id, assigns them to its fields, and
 * nulls them on unbind. A missing or mistyped view throws an exception naming the field. A second
 * unbind throws because target is already null.
 */
package com.ixnevex.cloud.webtv.yunshang.news.coupon.tag;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.ixnevex.cloud.webtv.yunshang.R;

public class TagDetailsActivity_ViewBinding implements Unbinder {
  private TagDetailsActivity target;

  @UiThread
  public TagDetailsActivity_ViewBinding(TagDetailsActivity target) {
    // Uses the activity window's decor view as the search root, which requires the content view to
    // be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TagDetailsActivity_ViewBinding(TagDetailsActivity target, View source) {
    this.target = target;

    target.mSecTabLayout = Utils.findRequiredViewAsType(source, R.id.sec_tabLayout, "field 'mSecTabLayout'", SlidingTabLayout.class);
    target.mSecShopViewPager = Utils.findRequiredViewAsType(source, R.id.sec_shop_viewPager, "field 'mSecShopViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TagDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSecTabLayout = null;
    target.mSecShopViewPager = null;
  }
}
