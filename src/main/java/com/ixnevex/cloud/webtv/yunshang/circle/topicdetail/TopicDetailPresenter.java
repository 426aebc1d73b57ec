/*
 * Requests a topic's details and its posts through CircleRequest and sends comments, mapping every
 * answer to one view callback. loadTopic and loadCircleList are separate requests, so their
 * answers may arrive in either order. For the post list, a lastId of "0" marks a first page and
 * any other value a further one, which decides the error and empty callbacks used. Post-list
 * requests carry the user name held in AppContext; the topic request carries only the topic id.
 */
package com.ixnevex.cloud.webtv.yunshang.circle.topicdetail;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.base.JsonCallback;
import com.ixnevex.cloud.webtv.yunshang.base.ResponseParser;
import com.ixnevex.cloud.webtv.yunshang.circle.CircleRequest;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.CircleHomeBean;

import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * Loads a topic and its posts (paged by the id of the last post, "0" first) and sends comments.
 */
public class TopicDetailPresenter {
    private final TopicDetailContract.CircleTopicView view;

    public TopicDetailPresenter(TopicDetailContract.CircleTopicView view) {
        this.view = view;
    }

    public void loadTopic(String topicId) {
        Map<String, String> config = CircleRequest.config();
        CircleRequest.post(config, CircleRequest.body("circleTag", "id", topicId),
                new JsonCallback<BaseBean<CircleHomeBean.TagList>>(new ResponseParser(), config.get("codeKey")) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        view.onLoadFailed("网络异常，请稍后再试！");
                    }

                    @Override
                    public void onResponse(BaseBean<CircleHomeBean.TagList> response, int id) {
                        // Code 404 is set apart as a topic that doesn't exist; any other non-200
                        // code goes to the retry callback.
                        if (response.getCode() == 200) {
                            view.showTopicInfo(response.getData());
                        } else if (response.getCode() == 404) {
                            view.onLoadEmpty(response.getMsg());
                        } else {
                            view.onLoadFailedRetry(response.getMsg());
                        }
                    }
                });
    }

    public void loadCircleList(String topicId, String lastId) {
        // For example, lastId "0" gives more = false, while "91" or null gives true.
        final boolean more = !"0".equals(lastId);
        Map<String, String> config = CircleRequest.config();
        CircleRequest.post(config, CircleRequest.body("circleList", "username", AppContext.getInstance().getParam("userName"),
                "tagId", topicId, "lastId", lastId),
                new JsonCallback<BaseBean<List<CircleHomeBean>>>(new ResponseParser(), config.get("codeKey")) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Failures of a further page go to onCommentFailed, even though no comment
                        // is involved; a first page's network failure goes to onLoadFailed.
                        if (more) {
                            view.onCommentFailed("网络异常，请稍后再试！");
                        } else {
                            view.onLoadFailed("网络异常，请稍后再试！");
                        }
                    }

                    @Override
                    public void onResponse(BaseBean<List<CircleHomeBean>> response, int id) {
                        if (response.getCode() != 200) {
                            if (more) {
                                view.onCommentFailed(response.getMsg());
                            } else {
                                view.onLoadError(response.getMsg());
                            }
                        } else if (more && (response.getData() == null || response.getData().isEmpty())) {
                            view.onRefreshFinished("没有更多了");
                        } else {
                            view.onCircleListLoaded(response.getData(), more);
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
                        // Network failures and server failures of a comment both go to
                        // onPostCommentError.
                        view.onPostCommentError("网络异常，请稍后再试！");
                    }

                    @Override
                    public void onResponse(BaseBean<CircleHomeBean.PostList> response, int id) {
                        // On success the id and type are read from the answer's data; type 1 maps
                        // to 0, and any other type maps to 1.
                        if (response.getCode() == 200) {
                            view.onCommentSuccess(response.getData().getId(), response.getMsg(), response.getData().getType() == 1 ? 0 : 1);
                        } else {
                            view.onPostCommentError(response.getMsg());
                        }
                    }
                });
    }
}
