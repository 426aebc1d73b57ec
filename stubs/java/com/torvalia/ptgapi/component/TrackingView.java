// Stand-in for the Ptg ad-aggregation SDK (an ad service, not rebuilt): an invisible view in an
// ad's container that reports once when it is first laid out on screen.
package com.torvalia.ptgapi.component;

import android.content.Context;
import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class TrackingView extends View {
    private Function0<Unit> showCallback;
    private boolean shown;

    public TrackingView(Context context) {
        super(context);
    }

    public void setShowCallback(Function0<Unit> callback) {
        this.showCallback = callback;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (!shown && showCallback != null && isShown()) {
            shown = true;
            showCallback.invoke();
        }
    }
}
