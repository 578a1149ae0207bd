/*
 * Shows one row per MyClubs with the club's name, introduction and count, a wide banner loaded
 * through FinalBitmap, a badge for the identification type, and a joined or not-joined label. The
 * constructor reads the screen size once. getView then uses that width so every banner spans the
 * screen at a two-to-one ratio. Row views are cached in a holder tag and filled again on each
 * bind.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelletia.maomeng.R;
import com.pelletia.maomeng.bean.MyClubs;
import com.pelletia.maomeng.net.Port;

import java.util.List;

import net.tsz.afinal.FinalBitmap;

public class ClubListAdapter extends BaseAdapter {
	private List<MyClubs> list_contact;
	private int height;
	private int width;
	private LayoutInflater inflater;
	private FinalBitmap fb;
	private Activity activity;

	/**
	 * Leaves every field null; rows can only be drawn by an instance made with the other
	 * constructor.
	 */
	public ClubListAdapter() {

	}

	/**
	 * The screen metrics come from the default display here and are not read again, so width keeps
	 * the value it had at construction.
	 */
	public ClubListAdapter(Activity ac, List<MyClubs> list) {
		activity = ac;
		inflater = LayoutInflater.from(ac);
		list_contact = list;
		fb = FinalBitmap.create(ac);
		WindowManager wm = (WindowManager) activity
				.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics dm = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(dm);
		// 得到heightPixels
		height = dm.heightPixels;
		// 得到widthPixels
		width = dm.widthPixels;
	}

	@Override
	public int getCount() {
		// 长度与集合中的元素个数保持一致
		return list_contact.size();
	}

	// 获取指定的值
	@Override
	public Object getItem(int position) {
		// 获取指定位置的值
		return list_contact.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewholder;
		if (convertView == null) {
			// 如果convertview为null，表示还未初始化过布局文件
			convertView = inflater.inflate(R.layout.item_list_club, null);
			viewholder = new ViewHolder();
			// 控件的初始化
			viewholder.txt_club_name = (TextView) convertView
					.findViewById(R.id.txt_club_name);
			viewholder.introduce = (TextView) convertView
					.findViewById(R.id.introduce);
			viewholder.num = (TextView) convertView.findViewById(R.id.num);
			viewholder.moreClub = (ImageView) convertView
					.findViewById(R.id.moreClub);
			viewholder.imagetype = (ImageView) convertView
					.findViewById(R.id.imagetype);
			viewholder.isgoin = (TextView) convertView.findViewById(R.id.sijoin);
			convertView.setTag(viewholder);
		} else {
			viewholder = (ViewHolder) convertView.getTag();
		}
		viewholder.txt_club_name.setText(list_contact.get(position).name);
		viewholder.introduce.setText(list_contact.get(position).introduce);
		viewholder.num.setText(list_contact.get(position).count);

		// background_pic must not be null. When it is empty or the text "null", no image is
		// requested and the banner is cleared.
		if (!list_contact.get(position).background_pic.equals("null")
				&& !list_contact.get(position).background_pic.equals("")) {
			// A value containing "http" is used as a full URL; any other value is treated as a
			// path and appended to Port.getImg.
			if (list_contact.get(position).background_pic.contains("http")) {
				fb.display(viewholder.moreClub, list_contact.get(position).background_pic);
			} else {
				fb.display(viewholder.moreClub, Port.getImg
						+ list_contact.get(position).background_pic);
			}
		} else {
			// Clearing the drawable stops a recycled row from showing another club's banner.
			viewholder.moreClub.setImageDrawable(null);
		}

		// Example: on a screen 1080 pixels wide the banner becomes 1080 by 540.
		viewholder.moreClub.setLayoutParams(new LinearLayout.LayoutParams(
				width, width / 2));

		// identificate_type must not be null; "B" shows the lanv badge, "P" shows huangv and "N"
		// hides it.
		if (list_contact.get(position).identificate_type.equals("B")) {
			viewholder.imagetype.setVisibility(View.VISIBLE);
			viewholder.imagetype.setImageResource(R.drawable.lanv);
		} else if (list_contact.get(position).identificate_type.equals("P")) {
			viewholder.imagetype.setVisibility(View.VISIBLE);
			viewholder.imagetype.setImageResource(R.drawable.huangv);
		} else if (list_contact.get(position).identificate_type.equals("N")) {
			viewholder.imagetype.setVisibility(View.GONE);
		}

		// is_join must not be null; "0" gives 未加入 and any other value gives 已加入.
		if (list_contact.get(position).is_join.equals("0")) {
			viewholder.isgoin.setText("未加入");
		} else {
			viewholder.isgoin.setText("已加入");
		}

		return convertView;
	}

	/**
	 * Caches a row's child views so that findViewById runs only when the row is first inflated.
	 */
	class ViewHolder {
		TextView txt_club_name, num, introduce;
		TextView txt_club_time;
		ImageView moreClub, imagetype;
		TextView isgoin;
	}
}
