package com.ixnevex.cloud.webtv.yunshang.activity.temp.detail.newdetail.fragment.player.list;

import com.ixnevex.cloud.webtv.yunshang.entity.PlayerVOBean;

import java.util.List;

/**
 * The player lists and what PlayerListPresenter hands them. The one-vote list (PlayerListFragment)
 * takes the answers of getPlayerList, getPlayerListByLastId, searchPlayer and vote; the
 * several-votes list (PlayerNewListFragment) those of loadPlayers, loadPlayersAfter and
 * searchPlayers. Each list overrides the callbacks of its own requests.
 */
public interface PlayerListContract {

    interface View2 {
        /** A search found these players. */
        default void onRefreshSuccess(List<PlayerVOBean> data) {
        }

        /** The activity has no players. */
        default void showEmpty() {
        }

        /** A search found nobody. */
        default void showError(String msg) {
        }

        /** No more players after the ones shown. */
        default void showNoData() {
        }

        /** A page of players. */
        default void onLoadMoreSuccess(List<PlayerVOBean> data) {
        }

        default void onVoteSuccess() {
        }

        default void onVoteFailed(String msg) {
        }

        void onError(String msg);

        /** A page of players. */
        default void onPlayersLoaded(List<PlayerVOBean> data) {
        }

        /** A search found these players. */
        default void onSearchResult(List<PlayerVOBean> data) {
        }

        /** The activity has no players. */
        default void onEmpty() {
        }

        /** A search found nobody. */
        default void onNoContent(String msg) {
        }

        /** No more players after the ones shown. */
        default void onNoMoreData() {
        }

        default void onOperationSuccess() {
        }

        default void onOperationError(String msg) {
        }
    }
}
