/*
 * Fetches one player's detail record and sends a single vote for a player, reporting results to
 * the PlayerDetailView given at construction. The two requests are independent: a vote does not
 * reload the detail, so after onVoteSuccess the view decides whether to refresh.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.temp.detail.newdetail.fragment.player.detail;

import com.ixnevex.cloud.webtv.yunshang.activity.ActRequest;
import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.base.JsonCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonCallback2;
import com.ixnevex.cloud.webtv.yunshang.base.ResponseParser;
import com.ixnevex.cloud.webtv.yunshang.entity.PlayerVOBean;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

/**
 * Loads one player with the answers and works of the entry, and gives the player a vote.
 */
public class PlayerDetailPresenter {
    public static final String DETAIL_URL = "http://api.example/act/player/getDetail";
    private final PlayerDetailContract.PlayerDetailView view;

    public PlayerDetailPresenter(PlayerDetailContract.PlayerDetailView view) {
        this.view = view;
    }

    public void loadPlayerDetail(String playerId) {
        OkHttpUtils.get().url(DETAIL_URL)
                .addParams("playerId", playerId)
                .tag(view)
                .build()
                .execute(new JsonCallback2<BaseBean<PlayerVOBean>>(new ResponseParser()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        view.onError("网络异常，请稍后再试！");
                    }

                    @Override
                    public void onResponse(BaseBean<PlayerVOBean> response, int id) {
                        // A non-success code and a successful answer with no data both go to
                        // onError with the server's message, so onPlayerLoaded always receives a
                        // non-null player.
                        if (response.getCode() != 200 || response.getData() == null) {
                            view.onError(response.getMsg());
                        } else {
                            view.onPlayerLoaded(response.getData());
                        }
                    }
                });
    }

    /** One vote of the user for the player; the server keeps the daily limit. */
    public void vote(int actId, String userName, Integer playerId) {
        // Network failures and server refusals both end in showVoteTip, the first with a fixed
        // retry message and the second with the server's text; only code 200 counts as a vote.
        ActRequest.post(new JsonCallback<BaseBean<String>>(new ResponseParser(), ActRequest.codeKey()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                view.showVoteTip("投票失败，请稍后再试！");
            }

            @Override
            public void onResponse(BaseBean<String> response, int id) {
                if (response.getCode() == 200) {
                    view.onVoteSuccess();
                } else {
                    view.showVoteTip(response.getMsg());
                }
            }
        }, "actVote", "actId", actId, "userName", userName, "playerId", playerId);
    }
}
