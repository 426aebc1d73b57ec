/*
 * Binds the views of a PracticeRankFragment's layout to its fields and sends clicks on the street,
 * team and person "more" views to its onViewClicked method; unbind undoes both. The constructor
 * must run against the inflated fragment view before the fragment reads any of those fields.
 * unbind nulls the fields and detaches the three click listeners, and it can succeed only once per
 * binding.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.rank;

import android.view.View;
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

public class PracticeRankFragment_ViewBinding implements Unbinder {
  /**
   * Kept only so unbind can null the fragment's fields; unbind sets it to null, which is how a
   * second call is detected.
   */
  private PracticeRankFragment target;

  /**
   * The three "more" views are kept here because the fragment has no fields for them, and unbind
   * still needs them to detach their click listeners.
   */
  private View streetMoreView;

  private View teamMoreView;

  private View personMoreView;

  @UiThread
  public PracticeRankFragment_ViewBinding(final PracticeRankFragment target, View source) {
    this.target = target;

    View view;
    target.streetType = Utils.findRequiredViewAsType(source, R.id.street_type, "field 'streetType'", TextView.class);
    target.streetRecyclerView = Utils.findRequiredViewAsType(source, R.id.street_recyclerView, "field 'streetRecyclerView'", RecyclerView.class);
    target.teamType = Utils.findRequiredViewAsType(source, R.id.team_type, "field 'teamType'", TextView.class);
    target.teamRecyclerView = Utils.findRequiredViewAsType(source, R.id.team_recyclerView, "field 'teamRecyclerView'", RecyclerView.class);
    target.personType = Utils.findRequiredViewAsType(source, R.id.person_type, "field 'personType'", TextView.class);
    target.personRecyclerView = Utils.findRequiredViewAsType(source, R.id.person_recyclerView, "field 'personRecyclerView'", RecyclerView.class);
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    // Each required lookup throws if the id is missing from source, naming the method in the
    // message. All three listeners forward to the same onViewClicked, which has to tell them apart
    // by view id.
    view = Utils.findRequiredView(source, R.id.street_more, "method 'onViewClicked'");
    streetMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.team_more, "method 'onViewClicked'");
    teamMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.person_more, "method 'onViewClicked'");
    personMoreView = view;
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
    PracticeRankFragment target = this.target;
    // target is cleared before the fields, so a repeated call fails here instead of touching a
    // released fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.streetType = null;
    target.streetRecyclerView = null;
    target.teamType = null;
    target.teamRecyclerView = null;
    target.personType = null;
    target.personRecyclerView = null;
    target.loadMask = null;
    target.refresh = null;

    streetMoreView.setOnClickListener(null);
    streetMoreView = null;
    teamMoreView.setOnClickListener(null);
    teamMoreView = null;
    personMoreView.setOnClickListener(null);
    personMoreView = null;
  }
}
