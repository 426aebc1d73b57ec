/*
 * Shows a dialog with one text field and passes the trimmed text to the listener when the user
 * confirms; cancel does nothing.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.temp.signup;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;

/**
 * Asks for the name of a video entry.
 */
public class VideoNameDialog {
    private final Activity activity;
    private OnNameChangedListener listener;

    public interface OnNameChangedListener {
        void onNameChanged(String name);
    }

    public VideoNameDialog(Activity activity) {
        this.activity = activity;
    }

    public void setOnNameChangedListener(OnNameChangedListener listener) {
        this.listener = listener;
    }

    /**
     * A new input and dialog are built on every call, so no text carries over between shows.
     */
    public void show() {
        final EditText input = new EditText(activity);
        input.setHint("请输入作品名称");
        new AlertDialog.Builder(activity).setTitle("作品名称").setView(input)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The listener is read at tap time, so one set after show() still gets the
                        // name; without a listener the input is discarded, and an empty name is
                        // passed on as it is.
                        if (listener != null) {
                            listener.onNameChanged(input.getText().toString().trim());
                        }
                    }
                }).show();
    }
}
