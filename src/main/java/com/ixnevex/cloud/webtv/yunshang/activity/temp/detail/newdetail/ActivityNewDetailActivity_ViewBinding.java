/*
 * Finds the detail activity's views in a root view, stores each one in a field of the activity,
 * and routes taps on the collection, back and share views to the activity's onClick. Field
 * lookups, casts and listener wiring all happen in the two-argument constructor, which must run on
 * the UI thread. unbind reverses the work: it drops the activity reference, nulls every view field
 * and removes the three click listeners. Calling unbind a second time throws.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.temp.detail.newdetail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.weavey.loading.lib.LoadingLayout;

public class ActivityNewDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the views. unbind sets it to null, and that null also marks the binding
   * as already cleared.
   */
  private ActivityNewDetailActivity target;

  /**
   * Kept only so unbind can remove this view's click listener. The collection and share fields
   * below serve the same purpose.
   */
  private View backView;

  private View collecitonView;

  private View shareView;

  @UiThread
  public ActivityNewDetailActivity_ViewBinding(ActivityNewDetailActivity target) {
    // Uses the window's decor view as the root, so lookups search the activity's whole view
    // hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityNewDetailActivity_ViewBinding(final ActivityNewDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is not found or the view has another type. The
    // quoted string names the field in that error message.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
    target.mActDetailsLoading = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'mActDetailsLoading'", LoadingLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.act_name = Utils.findRequiredViewAsType(source, R.id.act_name, "field 'act_name'", TextView.class);
    target.comment_num = Utils.findRequiredViewAsType(source, R.id.comment_num, "field 'comment_num'", TextView.class);
    target.collection_num = Utils.findRequiredViewAsType(source, R.id.collection_num, "field 'collection_num'", TextView.class);
    target.live_name = Utils.findRequiredViewAsType(source, R.id.live_name, "field 'live_name'", TextView.class);
    target.signup_time = Utils.findRequiredViewAsType(source, R.id.signup_time, "field 'signup_time'", TextView.class);
    target.interest_num = Utils.findRequiredViewAsType(source, R.id.interest_num, "field 'interest_num'", TextView.class);
    target.app_bar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'app_bar'", AppBarLayout.class);
    target.vote_time = Utils.findRequiredViewAsType(source, R.id.vote_time, "field 'vote_time'", TextView.class);
    target.vote_address = Utils.findRequiredViewAsType(source, R.id.vote_address, "field 'vote_address'", TextView.class);
    target.activity_time = Utils.findRequiredViewAsType(source, R.id.activity_time, "field 'activity_time'", TextView.class);
    target.vote_status = Utils.findRequiredViewAsType(source, R.id.vote_status, "field 'vote_status'", TextView.class);
    target.vote_max = Utils.findRequiredViewAsType(source, R.id.vote_max, "field 'vote_max'", TextView.class);
    target.act_cover = Utils.findRequiredViewAsType(source, R.id.act_cover, "field 'act_cover'", ImageView.class);
    // colleciton is both a field and a click target, so the view is looked up once, cast for the
    // field, and kept for listener removal.
    view = Utils.findRequiredView(source, R.id.colleciton, "field 'colleciton' and method 'onClick'");
    target.colleciton = Utils.castView(view, R.id.colleciton, "field 'colleciton'", ImageView.class);
    collecitonView = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a double tap calls target.onClick only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.actlivelayout = Utils.findRequiredViewAsType(source, R.id.actlivelayout, "field 'actlivelayout'", RelativeLayout.class);
    target.applylayout = Utils.findRequiredViewAsType(source, R.id.applylayout, "field 'applylayout'", RelativeLayout.class);
    target.tidbit = Utils.findRequiredViewAsType(source, R.id.tidbit, "field 'tidbit'", RelativeLayout.class);
    target.tidbittext = Utils.findRequiredViewAsType(source, R.id.tidbittext, "field 'tidbittext'", TextView.class);
    target.live_cover = Utils.findRequiredViewAsType(source, R.id.live_cover, "field 'live_cover'", ImageView.class);
    // InputLayout is the bottom comment and sign-up bar defined in this package, so its own
    // bindings run when the layout is inflated.
    target.inputlayout = Utils.findRequiredViewAsType(source, R.id.inputlayout, "field 'inputlayout'", InputLayout.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", LinearLayout.class);
    // back and share have a click handler but no field, so the view is only kept for unbinding and
    // never cast.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.share, "method 'onClick'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityNewDetailActivity target = this.target;
    // Guards against a double unbind. The activity fields would already be null, and the listener
    // views would throw a NullPointerException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so any later unbind call fails at the check
    // above.
    this.target = null;

    target.tabLayout = null;
    target.mActDetailsLoading = null;
    target.viewPager = null;
    target.act_name = null;
    target.comment_num = null;
    target.collection_num = null;
    target.live_name = null;
    target.signup_time = null;
    target.interest_num = null;
    target.app_bar = null;
    target.vote_time = null;
    target.vote_address = null;
    target.activity_time = null;
    target.vote_status = null;
    target.vote_max = null;
    target.act_cover = null;
    target.colleciton = null;
    target.actlivelayout = null;
    target.applylayout = null;
    target.tidbit = null;
    target.tidbittext = null;
    target.live_cover = null;
    target.inputlayout = null;
    target.rootLayout = null;

    // Removing the listeners stops these views from holding the anonymous listeners, which capture
    // the activity.
    collecitonView.setOnClickListener(null);
    collecitonView = null;
    backView.setOnClickListener(null);
    backView = null;
    shareView.setOnClickListener(null);
    shareView = null;
  }
}
