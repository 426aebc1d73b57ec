/*
 * Binds the activity's annotated view fields and its click handler to views found under a given
 * root, and undoes this in unbind. Each required lookup fails if the id is missing or the view has
 * the wrong type; its description string names the field or method in that error. All four
 * clickable views call the single onViewClicked, which picks its branch by view id.
 */
package com.ixnevex.cloud.webtv.yunshang.education.home.teacher.course.detail.edit;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.yunshang.R;

/**
 * Keeps the target and each clicked view so unbind can detach their listeners. target is null once
 * unbind has run.
 */
public class EduCourseDetailEditActivity_ViewBinding implements Unbinder {
    private EduCourseDetailEditActivity target;

    private View commitBtnView;
    private View videoCoverLayoutView;
    private View videoHandleView;
    private View backBtnView;

    @UiThread
    public EduCourseDetailEditActivity_ViewBinding(EduCourseDetailEditActivity target) {
        // Uses the window's decor view as the root, so it can only find the views after the
        // activity's content view is set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EduCourseDetailEditActivity_ViewBinding(EduCourseDetailEditActivity target, View source) {
        this.target = target;

        View view;
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        view = Utils.findRequiredView(source, R.id.commit_btn, "field 'commitBtn' and method 'onViewClicked'");
        target.commitBtn = Utils.castView(view, R.id.commit_btn, "field 'commitBtn'", TextView.class);
        commitBtnView = view;
        // Every listener forwards to onViewClicked; which branch runs depends only on the clicked
        // view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.courseTitle = Utils.findRequiredViewAsType(source, R.id.course_title, "field 'courseTitle'", EditText.class);
        target.videoCover = Utils.findRequiredViewAsType(source, R.id.video_cover, "field 'videoCover'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.video_cover_layout, "field 'videoCoverLayout' and method 'onViewClicked'");
        target.videoCoverLayout = Utils.castView(view, R.id.video_cover_layout, "field 'videoCoverLayout'", RelativeLayout.class);
        videoCoverLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.video_handle_imgbtn, "field 'videoHandleImgbtn' and method 'onViewClicked'");
        target.videoHandleImgbtn = Utils.castView(view, R.id.video_handle_imgbtn, "field 'videoHandleImgbtn'", ImageButton.class);
        videoHandleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.videoLayout = Utils.findRequiredViewAsType(source, R.id.video_layout, "field 'videoLayout'", LinearLayout.class);
        // The back button has no field, only the click handler, so just its view is kept for
        // unbind.
        view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
        backBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        EduCourseDetailEditActivity target = this.target;
        // target is cleared first, so a second unbind throws instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The fields are cleared so the activity no longer holds its views after unbind.
        target.title = null;
        target.commitBtn = null;
        target.courseTitle = null;
        target.videoCover = null;
        target.videoCoverLayout = null;
        target.videoHandleImgbtn = null;
        target.videoLayout = null;

        // Listeners are removed so the views can no longer call into the activity.
        commitBtnView.setOnClickListener(null);
        commitBtnView = null;
        videoCoverLayoutView.setOnClickListener(null);
        videoCoverLayoutView = null;
        videoHandleView.setOnClickListener(null);
        videoHandleView = null;
        backBtnView.setOnClickListener(null);
        backBtnView = null;
    }
}
