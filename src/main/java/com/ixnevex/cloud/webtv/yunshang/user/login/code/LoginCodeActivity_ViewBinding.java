/*
 * A ButterKnife binding that connects the activity's annotated fields to views in its layout. The
 * constructors look up each view id in a source view and assign the typed result to the matching
 * field. The one-argument form uses the window's decor view as the source. unbind nulls all of
 * those fields and drops the target, so it can succeed only once.
 */
package com.ixnevex.cloud.webtv.yunshang.user.login.code;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.yunshang.R;

public class LoginCodeActivity_ViewBinding implements Unbinder {
  private LoginCodeActivity target;

  @UiThread
  public LoginCodeActivity_ViewBinding(LoginCodeActivity target) {
    // Uses the decor view as the root, so the content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginCodeActivity_ViewBinding(LoginCodeActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has the wrong type. The
    // quoted field name is used in that failure message.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.loginNormalDiv = Utils.findRequiredViewAsType(source, R.id.login_normal_div, "field 'loginNormalDiv'", ImageView.class);
    target.normalLogin = Utils.findRequiredViewAsType(source, R.id.normal_login, "field 'normalLogin'", TextView.class);
    target.loginPhone = Utils.findRequiredViewAsType(source, R.id.login_phone, "field 'loginPhone'", EditText.class);
    target.loginCancelPhone = Utils.findRequiredViewAsType(source, R.id.login_cancel_phone, "field 'loginCancelPhone'", ImageView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.loginGetcode = Utils.findRequiredViewAsType(source, R.id.login_getcode, "field 'loginGetcode'", TextView.class);
    target.loginCode = Utils.findRequiredViewAsType(source, R.id.login_code, "field 'loginCode'", EditText.class);
    target.loginCommit = Utils.findRequiredViewAsType(source, R.id.login_commit, "field 'loginCommit'", Button.class);
    target.loginLayout = Utils.findRequiredViewAsType(source, R.id.login_layout, "field 'loginLayout'", LinearLayout.class);
    target.loginNickname = Utils.findRequiredViewAsType(source, R.id.login_nickname, "field 'loginNickname'", EditText.class);
    target.loginNicknameOn = Utils.findRequiredViewAsType(source, R.id.login_nickname_on, "field 'loginNicknameOn'", Button.class);
    target.loginNicknameOff = Utils.findRequiredViewAsType(source, R.id.login_nickname_off, "field 'loginNicknameOff'", Button.class);
    target.loginAddnameLayout = Utils.findRequiredViewAsType(source, R.id.login_addname_layout, "field 'loginAddnameLayout'", RelativeLayout.class);
    target.loginInvite = Utils.findRequiredViewAsType(source, R.id.login_invite, "field 'loginInvite'", EditText.class);
    target.loginPassword = Utils.findRequiredViewAsType(source, R.id.login_password, "field 'loginPassword'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginCodeActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are nulled, so the binding no longer holds the
    // activity.
    this.target = null;

    target.title = null;
    target.loginNormalDiv = null;
    target.normalLogin = null;
    target.loginPhone = null;
    target.loginCancelPhone = null;
    target.back = null;
    target.loginGetcode = null;
    target.loginCode = null;
    target.loginCommit = null;
    target.loginLayout = null;
    target.loginNickname = null;
    target.loginNicknameOn = null;
    target.loginNicknameOff = null;
    target.loginAddnameLayout = null;
    target.loginInvite = null;
    target.loginPassword = null;
  }
}
