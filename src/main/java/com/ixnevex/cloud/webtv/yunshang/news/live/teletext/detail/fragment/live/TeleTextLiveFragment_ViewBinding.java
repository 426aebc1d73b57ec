/*
 * Butter Knife binding for TeleTextLiveFragment. It fills the fragment's RecyclerView,
 * SmartRefreshLayout and LoadingLayout fields from the inflated view, and unbind sets them back to
 * null.
 */
package com.ixnevex.cloud.webtv.yunshang.news.live.teletext.detail.fragment.live;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.weavey.loading.lib.LoadingLayout;

public class TeleTextLiveFragment_ViewBinding implements Unbinder {
  private TeleTextLiveFragment target;

  @UiThread
  public TeleTextLiveFragment_ViewBinding(TeleTextLiveFragment target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of the wrong type throws here, before
    // initViews uses the fields.
    target.teletextRecycleView = Utils.findRequiredViewAsType(source, R.id.teletext_listview, "field 'teletextRecycleView'", RecyclerView.class);
    target.liveRefresh = Utils.findRequiredViewAsType(source, R.id.live_refresh, "field 'liveRefresh'", SmartRefreshLayout.class);
    target.liveLayout = Utils.findRequiredViewAsType(source, R.id.live_layout, "field 'liveLayout'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeleTextLiveFragment target = this.target;
    // Bindings can be cleared only once; a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.teletextRecycleView = null;
    target.liveRefresh = null;
    target.liveLayout = null;
  }
}
