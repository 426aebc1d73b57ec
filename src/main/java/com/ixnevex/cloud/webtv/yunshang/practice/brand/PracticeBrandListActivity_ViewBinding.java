/*
 * Connects the list activity's recycler, refresh layout and loading mask fields, and its back
 * button click, to views found in a source view, then clears them on unbind. The one-argument
 * constructor searches the window's decor view, and all lookups must succeed or the constructor
 * throws.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.brand;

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

public class PracticeBrandListActivity_ViewBinding implements Unbinder {
    private PracticeBrandListActivity target;

    private View backBtn;

    @UiThread
    public PracticeBrandListActivity_ViewBinding(PracticeBrandListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PracticeBrandListActivity_ViewBinding(final PracticeBrandListActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws when the id is missing or the view's type does not match the field,
        // so a layout change that drops one of these views fails at bind time.
        target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
        target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
        view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
        backBtn = view;
        // The debouncing listener ignores clicks that arrive too close together, so repeated taps
        // on back call finish once.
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
        PracticeBrandListActivity target = this.target;
        // Nulling target on the first call makes any second unbind throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recycleView = null;
        target.refresh = null;
        target.loadMask = null;

        // Clearing the listener breaks the link from the back button to the activity through the
        // anonymous class, so the view no longer keeps the activity alive.
        backBtn.setOnClickListener(null);
        backBtn = null;
    }
}
