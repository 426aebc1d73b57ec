/*
 * Sends the circle page's requests through CircleRequest and turns each answer or failed call into
 * a call on the view. Each request fetches a config map, posts a body that names the server method
 * followed by alternating field names and values, and parses the answer with a JsonCallback given
 * the config's codeKey entry. The four relation requests share one sender and one dispatcher, and
 * carry an action code so the answer reaches the matching success or failure callback. The
 * viewer's own name comes from the app context for relations and chat, while the two loaders take
 * it from the caller.
 */
package com.ixnevex.cloud.webtv.yunshang.circle.usercenter;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.base.JsonCallback;
import com.ixnevex.cloud.webtv.yunshang.base.ResponseParser;
import com.ixnevex.cloud.webtv.yunshang.circle.CircleRequest;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.CircleHomeBean;
import com.ixnevex.cloud.webtv.yunshang.entity.CircleUCenterBean;
import com.ixnevex.cloud.webtv.yunshang.entity.ShieldResultBean;

import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * Loads a user's circle page and posts (paged by the id of the last post, "0" first), and follows,
 * shields or opens a chat with that user for the viewer.
 */
public class CircleUserPresenter {
    /**
     * Action codes passed from relation to answer; answer reads them, and any code other than the
     * first three falls to the unshield branch.
     */
    private static final int FOLLOW = 0, UNFOLLOW = 1, SHIELD = 2, UNSHIELD = 3;
    private final CircleUserContract.CircleUserView view;

    public CircleUserPresenter(CircleUserContract.CircleUserView view) {
        this.view = view;
    }

    /**
     * Read from the app-wide parameters on every call, so a change of login is picked up by the
     * next request.
     */
    private static Object userName() {
        return AppContext.getInstance().getParam("userName");
    }

    /**
     * A code 200 answer hands its data to onUserInfoLoaded, any other code goes to onRefreshFailed
     * with the server's message, and a failed call goes to onLoadFailed with a fixed network
     * message.
     */
    public void loadUserCenter(String userName, String dstUserName, String lastId) {
        Map<String, String> config = CircleRequest.config();
        CircleRequest.post(config, CircleRequest.body("circleUserCenter", "username", userName, "dstUsername", dstUserName, "lastId", lastId),
                new JsonCallback<BaseBean<CircleUCenterBean>>(new ResponseParser(), config.get("codeKey")) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        view.onLoadFailed("网络异常，请稍后再试！");
                    }

                    @Override
                    public void onResponse(BaseBean<CircleUCenterBean> response, int id) {
                        if (response.getCode() == 200) {
                            view.onUserInfoLoaded(response.getData());
                        } else {
                            view.onRefreshFailed(response.getMsg());
                        }
                    }
                });
    }

    /**
     * Loads the posts after lastId, which is "0" for the first page; a non-200 code reports
     * onLoadMoreFailed, and a null or empty list reports onRefreshFinished as the end of the
     * posts.
     */
    public void loadMoreTopics(String userName, String dstUserName, String lastId) {
        Map<String, String> config = CircleRequest.config();
        CircleRequest.post(config, CircleRequest.body("circleList", "username", userName, "dstUsername", dstUserName, "lastId", lastId),
                new JsonCallback<BaseBean<List<CircleHomeBean>>>(new ResponseParser(), config.get("codeKey")) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        view.onLoadMoreFailed("网络异常，请稍后再试！");
                    }

                    @Override
                    public void onResponse(BaseBean<List<CircleHomeBean>> response, int id) {
                        if (response.getCode() != 200) {
                            view.onLoadMoreFailed(response.getMsg());
                        } else if (response.getData() == null || response.getData().isEmpty()) {
                            view.onRefreshFinished("没有更多了");
                        } else {
                            view.onMoreTopicsLoaded(response.getData());
                        }
                    }
                });
    }

    public void follow(String dstUserName) {
        relation("circleFollow", dstUserName, FOLLOW);
    }

    public void unfollow(String dstUserName) {
        relation("circleUnfollow", dstUserName, UNFOLLOW);
    }

    public void shield(String dstUserName) {
        relation("circleShield", dstUserName, SHIELD);
    }

    public void unshield(String dstUserName) {
        relation("circleUnshield", dstUserName, UNSHIELD);
    }

    /**
     * action is final because the anonymous callback captures it; a failed call is reported as a
     * failure of that same action with a network message.
     */
    private void relation(String method, String dstUserName, final int action) {
        Map<String, String> config = CircleRequest.config();
        CircleRequest.post(config, CircleRequest.body(method, "username", userName(), "dstUsername", dstUserName),
                new JsonCallback<BaseBean<Object>>(new ResponseParser(), config.get("codeKey")) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        answer(action, false, "网络异常，请稍后再试！");
                    }

                    @Override
                    public void onResponse(BaseBean<Object> response, int id) {
                        // Only code 200 counts as success, and the server's message is passed on
                        // either way; e.g. code 500 for circleShield reaches onShieldFailed with
                        // that message.
                        answer(action, response.getCode() == 200, response.getMsg());
                    }
                });
    }

    /**
     * Chooses one of eight view callbacks from the action and the outcome; e.g. UNFOLLOW with
     * success true calls onUnfollowSuccess.
     */
    private void answer(int action, boolean success, String message) {
        switch (action) {
            case FOLLOW:
                if (success) view.onFollowSuccess(message);
                else view.onFollowFailed(message);
                break;
            case UNFOLLOW:
                if (success) view.onUnfollowSuccess(message);
                else view.onUnfollowFailed(message);
                break;
            case SHIELD:
                if (success) view.onShieldSuccess(message);
                else view.onShieldFailed(message);
                break;
            default:
                if (success) view.onUnshieldSuccess(message);
                else view.onUnshieldFailed(message);
                break;
        }
    }

    /**
     * Asks whether the viewer may write to the user: not when the user shielded the viewer or the
     * viewer is gagged.
     */
    public void startChat(String dstUserName) {
        // The checks run in order: server code, then the shield flag, then the gag flag. A viewer
        // who is both shielded and gagged sees only the shield message, and openChat is reached
        // only when the code is 200 and neither flag is set.
        Map<String, String> config = CircleRequest.config();
        CircleRequest.post(config, CircleRequest.body("mailPermit", "username", userName(), "dstUsername", dstUserName),
                new JsonCallback<BaseBean<ShieldResultBean>>(new ResponseParser(), config.get("codeKey")) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        view.onErrorMessage("网络异常，稍后再试！");
                    }

                    @Override
                    public void onResponse(BaseBean<ShieldResultBean> response, int id) {
                        if (response.getCode() != 200) {
                            view.onErrorMessage(response.getMsg());
                        } else if (response.getData().isDefriend()) {
                            view.onErrorMessage("对不起，对方拒绝和你聊天！");
                        } else if (response.getData().isGag()) {
                            view.onErrorMessage("对不起，管理员禁言了你！");
                        } else {
                            view.openChat();
                        }
                    }
                });
    }
}
