/*
 * Requests a banner ad through AdHelper and shows it either in a WebView or as a com.qq.e
 * BannerView. The requestAd callback picks the path from the response code, and the BannerView
 * path walks the "q" list through adIndex each time a load fails. adState records the live path
 * and gates impression reports in onAttachedToWindow and click handling in handleClick. Touch
 * points are kept in fields and substituted into report and landing URLs. AdWebViewClient and the
 * worker threads read the package-private activity, adData, actionType and deviceId.
 */
package cn.com.ad4.quad.view;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import quad.ad.sdk.core.util.AdHelper;
import quad.ad.sdk.core.callback.AdResponseCallback;
import quad.ad.sdk.core.callback.AdStateListener;
import quad.ad.sdk.core.callback.ClickResultListener;

import com.qq.e.ads.banner.ADSize;
import com.qq.e.ads.banner.BannerView;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QuadBannerAd extends RelativeLayout {

	Activity activity;
	/**
	 * Last touch-down and touch-up points in view pixels, truncated to int; the WebView touch
	 * listener resets upX and upY to 0 after each click it handles.
	 */
	private int downX;
	private int downY;
	private int upX;
	private int upY;
	private String clientId;
	private String sourceId;
	private String adCode;
	/**
	 * Taken from the ad's "action_type": 0 opens the landing URL through ClickTracker, 1 opens a
	 * landing page or requests a download, and other values do nothing on click.
	 */
	int actionType;
	
	/**
	 * First entry of the response's "ads" array; only buildWebView sets it, so it stays null on
	 * the BannerView path.
	 */
	JSONObject adData;
	private JSONArray adList;
	private String positionId;
	private String channelId;
	private float lon;
	private float lat;
	/**
	 * Position in the "q" list of the next entry to try; the requestAd callback leaves it at 1
	 * after handling entry 0, and onNoAD advances it.
	 */
	private int adIndex;

	private Boolean forceRefresh = false;
	
	/**
	 * Becomes 1 once onAttachedToWindow has handled a chosen ad, so later attaches send no more
	 * impression reports.
	 */
	private int showReportState = 0;
	/**
	 * 0 until a path is chosen, 1 for the WebView path, 2 for the BannerView path.
	 */
	private int adState = 0;
	/**
	 * True when the ad supplies its own html; handleClick then leaves navigation to the page and
	 * AdWebViewClient.
	 */
	private Boolean hasCustomHtml = false;
	/**
	 * Limits click reports to the first qualifying click on this view.
	 */
	private Boolean clickReported = false;
	private AdStateListener adListener = null;
	/**
	 * Latest AdHelper response; showBannerView reads the "q" list from it.
	 */
	private JSONObject response = null;

    String deviceId = "";
    
    /**
     * Cleared for one second after a DownloadThread starts, so further taps within that second
     * start no second download request.
     */
    private Boolean clickAllowed = true;

	public QuadBannerAd(Activity context) {
		super(context);
		activity = context;
	}

	/**
	 * Stores the request parameters so onNoAD can request again with them, then loads through
	 * AdHelper. The callback replaces response and adList and restarts adIndex at 0.
	 */
	public void requestAd(final Boolean forceRefresh, final String appId, final String clientId, final String positionId, String channelId, float lon, float lat, int adNum, final AdStateListener listener) {
		adListener = listener;
		this.forceRefresh = forceRefresh;
		deviceId = AdHelper.getDeviceId(activity);

		JSONObject bundle = new JSONObject();
		this.clientId = clientId;
		this.sourceId = appId;
		this.positionId = positionId;
		this.channelId = channelId;
		this.lon = lon;
		this.lat = lat;

		QuadBannerAd self = this;

		final AdHelper adHelper = new AdHelper(activity, forceRefresh, deviceId, positionId, channelId, lon, lat, adNum, new AdResponseCallback() {
			@Override
			public void onSuccess(JSONObject response) {
				self.response = response;
				self.adIndex = 0;
				int code = 0;

				try {
					self.adList = self.response.optJSONArray("q");
					code = self.response.getInt("code");
				} catch (JSONException jsonException) {};

				// Code 200 takes the WebView path. Code 0 with a "q" list takes the "q" path, which
				// shows a BannerView only if the first entry's "c" is 99 and reports 204 otherwise.
				// Any other code reports 204. A response without "code" leaves code at 0 and takes
				// the "q" path.
				if (code == 200) {
					self.buildWebView();
				} else if (code == 0 && self.adList != null && self.adList.optJSONObject(0) != null) {
					// A missing or non-numeric "c" reads as 0, so the entry becomes "0" and the
					// view reports 204.
					self.adCode = "" + self.adList.optJSONObject(0).optInt("c");
					if (self.adCode.equals("99")) {
						self.adState = 2;
						self.showBannerView();
					} else {
						listener.onAdFailed(204, "暂无广告");
					}
				} else {
					listener.onAdFailed(204, "暂无广告");
				}

				// The index moves past entry 0 after every branch, so a later onNoAD starts at the
				// second "q" entry.
				self.adIndex++;
			}
			@Override
			public void onError(int code, String message) {
				listener.onAdFailed(code, message);
			}
		});
		adHelper.load();
	}

	/**
	 * Reads "k" and "pid" from the "q" entry at adIndex, so each step of the fallback chain uses
	 * its own entry.
	 */
	public void showBannerView() {
		final BannerView banner = new BannerView(activity, ADSize.BANNER, response.optJSONArray("q").optJSONObject(adIndex).optString("k"), response.optJSONArray("q").optJSONObject(adIndex).optString("pid"));
		banner.setRefresh(0);
		final QuadBannerAd self = this;
		banner.setADListener(new com.qq.e.ads.banner.AbstractBannerADListener() {
			@Override
			public void onNoAD(com.qq.e.comm.util.AdError error) {
				// Fallback chain on this error callback. Once adIndex reaches the length of the
				// "q" list, the error goes to the listener. Otherwise the entry's "c" decides: 99
				// builds a new BannerView, 4 requests again with two ads, any other value sends
				// the error to the listener.
				if (adList.length() == adIndex) {
					adListener.onAdFailed(error.getErrorCode(), error.getErrorMsg());
				} else {
					String adCode = "";
					try {
						// A non-object entry throws here, leaving adCode empty, so the error goes
						// to the listener.
						adCode = "" + adList.getJSONObject(adIndex).optInt("c");
					} catch (JSONException jsonException) {}

					if (adCode.equals("99")) {
						self.showBannerView();
						// The index advances only after showBannerView has built the new
						// BannerView, because its constructor reads the current entry.
						adIndex++;
					} else if (adCode.equals("4")) {
						// The index advances first here, but the new request's callback resets it
						// to 0 for the fresh "q" list.
						adIndex++;
						self.requestAd(forceRefresh, sourceId, clientId, positionId, channelId, lon, lat, 2, adListener);
					} else {
						adListener.onAdFailed(error.getErrorCode(), error.getErrorMsg());
					}
				}
			}

			@Override
			public void onADExposure() {
				super.onADExposure();
				adListener.onAdExposed();
			}

			@Override
			public void onADClicked() {
				super.onADClicked();
				adListener.onAdClicked();
			}

			@Override
			public void onADReceive() {
				// Removing the banner first keeps addView from failing when onADReceive fires
				// again for a banner that this view already holds.
				self.removeView(banner);
				double density = Double.parseDouble(AdHelper.getDensity(activity));
				self.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT));
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
				params.addRule(CENTER_IN_PARENT);
				banner.setLayoutParams(params);
				self.addView(banner);
				adListener.onAdLoaded(self);
			}
		});
		banner.loadAD();
	}
	
	/**
	 * Renders ads[0] and sets adState to 1 first, so reporting treats this view as a WebView ad. A
	 * JSONException, such as a missing "ads" array or, when there is no html, a missing
	 * "image_url", reports 204 to the listener instead of calling onAdLoaded.
	 */
	public void buildWebView() {
		adState = 1;
		try {
			// Only the first entry of "ads" is shown.
			adData = response.getJSONArray("ads").getJSONObject(0);
			actionType = adData.optInt("action_type");

			WebView webView = new WebView(activity);
			double density = Double.parseDouble(AdHelper.getDensity(activity));
			
			webView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
			WebSettings webSettings = webView.getSettings();
			webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
			webSettings.setUseWideViewPort(true);
			webSettings.setLoadWithOverviewMode(true);
			webSettings.setJavaScriptEnabled(true);
			webSettings.setAllowFileAccess(false);
			webSettings.setBuiltInZoomControls(false);//隐藏缩放控件
			webSettings.setSupportZoom(false);//禁止缩放

			webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
			DisplayMetrics metrics = new DisplayMetrics();
			activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);

			int mDensity = metrics.densityDpi;
			// Maps screen density to the default zoom: 120 dpi gives CLOSE, 160 dpi and any
			// unlisted density give MEDIUM, and 240 dpi, DENSITY_XHIGH and DENSITY_TV give FAR.
			if (mDensity == 240) {
			   webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
			} else if (mDensity == 160) {
				webSettings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
			} else if (mDensity == 120) {
			   webSettings.setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
			} else if (mDensity == DisplayMetrics.DENSITY_XHIGH) {
				webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
			} else if (mDensity == DisplayMetrics.DENSITY_TV) {
				webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
			} else {
			   webSettings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
			}
			String html = adData.optString("html");
			// With no html, the page shows the first "image_url" as a centred background scaled to
			// fit. encodeCssUrl percent-encodes quotes, parentheses, angle brackets, backslashes,
			// ampersands and whitespace in that URL, so they cannot end the url(...) value or the
			// style attribute.
			if (html.equals("")) {
				html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, maximum-scale=1.0, user-scalable=no\"><style type=\"text/css\">html,body{overflow:hidden;width:100%;height:100%;margin:0;padding:0;}body{background-size:contain;background-position:center;background-repeat:no-repeat;}</style></head><body style=\"background-image:url("+encodeCssUrl(adData.getJSONArray("image_url").getString(0))+")\"></body></html>";
			} else {
				hasCustomHtml = true;
			}
			webView.loadDataWithBaseURL("about:blank", html, "text/html", "utf-8", null);

			webView.setWebViewClient(new AdWebViewClient(QuadBannerAd.this, webView));
			webView.setWebChromeClient(new WebChromeClient() {
				@Override
				public void onProgressChanged(WebView view, int newProgress) {
					String s = "" + newProgress;
				}
			});
			
			TextView textView = new TextView(activity);
			RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
			textParams.setMargins(0, 0, 0, 4);
			textParams.addRule(ALIGN_PARENT_BOTTOM);
			textParams.addRule(ALIGN_PARENT_RIGHT);
			textView.setLayoutParams(textParams);
			textView.setTextColor(0xFFFFFFFF);
			textView.setPadding((int)4,(int)2,(int)4,(int)4);
			textView.setBackgroundColor(0x99999999);
			textView.setText("广告");
			textView.setTextSize(10);

			// Fixes the banner at 320 by 50 density-independent pixels; a density of 2.0, for
			// example, gives 640 by 100 pixels.
			setLayoutParams(new LayoutParams((int)(320*density), (int)(50*density)));

			addView(webView);
			// Added after the WebView, the label draws over it at the bottom right.
			addView(textView, textParams);

			final QuadBannerAd loader = this;
			webView.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					int flag = event.getAction();
					if (flag == MotionEvent.ACTION_DOWN){
						downX = (int) event.getX();
						downY = (int) event.getY();
					}
					if (flag == MotionEvent.ACTION_UP) {
						upX = (int) event.getX();
						upY = (int) event.getY();
						// A release with x or y at 0 or below is not treated as a click; a release
						// at (0, 30) on the left edge, for example, is ignored.
						if (upX > 0 && upY > 0) {
							handleClick(activity, String.valueOf(downX), String.valueOf(downY), String.valueOf(upX), String.valueOf(upY));
							if (loader.adListener != null) {
								loader.adListener.onAdClicked();
							}
							upX = 0;
							upY = 0;
						}
					}
					// Returning false lets the WebView still handle the touch, so link taps reach
					// AdWebViewClient.
					return false;
				}
				
			});

			// onAdLoaded is called before the page has finished loading; the view stays hidden
			// until the fade-in starts.
			adListener.onAdLoaded(this);

		} catch (JSONException jsonException) {
			adListener.onAdFailed(204, "暂无广告");
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		try {
			// Acts only once a path is chosen and while no impressions have been recorded. Only
			// the WebView path sends "show_report" URLs, one thread per entry; the BannerView path
			// just marks the state.
			if (showReportState != 1 && adState != 0) {
				if (adState == 1) {
					JSONArray showReport = adData.getJSONArray("show_report");
					for (int i = 0; i < showReport.length(); i++) {
						new ShowReportThread(QuadBannerAd.this, showReport, i).start();
					}
				}
				showReportState = 1;
			}
			
		} catch (JSONException jsonException) {}

		// The listener hears onAdExposed on every attach, whatever the report state.
		if (adListener != null) {
			adListener.onAdExposed();
		}
	}

	@Override
	 public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			downX = (int) event.getX();
			downY = (int) event.getY();
		}
		if (event.getAction() == MotionEvent.ACTION_UP) {
			upX = (int) event.getX();
			upY = (int) event.getY();
		}
		// handleClick runs whenever the stored upX is positive, which includes events after a
		// release, because this method never resets it. clickReported and clickAllowed limit what
		// repeats.
		if (upX > 0) {
			handleClick(activity, String.valueOf(downX), String.valueOf(downY), String.valueOf(upX), String.valueOf(upY));
		}
		return super.onTouchEvent(event);
	}
	
	/**
	 * Acts only on the WebView path. Click reports go out once per view, and navigation then
	 * depends on actionType unless the ad has its own html.
	 */
	private void handleClick(Activity context, String downX, String downY, String upX, String upY) {
		try {
			if (adState == 1) {
				if (!clickReported) {
					JSONArray report = adData.getJSONArray("click_report");
					if (report.length() > 0) {
						for (int i = 0; i < report.length(); i++) {
							new ClickReportThread(QuadBannerAd.this, report, i, downX, downY, upX, upY).start();
						}

					}
					clickReported = true;
				}

				if (!hasCustomHtml) {
					if (actionType == 0) {
						// A missing "landing_url" throws here, and the click does nothing beyond
						// any reports already started.
						new ClickTracker().track(context, deviceId, adData.optString("deeplink_url"), adData.getString("landing_url"), adData.optJSONArray("deeplink_report"), downX, downY, upX, upY, new ClickResultListener() {
							@Override
							public void onSuccess(Boolean result) {}

							@Override
							public void onFailure(Boolean result) {
								result.booleanValue();
							}
						});
					} else if(actionType == 1) {
						// Without "req_download_url", the landing URL is opened with the click
						// point substituted. Otherwise a DownloadThread requests the download
						// address and ClickHandler opens it.
						if (adData.optString("req_download_url").equals("")) {
							String url = adData.optString("landing_url").replaceAll("A_CLK_PNT_DOWN_X", downX).replaceAll("A_CLK_PNT_DOWN_Y", downY).replaceAll("A_CLK_PNT_UP_X", upX).replaceAll("A_CLK_PNT_UP_Y", upY);
							AdHelper.openLanding(context, adData, deviceId, url, "");
						} else {
							if (clickAllowed) {
								new DownloadThread(QuadBannerAd.this, downX, downY, upX, upY, context).start();
								clickAllowed = false;
								final QuadBannerAd self = this;
								// The timer re-enables clicks after 1000 ms and then cancels
								// itself, which ends its thread.
								final Timer timer = new Timer();
								TimerTask task = new TimerTask() {
									@Override
									public void run() {
										self.clickAllowed = true;
										timer.cancel();
									}
								};
								timer.schedule(task, 1000);
							}
						}
					}
				}
			}
		} catch (JSONException jsonException) {};
	}

	/**
	 * Replaces each character that could end a CSS url(...) value or the surrounding HTML
	 * attribute, plus control characters, space and DEL, with % and two hex digits. For example,
	 * "a b(1)" becomes "a%20b%281%29".
	 */
	private static String encodeCssUrl(String url) {
		StringBuilder sb = new StringBuilder(url.length());
		for (int i = 0; i < url.length(); i++) {
			char c = url.charAt(i);
			if (c == '"' || c == '\'' || c == '(' || c == ')' || c == '<' || c == '>' || c == '\\' || c == '&' || c <= ' ' || c == 0x7F) {
				sb.append('%').append(String.format("%02X", (int) c));
			} else {
				sb.append(c);
			}
		}
		return sb.toString();
	}

	/**
	 * Returns the ad height from "adh", or 0 before a WebView ad is parsed; optInt also gives 0
	 * when the key is missing.
	 */
	public int getH() {
		if (adData != null) {
			return adData.optInt("adh");
		}
		return 0;
	}

	public int getW() {
		if (adData != null) {
			return adData.optInt("adw");
		}
		return 0;
	}
}
