/*
 * Shows a friends' feed: a horizontal strip of users sits above a vertical list of moments, with
 * pull-to-refresh, paging, follow buttons and an inline comment bar. The first load waits until
 * the view exists and the page is visible, then checks login. After that, presenter.loadUsers
 * leads to onUsersLoaded, which calls loadMoments, which leads to onMomentsLoaded, and that method
 * stores the last moment id as the paging cursor. Commenting takes two steps: a CommentEvent2 from
 * the event bus records which moment and reply are selected, then the send button hands the text
 * to the presenter and onCommentSuccess inserts the comment locally. Praise, delete, login and
 * back-to-top events from the bus change the same moments list and refresh the list view.
 */
package com.ixnevex.cloud.webtv.yunshang.circle.fragment.friend;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chenenyu.router.Router;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseActivity;
import com.ixnevex.cloud.webtv.yunshang.base.BaseFragment;
import com.ixnevex.cloud.webtv.yunshang.base.JsonCallback;
import com.ixnevex.cloud.webtv.yunshang.base.ResponseParser;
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
import com.ixnevex.cloud.webtv.yunshang.utils.EventTracker;
import com.ixnevex.cloud.webtv.yunshang.utils.dialog.LoadingDialog;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.EventBusHelper;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.EventMessages.BackToTopEvent;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.EventMessages.CommentEvent2;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.EventMessages.DeleteEvent;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.EventMessages.LoginEvent2;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.EventMessages.PraiseEvent;
import com.ixnevex.cloud.webtv.yunshang.view.editbar.EditBar;
import com.ixnevex.cloud.webtv.yunshang.view.editbar.EditBarListener;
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
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class FriendMomentFragment extends BaseFragment implements FriendMomentContract.NewsListView, BaseActivity.OnKeyboardChangeListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.editbar)
    EditBar editbar;
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    /**
     * Header row, inflated on its own and added to headerAdapter, so that the user strip scrolls
     * with the moments list.
     */
    private RecyclerView headView;
    /**
     * Wraps momentAdapter and puts headView at adapter position 0; the list shows either this
     * wrapper or the bare momentAdapter, depending on the login path.
     */
    private HeaderAndFooterWrapper headerAdapter;
    private CommonAdapter userAdapter;
    private MultiItemTypeAdapter momentAdapter;
    private FriendMomentPresenter presenter;
    /**
     * Backing list for userAdapter; onUsersLoaded clears and refills it in place, so the adapter
     * keeps pointing at the same list.
     */
    private List<CircleHomeBean.User> users;
    /**
     * Backing list for momentAdapter, filled in place by onMomentsLoaded and changed directly by
     * the praise and delete event handlers.
     */
    private List<CircleHomeBean> moments;
    /**
     * Moment being commented on, set by commentMessage; onCommentSuccess edits it and writes it
     * back at selectedPosition.
     */
    private CircleHomeBean selectedMoment;
    private View rootView;
    /**
     * selectedPosition indexes moments; replyPosition indexes selectedMoment's post list, and a
     * negative value means a top-level comment rather than a reply.
     */
    private int selectedPosition, replyPosition;
    /**
     * Saved at send time so that onCommentSuccess can build the local copy of the comment after
     * the edit bar has been cleared.
     */
    private String commentTime, commentContent;//评论的时间
    private LoadingDialog loadingDialog;//加载弹窗
    /**
     * Set by checkLoginThenLoad so that loadIfReady starts the first load only once.
     */
    private boolean requested;
    /**
     * Stops double sends: cleared when a send starts, and set back on every path that ends it.
     */
    private boolean canSubmit = true;//评论基本操作
    /**
     * Set in onCreateView; loadIfReady needs it because the views must exist before loading.
     */
    private boolean viewCreated;// Fragment 的 View 是否已创建
    /**
     * Mirrors setUserVisibleHint; the keyboard callbacks use it so that only the visible page
     * moves focus.
     */
    private boolean visibleToUser = false;
    /**
     * Paging cursor sent to loadMoments; "0" means start from the top, and it is reset on refresh,
     * reload and logout.
     */
    private String lastMomentId = "0";

    /**
     * Builds a JSON body holding the current user name and encrypts it with the codeKey from
     * ApiConfig before posting it. A 200 reply shows a toast with the coin count from the
     * response; any other code goes to LoginChecker. Only onCommentSuccess calls this, and only
     * when the integralSwitch config value is "1".
     */
    private void rewardCommentCoin() {
        //获取金币接口参数
        Map<String, String> gainMap = ApiConfig.getConfig("http://coin.example/api");
        JSONObject Gain = new JSONObject();
        String name = (String) AppContext.getInstance().getParam("userName");
        try {
            Gain.put("siteId", 212);
            Gain.put("version", MyConfig.version);
            Gain.put("name", "gainCoin");
            Gain.put("username", name);
            Gain.put("type", 7);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The same codeKey is handed to the JsonCallback, so the reply is handled with the key
        // that encoded the request.
        OkHttpUtils.postByte().url(gainMap.get("url")).content(ApiConfig.encrypt(gainMap.get("codeKey"), Gain.toString()))
                .mediaType(MediaType.parse("application/json;charset=utf-8")).build().execute(new JsonCallback<JsonCoin>(new ResponseParser(), gainMap.get("codeKey")) {
            @Override
            public void onResponse(JsonCoin response, int id) {
                if (response.getCode() == 200) {
                    Toasty.normal(getContext(), "成功评论，获得" + response.getData().getCoin() + "金币！").show();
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

    private void initView() {
        // The mask stays in Loading until a load callback sets Success, Empty, Error or
        // No_Network.
        loadMask.setStatus(LoadingLayout.Loading);
        loadingDialog = new LoadingDialog(getActivity());
        loadingDialog.setMessage("提交中...");
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(true);
        // The lists must exist before the adapters below are bound to them, and initListeners
        // relies on those adapters already being built.
        users = new ArrayList<>();
        moments = new ArrayList<>();
        // Hides the share, collect and comment buttons, leaving only the text input and send for
        // replies.
        editbar.setShareHidden(true);
        editbar.setCollectHidden(true);
        editbar.setCommentHidden(true);

        refresh.setEnableLoadMore(true);
        refresh.setRefreshHeader(new MaterialHeader(getContext()));
        refresh.setRefreshFooter(new ClassicsFooter(getContext()));
        // Inflated with no parent because the wrapper, not a layout, attaches it.
        headView = (RecyclerView) LayoutInflater.from(getActivity()).inflate(R.layout.friend_moment_headview, null);
        LinearLayoutManager headManager = new LinearLayoutManager(getContext());
        headManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        headView.setLayoutManager(headManager);
        headView.setAdapter(userAdapter = new CommonAdapter<CircleHomeBean.User>(getContext(), R.layout.item_circle_rec_friend, users) {
            @Override
            protected void convert(ViewHolder holder, CircleHomeBean.User t, int position) {
                ImageView head_icon = (ImageView) holder.getView(R.id.head_icon);
                TextView name = (TextView) holder.getView(R.id.nickName);
                ImageView follow = (ImageView) holder.getView(R.id.follow_btn);
                //设置值
                Glide.with(getActivity().getApplicationContext()).load(t.getLogo()).apply(new RequestOptions().placeholder(R.drawable.comment_head_default).error(R.drawable.comment_head_default).circleCrop()).into(head_icon);
                name.setText(t.getNickName());
                // The follow icon shows the bean's isFollow flag when the row is bound.
                if (t.isFollow()) {
                    follow.setImageResource(R.drawable.circle_home_follow_on);
                } else {
                    follow.setImageResource(R.drawable.circle_home_follow_off);
                }
                // Re-enabled on every bind because a click disables the button until the presenter
                // answers through one of the follow callbacks.
                follow.setEnabled(true);
                //设置监听
                follow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Disabled to block repeat taps while the request runs; onFollowSuccess,
                        // onUnfollowSuccess, onFollowFailed and onFollowError enable it again.
                        follow.setEnabled(false);
                        //未关注
                        if (follow.getDrawable().getCurrent().getConstantState().equals(ContextCompat.getDrawable(getContext(), R.drawable.circle_home_follow_off).getConstantState())) {
                            presenter.followUser(t.getUsername(), follow, position);
                        } else {//已关注
                            presenter.unfollowUser(t.getUsername(), follow, position);
                        }
                    }
                });
            }
        });
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.recycleview_divider));
        recyclerView.addItemDecoration(dividerItemDecoration);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // All three delegates serve the same moments list; for each item, the adapter uses the
        // delegate that accepts that item's view type.
        momentAdapter = new MultiItemTypeAdapter<>(getContext(), moments);
        momentAdapter.addItemViewDelegate(new CircleHeaderDelegate(getActivity(), true));
        momentAdapter.addItemViewDelegate(new CircleContentDelegate(getActivity(), true));
        momentAdapter.addItemViewDelegate(new CircleCommentDelegate(getActivity(), true));
        // Once wrapped, moment positions are shifted by one for the header, and the moment click
        // handler corrects for this.
        headerAdapter = new HeaderAndFooterWrapper<>(momentAdapter);
        headerAdapter.addHeaderView(headView);
        recyclerView.setAdapter(headerAdapter);
    }

    private void checkLoginThenLoad() {
        // Set before the async check so that a second loadIfReady call during the check does not
        // start another load.
        requested = true;
        LoginChecker.checkLogin(getActivity(), new LoginChecker.LoginCallback() {
            @Override
            public void onResult(boolean result) {
                if (result) {
                    presenter.loadUsers();
                } else {
                    // When logged out, shows the empty mask and attaches the bare momentAdapter,
                    // which removes the user strip header.
                    loadMask.setStatus(LoadingLayout.Empty);
                    loadMask.setEmptyImage(R.drawable.circle_friend_empty);
                    loadMask.setEmptyText("尚未登录，快去登录吧！");
                    refresh.finishRefresh();
                    recyclerView.setAdapter(momentAdapter);
                }
            }

            @Override
            public void onError(String msg) {
                loadMask.setStatus(LoadingLayout.Empty);
                loadMask.setEmptyImage(R.drawable.circle_friend_empty);
                loadMask.setEmptyText(msg);
                refresh.finishRefresh();
            }
        });
    }

    public static FriendMomentFragment newInstance() {
        return new FriendMomentFragment();
    }

    private void initListeners() {
        ((HomeActivity) getActivity()).addKeyboardListener(this);
        userAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }

            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Opens the profile page for the tapped user, keyed by username.
                Router.build("circle_user").with("dstusername", users.get(position).getUsername()).go(getContext());
                EventTracker.getInstance().trackEvent("flowScene", "home", "circleOtherUser");
            }
        });

        momentAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }

            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                int pos = position;
                // 使用头部包装时列表头部占一个位置
                if (recyclerView.getAdapter() == headerAdapter) {
                    pos = pos - 1;
                }
                Router.build("circle_detail").with("id", "" + moments.get(pos).getId()).go(getContext());
                EventTracker.getInstance().trackEvent("flowScene", "home", "circleDetail");
            }
        });

        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting the cursor makes the refresh start again from the first page;
                // loadUsers then chains into loadMoments through onUsersLoaded.
                lastMomentId = "0";
                LoginChecker.checkLogin(getActivity(), new LoginChecker.LoginCallback() {
                    @Override
                    public void onResult(boolean result) {
                        if (result) {
                            presenter.loadUsers();
                        } else {
                            loadMask.setStatus(LoadingLayout.Empty);
                            loadMask.setEmptyImage(R.drawable.circle_friend_empty);
                            loadMask.setEmptyText("尚未登录，快去登录吧！");
                            refresh.finishRefresh();
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        loadMask.setStatus(LoadingLayout.Empty);
                        loadMask.setEmptyImage(R.drawable.circle_friend_empty);
                        loadMask.setEmptyText(msg);
                        refresh.finishRefresh();
                    }
                });
            }
        });
        // Load-more skips the user strip and asks only for moments after lastMomentId; failure
        // paths stop both indicators so that neither keeps spinning.
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                LoginChecker.checkLogin(getActivity(), new LoginChecker.LoginCallback() {
                    @Override
                    public void onResult(boolean result) {
                        if (result) {
                            presenter.loadMoments(lastMomentId);
                        } else {
                            loadMask.setStatus(LoadingLayout.Empty);
                            loadMask.setEmptyImage(R.drawable.circle_friend_empty);
                            loadMask.setEmptyText("尚未登录，快去登录吧！");
                            refresh.finishLoadMore();
                            refresh.finishRefresh();
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        loadMask.setStatus(LoadingLayout.Empty);
                        loadMask.setEmptyImage(R.drawable.circle_friend_empty);
                        loadMask.setEmptyText(msg);
                        refresh.finishLoadMore();
                        refresh.finishRefresh();
                    }
                });
            }
        });
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Changes the reload button text while loading; the load callbacks set it back to
                // the retry text.
                loadMask.setReloadButtonText("加载中...");
                // Same flow as pull-to-refresh: reset the cursor, check login, then reload users
                // and moments.
                lastMomentId = "0";
                LoginChecker.checkLogin(getActivity(), new LoginChecker.LoginCallback() {
                    @Override
                    public void onResult(boolean result) {
                        if (result) {
                            presenter.loadUsers();
                        } else {
                            loadMask.setStatus(LoadingLayout.Empty);
                            loadMask.setEmptyImage(R.drawable.circle_friend_empty);
                            loadMask.setEmptyText("尚未登录，快去登录吧！");
                            refresh.finishRefresh();
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        loadMask.setStatus(LoadingLayout.Empty);
                        loadMask.setEmptyImage(R.drawable.circle_friend_empty);
                        loadMask.setEmptyText(msg);
                        refresh.finishRefresh();
                    }
                });
            }
        });
        editbar.setEditBarOnClickListener(new EditBarListener() {

            @Override
            public void onSendClick() {
                // While a send is in flight, further taps do nothing until canSubmit is set back
                // to true.
                if (canSubmit) {
                    canSubmit = false;
                    LoginChecker.checkLogin(getActivity(), new LoginChecker.LoginCallback() {
                        @Override
                        public void onResult(boolean result) {
                            if (result) {
                                commentContent = editbar.getContent();
                                if (StringUtils.isNotEmpty(commentContent)) {
                                    // A replyPosition of -1 sends an empty target; otherwise the
                                    // target is the username of whoever wrote the comment at
                                    // replyPosition in the selected moment.
                                    String id = replyPosition == -1 ? "" : selectedMoment.getPostList().get(replyPosition).getUser().getUsername();
                                    loadingDialog.show();
                                    // The timestamp is taken before the request so that the local
                                    // copy shows the time of sending.
                                    commentTime = DateUtils.getCurrentTime();
                                    presenter.sendComment("" + selectedMoment.getId(), commentContent, id);
                                    // The text is cleared at once; commentContent keeps it for
                                    // onCommentSuccess.
                                    editbar.clearText();
                                } else {
                                    Toasty.normal(getContext(), "评论不能为空！").show();
                                    // Paths that never reach the presenter restore canSubmit here;
                                    // the presenter path restores it in onCommentSuccess or
                                    // onCommentFailed.
                                    canSubmit = true;
                                }
                            } else {
                                Toasty.normal(getContext(), "尚未登录或登录已失效！").show();
                                NavigationUtils.toLogin(getContext(), 0);
                                canSubmit = true;
                            }
                        }

                        @Override
                        public void onError(String msg) {
                            Toasty.normal(getActivity(), msg).show();
                            canSubmit = true;
                        }
                    });
                }
            }

            @Override
            public void onEditTextClick() {
                ((HomeActivity) getActivity()).hideTabBar();
            }
        });
        // Starting a drag closes an open edit bar and throws away the draft.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (RecyclerView.SCROLL_STATE_DRAGGING == newState && editbar.getVisibility() == View.VISIBLE) {
                    editbar.clearText();
                    editbar.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Rebuilds the new comment locally from the profile values stored in AppContext, so the list
     * updates without reloading. With replyType 0 the entry is type 1 and addressed to the
     * moment's author. Otherwise it is type 2 and addressed to the author of the comment at
     * replyPosition.
     */
    @Override
    public void onCommentSuccess(int commentId, String msg, int replyType) {
        Toasty.normal(getContext(), msg).show();
        loadingDialog.dismiss();
        String nickName = (String) AppContext.getInstance().getParam("nickName");
        String userName = (String) AppContext.getInstance().getParam("userName");
        String headIcon = (String) AppContext.getInstance().getParam("headicon");
        CircleHomeBean.PostList postList;
        if (replyType == 0) {
            postList = new CircleHomeBean.PostList(commentTime, commentId, 1, commentContent, new CircleHomeBean.User(nickName, headIcon, userName, false), selectedMoment.getUser());
        } else {
            postList = new CircleHomeBean.PostList(commentTime, commentId, 2, commentContent, new CircleHomeBean.User(nickName, headIcon, userName, false), selectedMoment.getPostList().get(replyPosition).getUser());
        }
        // Keeps the preview list at four entries. With four entries, inserting at 0 makes five,
        // and removing index 4 drops the last one, leaving four with the new comment first.
        if (selectedMoment.getPostList() != null && selectedMoment.getPostList().size() >= 4) {
            selectedMoment.getPostList().add(0, postList);
            selectedMoment.getPostList().remove(4);
        } else if (selectedMoment.getPostList() == null) {
            List<CircleHomeBean.PostList> commentList = new ArrayList<>();
            commentList.add(postList);
            selectedMoment.setPostList(commentList);
        } else {
            selectedMoment.getPostList().add(0, postList);
        }
        // The total count goes up even when the preview list is capped.
        selectedMoment.setPostCount(selectedMoment.getPostCount() + 1);
        moments.set(selectedPosition, selectedMoment);
        // Notifies whichever adapter is attached, the wrapper or the bare adapter.
        recyclerView.getAdapter().notifyDataSetChanged();
        //关闭评论
        editbar.clearText();
        editbar.setVisibility(View.GONE);
        canSubmit = true;
        // The coin reward runs only when the app config's integralSwitch is exactly "1".
        String coinMsg = (String) ((AppContext) getActivity().getApplication()).getConfigMap().get("integralSwitch");
        if (coinMsg.equals("1")) {//发送评论获取积分
            rewardCommentCoin();
        }
    }

    @Override
    public void onMomentsLoaded(List<CircleHomeBean> items, boolean isMore) {
        loadMask.setReloadButtonText("点击重试~~");
        refresh.finishLoadMore();
        refresh.finishRefresh();
        loadMask.setStatus(LoadingLayout.Success);
        // The cursor becomes the id of the last item. For ids 105, 104, 103 it becomes "103". This
        // needs a non-empty list, because the index lookup uses size minus one.
        lastMomentId = items.get(items.size() - 1).getId() + "";
        // isMore appends the page; otherwise the page replaces the whole list, as after a refresh.
        if (isMore) {
            moments.addAll(items);
        } else {
            moments.clear();
            moments.addAll(items);
        }
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void onKeyboardHidden() {
        // Only the page the user sees clears focus, since the activity tells every registered
        // listener about keyboard changes.
        if (visibleToUser) {
            editbar.getEditText().clearFocus();
        }
    }

    @Override
    public void onUnfollowSuccess(ImageView v, int position) {
        v.setEnabled(true);
        // Sets the icon the click handler reads next time, and updates the bean so that rebinding
        // shows the same state.
        v.setImageResource(R.drawable.circle_home_follow_off);//改变状态
        users.get(position).setFollow(false);
    }

    @Override
    public void onFollowSuccess(ImageView v, int position) {
        v.setEnabled(true);
        // Same as the unfollow case, with the followed icon and flag.
        v.setImageResource(R.drawable.circle_home_follow_on);//改变状态
        users.get(position).setFollow(true);
    }

    public void loadIfReady() {
        // Runs from both onActivityCreated and setUserVisibleHint(true); the later of the two does
        // the work. A page made visible before its view exists is skipped the first time and loads
        // on the second call.
        if (getUserVisibleHint() && viewCreated && !requested) {
            checkLoginThenLoad();
        }
    }

    @Override
    public void onFollowFailed(String msg, ImageView r) {
        r.setEnabled(true);
        Toasty.normal(getContext(), msg).show();
    }

    @Override
    public void onLoadError(String msg) {
        // Every load-end callback stops both the refresh and the load-more indicators, because
        // either one may have started the request.
        loadMask.setReloadButtonText("点击重试~~");
        refresh.finishLoadMore();
        refresh.finishRefresh();
        loadMask.setErrorText(msg);
        loadMask.setStatus(LoadingLayout.Error);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void backToTop(BackToTopEvent event) {
        if (event != null) {
            // Only events of type 2 scroll this list to the top.
            if (event.getType() == 2) {
                recyclerView.scrollToPosition(0);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void commentMessage(CommentEvent2 event) {
        if (event != null) {
            ((HomeActivity) getActivity()).hideTabBar();
            editbar.setVisibility(View.VISIBLE);
            editbar.setEditMode(getActivity());
            selectedMoment = event.getBean();
            selectedPosition = event.getPosition();
            replyPosition = event.getReplyIndex();
            // Any negative reply index shows the plain comment hint; otherwise the hint names the
            // author of the comment being replied to.
            if (replyPosition < 0) {
                editbar.setEditHint("评论");
            } else {
                editbar.setEditHint("回复:" + selectedMoment.getPostList().get(replyPosition).getUser().getNickName());
            }
        }
    }

    @Override
    public void onNetworkError(String msg) {
        loadMask.setReloadButtonText("点击重试~~");
        refresh.finishLoadMore();
        refresh.finishRefresh();
        loadMask.setNoNetworkText(msg);
        loadMask.setStatus(LoadingLayout.No_Network);
    }

    @Override
    public void showEmpty(String msg) {
        loadMask.setReloadButtonText("点击重试~~");
        refresh.finishLoadMore();
        refresh.finishRefresh();
        loadMask.setEmptyImage(R.drawable.circle_friend_empty);
        loadMask.setEmptyText(msg);
        loadMask.setStatus(LoadingLayout.Empty);
    }

    @Override
    public void onUsersLoaded(List<CircleHomeBean.User> items) {
        // Puts the wrapper back in case a logged-out path had attached the bare adapter, then
        // loads moments with the current cursor, which finishes the chain.
        recyclerView.setAdapter(headerAdapter);
        users.clear();
        users.addAll(items);
        userAdapter.notifyDataSetChanged();
        presenter.loadMoments(lastMomentId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMessage(LoginEvent2 event) {
        if (event != null) {
            // A login event reloads users and moments; a logout event resets the cursor and shows
            // the logged-out empty mask.
            if (event.isLogin()) {
                loadMask.setStatus(LoadingLayout.Loading);
                presenter.loadUsers();
            } else {
                lastMomentId = "0";
                loadMask.setStatus(LoadingLayout.Empty);
                loadMask.setEmptyImage(R.drawable.circle_friend_empty);
                loadMask.setEmptyText("尚未登录，快去登录吧！");
            }
        }
    }

    @Override
    public void onLoadMoreError(String msg) {
        // A failed extra page leaves the loaded list and the mask as they are and only shows a
        // toast.
        refresh.finishLoadMore();
        refresh.finishRefresh();
        Toasty.normal(getContext(), msg).show();
    }

    @Override
    public void onCommentFailed(String msg) {
        // Closes the dialog and re-enables sending; the draft text was already cleared in
        // onSendClick.
        loadingDialog.dismiss();
        Toasty.normal(getContext(), msg).show();
        canSubmit = true;
    }

    @Override
    public void showMomentList() {
        // Shows moments without the user strip header, then loads them with the current cursor.
        recyclerView.setAdapter(momentAdapter);
        presenter.loadMoments(lastMomentId);
    }

    @Override
    public void onKeyboardShown() {
        // Focuses the comment input only on the visible page.
        if (visibleToUser) {
            editbar.getEditText().requestFocus();
        }
    }

    @Override
    public void onFollowError(String msg, ImageView r) {
        r.setEnabled(true);
        Toasty.normal(getContext(), msg).show();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        presenter = new FriendMomentPresenter(this);
        EventBusHelper.getInstance().register(this);
        initView();
        initListeners();
        loadIfReady();
    }

    @Override
    public @Nullable
    View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, then bound so that the @BindView fields are set before
        // onActivityCreated uses them.
        rootView = inflater.inflate(R.layout.fragment_friend_moment, null);
        ButterKnife.bind(this, rootView);
        viewCreated = true;
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters from the event bus and from the activity's keyboard listeners, undoing the
        // registrations made in onActivityCreated and initListeners.
        EventBusHelper.getInstance().unregister(this);
        ((HomeActivity) getActivity()).removeKeyboardListener(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void praiseMessage(PraiseEvent event) {
        if (event != null) {
            int id = event.getId();
            for (int i = 0; i < moments.size(); i++) {
                if (moments.get(i).getId() == id) {
                    if (event.getStatus() == 1) {
                        moments.get(i).setLove(true);
                        moments.get(i).setLoveCount(moments.get(i).getLoveCount() + 1);
                    } else {
                        moments.get(i).setLove(false);
                        moments.get(i).setLoveCount(moments.get(i).getLoveCount() - 1);
                    }
                }
            }
            recyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(DeleteEvent event) {
        // Removes the moment with the deleted id and refreshes the attached adapter.
        if (event != null && moments != null) {
            for (int i = 0; i < moments.size(); i++) {
                if (moments.get(i).getId() == event.getId()) {
                    moments.remove(i);
                    recyclerView.getAdapter().notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void onRefreshComplete(String msg) {
        refresh.finishLoadMore();
        refresh.finishRefresh();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Called by the pager, possibly before onCreateView, which is why editbar is checked for
        // null below.
        visibleToUser = isVisibleToUser;
        if (isVisibleToUser) {
            loadIfReady();
        } else {
            // Leaving the page releases every video player so that nothing keeps playing in the
            // background.
            com.shuyu.gsyvideoplayer.GSYVideoManager.releaseAllVideos();
        }
        // Closes an open edit bar and throws away its draft when the page's visibility changes.
        if (editbar != null && editbar.getVisibility() == View.VISIBLE) {
            editbar.clearText();
            editbar.setVisibility(View.GONE);
        }
    }
}
