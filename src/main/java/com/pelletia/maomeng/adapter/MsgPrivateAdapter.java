/*
 * Supplies rows for a private-message list: each MsgPrivate in the list passed at construction
 * becomes one row showing its created time, sender nickname, content and avatar. getView reuses
 * recycled rows through a ViewHolder stored in the view's tag. Avatars load through FinalBitmap,
 * either from a full URL or from a path appended to Port.getImg.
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
import com.pelletia.maomeng.bean.MsgPrivate;
import com.pelletia.maomeng.net.Port;

import java.util.List;

import net.tsz.afinal.FinalBitmap;

/**
 * 私信列表
 */
public class MsgPrivateAdapter extends BaseAdapter {
	
	/**
	 * The caller's list is kept by reference, so getCount and getItem read it directly and see
	 * later changes once the adapter is notified.
	 */
	private List<MsgPrivate> list_contact;
	private FinalBitmap fb;
	private LayoutInflater inflater;
	private Activity mContext;
	
	public MsgPrivateAdapter() {
	}

	public MsgPrivateAdapter(Activity ac, List<MsgPrivate> list){
		mContext = ac;
		inflater = LayoutInflater.from(ac);
		list_contact = list;
		fb = FinalBitmap.create(ac);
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
		// Row ids are positions, so an id points at a different item once the list is reordered or
		// shrunk.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		
		ViewHolder viewholder;
		
		// Child views are inflated and looked up only for a new row; a recycled row brings its
		// holder back through getTag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_list_msg_private, null);
			viewholder = new ViewHolder();
			viewholder.txt_private_message_name = (TextView) convertView.findViewById(R.id.txt_private_message_name);
			viewholder.txt_private_message_content = (TextView) convertView.findViewById(R.id.txt_private_message_content);
			viewholder.time = (TextView) convertView.findViewById(R.id.time);
			viewholder.img_my_message_logo = (ImageView) convertView.findViewById(R.id.img_my_message_logo);
			convertView.setTag(viewholder);
		} else {
			viewholder = (ViewHolder) convertView.getTag();
		}
		
		viewholder.time.setText(list_contact.get(position).created);
		viewholder.txt_private_message_name.setText(list_contact.get(position).nickname);
		viewholder.txt_private_message_content.setText(list_contact.get(position).content);
		// An avatar that is empty or the text "null" counts as missing, and no image request is
		// made for it.
		if (!list_contact.get(position).avatar.equals("null") && !list_contact.get(position).avatar.equals("")) {
			// Relative avatar paths are resolved against the image server
			if (list_contact.get(position).avatar.contains("http")) {
				fb.display(viewholder.img_my_message_logo,
						list_contact.get(position).avatar);
			} else {
				fb.display(viewholder.img_my_message_logo, Port.getImg
						+ list_contact.get(position).avatar);
			}
		}

		return convertView;
	}

	class ViewHolder {
		TextView time;
		TextView txt_private_message_name;
		TextView txt_private_message_content;
		ImageView img_my_message_logo;
	}

}
