/*
 * Shows one row per Income day using the expense row layout. The row's time text gets the day. Its
 * inner ListView gets a new IncomeContextAdapter over that day's entries.
 */
package com.pelletia.maomeng.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.pelletia.maomeng.R;
import com.pelletia.maomeng.bean.Income;

import java.util.List;

/**
 * A club's income by day: each row shows the day and a nested list of that day's IncomeContext
 * items (as ExpenseAdapter does for expenses).
 */
public class IncomeAdapter extends BaseAdapter {
    private final List<Income> income;
    private final Context context;

    public IncomeAdapter(List<Income> income, Context context) {
        this.income = income;
        this.context = context;
    }

    @Override
    public int getCount() {
        return income.size();
    }

    @Override
    public Object getItem(int position) {
        return income.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated without a parent; reused rows skip this and are refilled below.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_list_expense, null);
        }
        // A new inner adapter is built on every call, even for a reused row, so the nested list
        // always matches this position's day.
        Income item = income.get(position);
        ((TextView) convertView.findViewById(R.id.time)).setText(item.getTime());
        ((ListView) convertView.findViewById(R.id.expensecontexts))
                .setAdapter(new IncomeContextAdapter(item.getIncomeContext(), context));
        return convertView;
    }
}
