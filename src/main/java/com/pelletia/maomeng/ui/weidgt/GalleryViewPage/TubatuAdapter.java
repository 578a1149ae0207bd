/*
 * A recycling pager adapter that shows treasure boxes, each with an image loaded by Glide and a
 * count label. addAll replaces the data and refreshes the pager, and getView binds one box per
 * position, reusing a recycled view's ViewHolder when one is given. Taps on a box report its box
 * type and position through the TreasureBoxClickistener passed to the constructor.
 */
package com.pelletia.maomeng.ui.weidgt.GalleryViewPage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.domain.response.TreasureBoxListRes;

import java.util.ArrayList;
import java.util.List;

public class TubatuAdapter extends RecyclingPagerAdapter {

    private Context mContext;
    private LayoutInflater mInflater = null;
    /**
     * A single holder field is overwritten on every getView call and only points at the views
     * currently being bound.
     */
    private ViewHolder holder = null;
    private TreasureBoxClickistener mOnClickListener;
    private List<TreasureBoxListRes.TreasureBox> mList = new ArrayList<TreasureBoxListRes.TreasureBox>();

    public TubatuAdapter(Context context, TreasureBoxClickistener listener) {
        mContext = context;
        mOnClickListener = listener;
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * This replaces the whole list rather than appending to it; the pager is then notified so it
     * rebuilds its pages.
     */
    public void addAll(List<TreasureBoxListRes.TreasureBox> treasureBoxes) {
        mList.clear();
        mList.addAll(treasureBoxes);
        notifyDataSetChanged();

    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup container) {


        // A recycled view already carries its ViewHolder as its tag, so only newly inflated views
        // need their child views looked up.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_treasure_list, container, false);
            holder = new ViewHolder();
            holder.img_treasure_box = (ImageView) convertView.findViewById(R.id.img_treasure_box);
            holder.text_treasure_box_num = (TextView) convertView.findViewById(R.id.text_treasure_box_num);
            holder.rel_box = (RelativeLayout) convertView.findViewById(R.id.rel_box);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.text_treasure_box_num.setText("数量:"+mList.get(position).getBoxNum()+"个");

        Glide.with(mContext)
                .load(mList.get(position).getImage())
                .fitCenter()
                .into(holder.img_treasure_box);

        // The listener is reassigned on every bind, so a recycled view reports the position it was
        // last bound to, not the one it was first created for.
        holder.rel_box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is called without a null check, so the constructor must be given a
                // listener that is not null.
                mOnClickListener.onItemClick(mList.get(position).getBoxType(), position);
            }
        });

        return convertView;
    }

    /**
     * Callback for box taps, receiving the tapped box's type string and adapter position.
     */
    public interface TreasureBoxClickistener {
        public void onItemClick(String type,int postion);
    }


    static class ViewHolder {
        public ImageView img_treasure_box;
        public TextView text_treasure_box_num;
        public RelativeLayout rel_box;
    }
}
