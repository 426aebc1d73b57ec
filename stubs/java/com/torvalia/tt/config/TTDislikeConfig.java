// Stand-in for the Ptg ad-aggregation SDK (an ad service, not rebuilt): how a slot's TT ads
// handle "not interested"; the app fills a builder.
package com.torvalia.tt.config;

import android.app.Activity;

import com.torvalia.adsdk.lib.component.PtgDislikeDialogAbstract;

public abstract class TTDislikeConfig {

    public abstract void onConfigAdDislike(AdDislikeBuilder builder);

    public interface DislikeInteractionCallback {
        void onSelected(int position, String value);

        void onCancel();
    }

    public static class AdDislike {
        private PtgDislikeDialogAbstract customDialog;
        private Activity interactionActivity;
        private DislikeInteractionCallback interactionCallback;

        public PtgDislikeDialogAbstract getCustomDialog() {
            return customDialog;
        }

        public Activity getInteractionActivity() {
            return interactionActivity;
        }

        public DislikeInteractionCallback getInteractionCallback() {
            return interactionCallback;
        }
    }

    public static class AdDislikeBuilder {
        private final AdDislike dislike = new AdDislike();

        public AdDislikeBuilder setInteractionCallback(Activity activity, DislikeInteractionCallback callback) {
            dislike.interactionActivity = activity;
            dislike.interactionCallback = callback;
            return this;
        }

        public AdDislike build() {
            return dislike;
        }
    }
}
