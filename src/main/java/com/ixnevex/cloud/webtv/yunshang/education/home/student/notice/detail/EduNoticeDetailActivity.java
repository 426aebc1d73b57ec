/*
 * Shows one class notice with its title, content, update time and picture list. init puts the mask
 * into its loading state, reads the notice id from the launching intent, builds the picture
 * adapter and asks NoticeDetailPresenter for the detail. The presenter answers through showDetail,
 * which fills the views, or through showError, which switches the mask to an error state. The
 * reload listener from initData repeats the same request for the same id.
 */
package com.ixnevex.cloud.webtv.yunshang.education.home.student.notice.detail;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chenenyu.router.annotation.Route;
import com.gyf.barlibrary.ImmersionBar;
import com.makeramen.roundedimageview.RoundedImageView;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.NewBaseActivity;
import com.ixnevex.cloud.webtv.yunshang.entity.EduClassNoticeBean;
import com.ixnevex.cloud.webtv.yunshang.utils.NetworkUtils2;
import com.weavey.loading.lib.LoadingLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;


@Route("edu_notice_detail")
public class EduNoticeDetailActivity extends NewBaseActivity implements NoticeDetailContract.View2 {
	@BindView(R.id.title)
	TextView title;
	@BindView(R.id.date)
	TextView date;
	@BindView(R.id.summary)
	TextView summary;
	@BindView(R.id.recycle_view)
	RecyclerView recycleView;
	@BindView(R.id.load_mask)
	LoadingLayout loadMask;
	/**
	 * Created in init; the reload listener only reaches it when the retry button is tapped.
	 */
	private NoticeDetailPresenter presenter;

	/**
	 * 图片列表
	 */
	private List<String> picList = new ArrayList<>();
	/**
	 * Backed by picList itself, so showDetail must refill that same list in place and then notify
	 * this adapter.
	 */
	private CommonAdapter<String> adapter;
	/**
	 * 通知单ID
	 */
	private int noticeId;

	@Override
	protected void initImmersionBar(ImmersionBar mImmersionBar) {
		mImmersionBar.statusBarColor(R.color.white)
				.statusBarDarkFont(true)
				.fitsSystemWindows(true)
				.init();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_edu_notice_detail;
	}

	@Override
	protected void initData() {
		loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
			@Override
			public void onReload(View v) {
				// Shown while the retry runs; showDetail and showError both set the text back to
				// "点击重试~".
				loadMask.setReloadButtonText("加载中...");
				presenter.getDetail(noticeId);
			}
		});
	}

	@Override
	public void showError(String errorMsg) {
		loadMask.setStatus(LoadingLayout.Error);
		loadMask.setReloadButtonText("点击重试~");
		// Connectivity is checked first, so an offline device always gets the network image
		// whatever errorMsg says.
		if (!NetworkUtils2.isNetworkAvailable(this)) {
			loadMask.setErrorImage(R.drawable.error_network);
			loadMask.setErrorText("网络异常，请检查您的网络！");
		} else if (errorMsg.contains("暂无")) {
			// A message containing "暂无" means the notice has no content, so the empty image is
			// used instead of the error image.
			loadMask.setErrorImage(R.drawable.empty_content);
			loadMask.setErrorText(errorMsg);
		} else {
			// With the network up, errorMsg must be non-null here, because contains is called on
			// it above.
			loadMask.setErrorImage(R.drawable.error_content);
			loadMask.setErrorText(errorMsg);
		}
	}

	@Override
	protected void init() {
		//默认显示加载中
		loadMask.setStatus(LoadingLayout.Loading);
		presenter = new NoticeDetailPresenter(this);
		// Falls back to 0 when the intent carries no "id" extra, and 0 is then sent to the
		// presenter.
		noticeId = getIntent().getIntExtra("id", 0);
		recycleView.setLayoutManager(new LinearLayoutManager(this));
		// The adapter is assigned inline so that showDetail can notify it later.
		recycleView.setAdapter(adapter = new CommonAdapter<String>(EduNoticeDetailActivity.this, R.layout.item_edu_notice_detail, picList) {
			@Override
			protected void convert(ViewHolder holder, String pic, int position) {
				// Each row loads one picture URL, using the large default cover both while loading
				// and on failure.
				RoundedImageView imageView = (RoundedImageView) holder.getView(R.id.cover);
				Glide.with(EduNoticeDetailActivity.this)
						.load(pic)
						.apply(new RequestOptions()
								.placeholder(R.drawable.cover_large_default)
								.error(R.drawable.cover_large_default))
						.into(imageView);
			}
		});
		//加载数据
		presenter.getDetail(noticeId);
	}

	@Override
	public void showDetail(EduClassNoticeBean gradeListBean) {
		loadMask.setStatus(LoadingLayout.Success);
		loadMask.setReloadButtonText("点击重试~");
		title.setText(gradeListBean.getTitle());
		summary.setText(gradeListBean.getContent());
		date.setText(gradeListBean.getUpdateTimeShow());
		picList.clear();
		// getPicList must return an array, not null; an empty array leaves the picture list empty.
		picList.addAll(Arrays.asList(gradeListBean.getPicList()));
		// Redraws the rows from picList, which now holds only this notice's pictures.
		adapter.notifyDataSetChanged();
	}

	@OnClick({R.id.back_btn})
	public void onViewClicked() {
		// The back button closes the screen; nothing is saved.
		finish();
	}
}
