/*
 * Connects PracticeDonateDetailActivity's six EditText fields and both button clicks to views
 * found by id, and clears them again in unbind. The back and commit buttons both call the same
 * onViewClicked(View), which tells them apart by view id. Each lookup is required, so a missing or
 * wrongly typed view fails at bind time. unbind nulls target first, so a second call throws, then
 * it clears the fields and removes both listeners.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.donate.detail;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.yunshang.R;

public class PracticeDonateDetailActivity_ViewBinding implements Unbinder {
  private PracticeDonateDetailActivity target;

  /**
   * The button views are kept only so unbind can remove their listeners.
   */
  private View backBtnView;

  private View commitBtnView;

  @UiThread
  public PracticeDonateDetailActivity_ViewBinding(PracticeDonateDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PracticeDonateDetailActivity_ViewBinding(final PracticeDonateDetailActivity target,
      View source) {
    this.target = target;

    // One local variable is reused for each button before it is stored in that button's own field.
    View view;
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", EditText.class);
    target.postNum = Utils.findRequiredViewAsType(source, R.id.post_num, "field 'postNum'", EditText.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", EditText.class);
    target.remark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'remark'", EditText.class);
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
    backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.commit_btn, "method 'onViewClicked'");
    commitBtnView = view;
    // Passes the clicked view on so onViewClicked can switch on its id; a debounced tap on either
    // button is ignored if it comes too soon after one already handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PracticeDonateDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.address = null;
    target.postNum = null;
    target.phone = null;
    target.content = null;
    target.remark = null;

    backBtnView.setOnClickListener(null);
    backBtnView = null;
    commitBtnView.setOnClickListener(null);
    commitBtnView = null;
  }
}
