/*
 * Drives the flash news screen through five requests that share nothing but the view. A hit count,
 * the item detail and comment pages are plain GETs under CATCH_URL. A comment post and a coin
 * claim go to the gateway through ApiConfig.post, each with a callback built from the gateway's
 * codeKey. No request depends on another's result. Each answer reaches the view through exactly
 * one callback, except the hit count, whose answer is dropped.
 */
package com.ixnevex.cloud.webtv.yunshang.news.catchnews;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.base.JsonCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonCallback2;
import com.ixnevex.cloud.webtv.yunshang.base.ResponseParser;
import com.ixnevex.cloud.webtv.yunshang.entity.CatchSmallBean;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonCoin;
import com.ixnevex.cloud.webtv.yunshang.utils.ApiConfig;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * Loads a flash news item and its comment pages, counts the read, and posts comments and the
 * reading coin through the encrypted gateway.
 */
public class CatchNewsPresenter {
    /**
     * Each method appends its endpoint name to this base, for example CATCH_URL + "getDetail".
     */
    static final String CATCH_URL = "http://api.example/App_News/catch/";
    /**
     * Passed to ApiConfig.getConfig, whose map supplies the codeKey handed to the JsonCallback of
     * both gateway calls.
     */
    static final String GATEWAY_URL = "http://api.example/api";
    private final CatchNewsContract.CatchNewsView view;

    public CatchNewsPresenter(CatchNewsContract.CatchNewsView view) {
        this.view = view;
    }

    /** Counts one read of the item. */
    public void prepare(String id) {
        // Result and failure are both ignored, so a failed count leaves the screen untouched.
        OkHttpUtils.get().url(CATCH_URL + "addHits").addParams("id", id).build()
                .execute(new JsonCallback2<BaseBean<Object>>(new ResponseParser()) {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                    }

                    @Override
                    public void onResponse(BaseBean<Object> response, int i) {
                    }
                });
    }

    public void loadNews(String id) {
        OkHttpUtils.get().url(CATCH_URL + "getDetail").addParams("id", id).build()
                .execute(new JsonCallback2<BaseBean<CatchSmallBean>>(new ResponseParser()) {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        view.showNetworkError("网络出错，点击重试！");
                    }

                    @Override
                    public void onResponse(BaseBean<CatchSmallBean> response, int i) {
                        // A 200 without data is handled like any other failure code: the server's
                        // msg is shown as the empty state, not as a network error.
                        if (response.getCode() == 200 && response.getData() != null) {
                            view.showDetail(response.getData());
                        } else {
                            view.showEmptyState(response.getMsg());
                        }
                    }
                });
    }

    /**
     * page is final because the callback reads it later to tell the first page from the rest.
     */
    public void loadComments(final String page, String pageSize, String id) {
        OkHttpUtils.get().url(CATCH_URL + "getComments").addParams("id", id).addParams("page", page)
                .addParams("pageSize", pageSize).build()
                .execute(new JsonCallback2<BaseBean<List<CatchSmallBean.Comments>>>(new ResponseParser()) {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        view.showCommentError("评论加载失败！");
                    }

                    @Override
                    public void onResponse(BaseBean<List<CatchSmallBean.Comments>> response, int i) {
                        // Any page other than the text "1" counts as loading more. Page "3" gives
                        // more = true, and "01" also counts as more because the compare is on
                        // text.
                        boolean more = !"1".equals(page);
                        if (response.getCode() != 200 || response.getData() == null) {
                            view.showCommentError(response.getMsg());
                        } else if (response.getData().isEmpty()) {
                            // An empty page has two meanings. On page 1 there are no comments at
                            // all. On a later page the list has ended, and this is reported
                            // through onCommentError instead of the empty state.
                            if (more) {
                                view.onCommentError("没有更多评论了！");
                            } else {
                                view.showEmptyComments("暂无任何评论!");
                            }
                        } else {
                            view.showComments(response.getData(), more, false);
                        }
                    }
                });
    }

    public void sendComment(String id, String content, String userName, String nickName, String headicon) {
        // A fresh config is fetched on each call, and its codeKey is handed to the callback
        // together with the parser.
        Map<String, String> config = ApiConfig.getConfig(GATEWAY_URL);
        // ApiConfig.body is called with the action name catchComment, then key and value pairs.
        ApiConfig.post(config, ApiConfig.body("catchComment", "id", id, "content", content, "username", userName,
                "nickName", nickName, "headicon", headicon),
                new JsonCallback<BaseBean<Object>>(new ResponseParser(), config.get("codeKey")) {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        view.onCommentError("网络出错，请稍后重试！");
                    }

                    @Override
                    public void onResponse(BaseBean<Object> response, int i) {
                        // Only code 200 counts as success. Any other code sends the server's msg
                        // to onCommentError, the same callback a network failure uses.
                        if (response.getCode() == 200) {
                            view.onCommentSuccess(response.getMsg());
                        } else {
                            view.onCommentError(response.getMsg());
                        }
                    }
                });
    }

    public void getCoin(String userName) {
        Map<String, String> config = ApiConfig.getConfig(GATEWAY_URL);
        // The action is gainCoin, and type 4 is passed as a number.
        ApiConfig.post(config, ApiConfig.body("gainCoin", "username", userName, "type", 4),
                new JsonCallback<JsonCoin>(new ResponseParser(), config.get("codeKey")) {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        view.onCoinFailed("网络出错！");
                    }

                    @Override
                    public void onResponse(JsonCoin response, int i) {
                        // On code 200 the coin is read from JsonCoin's data; any other code passes
                        // the server's msg to onCoinFailed.
                        if (response.getCode() == 200) {
                            view.onCoinSuccess(response.getData());
                        } else {
                            view.onCoinFailed(response.getMsg());
                        }
                    }
                });
    }
}
