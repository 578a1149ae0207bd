/*
 * Shows a red wallet's members as rows with avatar, nickname and an amount suffixed with "g",
 * marks the amount with a fish or cat icon by goods type and tints the current user's name.
 * notifyData supplies or clears the list. onCreateViewHolder loads both icons into shared fields
 * that onBindViewHolder then reads, so binding relies on a holder having been created first.
 */
package com.pelletia.maomeng.ui.adpter;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evlavio.base.BaseApplication;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.domain.bean.RedWalletMember;
import com.pelletia.maomeng.ui.view.activity.usercenter.UserHelper;
import com.pelletia.maomeng.ui.weidgt.AvatarView;

import java.util.ArrayList;
import java.util.List;

public class RedWalletMemberAdapter extends RecyclerView.Adapter<RedWalletMemberAdapter.TextHolder> {
    private List<RedWalletMember> beans = new ArrayList<>();
    private OnItemClick mOnItemClick;
    /**
     * Reloaded from resources on each onCreateViewHolder call, so each field holds the most
     * recently loaded drawable, shared by all rows.
     */
    Drawable drawableCat, drawableFish;


    @Override
    public int getItemCount() {
        return beans.size();
    }

    @Override
    public void onBindViewHolder(final RedWalletMemberAdapter.TextHolder textHolder, final int i) {
        final RedWalletMember bean = beans.get(i);
        textHolder.txt_nickname.setText(bean.getGetMemberName());
        // For example, a goods number of 5 shows as "5g".
        textHolder.txt_fish_num.setText(bean.getGoodsNum()+"g");
        // "G" puts the fish icon left of the amount and "C" the cat icon; any other type leaves
        // the row's compound drawables as they were.
        if ("G".equals(bean.getGoodsType())) {
            textHolder.txt_fish_num.setCompoundDrawablesWithIntrinsicBounds(drawableFish, null, null, null);
        } else if ("C".equals(bean.getGoodsType())) {
            textHolder.txt_fish_num.setCompoundDrawablesWithIntrinsicBounds(drawableCat, null, null, null);
        }
        textHolder.img_head.setAvatarView(bean.getGetMemberAvatar(),bean.getMarkUrl(),"");
        // Both branches set a color because a recycled row would otherwise keep the color of its
        // previous binding; the row whose member id matches the current user gets
        // txt_red_wallet_yellow.
        if (UserHelper.getUserId().equals(bean.getGetMemberId())) {
            textHolder.txt_nickname.setTextColor(BaseApplication.getApplication().getResources().getColor(R.color.txt_red_wallet_yellow));
        }else {
            textHolder.txt_nickname.setTextColor(BaseApplication.getApplication().getResources().getColor(R.color.txt_black));

        }
    }

    @Override
    public RedWalletMemberAdapter.TextHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_red_wallet, null);
        drawableCat = viewGroup.getContext().getResources().getDrawable(R.drawable.img_mao);
        drawableFish = viewGroup.getContext().getResources().getDrawable(R.drawable.img_yu);
        return new TextHolder(view);
    }

    public class TextHolder extends RecyclerView.ViewHolder {
        public TextView txt_nickname;
        public AvatarView img_head;
        public TextView txt_fish_num;
        public TextHolder(View itemView) {
            super(itemView);
            txt_nickname = (TextView) itemView.findViewById(R.id.txt_nickname);
            txt_fish_num = (TextView) itemView.findViewById(R.id.txt_fish_num);
            img_head = (AvatarView) itemView.findViewById(R.id.img_head);
        }
    }

    /**
     * Null clears the current list in place; any other list replaces it by reference; then every
     * row is rebound.
     */
    public void notifyData(List<RedWalletMember> beans) {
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

        void onClick(RedWalletMember bean);
    }

    public void setOnItemClickListener(OnItemClick onItemClick) {
        mOnItemClick = onItemClick;
    }
}
