/*
 * Connects the fragment's four bound view fields to views looked up by ID in the inflated root.
 * Utils.findRequiredViewAsType throws an error naming the field if a view is missing or has the
 * wrong type. unbind nulls those fields and the stored target, so a second unbind throws
 * IllegalStateException.
 */
package com.ixnevex.cloud.webtv.yunshang.news.smallvideo.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.weavey.loading.lib.LoadingLayout;

public class SmallVideoFragment_ViewBinding implements Unbinder {
    private SmallVideoFragment target;

    @UiThread
    public SmallVideoFragment_ViewBinding(SmallVideoFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
        target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
        target.activityListVideo = Utils.findRequiredViewAsType(source, R.id.activity_list_video, "field 'activityListVideo'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SmallVideoFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before its fields, so any repeated unbind call fails at the null
        // check above.
        this.target = null;

        target.recyclerView = null;
        target.refresh = null;
        target.loadMask = null;
        target.activityListVideo = null;
    }
}
