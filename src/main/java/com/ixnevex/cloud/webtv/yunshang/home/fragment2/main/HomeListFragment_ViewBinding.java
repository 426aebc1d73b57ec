/*
 * Copies the fragment's list, pull-to-refresh container, loading overlay and image view out of an
 * inflated layout into its fields, and clears them again on unbind. The constructor must run on
 * the fragment's view before the fragment uses those fields, and unbind may run only once.
 */
package com.ixnevex.cloud.webtv.yunshang.home.fragment2.main;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.weavey.loading.lib.LoadingLayout;

public class HomeListFragment_ViewBinding implements Unbinder {
  private HomeListFragment fragment;

  @UiThread
  public HomeListFragment_ViewBinding(HomeListFragment fragment, View source) {
    this.fragment = fragment;

    // Each lookup throws if the id is absent from source or the view has another class, and the
    // quoted field name appears in the message.
    fragment.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", RecyclerView.class);
    fragment.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    fragment.loadingMask = Utils.findRequiredViewAsType(source, R.id.loading_mask, "field 'loadingMask'", LoadingLayout.class);
    fragment.mediaEnter = Utils.findRequiredViewAsType(source, R.id.media_enter, "field 'mediaEnter'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeListFragment fragment = this.fragment;
    if (fragment == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The reference is cleared first, so a second unbind hits the exception above.
    this.fragment = null;

    fragment.listview = null;
    fragment.refresh = null;
    fragment.loadingMask = null;
    fragment.mediaEnter = null;
  }
}
