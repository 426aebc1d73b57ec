/*
 * Looks up the fragment's four views by id in the inflated layout and stores them in its annotated
 * fields, then clears those fields again on unbind.
 */
package com.ixnevex.cloud.webtv.yunshang.user.goldcoin;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.weavey.loading.lib.LoadingLayout;

public class GlodFragment_ViewBinding implements Unbinder {
    private GlodFragment target;

    @UiThread
    public GlodFragment_ViewBinding(GlodFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view has another type, and the quoted
        // field name appears in the message.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.loadingMask = Utils.findRequiredViewAsType(source, R.id.loading_mask, "field 'loadingMask'", LoadingLayout.class);
        target.glodform = Utils.findRequiredViewAsType(source, R.id.glodform, "field 'glodform'", GlodForm.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        GlodFragment target = this.target;
        // A second unbind throws, since target is cleared after the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.loadingMask = null;
        target.glodform = null;
        target.refresh = null;
    }
}
