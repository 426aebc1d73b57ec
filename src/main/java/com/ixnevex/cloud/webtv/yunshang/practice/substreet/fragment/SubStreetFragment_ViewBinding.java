/*
 * Connects SubStreetFragment's three view fields to the views found by id under the given root,
 * and clears those fields again on unbind.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.substreet.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.weavey.loading.lib.LoadingLayout;

public class SubStreetFragment_ViewBinding implements Unbinder {
    private SubStreetFragment target;

    @UiThread
    public SubStreetFragment_ViewBinding(SubStreetFragment target, View source) {
        this.target = target;

        // Each lookup requires a view with that id and type to exist; the quoted field name is
        // used in the error raised when one does not.
        target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
        target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SubStreetFragment target = this.target;
        // Unbinding a second time throws, because the first call drops the target reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recycleView = null;
        target.loadMask = null;
        target.refresh = null;
    }
}
