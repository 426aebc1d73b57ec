/*
 * Wires a ShortVideoHomeFragment to its inflated view: the constructor finds the recycler view,
 * refresh layout and loading mask by id and writes them into the fragment's fields, throwing if
 * any is missing or of the wrong type. unbind() clears those fields and refuses a second call.
 */
package com.ixnevex.cloud.webtv.yunshang.shortvideo.home;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.weavey.loading.lib.LoadingLayout;

public class ShortVideoHomeFragment_ViewBinding implements Unbinder {
    private ShortVideoHomeFragment target;

    @UiThread
    public ShortVideoHomeFragment_ViewBinding(ShortVideoHomeFragment target, View source) {
        this.target = target;

        target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
        target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShortVideoHomeFragment target = this.target;
        // target is nulled right after this check, so calling unbind() twice throws rather than
        // passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recycleView = null;
        target.refresh = null;
        target.loadMask = null;
    }
}
