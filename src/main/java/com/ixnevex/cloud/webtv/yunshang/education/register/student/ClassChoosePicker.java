package com.ixnevex.cloud.webtv.yunshang.education.register.student;

import android.app.Activity;

import com.ixnevex.cloud.webtv.yunshang.education.register.OptionPicker;
import com.ixnevex.cloud.webtv.yunshang.entity.EduClassListBean;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.EventBusHelper;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.EventMessages;

import java.util.List;

/**
 * Picks a class of a school, listed by grade; the choice is posted as a ClassChooseMessage of its
 * grade's and its class's positions.
 */
public class ClassChoosePicker extends OptionPicker {

    public ClassChoosePicker(Activity activity, List<EduClassListBean> grades, int gradeIndex, int classIndex) {
        super(activity);
        for (int g = 0; g < grades.size(); g++) {
            List<EduClassListBean.EduClass> classes = grades.get(g).getClassDetail();
            for (int c = 0; c < classes.size(); c++) {
                final int grade = g;
                final int cls = c;
                addOption(grades.get(g).getGrade() + classes.get(c).getName(), g == gradeIndex && c == classIndex,
                        () -> EventBusHelper.getInstance().post(new EventMessages.ClassChooseMessage(grade, cls)));
            }
        }
    }
}
