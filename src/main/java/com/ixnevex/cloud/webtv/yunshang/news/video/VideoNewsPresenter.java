/*
 * Loads one news article and its comments with plain GETs under NEWS_URL, and posts a comment or a
 * coin claim through ApiConfig to GATEWAY_URL. Each call is asynchronous and reports only through
 * the view given at construction. No state is shared between calls, so they may come in any order.
 * A server answer counts as success only when its code is 200, and network failures of the detail,
 * comment and coin calls become fixed messages.
 */
package com.ixnevex.cloud.webtv.yunshang.news.video;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.base.JsonCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonCallback2;
import com.ixnevex.cloud.webtv.yunshang.base.ResponseParser;
import com.ixnevex.cloud.webtv.yunshang.entity.NormalNewsBean;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonCoin;
import com.ixnevex.cloud.webtv.yunshang.utils.ApiConfig;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * Loads a video news item (an article whose playerpath is its video) and its comments, posts
 * comments and the watching coin through the encrypted gateway.
 */
public class VideoNewsPresenter {
    /**
     * Article endpoints: the method name is appended, as in NEWS_URL + "getDetail".
     */
    static final String NEWS_URL = "http://api.example/App_News/news/";
    /**
     * Each gateway call asks ApiConfig.getConfig for a fresh config built from this address.
     */
    static final String GATEWAY_URL = "http://api.example/api";
    private final VideoNewsContract.VideoNewsView view;

    public VideoNewsPresenter(VideoNewsContract.VideoNewsView view) {
        this.view = view;
    }

    /**
     * showDetail needs code 200 and non-null data; anything else goes to showDetailError with the
     * server's msg, so a 200 without data is still an error.
     */
    public void loadDetail(String id, String userName) {
        OkHttpUtils.get().url(NEWS_URL + "getDetail").addParams("id", id).addParams("username", userName).build()
                .execute(new JsonCallback2<BaseBean<NormalNewsBean>>(new ResponseParser()) {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        view.showDetailError("网络出错，点击重试！");
                    }

                    @Override
                    public void onResponse(BaseBean<NormalNewsBean> response, int i) {
                        if (response.getCode() == 200 && response.getData() != null) {
                            view.showDetail(response.getData());
                        } else {
                            view.showDetailError(response.getMsg());
                        }
                    }
                });
    }

    /**
     * Only a 200 with a non-null list reaches showComments, and that list may be empty.
     */
    public void loadComments(String id) {
        OkHttpUtils.get().url(NEWS_URL + "getComments").addParams("id", id).build()
                .execute(new JsonCallback2<BaseBean<List<NormalNewsBean.ArticleComment>>>(new ResponseParser()) {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                    }

                    @Override
                    public void onResponse(BaseBean<List<NormalNewsBean.ArticleComment>> response, int i) {
                        if (response.getCode() == 200 && response.getData() != null) {
                            view.showComments(response.getData());
                        }
                    }
                });
    }

    /**
     * Title, catalog id and article id come from news, type is sent as "5", and both outcomes show
     * the server's msg.
     */
    public void comment(NormalNewsBean news, String userName, String author, String content) {
        Map<String, String> config = ApiConfig.getConfig(GATEWAY_URL);
        ApiConfig.post(config, ApiConfig.body("newsComment", "title", news.getTitle(), "catalogId", news.getCatalogID(),
                "type", "5", "id", news.getID(), "username", userName, "author", author, "content", content),
                new JsonCallback<BaseBean<Object>>(new ResponseParser(), config.get("codeKey")) {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        view.onCommentFailed("网络出错，请稍后重试！");
                    }

                    @Override
                    public void onResponse(BaseBean<Object> response, int i) {
                        if (response.getCode() == 200) {
                            view.onCommentSuccess(response.getMsg());
                        } else {
                            view.onCommentFailed(response.getMsg());
                        }
                    }
                });
    }

    /**
     * Sends type 4 for userName; on 200 the response's data goes to onCoinGained as it is, and any
     * other code sends its msg to onCoinFailed.
     */
    public void gainCoin(String userName) {
        Map<String, String> config = ApiConfig.getConfig(GATEWAY_URL);
        ApiConfig.post(config, ApiConfig.body("gainCoin", "username", userName, "type", 4),
                new JsonCallback<JsonCoin>(new ResponseParser(), config.get("codeKey")) {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        view.onCoinFailed("网络出错！");
                    }

                    @Override
                    public void onResponse(JsonCoin response, int i) {
                        if (response.getCode() == 200) {
                            view.onCoinGained(response.getData());
                        } else {
                            view.onCoinFailed(response.getMsg());
                        }
                    }
                });
    }
}
