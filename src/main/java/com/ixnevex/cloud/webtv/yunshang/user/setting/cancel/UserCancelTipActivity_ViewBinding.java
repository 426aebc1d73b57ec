/*
 * Binds UserCancelTipActivity's toggle, commit button and web container to its fields and sends
 * commit and back taps to onViewClicked. The two clickable views are also held here, so that the
 * single permitted unbind call can remove their listeners before it clears every reference.
 */
package com.ixnevex.cloud.webtv.yunshang.user.setting.cancel;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.yunshang.R;

public class UserCancelTipActivity_ViewBinding implements Unbinder {
  private UserCancelTipActivity target;

  private View commitBtnView;

  private View backBtnView;

  @UiThread
  public UserCancelTipActivity_ViewBinding(UserCancelTipActivity activity) {
    // Looks up views under the window's decor view, so the layout must already be in place.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public UserCancelTipActivity_ViewBinding(final UserCancelTipActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view type throws IllegalStateException here, and the message names
    // the field.
    target.userRule = Utils.findRequiredViewAsType(source, R.id.user_rule, "field 'userRule'", ToggleButton.class);
    view = Utils.findRequiredView(source, R.id.commit_btn, "field 'commitBtn' and method 'onViewClicked'");
    target.commitBtn = Utils.castView(view, R.id.commit_btn, "field 'commitBtn'", TextView.class);
    commitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.webLayout = Utils.findRequiredViewAsType(source, R.id.web_layout, "field 'webLayout'", LinearLayout.class);
    // back_btn is used only as a click source, so it has no activity field and nothing to null in
    // unbind.
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
    backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserCancelTipActivity target = this.target;
    // Throws on a second call because the first call already cleared target.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.userRule = null;
    target.commitBtn = null;
    target.webLayout = null;

    commitBtnView.setOnClickListener(null);
    commitBtnView = null;
    backBtnView.setOnClickListener(null);
    backBtnView = null;
  }
}
