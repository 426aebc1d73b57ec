/*
 * Binds the six views of the campaign detail screen, including the WebView and the loading mask,
 * to the activity's fields by resource id, and clears them on unbind. The one-argument constructor
 * searches the activity's decor view, while the two-argument one takes any root view. Each view
 * must exist with its declared type or binding throws, and unbind may run only once.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.offlinecampaign.offlinedetail;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.weavey.loading.lib.LoadingLayout;

public class OffLineCampaignDetailActivity_ViewBinding implements Unbinder {
    private OffLineCampaignDetailActivity target;

    @UiThread
    public OffLineCampaignDetailActivity_ViewBinding(OffLineCampaignDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OffLineCampaignDetailActivity_ViewBinding(OffLineCampaignDetailActivity target, View source) {
        this.target = target;

        target.offlineDetailTitlebar = Utils.findRequiredViewAsType(source, R.id.title, "field 'offlineDetailTitlebar'", TextView.class);
        target.offlineDetailTitle = Utils.findRequiredViewAsType(source, R.id.offline_detail_title, "field 'offlineDetailTitle'", TextView.class);
        target.offlineDetailTime = Utils.findRequiredViewAsType(source, R.id.offline_detail_time, "field 'offlineDetailTime'", TextView.class);
        target.offlineDetailLocation = Utils.findRequiredViewAsType(source, R.id.offline_detail_location, "field 'offlineDetailLocation'", TextView.class);
        // The field is named webview, and the activity's WebViewClient callbacks and JavaScript
        // bridge read this same field.
        target.webview = Utils.findRequiredViewAsType(source, R.id.offline_detail_web, "field 'webview'", WebView.class);
        target.offlineDetailLoadmask = Utils.findRequiredViewAsType(source, R.id.offline_detail_loadmask, "field 'offlineDetailLoadmask'", LoadingLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OffLineCampaignDetailActivity target = this.target;
        // Throws IllegalStateException when called after the bindings were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.offlineDetailTitlebar = null;
        target.offlineDetailTitle = null;
        target.offlineDetailTime = null;
        target.offlineDetailLocation = null;
        // Clears the WebView reference that the activity's page-finished callback and image bridge
        // both read.
        target.webview = null;
        target.offlineDetailLoadmask = null;
    }
}
