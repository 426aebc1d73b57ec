/*
 * Lists a course's comments with avatars in a pull-to-refresh, load-more list that loads once,
 * after the fragment has both a view and a visible hint. onCreateView binds the views and creates
 * the presenter, then lazyLoad, which setUserVisibleHint also calls, runs loadData one time to
 * build the adapter, send the first request and register listeners. Paging uses a two-part cursor,
 * lastId with lastUpdateTime, that is reset to 0 and empty to start over. onDataLoaded advances
 * the cursor and replaces or appends rows, and onError ends the spinner and shows the error mask
 * only for a first page.
 */
package com.ixnevex.cloud.webtv.yunshang.education.home.student.course.detail.fragment.comment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseFragment;
import com.ixnevex.cloud.webtv.yunshang.entity.EduCourseCommentBean;
import com.ixnevex.cloud.webtv.yunshang.utils.DateUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.NetworkUtils2;
import com.weavey.loading.lib.LoadingLayout;

import java.util.ArrayList;
import java.util.List;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class EduCourseDetailCommentFragment extends BaseFragment implements ChatItemClickListener.NewsListView {

    // 课程id
    private int courseId;
    /**
     * True only after the views are bound, so lazyLoad cannot reach setupRecycler too early.
     */
    private boolean prepared;

    /**
     * Guards against a second load when the fragment is shown again.
     */
    private boolean loaded;

    /**
     * Reused on later onCreateView calls, so binding and presenter creation happen once.
     */
    private View rootView;
    /**
     * Receives this fragment, whose onDataLoaded and onError are its view callbacks.
     */
    private CommentPresenter presenter;

    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;

    @BindView(R.id.load_mask)
    LoadingLayout loadMask;

    private CommonAdapter<EduCourseCommentBean> adapter;
    private List<EduCourseCommentBean> comments = new ArrayList<>();

    // id and update time of the last loaded comment, used to page further
    private int lastId = 0;
    private String lastUpdateTime = "";

    /**
     * The adapter is attached before the first request is sent, so the result callback can notify
     * it.
     */
    private void setupRecycler() {
        loadMask.setStatus(LoadingLayout.Loading);
        refresh.setRefreshHeader(new MaterialHeader(getContext()));
        refresh.setRefreshFooter(new ClassicsFooter(getContext()));
        refresh.setEnableLoadMore(true);
        recycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        recycleView.setAdapter(adapter = new CommonAdapter<EduCourseCommentBean>(getContext(), R.layout.item_edu_course_detail_comment, comments){
            @Override
            protected void convert(ViewHolder holder, EduCourseCommentBean item, int position) {
                holder.setText(R.id.name, item.getName());
                holder.setText(R.id.content, item.getComment());
                // The raw update time is formatted for display only; the unformatted value is what
                // goes into the paging cursor.
                holder.setText(R.id.date, DateUtils.formatDate(item.getUpdateTime()));

                // Avatars are cropped to circles, and the default head image shows both while
                // loading and when the logo fails.
                ImageView cover = (ImageView) holder.getView(R.id.cover);
                Glide.with(EduCourseDetailCommentFragment.this.getContext())
                        .load(item.getLogo())
                        .apply(new RequestOptions()
                                .error(R.drawable.comment_head_default)
                                .placeholder(R.drawable.comment_head_default)
                                .circleCrop())
                        .into(cover);
            }
        });

        // 初始化数据
        presenter.loadComments(courseId, lastId, lastUpdateTime);
    }

    /**
     * Sets loaded before any work, so nested lazyLoad calls cannot start a second setup.
     */
    private void loadData() {
        loaded = true;
        setupRecycler();
        setListeners();
    }

    public static EduCourseDetailCommentFragment newInstance(int courseId) {
        EduCourseDetailCommentFragment fragment = new EduCourseDetailCommentFragment();
        fragment.setCourseId(courseId);

        return fragment;
    }

    private void setListeners() {
        // Retry resets both cursor parts, so the first page is requested.
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadMask.setReloadButtonText("加载中...");

                lastId = 0;
                lastUpdateTime = "";

                presenter.loadComments(courseId, lastId, lastUpdateTime);
            }
        });

        // Refresh resets the cursor the same way, and onDataLoaded clears the old rows since
        // isLoadMore is false.
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                lastId = 0;
                lastUpdateTime = "";

                presenter.loadComments(courseId, lastId, lastUpdateTime);
            }
        });
        // Load more sends the cursor of the last shown comment unchanged.
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                presenter.loadComments(courseId, lastId, lastUpdateTime);
            }
        });
    }

    /**
     * Needs all three of visible, prepared and not loaded; whichever of onCreateView and
     * setUserVisibleHint comes last starts the single load.
     */
    public void lazyLoad() {
        if(getUserVisibleHint() && prepared && !loaded) {
            loadData();
        }
    }

    public void setCourseId(int id) {
        this.courseId = id;
    }

    @Override
    public void onError(String msg, boolean isLoadMore) {
        loadMask.setReloadButtonText("点击重试~");

        // A failed next page only closes the footer, leaving the shown comments in place.
        if(isLoadMore) {
            refresh.finishLoadMore();
        } else {
            refresh.finishRefresh();

            // For a failed first page, no network shows the network image, a message containing
            // "暂无" shows the empty-content image, and any other message shows the error image.
            loadMask.setStatus(LoadingLayout.Error);
            if(!NetworkUtils2.isNetworkAvailable(getContext())) {
                loadMask.setErrorImage(R.drawable.error_network);
                loadMask.setErrorText("网络异常，请检查您的网络！");
            } else {
                if(msg.contains("暂无")) {
                    loadMask.setErrorImage(R.drawable.empty_content);
                    loadMask.setErrorText(msg);
                } else {
                    loadMask.setErrorImage(R.drawable.error_content);
                    loadMask.setErrorText(msg);
                }
            }
        }
    }

    @Override
    public void onDataLoaded(List<EduCourseCommentBean> data, boolean isLoadMore) {
        loadMask.setReloadButtonText("点击重试~");
        loadMask.setStatus(LoadingLayout.Success);

        // The list must not be empty; for example, if the last comment has id 57 and time T, the
        // next load more sends 57 and T.
        lastId = data.get(data.size() - 1).getId();
        lastUpdateTime = data.get(data.size() - 1).getUpdateTime();

        if(isLoadMore) {
            refresh.finishLoadMore();
        } else {
            refresh.finishRefresh();

            // The list is emptied rather than replaced, because the adapter was built with this
            // same list.
            comments.clear();
        }

        comments.addAll(data);
        adapter.notifyDataSetChanged();
    }

    @SuppressLint("InflateParams")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if(rootView == null) {
            // Inflated with no parent, which the lint suppression covers.
            rootView = inflater.inflate(R.layout.fragment_edu_course_detail_comment, null);
            ButterKnife.bind(this, rootView);

            presenter = new CommentPresenter(this);

            prepared = true;
            lazyLoad();
        }

        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Hiding the fragment never triggers a load.
        if(isVisibleToUser) {
            lazyLoad();
        }
    }
}
