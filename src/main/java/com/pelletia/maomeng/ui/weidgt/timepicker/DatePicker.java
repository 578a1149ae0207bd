/*
 * Lays out three NumberPicker columns of equal weight: the year (this year or next), the month
 * shown as 1 to 12, and the day. The year and month columns report changes back here, so the day
 * column's upper limit follows the chosen month. getMonth converts the shown month back to
 * Calendar's zero-based value.
 */
package com.pelletia.maomeng.ui.weidgt.timepicker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;

/**
 * 年、月、日三列滚轮，初始为今天；月从 0 起（同 Calendar.MONTH）
 */
public class DatePicker extends LinearLayout implements NumberPicker.OnValueChangeListener {
    private final NumberPicker yearPicker;
    private final NumberPicker monthPicker;
    private final NumberPicker dayPicker;

    public DatePicker(Context context) {
        this(context, null);
    }

    public DatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        Calendar now = Calendar.getInstance();
        yearPicker = column(context, now.get(Calendar.YEAR), now.get(Calendar.YEAR) + 1, now.get(Calendar.YEAR));
        // Calendar's zero-based month is raised by one for display, then lowered again in
        // onValueChange and getMonth.
        monthPicker = column(context, 1, 12, now.get(Calendar.MONTH) + 1);
        dayPicker = column(context, 1, now.getActualMaximum(Calendar.DAY_OF_MONTH), now.get(Calendar.DAY_OF_MONTH));
        yearPicker.setOnValueChangedListener(this);
        monthPicker.setOnValueChangedListener(this);
    }

    private NumberPicker column(Context context, int min, int max, int value) {
        NumberPicker picker = new NumberPicker(context);
        // Blocking descendant focus keeps the picker's inner text field from taking focus.
        picker.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setValue(value);
        addView(picker, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    /**
     * 年或月变了，日的上限跟着这个月的天数
     */
    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        Calendar c = Calendar.getInstance();
        // clear() drops the current time fields, so only the chosen year and month, on day 1,
        // decide the month length. For example, month 2 gives 29 in a leap year and 28 otherwise.
        c.clear();
        c.set(yearPicker.getValue(), monthPicker.getValue() - 1, 1);
        // The day column is not given this listener, so only year and month changes reach here.
        // NumberPicker lowers the selected day when it is above the new maximum.
        dayPicker.setMaxValue(c.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    public int getYear() {
        return yearPicker.getValue();
    }

    public int getMonth() {
        return monthPicker.getValue() - 1;
    }

    public int getDay() {
        return dayPicker.getValue();
    }
}
