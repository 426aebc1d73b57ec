/*
 * Looks up the practice center screen's views under a root view, stores them in
 * PracticeCenterActivity's fields, and routes clicks on fourteen views to the activity's single
 * onViewClicked through debouncing listeners. The constructor does every lookup at once and fails
 * on the first id the layout lacks, so it must run after the activity's content is set. unbind
 * reverses both steps and may run only once; afterwards the activity's bound fields are null.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.center;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.weavey.loading.lib.LoadingLayout;

/**
 * Binds PracticeCenterActivity's views and clicks, as ButterKnife's generated bindings do.
 */
public class PracticeCenterActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity, non-null from construction until unbind, which tests it to refuse a
     * second call.
     */
    private PracticeCenterActivity target;

    /**
     * Each view that received a click listener is kept here only so unbind can remove that
     * listener; several of them are also stored in the activity's fields.
     */
    private View view_back_btn;
    private View view_score_act;
    private View view_score_exchange;
    private View view_score_service_team;
    private View view_score_integral;
    private View view_score_upload;
    private View view_become_btn;
    private View view_time_layout;
    private View view_rank_layout;
    private View view_shop_btn;
    private View view_act_layout;
    private View view_head_icon;
    private View view_my_order;
    private View view_vol_level_tag;

    /**
     * Uses the window's decor view as the root, so each id is searched in the whole window; before
     * the content view is set the lookups find nothing and the constructor throws.
     */
    @UiThread
    public PracticeCenterActivity_ViewBinding(PracticeCenterActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * source may be any view that contains the layout; lookups search only within it.
     */
    @UiThread
    public PracticeCenterActivity_ViewBinding(final PracticeCenterActivity target, View source) {
        this.target = target;
        // Reused for each click-bound view before it is copied to its own field.
        View view;
        // findRequiredViewAsType throws if the id is missing or the view has another type, and its
        // message carries the description string, such as field 'actNum', so a failing id leads
        // back to its field.
        target.actNum = Utils.findRequiredViewAsType(source, R.id.act_num, "field 'actNum'", TextView.class);
        target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", RelativeLayout.class);
        target.captainTag = Utils.findRequiredViewAsType(source, R.id.captain_tag, "field 'captainTag'", ImageView.class);
        // Declared as plain View, so any widget with this id is accepted.
        target.divider1 = Utils.findRequiredViewAsType(source, R.id.divider1, "field 'divider1'", View.class);
        target.divider2 = Utils.findRequiredViewAsType(source, R.id.divider2, "field 'divider2'", View.class);
        target.divider3 = Utils.findRequiredViewAsType(source, R.id.divider3, "field 'divider3'", View.class);
        target.divider35 = Utils.findRequiredViewAsType(source, R.id.divider35, "field 'divider35'", View.class);
        // head_icon is looked up again below for its click listener; both lookups return the same
        // view, so the field and the click target are one widget.
        target.headIcon = Utils.findRequiredViewAsType(source, R.id.head_icon, "field 'headIcon'", ImageView.class);
        target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.score = Utils.findRequiredViewAsType(source, R.id.score, "field 'score'", TextView.class);
        // score_act, score_exchange, score_integral and score_upload are both TextView fields and
        // click targets, each found a second time below.
        target.scoreAct = Utils.findRequiredViewAsType(source, R.id.score_act, "field 'scoreAct'", TextView.class);
        target.scoreExchange = Utils.findRequiredViewAsType(source, R.id.score_exchange, "field 'scoreExchange'", TextView.class);
        target.scoreIntegral = Utils.findRequiredViewAsType(source, R.id.score_integral, "field 'scoreIntegral'", TextView.class);
        target.scoreLayout = Utils.findRequiredViewAsType(source, R.id.score_layout, "field 'scoreLayout'", LinearLayout.class);
        target.scoreRank = Utils.findRequiredViewAsType(source, R.id.score_rank, "field 'scoreRank'", TextView.class);
        target.scoreUpload = Utils.findRequiredViewAsType(source, R.id.score_upload, "field 'scoreUpload'", TextView.class);
        target.scoreYear = Utils.findRequiredViewAsType(source, R.id.score_year, "field 'scoreYear'", TextView.class);
        target.serviceDuration = Utils.findRequiredViewAsType(source, R.id.service_duration, "field 'serviceDuration'", TextView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.volInfoLayout = Utils.findRequiredViewAsType(source, R.id.vol_info_layout, "field 'volInfoLayout'", RelativeLayout.class);
        // The field volLvTag maps to id vol_level_tag, which also gets a click listener at the end
        // of the constructor.
        target.volLvTag = Utils.findRequiredViewAsType(source, R.id.vol_level_tag, "field 'volLvTag'", ImageView.class);
        target.volTag = Utils.findRequiredViewAsType(source, R.id.vol_tag, "field 'volTag'", ImageView.class);
        // back_btn has no field in the activity; it is found only to attach a listener, so the
        // description names the method instead of a field.
        view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
        view_back_btn = view;
        // The debouncing listener ignores further clicks until the main thread re-enables it after
        // the current one, so a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every listener forwards to the same method with the clicked view, so
                // onViewClicked must tell the views apart by id.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.score_act, "method 'onViewClicked'");
        view_score_act = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.score_exchange, "method 'onViewClicked'");
        view_score_exchange = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // score_service_team is click-only: no field in the activity holds it.
        view = Utils.findRequiredView(source, R.id.score_service_team, "method 'onViewClicked'");
        view_score_service_team = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.score_integral, "method 'onViewClicked'");
        view_score_integral = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.score_upload, "method 'onViewClicked'");
        view_score_upload = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // become_btn, time_layout, rank_layout, shop_btn, act_layout and my_order are likewise
        // click-only views.
        view = Utils.findRequiredView(source, R.id.become_btn, "method 'onViewClicked'");
        view_become_btn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.time_layout, "method 'onViewClicked'");
        view_time_layout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rank_layout, "method 'onViewClicked'");
        view_rank_layout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.shop_btn, "method 'onViewClicked'");
        view_shop_btn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.act_layout, "method 'onViewClicked'");
        view_act_layout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.head_icon, "method 'onViewClicked'");
        view_head_icon = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_order, "method 'onViewClicked'");
        view_my_order = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // A missing vol_level_tag would already have failed at the volLvTag field lookup above.
        view = Utils.findRequiredView(source, R.id.vol_level_tag, "method 'onViewClicked'");
        view_vol_level_tag = view;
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
        // The local copy lets this.target be cleared first while the fields are still reached
        // through it.
        PracticeCenterActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Drops the activity's references to its views, so activity code that runs after unbind
        // sees null fields.
        target.actNum = null;
        target.bottomLayout = null;
        target.captainTag = null;
        target.divider1 = null;
        target.divider2 = null;
        target.divider3 = null;
        target.divider35 = null;
        target.headIcon = null;
        target.loadMask = null;
        target.name = null;
        target.score = null;
        target.scoreAct = null;
        target.scoreExchange = null;
        target.scoreIntegral = null;
        target.scoreLayout = null;
        target.scoreRank = null;
        target.scoreUpload = null;
        target.scoreYear = null;
        target.serviceDuration = null;
        target.title = null;
        target.volInfoLayout = null;
        target.volLvTag = null;
        target.volTag = null;

        // Each listener is an anonymous class holding target, so removing it cuts the view's path
        // back to the activity; nulling the field then leaves this binding holding no views.
        view_back_btn.setOnClickListener(null);
        view_back_btn = null;
        view_score_act.setOnClickListener(null);
        view_score_act = null;
        view_score_exchange.setOnClickListener(null);
        view_score_exchange = null;
        view_score_service_team.setOnClickListener(null);
        view_score_service_team = null;
        view_score_integral.setOnClickListener(null);
        view_score_integral = null;
        view_score_upload.setOnClickListener(null);
        view_score_upload = null;
        view_become_btn.setOnClickListener(null);
        view_become_btn = null;
        view_time_layout.setOnClickListener(null);
        view_time_layout = null;
        view_rank_layout.setOnClickListener(null);
        view_rank_layout = null;
        view_shop_btn.setOnClickListener(null);
        view_shop_btn = null;
        view_act_layout.setOnClickListener(null);
        view_act_layout = null;
        view_head_icon.setOnClickListener(null);
        view_head_icon = null;
        view_my_order.setOnClickListener(null);
        view_my_order = null;
        view_vol_level_tag.setOnClickListener(null);
        view_vol_level_tag = null;
    }
}
