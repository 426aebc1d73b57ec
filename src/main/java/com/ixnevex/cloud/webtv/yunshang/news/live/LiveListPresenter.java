/*
 * Pages through live rooms from LIST_URL, each page keyed by the last room's id and live type. One
 * class serves two view interfaces: the constructor used sets exactly one of listView and view2,
 * and every callback goes to listView when it is set, else to view2. Whether a call fetches a
 * following page is derived from lastRoomId and passed back with each result.
 */
package com.ixnevex.cloud.webtv.yunshang.news.live;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.base.JsonCallback2;
import com.ixnevex.cloud.webtv.yunshang.base.ResponseParser;
import com.ixnevex.cloud.webtv.yunshang.entity.LiveRoomBean;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

import okhttp3.Call;

/**
 * Loads the live rooms a page at a time after the last room received (its room id and live type,
 * "0" and "0" for the first page).
 */
public class LiveListPresenter {
    static final String LIST_URL = "http://conf.example/Live_Center/live/getList";
    /**
     * Exactly one of these two fields is non-null, depending on which constructor built the
     * presenter.
     */
    private LiveContract.LiveListView listView;
    private LiveContract.View2 view2;

    public LiveListPresenter(LiveContract.LiveListView view) {
        this.listView = view;
    }

    public LiveListPresenter(LiveContract.View2 view) {
        this.view2 = view;
    }

    public void loadLiveRooms(String lastRoomId, String lastLiveType) {
        // "0" marks the first page; any other id, e.g. "57", marks a following page. A null id
        // also counts as a following page, because "0".equals(null) is false.
        final boolean loadMore = !"0".equals(lastRoomId);
        // This request carries no tag, unlike those of the other presenters here.
        OkHttpUtils.get().url(LIST_URL)
                .addParams("lastRoomId", lastRoomId)
                .addParams("lastLiveType", lastLiveType)
                .build()
                .execute(new JsonCallback2<BaseBean<List<LiveRoomBean>>>(new ResponseParser()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showError("网络出错，点击重试！", loadMore);
                    }

                    @Override
                    public void onResponse(BaseBean<List<LiveRoomBean>> response, int id) {
                        if (response.getCode() != 200) {
                            showError(response.getMsg(), loadMore);
                        } else if (response.getData() == null || response.getData().isEmpty()) {
                            // An empty page gets its own callback, so the view can end its refresh
                            // or load-more state without touching the list.
                            if (listView != null) {
                                listView.showRefreshResult(loadMore);
                            } else {
                                view2.finishRefresh(loadMore);
                            }
                        } else if (listView != null) {
                            listView.showLiveRooms(response.getData(), loadMore);
                        } else {
                            view2.showLiveRooms(response.getData(), loadMore);
                        }
                    }
                });
    }

    /**
     * Sends a failure to whichever view interface this presenter was built with, keeping the page
     * flag.
     */
    private void showError(String msg, boolean loadMore) {
        if (listView != null) {
            listView.showLoadError(msg, loadMore);
        } else {
            view2.showLoadError(msg, loadMore);
        }
    }
}
