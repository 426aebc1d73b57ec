/*
 * Butter Knife binding for the teacher home screen. The constructor looks up each required view by
 * id under the root view and stores it in the activity's matching field. unbind clears those
 * fields again and can run only once per binding.
 */
package com.ixnevex.cloud.webtv.yunshang.education.home.student.teacher;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.weavey.loading.lib.LoadingLayout;

public class EduTeacherHomeActivity_ViewBinding implements Unbinder {
    private EduTeacherHomeActivity target;

    @UiThread
    public EduTeacherHomeActivity_ViewBinding(EduTeacherHomeActivity target) {
        // Uses the window's decor view as the root, so every id is looked up across the whole
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EduTeacherHomeActivity_ViewBinding(EduTeacherHomeActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // quoted field description is used in that error message.
        target.headIcon = Utils.findRequiredViewAsType(source, R.id.head_icon, "field 'headIcon'", ImageView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.gradeSubject = Utils.findRequiredViewAsType(source, R.id.grade_subject, "field 'gradeSubject'", TextView.class);
        target.school = Utils.findRequiredViewAsType(source, R.id.school, "field 'school'", TextView.class);
        target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
        target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EduTeacherHomeActivity target = this.target;
        // A second unbind throws, because the target is cleared right after this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.headIcon = null;
        target.name = null;
        target.gradeSubject = null;
        target.school = null;
        target.recycleView = null;
        target.refresh = null;
        target.loadMask = null;
    }
}
