/*
 * Each item row shows its price after "¥" and its amount below as "x" and the number, e.g. price
 * 12.5 and amount 2 give "¥12.5" over "x2"; there is no picture.
 */
package com.pelletia.maomeng.adapter;

import android.content.Context;

import com.pelletia.maomeng.bean.OrderItem;

import net.tsz.afinal.FinalBitmap;

import java.util.List;

/**
 * The items of an order: price and amount.
 */
public class OrderItemLvAdapter extends RowListAdapter<OrderItem> {
    public OrderItemLvAdapter(Context context, List<OrderItem> list, FinalBitmap finalBitmap, int mode) {
        super(context, list);
    }

    @Override
    protected String title(OrderItem item) {
        return "¥" + item.price;
    }

    @Override
    protected String subtitle(OrderItem item) {
        return "x" + item.amount;
    }
}
