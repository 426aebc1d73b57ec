/*
 * Connects the school detail activity to its layout: the constructor looks up the cover, summary
 * and address views in the given root and stores them in the activity's fields. It also wires the
 * back button to the activity's onViewClicked through a debouncing listener. unbind reverses both
 * steps and may run only once per binding.
 */
package com.ixnevex.cloud.webtv.yunshang.education.home.student.school.detail;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.view.ResizableImageView;

public class EduSchoolDetailActivity_ViewBinding implements Unbinder {
    private EduSchoolDetailActivity target;

    private View viewBackBtn;

    @UiThread
    public EduSchoolDetailActivity_ViewBinding(EduSchoolDetailActivity target) {
        // Without an explicit root, the window's decor view is searched, so the activity's content
        // must already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EduSchoolDetailActivity_ViewBinding(final EduSchoolDetailActivity target, View source) {
        this.target = target;

        View view;
        target.cover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'cover'", ResizableImageView.class);
        target.summary = Utils.findRequiredViewAsType(source, R.id.summary, "field 'summary'", TextView.class);
        target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
        // The back button is kept in a field only so unbind can later detach its listener.
        view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
        viewBackBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        EduSchoolDetailActivity target = this.target;
        // A second call finds target already null and throws, so each binding must be unbound
        // exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cover = null;
        target.summary = null;
        target.address = null;

        viewBackBtn.setOnClickListener(null);
        viewBackBtn = null;
    }
}
