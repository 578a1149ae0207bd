package com.pelletia.maomeng.adapter;

import android.content.Context;

import java.util.List;

/**
 * The choices of a number picker, as text.
 */
public class NumberPickerAdapter extends RowListAdapter<String> {
    public NumberPickerAdapter(Context context, List<String> list) {
        super(context, list);
    }

    @Override
    protected String title(String item) {
        return item;
    }
}
