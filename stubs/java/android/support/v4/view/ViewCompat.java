// Stand-in for the Android support library's ViewCompat (not served; the served rfab calls it): sets a view's layer type.
package android.support.v4.view;

import android.graphics.Paint;
import android.view.View;

public class ViewCompat {
    public static void setLayerType(View view, int layerType, Paint paint) {
        view.setLayerType(layerType, paint);
    }
}
