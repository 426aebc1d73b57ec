package com.ixnevex.cloud.webtv.yunshang.user;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.qinanyu.bannerview.view.SimpleBannerView;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseFragment;
import com.ixnevex.cloud.webtv.yunshang.base.JsonCallback2;
import com.ixnevex.cloud.webtv.yunshang.base.ResponseParser;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.common.push.PushManager;
import com.ixnevex.cloud.webtv.yunshang.entity.AppConfigBean;
import com.ixnevex.cloud.webtv.yunshang.entity.ExchangerRateBean;
import com.ixnevex.cloud.webtv.yunshang.entity.LuckDrawAdvBean;
import com.ixnevex.cloud.webtv.yunshang.entity.UserInfoBean;
import com.ixnevex.cloud.webtv.yunshang.entity.VersionBean;
import com.ixnevex.cloud.webtv.yunshang.entity.json.IntegralUserInfoBean;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonMessageUnread;
import com.ixnevex.cloud.webtv.yunshang.home.HomeActivity;
import com.ixnevex.cloud.webtv.yunshang.utils.LoginChecker;
import com.ixnevex.cloud.webtv.yunshang.utils.NavigationUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.SpanUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.EventBusHelper;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.EventMessages;
import com.ixnevex.cloud.webtv.yunshang.utils.preference.PreferenceUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.EventTracker;
import com.ixnevex.cloud.webtv.yunshang.utils.dialog.LoadingDialog;
import com.ixnevex.cloud.webtv.yunshang.view.CircleImageView;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;

import storage.prefs.core.SpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import q.rorbin.badgeview.QBadgeView;

public class UserCenterFragment extends BaseFragment implements UserContract.View {
    private static final float ZERO_FLOAT = 0.0f;
    @BindView(R.id.user_my_activity)
    RelativeLayout userMyActivity;
    @BindView(R.id.user_setting)
    RelativeLayout userSetting;
    @BindView(R.id.scrollview)
    ScrollView scrollview;
    @BindView(R.id.head_icon)
    CircleImageView headIcon;
    @BindView(R.id.user_nickname)
    TextView userNickname;
    @BindView(R.id.gold_exchangerate)
    TextView gold_exchangerate;
    @BindView(R.id.gold_coin)
    TextView gold_coin;
    @BindView(R.id.user_my_scoop)
    RelativeLayout userMyScoop;
    @BindView(R.id.user_my_scoop_txt)
    TextView userMyScoopTxt;
    @BindView(R.id.user_scoop_follow)
    RelativeLayout userScoopFollow;
    @BindView(R.id.user_my_follow_txt)
    TextView userMyFollowTxt;
    @BindView(R.id.user_my_home)
    RelativeLayout userMyHome;
    @BindView(R.id.friend_fans)
    RelativeLayout friend_fans;
    @BindView(R.id.user_my_collection)
    RelativeLayout userMyCollection;
    @BindView(R.id.recommend)
    RelativeLayout recommend;
    @BindView(R.id.btn_signin)
    Button btn_signin;
    @BindView(R.id.taskcenter)
    RelativeLayout taskcenter;
    @BindView(R.id.commonproblem)
    RelativeLayout commonproblem;
    @BindView(R.id.heshan_number_layout)
    LinearLayout heshan_layout;
    @BindView(R.id.sign_in_text)
    TextView signin_txt;
    @BindView(R.id.signin_img)
    ImageView signin_img;
    @BindView(R.id.invite_code)
    EditText inviteCode;
    @BindView(R.id.commit_code_button)
    TextView commitCodeButton;
    @BindView(R.id.user_invite_code)
    LinearLayout user_invite_code;
    @BindView(R.id.fengexian)
    View fengexian;
    @BindView(R.id.checkoutNew)
    TextView checkoutNew;
    @BindView(R.id.message)
    TextView message;
    @BindView(R.id.adv_banner)
    SimpleBannerView mAdvBanner;
    @BindView(R.id.adv_layout)
    LinearLayout advLayout;

    @BindView(R.id.divider_taskcenter)
    View dividerTaskcenter;
    @BindView(R.id.divider_comprogram)
    View dividerComprogram;
    private QBadgeView messageBadge;
    private RequestOptions glideOptions;
    private boolean hasScoopTab = false;
    private boolean hasHomeTab = false;
    private UserPresenter presenter;
    private LoadingDialog.Builder progressDialog;
    private boolean canSubmitInvite = true;
    private int coinCount = 0;
    private List<LuckDrawAdvBean> advList = new ArrayList<>();
    private boolean isVisibleToUser;
    private boolean isFirstLoad;

    private IntegralUserInfoBean integralUserInfo;

    private void loadUnreadMessages() {
        OkHttpUtils
                .get()
                .url("http://config.example/App_Config/message/unread")
                .addParams("siteId", "212")
                .addParams("devType", "Android")
                .addParams("sTime", PreferenceUtils.getInstance(getContext()).getString("last_system_time", "0"))
                .addParams("tTime", PreferenceUtils.getInstance(getContext()).getString("last_tip_time", "0"))
                .addParams("userName", (String) AppContext.getInstance().getParam("userName"))
                .build()
                .execute(new JsonCallback2<JsonMessageUnread>(new ResponseParser()) {
                    @Override
                    public void onResponse(final JsonMessageUnread response, int id) {
                        if (response.getCode() == 200) {
                            LoginChecker.checkLogin(getActivity(), new LoginChecker.LoginCallback() {
                                @Override
                                public void onError(String message) {
                                }

                                @Override
                                public void onResult(boolean isLogined) {
                                    if (isLogined) {
                                        if (response.getData().getuInteractive() <= 0 && response.getData().getuTips() <= 0 && response.getData().getuSystem() <= 0) {
                                            if (messageBadge != null) {
                                                messageBadge.hide(false);
                                            }
                                        } else {
                                            if (messageBadge == null) {
                                                messageBadge = new QBadgeView(getContext());
                                            }
                                            messageBadge.bindTarget(message)
                                                    .setGravityOffset(25f, -3, true)
                                                    .setBadgeNumber(response.getData().getuSystem() + response.getData().getuTips() + response.getData().getuInteractive());
                                        }
                                    } else if (messageBadge != null) {
                                        messageBadge.hide(false);
                                    }
                                }
                            });
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }
                });
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initView() {
        presenter = new UserPresenter(this);
        EventBusHelper.getInstance().register(this);

        if (Build.VERSION.SDK_INT >= 21) {
            userMyScoop.setBackgroundResource(R.drawable.center_item_ripple);
            userScoopFollow.setBackgroundResource(R.drawable.center_item_ripple);
            userMyCollection.setBackgroundResource(R.drawable.center_item_ripple);
            userMyActivity.setBackgroundResource(R.drawable.center_item_ripple);
            userSetting.setBackgroundResource(R.drawable.center_item_ripple);
            userMyHome.setBackgroundResource(R.drawable.center_item_ripple);
            friend_fans.setBackgroundResource(R.drawable.center_item_ripple);
            recommend.setBackgroundResource(R.drawable.center_item_ripple);
        }

        if (!TextUtils.isEmpty((String) AppContext.getInstance().getParam("inviteCode"))) {
            user_invite_code.setVisibility(View.GONE);
            fengexian.setVisibility(View.GONE);
        } else {
            user_invite_code.setVisibility(View.VISIBLE);
            fengexian.setVisibility(View.VISIBLE);
        }

        heshan_layout.setVisibility(View.GONE);


        if (((AppContext) getActivity().getApplication()).getConfigMap().get("integralSwitch").equals("1")) {
            taskcenter.setVisibility(View.VISIBLE);
            dividerTaskcenter.setVisibility(View.VISIBLE);
            signin_img.setVisibility(View.VISIBLE);
            signin_txt.setVisibility(View.VISIBLE);
            commonproblem.setVisibility(View.VISIBLE);
            dividerComprogram.setVisibility(View.VISIBLE);
        } else {
            taskcenter.setVisibility(View.GONE);
            dividerTaskcenter.setVisibility(View.GONE);
            signin_img.setVisibility(View.GONE);
            signin_txt.setVisibility(View.GONE);
            commonproblem.setVisibility(View.GONE);
            dividerComprogram.setVisibility(View.GONE);

        }

        loadUnreadMessages();


        AppConfigBean config = (AppConfigBean) SpUtils.get("config");
        List<AppConfigBean.tabMenus> data = config.getTabMenus();
        //第二级页面菜单列表
        List<AppConfigBean.SecMenus> secondList = config.getSeconedMenus();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getTypeId() == 13) {
                hasScoopTab = true;
            }
            if (data.get(i).getTypeId() == 17) {
                hasHomeTab = true;
            }
        }

        for (int i = 0; i < secondList.size(); i++) {
            if (secondList.get(i).getTypeId() == 19) {
                hasScoopTab = true;
            }
            if (secondList.get(i).getTypeId() == 23) {
                hasScoopTab = true;
            }
        }


        if (hasScoopTab) {
            userMyScoop.setVisibility(View.VISIBLE);
            userScoopFollow.setVisibility(View.VISIBLE);
        } else {
            userMyScoop.setVisibility(View.GONE);
            userScoopFollow.setVisibility(View.GONE);
        }

        if (hasHomeTab) {
            userMyHome.setVisibility(View.VISIBLE);
            friend_fans.setVisibility(View.VISIBLE);
        } else {
            userMyHome.setVisibility(View.GONE);
            friend_fans.setVisibility(View.GONE);
        }


        progressDialog = new LoadingDialog.Builder(this.getActivity());
        progressDialog.setMessage("请稍等...");
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(true);
        glideOptions = new RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.comment_head_default)
                .error(R.drawable.comment_head_default)
                .priority(Priority.HIGH);

        inviteCode.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    inviteCode.requestFocus();
                }

                return false;
            }
        });

        inviteCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((HomeActivity) getActivity()).hideTabBar();
            }
        });
        inviteCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (StringUtils.isEmpty(s.toString())) {
                    commitCodeButton.setEnabled(false);
                    commitCodeButton.setTextColor(getActivity().getResources().getColor(R.color.global_gray_lv2));
                } else {
                    commitCodeButton.setEnabled(true);
                    commitCodeButton.setTextColor(getActivity().getResources().getColor(R.color.global_base));
                }
            }
        });


        showGoldCoin(coinCount);
        if (SpUtils.contains("login")) {
            userNickname.setVisibility(View.VISIBLE);
            gold_exchangerate.setVisibility(View.VISIBLE);
            gold_coin.setVisibility(View.VISIBLE);
            btn_signin.setVisibility(View.GONE);

            presenter.loadIntegralInfo();
            presenter.loadExchangeRate();
            String url = (String) AppContext.getInstance().getParam("headicon");
            final String name = (String) AppContext.getInstance().getParam("nickName");
            userNickname.setText(name);
            com.bumptech.glide.Glide.with(this)
                    .load(url)
                    .apply(glideOptions)
                    .into(headIcon);
        }

        VersionBean.DataBean versionBean = (VersionBean.DataBean) AppContext.getInstance().getParam("versionBean");

        if (versionBean != null) {
            checkoutNew.setVisibility(View.VISIBLE);
        }

        presenter.loadAdvList();


    }

    public static UserCenterFragment newInstance() {
        return new UserCenterFragment();
    }


    private void showGoldCoin(int goldCoin) {
        SpanUtils span = new SpanUtils(getContext());
        span.append(String.valueOf(goldCoin)).append("金币").setSpans(new TextAppearanceSpan(this.getActivity(), R.style.goldcointext));
        gold_coin.setText(span.create());
    }


    @Override
    public void showIntegralInfo(IntegralUserInfoBean integralUserInfo) {
        this.integralUserInfo = integralUserInfo;
        coinCount = integralUserInfo.getCurrCoin() == null ? 0 : integralUserInfo.getCurrCoin();//金币
        showGoldCoin(coinCount);
        gold_exchangerate.setText("今日金币：" + (integralUserInfo.getTodayCoin() != null ? integralUserInfo.getTodayCoin() : 0));
        if (integralUserInfo.getSign() == null || integralUserInfo.getSign()) {
            signin_img.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.user_signin_button_visited));
        }
    }

    @Override
    public void onExchangeRate(ExchangerRateBean data) {

    }

    @Override
    public void showError(String msg) {
        if (TextUtils.isEmpty(msg)) {
            msg = "获取失败";
        }
        es.dmoral.toasty.Toasty.normal(getContext(), msg).show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMessage(EventMessages.LoginEvent2 event) {
        if (event != null) {

            if (event.isLogin()) {
                integralUserInfo = null;
                userNickname.setVisibility(View.VISIBLE);
                gold_exchangerate.setVisibility(View.VISIBLE);
                gold_coin.setVisibility(View.VISIBLE);
                btn_signin.setVisibility(View.GONE);

                presenter.loadIntegralInfo();
                presenter.loadExchangeRate();
                String url = (String) AppContext.getInstance().getParam("headicon");
                final String name = (String) AppContext.getInstance().getParam("nickName");
                userNickname.setText(name);
                com.bumptech.glide.Glide.with(this)
                        .load(url)
                        .apply(glideOptions)
                        .into(headIcon);
            } else {
                integralUserInfo = null;
                signin_img.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.user_signin_button_normal));
                if (SpUtils.contains("token")) {
                    SpUtils.remove("token");
                }
                if (SpUtils.contains("login")) {
                    SpUtils.remove("login");
                }
                ((AppContext) getActivity().getApplication()).getConfigMap().put("nickName", "");
                ((AppContext) getActivity().getApplication()).getConfigMap().put("userName", "");
                ((AppContext) getActivity().getApplication()).getConfigMap().put("loginToken", "");

                userNickname.setVisibility(View.GONE);
                gold_exchangerate.setVisibility(View.GONE);
                gold_coin.setVisibility(View.GONE);
                btn_signin.setVisibility(View.VISIBLE);

                com.bumptech.glide.Glide.with(this)
                        .load(R.drawable.comment_head_default)
                        .apply(glideOptions)
                        .into(headIcon);
                PushManager.unbindUser();
            }
        }
    }


    @Override
    public void onInviteCommitted(String msg) {
        user_invite_code.setVisibility(View.GONE);
        fengexian.setVisibility(View.GONE);
        UserInfoBean userInfoBean = (UserInfoBean) SpUtils.get("login");
        userInfoBean.setInviteCode(inviteCode.getText().toString());
        ((AppContext) getActivity().getApplication()).getConfigMap().put("inviteCode", inviteCode.getText().toString());
        SpUtils.put("login", userInfoBean);
        progressDialog.dismiss();
        es.dmoral.toasty.Toasty.normal(getContext(), msg, Toast.LENGTH_SHORT).show();
        inviteCode.setText("");
        canSubmitInvite = true;
    }

    @Override
    public void onInviteSubmitted(String msg) {
        progressDialog.dismiss();
        es.dmoral.toasty.Toasty.normal(getContext(), msg, Toast.LENGTH_SHORT).show();
        inviteCode.setText("");
        canSubmitInvite = true;
    }


    @OnClick({R.id.signin_img, R.id.message, R.id.user_my_scoop, R.id.user_my_collection, R.id.user_my_home,
            R.id.recommend, R.id.user_setting, R.id.head_icon, R.id.btn_signin, R.id.user_scoop_follow, R.id.taskcenter,
            R.id.user_my_activity,
            R.id.friend_fans,
            R.id.commonproblem,
            R.id.commit_code_button,R.id.waller,R.id.putforward})
    public void onClick(final View view) {
        switch (view.getId()) {
            case R.id.head_icon:
                NavigationUtils.navigate("userinfo", null, -1, getActivity());
                EventTracker.getInstance().trackEvent("flowScene", "home", "editUserInfo");
                break;
            case R.id.user_my_scoop:
                NavigationUtils.navigate("scoop_mine", null, -1, getActivity());
                EventTracker.getInstance().trackEvent("flowScene", "home", "brokeMine");
                break;
            case R.id.sign_in_text:
            case R.id.signin_img:
            case R.id.taskcenter:
                NavigationUtils.navigate("task_center", this);
                EventTracker.getInstance().trackEvent("flowScene", "home", "signInHome");
                break;
            case R.id.btn_signin:
                NavigationUtils.toLogin(getContext(), 0);
                break;
            case R.id.recommend:
                NavigationUtils.navigate("share_Home", null, -1, getActivity());
                EventTracker.getInstance().trackEvent("flowScene", "home", "shareQRcode");
                break;
            case R.id.friend_fans:
                Bundle bundle2 = new Bundle();
                bundle2.putInt("type", 0);
                NavigationUtils.navigate("user_list", bundle2, -1, getActivity());
                EventTracker.getInstance().trackEvent("flowScene", "home", "circleFans");
                break;
            case R.id.user_my_home:
                Bundle bundle3 = new Bundle();
                bundle3.putString("dstusername", (String) AppContext.getInstance().getParam("userName"));
                NavigationUtils.navigate("circle_user", bundle3, -1, getActivity());
                EventTracker.getInstance().trackEvent("flowScene", "home", "circleUser");
                break;
            case R.id.user_my_collection:
                NavigationUtils.navigate("collect", null, -1, getActivity());
                EventTracker.getInstance().trackEvent("flowScene", "home", "collect");
                break;
            case R.id.user_scoop_follow:
                NavigationUtils.navigate("scoop_attention", null, -1, getActivity());
                EventTracker.getInstance().trackEvent("flowScene", "home", "brokeMyConcern");
                break;
            case R.id.user_setting:
                NavigationUtils.navigate("setting", this);
                EventTracker.getInstance().trackEvent("flowScene", "home", "setting");
                break;
            case R.id.message:
                NavigationUtils.navigate("new_message", null, -1, getActivity());
                break;
            case R.id.user_my_activity:
                NavigationUtils.navigate("activity_mine", null, -1, getActivity());
                break;
            case R.id.commonproblem:
                NavigationUtils.navigate("common_problem", this);
                break;
            case R.id.commit_code_button:
                if (canSubmitInvite) {
                    canSubmitInvite = false;
                    LoginChecker.checkLogin(getActivity(), new LoginChecker.LoginCallback() {
                        @Override
                        public void onError(String message) {
                            canSubmitInvite = true;
                        }

                        @Override
                        public void onResult(boolean isLogined) {
                            if (isLogined) {
                                String invitCodeStr = inviteCode.getText().toString();
                                if (StringUtils.isNotEmpty(invitCodeStr)) {
                                    //提交
                                    progressDialog.show();
                                    presenter.commitInviteCode(invitCodeStr);
                                    EventTracker.getInstance().trackEvent("commitInvitationCode");
                                } else {
                                    es.dmoral.toasty.Toasty.normal(getContext(), "邀请码不能为空！", Toast.LENGTH_SHORT).show();
                                    canSubmitInvite = true;
                                }
                            } else {
                                NavigationUtils.toLogin(getContext(), 0);
                                es.dmoral.toasty.Toasty.normal(getContext(), "尚未登录或登录已失效！", Toast.LENGTH_SHORT).show();
                                canSubmitInvite = true;
                            }
                        }
                    });
                }
                break;
            case R.id.waller:
                NavigationUtils.navigate("waller", null, -1, getActivity());
                EventTracker.getInstance().trackEvent("flowScene", "home", "wallerHome");
                break;
            case R.id.putforward:

                LoginChecker.checkLogin(getActivity(), new LoginChecker.LoginCallback() {
                    @Override
                    public void onError(String message) {

                    }

                    @Override
                    public void onResult(boolean isLogined) {
                        if (isLogined) {
                            if (integralUserInfo != null) {
                                Bundle bundle = new Bundle();
                                bundle.putString("alipayName", integralUserInfo.getAlipayName());
                                bundle.putString("alipayAccount", integralUserInfo.getAlipayAccount());
                                bundle.putDouble("currMoney", integralUserInfo.getCurrMoney());
                                bundle.putString("wxName", integralUserInfo.getWxName());
                                bundle.putString("wxOpenid", integralUserInfo.getWxOpenid());
                                NavigationUtils.navigate("putforward", bundle, getContext());
                            }
                        } else {
                            NavigationUtils.toLogin(getContext(), 0);
                            es.dmoral.toasty.Toasty.normal(getContext(), "尚未登录或登录已失效！", Toast.LENGTH_SHORT).show();
                        }
                    }
                });


                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshFollowNum(EventMessages.FollowNumEvent event) {

    }


    @Override
    public void showAdvBanner(List<LuckDrawAdvBean> data) {
        advList.clear();
        if (data != null) {
            advList.addAll(data);
            advLayout.setVisibility(View.VISIBLE);

            if (data.size() == 0) {
                advLayout.setVisibility(View.GONE);
            } else if (data.size() == 1) {
                advLayout.setVisibility(View.VISIBLE);
                mAdvBanner.n(false);
            } else {
                advLayout.setVisibility(View.VISIBLE);
                mAdvBanner.n(true);
            }
            mAdvBanner.t(new com.qinanyu.bannerview.c.b_2() {
                @Override
                public Object a() {
                    return new AdvImageHolder();
                }
            }, data)
                    .v(4000L)//自动播放时间
                    .u(false)//是否自动播放
                    .f(false)// 是否显示指示器小圆点
                    .s(new ViewPager.PageTransformer() {
                        @Override
                        public void transformPage(View page, float position) {
                            int pageWidth = page.getWidth();
                            if (position < -1) {
                                page.setAlpha(ZERO_FLOAT);
                            } else if (position <= 1) {
                                if (position < 0) { // [-1,0)
                                    page.setTranslationX(-pageWidth * position);
                                } else { // [0,1]
                                    page.setTranslationX(pageWidth);
                                    page.setTranslationX(-pageWidth * position);
                                }
                                page.setAlpha(Math.max(ZERO_FLOAT, 1 - Math.abs(position)));
                            } else {
                                page.setAlpha(ZERO_FLOAT);
                            }
                        }
                    })//设置Page动画
                    .g(true);//是否支持无限滚动
        } else {
            advLayout.setVisibility(View.GONE);
        }

        mAdvBanner.p(new com.qinanyu.bannerview.d.a_2() {
            @Override
            public void A3(int position) {
                Bundle bundle = new Bundle();
                bundle.putString("userName", (String) AppContext.getInstance().getParam("userName"));
                bundle.putInt("id", advList.get(position).getActId());
                NavigationUtils.navigate("nine_luck_draw", bundle, -1, getActivity());
                EventTracker.getInstance().trackEvent("flowScene", "userCenter", "lottery");
            }
        });
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_user_center, container, false);
    }

    @Override
    protected void onFirstVisible() {
        initView();
    }

    @Override
    protected void reloadData() {
        loadUnreadMessages();
        if (SpUtils.contains("login")) {
            presenter.loadIntegralInfo();
            presenter.loadExchangeRate();
        }


        if (!TextUtils.isEmpty((String) AppContext.getInstance().getParam("inviteCode"))) {
            user_invite_code.setVisibility(View.GONE);
            fengexian.setVisibility(View.GONE);
        } else {
            user_invite_code.setVisibility(View.VISIBLE);
            fengexian.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPageRefresh() {

    }

    @Override
    protected void onVisible() {

    }

    @Override
    protected void onInvisible() {

    }


    class AdvImageHolder implements com.qinanyu.bannerview.c.a_2<LuckDrawAdvBean> {
        private ImageView imageView;

        @Override
        public View a(Context context) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            return imageView;
        }

        @Override
        public void b(Context context, int position, LuckDrawAdvBean data) {
            com.bumptech.glide.Glide.with(context.getApplicationContext())
                    .load(data.getLogo())
                    .apply(new RequestOptions().placeholder(R.drawable.adv_group_no_img).error(R.drawable.adv_group_no_img))
                    .into(imageView);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.getInstance().unregister(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPageEnd(getContext(), "个人中心");
        MobclickAgent.onPageEnd("个人中心");
        MobclickAgent.onPause(getContext());
    }

    @Override
    public void onResume() {
        super.onResume();
        StatService.onPageStart(getContext(), "个人中心");
        MobclickAgent.onPageStart("个人中心");
        MobclickAgent.onResume(getContext());
    }
}
