/*
 * Connects the fragment's bound fields and its click handler to the inflated layout. The
 * constructor looks up each required view in source, casts it to the field's type and assigns it
 * to target, and for the sort text, sort image, clear button and search button installs a
 * debouncing listener that forwards to onclick. unbind reverses this: it fails if already called,
 * clears target and every bound field, and detaches and drops the four listeners so the views no
 * longer reach the fragment.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.temp.detail.newdetail.fragment.player.newlist;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.weavey.loading.lib.LoadingLayout;

public class PlayerNewListFragment_ViewBinding implements Unbinder {
  private PlayerNewListFragment target;

  /**
   * Each clickable view is kept so unbind can remove its listener.
   */
  private View searchView;

  private View sortimgView;

  private View searchClearView;

  private View sorttextView;

  @UiThread
  public PlayerNewListFragment_ViewBinding(final PlayerNewListFragment target, View source) {
    this.target = target;

    View view;
    target.mPlayerListRecyle = Utils.findRequiredViewAsType(source, R.id.player_list_recyle, "field 'mPlayerListRecyle'", RecyclerView.class);
    target.mPlayerListRefresh = Utils.findRequiredViewAsType(source, R.id.player_list_refresh, "field 'mPlayerListRefresh'", SmartRefreshLayout.class);
    target.mPlayerListLoading = Utils.findRequiredViewAsType(source, R.id.player_list_loading, "field 'mPlayerListLoading'", LoadingLayout.class);
    target.participant = Utils.findRequiredViewAsType(source, R.id.participant, "field 'participant'", TextView.class);
    target.votenum = Utils.findRequiredViewAsType(source, R.id.votenum, "field 'votenum'", TextView.class);
    target.amountnum = Utils.findRequiredViewAsType(source, R.id.amountnum, "field 'amountnum'", TextView.class);
    // Looked up untyped and cast separately because this view is both a field and a click source.
    view = Utils.findRequiredView(source, R.id.sorttext, "field 'sorttext' and method 'onclick'");
    target.sorttext = Utils.castView(view, R.id.sorttext, "field 'sorttext'", TextView.class);
    sorttextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    target.edit_search = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'edit_search'", EditText.class);
    view = Utils.findRequiredView(source, R.id.search_clear, "field 'search_clear' and method 'onclick'");
    target.search_clear = Utils.castView(view, R.id.search_clear, "field 'search_clear'", ImageView.class);
    searchClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sortimg, "field 'sortimg' and method 'onclick'");
    target.sortimg = Utils.castView(view, R.id.sortimg, "field 'sortimg'", ImageView.class);
    sortimgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", RelativeLayout.class);
    // The search button has no field; it is kept only to detach its listener later.
    view = Utils.findRequiredView(source, R.id.search, "method 'onclick'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayerNewListFragment target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPlayerListRecyle = null;
    target.mPlayerListRefresh = null;
    target.mPlayerListLoading = null;
    target.participant = null;
    target.votenum = null;
    target.amountnum = null;
    target.sorttext = null;
    target.edit_search = null;
    target.search_clear = null;
    target.sortimg = null;
    target.topLayout = null;

    // Listeners are removed so the detached views no longer call into the fragment.
    sorttextView.setOnClickListener(null);
    sorttextView = null;
    searchClearView.setOnClickListener(null);
    searchClearView = null;
    sortimgView.setOnClickListener(null);
    sortimgView = null;
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
