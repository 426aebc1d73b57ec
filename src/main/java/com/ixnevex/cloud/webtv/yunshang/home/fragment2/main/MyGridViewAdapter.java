/*
 * Adapts a list of secondary menu entries for a list-style widget, inflating one title-and-icon
 * cell per entry and reusing recycled cells through a holder stored in the view's tag. Entries
 * without a name hide the title; entries without an image hide the icon and show the title larger.
 */
package com.ixnevex.cloud.webtv.yunshang.home.fragment2.main;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.entity.HomeBean;
import com.ixnevex.cloud.webtv.yunshang.utils.ThemeColors;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;

import java.util.List;

public class MyGridViewAdapter extends BaseAdapter{

	
	
	Context context;
	List<HomeBean.SecMenus> list;
	public MyGridViewAdapter(Context context,List<HomeBean.SecMenus> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		// The list must be non-null; its size is read on every call, so entries added to the same
		// list instance are counted the next time the widget asks.
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if(convertView == null){
			convertView = LayoutInflater.from(this.context).inflate(R.layout.item_home_fragment_navigation, null);
			holder = new ViewHolder();
			holder.title=(TextView) convertView.findViewById(R.id.title);
			holder.icon=(ImageView) convertView.findViewById(R.id.icon);
			// The colour is set only when a cell is first inflated, since it is the same for every
			// position.
			holder.title.setTextColor(ThemeColors.getSelectedColor());
			convertView.setTag(holder);
		}else{
			holder = (MyGridViewAdapter.ViewHolder) convertView.getTag();
		}
		// Visibility is set on both branches because a recycled cell may still carry another
		// position's state, e.g. a hidden title or icon.
		if (StringUtils.isEmpty(list.get(position).getMenuName())){
			holder.title.setVisibility(View.GONE);
		}else {
			holder.title.setText(list.get(position).getMenuName());
			holder.title.setVisibility(View.VISIBLE);
		}
		if (StringUtils.isEmpty(list.get(position).getMenuImg())){
			holder.icon.setVisibility(View.GONE);
			// Text-only cells use size 15, while cells with an icon use 11.
			holder.title.setTextSize(15f);
		}else {
			holder.title.setTextSize(11f);
			holder.icon.setVisibility(View.VISIBLE);
			Glide.with(context).load(list.get(position).getMenuImg()).into(holder.icon);
		}
		return convertView;
	}
	class ViewHolder {
		TextView title;
		ImageView icon;
	}
	
}
