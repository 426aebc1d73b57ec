/*
 * Binds sixteen view fields of CircleUserActivity, from the toolbar and app bar to the bottom
 * layout, to views found under a root, and sets them all back to null on unbind. The one-argument
 * constructor uses the activity window's decor view as that root, so it must be called after the
 * content view is set. Each binding can be cleared only once.
 */
package com.ixnevex.cloud.webtv.yunshang.circle.usercenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.weavey.loading.lib.LoadingLayout;

public class CircleUserActivity_ViewBinding implements Unbinder {
    /**
     * Held only until unbind, which nulls it first to mark the binding as spent.
     */
    private CircleUserActivity target;

    @UiThread
    public CircleUserActivity_ViewBinding(CircleUserActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CircleUserActivity_ViewBinding(CircleUserActivity target, View source) {
        this.target = target;

        // Field names don't always follow the ids: mUsertoolbar is bound from R.id.toolbar and
        // toolbarLayout from R.id.collapsing_layout. Each lookup throws an exception naming its
        // field if the id is missing or the view has another type.
        target.mUsertoolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mUsertoolbar'", Toolbar.class);
        target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
        target.headIcon = Utils.findRequiredViewAsType(source, R.id.head_icon, "field 'headIcon'", ImageView.class);
        target.nickName = Utils.findRequiredViewAsType(source, R.id.nickName, "field 'nickName'", TextView.class);
        target.tagFollow = Utils.findRequiredViewAsType(source, R.id.tag_follow, "field 'tagFollow'", TextView.class);
        target.followBtn = Utils.findRequiredViewAsType(source, R.id.follow_btn, "field 'followBtn'", TextView.class);
        target.followNum = Utils.findRequiredViewAsType(source, R.id.follow_num, "field 'followNum'", TextView.class);
        target.fansNum = Utils.findRequiredViewAsType(source, R.id.fans_num, "field 'fansNum'", TextView.class);
        target.tochat = Utils.findRequiredViewAsType(source, R.id.tochat, "field 'tochat'", TextView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        // appBar and toolbarLayout are bound as the Material AppBarLayout and
        // CollapsingToolbarLayout, so the layout must use those classes or their subclasses.
        target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
        target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_layout, "field 'toolbarLayout'", CollapsingToolbarLayout.class);
        target.headLayout = Utils.findRequiredViewAsType(source, R.id.head_layout, "field 'headLayout'", RelativeLayout.class);
        target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CircleUserActivity target = this.target;
        // A second unbind finds target null and throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field set in the constructor is nulled here, so a field added to one list must be
        // added to the other.
        target.mUsertoolbar = null;
        target.loadMask = null;
        target.recyclerView = null;
        target.refresh = null;
        target.headIcon = null;
        target.nickName = null;
        target.tagFollow = null;
        target.followBtn = null;
        target.followNum = null;
        target.fansNum = null;
        target.tochat = null;
        target.title = null;
        target.appBar = null;
        target.toolbarLayout = null;
        target.headLayout = null;
        target.bottomLayout = null;
    }
}
