/*
 * Wires PracticeNewHomeFragment to its layout in the way ButterKnife's generated bindings do: the
 * constructor finds each required view by id, stores it in the fragment's field and attaches click
 * listeners, and unbind undoes all of it. The five clickable views are kept in fields of this
 * class so that unbind can detach their listeners after the fragment's references are cleared.
 * Construction must come first, and unbind may run only once per instance; a second call throws.
 * All clicks funnel into the fragment's single onViewClicked(View), which receives the clicked
 * view.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.newhome;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.flyco.tablayout.SlidingTabLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.view.PersonalViewPager;
import com.qinanyu.bannerview.view.SimpleBannerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.weavey.loading.lib.LoadingLayout;

/**
 * Binds PracticeNewHomeFragment's views and clicks, as ButterKnife's generated bindings do.
 */
public class PracticeNewHomeFragment_ViewBinding implements Unbinder {
    /**
     * The bound fragment; it is set by the constructor and cleared by unbind, and it doubles as
     * the marker of whether bindings are still live.
     */
    private PracticeNewHomeFragment target;

    /**
     * These hold the views that carry click listeners, so unbind can remove each listener even
     * after the fragment's own fields are nulled; back_btn and more have no fragment field of
     * their own.
     */
    private View view_back_btn;
    private View view_love_enter_btn;
    private View view_brand_enter_btn;
    private View view_map_enter_btn;
    private View view_more;

    /**
     * Runs on the UI thread while the fragment's view exists; source is the root to search, and
     * any missing or wrongly typed view makes the constructor fail before the fragment is usable.
     */
    @UiThread
    public PracticeNewHomeFragment_ViewBinding(final PracticeNewHomeFragment target, View source) {
        this.target = target;
        View view;
        // findRequiredViewAsType throws if the id is absent or the view is not of the given class,
        // and the quoted description names the field in that error, so a layout change surfaces at
        // binding time rather than as a later null or cast failure.
        target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", SimpleBannerView.class);
        target.mBanner1 = Utils.findRequiredViewAsType(source, R.id.banner_one, "field 'mBanner1'", SimpleBannerView.class);
        target.brandEnterBtn = Utils.findRequiredViewAsType(source, R.id.brand_enter_btn, "field 'brandEnterBtn'", ImageButton.class);
        target.loveEnterBtn = Utils.findRequiredViewAsType(source, R.id.love_enter_btn, "field 'loveEnterBtn'", ImageButton.class);
        target.mapEnterBtn = Utils.findRequiredViewAsType(source, R.id.map_enter_btn, "field 'mapEnterBtn'", ImageButton.class);
        target.navigationRv = Utils.findRequiredViewAsType(source, R.id.navigation_rv, "field 'navigationRv'", RecyclerView.class);
        target.navigationLayout = Utils.findRequiredViewAsType(source, R.id.navigation_layout, "field 'navigationLayout'", CardView.class);
        target.pagerLayout = Utils.findRequiredViewAsType(source, R.id.pager_layout, "field 'pagerLayout'", LinearLayout.class);
        target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
        target.viewFlipper = Utils.findRequiredViewAsType(source, R.id.view_flipper, "field 'viewFlipper'", ViewFlipper.class);
        target.flipperLayout = Utils.findRequiredViewAsType(source, R.id.flipper_layout, "field 'flipperLayout'", CardView.class);
        target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", LinearLayout.class);
        target.serviceEnterBtn = Utils.findRequiredViewAsType(source, R.id.service_enter_btn, "field 'serviceEnterBtn'", ImageButton.class);
        target.streetEnterBtn = Utils.findRequiredViewAsType(source, R.id.street_enter_btn, "field 'streetEnterBtn'", ImageButton.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", RelativeLayout.class);
        target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", RelativeLayout.class);
        target.countLayout = Utils.findRequiredViewAsType(source, R.id.count_layout, "field 'countLayout'", LinearLayout.class);
        target.teamNum = Utils.findRequiredViewAsType(source, R.id.team_num, "field 'teamNum'", TextView.class);
        target.actNum = Utils.findRequiredViewAsType(source, R.id.act_num, "field 'actNum'", TextView.class);
        target.timeNum = Utils.findRequiredViewAsType(source, R.id.time_num, "field 'timeNum'", TextView.class);
        target.headerBg = Utils.findRequiredViewAsType(source, R.id.header_bg, "field 'headerBg'", RelativeLayout.class);
        target.actNumLayout = Utils.findRequiredViewAsType(source, R.id.act_num_layout, "field 'actNumLayout'", LinearLayout.class);
        target.volNum = Utils.findRequiredViewAsType(source, R.id.vol_num, "field 'volNum'", TextView.class);
        target.volNumLayout = Utils.findRequiredViewAsType(source, R.id.vol_num_layout, "field 'volNumLayout'", LinearLayout.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", PersonalViewPager.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
        // A plain findRequiredView is used here because only a listener is attached; the
        // description names onViewClicked so a missing id points to the click handler.
        view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
        view_back_btn = view;
        // DebouncingOnClickListener collapses rapid repeated taps into a single doClick, so one
        // tap cannot trigger the handler several times.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every listener passes the clicked view on, so the fragment must tell the five
                // sources apart from that view alone.
                target.onViewClicked(p0);
            }
        });
        // love_enter_btn, brand_enter_btn and map_enter_btn are looked up a second time here; the
        // same view ends up both in a fragment field and in this class's listener field.
        view = Utils.findRequiredView(source, R.id.love_enter_btn, "method 'onViewClicked'");
        view_love_enter_btn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.brand_enter_btn, "method 'onViewClicked'");
        view_brand_enter_btn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.map_enter_btn, "method 'onViewClicked'");
        view_map_enter_btn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.more, "method 'onViewClicked'");
        view_more = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PracticeNewHomeFragment target = this.target;
        // A null target means unbind already ran; throwing here turns a second unbind into a clear
        // error instead of a null dereference on the listener fields below.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared before the fields so that the bindings count as released even if a
        // later step fails.
        this.target = null;

        // Nulling the fragment's view fields stops it holding on to the destroyed view hierarchy
        // and makes any later use of them fail fast as a null.
        target.mBanner = null;
        target.mBanner1 = null;
        target.brandEnterBtn = null;
        target.loveEnterBtn = null;
        target.mapEnterBtn = null;
        target.navigationRv = null;
        target.navigationLayout = null;
        target.pagerLayout = null;
        target.loadMask = null;
        target.viewFlipper = null;
        target.flipperLayout = null;
        target.bottomLayout = null;
        target.serviceEnterBtn = null;
        target.streetEnterBtn = null;
        target.title = null;
        target.topLayout = null;
        target.titleLayout = null;
        target.countLayout = null;
        target.teamNum = null;
        target.actNum = null;
        target.timeNum = null;
        target.headerBg = null;
        target.actNumLayout = null;
        target.volNum = null;
        target.volNumLayout = null;
        target.tabLayout = null;
        target.viewPager = null;
        target.refreshLayout = null;

        // Listeners are removed before the references are dropped, since each anonymous listener
        // holds the fragment and would keep it reachable through the view.
        view_back_btn.setOnClickListener(null);
        view_back_btn = null;
        view_love_enter_btn.setOnClickListener(null);
        view_love_enter_btn = null;
        view_brand_enter_btn.setOnClickListener(null);
        view_brand_enter_btn = null;
        view_map_enter_btn.setOnClickListener(null);
        view_map_enter_btn = null;
        view_more.setOnClickListener(null);
        view_more = null;
    }
}
