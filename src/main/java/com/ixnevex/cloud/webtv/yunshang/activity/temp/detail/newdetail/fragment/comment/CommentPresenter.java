/*
 * Fetches an activity's comments page by page and posts a new comment, reporting every outcome to
 * the CommentView it was built with. Paging is keyed by the id of the last comment already shown,
 * with 0 meaning the first page. Each answer carries that first-page flag so the view knows
 * whether to replace or append. A successful post starts a fresh first-page load so the new
 * comment appears.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.temp.detail.newdetail.fragment.comment;

import com.ixnevex.cloud.webtv.yunshang.activity.ActRequest;
import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.base.JsonCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonCallback2;
import com.ixnevex.cloud.webtv.yunshang.base.ResponseParser;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.ActCommentBean;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

import okhttp3.Call;

/**
 * Loads an activity's comments a page at a time after the last one's id, and sends a comment of
 * the logged-in user.
 */
public class CommentPresenter {
    public static final String LIST_URL = "http://api.example/act/comment/getList";
    private final CommentContract.CommentView view;

    public CommentPresenter(CommentContract.CommentView view) {
        this.view = view;
    }

    /**
     * lastId 0 marks a first-page load, and that flag rides along on every callback:
     * loadComments(7, 0) hands its comments to showComments with clear true, while loadComments(7,
     * 42) appends the ones after comment 42.
     */
    public void loadComments(int actId, int lastId) {
        final boolean init = lastId == 0;
        OkHttpUtils.get().url(LIST_URL)
                .addParams("actId", String.valueOf(actId))
                .addParams("lastId", String.valueOf(lastId))
                .tag(view)
                .build()
                .execute(new JsonCallback2<BaseBean<List<ActCommentBean>>>(new ResponseParser()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        view.showLoadError("网络异常，点击重试！", init);
                    }

                    @Override
                    public void onResponse(BaseBean<List<ActCommentBean>> response, int id) {
                        if (response.getCode() != 200) {
                            view.showLoadError(response.getMsg(), init);
                        } else if (response.getData() == null || response.getData().isEmpty()) {
                            view.showEmptyState(init);
                        } else {
                            view.showComments(response.getData(), init);
                        }
                    }
                });
    }

    public void postComment(final int actId, String content) {
        AppContext app = AppContext.getInstance();
        ActRequest.post(new JsonCallback<BaseBean<String>>(new ResponseParser(), ActRequest.codeKey()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                view.showFailure(false, "评论失败，请稍后再试！");
            }

            @Override
            public void onResponse(BaseBean<String> response, int id) {
                if (response.getCode() == 200) {
                    view.showToast("评论成功");
                    // Reloading with lastId 0 makes the view clear its list and show the first
                    // page again, which now holds the new comment.
                    loadComments(actId, 0);
                } else {
                    view.showFailure(false, response.getMsg());
                }
            }
        }, "actComment", "actId", actId, "userName", app.getParam("userName"), "nickName", app.getParam("nickName"),
                "headIcon", app.getParam("headicon"), "content", content);
    }
}
