/*
 * Makes the banner visible as soon as the WebView's fade-in starts, so the page first appears at
 * half opacity; the repeat, end and cancel callbacks do nothing.
 */
package cn.com.ad4.quad.view;

import android.animation.Animator;
import android.view.View;

final class FadeInListener implements Animator.AnimatorListener {
    private AdWebViewClient host;
    FadeInListener(AdWebViewClient client) {
        host = client;
    }
    @Override
    public void onAnimationStart(Animator animation) {
        host.adView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
    }

    @Override
    public void onAnimationCancel(Animator animation) {}
}
