/*
 * Binds RecommondRoom beans into recommended-room cards for a RecyclerView. Data enters only
 * through notifyData, which swaps or clears the backing list and redraws every row.
 * onBindViewHolder then draws each card either as a placeholder (empty anchor id) or as a room
 * with cover, anchor name, viewer count and status badge. Taps go to the OnItemClick given to
 * setOnItemClickListener. TextHolder finds the card's views once and sets the cover height from
 * the screen width.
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
import com.evlavio.base.modularity.banner.ScreenUtils;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.domain.bean.RecommondRoom;
import com.pelletia.maomeng.utils.DeviceUtils;

import java.util.ArrayList;
import java.util.List;

public class RecommondRoomsAdapter extends RecyclerView.Adapter<RecommondRoomsAdapter.TextHolder> {
    /**
     * Starts empty, so getItemCount returns 0 before the first notifyData call; after a non-null
     * call this is the caller's own list, not a copy.
     */
    private List<RecommondRoom> beans = new ArrayList<>();
    private OnItemClick mOnItemClick;

    @Override
    public int getItemCount() {
        return beans.size();
    }

    @Override
    public void onBindViewHolder(final TextHolder textHolder, final int position) {
        final RecommondRoom bean = beans.get(position);
        // An anchor id equal to the empty string marks a placeholder slot: a fixed image and the
        // txt_moren text, no status badge (INVISIBLE keeps its space) and no bottom bar (GONE
        // removes it). The click listener is cleared because a recycled holder may still carry one
        // from an earlier real room.
        if ("".equals(bean.getAnchorId())){
            textHolder.img_show_recommend.setImageResource(R.drawable.img_cry_bg);
            textHolder.txt_moren.setVisibility(View.VISIBLE);
            textHolder.txt_live_status.setVisibility(View.INVISIBLE);
            textHolder.rlayout_bottom.setVisibility(View.GONE);
            textHolder.cv_item.setOnClickListener(null);
        }else {
            textHolder.txt_moren.setVisibility(View.INVISIBLE);
            textHolder.txt_live_status.setVisibility(View.VISIBLE);
            textHolder.rlayout_bottom.setVisibility(View.VISIBLE);
            //封面
            Glide.with(textHolder.cv_item.getContext())
                    .load(bean.getLiveCover()+"?imageView2/2/w/200/h/200")
                    .error(R.drawable.img_morentu)
                    .placeholder(R.drawable.img_morentu)
                    .into(textHolder.img_show_recommend);
            //主播名
            textHolder.text_show_title.setText(bean.getAnchorName());
            //人数
            if (DeviceUtils.isDouble(bean.getUv())) {
                // Runs only when DeviceUtils.isDouble accepts the text; the int cast drops the
                // fraction, so a uv of "12.7" shows as 12 and "30.0" as 30, while any other text
                // is shown as it is.
                int uv = (int) Double.parseDouble(bean.getUv());
                textHolder.text_show_peoplenum.setText(""+uv);
            } else {
                textHolder.text_show_peoplenum.setText(bean.getUv());
            }
            // Only the status "O" gets the first label on the white background; every other value,
            // null included, gets the second label on gray.
            if ("O".equals(bean.getLiveStatus())){
                textHolder.txt_live_status.setText("直播中");
                textHolder.txt_live_status.setBackgroundResource(R.drawable.corner_live_status_white);
            }else {
                textHolder.txt_live_status.setText("休息中");
                textHolder.txt_live_status.setBackgroundResource(R.drawable.corner_live_status_gray);
            }
            // The listener is attached only if one was set before this bind; it calls
            // beans.get(position) when tapped, so it passes whatever the list holds at that index
            // at tap time.
            if (null != mOnItemClick) {
                textHolder.cv_item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOnItemClick.onClick(beans.get(position));
                    }
                });
            }
        }

    }

    @Override
    public TextHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_show_recommend_room, null);
        return new TextHolder(view);
    }

    public class TextHolder extends RecyclerView.ViewHolder {
        public RelativeLayout cv_item;
        public ImageView img_show_recommend;
        public TextView text_show_title;
        public TextView text_show_peoplenum;
        public TextView txt_live_status;
        public RelativeLayout rlayout_bottom;
        public TextView txt_moren;

        public TextHolder(View itemView) {
            super(itemView);
            cv_item = (RelativeLayout) itemView.findViewById(R.id.cv_item);
            img_show_recommend = (ImageView) itemView.findViewById(R.id.img_show_recommend);
            text_show_title = (TextView) itemView.findViewById(R.id.text_show_title);
            text_show_peoplenum = (TextView) itemView.findViewById(R.id.text_show_peoplenum);
            txt_live_status =  (TextView) itemView.findViewById(R.id.txt_live_status);
            rlayout_bottom = (RelativeLayout) itemView.findViewById(R.id.rlayout_bottom);
            txt_moren = (TextView) itemView.findViewById(R.id.txt_moren);
            ViewGroup.LayoutParams layoutParams = img_show_recommend.getLayoutParams();
            // Integer pixels: a 1080px-wide screen where 40dp is 120px gives (1080 - 120) / 3 =
            // 320px of cover height; only the height changes, the width keeps the layout's value.
            layoutParams.height = (ScreenUtils.getScreenW() -ScreenUtils.dp2px(40.0f))/3;
            img_show_recommend.setLayoutParams(layoutParams);
        }
    }

    public void notifyData(List<RecommondRoom> beans) {
        // A null list empties the current list in place, so a list passed earlier, being kept by
        // reference, is cleared for its caller too; either way every row is redrawn.
        if (beans == null) {
            //清除缓存
            this.beans.clear();
        } else {
            this.beans = beans;
        }
        notifyDataSetChanged();
    }

    /**
     * 条目点击回调
     */
    public interface OnItemClick {

        void onClick(RecommondRoom bean);
    }

    public void setOnItemClickListener(OnItemClick onItemClick) {
        mOnItemClick = onItemClick;
    }
}
