/*
 * Lists the signed-in user's courses with pull-to-refresh and paged load-more, and lets each row
 * be subscribed or unsubscribed. init builds the adapter and presenter and asks for the first
 * page; initData wires reload, refresh, load-more and row clicks, and it dereferences adapter and
 * presenter, so it depends on init having run first. The presenter answers through showCourses,
 * showError, onSubscribed and onUnsubscribed. lastUpdateTime works as the paging cursor: it is
 * reset to empty for a fresh load and set from the last item of each received page. Tapping a row
 * routes to "edu_course" with id, title and cover.
 */
package com.ixnevex.cloud.webtv.yunshang.education.home.student.course.mine;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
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
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.NewBaseActivity;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.education.home.student.course.mine.CourseMineContract.CourseMineView;
import com.ixnevex.cloud.webtv.yunshang.entity.EduCourseListBean;
import com.ixnevex.cloud.webtv.yunshang.utils.NetworkUtils2;
import com.weavey.loading.lib.LoadingLayout;


import java.util.ArrayList;
import java.util.List;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

@Route("edu_course_mine")
public class EduMyCourseActivity extends NewBaseActivity implements CourseMineView {


    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;

    private List<EduCourseListBean> courses = new ArrayList<>();
    /**
     * Empty means "start from the first page"; afterwards it holds the update time of the last
     * course received.
     */
    private String lastUpdateTime = "";
    private String userName;
    /**
     * Built in init on the courses list itself, so changes to courses show after a notify call.
     */
    private CommonAdapter<EduCourseListBean> adapter;
    private EduMyCoursePresenter presenter;


    @Override
    protected void initImmersionBar(ImmersionBar barLib) {
        barLib.statusBarColor(R.color.white).statusBarDarkFont(true).fitsSystemWindows(true).init();
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }


    @Override
    protected void initData() {
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View container) {
                // Retry from the error mask restarts from the first page, showing a loading text
                // on the button meanwhile.
                loadMask.setReloadButtonText("加载中...");
                lastUpdateTime = "";
                presenter.loadCourses(userName, lastUpdateTime);
            }
        });
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refresh) {
                lastUpdateTime = "";
                presenter.loadCourses(userName, lastUpdateTime);
            }
        });
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refresh) {
                // Load-more keeps the current cursor, so the next page starts after the last
                // course already shown.
                presenter.loadCourses(userName, lastUpdateTime);
            }
        });
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Router.build("edu_course").
                        with("id", courses.get(position).getId()).
                        with("title", courses.get(position).getTitle()).
                        with("cover", courses.get(position).getCover()).
                        go(EduMyCourseActivity.this);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    @Override
    public void showCourses(List<EduCourseListBean> Courses, boolean isLoadMore) {
        loadMask.setReloadButtonText("点击重试~");
        loadMask.setStatus(LoadingLayout.Success);
        // Expects a non-empty page; its last item's update time becomes the cursor for the next
        // load-more.
        lastUpdateTime = Courses.get(Courses.size() - 1).getUpdateTime();
        // A load-more page is appended; a first-page result clears the old rows first, so a
        // refresh replaces the list instead of duplicating it.
        if (isLoadMore)
            refresh.finishLoadMore();
        else {
            refresh.finishRefresh();
            this.courses.clear();
        }
        this.courses.addAll(Courses);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onSubscribed(String message, int position) {
        // Updates only the affected row; position is the one passed to the presenter when the
        // button was tapped.
        courses.get(position).setSubscribe(true);
        adapter.notifyItemChanged(position);
    }

    @OnClick(R.id.back_btn)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onUnsubscribed(String message, int position) {
        courses.get(position).setSubscribe(false);
        adapter.notifyItemChanged(position);
    }

    @Override
    public void showError(String error, boolean isLoadMore) {
        loadMask.setReloadButtonText("点击重试~");
        // A failed load-more just closes the footer and keeps the rows; a failed first load or
        // refresh switches the mask to its error state.
        if (isLoadMore)
            refresh.finishLoadMore();
        else {
            refresh.finishRefresh();
            loadMask.setStatus(LoadingLayout.Error);
            // The error image is chosen in order: no network first, then a message containing
            // "暂无", which is shown as empty content, then any other error.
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
        loadMask.setStatus(LoadingLayout.Loading);
        presenter = new EduMyCoursePresenter(this);
        // The user name comes from the app-wide parameter store and is sent with every load and
        // subscribe request.
        userName = (String) AppContext.getInstance().getParam("userName");
        refresh.setRefreshHeader(new MaterialHeader(this));
        refresh.setRefreshFooter(new ClassicsFooter(this));
        // Load-more is enabled here; its listener is attached in initData.
        refresh.setEnableLoadMore(true);
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration divider = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        divider.setDrawable(ContextCompat.getDrawable(this, R.drawable.item_news_divider));
        recycleView.addItemDecoration(divider);
        adapter = new CommonAdapter<EduCourseListBean>(this, R.layout.item_edu_course_mine, courses) {
            @Override
            protected void convert(ViewHolder holder, EduCourseListBean item, final int position) {
                holder.setText(R.id.title, item.getTitle());
                holder.setText(R.id.teacher, item.getTeacher_name());
                holder.setText(R.id.scan_num, "" + item.getPageview() + "人已看");
                holder.setText(R.id.course_num, "共" + item.getCourseCount() + "课");
                holder.setText(R.id.comment_num, "" + item.getCommentCount() + "评论");
                RoundedImageView imageView = (RoundedImageView) holder.getView(R.id.cover);
                com.bumptech.glide.Glide.with(EduMyCourseActivity.this).
                        load(item.getCover()).
                        apply(new RequestOptions().
                                error(R.drawable.cover_normal_default).
                                placeholder(R.drawable.cover_normal_default)).
                        into(imageView);
                // The order button icon reflects the item's current subscribe flag, which
                // onSubscribed and onUnsubscribed update.
                if (item.isSubscribe()) {
                    holder.setImageResource(R.id.order_btn, R.drawable.edu_course_mine_order_on);
                } else {
                    holder.setImageResource(R.id.order_btn, R.drawable.edu_course_mine_order_off);
                }
                holder.setOnClickListener(R.id.order_btn, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping the button toggles: a subscribed item is unsubscribed and vice
                        // versa, passing the row position back for the callback.
                        if (item.isSubscribe())
                            presenter.unsubscribe(userName, item.getId(), position);
                        else
                            presenter.subscribe(userName, item.getId(), position);
                    }
                });
            }
        };
        recycleView.setAdapter(adapter);
        // The first request goes out with the empty cursor, while the mask is in its loading
        // state.
        presenter.loadCourses(userName, lastUpdateTime);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edu_course_mine;
    }
}
