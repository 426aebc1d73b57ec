/*
 * Shows the signed-in user's practice centre and lets a volunteer replace their avatar. The
 * integer status passed in the launching intent chooses the layout in updateViewByStatus: status 1
 * asks MessageHandler for the volunteer's details and fills the header and stats in
 * showVolunteerDetail, while any other status shows a reduced header built from values cached in
 * AppContext. The activity implements the MineContract.MineView callbacks for loading, errors and
 * uploads. An avatar change runs from the picker through onActivityResult, an upload-token
 * request, a Qiniu upload and then presenter.updateHeadImage. A RefreshEvent6 posted on the
 * EventBus either downgrades the page or reloads the details.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.center;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.Route;
import com.gyf.barlibrary.ImmersionBar;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.NewBaseActivity;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeVolunteerDetailBean;
import com.ixnevex.cloud.webtv.yunshang.entity.UpTokenBean;
import com.ixnevex.cloud.webtv.yunshang.entity.UploadBean;
import com.ixnevex.cloud.webtv.yunshang.practice.score.mine.MessageHandler;
import com.ixnevex.cloud.webtv.yunshang.practice.score.mine.MineContract;
import com.ixnevex.cloud.webtv.yunshang.utils.DateUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.LoginChecker;
import com.ixnevex.cloud.webtv.yunshang.utils.NavigationUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.NetworkUtils2;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.EventBusHelper;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.EventMessages;
import com.ixnevex.cloud.webtv.yunshang.utils.qiniu.QiniuUploader;
import com.ixnevex.cloud.webtv.yunshang.utils.qiniu.UploadCallback;
import com.weavey.loading.lib.LoadingLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Router opens this screen by the route name "practice_center", which is the name the extras read
 * in init must be sent with.
 */
@Route("practice_center")
public class PracticeCenterActivity extends NewBaseActivity implements MineContract.MineView {
    @BindView(R.id.act_num)
    TextView actNum;
    @BindView(R.id.bottom_layout)
    RelativeLayout bottomLayout;
    @BindView(R.id.captain_tag)
    ImageView captainTag;
    @BindView(R.id.divider1)
    View divider1;
    @BindView(R.id.divider2)
    View divider2;
    @BindView(R.id.divider3)
    View divider3;
    @BindView(R.id.divider35)
    View divider35;
    @BindView(R.id.head_icon)
    ImageView headIcon;
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.score)
    TextView score;
    @BindView(R.id.score_act)
    TextView scoreAct;
    @BindView(R.id.score_exchange)
    TextView scoreExchange;
    @BindView(R.id.score_integral)
    TextView scoreIntegral;
    @BindView(R.id.score_layout)
    LinearLayout scoreLayout;
    @BindView(R.id.score_rank)
    TextView scoreRank;
    @BindView(R.id.score_upload)
    TextView scoreUpload;
    @BindView(R.id.score_year)
    TextView scoreYear;
    @BindView(R.id.service_duration)
    TextView serviceDuration;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.vol_info_layout)
    RelativeLayout volInfoLayout;
    @BindView(R.id.vol_level_tag)
    ImageView volLvTag;
    @BindView(R.id.vol_tag)
    ImageView volTag;
    /**
     * Taken from the "id" extra. It is passed to every presenter call and most routes, and is
     * parsed with Integer.parseInt for the rank routes.
     */
    private String targetId;
    private String userName;
    /**
     * Read from the "status" extra with a default of 0. A RefreshEvent6 with status 0 overwrites
     * it with 2.
     */
    private int status;
    private MessageHandler presenter;
    private boolean isVolunteer;
    /**
     * Stays null until showVolunteerDetail runs, so the team and level clicks test it before
     * reading orgs, service times or level.
     */
    private PracticeVolunteerDetailBean volunteerDetail;
    private String instId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_practice_center;
    }

    /**
     * Sets every view's visibility from status and also sets isVolunteer, which the score_act
     * route reads later. It calls the presenter, so presenter must already exist; init creates it
     * before calling here.
     */
    private void updateViewByStatus() {

        if (status == 1) {
            loadMask.setStatus(LoadingLayout.Loading);
            isVolunteer = true;
            volInfoLayout.setVisibility(View.VISIBLE);
            scoreLayout.setVisibility(View.GONE);
            divider1.setVisibility(View.VISIBLE);
            divider2.setVisibility(View.VISIBLE);
            divider3.setVisibility(View.VISIBLE);
            divider35.setVisibility(View.VISIBLE);
            scoreAct.setVisibility(View.VISIBLE);
            scoreUpload.setVisibility(View.VISIBLE);
            scoreExchange.setVisibility(View.VISIBLE);
            scoreIntegral.setVisibility(View.VISIBLE);
            bottomLayout.setVisibility(View.GONE);
            volTag.setVisibility(View.VISIBLE);
            volTag.setImageResource(R.drawable.practice_score_volunteer_tag_icon);
            // The mask stays in Loading until the presenter answers through showVolunteerDetail or
            // showLoadError.
            presenter.loadVolunteerDetail(targetId);
        } else {
            // No request is made on this branch, so the mask goes straight to Success and the
            // header is filled from locally cached values.
            loadMask.setStatus(LoadingLayout.Success);
            isVolunteer = false;

            // Status 2 shows the judge tag with no bottom bar. Every other non-1 value, including
            // the default 0, shows the become-volunteer tag and the bottom layout that holds
            // become_btn.
            if (status == 2) {
                bottomLayout.setVisibility(View.GONE);
                volTag.setImageResource(R.drawable.practice_score_judge_tag_icon);
            } else {
                volTag.setImageResource(R.drawable.practice_score_become_volunteer_tag_icon);
                bottomLayout.setVisibility(View.VISIBLE);
            }

            volLvTag.setImageResource(R.drawable.practice_volunteer_level_zero_icon);
            volInfoLayout.setVisibility(View.GONE);
            scoreLayout.setVisibility(View.GONE);
            divider1.setVisibility(View.GONE);
            divider2.setVisibility(View.GONE);
            divider3.setVisibility(View.GONE);
            divider35.setVisibility(View.GONE);
            scoreAct.setVisibility(View.GONE);
            scoreUpload.setVisibility(View.GONE);
            scoreExchange.setVisibility(View.GONE);
            scoreIntegral.setVisibility(View.GONE);

            // Both params are cast straight to String, so the values stored under these keys must
            // be Strings or the cast fails.
            String cn = (String)AppContext.getInstance().getParam("nickName");
            String urlCn = (String)AppContext.getInstance().getParam("headicon");
            Glide.with(this)
                    .load(urlCn)
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.comment_head_default)
                            .error(R.drawable.comment_head_default)
                            .circleCrop()
                    ).into(headIcon);
            name.setText(cn);
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void showVolunteerDetail(PracticeVolunteerDetailBean volunteerDetail) {
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~");
        this.volunteerDetail = volunteerDetail;

        Glide.with(this)
                .load(volunteerDetail.getLogo())
                .apply(new RequestOptions()
                        .placeholder(R.drawable.comment_head_default)
                        .error(R.drawable.comment_head_default)
                        .circleCrop()
                ).into(headIcon);
        name.setText(volunteerDetail.getName());
        // Appending "" turns the numeric scores into text. The yearly score goes to scoreYear and
        // the total score goes to scoreRank.
        scoreYear.setText(this.volunteerDetail.getAnnualScore() + "");
        scoreRank.setText(this.volunteerDetail.getTotalScore() + "");
        serviceDuration.setText(DateUtils.formatHours(this.volunteerDetail.getServiceTimes()));
        // Levels 0 to 5 each pick their own badge. Any other value falls to the default and reuses
        // the level-five icon, so level 7 or -1 both show the level-five badge.
        switch (this.volunteerDetail.getLevel()) {
            case 0:
                volLvTag.setImageResource(R.drawable.practice_volunteer_level_zero_icon);
                break;
            case 1:
                volLvTag.setImageResource(R.drawable.practice_volunteer_level_one_icon);
                break;
            case 2:
                volLvTag.setImageResource(R.drawable.practice_volunteer_level_two_icon);
                break;
            case 3:
                volLvTag.setImageResource(R.drawable.practice_volunteer_level_three_icon);
                break;
            case 4:
                volLvTag.setImageResource(R.drawable.practice_volunteer_level_four_icon);
                break;
            case 5:
                volLvTag.setImageResource(R.drawable.practice_volunteer_level_five_icon);
                break;
            default:
                volLvTag.setImageResource(R.drawable.practice_volunteer_level_five_icon);
                break;
        }

        actNum.setText(this.volunteerDetail.getServiceNums() + "");
        // The emptiness check comes first, so equals is never called on an empty role. Only the
        // exact value "CAPTAIN" shows the tag.
        if (StringUtils.isNotEmpty(volunteerDetail.getRole()) && volunteerDetail.getRole().equals("CAPTAIN")) {
            captainTag.setVisibility(View.VISIBLE);
        } else {
            captainTag.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initImmersionBar(ImmersionBar immersionBar) {
        immersionBar
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init();
    }

    /**
     * The retry button on the error mask always reloads the volunteer details, whatever the
     * current status.
     */
    @Override
    protected void initData() {

        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                presenter.loadVolunteerDetail(targetId);
            }
        });
    }

    /**
     * Puts the mask in its error state. An offline device always gets the network image and
     * message, whatever msg says.
     */
    @Override
    public void showLoadError(String msg) {
        loadMask.setStatus(LoadingLayout.Error);
        loadMask.setReloadButtonText("点击重试~");
        if (!NetworkUtils2.isNetworkAvailable(this)) {
            loadMask.setErrorImage(R.drawable.error_network);
            loadMask.setErrorText("网络异常，请检查您的网络！");
        } else {
            // A message containing "暂无" is treated as empty content rather than a failure and gets
            // the empty-content image. Both branches show msg itself.
            if (msg.contains("暂无")) {
                loadMask.setErrorImage(R.drawable.empty_content);
                loadMask.setErrorText(msg);
            } else {
                loadMask.setErrorImage(R.drawable.error_content);
                loadMask.setErrorText(msg);
            }
        }
    }

    /**
     * Holds the images chosen in the picker. onActivityResult fills it, and uploadHeadImages reads
     * it once the upload token arrives.
     */
    private List<LocalMedia> selectedMedia = new ArrayList<>();

    @Override
    public void uploadHeadImages(UpTokenBean bean, boolean success) {

        if (selectedMedia == null || selectedMedia.size() < 1) {
            showToast("头像出错！");
            dismissLoading();
        }

        // Without a token it asks the presenter for one again and stops. The upload only starts
        // once a non-null bean arrives.
        if (bean == null) {
            presenter.requestUpToken(true);
            return;
        }
        List<UploadBean> list = new ArrayList<>();
        for (int i = 0; i < selectedMedia.size(); i++) {
            LocalMedia localMedia = selectedMedia.get(i);
            UploadBean bean2 = new UploadBean();
            bean2.setType(2);
            bean2.setPath(localMedia.a());
            bean2.setPostion(0);
            list.add(bean2);
        }
        // Progress reports are ignored. A failure only clears the loading dialog and shows a
        // toast; nothing is retried.
        QiniuUploader.getInstance().upload(list, bean.getUptoken(), bean.getPrefix(), new UploadCallback() {
            @Override
            public void onProgress(double progress) {
            }

            @Override
            public void onFailure() {
                dismissLoading();
                showToast("上传头像出错");
            }

            @Override
            public void onSuccess(List<UploadBean> uploadBeans) {
                // Joins the uploaded URLs with commas and no trailing comma. URLs "u1" and "u2"
                // give "u1,u2", a single URL is sent unchanged, and an empty list gives "".
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < uploadBeans.size(); i++) {
                    if (i == uploadBeans.size() - 1) {
                        builder.append(uploadBeans.get(i).getUrl());
                    } else {
                        builder.append(uploadBeans.get(i).getUrl()).append(",");
                    }
                }
                presenter.updateHeadImage(targetId, builder.toString());
            }
        });
    }

    @Override
    public void onUploadResult(boolean success) {
        if (!success) {
            dismissLoading();
            showToast("上传失败！");
        }
    }

    @Override
    protected void init() {
        presenter = new MessageHandler(this);
        EventBusHelper.getInstance().register(this);
        userName = getIntent().getStringExtra("userName");
        targetId = getIntent().getStringExtra("id");
        status = getIntent().getIntExtra("status", 0);
        instId = getIntent().getStringExtra("instId");
        String t = getIntent().getStringExtra("title");
        // An empty or missing "title" extra falls back to the default centre heading.
        if (StringUtils.isEmpty(t)) {
            title.setText("个人中心");
        } else {
            title.setText(t);
        }
        updateViewByStatus();
    }

    @Override
    public void showErrorToast(String msg) {
        dismissLoading();
        showToast(msg);
    }

    @Override
    public void onErrorAndReload(String msg) {
        dismissLoading();
        showToast(msg);
        presenter.loadVolunteerDetail(targetId);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 188 is the same number given at the end of the picker chain in the head_icon click.
        // Other request codes are ignored here.
        if (requestCode == 188) {
            List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
            // An empty or null result, for example a cancelled pick, leaves the old selection
            // alone and starts no upload.
            if (result != null && result.size() > 0) {
                showLoading();
                // Clearing first replaces the previous selection instead of adding to it, so only
                // the latest pick is uploaded.
                selectedMedia.clear();
                selectedMedia.addAll(result);
                presenter.requestUpToken(true);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the registration done in init so the bus stops delivering refresh events after
        // the screen is gone.
        EventBusHelper.getInstance().unregister(this);
    }

    @OnClick({R.id.back_btn, R.id.score_act, R.id.score_exchange, R.id.score_service_team, R.id.score_integral, R.id.score_upload, R.id.become_btn, R.id.time_layout, R.id.rank_layout, R.id.shop_btn, R.id.act_layout, R.id.head_icon, R.id.my_order,R.id.vol_level_tag})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.head_icon:
                // Only a status-1 page opens the picker, so non-volunteers cannot start the avatar
                // upload flow.
                if (status == 1) {
                    PictureSelector.create(this)
                            .l(PictureMimeType.o())
                            .m(4)
                            .r(1)
                            .C(1)
                            .n(true)
                            .w(true)
                            .q(true)
                            .a(false)
                            .e(80, 80)
                            .M(1, 1)
                            .i(true)
                            .f(true)
                            .b(true)
                            .E(true)
                            .F(true)
                            .t(100)
                            .h(188);//结果回调onActivityResult code
                }

                break;
            case R.id.my_order:
                // Passes status == 1 directly, which after updateViewByStatus has the same value
                // as isVolunteer.
                Router.build("practice_order_mine")
                        .with("id", targetId)
                        .with("userName", userName)
                        .with("isVolunteer", status == 1)
                        .go(this);
                break;
            case R.id.back_btn:
                finish();
                break;
            case R.id.shop_btn:
                // The shop opens only when the check reports a login; otherwise the login screen
                // opens. Errors from the check are ignored, so the tap does nothing.
                LoginChecker.checkLogin(this, new LoginChecker.LoginCallback() {
                    @Override
                    public void onResult(boolean isLogin) {
                        if (isLogin) {
                            Router.build("practice_score_shop")
                                    .with("id", targetId)
                                    .with("userName", userName).go(PracticeCenterActivity.this);
                        } else {
                            NavigationUtils.toLogin(PracticeCenterActivity.this, 0);
                        }
                    }

                    @Override
                    public void onError(String s) {
                    }
                });


                break;
            case R.id.time_layout:
                // The time, rank and activity layouts open the same rank route with types 1, 3 and
                // 2. Each passes targetId as an int, so it must hold a decimal number.
                Router.build("practice_score_rank")
                        .with("type", 1)
                        .with("id", Integer.parseInt(targetId))
                        .go(this);
                break;
            case R.id.rank_layout:
                Router.build("practice_score_rank")
                        .with("type", 3)
                        .with("id", Integer.parseInt(targetId))
                        .go(this);
                break;
            case R.id.act_layout:
                Router.build("practice_score_rank")
                        .with("type", 2)
                        .with("id", Integer.parseInt(targetId))
                        .go(this);
                break;
            case R.id.score_act:
                Router.build("practice_score_my_act")
                        .with("id", targetId)
                        .with("userName", userName)
                        .with("isVolunteer", isVolunteer)
                        .go(this);
                break;
            case R.id.score_exchange:
                Router.build("practice_score_my_shop")
                        .with("id", targetId)
                        .go(this);
                break;
            case R.id.score_upload:
                Router.build("practice_apply")
                        .with("volId", targetId)
                        .with("userName", userName)
                        .with("actId", "")
                        .go(this);
                break;
            case R.id.score_integral:
                Router.build("practice_score_bill")
                        .with("id", targetId)
                        .go(this);
                break;
            case R.id.score_service_team:
                // With exactly one org it opens that team's detail using the org's id. With more
                // it opens the team list. With none, or before the details have loaded, it shows a
                // toast.
                if (volunteerDetail != null && volunteerDetail.getOrgs() != null && volunteerDetail.getOrgs().size() > 0) {
                    if (volunteerDetail.getOrgs().size() == 1) {
                        Router.build("practice_team_detail")
                                .with("volId", targetId)
                                .with("orgId", volunteerDetail.getOrgs().get(0).getId() + "")
                                .with("instId", instId)
                                .with("isMine", true)
                                .with("title","我的服务队")
                                .go(this);
                    } else {
                        Router.build("practice_team_list")
                                .with("volId", targetId)
                                .with("status", status)
                                .with("instId", instId)
                                .with("isMine", true)
                                .with("title","我的服务队")
                                .go(this);
                    }
                } else {
                    showToast("您尚未加入任何服务队!");
                }

                break;
            case R.id.become_btn:
                Router.build("practice_volunteer_sign")
                        .with("instId", instId)
                        .with("isVolunteer", true)
                        .go(this);
                break;
            case R.id.vol_level_tag:
                // Before the details have loaded, the level page opens with duration 0 and level
                // 0.
                if (volunteerDetail != null) {
                    Router.build("practice_level").with("duration", this.volunteerDetail.getServiceTimes()).with("level", this.volunteerDetail.getLevel()).go(this);
                } else
                    Router.build("practice_level").with("duration", 0).with("level", 0).go(this);
                break;
        }
    }

    /**
     * Runs on the main thread because both branches touch views or the presenter. A status of 0
     * switches the page to the status-2 layout without a request. Any other status reloads the
     * volunteer details, leaving the current status and layout unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(EventMessages.RefreshEvent6 event) {
        if (null != event) {
            if (event.getStatus() == 0) {
                status = 2;
                updateViewByStatus();
            } else {
                presenter.loadVolunteerDetail(targetId);
            }
        }

    }
}
