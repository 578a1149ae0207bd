/*
 * Shows friends by name, with a check mark on those whose LiveFriend is flagged as checked, and
 * reports row taps to the OnClickListener passed to the constructor. The list is kept as passed
 * in, and the checked state is only read here from each LiveFriend, never changed.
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
import com.pelletia.maomeng.domain.bean.LiveFriend;

import java.util.List;

/**
 * 直播间邀请好友adapter
 */
public class LiveInviteFriendRecyclerAdapter extends RecyclerView.Adapter<LiveInviteFriendRecyclerAdapter.ViewHolder> {
    private List<LiveFriend> list;

    private Context context;

    private OnClickListener onClickListener;

    /**
     * The list must not be null, because getItemCount reads its size without a check. The context
     * is used to inflate every row.
     */
    public LiveInviteFriendRecyclerAdapter(List<LiveFriend> list, Context context, OnClickListener onClickListener) {
        this.list = list;
        this.context = context;
        this.onClickListener = onClickListener;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        LiveFriend liveFriend = list.get(position);
        holder.tvName.setText(liveFriend.getName());

        // INVISIBLE, unlike GONE, keeps the space the check mark takes when it is hidden.
        if (!liveFriend.isCheck()) {
            holder.imgCheck.setVisibility(View.INVISIBLE);
        } else {
            holder.imgCheck.setVisibility(View.VISIBLE);
        }
        holder.rlRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    // The callback gets the check image rather than the tapped root. The position
                    // is read at tap time, so it matches the row's current index.
                    onClickListener.onClick(holder.imgCheck, holder.getAdapterPosition());
                }
            }
        });
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_recycler_live_friend, null);
        return new ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        ImageView imgCheck;
        RelativeLayout rlRoot;

        public ViewHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            imgCheck = (ImageView) itemView.findViewById(R.id.img_check);
            rlRoot = (RelativeLayout) itemView.findViewById(R.id.rl_root);
        }
    }

    public interface OnClickListener {
        void onClick(View v, int position);
    }
}
