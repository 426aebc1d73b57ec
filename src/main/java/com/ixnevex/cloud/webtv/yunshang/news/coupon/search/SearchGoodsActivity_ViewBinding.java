/*
 * Connects SearchGoodsActivity's annotated fields and click handler to views found under a root
 * view, and undoes that in unbind. The constructor looks up four views by id and gives the search
 * and clear buttons debounced listeners that both forward to onViewClicked. The two button views
 * are kept so unbind can detach their listeners. Each binding can be unbound once.
 */
package com.ixnevex.cloud.webtv.yunshang.news.coupon.search;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.ixnevex.cloud.webtv.yunshang.R;

public class SearchGoodsActivity_ViewBinding implements Unbinder {
    private SearchGoodsActivity target;

    private View goSearchView;
    private View clearTextView;

    @UiThread
    public SearchGoodsActivity_ViewBinding(SearchGoodsActivity target) {
        // With only the activity given, the window's decor view is the root to search, so the
        // activity's content view must already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchGoodsActivity_ViewBinding(final SearchGoodsActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails with an error naming the field if the id is not found or
        // the view has a different type.
        target.mSearchEdit = Utils.findRequiredViewAsType(source, R.id.search_edit, "field 'mSearchEdit'", EditText.class);
        target.mSearchbarlayout = Utils.findRequiredViewAsType(source, R.id.searchbarlayout, "field 'mSearchbarlayout'", RelativeLayout.class);
        target.mSecTabLayout = Utils.findRequiredViewAsType(source, R.id.sec_tabLayout, "field 'mSecTabLayout'", SlidingTabLayout.class);
        target.mSecShopViewPager = Utils.findRequiredViewAsType(source, R.id.sec_shop_viewPager, "field 'mSecShopViewPager'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.go_search, "method 'onViewClicked'");
        goSearchView = view;
        // The debouncing listener filters rapid repeat taps, so a double tap on search starts one
        // search rather than two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.cleartext, "method 'onViewClicked'");
        clearTextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchGoodsActivity target = this.target;
        // target is nulled right after this check, so a second unbind throws instead of running
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSearchEdit = null;
        target.mSearchbarlayout = null;
        target.mSecTabLayout = null;
        target.mSecShopViewPager = null;

        // Removing the listeners stops the buttons from holding the activity through these
        // anonymous classes.
        goSearchView.setOnClickListener(null);
        goSearchView = null;
        clearTextView.setOnClickListener(null);
        clearTextView = null;
    }
}
