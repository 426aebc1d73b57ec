/*
 * Shows each single-choice property as a label over a one-column MyGridView of its options. The
 * option string is split on "$|", and a new SingleSelectionAdapter keyed by the property name is
 * built for each bind; its rows' listeners write the chosen option into ChooseCache.answers. Rows
 * are reused through a view holder, but the grid's adapter and settings are set again on each
 * bind.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.signupdetail.adapter;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.entity.OffLineCampaignDetailBean;
import com.ixnevex.cloud.webtv.yunshang.utils.GridUtils;
import com.ixnevex.cloud.webtv.yunshang.view.MyGridView;

import java.util.ArrayList;
import java.util.List;

public class MySingleSelectionAdapter extends MyBaseAdapter<OffLineCampaignDetailBean.SignUpProps> {
    /**
     * Replaced on every bind, so after a pass it holds only the last bound row's options.
     */
    private List<String> stringList = new ArrayList<>();//存储选择选项的字符串数组
    public MySingleSelectionAdapter(Context c) {
        super(c);
    }
    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
        SingleSelectionViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mC).inflate(R.layout.item_signup_single_selection, null);
            holder = new SingleSelectionViewHolder();
            holder.gridView = (MyGridView) convertView.findViewById(R.id.sign_up_single_gv);
            holder.nameTv = (TextView) convertView.findViewById(R.id.sign_up_single_selection_name_tv);
            convertView.setTag(holder);
        } else {
            holder = (SingleSelectionViewHolder) convertView.getTag();
        }
        String k = list.get(position).getPropOptionNames();//取值，所有选项拼成的字符串
        String substring;
        stringList = new ArrayList<>();
        // Example: "Yes$|No$|Maybe" yields "Yes" and "No" in the loop, and "Maybe" is added after
        // it.
        while (k.indexOf("$|") != -1) {//取出选择选项字符串中选择选项，结束时再把最后一个选项加入集合。
            substring = k.substring(0, k.indexOf("$|"));
            stringList.add(substring);
            k = k.substring(k.indexOf("|") + 1);
        }
        stringList.add(k);//把最后一个选项加入集合
        // Also the key SingleSelectionAdapter passes on to store the choice.
        String name = list.get(position).getName();//取出名字作为策略key
        holder.nameTv.setText(name);//设置名字，相当于设置策略key
        // Lets the grid track one selected option at a time.
        holder.gridView.setChoiceMode(GridView.CHOICE_MODE_SINGLE);//单选模式
        // A fully transparent color, so a tap shows no highlight behind the option.
        holder.gridView.setSelector(new ColorDrawable(0));//gv 选择点击背景色
        SingleSelectionAdapter adapter = new SingleSelectionAdapter(this, mC, R.layout.item_signup_single, stringList, name);
        holder.gridView.setAdapter(adapter);
        // The column count is set to 1 before the height helper below, which is also passed 1.
        holder.gridView.setNumColumns(1);
        GridUtils.setGridViewHeight(1, holder.gridView, 40);
        return convertView;
    }
    class SingleSelectionViewHolder {
        MyGridView gridView;
        TextView nameTv;
    }


}
