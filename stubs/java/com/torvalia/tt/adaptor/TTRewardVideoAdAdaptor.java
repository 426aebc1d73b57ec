// Stand-in for the Ptg ad-aggregation SDK (an ad service, not rebuilt): a TT reward video ad seen
// as a Ptg one.
package com.torvalia.tt.adaptor;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.torvalia.adsdk.lib.constants.PtgAdconstant;
import com.torvalia.adsdk.lib.interf.PtgAppDownloadListener;
import com.torvalia.adsdk.lib.interf.PtgRewardVideoAd;
import com.torvalia.adsdk.lib.model.AdSlot;
import com.torvalia.adsdk.lib.model.Consumer;
import com.torvalia.adsdk.lib.security.AdFilterAdapter;
import com.torvalia.tt.utils.Transformer;

import java.util.Map;

public class TTRewardVideoAdAdaptor implements PtgRewardVideoAd {
    private final TTRewardVideoAd ad;
    private final AdSlot slot;
    private final AdFilterAdapter filter;

    public TTRewardVideoAdAdaptor(TTRewardVideoAd ad, AdSlot slot, AdFilterAdapter filter) {
        this.ad = ad;
        this.slot = slot;
        this.filter = filter;
    }

    @Override
    public AdFilterAdapter getAdFilterAdapter() {
        return filter;
    }

    @Override
    public String getAdId() {
        return filter.getAdInfo() == null ? null : filter.getAdInfo().getRequestId();
    }

    @Override
    public Consumer getConsumer() {
        return Consumer.TT;
    }

    @Override
    public int getInteractionType() {
        return ad.getInteractionType();
    }

    @Override
    public int getRewardVideoAdType() {
        return ad.getRewardVideoAdType();
    }

    @Override
    public Map<String, Object> getMediaExtraInfo() {
        return ad.getMediaExtraInfo();
    }

    @Override
    public void setShowDownLoadBar(boolean show) {
        ad.setShowDownLoadBar(show);
    }

    @Override
    public void setRewardAdInteractionListener(final RewardAdInteractionListener listener) {
        ad.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
            @Override
            public void onAdShow() {
                listener.onAdShow();
            }

            @Override
            public void onAdVideoBarClick() {
                listener.onAdVideoBarClick();
            }

            @Override
            public void onAdClose() {
                listener.onAdClose();
            }

            @Override
            public void onVideoComplete() {
                listener.onVideoComplete();
            }

            @Override
            public void onRewardVerify(boolean verified, int amount, String name) {
                listener.onRewardVerify(verified, amount, name);
            }
        });
    }

    @Override
    public void setDownloadListener(PtgAppDownloadListener listener) {
        ad.setDownloadListener(Transformer.wrapperAppDownloadListener(listener));
    }

    @Override
    public void showRewardVideoAd(Activity activity) {
        ad.showRewardVideoAd(activity);
    }

    @Override
    public void showRewardVideoAd(Activity activity, PtgAdconstant.RitScenes scenes, String sceneName) {
        ad.showRewardVideoAd(activity);
    }

    @Override
    public void destroy() {
    }
}
