package com.ixnevex.cloud.webtv.yunshang.activity.signupdetail.adapter;

import android.widget.CompoundButton;

import com.ixnevex.cloud.webtv.yunshang.utils.cache.ChooseCache;

/**
 * Stores the chosen option under the question name in ChooseCache.answers. Unchecking stores
 * nothing, so the last checked option stays until another one replaces it.
 */
class SingleSelectionCheckListener implements CompoundButton.OnCheckedChangeListener {
    final SingleSelectionAdapter adapter;
    final int position;

    SingleSelectionCheckListener(SingleSelectionAdapter singleselectionadapter, int position) {
        adapter = singleselectionadapter;
        this.position = position;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundbutton, boolean flag) {
        if (flag)
            ChooseCache.answers.put(adapter.name, (String) adapter.getItem(position));
    }
}
