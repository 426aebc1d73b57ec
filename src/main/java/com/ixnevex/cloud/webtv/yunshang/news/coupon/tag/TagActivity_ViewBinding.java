/*
 * Looks up TagActivity's four views by id, assigns them to its fields, and clears them again on
 * unbind. findRequiredViewAsType throws an exception naming the field if a view is missing or has
 * the wrong type. unbind works only once and throws if the bindings were already cleared.
 */
package com.ixnevex.cloud.webtv.yunshang.news.coupon.tag;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.weavey.loading.lib.LoadingLayout;

public class TagActivity_ViewBinding implements Unbinder {
  private TagActivity target;

  @UiThread
  public TagActivity_ViewBinding(TagActivity target) {
    // Without an explicit root, the activity window's decor view is searched, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TagActivity_ViewBinding(TagActivity target, View source) {
    this.target = target;

    target.mTagTitleText = Utils.findRequiredViewAsType(source, R.id.tag_title_text, "field 'mTagTitleText'", TextView.class);
    target.mTagRecyclerview = Utils.findRequiredViewAsType(source, R.id.tag_recyclerview, "field 'mTagRecyclerview'", RecyclerView.class);
    target.mTagRefresh = Utils.findRequiredViewAsType(source, R.id.tag_refresh, "field 'mTagRefresh'", SmartRefreshLayout.class);
    target.mTagLoading = Utils.findRequiredViewAsType(source, R.id.tag_loading, "field 'mTagLoading'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TagActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTagTitleText = null;
    target.mTagRecyclerview = null;
    target.mTagRefresh = null;
    target.mTagLoading = null;
  }
}
