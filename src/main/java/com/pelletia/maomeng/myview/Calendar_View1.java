/*
 * Builds a month grid of MCalendar cells and marks which days can be picked. getInstance must run
 * first: it fixes the earliest pickable date into curYear0, curMonth0 and monthOfDate and starts
 * the view on that month. That date is today when is_use_money is "0", otherwise three days ahead.
 * lastMonth and nextMonth move curYear and curMonth, and getCalendar turns the current month into
 * a 49-cell array of seven weekday headers and then the days, with flag 1 on days on or after the
 * earliest date.
 */
package com.pelletia.maomeng.myview;

import com.pelletia.maomeng.bean.MCalendar;

import java.util.Calendar;

public class Calendar_View1 {
	public int monthOfDate;
	public int curYear0;
	public int curMonth0;
	Calendar nowdate = Calendar.getInstance();
	public int curYear;
	public int curMonth;
	private String is_use_money; // 是否言情活动
								// 是言情活动则可以有申请提前三天；不是言情活动，可以从当天过后开始申请报名（没有提前三天的限制）

	public Calendar_View1() {
	}
	public Calendar_View1(String is_use_money) {
		this.is_use_money = is_use_money;
	}

	public void getInstance() {
		// 如果是普通用户就不需要提前三天预约（不是言情活动）
		if("0".equals(is_use_money)){
			nowdate.set(Calendar.DATE, nowdate.get(Calendar.DATE));
		} else {
			// Calendar rolls the day over into the next month; the 30th of a 31-day month becomes
			// the 2nd of the next.
			nowdate.set(Calendar.DATE, nowdate.get(Calendar.DATE)+3);
		}
		curMonth = nowdate.get(Calendar.MONTH) + 1;
		curYear = nowdate.get(Calendar.YEAR);

		curMonth0 = nowdate.get(Calendar.MONTH) + 1;
		curYear0 = nowdate.get(Calendar.YEAR);
		monthOfDate = nowdate.get(Calendar.DAY_OF_MONTH);
	}

	public int getYear() {
		return curYear;

	}

	public int getMonth() {

		return curMonth;

	}

	public void lastMonth() {

		nowdate.add(Calendar.MONTH, -1);
		curMonth = nowdate.get(Calendar.MONTH) + 1;
		curYear = nowdate.get(Calendar.YEAR);

	}

	public void nextMonth() {

		nowdate.add(Calendar.MONTH, 1);
		curMonth = nowdate.get(Calendar.MONTH) + 1;
		curYear = nowdate.get(Calendar.YEAR);

	}

	public MCalendar[] getCalendar() {
		// 7 header cells plus 42 day slots, six weeks of seven; the latest cell used is 7 + 6 + 30
		// = 43.
		MCalendar[] calendars = new MCalendar[49];

		for (int i = 0; i < calendars.length; i++) {
			calendars[i] = new MCalendar();
		}
		// Moves nowdate to day 1 of the shown month, and lastMonth and nextMonth then step from
		// this date.
		nowdate.set(curYear, curMonth - 1, 1);
		// DAY_OF_WEEK runs from 1 for Sunday to 7, so week - 1 is the first day's column, Sunday
		// first; a month starting on a Wednesday (4) puts day 1 in cell 7 + 3 = 10.
		int week = nowdate.get(Calendar.DAY_OF_WEEK);
		int day = 0;
		if (curMonth == 1 || curMonth == 3 || curMonth == 5 || curMonth == 7
				|| curMonth == 8 || curMonth == 10 || curMonth == 12) {
			day = 31;

		}
		if (curMonth == 4 || curMonth == 6 || curMonth == 9 || curMonth == 11) {
			day = 30;
		}
		if (curMonth == 2) {

			if (((curYear % 4 == 0) && (curYear % 100 != 0))
					|| (curYear % 400) == 0) {
				day = 29;

			} else {
				day = 28;

			}
		}
		calendars[0].setHAO("日");
		calendars[1].setHAO("一");
		calendars[2].setHAO("二");
		calendars[3].setHAO("三");
		calendars[4].setHAO("四");
		calendars[5].setHAO("五");
		calendars[6].setHAO("六");
		int k = 1;
		for (int i = week - 1; i < week - 1 + day; i++) {
			calendars[i + 7].setHAO(String.valueOf(k));

			// Every day in a later year or a later month than the earliest date is pickable, and
			// in that same month only days from monthOfDate on; earlier months keep the default
			// flag.
			if (curYear0 == curYear) {
				if (curMonth0 == curMonth) {
					if (monthOfDate <= k) {
						calendars[i + 7].setFlag(1);
					}
				} else if (curMonth0 < curMonth) {
					calendars[i + 7].setFlag(1);
				}
			} else if (curYear0 < curYear) {
				calendars[i + 7].setFlag(1);
			}

			k++;
		}
		return calendars;
	}

}
