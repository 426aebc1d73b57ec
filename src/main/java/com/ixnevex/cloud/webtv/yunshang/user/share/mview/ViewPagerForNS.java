/*
 * Sizes the pager to its first page's content height rather than to the space its parent offers;
 * with no child the height is 0.
 */
package com.ixnevex.cloud.webtv.yunshang.user.share.mview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class ViewPagerForNS extends ViewPager {
    public ViewPagerForNS(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public ViewPagerForNS(Context context) {
        super(context);
    }

    // The pager takes the measured height of its first child
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int childHeight = 0;
        View childAt = getChildAt(0);
        if (childAt != null) {
            // Mode 0 is UNSPECIFIED, so the child reports its full natural height with no cap.
            childAt.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, 0));
            childHeight = childAt.getMeasuredHeight();
        }
        // 1073741824 is MeasureSpec.EXACTLY, pinning ViewPager's own measure to that child height.
        super.onMeasure(widthMeasureSpec, ViewPager.MeasureSpec.makeMeasureSpec(childHeight, 1073741824));
    }
}
