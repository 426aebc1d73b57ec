package com.ixnevex.cloud.webtv.yunshang.view.verticalviewpager;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * One tab of a VerticalTabLayout.
 */
public abstract class TabView extends FrameLayout {

    public TabView(Context context) {
        super(context);
    }

    /** Shows the tab as the selected one or not. */
    public abstract void setChecked(boolean checked);
}
