package com.ixnevex.cloud.webtv.yunshang.news.live;

import com.ixnevex.cloud.webtv.yunshang.entity.LiveRoomBean;

import java.util.List;

/**
 * The live list (screen and fragment) and its presenter. The second flag of each call is true for
 * a following page, false for the first one.
 */
public interface LiveContract {

    interface LiveListView {
        void showLiveRooms(List<LiveRoomBean> data, boolean isLoadMore);

        /** Nothing (more) arrived. */
        void showRefreshResult(boolean isLoadMore);

        void showLoadError(String msg, boolean isLoadMore);
    }

    interface View2 {
        void showLiveRooms(List<LiveRoomBean> data, boolean isLoadMore);

        void showLoadError(String msg, boolean isLoadMore);

        /** Nothing (more) arrived. */
        void finishRefresh(boolean isLoadMore);
    }
}
