/*
 * Connects EduCourseDetailTeacherActivity to its layout. The constructor looks up the three
 * required views by id and stores them in the activity's fields, then wires back_btn and add_btn
 * to onViewClicked through debouncing click listeners. unbind reverses this by clearing the fields
 * and the listeners, and it may run only once.
 */
package com.ixnevex.cloud.webtv.yunshang.education.home.teacher.course.detail;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.weavey.loading.lib.LoadingLayout;

public class EduCourseDetailTeacherActivity_ViewBinding implements Unbinder {
    private EduCourseDetailTeacherActivity activity;

    private View viewBackBtn;
    private View viewAddBtn;

    @UiThread
    public EduCourseDetailTeacherActivity_ViewBinding(EduCourseDetailTeacherActivity activity) {
        // With no source view given, lookups search the activity window's decor view.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public EduCourseDetailTeacherActivity_ViewBinding(final EduCourseDetailTeacherActivity activity, View source) {
        this.activity = activity;

        activity.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
        activity.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
        activity.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
        // The button is kept in a field so unbind can detach its listener.
        viewBackBtn = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
        viewBackBtn.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onViewClicked(p0);

            }
        });

        viewAddBtn = Utils.findRequiredView(source, R.id.add_btn, "method 'onViewClicked'");
        viewAddBtn.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onViewClicked(p0);

            }
        });

    }

    @Override
    @CallSuper
    public void unbind() {
        EduCourseDetailTeacherActivity target = activity;
        // A second unbind call throws, because the first call already set activity to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        activity = null;

        target.recycleView = null;
        target.refresh = null;
        target.loadMask = null;

        // Removing the listeners drops the references to the activity that the anonymous listeners
        // hold.
        viewBackBtn.setOnClickListener(null);
        viewBackBtn = null;

        viewAddBtn.setOnClickListener(null);
        viewAddBtn = null;

    }
}
