/*
 * Connects an EduCourseProgressActivity to its list, refresh layout and loading mask, and attaches
 * a debounced back-button listener that calls onViewClicked. unbind clears those fields and the
 * listener, and fails if it is called a second time.
 */
package com.ixnevex.cloud.webtv.yunshang.education.home.student.progress;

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

public class EduCourseProgressActivity_ViewBinding implements Unbinder {
    private EduCourseProgressActivity target;

    private View backView;

    @UiThread
    public EduCourseProgressActivity_ViewBinding(EduCourseProgressActivity target) {
        // The decor view is the search root, so the layout must be set before this binding is
        // made.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EduCourseProgressActivity_ViewBinding(final EduCourseProgressActivity target, View source) {
        this.target = target;

        // Throws if a view is missing or has the wrong type; the quoted text names the field in
        // that error message.
        target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
        target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
        // Kept in a field so that unbind can detach its listener.
        backView = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        EduCourseProgressActivity target = this.target;
        // A null target means this binding has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recycleView = null;
        target.refresh = null;
        target.loadMask = null;

        // Removing the listener drops the view's reference to the activity.
        backView.setOnClickListener(null);
        backView = null;
    }
}
