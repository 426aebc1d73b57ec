/*
 * Turns article-screen actions into HTTP calls and sends each answer to one NewsContract.View
 * callback. Reads go as GET requests under NEWS_URL and are parsed by JsonCallback2: detail,
 * comments, ads and the read count. Writes are praise, collect and comment; each is built with
 * ApiConfig.body and sent through the private post helper to the gateway, where a JsonCallback
 * given the config's codeKey parses the reply. Each write passes an Answer; ok runs on code 200
 * and failed runs on any other code or on a network error. The presenter keeps only the view, and
 * it reads the user name from AppContext on every request.
 */
package com.ixnevex.cloud.webtv.yunshang.news.normal;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.base.JsonCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonCallback2;
import com.ixnevex.cloud.webtv.yunshang.base.ResponseParser;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.AdvHomeBean;
import com.ixnevex.cloud.webtv.yunshang.entity.NormalNewsBean;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonCoin;
import com.ixnevex.cloud.webtv.yunshang.utils.ApiConfig;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * Loads an article, its comments and ads, counts a read, and posts praise, collect and comments
 * through the encrypted gateway.
 */
public class NewsPresenter {
    /**
     * News GET endpoints are built by appending an action name to NEWS_URL. All writes and the
     * coin request go to GATEWAY_URL.
     */
    static final String NEWS_URL = "http://api.example/App_News/news/";
    static final String GATEWAY_URL = "http://api.example/api";
    private final NewsContract.View view;

    public NewsPresenter(NewsContract.View view) {
        this.view = view;
    }

    /**
     * Looked up on every call, so a login made while the screen is open is picked up. A missing
     * value becomes an empty parameter.
     */
    private static String userName() {
        Object user = AppContext.getInstance().getParam("userName");
        return user == null ? "" : user.toString();
    }

    /**
     * Counts a read and reports nothing: both callbacks are empty, so neither a network error nor
     * an error code reaches the view.
     */
    public void addReadCount(String id) {
        OkHttpUtils.get().url(NEWS_URL + "addHits").addParams("id", id).build()
                .execute(new JsonCallback2<BaseBean<Object>>(new ResponseParser()) {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                    }

                    @Override
                    public void onResponse(BaseBean<Object> response, int i) {
                    }
                });
    }

    /**
     * Sends the current user name along with the id. The view gets showNewsDetail only for code
     * 200 with data present, and showLoadError with the server message otherwise. A transport
     * failure gets showNewsError with a fixed retry text instead.
     */
    public void loadNewsDetail(String id) {
        OkHttpUtils.get().url(NEWS_URL + "getDetail").addParams("id", id).addParams("username", userName())
                .build()
                .execute(new JsonCallback2<BaseBean<NormalNewsBean>>(new ResponseParser()) {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        view.showNewsError("网络出错，点击重试！");
                    }

                    @Override
                    public void onResponse(BaseBean<NormalNewsBean> response, int i) {
                        if (response.getCode() == 200 && response.getData() != null) {
                            view.showNewsDetail(response.getData());
                        } else {
                            view.showLoadError(response.getMsg());
                        }
                    }
                });
    }

    /**
     * All failures here use state 0, which the view's contract defines as the error state. A 200
     * reply with null data is treated as a failure, so this method never sends the empty state 1.
     */
    public void loadComments(String id) {
        OkHttpUtils.get().url(NEWS_URL + "getComments").addParams("id", id).build()
                .execute(new JsonCallback2<BaseBean<List<NormalNewsBean.ArticleComment>>>(new ResponseParser()) {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        view.showCommentState(0, "评论加载失败！");
                    }

                    @Override
                    public void onResponse(BaseBean<List<NormalNewsBean.ArticleComment>> response, int i) {
                        if (response.getCode() == 200 && response.getData() != null) {
                            view.showComments(response.getData());
                        } else {
                            view.showCommentState(0, response.getMsg());
                        }
                    }
                });
    }

    /**
     * A null catalog id is sent as an empty string. A transport error, a non-200 code and missing
     * data all end in onAdvFailed, so the view cannot tell them apart.
     */
    public void loadAdv(String catalogId) {
        OkHttpUtils.get().url("http://api.example/App_Adv/adv/getNewsAdv").addParams("catalogId", catalogId == null ? "" : catalogId)
                .build()
                .execute(new JsonCallback2<BaseBean<List<AdvHomeBean>>>(new ResponseParser()) {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        view.onAdvFailed();
                    }

                    @Override
                    public void onResponse(BaseBean<List<AdvHomeBean>> response, int i) {
                        if (response.getCode() == 200 && response.getData() != null) {
                            view.onAdvLoaded(response.getData());
                        } else {
                            view.onAdvFailed();
                        }
                    }
                });
    }

    /**
     * Praise and cancelPraise use the same gateway action and differ only in the cancel flag.
     * Unlike collect, neither sends the user name.
     */
    public void praise(String id) {
        post(ApiConfig.body("newsPraise", "id", id, "cancel", false), new Answer() {
            void ok(BaseBean<Object> response) {
                view.onPraiseSuccess();
            }
        });
    }

    public void cancelPraise(String id) {
        post(ApiConfig.body("newsPraise", "id", id, "cancel", true), new Answer() {
            void ok(BaseBean<Object> response) {
                view.onPraiseCancelled();
            }
        });
    }

    /**
     * On success, collect passes the server message to the view, while cancelCollect reports only
     * the event. Both fall back to Answer.failed, which calls onRequestFailed.
     */
    public void collect(String id) {
        post(ApiConfig.body("newsCollect", "id", id, "username", userName(), "cancel", false), new Answer() {
            void ok(BaseBean<Object> response) {
                view.onCollected(response.getMsg());
            }
        });
    }

    public void cancelCollect(String id) {
        post(ApiConfig.body("newsCollect", "id", id, "username", userName(), "cancel", true), new Answer() {
            void ok(BaseBean<Object> response) {
                view.onCollectCancelled();
            }
        });
    }

    /**
     * ApiConfig.body takes alternating keys and values after the action name, so adding a field
     * means adding both a key and a value.
     */
    public void comment(String title, String catalogId, String type, String id, String author, String content) {
        post(ApiConfig.body("newsComment", "title", title, "catalogId", catalogId, "type", type, "id", id,
                "username", userName(), "author", author, "content", content), new Answer() {
            void ok(BaseBean<Object> response) {
                view.onCommentSuccess(response.getMsg());
            }

            // Overrides the default failure path, so both network and server errors of a comment
            // reach onCommentFailed rather than onRequestFailed.
            void failed(String msg) {
                view.onCommentFailed(msg);
            }
        });
    }

    /**
     * Posts to the gateway directly rather than through post, because the reply is parsed as
     * JsonCoin and not as BaseBean<Object>. The type is passed as an int, unlike the string
     * fields. Any non-200 code goes to onCoinLimit with the server message.
     */
    public void gainCoin(String userName) {
        Map<String, String> config = ApiConfig.getConfig(GATEWAY_URL);
        ApiConfig.post(config, ApiConfig.body("gainCoin", "username", userName, "type", 4),
                new JsonCallback<JsonCoin>(new ResponseParser(), config.get("codeKey")) {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        view.onCoinLimit("网络出错！");
                    }

                    @Override
                    public void onResponse(JsonCoin response, int i) {
                        if (response.getCode() == 200) {
                            view.onCoinGained(response.getData());
                        } else {
                            view.onCoinLimit(response.getMsg());
                        }
                    }
                });
    }

    /** What a gateway answer does: ok on code 200, else failed with its message. */
    private abstract class Answer {
        /**
         * Runs only when the reply's code is 200.
         */
        abstract void ok(BaseBean<Object> response);

        /**
         * Default for writes that do not override it: network errors and non-200 messages both end
         * in onRequestFailed.
         */
        void failed(String msg) {
            view.onRequestFailed(msg);
        }
    }

    /**
     * Fetches the gateway config on every call and gives its codeKey to the response callback, so
     * the request and the reply parsing use the same config. The body arrives already built by
     * ApiConfig.body in each caller.
     */
    private void post(String body, final Answer answer) {
        Map<String, String> config = ApiConfig.getConfig(GATEWAY_URL);
        ApiConfig.post(config, body, new JsonCallback<BaseBean<Object>>(new ResponseParser(), config.get("codeKey")) {
            @Override
            public void onError(Call call, Exception e, int i) {
                answer.failed("网络出错，请稍后重试！");
            }

            @Override
            public void onResponse(BaseBean<Object> response, int i) {
                // Only the code decides success. The data is not checked, so ok can receive a
                // reply whose payload is null.
                if (response.getCode() == 200) {
                    answer.ok(response);
                } else {
                    answer.failed(response.getMsg());
                }
            }
        });
    }
}
