/*
 * Shows a centred spinner above a message, all built in code. setMessage stores the text so
 * setProgress can redraw it with a percentage after it. The nested Builder wraps one dialog and
 * checks isShowing before show and dismiss, so calling either twice does nothing extra.
 */
package com.ixnevex.cloud.webtv.yunshang.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A small modal dialog with a spinner and a message. Used as is, or kept by its Builder.
 */
public class LoadingDialog extends Dialog {
    private final TextView messageView;
    /**
     * Starts empty, so calling setProgress(40) before any setMessage shows " 40%" with a leading
     * space.
     */
    private String message = "";

    public LoadingDialog(Context context) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(pad, pad, pad, pad);
        layout.addView(new ProgressBar(context));
        messageView = new TextView(context);
        messageView.setGravity(Gravity.CENTER);
        layout.addView(messageView);
        setContentView(layout);
        // Touches outside the dialog don't close it; the back key still cancels it unless
        // setCancelable(false) is called.
        setCanceledOnTouchOutside(false);
    }

    public LoadingDialog setMessage(String message) {
        this.message = message;
        messageView.setText(message);
        return this;
    }

    /** 上传进度：消息后面跟百分比 */
    public void setProgress(int progress) {
        // Rebuilt from the stored message on every call, so percentages don't pile up: "Uploading"
        // with 40 shows "Uploading 40%", and a later 41 replaces it with "Uploading 41%".
        messageView.setText(message + " " + progress + "%");
    }

    /** Builds the dialog on first use and keeps it for later show/dismiss calls. */
    public static class Builder {
        private final LoadingDialog dialog;

        public Builder(Context context) {
            dialog = new LoadingDialog(context);
        }

        public Builder setMessage(String message) {
            dialog.setMessage(message);
            return this;
        }

        public Builder setShowMessage(boolean show) {
            // GONE also frees the text's space; setMessage and setProgress still update the hidden
            // text.
            dialog.messageView.setVisibility(show ? View.VISIBLE : View.GONE);
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            dialog.setCancelable(cancelable);
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean cancel) {
            dialog.setCanceledOnTouchOutside(cancel);
            return this;
        }

        public Builder show() {
            // Skips show() when the dialog is already visible, and dismiss() when it is not, so
            // callers may repeat either call.
            if (!dialog.isShowing()) {
                dialog.show();
            }
            return this;
        }

        public void dismiss() {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }
}
