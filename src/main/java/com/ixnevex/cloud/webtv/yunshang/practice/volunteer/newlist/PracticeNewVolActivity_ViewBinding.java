package com.ixnevex.cloud.webtv.yunshang.practice.volunteer.newlist;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.yunshang.R;

/**
 * Sends clicks on the back_btn view of PracticeNewVolActivity to the activity's no-argument
 * onViewClicked, and takes the listener off again in unbind.
 */
public class PracticeNewVolActivity_ViewBinding implements Unbinder {
  private PracticeNewVolActivity target;

  /**
   * Kept so unbind can take the listener off.
   */
  private View backButtonView;

  @UiThread
  public PracticeNewVolActivity_ViewBinding(PracticeNewVolActivity target) {
    // The decor view is the root of the whole window, so the id lookup covers the activity's full
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PracticeNewVolActivity_ViewBinding(final PracticeNewVolActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
    backButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PracticeNewVolActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    backButtonView.setOnClickListener(null);
    backButtonView = null;
  }
}
