/*
 * Binds FriendListFragment's view fields from a given root view and clears them on unbind.
 */
package com.ixnevex.cloud.webtv.yunshang.user.share;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.weavey.loading.lib.LoadingLayout;

public class FriendListFragment_ViewBinding implements Unbinder {
    private FriendListFragment target;

    @UiThread
    public FriendListFragment_ViewBinding(FriendListFragment target, View source) {
        this.target = target;

        // The source must be the inflated content view, since a fragment has no window to search.
        // Every field is required, and a missing or mistyped view throws.
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
        target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'mLoadingLayout'", LoadingLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.friendNum = Utils.findRequiredViewAsType(source, R.id.friendNum, "field 'friendNum'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FriendListFragment target = this.target;

        // A second unbind throws, because the first one set target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Nulls the fields so the fragment no longer holds its views after unbinding.
        this.target = null;
        target.refresh = null;
        target.mLoadingLayout = null;
        target.recyclerView = null;
        target.friendNum = null;
    }
}
