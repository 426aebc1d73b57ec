/*
 * Binds EduMyCourseActivity's recycler view, refresh layout and loading mask by id, and routes
 * clicks on back_btn to onViewClicked. unbind clears those fields and removes the back button
 * listener, and it may run only once.
 */
package com.ixnevex.cloud.webtv.yunshang.education.home.student.course.mine;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.weavey.loading.lib.LoadingLayout;

public class EduMyCourseActivity_ViewBinding implements Unbinder {
  private EduMyCourseActivity target;

  /**
   * Kept so unbind can detach the click listener from the back button.
   */
  private View backButton;

  @UiThread
  public EduMyCourseActivity_ViewBinding(EduMyCourseActivity target) {
    // Without an explicit source, views are looked up in the activity window's decor view, which
    // holds the whole layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EduMyCourseActivity_ViewBinding(final EduMyCourseActivity target, View source) {
    this.target = target;

    View view;
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
    // The message text names the method that needs this view, for the error raised when a required
    // view is absent.
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
    backButton = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap calls onViewClicked
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EduMyCourseActivity target = this.target;
    // A second unbind throws because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleView = null;
    target.refresh = null;
    target.loadMask = null;

    // The listener captures the activity, so removing it lets the button stop calling back into
    // the activity.
    backButton.setOnClickListener(null);
    backButton = null;
  }
}
