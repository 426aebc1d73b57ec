/*
 * Shows one circle member's profile page: a collapsing header with avatar, nickname, follow and
 * fan counts and a follow button, above a pull-to-refresh, pageable list of that member's topics.
 * User actions go to CircleUserPresenter, and results come back through the CircleUserView
 * callbacks, which update the views and reset the guard flags. Paging uses lastTopicId as a
 * cursor: "0" loads from the start, otherwise it holds the id of the last topic shown.
 * followPending and shieldPending block repeated taps until a callback answers. The bottom bar and
 * the options menu appear only when the page belongs to someone other than the logged-in user.
 */
package com.ixnevex.cloud.webtv.yunshang.circle.usercenter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.leancloud.chatkit.utils.LCIMConstants;

import com.baidu.mobstat.StatService;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.Route;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseActivity;
import com.ixnevex.cloud.webtv.yunshang.circle.message.chat.ChatMessageActivity;
import com.ixnevex.cloud.webtv.yunshang.circle.usercenter.adapter.TopicItemBinderA;
import com.ixnevex.cloud.webtv.yunshang.circle.usercenter.adapter.TopicItemBinderB;
import com.ixnevex.cloud.webtv.yunshang.circle.usercenter.adapter.TopicItemBinderC;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.CircleHomeBean;
import com.ixnevex.cloud.webtv.yunshang.entity.CircleUCenterBean;
import com.ixnevex.cloud.webtv.yunshang.utils.LoginChecker;
import com.ixnevex.cloud.webtv.yunshang.utils.NavigationUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.EventTracker;
import com.umeng.analytics.MobclickAgent;
import com.weavey.loading.lib.LoadingLayout;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

@Route(value = "circle_user")
public class CircleUserActivity extends BaseActivity implements CircleUserContract.CircleUserView {

    /**
     * Taken from the "dstusername" intent extra and compared with the logged-in "userName" to tell
     * another user's page from one's own; a null extra would make those equals calls throw.
     */
    private String dstUserName;
    private Menu menu;
    /**
     * Last loaded profile; null until the first successful load, which is why chat, complain and
     * the collapsed title check it.
     */
    private CircleUCenterBean userCenter;
    private List<CircleHomeBean> topicList;
    private EmptyWrapper emptyAdapter;

    /**
     * True means no follow or unfollow request is in flight; a click sets it false and each login
     * or presenter callback path sets it back to true.
     */
    private boolean followPending = true;
    /**
     * Same guard as followPending, for shield and unshield from the menu.
     */
    private boolean shieldPending = true;
    /**
     * Paging cursor; for example, if the shown topics have ids 12, 9 and 5, it becomes "5", and
     * the next load-more asks for topics after that.
     */
    private String lastTopicId = "0";
    /**
     * Last header appearance applied; it starts null, so the first offset callback always
     * restyles, and later ones restyle only when the state actually changes.
     */
    private CollapsingToolbarLayoutState toolbarState;

    @BindView(R.id.toolbar)
    Toolbar mUsertoolbar;
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.head_icon)
    ImageView headIcon;
    @BindView(R.id.nickName)
    TextView nickName;
    @BindView(R.id.tag_follow)
    TextView tagFollow;
    @BindView(R.id.follow_btn)
    TextView followBtn;
    @BindView(R.id.follow_num)
    TextView followNum;
    @BindView(R.id.fans_num)
    TextView fansNum;
    @BindView(R.id.tochat)
    TextView tochat;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.app_bar)
    AppBarLayout appBar;
    @BindView(R.id.collapsing_layout)
    CollapsingToolbarLayout toolbarLayout;
    @BindView(R.id.head_layout)
    RelativeLayout headLayout;
    @BindView(R.id.bottom_layout)
    LinearLayout bottomLayout;

    /**
     * Renders topicList through three item delegates; the list instance is shared, so it must be
     * mutated in place rather than replaced.
     */
    private MultiItemTypeAdapter circleAdapter;
    private CircleUserPresenter presenter;

    @Override
    protected void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_circle_ucenter);
        // Dark status bar background is applied only on API 23 and above, matching the
        // expanded-header styling below.
        if (Build.VERSION.SDK_INT >= 23) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(0xFF393E3F);
        }
        // Binding must follow setContentView and precede initViews and bindListeners, which use
        // the bound views.
        ButterKnife.bind(this);
        presenter = new CircleUserPresenter(this);
        // Read before initViews, because initViews compares it with the logged-in user.
        dstUserName = getIntent().getStringExtra("dstusername");
        initViews();
        bindListeners();
        String userName = (String) AppContext.getInstance().getParam("userName");
        // First load starts with cursor "0".
        presenter.loadUserCenter(userName, dstUserName, lastTopicId);
    }

    private void initViews() {
        topicList = new ArrayList<>();
        //初始化LoadingLayout
        loadMask.setStatus(LoadingLayout.Loading);
        // The adapter and every delegate hold the same topicList, so clearing and refilling it,
        // followed by a notify, refreshes all of them.
        circleAdapter = new MultiItemTypeAdapter<>(this, topicList);
        circleAdapter.addItemViewDelegate(new TopicItemBinderA(this, topicList));
        circleAdapter.addItemViewDelegate(new TopicItemBinderC(this, topicList));
        circleAdapter.addItemViewDelegate(new TopicItemBinderB(this, topicList));

        refresh.setRefreshHeader(new MaterialHeader(this));
        refresh.setRefreshFooter(new ClassicsFooter(this));
        refresh.setEnableLoadMore(true);
        title.setText("");
        setSupportActionBar(mUsertoolbar);
        toolbarLayout.setFocusable(false);
        toolbarLayout.setCollapsedTitleGravity(Gravity.CENTER);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        // The wrapper shows the empty layout when topicList has no items; it is the adapter set on
        // the RecyclerView, so change notifications go to emptyAdapter.
        emptyAdapter = new EmptyWrapper<>(circleAdapter);
        emptyAdapter.setEmptyView(R.layout.layout_circle_content_emptyview);
        recyclerView.setAdapter(emptyAdapter);

        String userName = (String) AppContext.getInstance().getParam("userName");
        // On one's own page the follow and chat bar is hidden.
        if (dstUserName.equals(userName)) {
            bottomLayout.setVisibility(View.GONE);
        } else {
            bottomLayout.setVisibility(View.VISIBLE);
        }
    }

    private void bindListeners() {
        // The user name is captured once here, so these listeners keep it even if the login
        // changes later.
        final String userName = (String) AppContext.getInstance().getParam("userName");
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View view) {
                loadMask.setReloadButtonText("加载中...");
                // Reload and pull-to-refresh both reset the cursor so the list is rebuilt from the
                // first page.
                lastTopicId = "0";
                presenter.loadUserCenter(userName, dstUserName, lastTopicId);
            }
        });
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                lastTopicId = "0";
                presenter.loadUserCenter(userName, dstUserName, lastTopicId);
            }
        });

        refresh.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Passes the current cursor; onMoreTopicsLoaded advances it after each page
                // arrives.
                presenter.loadMoreTopics(userName, dstUserName, lastTopicId);
            }
        });

        circleAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The position indexes topicList directly, and the topic id is passed as a string
                // extra.
                Router.build("circle_detail").with("id", "" + topicList.get(position).getId()).go(CircleUserActivity.this);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        followBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ignores taps while a follow request is pending.
                if (followPending) {
                    followPending = false;
                    LoginChecker.checkLogin(CircleUserActivity.this, new LoginChecker.LoginCallback() {

                        @Override
                        public void onError(String error) {
                            followPending = true;
                        }

                        @Override
                        public void onResult(boolean loggedIn) {
                            if (loggedIn) {
                                // Follow versus unfollow is chosen from the button text, which
                                // onUserInfoLoaded, onFollowSuccess and onUnfollowSuccess keep in
                                // step with the server state.
                                if ("已关注".equals(followBtn.getText().toString())) {
                                    presenter.unfollow(dstUserName);
                                } else {
                                    presenter.follow(dstUserName);
                                }
                            } else {
                                // No request is sent when the user is not logged in, so the guard
                                // is released here.
                                NavigationUtils.toLogin(CircleUserActivity.this, 0);
                                Toasty.normal(CircleUserActivity.this, "尚未登录或登录已失效").show();
                                followPending = true;
                            }
                        }
                    });
                }
            }
        });

        appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // An offset of 0 means fully expanded, and an absolute offset at or beyond the
                // total scroll range means fully collapsed; for example, with a range of 300, -150
                // is intermediate and -300 is collapsed.
                if (verticalOffset == 0) {
                    if (toolbarState != CollapsingToolbarLayoutState.EXPANDED) {
                        toolbarState = CollapsingToolbarLayoutState.EXPANDED;
                        //修改状态标记为展开
                        title.setText("");
                        toolbarLayout.setExpandedTitleTextColor(getResources().getColorStateList(R.color.white));
                        mUsertoolbar.setNavigationIcon(R.drawable.small_video_back_btn);
                        mUsertoolbar.setOverflowIcon(ContextCompat.getDrawable(CircleUserActivity.this, R.drawable.icon_user_more));
                        if (Build.VERSION.SDK_INT >= 23) {
                            Window window = CircleUserActivity.this.getWindow();
                            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                            window.setStatusBarColor(0xFF393E3F);
                            // LAYOUT_STABLE replaces the light-status-bar flag set on collapse, so
                            // the status bar icons return to their light form on the dark bar.
                            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                        }
                    }
                } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                    if (toolbarState != CollapsingToolbarLayoutState.COLLAPSED) {
                        // Before the profile loads, the collapsed title stays blank.
                        if (userCenter != null) {
                            title.setText(userCenter.getUser().getNickName());
                        }
                        toolbarLayout.setCollapsedTitleTextColor(getResources().getColorStateList(R.color.global_black_lv1));
                        mUsertoolbar.setNavigationIcon(R.drawable.btn_back_default);
                        mUsertoolbar.setOverflowIcon(ContextCompat.getDrawable(CircleUserActivity.this, R.drawable.icon_user_more_pre));
                        toolbarState = CollapsingToolbarLayoutState.COLLAPSED;
                        if (Build.VERSION.SDK_INT >= 23) {
                            Window window = CircleUserActivity.this.getWindow();
                            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                            window.setStatusBarColor(Color.WHITE);
                            // On the white collapsed bar, the light-status-bar flag switches to
                            // dark status icons.
                            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                        }
                    }
                } else {
                    if (toolbarState != CollapsingToolbarLayoutState.INTERNEDIATE) {
                        //修改状态标记为中间
                        toolbarLayout.setTitle("");
                        toolbarState = CollapsingToolbarLayoutState.INTERNEDIATE;
                    }
                }
            }
        });

        tochat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Chat has no pending guard, and a login-check error is ignored.
                LoginChecker.checkLogin(CircleUserActivity.this, new LoginChecker.LoginCallback() {

                    @Override
                    public void onResult(boolean loggedIn) {
                        if (loggedIn) {
                            presenter.startChat(dstUserName);
                        } else {
                            Toasty.normal(CircleUserActivity.this, "尚未登录或登录已失效！").show();
                            NavigationUtils.toLogin(CircleUserActivity.this, 0);
                        }
                    }

                    @Override
                    public void onError(String error) {
                    }
                });
            }
        });
    }

    @Override
    public void onLoadFailed(String message) {
        // A failed first load shows the no-network state with the message; only the refresh
        // indicator is stopped.
        refresh.finishRefresh();
        loadMask.setReloadButtonText("点击重试~~");
        loadMask.setStatus(LoadingLayout.No_Network);
        loadMask.setNoNetworkText(message);
    }

    @Override
    public void onRefreshFailed(String message) {
        // Stops both indicators and shows the error state in the mask.
        refresh.finishLoadMore();
        refresh.finishRefresh();
        loadMask.setReloadButtonText("点击重试~~");
        loadMask.setStatus(LoadingLayout.Error);
        loadMask.setErrorText(message);
    }

    @Override
    public void onLoadMoreFailed(String message) {
        // A load-more failure keeps the current list and only shows a toast.
        refresh.finishLoadMore();
        Toasty.normal(this, message).show();
    }

    @Override
    public void onRefreshFinished(String message) {
        // Only the load-more footer is stopped; the message is not shown.
        refresh.finishLoadMore();
    }

    @Override
    public void onUserInfoLoaded(CircleUCenterBean userCenter) {
        refresh.finishLoadMore();
        refresh.finishRefresh();
        loadMask.setReloadButtonText("点击重试~~");
        loadMask.setStatus(LoadingLayout.Success);
        this.userCenter = userCenter;
        nickName.setText(userCenter.getUser().getNickName());
        // The follow button's text and colors mirror the server's follow flag; the click handler
        // later reads this text.
        if (userCenter.isFollow()) {
            followBtn.setText("已关注");
            followBtn.setTextColor(getResources().getColor(R.color.cirlce_black));
            followBtn.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, R.drawable.circle_user_follow_on), null, null, null);
        } else {
            followBtn.setText("关注");
            followBtn.setTextColor(getResources().getColor(R.color.global_base));
            followBtn.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, R.drawable.circle_user_follow_off), null, null, null);
        }

        Glide.with(this).load(userCenter.getUser().getLogo()).apply(new RequestOptions().error(R.drawable.comment_head_default).placeholder(R.drawable.comment_head_default).circleCrop()).into(headIcon);
        followNum.setText("" + userCenter.getFollowCount());
        fansNum.setText("" + userCenter.getFansCount());
        // If the topic list is empty, indexing size()-1 throws and the cursor falls back to "0";
        // otherwise it becomes the last topic's id.
        try {
            //记录最后一个topicId
            lastTopicId = "" + userCenter.getTopicList().get(userCenter.getTopicList().size() - 1).getId();
        } catch (Exception e) {
            lastTopicId = "0";
        }
        String userName = (String) AppContext.getInstance().getParam("userName");
        // The menu exists only on another user's page, matching the check in onCreateOptionsMenu.
        if (!dstUserName.equals(userName)) {
            if (userCenter.isShield()) {
                menu.findItem(R.id.shield).setTitle("取消屏蔽");
            } else {
                menu.findItem(R.id.shield).setTitle("屏蔽");
            }
        }
        // Refilled in place so the adapter and delegates keep the same list.
        topicList.clear();
        topicList.addAll(userCenter.getTopicList());
        emptyAdapter.notifyDataSetChanged();
    }

    @Override
    public void onMoreTopicsLoaded(List<CircleHomeBean> topics) {
        refresh.finishLoadMore();
        // The cursor moves to the last topic of this page, so the next load-more continues after
        // it.
        lastTopicId = "" + topics.get(topics.size() - 1).getId();
        topicList.addAll(topics);
        emptyAdapter.notifyDataSetChanged();
    }

    @Override
    public void onFollowSuccess(String message) {
        Toasty.normal(this, message).show();
        // Sets the same followed look as onUserInfoLoaded, then releases the guard.
        followBtn.setText("已关注");
        followBtn.setTextColor(CircleUserActivity.this.getResources().getColor(R.color.cirlce_black));
        followBtn.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, R.drawable.circle_user_follow_on), null, null, null);
        followPending = true;
    }

    @SuppressLint("NewApi")
    @Override
    public void onUnfollowSuccess(String message) {
        Toasty.normal(this, message).show();
        followBtn.setText("关注");
        followBtn.setTextColor(ContextCompat.getColor(this, R.color.global_base));
        followBtn.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, R.drawable.circle_user_follow_off), null, null, null);
        followPending = true;
    }

    @Override
    public void onShieldSuccess(String message) {
        Toasty.normal(this, message).show();
        // Any title other than "屏蔽" counts as shielded in onOptionsItemSelected, so this text and
        // "取消屏蔽" from onUserInfoLoaded both lead to unshield on the next tap.
        menu.findItem(R.id.shield).setTitle("解除屏蔽");
        shieldPending = true;
    }

    @Override
    public void onUnshieldSuccess(String message) {
        Toasty.normal(this, message).show();
        menu.findItem(R.id.shield).setTitle("屏蔽");
        shieldPending = true;
    }

    @Override
    public void onFollowFailed(String message) {
        Toasty.normal(this, message).show();
        followPending = true;
    }

    @Override
    public void onUnfollowFailed(String message) {
        Toasty.normal(this, message).show();
        followPending = true;
    }

    @Override
    public void onShieldFailed(String message) {
        Toasty.normal(this, message).show();
        shieldPending = true;
    }

    @Override
    public void onUnshieldFailed(String message) {
        Toasty.normal(this, message).show();
        shieldPending = true;
    }

    @Override
    public void onErrorMessage(String message) {
        Toasty.normal(this, message).show();
    }

    @Override
    public void openChat() {
        // Does nothing until the profile has loaded; the chat peer is the target's username taken
        // from that profile.
        if (userCenter == null) {
            return;
        }
        Intent intent = new Intent(CircleUserActivity.this, ChatMessageActivity.class);
        intent.putExtra(LCIMConstants.PEER_ID, userCenter.getUser().getUsername());
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        StatService.onResume(this);
        // The page start is reported to three trackers under the same names that onPause uses to
        // end it.
        StatService.onPageStart(this, "圈子个人主页");
        MobclickAgent.onPageStart("圈子个人主页");
        MobclickAgent.onResume(this);
        EventTracker.getInstance().onPageStart(this, "circleUser");
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPause(this);
        StatService.onPageEnd(this, "圈子个人主页");
        MobclickAgent.onPageEnd("圈子个人主页");
        MobclickAgent.onPause(this);
        EventTracker.getInstance().onPageEnd(this, "circleUser");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        String userName = (String) AppContext.getInstance().getParam("userName");
        // The complain and shield items are inflated only for another user's page; returning true
        // shows the menu.
        if (!dstUserName.equals(userName)) {
            getMenuInflater().inflate(R.menu.circle_user_menu, menu);
            this.menu = menu;
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case R.id.complain:
                //举报
                LoginChecker.checkLogin(CircleUserActivity.this, new LoginChecker.LoginCallback() {
                    // Complaining requires login and a loaded profile, and it passes type "10"
                    // with the target's username.
                    @Override
                    public void onResult(boolean loggedIn) {
                        if (loggedIn) {
                            if (userCenter == null) {
                                return;
                            }
                            Router.build("circle_complain").with("type", "10").with("username", userCenter.getUser().getUsername()).go(CircleUserActivity.this);
                        } else {
                            Toasty.normal(CircleUserActivity.this, "尚未登录或登录已失效").show();
                            NavigationUtils.toLogin(CircleUserActivity.this, 0);
                        }
                    }

                    @Override
                    public void onError(String error) {
                    }
                });
                break;
            case R.id.shield:
                //屏蔽
                if (shieldPending) {
                    shieldPending = false;
                    LoginChecker.checkLogin(CircleUserActivity.this, new LoginChecker.LoginCallback() {

                        @Override
                        public void onError(String error) {
                            shieldPending = true;
                        }

                        @Override
                        public void onResult(boolean loggedIn) {
                            if (loggedIn) {
                                // The title "屏蔽" means the user is not shielded yet, so the tap
                                // shields; any other title unshields.
                                if ("屏蔽"
                                        .equals(item.getTitle().toString())) {
                                    presenter.shield(dstUserName);
                                } else {
                                    presenter.unshield(dstUserName);
                                }
                            } else {
                                Toasty.normal(CircleUserActivity.this, "尚未登录或登录已失效").show();
                                NavigationUtils.toLogin(CircleUserActivity.this, 0);
                                // No request was sent, so the guard is released.
                                shieldPending = true;
                            }
                        }
                    });
                }
                break;
            case android.R.id.home:
                // The toolbar's up button closes the page.
                this.finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Header appearance states tracked by the offset listener: fully open, fully closed, or
     * anywhere between.
     */
    private enum CollapsingToolbarLayoutState {
        EXPANDED,
        COLLAPSED,
        INTERNEDIATE
    }
}
