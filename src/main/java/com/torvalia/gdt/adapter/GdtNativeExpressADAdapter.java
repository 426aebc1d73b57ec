/*
 * Bridges the ad SDK's native express ads to the PtgNativeExpressAd interface. The SDK calls this
 * adapter as its load and media listener, and onADLoaded wraps the first returned view in an
 * anonymous PtgNativeExpressAd that it hands to the caller's load listener. Setters on that
 * wrapper store the caller's interaction and video listeners in this adapter's fields. The SDK's
 * render, exposure, click, close and video callbacks forward to whatever is stored there when they
 * arrive, so every wrapper this adapter produced shares those listeners, and a listener set after
 * render() misses earlier events. Load errors are delivered on the main thread.
 */
package com.torvalia.gdt.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.torvalia.adsdk.lib.component.PtgDislikeDialogAbstract;
import com.torvalia.adsdk.lib.interf.PtgAdDislike;
import com.torvalia.adsdk.lib.interf.PtgAppDownloadListener;
import com.torvalia.adsdk.lib.interf.PtgNativeExpressAd;
import com.torvalia.adsdk.lib.lifecycle.AdDestroyTracker;
import com.torvalia.adsdk.lib.lifecycle.Lifecycle;
import com.torvalia.adsdk.lib.model.AdInfo;
import com.torvalia.adsdk.lib.model.AdSlot;
import com.torvalia.adsdk.lib.model.Consumer;
import com.torvalia.adsdk.lib.model.PtgFilterWord;
import com.torvalia.adsdk.lib.provider.PtgAdNative;
import com.torvalia.adsdk.lib.security.AdFilterAdapter;
import com.torvalia.adsdk.lib.utils.Logger;
import com.torvalia.adsdk.lib.utils.MainLooper;
import com.torvalia.adsdk.lib.utils.ThreadUtils;
import com.torvalia.gdt.common.GdtAdapterHelper;
import com.torvalia.gdt.filter.GdtNativeExpressADFilterAdapter;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeExpressMediaListener;
import com.qq.e.comm.pi.AdData;
import com.qq.e.comm.util.AdError;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;

/**
 * Gdt模板信息流广告适配器
 */
public class GdtNativeExpressADAdapter implements NativeExpressAD.NativeExpressADListener, NativeExpressMediaListener {

    /**
     * Used only as the log tag in onADClosed.
     */
    private static String TAG = "TrackingManager:";

    /**
     * Holds the first view of the most recent load; each load overwrites it, while each wrapper
     * keeps its own copy.
     */
    private NativeExpressADView nativeExpressADView;
    private PtgAdNative.NativeExpressAdListener listener;
    /**
     * Set only through the AdInteractionListener overload of setExpressInteractionListener, and
     * read only by onADClosed to report a dismiss.
     */
    private PtgNativeExpressAd.AdInteractionListener adInteractionListener;
    /**
     * Receives render, exposure and click events; either setExpressInteractionListener overload
     * replaces it, and it is shared by every wrapper this adapter created.
     */
    private PtgNativeExpressAd.ExpressAdInteractionListener expressAdInteractionListener;
    /**
     * Receives the video callbacks, which the SDK delivers only for views whose media listener was
     * set in onADLoaded.
     */
    private PtgNativeExpressAd.ExpressVideoAdListener videoAdListener;
    /**
     * Weak so the adapter does not keep the Context alive; it is read only to decide whether to
     * register the ad with Lifecycle.
     */
    private WeakReference<Context> context;
    private AdSlot adSlot;

    public GdtNativeExpressADAdapter(Context context, AdSlot adSlot, PtgAdNative.NativeExpressAdListener listener) {
        this.adSlot = adSlot;
        this.context = new WeakReference<>(context);
        this.listener = listener;
    }

    @Override
    public void onADLoaded(List<NativeExpressADView> adList) {
        // A null or empty list produces no ad and no callback to the load listener.
        if (adList != null && !adList.isEmpty()) {

            // Only the first view in the list is used. A view from an earlier load stays owned
            // by the ad object that was created for it.
            nativeExpressADView = adList.get(0);
            // Final copy captured by the wrapper, so render, getExpressAdView and destroy keep
            // acting on this view even after a later load replaces the field.
            final NativeExpressADView expressADView = nativeExpressADView;
            final AdData adData = nativeExpressADView.getBoundData();
            // pattern type 2 is a video ad
            if (adData.getAdPatternType() == 2) {
                // Other pattern types get no media listener, so onVideoReady through onVideoError
                // never fire for them and a video listener set on their wrapper is never called.
                nativeExpressADView.setMediaListener(this);
            }

            PtgNativeExpressAd ad = new PtgNativeExpressAd() {
                private String mAdId;
                // Built when the wrapper is created, from the view just loaded.
                private AdFilterAdapter mFilter = new GdtNativeExpressADFilterAdapter(adSlot, nativeExpressADView);

                @Override
                public void setCanInterruptVideoPlay(boolean canInterrupt) {
                }

                @Override
                public void setSlideIntervalTime(int i) {

                }

                @Override
                public List<PtgFilterWord> getFilterWords() {
                    return null;
                }

                @Override
                public int getInteractionType() {
                    return 1;
                }

                @Override
                public Map<String, Object> getMediaExtraInfo() {
                    return null;
                }

                @Override
                public void setDislikeDialog(PtgDislikeDialogAbstract ptgDislikeDialogAbstract) {

                }

                @Override
                public void setDislikeCallback(Activity activity, PtgAdDislike.DislikeInteractionCallback dislikeInteractionCallback) {

                }

                @Override
                public void showInteractionExpressAd(Activity activity) {
                }

                @Override
                public AdFilterAdapter getAdFilterAdapter() {
                    return mFilter;
                }

                @Override
                public void render() {
                    // The view renders on the main thread, and the result is reported when the
                    // SDK calls onRenderSuccess or onRenderFail.
                    ThreadUtils.runMain(new Runnable() {
                        @Override
                        public void run() {
                            expressADView.render();
                        }
                    });

                }

                @Override
                public int getImageMode() {
                    // Derived from the same bound data whose pattern type decided whether the
                    // media listener was set.
                    return GdtAdapterHelper.transformAdPatternType2ImageMode(adData.getAdPatternType());
                }

                @Override
                public void setExpressInteractionListener(PtgNativeExpressAd.ExpressAdInteractionListener listener) {
                    expressAdInteractionListener = listener;
                }

                @Override
                public View getExpressAdView() {
                    return expressADView;
                }

                @Override
                public String getAdId() {
                    // The request id is looked up lazily and cached once non-empty; while the
                    // filter has no AdInfo or an empty id, each call looks again and may return
                    // null or empty.
                    if (TextUtils.isEmpty(mAdId)) {
                        AdInfo adInfo = mFilter.getAdInfo();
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
                public void setVideoAdListener(PtgNativeExpressAd.ExpressVideoAdListener listener) {
                    videoAdListener = listener;
                }

                @Override
                public void destroy() {
                    // Acts on the captured view, not the adapter field, so destroying one ad does
                    // not touch a view from a later load.
                    expressADView.destroy();
                }

                // Stores the listener in both fields, so this overload gets dismiss events as well
                // as render, exposure and click events, while the other overload leaves a
                // previously set dismiss listener in place.
                @Override
                public void setExpressInteractionListener(PtgNativeExpressAd.AdInteractionListener listener) {
                    adInteractionListener = listener;
                    expressAdInteractionListener = listener;
                }
            };
            // The caller gets the ad before lifecycle registration, so it can set listeners and
            // call render() right away.
            listener.onNativeExpressAdLoad(ad);
            Context context = this.context.get();
            // If the Context was collected or is not an Activity, nothing is registered and the
            // caller alone decides when to call destroy().
            if (context instanceof Activity){
                Lifecycle.getInstance().register(context,new AdDestroyTracker(ad));
            }
        }
    }

    @Override
    public void onRenderSuccess(NativeExpressADView adView) {
        if (expressAdInteractionListener != null){
            // Width and height are read from the view when the SDK reports success, so they
            // reflect its layout at that moment.
            expressAdInteractionListener.onRenderSuccess(adView,adView.getWidth(),adView.getHeight());
        }
    }

    @Override
    public void onRenderFail(NativeExpressADView adView) {
        if (expressAdInteractionListener != null){
            expressAdInteractionListener.onRenderFail(adView,"渲染广告失败", 5011);
        }
    }

    @Override
    public void onNoAD(AdError adError) {
        // Posted to the UI thread so the caller's onError runs there whatever thread the SDK
        // reports on; the listener is checked when the runnable runs.
        MainLooper.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    // banned error codes are reported as 10000
                    if (adError.getErrorCode() == 5004 || adError.getErrorCode() == 5005 || adError.getErrorCode() == 5009) {
                        listener.onError(10000, adError.getErrorMsg());
                        return;
                    }
                    // Any other code is passed on unchanged together with the SDK's message.
                    listener.onError(adError.getErrorCode(), adError.getErrorMsg());
                }
            }
        });
    }

    @Override
    public void onADExposure(NativeExpressADView adView) {
        if (expressAdInteractionListener != null){
            expressAdInteractionListener.onAdShow(adView,1);
        }
    }

    @Override
    public void onADClicked(NativeExpressADView adView) {
        if (expressAdInteractionListener != null) {
            expressAdInteractionListener.onAdClicked(adView,1);
        }
    }

    @Override
    public void onADClosed(NativeExpressADView adView) {
        Logger.e(TAG,"onADClosed--");
        // Only a listener set through the AdInteractionListener overload receives the dismiss;
        // with the other overload the close is only logged.
        if (adInteractionListener != null) {
            adInteractionListener.onAdDismiss();
        }
    }

    @Override
    public void onADLeftApplication(NativeExpressADView adView) {
    }

    @Override
    public void onADCloseOverlay(NativeExpressADView adView) {
    }

    @Override
    public void onADOpenOverlay(NativeExpressADView adView) {
    }

    @Override
    public void onVideoInit(NativeExpressADView adView) {

    }

    @Override
    public void onVideoLoading(NativeExpressADView adView) {

    }

    @Override
    public void onVideoCached(NativeExpressADView adView) {

    }

    @Override
    public void onVideoReady(NativeExpressADView adView, long l) {
        // Reports onVideoLoad when the SDK says the video is ready; the long argument is not
        // passed on.
        if (videoAdListener != null){
            videoAdListener.onVideoLoad();
        }
    }

    @Override
    public void onVideoStart(NativeExpressADView adView) {
        if (videoAdListener != null){
            videoAdListener.onVideoAdStartPlay();
        }
    }

    @Override
    public void onVideoPause(NativeExpressADView adView) {
        if (videoAdListener != null){
            videoAdListener.onVideoAdPaused();
        }
    }

    @Override
    public void onVideoComplete(NativeExpressADView adView) {
        if (videoAdListener != null){
            videoAdListener.onVideoAdComplete();
        }
    }

    @Override
    public void onVideoError(NativeExpressADView nativeExpressADView, AdError adError) {
        if (videoAdListener != null) {
            // Only the SDK error code is forwarded; the second argument is always 0.
            videoAdListener.onVideoError(adError.getErrorCode(),0);
        }
    }

    @Override
    public void onVideoPageOpen(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onVideoPageClose(NativeExpressADView nativeExpressADView) {

    }
}
