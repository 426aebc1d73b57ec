// Stand-in for SmartRefreshLayout's MaterialHeader (not served): a spinning progress circle above the content while it is pulled down or refreshing.
package com.scwang.smartrefresh.header;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class MaterialHeader extends FrameLayout {
    public MaterialHeader(Context context) {
        super(context);
        int size = (int) (40 * getResources().getDisplayMetrics().density);
        setMinimumHeight((int) (60 * getResources().getDisplayMetrics().density));
        addView(new ProgressBar(context), new LayoutParams(size, size, Gravity.CENTER));
    }
}
