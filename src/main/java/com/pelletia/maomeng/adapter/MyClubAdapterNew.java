/*
 * Binds the user's clubs to ListView rows with name, introduction, a verification badge and a
 * round thumbnail loaded through ImageLoader. Each row's is_allow_alter value decides whether the
 * edit icon or the university line is shown. Tapping the icon opens MyClubCreateActivityNew with
 * the club entity and, when mc_third_content is long enough, three of its URLs. The constructor
 * stores an owning MyClubActivityNew, and setActivity can replace it later.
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
import com.pelletia.maomeng.MyClubActivityNew;
import com.pelletia.maomeng.MyClubCreateActivityNew;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.bean.MyClubsEntity;
import com.pelletia.maomeng.bean.OptionalEntity;
import com.pelletia.maomeng.net.Port;
import com.pelletia.maomeng.util.ImagerLoaderUtil;

import java.io.Serializable;
import java.util.List;

import net.tsz.afinal.FinalBitmap;

/**
 * Rows follow mList by index; the list is held by reference, so changes to it show once the
 * adapter is notified with notifyDataSetChanged.
 */
public class MyClubAdapterNew extends BaseAdapter {
    private Context mContext;
	private List<MyClubsEntity> mList;
    private LayoutInflater mInflater = null;
    private ViewHolder holder = null;
    private FinalBitmap fb;
    private ImageLoader imageLoader;
    private DisplayImageOptions options;
    /**
     * Screen reference set in the constructor and replaceable through setActivity.
     */
    private MyClubActivityNew activity;

    public MyClubAdapterNew(Context context,List<MyClubsEntity> list,MyClubActivityNew activity) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(mContext);
        this.mList = list;
        fb = FinalBitmap.create(mContext);
        imageLoader = ImageLoader.getInstance();
        options = ImagerLoaderUtil.initRoundOptions();
        this.activity = activity;
    }
    /**
     * Replaces the activity reference given to the constructor.
     */
    public void setActivity(MyClubActivityNew activity) {
        this.activity = activity;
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
            // Inflated only when nothing can be recycled; the child views are cached in the holder
            // stored as the tag.
            convertView = mInflater.inflate(R.layout.item_list_my_club_new, parent, false);
            holder = new ViewHolder();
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
        holder.club_name.setText(mList.get(position).name);
        holder.club_introduce.setText(mList.get(position).introduce);
        // Editable rows show iv_edit and remove club_time with GONE; any other value removes the
        // icon and shows the university in club_time, so the two never appear together.
        if(mList.get(position).getIs_allow_alter() == 1){ //1 可编辑 ,0 不可编辑
            holder.club_time.setVisibility(View.GONE);
            holder.iv_edit.setVisibility(View.VISIBLE);
        }else{
            holder.iv_edit.setVisibility(View.GONE);
            holder.club_time.setVisibility(View.VISIBLE);
            holder.club_time.setText(mList.get(position).university);
        }
        // Same badge mapping as the activity adapters, but set as the image source rather than the
        // background; unknown or null types hide the badge with INVISIBLE.
        if("B".equals(mList.get(position).getIdentificate_type())){
            holder.iv_flag.setVisibility(View.VISIBLE);
            holder.iv_flag.setImageResource(R.drawable.lanv);
        }else if("P".equals(mList.get(position).getIdentificate_type())){
            holder.iv_flag.setVisibility(View.VISIBLE);
            holder.iv_flag.setImageResource(R.drawable.huangv);
        }else if("N".equals(mList.get(position).getIdentificate_type())){
            holder.iv_flag.setVisibility(View.INVISIBLE);
        }else{
            holder.iv_flag.setVisibility(View.INVISIBLE);
        }
        // Rebound on every call so that the captured final position matches the row this recycled
        // view now shows.
        holder.iv_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(mContext, MyClubCreateActivityNew.class);
                // The whole club entity travels under "key", so the cast succeeds only if
                // MyClubsEntity is Serializable.
                i.putExtra("key", (Serializable) mList.get(position));
                // Entries 0, 1 and 3 are read only when mc_third_content holds at least four
                // OptionalEntity items. Entry 2 is never
                // passed on.
                if(mList.get(position).getMc_third_content().size() > 3) {
                    i.putExtra("weiboStr", mList.get(position).getMc_third_content().get(0).getUrl());
                    i.putExtra("videoStr", mList.get(position).getMc_third_content().get(1).getUrl());
                    i.putExtra("postbarStr", mList.get(position).getMc_third_content().get(3).getUrl());
                }
                mContext.startActivity(i);
            }
        });
        // Thumbnails go through ImageLoader with round options, not through fb. A null, empty or
        // literal "null" thumb clears the image, and values without "http" are appended to
        // Port.getImg.
        if (mList.get(position).getThumb() != null && !"".equals(mList.get(position).getThumb()) && !"null".equals(mList.get(position).getThumb())) {
            if (mList.get(position).getThumb().contains("http")) {
                imageLoader.displayImage(mList.get(position).getThumb(), holder.head_image, options);
            } else {
                imageLoader.displayImage(Port.getImg + mList.get(position).getThumb(), holder.head_image, options);
            }
        } else {
            // Cancelling first keeps a load still pending for the row this view showed before from
            // filling it after the image is cleared.
            imageLoader.cancelDisplayTask(holder.head_image);
            holder.head_image.setImageDrawable(null);
        }
        holder.maoyou.setText(mList.get(position).count);
        return convertView;
    }

    /**
     * Caches the row's child views in the convertView tag; iv_edit and iv_flag are added to the
     * fields used by the older club adapter's holder.
     */
    static class ViewHolder {
        public TextView club_name;
        public TextView club_time;
        public TextView club_introduce;
        public TextView maoyou;
        public ImageView head_image;
        public ImageView iv_edit;
        public ImageView iv_flag;
    }
}
