/*
 * Shows a paged list of scoop posts for one topic, whose id and title come from the launching
 * intent. onCreate binds the views, builds the list and adapter, attaches listeners, then asks the
 * presenter for the first page. The presenter answers through the view callbacks, each of which
 * first ends any running refresh or load-more animation. lastId is the paging cursor: "0" asks for
 * the first page, and after each showList it holds the id of the last item shown. Refresh, reload
 * and login events reset it to "0", while load-more keeps it. The activity listens on the event
 * bus from initView until onDestroy.
 */
package com.ixnevex.cloud.webtv.yunshang.scoop.topic;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.Route;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseActivity;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.ScoopListBean;
import com.ixnevex.cloud.webtv.yunshang.scoop.delegate.AudioDelegate;
import com.ixnevex.cloud.webtv.yunshang.scoop.delegate.PicDelegate;
import com.ixnevex.cloud.webtv.yunshang.scoop.delegate.TextDelegate;
import com.ixnevex.cloud.webtv.yunshang.scoop.delegate.VideoDelegate;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.EventBusHelper;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.EventMessages;
import com.ixnevex.cloud.webtv.yunshang.view.radiobutton.AudioPlayerManager;
import com.umeng.analytics.MobclickAgent;
import com.weavey.loading.lib.LoadingLayout;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

@Route("scoop_topic")
public class ScoopTopicActivity extends BaseActivity implements ScoopTopicContract.ScoopTopicView {

	@BindView(R.id.listview)
	RecyclerView listview;
	@BindView(R.id.title)
	TextView mTitle;
	@BindView(R.id.refresh)
	SmartRefreshLayout refresh;
	@BindView(R.id.load_mask)
	LoadingLayout loadMask;
	private ScoopTopicPresenter presenter;
	/**
	 * The adapter is given this exact list instance, so it is changed in place and followed by
	 * notifyDataSetChanged; assigning a new list here would leave the adapter showing the old one.
	 */
	private List<ScoopListBean> scoopList;
	private MultiItemTypeAdapter adapter;
	/**
	 * Cursor sent with every load. "0" means start over; otherwise it is the broke-news id of the
	 * last loaded item as a string.
	 */
	private String lastId = "0";
	private String topicId;
	private String topicTitle;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_scoop_topic);
		// The light status bar flag exists from API 23 (M) on, so the white bar with dark icons is
		// set only there.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
			Window window = getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setStatusBarColor(Color.WHITE);
			window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
		}
		// Binding must happen before initView, which uses every bound view.
		ButterKnife.bind(this);

		presenter = new ScoopTopicPresenter(this);
		// Both extras are read before initView, because the title is shown there and topicId goes
		// into every later load.
		topicId = getIntent().getStringExtra("id");
		topicTitle = getIntent().getStringExtra("title");
		initView();
		initListeners();

		String userName = (String) AppContext.getInstance().getParam("userName");
		presenter.loadScoopList(userName, lastId, topicId);

	}

	private void initView() {
		// The loading mask stays up until one of the presenter's show callbacks sets a final
		// status.
		loadMask.setStatus(LoadingLayout.Loading);
		// Registered here and unregistered in onDestroy, so login and attention events reach this
		// screen only while it exists.
		EventBusHelper.getInstance().register(this);
		scoopList = new ArrayList<>();
		mTitle.setText(topicTitle);
		refresh.setRefreshFooter(new ClassicsFooter(this));
		refresh.setRefreshHeader(new MaterialHeader(this));
		refresh.setEnableRefresh(true);
		refresh.b0(true);
		refresh.setEnableLoadMore(true);
		listview.addItemDecoration(new com.luck.picture.lib.g.b_2(this, 0, 5, ContextCompat.getColor(this, R.color.global_background)));
		listview.setLayoutManager(new LinearLayoutManager(this));
		// Each item is drawn by whichever added delegate accepts it: audio, text, video or
		// picture.
		adapter = new MultiItemTypeAdapter<>(this, scoopList);
		adapter.addItemViewDelegate(new AudioDelegate(false, this));
		adapter.addItemViewDelegate(new TextDelegate(false, this));
		adapter.addItemViewDelegate(new VideoDelegate(false, this));
		adapter.addItemViewDelegate(new PicDelegate(false, this));
		listview.setAdapter(adapter);
	}

	private void initListeners() {

		refresh.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
			@Override
			public void onRefresh(RefreshLayout refreshlayout) {
				// Resetting the cursor requests the first page again instead of the page after the
				// last shown item.
				lastId = "0";
				String userName = (String) AppContext.getInstance().getParam("userName");
				presenter.loadScoopList(userName, lastId, topicId);
				// Playing audio is stopped because the list is being reloaded; its play view is
				// put back to the end state and shows the clip duration again.
				AudioPlayerManager audioPlayerManager = AudioPlayerManager.getInstance();
				if (audioPlayerManager.isPlaying()) {
					audioPlayerManager.stop();
					audioPlayerManager.getPlayView().showEndState();
					audioPlayerManager.getPlayView().setContent(audioPlayerManager.getPlayingBean().getBrokeNews().getAudioDuration());
				}
			}

		});

		refresh.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
			@Override
			public void onLoadMore(RefreshLayout refreshLayout) {
				// The cursor is left as showList set it, so this fetches the items after the last
				// one shown.
				String userName = (String) AppContext.getInstance().getParam("userName");
				presenter.loadScoopList(userName, lastId, topicId);
			}

		});

		loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
			@Override
			public void onReload(View v) {
				lastId = "0";
				// While the retry runs, the reload button shows a loading label; the show
				// callbacks set it back to the retry label.
				loadMask.setReloadButtonText("加载中...");
				String userName = (String) AppContext.getInstance().getParam("userName");
				presenter.loadScoopList(userName, lastId, topicId);
			}
		});

		adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
				// position indexes scoopList directly because the adapter shows that list with
				// nothing added before it; the detail screen gets the item's broke-news id.
				Router.build("scoop_detail").with("id", scoopList.get(position).getBrokeNews().getId()).go(ScoopTopicActivity.this);
			}

			@Override
			public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
				// Returning false leaves long presses unconsumed.
				return false;
			}
		});

	}

	@Override
	public void showError(String errorMsg) {
		// Both finish calls are made because either a pull-to-refresh or a load-more may have
		// started the request.
		refresh.finishLoadMore();
		refresh.finishRefresh();
		loadMask.setStatus(LoadingLayout.Error);
		loadMask.setReloadButtonText("点击重试~~");
		loadMask.setErrorText(errorMsg);
	}

	@Override
	public void showEmpty(String msg) {
		refresh.finishLoadMore();
		refresh.finishRefresh();
		loadMask.setStatus(LoadingLayout.Empty);
		loadMask.setReloadButtonText("点击重试~~");
		loadMask.setEmptyText(msg);
	}

	@Override
	public void showNetworkError(String msg) {
		refresh.finishLoadMore();
		refresh.finishRefresh();
		loadMask.setStatus(LoadingLayout.No_Network);
		loadMask.setReloadButtonText("点击重试~~");
		loadMask.setNoNetworkText(msg);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void getMessage(EventMessages.LoginEvent2 event) {
		String userName = (String) AppContext.getInstance().getParam("userName");
		if (event != null) {
			lastId = "0";
			if (event.isLogin()) {
				presenter.loadScoopList(userName, lastId, topicId);
			} else {
				presenter.loadScoopList(userName, lastId, topicId);
			}
		}
	}

	@Override
	public void finishRefresh(String dateTitle) {
		refresh.finishLoadMore();
		refresh.finishRefresh();
	}

	@Override
	public void showToast(String at) {
		refresh.finishLoadMore();
		refresh.finishRefresh();
		Toasty.normal(this, at).show();
	}

	@Override
	public void showList(List<ScoopListBean> list, boolean isStickyTop) {
		refresh.finishLoadMore();
		refresh.finishRefresh();
		loadMask.setStatus(LoadingLayout.Success);
		loadMask.setReloadButtonText("点击重试~~");
		if (isStickyTop) {
			scoopList.addAll(list);
		} else {
			scoopList.clear();
			scoopList.addAll(list);
		}
		lastId = "" + list.get(list.size() - 1).getBrokeNews().getId();
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onBackPressed() {
		// If a video is in full-screen window mode, Back only leaves full screen and the activity
		// stays open.
		if (GSYVideoManager.backFromWindowFull(this)) {
			return;
		}
		super.onBackPressed();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBusHelper.getInstance().unregister(this);
	}

	@Override
	public void onPause() {
		// Audio is stopped and all video players released when the screen is left, so nothing
		// keeps playing in the background.
		AudioPlayerManager audioPlayerManager = AudioPlayerManager.getInstance();
		if (audioPlayerManager.isPlaying()) {
			audioPlayerManager.stop();
			audioPlayerManager.getPlayView().showEndState();
			audioPlayerManager.getPlayView().setContent(audioPlayerManager.getPlayingBean().getBrokeNews().getAudioDuration());
		}
		GSYVideoManager.releaseAllVideos();
		super.onPause();
		// The page name passed to both analytics services matches onResume, so each start is
		// paired with an end.
		StatService.onPause(this);
		StatService.onPageEnd(this, "内容话题");
		MobclickAgent.onPageEnd("内容话题");
		MobclickAgent.onPause(this);
	}


	@Override
	protected void onResume() {
		super.onResume();
		StatService.onResume(this);
		StatService.onPageStart(this, "内容话题");
		MobclickAgent.onPageStart("内容话题");
		MobclickAgent.onResume(this);
	}

	@OnClick(R.id.back_btn)
	public void onViewClicked() {
		finish();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void refreshMessage(EventMessages.AttentionChangeEvent event) {
		if (event != null) {
			ScoopListBean scoopListBean = event.getBean();
			for (int i = 0; i < scoopList.size(); i++) {
				if (scoopList.get(i).getBrokeNews().getId() == scoopListBean.getBrokeNews().getId()) {
					scoopList.get(i).setIsAttention(scoopListBean.getIsAttention());
					scoopList.get(i).setAttention(scoopListBean.getAttention());
				}
			}
			adapter.notifyDataSetChanged();
		}
	}
}
