/*
 * Looks up each required view of the town detail layout by id and stores it in the matching field
 * of a TownDetailActivity, then clears those fields on unbind. Binding happens once, in the
 * constructor. Unbind may run only once, because it keeps its target until then.
 */
package com.ixnevex.cloud.webtv.yunshang.news.union.town.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.qinanyu.bannerview.view.SimpleBannerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.weavey.loading.lib.LoadingLayout;

/**
 * Binds the views of TownDetailActivity's layout into its fields, as ButterKnife's generated bindings do.
 */
public class TownDetailActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. The constructor sets it and unbind sets it to null, which is how a second
   * unbind is detected.
   */
  private TownDetailActivity target;

  @UiThread
  public TownDetailActivity_ViewBinding(TownDetailActivity target, View source) {
    this.target = target;

    // Each lookup requires the view to exist with the given type. The quoted field name is the
    // text ButterKnife puts in its error when a view is missing or has the wrong type. Both
    // recyclerView and listView are RecyclerViews with different ids.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", SimpleBannerView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.collapsingLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_layout, "field 'collapsingLayout'", CollapsingToolbarLayout.class);
    target.shareBtn = Utils.findRequiredViewAsType(source, R.id.share_btn, "field 'shareBtn'", ImageView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", RecyclerView.class);
    target.toMeetingRoom = Utils.findRequiredViewAsType(source, R.id.to_meetingRoom, "field 'toMeetingRoom'", RelativeLayout.class);
    target.meetingName = Utils.findRequiredViewAsType(source, R.id.meeting_name, "field 'meetingName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TownDetailActivity target = this.target;
    // A second call finds the target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every view reference leaves the activity holding none of this layout's views after
    // unbinding.
    target.banner = null;
    target.recyclerView = null;
    target.title = null;
    target.back = null;
    target.loadMask = null;
    target.refresh = null;
    target.collapsingLayout = null;
    target.shareBtn = null;
    target.listView = null;
    target.toMeetingRoom = null;
    target.meetingName = null;
  }
}
