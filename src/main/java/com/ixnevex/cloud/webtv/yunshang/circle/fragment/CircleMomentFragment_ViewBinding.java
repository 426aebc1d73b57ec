/*
 * Wires a CircleMomentFragment's four view fields to views found under a given root view, and
 * clears them again on unbind. The constructor needs a root that already holds the layout, and
 * unbind may run only once per binding.
 */
package com.ixnevex.cloud.webtv.yunshang.circle.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.view.editbar.EditBar;
import com.weavey.loading.lib.LoadingLayout;

public class CircleMomentFragment_ViewBinding implements Unbinder {
    private CircleMomentFragment target;

    @UiThread
    public CircleMomentFragment_ViewBinding(CircleMomentFragment target, View source) {
        this.target = target;

        // Each lookup throws an exception naming its field when the id is missing or the view has
        // another type, so the layout must define all four ids.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.editbar = Utils.findRequiredViewAsType(source, R.id.editbar, "field 'editbar'", EditBar.class);
        target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CircleMomentFragment target = this.target;
        // A null target means unbind already ran, so a second call throws instead of clearing
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.editbar = null;
        target.loadMask = null;
        target.refresh = null;
    }
}
