/*
 * Fills SelectedFragment's three view fields by id from the root view, failing if one is missing
 * or has another type, and nulls them again on unbind.
 */
package com.ixnevex.cloud.webtv.yunshang.news.coupon.selected;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.weavey.loading.lib.LoadingLayout;

public class SelectedFragment_ViewBinding implements Unbinder {
  private SelectedFragment target;

  @UiThread
  public SelectedFragment_ViewBinding(SelectedFragment target, View source) {
    this.target = target;

    target.mSelectRecclerview = Utils.findRequiredViewAsType(source, R.id.select_recyclerview, "field 'mSelectRecclerview'", RecyclerView.class);
    target.mSelectRefresh = Utils.findRequiredViewAsType(source, R.id.select_refresh, "field 'mSelectRefresh'", SmartRefreshLayout.class);
    target.mSelectLoading = Utils.findRequiredViewAsType(source, R.id.select_loading, "field 'mSelectLoading'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectedFragment target = this.target;
    // A second unbind throws, because the target was already cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that the binding no longer refers to the fragment.
    this.target = null;

    target.mSelectRecclerview = null;
    target.mSelectRefresh = null;
    target.mSelectLoading = null;
  }
}
