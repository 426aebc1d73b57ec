/*
 * Runs the requests of the text/video live screen and reports each outcome back through
 * TeleTextContract.TeleTextView. Scene requests are GETs on SCENE_URL plus a path (getDetail,
 * getLove, praise, follow, unfollow) with the live id, and some add the logged-in user name. The
 * coin request goes instead through ApiConfig to GATEWAY_URL. The presenter keeps no state besides
 * the view, so any call may be made at any time and repeated.
 */
package com.ixnevex.cloud.webtv.yunshang.news.live.teletext.detail;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.base.JsonCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonCallback2;
import com.ixnevex.cloud.webtv.yunshang.base.ResponseParser;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.CoinBean;
import com.ixnevex.cloud.webtv.yunshang.entity.TeleTextBean;
import com.ixnevex.cloud.webtv.yunshang.utils.ApiConfig;
import com.ixnevex.cloud.webtv.yunshang.utils.NetworkUtils2;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.Map;

import okhttp3.Call;

/**
 * Loads a text/video live and its praise count, praises it, follows and unfollows its start for
 * the logged-in user, and asks for the watching coin through the encrypted gateway.
 */
public class TeleTextPresenter {
    /**
     * Base of every scene request; each method appends its path, so this value must end with a
     * slash.
     */
    static final String SCENE_URL = "http://conf.example/Live_Scene/scene/";
    static final String GATEWAY_URL = "http://api.example/api";
    private final TeleTextContract.TeleTextView view;

    public TeleTextPresenter(TeleTextContract.TeleTextView view) {
        this.view = view;
    }

    /**
     * An empty name is sent when no user is logged in, so requests still go out without a
     * username.
     */
    private static String userName() {
        Object user = AppContext.getInstance().getParam("userName");
        return user == null ? "" : user.toString();
    }

    /**
     * With no network it shows the empty state and sends nothing. Request and server failures
     * instead go to showLoadError, so the screen can tell "no network" apart from "failed, tap to
     * retry".
     */
    public void loadDetail(String id) {
        if (!NetworkUtils2.isNetworkAvailable(AppContext.getInstance())) {
            view.showEmptyState("无网络连接，请检查您的网络...");
            return;
        }
        OkHttpUtils.get().url(SCENE_URL + "getDetail").addParams("id", id).addParams("username", userName()).build()
                .execute(new JsonCallback2<BaseBean<TeleTextBean>>(new ResponseParser()) {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        view.showLoadError("加载失败，点击重试！");
                    }

                    @Override
                    public void onResponse(BaseBean<TeleTextBean> response, int i) {
                        if (response.getCode() == 200 && response.getData() != null) {
                            view.renderDetail(response.getData());
                        } else {
                            view.showLoadError(response.getMsg());
                        }
                    }
                });
    }

    /**
     * A failure here is silent; the praise count is updated only on code 200 with data, and
     * otherwise keeps its earlier value.
     */
    public void loadExtraInfo(String id) {
        OkHttpUtils.get().url(SCENE_URL + "getLove").addParams("id", id).build()
                .execute(new JsonCallback2<BaseBean<String>>(new ResponseParser()) {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                    }

                    @Override
                    public void onResponse(BaseBean<String> response, int i) {
                        if (response.getCode() == 200 && response.getData() != null) {
                            view.setPraiseNum(response.getData());
                        }
                    }
                });
    }

    /**
     * The server answers a praise with the new total, which replaces the shown count. Failures and
     * non-200 codes go to onLikeError instead.
     */
    public void sendPraise(String id) {
        OkHttpUtils.get().url(SCENE_URL + "praise").addParams("id", id).build()
                .execute(new JsonCallback2<BaseBean<String>>(new ResponseParser()) {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        view.onLikeError("网络出错，请稍后重试！");
                    }

                    @Override
                    public void onResponse(BaseBean<String> response, int i) {
                        if (response.getCode() == 200 && response.getData() != null) {
                            view.setPraiseNum(response.getData());
                        } else {
                            view.onLikeError(response.getMsg());
                        }
                    }
                });
    }

    /**
     * Follow and unfollow differ only in the path and the toast text, so both share setFollow.
     */
    public void follow(String id) {
        setFollow(id, "follow", "已设置开播提醒");
    }

    public void unfollow(String id) {
        setFollow(id, "unfollow", "已取消开播提醒");
    }

    /**
     * action is used directly as the URL path. Success needs only code 200, because the answer's
     * data is not read; done is the toast shown on success.
     */
    private void setFollow(String id, String action, final String done) {
        OkHttpUtils.get().url(SCENE_URL + action).addParams("id", id).addParams("username", userName()).build()
                .execute(new JsonCallback2<BaseBean<Object>>(new ResponseParser()) {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        view.onFollowError("网络出错，请稍后重试！");
                    }

                    @Override
                    public void onResponse(BaseBean<Object> response, int i) {
                        if (response.getCode() == 200) {
                            view.showToast(done);
                        } else {
                            view.onFollowError(response.getMsg());
                        }
                    }
                });
    }

    /**
     * The body names the "gainCoin" operation with the given user name and type 4. The config's
     * "codeKey" entry is passed to the callback together with the parser. Failures and answers
     * without data are silent; only a 200 with data shows the reward.
     */
    public void requestCoinReward(String userName) {
        Map<String, String> config = ApiConfig.getConfig(GATEWAY_URL);
        ApiConfig.post(config, ApiConfig.body("gainCoin", "username", userName, "type", 4),
                new JsonCallback<BaseBean<CoinBean>>(new ResponseParser(), config.get("codeKey")) {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                    }

                    @Override
                    public void onResponse(BaseBean<CoinBean> response, int i) {
                        if (response.getCode() == 200 && response.getData() != null) {
                            view.showCoinReward(response.getData());
                        }
                    }
                });
    }
}
