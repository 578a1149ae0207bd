/*
 * Renders Comment beans as one-line entries in a reply list, using four TextViews filled in
 * getView. A parent_id of "0" is shown as "name:content". Any other value is shown as "name 回复
 * target:content", naming the person being replied to.
 */
package com.pelletia.maomeng.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelletia.maomeng.R;
import com.pelletia.maomeng.bean.Comment;

import java.util.List;

public class FriendDynamicReplyListAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private List<Comment> list_contact;
	private Activity mContent;
	
	public FriendDynamicReplyListAdapter(){
		super();
	}
	
	/**
	 * The list is kept by reference, so changes the caller makes to it appear once the list view
	 * is notified.
	 */
	public FriendDynamicReplyListAdapter(Activity ac,List<Comment> list){
		mContent = ac;
		inflater = LayoutInflater.from(ac);
		list_contact = list;
	}
	public int getCount() {
		return list_contact.size();
	}

	public Object getItem(int position) {
		return list_contact.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewholder;
		if(convertView==null){
			viewholder = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_list_club_dynamic_reply, null);
			viewholder.reply_uid_name1 = (TextView)convertView.findViewById(R.id.sendname);
			viewholder.reply_uid_name2 = (TextView)convertView.findViewById(R.id.reply);
			viewholder.reply_uid_name3 = (TextView)convertView.findViewById(R.id.replyname);
			viewholder.reply_uid_name4 = (TextView)convertView.findViewById(R.id.replycontext);
			convertView.setTag(viewholder);
		}else{
			viewholder = (ViewHolder)convertView.getTag();
		}

		// parent_id is compared as a string, so only exactly "0" counts as a top-level comment.
		// The last two views are cleared in that branch because a recycled row may still hold
		// reply text.
		if(list_contact.get(position).parent_id.equals("0")){
			viewholder.reply_uid_name1.setText(list_contact.get(position).reply_uid_name);
			viewholder.reply_uid_name2.setText(":"+list_contact.get(position).content);
			viewholder.reply_uid_name3.setText("");
			viewholder.reply_uid_name4.setText("");
		}else{
			// For a reply, for example sender A answering B with "hi", the four views read "A",
			// "回复", "B" and ":hi".
			viewholder.reply_uid_name1.setText(list_contact.get(position).reply_uid_name);
			viewholder.reply_uid_name2.setText("回复");
			viewholder.reply_uid_name3.setText(list_contact.get(position).to_reply_uid_name);
			viewholder.reply_uid_name4.setText(":"+list_contact.get(position).content);    
		}
		
		return convertView;
	}

	class ViewHolder {
	   TextView reply_uid_name1;
	   TextView reply_uid_name2;
	   TextView reply_uid_name3;
	   TextView reply_uid_name4;
	}
}
