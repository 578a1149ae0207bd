package com.pelletia.maomeng.adapter;

import android.content.Context;

import java.util.List;

/**
 * The order list's menu entries (one per order state).
 */
public class OrderGvAdapter extends RowListAdapter<String> {
    public OrderGvAdapter(Context context, List<String> list) {
        super(context, list);
    }

    @Override
    protected String title(String item) {
        return item;
    }
}
