/*
 * Connects an EduNoticeDetailActivity to its views. The constructor looks up five required views
 * in source by id, stores each in the matching activity field, and attaches a debounced click
 * listener to the back button that calls onViewClicked. unbind undoes all of this, and it can run
 * only once per binding.
 */
package com.ixnevex.cloud.webtv.yunshang.education.home.student.notice.detail;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.weavey.loading.lib.LoadingLayout;

public class EduNoticeDetailActivity_ViewBinding implements Unbinder {
    private EduNoticeDetailActivity target;

    private View backView;

    @UiThread
    public EduNoticeDetailActivity_ViewBinding(EduNoticeDetailActivity target) {
        // Uses the window's decor view as the search root, so the activity's layout must already
        // be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EduNoticeDetailActivity_ViewBinding(final EduNoticeDetailActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or has the wrong type; the quoted
        // text names the field in that error message.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
        target.summary = Utils.findRequiredViewAsType(source, R.id.summary, "field 'summary'", TextView.class);
        target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
        target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
        // Kept in a field so that unbind can later remove the listener from the same view.
        backView = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
        // DebouncingOnClickListener drops clicks that arrive too close together, so rapid taps
        // call finish only once.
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
        EduNoticeDetailActivity target = this.target;
        // A null target means unbind has already run; calling it twice fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are nulled, so any later unbind call hits the check above.
        this.target = null;

        target.title = null;
        target.date = null;
        target.summary = null;
        target.recycleView = null;
        target.loadMask = null;

        // Detaching the listener stops the view from keeping a reference to the activity.
        backView.setOnClickListener(null);
        backView = null;
    }
}
