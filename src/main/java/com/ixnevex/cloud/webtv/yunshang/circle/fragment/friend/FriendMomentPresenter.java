/*
 * Sends the friends tab's requests through CircleRequest on behalf of the user name stored in
 * AppContext, and maps each answer to one view callback. loadUsers fetches recommended users and
 * loadMoments fetches pages of followed users' posts. followUser and unfollowUser share one
 * request routine that differs only by method name, and sendComment posts a comment or a reply. A
 * lastId of "0" marks a first page, and that choice decides which error and empty callbacks are
 * used.
 */
package com.ixnevex.cloud.webtv.yunshang.circle.fragment.friend;

import android.widget.ImageView;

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
 * Loads the posts of the users the viewer follows (paged by the id of the last post, "0" first),
 * the users to follow, and follows, unfollows and comments for the viewer.
 */
public class FriendMomentPresenter {
    private final FriendMomentContract.NewsListView view;

    public FriendMomentPresenter(FriendMomentContract.NewsListView view) {
        this.view = view;
    }

    /**
     * The value is read on every request rather than cached, so each call sends whatever
     * AppContext holds at that moment. It is passed on as an Object, without conversion.
     */
    private static Object userName() {
        return AppContext.getInstance().getParam("userName");
    }

    public void loadUsers() {
        Map<String, String> config = CircleRequest.config();
        CircleRequest.post(config, CircleRequest.body("circleRecUsers", "username", userName()),
                new JsonCallback<BaseBean<List<CircleHomeBean.User>>>(new ResponseParser(), config.get("codeKey")) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        view.onNetworkError("网络异常，请稍后再试！");
                    }

                    @Override
                    public void onResponse(BaseBean<List<CircleHomeBean.User>> response, int id) {
                        // A non-200 code reports the server's message. An empty or missing list
                        // calls showMomentList instead of onUsersLoaded.
                        if (response.getCode() != 200) {
                            view.onLoadError(response.getMsg());
                        } else if (response.getData() == null || response.getData().isEmpty()) {
                            view.showMomentList();
                        } else {
                            view.onUsersLoaded(response.getData());
                        }
                    }
                });
    }

    public void loadMoments(String lastId) {
        // For example, lastId "0" is a first page (more = false) and "342" is a further one; a
        // null lastId also counts as a further page.
        final boolean more = !"0".equals(lastId);
        Map<String, String> config = CircleRequest.config();
        // The "follow" flag set to true is what separates this request from the circleList call in
        // MomentPresenter.
        CircleRequest.post(config, CircleRequest.body("circleList", "username", userName(), "lastId", lastId, "follow", true),
                new JsonCallback<BaseBean<List<CircleHomeBean>>>(new ResponseParser(), config.get("codeKey")) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On a further page a network failure goes to onLoadMoreError; on a first
                        // page it goes to onNetworkError.
                        if (more) {
                            view.onLoadMoreError("网络异常，请稍后再试！");
                        } else {
                            view.onNetworkError("网络异常，请稍后再试！");
                        }
                    }

                    @Override
                    public void onResponse(BaseBean<List<CircleHomeBean>> response, int id) {
                        if (response.getCode() != 200) {
                            if (more) {
                                view.onLoadMoreError(response.getMsg());
                            } else {
                                view.onLoadError(response.getMsg());
                            }
                        } else if (response.getData() == null || response.getData().isEmpty()) {
                            // An empty further page ends paging through onRefreshComplete. An
                            // empty first page shows the empty state, with a hint to look at the
                            // recommended users.
                            if (more) {
                                view.onRefreshComplete("没有更多了");
                            } else {
                                view.showEmpty("关注的人还没有动态，去看看推荐的人吧！");
                            }
                        } else {
                            view.onMomentsLoaded(response.getData(), more);
                        }
                    }
                });
    }

    /**
     * Both follow and unfollow pass the tapped ImageView and its position through unchanged, so
     * the answer reaches that row.
     */
    public void followUser(String dstUserName, final ImageView v, final int position) {
        follow("circleFollow", dstUserName, v, position);
    }

    public void unfollowUser(String dstUserName, final ImageView v, final int position) {
        follow("circleUnfollow", dstUserName, v, position);
    }

    /**
     * method serves as the request name and, on success, chooses between onFollowSuccess and
     * onUnfollowSuccess: only the exact string "circleFollow" counts as a follow.
     */
    private void follow(final String method, String dstUserName, final ImageView v, final int position) {
        Map<String, String> config = CircleRequest.config();
        CircleRequest.post(config, CircleRequest.body(method, "username", userName(), "dstUsername", dstUserName),
                new JsonCallback<BaseBean<Object>>(new ResponseParser(), config.get("codeKey")) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        view.onFollowError("网络异常，请稍后再试！", v);
                    }

                    @Override
                    public void onResponse(BaseBean<Object> response, int id) {
                        // A failure, whether from the network or the server, hands back only v and
                        // not position.
                        if (response.getCode() != 200) {
                            view.onFollowFailed(response.getMsg(), v);
                        } else if ("circleFollow".equals(method)) {
                            view.onFollowSuccess(v, position);
                        } else {
                            view.onUnfollowSuccess(v, position);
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
                        view.onCommentFailed("网络异常，请稍后再试！");
                    }

                    @Override
                    public void onResponse(BaseBean<CircleHomeBean.PostList> response, int id) {
                        // On code 200 the answer's data is read directly for its id and type; type
                        // 1 becomes 0 (comment), and any other type becomes 1 (reply).
                        if (response.getCode() == 200) {
                            view.onCommentSuccess(response.getData().getId(), response.getMsg(), response.getData().getType() == 1 ? 0 : 1);
                        } else {
                            view.onCommentFailed(response.getMsg());
                        }
                    }
                });
    }
}
