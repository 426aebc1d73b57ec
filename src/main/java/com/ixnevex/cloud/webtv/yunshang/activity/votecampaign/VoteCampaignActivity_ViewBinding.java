/*
 * Binds the vote campaign screen's sixteen views into VoteCampaignActivity's fields and clears
 * them again. The one-argument constructor searches the activity window's decor view, so the
 * content view has to be set before binding. The two-argument constructor runs the same lookups
 * against any root view. Each lookup is required: an id missing from the layout, or a view of
 * another type, stops the binding with an exception that names the field. unbind() nulls the same
 * sixteen fields and works only once per binding.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.votecampaign;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.view.MyListView;
import com.weavey.loading.lib.LoadingLayout;

public class VoteCampaignActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. unbind() sets this to null, which is how a second unbind()
   * is detected.
   */
  private VoteCampaignActivity target;

  @UiThread
  public VoteCampaignActivity_ViewBinding(VoteCampaignActivity target) {
    // Uses the whole window as the search root, since it holds the layout passed to
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VoteCampaignActivity_ViewBinding(VoteCampaignActivity target, View source) {
    this.target = target;

    // The title bar text comes from the shared id title rather than a campaign-specific id, so the
    // layout must include a TextView with that id.
    target.campaignVoteTitlebar = Utils.findRequiredViewAsType(source, R.id.title, "field 'campaignVoteTitlebar'", TextView.class);
    target.campaignVotePoster = Utils.findRequiredViewAsType(source, R.id.campaign_vote_poster, "field 'campaignVotePoster'", ImageView.class);
    target.campaigndetailTitle = Utils.findRequiredViewAsType(source, R.id.campaigndetail_title, "field 'campaigndetailTitle'", TextView.class);
    target.campaigndetailSummary = Utils.findRequiredViewAsType(source, R.id.campaigndetail_summary, "field 'campaigndetailSummary'", TextView.class);
    target.campaignVoteTime = Utils.findRequiredViewAsType(source, R.id.campaign_vote_time, "field 'campaignVoteTime'", TextView.class);
    target.campaignVotePerson = Utils.findRequiredViewAsType(source, R.id.campaign_vote_person, "field 'campaignVotePerson'", TextView.class);
    target.campaignVoteAddress = Utils.findRequiredViewAsType(source, R.id.campaign_vote_address, "field 'campaignVoteAddress'", TextView.class);
    target.campaignVoteSignup = Utils.findRequiredViewAsType(source, R.id.campaign_vote_signup, "field 'campaignVoteSignup'", TextView.class);
    target.campaignVoteLv = Utils.findRequiredViewAsType(source, R.id.campaign_vote_lv, "field 'campaignVoteLv'", MyListView.class);
    target.campaignVoteLoadmask = Utils.findRequiredViewAsType(source, R.id.campaign_vote_loadmask, "field 'campaignVoteLoadmask'", LoadingLayout.class);
    target.campaignVoteSpot = Utils.findRequiredViewAsType(source, R.id.campaign_vote_spot, "field 'campaignVoteSpot'", LinearLayout.class);
    target.campaignVoteActivity = Utils.findRequiredViewAsType(source, R.id.campaign_vote_activity, "field 'campaignVoteActivity'", LinearLayout.class);
    target.campaignVotePlayers = Utils.findRequiredViewAsType(source, R.id.campaign_vote_players, "field 'campaignVotePlayers'", LinearLayout.class);
    target.shareBtn = Utils.findRequiredViewAsType(source, R.id.share_btn, "field 'shareBtn'", ImageView.class);
    target.catalogOne = Utils.findRequiredViewAsType(source, R.id.catalog_one, "field 'catalogOne'", TextView.class);
    target.catalogTwo = Utils.findRequiredViewAsType(source, R.id.catalog_two, "field 'catalogTwo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VoteCampaignActivity target = this.target;
    // A second call fails here, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on the activity keeps no reference to any bound view, and reading one of these
    // fields later gives null.
    target.campaignVoteTitlebar = null;
    target.campaignVotePoster = null;
    target.campaigndetailTitle = null;
    target.campaigndetailSummary = null;
    target.campaignVoteTime = null;
    target.campaignVotePerson = null;
    target.campaignVoteAddress = null;
    target.campaignVoteSignup = null;
    target.campaignVoteLv = null;
    target.campaignVoteLoadmask = null;
    target.campaignVoteSpot = null;
    target.campaignVoteActivity = null;
    target.campaignVotePlayers = null;
    target.shareBtn = null;
    target.catalogOne = null;
    target.catalogTwo = null;
  }
}
