/*
 * Shows a single NumberPicker column whose values are the indexes 0..n-1 into the array given to
 * initDataDisplay, with those strings displayed in place of the numbers. The selection is read
 * back as that index, as the index plus one, or as the string itself.
 */
package com.pelletia.maomeng.ui.weidgt.timepicker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.NumberPicker;

/**
 * 单列滚轮选择：initDataDisplay 给出各项文字，getValue 取选中的文字
 */
public class SinglePicker extends FrameLayout {
    private final NumberPicker picker;
    private String[] data = new String[0];

    public SinglePicker(Context context) {
        this(context, null);
    }

    public SinglePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        picker = new NumberPicker(context);
        picker.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        addView(picker, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void initDataDisplay(String[] dataDisplay) {
        data = dataDisplay == null ? new String[0] : dataDisplay;
        // Displayed values are cleared before the new range is set, so the old array is never
        // paired with a range it does not fit.
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(Math.max(0, data.length - 1));
        // A null or empty array leaves the range 0..0 showing a plain number, and getValue then
        // returns an empty string.
        if (data.length > 0) {
            picker.setDisplayedValues(data);
        }
        picker.setValue(0);
        picker.setWrapSelectorWheel(false);
    }

    public int getSelectPosition() {
        return picker.getValue();
    }

    /**
     * 选中第几项（从 1 数起），投票里即最多可选几项
     */
    public int getSelectType() {
        return getSelectPosition() + 1;
    }

    /**
     * 选中项的文字
     */
    public String getValue() {
        int position = getSelectPosition();
        return position < data.length ? data[position] : "";
    }
}
