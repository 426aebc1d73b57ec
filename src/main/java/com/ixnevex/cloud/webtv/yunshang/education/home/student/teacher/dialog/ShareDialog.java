package com.ixnevex.cloud.webtv.yunshang.education.home.student.teacher.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The action sheet of a course row. In the subscribe form it offers subscribing to the course, or
 * cancelling that when it is subscribed, and reports the choice to its listener.
 */
public class ShareDialog extends Dialog {
    private OnSubscribeListener listener;

    public interface OnSubscribeListener {
        /** isSubscribe is true to subscribe, false to cancel the subscription. */
        void onSubscribe(boolean isSubscribe);
    }

    public ShareDialog(Context context, final boolean subscribed, boolean subscribeMode) {
        super(context);
        LinearLayout sheet = new LinearLayout(context);
        sheet.setOrientation(LinearLayout.VERTICAL);
        if (subscribeMode) {
            sheet.addView(item(context, subscribed ? "取消订阅" : "订阅", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    if (listener != null) {
                        listener.onSubscribe(!subscribed);
                    }
                }
            }));
        }
        sheet.addView(item(context, "取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        }));
        setContentView(sheet);
    }

    public void setOnSubscribeListener(OnSubscribeListener listener) {
        this.listener = listener;
    }

    public void showDialog() {
        show();
    }

    private static TextView item(Context context, String text, View.OnClickListener click) {
        TextView item = new TextView(context);
        item.setText(text);
        item.setGravity(Gravity.CENTER);
        item.setPadding(0, 32, 0, 32);
        item.setOnClickListener(click);
        return item;
    }
}
