/*
 * Finds the fragment's recycler view, refresh layout and loading layout under the given root and
 * assigns them to its fields. unbind clears the fields once, and a second call throws. The fields
 * being null after unbind is what makes the fragment's load callbacks return early.
 */
package com.ixnevex.cloud.webtv.yunshang.news.coupon.search;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.weavey.loading.lib.LoadingLayout;

public class SearchGoodsFragment_ViewBinding implements Unbinder {
    private SearchGoodsFragment target;

    @UiThread
    public SearchGoodsFragment_ViewBinding(SearchGoodsFragment target, View source) {
        this.target = target;

        target.mSearchGoodsRecyclerview = Utils.findRequiredViewAsType(source, R.id.search_goods_recyclerview, "field 'mSearchGoodsRecyclerview'", RecyclerView.class);
        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SmartRefreshLayout.class);
        target.mSearchGoodsLoading = Utils.findRequiredViewAsType(source, R.id.search_goods_loading, "field 'mSearchGoodsLoading'", LoadingLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchGoodsFragment target = this.target;
        // target is nulled right after this check, so a repeated unbind fails here instead of
        // running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSearchGoodsRecyclerview = null;
        target.mRefresh = null;
        target.mSearchGoodsLoading = null;
    }
}
