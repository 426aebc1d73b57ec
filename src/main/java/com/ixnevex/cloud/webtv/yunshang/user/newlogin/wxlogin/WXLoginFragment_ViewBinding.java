/*
 * Binds WXLoginFragment's btn_wx_login to its view under the given root, throwing if it is missing
 * or not a Button. unbind clears that field once and throws IllegalStateException on any repeated
 * call.
 */
package com.ixnevex.cloud.webtv.yunshang.user.newlogin.wxlogin;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.yunshang.R;

public class WXLoginFragment_ViewBinding implements Unbinder {
  private WXLoginFragment target;

  @UiThread public WXLoginFragment_ViewBinding(WXLoginFragment target, View source) {
    this.target = target;

    target.btn_wx_login = Utils.findRequiredViewAsType(source, R.id.btn_wx_login, "field 'btn_wx_login'", Button.class);
  }

  @Override @CallSuper public void unbind() {
    WXLoginFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_wx_login = null;
  }
}
