/*
 * Connects PracticeDonateListActivity's three view fields and its back-button handler to views
 * found by id, either in the activity's decor view or in a given root, and undoes this in unbind.
 * Each lookup is required, so a missing or wrongly typed view fails at bind time instead of later.
 * unbind clears target first and throws if it is called a second time, then nulls the view fields
 * and removes the click listener.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.donate;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.weavey.loading.lib.LoadingLayout;

public class PracticeDonateListActivity_ViewBinding implements Unbinder {
  private PracticeDonateListActivity target;

  /**
   * Kept only so unbind can remove the listener set on it.
   */
  private View backBtnView;

  @UiThread
  public PracticeDonateListActivity_ViewBinding(PracticeDonateListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PracticeDonateListActivity_ViewBinding(final PracticeDonateListActivity target,
      View source) {
    this.target = target;

    View view;
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
    backBtnView = view;
    // The debouncing listener ignores clicks that come too soon after one it has already handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PracticeDonateListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleView = null;
    target.refresh = null;
    target.loadMask = null;

    backBtnView.setOnClickListener(null);
    backBtnView = null;
  }
}
