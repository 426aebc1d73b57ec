/*
 * Binds a PracticeStudyActivity to its layout. The constructor finds the title, list, refresh and
 * loading-mask views under a root view and assigns them to the activity, then gives the back
 * button a debounced listener that calls the no-argument onViewClicked. unbind reverses this once,
 * nulling the fields and detaching the back button listener; a second call throws
 * IllegalStateException.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.study;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.weavey.loading.lib.LoadingLayout;

public class PracticeStudyActivity_ViewBinding implements Unbinder {

    private PracticeStudyActivity target;

    private View viewBackBtn;

    /**
     * Searches from the window's decor view, so it must run after the activity's content view is
     * set.
     */
    @UiThread
    public PracticeStudyActivity_ViewBinding(PracticeStudyActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PracticeStudyActivity_ViewBinding(final PracticeStudyActivity target, View source) {
        this.target = target;

        View view;
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
        target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
        // The back button is only a click target, so its view is kept here rather than on the
        // activity, letting unbind remove the listener.
        view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
        viewBackBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PracticeStudyActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.recycleView = null;
        target.refresh = null;
        target.loadMask = null;

        viewBackBtn.setOnClickListener(null);
        viewBackBtn = null;
    }
}
