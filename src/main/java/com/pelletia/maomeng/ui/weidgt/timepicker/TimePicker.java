/*
 * Extends NumberPicker, limited to the hours 0 to 23. It starts on the current hour of the device
 * clock, returns the chosen hour through getHourOfDay, and keeps its inner text field from taking
 * focus.
 */
package com.pelletia.maomeng.ui.weidgt.timepicker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.util.Calendar;

/**
 * 整点选择（0-23 时），初始为当前小时
 */
public class TimePicker extends NumberPicker {

    public TimePicker(Context context) {
        this(context, null);
    }

    public TimePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        setMinValue(0);
        setMaxValue(23);
        setValue(Calendar.getInstance().get(Calendar.HOUR_OF_DAY));
    }

    public int getHourOfDay() {
        return getValue();
    }
}
