/*
 * Binds the fragment's two lists and loading mask from the inflated view by id, and clears them
 * again on unbind. Each lookup fails with an exception if its id is missing or the view has the
 * wrong type, so the layout has to contain all three views. After unbind the fragment's view
 * fields are null.
 */
package com.ixnevex.cloud.webtv.yunshang.news.politician.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.weavey.loading.lib.LoadingLayout;

public class PoliticianListFragemnt_ViewBinding implements Unbinder {
  private PoliticianListFragemnt target;

  @UiThread
  public PoliticianListFragemnt_ViewBinding(PoliticianListFragemnt target, View source) {
    this.target = target;

    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    target.recycleView2 = Utils.findRequiredViewAsType(source, R.id.recycle_view2, "field 'recycleView2'", RecyclerView.class);
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PoliticianListFragemnt target = this.target;
    // Clearing target before nulling the fields makes a second unbind throw instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleView = null;
    target.recycleView2 = null;
    target.loadMask = null;
  }
}
