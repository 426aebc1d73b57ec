/*
 * Requests one page of teams ranked by a measure through PracticeRequest.get under the "teamRank"
 * key and forwards rows or the failure message with the first-page flag. The presenter holds only
 * the view.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.rank.team;

import com.ixnevex.cloud.webtv.yunshang.entity.PracticeTeamBean;
import com.ixnevex.cloud.webtv.yunshang.practice.PracticeRequest;
import java.util.List;

/**
 * Loads the teams ranked by one measure, a page at a time.
 */
public class TeamRankPresenter {
    private final TeamRankContract.View2 view;

    public TeamRankPresenter(TeamRankContract.View2 view) {
        this.view = view;
    }

    public void getRankList(String page, int type) {
        // Only page "1" yields false; the street ranking uses the same rule, but this request
        // sends no instId.
        final boolean loadMore = !"1".equals(page);
        PracticeRequest.get("teamRank", view, new PracticeRequest.Result<List<PracticeTeamBean>>() {
            @Override
            public void onSuccess(List<PracticeTeamBean> data) {
                view.onDataLoaded(data, loadMore);
            }

            @Override
            public void onFailure(String msg) {
                view.onRequestFailed(msg, loadMore);
            }
        }, "page", page, "type", "" + type);
    }
}
