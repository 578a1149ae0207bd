/*
 * Builds a list of school people, one row per entry, for a list or grid view; each row shows a
 * display name and a round avatar. getView reuses recycled rows through a ViewHolder stored in the
 * row's tag. It then fills the row from the entry at that position, and loads the avatar through
 * the shared ImageLoader. Tapping the avatar opens the schoolmate info screen for that person's
 * id.
 */
package com.pelletia.maomeng.adapter;

import android.app.Activity;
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
import com.pelletia.maomeng.bean.SchoolPerson;
import com.pelletia.maomeng.net.Port;
import com.pelletia.maomeng.util.ImagerLoaderUtil;

import java.util.List;

import net.tsz.afinal.FinalBitmap;

public class SchoolPeopleAdapter extends BaseAdapter {
	private List<SchoolPerson> mList;
	private LayoutInflater mInflater = null;
	/**
	 * Reassigned on every getView call; it holds the most recent row's views, not state for any
	 * particular row.
	 */
	private ViewHolder holder = null;
	private Context mContent;
	private ImageLoader imageLoader;
	private DisplayImageOptions options;
	private FinalBitmap fb;

	public SchoolPeopleAdapter(Activity context, List<SchoolPerson> list) {
		mContent = context;
		mInflater = LayoutInflater.from(context);
		mList = list;
		imageLoader = ImageLoader.getInstance();
		// Round display options, so each avatar is drawn in the rounded style.
		options = ImagerLoaderUtil.initRoundOptions();
		fb = FinalBitmap.create(context);
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}


	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mInflater.inflate(
					R.layout.item_grid_apply_pepple_new, null);
			holder = new ViewHolder();
			holder.name = (TextView) convertView.findViewById(R.id.Poplename);
			holder.img_active_applepeople = (ImageView) convertView
					.findViewById(R.id.img_active_applepeople);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The nickname wins unless it is null or empty; in that case the username is shown
		// instead, e.g. nickname "" with username "lily" shows "lily".
		if (mList.get(position).nickname == null || mList.get(position).nickname.equals("")) {
			holder.name.setText(mList.get(position).username);
		} else {
			holder.name.setText(mList.get(position).nickname);
		}
		// An avatar that already contains "http" is loaded as given. Any other value is treated as
		// a relative path and appended to Port.getImg, e.g. "a/1.png" becomes Port.getImg +
		// "a/1.png".
		if (mList.get(position).avatar.contains("http")) {
			imageLoader.displayImage(mList.get(position).avatar,
					holder.img_active_applepeople, options);
		} else {
			imageLoader.displayImage(Port.getImg
					+ mList.get(position).avatar,
					holder.img_active_applepeople, options);
		}

		// A new listener is set on every bind so a recycled row opens the person now shown. The
		// final position is captured here, and the id is read from mList only when the tap
		// happens.
		holder.img_active_applepeople
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent = new Intent();
						intent.setClass(mContent,
								MyFriendSchoolMateInfoActivity.class);
						intent.putExtra("uid", mList.get(position).id);
						// The "my" extra is always sent as an empty string.
						intent.putExtra("my", "");
						mContent.startActivity(intent);
					}

			});

		return convertView;
	}
	static class ViewHolder {
		public TextView name;
		public ImageView img_active_applepeople;

	}


}
