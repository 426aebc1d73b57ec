/*
 * Binds the reply screen: it finds the reply field and the switch, then finds the commit button
 * once to both assign the commitBtn field and attach a listener, and attaches a listener to the
 * back button. Both listeners are debounced and call the same onViewClicked, which tells the
 * buttons apart by view id. unbind nulls the fields, detaches both listeners, and throws
 * IllegalStateException if the bindings were already cleared.
 */
package com.ixnevex.cloud.webtv.yunshang.education.home.teacher.question.reply;

import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.yunshang.R;

public class EduTeacherReplyActivity_ViewBinding implements Unbinder {
    private EduTeacherReplyActivity activity;
    /**
     * Both clickable views are kept so unbind can remove their listeners.
     */
    private View commitView;
    private View backView;

    @UiThread
    public EduTeacherReplyActivity_ViewBinding(EduTeacherReplyActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EduTeacherReplyActivity_ViewBinding(final EduTeacherReplyActivity activity, View source) {
        this.activity = activity;
        activity.reply = Utils.findRequiredViewAsType(source, R.id.reply, "field 'reply'", EditText.class);
        activity.openSwitch = Utils.findRequiredViewAsType(source, R.id.open_switch, "field 'openSwitch'", Switch.class);
        View view;
        view = Utils.findRequiredView(source, R.id.commit_btn, "field 'commitBtn' and method 'onViewClicked'");
        // castView checks that the view found above is a TextView before it is assigned to the
        // field.
        activity.commitBtn = Utils.castView(view, R.id.commit_btn, "field 'commitBtn'", TextView.class);
        commitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        EduTeacherReplyActivity activity = this.activity;
        // A null target means unbind has already run.
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.activity = null;
        activity.reply = null;
        activity.openSwitch = null;
        activity.commitBtn = null;
        commitView.setOnClickListener(null);
        commitView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
