package com.ixnevex.cloud.webtv.yunshang.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

/**
 * ViewPager whose height follows the page of the current item.
 */
public class PersonalViewPager extends ViewPager {

    public PersonalViewPager(Context context) {
        super(context);
    }


    public PersonalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    /**
     * EXACTLY keeps the given size. Otherwise it takes the view's measured height, capped by the
     * spec under AT_MOST, or 0 when there is no view.
     */
    private int measureHeight(int measureSpec, View view) {
        int result = 0;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        if (specMode == MeasureSpec.EXACTLY) {// match_parent,exactly
            result = specSize;
        } else {// wrap_content
            result = view == null ? 0 : view.getMeasuredHeight();
            if (specMode == MeasureSpec.AT_MOST) {
                result = Math.min(result, specSize);
            }
        }
        return result;
    }

    /** The page position the pager keeps in a page's layout params, or -1 for a decor view. */
    private static int pageOf(View view) {
        LayoutParams params = (LayoutParams) view.getLayoutParams();
        try {
            Field position = LayoutParams.class.getDeclaredField("position");
            position.setAccessible(true);
            return params.isDecor ? -1 : position.getInt(params);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public void measureChild(View view) {
        // Measures with no limits on either side. The results stay on the view for later
        // getMeasuredWidth/Height calls.
        view.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        view.getMeasuredWidth();
        view.getMeasuredHeight();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Pages let go and made again are added at the end, so the child of the current item is
        // found by the page the pager gave it. It is measured again with the pager's own specs, so
        // its measured height is current before measureHeight reads it.
        View child = null;
        for (int i = 0; i < getChildCount(); i++) {
            if (pageOf(getChildAt(i)) == getCurrentItem()) {
                child = getChildAt(i);
            }
        }
        if (child != null) {
            child.measure(widthMeasureSpec, heightMeasureSpec);
        }
        setMeasuredDimension(getMeasuredWidth(), measureHeight(heightMeasureSpec, child));//按当前页测量高度
    }
}
