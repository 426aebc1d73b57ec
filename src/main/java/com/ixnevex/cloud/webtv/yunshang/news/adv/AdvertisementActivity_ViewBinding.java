/*
 * Connects AdvertisementActivity to its layout. It finds five required views and stores them in
 * the activity's fields, then gives the web back, forward and reload buttons debounced click
 * listeners that all call onViewClicked. unbind undoes both: it clears the fields and removes the
 * listeners.
 */
package com.ixnevex.cloud.webtv.yunshang.news.adv;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.weavey.loading.lib.LoadingLayout;

public class AdvertisementActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind, and that is how a second unbind is detected.
     */
    private AdvertisementActivity activity;
    /**
     * The three button references are kept only so unbind can remove their listeners.
     */
    private View backButton;
    private View forwardButton;
    private View reloadButton;

    /**
     * Searches the whole window, so the content view must already be set.
     */
    @UiThread
    public AdvertisementActivity_ViewBinding(AdvertisementActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public AdvertisementActivity_ViewBinding(final AdvertisementActivity target, View source) {
        this.activity = target;

        // Each lookup throws when the id is missing from the layout and names the field in the
        // message. A view of another type makes the cast fail.
        target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
        target.shareBtn = Utils.findRequiredViewAsType(source, R.id.share_btn, "field 'shareBtn'", ImageView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.webLayout = Utils.findRequiredViewAsType(source, R.id.web_layout, "field 'webLayout'", LinearLayout.class);
        target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.web_back, "method 'onViewClicked'");
        backButton = view;
        // The debouncing listener drops a second click that arrives right after the first, so a
        // double tap produces one call to onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.web_forward, "method 'onViewClicked'");
        forwardButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.web_reload, "method 'onViewClicked'");
        reloadButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    /**
     * Call at most once. The activity reference is cleared before its fields are, so any later
     * call throws instead of touching stale views.
     */
    @Override
    @CallSuper
    public void unbind() {
        AdvertisementActivity target = activity;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        activity = null;

        target.back = null;
        target.shareBtn = null;
        target.title = null;
        target.webLayout = null;
        target.loadMask = null;

        // Removing the listeners drops the references they hold back to the activity.
        backButton.setOnClickListener(null);
        backButton = null;
        forwardButton.setOnClickListener(null);
        forwardButton = null;
        reloadButton.setOnClickListener(null);
        reloadButton = null;
    }
}
