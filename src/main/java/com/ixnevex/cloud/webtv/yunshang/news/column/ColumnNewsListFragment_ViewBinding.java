/*
 * Connects the fragment's list and loading-mask fields to views found by id in the inflated
 * layout, and clears them again. The constructor assigns both fields at once and fails if a view
 * is missing or has the wrong type. unbind nulls the two fields and its own target reference.
 */
package com.ixnevex.cloud.webtv.yunshang.news.column;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.weavey.loading.lib.LoadingLayout;

public class ColumnNewsListFragment_ViewBinding implements Unbinder {
    private ColumnNewsListFragment target;

    @UiThread
    public ColumnNewsListFragment_ViewBinding(ColumnNewsListFragment target, View source) {
        this.target = target;
        target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
        target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ColumnNewsListFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // With the target cleared first, any second unbind call reaches the exception above.
        this.target = null;

        target.recycleView = null;
        target.loadMask = null;
    }
}
