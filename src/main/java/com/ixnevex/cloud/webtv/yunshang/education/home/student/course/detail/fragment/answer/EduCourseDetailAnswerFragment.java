/*
 * Shows a course's question-and-answer list in a pull-to-refresh, load-more list that loads only
 * once the fragment both has a view and is visible. onCreateView binds the views and creates the
 * presenter, and lazyLoad, also called from setUserVisibleHint, runs loadData a single time to
 * build the list and register listeners. Every request passes the course id and lastUpdateTime,
 * which is reset to empty to start over and otherwise holds the last shown answer's time for the
 * next page. onDataLoaded replaces or extends the answers list, while onError ends the spinner
 * and, for a first page, shows the error mask.
 */
package com.ixnevex.cloud.webtv.yunshang.education.home.student.course.detail.fragment.answer;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseFragment;
import com.ixnevex.cloud.webtv.yunshang.entity.EduCourseAnswerBean;
import com.ixnevex.cloud.webtv.yunshang.utils.NetworkUtils2;
import com.ixnevex.cloud.webtv.yunshang.utils.SpanUtils;
import com.weavey.loading.lib.LoadingLayout;

import java.util.ArrayList;
import java.util.List;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class EduCourseDetailAnswerFragment extends BaseFragment implements ChatItemClickListener.NewsListView {

    // 课程id
    private int courseId;

    /**
     * Set once the views are bound in onCreateView; lazyLoad checks it so setupRecycler never
     * touches unbound views.
     */
    private boolean prepared;
    /**
     * Set on the first load so later visibility changes neither rebuild the list nor register the
     * listeners again.
     */
    private boolean loaded;

    /**
     * Cached so that repeated onCreateView calls return the same view and skip binding and
     * presenter creation.
     */
    private View rootView;

    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;

    @BindView(R.id.load_mask)
    LoadingLayout loadMask;

    private CommonAdapter<EduCourseAnswerBean> adapter;
    private List<EduCourseAnswerBean> answers = new ArrayList<>();
    /**
     * Built with this fragment as its view, which supplies the onDataLoaded and onError callbacks.
     */
    private AnswerPresenter presenter;

    // update time of the last loaded answer, used to page further
    private String lastUpdateTime = "";

    /**
     * The adapter is attached before the first request, so onDataLoaded has an adapter to notify;
     * the mask stays in the loading state until a callback changes it.
     */
    private void setupRecycler() {
        loadMask.setStatus(LoadingLayout.Loading);
        refresh.setRefreshHeader(new MaterialHeader(getContext()));
        refresh.setRefreshFooter(new ClassicsFooter(getContext()));
        refresh.setEnableLoadMore(true);
        recycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        recycleView.setAdapter(adapter = new CommonAdapter<EduCourseAnswerBean>(getContext(), R.layout.item_edu_course_detail_answer, answers) {
            @Override
            protected void convert(ViewHolder holder, EduCourseAnswerBean item, int position) {
                holder.setText(R.id.date, item.getUpdateTime());
                holder.setText(R.id.name, item.getName());

                // Each row builds its own span for the question: the question tag image, a margin
                // of 8, then the text.
                SpanUtils spanUtils = new SpanUtils(EduCourseDetailAnswerFragment.this.getContext());
                spanUtils.appendImage(R.drawable.edu_course_answer_tag_question_icon)
                        .setMarginRight(8)
                        .append(item.getQuestion());
                ((TextView) holder.getView(R.id.question)).setText(spanUtils.create());

                // The reply line stacks two tags, reply then teacher, each followed by a margin of
                // 8, before the reply text.
                spanUtils = new SpanUtils(EduCourseDetailAnswerFragment.this.getContext());
                spanUtils.appendImage(R.drawable.edu_course_answer_tag_reply_icon)
                        .setMarginRight(8)
                        .appendImage(R.drawable.edu_course_answer_tag_teacher_icon)
                        .setMarginRight(8)
                        .append(item.getReply());
                ((TextView) holder.getView(R.id.reply)).setText(spanUtils.create());
            }
        });

        // 初始化数据
        presenter.loadAnswers(courseId, lastUpdateTime);
    }

    /**
     * Marks loaded first, so any re-entry through lazyLoad is rejected, then builds the list,
     * which starts the first request, and registers the listeners.
     */
    private void loadData() {
        loaded = true;
        setupRecycler();
        setListeners();
    }

    public static EduCourseDetailAnswerFragment newInstance(int courseId) {
        EduCourseDetailAnswerFragment fragment = new EduCourseDetailAnswerFragment();
        fragment.setCourseId(courseId);

        return fragment;
    }

    private void setListeners() {
        // Retry from the error mask clears the paging cursor, so the first page is fetched again.
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadMask.setReloadButtonText("加载中...");

                lastUpdateTime = "";

                presenter.loadAnswers(courseId, lastUpdateTime);
            }
        });

        // Pull-to-refresh also restarts from the first page, and onDataLoaded then drops the old
        // rows because isLoadMore is false.
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                lastUpdateTime = "";

                presenter.loadAnswers(courseId, lastUpdateTime);
            }
        });
        // Load more keeps lastUpdateTime, so the request continues after the last shown answer.
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                presenter.loadAnswers(courseId, lastUpdateTime);
            }
        });
    }

    /**
     * Both onCreateView and setUserVisibleHint call this, so whichever comes last triggers the one
     * load; if the hint arrives before the view exists, prepared is false and nothing happens
     * until onCreateView.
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

        // A failed next page only closes the footer and keeps the rows already shown.
        if(isLoadMore) {
            refresh.finishLoadMore();
        } else {
            refresh.finishRefresh();

            // A failed first page covers the list with the error mask; the image depends first on
            // connectivity, then on whether the message contains "暂无", which picks the
            // empty-content image over the error one.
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
    public void onDataLoaded(List<EduCourseAnswerBean> data, boolean isLoadMore) {
        loadMask.setReloadButtonText("点击重试~");
        loadMask.setStatus(LoadingLayout.Success);

        // The list must not be empty, because its last item becomes the cursor; for example, if
        // the last answer's time is T, the next load more passes T.
        lastUpdateTime = data.get(data.size() - 1).getUpdateTime();

        if(isLoadMore) {
            refresh.finishLoadMore();
        } else {
            refresh.finishRefresh();

            // Cleared and refilled in place rather than replaced, because this is the list that
            // was given to the adapter.
            answers.clear();
        }

        answers.addAll(data);
        adapter.notifyDataSetChanged();
    }

    @SuppressLint("InflateParams")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if(rootView == null) {
            // Inflated without a parent, hence the lint suppression.
            rootView = inflater.inflate(R.layout.fragment_edu_course_detail_answer, null);
            ButterKnife.bind(this, rootView);

            presenter = new AnswerPresenter(this);

            prepared = true;
            lazyLoad();
        }

        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Only becoming visible can trigger the first load; being hidden does nothing.
        if(isVisibleToUser) {
            lazyLoad();
        }
    }
}
