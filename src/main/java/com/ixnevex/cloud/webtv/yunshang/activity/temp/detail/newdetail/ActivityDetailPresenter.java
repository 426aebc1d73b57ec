/*
 * Backs an activity's detail screen with three requests for the user named in AppContext. The
 * first is a GET for the detail, which becomes a title and a pager of tabs. The second is a GET
 * that asks whether the user may sign up. The third is an encrypted post through ActRequest that
 * adds the activity to the user's collection or removes it. Detail failures reach onError with
 * type 1, other messages use type 2, and collection failures use onActionFailed. The view must
 * also be a FragmentActivity, because the pager is built on its fragment manager.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.temp.detail.newdetail;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.ixnevex.cloud.webtv.yunshang.activity.ActRequest;
import com.ixnevex.cloud.webtv.yunshang.activity.temp.detail.newdetail.fragment.album.ActAlbumFragment;
import com.ixnevex.cloud.webtv.yunshang.activity.temp.detail.newdetail.fragment.comment.CommentListFragment;
import com.ixnevex.cloud.webtv.yunshang.activity.temp.detail.newdetail.fragment.detail.ActivityDetailsFragment;
import com.ixnevex.cloud.webtv.yunshang.activity.temp.detail.newdetail.fragment.player.list.PlayerListFragment;
import com.ixnevex.cloud.webtv.yunshang.activity.temp.detail.newdetail.fragment.player.newlist.PlayerNewListFragment;
import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.base.JsonCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonCallback2;
import com.ixnevex.cloud.webtv.yunshang.base.ResponseParser;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.ActDetailsBean;
import com.ixnevex.cloud.webtv.yunshang.entity.ActivityBean;
import com.ixnevex.cloud.webtv.yunshang.entity.ActivityImageBean;
import com.ixnevex.cloud.webtv.yunshang.entity.ActivityListTempBean;
import com.ixnevex.cloud.webtv.yunshang.utils.AppContextHolder;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Loads an activity's detail for the user and builds its tabs (detail, album, comments,
 * players); asks whether the user may sign up; adds or removes the user's collection.
 */
public class ActivityDetailPresenter {
    public static final String DETAIL_URL = "http://api.example/act/activity/getDetail";
    public static final String SIGN_UP_URL = "http://api.example/act/activity/checkSignUp";
    private final ActivityDetailContract.View2 view;

    public ActivityDetailPresenter(ActivityDetailContract.View2 view) {
        this.view = view;
    }

    /** The detail with what its tabs show. */
    static class Detail extends ActDetailsBean {
        /**
         * These arrive in the detail response alongside the ActDetailsBean fields and are read
         * directly by DetailPagerAdapter. The counts are boxed Integers, so an absent value stays
         * null and is passed to the player fragments as null.
         */
        String html;
        ArrayList<ActivityImageBean> images;
        Integer sumVote;
        Integer voteNum;
        Integer perMinVote;
        Integer perReceiver;
    }

    /**
     * Returns the stored userName as text, or an empty string when none is stored, so every
     * request carries the parameter.
     */
    private static String userName() {
        Object user = AppContext.getInstance().getParam("userName");
        return user == null ? "" : user.toString();
    }

    public void loadDetail(int actId, int type) {
        OkHttpUtils.get().url(DETAIL_URL)
                .addParams("actId", String.valueOf(actId))
                .addParams("type", String.valueOf(type))
                .addParams("userName", userName())
                .tag(AppContextHolder.getInstance().getTag())
                .build()
                .execute(new JsonCallback2<BaseBean<Detail>>(new ResponseParser()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        view.onError(1, "网络异常，点击重试！");
                    }

                    @Override
                    public void onResponse(BaseBean<Detail> response, int id) {
                        // A non-200 code and missing data both show the load error (type 1) with
                        // the server's msg.
                        if (response.getCode() != 200 || response.getData() == null) {
                            view.onError(1, response.getMsg());
                            return;
                        }
                        Detail detail = response.getData();
                        // Casts the view to FragmentActivity to get its fragment manager. A view
                        // that is not a FragmentActivity throws ClassCastException here.
                        FragmentManager manager = ((FragmentActivity) view).getSupportFragmentManager();
                        // The title is the name found at detail.getActivity().getActivity(), so
                        // both levels must be present in the answer.
                        view.showActivityDetail(detail, detail.getActivity().getActivity().getActName(),
                                new DetailPagerAdapter(manager, detail));
                    }
                });
    }

    public void requestSignUp(int actId) {
        OkHttpUtils.get().url(SIGN_UP_URL)
                .addParams("actId", String.valueOf(actId))
                .addParams("userName", userName())
                .tag(AppContextHolder.getInstance().getTag())
                .build()
                .execute(new JsonCallback2<BaseBean<String>>(new ResponseParser()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network failure sends both a message (type 2) and onSignUpError with
                        // -1, which marks that no server code arrived.
                        view.onError(2, "网络异常，请稍后再试！");
                        view.onSignUpError(-1);
                    }

                    @Override
                    public void onResponse(BaseBean<String> response, int id) {
                        // Only 200 opens the sign-up page. Every other code is passed on as it is,
                        // for the view to turn into its message.
                        if (response.getCode() == 200) {
                            view.goToSignUpPage();
                        } else {
                            view.onSignUpError(response.getCode());
                        }
                    }
                });
    }

    /** @param collect "1" to add the activity to the user's collection, "0" to remove it */
    public void setCollect(int actId, String collect) {
        ActRequest.post(new JsonCallback<BaseBean<String>>(new ResponseParser(), ActRequest.codeKey()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                view.onActionFailed("操作失败，请稍后再试！");
            }

            @Override
            public void onResponse(BaseBean<String> response, int id) {
                // Only 200 toggles the collection on screen, so the view changes its state only
                // after the server accepts.
                if (response.getCode() == 200) {
                    view.toggleCollect();
                } else {
                    view.onActionFailed(response.getMsg());
                }
            }
        }, "actCollect", "actId", actId, "userName", userName(), "collect", collect);
    }

    /**
     * The tabs of an activity: its detail, then its album, comments and players where the
     * activity has them. Players vote one at a time, or split several votes where the vote's
     * extraRule is 1.
     */
    public static class DetailPagerAdapter extends FragmentStatePagerAdapter {
        /**
         * fragments and titles are filled together, so the same index gives a tab's page and its
         * title.
         */
        private final List<Fragment> fragments = new ArrayList<>();
        private final List<String> titles = new ArrayList<>();
        /**
         * Both indexes stay 0 when their tab is absent, and 0 is the detail tab, so callers should
         * check the activity's flags before using them.
         */
        private int voteTabIndex;
        private int commentTabIndex;

        DetailPagerAdapter(FragmentManager manager, Detail detail) {
            super(manager);
            ActivityListTempBean item = detail.getActivity();
            ActivityBean act = item.getActivity();
            titles.add("详情");
            fragments.add(ActivityDetailsFragment.newInstance(detail.html));
            // Tabs are added in the fixed order detail, album, comments, players, and each index
            // is the list size before that tab is added. For example, with all three flags set to
            // 1, comments are at 2 and players at 3; without an album they are at 1 and 2.
            if (act.getIsAlbum() == 1) {
                titles.add("相册");
                // A null image list becomes an empty one, so the album fragment always gets a
                // list.
                fragments.add(ActAlbumFragment.newInstance(detail.images == null ? new ArrayList<ActivityImageBean>() : detail.images, act.getId()));
            }
            if (act.getIsComment() == 1) {
                commentTabIndex = fragments.size();
                titles.add("评论");
                fragments.add(CommentListFragment.newInstance(act.getId()));
            }
            if (act.getIsVote() == 1) {
                voteTabIndex = fragments.size();
                titles.add("选手");
                // A missing vote, or an extraRule other than 1, gets the one-at-a-time player list
                // with the vote and activity status. extraRule 1 gets the list with the per-vote
                // limits.
                if (item.getVote() != null && item.getVote().getExtraRule() == 1) {
                    fragments.add(PlayerNewListFragment.newInstance(act.getId(), act.getPageViews(), detail.getSumPlayer(),
                            detail.sumVote, detail.voteNum, detail.perMinVote, detail.perReceiver));
                } else {
                    fragments.add(PlayerListFragment.newInstance(act.getId(), act.getPageViews(), detail.getSumPlayer(),
                            detail.sumVote, item.getVoteStatus(), item.getActStatus()));
                }
            }
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        public int getVoteTabIndex() {
            return voteTabIndex;
        }

        public int getCommentTabIndex() {
            return commentTabIndex;
        }
    }
}
