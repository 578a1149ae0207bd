/*
 * Builds the list rows for picking a club, with the club's name, introduction, university, member
 * count, verification badge and background image. getView reuses recycled rows through a
 * ViewHolder kept in the row's tag. Because rows are recycled, every visibility and image that one
 * club might change is set again on each bind. Images load through the shared ImageLoader with
 * round display options.
 */
package com.pelletia.maomeng.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.bean.MyClubsEntity;
import com.pelletia.maomeng.net.Port;
import com.pelletia.maomeng.util.ImagerLoaderUtil;

import java.util.List;

import net.tsz.afinal.FinalBitmap;

public class SelectClubAdapter extends BaseAdapter {
    private List<MyClubsEntity> mList;
    private LayoutInflater mInflater = null;
    /**
     * Only a holder for the row currently being bound; each getView call overwrites it.
     */
    private ViewHolder holder = null;
    private FinalBitmap fb;
    private Context mContext;
    private ImageLoader imageLoader;
    private DisplayImageOptions options;

    public SelectClubAdapter(Context context, List<MyClubsEntity> list) {
        super();
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mList = list;
        fb = FinalBitmap.create(mContext);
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
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflating against parent with attachToRoot false keeps the layout params from the
            // row's root, without adding the row to the list itself.
            convertView = mInflater.inflate(R.layout.item_list_my_club_new, parent, false);
            holder = new ViewHolder();
            // get view
            holder.club_name = (TextView) convertView.findViewById(R.id.txt_club_name);
            holder.club_introduce = (TextView) convertView.findViewById(R.id.txt_club_introduce);
            holder.club_time = (TextView) convertView.findViewById(R.id.txt_club_time);
            holder.head_image = (ImageView) convertView.findViewById(R.id.head_image);
            holder.iv_edit = (ImageView) convertView.findViewById(R.id.iv_edit);
            holder.iv_flag = (ImageView) convertView.findViewById(R.id.iv_flag);
            holder.maoyou = (TextView) convertView.findViewById(R.id.maoyou);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // set text
        holder.club_name.setText(mList.get(position).name);
        holder.club_introduce.setText(mList.get(position).introduce);
        // The edit icon is always hidden and the university line always shown, even though the
        // layout supports both states.
        holder.iv_edit.setVisibility(View.GONE);
        holder.club_time.setVisibility(View.VISIBLE);
        holder.club_time.setText(mList.get(position).university);
        // The identificate type picks the badge: "B" shows the lanv drawable and "P" shows huangv.
        // "N", null or any other value makes the badge INVISIBLE, which keeps its space so the row
        // layout does not shift.
        if ("B".equals(mList.get(position).getIdentificate_type())){
            holder.iv_flag.setVisibility(View.VISIBLE);
            holder.iv_flag.setBackgroundResource(R.drawable.lanv);
        } else if ("P".equals(mList.get(position).getIdentificate_type())) {
            holder.iv_flag.setVisibility(View.VISIBLE);
            holder.iv_flag.setBackgroundResource(R.drawable.huangv);
        } else if ("N".equals(mList.get(position).getIdentificate_type())) {
            holder.iv_flag.setVisibility(View.INVISIBLE);
        } else {
            holder.iv_flag.setVisibility(View.INVISIBLE);
        }
        // A background counts as missing when it is null, empty or the literal text "null".
        // Otherwise a value containing "http" is used as given, and any other value is appended to
        // Port.getImg.
        if (mList.get(position).getBackground_pic() != null && !mList.get(position).getBackground_pic().equals("") && !mList.get(position).getBackground_pic().equals("null")) {
            if (mList.get(position).getBackground_pic().contains("http")) {
                imageLoader.displayImage(mList.get(position).getBackground_pic(), holder.head_image,options);
            } else {
                imageLoader.displayImage(Port.getImg
                        + mList.get(position).getBackground_pic(), holder.head_image,options);
            }

        } else {
            // Cancelling the pending load and clearing the drawable stops a recycled row from
            // keeping, or later receiving, the image of the club it showed before.
            imageLoader.cancelDisplayTask(holder.head_image);
            holder.head_image.setImageDrawable(null);
        }
        holder.maoyou.setText(mList.get(position).count);

        return convertView;
    }

    /**
     * Holds the row's views so findViewById runs only once, when the row is first inflated.
     */
    static class ViewHolder {
        public ImageView head_image,iv_flag;
        public TextView club_name;
        public TextView club_introduce;
        public TextView club_time,maoyou;
        public ImageView iv_edit;
    }

}
