/*
 * Connects EduCourseActivity to its layout: it looks up the title, collect button, cover, tab
 * layout, pager and loading mask by id into the activity's fields, and sends clicks on the
 * collect, back and more buttons to the one onViewClicked, which tells them apart by view id.
 * unbind clears every field and listener and may run only once.
 */
package com.ixnevex.cloud.webtv.yunshang.education.home.student.course;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.weavey.loading.lib.LoadingLayout;

public class EduCourseActivity_ViewBinding implements Unbinder {
  private EduCourseActivity target;

  private View viewBackBtn;

  private View viewColleciton;

  private View viewMore;

  /**
   * Uses the window's decor view as root, so the activity's content view must already be set.
   */
  @UiThread
  public EduCourseActivity_ViewBinding(EduCourseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EduCourseActivity_ViewBinding(final EduCourseActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // The collect button is looked up once and serves both as a field, after a cast to
    // ImageButton, and as a click source; the cast throws if the view has another type.
    view = Utils.findRequiredView(source, R.id.colleciton, "field 'colleciton' and method 'onViewClicked'");
    target.colleciton = Utils.castView(view, R.id.colleciton, "field 'colleciton'", ImageButton.class);
    viewColleciton = view;
    // Debounced, so a tap that comes right after another is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mCover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'mCover'", ImageView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
    viewBackBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.more, "method 'onViewClicked'");
    viewMore = view;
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
    EduCourseActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.colleciton = null;
    target.mCover = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.loadMask = null;

    // Listeners are removed so the views no longer call into the activity after unbinding.
    viewColleciton.setOnClickListener(null);
    viewColleciton = null;
    viewBackBtn.setOnClickListener(null);
    viewBackBtn = null;
    viewMore.setOnClickListener(null);
    viewMore = null;
  }
}
