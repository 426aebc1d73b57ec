/*
 * Looks up TagshopFragment's list, refresh layout and loading layout inside the given view and
 * assigns them to its fields. Unlike the activity bindings, there is no window-based constructor,
 * so the caller must pass the fragment's inflated view as source. A missing view throws, unbind
 * nulls all three fields, and a second unbind throws.
 */
package com.ixnevex.cloud.webtv.yunshang.news.coupon.tag;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.weavey.loading.lib.LoadingLayout;

public class TagshopFragment_ViewBinding implements Unbinder {
  private TagshopFragment target;

  @UiThread
  public TagshopFragment_ViewBinding(TagshopFragment target, View source) {
    this.target = target;

    target.mAlbmRecyclerView = Utils.findRequiredViewAsType(source, R.id.album_recyclerview, "field 'mAlbmRecyclerView'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SmartRefreshLayout.class);
    target.mTagsLoading = Utils.findRequiredViewAsType(source, R.id.tags_loading, "field 'mTagsLoading'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TagshopFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAlbmRecyclerView = null;
    target.mRefresh = null;
    target.mTagsLoading = null;
  }
}
