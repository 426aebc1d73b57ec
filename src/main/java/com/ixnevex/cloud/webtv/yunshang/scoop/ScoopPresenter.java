/*
 * Loads the scoop topics and pages of the scoop feed from two GET endpoints and reports each
 * outcome to one ScoopListView through a separate callback. Both requests first check the network
 * and return early with a net-error callback. Otherwise the reply's code and data decide between
 * error, empty and loaded. Each request is tagged with the view, so the calls started for one view
 * share that tag. The feed pages by calling getScoopList again with the id of the last item it
 * shows.
 */
package com.ixnevex.cloud.webtv.yunshang.scoop;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.base.JsonCallback2;
import com.ixnevex.cloud.webtv.yunshang.base.ResponseParser;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.ScoopListBean;
import com.ixnevex.cloud.webtv.yunshang.entity.ScoopTopicBean;
import com.ixnevex.cloud.webtv.yunshang.utils.NetworkUtils2;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Loads the scoop topics and the scoop feed, a page at a time after lastId ("0" for the first
 * page), and hands them to the feed.
 */
public class ScoopPresenter {
    static final String TOPIC_URL = "http://broke.example/Broke_News/plate/getList";
    public static final String LIST_URL = "http://broke.example/Broke_News/news/getList";
    /**
     * Sent as siteId on both requests.
     */
    static final String SITE_ID = "212";
    /**
     * The only receiver of every result from both requests.
     */
    private final ScoopContract.ScoopListView view;

    public ScoopPresenter(ScoopContract.ScoopListView view) {
        this.view = view;
    }

    /**
     * @param refresh true when the user pulled to refresh
     */
    public void getTopicList(boolean refresh) {
        if (!NetworkUtils2.isNetworkAvailable(AppContext.getInstance())) {
            view.onTopicNetError("无网络连接，请检查您的网络...");
            return;
        }
        OkHttpUtils.get().url(TOPIC_URL)
                .addParams("siteId", SITE_ID)
                .tag(view)
                .build()
                .execute(new JsonCallback2<BaseBean<List<ScoopTopicBean>>>(new ResponseParser()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        view.onTopicError("话题加载失败，点击重试！");
                    }

                    @Override
                    public void onResponse(BaseBean<List<ScoopTopicBean>> response, int id) {
                        // A non-200 code is shown with the server's own message. A 200 with null
                        // or no data counts as empty, not as an error.
                        if (response.getCode() != 200) {
                            view.onTopicError(response.getMsg());
                        } else if (response.getData() == null || response.getData().isEmpty()) {
                            view.onTopicEmpty("暂无内容话题");
                        } else {
                            // The feed puts its "all" entry in front, so it gets a list it may change.
                            view.onTopicsLoaded(new ArrayList<>(response.getData()));
                        }
                    }
                });
    }

    /**
     * @param topicId the topic, "-1" for all topics
     * @param lastId  the id of the last item shown, "0" for the first page
     */
    public void getScoopList(String userName, String topicId, String lastId) {
        // Any lastId other than exactly "0" is treated as a further page, e.g. "57" gives loadMore
        // true and "0" gives false.
        final boolean loadMore = !"0".equals(lastId);
        if (!NetworkUtils2.isNetworkAvailable(AppContext.getInstance())) {
            // When paging, a short message is enough because the list already shows items. For a
            // first page the whole list goes into its net-error state.
            if (loadMore) {
                view.showMessage("无网络连接，请检查您的网络...");
            } else {
                view.onListNetError("无网络连接，请检查您的网络...");
            }
            return;
        }
        OkHttpUtils.get().url(LIST_URL)
                .addParams("siteId", SITE_ID)
                .addParams("username", userName == null ? "" : userName)
                .addParams("plateId", topicId)
                .addParams("lastId", lastId)
                .tag(view)
                .build()
                .execute(new JsonCallback2<BaseBean<List<ScoopListBean>>>(new ResponseParser()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        view.onListFailure("加载失败，点击重试！");
                    }

                    @Override
                    public void onResponse(BaseBean<List<ScoopListBean>> response, int id) {
                        if (response.getCode() != 200) {
                            // The same split as above: a failed further page only reports a
                            // message, while a failed first page puts the list in its error state.
                            if (loadMore) {
                                view.onListMessage(response.getMsg());
                            } else {
                                view.onListError(response.getMsg());
                            }
                        } else if (response.getData() == null || response.getData().isEmpty()) {
                            // loadMore goes along with the empty result so the feed can tell "no
                            // more pages" apart from "nothing at all".
                            view.onListEmpty(loadMore ? "没有更多内容了" : "暂无内容", loadMore);
                        } else {
                            view.onListLoaded(response.getData(), loadMore);
                        }
                    }
                });
    }
}
