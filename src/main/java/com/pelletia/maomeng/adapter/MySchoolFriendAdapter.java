/*
 * Binds a list of SchoolPerson objects to recycled item_my_friend rows, reading the entity's
 * public nickname, id, gender and avatar fields. The constructor stores the activity and list, and
 * setList swaps the list that getCount, getItem and getView read. getView reuses the ViewHolder
 * kept in each row's tag, and the SmartImageView in that holder loads avatars from a URL.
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
import com.pelletia.maomeng.bean.SchoolPerson;
import com.pelletia.maomeng.net.Port;
import com.pelletia.view.SmartImageView;

import java.util.List;

import net.tsz.afinal.FinalBitmap;

public class MySchoolFriendAdapter extends BaseAdapter {

	private List<SchoolPerson> list;
	private LayoutInflater inflater;
	private Activity activity;
	private FinalBitmap fb;

	public MySchoolFriendAdapter() {

	}

	/**
	 * Only the list reference is kept, so later changes to the caller's list show up in this
	 * adapter.
	 */
	public MySchoolFriendAdapter(Activity ac, List<SchoolPerson> list) {
		activity = ac;
		inflater = LayoutInflater.from(ac);
		this.list = list;
		fb = FinalBitmap.create(ac);
	}

	/**
	 * Replaces the backing list that every later getCount and getView call reads.
	 */
	public void setList(List<SchoolPerson> list) {
		this.list = list;
	}

	public List<SchoolPerson> getList() {
		return this.list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so it does not follow a person if the list is reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewholder = new ViewHolder();
		int itemViewType = getItemViewType(position);

		// Views are looked up only for a newly inflated row. Recycled rows get their holder back
		// from the tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_my_friend, parent,
					false);
			viewholder = new ViewHolder();
			viewholder.txt_invite_friend_name = (TextView) convertView
					.findViewById(R.id.txt_invite_friend_name);
			viewholder.image = (SmartImageView) convertView
					.findViewById(R.id.image);
			viewholder.numberId = (TextView) convertView
					.findViewById(R.id.number_Id);
			viewholder.gender = (ImageView) convertView.findViewById(R.id.gender);
			viewholder.university = (TextView) convertView
					.findViewById(R.id.university);
			convertView.setTag(viewholder);
		} else {
			viewholder = (ViewHolder) convertView.getTag();
		}
		SchoolPerson myFriend = list.get(position);
		viewholder.txt_invite_friend_name.setText(myFriend.nickname);
		// An empty id is shown as a blank field, and any other value is shown as text through
		// string concatenation.
		if ("".equals(myFriend.id)) {
			viewholder.numberId.setText("");
		} else {
			viewholder.numberId.setText("" + myFriend.id);
		}
		// Each branch sets visibility explicitly so a recycled row never keeps the previous
		// person's icon. Values other than "male" and "female" hide the icon with GONE.
		if (myFriend.gender.equals("male")) {
			viewholder.gender.setVisibility(View.VISIBLE);
			viewholder.gender
					.setBackgroundResource(R.drawable.nans);
		} else if (myFriend.gender.equals("female")) {
			viewholder.gender.setVisibility(View.VISIBLE);
			viewholder.gender
					.setBackgroundResource(R.drawable.nvs);
		} else {
			viewholder.gender.setVisibility(View.GONE);
		}
		// An empty avatar or the literal text "null" counts as no avatar. A value containing
		// "http" is loaded as is, and any other value is appended to Port.getImg, e.g. "x.png"
		// becomes Port.getImg + "x.png".
		if (!myFriend.avatar.equals("")
				&& !myFriend.avatar.equals("null")) {
			if (myFriend.avatar.contains("http")) {
				viewholder.image.setImageUrl(myFriend.avatar);
			} else {
				viewholder.image.setImageUrl(Port.getImg
						+ myFriend.avatar);
			}
		} else {
			// Clears the recycled image so it does not show the previous row's avatar.
			viewholder.image.setImageDrawable(null);
		}

		return convertView;
	}

	/**
	 * Holds the row's child views, with the avatar as a SmartImageView so it can load from a URL.
	 */
	class ViewHolder {
		TextView txt_invite_friend_name;
		TextView txt_my_message_time;
		TextView numberId;
		TextView university;
		SmartImageView image;
		ImageView gender;
	}

}
