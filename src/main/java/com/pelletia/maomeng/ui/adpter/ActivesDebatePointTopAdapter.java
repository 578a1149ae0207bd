/*
 * Feeds the top debate points into the ListView inside the debate header, one row per entry of the
 * list passed in. Each row shows a circle-cropped avatar loaded by Glide, member and club names,
 * the point text, a relative send time and the praise count with red or grey styling. Row views
 * are recycled through a ViewHolder kept in the view's tag. Avatar taps call
 * BlacklistActivity.gotoBlackListActivity with the member id, and praise taps go to the
 * OnItemClick set on the adapter.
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
import com.bumptech.glide.load.Transformation;
import com.evlavio.base.transform.CropCircleTransformation;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.domain.bean.MoreDebate;
import com.pelletia.maomeng.ui.view.activity.mine.BlacklistActivity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.ocpsoft.prettytime.PrettyTime;

/**
 * 精辟观点的TOPAdapter
 */
public class ActivesDebatePointTopAdapter extends BaseAdapter {
    private List<MoreDebate> moreDebateTop = new ArrayList<>();
    private LayoutInflater mInflater = null;
    private Context mContext;

    private OnItemClick mOnItemClick;

    public ActivesDebatePointTopAdapter(Context context, List<MoreDebate> moreDebateTop) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        // Keeps the caller's list itself, so the count and rows follow later changes to it.
        this.moreDebateTop = moreDebateTop;
    }

    @Override
    public int getCount() {
        return moreDebateTop.size();
    }

    @Override
    public Object getItem(int position) {
        return moreDebateTop.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so they are not stable across data changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // On first use of a row the layout is inflated and its views are cached in a ViewHolder on
        // the tag; recycled rows reuse the tag and skip findViewById.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_activites_debate_head_list, parent, false);
            holder = new ViewHolder();

            holder.img_debate_avatar = (ImageView) convertView.findViewById(R.id.img_debate_avatar);
            holder.text_debate_name = (TextView) convertView.findViewById(R.id.text_debate_name);
            holder.text_debate_club = (TextView) convertView.findViewById(R.id.text_debate_club);
            holder.text_debate_context = (TextView) convertView.findViewById(R.id.text_debate_context);
            holder.text_debate_time = (TextView) convertView.findViewById(R.id.text_debate_time);
            holder.imag_debate_digg = (ImageView) convertView.findViewById(R.id.imag_debate_digg);
            holder.text_debate_digg = (TextView) convertView.findViewById(R.id.text_debate_digg);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        //头像
        holder.img_debate_avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BlacklistActivity.gotoBlackListActivity(mContext, moreDebateTop.get(position).getMemberId());
            }
        });
        // Loads the avatar URL with a fixed query suffix appended, crops it to a circle and falls
        // back to img_touxiang on error.
        Glide.with(holder.img_debate_avatar.getContext())
                .load(moreDebateTop.get(position).getMemberAvatar() + "?imageView2/2/w/200/h/200")
                .bitmapTransform(new Transformation[]{new CropCircleTransformation(holder.img_debate_avatar.getContext())})
                .error(R.drawable.img_touxiang)
                .into(holder.img_debate_avatar);

        //姓名社团
        holder.text_debate_name.setText(moreDebateTop.get(position).getMemberName());
        holder.text_debate_club.setText(moreDebateTop.get(position).getOrgName());

        //观点
        holder.text_debate_context.setText(moreDebateTop.get(position).getArguDesc());
        //观点时间
        PrettyTime prettyTime = new PrettyTime();
        // The send time is taken as epoch milliseconds and shown as relative text by PrettyTime.
        String formatted = prettyTime.format(new Date(Long.valueOf(moreDebateTop.get(position).getSendTime())));
        holder.text_debate_time.setText(formatted);

        //观点赞数
        holder.text_debate_digg.setText(moreDebateTop.get(position).getPraiseCount() + "");
        if (this.moreDebateTop.get(position).getPraise()) {
            holder.imag_debate_digg.setImageResource(R.drawable.icon_zan_hong);
            holder.text_debate_digg.setTextColor(mContext.getResources().getColor(R.color.theme_red));
        } else {
            holder.imag_debate_digg.setImageResource(R.drawable.icon_zan_hui);
            holder.text_debate_digg.setTextColor(mContext.getResources().getColor(R.color.theme_grey));
        }

        // Attached only when a listener is set, reporting the row position captured at bind time.
        if (mOnItemClick != null) {
            holder.imag_debate_digg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClick.onClick(position);
                }
            });
        }


        return convertView;
    }

    static class ViewHolder {
        public ImageView img_debate_avatar;//头像
        public TextView text_debate_name;//姓名
        public TextView text_debate_club;//社团
        public TextView text_debate_context;//观点
        public TextView text_debate_time;//时间
        public TextView text_debate_digg;//点赞数目
        public ImageView imag_debate_digg;//点赞
    }

    public interface OnItemClick {
        void onClick(int position);
    }

    /**
     * Swaps the list without calling notifyDataSetChanged, so the ListView shows the change only
     * after the caller refreshes it.
     */
    public void setMoreDebateTop(List<MoreDebate> moreDebateTop) {
        this.moreDebateTop = moreDebateTop;
    }

    public void setOnItemClickListener(OnItemClick mOnItemClick) {
        this.mOnItemClick = mOnItemClick;
    }
}
