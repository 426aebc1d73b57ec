/*
 * Shows a paged list of course comments for the user name stored in AppContext, with
 * pull-to-refresh, load-more and a loading mask for errors and empty results. init builds the list
 * and adapter and asks the presenter for the first page; the presenter answers through
 * showComments or showError and says whether the request was a load-more. The lastUpdateTime
 * cursor is shared by every request path: refresh and reload reset it to empty to start from the
 * first page, while load-more sends the value left by the previous successful page. Each row opens
 * the course detail screen through the router.
 */
package com.ixnevex.cloud.webtv.yunshang.education.home.student.comment;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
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
import com.ixnevex.cloud.webtv.yunshang.base.NewBaseActivity;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.EduCourseCommentBean;
import com.ixnevex.cloud.webtv.yunshang.utils.DateUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.NetworkUtils2;
import com.weavey.loading.lib.LoadingLayout;


import java.util.ArrayList;
import java.util.List;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

@Route("edu_comment")
public class EduCommentActivity extends NewBaseActivity implements EduCommentContract.CommentView {
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;
    private CommentPresenter presenter;
    private String userName;
    private List<EduCourseCommentBean> comments = new ArrayList<>();
    private CommonAdapter<EduCourseCommentBean> adapter;
    // paging cursor: update time of the last loaded comment, empty for the first page
    private String lastUpdateTime = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edu_comment;
    }

    @Override
    protected void initImmersionBar(ImmersionBar immersionBar) {
        immersionBar.statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init();
    }

    @Override
    protected void initData() {
        // Retry from the error mask restarts paging from the first page; the button shows a
        // loading label until showComments or showError sets the retry text back.
        loadMask.setOnReloadListener(v -> {
            loadMask.setReloadButtonText("加载中...");
            lastUpdateTime = "";
            presenter.loadComments(userName, lastUpdateTime);
        });
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                lastUpdateTime = "";
                presenter.loadComments(userName, lastUpdateTime);
            }
        });
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Keeps the current cursor, so the presenter receives the update time of the last
                // comment already shown.
                presenter.loadComments(userName, lastUpdateTime);
            }
        });
    }

    @OnClick(R.id.back_btn)
    public void onViewClicked() {
        finish();
    }

    /**
     * On success the mask always goes to Success and the retry text is restored. Refresh results
     * replace the list, while load-more results are appended.
     */
    @Override
    public void showComments(List<EduCourseCommentBean> data, boolean isLoadMore) {
        loadMask.setReloadButtonText("点击重试~");
        loadMask.setStatus(LoadingLayout.Success);
        // Relies on data holding at least one item. The last item's update time becomes the
        // cursor, so a page whose last comment has time T makes the next onLoadMore send T.
        lastUpdateTime = data.get(data.size() - 1).getUpdateTime();
        if (isLoadMore) {
            refresh.finishLoadMore();
        } else {
            refresh.finishRefresh();
            // Clearing happens only on refresh and before addAll, so old rows are dropped for a
            // first page and kept for a load-more page.
            comments.clear();
        }
        comments.addAll(data);
        adapter.notifyDataSetChanged();
    }

    /**
     * A failed load-more only stops the footer and keeps the rows already shown; a failed refresh
     * or first load covers the screen with the error mask.
     */
    @Override
    public void showError(String msg, boolean isLoadMore) {
        loadMask.setReloadButtonText("点击重试~");
        if (isLoadMore) {
            refresh.finishLoadMore();
        } else {
            refresh.finishRefresh();
            loadMask.setStatus(LoadingLayout.Error);
            // Network state is checked before the message, so with no connection the network image
            // is shown whatever the message says.
            if (!NetworkUtils2.isNetworkAvailable(this)) {
                // 加载失败（网络异常）
                loadMask.setErrorImage(R.drawable.error_network);
                loadMask.setErrorText("网络异常，请检查您的网络！");
            } else {
                // A message containing the no-data marker counts as an empty result and gets the
                // empty-content image instead of the error image.
                if (msg.contains("暂无")) {
                    // 加载完成（暂无数据）
                    loadMask.setErrorImage(R.drawable.empty_content);
                    loadMask.setErrorText(msg);
                } else {
                    // 加载错误
                    loadMask.setErrorImage(R.drawable.error_content);
                    loadMask.setErrorText(msg);
                }
            }
        }
    }

    @Override
    protected void init() {
        // The mask stays in Loading state until the presenter reports back.
        loadMask.setStatus(LoadingLayout.Loading);
        presenter = new CommentPresenter(this);
        userName = (String) AppContext.getInstance().getParam("userName");
        refresh.setRefreshHeader(new MaterialHeader(this));
        refresh.setRefreshFooter(new ClassicsFooter(this));
        refresh.setEnableLoadMore(true);
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration divider = new DividerItemDecoration(this, LinearLayoutManager.VERTICAL);
        divider.setDrawable(ContextCompat.getDrawable(this, R.drawable.item_news_divider));
        recycleView.addItemDecoration(divider);

        // The adapter wraps the comments list itself, so showComments only has to change that list
        // and call notifyDataSetChanged.
        recycleView.setAdapter(adapter = new CommonAdapter<EduCourseCommentBean>(this, R.layout.item_edu_comment, comments) {
            @Override
            protected void convert(ViewHolder holder, EduCourseCommentBean bean, int position) {
                holder.setText(R.id.name, bean.getStudentName());
                holder.setText(R.id.date, DateUtils.formatDate(bean.getUpdateTime()));
                holder.setText(R.id.content, bean.getComment());
                holder.setText(R.id.title, bean.getCourseTitle());
                holder.setText(R.id.teacher_name, bean.getTeacherName());
                ImageView headView = (ImageView) holder.getView(R.id.head_icon);
                Glide.with(EduCommentActivity.this)
                        .load(bean.getStudentLogo())
                        .apply(new RequestOptions()
                                .placeholder(R.drawable.comment_head_default)
                                .error(R.drawable.comment_head_default)
                                .circleCrop())
                        .into(headView);
                ImageView coverView = (ImageView) holder.getView(R.id.cover);
                Glide.with(EduCommentActivity.this)
                        .load(bean.getCourseCover())
                        .apply(new RequestOptions()
                                .placeholder(R.drawable.cover_normal_default)
                                .error(R.drawable.cover_normal_default))
                        .into(coverView);
                // The album id goes through Integer.valueOf and is passed as the course id, with
                // progress and duration at zero. The row is read from comments at click time using
                // the bound position.
                holder.setOnClickListener(R.id.course_layout, v -> Router.build("edu_course_detail")
                        .with("id", Integer.valueOf(comments.get(position).getAlbumId()))
                        .with("progress", 0)
                        .with("duration", 0)
                        .go(EduCommentActivity.this));
            }
        });
        // Runs last so the adapter exists before showComments can call notifyDataSetChanged; the
        // cursor is still empty, so this asks for the first page.
        presenter.loadComments(userName, lastUpdateTime);
    }

}
