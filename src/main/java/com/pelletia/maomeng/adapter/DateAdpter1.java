/*
 * Backs a calendar grid from an MCalendar array in which the first seven cells are weekday headers
 * and later cells are days. The adapter keeps one selected cell index (-1 until set) and the
 * chosen date string. Clicking a cell whose flag is 1 moves the selection there and rebinds the
 * grid, and during binding the selected day writes its year-month-day into choseDay and turns
 * orange. When is_use_money is "1", the current date is shifted three days ahead, which changes
 * both the default choseDay and the cell preselected as today.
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
import com.pelletia.maomeng.bean.MCalendar;

import java.util.Calendar;

public class DateAdpter1 extends BaseAdapter {
	private Context context;
	public MCalendar[] mCalendar;

	public int year;
	public int month;
	/** 选择项 */
	public int selected = -1; // 选择项

	/** 当天的 年 月 日 */
	private int curyear, curmonth,curday;
	/** 选中的日期 */
	public String choseDay;
	/** 当前日期 */
	private Calendar nowdate = Calendar.getInstance();
	private String is_use_money;//1代表使用金币入场，日期往后推三天
	
	
	public String getChoseDay() {
		return choseDay;
	}

	public void setChoseDay(String choseDay) {
		this.choseDay = choseDay;
	}

	public DateAdpter1(Context context, MCalendar[] mCalendar,
			int year, int month,String is_use_money) {
		this.is_use_money=is_use_money;
		// Calendar.set with day + 3 lets the calendar roll over: on the 30th of a 31-day month it
		// yields the 2nd of the next month, with the month and year adjusted when fields are read.
		if("1".equals(is_use_money)){
			nowdate.set(Calendar.DAY_OF_MONTH, nowdate.get(Calendar.DAY_OF_MONTH)+3);
		}
		curday = nowdate.get(Calendar.DAY_OF_MONTH);
		// Calendar.MONTH is zero-based, so one is added; choseDay is unpadded, so March 5 yields a
		// string ending in "-3-5".
		curmonth = nowdate.get(Calendar.MONTH) + 1;
		curyear = nowdate.get(Calendar.YEAR);
		choseDay = curyear + "-" + curmonth + "-" + curday;
		this.context = context;
		this.mCalendar = mCalendar;
		this.year = year;
		this.month = month;

	}

	@Override
	public int getCount() {

		return mCalendar.length;

	}

	@Override
	public Object getItem(int position) {

		return mCalendar[position];

	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		ViewHolder holder = null;
		if (view == null) {
			holder = new ViewHolder();
			view = LayoutInflater.from(context).inflate(R.layout.date_number1,
					null);
			holder.tx1 = (TextView) view.findViewById(R.id.number);
			holder.rela = (RelativeLayout) view.findViewById(R.id.rela);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		holder.tx1.setText(mCalendar[position].getHAO());
		// Cells with a flag other than 1 ignore clicks; a selectable cell stores its index and
		// rebinds every cell, so the previously selected day goes back to black.
		holder.rela.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mCalendar[position].getFlag() == 1) {
					selected = position;
					notifyDataSetChanged();
				} else {
					return;
				}
			}
		});
		// Preselection runs only while nothing is selected. It matches the cell's HAO text against
		// curday and compares year and month with the possibly shifted current date, so month must
		// be one-based like curmonth.
		if (mCalendar[position].getHAO() != null
				&& mCalendar[position].getHAO().equals(curday + "")
				&& year == curyear && month == curmonth && selected == -1) {
			selected = position;
		}

		// Day cells from index 7 on are either selectable (flag 1) and go through toChoose, or
		// greyed out; a cell with null HAO is greyed out at any index.
		if (mCalendar[position].getHAO() != null && position > 6) // 因为前7个位置是星期
		{
			// 判断是否是能选择的
			if (mCalendar[position].getFlag() == 1) {
				toChoose(position, holder.tx1);
			} else {
				pass(holder.tx1);
			}
		} else if (mCalendar[position].getHAO() == null) {
			pass(holder.tx1);
		}
		// 星期标题
		if (mCalendar[position].getHAO() != null && position <= 6) // 因为前7个位置是星期
		{
			// Weekday header cells are always black, whatever their flag.
			holder.tx1.setTextColor(context.getResources().getColor(
					R.color.black));
		}

		
		return view;
	}

	// 是被划掉,不可选时候
	private void pass(TextView tx1) {
		tx1.setTextColor(context.getResources().getColor(R.color.light_gray));
	}

	// 不被划掉,可选
	@SuppressWarnings("unused")
	private void curent(TextView tx1) {
		tx1.setTextColor(context.getResources().getColor(R.color.black));
	}

	/**
	 * Only the cell equal to selected turns orange and writes choseDay, so choseDay changes when
	 * that cell is bound, not at the click itself.
	 */
	public void toChoose(int position, TextView tx1) {
		// 选择了项目
		if (position == selected) {
			// 选中
			choose(tx1, position);
		} else {
			// 可选但不是选中项
			unchoose(tx1, position);
		}

	}

	private void choose(TextView tx1, int position) {
		// Built from the adapter's year and month fields and the cell's HAO text, so it matches
		// choseDay's unpadded format from the constructor.
		String string = year + "-" + month + "-"
				+ mCalendar[position].getHAO();
		setChoseDay(string);
		tx1.setTextColor(context.getResources().getColor(
				(R.color.main_color_orange)));

	}

	private void unchoose(TextView tx1, int position) {

		tx1.setTextColor(context.getResources().getColor(R.color.black));
	}

	class ViewHolder {
		TextView tx1;
		RelativeLayout rela;

	}

}
