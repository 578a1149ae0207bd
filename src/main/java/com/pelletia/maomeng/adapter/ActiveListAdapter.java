/*
 * Lists activities; each row shows the title, start time, university, organizer name with a
 * verification badge, a cover picture, a round thumbnail, and a status label. The label is chosen
 * by comparing the activity's begin and end times with server_time rather than the device clock.
 * For activities with is_use_money "1", vote_status is checked first. Tapping a row opens
 * FoundActiveDetailActivity with the activity's id.
 */
package com.pelletia.maomeng.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pelletia.maomeng.Applications;
import com.pelletia.maomeng.FoundActiveDetailActivity;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.bean.ActiveContent;
import com.pelletia.maomeng.net.Port;
import com.pelletia.maomeng.util.GetPicTools;
import com.pelletia.maomeng.util.ImagerLoaderUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import net.tsz.afinal.FinalBitmap;

public class ActiveListAdapter extends BaseAdapter {
	private Activity mContext;
	private LayoutInflater inflater;
	private List<ActiveContent> list_content;
	private FinalBitmap fb;

	/**
	 * 图片加载器
	 */
	private ImageLoader imageLoader;
	/**
	 * imageLoader的显示参数
	 */
	private DisplayImageOptions options;

	/**
	 * Leaves every field null; getCount and getView need the list and inflater that the other
	 * constructor sets.
	 */
	public ActiveListAdapter() {

	}

	public ActiveListAdapter(Activity ac, List<ActiveContent> list) {
		mContext = ac;
		inflater = LayoutInflater.from(ac);
		list_content = list;
		fb = FinalBitmap.create(mContext);
		imageLoader = ImageLoader.getInstance();
		// Round display options used for the thumb image loaded through Universal Image Loader.
		options = ImagerLoaderUtil.initRoundOptions();

	}

	@Override
	public int getCount() {
		return list_content.size();
	}

	@Override
	public Object getItem(int postion) {
		return list_content.get(postion);

	}

	@Override
	public long getItemId(int postion) {
		return postion;

	}

	@Override
	@SuppressLint("SimpleDateFormat")
	public View getView(final int  position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_list_active, null);
			viewHolder = new ViewHolder();

			viewHolder.txt_active_name = (TextView) convertView
					.findViewById(R.id.txt_active_name);
			viewHolder.begin_time = (TextView) convertView
					.findViewById(R.id.begin_time);
			viewHolder.location = (TextView) convertView
					.findViewById(R.id.location);
			viewHolder.join = (TextView) convertView.findViewById(R.id.join); 
			viewHolder.image = (ImageView) convertView.findViewById(R.id.image); 
			viewHolder.imagetype = (ImageView) convertView
					.findViewById(R.id.imagetype); 

			viewHolder.vertify = (ImageView) convertView.findViewById(R.id.vertify);
			viewHolder.org_name = (TextView) convertView.findViewById(R.id.org_name);
			viewHolder.avatar = (ImageView) convertView.findViewById(R.id.avatar);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// begin_time arrives as yyyy-MM-dd HH:mm:ss and is shown without the year; if parsing
		// fails, the raw string is shown unchanged.
		String time = list_content.get(position).begin_time;
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

		try {
			Date date = formatter.parse(time);
			SimpleDateFormat formatter2 = new SimpleDateFormat("MM-dd HH:mm:ss");
			time = formatter2.format(date);
		} catch (ParseException e) {

			e.printStackTrace();
		}

		viewHolder.txt_active_name.setText(list_content.get(position).title); 
		viewHolder.begin_time.setText(time);
		viewHolder.location.setText(list_content.get(position).university);
       //如果加入投票
		if (list_content.get(position).is_use_money.equals("1")){
			if ("1".equals(list_content.get(position).vote_status)) {
				viewHolder.join.setText("投票中");
				viewHolder.join.setTextColor(0xff666666);
			} else if ("2".equals(list_content.get(position).vote_status)) {
				// server_time is in seconds while Date takes milliseconds, so it is scaled by
				// 1000; a server_time of 100 becomes 100000 ms.
				Long time2 = Long.parseLong(list_content.get(position).server_time) * 1000;
				Date nowDate = new Date(time2);
				SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				Date beginDate = new Date();
				Date endDate = new Date();
				// If either time fails to parse, it keeps the device's current time from new
				// Date().
				try {
					beginDate = dateFormat.parse(list_content.get(position).begin_time);
					endDate = dateFormat.parse(list_content.get(position).end_time);
				} catch (ParseException e) {
					e.printStackTrace();
				}

				// Comparisons are strict, so a now exactly equal to the begin time matches neither
				// of the first two branches. Before the start, is_join "1" shows signed up and "0"
				// shows signing up; the owner is then shown as signed up whatever is_join says.
				if (beginDate.after(nowDate)) {// 报名中
					if (list_content.get(position).is_join.equals("1")) {
						viewHolder.join.setText("已报名");
						viewHolder.join.setTextColor(0xff64c8fe);
					} else if (list_content.get(position).is_join.equals("0")) {
						viewHolder.join.setText("报名中");
						viewHolder.join.setTextColor(0xfff5a100);
					}
					if (list_content.get(position).owner.equals(Applications.getInstance().getId()))// 我是拥有者
					{
						viewHolder.join.setText("已报名");
						viewHolder.join.setTextColor(0xff64c8fe);
					}
				} else if (beginDate.before(nowDate) && endDate.after(nowDate)) {// 进行中
					viewHolder.join.setText("进行中");
					viewHolder.join.setTextColor(0xff666666);
				} else if (endDate.before(nowDate)) {// 结束
					viewHolder.join.setText("结束");
					viewHolder.join.setTextColor(0xff666666);
				}
			}

		}else {

			// Applies the same time-based status rules as the vote_status "2" case above, without
			// the voting check.
			Long time2 = Long.parseLong(list_content.get(position).server_time) * 1000;
			Date nowDate = new Date(time2);
			SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			Date beginDate = new Date();
			Date endDate = new Date();
			try {
				beginDate = dateFormat.parse(list_content.get(position).begin_time);
				endDate = dateFormat.parse(list_content.get(position).end_time);
			} catch (ParseException e) {
				e.printStackTrace();
			}

			if (beginDate.after(nowDate)) {// 报名中
				if (list_content.get(position).is_join.equals("1")) {
					viewHolder.join.setText("已报名");
					viewHolder.join.setTextColor(0xff64c8fe);
				} else if (list_content.get(position).is_join.equals("0")) {
					viewHolder.join.setText("报名中");
					viewHolder.join.setTextColor(0xfff5a100);
				}
				if (list_content.get(position).owner.equals(Applications.getInstance().getId()))// 我是拥有者
				{
					viewHolder.join.setText("已报名");
					viewHolder.join.setTextColor(0xff64c8fe);
				}
			} else if (beginDate.before(nowDate) && endDate.after(nowDate)) {// 进行中
				viewHolder.join.setText("进行中");
				viewHolder.join.setTextColor(0xff666666);
			} else if (endDate.before(nowDate)) {// 结束
				viewHolder.join.setText("结束");
				viewHolder.join.setTextColor(0xff666666);
			}




		}


		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Log.i("spq",list_content.get(position).vote_status);
				Intent intent = new Intent();
				intent.setClass(mContext, FoundActiveDetailActivity.class);
				intent.putExtra("act_id", list_content.get(position).id);
				mContext.startActivity(intent);
			}
		});
		// pic and thumb use "" or the literal "null" for no image. A pic that already contains
		// http is used as-is; anything else is treated as a path and appended to Port.getImg.
		if (!list_content.get(position).pic.equals("null")
				&& !list_content.get(position).pic.equals("")) {
			if (list_content.get(position).pic.contains("http")) {
				fb.display(
						viewHolder.image,
						list_content.get(position).pic);
			} else {
				fb.display(
						viewHolder.image,
						Port.getImg + list_content.get(position).pic);
			}
		}
		if (!list_content.get(position).thumb.equals("null")
				&& !list_content.get(position).thumb.equals("")) {
			// The thumb value goes through GetPicTools.getnormalPic before being loaded with the
			// round options.
			imageLoader
					.displayImage(
							GetPicTools.getnormalPic(list_content.get(position).thumb),
							viewHolder.avatar, options);
		}
		// id_type "P" and "B" each show their own verification badge; any other value hides the
		// badge.
		if(list_content.get(position).id_type.equals("P")){
			viewHolder.vertify.setVisibility(View.VISIBLE);
			viewHolder.vertify.setBackgroundResource(R.drawable.v_personal);
		}else if(list_content.get(position).id_type.equals("B")){
			viewHolder.vertify.setVisibility(View.VISIBLE);
			viewHolder.vertify.setBackgroundResource(R.drawable.v_company);
		}else{
			viewHolder.vertify.setVisibility(View.GONE);
		}

		viewHolder.org_name.setText("@" + list_content.get(position).org_name);
		return convertView;
	}

	/**
	 * Caches the row's view lookups in its tag so recycled rows skip findViewById.
	 */
	class ViewHolder {
		TextView txt_active_name;
		TextView txt_active_time;
		TextView txt_active_address;
		TextView location, begin_time, join;
		ImageView image, imagetype, vertify, avatar;
		TextView org_name;
	}
}
