/*
 * Shows one offline campaign: its poster, title, summary, time, participant count, address, a
 * sign-up button, up to three album thumbnails and a comment list, plus an edit bar for sharing
 * and posting comments. onCreate binds the views and starts the presenter, which fetches the
 * detail, comments and albums for the id from the launching intent. The presenter answers through
 * the view callbacks, and most of them move the LoadingLayout mask out of its loading state.
 * detailBean is set by showDetail and read by the sign-up button, the detail-page link and
 * sharing. A "signup" broadcast updates the sign-up button directly, and a login event updates it
 * by reloading the detail.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.offlinecampaign;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chenenyu.router.annotation.Route;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.activity.offlinecampaign.offlinedetail.OffLineCampaignAlbumsActivity;
import com.ixnevex.cloud.webtv.yunshang.activity.offlinecampaign.offlinedetail.OffLineCampaignDetailActivity;
import com.ixnevex.cloud.webtv.yunshang.activity.signupdetail.SignUpDetailActivity;
import com.ixnevex.cloud.webtv.yunshang.base.BaseActivity;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.CampaignCommentBean;
import com.ixnevex.cloud.webtv.yunshang.entity.OffLineCampaignAlbumsBean;
import com.ixnevex.cloud.webtv.yunshang.entity.OffLineCampaignDetailBean;
import com.ixnevex.cloud.webtv.yunshang.entity.OffLineDetailBean;
import com.ixnevex.cloud.webtv.yunshang.entity.SignUpDetailBean;
import com.ixnevex.cloud.webtv.yunshang.utils.LoginChecker;
import com.ixnevex.cloud.webtv.yunshang.utils.NavigationUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.PendingUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.PermissionUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.ShareUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.EventBusHelper;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.EventMessages;
import com.ixnevex.cloud.webtv.yunshang.view.MyListView;
import com.ixnevex.cloud.webtv.yunshang.view.editbar.EditBar;
import com.ixnevex.cloud.webtv.yunshang.view.editbar.EditBarListener;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import es.dmoral.toasty.Toasty;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @describe 线下活动详情Activity
 */
@Route(value = "activity_offline")
public class OffLineCampaignActivity extends BaseActivity implements OffLineCampaignContract.OffLineCampaignView {

    private static final String TAG = OffLineCampaignActivity.class.getSimpleName();
    @BindView(R.id.campaigndetail_title)
    TextView campaigndetailTitle;
    @BindView(R.id.campaigndetail_summary)
    TextView campaigndetailSummary;
    @BindView(R.id.campaigndetail_time)
    TextView campaigndetailTime;
    @BindView(R.id.campaigndetail_person)
    TextView campaigndetailPerson;
    @BindView(R.id.campaigndetai_signUp)
    TextView campaigndetaiSignUp;
    @BindView(R.id.campaigndetail_poster)
    ImageView campaigndetailPoster;
    @BindView(R.id.campagin_detail_comment_lv)
    MyListView campaginDetailCommentLv;
    @BindView(R.id.campagin_detail_comment_ll)
    LinearLayout campaginDetailCommentLl;
    @BindView(R.id.campagin_detail_layout)
    RelativeLayout campaginDetailLayout;
    @BindView(R.id.campaigndetail_mask)
    LoadingLayout campaigndetailMask;
    @BindView(R.id.offline_editbar)
    EditBar offlineEditbar;
    @BindView(R.id.offline_detail_scroll)
    ScrollView offlineDetailScroll;
    @BindView(R.id.title)
    TextView campaigndetailTitlebar;
    @BindView(R.id.campaigndetail_detail_rl)
    RelativeLayout campaigndetailDetailRl;
    @BindView(R.id.campaigndetail_album_one)
    ImageView campaigndetailAlbumOne;
    @BindView(R.id.campaigndetail_album_two)
    ImageView campaigndetailAlbumTwo;
    @BindView(R.id.campaigndetail_album_three)
    ImageView campaigndetailAlbumThree;
    @BindView(R.id.campaigndetail_album_ll)
    LinearLayout campaigndetailAlbumLl;
    @BindView(R.id.campaigndetail_address)
    TextView campaigndetailAddress;
    /**
     * Nothing here changes this value, so the first comments request always asks for page "0".
     */
    private int commentPage = 0;
    /**
     * The comment adapter built in init holds this same list instance, so showComments must refill
     * it in place rather than assign a new list.
     */
    private List<CampaignCommentBean> commentList;
    private OffLineCampaignPresenter presenter;
    /**
     * Stays null until showDetail runs. Sharing checks for null, but updateSignUpButton and the
     * click handlers read it directly.
     */
    private OffLineCampaignDetailBean detailBean;
    /**
     * A fresh Bundle is assigned in each click handler before it is filled, so nothing from an
     * earlier launch is carried over.
     */
    private Bundle extras;
    /**
     * Guards against overlapping comment submissions. It is cleared when a send starts and set
     * again on every outcome: login error, empty text, not logged in, or the presenter's success
     * or failure callback.
     */
    private boolean commentIdle = true;
    private String activityId;
    private String coverUrl;
    private String personCount;
    private String activityTitle;
    private String activityType;
    /**
     * Registered in init and unregistered in onDestroy.
     */
    private SignUpStatusReceiver signUpReceiver;
    private IntentFilter receiverFilter;

    @Override
    public void showComments(List<CampaignCommentBean> comments) {
        // Only the first element's text is checked. A list whose first entry has empty comment
        // text is treated like no comments and hides the whole section.
        if (StringUtils.isEmpty(comments.get(0).getComment())) {
            campaginDetailCommentLl.setVisibility(View.GONE);
        } else {
            // The list is refilled in place so that the adapter, which holds this list, sees the
            // new rows when it is notified.
            commentList.clear();
            commentList.addAll(comments);
            ((CommonAdapter) campaginDetailCommentLv.getAdapter()).notifyDataSetChanged();
            campaginDetailCommentLl.setVisibility(View.VISIBLE);
            // Resets the scroll view to the top once the refilled list has been laid out into the
            // page.
            offlineDetailScroll.scrollTo(0, 0);
        }
        // Runs in both branches, so the mask always leaves its loading state once comments arrive.
        campaigndetailMask.setStatus(LoadingLayout.Success);
    }

    @Override
    public void showNoComments() {
        campaginDetailCommentLl.setVisibility(View.GONE);
        campaigndetailMask.setStatus(LoadingLayout.Success);
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void showLoadError() {
        campaigndetailMask.setStatus(LoadingLayout.Error);
    }

    @Override
    public void showDetail(final OffLineCampaignDetailBean bean) {
        this.detailBean = bean;
        // The poster comes from the cover URL passed in the intent, not from the bean. The same
        // default drawable serves as both placeholder and error image.
        Glide.with(getApplicationContext()).load(coverUrl).apply(new RequestOptions().placeholder(R.drawable.cover_large_default).error(R.drawable.cover_large_default)).into(campaigndetailPoster);

        if (StringUtils.isEmpty(detailBean.getTitle())) {
            campaigndetailTitle.setVisibility(View.GONE);
        } else {
            campaigndetailTitle.setText(detailBean.getTitle());
        }
        if (StringUtils.isEmpty(detailBean.getDetailsSum())) {
            campaigndetailSummary.setVisibility(View.GONE);
        } else {
            campaigndetailSummary.setText(detailBean.getDetailsSum());
        }
        if (StringUtils.isEmpty(detailBean.getTime())) {
            campaigndetailTime.setVisibility(View.GONE);
        } else {
            campaigndetailTime.setText(detailBean.getTime());
        }
        // The "minLike" app parameter is the threshold below which the participant count is
        // hidden.
        int minLike = (int) AppContext.getInstance().getParam("minLike");
        if (StringUtils.isEmpty(personCount)) {
            campaigndetailPerson.setVisibility(View.GONE);
        } else {
            // personCount must be a decimal string here. For example, with minLike 20, "12" hides
            // the view and "25" shows the text "25".
            if (Integer.parseInt(personCount) < minLike) {
                campaigndetailPerson.setVisibility(View.GONE);
            } else {
                campaigndetailPerson.setText(personCount);
            }
        }
        if (StringUtils.isEmpty(detailBean.getAddress())) {
            campaigndetailAddress.setVisibility(View.GONE);
        } else {
            campaigndetailAddress.setText(detailBean.getAddress());
        }

        // Must come after detailBean is assigned above, because updateSignUpButton reads its
        // status fields.
        updateSignUpButton();

        // The listener is attached again on every showDetail call, so it always reads the latest
        // detailBean when clicked.
        campaigndetailDetailRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                extras = new Bundle();
                // The local variable shadows the field, so the field is reached through the
                // qualified this. Time, address, title and detail HTML are passed on under the
                // "offlinedetail" key.
                OffLineDetailBean detailBean = new OffLineDetailBean(
                        OffLineCampaignActivity.this.detailBean.getTime(),
                        OffLineCampaignActivity.this.detailBean.getAddress(),
                        OffLineCampaignActivity.this.detailBean.getTitle(),
                        OffLineCampaignActivity.this.detailBean.getActivityDetailsHtml());
                extras.putSerializable("offlinedetail", detailBean);
                launchActivityWithPending(OffLineCampaignDetailActivity.class, extras, PendingUtils.PendingType.MOVE);
            }
        });

        campaigndetailMask.setStatus(LoadingLayout.Success);
    }

    public void showToast(String message) {
        Toasty.normal(this, message).show();
    }

    @Override
    public void showLoading() {
        campaigndetailMask.setStatus(LoadingLayout.Loading);
    }

    @Override
    public void showAlbums(final List<OffLineCampaignAlbumsBean> albums) {
        // Skips image loading into the views of an activity that is already finishing.
        if (isFinishing()) {
            return;
        }
        // One or two albums fill only that many slots. Any larger count fills all three slots from
        // the first three entries, and the remaining entries are not shown on this page.
        if (albums.size() == 1) {
            Glide.with(this).load(albums.get(0).getImgUrl()).apply(new RequestOptions().error(R.drawable.cover_large_default)).into(campaigndetailAlbumOne);
        } else if (albums.size() == 2) {
            Glide.with(this).load(albums.get(0).getImgUrl()).apply(new RequestOptions().error(R.drawable.cover_large_default)).into(campaigndetailAlbumOne);
            Glide.with(this).load(albums.get(1).getImgUrl()).apply(new RequestOptions().error(R.drawable.cover_large_default)).into(campaigndetailAlbumTwo);
        } else {
            Glide.with(this).load(albums.get(0).getImgUrl()).apply(new RequestOptions().error(R.drawable.cover_large_default)).into(campaigndetailAlbumOne);
            Glide.with(this).load(albums.get(1).getImgUrl()).apply(new RequestOptions().error(R.drawable.cover_large_default)).into(campaigndetailAlbumTwo);
            Glide.with(this).load(albums.get(2).getImgUrl()).apply(new RequestOptions().error(R.drawable.cover_large_default)).into(campaigndetailAlbumThree);
        }

        // The whole list, not just the three thumbnails, goes to the albums screen under "albums".
        // It is cast to Serializable, so its runtime type must be serializable.
        campaigndetailAlbumLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                extras = new Bundle();
                extras.putSerializable("albums", (Serializable) albums);
                launchActivityWithPending(OffLineCampaignAlbumsActivity.class, extras, PendingUtils.PendingType.MOVE);
            }
        });
    }

    @Override
    public void init() {
        // Sets the mask to loading before any data arrives; showDetail and the comment callbacks
        // later switch it to Success.
        campaigndetailMask.setStatus(LoadingLayout.Loading);
        // The receiver listens only for the "signup" action and is registered here. onDestroy's
        // unregister call therefore expects init to have run.
        receiverFilter = new IntentFilter();
        signUpReceiver = new SignUpStatusReceiver();
        receiverFilter.addAction("signup");
        registerReceiver(signUpReceiver, receiverFilter);

        // These intent extras are the only source of activityId, coverUrl, personCount,
        // activityTitle and activityType. The "person" extra feeds the participant-count check in
        // showDetail.
        activityId = getIntent().getStringExtra("id");
        coverUrl = getIntent().getStringExtra("cover");
        personCount = getIntent().getStringExtra("person");
        activityTitle = getIntent().getStringExtra("title");
        activityType = getIntent().getStringExtra("type");
        campaigndetailTitlebar.setText(activityTitle);

        // Collect and comment buttons are hidden, so only sharing and sending are active on the
        // edit bar.
        offlineEditbar.setCollectHidden(true);
        offlineEditbar.setCommentHidden(true);
        offlineEditbar.setEditBarOnClickListener(new EditBarListener() {
            // Sharing first asks for external storage write permission with request code 1. A
            // denial shows the platform denied dialog instead of sharing.
            @Override
            public void onShareClick() {
                //分享
                PermissionUtils.requestPermissions(OffLineCampaignActivity.this, 1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new PermissionUtils.PermissionCallback() {
                    @Override
                    public void onPermissionGranted() {
                        // detailBean is null until showDetail has run, so sharing before the
                        // detail loads only shows an error toast.
                        if (detailBean == null) {
                            showToast2("当前分享异常！", 1);
                        } else {
                            // The share link is the "shareUrl" app parameter with the activity ID
                            // and ".html" appended. For example, a prefix P and ID 42 give
                            // "P42.html".
                            String url = (String) AppContext.getInstance().getParam("shareUrl") + detailBean.getActivityID() + ".html";
                            ShareUtils.getInstance().share(OffLineCampaignActivity.this, url,
                                    detailBean.getTitle(),
                                    detailBean.getHeaderImgUrl(),
                                    detailBean.getDetailsSum(),
                                    new UMShareListener() {
                                        @Override
                                        public void onStart(SHARE_MEDIA share_media) {

                                        }

                                        @Override
                                        public void onResult(SHARE_MEDIA share_media) {
                                            showToast2("分享成功！", 3);
                                        }

                                        @Override
                                        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                                            showToast2("分享失败！", 1);
                                        }

                                        @Override
                                        public void onCancel(SHARE_MEDIA share_media) {

                                        }
                                    }
                            );
                        }
                    }

                    @Override
                    public void onPermissionDenied() {
                        PermissionUtils.showDeniedDialog(OffLineCampaignActivity.this);
                    }
                });
            }

            // A tap while commentIdle is false is ignored, so a second send cannot start until the
            // first one has resolved.
            @Override
            public void onSendClick() {
                //评论
                if (commentIdle) {
                    commentIdle = false;
                    LoginChecker.checkLogin(OffLineCampaignActivity.this, new LoginChecker.LoginCallback() {
                        @Override
                        public void onError(String message) {
                            // A login check error releases the guard so the user can try again.
                            commentIdle = true;
                        }

                        @Override
                        public void onResult(boolean b) {
                            // b is the login check result. Only a logged-in user with non-empty
                            // text reaches the presenter.
                            if (b) {
                                String comment = offlineEditbar.getContent();
                                if (StringUtils.isEmpty(comment)) {
                                    Toasty.normal(OffLineCampaignActivity.this, "评论不能为空！").show();
                                    commentIdle = true;
                                } else {
                                    String nickName = (String) AppContext.getInstance().getParam("nickName");
                                    // The guard stays cleared after this call until
                                    // onCommentSuccess or onCommentFailed sets it again. The text
                                    // is cleared and the keyboard hidden right away, and both
                                    // happen again in those callbacks.
                                    presenter.sendComment(nickName, comment, activityId, activityType);
                                    offlineEditbar.clearText();
                                    hideKeyboard();
                                }
                            } else {
                                // A user who is not logged in is sent to the login screen with
                                // argument 0, and the guard is released.
                                Toasty.normal(OffLineCampaignActivity.this, "尚未登录或登录已失效！").show();
                                NavigationUtils.toLogin(OffLineCampaignActivity.this, 0);
                                commentIdle = true;
                            }
                        }
                    });
                }
            }
        });

        commentList = new ArrayList<>();
        // Binds each comment row to its nickname, text, display time and avatar. The avatar is
        // cropped to a circle with a default head image for placeholder and error.
        campaginDetailCommentLv.setAdapter(new CommonAdapter<CampaignCommentBean>(this, R.layout.item_comment, commentList) {
            @Override
            protected void convert(ViewHolder holder, CampaignCommentBean item, int position) {
                holder.setText(R.id.nickName, item.getName());
                holder.setText(R.id.content, item.getComment());
                holder.setText(R.id.publish_date, item.getShowcreatetime());
                ImageView headImg = holder.getView(R.id.head_icon);
                Glide.with(getApplicationContext()).load(item.getLogo())
                        .apply(new RequestOptions().error(R.drawable.comment_head_default).placeholder(R.drawable.comment_head_default).circleCrop()).into(headImg);
            }
        });
    }

    @Override
    public void hideAlbums() {
        campaigndetailAlbumLl.setVisibility(View.GONE);
    }

    /**
     * Applies the white status bar, binds views, subscribes to the event bus and then starts the
     * presenter with its four loads.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_campaign_detail);
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR needs API 23, so dark status icons on the white bar are
        // applied only from that level on.
        if (android.os.Build.VERSION.SDK_INT >= 23) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            //设置状态栏颜色
            window.setStatusBarColor(Color.WHITE);
            //状态栏使用深色图标
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // Binding happens before the presenter is created, so view callbacks reached from here
        // find their fields filled.
        ButterKnife.bind(this);
        EventBusHelper.getInstance().register(this);
        presenter = new OffLineCampaignPresenter(this);
        presenter.start();
        // activityId and activityType are assigned only in init, so init must have run by this
        // point or these loads receive null.
        presenter.loadCampaign(activityId);
        presenter.loadDetail(activityId);
        // The page number becomes the string "0". activityId is passed twice, as the first and
        // third arguments.
        presenter.loadComments(activityId, commentPage + "", activityId, activityType);
        presenter.loadAlbums(activityId);
    }

    @Override
    protected void onDestroy() {
        // Unsubscribes from the event bus and unregisters the "signup" receiver registered in
        // init.
        super.onDestroy();
        EventBusHelper.getInstance().unregister(this);
        unregisterReceiver(signUpReceiver);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMessage(EventMessages.LoginEvent2 event) {
        // Both login and logout reload the detail. The new detail re-runs showDetail, which
        // redraws the sign-up button for the current user.
        if (event != null) {
            if (event.isLogin()) {
                //登录成功
                presenter.loadDetail(activityId);
            } else {
                //退出登录
                presenter.loadDetail(activityId);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // When the edit bar is in type 1, back only returns it to normal mode and the event is
            // consumed. Otherwise the activity finishes.
            if (offlineEditbar.getType() == 1) {
                offlineEditbar.setNormalMode(this);
                return true;
            } else {
                // After finish() the key still passes on to the superclass handler below.
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // onPageEnd and onPageStart use the same page name so Umeng can pair them for
        // page-duration statistics.
        MobclickAgent.onPageEnd("线下活动"); // 统计页面
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("线下活动"); // 统计页面
        MobclickAgent.onResume(this);
    }

    @Override
    public void onCommentSuccess() {
        offlineEditbar.clearText();
        // Reloads page "0" so the new comment appears in the refreshed list.
        presenter.loadComments(activityId, 0 + "", activityId, activityType);
        hideKeyboard();
        Toasty.normal(this, "发送评论成功！").show();
        // Releases the send guard set in onSendClick.
        commentIdle = true;
    }

    @Override
    public void onCommentFailed() {
        // The text is cleared even on failure, so the user has to retype the comment.
        offlineEditbar.clearText();
        Toasty.normal(this, "发送评论失败，请稍后再试！").show();
        commentIdle = true;
    }

    @Override
    public void updateSignUpButton() {
        // Requires detailBean to be non-null. showDetail assigns it before calling this.
        String status = detailBean.getStatus();
        String userStatus = detailBean.getSignUpStatus();
        // Status "1" means the activity is running. Any other status shows "activity ended" with
        // the button disabled.
        if ("1".equals(status)) {     //活动进行中
            // Inside a running activity, user status "0" enables sign-up, "1" shows already signed
            // up and "2" shows sign-up closed. An empty or other value leaves the button's text
            // and state unchanged.
            if (!StringUtils.isEmpty(userStatus)) {    //不为空
                if ("0".equals(userStatus)) {    //未报名
                    campaigndetaiSignUp.setText("立即报名");
                    campaigndetaiSignUp.setBackgroundResource(R.drawable.button_bg_on);
                    campaigndetaiSignUp.setEnabled(true);
                } else if ("1".equals(userStatus)) {   //已报名
                    campaigndetaiSignUp.setText("已报名");
                    campaigndetaiSignUp.setBackgroundResource(R.drawable.button_bg_off);
                    campaigndetaiSignUp.setEnabled(false);
                } else if ("2".equals(userStatus)) {    //报名结束
                    campaigndetaiSignUp.setText("报名已结束");
                    campaigndetaiSignUp.setBackgroundResource(R.drawable.button_bg_off);
                    campaigndetaiSignUp.setEnabled(false);
                }
            }
        } else {   //活动结束
            campaigndetaiSignUp.setText("活动已结束");
            campaigndetaiSignUp.setBackgroundResource(R.drawable.button_bg_off);
            campaigndetaiSignUp.setEnabled(false);
        }

        // The listener is attached in every state. A disabled button does not deliver clicks, so
        // it fires only in the "0" case or for a button left unchanged and still enabled.
        campaigndetaiSignUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike onSendClick, a login check error here is shown to the user as a toast.
                LoginChecker.checkLogin(OffLineCampaignActivity.this, new LoginChecker.LoginCallback() {
                    @Override
                    public void onError(String message) {
                        showToast(message);
                    }

                    @Override
                    public void onResult(boolean bMustLogin) {
                        if (bMustLogin) {  //登录
                            extras = new Bundle();
                            // Builds the sign-up form input from the "userName" app parameter, the
                            // activity ID and the bean's sign-up property JSON. It is passed on
                            // under "signupdetail".
                            String userPhone = (String) AppContext.getInstance().getParam("userName");
                            SignUpDetailBean detailBean = new SignUpDetailBean(userPhone, activityId, OffLineCampaignActivity.this.detailBean.getSignUpPropsJson());
                            extras.putSerializable("signupdetail", detailBean);
                            launchActivityWithPending(SignUpDetailActivity.class, extras, PendingUtils.PendingType.MOVE);
                        } else {
                            //未登录
                            Toasty.normal(OffLineCampaignActivity.this, "尚未登录或登录已失效！").show();
                            // A user who is not logged in is sent to the login screen with
                            // argument 0, the same as in onSendClick.
                            NavigationUtils.toLogin(OffLineCampaignActivity.this, 0);
                        }
                    }
                });
            }
        });
    }

    /**
     * An inner, non-static class, so it can reach the activity's bound sign-up button directly.
     */
    class SignUpStatusReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // On a "signup" broadcast, the button switches straight to the signed-up look without
            // reloading the detail.
            if ("signup".equals(action)) {
                campaigndetaiSignUp.setText("已报名");
                campaigndetaiSignUp.setBackgroundResource(R.drawable.button_bg_off);
                campaigndetaiSignUp.setEnabled(false);
            }
        }
    }
}
