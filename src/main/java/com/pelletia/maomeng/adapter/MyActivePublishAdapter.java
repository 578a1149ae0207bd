/*
 * Fills ListView rows with an activity's begin time, university and title, and splits begin_time
 * into a two-line month-day and hour-minute label for title1. The edit text in each row opens
 * MyActiveManageEditActivity with that row's content serialized through toJson.
 */
package com.pelletia.maomeng.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.pelletia.maomeng.MyActiveManageEditActivity;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.bean.ActiveContent;
import com.pelletia.maomeng.myview.CustomTextView;

import java.util.List;

/**
 * Items are read straight from mList by position, so count and ids follow the list as it was
 * passed in.
 */
public class MyActivePublishAdapter extends BaseAdapter { // 发布
    private Context mContext;
    private List<ActiveContent> mList;
    private LayoutInflater mInflater = null;
    private ViewHolder holder = null;

    public MyActivePublishAdapter(Context context, List<ActiveContent> list) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(mContext);
        this.mList = list;

    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // With a null root, the row is inflated with no parent, so the layout_ attributes on
            // the row layout's root element are not applied from the ListView.
            convertView = mInflater.inflate(R.layout.item_list_my_active_publish, null);
            holder = new ViewHolder();
            holder.title1 = (CustomTextView) convertView.findViewById(R.id.title_1);
            holder.txt_active_manager_edit = (CustomTextView) convertView.findViewById(R.id.txt_active_manager_edit);
            holder.actmyadd_time = (CustomTextView) convertView.findViewById(R.id.actmyadd_time);
            holder.actmyadd_location = (CustomTextView) convertView.findViewById(R.id.actmyadd_location);
            holder.actmyadd_title = (CustomTextView) convertView.findViewById(R.id.actmyadd_title);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // begin_time must hold a date and a time separated by a space, as in yyyy-MM-dd HH:mm:ss;
        // without a space, data[1] throws ArrayIndexOutOfBoundsException.
        String[] data = mList.get(position).begin_time.split(" ");
        String y = data[0];//yyyy-MM-dd
        String t = data[1];//HH:mm:ss
        String[] a = y.split("-");
        String[] b = t.split(":");

        holder.txt_active_manager_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(mContext,MyActiveManageEditActivity.class);
                // The row is handed over as a JSON string under "json", not as a Serializable
                // object.
                intent.putExtra("json",mList.get(position).toJson().toString());
                mContext.startActivity(intent);
            }
        });

        // Month and day from a, and hour and minute from b, go on two lines; the year and seconds
        // are dropped, so a time of HH:mm:ss shows as HH:mm.
        holder.title1.setText(a[1] + "-" + a[2] + "\n" + b[0] + ":" + b[1]);
        holder.actmyadd_time.setText(mList.get(position).begin_time);
        holder.actmyadd_location.setText(mList.get(position).university);
        holder.actmyadd_title.setText(mList.get(position).title);
        return convertView;
    }

    /**
     * Non-static, so each holder keeps an implicit reference to its adapter.
     */
    class ViewHolder {
        public CustomTextView title1;
        public CustomTextView txt_active_manager_edit;
        public CustomTextView actmyadd_time;
        public CustomTextView actmyadd_location;
        public CustomTextView actmyadd_title;
    }

}
