/*
 * Fills PracticeScoreShopFragment's recycleView, refresh and loadMask fields from the inflated
 * root view. Every lookup is required, so a layout missing one of these ids fails right away.
 * unbind sets the three fields back to null and can run only once per binding.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.score.shop;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.weavey.loading.lib.LoadingLayout;

public class PracticeScoreShopFragment_ViewBinding implements Unbinder {
    private PracticeScoreShopFragment target;

    @UiThread
    public PracticeScoreShopFragment_ViewBinding(PracticeScoreShopFragment target, View source) {
        this.target = target;

        // The found view is cast to the field's declared type, so the layout element must match
        // that type.
        target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
        target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PracticeScoreShopFragment target = this.target;
        // A repeated unbind throws, because target was set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recycleView = null;
        target.refresh = null;
        target.loadMask = null;
    }
}
