/*
 * Connects the activity's views and click handlers. The constructor finds each required view in
 * the source view, stores it in the matching field of the target, and sends clicks on commit_btn
 * and back_btn to onViewClicked through DebouncingOnClickListener. unbind undoes this by clearing
 * the fields and listeners, and it can run only once.
 */
package com.ixnevex.cloud.webtv.yunshang.education.home.teacher.course.edit;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.view.ninephotolayout.BGASortableNinePhotoLayout;

public class EduCourseEditActivity_ViewBinding implements Unbinder {
    private EduCourseEditActivity target;

    private View backBtnView;
    private View commitBtnView;

    /**
     * Binds against the activity's decor view, so views anywhere in its window are found.
     */
    @UiThread
    public EduCourseEditActivity_ViewBinding(EduCourseEditActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EduCourseEditActivity_ViewBinding(final EduCourseEditActivity target, View source) {
        this.target = target;

        View view;
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        // commit_btn is looked up once and used both as a field and as a click source. The view is
        // kept in commitBtnView so unbind can remove its listener.
        view = Utils.findRequiredView(source, R.id.commit_btn, "field 'commitBtn' and method 'onViewClicked'");
        target.commitBtn = Utils.castView(view, R.id.commit_btn, "field 'commitBtn'", TextView.class);
        commitBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.courseTitle = Utils.findRequiredViewAsType(source, R.id.course_title, "field 'courseTitle'", EditText.class);
        target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", EditText.class);
        target.NinePhotoLayout = Utils.findRequiredViewAsType(source, R.id.NinePhotoLayout, "field 'NinePhotoLayout'", BGASortableNinePhotoLayout.class);
        // back_btn has no field in the activity. Only its listener is set, and the view is kept
        // for unbind.
        view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
        backBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * target is set to null first, so a second call throws IllegalStateException instead of
     * clearing fields again. Removing the listeners drops the anonymous classes' references to the
     * activity.
     */
    @Override
    @CallSuper
    public void unbind() {
        EduCourseEditActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.commitBtn = null;
        target.courseTitle = null;
        target.content = null;
        target.NinePhotoLayout = null;

        commitBtnView.setOnClickListener(null);
        commitBtnView = null;
        backBtnView.setOnClickListener(null);
        backBtnView = null;
    }
}
