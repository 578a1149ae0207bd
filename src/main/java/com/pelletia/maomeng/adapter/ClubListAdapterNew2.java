/*
 * Binds a list of MyClubsNew items to rows of the item_list_my_club_all layout. The constructor
 * keeps the caller's list by reference and sets up the shared image loader with round display
 * options, so later changes to that list appear only after notifyDataSetChanged. getView reuses
 * rows through a ViewHolder stored in the view tag. It fills the name, introduction and count
 * text, loads the thumb image either as a full URL or as a path prefixed with Port.getImg, and
 * sets a flag icon and a join-state label for each item.
 */
package com.pelletia.maomeng.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.bean.MyClubsNew;
import com.pelletia.maomeng.myview.CustomTextView;
import com.pelletia.maomeng.net.Port;
import com.pelletia.maomeng.util.ImagerLoaderUtil;

import java.util.List;

import net.tsz.afinal.FinalBitmap;

public class ClubListAdapterNew2 extends BaseAdapter {

	/**
	 * Public and shared with the caller by reference; getCount and getView read it with no null
	 * check, so it must be set and must not change size without a following notifyDataSetChanged.
	 */
	public List<MyClubsNew> list_contact;
	private Activity activity;
	private LayoutInflater inflater;
	private FinalBitmap fb;

	/**
	 * Leaves every field null; only the two-argument constructor prepares list_contact, inflater
	 * and the image loader that getCount and getView rely on.
	 */
	public ClubListAdapterNew2() {
		super();
	}

	private DisplayImageOptions options;
	private ImageLoader imageLoader;
	/**
	 * 屏幕宽度
	 */
	@SuppressWarnings("unused")
	private int width;
	/**
	 * 屏幕高度
	 */
	@SuppressWarnings("unused")
	private int height;

	public ClubListAdapterNew2(Activity activity, List<MyClubsNew> list) {
		super();
		this.activity = activity;
		this.inflater = LayoutInflater.from(activity);
		this.list_contact = list;
		fb = FinalBitmap.create(activity);

		imageLoader = ImageLoader.getInstance();
		options = ImagerLoaderUtil.initRoundOptions();
		// Screen width and height come from the default display of the activity's window manager,
		// read once at construction.
		WindowManager wm = (WindowManager) activity
				.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics dm = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(dm);

		height = dm.heightPixels;// 得到高度
		width = dm.widthPixels; // 得到宽度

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

	static class ViewHolder {
		public ImageView head_image;
		public ImageView iv_flag;
		public CustomTextView txt_club_name;
		public CustomTextView maoyou;
		public CustomTextView txt_state;
		public CustomTextView txt_club_introduce;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		// Inflation and the six findViewById lookups happen only for a new row; a recycled row
		// already carries its holder in its tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_list_my_club_all, null);
				
			viewHolder = new ViewHolder();

			viewHolder.head_image = (ImageView) convertView
					.findViewById(R.id.head_image);
			viewHolder.iv_flag = (ImageView) convertView
					.findViewById(R.id.iv_flag);
			viewHolder.txt_club_name = (CustomTextView) convertView
					.findViewById(R.id.txt_club_name);
			viewHolder.maoyou = (CustomTextView) convertView
					.findViewById(R.id.maoyou);
			viewHolder.txt_state = (CustomTextView) convertView
					.findViewById(R.id.txt_state);
			viewHolder.txt_club_introduce = (CustomTextView) convertView
					.findViewById(R.id.txt_club_introduce);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		viewHolder.txt_club_name.setText(list_contact.get(position).getName());
		viewHolder.txt_club_introduce.setText(list_contact.get(position)
				.getIntroduce());
		viewHolder.maoyou.setText(list_contact.get(position).getCount());
		// A thumb counts as absent when it is null, the literal text "null", or empty. In that
		// case no image load is started for this row and its image is cleared.
		if (list_contact.get(position).getThumb() != null&&!list_contact.get(position).getThumb().equals("null")&&!list_contact.get(position).getThumb().equals("")) {
			// A thumb containing "http" anywhere is taken as a complete URL; otherwise it is
			// treated as a relative path, so a thumb of "a/b.jpg" loads Port.getImg followed by
			// "a/b.jpg".
			if (list_contact.get(position).getThumb().contains("http")) {
				imageLoader.displayImage(list_contact.get(position).getThumb(),
						viewHolder.head_image,
						options);
			} else {
				imageLoader.displayImage(Port.getImg
						+ list_contact.get(position).getThumb(),
						viewHolder.head_image,
						options);
			}
		} else {
			imageLoader.cancelDisplayTask(viewHolder.head_image);
			viewHolder.head_image.setImageDrawable(null);
		}
		// Type B shows the lanv icon, P shows huangv and N hides the flag; any other value leaves
		// the flag as the recycled row last had it, and a null type throws at equals.
		if (list_contact.get(position).getIdentificate_type().equals("B")) {
			viewHolder.iv_flag.setVisibility(View.VISIBLE);
			viewHolder.iv_flag.setImageResource(R.drawable.lanv);
		} else if (list_contact.get(position).getIdentificate_type().equals("P")) {
			viewHolder.iv_flag.setVisibility(View.VISIBLE);
			viewHolder.iv_flag.setImageResource(R.drawable.huangv);
		} else if (list_contact.get(position).getIdentificate_type().equals("N")) {
			viewHolder.iv_flag.setVisibility(View.GONE);
		}
		// An is_join of 0 shows the orange not-joined label; every other value shows the blue
		// joined label, so both text and colour are reset on each bind.
		if(list_contact.get(position).getIs_join()==0){
			viewHolder.txt_state.setText("未加入");
			viewHolder.txt_state.setTextColor(0xFFF5A100);
			
		}else{
			viewHolder.txt_state.setText("已加入");
			viewHolder.txt_state.setTextColor(0xFF64C8FE);
		}

		return convertView;
	}
}
