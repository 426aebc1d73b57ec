// Stand-in for the BasePopup library (not served): a full-window popup over an activity; the
// subclass gives its view, the part to animate in and out, and the view whose tap closes it.
package popup.base;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.PopupWindow;

public abstract class BasePopup {
    private final Activity activity;
    private final PopupWindow window;
    private boolean outsideDismiss = true;

    public BasePopup(Activity activity) {
        this.activity = activity;
        View popupView = createPopupView();
        window = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /** The popup's whole view. */
    public abstract View createPopupView();

    /** The part of the popup that slides in and out. */
    public abstract View getAnimationView();

    /** The view (outside the content) whose tap closes the popup. */
    public abstract View getDismissClickView();

    protected abstract Animation createShowAnimation();

    protected abstract Animation createDismissAnimation();

    public Context getContext() {
        return activity;
    }

    /** Whether a tap outside the content closes the popup. */
    public void setOutsideDismiss(boolean dismiss) {
        outsideDismiss = dismiss;
    }

    public void showPopupWindow() {
        View dismissView = getDismissClickView();
        if (dismissView != null) {
            dismissView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (outsideDismiss) {
                        dismiss();
                    }
                }
            });
        }
        window.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        Animation show = createShowAnimation();
        View animated = getAnimationView();
        if (show != null && animated != null) {
            animated.startAnimation(show);
        }
    }

    public void dismiss() {
        Animation hide = createDismissAnimation();
        View animated = getAnimationView();
        if (hide == null || animated == null) {
            window.dismiss();
            return;
        }
        hide.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                window.dismiss();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        animated.startAnimation(hide);
    }
}
