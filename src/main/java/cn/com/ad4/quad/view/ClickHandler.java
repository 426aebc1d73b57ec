/*
 * Runs on the Looper that DownloadThread prepares and opens the landing page from that thread's
 * download response, using the "dstlink" and "clickid" of its "data" object.
 */
package cn.com.ad4.quad.view;

import android.os.Handler;
import android.os.Message;

import quad.ad.sdk.core.util.AdHelper;

import org.json.JSONObject;

final class ClickHandler extends Handler {
	private DownloadThread downloadThread;
    private JSONObject result;
    ClickHandler(DownloadThread downloadThread, JSONObject data) {
		this.downloadThread = downloadThread;
        result = data;
    }
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
			// The one message this handler gets: the thread's loop ends once it is handled.
			getLooper().quit();
			DownloadThread thread = downloadThread;
			JSONObject data = result.optJSONObject("data");
			// A response without a "data" object opens nothing, though the loop has already been
			// told to quit.
			if (data == null) {
				return;
			}
			AdHelper.openLanding(thread.activity, thread.adView.adData, thread.adView.deviceId, data.optString("dstlink"), data.optString("clickid"));
    }
}
