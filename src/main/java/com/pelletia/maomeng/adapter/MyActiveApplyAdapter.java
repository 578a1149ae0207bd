/*
 * Supplies rows for a list of activities: each ActiveContent shows its start time reformatted to
 * month-day and hour-minute on two lines, its owner name and its title. A per-row manage button
 * opens FoundActiveDetailActivity with the item's id as the act_id extra. Rows are recycled
 * through a ViewHolder kept in the view's tag.
 */
package com.pelletia.maomeng.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.pelletia.maomeng.FoundActiveDetailActivity;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.bean.ActiveContent;
import com.pelletia.maomeng.myview.CustomTextView;

import java.util.List;

/**
 * 我的活动的发布信息活动配置
 */
public class MyActiveApplyAdapter extends BaseAdapter {
	
	private Context mContent = null;
	private LayoutInflater mInflater = null;// 布局装载器对象   
	/**
	 * Shared across calls and overwritten by each getView, so it only refers to the holder of the
	 * row currently being bound.
	 */
	private ViewHolder holder = null;
	private List<ActiveContent> mList;
	
	public MyActiveApplyAdapter(Context context, List<ActiveContent> list) {
		mContent = context;
		mInflater = LayoutInflater.from(context);
		mList = list;
	}
	
	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Row ids are positions, so they do not stay with an item when the list changes.
		return position;
	}


	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Child views are looked up only for a new row; a recycled row returns its holder through
		// getTag.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_list_my_active_apply, null);
			holder = new ViewHolder();
			holder.title1 = (CustomTextView) convertView.findViewById(R.id.title_1);
			holder.act_release = (CustomTextView) convertView.findViewById(R.id.act_release);
			holder.act_my = (CustomTextView) convertView.findViewById(R.id.act_my);
			holder.txt_active_manager_apply = (CustomTextView) convertView.findViewById(R.id.txt_active_manager_apply);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		// Re-attached on every bind; the final position is captured, so a click opens the item
		// this row shows now rather than one it showed before recycling.
		holder.txt_active_manager_apply.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(mContent, FoundActiveDetailActivity.class);
				intent.putExtra("act_id", mList.get(position).id);
				mContent.startActivity(intent);
			}
		});
		// begin_time is "yyyy-MM-dd HH:mm:ss"; show it as "MM-dd\nHH:mm"
		String[] data = mList.get(position).begin_time.split(" ");
		// Trace: "yyyy-MM-dd HH:mm:ss" splits into a = {yyyy, MM, dd} and b = {HH, mm, ss}, and
		// the year and seconds are dropped. A begin_time without a space leaves data with one
		// element, so data[1] throws ArrayIndexOutOfBoundsException.
		String y = data[0];String t = data[1];
		String[] a = y.split("-");
		String[] b = t.split(":");
		holder.title1.setText(a[1] + "-" + a[2] + "\n" + b[0] + ":" + b[1]);
		holder.act_release.setText(mList.get(position).ownername);
		holder.act_my.setText(mList.get(position).title);
		return convertView;
	}
	
	static class ViewHolder {
		public CustomTextView title1;
		public CustomTextView act_release;
		public CustomTextView act_my;
		//管理
		public CustomTextView txt_active_manager_apply;
	}

}
