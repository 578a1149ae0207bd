/*
 * Binds a list of time slots to rows showing each slot's start time and remaining count, and
 * highlights the row whose index is in selected. Row views are recycled through a ViewHolder kept
 * as the view's tag. Highlighting a row also copies its full time text into a TextView the caller
 * supplies, so that label follows the selected row whenever rows are bound.
 */
package com.pelletia.maomeng.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelletia.maomeng.R;
import com.pelletia.maomeng.bean.TimeBean;

import java.util.ArrayList;

public class TimeAdpter extends BaseAdapter{

	private Context context;
	private ArrayList<TimeBean> timelist;
	private TextView time;
	/**
	 * Row index to highlight, first row by default. It is read in toChoose each time a row is
	 * bound, so a caller that changes it must refresh the list to see the effect.
	 */
	public int selected = 0; 
	public TimeAdpter(Context context, TextView time,
			ArrayList<TimeBean> timelist) {
		super();
		this.context = context;
		this.time = time;
		this.timelist = timelist;
	}

	@Override
	public int getCount() {
		return timelist.size();
	}

	@Override
	public Object getItem(int position) {
		return timelist.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		ViewHolder viewholder = null;
		// New rows inflate the layout once and cache their three child views in a holder; recycled
		// rows get that holder back from the tag.
		if(convertView==null){
			viewholder = new ViewHolder();
			convertView  = LayoutInflater.from(context).inflate(R.layout.time_number, null);
			viewholder.tx1 = (TextView) convertView.findViewById(R.id.number);
			viewholder.tx2 = (TextView) convertView.findViewById(R.id.renshu);
			viewholder.rela = (RelativeLayout) convertView.findViewById(R.id.rela);
			convertView.setTag(viewholder);				
		}
		else{
			viewholder = (ViewHolder) convertView.getTag();
		}
		// Highlight colors are applied only to entries whose isappointment is exactly "1"; other
		// rows keep the colors the view already carries.
		if(timelist.get(position).getIsappointment().equals("1")){
			toChoose(position,viewholder.tx1, viewholder.tx2, viewholder.rela);
		}
		// Shows atime up to its first '-', so "08:00-09:00" gives "08:00". With no '-', indexOf
		// returns -1 and substring throws StringIndexOutOfBoundsException.
		viewholder.tx1.setText(timelist.get(position).getAtime().substring(0, timelist.get(position).getAtime().indexOf("-")));
		viewholder.tx2.setText("余"+timelist.get(position).getResidueappointment());
		return convertView;
	}
	public void toChoose(int position,TextView tx1,TextView tx2,RelativeLayout rela){
	     if (position == selected){ 
	    	 choose(tx1,tx2,rela,position);
	     }else{
	    	 unchoose(tx1,tx2,rela);
	     }
	}
	private void choose(TextView tx1,TextView tx2,RelativeLayout rela,int position){
		time.setText(timelist.get(position).getAtime());
		 tx1.setTextColor(context.getResources().getColor(R.color.white));
		 tx2.setTextColor(context.getResources().getColor(R.color.white));
		 rela.setBackgroundColor(context.getResources().getColor(R.color.main_color_orange));
	}
	private void unchoose(TextView tx1,TextView tx2,RelativeLayout rela){
		 tx1.setTextColor(context.getResources().getColor(R.color.black));
		 tx2.setTextColor(context.getResources().getColor(R.color.black));
		 rela.setBackgroundColor(context.getResources().getColor(R.color.white));
	}
	class ViewHolder{
		TextView tx1;
		TextView tx2;
		RelativeLayout rela;
	}
}
