package com.ixnevex.cloud.webtv.yunshang.education.register.teacher;

import android.app.Activity;

import com.ixnevex.cloud.webtv.yunshang.education.register.OptionPicker;
import com.ixnevex.cloud.webtv.yunshang.entity.EduClassListBean;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.EventBusHelper;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.EventMessages;

import java.util.List;

/**
 * Picks one entry of a list of grades (type 0) or subjects (type 1); the choice is posted as a
 * ChooseEvent of its type and position.
 */
public class EduClassPicker extends OptionPicker {

    public EduClassPicker(Activity activity, List<EduClassListBean.EduClass> list, int index, final int type) {
        super(activity);
        for (int i = 0; i < list.size(); i++) {
            final int position = i;
            addOption(list.get(i).getName(), i == index,
                    () -> EventBusHelper.getInstance().post(new EventMessages.ChooseEvent(type, position)));
        }
    }
}
