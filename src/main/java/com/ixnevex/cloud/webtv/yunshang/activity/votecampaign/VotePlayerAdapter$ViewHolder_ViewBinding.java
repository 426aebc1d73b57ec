/*
 * Fills a VotePlayerAdapter row holder with the row's icon, name, summary, praise and signup
 * views, found under the inflated row view, and nulls them again on unbind(). The holder's
 * constructor starts this binding through ButterKnife.bind. So every holder made in getView has
 * all five fields set, or the binding fails with an exception naming the missing field.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.votecampaign;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.yunshang.R;

public class VotePlayerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private VotePlayerAdapter.ViewHolder target;

  @UiThread
  public VotePlayerAdapter$ViewHolder_ViewBinding(VotePlayerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.itemVoteplayerIcon = Utils.findRequiredViewAsType(source, R.id.item_voteplayer_icon, "field 'itemVoteplayerIcon'", ImageView.class);
    target.itemVoteplayerName = Utils.findRequiredViewAsType(source, R.id.item_voteplayer_name, "field 'itemVoteplayerName'", TextView.class);
    target.itemVoteplayerSummary = Utils.findRequiredViewAsType(source, R.id.item_voteplayer_summary, "field 'itemVoteplayerSummary'", TextView.class);
    target.itemVotePraise = Utils.findRequiredViewAsType(source, R.id.item_vote_praise, "field 'itemVotePraise'", TextView.class);
    target.itemVoteSignup = Utils.findRequiredViewAsType(source, R.id.item_vote_signup, "field 'itemVoteSignup'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VotePlayerAdapter.ViewHolder target = this.target;
    // Throws on a second unbind(), since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemVoteplayerIcon = null;
    target.itemVoteplayerName = null;
    target.itemVoteplayerSummary = null;
    target.itemVotePraise = null;
    target.itemVoteSignup = null;
  }
}
