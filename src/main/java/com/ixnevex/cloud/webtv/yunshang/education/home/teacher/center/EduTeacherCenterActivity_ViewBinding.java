/*
 * Butter Knife binding for the teacher center screen. The constructor stores six views in the
 * activity's fields and attaches click listeners to four views that all forward to onViewClicked.
 * Those four views are also kept in this object so that unbind can detach their listeners. unbind
 * then clears the activity fields and is allowed only once.
 */
package com.ixnevex.cloud.webtv.yunshang.education.home.teacher.center;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.ixnevex.cloud.webtv.yunshang.R;

public class EduTeacherCenterActivity_ViewBinding implements Unbinder {
    private EduTeacherCenterActivity target;

    /**
     * Kept only so unbind can remove the click listeners it attached.
     */
    private View viewMyClass;
    private View viewEditEnterBtn;
    private View viewMyCourse;
    private View viewMyQuestion;

    @UiThread
    public EduTeacherCenterActivity_ViewBinding(EduTeacherCenterActivity target) {
        // Looks views up from the window's decor view, covering the whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EduTeacherCenterActivity_ViewBinding(final EduTeacherCenterActivity target, View source) {
        this.target = target;

        View view;
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.position = Utils.findRequiredViewAsType(source, R.id.position, "field 'position'", TextView.class);
        target.school = Utils.findRequiredViewAsType(source, R.id.school, "field 'school'", TextView.class);
        target.classPost = Utils.findRequiredViewAsType(source, R.id.class_post, "field 'classPost'", TextView.class);
        target.headIcon = Utils.findRequiredViewAsType(source, R.id.head_icon, "field 'headIcon'", RoundedImageView.class);
        // my_class is both a field and a click target, so it is found once, cast for the field and
        // then used for the listener.
        view = Utils.findRequiredView(source, R.id.my_class, "field 'myClass' and method 'onViewClicked'");
        target.myClass = Utils.castView(view, R.id.my_class, "field 'myClass'", TextView.class);
        viewMyClass = view;
        // Butter Knife's debouncing listener ignores further clicks until the main thread
        // re-enables it after the current one, so a rapid double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // edit_enter_btn, my_course and my_question are bound only for clicks and get no field.
        view = Utils.findRequiredView(source, R.id.edit_enter_btn, "method 'onViewClicked'");
        viewEditEnterBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_course, "method 'onViewClicked'");
        viewMyCourse = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_question, "method 'onViewClicked'");
        viewMyQuestion = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        EduTeacherCenterActivity target = this.target;
        // A second unbind throws, because the target is set to null just below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.name = null;
        target.position = null;
        target.school = null;
        target.classPost = null;
        target.headIcon = null;
        target.myClass = null;

        // Removing the listeners drops the anonymous classes that reference the activity, so the
        // views no longer call back into it.
        viewMyClass.setOnClickListener(null);
        viewMyClass = null;
        viewEditEnterBtn.setOnClickListener(null);
        viewEditEnterBtn = null;
        viewMyCourse.setOnClickListener(null);
        viewMyCourse = null;
        viewMyQuestion.setOnClickListener(null);
        viewMyQuestion = null;
    }
}
