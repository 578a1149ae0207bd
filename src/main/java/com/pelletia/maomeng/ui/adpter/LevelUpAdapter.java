/*
 * Fills an AdapterView from a list of LevelInfoJson, one row per entry showing a Glide-loaded
 * icon, a title and a note.
 */
package com.pelletia.maomeng.ui.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.domain.bean.LevelInfoJson;

import java.util.List;

public class LevelUpAdapter extends BaseAdapter {
    /**
     * Held by reference, so the count and the rows follow the caller's list.
     */
    private List<LevelInfoJson> list;
    private Context context;

    public LevelUpAdapter(List<LevelInfoJson> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, so an entry's id changes when the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LevelInfoJson java = list.get(position);
        // A fresh row is inflated on each call and replaces the incoming convertView, so the
        // lookups below always find the new row's views.
        convertView = LayoutInflater.from(context).inflate(R.layout.level_up_info_item, null);

        ImageView imgIcon = (ImageView) convertView.findViewById(R.id.img_icon);
        TextView title = (TextView) convertView.findViewById(R.id.txt_title);
        TextView info = (TextView) convertView.findViewById(R.id.txt_note);
        Glide.with(context).load(java.getImage()).into(imgIcon);
        info.setText(java.getNote());
        title.setText(java.getTitle());
        return convertView;
    }
}
