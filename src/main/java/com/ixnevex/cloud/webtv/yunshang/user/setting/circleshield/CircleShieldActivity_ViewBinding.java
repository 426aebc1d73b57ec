/*
 * Binds CircleShieldActivity's view fields by id and clears them on unbind.
 */
package com.ixnevex.cloud.webtv.yunshang.user.setting.circleshield;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.weavey.loading.lib.LoadingLayout;

public class CircleShieldActivity_ViewBinding implements Unbinder {
    private CircleShieldActivity target;

    @UiThread
    public CircleShieldActivity_ViewBinding(CircleShieldActivity target) {
        // Uses the window's decor view as the root to search, so this constructor works once the
        // content view is set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CircleShieldActivity_ViewBinding(CircleShieldActivity target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field if the id is missing or the view has
        // another type, so a layout change fails here rather than as a later null.
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
        target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
        target.backBtn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'backBtn'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CircleShieldActivity target = this.target;

        // A second unbind is an error, because the first one set target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Dropping the activity and its views lets them be garbage-collected after unbinding.
        this.target = null;
        target.mTitle = null;
        target.mRecyclerView = null;
        target.refresh = null;
        target.loadMask = null;
        target.backBtn = null;
    }
}
