/*
 * Attaches the fragment's webview field to the view with id webview inside a given root, and
 * detaches it again. The constructor fills the field; unbind clears it and works once per binding,
 * since a second call finds target already null and throws IllegalStateException.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.temp.detail.newdetail.fragment.detail;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.yunshang.R;

public class ActivityDetailsFragment_ViewBinding implements Unbinder {
    private ActivityDetailsFragment target;

    @UiThread
    public ActivityDetailsFragment_ViewBinding(ActivityDetailsFragment target, View source) {
        this.target = target;

        // Throws if the root holds no view with this id or the view is not a NestedScrollWebView;
        // the field name appears in that error message.
        target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", NestedScrollWebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ActivityDetailsFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the field so that any later unbind hits the check above.
        this.target = null;

        target.webview = null;
    }
}
