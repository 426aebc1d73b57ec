/*
 * Fills PracticeTeamRankActivity's four view fields from views found by id, and sends back-button
 * taps to onViewClicked. unbind clears the fields and the listener again. Each view is required,
 * so a layout missing any id makes construction fail.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.rank.team;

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

public class PracticeTeamRankActivity_ViewBinding implements Unbinder {
  private PracticeTeamRankActivity target;

  /**
   * The back button, held so unbind can remove its listener.
   */
  private View sourceView;

  @UiThread
  public PracticeTeamRankActivity_ViewBinding(PracticeTeamRankActivity target) {
    // Searches from the window's decor view, which holds the content only after the layout has
    // been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PracticeTeamRankActivity_ViewBinding(final PracticeTeamRankActivity target, View source) {
    this.target = target;

    View view;
    // Throws if back_btn is missing, and the message names the field and method that need it.
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onViewClicked'");
    target.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", TextView.class);
    sourceView = view;
    // Drops rapid repeat taps and forwards the rest to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PracticeTeamRankActivity target = this.target;
    // Clearing target before the fields makes a repeated unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.recycleView = null;
    target.refresh = null;
    target.loadMask = null;

    // Detaches the listener so the button stops calling into the activity.
    sourceView.setOnClickListener(null);
    sourceView = null;
  }
}
