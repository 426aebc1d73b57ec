/*
 * Fetches one content entry of a vote player by player id and content id, and picks which of three
 * article beans to build from the returned JSON object by the keys it holds. For each request the
 * view gets one show call: either an error or one article.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.votecampaign.voteplayercontentdetail;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.base.JsonCallback2;
import com.ixnevex.cloud.webtv.yunshang.base.ResponseParser;
import com.ixnevex.cloud.webtv.yunshang.entity.ArticleDetailBeanOne;
import com.ixnevex.cloud.webtv.yunshang.entity.ArticleDetailBeanThree;
import com.ixnevex.cloud.webtv.yunshang.entity.ArticleDetailBeanTwo;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

/**
 * Loads a vote entry's media: pictures (shown as article one), a video (two), or both (three).
 */
public class VotePlayerDetailPresenter {
    static final String URL = "http://api.example/act/campaign/getContent";
    private final VotePlayerDetailContract.VotePlayerDetailView view;

    public VotePlayerDetailPresenter(VotePlayerDetailContract.VotePlayerDetailView view) {
        this.view = view;
    }

    public void start() {
        view.init();
    }

    public void loadContent(String playerId, String contentId) {
        OkHttpUtils.get().url(URL).addParams("playerId", playerId).addParams("contentId", contentId).tag(view).build()
                .execute(new JsonCallback2<BaseBean<JsonObject>>(new ResponseParser()) {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        view.showError();
                    }

                    @Override
                    public void onResponse(BaseBean<JsonObject> response, int i) {
                        // The data is kept as a raw JsonObject so its keys can be checked before
                        // the bean type is chosen.
                        JsonObject data = response.getData();
                        // A non-200 code or missing data shows the same error as a failed request.
                        if (response.getCode() != 200 || data == null) {
                            view.showError();
                        } else if (data.has("content") && data.has("imagepath")) {
                            view.showArticleThree(new Gson().fromJson(data, ArticleDetailBeanThree.class));
                        } else if (data.has("content")) {
                            view.showArticleTwo(new Gson().fromJson(data, ArticleDetailBeanTwo.class));
                        } else {
                            view.showArticleOne(new Gson().fromJson(data, ArticleDetailBeanOne.class));
                        }
                    }
                });
    }
}
