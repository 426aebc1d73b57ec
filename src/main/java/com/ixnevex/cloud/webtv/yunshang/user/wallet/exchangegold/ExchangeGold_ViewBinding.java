/*
 * Connects ExchangeGold's annotated fields and click method to its layout. The constructor assigns
 * the four views into the activity and gives the back, exchange-all and commit buttons debounced
 * listeners. All three listeners forward to ExchangeGold.onclick, which switches on the view id.
 * unbind clears those fields and listeners and may run only once.
 */
package com.ixnevex.cloud.webtv.yunshang.user.wallet.exchangegold;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.yunshang.R;

public class ExchangeGold_ViewBinding implements Unbinder {
    private ExchangeGold target;

    private View backView;
    private View exchangeAllView;
    private View commitView;

    @UiThread
    public ExchangeGold_ViewBinding(ExchangeGold target) {
        // The search root is the window's decor view, so this must run after setContentView.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ExchangeGold_ViewBinding(final ExchangeGold target, View source) {
        this.target = target;

        View view;
        target.exchangehave = Utils.findRequiredViewAsType(source, R.id.exchangehave, "field 'exchangehave'", TextView.class);
        target.exchangeabout = Utils.findRequiredViewAsType(source, R.id.exchangeabout, "field 'exchangeabout'", TextView.class);
        target.exchangecoinRate = Utils.findRequiredViewAsType(source, R.id.exchangecoinRate, "field 'exchangecoinRate'", TextView.class);
        // Throws, naming this field in the message, if the id is missing or the view isn't an
        // EditText.
        target.exchangeedit = Utils.findRequiredViewAsType(source, R.id.exchangeedit, "field 'exchangeedit'", EditText.class);
        view = Utils.findRequiredView(source, R.id.back, "method 'onclick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.exchangeall, "method 'onclick'");
        exchangeAllView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
        // Debouncing drops quick repeat taps, so a double tap on commit runs the handler once.
        view = Utils.findRequiredView(source, R.id.commit, "method 'onclick'");
        commitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ExchangeGold target = this.target;
        // Calling unbind twice throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.exchangehave = null;
        target.exchangeabout = null;
        target.exchangecoinRate = null;
        target.exchangeedit = null;

        backView.setOnClickListener(null);
        backView = null;
        exchangeAllView.setOnClickListener(null);
        exchangeAllView = null;
        // Clearing the listeners releases the references the anonymous listeners hold to the
        // activity.
        commitView.setOnClickListener(null);
        commitView = null;
    }
}
