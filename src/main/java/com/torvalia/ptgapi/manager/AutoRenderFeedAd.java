/*
 * Wraps one loaded Ad and its AdObject as a PtgFeedAd, so callers can read its title, description,
 * images, style, action and duration through the feed-ad interface. Several getters return null or
 * 0 instead of reading the Ad. registerViewForInteraction joins the host's views to one
 * PtgNativeAdListenerDelegate: clicks on the given views and a TrackingView added to the container
 * both report through it. The download listener is stored on the parent loader, not on this
 * object.
 */
package com.torvalia.ptgapi.manager;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.torvalia.adsdk.lib.PtgAdSdk;
import com.torvalia.adsdk.lib.interf.PtgAppDownloadListener;
import com.torvalia.adsdk.lib.interf.PtgDownloadStatusController;
import com.torvalia.adsdk.lib.interf.PtgFeedAd;
import com.torvalia.adsdk.lib.interf.PtgNativeAd;
import com.torvalia.adsdk.lib.model.Ad;
import com.torvalia.adsdk.lib.model.AdInfo;
import com.torvalia.adsdk.lib.model.AdObject;
import com.torvalia.adsdk.lib.model.AdSlot;
import com.torvalia.adsdk.lib.model.Consumer;
import com.torvalia.adsdk.lib.model.PtgFilterWord;
import com.torvalia.adsdk.lib.model.PtgImage;
import com.torvalia.adsdk.lib.security.AdFilterAdapter;
import com.torvalia.ptgapi.component.TrackingView;
import com.torvalia.ptgapi.delegate.PtgNativeAdListenerDelegate;
import com.torvalia.ptgapi.filter.PtgApiCommonFilterAdapter;
import com.torvalia.ptgapi.utils.Transformer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

class AutoRenderFeedAd implements PtgFeedAd {
    /**
     * Source of every value the getters read; the same Ad also goes into the filter adapter.
     */
    final Ad gdtAd;
    /**
     * Set to this instance so that the anonymous click listener can pass the feed ad, rather than
     * itself, to the delegate.
     */
    PtgFeedAd self;
    boolean hasDoTrackImp;
    /**
     * Built from the slot and the Ad, and read by getAdId for the request id.
     */
    private AdFilterAdapter filterAdapter;
    private String adId;
    /**
     * Loader that created this ad; setDownloadListener writes into it.
     */
    final PtgAutoRenderAdLoader parent;
    final AdSlot adSlot;
    final AdObject adObject;

    AutoRenderFeedAd(PtgAutoRenderAdLoader parent, AdSlot adSlot, AdObject adObject, Ad gdtAd) {
        this.parent = parent;
        this.adSlot = adSlot;
        this.adObject = adObject;
        this.gdtAd = gdtAd;
        this.self = this;
        this.hasDoTrackImp = false;
        this.filterAdapter = new PtgApiCommonFilterAdapter(this.adSlot, gdtAd);
    }

    public AdFilterAdapter getAdFilterAdapter() {
        return this.filterAdapter;
    }

    /**
     * While the cached id is null or empty, each call asks the filter adapter again; if it has no
     * AdInfo yet, null is returned and the next call retries.
     */
    public String getAdId() {
        // Cache the request id once the filter adapter knows it
        if (TextUtils.isEmpty(this.adId)) {
            AdInfo adInfo = this.filterAdapter.getAdInfo();
            if (adInfo != null) {
                this.adId = adInfo.getRequestId();
            }
        }
        return this.adId;
    }

    public Consumer getConsumer() {
        return Consumer.PTG;
    }

    public String getDescription() {
        return this.gdtAd.getDesc();
    }

    public View getAdView() {
        return null;
    }

    public List<PtgFilterWord> getFilterWords() {
        return null;
    }

    public PtgImage getIcon() {
        return null;
    }

    /**
     * The first entry is always the Ad's main src, then each ext_url in order, all with size 0 by
     * 0. For example, a src plus two ext urls gives a list of three images.
     */
    public List<PtgImage> getImageList() {
        ArrayList ptgImages = new ArrayList();
        PtgImage ptgImage = new PtgImage(0, 0, this.gdtAd.getSrc());
        ptgImages.add(ptgImage);
        List urls = this.gdtAd.getExt_urls();
        if (urls != null && urls.size() > 0) {
            for (int i = 0; i < urls.size(); ++i) {
                ptgImage = new PtgImage(0, 0, (String) urls.get(i));
                ptgImages.add(ptgImage);
            }
        }

        return ptgImages;
    }

    /**
     * Maps the Ad's style value through Transformer to a PtgAdSdk image mode.
     */
    public int getImageMode() {
        return Transformer.ptgImageMode(this.gdtAd.getStyle());
    }

    public Bitmap getAdLogo() {
        return null;
    }

    /**
     * Maps the Ad's action value through Transformer to an interaction type.
     */
    public int getInteractionType() {
        return Transformer.ptgInteractionType(this.gdtAd.getAction());
    }

    public Map<String, Object> getMediaExtraInfo() {
        return null;
    }

    public String getSource() {
        return this.gdtAd.getSource();
    }

    public String getTitle() {
        return this.gdtAd.getTitle();
    }

    public int getAppScore() {
        return 0;
    }

    public int getAppSize() {
        return 0;
    }

    public int getAppCommentNum() {
        return 0;
    }

    public PtgImage getVideoCoverImage() {
        return null;
    }

    public double getVideoDuration() {
        return this.gdtAd.getDuration();
    }

    public String getButtonText() {
        return null;
    }

    public void setActivityForDownloadApp(@NonNull Activity activity) {
    }

    /**
     * One delegate, built from the AdObject and callback, serves every click view and the tracking
     * view, so clicks and the show event reach the same callback.
     */
    public void registerViewForInteraction(@NonNull ViewGroup adContainer,
                                           @NonNull List<View> clickViews,
                                           PtgNativeAd.AdInteractionListener callback) {
        final PtgNativeAdListenerDelegate delegate = new PtgNativeAdListenerDelegate(this.adObject, callback);
        // setOnClickListener replaces any click listener these views already had.
        for (int i = 0; i < clickViews.size(); ++i) {
            ((View) clickViews.get(i)).setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Passes the view that was clicked together with this feed ad.
                    delegate.onAdClicked(v, self);
                }
            });
        }

        // With a null container, clicks are still wired but no show event is ever reported.
        if (adContainer != null) {
            try {
                // Invisible view that reports when the ad becomes visible
                TrackingView trackingView = new TrackingView(PtgAdSdk.getContext());
                trackingView.setShowCallback(new Function0<Unit>() {
                    public Unit invoke() {
                        delegate.onAdShow();
                        return null;
                    }
                });
                adContainer.addView(trackingView);
            } catch (Exception e) {
            }
        }

    }

    public PtgDownloadStatusController getDownloadStatusController() {
            return null;
    }

    public void setVideoAdListener(VideoAdListener video) {
    }

    /**
     * Held by the loader, so every ad from that loader shares one listener, and the most recent
     * call replaces the previous one.
     */
    public void setDownloadListener(PtgAppDownloadListener listener) {
        this.parent.downloadListener = listener;
    }

    public void destroy() {
    }
}
