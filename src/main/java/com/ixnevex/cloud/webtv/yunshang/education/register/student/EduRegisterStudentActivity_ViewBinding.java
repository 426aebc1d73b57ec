/*
 * Connects the activity's views when constructed: each required view is found in the source view,
 * four of them are stored in the activity's fields, and six buttons get a debouncing click
 * listener that forwards to onViewClicked. The clickable views are also kept here so unbind can
 * later clear the activity's fields, detach every listener and drop its own references. unbind can
 * run only once per instance.
 */
package com.ixnevex.cloud.webtv.yunshang.education.register.student;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.yunshang.R;

public class EduRegisterStudentActivity_ViewBinding implements Unbinder {
  private EduRegisterStudentActivity target;

  /**
   * These six fields hold the clickable views only so unbind can remove their listeners; back,
   * reset and commit have no field on the activity.
   */
  private View viewAddHeadBtn;

  private View viewClassChooseBtn;

  private View viewBackBtn;

  private View viewSchoolChooseBtn;

  private View viewResetBtn;

  private View viewCommitBtn;

  @UiThread
  public EduRegisterStudentActivity_ViewBinding(EduRegisterStudentActivity target) {
    // Uses the window's decor view as the search root, so any id in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EduRegisterStudentActivity_ViewBinding(final EduRegisterStudentActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description when the id is absent, so the layout and
    // these bindings must use the same ids.
    view = Utils.findRequiredView(source, R.id.add_head_btn, "field 'addHeadBtn' and method 'onViewClicked'");
    target.addHeadBtn = Utils.castView(view, R.id.add_head_btn, "field 'addHeadBtn'", ImageView.class);
    viewAddHeadBtn = view;
    // The debouncing listener ignores a second click that arrives before the first has been
    // released on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The name field only needs finding and a type check; it has no click handler.
    target.nameEdt = Utils.findRequiredViewAsType(source, R.id.name_edt, "field 'nameEdt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.school_choose_btn, "field 'schoolChooseBtn' and method 'onViewClicked'");
    target.schoolChooseBtn = Utils.castView(view, R.id.school_choose_btn, "field 'schoolChooseBtn'", TextView.class);
    viewSchoolChooseBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.class_choose_btn, "field 'classChooseBtn' and method 'onViewClicked'");
    target.classChooseBtn = Utils.castView(view, R.id.class_choose_btn, "field 'classChooseBtn'", TextView.class);
    viewClassChooseBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
    viewBackBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.reset_btn, "method 'onViewClicked'");
    viewResetBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.commit_btn, "method 'onViewClicked'");
    viewCommitBtn = view;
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
    EduRegisterStudentActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addHeadBtn = null;
    target.nameEdt = null;
    target.schoolChooseBtn = null;
    target.classChooseBtn = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the activity.
    viewAddHeadBtn.setOnClickListener(null);
    viewAddHeadBtn = null;
    viewSchoolChooseBtn.setOnClickListener(null);
    viewSchoolChooseBtn = null;
    viewClassChooseBtn.setOnClickListener(null);
    viewClassChooseBtn = null;
    viewBackBtn.setOnClickListener(null);
    viewBackBtn = null;
    viewResetBtn.setOnClickListener(null);
    viewResetBtn = null;
    viewCommitBtn.setOnClickListener(null);
    viewCommitBtn = null;
  }
}
