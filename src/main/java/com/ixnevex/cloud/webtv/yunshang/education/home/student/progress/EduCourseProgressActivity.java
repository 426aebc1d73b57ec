/*
 * Lists the student's courses in a two-column grid, with pull-to-refresh and load-more paging.
 * Paging uses lastUpdateTime as a cursor: an empty string requests the first page, and after each
 * successful load it holds the update time of the last course received. Refresh and retry reset
 * the cursor, while load-more sends it back unchanged. showCourseList replaces the list when the
 * presenter's loadMore flag is false and appends when it is true. Tapping a course opens the
 * "edu_course" route with that course's id, title and cover.
 */
package com.ixnevex.cloud.webtv.yunshang.education.home.student.progress;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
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
import com.ixnevex.cloud.webtv.yunshang.entity.EduCourseListBean;
import com.ixnevex.cloud.webtv.yunshang.utils.NetworkUtils2;
import com.weavey.loading.lib.LoadingLayout;

import java.util.ArrayList;
import java.util.List;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;


@Route("edu_progress_list")
public class EduCourseProgressActivity extends NewBaseActivity implements CourseProgressContract.View2 {
	@BindView(R.id.recycle_view)
	RecyclerView recycleView;
	@BindView(R.id.refresh)
	SmartRefreshLayout refresh;
	@BindView(R.id.load_mask)
	LoadingLayout loadMask;
	/**
	 * 课程列表
	 */
	private List<EduCourseListBean> courseList = new ArrayList<>();
	/**
	 * Backed by courseList, so click positions index that list directly and changes are made in
	 * place before notifying.
	 */
	private CommonAdapter<EduCourseListBean> adapter;
	/**
	 * Created in init and used by every load path: first load, retry, refresh and load-more.
	 */
	private CourseProgressPresenter presenter;
	/**
	 * 上次更新时间，默认空
	 */
	private String lastUpdateTime = "";
	/**
	 * 学生用户名
	 */
	private String userName;

	@Override
	protected void initImmersionBar(ImmersionBar mImmersionBar) {
		mImmersionBar.statusBarColor(R.color.white)
				.statusBarDarkFont(true)
				.fitsSystemWindows(true)
				.init();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_edu_progress;
	}

	@Override
	protected void initData() {
		loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
			@Override
			public void onReload(View v) {
				loadMask.setReloadButtonText("加载中...");
				// The cursor is reset so that a retry starts again from the first page.
				lastUpdateTime = "";
				presenter.getCourseList(userName, lastUpdateTime);
			}
		});
		refresh.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh(@NonNull RefreshLayout refreshLayout) {
				// A pull-to-refresh likewise clears the cursor and fetches the first page again.
				lastUpdateTime = "";
				presenter.getCourseList(userName, lastUpdateTime);
			}
		});
		refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
			@Override
			public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
				// Sends the current cursor, so the next page starts after the last course already
				// shown.
				presenter.getCourseList(userName, lastUpdateTime);
			}
		});
		adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
				// The position is valid for courseList because the adapter draws straight from
				// that list.
				Router.build("edu_course")
						.with("id", courseList.get(position).getId())
						.with("title", courseList.get(position).getTitle())
						.with("cover", courseList.get(position).getCover())
						.go(EduCourseProgressActivity.this);
			}

			@Override
			public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
				// Returns false, so a long press is not consumed and triggers nothing here.
				return false;
			}
		});
	}

	/**
	 * 显示加载错误的信息
	 *
	 * @param errorMsg
	 * @param loadMore 是否加载更多
	 */
	@Override
	public void showLoadError(String errorMsg, boolean loadMore) {
		loadMask.setReloadButtonText("点击重试~");
		// A failed load-more only closes the footer; the courses already shown and the mask stay
		// as they are.
		if (loadMore) {//加载更多失败
			refresh.finishLoadMore();
		} else {
			refresh.finishRefresh();
			// Only a failed first-page load replaces the list with the error mask.
			loadMask.setStatus(LoadingLayout.Error);
			// Offline is checked first, then a "暂无" message shows the empty image; errorMsg must
			// be non-null once the network is up.
			if (!NetworkUtils2.isNetworkAvailable(this)) {
				loadMask.setErrorImage(R.drawable.error_network);
				loadMask.setErrorText("网络异常，请检查您的网络！");
			} else if (errorMsg.contains("暂无")) {
				loadMask.setErrorImage(R.drawable.empty_content);
				loadMask.setErrorText(errorMsg);
			} else {
				loadMask.setErrorImage(R.drawable.error_content);
				loadMask.setErrorText(errorMsg);
			}
		}
	}

	/**
	 * 显示课程列表
	 *
	 * @param courseProgressBeanList
	 * @param loadMore               是否加载更多
	 */
	@Override
	public void showCourseList(List<EduCourseListBean> courseProgressBeanList, boolean loadMore) {
		loadMask.setReloadButtonText("点击重试~");
		loadMask.setStatus(LoadingLayout.Success);
		// Needs a non-empty page, because the last item is read by index. If a page ends with a
		// course whose update time is t, the next load-more sends t.
		lastUpdateTime = courseProgressBeanList.get(courseProgressBeanList.size() - 1).getUpdateTime();
		if (loadMore) {//加载更多成功
			refresh.finishLoadMore();
		} else {
			refresh.finishRefresh();
			// Clearing before addAll makes a first-page result replace the old list instead of
			// adding to it.
			courseList.clear();
		}
		courseList.addAll(courseProgressBeanList);
		adapter.notifyDataSetChanged();
	}

	@Override
	protected void init() {
		//默认显示加载中
		loadMask.setStatus(LoadingLayout.Loading);
		presenter = new CourseProgressPresenter(this);
		//获取学生用户名
		userName = (String) AppContext.getInstance().getParam("userName");
		//设置下拉刷新头部
		refresh.setRefreshHeader(new MaterialHeader(this));
		// Adds the footer that load-more needs, and the line below turns load-more on.
		refresh.setRefreshFooter(new ClassicsFooter(this));
		refresh.setEnableLoadMore(true);
		//设置课程列表布局管理器
		recycleView.setLayoutManager(new GridLayoutManager(this, 2));
		recycleView.setAdapter(adapter = new CommonAdapter<EduCourseListBean>(this, R.layout.item_edu_progress, courseList) {
			@Override
			protected void convert(ViewHolder holder, EduCourseListBean item, int position) {
				holder.setText(R.id.title, item.getTitle());
				holder.setText(R.id.name, item.getTeacher_name());
				// Builds the count label. For example, a course count of 12 gives "共12课".
				holder.setText(R.id.course_num, "共" + item.getCourseCount() + "课");
				RoundedImageView cover = (RoundedImageView) holder.getView(R.id.cover);
				Glide.with(EduCourseProgressActivity.this)
						.load(item.getCover())
						.apply(new RequestOptions()
								.error(R.drawable.cover_normal_default)
								.placeholder(R.drawable.cover_normal_default))
						.into(cover);
			}
		});
		//查询课程进度列表
		presenter.getCourseList(userName, lastUpdateTime);
	}

	@OnClick(R.id.back_btn)
	public void onViewClicked() {
		// The back button closes the screen.
		finish();
	}
}
