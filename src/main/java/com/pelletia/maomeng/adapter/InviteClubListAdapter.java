/*
 * Fills invite-list rows from MyClubs beans, showing each club's name, count and introduction, and
 * loads its background picture through FinalBitmap. Rows are recycled through a ViewHolder kept in
 * each view's tag. Only the Activity constructor creates the inflater, list and loader that the
 * list methods use.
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
import com.pelletia.maomeng.bean.MyClubs;
import com.pelletia.maomeng.net.Port;

import java.util.List;

import net.tsz.afinal.FinalBitmap;

public class InviteClubListAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private List<MyClubs> list_contact;
	private FinalBitmap fb;
	public InviteClubListAdapter(){
		super();
	}
	/**
	 * The list is held by reference, so edits the caller makes to it show up once the list view is
	 * notified.
	 */
	public InviteClubListAdapter(Activity ac,List<MyClubs> list){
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
			convertView = inflater.inflate(R.layout.item_list_invite_club, null);
			viewholder = new ViewHolder();
			viewholder.txt_invite_club_name = (TextView)convertView.findViewById(R.id.txt_invite_club_name);
			viewholder.num_person = (TextView)convertView.findViewById(R.id.num_person);
			viewholder.introduce = (TextView)convertView.findViewById(R.id.introduce);
			viewholder.img_my_message_logo = (ImageView)convertView.findViewById(R.id.img_my_message_logo);
			convertView.setTag(viewholder);
		} else {
			viewholder = (ViewHolder) convertView.getTag();
		}
		
		viewholder.txt_invite_club_name.setText(list_contact.get(position).name);
		viewholder.num_person.setText(list_contact.get(position).count);
		viewholder.introduce.setText(list_contact.get(position).introduce);
		// An empty or literal "null" background_pic skips loading, so the image view keeps
		// whatever a recycled row showed. Values containing "http" are loaded as full URLs, and
		// others are prefixed with Port.getImg, so "a.jpg" becomes Port.getImg + "a.jpg".
		if (!list_contact.get(position).background_pic.equals("")	&& !list_contact.get(position).background_pic.equals("null")) {
			if (list_contact.get(position).background_pic.contains("http")) {
				fb.display(viewholder.img_my_message_logo,list_contact.get(position).background_pic);
			} else {
				fb.display(viewholder.img_my_message_logo, Port.getImg+ list_contact.get(position).background_pic);
			}

		}
		return convertView;
	}

	class ViewHolder {
	   TextView txt_my_message_time;
	   TextView txt_invite_club_name;
	   TextView num_person;
	   TextView introduce;
	   ImageView img_my_message_logo;
	}
}
