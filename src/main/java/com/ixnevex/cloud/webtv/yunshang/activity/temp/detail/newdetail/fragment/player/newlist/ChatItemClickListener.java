package com.ixnevex.cloud.webtv.yunshang.activity.temp.detail.newdetail.fragment.player.newlist;

/**
 * The vote popup and what its VotePresenter hands it.
 */
public interface ChatItemClickListener {

    interface VoteView {
        /** The vote was refused, or failed. */
        void onVoteMessage(String msg);

        /** The votes were counted; coin is the coins earned, or "no_coin". */
        void onVoteSuccess(String coin);
    }
}
