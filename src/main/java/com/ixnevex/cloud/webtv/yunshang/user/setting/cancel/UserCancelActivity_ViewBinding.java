/*
 * Wires UserCancelActivity's phone field, code field and buttons into its fields and sends taps on
 * the code, commit and cancel buttons to its onViewClicked. Each view with a listener is also kept
 * here so that unbind can detach it. unbind may be called only once, and it clears everything the
 * constructor set.
 */
package com.ixnevex.cloud.webtv.yunshang.user.setting.cancel;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.yunshang.R;

public class UserCancelActivity_ViewBinding implements Unbinder {
  private UserCancelActivity target;

  private View codeBtnView;

  private View commitBtnView;

  private View cancelBtnView;

  @UiThread
  public UserCancelActivity_ViewBinding(UserCancelActivity activity) {
    // Searches the whole window's decor view, so the activity's layout must already be set.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public UserCancelActivity_ViewBinding(final UserCancelActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException if the id is missing or if the view is not an EditText.
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.code_btn, "field 'codeBtn' and method 'onViewClicked'");
    target.codeBtn = Utils.castView(view, R.id.code_btn, "field 'codeBtn'", Button.class);
    codeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.code = Utils.findRequiredViewAsType(source, R.id.code, "field 'code'", EditText.class);
    view = Utils.findRequiredView(source, R.id.commit_btn, "field 'commitBtn' and method 'onViewClicked'");
    target.commitBtn = Utils.castView(view, R.id.commit_btn, "field 'commitBtn'", TextView.class);
    commitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // cancel_btn has no activity field; it is looked up only to attach the click listener.
    view = Utils.findRequiredView(source, R.id.cancel_btn, "method 'onViewClicked'");
    cancelBtnView = view;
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
    UserCancelActivity target = this.target;
    // A second unbind finds target null and throws instead of passing silently.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.phone = null;
    target.codeBtn = null;
    target.code = null;
    target.commitBtn = null;

    // Removing the listeners drops the anonymous classes' references to the activity.
    codeBtnView.setOnClickListener(null);
    codeBtnView = null;
    commitBtnView.setOnClickListener(null);
    commitBtnView = null;
    cancelBtnView.setOnClickListener(null);
    cancelBtnView = null;
  }
}
