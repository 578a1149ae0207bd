/*
 * Turns a list of MyFriend entries into rows that show a display name, a sign line and an avatar,
 * reusing row views through a ViewHolder tag. Only the constructor that takes an Activity and a
 * list sets the fields that getCount and getView read.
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
import com.pelletia.maomeng.bean.MyFriend;
import com.pelletia.maomeng.net.Port;

import java.util.List;

import net.tsz.afinal.FinalBitmap;

public class MyFriendListAdapter extends BaseAdapter {
	private Activity mContent;
	private List<MyFriend> list_content;
	private LayoutInflater inflater;
	private FinalBitmap fb;
	
	public MyFriendListAdapter(Activity ac,List<MyFriend> list){
		this.mContent = ac;
		this.inflater = LayoutInflater.from(ac);
		this.list_content = list;
		// The image loader is created once per adapter and shared by all rows.
		this.fb = FinalBitmap.create(ac);
	}
	
	public MyFriendListAdapter(){
		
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
		return postion;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if(convertView == null){
			convertView = inflater.inflate(R.layout.item_list_my_friend, null);
			viewHolder = new ViewHolder();
			
			viewHolder.mtxt_my_friend_name = (TextView) convertView.findViewById(R.id.mtxt_my_friend_name);
			viewHolder.mtxt_active_sign = (TextView) convertView.findViewById(R.id.mtxt_active_sign);
			viewHolder.head = (ImageView)convertView.findViewById(R.id.head);
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		// The nickname is used unless it is null, empty or the literal "null", in which case the
		// name field is shown. For example, nickname "null" with name "tom" shows "tom".
		if(list_content.get(position).nickname==null||list_content.get(position).nickname.equals("")|| list_content.get(position).nickname.equals("null")){
			viewHolder.mtxt_my_friend_name.setText(list_content.get(position).name);				
		}else{
			viewHolder.mtxt_my_friend_name.setText(list_content.get(position).nickname);	
		}
		// The sign is shown only when it is non-null, non-empty and not the literal "null"; otherwise it is cleared.
		if(list_content.get(position).sign !=null&&!list_content.get(position).sign.equals("")&&!list_content.get(position).sign.equals("null")){
			viewHolder.mtxt_active_sign.setText(list_content.get(position).sign);	
		}else{
			viewHolder.mtxt_active_sign.setText("");
		}
		// The avatar must be non-null, since equals is called on it. A display call is made only
		// when it is neither empty nor "null".
		if(!list_content.get(position).avatar.equals("")&&!list_content.get(position).avatar.equals("null")){
			// A value containing "http" is loaded as a full URL. Anything else is treated as a
			// path and prefixed with Port.getImg, so "/a.png" becomes Port.getImg + "/a.png".
			if(list_content.get(position).avatar.contains("http")){
				fb.display(viewHolder.head, list_content.get(position).avatar);	
			}else{
				fb.display(viewHolder.head, Port.getImg + list_content.get(position).avatar);	
			}
			
		}
		return convertView;
	}

	class ViewHolder {  
		TextView mtxt_my_friend_name;
		TextView mtxt_active_sign;
		ImageView head;
		
	}
}
