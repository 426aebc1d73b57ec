/*
 * Binds PracticeRankActivity's views. The one-argument constructor searches the window's decor
 * view. The two-argument one looks up the tab strip, pager and title by id, fails if any is
 * missing or of the wrong type, and routes back-button clicks through a debouncing listener to
 * onViewClicked. unbind clears those fields and the listener, and may run only once.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.rank;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.ixnevex.cloud.webtv.yunshang.R;

public class PracticeRankActivity_ViewBinding implements Unbinder {
  private PracticeRankActivity target;

  /**
   * Kept so that unbind can detach the click listener from the same view it was set on.
   */
  private View viewBackBtn;

  @UiThread
  public PracticeRankActivity_ViewBinding(PracticeRankActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PracticeRankActivity_ViewBinding(final PracticeRankActivity target, View source) {
    this.target = target;

    View view;
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
    viewBackBtn = view;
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
    PracticeRankActivity target = this.target;
    // A second unbind call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.title = null;

    viewBackBtn.setOnClickListener(null);
    viewBackBtn = null;
  }
}
