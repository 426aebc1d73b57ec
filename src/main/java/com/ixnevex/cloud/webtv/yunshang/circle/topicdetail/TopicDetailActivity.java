/*
 * Shows one circle topic: a collapsing header with the topic's title, cover and description, above
 * a pull-to-refresh list of circle posts that can be paged, liked, deleted and commented on.
 * onCreate asks the presenter for the topic; when the presenter calls showTopicInfo, the paging
 * cursor resets and the first page is requested, and onCircleListLoaded then fills or extends the
 * list, keeping the last item's id as the next cursor. Commenting starts from a CommentEvent2 on
 * the event bus that records the target post, its list position and reply index; sending passes a
 * login check, and onCommentSuccess inserts the new comment into that post locally. The app bar's
 * scroll offset switches the title, status bar style and which add menu item is visible.
 */
package com.ixnevex.cloud.webtv.yunshang.circle.topicdetail;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.bumptech.glide.Glide;
import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.Route;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseActivity;
import com.ixnevex.cloud.webtv.yunshang.base.BaseClickListener;
import com.ixnevex.cloud.webtv.yunshang.base.JsonCallback;
import com.ixnevex.cloud.webtv.yunshang.base.ResponseParser;
import com.ixnevex.cloud.webtv.yunshang.circle.delegate.CircleCommentDelegate;
import com.ixnevex.cloud.webtv.yunshang.circle.delegate.CircleContentDelegate;
import com.ixnevex.cloud.webtv.yunshang.circle.delegate.CircleHeaderDelegate;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.config.MyConfig;
import com.ixnevex.cloud.webtv.yunshang.entity.CircleHomeBean;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonCoin;
import com.ixnevex.cloud.webtv.yunshang.utils.ApiConfig;
import com.ixnevex.cloud.webtv.yunshang.utils.DateUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.LoginChecker;
import com.ixnevex.cloud.webtv.yunshang.utils.DeviceUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.NavigationUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.dialog.ActionSheetDialog;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.EventBusHelper;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.EventMessages;
import com.ixnevex.cloud.webtv.yunshang.utils.EventTracker;
import com.ixnevex.cloud.webtv.yunshang.view.editbar.EditBar;
import com.ixnevex.cloud.webtv.yunshang.view.editbar.EditBarListener;
import com.umeng.analytics.MobclickAgent;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.http.okhttp.OkHttpUtils;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

/**
 * Reachable through the router under this route name; the caller passes the topic id as the "id"
 * extra.
 */
@Route("circle_topic")
public class TopicDetailActivity extends BaseActivity implements TopicDetailContract.CircleTopicView {

    @BindView(R.id.topic_toolbar)
    Toolbar toolbar;
    @BindView(R.id.collapsing_layout)
    CollapsingToolbarLayout toolbarLayout;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.join_num)
    TextView joinNum;
    @BindView(R.id.cover)
    ImageView cover;
    @BindView(R.id.summary)
    TextView summary;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.app_bar)
    AppBarLayout appBar;
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;
    @BindView(R.id.editbar)
    EditBar editbar;

    /**
     * Read once from the intent in onCreate and passed to every presenter load and to the add-post
     * bundle.
     */
    private String topicId;
    private TopicDetailPresenter presenter;
    /**
     * Tracks which app bar state was last applied, so the offset listener restyles the bar only
     * when the state actually changes.
     */
    private enum CollapsingToolbarLayoutState {
        EXPANDED, COLLAPSED, INTERNEDIATE
    }

    /**
     * Backing list shared with circleAdapter; it is changed in place and then wrapperAdapter is
     * notified, so positions from circleAdapter index straight into it.
     */
    private List<CircleHomeBean> circleList;
    private MultiItemTypeAdapter<CircleHomeBean> circleAdapter;
    /**
     * Wraps circleAdapter to show an empty layout when circleList has no items, so change
     * notifications must go through this wrapper.
     */
    private EmptyWrapper wrapperAdapter;
    /**
     * Null until the first offset callback, so that first callback always applies one of the three
     * styles.
     */
    private CollapsingToolbarLayoutState toolbarState;
    /**
     * Local id for the optimistic comment, taken from the current time just before sending and
     * used when onCommentSuccess builds the PostList.
     */
    private String pendingCommentId;

    /**
     * The circle post the comment bar targets, set from CommentEvent2 in commentMessage, not the
     * topic header data held in tag.
     */
    private CircleHomeBean topic;
    /**
     * Header data from showTopicInfo; null before the first topic load, which the collapsed title
     * checks for.
     */
    private CircleHomeBean.TagList tag;
    /**
     * Text captured when Send is pressed; kept because the edit bar is cleared before the server
     * replies, and onCommentSuccess needs it.
     */
    private String commentContent;
    /**
     * Index in topic's post list of the comment being replied to; a negative value means a plain
     * comment on the post itself.
     */
    private int replyIndex;
    /**
     * Paging cursor: id of the last loaded item, with "0" meaning the first page.
     */
    private String lastId = "0";
    /**
     * Gate against double sends: cleared on Send and set again on every outcome path shown here,
     * such as a login error, empty text, not logged in, success and onPostCommentError.
     */
    private boolean commentEnabled = true;
    /**
     * Index in circleList of topic, from the comment event, so the updated post can be written
     * back to the same slot.
     */
    private int listPosition;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circle_topic);
        // From API 23 on, the status bar is made transparent and the layout is drawn under it, so
        // the cover reaches the top edge; older versions fall back to the translucent status flag.
        if (Build.VERSION.SDK_INT >= 23) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.Transparent));
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // Binding must come before initViews and initListeners, because both use the bound views.
        ButterKnife.bind(this);
        presenter = new TopicDetailPresenter(this);
        topicId = getIntent().getStringExtra("id");
        // Order matters: initViews creates circleList and circleAdapter before initListeners
        // attaches the adapter's click listener, and the topic load comes last so its callbacks
        // find everything in place.
        initViews();
        initListeners();
        presenter.loadTopic(topicId);
    }

    /**
     * Requests a coin reward for a comment: builds a JSON request, encrypts it with the codeKey
     * from the API config, posts the raw bytes to the configured url, and lets JsonCallback decode
     * the reply with the same key.
     */
    private void rewardCommentCoin() {
        Map map = ApiConfig.getConfig("http://service.example/api");
        JSONObject json = new JSONObject();
        String userName = (String) AppContext.getInstance().getParam("userName");
        String codeKey = (String) map.get("codeKey");
        // A JSONException can only come from put; it is printed and the request is still sent with
        // whatever fields were added.
        try {
            json.put("siteId", 212);
            json.put("version", MyConfig.version);
            json.put("name", "gainCoin");
            json.put("username", userName);
            json.put("type", 7);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String content = ApiConfig.encrypt(codeKey, json.toString());
        OkHttpUtils.postByte()
                .url((String) map.get("url"))
                .content(content)
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()
                .execute(new JsonCallback<JsonCoin>(new ResponseParser(), codeKey) {
                    @Override
                    public void onResponse(JsonCoin response, int id) {
                        // Code 200 shows a toast with the coin count from the response data; any
                        // other code goes to LoginChecker.handleErrorCode.
                        if (response.getCode() == 200) {
                            Toasty.normal(TopicDetailActivity.this,"成功评论，获得" + response.getData().getCoin() + "金币！").show();
                        } else {
                            LoginChecker.handleErrorCode(response.getCode());
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.toString();
                    }
                });
    }

    private void initViews() {
        // On devices with a notch, the toolbar and title get a 40dp top margin to move them down.
        if (DeviceUtils.hasNotch(this)) {
            CollapsingToolbarLayout.LayoutParams params = (CollapsingToolbarLayout.LayoutParams) toolbar.getLayoutParams();
            params.setMargins(0, StringUtils.dp2px(this, 40.0F), 0, 0);
            toolbar.setLayoutParams(params);

            LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) title.getLayoutParams();
            params2.setMargins(0, StringUtils.dp2px(this, 40.0F), 0, 0);
            title.setLayoutParams(params2);
        }

        // The mask shows the loading state until one of the presenter callbacks sets success,
        // error, empty or no-network.
        loadMask.setStatus(LoadingLayout.Loading);
        // Registered here and unregistered in onDestroy; the subscribers are commentMessage,
        // getMessage, praiseMessage and refresh.
        EventBusHelper.getInstance().register(this);
        // Only the text field and Send of the edit bar are used, so the collect, share and comment
        // buttons are hidden.
        editbar.setCollectHidden(true);
        editbar.setShareHidden(true);
        editbar.setCommentHidden(true);

        circleList = new ArrayList<>();
        refresh.setRefreshHeader(new MaterialHeader(this));
        refresh.setRefreshFooter(new ClassicsFooter(this));
        refresh.setEnableLoadMore(true);

        // The toolbar title is blanked so the CollapsingToolbarLayout alone decides what title
        // shows.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);

        toolbarLayout.setFocusable(false);

        toolbarLayout.setCollapsedTitleGravity(Gravity.CENTER_HORIZONTAL);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        DividerItemDecoration divider = new DividerItemDecoration(this, LinearLayoutManager.VERTICAL);
        divider.setDrawable(ContextCompat.getDrawable(this, R.drawable.recycleview_divider));
        recyclerView.addItemDecoration(divider);

        // MultiItemTypeAdapter asks each registered delegate whether it handles an item, so each
        // CircleHomeBean is drawn by one of these three views.
        circleAdapter = new MultiItemTypeAdapter<>(this, circleList);
        circleAdapter.addItemViewDelegate(new CircleHeaderDelegate(this, true));
        circleAdapter.addItemViewDelegate(new CircleContentDelegate(this, true));
        circleAdapter.addItemViewDelegate(new CircleCommentDelegate(this, true));

        // Shows the empty layout in place of the list whenever circleList has no items.
        wrapperAdapter = new EmptyWrapper<>(circleAdapter);
        wrapperAdapter.setEmptyView(R.layout.layout_circle_content_emptyview);

        recyclerView.setAdapter(wrapperAdapter);
    }

    private void initListeners() {
        // The mask's retry button reloads the whole topic, which in turn restarts the list through
        // showTopicInfo.
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadMask.setReloadButtonText("加载中...");
                presenter.loadTopic(topicId);
            }
        });

        // Pull to refresh also reloads the topic rather than only the list, so the header is
        // refreshed and the cursor reset to "0".
        refresh.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                presenter.loadTopic(topicId);
            }
        });

        // Load more continues from lastId, the id of the last item already shown.
        refresh.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                presenter.loadCircleList(topicId, lastId);
            }
        });

        circleAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Opens the post detail screen for the tapped item, passing its id as a string.
                Router.build("circle_detail").with("id", "" + circleList.get(position).getId()).go(TopicDetailActivity.this);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        // Offset 0 means fully expanded, an absolute offset at least the total scroll range means
        // fully collapsed, anything else is in between; for a range of 300, offset -300 collapses
        // and -150 is intermediate.
        appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (verticalOffset == 0) {
                    if (toolbarState != CollapsingToolbarLayoutState.EXPANDED) {
                        toolbarState = CollapsingToolbarLayoutState.EXPANDED;
                        // menuMode 0 selects the white add icon; invalidateOptionsMenu below makes
                        // onPrepareOptionsMenu apply it.
                        menuMode = 0;
                        toolbarLayout.setTitle("");
                        toolbarLayout.setExpandedTitleTextColor(ContextCompat.getColorStateList(TopicDetailActivity.this, R.color.white));
                        toolbar.setNavigationIcon(R.drawable.small_video_back_btn);
                        if (Build.VERSION.SDK_INT >= 23) {
                            Window window = getWindow();
                            window.setStatusBarColor(0);
                            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                        }
                        invalidateOptionsMenu();
                    }
                } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                    if (toolbarState != CollapsingToolbarLayoutState.COLLAPSED) {
                        // tag is set in showTopicInfo; until then the collapsed title stays empty.
                        toolbarLayout.setTitle(tag != null ? "#" + tag.getName() + "#" : "");
                        menuMode = 1;
                        toolbarLayout.setCollapsedTitleTextColor(ContextCompat.getColor(TopicDetailActivity.this, R.color.global_black_lv1));
                        toolbarState = CollapsingToolbarLayoutState.COLLAPSED;
                        toolbar.setNavigationIcon(R.drawable.btn_back_default);
                        if (Build.VERSION.SDK_INT >= 23) {
                            Window window = getWindow();
                            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                            window.setStatusBarColor(Color.WHITE);
                            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                        }
                    }
                    // Runs on every collapsed callback, not only on the transition, so the menu is
                    // redrawn while the bar stays collapsed.
                    invalidateOptionsMenu();
                } else {
                    // The in-between state only clears the title; menuMode and the status bar keep
                    // the style of the last full state.
                    if (toolbarState != CollapsingToolbarLayoutState.INTERNEDIATE) {
                        toolbarLayout.setTitle("");
                        toolbarState = CollapsingToolbarLayoutState.INTERNEDIATE;
                    }
                }
            }
        });

        editbar.setEditBarOnClickListener(new EditBarListener() {
            @Override
            public void onSendClick() {
                // The gate is cleared before the asynchronous login check, so repeated taps while
                // it runs are ignored.
                if (commentEnabled) {
                    commentEnabled = false;
                    LoginChecker.checkLogin(TopicDetailActivity.this, new LoginChecker.LoginCallback() {
                        @Override
                        public void onError(String msg) {
                            commentEnabled = true;
                        }

                        @Override
                        public void onResult(boolean isLogin) {
                            if (isLogin) {
                                commentContent = editbar.getContent();
                                if (StringUtils.isNotEmpty(commentContent)) {
                                    String replyUserName;
                                    // A reply is addressed to the username of the comment at
                                    // replyIndex; a plain comment sends an empty reply name.
                                    if (replyIndex != -1) {
                                        replyUserName = topic.getPostList().get(replyIndex).getUser().getUsername();
                                    } else {
                                        replyUserName = "";
                                    }
                                    pendingCommentId = DateUtils.getCurrentTime();
                                    presenter.sendComment("" + topic.getId(), commentContent, replyUserName);
                                    // Only the field is cleared; commentContent keeps the text and
                                    // the gate stays closed until the presenter reports success or
                                    // an error.
                                    editbar.clearText();
                                } else {
                                    Toasty.normal(TopicDetailActivity.this,"评论不能为空！").show();
                                    commentEnabled = true;
                                }
                            } else {
                                Toasty.normal(TopicDetailActivity.this,"尚未登录或登录已失效！").show();
                                NavigationUtils.toLogin(TopicDetailActivity.this, 0);
                                commentEnabled = true;
                            }
                        }
                    });
                }
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // hide the comment bar once the user starts dragging the list
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING && editbar.getVisibility() == View.VISIBLE) {
                    editbar.clearText();
                    editbar.setVisibility(View.GONE);
                }
            }
        });

        // The scrollToTop callback from BaseClickListener jumps the list back to its first item.
        toolbar.setOnClickListener(new BaseClickListener(new BaseClickListener.BaseClickCallback() {
            @Override
            public void scrollToTop() {
                recyclerView.scrollToPosition(0);
            }
        }));
    }

    /**
     * The current user's identity, read fresh from AppContext each time a comment succeeds.
     */
    private String nickName,userName,headIcon;

    @Override
    public void onCommentSuccess(int postId, String message, int type) {
        Toasty.normal(this,message).show();
        nickName = (String) AppContext.getInstance().getParam("nickName");
        userName = (String) AppContext.getInstance().getParam("userName");
        headIcon = (String) AppContext.getInstance().getParam("headicon");
        CircleHomeBean.PostList post;
        if (type == 0) {
            post = new CircleHomeBean.PostList(pendingCommentId, postId, 1, commentContent, new CircleHomeBean.User(nickName, headIcon, userName, false), topic.getUser());
        } else {
            post = new CircleHomeBean.PostList(pendingCommentId, postId, 2, commentContent, new CircleHomeBean.User(nickName, headIcon, userName, false), topic.getPostList().get(replyIndex).getUser());
        }
        // A list of four or more keeps its size: the new comment goes to the front and the entry
        // at index 4 is dropped, so [a,b,c,d] becomes [new,a,b,c]; a null list is replaced by a
        // one-item list.
        if (topic.getPostList() != null && topic.getPostList().size() >= 4) {
            topic.getPostList().add(0, post);
            topic.getPostList().remove(4);
        } else if (topic.getPostList() == null) {
            List<CircleHomeBean.PostList> postList = new ArrayList<>();
            postList.add(post);
            topic.setPostList(postList);
        } else {
            topic.getPostList().add(0, post);
        }
        // The post count grows by one even when a preview entry was dropped above.
        topic.setPostCount(topic.getPostCount() + 1);
        // Writes the post back at the position the comment event gave, then redraws through the
        // wrapper.
        circleList.set(listPosition, topic);
        wrapperAdapter.notifyDataSetChanged();
        editbar.clearText();
        editbar.setVisibility(View.GONE);
        commentEnabled = true;
        // The coin reward request is only made when the app config's integralSwitch is "1".
        if (((AppContext) getApplication()).getConfigMap().get("integralSwitch").equals("1")) {
            //评论成功事件
            rewardCommentCoin();
        }
    }

    @Override
    public void showTopicInfo(CircleHomeBean.TagList t) {
        this.tag = t;
        title.setText("#" + tag.getName() + "#");
        Glide.with(this).load(tag.getPic()).into(cover);
        if (StringUtils.isNotEmpty(tag.getDesc())) {
            summary.setVisibility(View.VISIBLE);
            summary.setText(tag.getDesc());
        } else {
            summary.setVisibility(View.GONE);
        }

        lastId = "0";
        presenter.loadCircleList(topicId, "0");
    }

    @Override
    public void onLoadError(String errorMessage) {
        refresh.finishRefresh();
        refresh.finishLoadMore();
        loadMask.setStatus(LoadingLayout.Error);
        loadMask.setReloadButtonText("点击重试~~");
        loadMask.setErrorText(errorMessage);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void commentMessage(EventMessages.CommentEvent2 event){
        if (event != null) {
            topic = event.getBean();
            listPosition = event.getPosition();
            replyIndex = event.getReplyIndex();
            editbar.setVisibility(View.VISIBLE);
            editbar.setEditMode(this);
            if (replyIndex < 0) {
                editbar.setEditHint("评论");
            } else {
                editbar.setEditHint("回复:" + topic.getPostList().get(replyIndex).getUser().getNickName());
            }
        }
    }

    @Override
    public void onLoadFailed(String errorMessage) {
        refresh.finishRefresh();
        refresh.finishLoadMore();
        loadMask.setStatus(LoadingLayout.No_Network);
        loadMask.setReloadButtonText("点击重试~~");
        loadMask.setNoNetworkText(errorMessage);
    }

    @Override
    public void onLoadEmpty(String message) {
        refresh.finishRefresh();
        refresh.finishLoadMore();
        loadMask.setStatus(LoadingLayout.Empty);
        loadMask.setReloadButtonText("点击重试~~");
        loadMask.setEmptyText(message);
    }

    @Override
    public void onRefreshFinished(String message) {
        refresh.finishLoadMore();
    }

    @Override
    public void onLoadFailedRetry(String message) {
        loadMask.setStatus(LoadingLayout.Error);
        loadMask.setErrorText(message);
        loadMask.setReloadButtonText("点击重试~~");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMessage(EventMessages.LoginEvent2 event){
        if (event != null) {
            presenter.loadTopic(topicId);
        }
    }

    @Override
    public void onCommentFailed(String msg) {
        refresh.finishLoadMore();
        Toasty.normal(this,msg).show();
    }

    @Override
    public void onPostCommentError(String msg) {
        Toasty.normal(this,msg).show();
        commentEnabled = true;
    }

    @Override
    public void onCircleListLoaded(List<CircleHomeBean> circleLists, boolean isLoadMore) {
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~~");
        if (circleLists != null && circleLists.size() > 0) {
            lastId = "" + circleLists.get(circleLists.size() - 1).getId();
        }
        // Load more appends to the list; a fresh load replaces it and enables load more only when
        // the first page had items.
        if (isLoadMore) {
            refresh.finishLoadMore();
            circleList.addAll(circleLists);
        } else {
            if (circleLists != null && circleLists.size() > 0) {
                refresh.setEnableLoadMore(true);
            } else {
                refresh.setEnableLoadMore(false);
            }
            refresh.finishRefresh();
            circleList.clear();
            circleList.addAll(circleLists);
        }
        wrapperAdapter.notifyDataSetChanged();
    }

    /**
     * Set by the offset listener and read in onPrepareOptionsMenu to pick which add item is
     * visible.
     */
    private int menuMode = 0; //0:白色样式菜单；1：黑色样式菜单

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Both add items are inflated here; onPrepareOptionsMenu decides which one shows.
        getMenuInflater().inflate(R.menu.circle_topic_menu, menu);
        return true;
    }

    @Override
    protected void onDestroy() {
        // Unregisters from the event bus registered in initViews and releases every video held by
        // the shared video manager.
        super.onDestroy();
        EventBusHelper.getInstance().unregister(this);
        com.shuyu.gsyvideoplayer.GSYVideoManager.releaseAllVideos();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back first lets the video manager leave full-screen playback; only if it did not
            // consume the key does the activity finish, and super still receives the event.
            if (com.shuyu.gsyvideoplayer.GSYVideoManager.backFromWindowFull(this)) {
                return true;
            } else {
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar navigation icon finishes the activity.
            case android.R.id.home:
                finish();
                break;
            // Both add items, the dark and the white one, open the same type sheet.
            case R.id.add_circle:
            case R.id.add_circle_white:
                new ActionSheetDialog.ActionSheetBuilder(this)
                        .setTitle("类型", R.color.global_gray_lv2)
                        .setItems(new String[]{"图文", "视频"})
                        .setItemColor(R.color.global_base)
                        .setOnItemSelectedListener(new ActionSheetDialog.ActionSheetCallback() {
                            @Override
                            public void onItemSelected(String item, int select) {
                                Bundle bundle = new Bundle();
                                bundle.putString("id", topicId);
                                // The first sheet item maps to type 3 and the second to type 4;
                                // the type and topic id are passed to the add-post route.
                                switch (select) {
                                    case 0:
                                        bundle.putInt("type", 3);
                                        break;
                                    case 1:
                                        bundle.putInt("type", 4);
                                        break;
                                }
                                NavigationUtils.navigate("circle_add", bundle, -1, TopicDetailActivity.this);
                            }
                        })
                        .show();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        // Ends the page for both analytics SDKs and the event tracker and pauses video playback;
        // onResume mirrors each of these calls.
        super.onPause();
        StatService.onPause(this);
        StatService.onPageEnd(this,"圈子话题");
        MobclickAgent.onPageEnd("圈子话题");
        MobclickAgent.onPause(this);
        com.shuyu.gsyvideoplayer.GSYVideoManager.onPause();
        EventTracker.getInstance().onPageEnd(this, "circleTopic");
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Shows the dark add item when collapsed and the white one otherwise, so it stays readable
        // on the white or image background.
        switch (menuMode) {
            case 0:
                menu.findItem(R.id.add_circle).setVisible(false);
                menu.findItem(R.id.add_circle_white).setVisible(true);
                break;
            case 1:
                menu.findItem(R.id.add_circle).setVisible(true);
                menu.findItem(R.id.add_circle_white).setVisible(false);
                break;
        }

        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onResume() {
        super.onResume();
        StatService.onResume(this);
        StatService.onPageStart(this,"圈子话题");
        MobclickAgent.onPageStart("圈子话题");
        MobclickAgent.onResume(this);
        com.shuyu.gsyvideoplayer.GSYVideoManager.onResume();
        EventTracker.getInstance().onPageStart(this, "circleTopic");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void praiseMessage(EventMessages.PraiseEvent event){
        if (event != null) {
            int id = event.getId();
            for (int i = 0; i < circleList.size(); i++) {
                if (circleList.get(i).getId() == id) {
                    if (event.getStatus() == 1) {
                        circleList.get(i).setLove(true);
                        circleList.get(i).setLoveCount(circleList.get(i).getLoveCount() + 1);
                    } else {
                        circleList.get(i).setLove(false);
                        circleList.get(i).setLoveCount(circleList.get(i).getLoveCount() - 1);
                    }
                }
            }
            wrapperAdapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(EventMessages.DeleteEvent event){
        if (event != null && circleList != null) {
            for (int i = 0; i < circleList.size(); i++) {
                if (circleList.get(i).getId() == event.getId()) {
                    circleList.remove(i);
                    wrapperAdapter.notifyDataSetChanged();
                }
            }
        }
    }

}
