// Stand-in for JCVideoPlayer (not served): the standard player with a top bar (back button, title), cover and bottom progress.
package fm.jiecao.jcvideoplayer_lib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class JCVideoPlayerStandard extends JCVideoPlayer {

    /** The back button. */
    public ImageView C0;
    /** The bottom progress bar. */
    public ProgressBar D0;
    /** The title. */
    public TextView F0;
    /** The cover image. */
    public ImageView thumbImageView;

    public JCVideoPlayerStandard(Context context) {
        super(context);
    }

    public JCVideoPlayerStandard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void m(Context context) {
        // This stub builds its views in code, while JCVideoPlayer's standard player inflates them
        // from a layout resource.
        thumbImageView = new ImageView(context);
        thumbImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(thumbImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        super.m(context);
        LinearLayout topBar = new LinearLayout(context);
        topBar.setOrientation(LinearLayout.HORIZONTAL);
        addView(topBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        C0 = new ImageView(context);
        C0.setImageResource(android.R.drawable.ic_menu_revert);
        topBar.addView(C0, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        F0 = new TextView(context);
        int titleId = context.getResources().getIdentifier("title", "id", context.getPackageName());
        if (titleId != 0 && findViewById(titleId) == null) F0.setId(titleId);
        topBar.addView(F0, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        D0 = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        addView(D0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    @Override
    public void setUp(String url, int screen, Object... objects) {
        super.setUp(url, screen, objects);
        F0.setText(objects.length > 0 && objects[0] != null ? objects[0].toString() : "");
    }

    @Override
    public void setUiWitStateAndScreen(int state) {
        super.setUiWitStateAndScreen(state);
        if (thumbImageView == null) return;
        if (state == STATE_NORMAL) S();
        thumbImageView.setVisibility(state == STATE_PLAYING || state == STATE_PAUSE ? INVISIBLE : VISIBLE);
    }

    /** Shows the controls of the normal state. */
    public void S() {
        W(VISIBLE, VISIBLE, VISIBLE, INVISIBLE, VISIBLE, INVISIBLE, INVISIBLE);
        Z();
    }

    /** Shows or hides: top bar (title, back), bottom bar (fullscreen), start, loading, cover, (unused), bottom progress. */
    public void W(int top, int bottom, int start, int loading, int cover, int unused, int bottomProgress) {
        // The loading and sixth arguments are ignored in this stub, which has no loading spinner,
        // while JCVideoPlayer's standard player also sets its loading bar's visibility from them.
        F0.setVisibility(top);
        C0.setVisibility(top);
        h.setVisibility(bottom);
        startButton.setVisibility(start);
        thumbImageView.setVisibility(cover);
        D0.setVisibility(bottomProgress);
    }
}
