/*
 * Shows a teacher's paged list of course items for one course id, with pull-to-refresh, load-more
 * and per-item actions (edit, share, toggle online status, delete). init builds the adapter and
 * starts the first load through CourseDetailPresenter, which reports back through
 * onCourseListLoaded, showLoadError and onItemActionDone. lastUpdateTime is the shared paging
 * cursor: refresh, reload and a RefreshEvent reset it to empty to fetch the first page, while
 * load-more passes the update time of the last item received. initData sets a listener on the
 * adapter, so it relies on init having created the adapter first.
 */
package com.ixnevex.cloud.webtv.yunshang.education.home.teacher.course.detail;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.Route;
import com.gyf.barlibrary.ImmersionBar;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.NewBaseActivity;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.education.home.student.teacher.dialog.ShareDialog;
import com.ixnevex.cloud.webtv.yunshang.education.home.teacher.course.detail.dialog.CourseActionDialog;
import com.ixnevex.cloud.webtv.yunshang.entity.EduCourseDetailBean;
import com.ixnevex.cloud.webtv.yunshang.utils.DateUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.NetworkUtils2;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.EventBusHelper;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.EventMessages;
import com.weavey.loading.lib.LoadingLayout;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route("edu_course_detail_teacher")
public class EduCourseDetailTeacherActivity extends NewBaseActivity implements CourseDetailContract.CourseDetailView {

    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;

    /**
     * Built in init over courseList, so every change to that list must be followed by a notify
     * call on this adapter.
     */
    private CommonAdapter<EduCourseDetailBean> adapter;
    /**
     * Backing list shared with the adapter; it is cleared on a first-page load and appended to on
     * load-more.
     */
    private List<EduCourseDetailBean> courseList = new ArrayList<>();
    private CourseDetailPresenter presenter;
    private String userName;
    /**
     * Read from the intent extra "id", defaulting to 0 when absent; it is sent with every list
     * request and passed on when creating a new item.
     */
    private int courseId;
    /**
     * Paging cursor: empty means the first page, otherwise it holds the update time of the last
     * loaded item and is sent on load-more.
     */
    private String lastUpdateTime = "";

    @Override
    protected void initImmersionBar(ImmersionBar mImmersionBar) {
        mImmersionBar.statusBarColor(R.color.white).statusBarDarkFont(true).fitsSystemWindows(true).init();
    }

    @Override
    protected void initData() {
        // 重新加载
        loadMask.setOnReloadListener(v -> {
            // onCourseListLoaded or showLoadError puts the retry label back once the presenter
            // answers.
            loadMask.setReloadButtonText("加载中...");
            // Clearing the cursor makes the reload fetch the first page, which then replaces the
            // list.
            lastUpdateTime = "";
            presenter.loadCourseList(userName, lastUpdateTime, courseId);
        });

        // Pull-to-refresh also restarts from an empty cursor so the result replaces the list
        // instead of being appended.
        refresh.setOnRefreshListener(refreshLayout -> {
            lastUpdateTime = "";
            presenter.loadCourseList(userName, lastUpdateTime, courseId);
        });

        // Load-more keeps the current cursor; whether the reply is appended or replaces the list
        // depends on the load flag the presenter passes back.
        refresh.setOnLoadMoreListener(refreshLayout -> presenter.loadCourseList(userName, lastUpdateTime, courseId));

        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unconsumed.
                return false;
            }
        });
    }

    /**
     * 操作完成
     *
     * @param msg
     * @param position 更新的item index
     */
    @Override
    public void onItemActionDone(String msg, int position) {
        // The action is read from the message text: a message containing "删除" (delete) removes the
        // row, one containing "上线" (online) marks it ACTIVE, and any other message marks it
        // OFFLINE. position is the adapter position taken when the dialog action fired.
        showToast(msg);
        if (msg.contains("删除")) {
            adapter.notifyItemRemoved(position);
            courseList.remove(position);
        } else if (msg.contains("上线")) {
            courseList.get(position).setStatus("ACTIVE");
            adapter.notifyItemChanged(position);
        } else {
            courseList.get(position).setStatus("OFFLINE");
            adapter.notifyItemChanged(position);
        }
    }

    /**
     * 加载课程列表
     *
     * @param data 数据源
     * @param load 是否加载更多
     */
    @Override
    public void onCourseListLoaded(List<EduCourseDetailBean> data, boolean load) {
        loadMask.setReloadButtonText("点击重试~");
        loadMask.setStatus(LoadingLayout.Success);
        // Takes the cursor from the last item, so data must hold at least one item; with update
        // times t1, t2, t3 the next load-more sends t3.
        lastUpdateTime = data.get(data.size() - 1).getUpdateTime();

        // When load is true, only the footer is closed and items are appended; when it is false,
        // the header is closed and the list is cleared first, so the new page replaces the old
        // one.
        if (load) {
            refresh.finishLoadMore();
        } else {
            refresh.finishRefresh();
            courseList.clear();
        }
        courseList.addAll(data);
        // A full notify covers both the replace and the append case.
        adapter.notifyDataSetChanged();
    }

    /**
     * 展示错误信息
     *
     * @param msg  错误信息
     * @param load 是否是加载更多
     */
    @Override
    public void showLoadError(String msg, boolean load) {
        loadMask.setReloadButtonText("点击重试~");
        // A failed load-more only stops the footer and keeps the current list visible; a failed
        // first-page load switches the whole mask to its error state.
        if (load) {
            refresh.finishLoadMore();
        } else {
            refresh.finishRefresh();
            loadMask.setStatus(LoadingLayout.Error);
            // No network takes priority over the message; otherwise a message containing "暂无"
            // (none yet) gets the empty-content image instead of the error image.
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
    public void showMessage(String msg) {
        showToast(msg);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edu_course_detail_teacher;
    }

    @Override
    protected void init() {
        // The mask stays in Loading until the first presenter callback replaces it.
        loadMask.setStatus(LoadingLayout.Loading);
        //订阅
        EventBusHelper.getInstance().register(this);

        // The presenter is created before any listener or the first load can call it.
        presenter = new CourseDetailPresenter(this);
        // The user name comes from app-wide params and is passed unchanged to every presenter
        // call.
        userName = (String) AppContext.getInstance().getParam("userName");
        courseId = getIntent().getIntExtra("id", 0);
        refresh.setRefreshHeader(new MaterialHeader(this));
        refresh.setRefreshFooter(new ClassicsFooter(this));
        refresh.setEnableLoadMore(true);

        recycleView.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration divider = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        divider.setDrawable(ContextCompat.getDrawable(this, R.drawable.item_news_divider));
        recycleView.addItemDecoration(divider);

        // Rows are bound from courseList. A status of "ACTIVE" or "OFFLINE" shows online or
        // offline in gray, and any other status shows processing in black.
        adapter = new CommonAdapter<EduCourseDetailBean>(this, R.layout.item_edu_course_detail_teacher, courseList) {
            @Override
            protected void convert(ViewHolder holder, EduCourseDetailBean item, int position) {
                holder.setText(R.id.title, item.getTitle());
                holder.setText(R.id.date, item.getUpdateTimeShow());
                // The duration is multiplied by 1000 before formatting, so 90 becomes 90000L.
                holder.setText(R.id.duration, DateUtils.formatDuration(item.getDuration() * 1000L));
                holder.setText(R.id.play_num, item.getPageview() + "");
                holder.setText(R.id.comment_num, item.getCommentCount() + "");

                switch (item.getStatus()) {
                    case "ACTIVE":
                        holder.setText(R.id.status, "已上线");
                        holder.setTextColor(R.id.status, getResources().getColor(R.color.global_gray_lv2));
                        break;
                    case "OFFLINE":
                        holder.setText(R.id.status, "已下线");
                        holder.setTextColor(R.id.status, getResources().getColor(R.color.global_gray_lv2));
                        break;
                    default:
                        holder.setText(R.id.status, "处理中");
                        holder.setTextColor(R.id.status, getResources().getColor(R.color.global_black_lv1));
                        break;
                }

                // The current adapter position is read at action time and travels through the
                // presenter back to onItemActionDone.
                holder.setOnClickListener(R.id.more_btn, v -> {
                    // The dialog receives the item's current status, and onToggleStatus gets a
                    // status back to choose between offline and online.
                    CourseActionDialog dialog = new CourseActionDialog(EduCourseDetailTeacherActivity.this, item.getStatus());
                    dialog.show();

                    dialog.setActionListener(new CourseActionDialog.CourseActionListener() {
                        @Override
                        public void onEdit() {
                            // Edit reuses the edit screen with isCreate false and the item's own
                            // id.
                            Router.build("edu_course_detail_edit")
                                    .with("title", item.getTitle())
                                    .with("isCreate", false)
                                    .with("id", item.getId())
                                    .go(EduCourseDetailTeacherActivity.this);
                        }

                        @Override
                        public void onShare() {
                            new ShareDialog(EduCourseDetailTeacherActivity.this, false, false).show();
                        }

                        @Override
                        public void onToggleStatus(String currStatus) {
                            // ACTIVE goes offline; any other status, including processing,
                            // requests going online.
                            if (currStatus.equals("ACTIVE")) {
                                presenter.offlineCourse(userName, item.getId(), holder.getAdapterPosition());
                            } else {
                                presenter.onlineCourse(userName, item.getId(), holder.getAdapterPosition());
                            }
                        }

                        @Override
                        public void onDelete() {
                            presenter.deleteCourse(userName, item.getId(), holder.getAdapterPosition());
                        }
                    });

                });
            }
        };
        recycleView.setAdapter(adapter);

        // First page load, with the cursor still empty.
        presenter.loadCourseList(userName, lastUpdateTime, courseId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in init so the bus stops delivering events to this
        // activity.
        EventBusHelper.getInstance().unregister(this);
    }

    @OnClick({R.id.back_btn, R.id.add_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.add_btn:
                // Create opens the same edit screen with isCreate true and the course id rather
                // than an item id.
                Router.build("edu_course_detail_edit")
                        .with("isCreate", true)
                        .with("id", courseId)
                        .go(this);
                break;
        }
    }

    /**
     * 刷新事件
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("SetTextI18n")
    public void refresh(EventMessages.RefreshEvent event) {
        // A RefreshEvent, delivered on the main thread, reloads the first page with an empty
        // cursor.
        if (event != null) {
            lastUpdateTime = "";
            presenter.loadCourseList(userName, "", courseId);
        }
    }
}
