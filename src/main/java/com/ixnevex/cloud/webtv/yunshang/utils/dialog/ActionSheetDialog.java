/*
 * Builds and shows a sheet of choices along the bottom edge. ActionSheetBuilder collects a title,
 * items, colours and a callback. Its show() lays these out as stacked text rows in a new
 * ActionSheetDialog, with a cancel row last. Tapping an item row closes the sheet, then calls the
 * callback; the cancel row only closes it. Each show() call builds a fresh dialog from the
 * builder's current fields.
 */
package com.ixnevex.cloud.webtv.yunshang.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/**
 * A sheet of choices at the bottom of the screen: an optional title, one row per item and a
 * cancel row. A tap on an item closes the sheet and reports the item's text and index.
 */
public class ActionSheetDialog extends Dialog {

    /**
     * Receives the tapped item's text and its index in the items array; the title row and the
     * cancel row never call it.
     */
    public interface ActionSheetCallback {
        void onItemSelected(String item, int index);
    }

    /**
     * Package-private, so code outside this package builds the sheet only through
     * ActionSheetBuilder.
     */
    ActionSheetDialog(Context context) {
        super(context);
    }

    public static class ActionSheetBuilder {
        private final Context context;
        private String title;
        private int titleColor;
        /**
         * Empty by default, so a sheet with no items shows only the title (if set) and the cancel
         * row.
         */
        private String[] items = new String[0];
        /**
         * A colour resource id. 0, the default, leaves the TextView's own text colour in place
         * (see row).
         */
        private int itemColor;
        private ActionSheetCallback callback;

        public ActionSheetBuilder(Context context) {
            this.context = context;
        }

        public ActionSheetBuilder setTitle(String title, int colorRes) {
            this.title = title;
            this.titleColor = colorRes;
            return this;
        }

        public ActionSheetBuilder setItems(String[] items) {
            this.items = items;
            return this;
        }

        public ActionSheetBuilder setItemColor(int colorRes) {
            this.itemColor = colorRes;
            return this;
        }

        public ActionSheetBuilder setOnItemSelectedListener(ActionSheetCallback callback) {
            this.callback = callback;
            return this;
        }

        public void show() {
            final ActionSheetDialog dialog = new ActionSheetDialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setBackgroundColor(Color.WHITE);
            if (title != null) {
                layout.addView(row(title, titleColor));
            }
            for (int i = 0; i < items.length; i++) {
                // Copied into a final local so the anonymous listener keeps this row's own index.
                final int index = i;
                TextView row = row(items[i], itemColor);
                row.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The sheet closes before the callback runs. The callback field is read at
                        // tap time, so a listener set after show() is still the one called.
                        dialog.dismiss();
                        if (callback != null) {
                            callback.onItemSelected(items[index], index);
                        }
                    }
                });
                layout.addView(row);
            }
            TextView cancel = row("取消", 0);
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            layout.addView(cancel);
            dialog.setContentView(layout);
            Window window = dialog.getWindow();
            if (window != null) {
                // A transparent window background hides the default dialog frame, so only the
                // white layout shows. Bottom gravity, full width and wrap-content height then pin
                // the sheet as a strip along the screen's bottom edge.
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.setGravity(Gravity.BOTTOM);
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            dialog.show();
        }

        private TextView row(String text, int colorRes) {
            TextView view = new TextView(context);
            // 14dp turned into pixels and truncated: at density 2.0 this is 28px on each side.
            int pad = (int) (14 * context.getResources().getDisplayMetrics().density);
            view.setPadding(pad, pad, pad, pad);
            view.setGravity(Gravity.CENTER);
            view.setText(text);
            if (colorRes != 0) {
                view.setTextColor(ContextCompat.getColor(context, colorRes));
            }
            return view;
        }
    }
}
