/*
 * Connects CatchNewsActivity to its layout by finding nineteen required views in the window and
 * storing each one directly in the activity's fields. Unlike the advertisement binding, it
 * registers no listeners, so there is nothing to remove later. unbind sets every bound field back
 * to null, and it may run only once per binding.
 */
package com.ixnevex.cloud.webtv.yunshang.news.catchnews;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.view.GoldCoinTimeView;
import com.ixnevex.cloud.webtv.yunshang.view.MyListView;
import com.ixnevex.cloud.webtv.yunshang.view.MyLoadingLayout;
import com.ixnevex.cloud.webtv.yunshang.view.MyWebView;
import com.ixnevex.cloud.webtv.yunshang.view.editbar.EditBar;
import com.weavey.loading.lib.LoadingLayout;

public class CatchNewsActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity; set by the constructor and cleared by unbind, so a null value means the
     * binding is already released.
     */
    private CatchNewsActivity activity;

    /**
     * Uses the window's decor view as the search root, so setContentView must have run before this
     * constructor.
     */
    @UiThread
    public CatchNewsActivity_ViewBinding(CatchNewsActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    /**
     * The fields are assigned from outside the activity, so none of them can be private. Order
     * does not matter, since each lookup stands alone.
     */
    @UiThread
    public CatchNewsActivity_ViewBinding(CatchNewsActivity target, View source) {
        this.activity = target;

        // Each lookup throws when the id is absent and puts the quoted field name in the message.
        // A view of a different class makes the cast fail, for example if the webview id is not a
        // MyWebView.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", MyWebView.class);
        target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", MyListView.class);
        target.commentLayout = Utils.findRequiredViewAsType(source, R.id.comment_layout, "field 'commentLayout'", LinearLayout.class);
        target.commentMask = Utils.findRequiredViewAsType(source, R.id.comment_mask, "field 'commentMask'", LoadingLayout.class);
        target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", ScrollView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
        target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", MyLoadingLayout.class);
        target.editbar = Utils.findRequiredViewAsType(source, R.id.editbar, "field 'editbar'", EditBar.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.coinTimeView = Utils.findRequiredViewAsType(source, R.id.coin_time_view, "field 'coinTimeView'", GoldCoinTimeView.class);
        target.advLayout = Utils.findRequiredViewAsType(source, R.id.adv_layout, "field 'advLayout'", RelativeLayout.class);
        target.coinLayout = Utils.findRequiredViewAsType(source, R.id.coin_layout, "field 'coinLayout'", CardView.class);
        target.coinLoginTips = Utils.findRequiredViewAsType(source, R.id.coin_login_tips, "field 'coinLoginTips'", ImageView.class);
        target.advCover = Utils.findRequiredViewAsType(source, R.id.adv_cover, "field 'advCover'", ImageView.class);
        target.advTitle = Utils.findRequiredViewAsType(source, R.id.adv_title, "field 'advTitle'", TextView.class);
        target.scan = Utils.findRequiredViewAsType(source, R.id.scan, "field 'scan'", TextView.class);
        target.publishDate = Utils.findRequiredViewAsType(source, R.id.publish_date, "field 'publishDate'", TextView.class);
        target.originWriter = Utils.findRequiredViewAsType(source, R.id.origin_writer, "field 'originWriter'", TextView.class);
    }

    /**
     * Releases the views so the activity no longer holds them after teardown.
     */
    @Override
    @CallSuper
    public void unbind() {
        CatchNewsActivity target = activity;
        // A second call finds the reference already null and throws, which keeps a double release
        // from going unnoticed.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        activity = null;

        // Every field assigned in the constructor is cleared here; when a binding is added there,
        // it also needs a matching line here.
        target.title = null;
        target.webview = null;
        target.listview = null;
        target.commentLayout = null;
        target.commentMask = null;
        target.scrollview = null;
        target.refresh = null;
        target.loadMask = null;
        target.editbar = null;
        target.toolbar = null;
        target.coinTimeView = null;
        target.advLayout = null;
        target.coinLayout = null;
        target.coinLoginTips = null;
        target.advCover = null;
        target.advTitle = null;
        target.scan = null;
        target.publishDate = null;
        target.originWriter = null;
    }
}
