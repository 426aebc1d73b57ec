/*
 * Runs the daily sign-in and task-reward screen. onCreate binds the views, creates the presenter
 * and then calls init, which registers on the event bus, fills a seven-column grid with
 * placeholder rewards and requests the user's task info. showTaskCenterInfo rewrites the shared
 * signedDays list and signedDaysCount that the grid adapter reads, and sets the sign button's
 * label, which onViewClicked later reads to choose between signing in and opening login. A sign-in
 * result refetches the info and opens a dialog with a random coupon tip, and a login bus event
 * triggers another fetch.
 */
package com.ixnevex.cloud.webtv.yunshang.user.taskcenter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.style.TextAppearanceSpan;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chenenyu.router.annotation.Route;
import com.google.android.material.snackbar.Snackbar;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseActivity;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.SignBean;
import com.ixnevex.cloud.webtv.yunshang.entity.TaskCenterBean;
import com.ixnevex.cloud.webtv.yunshang.utils.NavigationUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.SpanUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.EventTracker;
import com.ixnevex.cloud.webtv.yunshang.utils.dialog.CommonDialog;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.EventBusHelper;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.EventMessages;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

@Route("task_center")
public class TaskCenterActivity extends BaseActivity implements TaskCenterContract.TaskCenterView {

    @BindView(R.id.taskcenter_title)
    TextView taskcenterTitle;
    @BindView(R.id.taskcenter_toolbar)
    Toolbar taskcenterToolbar;
    @BindView(R.id.taskcenter_tip_rule)
    TextView taskcenterTipRule;
    @BindView(R.id.taskcenter_signed_btn)
    Button taskcenterSignedBtn;
    @BindView(R.id.taskcenter_continuous_day)
    TextView taskcenterContinuousDay;
    @BindView(R.id.taskcenter_signed_recyclerview)
    RecyclerView taskcenterSignedRecyclerview;
    @BindView(R.id.taskcenter_head_layout)
    ConstraintLayout taskcenterHeadLayout;
    @BindView(R.id.taskcenter_divider_line)
    View taskcenterDividerLine;
    @BindView(R.id.taskcenter_tip_title)
    TextView taskcenterTipTitle;
    @BindView(R.id.taskcenter_divider_line2)
    View taskcenterDividerLine2;
    @BindView(R.id.taskcenter_read_reward)
    TextView taskcenterReadReward;
    @BindView(R.id.taskcenter_read_tip_message)
    TextView taskcenterReadTipMessage;
    @BindView(R.id.taskcenter_live_reward)
    TextView taskcenterLiveReward;
    @BindView(R.id.taskcenter_live_tip_message)
    TextView taskcenterLiveTipMessage;
    @BindView(R.id.taskcenter_comment_reward)
    TextView taskcenterCommentReward;
    @BindView(R.id.taskcenter_comment_tip_message)
    TextView taskcenterCommentTipMessage;
    @BindView(R.id.taskcenter_share_reward)
    TextView taskcenterShareReward;
    @BindView(R.id.taskcenter_share_tip_message)
    TextView taskcenterShareTipMessage;
    @BindView(R.id.taskcenter_circle_reward)
    TextView taskcenterCircleReward;
    @BindView(R.id.taskcenter_circle_tip_message)
    TextView taskcenterCircleTipMessage;
    @BindView(R.id.root_layout)
    LinearLayout rootLayout;

    private TaskCenterPresenter presenter;
    private CommonAdapter adapter;
    /**
     * Backing list handed to the adapter; it is only cleared and refilled in place, so the adapter
     * keeps seeing the same list after notifyDataSetChanged.
     */
    private List<String> signedDays = new ArrayList<>();
    /**
     * Grid cells with an index below this are drawn in the signed style.
     */
    private int signedDaysCount = 0;
    /**
     * Read from AppContext in init and on each login event; showTaskCenterInfo checks it for
     * emptiness to pick the not-logged-in label.
     */
    private String userName;
    /**
     * Eight tips and nine icons; showSignInResult draws random indexes bounded by these exact
     * lengths, so resizing an array means changing its bound there too.
     */
    private String[] tipTexts;
    private int[] couponIcons;
    @BindView(R.id.taskcenter_sign_reward)
    TextView taskcenterSignReward;


    /**
     * Must run after ButterKnife.bind and presenter creation in onCreate, since it touches bound
     * views and calls the presenter.
     */
    private void init() {
        EventBusHelper.getInstance().register(this);
        taskcenterTitle.setText("任务中心");
        setSupportActionBar(taskcenterToolbar);
        tipTexts = new String[]{"这波优惠很有态度，立戳可领",
                "不用东奔西走，要优惠点我，应有尽有",
                "优惠人人有哦，你的券，到手了吗？",
                "天下是没有免费的午餐，但你可以去领张优惠券",
                "你优惠，我优惠，来了就优惠",
                "快来，看看你购物车里哪些宝贝还能省钱",
                "越用越省惊喜不断，沉迷优惠不可自拔",
                "爱团购，爱秒杀，更爱优惠劵"};
        couponIcons = new int[]{R.drawable.coupon_1_icon,
                R.drawable.coupon_2_icon,
                R.drawable.coupon_3_icon,
                R.drawable.coupon_4_icon,
                R.drawable.coupon_5_icon,
                R.drawable.coupon_6_icon,
                R.drawable.coupon_7_icon,
                R.drawable.coupon_8_icon,
                R.drawable.coupon_9_icon};
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 7);
        taskcenterSignedRecyclerview.setLayoutManager(gridLayoutManager);
        // Seven placeholder cells show until a server reply replaces them.
        for (int i = 0; i < 7; i++) {
            signedDays.add("15");
        }
        // convert reads signedDaysCount at bind time, so setting the count and then calling
        // notifyDataSetChanged redraws both the coin values and their styles.
        adapter = new CommonAdapter<String>(this, R.layout.item_task_center, signedDays) {
            @Override
            protected void convert(ViewHolder recyclerViewHolder, String s, int i) {
                TextView coin = (TextView) recyclerViewHolder.getView(R.id.taskcenter_coin);
                coin.setText(s);
                // With signedDaysCount 3, cells 0, 1 and 2 get the signed background and gray
                // text; the rest stay white on the unsigned background.
                if (i < signedDaysCount) {
                    coin.setBackgroundResource(R.drawable.taskcenter_signed_success);
                    coin.setTextColor(getResources().getColor(R.color.global_gray_lv2));
                } else {
                    coin.setBackgroundResource(R.drawable.taskcenter_signed_fail);
                    coin.setTextColor(getResources().getColor(R.color.white));
                }
            }
        };
        taskcenterSignedRecyclerview.setAdapter(adapter);
        userName = (String) AppContext.getInstance().getParam("userName");
        presenter.getTaskCenterInfo(userName);

    }

    @Override
    public void showToast(String message) {
        Toasty.normal(this, message).show();
    }

    @Override
    public void showSignInResult(SignBean bean) {
        // Refetching after a sign-in updates the streak, grid and button label, which moves the
        // button off the sign-in label.
        EventTracker.getInstance().trackEvent("Signin");
        String userName = (String) AppContext.getInstance().getParam("userName");
        presenter.getTaskCenterInfo(userName);

        new CommonDialog.Builder(this)
                .setLayout(R.layout.dialog_tastcenter_layout)
                .setCancelView(R.id.dialog_cancel)
                .setWidthRatio(0.8f)
                .setText(R.id.dialog_coin_add, "+" + bean.getCoin())
                .setText(R.id.dialog_ticket_content, tipTexts[new Random().nextInt(8)])
                .setImageResource(R.id.dialog_ticket_cover, couponIcons[new Random().nextInt(9)])
                .setCancelable(false)
                .setButton(R.id.dialog_ticket_commit, "去领券", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The dialog's confirm button opens the coupon page and records the flow
                        // from this page to it.
                        NavigationUtils.navigate("coupon_home_activity", TaskCenterActivity.this);
                        EventTracker.getInstance().trackEvent("flowScene", "signInHome", "couponHome");
                    }
                })
                .show();

    }

    @Override
    public void showWifiSettingsSnackbar(String message) {
        Snackbar.make(rootLayout, message, Snackbar.LENGTH_LONG)
                .setAction("设置", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Snackbar action that opens the system Wi-Fi settings screen.
                        Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                        startActivityForResult(intent, 0);
                    }
                }).show();
    }

    @Override
    public void showMessageToast(String message) {
        Toasty.normal(this, message).show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMessage(EventMessages.LoginEvent2 loginEvent2) {
        // userName is refreshed for every event, logout included, so later label checks see the
        // current state; only a login triggers a fetch.
        userName = (String) AppContext.getInstance().getParam("userName");
        if (loginEvent2 != null && loginEvent2.isLogin()) {
            presenter.getTaskCenterInfo(userName);
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void showTaskCenterInfo(TaskCenterBean bean) {
        try {
            // A null or non-numeric day count throws and falls back to 0, leaving every cell
            // unsigned, while the raw value is still shown in the streak text.
            signedDaysCount = Integer.parseInt(bean.getSignDays());
        } catch (Exception e) {
            signedDaysCount = 0;
        }
        boolean signIn = bean.isSignIn();
        // The grid length now follows the server's coin list, which may differ from the seven
        // placeholders.
        signedDays.clear();
        for (int i = 0; i < bean.getCoinList().length; i++) {
            signedDays.add(bean.getCoinList()[i] + "");
        }
        adapter.notifyDataSetChanged();
        // Signed today: the label becomes tomorrow's reward, which matches neither case in
        // onViewClicked, so tapping the button does nothing.
        if (signIn) {
            SpanUtils spanUtils = new SpanUtils(this);
            spanUtils.append("明日签到可获取")
                    .setSpans(new TextAppearanceSpan(this, R.style.task_center_normal))
                    .append(bean.getTomorrow() + "")
                    .setSpans(new TextAppearanceSpan(this, R.style.task_center_special_two))
                    .append("金币")
                    .setSpans(new TextAppearanceSpan(this, R.style.task_center_normal));
            taskcenterSignedBtn.setText(spanUtils.create());
            taskcenterSignedBtn.setBackgroundResource(R.drawable.taskcenter_signed_btn_bg_on);
        } else {
            // Not signed: the label is the login prompt when userName is empty, else the sign-in
            // label; onViewClicked switches on these two exact strings.
            if (StringUtils.isEmpty(userName)) {
                taskcenterSignedBtn.setBackgroundResource(R.drawable.taskcenter_signed_btn_bg_off);
                taskcenterSignedBtn.setText("未登录");
            } else {
                taskcenterSignedBtn.setText("签到");
                taskcenterSignedBtn.setBackgroundResource(R.drawable.taskcenter_signed_btn_bg_off);
            }

        }
        // The streak text uses the raw day string, not the parsed count.
        SpanUtils spanUtils = new SpanUtils(this);
        spanUtils.append("已连续签到").setSpans(new TextAppearanceSpan(this, R.style.task_center_normal))
                .append(bean.getSignDays()).setSpans(new TextAppearanceSpan(this, R.style.task_center_special_one))
                .append("天").setSpans(new TextAppearanceSpan(this, R.style.task_center_normal));
        taskcenterContinuousDay.setText(spanUtils.create());
        // After signing in, today is already counted in the streak, so its reward sits at index
        // count-1. Otherwise the next day to sign is at index count. For example, with a streak of
        // 3: coinList[2] if signed, coinList[3] if not.
        // An index outside the list is held to its nearest end.
        int rewardIndex = signIn ? signedDaysCount - 1 : signedDaysCount;
        rewardIndex = Math.max(0, Math.min(rewardIndex, bean.getCoinList().length - 1));
        taskcenterSignReward.setText("+" + bean.getCoinList()[rewardIndex]);

        // The other task rewards come from the coin limits; the share and circle amounts also go
        // into their tip sentences.
        taskcenterReadReward.setText("+" + bean.getCoinLimit().getNews());
        taskcenterCommentReward.setText("+" + bean.getCoinLimit().getComment());
        taskcenterLiveReward.setText("+" + bean.getCoinLimit().getLive());
        taskcenterShareReward.setText("+" + bean.getCoinLimit().getShare());
        taskcenterShareTipMessage.setText("当您阅读到认同或有趣的资讯时，分享到朋友圈或微信好友，均可获得一定的金币奖励，每日最多可通过分享获得" + bean.getCoinLimit().getShare() + "金币。");
        taskcenterCircleReward.setText("+" + bean.getCoinLimit().getSociety());
        taskcenterCircleTipMessage.setText("在本地圈发布积极健康的内容，即可获得" + bean.getCoinLimit().getSociety() + "金币，每天仅限一次。");
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_center);
        //版本不低于23时将状态栏字体设置为深色
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            //设置状态栏颜色
            window.setStatusBarColor(Color.WHITE);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // Binding must precede init, which uses the bound views.
        ButterKnife.bind(this);
        // Created before init, which calls it at once.
        presenter = new TaskCenterPresenter(this);
        init();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in init, so the bus keeps no reference to a destroyed screen.
        EventBusHelper.getInstance().unregister(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow acts as back.
        if (android.R.id.home == item.getItemId()) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick({R.id.taskcenter_signed_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.taskcenter_signed_btn:
                // Dispatches on the label set in showTaskCenterInfo; any other label, including
                // the layout's own before the first reply, does nothing.
                switch (taskcenterSignedBtn.getText().toString()) {
                    case "签到":
                        String userName = (String) AppContext.getInstance().getParam("userName");
                        presenter.signIn(userName);
                        break;
                    case "未登录":
                        NavigationUtils.toLogin(this, 0);
                        break;
                }

                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Page-end here and page-start in onResume, under the same page name, bracket each period
        // the screen is visible.
        EventTracker.getInstance().onPageEnd(this, "signInHome");
    }

    @Override
    protected void onResume() {
        super.onResume();
        EventTracker.getInstance().onPageStart(this, "signInHome");
    }
}
