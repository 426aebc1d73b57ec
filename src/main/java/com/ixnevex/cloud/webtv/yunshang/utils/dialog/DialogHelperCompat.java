/*
 * Builds a plain confirm dialog in code. AlertDialogBuilder's constructor creates the Dialog and
 * its whole view tree at once: a white vertical layout holding a title, a message and a
 * right-aligned row of buttons. The setters write straight into those views, addButton adds
 * clickable text buttons to the row, and show() displays that same Dialog.
 */
package com.ixnevex.cloud.webtv.yunshang.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/**
 * Dialog helpers.
 */
public class DialogHelperCompat {

    /**
     * A confirm dialog: title, message and up to two buttons, each in a colour of its own. A
     * button closes the dialog, then runs its listener (if any).
     */
    public static class AlertDialogBuilder {
        private final Context context;
        /**
         * One dialog per builder, created up front; every setter edits its views directly.
         */
        private final Dialog dialog;
        private final LinearLayout buttons;
        private final TextView titleView;
        private final TextView messageView;

        public AlertDialogBuilder(Context context) {
            this.context = context;
            dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // 16dp of padding around the content; the message also gets 16dp above and below.
            int pad = dp(16);
            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setBackgroundColor(Color.WHITE);
            layout.setPadding(pad, pad, pad, pad);
            titleView = new TextView(context);
            // The size is in sp, the TextView default unit.
            titleView.setTextSize(17);
            layout.addView(titleView);
            messageView = new TextView(context);
            messageView.setPadding(0, pad, 0, pad);
            layout.addView(messageView);
            buttons = new LinearLayout(context);
            buttons.setGravity(Gravity.END);
            layout.addView(buttons);
            dialog.setContentView(layout);
        }

        public AlertDialogBuilder setTitle(String title, int colorRes) {
            titleView.setText(title);
            // colorRes goes straight to ContextCompat.getColor, so it must name a colour resource.
            // Unlike ActionSheetDialog, 0 is not read as "keep the default colour".
            titleView.setTextColor(ContextCompat.getColor(context, colorRes));
            return this;
        }

        public AlertDialogBuilder setMessage(String message, int colorRes) {
            messageView.setText(message);
            messageView.setTextColor(ContextCompat.getColor(context, colorRes));
            return this;
        }

        public AlertDialogBuilder setPositiveButton(String text, View.OnClickListener listener, int colorRes) {
            return addButton(text, listener, colorRes);
        }

        /**
         * Works exactly like setPositiveButton; only the order of calls decides placement. Each
         * new button is inserted at index 0, so calling setPositiveButton and then
         * setNegativeButton puts the negative button on the left.
         */
        public AlertDialogBuilder setNegativeButton(String text, View.OnClickListener listener, int colorRes) {
            return addButton(text, listener, colorRes);
        }

        public void show() {
            dialog.show();
        }

        private AlertDialogBuilder addButton(String text, final View.OnClickListener listener, int colorRes) {
            TextView button = new TextView(context);
            button.setText(text);
            button.setTextColor(ContextCompat.getColor(context, colorRes));
            button.setPadding(dp(16), dp(8), dp(16), dp(8));
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Closes first, then runs the listener; with a null listener the button only
                    // closes the dialog.
                    dialog.dismiss();
                    if (listener != null) {
                        listener.onClick(v);
                    }
                }
            });
            // 取消在左，确定在右
            buttons.addView(button, 0);
            return this;
        }

        private int dp(int value) {
            // Truncates the result: dp(16) is 24px at density 1.5 and 42px at density 2.625.
            return (int) (value * context.getResources().getDisplayMetrics().density);
        }
    }
}
