/*
 * Posts one batch of votes spread over several players and reports to the VoteView: on success the
 * server's data string, otherwise a message.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.temp.detail.newdetail.fragment.player.newlist;

import com.alibaba.fastjson.JSONArray;
import com.ixnevex.cloud.webtv.yunshang.activity.ActRequest;
import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.base.JsonCallback;
import com.ixnevex.cloud.webtv.yunshang.base.ResponseParser;

import okhttp3.Call;

/**
 * Sends the user's votes split among several players, [{"playerId", "number"}]; the server checks
 * them against what the user has left today.
 */
public class VotePresenter {
    private final ChatItemClickListener.VoteView view;

    public VotePresenter(ChatItemClickListener.VoteView view) {
        this.view = view;
    }

    /**
     * The array is sent as one JSON string field, for example
     * [{"playerId":5,"number":2},{"playerId":8,"number":1}] for three votes split over two
     * players.
     */
    public void vote(String actId, String userName, JSONArray votes) {
        ActRequest.post(new JsonCallback<BaseBean<String>>(new ResponseParser(), ActRequest.codeKey()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                view.onVoteMessage("投票失败，请稍后再试！");
            }

            @Override
            public void onResponse(BaseBean<String> response, int id) {
                if (response.getCode() == 200) {
                    view.onVoteSuccess(response.getData());
                } else {
                    view.onVoteMessage(response.getMsg());
                }
            }
        }, "actVotes", "actId", actId, "userName", userName, "votes", votes.toJSONString());
    }
}
