package com.ixnevex.cloud.webtv.yunshang.news.union.town.detail;

import com.ixnevex.cloud.webtv.yunshang.entity.MeetingRoomBean;
import com.ixnevex.cloud.webtv.yunshang.entity.NewsBean;
import com.ixnevex.cloud.webtv.yunshang.entity.UnionBean;
import com.ixnevex.cloud.webtv.yunshang.entity.UnionRecBean;

import java.util.List;

/**
 * A town's page (its banner, meeting room, units and their news) and its presenter.
 */
public interface TownDetailContract {

    interface DetailView {
        void showBanner(List<NewsBean> list);

        void hideBanner(String msg);

        void showMeetingRoom(MeetingRoomBean bean);

        void hideMeetingRoom();

        void showUnions(List<UnionBean> list);

        void showRecommendations(List<UnionRecBean> list);

        /** The units' news failed to load. */
        void onListFailed(int page, String msg);

        /** The server refused the page. */
        void showNetError(String msg);

        /** The page failed to arrive, or there is no network. */
        void showEmptyState(String msg);

        /** There is no such town. */
        void showErrorState(String msg);
    }
}
