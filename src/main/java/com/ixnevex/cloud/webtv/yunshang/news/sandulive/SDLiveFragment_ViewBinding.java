/*
 * Binds the fragment's tab strip and view pager from the inflated view by id, and clears them on
 * unbind. Each lookup throws if its view is missing or has the wrong type, so the layout must
 * contain both.
 */
package com.ixnevex.cloud.webtv.yunshang.news.sandulive;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.ixnevex.cloud.webtv.yunshang.R;

public class SDLiveFragment_ViewBinding implements Unbinder {
  private SDLiveFragment target;

  @UiThread
  public SDLiveFragment_ViewBinding(SDLiveFragment target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SDLiveFragment target = this.target;
    // target is cleared before the fields, so a repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
  }
}
