/*
 * Connects CodeLoginFragment's annotated fields and its click handler to views in the fragment's
 * layout: each field gets the view with the matching id, and the login and code buttons get
 * debounced listeners that forward to target.onClick. unbind reverses this exactly once, clearing
 * the fields and listeners.
 */
package com.ixnevex.cloud.webtv.yunshang.user.newlogin.codelogin;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.yunshang.R;

public class CodeLoginFragment_ViewBinding implements Unbinder {
  private CodeLoginFragment target;

  /**
   * Held separately so unbind can remove the listener after the target's fields are cleared.
   */
  private View loginView;

  private View btncodeView;

  @UiThread
  public CodeLoginFragment_ViewBinding(final CodeLoginFragment target, View source) {
    this.target = target;

    View view;
    // Fails if the id is missing from the layout or the view has another type; the quoted text
    // names the field in that error.
    target.phononum = Utils.findRequiredViewAsType(source, R.id.phononum, "field 'phononum'", EditText.class);
    target.editcode = Utils.findRequiredViewAsType(source, R.id.editcode, "field 'editcode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.login, "field 'login' and method 'onClick'");
    target.login = Utils.castView(view, R.id.login, "field 'login'", Button.class);
    loginView = view;
    // The debouncing listener suppresses rapid repeat clicks before onClick sees them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btncode, "field 'btncode' and method 'onClick'");
    target.btncode = Utils.castView(view, R.id.btncode, "field 'btncode'", Button.class);
    btncodeView = view;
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
    CodeLoginFragment target = this.target;
    // target is nulled on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phononum = null;
    target.editcode = null;
    target.login = null;
    target.btncode = null;

    loginView.setOnClickListener(null);
    loginView = null;
    btncodeView.setOnClickListener(null);
    btncodeView = null;
  }
}
