/*
 * Binds TaskCenterActivity's view fields by id from a root view and routes the sign button's
 * clicks to onViewClicked through a debouncing listener. unbind clears every field and the
 * listener, and may run only once.
 */
package com.ixnevex.cloud.webtv.yunshang.user.taskcenter;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.yunshang.R;

public class TaskCenterActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind uses null as the already-cleared mark.
   */
  private TaskCenterActivity activity;

  /**
   * Kept so unbind can detach the click listener, which captures the activity.
   */
  private View viewSignedBtn;

  @UiThread
  public TaskCenterActivity_ViewBinding(TaskCenterActivity activity) {
    // The window's decor view is the lookup root, so any view in the inflated content can be
    // found; the activity's layout must be set before this runs.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public TaskCenterActivity_ViewBinding(final TaskCenterActivity activity, View source) {
    this.activity = activity;

    // findRequiredViewAsType throws if the id is absent from the root or the view is not the given
    // type; the quoted text names the field in that error.
    activity.taskcenterTitle = Utils.findRequiredViewAsType(source, R.id.taskcenter_title, "field 'taskcenterTitle'", TextView.class);
    activity.taskcenterToolbar = Utils.findRequiredViewAsType(source, R.id.taskcenter_toolbar, "field 'taskcenterToolbar'", Toolbar.class);
    activity.taskcenterTipRule = Utils.findRequiredViewAsType(source, R.id.taskcenter_tip_rule, "field 'taskcenterTipRule'", TextView.class);
    View view;
    // The sign button is found once, then cast for the field and given the listener, with the
    // message naming both uses.
    view = Utils.findRequiredView(source, R.id.taskcenter_signed_btn, "field 'taskcenterSignedBtn' and method 'onViewClicked'");
    activity.taskcenterSignedBtn = Utils.castView(view, R.id.taskcenter_signed_btn, "field 'taskcenterSignedBtn'", Button.class);
    viewSignedBtn = view;
    // The debouncing listener ignores taps that follow too closely on an accepted one, so a quick
    // double tap does not call onViewClicked twice while the label still reads the sign-in text.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    activity.taskcenterContinuousDay = Utils.findRequiredViewAsType(source, R.id.taskcenter_continuous_day, "field 'taskcenterContinuousDay'", TextView.class);
    activity.taskcenterSignedRecyclerview = Utils.findRequiredViewAsType(source, R.id.taskcenter_signed_recyclerview, "field 'taskcenterSignedRecyclerview'", RecyclerView.class);
    activity.taskcenterHeadLayout = Utils.findRequiredViewAsType(source, R.id.taskcenter_head_layout, "field 'taskcenterHeadLayout'", ConstraintLayout.class);
    // Divider lines stay plain Views, so there is no type check.
    activity.taskcenterDividerLine = Utils.findRequiredView(source, R.id.taskcenter_divider_line, "field 'taskcenterDividerLine'");
    activity.taskcenterTipTitle = Utils.findRequiredViewAsType(source, R.id.taskcenter_tip_title, "field 'taskcenterTipTitle'", TextView.class);
    activity.taskcenterDividerLine2 = Utils.findRequiredView(source, R.id.taskcenter_divider_line2, "field 'taskcenterDividerLine2'");
    activity.taskcenterReadReward = Utils.findRequiredViewAsType(source, R.id.taskcenter_read_reward, "field 'taskcenterReadReward'", TextView.class);
    activity.taskcenterReadTipMessage = Utils.findRequiredViewAsType(source, R.id.taskcenter_read_tip_message, "field 'taskcenterReadTipMessage'", TextView.class);
    activity.taskcenterLiveReward = Utils.findRequiredViewAsType(source, R.id.taskcenter_live_reward, "field 'taskcenterLiveReward'", TextView.class);
    activity.taskcenterLiveTipMessage = Utils.findRequiredViewAsType(source, R.id.taskcenter_live_tip_message, "field 'taskcenterLiveTipMessage'", TextView.class);
    activity.taskcenterCommentReward = Utils.findRequiredViewAsType(source, R.id.taskcenter_comment_reward, "field 'taskcenterCommentReward'", TextView.class);
    activity.taskcenterCommentTipMessage = Utils.findRequiredViewAsType(source, R.id.taskcenter_comment_tip_message, "field 'taskcenterCommentTipMessage'", TextView.class);
    activity.taskcenterShareReward = Utils.findRequiredViewAsType(source, R.id.taskcenter_share_reward, "field 'taskcenterShareReward'", TextView.class);
    activity.taskcenterShareTipMessage = Utils.findRequiredViewAsType(source, R.id.taskcenter_share_tip_message, "field 'taskcenterShareTipMessage'", TextView.class);
    activity.taskcenterCircleReward = Utils.findRequiredViewAsType(source, R.id.taskcenter_circle_reward, "field 'taskcenterCircleReward'", TextView.class);
    activity.taskcenterCircleTipMessage = Utils.findRequiredViewAsType(source, R.id.taskcenter_circle_tip_message, "field 'taskcenterCircleTipMessage'", TextView.class);
    activity.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", LinearLayout.class);
    activity.taskcenterSignReward = Utils.findRequiredViewAsType(source, R.id.taskcenter_sign_reward, "field 'taskcenterSignReward'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskCenterActivity activity = this.activity;
    // A second unbind throws instead of clearing fields again.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first marks the binding as done before the fields are reset.
    this.activity = null;

    // From here on the activity's view fields are null, and code touching them later would throw.
    activity.taskcenterTitle = null;
    activity.taskcenterToolbar = null;
    activity.taskcenterTipRule = null;
    activity.taskcenterSignedBtn = null;
    activity.taskcenterContinuousDay = null;
    activity.taskcenterSignedRecyclerview = null;
    activity.taskcenterHeadLayout = null;
    activity.taskcenterDividerLine = null;
    activity.taskcenterTipTitle = null;
    activity.taskcenterDividerLine2 = null;
    activity.taskcenterReadReward = null;
    activity.taskcenterReadTipMessage = null;
    activity.taskcenterLiveReward = null;
    activity.taskcenterLiveTipMessage = null;
    activity.taskcenterCommentReward = null;
    activity.taskcenterCommentTipMessage = null;
    activity.taskcenterShareReward = null;
    activity.taskcenterShareTipMessage = null;
    activity.taskcenterCircleReward = null;
    activity.taskcenterCircleTipMessage = null;
    activity.rootLayout = null;
    activity.taskcenterSignReward = null;

    // Removing the listener drops its captured activity reference.
    viewSignedBtn.setOnClickListener(null);
    viewSignedBtn = null;
  }
}
