/*
 * Shows the options of one single-choice question as ChooseView rows, each numbered from 1. Every
 * row's radio button gets a SingleSelectionCheckListener that holds the row index and reads the
 * option through this adapter.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.signupdetail.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.ixnevex.cloud.webtv.yunshang.view.ChooseView;

import java.util.List;

/**
 * Lists the options of one single-choice question. name is the key the choice is stored under in
 * ChooseCache.answers.
 */
class SingleSelectionAdapter extends ArrayAdapter<String> {
    /**
     * Outer adapter, used only for its context mC.
     */
    final MySingleSelectionAdapter adapter;
    final String name;

    SingleSelectionAdapter(MySingleSelectionAdapter mysingleselectionadapter, Context context, int i, List list, String s) {
        super(context, i, (List) list);
        adapter = mysingleselectionadapter;
        name = s;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewgroup) {
        ChooseView chooseview;
        // A new ChooseView is created only when there is no row to reuse; otherwise the cast
        // assumes this adapter made the row.
        if (view == null)
            chooseview = new ChooseView(adapter.mC);
        else
            chooseview = (ChooseView) view;
        String item = (String) getItem(i);
        // For position 1 and item "No" the row shows "2.No".
        chooseview.setText((new StringBuilder()).append(i + 1).append(".").append(item).toString());
        // A new listener on each bind carries the current index, so a reused row reports the
        // option now shown in it.
        chooseview.getmRadioButton().setOnCheckedChangeListener(new SingleSelectionCheckListener(this, i));
        return chooseview;
    }
}
