/*
 * Binds anchor ranking entries to FindBoardViewHolder rows. Each bind picks a gift icon from the
 * adapter's gift type. It picks a period flag from the entry's type, or from the row position when
 * the type is null. An empty anchorId switches the row to a placeholder layout; otherwise full
 * details show. The main avatar and up to three extra avatars load as circles. Avatar and row
 * clicks go to an optional OnClickListener, with the position read at click time.
 */
package com.pelletia.maomeng.ui.adpter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.evlavio.base.transform.CropCircleTransformation;
import com.pelletia.maomeng.domain.bean.AnchorRankItem;
import com.pelletia.maomeng.ui.viewholder.FindBoardViewHolder;
import com.pelletia.maomeng.utils.RippleUtil;

import java.util.List;

public class AnchorRankRecyclerAdapter extends RecyclerView.Adapter<FindBoardViewHolder> {
    private List<AnchorRankItem> list;
    private Context context;
    /**
     * Compared with TYPE_CATFOOD and TYPE_FISH on each bind to choose the weight-kind icon.
     */
    private String giftType;

    public final static String TYPE_CATFOOD = "C";
    public final static String TYPE_FISH    = "G";

    /**
     * Keeps the given list itself, so later changes to it show only after the adapter is notified.
     */
    public AnchorRankRecyclerAdapter(List<AnchorRankItem> detailList, Context context, String giftType) {
        this.list = detailList;
        this.context = context;
        this.giftType = giftType;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(final FindBoardViewHolder holder, int position) {
        final AnchorRankItem item = list.get(position);
        holder.tvName.setText(item.getName());
        holder.tvClub.setText(item.getUniversityName());
        if (TYPE_CATFOOD.equals(giftType)) {
            holder.imgWeightKind.setImageResource(2130837983);
        } else if (TYPE_FISH.equals(giftType)) {
            holder.imgWeightKind.setImageResource(2130837962);
        }
        // A known period sets both its flag and the cat text. With a null type, the first three
        // positions get the day, week and month flags in that order, and the change text is left
        // as it was. For example, position 1 gets the week flag.
        if ("day".equals(item.getType())) {
            holder.imgFlag.setImageResource(2130837833);
            holder.tvChangeWeight.setText(item.getCat());
        } else if ("week".equals(item.getType())) {
            holder.imgFlag.setImageResource(2130838036);
            holder.tvChangeWeight.setText(item.getCat());
        } else if ("month".equals(item.getType())) {
            holder.imgFlag.setImageResource(2130837870);
            holder.tvChangeWeight.setText(item.getCat());
        }else if(item.getType()==null){
            if(position == 0){
                holder.imgFlag.setImageResource(2130837833);
            }else if(position==1){
                holder.imgFlag.setImageResource(2130838036);
            }else if(position==2){
                holder.imgFlag.setImageResource(2130837870);
            }

        }
        // An empty or null anchorId marks a placeholder row: only the hint shows and the avatar
        // stops taking clicks.
        if(TextUtils.isEmpty(item.getAnchorId())){
            holder.tvHint.setVisibility(View.VISIBLE);
            holder.tvChangeWeight.setVisibility(View.GONE);
            holder.tvClub.setVisibility(View.GONE);
            holder.tvName.setVisibility(View.GONE);
            holder.imgWeightKind.setVisibility(View.GONE);
            holder.imgAvatar.setClickable(false);
        }else{
            holder.tvHint.setVisibility(View.GONE);
            holder.tvChangeWeight.setVisibility(View.VISIBLE);
            holder.tvClub.setVisibility(View.VISIBLE);
            holder.tvName.setVisibility(View.VISIBLE);
            holder.imgWeightKind.setVisibility(View.VISIBLE);
            holder.imgAvatar.setClickable(true);
        }

        // avatars is a '|'-separated list of image urls
        String avatars[] ;
       // Traces: "a|b|c" gives three URLs, "a" gives one, and null gives none. The pipe is escaped
       // because split takes a regex, and an empty string still gives one empty entry.
       if(item.getAvatars()!=null)
           if(item.getAvatars().contains("|")){
               avatars = item.getAvatars().split("\\|");
           }else {
               avatars = new String[]{item.getAvatars()};
           }
        else{
           avatars = new String[]{};
       }

        // Every URL gets the same resize query appended and is cropped to a circle, with one
        // fallback image on error.
        Glide.with(context)
                .load(item.getAvatarUrl() + "?imageView2/2/w/200/h/200")
                .bitmapTransform(new Transformation[]{new CropCircleTransformation(context)})
                .error(2130838034)
                .into(holder.imgAvatar);
        // One to three avatars show that many extra images with their matching flags. Zero or more
        // than three hide all six views; four avatars, for example, show none.
        if (avatars.length == 1) {
            holder.imgNo2.setVisibility(View.VISIBLE);
            holder.imgNo3.setVisibility(View.GONE);
            holder.imgNo4.setVisibility(View.GONE);
            holder.iv_second.setVisibility(View.VISIBLE);
            holder.iv_third.setVisibility(View.GONE);
            holder.imgForthFlag.setVisibility(View.GONE);
            Glide.with(context).load(avatars[0] + "?imageView2/2/w/200/h/200").bitmapTransform(new Transformation[]{new CropCircleTransformation(context)}).error(2130838034).into(holder.imgNo2);
        } else if (avatars.length == 2) {
            holder.imgNo2.setVisibility(View.VISIBLE);
            holder.imgNo3.setVisibility(View.VISIBLE);
            holder.imgNo4.setVisibility(View.GONE);
            holder.iv_second.setVisibility(View.VISIBLE);
            holder.iv_third.setVisibility(View.VISIBLE);
            holder.imgForthFlag.setVisibility(View.GONE);
            Glide.with(context).load(avatars[0] + "?imageView2/2/w/200/h/200").bitmapTransform(new Transformation[]{new CropCircleTransformation(context)}).error(2130838034).into(holder.imgNo2);
            Glide.with(context).load(avatars[1] + "?imageView2/2/w/200/h/200").bitmapTransform(new Transformation[]{new CropCircleTransformation(context)}).error(2130838034).into(holder.imgNo3);
        } else if (avatars.length == 3) {
            holder.imgNo2.setVisibility(View.VISIBLE);
            holder.imgNo3.setVisibility(View.VISIBLE);
            holder.imgNo4.setVisibility(View.VISIBLE);
            holder.iv_second.setVisibility(View.VISIBLE);
            holder.iv_third.setVisibility(View.VISIBLE);
            holder.imgForthFlag.setVisibility(View.VISIBLE);
            Glide.with(context).load(avatars[0] + "?imageView2/2/w/200/h/200").bitmapTransform(new Transformation[]{new CropCircleTransformation(context)}).error(2130838034).into(holder.imgNo2);
            Glide.with(context).load(avatars[1] + "?imageView2/2/w/200/h/200").bitmapTransform(new Transformation[]{new CropCircleTransformation(context)}).error(2130838034).into(holder.imgNo3);
            Glide.with(context).load(avatars[2] + "?imageView2/2/w/200/h/200").bitmapTransform(new Transformation[]{new CropCircleTransformation(context)}).error(2130838034).into(holder.imgNo4);
        } else {
            holder.imgNo2.setVisibility(View.GONE);
            holder.imgNo3.setVisibility(View.GONE);
            holder.imgNo4.setVisibility(View.GONE);
            holder.iv_second.setVisibility(View.GONE);
            holder.iv_third.setVisibility(View.GONE);
            holder.imgForthFlag.setVisibility(View.GONE);
        }
        // The listener and anchorId are checked when the tap happens, so a listener set after
        // binding still works. getAdapterPosition gives the current position, which can be
        // NO_POSITION while a row is being removed.
        holder.imgAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(onClickListener != null && !TextUtils.isEmpty(item.getAnchorId())){
                    onClickListener.onAvatarClick(view,holder.getAdapterPosition());
                }
            }
        });
        // Unlike the avatar click, this fires for placeholder rows too and passes the bound item.
        holder.rlRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onClickListener != null){
                    onClickListener.onItemClick(v,item,holder.getAdapterPosition());
                }
            }
        });

    }

    @Override
    public FindBoardViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated with no parent, so the root's XML layout parameters are not applied; the ripple
        // is set once per holder here rather than on each bind.
        View view = LayoutInflater.from(context).inflate(2130968850, null);
        FindBoardViewHolder holder = new FindBoardViewHolder(view);
        RippleUtil.setRippleBackground(2, holder.rlRoot);
        return holder;
    }
    /**
     * Null until setOnClickListener is called; both click handlers skip the call while it is null.
     */
    OnClickListener onClickListener;
    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
    public interface OnClickListener{
        void onAvatarClick(View v, int pos);
        void onItemClick(View v, AnchorRankItem item, int pos);
    }
}
