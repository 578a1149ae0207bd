/*
 * Shows a list of clubs. Each row has the club's name, member count, introduction, and a
 * background picture loaded through FinalBitmap from either a full URL or a path under
 * Port.getImg.
 */
package com.pelletia.maomeng.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelletia.maomeng.R;
import com.pelletia.maomeng.bean.MyClubs;
import com.pelletia.maomeng.net.Port;

import java.util.List;

import net.tsz.afinal.FinalBitmap;

public class AddChatClubListAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private List<MyClubs> list_contact;
	private FinalBitmap fb;

	/**
	 * Leaves every field null; getCount and getView need the list and inflater that the other
	 * constructor sets.
	 */
	public AddChatClubListAdapter() {

	}

	public AddChatClubListAdapter(Activity ac, List<MyClubs> list) {

		// The inflater builds item_list_invite_club rows, and FinalBitmap loads each row's
		// background picture.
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
		return position;

	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewholder;
		// Views are inflated and looked up only for a fresh row; a recycled row brings its holder
		// back through the tag.
		if (convertView == null) {
			convertView = inflater.inflate(
					R.layout.item_list_invite_club, null);
			viewholder = new ViewHolder();
			viewholder.txt_invite_club_name = (TextView) convertView
					.findViewById(R.id.txt_invite_club_name);
			viewholder.num_person = (TextView) convertView
					.findViewById(R.id.num_person);
			viewholder.introduce = (TextView) convertView
					.findViewById(R.id.introduce);

			viewholder.img_my_message_logo = (ImageView) convertView
					.findViewById(R.id.img_my_message_logo);
			viewholder.all_layout = (LinearLayout) convertView
					.findViewById(R.id.all_layout);
			convertView.setTag(viewholder);

		} else {
			viewholder = (ViewHolder) convertView.getTag();
		}

		viewholder.txt_invite_club_name.setText(list_contact.get(position).name);
		viewholder.num_person.setText(list_contact.get(position).count);
		viewholder.introduce.setText(list_contact.get(position).introduce);

		// A background_pic containing http is used directly; otherwise it is a path appended to
		// Port.getImg. An empty value or the literal "null" clears the image, so a recycled row
		// does not keep the previous club's picture.
		if (!list_contact.get(position).background_pic.equals("")
				&& !list_contact.get(position).background_pic.equals("null")) {
			if (list_contact.get(position).background_pic.contains("http")) {
				fb.display(
						viewholder.img_my_message_logo,
						list_contact.get(position).background_pic);
			} else {
				fb.display(
						viewholder.img_my_message_logo,
						Port.getImg
								+ list_contact.get(position).background_pic);
			}
		} else {
			viewholder.img_my_message_logo.setImageDrawable(null);
		}


		viewholder.all_layout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
			}
		});
		return convertView;
	}

	/**
	 * Caches the row's view lookups in its tag so recycled rows skip findViewById.
	 */
	class ViewHolder {
		TextView txt_invite_club_name;
		TextView txt_my_message_time;
		LinearLayout all_layout;
		ImageView img_my_message_logo;
		TextView num_person,introduce;
	}
}
