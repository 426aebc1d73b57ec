/*
 * Connects PracticeVolSearchActivity's annotated fields and click handler to the views under a
 * root view; the one-argument constructor uses the window's decor view as that root. Each view is
 * looked up by id, and the lookup fails with the quoted description if the view is missing or of
 * the wrong type. The three clickable views pass their clicks to onViewClicked through debouncing
 * listeners. References to those views are kept so that unbind can remove the listeners and null
 * the activity's fields, and unbind may be called only once.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.volunteer.newlist.search;

import android.view.View;
import android.widget.EditText;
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

public class PracticeVolSearchActivity_ViewBinding implements Unbinder {
    private PracticeVolSearchActivity target;

    /**
     * Kept only so that unbind can detach the click listeners.
     */
    private View searchBtnView;
    private View backBtnView;
    private View deleteBtnView;

    @UiThread
    public PracticeVolSearchActivity_ViewBinding(PracticeVolSearchActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PracticeVolSearchActivity_ViewBinding(final PracticeVolSearchActivity target, View source) {
        this.target = target;

        View view;
        // search_btn is both a field and a click source, so it is found once, cast and stored.
        // back_btn and search_delete are only click sources and are not stored on the target.
        view = Utils.findRequiredView(source, R.id.search_btn, "field 'searchBtn' and method 'onViewClicked'");
        target.searchBtn = Utils.castView(view, R.id.search_btn, "field 'searchBtn'", TextView.class);
        searchBtnView = view;
        // The debouncing listener drops repeat clicks that arrive too close together, so a double
        // tap does not start two searches or call finish twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.searchTxt = Utils.findRequiredViewAsType(source, R.id.search_txt, "field 'searchTxt'", EditText.class);
        target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
        target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
        view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
        backBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.search_delete, "method 'onViewClicked'");
        deleteBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PracticeVolSearchActivity target = this.target;
        // A second call throws here, because the first call set target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Target is cleared before the fields and listeners, so the guard above rejects any later
        // call even if this one fails partway.
        this.target = null;

        target.searchBtn = null;
        target.searchTxt = null;
        target.recycleView = null;
        target.refresh = null;
        target.loadMask = null;

        searchBtnView.setOnClickListener(null);
        searchBtnView = null;
        backBtnView.setOnClickListener(null);
        backBtnView = null;
        deleteBtnView.setOnClickListener(null);
        deleteBtnView = null;
    }
}
