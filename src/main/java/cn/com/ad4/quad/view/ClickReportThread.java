/*
 * Sends one click report on its own thread. It takes the URL at position in the "click_report"
 * array, replaces the four click-point placeholders with the touch coordinates and reports it with
 * the banner's deviceId.
 */
package cn.com.ad4.quad.view;

import org.json.JSONArray;
import org.json.JSONException;

import quad.ad.sdk.core.util.AdHelper;

final class ClickReportThread extends Thread {
	private QuadBannerAd ad;
    private JSONArray array;
	private int position;
    private String downX;
    private String downY;
    private String upX;
    private String upY;
    
    ClickReportThread(QuadBannerAd ad, JSONArray array, int position, String downX, String downY, String upX, String upY) {
      this.ad = ad;
      this.array = array;
      this.position = position;
      this.downX = downX;
      this.downY = downY;
      this.upX = upX;
      this.upY = upY;
    }
  
    @Override
    public void run() {
		try {
			String url = this.array.getString(this.position).replaceAll("A_CLK_PNT_DOWN_X", this.downX).replaceAll("A_CLK_PNT_DOWN_Y", this.downY).replaceAll("A_CLK_PNT_UP_X", this.upX).replaceAll("A_CLK_PNT_UP_Y", this.upY);
			AdHelper.reportEvent(url, this.ad.deviceId);
        } catch (JSONException e) {
			// An index past the end of the array ends the thread without sending a report.
			return;
        }
    }
}
