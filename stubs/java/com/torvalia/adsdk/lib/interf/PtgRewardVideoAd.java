// Stand-in for the Ptg ad-aggregation SDK (an ad service, not rebuilt): a reward video ad.
package com.torvalia.adsdk.lib.interf;

import android.app.Activity;

import com.torvalia.adsdk.lib.constants.PtgAdconstant;
import com.torvalia.adsdk.lib.model.Consumer;
import com.torvalia.adsdk.lib.security.AdFilterAdapter;

import java.util.Map;

public interface PtgRewardVideoAd {
    AdFilterAdapter getAdFilterAdapter();

    String getAdId();

    Consumer getConsumer();

    int getInteractionType();

    int getRewardVideoAdType();

    Map<String, Object> getMediaExtraInfo();

    void setShowDownLoadBar(boolean show);

    void setRewardAdInteractionListener(RewardAdInteractionListener listener);

    void setDownloadListener(PtgAppDownloadListener listener);

    void showRewardVideoAd(Activity activity);

    void showRewardVideoAd(Activity activity, PtgAdconstant.RitScenes scenes, String sceneName);

    void destroy();

    interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onRewardVerify(boolean verified, int amount, String name);
    }
}
