/*
 * Declares what a vote-campaign screen is handed: the players, catalogs and campaign detail it
 * shows, its empty and error states, and the result of a vote.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.votecampaign;

import com.ixnevex.cloud.webtv.yunshang.entity.OffLineCampaignDetailBean;
import com.ixnevex.cloud.webtv.yunshang.entity.VoteCampaignCatalogBean;
import com.ixnevex.cloud.webtv.yunshang.entity.VoteInfoBean;
import com.ixnevex.cloud.webtv.yunshang.entity.VotePlayerBean;

import java.util.List;

public interface VoteCampaignContract {

    /** A screen that votes for players. */
    interface VoteView {
        void onVoteResult(VoteInfoBean bean);
    }

    /**
     * Extending VoteView lets one screen both show the campaign and receive onVoteResult.
     */
    interface VoteCampaignView extends VoteView {
        void init();

        void showPlayers(List<VotePlayerBean> players);

        void showCatalogs(List<VoteCampaignCatalogBean> catalogs);

        void showCampaignDetail(OffLineCampaignDetailBean detail);

        void showEmpty();

        void showError();

        void hidePlayers();

        void hideCatalogs();
    }
}
