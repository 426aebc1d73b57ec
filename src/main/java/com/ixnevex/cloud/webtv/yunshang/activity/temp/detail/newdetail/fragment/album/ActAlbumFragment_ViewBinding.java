/*
 * Connects ActAlbumFragment's two annotated view fields to views found by id in the inflated
 * layout, and clears them on unbind. The constructor fails if either view is missing or has the
 * wrong type. A second call to unbind throws IllegalStateException.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.temp.detail.newdetail.fragment.album;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.weavey.loading.lib.LoadingLayout;

public class ActAlbumFragment_ViewBinding implements Unbinder {
  private ActAlbumFragment target;

  @UiThread
  public ActAlbumFragment_ViewBinding(ActAlbumFragment target, View source) {
    this.target = target;

    target.mAlbumRecyclerView = Utils.findRequiredViewAsType(source, R.id.album_recyclerView, "field 'mAlbumRecyclerView'", RecyclerView.class);
    target.mAlbumLoading = Utils.findRequiredViewAsType(source, R.id.act_album_loading, "field 'mAlbumLoading'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActAlbumFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields, so a repeated unbind trips the check above.
    this.target = null;

    target.mAlbumRecyclerView = null;
    target.mAlbumLoading = null;
  }
}
