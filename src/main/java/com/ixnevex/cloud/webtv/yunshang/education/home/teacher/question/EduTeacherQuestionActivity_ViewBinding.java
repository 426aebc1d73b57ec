/*
 * Binds the question list screen's views: the constructor finds the recycler view, refresh layout
 * and loading mask in the given root view and assigns them to the activity's fields. It also
 * attaches a debounced click listener to the back button that calls onViewClicked. The
 * one-argument constructor uses the window's decor view as the root. unbind clears those fields
 * and the listener and may run only once; a second call throws IllegalStateException.
 */
package com.ixnevex.cloud.webtv.yunshang.education.home.teacher.question;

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

public class EduTeacherQuestionActivity_ViewBinding implements Unbinder {
    private EduTeacherQuestionActivity activity;
    /**
     * Kept so unbind can detach the back button's click listener.
     */
    private View backView;

    @UiThread
    public EduTeacherQuestionActivity_ViewBinding(EduTeacherQuestionActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EduTeacherQuestionActivity_ViewBinding(final EduTeacherQuestionActivity activity, View source) {
        this.activity = activity;
        activity.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
        activity.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
        activity.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        EduTeacherQuestionActivity activity = this.activity;
        // A null target means unbind has already run.
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.activity = null;
        activity.recycleView = null;
        activity.refresh = null;
        activity.loadMask = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
