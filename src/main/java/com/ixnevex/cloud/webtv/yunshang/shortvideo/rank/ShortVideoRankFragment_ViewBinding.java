/*
 * Connects a ShortVideoRankFragment to an inflated view. The constructor looks up the grid, the
 * refresh layout and the loading mask by id and stores them in the fragment's fields. It then
 * sends clicks on the week, total and refresh buttons, through debouncing listeners, to
 * onViewClicked(View). The root view is passed in explicitly, because a fragment has no window of
 * its own to search. The button views are kept only so that unbind() can clear their listeners,
 * and unbind() throws on a second call.
 */
package com.ixnevex.cloud.webtv.yunshang.shortvideo.rank;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.weavey.loading.lib.LoadingLayout;

public class ShortVideoRankFragment_ViewBinding implements Unbinder {
    private ShortVideoRankFragment target;

    private View viewWeekRank;
    private View viewTotalRank;
    private View viewRefreshBtn;

    @UiThread
    public ShortVideoRankFragment_ViewBinding(final ShortVideoRankFragment target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if source lacks the id or holds a different view type, so
        // the layout must contain all six ids.
        target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
        target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
        view = Utils.findRequiredView(source, R.id.week_rank, "method 'onViewClicked'");
        viewWeekRank = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.total_rank, "method 'onViewClicked'");
        viewTotalRank = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.refresh_btn, "method 'onViewClicked'");
        viewRefreshBtn = view;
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
        ShortVideoRankFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is nulled before the fields are cleared, so a repeated unbind() fails at the
        // check above instead of touching the views again.
        this.target = null;

        target.recycleView = null;
        target.refresh = null;
        target.loadMask = null;

        // Detaching each listener lets the button view release the anonymous listener that
        // captures target.
        viewWeekRank.setOnClickListener(null);
        viewWeekRank = null;
        viewTotalRank.setOnClickListener(null);
        viewTotalRank = null;
        viewRefreshBtn.setOnClickListener(null);
        viewRefreshBtn = null;
    }
}
