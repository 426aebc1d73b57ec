/*
 * Assigns the history fragment's loading mask, refresh layout and list fields from the fragment's
 * view tree, and clears them on unbind. Only the constructor taking an explicit root view exists,
 * so the caller must pass the inflated layout.
 */
package com.ixnevex.cloud.webtv.yunshang.user.putforwardhistory;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.weavey.loading.lib.LoadingLayout;

public class FforwardHistoryFragment_ViewBinding implements Unbinder {
  private FforwardHistoryFragment target;

  @UiThread
  public FforwardHistoryFragment_ViewBinding(FforwardHistoryFragment target, View source) {
    this.target = target;

    target.loadingMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadingMask'", LoadingLayout.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FforwardHistoryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadingMask = null;
    target.refresh = null;
    target.recyclerView = null;
  }
}
