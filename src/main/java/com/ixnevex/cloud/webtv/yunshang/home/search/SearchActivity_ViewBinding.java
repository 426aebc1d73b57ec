/*
 * Looks up the search screen's nine views by id, assigns them to the activity's fields, and clears
 * those fields again on unbind. The one-argument constructor searches the window's decor view, so
 * it must run after the content view is set; unbind may run once, and a second call throws.
 */
package com.ixnevex.cloud.webtv.yunshang.home.search;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.weavey.loading.lib.LoadingLayout;

public class SearchActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; the null check in unbind relies on this.
   */
  private SearchActivity activity;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity activity) {
    // Uses the whole window's decor view as the root in which every id is searched.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity activity, View source) {
    this.activity = activity;

    // Each lookup throws, naming the quoted field, if the id is absent from source or the view has
    // another class, so a layout missing any of these views fails at bind time.
    activity.history_recyclerView = Utils.findRequiredViewAsType(source, R.id.history_recyclerView, "field 'history_recyclerView'", RecyclerView.class);
    activity.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    activity.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", RecyclerView.class);
    activity.loadingMask = Utils.findRequiredViewAsType(source, R.id.loading_mask, "field 'loadingMask'", LoadingLayout.class);
    activity.search_edit = Utils.findRequiredViewAsType(source, R.id.search_edit, "field 'search_edit'", EditText.class);
    activity.gosearch = Utils.findRequiredViewAsType(source, R.id.gosearch, "field 'gosearch'", TextView.class);
    activity.cleartext = Utils.findRequiredViewAsType(source, R.id.cleartext, "field 'cleartext'", ImageView.class);
    activity.clear_history = Utils.findRequiredViewAsType(source, R.id.clear_history, "field 'clear_history'", ImageView.class);
    activity.history_layout = Utils.findRequiredViewAsType(source, R.id.history_layout, "field 'history_layout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity activity = this.activity;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the fields so a repeated unbind reaches the exception instead of clearing
    // again.
    this.activity = null;

    activity.history_recyclerView = null;
    activity.refresh = null;
    activity.listview = null;
    activity.loadingMask = null;
    activity.search_edit = null;
    activity.gosearch = null;
    activity.cleartext = null;
    activity.clear_history = null;
    activity.history_layout = null;
  }
}
