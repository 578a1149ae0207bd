/*
 * Feeds a ListView with club contribution rankings from a caller-supplied list, one row per
 * member. getView reuses recycled rows through a ViewHolder kept as the view's tag, then sets the
 * avatar, name and experience count. It styles the rank badge by row index, so the list must
 * already be in rank order. The list is kept by reference and must be non-null, since getCount
 * calls size on it.
 */
package com.pelletia.maomeng.ui.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelletia.maomeng.R;
import com.pelletia.maomeng.domain.bean.ClubLevelContributionRank;
import com.pelletia.maomeng.ui.weidgt.AvatarView;
import com.pelletia.maomeng.ui.weidgt.StrokeTextView;

import java.util.List;

public class ClubContributionRankAdapter extends BaseAdapter {

    private LayoutInflater mInflater = null;
    /**
     * Shared across getView calls and only meaningful for the row being bound in the current call.
     */
    private ViewHolder holder = null;
    private Context mContext;
    private List<ClubLevelContributionRank> mList;

    /**
     * 构造函数
     */
    public ClubContributionRankAdapter(Context context, List<ClubLevelContributionRank> list) {
        this.mContext = context;
        mInflater = LayoutInflater.from(context);
        mList = list;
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

        // A new row is inflated against the parent without being attached, and its looked-up views
        // are stored as the tag so recycled rows skip findViewById.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_club_contribution_rank, parent, false);
            holder = new ViewHolder();
            holder.img_vote_avatar = (AvatarView) convertView.findViewById(R.id.img_vote_avatar);
            holder.img_disan = (ImageView) convertView.findViewById(R.id.img_disan);
            holder.text_contribution_name = (TextView) convertView.findViewById(R.id.text_contribution_name);
            holder.text_contribution_num = (TextView) convertView.findViewById(R.id.text_contribution_num);
            holder.text_contribution_rank = (StrokeTextView) convertView.findViewById(R.id.text_contribution_rank);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.img_vote_avatar.setAvatarView(mList.get(position).getMemberAvatar(), mList.get(position).getMarkUrl(), mList.get(position).getMemberId());
        holder.text_contribution_name.setText(mList.get(position).getMemberName());
        // Positions 0 to 2 get the first, second and third medal images with a theme_red stroke,
        // and every later row gets img_lanse with rank_bule. Every branch sets both the image and
        // the stroke, so a recycled row never keeps a previous row's style.
        if (position == 0) {
            holder.img_disan.setImageResource(R.drawable.img_diyi);
            holder.text_contribution_rank.setStrokeColor(mContext.getResources().getColor(R.color.theme_red));
        } else if(position == 1){
            holder.img_disan.setImageResource(R.drawable.img_dier);
            holder.text_contribution_rank.setStrokeColor(mContext.getResources().getColor(R.color.theme_red));
        } else if(position == 2){
            holder.img_disan.setImageResource(R.drawable.img_disan);
            holder.text_contribution_rank.setStrokeColor(mContext.getResources().getColor(R.color.theme_red));
        } else {
            holder.img_disan.setImageResource(R.drawable.img_lanse);
            holder.text_contribution_rank.setStrokeColor(mContext.getResources().getColor(R.color.rank_bule));
        }
        // The shown rank is one-based: position 4 displays "5".
        holder.text_contribution_rank.setText("" + (position + 1));
        // Concatenating with an empty string ensures setText receives text whatever type getExpNum
        // returns.
        holder.text_contribution_num.setText("" + mList.get(position).getExpNum());
        return convertView;
    }

    static class ViewHolder {
        public AvatarView img_vote_avatar;
        public ImageView img_disan;
        public TextView text_contribution_name;
        public TextView text_contribution_num;
        public StrokeTextView text_contribution_rank;
    }
}
