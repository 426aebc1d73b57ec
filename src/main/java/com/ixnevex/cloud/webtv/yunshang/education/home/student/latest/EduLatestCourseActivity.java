/*
 * Shows a paged, pull-to-refresh list of courses, and opens a course page or a teacher page on
 * tap. init builds the presenter, the refresh header and footer, the divider and the adapter over
 * courseList, then asks for the first page. initData then hooks retry, refresh and load-more to
 * the same presenter call. The presenter answers through showCourses or showError, and their
 * loaderMore flag decides whether the list is replaced or appended and which spinner stops. pageId
 * and updateTime are the paging cursor shared by all these paths: a fresh load sends 0 and "", and
 * each result stores its last item's id and update time for the next load-more.
 */
package com.ixnevex.cloud.webtv.yunshang.education.home.student.latest;

import android.graphics.drawable.Drawable;
import android.view.View;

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
import com.ixnevex.cloud.webtv.yunshang.entity.EduCourseListBean;
import com.ixnevex.cloud.webtv.yunshang.utils.NetworkUtils2;
import com.weavey.loading.lib.LoadingLayout;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * @decs: 最新课程
 */
@Route(value = "edu_latest_list")
public class EduLatestCourseActivity extends NewBaseActivity implements LatestCourseContract.LatestCourseView{
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;
    /**
     * Backed directly by courseList, so the list is edited in place and then notifyDataSetChanged
     * redraws it.
     */
    private CommonAdapter<EduCourseListBean> adapter;
    private List<EduCourseListBean> courseList = new ArrayList<>();
    private LatestCoursePresenter presenter;
    /**
     * Id of the last course shown. Sent as 0 together with an empty updateTime, it asks for the
     * first page.
     */
    private int pageId = 0;
    /**
     * Update time of the last course shown, sent with pageId as the paging cursor.
     */
    private String updateTime = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edu_latest_course;
    }

    @Override
    protected void initImmersionBar(ImmersionBar immersionBarObj) {
        immersionBarObj.statusBarColor(R.color.white).statusBarDarkFont(true).fitsSystemWindows(true).init();
    }

    /**
     * Calls adapter.setOnItemClickListener directly, and adapter is only created in init. This
     * must run after init, or it throws a NullPointerException.
     */
    @Override
    protected void initData() {
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Shows a loading label on the button while the request runs. showCourses and
                // showError both set it back to the retry label.
                loadMask.setReloadButtonText("加载中...");
                // Retrying from the error mask starts again from the first page, the same as
                // pull-to-refresh.
                pageId = 0;
                updateTime = "";
                presenter.loadCourses(pageId,updateTime);
            }
        });
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageId = 0;
                updateTime = "";
                presenter.loadCourses(pageId, updateTime);
            }
        });
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Sends the cursor left by the previous showCourses, so the next page continues
                // after the last course shown.
                presenter.loadCourses(pageId,updateTime);
            }
        });
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Looks up the tapped item by adapter position in courseList, the same list the
                // adapter shows, and passes its id, title and cover to the course route.
                Router.build("edu_course")
                        .with("id", courseList.get(position).getId())
                        .with("title", courseList.get(position).getTitle())
                        .with("cover", courseList.get(position).getCover())
                        .go(EduLatestCourseActivity.this);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    @OnClick({R.id.back_btn, R.id.search_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.search_btn:
                Router.build("edu_course_search")
                        .with("type", 0)
                        .go(this);
                break;
        }
    }

    @Override
    public void showError(String msg, boolean loaderMore) {
        // A failed load-more only stops the footer and keeps the rows already shown. A failed
        // first load or refresh switches the mask to its error state.
        loadMask.setReloadButtonText("点击重试~");
        if(loaderMore){
            refresh.finishLoadMore();
        }else {
            refresh.finishRefresh();
            loadMask.setStatus(LoadingLayout.Error);
            // Picks the error picture in this order: no network first; then a message containing
            // "暂无" (nothing yet), treated as an empty result; otherwise a generic content error.
            // The last two cases show the message text.
            if(!NetworkUtils2.isNetworkAvailable(this)){
                loadMask.setErrorImage(R.drawable.error_network);
                loadMask.setErrorText("网络异常，请检查您的网络！");
            }else {
                if (msg.contains("暂无")){
                    loadMask.setErrorImage(R.drawable.empty_content);
                    loadMask.setErrorText(msg);
                }else {
                    loadMask.setErrorImage(R.drawable.error_content);
                    loadMask.setErrorText(msg);
                }
            }
        }
    }

    @Override
    public void showCourses(List<EduCourseListBean> courses, boolean loaderMore) {
        loadMask.setReloadButtonText("点击重试~");
        loadMask.setStatus(LoadingLayout.Success);
        // Reads the last element, so courses must hold at least one item. For example, a page
        // ending with the course of id 42 makes the next load-more send 42 and that course's
        // update time.
        pageId = courses.get(courses.size()-1).getId();
        updateTime = courses.get(courses.size()-1).getUpdateTime();
        // A refresh clears the old rows before adding, so a first page replaces the list while a
        // load-more page is appended after it.
        if(loaderMore){
            refresh.finishLoadMore();
        }else {
            refresh.finishRefresh();
            courseList.clear();
        }
        courseList.addAll(courses);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void init() {
        // The loading state stays until the first showCourses or showError.
        loadMask.setStatus(LoadingLayout.Loading);
        presenter = new LatestCoursePresenter(this);
        // 设置下拉刷新control
        refresh.setRefreshHeader(new MaterialHeader(this));
        // 设置上拉加载更多控件
        refresh.setRefreshFooter(new ClassicsFooter(this));
        refresh.setEnableLoadMore(true);
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.item_news_divider);
        dividerItemDecoration.setDrawable(drawable);
        recycleView.addItemDecoration(dividerItemDecoration);
        // convert binds one row: the title, the teacher name, the display update time followed by
        // "更新" (updated), and the cover. The default cover image is used both while loading and on
        // failure.
        recycleView.setAdapter(adapter = new CommonAdapter<EduCourseListBean>(this, R.layout.item_edu_latest_course, courseList) {
            @Override
            protected void convert(ViewHolder holder, EduCourseListBean course, final int position) {
                holder.setText(R.id.title, course.getTitle());
                holder.setText(R.id.teacher, course.getTeacher_name());
                holder.setText(R.id.update_time, course.getUpdateTimeShow()+"更新");
                RoundedImageView cover = holder.getView(R.id.cover);
                Glide
                        .with(EduLatestCourseActivity.this)
                        .load(course.getCover())
                        .apply(new RequestOptions().error(R.drawable.cover_normal_default).placeholder(R.drawable.cover_normal_default))
                        .into(cover);
                // Tapping the teacher name opens that teacher's page. It uses the position
                // captured when the row was bound.
                holder.setOnClickListener(R.id.teacher, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Router.build("edu_teacher_home")
                                .with("id", courseList.get(position).getTeacher_id())
                                .go(EduLatestCourseActivity.this);
                    }
                });
            }
        });
        // The first request, with pageId 0 and an empty updateTime.
        presenter.loadCourses(pageId,updateTime);
    }
}
