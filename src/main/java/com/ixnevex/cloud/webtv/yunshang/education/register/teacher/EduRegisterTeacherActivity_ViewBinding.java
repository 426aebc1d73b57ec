/*
 * Finds the registration screen's views by id, stores five of them in the activity's fields and
 * sends clicks on seven of them to onViewClicked. The second constructor does the binding, and the
 * first uses the window's decor view as the root. unbind undoes all of it and can run only once
 * per binding.
 */
package com.ixnevex.cloud.webtv.yunshang.education.register.teacher;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.yunshang.R;

public class EduRegisterTeacherActivity_ViewBinding implements Unbinder
{
    /**
     * Set to null by unbind, so a second unbind finds null and throws.
     */
    private EduRegisterTeacherActivity target;

    /**
     * Clicked views are kept so unbind can remove their listeners; back, reset and commit are held
     * only here because the activity has no fields for them.
     */
    private View viewAddHead;
    private View viewSchoolChoose;
    private View viewSubjectChoose;
    private View viewGradeChoose;
    private View viewBack;
    private View viewReset;
    private View viewCommit;

    @UiThread
    public EduRegisterTeacherActivity_ViewBinding(EduRegisterTeacherActivity target)
    {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EduRegisterTeacherActivity_ViewBinding(final EduRegisterTeacherActivity target, View source)
    {
        this.target = target;

        View view;
        // findRequiredView throws with this description when the id is absent from the layout,
        // naming the field and method that need it.
        view = Utils.findRequiredView(source, R.id.add_head_btn, "field 'addHeadBtn' and method 'onViewClicked'");
        target.addHeadBtn = Utils.castView(view, R.id.add_head_btn, "field 'addHeadBtn'", ImageView.class);
        viewAddHead = view;
        // The debouncing listener lets only one click through until the next frame, so a fast
        // double tap on commit or a choose button reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onViewClicked(p0);
            }
        });
        // The name box is bound without a listener because the activity only reads its text.
        target.nameEdt = Utils.findRequiredViewAsType(source, R.id.name_edt, "field 'nameEdt'", EditText.class);
        view = Utils.findRequiredView(source, R.id.school_choose_btn, "field 'schoolChooseBtn' and method 'onViewClicked'");
        target.schoolChooseBtn = Utils.castView(view, R.id.school_choose_btn, "field 'schoolChooseBtn'", TextView.class);
        viewSchoolChoose = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.subject_choose_btn, "field 'subjectChooseBtn' and method 'onViewClicked'");
        target.subjectChooseBtn = Utils.castView(view, R.id.subject_choose_btn, "field 'subjectChooseBtn'", TextView.class);
        viewSubjectChoose = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.grade_choose_btn, "field 'gradeChooseBtn' and method 'onViewClicked'");
        target.gradeChooseBtn = Utils.castView(view, R.id.grade_choose_btn, "field 'gradeChooseBtn'", TextView.class);
        viewGradeChoose = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onViewClicked(p0);
            }
        });
        // Back, reset and commit need only click handling, so they are found but neither cast nor
        // assigned to the activity.
        view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.reset_btn, "method 'onViewClicked'");
        viewReset = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.commit_btn, "method 'onViewClicked'");
        viewCommit = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind()
    {
        EduRegisterTeacherActivity target = this.target;
        // target is cleared before the rest, so a repeated call fails here rather than touching
        // views that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to the bound views.
        target.addHeadBtn = null;
        target.nameEdt = null;
        target.schoolChooseBtn = null;
        target.subjectChooseBtn = null;
        target.gradeChooseBtn = null;

        // Listeners are removed so the views no longer hold the anonymous classes that refer to
        // the activity.
        viewAddHead.setOnClickListener(null);
        viewAddHead = null;
        viewSchoolChoose.setOnClickListener(null);
        viewSchoolChoose = null;
        viewSubjectChoose.setOnClickListener(null);
        viewSubjectChoose = null;
        viewGradeChoose.setOnClickListener(null);
        viewGradeChoose = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewReset.setOnClickListener(null);
        viewReset = null;
        viewCommit.setOnClickListener(null);
        viewCommit = null;
    }
}
