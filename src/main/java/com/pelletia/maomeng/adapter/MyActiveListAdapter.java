/*
 * Binds a list of activity entities to ListView rows, showing title, organisation, university, a
 * status label, a verification badge, an edit icon and a round thumbnail. The constructor's flag
 * picks one of two status schemes: 1 treats every row as finished, and any other value derives a
 * live status from vote_status and from the server time measured against the parsed begin_time.
 * The single holder field is reassigned on every getView call, so it refers only to the row being
 * bound at that moment. Tapping the edit icon passes the row's entity to MyActiveCreateActivity.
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
import com.pelletia.maomeng.Applications;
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
 * Rows are read from mList by index, so count and item ids follow the list's current size and
 * order; the list is kept by reference, not copied.
 */
public class MyActiveListAdapter extends BaseAdapter {
    private Context mContext;
    private List<MyActiveListEntity> mList;
    private LayoutInflater mInflater = null;
    /**
     * Scratch reference to the holder of the row currently inside getView; it carries no state
     * from one call to the next.
     */
    private ViewHolder holder = null;
    private ImageLoader imageLoader;
    private DisplayImageOptions options;
    /**
     * Status mode: 1 shows the finished label and hides the edit icon; every other value takes the
     * running branch.
     */
    private int flag;

    public MyActiveListAdapter(Context context, List<MyActiveListEntity> list, int flag) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(mContext);
        this.mList = list;
        imageLoader = ImageLoader.getInstance();
        options = ImagerLoaderUtil.initRoundOptions();
        this.flag = flag;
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
        // A null convertView means no recycled row is offered, so the layout is inflated against
        // parent without attaching, and its child views are cached in the tag; recycled rows reuse
        // that tag instead of calling findViewById again.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_list_my_active, parent, false);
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
        holder.txt_club_name.setText("@" + mList.get(position).getOrg_name());
        holder.txt_school_name.setText(mList.get(position).getUniversity());
        // Finished mode never shows the edit icon, and it hides tv_status_run with INVISIBLE,
        // which keeps that view's space in the layout.
        if (flag ==1){
            holder.tv_status_over.setVisibility(View.VISIBLE);
            holder.tv_status_run.setVisibility(View.INVISIBLE);
            holder.iv_edit.setVisibility(View.GONE);
            // A "0" owner opinion or a "0" vote result gives the "已失效" label; every other
            // combination, null values included, gets "已结束".
            if("0".equals(mList.get(position).getOwner_opinion()) || "0".equals(mList.get(position).getVote_result())){
                holder.tv_status_over.setText("已失效");
            }else{
                holder.tv_status_over.setText("已结束");
            }
        }else {
            holder.tv_status_over.setVisibility(View.GONE);
            holder.tv_status_run.setVisibility(View.VISIBLE);
            // vote_status "-1" and "1" each set a fixed label and hide the edit icon; any other
            // value, null included, falls through to the time check below.
            if("-1".equals(mList.get(position).getVote_status())){
                holder.iv_edit.setVisibility(View.INVISIBLE);
                holder.tv_status_run.setText("审核中");
            }else if("1".equals(mList.get(position).getVote_status())) {
                holder.iv_edit.setVisibility(View.INVISIBLE);
                holder.tv_status_run.setText("投票中");
            }else{
                // server_time is compared with the begin time in seconds, the unit getStringToDate
                // returns: while it is smaller the row shows "报名中", otherwise "进行中" with the edit
                // icon hidden.
                if(mList.get(position).getServer_time() < getStringToDate(mList.get(position).getBegin_time())){
                    holder.tv_status_run.setText("报名中");
                    // During registration the icon stays hidden when is_use_money is "1"; when it
                    // is "0", the icon appears only if the row's owner equals the current user id
                    // from Applications.
                    if("1".equals(mList.get(position).getIs_use_money())){ //非免费
                        holder.iv_edit.setVisibility(View.INVISIBLE);
                    }else if("0".equals(mList.get(position).getIs_use_money())){ //免费
                        if(!mList.get(position).getOwner().equals(Applications.getInstance().getId())){
                            holder.iv_edit.setVisibility(View.INVISIBLE);
                        }else{
                            holder.iv_edit.setVisibility(View.VISIBLE);
                        }
                    }
                }else{
                    holder.iv_edit.setVisibility(View.INVISIBLE);
                    holder.tv_status_run.setText("进行中");
                }
            }
        }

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

        // A new listener is set on each bind so that the captured final position matches the row
        // this recycled view now shows.
        holder.iv_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(mContext, MyActiveCreateActivity.class);
                i.putExtra("flag_edit", 1);
                // The entity travels as a Serializable extra, so the cast throws
                // ClassCastException at click time unless MyActiveListEntity implements
                // Serializable.
                i.putExtra("entity", (Serializable) mList.get(position));
                mContext.startActivity(i);
            }
        });

        // Only a thumb that is non-null and neither empty nor the text "null" is loaded; a value
        // containing "http" is used as a full URL, and anything else is appended to Port.getImg.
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
        // A fresh formatter is built on each call; if parsing throws ParseException, date keeps
        // the current time from new Date(), so an unparsable string yields now.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date();
        try {
            date = sdf.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Integer division drops the milliseconds, so 1999 ms gives 1 second.
        return date.getTime() / 1000;
    }
}
