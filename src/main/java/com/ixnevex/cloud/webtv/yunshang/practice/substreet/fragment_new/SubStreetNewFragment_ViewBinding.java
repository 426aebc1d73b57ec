/*
 * Connects SubStreetNewFragment's view fields to views looked up by id inside a source view, and
 * routes clicks on its search button and clear button to the fragment's onViewClicked. The
 * constructor does all lookups and listener setup at once, so it must run on the UI thread after
 * the layout is inflated; unbind reverses it and may be called only once.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.substreet.fragment_new;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;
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

public class SubStreetNewFragment_ViewBinding implements Unbinder {
    private SubStreetNewFragment target;

    private View viewSearchBtn;

    private View viewSearchTxtDelete;

    @UiThread
    public SubStreetNewFragment_ViewBinding(final SubStreetNewFragment target, View source) {
        this.target = target;

        View view;
        target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
        target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.search_btn, "field 'searchBtn' and method 'onViewClicked'");
        target.searchBtn = Utils.castView(view, R.id.search_btn, "field 'searchBtn'", TextView.class);
        // The raw button views are kept so unbind can remove their click listeners.
        viewSearchBtn = view;
        // DebouncingOnClickListener drops rapid repeated clicks before forwarding to
        // onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.search_txt_delete, "field 'searchDel' and method 'onViewClicked'");
        target.searchDel = Utils.castView(view, R.id.search_txt_delete, "field 'searchDel'", ImageButton.class);
        viewSearchTxtDelete = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.searchTxt = Utils.findRequiredViewAsType(source, R.id.search_txt, "field 'searchTxt'", EditText.class);
        target.spinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'spinner'", Spinner.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SubStreetNewFragment target = this.target;
        // A second unbind throws, since the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recycleView = null;
        target.loadMask = null;
        target.refresh = null;
        target.searchBtn = null;
        target.searchDel = null;
        target.searchTxt = null;
        target.spinner = null;

        // Removing the listeners stops the buttons from still pointing back at the fragment after
        // unbinding.
        viewSearchBtn.setOnClickListener(null);
        viewSearchBtn = null;
        viewSearchTxtDelete.setOnClickListener(null);
        viewSearchTxtDelete = null;
    }
}
