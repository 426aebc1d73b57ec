/*
 * Connects a ShortVideoRankActivity to its layout. The constructor looks up five views by id and
 * stores them in the activity's fields. It then finds the back, search and shoot buttons and sends
 * their clicks, through debouncing listeners, to the single onViewClicked(View) method, which
 * tells the buttons apart by the clicked view. The three button views are kept here only so that
 * unbind() can detach their listeners later. The binding can be released once: after unbind()
 * clears target, a second call throws.
 */
package com.ixnevex.cloud.webtv.yunshang.shortvideo.rank;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.weavey.loading.lib.LoadingLayout;

public class ShortVideoRankActivity_ViewBinding implements Unbinder {
    private ShortVideoRankActivity target;

    private View viewBackBtn;
    private View viewSearchBtn;
    private View viewShootBtn;

    @UiThread
    public ShortVideoRankActivity_ViewBinding(ShortVideoRankActivity target) {
        // The window's decor view is the lookup root, so the activity's layout must be set before
        // this constructor runs; otherwise the required lookups below fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShortVideoRankActivity_ViewBinding(final ShortVideoRankActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if source has no view with that id or the view has a
        // different type; the quoted text names the field in that error.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
        target.bottomBar = Utils.findRequiredViewAsType(source, R.id.bottom_bar, "field 'bottomBar'", RelativeLayout.class);
        target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
        view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
        viewBackBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.search_btn, "method 'onViewClicked'");
        viewSearchBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.shoot_btn, "method 'onViewClicked'");
        viewShootBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ShortVideoRankActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first marks the binding as released, so a repeated unbind() hits the
        // exception above; the local copy is still used to null the activity's fields.
        this.target = null;

        target.title = null;
        target.recycleView = null;
        target.refresh = null;
        target.bottomBar = null;
        target.loadMask = null;

        // Removing each listener lets the button view drop the anonymous listener that captures
        // target.
        viewBackBtn.setOnClickListener(null);
        viewBackBtn = null;
        viewSearchBtn.setOnClickListener(null);
        viewSearchBtn = null;
        viewShootBtn.setOnClickListener(null);
        viewShootBtn = null;
    }
}
