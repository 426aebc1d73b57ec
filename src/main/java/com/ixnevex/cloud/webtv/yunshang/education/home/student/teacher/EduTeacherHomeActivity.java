/*
 * Shows one teacher's profile header and a paged list of that teacher's courses, with
 * pull-to-refresh, load-more, opening a course on tap and subscribing or unsubscribing a course
 * from a per-row dialog. init creates the presenter, reads the teacher id from the intent and the
 * user name from AppContext, builds the adapter over courseList and requests the first page.
 * initData dereferences both the adapter and the presenter, so they must exist before it runs.
 * Every request goes through presenter.getTeacherHome with the paging cursor
 * lastId/lastUpdateTime. Refresh and reload reset that cursor, while load-more reuses the one left
 * by the previous loadSuccess. The presenter reports back through loadSuccess, loadError,
 * subscribeSuccess and cancelSubscribeSuccess, which update the mask, the header and the shared
 * courseList.
 */
package com.ixnevex.cloud.webtv.yunshang.education.home.student.teacher;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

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
import com.ixnevex.cloud.webtv.yunshang.education.home.student.teacher.dialog.ShareDialog;
import com.ixnevex.cloud.webtv.yunshang.entity.EduCourseListBean;
import com.ixnevex.cloud.webtv.yunshang.entity.EduTeacherHomeBean;
import com.ixnevex.cloud.webtv.yunshang.utils.NetworkUtils2;
import com.weavey.loading.lib.LoadingLayout;

import java.util.ArrayList;
import java.util.List;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * Reached through the router name "edu_teacher_home"; callers are expected to pass the teacher id
 * as an int extra named "id".
 */
@Route(value = "edu_teacher_home")
public class EduTeacherHomeActivity extends NewBaseActivity implements EduTeacherHomeContract.EduTeacherHomeView {

    @BindView(R.id.head_icon)
    ImageView headIcon;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.grade_subject)
    TextView gradeSubject;
    @BindView(R.id.school)
    TextView school;
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;

    /**
     * Taken from the "id" intent extra in init; it is 0 when the extra is absent.
     */
    private int teacherId;
    /**
     * Read once from AppContext in init and sent with every page, subscribe and cancel request.
     */
    private String userName;
    /**
     * Backing list handed to the adapter, so it is changed only in place with clear, addAll and
     * element setters; assigning a new list would leave the adapter showing the old one.
     */
    private List<EduCourseListBean> courseList = new ArrayList<>();
    private EduTeacherHomePresenter presenter;
    private CommonAdapter<EduCourseListBean> adapter;
    // Paging cursor: id and update time of the last loaded course
    private int lastId = 0;
    /**
     * Together with lastId 0, an empty update time asks for the first page.
     */
    private String lastUpdateTime = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edu_teacher_home;
    }

    @Override
    protected void initImmersionBar(ImmersionBar e) {
        e.keyboardEnable(true).statusBarDarkFont(true).init();
    }

    @Override
    public void operateError(String p) {
        showToast(p);
    }

    @Override
    protected void initData() {
        // The retry button on the error mask restarts from the first page, the same as
        // pull-to-refresh.
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View view) {
                loadMask.setReloadButtonText("加载中...");
                lastId = 0;
                lastUpdateTime = "";
                presenter.getTeacherHome(userName, teacherId, lastId, lastUpdateTime);
            }
        });
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                lastId = 0;
                lastUpdateTime = "";
                presenter.getTeacherHome(userName, teacherId, lastId, lastUpdateTime);
            }
        });
        refresh.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Keeps the cursor set by the last loadSuccess, so the next page starts after the
                // last course already shown.
                presenter.getTeacherHome(userName, teacherId, lastId, lastUpdateTime);
            }
        });
        // Requires the adapter created in init; calling this earlier would throw a
        // NullPointerException.
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // position indexes courseList directly, which holds because the adapter renders
                // that same list in the same order.
                Router.build("edu_course")
                        .with("id",courseList.get(position).getId())
                        .with("title",courseList.get(position).getTitle())
                        .with("cover",courseList.get(position).getCover())
                        .go(EduTeacherHomeActivity.this);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unconsumed.
                return false;
            }
        });
    }

    @Override
    public void subscribeSuccess(String p, int i) {
        showToast(p);
        // i is the row position that convert passed to presenter.subscribe. Marking it subscribed
        // makes the next ShareDialog for that row open in the subscribed state.
        courseList.get(i).setSubscribe(true);
        adapter.notifyItemChanged(i);
    }

    @Override
    public void loadError(String p, boolean isLoadMore) {
        loadMask.setReloadButtonText("点击重试~");
        // A failed load-more only stops the footer; the courses already shown and the mask stay as
        // they are.
        if (isLoadMore) {
            refresh.finishLoadMore();
        } else {
            refresh.finishRefresh();
            loadMask.setStatus(LoadingLayout.Error);
            // Chooses the error display in order: no network first, then any message containing
            // "暂无", which gets the empty-content image, and otherwise the generic error image. For
            // example, with the network up, a message containing "暂无" shows empty_content together
            // with that message.
            if (!NetworkUtils2.isNetworkAvailable(this)) {
                loadMask.setErrorImage(R.drawable.error_network);
                loadMask.setErrorText("网络异常，请检查您的网络！");
            } else if (p.contains("暂无")) {
                loadMask.setErrorImage(R.drawable.empty_content);
                loadMask.setErrorText(p);
            } else {
                loadMask.setErrorImage(R.drawable.error_content);
                loadMask.setErrorText(p);
            }
        }
    }

    @Override
    protected void init() {
        // The mask stays in the loading state until loadSuccess or loadError changes it.
        loadMask.setStatus(LoadingLayout.Loading);
        presenter = new EduTeacherHomePresenter(this);
        teacherId = getIntent().getIntExtra("id", 0);
        userName = (String) AppContext.getInstance().getParam("userName");
        refresh.setRefreshHeader(new MaterialHeader(this));
        refresh.setRefreshFooter(new ClassicsFooter(this));
        refresh.setEnableLoadMore(true);
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        // Rows are bound from courseList; the position captured in each row's listener is later
        // used as the index in the subscribe callbacks.
        adapter = new CommonAdapter<EduCourseListBean>(this, R.layout.item_edu_teacher_home, courseList) {

            @Override
            protected void convert(ViewHolder holder, EduCourseListBean bean, int position) {
                holder.setText(R.id.title, bean.getTitle());
                // Labels are built by concatenation, so a bean with a page view count of 120 shows
                // "120人已看".
                holder.setText(R.id.date, bean.getUpdateTimeShow() + "更新");
                holder.setText(R.id.scan_num, bean.getPageview() + "人已看");
                holder.setText(R.id.comment_num, bean.getCommentCount() + "评论");
                holder.setText(R.id.course_num, "共" + bean.getCourseCount() + "课");
                RoundedImageView cover = (RoundedImageView) holder.getView(R.id.cover);
                // The default cover is used both while the image loads and when it fails.
                com.bumptech.glide.Glide.with(EduTeacherHomeActivity.this).load(bean.getCover()).apply(new RequestOptions().placeholder(R.drawable.cover_normal_default)
                        .error(R.drawable.cover_normal_default)).into(cover);
                holder.setOnClickListener(R.id.more, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The dialog receives the row's current subscribe flag. The boolean its
                        // listener gets back decides whether to subscribe or cancel.
                        ShareDialog shareDialog = new ShareDialog(EduTeacherHomeActivity.this, bean.isSubscribe(), true);
                        shareDialog.showDialog();
                        shareDialog.setOnSubscribeListener(new ShareDialog.OnSubscribeListener() {
                            @Override
                            public void onSubscribe(boolean isSubscribe) {
                                if (isSubscribe) {
                                    // position travels through the presenter so the success
                                    // callback can update the same row.
                                    presenter.subscribe(userName, bean.getId(), position);
                                } else {
                                    presenter.cancelSubscribe(userName, bean.getId(), position);
                                }
                            }
                        });
                    }
                });

            }
        };
        recycleView.setAdapter(adapter);

        // The first request uses the initial cursor, lastId 0 with an empty time.
        presenter.getTeacherHome(userName, teacherId, lastId, lastUpdateTime);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void loadSuccess(EduTeacherHomeBean t, boolean isLoadMore) {
        // The next cursor comes from the last course of this page. For example, a page ending with
        // id 57 makes the next load-more send lastId 57 with that course's update time.
        List<EduCourseListBean> beans = t.getAlbumList();
        loadMask.setReloadButtonText("点击重试~");
        loadMask.setStatus(LoadingLayout.Success);
        lastId = beans.get(beans.size() - 1).getId();
        lastUpdateTime = beans.get(beans.size() - 1).getUpdateTime();
        // Load-more appends to the list. A refresh first clears it and also refills the header
        // from the teacher record, so the header is filled only on non-load-more results.
        if (isLoadMore) {
            refresh.finishLoadMore();
        } else {
            refresh.finishRefresh();
            courseList.clear();

            name.setText(t.getTeacher().getName());
            school.setText(t.getTeacher().getSchool().getName());
            // Shown as grade and subject joined by "·".
            gradeSubject.setText(t.getTeacher().getGrade() + "·" + t.getTeacher().getSubject());
            com.bumptech.glide.Glide.with(this).load(t.getTeacher().getLogo()).apply(new RequestOptions().placeholder(R.drawable.comment_head_default)
                    .error(R.drawable.comment_head_default).circleCrop()).into(headIcon);
        }
        courseList.addAll(beans);
        // Redraws every row, because either the list was rebuilt or a page was appended.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void cancelSubscribeSuccess(String p, int i) {
        showToast(p);
        // Mirrors subscribeSuccess: clears the flag on row i so its dialog next opens as
        // unsubscribed.
        courseList.get(i).setSubscribe(false);
        adapter.notifyItemChanged(i);
    }
}
