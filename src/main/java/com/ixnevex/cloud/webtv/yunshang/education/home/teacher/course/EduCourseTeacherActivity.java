/*
 * Shows a teacher's own courses in a pull-to-refresh list, paged by the id and update time of the
 * last course received, and lets the teacher edit, delete, take online or offline, and share each
 * one. init creates the presenter, reads the user name, builds the adapter and starts the first
 * load. initData then attaches the refresh, load-more, reload and item-click listeners, so it
 * needs init to have run first because it uses courseAdapter. The presenter answers through
 * onDataLoaded, onLoadError, onOperationSuccess and onToastMessage. Every full reload resets the
 * cursor to 0 and an empty string, and a RefreshEvent3 posted on the event bus triggers the same
 * reset.
 */
package com.ixnevex.cloud.webtv.yunshang.education.home.teacher.course;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.ixnevex.cloud.webtv.yunshang.utils.NetworkUtils2;
import com.ixnevex.cloud.webtv.yunshang.utils.dialog.CommonDialog;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.EventBusHelper;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.EventMessages;
import com.weavey.loading.lib.LoadingLayout;


import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * Registered with the router under edu_course_teacher, and implements the contract's view so the
 * presenter can push results back to this screen.
 */
@Route("edu_course_teacher")
public class EduCourseTeacherActivity extends NewBaseActivity implements CourseTeacherContract.CourseTeacherView {


    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;
    /**
     * Backing list shared with the adapter, which draws one row per entry. It is replaced on a
     * first page and appended to on load-more, and the adapter is notified after each change.
     */
    private List<EduCourseListBean> courseList = new ArrayList<>();
    private CommonAdapter<EduCourseListBean> courseAdapter;


    // paging cursor: id and update time of the last loaded course
    private int lastId = 0;
    /**
     * Both cursor values are passed together to every loadCourseList call and are reset together
     * before each full reload.
     */
    private String lastUpdateTime = "";
    private CourseTeacherPresenter presenter;
    /**
     * Read once in init from AppContext and passed with every presenter call.
     */
    private String userName;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_edu_course_teacher;
    }

    @Override
    protected void initImmersionBar(ImmersionBar mImmersionBar) {
        mImmersionBar.statusBarColor(R.color.white).statusBarDarkFont(true).fitsSystemWindows(true).init();
    }

    @Override
    protected void initData() {


        // Retry on the error screen relabels the button while loading and restarts paging from a
        // reset cursor.
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadMask.setReloadButtonText("加载中...");
                lastId = 0;
                lastUpdateTime = "";
                presenter.loadCourseList(userName, lastId, lastUpdateTime);
            }
        });


        // Pull-down refresh resets the cursor before loading, so the request starts over instead
        // of continuing after the last course shown.
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                lastId = 0;
                lastUpdateTime = "";
                presenter.loadCourseList(userName, lastId, lastUpdateTime);
            }
        });
        // Load-more keeps the cursor left by the last onDataLoaded, so it asks for the courses
        // after the last one already in the list.
        refresh.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                presenter.loadCourseList(userName, lastId, lastUpdateTime);
            }
        });

        courseAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }

            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // position indexes courseList directly, so the id sent to the detail screen is the
                // one for the row that was tapped.
                Router.build("edu_course_detail_teacher").with("id", courseList.get(position).getId()).go(EduCourseTeacherActivity.this);
            }
        });


    }

    /**
     * A failed load-more only closes the footer and keeps the rows on screen. A failed first page
     * switches the mask to its error state and picks the image: network error when offline, the
     * empty image when the message contains 暂无, and the generic error image otherwise.
     */
    @Override
    public void onLoadError(String msg, boolean isMore) {
        loadMask.setReloadButtonText("点击重试~");
        if (isMore) {
            refresh.finishLoadMore();
        } else {
            refresh.finishRefresh();
            loadMask.setStatus(LoadingLayout.Error);
            if (!NetworkUtils2.isNetworkAvailable(this)) {
                loadMask.setErrorImage(R.drawable.error_network);
                loadMask.setErrorText("网络异常，请检查您的网络！");
            } else if (msg.contains("暂无")) {
                loadMask.setErrorImage(R.drawable.empty_content);
                loadMask.setErrorText(msg);
            } else {
                loadMask.setErrorImage(R.drawable.error_content);
                loadMask.setErrorText(msg);
            }
        }


    }

    /**
     * Takes the cursor from the last item of data. For example, a page whose last course has id 3
     * sets lastId to 3 along with that course's update time. A first page replaces courseList, and
     * a later page is appended to it.
     */
    @Override
    public void onDataLoaded(List<EduCourseListBean> data, boolean isMore) {
        loadMask.setReloadButtonText("点击重试~");
        loadMask.setStatus(LoadingLayout.Success);

        lastId = data.get(data.size() - 1).getId();
        lastUpdateTime = data.get(data.size() - 1).getUpdateTime();
        if (isMore) {
            refresh.finishLoadMore();
        } else {
            refresh.finishRefresh();
            // Clearing happens only once a new page has arrived, so the previous rows stay in
            // courseList until a refresh succeeds.
            courseList.clear();
        }

        courseList.addAll(data);
        courseAdapter.notifyDataSetChanged();
    }


    /**
     * After a presenter operation succeeds, the whole list is reloaded from the first page instead
     * of being patched in place, so changed statuses and removed courses appear.
     */
    @Override
    public void onOperationSuccess(String msg) {
        showToast(msg);
        lastId = 0;
        lastUpdateTime = "";
        presenter.loadCourseList(userName, lastId, lastUpdateTime);
    }


    /**
     * Order matters here. presenter and userName must exist before any row click handler or the
     * first load runs, and courseAdapter is assigned inside setAdapter for initData to use
     * afterwards.
     */
    @Override
    protected void init() {
        loadMask.setStatus(LoadingLayout.Loading);
        // Registration is paired with the unregister in onDestroy; without it,
        // refresh(RefreshEvent3) is never delivered.
        EventBusHelper.getInstance().register(this);
        presenter = new CourseTeacherPresenter(this);
        userName = (String) AppContext.getInstance().getParam("userName");


        refresh.setRefreshHeader(new MaterialHeader(this));
        refresh.setRefreshFooter(new ClassicsFooter(this));
        refresh.setEnableLoadMore(true);


        recycleView.setLayoutManager(new LinearLayoutManager(this));
        // convert fills one row from its bean and wires that row's four buttons. Each handler
        // captures the bean of that row.
        recycleView.setAdapter(courseAdapter = new CommonAdapter<EduCourseListBean>(this, R.layout.item_edu_course_teacher, courseList) {
            @Override
            protected void convert(ViewHolder holder, final EduCourseListBean bean, int position) {


                holder.setText(R.id.title, bean.getTitle());
                holder.setText(R.id.scan_num, bean.getPageview() + "人已看");
                holder.setText(R.id.comment_num, bean.getCommentCount() + "评论");
                holder.setText(R.id.course_num, "共" + bean.getCourseCount() + "课");


                RoundedImageView coverView = (RoundedImageView) holder.getView(R.id.cover);
                com.bumptech.glide.Glide.with(EduCourseTeacherActivity.this)
                        .load(bean.getCover())
                        .apply(new RequestOptions().error(R.drawable.cover_normal_default).placeholder(R.drawable.cover_normal_default))
                        .into(coverView);

                // ACTIVE shows the offline label and the share button; any other status shows the
                // online label and hides share.
                if (bean.getStatus().equals("ACTIVE")) {
                    holder.setText(R.id.updown_btn, "下线");
                    holder.setVisible(R.id.share_btn, true);
                } else {
                    holder.setText(R.id.updown_btn, "上线");
                    holder.setVisible(R.id.share_btn, false);
                }

                holder.setOnClickListener(R.id.edit_btn, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the same edit screen that add_btn uses, but with the existing bean
                        // and isCreate false.
                        Router.build("edu_course_edit").with("bean", bean).with("isCreate", false).go(EduCourseTeacherActivity.this);
                    }
                });
                holder.setOnClickListener(R.id.delete_btn, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new CommonDialog.Builder(EduCourseTeacherActivity.this).setLayout(R.layout.dialog_edu_course_teacher)
                                .setText(R.id.title, "确定删除该课程吗？")
                                .setCancelView(R.id.negative_btn)
                                .setOnClickListener(R.id.positive_btn, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Runs only when the positive button of the confirmation
                                        // dialog is pressed.
                                        presenter.deleteCourse(userName, bean.getId());
                                    }
                                })
                                .show();
                    }
                });
                holder.setOnClickListener(R.id.updown_btn, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The status is checked again at tap time: ACTIVE asks to take the course
                        // offline, OFFLINE asks to bring it online, and any other status shows no
                        // dialog.
                        if (bean.getStatus().equals("ACTIVE")) {
                            new CommonDialog.Builder(EduCourseTeacherActivity.this).setLayout(R.layout.dialog_edu_course_teacher)
                                    .setText(R.id.title, "确定下线该课程吗？")
                                    .setCancelView(R.id.negative_btn)
                                    .setOnClickListener(R.id.positive_btn, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            presenter.offlineCourse(userName, bean.getId());
                                        }
                                    })
                                    .show();
                        } else if (bean.getStatus().equals("OFFLINE")) {
                            new CommonDialog.Builder(EduCourseTeacherActivity.this).setLayout(R.layout.dialog_edu_course_teacher)
                                    .setText(R.id.title, "确定上线该课程吗？")
                                    .setCancelView(R.id.negative_btn)
                                    .setOnClickListener(R.id.positive_btn, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            presenter.onlineCourse(userName, bean.getId());
                                        }
                                    })
                                    .show();
                        }
                    }
                });
                holder.setOnClickListener(R.id.share_btn, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ShareDialog shareDialog = new ShareDialog(EduCourseTeacherActivity.this, false, false);
                        shareDialog.showDialog();
                    }
                });
            }
        });

        // First load, starting from the initial cursor of 0 and an empty string, issued after the
        // adapter is in place so the results have somewhere to go.
        presenter.loadCourseList(userName, lastId, lastUpdateTime);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the subscriber registered in init.
        EventBusHelper.getInstance().unregister(this);
    }

    /**
     * add_btn opens the edit screen in create mode; back_btn closes this screen.
     */
    @OnClick({R.id.add_btn, R.id.back_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.add_btn:
                Router.build("edu_course_edit").with("isCreate", true).go(this);
                break;
            case R.id.back_btn:
                finish();
                break;
        }
    }

    @Override
    public void onToastMessage(String msg) {
        showToast(msg);
    }


    /**
     * Delivered on the main thread because it calls the presenter, whose results update views. A
     * non-null event reloads from the first page, like pull-down refresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("SetTextI18n")
    public void refresh(EventMessages.RefreshEvent3 event) {
        if (event != null) {
            lastId = 0;
            lastUpdateTime = "";
            presenter.loadCourseList(userName, 0, "");
        }

    }
}
