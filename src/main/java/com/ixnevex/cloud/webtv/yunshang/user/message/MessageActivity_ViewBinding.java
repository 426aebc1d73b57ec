/*
 * Wires MessageActivity's annotated fields and click handlers to the views in its layout, and
 * undoes that wiring in unbind. The constructor finds the title, list, root layout and refresh
 * container by id and stores each one directly in the activity's fields. It then gives the back
 * button and the clean button one debounced listener each, and both call the activity's single
 * onViewClicked. The two button views are kept here only so unbind can detach their listeners, and
 * unbind may run only once.
 */
package com.ixnevex.cloud.webtv.yunshang.user.message;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnevex.cloud.webtv.yunshang.R;

public class MessageActivity_ViewBinding implements Unbinder {
  private MessageActivity target;
  private View backBtnView;
  private View messageCleanView;

  @UiThread 
  public MessageActivity_ViewBinding(MessageActivity target) {
    // The window's decor view is the search root, so setContentView must already have run and
    // every id must exist in that content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread 
  public MessageActivity_ViewBinding(final MessageActivity target, View source) {
    this.target = target;

    View view;
    target.messageTitle = Utils.findRequiredViewAsType(source, R.id.message_title, "field 'messageTitle'", TextView.class);
    target.messageRecyclerview = Utils.findRequiredViewAsType(source, R.id.message_recyclerview, "field 'messageRecyclerview'", RecyclerView.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", LinearLayout.class);
    target.messageRefresh = Utils.findRequiredViewAsType(source, R.id.message_refresh, "field 'messageRefresh'", SmartRefreshLayout.class);
    // Both buttons share one handler, so onViewClicked receives the clicked view and has to branch
    // on its id.
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
    backBtnView = view;
    // The debouncing listener collapses rapid repeated taps, so a quick double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.message_clean, "method 'onViewClicked'");
    messageCleanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.messageTitle = null;
    target.messageRecyclerview = null;
    target.rootLayout = null;
    target.messageRefresh = null;

    // Removing the listeners drops the anonymous classes' references to the activity, so these
    // views no longer keep it reachable.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    messageCleanView.setOnClickListener(null);
    messageCleanView = null;
  }
}
