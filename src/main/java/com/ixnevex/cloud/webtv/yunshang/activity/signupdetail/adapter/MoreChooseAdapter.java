/*
 * Shows the options of one multi-choice question as MoreChooseView rows, each numbered from 1. It
 * gives every row's checkbox a MoreChooseCheckListener that carries the option text, and through
 * name the listener finds the question's selection bean in ChooseCache.moreChooseMap.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.signupdetail.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.ixnevex.cloud.webtv.yunshang.view.MoreChooseView;

import java.util.List;

class MoreChooseAdapter extends ArrayAdapter<String> {
    /**
     * Outer adapter; supplies the context mC and the moreChooseEntity field that the listener
     * writes.
     */
    final MyMoreChooseAdapter adapter;
    MoreChooseView chooseView;
    /**
     * Question name; the key MyMoreChooseAdapter uses when it stores the bean in
     * ChooseCache.moreChooseMap.
     */
    final String name;

    MoreChooseAdapter(MyMoreChooseAdapter morechooseadapter, Context context, int i, List list, String s) {
        super(context, i, (List) list);
        adapter = morechooseadapter;
        name = s;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewgroup) {
        String item;
        if (view == null)
            chooseView = new MoreChooseView(adapter.mC);
        else
            chooseView = (MoreChooseView) view;
        item = (String) getItem(i);
        // For position 0 and item "Red" the row shows "1.Red".
        chooseView.setText((new StringBuilder()).append(i + 1).append(".").append(item).toString());
        // Replaces the listener on every bind, so a reused row reports the option now shown in it,
        // not the one it showed before.
        chooseView.getCheckBox().setOnCheckedChangeListener(new MoreChooseCheckListener(this, item));
        return chooseView;
    }

}
