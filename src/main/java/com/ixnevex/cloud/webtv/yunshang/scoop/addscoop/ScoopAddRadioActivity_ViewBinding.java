/*
 * Binds seventeen views of the audio scoop form into the activity's fields and releases them on
 * unbind. The one-argument constructor uses the activity window's decor view as the root and
 * passes it to the two-argument constructor. That constructor looks up every view by id and casts
 * it to the field's type. unbind nulls the same fields and can run only once.
 */
package com.ixnevex.cloud.webtv.yunshang.scoop.addscoop;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.view.radiobutton.RecordButton;
import com.ixnevex.cloud.webtv.yunshang.view.radiobutton.ScoopRadioButton;
import com.zhy.view.flowlayout.TagFlowLayout;

public class ScoopAddRadioActivity_ViewBinding implements Unbinder {
  private ScoopAddRadioActivity target;

  @UiThread
  public ScoopAddRadioActivity_ViewBinding(ScoopAddRadioActivity target) {
    // The decor view is the window's top view, so every id in the activity's content can be
    // reached from it. The content must already be set, or the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScoopAddRadioActivity_ViewBinding(ScoopAddRadioActivity target, View source) {
    this.target = target;

    // Every lookup is required. A missing id, or a view of another type, throws at once and names
    // the field from the quoted text, so a layout that drops one of these ids fails here.
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.addCancel = Utils.findRequiredViewAsType(source, R.id.add_cancel, "field 'addCancel'", TextView.class);
    target.addCommit = Utils.findRequiredViewAsType(source, R.id.add_commit, "field 'addCommit'", TextView.class);
    target.mTagFlowLayout = Utils.findRequiredViewAsType(source, R.id.scoop_flowlayout, "field 'mTagFlowLayout'", TagFlowLayout.class);
    target.scoopTitle = Utils.findRequiredViewAsType(source, R.id.scoop_title, "field 'scoopTitle'", EditText.class);
    target.currentNum = Utils.findRequiredViewAsType(source, R.id.current_num, "field 'currentNum'", TextView.class);
    target.scoopAnonymous = Utils.findRequiredViewAsType(source, R.id.scoop_anonymous, "field 'scoopAnonymous'", ToggleButton.class);
    target.scoopContent = Utils.findRequiredViewAsType(source, R.id.scoop_content, "field 'scoopContent'", EditText.class);
    target.mLocation = Utils.findRequiredViewAsType(source, R.id.location, "field 'mLocation'", TextView.class);
    target.contact = Utils.findRequiredViewAsType(source, R.id.contact, "field 'contact'", EditText.class);
    target.rule = Utils.findRequiredViewAsType(source, R.id.rule, "field 'rule'", TextView.class);
    // radioBtn and radioPlayer are the app's own record and playback views. The cast succeeds only
    // if the layout declares those classes or subclasses of them.
    target.radioBtn = Utils.findRequiredViewAsType(source, R.id.radio_btn, "field 'radioBtn'", RecordButton.class);
    target.radioPlayer = Utils.findRequiredViewAsType(source, R.id.radio_player, "field 'radioPlayer'", ScoopRadioButton.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.columnTitle = Utils.findRequiredViewAsType(source, R.id.column_title, "field 'columnTitle'", TextView.class);
    target.scoopContentTitle = Utils.findRequiredViewAsType(source, R.id.scoop_content_title, "field 'scoopContentTitle'", TextView.class);
    target.layoutOne = Utils.findRequiredViewAsType(source, R.id.layout_one, "field 'layoutOne'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScoopAddRadioActivity target = this.target;
    // Unbinding twice throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its reference to the activity before clearing the fields, so afterwards it
    // no longer holds the activity.
    this.target = null;

    target.radioGroup = null;
    target.addCancel = null;
    target.addCommit = null;
    target.mTagFlowLayout = null;
    target.scoopTitle = null;
    target.currentNum = null;
    target.scoopAnonymous = null;
    target.scoopContent = null;
    target.mLocation = null;
    target.contact = null;
    target.rule = null;
    target.radioBtn = null;
    target.radioPlayer = null;
    target.title = null;
    target.columnTitle = null;
    target.scoopContentTitle = null;
    target.layoutOne = null;
  }
}
