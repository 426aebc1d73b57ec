/*
 * Loads a vote campaign's detail, catalog list and player list from GET endpoints under one base
 * address, counts a visit, and posts votes through ActRequest. Each load passes its answer to the
 * campaign view. A failed code, missing data or an empty list becomes the view's empty or hide
 * state, and a failed request becomes the view's error or hide state. Votes report to the vote
 * view as a status-and-message bean. The loads call the campaign view, so a presenter built with
 * only a vote view is used for voting.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.votecampaign;

import com.ixnevex.cloud.webtv.yunshang.activity.ActRequest;
import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.base.JsonCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonCallback2;
import com.ixnevex.cloud.webtv.yunshang.base.ResponseParser;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.OffLineCampaignDetailBean;
import com.ixnevex.cloud.webtv.yunshang.entity.VoteCampaignCatalogBean;
import com.ixnevex.cloud.webtv.yunshang.entity.VoteInfoBean;
import com.ixnevex.cloud.webtv.yunshang.entity.VotePlayerBean;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

import okhttp3.Call;

/** Loads a vote campaign (detail, catalogs, players) and votes for its players. */
public class VoteCampaignPresenter {
    /**
     * Base address; each load appends its endpoint name, e.g. URL + "getCatalogs".
     */
    static final String URL = "http://api.example/act/campaign/";
    private final VoteCampaignContract.VoteCampaignView view;
    /**
     * Receives vote results; with the first constructor it is the same object as view, which the
     * assignment shows is itself a vote view.
     */
    private final VoteCampaignContract.VoteView voteView;

    public VoteCampaignPresenter(VoteCampaignContract.VoteCampaignView view) {
        this.view = view;
        this.voteView = view;
    }

    /** For a screen that only votes. */
    public VoteCampaignPresenter(VoteCampaignContract.VoteView voteView) {
        this.view = null;
        this.voteView = voteView;
    }

    public void start() {
        view.init();
    }

    public void loadDetail(String id) {
        // A missing user name is sent as an empty string rather than left out, so the request
        // always carries the userName parameter.
        Object user = AppContext.getInstance().getParam("userName");
        OkHttpUtils.get().url(URL + "getDetail").addParams("id", id)
                .addParams("userName", user == null ? "" : user.toString()).tag(view).build()
                .execute(new JsonCallback2<BaseBean<OffLineCampaignDetailBean>>(new ResponseParser()) {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        view.showError();
                    }

                    @Override
                    public void onResponse(BaseBean<OffLineCampaignDetailBean> response, int i) {
                        // Only code 200 with data shows the detail; any other code or a null data
                        // field shows the empty state, while a network or parse failure goes to
                        // showError.
                        if (response.getCode() == 200 && response.getData() != null) {
                            view.showCampaignDetail(response.getData());
                        } else {
                            view.showEmpty();
                        }
                    }
                });
    }

    public void loadCatalogs(String id) {
        OkHttpUtils.get().url(URL + "getCatalogs").addParams("id", id).tag(view).build()
                .execute(new JsonCallback2<BaseBean<List<VoteCampaignCatalogBean>>>(new ResponseParser()) {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        view.hideCatalogs();
                    }

                    @Override
                    public void onResponse(BaseBean<List<VoteCampaignCatalogBean>> response, int i) {
                        // An empty catalog list is treated as no catalogs: the view hides them, as
                        // it does on a failed code or request.
                        if (response.getCode() == 200 && response.getData() != null && !response.getData().isEmpty()) {
                            view.showCatalogs(response.getData());
                        } else {
                            view.hideCatalogs();
                        }
                    }
                });
    }

    public void loadPlayers(String id) {
        OkHttpUtils.get().url(URL + "getPlayers").addParams("id", id).tag(view).build()
                .execute(new JsonCallback2<BaseBean<List<VotePlayerBean>>>(new ResponseParser()) {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        view.hidePlayers();
                    }

                    @Override
                    public void onResponse(BaseBean<List<VotePlayerBean>> response, int i) {
                        // Same rule as the catalogs: players are shown only for code 200 with a
                        // non-empty list; otherwise, or on failure, they are hidden.
                        if (response.getCode() == 200 && response.getData() != null && !response.getData().isEmpty()) {
                            view.showPlayers(response.getData());
                        } else {
                            view.hidePlayers();
                        }
                    }
                });
    }

    /** Counts the visit of the campaign. */
    public void loadExtraInfo(String id) {
        // Both callbacks are empty, so the visit is counted with no effect on the view, whatever
        // the outcome.
        OkHttpUtils.get().url(URL + "hit").addParams("id", id).tag(view).build()
                .execute(new JsonCallback2<BaseBean<String>>(new ResponseParser()) {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                    }

                    @Override
                    public void onResponse(BaseBean<String> response, int i) {
                    }
                });
    }

    /** One vote of the user for a player; the server keeps the daily limit. */
    public void vote(String id, String userName, String playerId) {
        // The callback is built with ActRequest.codeKey(), so JsonCallback decrypts the answer
        // before it is parsed.
        ActRequest.post(new JsonCallback<BaseBean<String>>(new ResponseParser(), ActRequest.codeKey()) {
            @Override
            public void onError(Call call, Exception e, int i) {
                // A failed request becomes a status "0" result with a network error message, so
                // the view handles it like a refused vote.
                voteView.onVoteResult(result("0", "网络异常，请稍后再试！"));
            }

            @Override
            public void onResponse(BaseBean<String> response, int i) {
                // Code 200 maps to status "1" with a fixed success message; any other code passes
                // the server's own message on with status "0".
                voteView.onVoteResult(response.getCode() == 200 ? result("1", "投票成功！") : result("0", response.getMsg()));
            }
        }, "campaignVote", "id", id, "userName", userName, "playerId", playerId);
    }

    /**
     * Builds the bean that onVoteResult reads; the player screen treats status "1" as success and
     * anything else as failure.
     */
    private static VoteInfoBean result(String status, String message) {
        VoteInfoBean bean = new VoteInfoBean();
        bean.setStatus(status);
        bean.setMessage(message);
        return bean;
    }
}
