/*
 * Fills the fragment's annotated view fields by looking up each id in the inflated root view and
 * casting it to the field's type, and sets them back to null on unbind.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.temp;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.weavey.loading.lib.LoadingLayout;

public class ActivityTempFragment_ViewBinding implements Unbinder {
  private ActivityTempFragment target;

  @UiThread
  public ActivityTempFragment_ViewBinding(ActivityTempFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the error message
    // names the field.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mActResresh = Utils.findRequiredViewAsType(source, R.id.act_refresh, "field 'mActResresh'", SmartRefreshLayout.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.titlelayout = Utils.findRequiredViewAsType(source, R.id.titlelayout, "field 'titlelayout'", LinearLayout.class);
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'mLoadingLayout'", LoadingLayout.class);
    target.title_left = Utils.findRequiredViewAsType(source, R.id.title_left, "field 'title_left'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityTempFragment target = this.target;
    // A second unbind fails with an exception; the target reference is cleared before the fields
    // so the binding no longer holds the fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mActResresh = null;
    target.mTitle = null;
    target.titlelayout = null;
    target.mLoadingLayout = null;
    target.title_left = null;
  }
}
