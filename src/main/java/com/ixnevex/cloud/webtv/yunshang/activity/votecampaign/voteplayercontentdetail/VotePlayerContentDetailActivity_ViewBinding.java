/*
 * Binds VotePlayerContentDetailActivity's ten views and clears them on unbind(); they include the
 * JCVideoPlayerStandard player, the loading mask and three article image views. The activity's
 * ButterKnife.bind call in onCreate passes the window's decor view as source, so it has to come
 * after setContentView. Every lookup is required: a missing id, or a view of another type, fails
 * binding with an exception naming the field.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.votecampaign.voteplayercontentdetail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.weavey.loading.lib.LoadingLayout;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

public class VotePlayerContentDetailActivity_ViewBinding implements Unbinder {
  private VotePlayerContentDetailActivity target;

  @UiThread
  public VotePlayerContentDetailActivity_ViewBinding(VotePlayerContentDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VotePlayerContentDetailActivity_ViewBinding(VotePlayerContentDetailActivity target,
      View source) {
    this.target = target;

    // The title bar text uses the shared id title, so the layout must include a TextView with that
    // id.
    target.voteplayerdetailTitlebar = Utils.findRequiredViewAsType(source, R.id.title, "field 'voteplayerdetailTitlebar'", TextView.class);
    target.voteplayerdetailSummary = Utils.findRequiredViewAsType(source, R.id.voteplayerdetail_summary, "field 'voteplayerdetailSummary'", TextView.class);
    // The player is looked up as JCVideoPlayerStandard so that the activity can call setUp and
    // reach its thumbImageView.
    target.voteplayerdetailPlay = Utils.findRequiredViewAsType(source, R.id.voteplayerdetail_play, "field 'voteplayerdetailPlay'", JCVideoPlayerStandard.class);
    target.voteplayerdetailTitle = Utils.findRequiredViewAsType(source, R.id.voteplayerdetail_title, "field 'voteplayerdetailTitle'", TextView.class);
    target.voteplayerdetailPlaylayout = Utils.findRequiredViewAsType(source, R.id.voteplayerdetail_playlayout, "field 'voteplayerdetailPlaylayout'", LinearLayout.class);
    target.voteplayerdetailLoadmask = Utils.findRequiredViewAsType(source, R.id.voteplayerdetail_loadmask, "field 'voteplayerdetailLoadmask'", LoadingLayout.class);
    target.articleImgOne = Utils.findRequiredViewAsType(source, R.id.article_img_one, "field 'articleImgOne'", ImageView.class);
    target.articleImgTwo = Utils.findRequiredViewAsType(source, R.id.article_img_two, "field 'articleImgTwo'", ImageView.class);
    target.articleImgThree = Utils.findRequiredViewAsType(source, R.id.article_img_three, "field 'articleImgThree'", ImageView.class);
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'backBtn'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VotePlayerContentDetailActivity target = this.target;
    // Only the first unbind() gets past this check. It nulls target, so later calls throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Afterwards every bound field of the activity is null.
    target.voteplayerdetailTitlebar = null;
    target.voteplayerdetailSummary = null;
    target.voteplayerdetailPlay = null;
    target.voteplayerdetailTitle = null;
    target.voteplayerdetailPlaylayout = null;
    target.voteplayerdetailLoadmask = null;
    target.articleImgOne = null;
    target.articleImgTwo = null;
    target.articleImgThree = null;
    target.backBtn = null;
  }
}
