/*
 * Shows a ranked list of members as cards. Each row gets a name, a school, an avatar loaded with
 * Glide, a heart icon for the vote state, and a vote total shortened to a "W" form from ten
 * thousand up. The first three positions show a medal image, and later rows show a numeric rank.
 * The avatar size is recomputed from the screen width on every bind. A tap on a card goes to
 * OnItemClickListener with the member id, the position, the flag from the constructor, the avatar
 * view and whether the avatar finished loading.
 */
package com.pelletia.maomeng.ui.adpter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.domain.bean.RankItem;
import com.pelletia.maomeng.utils.ScreenUtils2;

import java.util.List;

public class SuperSoundRankAdapter extends RecyclerView.Adapter<SuperSoundRankAdapter.ViewHolder> {

    private Context context;
    /**
     * Public, and read by both getItemCount and binding, so any change to it must be followed by a
     * notify call before the list redraws correctly.
     */
    public List<RankItem> list;
    private OnItemClickListener mOnItemClickListener;

    /**
     * Not interpreted in this adapter; returned unchanged in every click callback.
     */
    private int mFlag;


    public SuperSoundRankAdapter(List<RankItem> list, Context context, int flag, OnItemClickListener onItemClickListener) {
        this.list = list;
        this.context = context;
        this.mFlag = flag;
        this.mOnItemClickListener = onItemClickListener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imgAvatar;
        ImageView imgHand;
        TextView tvName;
        TextView tvUniversity;
        TextView tvVoteCount;
        private RelativeLayout rootLayout;
        CardView cardView;
        ImageView imgFlag;
        TextView tvPosition;

        /**
         * Set to true only by the Glide target below, then read when the card is tapped.
         */
        private boolean loadImageSuccess;   //记录图像是否正常加载

        public ViewHolder(View view) {
            super(view);
            imgAvatar = (ImageView) view.findViewById(R.id.img_avatar);
            imgHand = (ImageView) view.findViewById(R.id.img_hand);
            tvName = (TextView) view.findViewById(R.id.tv_name);
            tvUniversity = (TextView) view.findViewById(R.id.tv_university);
            tvVoteCount = (TextView) view.findViewById(R.id.tv_vote_count);
            rootLayout = (RelativeLayout) view.findViewById(R.id.rootLayout);
            cardView = (CardView) view.findViewById(R.id.card_top);
            imgFlag = (ImageView) view.findViewById(R.id.img_flag);
            tvPosition = (TextView) view.findViewById(R.id.tv_position);
        }
    }


    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // Inflated with a null parent, so layout params from the layout file's root are not
        // applied at inflate time.
        View view = LayoutInflater.from(context).inflate(R.layout.item_supersund_rank, null);
        ViewHolder holder = new ViewHolder(view);

        new ScreenUtils2();
        // Display metrics are initialized before the width is read; each row is at least a quarter
        // of the screen wide, e.g. 270 px on a 1080 px screen.
        ScreenUtils2.initDisplayMetrics(context);
        view.setMinimumWidth(ScreenUtils2.getScreenWidth()/4);

        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final RankItem msg = list.get(position);
        holder.tvName.setText(msg.getName());

        //重新设置头像尺寸
        new ScreenUtils2();
        ScreenUtils2.initDisplayMetrics(context);
        // The avatar is square, with a side of a quarter of the screen width minus 15 dp. On a
        // 1080 px screen where dpToPx(15) gives 45, the side is 270 - 45 = 225 px.
        int width = ScreenUtils2.getScreenWidth()/4 - ScreenUtils2.dpToPx((float)15);//设置头像大小
        ViewGroup.LayoutParams layoutParams = holder.imgAvatar.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = width;
        holder.imgAvatar.setLayoutParams(layoutParams);

        // Only the exact string "Y" counts as voted; null or any other value shows the outline
        // heart.
        if ("Y".equals(msg.getIsVote())) {
            holder.imgHand.setImageResource(R.drawable.icon_heart_full_white);
        } else {
            holder.imgHand.setImageResource(R.drawable.icon_heart_white);
        }
        // A custom target is used so that loadImageSuccess becomes true once the drawable is
        // delivered; the placeholder shows until then.
        Glide.with(context).load(msg.getPicture()).placeholder(R.drawable.boy_default_head).into(new GlideDrawableImageViewTarget(holder.imgAvatar){
            @Override
            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
                super.onResourceReady(resource, animation);
                holder.loadImageSuccess = true;
            }
        });
        holder.tvUniversity.setText(msg.getUniversityName());
        holder.tvVoteCount.setText(changeCount(msg.getTotalTicket()));

        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The avatar view and its load state are read at tap time, together with the
                // member and position bound to this row.
                mOnItemClickListener.onClick(msg.getMemberId(),position,mFlag,holder.imgAvatar,holder.loadImageSuccess);
            }
        });

        // Positions 0, 1 and 2 show a medal image and hide the rank text. Later rows hide the
        // image and show the 1-based rank, e.g. position 3 shows "4". Each branch sets both views'
        // visibility, so a recycled row does not keep its earlier state.
        if(position == 0){
            holder.imgFlag.setVisibility(View.VISIBLE);
            holder.imgFlag.setImageResource(R.drawable.img_jin);
            holder.tvPosition.setVisibility(View.GONE);
        }
        else if(position == 1){
            holder.imgFlag.setVisibility(View.VISIBLE);
            holder.imgFlag.setImageResource(R.drawable.img_yin);
            holder.tvPosition.setVisibility(View.GONE);
        }
        else if(position == 2){
            holder.imgFlag.setVisibility(View.VISIBLE);
            holder.imgFlag.setImageResource(R.drawable.img_tong);
            holder.tvPosition.setVisibility(View.GONE);
        }
        else{
            holder.imgFlag.setVisibility(View.GONE);
            holder.tvPosition.setVisibility(View.VISIBLE);
            holder.tvPosition.setText((position + 1) + "");
        }
    }

    /**
     * Receives the tapped member's id, the row position, the adapter's flag, the avatar ImageView
     * and whether that avatar had loaded.
     */
    public interface OnItemClickListener {
        void onClick(String memberId,int position, int flag, View view, boolean loadImageSuccess);
    }



    @Override
    public int getItemCount() {
        return list.size();
    }

    private String changeCount(int voteCount) {
        // Integer division gives zero for 0 to 9999 and zero or a negative number for any negative
        // count, so all of these are returned as plain digits, e.g. -20000 gives "-20000".
        if (voteCount / 10000 <= 0) {
            return voteCount + "";
        } else {
            int front_num = voteCount / 10000;
            int mid_num = voteCount - front_num * 10000;
            int end_num = mid_num / 100;
            // The leftover below 100 rounds the hundredths half up. For 123456: front is 12, mid
            // is 3456 and end is 34; the leftover 56 raises end to 35, giving "12.35W".
            if (mid_num - end_num * 100 >= 50) {
                end_num += 1;
            }
            // Rounding can carry into the whole part. For 19996: end goes from 99 to 100, so the
            // result becomes "2.00W".
            if (end_num == 100) {
                front_num += 1;
                end_num = 0;
            }
            // A single-digit end gets a leading zero, e.g. 10500 gives "1.05W".
            return front_num + "." + (end_num < 10 ? "0" : "") + end_num + "W";
        }
    }

}
