/*
 * Shows MsgClub entries as list rows with title, created time and avatar image. Each row view is
 * inflated once, its child views are cached in a ViewHolder tag, and they are refilled whenever
 * the row is reused. Avatars load through FinalBitmap: values containing "http" are loaded
 * directly, and other values are appended to Port.getImg.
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
import com.pelletia.maomeng.bean.MsgClub;
import com.pelletia.maomeng.net.Port;

import java.util.List;

import net.tsz.afinal.FinalBitmap;

public class MsgClubAdapter extends BaseAdapter{
	private LayoutInflater inflater;
	private List<MsgClub> list_contact;
	FinalBitmap fb;

	public MsgClubAdapter() {

	}

	/**
	 * Keeps a reference to the caller's list, so the adapter must be notified after that list
	 * changes. This adapter keeps no Activity field; the Activity is used only to build the
	 * inflater and the bitmap loader.
	 */
	public MsgClubAdapter(Activity ac, List<MsgClub> list) {
		this.inflater = LayoutInflater.from(ac);
		this.list_contact = list;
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
		// The position serves as the id, so ids shift when the list is reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewholder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_list_msg_club, null);
			viewholder = new ViewHolder();
			viewholder.txt_club_message_name = (TextView) convertView
					.findViewById(R.id.txt_club_message_name);
			viewholder.msgclub_time = (TextView) convertView
					.findViewById(R.id.msgclub_time);
			viewholder.msgClub_image = (ImageView) convertView
					.findViewById(R.id.msgClub_image);
			convertView.setTag(viewholder);
		} else {
			viewholder = (ViewHolder) convertView.getTag();
		}
		viewholder.txt_club_message_name.setText(list_contact.get(position).title);
		viewholder.msgclub_time.setText(list_contact.get(position).created);
		// The literal "null" and the empty string both mean there is no avatar. In that case the
		// image is cleared so a reused row does not show the previous club's picture.
		if (!list_contact.get(position).avatar.equals("null") && !list_contact.get(position).avatar.equals("")) {
			// A value like "img/c.png" becomes Port.getImg + "img/c.png", while anything
			// containing "http" is used unchanged.
			if (list_contact.get(position).avatar.contains("http")) {
				fb.display(viewholder.msgClub_image,list_contact.get(position).avatar);
			} else {
				fb.display(viewholder.msgClub_image,Port.getImg + list_contact.get(position).avatar);
			}
		} else {
			viewholder.msgClub_image.setImageDrawable(null);
		}
		return convertView;
	}

	class ViewHolder {
		TextView txt_club_message_name,msgclub_time;
		ImageView msgClub_image;
	}
}
