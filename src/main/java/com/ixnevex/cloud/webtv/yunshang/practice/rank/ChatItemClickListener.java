package com.ixnevex.cloud.webtv.yunshang.practice.rank;

import com.ixnevex.cloud.webtv.yunshang.entity.PracticeRankBean;

/**
 * The ranking tab and its presenter.
 */
public interface ChatItemClickListener {
    interface NewsListView {
        void showError(String a);
        void showRank(PracticeRankBean a);
    }
}
