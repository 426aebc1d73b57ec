// Stand-in for the bannerview library (not served): the holder of one banner page.
package com.qinanyu.bannerview.c;

import android.content.Context;
import android.view.View;

public interface a_2<T> {
    /** Makes the page's view. */
    View a(Context context);

    /** Fills the page's view with the item at position. */
    void b(Context context, int position, T data);
}
