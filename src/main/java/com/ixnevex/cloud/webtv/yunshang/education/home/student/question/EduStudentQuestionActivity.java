/*
 * Shows the logged-in student's questions and the teachers' replies as a list that can be pulled
 * to refresh and paged with load-more. init puts the mask into its loading state, creates the
 * presenter, reads the user name, builds the adapter over the shared answers list and requests the
 * first page. initData then connects refresh, load-more and the mask's reload button to that same
 * presenter call. The presenter replies through showAnswers or showLoadError, and a boolean tells
 * them whether to append or replace. Paging uses lastUpdateTime, which is reset to empty for a
 * fresh load and set to the last item's update time after each page.
 */
package com.ixnevex.cloud.webtv.yunshang.education.home.student.question;

import android.view.View;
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
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.NewBaseActivity;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.EduCourseAnswerBean;
import com.ixnevex.cloud.webtv.yunshang.utils.DateUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.NetworkUtils2;
import com.weavey.loading.lib.LoadingLayout;

import java.util.ArrayList;
import java.util.List;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * Registered under the router path edu_question_stu, the name other screens use to open it.
 */
@Route(value = "edu_question_stu")
public class EduStudentQuestionActivity extends NewBaseActivity implements EduStudentQuestionContract.View {

    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;
    /**
     * Assigned in init; every load, including those from the three listeners registered in
     * initData, goes through this presenter.
     */
    private EduStudentQuestionPresenter presenter;
    private CommonAdapter<EduCourseAnswerBean> adapter;
    /**
     * Backing list given to the adapter; showAnswers changes it in place and then notifies, so the
     * adapter and the click handlers read this same instance.
     */
    private List<EduCourseAnswerBean> answers = new ArrayList<>();

    /**
     * Read once in init from AppContext and passed unchanged on every load.
     */
    private String userName;
    /**
     * Paging cursor: empty asks for the first page, otherwise it holds the update time of the last
     * answer shown so load-more continues after it.
     */
    private String lastUpdateTime = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edu_question_student;
    }

    @Override
    protected void initImmersionBar(ImmersionBar mImmersionBar) {
        mImmersionBar.statusBarColor(R.color.white).statusBarDarkFont(true).fitsSystemWindows(true).init();
    }

    @Override
    protected void initData() {
        // Reload starts over from the first page; its label shows a loading text until showAnswers
        // or showLoadError sets it back to the retry text.
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadMask.setReloadButtonText("加载中...");
                lastUpdateTime = "";
                presenter.loadAnswers(userName, lastUpdateTime);
            }
        });

        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Clearing the cursor makes the presenter fetch the newest page, and the
                // non-append path of showAnswers then replaces the list.
                lastUpdateTime = "";
                presenter.loadAnswers(userName, lastUpdateTime);
            }
        });
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The cursor is kept, so the request continues after the last answer already
                // loaded.
                presenter.loadAnswers(userName, lastUpdateTime);
            }
        });
    }


    /**
     * When the flag is true a load-more failed, so only the footer stops and the loaded answers
     * stay visible; otherwise the header stops and the mask covers the list in its error state,
     * with image and text chosen by cause.
     */
    @Override
    public void showLoadError(String error, boolean refresh) {
        loadMask.setReloadButtonText("点击重试~");
        if (refresh) {
            this.refresh.finishLoadMore();
        } else {
            this.refresh.finishRefresh();
            // error state
            loadMask.setStatus(LoadingLayout.Error);
            // Connectivity is checked first, so when offline the fixed network message replaces
            // whatever error text arrived.
            if (!NetworkUtils2.isNetworkAvailable(this)) {
                loadMask.setErrorImage(R.drawable.error_network);
                loadMask.setErrorText("网络异常，请检查您的网络！");
            } else if (error.contains("暂无")) {
                loadMask.setErrorImage(R.drawable.empty_content);
                loadMask.setErrorText(error);
            } else {
                loadMask.setErrorImage(R.drawable.error_content);
                loadMask.setErrorText(error);
            }
        }
    }

    @Override
    protected void init() {
        // loading state
        loadMask.setStatus(LoadingLayout.Loading);
        // The presenter gets this view so it can call showAnswers and showLoadError back.
        presenter = new EduStudentQuestionPresenter(this);
        // The cast throws ClassCastException if the value stored under this key is not a String.
        userName = (String) AppContext.getInstance().getParam("userName");

        refresh.setRefreshHeader(new MaterialHeader(this));
        refresh.setRefreshFooter(new ClassicsFooter(this));
        // Without this the footer never triggers the load-more listener set in initData.
        refresh.setEnableLoadMore(true);
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.item_news_divider));
        recycleView.addItemDecoration(dividerItemDecoration);
        // The adapter is assigned inside the setAdapter call, and showAnswers later notifies it
        // after changing answers.
        recycleView.setAdapter(adapter = new CommonAdapter<EduCourseAnswerBean>(this, R.layout.item_edu_student_question, answers) {
            @Override
            protected void convert(ViewHolder holder, EduCourseAnswerBean variable, int position) {
                holder.setText(R.id.name, variable.getTeacherName());
                holder.setText(R.id.reply, "回复我：" + variable.getReply());
                // The same update time shown here is what showAnswers stores as the paging cursor.
                holder.setText(R.id.date, DateUtils.formatTime(variable.getUpdateTime()));
                holder.setText(R.id.title, variable.getTitle());
                holder.setText(R.id.teacher_name, variable.getTeacherName());
                holder.setText(R.id.question, variable.getQuestion());
                ImageView cover = (ImageView) holder.getView(R.id.cover);
                // Both images load through Glide tied to this activity, and the default drawable
                // is used while loading and on failure.
                Glide.with(EduStudentQuestionActivity.this).load(variable.getCover())
                        .apply(new RequestOptions()
                                .placeholder(R.drawable.cover_normal_default)
                                .error(R.drawable.cover_normal_default))
                        .into(cover);

                RoundedImageView headIcon = (RoundedImageView) holder.getView(R.id.head_icon);
                Glide.with(EduStudentQuestionActivity.this).load(variable.getTeacherLogo())
                        .apply(new RequestOptions()
                                .placeholder(R.drawable.comment_head_default)
                                .error(R.drawable.comment_head_default))
                        .into(headIcon);

                // Opens the course detail from the start, with progress and duration both 0; the
                // album id is read from answers at the bound position when the tap happens.
                holder.setOnClickListener(R.id.course_layout, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Router.build("edu_course_detail")
                                .with("id", answers.get(position).getAlbumId())
                                .with("progress", 0)
                                .with("duration", 0)
                                .go(EduStudentQuestionActivity.this);
                    }
                });
            }
        });

        // First page request, made while the cursor is still empty.
        presenter.loadAnswers(userName, lastUpdateTime);

    }

    /**
     * When the flag is true the page is appended after a load-more; when false the list is
     * replaced after a refresh or first load. Example: if a page ends with an answer updated at T,
     * the next load-more sends T.
     */
    @Override
    public void showAnswers(List<EduCourseAnswerBean> data, boolean refresh) {
        loadMask.setReloadButtonText("点击重试~");
        // content state
        loadMask.setStatus(LoadingLayout.Success);
        // Requires a non-empty data list, since the cursor is taken from its last element.
        lastUpdateTime = data.get(data.size() - 1).getUpdateTime();
        if (refresh) {
            this.refresh.finishLoadMore();
        } else {
            this.refresh.finishRefresh();
            // Clearing before addAll turns the non-append path into a full replacement.
            answers.clear();
        }
        answers.addAll(data);
        // Refreshes the whole list, because either path may change every row.
        adapter.notifyDataSetChanged();
    }

    /**
     * The back button only closes this screen.
     */
    @OnClick(R.id.back_btn)
    public void onViewClicked() {
        finish();
    }
}
