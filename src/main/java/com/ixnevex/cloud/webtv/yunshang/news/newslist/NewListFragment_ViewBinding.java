/*
 * Binds the news list fragment's list, refresh layout and loading mask to views found by id in the
 * given layout, and unbind clears them again.
 */
package com.ixnevex.cloud.webtv.yunshang.news.newslist;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.weavey.loading.lib.LoadingLayout;

public class NewListFragment_ViewBinding implements Unbinder {
  private NewListFragment target;

  @UiThread
  public NewListFragment_ViewBinding(NewListFragment target, View source) {
    this.target = target;

    // The list is bound as a RecyclerView here, unlike the ListView bound for the mixed list
    // fragment.
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewListFragment target = this.target;
    // A second unbind throws because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment drop its references to views that are no longer shown.
    target.listview = null;
    target.refresh = null;
    target.loadMask = null;
  }
}
