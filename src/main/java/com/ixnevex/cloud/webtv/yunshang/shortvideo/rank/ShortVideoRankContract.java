package com.ixnevex.cloud.webtv.yunshang.shortvideo.rank;

import com.ixnevex.cloud.webtv.yunshang.entity.ShortVideoBean;

import java.util.List;

/**
 * The contest's rankings and their presenter. The rankings tab answers to loadRankList through
 * onDataLoaded/onLoadError, the ranking screen to loadVideos through showVideos/showError; each
 * implements the pair it asks for.
 */
public interface ShortVideoRankContract {

    interface View2 {
        default void onDataLoaded(List<ShortVideoBean> list, boolean loadMore) {
        }

        default void onLoadError(String msg, boolean loadMore) {
        }

        default void showVideos(List<ShortVideoBean> list, boolean isLoadMore) {
        }

        default void showError(String msg, boolean isLoadMore) {
        }
    }
}
