/*
 * Binds EduSchoolChooseActivity's list, refresh layout and loading mask by id. It sends back and
 * commit clicks to the shared onViewClicked, which tells them apart by view id, and unbind clears
 * all of it.
 */
package com.ixnevex.cloud.webtv.yunshang.education.register.school;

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

public class EduSchoolChooseActivity_ViewBinding implements Unbinder {

    private EduSchoolChooseActivity target;

    private View backBtnView;
    private View commitBtnView;

    @UiThread
    public EduSchoolChooseActivity_ViewBinding(EduSchoolChooseActivity target) {
        // Uses the decor view as the root, so the activity's layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EduSchoolChooseActivity_ViewBinding(final EduSchoolChooseActivity target, View view) {
        this.target = target;

        // Each required lookup fails with the quoted field description if the id is missing or the
        // view has the wrong type.
        target.recycleView = Utils.findRequiredViewAsType(view, R.id.recycle_view,
                "field 'recycleView'", RecyclerView.class);
        target.refresh = Utils.findRequiredViewAsType(view, R.id.refresh,
                "field 'refresh'", SmartRefreshLayout.class);
        target.loadMask = Utils.findRequiredViewAsType(view, R.id.load_mask,
                "field 'loadMask'", LoadingLayout.class);
        View view1 = Utils.findRequiredView(view, R.id.back_btn, "method 'onViewClicked'");

        backBtnView = view1;
        // Passes the clicked view on so onViewClicked can switch on its id.
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View view2 = Utils.findRequiredView(view, R.id.commit_btn, "method 'onViewClicked'");

        commitBtnView = view2;
        // Debouncing keeps a fast double tap on commit from building and setting the result twice.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        EduSchoolChooseActivity target = this.target;
        // Throws on a second unbind, because the first one cleared target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.recycleView = null;
        target.refresh = null;
        target.loadMask = null;

        // Both listeners are removed so the buttons stop referencing the activity after unbind.
        backBtnView.setOnClickListener(null);
        backBtnView = null;
        commitBtnView.setOnClickListener(null);
        commitBtnView = null;
    }
}
