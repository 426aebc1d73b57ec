package com.ixnevex.cloud.webtv.yunshang.education.register.teacher;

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
 * Picks one entry of a list of grades (type 0) or subjects (type 1); the choice is posted as a
 * ChooseEvent of its type and position.
 */
public class EduClassPicker extends BasePopup {
    private LinearLayout root;
    private LinearLayout options;

    public EduClassPicker(Activity activity, List<EduClassListBean.EduClass> list, int index, final int type) {
        super(activity);
        for (int i = 0; i < list.size(); i++) {
            final int position = i;
            TextView option = new TextView(activity);
            option.setText(list.get(i).getName());
            option.setGravity(Gravity.CENTER);
            option.setPadding(0, 28, 0, 28);
            option.setBackgroundColor(i == index ? 0xffeeeeee : Color.WHITE);
            option.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventBusHelper.getInstance().post(new EventMessages.ChooseEvent(type, position));
                    dismiss();
                }
            });
            options.addView(option);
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
