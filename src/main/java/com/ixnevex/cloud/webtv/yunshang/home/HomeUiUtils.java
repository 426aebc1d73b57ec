/*
 * Two static helpers size a content view against its window. adjustStatusBar adds the status bar
 * height to the view's top padding once, on each call. adjustContentView registers a layout
 * listener that keeps checking the visible frame for as long as the view's tree lives.
 */
package com.ixnevex.cloud.webtv.yunshang.home;

import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Fits a screen's content to the window: below a transparent status bar, above the soft keyboard
 * while it shows.
 */
public final class HomeUiUtils {
    private HomeUiUtils() {
    }

    public static void adjustContentView(final View content) {
        content.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                android.graphics.Rect visible = new android.graphics.Rect();
                content.getWindowVisibleDisplayFrame(visible);
                // The keyboard counts as open when it hides more than a quarter of the root. For
                // example, root 2000 and visible bottom 1200 give 800 > 500, so height becomes
                // 1200 minus top; with no keyboard the gap is near 0, so height is MATCH_PARENT.
                boolean keyboard = content.getRootView().getHeight() - visible.bottom > content.getRootView().getHeight() / 4;
                int height = keyboard ? visible.bottom - visible.top : android.view.ViewGroup.LayoutParams.MATCH_PARENT;
                // Only a changed height triggers requestLayout, which fires this listener again;
                // without the check every layout would request another. Null layout params leave
                // the view untouched.
                if (content.getLayoutParams() != null && content.getLayoutParams().height != height) {
                    content.getLayoutParams().height = height;
                    content.requestLayout();
                }
            }
        });
    }

    /** Moves a screen's content below the status bar. */
    public static void adjustStatusBar(View content) {
        int id = content.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // A missing system dimension gives id 0 and adds no padding.
        int height = id > 0 ? content.getResources().getDimensionPixelSize(id) : 0;
        content.setPadding(content.getPaddingLeft(), content.getPaddingTop() + height, content.getPaddingRight(), content.getPaddingBottom());
    }
}
