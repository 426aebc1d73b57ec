/*
 * Shows the detail page of a vote campaign. It reads the campaign id and a few display values from
 * the launching intent, asks VoteCampaignPresenter for the detail, catalogs, players and extra
 * info, and fills the page from the show, hide and result callbacks of
 * VoteCampaignContract.VoteCampaignView. The detail callback stores the campaign bean that the
 * sign-up button and the share action later read, so both depend on the detail having arrived.
 * Votes pass through LoginChecker, then presenter.vote, then onVoteResult, which reloads the
 * player list on success. A broadcast receiver and an EventBus subscription, registered in
 * onCreate and released in onDestroy, update the sign-up button or reload the detail.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.votecampaign;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.Route;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.activity.signupdetail.SignUpDetailActivity;
import com.ixnevex.cloud.webtv.yunshang.activity.votecampaign.voteplayerdetail.VotePlayerDetailActivity;
import com.ixnevex.cloud.webtv.yunshang.base.BaseActivity;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.OffLineCampaignDetailBean;
import com.ixnevex.cloud.webtv.yunshang.entity.SignUpDetailBean;
import com.ixnevex.cloud.webtv.yunshang.entity.VoteCampaignCatalogBean;
import com.ixnevex.cloud.webtv.yunshang.entity.VoteInfoBean;
import com.ixnevex.cloud.webtv.yunshang.entity.VotePlayerBean;
import com.ixnevex.cloud.webtv.yunshang.user.login.normal.LoginNormalActivity;
import com.ixnevex.cloud.webtv.yunshang.utils.LoginChecker;
import com.ixnevex.cloud.webtv.yunshang.utils.PendingUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.PermissionUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.ShareUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.EventBusHelper;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.EventMessages.LoginEvent2;
import com.ixnevex.cloud.webtv.yunshang.view.MyListView;
import com.ufreedom.uikit.g_2;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.weavey.loading.lib.LoadingLayout;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 投票活动详情
 */
@Route(value = "activity_vote")
public class VoteCampaignActivity extends BaseActivity implements VoteCampaignContract.VoteCampaignView {

    @BindView(R.id.title)
    TextView campaignVoteTitlebar;
    @BindView(R.id.campaign_vote_poster)
    ImageView campaignVotePoster;
    @BindView(R.id.campaigndetail_title)
    TextView campaigndetailTitle;
    @BindView(R.id.campaigndetail_summary)
    TextView campaigndetailSummary;
    @BindView(R.id.campaign_vote_time)
    TextView campaignVoteTime;
    @BindView(R.id.campaign_vote_person)
    TextView campaignVotePerson;
    @BindView(R.id.campaign_vote_address)
    TextView campaignVoteAddress;
    @BindView(R.id.campaign_vote_signup)
    TextView campaignVoteSignup;
    @BindView(R.id.catalog_one)
    TextView catalogOne;
    @BindView(R.id.campaign_vote_spot)
    LinearLayout campaignVoteSpot;
    @BindView(R.id.catalog_two)
    TextView catalogTwo;
    @BindView(R.id.campaign_vote_activity)
    LinearLayout campaignVoteActivity;
    @BindView(R.id.campaign_vote_players)
    LinearLayout campaignVotePlayers;
    @BindView(R.id.campaign_vote_lv)
    MyListView campaignVoteLv;
    @BindView(R.id.campaign_vote_loadmask)
    LoadingLayout campaignVoteLoadmask;

    /**
     * Created in onCreate before start is called; every load and vote call on this page goes
     * through it.
     */
    private VoteCampaignPresenter presenter;
    /**
     * Replaced by a fresh Bundle before each launch, so extras from an earlier click never ride
     * along.
     */
    private Bundle bundle;
    private VotePlayerAdapter playerAdapter;
    /**
     * Holds the list last passed to showPlayers; both click handlers index into it by adapter
     * position.
     */
    private List<VotePlayerBean> players;
    private g_2 toast;
    private IntentFilter intentFilter;
    private SignUpReceiver signUpReceiver;

    // 页面参数
    private String cover;
    private String campaignId;
    private String personCount;
    private String campaignTitle;
    private String type;
    /**
     * Read from the "isopen" extra; only the value "1", compared ignoring case, lets the sign-up
     * button show.
     */
    private String isOpen;

    /**
     * Picks the button's text, background and enabled state from two string codes on
     * campaignDetail, so it may only run after showCampaignDetail has stored that bean. A campaign
     * status other than "1" gives a disabled "ended" button. With status "1" and an empty sign-up
     * status, the button is left as it was. With a non-empty sign-up status, an isOpen other than
     * "1" hides the button. Otherwise the codes "0", "1" and "2" give open, already signed up and
     * closed, and any other code changes nothing.
     */
    private void updateSignUpButton() {
        String status = campaignDetail.getStatus(); // 活动状态
        String signUpStatus = campaignDetail.getSignUpStatus(); // 报名状态
        if ("1".equals(status)) {
            if (!StringUtils.isEmpty(signUpStatus)) {
                if ("1".equalsIgnoreCase(isOpen)) {
                    if ("0".equals(signUpStatus)) {
                        campaignVoteSignup.setText("立即报名");
                        campaignVoteSignup.setBackgroundResource(R.drawable.button_bg_on);
                        campaignVoteSignup.setEnabled(true);
                    } else if ("1".equals(signUpStatus)) {
                        campaignVoteSignup.setText("已报名");
                        campaignVoteSignup.setBackgroundResource(R.drawable.button_bg_off);
                        campaignVoteSignup.setEnabled(false);
                    } else if ("2".equals(signUpStatus)) {
                        campaignVoteSignup.setText("报名已结束");
                        campaignVoteSignup.setBackgroundResource(R.drawable.button_bg_off);
                        campaignVoteSignup.setEnabled(false);
                    }
                } else {
                    campaignVoteSignup.setVisibility(View.GONE);
                }
            }
        } else {
            campaignVoteSignup.setText("活动已结束");
            campaignVoteSignup.setBackgroundResource(R.drawable.button_bg_off);
            campaignVoteSignup.setEnabled(false);
        }
        // 点击报名
        campaignVoteSignup.setOnClickListener(new View.OnClickListener() {
            // The listener is attached in every branch, but a disabled or gone button receives no
            // taps, so the closed states cannot start sign-up.
            @Override
            public void onClick(View v) {
                // Login is judged here by the presence of the "login" key in Hawk storage, unlike
                // voting, which asks LoginChecker.
                if (com.orhanobut.hawk.Hawk.contains("login")) {
                    String userName = (String) AppContext.getInstance().getParam("userName");
                    bundle = new Bundle();
                    // The sign-up form screen gets the user name, the campaign id and the sign-up
                    // form JSON taken from the loaded campaign.
                    SignUpDetailBean bean = new SignUpDetailBean(userName, campaignId, campaignDetail.getSignUpPropsJson());
                    bundle.putSerializable("signupdetail", bean);
                    launchActivityWithPending(SignUpDetailActivity.class, bundle, PendingUtils.PendingType.MOVE);
                } else {
                    launchActivityWithPending(LoginNormalActivity.class, null, PendingUtils.PendingType.MOVE);
                }
            }
        });
    }

    @Override
    public void onVoteResult(VoteInfoBean bean) {
        // A status of "1" counts as success; any other value shows the server's message instead.
        String status = bean.getStatus();
        if ("1".equals(status)) { // 成功
            // 显示toast
            toast.c(campaignVoteSignup);
            // Reloading the players makes showPlayers run again with a new adapter, which replaces
            // the listed data.
            presenter.loadPlayers(campaignId);
        } else {
            showToast2(bean.getMessage(), 2);
        }
    }

    // 有选手开始投票
    @Override
    public void showPlayers(List<VotePlayerBean> players) {
        this.players = players;
        // A new adapter is built on every call, so each reload rebinds the list and both click
        // handlers to the newest players.
        playerAdapter = new VotePlayerAdapter(this);
        playerAdapter.setList(this.players);
        campaignVoteLv.setAdapter(playerAdapter);
        playerAdapter.setVoteInterFace(new VotePlayerAdapter.OnSignupClickListener() {
            @Override
            public void onSignupClick(int position) {
                // The player is fetched before the asynchronous login check, so the vote goes to
                // the player who was tapped even if the list is replaced meanwhile.
                final VotePlayerBean player = VoteCampaignActivity.this.players.get(position);
                // 检查是否登录
                LoginChecker.checkLogin(VoteCampaignActivity.this, new LoginChecker.LoginCallback() {
                    @Override
                    public void onResult(boolean isLogin) {
                        // The vote is sent only when LoginChecker reports a login; otherwise the
                        // user is sent to the login screen, and a checker error only shows its
                        // message.
                        if (isLogin) {
                            // 开始投票
                            presenter.vote(campaignId, (String) AppContext.getInstance().getParam("userName"), player.getId());
                        } else {
                            showToast2("尚未登录或登录已失效！", 1);
                            launchActivityWithPending(LoginNormalActivity.class, null, PendingUtils.PendingType.MOVE);
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        showToast2(msg, 2);
                    }
                });
            }
        });
        campaignVoteLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                bundle = new Bundle();
                VotePlayerBean bean = VoteCampaignActivity.this.players.get(position);
                bundle.putSerializable("voteplayer", bean);
                // The detail screen takes the campaign id as an int, so a non-numeric id extra
                // makes Integer.parseInt throw here.
                bundle.putInt("activityId", Integer.parseInt(campaignId));
                launchActivityWithPending(VotePlayerDetailActivity.class, bundle, PendingUtils.PendingType.MOVE);
            }
        });
    }

    // 有栏目
    @Override
    public void showCatalogs(final List<VoteCampaignCatalogBean> catalogs) {
        // Only the first two catalogs get a row: entry 0 fills the first and entry 1 the second.
        // With three catalogs the third is ignored, and an empty list leaves both rows as they
        // were.
        for (int i = 0; i < catalogs.size(); i++) {
            if (i == 0) {
                campaignVoteSpot.setVisibility(View.VISIBLE);
                catalogOne.setText(catalogs.get(0).getCatalogname());
                // The loop index is copied to a final local so the click handler can read it.
                final int index = i;
                campaignVoteSpot.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Router.build("newslist").with("title", catalogs.get(index).getCatalogname()).with("id", catalogs.get(index).getId()).go(VoteCampaignActivity.this);
                    }
                });
            } else if (i == 1) {
                campaignVoteActivity.setVisibility(View.VISIBLE);
                catalogTwo.setText(catalogs.get(1).getCatalogname());
                final int index = i;
                campaignVoteActivity.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Router.build("newslist").with("id", catalogs.get(index).getId()).with("title", catalogs.get(index).getCatalogname()).go(VoteCampaignActivity.this);
                    }
                });
            }
        }
    }

    /**
     * Null until showCampaignDetail runs; share checks for that, and updateSignUpButton relies on
     * it being set first.
     */
    private OffLineCampaignDetailBean campaignDetail;

    @Override
    public void showCampaignDetail(OffLineCampaignDetailBean detail) {
        this.campaignDetail = detail;
        Glide.with(this).load(detail.getHeaderImgUrl()).apply(new RequestOptions().error(R.drawable.cover_large_default)).into(campaignVotePoster);
        if (StringUtils.isEmpty(detail.getTitle())) {
            campaigndetailTitle.setVisibility(View.GONE);
        } else {
            campaigndetailTitle.setText(detail.getTitle());
        }
        if (StringUtils.isEmpty(detail.getDetailsSum())) {
            campaigndetailSummary.setVisibility(View.GONE);
        } else {
            campaigndetailSummary.setText(detail.getDetailsSum());
        }
        if (StringUtils.isEmpty(detail.getTime())) {
            campaignVoteTime.setVisibility(View.GONE);
        } else {
            campaignVoteTime.setText(detail.getTime());
        }
        // The participant count from the intent is shown only when it reaches the stored minLike.
        // For example, a count of "5" with minLike 10 hides the row, while "12" shows "12".
        int minLike = (Integer) AppContext.getInstance().getParam("minLike");
        if (StringUtils.isEmpty(personCount)) {
            campaignVotePerson.setVisibility(View.GONE);
        } else if (Integer.parseInt(personCount) < minLike) {
            campaignVotePerson.setVisibility(View.GONE);
        } else {
            campaignVotePerson.setText(personCount);
        }
        if (StringUtils.isEmpty(detail.getAddress())) {
            campaignVoteAddress.setVisibility(View.GONE);
        } else {
            campaignVoteAddress.setText(detail.getAddress());
        }
        // 更新报名按钮
        updateSignUpButton();
        // The loading mask switches to success only after every field and the button are filled.
        campaignVoteLoadmask.setStatus(LoadingLayout.Success);
    }

    /***
     * 分享
     */
    public void share() {
        // Sharing needs the loaded detail for its link, title, image and summary, so it stops here
        // until showCampaignDetail has run.
        if (campaignDetail == null) {
            showToast2("当前分享异常！", 2);
            return;
        }
        // 分享链接
        String shareUrl = (String) AppContext.getInstance().getParam("shareUrl") + campaignDetail.getActivityID() + ".html";
        // The link is the stored shareUrl prefix followed by the activity id and ".html", so an id
        // of 42 yields the prefix plus "42.html".
        ShareUtils.getInstance().share(this, shareUrl, campaignDetail.getTitle(), campaignDetail.getHeaderImgUrl(), campaignDetail.getDetailsSum(), new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {
                showToast2("分享成功！", 3);
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                showToast2("分享失败！", 2);
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {

            }
        });
    }

    /**
     * Delivered on the main thread, so the reload it starts may touch views. A login and a logout
     * both reload the detail, which in turn reruns updateSignUpButton.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMessage(LoginEvent2 event) {
        if (event != null) {
            if (event.isLogin()) {
                presenter.loadDetail(campaignId);
            } else {
                presenter.loadDetail(campaignId);
            }
        }
    }

    class SignUpReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // On a "signup" broadcast the button is marked as signed up directly, without
            // reloading the detail.
            if ("signup".equals(intent.getAction())) { // 报名成功的广播
                campaignVoteSignup.setText("已报名");
                campaignVoteSignup.setBackgroundResource(R.drawable.button_bg_off);
                campaignVoteSignup.setEnabled(false);
            }
        }
    }

    /**
     * The mask stays in the loading state until showCampaignDetail, showEmpty or showError
     * replaces it. The success toast is built once here and reused for every successful vote.
     */
    @Override
    public void init() {
        // 获取数据
        campaignVoteLoadmask.setStatus(LoadingLayout.Loading);
        //成功toast
        toast = new g_2.a_2(this)
            .b(new com.ufreedom.uikit.h.b_2())
            .c(new com.ufreedom.uikit.h.a_2())
            .n(Color.RED)
            .p(60)
            .o("投票成功！")
            .a();
        toast.a();
        // All page parameters come from intent extras; a missing extra gives null, and campaignId
        // is passed unchecked to every presenter call.
        campaignId = this.getIntent().getStringExtra("id");
        cover = this.getIntent().getStringExtra("cover");
        personCount = this.getIntent().getStringExtra("person");
        campaignTitle = this.getIntent().getStringExtra("title");
        type = this.getIntent().getStringExtra("type");
        isOpen = this.getIntent().getStringExtra("isopen"); // 是否显示报名
        campaignVoteTitlebar.setText(campaignTitle);
        presenter.loadDetail(campaignId);
        presenter.loadCatalogs(campaignId);
        presenter.loadPlayers(campaignId);
        shareBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sharing starts only after the storage write permission is granted; a denial
                // shows the permission dialog instead.
                PermissionUtils.requestPermissions(VoteCampaignActivity.this, 1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    new PermissionUtils.PermissionCallback() {
                        @Override
                        public void onPermissionGranted() {
                            share();
                        }

                        @Override
                        public void onPermissionDenied() {
                            PermissionUtils.showDeniedDialog(VoteCampaignActivity.this);
                        }
                    });
            }
        });
        presenter.loadExtraInfo(campaignId);
    }

    @BindView(R.id.share_btn)
    ImageView shareBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_campaign_vote);
        // 6.0以上改变状态栏字体颜色
        if (Build.VERSION.SDK_INT >= 23) {
            // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists from API 23 and gives dark status bar icons
            // on the white bar; FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for setStatusBarColor
            // to take effect.
            Window window = this.getWindow();
            //设置状态栏颜色
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.WHITE);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // Binding must follow setContentView so the annotated fields can be found in the inflated
        // layout.
        ButterKnife.bind(this);
        // 注册监听报名是否成功的广播
        intentFilter = new IntentFilter();
        signUpReceiver = new SignUpReceiver();
        intentFilter.addAction("signup");
        // Registered here and unregistered in onDestroy, so the receiver lives exactly as long as
        // the activity.
        this.registerReceiver(signUpReceiver, intentFilter);
        EventBusHelper.getInstance().register(this);
        presenter = new VoteCampaignPresenter(this);
        // Start is called again from onRestart each time the activity comes back from being
        // stopped.
        presenter.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.unregisterReceiver(signUpReceiver);
        EventBusHelper.getInstance().unregister(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The page name passed to onPageEnd matches the one given to onPageStart in onResume, so
        // the analytics library can pair the two.
        MobclickAgent.onPageEnd("投票活动");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        presenter.start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("投票活动");
        MobclickAgent.onResume(this);
    }

    @Override
    public void showEmpty() {
        campaignVoteLoadmask.setStatus(LoadingLayout.Empty);
    }

    @Override
    public void showError() {
        campaignVoteLoadmask.setStatus(LoadingLayout.Error);
    }

    @Override
    public void hidePlayers() {
        // Hides the whole players section, not only the list.
        campaignVotePlayers.setVisibility(View.GONE);
    }

    @Override
    public void hideCatalogs() {
        campaignVoteSpot.setVisibility(View.GONE);
        campaignVoteActivity.setVisibility(View.GONE);
    }

    public void showErrorToast(String msg) {
        showToast2(msg, 2);
    }

}
