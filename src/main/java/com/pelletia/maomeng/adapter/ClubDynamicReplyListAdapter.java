/*
 * Fills a list with Comment items, using the reply row layout but only its four text views. Each
 * row reads the comment's public fields and writes either the name and the content, or the name,
 * "回复", the target name and the content. All four views are written on every bind, so a recycled
 * row never keeps text from an earlier comment.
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

public class ClubDynamicReplyListAdapter extends BaseAdapter {
	private List<Comment> list_contact;
	private LayoutInflater inflater;
	private Activity mContent;

	/**
	 * Leaves the list and inflater null, so this instance cannot count or draw rows.
	 */
	public ClubDynamicReplyListAdapter() {

	}

	public ClubDynamicReplyListAdapter(Activity ac, List<Comment> list) {
		mContent = ac;
		inflater = LayoutInflater.from(ac);
		list_contact = list;
	}

	@Override
	public int getCount() {
		// 长度与集合中的元素个数保持一致
		return list_contact.size();
	}

	// 获取指定的值
	@Override
	public Object getItem(int position) {
		// 获取指定位置的值
		return list_contact.get(position);
	}

	/**
	 * Returns the position itself as the id.
	 */
	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewholder;
		if (convertView == null) {
			viewholder = new ViewHolder();
			// 如果convertview为null，表示还未初始化过布局文件
			convertView = inflater.inflate(R.layout.item_list_club_dynamic_reply, null);
			// 控件的初始化
			viewholder.reply_uid_name1 = (TextView) convertView.findViewById(R.id.sendname);
			// The four holder views map in order to sendname, reply, replyname and replycontext in
			// the layout.
			viewholder.reply_uid_name2 = (TextView) convertView.findViewById(R.id.reply);
			viewholder.reply_uid_name3 = (TextView) convertView.findViewById(R.id.replyname);
			viewholder.reply_uid_name4 = (TextView) convertView.findViewById(R.id.replycontext);
			// 因为converview为null，再创建holder容器
			convertView.setTag(viewholder);
		} else {
			viewholder = (ViewHolder) convertView.getTag();
		}

		// parent_id must not be null. For "0" only the first two views are filled, and the other
		// two are cleared.
		if (list_contact.get(position).parent_id.equals("0")) {
			viewholder.reply_uid_name1.setText(list_contact.get(position).reply_uid_name);
			viewholder.reply_uid_name2.setText(list_contact.get(position).content);
			viewholder.reply_uid_name3.setText("");
			viewholder.reply_uid_name4.setText("");
		} else {
			// Example: reply_uid_name "A", to_reply_uid_name "B" and content "hi" give the views
			// "A", "回复", "B" and ":hi".
			viewholder.reply_uid_name1.setText(list_contact.get(position).reply_uid_name);
			viewholder.reply_uid_name2.setText("回复");
			viewholder.reply_uid_name3.setText(list_contact.get(position).to_reply_uid_name);
			viewholder.reply_uid_name4.setText(":" + list_contact.get(position).content);
		}
		return convertView;
	}

	/**
	 * Holds the four text views of one row so later binds skip the lookups.
	 */
	class ViewHolder {
		TextView reply_uid_name1;
		TextView reply_uid_name2;
		TextView reply_uid_name3;
		TextView reply_uid_name4;
	}
}
