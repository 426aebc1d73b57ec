/*
 * Connects EduCourseTeacherActivity to its layout. The constructor stores the list, refresh layout
 * and loading mask in the activity's fields, and sends clicks on back_btn and add_btn to
 * onViewClicked through debouncing listeners. The two button views are kept so unbind can detach
 * their listeners. unbind clears every reference and works once; a second call throws
 * IllegalStateException.
 */
package com.ixnevex.cloud.webtv.yunshang.education.home.teacher.course;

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

public class EduCourseTeacherActivity_ViewBinding implements Unbinder {
    private EduCourseTeacherActivity target;

    private View view2131296391;
    private View view2131296499;

    @UiThread
    public EduCourseTeacherActivity_ViewBinding(EduCourseTeacherActivity target) {
        // Searches from the window's decor view, so the activity's content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EduCourseTeacherActivity_ViewBinding(final EduCourseTeacherActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup fails if the id is absent or the view has another type; the quoted
        // text names the field or method in that error.
        target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
        target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
        view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
        view2131296391 = view;
        // The debouncing listener drops a click that arrives while an earlier one is still being
        // handled, so a double tap does not open two screens.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.add_btn, "method 'onViewClicked'");
        view2131296499 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        EduCourseTeacherActivity target = this.target;
        // Clearing target first makes any later unbind call hit this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recycleView = null;
        target.refresh = null;
        target.loadMask = null;

        view2131296391.setOnClickListener(null);
        view2131296391 = null;
        view2131296499.setOnClickListener(null);
        view2131296499 = null;
    }
}
