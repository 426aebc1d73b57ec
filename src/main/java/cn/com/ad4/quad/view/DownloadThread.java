package cn.com.ad4.quad.view;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import quad.ad.sdk.core.util.AdHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Resolves a download ad's link off the UI thread. It fills the tap coordinates into
 * req_download_url, requests it and passes the parsed JSON to a ClickHandler.
 */
final class DownloadThread extends Thread {
	final QuadBannerAd adView;
	final Activity activity;
    private String downX;
	private String downY;
	private String upX;
	private String upY;

    DownloadThread(QuadBannerAd adView, String downX, String downY, String upX, String upY, Activity activity) {
		this.adView = adView;
		this.downX = downX;
		this.downY = downY;
		this.upX = upX;
		this.upY = upY;
		this.activity = activity;
    }
  
    @Override
    public void run() {
		String url = AdHelper.requestData(adView.adData.optString("req_download_url").replaceAll("A_CLK_PNT_DOWN_X", downX).replaceAll("A_CLK_PNT_DOWN_Y", downY).replaceAll("A_CLK_PNT_UP_X", upX).replaceAll("A_CLK_PNT_UP_Y", upY), adView.deviceId);
		JSONObject jsonObject = null;
		try {
			jsonObject = new JSONObject(url);
        } catch (JSONException e) {  
			e.printStackTrace();
		}
		final JSONObject result = jsonObject;
		if (result != null) {
			// Prepares a Looper so the Handler can be created on this thread. Looper.loop() returns
			// once ClickHandler has handled the message and quit it. A response that is not valid
			// JSON opens nothing.
			Looper.prepare();
            Message msg = new Message();
            Handler threadHandler = new ClickHandler(DownloadThread.this, result);
            msg.what = 1;
            threadHandler.sendMessage(msg);
            Looper.loop();
		}
    }
}
