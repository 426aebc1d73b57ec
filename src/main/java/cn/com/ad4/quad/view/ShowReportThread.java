/*
 * Sends one impression report on its own thread, taking the entry at position in the "show_report"
 * array as a URL string and reporting it with the banner's deviceId.
 */
package cn.com.ad4.quad.view;

import org.json.JSONArray;
import org.json.JSONException;

import quad.ad.sdk.core.util.AdHelper;

final class ShowReportThread extends Thread {
    private QuadBannerAd ad;
    private JSONArray array;
    private int position;
    
    ShowReportThread(QuadBannerAd ad, JSONArray array, int position) {
      this.ad = ad;
      this.array = array;
      this.position = position;
    }
  
    @Override
    public void run() {
		try {
			String url = this.array.get(this.position).toString();
			AdHelper.reportEvent(url, this.ad.deviceId);
        } catch (JSONException e) {
			// An index past the end of the array sends nothing.
			return;
        }
    }
}
