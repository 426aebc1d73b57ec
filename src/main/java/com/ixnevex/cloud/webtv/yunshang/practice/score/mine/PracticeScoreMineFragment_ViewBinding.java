/*
 * Connects PracticeScoreMineFragment's @BindView fields and its single onViewClicked handler to
 * views in the inflated layout. ButterKnife.bind(this, rootView) in the fragment creates it with
 * that root view as source. The constructor looks up each view, assigns the fields that have one
 * and gives the clickable views debounced listeners. The eight clickable views are also kept here,
 * so unbind can detach their listeners after clearing the fragment's fields.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.score.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.weavey.loading.lib.LoadingLayout;

public class PracticeScoreMineFragment_ViewBinding implements Unbinder
{
    /**
     * Cleared first in unbind; a null value marks the binding as already released.
     */
    private PracticeScoreMineFragment target;

    /**
     * Views with click listeners are kept here so unbind can remove those listeners. score_act and
     * score_order have no fragment field, so these are their only references.
     */
    private View viewHeadIcon;

    private View viewScoreServiceTeam;

    private View viewScoreUpload;

    private View viewScoreExchange;

    private View viewScoreIntegral;

    private View viewScoreRank;

    private View viewScoreAct;

    private View viewScoreOrder;

    @UiThread
    public PracticeScoreMineFragment_ViewBinding(final PracticeScoreMineFragment target, View source)
    {
        this.target = target;

        View view;
        // findRequiredViewAsType throws IllegalStateException when the id is absent or the view is
        // not of the given class, with the description naming the field.
        target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
        // The head icon is both a field and a click target, so the view is found once, cast for
        // the field and kept for its listener.
        view = Utils.findRequiredView(source, R.id.head_icon, "field 'headIcon' and method 'onViewClicked'");
        target.headIcon = Utils.castView(view, R.id.head_icon, "field 'headIcon'", RoundedImageView.class);
        viewHeadIcon = view;
        // DebouncingOnClickListener drops further clicks until the main thread has run a post
        // queued after the first one, so one tap cannot open two screens.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                // The clicked view is passed on so onViewClicked can switch on its id.
                target.onViewClicked(p0);
            }
        });
        target.nickName = Utils.findRequiredViewAsType(source, R.id.nickName, "field 'nickName'", TextView.class);
        target.totalScore = Utils.findRequiredViewAsType(source, R.id.total_score, "field 'totalScore'", TextView.class);
        target.yearScore = Utils.findRequiredViewAsType(source, R.id.year_score, "field 'yearScore'", TextView.class);
        target.rankScore = Utils.findRequiredViewAsType(source, R.id.rank_score, "field 'rankScore'", TextView.class);
        target.captainTag = Utils.findRequiredViewAsType(source, R.id.captain_tag, "field 'captainTag'", TextView.class);
        target.identityTag = Utils.findRequiredViewAsType(source, R.id.identity_tag, "field 'identityTag'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.score_service_team, "field 'scoreServiceTeam' and method 'onViewClicked'");
        target.scoreServiceTeam = Utils.castView(view, R.id.score_service_team, "field 'scoreServiceTeam'", TextView.class);
        viewScoreServiceTeam = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onViewClicked(p0);
            }
        });
        // Dividers are plain View fields, found without a cast; updateIdentityView only changes
        // their visibility.
        target.divider1 = Utils.findRequiredView(source, R.id.divider1, "field 'divider1'");
        view = Utils.findRequiredView(source, R.id.score_upload, "field 'scoreUpload' and method 'onViewClicked'");
        target.scoreUpload = Utils.castView(view, R.id.score_upload, "field 'scoreUpload'", TextView.class);
        viewScoreUpload = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onViewClicked(p0);
            }
        });
        target.divider3 = Utils.findRequiredView(source, R.id.divider3, "field 'divider3'");
        view = Utils.findRequiredView(source, R.id.score_exchange, "field 'scoreExchange' and method 'onViewClicked'");
        target.scoreExchange = Utils.castView(view, R.id.score_exchange, "field 'scoreExchange'", TextView.class);
        viewScoreExchange = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onViewClicked(p0);
            }
        });
        target.divider5 = Utils.findRequiredView(source, R.id.divider5, "field 'divider5'");
        view = Utils.findRequiredView(source, R.id.score_integral, "field 'scoreIntegral' and method 'onViewClicked'");
        target.scoreIntegral = Utils.castView(view, R.id.score_integral, "field 'scoreIntegral'", TextView.class);
        viewScoreIntegral = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onViewClicked(p0);
            }
        });
        target.divider6 = Utils.findRequiredView(source, R.id.divider6, "field 'divider6'");
        view = Utils.findRequiredView(source, R.id.score_rank, "field 'scoreRank' and method 'onViewClicked'");
        target.scoreRank = Utils.castView(view, R.id.score_rank, "field 'scoreRank'", RelativeLayout.class);
        viewScoreRank = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onViewClicked(p0);
            }
        });
        // score_act and score_order are only click targets, so no field is assigned, but the
        // layout must still contain them.
        view = Utils.findRequiredView(source, R.id.score_act, "method 'onViewClicked'");
        viewScoreAct = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.score_order, "method 'onViewClicked'");
        viewScoreOrder = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind()
    {
        // Copied to a local so the fragment's fields can still be cleared after this.target is set
        // to null.
        PracticeScoreMineFragment target = this.target;
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Clearing the fragment's view fields stops it from holding views after unbind; any later
        // call on one of them there would throw a NullPointerException.
        target.loadMask = null;
        target.headIcon = null;
        target.nickName = null;
        target.totalScore = null;
        target.yearScore = null;
        target.rankScore = null;
        target.captainTag = null;
        target.identityTag = null;
        target.scoreServiceTeam = null;
        target.divider1 = null;
        target.scoreUpload = null;
        target.divider3 = null;
        target.scoreExchange = null;
        target.divider5 = null;
        target.scoreIntegral = null;
        target.divider6 = null;
        target.scoreRank = null;

        // Listeners are removed from the kept views so those views no longer reach the fragment
        // through their anonymous listener classes.
        viewHeadIcon.setOnClickListener(null);
        viewHeadIcon = null;
        viewScoreServiceTeam.setOnClickListener(null);
        viewScoreServiceTeam = null;
        viewScoreUpload.setOnClickListener(null);
        viewScoreUpload = null;
        viewScoreExchange.setOnClickListener(null);
        viewScoreExchange = null;
        viewScoreIntegral.setOnClickListener(null);
        viewScoreIntegral = null;
        viewScoreRank.setOnClickListener(null);
        viewScoreRank = null;
        viewScoreAct.setOnClickListener(null);
        viewScoreAct = null;
        viewScoreOrder.setOnClickListener(null);
        viewScoreOrder = null;
    }
}
