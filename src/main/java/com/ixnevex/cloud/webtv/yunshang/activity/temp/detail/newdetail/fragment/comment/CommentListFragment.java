/*
 * Lists comments on an activity page by page and accepts new comments from the event bus. The
 * fragment is the view of a CommentPresenter: it requests pages through loadComments with a cursor
 * and receives results through the CommentView callbacks. In those callbacks, isInit chooses
 * between a full-content placeholder for the first page and a toast or footer update for later
 * pages. Cursor 0 asks for the first page, while load-more passes the id of the last comment
 * shown. Event-bus registration happens in readArguments and is undone in onDestroy.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.temp.detail.newdetail.fragment.comment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseFragment;
import com.ixnevex.cloud.webtv.yunshang.entity.ActCommentBean;
import com.ixnevex.cloud.webtv.yunshang.utils.LoginChecker;
import com.ixnevex.cloud.webtv.yunshang.utils.NavigationUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.EventBusHelper;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.EventMessages;
import com.weavey.loading.lib.LoadingLayout;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class CommentListFragment extends BaseFragment implements CommentContract.CommentView {

    @BindView(R.id.act_comments_list_rec)
    RecyclerView mCommentsList;
    @BindView(R.id.act_comment_refresh)
    SmartRefreshLayout mCommentRefresh;
    @BindView(R.id.act_comment_loading)
    LoadingLayout mCommentLoading;

    /**
     * Created in the constructor so the adapter always has a list. The adapter reads this same
     * list, so changes are made in place.
     */
    private List<ActCommentBean> comments;
    private CommonAdapter<ActCommentBean> commentAdapter;

    private int actId;
    private CommentPresenter presenter;
    /**
     * Id of the last comment shown. showComments updates it, and the next load-more sends it as
     * the cursor.
     */
    private int lastCommentId;
    /**
     * Text of the most recent comment submitted, set only in sendComment.
     */
    private String commentContent;

    public static CommentListFragment newInstance(int id) {
        CommentListFragment frag = new CommentListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("actId", id);
        frag.setArguments(bundle);
        return frag;
    }

    public CommentListFragment() {
        comments = new ArrayList<>();
    }

    @Override
    protected void readArguments() {
        actId = getArguments().getInt("actId");
        // Along with reading actId, this creates the presenter and subscribes to the event bus.
        // onDestroy removes the subscription.
        presenter = new CommentPresenter(this);
        EventBusHelper.getInstance().register(this);
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_comment_list, container, false);
    }

    @Override
    protected void onInitView() {
        mCommentLoading.setStatus(LoadingLayout.Loading);
        // The first page is requested as soon as the views exist, behind the loading placeholder.
        presenter.loadComments(actId, 0);
        mCommentLoading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View view) {
                mCommentLoading.setStatus(LoadingLayout.Loading);
                presenter.loadComments(actId, 0);
            }
        });
        mCommentRefresh.setEnableLoadMore(true);
        // With auto load-more off, a further page is fetched only when the user pulls the footer.
        mCommentRefresh.setEnableAutoLoadMore(false);
        mCommentRefresh.setEnableRefresh(true);
        mCommentRefresh.setRefreshFooter(new ClassicsFooter(getContext()));
        mCommentRefresh.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(com.scwang.smartrefresh.layout.api.RefreshLayout refreshlayout) {
                presenter.loadComments(actId, lastCommentId);
            }
        });
        mCommentsList.setLayoutManager(new LinearLayoutManager(getContext()));
        mCommentsList.setAdapter(commentAdapter = new CommonAdapter<ActCommentBean>(getContext(), R.layout.item_act_comment, comments) {
            @Override
            protected void convert(ViewHolder holder, ActCommentBean bean, int position) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                // The second argument to holder.setVisible is false only for the last row, so
                // R.id.fengexian is set differently there.
                if (position == comments.size() - 1) {
                    holder.setVisible(R.id.fengexian, false);
                } else {
                    holder.setVisible(R.id.fengexian, true);
                }
                Glide.with(mContext)
                        .load(bean.getCommenterAvatar())
                        .apply(new RequestOptions().circleCrop().error(R.drawable.comment_head_default))
                        .into((ImageView) holder.getView(R.id.comment_avatar));
                holder.setText(R.id.comment_user, bean.getCommenterNickName());
                holder.setText(R.id.comment_content, bean.getContent());
                holder.setText(R.id.comment_time, bean.getCommentTime());
            }
        });
    }

    @Override
    protected void onVisible() {
    }

    /**
     * Restarts from the first page behind the loading placeholder.
     */
    @Override
    protected void reloadData() {
        mCommentLoading.setStatus(LoadingLayout.Loading);
        presenter.loadComments(actId, 0);
    }

    @Override
    public void showComments(List<ActCommentBean> beans, boolean clearOldComments) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        // Both finishing calls run because this same callback answers both pull-to-refresh and
        // load-more.
        mCommentRefresh.finishRefresh();
        mCommentRefresh.finishLoadMore();
        mCommentLoading.setStatus(LoadingLayout.Success);
        // The clearOldComments flag decides whether the page replaces the shown comments or is
        // appended after them.
        if (clearOldComments) {
            comments.clear();
            comments.addAll(beans);
        } else {
            comments.addAll(beans);
        }
        commentAdapter.notifyDataSetChanged();
        // The cursor is read from the last row after the merge, so the next load-more continues
        // after it.
        lastCommentId = comments.get(comments.size() - 1).getId();
    }

    @Override
    public void showLoadError(String msg, boolean isInit) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        mCommentRefresh.finishRefresh();
        mCommentRefresh.finishLoadMore();
        // A first-page error replaces the content with a placeholder and retry button. A
        // later-page error only toasts and keeps the comments already loaded.
        if (isInit) {
            mCommentLoading.setErrorText(msg);
            mCommentLoading.setReloadButtonText("点击重试");
            mCommentLoading.setErrorImage(R.drawable.error_content);
            mCommentLoading.setStatus(LoadingLayout.Error);
        } else {
            Toasty.normal(getContext(), msg).show();
        }
    }

    @Override
    public void showEmptyState(boolean isInit) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        // An empty first page shows the no-comments placeholder. An empty later page only stops
        // the refresh and footer spinners, and the shown comments stay.
        if (isInit) {
            mCommentLoading.setErrorText("暂无评论");
            mCommentLoading.setReloadButtonText("点击刷新");
            mCommentLoading.setErrorImage(R.drawable.error_content);
            mCommentLoading.setStatus(LoadingLayout.Error);
        } else {
            mCommentRefresh.finishRefresh();
            mCommentRefresh.finishLoadMore();
        }
    }

    @Override
    public void showFailure(boolean isInit, String errorMsg) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        // On the first page a failure shows the retry placeholder. A toast is shown each time.
        if (isInit) {
            showLoadError(errorMsg, true);
        }
        Toasty.normal(getContext(), errorMsg).show();
    }

    @Override
    public void showToast(String msg) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        Toasty.normal(getContext(), msg).show();
    }

    /**
     * Runs on the main thread for each CommentEvent posted while the fragment is registered. The
     * comment is posted only after LoginChecker confirms a login; otherwise the method toasts and
     * opens the login screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void sendComment(final EventMessages.CommentEvent event) {
        LoginChecker.checkLogin(getActivity(), new LoginChecker.LoginCallback() {
            @Override
            public void onResult(boolean isLogined) {
                if (isLogined) {
                    commentContent = event.getContent();
                    presenter.postComment(actId, commentContent);
                } else {
                    Toasty.normal(getActivity(), "尚未登录或登录已失效").show();
                    NavigationUtils.toLogin(getActivity(), 0);
                }
            }

            @Override
            public void onError(String errorMsg) {
                showToast(errorMsg);
            }
        });
    }

    @Override
    public void onDestroy() {
        // Unregistering comes before super.onDestroy, so no further events are delivered during
        // teardown.
        EventBusHelper.getInstance().unregister(this);
        super.onDestroy();
    }
}
