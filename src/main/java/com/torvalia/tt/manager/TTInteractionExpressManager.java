/*
 * Loads one interaction express ad through the TT SDK's TTAdNative and hands it to the caller's
 * listener, wrapped in this library's adapter types. The constructor gets the TTAdNative from the
 * shared TTAdManagerHolder. loadInteractionExpressAd checks that it exists and builds the SDK slot
 * from the library AdSlot. On success it takes the first ad, may attach download and dislike
 * handling through configTTAd, starts rendering and reports the adapter.
 */
package com.torvalia.tt.manager;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTDislikeDialogAbstract;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.torvalia.adsdk.lib.component.PtgDislikeDialogAbstract;
import com.torvalia.adsdk.lib.model.AdSlot;
import com.torvalia.adsdk.lib.provider.PtgAdNative;
import com.torvalia.adsdk.lib.utils.Logger;
import com.torvalia.tt.adaptor.TTInteractionExpressAdAdapter;
import com.torvalia.tt.config.TTAdManagerHolder;
import com.torvalia.tt.config.TTConfig;
import com.torvalia.tt.config.TTDislikeConfig;
import com.torvalia.tt.filter.TTInteractionExpressAdFilterAdapter;
import com.torvalia.tt.utils.TTErrorUtils;
import com.torvalia.tt.utils.TTSlotBuilder;
import com.torvalia.tt.utils.Transformer;

import java.lang.ref.WeakReference;
import java.util.List;

public class TTInteractionExpressManager {
    private TTAdNative mTTAdNative;
    private WeakReference<Activity> activity;

    public TTInteractionExpressManager(Activity activity) {
        this.activity = new WeakReference<>(activity);
        mTTAdNative = TTAdManagerHolder.get().createAdNative(activity);
    }

    /**
     * Guards every load: a null TTAdNative means the holder produced none, so loading must stop
     * before any SDK call.
     */
    private boolean checkRequirement() {
        if (mTTAdNative == null) {
            Logger.e("sdk not init");
            return false;
        }
        return true;
    }

    /**
     * Copies the slot's optional TT settings onto a loaded ad. The download listener is attached
     * only when a TTConfig with one is present, and the dislike settings come from a new
     * Transformer.buildAdDislike call on the same slot.
     */
    private void configTTAd(@NonNull AdSlot adSlot, @NonNull TTNativeExpressAd ttNativeExpressAd) {
        TTConfig config = adSlot.getConfig(TTConfig.class);
        if (config != null && config.getDownloadListener() != null) {
            ttNativeExpressAd.setDownloadListener(Transformer.wrapperAppDownloadListener(config.getDownloadListener()));
        }
        TTDislikeConfig.AdDislike adDislike = Transformer.buildAdDislike(adSlot);
        final PtgDislikeDialogAbstract dislikeDialog = adDislike.getCustomDialog();
        // A custom dialog is adapted to the SDK's abstract dialog by delegating its view ids,
        // layout and layout params to it.
        if (dislikeDialog != null) {
            ttNativeExpressAd.setDislikeDialog(new TTDislikeDialogAbstract(dislikeDialog.getContext()) {
                @Override
                public int[] getTTDislikeListViewIds() {
                    return dislikeDialog.getPtgDislikeListViewIds();
                }

                @Override
                public int getLayoutId() {
                    return dislikeDialog.getLayoutId();
                }

                @Override
                public ViewGroup.LayoutParams getLayoutParams() {
                    return dislikeDialog.getLayoutParams();
                }
            });
        }
        Activity dislikeActivity = adDislike.getInteractionActivity();
        if (dislikeActivity != null) {
            ttNativeExpressAd.setDislikeCallback(dislikeActivity, new TTAdDislike.DislikeInteractionCallback() {
                @Override
                public void onSelected(int position, String value) {
                    // The interaction callback is read again on each event, so when it is null the
                    // event is dropped.
                    if (adDislike.getInteractionCallback() != null) {
                        adDislike.getInteractionCallback().onSelected(position, value);
                    }

                }

                @Override
                public void onCancel() {
                    if (adDislike.getInteractionCallback() != null) {
                        adDislike.getInteractionCallback().onCancel();
                    }
                }

                @Override
                public void onRefuse() {

                }
            });
        }
    }

    public void loadInteractionExpressAd(final AdSlot adSlot, final PtgAdNative.InteractionExpressAdListener listener) {
        if (!checkRequirement()) {
            // Fails fast with code 50003 instead of calling into a missing TTAdNative.
            listener.onError(50003, "Provider\u4e0d\u53ef\u7528");
            return;
        }

        com.bytedance.sdk.openadsdk.AdSlot ad_slot = TTSlotBuilder.buildExpressSlot(adSlot);
        final TTDislikeConfig.AdDislike adDislike = Transformer.buildAdDislike(adSlot);
        mTTAdNative.loadInteractionExpressAd(ad_slot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                // Example: a code accepted by TTErrorUtils.isNoAd becomes (10000, "no ad"); any
                // other code and message pass through unchanged.
                if (TTErrorUtils.isNoAd(code)) {
                    listener.onError(10000, "no ad");
                } else {
                    listener.onError(code, message);
                }
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {

                // Only the first ad is used; an empty list, a null list or a null first entry
                // reports 10000.
                if (ads == null || ads.isEmpty() || ads.get(0) == null) {
                    listener.onError(10000, "TTFeedsAdManager no ad");
                    return;
                }
                TTNativeExpressAd ad = ads.get(0);
                Activity interactionActivity = adDislike.getInteractionActivity();
                // When the slot has no interaction Activity, or that Activity is finishing,
                // configTTAd is skipped, so neither the download listener nor the dislike handling
                // is set.
                if (ad != null && interactionActivity != null && !interactionActivity.isFinishing()) {
                    configTTAd(adSlot, ad);
                }

                // Rendering starts before the adapter reaches the listener.
                ad.render();

                listener.onInteractionAdLoad(new TTInteractionExpressAdAdapter(ad, new TTInteractionExpressAdFilterAdapter(adSlot, ad), listener));


            }
        });
    }
}
