/*
 * Wires NewLoginActivity's bound TextViews and routes clicks on both tabs and the back button to
 * its onClick. The click listeners are debounced wrappers, and the views that carry them are kept
 * so unbind can detach the listeners as well as null the fields.
 */
package com.ixnevex.cloud.webtv.yunshang.user.newlogin;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.yunshang.R;

public class NewLoginActivity_ViewBinding implements Unbinder {
  private NewLoginActivity target;

  private View wxandcodeView;

  private View userandcodeView;

  private View loginBackView;

  @UiThread
  public NewLoginActivity_ViewBinding(NewLoginActivity target) {
    // Given only the activity, views are looked up from its window's decor view, so setContentView
    // must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewLoginActivity_ViewBinding(final NewLoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and castView then checks the type; the message
    // names both the field and the method for those errors.
    view = Utils.findRequiredView(source, R.id.wxandcode, "field 'wxandcode' and method 'onClick'");
    target.wxandcode = Utils.castView(view, R.id.wxandcode, "field 'wxandcode'", TextView.class);
    wxandcodeView = view;
    // DebouncingOnClickListener filters rapid repeated clicks, so a quick double tap reaches
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.userandcode, "field 'userandcode' and method 'onClick'");
    target.userandcode = Utils.castView(view, R.id.userandcode, "field 'userandcode'", TextView.class);
    userandcodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.clause = Utils.findRequiredViewAsType(source, R.id.clause, "field 'clause'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // The back button has no field and is bound for its click only; its view is kept so unbind can
    // clear the listener.
    view = Utils.findRequiredView(source, R.id.login_back, "method 'onClick'");
    loginBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewLoginActivity target = this.target;
    // A second unbind throws, since target is set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wxandcode = null;
    target.userandcode = null;
    target.clause = null;
    target.title = null;

    // Listeners are removed so the views no longer hold the click wrappers that reference the
    // activity.
    wxandcodeView.setOnClickListener(null);
    wxandcodeView = null;
    userandcodeView.setOnClickListener(null);
    userandcodeView = null;
    loginBackView.setOnClickListener(null);
    loginBackView = null;
  }
}
