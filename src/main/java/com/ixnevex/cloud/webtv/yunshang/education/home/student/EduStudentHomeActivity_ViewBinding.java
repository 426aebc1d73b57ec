/*
 * Butter Knife-style view binding for EduStudentHomeActivity. The constructor looks up each bound
 * view by id under a root view, stores it in the activity's field, and gives five clickable views
 * a DebouncingOnClickListener that forwards to onViewClicked. unbind reverses this: it nulls the
 * activity's view fields, removes the click listeners and drops its own references. It may run
 * only once.
 */
package com.ixnevex.cloud.webtv.yunshang.education.home.student;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.view.gridviewpager.GridViewPager;
import com.weavey.loading.lib.LoadingLayout;

public class EduStudentHomeActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    private EduStudentHomeActivity target;

    /**
     * The clickable views are kept so unbind can remove their listeners later.
     */
    private View backBtnView;
    private View recommendMoreView;
    private View latestMoreView;
    private View schoolMoreView;
    private View centerEnterView;

    @UiThread
    public EduStudentHomeActivity_ViewBinding(EduStudentHomeActivity target) {
        // Uses the window's decor view as the root, so every id in the activity's layout can be
        // found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EduStudentHomeActivity_ViewBinding(final EduStudentHomeActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails if the id is absent or the view has another type; the
        // quoted field name is only used in that failure message.
        target.recommend = Utils.findRequiredViewAsType(source, R.id.recommend, "field 'recommend'", GridViewPager.class);
        target.pointLayout = Utils.findRequiredViewAsType(source, R.id.point_layout, "field 'pointLayout'", LinearLayout.class);
        target.recommendLayout = Utils.findRequiredViewAsType(source, R.id.recommend_layout, "field 'recommendLayout'", RelativeLayout.class);
        target.latestRv = Utils.findRequiredViewAsType(source, R.id.latest_rv, "field 'latestRv'", RecyclerView.class);
        target.latestLayout = Utils.findRequiredViewAsType(source, R.id.latest_layout, "field 'latestLayout'", RelativeLayout.class);
        target.schoolRv = Utils.findRequiredViewAsType(source, R.id.school_rv, "field 'schoolRv'", RecyclerView.class);
        target.schoolLayout = Utils.findRequiredViewAsType(source, R.id.school_layout, "field 'schoolLayout'", RelativeLayout.class);
        target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
        view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
        backBtnView = view;
        // A debouncing listener drops a repeat click that arrives before the previous one has been
        // handled, so a double tap does not open a screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.recommend_more, "method 'onViewClicked'");
        recommendMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.latest_more, "method 'onViewClicked'");
        latestMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.school_more, "method 'onViewClicked'");
        schoolMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.center_enter, "method 'onViewClicked'");
        centerEnterView = view;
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
        EduStudentHomeActivity target = this.target;
        // A second call finds target already null and throws, so bindings are cleared exactly
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recommend = null;
        target.pointLayout = null;
        target.recommendLayout = null;
        target.latestRv = null;
        target.latestLayout = null;
        target.schoolRv = null;
        target.schoolLayout = null;
        target.loadMask = null;

        // Removing the listeners drops the references they hold to the activity through the
        // captured target.
        backBtnView.setOnClickListener(null);
        backBtnView = null;
        recommendMoreView.setOnClickListener(null);
        recommendMoreView = null;
        latestMoreView.setOnClickListener(null);
        latestMoreView = null;
        schoolMoreView.setOnClickListener(null);
        schoolMoreView = null;
        centerEnterView.setOnClickListener(null);
        centerEnterView = null;
    }
}
