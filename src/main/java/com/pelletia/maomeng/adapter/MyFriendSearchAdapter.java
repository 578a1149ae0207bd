/*
 * Binds a list of MyFriendEntity objects to recycled rows of the item_my_friend layout, showing
 * name, id, a gender icon, university and a rounded avatar. The constructor takes the hosting
 * activity and the list, and prepares the Universal Image Loader singleton with round display
 * options once. getCount, getItem and getView all read the current list, which setList can swap.
 * getView reuses the ViewHolder stored in each recycled row's tag, so views are looked up only
 * when a row is first inflated.
 */
package com.pelletia.maomeng.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.bean.MyFriendEntity;
import com.pelletia.maomeng.net.Port;
import com.pelletia.maomeng.util.ImagerLoaderUtil;

import java.util.List;

import net.tsz.afinal.FinalBitmap;

public class MyFriendSearchAdapter extends BaseAdapter {

	private List<MyFriendEntity> list;
	private LayoutInflater inflater;
	private Activity activity;
	private FinalBitmap fb;
	private DisplayImageOptions options;
	private ImageLoader imageLoader;

	public MyFriendSearchAdapter() {

	}

	/**
	 * The rounded display options are built once here and shared by every row's avatar request.
	 */
	public MyFriendSearchAdapter(Activity ac, List<MyFriendEntity> list) {
		activity = ac;
		inflater = LayoutInflater.from(ac);
		this.list = list;
		fb = FinalBitmap.create(ac);
		imageLoader = ImageLoader.getInstance(); // 获取实例
		options = ImagerLoaderUtil.initRoundOptions();
	}

	/**
	 * Only the reference is stored, so the adapter reads the caller's list directly.
	 */
	public void setList(List<MyFriendEntity> list) {
		this.list = list;
	}

	public List<MyFriendEntity> getList() {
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
		// The position doubles as the id, so an id names a slot rather than a particular friend.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewholder = new ViewHolder();
		int itemViewType = getItemViewType(position);

		// Inflating with the parent but attachToRoot false gives the row the parent's layout
		// params without adding it. The holder is built once per new view and stored as its tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_my_friend, parent,
					false);
			viewholder = new ViewHolder();
			viewholder.txt_invite_friend_name = (TextView) convertView
					.findViewById(R.id.txt_invite_friend_name);
			viewholder.image = (ImageView) convertView.findViewById(R.id.image);
			viewholder.numberId = (TextView) convertView
					.findViewById(R.id.number_Id);
			viewholder.gender = (ImageView) convertView.findViewById(R.id.gender);
			viewholder.university = (TextView) convertView
					.findViewById(R.id.university);
			convertView.setTag(viewholder);
		} else {
			viewholder = (ViewHolder) convertView.getTag();
		}
		MyFriendEntity myFriend = list.get(position);
		viewholder.txt_invite_friend_name.setText(myFriend.getName());
		// An empty id shows a blank field. Otherwise concatenating with "" turns the value into a
		// String for setText.
		if ("".equals(myFriend.getId())) {
			viewholder.numberId.setText("");
		} else {
			viewholder.numberId.setText("" + myFriend.getId());
		}
		// Rows are recycled, so every branch sets visibility explicitly. Only "male" or "female"
		// shows an icon; any other value hides it with GONE, which also frees its space.
		if (myFriend.getGender().equals("male")) {
			viewholder.gender.setVisibility(View.VISIBLE);
			viewholder.gender
					.setBackgroundResource(R.drawable.nans);
		} else if (myFriend.getGender().equals("female")) {
			viewholder.gender.setVisibility(View.VISIBLE);
			viewholder.gender
					.setBackgroundResource(R.drawable.nvs);
		} else {
			viewholder.gender.setVisibility(View.GONE);
		}

		// 设置图片
		if (myFriend.getAvatar() != null && !"".equals(myFriend.getAvatar())
				&& !"null".equals(myFriend.getAvatar())) {
			// A value containing "http" is used as a full URL. Anything else is treated as a
			// relative path and appended to Port.getImg, e.g. "a/b.jpg" becomes Port.getImg +
			// "a/b.jpg".
			if (myFriend.getAvatar().contains("http")) {
				imageLoader.displayImage(myFriend.getAvatar(), viewholder.image,
						options);
			} else {
				imageLoader.displayImage(Port.getImg + myFriend.getAvatar(),
						viewholder.image, options);
			}
		} else {
			// With no avatar, a pending load for this recycled view is cancelled so an earlier
			// row's image cannot land here later, and then the image is cleared.
			imageLoader.cancelDisplayTask(viewholder.image);
			viewholder.image.setImageDrawable(null);
		}

		viewholder.university.setText(myFriend.getUniversity());

		return convertView;
	}

	/**
	 * Caches the row's child views so findViewById runs only when a row is inflated.
	 */
	class ViewHolder {
		TextView txt_invite_friend_name;
		TextView txt_my_message_time;
		TextView numberId;
		TextView university;
		ImageView image;
		ImageView gender;
	}

}
