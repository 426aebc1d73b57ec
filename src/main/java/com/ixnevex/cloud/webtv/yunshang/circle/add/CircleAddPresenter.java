/*
 * Drives the publish screen over the circle service. Each method posts one named request and
 * reports to the view through the contract's callbacks. A typical order is checkServerState, then
 * getTagList and getUpToken when the screen opens, then one of the three publish methods after any
 * uploads, then getCoin once onPublishSuccess arrives. Only getUpToken keeps state between calls:
 * tokenRequested decides whether a token answer should start an upload.
 */
package com.ixnevex.cloud.webtv.yunshang.circle.add;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.base.JsonCallback;
import com.ixnevex.cloud.webtv.yunshang.base.ResponseParser;
import com.ixnevex.cloud.webtv.yunshang.circle.CircleRequest;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.CircleHomeBean;
import com.ixnevex.cloud.webtv.yunshang.entity.CoinBean;
import com.ixnevex.cloud.webtv.yunshang.entity.UpTokenBean;
import com.ixnevex.cloud.webtv.yunshang.entity.UploadBean;

import org.json.JSONArray;

import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * Publishes a post: asks whether posts are reviewed, fetches the topics and the upload token,
 * sends the text with the uploaded pictures or video, and asks for the coins of a post.
 */
public class CircleAddPresenter {
    /**
     * Receives every answer. Every callback reports to it with no check on whether the screen is
     * still open.
     */
    private final CircleAddContract.CircleAddView view;
    /**
     * The screen asks for the token once when it opens; a later request comes from a submit that
     * found no token, so its answer goes on to the upload.
     */
    private boolean tokenRequested;

    public CircleAddPresenter(CircleAddContract.CircleAddView view) {
        this.view = view;
    }

    /**
     * submit is echoed back unchanged, so the view can tell a check made by a submit tap from the
     * one made on opening.
     */
    public void checkServerState(final boolean submit) {
        Map<String, String> config = CircleRequest.config();
        CircleRequest.post(config, CircleRequest.body("circleState"),
                new JsonCallback<BaseBean<Integer>>(new ResponseParser(), config.get("codeKey")) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network failure reports state 0, the same as "cannot be reached".
                        view.onServerStateReceived(0, submit);
                    }

                    @Override
                    public void onResponse(BaseBean<Integer> response, int id) {
                        // Any code other than 200 also becomes state 0. A 200 answer passes the
                        // service's number through as the state.
                        view.onServerStateReceived(response.getCode() == 200 ? response.getData() : 0, submit);
                    }
                });
    }

    public void getTagList() {
        Map<String, String> config = CircleRequest.config();
        CircleRequest.post(config, CircleRequest.body("circleTagList"),
                new JsonCallback<BaseBean<List<CircleHomeBean.TagList>>>(new ResponseParser(), config.get("codeKey")) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        view.onTagListFailed();
                    }

                    @Override
                    public void onResponse(BaseBean<List<CircleHomeBean.TagList>> response, int id) {
                        // A 200 answer with null data counts as failure too, so showTagList never
                        // gets null.
                        if (response.getCode() == 200 && response.getData() != null) {
                            view.showTagList(response.getData());
                        } else {
                            view.onTagListFailed();
                        }
                    }
                });
    }

    public void getUpToken() {
        // The first call reads false and every later call reads true. For example, the call made
        // on opening gets upload = false and fails silently, and the call made by a submit without
        // a token gets upload = true.
        final boolean upload = tokenRequested;
        tokenRequested = true;
        Map<String, String> config = CircleRequest.config();
        CircleRequest.post(config, CircleRequest.body("upToken", "username", AppContext.getInstance().getParam("userName")),
                new JsonCallback<BaseBean<UpTokenBean>>(new ResponseParser(), config.get("codeKey")) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed fetch only reaches the view when an upload is waiting for the
                        // token. The call made on opening fails silently.
                        if (upload) {
                            view.onUploadTokenFailed();
                        }
                    }

                    @Override
                    public void onResponse(BaseBean<UpTokenBean> response, int id) {
                        if (response.getCode() == 200 && response.getData() != null) {
                            view.onUpTokenReceived(response.getData(), upload);
                        } else if (upload) {
                            view.onUploadTokenFailed();
                        }
                    }
                });
    }

    public void publishText(String content, CharSequence tagIds, String location, int type) {
        // A text post sends an empty picture array and empty video and cover strings, so every
        // publish body has the same fields.
        publish(content, tagIds.toString(), location, type, new JSONArray(), "", "");
    }

    /**
     * list holds the uploaded pictures, in the order they were chosen.
     */
    public void publishImages(String content, String tagIds, String location, int type, List<UploadBean> list) {
        // One slot per uploaded picture, filled by each bean's index so the order of choice
        // survives uploads that finish out of order.
        String[] urls = new String[list.size()];
        for (UploadBean bean : list) {
            // An index past the end is put in slot 0, overwriting whatever is there. Example:
            // three beans with indexes 2, 0, 1 fill slots 0, 1, 2 in chosen order. Indexes 0, 5, 1
            // send the second bean to slot 0, replacing the first.
            urls[bean.getIndex() < urls.length ? bean.getIndex() : 0] = bean.getUrl();
        }
        JSONArray pics = new JSONArray();
        // Empty slots are skipped, so a duplicate or out-of-range index sends fewer pictures. With
        // indexes 0, 0, 1, slot 2 stays null and two URLs are sent.
        for (String url : urls) {
            if (url != null) {
                pics.put(url);
            }
        }
        publish(content, tagIds, location, type, pics, "", "");
    }

    /**
     * list holds the uploaded video (type 3) and its cover (type 4).
     */
    public void publishVideo(String content, String tagIds, String location, int type, List<UploadBean> list) {
        // Both stay empty strings when no bean of that type is present. If two beans share a type,
        // the later one wins.
        String video = "";
        String cover = "";
        for (UploadBean bean : list) {
            if (bean.getType() == 3) {
                video = bean.getUrl();
            } else if (bean.getType() == 4) {
                cover = bean.getUrl();
            }
        }
        publish(content, tagIds, location, type, new JSONArray(), video, cover);
    }

    /**
     * The common request of all post kinds. The user fields are read from AppContext at send time,
     * and pics, video and videoThumb come from the caller.
     */
    private void publish(String content, String tagIds, String location, int type, JSONArray pics, String video, String cover) {
        AppContext app = AppContext.getInstance();
        Map<String, String> config = CircleRequest.config();
        CircleRequest.post(config, CircleRequest.body("circlePublish", "username", app.getParam("userName"),
                "nickName", app.getParam("nickName"), "headIcon", app.getParam("headicon"),
                "content", content, "tagIds", tagIds, "location", location, "type", type,
                "pics", pics, "video", video, "videoThumb", cover),
                new JsonCallback<BaseBean<CircleHomeBean>>(new ResponseParser(), config.get("codeKey")) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        view.showErrorMessage("网络异常，请稍后再试！");
                    }

                    @Override
                    public void onResponse(BaseBean<CircleHomeBean> response, int id) {
                        if (response.getCode() == 200) {
                            // Passes the new post's id on. This reads getData() without a null
                            // check, so a 200 answer is expected to carry the post.
                            view.onPublishSuccess(response.getData().getId());
                        } else {
                            view.showErrorMessage(response.getMsg());
                        }
                    }
                });
    }

    /**
     * The coins a post earns.
     */
    public void getCoin(String userName) {
        Map<String, String> config = CircleRequest.config();
        // Requests the reward with type 1 for the given user, which the caller supplies instead of
        // reading it from AppContext.
        CircleRequest.post(config, CircleRequest.body("gainCoin", "username", userName, "type", 1),
                new JsonCallback<BaseBean<CoinBean>>(new ResponseParser(), config.get("codeKey")) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Both failure paths end the publish flow through onFinishPublish with a
                        // message. Only a 200 answer reaches onCoinReward.
                        view.onFinishPublish("网络异常，请稍后再试！");
                    }

                    @Override
                    public void onResponse(BaseBean<CoinBean> response, int id) {
                        if (response.getCode() == 200) {
                            view.onCoinReward(response.getData());
                        } else {
                            view.onFinishPublish(response.getMsg());
                        }
                    }
                });
    }
}
