/*
 * Connects EduStudentQuestionActivity to its layout. The constructor looks up the list, the
 * refresh layout and the loading mask under source and writes them into the activity's fields. It
 * sends back-button taps to onViewClicked through a debouncing listener. unbind reverses this by
 * clearing the fields and detaching the listener, and it can succeed only once.
 */
package com.ixnevex.cloud.webtv.yunshang.education.home.student.question;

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

public class EduStudentQuestionActivity_ViewBinding implements Unbinder {
    private EduStudentQuestionActivity activity;

    private View backButton;

    @UiThread
    public EduStudentQuestionActivity_ViewBinding(EduStudentQuestionActivity activity) {
        // This form binds against the window's decor view, so the activity's content view must
        // already be set.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public EduStudentQuestionActivity_ViewBinding(final EduStudentQuestionActivity activity, View source) {
        this.activity = activity;

        // Each required lookup throws, naming the field, if the view is missing or has another
        // type.
        activity.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
        activity.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
        activity.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
        backButton = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
        // Debouncing drops repeat taps that arrive before the first one is handled, so finish is
        // not triggered twice in a burst.
        backButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        EduStudentQuestionActivity activity = this.activity;
        // A second unbind throws, because the first one set activity to null.
        if (activity == null) throw new IllegalStateException("Bindings already cleared.");
        this.activity = null;

        activity.recycleView = null;
        activity.refresh = null;
        activity.loadMask = null;

        backButton.setOnClickListener(null);
        backButton = null;
    }
}
