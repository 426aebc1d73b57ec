/*
 * Connects PlayerDetailActivity's annotated fields and click handler to the views in its layout,
 * and later releases them. The constructor looks up each view by id under a given root. It fails
 * with an error naming the field if a view is missing or of the wrong type. Clicks on the vote
 * button and the back button are routed to onViewClicked through debouncing listeners. unbind
 * undoes this by clearing the activity's view fields and both listeners, and it can run only once
 * per binding.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.temp.detail.newdetail.fragment.player.detail;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.ixnevex.cloud.webtv.yunshang.R;

public class PlayerDetailActivity_ViewBinding implements Unbinder {
    private PlayerDetailActivity target;

    /**
     * The two clickable views are kept so that unbind can remove their listeners.
     */
    private View playerVoteView;
    private View backView;

    @UiThread
    public PlayerDetailActivity_ViewBinding(PlayerDetailActivity target) {
        // Uses the window's decor view as the root, so the activity's content view must already be
        // set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PlayerDetailActivity_ViewBinding(final PlayerDetailActivity target, View source) {
        this.target = target;

        target.votenum = Utils.findRequiredViewAsType(source, R.id.votenum, "field 'votenum'", TextView.class);
        target.ranking = Utils.findRequiredViewAsType(source, R.id.ranking, "field 'ranking'", TextView.class);
        target.mApplyImage = Utils.findRequiredViewAsType(source, R.id.player_apply_image, "field 'mApplyImage'", RoundedImageView.class);
        target.mResultRootView = Utils.findRequiredViewAsType(source, R.id.player_results, "field 'mResultRootView'", LinearLayout.class);
        target.player_works = Utils.findRequiredViewAsType(source, R.id.player_works, "field 'player_works'", LinearLayout.class);
        // Fetched as a plain View because it serves as both a field and a click source; castView
        // then checks its type.
        View view = Utils.findRequiredView(source, R.id.player_vote, "field 'player_vote' and method 'onViewClicked'");
        target.player_vote = Utils.castView(view, R.id.player_vote, "field 'player_vote'", Button.class);
        playerVoteView = view;
        // The debouncing listener drops a click that comes right after another, on top of the
        // activity's own canVote flag.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mShare = Utils.findRequiredViewAsType(source, R.id.share, "field 'mShare'", ImageView.class);
        target.mVideoWorks = Utils.findRequiredViewAsType(source, R.id.vid_works, "field 'mVideoWorks'", RelativeLayout.class);
        target.mWorksVideoTitle = Utils.findRequiredViewAsType(source, R.id.works_vid_title, "field 'mWorksVideoTitle'", TextView.class);
        target.mWorksDes = Utils.findRequiredViewAsType(source, R.id.works_vid_description, "field 'mWorksDes'", TextView.class);
        target.mPlayerVideoGo = Utils.findRequiredViewAsType(source, R.id.player_video_go, "field 'mPlayerVideoGo'", ImageView.class);
        target.mPlayerVideo = Utils.findRequiredViewAsType(source, R.id.player_video, "field 'mPlayerVideo'", RoundedImageView.class);
        target.mPicWorks = Utils.findRequiredViewAsType(source, R.id.pic_works, "field 'mPicWorks'", RelativeLayout.class);
        target.imgRecyclerView = Utils.findRequiredViewAsType(source, R.id.imgRecyclerView, "field 'imgRecyclerView'", RecyclerView.class);
        // player_vote_fs is bound only as a field; no click listener is attached to it here.
        target.player_vote1 = Utils.findRequiredViewAsType(source, R.id.player_vote_fs, "field 'player_vote1'", ImageButton.class);
        target.mWorksPicTitle = Utils.findRequiredViewAsType(source, R.id.works_pic_title, "field 'mWorksPicTitle'", TextView.class);
        target.mWorksPicDes = Utils.findRequiredViewAsType(source, R.id.works_pic_description, "field 'mWorksPicDes'", TextView.class);
        // The back view is looked up only to attach the click handler; the activity has no field
        // for it.
        view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        PlayerDetailActivity target = this.target;
        // target doubles as the "still bound" marker, so a second unbind throws
        // IllegalStateException.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.votenum = null;
        target.ranking = null;
        target.mApplyImage = null;
        target.mResultRootView = null;
        target.player_works = null;
        target.player_vote = null;
        target.mShare = null;
        target.mVideoWorks = null;
        target.mWorksVideoTitle = null;
        target.mWorksDes = null;
        target.mPlayerVideoGo = null;
        target.mPlayerVideo = null;
        target.mPicWorks = null;
        target.imgRecyclerView = null;
        target.player_vote1 = null;
        target.mWorksPicTitle = null;
        target.mWorksPicDes = null;

        // Removing the listeners stops the views from holding the anonymous listeners, which
        // reference the activity.
        playerVoteView.setOnClickListener(null);
        playerVoteView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
