package com.ixnevex.cloud.webtv.yunshang.activity.temp.detail.newdetail.fragment.player.detail;

import com.ixnevex.cloud.webtv.yunshang.entity.PlayerVOBean;

/**
 * A player's page and what its presenter hands it.
 */
public interface PlayerDetailContract {

    interface PlayerDetailView {
        void onPlayerLoaded(PlayerVOBean player);

        void onError(String error);

        void onVoteSuccess();

        /** The vote was refused (limit reached, vote closed, not logged in). */
        void showVoteTip(String tip);
    }
}
