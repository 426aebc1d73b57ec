// Stand-in for the Ptg ad-aggregation SDK (an ad service, not rebuilt): a TT interaction ad seen
// as a Ptg express ad.
package com.torvalia.tt.adaptor;

import android.app.Activity;
import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.torvalia.adsdk.lib.component.PtgDislikeDialogAbstract;
import com.torvalia.adsdk.lib.interf.PtgAdDislike;
import com.torvalia.adsdk.lib.interf.PtgAppDownloadListener;
import com.torvalia.adsdk.lib.interf.PtgNativeExpressAd;
import com.torvalia.adsdk.lib.model.Consumer;
import com.torvalia.adsdk.lib.model.PtgFilterWord;
import com.torvalia.adsdk.lib.provider.PtgAdNative;
import com.torvalia.adsdk.lib.security.AdFilterAdapter;
import com.torvalia.adsdk.lib.utils.Logger;
import com.torvalia.tt.utils.Transformer;

import java.util.List;
import java.util.Map;

public class TTInteractionExpressAdAdapter implements PtgNativeExpressAd {
    private final TTNativeExpressAd ad;
    private final AdFilterAdapter filter;
    private final PtgAdNative.InteractionExpressAdListener loadListener;
    private ExpressAdInteractionListener expressListener;
    private AdInteractionListener dismissListener;

    public TTInteractionExpressAdAdapter(TTNativeExpressAd ad, AdFilterAdapter filter, PtgAdNative.InteractionExpressAdListener loadListener) {
        this.ad = ad;
        this.filter = filter;
        this.loadListener = loadListener;
        ad.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                if (expressListener != null) {
                    expressListener.onAdClicked(view, type);
                }
            }

            @Override
            public void onAdShow(View view, int type) {
                if (expressListener != null) {
                    expressListener.onAdShow(view, type);
                }
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                if (expressListener != null) {
                    expressListener.onRenderFail(view, msg, code);
                }
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                if (expressListener != null) {
                    expressListener.onRenderSuccess(view, width, height);
                }
            }

            @Override
            public void onAdDismiss() {
                if (dismissListener != null) {
                    dismissListener.onAdDismiss();
                }
            }
        });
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
    public View getExpressAdView() {
        return ad.getExpressAdView();
    }

    @Override
    public int getImageMode() {
        return ad.getImageMode();
    }

    @Override
    public int getInteractionType() {
        return ad.getInteractionType();
    }

    @Override
    public Map<String, Object> getMediaExtraInfo() {
        return ad.getMediaExtraInfo();
    }

    @Override
    public List<PtgFilterWord> getFilterWords() {
        return null;
    }

    @Override
    public void render() {
        ad.render();
    }

    @Override
    public void showInteractionExpressAd(Activity activity) {
        ad.showInteractionExpressAd(activity);
    }

    @Override
    public void setCanInterruptVideoPlay(boolean canInterrupt) {
    }

    @Override
    public void setSlideIntervalTime(int millis) {
    }

    @Override
    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        expressListener = listener;
    }

    @Override
    public void setExpressInteractionListener(AdInteractionListener listener) {
        expressListener = listener;
        dismissListener = listener;
    }

    @Override
    public void setVideoAdListener(ExpressVideoAdListener listener) {
        Logger.e("tt interaction ads have no video listener");
    }

    @Override
    public void setDownloadListener(PtgAppDownloadListener listener) {
        ad.setDownloadListener(Transformer.wrapperAppDownloadListener(listener));
    }

    @Override
    public void setDislikeDialog(PtgDislikeDialogAbstract dialog) {
        Logger.e("tt interaction ads take their dislike dialog from the slot config");
    }

    @Override
    public void setDislikeCallback(Activity activity, final PtgAdDislike.DislikeInteractionCallback callback) {
        ad.setDislikeCallback(activity, new com.bytedance.sdk.openadsdk.TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value) {
                callback.onSelected(position, value);
            }

            @Override
            public void onCancel() {
                callback.onCancel();
            }

            @Override
            public void onRefuse() {
            }
        });
    }

    @Override
    public void destroy() {
        ad.destroy();
    }
}
