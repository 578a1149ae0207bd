/*
 * Shows a person's activity track as rows holding a time, an action label and an activity title,
 * read from one of two lists chosen at construction. The first constructor binds MyTrack items and
 * leaves type at 0. The second binds Track items and takes type from its caller. getCount, getItem
 * and getView read mList when type is 0 and mList2 for any other value.
 */
package com.pelletia.maomeng.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelletia.maomeng.R;
import com.pelletia.maomeng.bean.MyTrack;
import com.pelletia.maomeng.bean.Track;

import java.util.List;

public class PensonTrackAdapter extends BaseAdapter {
	private LayoutInflater mInflater = null;
	private Context mContext;
	private List<MyTrack> mList = null;
	private List<Track> mList2 = null;

	private int type = 0;// 0 是myTrack 1是othertTrack

	public PensonTrackAdapter(Context context, List<MyTrack> list_Data) {
		mContext = context;
		mInflater = LayoutInflater.from(mContext);
		mList = list_Data;

	}

	public PensonTrackAdapter(Context context, List<Track> list_Data, int type) {
		mContext = context;
		mInflater = LayoutInflater.from(mContext);
		mList2 = list_Data;
		this.type = type;

	}

	/**
	 * Item count
	 */

	public int getCount() {
		return type == 0 ? mList.size() : mList2.size();
	}

	public Object getItem(int position) {
		return type == 0 ? mList.get(position) : mList2.get(position);

	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder vh;
		if (convertView == null) {
			vh = new ViewHolder();
			convertView = mInflater.inflate(R.layout.item_list_person_track,
					null);

			vh.qu = (ImageView) convertView.findViewById(R.id.qu);
			vh.time = (TextView) convertView.findViewById(R.id.time);
			vh.type = (TextView) convertView.findViewById(R.id.type);
			vh.txt_track_active = (TextView) convertView
					.findViewById(R.id.txt_track_active);
			convertView.setTag(vh);

		} else {
			vh = (ViewHolder) convertView.getTag();
		}

		// A recycled row still holds the previous row's text, so all three fields are cleared
		// before any is filled.
		vh.time.setText("");
		vh.type.setText("");
		vh.txt_track_active.setText("");
		// Parameter according to their position set the data
		if (type == 0) {

			// The literal string "null" counts as absent and leaves the field blank; type "1"
			// labels the row 发布, "2" labels it 报名, and any other value leaves the label blank.
			if (!mList.get(position).created.equals("null")) {
				vh.time.setText(mList.get(position).created);
			}
			if (mList.get(position).type.equals("1")) {
				vh.type.setText("发布");
			} else if (mList.get(position).type.equals("2")) {
				vh.type.setText("报名");
			}
			if (!mList.get(position).title.equals("null")) {
				vh.txt_track_active.setText(mList.get(position).title);
			}
		} else

		{
			// Applies the same rules as the type 0 branch to Track items.
			if (!mList2.get(position).created.equals("null")) {
				vh.time.setText(mList2.get(position).created);
			}
			if (mList2.get(position).type.equals("1")) {
				vh.type.setText("发布");
			} else if (mList2.get(position).type.equals("2")) {
				vh.type.setText("报名");
			}
			if (!mList2.get(position).title.equals("null")) {
				vh.txt_track_active.setText(mList2.get(position).title);
			}

		}

		vh.txt_track_active.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
			}
		});

		return convertView;
	}

	/**
	 * Viewholder
	 */

	static class ViewHolder {
		public TextView time;
		public TextView type;
		public TextView txt_track_active;
		public ImageView qu;
	}

}
