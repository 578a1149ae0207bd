/*
 * Binds search results, a list of activity entities, to ListView rows with title, organisation,
 * university, a verification badge and a round thumbnail loaded through ImageLoader. Unlike the
 * activity list adapter, it sets no status label and never changes the edit icon's visibility, so
 * the icon keeps the state the row layout gives it. Tapping the icon opens MyActiveCreateActivity
 * with the row's entity and flag_edit set to 1.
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

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pelletia.maomeng.MyActiveCreateActivity;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.bean.MyActiveListEntity;
import com.pelletia.maomeng.net.Port;
import com.pelletia.maomeng.util.ImagerLoaderUtil;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Rows follow mList by index; the list is held by reference, so changes to it appear once the
 * adapter is notified with notifyDataSetChanged.
 */
public class MyActiveSearchAdapter extends BaseAdapter {
    private Context mContext;
    private List<MyActiveListEntity> mList;
    private LayoutInflater mInflater = null;
    /**
     * Reassigned on every getView call to the holder of the row being bound; it holds nothing
     * between calls.
     */
    private ViewHolder holder = null;
    private ImageLoader imageLoader;
    private DisplayImageOptions options;

    public MyActiveSearchAdapter(Context context, List<MyActiveListEntity> list) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(mContext);
        this.mList = list;
        imageLoader = ImageLoader.getInstance();
        options = ImagerLoaderUtil.initRoundOptions();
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
            // New rows are inflated only when no recycled view is offered, and their child views
            // are cached in the tag so that later binds skip findViewById.
            convertView = mInflater.inflate(R.layout.item_list_my_active_search, parent, false);
            holder = new ViewHolder();
            holder.txt_active_name = (TextView) convertView.findViewById(R.id.txt_active_name);
            holder.txt_club_name = (TextView) convertView.findViewById(R.id.txt_club_name);
            holder.txt_school_name = (TextView) convertView.findViewById(R.id.txt_school_name);
            holder.tv_status_over = (TextView) convertView.findViewById(R.id.tv_status_over);
            holder.tv_status_run = (TextView) convertView.findViewById(R.id.tv_status_run);
            holder.head_image = (ImageView) convertView.findViewById(R.id.head_image);
            holder.iv_edit = (ImageView) convertView.findViewById(R.id.iv_edit);
            holder.iv_flag = (ImageView) convertView.findViewById(R.id.iv_flag);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.txt_active_name.setText(mList.get(position).getTitle());
        // The organisation name gets an "@" prefix; through string concatenation, a null name
        // shows as "@null".
        holder.txt_club_name.setText("@" + mList.get(position).getOrg_name());
        holder.txt_school_name.setText(mList.get(position).getUniversity());

        // id_type "B" sets the lanv drawable and "P" the huangv drawable as the badge background;
        // every other value, null included, hides the badge but keeps its space.
        if("B".equals(mList.get(position).getId_type())){
            holder.iv_flag.setVisibility(View.VISIBLE);
            holder.iv_flag.setBackgroundResource(R.drawable.lanv);
        }else if("P".equals(mList.get(position).getId_type())){
            holder.iv_flag.setVisibility(View.VISIBLE);
            holder.iv_flag.setBackgroundResource(R.drawable.huangv);
        }else if("N".equals(mList.get(position).getId_type())){
            holder.iv_flag.setVisibility(View.INVISIBLE);
        }else{
            holder.iv_flag.setVisibility(View.INVISIBLE);
        }

        // Set again on each bind so that the captured final position belongs to the row this
        // recycled view now shows.
        holder.iv_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(mContext, MyActiveCreateActivity.class);
                i.putExtra("flag_edit", 1);
                // The extra holds the entity itself, so the cast succeeds only if
                // MyActiveListEntity is Serializable.
                i.putExtra("entity", (Serializable) mList.get(position));
                mContext.startActivity(i);
            }
        });

        // A thumb is loaded only when it is non-null, non-empty and not the text "null"; values
        // containing "http" are used as full URLs, and others are prefixed with Port.getImg.
        if (mList.get(position).getThumb() != null && !"".equals(mList.get(position).getThumb()) && !"null".equals(mList.get(position).getThumb())) {
            if (mList.get(position).getThumb().contains("http")) {
                imageLoader.displayImage(mList.get(position).getThumb(), holder.head_image, options);
            }else{
                imageLoader.displayImage(Port.getImg + mList.get(position).getThumb(), holder.head_image, options);
            }
        }
        return convertView;
    }

    static class ViewHolder {
        public TextView txt_active_name;
        public TextView txt_club_name;
        public TextView txt_school_name;
        public TextView tv_status_run;
        public TextView tv_status_over;
        public ImageView head_image;
        public ImageView iv_edit;
        public ImageView iv_flag;
    }

    //得到timesamp
    public long getStringToDate(String dateString) {
        // Parses a yyyy-MM-dd HH:mm:ss string with a fresh formatter; on ParseException, date
        // keeps the current time set by new Date().
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date();
        try {
            date = sdf.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Returns whole seconds with the milliseconds truncated, so 2500 ms gives 2.
        return date.getTime() / 1000;
    }
}
