/*
 * Binds JLMultiNewsFragment's tab layout, vertical pager and loading mask from a given root view,
 * and nulls them on unbind. Unlike the activity binding, it has only the constructor that takes an
 * explicit view. The fragment supplies its inflated root for that view.
 */
package com.ixnevex.cloud.webtv.yunshang.news.jlnews.multi;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.view.verticalviewpager.VerticalTabLayout;
import com.ixnevex.cloud.webtv.yunshang.view.verticalviewpager.VerticalViewPager;
import com.weavey.loading.lib.LoadingLayout;

public class JLMultiNewsFragment_ViewBinding implements Unbinder {
    private JLMultiNewsFragment target;

    @UiThread
    public JLMultiNewsFragment_ViewBinding(JLMultiNewsFragment target, View source) {
        this.target = target;

        // All three views are required, so a missing or mistyped id fails here rather than at
        // first use.
        target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", VerticalTabLayout.class);
        target.verticalviewpager = Utils.findRequiredViewAsType(source, R.id.verticalviewpager, "field 'verticalviewpager'", VerticalViewPager.class);
        target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        JLMultiNewsFragment target = this.target;
        // Unbinding twice throws, since the target reference is dropped on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields releases the fragment's hold on the views from its layout.
        target.tablayout = null;
        target.verticalviewpager = null;
        target.loadMask = null;
    }
}
