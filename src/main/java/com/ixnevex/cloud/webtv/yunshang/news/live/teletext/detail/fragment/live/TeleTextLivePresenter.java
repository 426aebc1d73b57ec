/*
 * Fetches one page of a live's posts for MessageHandler.View, and each outcome ends in exactly one
 * view call. A network check runs first. If it passes, a GET is sent with the channel id and
 * lastId, and the callback splits on four cases: a transport failure, a non-200 code, a null or
 * empty list, or a filled list. The callbacks capture isLoadMore, which picks between first-page
 * and following-page messages. It is also passed on to showItems so the view can add rows rather
 * than replace them.
 */
package com.ixnevex.cloud.webtv.yunshang.news.live.teletext.detail.fragment.live;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.base.JsonCallback2;
import com.ixnevex.cloud.webtv.yunshang.base.ResponseParser;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.TeleTextLiveBean;
import com.ixnevex.cloud.webtv.yunshang.utils.NetworkUtils2;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

import okhttp3.Call;

/**
 * Loads the posts of a text/video live, newest first, a page at a time after lastId.
 */
public class TeleTextLivePresenter implements MessageHandler.Presenter {
    static final String LIST_URL = "http://conf.example/Live_Scene/scene/getLiveList";
    private final MessageHandler.View view;

    public TeleTextLivePresenter(MessageHandler.View view) {
        this.view = view;
    }

    @Override
    public void loadItems(String channelId, String lastId, final boolean isLoadMore) {
        // Without a network no request is sent, and showNetworkError is called whether or not the
        // page is a following one.
        if (!NetworkUtils2.isNetworkAvailable(AppContext.getInstance())) {
            view.showNetworkError("无网络连接，请检查您的网络...");
            return;
        }
        OkHttpUtils.get().url(LIST_URL).addParams("id", channelId).addParams("lastId", lastId).build()
                .execute(new JsonCallback2<BaseBean<List<TeleTextLiveBean>>>(new ResponseParser()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (isLoadMore) {
                            view.showLoadMoreError("加载失败！");
                        } else {
                            view.showNetworkError("加载失败，点击重试！");
                        }
                    }

                    @Override
                    public void onResponse(BaseBean<List<TeleTextLiveBean>> response, int id) {
                        // A non-200 code shows the server's message as a toast for either kind of
                        // page and leaves the shown list as it is.
                        if (response.getCode() != 200) {
                            view.showToast(response.getMsg());
                        } else if (response.getData() == null || response.getData().isEmpty()) {
                            // An empty page after the first means there are no more posts and goes
                            // through showLoadMoreError. On the first page it means the live has
                            // no posts yet.
                            if (isLoadMore) {
                                view.showLoadMoreError("没有更多了");
                            } else {
                                view.showEmpty("暂无直播内容");
                            }
                        } else {
                            view.showItems(response.getData(), isLoadMore);
                        }
                    }
                });
    }
}
