/*
 * Shows a list of strings, one per row, in the name TextView of item_list_club_detail_active. Rows
 * are recycled through a ViewHolder kept in each view's tag.
 */
package com.pelletia.maomeng.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelletia.maomeng.R;

import java.util.List;

/**
 * 社团详情中活动列表的Adapter
 */
public class ClubDetailActiveAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private List<String> list_content;

	public ClubDetailActiveAdapter() {

	}

	/**
	 * The list is kept by reference, so changes the caller makes to it show after
	 * notifyDataSetChanged.
	 */
	public ClubDetailActiveAdapter(Activity ac,List<String> list) {		 
		inflater = LayoutInflater.from(ac);
		list_content = list;
	}



	@Override
	public int getCount() {
		return list_content.size();
	}

	@Override
	public Object getItem(int postion) {
		return list_content.get(postion);
	}

	@Override
	public long getItemId(int postion) {
		// The position serves as the item id.
		return postion;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		ViewHolder viewHolder = null;
		
		if (convertView == null) {
			
            // Inflated with a null parent, so the inflater does not apply the root's layout
            // parameters from the XML.
            convertView = inflater.inflate(R.layout.item_list_club_detail_active, null);
            viewHolder = new ViewHolder();
           viewHolder.txt_club_detail_active_name=(TextView) convertView.findViewById(R.id.txt_club_detail_active_name);
            convertView.setTag(viewHolder);
            
            
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
		
		viewHolder.txt_club_detail_active_name.setText(list_content.get(position));
	
		return convertView;
	}

	class ViewHolder {		
		TextView txt_club_detail_active_name;
		TextView txt_active_time;
		TextView txt_active_address;
	}
}
