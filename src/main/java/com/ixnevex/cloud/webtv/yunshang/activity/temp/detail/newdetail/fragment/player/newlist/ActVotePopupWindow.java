/*
 * Shows a bottom popup where the user splits a fixed pool of votes among several players and
 * submits the split. Each player starts at the per-player minimum, and remainingVotes holds what
 * is left of the pool. The row listeners (plus, minus and the number-pick dialog) move votes
 * between a player and that pool, then call notifyDataSetChanged so PlayerAdapter redraws the rows
 * and their button states. Submission is allowed only once remainingVotes is zero, and
 * VotePresenter reports back through onVoteSuccess or onVoteMessage, both of which close the
 * popup.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.temp.detail.newdetail.fragment.player.newlist;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.PlayerVOBean;
import com.ixnevex.cloud.webtv.yunshang.utils.NavigationUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.dialog.CommonDialog;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.EventBusHelper;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.EventMessages;

import popup.base.BasePopup;
import es.dmoral.toasty.Toasty;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import com.zhy.adapter.recyclerview.CommonAdapter;

public class ActVotePopupWindow extends BasePopup implements ChatItemClickListener.VoteView {

    Activity activity;
    private List<PlayerBean> players = new ArrayList<>();
    private View popupView;
    private String voteId;
    CommonAdapter<PlayerBean> adapter;
    /**
     * Pending change to one player's count while the number-pick dialog is open; it is reset to 0
     * when the dialog opens and applied, after clamping, only by CommitClickListener.
     */
    int voteDelta = 0;
    /**
     * Votes from the pool not yet given to any player; plus, minus and commit keep it in step with
     * each PlayerBean number, and PlayerAdapter disables every plus button once it reaches 0.
     */
    int remainingVotes = 0;
    private VotePresenter presenter = new VotePresenter(this);
    /**
     * The number-pick dialog currently open, kept here so its increase, decrease and commit
     * listeners can reach its input field.
     */
    CommonDialog.Builder dialog;

    ActVotePopupWindow(Activity activity, String voteId, List<PlayerVOBean> players, int num, int curVoteNum) {
        super(activity);
        this.activity = activity;
        this.voteId = voteId;
        setupPlayers(players, num, curVoteNum);
    }

    @SuppressLint("SetTextI18n")
    private void setupPlayers(List<PlayerVOBean> playerBean, int num, int curVoteNum) {
        // Everything below runs only if the popup view already exists when the constructor calls
        // this; otherwise no rows, counts or buttons are set up.
        if (popupView != null) {
            players.clear();
            for (int i = 0; i < playerBean.size(); i++) {
                // Each row starts at the minimum num, with curNum holding the vote count from the
                // bean's getVoteNumber.
                players.add(new PlayerBean(playerBean.get(i).getPlayer().getApplyUrl(), num, playerBean.get(i).getPlayer().getPlayerName(), playerBean.get(i).getVoteNumber(), playerBean.get(i).getPlayer().getId()));
            }
            RecyclerView recyclerView = popupView.findViewById(R.id.recycle_view);
            Button commit = popupView.findViewById(R.id.commit_btn);
            Button resetBtn = popupView.findViewById(R.id.reset_btn);
            TextView voteNum = popupView.findViewById(R.id.vote_num);
            voteNum.setText("当前可投票数：" + curVoteNum);
            // Every player already holds num votes, so only the rest of the pool is free: with
            // curVoteNum 10, three players and num 2, remainingVotes is 10 - 3 * 2 = 4.
            remainingVotes = curVoteNum - playerBean.size() * num;
            recyclerView.setLayoutManager(new LinearLayoutManager(activity));
            // The adapter keeps this same players list, so later clearing and refilling of the
            // list show up after notifyDataSetChanged.
            adapter = new PlayerAdapter(this, activity, R.layout.item_act_player_vote, players, num);
            recyclerView.setAdapter(adapter);
            commit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Submit only when the whole pool is used; any leftover, even one vote, shows
                    // a toast instead.
                    if (remainingVotes == 0) {
                        String userName = (String) AppContext.getInstance().getParam("userName");
                        List<upLoadPlayerBean> list = new ArrayList<>();
                        for (int i = 0; i < players.size(); i++) {
                            list.add(new upLoadPlayerBean(players.get(i).getId(), players.get(i).getNumber()));
                        }
                        // The list goes to a JSON string and back to become a JSONArray of
                        // playerId and number objects, the form the presenter takes.
                        JSONArray array = JSON.parseArray(JSON.toJSONString(list));
                        presenter.vote(voteId, userName, array);
                    } else {
                        Toasty.normal(activity, "请将所有票全部投完！").show();
                    }
                }
            });
            resetBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Rebuilds the rows in place from the original list, so the adapter's
                    // reference stays valid; every player goes back to num and the pool goes back
                    // to its starting size.
                    players.clear();
                    for (int i = 0; i < playerBean.size(); i++) {
                        players.add(new PlayerBean(playerBean.get(i).getPlayer().getApplyUrl(), num, playerBean.get(i).getPlayer().getPlayerName(), playerBean.get(i).getVoteNumber(), playerBean.get(i).getPlayer().getId()));
                    }
                    remainingVotes = curVoteNum - playerBean.size() * num;
                    adapter.notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * State of one row: number is the votes allocated in this popup, curNum the count shown as
     * current, and id the player sent on submit.
     */
    class PlayerBean implements Serializable {
        private String cover;
        private String name;
        private int curNum;
        private int number;
        private int id;

        /**
         * Argument order differs from field order: the second argument is the allocation and the
         * fourth is the existing count.
         */
        PlayerBean(String cover, int number, String name, int curNum, int playerId) {
            this.cover = cover;
            this.number = number;
            this.name = name;
            this.curNum = curNum;
            this.id = playerId;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getCurNum() {
            return curNum;
        }

        public void setCurNum(int curNum) {
            this.curNum = curNum;
        }

        public int getNumber() {
            return number;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }
    }

    /**
     * One entry of the submitted array; fastjson builds the JSON fields from its getters.
     */
    class upLoadPlayerBean implements Serializable {
        private int playerId;
        private int number;

        upLoadPlayerBean(int playerId, int number) {
            this.playerId = playerId;
            this.number = number;
        }

        public int getNumber() {
            return number;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public int getPlayerId() {
            return playerId;
        }

        public void setPlayerId(int playerId) {
            this.playerId = playerId;
        }
    }

    /**
     * Slides the animated view vertically over 500 ms, in units of the parent's height: 1 is one
     * full parent height below, 0 is its resting place.
     */
    private static Animation createAnimation(float startY, float toY) {
        Animation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0,
                Animation.RELATIVE_TO_PARENT, 0,
                Animation.RELATIVE_TO_PARENT, startY,
                Animation.RELATIVE_TO_PARENT, toY);
        animation.setDuration(500);
        return animation;
    }

    /**
     * Presenter callback for a reply that is not a success: shows its text and closes the popup.
     */
    @Override
    public void onVoteMessage(String msg) {
        Toasty.normal(activity, msg).show();
        dismiss();
    }

    @Override
    protected Animation createDismissAnimation() {
        // Slides from rest down out of view.
        return createAnimation(0, 1);
    }

    @Override
    protected Animation createShowAnimation() {
        // Slides up from below into place.
        return createAnimation(1, 0);
    }

    @Override
    public void onVoteSuccess(String coin) {
        // The value "no_coin" gives a plain success dialog; any other value is shown as the coin
        // amount, with a button that opens the gold exchange page.
        if (coin.equals("no_coin")) {
            CommonDialog.Builder builder = new CommonDialog.Builder(activity);
            builder.setWidthRatio(0.8f).setLayout(R.layout.dialog_vote_success).setCancelable(false).setCancelView(R.id.cancel).show();
        } else {
            CommonDialog.Builder builder = new CommonDialog.Builder(activity);
            builder.setLayout(R.layout.dialog_vote_coin_success).setWidthRatio(1.0f).setCancelable(false).setText(R.id.coin_txt, "恭喜你，获得" + coin + "金币").setCancelView(R.id.cancel).setOnClickListener(R.id.exchange, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NavigationUtils.navigate("ExchangeGold", activity);
                }
            }).show();
        }
        // Other listeners are told to reload vote counts before the popup closes.
        EventBusHelper.getInstance().post(new EventMessages.VoteRefreshEvent());
        dismiss();
    }

    @Override
    public View getAnimationView() {
        return popupView.findViewById(R.id.popup_anima);
    }

    @SuppressLint("InflateParams")
    @Override
    public View createPopupView() {
        // Inflated with no parent; setupPlayers, getAnimationView and getDismissClickView all
        // depend on this field being set.
        popupView = LayoutInflater.from(getContext())
                .inflate(R.layout.popup_act_vote, null);
        return popupView;
    }

    @Override
    public View getDismissClickView() {
        return popupView.findViewById(R.id.click_to_dismiss);
    }

}
