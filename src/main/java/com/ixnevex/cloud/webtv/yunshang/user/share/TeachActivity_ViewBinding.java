/*
 * Binds TeachActivity's web view and loading mask fields and routes clicks on the back view to the
 * target's no-argument onClick(). unbind() reverses this once and throws on a repeated call.
 */
package com.ixnevex.cloud.webtv.yunshang.user.share;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.weavey.loading.lib.LoadingLayout;

public class TeachActivity_ViewBinding implements Unbinder {
    private TeachActivity target;

    private View backView;

    @UiThread
    public TeachActivity_ViewBinding(TeachActivity target) {
        // Lookups start from the window's decor view, so the activity's content view must already
        // be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TeachActivity_ViewBinding(final TeachActivity target, View source) {
        this.target = target;

        View view;
        target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
        target.load_mask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'load_mask'", LoadingLayout.class);
        view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The clicked view is not forwarded, because the target's handler takes no
                // arguments.
                target.onClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        TeachActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling the target first makes any later unbind() call hit the exception above.
        this.target = null;

        target.webview = null;
        target.load_mask = null;

        backView.setOnClickListener(null);
        backView = null;
    }
}
