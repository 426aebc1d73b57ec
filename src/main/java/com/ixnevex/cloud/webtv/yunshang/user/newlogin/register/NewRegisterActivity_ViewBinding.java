/*
 * Connects NewRegisterActivity's annotated fields to the views of a layout and routes clicks on
 * the back, code and register views to the activity's onClick. The required lookups throw an
 * exception naming the field if a view is missing or has the wrong type. The click listeners are
 * debouncing, so rapid repeated taps yield one onClick. The three click sources are kept so that
 * unbind can clear both the activity's fields and the listeners.
 */
package com.ixnevex.cloud.webtv.yunshang.user.newlogin.register;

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

public class NewRegisterActivity_ViewBinding implements Unbinder {
  private NewRegisterActivity target;

  private View viewLoginBack;

  private View viewRegister;

  private View viewBtncode;

  @UiThread public NewRegisterActivity_ViewBinding(NewRegisterActivity target) {
    // Searches from the window's decor view, so any view in the activity's content can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread public NewRegisterActivity_ViewBinding(final NewRegisterActivity target, View source) {
    this.target = target;

    View view;
    target.clause = Utils.findRequiredViewAsType(source, R.id.clause, "field 'clause'", TextView.class);
    target.phononum = Utils.findRequiredViewAsType(source, R.id.phononum, "field 'phononum'", EditText.class);
    target.editcode = Utils.findRequiredViewAsType(source, R.id.editcode, "field 'editcode'", EditText.class);
    target.editpassword = Utils.findRequiredViewAsType(source, R.id.editpassword, "field 'editpassword'", EditText.class);
    target.editname = Utils.findRequiredViewAsType(source, R.id.editname, "field 'editname'", EditText.class);
    target.editinvitation = Utils.findRequiredViewAsType(source, R.id.editinvitation, "field 'editinvitation'", EditText.class);
    // register and btncode serve as both a field and a click source, so the raw view is looked up
    // first and then cast to Button.
    view = Utils.findRequiredView(source, R.id.register, "field 'register' and method 'onClick'");
    target.register = Utils.castView(view, R.id.register, "field 'register'", Button.class);
    viewRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btncode, "field 'btncode' and method 'onClick'");
    target.btncode = Utils.castView(view, R.id.btncode, "field 'btncode'", Button.class);
    viewBtncode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // login_back has a click handler but no field, so it is held only in viewLoginBack.
    view = Utils.findRequiredView(source, R.id.login_back, "method 'onClick'");
    viewLoginBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override @CallSuper public void unbind() {
    NewRegisterActivity target = this.target;
    // Clearing target first makes a second unbind call throw instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clause = null;
    target.phononum = null;
    target.editcode = null;
    target.editpassword = null;
    target.editname = null;
    target.editinvitation = null;
    target.register = null;
    target.btncode = null;

    // Removing the listeners drops the references the views hold back to the activity.
    viewRegister.setOnClickListener(null);
    viewRegister = null;
    viewBtncode.setOnClickListener(null);
    viewBtncode = null;
    viewLoginBack.setOnClickListener(null);
    viewLoginBack = null;
  }
}
