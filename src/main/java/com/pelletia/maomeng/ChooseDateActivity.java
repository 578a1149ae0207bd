/*
 * Shows a month-grid date picker and returns the picked day to the calling activity. onCreate
 * builds a Calendar_View1 from the "is_use_money" extra and hands its MCalendar array, year and
 * month to the DateAdpter1 behind the grid. The arrow buttons and horizontal flings both go
 * through last() or next(), which move the calendar one month and push the new data into the
 * adapter. Confirming returns RESULT_OK with the adapter's chosen day under "date", and cancelling
 * returns RESULT_CANCELED.
 */
package com.pelletia.maomeng;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import com.pelletia.maomeng.adapter.DateAdpter1;
import com.pelletia.maomeng.adapter.TimeAdpter;
import com.pelletia.maomeng.bean.MCalendar;
import com.pelletia.maomeng.myview.Calendar_View1;
import com.pelletia.maomeng.myview.MyGridView;
import com.pelletia.maomeng.util.DateTool;

public class ChooseDateActivity extends Activity implements View.OnClickListener, View.OnTouchListener,
		AdapterView.OnItemClickListener, GestureDetector.OnGestureListener {

	/**
	 * A fling changes month only when horizontal travel exceeds this many pixels and horizontal
	 * speed exceeds FLING_MIN_VELOCITY pixels per second.
	 */
	private static final int FLING_MIN_DISTANCE = 100;
	private static final int FLING_MIN_VELOCITY = 100;
	
	private Calendar_View1 calendar_View;
	private MCalendar[] mCalendar;
	private DateAdpter1 dateAdpter;
	private TimeAdpter timeAdpter;
	private TextView title;
	private Button btn1, btn2;
	private MyGridView griddate;
	private Button sure,cancle;
	/**
	 * Passed unchanged to Calendar_View1 and DateAdpter1; onCreate overwrites it with the intent
	 * extra, which is null if the caller did not set it.
	 */
	private String is_use_money = "0";

	/**
	 * Registered on the grid so that swipes starting over the day cells reach the gesture detector
	 * and onFling.
	 */
	public boolean onTouch(View v, MotionEvent event) {
		return mygesture.onTouchEvent(event);
	}

	/**
	 * This activity is the detector's listener, so detected gestures arrive in onFling and the
	 * other callbacks below.
	 */
	GestureDetector mygesture = new GestureDetector(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_choose_date);
		
		sure=(Button) findViewById(R.id.wc);
		sure.setOnClickListener(this);
		cancle=(Button) findViewById(R.id.qx);
		cancle.setOnClickListener(this);
		
		is_use_money = getIntent().getStringExtra("is_use_money");
		
		griddate = (MyGridView) findViewById(R.id.griddate);
		griddate.setOnTouchListener(this);
		griddate.setLongClickable(true);

		mygesture.setIsLongpressEnabled(true);

		title = (TextView) findViewById(R.id.textview);

		btn1 = (Button) findViewById(R.id.left);
		btn2 = (Button) findViewById(R.id.right);

		// 显示年月
		title.setText(DateTool.getTodayYear() + "年"
				+ DateTool.getTodayMonth() + "月");

		btn1.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				last();
			}
		});
		btn2.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				next();
			}
		});

		// The calendar object's curYear and curMonth then replace the today-based title set just
		// above.
		calendar_View = new Calendar_View1(is_use_money);
		calendar_View.getInstance();
		mCalendar = calendar_View.getCalendar();
		title.setText(calendar_View.curYear + "年"
				+ calendar_View.curMonth + "月");

		dateAdpter = new DateAdpter1(this, mCalendar,
				calendar_View.getYear(), calendar_View.getMonth(),is_use_money);
		griddate.setAdapter(dateAdpter);
	}

	/**
	 * Moves back one month and resyncs the adapter; selected = -1 and an empty choseDay drop any
	 * day picked in the old month before notifyDataSetChanged redraws the grid.
	 */
	void last() {
		calendar_View.lastMonth();
		title.setText(calendar_View.curYear + "年"
				+ calendar_View.curMonth + "月");
		dateAdpter.mCalendar = calendar_View.getCalendar();
		dateAdpter.month = calendar_View.getMonth();
		dateAdpter.year = calendar_View.getYear();
		dateAdpter.selected = -1;
		dateAdpter.choseDay = "";
		dateAdpter.notifyDataSetChanged();
	}

	/**
	 * Same sequence as last() but one month forward; the selection is cleared for the same reason.
	 */
	void next() {
		calendar_View.nextMonth();
		title.setText(calendar_View.curYear + "年"
				+ calendar_View.curMonth + "月");
		dateAdpter.mCalendar = calendar_View.getCalendar();
		dateAdpter.month = calendar_View.getMonth();
		dateAdpter.year = calendar_View.getYear();
		dateAdpter.selected = -1;
		dateAdpter.choseDay = "";
		dateAdpter.notifyDataSetChanged();
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			setResult(RESULT_CANCELED);
			finish();
			break;
		// No date extra is attached.
		case R.id.qx:
			setResult(RESULT_CANCELED);
			finish();	
			break;
		// The returned date comes from the adapter, whose choseDay field last() and next() reset
		// to an empty string.
		case R.id.wc:
			Intent intent=new Intent();
			intent.putExtra("date", dateAdpter.getChoseDay());
			setResult(RESULT_OK,intent);
			finish();
			break;
		default:
			break;
		}
	}

	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		timeAdpter.selected = position;
		timeAdpter.notifyDataSetChanged();
	}

	public boolean onDown(MotionEvent e) {
		return false;
	}

	/**
	 * Example: a swipe from x=400 to x=250 at 500 px/s gives 150 > 100 and 500 > 100, so next()
	 * runs; the reverse swipe runs last(). Returns false so the event is not reported as consumed.
	 */
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		if (e1 != null && e2 != null) {
			// 由右往左滑动，显示下个月
			if (e1.getX() - e2.getX() > FLING_MIN_DISTANCE
					&& Math.abs(velocityX) > FLING_MIN_VELOCITY) {
				next();
			}
			// 由左往右滑动，显示上个月
			if (e2.getX() - e1.getX() > FLING_MIN_DISTANCE
					&& Math.abs(velocityX) > FLING_MIN_VELOCITY) {
				last();
			}
		}
		return false;

	}

	public void onLongPress(MotionEvent e) {
	}

	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return false;
	}

	public void onShowPress(MotionEvent e) {
	}

	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}

	/**
	 * Every touch in the window first goes through normal dispatch, then to the gesture detector,
	 * so a fling anywhere on screen can change month; the detector's result, not super's, is
	 * returned.
	 */
	public boolean dispatchTouchEvent(MotionEvent ev) {

		super.dispatchTouchEvent(ev);
		return mygesture.onTouchEvent(ev);

	}
}
