/*
 * Binds MyFriend beans to invite rows showing the nickname, sign and avatar, loading avatars
 * through FinalBitmap. Rows are recycled through a ViewHolder stored in each view's tag.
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

public class InviteFriendListAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private Activity activity;
	private List<MyFriend> list_contact;
	private FinalBitmap fb;
	public InviteFriendListAdapter(){
		super();
	}
	/**
	 * This constructor creates the inflater and the FinalBitmap loader that getView needs, and
	 * keeps the caller's list by reference.
	 */
	public InviteFriendListAdapter(Activity ac,List<MyFriend> list){
		activity = ac;
		inflater = LayoutInflater.from(ac);
		list_contact = list;
		fb = FinalBitmap.create(ac);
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
		if (convertView == null) {
			// Inflating against parent without attaching it lets the row's root layout parameters
			// take effect inside the list.
			convertView = inflater.inflate(R.layout.item_list_invite_friend, parent, false);
			viewholder = new ViewHolder();
			viewholder.txt_invite_friend_name = (TextView)convertView.findViewById(R.id.txt_invite_friend_name);
			viewholder.img_invite = (ImageView)convertView.findViewById(R.id.img_invite);
			viewholder.image = (ImageView)convertView.findViewById(R.id.image);
			viewholder.sign  = (TextView)convertView.findViewById(R.id.sign);
			convertView.setTag(viewholder);
		} else {
			viewholder = (ViewHolder) convertView.getTag();
		}
		
		viewholder.txt_invite_friend_name.setText(list_contact.get(position).nickname);
		viewholder.sign.setText(list_contact.get(position).sign);
		// Empty or literal "null" avatars clear the image, so a recycled row never shows the
		// previous friend's picture. Values containing "http" are full URLs, and any other value
		// is appended to Port.getImg.
		if (!list_contact.get(position).avatar.equals("")	&& !list_contact.get(position).avatar.equals("null")) {
			if (list_contact.get(position).avatar.contains("http")) {
				fb.display(viewholder.image,list_contact.get(position).avatar);
			} else {
				fb.display(viewholder.image, Port.getImg+ list_contact.get(position).avatar);
			}

		} else {
			viewholder.image.setImageDrawable(null);
		}
		
		return convertView;
	}

	class ViewHolder {
	   TextView txt_my_message_time;
	   TextView txt_invite_friend_name;
	   ImageView img_invite;
	   ImageView image;
	   TextView sign;
	}
}
