/*
 * Binds the mixed list fragment's five view fields to views found by id in the given layout, and
 * unbind sets them back to null.
 */
package com.ixnevex.cloud.webtv.yunshang.news.mixlive;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.weavey.loading.lib.LoadingLayout;

public class MixLiveListFragment_ViewBinding implements Unbinder {
  private MixLiveListFragment target;

  /**
   * Each lookup names its field, so a view missing from the layout or of another type fails with a
   * message pointing at that field.
   */
  @UiThread
  public MixLiveListFragment_ViewBinding(MixLiveListFragment target, View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
    target.barlayout = Utils.findRequiredViewAsType(source, R.id.barlayout, "field 'barlayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MixLiveListFragment target = this.target;
    // Clearing target on the first call makes a second unbind fail here instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment drop its references to the views of a destroyed layout.
    target.mTitle = null;
    target.listview = null;
    target.refresh = null;
    target.loadMask = null;
    target.barlayout = null;
  }
}
