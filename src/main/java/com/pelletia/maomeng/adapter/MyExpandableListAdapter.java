/*
 * Groups are the day strings in parentList. Children are looked up in childMap by that day string.
 * Rows are plain TextViews built in code, indented 36dp for groups and 48dp for children. type
 * picks the sign on each amount: 1 gives "-" and any other value gives "+". setType changes the
 * sign for rows drawn after the call.
 */
package com.pelletia.maomeng.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.pelletia.maomeng.bean.MyIncomePayChildEntity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

/**
 * The user's coin income (type 0) or spending (type 1) grouped by day: each group is a day, its
 * children the entries of that day with their amount ("+n" or "-n"), club and time (createTime, in seconds, as HH:mm).
 */
public class MyExpandableListAdapter extends BaseExpandableListAdapter {
    public ArrayList<String> parentList;
    /**
     * Keyed by the strings in parentList; a day with no key counts as having no children.
     */
    public HashMap<String, ArrayList<MyIncomePayChildEntity>> childMap;
    private final Context context;
    private int type;

    public MyExpandableListAdapter(ArrayList<String> parentList,
                                   HashMap<String, ArrayList<MyIncomePayChildEntity>> childMap, Context context, int type) {
        this.parentList = parentList;
        this.childMap = childMap;
        this.context = context;
        this.type = type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int getGroupCount() {
        return parentList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        ArrayList<MyIncomePayChildEntity> c = childMap.get(parentList.get(groupPosition));
        // A missing day key yields 0 children rather than an exception.
        return c == null ? 0 : c.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return parentList.get(groupPosition);
    }

    @Override
    public MyIncomePayChildEntity getChild(int groupPosition, int childPosition) {
        // The list view only asks for positions below getChildrenCount, so the day's list exists
        // here.
        return childMap.get(parentList.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    /**
     * Reuses convertView when it is a TextView and otherwise makes one; padding is in dp scaled by
     * density, e.g. at density 2.0 a leftDp of 48 gives 96px left and 16px on the other sides.
     */
    private TextView text(View convertView, int leftDp) {
        TextView t = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        float d = context.getResources().getDisplayMetrics().density;
        t.setPadding((int) (leftDp * d), (int) (8 * d), (int) (8 * d), (int) (8 * d));
        return t;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        TextView t = text(convertView, 36);
        t.setText(parentList.get(groupPosition));
        return t;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        MyIncomePayChildEntity e = getChild(groupPosition, childPosition);
        TextView t = text(convertView, 48);
        // createTime is seconds, and the 1000L keeps the multiplication in long; e.g. type 1, num
        // 5, club "A" and a time of 14:30 in the device's default time zone give "-5  A  14:30".
        t.setText((type == 1 ? "-" : "+") + e.num + "  " + (e.org_name == null ? "" : e.org_name) + "  " + new SimpleDateFormat("HH:mm").format(new Date(e.createTime * 1000L)));
        return t;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
