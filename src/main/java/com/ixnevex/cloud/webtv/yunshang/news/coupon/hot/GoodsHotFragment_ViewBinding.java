/*
 * Binds the fragment's list, refresh layout and loading layout by id under the given root and
 * clears them in unbind. Because these are fields only, with no listeners, unbinding is just
 * nulling them. A second unbind throws.
 */
package com.ixnevex.cloud.webtv.yunshang.news.coupon.hot;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.weavey.loading.lib.LoadingLayout;

public class GoodsHotFragment_ViewBinding implements Unbinder {
    private GoodsHotFragment target;

    @UiThread
    public GoodsHotFragment_ViewBinding(GoodsHotFragment target, View source) {
        this.target = target;

        target.mSelectRecyclerview = Utils.findRequiredViewAsType(source, R.id.hot_recyclerview, "field 'mSelectRecyclerview'", RecyclerView.class);
        target.mSelectRefresh = Utils.findRequiredViewAsType(source, R.id.hot_refresh, "field 'mSelectRefresh'", SmartRefreshLayout.class);
        target.mSelectLoading = Utils.findRequiredViewAsType(source, R.id.hot_loading, "field 'mSelectLoading'", LoadingLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GoodsHotFragment target = this.target;
        // Fails fast on a second call, since target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSelectRecyclerview = null;
        target.mSelectRefresh = null;
        target.mSelectLoading = null;
    }
}
