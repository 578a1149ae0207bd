/*
 * Binds a list of FansMember entries to item_list_clubmember rows, showing avatar, nickname,
 * gender icon, a role badge, uid and university. Each row's avatar gets a click listener that uses
 * the stored context to open MyFriendSchoolMateInfoActivity with that member's uid and an empty
 * "my" extra. Rows are recycled through fansmemberViewHolder kept in the view tag. The list is
 * held by reference and can be replaced with setFansMember, after which notifyDataSetChanged is
 * needed before the view shows the new data.
 */
package com.pelletia.maomeng.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pelletia.maomeng.MyFriendSchoolMateInfoActivity;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.bean.FansMember;
import com.pelletia.maomeng.util.GetPicTools;
import com.pelletia.maomeng.util.ImagerLoaderUtil;

import java.util.List;

public class ClubMemberListAdapter extends BaseAdapter {
	private List<FansMember> fansmember;
	private Context context;
	private LayoutInflater inflater;
	private ImageLoader imageLoader;
	private DisplayImageOptions options;

	/**
	 * The inflater is created only for a non-null context; with a null context, getView cannot
	 * inflate new rows unless setInflater has been called first.
	 */
	public ClubMemberListAdapter(List<FansMember> fansmember, Context context) {

		this.fansmember = fansmember;
		this.context = context;
		if (context != null) {
			inflater = LayoutInflater.from(context);
		}
		imageLoader = ImageLoader.getInstance();
		options = ImagerLoaderUtil.initRoundOptions();
	}

	public Context getContext() {
		return context;
	}

	public void setContext(Context context) {
		this.context = context;
	}

	public LayoutInflater getInflater() {
		return inflater;
	}

	public void setInflater(LayoutInflater inflater) {
		this.inflater = inflater;
	}

	public List<FansMember> getFansMember() {
		return fansmember;
	}

	public void setFansMember(List<FansMember> fansmember) {
		this.fansmember = fansmember;
	}

	@Override
	public int getCount() {
		return fansmember.size();
	}

	@Override
	public Object getItem(int position) {
		return fansmember.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertview, ViewGroup parent) {
		final FansMember fansmemberinfo = fansmember.get(position);
		// A fresh holder is built on every call, but for a recycled row it is replaced by the
		// holder from the tag.
		fansmemberViewHolder fansmemberHolder = new fansmemberViewHolder();
		if (convertview == null) {
			convertview = inflater.inflate(R.layout.item_list_clubmember, null);

			fansmemberHolder.name = (TextView) convertview
					.findViewById(R.id.name);
			fansmemberHolder.avatar = (ImageView) convertview
					.findViewById(R.id.avatar);
			fansmemberHolder.gender = (ImageView) convertview
					.findViewById(R.id.gender);
			fansmemberHolder.tuanzhang = (ImageView) convertview
					.findViewById(R.id.tuanzhang);
			fansmemberHolder.school = (TextView) convertview
					.findViewById(R.id.school);
			fansmemberHolder.catnum = (TextView) convertview
					.findViewById(R.id.catnum);

			convertview.setTag(fansmemberHolder);
		} else {
			fansmemberHolder = (fansmemberViewHolder) convertview.getTag();
		}

		// The avatar URL is passed through GetPicTools.getsmallPic and then loaded asynchronously
		// into the recycled ImageView with the round options.
		imageLoader.displayImage(GetPicTools.getsmallPic(fansmemberinfo.getAvatar()),
				fansmemberHolder.avatar, options);
		// A new listener replaces the previous one on every bind, so a recycled row opens the
		// member it currently shows; fansmemberinfo is final so the anonymous class can capture
		// it.
		fansmemberHolder.avatar.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(context,
						MyFriendSchoolMateInfoActivity.class);
				intent.putExtra("uid", fansmemberinfo.getUid());
				intent.putExtra("my", "");
				context.startActivity(intent);
			}
		});

		fansmemberHolder.name.setText(fansmemberinfo.getNickname());

		// Only "male" and "female" set an icon; any other value keeps the recycled row's previous
		// gender icon, and a null gender throws.
		if (fansmemberinfo.getGender().equals("male")) {
			fansmemberHolder.gender.setImageResource(R.drawable.nans);
		} else if (fansmemberinfo.getGender().equals("female")) {
			fansmemberHolder.gender.setImageResource(R.drawable.nvs);
		}

		String pst = fansmemberinfo.getAdmin();
		// The tag is set to pst just before it is compared with pst, so the badge logic runs only
		// when the admin value is non-null; with null, the badge keeps its recycled state.
		fansmemberHolder.tuanzhang.setTag(pst);
		if (fansmemberHolder.tuanzhang.getTag() != null
				&& fansmemberHolder.tuanzhang.getTag().equals(pst)) {
				
			// Admin "1" shows the tuanzhang badge and "2" shows futuan; "0" or any other value
			// hides it.
			if (fansmemberinfo.getAdmin().equals("1")) {
				fansmemberHolder.tuanzhang.setVisibility(View.VISIBLE);
				fansmemberHolder.tuanzhang
						.setImageResource(R.drawable.tuanzhang);
			} else if (fansmemberinfo.getAdmin().equals("2")) {
				fansmemberHolder.tuanzhang.setVisibility(View.VISIBLE);
				fansmemberHolder.tuanzhang.setImageResource(R.drawable.futuan);
			} else if (fansmemberinfo.getAdmin().equals("0")) {
				fansmemberHolder.tuanzhang.setVisibility(View.GONE);

			} else {

				fansmemberHolder.tuanzhang.setVisibility(View.GONE);
			}
		}

		// The catnum view shows the member's uid.
		fansmemberHolder.catnum.setText(fansmemberinfo.getUid());
		fansmemberHolder.school.setText(fansmemberinfo.getUniversity());

		return convertview;
	}

	public static class fansmemberViewHolder {
		public ImageView avatar;
		public TextView name;
		public ImageView gender;
		public TextView school;
		public TextView catnum;
		public ImageView tuanzhang;
	}

}
