/*
 * Connects AlbumFragment's list, refresh layout and loading layout to views under the given root,
 * and each lookup is required. unbind() detaches the fragment, then nulls the three fields; a
 * second call throws.
 */
package com.ixnevex.cloud.webtv.yunshang.news.coupon.list;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.weavey.loading.lib.LoadingLayout;

public class AlbumFragment_ViewBinding implements Unbinder {

  private AlbumFragment target;

  @UiThread
  public AlbumFragment_ViewBinding(AlbumFragment target, View source) {
    this.target = target;

    // These ids must exist in the fragment's layout with these types, or the required lookup fails
    // while binding.
    target.mAlbumRecyclerview = Utils.findRequiredViewAsType(source, R.id.album_recyclerview, "field 'mAlbumRecyclerview'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SmartRefreshLayout.class);
    target.mAlbumLoading = Utils.findRequiredViewAsType(source, R.id.album_loading, "field 'mAlbumLoading'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlbumFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAlbumRecyclerview = null;
    target.mRefresh = null;
    target.mAlbumLoading = null;
  }
}
