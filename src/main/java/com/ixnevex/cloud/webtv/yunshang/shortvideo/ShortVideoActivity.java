/*
 * Hosts one short-video activity, whose id comes from the intent, with four tab pages, a user
 * avatar, and a bottom bar with search and shoot buttons. onCreate sets the shared
 * "short_video_state" config to "END", then loadJoinState replaces it with the server's answer.
 * The shoot button reads that state: "BEGINNING" leads through permissions and a login check to a
 * shoot screen, "END" shows an ended toast, and any other value a not-started toast.
 * onContentScrolled slides the bottom bar out or in by 70dp. The enum field and the animating flag
 * stop animations from overlapping. Login events on the event bus update the avatar.
 */
package com.ixnevex.cloud.webtv.yunshang.shortvideo;

import android.Manifest;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorListener;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.Route;
import com.flyco.tablayout.SlidingTabLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseActivity;
import com.ixnevex.cloud.webtv.yunshang.base.BaseStringBean;
import com.ixnevex.cloud.webtv.yunshang.base.JsonCallback2;
import com.ixnevex.cloud.webtv.yunshang.base.ResponseParser;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.shortvideo.home.ShortVideoHomeFragment;
import com.ixnevex.cloud.webtv.yunshang.shortvideo.introduction.ShortVideoIntroductionFragment;
import com.ixnevex.cloud.webtv.yunshang.shortvideo.rank.ShortVideoRankFragment;
import com.ixnevex.cloud.webtv.yunshang.shortvideo.theme.ShortVideoThemeFragment;
import com.ixnevex.cloud.webtv.yunshang.utils.LoginChecker;
import com.ixnevex.cloud.webtv.yunshang.utils.NavigationUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.PermissionUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.EventBusHelper;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.EventMessages;
import com.zhy.http.okhttp.OkHttpUtils;

import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import es.dmoral.toasty.Toasty;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route("short_video_main")
public class ShortVideoActivity extends BaseActivity {

	@BindView(R.id.user_avatar)
	RoundedImageView userAvatar;
	@BindView(R.id.tabLayout)
	SlidingTabLayout tabLayout;
	@BindView(R.id.view_pager)
	ViewPager viewPager;
	@BindView(R.id.bottom_bar)
	RelativeLayout bottomBar;
	/**
	 * Set before each slide starts, so more scrolling in the same direction does not move the bar
	 * again.
	 */
	private BottomBarStatus bottomBarStatus = BottomBarStatus.EXPAND;
	private String activityId;
	/**
	 * True while a slide runs; onContentScrolled ignores every call until it ends.
	 */
	boolean isBottomBarAnimating = false;
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_short_video);
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
			Window window = getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setStatusBarColor(Color.WHITE);
			window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
		}
		ButterKnife.bind(this);

		// Set to "END" first, so the shoot button reports the activity as ended until the
		// join-state request answers.
		AppContext.getInstance().getConfigMap().put("short_video_state", "END");
		activityId = getIntent().getStringExtra("id");
		initViewPager();
		loadJoinState();
	}

	/**
	 * Asynchronous. A response with code 200 stores its data string as the state; any other code,
	 * or a failed request, stores "END".
	 */
	private void loadJoinState() {
		OkHttpUtils.get().url("http://api.example/act/isJoin")
				.addParams("actId", activityId)
				.addParams("siteId", "212")
				.build()
				.execute(new JsonCallback2<BaseStringBean>(new ResponseParser()) {
					@Override
					public void onResponse(BaseStringBean response, int id) {
						if (response.getCode() == 200) {
							AppContext.getInstance().getConfigMap().put("short_video_state", response.getData());
						} else {
							AppContext.getInstance().getConfigMap().put("short_video_state", "END");
						}
					}

					@Override
					public void onError(Call call, Exception e, int id) {
						AppContext.getInstance().getConfigMap().put("short_video_state", "END");
					}
				});
	}

	private void initViewPager() {
		EventBusHelper.getInstance().register(this);
		// The stored avatar is loaded only when Hawk has a "login" entry; otherwise the layout's
		// default image stays.
		if (Hawk.contains("login")) {
			String url = (String)AppContext.getInstance().getParam("headicon");
			// The default head image is shown while loading and also if loading fails.
			Glide.with(this).load(url).apply(new RequestOptions().error(R.drawable.comment_head_default).placeholder(R.drawable.comment_head_default)).into(userAvatar);
		}
		// Fragment order must match the titles array passed below, since both are looked up by the
		// same position.
		List<Fragment> fragmentList = new ArrayList<>();
		fragmentList.add(ShortVideoHomeFragment.newInstance(activityId));
		fragmentList.add(ShortVideoThemeFragment.newInstance(activityId));
		fragmentList.add(ShortVideoRankFragment.newInstance(activityId));
		fragmentList.add(ShortVideoIntroductionFragment.newInstance(activityId));
		viewPager.setAdapter(new ShortVideoPagerAdapter(getSupportFragmentManager(), fragmentList, new String[]{"首页", "主题秀", "排行榜", "介绍"}));
		// A limit of 3 keeps all four pages alive (the current one plus 3), so switching tabs
		// never recreates a fragment.
		viewPager.setOffscreenPageLimit(3);
		tabLayout.setViewPager(viewPager);
	}

	private enum BottomBarStatus {
		EXPAND,
		COLLAPSED
	}

	/**
	 * Returns the prebuilt fragments rather than creating them; getCount follows the fragment
	 * list, so titles needs at least as many entries.
	 */
	class ShortVideoPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {

		private List<Fragment> fragments;
		private String[] titles;

		public ShortVideoPagerAdapter(androidx.fragment.app.FragmentManager fm, List<Fragment> fragments, String[] titles) {
			super(fm);
			this.fragments = fragments;
			this.titles = titles;
		}

		@Override
		public int getCount() {
			return fragments.size();
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return titles[position];
		}

		@Override
		public Fragment getItem(int position) {
			return fragments.get(position);
		}
	}

	@OnClick({R.id.back_btn, R.id.user_avatar, R.id.search_btn, R.id.shoot_btn})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.back_btn:
				finish();
				break;
			case R.id.user_avatar:
				// Opens the user page with the stored userName and the activity id when logged in;
				// otherwise shows a toast and goes to login.
				LoginChecker.checkLogin(this, new LoginChecker.LoginCallback() {
					@Override
					public void onResult(boolean isLogged) {
						if (isLogged) {
							String userName = (String) AppContext.getInstance().getParam("userName");
							Router.build("short_video_user")
									.with("userName", userName)
									.with("id", activityId)
									.go(ShortVideoActivity.this);
						} else {
							Toasty.normal(ShortVideoActivity.this, "尚未登录或登录已失效！").show();
							NavigationUtils.toLogin(ShortVideoActivity.this, 0);
						}
					}

					// Errors from the login check are ignored.
					@Override
					public void onError(String error) {

					}
				});
				break;
			case R.id.search_btn:
				Router.build("short_video_search")
						.with("type", "all")
						.with("id", activityId)
						.go(ShortVideoActivity.this);
				break;
			case R.id.shoot_btn:
				// Reads the value written in onCreate or by loadJoinState.
				String state = (String) AppContext.getInstance().getParam("short_video_state");
				if (state.equals("BEGINNING")) {
					// Storage, camera and microphone access are requested under request code 1;
					// the login check runs only after all are granted.
					PermissionUtils.requestPermissions(this, 1, new String[]{
							Manifest.permission.WRITE_EXTERNAL_STORAGE,
							Manifest.permission.CAMERA,
							Manifest.permission.RECORD_AUDIO}, new PermissionUtils.PermissionCallback() {
						@Override
						public void onPermissionGranted() {
							LoginChecker.checkLogin(ShortVideoActivity.this, new LoginChecker.LoginCallback() {
								@Override
								public void onResult(boolean isLogged) {
									if (isLogged) {
										// StringUtils.isNewShoot decides which of the two shoot
										// screens opens; both get the activity id.
										if (StringUtils.isNewShoot()) {
											Router.build("short_video_shoot2")
													.with("id", activityId)
													.go(ShortVideoActivity.this);
										} else {
											Router.build("short_video_shoot")
													.with("id", activityId)
													.go(ShortVideoActivity.this);
										}
									} else {
										Toasty.normal(ShortVideoActivity.this, "尚未登录或登录已失效！").show();
										NavigationUtils.toLogin(ShortVideoActivity.this, 0);
									}
								}

								@Override
								public void onError(String error) {

								}
							});
						}

						@Override
						public void onPermissionDenied() {
							PermissionUtils.showDeniedDialog(ShortVideoActivity.this);
						}
					});
				} else if (state.equals("END")) {
					showToast2("活动已结束！", 4);
				} else {
					showToast2("活动未开始！", 4);
				}
				break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBusHelper.getInstance().unregister(this);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void getMessage(EventMessages.LoginEvent2 event) {
		if (event != null) {
			if (event.isLogin()) {
				String url = (String) AppContext.getInstance().getParam("headicon");
				Glide.with(this).load(url).apply(new RequestOptions().error(R.drawable.comment_head_default).placeholder(R.drawable.comment_head_default)).into(userAvatar);
			} else {
				userAvatar.setImageResource(R.drawable.comment_head_default);
			}
		}
	}

	/**
	 * scrollState is a signed scroll amount: above 10 hides the bar, below -10 shows it, and
	 * values from -10 to 10 are ignored. Example: 25 while expanded moves the bar 70dp down and
	 * marks it COLLAPSED; a later -25 moves it 70dp back up. translationYBy is relative, so the
	 * status must match the bar's real position for each hide to be undone by exactly one show.
	 */
	public void onContentScrolled(int scrollState) {
		if (isBottomBarAnimating) {
			return;
		}
		if (scrollState > 10) {
			if (bottomBarStatus == BottomBarStatus.EXPAND) {
				bottomBarStatus = BottomBarStatus.COLLAPSED;
				ViewCompat.animate(bottomBar).translationYBy(StringUtils.dp2px(this, 70)).setDuration(300).setListener(new ViewPropertyAnimatorListener() {
					@Override
					public void onAnimationStart(View view) {
						isBottomBarAnimating = true;
					}

					@Override
					public void onAnimationEnd(View view) {
						isBottomBarAnimating = false;
					}

					@Override
					public void onAnimationCancel(View view) {

					}
				});
			}
		} else if (scrollState < -10) {
			if (bottomBarStatus == BottomBarStatus.COLLAPSED) {
				bottomBarStatus = BottomBarStatus.EXPAND;
				ViewCompat.animate(bottomBar).translationYBy(-StringUtils.dp2px(this, 70)).setDuration(300).setListener(new ViewPropertyAnimatorListener() {
					@Override
					public void onAnimationStart(View view) {
						isBottomBarAnimating = true;
					}

					@Override
					public void onAnimationEnd(View view) {
						isBottomBarAnimating = false;
					}

					@Override
					public void onAnimationCancel(View view) {

					}
				});
			}
		}
	}
}
