/*
 * Requests the ranking of an institution through PracticeRequest.get under the "rank" key and
 * hands the result to showRank, or the failure message to showError. The presenter holds only the
 * view.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.rank;

import com.ixnevex.cloud.webtv.yunshang.entity.PracticeRankBean;
import com.ixnevex.cloud.webtv.yunshang.practice.PracticeRequest;

/**
 * Loads the streets, teams and volunteers ranked by one measure: 1 service time, 2 projects, 3 score.
 */
public class PracticeRankPresenter {
    private final ChatItemClickListener.NewsListView view;

    public PracticeRankPresenter(ChatItemClickListener.NewsListView view) {
        this.view = view;
    }

    public void loadRank(String instId, int type) {
        PracticeRequest.get("rank", view, new PracticeRequest.Result<PracticeRankBean>() {
            @Override
            public void onSuccess(PracticeRankBean data) {
                view.showRank(data);
            }

            @Override
            public void onFailure(String msg) {
                view.showError(msg);
            }
        }, "instId", instId, "type", "" + type);
    }
}
