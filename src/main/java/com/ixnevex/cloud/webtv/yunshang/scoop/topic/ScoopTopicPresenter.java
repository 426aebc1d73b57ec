/*
 * Fetches one page of a topic's scoops and routes the result by two things: whether the page is a
 * first or a following one, and whether it failed, came back empty or holds items. A first page
 * reports failure and emptiness through showError and showEmpty, which stand in for the whole
 * list. A following page uses showToast and finishRefresh instead, so items already shown stay in
 * place. When the device is offline, no request is sent.
 */
package com.ixnevex.cloud.webtv.yunshang.scoop.topic;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.base.JsonCallback2;
import com.ixnevex.cloud.webtv.yunshang.base.ResponseParser;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.ScoopListBean;
import com.ixnevex.cloud.webtv.yunshang.scoop.ScoopPresenter;
import com.ixnevex.cloud.webtv.yunshang.utils.NetworkUtils2;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

import okhttp3.Call;

/**
 * Loads one topic's scoops, a page at a time after lastId ("0" for the first page).
 */
public class ScoopTopicPresenter {
    private final ScoopTopicContract.ScoopTopicView view;

    public ScoopTopicPresenter(ScoopTopicContract.ScoopTopicView view) {
        this.view = view;
    }

    public void loadScoopList(String userName, String lastId, String topicId) {
        // Any lastId other than "0" marks a following page: "0" gives false, "57" gives true, and
        // so does null.
        final boolean loadMore = !"0".equals(lastId);
        // Checked before the request is built, so when offline, first and following pages alike
        // end in showNetworkError and no other callback follows.
        if (!NetworkUtils2.isNetworkAvailable(AppContext.getInstance())) {
            view.showNetworkError("无网络连接，请检查您的网络...");
            return;
        }
        // Uses the scoop list endpoint and sends the topic id as plateId. A null userName is sent
        // as an empty string.
        OkHttpUtils.get().url(ScoopPresenter.LIST_URL)
                .addParams("siteId", "212")
                .addParams("username", userName == null ? "" : userName)
                .addParams("plateId", topicId)
                .addParams("lastId", lastId)
                .tag(view)
                .build()
                .execute(new JsonCallback2<BaseBean<List<ScoopListBean>>>(new ResponseParser()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (loadMore) {
                            view.showToast("加载失败，点击重试！");
                        } else {
                            view.showError("加载失败，点击重试！");
                        }
                    }

                    @Override
                    public void onResponse(BaseBean<List<ScoopListBean>> response, int id) {
                        // The non-200 check comes first, so an error code that still carries data
                        // shows the server's message.
                        if (response.getCode() != 200) {
                            if (loadMore) {
                                view.showToast(response.getMsg());
                            } else {
                                view.showError(response.getMsg());
                            }
                        } else if (response.getData() == null || response.getData().isEmpty()) {
                            if (loadMore) {
                                view.finishRefresh("没有更多内容了");
                            } else {
                                view.showEmpty("该话题暂无内容");
                            }
                        } else {
                            // The list here is neither null nor empty; loadMore tells the view to
                            // append rather than replace.
                            view.showList(response.getData(), loadMore);
                        }
                    }
                });
    }
}
