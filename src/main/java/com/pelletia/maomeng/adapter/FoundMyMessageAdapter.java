/*
 * Shows message entry rows, each with a name and a logo taken from a MyMessageBean, and recycles
 * rows through a holder kept in the view tag. Only the two-argument constructor sets the inflater
 * and the list. The empty constructor leaves both null, so getCount and getView need the other
 * constructor.
 */
package com.pelletia.maomeng.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelletia.maomeng.R;
import com.pelletia.maomeng.bean.MyMessageBean;

import java.util.List;

public class FoundMyMessageAdapter extends BaseAdapter{
	private LayoutInflater inflater;
	private List<MyMessageBean> list_contact;
	public FoundMyMessageAdapter()
	{
		
	}

	public FoundMyMessageAdapter (Activity ac, List<MyMessageBean> list)
	{
		inflater = LayoutInflater.from(ac);
		// The list is held by reference, so items added to it later appear once the adapter is
		// notified.
		list_contact = list;
	}
	
	@Override
	public int getCount() {
		return list_contact.size();
	}

	@Override
	public Object getItem(int position) {
		return list_contact.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewholder ;
		if (null == convertView)
		{
			convertView =inflater.inflate(R.layout.item_list_found_my_message, null);
			viewholder = new ViewHolder();
			viewholder.txt_my_message_name = (TextView) convertView.findViewById(R.id.txt_my_message_name);
			viewholder.img_my_message_logo = (ImageView) convertView.findViewById(R.id.img_my_message_logo);
			convertView.setTag(viewholder);
		}
		else
		{
			viewholder = (ViewHolder) convertView.getTag();
		}
		viewholder.txt_my_message_name.setText(list_contact.get(position).getMsgName());
		// getMsgLogo is used as a drawable resource id and set as the view's background, not as
		// its image source.
		viewholder.img_my_message_logo.setBackgroundResource(list_contact.get(position).getMsgLogo());
		return convertView;
	}
	/**
	 * Inner, non-static holder; only the name and logo views are looked up and bound.
	 */
	class ViewHolder
	{
		TextView txt_my_message_name;
		ImageView img_my_message_logo;
		TextView txt_my_message_time;
	}

}
