/*
 * Binds the publish screen's views to AddCircleActivity's fields and routes six clickable views to
 * its single onViewClicked handler. The constructor looks up each view under the given root and
 * assigns its field. Each clickable view is also kept here so unbind can detach its listener.
 * After unbind, the activity's fields are null and a second unbind throws.
 */
package com.ixnevex.cloud.webtv.yunshang.circle.add;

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
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class AddCircleActivity_ViewBinding implements Unbinder {
    /**
     * Set until unbind. Its null value marks the binding as cleared.
     */
    private AddCircleActivity target;

    /**
     * Only the views with a click listener are stored, so unbind can remove those listeners. Views
     * bound only to fields need no entry.
     */
    private View addCircleLocationView;
    private View videoCoverLayoutView;
    private View addCircleSubmitView;
    private View addVideoImgView;
    private View addCircleCancelView;
    private View videoImageDeleteView;

    @UiThread
    public AddCircleActivity_ViewBinding(AddCircleActivity target) {
        // Uses the window's decor view as the search root, so any view in the activity's layout
        // can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddCircleActivity_ViewBinding(final AddCircleActivity target, View source) {
        this.target = target;

        // findRequiredView throws if the id is absent from the layout. The description names the
        // field and method in that error.
        View view = Utils.findRequiredView(source, R.id.add_circle_location, "field 'mAddCircleLocation' and method 'onViewClicked'");
        target.mAddCircleLocation = Utils.castView(view, R.id.add_circle_location, "field 'mAddCircleLocation'", TextView.class);
        addCircleLocationView = view;
        // Debouncing drops a second tap that arrives before the first has been handled, so a quick
        // double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Content, tags, tag container, counter, picture list and cover have no click handler, so
        // each is found and cast in one step.
        target.mAddCircleContent = Utils.findRequiredViewAsType(source, R.id.add_circle_content, "field 'mAddCircleContent'", EditText.class);
        target.mCircleTags = Utils.findRequiredViewAsType(source, R.id.add_circle_tags, "field 'mCircleTags'", TagFlowLayout.class);
        target.taglistLayout = Utils.findRequiredViewAsType(source, R.id.taglist_layout, "field 'taglistLayout'", LinearLayout.class);
        target.contentNum = Utils.findRequiredViewAsType(source, R.id.add_circle_content_num, "field 'contentNum'", TextView.class);
        target.mAddCircleImage = Utils.findRequiredViewAsType(source, R.id.add_circle_image, "field 'mAddCircleImage'", RecyclerView.class);
        target.mVideoCover = Utils.findRequiredViewAsType(source, R.id.video_cover_img, "field 'mVideoCover'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.video_cover_layout, "field 'mVideoYu' and method 'onViewClicked'");
        target.mVideoYu = Utils.castView(view, R.id.video_cover_layout, "field 'mVideoYu'", FrameLayout.class);
        videoCoverLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mAddVideoLayout = Utils.findRequiredViewAsType(source, R.id.add_video_layout, "field 'mAddVideoLayout'", LinearLayout.class);
        // The submit, add-video, cancel and delete views are bound for clicks only. The activity
        // gets no field for them, just the onViewClicked call with the view, which it can tell
        // apart by id.
        view = Utils.findRequiredView(source, R.id.add_circle_submit, "method 'onViewClicked'");
        addCircleSubmitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.add_video_img, "method 'onViewClicked'");
        addVideoImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.add_circle_cancel, "method 'onViewClicked'");
        addCircleCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.video_image_delete, "method 'onViewClicked'");
        videoImageDeleteView = view;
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
        // The target is read into a local and the field cleared first, so a repeated unbind fails
        // fast with IllegalStateException instead of touching cleared views.
        AddCircleActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the activity's view fields keeps code running after unbind from reaching
        // detached views.
        target.mAddCircleLocation = null;
        target.mAddCircleContent = null;
        target.mCircleTags = null;
        target.taglistLayout = null;
        target.contentNum = null;
        target.mAddCircleImage = null;
        target.mVideoCover = null;
        target.mVideoYu = null;
        target.mAddVideoLayout = null;

        // Each listener holds the target, so removing it lets the activity be collected even if
        // the views outlive the binding.
        addCircleLocationView.setOnClickListener(null);
        addCircleLocationView = null;
        videoCoverLayoutView.setOnClickListener(null);
        videoCoverLayoutView = null;
        addCircleSubmitView.setOnClickListener(null);
        addCircleSubmitView = null;
        addVideoImgView.setOnClickListener(null);
        addVideoImgView = null;
        addCircleCancelView.setOnClickListener(null);
        addCircleCancelView = null;
        videoImageDeleteView.setOnClickListener(null);
        videoImageDeleteView = null;
    }
}
