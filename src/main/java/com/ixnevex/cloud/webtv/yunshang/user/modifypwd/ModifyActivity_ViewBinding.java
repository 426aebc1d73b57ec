/*
 * Finds the ten views that ModifyActivity marks with BindView by id in its layout and assigns them
 * directly to the activity's package-level fields, then sets them all back to null in unbind. It
 * installs no listeners, because ModifyActivity attaches those itself in bindListeners. Each
 * lookup fails with an exception that names the field if the id is absent or the view has a
 * different type.
 */
package com.ixnevex.cloud.webtv.yunshang.user.modifypwd;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.yunshang.R;

public class ModifyActivity_ViewBinding implements Unbinder {
  private ModifyActivity target;

  @UiThread 
  public ModifyActivity_ViewBinding(ModifyActivity target) {
    // Searches the decor view, so setContentView has to run first. ModifyActivity binds right
    // after calling it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread 
  public ModifyActivity_ViewBinding(ModifyActivity target, View source) {
    this.target = target;

    // Direct assignment works only because these fields have no access modifier in ModifyActivity.
    // The quoted description appears in the error if the lookup fails.
    target.modifyPhone = Utils.findRequiredViewAsType(source, R.id.modify_phone, "field 'modifyPhone'", EditText.class);
    target.modifyCancelPhone = Utils.findRequiredViewAsType(source, R.id.modify_cancel_phone, "field 'modifyCancelPhone'", ImageView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.modifyGetcode = Utils.findRequiredViewAsType(source, R.id.modify_getcode, "field 'modifyGetcode'", TextView.class);
    target.modifyCode = Utils.findRequiredViewAsType(source, R.id.modify_code, "field 'modifyCode'", EditText.class);
    target.modifyTip = Utils.findRequiredViewAsType(source, R.id.modify_tip, "field 'modifyTip'", TextView.class);
    target.modifyPwd = Utils.findRequiredViewAsType(source, R.id.modify_pwd, "field 'modifyPwd'", EditText.class);
    target.modifyTips = Utils.findRequiredViewAsType(source, R.id.modify_tips, "field 'modifyTips'", TextView.class);
    target.modifyPwdCommit = Utils.findRequiredViewAsType(source, R.id.modify_pwd_commit, "field 'modifyPwdCommit'", EditText.class);
    target.modifyCommit = Utils.findRequiredViewAsType(source, R.id.modify_commit, "field 'modifyCommit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyActivity target = this.target;
    // target is cleared on the first call, so unbinding twice throws rather than nulling the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the activity's references to its views are released. The listeners ModifyActivity
    // attached remain on the views themselves.
    target.modifyPhone = null;
    target.modifyCancelPhone = null;
    target.back = null;
    target.modifyGetcode = null;
    target.modifyCode = null;
    target.modifyTip = null;
    target.modifyPwd = null;
    target.modifyTips = null;
    target.modifyPwdCommit = null;
    target.modifyCommit = null;
  }
}
