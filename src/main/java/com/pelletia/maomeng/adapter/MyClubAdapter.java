/*
 * Binds the user's clubs to ListView rows showing name, introduction, university, the count value
 * and a background picture loaded through FinalBitmap. Tapping anywhere on a row opens
 * ClubDetailActivity for that club's id.
 */
package com.pelletia.maomeng.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelletia.maomeng.ClubDetailActivity;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.bean.MyClubs;
import com.pelletia.maomeng.net.Port;

import java.util.List;

import net.tsz.afinal.FinalBitmap;

/**
 * Rows come from mList by index and are rebuilt from it on every bind; the list is held by
 * reference.
 */
public class MyClubAdapter extends BaseAdapter {
    private Context mContext;
	private List<MyClubs> mList;
    private LayoutInflater mInflater = null;
    private ViewHolder holder = null;
    /**
     * Created once from the context in the constructor and used to load every row's picture.
     */
    private FinalBitmap fb;

    public MyClubAdapter(Context context,List<MyClubs> list) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(mContext);
        this.mList = list;
        fb = FinalBitmap.create(mContext);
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
            // Inflated only when no recycled view is offered; the holder in the tag caches the
            // child lookups for later binds.
            convertView = mInflater.inflate(R.layout.item_list_my_club, parent, false);
            holder = new ViewHolder();
            holder.club_name = (TextView) convertView.findViewById(R.id.txt_club_name);
            holder.club_introduce = (TextView) convertView.findViewById(R.id.txt_club_introduce);
            holder.club_time = (TextView) convertView.findViewById(R.id.txt_club_time);
            holder.head_image = (ImageView) convertView.findViewById(R.id.head_image);
            holder.maoyou = (TextView) convertView.findViewById(R.id.maoyou);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.club_name.setText(mList.get(position).name);
        holder.club_introduce.setText(mList.get(position).introduce);
        // club_time shows the university, not a time.
        holder.club_time.setText(mList.get(position).university);
        // The whole row is clickable, and its listener is replaced on every bind so that it opens
        // the club at the current position, with org_id set to its id and "my" set to an empty
        // string.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(mContext, ClubDetailActivity.class);
                intent.putExtra("org_id", mList.get(position).id);
                intent.putExtra("my","");
                mContext.startActivity(intent);
            }
        });
        // background_pic must be non-null, because equals is called on it directly; an empty value
        // or the text "null" clears the image so a recycled row does not keep an earlier picture,
        // and values without "http" are prefixed with Port.getImg.
        if (!mList.get(position).background_pic.equals("") && !mList.get(position).background_pic.equals("null")) {
            if(mList.get(position).background_pic.contains("http")) {
                fb.display(holder.head_image, mList.get(position).background_pic);
            }else{
                fb.display(holder.head_image, Port.getImg + mList.get(position).background_pic);
            }
        } else {
            holder.head_image.setImageDrawable(null);
        }
        holder.maoyou.setText(mList.get(position).count);
        return convertView;
    }

    static class ViewHolder {
        public TextView club_name;
        public TextView club_time;
        public TextView club_introduce;
        public TextView maoyou;
        public ImageView head_image;
    }

}
