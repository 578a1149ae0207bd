/*
 * Shows one row per MyClubs in the item_list_my_club_all layout. Each row has a round club
 * thumbnail, an identification badge, the name, the introduction, the member count and a colored
 * joined state. Thumbnails go through the shared ImageLoader, and relative paths are prefixed with
 * Port.getImg. The constructor also reads the screen size, and getView rebinds every field on each
 * call because row views come back recycled with their cached holder.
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
import com.pelletia.maomeng.bean.MyClubs;
import com.pelletia.maomeng.myview.CustomTextView;
import com.pelletia.maomeng.net.Port;
import com.pelletia.maomeng.util.ImagerLoaderUtil;

import java.util.List;

import net.tsz.afinal.FinalBitmap;

public class ClubListAdapterNew extends BaseAdapter {
	private List<MyClubs> list_contact;
	private int height;
	private int width;
	private LayoutInflater inflater;
	private FinalBitmap fb;
	private Activity activity;
	private ImageLoader imageLoader;
	private DisplayImageOptions options;//圆角图像选项

	/**
	 * Leaves every field null, so this instance cannot draw rows.
	 */
	public ClubListAdapterNew() {

	}

	/**
	 * ImageLoader.getInstance returns the process-wide loader, which must already be initialised
	 * before the first row is drawn.
	 */
	public ClubListAdapterNew(Activity ac, List<MyClubs> list) {
		activity = ac;
		inflater = LayoutInflater.from(ac);
		list_contact = list;
		fb = FinalBitmap.create(ac);
		imageLoader = ImageLoader.getInstance();
		options = ImagerLoaderUtil.initRoundOptions();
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
			convertView = inflater.inflate(R.layout.item_list_my_club_all, null);
			// The holder is filled once per inflated view and then kept as the view's tag.
			viewholder = new ViewHolder();
			
			// 控件的初始化
			viewholder.head_image = (ImageView) convertView.findViewById(R.id.head_image);
			viewholder.iv_flag = (ImageView) convertView.findViewById(R.id.iv_flag);
			viewholder.txt_club_name = (CustomTextView) convertView.findViewById(R.id.txt_club_name);
			viewholder.maoyou = (CustomTextView) convertView.findViewById(R.id.maoyou);
			viewholder.txt_state = (CustomTextView) convertView.findViewById(R.id.txt_state);
			viewholder.txt_club_introduce = (CustomTextView) convertView.findViewById(R.id.txt_club_introduce);
			
			convertView.setTag(viewholder);
		} else {
			viewholder = (ViewHolder) convertView.getTag();
		}
		viewholder.txt_club_name.setText(list_contact.get(position).name);
		viewholder.txt_club_introduce.setText(list_contact.get(position).introduce);
		viewholder.maoyou.setText(list_contact.get(position).count);

		// thumb must not be null. When it is empty or the text "null", no image is loaded and the
		// row's head image is cleared.
		if (!list_contact.get(position).thumb.equals("null")
				&& !list_contact.get(position).thumb.equals("")) {
			// Thumbs containing "http" load as given; others are treated as server paths and
			// appended to Port.getImg.
			if (list_contact.get(position).thumb.contains("http")) {
				imageLoader.displayImage(list_contact.get(position).thumb, viewholder.head_image, options);
			} else {
				imageLoader.displayImage(Port.getImg
						+ list_contact.get(position).thumb, viewholder.head_image, options);
			}
		} else {
			// A recycled view may still have a load pending for another club, so the task is
			// cancelled first; otherwise that image could arrive after the clear and appear in
			// this row.
			imageLoader.cancelDisplayTask(viewholder.head_image);
			viewholder.head_image.setImageDrawable(null);
		}
		// identificate_type must not be null; "B" shows lanv, "P" shows huangv and "N" hides the
		// flag.
		if (list_contact.get(position).identificate_type.equals("B")) {
			viewholder.iv_flag.setVisibility(View.VISIBLE);
			viewholder.iv_flag.setImageResource(R.drawable.lanv);
		} else if (list_contact.get(position).identificate_type.equals("P")) {
			viewholder.iv_flag.setVisibility(View.VISIBLE);
			viewholder.iv_flag.setImageResource(R.drawable.huangv);
		} else if (list_contact.get(position).identificate_type.equals("N")) {
			viewholder.iv_flag.setVisibility(View.GONE);
		}

		// is_join must not be null. Both branches set text and color, since a recycled row keeps
		// its old values. The colors are fully opaque ARGB values.
		if (list_contact.get(position).is_join.equals("0")) {
			viewholder.txt_state.setText("未加入");
			viewholder.txt_state.setTextColor(0xFFF5A100);
		} else {
			viewholder.txt_state.setText("已加入");
			viewholder.txt_state.setTextColor(0xFF64C8FE);
		}

		return convertView;
	}

	/**
	 * Holds one row's two images and four custom text views so binds skip the lookups.
	 */
	class ViewHolder {
		ImageView head_image, iv_flag;
		CustomTextView txt_club_name;
		CustomTextView txt_club_introduce;
		CustomTextView maoyou;
		
		CustomTextView txt_state;
	}
}
