/*
 * Feeds a RecyclerView of invitable anchors where position 0 always uses the header layout and
 * later positions show avatar, nickname, a count and an optional mic icon. refresh puts a blank
 * InviteAnchor at the front of the list to fill that header slot, while addItem and addList only
 * append. onCreateViewHolder picks the layout by view type and saves the parent's context, which
 * onBindViewHolder later passes to Glide.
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.evlavio.base.transform.CropCircleTransformation;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.domain.bean.InviteAnchor;

import java.util.ArrayList;
import java.util.List;

/**
 * 邀请主播adapter
 */
public class LiveInviteAnchorAdapter extends RecyclerView.Adapter<LiveInviteAnchorAdapter.BaseViewHolder> {
    /**
     * getList returns this same instance, so a caller that changes it must trigger a notify
     * itself.
     */
    private List<InviteAnchor> list = new ArrayList<>();

    public static final int TYPE_HEAD = 0;//头部位置
    private Context context;

    public static final int TYPE_ITEM = 1;//item位置

    /**
     * Null is ignored. If refresh has not run first, the first anchor added sits at position 0 and
     * is shown as the header instead of as a row.
     */
    public void addItem(InviteAnchor inviteAnchor) {
        if (inviteAnchor != null) {
            list.add(inviteAnchor);
            notifyDataSetChanged();
        }
    }

    public void addList(List<InviteAnchor> l) {
        if (l != null && l.size() > 0) {
            list.addAll(l);
            notifyDataSetChanged();
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View view);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public List<InviteAnchor> getList() {
        return list;
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, final int position) {
        // The header needs no binding. Other positions index the list directly because the header
        // also takes list index 0, so position 3 shows list.get(3).
        if (getItemViewType(position) != TYPE_HEAD) {
            final ViewHolder viewHolder = (ViewHolder) holder;
            InviteAnchor inviteAnchor = list.get(position);

            viewHolder.tvName.setText(inviteAnchor.getNickname());
            viewHolder.tvUv.setText(inviteAnchor.getUv() + "");
            // The context saved in onCreateViewHolder is set before any bind. The URL gets a fixed
            // suffix with 200 for w and h, and the default head image shows while loading and on
            // failure.
            Glide.with(context).load(inviteAnchor.getAvatalUrl() + "?imageView2/2/w/" + 200 + "/h/" + 200).bitmapTransform(new Transformation[]{new CropCircleTransformation(context)})
                    .placeholder(R.drawable.boy_default_head).error(R.drawable.boy_default_head).into(viewHolder.imgAvatar);

            // The handler is attached only if a listener was set before this bind. It reads
            // getAdapterPosition at tap time, so a row that has moved still reports its current
            // index.
            if (onItemClickListener != null) {
                viewHolder.rlRoot.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onItemClickListener.onItemClick(holder.getAdapterPosition(), v);
                    }
                });
            }

            // Only the exact string "Y" shows the mic; null or any other value hides it with GONE.
            if ("Y".equals(inviteAnchor.getIsAnchor())) {
                viewHolder.imgMic.setVisibility(View.VISIBLE);
            } else {
                viewHolder.imgMic.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder = null;
        View view = null;
        if (viewType == TYPE_HEAD) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout
                    .live_invite_anchor_head, null);
            context = parent.getContext();
            holder = new HeadViewHolder(view);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout
                    .item_recycler_invite_anchor, null);
            context = parent.getContext();
            holder = new ViewHolder(view);
        }
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        // The type depends only on position, so an empty list yields no rows, not even the header.
        if (position == 0) {
            return TYPE_HEAD;
        } else {
            return TYPE_ITEM;
        }
    }

    public static class BaseViewHolder extends RecyclerView.ViewHolder {
        public BaseViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static class HeadViewHolder extends BaseViewHolder {

        public HeadViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Null leaves the list untouched. An empty input gives a count of 1: only the blank header
     * entry.
     */
    public void refresh(List<InviteAnchor> l) {
        if (l != null) {
            list.clear();
            list.add(new InviteAnchor());
            list.addAll(l);
            notifyDataSetChanged();
        }
    }

    public static class ViewHolder extends BaseViewHolder {
        ImageView imgAvatar;
        TextView tvName, tvUv;
        ImageView imgMic;
        RelativeLayout rlRoot;

        public ViewHolder(View itemView) {
            super(itemView);
            imgAvatar = (ImageView) itemView.findViewById(R.id.img_avatar);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            tvUv = (TextView) itemView.findViewById(R.id.tv_uv);
            rlRoot = (RelativeLayout) itemView.findViewById(R.id.rl_root);
            imgMic = (ImageView) itemView.findViewById(R.id.img_mic);
        }
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
