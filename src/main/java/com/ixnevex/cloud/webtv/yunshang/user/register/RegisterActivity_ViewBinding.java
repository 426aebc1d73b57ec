/*
 * Fills every view field of a RegisterActivity by looking up its id under a root view, and clears
 * those fields again on unbind. ButterKnife.bind finds this class by its name. The one-argument
 * constructor uses the activity's decor view as the root. The two-argument constructor does the
 * lookups and keeps the activity so that unbind can null the same fields.
 */
package com.ixnevex.cloud.webtv.yunshang.user.register;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.yunshang.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // The decor view is the root, so the lookups search the activity's whole window, including the
    // content set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class makes the lookup throw, and the quoted field name
    // goes into that error message.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    target.cancelPhone = Utils.findRequiredViewAsType(source, R.id.cancel_phone, "field 'cancelPhone'", ImageView.class);
    target.getcode = Utils.findRequiredViewAsType(source, R.id.getcode, "field 'getcode'", TextView.class);
    target.code = Utils.findRequiredViewAsType(source, R.id.code, "field 'code'", EditText.class);
    target.pwd = Utils.findRequiredViewAsType(source, R.id.pwd, "field 'pwd'", EditText.class);
    target.cancelPwd = Utils.findRequiredViewAsType(source, R.id.cancel_pwd, "field 'cancelPwd'", ImageView.class);
    target.nickname = Utils.findRequiredViewAsType(source, R.id.nickname, "field 'nickname'", EditText.class);
    target.registerRuleTg = Utils.findRequiredViewAsType(source, R.id.register_rule_tg, "field 'registerRuleTg'", ToggleButton.class);
    target.registerRuleTv = Utils.findRequiredViewAsType(source, R.id.register_rule_tv, "field 'registerRuleTv'", TextView.class);
    target.commit = Utils.findRequiredViewAsType(source, R.id.commit, "field 'commit'", Button.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.ruleMessage = Utils.findRequiredViewAsType(source, R.id.rule_message, "field 'ruleMessage'", TextView.class);
    target.ruleCommit = Utils.findRequiredViewAsType(source, R.id.rule_commit, "field 'ruleCommit'", Button.class);
    target.ruleLayout = Utils.findRequiredViewAsType(source, R.id.rule_layout, "field 'ruleLayout'", RelativeLayout.class);
    target.inviteCode = Utils.findRequiredViewAsType(source, R.id.invite_code, "field 'inviteCode'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // The reference is nulled on the first call, so a second unbind reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so this binding does not keep the activity alive
    // after unbind.
    this.target = null;

    target.title = null;
    target.phone = null;
    target.cancelPhone = null;
    target.getcode = null;
    target.code = null;
    target.pwd = null;
    target.cancelPwd = null;
    target.nickname = null;
    target.registerRuleTg = null;
    target.registerRuleTv = null;
    target.commit = null;
    target.back = null;
    target.ruleMessage = null;
    target.ruleCommit = null;
    target.ruleLayout = null;
    target.inviteCode = null;
  }
}
