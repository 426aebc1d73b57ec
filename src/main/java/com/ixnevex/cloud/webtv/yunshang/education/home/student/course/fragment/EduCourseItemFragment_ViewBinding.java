/*
 * Looks up the RecyclerView with id recycle_view in the given source view and assigns it to the
 * fragment's recycleView field; unbind clears that field again.
 */
package com.ixnevex.cloud.webtv.yunshang.education.home.student.course.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.yunshang.R;

public class EduCourseItemFragment_ViewBinding implements Unbinder {
  private EduCourseItemFragment target;

  @UiThread
  public EduCourseItemFragment_ViewBinding(EduCourseItemFragment target, View source) {
    this.target = target;

    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EduCourseItemFragment target = this.target;
    // Unbinding a second time is an error, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleView = null;
  }
}
