/*
 * Lists clubs to choose from in a HeaderFooterStatusRecyclerViewAdapter with no header rows and a
 * footer status row built from a view the base class supplies. notifyData swaps in the ClubChoose
 * list and triggers a full rebind. onBindContentItemViewHolder fills each row from that list by
 * position and wires follow-icon and whole-row taps to the OnItemClick callback. The callback must
 * be set with setOnItemClickListener before rows are bound, because binding attaches click
 * listeners only when it is non-null.
 */
package com.pelletia.maomeng.ui.adpter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.evlavio.base.transform.CropCircleTransformation;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.domain.bean.ClubChoose;
import com.pelletia.maomeng.domain.bean.School;

import java.util.ArrayList;
import java.util.List;

public class ClubChooseAdapter extends HeaderFooterStatusRecyclerViewAdapter<ClubChooseAdapter.TextHolder> {
    /**
     * onClick fires for a tap on the follow icon and onItemClick for a tap anywhere on the row;
     * both receive the content position.
     */
    public interface OnItemClick{
        void onClick(int position);
        void onItemClick(int position);
    }

    private OnItemClick mOnItemClick;
    /**
     * Replaced by reference in notifyData, so it can be the caller's own list.
     */
    private List<ClubChoose> beans = new ArrayList<>();

    @Override
    protected TextHolder onCreateContentItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_club_choose, null);
        // renderView is left empty here; all row content is set in onBindContentItemViewHolder.
        TextHolder holder = new TextHolder(view) {
            @Override
            public void renderView(School bean, ClubChooseAdapter adapter, int i) {

            }
        };
        return holder;
    }

    @Override
    protected TextHolder onCreateHeaderItemViewHolder(ViewGroup parent, int viewType) {
        // No header holder is built, matching getHeaderItemCount reporting zero headers.
        return null;
    }

    @Override
    protected void onBindContentItemViewHolder(TextHolder holder, final int position) {
        // Loads the avatar cropped to a circle, with a fixed image-processing query appended to
        // its URL and img_touxiang shown if loading fails.
        Glide.with(holder.img_club_avatar.getContext()).load(beans.get(position).getOrgAvatar() + "?imageView2/2/w/200/h/200")
                .bitmapTransform(new Transformation[]{new CropCircleTransformation(holder.img_club_avatar.getContext())}).error(R.drawable.img_touxiang).into(holder.img_club_avatar);
        holder.txt_club_title.setText(beans.get(position).getOrgName());
        holder.txt_renshu.setText(beans.get(position).getOrgMembers());
        holder.txt_dengji.setText(beans.get(position).getOrgLevels());
        holder.txt_huodong.setText(beans.get(position).getOrgActives());
        holder.txt_zhubo.setText(beans.get(position).getOrgAnchors());
        // Only the string "1" counts as chosen; null or any other value shows the unchosen guanzhu
        // icon.
        if ("1".equals(beans.get(position).getHasChoose())) {
            holder.img_guanzhu.setImageResource(R.drawable.icon_queding);
        } else {
            holder.img_guanzhu.setImageResource(R.drawable.guanzhu);
        }
        // The listeners capture this position; notifyData rebinds every row, so they are refreshed
        // whenever the list is replaced.
        if (mOnItemClick != null) {
            holder.img_guanzhu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClick.onClick(position);
                }
            });
            holder.rel_item_clubchoose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClick.onItemClick(position);
                }
            });
        }
    }

    @Override
    protected void onBindHeaderItemViewHolder(TextHolder holder, int position) {
    }

    @Override
    protected int getContentItemCount() {
        return beans.size();
    }

    @Override
    protected int getHeaderItemCount() {
        return 0;
    }

    public void notifyData(List<ClubChoose> bean) {
        // A null list empties the current one. Because the list is held by reference, this also
        // empties a list the caller passed in earlier.
        if (bean == null)
            this.beans.clear();
        else
            this.beans = bean;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClick onItemClick) {
        this.mOnItemClick = onItemClick;
    }

    @Override
    public TextHolder createFooterStatusViewHolder(View itemView) {
        TextHolder footerHolder = new TextHolder(itemView) {
            @Override
            public void renderView(School bean, ClubChooseAdapter adapter, int i) {
            }
        };
        return footerHolder;
    }

    /**
     * Inner, non-static class, so each holder is tied to an adapter instance; both subclasses here
     * are anonymous.
     */
    public abstract class TextHolder extends RecyclerView.ViewHolder {
        public ImageView img_club_avatar;
        public TextView txt_club_title;
        public TextView txt_renshu;
        public TextView txt_dengji;
        public TextView txt_huodong;
        public TextView txt_zhubo;
        public ImageView img_guanzhu;
        public RelativeLayout rel_item_clubchoose;

        public abstract void renderView(School bean, ClubChooseAdapter adapter, int position);

        public TextHolder(View view) {
            super(view);
            img_club_avatar = (ImageView) view.findViewById(R.id.img_club_avatar);
            txt_club_title = (TextView) view.findViewById(R.id.txt_club_title);
            txt_renshu = (TextView) view.findViewById(R.id.txt_renshu);
            txt_dengji = (TextView) view.findViewById(R.id.txt_dengji);
            txt_huodong = (TextView) view.findViewById(R.id.txt_huodong);
            txt_zhubo = (TextView) view.findViewById(R.id.txt_zhubo);
            img_guanzhu = (ImageView) view.findViewById(R.id.img_guanzhu);
            rel_item_clubchoose = (RelativeLayout) view.findViewById(R.id.rel_item_clubchoose);
        }
    }
}
