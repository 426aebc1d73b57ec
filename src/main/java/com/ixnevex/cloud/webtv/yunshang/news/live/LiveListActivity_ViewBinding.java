/*
 * Binds LiveListActivity's views to its fields and sends clicks on title_left and title_right to
 * onViewClicked through debouncing listeners. The one-argument constructor searches the activity
 * window's decor view; the two-argument one searches whatever view it is given. The two clickable
 * views are also kept in fields of this class so unbind can detach their listeners after it has
 * nulled the activity's fields. unbind works only once, because the second call finds the target
 * already cleared and throws.
 */
package com.ixnevex.cloud.webtv.yunshang.news.live;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.weavey.loading.lib.LoadingLayout;

public class LiveListActivity_ViewBinding implements Unbinder {
  private LiveListActivity target;

  private View titleLeftView;

  private View titleRightView;

  @UiThread
  public LiveListActivity_ViewBinding(LiveListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveListActivity_ViewBinding(final LiveListActivity target, View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mLiveRecyclerView = Utils.findRequiredViewAsType(source, R.id.live_recyclerView, "field 'mLiveRecyclerView'", ListView.class);
    target.mLliveRefresh = Utils.findRequiredViewAsType(source, R.id.live_refresh, "field 'mLliveRefresh'", SmartRefreshLayout.class);
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.lives_loading, "field 'mLoading'", LoadingLayout.class);
    View view;
    // findRequiredView throws when the id is absent; the message names both the field and the
    // method this view feeds.
    view = Utils.findRequiredView(source, R.id.title_left, "field 'titleLeft' and method 'onViewClicked'");
    target.titleLeft = Utils.castView(view, R.id.title_left, "field 'titleLeft'", ImageView.class);
    titleLeftView = view;
    // The debouncing listener drops clicks that arrive in a quick burst, so a double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_right, "field 'titleRight' and method 'onViewClicked'");
    target.titleRight = Utils.castView(view, R.id.title_right, "field 'titleRight'", ImageView.class);
    titleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mLiveRecyclerView = null;
    target.mLliveRefresh = null;
    target.mLoading = null;
    target.titleLeft = null;
    target.titleRight = null;

    // Listeners are removed through the views stored here, since the activity's matching fields
    // were already set to null above.
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
    titleRightView.setOnClickListener(null);
    titleRightView = null;
  }
}
