/*
 * Fetches the circle's topic list with one "circleTagList" request and turns the answer into one
 * of three view calls: topics on success, an empty state for a service error, and an error state
 * for a network failure. The codeKey from the same config map that addresses the request also goes
 * to the callback's parser, so the two must come from one config() call.
 */
package com.ixnevex.cloud.webtv.yunshang.circle;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.base.JsonCallback;
import com.ixnevex.cloud.webtv.yunshang.base.ResponseParser;
import com.ixnevex.cloud.webtv.yunshang.entity.CircleHomeBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * Asks the circle service for its topics.
 */
public class CircleHomePresenter {
    /**
     * The screen that gets every outcome. It is held for the presenter's lifetime, so a late
     * answer still reaches it.
     */
    private final ChatItemClickListener.CircleHomeView view;

    public CircleHomePresenter(ChatItemClickListener.CircleHomeView view) {
        this.view = view;
    }

    public void getTopic() {
        Map<String, String> config = CircleRequest.config();
        CircleRequest.post(config, CircleRequest.body("circleTagList"),
                new JsonCallback<BaseBean<List<CircleHomeBean.TagList>>>(new ResponseParser(), config.get("codeKey")) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        view.showErrorState("网络异常，请稍后再试！");
                    }

                    @Override
                    public void onResponse(BaseBean<List<CircleHomeBean.TagList>> response, int id) {
                        if (response.getCode() == 200) {
                            // A 200 answer with no data becomes an empty list, so showTopics never
                            // receives null.
                            view.showTopics(response.getData() == null ? new ArrayList<CircleHomeBean.TagList>() : response.getData());
                        } else {
                            // Any code other than 200 shows the service's own message as the empty
                            // state, not as an error.
                            view.showEmptyState(response.getMsg());
                        }
                    }
                });
    }
}
