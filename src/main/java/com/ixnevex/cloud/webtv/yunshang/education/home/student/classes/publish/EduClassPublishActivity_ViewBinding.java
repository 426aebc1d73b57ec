/*
 * Binds the publish screen's commit button, title and content fields and photo layout, and sends
 * clicks on commit and cancel to the activity's single onViewClicked, which tells them apart by
 * view id; unbind undoes all of it.
 */
package com.ixnevex.cloud.webtv.yunshang.education.home.student.classes.publish;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.view.ninephotolayout.BGASortableNinePhotoLayout;

public class EduClassPublishActivity_ViewBinding implements Unbinder {
  private EduClassPublishActivity target;

  private View cancelBtnView;

  private View commitBtnView;

  @UiThread
  public EduClassPublishActivity_ViewBinding(EduClassPublishActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EduClassPublishActivity_ViewBinding(final EduClassPublishActivity target, View source) {
    this.target = target;

    View view;
    // commit_btn is looked up once and serves as both the commitBtn field and the click target.
    // The cast fails if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.commit_btn, "field 'commitBtn' and method 'onViewClicked'");
    target.commitBtn = Utils.castView(view, R.id.commit_btn, "field 'commitBtn'", TextView.class);
    commitBtnView = view;
    // Debouncing drops a rapid second tap, so submit is not started twice from one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", EditText.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", EditText.class);
    target.NinePhotoLayout = Utils.findRequiredViewAsType(source, R.id.NinePhotoLayout, "field 'NinePhotoLayout'", BGASortableNinePhotoLayout.class);
    // Cancel has no field; the view is kept only so unbind can clear its listener.
    view = Utils.findRequiredView(source, R.id.cancel_btn, "method 'onViewClicked'");
    cancelBtnView = view;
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
    EduClassPublishActivity target = this.target;
    // A second unbind throws rather than clearing already-null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commitBtn = null;
    target.title = null;
    target.content = null;
    target.NinePhotoLayout = null;

    // Clearing the listeners removes the buttons' references to the activity through the click
    // handlers.
    commitBtnView.setOnClickListener(null);
    commitBtnView = null;
    cancelBtnView.setOnClickListener(null);
    cancelBtnView = null;
  }
}
