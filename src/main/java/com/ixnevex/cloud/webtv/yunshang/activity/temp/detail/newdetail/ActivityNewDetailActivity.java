/*
 * Shows the details of one activity, looked up by the "actId" intent extra. From the same screen
 * the user can collect it, share it, vote, sign up and comment through a bottom input bar.
 * onCreate binds the views, registers with the event bus and calls loadData, which asks the
 * presenter for the detail. The presenter answers through showActivityDetail, which fills the
 * header, attaches the tab adapter and then sets up the sign-up and comment state. activityDetail,
 * activityListTemp and pagerAdapter are assigned only in showActivityDetail, so every handler that
 * reads them depends on a load having finished. Reloads after a login or a completed sign-up first
 * save the current tab in currentTabIndex so it can be restored.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.temp.detail.newdetail;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.Route;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseActivity;
import com.ixnevex.cloud.webtv.yunshang.common.ActivityStatus;
import com.ixnevex.cloud.webtv.yunshang.entity.ActDetailsBean;
import com.ixnevex.cloud.webtv.yunshang.entity.ActivityBean;
import com.ixnevex.cloud.webtv.yunshang.entity.ActivityListTempBean;
import com.ixnevex.cloud.webtv.yunshang.utils.AppContextHolder;
import com.ixnevex.cloud.webtv.yunshang.utils.DateUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.LoginChecker;
import com.ixnevex.cloud.webtv.yunshang.utils.NavigationUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.ThemeColors;
import com.ixnevex.cloud.webtv.yunshang.utils.EventTracker;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.EventBusHelper;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.EventMessages;
import com.ixnevex.cloud.webtv.yunshang.view.ShareDialog;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.http.okhttp.OkHttpUtils;

import java.lang.reflect.Field;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import es.dmoral.toasty.Toasty;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registers the screen under this router path; callers open it through Router.build and must
 * supply an int "actId" extra.
 */
@Route("activity_newdetail")
public class ActivityNewDetailActivity extends BaseActivity implements ActivityDetailContract.View2, InputLayout.InputListener, BaseActivity.OnKeyboardChangeListener {

    @BindView(R.id.app_bar)
    AppBarLayout app_bar;
    @BindView(R.id.inputlayout)
    InputLayout inputlayout;
    @BindView(R.id.root_layout)
    LinearLayout rootLayout;
    @BindView(R.id.load_mask)
    LoadingLayout mActDetailsLoading;
    @BindView(R.id.act_cover)
    ImageView act_cover;
    @BindView(R.id.act_name)
    TextView act_name;
    @BindView(R.id.vote_time)
    TextView vote_time;
    @BindView(R.id.vote_address)
    TextView vote_address;
    @BindView(R.id.vote_status)
    TextView vote_status;
    @BindView(R.id.vote_max)
    TextView vote_max;
    @BindView(R.id.colleciton)
    ImageView colleciton;
    @BindView(R.id.collection_num)
    TextView collection_num;
    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.applylayout)
    RelativeLayout applylayout;
    @BindView(R.id.actlivelayout)
    RelativeLayout actlivelayout;
    @BindView(R.id.signup_time)
    TextView signup_time;
    @BindView(R.id.interest_num)
    TextView interest_num;
    @BindView(R.id.comment_num)
    TextView comment_num;
    @BindView(R.id.live_cover)
    ImageView live_cover;
    @BindView(R.id.live_name)
    TextView live_name;
    @BindView(R.id.tidbit)
    RelativeLayout tidbit;
    @BindView(R.id.tidbittext)
    TextView tidbittext;

    /**
     * Created in onCreate; all loads, sign-up checks and collect requests go through it, and it
     * answers through this screen's View2 callbacks.
     */
    private ActivityDetailPresenter presenter;
    /**
     * Read with getExtras().getInt, so the screen must be opened with extras present.
     */
    private int actId;
    /**
     * Saved just before a reload and reapplied after showActivityDetail attaches the new adapter,
     * which keeps the user on the same tab.
     */
    private int currentTabIndex = 0;
    /**
     * True only between a user tap in onSignUpClicked and the presenter's reply. goToSignUpPage
     * navigates only when it is set, so the automatic status check from checkLoginForSignUp never
     * opens the sign-up page.
     */
    private boolean pendingSignUp = false;
    /**
     * Set when the sign-up page reports success through onActivityResult.
     */
    private boolean signUpDone = false;
    /**
     * Local copy of the collect state. showActivityDetail sets it from the server flag and
     * toggleCollect flips it after each successful request.
     */
    private boolean collected = false;
    private ActDetailsBean activityDetail;
    private ActivityListTempBean activityListTemp;
    private ActivityDetailPresenter.DetailPagerAdapter pagerAdapter;
    /**
     * Guards against double taps on the collect icon. It is cleared when a request starts and set
     * again by toggleCollect, onActionFailed, or a login callback that sends no request.
     */
    private boolean collectClickable = true;
    @BindView(R.id.activity_time)
    TextView activity_time;


    /**
     * Runs once from onCreate after ButterKnife has bound the views. It wires the keyboard and
     * input-bar callbacks and then starts the first load; the loading layout's retry button also
     * leads back to loadData.
     */
    private void initListeners() {
        rootLayout.addOnLayoutChangeListener(this);
        addKeyboardListener(this);
        inputlayout.setActivity(this);
        inputlayout.setInputListener(this);
        mActDetailsLoading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadData();
            }
        });
        loadData();
    }

    @Override
    public void onKeyboardShown() {

    }

    @Override
    public void onKeyboardHidden() {
        // When the keyboard closes while the input bar reports status 1, the bar is switched back
        // to text mode.
        if (inputlayout.getStatus() == 1) {
            inputlayout.showTextMode();
        }
    }

    @Override
    public void onVoteClicked() {
        // Switches to the vote tab before any check, so the user lands there even on error. This
        // needs pagerAdapter, meaning a detail load must have completed.
        viewPager.setCurrentItem(pagerAdapter.getVoteTabIndex(), false);
        if (activityListTemp == null) {
            showToast2("出错啦", 4);
            return;
        }
        // Only a vote that exists but has not started produces the start-time toast; every other
        // case goes through the login check.
        if (activityListTemp.getVote() != null && activityListTemp.getVoteStatus() == ActivityStatus.VOTE_NOT_STARTED.intValue()) {
            showToast2("投票将于" + activityListTemp.getVote().getStartTime() +
                    "开始，敬请期待！", 4);
        } else {
            LoginChecker.checkLogin(this, new LoginChecker.LoginCallback() {
                @Override
                public void onResult(boolean isLoggedIn) {
                    if (isLoggedIn) {
                        // For a logged-in user the vote is handed off by posting LoginEvent on the
                        // bus; this screen itself subscribes only to LoginEvent2.
                        EventBusHelper.getInstance().post(new EventMessages.LoginEvent());
                    } else {
                        NavigationUtils.toLogin(ActivityNewDetailActivity.this, 0);
                        Toasty.normal(ActivityNewDetailActivity.this, "尚未登录或登录已失效！", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onError(String reason) {
                }
            });
        }
    }

    @Override
    public void toggleCollect() {
        // Presenter callback after a successful collect request. The new count is derived from the
        // label text, not from a stored number.
        collectClickable = true;
        collected = !collected;
        String str = collection_num.getText().toString();
        // Takes the digits before 人; for example, "12人收藏" gives 12, which becomes 13 after
        // collecting or 11 after uncollecting.
        int count = Integer.parseInt(str.substring(0, str.indexOf("人")));
        if (collected) {
            showToast2("收藏成功", 2);
            collection_num.setText(++count + "人收藏");
            colleciton.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.active_nav_icon_collection_selected));
        } else {
            showToast2("取消成功", 2);
            collection_num.setText(--count + "人收藏");
            colleciton.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.active_nav_icon_collection));
        }
    }

    @Override
    public void onActionFailed(String message) {
        // Re-enables the collect icon only; the label, icon image and collected flag stay
        // unchanged.
        collectClickable = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMessage(EventMessages.LoginEvent2 event) {
        // Saves the visible tab so the reload below can restore it.
        currentTabIndex = viewPager.getCurrentItem();
        if (event != null && event.isLogin()) {
            // Unregisters before reloading, so only the first successful login event triggers a
            // reload. The reload skips the loading overlay, and the old content stays visible
            // until showActivityDetail replaces it.
            EventBusHelper.getInstance().unregister(this);
            presenter.loadDetail(actId, 0);
        }
    }

    /**
     * 判断登录状态并请求用户的报名状态
     */
    private void checkLoginForSignUp() {
        // Called from setSignUpStatus while pendingSignUp is false. A successful status reply
        // therefore reaches goToSignUpPage without navigating, while a logged-out user or a failed
        // check sets the code to -1.
        LoginChecker.checkLogin(this, new LoginChecker.LoginCallback() {
            @Override
            public void onResult(boolean isLoggedIn) {
                if (isLoggedIn) {
                    presenter.requestSignUp(activityDetail.getActivity().getActivity().getId());
                } else {
                    inputlayout.setSingUpEnable(-1);
                }
            }

            @Override
            public void onError(String reason) {
                inputlayout.setSingUpEnable(-1);
            }
        });
    }

    public void loadData() {
        // Shows the loading overlay first, unlike the reloads in getMessage and onActivityResult,
        // so the first load and a retry replace the page with a spinner.
        mActDetailsLoading.setStatus(LoadingLayout.Loading);
        presenter.loadDetail(actId, 0);
    }

    @Override
    public void goToSignUpPage() {
        // Always resets the sign-up code to -1; the navigation below runs only for a request
        // started by onSignUpClicked.
        inputlayout.setSingUpEnable(-1);
        if (pendingSignUp) {
            dismissDialogs();
            Bundle bundle = new Bundle();
            bundle.putInt("actId", activityDetail.getActivity().getActivity().getId());
            bundle.putInt("IsAlbum", activityDetail.getActivity().getActivity().getIsAlbum());
            // Request code 999 is matched, together with result code 666, in onActivityResult.
            Router.build("sign_up_act").with(bundle).anim(R.anim.open_up, R.anim.close_down)
                    .requestCode(999).go(this);
            // Cleared so a later status reply cannot reopen the sign-up page.
            pendingSignUp = false;
        }
    }

    @Override
    public void onSignUpError(int errorCode) {
        // Code 222 also marks the quota label as full. Every code is stored in the input bar, and
        // onSignUpClicked later reads it back.
        if (errorCode == 222) {
            vote_status.setText("名额已满");
        }
        inputlayout.setSingUpEnable(errorCode);
        pendingSignUp = false;
        dismissDialogs();
    }

    @Override
    public void onSignUpClicked() {
        // Codes 0 and 211 mean sign-up has not opened: only a toast with the start time is shown.
        // For example, setSignUpStatus passes applyStatus 0 to the bar, so a later tap lands here.
        if (inputlayout.getSingUpCode() == 0 || inputlayout.getSingUpCode() == 211) {
            showToast2("报名将于" + activityDetail.getActivity().getActivity().getApplyStartTime() + "开始，敬请期待", 2);
        } else {
            // The dialog is dismissed here on the logged-out and error paths, and by
            // goToSignUpPage or onSignUpError once the presenter replies.
            showLoadingDialog();
            LoginChecker.checkLogin(this, new LoginChecker.LoginCallback() {
                @Override
                public void onResult(boolean isLoggedIn) {
                    if (isLoggedIn) {
                        pendingSignUp = true;
                        presenter.requestSignUp(activityDetail.getActivity().getActivity().getId());
                    } else {
                        dismissDialogs();
                        Toasty.normal(ActivityNewDetailActivity.this, "尚未登录或登录已失效！").show();
                        NavigationUtils.toLogin(ActivityNewDetailActivity.this, 0);
                    }
                }

                @Override
                public void onError(String reason) {
                    dismissDialogs();
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result 666 for request 999 counts as a completed sign-up. It stores code 214, saves
        // the tab and reloads without the loading overlay.
        if (requestCode == 999 && resultCode == 666) {
            inputlayout.setSingUpEnable(214);
            signUpDone = true;
            currentTabIndex = viewPager.getCurrentItem();
            presenter.loadDetail(actId, 0);
        }
    }

    @OnClick({R.id.back, R.id.colleciton, R.id.share})
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.back) {
            finish();

        } else if (i == R.id.colleciton) {
            // Consumes the guard flag; a second tap while a request is in flight returns
            // immediately.
            if (collectClickable) {
                collectClickable = false;
            } else {
                return;
            }
            LoginChecker.checkLogin(this, new LoginChecker.LoginCallback() {
                @Override
                public void onResult(boolean isLoggedIn) {
                    if (isLoggedIn) {
                        // Sends "0" to remove the collection when currently collected, otherwise
                        // "1". The outcome arrives in toggleCollect or onActionFailed.
                        if (collected) {
                            presenter.setCollect(actId, "0");
                        } else {
                            presenter.setCollect(actId, "1");
                        }
                    } else {
                        Toasty.normal(ActivityNewDetailActivity.this, "尚未登录或登录已失效！").show();
                        NavigationUtils.toLogin(ActivityNewDetailActivity.this, 0);
                        collectClickable = true;
                    }
                }

                @Override
                public void onError(String reason) {
                    collectClickable = true;
                }
            });
        } else if (i == R.id.share) {
            // Sharing does nothing until a detail has loaded. The dialog gets the id, name, poster
            // URL and digest, plus an empty string and 19.
            if (activityDetail != null) {
                new ShareDialog(ActivityNewDetailActivity.this, String.valueOf(activityDetail.getActivity().getActivity().getId()),
                        activityDetail.getActivity().getActivity().getActName(), activityDetail.getActivity().getActivity().getPosterUrl(),
                        activityDetail.getActivity().getActivity().getDigest(), "", 19).show();
            }

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists from API 23, so older devices keep the default
        // status bar icons.
        if (Build.VERSION.SDK_INT >= 23) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        setContentView(R.layout.activity_newdetail);
        // Must bind before initListeners touches any view.
        ButterKnife.bind(this);
        actId = getIntent().getExtras().getInt("actId");
        presenter = new ActivityDetailPresenter(this);
        // Registered before the first load; getMessage then receives LoginEvent2 on the main
        // thread.
        EventBusHelper.getInstance().register(this);
        initListeners();
    }

    @Override
    protected void onDestroy() {
        // Cancels in-flight OkHttpUtils requests carrying the tag from AppContextHolder before the
        // screen goes away.
        OkHttpUtils.getInstance().cancelTag(AppContextHolder.getInstance().getTag());
        EventBusHelper.getInstance().unregister(this);
        removeKeyboardListener(this);
        super.onDestroy();
    }

    @Override
    public void onError(int type, String errorMsg) {
        // Type 1 replaces the page with the error view and a retry button that calls loadData.
        // Type 2 keeps the content, ends the loading state and only shows a toast.
        if (type == 1) {
            mActDetailsLoading.setErrorText(errorMsg);
            mActDetailsLoading.setReloadButtonText("点击重试");
            mActDetailsLoading.setErrorImage(R.drawable.error_content);
            mActDetailsLoading.setStatus(LoadingLayout.Error);
        } else if (type == 2) {
            mActDetailsLoading.setStatus(LoadingLayout.Success);
            Toasty.normal(this, errorMsg).show();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Ends the "activityDetail" page-tracking span started in onResume.
        EventTracker.getInstance().onPageEnd(this, "activityDetail");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starts the page-tracking span that onPause closes.
        EventTracker.getInstance().onPageStart(this, "activityDetail");
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void showActivityDetail(final ActDetailsBean detail, CharSequence title,
                                   ActivityDetailPresenter.DetailPagerAdapter adapter) {
        // A presenter reply can arrive after finish(); it is ignored so views of a closing screen
        // are not filled.
        if (isFinishing()) return;

        activityDetail = detail;
        pagerAdapter = adapter;
        activityListTemp = detail.getActivity();
        // Only a value of 1 changes the state here; other values leave collected and the icon as
        // they were.
        if (detail.getIsCollection() == 1) {
            collected = true;
            colleciton.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.active_nav_icon_collection_selected));
        }
        ActivityBean bean = activityListTemp.getActivity();
        Glide.with(this).load(bean.getPosterUrl()).into(act_cover);
        act_name.setText(title);
        activity_time.setText("活动时间: " + bean.getStartTime() + "-" + bean.getEndTime());
        if (activityListTemp.getVote() != null) {
            vote_time.setVisibility(View.VISIBLE);
            vote_time.setText("投票时间: " + activityListTemp.getVote().getStartTime() + "-" + activityListTemp.getVote().getEndTime());
        }
        if (!TextUtils.isEmpty(bean.getAddress())) {
            vote_address.setVisibility(View.VISIBLE);
            vote_address.setText("活动地址: " + bean.getAddress());
        }

        // Vote controls on the input bar are configured only when a vote exists with extra rule 1;
        // otherwise the bar's vote settings are left untouched.
        if (activityListTemp.getVote() != null
                && activityListTemp.getVote().getExtraRule() == 1) {
            if (bean.getIsVote() == 1) {
                inputlayout.setVoteVisibility(true);
                inputlayout.setNew(true);
                // Checked in order: a vote or activity that has ended gives status 0; a vote not
                // yet started gives status 2 with its formatted start time; anything else gives 1.
                if (activityListTemp.getVoteStatus() == ActivityStatus.VOTE_ENDED.intValue() || activityListTemp.getActStatus() == ActivityStatus.ACT_ENDED.intValue()) {
                    inputlayout.setVoteStatus(0, "");
                } else if (activityListTemp.getVoteStatus() == ActivityStatus.VOTE_NOT_STARTED.intValue()) {
                    inputlayout.setVoteStatus(2, "  " + DateUtils.formatTime(activityListTemp.getVote().getStartTime()) + " 投票  ");
                } else {
                    inputlayout.setVoteStatus(1, "");
                }
            } else {
                inputlayout.setVoteVisibility(false);
            }
        }

        // This "N人收藏" format is what toggleCollect parses back into a number.
        collection_num.setText(detail.getSumCollection() + "人收藏");
        interest_num.setText(bean.getPageViews() + "人感兴趣");
        if (detail.getActivityLive() != null) {
            Glide.with(this).load(detail.getActivityLive().getCoverPic()).into(live_cover);
            live_name.setText(detail.getActivityLive().getTitle());
            // Tapping the live section opens "teletext_video" with the live id converted to a
            // string.
            actlivelayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Router.build("teletext_video").with("id", detail.getActivityLive().getId() + "").go(ActivityNewDetailActivity.this);
                }
            });
        } else {
            actlivelayout.setVisibility(View.GONE);
        }
        //随便看看
        if (detail.getCatalog() != null) {
            tidbit.setVisibility(View.VISIBLE);
            tidbittext.setText(detail.getCatalog().getName());
            tidbit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the catalog's news list with its id and name as the title.
                    Router.build("newslist").with("id", detail.getCatalog().getId()).with("title", detail.getCatalog().getName()).go(ActivityNewDetailActivity.this);
                }
            });
        }
        // Any failure, such as the field not existing in the tab layout class, is caught and
        // printed, and the tabs keep their default padding.
        try {
            // 通过反射设置标签间距 mTabPadding
            Field mTextPaddingLeft = tabLayout.getClass().getDeclaredField("mTabPadding");
            mTextPaddingLeft.setAccessible(true);
            mTextPaddingLeft.set(tabLayout, StringUtils.dp2px(this, 15.0F));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The adapter must be attached before setViewPager so the tab layout can build its tabs
        // from it.
        viewPager.setAdapter(adapter);
        tabLayout.setViewPager(viewPager);
        tabLayout.setTextSelectColor(ThemeColors.getSelectedColor());
        tabLayout.setTextUnselectColor(ThemeColors.getUnselectedColor());
        // Only the first tab's title is drawn in fake bold.
        tabLayout.getTitleView(0).getPaint().setFakeBoldText(true);
        // Restores the tab saved in getMessage or onActivityResult. On the first load this is 0.
        viewPager.setCurrentItem(currentTabIndex, false);
        // Both setup steps read activityDetail and activityListTemp, so they must run after those
        // fields are assigned above.
        setSignUpStatus(bean);     //设置报名状态
        setCommentStatus(bean);    //设置评论状态
        // Hides the bar when comments and sign-up are off and voting is off or over. For example,
        // isComment 0, isApply 0 and isVote 1 with an ended vote hides it, but an ongoing vote
        // keeps it.
        if (bean.getIsComment() != 1 && bean.getIsApply() != 1 &&
                (bean.getIsVote() != 1 || activityListTemp.getVoteStatus() == ActivityStatus.VOTE_ENDED.intValue())) {
            // 隐藏底部的输入框
            inputlayout.setVisibility(View.GONE);
        }

        mActDetailsLoading.setStatus(LoadingLayout.Success);
    }

    /**
     * Fills the sign-up section and sets the bottom sign-up button. When sign-up is disabled, it
     * hides both.
     */
    private void setSignUpStatus(final ActivityBean bean) {
        if (bean.getIsApply() == 1) {
            signup_time.setVisibility(View.VISIBLE);
            signup_time.setText("报名截止: " + bean.getApplyEndTime());//报名截止时间
            int sum = bean.getPeopleNumber();//报名人数上限
            // A limit of 0 is shown as unlimited, and the remaining-places label is hidden.
            if (sum == 0) {
                vote_max.setText("报名限额: 不限");
                vote_status.setVisibility(View.GONE);
            } else {
                vote_max.setText("报名限额: " + sum);//报名限额
                if (bean.getIsExcess() == 0) {//人数是否超过限额
                    vote_status.setVisibility(View.GONE);//状态，是否满额
                } else if (activityDetail.getIsFull() == 0) {//满额后这个数值是1
                    // Remaining places are the limit minus current players; for example, a limit
                    // of 50 with 38 players shows "尚有12".
                    vote_status.setText("尚有" + (sum - activityDetail.getSumPlayer()));
                } else {
                    vote_status.setText("名额已满");
                }
            }
            // The bottom button is configured only for an ongoing or ended activity; other states
            // leave it as it is.
            if (activityListTemp.getActStatus() == ActivityStatus.ACT_ONGOING.intValue()) {   //活动进行中，才需要展示报名情况
                // Apply status 1 and any value other than 0 both ask the server for the user's
                // status; only 0 shows the formatted start time.
                if (activityListTemp.getApplyStatus() == 1) {
                    checkLoginForSignUp();
                } else if (activityListTemp.getApplyStatus() == 0) {
                    inputlayout.setSingUpStatus(activityListTemp.getApplyStatus(),
                            "  " + formatApplyStartTime(bean.getApplyStartTime()) + " 开始  ");
                    vote_status.setVisibility(View.GONE);
                } else {
                    checkLoginForSignUp();
                    vote_status.setVisibility(View.GONE);
                }
            } else if (activityListTemp.getActStatus() == ActivityStatus.ACT_ENDED.intValue()) {
                // An ended activity sets sign-up code 2 without any server request.
                inputlayout.setSingUpEnable(2);
                vote_status.setVisibility(View.GONE);
            }
        } else {
            // Without sign-up, both the input-bar button and the whole sign-up section disappear.
            inputlayout.setSingUpVisibility(false);
            applylayout.setVisibility(View.GONE);
        }
    }

    private void setCommentStatus(ActivityBean bean) {
        // With comments enabled, the bar shows its input hint and the count comes from
        // activityDetail.
        if (bean.getIsComment() == 1) {
            inputlayout.showInputHint();
            comment_num.setVisibility(View.VISIBLE);
            comment_num.setText(activityDetail.getCommentCount() + "人评论");
        } else {
            comment_num.setVisibility(View.GONE);
        }
    }

    /**
     * Parses "yyyy-MM-dd HH:mm:ss" and shortens it relative to now. A time on the current day
     * gives HH:mm, another day of the current year gives MM/dd, and another year or an unparseable
     * string returns the default placeholder.
     */
    private String formatApplyStartTime(String str) {
        String time = "报名未开始";
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        try {
            Calendar calendar = Calendar.getInstance();
            Date date = simpleDateFormat.parse(str);
            calendar.setTime(date);
            Calendar today = Calendar.getInstance();
            today.setTime(new Date(System.currentTimeMillis()));
            if (today.get(Calendar.YEAR) == calendar.get(Calendar.YEAR)) {
                // Both dates are in the same year here, so a day-of-year difference of 0 means the
                // same calendar day; a start at 09:30 today gives "09:30".
                if (today.get(Calendar.DAY_OF_YEAR) - calendar.get(Calendar.DAY_OF_YEAR) == 0) {
                    simpleDateFormat = new SimpleDateFormat("HH:mm", Locale.US);
                } else {
                    simpleDateFormat = new SimpleDateFormat("MM/dd", Locale.US);
                }
                time = simpleDateFormat.format(date);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return time;
    }

    @Override
    public void send(String content) {
        // Switches to the comment tab first. Empty or whitespace-only text only shows a toast;
        // otherwise the untrimmed text is posted as a CommentEvent on the bus.
        viewPager.setCurrentItem(pagerAdapter.getCommentTabIndex(), false);
        if (TextUtils.isEmpty(content) || TextUtils.isEmpty(content.trim())) {
            Toasty.normal(ActivityNewDetailActivity.this, "评论内容不能为空").show();
        } else {
            EventBusHelper.getInstance().post(new EventMessages.CommentEvent(content));
        }
    }
}
