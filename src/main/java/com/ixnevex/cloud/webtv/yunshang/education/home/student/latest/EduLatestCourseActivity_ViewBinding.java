/*
 * Connects EduLatestCourseActivity to its layout. The constructor finds the list, the refresh
 * layout and the loading mask by id and stores them in the activity's fields. It routes taps on
 * the back and search buttons to onViewClicked through debouncing click listeners. unbind reverses
 * this, clearing the fields and listeners, and may run only once.
 */
package com.ixnevex.cloud.webtv.yunshang.education.home.student.latest;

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

/**
 * @decs: 最新课程
 */
public class EduLatestCourseActivity_ViewBinding implements Unbinder {
    private EduLatestCourseActivity target;

    private View viewBackBtn;
    private View viewSearchBtn;

    @UiThread
    public EduLatestCourseActivity_ViewBinding(EduLatestCourseActivity target) {
        // Searches from the window's decor view, so the activity's layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EduLatestCourseActivity_ViewBinding(final EduLatestCourseActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails when the id is missing or the view has another type. The
        // quoted text names the field in that error.
        target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
        target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
        view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
        // Kept so that unbind can remove the listener later.
        viewBackBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.search_btn, "method 'onViewClicked'");
        viewSearchBtn = view;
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
        EduLatestCourseActivity target = this.target;
        // A second unbind throws, because the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recycleView = null;
        target.refresh = null;
        target.loadMask = null;

        viewBackBtn.setOnClickListener(null);
        viewBackBtn = null;
        viewSearchBtn.setOnClickListener(null);
        viewSearchBtn = null;
    }
}
