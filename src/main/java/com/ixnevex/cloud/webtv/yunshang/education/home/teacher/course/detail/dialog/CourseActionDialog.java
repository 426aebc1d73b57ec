/*
 * Builds a four-item vertical sheet in code, each item a centered TextView tied to an action code
 * from 0 to 3. Each item's click handler closes the sheet and then dispatches by code to the
 * listener. The listener is set after construction and read at click time, so it can be set or
 * replaced any time before a tap.
 */
package com.ixnevex.cloud.webtv.yunshang.education.home.teacher.course.detail.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The actions on one of the teacher's lessons: edit, share, put offline (an online lesson) or
 * online (any other), delete. Each tap closes the sheet and is reported to the listener.
 */
public class CourseActionDialog extends Dialog {
    private CourseActionListener listener;

    public interface CourseActionListener {
        void onEdit();

        void onShare();

        /** status is the lesson's status when the sheet opened. */
        void onToggleStatus(String status);

        void onDelete();
    }

    public CourseActionDialog(Context context, final String status) {
        super(context);
        LinearLayout sheet = new LinearLayout(context);
        sheet.setOrientation(LinearLayout.VERTICAL);
        sheet.addView(item(context, "编辑", 0, status));
        sheet.addView(item(context, "分享", 1, status));
        // Only the exact text "ACTIVE" picks the offline label. Any other status, including null,
        // picks the online label, since equals is called on the literal.
        sheet.addView(item(context, "ACTIVE".equals(status) ? "下线" : "上线", 2, status));
        sheet.addView(item(context, "删除", 3, status));
        setContentView(sheet);
    }

    public void setActionListener(CourseActionListener listener) {
        this.listener = listener;
    }

    private TextView item(Context context, String text, final int action, final String status) {
        TextView item = new TextView(context);
        item.setText(text);
        item.setGravity(Gravity.CENTER);
        item.setPadding(0, 32, 0, 32);
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissal comes first, so the sheet closes even when no listener is set.
                dismiss();
                if (listener == null) {
                    return;
                }
                switch (action) {
                    case 0:
                        listener.onEdit();
                        break;
                    case 1:
                        listener.onShare();
                        break;
                    case 2:
                        listener.onToggleStatus(status);
                        break;
                    // default takes code 3 and any other value, so an unexpected code is treated
                    // as delete.
                    default:
                        listener.onDelete();
                        break;
                }
            }
        });
        return item;
    }
}
