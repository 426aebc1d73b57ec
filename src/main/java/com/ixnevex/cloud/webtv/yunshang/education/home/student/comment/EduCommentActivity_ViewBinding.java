/*
 * Connects EduCommentActivity to its layout: it looks up the list, refresh layout and loading mask
 * by id into the activity's fields and sends back-button clicks to onViewClicked. unbind clears
 * those fields and the click listener and may run only once.
 */
package com.ixnevex.cloud.webtv.yunshang.education.home.student.comment;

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

public class EduCommentActivity_ViewBinding implements Unbinder {
  private EduCommentActivity target;

  private View viewBackBtn;

  /**
   * Uses the window's decor view as root, so the activity's content view must already be set.
   */
  @UiThread
  public EduCommentActivity_ViewBinding(EduCommentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EduCommentActivity_ViewBinding(final EduCommentActivity target, View source) {
    this.target = target;

    View view;
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
    // The back button is kept only for its click listener; the debouncing listener drops a click
    // that comes too soon after another.
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
    viewBackBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EduCommentActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleView = null;
    target.refresh = null;
    target.loadMask = null;

    viewBackBtn.setOnClickListener(null);
    viewBackBtn = null;
  }
}
