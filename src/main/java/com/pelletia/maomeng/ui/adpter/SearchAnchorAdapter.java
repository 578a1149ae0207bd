/*
 * Lists anchor search results, each row showing avatar with mark, name, a gender icon and a
 * live-status icon. The list and context come from the constructor and are kept as given. Taps on
 * a row's root are reported through the OnClickListener set with setOnClickListener, with the
 * row's adapter position read at tap time.
 */
package com.pelletia.maomeng.ui.adpter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelletia.maomeng.R;
import com.pelletia.maomeng.domain.bean.SearchAnchor;
import com.pelletia.maomeng.ui.weidgt.AvatarView;
import com.pelletia.maomeng.utils.RippleUtil;

import java.util.List;

public class SearchAnchorAdapter extends RecyclerView.Adapter<SearchAnchorAdapter.ViewHolder> {

    private List<SearchAnchor> list;
    private Context context;
    private OnClickListener onClickListener;
    public SearchAnchorAdapter(List<SearchAnchor> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // The list is used without a null check, so the constructor must receive a non-null list.
        return list.size();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        SearchAnchor searchAnchor = list.get(position);
        holder.imgAvatar.setAvatarView(searchAnchor.getAnchorAvatar(),searchAnchor.getMarkUrl(),"");
        holder.tvName.setText(searchAnchor.getAnchorName());
        // "M" picks the boy icon and any other value, null included, the girl icon; likewise only
        // "S" shows the off-air icon and every other status the on-air one.
        if ("M".equals(searchAnchor.getAnchorSex())) {
            holder.imgGender.setImageResource(R.drawable.boy_blue);
        }else {
            holder.imgGender.setImageResource(R.drawable.girl_red);
        }
        if ("S".equals(searchAnchor.getLiveStatus())) {
            //未直播
            holder.imgStatus.setImageResource(R.drawable.icon_anchor_status_off);
        }else {
            //直播中
            holder.imgStatus.setImageResource(R.drawable.icon_anchor_status_on);
        }
        // A new listener is set on each bind and looks for a callback only when tapped, so a
        // callback set after binding still receives clicks; getAdapterPosition gives the current
        // position, or RecyclerView.NO_POSITION if the row is no longer in the adapter.
        holder.rlRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != onClickListener) {
                    onClickListener.onItemClick(v,holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycler_search_anchor, null);
        ViewHolder holder = new ViewHolder(v);
        // The ripple background is applied once per created holder, not on every bind.
        RippleUtil.setRippleBackground(1, new View[]{holder.rlRoot});
        return holder;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        AvatarView imgAvatar;
        ImageView imgGender;
        ImageView imgStatus;
        TextView tvName;
        RelativeLayout rlRoot;

        public ViewHolder(View view) {
            super(view);
            imgAvatar = (AvatarView) view.findViewById(R.id.view_avatar);
            imgGender = (ImageView) view.findViewById(R.id.img_gender);
            imgStatus = (ImageView) view.findViewById(R.id.img_status);
            tvName = (TextView) view.findViewById(R.id.tv_name);
            rlRoot = (RelativeLayout) view.findViewById(R.id.rl_root);
        }
    }

    public static interface OnClickListener {
        /**
         * position is the adapter position at tap time, not the one used when binding.
         */
        public void onItemClick(View view, int position);
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
}
