/*
 * Drives a user-center screen: a profile header that follows login state, menu rows shown or
 * hidden by the stored app config, an invite-code entry and an advert banner. Setup runs at most
 * once per instance, when initData is reached through loadOnce after lazyLoad finds the view
 * created and the fragment visible; onActivityCreated and setUserVisibleHint both call lazyLoad,
 * so whichever of the two comes last starts it. Login changes arrive on the event bus in
 * getMessage, which either fills the header or clears the stored login data. Invite codes go to
 * UserPresenter after a login check, and the presenter reports back through the UserContract.View
 * callbacks, including showAdvBanner for the banner.
 */
package com.ixnevex.cloud.webtv.yunshang.user.old;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.qinanyu.bannerview.view.SimpleBannerView;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseFragment;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.common.push.PushManager;
import com.ixnevex.cloud.webtv.yunshang.entity.AppConfigBean;
import com.ixnevex.cloud.webtv.yunshang.entity.ExchangerRateBean;
import com.ixnevex.cloud.webtv.yunshang.entity.LuckDrawAdvBean;
import com.ixnevex.cloud.webtv.yunshang.entity.UserInfoBean;
import com.ixnevex.cloud.webtv.yunshang.entity.VersionBean;
import com.ixnevex.cloud.webtv.yunshang.entity.json.IntegralUserInfoBean;
import com.ixnevex.cloud.webtv.yunshang.home.HomeActivity;
import com.ixnevex.cloud.webtv.yunshang.user.UserContract;
import com.ixnevex.cloud.webtv.yunshang.user.UserPresenter;
import com.ixnevex.cloud.webtv.yunshang.utils.LoginChecker;
import com.ixnevex.cloud.webtv.yunshang.utils.NavigationUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.EventTracker;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.EventBusHelper;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.EventMessages;
import com.ixnevex.cloud.webtv.yunshang.utils.dialog.LoadingDialog;
import com.ixnevex.cloud.webtv.yunshang.view.CircleImageView;
import com.umeng.analytics.MobclickAgent;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserCenterOldFragment extends BaseFragment implements UserContract.View {
    /**
     * The hex int literal 0 widens to 0.0f; the page transformer uses it both as the fully
     * transparent alpha and as the sign threshold for position.
     */
    private static final float zeroFloat = 0x00000000;
    @BindView(R.id.fengexian)
    View fengexian;
    @BindView(R.id.user_my_scoop)
    RelativeLayout userMyScoop;
    @BindView(R.id.user_scoop_follow)
    RelativeLayout userScoopFollow;
    @BindView(R.id.user_my_collection)
    RelativeLayout userMyCollection;
    @BindView(R.id.user_my_activity)
    RelativeLayout userMyActivity;
    @BindView(R.id.user_setting)
    RelativeLayout userSetting;
    @BindView(R.id.user_my_home)
    RelativeLayout userMyHome;
    private UserPresenter presenter;
    @BindView(R.id.user_my_scoop_txt)
    TextView userMyScoopTxt;
    @BindView(R.id.user_my_follow_txt)
    TextView userMyFollowTxt;
    @BindView(R.id.scrollview)
    ScrollView scrollview;
    @BindView(R.id.user_layout)
    RelativeLayout userLayout;
    @BindView(R.id.friend_fans)
    RelativeLayout friend_fans;
    @BindView(R.id.recommend)
    RelativeLayout recommend;
    @BindView(R.id.checkoutNew)
    TextView checkoutNew;
    private LoadingDialog loadingDialog;
    private RequestOptions glideOptions;
    /**
     * Both menu flags start false and are only ever set to true, by the config scans in initData,
     * which runs once.
     */
    private boolean hasScoopMenu = false;
    private boolean hasHomeMenu = false;
    @BindView(R.id.user_nickname)
    TextView userNickname;
    @BindView(R.id.user_tip)
    TextView userTip;
    @BindView(R.id.head_icon)
    CircleImageView headIcon;
    @BindView(R.id.user_invite_code)
    LinearLayout user_invite_code;
    @BindView(R.id.invite_code)
    EditText inviteCode;
    @BindView(R.id.commit_code_button)
    TextView commitCodeButton;
    @BindView(R.id.heshan_number_layout)
    LinearLayout heshan_layout;
    /**
     * Blocks repeat submissions: it is set false on the first tap of the commit button and set
     * back to true by the login-check failure paths, by the empty-code path and by the
     * onInviteSubmitted and onInviteCommitted callbacks.
     */
    private boolean canSubmitCode = true;

    /**
     * dataLoaded and viewCreated together gate lazyLoad: viewCreated becomes true in onCreateView,
     * dataLoaded becomes true in loadOnce, and neither is reset anywhere in this class.
     */
    private boolean dataLoaded;
    private boolean viewCreated;

    @BindView(R.id.adv_banner)
    SimpleBannerView mAdvBanner;

    @BindView(R.id.adv_layout)
    LinearLayout advLayout;

    /**
     * Holds a copy of the last list given to showAdvBanner so the banner click handler can map a
     * clicked position back to its advert id.
     */
    private List<LuckDrawAdvBean> advList = new ArrayList<>();

    /**
     * Builds the presenter, registers on the event bus, applies config-driven visibility, prepares
     * the loading dialog and Glide options, wires the invite-code listeners and fills the header
     * from stored login data; it needs the ButterKnife-bound views, so it must not run before
     * onCreateView.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void initData() {
        presenter = new UserPresenter(this);
        EventBusHelper.getInstance().register(this);

        // The ripple item background is applied only on Lollipop (API 21) and later; earlier
        // versions keep whatever background the layout gives these rows.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            userMyScoop.setBackgroundResource(R.drawable.center_item_ripple);
            userScoopFollow.setBackgroundResource(R.drawable.center_item_ripple);
            userMyCollection.setBackgroundResource(R.drawable.center_item_ripple);
            userMyActivity.setBackgroundResource(R.drawable.center_item_ripple);
            userSetting.setBackgroundResource(R.drawable.center_item_ripple);
            userMyHome.setBackgroundResource(R.drawable.center_item_ripple);
            friend_fans.setBackgroundResource(R.drawable.center_item_ripple);
            recommend.setBackgroundResource(R.drawable.center_item_ripple);
        }
        // The heshan_number_layout row is hidden on every load and nothing in this class shows it
        // again.
        heshan_layout.setVisibility(View.GONE);
        // The config object is read from Hawk and used directly, so a config must already be
        // stored under "config" before this screen loads.
        AppConfigBean bean = (AppConfigBean) com.orhanobut.hawk.Hawk.get("config");
        List<AppConfigBean.tabMenus> tabMenus = bean.getTabMenus();
        List<AppConfigBean.SecMenus> secMenus = bean.getSeconedMenus();

        // Any tab menu with type id 13 enables the scoop rows and any with type id 17 enables the
        // home rows; a single match is enough and later items cannot turn a flag back off.
        for (int i = 0; i < tabMenus.size(); i++) {
            if (tabMenus.get(i).getTypeId() == 13) {
                hasScoopMenu = true;
            }
            if (tabMenus.get(i).getTypeId() == 17) {
                hasHomeMenu = true;
            }
        }

        // Second-level menus can also enable the scoop rows, through type id 19 or 23, but never
        // the home rows.
        for (int i = 0; i < secMenus.size(); i++) {
            if (secMenus.get(i).getTypeId() == 19 || secMenus.get(i).getTypeId() == 23) {
                hasScoopMenu = true;
            }
        }
        if (hasScoopMenu) {
            userMyScoop.setVisibility(View.VISIBLE);
            userScoopFollow.setVisibility(View.VISIBLE);
        } else {
            userMyScoop.setVisibility(View.GONE);
            userScoopFollow.setVisibility(View.GONE);
        }
        if (hasHomeMenu) {
            userMyHome.setVisibility(View.VISIBLE);
            friend_fans.setVisibility(View.VISIBLE);
        } else {
            userMyHome.setVisibility(View.GONE);
            friend_fans.setVisibility(View.GONE);
        }
        // One dialog is created here and reused for every invite submission; the submit path shows
        // it and both presenter result callbacks dismiss it.
        loadingDialog = new LoadingDialog(getActivity());
        loadingDialog.setMessage("请稍等...");
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(true);
        // Shared by every avatar load in this class so the header always crops to a circle and
        // falls back to the same default head image while loading or on error.
        glideOptions = new RequestOptions().circleCrop().placeholder(R.drawable.comment_head_default).error(R.drawable.comment_head_default).priority(Priority.HIGH);

        // Focus is requested on ACTION_DOWN so the field takes focus on the first touch.
        inviteCode.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    inviteCode.requestFocus();
                }
                // Returning false leaves the event unconsumed, so the EditText still runs its own
                // touch handling (cursor placement, keyboard, the click listener below).
                return false;
            }
        });

        // The cast assumes the host activity is HomeActivity; any other host makes this click
        // throw ClassCastException.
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

            // Keeps the commit button in step with the field: an empty field disables it and greys
            // the text, and any content enables it with the base color; clearing the text after a
            // submission therefore disables it again.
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

        // Only the existence of the "login" key is checked; the nickname and avatar then come from
        // AppContext params, not from the stored Hawk value.
        boolean loginState = com.orhanobut.hawk.Hawk.contains("login");
        if (loginState) {
            String nickName = (String) AppContext.getInstance().getParam("nickName");
            String headIconUrl = (String) AppContext.getInstance().getParam("headicon");
            userNickname.setText(nickName);
            userNickname.setTextColor(getResources().getColor(R.color.global_black_lv1));
            userTip.setVisibility(View.INVISIBLE);
            Glide.with(this).load(headIconUrl).apply(glideOptions).into(headIcon);
        }
        // The "check new version" marker appears only when a version bean is present in
        // AppContext; nothing here hides it again later.
        VersionBean.DataBean versionBean = (VersionBean.DataBean) AppContext.getInstance().getParam("versionBean");
        if (versionBean != null) {
            checkoutNew.setVisibility(View.VISIBLE);
        }
    }


    /**
     * The flag is set before initData runs, so any lazyLoad call made after this one returns
     * without loading again.
     */
    private void loadOnce() {
        this.dataLoaded = true;
        initData();
    }

    public static UserCenterOldFragment newInstance() {
        UserCenterOldFragment fragment = new UserCenterOldFragment();
        return fragment;
    }

    /**
     * All three conditions must hold, so the order of the calls does not matter: if the visible
     * hint arrives before the view exists, viewCreated is false and nothing happens, and the later
     * onActivityCreated call then loads.
     */
    public void lazyLoad() {
        if (getUserVisibleHint() && viewCreated && !dataLoaded) {
            loadOnce();
        }
    }


    /**
     * Runs on the main thread because it touches views; the event only says logged in or logged
     * out, and the user data itself is read from AppContext.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMessage(EventMessages.LoginEvent2 loginEvent) {
        String nickName;
        String headIconUrl;
        // On login the header shows the stored nickname and avatar; on logout the token and login
        // entries are removed from Hawk, the name and token params are blanked, the header goes
        // back to the login prompt and the user is unbound from push.
        if (loginEvent != null) {
            nickName = (String) AppContext.getInstance().getParam("nickName");

            headIconUrl = (String) AppContext.getInstance().getParam("headicon");
            if (loginEvent.isLogin()) {
                userNickname.setText(nickName);
                userNickname.setTextColor(getResources().getColor(R.color.global_black_lv1));
                userTip.setVisibility(View.INVISIBLE);
                Glide.with(this).load(headIconUrl).apply(glideOptions).into(headIcon);
            } else {
                if (com.orhanobut.hawk.Hawk.contains("token")) {
                    com.orhanobut.hawk.Hawk.delete("token");
                }
                if (com.orhanobut.hawk.Hawk.contains("login")) {
                    com.orhanobut.hawk.Hawk.delete("login");
                }
                ((AppContext) getActivity().getApplication()).getConfigMap().put("nickName", "");

                ((AppContext) getActivity().getApplication()).getConfigMap().put("userName", "");
                ((AppContext) getActivity().getApplication()).getConfigMap().put("loginToken", "");
                // This label is also the text that the user_layout click compares against to
                // decide whether to open the login screen.
                userNickname.setText("登录 / 注册");
                userNickname.setTextColor(getResources().getColor(R.color.global_base));
                userTip.setVisibility(View.VISIBLE);
                Glide.with(this).load(R.drawable.comment_head_default).apply(glideOptions).into(headIcon);
                PushManager.unbindUser();
            }
        }
    }

    /**
     * Subscribed but empty: follow-count events are received and ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshFollowNum(EventMessages.FollowNumEvent event) {
    }

    /**
     * Presenter result for a submission; it closes the dialog, shows the message, clears the field
     * and re-enables submission, but unlike onInviteCommitted it leaves the invite row visible and
     * stores no code.
     */
    @Override
    public void onInviteSubmitted(String message) {
        loadingDialog.dismiss();
        Toasty.normal(getContext(), message, Toast.LENGTH_SHORT).show();
        inviteCode.setText("");
        canSubmitCode = true;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // One of the two entry points to lazyLoad; by this point onCreateView has set viewCreated,
        // so loading depends only on the visible hint and the dataLoaded flag.
        lazyLoad();
    }


    /**
     * ButterKnife routes clicks from all of these ids to this one method; each navigation case
     * passes a route key to NavigationUtils and most of them also record a tracking event.
     */
    @OnClick({R.id.user_layout, R.id.user_my_scoop,
            R.id.user_my_collection, R.id.user_my_activity, R.id.user_setting, R.id.user_my_home, R.id.user_scoop_follow, R.id.to_edit, R.id.friend_fans, R.id.recommend,
            R.id.commit_code_button})
    public void onClick(View view) {
        Bundle bundle;
        switch (view.getId()) {
            case R.id.user_layout:
                String userName = (String) AppContext.getInstance().getParam("userName");
                // The login screen opens only when the header still shows the logged-out label and
                // no userName is stored; with either a real nickname or a stored userName the
                // click does nothing.
                if ("登录 / 注册".equals(userNickname.getText().toString()) && StringUtils.isEmpty(userName)) {
                    NavigationUtils.toLogin(getContext(), 0);
                }
                break;
            case R.id.user_my_scoop:
                NavigationUtils.navigate("scoop_mine", null, -1, getActivity());
                EventTracker.getInstance().trackEvent("flowScene", "home", "brokeMine");
                break;
            case R.id.user_scoop_follow:
                NavigationUtils.navigate("scoop_attention", null, -1, getActivity());

                EventTracker.getInstance().trackEvent("flowScene", "home", "brokeMyConcern");
                break;
            case R.id.user_my_collection:
                NavigationUtils.navigate("collect", null, -1, getActivity());

                EventTracker.getInstance().trackEvent("flowScene", "home", "collect");

                break;
            case R.id.user_my_activity:

                NavigationUtils.navigate("activity_mine", null, -1, getActivity());

                break;

            case R.id.user_setting:
                NavigationUtils.navigate("setting", UserCenterOldFragment.this);
                EventTracker.getInstance().trackEvent("flowScene", "home", "setting");
                break;

            // The user's own name is passed as "dstusername" so the target screen opens the
            // current user's page.
            case R.id.user_my_home:
                bundle = new Bundle();
                bundle.putString("dstusername", (String) AppContext.getInstance().getParam("userName"));
                NavigationUtils.navigate("circle_user", bundle, -1, getActivity());
                EventTracker.getInstance().trackEvent("flowScene", "home", "circleUser");
                break;
            case R.id.friend_fans:
                bundle = new Bundle();
                // Type 0 is the value this screen passes to the user list route.
                bundle.putInt("type", 0);
                NavigationUtils.navigate("user_list", bundle, -1, getActivity());
                EventTracker.getInstance().trackEvent("flowScene", "home", "circleFans");
                break;
            case R.id.recommend:
                NavigationUtils.navigate("share_Home", null, -1, getActivity());
                EventTracker.getInstance().trackEvent("flowScene", "home", "shareQRcode");
                break;
            case R.id.to_edit:
                NavigationUtils.navigate("userinfo", null, -1, getActivity());

                EventTracker.getInstance().trackEvent("flowScene", "home", "editUserInfo");
                break;

            case R.id.commit_code_button:
                // The flag is cleared before the asynchronous login check so further taps are
                // ignored until one of the result paths sets it back.
                if (canSubmitCode) {
                    canSubmitCode = false;
                    LoginChecker.checkLogin(getActivity(), new LoginChecker.LoginCallback() {
                        @Override
                        public void onError(String s) {
                            // A failed login check re-enables submission without showing anything
                            // to the user.
                            canSubmitCode = true;
                        }

                        @Override
                        public void onResult(boolean loginSuccessful) {
                            // The code is read again here, after the check, so it is whatever the
                            // field holds when the callback runs; a non-empty code shows the
                            // dialog and hands off to the presenter, which later calls
                            // onInviteSubmitted or onInviteCommitted.
                            if (loginSuccessful) {
                                String invite = inviteCode.getText().toString();
                                if (StringUtils.isNotEmpty(invite)) {
                                    loadingDialog.show();
                                    presenter.commitInviteCode(invite);
                                } else {
                                    Toasty.normal(getContext(), "邀请码不能为空！", Toast.LENGTH_SHORT).show();
                                    canSubmitCode = true;
                                }
                            } else {
                                NavigationUtils.toLogin(getContext(), 0);
                                Toasty.normal(getContext(), "尚未登录或登录已失效！", Toast.LENGTH_SHORT).show();
                                canSubmitCode = true;
                            }
                        }
                    });

                }
                break;
            default:
                break;
        }


    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        // Inflated with a null parent, so the root's layout parameters from the XML are not
        // resolved against the container.
        View view = inflater.inflate(R.layout.fragment_user_center_old, null);
        ButterKnife.bind(this, view);
        // Marks the view as ready so a later lazyLoad can pass its check; bind must come first
        // because initData uses the bound views.
        viewCreated = true;
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters on destroy to pair with the registration done in initData.
        EventBusHelper.getInstance().unregister(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Page-end calls are paired with the page-start calls in onResume under the same page name
        // for both analytics services.
        StatService.onPageEnd(this.getContext(), "个人中心");
        MobclickAgent.onPageEnd("个人中心");
        MobclickAgent.onPause(getContext());
    }

    @Override
    public void onResume() {
        super.onResume();
        // The invite row and its divider are shown only while no invite code is stored in
        // AppContext; onInviteCommitted writes that param, so the row stays hidden on later
        // resumes.
        if (!TextUtils.isEmpty((String) AppContext.getInstance().getParam("inviteCode"))) {

            user_invite_code.setVisibility(View.GONE);
            fengexian.setVisibility(View.GONE);
        } else {
            user_invite_code.setVisibility(View.VISIBLE);
            fengexian.setVisibility(View.VISIBLE);
        }
        StatService.onPageStart(this.getContext(), "个人中心");
        MobclickAgent.onPageStart("个人中心");
        MobclickAgent.onResume(getContext());
    }

    /**
     * Part of UserContract.View with no effect on this screen.
     */
    @Override
    public void onExchangeRate(ExchangerRateBean exchangeRateBean) {

    }

    /**
     * Success path for a committed invite code: it hides the row, stores the code in both the Hawk
     * login bean and the AppContext config map, then closes the dialog and resets the field and
     * the submit guard.
     */
    @Override
    public void onInviteCommitted(String message) {
        user_invite_code.setVisibility(View.GONE);
        fengexian.setVisibility(View.GONE);

        // Assumes a login bean exists in Hawk, which the login check before submission implies.
        UserInfoBean userBean = (UserInfoBean) com.orhanobut.hawk.Hawk.get("login");
        userBean.setInviteCode(inviteCode.getText().toString());
        ((AppContext) getActivity().getApplication()).getConfigMap().put("inviteCode", inviteCode.getText().toString());
        com.orhanobut.hawk.Hawk.put("login", userBean);

        loadingDialog.dismiss();
        Toasty.normal(getContext(), message, Toast.LENGTH_SHORT).show();
        // The field must be cleared only after the two reads above; clearing it earlier would
        // store an empty invite code.
        inviteCode.setText("");
        canSubmitCode = true;
    }

    /**
     * The second entry point to lazyLoad; becoming visible also starts page tracking and becoming
     * hidden ends it.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            lazyLoad();
            EventTracker.getInstance().onPageStart(getActivity(), "userCenter");
        } else {
            EventTracker.getInstance().onPageEnd(getActivity(), "userCenter");
        }
    }

    /**
     * A null list hides the banner area, an empty list also hides it, and one or more adverts show
     * it; the list contents are copied into advList for the click handler.
     */
    @Override
    public void showAdvBanner(List<LuckDrawAdvBean> list) {
        advList.clear();
        if (list != null) {
            advList.addAll(list);
            advLayout.setVisibility(View.VISIBLE);
            if (list.size() == 0) {
                advLayout.setVisibility(View.GONE);
            } else if (list.size() == 1) {
                advLayout.setVisibility(View.VISIBLE);
                mAdvBanner.n(false);
            } else {
                advLayout.setVisibility(View.VISIBLE);
                mAdvBanner.n(true);
            }
            // The holder factory returns a new AdvBannerHolder on each call, so each banner page
            // gets its own ImageView.
            mAdvBanner.t(new com.qinanyu.bannerview.c.b_2() {
                @Override
                public Object a() {
                    return new AdvBannerHolder();
                }
            }, list).v(4000).u(false).f(false).s(new ViewPager.PageTransformer() {
                // Cross-fade transformer: position is a page's offset from the center in page
                // widths.
                @Override
                public void transformPage(View page, float position) {
                    int pageWidth = page.getWidth();
                    // Pages more than one width off to either side are made fully transparent.
                    if (position < -1) { // [-Infinity,-1)
                        // This page is way off-screen to the left.
                        page.setAlpha(zeroFloat);
                    } else if (position <= 1) { // [-1,1]

                        // Translating by -pageWidth * position cancels the pager's scroll, so
                        // pages stay stacked in place and only their alpha changes; for position
                        // 0.25 and width 400, translationX is -100.
                        if (position < zeroFloat) {
                            page.setTranslationX(-pageWidth * position);
                        } else {
                            page.setTranslationX(pageWidth);
                            page.setTranslationX(-pageWidth * position);
                        }

                        // Fade the page out as it moves away from the center
                        float pageWidthTimes = 1 - Math.abs(position);
                        // Alpha is 1 - |position| with a floor of 0, so the centered page is
                        // opaque and a page at position 0.25 has alpha 0.75.
                        page.setAlpha(Math.max(zeroFloat, pageWidthTimes));
                    } else { // (1,+Infinity]
                        // This page is way off-screen to the right.
                        page.setAlpha(zeroFloat);
                    }
                }
            }).g(true);
        } else {
            advLayout.setVisibility(View.GONE);
        }
        // The click listener is set even when the list was null; it resolves the clicked position
        // through advList.
        mAdvBanner.p(new com.qinanyu.bannerview.d.a_2() {
            @Override
            public void A3(int position) {
                Bundle bundle = new Bundle();
                bundle.putString("userName", (String) AppContext.getInstance().getParam("userName"));
                // The clicked position indexes advList, so it relies on advList matching the list
                // given to the banner, which the clear and addAll above keep in sync.
                bundle.putInt("id", advList.get(position).getActId());
                NavigationUtils.navigate("nine_luck_draw", bundle, -1, getActivity());
            }
        });

    }

    @Override
    public void showIntegralInfo(IntegralUserInfoBean bean) {

    }

    @Override
    public void showError(String message) {

    }

    @Override
    public void onPageRefresh() {
    }

    public void onEmptyResult() {

    }

    /**
     * Banner page holder: a creates the page view and b fills it with an advert's logo.
     */
    class AdvBannerHolder implements com.qinanyu.bannerview.c.a_2<LuckDrawAdvBean> {

        /**
         * Each holder keeps the single view created by a, so b must run after a on the same
         * holder.
         */
        private ImageView imageView;

        /**
         * FIT_XY stretches the logo to fill the banner without keeping its aspect ratio.
         */
        @Override
        public View a(Context context) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            return imageView;
        }

        /**
         * The logo loads through the application context, and the same no-image drawable serves as
         * both placeholder and error image.
         */
        @Override
        public void b(Context context, int position, LuckDrawAdvBean data) {
            Glide.with(context.getApplicationContext()).load(data.getLogo())
                    .apply(new RequestOptions().placeholder(R.drawable.adv_group_no_img)
                            .error(R.drawable.adv_group_no_img))
                    .into(imageView);
        }
    }
}
