/*
 * Shows a teacher's list of student questions, with pull-to-refresh and load-more paging, fetched
 * through EduTeacherQuestionPresenter for the stored user name. Paging uses lastUpdateTime as a
 * cursor: an empty string asks for the first page, and each successful load stores the update time
 * of the last item received so the next load-more continues from there. The presenter answers
 * through onLoadSuccess or onLoadFailed with an isLoadMore flag. That flag decides whether rows
 * are appended or replaced and which refresh indicator to close. A RefreshEvent3 on the event bus,
 * posted by the reply screen after a successful reply, reloads the first page so answered
 * questions lose their reply button.
 */
package com.ixnevex.cloud.webtv.yunshang.education.home.teacher.question;

import android.annotation.SuppressLint;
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
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.NewBaseActivity;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.EduCourseAnswerBean;
import com.ixnevex.cloud.webtv.yunshang.utils.DateUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.NetworkUtils2;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.EventBusHelper;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.EventMessages;
import com.weavey.loading.lib.LoadingLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * @ClassName EduTeacherQuestionActivity
 * @Description 教师端问答列表
 */
@Route("edu_question_teacher")
public class EduTeacherQuestionActivity extends NewBaseActivity implements EduTeacherQuestionContract.EduTeacherQuestionView {

    @BindView(R.id.recycle_view)
    RecyclerView recycleView;           //问答列表
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;         //刷新控件
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;             //遮罩层

    private CommonAdapter<EduCourseAnswerBean> adapter;
    /**
     * Backing list shared with the adapter; it is cleared and refilled in place, so the adapter
     * always sees the same list object.
     */
    private List<EduCourseAnswerBean> questions = new ArrayList<>();
    private EduTeacherQuestionPresenter presenter;
    private String userName;
    /**
     * Reset to empty by refresh, reload and the refresh event; load-more leaves it as it is.
     */
    private String lastUpdateTime = "";     //列表最后一项的更新时间，请求接口传入

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edu_question_teacher;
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
        // Retry from the error mask starts again from the first page by clearing the cursor.
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadMask.setReloadButtonText("加载中...");
                lastUpdateTime = "";
                presenter.loadQuestions(userName, lastUpdateTime);
            }
        });
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                lastUpdateTime = "";
                presenter.loadQuestions(userName, lastUpdateTime);
            }
        });
        // Load-more keeps the cursor, so the request goes on from the last loaded item.
        refresh.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                presenter.loadQuestions(userName, lastUpdateTime);
            }
        });
    }

    @Override
    public void onLoadFailed(String msg, boolean isLoadMore) {
        // Restores the label here because onReload switched it to a loading label.
        loadMask.setReloadButtonText("点击重试~");
        // A failed load-more only closes the footer and keeps the rows already shown; only a
        // failed first-page load covers the list with the error mask.
        if (isLoadMore) {
            refresh.finishLoadMore();
        } else {
            refresh.finishRefresh();
            loadMask.setStatus(LoadingLayout.Error);
            // The error image is chosen in order: no network first, then a message containing 暂无
            // shown as empty content, and otherwise a general error image.
            if (!NetworkUtils2.isNetworkAvailable(this)) {
                loadMask.setErrorImage(R.drawable.error_network);
                loadMask.setErrorText("网络异常，请检查您的网络！");
            } else {
                if (msg.contains("暂无")) {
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
    public void onLoadSuccess(List<EduCourseAnswerBean> list, boolean isLoadMore) {
        loadMask.setReloadButtonText("点击重试~");
        loadMask.setStatus(LoadingLayout.Success);
        // The cursor advances to the last element's update time; for example, a page whose last
        // item was updated at T makes the next load-more send T.
        lastUpdateTime = list.get(list.size() - 1).getUpdateTime();
        // A first-page result replaces the rows, while a load-more result is appended after them.
        if (isLoadMore) {
            refresh.finishLoadMore();
        } else {
            refresh.finishRefresh();
            questions.clear();
        }
        questions.addAll(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void init() {
        // The mask stays in the loading state until the first result or failure arrives.
        loadMask.setStatus(LoadingLayout.Loading);
        // Registered here and unregistered in onDestroy, so refresh events only reach a live
        // screen.
        EventBusHelper.getInstance().register(this);
        presenter = new EduTeacherQuestionPresenter(this);
        // The user name comes from app-wide params and is sent with every list request.
        userName = (String) AppContext.getInstance().getParam("userName");
        refresh.setRefreshHeader(new MaterialHeader(this));
        refresh.setRefreshFooter(new ClassicsFooter(this));
        refresh.setEnableLoadMore(true);
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.item_news_divider));
        recycleView.addItemDecoration(dividerItemDecoration);
        // Each row shows the student, the question, the formatted date, the course title and the
        // teacher. The course cover and student avatar each use one default image both while
        // loading and on error.
        adapter = new CommonAdapter<EduCourseAnswerBean>(this, R.layout.item_edu_teacher_question, questions) {
            @Override
            protected void convert(ViewHolder holder, final EduCourseAnswerBean bean, int position) {
                holder.setText(R.id.name, bean.getStudentName());
                holder.setText(R.id.question, "提问：" + bean.getQuestion());
                holder.setText(R.id.date, DateUtils.formatDate(bean.getUpdateTime()));
                holder.setText(R.id.title, bean.getCourseTitle());
                holder.setText(R.id.teacher_name, bean.getTeacherName());
                ImageView imageCover = (ImageView) holder.getView(R.id.cover);
                Glide.with(EduTeacherQuestionActivity.this)
                        .load(bean.getCourseCover())
                        .apply(new RequestOptions()
                                .placeholder(R.drawable.cover_normal_default)
                                .error(R.drawable.cover_normal_default))
                        .into(imageCover);
                RoundedImageView headIcon = (RoundedImageView) holder.getView(R.id.head_icon);
                Glide.with(EduTeacherQuestionActivity.this)
                        .load(bean.getStudentLogo())
                        .apply(new RequestOptions()
                                .placeholder(R.drawable.comment_head_default)
                                .error(R.drawable.comment_head_default))
                        .into(headIcon);
                //点击跳转课程
                holder.setOnClickListener(R.id.course_layout, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the course detail from the start, passing a progress and duration
                        // of zero.
                        Router.build("edu_course_detail")
                                .with("id", questions.get(position).getCourseId())
                                .with("progress", 0)
                                .with("duration", 0)
                                .go(EduTeacherQuestionActivity.this);
                    }
                });
                // The reply button shows only while the reply is empty, so once a reply is saved
                // and the list reloads it disappears.
                if (StringUtils.isEmpty(bean.getReply())) {
                    holder.setVisible(R.id.reply_btn, true);
                } else {
                    holder.setVisible(R.id.reply_btn, false);
                }
                //点击回复问题
                holder.setOnClickListener(R.id.reply_btn, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes the question id, which the reply screen reads with getIntExtra
                        // under the key id.
                        Router.build("edu_teacher_reply")
                                .with("id", bean.getId())
                                .go(EduTeacherQuestionActivity.this);
                    }
                });
            }
        };
        recycleView.setAdapter(adapter);
        // The first load uses the empty cursor, so it fetches the first page.
        presenter.loadQuestions(userName, lastUpdateTime);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusHelper.getInstance().unregister(this);
    }

    @OnClick(R.id.back_btn)
    public void onViewClicked() {
        finish();
    }

    /**
     * 加载刷新
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("SetTextI18n")
    public void refresh(EventMessages.RefreshEvent3 event) {
        // Any non-null event reloads from the first page; the current rows stay until the result
        // replaces them.
        if (event != null) {
            lastUpdateTime = "";
            presenter.loadQuestions(userName, lastUpdateTime);
        }
    }
}
