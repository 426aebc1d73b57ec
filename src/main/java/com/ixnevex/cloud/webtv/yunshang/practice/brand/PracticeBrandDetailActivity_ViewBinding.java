/*
 * Connects the detail activity's title and webview fields, and its back button click, to views
 * found in a source view, then clears them again on unbind. The one-argument constructor searches
 * the whole window's decor view.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.brand;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.view.MyWebView;

public class PracticeBrandDetailActivity_ViewBinding implements Unbinder {
    private PracticeBrandDetailActivity target;

    private View backBtn;

    @UiThread
    public PracticeBrandDetailActivity_ViewBinding(PracticeBrandDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PracticeBrandDetailActivity_ViewBinding(final PracticeBrandDetailActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is missing or the view has the wrong type, so
        // a layout without these views fails right here.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.webview = Utils.findRequiredViewAsType(source, R.id.web_layout, "field 'webview'", MyWebView.class);
        view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
        backBtn = view;
        // The debouncing listener drops repeat clicks that arrive too close together, so a double
        // tap on back calls finish only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PracticeBrandDetailActivity target = this.target;
        // A second unbind throws rather than failing silently, because target is nulled on the
        // first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.webview = null;

        // Removing the listener drops the anonymous class's hold on the activity, so the view no
        // longer keeps it alive.
        backBtn.setOnClickListener(null);
        backBtn = null;
    }
}
