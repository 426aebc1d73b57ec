/*
 * Connects the fragment's three @BindView fields to views looked up by ID in the inflated layout,
 * and clears them again on unbind. unbind works only once, because it clears the stored fragment
 * reference.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.substreet.trend;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.weavey.loading.lib.LoadingLayout;

public class PracticeTrendFragment_ViewBinding implements Unbinder {
    private PracticeTrendFragment fragment;

    @UiThread
    public PracticeTrendFragment_ViewBinding(PracticeTrendFragment target, View source) {
        this.fragment = target;
        // Each lookup is required, so a missing view, or one of the wrong type, fails at bind time
        // with an error naming the field.
        target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
        target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        PracticeTrendFragment target = this.fragment;
        if (target == null) {
            // Thrown on a second unbind, because the first one cleared the fragment reference.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.fragment = null;
        target.recycleView = null;
        target.refresh = null;
        target.loadMask = null;
    }
}
