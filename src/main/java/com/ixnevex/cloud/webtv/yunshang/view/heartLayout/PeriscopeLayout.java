/*
 * Each addHeart call adds a coloured 24 dp dot at the bottom centre. The dot floats to the top
 * edge with a random sideways drift, fades out over two seconds, and is removed when the animation
 * ends.
 */
package com.ixnevex.cloud.webtv.yunshang.view.heartLayout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import java.util.Random;

/**
 * Hearts that float up from the bottom and fade, one per praise.
 */
public class PeriscopeLayout extends FrameLayout {
    private static final int[] COLORS = {Color.RED, Color.MAGENTA, Color.YELLOW, Color.CYAN, Color.GREEN};
    private final Random random = new Random();

    public PeriscopeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addHeart() {
        final View heart = new View(getContext());
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.OVAL);
        shape.setColor(COLORS[random.nextInt(COLORS.length)]);
        heart.setBackground(shape);
        // 24 dp in pixels; at density 3 the dot is 72 px.
        int size = (int) (24 * getResources().getDisplayMetrics().density);
        addView(heart, new LayoutParams(size, size, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        // Moving up by the height minus the size ends the dot flush with the top, and the drift
        // lies between minus and plus half the width. Before layout both sizes are 0, so the dot
        // fades in place.
        heart.animate()
                .translationY(-getHeight() + size)
                .translationX((random.nextFloat() - 0.5f) * getWidth())
                .alpha(0)
                .setDuration(2000)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        removeView(heart);
                    }
                });
    }
}
