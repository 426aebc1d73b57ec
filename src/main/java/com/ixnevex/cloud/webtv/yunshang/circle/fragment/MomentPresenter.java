/*
 * Sends the circle-list and comment requests through CircleRequest and turns each answer into one
 * call on the view. A lastId of "0" marks a first page; any other value, null included, counts as
 * a further page, and that choice decides which error and empty callbacks are used. Results arrive
 * through asynchronous callbacks, so the view is called some time after the request method has
 * returned. The presenter keeps no state besides the view.
 */
package com.ixnevex.cloud.webtv.yunshang.circle.fragment;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.base.JsonCallback;
import com.ixnevex.cloud.webtv.yunshang.base.ResponseParser;
import com.ixnevex.cloud.webtv.yunshang.circle.CircleRequest;
import com.ixnevex.cloud.webtv.yunshang.entity.CircleHomeBean;

import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * Loads the circle's posts page by page (the cursor is the id of the last post shown, "0" for the
 * first page) and sends comments.
 */
public class MomentPresenter {
    private final MomentContract.MomentView view;

    public MomentPresenter(MomentContract.MomentView view) {
        this.view = view;
    }

    public void getCircleList(String userName, final String lastId) {
        // For example, lastId "0" gives more = false (first page), while "128" or null gives true.
        final boolean more = !"0".equals(lastId);
        Map<String, String> config = CircleRequest.config();
        CircleRequest.post(config, CircleRequest.body("circleList", "username", userName, "lastId", lastId),
                new JsonCallback<BaseBean<List<CircleHomeBean>>>(new ResponseParser(), config.get("codeKey")) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network failure on a first page is shown as an empty screen, and on a
                        // further page as a network error.
                        if (more) {
                            view.onNetworkError("网络异常，请稍后再试！");
                        } else {
                            view.onEmptyData("网络异常，请稍后再试！");
                        }
                    }

                    @Override
                    public void onResponse(BaseBean<List<CircleHomeBean>> response, int id) {
                        if (response.getCode() != 200) {
                            if (more) {
                                view.onRefreshError(response.getMsg());
                            } else {
                                view.onLoadError(response.getMsg());
                            }
                        } else if (response.getData() == null || response.getData().isEmpty()) {
                            if (more) {
                                view.onRefreshError("没有更多了");
                            } else {
                                view.onEmptyError("暂无动态");
                            }
                        } else {
                            // The view's isRefresh argument receives more, so it is true for a
                            // further page.
                            view.onDataLoaded(response.getData(), more);
                        }
                    }
                });
    }

    /**
     * An empty replyName comments on the post itself; otherwise it names the user replied to.
     */
    public void sendComment(String postId, String content, String replyName) {
        CircleRequest.comment(postId, content, replyName,
                new JsonCallback<BaseBean<CircleHomeBean.PostList>>(new ResponseParser(), CircleRequest.config().get("codeKey")) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        view.onCommentError("网络异常，请稍后再试！");
                    }

                    @Override
                    public void onResponse(BaseBean<CircleHomeBean.PostList> response, int id) {
                        // On code 200 the answer's data is read directly for its id and type, so
                        // the server must send data with a success code.
                        if (response.getCode() == 200) {
                            // The answer's type is 1 for a comment and 2 for a reply; the view
                            // takes 0 for a comment.
                            view.onPostSuccess(response.getData().getId(), response.getMsg(), response.getData().getType() == 1 ? 0 : 1);
                        } else {
                            view.onCommentError(response.getMsg());
                        }
                    }
                });
    }
}
