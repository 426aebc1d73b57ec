/*
 * Lists recommended courses with pull-to-refresh and load-more, paging by a cursor made of the
 * last course's id and view count. init shows the loading mask, creates the presenter, builds the
 * adapter over courses and asks for the first page with 0 and 0. initData then attaches refresh,
 * load-more, reload and item-click handlers that reuse the same presenter call. Results arrive
 * through showCourses, which moves the cursor forward and appends or replaces. Errors arrive
 * through showLoadError, which either just stops the footer or puts the mask into an error state.
 * Row taps open a course, taps on the teacher name open that teacher's page, and the search button
 * opens course search.
 */
package com.ixnevex.cloud.webtv.yunshang.education.home.student.recommend;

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

import java.util.ArrayList;
import java.util.List;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * Registered under the router path edu_rec_list, the name other screens use to open it.
 */
@Route(value = "edu_rec_list")
public class EduRecommendCourseActivity extends NewBaseActivity implements EduRecommendCourseContract.View {

    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;
    private EduRecommendCoursePresenter presenter;
    private CommonAdapter<EduCourseListBean> adapter;
    /**
     * Backing list shared by the adapter and the click handlers; showCourses changes it in place.
     */
    private List<EduCourseListBean> courses = new ArrayList<>();

    /**
     * Cursor pair: both 0 ask for the first page. After each page they hold the id and pageview of
     * its last course, and both are sent on the next load-more.
     */
    private int lastCourseId = 0;
    private int lastPageview = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edu_recommend_course;
    }

    @Override
    protected void initImmersionBar(ImmersionBar mImmersionBar) {
        mImmersionBar.statusBarColor(R.color.white).statusBarDarkFont(true).fitsSystemWindows(true).init();
    }

    @Override
    protected void initData() {
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadMask.setReloadButtonText("加载中...");
                // Reload resets both cursor values so the request starts again from the first
                // page.
                lastCourseId = 0;
                lastPageview = 0;
                presenter.loadCourses(lastCourseId, lastPageview);
            }
        });

        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh resets the cursor so the newest page replaces the list in
                // showCourses.
                lastCourseId = 0;
                lastPageview = 0;
                presenter.loadCourses(lastCourseId, lastPageview);
            }
        });
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The cursor is kept, so the request continues after the last course already
                // loaded.
                presenter.loadCourses(lastCourseId, lastPageview);
            }
        });

        // adapter is assigned in init, so this line needs init to have run first.
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, RecyclerView.ViewHolder viewHolder, int position) {
                // Reads id, title and cover from courses at the tapped position and passes them to
                // the edu_course route.
                Router.build("edu_course")
                        .with("id", courses.get(position).getId())
                        .with("title", courses.get(position).getTitle())
                        .with("cover", courses.get(position).getCover())
                        .go(EduRecommendCourseActivity.this);
            }

            @Override
            public boolean onItemLongClick(View itemView, RecyclerView.ViewHolder viewHolder, int position) {
                // Returning false leaves long presses unhandled.
                return false;
            }
        });
    }

    /**
     * One handler serves both buttons, and the view id picks the action.
     */
    @OnClick({R.id.back_btn, R.id.search_btn})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.back_btn) {
            finish();
        } else if (id == R.id.search_btn) {
            Router.build("edu_course_search").with("type", 1).go(this);
        }
    }

    /**
     * When the flag is true a load-more failed, so only the footer stops and the loaded courses
     * remain; otherwise the header stops and the mask shows an error.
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
            // Checked first, so when offline the fixed network message wins over the received
            // text.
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

    /**
     * When the flag is true the page is appended; when false the list is replaced. Example: a page
     * ending with course id 57 and pageview 1200 makes the next load-more call loadCourses(57,
     * 1200).
     */
    @Override
    public void showCourses(List<EduCourseListBean> data, boolean refresh) {
        loadMask.setReloadButtonText("点击重试~");
        // content state
        loadMask.setStatus(LoadingLayout.Success);
        // Requires a non-empty data list, since both cursor values are taken from its last
        // element.
        lastCourseId = data.get(data.size() - 1).getId();
        lastPageview = data.get(data.size() - 1).getPageview();
        if (refresh) {
            this.refresh.finishLoadMore();
        } else {
            this.refresh.finishRefresh();
            // Clearing first turns the non-append path into a full replacement.
            courses.clear();
        }
        courses.addAll(data);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void init() {
        // loading state
        loadMask.setStatus(LoadingLayout.Loading);
        // The presenter gets this view so it can call showCourses and showLoadError back.
        presenter = new EduRecommendCoursePresenter(this);

        refresh.setRefreshHeader(new MaterialHeader(this));
        refresh.setRefreshFooter(new ClassicsFooter(this));
        // Without this the footer never triggers the load-more listener.
        refresh.setEnableLoadMore(true);
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.item_news_divider));
        recycleView.addItemDecoration(dividerItemDecoration);
        // Assigned here, and initData attaches the row click listener to it afterwards.
        recycleView.setAdapter(adapter = new CommonAdapter<EduCourseListBean>(this, R.layout.item_edu_recommend_course, courses) {
            @Override
            protected void convert(ViewHolder holder, EduCourseListBean variable, int position) {
                holder.setText(R.id.title, variable.getTitle());
                holder.setText(R.id.teacher, variable.getTeacher_name());
                // Each count is shown with its own fixed suffix or prefix text.
                holder.setText(R.id.scan_num, variable.getPageview() + "人已看");
                holder.setText(R.id.course_num, "共" + variable.getCourseCount() + "课");
                holder.setText(R.id.comment_num, variable.getCommentCount() + "评论");
                RoundedImageView imageView = (RoundedImageView) holder.getView(R.id.cover);
                Glide.with(EduRecommendCourseActivity.this).load(variable.getCover())
                        .apply(new RequestOptions()
                                .error(R.drawable.cover_normal_default)
                                .placeholder(R.drawable.cover_normal_default))
                        .into(imageView);
                // The teacher name is its own tap target, separate from the row click set in
                // initData; it reads teacher_id from courses at the bound position.
                holder.setOnClickListener(R.id.teacher, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Router.build("edu_teacher_home").with("id", courses.get(position).getTeacher_id()).go(EduRecommendCourseActivity.this);
                    }
                });
            }
        });
        // First page request, made with the cursor still at 0 and 0.
        presenter.loadCourses(lastCourseId, lastPageview);
    }
}
