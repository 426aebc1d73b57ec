// Stand-in for the Ptg ad-aggregation SDK (an ad service, not rebuilt): a dialog of its own that
// the app shows for "not interested".
package com.torvalia.adsdk.lib.component;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;

public abstract class PtgDislikeDialogAbstract extends Dialog {
    public PtgDislikeDialogAbstract(Context context) {
        super(context);
    }

    public abstract int getLayoutId();

    public abstract int[] getPtgDislikeListViewIds();

    public abstract ViewGroup.LayoutParams getLayoutParams();
}
