package com.ixnevex.cloud.webtv.yunshang.practice.volunteer.newlist.newvol;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.ixnevex.cloud.webtv.yunshang.R;

/**
 * Assigns the tabLayout and viewPager fields of PracticeNewVolunteerListFragment from the given
 * root by id and sends search_btn clicks to its no-argument onViewClicked. ButterKnife.bind in the
 * fragment's onCreateView runs this constructor. unbind clears the fields, takes the listener off,
 * and may run only once.
 */
public class PracticeNewVolunteerListFragment_ViewBinding implements Unbinder {
  private PracticeNewVolunteerListFragment target;

  /**
   * Kept so unbind can take the listener off the search button.
   */
  private View searchBtnView;

  @UiThread
  public PracticeNewVolunteerListFragment_ViewBinding(final PracticeNewVolunteerListFragment target,
      View source) {
    this.target = target;

    View view;
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.search_btn, "method 'onViewClicked'");
    searchBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is not passed on; the fragment has one click target here.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PracticeNewVolunteerListFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;

    searchBtnView.setOnClickListener(null);
    searchBtnView = null;
  }
}
