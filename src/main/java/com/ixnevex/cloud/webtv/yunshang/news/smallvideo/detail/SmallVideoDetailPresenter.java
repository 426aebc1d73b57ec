/*
 * Fetches one small video's detail and pages of its comments from the small-video endpoints, and
 * posts a new comment through a gateway configuration taken from ApiConfig. Each request reports
 * back only through the View given to the constructor. Detail results go to showDetail or
 * showDetailError, comment pages go to showComments or showCommentsState, and posts go to
 * onCommentSent or onCommentFailed. The three calls are independent: the caller chooses their
 * order, and the view is the only state kept between them.
 */
package com.ixnevex.cloud.webtv.yunshang.news.smallvideo.detail;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.base.JsonCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonCallback2;
import com.ixnevex.cloud.webtv.yunshang.base.ResponseParser;
import com.ixnevex.cloud.webtv.yunshang.entity.NewsBean;
import com.ixnevex.cloud.webtv.yunshang.entity.ShortVideoCommentBean;
import com.ixnevex.cloud.webtv.yunshang.news.smallvideo.fragment.SmallVideoPresenter;
import com.ixnevex.cloud.webtv.yunshang.utils.ApiConfig;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * Loads a small video and its comments (newest first, page "1" first) and posts a comment
 * through the gateway.
 */
public class SmallVideoDetailPresenter {
    /**
     * Receives every callback and tags each GET request; it is set once in the constructor and
     * never replaced.
     */
    private final SmallVideoDetailContract.View view;

    public SmallVideoDetailPresenter(SmallVideoDetailContract.View view) {
        this.view = view;
    }

    public void loadDetail(String newsId) {
        // A null newsId is sent as an empty parameter rather than left out. Success needs both
        // code 200 and data; a 200 with no data falls to the else branch and shows the server's
        // message as an error.
        OkHttpUtils.get().url(SmallVideoPresenter.SMALL_VIDEO_URL + "getDetail")
                .addParams("newsId", newsId == null ? "" : newsId)
                .tag(view)
                .build()
                .execute(new JsonCallback2<BaseBean<NewsBean>>(new ResponseParser()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        view.showDetailError("加载失败，点击重试！");
                    }

                    @Override
                    public void onResponse(BaseBean<NewsBean> response, int id) {
                        if (response.getCode() == 200 && response.getData() != null) {
                            view.showDetail(response.getData());
                        } else {
                            view.showDetailError(response.getMsg());
                        }
                    }
                });
    }

    public void loadComments(String newsId, String page) {
        // Any page other than the exact string "1" counts as a following page, so "2" gives more =
        // true, and so does a null page.
        final boolean more = !"1".equals(page);
        OkHttpUtils.get().url(SmallVideoPresenter.SMALL_VIDEO_URL + "getComments")
                .addParams("newsId", newsId == null ? "" : newsId)
                .addParams("page", page)
                .tag(view)
                .build()
                .execute(new JsonCallback2<BaseBean<List<ShortVideoCommentBean>>>(new ResponseParser()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        view.showCommentsState("评论加载失败！", more, true);
                    }

                    @Override
                    public void onResponse(BaseBean<List<ShortVideoCommentBean>> response, int id) {
                        // The outcomes are checked in order. A non-200 code is an error with the
                        // server's message. A 200 with null or empty data is a non-error state
                        // whose text depends on more: end of list for a following page, no
                        // comments yet for a first page. Otherwise the page is handed over with
                        // its more flag.
                        if (response.getCode() != 200) {
                            view.showCommentsState(response.getMsg(), more, true);
                        } else if (response.getData() == null || response.getData().isEmpty()) {
                            view.showCommentsState(more ? "没有更多评论了！" : "暂无评论，快来抢沙发吧！", more, false);
                        } else {
                            view.showComments(response.getData(), more);
                        }
                    }
                });
    }

    public void sendComment(String newsId, String content, String userName, String nickName, String head) {
        // The gateway settings come from ApiConfig for this base address. Their "codeKey" entry is
        // passed to JsonCallback, and the body names the action smallVideoComment followed by key
        // and value pairs.
        Map<String, String> config = ApiConfig.getConfig("http://api.example/api");
        ApiConfig.post(config, ApiConfig.body("smallVideoComment", "newsId", newsId, "content", content,
                "username", userName, "nickName", nickName, "headicon", head),
                new JsonCallback<BaseBean<Object>>(new ResponseParser(), config.get("codeKey")) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        view.onCommentFailed("网络出错，请稍后重试！");
                    }

                    @Override
                    public void onResponse(BaseBean<Object> response, int id) {
                        // Only code 200 counts as sent, and its message is passed on as the
                        // success text; any other code, or a failed request, goes to
                        // onCommentFailed.
                        if (response.getCode() == 200) {
                            view.onCommentSent(response.getMsg());
                        } else {
                            view.onCommentFailed(response.getMsg());
                        }
                    }
                });
    }
}
