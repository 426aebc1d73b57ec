/*
 * Serves two player lists from one class. Each public method builds a list or search request, and
 * the shared load() runs it and routes the answer through a small Result strategy that maps
 * players, or their absence, onto the matching View2 callbacks. Three methods serve the one-vote
 * list and three mirror them for the several-votes list, differing only in which callbacks they
 * call. Answers are dropped once a Fragment view has lost its views, and errors of canceled calls
 * are not reported.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.temp.detail.newdetail.fragment.player.list;

import androidx.fragment.app.Fragment;

import com.ixnevex.cloud.webtv.yunshang.activity.ActRequest;
import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.base.JsonCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonCallback2;
import com.ixnevex.cloud.webtv.yunshang.base.ResponseParser;
import com.ixnevex.cloud.webtv.yunshang.entity.PlayerVOBean;
import com.ixnevex.cloud.webtv.yunshang.utils.AppContextHolder;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;

import java.util.List;

import okhttp3.Call;

/**
 * Loads an activity's players: a page (sort "1" by votes, "2" newest first), the players after
 * the last one shown, or those whose name or number holds a keyword; and gives one player a vote.
 */
public class PlayerListPresenter {
    public static final String LIST_URL = "http://api.example/act/player/getList";
    public static final String SEARCH_URL = "http://api.example/act/player/search";
    private final PlayerListContract.View2 view;

    public PlayerListPresenter(PlayerListContract.View2 view) {
        this.view = view;
    }

    /** What a list does with the players of one answer. */
    private interface Result {
        void onPlayers(List<PlayerVOBean> players);

        void onNone();
    }

    /**
     * A non-200 code always goes to onError with the server's message; a successful answer whose
     * data is null or empty goes to Result.onNone, and anything else goes to Result.onPlayers.
     */
    private void load(GetBuilder request, final Result result) {
        // Searches and loads share one tag, so that a search or its reset can drop the other.
        request.tag(AppContextHolder.getInstance().getTag()).build()
                .execute(new JsonCallback2<BaseBean<List<PlayerVOBean>>>(new ResponseParser()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A call canceled through the shared tag ends here; skipping it keeps a
                        // dropped search or load from showing a network-error message.
                        if (!call.isCanceled() && shown()) {
                            view.onError("网络异常，点击重试！");
                        }
                    }

                    @Override
                    public void onResponse(BaseBean<List<PlayerVOBean>> response, int id) {
                        if (!shown()) {
                            return;
                        }
                        if (response.getCode() != 200) {
                            view.onError(response.getMsg());
                        } else if (response.getData() == null || response.getData().isEmpty()) {
                            result.onNone();
                        } else {
                            result.onPlayers(response.getData());
                        }
                    }
                });
    }

    /** Whether the list still has its views: a list whose screen reloaded its tabs has none. */
    private boolean shown() {
        // A view that is not a Fragment always counts as shown; a Fragment counts only while
        // getView() is non-null.
        return !(view instanceof Fragment) || ((Fragment) view).getView() != null;
    }

    /**
     * Both paging styles use this builder: page loads send an empty lastId and lastId loads send
     * an empty page, so only one of the two carries a value.
     */
    private static GetBuilder page(String actId, String page, String lastId, String sort) {
        return OkHttpUtils.get().url(LIST_URL).addParams("actId", actId).addParams("page", page)
                .addParams("lastId", lastId).addParams("sort", sort);
    }

    public void getPlayerList(String actId, final String page, String sort) {
        load(page(actId, page, "", sort), new Result() {
            @Override
            public void onPlayers(List<PlayerVOBean> players) {
                view.onLoadMoreSuccess(players);
            }

            @Override
            public void onNone() {
                // Page "1" is the first page, so nothing there means the activity has no players;
                // nothing on page "3" only means the list has run out.
                if ("1".equals(page)) {
                    view.showEmpty();
                } else {
                    view.showNoData();
                }
            }
        });
    }

    public void getPlayerListByLastId(String actId, final String lastId, String sort) {
        load(page(actId, "", lastId, sort), new Result() {
            @Override
            public void onPlayers(List<PlayerVOBean> players) {
                view.onLoadMoreSuccess(players);
            }

            @Override
            public void onNone() {
                // lastId "0" marks a load from the start, so an empty answer means no players at
                // all; after lastId "57" it only means no more.
                if ("0".equals(lastId)) {
                    view.showEmpty();
                } else {
                    view.showNoData();
                }
            }
        });
    }

    public void searchPlayer(String actId, String keyword) {
        load(OkHttpUtils.get().url(SEARCH_URL).addParams("actId", actId).addParams("keyword", keyword), new Result() {
            @Override
            public void onPlayers(List<PlayerVOBean> players) {
                view.onRefreshSuccess(players);
            }

            @Override
            public void onNone() {
                view.showError("未找到相关选手");
            }
        });
    }

    /**
     * Sends the same request as getPlayerList, but its answers go to the several-votes list's
     * callbacks.
     */
    public void loadPlayers(String actId, final String page, String sort) {
        load(page(actId, page, "", sort), new Result() {
            @Override
            public void onPlayers(List<PlayerVOBean> players) {
                view.onPlayersLoaded(players);
            }

            @Override
            public void onNone() {
                if ("1".equals(page)) {
                    view.onEmpty();
                } else {
                    view.onNoMoreData();
                }
            }
        });
    }

    public void loadPlayersAfter(String actId, final String lastId, String sort) {
        load(page(actId, "", lastId, sort), new Result() {
            @Override
            public void onPlayers(List<PlayerVOBean> players) {
                view.onPlayersLoaded(players);
            }

            @Override
            public void onNone() {
                if ("0".equals(lastId)) {
                    view.onEmpty();
                } else {
                    view.onNoMoreData();
                }
            }
        });
    }

    public void searchPlayers(String actId, String keyword) {
        load(OkHttpUtils.get().url(SEARCH_URL).addParams("actId", actId).addParams("keyword", keyword), new Result() {
            @Override
            public void onPlayers(List<PlayerVOBean> players) {
                view.onSearchResult(players);
            }

            @Override
            public void onNone() {
                view.onNoContent("未找到相关选手");
            }
        });
    }

    /** One vote of the user for one player; the server keeps the daily limit. */
    public void vote(int actId, String userName, Integer playerId) {
        // Only code 200 counts as a vote; a network failure and a server refusal both end in
        // onVoteFailed, with a fixed message or the server's own.
        ActRequest.post(new JsonCallback<BaseBean<String>>(new ResponseParser(), ActRequest.codeKey()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                view.onVoteFailed("投票失败，请稍后再试！");
            }

            @Override
            public void onResponse(BaseBean<String> response, int id) {
                if (response.getCode() == 200) {
                    view.onVoteSuccess();
                } else {
                    view.onVoteFailed(response.getMsg());
                }
            }
        }, "actVote", "actId", actId, "userName", userName, "playerId", playerId);
    }
}
