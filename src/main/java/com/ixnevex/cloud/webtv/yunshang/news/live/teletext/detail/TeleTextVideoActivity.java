/*
 * Shows one teletext live item. It reads an "id" extra, asks TeleTextPresenter for the detail and
 * extra info, and builds the screen in renderDetail when the presenter calls back through
 * TeleTextContract.TeleTextView. renderDetail picks one of three header layouts: a foreshow panel
 * with a reminder toggle, a video player fed with Base64-decoded stream URLs, or a static cover
 * image. It then fills a tab pager whose pages depend on flags in the bean. The edit bar sends
 * typed text to the chat fragment kept in commentFragment, and the praise, ad and expand handlers
 * read the cached teleTextBean, so those listeners rely on renderDetail having run. Lifecycle
 * callbacks pause and resume the player, and onStop stops audio held by the LiveAudioManager
 * singleton.
 */
package com.ixnevex.cloud.webtv.yunshang.news.live.teletext.detail;

import android.Manifest;
import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.Route;
import com.google.android.material.tabs.TabLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.activity.temp.detail.newdetail.fragment.player.list.PlayerListFragment;
import com.ixnevex.cloud.webtv.yunshang.base.BaseActivity;
import com.ixnevex.cloud.webtv.yunshang.circle.CircleTabAdapter;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.common.push.PushManager;
import com.ixnevex.cloud.webtv.yunshang.entity.CoinBean;
import com.ixnevex.cloud.webtv.yunshang.entity.TeleTextBean;
import com.ixnevex.cloud.webtv.yunshang.news.live.teletext.detail.contract.comment.CommentContract;
import com.ixnevex.cloud.webtv.yunshang.news.live.teletext.detail.fragment.comment.chatroom.TeleTextCommentFragment;
import com.ixnevex.cloud.webtv.yunshang.news.live.teletext.detail.fragment.comment.newchatroom.NewTeleTextCommentFragment;
import com.ixnevex.cloud.webtv.yunshang.news.live.teletext.detail.fragment.link.TeleTextLinkFragment;
import com.ixnevex.cloud.webtv.yunshang.news.live.teletext.detail.fragment.live.LiveAudioManager;
import com.ixnevex.cloud.webtv.yunshang.news.live.teletext.detail.fragment.live.TeleTextLiveFragment;
import com.ixnevex.cloud.webtv.yunshang.news.live.teletext.detail.fragment.summary.TeleTextSummaryFragment;
import com.ixnevex.cloud.webtv.yunshang.news.live.teletext.detail.fragment.vote.TeleVoteFragment;
import com.ixnevex.cloud.webtv.yunshang.utils.DateUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.DeviceUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.LoginChecker;
import com.ixnevex.cloud.webtv.yunshang.utils.NavigationUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.PermissionUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.view.ShareDialog;
import com.ixnevex.cloud.webtv.yunshang.view.editbar.EditBar;
import com.ixnevex.cloud.webtv.yunshang.view.editbar.EditBarListener;
import com.ixnevex.cloud.webtv.yunshang.view.heartLayout.PeriscopeLayout;
import com.ixnevex.cloud.webtv.yunshang.view.video.detailvideo.QYVideoPlayer;
import com.umeng.analytics.MobclickAgent;
import com.weavey.loading.lib.LoadingLayout;

import com.orhanobut.hawk.Hawk;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;
import com.ixnevex.cloud.webtv.yunshang.utils.EventTracker;

/**
 * Reached through the router under the "teletext_video" path. It acts as the presenter's view and
 * as the keyboard listener registered in initData, so onKeyboardHidden can return the edit bar to
 * normal mode.
 */
@Route("teletext_video")
public class TeleTextVideoActivity extends BaseActivity implements TeleTextContract.TeleTextView, BaseActivity.OnKeyboardChangeListener {

    @BindView(R.id.video_player)
    QYVideoPlayer videoPlayer;
    @BindView(R.id.tips)
    TextView tips;
    @BindView(R.id.index_view)
    ImageView indexView;
    @BindView(R.id.video_tips)
    TextView videoTips;
    @BindView(R.id.image_layout)
    RelativeLayout imageLayout;
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;
    @BindView(R.id.cover)
    ImageView cover;
    @BindView(R.id.text_layout)
    RelativeLayout textLayout;
    @BindView(R.id.video_layout)
    RelativeLayout indexLayout;
    @BindView(R.id.editbar)
    EditBar editbar;
    @BindView(R.id.praise_num)
    TextView praiseNum;
    @BindView(R.id.share_btn)
    ImageView shareBtn;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.teletext_vp)
    ViewPager teletextVp;
    @BindView(R.id.adv_close)
    ImageView advClose;
    @BindView(R.id.adv_layout)
    RelativeLayout advLayout;
    @BindView(R.id.adv_cover)
    ImageView advCover;
    @BindView(R.id.heart_layout)
    PeriscopeLayout heartLayout;
    @BindView(R.id.heart_view)
    RelativeLayout heartView;
    @BindView(R.id.expand_collapse)
    ImageView expandCollapse;
    @BindView(R.id.member_send_good)
    TextView memberSendGood;
    @BindView(R.id.foreshow_tip)
    TextView foreshowTip;
    @BindView(R.id.foreshow_tipBtn)
    ToggleButton foreshowTipBtn;
    @BindView(R.id.foreshow_time)
    TextView foreshowTime;
    @BindView(R.id.foreshow_title)
    TextView foreshowTitle;
    @BindView(R.id.foreshow_cover)
    ImageView foreshowCover;
    @BindView(R.id.foreshow_layout)
    RelativeLayout foreshowLayout;
    private TeleTextPresenter presenter;
    private String teletextId;
    private TeleTextBean teleTextBean;
    private Animation advCloseAnimation;
    private List<String> tabTitles;
    private List<Fragment> fragments;
    /**
     * Assigned only in renderDetail when the chat tab is built; the send handler both locates this
     * fragment in the pager and calls sendMessage on it.
     */
    private CommentContract.CommentSender commentFragment;
    /**
     * True when the bean carries a non-empty chatroom id; onPageSelected reads it to decide
     * whether leaving a page should reset the edit bar.
     */
    private boolean hasChatRoom;
    /**
     * Tracks whether the header content (video or text) is shown. The expand/collapse button flips
     * it after updating the views, and tapping videoTips forces it back to true.
     */
    private boolean isExpanded = true;
    /**
     * Guards against a second send while a login check from the first is still outstanding; every
     * branch of the login callback sets it back to true.
     */
    private boolean isSending = true;
    /**
     * Stream entries handed to the player's source menu; cleared at the start of each video render
     * so repeated renders do not stack entries.
     */
    private List<TeleTextBean.MutiAdressList> playUrlList = new ArrayList<>();
    private List<TeleTextBean.MutiAdressList> playBackUrlList = new ArrayList<>();
    /**
     * One-shot timer that asks for a coin reward after a minute of viewing; onDestroy cancels it
     * so onFinish cannot fire for a destroyed screen.
     */
    private CountDownTimer autoLoginTimer;
    /**
     * While true, onCheckedChanged ignores toggle changes; renderDetail sets it to false only in
     * the foreshow branch, after starting the login check that sets the toggle's initial state.
     */
    private boolean isFollowCheckPending = true;
    /**
     * Computed once in onCreate; on tablets the status-bar flags and the index view toggling are
     * skipped.
     */
    private boolean isTablet;

    @Override
    public void showToast(String msg) {
        Toasty.normal(this, msg).show();
    }

    /**
     * The three load-mask methods all set the same retry label, which onReload swaps for a loading
     * label before it reloads the detail.
     */
    @Override
    public void showLoadError(String msg) {
        loadMask.setStatus(LoadingLayout.Error);
        loadMask.setErrorText(msg);
        loadMask.setReloadButtonText("点击重试~~");
    }

    @Override
    public void setPraiseNum(String praiseNum) {
        this.praiseNum.setText(praiseNum);
    }

    @Override
    public void showEmptyState(String msg) {
        loadMask.setStatus(LoadingLayout.No_Network);
        loadMask.setReloadButtonText("点击重试~~");
        loadMask.setNoNetworkText(msg);
    }

    @Override
    public void showLoadingState(String msg) {
        loadMask.setStatus(LoadingLayout.Empty);
        loadMask.setReloadButtonText("点击重试~~");
        loadMask.setEmptyText(msg);
    }

    /**
     * The remaining contract callbacks for comments, replies, likes and follows need no work on
     * this screen and are left empty.
     */
    @Override
    public void onCommentAdded(String lastId, String time) {
    }

    /**
     * Order matters here: the window flag is set before setContentView, views are bound before the
     * presenter exists, and listeners are attached before any load starts, so presenter callbacks
     * always find bound views.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isTablet = DeviceUtils.isTablet(this);
        // Translucent status bar is applied only on phones and only above API level KitKat.
        if (!isTablet) {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT){
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
        }

        setContentView(R.layout.activity_teletext_video);
        ButterKnife.bind(this);
        presenter = new TeleTextPresenter(this);
        // The id is passed to the presenter as given; a missing extra yields null.
        teletextId = getIntent().getStringExtra("id");

        initData();
        initListeners();
        presenter.loadDetail(teletextId);
        presenter.loadExtraInfo(teletextId);
    }

    /**
     * Registers this activity as the keyboard listener and puts the mask into its loading state
     * until renderDetail or an error callback replaces it. The fragments list is created once
     * here, and renderDetail appends to it.
     */
    @SuppressLint("SetTextI18n")
    private void initData() {
        addKeyboardListener(this);

        loadMask.setStatus(LoadingLayout.Loading);
        tabTitles = new ArrayList<>();
        fragments = new ArrayList<>();
        tips.setText("“" + getString(R.string.app_name) + "”为您直播");
        advCloseAnimation = AnimationUtils.loadAnimation(this, R.anim.adv_close);
    }

    private void initListeners() {
        editbar.setEditBarOnClickListener(new EditBarListener() {
            @Override
            public void onSendClick() {
                // The flag is cleared before the asynchronous login check, so taps that arrive
                // while the check runs skip straight to hiding the keyboard.
                if (isSending) {
                    isSending = false;
                    LoginChecker.checkLogin(TeleTextVideoActivity.this, new LoginChecker.LoginCallback() {
                        @Override
                        public void onResult(boolean success) {
                            if (success) {
                                String content = editbar.getContent();
                                if (!StringUtils.isEmpty(content)) {
                                    // Finds the pager index of the chat fragment and scrolls there
                                    // before sending. For example, with link, live and chat tabs
                                    // the chat page is index 2, so the pager moves to 2 unless it
                                    // is already showing it.
                                    for (int i = 0; i < fragments.size(); i++) {
                                        if (fragments.get(i) == commentFragment) {
                                            if (i != teletextVp.getCurrentItem()) {
                                                teletextVp.setCurrentItem(i, true);
                                            }
                                            break;
                                        }
                                    }
                                    commentFragment.sendMessage(content);
                                    editbar.clearText();
                                } else {
                                    Toasty.normal(TeleTextVideoActivity.this, "内容不能为空！").show();
                                }
                                isSending = true;
                            } else {
                                Toasty.normal(TeleTextVideoActivity.this, "尚未登录或登录已失效！").show();
                                NavigationUtils.toLogin(TeleTextVideoActivity.this, 0);
                                isSending = true;
                            }
                        }

                        @Override
                        public void onError(String msg) {
                            isSending = true;
                        }
                    });
                }
                // Runs on every tap, including taps ignored by the send guard.
                editbar.hideKeyboard(TeleTextVideoActivity.this);
            }

            @Override
            public void onShareClick() {
                // Sharing first requests storage write permission with request code 1. Before the
                // detail has loaded the bean is null, so only a toast is shown.
                PermissionUtils.requestPermissions(TeleTextVideoActivity.this, 1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new PermissionUtils.PermissionCallback() {
                    @Override
                    public void onPermissionGranted() {
                        if (teleTextBean != null) {
                            new ShareDialog(
                                    TeleTextVideoActivity.this,
                                    teleTextBean.getId() + "",
                                    teleTextBean.getTitle(),
                                    teleTextBean.getCoverPic(),
                                    teleTextBean.getDigest(), "",
                                    6).show();
                        } else {
                            Toasty.normal(TeleTextVideoActivity.this, "请加载完成后再分享！").show();
                        }
                    }

                    @Override
                    public void onPermissionDenied() {
                        PermissionUtils.showDeniedDialog(TeleTextVideoActivity.this);
                    }
                });

            }
        });
        advClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The ad layout is hidden only when the animation ends, so the close animation
                // plays in full before the view is removed.
                Animation.AnimationListener animationListener = new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        advLayout.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                };

                // The listener is set on the shared Animation instance on each click, replacing
                // any earlier one.
                advCloseAnimation.setAnimationListener(animationListener);
                advLayout.startAnimation(advCloseAnimation);
            }
        });
        shareBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PermissionUtils.requestPermissions(TeleTextVideoActivity.this, 1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new PermissionUtils.PermissionCallback() {
                    @Override
                    public void onPermissionGranted() {
                        if (teleTextBean != null) {
                            new ShareDialog(
                                    TeleTextVideoActivity.this,
                                    teleTextBean.getId() + "",
                                    teleTextBean.getTitle(),
                                    teleTextBean.getCoverPic(),
                                    teleTextBean.getDigest(), "",
                                    6).show();
                        } else {
                            Toasty.normal(TeleTextVideoActivity.this, "请加载完成后再分享！").show();
                        }
                    }

                    @Override
                    public void onPermissionDenied() {
                        PermissionUtils.showDeniedDialog(TeleTextVideoActivity.this);
                    }
                });
            }
        });
        advCover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String advUrl = teleTextBean.getAdvUrl();
                // Opens the "adv" route only when the bean has an ad URL; the ad image is visible
                // only when an ad picture was given.
                if (teleTextBean.getAdvUrl() != null) {
                    Router.build("adv").with("url", advUrl).go(TeleTextVideoActivity.this);
                }
            }
        });
        teletextVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // With a chat room, page 1 is the only page that leaves the edit bar in its
                // current mode; selecting any other page returns it to normal mode.
                if (hasChatRoom) {
                    if (position != 1) {
                        editbar.setNormalMode(TeleTextVideoActivity.this);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        memberSendGood.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The heart animation plays at once, and the presenter reports the praise; the
                // server count comes back through setPraiseNum.
                heartLayout.addHeart();
                presenter.sendPraise(teleTextBean.getId() + "");
            }
        });
        // Replaced again in renderDetail for video items, so this handler only matters before the
        // detail loads or for non-video items.
        videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                videoPlayer.startWindowFullscreen(TeleTextVideoActivity.this, true, true);
            }
        });
        videoPlayer.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back first leaves window fullscreen if active; only when nothing was fullscreen
                // does it close the screen.
                if (!com.shuyu.gsyvideoplayer.GSYVideoManager.backFromWindowFull(TeleTextVideoActivity.this)) {
                    finish();
                }
            }
        });
        expandCollapse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Collapsing a video item pauses the player and shows videoTips as a tap target.
                // Other items show the index image on phones and hide the text layout.
                if (isExpanded) {
                    expandCollapse.setImageDrawable(ContextCompat.getDrawable(TeleTextVideoActivity.this, R.drawable.teletext_expand));
                    if (teleTextBean.getType().equals("1")) {
                        com.shuyu.gsyvideoplayer.GSYVideoManager.onPause();
                        videoTips.setVisibility(View.VISIBLE);
                        videoPlayer.setVisibility(View.GONE);
                    } else {
                        if (!isTablet){
                            indexView.setVisibility(View.VISIBLE);
                        }
                        textLayout.setVisibility(View.GONE);
                    }
                } else {
                    // On expand, live mode restarts the stream with startPlayLogic, while other
                    // modes resume from the paused position.
                    com.shuyu.gsyvideoplayer.GSYVideoManager.onResume();
                    if (teleTextBean.getType().equals("1")) {
                        videoTips.setVisibility(View.GONE);
                        videoPlayer.setVisibility(View.VISIBLE);
                        if (QYVideoPlayer.getPlayMode() == QYVideoPlayer.PlayMode.LIVE) {
                            videoPlayer.startPlayLogic();
                        } else {
                            videoPlayer.onVideoResume();
                        }
                    } else {
                        if (!isTablet){
                            indexView.setVisibility(View.GONE);
                        }
                        textLayout.setVisibility(View.VISIBLE);
                    }
                    expandCollapse.setImageDrawable(ContextCompat.getDrawable(TeleTextVideoActivity.this, R.drawable.teletext_collaspe));
                }
                // Flipped last, so both branches read the state from before the click.
                isExpanded = !isExpanded;

            }
        });
        // Tapping the tip re-expands the video directly. It sets the same state as the expand
        // branch of the toggle button.
        videoTips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isExpanded = true;
                com.shuyu.gsyvideoplayer.GSYVideoManager.onResume();
                videoTips.setVisibility(View.GONE);
                videoPlayer.setVisibility(View.VISIBLE);

                if (QYVideoPlayer.getPlayMode() == QYVideoPlayer.PlayMode.LIVE) {
                    videoPlayer.startPlayLogic();
                } else {
                    videoPlayer.onVideoResume();
                }

                expandCollapse.setImageDrawable(ContextCompat.getDrawable(TeleTextVideoActivity.this, R.drawable.teletext_collaspe));
            }
        });
        // Reload requests only the detail; the extra info fetched in onCreate is not requested
        // again.
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadMask.setReloadButtonText("加载中...");
                presenter.loadDetail(teletextId);
            }
        });
        foreshowTipBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, final boolean isChecked) {
                // Changes made while the follow check is pending are ignored, so toggling before
                // renderDetail's foreshow branch has run does nothing.
                if (!isFollowCheckPending) {
                    LoginChecker.checkLogin(TeleTextVideoActivity.this, new LoginChecker.LoginCallback() {
                        @Override
                        public void onResult(boolean loggedIn) {
                            // Logged-in users follow or unfollow through the presenter, and its
                            // callback onFollowError is left empty.
                            if (loggedIn) {
                                if (isChecked) {
                                    presenter.follow(teletextId);
                                } else {
                                    presenter.unfollow(teletextId);
                                }
                            } else {
                                // Not logged in: keep the reminder locally and subscribe the push tag
                                if (isChecked) {
                                    String sceneTag = "Scene_212_" + teletextId;
                                    // Guests get a local reminder: a Hawk list of numeric ids
                                    // under "scene_list" plus a push tag built from a fixed prefix
                                    // and the id. Both branches require teletextId to parse as an
                                    // int.
                                    ArrayList<Integer> list = (ArrayList<Integer>) Hawk.get("scene_list");
                                    if (list == null) {
                                        list = new ArrayList<>();
                                    }
                                    // No duplicate check is made, so checking twice adds the id
                                    // twice; the removal loop below drops every copy.
                                    list.add(Integer.parseInt(teletextId));
                                    Hawk.put("scene_list", list);
                                    PushManager.bindTag(sceneTag);
                                } else {
                                    String sceneTag = "Scene_212_" + teletextId;
                                    ArrayList<Integer> list = (ArrayList<Integer>) Hawk.get("scene_list");
                                    if (list != null) {
                                        for (int i = 0; i < list.size(); i++) {
                                            // The right side is an int, so each Integer element is
                                            // unboxed and compared by value.
                                            if (list.get(i) == Integer.parseInt(teletextId)) {
                                                // Decrementing i after removal re-reads the element
                                                // that shifted into slot i. For example, [5, 5, 9]
                                                // with id 5 becomes [9] rather than [5, 9].
                                                list.remove(i--);
                                            }
                                        }
                                        Hawk.put("scene_list", list);
                                    }
                                    PushManager.removeTag(sceneTag);
                                }
                            }
                        }

                        @Override
                        public void onError(String str) {

                        }
                    });
                }
            }
        });
    }

    @Override
    public void onReplyAdded(String lastId, String time) {
    }

    @Override
    public void onCommentError(String errorMsg) {
    }

    @Override
    public void onLikeError(String errorMsg) {
    }

    @Override
    public void onFollowError(String errorMsg) {
    }

    /**
     * Releases the player and cancels the reward timer so its onFinish cannot call the presenter
     * after the screen is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (videoPlayer != null) {
            videoPlayer.release();
        }
        if (autoLoginTimer != null) {
            autoLoginTimer.cancel();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first leaves the edit bar's type-1 mode, then window fullscreen; only when neither
        // applies does the default handling run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (editbar.getType() == 1) {
                editbar.setNormalMode(this);
                return true;
            } else {
                if (com.shuyu.gsyvideoplayer.GSYVideoManager.backFromWindowFull(this)) {
                    return true;
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Ends the analytics page views and pauses the video; onResume starts them again in matching
     * pairs.
     */
    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(this);
        StatService.onPageEnd(this, "图文直播详情");
        MobclickAgent.onPageEnd("图文直播详情");
        MobclickAgent.onPause(this);
        if (videoPlayer != null) {
            videoPlayer.onVideoPause();
        }
        EventTracker.getInstance().onPageEnd(this, "teletextDetail");

    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.onResume(this);
        StatService.onPageStart(this, "图文直播详情");
        MobclickAgent.onPageStart("图文直播详情");
        MobclickAgent.onResume(this);
        if (videoPlayer != null) {
            // Live streams are restarted rather than resumed, while other modes continue from
            // where onVideoPause stopped.
            if (QYVideoPlayer.getPlayMode() == QYVideoPlayer.PlayMode.LIVE) {
                videoPlayer.startPlayLogic();
            } else {
                videoPlayer.onVideoResume();
            }
        }
        EventTracker.getInstance().onPageStart(this, "teletextDetail");

    }

    @Override
    public void onKeyboardShown() {

    }

    /**
     * Closing the keyboard returns the edit bar to normal mode.
     */
    @Override
    public void onKeyboardHidden() {
        editbar.setNormalMode(this);
    }

    /**
     * Resets the audio item view to show its duration, and stops audio still playing so it does
     * not continue after the screen is hidden.
     */
    @Override
    protected void onStop() {
        super.onStop();
        LiveAudioManager audioManager = LiveAudioManager.getInstance();
        if (audioManager.getCurrentView() != null) {
            audioManager.getCurrentView().reset();
            audioManager.getCurrentView().setContent(audioManager.getCurrentAudio().getAudioDuration());
        }

        if (audioManager.isPlaying()) {
            audioManager.stop();
            audioManager.getCurrentView().reset();
            audioManager.getCurrentView().setContent(audioManager.getCurrentAudio().getAudioDuration());
        }
    }

    /**
     * Called after the reward timer's request succeeds; the coin count comes from the returned
     * bean.
     */
    @Override
    public void showCoinReward(CoinBean coinBean) {
        Toasty.normal(this, "观看直播，获得" + coinBean.getCoin() + "金币！").show();
    }

    /**
     * Builds the whole screen from the loaded bean: the header chosen by status and type, the ad
     * strip, the edit bar or share button, the praise count, and the tab pages.
     */
    @Override
    @SuppressLint("SetTextI18n")
    public void renderDetail(TeleTextBean teleTextBean) {
        loadMask.setReloadButtonText("点击重试~~");
        loadMask.setStatus(LoadingLayout.Success);
        this.teleTextBean = teleTextBean;

        // Status "6" shows only the foreshow panel with time, title and cover, and hides both the
        // video and image headers.
        if ("6".equals(teleTextBean.getStatus())) {
            foreshowLayout.setVisibility(View.VISIBLE);
            indexLayout.setVisibility(View.GONE);
            imageLayout.setVisibility(View.GONE);

            foreshowTime.setText("直播将于" + DateUtils.formatTime(this.teleTextBean.getStarttime()));
            foreshowTitle.setText(this.teleTextBean.getTitle());
            Glide.with(this).load(this.teleTextBean.getCoverPic())
                    .apply(new RequestOptions().placeholder(R.drawable.icon_live_no_img).error(R.drawable.icon_live_no_img))
                    .into(foreshowCover);

            // Sets the reminder toggle's first state. Logged-in users get the server follow flag;
            // guests get true only if their local scene_list holds this id. A guest list that
            // lacks the id leaves the toggle as it was.
            LoginChecker.checkLogin(this, new LoginChecker.LoginCallback() {
                @Override
                public void onResult(boolean success) {
                    if (success) {
                        if (teleTextBean.getIsFollow() == 1) {
                            foreshowTipBtn.setChecked(true);
                        } else {
                            foreshowTipBtn.setChecked(false);
                        }
                    } else {
                        ArrayList<Integer> list = (ArrayList<Integer>) Hawk.get("scene_list");
                        if (list != null) {
                            for (int i = 0; i < list.size(); i++) {
                                if (list.get(i) == TeleTextVideoActivity.this.teleTextBean.getId()) {
                                    foreshowTipBtn.setChecked(true);
                                }
                            }
                        } else {
                            foreshowTipBtn.setChecked(false);
                        }
                    }
                }

                @Override
                public void onError(String str) {

                }
            });

            // From here on, user changes to the toggle reach the follow logic in initListeners.
            isFollowCheckPending = false;
        } else {

            foreshowLayout.setVisibility(View.GONE);

            String url;
            // Type "1" uses the video header; any other type shows the static cover image.
            if (this.teleTextBean.getType().equals("1")) {
                indexLayout.setVisibility(View.VISIBLE);
                imageLayout.setVisibility(View.GONE);

                String integralSwitch = (String) ((AppContext) getApplication()).getConfigMap().get("integralSwitch");

                // The timer is armed only when Hawk.contains("login") is true and integralSwitch is "1".
                // It fires once, after 60000 ms, and requests one coin reward; the 1000 ms ticks
                // do nothing.
                if (Hawk.contains("login") && integralSwitch.equals("1")) {
                    autoLoginTimer = new CountDownTimer(60000, 1000) {
                        @Override
                        public void onTick(long l) {

                        }

                        @Override
                        public void onFinish() {
                            String account = (String) AppContext.getInstance().getParam("userName");
                            presenter.requestCoinReward(account);
                        }
                    }.start();
                }

                playUrlList.clear();
                playBackUrlList.clear();

                // Status "7" plays recorded playback. Only entries with a non-empty encoded
                // playback URL are kept, each marked as not main. Example: three entries, two with
                // playback URLs, give a list of 2; the first is marked main, decoded as the
                // source, and both go into the player's menu.
                if ("7".equals(this.teleTextBean.getStatus())) {
                    videoPlayer.setMode(QYVideoPlayer.PlayMode.NORMAL);
                    if (teleTextBean.getStreamAdress() != null &&teleTextBean.getStreamAdress().size() > 0) {
                        for (int i = 0; i < teleTextBean.getStreamAdress().size(); i++) {
                            if (StringUtils.isNotEmpty(teleTextBean.getStreamAdress().get(i).getEncodePlayBackUrl())) {
                                teleTextBean.getStreamAdress().get(i).setIsMain(0);
                                playBackUrlList.add(teleTextBean.getStreamAdress().get(i));
                            }
                        }

                        if (playBackUrlList.size() >= 1) {
                            // A single playback entry is played directly with no source menu.
                            if (playBackUrlList.size() == 1) {
                                // Base64 flag 0 is DEFAULT; the decoded bytes become the URL
                                // string in the platform charset.
                                url = new String(Base64.decode(playBackUrlList.get(0).getEncodePlayBackUrl(), 0));
                            } else {
                                playBackUrlList.get(0).setIsMain(1);
                                playUrlList.addAll(playBackUrlList);
                                url = new String(Base64.decode(playBackUrlList.get(0).getEncodePlayBackUrl(), 0));
                                videoPlayer.setupMenu(this, playUrlList, true);
                            }
                        } else {
                            url = "";
                        }
                    } else {
                        url = "";
                    }
                } else {
                    // Other statuses play live HLS, and both the address list and the HLS URL must
                    // be present.
                    videoPlayer.setMode(QYVideoPlayer.PlayMode.LIVE);
                    if (teleTextBean.getStreamAdress() != null && teleTextBean.getHlsUrl() != null) {
                        playUrlList.addAll(teleTextBean.getStreamAdress());
                        // With multiple addresses, the loop has no break, so the last entry marked
                        // main gives the URL. If none is marked, the URL stays empty.
                        if (teleTextBean.getIsMultiAdress() == 1) {
                            url = "";
                            for (int i = 0; i < playUrlList.size(); i++) {
                                if (playUrlList.get(i).getIsMain() == 1) {
                                    url = new String(Base64.decode(playUrlList.get(i).getEncodeHlsUrl(), 0));
                                }
                            }
                            videoPlayer.setupMenu(this, playUrlList, false);
                        } else {
                            // A single address uses the first entry; an empty list or a bad
                            // encoding throws, and the catch falls back to an empty URL.
                            try {
                                url = new String(Base64.decode(playUrlList.get(0).getEncodeHlsUrl(), 0));
                            } catch (Exception e) {
                                url = "";
                            }
                        }
                    } else {
                        url = "";
                    }
                }

                // A cover image with fallback placeholders serves as the player thumbnail until
                // playback starts.
                ImageView imageView = new ImageView(this);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                Glide.with(this).load(this.teleTextBean.getCoverPic())
                        .apply(new RequestOptions().placeholder(R.drawable.icon_live_no_img).error(R.drawable.icon_live_no_img))
                        .into(imageView);
                videoPlayer.setThumbImageView(imageView);

                videoPlayer.setRotateViewAuto(false);
                videoPlayer.setLockLand(true);
                // Sets the viewer count from the bean's hits; a null title is passed to the player
                // as an empty string.
                videoPlayer.setPersonNum(this.teleTextBean.getHits());
                videoPlayer.setUp(url, true, this.teleTextBean.getTitle() == null ? "" : this.teleTextBean.getTitle());
                videoPlayer.setStateListener(new QYVideoPlayer.UiVisibilityListener() {
                    @Override
                    public void onVisibilityChanged(boolean isUiVisible) {
                        // On phones the status bar is hidden together with the player controls and
                        // shown again with them.
                        if (!isTablet){
                            if (isUiVisible) {
                                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT)
                                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                            } else {
                                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT)
                                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
                            }
                        }
                    }

                    @Override
                    public void onPlaybackStarted() {
                        // When the video starts, any audio from the live fragment is reset and
                        // stopped, so two sources never play together.
                        LiveAudioManager audioManager = LiveAudioManager.getInstance();
                        if (audioManager.getCurrentView() != null) {
                            audioManager.getCurrentView().reset();
                            audioManager.getCurrentView().setContent(audioManager.getCurrentAudio().getAudioDuration());
                        }

                        if (audioManager.isPlaying()) {
                            audioManager.stop();
                            audioManager.getCurrentView().reset();
                            audioManager.getCurrentView().setContent(audioManager.getCurrentAudio().getAudioDuration());
                        }
                    }
                });
                // Replaces the handlers set in initListeners; here the back button always
                // finishes, even in window fullscreen.
                videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        videoPlayer.startWindowFullscreen(TeleTextVideoActivity.this, true, true);
                    }
                });
                videoPlayer.getBackButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });

                // Simulates a start tap so playback begins without user input.
                videoPlayer.getStartButton().performClick();
            } else {
                indexLayout.setVisibility(View.GONE);
                imageLayout.setVisibility(View.VISIBLE);
                Glide.with(this).load(this.teleTextBean.getCoverPic())
                        .apply(new RequestOptions().placeholder(R.drawable.cover_large_default).error(R.drawable.cover_large_default))
                        .into(cover);
            }
        }

        // The ad strip is shown only when an ad picture is given; its click handler also needs an
        // ad URL.
        if (StringUtils.isEmpty(this.teleTextBean.getAdvPic())) {
            advLayout.setVisibility(View.GONE);
        } else {
            advLayout.setVisibility(View.VISIBLE);
            Glide.with(this).load(this.teleTextBean.getAdvPic())
                    .apply(new RequestOptions().error(R.drawable.adv_group_no_img).placeholder(R.drawable.adv_group_no_img))
                    .into(advCover);
        }

        // Decides the edit bar versus share button here, but the chat tab block below sets the
        // final visibility.
        hasChatRoom = !StringUtils.isEmpty(this.teleTextBean.getChatroomId());

        if (hasChatRoom) {
            editbar.setVisibility(View.VISIBLE);
            shareBtn.setVisibility(View.GONE);
            editbar.setContentClickEdits(true).setCollectHidden(true);
            editbar.setActivity(this);
        } else {
            editbar.setVisibility(View.GONE);
            shareBtn.setVisibility(View.VISIBLE);
        }

        int love = 0;
        // An empty love field shows 0; otherwise the string is parsed as an int.
        if (!StringUtils.isEmpty(this.teleTextBean.getLove())) {
            love = Integer.parseInt(this.teleTextBean.getLove());
        }
        praiseNum.setText(love + "");

        // Tabs are added in a fixed order: link, live, chat, intro, vote, survey. Example: isLink
        // 0, isContent 1, a chat room and isDescription 1 give tabs live, chat, intro, so chat
        // sits at index 1 as onPageSelected expects.
        tabTitles = new ArrayList<>();
        if (this.teleTextBean.getIsLink() == 1) {
            tabTitles.add("边买边看");
            TeleTextLinkFragment linkFragment = TeleTextLinkFragment.newInstance(this.teleTextBean.getLinkUrl());
            fragments.add(linkFragment);
        }
        if (this.teleTextBean.getIsContent() == 1) {
            tabTitles.add("直播");
            TeleTextLiveFragment liveFragment = TeleTextLiveFragment.newInstance(this.teleTextBean.getId() + "", this.teleTextBean.getType());
            fragments.add(liveFragment);
        }
        // The chat tab needs both a non-empty chatroom id and the isChatRoom flag; without it the
        // share button replaces the edit bar.
        if (hasChatRoom && this.teleTextBean.getIsChatRoom() == 1) {
            tabTitles.add("互动");
            // Chat room type "0" selects the older fragment and any other type the newer one. Both
            // are stored as CommentSender and cast back to Fragment for the pager.
            if ("0".equals(this.teleTextBean.getChatRoom().getType())) {
                commentFragment = TeleTextCommentFragment.newInstance(this.teleTextBean.getChatRoom().getChatRoomId(), this.teleTextBean.getType());
            } else {
                commentFragment = NewTeleTextCommentFragment
                        .newInstance(this.teleTextBean.getChatRoom().getChatRoomId(), this.teleTextBean.getType());
            }
            fragments.add((Fragment) commentFragment);
            shareBtn.setVisibility(View.GONE);
            editbar.setVisibility(View.VISIBLE);
        } else {
            shareBtn.setVisibility(View.VISIBLE);
            editbar.setVisibility(View.GONE);
        }
        if (this.teleTextBean.getIsDescription() == 1) {
            tabTitles.add("介绍");
            fragments.add(TeleTextSummaryFragment.newInstance(this.teleTextBean.getDigest()));
        }
        if (this.teleTextBean.getActId() > 0) {
            tabTitles.add("投票");
            fragments.add(PlayerListFragment.newInstanceHideTop(this.teleTextBean.getActId(), 0L, 0, 0, 1, 2, true));
        }
        if (this.teleTextBean.getSurveyActId() > 0) {
            tabTitles.add(teleTextBean.getSurveyActName());
            fragments.add(TeleVoteFragment.newInstance(this.teleTextBean.getSurveyActId(), this.teleTextBean.getId()));
        }

        // The adapter is attached only when one of the four content flags is set, so a bean with
        // only vote or survey pages leaves the pager empty.
        if (this.teleTextBean.getIsContent() != 0 || this.teleTextBean.getIsChatRoom() != 0 ||
                this.teleTextBean.getIsDescription() != 0 || this.teleTextBean.getIsLink() != 0) {
            CircleTabAdapter adapter = new CircleTabAdapter(getSupportFragmentManager(), fragments);
            adapter.setTitles(tabTitles);
            teletextVp.setAdapter(adapter);
            // The offscreen limit equals the page count, so every tab fragment stays alive while
            // the user switches tabs.
            teletextVp.setOffscreenPageLimit(fragments.size());
            tabLayout.setupWithViewPager(teletextVp);
        }
    }
}
