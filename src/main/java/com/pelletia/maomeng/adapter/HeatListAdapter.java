/*
 * Shows a ranking list of Heat entries, each with its rank, a university name and a number, and
 * highlights the top three ranks by background color. The avatar string passed to the constructor
 * is one value for the whole adapter, so every row loads the same image through Universal Image
 * Loader with the round options from ImagerLoaderUtil. The backing list can be replaced through
 * setHeat.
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
import com.pelletia.maomeng.bean.Heat;
import com.pelletia.maomeng.util.GetPicTools;
import com.pelletia.maomeng.util.ImagerLoaderUtil;

import java.util.List;

public class HeatListAdapter extends BaseAdapter {
	private Context context;
	private String avatar;
	private List<Heat> heat;
	private ImageLoader imageLoader;
	private DisplayImageOptions options;
	private LayoutInflater inflater;

	/**
	 * When context is null no inflater is created, so one must be supplied through setInflater
	 * before getView builds its first row.
	 */
	public HeatListAdapter(List<Heat> heat, Context context, String avatar) {
		this.heat = heat;
		this.context = context;
		this.avatar = avatar;
		imageLoader = ImageLoader.getInstance();
		options = ImagerLoaderUtil.initRoundOptions();
		if (context != null) {
			inflater = LayoutInflater.from(context);
		}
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

	public List<Heat> getHeat() {
		return heat;
	}

	public void setHeat(List<Heat> heat) {
		this.heat = heat;
	}

	public int getCount() {
		return heat.size();
	}

	public Object getItem(int position) {
		return heat.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertview, ViewGroup parent) {

		Heat heatinfo = heat.get(position);
		// A fresh holder is created on each call, but it is replaced by the stored one when
		// convertview is recycled, so only newly inflated rows keep it.
		heatViewHolder heatHolder = new heatViewHolder();
		if (convertview == null) {
			convertview = this.inflater.inflate(R.layout.item_list_heat, null);
			heatHolder.ranking = (TextView) convertview
					.findViewById(R.id.ranking);
			heatHolder.name = (TextView) convertview.findViewById(R.id.name);
			heatHolder.textjinbi = (TextView) convertview
					.findViewById(R.id.textjinbi);
			heatHolder.avatar = (ImageView) convertview
					.findViewById(R.id.avatar);
			convertview.setTag(heatHolder);
		} else {
			heatHolder = (heatViewHolder) convertview.getTag();
		}
		// Ranks are compared as strings: "1", "2" and "3" get red, orange and blue backgrounds,
		// and every other value, including "01", gets grey. The else branch also resets the color
		// of recycled rows.
		if (heatinfo.getRanking().equals("1")) {
			heatHolder.ranking.setBackgroundColor(0xffe34a4a);
		} else if (heatinfo.getRanking().equals("2")) {
			heatHolder.ranking.setBackgroundColor(0xfff5a100);
		} else if (heatinfo.getRanking().equals("3")) {
			heatHolder.ranking.setBackgroundColor(0xff56c5ff);
		} else {
			heatHolder.ranking.setBackgroundColor(0xffbebebe);
		}
		heatHolder.ranking.setText(heatinfo.getRanking());
		heatHolder.name.setText(heatinfo.getUniversity_name());
		heatHolder.textjinbi.setText(heatinfo.getNum());
		// A null avatar, or the literal text "null", returns before loading and leaves the avatar
		// view as it was. Otherwise the middle-size URL from GetPicTools is loaded.
		if (avatar==null||avatar.equals("null"))  return convertview;   
		imageLoader.displayImage(GetPicTools.getmiddlePic(avatar),
				heatHolder.avatar, options);
		return convertview;
	}

	public static class heatViewHolder {
		public TextView ranking;
		public TextView name;
		public TextView textjinbi;
		public ImageView avatar;
	}
}
