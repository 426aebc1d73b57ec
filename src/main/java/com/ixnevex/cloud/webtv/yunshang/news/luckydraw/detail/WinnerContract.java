package com.ixnevex.cloud.webtv.yunshang.news.luckydraw.detail;

import com.ixnevex.cloud.webtv.yunshang.entity.LuckDrawInfoBean;

import java.util.List;

/**
 * The prizes a phone number won, and their presenter.
 */
public interface WinnerContract {

    interface WinnerView {
        /**
         * @param isLoadMore true when the page follows the ones shown, false for a first page
         */
        void showWinners(boolean isLoadMore, List<LuckDrawInfoBean> winnerList);

        /** A first page failed to arrive. */
        void showLoadFailure(String msg);

        void showEmpty(String msg);

        /** A following page failed to arrive. */
        void onLoadMoreError(String msg);

        /** A following page was refused or had nothing more. */
        void showToast(String msg);

        /** A first page was refused. */
        void showError(String msg);
    }
}
