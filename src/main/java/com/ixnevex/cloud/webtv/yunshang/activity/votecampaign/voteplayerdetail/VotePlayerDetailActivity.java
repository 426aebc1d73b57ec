/*
 * Shows one player of a vote campaign from the serialized player passed in the intent, lets a
 * logged-in user vote for that player, and lists the player's entries by title. Voting goes
 * through VoteCampaignPresenter, which calls back onVoteResult on this screen. The vote count on
 * screen is kept locally and goes up by one for each successful vote. Tapping an entry opens its
 * media screen with the entry and the player id.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.votecampaign.voteplayerdetail;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.activity.votecampaign.VoteCampaignContract;
import com.ixnevex.cloud.webtv.yunshang.activity.votecampaign.VoteCampaignPresenter;
import com.ixnevex.cloud.webtv.yunshang.activity.votecampaign.voteplayercontentdetail.VotePlayerContentDetailActivity;
import com.ixnevex.cloud.webtv.yunshang.base.BaseActivity;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.VoteInfoBean;
import com.ixnevex.cloud.webtv.yunshang.entity.VotePlayerBean;
import com.ixnevex.cloud.webtv.yunshang.entity.VotePlayerDetailBean;
import com.ixnevex.cloud.webtv.yunshang.user.login.normal.LoginNormalActivity;
import com.ixnevex.cloud.webtv.yunshang.utils.LoginChecker;
import com.ixnevex.cloud.webtv.yunshang.utils.PendingUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A player of a vote campaign (extras "voteplayer" and "activityId"): picture, name, summary,
 * votes and entries; a vote for the player, and an entry's media on a tap.
 */
public class VotePlayerDetailActivity extends BaseActivity implements VoteCampaignContract.VoteView {
    private VotePlayerBean player;
    private String activityId;
    /**
     * Local copy of the vote count, seeded from the player's hitcount and changed here only by
     * successful votes.
     */
    private int votes;
    private TextView votesText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vote_player_detail);
        player = (VotePlayerBean) getIntent().getSerializableExtra("voteplayer");
        // The activity id arrives as an int; a missing extra becomes "0".
        activityId = String.valueOf(getIntent().getIntExtra("activityId", 0));
        ((TextView) findViewById(R.id.title)).setText(player.getName());
        ((TextView) findViewById(R.id.vote_player_summary)).setText(player.getSummary());
        Glide.with(this).load(player.getLogo()).apply(new RequestOptions().error(R.drawable.cover_large_default))
                .into((ImageView) findViewById(R.id.vote_player_logo));
        // hitcount has to be a decimal integer string, or parseInt throws here and the screen does
        // not open.
        votes = Integer.parseInt(player.getHitcount());
        votesText = findViewById(R.id.vote_player_votes);
        votesText.setText(String.valueOf(votes));
        findViewById(R.id.vote_player_vote).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The vote is sent only after the login check, and the user name is read from the
                // app context at that moment.
                LoginChecker.checkLogin(VotePlayerDetailActivity.this, new LoginChecker.LoginCallback() {
                    @Override
                    public void onResult(boolean isLogin) {
                        if (isLogin) {
                            // A fresh presenter is built for each tap, with this screen as its
                            // vote view, so the result comes back to onVoteResult.
                            new VoteCampaignPresenter(VotePlayerDetailActivity.this).vote(activityId,
                                    (String) AppContext.getInstance().getParam("userName"), player.getId());
                        } else {
                            showToast2("尚未登录或登录已失效！", 1);
                            launchActivityWithPending(LoginNormalActivity.class, null, PendingUtils.PendingType.MOVE);
                        }
                    }

                    @Override
                    public void onError(String msg) {
                    }
                });
            }
        });
        // Null entries become an empty list, so the list view is simply empty; titles is built in
        // the same order, so a row position indexes contents directly.
        final List<VotePlayerDetailBean> contents = player.getContents() == null ? new ArrayList<VotePlayerDetailBean>() : player.getContents();
        List<String> titles = new ArrayList<>();
        for (VotePlayerDetailBean content : contents) {
            titles.add(content.getTitle());
        }
        ListView list = findViewById(R.id.vote_player_contents);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, titles));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("playercontent", contents.get(position));
                bundle.putString("playerId", player.getId());
                launchActivityWithPending(VotePlayerContentDetailActivity.class, bundle, PendingUtils.PendingType.MOVE);
            }
        });
    }

    @Override
    public void onVoteResult(VoteInfoBean bean) {
        if ("1".equals(bean.getStatus())) {
            // Success adds one to the shown count without reloading it, e.g. 12 becomes 13, and
            // toasts with type 3; a failure shows the message as an error toast (type 2, long).
            votesText.setText(String.valueOf(++votes));
            showToast2(bean.getMessage(), 3);
        } else {
            showToast2(bean.getMessage(), 2);
        }
    }
}
