/*
 * Fades the ad WebView in after each page load and takes over any http or https navigation started
 * inside the ad page. Such navigation is stopped and routed by the owning QuadBannerAd's
 * actionType. Type 1 with storage write permission opens the landing page through AdHelper. Types
 * 0 and 1 without that permission go to ClickTracker, and any other type does nothing further.
 * FadeInListener makes the banner visible when the fade starts.
 */
package cn.com.ad4.quad.view;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import quad.ad.sdk.core.util.AdHelper;
import quad.ad.sdk.core.callback.ClickResultListener;

final class AdWebViewClient extends WebViewClient {
	final QuadBannerAd adView;
    private WebView webView;
    AdWebViewClient(QuadBannerAd adView, WebView webView) {
		this.adView = adView;
        this.webView = webView;
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // The fade starts at half opacity rather than zero, so the page shows dimmed and reaches
        // full opacity after 500 ms.
        final ObjectAnimator fadeIn = ObjectAnimator.ofFloat(webView, View.ALPHA, 0.5f, 1f);
        fadeIn.setDuration(500);
        fadeIn.addListener(new FadeInListener(this));
        fadeIn.start();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Returning true keeps the WebView from loading these links itself; other schemes return
		// false and load as normal.
		if (url.startsWith("http://") || url.startsWith("https://")) {
			view.stopLoading();
			// download ads without storage permission are tracked like landing-page ads
			if (adView.actionType != 0 && (adView.actionType != 1 || androidx.core.content.ContextCompat.checkSelfPermission(adView.activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
				if (adView.actionType == 1) {
					AdHelper.openLanding(adView.activity, adView.adData, adView.deviceId, "", "");
				}
			} else {
				// The tracker gets no deeplink and "0" for all four click coordinates, since no
				// touch point is known here.
				new ClickTracker().track(adView.activity, adView.deviceId, null, url, adView.adData.optJSONArray("deeplink_report"), "0", "0", "0", "0", new ClickResultListener(){
					@Override
					public void onSuccess(Boolean result){}

					@Override
					public void onFailure(Boolean result){}
				});
			}
			return true;
		}

        return false;
    }
}
