/*
 * Connects TeachFragment's btn_teach view, found under the given source view, to the fragment's
 * onClick() through a debounced listener. unbind() detaches it once.
 */
package com.ixnevex.cloud.webtv.yunshang.user.share;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.yunshang.R;

public class TeachFragment_ViewBinding implements Unbinder {
    private TeachFragment target;

    private View btnTeachView;

    @UiThread
    public TeachFragment_ViewBinding(final TeachFragment target, View source) {
        this.target = target;

        View view;
        // Throws IllegalStateException if the source view has no btn_teach, so the fragment's
        // layout must contain it.
        view = Utils.findRequiredView(source, R.id.btn_teach, "method 'onClick'");
        btnTeachView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        TeachFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target first makes a repeated unbind() throw; the fragment has no bound
        // fields, so only the listener below is released.
        this.target = null;


        btnTeachView.setOnClickListener(null);
        btnTeachView = null;
    }
}
