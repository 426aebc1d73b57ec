/*
 * Connects PracticeScoreShopActivity to its layout. The constructor finds the title TextView and
 * the back button in the source view and stores the title in the activity. It routes back-button
 * clicks to onViewClicked through a debouncing listener. unbind reverses this and can run only
 * once.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.score.shop;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.yunshang.R;

public class PracticeScoreShopActivity_ViewBinding implements Unbinder {
    private PracticeScoreShopActivity target;

    private View backBtnView;

    @UiThread
    public PracticeScoreShopActivity_ViewBinding(PracticeScoreShopActivity target) {
        // Uses the window's decor view as the search root, so the activity's content must already
        // be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PracticeScoreShopActivity_ViewBinding(final PracticeScoreShopActivity target, View source) {
        this.target = target;

        View view;
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
        backBtnView = view;
        // The debouncing listener drops rapid repeat clicks, so finish is not triggered twice by a
        // double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PracticeScoreShopActivity target = this.target;
        // A second unbind call fails here, because target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;

        backBtnView.setOnClickListener(null);
        backBtnView = null;
    }
}
