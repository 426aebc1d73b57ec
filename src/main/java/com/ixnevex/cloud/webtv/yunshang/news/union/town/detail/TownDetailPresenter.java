/*
 * Drives a town's page through four requests the view issues separately. They fetch the town
 * detail with its banner news and meeting room, and the town's units from the shared union list
 * address. The third fetches the units' recommended news by a comma-separated id list.
 * loadBannerNews guards that last request, making it only once a non-empty id list is known. Only
 * loadDetail checks the network first, every list failure is reported through onListFailed with
 * page 1, and the view is the only shared state.
 */
package com.ixnevex.cloud.webtv.yunshang.news.union.town.detail;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.base.JsonCallback2;
import com.ixnevex.cloud.webtv.yunshang.base.ResponseParser;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.MeetingRoomBean;
import com.ixnevex.cloud.webtv.yunshang.entity.NewsBean;
import com.ixnevex.cloud.webtv.yunshang.entity.UnionBean;
import com.ixnevex.cloud.webtv.yunshang.entity.UnionRecBean;
import com.ixnevex.cloud.webtv.yunshang.news.union.town.TownListPresenter;
import com.ixnevex.cloud.webtv.yunshang.utils.NetworkUtils2;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Loads a town's page: its banner news and meeting room, its units, and the units' latest news
 * grouped by unit.
 */
public class TownDetailPresenter {
    /**
     * The town detail is answered with a Detail body, and recommendations take the units' ids
     * under "ids".
     */
    public static final String DETAIL_URL = "http://api.example/App_News/union/getDetail";
    public static final String RECOMMEND_URL = "http://api.example/App_News/union/getRecommend";
    private final TownDetailContract.DetailView view;

    public TownDetailPresenter(TownDetailContract.DetailView view) {
        this.view = view;
    }

    /** The town's page: {banner: [news], meetingRoom: room or null}. */
    public static class Detail {
        /**
         * Filled from the response body. Either field may be absent, which is why onResponse
         * checks both for null.
         */
        List<NewsBean> banner;
        MeetingRoomBean meetingRoom;
    }

    public void loadDetail(String id) {
        // No network gives the empty state with the offline text, the same view method used when
        // the request itself fails.
        if (!NetworkUtils2.isNetworkAvailable(AppContext.getInstance())) {
            view.showEmptyState("无网络连接，请检查您的网络...");
            return;
        }
        OkHttpUtils.get().url(DETAIL_URL).addParams("id", String.valueOf(id)).tag(view).build()
                .execute(new JsonCallback2<BaseBean<Detail>>(new ResponseParser()) {
                    @Override
                    public void onError(Call call, Exception e, int code) {
                        view.showEmptyState("加载失败，点击重试！");
                    }

                    @Override
                    public void onResponse(BaseBean<Detail> response, int code) {
                        // 404 is checked before the general failure test. A missing town therefore
                        // shows the error state, while any other non-200 code, or a 200 without
                        // data, shows the network error.
                        if (response.getCode() == 404) {
                            view.showErrorState(response.getMsg());
                            return;
                        } else if (response.getCode() != 200 || response.getData() == null) {
                            view.showNetError(response.getMsg());
                            return;
                        }
                        Detail detail = response.getData();
                        // The meeting room and the banner are decided independently: a null room
                        // hides the room section, and a null or empty banner list hides the banner
                        // with a no-banner text.
                        if (detail.meetingRoom == null) {
                            view.hideMeetingRoom();
                        } else {
                            view.showMeetingRoom(detail.meetingRoom);
                        }
                        if (detail.banner == null || detail.banner.isEmpty()) {
                            view.hideBanner("暂无轮播");
                        } else {
                            view.showBanner(detail.banner);
                        }
                    }
                });
    }

    public void loadUnions(String id) {
        // Unlike loadDetail, this makes no network check, and any failure is reported as page 1 of
        // the list.
        OkHttpUtils.get().url(TownListPresenter.UNION_URL).addParams("id", String.valueOf(id)).tag(view).build()
                .execute(new JsonCallback2<BaseBean<List<UnionBean>>>(new ResponseParser()) {
                    @Override
                    public void onError(Call call, Exception e, int code) {
                        view.onListFailed(1, "加载失败");
                    }

                    @Override
                    public void onResponse(BaseBean<List<UnionBean>> response, int code) {
                        if (response.getCode() != 200) {
                            view.onListFailed(1, response.getMsg());
                        } else {
                            // A 200 with null data becomes an empty list, so showUnions always
                            // receives a list even when the town has no units.
                            view.showUnions(response.getData() == null ? new ArrayList<>() : response.getData());
                        }
                    }
                });
    }

    /**
     * @param unionIds the units, comma separated
     */
    public void loadRecommendations(String unionIds) {
        OkHttpUtils.get().url(RECOMMEND_URL).addParams("ids", String.valueOf(unionIds)).tag(view).build()
                .execute(new JsonCallback2<BaseBean<List<UnionRecBean>>>(new ResponseParser()) {
                    @Override
                    public void onError(Call call, Exception e, int code) {
                        view.onListFailed(1, "加载失败");
                    }

                    @Override
                    public void onResponse(BaseBean<List<UnionRecBean>> response, int code) {
                        // Unlike loadUnions, null data here counts as a failure and goes to
                        // onListFailed with the server's message.
                        if (response.getCode() != 200 || response.getData() == null) {
                            view.onListFailed(1, response.getMsg());
                        } else {
                            view.showRecommendations(response.getData());
                        }
                    }
                });
    }

    /** The banner's turn to refresh the units' news; nothing to load before the units are known. */
    public void loadBannerNews(String unionIds) {
        // An empty id list makes this do nothing, so the banner can call it before the units have
        // arrived.
        if (StringUtils.isNotEmpty(unionIds)) {
            loadRecommendations(unionIds);
        }
    }
}
