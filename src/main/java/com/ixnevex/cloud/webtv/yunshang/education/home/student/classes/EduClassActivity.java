/*
 * Class screen shared by students and the class master. It loads class information through
 * EduClassPresenter and fills the announcement panel, the master's name and avatar, and a
 * five-column member grid. In master mode it also shows a banner summarising pending join
 * requests. The View2 callbacks (showClassInfo, showApplyList, hideApplyLayout, showError) drive a
 * LoadingLayout mask. The mask starts in Loading and moves to Success or Error, and its reload
 * button repeats the class-info request. The activity registers with the event bus in init,
 * unregisters in onDestroy, and reloads class info whenever a PublishSuccessEvent arrives.
 */
package com.ixnevex.cloud.webtv.yunshang.education.home.student.classes;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.Route;
import com.gyf.barlibrary.ImmersionBar;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.NewBaseActivity;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.EduApplyListBean;
import com.ixnevex.cloud.webtv.yunshang.entity.EduClassbean;
import com.ixnevex.cloud.webtv.yunshang.utils.NavigationUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.NetworkUtils2;
import com.ixnevex.cloud.webtv.yunshang.utils.SpanUtils;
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
 * Callers may pass a boolean "isMaster" extra; when it is absent the screen runs in student mode.
 */
@Route(value = "edu_class")
public class EduClassActivity extends NewBaseActivity implements EduClassContract.View2 {
	
	@BindView(R.id.notice_content)
	TextView noticeContent;
	@BindView(R.id.top_layout)
	RelativeLayout topLayout;
	@BindView(R.id.bottom_layout)
	RelativeLayout bottomLayout;
	@BindView(R.id.announcement_title)
	TextView announcementTitle;
	@BindView(R.id.announcement_summary)
	TextView announcementSummary;
	@BindView(R.id.master_headicon)
	ImageView masterHeadicon;
	@BindView(R.id.master_name)
	TextView masterName;
	@BindView(R.id.recycle_view)
	RecyclerView recycleView;
	@BindView(R.id.load_mask)
	LoadingLayout loadMask;
	@BindView(R.id.announcement_layout)
	RelativeLayout announcementLayout;
	
	/**
	 * Created in init and reused by the reload listener, onResume and the event handler for every
	 * request.
	 */
	private EduClassPresenter presenter;
	private String userName;
	private boolean isMaster;
	/**
	 * Null until the first showClassInfo; the announcement-detail and master-avatar taps read the
	 * notice and master from it.
	 */
	private EduClassbean classBean;
	/**
	 * The member grid's adapter is built over this same list instance, so the list is refilled in
	 * place rather than replaced.
	 */
	private List<EduClassbean.Member> members = new ArrayList<>();
	private CommonAdapter<EduClassbean.Member> memberAdapter;
	
	@Override
	protected void initImmersionBar(ImmersionBar immersionBar) {
		immersionBar.statusBarColor(R.color.white).statusBarDarkFont(true).fitsSystemWindows(true).init();
	}
	
	@Override
	protected int getLayoutId() {
		return R.layout.activity_edu_class;
	}
	
	@Override
	protected void initData() {
		loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
			@Override
			public void onReload(View v) {
				// Shows loading text while the request runs; showClassInfo and showError both set
				// the button back to "点击重试~".
				loadMask.setReloadButtonText("加载中...");
				presenter.loadClassInfo(userName);
			}
		});
	}
	
	@Override
	public void showClassInfo(EduClassbean bean) {
		// Kept so the tap handlers can read the notice id and master id later.
		classBean = bean;
		loadMask.setStatus(LoadingLayout.Success);
		loadMask.setReloadButtonText("点击重试~");
		//公告为空,则隐藏
		if (bean.getNotice() == null || bean.getNotice().getId() == 0) {
			// A notice with id 0 is treated the same as a missing one, so a notice with a default
			// id hides the panel.
			announcementLayout.setVisibility(View.GONE);
		} else {//公告不为空，显示
			announcementLayout.setVisibility(View.VISIBLE);
			announcementTitle.setText(bean.getNotice().getTitle());
			announcementSummary.setText(bean.getNotice().getContent());
		}
		//老师为空，隐藏
		if (bean.getMaster() == null || bean.getMaster().getId() == 0) {
			// A missing master or id 0 hides both the avatar and the name.
			masterHeadicon.setVisibility(View.GONE);
			masterName.setVisibility(View.GONE);
		} else {//设置老师信息
			masterName.setVisibility(View.VISIBLE);
			masterHeadicon.setVisibility(View.VISIBLE);
			masterName.setText(bean.getMaster().getName());
			Glide.with(this).load(bean.getMaster().getLogo()).apply(new RequestOptions().error(R.drawable.comment_head_default).placeholder(R.drawable.comment_head_default).circleCrop()).into(masterHeadicon);
		}
		//学生列表
		members.clear();
		// Clear, addAll, then notify on the shared list; assigning a new list to members would
		// never reach the adapter.
		members.addAll(bean.getStudentList());
		memberAdapter.notifyDataSetChanged();
	}
	
	@Override
	public void showApplyList(List<EduApplyListBean> lists) {
		//申请列表的人数
		if (lists != null && lists.size() > 0) {
			// Worked example: one applicant A shows bold "A" then "申请进入班级". Two show bold "A、B".
			// Five show bold "A、B" then "等5人申请进入班级", so only the first two names ever appear.
			topLayout.setVisibility(View.VISIBLE);
			SpanUtils utils = new SpanUtils(this);
			switch (lists.size()) {
				case 1:
					utils.append(lists.get(0).getName())
							.setBold()
							.append("申请进入班级");
					break;
				case 2:
					utils.append(lists.get(0).getName() + "、" + lists.get(1).getName())
							.setBold()
							.append("申请进入班级");
					break;
				default:
					utils.append(lists.get(0).getName() + "、" + lists.get(1).getName())
							.setBold()
							.append("等" + lists.size() + "人申请进入班级");
					break;
			}
			noticeContent.setText(utils.create());
		} else {//为空
			topLayout.setVisibility(View.GONE);
		}
	}
	
	@Override
	public void hideApplyLayout(String message) {
		// Once the banner is hidden, onResume stops requesting the apply list, because it only
		// reloads while the banner is visible.
		topLayout.setVisibility(View.GONE);
	}
	
	@Override
	public void showError(String error) {
		loadMask.setStatus(LoadingLayout.Error);
		loadMask.setReloadButtonText("点击重试~");
		// The network check runs first, so when offline the network image and text always win,
		// whatever the error string says.
		if (!NetworkUtils2.isNetworkAvailable(this)) {
			loadMask.setErrorImage(R.drawable.error_network);
			loadMask.setErrorText("网络异常，请检查您的网络！");
		} else {
			// Errors containing "暂无" get the empty-content image and the rest get the error image;
			// both show the error text itself.
			if (error.contains("暂无")) {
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
		// The mask stays in Loading until the first showClassInfo or showError.
		loadMask.setStatus(LoadingLayout.Loading);
		// Paired with unregister in onDestroy, so refresh only receives events while this activity
		// exists.
		EventBusHelper.getInstance().register(this);
		isMaster = getIntent().getBooleanExtra("isMaster", false);
		// Read once from the app-wide parameter store and passed unchanged to every presenter
		// request.
		userName = (String) AppContext.getInstance().getParam("userName");
		presenter = new EduClassPresenter(this);
		// Student mode hides both the join-request banner and the bottom panel.
		if (!isMaster) {//学生
			topLayout.setVisibility(View.GONE);
			bottomLayout.setVisibility(View.GONE);
		} else {//老师
			topLayout.setVisibility(View.VISIBLE);
			topLayout.setVisibility(View.VISIBLE);
			
		}
		
		
		// Five columns, e.g. 12 members fill rows of 5, 5 and 2.
		recycleView.setLayoutManager(new GridLayoutManager(this, 5));
		recycleView.setAdapter(memberAdapter = new CommonAdapter<EduClassbean.Member>(this, R.layout.item_edu_class_member, members) {
			@Override
			protected void convert(ViewHolder holder, EduClassbean.Member bean, int position) {
				holder.setText(R.id.name, bean.getName());
				ImageView cover = (ImageView) holder.getView(R.id.cover);
				Glide.with(EduClassActivity.this).load(bean.getLogo()).apply(new RequestOptions().error(R.drawable.comment_head_default).placeholder(R.drawable.comment_head_default).circleCrop()).into(cover);
			}
		});
		// The first load is issued after the adapter is attached, so the notify in showClassInfo
		// reaches a ready adapter.
		presenter.loadClassInfo(userName);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBusHelper.getInstance().unregister(this);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// The apply list reloads on resume only in master mode while the banner is shown.
		// Cancelling it, an empty list or hideApplyLayout all hide it, and that stops later
		// reloads.
		if (isMaster && topLayout.getVisibility() == View.VISIBLE)
			presenter.loadApplyList(userName);
	}
	
	@OnClick({R.id.back_btn, R.id.notice_cancel, R.id.notice_detail, R.id.more, R.id.announcement_detail, R.id.release_announcement_btn, R.id.master_headicon})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.back_btn:
				finish();
				break;
			case R.id.notice_cancel://关闭申请信息
				// Hides the banner for the rest of this activity's life, since nothing in this
				// class shows it again after init.
				topLayout.setVisibility(View.GONE);
				break;
			case R.id.notice_detail://申请页
				NavigationUtils.navigate("edu_class_apply", EduClassActivity.this);
				break;
			case R.id.more://全部公告
				NavigationUtils.navigate("edu_notice_list", EduClassActivity.this);
				break;
			case R.id.announcement_detail://公告详情
				// Passes the id of the loaded notice as "id"; this reads classBean, which is set
				// by showClassInfo.
				Router.build("edu_notice_detail").with("id", classBean.getNotice()
						.getId()).go(EduClassActivity.this);
				break;
			case R.id.release_announcement_btn://发布公告
				NavigationUtils.navigate("edu_class_publish", EduClassActivity.this);
				break;
			case R.id.master_headicon://老师主页
				// Only students open the teacher's home page; in master mode the tap does nothing.
				if (!isMaster)
					Router.build("edu_teacher_home").with("id", classBean.getMaster().getId()).go(EduClassActivity.this);
				break;
			default:
				break;
		}
	}
	
	@SuppressLint("SetTextI18n")
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void refresh(EventMessages.PublishSuccessEvent event) {
		// Runs on the main thread after a publish and reloads only class info, not the apply list.
		if (event != null)
			presenter.loadClassInfo(userName);
	}
	
	
}
