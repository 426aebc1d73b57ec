/*
 * Looks up the tab strip, vertical pager and loading mask in the fragment's view by id and stores
 * them on the fragment's fields, and unbind later clears them again. The constructor needs a root
 * view that contains all three ids, and unbind may be called only once.
 */
package com.ixnevex.cloud.webtv.yunshang.news.union.town2;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.view.verticalviewpager.VerticalTabLayout;
import com.ixnevex.cloud.webtv.yunshang.view.verticalviewpager.VerticalViewPager;
import com.weavey.loading.lib.LoadingLayout;

public class Town2ListMainFragment_ViewBinding implements Unbinder {
  private Town2ListMainFragment target;

  @UiThread
  public Town2ListMainFragment_ViewBinding(Town2ListMainFragment target, View source) {
    this.target = target;

    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", VerticalTabLayout.class);
    target.verticalViewPager = Utils.findRequiredViewAsType(source, R.id.verticalviewpager, "field 'verticalViewPager'", VerticalViewPager.class);
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Town2ListMainFragment target = this.target;
    // A second unbind call finds target already null and throws, so each binding is released
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tablayout = null;
    target.verticalViewPager = null;
    target.loadMask = null;
  }
}
