/*
 * Looks up the TextView with id summary in the source view and stores it in the fragment's
 * mSummary field; unbind nulls that field again.
 */
package com.ixnevex.cloud.webtv.yunshang.education.home.student.course.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.yunshang.R;

public class EduCourseSummaryFragment_ViewBinding implements Unbinder {
  private EduCourseSummaryFragment target;

  @UiThread
  public EduCourseSummaryFragment_ViewBinding(EduCourseSummaryFragment target, View source) {
    this.target = target;

    target.mSummary = Utils.findRequiredViewAsType(source, R.id.summary, "field 'mSummary'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EduCourseSummaryFragment target = this.target;
    // A second unbind throws, since target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSummary = null;
  }
}
