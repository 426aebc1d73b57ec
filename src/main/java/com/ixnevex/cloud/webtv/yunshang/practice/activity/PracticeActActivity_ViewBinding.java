/*
 * Binds the title text view and hooks the back and search buttons of the practice activity list to
 * the activity's onViewClicked. It keeps the two button views so that unbind can detach their
 * listeners.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.yunshang.R;

public class PracticeActActivity_ViewBinding implements Unbinder {
  private PracticeActActivity target;

  private View viewBackBtn;

  private View viewSearchBtn;

  @UiThread
  public PracticeActActivity_ViewBinding(PracticeActActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PracticeActActivity_ViewBinding(final PracticeActActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
    viewBackBtn = view;
    // DebouncingOnClickListener drops a repeated click that arrives before the previous one has
    // been handled, then forwards the view to onViewClicked, which tells the buttons apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_btn, "method 'onViewClicked'");
    viewSearchBtn = view;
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
    PracticeActActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;

    // Removing the listeners drops their references to the activity, whose fields were nulled
    // above.
    viewBackBtn.setOnClickListener(null);
    viewBackBtn = null;
    viewSearchBtn.setOnClickListener(null);
    viewSearchBtn = null;
  }
}
