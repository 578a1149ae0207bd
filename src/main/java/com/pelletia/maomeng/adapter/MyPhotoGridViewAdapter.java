/*
 * Grid adapter for a photo wall that lays out every cell as a square sized from the screen width.
 * Each cell shows either a remote image loaded through the project's ImageLoader, or a bitmap
 * already held by the MyPhotoEntity. The constructor computes the cell size once, and getView
 * applies it to every recycled cell.
 */
package com.pelletia.maomeng.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.pelletia.maomeng.R;
import com.pelletia.maomeng.bean.MyPhotoEntity;
import com.pelletia.maomeng.util.ActivityHelper;
import com.pelletia.maomeng.util.imageloader.ImageLoader;

import java.util.List;

/**
 * 照片墙上显示图片的gridview adapter
 */
public class MyPhotoGridViewAdapter extends BaseAdapter {

	private Context mContext;
	private LayoutInflater inflater;
	private List<MyPhotoEntity> photo_list;
	private int itemImgSize;
	private ImageLoader imageLoader; // 图片缓存类
	private int[] screenSize;
	private boolean tag;

	/**
	 * The context is cast to Activity to read the screen size, so it must be an Activity.
	 */
	public MyPhotoGridViewAdapter(Context context,
			List<MyPhotoEntity> photo_list, boolean from_local) {
		this.mContext = context;
		inflater = LayoutInflater.from(context);
		this.photo_list = photo_list;
		tag = from_local;
		imageLoader = new ImageLoader(mContext);
		// 获取屏幕分辨率
		screenSize = ActivityHelper.getScreenSize((Activity) context);
		// Scales a 180-pixel cell for a 1080-wide screen to the actual width, e.g. 720 * 180 /
		// 1080 = 120. Multiplying first keeps integer division from truncating the ratio to zero.
		itemImgSize = screenSize[0] * 180 / 1080;
	}

	@Override
	public int getCount() {
		return photo_list.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();

			// Inflating with a null root leaves the view without parent layout params. The image's
			// params are set explicitly below on every call.
			convertView = inflater.inflate(R.layout.activity_photo_item, null);
			holder.img = (ImageView) convertView.findViewById(R.id.photo_image);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// 指定图片显示大小
		holder.img.setLayoutParams(new LinearLayout.LayoutParams(itemImgSize,
				itemImgSize));
		// FIT_XY stretches any image to fill the square cell, ignoring its aspect ratio.
		holder.img.setScaleType(ImageView.ScaleType.FIT_XY);
		// A URL takes precedence. The in-memory bitmap is used only when the entity has no URL.
		if (photo_list.get(position).getUrl() != null) {
			// 设置 位图 图片 显示
			imageLoader.DisplayImage(photo_list.get(position).getUrl(),
					mContext, holder.img, 300,
					R.drawable.bg_my_club_dynamic, "1");
		} else if (photo_list.get(position).getBitmap() != null) {
			holder.img.setImageBitmap(photo_list.get(position).getBitmap());
		}
		return convertView;
	}

	private final class ViewHolder {
		ImageView img;
	}
}
