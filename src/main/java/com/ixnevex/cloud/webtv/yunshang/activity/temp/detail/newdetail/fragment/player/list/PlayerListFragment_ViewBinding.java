/*
 * Binds PlayerListFragment's view fields from the given root view and routes clicks on the sort
 * text, clear button, sort icon and search view to its onclick method. Each lookup fails if a view
 * is missing or has the wrong type. The four clickable views are kept in fields so that unbind can
 * remove their listeners. Unbind also nulls every bound field and may run only once; a second call
 * throws IllegalStateException.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.temp.detail.newdetail.fragment.player.list;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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

public class PlayerListFragment_ViewBinding implements Unbinder {
    private PlayerListFragment target;

    /**
     * Held only so that unbind can detach their click listeners.
     */
    private View sortTextView;
    private View searchClearView;
    private View sortImgView;
    private View searchView;

    @UiThread
    public PlayerListFragment_ViewBinding(PlayerListFragment target, View source) {
        this.target = target;

        target.mPlayerListRecyle = Utils.findRequiredViewAsType(source, R.id.player_list_recyle, "field 'mPlayerListRecyle'", RecyclerView.class);
        target.mPlayerListRefresh = Utils.findRequiredViewAsType(source, R.id.player_list_refresh, "field 'mPlayerListRefresh'", SmartRefreshLayout.class);
        target.mPlayerListLoading = Utils.findRequiredViewAsType(source, R.id.player_list_loading, "field 'mPlayerListLoading'", LoadingLayout.class);
        target.participant = Utils.findRequiredViewAsType(source, R.id.participant, "field 'participant'", TextView.class);
        target.votenum = Utils.findRequiredViewAsType(source, R.id.votenum, "field 'votenum'", TextView.class);
        target.amountnum = Utils.findRequiredViewAsType(source, R.id.amountnum, "field 'amountnum'", TextView.class);
        // Reused for each clickable view: it is found once, cast into its field, stored, then
        // given a listener.
        View view;
        view = Utils.findRequiredView(source, R.id.sorttext, "field 'sorttext' and method 'onclick'");
        target.sorttext = Utils.castView(view, R.id.sorttext, "field 'sorttext'", TextView.class);
        sortTextView = view;
        // The debounced listener drops rapid repeat clicks and passes on the clicked view, so
        // onclick can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onclick(clickedView);
            }
        });
        target.edit_search = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'edit_search'", EditText.class);
        view = Utils.findRequiredView(source, R.id.search_clear, "field 'search_clear' and method 'onclick'");
        target.search_clear = Utils.castView(view, R.id.search_clear, "field 'search_clear'", ImageView.class);
        searchClearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onclick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.sortimg, "field 'sortimg' and method 'onclick'");
        target.sortimg = Utils.castView(view, R.id.sortimg, "field 'sortimg'", ImageView.class);
        sortImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onclick(clickedView);
            }
        });
        target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", RelativeLayout.class);
        // The search view has no field in the fragment and is kept only for its listener.
        view = Utils.findRequiredView(source, R.id.search, "method 'onclick'");
        searchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onclick(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PlayerListFragment target = this.target;
        // Clearing target first makes any later unbind fail at once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPlayerListRecyle = null;
        target.mPlayerListRefresh = null;
        target.mPlayerListLoading = null;
        target.participant = null;
        target.votenum = null;
        target.amountnum = null;
        target.sorttext = null;
        target.edit_search = null;
        target.search_clear = null;
        target.sortimg = null;
        target.topLayout = null;

        // Listeners are removed so these views stop holding the fragment through the target each
        // listener captured.
        sortTextView.setOnClickListener(null);
        sortTextView = null;
        searchClearView.setOnClickListener(null);
        searchClearView = null;
        sortImgView.setOnClickListener(null);
        sortImgView = null;
        searchView.setOnClickListener(null);
        searchView = null;
    }
}
