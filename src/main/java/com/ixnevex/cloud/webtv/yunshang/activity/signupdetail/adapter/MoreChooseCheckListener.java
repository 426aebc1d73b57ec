/*
 * Keeps one multi-choice question's selection list in step with its checkboxes, and stops the list
 * from growing past the question's maximum.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.signupdetail.adapter;

import android.widget.CompoundButton;
import android.widget.Toast;

import com.ixnevex.cloud.webtv.yunshang.utils.cache.ChooseCache;

class MoreChooseCheckListener implements CompoundButton.OnCheckedChangeListener {
    final String item;
    final MoreChooseAdapter parent;

    MoreChooseCheckListener(MoreChooseAdapter morechooseadapter, String s) {

        parent = morechooseadapter;
        item = s;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundbutton, boolean flag) {
        String tag = item;
        // Looked up again on each change and stored on the outer adapter. A bean must already
        // exist under parent.name, or the next line throws NullPointerException.
        parent.adapter.moreChooseEntity = ChooseCache.moreChooseMap.get(parent.name);
        if (flag)
            if (parent.adapter.moreChooseEntity.getSlist().size() < parent.adapter.moreChooseEntity.getMax()) {
                parent.adapter.moreChooseEntity.getSlist().add(tag);
            } else {
                Toast.makeText(parent.adapter.mC, "此选项最多选" + parent.adapter.moreChooseEntity.getMax() + "个", Toast.LENGTH_SHORT).show();
                compoundbutton.setChecked(false);
            }
        else
            parent.adapter.moreChooseEntity.getSlist().remove(tag);
    }
}
