/*
 * Shows each multi-choice property as a title over a nested list of its options. For each bind it
 * splits the option string, registers a MoreChooseBean in ChooseCache.moreChooseMap the first time
 * it sees a key, and hands a new MoreChooseAdapter to the nested list. MoreChooseCheckListener
 * then edits that bean and writes the moreChooseEntity field, so the field and the map are state
 * shared with the listener.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.signupdetail.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.entity.MoreChooseBean;
import com.ixnevex.cloud.webtv.yunshang.entity.OffLineCampaignDetailBean;
import com.ixnevex.cloud.webtv.yunshang.utils.GridUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.cache.ChooseCache;
import com.ixnevex.cloud.webtv.yunshang.view.MyListView;

import java.util.ArrayList;
import java.util.List;

public class MyMoreChooseAdapter extends MyBaseAdapter<OffLineCampaignDetailBean.SignUpProps> {
    /**
     * Set by MoreChooseCheckListener on every check change, so it refers to the bean of the last
     * question touched.
     */
    MoreChooseBean moreChooseEntity;//多选信息封装
    /**
     * Overwritten on every bind with the current row's maximum, and read only when a new bean is
     * created.
     */
    private int Max;//最多能选的多选个数
    private List<String> stringList = new ArrayList<>();
    /**
     * A fresh list on every bind; it reaches the map only on a key's first draw.
     */
    List<String> clist;
    /**
     * Keys whose bean is already in ChooseCache.moreChooseMap through this adapter instance.
     */
    private List<String> drawnKeys = new ArrayList<>();

    public MyMoreChooseAdapter(Context c) {
        super(c);
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
        MoreChooseViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mC).inflate(R.layout.item_signup_multichoose, null);
            holder = new MoreChooseViewHolder();
            holder.titleTv = (TextView) convertView.findViewById(R.id.sign_up_multichoose_item_title);
            holder.listView = (MyListView) convertView.findViewById(R.id.sign_up_more_choose_item_lv);
            convertView.setTag(holder);
        } else {
            holder = (MoreChooseViewHolder) convertView.getTag();
        }
        String key = list.get(position).getName();
        holder.titleTv.setText(key);
        // parseInt throws NumberFormatException if the maximum is null or not a whole number.
        Max = Integer.parseInt(list.get(position).getMaxSelected());
        String allInfo = list.get(position).getPropOptionNames();//存储选项的字符串
        String substring;
        stringList = new ArrayList<>();//存储选项的数组
        // Splits options on "$|": "A$|B$|C" yields "A", then continues after the first "|" with
        // "B$|C", yields "B", and leaves "C".
        while (allInfo.indexOf("$|") != -1) {
            substring = allInfo.substring(0, allInfo.indexOf("$|"));
            stringList.add(substring);
            allInfo = allInfo.substring(allInfo.indexOf("|") + 1);
        }
        // Adds the text after the last separator, so a string with no "$|" gives a single option
        // and an empty string gives one empty option.
        stringList.add(allInfo);
        clist = new ArrayList<>();
        // A bean with an empty selection list is stored under key only the first time this
        // adapter draws the row. Later redraws keep the existing bean and its selections.
        if (!drawnKeys.contains(key)) {
            drawnKeys.add(key);
            ChooseCache.moreChooseMap.put(key, new MoreChooseBean(key, (ArrayList<String>) clist, Max));//初始化多选类封装，储存在这策略缓存类中
        }

        // A new nested adapter on every bind, keyed by the question name so its listeners reach
        // the right bean.
        MoreChooseAdapter adapter = new MoreChooseAdapter(this, mC, R.layout.item_signup_itemchoose, stringList, key);
        holder.listView.setAdapter(adapter);
        GridUtils.setListViewHeight(holder.listView);

        return convertView;

    }

    class MoreChooseViewHolder {
        MyListView listView;
        TextView titleTv;
    }
}
