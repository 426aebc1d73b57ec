/*
 * Shows one contestant's detail page in a voting activity and lets a logged-in user vote for that
 * contestant. onCreate reads ids, status codes and the cover image from the launching intent,
 * sizes the cover and sets up the vote buttons. setupListeners then schedules the detail request
 * on PlayerDetailPresenter, which answers through onPlayerLoaded, onError, onVoteSuccess and
 * showVoteTip. playerVO stays null until the load returns, and the vote and share handlers do
 * nothing before then. The canVote flag is shared by the click handler and these callbacks, so new
 * vote taps are ignored while an attempt is still open.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.temp.detail.newdetail.fragment.player.detail;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.Route;
import com.makeramen.roundedimageview.RoundedImageView;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseActivity;
import com.ixnevex.cloud.webtv.yunshang.common.ActivityStatus;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.ActivityImageBean;
import com.ixnevex.cloud.webtv.yunshang.entity.PlayerVOBean;
import com.ixnevex.cloud.webtv.yunshang.entity.PlayerViewResultBean;
import com.ixnevex.cloud.webtv.yunshang.entity.PlayerWorkVOBean;
import com.ixnevex.cloud.webtv.yunshang.entity.event.PlayerMessageEvent;
import com.ixnevex.cloud.webtv.yunshang.utils.ActivityViewFactory;
import com.ixnevex.cloud.webtv.yunshang.utils.LoginChecker;
import com.ixnevex.cloud.webtv.yunshang.utils.NavigationUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.view.ShareDialog;
import com.ixnevex.cloud.webtv.yunshang.view.SpaceItemDecoration;
import com.ixnevex.cloud.webtv.yunshang.view.imagebrowser.ImageBrowser;

import java.util.ArrayList;
import java.util.List;

import es.dmoral.toasty.Toasty;
import org.greenrobot.eventbus.EventBus;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.ixnevex.cloud.webtv.yunshang.utils.EventTracker;

/**
 * Registered with the router as "player_detail". Callers pass actId, playerId, applyImage,
 * voteStatus, actStatus, isNew, width and height as intent extras.
 */
@Route("player_detail")
public class PlayerDetailActivity extends BaseActivity implements PlayerDetailContract.PlayerDetailView {

    @BindView(R.id.votenum)
    TextView votenum;
    @BindView(R.id.ranking)
    TextView ranking;
    @BindView(R.id.player_apply_image)
    RoundedImageView mApplyImage;
    @BindView(R.id.player_results)
    LinearLayout mResultRootView;
    @BindView(R.id.player_works)
    LinearLayout player_works;
    @BindView(R.id.player_vote)
    Button player_vote;
    @BindView(R.id.share)
    ImageView mShare;
    @BindView(R.id.vid_works)
    RelativeLayout mVideoWorks;
    @BindView(R.id.works_vid_title)
    TextView mWorksVideoTitle;
    @BindView(R.id.works_vid_description)
    TextView mWorksDes;
    @BindView(R.id.player_video_go)
    ImageView mPlayerVideoGo;
    @BindView(R.id.player_video)
    RoundedImageView mPlayerVideo;
    @BindView(R.id.pic_works)
    RelativeLayout mPicWorks;
    @BindView(R.id.imgRecyclerView)
    RecyclerView imgRecyclerView;
    @BindView(R.id.player_vote_fs)
    ImageButton player_vote1;
    @BindView(R.id.works_pic_title)
    TextView mWorksPicTitle;
    @BindView(R.id.works_pic_description)
    TextView mWorksPicDes;

    /**
     * Holds the loaded detail. It is null until onPlayerLoaded runs, so every reader either checks
     * it first or runs only after the load.
     */
    private PlayerVOBean playerVO;
    private int playerId;
    private int actId;
    private int voteStatus;
    private int actStatus;
    private String applyImage;
    /**
     * Cleared when a vote attempt starts. It is set again when login is refused, when the login
     * check fails, when a tip is shown and when a vote succeeds.
     */
    private boolean canVote = true;
    /**
     * Captured just before the vote request is sent, so that onVoteSuccess can say which player
     * its events refer to.
     */
    private Integer votedPlayerId;
    /**
     * Images of the last picture work shown. The thumbnail click handler reads this list to build
     * the list it passes to the browser.
     */
    private List<ActivityImageBean> images;
    private PlayerDetailPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists only from API 23, so older devices keep the
        // default status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        setContentView(R.layout.activity_player_detail);
        // The bind must come after setContentView and before any bound view is touched below.
        ButterKnife.bind(this);

        Bundle bundle = getIntent().getExtras();
        // Without extras there is nothing to load, so the page closes with result code 555, the
        // same code both back paths return.
        if (bundle == null) {
            setResult(555);
            finish();
            return;
        }
        actId = bundle.getInt("actId");
        playerId = bundle.getInt("playerId");
        applyImage = bundle.getString("applyImage");
        // Both statuses default to 0 when absent. A missing actStatus therefore falls into the
        // not-started branch below.
        voteStatus = bundle.getInt("voteStatus", 0);
        actStatus = bundle.getInt("actStatus", 0);
        boolean b = bundle.getBoolean("isNew", false);
        // isNew hides both vote buttons. Otherwise only the text button is shown, and the image
        // button stays hidden either way.
        if (b) {
            player_vote.setVisibility(View.GONE);
            player_vote1.setVisibility(View.GONE);
        } else {
            player_vote.setVisibility(View.VISIBLE);
            player_vote1.setVisibility(View.GONE);
        }
        // Ended or closed is checked first, so an ended activity reads as ended even if voteStatus
        // says not started. Disabling the buttons here only affects the UI; the vote handler
        // checks the statuses again.
        if (actStatus == ActivityStatus.ENDED || voteStatus == ActivityStatus.CLOSED) {
            player_vote1.setEnabled(false);
            player_vote.setText("投票结束");
            player_vote.setEnabled(false);
        } else if (voteStatus == ActivityStatus.NOT_STARTED || actStatus == 0) {
            player_vote1.setEnabled(false);
            player_vote.setText("投票未开始");
            player_vote.setEnabled(false);
        }

        // Landscape sources get a 180x135 dp frame and everything else gets 112x150 dp. For
        // example, 800x600 is landscape, while missing width and height (both 0) take the portrait
        // branch.
        ViewGroup.LayoutParams layoutParams = mApplyImage.getLayoutParams();
        int w = bundle.getInt("width");
        int h = bundle.getInt("height");
        if (w > h) {
            layoutParams.width = StringUtils.dp2px(this, 180.0F);
            layoutParams.height = StringUtils.dp2px(this, 135.0F);
        } else {
            layoutParams.width = StringUtils.dp2px(this, 112.0F);
            layoutParams.height = StringUtils.dp2px(this, 150.0F);
        }

        // The presenter must exist before setupListeners, because the delayed task posted there
        // calls it.
        presenter = new PlayerDetailPresenter(this);
        setupListeners();
    }

    /**
     * Fills the picture-work block with the work's title and description and a three-column grid
     * of its images. When the image list is null or empty the block is still shown, but no grid is
     * set up.
     */
    private void showPicWorks(PlayerWorkVOBean bean) {
        images = bean.getImages();
        mPicWorks.setVisibility(View.VISIBLE);
        mWorksPicTitle.setText(bean.getPlayerWorks().getName());
        mWorksPicDes.setText(bean.getPlayerWorks().getDescription());
        final List<ActivityImageBean> imageList = bean.getImages();
        if (imageList != null && !imageList.isEmpty()) {
            imgRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
            // The decoration is added only when none exists, so showing pictures again does not
            // stack extra spacing.
            if (imgRecyclerView.getItemDecorationCount() == 0) {
                imgRecyclerView.addItemDecoration(new SpaceItemDecoration(8, Color.parseColor("#00000000")));
            }
            CommonAdapter<ActivityImageBean> adapter = new CommonAdapter<ActivityImageBean>(this, R.layout.playerimg_item, imageList) {
                @Override
                protected void convert(ViewHolder holder, ActivityImageBean s, int position) {
                    loadImage(imageList.get(position).getUrl(), holder.getView(R.id.player_img));
                    holder.setOnClickListener(R.id.player_img, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Entries whose id is -1 are left out of the browser list, and each
                            // such entry before the tapped position moves the start index down by
                            // one. Example: ids 5, -1, 7 and a tap on position 2 give the list
                            // [url0, url2] with index 1, which still points at the tapped image.
                            ArrayList<String> list = new ArrayList<String>();
                            int index = position;
                            for (int i = 0; i < images.size(); i++) {
                                ActivityImageBean imageBean = images.get(i);
                                if (imageBean.getId().longValue() != -1L) {
                                    list.add(imageBean.getUrl());
                                } else if (i < position) {
                                    index--;
                                }
                            }
                            ImageBrowser.show(PlayerDetailActivity.this, v, index, list);
                        }
                    });
                }
            };
            imgRecyclerView.setAdapter(adapter);
        }
    }

    /**
     * Fills the video-work block with its title, description and cover. Tapping the go button
     * routes to "video_only_progress" with the work's video URL and cover.
     */
    private void showVideoWorks(final PlayerWorkVOBean work) {
        mVideoWorks.setVisibility(View.VISIBLE);
        mWorksVideoTitle.setText(work.getPlayerWorks().getName());
        mWorksDes.setText(work.getPlayerWorks().getDescription());
        loadImage(work.getPlayerWorks().getVideoCover(), mPlayerVideo);
        mPlayerVideoGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Router.build("video_only_progress")
                        .with("IntentKey_VideoUrl", work.getPlayerWorks().getVideoUrl())
                        .with("IntentKey_VideoCover", work.getPlayerWorks().getVideoCover())
                        .go(PlayerDetailActivity.this);
            }
        });
    }

    /**
     * Loads the cover image at once and makes it open a one-image browser. The detail request is
     * delayed by 500 ms on the cover view's queue. The runnable checks isFinishing, so a page
     * closed within that window sends no request.
     */
    private void setupListeners() {
        Glide.with(this).load(applyImage).apply(new RequestOptions().error(R.drawable.cover_large_default)).into(mApplyImage);
        mApplyImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<String> list = new ArrayList<String>();
                list.add(applyImage);
                ImageBrowser.show(PlayerDetailActivity.this, v, 0, list);
            }
        });
        mApplyImage.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (PlayerDetailActivity.this == null || PlayerDetailActivity.this.isFinishing()) {
                    return;
                } else {
                    showLoadingDialog();
                    // The presenter takes the id as a string, so it is converted by concatenating
                    // with an empty string.
                    presenter.loadPlayerDetail("" + playerId);
                }
            }
        }, 500);
        mShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Share works only after the player has loaded; taps before then are ignored.
                if (playerVO != null) {
                    ShareDialog dialog = new ShareDialog(PlayerDetailActivity.this,
                            String.valueOf(PlayerDetailActivity.this.playerVO.getPlayer().getId()),
                            PlayerDetailActivity.this.playerVO.getPlayer().getPlayerName(),
                            PlayerDetailActivity.this.playerVO.getPlayer().getApplyUrl(),
                            "",
                            "",
                            20);
                    dialog.show();
                }
            }
        });
    }

    /**
     * The view is cast to ImageView, so callers must pass one. A failed load shows the normal
     * default cover.
     */
    private void loadImage(String url, View imageView) {
        Glide.with(this).load(url).apply(new RequestOptions().error(R.drawable.cover_normal_default)).into((ImageView) imageView);
    }

    /**
     * Runs only from onPlayerLoaded, with playerVO set. Result views are appended to the results
     * container, null views from the factory are skipped, and an empty or null result list hides
     * the block. Works of type 0 go to the picture block and type 1 to the video block; other
     * types are ignored. The works block is made visible only when the list has entries.
     */
    private  void  renderPlayer(){
        votenum.setText(playerVO.getVoteNumber()+"");
        ranking.setText(playerVO.getRanking()+"");
        List<PlayerViewResultBean> results = playerVO.getResults();
        if (results != null && results.size() != 0) {
            for (int i = 0; i < results.size(); i++) {
                View view1 = ActivityViewFactory.createResultView(this, results.get(i), mResultRootView);
                if (view1 != null) {
                    mResultRootView.addView(view1);
                }
            }
        } else {
            mResultRootView.setVisibility(View.GONE);
        }
        List<PlayerWorkVOBean> playerWorksList = playerVO.getPlayerWorksList();
        if (playerWorksList != null && !playerWorksList.isEmpty()) {
            player_works.setVisibility(View.VISIBLE);
            for (PlayerWorkVOBean bean : playerWorksList) {
                if (bean.getPlayerWorks().getType().equals(0)) {
                    showPicWorks(bean);
                } else if (bean.getPlayerWorks().getType().equals(1)) {
                    showVideoWorks(bean);
                }
            }
        }
    }

    /**
     * A vote passes three gates: playerVO must be loaded, canVote must still be set, and an
     * asynchronous login check must succeed. Its callback then either sends the vote, shows a
     * status tip, or sends the user to login.
     */
    @OnClick({R.id.player_vote, R.id.back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                setResult(555);
                finish();
                break;
            case R.id.player_vote: //点击投票按钮
                if (playerVO == null) {
                    return;
                }
                if (canVote) {
                    // Cleared before the asynchronous login check, so repeated taps while it runs
                    // do nothing.
                    canVote = false;
                    LoginChecker.checkLogin(PlayerDetailActivity.this, new LoginChecker.LoginCallback() {
                        @Override
                        public void onResult(boolean b) {
                            if (b) {
                                // Only an ongoing activity whose voting is open sends a request.
                                // The other known status combinations end in a tip, which also
                                // sets canVote again.
                                if (actStatus == ActivityStatus.ONGOING) {
                                    String username = (String) AppContext.getInstance().getParam("userName");
                                    if (voteStatus == ActivityStatus.VOTING) {
                                        votedPlayerId = playerVO.getPlayer().getId();
                                        presenter.vote(actId, username, playerVO.getPlayer().getId());
                                    } else if (voteStatus == ActivityStatus.NOT_STARTED) {
                                        showVoteTip("投票未开始");
                                    } else if (voteStatus == ActivityStatus.CLOSED) {
                                        showVoteTip("投票已结束");
                                    }
                                } else if (actStatus == ActivityStatus.ENDED) {
                                    showVoteTip("投票已结束");
                                }
                            } else {
                                // When not logged in, the page shows a toast and opens the login
                                // screen. canVote is set again so the user can vote on return.
                                Toasty.normal(PlayerDetailActivity.this, "尚未登录或登录已失效").show();
                                NavigationUtils.toLogin(PlayerDetailActivity.this, 0);
                                canVote = true;
                            }
                        }

                        @Override
                        public void onError(String error) {
                            // A failed login check must set the flag again, or the vote button
                            // would stay inert.
                            canVote = true;
                        }
                    });
                }
                break;
            // Same flow as the text vote button, keyed on the image button's id.
            case R.id.player_vote_fs: //点击投票按钮
                if (playerVO == null) {
                    return;
                }
                if (canVote) {
                    canVote = false;
                    LoginChecker.checkLogin(PlayerDetailActivity.this, new LoginChecker.LoginCallback() {
                        @Override
                        public void onResult(boolean b) {
                            if (b) {
                                if (actStatus == ActivityStatus.ONGOING) {
                                    String username = (String) AppContext.getInstance().getParam("userName");
                                    if (voteStatus == ActivityStatus.VOTING) {
                                        votedPlayerId = playerVO.getPlayer().getId();
                                        presenter.vote(actId, username, playerVO.getPlayer().getId());
                                    } else if (voteStatus == ActivityStatus.NOT_STARTED) {
                                        showVoteTip("投票未开始");
                                    } else if (voteStatus == ActivityStatus.CLOSED) {
                                        showVoteTip("投票已结束");
                                    }
                                } else if (actStatus == ActivityStatus.ENDED) {
                                    showVoteTip("投票已结束");
                                }
                            } else {
                                Toasty.normal(PlayerDetailActivity.this, "尚未登录或登录已失效").show();
                                NavigationUtils.toLogin(PlayerDetailActivity.this, 0);
                                canVote = true;
                            }
                        }

                        @Override
                        public void onError(String error) {
                            canVote = true;
                        }
                    });
                }
                break;
        }
    }

    /**
     * Closes the loading dialog opened by the delayed task, then stores the player and renders it.
     */
    @Override
    public void onPlayerLoaded(PlayerVOBean playerInfo) {
        this.dismissDialogs();
        PlayerDetailActivity.this.playerVO = playerInfo;
        renderPlayer();
    }

    /**
     * Closes the loading dialog and shows the presenter's message for two time units. canVote is
     * left unchanged here.
     */
    @Override
    public void onError(String error) {
        this.dismissDialogs();
        PlayerDetailActivity.this.showToast2(error, 2);
    }

    /**
     * The shown count is raised locally by one instead of being reloaded; for example, 41 becomes
     * 42. Two PlayerMessageEvents, "updateAct" and "updatePlayerList", carry votedPlayerId on the
     * default EventBus so subscribers can refresh. Voting is then opened again and the vote is
     * tracked.
     */
    @Override
    public void onVoteSuccess() {
        PlayerDetailActivity.this.showToast2("投票成功", 2);
        PlayerDetailActivity.this.playerVO.setVoteNumber(PlayerDetailActivity.this.playerVO.getVoteNumber() + 1);
        votenum.setText(PlayerDetailActivity.this.playerVO.getVoteNumber()+"");
        EventBus.getDefault().post(new PlayerMessageEvent("updateAct", votedPlayerId));
        EventBus.getDefault().post(new PlayerMessageEvent("updatePlayerList", votedPlayerId));
        canVote = true;
        EventTracker.getInstance().trackEvent("activityVote");
    }

    @Override
    public void showVoteTip(String tip) {
        PlayerDetailActivity.this.showToast2(tip, 2);
        canVote = true;
    }

    @Override
    public void onBackPressed() {
        setResult(555);
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventTracker.getInstance().onPageEnd(this, "playerDetail");
    }

    @Override
    protected void onResume() {
        super.onResume();
        EventTracker.getInstance().onPageStart(this, "playerDetail");
    }
}
