// Stand-in for weavey LoadingLayout (not served): wraps its content and shows one state at a time
// (content, empty, error, no network, loading); the error states' button calls the reload listener.
package com.weavey.loading.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class LoadingLayout extends FrameLayout {
    public static final int Success = 0;
    public static final int Empty = 1;
    public static final int Error = 2;
    public static final int No_Network = 3;
    public static final int Loading = 4;

    private static final Config CONFIG = new Config();

    private final LinearLayout stateView;
    private final ImageView stateImage;
    private final TextView stateText;
    private final Button reloadButton;
    private final ProgressBar progress;
    private View content;
    private int status = Loading;
    private String emptyText;
    private String errorText;
    private String noNetworkText;
    private int emptyImage;
    private int errorImage;
    private int noNetworkImage;
    private String reloadText;
    private OnReloadListener listener;

    public interface OnReloadListener {
        void onReload(View v);
    }

    public LoadingLayout(Context context) {
        this(context, null);
    }

    public LoadingLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        emptyText = CONFIG.emptyText;
        errorText = CONFIG.errorText;
        noNetworkText = CONFIG.noNetworkText;
        emptyImage = CONFIG.emptyImage;
        errorImage = CONFIG.errorImage;
        noNetworkImage = CONFIG.noNetworkImage;
        reloadText = CONFIG.reloadText;
        stateView = new LinearLayout(context);
        stateView.setOrientation(LinearLayout.VERTICAL);
        stateView.setGravity(Gravity.CENTER);
        if (CONFIG.backgroundColor != 0) {
            stateView.setBackgroundResource(CONFIG.backgroundColor);
        }
        stateImage = new ImageView(context);
        stateText = new TextView(context);
        stateText.setGravity(Gravity.CENTER);
        stateText.setTextSize(TypedValue.COMPLEX_UNIT_SP, CONFIG.textSize);
        if (CONFIG.textColor != 0) {
            stateText.setTextColor(getResources().getColor(CONFIG.textColor));
        }
        reloadButton = new Button(context);
        reloadButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, CONFIG.buttonTextSize);
        if (CONFIG.buttonTextColor != 0) {
            reloadButton.setTextColor(getResources().getColor(CONFIG.buttonTextColor));
        }
        reloadButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onReload(v);
                }
            }
        });
        progress = new ProgressBar(context);
        stateView.addView(progress);
        stateView.addView(stateImage);
        stateView.addView(stateText);
        stateView.addView(reloadButton);
    }

    public static Config getConfig() {
        return CONFIG;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) {
            content = getChildAt(0);
        }
        addView(stateView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setStatus(status);
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
        if (content != null) {
            content.setVisibility(status == Success ? VISIBLE : GONE);
        }
        if (stateView.getParent() == null) {
            return;
        }
        stateView.setVisibility(status == Success ? GONE : VISIBLE);
        progress.setVisibility(status == Loading ? VISIBLE : GONE);
        reloadButton.setVisibility(status == Error || status == No_Network ? VISIBLE : GONE);
        reloadButton.setText(reloadText);
        int image = status == Empty ? emptyImage : status == Error ? errorImage : status == No_Network ? noNetworkImage : 0;
        stateImage.setVisibility(image != 0 ? VISIBLE : GONE);
        if (image != 0) {
            stateImage.setImageResource(image);
        }
        stateText.setText(status == Empty ? emptyText : status == Error ? errorText
                : status == No_Network ? noNetworkText : "");
    }

    public TextView getStateText() {
        return stateText;
    }

    public LoadingLayout setOnReloadListener(OnReloadListener listener) {
        this.listener = listener;
        return this;
    }

    public LoadingLayout setEmptyText(String text) {
        emptyText = text;
        setStatus(status);
        return this;
    }

    public LoadingLayout setErrorText(String text) {
        errorText = text;
        setStatus(status);
        return this;
    }

    public LoadingLayout setNoNetworkText(String text) {
        noNetworkText = text;
        setStatus(status);
        return this;
    }

    public LoadingLayout setEmptyImage(int id) {
        emptyImage = id;
        setStatus(status);
        return this;
    }

    public LoadingLayout setErrorImage(int id) {
        errorImage = id;
        setStatus(status);
        return this;
    }

    public LoadingLayout setNoNetworkImage(int id) {
        noNetworkImage = id;
        setStatus(status);
        return this;
    }

    public LoadingLayout setReloadButtonText(String text) {
        reloadText = text;
        setStatus(status);
        return this;
    }

    /** The app-wide defaults. */
    public static class Config {
        int backgroundColor;
        String errorText = "";
        String emptyText = "";
        String noNetworkText = "";
        int errorImage;
        int emptyImage;
        int noNetworkImage;
        int textColor;
        int textSize = 14;
        String reloadText = "";
        int buttonTextSize = 14;
        int buttonTextColor;
        int buttonWidth;
        int buttonHeight;

        public Config setAllPageBackgroundColor(int color) {
            backgroundColor = color;
            return this;
        }

        public Config setAllTipTextColor(int color) {
            textColor = color;
            return this;
        }

        public Config setAllTipTextSize(int sp) {
            textSize = sp;
            return this;
        }

        public Config setEmptyImage(int id) {
            emptyImage = id;
            return this;
        }

        public Config setEmptyText(String text) {
            emptyText = text;
            return this;
        }

        public Config setErrorImage(int id) {
            errorImage = id;
            return this;
        }

        public Config setErrorText(String text) {
            errorText = text;
            return this;
        }

        public Config setNoNetworkImage(int id) {
            noNetworkImage = id;
            return this;
        }

        public Config setNoNetworkText(String text) {
            noNetworkText = text;
            return this;
        }

        public Config setReloadButtonText(String text) {
            reloadText = text;
            return this;
        }

        public Config setReloadButtonTextColor(int color) {
            buttonTextColor = color;
            return this;
        }

        public Config setReloadButtonTextSize(int sp) {
            buttonTextSize = sp;
            return this;
        }

        public Config setReloadButtonWidthAndHeight(int widthDp, int heightDp) {
            buttonWidth = widthDp;
            buttonHeight = heightDp;
            return this;
        }
    }
}
