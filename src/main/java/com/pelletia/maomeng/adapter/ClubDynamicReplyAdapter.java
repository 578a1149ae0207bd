/*
 * Fills a list with the replies under a club dynamic, one row per DynamicDetailReplay. Each row
 * shows the replier's name and text. When the item answers another reply, the row adds "回复" and
 * the target's name, loads a small avatar through the shared image loader with rounded options,
 * and opens the friend info screen when the avatar is tapped. Views are cached in a holder stored
 * as the row's tag, so every field that can differ between rows is set again on each bind.
 */
package com.pelletia.maomeng.adapter;

import android.app.Activity;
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
import com.pelletia.maomeng.bean.DynamicDetailReplay;
import com.pelletia.maomeng.util.GetPicTools;
import com.pelletia.maomeng.util.ImagerLoaderUtil;

import java.util.List;

public class ClubDynamicReplyAdapter extends BaseAdapter {
	private List<DynamicDetailReplay> list_contact;
	private LayoutInflater inflater;
	private Activity mContent;
	private ImageLoader imageLoader;
	private DisplayImageOptions options;

	/**
	 * Leaves every field null, so an instance built this way has no list, inflater or image loader
	 * and cannot draw rows.
	 */
	public ClubDynamicReplyAdapter() {

	}

	public ClubDynamicReplyAdapter(Activity ac, List<DynamicDetailReplay> list) {
		mContent = ac;
		inflater = LayoutInflater.from(ac);
		list_contact = list;
		imageLoader = ImageLoader.getInstance();
		options = ImagerLoaderUtil.initRoundOptions();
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

	/**
	 * Replaces the list by reference; the list view shows the new data only after
	 * notifyDataSetChanged.
	 */
	public void setDate(List<DynamicDetailReplay> list_contact) {
		this.list_contact = list_contact;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewholder;
		if (convertView == null) {
			viewholder = new ViewHolder();
			// 如果convertview为null，表示还未初始化过布局文件
			convertView = inflater.inflate(R.layout.item_list_club_dynamic_reply, null);
			// 控件的初始化
			viewholder.sendname = (TextView) convertView.findViewById(R.id.sendname);
			viewholder.reply = (TextView) convertView.findViewById(R.id.reply);
			viewholder.replyname = (TextView) convertView.findViewById(R.id.replyname);
			viewholder.replycontext = (TextView) convertView.findViewById(R.id.replycontext);
			viewholder.time = (TextView) convertView.findViewById(R.id.time);
			viewholder.avatar = (ImageView) convertView.findViewById(R.id.avatar);
			viewholder.pinglun = (ImageView) convertView.findViewById(R.id.pinglun);
			// 因为converview为null，再创建holder容器
			convertView.setTag(viewholder);
		} else {
			viewholder = (ViewHolder) convertView.getTag();
		}
		// The comment icon shows only on the first row, and the explicit GONE is needed because a
		// recycled first row would otherwise keep its icon.
		if (position == 0) {
			viewholder.pinglun.setVisibility(View.VISIBLE);
		} else {
			viewholder.pinglun.setVisibility(View.GONE);
		}

		// parent_id must not be null. With "0" the reply label and target name are hidden;
		// otherwise both are shown with "回复" and the target name followed by ":". Both branches
		// set the visibility because the views are recycled.
		if (list_contact.get(position).getParent_id().equals("0")) {
			viewholder.sendname.setText(list_contact.get(position)
					.getReply_uid_name());
			viewholder.replycontext.setText(list_contact.get(position)
					.getContent());
			viewholder.reply.setVisibility(View.GONE);
			viewholder.replyname.setVisibility(View.GONE);
		} else {
			viewholder.sendname.setText(list_contact.get(position)
					.getReply_uid_name());
			viewholder.reply.setText("回复");
			viewholder.reply.setVisibility(View.VISIBLE);
			viewholder.replyname.setVisibility(View.VISIBLE);
			viewholder.replyname.setText(list_contact.get(position)
					.getTo_reply_uid_name() + ":");
			viewholder.replycontext.setText(list_contact.get(position)
					.getContent());
		}
		// The avatar URL is passed through GetPicTools.getsmallPic before the loader fetches it
		// into the row's avatar view.
		imageLoader.displayImage(
				GetPicTools.getsmallPic(list_contact.get(position)
						.getTo_reply_avatar()), viewholder.avatar, options);

		// A fresh listener is attached on every bind, so a tap uses this row's position rather
		// than the one the view had when it was first created. It passes the reply uid and an
		// empty "my" extra.
		viewholder.avatar.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				Intent intent = new Intent();
				intent.setClass(mContent, MyFriendSchoolMateInfoActivity.class);
				intent.putExtra("uid",
						list_contact.get(position).getReply_uid());
				intent.putExtra("my", "");
				mContent.startActivity(intent);
			}
		});
		// created must be at least 14 characters long or substring throws; it shows the 11
		// characters at indices 3 through 13.
		viewholder.time.setText(list_contact.get(position).getCreated()
				.substring(3, 14));
		return convertView;
	}

	/**
	 * Caches the seven child views of one row so that findViewById runs only when the row is
	 * inflated.
	 */
	class ViewHolder {
		TextView sendname;
		TextView reply;
		TextView replyname;
		TextView replycontext;
		TextView time;
		ImageView avatar;
		ImageView pinglun;
	}
}
