/*
 * Shows a paged feed of circle posts in a RecyclerView whose adapter draws each item through
 * header, content and comment delegates, all sharing one items list. The first page loads lazily,
 * only once the fragment is visible and its view exists. A MomentPresenter fetches pages keyed by
 * the lastId cursor and reports back through the MomentView callbacks. EventBus events edit items
 * in place for deletes, local posts, likes and comment targets. A comment flows from
 * CommentEvent2, which picks the target, through the send button, a login check and
 * presenter.sendComment, and then onPostSuccess inserts the new comment locally without reloading.
 */
package com.ixnevex.cloud.webtv.yunshang.circle.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chenenyu.router.Router;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseActivity;
import com.ixnevex.cloud.webtv.yunshang.base.BaseFragment;
import com.ixnevex.cloud.webtv.yunshang.base.JsonCallback;
import com.ixnevex.cloud.webtv.yunshang.base.ResponseParser;
import com.ixnevex.cloud.webtv.yunshang.circle.CircleHomeFragment;
import com.ixnevex.cloud.webtv.yunshang.circle.delegate.CircleCommentDelegate;
import com.ixnevex.cloud.webtv.yunshang.circle.delegate.CircleContentDelegate;
import com.ixnevex.cloud.webtv.yunshang.circle.delegate.CircleHeaderDelegate;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.config.MyConfig;
import com.ixnevex.cloud.webtv.yunshang.entity.CircleHomeBean;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonCoin;
import com.ixnevex.cloud.webtv.yunshang.home.HomeActivity;
import com.ixnevex.cloud.webtv.yunshang.utils.ApiConfig;
import com.ixnevex.cloud.webtv.yunshang.utils.DateUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.LoginChecker;
import com.ixnevex.cloud.webtv.yunshang.utils.NavigationUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.dialog.LoadingDialog;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.EventBusHelper;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.EventMessages;
import com.ixnevex.cloud.webtv.yunshang.utils.EventTracker;
import com.ixnevex.cloud.webtv.yunshang.view.editbar.EditBar;
import com.ixnevex.cloud.webtv.yunshang.view.editbar.EditBarListener;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.http.okhttp.OkHttpUtils;

import com.orhanobut.hawk.Hawk;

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
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

/**
 * The host activity must be a HomeActivity: setListeners, onDestroy and several callbacks cast
 * getActivity() to it, and it is also where this fragment registers for keyboard show and hide
 * notices.
 */
public class CircleMomentFragment extends BaseFragment implements MomentContract.MomentView, BaseActivity.OnKeyboardChangeListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.editbar)
    EditBar editbar;

    @BindView(R.id.load_mask)
    LoadingLayout loadMask;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;

    /**
     * The adapter is built on the same items list, so every change to items is shown only after
     * notifyDataSetChanged.
     */
    private MultiItemTypeAdapter adapter;
    private List<CircleHomeBean> items;

    private View rootView;
    private MomentPresenter presenter;
    private CircleHomeFragment parentFragment;
    private MomentCallback callback;

    /**
     * Set in onCreateView. loadIfVisible uses it to avoid loading before the views are bound.
     */
    private boolean viewCreated;
    /**
     * Cached by setUserVisibleHint so that keyboard callbacks only move focus while this page is
     * showing.
     */
    private boolean visibleToUser = false;

    private LoadingDialog loadingDialog;

    /**
     * Paging cursor sent to the presenter. "0" asks for the first page, and onDataLoaded replaces
     * it with the id of the last post received.
     */
    private String lastId = "0";
    /**
     * The post being commented on, together with its index in items. CommentEvent2 sets both, and
     * onSendClick and onPostSuccess read them.
     */
    private CircleHomeBean currentBean;
    private int currentPosition;

    /**
     * Negative means a comment on the post itself. Otherwise it is the index, in currentBean's
     * post list, of the comment being replied to. The send path tests for exactly -1, while the
     * hint and onPostSuccess branch on "< 0" and on the server's type.
     */
    private int replyIndex;
    /**
     * Cleared when a send starts and set again on every way out: empty text, not logged in, login
     * error, onPostSuccess and onCommentError. While it is false, further taps on send are
     * ignored.
     */
    private boolean commentEnabled = true;
    /**
     * The current time at send, used as the id of the locally built comment in onPostSuccess.
     */
    private String pendingId;
    private boolean dataRequested;
    /**
     * Captured before the edit bar is cleared, so onPostSuccess can still build the comment from
     * it.
     */
    private String commentContent;

    /**
     * The parent is needed by the pull-to-refresh listener. The retry callback is set separately
     * through setCallback, before the reload button can be used.
     */
    public static CircleMomentFragment newInstance(CircleHomeFragment parentFragment) {
        CircleMomentFragment moment = new CircleMomentFragment();
        moment.setParentFragment(parentFragment);
        return moment;
    }

    /**
     * All three conditions must hold. For example, if the page becomes visible before
     * onCreateView, the call is skipped, and the call from onActivityCreated then performs the
     * load.
     */
    public void loadIfVisible() {
        if (getUserVisibleHint() && viewCreated && !dataRequested) {
            loadData();
        }
    }

    private void loadData() {
        // Only onCreateView clears this flag, so the lazy first load runs at most once per created
        // view.
        dataRequested = true;
        String userName = (String) AppContext.getInstance().getParam("userName");
        presenter.getCircleList(userName, lastId);
    }

    /**
     * Must run before setListeners, which attaches listeners to the adapter created here.
     */
    private void initViews() {
        loadMask.setStatus(LoadingLayout.Loading);
        loadingDialog = new LoadingDialog(getActivity());
        loadingDialog.setMessage("提交中...");
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(true);

        items = new ArrayList<>();

        editbar.setActivity(getActivity());
        // Hides the bar's extra buttons, leaving only the text field and the send action.
        editbar.setCollectHidden(true);
        editbar.setShareHidden(true);
        editbar.setCommentHidden(true);

        refresh.setRefreshFooter(new ClassicsFooter(getContext()));
        refresh.setRefreshHeader(new MaterialHeader(getContext()));
        refresh.setEnableLoadMore(true);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        DividerItemDecoration dividerItem = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        dividerItem.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.recycleview_divider));
        recyclerView.addItemDecoration(dividerItem);

        // The adapter keeps items by reference. Replacing the list object, rather than editing it,
        // would detach it from the view.
        adapter = new MultiItemTypeAdapter<>(getContext(), items);
        adapter.addItemViewDelegate(new CircleHeaderDelegate(getActivity(), true));
        adapter.addItemViewDelegate(new CircleContentDelegate(getActivity(), true));
        adapter.addItemViewDelegate(new CircleCommentDelegate(getActivity(), true));

        recyclerView.setAdapter(adapter);
    }

    private void setListeners() {
        // Keyboard notices come from the host. onDestroy removes this same listener.
        HomeActivity activity = (HomeActivity) getActivity();
        activity.addKeyboardListener(this);

        // Reload starts over from the first page and also tells the owner of the callback through
        // onRetry.
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadMask.setReloadButtonText("加载中...");
                lastId = "0";
                String userName = (String) AppContext.getInstance().getParam("userName");
                presenter.getCircleList(userName, lastId);
                callback.onRetry();
            }
        });

        // Pull-to-refresh asks the parent to refresh its topics and then refetches the feed from
        // the first page.
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                parentFragment.refreshTopics();
                lastId = "0";
                String userName = (String) AppContext.getInstance().getParam("userName");
                presenter.getCircleList(userName, lastId);
            }
        });

        // Load-more keeps the current lastId, so the request continues after the last post already
        // shown.
        refresh.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                String userName = (String) AppContext.getInstance().getParam("userName");
                presenter.getCircleList(userName, lastId);
            }
        });

        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {

                return false;
            }

            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Items flagged isLocal have no server record to open, so only server posts route
                // to the detail page with their id.
                if (!items.get(position).isLocal) {
                    Router.build("circle_detail").with("id", "" + items.get(position).getId()).go(getContext());
                    EventTracker.getInstance().trackEvent("flowScene", "home", "circleDetail");
                }
            }
        });

        editbar.setEditBarOnClickListener(new EditBarListener() {
            @Override
            public void onEditTextClick() {
                HomeActivity activity = (HomeActivity) getActivity();
                activity.hideTabBar();
            }

            @Override
            public void onSendClick() {
                // Blocks double submission while a login check or a request is still running.
                if (commentEnabled) {
                    commentEnabled = false;
                    LoginChecker.checkLogin(getActivity(), new LoginChecker.LoginCallback() {
                        @Override
                        public void onResult(boolean authenticated) {
                            if (authenticated) {
                                commentContent = editbar.getContent();
                                if (StringUtils.isNotEmpty(commentContent)) {
                                    String replyName = "";
                                    // For a reply, the server receives the username of the
                                    // comment's author at replyIndex. For a plain comment the name
                                    // stays empty.
                                    if (replyIndex != -1) replyName = currentBean.getPostList().get(replyIndex).getUser().getUsername();
                                    loadingDialog.show();
                                    pendingId = DateUtils.getCurrentTime();
                                    presenter.sendComment("" + currentBean.getId(), commentContent, replyName);
                                    // The text is cleared as soon as the request is sent. The
                                    // content survives in commentContent for onPostSuccess.
                                    editbar.clearText();
                                } else {
                                    Toasty.normal(getContext(), "评论不能为空！").show();
                                    commentEnabled = true;
                                }
                            } else {
                                Toasty.normal(getContext(), "尚未登录或登录已失效！").show();
                                NavigationUtils.toLogin(getContext(), 0);
                                commentEnabled = true;
                            }
                        }

                        @Override
                        public void onError(String errorMessage) {
                            commentEnabled = true;
                        }
                    });
                }
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // State 1 is RecyclerView.SCROLL_STATE_DRAGGING, so a finger drag on the list
                // dismisses an open edit bar and discards its draft.
                if (1 == newState) {
                    if (editbar.getVisibility() == View.VISIBLE) {
                        editbar.clearText();
                        editbar.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMessage(EventMessages.LoginEvent2 loginEvent2) {
        if (loginEvent2 != null) {
            lastId = "0";
            String userName = (String) AppContext.getInstance().getParam("userName");
            presenter.getCircleList(userName, lastId);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void backToTop(EventMessages.BackToTopEvent event) {
        // Only events of type 1 scroll this list. Other types are for other pages.
        if (event != null)
            if (event.getType() == 1) {
                recyclerView.scrollToPosition(0);
            }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(EventMessages.DeleteEvent deleteEvent) {
        if (deleteEvent != null) {
            if (items != null) {
                // Removes the post whose id matches the deleted one and redraws the list.
                for (int index = 0; index < items.size(); index++) {
                    if (items.get(index).getId() == deleteEvent.getId()) {
                        items.remove(index);
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void circleLocalAdd(EventMessages.CircleLocalAddEvent circleLocalAddEvent) {
        if (circleLocalAddEvent != null) {
            // A locally created post is inserted at position 0, so it appears at the top right
            // away.
            items.add(0, circleLocalAddEvent.getBean());
            adapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void praiseMessage(EventMessages.PraiseEvent praiseEvent) {
        if (praiseEvent != null) {
            // Status 1 marks the post as liked and adds one to its count. Any other status unlikes
            // it and subtracts one. For example, a count of 5 becomes 6 or 4. Every item with that
            // id is updated, and the list is redrawn once after the loop.
            int postId = praiseEvent.getId();
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).getId() == postId) {
                    if (praiseEvent.getStatus() == 1) {
                        items.get(i).setLove(true);
                        items.get(i).setLoveCount(items.get(i).getLoveCount() + 1);
                    } else {
                        items.get(i).setLove(false);
                        items.get(i).setLoveCount(items.get(i).getLoveCount() - 1);
                    }
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void commentMessage(EventMessages.CommentEvent2 commentEvent) {
        if (commentEvent != null) {
            // Opens the edit bar for the tapped post and records the target. The hint then depends
            // on replyIndex: for example, a replyIndex of 2 shows the nickname of the author of
            // post-list entry 2.
            HomeActivity activity = (HomeActivity) getActivity();
            activity.hideTabBar();
            editbar.setVisibility(View.VISIBLE);
            editbar.setEditMode(getActivity());

            currentBean = commentEvent.getBean();
            currentPosition = commentEvent.getPosition();
            replyIndex = commentEvent.getReplyIndex();

            if (replyIndex < 0) {
                editbar.setEditHint("评论");
            } else {
                editbar.setEditHint("回复:" + currentBean.getPostList().get(replyIndex).getUser().getNickName());
            }
        }
    }

    // 提交评论之后展示数据
    @Override
    public void onPostSuccess(int topicId, String message, int type) {
        // Builds the new comment locally from the stored user params and commentContent, instead
        // of reloading the feed.
        Toasty.normal(getContext(), message).show();
        loadingDialog.dismiss();

        String nickName = (String) AppContext.getInstance().getParam("nickName");
        String userName = (String) AppContext.getInstance().getParam("userName");
        String headIcon = (String) AppContext.getInstance().getParam("headicon");

        CircleHomeBean.PostList commentBean;
        // Type 0 means a comment addressed to the post's author and is built with kind 1. Any
        // other type is a reply to the author of the entry at replyIndex and is built with kind 2.
        if (type == 0) {
            commentBean = new CircleHomeBean.PostList(pendingId, topicId,1, commentContent,
                    new CircleHomeBean.User(nickName, headIcon, userName, false), currentBean.getUser());
        } else {
            commentBean = new CircleHomeBean.PostList(pendingId, topicId,2, commentContent,
                    new CircleHomeBean.User(nickName, headIcon, userName, false),
                    currentBean.getPostList().get(replyIndex).getUser());
        }

        // Below 4 comments the new one is simply prepended. At 4 or more, prepending and then
        // removing index 4, the oldest, keeps the size unchanged, so 4 stays 4.
        if (currentBean.getPostList() == null || currentBean.getPostList().size() < 4) {
            // A post with no comments yet gets a new list that holds just this one.
            if (currentBean.getPostList() == null) {
                List<CircleHomeBean.PostList> postEntityList = new ArrayList<>();
                postEntityList.add(commentBean);
                currentBean.setPostList(postEntityList);
            } else {
                currentBean.getPostList().add(0, commentBean);
            }
        } else {
            currentBean.getPostList().add(0, commentBean);
            currentBean.getPostList().remove(4);
        }

        // The comment count is kept apart from the list length, so it keeps growing even when the
        // list stays at 4 entries.
        currentBean.setPostCount(currentBean.getPostCount() + 1);
        // The bean is written back at the position recorded by the CommentEvent2.
        items.set(currentPosition, currentBean);
        adapter.notifyDataSetChanged();

        editbar.clearText();
        editbar.setVisibility(View.GONE);
        commentEnabled = true;

        // A coin reward is requested only when the app config value is exactly "1".
        String integralSwitch = (String) ((AppContext) getActivity().getApplication()).getConfigMap().get("integralSwitch");
        if (integralSwitch.equals("1")) requestCommentCoin();
    }

    /**
     * Builds a JSON request, encrypts it with the codeKey from ApiConfig and posts it as bytes.
     * JsonCallback decodes the reply with the same key. A failed request shows nothing to the
     * user.
     */
    private void requestCommentCoin() {
        Map<String, String> map = ApiConfig.getConfig("http://integral.example/api");
        String userName = (String) AppContext.getInstance().getParam("userName");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("siteId", 212);
            jsonObject.put("version", MyConfig.version);
            jsonObject.put("name", "gainCoin");
            jsonObject.put("username", userName);
            jsonObject.put("type", 7);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkHttpUtils.postByte()
                .url(map.get("url"))
                .content(ApiConfig.encrypt(map.get("codeKey"), jsonObject.toString()))
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()
                .execute(new JsonCallback<JsonCoin>(new ResponseParser(), map.get("codeKey")) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.toString();
                    }

                    @Override
                    public void onResponse(JsonCoin jsonCoin, int id) {
                        // Only code 200 counts as success. Any other code goes to
                        // LoginChecker.handleErrorCode.
                        if (jsonCoin.getCode() == 200) {
                            Toasty.normal(getContext(), "成功评论，获得" + jsonCoin.getData().getCoin() + "金币！").show();
                        } else {
                            LoginChecker.handleErrorCode(jsonCoin.getCode());
                        }
                    }
                });
    }

    @Override
    public void onDataLoaded(List<CircleHomeBean> list, boolean isRefresh) {
        // Every successful load stops both spinners and shows the list content.
        loadMask.setReloadButtonText("点击重试~~");
        refresh.finishLoadMore();
        refresh.finishRefresh();
        loadMask.setStatus(LoadingLayout.Success);

        // The cursor becomes the id of the page's last post. For example, a page with ids 57, 52
        // and 48 sets lastId to "48".
        lastId = "" + list.get(list.size() - 1).getId();
        // When isRefresh is true the page is appended to items. Otherwise items are cleared and
        // rebuilt from this page.
        if (isRefresh) {
            items.addAll(list);
        } else {
            items.clear();
            // Locally saved posts whose id is not in this page are put in front of it one by one.
            // For example, with locals [A, B] and neither in the page, the list begins B, A. A
            // local post whose id came back from the server is dropped here.
            if (Hawk.contains("circle_local")) {
                List<CircleHomeBean> localItems = (List<CircleHomeBean>) Hawk.get("circle_local");
                for (int i = 0; i < localItems.size(); i++) {
                    boolean repeat = false;
                    for (int j = 0; j < list.size(); j++) {
                        if (localItems.get(i).getId() == list.get(j).getId())
                            repeat = true;
                    }
                    if (!repeat) {
                        list.add(0, localItems.get(i));
                    }
                }
                items.addAll(list);
            } else {
                items.addAll(list);
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onKeyboardShown() {
        // Focus is moved only while this page is visible, so a hidden page does not steal the
        // keyboard.
        if (visibleToUser)
            editbar.getEditText().requestFocus();
    }

    @Override
    public void onKeyboardHidden() {
        if (visibleToUser)
            editbar.getEditText().clearFocus();
    }

    //////////////////
    //            //
    //  回调部分  //
    //            //
    //////////////////
    @Override
    public void onLoadError(String errorMessage) {
        // A failed first load switches the mask to its error state with the error image.
        loadMask.setReloadButtonText("点击重试~~");
        refresh.finishRefresh();
        refresh.finishLoadMore();
        loadMask.setErrorText(errorMessage);
        loadMask.setStatus(LoadingLayout.Error);
        loadMask.setErrorImage(R.drawable.error_content);
    }

    @Override
    public void onEmptyData(String message) {
        // No data is shown through the mask's no-network state, carrying the message from the
        // presenter.
        loadMask.setReloadButtonText("点击重试~~");
        refresh.finishRefresh();
        refresh.finishLoadMore();
        loadMask.setNoNetworkText(message);
        loadMask.setStatus(LoadingLayout.No_Network);
    }

    @Override
    public void onEmptyError(String errorMessage) {
        // Same as a load error, but the mask shows the empty-content image.
        loadMask.setReloadButtonText("点击重试~~");
        refresh.finishRefresh();
        refresh.finishLoadMore();
        loadMask.setErrorText(errorMessage);
        loadMask.setStatus(LoadingLayout.Error);
        loadMask.setErrorImage(R.drawable.empty_content);
    }

    @Override
    public void onRefreshError(String errorMessage) {
        // Only stops the spinners, so the list already shown stays on screen.
        loadMask.setReloadButtonText("点击重试~~");
        refresh.finishRefresh();
        refresh.finishLoadMore();
    }

    @Override
    public void onNetworkError(String errorMessage) {
        loadMask.setReloadButtonText("点击重试~~");
        refresh.finishRefresh();
        refresh.finishLoadMore();
        // Network errors keep the current content and only show a toast.
        Toasty.normal(getContext(), errorMessage).show();
    }

    @Override
    public void onCommentError(String message) {
        // Ends a failed send: the dialog closes and sending is enabled again.
        loadingDialog.dismiss();
        Toasty.normal(getContext(), message).show();
        commentEnabled = true;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_circle_moment, null);
        ButterKnife.bind(this, rootView);
        // Each new view resets the lazy-load flag and the cursor, so the first visible moment
        // loads page one again.
        viewCreated = true;
        dataRequested = false;
        lastId = "0";
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The presenter must exist before loadIfVisible, because loadData calls it.
        presenter = new MomentPresenter(this);
        EventBusHelper.getInstance().register(this);
        initViews();
        setListeners();
        loadIfVisible();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters from EventBus and from the activity's keyboard notices, so neither calls
        // into this fragment after it is destroyed.
        EventBusHelper.getInstance().unregister(this);
        HomeActivity activity = (HomeActivity) getActivity();
        activity.removeKeyboardListener(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The cached flag is what onKeyboardShown and onKeyboardHidden check.
        this.visibleToUser = isVisibleToUser;
        if (isVisibleToUser) {
            loadIfVisible();
        } else {
            // Hiding the page stops every GSYVideoPlayer playback.
            com.shuyu.gsyvideoplayer.GSYVideoManager.releaseAllVideos();
        }
        // The null check covers calls that arrive before onCreateView has bound the views.
        if (editbar != null && editbar.getVisibility() == View.VISIBLE) {
            editbar.clearText();
            editbar.setVisibility(View.GONE);
        }
    }

    public void setParentFragment(CircleHomeFragment parentFragment) {
        this.parentFragment = parentFragment;
    }

    public void setCallback(MomentCallback callback) {
        this.callback = callback;
    }

    /**
     * Called when the user taps reload on the loading mask, after the feed request has been sent.
     */
    public interface MomentCallback {
        void onRetry();
    }
}
