package com.ixnevex.cloud.webtv.yunshang.education.register.student;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ixnevex.cloud.webtv.yunshang.entity.EduClassListBean;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.EventBusHelper;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.EventMessages;

import java.util.List;

import popup.base.BasePopup;

/**
 * Picks a class of a school, listed by grade; the choice is posted as a ClassChooseMessage of its
 * grade's and its class's positions.
 */
public class ClassChoosePicker extends BasePopup {
    private LinearLayout root;
    private LinearLayout options;

    public ClassChoosePicker(Activity activity, List<EduClassListBean> grades, int gradeIndex, int classIndex) {
        super(activity);
        for (int g = 0; g < grades.size(); g++) {
            List<EduClassListBean.EduClass> classes = grades.get(g).getClassDetail();
            for (int c = 0; c < classes.size(); c++) {
                final int grade = g;
                final int cls = c;
                TextView option = new TextView(activity);
                option.setText(grades.get(g).getGrade() + classes.get(c).getName());
                option.setGravity(Gravity.CENTER);
                option.setPadding(0, 28, 0, 28);
                option.setBackgroundColor(g == gradeIndex && c == classIndex ? 0xffeeeeee : Color.WHITE);
                option.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventBusHelper.getInstance().post(new EventMessages.ClassChooseMessage(grade, cls));
                        dismiss();
                    }
                });
                options.addView(option);
            }
        }
    }

    @Override
    public View createPopupView() {
        root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.BOTTOM);
        root.setBackgroundColor(0x66000000);
        ScrollView scroll = new ScrollView(getContext());
        options = new LinearLayout(getContext());
        options.setOrientation(LinearLayout.VERTICAL);
        options.setBackgroundColor(Color.WHITE);
        scroll.addView(options);
        root.addView(scroll);
        return root;
    }

    @Override
    public View getAnimationView() {
        return options;
    }

    @Override
    public View getDismissClickView() {
        return root;
    }

    @Override
    protected Animation createShowAnimation() {
        return null;
    }

    @Override
    protected Animation createDismissAnimation() {
        return null;
    }
}
