/*
 * Finds the three views that SpecialListFragment needs inside the view the fragment inflated and
 * stores them in its fields, failing if any is missing or has the wrong type. unbind clears those
 * fields, and calling it a second time throws.
 */
package com.ixnevex.cloud.webtv.yunshang.news.coupon.special;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.weavey.loading.lib.LoadingLayout;

public class SpecialListFragment_ViewBinding implements Unbinder {
  private SpecialListFragment target;

  /**
   * source is the inflated root view that the fragment passes to ButterKnife.bind.
   */
  @UiThread
  public SpecialListFragment_ViewBinding(SpecialListFragment target, View source) {
    this.target = target;

    target.mSpeListRecyclerview = Utils.findRequiredViewAsType(source, R.id.spe_list_recyclerview, "field 'mSpeListRecyclerview'", RecyclerView.class);
    target.mSpeRefresh = Utils.findRequiredViewAsType(source, R.id.spe_refresh, "field 'mSpeRefresh'", SmartRefreshLayout.class);
    target.mSpeListLoading = Utils.findRequiredViewAsType(source, R.id.spe_list_loading, "field 'mSpeListLoading'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpecialListFragment target = this.target;
    // Only one unbind is allowed; the target reference is cleared before the fields are set to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSpeListRecyclerview = null;
    target.mSpeRefresh = null;
    target.mSpeListLoading = null;
  }
}
