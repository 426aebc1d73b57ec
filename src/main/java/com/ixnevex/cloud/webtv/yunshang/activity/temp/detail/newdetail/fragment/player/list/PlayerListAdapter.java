/*
 * Binds each player row of the one-vote list and turns a tap on its vote button into a vote
 * request through the shared PlayerListPresenter. A tap must pass the activity and vote status
 * checks and then the login check before votePlayerId is set and the request is sent. While
 * votePlayerId is set, every further tap is ignored. The fragment receiving the presenter's answer
 * must read getVotePlayerId and then call clearVoteState, or voting stays blocked.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.temp.detail.newdetail.fragment.player.list;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.common.ActivityStatus;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.PlayerVOBean;
import com.ixnevex.cloud.webtv.yunshang.utils.LoginChecker;
import com.ixnevex.cloud.webtv.yunshang.utils.NavigationUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

import es.dmoral.toasty.Toasty;

/**
 * The players of the one-vote list: cover, name, number, votes and a vote button. One vote is sent
 * at a time; the list hears the answer through the presenter and reads back whom it was for.
 */
public class PlayerListAdapter extends CommonAdapter<PlayerVOBean> {
    private final Activity activity;
    private final int actId;
    private final PlayerListPresenter presenter;
    private final int voteStatus;
    private final int actStatus;
    /** The player of the vote under way, null when none is. */
    private Integer votePlayerId;

    public PlayerListAdapter(Activity activity, int layoutId, List<PlayerVOBean> players, int actId,
                             PlayerListPresenter presenter, int voteStatus, int actStatus) {
        super(activity, layoutId, players);
        this.activity = activity;
        this.actId = actId;
        this.presenter = presenter;
        this.voteStatus = voteStatus;
        this.actStatus = actStatus;
    }

    /**
     * The cover falls back to a default drawable if loading fails; the number shown is the
     * player's id with a unit suffix, and the vote count comes from the outer record, not from the
     * player.
     */
    @Override
    protected void convert(ViewHolder holder, final PlayerVOBean bean, int position) {
        Glide.with(activity).load(bean.getPlayer().getApplyUrl())
                .apply(new RequestOptions().centerCrop().error(R.drawable.cover_normal_default))
                .into((ImageView) holder.getView(R.id.player_avatar));
        holder.setText(R.id.player_name, bean.getPlayer().getPlayerName());
        holder.setText(R.id.player_number, bean.getPlayer().getId() + "号");
        holder.setText(R.id.player_votes, bean.getVoteNumber() + "票");
        holder.setOnClickListener(R.id.player_vote, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vote(bean);
            }
        });
    }

    private void vote(final PlayerVOBean bean) {
        if (votePlayerId != null) {
            return;
        }
        // The ended check runs first, so an ongoing activity whose voting is closed reports voting
        // over rather than not started; any state other than ongoing plus voting then reports not
        // started.
        if (actStatus == ActivityStatus.ENDED || voteStatus == ActivityStatus.CLOSED) {
            Toasty.normal(activity, "投票已结束").show();
            return;
        }
        if (actStatus != ActivityStatus.ONGOING || voteStatus != ActivityStatus.VOTING) {
            Toasty.normal(activity, "投票未开始").show();
            return;
        }
        LoginChecker.checkLogin(activity, new LoginChecker.LoginCallback() {
            @Override
            public void onResult(boolean isLogin) {
                if (isLogin) {
                    // The id is stored before the request goes out, which closes the gate at the
                    // top of vote() against a second tap while this one is pending.
                    votePlayerId = bean.getPlayer().getId();
                    presenter.vote(actId, (String) AppContext.getInstance().getParam("userName"), votePlayerId);
                } else {
                    Toasty.normal(activity, "尚未登录或登录已失效").show();
                    NavigationUtils.toLogin(activity, 0);
                }
            }

            // A login-check error leaves votePlayerId null, so the user can simply tap again.
            @Override
            public void onError(String msg) {
            }
        });
    }

    public Integer getVotePlayerId() {
        return votePlayerId;
    }

    public void clearVoteState() {
        votePlayerId = null;
    }
}
