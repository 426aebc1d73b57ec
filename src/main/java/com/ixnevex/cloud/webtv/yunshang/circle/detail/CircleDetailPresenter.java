/*
 * Sends the detail page's requests and reports each result to the view passed in the constructor,
 * which is its only state. Each method except sendComment fetches CircleRequest.config() and
 * builds a body from an action name and key-value pairs that include the viewer's userName from
 * AppContext. It then posts that body with a JsonCallback given the config's codeKey. Each answer
 * reaches exactly one view method: a transport error gives NET_ERROR, a code other than 200 gives
 * the server's message, and 200 gives the success callback. loadDetail reports failures to the
 * load callbacks, and the action methods report theirs to onActionFailed.
 */
package com.ixnevex.cloud.webtv.yunshang.circle.detail;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.base.JsonCallback;
import com.ixnevex.cloud.webtv.yunshang.base.ResponseParser;
import com.ixnevex.cloud.webtv.yunshang.circle.CircleRequest;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.CircleHomeBean;
import com.ixnevex.cloud.webtv.yunshang.entity.ShieldResultBean;

import java.util.Map;

import okhttp3.Call;

/**
 * Loads one post with all its comments and praise, and comments, praises, deletes it or opens a
 * chat with its author for the viewer.
 */
public class CircleDetailPresenter {
    /**
     * Shown for every transport error, whatever the exception was.
     */
    private static final String NET_ERROR = "网络异常，请稍后再试！";
    private final CircleDetailContract.CircleDetailView view;

    public CircleDetailPresenter(CircleDetailContract.CircleDetailView view) {
        this.view = view;
    }

    /**
     * Passed on as is, so it is null when nobody is logged in; loadDetail can run in that state,
     * since the page loads without a login check.
     */
    private static Object userName() {
        return AppContext.getInstance().getParam("userName");
    }

    public void loadDetail(String id) {
        // The same config supplies the request settings and the codeKey given to the callback.
        Map<String, String> config = CircleRequest.config();
        CircleRequest.post(config, CircleRequest.body("circleDetail", "username", userName(), "id", id),
                new JsonCallback<BaseBean<CircleHomeBean>>(new ResponseParser(), config.get("codeKey")) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        view.onLoadFailed(NET_ERROR);
                    }

                    @Override
                    public void onResponse(BaseBean<CircleHomeBean> response, int id) {
                        // Only code 200 counts as success; any other code puts its message on the
                        // error mask.
                        if (response.getCode() == 200) {
                            view.showDetail(response.getData());
                        } else {
                            view.onLoadError(response.getMsg());
                        }
                    }
                });
    }

    /**
     * An empty replyName comments on the post itself; otherwise it names the user replied to.
     */
    public void sendComment(String postId, String content, String replyName) {
        // Comments go through CircleRequest.comment, which takes the fields directly; the config
        // is read here only for its codeKey.
        CircleRequest.comment(postId, content, replyName,
                new JsonCallback<BaseBean<CircleHomeBean.PostList>>(new ResponseParser(), CircleRequest.config().get("codeKey")) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        view.onActionFailed(NET_ERROR);
                    }

                    @Override
                    public void onResponse(BaseBean<CircleHomeBean.PostList> response, int id) {
                        if (response.getCode() == 200) {
                            // The returned comment itself is not used: the view shows the server's
                            // message and reloads the detail to display it.
                            view.onCommentSuccess(response.getMsg());
                        } else {
                            view.onActionFailed(response.getMsg());
                        }
                    }
                });
    }

    /**
     * status 1 praises the post, 0 takes the praise back.
     */
    public void praise(int postId, final int status) {
        Map<String, String> config = CircleRequest.config();
        // status is final, so the success callback reports the state that was requested; the
        // response's data is ignored.
        CircleRequest.post(config, CircleRequest.body("circleLove", "username", userName(), "postId", postId, "status", status),
                new JsonCallback<BaseBean<Object>>(new ResponseParser(), config.get("codeKey")) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        view.onActionFailed(NET_ERROR);
                    }

                    @Override
                    public void onResponse(BaseBean<Object> response, int id) {
                        if (response.getCode() == 200) {
                            view.onPraiseSuccess(status);
                        } else {
                            view.onActionFailed(response.getMsg());
                        }
                    }
                });
    }

    public void delete(int postId) {
        Map<String, String> config = CircleRequest.config();
        CircleRequest.post(config, CircleRequest.body("circleDelete", "username", userName(), "postId", postId),
                new JsonCallback<BaseBean<Object>>(new ResponseParser(), config.get("codeKey")) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        view.onActionFailed(NET_ERROR);
                    }

                    @Override
                    public void onResponse(BaseBean<Object> response, int id) {
                        // On success the view announces the deletion and closes the page; a
                        // refusal keeps the page open and shows the server's message.
                        if (response.getCode() == 200) {
                            view.onDeleteSuccess(response.getMsg());
                        } else {
                            view.onActionFailed(response.getMsg());
                        }
                    }
                });
    }

    /**
     * Asks whether the viewer may write to the author: not when the author shielded the viewer or
     * the viewer is gagged.
     */
    public void startChat(String dstUserName) {
        Map<String, String> config = CircleRequest.config();
        CircleRequest.post(config, CircleRequest.body("mailPermit", "username", userName(), "dstUsername", dstUserName),
                new JsonCallback<BaseBean<ShieldResultBean>>(new ResponseParser(), config.get("codeKey")) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        view.onActionFailed(NET_ERROR);
                    }

                    @Override
                    public void onResponse(BaseBean<ShieldResultBean> response, int id) {
                        // Checks run in order: a non-200 code first, then the author's shield,
                        // then the viewer's gag, so when both flags are set the shield message
                        // wins. The chat opens only when neither flag is set.
                        if (response.getCode() != 200) {
                            view.onActionFailed(response.getMsg());
                        } else if (response.getData().isDefriend()) {
                            view.onActionFailed("对不起，对方拒绝和你聊天！");
                        } else if (response.getData().isGag()) {
                            view.onActionFailed("对不起，管理员禁言了你！");
                        } else {
                            view.openChat();
                        }
                    }
                });
    }
}
