/*
 * NestedScrollView that overrides both scroll-listener setters without changing them. One takes
 * the NestedScrollView listener type and the other takes the platform View one.
 */
package com.ixnevex.cloud.webtv.yunshang.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

public class SlideHolderScrollView extends NestedScrollView {

    public SlideHolderScrollView(@NonNull Context context) {
        super(context);
    }

    public SlideHolderScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SlideHolderScrollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setOnScrollChangeListener(@Nullable NestedScrollView.OnScrollChangeListener l) {
        super.setOnScrollChangeListener(l);
    }


    @Override
    public void setOnScrollChangeListener(View.OnScrollChangeListener l) {
        super.setOnScrollChangeListener(l);
    }
}
