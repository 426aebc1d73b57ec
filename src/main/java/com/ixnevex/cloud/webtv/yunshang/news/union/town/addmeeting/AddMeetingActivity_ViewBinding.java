/*
 * Connects AddMeetingActivity's nine annotated view fields to views found by id, and clears them
 * again on unbind. The one-argument constructor searches the activity window's decor view, so
 * setContentView must have run first. The two-argument form searches any root it is given. A
 * missing id or a view of the wrong type makes the constructor fail at that lookup, and the error
 * names the field.
 */
package com.ixnevex.cloud.webtv.yunshang.news.union.town.addmeeting;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.yunshang.R;

public class AddMeetingActivity_ViewBinding implements Unbinder {
  private AddMeetingActivity target;

  @UiThread
  public AddMeetingActivity_ViewBinding(AddMeetingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddMeetingActivity_ViewBinding(AddMeetingActivity target, View source) {
    this.target = target;

    // Lookups run in field order, so the first field whose view is absent stops the binding, and
    // the fields after it stay unset.
    target.addCancel = Utils.findRequiredViewAsType(source, R.id.add_cancel, "field 'addCancel'", TextView.class);
    target.addSubmit = Utils.findRequiredViewAsType(source, R.id.add_submit, "field 'addSubmit'", ImageView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContent'", EditText.class);
    target.addCircleImage = Utils.findRequiredViewAsType(source, R.id.add_circle_image, "field 'addCircleImage'", RecyclerView.class);
    target.videoCoverImg = Utils.findRequiredViewAsType(source, R.id.video_cover_img, "field 'videoCoverImg'", ImageView.class);
    target.videoImageDelete = Utils.findRequiredViewAsType(source, R.id.video_image_delete, "field 'videoImageDelete'", ImageView.class);
    target.videoCoverLayout = Utils.findRequiredViewAsType(source, R.id.video_cover_layout, "field 'videoCoverLayout'", FrameLayout.class);
    target.addVideoImg = Utils.findRequiredViewAsType(source, R.id.add_video_img, "field 'addVideoImg'", ImageView.class);
    target.addVideoLayout = Utils.findRequiredViewAsType(source, R.id.add_video_layout, "field 'addVideoLayout'", LinearLayout.class);
  }

  /**
   * target is cleared first, so a second unbind throws instead of running again. Afterwards every
   * bound field on the activity is null, and it must not be used until the activity is bound
   * again.
   */
  @Override
  @CallSuper
  public void unbind() {
    AddMeetingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addCancel = null;
    target.addSubmit = null;
    target.mContent = null;
    target.addCircleImage = null;
    target.videoCoverImg = null;
    target.videoImageDelete = null;
    target.videoCoverLayout = null;
    target.addVideoImg = null;
    target.addVideoLayout = null;
  }
}
