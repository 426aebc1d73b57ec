/*
 * Attaches PerfectActivity's fields and click handler to its layout: the two text fields and the
 * complete button are found by id, and the complete and back views get debounced listeners that
 * forward to onClick. unbind clears the fields and listeners once.
 */
package com.ixnevex.cloud.webtv.yunshang.user.newlogin.codelogin.perfect;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.yunshang.R;

public class PerfectActivity_ViewBinding implements Unbinder {
  private PerfectActivity target;

  private View completeView;

  private View loginBackView;

  /**
   * Searches the window's decor view, so setContentView must already have run, as
   * PerfectActivity.onCreate makes sure.
   */
  @UiThread
  public PerfectActivity_ViewBinding(PerfectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PerfectActivity_ViewBinding(final PerfectActivity target, View source) {
    this.target = target;

    View view;
    // Fails if the id is missing or of another type; the quoted text names the field in the error.
    target.editinvitation = Utils.findRequiredViewAsType(source, R.id.editinvitation, "field 'editinvitation'", EditText.class);
    target.editname = Utils.findRequiredViewAsType(source, R.id.editname, "field 'editname'", EditText.class);
    view = Utils.findRequiredView(source, R.id.complete, "field 'complete' and method 'onClick'");
    target.complete = Utils.castView(view, R.id.complete, "field 'complete'", Button.class);
    completeView = view;
    // Rapid repeat taps are suppressed here, which keeps double submits from reaching the
    // presenter.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // login_back has a click handler but no field, so it is found without a cast.
    view = Utils.findRequiredView(source, R.id.login_back, "method 'onClick'");
    loginBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PerfectActivity target = this.target;
    // A second unbind throws, because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editinvitation = null;
    target.editname = null;
    target.complete = null;

    // Listeners are removed through the held views, since the target's fields are already null at
    // this point.
    completeView.setOnClickListener(null);
    completeView = null;
    loginBackView.setOnClickListener(null);
    loginBackView = null;
  }
}
