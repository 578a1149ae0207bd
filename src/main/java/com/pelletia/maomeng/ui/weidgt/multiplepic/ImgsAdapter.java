/*
 * Grid adapter over image paths. Each cell inflates imgsitem, loads its path with Glide
 * centre-cropped, and shows a check box whose state is stored per position in checkedStates,
 * because cell views are recycled between positions. A tap on a cell is passed to OnItemClickClass
 * together with that cell's check box; the adapter does not toggle anything on a tap itself.
 */
package com.pelletia.maomeng.ui.weidgt.multiplepic;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.pelletia.maomeng.R;

import java.util.List;

/**
 * 选图网格：每格一张图和一个勾选框，点击交给 OnItemClickClass（由它改勾选状态）
 */
public class ImgsAdapter extends BaseAdapter {

    public interface OnItemClickClass {
        void OnItemClick(View v, int position, CheckBox checkBox);
    }

    private final Context context;
    private final List<String> data;
    private final OnItemClickClass onItemClickClass;
    /**
     * Tick state keyed by adapter position; positions never stored read back as false.
     */
    private final SparseBooleanArray checkedStates = new SparseBooleanArray();

    public ImgsAdapter(Context context, List<String> data, OnItemClickClass onItemClickClass) {
        this.context = context;
        this.data = data;
        this.onItemClickClass = onItemClickClass;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Item ids are simply the positions.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.imgsitem, parent, false);
        }
        ImageView imageView = (ImageView) convertView.findViewById(R.id.imageView1);
        final CheckBox checkBox = (CheckBox) convertView.findViewById(R.id.checkBox1);
        // Detaches the previous listener first; otherwise restoring the state of a recycled box
        // would fire the old listener and store the value under the position that view showed
        // before.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(checkedStates.get(position));
        // Ticks set by the screen (a tap here or on its thumbnail) are kept for this position.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                checkedStates.put(position, isChecked);
            }
        });
        // Glide cancels any earlier request on the same ImageView, so a recycled cell does not end
        // up showing an older image.
        Glide.with(context).load(data.get(position)).centerCrop().into(imageView);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands over the check box so the listener can toggle it; that fires
                // onCheckedChanged, which stores the new state.
                onItemClickClass.OnItemClick(v, position, checkBox);
            }
        });
        return convertView;
    }
}
