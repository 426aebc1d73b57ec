/*
 * Shows one news item whose id comes from the "id" intent extra: onCreate builds the presenter and
 * asks it for the detail, and the NewsDetailView methods showDetail and showLoadError render the
 * result or the error. showDetail picks a layout from the item's type: an article whose HTML body
 * is rewritten with jsoup and loaded into the local webview, an external link loaded into a second
 * web view built inside webLayout, or a video shown in the player above an HTML body. newsDetail,
 * set in showDetail, is read later by the share buttons and the options menu. The stored
 * "fontSize" preference (0–4) sets the text zoom of both web views. Back and toolbar home first
 * leave fullscreen video, then step back in webview history, then in outlinkWebView history, and
 * only then finish.
 */
package com.ixnevex.cloud.webtv.yunshang.news.jlnews;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chenenyu.router.annotation.Route;
import com.just.library.AgentWeb;
import com.just.library.b1;
import com.just.library.h_2;
import com.just.library.u0;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseActivity;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.JLNewDetailBean;
import com.ixnevex.cloud.webtv.yunshang.news.normal.ImageJsBridge;
import com.ixnevex.cloud.webtv.yunshang.utils.PermissionUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.DateUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.NetworkUtils2;
import com.ixnevex.cloud.webtv.yunshang.utils.ShareUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.preference.PreferenceUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.dialog.CommonDialog;
import com.ixnevex.cloud.webtv.yunshang.view.MyWebView;
import com.ixnevex.cloud.webtv.yunshang.view.ShareDialog;
import com.ixnevex.cloud.webtv.yunshang.view.video.detailvideo.QYVideoPlayer;
import com.weavey.loading.lib.LoadingLayout;

import java.io.File;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;

/**
 * Registered under the route "jl_news"; the views below are bound by ButterKnife.bind in onCreate,
 * so none of them may be used before that call.
 */
@Route("jl_news")
public class JLNewsDetailActivity extends BaseActivity implements NewsDetailContract.NewsDetailView {

	@BindView(R.id.toolbar_title)
	TextView toolbarTitle;
	@BindView(R.id.toolbar_layout)
	Toolbar toolbarLayout;
	@BindView(R.id.video_player)
	QYVideoPlayer videoPlayer;
	@BindView(R.id.title_news)
	TextView mTitle;
	@BindView(R.id.scan)
	TextView scan;
	@BindView(R.id.publish_date)
	TextView publishDate;
	@BindView(R.id.origin_writer)
	TextView originWriter;
	@BindView(R.id.summary)
	TextView summary;
	@BindView(R.id.webview)
	MyWebView webview;
	@BindView(R.id.web_layout)
	LinearLayout webLayout;
	@BindView(R.id.share_wechat)
	TextView shareWechat;
	@BindView(R.id.share_circle)
	TextView shareCircle;
	@BindView(R.id.share_qq)
	TextView shareQq;
	@BindView(R.id.load_mask)
	LoadingLayout loadMask;

	/**
	 * Counts reloads of the external-link page; after the first finished load it becomes 1, which
	 * stops any further automatic reload.
	 */
	private int reloadCount = 0;

	private NewsDetailPresenter presenter;

	/**
	 * Stays null until showDetail runs, so the menu's share dialog checks it before use.
	 */
	private JLNewDetailBean newsDetail;
	private String newsId;
	/**
	 * Set only in the "JLOutNews" case of showDetail; it stays null for the other types, so each
	 * use checks for null.
	 */
	private WebView outlinkWebView;

	/**
	 * Parses the body into a full jsoup document and serializes it back, so the returned string is
	 * a whole HTML page even when the input is a fragment.
	 */
	private String processContentHtml(String content) {
		Element parse = Jsoup.parse(content);
		for (Element element : parse.select("img")) {
			// Caps each image at the view's width and keeps its aspect ratio, so wide images need
			// no horizontal scrolling in the single-column layout.
			element.attr("style", "max-width:100%;height:auto;");
		}
		// 去掉重复的段首
		parse.select("div.titleDivs").remove();

		parse.toString();
		return parse.toString();
	}

	/**
	 * Shows the loading state before the request, so the mask is already up when showDetail or
	 * showLoadError replaces it.
	 */
	private void initMethod() {
		loadMask.setStatus(LoadingLayout.Loading);

		presenter.getDetail(newsId);
	}

	/**
	 * Called by configWebView before any HTML is loaded, so these settings apply to the first
	 * render.
	 */
	private void initWebView() {
		//开启JavaScript支持
		webview.getSettings().setJavaScriptEnabled(true);
		webview.getSettings().setDefaultTextEncodingName("utf-8");
		// With the wide viewport off and SINGLE_COLUMN layout, text wraps to the screen width
		// instead of a desktop-width page.
		webview.getSettings().setUseWideViewPort(false);
		webview.getSettings().setLoadWithOverviewMode(true);
		webview.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);//提高渲染的优先级
		webview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

		// Level 2 is the default when nothing is stored, which applyTextZoom turns into 100%.
		int progress = PreferenceUtils.getInstance(JLNewsDetailActivity.this).getInt("fontSize", 2);
		applyTextZoom(progress);

		//图片先不加载
		webview.getSettings().setBlockNetworkImage(true);

	}

	/**
	 * Maps a level to a percentage: 0→50, 1→75, 2→100, 3→150, 4→200; any other value leaves the
	 * current zoom as it was. For example, level 3 gives 150% on webview.
	 */
	private void applyTextZoom(int progress) {
		switch (progress) {
			case 0:
				webview.getSettings().setTextZoom(50);
				break;
			case 1:
				webview.getSettings().setTextZoom(75);
				break;
			case 2:
				webview.getSettings().setTextZoom(100);
				break;
			case 3:
				webview.getSettings().setTextZoom(150);
				break;
			case 4:
				webview.getSettings().setTextZoom(200);
				break;
		}
		// Copies the same zoom to the external-link view when it exists, so a size change from the
		// dialog also reaches an open external page.
		if (outlinkWebView != null) {
			outlinkWebView.getSettings().setTextZoom(webview.getSettings().getTextZoom());
		}
	}

	private void initListener() {
		// The retry button shows a loading text and sends the same request again; showDetail or
		// showLoadError later sets the text back to the retry prompt.
		loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
			@Override
			public void onReload(View view) {
				loadMask.setReloadButtonText("加载中...");
				presenter.getDetail(newsId);
			}
		});

		shareCircle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Each share button first asks for external storage write permission with request
				// code 1; only when it is granted does it share, and a denial shows the app's
				// denied dialog.
				PermissionUtils.requestPermissions(JLNewsDetailActivity.this, 1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new PermissionUtils.PermissionCallback() {
					@Override
					public void onPermissionGranted() {
						// Shares the loaded item's brief, title and cover image; the three buttons
						// differ only in the channel name passed here ("Circle", "QQ" or
						// "WeiXin").
						ShareUtils.getInstance().share("Circle", newsId, 23, newsDetail.getBrief(), newsDetail.getTitle(), newsDetail.getIndex_pic(), JLNewsDetailActivity.this);
					}

					@Override
					public void onPermissionDenied() {
						PermissionUtils.showDeniedDialog(JLNewsDetailActivity.this);
					}
				});
			}
		});

		shareQq.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				PermissionUtils.requestPermissions(JLNewsDetailActivity.this, 1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new PermissionUtils.PermissionCallback() {
					@Override
					public void onPermissionGranted() {
						ShareUtils.getInstance().share("QQ", newsId, 23, newsDetail.getBrief(), newsDetail.getTitle(), newsDetail.getIndex_pic(), JLNewsDetailActivity.this);
					}

					@Override
					public void onPermissionDenied() {
						PermissionUtils.showDeniedDialog(JLNewsDetailActivity.this);
					}
				});

			}
		});

		shareWechat.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				PermissionUtils.requestPermissions(JLNewsDetailActivity.this, 1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new PermissionUtils.PermissionCallback() {
					@Override
					public void onPermissionGranted() {
						ShareUtils.getInstance().share("WeiXin", newsId, 23, newsDetail.getBrief(), newsDetail.getTitle(), newsDetail.getIndex_pic(), JLNewsDetailActivity.this);
					}

					@Override
					public void onPermissionDenied() {
						PermissionUtils.showDeniedDialog(JLNewsDetailActivity.this);
					}
				});

			}
		});
	}

	/**
	 * Empty content shows the error state instead of a blank page.
	 */
	private void configWebView(String content) {
		initWebView();
		if (StringUtils.isNotEmpty(content)) {
			String s = processContentHtml(content);
			// The null base URL means the HTML is loaded with no site origin.
			webview.loadDataWithBaseURL(null, s, "text/html", "utf-8", null);
			// The bridge gets the image URLs taken from the processed HTML, and its name
			// "imagelistener" is the one the injected script in addImageClickListener calls.
			webview.addJavascriptInterface(new ImageJsBridge(JLNewsDetailActivity.this, StringUtils.getImageUrls(s)), "imagelistener");
			webview.setWebViewClient(new ImageWebViewClient());
		} else {
			showLoadError();
		}
	}


	/**
	 * The steps run in order: bind views, style the status bar, set the toolbar, create the
	 * presenter, read the id, then request; initMethod needs both presenter and newsId.
	 */
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_jl_news);
		ButterKnife.bind(this);
		// On Android 6.0 and later the status bar is white with dark icons, which the
		// light-status-bar flag requires.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			Window window = getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setStatusBarColor(Color.WHITE);
			window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
		}

		setSupportActionBar(toolbarLayout);
		presenter = new NewsDetailPresenter(JLNewsDetailActivity.this);
		newsId = getIntent().getStringExtra("id");

		initMethod();

		initListener();
	}

	/**
	 * Web client for the local article view: it blocks network images while a page loads, then
	 * decides on finish whether to allow them and makes each image clickable.
	 */
	class ImageWebViewClient extends WebViewClient {
		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);

			// On Wi-Fi images always load; otherwise the "noPicture" preference decides, where
			// true keeps them blocked, and the default false loads them.
			if (NetworkUtils2.isWifiConnected(JLNewsDetailActivity.this)) {
				webview.getSettings().setBlockNetworkImage(false);
			} else {
				boolean imgMode = PreferenceUtils.getInstance(JLNewsDetailActivity.this).getBoolean("noPicture", false);
				webview.getSettings().setBlockNetworkImage(imgMode);
			}
			// Remeasures the view with unspecified size specs after the content has loaded.
			int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
			int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
			//重新测量
			webview.measure(w, h);
			//点击图片查看
			addImageClickListener(view);
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Non-http(s) links are swallowed here with no action. An http(s) link is sent to an
			// external viewer, and returning true keeps this WebView from loading it.
			if (!url.startsWith("http:") && !url.startsWith("https:")) {
				return true;
			}
			// startActivity fails when no app can open the URL; the exception is printed and the
			// link is still consumed.
			try {
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
				startActivity(intent);
			} catch (Exception e) {
				e.printStackTrace();
			}

			return true;
		}

		/**
		 * Runs script in the loaded page that sets an onclick on each img element, passing the
		 * image's src to the openImage method of the "imagelistener" bridge.
		 */
		@JavascriptInterface
		private void addImageClickListener(WebView webView) {
			//这段js函数的功能就是，遍历所有的img几点，并添加onclick函数，在还是执行的时候调用本地接口传递url过去
			webView.loadUrl("javascript:(function(){"
					+ "  var objs = document.getElementsByTagName(\"img\"); "
					+ "  for(var i=0;i<objs.length;i++){  "
					+ "   objs[i].onclick=function(){     "
					+ "     window.imagelistener.openImage(this.src);  "
					+ "     }"
					+ "  }"
					+ "})()");

		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
			// Blocking again at every page start means each new load starts without images until
			// onPageFinished decides.
			webview.getSettings().setBlockNetworkImage(true);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.news_detail_mores, menu);
		return true;
	}

	/**
	 * Toolbar home follows the same back order as onKeyDown; "more" opens the share dialog only
	 * after the detail has loaded, and both fall through to the superclass when not returning
	 * early.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem menuItem) {
		switch (menuItem.getItemId()) {
			case android.R.id.home:
				// If the video was in fullscreen, this only leaves fullscreen and keeps the screen
				// open.
				if (com.shuyu.gsyvideoplayer.GSYVideoManager.backFromWindowFull(this)) {
					return true;
				}
				if (webview != null && webview.canGoBack()) {
					webview.goBack();
				} else {
					if (outlinkWebView != null && outlinkWebView.canGoBack()) {
						outlinkWebView.goBack();
					} else {
						finish();
					}
				}
				return true;
			case R.id.more:
				// Before the detail arrives, "more" does nothing.
				if (newsDetail != null) {
					final ShareDialog mShareDialog = new ShareDialog(this, newsId, newsDetail.getTitle(), newsDetail.getIndex_pic(), newsDetail.getBrief(), "", 23, false, false);
					mShareDialog.setListener(new ShareDialog.ShareDialogListener() {
						@Override
						public void onTextSizeClick() {
							// Preselects the radio button for the stored level; a stored value
							// outside 0–4 keeps the middle button (lv3).
							int textSizeCheckId = R.id.textsize_lv3;
							int progress = PreferenceUtils.getInstance(JLNewsDetailActivity.this).getInt("fontSize", 2);
							switch (progress) {
								case 0:
									textSizeCheckId = R.id.textsize_lv1;
									break;
								case 1:
									textSizeCheckId = R.id.textsize_lv2;
									break;
								case 2:
									textSizeCheckId = R.id.textsize_lv3;
									break;
								case 3:
									textSizeCheckId = R.id.textsize_lv4;
									break;
								case 4:
									textSizeCheckId = R.id.textsize_lv5;
									break;
							}
							new CommonDialog.Builder(JLNewsDetailActivity.this)
									.setLayout(R.layout.dialog_textsize_choice)
									.setWidthRatio(0.80f)
									.setCancelable(true)
									.setRadioGroup(R.id.dialog_radioGroup, textSizeCheckId, new CommonDialog.SelectionListener() {
										@Override
										public void onSelected(int select) {
											// The chosen index is saved as fontSize and applied at
											// once; applyTextZoom acts only on indexes 0–4.
											PreferenceUtils.getInstance(JLNewsDetailActivity.this).putInt("fontSize", select);
											applyTextZoom(select);
										}
									})
									.setCancelView(R.id.dialog_cancel)
									.show();
						}

						@Override
						public void onShareResult(boolean isSuccess) {

						}
					});
					mShareDialog.show();
				}
				break;
		}
		return super.onOptionsItemSelected(menuItem);
	}

	/**
	 * Back is always consumed here, in this order: leave fullscreen video, go back in the article
	 * view, go back in the external view, finish.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (com.shuyu.gsyvideoplayer.GSYVideoManager.backFromWindowFull(this)) {
				return true;
			} else {
				if (webview != null && webview.canGoBack()) {
					webview.goBack();
				} else {
					if (outlinkWebView != null && outlinkWebView.canGoBack()) {
						outlinkWebView.goBack();
					} else {
						finish();
					}
				}
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Settings used when the external-link view is built in the "JLOutNews" case of showDetail.
	 */
	class WebSettingsClient extends u0 {
		@Override
		public b1 b(WebView webView) {
			super.b(webView);
			// Creates a folder under external storage to hold the geolocation database when it is
			// missing.
			String databasePath = Environment.getExternalStorageDirectory().getPath() + "/" + "baidudata";
			File f = new File(databasePath);
			if (!f.exists()) {
				f.mkdirs();
			}
			c().setGeolocationDatabasePath(databasePath);
			//设置是否开启本地DOM存储API权限
			c().setDomStorageEnabled(true);
			c().setBlockNetworkImage(false);
			c().setAllowFileAccess(false);
			c().setAllowFileAccessFromFileURLs(false);
			c().setAllowUniversalAccessFromFileURLs(false);
			c().setUseWideViewPort(true);
			//设置WebView是否支持手势变焦
			c().setSupportZoom(true);
			c().setBuiltInZoomControls(true);
			int progress = PreferenceUtils.getInstance(JLNewsDetailActivity.this).getInt("fontSize", 2);
			// applyTextZoom sets webview's zoom from the stored level first, so the next line can
			// copy that value; level 1, for example, gives 75%.
			applyTextZoom(progress);
			c().setTextZoom(webview.getSettings().getTextZoom());
			return this;
		}

		private WebSettingsClient() {
		}
	}

	/**
	 * Releases the video player when the screen is destroyed.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (videoPlayer != null) {
			videoPlayer.release();
		}
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		return super.onPrepareOptionsMenu(menu);
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (videoPlayer != null) {
			videoPlayer.onVideoPause();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (videoPlayer != null) {
			videoPlayer.onVideoResume();
		}
	}

	/**
	 * Shows the item according to its type, then fills the fields every type shares: summary,
	 * column name, date and click count.
	 */
	@Override
	public void showDetail(JLNewDetailBean jlNewDetailBean) {
		loadMask.setStatus(LoadingLayout.Success);
		loadMask.setReloadButtonText("点击重试~");
		// Stored before anything else so the share buttons and menu can read the item.
		this.newsDetail = jlNewDetailBean;
		String type = newsDetail.getNewsType();
		// An unknown type changes none of the main views but still runs the shared fields below.
		switch (type) {
			case "JLCommonNews":
				videoPlayer.setVisibility(View.GONE);
				mTitle.setVisibility(View.VISIBLE);
				mTitle.setText(newsDetail.getTitle());
				webview.setVisibility(View.VISIBLE);
				if (StringUtils.isNotEmpty(newsDetail.getContent())) {
					configWebView(newsDetail.getContent());
				}
				break;
			case "JLOutNews":
				mTitle.setVisibility(View.GONE);
				videoPlayer.setVisibility(View.GONE);
				toolbarTitle.setText(newsDetail.getTitle());
				webview.setVisibility(View.GONE);
				WebViewClient mClient = new WebViewClient() {
					@Override
					public void onPageFinished(WebView view, String url) {
						super.onPageFinished(view, url);
						loadMask.setStatus(LoadingLayout.Success);
						// The first finished load triggers one reload; the count then stays at 1,
						// so later finishes do not reload.
						if (reloadCount == 0) {
							reloadCount++;
							outlinkWebView.reload();
						}

					}

					@Override
					public boolean shouldOverrideUrlLoading(WebView view, String url) {
						if (!url.startsWith("http:") && !url.startsWith("https:")) {
							try {
								Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
								startActivity(intent);
							} catch (Exception e) {
								// 没有可打开该链接的应用时忽略
							}
							return true;
						}

						// Unlike the article view's client, http(s) links return false and open
						// inside this view, while other schemes go to an external app.
						return false;
					}

					@Override
					public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
						// Any certificate error cancels the load, so such a page is not shown.
						handler.cancel();
					}
				};

				// The external view is built with webLayout as its parent at full size, with the
				// settings client and mClient above, and loads the item's outlink.
				outlinkWebView = AgentWeb.C(this)
						.S(webLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
						.c().a().j(new WebSettingsClient())
						.l(mClient)
						.f(new h_2.c_2() {
							@Override
							public void a(WebView view, String description) {

							}
						})
						.d().b()
						.a(newsDetail.getOutlink()).t().get();

				break;
			case "JLVideoNews":
				videoPlayer.setVisibility(View.VISIBLE);
				webview.setVisibility(View.VISIBLE);
				ImageView imageView = new ImageView(this);

				Glide.with(this).load(newsDetail.getIndex_pic()).apply(new RequestOptions().error(R.drawable.cover_video_default)).into(imageView);
				videoPlayer.setThumbImageView(imageView);
				videoPlayer.setRotateViewAuto(false);
				videoPlayer.setLockLand(true);
				// A null video URL is passed as an empty string.
				videoPlayer.setUp(newsDetail.getUrl() == null ? "" : newsDetail.getUrl(), true, "");
				videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						videoPlayer.startWindowFullscreen(JLNewsDetailActivity.this, true, true);
					}
				});
				videoPlayer.getBackButton().setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Back from the player leaves fullscreen if it is active, otherwise closes
						// the screen.
						if (!com.shuyu.gsyvideoplayer.GSYVideoManager.backFromWindowFull(JLNewsDetailActivity.this)) {
							finish();
						}
					}
				});
				mTitle.setVisibility(View.VISIBLE);
				mTitle.setText(newsDetail.getTitle());
				if (StringUtils.isNotEmpty(newsDetail.getContent())) {
					configWebView(newsDetail.getContent());
				}
				break;
			default:
				break;
		}

		// An empty brief hides the summary view instead of leaving a blank line.
		if (StringUtils.isNotEmpty(newsDetail.getBrief())) {
			summary.setVisibility(View.VISIBLE);
			summary.setText(newsDetail.getBrief());
		} else {
			summary.setVisibility(View.GONE);
		}
		originWriter.setText(newsDetail.getColumn_name());
		publishDate.setText(DateUtils.formatDate(newsDetail.getCreated_at()));
		try {
			// The count shows only when clicks reach the "minPlay" threshold: with minPlay 100,
			// 250 clicks show a formatted count and 50 hide it; 0 hides it always, and any
			// exception (a null or non-Integer value) hides it too.
			int minPlay = (Integer) AppContext.getInstance().getParam("minPlay");
			if (minPlay == 0) {
				scan.setVisibility(View.GONE);
			} else {
				if (newsDetail.getClicks() >= minPlay) {
					scan.setText(StringUtils.formatCount(newsDetail.getClicks() + ""));
					scan.setVisibility(View.VISIBLE);
				} else {
					scan.setVisibility(View.GONE);
				}
			}
		} catch (Exception e) {
			scan.setVisibility(View.GONE);
		}
	}

	/**
	 * Shows the error state with the retry text, which the reload listener in initListener
	 * answers.
	 */
	@Override
	public void showLoadError() {
		loadMask.setStatus(LoadingLayout.Error);
		loadMask.setReloadButtonText("点击重试~");
		loadMask.setErrorText("获取详情失败！");
	}
}
