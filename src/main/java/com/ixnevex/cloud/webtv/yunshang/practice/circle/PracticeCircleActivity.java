/*
 * Shows the posts of one circle topic as a paged list and lets the user comment on a post, or
 * reply to one of its comments, from an edit bar. init sets up the list and presenter and requests
 * the first page. initData attaches the refresh, load-more, item click, send and scroll handlers.
 * The presenter answers through the TopicDetailContract view callbacks, which fill dataList, move
 * the loading mask and reset the send guard. EventBus events choose the post and reply the edit
 * bar targets and patch posts after deletes and likes. A successful comment is inserted into its
 * post locally and may then trigger a coin-reward request.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.circle;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.Route;
import com.gyf.barlibrary.ImmersionBar;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.JsonCallback;
import com.ixnevex.cloud.webtv.yunshang.base.NewBaseActivity;
import com.ixnevex.cloud.webtv.yunshang.base.ResponseParser;
import com.ixnevex.cloud.webtv.yunshang.circle.delegate.CircleCommentDelegate;
import com.ixnevex.cloud.webtv.yunshang.circle.delegate.CircleContentDelegate;
import com.ixnevex.cloud.webtv.yunshang.circle.delegate.CircleHeaderDelegate;
import com.ixnevex.cloud.webtv.yunshang.circle.topicdetail.TopicDetailContract;
import com.ixnevex.cloud.webtv.yunshang.circle.topicdetail.TopicDetailPresenter;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.config.MyConfig;
import com.ixnevex.cloud.webtv.yunshang.entity.CircleHomeBean;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonCoin;
import com.ixnevex.cloud.webtv.yunshang.home.HomeUiUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.ApiConfig;
import com.ixnevex.cloud.webtv.yunshang.utils.DateUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.LoginChecker;
import com.ixnevex.cloud.webtv.yunshang.utils.NavigationUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.dialog.ActionSheetDialog.ActionSheetBuilder;
import com.ixnevex.cloud.webtv.yunshang.utils.dialog.ActionSheetDialog.ActionSheetCallback;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.EventBusHelper;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.EventMessages.CommentEvent2;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.EventMessages.DeleteEvent;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.EventMessages.LoginEvent2;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.EventMessages.PraiseEvent;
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
 * Reached through the router by the name practice_circle; init reads the "title" and "id" string
 * extras from the intent that started it.
 */
@Route("practice_circle")
public class PracticeCircleActivity extends NewBaseActivity implements TopicDetailContract.CircleTopicView {

    @BindView(R.id.editbar)
    EditBar editbar;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;
    /**
     * Paging cursor. "0" asks for the first page; after each non-empty load it holds the id of the
     * last post received, so load-more continues after that post.
     */
    private String lastId = "0";
    /**
     * Backing list shared by the adapter and its empty wrapper; it is changed in place and the
     * wrapper is then notified.
     */
    private List<CircleHomeBean> dataList;
    private MultiItemTypeAdapter<CircleHomeBean> adapter;//圈子
    /**
     * circleHome, index and replyIndex are set by commentMessage and read both when sending and in
     * onCommentSuccess; a replyIndex below zero means a comment on the post itself rather than a
     * reply to one of its listed comments.
     */
    private CircleHomeBean circleHome;
    private int index, replyIndex;
    /**
     * Saved at send time so onCommentSuccess can build the local entry with the same text and
     * timestamp, because the edit bar is cleared right after the send.
     */
    private String createTime, content;
    private String topicId;
    private TopicDetailPresenter presenter;
    /**
     * Shows the empty layout when dataList has no items; notifications go to this wrapper because
     * it, not the inner adapter, is set on the RecyclerView.
     */
    private EmptyWrapper wrapperAdapter;
    /**
     * Send guard: false while a comment send is in flight. It is set back to true by the
     * empty-text, not-logged-in and login-error branches, by onPostCommentError and by
     * onCommentSuccess.
     */
    private boolean commentEnabled = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_practice_circle;
    }

    @Override
    protected void initImmersionBar(ImmersionBar immersionBar) {
        immersionBar.statusBarColor(R.color.white).statusBarDarkFont(true).fitsSystemWindows(true).init();
    }

    @Override
    protected void init() {
        // The mask stays in the loading state until a presenter callback switches it to success,
        // error, no network or empty.
        loadMask.setStatus(LoadingLayout.Loading);
        HomeUiUtils.adjustContentView(findViewById(android.R.id.content));
        EventBusHelper.getInstance().register(this);
        presenter = new TopicDetailPresenter(this);
        String letter = getIntent().getStringExtra("title");
        topicId = getIntent().getStringExtra("id");

        title.setText(letter);
        // Only the text input of the edit bar is used on this screen, so its collect, share and
        // comment buttons are hidden.
        editbar.setCollectHidden(true);
        editbar.setShareHidden(true);
        editbar.setCommentHidden(true);
        dataList = new ArrayList<>();
        refresh.setRefreshHeader(new MaterialHeader(this));
        refresh.setRefreshFooter(new ClassicsFooter(this));
        refresh.setEnableLoadMore(true);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        recycleView.setLayoutManager(manager);
        DividerItemDecoration divider = new DividerItemDecoration(
                this, DividerItemDecoration.VERTICAL);
        divider.setDrawable(ContextCompat.getDrawable(this, R.drawable.recycleview_divider));
        recycleView.addItemDecoration(divider);
        // The header, content and comment delegates share one adapter, which chooses among them
        // for each item in dataList.
        adapter = new MultiItemTypeAdapter<>(this, dataList);
        adapter.addItemViewDelegate(new CircleHeaderDelegate(this, true));
        adapter.addItemViewDelegate(new CircleContentDelegate(this, true));
        adapter.addItemViewDelegate(new CircleCommentDelegate(this, true));
        wrapperAdapter = new EmptyWrapper<>(adapter);
        wrapperAdapter.setEmptyView(R.layout.layout_circle_content_emptyview);
        recycleView.setAdapter(wrapperAdapter);
        // First page request; the result comes back through onCircleListLoaded or one of the
        // onLoad callbacks.
        presenter.loadCircleList(topicId, lastId);
    }

    @Override
    protected void initData() {
        // Retrying from the mask resets the cursor and reloads from the first page, the same as
        // pull-to-refresh.
        loadMask.setOnReloadListener(view -> {
            loadMask.setReloadButtonText("加载中...");
            lastId = "0";
            presenter.loadCircleList(topicId, lastId);
        });
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                lastId = "0";
                presenter.loadCircleList(topicId, lastId);
            }
        });
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more keeps the current lastId, so the next page follows the last post
                // already shown.
                presenter.loadCircleList(topicId, lastId);
            }
        });
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public boolean onItemLongClick(View v, RecyclerView.ViewHolder holder, int position) {
                return false;
            }

            @Override
            public void onItemClick(View v, RecyclerView.ViewHolder holder, int position) {
                // Opens the detail screen of the tapped post by its id; the click position is used
                // directly as an index into dataList.
                Router.build("circle_detail")
                        .with("id", "" + dataList.get(position).getId())
                        .go(PracticeCircleActivity.this);
            }
        });
        editbar.setEditBarOnClickListener(new EditBarListener() {
            @Override
            public void onSendClick() {
                // Ignore further sends until the current one has finished
                if (commentEnabled) {
                    commentEnabled = false;
                    LoginChecker.checkLogin(PracticeCircleActivity.this, new LoginChecker.LoginCallback() {
                        @Override
                        public void onResult(boolean isLogin) {
                            if (isLogin) {
                                content = editbar.getContent();
                                if (StringUtils.isNotEmpty(content)) {
                                    // An empty recipient sends a comment on the post; otherwise
                                    // the username of the comment at replyIndex in the post's
                                    // preview list is the reply target.
                                    String toPlayer = replyIndex == -1 ? "" : circleHome.getPostList().get(replyIndex).getUser().getUsername();
                                    // createTime and content are stored for onCommentSuccess,
                                    // which builds the local entry from them.
                                    createTime = DateUtils.getCurrentTime();
                                    presenter.sendComment("" + circleHome.getId(), content, toPlayer);
                                    editbar.clearText();
                                } else {
                                    Toasty.normal(PracticeCircleActivity.this, "评论不能为空！")
                                            .show();
                                    commentEnabled = true;
                                }
                            } else {
                                Toasty.normal(PracticeCircleActivity.this, "尚未登录或登录已失效！")
                                        .show();
                                // Sends the user to login and re-enables sending so they can try
                                // again afterwards.
                                NavigationUtils.toLogin(PracticeCircleActivity.this, 0);
                                commentEnabled = true;
                            }
                        }

                        @Override
                        public void onError(String error) {
                            // A failed login check re-enables sending so the user can retry.
                            commentEnabled = true;
                        }
                    });
                }
            }
        });
        // Starting a drag hides and empties a visible edit bar, so an unsent draft is dropped and
        // the bar only comes back through another CommentEvent2.
        recycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (RecyclerView.SCROLL_STATE_DRAGGING == newState) {
                    if (editbar.getVisibility() == View.VISIBLE) {
                        editbar.clearText();
                        editbar.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * isLoadMore decides between appending and replacing. Example: a first page whose last post
     * has id 87 sets lastId to "87", enables load-more, clears dataList and adds the page; the
     * next load-more then asks for posts after 87 and appends them. An empty first page disables
     * load-more so the footer stops requesting.
     */
    @Override
    public void onCircleListLoaded(List<CircleHomeBean> circleHomeBeanList, boolean isLoadMore) {
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~~");
        if (circleHomeBeanList != null && circleHomeBeanList.size() > 0) {
            lastId = "" + circleHomeBeanList.get(circleHomeBeanList.size() - 1).getId();
        }
        if (isLoadMore) {
            refresh.finishLoadMore();
            dataList.addAll(circleHomeBeanList);
        } else {
            if (circleHomeBeanList != null && circleHomeBeanList.size() > 0) {
                refresh.setEnableLoadMore(true);
            } else {
                refresh.setEnableLoadMore(false);
            }
            refresh.finishRefresh();
            dataList.clear();
            dataList.addAll(circleHomeBeanList);
        }
        // The wrapper is notified rather than the inner adapter so the empty view is shown or
        // hidden as the list changes.
        wrapperAdapter.notifyDataSetChanged();
    }

    @Override
    public void showTopicInfo(CircleHomeBean.TagList tagList) {

    }

    /**
     * Both the refresh and load-more indicators are stopped because this callback does not say
     * which one started the request; the mask then shows the error text.
     */
    @Override
    public void onLoadError(String error) {
        refresh.finishRefresh();
        refresh.finishLoadMore();
        loadMask.setStatus(LoadingLayout.Error);
        loadMask.setReloadButtonText("点击重试~~");
        loadMask.setErrorText(error);
    }

    /**
     * Same indicator handling as onLoadError, but the mask shows its no-network state with the
     * given text.
     */
    @Override
    public void onLoadFailed(String error) {
        refresh.finishRefresh();
        refresh.finishLoadMore();
        loadMask.setStatus(LoadingLayout.No_Network);
        loadMask.setReloadButtonText("点击重试~~");
        loadMask.setNoNetworkText(error);
    }

    /**
     * Stops both indicators and shows the mask's empty state with the given text.
     */
    @Override
    public void onLoadEmpty(String markText) {
        refresh.finishRefresh();
        refresh.finishLoadMore();
        loadMask.setStatus(LoadingLayout.Empty);
        loadMask.setReloadButtonText("点击重试~~");
        loadMask.setEmptyText(markText);
    }

    /**
     * Unlike the other failure callbacks, this one only changes the mask and leaves the refresh
     * layout's indicators as they are.
     */
    @Override
    public void onLoadFailedRetry(String markText) {
        loadMask.setStatus(LoadingLayout.Error);
        loadMask.setErrorText(markText);
        loadMask.setReloadButtonText("点击重试~~");
    }

    /**
     * Only the load-more footer is stopped; the text passed in is not displayed.
     */
    @Override
    public void onRefreshFinished(String toasts) {
        refresh.finishLoadMore();
    }

    /**
     * Sets the target of the next send: the post, its position in dataList and the reply index. A
     * negative replyIndex gives a plain comment hint; otherwise the hint names the nickname of the
     * comment being answered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void commentMessage(CommentEvent2 messages) {
        if (messages != null) {
            circleHome = messages.getBean();
            index = messages.getPosition();
            replyIndex = messages.getReplyIndex();
            editbar.setVisibility(View.VISIBLE);
            editbar.setEditMode(this);
            if (replyIndex < 0) {
                editbar.setEditHint("评论");
            } else {
                editbar.setEditHint("回复:" + circleHome.getPostList().get(replyIndex).getUser().getNickName());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMessage(LoginEvent2 messages) {
        if (messages != null) {
            // After a login event, the presenter is asked to load this topic again by its id.
            presenter.loadTopic(topicId);
        }
    }

    /**
     * Removes the post whose id matches the deleted one from dataList and redraws the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(DeleteEvent messages)//删动态
    {
        if (messages != null) {
            if (dataList != null) {
                for (int i = 0; i < dataList.size(); i++) {
                    if (dataList.get(i).getId() == messages.getId()) {
                        dataList.remove(i);
                        wrapperAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }

    /**
     * Status 1 marks the matching post liked and adds one to its count; any other status unmarks
     * it and subtracts one. Example: a post with 5 likes shows 6 after status 1 and 4 after any
     * other status.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void praiseMessage(PraiseEvent messages) {//帖子点赞了
        if (messages != null) {
            int id = messages.getId();
            for (int i = 0; i < dataList.size(); i++) {
                if (dataList.get(i).getId() == id) {
                    if (messages.getStatus() == 1) {//要点赞
                        dataList.get(i).setLove(true);
                        dataList.get(i).setLoveCount(dataList.get(i).getLoveCount() + 1);
                    } else {
                        dataList.get(i).setLove(false);
                        dataList.get(i).setLoveCount(dataList.get(i).getLoveCount() - 1);
                    }
                }
            }
            // Notified once after the scan, whether or not a post matched.
            wrapperAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Shows the error as a toast and stops the load-more footer.
     */
    @Override
    public void onCommentFailed(String error) {
        refresh.finishLoadMore();
        Toasty.normal(this, error).show();
    }


    /**
     * Inserts the new comment locally instead of reloading. The entry is built from the saved
     * createTime and content and the signed-in user's stored nickName, headicon and userName. It
     * is put into the post, the post count is bumped and the list redrawn, then the edit bar and
     * send guard are reset.
     */
    @Override
    public void onCommentSuccess(int id, String message, int type) {
        Toasty.normal(this, message).show();
        String name = (String) AppContext.getInstance().getParam("nickName");
        String userName = (String) AppContext.getInstance().getParam("userName");
        String headIcon = (String) AppContext.getInstance().getParam("headicon");
        CircleHomeBean.PostList user;
        // A type of 0 or a comment on the post itself builds an entry of kind 1 aimed at
        // the post's author. Otherwise it is kind 2, aimed at the user at replyIndex.
        if (type == 0 || replyIndex < 0) {
            user = new CircleHomeBean.PostList(createTime, id, 1, content,
                    new CircleHomeBean.User(name, headIcon, userName, false), circleHome.getUser());
        } else {
            user = new CircleHomeBean.PostList(createTime, id, 2, content,
                    new CircleHomeBean.User(name, headIcon, userName, false),
                    circleHome.getPostList().get(replyIndex).getUser());
        }
        // The new comment goes to the top of the preview list
        if (circleHome.getPostList() != null && circleHome.getPostList().size() >= 4) {
            // With four or more previews the new one goes first and the last is dropped, so the
            // preview list keeps its length; for example, 4 previews stay 4.
            circleHome.getPostList().add(0, user);
            circleHome.getPostList().remove(circleHome.getPostList().size() - 1);
        } else if (circleHome.getPostList() == null) {
            List<CircleHomeBean.PostList> comments = new ArrayList<>();
            comments.add(user);
            circleHome.setPostList(comments);
        } else {
            circleHome.getPostList().add(0, user);
        }
        // postCount counts all comments on the post, not just the previews, so it always grows by
        // one.
        circleHome.setPostCount(circleHome.getPostCount() + 1);
        // index is the position that commentMessage recorded for this post in dataList.
        dataList.set(index, circleHome);
        wrapperAdapter.notifyDataSetChanged();
        editbar.clearText();
        editbar.setVisibility(View.GONE);
        commentEnabled = true;
        // The coin reward is requested only when the app config value integralSwitch equals "1";
        // otherwise the method ends here.
        if (!((String) ((AppContext) getApplication()).getConfigMap().get("integralSwitch")).equals("1")) {
            return;
        }
        requestCoinReward();
    }

    /**
     * Builds a gainCoin request of type 7 for the signed-in username. The JSON body is encrypted
     * with the codeKey from ApiConfig, and the same key is given to the response parser. A code of
     * 200 shows a toast with the coins earned; any other code goes to
     * LoginChecker.handleErrorCode.
     */
    private void requestCoinReward() {
        Map<String, String> config = ApiConfig.getConfig("http://service.example/api");
        JSONObject jSONObject = new JSONObject();
        String username = (String) AppContext.getInstance().getParam("userName");
        try {
            jSONObject.put("siteId", 212);
            jSONObject.put("version", MyConfig.version);
            jSONObject.put("name", "gainCoin");
            jSONObject.put("username", username);
            jSONObject.put("type", 7);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The encrypted JSON string is posted as raw bytes with a JSON UTF-8 media type to the url
        // taken from the same config map.
        OkHttpUtils.postByte().url(config.get("url"))
                .content(ApiConfig.encrypt(config.get("codeKey"),
                        jSONObject.toString()))
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()
                .execute(new JsonCallback<JsonCoin>(new ResponseParser(), config.get("codeKey")) {
                    @Override
                    public void onResponse(JsonCoin response, int id) {
                        if (response.getCode() == 200) {
                            Toasty.normal(PracticeCircleActivity.this, "成功评论，获得" + response.getData().getCoin() + "金币！").show();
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

    /**
     * A failed post shows its message and re-enables sending so the user can try again.
     */
    @Override
    public void onPostCommentError(String string) {
        Toasty.normal(this, string).show();
        commentEnabled = true;
    }

    /**
     * Unregisters from the event bus, matching the register call in init, and releases all videos
     * held by GSYVideoManager.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusHelper.getInstance().unregister(this);
        com.shuyu.gsyvideoplayer.GSYVideoManager.releaseAllVideos();
    }

    /**
     * Back first leaves full-screen video if one is showing and consumes the key; otherwise it
     * finishes the activity and still passes the key on to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (com.shuyu.gsyvideoplayer.GSYVideoManager.backFromWindowFull(this)) {
                return true;
            }
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Ends the page for the two analytics services and EventTracker and pauses video, mirroring
     * the calls in onResume.
     */
    @Override
    public void onPause() {
        super.onPause();
        StatService.onPause(this);
        StatService.onPageEnd(this, "圈子话题");
        MobclickAgent.onPageEnd("圈子话题");
        MobclickAgent.onPause(this);
        com.shuyu.gsyvideoplayer.GSYVideoManager.onPause();
        EventTracker.getInstance().onPageEnd(this, "circleTopic");
    }

    /**
     * Starts the page for the two analytics services and EventTracker and resumes video, pairing
     * with onPause.
     */
    @Override
    public void onResume() {
        super.onResume();
        StatService.onResume(this);
        StatService.onPageStart(this, "圈子话题");
        MobclickAgent.onPageStart("圈子话题");
        MobclickAgent.onResume(this);
        com.shuyu.gsyvideoplayer.GSYVideoManager.onResume();
        EventTracker.getInstance().onPageStart(this, "circleTopic");
    }

    @OnClick({R.id.back_btn, R.id.add_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.add_btn:

                // The action sheet offers two post kinds; choice 0 opens circle_add with type 5
                // and choice 1 with type 6, both carrying this topic's id.
                new ActionSheetBuilder(PracticeCircleActivity.this).setTitle("类型", R.color.global_gray_lv2).setItems(new String[]{"图文", "视频"}).
                        setItemColor(R.color.global_base).setOnItemSelectedListener(new ActionSheetCallback() {
                    @Override
                    public void onItemSelected(String dialogName, int tag) {
                        Bundle bundle = new Bundle();
                        bundle.putString("id", topicId);
                        switch (tag) {
                            case 0:
                                bundle.putInt("type", 5);
                                break;
                            case 1:
                                bundle.putInt("type", 6);
                                break;
                        }
                        NavigationUtils.navigate("circle_add", bundle, -1, PracticeCircleActivity.this);
                    }
                }).show();

                break;
        }
    }
}
