/*
 * Callbacks for the team ranking: a page of rows or a failure message, each with the first-page
 * flag.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.rank.team;

import com.ixnevex.cloud.webtv.yunshang.entity.PracticeTeamBean;
import java.util.List;

/**
 * The team ranking and its presenter.
 */
public interface TeamRankContract {
    interface View2 {
        void onRequestFailed(String a, boolean b);
        void onDataLoaded(List<PracticeTeamBean> a, boolean b);
    }
}
