/*
 * Wraps the SDK's RewardVideoAD for the PtgRewardVideoAd interface. The constructor creates the
 * SDK object with the slot's code id and this adapter as its listener, loadAD() starts the
 * request, and onADLoad hands a wrapper to the caller's load listener. The caller then sets a
 * RewardAdInteractionListener and shows the ad through the wrapper; that listener is stored on the
 * adapter and receives click, show, close, completion and reward events. Exposure and completion
 * times are recorded so onReward can report how long the video played in a tracking request before
 * verifying the reward.
 */
package com.torvalia.gdt.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.torvalia.adsdk.lib.constants.PtgAdconstant;
import com.torvalia.adsdk.lib.interf.PtgAppDownloadListener;
import com.torvalia.adsdk.lib.interf.PtgRewardVideoAd;
import com.torvalia.adsdk.lib.model.AdInfo;
import com.torvalia.adsdk.lib.model.AdSlot;
import com.torvalia.adsdk.lib.model.Consumer;
import com.torvalia.adsdk.lib.provider.PtgAdNative;
import com.torvalia.adsdk.lib.security.AdFilterAdapter;
import com.torvalia.adsdk.lib.tracking.TrackingManager;
import com.torvalia.adsdk.lib.utils.Logger;
import com.torvalia.adsdk.lib.utils.MainLooper;
import com.torvalia.gdt.filter.GdtRewardVideoAdFilterAdapter;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

import java.util.Map;

/**
 * Gdt激励视频广告适配器
 */
public class GdtRewardVideoADAdapter implements RewardVideoADListener {

    private PtgAdNative.RewardVideoAdListener listener;
    private PtgRewardVideoAd.RewardAdInteractionListener rewardAdInteractionListener;
    private RewardVideoAD rewardVideoAD;
    private AdSlot adSlot;
    /**
     * Set by onVideoComplete; once true, onReward measures up to the completion time instead of
     * the current time.
     */
    private boolean hasPlayCompleted;

    /**
     * Stays 0 until onADExpose, which lets onReward tell that no exposure was seen.
     */
    private long startPlayTime;
    private long endPlayTime;

    public GdtRewardVideoADAdapter(Context context, AdSlot adSlot, PtgAdNative.RewardVideoAdListener listener) {
        this.adSlot = adSlot;
        this.listener = listener;
        // Created eagerly; nothing is requested until loadAD() is called.
        rewardVideoAD = new RewardVideoAD(context, adSlot.getCodeId(), this);
    }

    /**
     * 加载广告
     */
    public void loadAD() {
        rewardVideoAD.loadAD();
    }

    /**
     * 广告点击
     */
    @Override
    public void onADClick() {
        if (rewardAdInteractionListener != null){
            rewardAdInteractionListener.onAdVideoBarClick();
        }
    }

    /**
     * 广告关闭
     */
    @Override
    public void onADClose() {
        if (rewardAdInteractionListener != null){
            rewardAdInteractionListener.onAdClose();
        }
    }

    /**
     * 广告曝光
     */
    @Override
    public void onADExpose() {
        // Starting point for the play duration reported in onReward.
        startPlayTime = System.currentTimeMillis();
    }

    /**
     * 广告加载成功
     */
    @Override
    public void onADLoad() {
        PtgRewardVideoAd ad = new PtgRewardVideoAd() {
            // Built when the load succeeds, over the same RewardVideoAD this adapter created.
            private final GdtRewardVideoAdFilterAdapter mAdFilterAdapter = new GdtRewardVideoAdFilterAdapter(adSlot, rewardVideoAD);
            private String mAdId;

            @Override
            public void setShowDownLoadBar(boolean show) {
            }

            @Override
            public void setRewardAdInteractionListener(PtgRewardVideoAd.RewardAdInteractionListener listener) {
                // Stored on the adapter rather than the wrapper; the SDK callbacks read it when
                // each event arrives, and a later call replaces it.
                rewardAdInteractionListener = listener;
            }

            @Override
            public void showRewardVideoAd(Activity activity) {
                rewardVideoAD.showAD(activity);
            }

            @Override
            public int getInteractionType() {
                return -1;
            }

            @Override
            public Map<String, Object> getMediaExtraInfo() {
                return null;
            }

            @Override
            public void showRewardVideoAd(Activity activity, PtgAdconstant.RitScenes ritScenes, String s) {
                // The scene and string arguments are ignored; this shows the ad exactly like the
                // single-argument overload.
                rewardVideoAD.showAD(activity);
            }

            @Override
            public String getAdId() {
                // The request id is fetched from the filter's AdInfo on first use and cached once
                // non-empty; until then each call retries and may return null or empty.
                if (TextUtils.isEmpty(mAdId)) {
                    AdInfo adInfo = mAdFilterAdapter.getAdInfo();
                    if (null != adInfo) {
                        mAdId = adInfo.getRequestId();
                    }
                }
                return mAdId;
            }

            @Override
            public Consumer getConsumer() {
                return Consumer.GDT;
            }

            @Override
            public void setDownloadListener(PtgAppDownloadListener listener) {
                Logger.e("gdt not support method setDownloadListener");
            }

            @Override
            public AdFilterAdapter getAdFilterAdapter() {
                return mAdFilterAdapter;
            }

            @Override
            public void destroy() {

            }

            @Override
            public int getRewardVideoAdType() {
                return 0;
            }
        };
        // The caller receives the wrapper here; nothing is shown until it calls showRewardVideoAd.
        listener.onRewardVideoAdLoad(ad);

    }

    /**
     * 广告展示
     */
    @Override
    public void onADShow() {
        if (rewardAdInteractionListener != null){
            rewardAdInteractionListener.onAdShow();
        }
    }

    /**
     * 广告加载失败
     */
    @Override
    public void onError(AdError adError) {
        // Posted to the UI thread so the caller's onError runs there; codes other than the three
        // listed pass through unchanged with the SDK's message.
        MainLooper.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    // banned error codes are reported as 10000
                    if (adError.getErrorCode() == 5004 || adError.getErrorCode() == 5005 || adError.getErrorCode() == 5009) {
                        listener.onError(10000, adError.getErrorMsg());
                        return;
                    }
                    listener.onError(adError.getErrorCode(), adError.getErrorMsg());
                }
            }
        });
    }

    /**
     * 广告奖励
     */
    @Override
    public void onReward() {
        // After completion the duration is end minus start, e.g. start 1,000 and end 13,750 gives
        // 12,750 ms; without completion but after exposure it runs to now; with neither it stays
        // 0.
        long playDuration = 0;
        if (hasPlayCompleted) {
            playDuration = endPlayTime - startPlayTime;
        } else if (startPlayTime > 0) {
            playDuration = System.currentTimeMillis() - startPlayTime;
        }

        // Integer division truncates to whole seconds, so 12,750 ms is recorded as 12,000; the
        // slot's tracking data is updated in place before it is sent.
        adSlot.getTrackingData().getData().setVideoDuration(playDuration / 1000 * 1000).setVideoProcess(100).setIsInCome(1);
        // The tracking call is made before the reward listener is told, and is sent even when no
        // listener is set.
        TrackingManager.get().doActionTracking(adSlot.getDispatchPolicyItem().getVpTrackingUrls(), "inAppVp", adSlot.getTrackingData());

        if (rewardAdInteractionListener != null){
            // Always verifies with true, taking the amount and name from the slot rather than from
            // the SDK.
            rewardAdInteractionListener.onRewardVerify(true,adSlot.getRewardAmount(),adSlot.getRewardName());
        }
    }

    /**
     * 视频缓存完成
     */
    @Override
    public void onVideoCached() {
        // Forwards the cache event to the load listener, not the interaction listener.
        listener.onRewardVideoCached();
    }

    /**
     * 视频播放完成
     */
    @Override
    public void onVideoComplete() {
        hasPlayCompleted = true;
        // Recorded before the listener is called, so a reward arriving afterwards measures the
        // duration only up to this point.
        endPlayTime = System.currentTimeMillis();
        if (rewardAdInteractionListener != null){
            rewardAdInteractionListener.onVideoComplete();
        }
    }
}
