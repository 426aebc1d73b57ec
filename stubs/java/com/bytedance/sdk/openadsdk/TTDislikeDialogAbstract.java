// Stand-in for the Bytedance ad SDK (an ad service, not rebuilt): a "not interested" dialog of
// the app's own.
package com.bytedance.sdk.openadsdk;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;

public abstract class TTDislikeDialogAbstract extends Dialog {
    public TTDislikeDialogAbstract(Context context) {
        super(context);
    }

    public abstract int[] getTTDislikeListViewIds();

    public abstract int getLayoutId();

    public abstract ViewGroup.LayoutParams getLayoutParams();
}
