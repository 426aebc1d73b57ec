package com.ixnevex.cloud.webtv.yunshang.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

/**
 * A dialog over a layout of the caller's: texts, images and clicks are set on the layout's views
 * by id.
 */
public class CommonDialog extends Dialog {

    public interface SelectionListener {
        /** @param index position of the checked button in the radio group */
        void onSelected(int index);
    }

    CommonDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public static class Builder {
        private final CommonDialog dialog;
        private float widthRatio;

        public Builder(Context context) {
            dialog = new CommonDialog(context);
        }

        /** Set first: the other setters look up views of this layout. */
        public Builder setLayout(int layoutId) {
            dialog.setContentView(layoutId);
            return this;
        }

        /** Dialog width as a share of the screen width. */
        public Builder setWidthRatio(float ratio) {
            widthRatio = ratio;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            dialog.setCancelable(cancelable);
            return this;
        }

        /** A tap on this view closes the dialog. */
        public Builder setCancelView(int viewId) {
            dialog.findViewById(viewId).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            return this;
        }

        public Builder setText(int viewId, String text) {
            ((TextView) dialog.findViewById(viewId)).setText(text);
            return this;
        }

        public Builder setImageResource(int viewId, int resId) {
            ((ImageView) dialog.findViewById(viewId)).setImageResource(resId);
            return this;
        }

        /** A tap on this view runs the listener and closes the dialog. */
        public Builder setOnClickListener(int viewId, final View.OnClickListener listener) {
            dialog.findViewById(viewId).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    listener.onClick(v);
                }
            });
            return this;
        }

        /** A tap on this view runs the listener; the dialog stays open. */
        public Builder addOnClickListener(int viewId, View.OnClickListener listener) {
            dialog.findViewById(viewId).setOnClickListener(listener);
            return this;
        }

        public Builder setButton(int viewId, String text, View.OnClickListener listener) {
            return setText(viewId, text).setOnClickListener(viewId, listener);
        }

        /** Checks the button at index checked; a new choice is reported and closes the dialog. */
        public Builder setRadioGroup(int groupId, int checked, final SelectionListener listener) {
            final RadioGroup group = (RadioGroup) dialog.findViewById(groupId);
            if (checked >= 0 && checked < group.getChildCount()) {
                group.check(group.getChildAt(checked).getId());
            }
            group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                    dialog.dismiss();
                    listener.onSelected(group.indexOfChild(group.findViewById(checkedId)));
                }
            });
            return this;
        }

        public CommonDialog getDialog() {
            return dialog;
        }

        public void show() {
            dialog.show();
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                if (widthRatio > 0) {
                    int width = (int) (dialog.getContext().getResources().getDisplayMetrics().widthPixels * widthRatio);
                    window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
                }
            }
        }

        public void dismiss() {
            dialog.dismiss();
        }
    }
}
