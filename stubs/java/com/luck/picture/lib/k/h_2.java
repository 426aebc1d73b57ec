// Stand-in for PictureSelector (not served): screen size helpers.
package com.luck.picture.lib.k;

import android.content.Context;

public final class h_2 {

    /** dp to px. */
    public static int a(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Screen width in px. */
    public static int c(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
