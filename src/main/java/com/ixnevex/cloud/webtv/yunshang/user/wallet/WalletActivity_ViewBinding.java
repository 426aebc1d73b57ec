/*
 * Connects WalletActivity's annotated fields and click handler to the views of its layout. The
 * constructor looks up each view by id, assigns it into the activity, and gives the back and
 * exchange buttons debounced listeners. Both listeners forward to WalletActivity.onClick, which
 * tells the buttons apart by id. unbind reverses all of this and may be called only once.
 */
package com.ixnevex.cloud.webtv.yunshang.user.wallet;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.ixnevex.cloud.webtv.yunshang.R;

public class WalletActivity_ViewBinding implements Unbinder {
    private WalletActivity target;

    private View backView;
    private View exchangeGoldView;

    @UiThread
    public WalletActivity_ViewBinding(WalletActivity target) {
        // With no explicit root, lookups search the whole window from its decor view, so the
        // layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WalletActivity_ViewBinding(final WalletActivity target, View source) {
        this.target = target;

        View view;
        // The lookup throws if the id is absent or the view is not of the given type; the string
        // names the field in that message.
        target.wallertab = Utils.findRequiredViewAsType(source, R.id.wallertab, "field 'wallertab'", SlidingTabLayout.class);
        target.waller_vp = Utils.findRequiredViewAsType(source, R.id.waller_vp, "field 'waller_vp'", ViewPager.class);
        target.yesterdayGold = Utils.findRequiredViewAsType(source, R.id.yesterdayGold, "field 'yesterdayGold'", TextView.class);
        target.introduce = Utils.findRequiredViewAsType(source, R.id.introduce, "field 'introduce'", TextView.class);
        target.todayGold = Utils.findRequiredViewAsType(source, R.id.todayGold, "field 'todayGold'", TextView.class);
        target.myGold = Utils.findRequiredViewAsType(source, R.id.myGold, "field 'myGold'", TextView.class);
        target.myMoney = Utils.findRequiredViewAsType(source, R.id.myMoney, "field 'myMoney'", TextView.class);
        // The views are kept in fields only so that unbind can remove their listeners.
        view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
        backView = view;
        // Debounced: further clicks are ignored until the main thread re-enables the listener, so
        // a quick double tap runs onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.exchangegold, "method 'onClick'");
        exchangeGoldView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        WalletActivity target = this.target;
        // A second call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.wallertab = null;
        target.waller_vp = null;
        target.yesterdayGold = null;
        target.introduce = null;
        target.todayGold = null;
        target.myGold = null;
        target.myMoney = null;

        // Removing the listeners drops the anonymous classes' hold on the activity.
        backView.setOnClickListener(null);
        backView = null;
        exchangeGoldView.setOnClickListener(null);
        exchangeGoldView = null;
    }
}
