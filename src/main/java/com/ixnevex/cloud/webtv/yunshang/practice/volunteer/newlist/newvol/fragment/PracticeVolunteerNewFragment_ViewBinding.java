package com.ixnevex.cloud.webtv.yunshang.practice.volunteer.newlist.newvol.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.weavey.loading.lib.LoadingLayout;

/**
 * Assigns the recycleView, refresh and loadMask fields of PracticeVolunteerNewFragment from the
 * given root by resource id. No click handlers are bound, so unbind only clears the fields; it may
 * run once.
 */
public class PracticeVolunteerNewFragment_ViewBinding implements Unbinder {
  private PracticeVolunteerNewFragment target;

  @UiThread
  public PracticeVolunteerNewFragment_ViewBinding(PracticeVolunteerNewFragment target,
      View source) {
    this.target = target;

    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PracticeVolunteerNewFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the fragment's references to these views.
    target.recycleView = null;
    target.refresh = null;
    target.loadMask = null;
  }
}
