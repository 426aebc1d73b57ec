/*
 * Wires EduRegisterActivity's role group and next button by id, and routes next-button clicks to
 * onViewClicked; unbind reverses all of it.
 */
package com.ixnevex.cloud.webtv.yunshang.education.register;

import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.yunshang.R;

public class EduRegisterActivity_ViewBinding implements Unbinder {

    private EduRegisterActivity target;

    private View nextBtnView;

    @UiThread
    public EduRegisterActivity_ViewBinding(EduRegisterActivity target) {
        // Looks views up under the window's decor view, so the activity's content must be set
        // before this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EduRegisterActivity_ViewBinding(final EduRegisterActivity target, View view) {
        this.target = target;

        target.eduRoleType = Utils.findRequiredViewAsType(view, R.id.edu_role_type,
                "field 'eduRoleType'", RadioGroup.class);
        // One lookup serves both the field and the click handler; a missing view fails with the
        // quoted description.
        View view1 = Utils.findRequiredView(view, R.id.next_btn, "field 'nextBtn' and method 'onViewClicked'");
        target.nextBtn = Utils.castView(view1, R.id.next_btn,
                "field 'nextBtn'", Button.class);

        nextBtnView = view1;
        // The debouncing listener ignores clicks that arrive in quick succession, so a fast double
        // tap does not call onViewClicked twice.
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        EduRegisterActivity target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.eduRoleType = null;
        target.nextBtn = null;

        // Removes the listener so the button stops referencing the activity.
        nextBtnView.setOnClickListener(null);
        nextBtnView = null;
    }
}
