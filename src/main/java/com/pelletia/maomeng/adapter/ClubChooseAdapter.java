/*
 * Fills each row of a club-picking list from a list of club entries, showing name, university and
 * a round-cropped thumbnail. getView inflates the row layout only when the list offers no recycled
 * view, keeps its three child views in a ViewHolder stored as the row's tag, and rebinds the text
 * and image on every call.
 */
package com.pelletia.maomeng.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.bean.MyClubsEntity;
import com.pelletia.maomeng.net.Port;
import com.pelletia.maomeng.util.ImagerLoaderUtil;

import java.util.List;

/**
 * 选择社团的Adapter
 */
public class ClubChooseAdapter extends BaseAdapter {

	private LayoutInflater mInflater = null;
	private List<MyClubsEntity> mList;
	private Context mContext;
	/**
	 * Reassigned on every getView call to the holder of the row being bound, so it only refers to
	 * the current row inside that call.
	 */
	private ViewHolder holder = null;
	private ImageLoader imageLoader;
	private DisplayImageOptions options;

	public ClubChooseAdapter(Context context, List<MyClubsEntity> list) {
		mContext = context;
		mInflater = LayoutInflater.from(context);
		mList = list;
		imageLoader = ImageLoader.getInstance();
		// Round display options from the shared helper, reused for every thumbnail this adapter
		// loads.
		options = ImagerLoaderUtil.initRoundOptions();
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
		// The position doubles as the item id, so ids shift when entries are added or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_list_club_choose,
					parent, false);
			holder = new ViewHolder();
			holder.club_name = (TextView) convertView
					.findViewById(R.id.club_name);
			holder.university = (TextView) convertView
					.findViewById(R.id.university);
			holder.avatar = (ImageView) convertView.findViewById(R.id.avatar);
			convertView.setTag(holder);

		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.club_name.setText(mList.get(position).getName());
		holder.university.setText(mList.get(position).getUniversity());
		imageLoader.displayImage(mList.get(position).getThumb(),
				holder.avatar, options);
		// A thumbnail that is null, empty or the literal text "null" gets no further load. One
		// containing "http" is loaded as given. Any other value, such as "a.jpg", is appended to
		// Port.getImg to form the request.
		if(mList.get(position).getThumb()==null || "".equals(mList.get(position).getThumb()) || "null".equals(mList.get(position).getThumb())) {
	        
        } else {
        	if (mList.get(position).getThumb().contains("http")) {
        		imageLoader.displayImage(mList.get(position).getThumb(),
        				holder.avatar, options);
            } else {
            	imageLoader.displayImage(Port.getImg + mList.get(position).getThumb(),
            			holder.avatar, options);
            }
        }
		return convertView;
	}

	static class ViewHolder {
		public TextView club_name;
		public TextView university;
		public ImageView avatar;
	}
}
