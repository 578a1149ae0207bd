/*
 * Shows club members in a RecyclerView, each row with a name and an AvatarView built from the
 * member's avatar, mark URL and id. The adapter owns its list, and addClubMembers replaces the
 * contents with the given items and redraws everything.
 */
package com.pelletia.maomeng.ui.adpter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelletia.maomeng.R;
import com.pelletia.maomeng.domain.bean.ClubMember;
import com.pelletia.maomeng.ui.weidgt.AvatarView;

import java.util.ArrayList;
import java.util.List;

public class ClubMembersAdapter extends RecyclerView.Adapter<ClubMembersAdapter.ClubMemberHolder> {
    private Context mContext;
    private List<ClubMember> mClubMember;

    public ClubMembersAdapter(Context mContext){
        this.mContext=mContext;
        mClubMember=new ArrayList<>();
    }


    /**
     * Clears before adding, so the result holds only the new items; items must be non-null, as
     * addAll throws on null.
     */
    public void addClubMembers( List<ClubMember> items){
        mClubMember.clear();
        mClubMember.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Returns the live internal list; changes made through it are not followed by any notify call
     * here.
     */
    public List<ClubMember> getClubMemberList(){
        return mClubMember;
    }

    @Override
    public void onBindViewHolder(ClubMemberHolder holder, int position) {
        String text = mClubMember.get(position).getMemberName();
        holder.tv_name.setText(text);
        holder.iv_head.setAvatarView(mClubMember.get(position).getMemberAvatar(), mClubMember.get(position).getMarkUrl(), mClubMember.get(position).getMemberId());
    }

    @Override
    public int getItemCount() {
        return mClubMember == null ? 0 : mClubMember.size();
    }

    @Override
    public ClubMemberHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the cell is not attached to the RecyclerView at this point.
        View cell = View.inflate(mContext, R.layout.item_club_member, null);
        ClubMemberHolder holder = new ClubMemberHolder(cell, viewType);
        return holder;
    }

    public class ClubMemberHolder extends RecyclerView.ViewHolder {
        private TextView tv_name;
        private AvatarView iv_head;

        public ClubMemberHolder(View itemView, int viewType) {
            super(itemView);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            iv_head = (AvatarView) itemView.findViewById(R.id.iv_head);
        }
    }
}
