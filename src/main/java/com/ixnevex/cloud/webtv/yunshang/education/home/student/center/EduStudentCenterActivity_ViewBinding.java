/*
 * Binds EduStudentCenterActivity's three display views and eight tappable views by id from a root
 * view, and sends every tap to target.onViewClicked. The constructor fills the activity's
 * package-visible fields and keeps each tappable view in its own field, so unbind can later detach
 * that view's listener. unbind may run once only. Afterwards the activity's view fields are null
 * and the listeners no longer point back to it.
 */
package com.ixnevex.cloud.webtv.yunshang.education.home.student.center;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.ixnevex.cloud.webtv.yunshang.R;

public class EduStudentCenterActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind also uses it as the "already unbound" flag.
     */
    private EduStudentCenterActivity target;

    /**
     * Each view* field holds a tappable view only so unbind can clear its listener; none carries
     * other state.
     */
    private View viewEditEnterBtn;

    private View viewMyCourse;

    private View viewMyProgress;

    private View viewMyQuestion;

    private View viewMyComment;

    private View viewMyClass;

    private View viewMyResult;

    private View viewMyPay;

    @UiThread
    public EduStudentCenterActivity_ViewBinding(EduStudentCenterActivity target) {
        // Uses the window's decor view as the root, so the id lookups search the whole activity
        // window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EduStudentCenterActivity_ViewBinding(final EduStudentCenterActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws IllegalStateException if the layout lacks this id or the
        // view is not a TextView; the quoted text names the member in that error.
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.schoolClass = Utils.findRequiredViewAsType(source, R.id.school_class, "field 'schoolClass'", TextView.class);
        target.headIcon = Utils.findRequiredViewAsType(source, R.id.head_icon, "field 'headIcon'", RoundedImageView.class);
        // A view bound only for clicks has no field on the activity; the description names the
        // handler method for the missing-view error.
        view = Utils.findRequiredView(source, R.id.edit_enter_btn, "method 'onViewClicked'");
        viewEditEnterBtn = view;
        // DebouncingOnClickListener drops a repeat tap that arrives before the previous one has
        // finished dispatching, so a double tap does not open a screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Same pattern for each remaining menu entry: look up, remember for unbind, attach a
        // debounced listener.
        view = Utils.findRequiredView(source, R.id.my_course, "method 'onViewClicked'");
        viewMyCourse = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_progress, "method 'onViewClicked'");
        viewMyProgress = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_question, "method 'onViewClicked'");
        viewMyQuestion = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_comment, "method 'onViewClicked'");
        viewMyComment = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_class, "method 'onViewClicked'");
        viewMyClass = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_result, "method 'onViewClicked'");
        viewMyResult = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_pay, "method 'onViewClicked'");
        viewMyPay = view;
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
        EduStudentCenterActivity target = this.target;
        // A second unbind fails here instead of calling setOnClickListener on fields that are
        // already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before anything else, so any later call is caught by the check above.
        this.target = null;

        // Dropping the view references lets the views be released even while the activity object
        // stays reachable.
        target.name = null;
        target.schoolClass = null;
        target.headIcon = null;

        // The anonymous listeners capture target, so detaching them removes the views' path back
        // to the activity.
        viewEditEnterBtn.setOnClickListener(null);
        viewEditEnterBtn = null;
        viewMyCourse.setOnClickListener(null);
        viewMyCourse = null;
        viewMyProgress.setOnClickListener(null);
        viewMyProgress = null;
        viewMyQuestion.setOnClickListener(null);
        viewMyQuestion = null;
        viewMyComment.setOnClickListener(null);
        viewMyComment = null;
        viewMyClass.setOnClickListener(null);
        viewMyClass = null;
        viewMyResult.setOnClickListener(null);
        viewMyResult = null;
        viewMyPay.setOnClickListener(null);
        viewMyPay = null;
    }
}
